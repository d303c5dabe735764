/*
 * Drives an identity-input screen through three server calls: getArea loads the province list,
 * getChild loads the children of a chosen id for a given vType, and submitInfo sends a property
 * id, name, mobile and vType. Each call first shows the view's loading indicator, then either
 * hides it and hands data to the view or calls showError. Every request's Subscription goes
 * through addSubscription; getChild also keeps its latest one in lastSubscription so a new child
 * request can release the previous one first.
 */
package com.fenvinia.hyt.ui.identity;

import android.util.Log;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BasePresenter;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.CityResult;
import com.fenvinia.hyt.bean.result.CommonResult;
import com.fenvinia.hyt.bean.result.PeriodResult;
import com.fenvinia.hyt.bean.upload.CityRequest;
import com.fenvinia.hyt.bean.upload.IdentifyRequest;
import com.fenvinia.hyt.bean.upload.PeriodRequest;
import com.fenvinia.hyt.utils.PreferenceManager;

import javax.inject.Inject;

import rx.Subscription;

public class InputInfoPresenter extends BasePresenter<InputInfoContract.View> implements InputInfoContract.Presenter {

    /**
     * Subscription of the most recent getChild request only; getArea and submitInfo never store
     * theirs here.
     */
    private Subscription lastSubscription;

    @Inject
    InputInfoPresenter(InputInfoContract.View view) {
        attachView(view);
    }

    @Inject
    void setPresenter() {
        mvpView.setPresenter(this);
    }

    @Override
    public void getArea() {
        mvpView.showLoading("加载中，请稍候");

        CityRequest cityRequest = new CityRequest(0, 2001);

        addSubscription(HttpManager.getCities(cityRequest, new ResultCallBack<CityResult>() {
            @Override
            public void onSuccess(CityResult mResultBean) {
                // A zero message code with an empty province list is treated like a failure and
                // reported as no data, so setCities is only ever called with at least one
                // province.
                if (mResultBean.getMsgCode() == 0 && mResultBean.getBizContent().getProvinces().size() > 0) {
                    mvpView.hideLoading();
                    mvpView.setCities(mResultBean.getBizContent().getProvinces());
                } else {
                    mvpView.showError("暂未获取到数据");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mvpView.showError("获取数据失败");
                Log.i("dd", "error" + errorMsg);
            }
        }));
    }

    @Override
    public void getChild(long mId, int vType) {
        mvpView.showLoading("加载中，请稍候");

        // Runs before the new request is created, so lastSubscription still holds the previous
        // getChild call at this point and is overwritten just below.
        unsubscribeOne(lastSubscription);

        PeriodRequest request = new PeriodRequest();
        request.setTranCode(2002);
        request.setBizContent(new PeriodRequest.BizContentBean(mId, vType));

        lastSubscription = HttpManager.getProjectPeroid(request, new ResultCallBack<PeriodResult>() {
            @Override
            public void onSuccess(PeriodResult mResultBean) {
                if (mResultBean.getMsgCode() == 0 && mResultBean.getBizContent().getChildren().size() > 0) {
                    mvpView.hideLoading();
                    // vType is passed back unchanged so the view knows which request level these
                    // children belong to.
                    mvpView.setChild(mResultBean.getBizContent().getChildren(), vType);
                } else {
                    mvpView.showError("暂未获取到数据");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mvpView.showError("获取数据失败");
            }
        });

        // The same subscription is both remembered in lastSubscription and registered with the
        // presenter's shared set.
        addSubscription(lastSubscription);
    }

    @Override
    public void submitInfo(long mPropertyId, String userName, String mobile, int vType) {
        mvpView.showLoading("正在提交，请稍候");

        IdentifyRequest request = new IdentifyRequest();
        request.setTranCode(1018);

        request.setBizContent(new IdentifyRequest.BizContentBean(mPropertyId, userName, mobile, vType, 3));

        addSubscription(HttpManager.submitInfo(request, new ResultCallBack<CommonResult>() {
            @Override
            public void onSuccess(CommonResult mResultBean) {
                // Only code 0 marks the user as waiting for audit in preferences; for code 1103
                // the server's own message is shown, and any other code or a network failure gives
                // the same generic submit-failed text.
                if (mResultBean.getMsgCode() == 0) {
                    PreferenceManager.getInstance().waitAudit(true);
                    mvpView.submitSuccess("");
                } else if (mResultBean.getMsgCode() == 1103) {
                    mvpView.showError(mResultBean.getMsg());
                } else {
                    mvpView.showError("提交失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mvpView.showError("提交失败，请稍后再试");
            }
        }));
    }
}
