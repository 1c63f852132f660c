/*
 * Renders one activity class as a list row showing its name, centre, time span, first instructor,
 * seat status, a colour dot and a background that changes when a booking exists. setContent fills
 * the injected child views, passes the seat text to setSeats, and wires two click handlers that
 * report back through the ActivityClassItemListener it receives. The row click and the pop-up menu
 * both choose their path by whether ViewModelUtils.isNull(booking) holds. The injected fields must
 * be bound from the layout that getLayoutResource names before setContent runs.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.ResourceType;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.utils.ActivityModelUtils;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

/**
 * Each setContent call overwrites every text, colour, visibility and listener it touches, so the
 * same row can be filled again with another class.
 */
public class ActivityClassItemView extends BaseFrameLayout {

    @InjectView(R.id.itemLayout)
    protected FrameLayout itemLayout;

    @InjectView(R.id.name)
    protected TextView name;

    @InjectView(R.id.center)
    protected TextView center;

    @InjectView(R.id.time)
    protected TextView time;

    @InjectView(R.id.seats)
    protected TextView seats;

    @InjectView(R.id.colorDot)
    protected ImageView colorDot;

    @InjectView(R.id.actionsButton)
    protected FrameLayout actionsButton;
    @InjectView(R.id.instructor_name)
    protected TextView instructor_name;

    public ActivityClassItemView(Context context) {
        super(context);
    }

    public ActivityClassItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_activity_class;
    }

    /**
     * activityClass and its centre must be non-null, since their getters are called without
     * checks. booking may be absent and selects the booked or unbooked variant throughout.
     */
    public void setContent(final ActivityClassItemListener listener, final ActivityClass activityClass, final Booking booking) {
        name.setText(activityClass.getName());
        center.setText(activityClass.getCenter().getName());
        // Joins the start and end times, each converted by StringUtils.convertToTime, around " -
        // ".
        time.setText(StringUtils.convertToTime(activityClass.getStartDate()) + " - " + StringUtils.convertToTime(activityClass.getEndDate()));

        // Only the first instructor is shown, and a missing or empty list hides the label.
        if (activityClass.getInstructors() != null) {
            if (!activityClass.getInstructors().isEmpty()){
                instructor_name.setVisibility(View.VISIBLE);
                instructor_name.setText(activityClass.getInstructors().get(0));
            }else {
                instructor_name.setVisibility(View.GONE);
            }
        } else {
            instructor_name.setVisibility(View.GONE);
        }


        setSeats(activityClass, booking);

        Color class_color = activityClass.getColor();

        Drawable dot = getContext().getResources().getDrawable(R.drawable.item_color_dot);

        // A class without a colour gets a black dot.
        if (class_color != null) {

            String rgba = class_color.getHex();
            // Drops the last two characters of the hex string, so "#11223344" becomes "#112233"
            // before it is parsed. A string shorter than two characters makes substring throw.
            String rgb = rgba.substring(0, rgba.length() - 2);

            dot.setColorFilter(android.graphics.Color.parseColor(rgb), PorterDuff.Mode.SRC_IN);
            colorDot.setImageDrawable(dot);
        } else {
            dot.setColorFilter(android.graphics.Color.BLACK, PorterDuff.Mode.SRC_IN);
            colorDot.setImageDrawable(dot);
        }

        // Both branches set the background, so a refilled row never keeps the previous colour.
        if (!ViewModelUtils.isNull(booking)) {
            itemLayout.setBackgroundColor(getResources().getColor(R.color.brand_second_color_item_background));
        } else {
            itemLayout.setBackgroundColor(getResources().getColor(R.color.list_item_background));
        }

        // Replaces any earlier row listener. The booking and activityClass captured are the ones
        // passed to this call.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ViewModelUtils.isNull(booking)) {
                    listener.onActivityClassWithBookingClicked(booking);
                } else {
                    listener.onActivityClassClicked(activityClass);
                }
            }
        });

        // Actions are only offered for states 0 and 1
        int state = ActivityModelUtils.getState(activityClass, booking);
        // Any other state hides the button with INVISIBLE rather than GONE, so it keeps its space
        // and the row layout does not shift.
        if (state == ActivityModelUtils.BOOKABLE || state == ActivityModelUtils.BOOKED_AND_CANCELABLE) {
            actionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu resource is chosen by whether a booking exists. The booked menu is
                    // the default, and it is swapped for the plain menu when booking is absent.
                    int menuResId = R.menu.pop_over_activity_class_booked;

                    if (ViewModelUtils.isNull(booking)) {
                        menuResId = R.menu.pop_over_activity_class;
                    }

                    PopupMenu popupMenu = new PopupMenu(getContext(), v);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            // Item ids not matched here do nothing. Returning true marks the click
                            // as consumed either way.
                            switch (menuItem.getItemId()) {
                                case R.id.action_book:
                                    listener.onBookClicked(activityClass);
                                    break;

                                case R.id.action_cancel_booking:
                                    listener.onBookingCancelled(booking);
                                    break;
                            }

                            return true;
                        }
                    });
                    popupMenu.inflate(menuResId);
                    popupMenu.show();
                }
            });

            actionsButton.setVisibility(View.VISIBLE);
        } else {
            actionsButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Without a booking, the text follows the class's availability status. With a booking, it
     * shows the member's waiting-list position or a booked label.
     */
    private void setSeats(ActivityClass activityClass, Booking booking) {

        if (ViewModelUtils.isNull(booking)) {

            // Resolves, through StringUtils, a string resource from the status's name. That id is
            // used only for OVER_BOOKED, FULLY_BOOKED and UNKNOWN.
            int resId = StringUtils.getResourceIdentifier(getContext(), ResourceType.STRING, activityClass.getAvailabilityStatus().name);

            switch (activityClass.getAvailabilityStatus()) {
                case OVER_BOOKED:
                    // The resolved string is formatted with the class's waiting-list count as its
                    // argument.
                    seats.setText(getResources().getString(resId, activityClass.getWaitingListCount()));
                    break;

                case PARTLY_BOOKED:
                case NONE_BOOKED:
                    // Plain concatenation, giving the BOOKED_SPACES text followed by ", 5" when
                    // there are five openings.
                    seats.setText(getResources().getString(R.string.BOOKED_SPACES) + ", " + activityClass.getClassOpenings());
                    break;

                case FULLY_BOOKED:
                case UNKNOWN:
                    // setText(int) treats resId as a resource id. A status value not named in this
                    // switch leaves seats with its previous text.
                    seats.setText(resId);
                    break;
            }

        } else {

            // set seat state to be waiting list or booked
            if (booking.getWaitingListPosition() > 0) {
                // The OVER_BOOKED string is reused with the member's position as its argument, so
                // position 2 fills the placeholder with 2.
                seats.setText(getResources().getString(R.string.OVER_BOOKED, booking.getWaitingListPosition()));
            } else {
                // A position of zero or below counts as a confirmed booking.
                seats.setText(R.string.activity_class_details_booked);
            }
        }
    }

    /**
     * The row click calls onActivityClassWithBookingClicked or onActivityClassClicked. The pop-up
     * menu calls onBookClicked or onBookingCancelled.
     */
    public interface ActivityClassItemListener {

        public void onActivityClassClicked(ActivityClass activityClass);

        public void onBookClicked(ActivityClass activityClass);

        public void onActivityClassWithBookingClicked(Booking booking);

        public void onBookingCancelled(Booking booking);
    }
}
