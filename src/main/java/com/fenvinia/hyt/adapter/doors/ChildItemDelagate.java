/*
 * Fills the item_door_child row for any DoorsBean that is not a title, as one view type of a
 * multi-type RecyclerView adapter. The adapter calls isForViewType to send an entry here, then
 * calls convert on a possibly recycled ViewHolder. The entry's childPos decides which of three
 * line views appear, and isSelected switches the lock icon, the name background and the text
 * colour together.
 */
package com.fenvinia.hyt.adapter.doors;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChildItemDelagate implements ItemViewDelegate<GetDoorsResult.BizContentBean.DoorsBean> {

    /**
     * Used only in convert, to resolve the white and black2 text colours through ContextCompat.
     */
    private Context context;

    public ChildItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_door_child;
    }

    @Override
    public boolean isForViewType(GetDoorsResult.BizContentBean.DoorsBean doorsBean, int position) {
        // This is the exact negation of the common delegate's test, so each DoorsBean is claimed
        // by one of the two delegates.
        return !doorsBean.isTitle();
    }

    @Override
    public void convert(ViewHolder viewHolder, GetDoorsResult.BizContentBean.DoorsBean doorsBean, int position) {
        // Every branch sets all three views, because a recycled holder keeps the previous row's
        // visibility. For example, childPos 1 shows only line_15, 2 shows line_10 and line_25, and
        // 3 shows line_15 and line_25. Any other value, including 0, shows only line_10.
        if (doorsBean.getChildPos() == 1) {
            viewHolder.getView(R.id.line_10).setVisibility(View.GONE);
            viewHolder.getView(R.id.line_15).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line_25).setVisibility(View.GONE);
        } else if (doorsBean.getChildPos() == 2) {
            viewHolder.getView(R.id.line_10).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line_15).setVisibility(View.GONE);
            viewHolder.getView(R.id.line_25).setVisibility(View.VISIBLE);
        } else if (doorsBean.getChildPos() == 3) {
            viewHolder.getView(R.id.line_10).setVisibility(View.GONE);
            viewHolder.getView(R.id.line_15).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line_25).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.line_10).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line_15).setVisibility(View.GONE);
            viewHolder.getView(R.id.line_25).setVisibility(View.GONE);
        }

        // Both branches set the icon, background and colour together, so a recycled row never
        // mixes selected and unselected styling.
        if (doorsBean.isSelected()) {
            ((ImageView) viewHolder.getView(R.id.status_iv)).setImageResource(R.mipmap.icon_lock_h);
            viewHolder.getView(R.id.name_tv).setBackgroundResource(R.mipmap.icon_marquee_h);
            ((TextView) viewHolder.getView(R.id.name_tv)).setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            ((ImageView) viewHolder.getView(R.id.status_iv)).setImageResource(R.mipmap.icon_lock);
            viewHolder.getView(R.id.name_tv).setBackgroundResource(R.mipmap.icon_marquee);
            ((TextView) viewHolder.getView(R.id.name_tv)).setTextColor(ContextCompat.getColor(context, R.color.black2));
        }

        viewHolder.setText(R.id.name_tv, doorsBean.getDoorName());
    }
}
