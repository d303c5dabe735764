/*
 * MVP contract for the info-entry screen. The presenter loads the area tree, loads child levels by
 * parent id and grade, and submits the form. The view receives those lists, loading and error
 * states, and the submit success.
 */
package com.fenvinia.hyt.ui.identity;

import com.fenvinia.hyt.base.BaseView;
import com.fenvinia.hyt.bean.result.CityResult;
import com.fenvinia.hyt.bean.result.PeriodResult;

import java.util.List;

public interface InputInfoContract {


    interface View extends BaseView<Presenter> {

        void showError(String msg);

        void getFailed(String msg);

        void setCities(List<CityResult.BizContentBean.ProvincesBean> data);

        /**
         * grade says which level the list belongs to; the activity handles 4 to 7.
         */
        void setChild(List<PeriodResult.BizContentBean.ChildrenBean> data,int grade);

        void showLoading(String msg);

        void hideLoading();

        void submitSuccess(String msg);
    }

    interface Presenter {
        void getArea();
        void getChild(long parentID,int parentGrade);
        void submitInfo(long houseID,String name,String phone,int role);
    }

}
