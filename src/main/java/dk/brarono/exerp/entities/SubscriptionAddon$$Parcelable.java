/*
 * Copies a SubscriptionAddon's formatted price, name and price into a Parcel and reads them back
 * in the same order. The private fields are reached by name through Parceler's InjectionUtil.
 * CREATOR rebuilds the wrapper from a Parcel, and getParcel returns the addon inside.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper that writes a {@link SubscriptionAddon} to a {@link Parcel} and reads it back.
 */
public class SubscriptionAddon$$Parcelable implements Parcelable, ParcelWrapper<SubscriptionAddon> {
    private SubscriptionAddon subscriptionAddon;

    /**
     * Reads in the order writeToParcel writes: formatted price, name, price. Both strings use
     * readString, so swapping their order on one side would silently swap their values.
     */
    public SubscriptionAddon$$Parcelable(Parcel source) {
        subscriptionAddon = new SubscriptionAddon();
        String _paramPriceFormatted;
        _paramPriceFormatted = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_priceFormatted", _paramPriceFormatted);
        String _paramName;
        _paramName = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_name", _paramName);
        float _paramPrice;
        _paramPrice = source.readFloat();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_price", _paramPrice);
    }

    /**
     * Holds the given addon as is for writing; getParcel returns this same instance.
     */
    public SubscriptionAddon$$Parcelable(SubscriptionAddon subscriptionAddon) {
        super();
        this.subscriptionAddon = subscriptionAddon;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_priceFormatted"));
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_name"));
        // The primitive float field comes back as a boxed Float and is unboxed for writeFloat.
        Float _paramPrice = org.parceler.InjectionUtil.getField(java.lang.Float.TYPE, dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_price");
        dest.writeFloat(_paramPrice);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public SubscriptionAddon getParcel() {
        return subscriptionAddon;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the wrapper.
     */
    public static final SubscriptionAddonParcelCreator CREATOR = new SubscriptionAddonParcelCreator();
    private static final class SubscriptionAddonParcelCreator implements Parcelable.Creator<SubscriptionAddon$$Parcelable> {

        @Override
        public SubscriptionAddon$$Parcelable createFromParcel(Parcel source) {
            return new SubscriptionAddon$$Parcelable(source);
        }

        @Override
        public SubscriptionAddon$$Parcelable[] newArray(int size) {
            return new SubscriptionAddon$$Parcelable[size];
        }
    }
}
