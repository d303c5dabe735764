/*
 * Hosts the app's four bottom tabs, each bound to its own fragment, and wires app-wide behaviour
 * around them. onCreate binds views and builds the tabs and an RxBus subscription in initData. It
 * also fetches notice texts into the local database and creates an accelerometer listener, which
 * onResume registers and onPause removes. A shake on the first tab either opens
 * ShakeOpenDoorActivity or, when Application.cHouse has property id 0, shows the same
 * certification dialog that blocks the third tab. The isShaking flag is shared by the listener,
 * onResume and that dialog's dismiss listener, and stops one shake from firing twice.
 */
package com.fenvinia.hyt.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.UpdateNoticesResult;
import com.fenvinia.hyt.bean.upload.UpdateNoticesRequest;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.MainSwtichEvent;
import com.fenvinia.hyt.ui.home.HomeFragment;
import com.fenvinia.hyt.ui.identity.InputInfoActivity;
import com.fenvinia.hyt.ui.mine.MineFragment;
import com.fenvinia.hyt.ui.serve.ServiceFragment;
import com.fenvinia.hyt.ui.shake.ShakeOpenDoorActivity;
import com.fenvinia.hyt.ui.surround.SurroundFragment;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.fenvinia.hyt.utils.SystemCheckUtil;
import com.fenvinia.hyt.utils.TabEntity;
import com.fenvinia.hyt.utils.Toast;
import com.fenvinia.hyt.utils.VibratorHelper;
import com.fenvinia.hyt.widget.dialog.CommonDialog;
import com.fenvinia.hyt.widget.dialog.ShakeNoticeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * The three arrays are read by index in initData, so they must keep the same length and order
     * as the fragments added there; index 2 is the tab guarded by checkTabPosition.
     */
    private String[] mTitles = {"首页", "周边", "服务", "我的"};
    private int[] mSelectIcons = {R.mipmap.ic_sy_pre, R.mipmap.ic_zb_pre, R.mipmap.ic_fw_pre, R.mipmap.ic_wd_pre};
    private int[] mUnSelectIcons = {R.mipmap.ic_sy_nor, R.mipmap.ic_zb_nor, R.mipmap.ic_fw_nor, R.mipmap.ic_wd_nor};
    private ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Last tab accepted by checkTabPosition; a refused switch to tab 2 restores this one.
     */
    private int lastPostion = 0;

    private SensorManager sensorManager;
    private SensorEventListener shakeListener;
    private Subscription busSubscription;
    private Subscription noticeSubscription;

    /**
     * Set when a shake is handled and cleared only in onResume or when a shake-triggered check
     * dialog is dismissed, so later readings are ignored until then.
     */
    private boolean isShaking = false;//防止甩动多次开门

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        applyKitKatTranslucency(R.color.black_status_bar);

        ButterKnife.bind(this);
        initData();
        updateNotices();
        initShake();
    }

    private void initShake(){
        // Only the manager and listener are created here; registration waits for onResume, which
        // needs sensorManager to be set first.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeListener = new ShakeSensorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Clearing the flag here lets a new shake act again after returning from
        // ShakeOpenDoorActivity, which left it set.
        isShaking = false;
        if (shakeListener == null) {
            shakeListener = new ShakeSensorListener();
        }
        // Registered at the fastest rate and removed again in onPause, so shakes are read only
        // while this activity is in front.
        sensorManager.registerListener(shakeListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        sensorManager.unregisterListener(shakeListener);
    }

    private void initData() {
        // Only an event with target 2 that is not a reload acts here, switching to the third tab;
        // all other events are ignored by this subscriber.
        busSubscription = RxBus.getDefault().toObservable(MainSwtichEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainSwtichEvent>() {
                    @Override
                    public void call(MainSwtichEvent mainSwtichEvent) {
                        if (mainSwtichEvent.getTarget() == 2) {
                            if (!mainSwtichEvent.isReload()) {
                                tabLayout.setCurrentTab(2);
                            }
                        }
                    }
                });
        // One entry per title, with both icon arrays indexed in step with mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            TabEntity tabEntity = new TabEntity(mTitles[i], mSelectIcons[i], mUnSelectIcons[i]);
            mTabEntityList.add(tabEntity);
        }

        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new SurroundFragment());
        mFragmentList.add(new ServiceFragment());
        mFragmentList.add(new MineFragment());

        // The tab layout shows these fragments in R.id.container as tabs change, in the order they
        // were added above.
        tabLayout.setTabData(mTabEntityList, this, R.id.container, mFragmentList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Runs first, so a refused switch to tab 2 is rolled back; selecting the first tab
                // also posts a MainSwtichEvent with target 0.
                checkTabPosition(position);
                if (position == 0) {
                    RxBus.getDefault().post(new MainSwtichEvent(0, false, 1));
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab goes through the same check, so tab 2 stays blocked without a
                // property id.
                checkTabPosition(position);
            }

        });

        // The shake hint shows on each launch until its positive button calls setShakeNoticeGone.
        if (PreferenceManager.getInstance().isShowShake()) {
            showShakeNotice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying changed=true posts reload events for targets 0, 2 and 3; this
        // activity's own subscriber ignores the target-2 one because it is a reload.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                boolean changed = data.getBooleanExtra("changed", false);
                if (changed) {
                    RxBus.getDefault().post(new MainSwtichEvent(0, true));
                    RxBus.getDefault().post(new MainSwtichEvent(2, true));
                    RxBus.getDefault().post(new MainSwtichEvent(3, true));
                }
            }
        }
    }

    private void checkTabPosition(int position) {
        // Example: tapping tab 2 from tab 0 with property id 0 shows the dialog and sets tab 0
        // back; with a nonzero id, lastPostion becomes 2.
        if (position == 2 && Application.cHouse.getPropertyId() == 0) {
            showCheckDialog(false);
            tabLayout.setCurrentTab(lastPostion);
        } else {
            lastPostion = position;
        }
    }

    private void showNoticeDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContent("您没有开启通知权限，将无法收到消息");
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SystemCheckUtil.requestPermission(MainActivity.this);
            }
        });
        builder.setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showShakeNotice() {
        ShakeNoticeDialog.Builder builder = new ShakeNoticeDialog.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recording the hint as seen here is what stops initData from showing it again on
                // later launches.
                PreferenceManager.getInstance().setShakeNoticeGone();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * isShake marks a call from the shake listener; only then does dismissal clear isShaking and
     * re-arm shake detection, while calls from checkTabPosition leave the flag alone.
     */
    private void showCheckDialog(final boolean isShake) {
        // Button and body texts are looked up by key in NoticeManager, with the bundled string
        // resource passed alongside each key.
        String wyrz = NoticeManager.getInstance().getNoticeStrByKey("hyt_certification", getString(R.string.hyt_certification));
        String wzdl = NoticeManager.getInstance().getNoticeStrByKey("hyt_know", getString(R.string.hyt_know));
        String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_certification_null", getString(R.string.hyt_certification_null));

        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The negative button opens InputInfoActivity with src 0; the positive one only closes the
        // dialog.
        builder.setNegativeButton(wyrz, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, InputInfoActivity.class);
                intent.putExtra("src", 0);
                startActivity(intent);
            }
        });
        builder.setPositiveButton(wzdl, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isShake) {
                    isShaking = false;
                }
            }
        });
        builder.setContent(notice);
        builder.show();
    }

    private void updateNotices() {
        // Cancels any earlier request so its callback cannot write after this one.
        if (noticeSubscription != null) {
            noticeSubscription.unsubscribe();
        }
        UpdateNoticesRequest body = new UpdateNoticesRequest();
        body.setTranCode(1090);
        body.setBizContent(new UpdateNoticesRequest.BizContentBean(12));
        noticeSubscription = HttpManager.updateNotices(body, new ResultCallBack<UpdateNoticesResult>() {
            @Override
            public void onSuccess(UpdateNoticesResult result) {
                // Only a zero message code with a non-null list is stored; insertOrReplaceInTx
                // writes the whole list in one transaction, replacing rows with the same key, and
                // failures leave earlier stored notices in place.
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getMessages() != null) {
                        DBManager.getInstance().getmDaoSession().getNoticeDao().insertOrReplaceInTx(result.getBizContent().getMessages());

                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // On the second tab the fragment's goBack handles the press first; the exit check runs
        // only when it returns false.
        if (tabLayout.getCurrentTab() == 1) {
            boolean canBack = ((SurroundFragment) mFragmentList.get(1)).goBack();
            if (!canBack) {
                exit();
            }
        } else {
            exit();

        }
    }

    /**
     * Time of the last press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long mPressedTime = 0;

    private void exit() {
        long mNowTime = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms differ by 1500, not over 2000, so the app exits;
        // a gap of 2500 only shows the toast again and restarts the window.
        if ((mNowTime - mPressedTime) > 2 * 1000) {
            Toast.showShort(this, "再按一次退出应用");
            mPressedTime = mNowTime;
        } else {//两次按键小于2秒时，退出应用
            MobclickAgent.onKillProcess(this);
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions end here so their callbacks no longer reach this activity's tab
        // layout or database writes.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
        if (noticeSubscription != null) {
            noticeSubscription.unsubscribe();
        }
    }


    /**
     * Acts only while the first tab is showing and isShaking is clear.
     */
    private class ShakeSensorListener implements SensorEventListener {
        /**
         * Compared against the absolute x and y accelerometer readings in m/s²; z is not checked.
         */
        private static final int ACCELERATE_VALUE = 38;

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (!isShaking && tabLayout.getCurrentTab() == 0) {
                float[] values = sensorEvent.values;
                float x = Math.abs(values[0]);
                float y = Math.abs(values[1]);
                // Example: x = -40 gives |x| = 40 ≥ 38 and triggers; x = 30 with y = 20 does not.
                if (x >= ACCELERATE_VALUE || y >= ACCELERATE_VALUE) {
                    // Set before acting so the rapid readings that follow within the same shake
                    // are ignored.
                    isShaking = true;
                    if (Application.cHouse.getPropertyId() == 0) {
                        // The dialog path keeps isShaking set until the dialog is dismissed, and
                        // the door path keeps it set until onResume.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showCheckDialog(true);
                            }
                        });
                    } else {
                        VibratorHelper.Vibrate(MainActivity.this, new long[]{300L, 300L, 300L}, false);
                        Intent intent = new Intent(MainActivity.this, ShakeOpenDoorActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }


}
