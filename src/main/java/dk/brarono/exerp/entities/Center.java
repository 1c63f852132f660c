/*
 * Holds one center as mapped from JSON through its SerializedName keys, and is marked with @Parcel
 * so Center$$Parcelable can copy its package-visible fields across a Parcel. _distance and _latLgn
 * have no JSON key: callers set the distance through setDistance, and getLatLgn builds the LatLng
 * lazily from the two coordinates and caches it.
 */
package dk.brarono.exerp.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class Center {
    @SerializedName("id")
    int _id;
    @SerializedName("name")
    String _name;

    @SerializedName("short_name")
    String _shortName;

    @SerializedName("latitude")
    double _latitude;
    @SerializedName("longitude")
    double _longitude;

    @SerializedName("manager")
    String _manager;
    @SerializedName("zip_code")
    String _zipCode;
    @SerializedName("address")
    String _address;
    @SerializedName("city")
    String _city;

    @SerializedName("phone_number")
    String _phone;
    @SerializedName("email")
    String _email;

    @SerializedName("media")
    Media[] _media;

    @SerializedName("opening_hours")
    Map<String, List<TimeStamp>> _openingHours;

    @SerializedName("country_code")
    String _countryCode;

    @SerializedName("group")
    Group _group;

    /**
     * Boxed so it can be null, and getDistance returns null until setDistance has been called.
     */
    Float _distance;

    LatLng _latLgn;

    public Float getDistance() {
        return _distance;
    }

    public void setDistance(float distance) {
        this._distance = distance;
    }

    public int getId() {
        return _id;
    }

    public String getShortName(){
        return _shortName;
    }

    public String getName() {
        return _name;
    }


    public String getCityName() {
        return _city;
    }

    public double getLatitude() {
        return _latitude;
    }

    public double getLongitude() {
        return _longitude;
    }

    public String getManager() {
        return _manager;
    }

    public String getAddress(){
        return _address;
    }

    public String getPhone() {
        return _phone;
    }

    public String getEmail() {
        return _email;
    }

    public String getCountryCode() {
        return _countryCode;
    }

    public Group getGroup(){
        return _group;
    }

    public String getZipCode() {
        return _zipCode;
    }

    /**
     * Never returns null: a missing media list gives a new empty array each time, and that array
     * is not stored, so callers can loop without a null check.
     */
    public Media[] getMedia(){
        if(_media == null){
            return new Media[0];
        }

        return _media;
    }

    public Map<String, List<TimeStamp>> getOpeningHours() {
        return _openingHours;
    }

    /**
     * Builds the LatLng on the first call and keeps it. Coordinates of exactly 0.0 and 0.0 count
     * as unset and give null; for example, 55.6 and 12.5 yield a cached LatLng(55.6, 12.5).
     */
    public LatLng getLatLgn() {
        if(_latLgn == null && (_latitude != 0.0 || _longitude != 0.0)){
            _latLgn = new LatLng(_latitude, _longitude);
        }
        return _latLgn;
    }
}
