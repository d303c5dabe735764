/*
 * Shows doors in a RecyclerView as circular icons with names, highlighting selected ones. An icon
 * set is chosen by a type field that the caller sets through setType.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OpenDoorAdapter extends CommonAdapter<GetDoorsResult.BizContentBean.DoorsBean> {
    private Context context;
    /**
     * 0 selects the ic_cdoor icons, and any other value selects the ic_udoor icons.
     */
    private int type = 0;
    private List<GetDoorsResult.BizContentBean.DoorsBean> datas;

    public OpenDoorAdapter(Context context, int layoutId, List<GetDoorsResult.BizContentBean.DoorsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, GetDoorsResult.BizContentBean.DoorsBean item, int position) {
        // Selection sets a green circle background and the "pre" icon, while unselected doors get
        // a gray circle and the "nor" icon, within whichever icon set type picks.
        if (item.isSelected()) {
            holder.getView(R.id.bg_rl).setBackgroundResource(R.drawable.green_circle_bg);
            if(type == 0){
                ((ImageView) holder.getView(R.id.image)).setImageResource(R.mipmap.ic_cdoor_pre);
            }else{
                ((ImageView) holder.getView(R.id.image)).setImageResource(R.mipmap.ic_udoor_pre);
            }
        } else {
            holder.getView(R.id.bg_rl).setBackgroundResource(R.drawable.gray_circle_bg);
            if(type == 0){
                ((ImageView) holder.getView(R.id.image)).setImageResource(R.mipmap.ic_cdoor_nor);
            }else {
                ((ImageView) holder.getView(R.id.image)).setImageResource(R.mipmap.ic_udoor_nor);
            }
        }
        holder.setText(R.id.name_tv, item.getDoorName());
    }

    /**
     * Only stores the value. Views already bound keep their icons until they are bound again, for
     * example after the caller notifies the adapter.
     */
    public void setType(int type) {
        this.type = type;
    }
}
