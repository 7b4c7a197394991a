/*
 * Shows a medal application form where the user attaches photos and a remark, either blank or
 * filled from an existing application. When an application id arrives, loadData fetches it, fills
 * the reason, remark and images, and sets medalReviewType, which decides whether the form is
 * editable and what the submit button says. actionSubmit checks the images and uploads the local
 * ones on a worker thread, posting progress to the UI through mHandler. It then hands the
 * resulting URLs to saveEvent, which saves the application, posts event 3003 and closes the page.
 * imgPaths is the one list shared by the grid adapter, the image picker and the upload thread.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.MedalDetailModel;
import com.torsarex.app.userlib.ui.adapter.RenZhengAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;

/**
 * 类说明：用户勋章申请页面
 */

@Route(path = "/UserLib/MedalApplyActivity")
public class MedalApplyActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtUnpassReason;
    private EditText etRemark;
    private TextView txtSubmit;
    /**
     * Holds 0 for a new form, 1 for submitted or approved (read-only), or 2 for rejected
     * (editable). The adapter receives it when it is built, so it must be set before
     * initRecylerView runs.
     */
    private int medalReviewType;
    private String medalId;//页面传过来的勋章ID
    private String medalApplicationId; //勋章申请Id

    private RenZhengAdapter mRenZhengAdapter;
    private AbsoluteGridView gvPhotos;

    private MultiStateView msView;
    /**
     * Request code for the picker; onActivityResult only accepts results that carry it.
     */
    private static final int PHOTO_DATA = 0x2F;		// 返回的图片数据
    /**
     * Holds both local file paths and already uploaded http URLs. The adapter and picker are given
     * this same instance, so it is only changed in place with clear, remove and addAll and never
     * reassigned.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    private String medalName="";

    /**
     * A non-empty medalApplicationId makes the page load that application; otherwise a blank form
     * is shown.
     */
    public static void actionStart(Context ctx, String medalId, String medalApplicationId) {
        ARouter.getInstance().build("/UserLib/MedalApplyActivity")
                .withString("medalId", medalId)
                .withString("medalApplicationId", medalApplicationId)
                .navigation();
    }

    /**
     * medalName is used as the title only for a blank form; a loaded application takes its title
     * from the server.
     */
    public static void actionStart(Context ctx, String medalId, String medalApplicationId,String medalName) {
        ARouter.getInstance().build("/UserLib/MedalApplyActivity")
                .withString("medalId", medalId)
                .withString("medalApplicationId", medalApplicationId)
                .withString("medalName", medalName)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        medalId = extras.getString("medalId");
        medalApplicationId = extras.getString("medalApplicationId");
        // Defaults to an empty string so the title check in initViewsAndEvents simply skips when
        // the first actionStart overload was used.
        medalName = extras.getString("medalName","");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal_apply;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"申请勋章",true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));//设置标题颜色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);//设置背景色

        txtUnpassReason = $(R.id.txt_unpass_reason);

        msView = $(R.id.ms_view);

        gvPhotos = $(R.id.grid_photos);
        etRemark = $(R.id.et_remark);
        txtSubmit = $(R.id.txt_submit, this);

        // An existing application defers adapter creation until loadData's success callback has
        // set medalReviewType.
        if (!StringUtils.isStringEmpty(medalApplicationId)) {
            loadData();
        } else {
            if (!StringUtils.isStringEmpty(medalName)){
                mTitleBarView.setTitleText(medalName);
            }
            // A new form starts in the editable state before the adapter is built with this value.
            medalReviewType = 0;
            initRecylerView();
            txtSubmit.setText("提交");
        }
    }

    /**
     * Upload state shared between the worker thread in actionSubmit and the runnables it posts
     * back to the UI.
     */
    SweetAlertDialog uploadDialog;
    /**
     * The two placeholders are the uploaded count and the total, e.g. "(1/3)" after the first of
     * three images.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    List<String> uploadImgUrl = new ArrayList<>();
    /**
     * Reset to true before each submission and set false by the worker on the first failed upload;
     * the final UI runnable reads it to choose between saving and showing an error.
     */
    boolean isImageLoadSuccess = true;


    /**
     * Builds a fresh adapter over imgPaths using the current medalReviewType. It is called again
     * on every successful load, so a retry also rebuilds the grid.
     */
    private void initRecylerView() {
        mRenZhengAdapter = new RenZhengAdapter(this,
                imgPaths,
                medalReviewType,
                new RenZhengAdapter.RenZhengImageAdapterDelegate() {
                    Intent intent;

                    @Override
                    public void onClickImageRemove(int index) {
                        // The index comes from a view that may be stale, so an out-of-range remove
                        // is ignored instead of throwing.
                        if (imgPaths.size()>index){//防止数据源改变而每刷新导致的越界报错问题
                            imgPaths.remove(index);
                            mRenZhengAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onClickImageItem(int postion) {
                        // Only the read-only state opens the full-size viewer; in states 0 and 2
                        // tapping an image does nothing here.
                        if(medalReviewType == 1) {//已提交或已领取时查看大图
                            ShowImageDetailActivity.actionStart(MedalApplyActivity.this, 0, postion, imgPaths);
                        }
                    }

                    @Override
                    public void onClickImageAdd(int index) {
                        // The picker is given the current imgPaths so earlier choices show as
                        // selected, and it allows at most 9 images. Its result comes back through
                        // onActivityResult under PHOTO_DATA.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true) // 显示相机
                                .showImage(true) // 显示图片
                                .showVideo(false) // 显示视频
                                .filterGif(true) // 过滤掉Gif图片
                                .setMaxCount(9) // 最多选择9张
                                .setSingleType(true) // 图片或视频单选
                                .setImagePaths(imgPaths)
                                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgPath) {
                                        Glide.with(imageView.getContext())
                                                .load(imgPath)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgPath) {
                                        Glide.with(imageView.getContext())
                                                .load(imgPath)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        //清除Glide内存缓存
                                        Glide.get(mContext).clearMemory();
                                    }
                                }) // 设置自定义图片加载器
                                .start(MedalApplyActivity.this, PHOTO_DATA);
                    }
                });
        // Three columns per row; the adapter supplies the cells, including any add or remove
        // controls.
        gvPhotos.setNumColumns(3);
        gvPhotos.setAdapter(mRenZhengAdapter);
    }

    /**
     * Per the state comments in this file, view state 3 is loading, 1 is error and 0 is content.
     */
    private void loadData() {
        msView.setViewState(3);//加载中
        UserRequestApi.getMedalApplicationInfo(medalApplicationId, new BaseRequestApi.ResponseMoldel<MedalDetailModel>() {

            @Override
            public void onTokenFail() {

            }

            // The retry button on the error view calls loadData again, which goes back to the
            // loading state.
            @Override
            public void onFailure(int errorcode, String errorMessage) {
                msView.setViewState(1);//错误
                msView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onSuccess(MedalDetailModel model) {

                if (model !=null) {

                    if (!StringUtils.isStringEmpty(model.getReason())) {
                        String text = "未通过原因为: ";
                        SpannableString spannableString = new SpannableString(text + (StringUtils.isStringEmpty(model.getReason())?"":model.getReason()));
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.haoyigong_userlib_color_hint_ju_zi));
                        // The prefix is 8 characters long, so starting at offset 7 colours its
                        // trailing space and the whole reason, leaving "未通过原因为:" in the default
                        // colour.
                        spannableString.setSpan(colorSpan, 7, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtUnpassReason.setText(spannableString);
                        txtUnpassReason.setVisibility(View.VISIBLE);
                    } else {
                        txtUnpassReason.setVisibility(View.GONE);
                    }

                    etRemark.setText(model.getNote());

                    // For states 0 and 1 the click listener is removed, so the button cannot start
                    // another submission. For 2 the listener set in initViewsAndEvents stays. Any
                    // other review value leaves medalReviewType at 0 and keeps the layout's button
                    // text.
                    if (model.getReview() == 0) {//已提交状态
                        medalReviewType = 1;
                        txtSubmit.setText("已提交");
                        txtSubmit.setBackgroundColor(getResources().getColor(R.color.haoyigong_userlib_while_color_deep_gray));
                        txtSubmit.setOnClickListener(null);
                        etRemark.setEnabled(false);
                    } else if (model.getReview() == 1) {//审核通过时
                        medalReviewType = 1;
                        txtSubmit.setText("已领取");
                        txtSubmit.setBackgroundColor(getResources().getColor(R.color.haoyigong_userlib_while_color_deep_gray));
                        txtSubmit.setOnClickListener(null);
                        etRemark.setEnabled(false);
                    } else if (model.getReview() == 2) {//审核失败
                        medalReviewType = 2;
                        txtSubmit.setText("重新提交");
                        txtSubmit.setBackgroundColor(getResources().getColor(R.color.haoyigong_userlib_blue_color));
                        etRemark.setEnabled(true);
                    }

                    mTitleBarView.setTitleText(model.getMedalName());

                    // The adapter is created before the list is refilled; filling the shared list
                    // in place and then notifying lets the new adapter show the server images.
                    initRecylerView();
                    imgPaths.clear();
                    imgPaths.addAll(model.getImageUrl());

                    if (imgPaths != null && imgPaths.size() > 0) {
                        mRenZhengAdapter.notifyDataSetChanged();
                    }

                    // Content appears only when the model is non-null; a null model leaves the
                    // loading state showing.
                    msView.setViewState(0);//内容


                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_submit) {//提交申请
            actionSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selection replaces the whole list, so returning with nothing selected clears every
        // image, including remote ones.
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
            imgPaths.clear();
            if (null != paths && paths.size() > 0) imgPaths.addAll(paths);

            mRenZhengAdapter.notifyDataSetChanged();
        }
    }

    //提交数据
    public void actionSubmit() {
        // At least two images are required before any upload starts.
        if(imgPaths == null || imgPaths.size() < 2){
            mToast.showMessage("请至少上传两张证件照", 1000);
            return;
        }

        // Closes a dialog left from an earlier submission before a new one replaces the reference.
        if(uploadDialog!=null){
            uploadDialog.dismiss();
        }

        // Dialog type 5 is used as the progress dialog, as the inline comment says; its text
        // starts at "(0/n)".
        uploadDialog=new SweetAlertDialog(mContext,5);//进度对话框
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr,"0",imgPaths.size()+""));
        uploadDialog.show();

        // Clears results from any earlier attempt so a retry does not resend old URLs.
        uploadImgUrl.clear();
        isImageLoadSuccess = true;
        new Thread() {
            @Override
            public void run() {
                for (int index = 0; index < imgPaths.size(); ++index) {
                    final String imgpath = imgPaths.get(index);

                    if (imgpath.contains("http://")) {
                        uploadImgUrl.add(imgpath);
                        continue;
                    }

                    final int tempI=index;
                    // The compressed copy is deleted after the upload call whether or not it
                    // succeeded; only the first URL returned for each image is kept.
                    File cfile = CompressImageUtil.compressImage(new File(imgpath));
                    ListImageModel imagemodel = UserRequestApi.uploadImage(cfile.getAbsolutePath());
                    cfile.delete();
                    if (imagemodel != null && imagemodel.getImageList() != null && imagemodel.getImageList().size() > 0) {
                        String imageurl = imagemodel.getImageList().get(0).getImageurl();
                        uploadImgUrl.add(imageurl);

                        // The index is copied into a final variable for the runnable. With 3
                        // images, success at index 2 shows "(3/3)" and closes the dialog.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                            uploadDialog.setContentText(String.format(uploadContentStr,(tempI+1)+"",imgPaths.size()+""));
                                if((tempI+1)==imgPaths.size()){
                                    uploadDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        // The first failure stops the loop, so later images are not tried and
                        // nothing is saved.
                        isImageLoadSuccess=false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                            }
                        });
                        break;
                    }
                }

                // Runs after every progress runnable this loop queued on the same handler. The
                // isShowing check is there because a progress or failure runnable may already have
                // closed the dialog.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(uploadDialog.isShowing()){
                            uploadDialog.dismiss();
                        }
                        if(isImageLoadSuccess){
                            saveEvent(uploadImgUrl);
                        }else{
                            mToast.showMessage("上传图片失败,请重试",Toast.LENGTH_SHORT);
                        }
                    }
                });

            }
        }.start();
    }

    /**
     * Sends medalId, the possibly empty application id, the uploaded URLs and the current remark.
     * On success it posts EventCenter code 3003 for listeners elsewhere and finishes the page; on
     * failure the form stays open for another try.
     */
    private void saveEvent(List<String> imageList) {

        UserRequestApi.addOrUpdateMedalApplication(medalId, medalApplicationId, imageList, etRemark.getText().toString(), new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorcode, String errorMessage) {
                mToast.showMessage("提交失败，原因是：" + errorMessage, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(BaseModel model) {
                mToast.showMessage("提交成功！", Toast.LENGTH_LONG);
                EventBus.getDefault().post(new EventCenter<>(3003));//勋章申请成功
                finish();
            }
        });
    }
}
