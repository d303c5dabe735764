/*
 * Event object carrying a list of door beans from a GetDoorsResult, together with an int type. It
 * is filled either through the two-argument constructor or through the setters after the empty
 * constructor.
 */
package com.fenvinia.hyt.rx.events;

import com.fenvinia.hyt.bean.result.GetDoorsResult;

import java.util.List;

public class DoorsEvent {
    List<GetDoorsResult.BizContentBean.DoorsBean> data;
    private int type;

    public DoorsEvent() {
    }

    public DoorsEvent(List<GetDoorsResult.BizContentBean.DoorsBean> data, int type) {
        this.data = data;
        this.type = type;
    }

    public List<GetDoorsResult.BizContentBean.DoorsBean> getData() {
        return data;
    }

    public void setData(List<GetDoorsResult.BizContentBean.DoorsBean> data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
