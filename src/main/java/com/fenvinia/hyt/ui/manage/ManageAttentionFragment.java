/*
 * Displays one notice entry handed over by ManageAttentionActivity under the argument key "data",
 * filling the name, notice, fee and time-limit fields.
 */
package com.fenvinia.hyt.ui.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.bean.result.ManageNoticeResult;

public class ManageAttentionFragment extends Fragment {
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.fee_tv)
    TextView feeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_attention, container, false);
        ButterKnife.bind(this, view);
        // The entry is read again from the arguments each time the view is created; a null entry
        // leaves the layout's own text in place.
        ManageNoticeResult.BizContentBean.DataBean data = getArguments().getParcelable("data");
        if (data != null) {
            nameTv.setText(data.getName());
            contentTv.setText(data.getNotice());
            // The fee and time-limit values are shown after fixed label prefixes.
            feeTv.setText("收费标准 " + data.getFeeStandard());
            timeTv.setText("办理期限" + data.getTimeLimit());
        }
        return view;
    }
}
