// Stand-in for the Umeng share SDK, which no registry serves. open shows a board of the chosen
// targets; sharing on the one picked hands the text and link on to the phone's own share sheet and
// reports that platform to the listener, and a cancel reports the platform picked on the board.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private String targetUrl;
    private String title;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    /**
     * The image is ignored, so only the text and link are shared. The library attaches the image
     * to the share.
     */
    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, 0, null)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(picked(dialog));
                    }
                });
        if (config.isCancelButtonVisible()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onCancel(picked(dialog));
                    }
                }
            });
        }
        AlertDialog board = builder.create();
        if (board.getWindow() != null) {
            board.getWindow().setGravity(Gravity.BOTTOM);
            board.getWindow().setBackgroundDrawable(new ColorDrawable(config.getBackgroundColor()));
        }
        board.show();
    }

    private SHARE_MEDIA picked(DialogInterface board) {
        return displayList[((AlertDialog) board).getListView().getCheckedItemPosition()];
    }

    // Hands the text and link on to the phone's own share sheet.
    private void share(SHARE_MEDIA platform) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, targetUrl == null ? text : text + "\n" + targetUrl);
        activity.startActivity(Intent.createChooser(send, title));
        // onResult fires as soon as the chooser opens, whether or not anything is sent, and
        // onError is never called. The library reports the result once the platform answers.
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
