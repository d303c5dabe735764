/*
 * Shows the page from the "url" extra in a WebView with JavaScript and DOM storage on, under a
 * title bar that follows the page's own title. Each link the page follows loads in the same view,
 * except URLs starting with "tel", which go to the dialer. Tapping the back area closes the
 * screen.
 */
package com.fenvinia.hyt.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.utils.Toast;

/**
 * Shows the page of the "url" extra, titled with the page's own title; tel: links open the
 * dialer.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        // Fake bold is applied through the paint, so the title is bold whatever typeface the
        // layout sets.
        titleTv.getPaint().setFakeBoldText(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "tel" counts. It is parsed whole as the dial intent's
                // data, so the number arrives prefilled in the dialer.
                if (url.startsWith("tel")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.showShort(WebActivity.this, "未找到拨号应用");
                    }
                } else {
                    // Returning true below cancels the WebView's own handling, so this loadUrl is
                    // what keeps other links inside this view.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a loaded page reports its title, so the bar changes as the user
                // follows links.
                titleTv.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }
}
