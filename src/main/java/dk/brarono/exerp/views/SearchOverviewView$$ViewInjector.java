/*
 * Binds the search overview's views to SearchOverviewView and routes their taps. inject looks up
 * six clickable FrameLayouts, their six TextViews and the hide-full-classes switch in the given
 * source, and stores each in the matching target field. It attaches to every FrameLayout a
 * debouncing listener that forwards the tapped view to onItemClicked. reset clears the same
 * thirteen fields later, and inject has to run before the target touches any of them.
 */
package dk.brarono.exerp.views;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class SearchOverviewView$$ViewInjector {
    /**
     * Each findRequiredView call puts the quoted description in its error if the id is missing, so
     * a layout lacking one of these views fails here instead of later with a null field. The
     * shared view variable holds each layout just long enough for it to be stored as a field and
     * also given its click listener.
     */
    public static void inject(final ButterKnife.Finder finder, final SearchOverviewView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.centerLayout, "field 'centerLayout' and method 'onItemClicked'");
        target.centerLayout = (FrameLayout) view;
        // DebouncingOnClickListener drops clicks that follow one it has just delivered, so a quick
        // double tap reaches onItemClicked once. All six layouts share that one handler, which
        // tells them apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onItemClicked(p0);
                    }
                });
        // Text views are bound as plain fields and get no listener; only the six layouts react to
        // taps.
        target.centerText = (TextView) finder.findRequiredView(source, R.id.centerText, "field 'centerText'");
        view = finder.findRequiredView(source, R.id.activityLayout, "field 'activityLayout' and method 'onItemClicked'");
        target.activityLayout = (FrameLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onItemClicked(p0);
                    }
                });
        target.activityText = (TextView) finder.findRequiredView(source, R.id.activityText, "field 'activityText'");
        view = finder.findRequiredView(source, R.id.daysLayout, "field 'daysLayout' and method 'onItemClicked'");
        target.daysLayout = (FrameLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onItemClicked(p0);
                    }
                });
        target.daysText = (TextView) finder.findRequiredView(source, R.id.daysText, "field 'daysText'");
        view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onItemClicked'");
        target.timeLayout = (FrameLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onItemClicked(p0);
                    }
                });
        target.timeText = (TextView) finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
        view = finder.findRequiredView(source, R.id.colorLayout, "field 'colorLayout' and method 'onItemClicked'");
        target.colorLayout = (FrameLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onItemClicked(p0);
                    }
                });
        target.colorText = (TextView) finder.findRequiredView(source, R.id.colorText, "field 'colorText'");
        view = finder.findRequiredView(source, R.id.instructorLayout, "field 'instructorLayout' and method 'onItemClicked'");
        target.instructorLayout = (FrameLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onItemClicked(p0);
                    }
                });
        target.instructorText = (TextView) finder.findRequiredView(source, R.id.instructorText, "field 'instructorText'");
        // The switch is stored as a field only; this injector attaches no listener to it.
        target.hideFullClassesSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.hideFullClassesSwitch, "field 'hideFullClassesSwitch'");
    }

    /**
     * Only the fields are nulled; the click listeners set by inject stay attached to the views and
     * still reference target.
     */
    public static void reset(SearchOverviewView target) {
        target.centerLayout = null;
        target.centerText = null;
        target.activityLayout = null;
        target.activityText = null;
        target.daysLayout = null;
        target.daysText = null;
        target.timeLayout = null;
        target.timeText = null;
        target.colorLayout = null;
        target.colorText = null;
        target.instructorLayout = null;
        target.instructorText = null;
        target.hideFullClassesSwitch = null;
    }
}
