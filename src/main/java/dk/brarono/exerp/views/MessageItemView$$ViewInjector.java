/*
 * Binds the six parts of a MessageItemView and nulls them again in reset: the content frame, three
 * text views, the actions frame and an overlay. overlay is stored as a plain View with no cast,
 * while the others are cast to their field types. Any missing id makes inject throw an exception
 * naming the field, and the fields bound before it stay set.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class MessageItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.MessageItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = (TextView) view;
    view = finder.findRequiredView(source, R.id.summary, "field 'summary'");
    target.summary = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.actionsButton, "field 'actionsButton'");
    target.actionsButton = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = view;
  }

  public static void reset(dk.brarono.exerp.views.MessageItemView target) {
    target.contentLayout = null;
    target.center = null;
    target.summary = null;
    target.date = null;
    target.actionsButton = null;
    target.overlay = null;
  }
}
