/*
 * Screen for one class that shows its details and a single action button to book, cancel or take
 * it. onCreate takes either an ActivityClass or a Booking from the intent extras, onStart builds
 * the view model and view once and refreshes them on every start, and the view model reports taps
 * back through the ActivityDetailsListener methods. Those hide the button and send a create or
 * delete request through _apiClient; onSuccess and onError then sync _booking from the view model
 * and redraw the button from ActivityModelUtils.getState. On back the booking and class id are
 * returned, with RESULT_OK when the status differs from the start.
 */
package dk.brarono.exerp.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.BookingStatus;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Participant;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.requests.ApiClient;
import dk.brarono.exerp.utils.ActivityModelUtils;
import dk.brarono.exerp.utils.AnalyticsManager;
import dk.brarono.exerp.utils.CalendarHelper;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.utils.Toaster;
import dk.brarono.exerp.utils.UiUtils;
import dk.brarono.exerp.viewmodels.ActivityClassDetailsViewModel;
import dk.brarono.exerp.views.ActivityClassDetailsView;

import org.parceler.Parcels;

/**
 * Activity used to show the details of a given activity class - whether this class is booked,
 * booked through waiting list or not booked.
 */
public class ActivityClassDetailsActivity extends BaseActivity implements ActivityClassDetailsViewModel.ActivityDetailsListener, ApiClient.ApiClientListener {

    // The activityClass to be displayed
    private static final String BUNDLE_ACTIVITY_CLASS = "BUNDLE_ACTIVITY_CLASS";
    // The booking can be sent directly from another activity instead of the activityClass.
    private static final String BUNDLE_BOOKING = "BUNDLE_BOOKING";

    /**
     * Keys of the result extras set on back press: the wrapped booking, which can be null, and the
     * class id.
     */
    public static final String DATA_EXTRA_BOOKING = "DATA_EXTRA_STATUS";
    public static final String DATA_EXTRA_ID = "DATA_EXTRA_ID";

    @InjectView(R.id.contentLayout)
    protected LinearLayout contentLayout;

    @InjectView(R.id.buttonLayout)
    protected LinearLayout buttonLayout;

    @InjectView(R.id.button)
    protected TextView button;

    @InjectView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsing_toolbar;

    /**
     * Always set once onCreate returns; taken from the booking when the intent carries one.
     */
    private ActivityClass _activityClass;
    private ActivityClassDetailsViewModel _activityClassDetailsViewModel;
    /**
     * Null when the screen was opened with only a class and nothing is booked; replaced from the
     * view model after each create or delete answer that changes it.
     */
    private Booking _booking;
    /**
     * Status when the screen opened with a booking, otherwise null; setResult compares against it
     * to decide whether anything changed.
     */
    private BookingStatus _initialStatus;

    /**
     * Loaded once in onCreate and reused by showButton and hideButton.
     */
    private Animation slide_up_enter;
    private Animation slide_down_exit;

    /**
     * Used by the rate-app dialog: opens the store app through a market: URI and, when no app can
     * handle that, falls back to the store's web page for the same package.
     */
    private UiUtils.OpenStorePageListener _listener = new UiUtils.OpenStorePageListener() {
        @Override
        public void openStorePage() {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();

        // We can send either an booking or an activityClass, since the booking carries the activityClass.
        if (bundle.containsKey(BUNDLE_ACTIVITY_CLASS)) {
            _activityClass = Parcels.unwrap(bundle.getParcelable(BUNDLE_ACTIVITY_CLASS));

        } else if (bundle.containsKey(BUNDLE_BOOKING)) {
            _booking = Parcels.unwrap(bundle.getParcelable(BUNDLE_BOOKING));
            // Captured before any request can change the booking, so setResult sees the starting
            // status.
            _initialStatus = _booking.getStatus();
            _activityClass = _booking.getActivityClass();

        } else {
            // Starting without either extra fails at once instead of leaving _activityClass null
            // for onStart.
            throw new NullPointerException("This activity requires either a Booking or an ActivityClass entity. " +
                    "Use getActivityIntent() method to get the correct intent");
        }

        slide_up_enter = AnimationUtils.loadAnimation(this, R.anim.slide_up_enter);
        slide_down_exit = AnimationUtils.loadAnimation(this, R.anim.slide_down_exit);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.calendar_menu, menu); // add the menu
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        int id = item.getItemId();
        boolean result;

        switch (id) {
            case R.id.action_add_to_calendar:
                // Adds the shown class to the device calendar; every other item goes to the base
                // class.
                CalendarHelper.addBookingToCalendar(this, _activityClass);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Maps an ActivityModelUtils state to the button's text, colour and enabled flag, then shows
     * the button. It starts disabled and only the four actionable states enable it, so
     * NOT_BOOKABLE and PAST_CANCELLATION_DEADLINE still show a label but ignore taps. For example
     * BOOKABLE gives the book text on the available colour with the button enabled.
     */
    private void setButton(int state) {
        int textId = 0;
        int color = 0;
        buttonLayout.setEnabled(false);
        switch (state) {
            // Cannot book
            case ActivityModelUtils.NOT_BOOKABLE:
                textId = R.string.booking_details_not_bookable;
                color = getResources().getColor(R.color.brand_color_primary);
                break;

            // Is in waiting list
            case ActivityModelUtils.TAKE_CLASS:
                textId = R.string.booking_details_take_class;
                // Only this state and CANCEL_CLASS change the toolbar title; the other states keep
                // the title already shown.
                collapsing_toolbar.setTitle("Available booking");
                color = getResources().getColor(R.color.booking_color_available);
                buttonLayout.setEnabled(true);
                break;

            // Has booking
            case ActivityModelUtils.CANCEL_CLASS:
                textId = R.string.booking_details_cancel_class;
                collapsing_toolbar.setTitle("Confirmed booking");
                color = getResources().getColor(R.color.brand_color_destructive);
                buttonLayout.setEnabled(true);
                break;

            // Can book
            case ActivityModelUtils.BOOKABLE:
                textId = R.string.booking_details_book;
                color = getResources().getColor(R.color.booking_color_available);
                buttonLayout.setEnabled(true);
                break;

            // Can cancel
            case ActivityModelUtils.BOOKED_AND_CANCELABLE:
                textId = R.string.booking_details_cancel;
                color = getResources().getColor(R.color.brand_color_destructive);
                buttonLayout.setEnabled(true);
                break;

            // Past cancel deadline
            case ActivityModelUtils.PAST_CANCELLATION_DEADLINE:
                textId = R.string.booking_details_past_cancel_deadline;
                color = getResources().getColor(R.color.brand_color_primary);
                break;
        }

        button.setText(textId);
        buttonLayout.setBackgroundColor(color);

        // Show button with delay to get a small animation up effect :)
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showButton();
            }
        }, 200);
    }

    /**
     * Slides the button in and makes it visible; each setButton call ends here after its delay.
     */
    private void showButton() {
        buttonLayout.startAnimation(slide_up_enter);
        buttonLayout.setVisibility(View.VISIBLE);
    }

    private void hideButton() {
        // A new listener replaces the previous one on each call; the view is only set to GONE when
        // the slide finishes, so it stays visible while it moves out.
        slide_down_exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        buttonLayout.startAnimation(slide_down_exit);
    }

    @Override
    protected ApiClient.ApiClientListener getApiClientListener() {
        // This activity receives the answers to the create and delete booking requests.
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsManager.getInstance().trackScreen("Class Detail");

        // onStart runs again each time the screen returns to the front, so the view model, its
        // view, the button and the layout listener are set up only on the first pass.
        if (_activityClassDetailsViewModel == null) {
            _activityClassDetailsViewModel = new ActivityClassDetailsViewModel(this, _activityClass, _booking);
            ActivityClassDetailsView activityClassDetailsView = new ActivityClassDetailsView(this);
            _activityClassDetailsViewModel.bind(activityClassDetailsView);
            contentLayout.addView(_activityClassDetailsViewModel.getView());
            setButton(ActivityModelUtils.getState(_activityClass, _booking));

            // Once laid out, pad the content so it isn't covered by the button and the toolbar
            buttonLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // For a 144 px button layout and a 168 px toolbar the bottom padding becomes
                    // 312 px.
                    contentLayout.setPadding(0, 0, 0, buttonLayout.getMeasuredHeight() + toolbar.getMeasuredHeight());
                    // The listener removes itself after its first call so the padding is set once;
                    // the removal method was renamed in API 16, hence the two branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        buttonLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        buttonLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        // Runs on every start so the shown data is refreshed even when the view model is reused.
        _activityClassDetailsViewModel.setData();
    }

    // User clicked Book Class
    @Override
    public void onCreateBookingClicked(ActivityClass activityClass) {
        // Hidden while the request runs so it cannot be pressed twice; setButton shows it again
        // after the answer.
        hideButton();
        // The answer comes back to onSuccess or onError with CREATE_BOOKING.
        _apiClient.createBooking(this, activityClass, this);
    }

    @Override
    public void onCancelBookingClicked(final Booking booking) {
        hideButton();

        // An id above zero means a calendar event for this class was found, and the user is
        // offered to delete it.
        final long id = CalendarHelper.searchForEventInCalendar(booking.getActivityClass(), this);
        if (id > 0) {
            UiUtils.showRemoveFromCalendarDialog(this, new UiUtils.DeleteEventListener() {
                @Override
                public void deleteCalendarEvent() {
                    CalendarHelper.deleteEvent(ActivityClassDetailsActivity.this, id);
                }
            });
        }
        // The delete request goes out straight away, without waiting for the calendar dialog's
        // answer, and comes back as DELETE_BOOKING.
        _apiClient.deleteBooking(this, booking);
    }

    @Override
    public void onTakeClassClicked() {
    }

    @Override
    public void onAttendantClicked(Participant participant) {
        // Opens the member challenge screen for the tapped participant.
        startActivity(MemberChallengeActivity.getActivityIntent(this, participant));

    }

    /**
     * Once the calendar dialog is dismissed, the rate-app dialog may follow, with _listener to
     * open the store page.
     */
    private void showCalendarDialog(ActivityClass activityClass) {
        UiUtils.showCalendarDialog(activityClass, this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UiUtils.determineAndShowRateAppDialog(ActivityClassDetailsActivity.this, _listener);
            }
        });
    }

    @Override
    public void onSuccess(ApiClient.RequestType requestType, Object response) {
        // Other request types are ignored here.
        switch (requestType) {
            case CREATE_BOOKING:
                Booking booking = (Booking) response;
                // _booking is read back from the view model, so the activity keeps whatever
                // booking the view model now holds.
                _activityClassDetailsViewModel.setBooking(booking);
                _booking = _activityClassDetailsViewModel.getCurrentBooking();
                setButton(ActivityModelUtils.getState(_activityClass, _booking));

                // Show calendar confirmation if necessary
                if (PreferenceHelper.getInstance().getShowCalendarNotification()) {
                    showCalendarDialog(_activityClass);
                }

                // Count the successful bookings
                updateSuccessfulBookings();

                break;

            case DELETE_BOOKING:
                // The view model drops its booking and _booking follows it, so the button state is
                // worked out from what the view model now holds.
                _activityClassDetailsViewModel.removeBooking();
                _booking = _activityClassDetailsViewModel.getCurrentBooking();
                setButton(ActivityModelUtils.getState(_activityClass, _booking));
                break;
        }
    }

    private void updateSuccessfulBookings() {
        // Read, add one, write back: a stored 4 becomes 5.
        int bookings = PreferenceHelper.getInstance().getSuccessfullBookings();
        PreferenceHelper.getInstance().setSuccessfullBookings(bookings + 1);
    }

    @Override
    public void onError(ApiClient.RequestType requestType, int statusCode, ServerError error) {
        switch (requestType) {
            case CREATE_BOOKING:
                // With no error body the view model's booking is left alone and no message is
                // shown; only the button returns.
                if (error != null) {
                    Toaster.makeText(this, error.getMessage());

                    // Remove booking from UI
                    _activityClassDetailsViewModel.removeBooking();
                    _booking = _activityClassDetailsViewModel.getCurrentBooking();
                }
                // The button was hidden for the request; it comes back so the user can try again.
                setButton(ActivityModelUtils.getState(_activityClass, _booking));
                break;

            case DELETE_BOOKING:
                // The booking stands, and the button comes back to cancel it again.
                if (error != null) {
                    Toaster.makeText(this, error.getMessage());
                }
                setButton(ActivityModelUtils.getState(_activityClass, _booking));
                break;
        }
    }

    @OnClick(R.id.buttonLayout)
    protected void onButtonClicked() {
        // The view model decides what the tap means for the current state.
        _activityClassDetailsViewModel.onButtonClicked();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_class_details;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    /**
     * Opens the screen for an existing booking, from which onCreate also takes the class and the
     * initial status.
     */
    public static Intent getActivityIntent(Context context, Booking booking) {
        Intent intent = new Intent(context, ActivityClassDetailsActivity.class);
        intent.putExtra(BUNDLE_BOOKING, Parcels.wrap(booking));
        return intent;
    }

    /**
     * Opens the screen for a class alone; onCreate checks this key before the booking key.
     */
    public static Intent getActivityIntent(Context context, ActivityClass activityClass) {
        Intent intent = new Intent(context, ActivityClassDetailsActivity.class);
        intent.putExtra(BUNDLE_ACTIVITY_CLASS, Parcels.wrap(activityClass));
        return intent;
    }

    /**
     * Sets the result returned on back press. With no booking left, hasChanged stays true and
     * RESULT_OK is sent. Opened with a booking whose status is unchanged, the two statuses match
     * and RESULT_CANCELED is sent; opened with only a class and then booked, the null initial
     * status differs from any non-null new status and RESULT_OK is sent.
     */
    private void setResult() {

        Intent intent = new Intent();
        intent.putExtra(DATA_EXTRA_BOOKING, Parcels.wrap(_booking));
        intent.putExtra(DATA_EXTRA_ID, _activityClass.getId());

        // Check if booking has changed status:
        boolean hasChanged = true;
        if (_booking != null) {
            hasChanged = _initialStatus != _booking.getStatus();

        }

        setResult(hasChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
    }

    @Override
    public void onNavigateTo(LatLng destination) {
        // Show Google Maps
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + destination.latitude + "," + destination.longitude);
        // For a destination at 55.5, 12.5 the URI is google.navigation:q=55.5,12.5; setPackage
        // limits the intent to the Google Maps app.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity, or the caller
        // would not receive it.
        setResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view model from this activity before the base class tears down.
        _activityClassDetailsViewModel.detach();

        super.onDestroy();
    }

}
