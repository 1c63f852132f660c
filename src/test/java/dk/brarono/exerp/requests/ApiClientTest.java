/*
 * Drives ApiClient through its listener callbacks against a local server and checks the parsed
 * replies: centre lists and their caching per country, login and booking, marking and deleting
 * messages, error statuses, waiting-list moves and class search filters. The shared listener files
 * each callback's payload under its request type, and on errors the status code too. `await`
 * clears that slot, fires the call and polls with `waitUntil` until a reply lands. `signIn` must
 * come before calls that need credentials, because it sets the Basic header on BaseRequest for all
 * later requests. The asserted names, ids and counts rely on the data the server is seeded with.
 */
package dk.brarono.exerp.requests;

import android.app.Activity;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.constants.BookingStatus;
import dk.brarono.exerp.constants.TimeStampType;
import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Configuration;
import dk.brarono.exerp.entities.LoginResponse;
import dk.brarono.exerp.entities.Message;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.network.BaseRequest;
import dk.brarono.exerp.requests.ApiClient.RequestType;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

/** ApiClient as the screens call it, against the stand-in server. */
public class ApiClientTest extends AppTestCase {
    /**
     * Last payload per request type, either the success object or the ServerError. HashMap keeps
     * null values, so `containsKey` still turns true when an error arrives with a null
     * ServerError, as in the no-connection case.
     */
    private final Map<RequestType, Object> replies = new HashMap<>();
    /**
     * Only onError fills this, so after a success a lookup gives null and the `(int)` unboxing in
     * the asserts would throw; read it only after a call that is expected to fail.
     */
    private final Map<RequestType, Integer> statuses = new HashMap<>();
    private final ApiClient.ApiClientListener listener = new ApiClient.ApiClientListener() {
        @Override public void onSuccess(RequestType type, Object object) {
            replies.put(type, object);
        }

        @Override public void onError(RequestType type, int statusCode, ServerError error) {
            statuses.put(type, statusCode);
            replies.put(type, error);
        }
    };
    private Activity activity;
    private ApiClient api;

    @Before
    public void listen() {
        // A Robolectric-built activity serves as the context passed to every ApiClient call.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = ApiClient.getInstance();
        // Calls that take no listener argument report their results through the listener
        // registered here.
        api.addApiClientListener(listener);
    }

    /**
     * Both slots are cleared before the call so a reply left over from an earlier request of the
     * same type is not taken for the new one. If an error arrives where a success type was
     * expected, the caller's assignment throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T> T await(RequestType type, Runnable call) throws Exception {
        replies.remove(type);
        statuses.remove(type);
        call.run();
        waitUntil(() -> replies.containsKey(type));
        return (T) replies.get(type);
    }

    /** Logs in as the login screen does: stored response, then the Basic header. */
    private void signIn(String name) throws Exception {
        // Logs out the previous user first so one test can switch users, as the waiting-list test
        // does with mette, bo and anna.
        if (AuthenticatedUser.isAuthenticated()) {
            AuthenticatedUser.logout();
            PreferenceHelper.getInstance(activity);
        }
        // The password is the name plus "123", so "anna" signs in with "anna123".
        LoginResponse reply = await(RequestType.USER_LOGIN, () -> api.userLogin(activity, name, name + "123"));
        AuthenticatedUser.setLoginResponse(reply);
        // The header is static on BaseRequest, so it applies to every request until the next
        // signIn replaces it.
        BaseRequest.setBasicAuthentication(AuthenticatedUser.getBasicAuthentication());
    }

    private List<ActivityClass> search(Search search) throws Exception {
        return await(RequestType.SEARCH_ACTIVITY_CLASSES, () -> api.getActivityClassesBySearch(activity, search));
    }

    private List<Booking> bookings() throws Exception {
        return await(RequestType.GET_BOOKINGS, () -> api.getBookings(activity, listener));
    }

    private List<Center> centres() throws Exception {
        return await(RequestType.GET_CENTERS_BY_COUNTRY, () -> api.getCentersByCountry(activity, "DK"));
    }

    /** The class of a timetable slot at a Danish centre (1-3), that many days from today. */
    private ActivityClass classOf(int centre, int slot, int inDays) throws Exception {
        Search search = new Search();
        // `centre` is 1-based: 2 gives subList(1, 2), the second Danish centre, "Energii
        // Norrebro".
        search.setCenters(centres().subList(centre - 1, centre));
        // Class ids are the slot number, a dash and the date as yyyyMMdd: slot 4 two days ahead
        // gives "4-" followed by that day's date.
        String id = slot + "-" + new SimpleDateFormat("yyyyMMdd").format(day(inDays).getTime());
        for (ActivityClass c : search(search)) {
            if (c.getId().equals(id)) return c;
        }
        // Fails the test when the search has no class with that id.
        throw new AssertionError("no class " + id);
    }

    /**
     * Today shifted by `inDays`, keeping the current time of day; only the date part is used by
     * callers.
     */
    private static Calendar day(int inDays) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, inDays);
        return day;
    }

    /**
     * First booking whose class has that name, or null, which the callers then dereference, so a
     * missing booking fails the test.
     */
    private static Booking booking(List<Booking> bookings, String className) {
        for (Booking b : bookings) {
            if (b.getActivityClass().getName().equals(className)) return b;
        }
        return null;
    }

    private static Message message(List<Message> messages, String id) {
        for (Message m : messages) {
            if (m.getId().equals(id)) return m;
        }
        return null;
    }

    @Test
    public void getsAListOfCentres() throws Exception {
        List<String> names = new ArrayList<>();
        for (Center c : centres()) names.add(c.getName());

        // The list must come back in this exact order.
        assertEquals(Arrays.asList("Energii Vesterbro", "Energii Norrebro", "Energii Aarhus C"), names);
        assertEquals("Copenhagen", centres().get(1).getGroup().getName());
    }

    @Test
    public void centresAndColoursComeForTheCountryAskedAndAreCachedForIt() throws Exception {
        assertEquals(3, centres().size());
        List<Center> norway = await(RequestType.GET_CENTERS_BY_COUNTRY, () -> api.getCentersByCountry(activity, "NO"));
        assertEquals(1, norway.size());
        assertEquals("Energii Oslo Sentrum", norway.get(0).getName());
        // assertSame shows that a second request for the same country hands back the very list
        // object from the first, not a fresh parse.
        assertSame(norway, await(RequestType.GET_CENTERS_BY_COUNTRY, () -> api.getCentersByCountry(activity, "NO")));

        List<?> danish = await(RequestType.GET_COLORS_BY_COUNTRY, () -> api.getColorsByCountry(activity, "DK"));
        List<?> norwegian = await(RequestType.GET_COLORS_BY_COUNTRY, () -> api.getColorsByCountry(activity, "NO"));
        // Four colours for DK against two for NO show the colours are kept per country, not as one
        // shared list.
        assertEquals(4, danish.size());
        assertEquals(2, norwegian.size());
    }

    @Test
    public void postsLoginAndBookingAndParsesTheReplies() throws Exception {
        signIn("anna");
        assertEquals("1001", AuthenticatedUser.getUser().getId());

        ActivityClass boxing = classOf(1, 4, 2);
        Booking booking = await(RequestType.CREATE_BOOKING, () -> api.createBooking(activity, boxing, listener));

        assertEquals(BookingStatus.BOOKED, booking.getStatus());
        // Position 0 means a seat, not a waiting-list place.
        assertEquals(0, booking.getWaitingListPosition());
        assertEquals(1, booking.getActivityClass().getParticipantBookings());
        // 17 is the local hour at which this Boxing class starts.
        assertEquals(17, booking.getActivityClass().getStartDate().get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void putMarksReadAndDeleteRemovesAndTheMessagesAreFetchedAnew() throws Exception {
        signIn("anna");
        List<Message> before = await(RequestType.GET_MESSAGES, () -> api.getMessages(activity));
        assertFalse(message(before, "m2").isRead());
        assertNotNull(message(before, "m4").getSentDate());

        // Both changes are awaited before the messages are fetched again, so the second list
        // reflects both.
        await(RequestType.MARK_MESSAGE_AS_READ, () -> api.markMessageAsRead(activity, "m2"));
        await(RequestType.DELETE_MESSAGE, () -> api.deleteMessage(activity, "m4"));
        List<Message> after = await(RequestType.GET_MESSAGES, () -> api.getMessages(activity));

        assertTrue(message(after, "m2").isRead());
        assertNull(message(after, "m4"));
    }

    @Test
    public void missingCredentialsARefusedBookingAndNoConnectionComeBackAsErrors() throws Exception {
        // Called before signIn in this test, so no credentials are expected and the server answers
        // 401.
        ServerError unauthorized = await(RequestType.GET_MESSAGES, () -> api.getMessages(activity));
        assertEquals(401, (int) statuses.get(RequestType.GET_MESSAGES));
        assertEquals("UNAUTHORIZED", unauthorized.getErrorCode());

        signIn("anna");
        ActivityClass yogaSmall = classOf(2, 3, 1);
        // Slot 3 at the second centre, tomorrow, is expected to be full with no waiting list, so
        // the server refuses the booking with 409.
        ServerError refused = await(RequestType.CREATE_BOOKING, () -> api.createBooking(activity, yogaSmall, listener));

        assertEquals(409, (int) statuses.get(RequestType.CREATE_BOOKING));
        assertEquals("CLASS_FULL", refused.getErrorCode());
        assertEquals("The class is fully booked", refused.getMessage());

        // With the server stopped the call fails without a ServerError: the reply is null and the
        // status is the client's NO_CONNECTION code.
        server.stop();
        assertNull(await(RequestType.GET_CENTERS, () -> api.getCenters(activity)));
        assertEquals(BaseRequest.ErrorCode.NO_CONNECTION.code, (int) statuses.get(RequestType.GET_CENTERS));
    }

    @Test
    public void waitingListMovesUpOnCancelAndTheDeadlineStopsLateCancels() throws Exception {
        signIn("mette");
        ActivityClass boxing = classOf(1, 4, 1);
        // Mette gets waiting-list position 2, so the class already has all seats taken and one
        // member waiting ahead of her.
        Booking waiting = await(RequestType.CREATE_BOOKING, () -> api.createBooking(activity, boxing, listener));
        assertEquals(2, waiting.getWaitingListPosition());

        signIn("bo");
        Booking seated = booking(bookings(), "Boxing Basics");
        // Bo holds a seat; cancelling it moves the first on the waiting list, anna, into the seat,
        // which is checked next.
        await(RequestType.DELETE_BOOKING, () -> api.deleteBooking(activity, seated));
        // A successful delete reports Boolean.TRUE rather than a parsed booking.
        assertEquals(Boolean.TRUE, replies.get(RequestType.DELETE_BOOKING));

        signIn("anna");
        List<Booking> annas = bookings();
        assertEquals(0, booking(annas, "Boxing Basics").getWaitingListPosition());

        // Anna's Core Express booking is past its cancellation deadline, so the cancel comes back
        // as a 409 error.
        ServerError late = await(RequestType.DELETE_BOOKING, () -> api.deleteBooking(activity, booking(annas, "Core Express")));
        assertEquals(409, (int) statuses.get(RequestType.DELETE_BOOKING));
        assertEquals("CANCELLATION_DEADLINE_PASSED", late.getErrorCode());
    }

    @Test
    public void classSearchFiltersByEveryParameter() throws Exception {
        signIn("anna");
        Configuration configuration = await(RequestType.GET_CONFIGURATION, () -> api.getConfiguration(activity));
        // The configuration has to be stored in ConfigurationManager before getTimeStampForType
        // can resolve EARLY_MORNING.
        ConfigurationManager.getInstance().setConfiguration(activity, configuration);
        List<dk.brarono.exerp.entities.Activity> activities =
                await(RequestType.GET_ACTIVITIES_BY_COUNTRY, () -> api.getActivitiesByCenters(activity, new ArrayList<Center>()));

        // Spinning and Boxing at Vesterbro, tomorrow, early morning: only tomorrow's 07:00 Spinning.
        Search morning = new Search();
        morning.setCenters(centres().subList(0, 1));
        // Indices 0 and 2 of the activity list are taken as Spinning and Boxing, following the
        // comment above.
        morning.setActivities(Arrays.asList(activities.get(0), activities.get(2)));
        // Calendar numbers Sunday 1 to Saturday 7; minus one gives Sunday 0, which is mapped to 7,
        // so the search days run Monday 1 to Sunday 7. For example, Sunday gives 1 - 1 = 0 and
        // becomes 7, while Wednesday gives 4 - 1 = 3.
        int weekday = day(1).get(Calendar.DAY_OF_WEEK) - 1;
        morning.setDays(new ArrayList<>(Collections.singletonList(weekday == 0 ? 7 : weekday)));
        morning.setTimeStamp(ConfigurationManager.getInstance().getTimeStampForType(TimeStampType.EARLY_MORNING));
        List<ActivityClass> found = search(morning);
        assertEquals(1, found.size());
        assertEquals("1-" + new SimpleDateFormat("yyyyMMdd").format(day(1).getTime()), found.get(0).getId());

        // Mette teaches Boxing, Spinning, Core Express and Pilates; of those only Pilates is Mind and Body.
        Search mette = new Search();
        // The group of activity 1 is used as the Mind and Body group.
        mette.setSelectedGroups(Collections.singletonList(activities.get(1).getGroup()));
        mette.setInstructorName("Mette");
        List<ActivityClass> pilates = search(mette);
        // Guards the loop below, which would pass vacuously on an empty result.
        assertFalse(pilates.isEmpty());
        for (ActivityClass c : pilates) {
            assertEquals("Pilates", c.getName());
            assertTrue(c.getInstructors().contains("Mette Kjaer"));
        }
    }
}
