// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud), which no registry serves: a status overlay
// laid over the activity's content that a tap dismisses; info, error and success notes go away
// after a second, and a status shown while one is up replaces its text.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SVProgressHUD {
    private static final long DISMISS_DELAY = 1000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout overlay;
    private TextView statusTv;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void show() {
        showStatus("", false);
    }

    /**
     * The mask type is ignored here: every overlay is dimmed and closes on a tap, whereas the
     * library chooses dimming and tap-to-cancel by mask type.
     */
    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        showStatus(status, false);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        showStatus(status, true);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        showStatus(status, true);
    }

    public void showSuccessWithStatus(String status, SVProgressHUDMaskType maskType) {
        showStatus(status, true);
    }

    private void showStatus(String status, boolean autoDismiss) {
        handler.removeCallbacks(dismiss);
        if (isShowing()) {
            statusTv.setText(status);
        } else {
            if (!(context instanceof Activity)) {
                return;
            }
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x80000000);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissImmediately();
                }
            });
            // Only the text is shown; this stub draws none of the library's spinner or its info,
            // error and success icons.
            statusTv = new TextView(context);
            statusTv.setText(status);
            statusTv.setTextColor(Color.WHITE);
            statusTv.setBackgroundColor(0xCC333333);
            statusTv.setPadding(40, 30, 40, 30);
            overlay.addView(statusTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (autoDismiss) {
            handler.postDelayed(dismiss, DISMISS_DELAY);
        }
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public void dismissImmediately() {
        handler.removeCallbacks(dismiss);
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    /**
     * Only BlackCancel is defined in this stub; the library's enum has further mask types.
     */
    public enum SVProgressHUDMaskType {
        BlackCancel
    }
}
