/*
 * Describes a clip card read from JSON: its name, its valid-to date, and its initial and remaining
 * counts. Its fields are private with getters only, so ClipCards$$Parcelable reaches them by name,
 * and any field rename must be matched there.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

import org.parceler.Parcel;

@Parcel
public class ClipCards {

    @SerializedName("validTo")
    private Calendar _validTo;
    @SerializedName("name")
    private String _name;
    @SerializedName("initial")
    private int _initial;
    @SerializedName("remaining")
    private int _remaining;

    public String getName() {
        return _name;
    }

    public int getInitial() {
        return _initial;
    }

    public int getRemaining() {
        return _remaining;
    }

    public Calendar getValidTo(){
        return _validTo;
    }

}
