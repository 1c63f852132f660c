/*
 * Binds and clears the drawer fragment's three view fields. inject finds the list, bottom button
 * and button text by id in source through ButterKnife's findRequiredView, which fails if a view is
 * missing, and casts the list and text to their field types. reset sets the same three fields back
 * to null.
 */
package dk.brarono.exerp.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class NavigationDrawerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavigationDrawerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field '_list'");
    target._list = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.buttonBottom, "field '_buttonBottom'");
    target._buttonBottom = view;
    view = finder.findRequiredView(source, R.id.buttonBottomText, "field '_buttonBottomText'");
    target._buttonBottomText = (TextView) view;
  }

  public static void reset(NavigationDrawerFragment target) {
    target._list = null;
    target._buttonBottom = null;
    target._buttonBottomText = null;
  }
}
