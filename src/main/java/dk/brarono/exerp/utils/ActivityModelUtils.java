/*
 * Maps an activity and the user's booking (or null) to one of the state constants by comparing the
 * current time with the activity's cancellation deadline and its bookable window.
 */
package dk.brarono.exerp.utils;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;

import java.util.Calendar;

public class ActivityModelUtils {

    public static final int BOOKABLE = 0;
    public static final int BOOKED_AND_CANCELABLE = 1;
    public static final int PAST_CANCELLATION_DEADLINE = 2;
    public static final int NOT_BOOKABLE = 3;
    public static final int TAKE_CLASS = 4;
    public static final int CANCEL_CLASS = 5;

    public static int getState(ActivityClass activity, Booking userBooking) {
        boolean isBookedByUser;

        Calendar now = Calendar.getInstance();

        isBookedByUser = userBooking != null;

        // Calendar.after is strict, so at exactly the deadline the booking still counts as
        // cancelable; the bookable window likewise excludes both of its endpoints.
        boolean isPastCancellationDeadLine = now.after(activity.getLatestCancellationDate());
        boolean isBookable = now.after(activity.getBookableFrom()) && now.before(activity.getBookableTo());
        boolean isCancelable = isBookedByUser && !isPastCancellationDeadLine;

        // An existing booking takes precedence, so once booked, the bookable window is never
        // checked.
        if (isBookedByUser) {
            if (isCancelable) {
                return BOOKED_AND_CANCELABLE;
            } else {
                return PAST_CANCELLATION_DEADLINE;
            }
        } else if (isBookable) {
            return BOOKABLE;
        } else {
            return NOT_BOOKABLE;
        }


    }

}
