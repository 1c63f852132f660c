package dk.brarono.exerp.utils;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Center;

import java.util.Calendar;
import java.util.Date;

import static android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;

/**
 * Adds, finds and deletes bookings in the device calendar.
 */
@TargetApi(ICE_CREAM_SANDWICH)
public class CalendarHelper {
    // Define a projection that specifies which columns from the database
    // you will actually use after this query.
    public static final String[] INSTANCE_PROJECTION = new String[] {
            Instances.EVENT_ID,      // 0
            Instances.BEGIN,         // 1
            Instances.TITLE,         // 2
            Instances.DTSTART,       // 3
            Instances.DTEND          // 4
    };

    // The indices for the projection array above.
    private static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_TITLE_INDEX = 2;

    /**
     * Opens the device calendar's insert screen prefilled with the booking. The user confirms
     * there; this method writes nothing itself.
     */
    public static void addBookingToCalendar(Context context, ActivityClass booking) {
        Center center = booking.getCenter();

        Calendar startCalendar = booking.getStartDate();
        Calendar endCalendar = booking.getEndDate();

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCalendar.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.getTimeInMillis())
                .putExtra(Events.TITLE, booking.getName())
                .putExtra(Events.EVENT_LOCATION, center.getAddress())
                .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);

        try {
            // If no app handles the intent, or the calendar provider classes are absent, the
            // booking is silently not added.
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            // if no calendar present on device
        } catch (java.lang.NoClassDefFoundError ex) {

        }

    }

    /**
     * Takes a date and creates the correct calendar with the new date.
     *
     * @param date    the date to create a calendar from
     * @param hourStr the hour that the date represents
     * @return a calendar with the new date
     */
    private static Calendar parseDateWithHourString(Date date, String hourStr) {
        String[] time = hourStr.split(":");
        Calendar d = Calendar.getInstance();
        d.setTime(date);
        d.set(Calendar.HOUR, Integer.parseInt(time[0]));
        d.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        return d;
    }

    /**
     * An ID above zero counts as found. The search returns -1 when the query yields no rows.
     */
    public static boolean isEventInCalendar(Context context, ActivityClass event) {
        long calID = searchForEventInCalendar(event, context);
        return calID > 0;
    }

    /**
     * Looks for the class name (the title addBookingToCalendar gives the event) among calendar
     * instances overlapping the booking's start and end, and returns an event ID or -1.
     */
    public static long searchForEventInCalendar(ActivityClass booking, Context context) {
        Calendar startCalendar = booking.getStartDate();
        Calendar endCalendar = booking.getEndDate();

        long startMillis = startCalendar.getTimeInMillis();
        long endMillis = endCalendar.getTimeInMillis();

        long calID = -1;


        ContentResolver cr = context.getContentResolver();
        String selection = Events.TITLE + " = ?";

        String[] selectionArgs = new String[]{booking.getName()};

        // Construct the query with the desired date range.
        Uri.Builder builder = Instances.CONTENT_URI.buildUpon();
        // The Instances URI takes the range as two path segments in milliseconds, begin first and
        // then end.
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);


        Cursor eventCursor = cr.query(builder.build(),
                INSTANCE_PROJECTION,
                selection,
                selectionArgs,
                null);

        if (eventCursor != null) {
            while (eventCursor.moveToNext()) {
                calID = eventCursor.getLong(PROJECTION_ID_INDEX);
                String title = eventCursor.getString(PROJECTION_TITLE_INDEX);

                // Within the date range, a name comparison identifies the event.
                if (title.equalsIgnoreCase(booking.getName())) {
                    break;
                }
            }
            eventCursor.close();
        }

        return calID;
    }

    /**
     * True only when the provider reports at least one deleted row, so an unknown ID gives false.
     */
    public static boolean deleteEvent(Context context, long eventId) {

        Uri deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
        int rows = context.getContentResolver().delete(deleteUri, null, null);

        return rows > 0;
    }
}
