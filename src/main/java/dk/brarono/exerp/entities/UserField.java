/*
 * Profile field that Gson reads from server JSON, mapping name, value, editable, key and mandatory
 * onto the fields through SerializedName. Parceler carries it between screens.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A profile row. Entries from the server's editable_user_fields are matched to rows by key.
 */
@Parcel
public class UserField {
    /**
     * Fields are package-private so UserField$$Parcelable, in the same package, can read and set
     * them directly.
     */
    @SerializedName("name")
    String _name;
    @SerializedName("value")
    String _value;
    @SerializedName("editable")
    boolean _editable;
    @SerializedName("key")
    String _key;
    @SerializedName("mandatory")
    boolean _mandatory;

    public UserField() {
    }

    /**
     * For a field built locally, editable and mandatory start false, and key stays null unless the
     * three-argument constructor is used.
     */
    public UserField(String name, String value) {
        _name = name;
        _value = value;
    }

    public UserField(String key, String name, String value) {
        this(name, value);
        _key = key;
    }

    public String getKey() {
        return _key;
    }

    public String getName() {
        return _name;
    }

    public String getValue() {
        return _value;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setIsEditable(boolean editable) {
        _editable = editable;
    }

    public boolean isMandatory() {
        return _mandatory;
    }

    public void setIsMandatory(boolean mandatory) {
        _mandatory = mandatory;
    }
}
