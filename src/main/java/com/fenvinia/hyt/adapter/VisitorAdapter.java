/*
 * Binds visitor records to rows with name, reason and visit date, and shows an expired marker once
 * a day has passed since the visit time.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.view.View;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.VisitorsResult;
import com.fenvinia.hyt.utils.StringUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class VisitorAdapter extends CommonAdapter<VisitorsResult.BizContentBean.VisitorsBean> {

    private Context context;
    private List<VisitorsResult.BizContentBean.VisitorsBean> datas;

    public VisitorAdapter(Context context, int layoutId, List<VisitorsResult.BizContentBean.VisitorsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, VisitorsResult.BizContentBean.VisitorsBean item, int position) {

        // The visit time is parsed to milliseconds, and the marker shows when now is more than
        // 86,400,000 ms (24 h) past it. The else branch hides it again on recycled rows.
        if(System.currentTimeMillis() > StringUtil.dateToLong(item.getVisitorTime())+24*60*60*1000){
            //失效
            viewHolder.getView(R.id.waste_iv).setVisibility(View.VISIBLE);
        }else{
            viewHolder.getView(R.id.waste_iv).setVisibility(View.GONE);
        }
        viewHolder.setText(R.id.name_tv, item.getVisitorName());
        viewHolder.setText(R.id.reason_tv, item.getVisitorReason());
        // Keeps only the part before the first space, so a date-and-time value shows just its
        // date. A string made only of spaces splits to an empty array, which the length check
        // guards.
        String[] times = item.getVisitorTime().split(" ");
        if(times.length>0){
            viewHolder.setText(R.id.time_tv, times[0]);
        }
    }

}
