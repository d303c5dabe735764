/*
 * Lists the current community's notices a page of 15 at a time, with pull-to-refresh and load-more
 * on a LoadMoreListView. All loading goes through requestData, which first cancels any earlier
 * request. Its response reaches freshData or noMore, which update the shared list mDatas, the
 * footer state and the next page number cPageNo, and clear the refresh flag. The isFreshing flag
 * stops a refresh from starting twice and blocks load-more while a refresh runs. Tapping a row
 * opens NoticeActivity with that notice as the "data" Parcelable extra.
 */
package com.fenvinia.hyt.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.NoticeAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;
import com.fenvinia.hyt.bean.upload.NoticeRequest;
import com.fenvinia.hyt.utils.Toast;
import com.fenvinia.hyt.widget.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 更多通知
 *
 */

public class NoticesActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    /**
     * 变量
     */
    private NoticeAdapter mAdapter;
    /**
     * Passed to the adapter and then mutated in place, followed by notifyDataSetChanged, rather
     * than replaced.
     */
    private List<HomeNoticeBean.BizContentBean.NoticesBean> mDatas= new ArrayList<>(); //数据
    private boolean isFreshing = false; //防止重复请求
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh, and is advanced only after
     * a page arrives.
     */
    private int cPageNo = 1; //当前页码
    private int pageSize = 15;//每页的数目
    private Subscription subscription;//订阅

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);

        initData();
    }

    /**
     * 初始化基础控件
     */
    private void initData() {
        backLl.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_gg));
        titleTv.getPaint().setFakeBoldText(true);

        // Shows emptyTv whenever the adapter has no rows, including before the first page arrives.
        listView.setEmptyView(emptyTv);

        mAdapter = new NoticeAdapter(NoticesActivity.this, R.layout.item_notice_list, mDatas);
        listView.setAdapter(mAdapter);
        setListener();

        //获取数据
        requestData(Application.cHouse.getPropertyId(), cPageNo, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageStart("NoticesPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageEnd("NoticesPage");
        MobclickAgent.onPause(this);
    }

    /**
     * 控件监听
     */
    private void setListener() {
        //刷新
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isFreshing)
                    return;
                // Resetting to page 1 with type 0 makes freshData clear the list and refill it
                // from the first page.
                cPageNo = 1;
                requestData(Application.cHouse.getPropertyId(), cPageNo, 0);
                // The response arrives asynchronously, so the flag is set before freshData or
                // noMore can clear it.
                isFreshing = true;
            }
        });
        //加载更多
        listView.setLoadMoreCallBack(new LoadMoreListView.LoadMoreCallBack() {
            @Override
            public void loadMore() {
                // A pull-to-refresh in flight reloads page 1 itself, so no page is appended to it.
                if (isFreshing)
                    return;
                // Requests cPageNo, which freshData has already advanced past the last page shown.
                requestData(Application.cHouse.getPropertyId(), cPageNo, 1);//页码
                listView.changeText(LoadMoreListView.STATE_LOADING);
            }
        });
        //滑动
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // Swipe refresh is enabled only while the list sits at its very top, so a drag
                    // inside a scrolled list scrolls it instead of refreshing. Returning false
                    // lets the list still handle the touch.
                    if (listView.getFirstVisiblePosition() == 0
                            && listView.getChildAt(0).getTop() >= listView.getListPaddingTop()) {
                        freshLayout.setEnabled(true);
                    } else {
                        freshLayout.setEnabled(false);
                    }
                }
                return false;
            }
        });
        //条目点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(NoticesActivity.this, NoticeActivity.class);
                // No src extra is set, so NoticeActivity takes its parcel path and shows this bean
                // without a network call.
                intent.putExtra("data", (Parcelable) mDatas.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 更新数据
     * @param type //0-下拉刷新 1-加载更多
     * @param data //数据
     * @param flag //是否能加载更多
     */
    private void freshData(int type, List<HomeNoticeBean.BizContentBean.NoticesBean> data, boolean flag) {
        // Type 0 replaces the rows; any other type appends the page to the rows already shown.
        if (type == 0){
            mDatas.clear();
        }
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();

        if (flag) {//true 可以加载更多
            listView.changeText(LoadMoreListView.STATE_MORE);
        } else {
            listView.changeText(LoadMoreListView.STATE_NO_MORE);
        }
        // Advanced after every successful page, including a refresh. After refreshing page 1, the
        // next load-more asks for page 2.
        cPageNo++;//页码+1
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * 没有更多数据，结束刷新
     * @param message
     */
    private void noMore(String message) {
        // cPageNo is left unchanged. The footer shows no more data even for an error or a non-zero
        // msgCode; a later refresh restarts from page 1.
        listView.changeText(LoadMoreListView.STATE_NO_MORE);
        if (isFreshing){
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }


    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }

    /**
     * 获取通知列表
     * @param propertyId 小区id
     * @param pageNo 页码
     * @param type 0-下拉刷新 1-加载更多
     */
    private void requestData(final long propertyId, final int pageNo, final int type) {
        // Cancelling the previous request means only the latest call can update the list. A
        // refresh started during a load-more drops the load-more response.
        if (subscription != null){
            subscription.unsubscribe();
        }

        NoticeRequest request = new NoticeRequest();
        request.setTranCode(2102);
        NoticeRequest.BizContentBean bizContent = new NoticeRequest.BizContentBean(pageSize, propertyId, pageNo);
        request.setBizContent(bizContent);

        subscription = HttpManager.getNotice(new ResultCallBack<HomeNoticeBean>() {
            @Override
            public void onSuccess(HomeNoticeBean result) {
                /**
                 * 解析数据
                 */
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getNotices() != null){
                        // cPageNo is still the page just requested here. With 3 total pages, pages
                        // 1 and 2 leave load-more open, and page 3 sets the footer to no more.
                        if (cPageNo < result.getBizContent().getTotalPages()){//还可以加载
                            freshData(type, result.getBizContent().getNotices(), true);
                        }else{
                            freshData(type, result.getBizContent().getNotices(), false);
                        }
                    }else{
                        // A success code with no biz content or no notices list is treated as the
                        // end of the data.
                        noMore("没有更多数据了");
                    }
                } else {
                    noMore(result.getMsg());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure shows the error as a toast and also stops the footer and the refresh
                // spinner.
                Toast.showShort(NoticesActivity.this, errorMsg);
                noMore(errorMsg);
            }
        }, request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a pending response from updating the list after the activity is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
