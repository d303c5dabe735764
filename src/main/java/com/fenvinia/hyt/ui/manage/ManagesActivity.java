/*
 * Hosts three list fragments in a tabbed pager under a fixed header title. Each fragment loads its
 * own data, and the titles come from the report_title string array. The tab layout pairs titles
 * with fragments by position.
 */
package com.fenvinia.hyt.ui.manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.BaseActivity;

import java.util.ArrayList;

public class ManagesActivity extends BaseActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        backLL.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_wdbl));
        titleTv.getPaint().setFakeBoldText(true);
        initData();
    }

    private void initData() {
        // Title i labels fragment i, so the array's order must follow the order in which the
        // fragments are added below.
        String[] mTitles = getResources().getStringArray(R.array.report_title);
        mFragments.add(new AllManageFragment());
        mFragments.add(new UnFinishManageFragment());
        mFragments.add(new FinishedManageFragment());
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }
}
