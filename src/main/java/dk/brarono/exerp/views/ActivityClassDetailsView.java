/*
 * Shows the details of one activity class: its name, a weekday date, the time range, the center
 * with its address, and optional rows for instructors, color and description, each hidden when its
 * data is missing. setContent fills these parts and then hides both attendant sections. Callers
 * that want attendants therefore use the show methods, clearAttendantList and addAttendantView
 * after it. setSeats is separate and picks the seat text from the user's booking state and the
 * class's availability status. The annotated widget fields match the ones
 * ActivityClassDetailsView$$ViewInjector sets.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.ResourceType;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.utils.ActivityModelUtils;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ActivityClassDetailsView extends BaseFrameLayout {
    /**
     * Formats as the full weekday name followed by a two-digit day, month and year, using the
     * device locale in effect when the view is created.
     */
    private SimpleDateFormat _dateFormat = new SimpleDateFormat("EEEE, dd/MM/yy", Locale.getDefault());
    @InjectView(R.id.bookingDetailsName) protected TextView bookingDetailsName;
    @InjectView(R.id.bookingDetailsDate) protected TextView bookingDetailsDate;
    @InjectView(R.id.bookingDetailsTime) protected TextView bookingDetailsTime;
    @InjectView(R.id.clubLayout) protected LinearLayout clubLayout;
    @InjectView(R.id.clubText) protected TextView clubText;
    @InjectView(R.id.clubAddressText) protected TextView clubAddressText;
    @InjectView(R.id.instructorLayout) protected LinearLayout instructorLayout;
    @InjectView(R.id.instructorText) protected TextView instructorText;
    @InjectView(R.id.seatsLayout) protected LinearLayout seatsLayout;
    @InjectView(R.id.seatsText) protected TextView seatsText;
    @InjectView(R.id.colorLayout) protected LinearLayout colorLayout;
    @InjectView(R.id.colorText) protected TextView colorText;
    @InjectView(R.id.descriptionLayout) protected LinearLayout descriptionLayout;
    @InjectView(R.id.description) protected TextView description;
    protected ImageView bookingDetailsImage;
    @InjectView(R.id.attendantsLayout) protected LinearLayout attendantsLayout;
    @InjectView(R.id.attendant_list) protected LinearLayout attendant_list;
    @InjectView(R.id.attendant_list_content) protected LinearLayout attendant_list_content;
    @InjectView(R.id.attendant_count) protected TextView attendant_count;
    @InjectView(R.id.center_navigation) public View centerNavigation;

    private ButtonListener _listener;

    public ActivityClassDetailsView(Context context) {
        super(context);
    }

    public ActivityClassDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttendantCount(String count) {
        attendant_count.setText(count);
    }

    /**
     * The attendant list and the attendant count are separate sections, each with its own
     * visibility toggle.
     */
    public void showAttendantsList() {
        attendant_list.setVisibility(VISIBLE);
    }

    public void hideAttendantsList() {
        attendant_list.setVisibility(GONE);
    }

    public void showAttendantsCount() {
        attendantsLayout.setVisibility(VISIBLE);
    }

    public void hideAttendantsCount() {
        attendantsLayout.setVisibility(GONE);
    }

    public void setContent(ActivityClass activityClass) {

        bookingDetailsName.setText(activityClass.getName());
        // getStartDate returns a Calendar, while the formatter needs its Date.
        bookingDetailsDate.setText(_dateFormat.format(activityClass.getStartDate().getTime()));
        bookingDetailsTime.setText(getTime(activityClass.getStartDate(), activityClass.getEndDate()));

        clubText.setText(activityClass.getCenter().getName());

        // Puts the street address on one line and the zip code plus city, separated by one space,
        // on the next.
        clubAddressText.setText(activityClass.getCenter().getAddress() +
                                "\n" +
                                activityClass.getCenter().getZipCode() +
                                " " +
                                activityClass.getCenter().getCityName());

        // Instructors are shown only when the list is neither null nor empty.
        if (ViewModelUtils.isNullOrEmpty(activityClass.getInstructors())) {
            instructorLayout.setVisibility(GONE);
        } else {
            instructorLayout.setVisibility(VISIBLE);
            instructorText.setText(StringUtils.getInstructors(activityClass.getInstructors()));
        }

        if (activityClass.getColor() != null) {
            colorLayout.setVisibility(VISIBLE);
            colorText.setText(activityClass.getColor().getName());
        } else {
            colorLayout.setVisibility(GONE);
        }

        if (ViewModelUtils.isNull(activityClass.getActivity().getDescription())) {
            descriptionLayout.setVisibility(GONE);
        } else {
            descriptionLayout.setVisibility(VISIBLE);
            description.setText(activityClass.getActivity().getDescription());
        }

        // Resetting both attendant sections means a reused view never shows the previous class's
        // attendants until the caller shows them again.
        attendantsLayout.setVisibility(GONE);
        attendant_list.setVisibility(GONE);
    }

    /**
     * Joins the converted start and end times with " - ".
     */
    private String getTime(Calendar from, Calendar to) {
        return TextUtils.join(" - ",
                              new String[]{StringUtils.convertToTime(from), StringUtils.convertToTime(to)});
    }

    /**
     * Empties the attendant rows; call this before re-adding them so rows do not pile up.
     */
    public void clearAttendantList() {
        attendant_list_content.removeAllViews();
    }

    public void addAttendantView(AttendantItemView attendantItemView) {
        attendant_list_content.addView(attendantItemView);
    }

    /**
     * A booked-and-cancelable state overrides the class's availability. Otherwise the status's
     * name is resolved to a string resource with the same name.
     */
    public void setSeats(ActivityClass activityClass, int state) {
        // state 1 means the class is booked by the user
        if (state == ActivityModelUtils.BOOKED_AND_CANCELABLE) {
            seatsText.setText(R.string.activity_class_details_booked);
        } else {
            int resId = StringUtils.getResourceIdentifier(getContext(), ResourceType.STRING, activityClass.getAvailabilityStatus().name);
            switch (activityClass.getAvailabilityStatus()) {
                case OVER_BOOKED:
                    // The over-booked string is a format string, filled here with the waiting-list
                    // count.
                    seatsText.setText(getResources().getString(resId, activityClass.getWaitingListCount()));
                    break;
                case NONE_BOOKED:
                case PARTLY_BOOKED:
                    // These two statuses ignore resId and show the BOOKED_SPACES text, a comma,
                    // and the class openings.
                    seatsText.setText(getResources().getString(R.string.BOOKED_SPACES) + ", " + activityClass.getClassOpenings());
                    break;
                case FULLY_BOOKED: case UNKNOWN:
                    // Here the resource text is used as is. A status not listed in the switch
                    // leaves seatsText unchanged.
                    seatsText.setText(resId);
                    break;
            }
        }
    }

    /**
     * Names the layout this view uses; it must contain every id the injector requires.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.view_activity_class_details;
    }

    public interface ButtonListener {
        void onButtonClicked();
    }
}
