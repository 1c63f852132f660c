/*
 * Binds the list, the progress bar and the empty-state text of a GenericListView by id, and clears
 * all three in reset. Each lookup goes through findRequiredView. A missing id therefore stops
 * inject with an exception naming the field, and the fields bound before it stay set.
 */
package dk.brarono.exerp.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class GenericListView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.GenericListView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) view;
  }

  public static void reset(dk.brarono.exerp.views.GenericListView target) {
    target.list = null;
    target.progress = null;
    target.empty = null;
  }
}
