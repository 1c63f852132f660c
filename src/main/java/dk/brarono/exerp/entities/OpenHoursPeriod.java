/*
 * Pairs a days label with a list of hour strings, both stored exactly as given.
 */
package dk.brarono.exerp.entities;

import java.util.List;

public class OpenHoursPeriod {
	String _days;
	List<String> _hours;

	public OpenHoursPeriod(String days, List<String> hours) {
		_days = days;
		_hours = hours;
	}

	public String getDays() {
		return _days;
	}

	public List<String> getHours() {
		return _hours;
	}
}
