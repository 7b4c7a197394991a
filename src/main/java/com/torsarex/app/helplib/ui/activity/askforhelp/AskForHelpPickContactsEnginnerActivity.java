/*
 * Lets the user optionally name one engineer for a help-request order, then uploads the order's
 * local images and submits the order. The order model arrives serialized under "data" and is read
 * in getBundleExtras. The engineer picker fragment is embedded with the model's brand as its
 * argument, and its checkbox callback sets mEnginnerId. Publishing copies that id into the model,
 * then uploads images one by one on a worker thread. Upload progress and results are posted back
 * to the main thread through mHandler before the order is submitted. On success, an EventBus event
 * is posted and the screen finishes.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chatuidemo.ui.PickContactsEnginnerFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV2Model;
import com.torsarex.app.helplib.model.HelpListImageModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/HelpLib/AskForHelpPickContactsEnginnerActivity")
public class AskForHelpPickContactsEnginnerActivity extends BaseActivity implements View.OnClickListener, PickContactsEnginnerFragment.OnFragmentListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Created once in initViewsAndEvents; it reports selection changes back through
     * onItemCheckBoxChanged.
     */
    private PickContactsEnginnerFragment pickContactsEnginnerFragment;
    private AskForHelpOrderDetailV2Model askForHelpOrderDetailV2Model;
    private LinearLayout llPublish;
    private TextView txtPublish;
    /**
     * Set and cleared only by onItemCheckBoxChanged; null means no engineer is named when
     * publishing.
     */
    private String mEnginnerId;

    public static void actionStart(Activity activity, AskForHelpOrderDetailV2Model model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        ARouter.getInstance().build("/HelpLib/AskForHelpPickContactsEnginnerActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        askForHelpOrderDetailV2Model = (AskForHelpOrderDetailV2Model) extras.getSerializable("data");
        // These local file paths drive the upload loop, and an empty list skips uploading
        // entirely.
        imageList = askForHelpOrderDetailV2Model.getImageList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_pick_contacts_enginner;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择工程师", true);

        // The publish row gets noDoubleClickListener, so publish taps are handled there and not in
        // onClick.
        llPublish=$(R.id.ll_publish,noDoubleClickListener);
        txtPublish=$(R.id.txt_publish);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        pickContactsEnginnerFragment = new PickContactsEnginnerFragment();

        Bundle bundle = new Bundle();
        // An absent model gives the fragment an empty "key" string instead of a null brand.
        bundle.putString("key",askForHelpOrderDetailV2Model==null?"":askForHelpOrderDetailV2Model.getBrand());
        pickContactsEnginnerFragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.id_content, pickContactsEnginnerFragment);
        fragmentTransaction.commit();
    }

    /**
     * Shared by the worker thread's posted runnables and the submit callbacks, which dismiss it
     * when they finish.
     */
    SweetAlertDialog uploadDialog;
    private List<String> imageList=new ArrayList<>();
    public List<String> uploadImageList = new ArrayList<>();
    public List<String> uploadNarrowImageList = new ArrayList<>();
    /**
     * Positional placeholders take the done count and the total, so with three images the second
     * success shows (2/3).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Reset to true before each upload run; the worker sets it false on a failed upload, and the
     * final main-thread step reads it.
     */
    boolean isImageUpLoadSuccess = true;
    int singleNarrowWidth = -1;
    int singleNarrowHeight = -1;
    int mulitileNarrowWidth = -1;
    int mulitileNarrowHeight = -1;

    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int viewID = v.getId();
            if (viewID == R.id.ll_publish) {
                // The engineer is set when one is checked. Otherwise the model carries no
                // engineer.
                if(!StringUtils.isStringEmpty(mEnginnerId)){
                    askForHelpOrderDetailV2Model.setEngineer(mEnginnerId);
                }else {
                    // The model is reused across retries, so a previously stored engineer is
                    // cleared when none is checked now.
                    askForHelpOrderDetailV2Model.setEngineer(null);
                }
                submitCreateOrderDetailModelData();
            }
        }
    };

    private void submitCreateOrderDetailModelData() {
        submitOrderImagesData();
    }

    private void submitOrderImagesData() {
        if (imageList != null && imageList.size() > 0) {
            // Dismissing an earlier dialog keeps a retry from stacking a second progress dialog
            // over the first.
            if (uploadDialog != null)
                uploadDialog.dismiss();
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();
            // Clearing the lists makes a retry re-upload every image from the start, not append to
            // a partial earlier run.
            uploadImageList.clear();
            uploadNarrowImageList.clear();
            isImageUpLoadSuccess = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String filePath = imageList.get(i);
                        // Each file is compressed and then uploaded synchronously on this thread,
                        // and only the first entry of the response's image list is used.
                        HelpListImageModel helpListImageModel = HelpRequestApi.uploadImage(CompressImageUtil.compressImage(new File(filePath)).getAbsolutePath());
                        if (helpListImageModel != null && helpListImageModel.getImageList() != null && helpListImageModel.getImageList().size() > 0) {
                            String fileUrl = helpListImageModel.getImageList().get(0).getImageurl();
                            String narrowUrl = helpListImageModel.getImageList().get(0).getNarrow();
                            // Only the first image's dimensions are kept for the single-image
                            // case.
                            if (i == 0) {
                                singleNarrowWidth = helpListImageModel.getImageList().get(0).getWidth();
                                singleNarrowHeight = helpListImageModel.getImageList().get(0).getHeight();
                            }
                            uploadImageList.add(fileUrl);
                            uploadNarrowImageList.add(narrowUrl);
                            // A final copy of the loop index is needed for use inside the posted
                            // runnable.
                            final int tempI = i;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                    // The dialog closes once the last image's progress update has
                                    // been shown, for example at 3 of 3.
                                    if (tempI + 1 == imageList.size())
                                        uploadDialog.dismiss();
                                }
                            });
                        } else {
                            isImageUpLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                }
                            });
                            // Stopping at the first failure leaves the remaining images unsent,
                            // and the order is not submitted because the flag is now false.
                            break;
                        }
                    }

                    // Posted after the loop, this runs on the main thread behind the queued
                    // progress updates, so submission follows them.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isImageUpLoadSuccess) {
                                askForHelpOrderDetailV2Model.setTrouble_img_url(StringUtils.connectJoins("", uploadImageList, ','));
                                askForHelpOrderDetailV2Model.setNarrow(StringUtils.connectJoins("", uploadNarrowImageList, ','));
                                // With more than one image the multiple-image fields supply width
                                // and height; with one, the first upload's dimensions do.
                                if (uploadNarrowImageList.size() > 1) {
                                    askForHelpOrderDetailV2Model.setWidth(mulitileNarrowWidth);
                                    askForHelpOrderDetailV2Model.setHeight(mulitileNarrowHeight);
                                } else {
                                    askForHelpOrderDetailV2Model.setWidth(singleNarrowWidth);
                                    askForHelpOrderDetailV2Model.setHeight(singleNarrowHeight);
                                }
                                submitOrderDataInfor();
                            }
                        }
                    });
                }
            };
            thread.start();
        } else {
            // With no images there is nothing to upload, so the order is submitted directly.
            submitOrderDataInfor();
        }
    }

    private void submitOrderDataInfor(){
        // The loading dialog is closed in both the success and the failure callbacks.
        mDialog.showLoadingDialog();
        HelpRequestApi.submitAskForHelpV2Order(askForHelpOrderDetailV2Model, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(String response) {
                CustomToast.makeText(mContext, "发布成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                if (uploadDialog != null)
                    uploadDialog.dismiss();
                // Subscribers receive an EventCenter carrying code 7784 before this screen
                // finishes.
                EventBus.getDefault().post(new EventCenter<>(7784));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Error code 3015 shows a fixed balance message; every other code shows the
                // server's errorMsg.
                if(errorCode==3015){
                    mDialog.closeDialog();
                    if (uploadDialog != null)
                        uploadDialog.dismiss();
                    mToast.showMessage("金币余额不足，稍后请重试！",Toast.LENGTH_SHORT);
                }else {
                    mDialog.closeDialog();
                    if (uploadDialog != null)
                        uploadDialog.dismiss();
                    mToast.showMessage(errorMsg, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemCheckBoxChanged(String eid, boolean isChecked) {
        // Checking an engineer stores the id and relabels the publish button; unchecking clears
        // the id, so publishing names no engineer.
        if(isChecked){
            mEnginnerId=eid;
            txtPublish.setText("发布求助单");
        }else {
            mEnginnerId=null;
            txtPublish.setText("不点名工程师，直接发布");
        }
    }
}
