/*
 * Collects a text complaint and up to ten attached pictures, then sends them to the server as one
 * feedback entry. Picture selection goes through a two-step permission chain, storage first and
 * then camera, before an image picker opens; its result replaces the shared imgPaths list that the
 * grid adapter shows. Submitting uploads every local picture on a worker thread, gathers the
 * returned URLs in uploadImgUrl, and only then posts saveData back to the main thread. The hint
 * text and a separate button both lead, after the call permission is granted, to a dialog that can
 * dial customer service.
 */
package com.torsarex.app.userlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.ui.adapter.FeedBackV2Adapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class FeedbackV2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to the picker's start call and matched in onActivityResult; any other
     * code with RESULT_OK is ignored there.
     */
    private static final int PHOTO_DATA = 47;

    private TextView txtFeedBackHint; //反馈内容提示
    private EditText etFeedBackContent; //反馈内容
    private TextView txtSubmit;  //提交
    private AbsoluteGridView gvPhotos; //图片显示列表
    private TextView tv_num_ber;
    Intent intent;

    private FeedBackV2Adapter mFeedBackV2Adapter;
    /**
     * Shared between the grid adapter, the picker (as its preselected paths) and the upload
     * thread, so the grid reflects it only after notifyDataSetChanged is called.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedbackV2Activity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int orderNO) {
        Intent intent = new Intent(context, FeedbackV2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_v2_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.yijianfankui, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        txtFeedBackHint = (TextView) $(R.id.txt_feed_back_hint, this);
        etFeedBackContent = (EditText) $(R.id.et_feed_back_content);
        txtSubmit = (TextView) $(R.id.txt_submit, this);
        gvPhotos = (AbsoluteGridView) $(R.id.grid_photos);
        tv_num_ber = (TextView) $(R.id.tv_num_ber);
        // The adapter receives the same list instance, so removals and replacements here show up
        // in the grid without handing over a new list.
        mFeedBackV2Adapter = new FeedBackV2Adapter(FeedbackV2Activity.this, imgPaths, reviewType, new FeedBackV2Adapter.FeedBackV2AdapterDelegate() {
            @Override
            public void onClickImageRemove(final int pos) {
                // The bounds check keeps a stale position from throwing, for example if the list
                // was replaced by a picker result before this click arrived.
                if (imgPaths.size() > pos) {
                    imgPaths.remove(pos);
                    mFeedBackV2Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int pos) {
                // The preview only opens when reviewType is 1; with reviewType left at its field
                // value of 0 a tap on a picture does nothing.
                if (reviewType == 1) {
                    ShowImageDetailActivity.actionStart(FeedbackV2Activity.this, 0, pos, imgPaths);
                }
            }

            @Override
            public void onClickImageAdd(int pos) {
                // Adding a picture first asks for storage (type 3); testRequestEach then asks for
                // the camera (type 2) on success, and only that second grant opens the picker.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1)
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
            }
        });
        gvPhotos.setNumColumns(3);
        gvPhotos.setAdapter(mFeedBackV2Adapter);
        String prompt = "给您带来的不便深感抱歉我们会尽快解决您的问题。如有紧急咨询，请直接拨打免费客服电话 4000-1234-56，人工客服时间为工作日 09:00-18:00。".trim();
        // The highlight span is measured from the end of the trimmed text: it starts 37 characters
        // before the end and covers 13 characters, so any change to the prompt's tail must move
        // these offsets with it.
        SpannableString spnMsg = new SpannableString(prompt);
        // 高亮客服电话号码
        spnMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#4285F5")), prompt.length() - 37, prompt.length() - 37 + 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtFeedBackHint.setText(spnMsg);
        etFeedBackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length followed by a fixed suffix; it only displays the count
                // and does not cap the input.
                tv_num_ber.setText(s.length() + "-200字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This button follows the same route as tapping the hint, except that it uses type 1, so
        // the granted dialog has a title and message.
        $(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int i) {
                        if (i == 1)
                            testRequestEach(1, Manifest.permission.CALL_PHONE);
                    }
                });
            }
        });
    }

    /**
     * type =1 权限 拨打电话 type =2 相机权限 type =3 相册权限
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        // Each requested permission produces its own Permission event, so with several names the
        // branch below would run once per permission; every caller here passes exactly one.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Types 1 and 4 both open the call dialog, type 3 chains into the camera
                        // request, and type 2 opens the picker.
                        if (permission.granted) {// 用户已经同意该权限
                            if (permissionsType == 1) {
                                UnifiedAlertDialog.showPhoneNumDialog(mContext, "友情提示", "给您带来的不便深感抱歉我们会尽快解决您的问题。如有紧急咨询,请直接拨打免费客服电话 4000-1234-56 ，人工客服时间为工作日 09:00-18:00。", "4000-1234-56", "", 0, "", "", "", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 1) {
                                            ShowDialogUtils.callNumber((Activity) mContext, "4000-1234-56");
                                        }

                                    }
                                });
                            } else if (permissionsType == 2) {
                                // The picker gets the current imgPaths as its starting selection,
                                // so a picture kept from an earlier pick stays selected instead of
                                // being added twice.
                                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)  //显示拍照按钮
                                        .showImage(true)   //显示图片
                                        .showVideo(false)  //显示视频
                                        .filterGif(true)   //过滤gif动图
                                        .setMaxCount(10)    //最大选择图片数量
                                        .setSingleType(true)   //图片视频不能同时选择
                                        .setImagePaths(imgPaths)
                                        .setImageLoader(new ImageLoader() {//设置自定义图片加载器
                                            @Override
                                            public void loadImage(ImageView imageView, String imagePath) {
                                                Glide.with(imageView.getContext()).load(imagePath).into(imageView);

                                            }

                                            @Override
                                            public void loadPreImage(ImageView imageView, String imagePath) {
                                                Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                            }

                                            @Override
                                            public void clearMemoryCache() {
                                                Glide.get(mContext).clearMemory();
                                            }
                                        }).start(FeedbackV2Activity.this, PHOTO_DATA);
                            } else if (permissionsType == 3) {
                                // Runs only after storage was granted, so the camera prompt
                                // appears second and the picker never opens without both grants.
                                testRequestEach(2,Manifest.permission.CAMERA);
                            } else {
                                // Reached for type 4, the hint tap: same dial action as type 1 but
                                // with an empty title and message, and this listener also
                                // dismisses the dialog itself.
                                UnifiedAlertDialog.showPhoneNumDialog(mContext, "", "", "4000-1234-56", "", 0, "", "", "", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 1) {
                                            ShowDialogUtils.callNumber((Activity) mContext, "4000-1234-56");
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            // Only when the user has chosen not to be asked again does a settings
                            // prompt appear; a plain denial does nothing. Types 1 and 4 share the
                            // call-permission prompt (type 1).
                            if (!permission.shouldShowRequestPermissionRationale) { //点击了不再提示
                                switch (permissionsType) {
                                    case 1:
                                    case 4:
                                        PermissionsCommonUtils.showNormalDialog(FeedbackV2Activity.this,1);
                                        break;
                                    default:
                                        PermissionsCommonUtils.showNormalDialog(FeedbackV2Activity.this,permissionsType);
                                        break;
                                }
                            }
                        }

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves resultCode other than RESULT_OK, so the current pictures stay
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA:
                    List<String> photos = data.getStringArrayListExtra("selectItems");
                    // The result replaces the list rather than adding to it, because the picker
                    // was seeded with the existing paths; a null or empty result leaves no
                    // pictures.
                    imgPaths.clear();
                    if (photos != null && photos.size() > 0) {
                        imgPaths.addAll(photos);
                    }
                    mFeedBackV2Adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    public void actionSubmit() {
        // Always true in practice, since imgPaths is created at declaration and never set to null.
        if(imgPaths!=null){
            if(uploadDialog!=null){
                uploadDialog.dismiss();
                uploadDialog=null;
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            // Starts the progress text at zero out of the total, e.g. "(0/3)" for three pictures,
            // using the two positional arguments of uploadContentStr.
            uploadDialog.setContentText(String.format(uploadContentStr,"0",""+imgPaths.size()));
            uploadDialog.show();
            // Both are reset before each run so URLs and a failure from an earlier submit do not
            // carry into this one.
            uploadImgUrl.clear();
            isImageLoadSuccess = true;
            Thread thread = new Thread() {
                public void run() {
                    for (int i = 0; i < imgPaths.size(); i++) {
                        String imgPath =imgPaths.get(i);
                        // Paths that are already remote URLs are passed through without upload,
                        // keeping their place in the URL order.
                        if(imgPath.contains("http://")||imgPath.contains("https://")){
                            uploadImgUrl.add(imgPath);
                        }else{
                            // Each local picture is compressed, uploaded synchronously on this
                            // worker thread, and the compressed copy is deleted whether or not the
                            // upload worked.
                            final File file = CompressImageUtil.compressImage(new File(imgPath));//压缩图片
                            //上传
                            ListImageModel model = UserRequestApi.uploadImage(file.getAbsolutePath());
                            file.delete(); //删除
                            if(model!=null&&model.getImageList()!=null&&model.getImageList().size()>0){
                                String urlStr = model.getImageList().get(0).getImageurl();
                                uploadImgUrl.add(urlStr);
                                // The loop variable is copied into a final local so the posted
                                // runnable can read it later on the main thread.
                                final int tempI=i;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr,""+(tempI+1),""+imgPaths.size()));
                                        // Worked example with three local pictures: after the
                                        // uploads at indexes 0, 1 and 2 the text reads 1/3, 2/3,
                                        // 3/3, and the third update closes the dialog.
                                        if(tempI+1==imgPaths.size()){
                                            uploadDialog.dismiss();
                                        }

                                    }
                                });
                            }else{
                                // The first failed upload stops the loop; remaining pictures are
                                // not tried and the feedback is not sent.
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                    }
                                });
                                break;
                            }
                        }
                    }
                    // Posted after the loop, so on the main thread it runs behind every progress
                    // update queued before it and decides between sending and showing an error.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(isImageLoadSuccess){
                                saveData(uploadImgUrl);
                            }else{
                                mToast.showMessage("上传图片失败,请重试",Toast.LENGTH_SHORT);
                            }
                        }
                    });

                }
            };
            thread.start();
        }
    }

    public void saveData(List<String> imgUrlList){
        // The URLs are joined with commas into one string, e.g. two URLs become "a,b"; an empty
        // list is sent for feedback without pictures.
        UserRequestApi.addFeedBack(etFeedBackContent.getText().toString(), StringUtils.connectJoins("",imgUrlList,','), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String result) {
                mToast.showMessage("您的反馈我们已记录",Toast.LENGTH_LONG);
                // Returns RESULT_OK to the caller and closes the screen only after the server
                // accepts the entry; on failure the screen stays open with the text kept.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("保存失败，原因是："+msg,Toast.LENGTH_LONG);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View pView) {

        // The hint tap requests the call permission as type 4, which on grant shows the dial
        // dialog without a title or message.
        if (pView.getId() == R.id.txt_feed_back_hint) {
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1)
                        testRequestEach(4, Manifest.permission.CALL_PHONE);
                }
            });
        } else if (pView.getId() == R.id.txt_submit) {
            // Content is required even if pictures are attached; the check runs before any upload
            // begins.
            if (StringUtils.isStringEmpty(etFeedBackContent.getText().toString())) {
                mToast.showMessage("反馈内容不能为空！", 0);
                return;
            }
            // With no pictures the upload thread and progress dialog are skipped and an empty URL
            // list is sent at once.
            if(imgPaths.size()<=0){
                uploadImgUrl.clear();
                saveData(uploadImgUrl);
            }else{
                actionSubmit();
            }
        }
    }
    /**
     * 反馈类型
     */
    int isActive = 0;
    int reviewType = 0;
    SweetAlertDialog uploadDialog;
    /**
     * Two positional arguments, current count then total, filled in as strings, e.g. "(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Written by the upload thread and read by saveData on the main thread through the posted
     * runnable that runs after the loop ends.
     */
    List<String> uploadImgUrl = new ArrayList<>( );
    /**
     * Set to false by the worker on the first failed upload and checked by the final posted
     * runnable to choose between sending and the error message.
     */
    boolean isImageLoadSuccess = true;
}
