/*
 * Builds a text-entry dialog from the dialog_input layout, with an EditText and two buttons. The
 * Builder takes an InputCallBack up front and creates the Dialog immediately, so setPositiveButton
 * and setNegativeButton can be chained before show(). When the positive button is tapped, the
 * current text goes to the InputCallBack first and then the positive listener runs. The negative
 * button only calls its listener, and neither button closes the dialog itself.
 */
package com.fenvinia.hyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvinia.hyt.R;

public class InputDialog extends Dialog {

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private EditText input;
        private TextView ensure;
        private TextView cancel;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private Dialog dialog;
        private InputCallBack callBack;

        /**
         * The callback is stored before create(), but it is used only on a positive click and
         * never while the text changes.
         */
        public Builder(Context context, InputCallBack callBack){
            this.context = context;
            this.callBack = callBack;
            dialog = create();
        }

        public Dialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);

            View layout = inflater.inflate(R.layout.dialog_input, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            input = (EditText) layout.findViewById(R.id.input_et);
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
                    // The text is read at click time, so an empty field yields an empty string.
                    // Calling the callback before the listener lets the listener dismiss the
                    // dialog after the value has been delivered.
                    callBack.getInput(input.getText().toString());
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
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            return this;
        }
    }

    /**
     * Receives the text exactly as typed, with no trimming or validation.
     */
    public interface InputCallBack{
        void getInput(String input);
    }

}
