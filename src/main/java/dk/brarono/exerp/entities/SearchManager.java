package dk.brarono.exerp.entities;

import dk.brarono.exerp.constants.TimeStampType;
import dk.brarono.exerp.utils.ConfigurationManager;

import java.util.Calendar;

/**
 * Manager class, which handels the current search parameters.
 */
public class SearchManager {

    /**
     * The current search, chosen by the user.
     */
    private Search _currentSearch;

    /**
     * Finds out, which filters are available, and sets the default search parameters.
     *
     * E.g. if DAY is available, today's week day (0 = Sunday) is used as the default day.
     */
    private void createWithDefaultValues() {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to
        // 6. For example, Wednesday (4) becomes 3.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        _currentSearch = new Search();

        // Each default is added only when the configuration lists that filter type. Otherwise the
        // search leaves it unset.
        if (ConfigurationManager.getInstance().isAvailable(SearchParameters.TYPE_DAY))
            _currentSearch.getDays().add(today);

        if (ConfigurationManager.getInstance().isAvailable(SearchParameters.TYPE_TIME))
            _currentSearch.setTimeStamp(
                    ConfigurationManager.getInstance().getTimeStampForType(TimeStampType.ALL_DAY));
    }

    public void setCurrentSearch(Search search) {
        _currentSearch = search;
    }

    public Search getCurrentSearch() {
        return _currentSearch;
    }

    private static SearchManager _instance = null;

    /**
     * Defaults are applied only once, when the instance is first created. After that, only
     * setCurrentSearch replaces the search.
     */
    public static SearchManager getInstance() {
        if (_instance == null) {
            _instance = new SearchManager();
            _instance.createWithDefaultValues();
        }
        return _instance;
    }
}
