/*
 * Lets the user write a text of at most 300 characters, attach up to three photos and submit both
 * as a request built from the house held in Application.cHouse. The photo grid and the picker
 * result share mImages, which ends with an "add" marker cell while fewer than three photos are
 * chosen. Tapping submit checks the text. If there are photos, it uploads them first and writes
 * the returned attachment IDs into the request before submitting. Without photos it submits at
 * once. One progress HUD covers the whole chain. On success a dialog opens ManagesActivity and
 * closes this screen.
 */
package com.fenvinia.hyt.ui.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenvinia.hyt.Application;
import com.fenvinia.hyt.R;
import com.fenvinia.hyt.adapter.AddImageAdapter;
import com.fenvinia.hyt.api.HttpManager;
import com.fenvinia.hyt.base.BaseActivity;
import com.fenvinia.hyt.base.ResultCallBack;
import com.fenvinia.hyt.bean.result.CommonResult;
import com.fenvinia.hyt.bean.result.UploadImageResult;
import com.fenvinia.hyt.bean.upload.SubmitReportRequest;
import com.fenvinia.hyt.ui.mine.LookImageActivity;
import com.fenvinia.hyt.utils.NoticeManager;
import com.fenvinia.hyt.widget.dialog.AttentionDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import rx.Subscription;

public class SubmitManageActivity extends BaseActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    private SVProgressHUD svProgressHUD;
    private String title;
    /**
     * Backs the grid adapter directly, so every change to it must be followed by
     * notifyDataSetChanged. It holds the picked paths, then "add" only while there are fewer than
     * three.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private AddImageAdapter mAdapter;
    /**
     * Each subscription is kept so that a repeated request cancels the earlier one, and so that
     * onDestroy can cancel whatever is still running.
     */
    private Subscription submitSubscription;
    private Subscription imgSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_business);
        ButterKnife.bind(this);
        applyKitKatTranslucency(R.color.black_status_bar);

        svProgressHUD = new SVProgressHUD(this);
        initData();
    }
    private void initData() {
        title = getIntent().getStringExtra("title");
        if (title != null) {
            titleTv.setText(title);
        } else {
            titleTv.setText(getString(R.string.str_ywbl));
        }
        titleTv.getPaint().setFakeBoldText(true);
        backLL.setVisibility(View.VISIBLE);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText here fires this watcher again. The second pass sees exactly 300
                // characters and takes the else branch. For example, pasting text that makes 305
                // characters cuts it to 300 and shows "300/300".
                if (s.length() > 300) {
                    countTv.setText("300/300");
                    inputEt.setText(s.subSequence(0, 300));
                    // setText puts the cursor back at the start, so it is moved to the end again
                    // to keep typing natural.
                    inputEt.setSelection(inputEt.length());
                } else {
                    countTv.setText(s.length() + "/300");
                }
            }
        });
        // "add" is the placeholder entry for the add-image cell
        mImages.add("add");
        mAdapter = new AddImageAdapter(this, R.layout.item_add_image, mImages, false);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("add".equals(mImages.get(position))) {
                    // The "add" cell is always last, so a position above 0 means photos are
                    // already chosen. They are passed as preselected so the picker shows them
                    // checked.
                    if (position > 0) {
                        ArrayList<String> select = new ArrayList<>();
                        // Stops at size()-1 to leave out the trailing "add" marker.
                        for (int i = 0; i < mImages.size()-1; i++) {
                            select.add(mImages.get(i));
                        }
                        // Request code 233 is matched in onActivityResult. The picker caps the
                        // selection at the same three photos the grid allows.
                        PhotoPicker.builder().setPhotoCount(3).setShowCamera(true).setShowGif(false).setSelected(select).setPreviewEnabled(false).start(SubmitManageActivity.this, 233);
                    } else {
                        PhotoPicker.builder().setPhotoCount(3).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(SubmitManageActivity.this, 233);
                    }
                } else {
                    // A tap on a photo opens the viewer with the whole list, including any
                    // trailing "add" marker, and a one-based position.
                    Intent intent = new Intent(SubmitManageActivity.this, LookImageActivity.class);
                    intent.putStringArrayListExtra("imgs", mImages);
                    intent.putExtra("pos", position + 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics page is
        // paired.
        MobclickAgent.onPageStart("BizApplyCreatePage");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BizApplyCreatePage");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        if (photos != null) {
                            // The picker returns the full selection, so the list is replaced
                            // rather than appended. Two photos give [p1, p2, "add"]. Three give
                            // [p1, p2, p3], with no add cell left.
                            mImages.clear();
                            if (photos.size() < 3) {
                                mImages.addAll(photos);
                                mImages.add("add");
                            } else {
                                mImages.addAll(photos);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.submit_tv, R.id.back_ll, R.id.more_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                checkInfo();
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.more_ll:
                startActivity(new Intent(this, ManageAttentionActivity.class));
                break;
        }
    }

    private void checkInfo() {
        // Only empty text blocks submission. Photos without text are rejected, and photos are
        // optional.
        if (inputEt.length() == 0) {
            String str =  NoticeManager.getInstance().getNoticeStrByKey("hyt_business_null", getString(R.string.hyt_business_null));
            svProgressHUD.showErrorWithStatus(str, SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            return;
        }

        final SubmitReportRequest body = new SubmitReportRequest();
        body.setTranCode(5007);
        // Every house field comes from Application.cHouse, and the typed text goes into the
        // request. The images field is filled later by uploadImages through setImgs.
        SubmitReportRequest.BizContentBean bean = new SubmitReportRequest.BizContentBean(Application.cHouse.getGroupId(), Application.cHouse.getAreaId(), Application.cHouse.getProjectId(), Application.cHouse.getBuildingId(), Application.cHouse.getPeriodsId(), Application.cHouse.getPropertyId(), Application.cHouse.getSeatId(), Application.cHouse.getAddress(), Application.cHouse.getCustomerId(), Application.cHouse.getCustomerName(), Application.cHouse.getCustomerPhone(), inputEt.getText().toString(), null, null, null, "SERVICE_ORDER_CHANNEL_7", 3, 2);
        body.setBizContent(bean);
        List<String> img = new ArrayList<>();
        // Strips the "add" marker so that only real file paths are uploaded.
        for (String mImage : mImages) {
            if (!"add".equals(mImage))
                img.add(mImage);
        }
        if (img.size() > 0) {
            uploadImages(img, body);
        } else {
            submitReport(body);
        }
    }


    private void showLoading() {
        // Dismissing first lets a HUD that is showing an error be replaced by the spinner instead
        // of stacking on it.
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

    public void uploadImages(List<String> imgs, final SubmitReportRequest body) {
        if (imgSubscription != null) {
            imgSubscription.unsubscribe();
        }
        showLoading();
        imgSubscription = HttpManager.upload(new ResultCallBack<UploadImageResult>() {
            @Override
            public void onSuccess(UploadImageResult result) {
                // A success code with a non-null attachment list still submits when the list is
                // empty, just without an imgs value.
                if (result.getMsgCode() == 0 && result.getBizContent().getSys_attachment() != null) {
                    if (result.getBizContent().getSys_attachment().size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (UploadImageResult.BizContentBean.SysAttachmentBean bean : result.getBizContent().getSys_attachment()) {
                            sb.append(bean.getAttachmentId() + ",");
                        }
                        // The IDs are joined with commas and the last comma is dropped. For
                        // example, IDs 11 and 12 give "11,12," and then "11,12".
                        body.getBizContent().setImgs(sb.toString().substring(0, sb.length() - 1));
                    }
                    // Submission is chained inside the upload callback, so the report is sent only
                    // after the attachment IDs are known.
                    submitReport(body);
                } else {
                    String str =  NoticeManager.getInstance().getNoticeStrByKey("hyt_server_error", getString(R.string.hyt_server_error));
                    showError(str);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showError(msg);
            }
        }, imgs, this);
    }

    private void submitReport(SubmitReportRequest body) {
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        // When called from the upload callback the HUD is already showing, and this check avoids
        // restarting it.
        if (!svProgressHUD.isShowing()) {
            showLoading();
        }
        submitSubscription = HttpManager.submitReport(new ResultCallBack<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                if (result.getMsgCode() == 0) {
                    hideLoading();
                    String str =  NoticeManager.getInstance().getNoticeStrByKey("hyt_event_success", getString(R.string.hyt_event_success));
                    // Passing true makes the dialog's button leave for ManagesActivity.
                    showAttention(str, true);
                } else {
                    String str =  NoticeManager.getInstance().getNoticeStrByKey("hyt_server_error", getString(R.string.hyt_server_error));
                    showError(str);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showError(msg);
            }
        }, body);
    }

    /**
     * With flag true, the positive button also opens ManagesActivity and finishes this screen.
     * With false it only dismisses the dialog.
     */
    private void showAttention(String msg, final boolean flag) {
        AttentionDialog.Builder builder = new AttentionDialog.Builder(this);
        String str =  NoticeManager.getInstance().getNoticeStrByKey("hyt_know", getString(R.string.hyt_know));
        builder.setPositiveButton(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (flag) {
                    Intent intent = new Intent(SubmitManageActivity.this, ManagesActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.setContent(msg);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops late callbacks from touching the HUD and views of a destroyed
        // activity.
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        if (imgSubscription != null) {
            imgSubscription.unsubscribe();
        }
        hideLoading();
    }
}
