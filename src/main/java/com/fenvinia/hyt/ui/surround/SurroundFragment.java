/*
 * Shows a web page of nearby services in a WebView under a bold title, adding the current customer
 * and org as query parameters when an org is set. Links load in the same view, except tel links,
 * which open the dialer. A bus event with target 1 reloads the page for the current org and sets
 * clearHistory, so the page-finished callback then drops the older pages from the back history.
 * goBack lets the host step back through that history, and the bus subscription lasts from view
 * creation to view destruction.
 */
package com.fenvinia.hyt.ui.surround;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.MainSwtichEvent;
import com.fenvinia.hyt.utils.Toast;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SurroundFragment extends Fragment {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;
    private Subscription subscription;
    /**
     * Set by the bus handler just before a reload and reset by onPageFinished once that load ends;
     * both run on the main thread.
     */
    private boolean clearHistory = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surround, container, false);
        ButterKnife.bind(this, view);

        titleTv.setText("周边");
        titleTv.getPaint().setFakeBoldText(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Each new view starts with no back history and no cached pages, so goBack cannot return
        // to pages shown by an earlier view.
        webView.clearHistory();
        webView.clearCache(true);
        StringBuffer url = new StringBuffer(HttpManager.SURROUND_URL);
        // Without an org ID the bare URL loads; with customer 7 and org 3 it becomes
        // SURROUND_URL?customerId=7&orgId=3. Application.cHouse is read only in this branch.
        if (Application.orgID > 0){
            url.append("?customerId=" + Application.cHouse.getCustomerId() + "&orgId=" + Application.orgID);
        }
        webView.loadUrl(url.toString());
        webView.setWebViewClient(new WebViewClient() {
            // Returning true in both branches keeps every navigation under this code: tel URLs go
            // to ACTION_DIAL, which opens the dialer with the number filled in but does not call,
            // and any other URL is loaded into the same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                Log.e("dd", "url" + str.toString());
                if (str.startsWith("tel")) {
                    Uri uri = Uri.parse(str);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    try {
                        // On a device with no dialer this throws ActivityNotFoundException, and a
                        // short toast says no dialing app was found.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.showShort(getActivity(), "未找到拨号应用");
                    }
                } else {
                    view.loadUrl(str);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After an org switch, the old org's pages leave the history once the new page
                // has loaded.
                if (clearHistory) {
                    clearHistory = false;
                    view.clearHistory();
                }
            }
        });

        // Observed on the main thread because the handler touches the WebView; events whose target
        // is not 1 are ignored.
        subscription = RxBus.getDefault().toObservable(MainSwtichEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainSwtichEvent>() {
                    @Override
                    public void call(MainSwtichEvent event) {
                        if (event.getTarget() == 1) {
                            StringBuffer url = new StringBuffer(HttpManager.SURROUND_URL);
                            if (Application.orgID > 0){
                                url.append("?customerId=" + Application.cHouse.getCustomerId() + "&orgId=" + Application.orgID);
                            }
                            Log.e("dd", "oid" + Application.orgID + "-" + url.toString());
                            // Set before loadUrl so that this load's finish callback sees it and
                            // clears the history left by the earlier org.
                            clearHistory = true;
                            webView.loadUrl(url.toString());
                        }
                    }
                });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: each onPageStart here is matched by onPageEnd in onPause.
        MobclickAgent.onPageStart("SourroundPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SourroundPage");
    }

    /**
     * Returns true when it stepped back inside the WebView, and false when there is no history,
     * which leaves the back press to the caller.
     */
    public boolean goBack() {
        boolean b = webView.canGoBack();
        if (b) webView.goBack();
        return b;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView makes a new subscription, so ending it here stops the handler from
        // loading into a WebView whose view has been torn down.
        if (subscription != null){
            subscription.unsubscribe();
        }
    }
}
