/*
 * Binds notices to rows with title, publish time and abstract, and draws a divider under every row
 * but the last.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.view.View;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class NoticeAdapter extends CommonAdapter<HomeNoticeBean.BizContentBean.NoticesBean> {

    private Context context;
    private List<HomeNoticeBean.BizContentBean.NoticesBean> datas;

    public NoticeAdapter(Context context, int layoutId, List<HomeNoticeBean.BizContentBean.NoticesBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeNoticeBean.BizContentBean.NoticesBean item, int position) {
        viewHolder.setText(R.id.title_tv, item.getTitle());
        viewHolder.setText(R.id.time_tv, item.getPublishTime());
        viewHolder.setText(R.id.abstract_tv, item.getAdstracts());
        // Only the final row hides the divider. With 5 notices, position 4 hides it and positions
        // 0 to 3 show it. The else branch restores visibility on recycled views.
        if (position == datas.size() - 1) {
            viewHolder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }

}
