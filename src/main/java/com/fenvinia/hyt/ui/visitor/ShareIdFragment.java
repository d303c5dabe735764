/*
 * Shows one visitor pass handed in through the fragment arguments and lets the user share a link
 * to it. onCreateView binds the views, then reads the parcelable under the key "data" and, when it
 * is present, fills the text views and keeps the pass's series number. The share row's click uses
 * that number to build the link, so a fragment created without data shares a link ending in 0.
 */
package com.fenvinia.hyt.ui.visitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.rx.events.SwtichEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareIdFragment extends Fragment {
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.room_name_tv)
    TextView roomNameTv;
    @BindView(R.id.visitor_name_tv)
    TextView visitorNameTv;
    @BindView(R.id.with_car_tv)
    TextView withCarTv;
    @BindView(R.id.car_num_tv)
    TextView carNumTv;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.door_name_tv)
    TextView doorNameTv;
    @BindView(R.id.visitor_phone_tv)
    TextView visitorPhoneTv;
    /**
     * Series number of the shown pass; stays 0 until initData runs and becomes the suffix of the
     * shared link.
     */
    private long visitorSeries = 0L;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.fragment_share_id, container, false);
        ButterKnife.bind(this, viewRoot);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; only the "data" entry may be missing.
        SwtichEvent data = getArguments().getParcelable("data");
        if (data != null) {
            initData(data);
        }
        return viewRoot;
    }

    private void initData(SwtichEvent data) {
        if (data.getTime() != null) {
            // Only the text before the first space is shown, so a value "a b" displays "a". A
            // value without spaces shows whole, and a value made only of spaces splits to an empty
            // array and leaves the field unchanged.
            String[] dates = data.getTime().split(" ");
            if (dates.length > 0) {
                createTimeTv.setText(dates[0]);
            }
        }
        roomNameTv.setText(data.getRoomName());
        visitorNameTv.setText(data.getVisitor());
        withCarTv.setText(data.getIsDrive());
        carNumTv.setText(data.getCarNumber());
        reasonTv.setText(data.getReason());
        doorNameTv.setText(data.getDoors());
        visitorPhoneTv.setText(data.getPhone());
        visitorSeries = data.getVisitorSeries();
    }

    @OnClick(R.id.share_ll)
    public void onClick() {
        try {
            ShareBoardConfig config = new ShareBoardConfig();
            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM) ;
            config.setShareboardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR) ;
            config.setCancelButtonVisibility(true);
            // String concatenation appends the number in decimal, e.g. series 42 gives SHARE_HOST
            // followed by "42".
            String targetUrl = HttpManager.SHARE_HOST + visitorSeries;
            // The board offers only the three WEIXIN targets, and the callbacks only log the
            // outcome and change no state.
            new ShareAction(getActivity())
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                    .withMedia(new UMImage(getActivity(), R.mipmap.ic_share_logo))
                    .withTargetUrl(targetUrl)
                    .withTitle("访客授权通行证")
                    .withText("请保护好您的通行证")
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Log.e("share", "platform success -> " + share_media);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Log.e("share", "platform error -> " + share_media + " : " + throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.e("share", "platform cancel -> " + share_media);
                        }
                    })
                    .open(config);
        } catch (Exception e) {
            Log.e("dd", "e -> " + e.toString());
        }
    }
}
