/*
 * Binds NavigationItemView's overlay, icon, title and lock views by id, casting three of them to
 * ImageView and title to TextView. reset nulls all four. A missing id stops inject with an
 * exception naming the field.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class NavigationItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.NavigationItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.lock, "field 'lock'");
    target.lock = (ImageView) view;
  }

  public static void reset(dk.brarono.exerp.views.NavigationItemView target) {
    target.overlay = null;
    target.icon = null;
    target.title = null;
    target.lock = null;
  }
}
