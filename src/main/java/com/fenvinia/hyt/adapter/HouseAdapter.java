/*
 * Binds house records to rows showing an identity label, the customer name, the address and a
 * selected or unselected flag. The identity labels come from a string-array resource loaded once
 * in the constructor.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.db.House;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HouseAdapter extends CommonAdapter<House> {
    private Context context;
    private List<House> datas;
    private List<String> idList = new ArrayList<>();

    public HouseAdapter(Context context, int layoutId, List<House> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
        // The array order matters: entry 0 is the label for type "1", entry 1 for "2", and so on,
        // so the resource needs at least four entries.
        String[] ids = context.getResources().getStringArray(R.array.identities);
        idList.addAll(Arrays.asList(ids));
    }

    @Override
    protected void convert(ViewHolder viewHolder, House item, int position) {
        // Maps the type string "1" to "4" onto identity labels 0 to 3. Any other type sets no
        // label.
        switch (item.getType()) {
            case "1":
                viewHolder.setText(R.id.identity_tv, idList.get(0));
                break;
            case "2":
                viewHolder.setText(R.id.identity_tv, idList.get(1));
                break;
            case "3":
                viewHolder.setText(R.id.identity_tv, idList.get(2));
                break;
            case "4":
                viewHolder.setText(R.id.identity_tv, idList.get(3));
                break;
        }
        viewHolder.setText(R.id.name_tv, item.getCustomerName());
        viewHolder.setText(R.id.address_tv, item.getAddress());
        // The selected flag only picks which icon is shown: the confirm icon when selected, the
        // uncertain icon when not.
        if (item.isSelected()) {
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_confirm);
        } else {
            ((ImageView) viewHolder.getView(R.id.flag_iv)).setImageResource(R.mipmap.icon_uncertain);
        }


    }

}
