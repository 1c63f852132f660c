/*
 * Wires SearchTimeSelectorView's views. The from and to TextViews are stored as fields, the five
 * preset layouts (morning, noon, afternoon, evening, all day) are routed to
 * onPredeterminedTimeClicked, and the from and to layouts are routed to onTimeClicked. Every
 * listener is debounced and passes on the tapped view, whose id each handler uses to tell its
 * sources apart.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class SearchTimeSelectorView$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final SearchTimeSelectorView target, Object source) {
        View view;
        // Only these two views are kept as fields; the seven layouts below are looked up just to
        // attach click listeners.
        target.fromText = (TextView) finder.findRequiredView(source, R.id.fromText, "field 'fromText'");
        target.toText = (TextView) finder.findRequiredView(source, R.id.toText, "field 'toText'");
        // The description names only the method because no field holds this view, yet
        // findRequiredView still fails if morningLayout is missing.
        view = finder.findRequiredView(source, R.id.morningLayout, "method 'onPredeterminedTimeClicked'");
        // Debouncing keeps a quick double tap from running the handler twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onPredeterminedTimeClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.noonLayout, "method 'onPredeterminedTimeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onPredeterminedTimeClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.afternoonLayout, "method 'onPredeterminedTimeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onPredeterminedTimeClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.eveningLayout, "method 'onPredeterminedTimeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onPredeterminedTimeClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.alldayLayout, "method 'onPredeterminedTimeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onPredeterminedTimeClicked(p0);
                    }
                });
        // From and to share onTimeClicked, which checks for the fromLayout id to decide which end
        // of the range to edit.
        view = finder.findRequiredView(source, R.id.fromLayout, "method 'onTimeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onTimeClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.toLayout, "method 'onTimeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onTimeClicked(p0);
                    }
                });
    }

    /**
     * Only the two fields are cleared; the listeners on the seven layouts stay attached and keep a
     * reference to target.
     */
    public static void reset(SearchTimeSelectorView target) {
        target.fromText = null;
        target.toText = null;
    }
}
