/*
 * Builds a one-button notice dialog from the dialog_notice layout, with a content line and a
 * confirm button. As with the other builders, the constructor inflates the layout and creates the
 * Dialog, so setContent, setPositiveButton and setCanceledOnTouchOutside all act on the dialog
 * that show() later displays. The confirm button reports BUTTON_POSITIVE and the dialog to the
 * caller's listener without dismissing it.
 */
package com.fenvinia.hyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvinia.hyt.R;

public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context) {
        super(context);
    }

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private TextView content;
        private TextView ensure;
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

            View layout = inflater.inflate(R.layout.dialog_notice, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            content = (TextView) layout.findViewById(R.id.content_tv);
            ensure = (TextView) layout.findViewById(R.id.ensure_tv);

            dialog.setContentView(layout);

            return dialog;
        }

        public void show(){
            dialog.show();
        }

        public Builder setPositiveButton(String name, final OnClickListener listener){
            ensure.setText(name);
            positiveButtonClickListener = listener;

            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog passed here is the builder's field, the same one show() displays,
                    // so the listener can dismiss it directly.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return this;
        }

        public Builder setContent(String content){
            // Null keeps the layout's default text rather than clearing it.
            if(content!=null){
                this.content.setText(content);
            }
            return this;
        }

        /**
         * This forwards straight to the built dialog, so passing false leaves the notice showing
         * when the user taps outside it; it can be called before or after show().
         */
        public void setCanceledOnTouchOutside(boolean flag) {
            dialog.setCanceledOnTouchOutside(flag);
        }
    }

}
