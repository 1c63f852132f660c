/*
 * Builds the dashboard from child view models given in constructor order. bind gives each non-null
 * child a fresh UpcomingBookingsView, binds it and appends it to the dashboard. The data setters
 * route lists to the children. Favorite searches are found by type, while messages, bookings and
 * available bookings go to fixed slots 0, 1 and 2.
 */
package dk.brarono.exerp.viewmodels.main;

import android.view.View;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.views.main.DashboardView;
import dk.brarono.exerp.views.main.UpcomingBookingsView;
import dk.brarono.library.viewmodel.ViewModel;

import java.util.List;

public class DashboardViewModel extends ViewModel<DashboardView>
{
	private final boolean _isBookingAvailable;
	/**
	 * Slots 0, 1 and 2 must hold an InboxViewModel, a BookingsViewModel and an
	 * AvailableBookingsViewModel for the casts below to succeed.
	 */
	private ViewModel _viewModels[];
	private DashboardView _dashboardView;

	public DashboardViewModel( ViewModel... viewModel )
	{
		_viewModels = viewModel;

		// Read once at construction, so later configuration changes do not affect setBookings.
		_isBookingAvailable = ConfigurationManager.getInstance().isBookingAvailable();
	}

	@Override
	public void bind( DashboardView dashboardView )
	{
		_dashboardView = dashboardView;

		for( ViewModel viewModel : _viewModels )
		{
			// Skipping null lets a caller leave a card out while keeping the other slot indices
			// stable.
			if( viewModel != null )
			{
				UpcomingBookingsView v = new UpcomingBookingsView( dashboardView.getContext() );
				viewModel.bind( v );
				_dashboardView.addContentView( v );
			}
		}

		_dashboardView.content.setVisibility( View.VISIBLE );
	}

	public void setFavoriteSearches( List<Search> searches )
	{
        for (ViewModel viewModel : _viewModels)
        {
            if( viewModel instanceof FavoriteSearchesViewModel )
            {
                ((FavoriteSearchesViewModel) viewModel).setData( searches );
                // Only the first favorites child receives the searches.
                break;
            }
        }
	}

	public void setAvailableBookings( List<ActivityClass> availableBookings )
	{
		AvailableBookingsViewModel availableBookingsViewModel = (AvailableBookingsViewModel)_viewModels[2];
		availableBookingsViewModel.setData( availableBookings );
	}

	public void setMessages( List<Message> messages )
	{
		InboxViewModel inboxViewModel = ( InboxViewModel ) _viewModels[0];
		inboxViewModel.setData( messages );
	}

	public void setBookings( List<Booking> bookings )
	{
		// When booking is unavailable, the bookings are ignored and slot 1 is never touched.
		if(_isBookingAvailable)
		{
			BookingsViewModel bookingsViewModel = ( BookingsViewModel ) _viewModels[1];
			bookingsViewModel.setData( bookings );
		}
	}

	public View getView()
	{
		return _dashboardView;
	}
}
