/*
 * Shows a web detail page in a WebView. It picks HttpManager's report or manage URL template by
 * the passed title and fills in the id and cid extras. A loading overlay appears before loading
 * and closes when the WebView reports a finished page. Links starting with tel open the dialer,
 * and every other link loads in the same WebView. As in NoticeActivity, src 1 restores the shared
 * house state and makes the back button start MainActivity when no task is based on it.
 */
package com.fenvinia.hyt.ui.web;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.fenvinia.hyt.utils.Toast;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * WebView详情页
 *
 */
public class ReportDetailActivity extends BaseActivity {


    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;

    private SVProgressHUD svProgressHUD; //加载进度
    /**
     * Stays 0 unless the launching intent sets it; only 1 triggers the house reload and the
     * MainActivity check on back.
     */
    private int src = 0; //启动来源


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);

        initView();
    }

    /**
     * 初始化基本控件
     */
    private void initView() {

        //加载
        svProgressHUD = new SVProgressHUD(this);
        svProgressHUD.showWithStatus("加载中，请稍候", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);

        backLl.setVisibility(View.VISIBLE);

        //标题
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        titleTv.getPaint().setFakeBoldText(true);

        //启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);

        //启动来源
        src = getIntent().getIntExtra("src" , 0);
        if (src == 1) {
            Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("dd", "url" + url);
                // Any URL beginning with tel goes to the system dialer through ACTION_DIAL, which
                // fills in the number without placing the call. If no app handles it, a toast is
                // shown instead.
                if (url.startsWith("tel")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.showShort(ReportDetailActivity.this, "未找到拨号应用");
                    }
                } else {
                    // Loading the URL here and returning true keeps every navigation inside this
                    // WebView instead of leaving it to default handling.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page, so later navigations call dismiss again on the
                // same overlay.
                svProgressHUD.dismissImmediately();
            }
        });
        //获取数据
        long id = getIntent().getLongExtra("id", 0);
        long cid = getIntent().getLongExtra("cid", 0);
        String url;
        // The title doubles as the page selector: it must equal the str_bsxq string exactly to get
        // the report template, and any other title, including null, picks the manage template.
        // Both extras default to 0 and are formatted as strings; for example, id 12 and cid 5 fill
        // the two placeholders with "12" and "5".
        if(getString(R.string.str_bsxq).equals(title)){
            url = String.format(HttpManager.REPORT_URL, ""+id, ""+cid);
        }else{
            url = String.format(HttpManager.MANAGE_URL, ""+id, ""+cid);
        }
        Log.e("dd", "url->" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageStart("ReportDetailPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageEnd("ReportDetailPage");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        // Same rule as in NoticeActivity: with src 1, MainActivity is started first when
        // isExistMain finds no running task based on it.
        if (src == 1) {
            if (!isExistMain(MainActivity.class)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * 判断主App是否启动
     */
    private boolean isExistMain(Class<?> c) {
        Intent intent = new Intent(this, c);
        // Checks at most ten running tasks. It returns false if the activity does not resolve or
        // if none of those tasks has it as base activity.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }



}
