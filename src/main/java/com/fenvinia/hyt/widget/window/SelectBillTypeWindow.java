/*
 * Shows a drop-down popup under a given anchor view that offers two bill types and reports the
 * choice through SelectCallBack. A single click listener serves both options: it maps the tapped
 * view to a type code, calls back, and then dismisses the popup.
 */
package com.fenvinia.hyt.widget.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvinia.hyt.R;

public class SelectBillTypeWindow {

    public static void show(Context context, View view, final SelectCallBack callBack){
        View contentView = View.inflate(context, R.layout.window_select_bill_type, null);
        final PopupWindow spinnerWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // type_1_tv reports 0 and type_2_tv reports 2; the codes are passed exactly as
                // written and are not consecutive.
                switch (v.getId()){
                    case R.id.type_1_tv:
                        callBack.getSelected(0);
                        break;
                    case R.id.type_2_tv:
                        callBack.getSelected(2);
                        break;
                }

                spinnerWindow.dismiss();
            }
        };

        contentView.findViewById(R.id.type_1_tv).setOnClickListener(clickListener);
        contentView.findViewById(R.id.type_2_tv).setOnClickListener(clickListener);

        spinnerWindow.setFocusable(true);
        spinnerWindow.setOutsideTouchable(true);
        //要为popWindow设置一个背景才有效
        spinnerWindow.setBackgroundDrawable(new BitmapDrawable());
        // This translucent black backdrop replaces the BitmapDrawable set just before it. With
        // outside touch enabled, a tap outside the popup dismisses it without any callback.
        ColorDrawable dw = new ColorDrawable(0x36000000);
        spinnerWindow.setBackgroundDrawable(dw);
        spinnerWindow.showAsDropDown(view);
    }

    public interface SelectCallBack{
        void getSelected(int type);
    }

}
