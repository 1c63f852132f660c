/*
 * Holds a participant's id, status and User, filled from the JSON keys id, status and participant,
 * and marked for Parcel transport through Participant$$Parcelable.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Participant {
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("participant")
    private User user;

    public String getParticipantId() {
        return id;
    }

    public String getParticipantStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }
}
