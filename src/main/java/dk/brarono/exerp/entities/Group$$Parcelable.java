/*
 * Carries a Group through a Parcel as its name followed by its id; the Parcel constructor reads
 * them back in that order, and getParcel returns the Group inside. writeGroup in
 * Center$$Parcelable writes the same two fields in the same order.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Group$$Parcelable implements Parcelable, ParcelWrapper<Group> {

    private Group group;

    @SuppressWarnings("UnusedDeclaration")
    public static final android.os.Parcelable.Creator<Group$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Group$$Parcelable>() {
        @Override
        public Group$$Parcelable createFromParcel(Parcel parcel) {
            return new Group$$Parcelable(parcel);
        }

        @Override
        public Group$$Parcelable[] newArray(int size) {
            return new Group$$Parcelable[size];
        }
    };

    /**
     * Reads name first, then id, matching writeToParcel below.
     */
    public Group$$Parcelable(Parcel parcel) {
        this.group = new Group();
        group._name = parcel.readString();
        group._id = parcel.readInt();
    }

    /**
     * Wraps the caller's Group by reference for writing; nothing is copied.
     */
    public Group$$Parcelable(Group group) {
        this.group = group;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(group._name);
        parcel.writeInt(group._id);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public Group getParcel() {
        return group;
    }
}
