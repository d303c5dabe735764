/*
 * Opens a door by finding the nearest iBeacon. On create it asks the presenter for the property's
 * doors, checks Bluetooth and requests location permission, then loops: startScan collects beacons
 * for five seconds, message 5 stops the scan, and checkAndOpen matches the strongest beacon
 * against the doors. A match sends an open request; a failure or no match restarts the scan, while
 * a success moves to the door list after three seconds. The handler runs these steps in order, and
 * isOpening and isFinished carry state between them.
 */
package com.fenvinia.hyt.ui.shake;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.MvpBaseActivity;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.fenvinia.hyt.ui.door.DoorsActivity;
import com.fenvinia.hyt.utils.StringUtil;
import com.fenvinia.hyt.utils.iBeaconClass;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * 摇一摇开门Activity
 */
public class ShakeOpenDoorActivity extends MvpBaseActivity<ShakePresenter> implements ShakeContract.View {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.tv_device)
    TextView tvDevice;

    @BindView(R.id.tv_door)
    TextView tvDoor;

    /**
     * True from the moment message 5 starts a check until that check ends in a rescan or a failed
     * open; after a success it stays true.
     */
    private boolean isOpening = false;
    /**
     * Set once the door request has ended, whether or not it returned doors; until then
     * checkAndOpen only rescans.
     */
    private boolean isFinished = false;

    /**
     * Records that location permission was granted, so a later STATE_ON broadcast does not ask for
     * it again.
     */
    private boolean hasLocPer = false;

    /**
     * Created with the activity on the main thread, so every message, with its UI changes and flag
     * updates, runs there one at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mBluetoothAdapter.enable();
                    break;
                case 2:
                    Intent intent = new Intent(ShakeOpenDoorActivity.this, DoorsActivity.class);
                    intent.putExtra("src", 1);
                    startActivity(intent);
                    finish();
                    break;
                case 3:
                    tvDevice.setText("请在权限管理中允许获取您的位置信息");
                    break;
                case 4:
                    // The adapter can be off again by the time permission arrives, so its state is
                    // read once more here.
                    if (mBluetoothAdapter.isEnabled()) {
                        tvDevice.setText("搜索中");
                        startScan();
                    } else {
                        tvDevice.setText("未开启蓝牙\n请开启蓝牙后重试");
                    }
                    break;
                case 5:
                    // Stopping first means no further scan callbacks change mBleDevices while
                    // checkAndOpen sorts and reads it.
                    scanLeDevice(false);
                    // isOpening stops a second message 5 from starting a parallel open attempt;
                    // checkAndOpen and a failed open clear it whenever they go back to scanning.
                    if (!isOpening) {
                        isOpening = true;
                        checkAndOpen();
                    }
                    break;
            }
        }
    };

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Beacons seen in the current scan, at most one per Bluetooth address; startScan clears it.
     */
    private ArrayList<iBeaconClass.iBeacon> mBleDevices = new ArrayList<>();

    /**
     * Packets for which iBeaconClass.fromScanData returns null are dropped.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            iBeaconClass.iBeacon ibeacon = iBeaconClass.fromScanData(device, rssi, scanRecord);
            if (ibeacon != null) {
                addDevice(ibeacon);
            }
        }
    };

    /**
     * Doors from the last request that returned a non-empty list; a failed request leaves it
     * unchanged.
     */
    List<GetDoorsResult.BizContentBean.DoorsBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shake_open_door);
        applyKitKatTranslucency(R.color.black_status_bar);
        ButterKnife.bind(this);

        rxPermissions = new RxPermissions(this);

        // Registered before checkBluetooth, so the STATE_ON broadcast that follows enable() is not
        // missed; onDestroy unregisters it.
        registerReceiver(mReceiver, makeFilter());

        initData();
    }

    private RxPermissions rxPermissions;

    private void initData() {
        titleTv.setText(getString(R.string.str_sjkm));
        backLl.setVisibility(View.VISIBLE);

        // mPresenter must already be injected here, and Application.cHouse must be set, since its
        // property ID selects the doors.
        mPresenter.getDoors(Application.cHouse.getPropertyId());

        checkBluetooth();
    }

    /**
     * Injection runs the presenter's setPresenter, which points mPresenter at the new presenter
     * through this view.
     */
    @Override
    protected void buildComponentForInject() {
        DaggerShakeComponent.builder()
                .shakeModule(new ShakeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShakeOpenDoorPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShakeOpenDoorPage");
        MobclickAgent.onPause(this);
        // onResume does not restart scanning; only the scan loop does.
        scanLeDevice(false);
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }

    /**
     * Without BLE or an adapter it only shows a toast, and mBluetoothAdapter stays null, which
     * scanLeDevice checks for. With Bluetooth on it asks for permissions; otherwise it turns the
     * adapter on and leaves the STATE_ON broadcast to continue.
     */
    private void checkBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "该设备不支持BLE", Toast.LENGTH_SHORT).show();
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "该设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                reqPermission();
            } else {
                tvDevice.setText("未开启蓝牙\n请开启蓝牙后重试");
                mBluetoothAdapter.enable();
            }
        }
    }

    /**
     * requestEach emits one result per permission; only the ACCESS_FINE_LOCATION result is acted
     * on, and its outcome goes through the handler.
     */
    private void reqPermission() {
        tvDevice.setText("正在获取所需权限");
        rxPermissions.requestEach(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) && !permission.granted) {
                            handler.sendEmptyMessage(3);
                        } else if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) && permission.granted) {
                            hasLocPer = true;
                            handler.sendEmptyMessage(4);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void startScan() {
        // Each scan judges only the beacons it sees itself.
        mBleDevices.clear();
        scanLeDevice(true);
        // This delay is the only limit on a scan's length.
        handler.sendEmptyMessageDelayed(5, 5000);
    }

    private void scanLeDevice(final boolean enable) {
        // no adapter on devices without BLE/Bluetooth support
        if (mBluetoothAdapter == null) {
            return;
        }
        if (enable) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Keeps one entry per address: an earlier sighting is removed and the new one appended. For
     * example, address A seen at -80 and then at -60 leaves a single A at -60 at the end of the
     * list.
     */
    private void addDevice(iBeaconClass.iBeacon device) {
        String bleAddress = "";
        for (int i = 0; i < mBleDevices.size(); i++) {
            bleAddress = mBleDevices.get(i).bluetoothAddress;
            if (bleAddress.equals(device.bluetoothAddress)) {
                mBleDevices.remove(i);
                break;
            }
        }
        mBleDevices.add(device);
    }

    @Override
    public void setPresenter(ShakeContract.Presenter presenter) {
        mPresenter = (ShakePresenter) presenter;
    }

    /**
     * Replaces the list instead of appending to it, so repeated requests do not duplicate doors.
     */
    @Override
    public void setDoors(List<GetDoorsResult.BizContentBean.DoorsBean> data) {
        datas.clear();
        datas.addAll(data);
    }

    /**
     * A success leaves isOpening true, so no further check starts while message 2 waits 3000 ms; a
     * failure clears it and starts a new scan.
     */
    @Override
    public void setOpenResult(boolean flag) {
        if (flag) {
            tvDevice.setText("开门成功，正在跳转门禁列表");
            handler.sendEmptyMessageDelayed(2, 3000);
        } else {
            tvDevice.setText("开门失败，请重新再试");
            isOpening = false;
            startScan();
        }
    }

    /**
     * Runs only from message 5 with isOpening already true. Only the strongest beacon is tried; if
     * no door matches it, the whole scan is discarded instead of trying the next beacon.
     */
    private void checkAndOpen() {
        if (isFinished && mBleDevices.size() > 0) {
            // Sorts by descending RSSI: comparing -50 with -70 gives -70 - (-50) = -20, so the -50
            // beacon comes first.
            Collections.sort(mBleDevices, new Comparator<iBeaconClass.iBeacon>() {
                @Override
                public int compare(iBeaconClass.iBeacon lhs, iBeaconClass.iBeacon rhs) {
                    return rhs.rssi - lhs.rssi;
                }
            });

            iBeaconClass.iBeacon device = mBleDevices.get(0);
            // Key in the form uuid;major;minor, compared without regard to case; doors with an
            // empty iBeacon ID are skipped.
            String ibid = device.proximityUuid + ";" + device.major + ";" + device.minor;
            for (GetDoorsResult.BizContentBean.DoorsBean bean : datas) {
                if (!StringUtil.isEmpty(bean.getIbeaconId()) && bean.getIbeaconId().equalsIgnoreCase(ibid)) {
                    tvDoor.setText(bean.getDoorName());
                    tvDevice.setText("开门中，请稍候");
                    // Returns with isOpening still true; setOpenResult ends the attempt.
                    mPresenter.openDoor(Application.cHouse.getCustomerId(), bean.getDoorId());
                    return;
                }
            }
            tvDevice.setText("开门失败，请靠近小区门禁/道闸再试");
            isOpening = false;
            startScan();
        } else {
            isOpening = false;
            startScan();
        }
    }

    @Override
    public void setFinished(boolean flag) {
        isFinished = flag;
    }

    /**
     * On STATE_ON without location permission it starts the permission request, which is how the
     * flow goes on after checkBluetooth turned the adapter on.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default of 0 matches none of the handled states, so a broadcast without
                    // the extra changes nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            if (hasLocPer) {
                                tvDevice.setText("搜索中");
                            } else {
                                tvDevice.setText("请在权限管理中允许获取您的位置信息");
                                reqPermission();
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            tvDevice.setText("未开启蓝牙\n请开启蓝牙后重试");
                            break;
                    }
                    break;
            }
        }
    };

    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages 2 and 5 prevents a delayed jump to the door list or a new scan
        // cycle after the activity is gone.
        handler.removeMessages(2);
        handler.removeMessages(5);
        // A scan that message 5 restarted after onPause ends here.
        scanLeDevice(false);
        unregisterReceiver(mReceiver);
    }
}
