/*
 * Binds service entries to rows with a type icon, name and summary. A type string from "1" to "5"
 * picks one of five icons.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.ManagesReslut;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ServiceAdapter extends CommonAdapter<ManagesReslut.BizContentBean.DataBean> {

    private Context context;
    private List<ManagesReslut.BizContentBean.DataBean> datas;

    public ServiceAdapter(Context context, int layoutId, List<ManagesReslut.BizContentBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ManagesReslut.BizContentBean.DataBean item, int position) {
        // Type "1" maps to the oc icon, "2" to dac, "3" to apply, "4" to credentials and "5" to
        // other. Any other value sets no icon, so a recycled row keeps the icon it last had.
        switch (item.getType()) {
            case "1":
                ((ImageView) viewHolder.getView(R.id.image_iv)).setImageResource(R.mipmap.icon_oc);
                break;
            case "2":
                ((ImageView) viewHolder.getView(R.id.image_iv)).setImageResource(R.mipmap.icon_dac);
                break;
            case "3":
                ((ImageView) viewHolder.getView(R.id.image_iv)).setImageResource(R.mipmap.icon_apply);
                break;
            case "4":
                ((ImageView) viewHolder.getView(R.id.image_iv)).setImageResource(R.mipmap.icon_credentials);
                break;
            case "5":
                ((ImageView) viewHolder.getView(R.id.image_iv)).setImageResource(R.mipmap.icon_other);
                break;
        }
        // Name and summary are set on every row whatever the type is.
        viewHolder.setText(R.id.name_tv,item.getName());
        viewHolder.setText(R.id.desc_tv,item.getSummary());
    }

}
