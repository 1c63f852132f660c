/*
 * Writes an AvailableCountry's name and country code to an Android Parcel as two strings, and
 * reads them back in the same order. Both fields are private, so they are reached reflectively by
 * name through InjectionUtil.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class AvailableCountry$$Parcelable implements Parcelable, ParcelWrapper<AvailableCountry> {

	private AvailableCountry availableCountry;

	/**
	 * The name is read before the code, matching writeToParcel; swapping the two would exchange
	 * the values without any error.
	 */
	public AvailableCountry$$Parcelable(Parcel parcel) {
		availableCountry = new AvailableCountry();
		InjectionUtil.setField(AvailableCountry.class, availableCountry, "_name", parcel.readString());
		InjectionUtil.setField(AvailableCountry.class, availableCountry, "_countryCode", parcel.readString());
	}

	public AvailableCountry$$Parcelable(dk.brarono.exerp.entities.AvailableCountry wrapped) {
		availableCountry = wrapped;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The field names are passed as strings, so renaming them in AvailableCountry would fail
		// only at runtime.
		parcel.writeString(InjectionUtil.getField(String.class, AvailableCountry.class, availableCountry, "_name"));
		parcel.writeString(InjectionUtil.getField(String.class, AvailableCountry.class, availableCountry, "_countryCode"));
	}

	@Override
	public AvailableCountry getParcel() {
		return availableCountry;
	}

	public static final Parcelable.Creator<AvailableCountry$$Parcelable> CREATOR = new Creator<AvailableCountry$$Parcelable>() {
		@Override
		public AvailableCountry$$Parcelable createFromParcel(Parcel parcel) {
			return new AvailableCountry$$Parcelable(parcel);
		}

		@Override
		public AvailableCountry$$Parcelable[] newArray(int size) {
			return new AvailableCountry$$Parcelable[size];
		}
	};
}
