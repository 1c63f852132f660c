/*
 * Holds a member's account data as received in JSON, with @SerializedName tying each private field
 * to its JSON key, and exposes it only through getters. No code in this class assigns the fields.
 * They are filled from JSON through the annotations, and by User$$Parcelable, which reads and
 * writes them by field name when a User is passed through an Android Parcel.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class User {
    public static final String JSON_EMAIL = "email";
    public static final String JSON_FIRST_NAME = "first_name";
    public static final String JSON_LAST_NAME = "last_name";
    public static final String JSON_BIRTH_DATE = "birthdate";
    public static final String JSON_ADDRESS = "address";
    public static final String JSON_ZIP_CODE = "zip_code";
    public static final String JSON_CITY = "city";
    public static final String JSON_COUNTY = "county";
    public static final String JSON_COUNTRY_CODE = "country_code";
    public static final String JSON_AVAILABLE_COUNTRIES = "available_countries";
    public static final String JSON_PHONE_NUMBER_MOBILE = "phone_number_mobile";
    public static final String JSON_PHONE_NUMBER_MOBILE_FORMATTED = "phone_number_mobile_formatted";
    public static final String JSON_HOME_CENTER = "home_center";
    public static final String JSON_PREFERRED_CENTER_IDS = "preferred_center_ids";
    public static final String JSON_EDITABLE_FIELDS = "editable_user_fields";
    public static final String JSON_SUBSCRIPTIONS = "subscriptions";
    public static final String JSON_CLIPCARDS = "clipcards";
    public static final String JSON_ID = "id";
    public static final String JSON_IS_STAFF = "is_staff";

    /**
     * Field names matter beyond JSON: User$$Parcelable looks each field up by its exact name, for
     * example "is_staff" and "_homecenter", so renaming a field requires changing those strings
     * too.
     */
    @SerializedName(JSON_IS_STAFF)
    private boolean is_staff;

    @SerializedName(JSON_FIRST_NAME)
    private String _firstName;

    @SerializedName(JSON_LAST_NAME)
    private String _lastName;

    /**
     * In a parcel this Calendar is stored as a serialized Java object rather than as text.
     */
    @SerializedName(JSON_BIRTH_DATE)
    private Calendar _birthDate;

    @SerializedName(JSON_ADDRESS)
    private String _address;

    @SerializedName(JSON_ZIP_CODE)
    private String _zipCode;

    @SerializedName(JSON_CITY)
    private String _city;

    @SerializedName(JSON_COUNTY)
    private String _county;

    @SerializedName(JSON_COUNTRY_CODE)
    private String _countryCode;

    @SerializedName(JSON_PHONE_NUMBER_MOBILE_FORMATTED)
    private String _formattedPhoneNumberMobile;

    @SerializedName(JSON_PHONE_NUMBER_MOBILE)
    private String _phoneNumberMobile;

    @SerializedName(JSON_EMAIL)
    private String _email;

    @SerializedName(JSON_AVAILABLE_COUNTRIES)
    private List<AvailableCountry> _availableCountries;

    /**
     * The home center is the only nested single object; in a parcel it is written last, after all
     * the lists and strings.
     */
    @SerializedName(JSON_HOME_CENTER)
    private Center _homecenter;

    @SerializedName(JSON_PREFERRED_CENTER_IDS)
    private List<Integer> _preferredCenterIds;

    @SerializedName(JSON_EDITABLE_FIELDS)
    private List<UserField> _editableUserFields;

    @SerializedName(JSON_SUBSCRIPTIONS)
    private List<Subscription> _subscriptions;

    @SerializedName(JSON_CLIPCARDS)
    private List<ClipCards> _clipcards;

    @SerializedName(JSON_ID)
    private String _id;

    public String getFirstName() {
        return _firstName;
    }

    public String getLastName() {
        return _lastName;
    }

    public Calendar getBirthDate() {
        return _birthDate;
    }

    public String getAddress() {
        return _address;
    }

    public String getZipCode() {
        return _zipCode;
    }

    public String getCity() {
        return _city;
    }

    public String getCounty() {
        return _county;
    }

    public String getCountryCode() {
        return _countryCode;
    }

    public String getFormattedPhoneNumberMobile() {
        return _formattedPhoneNumberMobile;
    }

    public String getPhoneNumberMobile() {
        return _phoneNumberMobile;
    }

    public String getEmail() {
        return _email;
    }

    /**
     * Returns the list itself, not a copy, so changes made by a caller show up in this User and in
     * any parcel written from it later.
     */
    public List<AvailableCountry> getAvailableCountries() {
        return _availableCountries;
    }

    public Center getHomecenter() {
        return _homecenter;
    }

    public List<Integer> getPreferredCenterIds() {
        return _preferredCenterIds;
    }

    public List<UserField> getEditableUserFields() {
        return _editableUserFields;
    }

    public List<Subscription> getSubscriptions() {
        return _subscriptions;
    }

    public List<ClipCards> getClipcards() {
        return _clipcards;
    }

    /**
     * Returns the is_staff flag, which is stored in parcels as 1 or 0.
     */
    public boolean getIsStaff() {
        return is_staff;
    }

    public String getId() {
        return _id;
    }
}
