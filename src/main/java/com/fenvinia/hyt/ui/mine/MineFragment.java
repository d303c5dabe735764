/*
 * Shows the account screen: the current house's customer name and entries to reports, management,
 * house choice, identity list, visitor auth, advice and logout. onCreateView binds the views,
 * fills the name from Application.cHouse and subscribes to MainSwtichEvent on the RxBus so the
 * name can be refreshed later; onDestroyView ends that subscription. onClick lets only some
 * entries through while the property id is 0 and shows a certification dialog for the rest.
 * onResume and onPause bracket page analytics under the same page name.
 */
package com.fenvinia.hyt.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.MainSwtichEvent;
import com.fenvinia.hyt.ui.house.ChooseHouseActivity;
import com.fenvinia.hyt.ui.identity.IDListActivity;
import com.fenvinia.hyt.ui.identity.InputInfoActivity;
import com.fenvinia.hyt.ui.login.LoginActivity;
import com.fenvinia.hyt.ui.manage.ManagesActivity;
import com.fenvinia.hyt.ui.report.ReportsActivity;
import com.fenvinia.hyt.ui.visitor.VisitorAuthActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.fenvinia.hyt.widget.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineFragment extends Fragment {
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.report_ll)
    LinearLayout reportLl;
    @BindView(R.id.manage_ll)
    LinearLayout manageLl;
    @BindView(R.id.house_ll)
    LinearLayout houseLl;
    @BindView(R.id.identify_ll)
    LinearLayout identifyLl;
    @BindView(R.id.auth_ll)
    LinearLayout authLl;

    /**
     * Created in onCreateView and ended in onDestroyView, so it lives exactly as long as the
     * fragment's views.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this,view);
        // Application.cHouse is read without a null check, so a house object must already be set
        // before this view is created.
        nameTv.setText(Application.cHouse.getCustomerName());
        // Subscription work is on the io scheduler, but events are delivered on the main thread
        // because the callback writes to nameTv.
        subscription = RxBus.getDefault().toObservable(MainSwtichEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainSwtichEvent>() {
                    @Override
                    public void call(MainSwtichEvent event) {
                        // Only events whose target is 3 refresh the name. It is read again from
                        // Application.cHouse, which may have been replaced since the view was
                        // created.
                        if (event.getTarget()==3)
                            nameTv.setText(Application.cHouse.getCustomerName());
                    }
                });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name passed here must match the one passed to onPageEnd in onPause so the two calls
        // pair up as one page visit.
        MobclickAgent.onPageStart("MinePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MinePage");
    }

    /**
     * advice_ll and exit_tv have no bound fields but still route their clicks here.
     */
    @OnClick({R.id.report_ll, R.id.manage_ll, R.id.house_ll, R.id.identify_ll, R.id.auth_ll, R.id.advice_ll, R.id.exit_tv})
    public void onClick(View view) {
        // With a property id of 0, only the identity, exit and house entries go through. Report,
        // manage, auth and advice show the certification dialog instead.
        if (! (Application.cHouse.getPropertyId() !=0 ||
                view.getId() == R.id.identify_ll ||
                view.getId() == R.id.exit_tv||
                view.getId()==R.id.house_ll)){
            showDialog();
        }else {
            // Each case sets the target class itself; an id outside the switch leaves the intent
            // unused.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.report_ll:
                    intent.setClass(getActivity(), ReportsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.manage_ll:
                    intent.setClass(getActivity(), ManagesActivity.class);
                    startActivity(intent);
                    break;
                case R.id.house_ll:
                    intent.setClass(getActivity(), ChooseHouseActivity.class);
                    // Unlike the other entries, this one is started for a result with request code
                    // 0 and passes src 1 to ChooseHouseActivity.
                    intent.putExtra("src",1);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.identify_ll:
                    intent.setClass(getActivity(), IDListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.auth_ll:
                    intent.setClass(getActivity(), VisitorAuthActivity.class);
                    startActivity(intent);
                    break;
                case R.id.advice_ll:
                    intent.setClass(getActivity(), AdviceActivity.class);
                    startActivity(intent);
                    break;
                case R.id.exit_tv:
                    // Logout order matters: database info and preferences are cleared first, and
                    // only then is cHouse reloaded from preferences, so it picks up the cleared
                    // state instead of the old house.
                    DBManager.getInstance().clearInfo();
                    PreferenceManager.getInstance().exit();
                    Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                    // 暂停极光推送
                    JPushInterface.stopPush(getActivity().getApplicationContext());
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                    // Finishing the host activity means Back from the login screen does not return
                    // to the logged-in screens.
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Returns true only when the database holds at least one house; a null list counts the same as
     * an empty one.
     */
    private boolean canChoose(){
        List<House> houses = DBManager.getInstance().queryHouse();
        if (houses==null||houses.size()<=0)
            return false;
        else
            return true;
    }

    private void showDialog(){
        // Each text is looked up by key in NoticeManager, with the bundled string resource passed
        // as the fallback.
        String wyrz = NoticeManager.getInstance().getNoticeStrByKey("hyt_certification",getString(R.string.hyt_certification));
        String wzdl = NoticeManager.getInstance().getNoticeStrByKey("hyt_know",getString(R.string.hyt_know));
        String notice =  NoticeManager.getInstance().getNoticeStrByKey("hyt_certification_null",getString(R.string.hyt_certification_null));
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        // The negative button dismisses the dialog and opens InputInfoActivity with src 0, and the
        // positive button only dismisses.
        builder.setNegativeButton(wyrz,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
                        intent.putExtra("src",0);
                        startActivity(intent);
                    }
                });

        builder.setPositiveButton(wzdl,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setContent(notice);
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus subscriber writes to nameTv, so it is dropped together with the view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
