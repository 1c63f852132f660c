/*
 * Binds EditTextActivity's required text field after the base toolbar binding and clears it on
 * reset, so the field is set before the subclass onCreate fills it.
 */
package dk.brarono.exerp.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;

public class EditTextActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final EditTextActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editTextText, "field 'editTextText'");
    target.editTextText = (MaterialEditText) view;
  }

  public static void reset(EditTextActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.editTextText = null;
  }
}
