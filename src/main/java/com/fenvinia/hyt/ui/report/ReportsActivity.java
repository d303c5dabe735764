/*
 * Screen that binds a title bar and a sliding tab strip over a ViewPager, then fills the pager
 * with three report-list fragments whose tab titles come from a string array resource. Around
 * resume and pause it reports page start and end, and session timing, to the MobclickAgent
 * analytics agent.
 */
package com.fenvinia.hyt.ui.report;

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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Description:报事列表页
 */
public class ReportsActivity extends BaseActivity {


    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // Binding must run before any of the @BindView fields above are used, because they stay
        // null until then.
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        backLL.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_wdbs));
        titleTv.getPaint().setFakeBoldText(true);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReportListPage"); //手动统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, using the same page name, so that each visible
        // period is closed.
        MobclickAgent.onPageEnd("ReportListPage");
        MobclickAgent.onPause(this);
    }

    private void initData() {
        String[] mTitles = getResources().getStringArray(R.array.report_title);
        mFragments.add(new AllReportFragment());
        mFragments.add(new UnFinishReportFragment());
        mFragments.add(new FinishedReportFragment());
        // Titles and fragments are paired by index, so the entries in the array line up with the
        // fragments in this order.
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }


    @OnClick(R.id.back_ll)
    public void onClick() {
        // The back bar only closes this screen; nothing is returned to the caller.
        finish();
    }
}
