/*
 * Builds a two-button confirm dialog from the dialog_common layout, with content text, a positive
 * button and a negative button. The Builder constructor creates the Dialog and looks up its three
 * TextViews, so every setter works right after construction and the setters can be chained before
 * show(). Each button hands the builder's dialog and its BUTTON_POSITIVE or BUTTON_NEGATIVE code
 * to the caller's listener. Neither button dismisses the dialog itself.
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

public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private TextView content;
        private TextView ensure;
        private TextView cancel;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private Dialog dialog;

        public Builder(Context context){
            this.context = context;

            dialog = create();
        }

        /**
         * Each call builds a new Dialog and repoints content, ensure and cancel at that new
         * layout, while show() and the button handlers keep using the dialog made by the
         * constructor.
         */
        public Dialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);

            View layout = inflater.inflate(R.layout.dialog_common, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            content = (TextView) layout.findViewById(R.id.content_tv);
            ensure = (TextView) layout.findViewById(R.id.ensure_tv);
            cancel = (TextView) layout.findViewById(R.id.cancel_tv);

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
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return this;
        }

        public Builder setNegativeButton(String name, final OnClickListener listener){
            cancel.setText(name);
            negativeButtonClickListener = listener;

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This follows the same pattern as the positive button: the listener gets the
                    // dialog and decides whether to dismiss it.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            return this;
        }

        public Builder setContent(String content){
            // Null leaves the layout's own text in place.
            if(content!=null){
                this.content.setText(content);
            }
            return this;
        }

        /**
         * The listener is registered on the dialog that show() displays, so it fires however that
         * dialog closes, including when a button listener calls dismiss().
         */
        public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

}
