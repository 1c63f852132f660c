/*
 * Binds and unbinds the three views MainActivity keeps in fields: inject first runs the base
 * activity's binding, then finds each required view by id in the source and casts it into the
 * matching field of the target; reset clears the base fields first and then sets the same three
 * fields back to null.
 */
package dk.brarono.exerp.activities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.activities.MainActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_searchview, "field 'toolbar_searchview'");
    target.toolbar_searchview = (SearchView) view;
  }

  public static void reset(dk.brarono.exerp.activities.MainActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.container = null;
    target.drawer_layout = null;
    target.toolbar_searchview = null;
  }
}
