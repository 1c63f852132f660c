/*
 * Binds the five views of a GenericSelectableItemView: the clickable item frame, two text views
 * and two image views. inject resolves them in order through findRequiredView, which throws an
 * exception naming the field when an id is absent. reset nulls all five fields but leaves the
 * views, including any click listeners on them, untouched.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class GenericSelectableItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.GenericSelectableItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.secondText, "field 'secondText'");
    target.secondText = (TextView) view;
    view = finder.findRequiredView(source, R.id.infoIcon, "field 'infoIcon'");
    target.infoIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.checkmarkIcon, "field 'checkmarkIcon'");
    target.checkmarkIcon = (ImageView) view;
  }

  public static void reset(dk.brarono.exerp.views.GenericSelectableItemView target) {
    target.itemLayout = null;
    target.titleText = null;
    target.secondText = null;
    target.infoIcon = null;
    target.checkmarkIcon = null;
  }
}
