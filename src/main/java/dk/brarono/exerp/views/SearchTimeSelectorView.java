/*
 * Lets the user pick a time range for a search, either from five preset periods read from
 * ConfigurationManager or by editing the start and end in a radial time picker. setContent stores
 * the current TimeStamp and writes its from and to values into the two texts. onTimeClicked parses
 * the tapped text to open the picker at that time, and the picker callback builds a new TimeStamp
 * that keeps the other end from the stored one. Results go out through TimeSelectorListener:
 * onDefaultTimeSet for presets and onTimeSet for picker edits.
 */
package dk.brarono.exerp.views;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;

import dk.brarono.exerp.R;
import dk.brarono.exerp.activities.BaseActivity;
import dk.brarono.exerp.constants.TimeStampType;
import dk.brarono.exerp.entities.TimeStamp;
import dk.brarono.exerp.utils.ConfigurationManager;
import dk.brarono.exerp.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * View for handling selection of time in search
 */
public class SearchTimeSelectorView extends BaseFrameLayout {

    // layouts

    @InjectView(R.id.fromText)
    protected TextView fromText;

    @InjectView(R.id.toText)
    protected TextView toText;

    // Parsers and data

    private SimpleDateFormat _hourParser = new SimpleDateFormat("HH:mm");

    /**
     * Read once from the device setting. It only decides how the picker dialog shows hours, while
     * picked times are always formatted by _hourParser as 24-hour HH:mm.
     */
    private boolean _is24HourClock;

    /**
     * The last range passed to setContent or chosen in the picker; the picker callback copies the
     * unchanged end from it.
     */
    private TimeStamp _timeStamp;

    // Listener

    public interface TimeSelectorListener {

        /**
         * Receives a preset range, or null if the tapped view matched no preset id.
         */
        void onDefaultTimeSet(TimeStamp timeStamp);

        /**
         * Receives a range where one end was just picked and the other was copied from the
         * previous range.
         */
        void onTimeSet(TimeStamp timeStamp);
    }

    private TimeSelectorListener _listener;


    public SearchTimeSelectorView(Context context) {
        super(context);
        init(context);
    }

    public SearchTimeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        _is24HourClock = DateFormat.is24HourFormat(context);
    }

    public void setListener(TimeSelectorListener listener) {
        this._listener = listener;
    }

    /**
     * A null timeStamp is stored but leaves both texts as they were.
     */
    public void setContent(TimeStamp timeStamp) {
        _timeStamp = timeStamp;
        update();
    }

    private void update() {
        if (_timeStamp != null) {
            fromText.setText(StringUtils.convertToTime(_timeStamp.getFrom()));
            toText.setText(StringUtils.convertToTime(_timeStamp.getTo()));
        }
    }

    @OnClick({R.id.morningLayout, R.id.noonLayout, R.id.afternoonLayout, R.id.eveningLayout,
            R.id.alldayLayout})
    protected void onPredeterminedTimeClicked(View v) {
        // Maps the tapped layout to a TimeStampType, for example noonLayout to LATE_MORNING, and
        // passes the configured range on. This method does not change the view's own _timeStamp or
        // texts.
        TimeStamp timeStamp = null;
        ConfigurationManager config = ConfigurationManager.getInstance();

        switch (v.getId()) {
            case R.id.morningLayout:
                timeStamp = config.getTimeStampForType(TimeStampType.EARLY_MORNING);
                break;
            case R.id.noonLayout:
                timeStamp = config.getTimeStampForType(TimeStampType.LATE_MORNING);
                break;
            case R.id.afternoonLayout:
                timeStamp = config.getTimeStampForType(TimeStampType.AFTERNOON);
                break;
            case R.id.eveningLayout:
                timeStamp = config.getTimeStampForType(TimeStampType.EVENING);
                break;
            case R.id.alldayLayout:
                timeStamp = config.getTimeStampForType(TimeStampType.ALL_DAY);
                break;
        }

        _listener.onDefaultTimeSet(timeStamp);
    }

    /**
     * For handling time clicks. Opening a clock when clicking on a "time selection"
     * @param v the clicked from or to layout
     */
    @OnClick({R.id.fromLayout, R.id.toLayout})
    protected void onTimeClicked(final View v) {
        // The view's context is cast to BaseActivity to reach the support FragmentManager that
        // shows the dialog.
        BaseActivity activity = (BaseActivity) v.getContext();

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        Date d = null;

        // The clicked side's text is parsed back into a Date so the picker opens at the time now
        // shown. If parsing fails, the exception is logged and no dialog appears.
        try {
            if (v.getId() == R.id.fromLayout) {
                d = StringUtils._hourFormat.parse(fromText.getText().toString());
            } else {
                d = StringUtils._hourFormat.parse(toText.getText().toString());
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);

            RadialTimePickerDialog timePickerDialog = new RadialTimePickerDialog();
            timePickerDialog.initialize(new RadialTimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(RadialTimePickerDialog radialTimePickerDialog, int hour, int minute) {
                    Calendar cal = Calendar.getInstance();
                    // Starting from millisecond zero clears the date, seconds and milliseconds, so
                    // only the hour and minute reach the formatter; for example, hour 7 and minute
                    // 5 give "07:05".
                    cal.setTimeInMillis(0);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);

                    String time = _hourParser.format(cal.getTime());

                    TimeStamp timeStamp = new TimeStamp();

                    // A pick on fromLayout replaces only the start and copies the end from
                    // _timeStamp; a pick on toLayout does the reverse.
                    if (v.getId() == R.id.fromLayout) {
                        timeStamp.setTo(_timeStamp.getTo());
                        timeStamp.setFrom(time);
                    } else {
                        timeStamp.setFrom(_timeStamp.getFrom());
                        timeStamp.setTo(time);
                    }

                    // Stored before notifying, so the next pick builds on this range. The texts
                    // are not refreshed here; update runs only from setContent.
                    _timeStamp = timeStamp;

                    _listener.onTimeSet(timeStamp);

                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), _is24HourClock);

            // The dialog is shown through the activity's support FragmentManager under the tag
            // "dialog".
            timePickerDialog.show(fragmentManager, "dialog");

        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("SearchTimeSelector", "onTimeClicked: " + e.getMessage());
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_search_time_selector;
    }

}
