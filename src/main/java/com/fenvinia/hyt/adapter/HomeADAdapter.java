/*
 * Binds home-page ad entries to image rows whose height follows the screen width, and loads each
 * picture with Glide.
 */
package com.fenvinia.hyt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.qqtheme.framework.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.HomeAdListBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HomeADAdapter extends CommonAdapter<HomeAdListBean> {

    private Context context;
    private List<HomeAdListBean> datas;


    public HomeADAdapter(Context context, int layoutId, List<HomeAdListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, HomeAdListBean item, int position) {
        ImageView imageView = viewHolder.getView(R.id.image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int w = ScreenUtils.widthPixels(context.getApplicationContext());
        // Fixes the image at a 227:119 width-to-height ratio with integer division. For example, a
        // 1080 px wide screen gives 1080 * 119 / 227 = 566 px.
        params.height = w * 119 / 227;
        imageView.setLayoutParams(params);
        // The same failure image serves as the placeholder while loading and as the error image,
        // so a row never shows an empty frame.
        Glide.with(context).load(item.getPicture()).error(R.mipmap.ic_fail).placeholder(R.mipmap.ic_fail).into(imageView);
    }

}
