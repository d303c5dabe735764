/*
 * Binds identity applications to rows showing name, description, creation time, a type label, an
 * optional rejection reason and a status icon with text. Type and status are numeric codes that
 * the method maps to labels and icons.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.IdentiesResult;
import com.fenvinia.hyt.utils.StringUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class IdsAdapter extends CommonAdapter<IdentiesResult.BizContentBean.DataBean> {
    private Context context;
    private List<IdentiesResult.BizContentBean.DataBean> datas;
    /**
     * Labels for owner, tenant and visitor, in that order. Type code n uses entry n - 1.
     */
    private String[] types = {"业主", "租户", "访客"};

    public IdsAdapter(Context context, int layoutId, List<IdentiesResult.BizContentBean.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, IdentiesResult.BizContentBean.DataBean item, int position) {
        viewHolder.setText(R.id.name_tv, item.getName());
        viewHolder.setText(R.id.address_tv, item.getDescription());
        viewHolder.setText(R.id.time_tv, item.getCreateTime());
        // Type 1 shows types[0], 2 shows types[1] and 3 shows types[2]. Any other code leaves the
        // type text untouched.
        switch (item.getType()) {
            case 1:
                viewHolder.setText(R.id.type_tv, types[0]);
                break;
            case 2:
                viewHolder.setText(R.id.type_tv, types[1]);
                break;
            case 3:
                viewHolder.setText(R.id.type_tv, types[2]);
                break;
        }
        // The reason row is hidden when the reason is empty. Otherwise it is shown with a "reason
        // for not passing" prefix. Visibility is set both ways because recycled rows keep whatever
        // state they had before.
        if (StringUtil.isEmpty(item.getReason())) {
            viewHolder.getView(R.id.reason_tv).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.reason_tv).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.reason_tv, "未通过原因：" + item.getReason());
        }

        // Status 0 shows the under-review icon and text, and 1 the passed icon and text. Every
        // other value, 2 or negative alike, falls through to the failed icon and text.
        if (item.getStatus() == 0) {
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_audit);
            viewHolder.setText(R.id.status_tv, context.getString(R.string.str_zzsh));
        } else if (item.getStatus() == 1) {
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_pass);
            viewHolder.setText(R.id.status_tv, context.getString(R.string.str_rztg));
        } else {
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_fail);
            viewHolder.setText(R.id.status_tv, context.getString(R.string.str_shbtg));
        }
    }
}
