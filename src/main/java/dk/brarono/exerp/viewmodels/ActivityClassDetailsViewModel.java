/*
 * Drives the detail screen of one class. bind fills the view, works out a booking state from the
 * class and the current booking with ActivityModelUtils, may load the participant list, and shows
 * a navigation button when the center has a location. The stored state then decides what the main
 * button does in onButtonClicked: it either tells the listener directly or first asks for
 * confirmation in a dialog. bind must run before setBooking, removeBooking, setData or the
 * dialogs, since they all use the bound view. detach unregisters a participant request that has
 * not answered yet.
 */
package dk.brarono.exerp.viewmodels;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.exerp.AppSettings;
import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Participant;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.ActivityModelUtils;
import dk.brarono.exerp.views.ActivityClassDetailsView;
import dk.brarono.exerp.views.AttendantItemView;
import dk.brarono.library.viewmodel.ViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityClassDetailsViewModel extends ViewModel<ActivityClassDetailsView>
{
	/**
	 * Null when the user has no booking for the class; then no participants are fetched.
	 */
	private Booking _booking;
	private List<AttendantItemViewModel> _attendantViewModels;
	private ActivityClassDetailsView _activityClassDetailsView;
	private ActivityDetailsListener _listener;
	/**
	 * One of the ActivityModelUtils state constants, computed again every time _booking changes.
	 */
	private int _state;
	private ActivityClass _activityClass;
	/**
	 * Kept so that detach can unregister it if the request has not answered yet.
	 */
	private ApiClient.ApiClientListener _apiListener;

	public ActivityClassDetailsViewModel(ActivityDetailsListener listener, ActivityClass activityClass, Booking booking)
	{
		_listener = listener;
		_activityClass = activityClass;
		_booking = booking;
		_attendantViewModels = new ArrayList<>();
	}

	private void createViewModels(List<Participant> participants)
	{
		// Each participant gets its own item, bound to a new AttendantItemView built from the
		// detail view's context, and a click on it passes that participant to the listener.
		for (final Participant participant : participants)
		{
			AttendantItemViewModel attendantItemViewModel = new AttendantItemViewModel(participant.getUser(), AttendantItemViewModel.STATE_DEFAULT);
			attendantItemViewModel.setListener(new AttendantItemViewModel.Listener() {
				@Override
				public void onAttendantClicked() {
					_listener.onAttendantClicked(participant);
				}
			});

			attendantItemViewModel.bind(new AttendantItemView(_activityClassDetailsView.getContext()));
			_attendantViewModels.add(attendantItemViewModel);
		}
	}

	private void addAttendantsToView()
	{
		// The view's list is emptied first so that views already shown are not added twice.
		_activityClassDetailsView.clearAttendantList();

		for (AttendantItemViewModel viewModel : _attendantViewModels)
		{
			_activityClassDetailsView.addAttendantView(viewModel.getView());
		}
	}

	private void getAttendants()
	{
		// Shows bookings over capacity, such as "12/20" for 12 booked of 20 seats; this count is
		// what remains visible when no list is shown.
		_activityClassDetailsView.setAttendantCount(_activityClass.getParticipantBookings() + "/" + _activityClass.getParticipantCapacity());

		if (_booking != null)
		{
			_apiListener = new ApiClient.ApiClientListener()
			{
				@Override public void onSuccess(ApiClient.RequestType requestType, Object response)
				{
					// Only GET_PARTICIPANTS answers are handled; the listener unregisters itself
					// after the first of them, success or error.
					if (requestType == ApiClient.RequestType.GET_PARTICIPANTS)
					{
						ApiClient.getInstance().removeApiClientListener(this);
						// The response is cast without a check and must be a participant list for
						// this request type.
						List<Participant> participants = (List<Participant>)response;
						createViewModels(participants);
						addAttendantsToView();
						_activityClassDetailsView.showAttendantsList();
						_activityClassDetailsView.hideAttendantsCount();
					}
				}

				@Override public void onError(final ApiClient.RequestType requestType, int statusCode, ServerError serverError)
				{
					if (requestType == ApiClient.RequestType.GET_PARTICIPANTS)
					{
						ApiClient.getInstance().removeApiClientListener(this);
						// On error the count stays as the only attendant information.
						_activityClassDetailsView.hideAttendantsList();
						_activityClassDetailsView.showAttendantsCount();
					}
				}
			};

			// The listener is registered before the request is sent, so the answer cannot arrive
			// with no listener in place.
			ApiClient.getInstance().addApiClientListener(_apiListener);
			ApiClient.getInstance().getClassAttendants(_activityClassDetailsView.getContext(), _activityClass.getId());
		}
		else
		{
			_activityClassDetailsView.hideAttendantsList();
			_activityClassDetailsView.showAttendantsCount();
		}
	}

	@Override
	public void bind(ActivityClassDetailsView activityClassDetailsView)
	{
		_activityClassDetailsView = activityClassDetailsView;

		_activityClassDetailsView.setContent(_activityClass);

		// Computed once the content is set, for setData and onButtonClicked to use.
		_state = ActivityModelUtils.getState(_activityClass, _booking);

		// The participants are shown only in builds with that feature on.
		if (AppSettings.FEATURE_ENABLED_SHOW_PARTICIPANTS)
		{
			getAttendants();
		}

		// When the center has no location, the navigation button is made INVISIBLE rather than
		// GONE, so it still keeps its space in the layout.
		if (!ViewModelUtils.isNull(_activityClass.getCenter().getLatLgn()))
		{
			activityClassDetailsView.centerNavigation.setVisibility(View.VISIBLE);
			activityClassDetailsView.centerNavigation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (_listener != null)
					{
						// Reads the center's location at click time.
						_listener.onNavigateTo(_activityClass.getCenter().getLatLgn());
					}
				}
			});
		}
		else
		{
			activityClassDetailsView.centerNavigation.setVisibility(View.INVISIBLE);
		}
	}

	public void setBooking(Booking booking)
	{
		_booking = booking;
		_state = ActivityModelUtils.getState(_activityClass, _booking);
		// Refreshes the seat display with the new state; the detail view must already be bound.
		setData();
	}

	public void removeBooking()
	{
		_booking = null;
		// Same effect as setBooking(null).
		_state = ActivityModelUtils.getState(_activityClass, null);
		setData();
	}

	public void setData()
	{
		// The view chooses its seat text and button from the state.
		_activityClassDetailsView.setSeats(_activityClass, _state);
	}

	public void onButtonClicked()
	{
		// BOOKABLE asks the listener to book, BOOKED_AND_CANCELABLE and CANCEL_CLASS first ask for
		// confirmation, and TAKE_CLASS goes straight to the listener; any other state does
		// nothing.
		if (_state == ActivityModelUtils.BOOKABLE)
		{
			_listener.onCreateBookingClicked(_activityClass);
		}
		else if (_state == ActivityModelUtils.BOOKED_AND_CANCELABLE)
		{
			showDialog();
		}
		else if (_state == ActivityModelUtils.TAKE_CLASS)
		{
			_listener.onTakeClassClicked();
		}
		else if (_state == ActivityModelUtils.CANCEL_CLASS)
		{
			showCancelClassDialog();
		}
	}

	public Booking getCurrentBooking()
	{
		return _booking;
	}

	@SuppressLint("StringFormatInvalid")
	public void showDialog()
	{
		// Uses the device's default locale; the pattern gives the time with AM/PM, the weekday,
		// month name, day and year. The booking must be set, because the class and start date are
		// read from it.
		SimpleDateFormat formater = new SimpleDateFormat("h:mm a, EEEE, MMMM d, yyyy");

		String date = formater.format(_booking.getActivityClass().getStartDate().getTime());
		// The resource string receives the class name as its first argument and the date as its
		// second; the lint suppression covers the format check on that resource.
		String message = String.format(_activityClassDetailsView.getContext().getResources().getString(R.string.activity_details_dialog_cancel_booking_message), _booking.getActivityClass().getName(), date);

		AlertDialog.Builder builder = new AlertDialog.Builder(_activityClassDetailsView.getContext());
		builder.setTitle(R.string.activity_details_dialog_cancel_booking_title);
		builder.setMessage(message);

		builder.setPositiveButton(R.string.activity_details_dialog_cancel_booking_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Only the confirming button cancels, and the listener receives the current
				// booking.
				_listener.onCancelBookingClicked(_booking);
			}
		});

		builder.setNegativeButton(R.string.activity_details_dialog_cancel_booking_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@SuppressLint("StringFormatInvalid")
	public void showCancelClassDialog()
	{
		// The quoted 'at' is literal text placed before the time in the message.
		SimpleDateFormat formater = new SimpleDateFormat("'at' h:mm a, EEEE, MMMM d, yyyy");

		String date = formater.format(_booking.getActivityClass().getStartDate().getTime());
		String message = String.format(_activityClassDetailsView.getContext().getResources().getString(R.string.activity_details_dialog_cancel_class_message), _booking.getActivityClass().getName(), date);

		AlertDialog.Builder builder = new AlertDialog.Builder(_activityClassDetailsView.getContext());
		builder.setTitle(R.string.activity_details_dialog_cancel_class_title);
		builder.setMessage(message);

		builder.setPositiveButton(R.string.activity_details_dialog_cancel_booking_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// This dialog also confirms through onCancelBookingClicked with the booking, and
				// it uses the same yes and no labels as the booking dialog.
				_listener.onCancelBookingClicked(_booking);
			}
		});

		builder.setNegativeButton(R.string.activity_details_dialog_cancel_booking_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public View getView()
	{
		// Null until bind has been called.
		return _activityClassDetailsView;
	}

	public void detach()
	{
		// Does nothing when no participant request was made.
		if (_apiListener != null)
			ApiClient.getInstance().removeApiClientListener(_apiListener);
	}

	/**
	 * Implemented by the screen to carry out the actions this view model decides on.
	 */
	public interface ActivityDetailsListener
	{
		void onAttendantClicked(Participant participant);

		void onCreateBookingClicked(ActivityClass activityClass);

		void onTakeClassClicked();

		void onCancelBookingClicked(Booking booking);

		void onNavigateTo(LatLng latLng);
	}
}
