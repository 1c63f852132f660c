/*
 * Carries a ClipCards through a Parcel in the order validTo, name, initial, remaining. The fields
 * of ClipCards are private, so both directions go through InjectionUtil by field name, and the
 * Parcel constructor must read in the same order that writeToParcel writes.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ClipCards$$Parcelable implements Parcelable, ParcelWrapper<ClipCards> {

    private ClipCards clipCards;

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<ClipCards$$Parcelable> CREATOR = new Parcelable.Creator<ClipCards$$Parcelable>() {
        @Override
        public ClipCards$$Parcelable createFromParcel(Parcel parcel) {
            return new ClipCards$$Parcelable(parcel);
        }

        @Override
        public ClipCards$$Parcelable[] newArray(int size) {
            return new ClipCards$$Parcelable[size];
        }
    };

    public ClipCards$$Parcelable(Parcel parcel) {
        clipCards = new ClipCards();
        // validTo is written as a Java-serialized Calendar, so a null date is written and read
        // back as null.
        InjectionUtil.setField(ClipCards.class, clipCards, "_validTo", (Calendar) parcel.readSerializable());
        InjectionUtil.setField(ClipCards.class, clipCards, "_name", parcel.readString());
        InjectionUtil.setField(ClipCards.class, clipCards, "_initial", parcel.readInt());
        InjectionUtil.setField(ClipCards.class, clipCards, "_remaining", parcel.readInt());
    }

    /**
     * Wraps the caller's object by reference for writing; nothing is copied.
     */
    public ClipCards$$Parcelable(ClipCards clipCards) {
        this.clipCards = clipCards;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A renamed field in ClipCards fails here only at run time, because the lookup is by the
        // name in the string.
        parcel.writeSerializable(InjectionUtil.getField(Calendar.class, ClipCards.class, clipCards, "_validTo"));
        parcel.writeString(InjectionUtil.getField(String.class, ClipCards.class, clipCards, "_name"));
        parcel.writeInt(InjectionUtil.getField(int.class, ClipCards.class, clipCards, "_initial"));
        parcel.writeInt(InjectionUtil.getField(int.class, ClipCards.class, clipCards, "_remaining"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ClipCards getParcel() {
        return clipCards;
    }
}
