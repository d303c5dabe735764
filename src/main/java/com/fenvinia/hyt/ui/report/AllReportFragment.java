/*
 * Lists all service reports of the current customer in a pull-to-refresh list that loads more
 * pages as it scrolls. initData sets up the adapter over mDatas and the refresh, load-more, touch
 * and item-click listeners, then requests page 1. requestData cancels any request in flight and
 * posts one for page cPageNo; its callback passes rows to freshData, which replaces them (type 0)
 * or appends them (type 1), or it calls noMore. isFreshing and cPageNo are shared by all these
 * paths: isFreshing blocks load-more until a refresh's response arrives, and cPageNo holds the
 * next page to fetch.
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

public class AllReportFragment extends Fragment {

    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    private ReportsAdapter mAdapter;
    /**
     * mAdapter holds this same list, so rows change only by mutating it in place and calling
     * notifyDataSetChanged.
     */
    List<ReportListResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    private Subscription subscription;
    private boolean isFreshing = false;
    /**
     * Reset to 1 by a refresh and raised by one after each response that carries data.
     */
    private int cPageNo = 1;
    /**
     * Rows requested per page.
     */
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
        String emptyText = NoticeManager.getInstance().getNoticeStrByKey("hyt_event_no", getString(R.string.hyt_event_no));
        emptyTv.setText(emptyText);
        // The first load is handled like a refresh: the spinner shows and isFreshing is set, so
        // load-more stays blocked until page 1 arrives.
        cPageNo = 1;
        freshLayout.setRefreshing(true);
        isFreshing = true;
        mAdapter = new ReportsAdapter(getActivity(), R.layout.item_report_list, mDatas);
        listView.setAdapter(mAdapter);
        listView.setVisibility(View.VISIBLE);
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls made while a refresh is already running are ignored, so no duplicate
                // page-1 request is sent.
                if (!isFreshing) {
                    cPageNo =1;
                    requestData(Application.cHouse.getCustomerId(), cPageNo,0);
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
                // Type 1 appends the rows; the footer shows loading until freshData or noMore
                // changes it.
                requestData(Application.cHouse.getCustomerId(), cPageNo,1);
                listView.changeText(LoadMoreListView.STATE_LOADING);
            }
        });
        // Pull-to-refresh is only enabled while the list is scrolled to the top
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // An empty list or a first row whose top is at or below the list padding
                    // counts as scrolled to the top.
                    if (listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0
                            || listView.getChildAt(0).getTop() >= listView.getListPaddingTop())) {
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
                Intent intent = new Intent(getActivity() , ReportDetailActivity.class);
                intent.putExtra("title",getString(R.string.str_bsxq));
                // position indexes mDatas, the list that backs the adapter's rows.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("cid", Application.cHouse.getCustomerId());
                startActivity(intent);
            }
        });
        requestData(Application.cHouse.getCustomerId(),cPageNo,0);
    }

    /**
     * Type 0 clears the list before adding the rows and type 1 appends them. hasMore sets the
     * footer to STATE_MORE, and otherwise to STATE_NO_MORE.
     */
    private void freshData(int type,List<ReportListResult.BizContentBean.DataBean> data,boolean hasMore){
        if (type==0)
            mDatas.clear();
        mDatas.addAll(data);
        setVisibles();
        mAdapter.notifyDataSetChanged();
        if (hasMore)
            listView.changeText(LoadMoreListView.STATE_MORE);
        else
            listView.changeText(LoadMoreListView.STATE_NO_MORE);
        // With cPageNo at 1 after a refresh, page 1 arrives and cPageNo becomes 2, so the next
        // load-more asks for page 2.
        cPageNo ++ ;
        // This ends both a user refresh and the initial load that initData started.
        if (isFreshing){
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * Leaves mDatas and cPageNo unchanged; it only refreshes visibility, sets the footer to
     * STATE_NO_MORE and stops any refresh.
     */
    private void noMore(String msg){
        setVisibles();
        listView.changeText(LoadMoreListView.STATE_NO_MORE);
        if (isFreshing){
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * With no rows the empty layout takes the list's place, and the footer is hidden along with
     * the list.
     */
    private void setVisibles(){
        if (mDatas.size()==0){
            emptyLl.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            emptyLl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void requestData(long customerId, int pageNo, final int type) {
        // Only one request is live at a time. A refresh started during a load-more cancels it, so
        // only the page-1 response lands.
        if (subscription!=null)
            subscription.unsubscribe();
        ReportListRequest body = new ReportListRequest();
        body.setIsEncryption(0);
        body.setTranCode(5038);
        // The status filter "all" is what separates this list from the finished-reports one.
        body.setBizContent(new ReportListRequest.BizContentBean(0,customerId,"all", pageNo, pageSize));
        subscription = HttpManager.getReportList(new ResultCallBack<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                // A non-zero msgCode, missing data or a failed request all end in noMore. It keeps
                // the current rows and sets the footer to STATE_NO_MORE.
                if (result.getMsgCode() == 0){
                    if (result.getBizContent()!=null && result.getBizContent().getData()!=null){
                        // cPageNo is checked before freshData raises it. With totalPage 3, the
                        // page-2 response sees 2 < 3 and keeps STATE_MORE, while the page-3
                        // response sees 3, not less than 3, and sets STATE_NO_MORE.
                        if (cPageNo < result.getBizContent().getTotalPage())
                            freshData(type,result.getBizContent().getData(),true);
                        else
                            freshData(type,result.getBizContent().getData(),false);
                    }else {
                        noMore("没有更多数据了");
                    }
                }else {
                    noMore(result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                noMore(msg);
            }
        },body);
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
