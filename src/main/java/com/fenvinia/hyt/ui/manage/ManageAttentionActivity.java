/*
 * Loads a list of notice entries once and turns each entry into one pager tab. Each tab is titled
 * by the entry's name and backed by a ManageAttentionFragment that gets the entry as a parcelable
 * argument. The request is started from onCreate through initData and cancelled in onDestroy.
 * setTabs runs only when the reply holds at least one entry.
 */
package com.fenvinia.hyt.ui.manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.ManageNoticeResult;
import com.fenvinia.hyt.bean.upload.ManageNoticeRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ManageAttentionActivity extends AppCompatActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<ManageNoticeResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_attention);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        backLl.setVisibility(View.VISIBLE);
        titleTv.setText("办理须知");
        reqData();
    }

    /**
     * Rebuilds both lists from scratch so titles and fragments stay aligned by index: titles[i]
     * labels mFragments.get(i). Each entry goes under the key "data", which
     * ManageAttentionFragment reads back.
     */
    private void setTabs(List<ManageNoticeResult.BizContentBean.DataBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        mFragments.clear();
        String[] titles = new String[mDatas.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            titles[i] = mDatas.get(i).getName();
            ManageAttentionFragment fragment = new ManageAttentionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", mDatas.get(i));
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        tabLayout.setViewPager(viewPager, titles, this, mFragments);
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }

    /**
     * Sends only a transaction code; no customer or other content is set on this request.
     */
    private void reqData() {
        ManageNoticeRequest body = new ManageNoticeRequest();
        body.setTranCode(1007);
        subscription = HttpManager.getManageNotice(body, new ResultCallBack<ManageNoticeResult>() {
            @Override
            public void onSuccess(ManageNoticeResult result) {
                if (result.getMsgCode() == 0) {
                    // A missing or empty list, a non-zero msgCode and a failed request all leave
                    // the screen with no tabs and no message.
                    if (result.getBizContent() != null && result.getBizContent().getData() != null
                            && result.getBizContent().getData().size() > 0) {
                        setTabs(result.getBizContent().getData());
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Cancelling keeps a late reply from building tabs on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
