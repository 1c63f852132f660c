/*
 * Binds the QR code image and the user code and name texts of a MembershipView to the views with
 * ids qrCode, userCode and userName, and clears them in reset.
 */
package dk.brarono.exerp.views.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.exerp.R;

public class MembershipView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MembershipView target, Object source) {
    View view;
    // findRequiredView fails with the given description if an id is missing, so all three ids must
    // be in main_membership.
    view = finder.findRequiredView(source, R.id.qrCode, "field 'qrCode'");
    target.qrCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.userCode, "field 'userCode'");
    target.userCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = (TextView) view;
  }

  public static void reset(MembershipView target) {
    target.qrCode = null;
    target.userCode = null;
    target.userName = null;
  }
}
