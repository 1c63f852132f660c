/*
 * Holds one image URL, read by Gson from the JSON key url.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CarouselImage {

    @SerializedName("url")
    private String _url;

    public String getUrl() {
        return _url;
    }
}
