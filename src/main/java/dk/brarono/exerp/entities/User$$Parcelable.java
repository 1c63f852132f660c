/*
 * Converts a User and everything it holds into an Android Parcel and back, so a User can be passed
 * through Android's parcel mechanism. writeToParcel pushes the fields through a chain of private
 * write helpers, one for each nested type, and the Parcel constructor rebuilds a fresh User
 * through matching read helpers that must consume values in exactly the same sequence. Private
 * fields are reached by name through InjectionUtil, while UserField, Center, Media, TimeStamp and
 * Group fields are read and assigned directly. Lists and arrays are written as a count, or -1 for
 * null, followed by one marker per element: -1 for a null element and 1 for a present one.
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

/**
 * Implements Android's Parcelable, so the platform can write and recreate it, and Parceler's
 * ParcelWrapper, whose getParcel hands back the User it carries.
 */
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User>
{

    /**
     * The User being carried; only the two constructors assign it, and it is not reassigned
     * afterwards.
     */
    private User wrappedUser;
    /**
     * Android recreates Parcelable objects through this static CREATOR; it hands each read to the
     * Parcel constructor, so all decoding lives there.
     */
    public final static Creator CREATOR = new Creator() {


        // Delegates to the constructor, which reads the whole User, nested objects included,
        // starting at the parcel's current position.
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(parcel);
        }

        // Allocates an array of the requested size for Android's typed array reads; its slots stay
        // null and no elements are created.
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size] ;
        }

    }
    ;

    // Reads the fields in the same order writeToParcel writes them.
    public User$$Parcelable(Parcel parcel) {
        // A new User is filled field by field; fields are set by their declared names, so each
        // string must match a field in User exactly.
        wrappedUser = new User();
        InjectionUtil.setField(User.class, wrappedUser, "_city", parcel.readString());
        InjectionUtil.setField(User.class, wrappedUser, "_email", parcel.readString());
        // Booleans are stored as ints: writeToParcel writes 1 for true and 0 for false, and any
        // value other than 1 reads back as false.
        int isStaff = parcel.readInt();
        InjectionUtil.setField(User.class, wrappedUser, "is_staff", isStaff == 1);
        InjectionUtil.setField(User.class, wrappedUser, "_lastName", parcel.readString());
        ArrayList<AvailableCountry> availableCountries;
        // A count of -1 restores a null list and 0 an empty list, so null and empty stay distinct.
        // Example: the list [A, null] arrives as 2, 1, A's name, A's country code, -1 and reads
        // back as a two-element list whose second entry is null.
        int availableCountriesSize = parcel.readInt();
        if (availableCountriesSize < 0) {
            availableCountries = null;
        } else {
            availableCountries = new ArrayList<>();
            for (int i = 0; i < availableCountriesSize; i ++) {
                AvailableCountry availableCountry;
                // Each element is preceded by a marker int; -1 means the element was null and
                // nothing more follows for it.
                if (parcel.readInt() == -1) {
                    availableCountry = null;
                } else {
                    availableCountry = readAvailableCountry(parcel);
                }
                availableCountries.add(availableCountry);
            }
        }
        InjectionUtil.setField(User.class, wrappedUser, "_availableCountries", availableCountries);
        InjectionUtil.setField(User.class, wrappedUser, "_countryCode", parcel.readString());
        InjectionUtil.setField(User.class, wrappedUser, "_formattedPhoneNumberMobile", parcel.readString());
        ArrayList<UserField> editableUserFields;
        int editableUserFieldsSize = parcel.readInt();
        if (editableUserFieldsSize < 0) {
            editableUserFields = null;
        } else {
            editableUserFields = new ArrayList<>();
            for (int i = 0; i < editableUserFieldsSize; i ++) {
                UserField userField;
                if (parcel.readInt() == -1) {
                    userField = null;
                } else {
                    userField = readUserField(parcel);
                }
                editableUserFields.add(userField);
            }
        }
        InjectionUtil.setField(User.class, wrappedUser, "_editableUserFields", editableUserFields);
        // The Calendar is stored as a Java serialized object, matching writeSerializable on the
        // write side.
        InjectionUtil.setField(User.class, wrappedUser, "_birthDate", (Calendar) parcel.readSerializable());
        ArrayList<Integer> preferredCenterIds;
        int preferredCenterIdsSize = parcel.readInt();
        if (preferredCenterIdsSize < 0) {
            preferredCenterIds = null;
        } else {
            preferredCenterIds = new ArrayList<>();
            for (int i = 0; i < preferredCenterIdsSize; i ++) {
                Integer centerId;
                // Integer elements use the same marker: -1 for null, otherwise 1 followed by the
                // value. Example: [5, null] is read from 2, 1, 5, -1. The test here is < 0 rather
                // than == -1, but for the values the writer produces both behave the same.
                if (parcel.readInt() < 0) {
                    centerId = null;
                } else {
                    centerId = parcel.readInt();
                }
                preferredCenterIds.add(centerId);
            }
        }
        InjectionUtil.setField(User.class, wrappedUser, "_preferredCenterIds", preferredCenterIds);
        InjectionUtil.setField(User.class, wrappedUser, "_zipCode", parcel.readString());
        ArrayList<ClipCards> clipCardsList;
        int clipCardsSize = parcel.readInt();
        if (clipCardsSize < 0) {
            clipCardsList = null;
        } else {
            clipCardsList = new ArrayList<>();
            for (int i = 0; i < clipCardsSize; i ++) {
                ClipCards clipCards;
                if (parcel.readInt() == -1) {
                    clipCards = null;
                } else {
                    clipCards = readClipCards(parcel);
                }
                clipCardsList.add(clipCards);
            }
        }
        InjectionUtil.setField(User.class, wrappedUser, "_clipcards", clipCardsList);
        InjectionUtil.setField(User.class, wrappedUser, "_address", parcel.readString());
        ArrayList<Subscription> subscriptions;
        int subscriptionsSize = parcel.readInt();
        if (subscriptionsSize < 0) {
            subscriptions = null;
        } else {
            subscriptions = new ArrayList<>();
            for (int i = 0; i < subscriptionsSize; i ++) {
                Subscription subscription;
                if (parcel.readInt() == -1) {
                    subscription = null;
                } else {
                    subscription = readSubscription(parcel);
                }
                subscriptions.add(subscription);
            }
        }
        InjectionUtil.setField(User.class, wrappedUser, "_subscriptions", subscriptions);
        InjectionUtil.setField(User.class, wrappedUser, "_firstName", parcel.readString());
        InjectionUtil.setField(User.class, wrappedUser, "_id", parcel.readString());
        InjectionUtil.setField(User.class, wrappedUser, "_county", parcel.readString());
        InjectionUtil.setField(User.class, wrappedUser, "_phoneNumberMobile", parcel.readString());
        Center homeCenter;
        // The home center is a single object, not a list: -1 means null, and 1 means a full Center
        // follows.
        if (parcel.readInt() == -1) {
            homeCenter = null;
        } else {
            homeCenter = readCenter(parcel);
        }
        InjectionUtil.setField(User.class, wrappedUser, "_homecenter", homeCenter);
    }

    /**
     * Wraps an existing User for writing; the instance is kept as given, so its fields are read
     * only when writeToParcel runs.
     */
    public User$$Parcelable(User user) {
        wrappedUser = user;
    }

    /**
     * Reads the two strings that writeAvailableCountry writes, name then country code.
     */
    private AvailableCountry readAvailableCountry(Parcel parcel) {
        AvailableCountry availablecountry;
        availablecountry = new AvailableCountry();
        InjectionUtil.setField(AvailableCountry.class, availablecountry, "_name", parcel.readString());
        InjectionUtil.setField(AvailableCountry.class, availablecountry, "_countryCode", parcel.readString());
        return availablecountry;
    }

    /**
     * UserField fields are assigned directly rather than by name. The two flags come back from 1/0
     * ints, in the order name, value, editable, key, mandatory.
     */
    private UserField readUserField(Parcel parcel) {
        UserField userField;
        userField = new UserField();
        userField._name = parcel.readString();
        userField._value = parcel.readString();
        int editable = parcel.readInt();
        userField._editable = editable == 1;
        userField._key = parcel.readString();
        int mandatory = parcel.readInt();
        userField._mandatory = mandatory == 1;
        return userField;
    }

    /**
     * Reads the validity date, the name, then the initial and remaining counts as plain ints,
     * mirroring writeClipCards. It serves both the user's own clip cards and those nested in a
     * subscription.
     */
    private ClipCards readClipCards(Parcel parcel) {
        ClipCards clipcards;
        clipcards = new ClipCards();
        InjectionUtil.setField(ClipCards.class, clipcards, "_validTo", (Calendar) parcel.readSerializable());
        InjectionUtil.setField(ClipCards.class, clipcards, "_name", parcel.readString());
        InjectionUtil.setField(ClipCards.class, clipcards, "_initial", parcel.readInt());
        InjectionUtil.setField(ClipCards.class, clipcards, "_remaining", parcel.readInt());
        return clipcards;
    }

    /**
     * Rebuilds one subscription from its own clip card list, expiration date, name, addon list,
     * float price, formatted price, type, status and start date, in the order writeSubscription
     * produced them. These clip cards are separate from the user-level list read in the
     * constructor.
     */
    private Subscription readSubscription(Parcel parcel) {
        ArrayList<ClipCards> clipCardsList;
        Subscription subscription;
        subscription = new Subscription();
        int clipCardsSize = parcel.readInt();
        if (clipCardsSize < 0) {
            clipCardsList = null;
        } else {
            clipCardsList = new ArrayList<>();
            for (int i = 0; i < clipCardsSize; i ++) {
                ClipCards clipCards;
                if (parcel.readInt() == -1) {
                    clipCards = null;
                } else {
                    clipCards = readClipCards(parcel);
                }
                clipCardsList.add(clipCards);
            }
        }
        InjectionUtil.setField(Subscription.class, subscription, "_clipcards", clipCardsList);
        InjectionUtil.setField(Subscription.class, subscription, "_expirationDate", (Calendar) parcel.readSerializable());
        InjectionUtil.setField(Subscription.class, subscription, "_name", parcel.readString());
        ArrayList<SubscriptionAddon> addons;
        int addonsSize = parcel.readInt();
        if (addonsSize < 0) {
            addons = null;
        } else {
            addons = new ArrayList<>();
            for (int i = 0; i < addonsSize; i ++) {
                SubscriptionAddon addon;
                if (parcel.readInt() == -1) {
                    addon = null;
                } else {
                    addon = readSubscriptionAddon(parcel);
                }
                addons.add(addon);
            }
        }
        InjectionUtil.setField(Subscription.class, subscription, "_addons", addons);
        InjectionUtil.setField(Subscription.class, subscription, "_price", parcel.readFloat());
        InjectionUtil.setField(Subscription.class, subscription, "_formattedPrice", parcel.readString());
        InjectionUtil.setField(Subscription.class, subscription, "_type", parcel.readString());
        InjectionUtil.setField(Subscription.class, subscription, "_status", parcel.readString());
        InjectionUtil.setField(Subscription.class, subscription, "_startDate", (Calendar) parcel.readSerializable());
        return subscription;
    }

    /**
     * Reads the formatted price, the name and the float price of one addon.
     */
    private SubscriptionAddon readSubscriptionAddon(Parcel parcel) {
        SubscriptionAddon subscriptionaddon;
        subscriptionaddon = new SubscriptionAddon();
        InjectionUtil.setField(SubscriptionAddon.class, subscriptionaddon, "_priceFormatted", parcel.readString());
        InjectionUtil.setField(SubscriptionAddon.class, subscriptionaddon, "_name", parcel.readString());
        InjectionUtil.setField(SubscriptionAddon.class, subscriptionaddon, "_price", parcel.readFloat());
        return subscriptionaddon;
    }

    /**
     * Rebuilds a Center with direct field assignments. The sequence must stay in step with
     * writeCenter, because a single missed or extra read shifts every value read after it.
     */
    private Center readCenter(Parcel parcel) {
        HashMap<String, List<TimeStamp>> openingHours;
        Float distance;
        Center center;
        center = new Center();
        center._longitude = parcel.readDouble();
        // Distance is optional: -1 means null, otherwise a 1 precedes the float value.
        int distancePresent = parcel.readInt();
        if (distancePresent < 0) {
            distance = null;
        } else {
            distance = parcel.readFloat();
        }
        center._distance = distance;
        center._email = parcel.readString();
        center._city = parcel.readString();
        center._name = parcel.readString();
        center._countryCode = parcel.readString();
        // Media is an array rather than a list, so it is sized from the count up front and filled
        // by index; a count of -1 leaves _media null.
        int mediaSize = parcel.readInt();
        Media[] mediaArray;
        if (mediaSize < 0) {
            mediaArray = null;
        } else {
            mediaArray = new Media[mediaSize];
            for (int i = 0; i < mediaSize; i ++) {
                Media media;
                if (parcel.readInt() == -1) {
                    media = null;
                } else {
                    media = readMedia(parcel);
                }
                mediaArray[i] = media;
            }
        }
        center._media = mediaArray;
        center._zipCode = parcel.readString();
        center._address = parcel.readString();
        center._shortName = parcel.readString();
        center._manager = parcel.readString();
        center._phone = parcel.readString();
        // Opening hours form a map. The count is the number of entries, and each entry is a key
        // string followed by its own counted TimeStamp list, which may itself be null. The rebuilt
        // map is always a new HashMap, whatever map type was written.
        int openingHoursSize = parcel.readInt();
        if (openingHoursSize < 0) {
            openingHours = null;
        } else {
            openingHours = new HashMap<>();
            for (int i = 0; i < openingHoursSize; i ++) {
                String key = parcel.readString();
                ArrayList<TimeStamp> timeStamps;
                int timeStampsSize = parcel.readInt();
                if (timeStampsSize < 0) {
                    timeStamps = null;
                } else {
                    timeStamps = new ArrayList<>();
                    for (int j = 0; j < timeStampsSize; j ++) {
                        TimeStamp timeStamp;
                        if (parcel.readInt() == -1) {
                            timeStamp = null;
                        } else {
                            timeStamp = readTimeStamp(parcel);
                        }
                        timeStamps.add(timeStamp);
                    }
                }
                openingHours.put(key, timeStamps);
            }
        }
        center._openingHours = openingHours;
        center._id = parcel.readInt();
        center._latitude = parcel.readDouble();
        // _latLgn is itself Parcelable and is read with this class's class loader, matching
        // writeParcelable in writeCenter.
        center._latLgn = parcel.readParcelable(User$$Parcelable.class.getClassLoader());
        Group group;
        // Group uses the single-object marker: -1 for null, otherwise 1 before its name and id.
        if (parcel.readInt() == -1) {
            group = null;
        } else {
            group = readGroup(parcel);
        }
        center._group = group;
        return center;
    }

    /**
     * Reads the counted CarouselImage array, then the panorama id and the id, as writeMedia wrote
     * them.
     */
    private Media readMedia(Parcel parcel) {
        Media media;
        CarouselImage[] images;
        media = new Media();
        int imagesSize = parcel.readInt();
        if (imagesSize < 0) {
            images = null;
        } else {
            images = new CarouselImage[imagesSize];
            for (int i = 0; i < imagesSize; i ++) {
                CarouselImage image;
                if (parcel.readInt() == -1) {
                    image = null;
                } else {
                    image = readCarouselImage(parcel);
                }
                images[i] = image;
            }
        }
        media.images = images;
        media.panoramaId = parcel.readString();
        media.id = parcel.readString();
        return media;
    }

    /**
     * A carousel image carries only its URL string.
     */
    private CarouselImage readCarouselImage(Parcel parcel) {
        CarouselImage carouselimage;
        carouselimage = new CarouselImage();
        InjectionUtil.setField(CarouselImage.class, carouselimage, "_url", parcel.readString());
        return carouselimage;
    }

    /**
     * TimeStamps nest: each may hold a counted list of further TimeStamps, read by calling this
     * method again, so the depth follows whatever writeTimeStamp recursed into. The list comes
     * first, then from, the date as a serialized Calendar, and to.
     */
    private TimeStamp readTimeStamp(Parcel parcel) {
        TimeStamp timestamp;
        timestamp = new TimeStamp();
        ArrayList<TimeStamp> intervals;
        int intervalsSize = parcel.readInt();
        if (intervalsSize < 0) {
            intervals = null;
        } else {
            intervals = new ArrayList<>();
            for (int i = 0; i < intervalsSize; i ++) {
                TimeStamp interval;
                if (parcel.readInt() == -1) {
                    interval = null;
                } else {
                    interval = readTimeStamp(parcel);
                }
                intervals.add(interval);
            }
        }
        timestamp._intervals = intervals;
        timestamp._from = parcel.readString();
        timestamp._date = (Calendar) parcel.readSerializable();
        timestamp._to = parcel.readString();
        return timestamp;
    }

    /**
     * Reads the name, then the int id, as writeGroup writes them.
     */
    private Group readGroup(Parcel parcel) {
        Group group;
        group = new Group();
        group._name = parcel.readString();
        group._id = parcel.readInt();
        return group;
    }

    /**
     * Returns 0, telling Android the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Writes the User's fields in a fixed sequence that the Parcel constructor reads back one for
     * one; any field added, removed or reordered here must change there at the same spot. Private
     * User fields are fetched by name, so the strings must match User's declarations. The flags
     * are passed down to the helpers but only reach writeParcelable for the center's _latLgn.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_city"));
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_email"));
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, User.class, wrappedUser, "is_staff") ? 1 : 0);
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_lastName"));
        // A null list writes only -1. Otherwise the size goes first, and each element gets a -1 or
        // 1 marker before its contents. The field is fetched again for the size and again for the
        // loop.
        if (InjectionUtil.getField(List.class, User.class, wrappedUser, "_availableCountries") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, User.class, wrappedUser, "_availableCountries").size());
            for (AvailableCountry availablecountry : (List<AvailableCountry>) InjectionUtil.getField(List.class, User.class, wrappedUser, "_availableCountries")) {
                if (availablecountry == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeAvailableCountry(availablecountry, parcel, flags);
                }
            }
        }
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_countryCode"));
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_formattedPhoneNumberMobile"));
        if (InjectionUtil.getField(List.class, User.class, wrappedUser, "_editableUserFields") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, User.class, wrappedUser, "_editableUserFields").size());
            for (UserField userfield : (List<UserField>) InjectionUtil.getField(List.class, User.class, wrappedUser, "_editableUserFields")) {
                if (userfield == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeUserField(userfield, parcel, flags);
                }
            }
        }
        // writeSerializable stores the Calendar as a serialized Java object, and readSerializable
        // in the constructor reverses it.
        parcel.writeSerializable(InjectionUtil.getField(Calendar.class, User.class, wrappedUser, "_birthDate"));
        if (InjectionUtil.getField(List.class, User.class, wrappedUser, "_preferredCenterIds") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, User.class, wrappedUser, "_preferredCenterIds").size());
            // Each boxed id gets a marker so that null entries survive. Example: [7, null] writes
            // 2, then 1 and 7, then -1.
            for (Integer centerId : (List<Integer>) InjectionUtil.getField(List.class, User.class, wrappedUser, "_preferredCenterIds")) {
                if (centerId == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(centerId);
                }
            }
        }
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_zipCode"));
        if (InjectionUtil.getField(List.class, User.class, wrappedUser, "_clipcards") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, User.class, wrappedUser, "_clipcards").size());
            for (ClipCards clipcards : (List<ClipCards>) InjectionUtil.getField(List.class, User.class, wrappedUser, "_clipcards")) {
                if (clipcards == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeClipCards(clipcards, parcel, flags);
                }
            }
        }
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_address"));
        if (InjectionUtil.getField(List.class, User.class, wrappedUser, "_subscriptions") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, User.class, wrappedUser, "_subscriptions").size());
            for (Subscription subscription : (List<Subscription>) InjectionUtil.getField(List.class, User.class, wrappedUser, "_subscriptions")) {
                if (subscription == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSubscription(subscription, parcel, flags);
                }
            }
        }
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_firstName"));
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_id"));
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_county"));
        parcel.writeString(InjectionUtil.getField(String.class, User.class, wrappedUser, "_phoneNumberMobile"));
        // The home center is written last, as a single marker and then, when present, the full
        // center through writeCenter.
        if (InjectionUtil.getField(Center.class, User.class, wrappedUser, "_homecenter") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCenter(InjectionUtil.getField(Center.class, User.class, wrappedUser, "_homecenter"), parcel, flags);
        }
    }

    /**
     * Writes the name, then the country code.
     */
    private void writeAvailableCountry(AvailableCountry availablecountry, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, AvailableCountry.class, availablecountry, "_name"));
        parcel.writeString(InjectionUtil.getField(String.class, AvailableCountry.class, availablecountry, "_countryCode"));
    }

    /**
     * Writes UserField straight from its fields; the booleans become 1 or 0.
     */
    private void writeUserField(UserField userfield, Parcel parcel, int flags) {
        parcel.writeString(userfield._name);
        parcel.writeString(userfield._value);
        parcel.writeInt(userfield._editable ? 1 : 0);
        parcel.writeString(userfield._key);
        parcel.writeInt(userfield._mandatory ? 1 : 0);
    }

    /**
     * The initial and remaining counts are fetched with Integer.TYPE and written as plain ints,
     * with no null marker.
     */
    private void writeClipCards(ClipCards clipcards, Parcel parcel, int flags) {
        parcel.writeSerializable(InjectionUtil.getField(Calendar.class, ClipCards.class, clipcards, "_validTo"));
        parcel.writeString(InjectionUtil.getField(String.class, ClipCards.class, clipcards, "_name"));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, ClipCards.class, clipcards, "_initial"));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, ClipCards.class, clipcards, "_remaining"));
    }

    /**
     * Writes the subscription's clip cards and addons as counted, marker-prefixed lists between
     * its other fields; the float price is written with no null marker.
     */
    private void writeSubscription(Subscription subscription, Parcel parcel, int flags) {
        if (InjectionUtil.getField(List.class, Subscription.class, subscription, "_clipcards") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, Subscription.class, subscription, "_clipcards").size());
            for (ClipCards clipcards : (List<ClipCards>) InjectionUtil.getField(List.class, Subscription.class, subscription, "_clipcards")) {
                if (clipcards == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeClipCards(clipcards, parcel, flags);
                }
            }
        }
        parcel.writeSerializable(InjectionUtil.getField(Calendar.class, Subscription.class, subscription, "_expirationDate"));
        parcel.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_name"));
        if (InjectionUtil.getField(List.class, Subscription.class, subscription, "_addons") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, Subscription.class, subscription, "_addons").size());
            for (SubscriptionAddon subscriptionaddon : (List<SubscriptionAddon>) InjectionUtil.getField(List.class, Subscription.class, subscription, "_addons")) {
                if (subscriptionaddon == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeSubscriptionAddon(subscriptionaddon, parcel, flags);
                }
            }
        }
        parcel.writeFloat(InjectionUtil.getField(Float.TYPE, Subscription.class, subscription, "_price"));
        parcel.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_formattedPrice"));
        parcel.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_type"));
        parcel.writeString(InjectionUtil.getField(String.class, Subscription.class, subscription, "_status"));
        parcel.writeSerializable(InjectionUtil.getField(Calendar.class, Subscription.class, subscription, "_startDate"));
    }

    /**
     * Writes the formatted price, the name, then the float price.
     */
    private void writeSubscriptionAddon(SubscriptionAddon subscriptionaddon, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, SubscriptionAddon.class, subscriptionaddon, "_priceFormatted"));
        parcel.writeString(InjectionUtil.getField(String.class, SubscriptionAddon.class, subscriptionaddon, "_name"));
        parcel.writeFloat(InjectionUtil.getField(Float.TYPE, SubscriptionAddon.class, subscriptionaddon, "_price"));
    }

    /**
     * Writes a center's coordinates, contact data, media, opening hours, id, _latLgn and group in
     * the order readCenter expects.
     */
    private void writeCenter(Center center, Parcel parcel, int flags) {
        parcel.writeDouble(center._longitude);
        // The nullable distance gets a presence marker, unlike longitude and latitude, which are
        // written with no marker.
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
        // Arrays use the same scheme as lists: the length, or -1 for null, then a marker for each
        // element.
        if (center._media == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(center._media.length);
            for (Media media : center._media) {
                if (media == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeMedia(media, parcel, flags);
                }
            }
        }
        parcel.writeString(center._zipCode);
        parcel.writeString(center._address);
        parcel.writeString(center._shortName);
        parcel.writeString(center._manager);
        parcel.writeString(center._phone);
        // For each map entry the key is written, then that entry's TimeStamp list as a count or -1
        // followed by marker-prefixed items. The entries come in whatever order entrySet yields,
        // and the reader does not depend on that order.
        if (center._openingHours == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(center._openingHours.size());
            for (Map.Entry<String, List<TimeStamp>> stringListEntry : center._openingHours.entrySet()) {
                parcel.writeString(stringListEntry.getKey());
                if (stringListEntry.getValue() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(stringListEntry.getValue().size());
                    for (TimeStamp timestamp : stringListEntry.getValue()) {
                        if (timestamp == null) {
                            parcel.writeInt(-1);
                        } else {
                            parcel.writeInt(1);
                            writeTimeStamp(timestamp, parcel, flags);
                        }
                    }
                }
            }
        }
        parcel.writeInt(center._id);
        parcel.writeDouble(center._latitude);
        // _latLgn is written with the platform's own Parcelable support and the caller's flags.
        parcel.writeParcelable(center._latLgn, flags);
        if (center._group == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGroup(center._group, parcel, flags);
        }
    }

    /**
     * Writes the images array, then the panorama id and the id.
     */
    private void writeMedia(Media media, Parcel parcel, int flags) {
        if (media.images == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(media.images.length);
            for (CarouselImage carouselimage : media.images) {
                if (carouselimage == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeCarouselImage(carouselimage, parcel, flags);
                }
            }
        }
        parcel.writeString(media.panoramaId);
        parcel.writeString(media.id);
    }

    /**
     * Writes only the URL.
     */
    private void writeCarouselImage(CarouselImage carouselimage, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, CarouselImage.class, carouselimage, "_url"));
    }

    /**
     * Writes the intervals first, recursing into each non-null one, then from, date and to; the
     * recursion goes as deep as the intervals are nested.
     */
    private void writeTimeStamp(TimeStamp timestamp, Parcel parcel, int flags) {
        if (timestamp._intervals == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(timestamp._intervals.size());
            for (TimeStamp interval : timestamp._intervals) {
                if (interval == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeTimeStamp(interval, parcel, flags);
                }
            }
        }
        parcel.writeString(timestamp._from);
        parcel.writeSerializable(timestamp._date);
        parcel.writeString(timestamp._to);
    }

    /**
     * Writes the name, then the id.
     */
    private void writeGroup(Group group, Parcel parcel, int flags) {
        parcel.writeString(group._name);
        parcel.writeInt(group._id);
    }

    /**
     * Returns the carried User itself, either as given to the wrapping constructor or as rebuilt
     * from a parcel.
     */
    public User getParcel() {
        return wrappedUser;
    }

}
