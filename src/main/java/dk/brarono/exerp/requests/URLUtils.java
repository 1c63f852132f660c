/*
 * Builds the request URLs for the API calls as strings. Every URL method starts from
 * authentication(baseUrl), which creates a URLBuilder and adds the stored max scope, then chains
 * addApiVersion (skipped only for the server time URL), a path passed to subdomain, optional query
 * parameters, and build. The static _maxScope is shared by all callers, so it must be set before
 * the URLs that should carry it are built. getSearchResultsUrl also reads shared state elsewhere:
 * the authenticated user and the configured all-day time stamp.
 */
package dk.brarono.exerp.requests;

import android.text.TextUtils;

import dk.brarono.exerp.authentication.AuthenticatedUser;
import dk.brarono.exerp.constants.TimeStampType;
import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Color;
import dk.brarono.exerp.entities.Group;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.TimeStamp;
import dk.brarono.exerp.network.URLBuilder;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

import java.util.ArrayList;
import java.util.List;

public class URLUtils {

    /**
     * Max scope added to every URL built after it is set; null or empty means none is added. Being
     * static, it is shared across all callers until replaced.
     */
    private static String _maxScope;

    /**
     * Replaces the stored value rather than adding to it; passing null or an empty string turns
     * the scope off for later URLs.
     */
    public static void addMaxScopeParameter(String maxScope) {
        _maxScope = maxScope;
    }

    public static String formatBaseUrl(String baseUrl) {
        return String.format(System.getProperty("exerp.api.url", "https://%s.fitnessplatform.example/mapi/"), baseUrl);
    }

    //<editor-fold desc="Authentication">

    private static URLBuilder authentication(String baseUrl) {
        URLBuilder builder = new URLBuilder(baseUrl);

        // TextUtils.isEmpty treats null and "" alike, so an unset scope adds nothing.
        if (!TextUtils.isEmpty(_maxScope)) {
            builder.addMaxScope(_maxScope);
        }

        return builder;
    }

    public static String getLoginUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("login")
                .addParameter("include", "user")
                .build();
    }

    //</editor-fold>

    public static String getCentersUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("centers")
                .build();
    }

    public static String getMessagesUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/messages")
                .build();
    }

    /**
     * Same path as the list URL plus the message id as one more segment, which is how a single
     * message is addressed when marking it read.
     */
    public static String getMessagesUrl(String baseUrl, String messageId) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/messages/" + messageId)
                .build();
    }

    public static String getBookingsUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/bookings")
                .build();
    }

    //<editor-fold desc="Favorits Search GET">
    public static String getFavoriteSearchesUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/favorite-searches")
                .build();
    }
    //</editor-fold>

    //<editor-fold desc="Favorits Search POST">
    public static String getCreateFavoriteSearchUrl(String baseUrl) {
        // Yields the same URL as getFavoriteSearchesUrl; the two differ only in how the caller
        // uses it.
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/favorite-searches")
                .build();
    }
    //</editor-fold>

    //<editor-fold desc="Favorits Search DELETE">
    public static String getDeleteFavoriteSearchUrl(String baseUrl, int id) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/favorite-searches/" + id)
                .build();
    }
    //</editor-fold>

    public static String getMemberSearchUrl(String baseUrl, String query) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("staff/members/search")
                .addParameter("query", query)
                .build();
    }

    public static String getUserUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/user")
                .build();
    }

    public static String getServerTimeURL(String baseUrl) {
        // Unlike every other URL here, this one gets no addApiVersion call.
        return authentication(baseUrl)
                .subdomain("system/date")
                .build();
    }

    /**
     * Appends an activity id to my/bookings, while getDeleteBookingRequestUrl appends a booking id
     * to the same path, so the kind of id passed decides which resource is meant.
     */
    public static String getCreateBookingRequestUrl(String baseUrl, String activityId) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/bookings/" + activityId)
                .build();
    }

    public static String getDeleteBookingRequestUrl(String baseUrl, String bookingId) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/bookings/" + bookingId)
                .build();
    }

    public static String getCountryColorsUrl(String baseUrl, String countryCode) {
        return authentication(baseUrl).addApiVersion().subdomain("countries/" + countryCode + "/colors").build();
    }

    public static String getConfigurationUrl(String baseUrl) {
        return authentication(baseUrl).addApiVersion().subdomain("app-configuration").build();
    }

    public static String getCentersInCountryUrl(String baseUrl, String countryCode) {
        return authentication(baseUrl).addApiVersion().subdomain("centers/byCountry/" + countryCode).build();
    }

    /**
     * Builds exactly the same URL as getDeletePreferredCenterUrl for the same centerId.
     */
    public static String getCreatePreferredCenterUrl(String baseUrl, int centerId) {
        return authentication(baseUrl).addApiVersion().subdomain("my/preferred-centers/" + String.valueOf(centerId)).build();
    }

    public static String getDeletePreferredCenterUrl(String baseUrl, int centerId) {
        return authentication(baseUrl).addApiVersion().subdomain("my/preferred-centers/" + String.valueOf(centerId)).build();
    }

    public static String getActivitiesAtCenterUrl(String baseUrl, List<Center> centers) {
        URLBuilder urlBuilder = authentication(baseUrl).addApiVersion();
        // An empty list selects the plain activities path with no center filter; a non-empty one
        // selects activities/possible. A null list throws here.
        if (centers.isEmpty()) {
            urlBuilder.subdomain("activities");
        } else {
            urlBuilder.subdomain("activities/possible");
        }
        // Adds center_id once per center, repeating the name: centers with ids 3 and 7 give two
        // center_id parameters, 3 then 7, in list order.
        for (Center center : centers) {
            urlBuilder.addParameter("center_id", String.valueOf(center.getId()));
        }
        return urlBuilder.build();
    }

    public static String getForgotPasswordUrl(String baseUrl) {
        return authentication(baseUrl).addApiVersion().subdomain("login/recover_password").build();
    }

    public static String getStaffBookingsUrl(String baseUrl) {
        return authentication(baseUrl).addApiVersion().subdomain("staff/bookings").build();
    }

    public static String getAvailableStaffBookingsUrl(String baseUrl) {
        return authentication(baseUrl).addApiVersion().subdomain("staff/bookings/available-for-trade").build();
    }

    public static String getParticipantsUrl(String baseUrl, String bookingId) {
        return authentication(baseUrl).addApiVersion().subdomain("staff/bookings/" + bookingId + "/participants").build();
    }

    public static String getSearchResultsUrl(String baseUrl, Search search) {
        // country_code comes from AuthenticatedUser.getUser(), so a user must be logged in before
        // this is called.
        URLBuilder builder = authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/class-search")
                .addParameter("country_code", AuthenticatedUser.getUser().getCountryCode());

        if (search.getCenters().size() > 0) {
            for (Center center : search.getCenters()) {
                builder.addParameter("center_id", center.getId() + "");
            }
        }

        //This is to avoid sending a both the group and the activity to the api call.
        List<Integer> activityGroupIds = new ArrayList<>();

        // Records each selected group id so the activity loop below can skip activities a selected
        // group already covers.
        for (Group group : search.getSelectedGroups()) {
            activityGroupIds.add(group.getId());
            builder.addParameter("activity_group_id", group.getId() + "");
        }

        // Example: group 5 selected, activity 12 in group 5 and activity 20 in group 8 give
        // activity_group_id=5 and activity_id=20 only. Each activity needs a group here, since
        // getGroup().getId() is read for every one.
        for (Activity activity : search.getActivities()) {
            if (!activityGroupIds.contains(activity.getGroup().getId())) {
                builder.addParameter("activity_id", activity.getId() + "");
            }
        }

        // Colors and days each repeat their parameter name once per value, in list order.
        for (Color color : search.getColors()) {
            builder.addParameter("color", color.getId() + "");
        }

        for (Integer day : search.getDays()) {
            builder.addParameter("day", day + "");
        }

        // A null or empty instructor name sends no instructor parameter.
        if (!StringUtils.isNullOrEmpty(search.getInstructorName())) {
            builder.addParameter("instructor", search.getInstructorName());
        }

        // The time range is sent only when it differs from the configured ALL_DAY stamp. A search
        // covering all day sends no time filter. Without a configured ALL_DAY stamp the range is sent.
        if (!ViewModelUtils.isNull(search.getTimeStamp())) {
            TimeStamp allDay = ConfigurationManager.getInstance().getTimeStampForType(TimeStampType.ALL_DAY);
            TimeStamp searchedTime = search.getTimeStamp();
            // allDay is checked for null first so the comparisons only run with a configured
            // stamp; both from and to must match for the range to be left out.
            if (allDay == null || !allDay.getFrom().equals(searchedTime.getFrom()) || !allDay.getTo().equals(searchedTime.getTo())) {
                builder.addParameter("time_from", search.getTimeStamp().getFrom());
                builder.addParameter("time_to", search.getTimeStamp().getTo());
            }

        }


        return builder.build();
    }

    /**
     * pictureRef is appended to the path as given.
     */
    public static String getUserProfileImageUrl(String baseUrl, String pictureRef) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/picture/" + pictureRef)
                .build();
    }

    public static String getRegisterDeviceForPushUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/devices/register")
                .build();
    }

    public static String getUnregisterDeviceFromPushUrl(String baseUrl) {
        return authentication(baseUrl)
                .addApiVersion()
                .subdomain("my/devices/deregister")
                .build();
    }

    public static String getRecentsUrl(String baseUrl) {
        return authentication(baseUrl).addApiVersion().subdomain("staff/members/recent").build();
    }

    public static String getReferralUrl(String baseUrl, String referralId) {
        return authentication(baseUrl).addApiVersion().subdomain("my/texts/" + referralId).build();
    }
}
