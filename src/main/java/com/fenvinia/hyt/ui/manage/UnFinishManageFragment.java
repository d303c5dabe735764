/*
 * Shows the current customer's reports in pages of 15, fetched through requestData. Type 0
 * replaces the list, for the first load and pull-to-refresh from page 1, and type 1 appends, for
 * load-more. cPageNo is the next page to ask for and advances only when a page of data arrives.
 * isFreshing marks a page-1 reload in progress and blocks load-more and repeated refreshes until
 * freshData or noMore clears it. Tapping a row opens its detail screen.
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

public class UnFinishManageFragment extends Fragment {
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    /**
     * Shared with the adapter, and indexed directly by the clicked row position.
     */
    List<ReportListResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    private ReportsAdapter mAdapter;
    private boolean isFreshing = false;
    /**
     * The next page to request. requestData receives it, and freshData advances it after data
     * arrives.
     */
    private int cPageNo = 1;
    private int pageSize = 15;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_business, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        String str =  NoticeManager.getInstance().getNoticeStrByKey("hyt_manage_no", getString(R.string.hyt_manage_no));
        emptyTv.setText(str);
        // The first load counts as a refresh, so the spinner shows and load-more stays blocked
        // until it ends.
        cPageNo = 1;
        freshLayout.setRefreshing(true);
        isFreshing = true;
        mAdapter = new ReportsAdapter(getActivity(), R.layout.item_report_list, mDatas);
        listView.setAdapter(mAdapter);
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe made while a refresh is already running is ignored rather than sent
                // again.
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
        // pull-to-refresh only while the list is scrolled to its top
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Swipe-to-refresh is enabled only when the list is empty or its first row
                    // sits fully at the top. Otherwise an upward drag in the middle of the list
                    // would start a refresh instead of scrolling.
                    if (listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getListPaddingTop())) {
                        freshLayout.setEnabled(true);
                    } else {
                        freshLayout.setEnabled(false);
                    }
                }
                // Returning false leaves the event to the list, so scrolling and clicks still
                // work.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("title", getString(R.string.str_blxq));
                // The click position is used as the index into mDatas.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("cid", Application.cHouse.getCustomerId());
                startActivity(intent);
            }
        });
        requestData(Application.cHouse.getCustomerId(), cPageNo, 0);
    }

    private void freshData(int type, List<ReportListResult.BizContentBean.DataBean> data, boolean hasMore) {
        // Any other type, the load-more value 1, keeps the current rows and appends the new page.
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
        // cPageNo is advanced even when the page brought no more pages, so the next load-more asks
        // for the following page.
        cPageNo++;
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * The list and cPageNo are left as they are. A failed load-more therefore does not skip a
     * page, and the refresh spinner is still stopped.
     */
    private void noMore(String msg) {
        setVisibles();
        listView.changeText(LoadMoreListView.STATE_NO_MORE);
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    private void setVisibles() {
        if (mDatas.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void requestData(long customerId, int pageNo, final int type) {
        // Only one list request runs at a time. A refresh started during a load-more cancels the
        // load-more.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ReportListRequest body = new ReportListRequest();
        body.setIsEncryption(0);
        body.setTranCode(5038);
        body.setBizContent(new ReportListRequest.BizContentBean(2, customerId, "SERVICE_EVENT_STATUS_1234", pageNo, pageSize));
        subscription = HttpManager.getReportList(new ResultCallBack<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getData() != null) {
                        // cPageNo has not yet been advanced here, so it is the page just fetched.
                        // With three pages in total, page 2 reports more and page 3 reports none.
                        if (cPageNo < result.getBizContent().getTotalPage()) {
                            freshData(type, result.getBizContent().getData(), true);
                        } else {
                            freshData(type, result.getBizContent().getData(), false);
                        }
                    } else {
                        // A missing body or data list is handled like the end of the list.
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
