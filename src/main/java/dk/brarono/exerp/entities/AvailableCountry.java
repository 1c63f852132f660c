/*
 * Country entry parsed from JSON by Gson, holding a name and a country code behind getters.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AvailableCountry {
    @SerializedName("name") private String _name;
    @SerializedName("code") private String _countryCode;

    public String getName() {
        return _name;
    }

    public String getCountryCode() {
        return _countryCode;
    }
}
