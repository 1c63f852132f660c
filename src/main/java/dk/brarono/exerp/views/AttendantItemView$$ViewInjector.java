/*
 * Binds the five child views of an AttendantItemView and attaches the menu icon's click handler.
 * inject assigns each cast view to its field and routes clicks on attendant_item_menu to
 * onAttendantMenuClicked; reset nulls the fields.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class AttendantItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.AttendantItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attendant_item, "field 'attendant_item'");
    target.attendant_item = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.attendant_avatar, "field 'attendant_avatar'");
    target.attendant_avatar = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.attendant_name, "field 'attendant_name'");
    target.attendant_name = (android.widget.TextView) view;
    // This lookup both fills the field and supplies the view that receives the click listener.
    view = finder.findRequiredView(source, R.id.attendant_item_menu, "field 'attendant_item_menu' and method 'onAttendantMenuClicked'");
    target.attendant_item_menu = (android.widget.ImageView) view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap opens one menu.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAttendantMenuClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.attendant_indicator, "field 'attendant_indicator'");
    target.attendant_indicator = (android.widget.ImageView) view;
  }

  /**
   * Clears fields only. The click listener set on attendant_item_menu stays on that view.
   */
  public static void reset(dk.brarono.exerp.views.AttendantItemView target) {
    target.attendant_item = null;
    target.attendant_avatar = null;
    target.attendant_name = null;
    target.attendant_item_menu = null;
    target.attendant_indicator = null;
  }
}
