/*
 * A frame-layout row for one upcoming booking, showing start time, class, center, participants and
 * seats, with an actions button and a content area. UpcomingBookingItemView$$ViewInjector fills
 * all seven public fields by the ids in their annotations.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;
import dk.brarono.exerp.widgets.TintedTextView;

public class UpcomingBookingItemView extends BaseFrameLayout {

    @InjectView(R.id.start_time)
    public TextView start_time;
    @InjectView(R.id.team_class)
    public TextView team_class;
    @InjectView(R.id.center)
    public TintedTextView center;
    @InjectView(R.id.actionsButton)
    public FrameLayout actionsButton;
    /**
     * Declared as plain View, so this field offers only View methods, such as visibility and click
     * listeners, without a cast.
     */
    @InjectView(R.id.content)
    public View content;
    @InjectView(R.id.textParticipants)
    public TextView textParticipants;
    @InjectView(R.id.seats)
    public TextView seats;

    public UpcomingBookingItemView(final Context context) {
        super(context);
    }

    /**
     * The Context-and-AttributeSet constructor lets this row also be declared directly in an XML
     * layout, which uses this constructor when inflating.
     */
    public UpcomingBookingItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_upcoming_booking;
    }
}
