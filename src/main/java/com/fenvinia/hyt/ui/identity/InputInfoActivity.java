/*
 * Drives the screen where a user enters their name, picks an identity type and picks a property
 * through a chain of pickers: city, then project, then period, building, unit and room. The
 * presenter's getArea fills the province tree through setCities. Picking a project or any lower
 * level calls getChild with that item's id and grade, and setChild stores the returned list by
 * grade (4 period, 5 building, 6 unit, 7 room). Changing a level resets every level below it
 * through the clear* chain. Submit validates the form and calls submitInfo, and submitSuccess
 * shows a dialog whose button leaves the page according to src.
 */
package com.fenvinia.hyt.ui.identity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.MvpBaseActivity;
import com.fenvinia.hyt.bean.result.CityResult;
import com.fenvinia.hyt.bean.result.PeriodResult;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.Toast;
import com.fenvinia.hyt.widget.dialog.NoticeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mPresenter is inherited from MvpBaseActivity and is set when buildComponentForInject runs the
 * Dagger injection.
 */
public class InputInfoActivity extends MvpBaseActivity<InputInfoPresenter>
        implements InputInfoContract.View {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.period_tv)
    TextView periodTv;
    @BindView(R.id.build_tv)
    TextView buildTv;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.room_tv)
    TextView roomTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    // 来源，为0时离开页面打开身份列表，否则返回结果
    private int src = 0;

    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    @BindView(R.id.city_ll)
    LinearLayout cityLl;
    @BindView(R.id.area_ll)
    LinearLayout areaLl;
    @BindView(R.id.period_ll)
    LinearLayout periodLl;
    @BindView(R.id.build_ll)
    LinearLayout buildLl;
    @BindView(R.id.unit_ll)
    LinearLayout unitLl;
    @BindView(R.id.room_ll)
    LinearLayout roomLl;

    //加载提示
    private SVProgressHUD svProgressHUD;

    /**
     * Raw province tree from setCities; initCityData flattens it into provinceList, cityList and
     * projects.
     */
    private List<CityResult.BizContentBean.ProvincesBean> provinces;
    /**
     * Keyed by "province-city", the same text the city picker writes into cityTv, so the area
     * click can look up projects straight from that text.
     */
    private Map<String,List<CityResult.BizContentBean.ProvincesBean.CitysBean.ProjectsBean>> projects;

    /**
     * Last picked "province-city", kept so that picking the same city again does not reset the
     * levels below.
     */
    private String selectCity = null;
    /**
     * Each select* field stays null until its level is picked and goes back to null when a higher
     * level changes; a non-null selectRoom is what checkInfo requires.
     */
    private CityResult.BizContentBean.ProvincesBean.CitysBean.ProjectsBean selectProject = null;
    private PeriodResult.BizContentBean.ChildrenBean selectPeriod = null;
    private PeriodResult.BizContentBean.ChildrenBean selectBuild = null;
    private PeriodResult.BizContentBean.ChildrenBean selectUnit = null;
    private PeriodResult.BizContentBean.ChildrenBean selectRoom = null;
    /**
     * -1 means no type picked; otherwise a key of types (1, 2 or 4).
     */
    private int selectType = -1;

    //数据列表
    private ArrayList<String> provinceList;
    /**
     * Parallel to provinceList: entry i holds the city names of province i, which is the shape
     * LinkagePicker takes.
     */
    private ArrayList<ArrayList<String>> cityList;

    /**
     * Filled on first use in selectType.
     */
    private Map<Integer,String> types;

    /**
     * Option lists for the four lower levels, filled by setChild and emptied when their parent
     * selection changes.
     */
    private List<PeriodResult.BizContentBean.ChildrenBean> peroids;
    private List<PeriodResult.BizContentBean.ChildrenBean> builds;
    private List<PeriodResult.BizContentBean.ChildrenBean> units;
    private List<PeriodResult.BizContentBean.ChildrenBean> rooms;

    /**
     * Builds the Dagger component with a module that holds this activity as the View, then
     * injects, which sets mPresenter.
     */
    @Override
    protected void buildComponentForInject() {
        DaggerInputInfoComponent.builder()
                .inputInfoModule(new InputInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(InputInfoContract.Presenter presenter) {
        // A presenter that is not an InputInfoPresenter makes this cast throw ClassCastException.
        mPresenter = (InputInfoPresenter)presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info);

        // The collections are created before getArea runs, because its result is written into
        // provinces and the click handlers read these lists.
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        provinces = new ArrayList<>();
        projects = new HashMap<>();

        types = new HashMap<>();

        peroids = new ArrayList<>();
        builds = new ArrayList<>();
        units = new ArrayList<>();
        rooms = new ArrayList<>();

        // Must run before any bound view is touched; the title and phone lines below depend on it.
        ButterKnife.bind(this);

        applyKitKatTranslucency(R.color.black_status_bar);

        svProgressHUD = new SVProgressHUD(this);

        titleTv.setText("填写信息");
        titleTv.getPaint().setFakeBoldText(true);
        backLl.setVisibility(View.VISIBLE);
        // The phone is only displayed here; checkInfo reads it back from this TextView and submits
        // it.
        phoneTv.setText(Application.cHouse.getCustomerPhone());

        // Missing extra gives 0, which makes leaving the page open IDListActivity instead of
        // returning a result.
        src = getIntent().getIntExtra("src",0);
        // Starts loading the province tree; the city row shows a toast until setCities has filled
        // provinces.
        mPresenter.getArea();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking; onPageStart here is paired with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("AuthenListPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AuthenListPage");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.submit_tv, R.id.type_ll, R.id.city_ll, R.id.area_ll,
            R.id.period_ll, R.id.build_ll, R.id.unit_ll, R.id.room_ll,R.id.back_ll})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.submit_tv:
                checkInfo();
                break;
            case R.id.type_ll:
                selectType();
                break;
            case R.id.city_ll:
                // An empty list means getArea has not delivered data yet.
                if (provinces.size() == 0){
                    Toast.showShort(this,"未获取到数据，请稍后再试");
                    break;
                }
                selectCity();
                break;
            case R.id.area_ll:
                // cityTv still holding its placeholder string means no city has been picked, so
                // projects cannot be shown yet.
                if(getString(R.string.str_qxzss).equals(cityTv.getText().toString())){
                    Toast.showShort(this,"请按顺序选择");
                    break;
                }else {
                    // The city text has the form "province-city", which is exactly the projects
                    // map key.
                    selectProject(cityTv.getText().toString());
                }
                break;
            case R.id.period_ll:
                // Each lower row opens only after the row above it has a selection.
                if (selectProject == null){
                    Toast.showShort(this,"请按顺序选择");
                    break;
                }
                if (peroids.size() == 0){
                    Toast.showShort(this,"暂未获取到数据，请稍后再试");
                    break;
                }
                // The picker works on names only; the listener in selectPeroid maps the picked
                // name back to its bean.
                List<String> data = new ArrayList<>();
                for (PeriodResult.BizContentBean.ChildrenBean peroid : peroids) {
                    data.add(peroid.getName());
                }
                // Grade 4 tells selectPeroid to match against peroids and fill periodTv.
                selectPeroid(data,"期数",4);
                break;
            case R.id.build_ll:
                if (selectPeriod == null){
                    Toast.showShort(this,"请按顺序选择");
                    break;
                }
                if (builds.size() == 0){
                    Toast.showShort(this,"暂未获取到数据，请稍后再试");
                    break;
                }
                data = new ArrayList<>();
                for (PeriodResult.BizContentBean.ChildrenBean peroid : builds) {
                    data.add(peroid.getName());
                }
                selectPeroid(data,"楼栋",5);
                break;
            case R.id.unit_ll:
                if (selectBuild == null){
                    Toast.showShort(this,"请按顺序选择");
                    break;
                }
                if (units.size() == 0){
                    Toast.showShort(this,"暂未获取到数据，请稍后再试");
                    break;
                }
                data = new ArrayList<>();
                for (PeriodResult.BizContentBean.ChildrenBean peroid : units) {
                    data.add(peroid.getName());
                }
                selectPeroid(data,"单元",6);
                break;
            case R.id.room_ll:
                if (selectUnit == null){
                    Toast.showShort(this,"请按顺序选择");
                    break;
                }
                if (rooms.size() == 0){
                    Toast.showShort(this,"暂未获取到数据，请稍后再试");
                    break;
                }
                data = new ArrayList<>();
                for (PeriodResult.BizContentBean.ChildrenBean peroid : rooms) {
                    data.add(peroid.getName());
                }
                selectPeroid(data,"房间",7);
                break;
        }
    }

    /**
     * Flattens provinces. Example: a province "A" with cities "B" and "C" gives provinceList
     * ["A"], cityList [["B","C"]] and the keys "A-B" and "A-C". It only appends, so it must run
     * once; a repeated key overwrites the earlier project list.
     */
    private void initCityData(){
        for (CityResult.BizContentBean.ProvincesBean bean : provinces) {
            provinceList.add(bean.getProvName());
            ArrayList<String> cities = new ArrayList<>();
            for (CityResult.BizContentBean.ProvincesBean.CitysBean citysBean : bean.getCitys()) {
                String projectKey = bean.getProvName()+"-"+citysBean.getCityName();
                cities.add(citysBean.getCityName());
                projects.put(projectKey,citysBean.getProjects());
            }
            cityList.add(cities);
        }
    }

    private void selectCity(){
        // The empty check keeps initCityData to one run.
        if (provinceList.size() == 0)
            initCityData();
        LinkagePicker picker = new LinkagePicker(this,provinceList,cityList);
        // Opens on the first province and its first city.
        picker.setSelectedItem(provinceList.get(0),cityList.get(0).get(0));
        picker.setLineConfig(new WheelView.LineConfig(0));
        picker.setOnLinkageListener(new LinkagePicker.OnLinkageListener() {
            @Override
            public void onPicked(String first, String second, String third) {
                // The picker has two levels, so third is ignored.
                cityTv.setText(first+"-"+second);
                // Only a different city resets the project and everything below it.
                if (selectCity == null || !selectCity.equals(first+"-"+second))
                    clearArea();
                selectCity = first+"-"+second;
            }
        });
        picker.show();
    }

    /**
     * Shows the projects of the "province-city" key; an unknown key only shows a toast.
     */
    private void selectProject(String key){
        if (!projects.containsKey(key)){
            Toast.showShort(this,"未获取到项目信息");
            return;
        }
        final List<CityResult.BizContentBean.ProvincesBean.CitysBean.ProjectsBean> data = projects.get(key);
        List<String> projectList = new ArrayList<>();
        for (CityResult.BizContentBean.ProvincesBean.CitysBean.ProjectsBean bean : data) {
            projectList.add(bean.getProjName());
        }
        OptionPicker picker = new OptionPicker(this,projectList);
        picker.setOffset(3);
        picker.setSelectedIndex(0);
        picker.setTextSize(18);
        picker.setLineConfig(new WheelView.LineConfig(0));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Maps the picked name back to its bean; if two projects share a name, the first
                // one wins.
                for (CityResult.BizContentBean.ProvincesBean.CitysBean.ProjectsBean bean : data) {
                    if (bean.getProjName().equals(item)){
                        areaTv.setText(item);
                        // A new project clears all lower choices, empties the period list and
                        // requests its children; picking the same project again keeps them.
                        if (selectProject == null || selectProject.getProjId() != bean.getProjId()){
                            clearPeriod();
                            peroids.clear();
                            // The reply comes back through setChild, so the period list is empty
                            // until then.
                            mPresenter.getChild(bean.getProjId(),bean.getGrade());
                        }
                        selectProject = bean;
                        break;
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * The clear* methods form a chain, each resetting its own text and selection and then calling
     * the next level down; clearArea resets everything from project to room.
     */
    private void clearArea(){
        areaTv.setText(getString(R.string.str_qxzxq));
        selectProject = null;
        clearPeriod();
    }

    private void clearPeriod(){
        periodTv.setText(getString(R.string.str_qxzqs));
        selectPeriod = null;
        clearBuild();
    }

    private void clearBuild(){
        buildTv.setText(getString(R.string.str_qxzld));
        selectBuild = null;
        clearUnit();
    }

    private void clearUnit(){
        unitTv.setText(getString(R.string.str_qxzdy));
        selectUnit = null;
        clearRoom();
    }

    private void clearRoom(){
        roomTv.setText(getString(R.string.str_qxzfj));
        selectRoom = null;
    }

    /**
     * Shared picker for the period, building, unit and room levels; grade selects which list to
     * match the picked name against and which row to fill.
     */
    private void selectPeroid(List<String> data,String flag,final int grade){
        // The callers already check for empty lists, but a picker over no items is never shown.
        if (data.size() == 0){
            Toast.showShort(this,"未获到"+flag+"数据");
            return;
        }
        OptionPicker picker = new OptionPicker(this,data);
        picker.setOffset(3);
        picker.setSelectedIndex(0);
        picker.setTextSize(18);
        picker.setLineConfig(new WheelView.LineConfig(0));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                switch (grade){
                    case 4:
                        for (PeriodResult.BizContentBean.ChildrenBean bean : peroids) {
                            if (bean.getName().equals(item)){
                                periodTv.setText(item);
                                // Same pattern as projects: only a different id clears the lower
                                // levels and fetches new children.
                                if (selectPeriod == null || selectPeriod.getBizId() != bean.getBizId()){
                                    clearBuild();
                                    builds.clear();
                                    mPresenter.getChild(bean.getBizId(),bean.getGrade());
                                }
                                selectPeriod = bean;
                                break;
                            }
                        }
                        break;
                    case 5:
                        for (PeriodResult.BizContentBean.ChildrenBean bean : builds) {
                            if (bean.getName().equals(item)) {
                                buildTv.setText(item);
                                if (selectBuild == null || selectBuild.getBizId() != bean.getBizId()) {
                                    clearUnit();
                                    units.clear();
                                    mPresenter.getChild(bean.getBizId(), bean.getGrade());
                                }
                                selectBuild = bean;
                                break;
                            }
                        }
                        break;
                    case 6:
                        for (PeriodResult.BizContentBean.ChildrenBean bean : units) {
                            if (bean.getName().equals(item)){
                                unitTv.setText(item);
                                if (selectUnit == null || selectUnit.getBizId() != bean.getBizId()){
                                    clearRoom();
                                    rooms.clear();
                                    mPresenter.getChild(bean.getBizId(),bean.getGrade());
                                }
                                selectUnit = bean;
                                break;
                            }
                        }
                        break;
                    // The room is the last level, so nothing is requested; it only sets the value
                    // that submit needs.
                    case 7:
                        for (PeriodResult.BizContentBean.ChildrenBean bean : rooms) {
                            if (bean.getName().equals(item)){
                                roomTv.setText(item);
                                selectRoom = bean;
                                break;
                            }
                        }
                        break;
                }
            }
        });
        picker.show();
    }

    /**
     * Offers three identity types keyed 1, 2 and 4.
     */
    private void selectType(){
        if (types.size() == 0){
            types.put(1,"业主");
            types.put(2,"租户");
            types.put(4,"家庭成员");
        }
        List<String> data = new ArrayList<>();
        // The picker order follows HashMap iteration, so the picked index is not used; the text is
        // mapped back to its key below.
        data.addAll(types.values());
        OptionPicker picker = new OptionPicker(this,data);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(18);
        picker.setLineConfig(new WheelView.LineConfig(0));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                for (Map.Entry<Integer, String> entry : types.entrySet()) {
                    if (entry.getValue().equals(item)){
                        typeTv.setText(item);
                        selectType = entry.getKey();
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void showError(String msg) {
        // Hides any loading HUD first so the error replaces it.
        hideLoading();
        svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void getFailed(String msg) {

    }

    /**
     * Replaces the contents but keeps the same list object, which initCityData later reads.
     */
    @Override
    public void setCities(List<CityResult.BizContentBean.ProvincesBean> data) {
        provinces.clear();
        provinces.addAll(data);
    }

    @Override
    public void setChild(List<PeriodResult.BizContentBean.ChildrenBean> data, int grade) {
        // Each grade fills only its own list; any other grade is ignored.
        switch (grade){
            case 4:
                peroids.clear();
                peroids.addAll(data);
                break;
            case 5:
                builds.clear();
                builds.addAll(data);
                break;
            case 6:
                units.clear();
                units.addAll(data);
                break;
            case 7:
                rooms.clear();
                rooms.addAll(data);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        // Dismisses a HUD that is already showing so a single one stays on screen.
        hideLoading();
        svProgressHUD.showWithStatus(msg,SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void hideLoading() {
        if (svProgressHUD.isShowing())
            svProgressHUD.dismissImmediately();
    }

    @Override
    public void submitSuccess(String msg) {
        hideLoading();
        showDialog();
    }

    /**
     * The dialog text and button label come from NoticeManager, with local string resources as the
     * fallback.
     */
    private void showDialog() {
        NoticeDialog.Builder builder = new NoticeDialog.Builder(this);

        String content = NoticeManager.getInstance().getNoticeStrByKey("hyt_certification_submit",
                getString(R.string.hyt_certification_submit));
        String btnName = NoticeManager.getInstance().getNoticeStrByKey("hyt_know",
                getString(R.string.hyt_know));
        builder.setContent(content);

        builder.setPositiveButton(btnName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // src 0 opens the identity list; any other value returns RESULT_OK to the activity
                // that started this one.
                if (src == 0){
                    Intent intent = new Intent(InputInfoActivity.this, IDListActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(InputInfoActivity.this, IDListActivity.class);
                    setResult(RESULT_OK,intent);
                }
                finish();
            }
        });
        // Touching outside does not close the dialog, so the page is left only through the button.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    /**
     * Leaves the page the same way the dialog button does; the title-bar back row calls finish()
     * directly and skips this.
     */
    @Override
    public void onBackPressed() {
        if (src == 0){
            Intent intent = new Intent(this, IDListActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, IDListActivity.class);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    /**
     * Checks run in order room, name, type; the first one that fails shows an info HUD and stops
     * the submit.
     */
    private void checkInfo(){
        if (selectRoom == null){
            svProgressHUD.showInfoWithStatus("请选择房产", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            return;
        }
        String name = nameEt.getText().toString();
        name = name.trim();
        // Trimming first means a name made only of spaces counts as empty.
        if (name.length() == 0){
            svProgressHUD.showInfoWithStatus("请填写姓名", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            return;
        }
        if (selectType == -1){
            svProgressHUD.showInfoWithStatus("请选择身份", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            return;
        }
        // The room's bizId is sent as the house id, along with the trimmed name, the displayed
        // phone and the type key.
        mPresenter.submitInfo(selectRoom.getBizId(),name,
                phoneTv.getText().toString(),selectType);
    }
}
