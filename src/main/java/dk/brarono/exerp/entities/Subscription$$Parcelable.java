/*
 * Copies a Subscription, with its lists of ClipCards and SubscriptionAddon, into an Android Parcel
 * and rebuilds it from one. The private fields are read and set by name through Parceler's
 * InjectionUtil, not through getters or setters. writeToParcel and the Parcel constructor walk the
 * same fields in the same fixed order: clip cards, expiration date, name, addons, price, formatted
 * price, type, status, start date. The private read and write helpers handle one list element each
 * and must stay in step with each other in the same way. CREATOR lets Android rebuild the wrapper,
 * and getParcel hands back the Subscription inside.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper that writes a {@link Subscription} to a {@link Parcel} and reads it back.
 */
public class Subscription$$Parcelable implements Parcelable, ParcelWrapper<Subscription> {
    /**
     * The Subscription being carried. It is either handed in by the caller or built field by field
     * while reading a Parcel.
     */
    private Subscription subscription;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so changing the order on one side shifts every later value on the other side.
     */
    public Subscription$$Parcelable(Parcel source) {
        subscription = new Subscription();
        // A negative count marks a list that was null when written, so null survives the round
        // trip, while a count of 0 yields an empty list.
        int _paramClipcardsSize = source.readInt();
        List<ClipCards> _paramClipcards;
        if(_paramClipcardsSize < 0) {
            _paramClipcards = null;
        } else {
            _paramClipcards = new java.util.ArrayList<ClipCards>();
            for(int _paramClipcardsIndex = 0; _paramClipcardsIndex < _paramClipcardsSize; ++_paramClipcardsIndex) {
                dk.brarono.exerp.entities.ClipCards _paramClipcardsItem;
                // Each element is preceded by a presence marker: -1 means the element was null,
                // and any other value means its fields follow. For example, a list [a, null]
                // arrives as 2, then 1 followed by a's four fields, then -1.
                boolean _paramClipcards_present = source.readInt() != -1;
                if(!_paramClipcards_present) {
                    _paramClipcardsItem = null;
                } else {
                    _paramClipcardsItem = this.readClipCards(source);
                }
                _paramClipcards.add(_paramClipcardsItem);
            }
        }
        // The string must match the private field name declared in Subscription, because the value
        // is set by name rather than through a setter.
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_clipcards", _paramClipcards);
        Calendar _paramExpirationDate;
        // The Calendar travels as a Serializable, so a date written as null is read back as null.
        _paramExpirationDate = (Calendar) source.readSerializable();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_expirationDate", _paramExpirationDate);
        String _paramName;
        _paramName = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_name", _paramName);
        int _paramAddonsSize = source.readInt();
        List<SubscriptionAddon> _paramAddons;
        if(_paramAddonsSize < 0) {
            _paramAddons = null;
        } else {
            _paramAddons = new java.util.ArrayList<SubscriptionAddon>();
            for(int _paramAddonsIndex = 0; _paramAddonsIndex < _paramAddonsSize; ++_paramAddonsIndex) {
                dk.brarono.exerp.entities.SubscriptionAddon _paramAddonsItem;
                boolean _paramAddons_present = source.readInt() != -1;
                if(!_paramAddons_present) {
                    _paramAddonsItem = null;
                } else {
                    _paramAddonsItem = this.readSubscriptionAddon(source);
                }
                _paramAddons.add(_paramAddonsItem);
            }
        }
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_addons", _paramAddons);
        float _paramPrice;
        // Read as a float to match the writeFloat call in writeToParcel.
        _paramPrice = source.readFloat();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_price", _paramPrice);
        String _paramFormattedPrice;
        _paramFormattedPrice = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_formattedPrice", _paramFormattedPrice);
        String _paramType;
        _paramType = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_type", _paramType);
        String _paramStatus;
        _paramStatus = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_status", _paramStatus);
        Calendar _paramStartDate;
        _paramStartDate = (Calendar) source.readSerializable();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.Subscription.class, subscription, "_startDate", _paramStartDate);
    }

    /**
     * Wraps an existing Subscription for writing. Nothing is copied, and getParcel returns this
     * same instance.
     */
    public Subscription$$Parcelable(Subscription subscription) {
        super();
        this.subscription = subscription;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as the single int -1, with no elements after it.
        if(org.parceler.InjectionUtil.getField(java.util.List.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_clipcards") == null) {
            dest.writeInt(-1);
        } else {
            // Otherwise the size goes first. For each element a 1 or -1 marker follows, and after
            // a 1 come the element's fields from writeClipCards.
            dest.writeInt(org.parceler.InjectionUtil.getField(java.util.List.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_clipcards").size());
            for(dk.brarono.exerp.entities.ClipCards _paramClipcards : (List<ClipCards>) org.parceler.InjectionUtil.getField(java.util.List.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_clipcards")) {
                boolean _paramClipcards_present = _paramClipcards != null;
                dest.writeInt(_paramClipcards_present?1:-1);
                if(_paramClipcards_present) {
                    this.writeClipCards(_paramClipcards, dest, flags);
                }
            }
        }
        // writeSerializable also takes null, which lets an unset date round-trip.
        Calendar _paramExpirationDate = org.parceler.InjectionUtil.getField(java.util.Calendar.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_expirationDate");
        dest.writeSerializable(_paramExpirationDate);
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_name"));
        // The addons list uses the same count, marker and fields layout as the clip cards above.
        if(org.parceler.InjectionUtil.getField(java.util.List.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_addons") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(org.parceler.InjectionUtil.getField(java.util.List.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_addons").size());
            for(dk.brarono.exerp.entities.SubscriptionAddon _paramAddons : (List<SubscriptionAddon>) org.parceler.InjectionUtil.getField(java.util.List.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_addons")) {
                boolean _paramAddons_present = _paramAddons != null;
                dest.writeInt(_paramAddons_present?1:-1);
                if(_paramAddons_present) {
                    this.writeSubscriptionAddon(_paramAddons, dest, flags);
                }
            }
        }
        // The primitive float field comes back as a boxed Float and is unboxed for writeFloat.
        Float _paramPrice = org.parceler.InjectionUtil.getField(java.lang.Float.TYPE, dk.brarono.exerp.entities.Subscription.class, subscription, "_price");
        dest.writeFloat(_paramPrice);
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_formattedPrice"));
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_type"));
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_status"));
        Calendar _paramStartDate = org.parceler.InjectionUtil.getField(java.util.Calendar.class, dk.brarono.exerp.entities.Subscription.class, subscription, "_startDate");
        // Start date is written last, so it is also the last value the constructor reads.
        dest.writeSerializable(_paramStartDate);
    }

    /**
     * Rebuilds one clip card in the order writeClipCards uses: valid-to date, name, initial count,
     * remaining count.
     */
    private ClipCards readClipCards(Parcel source) {
        ClipCards clipCards = new ClipCards();
        Calendar _paramValidTo;
        _paramValidTo = (Calendar) source.readSerializable();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.ClipCards.class, clipCards, "_validTo", _paramValidTo);
        String _paramName;
        _paramName = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.ClipCards.class, clipCards, "_name", _paramName);
        int _paramInitial;
        // Initial and remaining are plain ints, and each readInt here pairs with a writeInt in
        // writeClipCards.
        _paramInitial = source.readInt();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.ClipCards.class, clipCards, "_initial", _paramInitial);
        int _paramRemaining;
        _paramRemaining = source.readInt();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.ClipCards.class, clipCards, "_remaining", _paramRemaining);
        return clipCards;
    }

    /**
     * Rebuilds one addon in the order writeSubscriptionAddon uses: formatted price, name, price.
     * This is the same layout SubscriptionAddon$$Parcelable uses.
     */
    private SubscriptionAddon readSubscriptionAddon(Parcel source) {
        SubscriptionAddon subscriptionAddon = new SubscriptionAddon();
        String _paramPriceFormatted;
        _paramPriceFormatted = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_priceFormatted", _paramPriceFormatted);
        String _paramName;
        _paramName = source.readString();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_name", _paramName);
        float _paramPrice;
        _paramPrice = source.readFloat();
        org.parceler.InjectionUtil.setField(dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_price", _paramPrice);
        return subscriptionAddon;
    }

    /**
     * Writes one non-null clip card. The caller has already written the 1 marker, so only the four
     * fields go here.
     */
    private void writeClipCards(ClipCards clipCards, Parcel dest, int flags) {
        Calendar _paramValidTo = org.parceler.InjectionUtil.getField(java.util.Calendar.class, dk.brarono.exerp.entities.ClipCards.class, clipCards, "_validTo");
        dest.writeSerializable(_paramValidTo);
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.ClipCards.class, clipCards, "_name"));
        Integer _paramInitial = org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, dk.brarono.exerp.entities.ClipCards.class, clipCards, "_initial");
        dest.writeInt(_paramInitial);
        Integer _paramRemaining = org.parceler.InjectionUtil.getField(java.lang.Integer.TYPE, dk.brarono.exerp.entities.ClipCards.class, clipCards, "_remaining");
        dest.writeInt(_paramRemaining);
    }

    /**
     * Writes one non-null addon after its marker, in the order readSubscriptionAddon expects.
     */
    private void writeSubscriptionAddon(SubscriptionAddon subscriptionAddon, Parcel dest, int flags) {
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_priceFormatted"));
        dest.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_name"));
        Float _paramPrice = org.parceler.InjectionUtil.getField(java.lang.Float.TYPE, dk.brarono.exerp.entities.SubscriptionAddon.class, subscriptionAddon, "_price");
        dest.writeFloat(_paramPrice);
    }


    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public Subscription getParcel() {
        return subscription;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the wrapper from a
     * Parcel.
     */
    public static final SubscriptionParcelCreator CREATOR = new SubscriptionParcelCreator();
    private static final class SubscriptionParcelCreator implements Parcelable.Creator<Subscription$$Parcelable> {

        @Override
        public Subscription$$Parcelable createFromParcel(Parcel source) {
            return new Subscription$$Parcelable(source);
        }

        @Override
        public Subscription$$Parcelable[] newArray(int size) {
            return new Subscription$$Parcelable[size];
        }
    }
}
