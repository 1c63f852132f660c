/*
 * Connects each widget field of ActivityClassDetailsView to its view in the inflated layout, and
 * later clears those links. inject looks up every view by resource id through the ButterKnife
 * finder, casts it to the field's type and assigns it. reset sets the same fields back to null.
 * Because reset covers every field that inject sets, the target holds no references to the
 * looked-up views afterwards.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class ActivityClassDetailsView$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * in that error. A view of a different class makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ActivityClassDetailsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bookingDetailsName, "field 'bookingDetailsName'");
    target.bookingDetailsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bookingDetailsDate, "field 'bookingDetailsDate'");
    target.bookingDetailsDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.bookingDetailsTime, "field 'bookingDetailsTime'");
    target.bookingDetailsTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.clubLayout, "field 'clubLayout'");
    target.clubLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.clubText, "field 'clubText'");
    target.clubText = (TextView) view;
    view = finder.findRequiredView(source, R.id.clubAddressText, "field 'clubAddressText'");
    target.clubAddressText = (TextView) view;
    view = finder.findRequiredView(source, R.id.instructorLayout, "field 'instructorLayout'");
    target.instructorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.instructorText, "field 'instructorText'");
    target.instructorText = (TextView) view;
    view = finder.findRequiredView(source, R.id.seatsLayout, "field 'seatsLayout'");
    target.seatsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.seatsText, "field 'seatsText'");
    target.seatsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.colorLayout, "field 'colorLayout'");
    target.colorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.colorText, "field 'colorText'");
    target.colorText = (TextView) view;
    view = finder.findRequiredView(source, R.id.descriptionLayout, "field 'descriptionLayout'");
    target.descriptionLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.attendantsLayout, "field 'attendantsLayout'");
    target.attendantsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.attendant_list, "field 'attendant_list'");
    target.attendant_list = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.attendant_list_content, "field 'attendant_list_content'");
    target.attendant_list_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.attendant_count, "field 'attendant_count'");
    target.attendant_count = (TextView) view;
    // centerNavigation is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.center_navigation, "field 'centerNavigation'");
    target.centerNavigation = view;
  }

  /**
   * Nulls all nineteen references that inject set, so the target no longer holds the views it was
   * given.
   */
  public static void reset(ActivityClassDetailsView target) {
    target.bookingDetailsName = null;
    target.bookingDetailsDate = null;
    target.bookingDetailsTime = null;
    target.clubLayout = null;
    target.clubText = null;
    target.clubAddressText = null;
    target.instructorLayout = null;
    target.instructorText = null;
    target.seatsLayout = null;
    target.seatsText = null;
    target.colorLayout = null;
    target.colorText = null;
    target.descriptionLayout = null;
    target.description = null;
    target.attendantsLayout = null;
    target.attendant_list = null;
    target.attendant_list_content = null;
    target.attendant_count = null;
    target.centerNavigation = null;
  }
}
