/*
 * Wraps a Message for transport through an Android Parcel. writeToParcel stores the read flag as
 * an int, then the type, title, id and text strings, then the sent date as a Serializable. The
 * Parcel constructor reads them back in the same order into a new Message, so the two sequences
 * must stay aligned. CREATOR is the static entry Android uses to rebuild the wrapper.
 */
package dk.brarono.exerp.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import org.parceler.ParcelWrapper;

public class Message$$Parcelable
    implements Parcelable, ParcelWrapper<Message>
{

    @SuppressWarnings("CheckReturnValue")
    public final static Creator CREATOR = new Creator();
    private Message message;

    @SuppressWarnings("all")
    public Message$$Parcelable(Message wrappedMessage)
    {
        message = wrappedMessage;
    }

    @SuppressWarnings("all")
    public Message$$Parcelable(Parcel parcel)
    {
        message = new Message();
        // Only 1 reads as true; the writer emits 1 or 0.
        message._isRead = (parcel.readInt() == 1);
        message._type = parcel.readString();
        message._title = parcel.readString();
        message._id = parcel.readString();
        message._text = parcel.readString();
        // The Calendar is restored through Java serialization rather than as separate fields.
        message._sentDate = (Calendar)parcel.readSerializable();
    }

    @Override
    @SuppressWarnings("all")
    public int describeContents()
    {
        return 0;
    }

    @Override
    @SuppressWarnings("all")
    public Message getParcel()
    {
        return message;
    }

    @Override
    @SuppressWarnings("all")
    public void writeToParcel(Parcel parcel, int flags)
    {
        int isRead;
        // The boolean is encoded as 1 for true and 0 for false, which is what the reader's
        // equality check with 1 expects.
        if (message._isRead)
        {
            isRead = 1;
        } else
        {
            isRead = 0;
        }
        parcel.writeInt(isRead);
        parcel.writeString(message._type);
        parcel.writeString(message._title);
        parcel.writeString(message._id);
        parcel.writeString(message._text);
        parcel.writeSerializable(message._sentDate);
    }


    @SuppressWarnings("CheckReturnValue")
    private final static class Creator
        implements Parcelable.Creator<Message$$Parcelable>
    {


        @Override
        @SuppressWarnings("all")
        public Message$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Message$$Parcelable(parcel);
        }

        @Override
        @SuppressWarnings("all")
        public Message$$Parcelable[] newArray(int size)
        {
            return new Message$$Parcelable[size];
        }
    }
}
