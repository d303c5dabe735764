// Stand-in for AndroidPicker's DatePicker (year-month-day mode): wheels kept inside the range,
// picked values reported as zero-padded texts.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    private final List<int[]> days = new ArrayList<>();
    private int[] start;
    private int[] end;
    private NumberPicker wheel;
    private OnYearMonthDayPickListener listener;

    /**
     * The mode argument is ignored, so every picker here picks year, month and day.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar c = Calendar.getInstance();
        start = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
        end = new int[]{start[0] + 1, start[1], start[2]};
    }

    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        days.clear();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start[0], start[1] - 1, start[2]);
        Calendar last = Calendar.getInstance();
        last.clear();
        last.set(end[0], end[1] - 1, end[2]);
        List<String> labels = new ArrayList<>();
        while (!c.after(last)) {
            int[] d = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
            days.add(d);
            labels.add(String.format(Locale.US, "%d-%02d-%02d", d[0], d[1], d[2]));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Every date from start to end goes on a single wheel, whereas the library shows separate
        // year, month and day wheels.
        wheel = addWheel(row, labels.toArray(new String[0]), 0);
    }

    @Override
    protected void onConfirm() {
        if (listener != null && !days.isEmpty()) {
            int[] d = days.get(wheel.getValue());
            listener.onDatePicked(String.valueOf(d[0]), String.format(Locale.US, "%02d", d[1]),
                    String.format(Locale.US, "%02d", d[2]));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
