/*
 * Lets the user choose up to nine work-certificate photos, shows them in a three-column grid and,
 * on save, uploads them and updates the user profile. The starting list comes from the stored user
 * info, and the "IsActive" extra decides whether the list is editable (save button shown,
 * reviewType 2) or view-only (reviewType 1). Photos are chosen through VideoPicker, and the result
 * comes back in onActivityResult, which refills imgPaths. Saving runs actionSubmit, which uploads
 * local files on a background thread and posts progress and the final step through mHandler; then
 * saveEvent sends the URL list, and savePreference stores the result and posts an event.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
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

public class RenZhengV2Activity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_ORDER_INFO = "EXTRA_ORDER_INFO";
    /*最多上传多少图片*/
    private final static int MAX_PIC_NUM = 9;
    private final static int ADD_CHOOSE = 0;
    private final static int MODIFY_CHOOSE = 1;
    /**
     * Request code used to start the picker and to recognise its result in onActivityResult.
     */
    private final static int PHOTO_DATA = 47;
    /**
     * Paths shown in the grid, in order; entries may be remote URLs already on the server or local
     * file paths still to upload. Later changes mutate this list in place, so the same object
     * passed to the adapter and picker stays current.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    TextView textquick;
    AbsoluteGridView gvPhotos;
    private RenZhengAdapter mRenZhengAdapter;

    SweetAlertDialog uploadDialog;
    /**
     * Server URLs collected by the upload thread in the same order as imgPaths; cleared at each
     * submit.
     */
    List<String> uploadImgUrl = new ArrayList<>();
    /**
     * Formatted with the number done and the total, e.g. 1 and 3 give (1/3).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Set false by the upload thread when an upload returns no image; read by the final posted
     * step to choose between saving and an error toast.
     */
    boolean isImageLoadSuccess = true;

    /**
     * Starts through ARouter with the caller's bundle and request code, so the caller receives
     * RESULT_OK after a successful save.
     */
    public static void actionStartForResult(BaseActivity mContext, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/UserLib/RenZhengV2Activity")
                .with(bundle)
                .navigation(mContext,requestCode);
    }

    /**
     * Starts without extras, so isActive stays 0 and the page opens editable.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/RenZhengV2Activity")
                .navigation();
    }
    int isActive=0;//1为待审核，2已认证 0待上传
    int reviewType=0;//审核状态(1:待审核；2：待处理)
    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key makes getInt return 0, the same result as having no bundle.
        if (extras!=null){
            isActive=extras.getInt("IsActive");
        }
        Log.e("is","认证"+isActive);//1为待审核，2已认证 0待上传
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_renzheng_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSubmit();
            }
        });
        initTitleBar("上传工作证件",true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        textquick=(TextView) $(R.id.textquick);
        gvPhotos=(AbsoluteGridView)$(R.id.grid_photos);
        textquick.setVisibility(View.GONE);
        $(R.id.textquick,this);

        // Seeds the grid with images already saved on the profile; when the stored list is null,
        // the empty list is kept.
        UserInfoModel userModel = UserPreferences.getUserInfo();
        if (userModel.getActiveImg()!=null){
            imgPaths=userModel.getActiveImg();
        }

        // Values 0, 3 and 4 make the list editable and show the save button; 1 and 2 make it
        // view-only. Any other value leaves reviewType at 0 and the button unchanged.
        switch (isActive){
            case 0:
                reviewType=2;
                mTitleBarView.setRightVisibility(View.VISIBLE);
                break;
            case 1:
                reviewType=1;
                mTitleBarView.setRightVisibility(View.INVISIBLE);
                break;
            case 2:
                reviewType=1;
                textquick.setVisibility(View.GONE);
                mTitleBarView.setRightVisibility(View.INVISIBLE);//GONE隐藏了之后View中的内容不见了
                break;
            case 3:
                reviewType=2;
                textquick.setVisibility(View.GONE);
                mTitleBarView.setRightVisibility(View.VISIBLE);
                break;
            case 4:
                reviewType=2;
                mTitleBarView.setRightVisibility(View.VISIBLE);
                break;

        }
        // reviewType is handed to the adapter, and the callbacks below act on imgPaths directly.
        mRenZhengAdapter = new RenZhengAdapter(this, imgPaths, reviewType,new RenZhengAdapter.RenZhengImageAdapterDelegate() {
            @Override
            public void onClickImageRemove(int index) {
               // An index past the end is ignored rather than throwing.
               if (imgPaths.size()>index){
                   imgPaths.remove(index);
                   mRenZhengAdapter.notifyDataSetChanged();
               }

            }

            @Override
            public void onClickImageItem(int index) {
                // The full-screen preview opens only in view-only mode.
                if(reviewType==1){
                    ShowImageDetailActivity.actionStart(RenZhengV2Activity.this,0,index,imgPaths);
                }

            }

            @Override
            public void onClickImageAdd(int index) {

                // The current imgPaths are passed as the preselection; the picker returns the
                // whole chosen set, capped at MAX_PIC_NUM, to onActivityResult under PHOTO_DATA.
                VideoPicker.getInstance()
                        .setTitle("图片选择器")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .filterGif(true)
                        .setMaxCount(MAX_PIC_NUM)
                        .setSingleType(true)
                        .setImagePaths(imgPaths)
                        .setImageLoader(new ImageLoader() {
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
                        })
                        .start(RenZhengV2Activity.this, PHOTO_DATA);

            }
        });
        gvPhotos.setNumColumns(3);
        gvPhotos.setAdapter(mRenZhengAdapter);


    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.textquick){
            QuickActivity.actionStart(mContext);
        }
    }



    private void saveEvent(List<String> uploadImgUrl) {
        List<String> workLicense = uploadImgUrl;

        // Only the work-license argument is filled; every other profile field is sent as null.
        UserRequestApi.updateUserV2(null, null,
                null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null,
                workLicense, null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(UserInfoModel model) {
                        // The stored profile is updated before the result is set, so a caller that
                        // reads preferences sees the new images.
                        savePreference(model);
                        mToast.showMessage("保存成功！",1);
                        Intent intent = new Intent();
                        // RESULT_OK tells a caller started through actionStartForResult that the
                        // save went through.
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMsg) {
                        // On failure the page stays open, so the user can press save again.
                        mToast.showMessage("保存失败，原因是：" + resultMsg,1);
                    }
                });
    }
    private void savePreference(UserInfoModel model) {
        // Only the two image fields are copied onto the stored profile, and its other fields are
        // kept. If nothing is stored, nothing is written and no event is posted.
        UserInfoModel userModel = UserPreferences.getUserInfo();
        if (userModel != null) {
            userModel.setActiveImg(model.getActiveImg());
            userModel.setHospitalLicenseImg(model.getHospitalLicenseImg());
            UserPreferences.setUserInfo(userModel);

            EventBus.getDefault().post(new EventCenter<>(102));
        }
    }

    public void actionSubmit() {
        // At least two images are required; with a single image, only the toast shows and nothing
        // is uploaded.
        if(imgPaths==null||imgPaths.size()<2){
            mToast.showMessage("请至少上传两张证件照",1000);
        }else {
            // Any earlier dialog is dismissed before the reference is replaced.
            if(uploadDialog!=null){
                uploadDialog.dismiss();
            }
            uploadDialog=new SweetAlertDialog(mContext,5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr,"0",imgPaths.size()+""));
            uploadDialog.show();
            uploadImgUrl.clear();
            isImageLoadSuccess = true;
            // Uploads run off the UI thread; every dialog or toast change is posted back through
            // mHandler.
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imgPaths.size(); i++) {
                        String path = imgPaths.get(i);
                        if (path.contains("http://")) {
                            uploadImgUrl.add(path);
                        } else {
                            // A compressed copy is uploaded and then deleted; the original file is
                            // left in place.
                            File compressImage = CompressImageUtil.compressImage(new File(path));
                            ListImageModel  m = UserRequestApi.uploadImage(compressImage.getAbsolutePath());
                            compressImage.delete();
                            // A null model or an empty image list marks failure and breaks the
                            // loop, so the remaining images are not uploaded.
                            if (m == null || m.getImageList() == null || m.getImageList().size() <= 0) {
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                    }
                                });
                                break;
                            }
                            // Only the first returned URL is kept for each image.
                            String imageurl = m.getImageList().get(0).getImageurl();
                            uploadImgUrl.add(imageurl);
                            // Copied to a final local so the posted Runnable can read the index.
                            // Example: for [remote URL, local file], the remote entry posts
                            // nothing, and the local one at index 1 shows (2/2) and dismisses the
                            // dialog.
                            final int tempI=i;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr,(tempI+1)+"",imgPaths.size()+""));
                                    if((tempI+1)==imgPaths.size()){
                                        uploadDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                    // Posted last, so it runs after every progress update queued above; saving
                    // starts only once the loop has finished or stopped.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                            if (isImageLoadSuccess) {
                                saveEvent(uploadImgUrl);
                            } else {
                                mToast.showMessage("上传图片失败,请重试",Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }.start();

        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the list untouched.
        if(resultCode == RESULT_OK){
            if (requestCode == PHOTO_DATA) {
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                // The list is cleared and refilled rather than reassigned, keeping the same
                // object; an empty selection leaves the grid empty.
                imgPaths.clear();
                if (pathList != null && pathList.size() > 0) {
                    imgPaths.addAll(pathList);
                }
                mRenZhengAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 111 closes the page; other codes get only the base handling.
        if (eventCenter.getEventCode() == 111) {
            finish();
        }
    }
}
