/*
 * Pairs the door screen's presenter and view. The presenter fetches, splits and opens doors; the
 * view receives the split lists and the progress, success and error states.
 */
package com.fenvinia.hyt.ui.door;

import com.fenvinia.hyt.base.BaseView;
import com.fenvinia.hyt.bean.result.GetDoorsResult;

import java.util.List;

public interface DoorsContract {

    interface Presenter{

        void getDoors(long propertyId,int src);

        /**
         * Splits the doors by type and passes src on unchanged to the view's setDoors.
         */
        void sortData(List<GetDoorsResult.BizContentBean.DoorsBean> data,int src);

        void openDoor(int position,long operateId, long physicId);
    }

    interface View extends BaseView<Presenter>{

        void setDoors(List<GetDoorsResult.BizContentBean.DoorsBean> common, List<GetDoorsResult.BizContentBean.DoorsBean> unit, int src);

        void showError(String msg);

        /**
         * doorId is the door the open was requested for, whichever tab shows now.
         */
        void openSuccess(long doorId, String msg);

        void showOpening(String msg);

        void hideLoading();

    }
}
