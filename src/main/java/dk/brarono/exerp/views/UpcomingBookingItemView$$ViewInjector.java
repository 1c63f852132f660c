/*
 * Binds seven child views of an upcoming-booking row to its fields by id, and nulls them all in
 * reset. Most are cast to concrete widget types, so the layout's element types must match those
 * field types.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class UpcomingBookingItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.UpcomingBookingItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.team_class, "field 'team_class'");
    target.team_class = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    // The center view must be the app's TintedTextView, not a plain TextView, because the cast
    // here is to that class.
    target.center = (dk.brarono.exerp.widgets.TintedTextView)view;
    view = finder.findRequiredView(source, R.id.actionsButton, "field 'actionsButton'");
    target.actionsButton = (android.widget.FrameLayout)view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // content is assigned without a cast, so any view type in the layout is accepted under this
    // id.
    target.content = view;
    view = finder.findRequiredView(source, R.id.textParticipants, "field 'textParticipants'");
    target.textParticipants = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.seats, "field 'seats'");
    target.seats = (android.widget.TextView)view;
  }
  /**
   * Clears every bound field, which releases the row's references to its child views until inject
   * runs again.
   */
  public static void reset(dk.brarono.exerp.views.UpcomingBookingItemView target) {
    target.start_time = null;
    target.team_class = null;
    target.center = null;
    target.actionsButton = null;
    target.content = null;
    target.textParticipants = null;
    target.seats = null;
  }
}
