/*
 * Hosts the visitor-pass screen and, on first creation, puts either the entry form or the share
 * page in its container. After a successful submit, the form fragment posts a SwtichEvent with
 * target 1. This activity's bus subscription receives it and adds a ShareIdFragment with that
 * event as its "data" argument. The subscription is made in initData, which onCreate calls, and
 * ended in onDestroy. The back row finishes the activity.
 */
package com.fenvinia.hyt.ui.visitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.SwtichEvent;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CreateIdActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.container)
    FrameLayout container;
    private Subscription busSubscription;

    /**
     * Chosen once in onCreate by the rule described there and read only by initData.
     */
    private int src = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_id);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);

        // A src of 0 opens the form. A src of 1 opens the share page directly from the parcelable
        // "data" extra. Any other value adds no fragment, as when the fragments come back with
        // the saved state.
        src = savedInstanceState == null ? getIntent().getIntExtra("src",0) : -1;

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VisitorAccessCreatePage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VisitorAccessCreatePage");
        MobclickAgent.onPause(this);
    }

    /**
     * Called from onCreate after src is set, because the fragment choice depends on it.
     */
    private void initData() {

        backLl.setVisibility(View.VISIBLE);
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setText(getString(R.string.str_fksq));

        if (src == 0){
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new CreateIdFragment())
                    .commit();
        }else if (src == 1){
            // The extra must hold a SwtichEvent, the same type the share page gets from the bus,
            // so both paths give ShareIdFragment the same kind of argument.
            SwtichEvent data =  getIntent().getParcelableExtra("data");
            Fragment fragment = new ShareIdFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data",data);
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }


        // Subscribed on every onCreate, including after a restore, so a submit event can still
        // open the share page; the error action only logs.
        busSubscription = RxBus.getDefault().toObservable(SwtichEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SwtichEvent>() {
                    @Override
                    public void call(SwtichEvent event) {
                        if (event.getTarget() == 1) {
                            // add, not replace, puts the share page on top of the form already in
                            // the container, and each target-1 event adds one more.
                            Fragment fragment = new ShareIdFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("data",event);
                            fragment.setArguments(bundle);
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(R.id.container,fragment)
                                    .commit();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("dd", "bus -> " + throwable.toString());
                    }
                });
    }

    /**
     * Finishes the whole activity whichever fragment is showing, instead of popping fragments.
     */
    @OnClick(R.id.back_ll)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so an event posted after destroy does not run a fragment
        // transaction on this activity.
        if (busSubscription != null){
            busSubscription.unsubscribe();
        }
    }

}
