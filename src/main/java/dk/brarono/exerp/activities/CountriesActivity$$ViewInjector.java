/*
 * Binds the progress bar, list and empty-text views of CountriesActivity after the base toolbar
 * binding, and nulls them on reset; each lookup is required, so a layout lacking any of these ids
 * fails at bind time.
 */
package dk.brarono.exerp.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class CountriesActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CountriesActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) view;
  }

  public static void reset(CountriesActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.progress = null;
    target.list = null;
    target.empty = null;
  }
}
