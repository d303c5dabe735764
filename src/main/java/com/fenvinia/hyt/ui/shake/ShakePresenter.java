/*
 * Talks to the server for the shake screen: getDoors loads the property's doors and openDoor asks
 * for one to be opened, and each reports to the view through its callbacks. The constructor
 * attaches the view first, because setPresenter, which member injection calls right after
 * construction, reads mvpView to register this presenter with the view.
 */
package com.fenvinia.hyt.ui.shake;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BasePresenter;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.fenvinia.hyt.bean.result.OpenDoorResult;
import com.fenvinia.hyt.bean.upload.GetDoorsRequest;
import com.fenvinia.hyt.bean.upload.OpenDoorRequest;

import javax.inject.Inject;

/**
 * 摇一摇Presenter
 */
public class ShakePresenter extends BasePresenter<ShakeContract.View> implements ShakeContract.Presenter {
    @Inject
    ShakePresenter(ShakeContract.View view) {
        attachView(view);
    }

    @Inject
    void setPresenter() {
        mvpView.setPresenter(this);
    }

    @Override
    public void getDoors(long propertyId) {
        GetDoorsRequest body = new GetDoorsRequest();
        body.setTranCode(9004);
        body.setBizContent(new GetDoorsRequest.BizContentBean(propertyId));
        // setFinished(true) is called on success and on failure alike, so the view stops waiting.
        // Doors are passed on only when msgCode is 0 and the list is non-empty; otherwise the view
        // keeps what it had.
        addSubscription(HttpManager.getDoors(body, new ResultCallBack<GetDoorsResult>() {
            @Override
            public void onSuccess(GetDoorsResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getDoors() != null
                            && result.getBizContent().getDoors().size() > 0) {
                        mvpView.setDoors(result.getBizContent().getDoors());
                    }
                }
                mvpView.setFinished(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                mvpView.setFinished(true);
            }
        }));
    }

    @Override
    public void openDoor(long operateId, long physicId) {
        OpenDoorRequest body = new OpenDoorRequest();
        body.setTranCode(9007);
        body.setBizContent(new OpenDoorRequest.BizContentBean(2, operateId, physicId));
        // A door counts as opened only when msgCode is 0, bizContent is present and resultCode is
        // 0 or 1. Every other reply and any failed call reports false, which makes the view scan
        // again.
        addSubscription(HttpManager.openDoor(body, new ResultCallBack<OpenDoorResult>() {
            @Override
            public void onSuccess(OpenDoorResult result) {
                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null) {
                        if (result.getBizContent().getResultCode() == 1 || result.getBizContent().getResultCode() == 0) {
                            mvpView.setOpenResult(true);
                        } else {
                            mvpView.setOpenResult(false);
                        }
                    } else {
                        mvpView.setOpenResult(false);
                    }
                } else {
                    mvpView.setOpenResult(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mvpView.setOpenResult(false);
            }
        }));
    }
}
