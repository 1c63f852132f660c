/*
 * Holds one day's name with its list of TimeStamp ranges. It formats each range as "from - to"
 * text via StringUtils.convertToTime, flags special days, and compares its ranges with another
 * day's.
 */
package dk.brarono.exerp.entities;

import dk.brarono.exerp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenDay {
	private String _day;
	private List<TimeStamp> _hours;

	public OpenDay(String day, List<TimeStamp> hours) {
		_day = day;
		_hours = hours;
	}

	public String getDay() {
		return _day;
	}

	public List<String> getFormattedOpeningHours() {
		// Produces one string per TimeStamp in list order; an empty list yields an empty result.
		List<String> formattedOpeningHours = new ArrayList<>();
		for (TimeStamp hours : _hours) {
			String openHour = StringUtils.convertToTime(hours.getFrom());
			String closeHour = StringUtils.convertToTime(hours.getTo());
			String timeStamp = String.format("%1$s - %2$s", openHour, closeHour);
			formattedOpeningHours.add(timeStamp);
		}
		return formattedOpeningHours;
	}

	public List<TimeStamp> getOpeningHours() {
		return _hours;
	}

	public boolean isSpecialDay() {
		// An empty list counts as special. Otherwise only the first TimeStamp's isSpecialCase
		// decides.
		return _hours.isEmpty() || _hours.get(0).isSpecialCase();
	}

	public boolean hasSameOpeningHours(OpenDay dayToCompare) {
		boolean timeStampsAreEqualWithOtherOpenDay = true;
		List<TimeStamp> timeStampsToCompare = dayToCompare.getOpeningHours();
		int size = _hours.size();
		// Days match only with the same count and equal from and to strings at each index, so
		// order matters and two empty lists match.
		if (size != timeStampsToCompare.size()) {
			return false;
		}
		for (int i = 0; i < size; i++) {
			TimeStamp timeStamp = _hours.get(i);
			TimeStamp timeStampToCompare = timeStampsToCompare.get(i);
			if (!timeStamp.getTo().contentEquals(timeStampToCompare.getTo())
					|| !timeStamp.getFrom().contentEquals(timeStampToCompare.getFrom())) {
				timeStampsAreEqualWithOtherOpenDay = false;
				break;
			}
		}
		return timeStampsAreEqualWithOtherOpenDay;
	}
}
