/*
 * Fetches the entries for the current house's project and shows them in a list whose empty view
 * shows a notice text. Entries are fetched when the view is created, and again whenever a
 * MainSwtichEvent with target 2 asks for a reload. Tapping a row opens a detail screen with that
 * row's id, type and name. Both the bus subscription and the request subscription are kept, so
 * onDestroyView can cancel them together with the view.
 */
package com.fenvinia.hyt.ui.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.ServiceAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.ManagesReslut;
import com.fenvinia.hyt.bean.upload.ManagesRequest;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.MainSwtichEvent;
import com.fenvinia.hyt.ui.manage.ManageDetailActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:业务类型界面
 */
public class ServiceFragment extends Fragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private ServiceAdapter mAdapter;
    /**
     * Listener for reload events on the app's bus; it lives as long as the view does.
     */
    private Subscription busSubscription;
    /**
     * Handle of the current fetch, cancelled before the next fetch and when the view is destroyed.
     */
    private Subscription subscription;
    /**
     * Backing list handed to the adapter; fetches refill it in place.
     */
    private List<ManagesReslut.BizContentBean.DataBean> mDatas = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is reported only for the time this fragment is resumed; onPause closes it
        // under the same name.
        MobclickAgent.onPageStart("BizApplyCategoryPage"); //手动统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BizApplyCategoryPage");
    }

    private void initData() {
        titleTv.setText(getString(R.string.str_bllx));
        titleTv.getPaint().setFakeBoldText(true);
        String emptyText = NoticeManager.getInstance()
                .getNoticeStrByKey("hyt_business_no", getString(R.string.hyt_business_no));

        emptyTv.setText(emptyText);
        // With an empty view set, the ListView shows emptyLl instead of itself whenever the
        // adapter has no rows, so no visibility code is needed here.
        listView.setEmptyView(emptyLl);

        // Subscribes on the io scheduler but delivers on the main thread, because reqData ends up
        // touching the adapter. Only events with target 2 and the reload flag set trigger a fetch.
        busSubscription = RxBus.getDefault().toObservable(MainSwtichEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainSwtichEvent>() {
                    @Override
                    public void call(MainSwtichEvent event) {
                        if (event.getTarget() == 2 && event.isReload()) {
                            reqData();
                        }
                    }
                });


        mAdapter = new ServiceAdapter(getActivity(), R.layout.item_service_list, mDatas);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ManageDetailActivity.class);
                // The clicked position indexes mDatas directly, and the row's id, type and name
                // are passed to the detail screen.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("type", mDatas.get(position).getType());
                intent.putExtra("title", mDatas.get(position).getName());
                startActivity(intent);
            }
        });

        reqData();
    }

    /**
     * Cancelling the previous fetch stops replies from overlapping fetches from interleaving, for
     * example when a bus event arrives during the first load. A successful, non-empty reply
     * replaces mDatas as a whole; an empty, null or error reply goes through onFailed.
     */
    private void reqData() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // 请求业务类型列表
        ManagesRequest body = new ManagesRequest();
        body.setTranCode(1027);
        // The request is scoped by the project id of the current house held on Application.
        body.setBizContent(new ManagesRequest.BizContentBean(Application.cHouse.getProjectId()));
        subscription = HttpManager.getManages(body, new ResultCallBack<ManagesReslut>() {
            @Override
            public void onSuccess(ManagesReslut result) {
                if (result.getMsgCode() == 0 && result.getBizContent() != null) {
                    if (result.getBizContent().getData() != null
                            && result.getBizContent().getData().size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(result.getBizContent().getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing data list is handled like a failure, which clears
                        // the rows and lets the empty view appear.
                        onFailed(0, "");
                    }
                } else {
                    onFailed(0, result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure here clears what was shown, so the empty view replaces the old rows.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Ending both subscriptions here stops the bus listener and any pending fetch from calling
     * into an adapter whose view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
