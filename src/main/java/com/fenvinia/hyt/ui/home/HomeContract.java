/*
 * Defines the two roles of the home screen. The presenter methods start requests, and the view
 * methods receive parsed lists, error messages and the outcome of choosing a house.
 */
package com.fenvinia.hyt.ui.home;

import com.fenvinia.hyt.base.BaseView;
import com.fenvinia.hyt.bean.result.HomeAdBean;
import com.fenvinia.hyt.bean.result.HomeAdListBean;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;

import java.util.List;

public interface HomeContract {
    interface Presenter {
        void getAdList(long projectId);
        void getNotice(int limit, long propertyId, int page);
        void getAd();

        void getUserInfo(String clientTel);
        void getManagePhone(long classId);
        void changeId(long projectId);
        void login(String clientPhone, String messageId);
    }

    interface View extends BaseView<HomeContract.Presenter> {
        void setAdList(List<HomeAdListBean> list);
        void setNotice(List<HomeNoticeBean.BizContentBean.NoticesBean> list);
        void setAd(List<HomeAdBean> list);

        void resetHeader(List<HomeAdBean> list);

        void getDataFailed(String error);

        /**
         * HomePresenter.login passes true when a house stays selected, either unchanged or read
         * back from preferences, and false when none is. It calls reselectHouse instead when a new
         * house was chosen.
         */
        void continueRequest(boolean update);

        void reselectHouse();
    }
}
