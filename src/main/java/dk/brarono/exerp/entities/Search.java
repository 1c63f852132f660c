/*
 * Holds a set of search filters: centers, activities, activity group ids, days, a time interval,
 * an instructor name, colors, selected groups and a hide-full-classes flag. Gson maps the
 * annotated fields to and from JSON keys through SerializedName, and the @Parcel annotation lets
 * Parceler copy the object into a Parcel. The list fields start as empty ArrayLists, so getters
 * return non-null lists until a setter or unparceling stores null. Getters hand out the live
 * lists, so changes a caller makes to them change this Search.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Class used to save and restore the API search state
 */
@Parcel
public class Search
{
	@SerializedName("id")
	int _id;

	@SerializedName("centers")
	List<Center> _centers = new ArrayList<>();

	@SerializedName("activities")
	List<Activity> _activities = new ArrayList<>();

	@SerializedName("activity_group_ids")
	List<Integer> _activityGroupIds = new ArrayList<>();

	@SerializedName("days")
	List<Integer> _days = new ArrayList<>();

	@SerializedName("time_interval")
	TimeStamp _timeStamp;

	@SerializedName("instructor_name")
	String _instructorName;

	@SerializedName("colors")
	List<Color> _colors = new ArrayList<>();

	public boolean _hideFullClasses;

	/**
	 * Starts true and survives parceling. In this class only setChanged changes it; none of the
	 * setters or remove methods touch it.
	 */
	private boolean _hasChanged = true;

	@SerializedName("activity_groups")
	List<Group> _selectedGroups = new ArrayList<>();

	public List<Group> getSelectedGroups()
	{
		return _selectedGroups;
	}

	public boolean hasChanged()
	{
		return _hasChanged;
	}

	public void setChanged(boolean hasChanged)
	{
		this._hasChanged = hasChanged;
	}

	public int getId()
	{
		return _id;
	}

	public List<Center> getCenters()
	{
		return _centers;
	}

	/**
	 * Matches by id rather than by equals, and removes only the first center with that id.
	 * Returning right after the removal means the index shift caused by remove never affects the
	 * loop. The argument must be non-null, and so must every entry checked before a match.
	 */
	public boolean removeCenter(Center center)
	{
		int count = _centers.size();
		for (int i = 0; i < count; i++)
		{
			Center c = _centers.get(i);
			if (c.getId() == center.getId())
			{
				_centers.remove(i);
				return true;
			}
		}

		return false;
	}

	public List<Activity> getActivities()
	{
		return _activities;
	}

	/**
	 * Uses the same first-match removal by id as removeCenter.
	 */
	public boolean removeActivity(Activity activity)
	{
		int count = _activities.size();
		for (int i = 0; i < count; i++)
		{
			Activity a = _activities.get(i);
			if (a.getId() == activity.getId())
			{
				_activities.remove(i);
				return true;
			}
		}

		return false;
	}

	public void setCenters(List<Center> centers)
	{
		this._centers = centers;
	}

	public List<Integer> getActivityGroupIds()
	{
		return _activityGroupIds;
	}

	public List<Integer> getDays()
	{
		return _days;
	}

	public TimeStamp getTimeStamp()
	{
		return _timeStamp;
	}

	public String getInstructorName()
	{
		return _instructorName;
	}

	public void setInstructorName(String name)
	{
		this._instructorName = name;
	}

	public List<Color> getColors()
	{
		return _colors;
	}

	/**
	 * Uses the same first-match removal by id as removeCenter.
	 */
	public boolean removeColor(Color color)
	{
		int count = _colors.size();
		for (int i = 0; i < count; i++)
		{
			Color c = _colors.get(i);
			if (c.getId() == color.getId())
			{
				_colors.remove(i);
				return true;
			}
		}

		return false;
	}

	public void setSelectedGroups(List<Group> groups)
	{
		this._selectedGroups = groups;
	}

	public void setActivityGroupIds(List<Integer> ids)
	{
		this._activityGroupIds = ids;
	}

	public void setColors(List<Color> colors)
	{
		this._colors = colors;
	}

	public void setDays(List<Integer> days)
	{
		this._days = days;
	}

	public void setActivities(List<Activity> activities)
	{
		this._activities = activities;
	}

	public void setTimeStamp(TimeStamp timeStamp)
	{
		this._timeStamp = timeStamp;
	}
}
