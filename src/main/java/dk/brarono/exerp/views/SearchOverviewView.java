/*
 * Shows the summary bar at the top of the search screen: one tappable row per search filter
 * (center, activities, days, time of day, color, instructor) plus a switch for hiding full
 * classes. Each row shows either the filter's configured name or the user's current selection.
 * setContent stores a listener and walks the booking-search feature's parameter list, and
 * displaySearchParameter unhides the matching row and fills its text, taking the default label
 * from ConfigurationManager through getCorrectParameterName. Taps on any row arrive in
 * onItemClicked, which maps the row id to a SearchItemType and hands it to the stored listener.
 * The two text colors are read once in init and shared by all rows.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import dk.brarono.exerp.R;
import dk.brarono.exerp.constants.SearchItemType;
import dk.brarono.exerp.entities.Configuration;
import dk.brarono.exerp.entities.Feature;
import dk.brarono.exerp.entities.Search;
import dk.brarono.exerp.entities.SearchParameters;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.StringUtils;
import dk.brarono.exerp.viewmodels.ViewModelUtils;

import java.util.List;

/**
 * View for handling search overview (the part in the top of screen without the list)
 */
public class SearchOverviewView extends BaseFrameLayout {

    // Listeners and data
    private OverviewItemListener _listener;

    /**
     * Interface for handling clicking on overview item
     */
    public interface OverviewItemListener {

        /**
         * Called with the type of the tapped row; onItemClicked never passes UNKNOWN.
         */
        void onItemClicked(SearchItemType type);
    }

    // Layouts

    @InjectView(R.id.activityLayout)
    protected FrameLayout activityLayout;

    @InjectView(R.id.colorLayout)
    protected FrameLayout colorLayout;

    @InjectView(R.id.centerLayout)
    protected FrameLayout centerLayout;

    @InjectView(R.id.daysLayout)
    protected FrameLayout daysLayout;

    @InjectView(R.id.timeLayout)
    protected FrameLayout timeLayout;

    @InjectView(R.id.instructorLayout)
    protected FrameLayout instructorLayout;

    // Text views

    @InjectView(R.id.centerText)
    protected TextView centerText;

    @InjectView(R.id.activityText)
    protected TextView activityText;

    @InjectView(R.id.timeText)
    protected TextView timeText;

    @InjectView(R.id.daysText)
    protected TextView daysText;

    @InjectView(R.id.colorText)
    protected TextView colorText;

    @InjectView(R.id.instructorText)
    protected TextView instructorText;

    @InjectView(R.id.hideFullClassesSwitch)
    public SwitchCompat hideFullClassesSwitch;

    // Colors

    private int _normal;

    /**
     * Color for rows that show a user selection; _normal is used when a row only shows its default
     * label.
     */
    private int _selected;

    public SearchOverviewView(Context context) {
        super(context);
        init();
    }

    public SearchOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both colors are resolved once at construction so displaySearchParameter can reuse them for
     * every row.
     */
    private void init() {
        _normal = getResources().getColor(R.color.segmented_control_text_color);
        _selected = getResources().getColor(R.color.brand_color_secondary);
    }

    /**
     * The listener is replaced on each call. Rows are filled only for the types in the feature's
     * list, and a null list leaves every row as it was. This method uses the injected fields, so
     * the views must already be bound.
     */
    public void setContent(OverviewItemListener listener, Feature bookingSearch, Search search) {
        _listener = listener;

        List<SearchParameters> searchParametersList = bookingSearch.getSearchParameters();
        if (searchParametersList != null) {
            for (SearchParameters parameter : searchParametersList) {
                displaySearchParameter(search, parameter);
            }
        }

    }

    /**
     * Example: a tap on daysLayout matches R.id.daysLayout, so DAYS is sent to the listener. Any
     * other id keeps UNKNOWN and is dropped, and so is every tap before setContent has set a
     * listener.
     */
    @OnClick({R.id.activityLayout, R.id.centerLayout, R.id.daysLayout, R.id.timeLayout, R.id.colorLayout, R.id.instructorLayout})
    protected void onItemClicked(View v) {
        SearchItemType type = SearchItemType.UNKNOWN;

        switch (v.getId()) {
            case R.id.timeLayout:
                type = SearchItemType.TIME;
                break;
            case R.id.daysLayout:
                type = SearchItemType.DAYS;
                break;
            case R.id.instructorLayout:
                type = SearchItemType.INSTRUCTOR;
                break;
            case R.id.centerLayout:
                type = SearchItemType.CENTER;
                break;
            case R.id.activityLayout:
                type = SearchItemType.ACTIVITY;
                break;
            case R.id.colorLayout:
                type = SearchItemType.COLOR;
                break;
        }

        if (_listener != null && type != SearchItemType.UNKNOWN) {
            _listener.onItemClicked(type);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Layout resource for this view, supplied to BaseFrameLayout through this override.
        return R.layout.search_filter;
    }

    /**
     * For use for getting name of parameter set in configuration
     * @param type type of a search parameter
     * @return name of the given parameter
     */
    public String getCorrectParameterName(String type) {
        // Returns the name of the first configured parameter whose type equals the given one,
        // skipping null entries. If none matches, it returns an empty string and the row's default
        // label becomes blank.
        ConfigurationManager configManager = ConfigurationManager.getInstance();

        Configuration config = configManager.getConfiguration();

        List<SearchParameters> parameters = config.getSearchParameters();

        for (SearchParameters parameter : parameters) {
            if (parameter == null) {
                continue;
            }

            if (parameter.getType().equals(type)) {
                return parameter.getName();
            }
        }
        return "";
    }

    /**
     * For displaying the given search parameter in search overview view
     * @param search search entity containing information to display
     * @param parameter parameter to display information of
     */
    public void displaySearchParameter(Search search, SearchParameters parameter) {

        // name is the fallback label shown whenever the search has nothing selected for this
        // parameter.
        String name = getCorrectParameterName(parameter.getType());

        // A type outside the six cases does nothing. Each case makes its row visible, then shows
        // either the configured name in _normal when the search holds no value, or a summary of
        // the selection in _selected.
        switch (parameter.getType()) {
            case "center":
                centerLayout.setVisibility(View.VISIBLE);

                if (ViewModelUtils.isNullOrEmpty(search.getCenters())) {
                    centerText.setText(name);
                    centerText.setTextColor(_normal);
                } else {
                    centerText.setText(StringUtils.getCenterNames(search.getCenters()));
                    centerText.setTextColor(_selected);
                }
                break;
            case "activities":
                activityLayout.setVisibility(View.VISIBLE);

                //noinspection ConstantConditions
                if (!ViewModelUtils.isNullOrEmpty(search.getActivities())
                        || !ViewModelUtils.isNullOrEmpty(search.getSelectedGroups())) {
                    // The activities row counts as selected when either activities or selected
                    // groups are non-empty, and its text then combines both.
                    activityText.setText("");
                    activityText.setText(StringUtils.getGroupsAndActivityNames(search.getSelectedGroups(), search.getActivities()));
                    activityText.setTextColor(_selected);
                } else {
                    activityText.setText(name);
                    activityText.setTextColor(_normal);
                }
                break;
            case "day":
                daysLayout.setVisibility(View.VISIBLE);

                if (ViewModelUtils.isNullOrEmpty(search.getDays())) {
                    daysText.setText(name);
                    daysText.setTextColor(_normal);
                } else {
                    daysText.setText(StringUtils.getDays(getContext(), search.getDays(), true));
                    daysText.setTextColor(_selected);
                }
                break;
            case "time_of_day":
                timeLayout.setVisibility(View.VISIBLE);
                // The time row tests the time stamp with isNull rather than isNullOrEmpty.
                if (ViewModelUtils.isNull(search.getTimeStamp())) {
                    timeText.setText(name);
                    timeText.setTextColor(_normal);
                } else {
                    timeText.setText(StringUtils.getTime(getContext(), search.getTimeStamp()));
                    timeText.setTextColor(_selected);
                }
                break;
            case "color":
                colorLayout.setVisibility(View.VISIBLE);

                if (ViewModelUtils.isNullOrEmpty(search.getColors())) {
                    colorText.setText(name);
                    colorText.setTextColor(_normal);
                } else {
                    colorText.setText(StringUtils.getColors(search.getColors()));
                    colorText.setTextColor(_selected);
                }
                break;
            case "instructor":
                instructorLayout.setVisibility(View.VISIBLE);
                // An empty instructor name falls back to the label just as null does, because
                // StringUtils.isNullOrEmpty checks both.
                if (StringUtils.isNullOrEmpty(search.getInstructorName())) {
                    instructorText.setText(name);
                    instructorText.setTextColor(_normal);
                } else {
                    instructorText.setText(search.getInstructorName() + "");
                    instructorText.setTextColor(_selected);

                }
                break;
        }
    }
}
