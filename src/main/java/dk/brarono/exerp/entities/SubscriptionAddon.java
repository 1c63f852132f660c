package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Model class used for addons. This class is connected to the {@link Subscription} class.
 */
@Parcel
public class SubscriptionAddon {

    /**
     * Name of the addon.
     */
    @SerializedName("name")
    private String _name;

    /**
     * Both SubscriptionAddon$$Parcelable and Subscription$$Parcelable look up these fields by name
     * as strings. Renaming a field needs changes in both.
     */
    public String getName() {
        return this._name;
    }

    /**
     * Price of the addon, this is a decimal number.
     */
    @SerializedName("price")
    private float _price;

    /**
     * A float holds decimal prices only approximately. For display, use getPriceFormatted.
     */
    public float getPrice() {
        return this._price;
    }

    /**
     * Price of the addon, this is a formatted string.
     */
    @SerializedName("price_formatted")
    private String _priceFormatted;

    public String getPriceFormatted() {
        return this._priceFormatted;
    }
}
