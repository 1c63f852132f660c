/*
 * Lets an Activity travel through an Android Parcel by writing and reading its fields by hand. The
 * Parcel constructor must read in exactly the order writeToParcel writes: name, color marker,
 * color, type, id, description, group marker, group. Each nullable nested object is preceded by an
 * int, -1 for null and 1 for present, with its own fields following only when present.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Activity$$Parcelable implements Parcelable, ParcelWrapper<Activity> {
  private Activity activity;

  public static final Parcelable.Creator<Activity$$Parcelable> CREATOR = new Parcelable.Creator<Activity$$Parcelable>() {

    @Override
    public Activity$$Parcelable createFromParcel(Parcel in) {
      return new Activity$$Parcelable(in);
    }

    @Override
    public Activity$$Parcelable[] newArray(int size) {
      return new Activity$$Parcelable[size];
    }
  };

  public Activity$$Parcelable(Parcel p) {
    activity = new Activity();
    activity._name = p.readString();
    // Any marker other than -1 is treated as present, so the value written for a present object
    // only needs to differ from -1.
    activity._color = p.readInt() == -1
      ? null
      : readColor(p);
    activity._type = p.readString();
    activity._id = p.readInt();
    activity._description = p.readString();
    activity._group = p.readInt() == -1
      ? null
      : readGroup(p);
  }

  public Activity$$Parcelable(Activity a) {
    activity = a;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(activity._name);
    if (activity._color == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeColor(activity._color, dest, flags);
    }
    dest.writeString(activity._type);
    dest.writeInt(activity._id);
    dest.writeString(activity._description);
    if (activity._group == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeGroup(activity._group, dest, flags);
    }
  }

  /**
   * This reads hex, name and id, the same order in which writeColor writes them.
   */
  private Color readColor(Parcel p) {
    Color color = new Color();
    color._hex = p.readString();
    color._name = p.readString();
    color._id = p.readInt();
    return color;
  }

  /**
   * This reads name and then id, mirroring writeGroup.
   */
  private Group readGroup(Parcel p) {
    Group group = new Group();
    group._name = p.readString();
    group._id = p.readInt();
    return group;
  }

  /**
   * The flags argument is accepted but not used, because every field is a plain string or int.
   */
  private void writeColor(Color c, Parcel dest, int flags) {
    dest.writeString(c._hex);
    dest.writeString(c._name);
    dest.writeInt(c._id);
  }

  private void writeGroup(Group g, Parcel dest, int flags) {
    dest.writeString(g._name);
    dest.writeInt(g._id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Activity getParcel() {
    return activity;
  }
}
