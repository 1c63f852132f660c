/*
 * Carries a Center through an Android Parcel by writing its fields in a fixed order in
 * writeToParcel and reading them back in the same order in the Parcel constructor. Each nullable
 * field, and each element of a collection, is preceded by a marker int: -1 means null; otherwise
 * the marker is 1, or a size for arrays, lists and maps, and the value follows. Nested Media,
 * CarouselImage, TimeStamp and Group values go through paired private read and write helpers, and
 * TimeStamp recurses into its own intervals. Android rebuilds the wrapper through CREATOR, and
 * getParcel hands back the Center inside.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Center$$Parcelable implements Parcelable, ParcelWrapper<Center> {

    /**
     * When the Parcel constructor runs, this holds a newly built Center; when wrapping for
     * writing, it holds the caller's own object.
     */
    private Center center;

    /**
     * Android expects a static field with this exact name on every Parcelable, and uses it to
     * rebuild wrappers; newArray only allocates an array of null slots.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final android.os.Parcelable.Creator<Center$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Center$$Parcelable>() {
        @Override
        public Center$$Parcelable createFromParcel(Parcel parcel) {
            return new Center$$Parcelable(parcel);
        }

        @Override
        public Center$$Parcelable[] newArray(int size) {
            return new Center$$Parcelable[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. One read out of place shifts every later
     * read and corrupts the rest of the Center.
     */
    public Center$$Parcelable(Parcel parcel) {
        this.center = new Center();
        center._longitude = parcel.readDouble();
        // The marker is -1 when the distance was null, and a float follows only for a non-negative
        // marker; for example, 1 then 2.5f gives a distance of 2.5.
        center._distance = parcel.readInt() < 0 ? null : parcel.readFloat();
        center._email = parcel.readString();
        center._city = parcel.readString();
        center._name = parcel.readString();
        center._countryCode = parcel.readString();
        // Array length, or -1 for a null array; a length of 0 gives an empty array that is not
        // null.
        int mediaSize = parcel.readInt();
        if (mediaSize < 0) {
            center._media = null;
        } else {
            center._media = new dk.brarono.exerp.entities.Media[mediaSize];
            for (int i_0 = 0; i_0 < mediaSize; i_0++) {
                // Each element has its own -1/1 marker, so null slots inside the array survive the
                // round trip.
                center._media[i_0] = parcel.readInt() == -1 ? null : readMedia(parcel);
            }
        }
        center._zipCode = parcel.readString();
        center._address = parcel.readString();
        center._shortName = parcel.readString();
        center._manager = parcel.readString();
        center._phone = parcel.readString();
        // Entry count, or -1 for a null map; each entry is a key string followed by a list with
        // its own size marker.
        int openingHoursSize = parcel.readInt();
        if (openingHoursSize < 0) {
            center._openingHours = null;
        } else {
            // Always rebuilt as a HashMap, whatever map type was written, so the entry order of
            // the source map is not guaranteed to be kept.
            center._openingHours = new HashMap<String, List<TimeStamp>>();
            for (int i_0 = 0; i_0 < openingHoursSize; i_0++) {
                String key_0 = parcel.readString();
                int valueSize = parcel.readInt();
                List<TimeStamp> value_0;
                if (valueSize < 0) {
                    value_0 = null;
                } else {
                    value_0 = new ArrayList<TimeStamp>();
                    for (int j = 0; j < valueSize; j++) {
                        // Each list item is prefixed by -1 for null or 1 for a TimeStamp, matching
                        // the writer loop over the entry's list.
                        TimeStamp item_0 = parcel.readInt() == -1 ? null : readTimeStamp(parcel);
                        value_0.add(item_0);
                    }
                }
                center._openingHours.put(key_0, value_0);
            }
        }
        center._id = parcel.readInt();
        center._latitude = parcel.readDouble();
        // LatLng is itself Parcelable and is read with this class's class loader; a null written
        // by writeParcelable is read back as null.
        center._latLgn = parcel.readParcelable(Center$$Parcelable.class.getClassLoader());
        center._group = parcel.readInt() == -1 ? null : readGroup(parcel);
    }

    /**
     * Keeps the Center by reference, not as a copy, so changes made to it before writing show up
     * in the parcel.
     */
    public Center$$Parcelable(Center center) {
        this.center = center;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(center._longitude);
        if (center._distance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(center._distance);
        }
        parcel.writeString(center._email);
        parcel.writeString(center._city);
        parcel.writeString(center._name);
        parcel.writeString(center._countryCode);
        // A null array writes only -1; an array of two items with the second null writes 2, then 1
        // followed by the first Media, then -1.
        if (center._media == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(center._media.length);
            for (int i0 = 0; i0 < center._media.length; i0++) {
                if (center._media[i0] == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeMedia(center._media[i0], parcel, flags);
                }
            }
        }
        parcel.writeString(center._zipCode);
        parcel.writeString(center._address);
        parcel.writeString(center._shortName);
        parcel.writeString(center._manager);
        parcel.writeString(center._phone);
        if (center._openingHours == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes out before the entries so the reader knows how many key and list pairs
            // to consume.
            parcel.writeInt(center._openingHours.size());
            for (Map.Entry<String, List<TimeStamp>> entry0 : center._openingHours.entrySet()) {
                parcel.writeString(entry0.getKey());
                if (entry0.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(entry0.getValue().size());
                    for (dk.brarono.exerp.entities.TimeStamp item0 : entry0.getValue()) {
                        if (item0 == null) {
                            parcel.writeInt(-1);
                        } else {
                            parcel.writeInt(1);
                            writeTimeStamp(item0, parcel, flags);
                        }
                    }
                }
            }
        }
        parcel.writeInt(center._id);
        parcel.writeDouble(center._latitude);
        // Written last but one, just before the group marker; the constructor reads it at the same
        // position.
        parcel.writeParcelable(center._latLgn, flags);
        if (center._group == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGroup(center._group, parcel, flags);
        }
    }

    /**
     * 0 flags no special contents, such as file descriptors, in this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeMedia: first the image array with a marker for each element, then panoramaId,
     * then id.
     */
    private dk.brarono.exerp.entities.Media readMedia(Parcel parcel) {
        dk.brarono.exerp.entities.Media media0 = new dk.brarono.exerp.entities.Media();
        int imagesSize = parcel.readInt();
        if (imagesSize < 0) {
            media0.images = null;
        } else {
            media0.images = new dk.brarono.exerp.entities.CarouselImage[imagesSize];
            for (int i0 = 0; i0 < imagesSize; i0++) {
                media0.images[i0] = parcel.readInt() == -1 ? null : readCarouselImage(parcel);
            }
        }
        media0.panoramaId = parcel.readString();
        media0.id = parcel.readString();
        return media0;
    }

    private dk.brarono.exerp.entities.CarouselImage readCarouselImage(Parcel parcel) {
        dk.brarono.exerp.entities.CarouselImage carouselImage0 = new dk.brarono.exerp.entities.CarouselImage();
        // Sets _url through InjectionUtil by field name rather than by direct access, so renaming
        // that field breaks this at run time, not at compile time.
        InjectionUtil.setField(dk.brarono.exerp.entities.CarouselImage.class, carouselImage0, "_url", parcel.readString());
        return carouselImage0;
    }

    /**
     * Recursive: each interval is a full TimeStamp with its own interval list, read depth-first in
     * the same order writeTimeStamp wrote them.
     */
    private TimeStamp readTimeStamp(Parcel parcel) {
        TimeStamp timeStamp0 = new TimeStamp();
        int intervalsSize = parcel.readInt();
        if (intervalsSize < 0) {
            timeStamp0._intervals = null;
        } else {
            timeStamp0._intervals = new ArrayList<TimeStamp>();
            for (int i0 = 0; i0 < intervalsSize; i0++) {
                TimeStamp item0 = parcel.readInt() == -1 ? null : readTimeStamp(parcel);
                timeStamp0._intervals.add(item0);
            }
        }
        timeStamp0._from = parcel.readString();
        // The Calendar travels as a Java-serialized object, so the cast matches what
        // writeSerializable stored, and a null comes back as null.
        timeStamp0._date = (Calendar) parcel.readSerializable();
        timeStamp0._to = parcel.readString();
        return timeStamp0;
    }


    /**
     * Name then id, the same order writeGroup and Group$$Parcelable use.
     */
    private dk.brarono.exerp.entities.Group readGroup(Parcel parcel) {
        dk.brarono.exerp.entities.Group group0 = new dk.brarono.exerp.entities.Group();
        group0._name = parcel.readString();
        group0._id = parcel.readInt();
        return group0;
    }


    private void writeMedia(dk.brarono.exerp.entities.Media media0, Parcel parcel, int parcelableFlags) {
        if (media0.images == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(media0.images.length);
            for (int i1 = 0; i1 < media0.images.length; i1++) {
                if (media0.images[i1] == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeCarouselImage(media0.images[i1], parcel, parcelableFlags);
                }
            }
        }
        parcel.writeString(media0.panoramaId);
        parcel.writeString(media0.id);
    }

    private void writeCarouselImage(dk.brarono.exerp.entities.CarouselImage carouselImage0, Parcel parcel, int parcelableFlags) {
        // Reads _url by field name through InjectionUtil; this must stay the mirror of
        // readCarouselImage.
        parcel.writeString(InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.CarouselImage.class, carouselImage0, "_url"));
    }

    /**
     * Writes nested intervals before _from, _date and _to, which is the order readTimeStamp
     * consumes them in.
     */
    private void writeTimeStamp(TimeStamp timeStamp0, Parcel parcel, int parcelableFlags) {
        if (timeStamp0._intervals == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(timeStamp0._intervals.size());
            for (dk.brarono.exerp.entities.TimeStamp item0 : timeStamp0._intervals) {
                if (item0 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeTimeStamp(item0, parcel, parcelableFlags);
                }
            }
        }
        parcel.writeString(timeStamp0._from);
        parcel.writeSerializable(timeStamp0._date);
        parcel.writeString(timeStamp0._to);
    }

    private void writeGroup(dk.brarono.exerp.entities.Group group0, Parcel parcel, int parcelableFlags) {
        parcel.writeString(group0._name);
        parcel.writeInt(group0._id);
    }



    /**
     * Returns the wrapped Center, which is the newly built one when this wrapper came from a
     * parcel.
     */
    @Override
    public Center getParcel() {
        return center;
    }
}
