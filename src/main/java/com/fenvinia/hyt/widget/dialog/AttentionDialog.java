/*
 * Builds a styled one-button dialog from the dialog_attention layout. The Builder constructor
 * inflates the layout and creates the Dialog at once, so setContent and setPositiveButton can be
 * chained in any order before show(). The positive button only forwards the click, along with the
 * dialog, to the caller's listener, and closing the dialog is left to that listener.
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

public class AttentionDialog extends Dialog {

    public AttentionDialog(Context context) {
        super(context);
    }

    public AttentionDialog(Context context, int themeResId) {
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

            // Creating the dialog here fills the content and ensure fields before any setter runs;
            // the setters dereference those views and would fail if they were still null.
            dialog = create();
        }

        public Dialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);

            View layout = inflater.inflate(R.layout.dialog_attention, null);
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
                    // The listener is read from the field at click time and receives the builder's
                    // dialog, so it can call dismiss() on it; nothing here dismisses
                    // automatically.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return this;
        }

        public Builder setContent(String content){
            // A null content keeps whatever text the layout defines.
            if(content!=null){
                this.content.setText(content);
            }
            return this;
        }
    }

}
