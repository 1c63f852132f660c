/*
 * Holds a color's id, name and hex string as read from JSON, with getters only; Color$$Parcelable
 * sets its package-visible fields directly.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Color {
    @SerializedName("id")
    int _id;
    @SerializedName("name")
    String _name;
    @SerializedName("hex")
    String _hex;

    public int getId() {
        return _id;
    }

    public String getName(){
        return _name;
    }
    public String getHex(){
        return _hex;
    }
}
