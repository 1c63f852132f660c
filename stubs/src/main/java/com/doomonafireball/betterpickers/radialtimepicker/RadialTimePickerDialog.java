// Stand-in for betterpickers' radial time picker: a plain AlertDialog around a platform TimePicker.
package com.doomonafireball.betterpickers.radialtimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

public class RadialTimePickerDialog extends DialogFragment {
    private OnTimeSetListener _listener;
    /**
     * Not saved in onSaveInstanceState, so after re-creation the picker opens at 0:00 in 12-hour
     * mode, whereas the library dialog keeps its time.
     */
    private int _hourOfDay;
    private int _minute;
    private boolean _is24HourMode;

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialog dialog, int hourOfDay, int minute);
    }

    public void initialize(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        _listener = listener;
        _hourOfDay = hourOfDay;
        _minute = minute;
        _is24HourMode = is24HourMode;
    }

    /** OK reports the picked time; the listener is not kept across re-creation. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimePicker picker = new TimePicker(getActivity());
        picker.setIs24HourView(_is24HourMode);
        picker.setHour(_hourOfDay);
        picker.setMinute(_minute);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (_listener != null) {
                        _listener.onTimeSet(this, picker.getHour(), picker.getMinute());
                    }
                })
                .create();
    }
}
