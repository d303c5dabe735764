/*
 * Collects a visitor's name, phone, optional car plate, reason, visit date and allowed doors, then
 * submits them as a visitor-pass request. When the view is created it fetches the door list for
 * the current property into mDoors; the door picker opens only once that list has entries, and the
 * user's choice goes into doorsSet. checkInfo checks each field in turn, builds comma-joined door
 * IDs and names from doorsSet, and passes everything to reqServer. On success reqServer posts a
 * SwtichEvent with target 1 holding the visit details and the returned visitor series, which
 * CreateIdActivity uses to show the share page. Both request subscriptions and the progress HUD
 * are released in onDestroyView.
 */
package com.fenvinia.hyt.ui.visitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.CreateIdResult;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.fenvinia.hyt.bean.upload.CreateIdRequest;
import com.fenvinia.hyt.bean.upload.GetDoorsRequest;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.SwtichEvent;
import com.fenvinia.hyt.utils.StringUtil;
import com.fenvinia.hyt.utils.Toast;
import com.fenvinia.hyt.widget.window.SelectDoorsWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public class CreateIdFragment extends Fragment {

    @BindView(R.id.parent_ll)
    LinearLayout parentLl;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.reason_ll)
    LinearLayout reasonLl;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.reason_iv)
    ImageView reasonIv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_iv)
    ImageView timeIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.drive_switch)
    SwitchView driveSwitch;
    @BindView(R.id.car_num_et)
    EditText carNumEt;
    @BindView(R.id.car_info_ll)
    LinearLayout carInfoLl;
    @BindView(R.id.door_ll)
    LinearLayout doorLl;
    @BindView(R.id.door_tv)
    TextView doorTv;
    @BindView(R.id.door_iv)
    ImageView doorIv;
    @BindView(R.id.create_tv)
    TextView createTv;

    /**
     * Visit date fields: onClick sets them to today, with Calendar's zero-based month, before
     * opening the picker, and a pick overwrites them with the picker's own values, so mMonth does
     * not always mean the same thing.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The pending submit request, cancelled before each new submit and when the view is destroyed.
     */
    private Subscription subscription;
    private Subscription doorsSubscription;

    private SVProgressHUD svProgressHUD;
    /**
     * Doors the user picked; as a HashSet it drops duplicates and has no fixed iteration order,
     * and that order sets the order of the joined IDs and names.
     */
    private Set<GetDoorsResult.BizContentBean.DoorsBean> doorsSet = new HashSet<>();

    /**
     * Doors fetched for the property; it stays empty until getDoors succeeds with a non-empty
     * list, and while empty the door picker does not open.
     */
    private List<GetDoorsResult.BizContentBean.DoorsBean> mDoors = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_id, container, false);
        ButterKnife.bind(this, view);

        svProgressHUD = new SVProgressHUD(getActivity());

        initData();

        return view;
    }

    private void initData() {

        // The listener flips the switch itself and shows or hides the plate row; checkInfo asks
        // for a plate only while the switch is on.
        driveSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                carInfoLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                carInfoLl.setVisibility(View.GONE);
            }
        });

        // Started once per view, so Application.cHouse must be set before this fragment's view is
        // created.
        getDoors(Application.cHouse.getPropertyId());

    }

    @OnClick({R.id.reason_ll, R.id.door_ll, R.id.time_ll, R.id.create_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reason_ll:
                chooseReason();
                break;
            case R.id.door_ll:
                if (mDoors.size() > 0){
                    chooseDoors(parentLl);
                }else {
                    Toast.showShort(getActivity(),"未获取到开门列表");
                }
                break;
            case R.id.time_ll:

                // Every time the picker opens, its range starts at today's date.
                final Calendar mycalendar = Calendar.getInstance();
                mYear = mycalendar.get(Calendar.YEAR);
                mMonth = mycalendar.get(Calendar.MONTH);
                mDay = mycalendar.get(Calendar.DAY_OF_MONTH);
                chooseTime(mYear, mMonth, mDay);
                break;
            case R.id.create_tv:
                checkInfo();
                break;
            default:
                break;
        }
    }


    private void chooseReason() {
        String[] reasons = getResources().getStringArray(R.array.come_reason);
        // Options come from the come_reason array; a pick replaces the label text, and checkInfo
        // compares that text with the placeholder to tell whether a reason was chosen.
        OptionPicker picker = new OptionPicker(getActivity(), reasons);
        picker.setCycleDisable(true);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineConfig(new WheelView.LineConfig(0));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int i, String s) {
                reasonTv.setText(s);
            }
        });
        picker.show();
    }

    private void chooseTime(int startY, int startM, int startD) {


        DatePicker picker = new DatePicker(getActivity(), 0);
        picker.setCycleDisable(true);
        // The picker takes one-based months, so one is added to Calendar's zero-based month.
        picker.setRangeStart(startY, startM + 1, startD);

        // the selectable range ends just before five days after the start date
        String dateStr = startY + "-" + (startM + 1) + "-" + startD + " 00:00:00";
        // 431999999 ms is five days of 86,400,000 ms minus one millisecond, so from midnight on
        // day 10 the end falls at 23:59:59.999 on day 14, making day 14 the last date that can be
        // picked.
        long lastDay = StringUtil.dateToLong(dateStr) + 431999999;
        int[] ymd = StringUtil.longToYMD(lastDay);
        picker.setRangeEnd(ymd[0], ymd[1] + 1, ymd[2]);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String s, String s1, String s2) {

                mYear = Integer.parseInt(s);
                mMonth = Integer.parseInt(s1);
                mDay = Integer.parseInt(s2);

                String format = "%d-%02d-%02d";
                // Pads month and day to two digits, so month 3 and day 7 show as year-03-07;
                // checkInfo and reqServer send this text as the visit time.
                String time = String.format(format, mYear, mMonth, mDay);
                timeTv.setText(time);
            }
        });
        picker.show();
    }

    private void chooseDoors(View parent) {

        // Each confirmed selection replaces the previous one completely instead of adding to it.
        SelectDoorsWindow.show(getActivity(), mDoors, parent, new SelectDoorsWindow.SelectCallBack() {
            @Override
            public void getSelected(List<GetDoorsResult.BizContentBean.DoorsBean> list) {

                doorsSet.clear();
                doorsSet.addAll(list);

                StringBuffer sb = new StringBuffer();

                for (GetDoorsResult.BizContentBean.DoorsBean d : doorsSet){
                    sb.append(d.getDoorName()+",");
                }

                // Drops the trailing comma. An empty selection puts the label back.
                doorTv.setText(doorsSet.isEmpty() ? "选择通行大门" : sb.toString().substring(0, sb.length() - 1));

            }
        });

    }


    /**
     * 校验信息
     */
    private void checkInfo() {
        // Checks run in form order and stop at the first failure with a toast; a name made only of
        // spaces still passes, because only the length is tested.
        if (nameEt.length() == 0) {
            Toast.showShort(getActivity(), "访客名称不能为空");
            return;
        }

        if (!StringUtil.isPhoneNumber(phoneEt.getText().toString())) {
            Toast.showShort(getActivity(), "请输入访客手机");
            return;
        }

        // Stays null while the driving switch is off, and the success event then shows an empty
        // plate.
        String carNum = null;
        if (driveSwitch.isOpened()){
            if (carNumEt.length() == 0){
                Toast.showShort(getActivity(), "请输入车牌号码");
                return;
            }else {
                carNum = carNumEt.getText().toString();
            }
        }

        // Reason, doors and time are checked by comparing each label with its placeholder text, so
        // these strings must equal the labels' initial texts and the door reset text in
        // chooseDoors.
        if ("来访事由".equals(reasonTv.getText().toString())) {
            Toast.showShort(getActivity(), "请选择来访事由");
            return;
        }

        if ("选择通行大门".equals(doorTv.getText().toString())) {
            Toast.showShort(getActivity(), "请选择通行大门");
            return;
        }

        if ("选择来访时间".equals(timeTv.getText().toString())) {
            Toast.showShort(getActivity(), "请选择来访时间");
            return;
        }

        StringBuffer doorIds = new StringBuffer();
        StringBuffer doors = new StringBuffer();

        for (GetDoorsResult.BizContentBean.DoorsBean b : doorsSet){
            doorIds.append(b.getDoorId()+",");
            doors.append(b.getDoorName()+",");
        }

        String id = doorIds.toString();
        String d = doors.toString();
        // Cuts the trailing comma, so with doors 3 and 5 picked "3,5," becomes "3,5"; an empty
        // buffer stays empty instead of failing on a negative end index.
        String ids = id.substring(0,id.length() > 0 ? id.length() -1 : 0);
        String ds = d.substring(0,d.length() > 0 ? d.length() -1 : 0);

        // No car color is collected on this form, so null goes in that slot.
        reqServer(
                Application.cHouse.getPropertyId(),
                Application.cHouse.getCustomerId(),
                driveSwitch.isOpened() ? "1" : "0",
                carNum,
                null,
                ids,
                ds,
                reasonTv.getText().toString(),
                Application.cHouse.getAddress(),
                nameEt.getText().toString(),
                timeTv.getText().toString(),
                phoneEt.getText().toString());
    }


    private void showLoading(String msg) {
        hideLoading();
        svProgressHUD.showWithStatus("正在提交，请稍候", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    private void showError(String msg) {
        hideLoading();
        svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    /**
     * Dismisses only when the HUD is showing; showLoading and showError call this first so the new
     * HUD state replaces the old one.
     */
    private void hideLoading() {
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismissImmediately();
        }
    }


    /**
     * @param isDriver   0否，1是
     * @param doors      逗号隔开
     */
    private void reqServer(long propertyId,
                           long customerId,
                           String isDriver,
                           String carNumber,
                           String carColor,
                           String doors,
                           String doorName,
                           String reason,
                           String address,
                           String name,
                           String time,
                           String phone) {

        // Cancels a submit still in flight so that only the latest one reports back.
        if (subscription != null) subscription.unsubscribe();

        showLoading("正在提交，请稍候");

        CreateIdRequest body = new CreateIdRequest();
        body.setTranCode("9008");
        // Name, reason and time are read from the views again here; they hold the same values that
        // checkInfo passed in.
        body.setBizContent(new CreateIdRequest.BizContentBean(
                propertyId + "",
                customerId + "",
                nameEt.getText().toString(),
                reasonTv.getText().toString(),
                timeTv.getText().toString(),
                isDriver,//driver
                carNumber,
                carColor,
                doors,
                phone));


        subscription = HttpManager.createId(body, new ResultCallBack<CreateIdResult>() {
            @Override
            public void onSuccess(CreateIdResult result) {
                // A msgCode of 0 counts as success and is the only branch that hides the HUD
                // before posting; any other code, or a failed call, shows a submit-failed error.
                if (result.getMsgCode() == 0) {
                    hideLoading();
                    // Target 1 is what CreateIdActivity responds to by adding the share page;
                    // isDriver "0" becomes "否" (no) and any other value "是" (yes), and a null
                    // plate or color becomes an empty string.
                    RxBus.getDefault().post(new SwtichEvent(1, time,address,name,isDriver.equals("0") ? "否" : "是",carNumber == null ? "" : carNumber,carColor == null ? "" : carColor,reason,doorName,result.getBizContent().getVisitorSeries(),phone));
                } else {
                    showError("提交失败");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showError("提交失败");
            }
        });
    }

    /**
     * 获取开门列表
     */
    private void getDoors(long propertyId) {
        // Cancels any earlier door request before starting a new one.
        if (doorsSubscription != null) doorsSubscription.unsubscribe();

        GetDoorsRequest body = new GetDoorsRequest();
        body.setTranCode(9004);
        body.setBizContent(new GetDoorsRequest.BizContentBean(propertyId));

        doorsSubscription = HttpManager.getDoors(body, new ResultCallBack<GetDoorsResult>() {
            @Override
            public void onSuccess(GetDoorsResult result) {
                // A missing or empty door list leaves mDoors unchanged and only shows a toast; a
                // non-zero code or missing content shows the server's message instead.
                if (result.getMsgCode() == 0 && result.getBizContent() != null) {
                    if (result.getBizContent().getDoors() != null && result.getBizContent().getDoors().size() > 0) {
                        mDoors.clear();
                        mDoors.addAll(result.getBizContent().getDoors());
                    } else {
                        Toast.showShort(getActivity(), "未获取到开门列表");
                    }
                } else {
                    Toast.showShort(getActivity(), result.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Toast.showShort(getActivity(), msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends both request subscriptions and dismisses any HUD still showing when the view goes
        // away.
        if (subscription != null) subscription.unsubscribe();
        if (doorsSubscription != null) doorsSubscription.unsubscribe();
        hideLoading();
    }
}
