/*
 * Holds a group's id and name from JSON; both Group$$Parcelable and Center$$Parcelable set its
 * package-visible fields directly.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Group {
    @SerializedName("id")
    int _id;
    @SerializedName("name")
    String _name;

    public int getId(){
        return _id;
    }

    public String getName(){
        return _name;
    }
}
