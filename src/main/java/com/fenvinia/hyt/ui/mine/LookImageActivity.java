/*
 * Shows picture sources passed in the intent as full-screen pages that can be swiped, each loaded
 * by Glide into a new ImageView. onCreate first filters the "imgs" extra into the images field.
 * The anonymous PagerAdapter then reads that field for its page count and for each page's source,
 * so the list must be complete before the adapter is set. A tap on any page closes the activity.
 */
package com.fenvinia.hyt.ui.mine;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.BaseActivity;

import java.util.ArrayList;

/**
 * Shows the pictures of the "imgs" extra full screen, from the 1-based "pos"; they can be swiped
 * through. The "add" placeholder is not a picture and is left out.
 */
public class LookImageActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Filled only in onCreate and not changed afterwards, which keeps getCount in step with the
     * pages the pager has already laid out.
     */
    private final ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        // A missing extra leaves the list empty, and the pager then shows no pages.
        if (imgs != null) {
            for (String img : imgs) {
                if (!"add".equals(img)) {
                    images.add(img);
                }
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so an
                // identity check is enough to pair a page with its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(LookImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide.with(activity) ties the load to this activity's lifecycle, so requests
                // stop when the screen goes away.
                Glide.with(LookImageActivity.this).load(images.get(position)).into(image);
                // The pager expects instantiateItem to add the view itself, and destroyItem
                // removes that same object.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // "pos" is 1-based and defaults to 1, so without it the first picture opens; pos 3 gives
        // index 2.
        int pos = getIntent().getIntExtra("pos", 1) - 1;
        // Clamped into 0..size-1. With 4 pictures and pos 9, index 8 becomes 3. With no pictures,
        // min gives -1 and max lifts it to 0. Passing false skips the scroll animation.
        viewPager.setCurrentItem(Math.max(0, Math.min(pos, images.size() - 1)), false);
    }
}
