/*
 * Shows the splash screen and, after a 2-second delay, opens one of three screens. onCreate picks
 * a message code from the saved login state and the time of the last login. It posts that code to
 * the handler, which maps it to an activity. Code 0 opens the guide screen on first launch and the
 * login screen otherwise. Code 1 opens the main screen. onDestroy drops any pending message.
 */
package com.fenvinia.hyt.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.ui.login.LoginActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.PreferenceManager;

//欢迎页
public class StartActivity extends BaseActivity {

    /**
     * Receives the delayed message from onCreate, opens the chosen screen, then finishes this
     * activity so that Back does not return to the splash.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent();
            switch (msg.what) {
                case 0:
                    // Code 0 covers both a user who was never logged in and one whose login has
                    // expired, so either may see the guide on a first open.
                    if (PreferenceManager.getInstance().isFirst()) {//是否是第一次打开
                        intent.setClass(StartActivity.this, GuideActivity.class);
                    } else {
                        intent.setClass(StartActivity.this, LoginActivity.class);
                    }
                    break;
                case 1://已登录
                    intent.setClass(StartActivity.this, MainActivity.class);
                    break;
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        applyKitKatTranslucency(R.color.green);
        if (PreferenceManager.getInstance().getLogined()) {
            // The stored house info is loaded before either route; SubmitReportActivity reads its
            // location and customer fields from Application.cHouse.
            Application.cHouse=PreferenceManager.getInstance().getHouseInfo();
            long lastime = System.currentTimeMillis();
            // 604800000 ms is 7 × 24 × 3600 × 1000. A last login 8 days ago exceeds it and sends
            // code 0; one 2 days ago sends code 1.
            if (lastime - PreferenceManager.getInstance().getLastTime() > 604800000) {//7天免登陆
                handler.sendEmptyMessageDelayed(0,2000);
            } else {
                handler.sendEmptyMessageDelayed(1,2000);
            }

        } else {
            handler.sendEmptyMessageDelayed(0,2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay runs out opens no further screen.
        handler.removeCallbacksAndMessages(null);
    }
}
