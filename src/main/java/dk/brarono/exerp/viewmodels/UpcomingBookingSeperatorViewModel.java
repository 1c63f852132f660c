/*
 * Binds a day header for the booking lists. The title is the stored date in the FULL date format,
 * passed through StringUtils.capitalize, and its background and text colours follow the dashboard
 * style.
 */
package dk.brarono.exerp.viewmodels;

import dk.brarono.exerp.R;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.main.DashboardItemViewModel;
import dk.brarono.exerp.views.UpcomingBookingSeperatorItemView;
import dk.brarono.library.viewmodel.ViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpcomingBookingSeperatorViewModel extends ViewModel<UpcomingBookingSeperatorItemView> {
    /**
     * FULL style includes the weekday and month name. It uses the device's default locale because
     * none is given.
     */
    private DateFormat _dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.FULL);
    private Calendar _date;
    private DashboardItemViewModel.Style _style;

    /**
     * The Calendar reference is stored as is and read only in bind, so any change made to it
     * before bind shows in the title.
     */
    public UpcomingBookingSeperatorViewModel(DashboardItemViewModel.Style style, Calendar date) {
        this._date = date;
        this._style = style;
    }

    @Override
    public void bind(UpcomingBookingSeperatorItemView upcomingBookingSeperatorItemView) {
        upcomingBookingSeperatorItemView.title.setText(StringUtils.capitalize(_dateFormat.format(_date.getTime())));
        // Styles other than MIDDLE and BOTTOM keep the title's current colours.
        switch (_style) {
            case MIDDLE:
                upcomingBookingSeperatorItemView.title.setBackgroundColor(upcomingBookingSeperatorItemView.getResources().getColor(R.color.brand_second_color_seperator_background));
                upcomingBookingSeperatorItemView.title.setTextColor(upcomingBookingSeperatorItemView.getResources().getColor(R.color.brand_second_color_text));
                break;
            case BOTTOM:
                upcomingBookingSeperatorItemView.title.setBackgroundColor(upcomingBookingSeperatorItemView.getResources().getColor(R.color.background_light_color));
                upcomingBookingSeperatorItemView.title.setTextColor(upcomingBookingSeperatorItemView.getResources().getColor(R.color.brand_color_primary));
                break;
        }
    }
}
