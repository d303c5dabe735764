/*
 * Drives the home screen: a ListView whose first header holds the shortcut buttons, the scrolling
 * notice marquee and the current-house label, whose second header shows one, two or three
 * promotional ads, and whose rows are list ads drawn by HomeADAdapter. onCreateView binds views,
 * builds the first header and subscribes to MainSwtichEvent on the RxBus; onViewCreated then logs
 * in through the presenter, so every view exists before any presenter callback (setAdList,
 * setNotice, setAd, reselectHouse, continueRequest) writes to it. The static Application.cHouse is
 * read throughout: a property id of 0 switches header buttons to a certification dialog and makes
 * continueRequest(false) load the no-house content. The bus subscription lives from onCreateView
 * until onDestroyView.
 */
package com.fenvinia.hyt.ui.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.HomeADAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.MvpBaseFragment;
import com.fenvinia.hyt.bean.result.HomeAdBean;
import com.fenvinia.hyt.bean.result.HomeAdListBean;
import com.fenvinia.hyt.bean.result.HomeNoticeBean;
import com.fenvinia.hyt.rx.RxBus;
import com.fenvinia.hyt.rx.events.MainSwtichEvent;
import com.fenvinia.hyt.ui.bills.BillsActivity;
import com.fenvinia.hyt.ui.door.DoorsActivity;
import com.fenvinia.hyt.ui.house.ChooseHouseActivity;
import com.fenvinia.hyt.ui.identity.InputInfoActivity;
import com.fenvinia.hyt.ui.submit.SubmitReportActivity;
import com.fenvinia.hyt.ui.web.NoticeActivity;
import com.fenvinia.hyt.ui.web.NoticesActivity;
import com.fenvinia.hyt.ui.web.WebActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.utils.PreferenceManager;
import com.fenvinia.hyt.utils.Toast;
import com.fenvinia.hyt.widget.dialog.CommonDialog;
import com.fenvinia.hyt.widget.dialog.NoticeDialog;
import com.sunfusheng.marqueeview.ADEntity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as the view side of HomeContract; mPresenter is filled by the Dagger component in
 * buildComponentForInject and can also be replaced through setPresenter.
 */
public class HomeFragment extends MvpBaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Views of the first header, looked up by findTitle; the F, S and T fields further down belong
     * to the first, second and third ad slots of the second header and are looked up again each
     * time resetHeader inflates a new one.
     */
    private MarqueeView marqueeView;
    private TextView titleTvT;
    private TextView nameTbvT;
    private TextView priceTvT;
    private TextView orgPriceTvT;
    private ImageView adIvF;
    private LinearLayout adLlF;
    private ImageView adIvT;
    private RelativeLayout adRlT;
    private TextView descTbvT;

    /**
     * Only one of adRlS and adLlS is set at a time, depending on which ad layout findSecondAd is
     * filling; the other is set to null.
     */
    private RelativeLayout adRlS;
    private LinearLayout adLlS;
    private TextView descTbvS;

    private TextView titleTvS;
    private TextView nameTbvS;
    private TextView priceTvS;
    private TextView orgPriceTvS;
    private ImageView adIvS;

    private TextView titleTvF;
    private TextView nameTbvF;
    private TextView priceTvF;
    private TextView orgPriceTvF;

    private LinearLayout reportLl;
    private LinearLayout openLl;
    private LinearLayout businessLl;
    private LinearLayout billLl;
    private TextView moreNoticeTv;
    private RelativeLayout callRl;

    /**
     * header1 is built once in initData; header2 is removed and re-inflated on every resetHeader
     * call.
     */
    private View header1;
    private View header2;
    /**
     * The adapter holds this same list instance, so setAdList changes it in place rather than
     * assigning a new list; the row click handler also indexes into it.
     */
    private List<HomeAdListBean> mDatas = new ArrayList<>();

    private HomeADAdapter mAdapter;

    private TextView currentTv;
    private TextView reportTv;
    private TextView businessTv;
    private TextView openTv;
    private TextView billTv;
    private TextView emptyTv;

    private ImageView phoneIv;
    private ImageView circleSmall;
    private ImageView circleMiddle;

    /**
     * Nothing changes these, so notices are always requested as page 1 with 15 items.
     */
    private int cPageNo = 1;
    private int pageSize = 15;
    /**
     * Entries currently shown by the marquee, in the same order, so a marquee click position
     * indexes straight into this list.
     */
    private List<ADEntity> mNotices = new ArrayList<>();

    private SVProgressHUD svProgressHUD;
    private Subscription busSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind listView and titleTv before initData, which uses both.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        titleTv.setText(getString(R.string.str_hyt));
        // Created here and only dismissed again in onDestroyView.
        svProgressHUD = new SVProgressHUD(getActivity());
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("MainPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainPage");
    }

    private void initData() {

        titleTv.getPaint().setFakeBoldText(true);
        //初始化后台刷新RxBus
        busSubscription = RxBus.getDefault().toObservable(MainSwtichEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MainSwtichEvent>() {
                    @Override
                    public void call(MainSwtichEvent event) {
                        // Target 0 with reload set means the house has changed: the old list ads
                        // are dropped and content is requested again. Target 0 without reload
                        // refreshes user info when extra is 1, and otherwise logs in again with
                        // the stored phone and client id.
                        if (event.getTarget() == 0 && event.isReload()) {
                            // The previous house's list ads go first: an empty answer for the
                            // new house sends nothing to replace them.
                            setAdList(new ArrayList<HomeAdListBean>());
                            // The label takes the second dash-separated part of the address, e.g.
                            // "City-Garden-3-101" shows "Garden"; an address with fewer than two
                            // parts leaves the label unchanged. When no house is stored but the
                            // property id is not 0, nothing is requested.
                            if (PreferenceManager.getInstance().hasHouse() && Application.cHouse.getPropertyId() > 0) {
                                continueRequest(true);
                                String[] project = Application.cHouse.getAddress().split("-");
                                if (project.length >= 2) {
                                    currentTv.setText(project[1]);
                                }
                            } else if (Application.cHouse.getPropertyId() == 0) {
                                continueRequest(false);
                            }

                        } else if (event.getTarget() == 0 && !event.isReload()) {
                            if (event.getExtra() == 1) {
                                mPresenter.getUserInfo(PreferenceManager.getInstance().getPhone());
                            } else {
                                mPresenter.login(PreferenceManager.getInstance().getPhone(), Application.clientID);
                            }
                        }
                    }
                });

        // The header is added before the adapter is set; resetHeader keeps the same order by
        // detaching the adapter before it adds its header.
        header1 = View.inflate(getActivity(), R.layout.part_home_header, null);
        findTitle(header1);
        listView.addHeaderView(header1);

        mAdapter = new HomeADAdapter(getActivity(), R.layout.item_home_ad_list, mDatas);
        listView.setAdapter(mAdapter);
        setListeners();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty Application.clientID falls back to the JPush registration id read from the
        // application context.
        if (Application.clientID.length() == 0) {
            mPresenter.login(PreferenceManager.getInstance().getPhone(), JPushInterface.getRegistrationID(getActivity().getApplicationContext()));
        } else {
            mPresenter.login(PreferenceManager.getInstance().getPhone(), Application.clientID);
        }
    }

    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows too, so with two headers position 2 maps to mDatas
                // index 0; clicks on header rows are ignored here.
                int count = listView.getHeaderViewsCount();
                if (position >= count) {
                    HomeAdListBean bean = mDatas.get(position - count);
                    String link = bean.getLink().toString();
                    // Links not starting with "http" (which covers "https") are treated as
                    // relative and prefixed with WEB_HOST, e.g. "/a/1" becomes WEB_HOST + "/a/1".
                    if (link != null && !link.startsWith("http")) {
                        link = HttpManager.WEB_HOST + link;
                    }
                    toWeb(link, bean.getTitle());
                }
            }
        });

        //标头的监听器
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every header button, including the call button and the house label, shows the
                // certification dialog instead when the property id is 0.
                if (Application.cHouse.getPropertyId() == 0) {
                    showDialog();
                } else {
                    Intent intent = new Intent();
                    switch (v.getId()) {
                        case R.id.report_ll:
                            intent.setClass(getActivity(), SubmitReportActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.open_ll:
                            intent.setClass(getActivity(), DoorsActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.business_ll:
                            // This button posts a bus event with target 2 rather than opening a
                            // screen.
                            RxBus.getDefault().post(new MainSwtichEvent(2,false));
                            break;
                        case R.id.bill_ll:
                            intent.setClass(getActivity(), BillsActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.more_notice_tv:
                            intent.setClass(getActivity(), NoticesActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.call_rl:
                            // The ringing animation runs while the call confirmation dialog is
                            // open.
                            startAnim();
                            showCallDialog();
                            break;
                        case R.id.current_tv:
                            intent.setClass(getActivity(), ChooseHouseActivity.class);
                            // Started for a result with request code 0, with "src" set to 1.
                            intent.putExtra("src", 1);
                            startActivityForResult(intent, 0);
                            break;
                    }
                }

            }
        };

        //为按钮绑定监听器
        reportLl.setOnClickListener(onClickListener);
        openLl.setOnClickListener(onClickListener);
        businessLl.setOnClickListener(onClickListener);
        billLl.setOnClickListener(onClickListener);
        callRl.setOnClickListener(onClickListener);
        moreNoticeTv.setOnClickListener(onClickListener);
        currentTv.setOnClickListener(onClickListener);
        //滚动公告的监听器
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The notice is passed whole as a Parcelable and also as separate content and
                // title extras.
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                intent.putExtra("data", (Parcelable) mNotices.get(position));
                intent.putExtra("content", mNotices.get(position).getContent());
                intent.putExtra("title", mNotices.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void buildComponentForInject() {
        // Builds the Dagger component around a HomeModule for this view and injects mPresenter.
        DaggerHomeComponent.builder().
                homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // The cast requires the presenter to be a HomePresenter, otherwise a ClassCastException is
        // thrown.
        mPresenter = (HomePresenter) presenter;
    }

    @Override
    public void setAdList(List<HomeAdListBean> data) {
        // An empty list clears every row; the bus handler relies on this to remove the previous
        // house's ads.
        mDatas.clear();
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNotice(List<HomeNoticeBean.BizContentBean.NoticesBean> data) {
        // Each notice becomes an ADEntity carrying content, id, abstract, title, publish time and
        // publisher.
        mNotices.clear();
        for (HomeNoticeBean.BizContentBean.NoticesBean bean : data) {
            mNotices.add(new ADEntity(bean.getContent(), bean.getId(), bean.getAdstracts(), bean.getTitle(), bean.getPublishTime(), bean.getPublisher()));
        }
        emptyTv.setVisibility(View.GONE);
        marqueeView.setVisibility(View.VISIBLE);
        // The running flip and any pending animation are stopped before the new list starts, so
        // the old entries stop cycling.
        marqueeView.stopFlipping();
        marqueeView.clearAnimation();
        marqueeView.startWithList(mNotices);
    }

    @Override
    public void setAd(List<HomeAdBean> data) {
        // Header ads are handled entirely by resetHeader.
        resetHeader(data);
    }

    @Override
    public void getDataFailed(String msg) {
        Toast.showShort(getActivity(), msg);
    }


    public void findTitle(View view) {
        // Must run before setListeners, which attaches click handlers to the views found here.
        currentTv = (TextView) view.findViewById(R.id.current_tv);
        reportTv = (TextView) view.findViewById(R.id.report_tv);
        businessTv = (TextView) view.findViewById(R.id.business_tv);
        openTv = (TextView) view.findViewById(R.id.open_tv);
        billTv = (TextView) view.findViewById(R.id.bill_tv);
        reportTv.getPaint().setFakeBoldText(true);
        businessTv.getPaint().setFakeBoldText(true);
        openTv.getPaint().setFakeBoldText(true);
        billTv.getPaint().setFakeBoldText(true);
        reportLl = (LinearLayout) view.findViewById(R.id.report_ll);
        openLl = (LinearLayout) view.findViewById(R.id.open_ll);
        businessLl = (LinearLayout) view.findViewById(R.id.business_ll);
        billLl = (LinearLayout) view.findViewById(R.id.bill_ll);
        callRl = (RelativeLayout) view.findViewById(R.id.call_rl);
        moreNoticeTv = (TextView) view.findViewById(R.id.more_notice_tv);
        marqueeView = (MarqueeView) view.findViewById(R.id.marquee);
        emptyTv = (TextView) view.findViewById(R.id.empty_tv);
        emptyTv.setSelected(true);
        circleMiddle = (ImageView) view.findViewById(R.id.circle_mid);
        circleSmall = (ImageView) view.findViewById(R.id.circle_small);
        phoneIv = (ImageView) view.findViewById(R.id.phone_iv);
        // With a property id above 0 the label shows the second dash-separated part of the
        // address; otherwise it shows the fixed default text.
        if (Application.cHouse.getPropertyId() > 0) {
            String[] project = Application.cHouse.getAddress().split("-");
            if (project.length >= 2) {
                currentTv.setText(project[1]);
            }
        } else {
            currentTv.setText("当前小区");
        }
    }


    /**
     * 根据广告数量加载不同样式的广告头部
     */
    @Override
    public void resetHeader(List<HomeAdBean> ads) {
        // The list is reversed in place, so the caller's list is reordered too: for [A, B, C] the
        // first slot shows C.
        Collections.reverse(ads);
        // The adapter is detached, the old second header removed and the new one added before the
        // adapter is set again, keeping header1 above header2.
        listView.setAdapter(null);
        if (header2 != null) {
            listView.removeHeaderView(header2);
        }
        // One ad uses the single layout, two use the double layout, and anything else uses the
        // three-slot layout, which shows only the first three entries after reversal.
        if (ads.size() == 1) {
            header2 = View.inflate(getActivity(), R.layout.part_home_ad_1, null);
            findFirstAd(header2, ads);
        } else if (ads.size() == 2) {
            header2 = View.inflate(getActivity(), R.layout.part_home_ad_2, null);
            findSecondAd(header2, 2, ads);
        } else {
            header2 = View.inflate(getActivity(), R.layout.part_home_ad_3, null);
            findThirdAd(header2, 3, ads);
        }
        listView.addHeaderView(header2);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void reselectHouse() {
        // Posts reload events with targets 2 and 3, refreshes the house label, tells the user
        // which address was switched to, then reloads this screen's content.
        RxBus.getDefault().post(new MainSwtichEvent(2, true));
        RxBus.getDefault().post(new MainSwtichEvent(3, true));
        String[] project = Application.cHouse.getAddress().split("-");
        if (project.length >= 2) {
            currentTv.setText(project[1]);
        }
        //弹窗提示房产信息发生变化
        NoticeDialog.Builder builder = new NoticeDialog.Builder(getActivity());
        builder.setContent("亲，您的房产信息有变化，已自动为您切换为" + Application.cHouse.getAddress());
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

        continueRequest(true);
    }

    @Override
    public void continueRequest(boolean hasHouse) {
        // With a house, list ads, the manage phone and the id change use the project id, while
        // notices use the property id; without one, list ads are requested for id 0 and the empty
        // text replaces the marquee and the "more" link. Both branches request header ads, which
        // arrive through setAd.
        if (hasHouse) {
            mPresenter.getAdList(Application.cHouse.getProjectId());
            mPresenter.getNotice(pageSize, Application.cHouse.getPropertyId(), cPageNo);
            mPresenter.changeId(Application.cHouse.getProjectId());
            mPresenter.getManagePhone(Application.cHouse.getProjectId());
            emptyTv.setVisibility(View.GONE);
            marqueeView.setVisibility(View.VISIBLE);
            moreNoticeTv.setVisibility(View.VISIBLE);
        } else {
            mPresenter.getAdList(0L);
            emptyTv.setVisibility(View.VISIBLE);
            marqueeView.setVisibility(View.GONE);
            moreNoticeTv.setVisibility(View.GONE);
        }
        mPresenter.getAd();
    }

    private void findFirstAd(View view, List<HomeAdBean> ads) {
        // Fills the first ad slot, used by all three layouts.
        titleTvF = (TextView) view.findViewById(R.id.title_tv_f);
        titleTvF.getPaint().setFakeBoldText(true);
        nameTbvF = (TextView) view.findViewById(R.id.name_tv_f);
        priceTvF = (TextView) view.findViewById(R.id.price_tv_f);
        priceTvF.getPaint().setFakeBoldText(true);
        orgPriceTvF = (TextView) view.findViewById(R.id.org_price_tv_f);
        adIvF = (ImageView) view.findViewById(R.id.image_f);
        adLlF = (LinearLayout) view.findViewById(R.id.ad_ll_f);
        adLlF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is read from the captured list when the click happens, not when the
                // listener is set.
                HomeAdBean bean = ads.get(0);
                String link = bean.getLink().toString();
                if (link != null && !link.startsWith("http")) {
                    link = HttpManager.WEB_HOST + link;
                }
                toWeb(link, bean.getTitle());
            }
        });

        HomeAdBean bean = ads.get(0);
        titleTvF.setText(bean.getTitle());
        nameTbvF.setText(bean.getSubTitle());
        priceTvF.setText("¥ " + bean.getPrice());
        orgPriceTvF.setText("¥ " + bean.getSubPrice());
        // setFlags replaces every paint flag with anti-alias plus strike-through, drawing the
        // original price crossed out.
        orgPriceTvF.getPaint().setAntiAlias(true);
        orgPriceTvF.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the first slot asks Glide to cache the source image on disk; the failure icon
        // serves both as placeholder and as error image.
        Glide.with(this)
                .load(bean.getPicture())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.ic_fail)
                .error(R.mipmap.ic_fail)
                .into(adIvF);
    }

    private void findSecondAd(View view, int size, List<HomeAdBean> ads) {
        // Fills the first slot, then the second; size 3 means the second slot sits in the
        // three-slot layout, which uses a RelativeLayout with a description line instead of a
        // LinearLayout.
        findFirstAd(view, ads);
        HomeAdBean bean = ads.get(1);
        titleTvS = (TextView) view.findViewById(R.id.title_tv_s);
        titleTvS.getPaint().setFakeBoldText(true);
        nameTbvS = (TextView) view.findViewById(R.id.name_tv_s);
        priceTvS = (TextView) view.findViewById(R.id.price_tv_s);
        priceTvS.getPaint().setFakeBoldText(true);
        orgPriceTvS = (TextView) view.findViewById(R.id.org_price_tv_s);
        adIvS = (ImageView) view.findViewById(R.id.image_s);
        if (size == 3) {
            descTbvS = (TextView) view.findViewById(R.id.desc_tbv_s);
            descTbvS.setText(bean.getRemark());
            adRlS = (RelativeLayout) view.findViewById(R.id.ad_rl_s);
            adRlS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeAdBean bean = ads.get(1);
                    String link = bean.getLink().toString();
                    if (link != null && !link.startsWith("http")) {
                        link = HttpManager.WEB_HOST + link;
                    }
                    toWeb(link, bean.getTitle());
                }
            });
            // The field left unused by this layout is cleared so it does not point into a header
            // that has been replaced.
            adLlS = null;
        } else {
            adLlS = (LinearLayout) view.findViewById(R.id.ad_ll_s);
            adLlS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeAdBean bean = ads.get(1);
                    String link = bean.getLink().toString();
                    if (link != null && !link.startsWith("http")) {
                        link = HttpManager.WEB_HOST + link;
                    }
                    toWeb(link, bean.getTitle());
                }
            });
            adRlS = null;
            descTbvS = null;
        }
        titleTvS.setText(bean.getTitle());
        nameTbvS.setText(bean.getSubTitle());
        priceTvS.setText("¥ " + bean.getPrice());
        orgPriceTvS.setText("¥ " + bean.getSubPrice());
        orgPriceTvS.getPaint().setAntiAlias(true);
        orgPriceTvS.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(this)
                .load(bean.getPicture())
                .error(R.mipmap.ic_fail)
                .placeholder(R.mipmap.ic_fail)
                .into(adIvS);
    }

    private void findThirdAd(View view, int size, List<HomeAdBean> ads) {

        // Fills the first two slots with the three-slot variant of the second slot, then fills the
        // third slot from entry 2.
        findSecondAd(view, size, ads);

        HomeAdBean bean = ads.get(2);
        titleTvT = (TextView) view.findViewById(R.id.title_tv_t);
        titleTvT.getPaint().setFakeBoldText(true);
        nameTbvT = (TextView) view.findViewById(R.id.name_tv_t);
        priceTvT = (TextView) view.findViewById(R.id.price_tv_t);
        priceTvT.getPaint().setFakeBoldText(true);
        orgPriceTvT = (TextView) view.findViewById(R.id.org_price_tv_t);

        adRlT = (RelativeLayout) view.findViewById(R.id.ad_rl_t);
        adRlT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAdBean bean = ads.get(2);
                String link = bean.getLink().toString();
                if (link != null && !link.startsWith("http")) {
                    link = HttpManager.WEB_HOST + link;
                }
                toWeb(link, bean.getTitle());
            }
        });
        descTbvT = (TextView) view.findViewById(R.id.desc_tbv_t);
        adIvT = (ImageView) view.findViewById(R.id.image_t);

        titleTvT.setText(bean.getTitle());
        nameTbvT.setText(bean.getSubTitle());
        priceTvT.setText("¥ " + bean.getPrice());
        orgPriceTvT.setText("¥ " + bean.getSubPrice());
        orgPriceTvT.getPaint().setAntiAlias(true);
        orgPriceTvT.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        descTbvT.setText(bean.getRemark());
        Glide.with(this)
                .load(bean.getPicture())
                .error(R.mipmap.ic_fail)
                .placeholder(R.mipmap.ic_fail)
                .into(adIvT);
    }

    /**
     * 未认证房产时点击标头按钮弹出的提示框
     */
    public void showDialog() {
        // Button texts and message come from NoticeManager by key, falling back to the string
        // resources.
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        String wyrz = NoticeManager.getInstance().getNoticeStrByKey("hyt_certification", getString(R.string.hyt_certification));
        String wzdl = NoticeManager.getInstance().getNoticeStrByKey("hyt_know", getString(R.string.hyt_know));
        String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_certification_null", getString(R.string.hyt_certification_null));
        builder.setNegativeButton(wyrz,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
                        // Opens identity input with "src" 0.
                        intent.putExtra("src", 0);
                        startActivity(intent);
                    }
                });
        builder.setPositiveButton(wzdl,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setContent(notice);
        builder.show();
    }

    public void showCallDialog() {
        // Texts come from NoticeManager by key, falling back to the string resources.
        String sure = NoticeManager.getInstance().getNoticeStrByKey("hyt_call_yes", getString(R.string.hyt_call_yes));
        String no = NoticeManager.getInstance().getNoticeStrByKey("hyt_call_no", getString(R.string.hyt_call_no));
        String notice = NoticeManager.getInstance().getNoticeStrByKey("hyt_service_call", getString(R.string.hyt_service_call));
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setNegativeButton(no,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(sure,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MobclickAgent.onEvent(getActivity(), "clickDial");
                        // ACTION_DIAL only opens the dialer with the stored manage phone filled
                        // in; the user still places the call.
                        Uri uri = Uri.parse("tel:" + PreferenceManager.getInstance().getManagePhone());
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.showShort(getActivity(), "未找到拨号应用");
                        }
                    }
                });
        builder.setContent(notice);
        builder.show();
    }

    private void startAnim() {
        // The icon swings 0 to 45 degrees in 150 ms passes; repeat count 7 in reverse mode gives 8
        // passes, 1200 ms in all, ending back at 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(phoneIv, "rotation", 0f, 45f);
        objectAnimator.setDuration(150);
        objectAnimator.setRepeatCount(7);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();

        // Both circles fade out and back while growing to 1.15 times and back, over 800 ms.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 1f);

        ObjectAnimator small = ObjectAnimator.ofPropertyValuesHolder(circleSmall, pvhAlpha, pvhScaleX, pvhScaleY);
        small.setDuration(800);
        small.setRepeatMode(ValueAnimator.REVERSE);
        small.start();

        ObjectAnimator middle = ObjectAnimator.ofPropertyValuesHolder(circleMiddle, pvhAlpha, pvhScaleX, pvhScaleY);
        middle.setDuration(800);
        middle.setRepeatMode(ValueAnimator.REVERSE);
        // The middle circle starts 400 ms later, so the two circles pulse out of step and finish
        // at 1200 ms, together with the icon.
        middle.setStartDelay(400);
        middle.start();

    }

    public void toWeb(String url, String title) {
        // Only the URL is passed to WebActivity, under the "url" extra.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops bus events from reaching this fragment's views after they are
        // destroyed.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
        // The HUD is dismissed without animation so it does not outlive the view.
        if (svProgressHUD.isShowing()) {
            svProgressHUD.dismissImmediately();
        }
    }
}
