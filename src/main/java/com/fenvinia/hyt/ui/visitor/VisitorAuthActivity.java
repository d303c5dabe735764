/*
 * Lists the current customer's visitor passes and reloads them on pull-to-refresh or whenever the
 * screen is restarted. It opens CreateIdActivity either to create a pass or to show a chosen one.
 * Each load goes through reqData, whose callback refills the shared mDatas list in place and calls
 * stopFresh on every reply path, so the spinner and isFreshing come back down. isFreshing blocks a
 * second pull while a request is in flight, and only the newest request's subscription is kept.
 */
package com.fenvinia.hyt.ui.visitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.VisitorAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.VisitorsResult;
import com.fenvinia.hyt.bean.upload.VisitorsRequest;
import com.fenvinia.hyt.rx.events.SwtichEvent;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class VisitorAuthActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.visitor_come_tv)
    TextView visitorComeTv;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    private VisitorAdapter mAdapter;

    /**
     * Backing list handed to the adapter; it is only emptied and refilled in place, never
     * replaced, so the adapter keeps seeing the same object.
     */
    private List<VisitorsResult.BizContentBean.VisitorsBean> mDatas = new ArrayList<>();

    private Subscription subscription;
    /**
     * True from the moment a load starts until its reply arrives; set directly by initData and
     * onRestart, and by the refresh listener.
     */
    private boolean isFreshing = false;
    private SVProgressHUD svProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_auth);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar) ;
        svProgressHUD = new SVProgressHUD(this);
        initData();
    }

    private void initData() { backLl.setVisibility(View.VISIBLE);
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setText(getString(R.string.str_fksq)) ;
        String info = NoticeManager.getInstance().getNoticeStrByKey("hyt_visitor_no", getString(R.string.hyt_visitor_no));
        emptyTv.setText(info);
        // The spinner and flag are raised by hand here because the first load, at the end of this
        // method, is not started by a swipe.
        freshLayout.setRefreshing(true);
        isFreshing = true;
        mAdapter = new VisitorAdapter(this, R.layout.item_visitor_list, mDatas);
        listView.setEmptyView(emptyTv);
        listView.setAdapter(mAdapter);
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores a pull while a load is running, so swiping starts at most one request at
                // a time; otherwise reqData would cancel the running one.
                if (!isFreshing) {
                    reqData(Application.cHouse.getCustomerId());
                    isFreshing = true;
                }
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe-to-refresh is enabled only while the first row sits fully at the top, so
                // pulling down mid-list scrolls the list instead of refreshing. Returning false
                // leaves the event to the list's own scrolling.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //获取当前第一个可见item的索引
                    int firstItem = listView.getFirstVisiblePosition();
                    //如果第一个可见item为0，即到达顶部，则freshLayout可用
                    if (firstItem == 0 && listView.getChildAt(0).getTop() >= listView.getListPaddingTop()) {
                        freshLayout.setEnabled(true);
                    } else {
                        freshLayout.setEnabled(false);
                    }
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VisitorsResult.BizContentBean.VisitorsBean bean = mDatas.get(position);
                long forbidTime = System.currentTimeMillis();
                // a pass stays valid for one day after the visit time
                long visitorTime = StringUtil.dateToLong(bean.getVisitorTime()) + 86400000L;
                // Example: a visit time of 10:00 stays openable until 10:00 the following day; a
                // click one millisecond later shows the expired notice instead.
                if (forbidTime > visitorTime) {
                    svProgressHUD.showInfoWithStatus("通行证已过期", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
                } else {
                    Intent intent = new Intent(VisitorAuthActivity.this, CreateIdActivity.class);
                    intent.putExtra("src", 1);
                    // Passes the row to CreateIdActivity with src 1. The drive flag becomes "否"
                    // for 0 and "是" for any other value, and the series string must parse as a
                    // long.
                    SwtichEvent event = new SwtichEvent(1, bean.getVisitorTime(), bean.getRoomName(),
                            bean.getVisitorName(), bean.getIsDriver() == 0 ? "否" : "是", bean.getCarNumber(),
                            bean.getCarColor(), bean.getVisitorReason(), bean.getDoors(),
                            Long.parseLong(bean.getVisitorSeries()), bean.getVisitorPhone());
                    intent.putExtra("data", event);
                    startActivity(intent);
                }
            }
        });
        reqData(Application.cHouse.getCustomerId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VisitorAccessListPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VisitorAccessListPage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns from being stopped, for example after
        // CreateIdActivity is closed.
        freshLayout.setRefreshing(true);
        isFreshing = true;
        reqData(Application.cHouse.getCustomerId());
    }

    @OnClick({R.id.visitor_come_tv, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.visitor_come_tv:
                Intent intent = new Intent(VisitorAuthActivity.this, CreateIdActivity.class);
                // Sends src 0 and no "data" extra, unlike the src 1 plus data sent when a row is
                // tapped.
                intent.putExtra("src", 0);
                startActivity(intent);
                break;
            case R.id.back_ll:
                finish();
                break;
            default:
                break;
        }
    }

    private void freshData(List<VisitorsResult.BizContentBean.VisitorsBean> data) {
        // Refills in place and notifies, keeping the adapter's list reference valid; stopFresh
        // then lowers the spinner and the flag.
        mDatas.clear();
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
        stopFresh();
    }

    private void stopFresh() {
        freshLayout.setRefreshing(false);
        isFreshing = false;
    }

    private void reqData(long customerId) {
        // Cancels any earlier request first, so a slower, older reply cannot overwrite the newer
        // list or reset the flag early.
        if (subscription != null) subscription.unsubscribe();
        VisitorsRequest request =
                new VisitorsRequest();
        request.setTranCode(9009);
        // The customer id is sent as its decimal string.
        request.setBizContent(new VisitorsRequest.BizContentBean(customerId + ""));
        subscription = HttpManager.getVisitors(request, new ResultCallBack<VisitorsResult>() {
            @Override
            public void onSuccess(VisitorsResult data) {
                // Any reply other than msgCode 0 with a visitor list only stops the spinner and
                // leaves the current rows as they are; an empty list clears them.
                if (data.getMsgCode() == 0 && data.getBizContent() != null) {
                    if (data.getBizContent().getVisitors() != null) {
                        freshData(data.getBizContent().getVisitors());
                    } else {
                        stopFresh();
                    }
                } else {
                    stopFresh();
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                stopFresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late reply from touching the views of a destroyed activity; the
        // HUD is dismissed so it does not outlive the window.
        if (subscription != null) subscription.unsubscribe();
        if (svProgressHUD != null) svProgressHUD.dismissImmediately();
    }

}
