/*
 * Shows one notice's title, publish time and HTML body. Launched with extra src 1, it fetches the
 * notice by its id through HttpManager behind a loading overlay. Otherwise it renders a
 * NoticesBean or ADEntity passed as the Parcelable extra "data", with no network call. Both paths
 * pass the body through getHtml before loading it into the WebView. The back button reuses src:
 * with src 1 it opens MainActivity when isExistMain finds no task based on it, and onDestroy
 * closes the overlay and cancels the pending request.
 */
package com.fenvinia.hyt.ui.web;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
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
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;
import com.fenvinia.hyt.bean.result.NoticeDetailResult;
import com.fenvinia.hyt.bean.upload.NoticeDetailRequest;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.sunfusheng.marqueeview.ADEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * 通用通知
 *
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;


    /**
     * Created only on the src 1 path, so it stays null for launches that pass a parcel.
     */
    private SVProgressHUD svProgressHUD; //加载进度

    /**
     * Kept so onDestroy can cancel the detail request, so its callback no longer writes to the
     * views of a destroyed screen.
     */
    private Subscription subscription; //订阅-获取通用通知
    /**
     * Becomes 0 when the extra is absent, as in launches from the notice list; only the value 1
     * changes behaviour, here and in onClick.
     */
    private int src = 0;//启动来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);

        initView();
    }

    /**
     * 初始化基础控件
     */
    private void initView() {
        backLL.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_ggxq));
        titleTv.getPaint().setFakeBoldText(true);
        // The loadDataWithBaseURL calls below also pass utf-8, so non-ASCII notice text is decoded
        // the same way on both paths.
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        //获取启动来源
        src = getIntent().getIntExtra("src", 0);

        if (src == 1) { //按通知id请求详情
            // Reloads the shared current-house state from stored preferences, on the src 1 path
            // only.
            Application.cHouse = PreferenceManager.getInstance().getHouseInfo();

            //加载
            svProgressHUD = new SVProgressHUD(this);
            svProgressHUD.showWithStatus("加载中，请稍候", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);

            // A missing id becomes 0 and is still sent in the request.
            long id = getIntent().getLongExtra("id", 0);
            getNotice(id);
        } else {
            //获取从列表传过来的对象
            Parcelable parcelable = getIntent().getParcelableExtra("data");
            if (parcelable != null) {
                // Both accepted parcel types expose the same three fields. Any other Parcelable
                // leaves the name, time and web view empty.
                if (parcelable instanceof HomeNoticeBean.BizContentBean.NoticesBean) {
                    HomeNoticeBean.BizContentBean.NoticesBean data = (HomeNoticeBean.BizContentBean.NoticesBean) parcelable;

                    // Each field is applied only when non-null, so a missing one keeps the
                    // layout's default.
                    if (data.getContent() != null) {
                        String s = getHtml(data.getContent());
                        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                    }
                    if (data.getTitle() != null) {
                        nameTv.setText(data.getTitle());
                    }
                    if (data.getPublishTime() != null) {
                        timeTv.setText(data.getPublishTime());
                    }
                }else if (parcelable instanceof ADEntity) {
                    ADEntity data = (ADEntity) parcelable;

                    if (data.getContent() != null) {
                        String s = getHtml(data.getContent());
                        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                    }
                    if (data.getTitle() != null) {
                        nameTv.setText(data.getTitle());
                    }
                    if (data.getPublishTime() != null) {
                        timeTv.setText(data.getPublishTime());
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageStart("NoticeDetailPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageEnd("NoticeDetailPage");
        MobclickAgent.onPause(this);
    }

    /**
     * 将转义过的HTML内容还原
     *
     * @param url
     */
    private String getHtml(String url) {
        // Content whose paragraph tags arrive entity-escaped is decoded. For example
        // "&lt;p&gt;Hi&lt;/p&gt;" becomes the plain string "<p>Hi</p>", which the WebView then
        // parses as markup. Content lacking either escaped tag is returned unchanged. A null
        // argument would throw here, so callers check for null before calling.
        if (url.contains("&lt;p&gt;") && url.contains("&lt;/p&gt;")) {
            Spanned fromHtml = Html.fromHtml(url);
            return fromHtml.toString();

        }
        return url;
    }

    /**
     * 获取通用通知
     *
     * @param id         通知id
     */
    private void getNotice(long id) {
        NoticeDetailRequest request = new NoticeDetailRequest();

        request.setTranCode(2103);
        NoticeDetailRequest.BizContentBean bizContent = new NoticeDetailRequest.BizContentBean(id);
        request.setBizContent(bizContent);

        subscription = HttpManager.getNoticeDetail(request, new ResultCallBack<NoticeDetailResult>() {
            @Override
            public void onSuccess(NoticeDetailResult result) {
                // The overlay is dismissed before parsing, so it also closes when the biz content
                // is null and nothing is shown.
                svProgressHUD.dismissImmediately();
                /**
                 * 解析数据
                 */
                NoticeDetailResult.BizContentBean data = result.getBizContent();

                if (data != null) {
                    if (data.getContent() != null) {
                        String s = getHtml(data.getContent());
                        webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                    }
                    if (data.getTitle() != null) {
                        nameTv.setText(data.getTitle());
                    }
                    if (data.getPublishTime() != null) {
                        timeTv.setText(data.getPublishTime());
                    }
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure only the overlay closes; the page stays blank and no message is
                // shown.
                svProgressHUD.dismissImmediately();
            }
        });
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        // With src 1, MainActivity is started before finishing when no running task is based on
        // it, so leaving this screen returns into the app's main screen.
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
        // resolveActivity gives null when no activity matches the intent; then false is returned
        // without querying any tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE);
            // Scans at most the ten most recent running tasks and returns true on the first whose
            // base activity is the resolved component. A MainActivity sitting above a different
            // base activity is not counted.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the overlay here keeps it from outliving the activity when the user leaves
        // before the response arrives.
        if (svProgressHUD != null) {
            svProgressHUD.dismissImmediately();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
