/*
 * Talks to the server for the door screen. getDoors requests a property's doors, and sortData
 * hands the view separate common and unit lists; openDoor sends an open request and reports
 * success or failure. The view is attached in the constructor and told about this presenter by
 * setPresenter, which injection runs right after construction. Each request is registered through
 * addSubscription.
 */
package com.fenvinia.hyt.ui.door;

import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BasePresenter;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.fenvinia.hyt.bean.result.OpenDoorResult;
import com.fenvinia.hyt.bean.upload.GetDoorsRequest;
import com.fenvinia.hyt.bean.upload.OpenDoorRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DoorsPresenter extends BasePresenter<DoorsContract.View> implements DoorsContract.Presenter {

    @Inject
    DoorsPresenter(DoorsContract.View view) {
        attachView(view);
    }

    /**
     * Runs after the constructor, so mvpView is already attached when the view receives this
     * presenter.
     */
    @Inject
    void setPresenter() {
        mvpView.setPresenter(this);
    }

    @Override
    public void getDoors(long propertyId,int src) {
        GetDoorsRequest getDoorsRequest = new GetDoorsRequest();
        getDoorsRequest.setTranCode(9004);
        getDoorsRequest.setBizContent(new GetDoorsRequest.BizContentBean(propertyId));
        addSubscription(HttpManager.getDoors(getDoorsRequest,new ResultCallBack<GetDoorsResult>(){

            @Override
            public void onSuccess(GetDoorsResult entity) {
                // A non-zero message code, a missing body or an empty door list leaves the view
                // untouched and shows no error; only onFailed shows one.
                if (entity.getMsgCode() == 0){
                    if (entity.getBizContent() != null && entity.getBizContent().getDoors() != null && entity.getBizContent().getDoors().size() > 0){
                        sortData(entity.getBizContent().getDoors(),src);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mvpView.showError("获取开门数据失败");
            }
        }));
    }

    @Override
    public void openDoor(int position, long operateId, long physicId) {
        // Every outcome below replaces this status, because openSuccess and showError both dismiss
        // it first.
        mvpView.showOpening("正在开门，请稍候");
        OpenDoorRequest openDoorRequest = new OpenDoorRequest();
        openDoorRequest.setTranCode(9007);
        openDoorRequest.setBizContent(new OpenDoorRequest.BizContentBean(1,operateId,physicId));
        addSubscription(HttpManager.openDoor(openDoorRequest,new ResultCallBack<OpenDoorResult>(){

            @Override
            public void onSuccess(OpenDoorResult entity) {
                if (entity.getMsgCode() == 0){
                    if (entity.getBizContent() != null){
                        // Result code 0 or 1 counts as opened; any other code, a missing body or a
                        // non-zero message code gives the same failure message. physicId is
                        // captured, so the view marks the door that was requested.
                        if (entity.getBizContent().getResultCode() == 1 || entity.getBizContent().getResultCode() == 0){
                            mvpView.openSuccess(physicId,"开门成功");
                        }else{
                            mvpView.showError("开门失败，请手动开门");
                        }
                    }else{
                        mvpView.showError("开门失败，请手动开门");
                    }
                }else{
                    mvpView.showError("开门失败，请手动开门");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                mvpView.showError("开门失败，请手动开门");
            }
        }));
    }

    @Override
    public void sortData(List<GetDoorsResult.BizContentBean.DoorsBean> data,int src) {
        List<GetDoorsResult.BizContentBean.DoorsBean> common = new ArrayList<>();
        List<GetDoorsResult.BizContentBean.DoorsBean> unit = new ArrayList<>();
        for (GetDoorsResult.BizContentBean.DoorsBean bean : data){
            // Type "1" goes to common; any other value, null included, goes to unit, because
            // "1".equals(null) is false.
            if ("1".equals(bean.getType())){
                common.add(bean);
            }else{
                unit.add(bean);
            }
        }
        mvpView.setDoors(common,unit,src);
    }
}
