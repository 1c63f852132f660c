/*
 * Flattens an ActivityClass and the objects it holds (its Color, its Activity, and its Center with
 * media, opening hours and group) into an Android Parcel, and rebuilds it from one. writeToParcel
 * and the write helpers emit fields in a fixed order, and the Parcel constructor and the read
 * helpers consume them in exactly that order, so both sides must change together. A nullable
 * object is prefixed with a -1 or 1 marker, and a collection with -1 for null or otherwise its
 * size. CREATOR lets Android unmarshal the wrapper, and getParcel hands back the wrapped
 * ActivityClass.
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

public class ActivityClass$$Parcelable implements Parcelable, ParcelWrapper<ActivityClass> {

	/**
	 * The wrapped entity: built fresh when reading from a Parcel, or the caller's own instance
	 * when wrapping for writing.
	 */
	private ActivityClass activityClass;

	/**
	 * Reads fields in the same sequence writeToParcel wrote them. A Parcel carries no field names,
	 * so swapping two reads of the same type would silently put values in the wrong fields rather
	 * than fail.
	 */
	public ActivityClass$$Parcelable(Parcel parcel) {
		activityClass = new ActivityClass();
		activityClass._openings = parcel.readInt();
		activityClass._bookableFrom = (Calendar)parcel.readSerializable();
		activityClass._onWaitingList = parcel.readInt();
		activityClass._capacity = parcel.readInt();
		activityClass._name = parcel.readString();
		activityClass._start = (Calendar)parcel.readSerializable();
		// A -1 marker means the color was null; any other value (the writer uses 1) means a
		// Color's fields follow.
		activityClass._color = parcel.readInt() == -1 ? null : readColor(parcel);
		activityClass._end = (Calendar)parcel.readSerializable();
		// The count doubles as a null flag. For example, -1 restores a null list, 0 restores an
		// empty ArrayList, and 2 is followed by two strings.
		int instructorsCount = parcel.readInt();
		ArrayList<String> _instructors;
		if (instructorsCount < 0) {
			_instructors = null;
		} else {
			_instructors = new ArrayList<String>();
			for (int instructorsIndex = 0; instructorsIndex < instructorsCount; ++instructorsIndex) {
				_instructors.add(parcel.readString());
			}
		}
		activityClass._instructors = _instructors;
		activityClass._bookings = parcel.readInt();
		activityClass._center = parcel.readInt() == -1 ? null : readCenter(parcel);
		activityClass._id = parcel.readString();
		activityClass._availabilityStatus = parcel.readString();
		activityClass._latestCancellationDate = (Calendar)parcel.readSerializable();
		activityClass._activity = parcel.readInt() == -1 ? null : readActivity(parcel);
		activityClass._bookableTo = (Calendar)parcel.readSerializable();
	}

	/**
	 * Keeps the caller's reference rather than copying, so writeToParcel serialises the field
	 * values as they are at write time.
	 */
	public ActivityClass$$Parcelable(dk.brarono.exerp.entities.ActivityClass wrapped) {
		activityClass = wrapped;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order defines the wire format the Parcel constructor reads. Calendar values go through
	 * Java serialization rather than a primitive encoding.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(activityClass._openings);
		parcel.writeSerializable(activityClass._bookableFrom);
		parcel.writeInt(activityClass._onWaitingList);
		parcel.writeInt(activityClass._capacity);
		parcel.writeString(activityClass._name);
		parcel.writeSerializable(activityClass._start);
		if (activityClass._color == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeColor(activityClass._color, parcel, flags);
		}
		parcel.writeSerializable(activityClass._end);
		// Instructor strings follow the count; null elements round-trip because Parcel.writeString
		// accepts null.
		if (activityClass._instructors == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(activityClass._instructors.size());
			for (String _instructors_item : activityClass._instructors) {
				parcel.writeString(_instructors_item);
			}
		}
		parcel.writeInt(activityClass._bookings);
		if (activityClass._center == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeCenter(activityClass._center, parcel, flags);
		}
		parcel.writeString(activityClass._id);
		parcel.writeString(activityClass._availabilityStatus);
		parcel.writeSerializable(activityClass._latestCancellationDate);
		if (activityClass._activity == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeActivity(activityClass._activity, parcel, flags);
		}
		parcel.writeSerializable(activityClass._bookableTo);
	}

	/**
	 * Reads the hex, name, id order that writeColor writes; the same helper serves both
	 * ActivityClass and Activity colors.
	 */
	private Color readColor(Parcel parcel) {
		Color color = new Color();
		color._hex = parcel.readString();
		color._name = parcel.readString();
		color._id = parcel.readInt();
		return color;
	}

	/**
	 * Mirrors writeCenter field by field. The media array, the opening-hours map and the nested
	 * objects each carry their own count or marker, so one misaligned read shifts every later
	 * field of the center and of the ActivityClass after it.
	 */
	private Center readCenter(Parcel parcel) {
		Center center = new Center();
		center._longitude = parcel.readDouble();
		// Despite the name, this is a presence flag: a negative value means a null distance, and
		// otherwise a single float follows.
		int _distance_count = parcel.readInt();
		Float _distance = null;
		if (_distance_count < 0) {
			_distance = null;
		} else {
			_distance = parcel.readFloat();
		}
		center._distance = _distance;
		center._email = parcel.readString();
		center._city = parcel.readString();
		center._name = parcel.readString();
		center._countryCode = parcel.readString();
		int _media_count = parcel.readInt();
		Media[] _media = null;
		if (_media_count < 0) {
			_media = null;
		} else {
			_media = new Media[_media_count];
			for (int _media_index = 0; _media_index < _media_count; ++_media_index) {
				// Each array slot has its own marker, so null entries inside a non-null array are
				// restored as null.
				_media[_media_index] = parcel.readInt() == -1 ? null : readMedia(parcel);
			}
		}
		center._media = _media;
		center._zipCode = parcel.readString();
		center._address = parcel.readString();
		center._shortName = parcel.readString();
		center._manager = parcel.readString();
		center._phone = parcel.readString();
		int _openingHours_count = parcel.readInt();
		// Always rebuilt as a HashMap, so any entry order the written map had is lost. Each entry
		// is a key string followed by a list with its own count and per-item markers.
		HashMap<String, List<TimeStamp>> _openingHours;
		if (_openingHours_count < 0) {
			_openingHours = null;
		} else {
			_openingHours = new HashMap<String, List<TimeStamp>>();
			for (int _openingHours_i = 0; _openingHours_i < _openingHours_count; ++_openingHours_i) {
				String openingHoursElem_key = parcel.readString();
				int hashMapValue_count = parcel.readInt();
				ArrayList<TimeStamp> hashMapValue;
				if (hashMapValue_count < 0){
					hashMapValue = null;
				} else {
					hashMapValue = new ArrayList<TimeStamp>();
					for (int hashMapValue_i = 0; hashMapValue_i < hashMapValue_count; ++hashMapValue_i) {
						hashMapValue.add(parcel.readInt() == -1 ? null : readTimeStamp(parcel));
					}
				}
				_openingHours.put(openingHoursElem_key, hashMapValue);
			}
		}
		center._openingHours = _openingHours;
		center._id = parcel.readInt();
		center._latitude = parcel.readDouble();
		// _latLgn is a Parcelable in its own right, written with its class name by
		// writeParcelable; this class's loader resolves that class when reading.
		center._latLgn = parcel.readParcelable(ActivityClass$$Parcelable.class.getClassLoader());
		center._group = parcel.readInt() == -1 ? null : readGroup(parcel);
		return center;
	}

	private Media readMedia(Parcel parcel) {
		Media media = new Media();
		int _images_count = parcel.readInt();
		CarouselImage[] _images = null;
		if (_images_count < 0) {
			_images = null;
		} else {
			_images = new CarouselImage[_images_count];
			for (int _images_index = 0; _images_index < _images_count; ++_images_index) {
				_images[_images_index] = parcel.readInt() == -1 ? null : readCarouselImage(parcel);
			}
		}
		media.images = _images;
		media.panoramaId = parcel.readString();
		media.id = parcel.readString();
		return media;
	}

	private CarouselImage readCarouselImage(Parcel parcel) {
		CarouselImage carouselImage = new CarouselImage();
		// _url is set reflectively by its name as a string, so renaming that field in
		// CarouselImage would fail only at runtime.
		InjectionUtil.setField(CarouselImage.class, carouselImage, "_url", parcel.readString());
		return carouselImage;
	}

	/**
	 * Recursive: each interval is itself a TimeStamp with its own intervals, read depth-first in
	 * the order writeTimeStamp wrote them.
	 */
	private TimeStamp readTimeStamp(Parcel parcel) {
		TimeStamp timeStamp = new TimeStamp();
		int _intervals_count = parcel.readInt();
		ArrayList<TimeStamp> _intervals;
		if (_intervals_count < 0){
			_intervals = null;
		} else {
			_intervals = new ArrayList<TimeStamp>();
			for (int _intervals_i = 0; _intervals_i < _intervals_count; ++_intervals_i) {
				_intervals.add(parcel.readInt() == -1 ? null : readTimeStamp(parcel));
			}
		}
		timeStamp._intervals = _intervals;
		timeStamp._from = parcel.readString();
		timeStamp._date = (Calendar)parcel.readSerializable();
		timeStamp._to = parcel.readString();
		return timeStamp;
	}

	private Group readGroup(Parcel parcel) {
		Group group = new Group();
		group._name = parcel.readString();
		group._id = parcel.readInt();
		return group;
	}

	/**
	 * Color and Group reuse the helpers used for the top-level color and the center's group, so
	 * those formats stay shared across all three places.
	 */
	private Activity readActivity(Parcel parcel) {
		Activity activity = new Activity();
		activity._name = parcel.readString();
		activity._color = parcel.readInt() == -1 ? null : readColor(parcel);
		activity._type = parcel.readString();
		activity._id = parcel.readInt();
		activity._description = parcel.readString();
		activity._group = parcel.readInt() == -1 ? null : readGroup(parcel);
		return activity;
	}

	private void writeColor(Color color, Parcel parcel, int flags) {
		parcel.writeString(color._hex);
		parcel.writeString(color._name);
		parcel.writeInt(color._id);
	}

	/**
	 * Written in the order readCenter expects. For _distance, the 1 marker precedes the float so
	 * the reader can tell null apart from 0.0.
	 */
	private void writeCenter(Center center, Parcel parcel, int flags) {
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
		if (center._media == null) {
			parcel.writeInt(-1);
		} else {
			// The array length serves as the count. For example, two media where the second is
			// null gives 2, then 1 and the first media's fields, then -1.
			parcel.writeInt(center._media.length);
			for (Media _media_item : center._media) {
				if (_media_item == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeMedia(_media_item, parcel, flags);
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
			// Entries follow the map's iteration order, each written as the key, then the value
			// count (or -1), then each item's marker and TimeStamp.
			parcel.writeInt(center._openingHours.size());
			for (Map.Entry<String, List<TimeStamp>> entry : center._openingHours.entrySet()) {
				parcel.writeString(entry.getKey());
				if (entry.getValue() == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(entry.getValue().size());
					for (TimeStamp entryValue_item : entry.getValue()) {
						if (entryValue_item == null) {
							parcel.writeInt(-1);
						} else {
							parcel.writeInt(1);
							writeTimeStamp(entryValue_item, parcel, flags);
						}
					}
				}
			}
		}
		parcel.writeInt(center._id);
		parcel.writeDouble(center._latitude);
		// writeParcelable records a null _latLgn itself, so no separate marker is written here.
		parcel.writeParcelable(center._latLgn, flags);
		if (center._group == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeGroup(center._group, parcel, flags);
		}
	}

	private void writeMedia(Media media, Parcel parcel, int flags) {
		if (media.images == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(media.images.length);
			for (CarouselImage _images_item : media.images) {
				if (_images_item == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeCarouselImage(_images_item, parcel, flags);
				}
			}
		}
		parcel.writeString(media.panoramaId);
		parcel.writeString(media.id);
	}

	/**
	 * Reads _url reflectively by name, mirroring readCarouselImage.
	 */
	private void writeCarouselImage(CarouselImage carouselImage, Parcel parcel, int flags) {
		parcel.writeString(InjectionUtil.getField(String.class, CarouselImage.class, carouselImage, "_url"));
	}

	/**
	 * Recurses into nested intervals before writing _from, _date and _to, so a timestamp's
	 * children precede its own fields in the parcel.
	 */
	private void writeTimeStamp(TimeStamp timeStamp, Parcel parcel, int flags) {
		if (timeStamp._intervals == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(timeStamp._intervals.size());
			for (TimeStamp _intervals_item : timeStamp._intervals) {
				if (_intervals_item == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeTimeStamp(_intervals_item, parcel, flags);
				}
			}
		}
		parcel.writeString(timeStamp._from);
		parcel.writeSerializable(timeStamp._date);
		parcel.writeString(timeStamp._to);
	}

	private void writeGroup(Group group, Parcel parcel, int flags) {
		parcel.writeString(group._name);
		parcel.writeInt(group._id);
	}

	private void writeActivity(Activity activity, Parcel parcel, int flags) {
		parcel.writeString(activity._name);
		if (activity._color == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeColor(activity._color, parcel, flags);
		}
		parcel.writeString(activity._type);
		parcel.writeInt(activity._id);
		parcel.writeString(activity._description);
		if (activity._group == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeGroup(activity._group, parcel, flags);
		}
	}

	/**
	 * Returns the wrapped instance itself; after the Parcel constructor, this is the rebuilt
	 * object.
	 */
	@Override
	public ActivityClass getParcel() {
		return activityClass;
	}

	/**
	 * Android finds this static field by name to unmarshal the wrapper, so it must stay public
	 * static final and be named CREATOR.
	 */
	public static final Parcelable.Creator<ActivityClass$$Parcelable> CREATOR = new Creator<ActivityClass$$Parcelable>() {
		@Override
		public ActivityClass$$Parcelable createFromParcel(Parcel parcel) {
			return new ActivityClass$$Parcelable(parcel);
		}

		// Used when unmarshalling arrays; each slot starts as null.
		@Override
		public ActivityClass$$Parcelable[] newArray(int size) {
			return new ActivityClass$$Parcelable[size];
		}
	};
}
