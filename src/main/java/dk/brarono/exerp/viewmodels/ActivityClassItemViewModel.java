/*
 * Holds one class, the user's booking for it and a click listener for a row in a categorized list.
 * It passes them to the row view on bind and on each later setContent call. The category id places
 * the row under its separator.
 */
package dk.brarono.exerp.viewmodels;

import android.view.View;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.views.ActivityClassItemView;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.viewmodel.ViewModel;

public class ActivityClassItemViewModel extends ViewModel<ActivityClassItemView> implements Categorizable
{
	private Booking _booking;
	private ActivityClass _activityClass;
	private ActivityClassItemView _activityClassItemView;
	private ActivityClassItemView.ActivityClassItemListener _listener;
	private long _categoryId;

	public ActivityClassItemViewModel(ActivityClassItemView.ActivityClassItemListener listener, final ActivityClass activityClass, Booking booking, long categoryId)
	{
		_activityClass = activityClass;
		_listener = listener;
		_booking = booking;
		_categoryId = categoryId;
	}

	public void setBooking(Booking booking)
	{
		// Does not redraw the row; call setContent afterwards to show the new booking.
		_booking = booking;
	}

	public Booking getBooking()
	{
		return _booking;
	}

	public ActivityClass getActivityClass()
	{
		return _activityClass;
	}

	public void setContent()
	{
		// Before bind there is no view, so the call does nothing.
		if(_activityClassItemView != null)
		{
			_activityClassItemView.setContent(_listener, _activityClass, _booking);
		}
	}

	@Override
	public void bind(ActivityClassItemView view)
	{
		_activityClassItemView = view;
		setContent();
	}

	public View getView()
	{
		return _activityClassItemView;
	}

	@Override public long getCategoryId()
	{
		return _categoryId;
	}
}
