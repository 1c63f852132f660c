/*
 * Orders centers alphabetically by their group's name, ignoring letter case, so centers of one
 * area sort together.
 */
package dk.brarono.exerp.entities.comparable;

import dk.brarono.exerp.entities.Center;

import java.util.Comparator;

public class AreaComparable implements Comparator<Center> 
{
	@Override
	public int compare(Center center1, Center center2)
	{
		return center1.getGroup().getName().compareToIgnoreCase(center2.getGroup().getName());
	}
}
