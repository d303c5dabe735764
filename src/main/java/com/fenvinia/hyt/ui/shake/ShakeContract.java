/*
 * Contract between the shake screen and its presenter: the presenter fetches doors and opens one,
 * then reports back through setDoors, setFinished and setOpenResult.
 */
package com.fenvinia.hyt.ui.shake;

import com.fenvinia.hyt.base.BaseView;
import com.fenvinia.hyt.bean.result.GetDoorsResult;

import java.util.List;

/**
 * 摇一摇契约接口
 */
public interface ShakeContract {
    interface View extends BaseView<Presenter> {
        void setDoors(List<GetDoorsResult.BizContentBean.DoorsBean> data);

        void setOpenResult(boolean flag);

        void setFinished(boolean flag);
    }

    interface Presenter {
        void getDoors(long propertyId);

        void openDoor(long roomId, long physicId);
    }
}
