/*
 * Binds the loader image, the message item, the messages button container and its text of an
 * InboxView to the views with the same ids. reset nulls all four fields again.
 */
package dk.brarono.exerp.views.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.MessageItemView;

public class InboxView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, InboxView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = (ImageView) view;
    // MessageItemView is a custom view class, so the layout must declare that exact type at
    // messageItem or the cast fails.
    view = finder.findRequiredView(source, R.id.messageItem, "field 'messageItem'");
    target.messageItem = (MessageItemView) view;
    view = finder.findRequiredView(source, R.id.btnMessagesLayout, "field 'btnMessagesLayout'");
    target.btnMessagesLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.btnMessages, "field 'btnMessages'");
    target.btnMessages = (TextView) view;
  }

  public static void reset(InboxView target) {
    target.loader = null;
    target.messageItem = null;
    target.btnMessagesLayout = null;
    target.btnMessages = null;
  }
}
