/*
 * Lets the user record whether a project's contract was received, where it is kept, a remark and
 * attachments, and sends that back to the server. On start it loads the saved status for the
 * project id from the extras and fills the form. acceptStud sets the received flag and shows or
 * hides the detail section, and submit validates the form and posts it. Images are tracked in two
 * places: as URLs in the upload view and as attachment children in contractFileAdd, and loading,
 * picking and deleting each update one or both. A successful submit posts an event and closes the
 * screen.
 */
package com.galtatec.oa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectContractAdd;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.PictureViewAdapter;
import com.galtatec.oa.ui.view.ViewImageUpload;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class AcceptContractActivity extends BaseActivity {
    /**
     * Has the same value as the literal request code 43 used to start the picker and checked in
     * onActivityResult.
     */
    public static final int PHOTO_DATA_THREE = 43;
    /**
     * Attachment sent on submit, holding image children and other files; it stays null until the
     * status loads or a picked image arrives, so submit and the picture listener create it when it
     * is missing.
     */
    Attachment contractFileAdd;
    private String contractPosition;
    private String contractRemark;
    private EditText et_loc;
    private EditText et_remarks;
    private LinearLayout ll_accept;
    private String projectId;
    private TextView tv_accept_no;
    private TextView tv_accept_yes;
    ViewImageUpload viewImageUpload;
    /**
     * Received flag: "1" received, "0" not received, "" not yet chosen. Being static it is shared
     * by every instance, which is why initView resets it to "" each time the screen is built.
     */
    static String isContractReceive;

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contract_isaccept;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        requestDate();
    }

    /**
     * Fetches the saved contract status for projectId and copies it into the form; on failure or
     * token failure nothing happens, and the form stays empty with no choice made.
     */
    private void requestDate() {
        OARequestApi.getStatusContract(this.projectId, new BaseRequestApi.ResponseMoldel<ProjectContractAdd>() {
            public void onSuccess(ProjectContractAdd projectContractAdd) {
                // Goes through acceptStud instead of only setting the flag, so the labels and the
                // detail section match the loaded value.
                AcceptContractActivity.this.acceptStud(projectContractAdd.getIsContractReceive());
                AcceptContractActivity.this.et_loc.setText(projectContractAdd.getContractPosition());
                AcceptContractActivity.this.et_remarks.setText(projectContractAdd.getContractRemark());
                AcceptContractActivity.this.contractFileAdd = projectContractAdd.getContractFileAdd();
                AcceptContractActivity.this.setImage();
                // Non-image attachments go straight to the upload view; submit later copies them
                // back from the view into contractFileAdd.
                AcceptContractActivity.this.viewImageUpload.setFujianList(projectContractAdd.getContractFileAdd().getOtherList());
            }

            public void onFailure(int code, String error) {
            }

            public void onTokenFail() {
            }
        });
    }

    /**
     * Rebuilds the view's URL list from the attachment's image children in the same order, so
     * index i in the view matches index i in getImageList, which onDelete relies on.
     */
    private void setImage() {
        this.viewImageUpload.getListUrl().clear();
        ArrayList arrayList = new ArrayList();
        for (Attachment.AttachmentChild attachmentChild : this.contractFileAdd.getImageList()) {
            arrayList.add(attachmentChild.getUrl());
        }
        this.viewImageUpload.setListUrl(arrayList);
    }

    /**
     * Only a "received" answer needs a location, a remark and at least one image or other file; a
     * "not received" answer is sent as it stands, with whatever the fields hold.
     */
    private void submit() {
        this.contractPosition = this.et_loc.getText().toString().trim();
        this.contractRemark = this.et_remarks.getText().toString().trim();
        if (TextUtils.isEmpty(isContractReceive)) {
            this.mToast.showMessage("请选择是否收到合同", 1000);
            return;
        }
        if ("1".equals(isContractReceive)) {
            if (TextUtils.isEmpty(this.contractPosition)) {
                this.mToast.showMessage("请输入存放位置", 1000);
                return;
            }
            if (TextUtils.isEmpty(this.contractRemark)) {
                this.mToast.showMessage("请输入备注", 1000);
                return;
            }
            // Copy the view's other attachments in first, so the emptiness check below also counts
            // files added in the view but not yet stored.
            Attachment attachment = this.contractFileAdd;
            if (attachment != null) {
                attachment.setOtherList(this.viewImageUpload.getFujianList());
            }
            Attachment attachment2 = this.contractFileAdd;
            if (attachment2 == null || (attachment2.getImageList().isEmpty() && attachment2.getOtherList().isEmpty())) {
                this.mToast.showMessage("请上传附件", 1000);
                return;
            }
        }
        // A "0" answer with nothing loaded reaches here without an attachment, so an empty one is
        // sent and the request never gets null.
        if (this.contractFileAdd == null) {
            this.contractFileAdd = new Attachment();
        }
        OARequestApi.getStatusUpdateContract(this.projectId, isContractReceive, this.contractPosition, this.contractRemark, this.contractFileAdd, new BaseRequestApi.ResponseMoldel<Boolean>() {
            public void onSuccess(Boolean bool) {
                // A false result, a failure or a token failure leaves the screen open with no
                // message.
                if (bool.booleanValue()) {
                    AcceptContractActivity.this.mToast.showMessage("提交成功", 1000);
                    // Event code 12402 is posted on the default EventBus before the screen closes.
                    EventBus.getDefault().post(new EventCenter(12402));
                    AcceptContractActivity.this.finish();
                }
            }

            public void onFailure(int code, String error) {
            }

            public void onTokenFail() {
            }
        });
    }

    private void initView() {
        initTitleBar(this.mTitleBarView, "是否收到合同", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        this.mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        this.mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        this.ll_accept = (LinearLayout) findViewById(R.id.ll_accept);
        this.tv_accept_yes = (TextView) findViewById(R.id.tv_accept_yes);
        this.tv_accept_no = (TextView) findViewById(R.id.tv_accept_no);
        this.et_loc = (EditText) findViewById(R.id.et_loc);
        this.et_remarks = (EditText) findViewById(R.id.et_remarks);
        this.viewImageUpload = (ViewImageUpload) findViewById(R.id.viewImageUpload);
        this.viewImageUpload.setTitle("上传附件");
        // Reset the shared static flag so a choice from an earlier instance does not count until
        // the user taps or the status loads.
        isContractReceive = "";
        findViewById(R.id.ll_accept_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcceptContractActivity.this.acceptStud("1");
            }
        });
        findViewById(R.id.ll_accept_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcceptContractActivity.this.acceptStud("0");
            }
        });
        findViewById(R.id.dialog_information_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcceptContractActivity.this.submit();
            }
        });
        this.viewImageUpload.setViewPictureListener(this, (i, list) -> {
            // Only take the uploaded images once every selected picture has been returned
            if (i > 0 && list != null && i == list.size()) {
                // The contract status may not have loaded, as submit also allows for.
                if (this.contractFileAdd == null) {
                    this.contractFileAdd = new Attachment();
                }
                for (Attachment.AttachmentChild attachmentChild : list) {
                    this.contractFileAdd.getImageList().add(attachmentChild);
                }
                runOnUiThread(() -> this.viewImageUpload.setListUrl(new ArrayList<>(this.viewImageUpload.getListUrl())));
            }
        });
        // Deleting index pos removes it from both the URL list and the attachment's image list,
        // keeping the two aligned by index.
        this.viewImageUpload.getAdapter().setViewPictureAdapterListener(new PictureViewAdapter.ViewPictureAdapterListener() {
            @Override
            public void onDelete(int type, int pos) {
                AcceptContractActivity.this.viewImageUpload.removeList(pos);
                AcceptContractActivity.this.contractFileAdd.getImageList().remove(pos);
            }

            @Override
            public void upLoadImage(int type) {
                // Asks for storage write permission, then opens the picker for images only, with
                // camera, without GIFs, at most 9, and the current URLs preselected; the result
                // returns under request code 43.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) AcceptContractActivity.this.mContext, 3,
                        () -> VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false).filterGif(true).setMaxCount(9).setSingleType(true).setImagePaths(AcceptContractActivity.this.viewImageUpload.getListUrl()).setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView imageView, String str) {
                                Glide.with(imageView.getContext()).load(str).into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String str) {
                                Glide.with(imageView.getContext()).load(str).into(imageView);
                            }

                            @Override
                            public void clearMemoryCache() {
                                Glide.get(AcceptContractActivity.this.mContext).clearMemory();
                            }
                        }).start(AcceptContractActivity.this, 43), "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Replaces the view's URL list with the paths under "selectItems"; a cancelled pick, a
        // missing intent or no paths replaces it with an empty list.
        if (requestCode == 43) {
            ArrayList arrayList = new ArrayList();
            if (resultCode == RESULT_OK && intent != null) {
                List<String> stringArrayListExtra = intent.getStringArrayListExtra("selectItems");
                if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                    arrayList.addAll(stringArrayListExtra);
                }
            }
            this.viewImageUpload.setListUrl(arrayList);
        }
    }

    /**
     * "1" enables the yes label and shows ll_accept; "0" enables the no label and hides it; any
     * other value, such as "" or an unexpected server value, disables both labels and hides it.
     */
    private void acceptStud(String str) {
        isContractReceive = str;
        if ("1".equals(str)) {
            this.tv_accept_yes.setEnabled(true);
            this.tv_accept_no.setEnabled(false);
            this.ll_accept.setVisibility(View.VISIBLE);
        } else if ("0".equals(str)) {
            this.tv_accept_yes.setEnabled(false);
            this.tv_accept_no.setEnabled(true);
            this.ll_accept.setVisibility(View.GONE);
        } else {
            this.tv_accept_yes.setEnabled(false);
            this.tv_accept_no.setEnabled(false);
            this.ll_accept.setVisibility(View.GONE);
        }
    }
}
