/*
 * Renders a dashboard card of bookings grouped by day. setData clears the card's content container
 * and walks the bookings in order. It adds a date separator whenever a booking's class starts on a
 * different day than the previous separator's date, then adds one item row for that booking. The
 * bottom button either starts booking creation or shows all bookings, chosen by the showCreate
 * flag. Every click is forwarded to the optional UpcomingBookingsListener. setData uses the _view
 * stored by bind, so bind must run first.
 */
package dk.brarono.exerp.viewmodels.main;

import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.utils.UiUtils;
import dk.brarono.exerp.viewmodels.UpcomingBookingItemViewModel;
import dk.brarono.exerp.viewmodels.UpcomingBookingSeperatorViewModel;
import dk.brarono.exerp.viewmodels.ViewModelUtils;
import dk.brarono.exerp.views.UpcomingBookingItemView;
import dk.brarono.exerp.views.UpcomingBookingSeperatorItemView;

import java.util.Calendar;
import java.util.List;

public class BookingsViewModel extends DashboardItemViewModel<Booking>
{
	private boolean _showCancel;
	private boolean _showCreate;
	private UpcomingBookingsListener _listener;

	public BookingsViewModel( String title, boolean showCancel, boolean showCreate, UpcomingBookingsListener listener )
	{
		super( title );

		_listener = listener;
		_showCancel = showCancel;
		_showCreate = showCreate;
	}

	/**
	 * With only a title, both flags stay false and the listener stays null, so the bottom button
	 * takes the view-all form and clicks on it or on rows do nothing.
	 */
	public BookingsViewModel( String title )
	{
		super( title );
	}

	@Override
    public void setData( List<Booking> items )
	{
		_view.stopAnimation();

		// Null or empty input hides only the content container; the header and bottom button are
		// still configured below.
		if( ViewModelUtils.isNullOrEmpty( items ) )
		{
			_view.content.setVisibility( View.GONE );
		}
		else
		{
			_view.content.setVisibility( View.VISIBLE );
		}

		if( _showCreate )
		{
			_view.buttonBottomText.setText( _view.getContext().getString( R.string.main_upcoming_bookings_new_bookings ) );
			_view.buttonBottom.setVisibility( View.VISIBLE );
			_view.buttonBottom.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if( _listener != null )
					{
						_listener.onCreateBookingClicked();
					}
				}
			} );
		}
		else
		{
            // The view-all label puts the lowercased bookings title into the view_all string and
            // adds a right arrow. Padding is 12 dp on the left, top and bottom and 7 dp on the
            // right, converted to pixels.
            _view.buttonBottomText.setText( _view.getContext().getString( R.string.view_all, _view.getContext().getString( R.string.main_upcoming_bookings_title ).toLowerCase() ) );
			_view.buttonBottomText.setCompoundDrawablesWithIntrinsicBounds( null, null, _view.getContext().getResources().getDrawable( R.drawable.arrow_right ), null );
			_view.buttonBottomText.setCompoundDrawablePadding( Math.round( UiUtils.convertDpToPixel( 5, _view.getContext() ) ) );
            _view.buttonBottomText.setPadding( Math.round( UiUtils.convertDpToPixel( 12, _view.getContext() ) ), Math.round( UiUtils.convertDpToPixel( 12, _view.getContext() ) ), Math.round( UiUtils.convertDpToPixel( 7, _view.getContext() ) ), Math.round( UiUtils.convertDpToPixel( 12, _view.getContext() ) ) );

			_view.buttonBottom.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					if( _listener != null )
					{
						_listener.onViewAllBookings();
					}
				}
			} );
		}

		// Holds the date of the last separator. Each booking is compared only with it, so the list
		// must be ordered by start date: days Mon, Tue, Mon yield three separators, not two.
		Calendar seperatorDate = null;
		_view.content.removeAllViews();
		// The loop would throw on null, so it returns here with the content already cleared; an
		// empty list simply adds nothing.
		if( items == null )
		{
			return;
		}
		for( final Booking booking : items )
		{
			// A booking without an activity class gets neither a separator nor a row.
			if( booking.getActivityClass() != null )
			{
				if( ViewModelUtils.isNull( seperatorDate ) || !StringUtils.isSameDay( seperatorDate, booking.getActivityClass().getStartDate() ) )
				{
					seperatorDate = booking.getActivityClass().getStartDate();
					UpcomingBookingSeperatorItemView seperator = new UpcomingBookingSeperatorItemView( _view.getContext() );
					UpcomingBookingSeperatorViewModel seperatorViewModel = new UpcomingBookingSeperatorViewModel( _style, seperatorDate );
					seperatorViewModel.bind( seperator );
					_view.content.addView( seperator );
				}

				// The booking is captured as final so both callbacks report the Booking itself
				// rather than the ActivityClass they receive.
				UpcomingBookingItemViewModel activityClassItemViewModel = new UpcomingBookingItemViewModel( new UpcomingBookingItemViewModel.ActivityClassItemListener()
				{
					@Override
					public void onActivityClassItemClicked( ActivityClass activityClass )
					{
						if( _listener != null )
						{
							_listener.onBookingClicked( booking );
						}
					}

					@Override
					public void onCancelClicked( ActivityClass activityClass )
					{
						if( _listener != null )
						{
							_listener.onCancelBookingClicked( booking );
						}
					}
				}, booking.getActivityClass(), _style, _showCancel );
				activityClassItemViewModel.setBooking( booking );

				UpcomingBookingItemView activityClassItemView = new UpcomingBookingItemView( _view.getContext() );
				activityClassItemViewModel.bind( activityClassItemView );
				_view.content.addView( activityClassItemView );
			}
		}
	}

	public interface UpcomingBookingsListener
	{
		void onViewAllBookings();

		void onCreateBookingClicked();

		void onBookingClicked( Booking booking );

		void onCancelBookingClicked( Booking booking );
	}
}
