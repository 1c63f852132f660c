/*
 * Binds the five child views of an ApiDomainView, including a MaterialEditText, to its fields and
 * clears them again. inject resolves each id with the ButterKnife finder and casts the view; reset
 * sets every field to null.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class ApiDomainView$$ViewInjector {
  /**
   * An id missing from source makes findRequiredView fail with the quoted field description. A
   * widget of the wrong type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.ApiDomainView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.domainName, "field 'domainName'");
    target.domainName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.domain, "field 'domain'");
    target.domain = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.inputDomain, "field 'inputDomain'");
    target.inputDomain = (com.rengwuxian.materialedittext.MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.existingDomain, "field 'existingDomain'");
    target.existingDomain = (android.widget.LinearLayout) view;
  }

  /**
   * Only the field references are cleared.
   */
  public static void reset(dk.brarono.exerp.views.ApiDomainView target) {
    target.domainName = null;
    target.domain = null;
    target.selected = null;
    target.inputDomain = null;
    target.existingDomain = null;
  }
}
