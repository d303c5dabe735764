/*
 * Turns a tapped push notification into an activity launch. On every broadcast it first stores the
 * push registration ID in Application.clientID. When the action is "notification opened", it
 * parses the extra JSON string into an ExtraBean with Gson and picks a target screen and its
 * extras from the bean's type. Any exception while parsing, reading ids or launching sends the
 * user to MainActivity instead. Other actions are only logged.
 */
package com.fenvinia.hyt.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.bean.ExtraBean;
import com.fenvinia.hyt.ui.identity.IDListActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.ui.web.NoticeActivity;
import com.fenvinia.hyt.ui.web.ReportDetailActivity;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the action check, so the registration ID is refreshed on every broadcast
        // this receiver gets, handled or not.
        Application.clientID = JPushInterface.getRegistrationID(context);
        Bundle bundle = intent.getExtras();
        // Only the notification-opened action leads to a launch; every other action falls through
        // to the log line in the else branch.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The push payload's custom fields arrive as one JSON string under the EXTRA_EXTRA
            // key.
            String ext = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.i("dd", "extra" + ext);
            Intent push = new Intent();
            Gson gson = new Gson();
            try {
                // Gson returns null for a null string, so a missing payload makes bean.getType()
                // throw a NullPointerException, which the catch below turns into the MainActivity
                // fallback.
                ExtraBean bean = gson.fromJson(ext, ExtraBean.class);
                // Switching on a null type string also throws and lands in the catch. Types "1"
                // and "2" open the same detail screen and differ only in title. A type not listed
                // leaves the intent without a class.
                switch (bean.getType()) {
                    case "1"://报事
                        push.setClass(context, ReportDetailActivity.class);
                        push.putExtra("src", 1);
                        push.putExtra("title", "报事详情");
                        // Long.parseLong throws NumberFormatException for a null or non-numeric
                        // id, so a bad event or customer id also ends in the MainActivity
                        // fallback.
                        push.putExtra("id", Long.parseLong(bean.getEventId()));
                        push.putExtra("cid", Long.parseLong(bean.getCustomerId()));
                        break;
                    case "2"://办理
                        push.setClass(context, ReportDetailActivity.class);
                        push.putExtra("src", 1);
                        push.putExtra("title", "办理详情");
                        push.putExtra("id", Long.parseLong(bean.getEventId()));
                        push.putExtra("cid", Long.parseLong(bean.getCustomerId()));
                        break;
                    case "4"://身份审核
                        push.setClass(context, IDListActivity.class);
                        push.putExtra("src", 1);
                        break;
                    case "5"://通知
                        push.setClass(context, NoticeActivity.class);
                        push.putExtra("src", 1);
                        push.putExtra("id", Long.parseLong(bean.getNotifyId()));
                        break;
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // activity and so cannot start one into an existing task.
                push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(push);
            } catch (Exception e) {
                Log.i("dd", "push" + e.toString());
                push.setClass(context, MainActivity.class);
                push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(push);
            }
        } else {
            Log.i("dd", "Unhandled intent - " + intent.getAction());
        }
    }
}
