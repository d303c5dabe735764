/*
 * Walks a first-launch guide through a fixed array of texts, one text per tap on the next button,
 * with step as the only state. A tap on the last text marks the first launch as done, opens
 * LoginActivity and finishes this screen so back does not return to it.
 */
package com.fenvinia.hyt.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvinia.hyt.R;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.ui.login.LoginActivity;
import com.fenvinia.hyt.utils.PreferenceManager;

/**
 * The guide, shown on the first launch. Its last step clears the first-launch flag and goes on to
 * login.
 */
public class GuideActivity extends BaseActivity {
    private static final String[] STEPS = {"报事报修，随时提交", "手机开门，摇一摇即开", "访客授权，分享即用"};

    @BindView(R.id.guide_tv)
    TextView guideTv;
    @BindView(R.id.next_tv)
    TextView nextTv;

    /**
     * Index into STEPS. It stays within 0..STEPS.length-1 because onClick only increments it while
     * it is below the last index.
     */
    private int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.green);
        showStep();
    }

    private void showStep() {
        guideTv.setText(STEPS[step]);
        // On the last step (index 2 of 3) the button label changes, since the next tap leaves the
        // guide.
        nextTv.setText(step < STEPS.length - 1 ? "下一步" : "立即体验");
    }

    @OnClick(R.id.next_tv)
    public void onClick() {
        if (step < STEPS.length - 1) {
            step++;
            showStep();
        } else {
            // Cleared before leaving so that isFirst reads false on later launches.
            PreferenceManager.getInstance().setFirst(false);
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            finish();
        }
    }
}
