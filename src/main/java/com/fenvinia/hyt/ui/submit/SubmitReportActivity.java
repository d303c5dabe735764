/*
 * Lets the user write a report of up to 300 characters, attach up to three photos, optionally pick
 * an appointment date and time, and submit. The photo grid and mImages share one list, in which an
 * "add" placeholder stands for the add tile. The picker result replaces that list. chooseDate
 * always leads to chooseTime, which fills timeTv. On submit, checkInfo builds the request from
 * Application.cHouse. With photos, uploadImages runs first and passes the returned attachment ids
 * on to submitReport. Each request cancels an earlier one of the same kind, and onDestroy cancels
 * both.
 */
package com.fenvinia.hyt.ui.submit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.AddImageAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.CommonResult;
import com.fenvinia.hyt.bean.result.UploadImageResult;
import com.fenvinia.hyt.bean.upload.SubmitReportRequest;
import com.fenvinia.hyt.ui.mine.LookImageActivity;
import com.fenvinia.hyt.ui.report.ReportsActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.StringUtil;
import com.fenvinia.hyt.widget.dialog.AttentionDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import rx.Subscription;

public class SubmitReportActivity extends BaseActivity {

    /**
     * Today's date and time, filled in by chooseDate. cMonth comes from Calendar.MONTH and is
     * zero-based, so it is compared against mMonth as cMonth + 1.
     */
    private int cYear;
    private int cMonth;
    private int cDay;
    private int cHour;
    private int cMin;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.choose_time_ll)
    LinearLayout chooseTimeLl;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    /**
     * Holds the selected photo paths, followed by "add" when fewer than three are chosen. The
     * adapter is built on this same list, so changes show after notifyDataSetChanged.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private AddImageAdapter mAdapter;
    private SVProgressHUD svProgressHUD;
    private Subscription submitSubscription;//提交
    private Subscription imgSubscription;//上传图片
    /**
     * The date picked in the picker, with a one-based month. chooseTime may move it forward one
     * day.
     */
    private int mYear;
    private int mMonth;
    private int mDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_report);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        svProgressHUD = new SVProgressHUD(this);
        initData();
    }

    private void initData() {
        titleTv.setText(getString(R.string.str_bsbx));
        backLL.setVisibility(View.VISIBLE);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the clipped text fires afterTextChanged again with length 300, which
                // then takes the else branch. Pasting 350 characters keeps the first 300 and shows
                // "300/300".
                if (s.length()>300){
                    countTv.setText("300/300");
                    inputEt.setText(s.subSequence(0,300));
                    inputEt.setSelection(inputEt.length());
                }else {
                    countTv.setText(s.length() + "/300");
                }
            }
        });
        // The list starts with only the placeholder, so the grid first shows a single add tile.
        mImages.add("add");
        mAdapter = new AddImageAdapter(this, R.layout.item_add_image, mImages, false);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile sits after the chosen photos. At position > 0 every entry before
                // the last one is a photo, and these are passed as the preselection so the picker
                // opens with them ticked. At position 0 nothing is chosen yet.
                if ("add".equals(mImages.get(position))) {
                    if (position > 0) {
                        ArrayList<String> select = new ArrayList<String>();
                        for (int i = 0; i < mImages.size()-1; i++) {
                            select.add(mImages.get(i));
                        }
                        PhotoPicker.builder()
                                .setPhotoCount(3)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setSelected(select)
                                .setPreviewEnabled(false)
                                .start(SubmitReportActivity.this, 233);
                    } else {
                        PhotoPicker.builder()
                                .setPhotoCount(3)
                                .setShowCamera(true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start(SubmitReportActivity.this, 233);
                    }

                } else {
                    // Tapping a photo opens the image viewer with the whole list and a one-based
                    // position (position + 1).
                    Intent intent = new Intent(SubmitReportActivity.this, LookImageActivity.class);
                    intent.putStringArrayListExtra("imgs",mImages);
                    intent.putExtra("pos",position+1);
                    startActivity(intent);
                }
            }
        });
    }

    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReportCreatePage"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReportCreatePage"); //保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request 233 with a non-null list replaces the selection.
        // The old selection was passed in as preselected, so the new list is the complete set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photos != null) {
                            mImages.clear();
                            // Two photos give [p1, p2, "add"]. Three photos give [p1, p2, p3],
                            // with no add tile left.
                            if (photos.size() < 3) {
                                mImages.addAll(photos);
                                mImages.add("add");
                            } else {
                                mImages.addAll(photos);
                            }
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.submit_tv, R.id.choose_time_ll, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                checkInfo();
                break;
            case R.id.choose_time_ll:
                chooseDate();
                break;
            case R.id.back_ll:
                finish();
                break;
        }
    }

    private void chooseDate() {
        // Calendar.MONTH is zero-based, so the range start below adds 1. The earliest date offered
        // is today.
        Calendar calendar = Calendar.getInstance();
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        cHour = calendar.get(Calendar.HOUR_OF_DAY);
        DatePicker picker = new DatePicker(this, 0);
        picker.setRangeStart(cYear, cMonth + 1, cDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings carry a one-based month, which matches the cMonth + 1
                // comparison in chooseTime.
                mYear = Integer.parseInt(year);
                mMonth = Integer.parseInt(month);
                mDay = Integer.parseInt(day);
                // The time is asked for right after the date, so timeTv is only written once both
                // are picked.
                chooseTime();
            }
        });
        picker.show();
    }

    private void chooseTime() {
        TimePicker picker = new TimePicker(this, 3);
        // A same-day pick makes the earliest time now plus 6 hours. At 20:15 this gives 26, which
        // rolls over to a start of 02:15 and moves the date forward by one day.
        if (cYear == mYear && cMonth + 1 == mMonth && cDay == mDay) {
            Calendar calendar = Calendar.getInstance();
            cHour = calendar.get(Calendar.HOUR_OF_DAY)+6;
            if (cHour>=24){
                // Adding a day through Calendar also rolls over the month and year: the last day
                // of a year becomes the first day of the next.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
                cHour=cHour-24;
            }
            cMin = calendar.get(Calendar.MINUTE);
            picker.setRangeStart(cHour, cMin);
        }
        // Only the end bound is fixed here. A range start is set only for a same-day pick.
        picker.setRangeEnd(23, 59);
        picker.setTopLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                String sDate = null;
                // Month and day are zero-padded. Hour and minute are the picker's strings and the
                // seconds are fixed at ":00", giving a "yyyy-MM-dd HH:mm:ss" shape that
                // uploadImages hands to StringUtil.dateToLong.
                String time = String.format("%d-%02d-%02d", mYear, mMonth, mDay);
                sDate = time + " " + hour + ":" + minute + ":00";
                timeTv.setText(sDate);

            }
        });
        picker.show();
    }


    private void checkInfo() {
        // An empty description stops the submit. The message comes from NoticeManager, with the
        // string resource as its fallback.
        if (inputEt.length() == 0) {
            String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_event_null", getString(R.string.hyt_event_null));
            svProgressHUD.showErrorWithStatus(notice, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
        } else {
            String time = timeTv.getText().toString();
            SubmitReportRequest body = new SubmitReportRequest();
            body.setTranCode(5007);
            // The location and customer fields all come from Application.cHouse. An empty timeTv
            // sends a null appointment time.
            SubmitReportRequest.BizContentBean bean = new SubmitReportRequest.BizContentBean(Application.cHouse.getGroupId()
                    , Application.cHouse.getAreaId(), Application.cHouse.getProjectId(),
                    Application.cHouse.getBuildingId(),
                    Application.cHouse.getPeriodsId(), Application.cHouse.getPropertyId(),
                    Application.cHouse.getSeatId(), Application.cHouse.getAddress(), Application.cHouse.getCustomerId(), Application.cHouse.getCustomerName(),
                    Application.cHouse.getCustomerPhone(), inputEt.getText().toString(), time.length() > 0 ? time : null, null, null,
                    "SERVICE_ORDER_CHANNEL_7", 3, 0);
            body.setBizContent(bean);

            //去掉"add"占位项,只保留已选图片
            List<String> img = new ArrayList<String>();
            for (String mImage : mImages) {
                if (!"add".equals(mImage)) {
                    img.add(mImage);
                }
            }
            // The photos go up first. submitReport is then called from the upload success path so
            // the report carries the attachment ids.
            if (img.size() > 0) {
                uploadImages(img, body);
            } else {
                submitReport(body);
            }

        }
    }

    private void showLoading() {
        // Dismissing first clears a previous error status before the spinner appears.
        hideLoading();
        svProgressHUD.show();
    }

    private void showError(String msg) {
        hideLoading();
        svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    private void hideLoading() {
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismissImmediately();
        }
    }

    //上传图片
    private void uploadImages(List<String> imgs, SubmitReportRequest body) {
        // Cancelling the earlier upload keeps repeated submit taps from running two uploads at
        // once.
        if (imgSubscription != null) {
            imgSubscription.unsubscribe();
        }
        showLoading();
        //预约时间早于当前时间时改为当前时间
        if (body.getBizContent().getAppointmentTime()!=null&&StringUtil.dateToLong(timeTv.getText().toString()) < System.currentTimeMillis()) {
            body.getBizContent().setAppointmentTime(StringUtil.stampToDate(System.currentTimeMillis()));
        }
        imgSubscription = HttpManager.upload(new ResultCallBack<UploadImageResult>() {
            @Override
            public void onSuccess(UploadImageResult result) {
                // A msgCode of 0 with a non-null attachment list continues. An empty list submits
                // the report without setting imgs.
                if (result.getMsgCode() == 0 && result.getBizContent().getSys_attachment() != null) {
                    if (result.getBizContent().getSys_attachment().size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (UploadImageResult.BizContentBean.SysAttachmentBean bean : result.getBizContent().getSys_attachment()) {
                            sb.append(bean.getAttachmentId() + ",");
                        }
                        // The ids are joined with commas and the trailing comma is cut off: ids 11
                        // and 12 build "11,12," and send "11,12".
                        body.getBizContent().setImgs(sb.toString().substring(0, sb.length() - 1));
                    }
                    submitReport(body);
                } else {
                    String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_server_error", getString(R.string.hyt_server_error));
                    showError(notice);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showError(msg);
            }
        }, imgs, this);
    }

    //提交
    private void submitReport(SubmitReportRequest body) {
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        // Coming from the upload, the spinner is already showing and is left as it is.
        if (!svProgressHUD.isShowing()) {
            showLoading();
        }

        submitSubscription = HttpManager.submitReport(new ResultCallBack<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // On success the spinner is hidden and the dialog is shown with flag true, so
                // confirming it opens ReportsActivity and closes this screen.
                if (result.getMsgCode() == 0) {
                    hideLoading();
                    String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_event_success", getString(R.string.hyt_event_success));
                    showAttention(notice, true);
                } else {
                    String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_server_error", getString(R.string.hyt_server_error));
                    showError(notice);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                showError(msg);
            }
        }, body);

    }

    //提示对话框
    private void showAttention(String msg, final boolean flag) {
        // With flag false, the button only dismisses the dialog.
        AttentionDialog.Builder builder = new AttentionDialog.Builder(SubmitReportActivity.this);
        String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_know", getString(R.string.hyt_know));
        builder.setPositiveButton(notice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (flag) {
                    Intent intent = new Intent(SubmitReportActivity.this, ReportsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.setContent(msg);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops callbacks from either request from reaching this destroyed
        // activity's views.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        if (imgSubscription != null) {
            imgSubscription.unsubscribe();
        }
        hideLoading();
    }
}
