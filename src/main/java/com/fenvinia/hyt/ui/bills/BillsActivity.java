/*
 * Shows the current house's bills as an expandable list, with one group per fee entry and that
 * entry's details as children. getData sends a bill request built from Application.cHouse and the
 * selected type through HttpManager.getBills. The callback either refills the shared groupData
 * list and notifies the inner adapter, or switches to the empty view. The type picker reloads
 * through the same path. Only one request is kept in subscription: it is cancelled before each new
 * request and when the activity is destroyed.
 */
package com.fenvinia.hyt.ui.bills;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.BillsResult;
import com.fenvinia.hyt.bean.upload.BillRequest;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.widget.window.SelectBillTypeWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BillsActivity extends BaseActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.ex_list_view)
    ExpandableListView exListView;

    /**
     * Reads groupData from the enclosing activity directly, so every change to that list must be
     * followed by notifyDataSetChanged.
     */
    private ExListAdapter mAdapter;

    /**
     * Currently selected bill type. 0 shows the str_zd label and the bg_check group background;
     * any other value shows str_qfzd and bg_owe.
     */
    private int cType = 0;
    /**
     * Shared with the adapter and only ever changed in place with clear/addAll, never reassigned,
     * so the adapter always sees the current list.
     */
    private List<BillsResult.BizContentBean.FeesBean> groupData = new ArrayList<>();

    private SVProgressHUD svProgressHUD;

    /**
     * Handle to the latest bill request, kept so that a stale response cannot overwrite newer data
     * or touch views after destroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);
        svProgressHUD = new SVProgressHUD(this);
        backLl.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.str_wyzd));
        titleTv.getPaint().setFakeBoldText(true);
        String str = NoticeManager.getInstance().getNoticeStrByKey("hyt_bill_null", getString(R.string.hyt_bill_null));
        emptyTv.setText(str);
        // Removes the default group arrow; each group row draws its own open and close flag icons
        // instead.
        exListView.setGroupIndicator(null);
        mAdapter = new ExListAdapter(this, cType);
        exListView.setAdapter(mAdapter);
        // The first load always uses type 0, matching the adapter's initial type.
        getData(cType);
    }

    @OnClick({R.id.type_ll, R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_ll:
                showSelectWindow();
                break;
            case R.id.back_ll:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BillPage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BillPage");
        MobclickAgent.onPause(this);
    }

    /**
     * Opens the type picker anchored to typeLl and reloads through getData when a choice is made.
     */
    private void showSelectWindow() {
        SelectBillTypeWindow.show(this, typeLl, new SelectBillTypeWindow.SelectCallBack() {
            @Override
            public void getSelected(int type) {
                // Reloads when the type changes, or when the list is empty even if the type is the
                // same. For example, with cType 0 and a failed first load, picking 0 again retries
                // the request.
                if (cType != type || groupData.size() == 0) {
                    // Clears the rows and notifies at once, so the previous type's bills are not
                    // shown while the new request runs.
                    groupData.clear();
                    mAdapter.notifyDataSetChanged();
                    getData(type);
                    // cType is updated after getData, which is harmless because getData captures
                    // its own type argument for the request and the callback.
                    cType = type;
                    if (type == 0) {
                        typeTv.setText(getString(R.string.str_zd));
                    } else {
                        typeTv.setText(getString(R.string.str_qfzd));
                    }
                }

            }
        });
    }

    /**
     * Dismisses any HUD already showing first, so at most one HUD is visible.
     */
    private void showLoading() {
        hideLoading();
        svProgressHUD.show();
    }

    private void showError(String msg) {
        hideLoading();
        svProgressHUD.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    private void hideLoading() {
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismissImmediately();
        }
    }

    /**
     * Sets the adapter type from the type the request was made with, so group backgrounds match
     * the data that actually arrived.
     */
    private void freshData(List<BillsResult.BizContentBean.FeesBean> data, int type) {
        groupData.clear();
        groupData.addAll(data);
        mAdapter.setType(type);
        mAdapter.notifyDataSetChanged();
        emptyTv.setVisibility(View.GONE);
        exListView.setVisibility(View.VISIBLE);
        hideLoading();
    }

    /**
     * A null msg means the request succeeded with nothing to show and only hides the HUD; a
     * non-null msg means failure and is shown as an error HUD. Both cases show the empty text in
     * place of the list.
     */
    private void setEmpty(String msg) {
        if (msg != null) {
            showError(msg);
        } else {
            hideLoading();
        }
        emptyTv.setVisibility(View.VISIBLE);
        exListView.setVisibility(View.GONE);
    }

    /**
     * Builds a request with tran code 2401 and the current house's customer and property ids plus
     * the given type. The callback closes over that type, so the result is tagged with the type
     * that was requested.
     */
    private void getData(final int type) {
        // cancel a request still in flight before starting a new one
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        showLoading();
        BillRequest body = new BillRequest();
        body.setTranCode(2401);
        body.setBizContent(new BillRequest.BizContentBean(Application.cHouse.getCustomerId(), Application.cHouse.getPropertyId(),
                type, 15, 1));
        subscription = HttpManager.getBills(body, new ResultCallBack<BillsResult>() {
            @Override
            public void onSuccess(BillsResult result) {
                // Only a zero msgCode with a non-empty fee list counts as data. A nonzero code, a
                // null bizContent or an empty list all show the empty view without an error
                // message.
                if (result.getMsgCode() == 0 && result.getBizContent() != null && result.getBizContent().getFees() != null
                        && result.getBizContent().getFees().size() > 0) {
                    freshData(result.getBizContent().getFees(), type);
                } else {
                    setEmpty(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                setEmpty(msg);
            }
        });
    }

    /**
     * Unsubscribing stops a pending callback from calling freshData or setEmpty on views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        hideLoading();
    }


    /**
     * Groups are the FeesBean entries of groupData and children are each entry's details list. The
     * type field only chooses the group background.
     */
    private class ExListAdapter extends BaseExpandableListAdapter {

        private int type;

        private Context context;

        public ExListAdapter(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
        }

        @Override
        public int getGroupCount() {
            return groupData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The size check returns 0 while groupData is empty; otherwise the group's details
            // list must be non-null, or this throws.
            return groupData.size() == 0 ? 0 : groupData.get(groupPosition).getDetails().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupData.get(groupPosition).getDetails().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {

        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            return 0;
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            return 0;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, so the list never relies on an adapter-driven empty view;
            // the activity toggles emptyTv and the list itself in freshData and setEmpty.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_bill_group, null);
                holder = new GroupHolder();
                holder.timeClose = (TextView) convertView.findViewById(R.id.time_un_tv);
                holder.timeOpen = (TextView) convertView.findViewById(R.id.time_tv);
                holder.countClose = (TextView) convertView.findViewById(R.id.count_un_tv);
                holder.countOpen = (TextView) convertView.findViewById(R.id.count_tv);
                holder.flagClose = (ImageView) convertView.findViewById(R.id.flag_un_iv);
                holder.flagOpen = (ImageView) convertView.findViewById(R.id.flag_iv);
                holder.close = (LinearLayout) convertView.findViewById(R.id.close_ll);
                holder.open = (LinearLayout) convertView.findViewById(R.id.open_ll);
                holder.bg = (RelativeLayout) convertView.findViewById(R.id.bg_rl);
                holder.line_10 = convertView.findViewById(R.id.line_10);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Each group row contains both an open and a closed layout, and only the one matching
            // the expansion state is visible.
            if (isExpanded) {
                holder.open.setVisibility(View.VISIBLE);
                holder.close.setVisibility(View.GONE);
            } else {
                holder.open.setVisibility(View.GONE);
                holder.close.setVisibility(View.VISIBLE);
            }
            if (type == 0) {
                holder.bg.setBackgroundResource(R.mipmap.bg_check);
            } else {
                holder.bg.setBackgroundResource(R.mipmap.bg_owe);
            }
            // A new listener is made on every bind, so a recycled row always acts on its current
            // groupPosition. It uses the parent cast to ExpandableListView: the closed flag
            // expands the group and the open flag collapses it.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.flag_un_iv:
                            ((ExpandableListView) parent).expandGroup(groupPosition);
                            break;
                        case R.id.flag_iv:
                            ((ExpandableListView) parent).collapseGroup(groupPosition);
                            break;
                    }
                }
            };
            holder.flagOpen.setOnClickListener(onClickListener);
            holder.flagClose.setOnClickListener(onClickListener);
            BillsResult.BizContentBean.FeesBean bean = groupData.get(groupPosition);
            holder.timeClose.setText(bean.getDate());
            holder.timeOpen.setText(bean.getDate());
            // The closed layout shows the cost with a total prefix and a yuan suffix, while the
            // open layout shows the bare cost value.
            holder.countClose.setText("合计：" + bean.getCost() + "元");
            holder.countOpen.setText(bean.getCost());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_bill_child, null);
                holder = new ChildHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title_tv);
                holder.fee = (TextView) convertView.findViewById(R.id.fee_tv);
                holder.use = (TextView) convertView.findViewById(R.id.use_tv);
                holder.single = (TextView) convertView.findViewById(R.id.single_tv);
                holder.obey = (TextView) convertView.findViewById(R.id.obey_tv);
                holder.type = (TextView) convertView.findViewById(R.id.ts_tv);
                holder.line_1 = convertView.findViewById(R.id.line_1);
                holder.line_2 = convertView.findViewById(R.id.line_2);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // The last child shows line_2 and hides line_1, so the final row of a group gets a
            // different separator from the rows above it.
            if (isLastChild) {
                holder.line_2.setVisibility(View.VISIBLE);
                holder.line_1.setVisibility(View.GONE);
            } else {
                holder.line_2.setVisibility(View.GONE);
                holder.line_1.setVisibility(View.VISIBLE);
            }
            BillsResult.BizContentBean.FeesBean.DetailsBean bean = groupData.get(groupPosition).getDetails().get(childPosition);
            holder.title.setText(bean.getFinProName());
            holder.fee.setText("¥" + bean.getTotalDefaultValue());
            holder.use.setText(bean.getConsumeName() + "：" + bean.getConsumeValue());
            holder.single.setText(bean.getPriceName() + "：" + bean.getPriceValue());
            holder.obey.setText("违约金：" + bean.getFinePrice());
            // A delegate value above 0 shows a collection marker. Otherwise the text is cleared
            // explicitly, because a recycled row may still hold the marker from an earlier bind.
            if (bean.getDelegate() > 0) {
                holder.type.setText("托收中");
            } else {
                holder.type.setText("");
            }
            return convertView;
        }

        /**
         * Caches the group row's views on the row tag, so findViewById runs only when a row is
         * first inflated.
         */
        public class GroupHolder {
            RelativeLayout bg;
            LinearLayout open;
            ImageView flagOpen;
            TextView timeOpen;
            TextView countOpen;
            LinearLayout close;
            ImageView flagClose;
            TextView timeClose;
            TextView countClose;
            View line_10;
        }

        /**
         * Caches the child row's views in the same way as GroupHolder.
         */
        public class ChildHolder {
            TextView title;
            TextView fee;
            TextView use;
            TextView single;
            TextView obey;
            TextView type;
            View line_1;
            View line_2;
        }
    }
}
