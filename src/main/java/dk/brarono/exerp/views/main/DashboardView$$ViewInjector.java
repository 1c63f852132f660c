/*
 * Finds the view with id contentView, stores it as the ViewGroup field DashboardView.content, and
 * sets that field back to null in reset.
 */
package dk.brarono.exerp.views.main;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class DashboardView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DashboardView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'content'");
    target.content = (ViewGroup) view;
  }

  public static void reset(DashboardView target) {
    target.content = null;
  }
}
