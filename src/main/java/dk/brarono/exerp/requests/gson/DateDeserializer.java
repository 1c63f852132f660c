/*
 * Turns JSON date strings into Calendar values in the default time zone, choosing the pattern by
 * length: exactly ten characters means a date-only yyyy-MM-dd value, anything else a date-time
 * with a zone offset. A value that fails to parse yields null instead of an error.
 */
package dk.brarono.exerp.requests.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Calendar> {

    private SimpleDateFormat shortDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Z matches a numeric offset such as +0100 after the seconds.
     */
    private SimpleDateFormat longDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    @Override
    public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Calendar deserializedCalendar = null;
        try {
            String jsonString = json.getAsString();
            Calendar cal = Calendar.getInstance();

            Date date;
            // Length is the only test, so a ten-character string in another layout goes to the
            // short pattern and fails to parse.
            if (jsonString.length() == 10) {
                date = shortDate.parse(jsonString);
            } else {
                date = longDate.parse(jsonString);
            }

            cal.setTimeInMillis(date.getTime());

            deserializedCalendar = cal;
        } catch (ParseException ignored) {}

        // Stays null when parsing failed, so callers get a null Calendar for malformed dates.
        return deserializedCalendar;
    }
}
