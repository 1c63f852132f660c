/*
 * Orders activities alphabetically by the name of their group, ignoring letter case, for any sort
 * that takes a Comparator.
 */
package dk.brarono.exerp.entities.comparable;

import dk.brarono.exerp.entities.Activity;

import java.util.Comparator;

public class ActivityGroupNameComparable implements Comparator<Activity> 
{
	@Override
	public int compare(Activity activity1, Activity activity2)
	{
        return activity1.getGroup().getName().compareToIgnoreCase(activity2.getGroup().getName());
	}
}
