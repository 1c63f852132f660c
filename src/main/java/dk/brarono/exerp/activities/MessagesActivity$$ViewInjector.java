/*
 * Binds MessagesActivity's progress bar, list and empty-text fields to the views with those ids in
 * the source, after BaseActivity's own fields are bound, and clears them again on reset.
 */
package dk.brarono.exerp.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class MessagesActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, and the quoted field
   * name labels that failure.
   */
  public static void inject(ButterKnife.Finder finder, final MessagesActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) view;
  }

  public static void reset(MessagesActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.progress = null;
    target.list = null;
    target.empty = null;
  }
}
