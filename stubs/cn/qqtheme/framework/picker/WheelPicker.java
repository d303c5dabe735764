// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: the shared part of
// its wheel pickers, a bottom dialog of NumberPicker wheels with a confirm button. The wheels keep
// the platform's look, so the offset, text size and line settings are taken and not kept.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean cycleDisable = false;
    protected AlertDialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOffset(int offset) {
    }

    public void setTextSize(int textSize) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTopLineVisible(boolean topLineVisible) {
    }

    public void setLineConfig(WheelView.LineConfig lineConfig) {
    }

    /** Adds the picker's wheels to the row shown in the dialog. */
    protected abstract void makeWheels(LinearLayout row);

    /** Called when the user confirms, with the wheels as they stand. */
    protected abstract void onConfirm();

    protected NumberPicker addWheel(LinearLayout row, String[] values, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        setValues(wheel, values, selected);
        wheel.setWrapSelectorWheel(!cycleDisable);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        makeWheels(row);
        dialog = new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm();
                    }
                })
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}
