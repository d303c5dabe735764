// Stand-in for AndroidPicker's LinkagePicker: a first wheel and a second wheel that follows it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class LinkagePicker extends WheelPicker {
    private final ArrayList<String> firstList;
    private final ArrayList<ArrayList<String>> secondList;
    private int firstIndex;
    private int secondIndex;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private OnLinkageListener listener;

    public LinkagePicker(Activity activity, ArrayList<String> firstList, ArrayList<ArrayList<String>> secondList) {
        super(activity);
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public void setSelectedItem(String first, String second) {
        firstIndex = Math.max(0, firstList.indexOf(first));
        secondIndex = Math.max(0, secondList.get(firstIndex).indexOf(second));
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        firstWheel = addWheel(row, firstList.toArray(new String[0]), firstIndex);
        secondWheel = addWheel(row, secondList.get(firstIndex).toArray(new String[0]), secondIndex);
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(secondWheel, secondList.get(newVal).toArray(new String[0]), 0);
            }
        });
    }

    @Override
    protected void onConfirm() {
        ArrayList<String> seconds = secondList.get(firstWheel.getValue());
        if (listener != null && !seconds.isEmpty()) {
            listener.onPicked(firstList.get(firstWheel.getValue()), seconds.get(secondWheel.getValue()), "");
        }
    }

    public interface OnLinkageListener {
        void onPicked(String first, String second, String third);
    }
}
