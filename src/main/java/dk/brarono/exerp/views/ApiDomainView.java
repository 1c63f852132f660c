/*
 * Holds the widgets for one API domain entry: name and domain labels, a radio button, an input
 * field and a block for an existing domain. There is no filling method, so callers read and set
 * the public fields directly.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.rengwuxian.materialedittext.MaterialEditText;

import dk.brarono.exerp.R;

/**
 * The fields are public and are bound from the layout below, so any caller can change them once
 * injection has run.
 */
public class ApiDomainView extends BaseFrameLayout {

    @InjectView(R.id.domainName)
    public TextView domainName;

    @InjectView(R.id.domain)
    public TextView domain;

    @InjectView(R.id.selected)
    public RadioButton selected;

    @InjectView(R.id.inputDomain)
    public MaterialEditText inputDomain;

    @InjectView(R.id.existingDomain)
    public LinearLayout existingDomain;

    public ApiDomainView(Context context) {
        super(context);
    }

    public ApiDomainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout must contain all five ids the injector looks up.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.view_api_domain;
    }
}
