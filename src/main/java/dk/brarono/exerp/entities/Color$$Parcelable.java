/*
 * Carries a Color through a Parcel as hex, name, then id; the Parcel constructor reads in that
 * order, CREATOR rebuilds the wrapper, and getParcel returns the Color inside.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Color$$Parcelable implements Parcelable, ParcelWrapper<Color> {

    private Color color;

    @SuppressWarnings("UnusedDeclaration")
    public static final android.os.Parcelable.Creator<Color$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Color$$Parcelable>() {
        @Override
        public Color$$Parcelable createFromParcel(Parcel parcel) {
            return new Color$$Parcelable(parcel);
        }

        @Override
        public Color$$Parcelable[] newArray(int size) {
            return new Color$$Parcelable[size];
        }
    };

    /**
     * Must read hex, name, then id in the same order as writeToParcel, or the two strings swap.
     */
    public Color$$Parcelable(Parcel parcel) {
        this.color = new Color();
        color._hex = parcel.readString();
        color._name = parcel.readString();
        color._id = parcel.readInt();
    }

    /**
     * Keeps the given Color by reference, so the values written are the ones it holds when
     * writeToParcel runs.
     */
    public Color$$Parcelable(Color color) {
        this.color = color;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(color._hex);
        parcel.writeString(color._name);
        parcel.writeInt(color._id);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public Color getParcel() {
        return color;
    }
}
