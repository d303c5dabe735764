/*
 * Shows the current customer's report list, fetched page by page with HttpManager.getReportList
 * and displayed through ReportsAdapter over mDatas. requestData sends one page, and its callback
 * hands the rows to freshData. freshData replaces the list for type 0 (first load or
 * pull-to-refresh) or appends for type 1 (load more), then advances cPageNo, while noMore handles
 * empty, error and failed replies. isFreshing ties the swipe spinner to a pending page-1 load and
 * blocks overlapping refreshes and load-more calls, and a touch listener allows swipe-to-refresh
 * only while the list is at its top.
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

public class AllManageFragment extends Fragment {


    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    private Subscription subscription;
    private ReportsAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it changes only in freshData and is read by position in
     * the item click listener.
     */
    List<ReportListResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    /**
     * True while a page-1 load started by initData or pull-to-refresh is pending; any reply clears
     * it.
     */
    private boolean isFreshing = false;
    /**
     * Next page to request: reset to 1 for a reload and incremented only after a page with data
     * has been shown.
     */
    private int cPageNo = 1;//最新页码序号
    private int pageSize = 15;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_business, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        String no_str = NoticeManager.getInstance().getNoticeStrByKey("hyt_manage_no", getString(R.string.hyt_manage_no));
        emptyTv.setText(no_str);

        cPageNo = 1;
        // The first load counts as a refresh, so the spinner shows and both pull and load-more are
        // held off until it replies.
        freshLayout.setRefreshing(true);
        isFreshing = true;//初始化
        mAdapter = new ReportsAdapter(getActivity(), R.layout.item_report_list, mDatas);
        listView.setAdapter(mAdapter);
        listView.setVisibility(View.VISIBLE);

        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a refresh is pending is ignored instead of starting a second
                // request.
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
                // Requests cPageNo, already advanced past the last page shown, with type 1 so the
                // rows are appended.
                requestData(Application.cHouse.getCustomerId(), cPageNo, 1);
                listView.changeText(LoadMoreListView.STATE_LOADING);
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Refresh is enabled only when the first row is visible and its top sits
                        // at or below the list's top padding; any other scroll position disables
                        // it.
                        if (listView.getFirstVisiblePosition() == 0) {
                            View view = listView.getChildAt(0);
                            if (view != null) {
                                int top = view.getTop();
                                if (top >= listView.getListPaddingTop()) {
                                    freshLayout.setEnabled(true);
                                } else {
                                    freshLayout.setEnabled(false);
                                }
                            } else {
                                freshLayout.setEnabled(false);
                            }
                        } else {
                            freshLayout.setEnabled(false);
                        }
                        break;
                }
                // Returning false leaves the touch to the list's normal handling.
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                intent.putExtra("title", getString(R.string.str_blxq));
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("cid", Application.cHouse.getCustomerId());
                startActivity(intent);
            }
        });

        requestData(Application.cHouse.getCustomerId(), cPageNo, 0);
    }

    private void freshData(int type, List<ReportListResult.BizContentBean.DataBean> list, boolean hasNext) {
        // Type 0 drops the old rows first, so a refresh shows only the returned page.
        if (type == 0) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        setVisibles();
        mAdapter.notifyDataSetChanged();
        if (hasNext) {
            listView.changeText(LoadMoreListView.STATE_MORE);
        } else {
            listView.changeText(LoadMoreListView.STATE_NO_MORE);
        }
        // Advanced even after the last page; example with totalPage 3: replies for pages 1, 2 and
        // 3 leave cPageNo at 2, 3 and 4.
        cPageNo++;
        if (isFreshing) {
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * 没有更多数据
     */
    private void noMore(String msg) {
        // Rows already shown stay and cPageNo is not advanced, so error and empty replies only
        // switch the footer to the no-more state and stop the spinner.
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

    private void requestData(long cid, int page, final int type) {
        // Ending the previous request means only the latest reply reaches freshData or noMore.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        ReportListRequest body = new ReportListRequest();
        body.setIsEncryption(0);
        body.setTranCode(5038);
        body.setBizContent(new ReportListRequest.BizContentBean(
                2, cid, "all", page, pageSize));

        subscription = HttpManager.getReportList(new ResultCallBack<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getData() != null) {
                        // cPageNo still holds the page just requested, so with totalPage 3 page 2
                        // gives 2 < 3 and shows more, while page 3 shows no more.
                        if (cPageNo < result.getBizContent().getTotalPage()) {
                            freshData(type, result.getBizContent().getData(), true);
                        } else {
                            freshData(type, result.getBizContent().getData(), false);
                        }
                    } else {
                        // A successful reply without data is handled like the end of the list.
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
