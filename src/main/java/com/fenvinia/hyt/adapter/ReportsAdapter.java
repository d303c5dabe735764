/*
 * Binds report records to rows with code, creation time and content, and marks each row as done or
 * not from its status string.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.ReportListResult;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ReportsAdapter extends CommonAdapter<ReportListResult.BizContentBean.DataBean> {

    private Context context;
    private List<ReportListResult.BizContentBean.DataBean> datas;

    public ReportsAdapter(Context context, int layoutId, List<ReportListResult.BizContentBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ReportListResult.BizContentBean.DataBean item, int position) {
        viewHolder.setText(R.id.number_tv, item.getCode());
        viewHolder.setText(R.id.time_tv, item.getCreatedTime());
        viewHolder.setText(R.id.content_tv, item.getContent());
        // The statuses ending in 9 or 5 show the ywc icon with a gold code. Every other status
        // shows the qb icon with a green code. Calling equals on the constant means a null status
        // just falls into the else branch.
        if("SERVICE_EVENT_STATUS_9".equals(item.getStatus()) || "SERVICE_EVENT_STATUS_5".equals(item.getStatus())){
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.ic_bs_ywc);
            ((TextView) viewHolder.getView(R.id.number_tv)).setTextColor(ContextCompat.getColor(context, R.color.gold));
        }else{
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.ic_bs_qb);
            ((TextView) viewHolder.getView(R.id.number_tv)).setTextColor(ContextCompat.getColor(context, R.color.green));
        }
    }

}
