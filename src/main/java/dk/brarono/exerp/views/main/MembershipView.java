/*
 * Frame layout built from main_membership that shows a QR code image with the user's code and
 * name, leaving callers to fill the three public widgets.
 */
package dk.brarono.exerp.views.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.views.BaseFrameLayout;

public class MembershipView extends BaseFrameLayout {

    @InjectView(R.id.qrCode)    public ImageView qrCode;
    @InjectView(R.id.userCode)  public TextView userCode;
    @InjectView(R.id.userName)  public TextView userName;

    /**
     * Without a (Context, AttributeSet) constructor this view can only be created in code, not
     * declared in layout XML.
     */
    public MembershipView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.main_membership;
    }
}
