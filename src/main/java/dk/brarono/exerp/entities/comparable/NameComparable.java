/*
 * Orders centers alphabetically by their own name, ignoring letter case, for Comparator-based
 * sorting.
 */
package dk.brarono.exerp.entities.comparable;

import dk.brarono.exerp.entities.Center;

import java.util.Comparator;

public class NameComparable implements Comparator<Center> 
{
	@Override
	public int compare(Center center1, Center center2)
	{
		return center1.getName().compareToIgnoreCase(center2.getName());
	}
}
