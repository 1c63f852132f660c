/*
 * A frame-layout item that supplies item_opening_hours as its layout and exposes one public
 * TextView, openingHoursText, for callers to fill with text.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class OpeningHoursItemView extends BaseFrameLayout {

	@InjectView(R.id.openingHoursText)
	public TextView openingHoursText;

	public OpeningHoursItemView(Context context) {
		super(context);
	}

	public OpeningHoursItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.item_opening_hours;
	}
}
