/*
 * Binds the single title TextView of the booking separator row by id and sets it back to null in
 * reset.
 */
package dk.brarono.exerp.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class UpcomingBookingSeperatorItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.UpcomingBookingSeperatorItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView)view;
  }
  public static void reset(dk.brarono.exerp.views.UpcomingBookingSeperatorItemView target) {
    target.title = null;
  }
}
