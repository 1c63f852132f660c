/*
 * Holds one booking decoded by Gson from the JSON keys in the annotations, keeping type and status
 * as raw strings that the getters turn into enums and setStatus turns back. Its package-private
 * fields let the same-package Parcelable wrapper read and assign them directly.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import dk.brarono.exerp.constants.BookingStatus;
import dk.brarono.exerp.constants.BookingType;

import org.parceler.Parcel;

@Parcel
public class Booking {

    @SerializedName("id")
    String _id;

    @SerializedName("type")
    String _type;

    @SerializedName("status")
    String _status;

    @SerializedName("staff_booking")
    ActivityClass _staffActivityClass;

    @SerializedName("class")
    ActivityClass _activityClass;

    @SerializedName("waiting_list_position")
    int _waitingListPosition;

    public String getId() {
        return _id;
    }

    public BookingType getType() {
        return BookingType.convertTo(_type);
    }

    public BookingStatus getStatus() {
        return BookingStatus.convertTo(_status);
    }

    public ActivityClass getActivityClass() {
        // The class booking wins and the staff booking is the fallback; the result is null when
        // both are absent.
        return _activityClass != null ? _activityClass : _staffActivityClass;
    }

    public void setStatus(BookingStatus status) {
        // Stores the enum's ext string; a null status throws NullPointerException here.
        this._status = status.ext;
    }

    public int getWaitingListPosition() {
        return _waitingListPosition;
    }
}
