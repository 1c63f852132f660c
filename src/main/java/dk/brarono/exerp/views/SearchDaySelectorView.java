/*
 * A weekday multi-select control: setContent marks the days already chosen and labels the seven
 * days, and each tap toggles one day and reports it. A day's number comes from the numeric tag on
 * its container, not from its position. setContent must run before any tap, because onDayClicked
 * calls the stored listener directly.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectViews;
import butterknife.OnClick;

import dk.brarono.exerp.R;

import java.util.List;

public class SearchDaySelectorView extends BaseFrameLayout {

	public interface DaySelectorListener{
		void onDaySelected(int day, boolean selected);
	}

	@InjectViews({R.id.mondayLayout, R.id.tuesdayLayout,R.id.wednesdayLayout,R.id.thursdayLayout,R.id.fridayLayout,R.id.saturdayLayout,R.id.sundayLayout})
	protected List<FrameLayout> layouts;

	@InjectViews({R.id.mondayText,R.id.tuesdayText,R.id.wednesdayText,R.id.thursdayText,R.id.fridayText,R.id.saturdayText,R.id.sundayText})
	protected List<TextView> texts;

	private DaySelectorListener _listener;

	public void setContent(DaySelectorListener listener, List<Integer> selectedDays){
		_listener = listener;

		// For example, a container tagged "3" ends selected with selectedDays [1, 3] and
		// unselected with [], because each layout is cleared before matching. A non-numeric tag
		// throws NumberFormatException.
		for(FrameLayout layout : layouts){
			String tag = layout.getTag().toString();
			int day = Integer.parseInt(tag);
			layout.setSelected(false);
			for(Integer selectedDay : selectedDays){
				if(selectedDay == day){
					layout.setSelected(true);
					break;
				}
			}
		}

		// Labels start at index 1, so the seven texts take entries 1 to 7, and days_long needs at
		// least eight entries.
		String[] weekday = getResources().getStringArray(R.array.days_long);
		int dayOfWeek = 1;
		for (int i = 0; i < texts.size(); i++) {
			TextView text = texts.get(i);
			text.setText(weekday[dayOfWeek]);
			dayOfWeek++;
		}
	}

	@OnClick({R.id.mondayLayout, R.id.tuesdayLayout,R.id.wednesdayLayout,R.id.thursdayLayout,R.id.fridayLayout,R.id.saturdayLayout,R.id.sundayLayout})
	protected void onDayClicked(View view){
		String tag = view.getTag().toString();
		int day = Integer.parseInt(tag);
		// The new state is the inverse of the view's current one, and that new state is what the
		// listener receives.
		boolean selected = !view.isSelected();
		view.setSelected(selected);
		_listener.onDaySelected(day,selected);
	}

	public SearchDaySelectorView(Context context) {
		super(context);
	}

	public SearchDaySelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.view_search_day_selector;
	}
}
