package dk.brarono.exerp.requests;

import dk.brarono.exerp.network.GetRequest;
import dk.brarono.exerp.network.ParserException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetServerTimeRequest extends GetRequest<Calendar>
{
    public GetServerTimeRequest(String subdomain)
    {
        super(URLUtils.getServerTimeURL(subdomain));
    }

    @Override
    protected Calendar parseHttpResponseBody(String result) throws ParserException
    {
        // The Z pattern reads a numeric offset such as +0100, so the parsed instant is right
        // whatever zone the device is in.
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";

        // The Calendar keeps the device's default zone; only its instant is taken from the server.
        Calendar calendar = Calendar.getInstance();

        Date date;
        try
        {
            date = new SimpleDateFormat(dateFormat).parse(result);
            calendar.setTimeInMillis(date.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            // The conversion lets callers handle the declared ParserException instead of
            // ParseException, and the parse error's message is carried over.
            throw new ParserException(e.getMessage());
        }

        return calendar;
    }
}
