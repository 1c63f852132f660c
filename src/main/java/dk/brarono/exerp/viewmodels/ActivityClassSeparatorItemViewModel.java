/*
 * Heads a group of class rows with a date. bind writes the date in the locale's full style with
 * its first letter capitalized, and shows the "today" marker only when the date falls on the
 * current day. The category id ties the header to the rows of its group.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.views.SeparatorItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ActivityClassSeparatorItemViewModel extends ViewModel<SeparatorItemView> implements Categorizable
{
	private Calendar _date;
	private DateFormat _dateFormat;
	private long _categoryId;

	public ActivityClassSeparatorItemViewModel(Calendar date, long categoryId)
	{
		_dateFormat = SimpleDateFormat.getDateInstance(DateFormat.FULL);
		_date = date;
		_categoryId = categoryId;
	}

	@Override
	public void bind(SeparatorItemView separatorItemView)
	{
		String formattedDate = _dateFormat.format(_date.getTime());

		// Compared with the current time at bind, so a header bound before midnight keeps its old
		// marker until it is bound again.
		if (StringUtils.isSameDay(_date, Calendar.getInstance()))
		{
			separatorItemView.today.setVisibility(View.VISIBLE);
		}
		else
		{
			separatorItemView.today.setVisibility(View.GONE);
		}

		// capitalize gives a capital first letter even in locales that write the weekday in lower
		// case.
		separatorItemView.title.setText(StringUtils.capitalize(formattedDate));
	}

	@Override public long getCategoryId()
	{
		return _categoryId;
	}
}
