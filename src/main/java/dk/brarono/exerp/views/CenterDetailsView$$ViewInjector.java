/*
 * Binds fourteen child views of a CenterDetailsView to its fields and clears them again. inject
 * resolves each id with the ButterKnife finder, casting it to the field's type or assigning it as
 * a plain View, and reset nulls every field. Several ids differ from their field names, so the
 * lookup follows the id.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class CenterDetailsView$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, quoting the field description.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.CenterDetailsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (android.widget.LinearLayout) view;
    // The id center_name fills the field centerName. The other underscored ids map to camel-case
    // fields the same way.
    view = finder.findRequiredView(source, R.id.center_name, "field 'centerName'");
    target.centerName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.center_phone_item, "field 'centerPhoneItem'");
    target.centerPhoneItem = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.center_phone_text, "field 'centerPhoneText'");
    target.centerPhoneText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.center_email_item, "field 'centerEmailItem'");
    target.centerEmailItem = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.center_email_text, "field 'centerEmailText'");
    target.centerEmailText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.center_manager_item, "field 'centerManagerItem'");
    target.centerManagerItem = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.center_manager_text, "field 'centerManagerText'");
    target.centerManagerText = (android.widget.TextView) view;
    // centerNavigation, textTour and layoutTour are plain View fields, so these three assignments
    // need no cast.
    view = finder.findRequiredView(source, R.id.center_navigation, "field 'centerNavigation'");
    target.centerNavigation = view;
    view = finder.findRequiredView(source, R.id.textTour, "field 'textTour'");
    target.textTour = view;
    // The id tourLayout fills the field layoutTour, with the words in reverse order.
    view = finder.findRequiredView(source, R.id.tourLayout, "field 'layoutTour'");
    target.layoutTour = view;
    view = finder.findRequiredView(source, R.id.opening_hours_header, "field 'openingHoursHeader'");
    target.openingHoursHeader = (android.widget.TextView) view;
    // Cast to the ViewGroup type only, so any container class in the layout is accepted here.
    view = finder.findRequiredView(source, R.id.openingHoursLayout, "field 'openingHoursLayout'");
    target.openingHoursLayout = (android.view.ViewGroup) view;
  }

  /**
   * Only the fields are cleared.
   */
  public static void reset(dk.brarono.exerp.views.CenterDetailsView target) {
    target.contentLayout = null;
    target.centerName = null;
    target.address = null;
    target.centerPhoneItem = null;
    target.centerPhoneText = null;
    target.centerEmailItem = null;
    target.centerEmailText = null;
    target.centerManagerItem = null;
    target.centerManagerText = null;
    target.centerNavigation = null;
    target.textTour = null;
    target.layoutTour = null;
    target.openingHoursHeader = null;
    target.openingHoursLayout = null;
  }
}
