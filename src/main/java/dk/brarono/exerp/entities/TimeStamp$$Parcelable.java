/*
 * Writes a TimeStamp and its nested list of TimeStamp intervals into a Parcel and reads it back,
 * setting the package-visible fields directly. Each TimeStamp is laid out as its intervals list,
 * then from, date and to. readTimeStamp and writeTimeStamp repeat that layout and call themselves
 * for each interval, so nesting of any depth is walked depth first. The outer constructor and
 * writeToParcel use the same layout for the top level.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.List;

import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper that writes a {@link TimeStamp}, including its nested intervals, to a {@link Parcel} and reads it back.
 */
public class TimeStamp$$Parcelable implements Parcelable, ParcelWrapper<TimeStamp> {
    private TimeStamp timeStamp;

    public TimeStamp$$Parcelable(Parcel source) {
        timeStamp = new TimeStamp();
        // A count of -1 marks a null intervals list. TimeStamp starts with an empty list, so a
        // null read here replaces that default with null.
        int _paramIntervalsSize = source.readInt();
        List<TimeStamp> _paramIntervals;
        if(_paramIntervalsSize < 0) {
            _paramIntervals = null;
        } else {
            _paramIntervals = new java.util.ArrayList<TimeStamp>();
            for(int _paramIntervalsIndex = 0; _paramIntervalsIndex < _paramIntervalsSize; ++_paramIntervalsIndex) {
                dk.brarono.exerp.entities.TimeStamp _paramIntervalsItem;
                // Each element has a marker: -1 means null, and any other value means a TimeStamp
                // follows. For example, one interval x with an empty list of its own is read as 1,
                // 1, 0, then x's from, date and to, then the outer from, date and to.
                boolean _paramIntervals_present = source.readInt() != -1;
                if(!_paramIntervals_present) {
                    _paramIntervalsItem = null;
                } else {
                    _paramIntervalsItem = this.readTimeStamp(source);
                }
                _paramIntervals.add(_paramIntervalsItem);
            }
        }
        // The fields are set directly because this class shares TimeStamp's package and those
        // fields are package-private.
        timeStamp._intervals = _paramIntervals;
        timeStamp._from = source.readString();
        timeStamp._date = (Calendar) source.readSerializable();
        timeStamp._to = source.readString();
    }

    public TimeStamp$$Parcelable(TimeStamp timeStamp) {
        super();
        this.timeStamp = timeStamp;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the reading side: size or -1, then a marker and nested fields for each element,
        // then from, date and to.
        if(timeStamp._intervals == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(timeStamp._intervals.size());
            for(TimeStamp _paramIntervals : timeStamp._intervals) {
                boolean _paramIntervals_present = _paramIntervals != null;
                dest.writeInt(_paramIntervals_present?1:-1);
                if(_paramIntervals_present) {
                    this.writeTimeStamp(_paramIntervals, dest, flags);
                }
            }
        }
        dest.writeString(timeStamp._from);
        dest.writeSerializable(timeStamp._date);
        dest.writeString(timeStamp._to);
    }

    /**
     * Recursive: the interval's own intervals are read by calling this method again, so the depth
     * is set only by what was written.
     */
    private TimeStamp readTimeStamp(Parcel source) {
        TimeStamp timeStamp = new TimeStamp();
        int _paramIntervalsSize = source.readInt();
        List<TimeStamp> _paramIntervals;
        if(_paramIntervalsSize < 0) {
            _paramIntervals = null;
        } else {
            _paramIntervals = new java.util.ArrayList<TimeStamp>();
            for(int _paramIntervalsIndex = 0; _paramIntervalsIndex < _paramIntervalsSize; ++_paramIntervalsIndex) {
                dk.brarono.exerp.entities.TimeStamp _paramIntervalsItem;
                boolean _paramIntervals_present = source.readInt() != -1;
                if(!_paramIntervals_present) {
                    _paramIntervalsItem = null;
                } else {
                    _paramIntervalsItem = this.readTimeStamp(source);
                }
                _paramIntervals.add(_paramIntervalsItem);
            }
        }
        timeStamp._intervals = _paramIntervals;
        timeStamp._from = source.readString();
        timeStamp._date = (Calendar) source.readSerializable();
        timeStamp._to = source.readString();
        return timeStamp;
    }

    /**
     * Matches readTimeStamp field for field. The caller writes the presence marker before calling.
     */
    private void writeTimeStamp(TimeStamp timeStamp, Parcel dest, int flags) {
        if(timeStamp._intervals == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(timeStamp._intervals.size());
            for(TimeStamp _paramIntervals : timeStamp._intervals) {
                boolean _paramIntervals_present = _paramIntervals != null;
                dest.writeInt(_paramIntervals_present?1:-1);
                if(_paramIntervals_present) {
                    this.writeTimeStamp(_paramIntervals, dest, flags);
                }
            }
        }
        dest.writeString(timeStamp._from);
        dest.writeSerializable(timeStamp._date);
        dest.writeString(timeStamp._to);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public TimeStamp getParcel() {
        return timeStamp;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the wrapper.
     */
    public static final TimeStampParcelCreator CREATOR = new TimeStampParcelCreator();
    private static final class TimeStampParcelCreator implements Parcelable.Creator<TimeStamp$$Parcelable> {

        @Override
        public TimeStamp$$Parcelable createFromParcel(Parcel source) {
            return new TimeStamp$$Parcelable(source);
        }

        @Override
        public TimeStamp$$Parcelable[] newArray(int size) {
            return new TimeStamp$$Parcelable[size];
        }
    }
}
