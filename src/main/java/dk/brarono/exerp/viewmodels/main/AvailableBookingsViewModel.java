/*
 * Fills the dashboard's available-bookings card with activity classes grouped by start day. Each
 * setData call rebuilds the card from scratch. It stops the loading animation, hides the content
 * for a null or empty list, then adds a day separator before each new day and one row per non-null
 * class. Rows are built without the cancel option. Row taps and the view-all button are forwarded
 * to AvailableBookingsListener only when one was given. setData works on the inherited _view and
 * _style.
 */
package dk.brarono.exerp.viewmodels.main;

import android.view.View;

import dk.brarono.exerp.R;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.utils.UiUtils;
import dk.brarono.exerp.viewmodels.UpcomingBookingItemViewModel;
import dk.brarono.exerp.viewmodels.UpcomingBookingSeperatorViewModel;
import dk.brarono.exerp.viewmodels.ViewModelUtils;
import dk.brarono.exerp.views.UpcomingBookingItemView;
import dk.brarono.exerp.views.UpcomingBookingSeperatorItemView;

import java.util.Calendar;
import java.util.List;

public class AvailableBookingsViewModel extends DashboardItemViewModel<ActivityClass> {

    /**
     * Null when the single-argument constructor is used. Every forwarding below checks for that.
     */
    private AvailableBookingsListener _listener;

    public AvailableBookingsViewModel(String title, AvailableBookingsListener listener) {
        super(title);
        this._listener = listener;
    }

    /**
     * Without a listener, row taps and the view-all button do nothing.
     */
    public AvailableBookingsViewModel(String title) {
        super(title);
    }

    @Override
    public void setData(List<ActivityClass> activityClasses) {
        _view.stopAnimation();
        // Read on every call, so the view-all button follows the current configuration whether or
        // not the list has items.
        boolean isBookingAvailable = ConfigurationManager.getInstance().isBookingAvailable();

        if(ViewModelUtils.isNullOrEmpty(activityClasses)) {
            _view.content.setVisibility(View.GONE);
        } else {
            _view.content.setVisibility(View.VISIBLE);
        }

        // Clearing first means repeated setData calls replace rows rather than append to them.
        _view.content.removeAllViews();

        _view.buttonBottom.setVisibility(isBookingAvailable ? View.VISIBLE : View.GONE);

        // Start of the day that last got a separator. Null forces a separator before the first
        // class. A class gets a new separator whenever StringUtils.isSameDay says its start
        // differs from this one. For example, classes starting Monday morning, Monday evening and
        // Tuesday give separator, row, row, separator, row. Only the previous day is compared, so
        // the input must be ordered by start to get one separator per day.
        Calendar date = null;

        if (activityClasses != null) {
            for (ActivityClass activityClass : activityClasses) {
                // Null entries are skipped and do not reset the day tracking.
                if(activityClass != null) {
                    // Insert a day separator whenever the start day changes
                    if (ViewModelUtils.isNull(date) || !StringUtils.isSameDay(date, activityClass.getStartDate())) {
                        date = activityClass.getStartDate();
                        UpcomingBookingSeperatorItemView seperatorItemView = new UpcomingBookingSeperatorItemView(_view.getContext());

                        UpcomingBookingSeperatorViewModel seperatorViewModel = new UpcomingBookingSeperatorViewModel(_style, date);

                        seperatorViewModel.bind(seperatorItemView);
                        _view.content.addView(seperatorItemView);
                    }
                    // The last argument is false, so available rows never show the actions button,
                    // and onCancelClicked is intentionally empty.
                    UpcomingBookingItemViewModel viewModel = new UpcomingBookingItemViewModel(new UpcomingBookingItemViewModel.ActivityClassItemListener() {
                        @Override
                        public void onActivityClassItemClicked(ActivityClass activityClass) {
                            if (_listener != null) {
                                _listener.onActivityClassClicked(activityClass);
                            }
                        }

                        @Override
                        public void onCancelClicked(ActivityClass activityClass) {
                        }
                    }, activityClass, _style, false);
                    UpcomingBookingItemView itemView = new UpcomingBookingItemView(_view.getContext());
                    viewModel.bind(itemView);
                    _view.content.addView(itemView);
                }
            }
        }

        // The label is the view_all string filled with the lower-cased available-bookings title.
        _view.buttonBottomText.setText(_view.getContext().getString(R.string.view_all, _view.getContext().getString(R.string.main_available_bookings_title).toLowerCase()));
        _view.buttonBottomText.setCompoundDrawablesWithIntrinsicBounds(null, null, _view.getContext().getResources().getDrawable(R.drawable.arrow_right), null);
        // Sizes are given in dp and converted to pixels with UiUtils, then rounded. Here 5 dp is
        // the gap between the text and the arrow.
        _view.buttonBottomText.setCompoundDrawablePadding(Math.round(UiUtils.convertDpToPixel(5, _view.getContext())));
        // Padding is set in the order left, top, right, bottom: 12, 12, 7 and 12 dp.
        _view.buttonBottomText.setPadding(Math.round(UiUtils.convertDpToPixel(12, _view.getContext())), Math.round(UiUtils.convertDpToPixel(12, _view.getContext())), Math.round(UiUtils.convertDpToPixel(7, _view.getContext())), Math.round(UiUtils.convertDpToPixel(12, _view.getContext())));


        // Each setData call sets a new click listener, which replaces the previous one.
        _view.buttonBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_listener != null)
                    _listener.onViewAllAvailableBookings();
            }
        });
    }

    public interface AvailableBookingsListener {
        void onActivityClassClicked(ActivityClass activityClass);
        void onViewAllAvailableBookings();
    }
}
