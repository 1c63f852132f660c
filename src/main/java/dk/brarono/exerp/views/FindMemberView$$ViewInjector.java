/*
 * Binds the RecyclerView with id results_list to FindMemberView.results_list, and clears it again
 * in reset. inject throws an exception naming the field if source lacks that id, and a view of
 * another class fails at the cast.
 */
package dk.brarono.exerp.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class FindMemberView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.FindMemberView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.results_list, "field 'results_list'");
    target.results_list = (RecyclerView) view;
  }

  public static void reset(dk.brarono.exerp.views.FindMemberView target) {
    target.results_list = null;
  }
}
