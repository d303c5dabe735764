/*
 * Lists the current customer's reports in status SERVICE_EVENT_STATUS_5 in a pull-to-refresh list
 * that loads more pages as it scrolls. initData binds the adapter to mDatas, installs the refresh,
 * load-more, touch and item-click listeners and requests page 1. requestData cancels any request
 * in flight and posts one for cPageNo; its callback either passes rows to freshData, which
 * replaces or appends them and advances cPageNo, or calls noMore. isFreshing keeps load-more out
 * while a refresh is running, and cPageNo holds the next page to fetch.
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

public class FinishedReportFragment extends Fragment {

    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    private ReportsAdapter mAdapter;
    /**
     * The adapter shares this list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<ReportListResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    private Subscription subscription;
    private boolean isFreshing = false;
    private int cPageNo = 1;
    private int pageSize = 15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the all-reports layout, so the same view ids bind here.
        View view = inflater.inflate(R.layout.fragment_all_report, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        String emptyText = NoticeManager.getInstance().getNoticeStrByKey("hyt_event_no",getString(R.string.hyt_event_no));
        emptyTv.setText(emptyText);
        // The first load counts as a refresh: the spinner shows and isFreshing is set until page 1
        // returns.
        cPageNo = 1;
        freshLayout.setRefreshing(true);
        isFreshing = true;
        mAdapter = new ReportsAdapter(getActivity(), R.layout.item_report_list, mDatas);
        // The list's visibility is not set here; setVisibles sets it once the first response
        // arrives.
        listView.setAdapter(mAdapter);
        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulls during a running refresh are ignored, so no second page-1 request is sent.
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
                // Type 1 appends the rows, and the loading footer stays until freshData or noMore
                // replaces it.
                requestData(Application.cHouse.getCustomerId(), cPageNo,1);
                listView.changeText(LoadMoreListView.STATE_LOADING);
            }
        });
        // Pull-to-refresh is only enabled while the list is scrolled to the top
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0
                            || listView.getChildAt(0).getTop() >= listView.getListPaddingTop())) {
                        freshLayout.setEnabled(true);
                    } else {
                        freshLayout.setEnabled(false);
                    }
                }
                // Returning false leaves the touch to the list so it keeps scrolling.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity() , ReportDetailActivity.class);
                intent.putExtra("title",getString(R.string.str_bsxq));
                // position indexes mDatas, the same list the adapter draws from.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("cid", Application.cHouse.getCustomerId());
                startActivity(intent);
            }
        });

        requestData(Application.cHouse.getCustomerId(),cPageNo,0);
    }

    /**
     * type 0 clears before adding and type 1 appends. hasMore sets the footer to STATE_MORE,
     * otherwise to STATE_NO_MORE.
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
        // Raised after every response with data. For example, cPageNo goes from 1 to 2 after page
        // 1, so the next load-more fetches page 2.
        cPageNo ++ ;
        // Ends both a user refresh and the initial load.
        if (isFreshing){
            freshLayout.setRefreshing(false);
            isFreshing = false;
        }
    }

    /**
     * Keeps mDatas and cPageNo as they are; it only updates visibility, the footer and the refresh
     * state.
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
     * With no rows the empty layout replaces the list, and the list's footer is hidden with it.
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

    private void requestData(long customerId,int pageNo,final int type) {
        // A new request cancels the previous one, so a refresh during a load-more discards the
        // load-more's response.
        if (subscription!=null)
            subscription.unsubscribe();
        ReportListRequest body = new ReportListRequest();
        body.setIsEncryption(0);
        body.setTranCode(5038);
        // The status filter SERVICE_EVENT_STATUS_5 is the only part of the request that differs
        // from the all-reports list.
        body.setBizContent(new ReportListRequest.BizContentBean(0,customerId, "SERVICE_EVENT_STATUS_5", pageNo, pageSize));
        subscription = HttpManager.getReportList(new ResultCallBack<ReportListResult>() {
            @Override
            public void onSuccess(ReportListResult result) {
                if (result.getMsgCode() == 0){
                    if (result.getBizContent()!=null && result.getBizContent().getData()!=null){
                        // The check runs before freshData raises cPageNo. With totalPage 2, the
                        // page-1 response sees 1 < 2 and keeps STATE_MORE, while the page-2
                        // response sees 2 and ends with STATE_NO_MORE.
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
                // A failed request ends the same way as an empty or rejected response.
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
