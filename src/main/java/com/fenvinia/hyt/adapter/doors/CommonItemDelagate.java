/*
 * Fills the item_door_common row for DoorsBean entries whose isTitle is true, which makes it the
 * counterpart of the child delegate. The adapter position and the entry's childPos decide which
 * icon and which line views appear.
 */
package com.fenvinia.hyt.adapter.doors;

import android.view.View;
import android.widget.ImageView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CommonItemDelagate implements ItemViewDelegate<GetDoorsResult.BizContentBean.DoorsBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_door_common;
    }

    @Override
    public boolean isForViewType(GetDoorsResult.BizContentBean.DoorsBean doorsBean, int position) {
        return doorsBean.isTitle();
    }

    @Override
    public void convert(ViewHolder viewHolder, GetDoorsResult.BizContentBean.DoorsBean doorsBean, int position) {

        // Only adapter position 0 gets the icon_door_p image with line_10 hidden. Every later
        // title gets icon_door_u with line_10 shown, so the result depends on list order.
        if (position == 0) {
            viewHolder.getView(R.id.line_10).setVisibility(View.GONE);
            ((ImageView) viewHolder.getView(R.id.type_iv)).setImageResource(R.mipmap.icon_door_p);
        } else {
            ((ImageView) viewHolder.getView(R.id.type_iv)).setImageResource(R.mipmap.icon_door_u);
            viewHolder.getView(R.id.line_10).setVisibility(View.VISIBLE);
        }

        // For titles, childPos 0 hides line_1 and any other value shows it. Both branches are
        // needed so a recycled row is reset.
        if (doorsBean.getChildPos() == 0) {
            viewHolder.getView(R.id.line_1).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.line_1).setVisibility(View.VISIBLE);
        }

        viewHolder.setText(R.id.content_tv, doorsBean.getDoorName());
    }
}
