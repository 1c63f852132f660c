/*
 * Flattens a Participant and the User graph it holds into an Android Parcel and rebuilds it from
 * one. writeToParcel walks the object tree depth first through the write helpers, and the Parcel
 * constructor mirrors that walk through the read helpers. Parcel values are positional and carry
 * no names, so each read helper must consume fields in exactly the order its write helper emits
 * them. Nullable references are preceded by a marker int (-1 for null, 1 otherwise), and
 * collections by their size or -1 for null. Private fields are reached by name through
 * InjectionUtil, and accessible ones are assigned directly.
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

public class Participant$$Parcelable implements Parcelable, ParcelWrapper<Participant> {
    /**
     * Android finds this public static field by name when it rebuilds the wrapper from a Parcel;
     * createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator$$10 CREATOR = new Creator$$10();
    /**
     * The wrapped object, set by either constructor, emitted by writeToParcel and handed out by
     * getParcel.
     */
    private Participant participant;

    @SuppressWarnings("all")
    public Participant$$Parcelable(Parcel in) {
        // Reads id, then the user marker and body, then status, which is the same order
        // writeToParcel writes them; swapping any two reads would shift every later value.
        this.participant = new Participant();
        InjectionUtil.setField(Participant.class, this.participant, "id", in.readString());
        // Only a marker of exactly -1 yields a null user; any other value, including the 1 the
        // writer emits, makes readUser consume a full User block.
        InjectionUtil.setField(Participant.class, this.participant, "user", in.readInt() == -1? null: readUser(in));
        InjectionUtil.setField(Participant.class, this.participant, "status", in.readString());
    }

    /**
     * Keeps the given reference as is, so writeToParcel serialises whatever state that Participant
     * holds when it is called.
     */
    public Participant$$Parcelable(Participant participant) {
        this.participant = participant;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InjectionUtil.getField(String.class, Participant.class, this.participant, "id"));
        // A null user is written as the single marker -1 and no User fields follow, which matches
        // the reader skipping readUser on -1.
        if(InjectionUtil.getField(User.class, Participant.class, this.participant, "user") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeUser(InjectionUtil.getField(User.class, Participant.class, this.participant, "user"), dest, flags);
        }

        dest.writeString(InjectionUtil.getField(String.class, Participant.class, this.participant, "status"));
    }

    @SuppressWarnings("all")
    private User readUser(Parcel in) {
        // Rebuilds a User by reading each field in the same sequence writeUser writes them,
        // recursing into helpers for nested countries, fields, clip cards, subscriptions and the
        // home center.
        User user;
        user = new User();
        InjectionUtil.setField(User.class, user, "_city", in.readString());
        InjectionUtil.setField(User.class, user, "_email", in.readString());
        // Booleans travel as ints: only 1 reads back as true, and any other value gives false.
        InjectionUtil.setField(User.class, user, "is_staff", in.readInt() == 1);
        InjectionUtil.setField(User.class, user, "_lastName", in.readString());
        {
            int size;
            // The size prefix decides the list: a negative size gives a null list, zero gives an
            // empty list, and n reads n marker-plus-element pairs.
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<AvailableCountry>();

                for(int i = 0; i < size; i++) {
                    AvailableCountry f;
                    // A -1 marker adds a null at that position, so the rebuilt list keeps the same
                    // length and the same null slots as the written one.
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readAvailableCountry(in);
                    }

                    ((List<AvailableCountry>)listValue).add(f);
                }
            }

            InjectionUtil.setField(User.class, user, "_availableCountries", listValue);
        }

        InjectionUtil.setField(User.class, user, "_countryCode", in.readString());
        InjectionUtil.setField(User.class, user, "_formattedPhoneNumberMobile", in.readString());
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<UserField>();

                for(int i = 0; i < size; i++) {
                    UserField f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readUserField(in);
                    }

                    ((List<UserField>)listValue).add(f);
                }
            }

            InjectionUtil.setField(User.class, user, "_editableUserFields", listValue);
        }

        // The Calendar comes back through Java serialization, which mirrors the writeSerializable
        // call on the writing side.
        InjectionUtil.setField(User.class, user, "_birthDate", (Calendar)in.readSerializable());
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<Integer>();

                for(int i = 0; i < size; i++) {
                    Integer f;
                    // Integer elements use a marker then the value: the list [5, null] is written
                    // as 2, 1, 5, -1 and read back as [5, null]; any negative marker reads as
                    // null.
                    if(in.readInt() < 0) {
                        f = null;
                    } else {
                        f = in.readInt();
                    }

                    ((List<Integer>)listValue).add(f);
                }
            }

            InjectionUtil.setField(User.class, user, "_preferredCenterIds", listValue);
        }

        InjectionUtil.setField(User.class, user, "_zipCode", in.readString());
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<ClipCards>();

                for(int i = 0; i < size; i++) {
                    ClipCards f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        // The same readClipCards helper serves this list and the clip card list
                        // inside each Subscription, so both share one layout.
                        f = readClipCards(in);
                    }

                    ((List<ClipCards>)listValue).add(f);
                }
            }

            InjectionUtil.setField(User.class, user, "_clipcards", listValue);
        }

        InjectionUtil.setField(User.class, user, "_address", in.readString());
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<Subscription>();

                for(int i = 0; i < size; i++) {
                    Subscription f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readSubscription(in);
                    }

                    ((List<Subscription>)listValue).add(f);
                }
            }

            InjectionUtil.setField(User.class, user, "_subscriptions", listValue);
        }

        InjectionUtil.setField(User.class, user, "_firstName", in.readString());
        InjectionUtil.setField(User.class, user, "_id", in.readString());
        InjectionUtil.setField(User.class, user, "_county", in.readString());
        InjectionUtil.setField(User.class, user, "_phoneNumberMobile", in.readString());
        // Home center is last in the User layout; marker -1 leaves it null, otherwise readCenter
        // consumes a whole Center including its media, opening hours and group.
        InjectionUtil.setField(User.class, user, "_homecenter", in.readInt() == -1? null: readCenter(in));
        return user;
    }

    @SuppressWarnings("all")
    private AvailableCountry readAvailableCountry(Parcel in) {
        AvailableCountry availableCountry;
        availableCountry = new AvailableCountry();
        InjectionUtil.setField(AvailableCountry.class, availableCountry, "_name", in.readString());
        InjectionUtil.setField(AvailableCountry.class, availableCountry, "_countryCode", in.readString());
        return availableCountry;
    }

    /**
     * Fields here are assigned directly instead of through InjectionUtil, but the order name,
     * value, editable, key, mandatory still has to match writeUserField.
     */
    private UserField readUserField(Parcel in) {
        UserField userField;
        userField = new UserField();
        userField._name = in.readString();
        userField._value = in.readString();
        userField._editable = in.readInt() == 1;
        userField._key = in.readString();
        userField._mandatory = in.readInt() == 1;
        return userField;
    }

    @SuppressWarnings("all")
    private ClipCards readClipCards(Parcel in) {
        ClipCards clipCard;
        clipCard = new ClipCards();
        // Reads valid-to date, name, initial count and remaining count, the order writeClipCards
        // emits.
        InjectionUtil.setField(ClipCards.class, clipCard, "_validTo", (Calendar)in.readSerializable());
        InjectionUtil.setField(ClipCards.class, clipCard, "_name", in.readString());
        InjectionUtil.setField(ClipCards.class, clipCard, "_initial", in.readInt());
        InjectionUtil.setField(ClipCards.class, clipCard, "_remaining", in.readInt());
        return clipCard;
    }

    @SuppressWarnings("all")
    private Subscription readSubscription(Parcel in) {
        Subscription subscription;
        // A Subscription carries its own clip card list ahead of its scalar fields, read with the
        // same size and marker scheme as the User lists.
        subscription = new Subscription();
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<ClipCards>();

                for(int i = 0; i < size; i++) {
                    ClipCards f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readClipCards(in);
                    }

                    ((List<ClipCards>)listValue).add(f);
                }
            }

            InjectionUtil.setField(Subscription.class, subscription, "_clipcards", listValue);
        }

        InjectionUtil.setField(Subscription.class, subscription, "_expirationDate", (Calendar)in.readSerializable());
        InjectionUtil.setField(Subscription.class, subscription, "_name", in.readString());
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<SubscriptionAddon>();

                for(int i = 0; i < size; i++) {
                    SubscriptionAddon f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readSubscriptionAddon(in);
                    }

                    ((List<SubscriptionAddon>)listValue).add(f);
                }
            }

            InjectionUtil.setField(Subscription.class, subscription, "_addons", listValue);
        }

        // Price is a primitive float with no marker, so it is always present in the stream.
        InjectionUtil.setField(Subscription.class, subscription, "_price", in.readFloat());
        InjectionUtil.setField(Subscription.class, subscription, "_formattedPrice", in.readString());
        InjectionUtil.setField(Subscription.class, subscription, "_type", in.readString());
        InjectionUtil.setField(Subscription.class, subscription, "_status", in.readString());
        InjectionUtil.setField(Subscription.class, subscription, "_startDate", (Calendar)in.readSerializable());
        return subscription;
    }

    @SuppressWarnings("all")
    private SubscriptionAddon readSubscriptionAddon(Parcel in) {
        SubscriptionAddon subscriptionAddon;
        subscriptionAddon = new SubscriptionAddon();
        InjectionUtil.setField(SubscriptionAddon.class, subscriptionAddon, "_priceFormatted", in.readString());
        InjectionUtil.setField(SubscriptionAddon.class, subscriptionAddon, "_name", in.readString());
        InjectionUtil.setField(SubscriptionAddon.class, subscriptionAddon, "_price", in.readFloat());
        return subscriptionAddon;
    }

    @SuppressWarnings("all")
    private Center readCenter(Parcel in) {
        Center center;
        center = new Center();
        center._longitude = in.readDouble();
        // Distance is a nullable Float: a negative marker means null and no float follows;
        // otherwise one float follows, so 2.5 is written as 1 then 2.5f.
        center._distance = in.readInt() < 0? null: in.readFloat();
        center._email = in.readString();
        center._city = in.readString();
        center._name = in.readString();
        center._countryCode = in.readString();
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                // Media is an array, not a list, so it is allocated at the prefixed size and
                // filled by index; null slots stay null.
                listValue = new Media[size];

                for(int i = 0; i < size; i++) {
                    Media f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readMedia(in);
                    }

                    ((Media[])listValue)[i] = f;
                }
            }

            center._media = (Media[])listValue;
        }

        center._zipCode = in.readString();
        center._address = in.readString();
        center._shortName = in.readString();
        center._manager = in.readString();
        center._phone = in.readString();
        {
            int size;
            size = in.readInt();
            Object mapValue;

            if(size < 0) {
                mapValue = null;
            } else {
                // Each map entry is a key string followed by a size-prefixed TimeStamp list, where
                // -1 gives a null list and each element carries its own marker.
                mapValue = new HashMap<String, List<TimeStamp>>();

                for(int i = 0; i < size; i++) {
                    String key = in.readString();
                    List<TimeStamp> value;
                    {
                        int value_size = in.readInt();
                        if(value_size < 0) {
                            value = null;
                        } else {
                            value = new ArrayList<TimeStamp>();

                            for(int j = 0; j < value_size; j++) {
                                TimeStamp f;
                                if(in.readInt() == -1) {
                                    f = null;
                                } else {
                                    f = readTimeStamp(in);
                                }

                                value.add(f);
                            }
                        }
                    }
                    ((Map<String, List<TimeStamp>>)mapValue).put(key, value);
                }
            }

            // The map is rebuilt as a HashMap whatever map type was written.
            center._openingHours = (Map<String, List<TimeStamp>>)mapValue;
        }

        center._id = in.readInt();
        center._latitude = in.readDouble();
        // The location is read by the platform, which resolves its class using this class's class
        // loader, matching the writeParcelable call in writeCenter.
        center._latLgn = in.readParcelable(Participant$$Parcelable.class.getClassLoader());
        // Group uses the same -1 null marker as the other optional references.
        center._group = in.readInt() == -1? null: readGroup(in);
        return center;
    }

    @SuppressWarnings("all")
    private Media readMedia(Parcel in) {
        // Reads the image array first and then panoramaId and id, matching writeMedia.
        Media media;
        media = new Media();
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new CarouselImage[size];

                for(int i = 0; i < size; i++) {
                    CarouselImage f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readCarouselImage(in);
                    }

                    ((CarouselImage[])listValue)[i] = f;
                }
            }

            media.images = (CarouselImage[])listValue;
        }

        media.panoramaId = in.readString();
        media.id = in.readString();
        return media;
    }

    @SuppressWarnings("all")
    private CarouselImage readCarouselImage(Parcel in) {
        CarouselImage carouselImage;
        carouselImage = new CarouselImage();
        // Only the URL is carried for a carousel image.
        InjectionUtil.setField(CarouselImage.class, carouselImage, "_url", in.readString());
        return carouselImage;
    }

    /**
     * Recursive: a TimeStamp's intervals are TimeStamps read by this same method, and recursion
     * stops at a null, empty or all-null interval list, so stack depth equals the nesting depth
     * written.
     */
    private TimeStamp readTimeStamp(Parcel in) {
        TimeStamp timeStamp;
        timeStamp = new TimeStamp();
        {
            int size;
            size = in.readInt();
            Object listValue;

            if(size < 0) {
                listValue = null;
            } else {
                listValue = new ArrayList<TimeStamp>();

                for(int i = 0; i < size; i++) {
                    TimeStamp f;
                    if(in.readInt() == -1) {
                        f = null;
                    } else {
                        f = readTimeStamp(in);
                    }

                    ((List<TimeStamp>)listValue).add(f);
                }
            }

            timeStamp._intervals = (List<TimeStamp>)listValue;
        }

        timeStamp._from = in.readString();
        // The date travels through serialization, between the from and to strings.
        timeStamp._date = (Calendar)in.readSerializable();
        timeStamp._to = in.readString();
        return timeStamp;
    }

    private Group readGroup(Parcel in) {
        Group group;
        group = new Group();
        // Name before id, matching writeGroup.
        group._name = in.readString();
        group._id = in.readInt();
        return group;
    }

    @SuppressWarnings("all")
    private void writeUser(User user, Parcel dest, int flags) {
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_city"));
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_email"));
        // Staff flag is encoded as 1 or 0 so readUser can compare against 1.
        dest.writeInt(InjectionUtil.getField(boolean.class, User.class, user, "is_staff")? 1: 0);
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_lastName"));
        // A null list is written as size -1 with nothing after it; otherwise the size is followed
        // by one marker and, if non-null, one element body per entry.
        if(InjectionUtil.getField(List.class, User.class, user, "_availableCountries") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, User.class, user, "_availableCountries").size());

            for(AvailableCountry f : (List<AvailableCountry>)InjectionUtil.getField(List.class, User.class, user, "_availableCountries")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeAvailableCountry(f, dest, flags);
                }
            }
        }

        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_countryCode"));
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_formattedPhoneNumberMobile"));
        if(InjectionUtil.getField(List.class, User.class, user, "_editableUserFields") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, User.class, user, "_editableUserFields").size());

            for(UserField f : (List<UserField>)InjectionUtil.getField(List.class, User.class, user, "_editableUserFields")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeUserField(f, dest, flags);
                }
            }
        }

        dest.writeSerializable(InjectionUtil.getField(Calendar.class, User.class, user, "_birthDate"));
        if(InjectionUtil.getField(List.class, User.class, user, "_preferredCenterIds") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, User.class, user, "_preferredCenterIds").size());

            for(Integer f : (List<Integer>)InjectionUtil.getField(List.class, User.class, user, "_preferredCenterIds")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                                    // The element follows its marker 1, giving the two-int layout
                                    // readUser expects for each non-null Integer.
                                    dest.writeInt(f);
                }
            }
        }

        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_zipCode"));
        if(InjectionUtil.getField(List.class, User.class, user, "_clipcards") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, User.class, user, "_clipcards").size());

            for(ClipCards f : (List<ClipCards>)InjectionUtil.getField(List.class, User.class, user, "_clipcards")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeClipCards(f, dest, flags);
                }
            }
        }

        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_address"));
        if(InjectionUtil.getField(List.class, User.class, user, "_subscriptions") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, User.class, user, "_subscriptions").size());

            for(Subscription f : (List<Subscription>)InjectionUtil.getField(List.class, User.class, user, "_subscriptions")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    // Each non-null subscription is expanded in place, including its nested clip
                    // cards and addons.
                    writeSubscription(f, dest, flags);
                }
            }
        }

        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_firstName"));
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_id"));
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_county"));
        dest.writeString(InjectionUtil.getField(String.class, User.class, user, "_phoneNumberMobile"));
        // Marker -1 alone for no home center; otherwise 1 followed by the full Center written by
        // writeCenter.
        if(InjectionUtil.getField(Center.class, User.class, user, "_homecenter") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeCenter(InjectionUtil.getField(Center.class, User.class, user, "_homecenter"), dest, flags);
        }
    }

    @SuppressWarnings("all")
    private void writeAvailableCountry(AvailableCountry availableCountry, Parcel dest, int flags) {
        // Name then country code, the order readAvailableCountry reads them.
        dest.writeString(InjectionUtil.getField(String.class, AvailableCountry.class, availableCountry, "_name"));
        dest.writeString(InjectionUtil.getField(String.class, AvailableCountry.class, availableCountry, "_countryCode"));
    }

    private void writeUserField(UserField userField, Parcel dest, int flags) {
        dest.writeString(userField._name);
        dest.writeString(userField._value);
        // Booleans go out as 1 or 0 for the readInt() == 1 checks in readUserField.
        dest.writeInt(userField._editable? 1: 0);
        dest.writeString(userField._key);
        dest.writeInt(userField._mandatory? 1: 0);
    }

    @SuppressWarnings("all")
    private void writeClipCards(ClipCards clipCards, Parcel dest, int flags) {
        // Valid-to date goes first through serialization, then name, initial and remaining counts.
        dest.writeSerializable(InjectionUtil.getField(Calendar.class, ClipCards.class, clipCards, "_validTo"));
        dest.writeString(InjectionUtil.getField(String.class, ClipCards.class, clipCards, "_name"));
        dest.writeInt(InjectionUtil.getField(int.class, ClipCards.class, clipCards, "_initial"));
        dest.writeInt(InjectionUtil.getField(int.class, ClipCards.class, clipCards, "_remaining"));
    }

    @SuppressWarnings("all")
    private void writeSubscription(Subscription subscription, Parcel dest, int flags) {
        // Subscription's clip card list comes before its scalar fields, using the same size and
        // marker layout as User's lists.
        if(InjectionUtil.getField(List.class, Subscription.class, subscription, "_clipcards") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, Subscription.class, subscription, "_clipcards").size());

            for(ClipCards f : (List<ClipCards>)InjectionUtil.getField(List.class, Subscription.class, subscription, "_clipcards")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeClipCards(f, dest, flags);
                }
            }
        }

        dest.writeSerializable(InjectionUtil.getField(Calendar.class, Subscription.class, subscription, "_expirationDate"));
        dest.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_name"));
        // Addons follow the name, each prefixed by a marker and written by writeSubscriptionAddon.
        if(InjectionUtil.getField(List.class, Subscription.class, subscription, "_addons") == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(InjectionUtil.getField(List.class, Subscription.class, subscription, "_addons").size());

            for(SubscriptionAddon f : (List<SubscriptionAddon>)InjectionUtil.getField(List.class, Subscription.class, subscription, "_addons")) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeSubscriptionAddon(f, dest, flags);
                }
            }
        }

        // Price is fetched as a primitive float by reflection and written without a marker.
        dest.writeFloat(InjectionUtil.getField(float.class, Subscription.class, subscription, "_price"));
        dest.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_formattedPrice"));
        dest.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_type"));
        dest.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_status"));
        dest.writeSerializable(InjectionUtil.getField(Calendar.class, Subscription.class, subscription, "_startDate"));
    }

    @SuppressWarnings("all")
    private void writeSubscriptionAddon(SubscriptionAddon subscriptionAddon, Parcel dest, int flags) {
        // Formatted price, name, then numeric price, matching readSubscriptionAddon.
        dest.writeString(InjectionUtil.getField(String.class, SubscriptionAddon.class, subscriptionAddon, "_priceFormatted"));
        dest.writeString(InjectionUtil.getField(String.class, SubscriptionAddon.class, subscriptionAddon, "_name"));
        dest.writeFloat(InjectionUtil.getField(float.class, SubscriptionAddon.class, subscriptionAddon, "_price"));
    }

    @SuppressWarnings("all")
    private void writeCenter(Center center, Parcel dest, int flags) {
        dest.writeDouble(center._longitude);
        // A null distance writes only -1; a value writes 1 and then the float, the two-step form
        // readCenter expects.
        if(center._distance == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
                    dest.writeFloat(center._distance);
        }

        dest.writeString(center._email);
        dest.writeString(center._city);
        dest.writeString(center._name);
        dest.writeString(center._countryCode);
        if(center._media == null) {
            dest.writeInt(-1);
        } else {
            // The array length is the prefix readCenter uses to size the rebuilt Media array.
            dest.writeInt(center._media.length);

            for(Media f : center._media) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeMedia(f, dest, flags);
                }
            }
        }

        dest.writeString(center._zipCode);
        dest.writeString(center._address);
        dest.writeString(center._shortName);
        dest.writeString(center._manager);
        dest.writeString(center._phone);
        if(center._openingHours == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(center._openingHours.size());

            // Entries are written in the map's own iteration order, each as key, list size or -1,
            // then marker and body per TimeStamp; the reader puts them into a HashMap, so that
            // order is not kept.
            for(Map.Entry<String, List<TimeStamp>> entry : center._openingHours.entrySet()) {
                dest.writeString(entry.getKey());
                if(entry.getValue() == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(entry.getValue().size());

                    for(TimeStamp f : entry.getValue()) {
                        if(f == null) {
                            dest.writeInt(-1);
                        } else {
                            dest.writeInt(1);
                            writeTimeStamp(f, dest, flags);
                        }
                    }
                }
            }
        }

        dest.writeInt(center._id);
        dest.writeDouble(center._latitude);
        // The location is delegated to its own Parcelable implementation via the platform.
        dest.writeParcelable(center._latLgn, flags);
        if(center._group == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            // Group is written only when present, after marker 1.
            writeGroup(center._group, dest, flags);
        }
    }

    @SuppressWarnings("all")
    private void writeMedia(Media media, Parcel dest, int flags) {
        // Image array length or -1, then each image behind its own marker, and finally panoramaId
        // and id.
        if(media.images == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(media.images.length);

            for(CarouselImage f : media.images) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeCarouselImage(f, dest, flags);
                }
            }
        }

        dest.writeString(media.panoramaId);
        dest.writeString(media.id);
    }

    @SuppressWarnings("all")
    private void writeCarouselImage(CarouselImage carouselImage, Parcel dest, int flags) {
        dest.writeString(InjectionUtil.getField(String.class, CarouselImage.class, carouselImage, "_url"));
    }

    private void writeTimeStamp(TimeStamp timeStamp, Parcel dest, int flags) {
        // Recursive, like readTimeStamp: nested intervals are written depth first before this
        // TimeStamp's from, date and to fields.
        if(timeStamp._intervals == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(timeStamp._intervals.size());

            for(TimeStamp f : timeStamp._intervals) {
                if(f == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeTimeStamp(f, dest, flags);
                }
            }
        }

        dest.writeString(timeStamp._from);
        dest.writeSerializable(timeStamp._date);
        dest.writeString(timeStamp._to);
    }

    private void writeGroup(Group group, Parcel dest, int flags) {
        // Name then id, matching readGroup.
        dest.writeString(group._name);
        dest.writeInt(group._id);
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that no file descriptors are carried in the flattened data.
        return 0;
    }

    @Override
    public Participant getParcel() {
        // Returns the Participant passed in or rebuilt from the Parcel.
        return participant;
    }

    /**
     * Platform hook: createFromParcel delegates to the Parcel constructor, and newArray allocates
     * an array of the requested size with every slot null.
     */
    private static final class Creator$$10 implements Creator<Participant$$Parcelable> {
        @Override
        @SuppressWarnings("all")
        public Participant$$Parcelable createFromParcel(Parcel in) {
            return new Participant$$Parcelable(in);
        }
        @Override
        public Participant$$Parcelable[] newArray(int size) {
            return new Participant$$Parcelable[size];
        }
    }
}
