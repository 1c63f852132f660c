/*
 * Binds the instructor search field of a SearchInstructorSelectorView and clears it again in
 * reset. The lookup throws with the quoted field name if instructorText is absent.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;

public class SearchInstructorSelectorView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.SearchInstructorSelectorView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instructorText, "field 'instructorText'");
    target.instructorText = (MaterialEditText) view;
  }

  public static void reset(dk.brarono.exerp.views.SearchInstructorSelectorView target) {
    target.instructorText = null;
  }
}
