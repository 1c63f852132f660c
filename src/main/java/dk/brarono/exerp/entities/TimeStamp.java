/*
 * Holds a from and to string pair, an optional date and a nested list of further TimeStamp values.
 * Gson fills it through the serialized names, and its Parceler wrapper carries it across Parcels.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TimeStamp {
    @SerializedName("intervals")
    List<TimeStamp> _intervals = new ArrayList<>();

    @SerializedName("date")
    Calendar _date;

    @SerializedName("to")
    String _to;

    @SerializedName("from")
    String _from;

    /**
     * A time stamp without both bounds marks a special case.
     */
    public boolean isSpecialCase() {
        // True only when both bounds are null; a stamp with just one bound set is not a special
        // case.
        return _to == null && _from == null;
    }

    public Calendar getDate()
    {
        return _date;
    }

    public String getTo() {
        return _to;
    }

    public String getFrom() {
        return _from;
    }

    public List<TimeStamp> getIntervals() {
        return _intervals;
    }


    public void setTo(String to) {
        _to = to;
    }

    public void setFrom(String from) {
        _from = from;
    }

    /**
     * Parameters come in the order to, then from, which is easy to swap by mistake at call sites.
     */
    public TimeStamp(String to, String from) {
        this();
        _to = to;
        _from = from;
    }

    public TimeStamp() {
    }


}
