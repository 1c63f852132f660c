/*
 * Fills the title and value fields of a user-field row from the views with matching ids, and nulls
 * both in reset.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class UserFieldItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.UserFieldItemView target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either userFieldTitle or userFieldValue makes
    // inject throw, not leave the field null.
    view = finder.findRequiredView(source, R.id.userFieldTitle, "field 'userFieldTitle'");
    target.userFieldTitle = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.userFieldValue, "field 'userFieldValue'");
    target.userFieldValue = (android.widget.TextView)view;
  }
  public static void reset(dk.brarono.exerp.views.UserFieldItemView target) {
    target.userFieldTitle = null;
    target.userFieldValue = null;
  }
}
