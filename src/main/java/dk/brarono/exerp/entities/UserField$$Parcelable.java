/*
 * Copies a UserField into an Android Parcel and rebuilds it from one through Parceler's
 * ParcelWrapper interface. A Parcel stores no field names, so the read order in the parcel
 * constructor must match writeToParcel exactly. Booleans travel as ints, 1 for true and 0 for
 * false.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * The parcel layout is name, value, editable, key, mandatory, as in User$$Parcelable.
 */
public class UserField$$Parcelable implements Parcelable, ParcelWrapper<UserField> {

    private UserField userField;

    @SuppressWarnings("UnusedDeclaration")
    public static final android.os.Parcelable.Creator<UserField$$Parcelable> CREATOR = new android.os.Parcelable.Creator<UserField$$Parcelable>() {
        @Override
        public UserField$$Parcelable createFromParcel(Parcel parcel) {
            return new UserField$$Parcelable(parcel);
        }

        @Override
        public UserField$$Parcelable[] newArray(int size) {
            return new UserField$$Parcelable[size];
        }
    };

    /**
     * Rebuilds a new UserField in write order. Only an int of exactly 1 reads back as true; any
     * other value gives false.
     */
    public UserField$$Parcelable(Parcel parcel) {
        this.userField = new UserField();
        userField._name = parcel.readString();
        userField._value = parcel.readString();
        userField._editable = parcel.readInt() == 1;
        userField._key = parcel.readString();
        userField._mandatory = parcel.readInt() == 1;
    }

    /**
     * Keeps the given instance without copying it, and getParcel returns that same object.
     */
    public UserField$$Parcelable(UserField userField) {
        this.userField = userField;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(userField._name);
        parcel.writeString(userField._value);
        parcel.writeInt(userField._editable ? 1 : 0);
        parcel.writeString(userField._key);
        parcel.writeInt(userField._mandatory ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserField getParcel() {
        return userField;
    }
}
