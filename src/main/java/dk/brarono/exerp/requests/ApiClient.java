/*
 * Routes the app's server calls through one lazily created instance. Each public method builds a
 * request object for the current domain, tags it with a RequestType and runs it asynchronously,
 * mostly with this instance as the callback. Answers come back through onSuccess and onError.
 * These map the numeric id back to the RequestType, drop cached reads that a successful write
 * makes stale, store responses of cacheable types, and pass results to all registered
 * ApiClientListeners. Many read methods check that cache first and then answer synchronously,
 * without sending a request. getBookings and createBooking report to a caller-supplied listener
 * instead.
 */
package dk.brarono.exerp.requests;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import dk.brarono.exerp.entities.ActivityClass;
import dk.brarono.exerp.entities.Booking;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.ServerError;
import dk.brarono.exerp.entities.UserField;
import dk.brarono.exerp.network.BaseRequest;
import dk.brarono.exerp.network.CacheManager;
import dk.brarono.exerp.network.RequestHandler;
import dk.brarono.exerp.network.Result;
import dk.brarono.exerp.utils.PreferenceHelper;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements OnRequestListener so that requests started with setOnRequestListener(this) report
 * back into the shared cache handling and listener fan-out below.
 */
public class ApiClient implements BaseRequest.OnRequestListener {

    /**
     * Assigned only in getInstance, so domain, cache, country codes and listeners all live in this
     * one object.
     */
    private static ApiClient _instance;

    /**
     * Only responses of these types are written to the cache in onSuccess; initialize fills the
     * set.
     */
    private Set<RequestType> _cacheableRequests = new HashSet<>();
    /**
     * Keyed by RequestType, so one stored response per type whatever parameters the request had;
     * that is why centers and colors also track which country their slot holds.
     */
    private final CacheManager _cacheManager = new CacheManager();
    /**
     * Receivers of the shared success and error callbacks; the notify loops walk a copy, so a
     * listener may add or remove itself while being called.
     */
    private List<ApiClientListener> _listeners = new ArrayList<>();

    /**
     * Passed into each request through getDomain; initialize falls back to a built-in default when
     * nothing is saved.
     */
    private String domain;
    private String maxScope; // Not currently used
    // The country whose centers and colors the single cache slot of each type holds.
    private String _centersCountryCode;
    private String _colorsCountryCode;

    /**
     * Runs from getInstance right after construction; PreferenceHelper must return non-null
     * strings, since isEmpty is called on them.
     */
    private void initialize() {
        _cacheableRequests.add(RequestType.GET_CONFIGURATION);
        _cacheableRequests.add(RequestType.GET_MESSAGES);
        _cacheableRequests.add(RequestType.GET_FAVORITE_SEARCHES);
        _cacheableRequests.add(RequestType.GET_SERVER_TIME);
        _cacheableRequests.add(RequestType.GET_BOOKINGS);
        _cacheableRequests.add(RequestType.GET_STAFF_BOOKINGS);
        _cacheableRequests.add(RequestType.GET_CENTERS_BY_COUNTRY);
        _cacheableRequests.add(RequestType.GET_COLORS_BY_COUNTRY);
        _cacheableRequests.add(RequestType.GET_ACTIVITIES_BY_COUNTRY);
        _cacheableRequests.add(RequestType.GET_USER);

        // Error bodies are declared as ServerError here, and the onError handlers below cast the
        // error object to that type.
        BaseRequest.setDefaultErrorClass(ServerError.class);

        String savedDomain = PreferenceHelper.getInstance().getDomain();
        // An empty saved domain is treated as none set, so the built-in default is used.
        if (savedDomain.isEmpty()) {
            this.domain = "energii";
        } else {
            this.domain = savedDomain;
        }

        // The saved scope is handed to URLUtils as a URL parameter at start-up, before later
        // requests build their URLs.
        String savedScope = PreferenceHelper.getInstance().getMaxScope();
        if (savedScope.isEmpty()) {
            URLUtils.addMaxScopeParameter("");
        } else {
            URLUtils.addMaxScopeParameter(savedScope);
        }

    }

    /**
     * Returns the field as is, null included.
     */
    public String getVisibleDomain() {
        return domain;
    }

    /**
     * String concatenation means this never returns null; a null domain yields the text "null".
     */
    public String getDomain() {
        return "" + domain;
    }

    /**
     * Affects requests built after the call; responses cached under the old domain stay until the
     * cache is cleared.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * A listener receives results of all requests that use the shared callback, not only the ones
     * it started; one added twice is called twice.
     */
    public synchronized void addApiClientListener(ApiClientListener listener) {
        _listeners.add(listener);
    }

    /**
     * Removes a single occurrence; an unknown listener leaves the list unchanged.
     */
    public synchronized void removeApiClientListener(ApiClientListener listener) {
        if (_listeners.contains(listener)) {
            _listeners.remove(listener);
        }
    }

    public void removeRequestFromCache(RequestType requestType) {
        if (_cacheManager.isInCache(requestType)) {
            _cacheManager.removeFromCache(requestType);
        }
    }

    /**
     * On a cache hit the listeners are called synchronously inside this call; on a miss the
     * request is sent and the answer arrives later through onSuccess, which stores it.
     */
    public void getConfiguration(Activity activity) {
        RequestType requestType = RequestType.GET_CONFIGURATION;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetConfigurationRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    public void getMessages(Activity activity) {
        RequestType requestType = RequestType.GET_MESSAGES;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetMessagesRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    /**
     * Not cached; on success onSuccess drops the cached message list, so the next getMessages call
     * asks the server again.
     */
    public void markMessageAsRead(Activity activity, String messageId) {
        RequestType requestType = RequestType.MARK_MESSAGE_AS_READ;

        new UpdateMessageAsReadRequest(getDomain(), messageId)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void deleteMessage(Activity activity, String messageId) {
        RequestType requestType = RequestType.DELETE_MESSAGE;

        new DeleteMessageRequest(getDomain(), messageId)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * Emptying the cache first means no response stored for the previous account is served after
     * this login.
     */
    public void userLogin(Activity activity, String username, String password) {
        // Clear all previously cached data
        _cacheManager.clear();

        RequestType requestType = RequestType.USER_LOGIN;

        new LoginRequest(getDomain(), username, password)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * Unlike the other cacheable reads, this does not check the cache and sends a request on each
     * call; onSuccess still stores the answer under GET_USER.
     */
    public void getUser(Activity activity) {
        RequestType requestType = RequestType.GET_USER;

        new GetUserRequest(getDomain())
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * Only the field's key and the new value are sent; a success clears cached user and
     * centers-by-country data in onSuccess.
     */
    public void updateUserField(Activity activity, UserField userField, String value) {
        RequestType requestType = RequestType.UPDATE_USER_FIELD;

        new UpdateUserFieldRequest(getDomain(), userField.getKey(), value)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void forgotCredentials(Activity activity, String username) {
        RequestType requestType = RequestType.FORGOT_CREDENTIALS;

        new ForgotPasswordRequest(getDomain(), username)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void registerDeviceForPush(Activity activity, String token) {
        RequestType requestType = RequestType.REGISTER_PUSH_NOTIFICATIONS;

        new RegisterDeviceForPushRequest(getDomain(), token)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void unregisterDeviceFromPush(Activity activity, String token) {
        RequestType requestType = RequestType.UNREGISTER_PUSH_NOTIFICATIONS;

        new UnregisterDeviceForPushRequest(getDomain(), token)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * Takes any Context; the answer reaches the shared listeners as GET_PICTURE and is not stored.
     */
    public void getMemberPicture(Context context, final String pictureKey) {
        RequestType requestType = RequestType.GET_PICTURE;

        new GetMemberPictureUrlRequest(getDomain(), pictureKey)
                .withContext(context)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * Tagged GET_ACTIVITIES_BY_COUNTRY, a cacheable type, so each answer replaces the stored one
     * whatever centers were asked for; the cache is not checked here.
     */
    public void getActivitiesByCenters(Activity activity, List<Center> centers) {
        RequestType requestType = RequestType.GET_ACTIVITIES_BY_COUNTRY;

        new GetActivitiesAtCenterRequest(getDomain(), centers)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void getActivityClassesBySearch(Activity activity, Search search) {
        RequestType requestType = RequestType.SEARCH_ACTIVITY_CLASSES;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetSearchResultsRequest(getDomain(), search)
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    public void getFavoriteSearches(Activity activity) {
        RequestType requestType = RequestType.GET_FAVORITE_SEARCHES;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetFavoriteSearchesRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    /**
     * On success onSuccess drops the cached favorites, so getFavoriteSearches fetches the list
     * again.
     */
    public void addSearchToFavorites(Activity activity, Search search) {
        RequestType requestType = RequestType.ADD_SEARCH_TO_FAVORITES;

        new CreateFavoriteSearchRequest(getDomain(), search)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void deleteSearchFromFavorites(Activity activity, Search search) {
        RequestType requestType = RequestType.REMOVE_SEARCH_FROM_FAVORITES;

        new DeleteFavoriteSearchRequest(getDomain(), search)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void getRecents(Context context) {
        RequestType requestType = RequestType.GET_RECENTS;

        new GetRecentMembersRequest(getDomain())
                .withContext(context)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void getMemberSearch(Context context, String searchQuery) {
        RequestType requestType = RequestType.GET_MEMBER_SEARCH;

        new SearchMembersRequest(getDomain(), searchQuery)
                .withContext(context)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void getServerTime(Activity activity) {
        RequestType requestType = RequestType.GET_SERVER_TIME;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetServerTimeRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    /**
     * Answered from cache only when the slot holds colors for the same country; TextUtils.equals
     * treats two nulls as equal.
     */
    public void getColorsByCountry(Activity activity, String country) {
        RequestType requestType = RequestType.GET_COLORS_BY_COUNTRY;

        if (isInCache(requestType) && TextUtils.equals(country, _colorsCountryCode)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            removeRequestFromCache(requestType); // the other country's, until this answer comes
            // Recorded before the answer arrives, so that once onSuccess fills the slot the code
            // names the country whose colors it holds.
            _colorsCountryCode = country;
            new GetCountryColorsRequest(getDomain(), country)
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    /**
     * Results go to the given listener, not to the registered ones; a cache hit is delivered at
     * once.
     */
    public void getBookings(final Activity activity, final ApiClientListener listener) {
        RequestType requestType = RequestType.GET_BOOKINGS;

        if (isInCache(requestType)) {
            listener.onSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            // The inline callback replaces this instance, so answers to this request do not pass
            // through ApiClient.onSuccess and its cache step.
            new GetBookingsRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(new BaseRequest.OnRequestListener() {
                        @Override
                        public void onProcessing() {

                        }

                        @Override
                        public void onError(int requestId, int statusCode) {
                            // The network layer's int id is turned back into the RequestType that
                            // runAsync was given.
                            RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestId);

                            listener.onError(requestType, statusCode, null);
                        }

                        @Override
                        public void onError(int requestId, int statusCode, Object error) {
                            RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestId);

                            // Any error body is cast to ServerError; the two-argument variant
                            // above passes null instead.
                            listener.onError(requestType, statusCode, (ServerError) error);
                        }

                        @Override
                        public void onSuccess(int id, Result result) {
                            RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(id);

                            listener.onSuccess(requestType, result.response);
                        }
                    })
                    .runAsync(requestType);
        }
    }

    public void getStaffBookings(Activity activity) {
        RequestType requestType = RequestType.GET_STAFF_BOOKINGS;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetStaffBookingsRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    public void getAvailableStaffBookings(Activity activity) {
        RequestType requestType = RequestType.GET_AVAILABLE_STAFF_BOOKINGS;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetAvailableStaffBookingsRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    /**
     * Not cached; the outcome, including ServerError details, goes only to the passed listener
     * through the inline callback.
     */
    public void createBooking(Activity activity, ActivityClass activityClass, final ApiClientListener listener) {
        RequestType requestType = RequestType.CREATE_BOOKING;

        new CreateBookingRequest(getDomain(), activityClass)
                .withContext(activity)
                .setOnRequestListener(new BaseRequest.OnRequestListener() {
                    @Override
                    public void onProcessing() {

                    }

                    @Override
                    public void onError(int requestId, int statusCode) {
                        RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestId);

                        listener.onError(requestType, statusCode, null);
                    }

                    @Override
                    public void onError(int requestId, int statusCode, Object error) {
                        RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestId);

                        listener.onError(requestType, statusCode, (ServerError) error);
                    }

                    @Override
                    public void onSuccess(int id, Result result) {
                        RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(id);

                        listener.onSuccess(requestType, result.response);
                    }
                })
                .runAsync(requestType);
    }

    /**
     * On success onSuccess drops cached bookings, so the next getBookings call asks the server.
     */
    public void deleteBooking(Activity activity, Booking booking) {
        RequestType requestType = RequestType.DELETE_BOOKING;

        new DeleteBookingRequest(getDomain(), booking)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void getCentersByCountry(Activity activity, String countryCode) {
        RequestType requestType = RequestType.GET_CENTERS_BY_COUNTRY;

        // Example: the slot holds centers for "DK". A call with "DK" answers from cache. A call
        // with "SE" empties the slot, records "SE" and fetches. A later favorites change clears
        // the slot but keeps "SE", so the next "SE" call fetches again.
        if (isInCache(requestType) && TextUtils.equals(countryCode, _centersCountryCode)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            removeRequestFromCache(requestType); // the other country's, until this answer comes
            _centersCountryCode = countryCode;
            new GetCentersInCountryRequest(getDomain(), countryCode)
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    public void getCenters(Activity activity) {
        RequestType requestType = RequestType.GET_CENTERS;

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetCentersRequest(getDomain())
                    .withContext(activity)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    /**
     * Success clears both the cached centers by country and the cached user in onSuccess.
     */
    public void addCenterToFavorites(Activity activity, Center center) {
        RequestType requestType = RequestType.ADD_CENTER_TO_FAVORITES;

        new CreatePreferredCenterRequest(getDomain(), center)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    public void removeCenterFromFavorites(Activity activity, Center center) {
        RequestType requestType = RequestType.REMOVE_CENTER_FROM_FAVORITES;

        new DeletePreferredCenterRequest(getDomain(), center)
                .withContext(activity)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * key must not be null, since key.equals is called on it.
     */
    public void getReferral(Context context, String key) {
        RequestType requestType = RequestType.GET_REFERRAL_INTRO;

        // "referral-facebook" maps to GET_REFERRAL_FACEBOOK; "referral-intro" and any other key
        // keep GET_REFERRAL_INTRO, while the key itself is still sent unchanged.
        if (key.equals("referral-intro")) {
            requestType = RequestType.GET_REFERRAL_INTRO;
        } else if (key.equals("referral-facebook")) {
            requestType = RequestType.GET_REFERRAL_FACEBOOK;
        }

        if (isInCache(requestType)) {
            notifyListenersOnSuccess(requestType, _cacheManager.getFromCache(requestType));
        } else {
            new GetReferralRequest(getDomain(), key)
                    .withContext(context)
                    .setOnRequestListener(this)
                    .runAsync(requestType);
        }
    }

    public void makeBookingForMember(Context context, String credentials, String classId) {

    }

    public void takeClass(Context context, String credentials) {

    }

    /**
     * Not cached; the answer reaches the shared listeners as GET_PARTICIPANTS.
     */
    public void getClassAttendants(Context context, String bookingId) {
        RequestType requestType = RequestType.GET_PARTICIPANTS;

        new GetParticipantsRequest(getDomain(), bookingId)
                .withContext(context)
                .setOnRequestListener(this)
                .runAsync(requestType);
    }

    /**
     * A hit is any value that ViewModelUtils.isNull rejects as null; a stored null counts as
     * missing, so that read is fetched again.
     */
    private boolean isInCache(RequestType requestType) {
        return !ViewModelUtils.isNull(_cacheManager.getFromCache(requestType));
    }

    /**
     * Iterates a snapshot, so listeners may register or unregister inside the callback without
     * disturbing the loop.
     */
    private void notifyListenersOnSuccess(RequestType requestType, Object response) {
        for (ApiClientListener listener : new ArrayList<>(_listeners)) {
            listener.onSuccess(requestType, response);
        }
    }

    /**
     * Error without a body: each listener gets null for the ServerError.
     */
    @Override
    public void onError(int requestIdentifier, int statusCode) {
        RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestIdentifier);

        for (ApiClientListener listener : new ArrayList<>(_listeners)) {
            listener.onError(requestType, statusCode, null);
        }
    }

    @Override
    public void onError(int requestIdentifier, int statusCode, Object object) {
        RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestIdentifier);

        for (ApiClientListener listener : new ArrayList<>(_listeners)) {
            listener.onError(requestType, statusCode, (ServerError) object);
        }
    }

    @Override
    public void onProcessing() {

    }

    /**
     * Order matters: stale reads are dropped first, then the answer is stored if cacheable, and
     * only then are listeners told.
     */
    @Override
    public void onSuccess(int requestIdentifier, Result result) {
        RequestType requestType = (RequestType) RequestHandler.getRequestIdentifierFromId(requestIdentifier);

        // Successful writes clear the cached reads they change; for example, DELETE_MESSAGE clears
        // GET_MESSAGES so the next getMessages refetches.
        switch (requestType) {
            case CREATE_BOOKING:
            case DELETE_BOOKING:
                _cacheManager.removeFromCache(RequestType.GET_BOOKINGS);
                break;
            case MARK_MESSAGE_AS_READ:
            case DELETE_MESSAGE:
                _cacheManager.removeFromCache(RequestType.GET_MESSAGES);
                break;
            case ADD_SEARCH_TO_FAVORITES:
            case REMOVE_SEARCH_FROM_FAVORITES:
                _cacheManager.removeFromCache(RequestType.GET_FAVORITE_SEARCHES);
                break;
            case UPDATE_USER_FIELD:
            case ADD_CENTER_TO_FAVORITES:
            case REMOVE_CENTER_FROM_FAVORITES:
                // _centersCountryCode is left set, so the next getCentersByCountry call for that
                // country finds the slot empty and fetches.
                _cacheManager.removeFromCache(RequestType.GET_CENTERS_BY_COUNTRY);
                _cacheManager.removeFromCache(RequestType.GET_USER);
                break;
        }

        // Storing before notifying means a listener that calls the matching read method inside its
        // callback is answered from cache.
        if (_cacheableRequests.contains(requestType)) {
            _cacheManager.putInCache(requestType, result.response);
        }

        notifyListenersOnSuccess(requestType, result.response);
    }

    /**
     * Like userLogin's clear, but domain, listeners and country codes stay; the country checks
     * still hold because the slots are empty.
     */
    public void clearCache() {
        _cacheManager.clear();
    }

    /**
     * Creates the instance and runs initialize on the first call; later calls return the same
     * object.
     */
    public static ApiClient getInstance() {
        if (_instance == null) {
            _instance = new ApiClient();
            _instance.initialize();
        }

        return _instance;
    }

    /**
     * Tags each request so the callback can be matched to it; onSuccess switches on it, and
     * getReferral picks between the two referral values by key.
     */
    public enum RequestType {
        GET_CONFIGURATION,
        GET_USER,
        USER_LOGIN,
        UPDATE_USER_FIELD,
        FORGOT_CREDENTIALS,
        REGISTER_PUSH_NOTIFICATIONS,
        UNREGISTER_PUSH_NOTIFICATIONS,
        GET_PICTURE,
        GET_MESSAGES,
        MARK_MESSAGE_AS_READ,
        DELETE_MESSAGE,
        GET_ACTIVITIES_BY_COUNTRY,
        SEARCH_ACTIVITY_CLASSES,
        GET_FAVORITE_SEARCHES,
        ADD_SEARCH_TO_FAVORITES,
        REMOVE_SEARCH_FROM_FAVORITES,
        GET_RECENTS,
        GET_MEMBER_SEARCH,
        GET_SERVER_TIME,
        GET_COLORS_BY_COUNTRY,
        GET_BOOKINGS,
        GET_STAFF_BOOKINGS,
        GET_AVAILABLE_STAFF_BOOKINGS,
        CREATE_BOOKING,
        DELETE_BOOKING,
        GET_CENTERS_BY_COUNTRY,
        GET_CENTERS,
        ADD_CENTER_TO_FAVORITES,
        REMOVE_CENTER_FROM_FAVORITES,
        GET_PARTICIPANTS,
        GET_REFERRAL_INTRO, GET_REFERRAL_FACEBOOK
    }

    /**
     * object is the parsed response, whose class depends on requestType; serverResponse is null
     * when the error came without a body.
     */
    public interface ApiClientListener {
        void onSuccess(RequestType requestType, Object object);

        void onError(RequestType requestType, int statusCode, ServerError serverResponse);
    }
}
