/*
 * Keeps door records for a RecyclerView multi-item-type adapter, storing the context and list it
 * was given; it adds no item view delegates of its own.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;

import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DoorsAdapter extends MultiItemTypeAdapter<GetDoorsResult.BizContentBean.DoorsBean> {

    private Context context;
    private List<GetDoorsResult.BizContentBean.DoorsBean> datas;

    public DoorsAdapter(Context context, List<GetDoorsResult.BizContentBean.DoorsBean> datas) {
        super(context, datas);
        this.context = context;
        this.datas = datas;
    }


}
