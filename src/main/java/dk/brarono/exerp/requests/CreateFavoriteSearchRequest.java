/*
 * Saves a search as a favorite by posting JSON built from a Search. FavoriteSearch copies only the
 * criteria that are set, and turns center and activity objects into integer ids. Gson writes its
 * fields under the SerializedName keys. Any successful reply is reported as true without reading
 * the body.
 */
package dk.brarono.exerp.requests;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.squareup.okhttp.RequestBody;

import dk.brarono.exerp.entities.Activity;
import dk.brarono.exerp.entities.Center;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.TimeStamp;
import dk.brarono.exerp.network.ParserException;
import dk.brarono.exerp.network.PostRequest;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateFavoriteSearchRequest extends PostRequest<Boolean> {

    private FavoriteSearch _favoriteSearch;

    public CreateFavoriteSearchRequest(String domain, Search search) {
        super(URLUtils.getCreateFavoriteSearchUrl(domain));

        _favoriteSearch = new FavoriteSearch(search);
    }

    @Override
    protected Boolean parseHttpResponseBody(String response) throws ParserException {
        // The reply body is ignored.
        return true;
    }

    @NonNull
    @Override
    protected RequestBody getData() {
        // The local json holds the serialized FavoriteSearch text; this.json is the inherited
        // media type it is sent with.
        String json = RequestUtils.parse(_favoriteSearch);
        return RequestBody.create(this.json, json);
    }


    /**
     * Request body serialized when creating the favorite search
     */
    private class FavoriteSearch {

        @SerializedName("center_ids")
        private List<Integer> _centerIds;

        @SerializedName("activity_group_ids")
        private List<Integer> _activityGroupIds;

        @SerializedName("activity_ids")
        private List<Integer> _activityIds;

        @SerializedName("days")
        private List<Integer> _days;

        @SerializedName("time_interval")
        private SearchTime _searchTime;

        @SerializedName("instructor_name")
        private String _instructorName;

        /**
         * Null or empty criteria leave their field null; the rest are copied in the Search's
         * order.
         */
        public FavoriteSearch(Search search) {
            if (!ViewModelUtils.isNullOrEmpty(search.getCenters())) {
                _centerIds = new ArrayList<>();
                for (Center center : search.getCenters()) {
                    // Each center contributes its id as an Integer, so two chosen centers give a
                    // two-element list.
                    _centerIds.add(Integer.valueOf(center.getId()));
                }
            }

            if (!ViewModelUtils.isNullOrEmpty(search.getActivityGroupIds())) {
                // The Search's own list is stored by reference, so later changes to it before
                // serialization are sent too.
                _activityGroupIds = search.getActivityGroupIds();
            }

            if (!ViewModelUtils.isNullOrEmpty(search.getActivities())) {
                _activityIds = new ArrayList<>();
                for (Activity activity : search.getActivities()) {
                    _activityIds.add(Integer.valueOf(activity.getId()));
                }
            }

            if (!ViewModelUtils.isNullOrEmpty(search.getDays())) {
                _days = search.getDays();
            }

            if (!ViewModelUtils.isNull(search.getTimeStamp())) {
                _searchTime = new SearchTime(search.getTimeStamp());
            }

            // Only null is checked, so an empty instructor name is still sent.
            if (!ViewModelUtils.isNull(search.getInstructorName())) {
                _instructorName = search.getInstructorName();
            }
        }

        /**
         * Nested under time_interval; copies the TimeStamp's from and to strings unchanged.
         */
        private class SearchTime {
            @SerializedName("from")
            private String _from;

            @SerializedName("to")
            private String _to;

            public SearchTime(TimeStamp timeStamp) {
                _from = timeStamp.getFrom();
                _to = timeStamp.getTo();
            }
        }

    }
}
