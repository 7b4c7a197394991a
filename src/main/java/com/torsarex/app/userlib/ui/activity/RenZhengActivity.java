/*
 * Certificate verification screen where the user picks at least two ID photos, uploads them on a
 * background thread and submits the resulting URLs. The IsActive extra decides whether images can
 * be edited and whether the submit and quick buttons show. Photo selection goes through an
 * external picker whose result replaces the shared imgPaths list in place. Uploads report progress
 * on the main thread via mHandler, and a failure stops the loop and blocks the final submit. After
 * a successful submit an event with code 111 is posted, and receiving that code finishes the
 * screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.RenZhengAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

@Route(path="/UserLib/RenZhengActivity")
public class RenZhengActivity extends BaseActivity implements View.OnClickListener {
    AbsoluteGridView gvPhotos;

    TextView tv_commit;

    private static final String EXTRA_ORDER_INFO = "EXTRA_ORDER_INFO";

    private static final int ADD_CHOOSE = 0;
    private static final int MODIFY_CHOOSE = 1;

    private static final int MAX_PIC_NUM = 9;

    private static final int PHOTO_DATA = 47;

    private ArrayList<String> imgPaths = new ArrayList<>();


    private RenZhengAdapter mRenZhengAdapter;

    SweetAlertDialog uploadDialog;

    List<String> uploadImgUrl = new ArrayList<>();

    /**
     * Progress template with positional arguments for the current count and the total, e.g. "0"
     * and "3" at the start of a three-image upload.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Passes the verification status as the IsActive int extra, which getBundleExtras reads back;
     * the one-argument overload sends no extra.
     */
    public static void actionStart(Context context, int isActive) {
        ARouter.getInstance().build("/UserLib/RenZhengActivity").withInt("IsActive",isActive).navigation();
    }

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/RenZhengActivity").navigation();
    }

    int isActive= 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        isActive = extras.getInt("IsActive");
        Log.e("is","认证"+isActive);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_renzheng;
    }

    TextView textquick;

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("证件认证", true);
        textquick = (TextView) $(R.id.textquick);
        gvPhotos = (AbsoluteGridView) $(R.id.grid_photos);
        tv_commit = (TextView) $(R.id.tv_commit);
        textquick.setVisibility(View.GONE);
        // These two ids are the ones handled in onClick.
        $(R.id.textquick, this);
        $(R.id.tv_commit, this);

        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // Previously saved certificate images, if any, become the starting list so an existing
        // submission is shown.
        if (userInfoModel.getActiveImg() != null) {
            imgPaths = userInfoModel.getActiveImg();
        }

        // 按认证状态决定是否可编辑图片及按钮显示
        if (isActive!=0) {

            // Status 1 and 2 both give reviewType 1, in which tapping an image opens the
            // full-screen viewer; 0, 3 and 4 give reviewType 2, and any other value leaves
            // reviewType at 0. For 3 the submit button appears only when there are no saved
            // images.
            if (isActive==1) {
                tv_commit.setVisibility(View.GONE);
                reviewType = 1;
            }else if(isActive==2) {
                reviewType = 1;
                textquick.setVisibility(View.GONE);
                tv_commit.setVisibility(View.GONE);
            }else if(isActive==3) {
                reviewType = 2;
                if(imgPaths.size()!=0){
                    tv_commit.setVisibility(View.GONE);
                }else{
                    tv_commit.setVisibility(View.VISIBLE);
                }
                textquick.setVisibility(View.GONE);
            }else if(isActive==4){
                reviewType = 2;
            }
        } else {
            reviewType = 2;
        }


        mRenZhengAdapter = new RenZhengAdapter(this, imgPaths, reviewType, new RenZhengAdapter.RenZhengImageAdapterDelegate() {
            @Override
            public void onClickImageRemove(int pos) {
                // Ignores a position past the end of the list, so a stale index cannot throw.
                if (imgPaths.size() > pos) {
                    imgPaths.remove(pos);
                    mRenZhengAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int pos) {
                if(reviewType == 1){
                    ShowImageDetailActivity.actionStart(RenZhengActivity.this, 0, pos, imgPaths);

                }
            }

            @Override
            public void onClickImageAdd(int pos) {

                // Opens the image-only picker, with camera and without GIFs, capped at MAX_PIC_NUM
                // images and preloaded with the current selection; the result returns to
                // onActivityResult under PHOTO_DATA.
                VideoPicker.getInstance().setTitle("图片选择器").showCamera(true).showImage(true).showVideo(false).filterGif(true).setMaxCount(MAX_PIC_NUM).setSingleType(true).setImagePaths(imgPaths).setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String imagepath) {
                        Glide.with(imageView.getContext()).load(imagepath).into(imageView);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagepath) {
                        Glide.with(imageView.getContext()).load(imagepath).into(imageView);
                    }

                    @Override
                    public void clearMemoryCache() {
                        Glide.get(mContext).clearMemory();
                    }
                }).start(RenZhengActivity.this, PHOTO_DATA);
            }
        });

        gvPhotos.setNumColumns(3);
        gvPhotos.setAdapter(mRenZhengAdapter);
    }

    int reviewType = 0;


    private void initView() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textquick) {//快速认证
            QuickActivity.actionStart(mContext);
        } else if (id == R.id.tv_commit) {//提交
            actionSubmit();
        }
    }

    boolean  isImageLoadSuccess  = true;

    public void actionSubmit() {

        // Fewer than two images, or a null list, stops here before any dialog or upload starts.
        if (imgPaths==null||imgPaths!=null&&imgPaths.size() < 2) {
            mToast.showMessage("请至少上传两张证件照", 1000);
            return;
        }

        // A dialog left from an earlier attempt is dismissed before a new one is created, and the
        // collected URLs and success flag are reset.
        if(uploadDialog!=null){
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", ""+imgPaths.size()));
        uploadDialog.show();
        uploadImgUrl.clear();
        isImageLoadSuccess = true;

        new Thread(){
            @Override
            public void run() {
                for (int i = 0; i < imgPaths.size(); i++) {
                    String imgPath = imgPaths.get(i);
                    if(imgPath.contains("http://")){
                        uploadImgUrl.add(imgPath);
                    }else{
                        // Each local image is compressed, uploaded synchronously on this thread,
                        // and the compressed copy deleted afterwards.
                        File compressFile = CompressImageUtil.compressImage(new File(imgPath));
                        final int tempI = i;
                        ListImageModel imageModel = UserRequestApi.uploadImage(compressFile.getAbsolutePath());
                        compressFile.delete();
                        // A null model or an empty image list counts as failure: the flag is
                        // cleared, the dialog closed with an error message, and the rest of the
                        // images are skipped.
                        if(imageModel == null ||imageModel.getImageList() == null ||imageModel.getImageList().size()<=0){
                            isImageLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试",0);
                                }
                            });
                            break;
                        }

                        String url = imageModel.getImageList().get(0).getImageurl();
                        uploadImgUrl.add(url);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // tempI is copied so the posted update shows this image's count,
                                // e.g. "2" of "3" after the second image; the dialog closes after
                                // the last one.
                                uploadDialog.setContentText(String.format(uploadContentStr,""+(tempI+1),""+imgPaths.size()));
                                if(tempI+1 ==imgPaths.size()){
                                    uploadDialog.dismiss();
                                }

                            }
                        });
                    }
                }

                // Runs after the loop on the main thread and submits only if no upload failed;
                // e.g. if the second of three images fails, one URL has been collected and nothing
                // is submitted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isImageLoadSuccess){
                            uploadDialog.dismiss();
                            showcommit();
                        }

                    }
                });

            }
        }.start();

    }

    private void showcommit(){
        mDialog.showLoadingDialog();
        // Sends the collected URLs; on success the stored token is copied onto the returned model
        // before saving, so the saved user info keeps its current token.
        UserRequestApi.getRenZhengList(uploadImgUrl, "0", null,null,null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfo) {
                Log.e("TAG", "认证onSuccess " + userInfo.toString());
                Toast.makeText(mContext, "提交认证请求成功", Toast.LENGTH_LONG).show();
                userInfo.setToken(UserPreferences.getUserInfo().getToken());
                UserPreferences.setUserInfo(userInfo);
                EventBus.getDefault().post(new EventCenter<Integer>(111));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(errorCode+","+msg, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for PHOTO_DATA is handled; the list is cleared and refilled in place,
        // so an empty or missing "selectItems" leaves no images.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_DATA) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
                imgPaths.clear();
                if (imagePaths != null && imagePaths.size() > 0) {
                    imgPaths.addAll(imagePaths);
                }
                mRenZhengAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 111 is the same one showcommit posts after a successful submit, and receiving it
        // closes this screen.
        switch (eventCenter.getEventCode()) {
            case 111:
                finish();
                break;
        }
    }
}
