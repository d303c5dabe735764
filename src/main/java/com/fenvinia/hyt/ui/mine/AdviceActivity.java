/*
 * Feedback screen: the user types a comment and may pick a category, and submitting sends both,
 * with every field of the current house in Application.cHouse, through HttpManager.submitReport
 * under tranCode 5007. submit validates, builds the request and keeps its Subscription so a later
 * submit or onDestroy can cancel it. A successful reply shows a thank-you dialog that closes the
 * screen; other replies and failures show an error in the progress HUD.
 */
package com.fenvinia.hyt.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.CommonResult;
import com.fenvinia.hyt.bean.upload.SubmitReportRequest;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.widget.dialog.AttentionDialog;

import rx.Subscription;

/**
 * Feedback: the chosen category and the text go to the property as a report of type 1.
 */
public class AdviceActivity extends BaseActivity {
    LinearLayout backLl;
    TextView titleTv;
    RadioGroup chooseRg;
    EditText inputEt;
    TextView countTv;
    TextView submitTv;

    private SVProgressHUD svProgressHUD;
    /**
     * The request in flight; unsubscribed before a new one starts and in onDestroy, so a late
     * reply is dropped.
     */
    private Subscription submitSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        svProgressHUD = new SVProgressHUD(this);
        titleTv.setText("意见反馈");
        titleTv.getPaint().setFakeBoldText(true);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 300; for example, 12 typed characters show as
                // 12/300.
                countTv.setText(s.length() + "/300");
            }
        });
    }

    /**
     * Dispatches by view id: the back area closes the screen and the submit button sends the
     * feedback; other ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed only for this check, so text made only of spaces is refused, while the text sent
        // keeps its spaces.
        if (inputEt.getText().toString().trim().length() == 0) {
            svProgressHUD.showErrorWithStatus("请输入您的意见", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            return;
        }
        // With no category checked the id is -1, findViewById returns null and the content is the
        // bare text; with a category labelled X and the text hi, it becomes 【X】hi.
        RadioButton chosen = (RadioButton) findViewById(chooseRg.getCheckedRadioButtonId());
        String content = (chosen == null ? "" : "【" + chosen.getText() + "】") + inputEt.getText().toString();
        SubmitReportRequest body = new SubmitReportRequest();
        body.setTranCode(5007);
        // Reads every field of Application.cHouse, so a house has to be current before this screen
        // can submit.
        body.setBizContent(new SubmitReportRequest.BizContentBean(Application.cHouse.getGroupId(), Application.cHouse.getAreaId(), Application.cHouse.getProjectId(), Application.cHouse.getBuildingId(), Application.cHouse.getPeriodsId(), Application.cHouse.getPropertyId(), Application.cHouse.getSeatId(), Application.cHouse.getAddress(), Application.cHouse.getCustomerId(), Application.cHouse.getCustomerName(), Application.cHouse.getCustomerPhone(), content, null, null, null, "SERVICE_ORDER_CHANNEL_7", 3, 1));
        // Cancels an earlier request that is still running, so repeated taps leave only the latest
        // reply to act on.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        svProgressHUD.show();
        submitSubscription = HttpManager.submitReport(new ResultCallBack<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // The HUD is dismissed first in both callbacks so the dialog or error that follows
                // replaces the spinner.
                svProgressHUD.dismissImmediately();
                // msgCode 0 counts as success; any other code shows the server-error notice.
                if (result.getMsgCode() == 0) {
                    AttentionDialog.Builder builder = new AttentionDialog.Builder(AdviceActivity.this);
                    // Button text comes from NoticeManager under key hyt_know, with the local
                    // string resource as fallback; tapping it closes the dialog and then the
                    // screen.
                    builder.setPositiveButton(NoticeManager.getInstance().getNoticeStrByKey("hyt_know", getString(R.string.hyt_know)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    builder.setContent("感谢您的反馈");
                    builder.show();
                } else {
                    svProgressHUD.showErrorWithStatus(NoticeManager.getInstance().getNoticeStrByKey("hyt_server_error",
                            getString(R.string.hyt_server_error)), SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                svProgressHUD.dismissImmediately();
                svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            }
        }, body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still running so its callback does not reach this destroyed screen.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
    }
}
