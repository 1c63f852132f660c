/*
 * Builds display strings for the app: comma-joined name lists sorted without regard to case for
 * centers, groups, activities and colors, instructor lists, time ranges and day names, plus small
 * date and text helpers. Time text flows from getTime to isSameTime, which compares against
 * intervals from ConfigurationManager. On a match it goes to getStandardTime for a localized
 * label; otherwise convertToTime formats a "from - to" range. Two static formats are shared:
 * _hourParser reads "HH:mm" strings, and _hourFormat, which is public and must be assigned before
 * any convertToTime call, writes the output. The list helpers sort the caller's lists in place.
 */
package dk.brarono.exerp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.ResourceType;
import dk.brarono.exerp.constants.TimeStampType;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.entities.Group;
import dk.brarono.exerp.entities.TimeStamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class StringUtils
{

	/**
	 * Output format for both convertToTime overloads; it gets no value in this class and must be
	 * set from outside before times are formatted.
	 */
	public static SimpleDateFormat _hourFormat;
	/**
	 * Reads 24-hour input such as "18:30" before it is written again with _hourFormat.
	 */
	private static SimpleDateFormat _hourParser = new SimpleDateFormat("HH:mm");

	public static String getCenterNames(List<Center> centers)
	{
		List<String> names = new ArrayList<>();

		// Sorting in place reorders the caller's list; names are lowercased before comparing, so
		// "yoga" sorts before "Zumba" even though lowercase letters come after uppercase ones.
		Collections.sort(centers, new Comparator<Center>() {
			@Override
			public int compare(Center lhs, Center rhs) {
				return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
			}
		});

		for(Center center : centers)
		{
			names.add(center.getName());
		}

		// An empty list gives an empty string.
		return TextUtils.join(", ", names);
	}

	/**
	 * Groups come first, then the activities that belong to none of the listed groups, each part
	 * sorted by name. For example, groups [Yoga id 3] and activities [Pilates in group 5, Hatha in
	 * group 3] give "Yoga, Pilates", because Hatha is covered by its group. Either list may be
	 * null and is then skipped.
	 */
	public static String getGroupsAndActivityNames(List<Group> groups, List<Activity> activities)
	{
		List<String> names = new ArrayList<>();

		if (groups != null) {
			Collections.sort(groups, new Comparator<Group>() {
				@Override
				public int compare(Group lhs, Group rhs) {
					return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
				}
			});


			for (Group group : groups) {
				names.add(group.getName());
			}
		}

		if (activities != null) {

			Collections.sort(activities, new Comparator<Activity>() {
				@Override
				public int compare(Activity lhs, Activity rhs) {
					return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
				}
			});

			for (Activity activity : activities) {
				boolean isInGroup = false;
				if (groups != null) {
					for (Group group : groups) {
						// An activity is dropped as soon as its group's id equals the id of any
						// listed group.
						if (activity.getGroup().getId() == group.getId()) {
							isInGroup = true;
							break;
						}
					}
				}
				if(!isInGroup) {
					names.add(activity.getName());
				}
			}
		}

		return TextUtils.join(", ", names);
	}

	public static String getActivityNames(List<Activity> activities)
	{
		List<String> names = new ArrayList<>();

		Collections.sort(activities, new Comparator<Activity>() {
			@Override
			public int compare(Activity lhs, Activity rhs) {
				return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
			}
		});

		for(Activity activity : activities)
		{
			names.add(activity.getName());
		}

		return TextUtils.join(", ", names);
	}

	public static String getColors(List<Color> colors)
	{
		List<String> colorNames = new ArrayList<>();

		Collections.sort(colors, new Comparator<Color>() {
			@Override
			public int compare(Color lhs, Color rhs) {
				return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
			}
		});

		for(Color color : colors)
		{
			colorNames.add(color.getName());
		}

		return TextUtils.join(", ", colorNames);
	}

	public static String getInstructors(List<String> instructors)
	{
		return TextUtils.join(", ", instructors);
	}

	public static String getTime(Context context, TimeStamp timeStamp)
	{
		// Checks the configured named intervals in a fixed order (all day, early morning, late
		// morning, afternoon, evening) and returns the label of the first match. Otherwise it
		// joins the formatted from and to values with " - ", so "07:00" and "08:15" come out as
		// those two times in _hourFormat.
		return
				isSameTime(timeStamp, TimeStampType.ALL_DAY) ? StringUtils.getStandardTime(context, TimeStampType.ALL_DAY) :
						isSameTime(timeStamp, TimeStampType.EARLY_MORNING) ? StringUtils.getStandardTime(context, TimeStampType.EARLY_MORNING) :
								isSameTime(timeStamp, TimeStampType.LATE_MORNING) ? StringUtils.getStandardTime(context, TimeStampType.LATE_MORNING) :
										isSameTime(timeStamp, TimeStampType.AFTERNOON) ? StringUtils.getStandardTime(context, TimeStampType.AFTERNOON) :
												isSameTime(timeStamp, TimeStampType.EVENING) ? StringUtils.getStandardTime(context, TimeStampType.EVENING) :
														TextUtils.join(" - ", new String[]{convertToTime(timeStamp.getFrom()), convertToTime(timeStamp.getTo())});

	}

	/**
	 * Returns null and logs when the input does not match "HH:mm", so a caller must handle a null
	 * result.
	 */
	public static String convertToTime(String time)
	{
		String convertedString = null;

		try
		{
			Date fromDate = _hourParser.parse(time);
			convertedString = _hourFormat.format(fromDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			Log.d("Stringutils", "convertToTime: " + e.getMessage());
		}
		return convertedString;
	}

	public static String convertToTime(Calendar time)
	{
		// Only the time of day of the calendar is written, using _hourFormat.
		return _hourFormat.format(time.getTime());
	}

	private static String getStandardTime(Context context, TimeStampType timeStampType)
	{
		// The string resource name is built from the type's ext in lower case; getIdentifier
		// returns 0 when no resource has that name.
		int id  = StringUtils.getResourceIdentifier(context, ResourceType.STRING, "search_time_selector_" + timeStampType.ext.toLowerCase());
		return context.getString(id);
	}

	private static boolean isSameTime(TimeStamp timeStamp, TimeStampType timeStampType)
	{
		// The timestamps match when equals() holds, or when both from and to match ignoring case.
		// A type the configuration gives no interval matches nothing.
		TimeStamp ts = ConfigurationManager.getInstance().getTimeStampForType(timeStampType);

		return ts != null && (ts.equals(timeStamp) ||
				(ts.getFrom().equalsIgnoreCase(timeStamp.getFrom()) && ts.getTo().equalsIgnoreCase(timeStamp.getTo())));
	}

	/**
	 * Convert a list of integers to reflect day names
	 */
	public static String getDays(Context context, List<Integer> dayInts)
	{
		// Uses the short day names.
		return getDays(context, dayInts, false);
	}

	/**
	 * Convert a list of integers to reflect day names
	 */
	public static String getDays(Context context, List<Integer> dayInts, boolean showLongDays)
	{
		// Picks the short or long day-name array and returns either one entry for a full week or
		// the named days in the list's own order.
		List<String> days = new ArrayList<>();

		int resId = R.array.days_short;

		if (showLongDays)
		{
			resId = R.array.days_long;
		}

		String[] dayArray = context.getResources().getStringArray(resId);

		// Any list of exactly seven entries, duplicates included, returns the array's first entry
		// alone instead of a list of names.
		if (dayInts.size() == 7)
        {
            return dayArray[0];
        }

		// Each integer is used directly as an index into the array, so [1, 3] gives the entries at
		// indices 1 and 3 joined by ", ".
		for (Integer i : dayInts)
		{
			days.add(dayArray[i]);
		}

		return TextUtils.join(", ", days);
	}

	public static int getResourceIdentifier(Context context, ResourceType resourceType, String identifier)
	{
		// Looks up a resource id by name in the app's own package, with the resource type taken
		// from ext; 0 means not found.
		return context.getResources().getIdentifier(identifier, resourceType.ext, context.getPackageName());
	}

	public static boolean isSameDay(Calendar c1, Calendar c2)
	{
		// Compares year, month and day of month, each read in that calendar's own time zone, and
		// ignores the time of day.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
				&& c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Make first character in string uppercase
	 */
	public static String capitalize(CharSequence st)
	{
		String str = st.toString();
		// Needs at least one character, since substring(0, 1) throws on an empty string; only the
		// first character is changed.
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

	public static boolean isNullOrEmpty(String st)
	{
		return st == null || st.isEmpty();
	}

}
