/*
 * Carries a Booking, together with the ActivityClass, Center, Activity, Color, Group, Media,
 * CarouselImage and TimeStamp objects it reaches, through an Android Parcel. Each object is
 * written as a flat sequence of values, and fresh objects are rebuilt from that same sequence.
 * writeToParcel drives the write helpers and the Parcel constructor drives the matching read
 * helpers, so every read method must consume values in exactly the order its write method produced
 * them. One misplaced value shifts everything after it. Nullable objects are preceded by an int
 * flag (-1 for null, 1 otherwise), and arrays, lists and maps by their size, or -1 when null.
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

public class Booking$$Parcelable
    implements Parcelable, ParcelWrapper<Booking>
{

    /**
     * Android looks this public static field up by name to rebuild the wrapper from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public final static Parcelable.Creator<Booking$$Parcelable> CREATOR = new Creator();
    /**
     * The wrapped Booking: the caller's own object when built from a Booking, or a new one filled
     * from a Parcel; getParcel hands it back.
     */
    private Booking booking$$0;

    /**
     * Rebuilds the Booking in the order writeToParcel wrote it: staff class flag and body, waiting
     * list position, class flag and body, then type, id and status. Fields are assigned directly
     * because Booking declares them package-private in this same package.
     */
    public Booking$$Parcelable(Parcel parcel$$2) {
        booking$$0 = new Booking();
        // Only a -1 flag yields null; any other int means an ActivityClass body follows, which
        // readActivityClass consumes.
        booking$$0._staffActivityClass = ((parcel$$2.readInt() == -1)?null:readActivityClass(parcel$$2));
        booking$$0._waitingListPosition = parcel$$2 .readInt();
        booking$$0._activityClass = ((parcel$$2 .readInt() == -1)?null:readActivityClass(parcel$$2));
        booking$$0._type = parcel$$2 .readString();
        booking$$0._id = parcel$$2 .readString();
        booking$$0._status = parcel$$2 .readString();
    }

    /**
     * Keeps the given Booking itself, not a copy, so changes made to it before writeToParcel runs
     * are what gets written.
     */
    public Booking$$Parcelable(Booking booking$$1) {
        booking$$0 = booking$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Mirrors the Parcel constructor step by step; reordering any write here without the
        // matching read there corrupts every later value.
        if (booking$$0._staffActivityClass == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeActivityClass(booking$$0._staffActivityClass, parcel$$1, flags);
        }
        // A primitive int cannot be null, so it is written bare with no presence flag.
        parcel$$1 .writeInt(booking$$0._waitingListPosition);
        if (booking$$0._activityClass == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeActivityClass(booking$$0._activityClass, parcel$$1, flags);
        }
        // Strings carry no flag because Parcel.writeString accepts null and readString returns it.
        parcel$$1 .writeString(booking$$0._type);
        parcel$$1 .writeString(booking$$0._id);
        parcel$$1 .writeString(booking$$0._status);
    }

    /**
     * Reads an ActivityClass body field for field in writeActivityClass's order, calling
     * readColor, readCenter and readActivity only after their presence flags.
     */
    private ActivityClass readActivityClass(Parcel parcel$$3) {
        ActivityClass activityClass$$2;
        activityClass$$2 = new ActivityClass();
        activityClass$$2._openings = parcel$$3 .readInt();
        // Calendar values travel as Java-serialized objects and are cast back on read; a null
        // written by writeSerializable reads back as null.
        activityClass$$2._bookableFrom = ((Calendar) parcel$$3 .readSerializable());
        activityClass$$2._onWaitingList = parcel$$3 .readInt();
        activityClass$$2._capacity = parcel$$3 .readInt();
        activityClass$$2._name = parcel$$3 .readString();
        activityClass$$2._start = ((Calendar) parcel$$3 .readSerializable());
        activityClass$$2._color = ((parcel$$3 .readInt() == -1)?null:readColor(parcel$$3));
        activityClass$$2._end = ((Calendar) parcel$$3 .readSerializable());
        {
            int int$$0;
            // Instructor list: a negative count gives null, zero gives an empty ArrayList, and a
            // count n is followed by n strings; for example a written 2, "A", "B" reads back as
            // [A, B].
            int$$0 = parcel$$3 .readInt();
            ArrayList<String> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<String>();
                for (int i$$2 = 0; (i$$2 < int$$0); i$$2++) {
                    String string$$0;
                    string$$0 = parcel$$3 .readString();
                    list$$0 .add(string$$0);
                }
            }
            activityClass$$2._instructors = list$$0;
        }
        activityClass$$2._bookings = parcel$$3 .readInt();
        // The Center body is the largest nested value, with optional distance, media, opening
        // hours, a Parcelable field and a group, so it has its own reader.
        activityClass$$2._center = ((parcel$$3 .readInt() == -1)?null:readCenter(parcel$$3));
        activityClass$$2._id = parcel$$3 .readString();
        activityClass$$2._availabilityStatus = parcel$$3 .readString();
        activityClass$$2._latestCancellationDate = ((Calendar) parcel$$3 .readSerializable());
        activityClass$$2._activity = ((parcel$$3 .readInt() == -1)?null:readActivity(parcel$$3));
        activityClass$$2._bookableTo = ((Calendar) parcel$$3 .readSerializable());
        return activityClass$$2;
    }

    /**
     * Order hex, name, id matches writeColor.
     */
    private Color readColor(Parcel parcel$$4) {
        Color color$$0;
        color$$0 = new Color();
        color$$0._hex = parcel$$4 .readString();
        color$$0._name = parcel$$4 .readString();
        color$$0._id = parcel$$4 .readInt();
        return color$$0;
    }

    /**
     * Reads a Center body in writeCenter's order; the boxed distance, the media array and the
     * opening-hours map each carry their own flag or count before their data.
     */
    private Center readCenter(Parcel parcel$$5) {
        Center center$$0;
        center$$0 = new Center();
        center$$0._longitude = parcel$$5 .readDouble();
        {
            // Distance is a boxed Float, so a flag precedes it: a negative int means null,
            // otherwise one float follows.
            int int$$2;
            int$$2 = parcel$$5 .readInt();
            Float float$$0;
            if (int$$2 < 0) {
                float$$0 = null;
            } else {
                float$$0 = parcel$$5 .readFloat();
            }
            center$$0._distance = float$$0;
        }
        center$$0._email = parcel$$5 .readString();
        center$$0._city = parcel$$5 .readString();
        center$$0._name = parcel$$5 .readString();
        center$$0._countryCode = parcel$$5 .readString();
        {
            int int$$4;
            int$$4 = parcel$$5 .readInt();
            Media[] media$$0;
            if (int$$4 < 0) {
                media$$0 = null;
            } else {
                // The array is sized from the count and each slot has its own flag, so null
                // entries survive; a written 2, 1, media body, -1 reads as two slots with the
                // second null.
                media$$0 = new Media[int$$4];
                for (int i$$4 = 0; (i$$4 < int$$4); i$$4++) {
                    Media media$$2;
                    media$$2 = ((parcel$$5 .readInt() == -1)?null:readMedia(parcel$$5));
                    media$$0 [i$$4] = media$$2;
                }
            }
            center$$0._media = media$$0;
        }
        center$$0._zipCode = parcel$$5 .readString();
        center$$0._address = parcel$$5 .readString();
        center$$0._shortName = parcel$$5 .readString();
        center$$0._manager = parcel$$5 .readString();
        center$$0._phone = parcel$$5 .readString();
        {
            int int$$5;
            int$$5 = parcel$$5 .readInt();
            HashMap<String, List<TimeStamp>> map$$0;
            if (int$$5 < 0) {
                map$$0 = null;
            } else {
                // Always rebuilt as a HashMap whatever Map type was written, so entry order is not
                // kept. Each entry is a key string, then a TimeStamp list count, then per element
                // a presence flag and body.
                map$$0 = new HashMap<String, List<TimeStamp>>();
                for (int i$$5 = 0; (i$$5 < int$$5); i$$5++) {
                    String key$$0;
                    List<TimeStamp> value$$0;
                    key$$0 = parcel$$5 .readString();
                    {
                        int int$$6;
                        int$$6 = parcel$$5 .readInt();
                        ArrayList<TimeStamp> list$$1;
                        if (int$$6 < 0) {
                            list$$1 = null;
                        } else {
                            list$$1 = new ArrayList<TimeStamp>();
                            for (int i$$6 = 0; (i$$6 < int$$6); i$$6++) {
                                TimeStamp timeStamp$$2;
                                timeStamp$$2 = ((parcel$$5 .readInt() == -1)?null:readTimeStamp(parcel$$5));
                                list$$1 .add(timeStamp$$2);
                            }
                        }
                        value$$0 = list$$1;
                    }
                    map$$0 .put(key$$0, value$$0);
                }
            }
            center$$0._openingHours = map$$0;
        }
        center$$0._id = parcel$$5 .readInt();
        center$$0._latitude = parcel$$5 .readDouble();
        // _latLgn is read as a Parcelable, using this class's class loader to resolve its concrete
        // type, matching writeParcelable in writeCenter.
        center$$0._latLgn = parcel$$5 .readParcelable(Booking$$Parcelable.class.getClassLoader());
        center$$0._group = ((parcel$$5 .readInt() == -1)?null:readGroup(parcel$$5));
        return center$$0;
    }

    /**
     * Reads a Media body: image count or -1, each image with its own flag, then panoramaId and id.
     */
    private Media readMedia(Parcel parcel$$6) {
        Media media$$1;
        media$$1 = new Media();
        {
            int int$$8;
            int$$8 = parcel$$6 .readInt();
            CarouselImage[] carouselImage$$0;
            if (int$$8 < 0) {
                carouselImage$$0 = null;
            } else {
                carouselImage$$0 = new CarouselImage[int$$8];
                for (int i$$8 = 0; (i$$8 < int$$8); i$$8++) {
                    CarouselImage carouselImage$$2;
                    carouselImage$$2 = ((parcel$$6 .readInt() == -1)?null:readCarouselImage(parcel$$6));
                    carouselImage$$0 [i$$8] = carouselImage$$2;
                }
            }
            media$$1.images = carouselImage$$0;
        }
        media$$1.panoramaId = parcel$$6 .readString();
        media$$1.id = parcel$$6 .readString();
        return media$$1;
    }

    private CarouselImage readCarouselImage(Parcel parcel$$7) {
        CarouselImage carouselImage$$4;
        carouselImage$$4 = new CarouselImage();
        // _url is private in CarouselImage, so it is set reflectively by field name; renaming that
        // field would not be caught at compile time and would fail only when this runs.
        InjectionUtil.setField(CarouselImage.class, carouselImage$$4, "_url", parcel$$7 .readString());
        return carouselImage$$4;
    }

    /**
     * A TimeStamp's _intervals list holds further TimeStamps, so this calls itself once per
     * present element, descending as deep as writeTimeStamp nested them.
     */
    private TimeStamp readTimeStamp(Parcel parcel$$8) {
        TimeStamp timeStamp$$4;
        timeStamp$$4 = new TimeStamp();
        {
            int int$$10;
            int$$10 = parcel$$8 .readInt();
            ArrayList<TimeStamp> list$$2;
            if (int$$10 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList<TimeStamp>();
                for (int i$$10 = 0; (i$$10 < int$$10); i$$10++) {
                    TimeStamp timeStamp$$6;
                    timeStamp$$6 = ((parcel$$8 .readInt() == -1)?null:readTimeStamp(parcel$$8));
                    list$$2 .add(timeStamp$$6);
                }
            }
            timeStamp$$4._intervals = list$$2;
        }
        timeStamp$$4._from = parcel$$8 .readString();
        timeStamp$$4._date = ((Calendar) parcel$$8 .readSerializable());
        timeStamp$$4._to = parcel$$8 .readString();
        return timeStamp$$4;
    }

    /**
     * Order name, id matches writeGroup.
     */
    private Group readGroup(Parcel parcel$$9) {
        Group group$$0;
        group$$0 = new Group();
        group$$0._name = parcel$$9 .readString();
        group$$0._id = parcel$$9 .readInt();
        return group$$0;
    }

    /**
     * Reads an Activity body; color and group are each read only when their flag is not -1, in
     * writeActivity's order.
     */
    private Activity readActivity(Parcel parcel$$10) {
        Activity activity$$0;
        activity$$0 = new Activity();
        activity$$0._name = parcel$$10 .readString();
        activity$$0._color = ((parcel$$10 .readInt() == -1)?null:readColor(parcel$$10));
        activity$$0._type = parcel$$10 .readString();
        activity$$0._id = parcel$$10 .readInt();
        activity$$0._description = parcel$$10 .readString();
        activity$$0._group = ((parcel$$10 .readInt() == -1)?null:readGroup(parcel$$10));
        return activity$$0;
    }

    /**
     * Writes an ActivityClass body in the order readActivityClass reads it; nested objects get a 1
     * or -1 flag, and the instructor list its size or -1.
     */
    private void writeActivityClass(ActivityClass activityClass$$0, Parcel parcel$$0, int flags) {
        parcel$$0 .writeInt(activityClass$$0._openings);
        parcel$$0 .writeSerializable(activityClass$$0._bookableFrom);
        parcel$$0 .writeInt(activityClass$$0._onWaitingList);
        parcel$$0 .writeInt(activityClass$$0._capacity);
        parcel$$0 .writeString(activityClass$$0._name);
        parcel$$0 .writeSerializable(activityClass$$0._start);
        if (activityClass$$0._color == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writeColor(activityClass$$0._color, parcel$$0, flags);
        }
        parcel$$0 .writeSerializable(activityClass$$0._end);
        if (activityClass$$0._instructors == null) {
            parcel$$0 .writeInt(-1);
        } else {
            // The size goes first so the reader knows how many strings follow; individual
            // instructor strings need no flag since writeString handles null.
            parcel$$0 .writeInt(activityClass$$0._instructors.size());
            for (String string$$2: activityClass$$0._instructors) {
                parcel$$0 .writeString(string$$2);
            }
        }
        parcel$$0 .writeInt(activityClass$$0._bookings);
        if (activityClass$$0._center == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writeCenter(activityClass$$0._center, parcel$$0, flags);
        }
        parcel$$0 .writeString(activityClass$$0._id);
        parcel$$0 .writeString(activityClass$$0._availabilityStatus);
        parcel$$0 .writeSerializable(activityClass$$0._latestCancellationDate);
        if (activityClass$$0._activity == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writeActivity(activityClass$$0._activity, parcel$$0, flags);
        }
        parcel$$0 .writeSerializable(activityClass$$0._bookableTo);
    }

    private void writeColor(Color color$$1, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(color$$1._hex);
        parcel$$1 .writeString(color$$1._name);
        parcel$$1 .writeInt(color$$1._id);
    }

    /**
     * Writes a Center body in readCenter's order; flags reaches writeParcelable for _latLgn and is
     * otherwise just passed along.
     */
    private void writeCenter(Center center$$1, Parcel parcel$$2, int flags) {
        parcel$$2 .writeDouble(center$$1._longitude);
        // Flag 1 then the float, or -1 alone, matching the negative check in readCenter.
        if (center$$1._distance == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            parcel$$2 .writeFloat(center$$1._distance);
        }
        parcel$$2 .writeString(center$$1._email);
        parcel$$2 .writeString(center$$1._city);
        parcel$$2 .writeString(center$$1._name);
        parcel$$2 .writeString(center$$1._countryCode);
        if (center$$1._media == null) {
            parcel$$2 .writeInt(-1);
        } else {
            // Length first, then for each slot -1 for a null Media, or 1 followed by its body.
            parcel$$2 .writeInt(center$$1._media.length);
            for (Media media$$3: center$$1._media) {
                if (media$$3 == null) {
                    parcel$$2 .writeInt(-1);
                } else {
                    parcel$$2 .writeInt(1);
                    writeMedia(media$$3, parcel$$2, flags);
                }
            }
        }
        parcel$$2 .writeString(center$$1._zipCode);
        parcel$$2 .writeString(center$$1._address);
        parcel$$2 .writeString(center$$1._shortName);
        parcel$$2 .writeString(center$$1._manager);
        parcel$$2 .writeString(center$$1._phone);
        if (center$$1._openingHours == null) {
            parcel$$2 .writeInt(-1);
        } else {
            // Entry count, then per entry the key, the list size or -1, and per list element a
            // flag and TimeStamp body; the map's iteration order decides the written order.
            parcel$$2 .writeInt(center$$1._openingHours.size());
            for (Map.Entry<String, List<TimeStamp>> entry$$0: center$$1._openingHours.entrySet()) {
                parcel$$2 .writeString(entry$$0 .getKey());
                if (entry$$0 .getValue() == null) {
                    parcel$$2 .writeInt(-1);
                } else {
                    parcel$$2 .writeInt(entry$$0 .getValue().size());
                    for (TimeStamp timeStamp$$3: entry$$0 .getValue()) {
                        if (timeStamp$$3 == null) {
                            parcel$$2 .writeInt(-1);
                        } else {
                            parcel$$2 .writeInt(1);
                            writeTimeStamp(timeStamp$$3, parcel$$2, flags);
                        }
                    }
                }
            }
        }
        parcel$$2 .writeInt(center$$1._id);
        parcel$$2 .writeDouble(center$$1._latitude);
        parcel$$2 .writeParcelable(center$$1._latLgn, flags);
        if (center$$1._group == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(1);
            writeGroup(center$$1._group, parcel$$2, flags);
        }
    }

    /**
     * Writes a Media body in readMedia's order: image count or -1, each image with its own flag,
     * then panoramaId and id.
     */
    private void writeMedia(Media media$$4, Parcel parcel$$3, int flags) {
        if (media$$4.images == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(media$$4.images.length);
            for (CarouselImage carouselImage$$5: media$$4.images) {
                if (carouselImage$$5 == null) {
                    parcel$$3 .writeInt(-1);
                } else {
                    parcel$$3 .writeInt(1);
                    writeCarouselImage(carouselImage$$5, parcel$$3, flags);
                }
            }
        }
        parcel$$3 .writeString(media$$4.panoramaId);
        parcel$$3 .writeString(media$$4.id);
    }

    private void writeCarouselImage(CarouselImage carouselImage$$6, Parcel parcel$$4, int flags) {
        // Reads the private _url reflectively by name, the mirror of readCarouselImage.
        parcel$$4 .writeString(InjectionUtil.getField(String.class, CarouselImage.class, carouselImage$$6, "_url"));
    }

    /**
     * Counterpart of readTimeStamp: each non-null interval is written as a 1 flag followed by its
     * full TimeStamp body, including that interval's own intervals, before _from, _date and _to.
     */
    private void writeTimeStamp(TimeStamp timeStamp$$7, Parcel parcel$$5, int flags) {
        if (timeStamp$$7._intervals == null) {
            parcel$$5 .writeInt(-1);
        } else {
            parcel$$5 .writeInt(timeStamp$$7._intervals.size());
            for (TimeStamp timeStamp$$9: timeStamp$$7._intervals) {
                if (timeStamp$$9 == null) {
                    parcel$$5 .writeInt(-1);
                } else {
                    parcel$$5 .writeInt(1);
                    writeTimeStamp(timeStamp$$9, parcel$$5, flags);
                }
            }
        }
        parcel$$5 .writeString(timeStamp$$7._from);
        parcel$$5 .writeSerializable(timeStamp$$7._date);
        parcel$$5 .writeString(timeStamp$$7._to);
    }

    private void writeGroup(Group group$$1, Parcel parcel$$6, int flags) {
        parcel$$6 .writeString(group$$1._name);
        parcel$$6 .writeInt(group$$1._id);
    }

    /**
     * Order name, color flag and body, type, id, description, group flag and body matches
     * readActivity.
     */
    private void writeActivity(Activity activity$$1, Parcel parcel$$7, int flags) {
        parcel$$7 .writeString(activity$$1._name);
        if (activity$$1._color == null) {
            parcel$$7 .writeInt(-1);
        } else {
            parcel$$7 .writeInt(1);
            writeColor(activity$$1._color, parcel$$7, flags);
        }
        parcel$$7 .writeString(activity$$1._type);
        parcel$$7 .writeInt(activity$$1._id);
        parcel$$7 .writeString(activity$$1._description);
        if (activity$$1._group == null) {
            parcel$$7 .writeInt(-1);
        } else {
            parcel$$7 .writeInt(1);
            writeGroup(activity$$1._group, parcel$$7, flags);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Booking getParcel() {
        return booking$$0;
    }

    /**
     * Stateless factory held by CREATOR.
     */
    private final static class Creator
        implements Parcelable.Creator<Booking$$Parcelable>
    {


        @Override
        public Booking$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Booking$$Parcelable(parcel$$0);
        }

        @Override
        public Booking$$Parcelable[] newArray(int size) {
            // Used when Android reads typed arrays of this wrapper; every slot starts null.
            return new Booking$$Parcelable[(size)] ;
        }

    }

}
