/*
 * Wraps a CarouselImage so it can travel in an Android Parcel as a single string, its _url.
 * Because _url is private, both directions reach it reflectively through InjectionUtil by field
 * name. The Parcel constructor reads back the one string writeToParcel wrote, CREATOR lets Android
 * rebuild the wrapper, and getParcel returns the resulting CarouselImage.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class CarouselImage$$Parcelable
    implements Parcelable, ParcelWrapper<CarouselImage>
{

    public final static Parcelable.Creator<CarouselImage$$Parcelable> CREATOR = new Creator();
    private CarouselImage carouselImage$$0;

    public CarouselImage$$Parcelable(Parcel parcel$$1) {
        carouselImage$$0 = new CarouselImage();
        InjectionUtil.setField(CarouselImage.class, carouselImage$$0, "_url", parcel$$1 .readString());
    }

    /**
     * Keeps the given object itself rather than a copy.
     */
    public CarouselImage$$Parcelable(CarouselImage carouselImage$$1) {
        carouselImage$$0 = carouselImage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        parcel$$0 .writeString(InjectionUtil.getField(String.class, CarouselImage.class, carouselImage$$0, "_url"));
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public CarouselImage getParcel() {
        return carouselImage$$0;
    }

    private final static class Creator
        implements Parcelable.Creator<CarouselImage$$Parcelable>
    {


        @Override
        public CarouselImage$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new CarouselImage$$Parcelable(parcel$$0);
        }

        @Override
        public CarouselImage$$Parcelable[] newArray(int size) {
            return new CarouselImage$$Parcelable[(size)] ;
        }

    }

}
