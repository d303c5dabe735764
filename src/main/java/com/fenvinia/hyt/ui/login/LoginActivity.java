/*
 * Login screen that takes a phone number and a six-digit verification code and hands both to
 * LoginPresenter. The code field stays disabled until the phone text passes
 * StringUtil.isPhoneNumber; requesting a code disables the request button, and a successful send
 * starts a Handler countdown that re-enables it. After the presenter reports success through
 * checkOk, the activity stores login state in PreferenceManager, opens ChooseHouseActivity or
 * MainActivity depending on hasHouse, resumes JPush and finishes. Every error and progress message
 * goes through one SVProgressHUD.
 */
package com.fenvinia.hyt.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.MvpBaseActivity;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.ui.house.ChooseHouseActivity;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.fenvinia.hyt.utils.StringUtil;

public class LoginActivity extends MvpBaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;

    private SVProgressHUD svProgressHUD;//仿IOS提示框

    /**
     * Seconds left on the resend countdown; reset to 60 when it runs out so the next countdown
     * starts fresh.
     */
    private int count = 60;

    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity,
     * letting handleMessage update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each message 0 lowers count and reposts itself one second later; with count
                    // at 60 the label goes 59S to 0S, and the 61st message, about 61 seconds after
                    // sendCodeSuccess, resets the label and re-enables the button.
                    if (count > 0) {
                        count--;
                        getCodeTv.setText(count + "S");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        count = 60;
                        getCodeTv.setText("获取验证码");
                        getCodeTv.setEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        applyKitKatTranslucency(R.color.white);

        ButterKnife.bind(this);

        svProgressHUD = new SVProgressHUD(this);

        setListeners();
    }

    private void setListeners() {
        // The code field starts disabled and the watcher below keeps it disabled whenever the
        // phone text is not a valid number, including after a valid number is edited.
        codeEt.setEnabled(false);

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isPhoneNumber(s.toString())) {
                    codeEt.setEnabled(true);
                } else {
                    codeEt.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void buildComponentForInject() {
        DaggerLoginComponent.builder().loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // LoginPresenter's injected setPresenter calls this, so mPresenter is set while the
        // presenter is being built; the cast assumes the presenter is a LoginPresenter.
        mPresenter = (LoginPresenter) presenter;
    }

    @OnClick({R.id.get_code_tv, R.id.login_tv})
    public void onClick(View view) {
        // Both error texts are looked up by key in NoticeManager, with the string resources as
        // fallbacks.
        String phone_error = NoticeManager.getInstance().getNoticeStrByKey("hyt_wrong_number", getString(R.string.hyt_wrong_number));
        String code_error = NoticeManager.getInstance().getNoticeStrByKey("hyt_wrong_code", getString(R.string.hyt_wrong_code));

        switch (view.getId()) {
            case R.id.get_code_tv:
                if (StringUtil.isPhoneNumber(phoneEt.getText().toString())) {
                    mPresenter.getCode(phoneEt.getText().toString());
                    // The button is disabled right away; LoginPresenter re-enables it if sending
                    // fails, otherwise the countdown does.
                    setCodeEnable(false);
                } else {
                    showError(phone_error);
                }
                break;
            case R.id.login_tv:

                // Login is blocked until Application.clientID is non-empty, and this check comes
                // before the phone and code checks because the presenter sends clientID with the
                // login request.
                if (Application.clientID.length() == 0) {
                    svProgressHUD.showInfoWithStatus("正在获取设备信息，请稍候", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
                } else if (!StringUtil.isPhoneNumber(phoneEt.getText().toString())) {
                    showError(phone_error);
                } else {
                    if (StringUtil.isEmpty(codeEt.getText().toString())) {
                        showError("请输入验证码");
                    } else if (codeEt.length() != 6) {
                        showError(code_error);
                    } else {
                        mPresenter.checkCode(phoneEt.getText().toString(), codeEt.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void sendCodeSuccess() {
        hideLoading();
        svProgressHUD.showSuccessWithStatus("发送成功", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
        //启动计时
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void checkOk() {
        // Runs after LoginPresenter.login has written hasHouse, so the branch below sees this
        // login's result.
        PreferenceManager.getInstance().setLastTime(System.currentTimeMillis());
        String phone = phoneEt.getText().toString();

        Intent intent = new Intent();
        if (PreferenceManager.getInstance().hasHouse()) {
            PreferenceManager.getInstance().setPhone(phone);
            intent.setClass(this, ChooseHouseActivity.class);
            intent.putExtra("src", 0);
        } else {
            intent.setClass(this, MainActivity.class);
            // With no houses, a House is built from the phone alone, all numeric fields 0 and
            // other text fields empty, saved as the selected house and read back into
            // Application.cHouse before MainActivity starts.
            House house = new House(0L, phone, 0L, 0L, 0L,
                    "", 0L, 0L, "", 0L, 0L, phone);
            PreferenceManager.getInstance().setSelectHouseInfo(house);
            Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
        }
        hideLoading();
        PreferenceManager.getInstance().setLogined(true, phone);
        startActivity(intent);
        //登陆状态成功，恢复JPush工作
        JPushInterface.resumePush(getApplicationContext());
        finish();
    }

    @Override
    public void setCodeEnable(boolean needEnable) {
        getCodeTv.setEnabled(needEnable);
    }

    @Override
    public void showLoading(String msg) {
        // msg is ignored; the HUD shows no text while loading.
        svProgressHUD.show();
    }

    @Override
    public void hideLoading() {
        svProgressHUD.dismissImmediately();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Removing pending countdown messages stops the handler from updating views of a destroyed
        // activity.
        handler.removeMessages(0);
    }
}
