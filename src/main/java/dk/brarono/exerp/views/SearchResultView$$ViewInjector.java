/*
 * Binds SearchResultView's five container views by id: the filter layout and its background, the
 * embedded SearchOverviewView, the GenericListView and the button layout. No listeners are
 * attached, and reset nulls the same five fields.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class SearchResultView$$ViewInjector {
    /**
     * Each result is cast to the declared field type, so a layout where search_overview is not a
     * SearchOverviewView fails here with a cast error. A missing id is reported with the quoted
     * field name.
     */
    public static void inject(final ButterKnife.Finder finder, final SearchResultView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filter_layout, "field 'filter_layout'");
        target.filter_layout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.filter_background, "field 'filter_background'");
        target.filter_background = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.search_overview, "field 'search_overview'");
        target.search_overview = (SearchOverviewView) view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
        target.list_view = (GenericListView) view;
        view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
        target.buttonLayout = (FrameLayout) view;
    }

    public static void reset(SearchResultView target) {
        target.filter_layout = null;
        target.filter_background = null;
        target.search_overview = null;
        target.list_view = null;
        target.buttonLayout = null;
    }
}
