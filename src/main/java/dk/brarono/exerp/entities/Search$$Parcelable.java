/*
 * Copies a Search and everything under it to an Android Parcel and back, so Parceler can pass a
 * Search between components. That includes its time stamp, colors, groups, activities, and centers
 * with their media and opening hours. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor reads them back in exactly that order, so a change on one side must be
 * mirrored on the other or every later field is misread. A nullable object is preceded by a marker
 * int, -1 for null and 1 for present. A collection is preceded by its size, or -1 if it is null,
 * and then each element carries its own marker. Private write and read helpers, one pair per
 * entity type, handle the nested objects, and the TimeStamp pair calls itself for nested
 * intervals.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class Search$$Parcelable
    implements Parcelable, ParcelWrapper<dk.brarono.exerp.entities.Search> {

  /**
   * The Search to be written, or the one rebuilt by the Parcel constructor; getParcel returns this
   * same reference.
   */
  private dk.brarono.exerp.entities.Search search$$0;

  /**
   * Keeps the given reference without copying, so fields are read only when writeToParcel runs and
   * any change made before then is what gets written.
   */
  public Search$$Parcelable(dk.brarono.exerp.entities.Search search$$2) {
    search$$0 = search$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // The order of fields from here down is the wire format: time stamp, colors, instructor name,
    // selected groups, changed flag, hide-full flag, activities, centers, activity group ids, id,
    // days.
    if (search$$0._timeStamp == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writedk_shape_exerp_entities_TimeStamp(search$$0._timeStamp, parcel$$0, flags);
    }
    if (search$$0._colors == null) {
      parcel$$0.writeInt(-1);
    } else {
      // Example: two colors where the second is null write 2, 1, hex, name, id, -1. A null list
      // writes only -1, while an empty list writes 0, so the reader can tell the two apart.
      parcel$$0.writeInt(search$$0._colors.size());
      for (dk.brarono.exerp.entities.Color color$$1 : search$$0._colors) {
        if (color$$1 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writedk_shape_exerp_entities_Color(color$$1, parcel$$0, flags);
        }
      }
    }
    // writeString accepts null by itself, so the instructor name needs no presence marker.
    parcel$$0.writeString(search$$0._instructorName);
    if (search$$0._selectedGroups == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(search$$0._selectedGroups.size());
      for (dk.brarono.exerp.entities.Group group$$1 : search$$0._selectedGroups) {
        if (group$$1 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writedk_shape_exerp_entities_Group(group$$1, parcel$$0, flags);
        }
      }
    }
    // _hasChanged is private in Search, so it is read by reflection using the field name; renaming
    // that field fails only at runtime. Booleans are sent as ints, 1 for true and 0 for false.
    parcel$$0.writeInt(InjectionUtil.getField(boolean.class, dk.brarono.exerp.entities.Search.class, search$$0, "_hasChanged").booleanValue() ? 1 : 0);
    parcel$$0.writeInt(search$$0._hideFullClasses ? 1 : 0);
    if (search$$0._activities == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(search$$0._activities.size());
      for (dk.brarono.exerp.entities.Activity activity$$1 : search$$0._activities) {
        if (activity$$1 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writedk_shape_exerp_entities_Activity(activity$$1, parcel$$0, flags);
        }
      }
    }
    if (search$$0._centers == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(search$$0._centers.size());
      for (dk.brarono.exerp.entities.Center center$$0 : search$$0._centers) {
        if (center$$0 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          writedk_shape_exerp_entities_Center(center$$0, parcel$$0, flags);
        }
      }
    }
    if (search$$0._activityGroupIds == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(search$$0._activityGroupIds.size());
      // Boxed integers also get a per-element marker, and the value is unboxed only in the branch
      // where it is non-null. Example: days [1, null, 5] write 3, 1, 1, -1, 1, 5.
      for (Integer integer$$4 : search$$0._activityGroupIds) {
        if (integer$$4 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          parcel$$0.writeInt(integer$$4);
        }
      }
    }
    // The id is a primitive int, so it is written directly with no marker.
    parcel$$0.writeInt(search$$0._id);
    if (search$$0._days == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(search$$0._days.size());
      for (Integer integer$$5 : search$$0._days) {
        if (integer$$5 == null) {
          parcel$$0.writeInt(-1);
        } else {
          parcel$$0.writeInt(1);
          parcel$$0.writeInt(integer$$5);
        }
      }
    }
  }

  /**
   * Writes the intervals list first, then from, date and to. Each present interval is written by
   * this same method, so the nesting in the parcel follows the nesting in the object.
   */
  private void writedk_shape_exerp_entities_TimeStamp(dk.brarono.exerp.entities.TimeStamp timeStamp$$2, Parcel parcel$$1, int flags) {
    if (timeStamp$$2._intervals == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(timeStamp$$2._intervals.size());
      for (dk.brarono.exerp.entities.TimeStamp timeStamp$$4 : timeStamp$$2._intervals) {
        if (timeStamp$$4 == null) {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          writedk_shape_exerp_entities_TimeStamp(timeStamp$$4, parcel$$1, flags);
        }
      }
    }
    parcel$$1.writeString(timeStamp$$2._from);
    // The date is written as a Java Serializable, and the reader casts it back to Calendar, so the
    // stored object must be a Calendar for the read to succeed.
    parcel$$1.writeSerializable(timeStamp$$2._date);
    parcel$$1.writeString(timeStamp$$2._to);
  }

  private void writedk_shape_exerp_entities_Color(dk.brarono.exerp.entities.Color color$$0, Parcel parcel$$2, int flags) {
    parcel$$2.writeString(color$$0._hex);
    parcel$$2.writeString(color$$0._name);
    parcel$$2.writeInt(color$$0._id);
  }

  private void writedk_shape_exerp_entities_Group(dk.brarono.exerp.entities.Group group$$0, Parcel parcel$$3, int flags) {
    parcel$$3.writeString(group$$0._name);
    parcel$$3.writeInt(group$$0._id);
  }

  /**
   * An Activity nests an optional Color and an optional Group, each behind its own -1/1 marker,
   * between its plain string and int fields.
   */
  private void writedk_shape_exerp_entities_Activity(dk.brarono.exerp.entities.Activity activity$$0, Parcel parcel$$4, int flags) {
    parcel$$4.writeString(activity$$0._name);
    if (activity$$0._color == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writedk_shape_exerp_entities_Color(activity$$0._color, parcel$$4, flags);
    }
    parcel$$4.writeString(activity$$0._type);
    parcel$$4.writeInt(activity$$0._id);
    parcel$$4.writeString(activity$$0._description);
    if (activity$$0._group == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writedk_shape_exerp_entities_Group(activity$$0._group, parcel$$4, flags);
    }
  }

  private void writedk_shape_exerp_entities_Center(dk.brarono.exerp.entities.Center center$$1, Parcel parcel$$5, int flags) {
    parcel$$5.writeDouble(center$$1._longitude);
    // Distance is a boxed Float, so a presence marker comes before the value.
    if (center$$1._distance == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      parcel$$5.writeFloat(center$$1._distance);
    }
    parcel$$5.writeString(center$$1._email);
    parcel$$5.writeString(center$$1._city);
    parcel$$5.writeString(center$$1._name);
    parcel$$5.writeString(center$$1._countryCode);
    if (center$$1._media == null) {
      parcel$$5.writeInt(-1);
    } else {
      // Media is an array, so its length is written; the reader uses that length to allocate an
      // array of the same size.
      parcel$$5.writeInt(center$$1._media.length);
      for (dk.brarono.exerp.entities.Media media$$0 : center$$1._media) {
        if (media$$0 == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(1);
          writedk_shape_exerp_entities_Media(media$$0, parcel$$5, flags);
        }
      }
    }
    parcel$$5.writeString(center$$1._zipCode);
    parcel$$5.writeString(center$$1._address);
    parcel$$5.writeString(center$$1._shortName);
    parcel$$5.writeString(center$$1._manager);
    parcel$$5.writeString(center$$1._phone);
    if (center$$1._openingHours == null) {
      parcel$$5.writeInt(-1);
    } else {
      // Opening hours are written as the entry count, then each entry's key string followed by its
      // time-stamp list in the same size-and-marker form. Entries go out in the map's iteration
      // order and are read back into a new HashMap.
      parcel$$5.writeInt(center$$1._openingHours.size());
      for (java.util.Map.Entry<java.lang.String, java.util.List<dk.brarono.exerp.entities.TimeStamp>> entry$$0 : center$$1._openingHours.entrySet()) {
        parcel$$5.writeString(entry$$0.getKey());
        if (entry$$0.getValue() == null) {
          parcel$$5.writeInt(-1);
        } else {
          parcel$$5.writeInt(entry$$0.getValue().size());
          for (dk.brarono.exerp.entities.TimeStamp timeStamp$$5 : entry$$0.getValue()) {
            if (timeStamp$$5 == null) {
              parcel$$5.writeInt(-1);
            } else {
              parcel$$5.writeInt(1);
              writedk_shape_exerp_entities_TimeStamp(timeStamp$$5, parcel$$5, flags);
            }
          }
        }
      }
    }
    // The id and latitude follow the opening hours here, and the reader consumes them at the same
    // point.
    parcel$$5.writeInt(center$$1._id);
    parcel$$5.writeDouble(center$$1._latitude);
    // writeParcelable records the coordinate object's class name along with its contents, so
    // readParcelable can recreate the right type.
    parcel$$5.writeParcelable(center$$1._latLgn, flags);
    if (center$$1._group == null) {
      parcel$$5.writeInt(-1);
    } else {
      parcel$$5.writeInt(1);
      writedk_shape_exerp_entities_Group(center$$1._group, parcel$$5, flags);
    }
  }

  /**
   * Writes the images array, with a length and per-element markers, before the two string ids.
   */
  private void writedk_shape_exerp_entities_Media(dk.brarono.exerp.entities.Media media$$1, Parcel parcel$$6, int flags) {
    if (media$$1.images == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(media$$1.images.length);
      for (dk.brarono.exerp.entities.CarouselImage carouselImage$$0 : media$$1.images) {
        if (carouselImage$$0 == null) {
          parcel$$6.writeInt(-1);
        } else {
          parcel$$6.writeInt(1);
          writedk_shape_exerp_entities_CarouselImage(carouselImage$$0, parcel$$6, flags);
        }
      }
    }
    parcel$$6.writeString(media$$1.panoramaId);
    parcel$$6.writeString(media$$1.id);
  }

  private void writedk_shape_exerp_entities_CarouselImage(dk.brarono.exerp.entities.CarouselImage carouselImage$$1, Parcel parcel$$7, int flags) {
    // _url is private in CarouselImage, so it is read by reflection using the field name.
    parcel$$7.writeString(InjectionUtil.getField(java.lang.String.class, dk.brarono.exerp.entities.CarouselImage.class, carouselImage$$1, "_url"));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public dk.brarono.exerp.entities.Search getParcel() {
    return search$$0;
  }

  /**
   * Android looks up this public static CREATOR field to rebuild the wrapper. createFromParcel
   * delegates to the Parcel constructor, and newArray only allocates.
   */
  public static final Creator$$6 CREATOR = new Creator$$6();

  private static final class Creator$$6 implements Parcelable.Creator<Search$$Parcelable> {
    @Override
    public Search$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new Search$$Parcelable(parcel$$8);
    }

    @Override
    public Search$$Parcelable[] newArray(int size) {
      return new Search$$Parcelable[size];
    }
  }

  /**
   * Reads fields in the order writeToParcel wrote them. It starts from new Search() and overwrites
   * every field that was written. A list field whose count was -1 becomes null here, replacing the
   * empty list Search starts with.
   */
  public Search$$Parcelable(Parcel parcel$$9) {
    dk.brarono.exerp.entities.Search search$$1 = new dk.brarono.exerp.entities.Search();
    if (parcel$$9.readInt() == -1) {
      search$$1._timeStamp = null;
    } else {
      search$$1._timeStamp = readdk_shape_exerp_entities_TimeStamp(parcel$$9);
    }
    int int$$6 = parcel$$9.readInt();
    java.util.ArrayList<dk.brarono.exerp.entities.Color> list$$2;
    // Any negative count means the list was null, and a count of 0 gives an empty ArrayList.
    if (int$$6 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<dk.brarono.exerp.entities.Color>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        dk.brarono.exerp.entities.Color color$$3;
        // Each element is preceded by its own marker, and a null element is added as a null entry
        // so positions are kept.
        if (parcel$$9.readInt() == -1) {
          color$$3 = null;
        } else {
          color$$3 = readdk_shape_exerp_entities_Color(parcel$$9);
        }
        list$$2.add(color$$3);
      }
    }
    search$$1._colors = list$$2;
    search$$1._instructorName = parcel$$9.readString();
    int int$$9 = parcel$$9.readInt();
    java.util.ArrayList<dk.brarono.exerp.entities.Group> list$$4;
    if (int$$9 < 0) {
      list$$4 = null;
    } else {
      list$$4 = new java.util.ArrayList<dk.brarono.exerp.entities.Group>();
      for (int int$$10 = 0; int$$10 < int$$9; int$$10++) {
        dk.brarono.exerp.entities.Group group$$3;
        if (parcel$$9.readInt() == -1) {
          group$$3 = null;
        } else {
          group$$3 = readdk_shape_exerp_entities_Group(parcel$$9);
        }
        list$$4.add(group$$3);
      }
    }
    search$$1._selectedGroups = list$$4;
    // Only the value 1 reads as true, and the writer emits only 1 or 0.
    boolean boolean$$2 = parcel$$9.readInt() == 1;
    // Restores the saved changed flag by reflection, replacing the true that Search sets when it
    // is constructed.
    InjectionUtil.setField(dk.brarono.exerp.entities.Search.class, search$$1, "_hasChanged", boolean$$2);
    boolean boolean$$3 = parcel$$9.readInt() == 1;
    search$$1._hideFullClasses = boolean$$3;
    int int$$12 = parcel$$9.readInt();
    java.util.ArrayList<dk.brarono.exerp.entities.Activity> list$$6;
    if (int$$12 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new java.util.ArrayList<dk.brarono.exerp.entities.Activity>();
      for (int int$$13 = 0; int$$13 < int$$12; int$$13++) {
        dk.brarono.exerp.entities.Activity activity$$3;
        if (parcel$$9.readInt() == -1) {
          activity$$3 = null;
        } else {
          activity$$3 = readdk_shape_exerp_entities_Activity(parcel$$9);
        }
        list$$6.add(activity$$3);
      }
    }
    search$$1._activities = list$$6;
    int int$$15 = parcel$$9.readInt();
    java.util.ArrayList<dk.brarono.exerp.entities.Center> list$$8;
    if (int$$15 < 0) {
      list$$8 = null;
    } else {
      list$$8 = new java.util.ArrayList<dk.brarono.exerp.entities.Center>();
      for (int int$$16 = 0; int$$16 < int$$15; int$$16++) {
        dk.brarono.exerp.entities.Center center$$3;
        if (parcel$$9.readInt() == -1) {
          center$$3 = null;
        } else {
          center$$3 = readdk_shape_exerp_entities_Center(parcel$$9);
        }
        list$$8.add(center$$3);
      }
    }
    search$$1._centers = list$$8;
    int int$$18 = parcel$$9.readInt();
    java.util.ArrayList<java.lang.Integer> list$$10;
    if (int$$18 < 0) {
      list$$10 = null;
    } else {
      list$$10 = new java.util.ArrayList<java.lang.Integer>();
      for (int int$$19 = 0; int$$19 < int$$18; int$$19++) {
        Integer integer$$1;
        // For boxed integers any negative marker means null; the writer emits -1 here, or 1 when a
        // value follows.
        if (parcel$$9.readInt() < 0) {
          integer$$1 = null;
        } else {
          integer$$1 = parcel$$9.readInt();
        }
        list$$10.add(integer$$1);
      }
    }
    search$$1._activityGroupIds = list$$10;
    int int$$21 = parcel$$9.readInt();
    search$$1._id = int$$21;
    int int$$22 = parcel$$9.readInt();
    java.util.ArrayList<java.lang.Integer> list$$12;
    if (int$$22 < 0) {
      list$$12 = null;
    } else {
      list$$12 = new java.util.ArrayList<java.lang.Integer>();
      for (int int$$23 = 0; int$$23 < int$$22; int$$23++) {
        Integer integer$$3;
        if (parcel$$9.readInt() < 0) {
          integer$$3 = null;
        } else {
          integer$$3 = parcel$$9.readInt();
        }
        list$$12.add(integer$$3);
      }
    }
    search$$1._days = list$$12;
    // The rebuilt Search becomes the wrapped instance only after every field has been read.
    search$$0 = search$$1;
  }

  /**
   * Mirrors the TimeStamp writer: first the intervals, calling itself for each present entry, then
   * from, date and to.
   */
  private dk.brarono.exerp.entities.TimeStamp readdk_shape_exerp_entities_TimeStamp(Parcel parcel$$10) {
    dk.brarono.exerp.entities.TimeStamp timeStamp$$3 = new dk.brarono.exerp.entities.TimeStamp();
    int int$$0 = parcel$$10.readInt();
    java.util.ArrayList<dk.brarono.exerp.entities.TimeStamp> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<dk.brarono.exerp.entities.TimeStamp>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        dk.brarono.exerp.entities.TimeStamp timeStamp$$1;
        if (parcel$$10.readInt() == -1) {
          timeStamp$$1 = null;
        } else {
          timeStamp$$1 = readdk_shape_exerp_entities_TimeStamp(parcel$$10);
        }
        list$$0.add(timeStamp$$1);
      }
    }
    timeStamp$$3._intervals = list$$0;
    timeStamp$$3._from = parcel$$10.readString();
    timeStamp$$3._date = (java.util.Calendar) parcel$$10.readSerializable();
    timeStamp$$3._to = parcel$$10.readString();
    return timeStamp$$3;
  }

  private dk.brarono.exerp.entities.Color readdk_shape_exerp_entities_Color(Parcel parcel$$11) {
    dk.brarono.exerp.entities.Color color$$2 = new dk.brarono.exerp.entities.Color();
    color$$2._hex = parcel$$11.readString();
    color$$2._name = parcel$$11.readString();
    color$$2._id = parcel$$11.readInt();
    return color$$2;
  }

  private dk.brarono.exerp.entities.Group readdk_shape_exerp_entities_Group(Parcel parcel$$12) {
    dk.brarono.exerp.entities.Group group$$2 = new dk.brarono.exerp.entities.Group();
    group$$2._name = parcel$$12.readString();
    group$$2._id = parcel$$12.readInt();
    return group$$2;
  }

  private dk.brarono.exerp.entities.Activity readdk_shape_exerp_entities_Activity(Parcel parcel$$13) {
    dk.brarono.exerp.entities.Activity activity$$2 = new dk.brarono.exerp.entities.Activity();
    activity$$2._name = parcel$$13.readString();
    if (parcel$$13.readInt() == -1) {
      activity$$2._color = null;
    } else {
      activity$$2._color = readdk_shape_exerp_entities_Color(parcel$$13);
    }
    activity$$2._type = parcel$$13.readString();
    int int$$2 = parcel$$13.readInt();
    activity$$2._id = int$$2;
    activity$$2._description = parcel$$13.readString();
    if (parcel$$13.readInt() == -1) {
      activity$$2._group = null;
    } else {
      activity$$2._group = readdk_shape_exerp_entities_Group(parcel$$13);
    }
    return activity$$2;
  }

  /**
   * Reads the Center fields in the writer's order. The distance marker is tested with < 0, which
   * catches the -1 the writer emits for a null distance.
   */
  private dk.brarono.exerp.entities.Center readdk_shape_exerp_entities_Center(Parcel parcel$$14) {
    dk.brarono.exerp.entities.Center center$$2 = new dk.brarono.exerp.entities.Center();
    double double$$3 = parcel$$14.readDouble();
    center$$2._longitude = double$$3;
    if (parcel$$14.readInt() < 0) {
      center$$2._distance = null;
    } else {
      center$$2._distance = parcel$$14.readFloat();
    }
    center$$2._email = parcel$$14.readString();
    center$$2._city = parcel$$14.readString();
    center$$2._name = parcel$$14.readString();
    center$$2._countryCode = parcel$$14.readString();
    int int$$3 = parcel$$14.readInt();
    dk.brarono.exerp.entities.Media[] array$$1;
    if (int$$3 < 0) {
      array$$1 = null;
    } else {
      // The array is sized from the written length, and null elements stay null at their index.
      array$$1 = new dk.brarono.exerp.entities.Media[int$$3];
      for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
        dk.brarono.exerp.entities.Media media$$3;
        if (parcel$$14.readInt() == -1) {
          media$$3 = null;
        } else {
          media$$3 = readdk_shape_exerp_entities_Media(parcel$$14);
        }
        array$$1[int$$4] = media$$3;
      }
    }
    center$$2._media = array$$1;
    center$$2._zipCode = parcel$$14.readString();
    center$$2._address = parcel$$14.readString();
    center$$2._shortName = parcel$$14.readString();
    center$$2._manager = parcel$$14.readString();
    center$$2._phone = parcel$$14.readString();
    int int$$6 = parcel$$14.readInt();
    java.util.HashMap<java.lang.String, java.util.List<dk.brarono.exerp.entities.TimeStamp>> map$$1;
    if (int$$6 < 0) {
      map$$1 = null;
    } else {
      map$$1 = new java.util.HashMap<java.lang.String, java.util.List<dk.brarono.exerp.entities.TimeStamp>>();
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        java.lang.String string$$0;
        // Each entry's key is read before its list, matching the writer, which emits the key and
        // then the list.
        string$$0 = parcel$$14.readString();
        java.util.ArrayList<dk.brarono.exerp.entities.TimeStamp> list$$2;
        int int$$8 = parcel$$14.readInt();
        if (int$$8 < 0) {
          list$$2 = null;
        } else {
          list$$2 = new java.util.ArrayList<dk.brarono.exerp.entities.TimeStamp>();
          for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
            dk.brarono.exerp.entities.TimeStamp timeStamp$$0;
            if (parcel$$14.readInt() == -1) {
              timeStamp$$0 = null;
            } else {
              timeStamp$$0 = readdk_shape_exerp_entities_TimeStamp(parcel$$14);
            }
            list$$2.add(timeStamp$$0);
          }
        }
        map$$1.put(string$$0, list$$2);
      }
    }
    center$$2._openingHours = map$$1;
    int int$$11 = parcel$$14.readInt();
    center$$2._id = int$$11;
    double double$$4 = parcel$$14.readDouble();
    center$$2._latitude = double$$4;
    dk.brarono.exerp.entities.Center center$$6 = center$$2;
    // Passes this class's class loader so readParcelable can resolve the coordinate class named by
    // writeParcelable.
    center$$6._latLgn = parcel$$14.readParcelable(Search$$Parcelable.class.getClassLoader());
    dk.brarono.exerp.entities.Center center$$4 = center$$2;
    if (parcel$$14.readInt() == -1) {
      center$$4._group = null;
    } else {
      center$$4._group = readdk_shape_exerp_entities_Group(parcel$$14);
    }
    return center$$2;
  }

  private dk.brarono.exerp.entities.Media readdk_shape_exerp_entities_Media(Parcel parcel$$15) {
    dk.brarono.exerp.entities.Media media$$2 = new dk.brarono.exerp.entities.Media();
    int int$$13 = parcel$$15.readInt();
    dk.brarono.exerp.entities.CarouselImage[] array$$3;
    if (int$$13 < 0) {
      array$$3 = null;
    } else {
      // The images array is rebuilt at the written length, with null slots where the marker was
      // -1.
      array$$3 = new dk.brarono.exerp.entities.CarouselImage[int$$13];
      for (int int$$14 = 0; int$$14 < int$$13; int$$14++) {
        dk.brarono.exerp.entities.CarouselImage carouselImage$$3;
        if (parcel$$15.readInt() == -1) {
          carouselImage$$3 = null;
        } else {
          carouselImage$$3 = readdk_shape_exerp_entities_CarouselImage(parcel$$15);
        }
        array$$3[int$$14] = carouselImage$$3;
      }
    }
    media$$2.images = array$$3;
    media$$2.panoramaId = parcel$$15.readString();
    media$$2.id = parcel$$15.readString();
    return media$$2;
  }

  private dk.brarono.exerp.entities.CarouselImage readdk_shape_exerp_entities_CarouselImage(Parcel parcel$$16) {
    dk.brarono.exerp.entities.CarouselImage carouselImage$$2 = new dk.brarono.exerp.entities.CarouselImage();
    // Sets the private _url by reflection, matching the writer's reflective read.
    InjectionUtil.setField(dk.brarono.exerp.entities.CarouselImage.class, carouselImage$$2, "_url", parcel$$16.readString());
    return carouselImage$$2;
  }
}
