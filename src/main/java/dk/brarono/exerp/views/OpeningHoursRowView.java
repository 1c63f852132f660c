/*
 * A frame-layout row built from row_opening_hours that exposes its outer row, two period
 * containers and each period's day label as public fields for callers to fill.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class OpeningHoursRowView extends BaseFrameLayout {

	@InjectView(R.id.openingHoursRow)
	public LinearLayout openingHoursRow;

	@InjectView(R.id.openingHoursPeriod1)
	public LinearLayout openingHoursPeriod1;

	@InjectView(R.id.openingHoursPeriod1Days)
	public TextView openingHoursPeriod1Days;

	@InjectView(R.id.openingHoursPeriod2)
	public LinearLayout openingHoursPeriod2;

	@InjectView(R.id.openingHoursPeriod2Days)
	public TextView openingHoursPeriod2Days;

	/**
	 * Only a Context constructor exists; inflating this view from an XML tag would need the
	 * (Context, AttributeSet) constructor.
	 */
	public OpeningHoursRowView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.row_opening_hours;
	}
}
