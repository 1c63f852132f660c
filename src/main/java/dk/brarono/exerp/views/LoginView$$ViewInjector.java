/*
 * Binds the LoginView's text fields, button label, loader image and domain views, and wires its
 * click handlers. Eight views are stored in fields, and loginLayout and buttonDomain also get
 * click listeners. notMember and forgottenPassword only get listeners and are not kept. Every
 * listener calls one of the target's protected handlers.
 */
package dk.brarono.exerp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;

public class LoginView$$ViewInjector {
  /**
   * Each lookup throws an exception naming the field or method when source lacks the id. Views
   * bound before the failure keep their fields and listeners. DebouncingOnClickListener ignores
   * further debounced clicks until the re-enable it posts to the main thread has run, so rapid
   * repeated taps reach a handler once.
   */
  public static void inject(ButterKnife.Finder finder, final dk.brarono.exerp.views.LoginView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editUsername, "field 'editUsername'");
    target.editUsername = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.editPassword, "field 'editPassword'");
    target.editPassword = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = (TextView) view;
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onLoginClicked'");
    target.loginLayout = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.textDomain, "field 'textDomain'");
    target.textDomain = (TextView) view;
    view = finder.findRequiredView(source, R.id.buttonDomain, "field 'buttonDomain' and method 'onDomainClicked'");
    // buttonDomain is kept as a plain View, so no cast is needed.
    target.buttonDomain = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDomainClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.changeDomain, "field 'changeDomain'");
    target.changeDomain = (ImageView) view;
    view = finder.findRequiredView(source, R.id.notMember, "method 'onNotMemberClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNotMemberClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.forgottenPassword, "method 'onForgottenPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onForgottenPassword();
        }
      });
  }

  /**
   * The four click listeners stay on their views; they still hold target and call its handlers
   * after these fields are null.
   */
  public static void reset(dk.brarono.exerp.views.LoginView target) {
    target.editUsername = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.loader = null;
    target.loginLayout = null;
    target.textDomain = null;
    target.buttonDomain = null;
    target.changeDomain = null;
  }
}
