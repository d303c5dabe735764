/*
 * Shows one item chosen elsewhere, described by the "id", "type" and "title" intent extras. The
 * title fills the header, the type picks an icon, and the id drives a single request. That reply's
 * HTML content fills the web view and its summary fills the text below. The submit button opens
 * SubmitManageActivity with the same title and closes this screen. Page timing goes to the
 * analytics agent between onResume and onPause, and the request is cancelled in onDestroy.
 */
package com.fenvinia.hyt.ui.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.ManageDetailResult;
import com.fenvinia.hyt.bean.upload.ManageDetailRequest;
import com.fenvinia.hyt.utils.StringUtil;
import com.fenvinia.hyt.utils.Toast;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

public class ManageDetailActivity extends BaseActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.type_iv)
    ImageView typeIv;
    @BindView(R.id.desc_tv)
    TextView descTv;

    private Subscription subscription;
    /**
     * Item id from the intent, or 0 when the extra is missing, in which case no request is sent
     * and no icon is set.
     */
    private long id;
    /**
     * Falls back to "1" when the extra is missing or empty.
     */
    private String type;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_detail);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        initData();
    }

    private void initData() {
        id = getIntent().getLongExtra("id", 0L);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        if (StringUtil.isEmpty(type)) {
            type = "1";
        }
        if (StringUtil.isEmpty(title)) {
            title = "";
        }
        titleTv.setText(title);
        titleTv.getPaint().setFakeBoldText(true);
        backLl.setVisibility(View.VISIBLE);
        // Encoding matches the "utf-8" later passed to loadDataWithBaseURL.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Only a positive id loads content and sets the icon; otherwise the screen shows just the
        // title and the layout's defaults.
        if (id > 0) {
            reqData(id);
            // Types "1" to "5" each select one icon; any other value keeps the icon from the
            // layout.
            switch (type) {
                case "1":
                    typeIv.setImageResource(R.mipmap.icon_oc);
                    break;
                case "2":
                    typeIv.setImageResource(R.mipmap.icon_dac);
                    break;
                case "3":
                    typeIv.setImageResource(R.mipmap.icon_apply);
                    break;
                case "4":
                    typeIv.setImageResource(R.mipmap.icon_credentials);
                    break;
                case "5":
                    typeIv.setImageResource(R.mipmap.icon_other);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one in onPageEnd so the analytics
        // agent can pair them.
        MobclickAgent.onPageStart("BizApplyCategoryDetailPage");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BizApplyCategoryDetailPage");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.back_ll, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.submit_tv:
                // Only the title is carried to the next screen; the id is not passed on, and
                // finish removes this screen from the back stack.
                Intent intent = new Intent(this, SubmitManageActivity.class);
                intent.putExtra("title", title);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void reqData(long id) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ManageDetailRequest body = new ManageDetailRequest();
        body.setTranCode(1028);
        body.setBizContent(new ManageDetailRequest.BizContentBean(id));
        subscription = HttpManager.getManageDetail(body, new ResultCallBack<ManageDetailResult>() {
            @Override
            public void onSuccess(ManageDetailResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null) {
                        // The HTML comes from the reply string rather than from a URL, with no
                        // base URL for any relative links in it.
                        webView.loadDataWithBaseURL(null, result.getBizContent().getContent(), "text/html", "utf-8", null);
                        descTv.setText(result.getBizContent().getSummary());
                    }
                } else {
                    // A non-zero msgCode shows the server's message as a toast and leaves the web
                    // view and summary empty.
                    Toast.showShort(ManageDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.showShort(ManageDetailActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A late reply would write to the destroyed web view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
