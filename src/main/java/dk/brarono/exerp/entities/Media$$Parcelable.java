/*
 * Wraps a Media so it can be sent through an Android Parcel. writeToParcel flattens the images
 * array, then panoramaId, then id, and the Parcel constructor reads the same values back in that
 * exact order into a new Media, so both sides must change together. CREATOR is the static entry
 * Android uses to rebuild the wrapper, and getParcel hands back the wrapped Media. Each
 * CarouselImage travels only as its _url field, which is read and written by name through
 * InjectionUtil.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Media$$Parcelable
    implements Parcelable, ParcelWrapper<Media>
{

    @SuppressWarnings("CheckReturnValue")
    public final static Creator CREATOR = new Creator();
    /**
     * The wrapped instance: either the one passed in or a new one filled from a parcel.
     */
    private Media media;

    @SuppressWarnings("all")
    private CarouselImage readCarouselImage(Parcel parcel)
    {
        CarouselImage carouselImage;
        carouselImage = new CarouselImage();
        InjectionUtil.setField(CarouselImage.class, carouselImage, "_url", parcel.readString());
        return carouselImage;
    }

    @SuppressWarnings("all")
    public Media$$Parcelable(Media wrappedMedia)
    {
        media = wrappedMedia;
    }

    @SuppressWarnings("all")
    public Media$$Parcelable(Parcel parcel)
    {
        media = new Media();
        // The writer stores -1 for a null array, otherwise the length. For example, two images
        // with the second null arrive as 2, 1, url, -1.
        int size = parcel.readInt();
        CarouselImage[] images = null;
        // A negative length marks a null array
        if (size >= 0)
        {
            images = new CarouselImage[size];
            for (int i = 0; i < size; i += 1)
            {
                // Each element is preceded by a marker: -1 means null, and any other value means a
                // URL string follows.
                if (parcel.readInt() == -1)
                {
                    images[i] = null;
                } else
                {
                    images[i] = readCarouselImage(parcel);
                }
            }
        }
        // The images array, then panoramaId, then id: the same order writeToParcel uses.
        media.images = images;
        media.panoramaId = parcel.readString();
        media.id = parcel.readString();
    }

    @Override
    @SuppressWarnings("all")
    public int describeContents()
    {
        return 0;
    }

    @Override
    @SuppressWarnings("all")
    public Media getParcel()
    {
        return media;
    }

    @SuppressWarnings("all")
    private void writeCarouselImage(CarouselImage carouselImage, Parcel parcel, int flags)
    {
        // Only _url is carried, so any other state on a CarouselImage is lost across the parcel.
        parcel.writeString(InjectionUtil.getField(String.class, CarouselImage.class, carouselImage, "_url"));
    }

    @Override
    @SuppressWarnings("all")
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (media.images == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(media.images.length);
            CarouselImage images[] = media.images;
            int length = images.length;
            for (int i = 0; i < length; i += 1)
            {
                CarouselImage image = images[i];
                if (image == null)
                {
                    // A null element gets marker -1 and no string, which keeps the reader in step.
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeCarouselImage(image, parcel, flags);
                }
            }

        }
        // These strings come after the whole images block, so the reader finds them only after
        // consuming every element.
        parcel.writeString(media.panoramaId);
        parcel.writeString(media.id);
    }


    /**
     * Android calls createFromParcel to rebuild a wrapper and newArray to size typed arrays of
     * wrappers.
     */
    @SuppressWarnings("CheckReturnValue")
    private final static class Creator
        implements Parcelable.Creator<Media$$Parcelable>
    {


        @Override
        @SuppressWarnings("all")
        public Media$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Media$$Parcelable(parcel);
        }

        @Override
        @SuppressWarnings("all")
        public Media$$Parcelable[] newArray(int size)
        {
            return new Media$$Parcelable[size];
        }
    }
}
