/*
 * Binds DomainActivity's required domain view after the base toolbar binding and nulls it on
 * reset; a layout without that id fails when binding.
 */
package dk.brarono.exerp.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.DomainView;

public class DomainActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DomainActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.domainView, "field 'domainView'");
    target.domainView = (DomainView) view;
  }

  public static void reset(DomainActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.domainView = null;
  }
}
