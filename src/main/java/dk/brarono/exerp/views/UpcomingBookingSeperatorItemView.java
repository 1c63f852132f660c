/*
 * A frame-layout separator row in the upcoming-booking list that shows only a title, filled by
 * UpcomingBookingSeperatorItemView$$ViewInjector from the view with id title.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import dk.brarono.exerp.R;

public class UpcomingBookingSeperatorItemView extends BaseFrameLayout {

    @InjectView(R.id.title)
    public TextView title;


    public UpcomingBookingSeperatorItemView(final Context context) {
        super(context);
    }

    /**
     * Used when the row is declared in XML, since inflation calls the two-argument constructor.
     */
    public UpcomingBookingSeperatorItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_upcoming_booking_seperator;
    }
}
