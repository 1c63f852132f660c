/*
 * Binds DomainView's domain field, its done button and the four layout pieces it animates.
 * Done-button clicks go to onDoneClicked through a debouncing listener. Each lookup fails with the
 * given description if its id is missing. reset nulls all six fields but leaves the click listener
 * on the button.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.exerp.R;

public class DomainView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DomainView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editDomain, "field 'editDomain'");
    target.editDomain = (EditText) view;
    view = finder.findRequiredView(source, R.id.buttonDone, "field 'buttonDone' and method 'onDoneClicked'");
    // Kept as a plain View, so the layout may use any view type for this id.
    target.buttonDone = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDoneClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.backgroundOverlay, "field 'backgroundOverlay'");
    target.backgroundOverlay = view;
    view = finder.findRequiredView(source, R.id.layoutWelcome, "field 'layoutWelcome'");
    target.layoutWelcome = view;
    view = finder.findRequiredView(source, R.id.layoutInput, "field 'layoutInput'");
    target.layoutInput = view;
    view = finder.findRequiredView(source, R.id.backgroundContent, "field 'backgroundContent'");
    target.backgroundContent = view;
  }

  public static void reset(DomainView target) {
    target.editDomain = null;
    target.buttonDone = null;
    target.backgroundOverlay = null;
    target.layoutWelcome = null;
    target.layoutInput = null;
    target.backgroundContent = null;
  }
}
