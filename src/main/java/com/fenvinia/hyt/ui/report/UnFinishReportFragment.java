/*
 * Shows one customer's reports filtered by a fixed status string as a paged list, with
 * pull-to-refresh and load-more. initData wires the list, the listeners and the first request.
 * requestData asks for page cPageNo of pageSize rows and passes the reply to freshData, which
 * replaces or appends rows and advances the page, or to noMore, which keeps the rows. The refresh
 * and load-more listeners share isFreshing, and only freshData or noMore clear it, so load-more is
 * ignored while a page-1 reload is pending. Only one request is live at a time, because each new
 * one cancels the previous subscription.
 */
package com.fenvinia.hyt.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.ReportsAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.ReportListResult;
import com.fenvinia.hyt.bean.upload.ReportListRequest;
import com.fenvinia.hyt.ui.web.ReportDetailActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Description:未完成的报事列表
 */
public class UnFinishReportFragment extends Fragment {
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    private ReportsAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified
     * afterwards.
     */
    List<ReportListResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    /**
     * True from the start of a page-1 reload until freshData or noMore handles the reply.
     */
    private boolean isFreshing = false;
    /**
     * Handle of the in-flight request, cancelled before each new request and when the view is
     * destroyed.
     */
    private Subscription subscription;
    private int cPageNo = 1;//当前页
    private int pageSize = 15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_report, container, false);
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        String emptyText = NoticeManager.getInstance()
                .getNoticeStrByKey("hyt_event_no", getString(R.string.hyt_event_no));
        emptyTv.setText(emptyText);
        // The first load behaves like a refresh: the spinner is on and the flag is set, so
        // load-more stays blocked until page 1 arrives.
        cPageNo = 1;
        freshLayout.setRefreshing(true);
        isFreshing = true;
        mAdapter = new ReportsAdapter(getActivity(), R.layout.item_report_list, mDatas);
        listView.setAdapter(mAdapter);
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A second pull while a reload is pending is ignored; otherwise the page is reset
                // to 1 and type 0 makes the reply replace the list.
                if (!isFreshing) {
                    cPageNo = 1;
                    requestData(Application.cHouse.getCustomerId(), cPageNo, 0);
                    isFreshing = true;
                }
            }
        });
        listView.setLoadMoreCallBack(new LoadMoreListView.LoadMoreCallBack() {
            @Override
            public void loadMore() {
                // A pull-to-refresh in flight reloads page 1 itself, so no page is appended to it.
                if (isFreshing) {
                    return;
                }
                // Type 1 makes freshData append the returned page after the current rows.
                requestData(Application.cHouse.getCustomerId(), cPageNo, 1);
                listView.changeText(LoadMoreListView.STATE_LOADING);
            }
        });

        // 仅当列表滚动到顶部时才允许下拉刷新
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The refresh gesture is enabled only while the first row is visible and its
                    // top sits at or below the list's top padding.
                    if (listView.getFirstVisiblePosition() == 0 &&
                            listView.getChildAt(0).getTop() >= listView.getListPaddingTop()) {
                        freshLayout.setEnabled(true);
                    } else {
                        freshLayout.setEnabled(false);
                    }

                }
                // Returning false leaves the event to the list, so scrolling still works.
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("title", getString(R.string.str_bsxq));
                // The clicked position is used directly as an index into mDatas.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("cid", Application.cHouse.getCustomerId());
                startActivity(intent);
            }
        });

        requestData(Application.cHouse.getCustomerId(), cPageNo, 0);
    }

    /**
     * Type 0 clears the rows first and any other type appends. hasMore picks the footer state. For
     * example, with cPageNo 1 and totalPage 3, page 1 arrives with hasMore true, and cPageNo
     * becomes 2.
     */
    private void freshData(int type, List<ReportListResult.BizContentBean.DataBean> data, boolean hasMore) {
        if (type == 0) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        setVisibles();
        mAdapter.notifyDataSetChanged();
        if (hasMore) {
            listView.changeText(LoadMoreListView.STATE_MORE);
        } else {
            listView.changeText(LoadMoreListView.STATE_NO_MORE);
        }
        // Advanced after every page, including the last one, so the next load-more asks for the
        // page after the one just shown.
        cPageNo += 1;
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * Ends a load without touching mDatas: current rows stay, the footer shows no more, and a
     * pending refresh spinner stops.
     */
    private void noMore(String msg) {
        setVisibles();
        listView.changeText(LoadMoreListView.STATE_NO_MORE);
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * Shows either the empty view or the list, depending on whether any rows are loaded.
     */
    private void setVisibles() {
        if (mDatas.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any earlier request is cancelled first, so its reply cannot arrive after this newer one and
     * overwrite it.
     */
    private void requestData(long customerId, int pageNo, final int type) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ReportListRequest body = new ReportListRequest();
        body.setIsEncryption(0);
        body.setTranCode(5038);
        String status = "SERVICE_EVENT_STATUS_1234";
        // The customer id, status filter and paging values all go into the business content of a
        // request with code 5038.
        body.setBizContent(new ReportListRequest.BizContentBean(0, customerId, status, pageNo, pageSize));

        subscription = HttpManager.getReportList(new ResultCallBack<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null
                            && result.getBizContent().getData() != null) {
                        // cPageNo still holds the page just requested, because freshData advances
                        // it only after this check. For example, page 3 with totalPage 3 gives 3 <
                        // 3, which is false, so the footer shows no more.
                        if (cPageNo < result.getBizContent().getTotalPage()) {
                            freshData(type, result.getBizContent().getData(), true);
                        } else {
                            freshData(type, result.getBizContent().getData(), false);
                        }
                    } else {

                        // A reply with no business content or no data list is treated as the end
                        // of the list.
                        noMore("没有更多数据了");
                    }
                } else {

                    noMore(result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed request keeps the rows already shown and only stops the loading states.
                noMore(msg);
            }
        }, body);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request's callback writes to the list views, so it ends with them.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
