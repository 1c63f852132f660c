/*
 * Orders centers by ascending distance and puts any center whose distance is null after all
 * centers that have one; two null distances compare as equal.
 */
package dk.brarono.exerp.entities.comparable;

import dk.brarono.exerp.entities.Center;

import java.util.Comparator;

public class DistanceComparable implements Comparator<Center> 
{
	@Override
	public int compare(Center center1, Center center2)
	{	
		if (center1.getDistance() == null)
		{
			return center2.getDistance() == null ? 0 : 1;
		}
		
		if (center2.getDistance() == null)
		{
			return -1;
		}
		
		return Float.compare(center1.getDistance().floatValue(), center2.getDistance().floatValue());
	}
}
