/*
 * Runs the verification-code login flow for LoginContract.View. getCode asks the server to send a
 * code, checkCode verifies the entered code and on success chains straight into login, and login
 * stores the houses returned for the phone before telling the view checkOk. Loading shown by
 * checkCode stays up through login, since only the view's checkOk or showError hides it.
 */
package com.fenvinia.hyt.ui.login;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BasePresenter;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.CheckCodeResult;
import com.fenvinia.hyt.bean.result.GetCodeResult;
import com.fenvinia.hyt.bean.result.LoginResult;
import com.fenvinia.hyt.bean.upload.CheckCodeRequest;
import com.fenvinia.hyt.bean.upload.GetCodeRequest;
import com.fenvinia.hyt.bean.upload.LoginRequest;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.PreferenceManager;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    LoginPresenter(LoginContract.View view) {
        attachView(view);
    }

    //调用setPresenter实现将自己注入View
    @Inject
    void setPresenter() {
        mvpView.setPresenter(this);
    }

    @Override
    public void getCode(String mobile) {
        mvpView.showLoading("正在发送，请稍候");

        GetCodeRequest request = new GetCodeRequest();
        request.setTranCode(2012);
        // 3600 is a fixed value sent with every code request.
        request.setBizContent(new GetCodeRequest.BizContentBean(mobile, 3600));

        addSubscription(HttpManager.getCode(request, new ResultCallBack<GetCodeResult>() {
            @Override
            public void onSuccess(GetCodeResult mResultBean) {
                // On code 0 the view starts its resend countdown; on any other code or a network
                // failure the request button is enabled again so the user can retry.
                if (mResultBean.getMsgCode() == 0) {
                    mvpView.sendCodeSuccess();
                } else {
                    mvpView.setCodeEnable(true);
                    mvpView.showError(mResultBean.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mvpView.setCodeEnable(true);
                mvpView.showError("发送失败");
            }
        }));
    }

    @Override
    public void checkCode(final String phone, String code) {

        mvpView.showLoading("验证中，请稍候");

        CheckCodeRequest request = new CheckCodeRequest();
        request.setTranCode(2010);
        request.setBizContent(new CheckCodeRequest.BizContentBean(phone, code));

        addSubscription(HttpManager.checkCode(request, new ResultCallBack<CheckCodeResult>() {
            @Override
            public void onSuccess(CheckCodeResult mResultBean) {
                if (mResultBean.getMsgCode() == 0) {
                    // login is called directly from inside this callback with the current
                    // Application.clientID, so no second loading indicator is shown.
                    login(phone, Application.clientID);
                } else {
                    // The wrong-code text comes from NoticeManager by key, with a built-in
                    // fallback string.
                    String str = NoticeManager.getInstance().getNoticeStrByKey("hyt_wrong_code", "亲，您输入的验证码有误");
                    mvpView.showError(str);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mvpView.showError("验证失败");
            }
        }));
    }

    @Override
    public void login(final String phone, String clientId) {
        LoginRequest request = new LoginRequest();
        request.setTranCode(2051);
        request.setBizContent(new LoginRequest.BizContentBean(phone, clientId, "hyt"));

        addSubscription(HttpManager.login(request, new ResultCallBack<LoginResult>() {
            @Override
            public void onSuccess(LoginResult mResultBean) {
                if (mResultBean.getMsgCode() == 0) {
                    // The house flag is written before checkOk because the view reads hasHouse
                    // there; a non-empty list replaces the stored houses for this phone, an empty
                    // list clears stored info, and a null body or list leaves both flag and
                    // database unchanged yet still counts as success.
                    if (mResultBean.getBizContent() != null &&
                            mResultBean.getBizContent().getData() != null) {
                        if (mResultBean.getBizContent().getData().size() > 0) {
                            DBManager.getInstance().insertOrReplaceHouse(mResultBean.getBizContent().getData(), phone);
                            PreferenceManager.getInstance().setHasHouse(true);
                        } else {
                            DBManager.getInstance().clearInfo();

                            PreferenceManager.getInstance().setHasHouse(false);
                        }
                    }
                    mvpView.checkOk();
                } else {
                    mvpView.showError("登录失败");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mvpView.showError("登录失败");
            }
        }));
    }
}
