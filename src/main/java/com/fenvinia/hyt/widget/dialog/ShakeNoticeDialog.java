/*
 * Builds a dialog whose whole content is one image from the dialog_shake_notice layout, stretched
 * to the screen's pixel width and height. The Builder constructor creates the Dialog and sizes the
 * image before anything else. The image itself is the only button: setPositiveButton makes a tap
 * on it call the caller's listener with the dialog and BUTTON_POSITIVE. Nothing here dismisses the
 * dialog, so the listener must do it.
 */
package com.fenvinia.hyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvinia.hyt.R;

public class ShakeNoticeDialog extends Dialog {

    public ShakeNoticeDialog(Context context) {
        super(context);
    }

    public ShakeNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private ImageView img;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private Dialog dialog;

        public Builder(Context context){
            this.context = context;

            dialog = create();
        }

        public Dialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);

            View layout = inflater.inflate(R.layout.dialog_shake_notice, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            img = (ImageView) layout.findViewById(R.id.iv_notice);
// 获取屏幕宽高
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The default display's metrics give its size in pixels, for example 1080 by 1920, and
            // those two numbers become the image's exact width and height.
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            int sWidth = outMetrics.widthPixels;
            int sHeight = outMetrics.heightPixels;

            // These params replace any width and height the layout gave the image, so the image
            // fills the display whatever its XML size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sWidth, sHeight);

            img.setLayoutParams(layoutParams);

            dialog.setContentView(layout);

            return dialog;
        }

        public void show(){
            dialog.show();
        }

        public Builder setPositiveButton(final OnClickListener listener){
            positiveButtonClickListener = listener;

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return this;
        }
    }

}
