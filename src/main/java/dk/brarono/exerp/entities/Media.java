/*
 * A Gson-mapped, Parceler-annotated holder for an id, carousel images and a panorama id, filled
 * from the JSON keys id, images and google_panorama_id.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Media {

    @SerializedName("id")
    String id;

    @SerializedName("images")
    CarouselImage[] images;

    @SerializedName("google_panorama_id")
    String panoramaId;

    public String getId() {
        return id;
    }

    public CarouselImage[] getImages() {
        return images;
    }

    public String getPanoramaId() {
        return panoramaId;
    }
}
