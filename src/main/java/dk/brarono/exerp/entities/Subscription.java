package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

/**
 * Model class used for a single subscription.
 */
@Parcel
public class Subscription {

    /**
     * Name of the subscription.
     */
    @SerializedName("name")
    private String _name;

    /**
     * Subscription$$Parcelable looks up every field by its name as a string. Renaming a field here
     * needs the same change there.
     */
    public String getName() {
        return this._name;
    }

    /**
     * Status of the current subscription.
     */
    @SerializedName("status")
    private String _status;

    public String getStatus() {
        return this._status;
    }

    /**
     * The type of the subscription.
     */
    @SerializedName("type")
    private String _type;

    public String getType() {
        return this._type;
    }

    /**
     * Price of the subscription as a number
     */
    @SerializedName("price")
    private float _price;

    /**
     * A float holds decimal prices such as 199.95 only approximately. For display, use
     * getFormattedPrice, which keeps the server's own text.
     */
    public float getPrice() {
        return this._price;
    }

    /**
     * The price of the subscription formatted as a string
     */
    @SerializedName("price_formatted")
    private String _formattedPrice;

    public String getFormattedPrice() {
        return this._formattedPrice;
    }

    /**
     * The list of clip cards connected to the subscription.
     *
     * @see ClipCards
     */
    @SerializedName("clipcards")
    private List<ClipCards> _clipcards;

    /**
     * This is null when the response has no "clipcards" key. The parcel wrapper keeps null apart
     * from an empty list.
     */
    public List<ClipCards> getClipcards() {
        return this._clipcards;
    }

    /**
     * The day the subscription started.
     */
    @SerializedName("start_date")
    private Calendar _startDate;

    /**
     * The Calendar is returned as is, so a caller that changes it changes this subscription.
     */
    public Calendar getStartDate() {
        return this._startDate;
    }

    /**
     * Expiration date of the subscription.
     */
    @SerializedName("expiration_date")
    private Calendar _expirationDate;

    public Calendar getExpirationDate() {
        return this._expirationDate;
    }

    /**
     * List of addons the user has connected to his subscription.
     * @see SubscriptionAddon
     */
    @SerializedName("addons")
    private List<SubscriptionAddon> _addons;

    public List<SubscriptionAddon> getAddons() {
        return this._addons;
    }
}
