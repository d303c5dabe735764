// Stand-in for AndroidPicker's TimePicker (24-hour mode): hour and minute wheels inside the range,
// picked values reported as zero-padded texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class TimePicker extends WheelPicker {
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private OnTimePickListener listener;

    /**
     * The mode argument is ignored, so hours always run from 00 to 23, whereas the library also
     * offers a 12-hour mode.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    private static String[] range(int from, int to) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", from + i);
        }
        return values;
    }

    private void fillMinutes(int hour) {
        int from = hour == startHour ? startMinute : 0;
        int to = hour == endHour ? endMinute : 59;
        setValues(minuteWheel, range(from, to), 0);
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        hourWheel = addWheel(row, range(startHour, endHour), 0);
        minuteWheel = addWheel(row, new String[0], 0);
        fillMinutes(startHour);
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillMinutes(startHour + newVal);
            }
        });
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimePicked(hourWheel.getDisplayedValues()[hourWheel.getValue()],
                    minuteWheel.getDisplayedValues()[minuteWheel.getValue()]);
        }
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
