/*
 * Holds one scheduled class as parsed from JSON, with each @SerializedName giving the Gson key for
 * its field, and exposes it through read-only getters. The fields are package-private so the
 * parcel wrapper in the same package can read and write them directly, and renaming one means
 * updating that wrapper too.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import dk.brarono.exerp.constants.AvailabilityStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ActivityClass {

    @SerializedName("id") String _id;
    @SerializedName("name") String _name;
    @SerializedName("activity") Activity _activity;
    @SerializedName("center") Center _center;
    @SerializedName("start") Calendar _start;
    @SerializedName("end") Calendar _end;
    @SerializedName("color") Color _color;
    @SerializedName("availability_status") String _availabilityStatus;
    @SerializedName("latest_cancellation_date") Calendar _latestCancellationDate;
    @SerializedName("bookable_from") Calendar _bookableFrom;
    @SerializedName("bookable_to") Calendar _bookableTo;
    @SerializedName("on_waiting_list") int _onWaitingList;
    @SerializedName("class_bookings") int _bookings;
    @SerializedName("class_capacity") int _capacity;
    @SerializedName("class_openings") int _openings;
    /**
     * Declared as a List, but parcelling restores it as an ArrayList, or as null when it was null.
     */
    @SerializedName("instructor_names") List<String> _instructors;


    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public Activity getActivity() {
        return _activity;
    }

    public Center getCenter() {
        return _center;
    }

    public Calendar getStartDate() {
        return _start;
    }

    public Calendar getEndDate() {
        return _end;
    }

    public Color getColor() {
        return _color;
    }

    /**
     * Converts the stored raw string through AvailabilityStatus.convertTo on every call rather
     * than keeping a converted value.
     */
    public AvailabilityStatus getAvailabilityStatus() {
        return AvailabilityStatus.convertTo(_availabilityStatus);
    }

    public Calendar getBookableFrom() {
        return _bookableFrom;
    }

    public Calendar getBookableTo() {
        return _bookableTo;
    }

    public int getWaitingListCount() {
        return _onWaitingList;
    }

    public List<String> getInstructors() {
        return _instructors;
    }

    public Calendar getLatestCancellationDate() {
        return _latestCancellationDate;
    }

    /**
     * Returns a new list with one entry per booking, in the same order. An empty input gives an
     * empty list, and a null input throws NullPointerException from the for-each loop.
     */
    public static List<ActivityClass> getActivityClassesFromBookings(List<Booking> bookings) {
        List<ActivityClass> activityClasses = new ArrayList<ActivityClass>();

        for (Booking booking : bookings) {
            activityClasses.add(booking.getActivityClass());
        }
        return activityClasses;
    }

    /*
    Capacity, bookings and openings are mapped to the following attributes:
    number of max participants	= class_capacity
    number of current bookings	= class_bookings
    number of open bookings	= class_openings
     */

    public int getParticipantCapacity() {
        return _capacity;
    }

    public int getParticipantBookings() {
        return _bookings;
    }

    public int getClassOpenings() {
        return _openings;
    }

}
