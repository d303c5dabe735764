/*
 * Shows a list of image paths as tiles, where the string "add" in the list stands for an add-image
 * tile rather than a path. In editable mode each real image gets a visible delete button, and
 * deleting edits the very list passed in to the constructor, so the caller's list changes too. In
 * showOnly mode every entry is loaded as an image and delete stays hidden.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvinia.hyt.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AddImageAdapter extends CommonAdapter<String> {
    private Context context;
    private List<String> datas;
    private boolean showOnly = false;

    public AddImageAdapter(Context context, int layoutId, List<String> datas, boolean showOnly) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
        this.showOnly = showOnly;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final String item, final int position) {

        if (!showOnly) {
            if ("add".equals(item)) {
                Glide.with(context).fromResource().load(R.mipmap.ic_bs_tjtp).into((ImageView) viewHolder.getView(R.id.image));
                viewHolder.getView(R.id.delete).setVisibility(View.GONE);
            } else {
                Glide.with(context).load(item).centerCrop().into((ImageView) viewHolder.getView(R.id.image));
                viewHolder.getView(R.id.delete).setVisibility(View.VISIBLE);
            }

            // The listener captures the row's position at bind time, removes that entry and
            // rebinds. If the list then holds fewer than 3 entries and no "add" sentinel, one is
            // appended so the add tile comes back. For example, [a, b, c] with b deleted becomes
            // [a, c, add].
            viewHolder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datas.remove(position);
                    if (datas.size() < 3 && !datas.contains("add")) {
                        datas.add("add");
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.getView(R.id.delete).setVisibility(View.GONE);
            Glide.with(context).load(item).centerCrop().into((ImageView) viewHolder.getView(R.id.image));
        }

    }

}
