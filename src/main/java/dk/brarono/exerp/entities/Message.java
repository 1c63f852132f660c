/*
 * A Gson-mapped, Parceler-annotated message with id, title, text, read flag, raw type string and
 * sent time. getType converts the stored string into a MessageType on every call.
 */
package dk.brarono.exerp.entities;

import com.google.gson.annotations.SerializedName;

import dk.brarono.exerp.constants.MessageType;

import java.util.Calendar;

import org.parceler.Parcel;

@Parcel
public class Message {

    @SerializedName("id")
    String _id;

    @SerializedName("title")
    String _title;

    @SerializedName("text")
    String _text;

    @SerializedName("is_read")
    boolean _isRead;

    @SerializedName("type")
    String _type;

    @SerializedName("sent_time")
    Calendar _sentDate;

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    public String getText() {
        return _text;
    }

    public boolean isRead() {
        return _isRead;
    }

    public Calendar getSentDate() {
        return _sentDate;
    }

    /**
     * The raw string stays stored. What an unrecognised type string yields depends on
     * MessageType.convertTo.
     */
    public MessageType getType() {
        return MessageType.convertTo(_type);
    }
}
