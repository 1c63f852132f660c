/*
 * Activity record filled from JSON by Gson using the SerializedName keys, and marked for Parceler.
 * The fields are package-private so Activity$$Parcelable, in the same package, can set them
 * directly. Only getters are public.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Activity {

    @SerializedName("id")
    int _id;

    @SerializedName("type")
    String _type;

    @SerializedName("name")
    String _name;

    /**
     * The nested color and group may be null when their keys are absent, and the parcel wrapper
     * marks that case with -1.
     */
    @SerializedName("color")
    Color _color;

    @SerializedName("description")
    String _description;

    @SerializedName("group")
    Group _group;

    public int getId() {
        return _id;
    }

    public String getType() {
        return _type;
    }

    public String getName() {
        return _name;
    }

    public String getDescription() {
        return _description;
    }

    public Color getColor() {
        return _color;
    }

    public Group getGroup() {
        return _group;
    }
}
