/*
 * Shows a full-screen multi-select popup that lists doors and returns the chosen ones through
 * SelectCallBack. The given door objects are cleared of any earlier selection and shown in a list
 * whose row icons follow each object's selected flag, and tapping a row flips that flag and
 * refreshes the list. The confirm view collects the flagged doors in list order and hands them to
 * the callback, while the cancel view only closes the popup.
 */
package com.fenvinia.hyt.widget.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectDoorsWindow {

    public static void show(Context context, final List<GetDoorsResult.BizContentBean.DoorsBean> datas, View view, final SelectCallBack callBack){
        View contentView = View.inflate(context, R.layout.window_select_doors, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);

        // The new list holds the same objects as datas, so clearing and later toggling the flags
        // changes the caller's beans too. An empty datas gives an empty list, and confirming then
        // passes an empty list to the callback.
        final List<GetDoorsResult.BizContentBean.DoorsBean> selectDatas = new ArrayList<>();
        for (GetDoorsResult.BizContentBean.DoorsBean data : datas) {
            data.setSelected(false);
            selectDatas.add(data);
        }

        final CommonAdapter<GetDoorsResult.BizContentBean.DoorsBean> adapter = new CommonAdapter<GetDoorsResult.BizContentBean.DoorsBean>(context, R.layout.item_select_door, selectDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, GetDoorsResult.BizContentBean.DoorsBean item, int position) {
                viewHolder.setText(R.id.name_tv, item.getDoorName());
                // Both branches set an icon because list rows are reused and would otherwise keep
                // the previous row's icon.
                if(item.isSelected()){
                    ((ImageView)viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_select);
                }else{
                    ((ImageView)viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_no_select);
                }
            }
        };
        listView.setAdapter(adapter);

        final PopupWindow spinnerWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap toggles the flag, so tapping a row twice returns it to unselected.
                boolean isSelected = selectDatas.get(position).isSelected();
                selectDatas.get(position).setSelected(!isSelected);
                adapter.notifyDataSetChanged();
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only ensure_tv has a case here; a cancel_tv click skips the switch and just
                // dismisses, so no callback fires on cancel.
                switch (v.getId()){
                    case R.id.ensure_tv:
                        List<GetDoorsResult.BizContentBean.DoorsBean> selected = new ArrayList<>();
                        for (GetDoorsResult.BizContentBean.DoorsBean data : selectDatas) {
                            if(data.isSelected()){
                                selected.add(data);
                            }
                        }
                        callBack.getSelected(selected);
                        break;
                }

                spinnerWindow.dismiss();
            }
        };

        contentView.findViewById(R.id.ensure_tv).setOnClickListener(clickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(clickListener);

        spinnerWindow.setFocusable(true);
        // Outside touches do not close this popup, so leaving it takes one of the two buttons or
        // the back key, which a focusable popup with a background handles.
        spinnerWindow.setOutsideTouchable(false);
        //要为popWindow设置一个背景才有效
        spinnerWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0x36000000);
        spinnerWindow.setBackgroundDrawable(dw);
        spinnerWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public interface SelectCallBack{
        void getSelected(List<GetDoorsResult.BizContentBean.DoorsBean> selected);
    }

}
