/*
 * Shows a paged list of reports for the current customer: a swipe reloads page 1, and reaching the
 * list's end appends the next page. Both paths go through requestData. Its callback passes rows to
 * freshData, where type 0 replaces the list and type 1 appends to it. An error or an empty reply
 * goes to noMore instead. The callbacks share two fields: cPageNo, the next page to ask for, and
 * isFreshing, which blocks overlapping refreshes and load-more while a page-1 load is pending.
 * Tapping a row opens its detail screen.
 */
package com.fenvinia.hyt.ui.manage;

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

public class FinishedManageFragment extends Fragment {
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;

    /**
     * Backing list shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<ReportListResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    private ReportsAdapter mAdapter;
    private Subscription subscription;
    /**
     * True while a page-1 load started by initData or a swipe is pending; only freshData or noMore
     * clear it.
     */
    private boolean isFreshing = false;

    /**
     * Next page to request, starting at 1; freshData increments it after each page that arrives.
     */
    private int cPageNo = 1;
    private int pageSize = 15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_business, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        String noticeStr = NoticeManager.getInstance().getNoticeStrByKey("hyt_manage_no", getString(R.string.hyt_manage_no));
        emptyTv.setText(noticeStr);
        cPageNo = 1;
        // The first load counts as a refresh, so the spinner shows and swipes and load-more are
        // ignored until it finishes.
        freshLayout.setRefreshing(true);
        isFreshing = true;

        mAdapter = new ReportsAdapter(getActivity(), R.layout.item_report_list, mDatas);
        listView.setAdapter(mAdapter);
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores a swipe while a page-1 load is still pending, and restarts paging from
                // page 1 otherwise.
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
                requestData(Application.cHouse.getCustomerId(), cPageNo, 1);
                listView.changeText(LoadMoreListView.STATE_LOADING);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Enables swipe-to-refresh only while the first row sits fully at the top, so
                // dragging inside a scrolled list scrolls it instead. Returning false lets the
                // list still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getListPaddingTop()) {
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
                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("title", getString(R.string.str_blxq));
                // Position indexes mDatas directly, the same list the adapter shows.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("cid", Application.cHouse.getCustomerId());
                startActivity(intent);
            }
        });
        // Initial request: page 1 with type 0, so the result replaces the list.
        requestData(Application.cHouse.getCustomerId(), cPageNo, 0);
    }

    /**
     * Type 0 clears the rows before adding them; any other type appends. Example: after page 1
     * returns 15 rows, cPageNo is 2, and a load-more adds page 2's rows after them.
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
        // Advances only here, so after noMore the next request repeats the same page number.
        cPageNo++;
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * Used on an error or an empty reply. It keeps the rows already shown, sets the footer to
     * no-more and ends a pending refresh.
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
     * Swaps in the empty-state layout whenever no rows are held, and shows the list otherwise.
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
     * Cancels any earlier request first, so only the latest reply reaches freshData or noMore. The
     * type is passed through to choose between replace and append.
     */
    private void requestData(long customerId, int pageNo, final int type) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ReportListRequest body = new ReportListRequest();
        body.setIsEncryption(0);
        body.setTranCode(5038);
        body.setBizContent(new ReportListRequest.BizContentBean(2, customerId, "SERVICE_EVENT_STATUS_5", pageNo, pageSize));
        subscription = HttpManager.getReportList(new ResultCallBack<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getData() != null) {
                        // cPageNo still holds the page just requested, because freshData
                        // increments it afterwards. For example, page 2 of totalPage 3 gives
                        // hasMore true, and page 3 of 3 gives false.
                        if (cPageNo < result.getBizContent().getTotalPage()) {
                            freshData(type, result.getBizContent().getData(), true);
                        } else {
                            freshData(type, result.getBizContent().getData(), false);
                        }
                    } else {
                        noMore("没有更多数据了");
                    }
                } else {
                    noMore(result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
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
