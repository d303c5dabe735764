/*
 * Lets the user pick one house from a list and makes it the app's current house. With src 0 the
 * list is read straight from the local database, and the confirm button opens MainActivity. With
 * src 1 the customer's houses are first fetched from the server and stored in the database, then
 * read back, and confirming returns a result instead. Each selection is written to
 * PreferenceManager and Application.cHouse, and leaving with back returns RESULT_OK with changed
 * set to true.
 */
package com.fenvinia.hyt.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.HouseAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.UserInfoResult;
import com.fenvinia.hyt.bean.upload.UserInfoRequest;
import com.fenvinia.hyt.db.DBManager;
import com.fenvinia.hyt.db.House;
import com.fenvinia.hyt.ui.main.MainActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.fenvinia.hyt.utils.Toast;
import com.fenvinia.hyt.widget.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ChooseHouseActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.list_view)
    LoadMoreListView listView;
    @BindView(R.id.empty_tv)
    TextView emptyTv;

    /**
     * Backing list shared with mAdapter; it is only cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<House> mDatas = new ArrayList<>();
    private HouseAdapter mAdapter;
    /**
     * Stays null until setData finds at least one house; the confirm button refuses to proceed
     * while it is null.
     */
    private House mSelected = null;
    /**
     * Launch mode read from the src intent extra: 0 picks from local data and continues to
     * MainActivity, 1 refreshes from the server and hands a result back.
     */
    private int src = 0;
    /**
     * Index in mDatas of the row currently flagged selected; setSelected unflags this index before
     * flagging the new one, so it must stay inside the list.
     */
    private int lastPosition = 0;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_house);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyPropsListPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyPropsListPage");
        MobclickAgent.onPause(this);
    }


    private void initData() {

        // The empty-view text is looked up in NoticeManager under the key hyt_property_null, with
        // the bundled string resource passed alongside.
        String str = NoticeManager.getInstance().getNoticeStrByKey("hyt_property_null", getString(R.string.hyt_property_null));
        emptyTv.setText(str);

        // Mode 1 hides the confirm button and keeps back; mode 0 hides back, so the user leaves
        // only through confirm or the system back key.
        src = getIntent().getIntExtra("src", 0);
        if (src == 1) {
            moreLl.setVisibility(View.GONE);
            titleTv.setText(getString(R.string.str_wdfc));
        } else {
            titleTv.setText(getString(R.string.str_xzfc));
            backLl.setVisibility(View.GONE);
        }

        mAdapter = new HouseAdapter(this, R.layout.item_house_list, mDatas);
        listView.setAdapter(mAdapter);
        // The list never pages, so its footer is put in the no-more state at once.
        listView.changeText(LoadMoreListView.STATE_NO_MORE);

        // In mode 1 the database is read only after getHouses has refreshed it, from both its
        // success and failure callbacks.
        if (src == 0) {
            setData();
        } else {
            getHouses(Application.cHouse.getCustomerPhone());
        }

    }

    private void setData() {
        List<House> temp = DBManager.getInstance().queryHouse();

        if (temp != null && temp.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.GONE);
            mDatas.clear();
            mDatas.addAll(temp);

            // In mode 1 the row matching the current house's property id is preselected; for
            // example, ids 5, 9 and 12 with a current id of 9 give position 1. With no match,
            // findPosition falls back to 0. In mode 0 lastPosition keeps its value, which is 0 on
            // the first load.
            if (src != 0) {
                lastPosition = findPosition(Application.cHouse.getPropertyId());
            }
            mDatas.get(lastPosition).setSelected(true);
            mSelected = mDatas.get(lastPosition);
            mAdapter.notifyDataSetChanged();
            // Besides redrawing, this persists the preselected house as the current one, so just
            // opening the screen already rewrites the stored selection.
            setSelected(lastPosition);
        } else {
            listView.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
        }

        listView.changeText(LoadMoreListView.STATE_NO_MORE);

        // Each call sets a new listener that replaces the previous one, so repeated setData calls
        // do not stack handlers.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setSelected(position);
            }
        });
    }

    /**
     * Order matters: the old row is unflagged through lastPosition before lastPosition moves. The
     * chosen house is stamped with the logged-in phone, saved to preferences with hasHouse set,
     * published as Application.cHouse, and a fixed manage phone is stored.
     */
    private void setSelected(int position) {
        mDatas.get(lastPosition).setSelected(false);
        mDatas.get(position).setSelected(true);
        mSelected = mDatas.get(position);
        mAdapter.notifyDataSetChanged();
        lastPosition = position;
        mSelected.setCustomerPhone(PreferenceManager.getInstance().getPhone());
        PreferenceManager.getInstance().setSelectHouseInfo(mSelected);
        PreferenceManager.getInstance().setHasHouse(true);

        Application.cHouse = mSelected;
        PreferenceManager.getInstance().setManagePhone("4000000000");
    }

    /**
     * A linear scan returns the first index whose property id equals id. It returns 0 when nothing
     * matches or the list is empty, so a miss looks the same as the first row.
     */
    public int findPosition(long id) {
        int position = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getPropertyId() == id) {
                position = i;
                break;
            }
        }

        return position;
    }


    /**
     * Always reports RESULT_OK with changed set to true, whatever the mode.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("changed", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.back_ll, R.id.more_ll})
    public void onClick(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (view.getId()) {
            case R.id.back_ll:
                intent.putExtra("changed", true);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.more_ll:
                // Repeats the persistence done in setSelected, but only mode 1 also stores the
                // manage phone. Mode 0 starts MainActivity while mode 1 sets the result, and both
                // then finish.
                if (mSelected != null) {
                    mSelected.setCustomerPhone(PreferenceManager.getInstance().getPhone());
                    PreferenceManager.getInstance().setSelectHouseInfo(mSelected);
                    PreferenceManager.getInstance().setHasHouse(true);
                    Application.cHouse = mSelected;
                    if (src == 0) {
                        startActivity(intent);
                    } else {
                        PreferenceManager.getInstance().setManagePhone("4000000000");
                        intent.putExtra("changed", true);
                        setResult(RESULT_OK, intent);
                    }

                    finish();
                } else {
                    Toast.showShort(this, "请选择房产");
                }
                break;
        }
    }

    /**
     * Requests the customer's houses with tran code 1013. A zero msgCode with data inserts or
     * replaces the returned houses in the database under this phone. A zero msgCode with no data
     * wipes the stored houses and resets Application.cHouse from the cleared preferences. A
     * non-zero code or a failure leaves the database untouched, and setData then shows whatever is
     * stored.
     */
    private void getHouses(final String phone) {

        UserInfoRequest request = new UserInfoRequest();
        request.setTranCode(1013);
        request.setBizContent(new UserInfoRequest.BizContentBean(phone));
        subscription = HttpManager.getUserInfo(request, new ResultCallBack<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {

                if (result.getMsgCode() == 0) {
                    if (result.getBizContent() != null && result.getBizContent().getData() != null && result.getBizContent().getData().size() > 0) {
                        DBManager.getInstance().insertOrReplaceHouse(result.getBizContent().getData(), phone, 1);

                    } else {

                        DBManager.getInstance().clearInfo();
                        PreferenceManager.getInstance().clearHouseInfo();
                        Application.cHouse = PreferenceManager.getInstance().getHouseInfo();
                    }
                }

                setData();
            }

            @Override
            public void onFailed(int code, String msg) {
                setData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending house request so its callback does not call setData after the screen
        // is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
