/*
 * Shows the doors of the current house as a horizontal list under two tabs, common and unit, and
 * opens a door when its item is tapped. On start it asks the injected presenter for the doors. The
 * presenter answers through setDoors, which fills commonDoors and unitDoors. On each tab change,
 * datas, the list the adapter shows, is refilled from one of those two lists. Open requests go to
 * the presenter, which reports back through showOpening, openSuccess or showError, and each of
 * these first dismisses any progress dialog.
 */
package com.fenvinia.hyt.ui.door;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.OpenDoorAdapter;
import com.fenvinia.hyt.base.MvpBaseActivity;
import com.fenvinia.hyt.bean.result.GetDoorsResult;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DoorsActivity extends MvpBaseActivity<DoorsPresenter> implements DoorsContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.common_tv)
    TextView commonTv;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.line_common)
    View lineCommon;
    @BindView(R.id.line_unit)
    View lineUnit;

    private SVProgressHUD svProgressHUD;//显示进度dialog
    private OpenDoorAdapter mAdapter;
    /**
     * Holds the items of the tab on display. It is only ever cleared and refilled from commonDoors
     * or unitDoors, never reassigned.
     */
    List<GetDoorsResult.BizContentBean.DoorsBean> datas = new ArrayList<>();
    List<GetDoorsResult.BizContentBean.DoorsBean> commonDoors = new ArrayList<>();
    List<GetDoorsResult.BizContentBean.DoorsBean> unitDoors = new ArrayList<>();

    /**
     * The two tab handlers compare against this value, 0 for common and 1 for unit, to skip a
     * reload when the tapped tab is already shown.
     */
    private int currentType = 0;//当前列表显示类型
    private int src;//来源  0时先显示公共门，其他显示单元门

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        svProgressHUD = new SVProgressHUD(this);
        initData();
    }

    @Override
    protected void buildComponentForInject() {
        DaggerDoorsComponent.builder()
                .doorsModule(new DoorsModule(this))
                .build()
                .inject(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenDoorPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenDoorPage");
        MobclickAgent.onPause(this);
    }

    private void initData() {
        backLl.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_kmlb));
        // Read before the request so the presenter can pass it back, together with the result, to
        // setDoors.
        src = getIntent().getIntExtra("src",0);
        titleTv.getPaint().setFakeBoldText(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new OpenDoorAdapter(this,R.layout.item_doors_list,datas);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A door already marked selected by openSuccess is ignored, so a door that opened
                // is not sent again.
                if (!datas.get(position).isSelected()){
                    // The door id read here is what the presenter later passes back to
                    // openSuccess; the position is not used for that.
                    mPresenter.openDoor(position,Application.cHouse.getCustomerId(),datas.get(position).getDoorId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
        // mPresenter must already be injected when this runs, or this line throws a
        // NullPointerException.
        mPresenter.getDoors(Application.cHouse.getPropertyId(),src);
    }

    @Override
    public void setPresenter(DoorsContract.Presenter presenter) {
        mPresenter = (DoorsPresenter) presenter;
    }

    @Override
    public void setDoors(List<GetDoorsResult.BizContentBean.DoorsBean> common, List<GetDoorsResult.BizContentBean.DoorsBean> unit, int src) {
        // Copies the items into this screen's own lists, so later clears of datas, commonDoors or
        // unitDoors do not touch the lists passed in.
        commonDoors.clear();
        commonDoors.addAll(common);
        unitDoors.clear();
        unitDoors.addAll(unit);
        datas.clear();
        // On first load currentType is still 0, so any src other than 0 makes clickUnit restyle
        // the tabs and fill datas from unitDoors. For example, src 2 shows the unit tab first.
        if (src == 0){
            datas.addAll(commonDoors);
            mAdapter.notifyDataSetChanged();
        }else{
            clickUnit();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void openSuccess(long doorId, String msg) {
        hideLoading();
        svProgressHUD.showSuccessWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
        // Marking the door selected stops later taps on it from sending another open request.
        // Both tabs' lists hold the same door objects as the shown list.
        for (GetDoorsResult.BizContentBean.DoorsBean door : commonDoors) {
            if (door.getDoorId() == doorId) {
                door.setSelected(true);
            }
        }
        for (GetDoorsResult.BizContentBean.DoorsBean door : unitDoors) {
            if (door.getDoorId() == doorId) {
                door.setSelected(true);
            }
        }
        // One refresh covers whichever tab is shown, because the flags were set on the objects
        // that datas also holds.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOpening(String msg) {
        // Clears any previous status first so this one takes its place.
        hideLoading();
        svProgressHUD.showWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void hideLoading(){
        // dismissImmediately is called only while a dialog is showing, so calling hideLoading with
        // nothing on screen does nothing.
        if (svProgressHUD.isShowing()){
            svProgressHUD.dismissImmediately();
        }
    }

    @OnClick(R.id.back_ll)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.common_rl, R.id.unit_rl, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_rl:
                // Tapping the tab already shown does nothing, so the list and the adapter type are
                // not rebuilt.
                if (currentType != 0){
                    changeColor(0);
                    datas.clear();
                    datas.addAll(commonDoors);
                    // Tells the adapter which tab its items belong to, using the same 0 and 1
                    // values as currentType.
                    mAdapter.setType(0);
                    mAdapter.notifyDataSetChanged();
                    currentType = 0;
                }
                break;
            case R.id.unit_rl:
                clickUnit();
                break;
            case R.id.back_ll:
                finish();
                break;
            default:
                break;
        }
    }

    private void clickUnit() {
        // Same guard as the common tab: nothing changes when the unit tab is already current.
        if (currentType != 1){
            changeColor(1);
            datas.clear();
            datas.addAll(unitDoors);
            mAdapter.setType(1);
            mAdapter.notifyDataSetChanged();
            currentType = 1;
        }
    }

    /**
     * pos 0 paints the common tab's text and underline green and greys the unit tab; any other
     * value does the reverse.
     */
    private void changeColor(int pos) {
        if (pos == 0) {
            commonTv.setTextColor(ContextCompat.getColor(this, R.color.green));
            unitTv.setTextColor(ContextCompat.getColor(this, R.color.gray_hint));
            lineCommon.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
            lineUnit.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else {
            commonTv.setTextColor(ContextCompat.getColor(this, R.color.gray_hint));
            unitTv.setTextColor(ContextCompat.getColor(this, R.color.green));
            lineCommon.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            lineUnit.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
        }
    }
}
