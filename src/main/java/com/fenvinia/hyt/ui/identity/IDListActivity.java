/*
 * Shows the identity verification records for the current house's customer phone, with
 * pull-to-refresh and a button that opens InputInfoActivity to submit a new one. The button is
 * enabled only while no record has status 0, and the same check is saved as the waitAudit
 * preference. With src 1, a login request first fetches the houses and makes the first one current
 * when no house is current; the records request always follows. isFreshing stops a pull from
 * starting a second request while one is running, and the list reloads each time the screen
 * restarts.
 */
package com.fenvinia.hyt.ui.identity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.IdsAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.IdentiesResult;
import com.fenvinia.hyt.bean.result.LoginResult;
import com.fenvinia.hyt.bean.upload.IdentiesRequest;
import com.fenvinia.hyt.bean.upload.LoginRequest;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class IDListActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.identity_tv)
    TextView identityTv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.fresh_layout)
    SwipeRefreshLayout freshLayout;


    /**
     * Loading overlay shown only by getHouse; reqData dismisses it at the end of every response,
     * so the chain from getHouse to reqData ends with it hidden.
     */
    private SVProgressHUD svProgressHUD;

    /**
     * Shared in place with mAdapter; freshData clears and refills it.
     */
    private List<IdentiesResult.BizContentBean.DataBean> mDatas = new ArrayList<>();
    private IdsAdapter mAdapter;
    /**
     * True while a records request is in flight; stopFresh resets it.
     */
    private boolean isFreshing = false;
    /**
     * subscription tracks the records request and subscription2 the house request; onDestroy
     * cancels both.
     */
    private Subscription subscription;
    private Subscription subscription2;
    /**
     * Launch mode from the src intent extra; 1 adds the house lookup before loading and changes
     * what back does.
     */
    private int src = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idlist);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        svProgressHUD = new SVProgressHUD(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AuthenListPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AuthenListPage");
        MobclickAgent.onPause(this);
    }

    private void initData() {
        titleTv.setText(getString(R.string.str_sfrz));
        titleTv.getPaint().setFakeBoldText(true);
        backLl.setVisibility(View.VISIBLE);
        // Disabled until the first records response lets setEnable decide.
        identityTv.setEnabled(false);
        src = getIntent().getIntExtra("src", 0);

        // In mode 1 the current house is reloaded from preferences before its phone is used.
        if (src == 1) {
            Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
        }

        // The spinner is started by hand for the first load, and isFreshing is set so that a pull
        // during it is ignored.
        freshLayout.setRefreshing(true);
        isFreshing = true;


        mAdapter = new IdsAdapter(this, R.layout.item_id_list, mDatas);
        // The list shows emptyTv while mDatas is empty.
        listView.setEmptyView(emptyTv);
        listView.setAdapter(mAdapter);

        freshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isFreshing) {
                    reqData(Application.cHouse.getCustomerPhone());
                    isFreshing = true;
                }
            }
        });

        // On a move event, pull-to-refresh is enabled only while the first row sits at the top of
        // the list. Returning false lets the list handle the touch as usual.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getListPaddingTop()) {
                        freshLayout.setEnabled(true);
                    } else {//当ListView不在起始位置的时候，设置不可下拉
                        freshLayout.setEnabled(false);
                    }
                }

                return false;
            }
        });

        if (src == 1) {
            getHouse(Application.cHouse.getCustomerPhone());
        } else {
            reqData(Application.cHouse.getCustomerPhone());

        }

    }

    /**
     * Reloads each time the activity comes back, for example from InputInfoActivity, using the
     * same branch as the first load.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        freshLayout.setRefreshing(true);
        isFreshing = true;

        if (src == 1) {
            getHouse(Application.cHouse.getCustomerPhone());
        } else {
            reqData(Application.cHouse.getCustomerPhone());
        }

    }

    @OnClick({R.id.back_ll, R.id.identity_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_ll:

                // In mode 1, MainActivity is started before finishing when it is not the base
                // activity of any running task that isExistMain checks.
                if (src == 1) {
                    if (!isExistMain(MainActivity.class)) {
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                    }
                }

                finish();
                break;

            case R.id.identity_tv:
                intent.setClass(this, InputInfoActivity.class);
                // Tells InputInfoActivity it was opened from this list.
                intent.putExtra("src", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Enabled, with the active background and white text, when no record awaits audit; otherwise
     * disabled and greyed out.
     */
    private void setEnable() {
        if (!haveAudit()) {
            identityTv.setEnabled(true);
            identityTv.setBackgroundResource(R.drawable.login_code_bg);
            identityTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            identityTv.setEnabled(false);
            identityTv.setBackgroundResource(R.drawable.login_code_gray_bg);
            identityTv.setTextColor(ContextCompat.getColor(this, R.color.white_2));
        }
    }

    /**
     * Called only with a non-empty list, so an empty response keeps the previous rows and the
     * previous waitAudit value.
     */
    private void freshData(List<IdentiesResult.BizContentBean.DataBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
        stopFresh();

        if (haveAudit()) {
            PreferenceManager.getInstance().waitAudit(true);
        } else {
            PreferenceManager.getInstance().waitAudit(false);
        }

    }

    private void stopFresh() {
        freshLayout.setRefreshing(false);
        isFreshing = false;
    }

    /**
     * True when any record has status 0 and false for an empty list; for example, statuses 1, 0
     * and 2 give true.
     */
    private boolean haveAudit() {
        boolean result = false;
        if (mDatas.size() > 0) {
            for (IdentiesResult.BizContentBean.DataBean dataBean : mDatas) {
                if (dataBean.getStatus() == 0) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Cancels any earlier records request first, so only the newest response updates the list. The
     * request uses tran code 2050 with the phone and 3. Only a zero msgCode with a non-null body
     * reaches setEnable. Every path stops the spinner and hides the overlay.
     */
    private void reqData(String phone) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        IdentiesRequest request = new IdentiesRequest();
        request.setTranCode(2050);
        request.setBizContent(new IdentiesRequest.BizContentBean(phone, 3));
        subscription = HttpManager.getIdenties(request, new ResultCallBack<IdentiesResult>() {
            @Override
            public void onSuccess(IdentiesResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null) {
                        if (result.getBizContent().getData() != null && result.getBizContent().getData().size() > 0) {
                            freshData(result.getBizContent().getData());
                        } else {
                            stopFresh();
                        }

                        setEnable();
                    } else {
                        stopFresh();
                    }

                } else {
                    stopFresh();
                }

                svProgressHUD.dismissImmediately();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopFresh();
                svProgressHUD.dismissImmediately();
            }
        });
    }

    /**
     * Shows the overlay, then sends a login request with tran code 2051 carrying the phone,
     * Application.clientID and the literal hyt. A house is chosen only when the response has data
     * and the current house's property id is 0. In that case all houses go to the database, the
     * first becomes the selected house, and Application.cHouse is re-read from preferences. Every
     * outcome, failure included, continues with reqData.
     */
    private void getHouse(final String phone) {

        svProgressHUD.showWithStatus("加载中，请稍候", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);

        LoginRequest request = new LoginRequest();
        request.setTranCode(2051);
        request.setBizContent(new LoginRequest.BizContentBean(phone, Application.clientID, "hyt"));
        subscription2 = HttpManager.login(request, new ResultCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getData() != null) {
                        if (result.getBizContent().getData().size() > 0) {
                            if (Application.cHouse.getPropertyId() == 0) {
                                DBManager.getInstance().insertOrReplaceHouse(result.getBizContent().getData(), phone);

                                LoginResult.BizContentBean.DataBean dataBean = result.getBizContent().getData().get(0);
                                // Built from the first returned entry, with the requesting phone
                                // as its customer phone.
                                House house = new House(dataBean.getPropertyId(), dataBean.getCustomerName(), dataBean.getGroupId(), dataBean.getCustomerId(),
                                        dataBean.getPeriodsId(), dataBean.getAddress(), dataBean.getSeatId(), dataBean.getProjectId(),
                                        dataBean.getType(), dataBean.getAreaId(), dataBean.getBuildingId(), phone);

                                PreferenceManager.getInstance().setSelectHouseInfo(house);
                                Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                                PreferenceManager.getInstance().setHasHouse(true);
                            }
                        } else {
                            Log.i("dd", "result size 0");
                        }
                    }

                } else {
                    Log.i("dd", "msg:" + result.getMsg());
                }
                reqData(phone);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.i("dd", "net:" + msg);
                reqData(phone);
            }
        });

    }

    /**
     * Resolves cls to a component and reports whether it is the base activity of any of up to ten
     * running tasks; a class that does not resolve gives false.
     */
    private boolean isExistMain(Class<?> cls) {
        boolean result = false;
        Intent intent = new Intent(this, cls);
        ComponentName components = intent.resolveActivity(this.getPackageManager());

        if (components != null) {
            ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(components)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Both requests are cancelled so their callbacks stop touching this screen's views, and the
     * overlay is dismissed along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (subscription2 != null) {
            subscription2.unsubscribe();
        }

        if (svProgressHUD != null) {
            svProgressHUD.dismissImmediately();
        }
    }
}
