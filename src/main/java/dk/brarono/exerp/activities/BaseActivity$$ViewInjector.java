/*
 * Binds the optional toolbar view of a BaseActivity by id and clears it on reset; a missing
 * toolbar leaves the field null instead of failing.
 */
package dk.brarono.exerp.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class BaseActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final BaseActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar);
    target.toolbar = (Toolbar) view;
  }

  public static void reset(BaseActivity target) {
    target.toolbar = null;
  }
}
