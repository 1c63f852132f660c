/*
 * Binds the loader image, title text and content container of a FavoriteSearchesView to the views
 * with ids loader, title and content, and nulls all three in reset.
 */
package dk.brarono.exerp.views.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class FavoriteSearchesView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FavoriteSearchesView target, Object source) {
    View view;
    // The string names the field in the error findRequiredView raises when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) view;
  }

  public static void reset(FavoriteSearchesView target) {
    target.loader = null;
    target.title = null;
    target.content = null;
  }
}
