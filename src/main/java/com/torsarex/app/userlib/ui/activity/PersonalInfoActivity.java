/*
 * Shows the signed-in user's profile and verification state from the locally stored user info, and
 * lets the user change the avatar. updateUI reads UserPreferences, fills each row with its value
 * or a hint, and enables rows and buttons according to the isActive status. Each editing row opens
 * another screen with PI_REQUEST, and an OK result from any of them triggers a redraw. An avatar
 * goes from camera or gallery, through the system cropper, to a temporary JPEG that is compressed,
 * uploaded, set on the server as the user's head URL, and then saved locally. Submitting
 * verification first checks the required fields, then calls the server and copies the returned
 * status back into preferences.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * File name the camera writes to; the camera launch and the camera result both build the same
     * Uri from it, so the cropper reads the file the camera wrote.
     */
    private final static String IMAGE_FILE_NAME = "userheader.jpg";

    /**
     * Request codes 200 to 202 drive the avatar steps in order: camera or gallery, then crop.
     */
    private final static int CAMERA_REQUEST_CODE = 200;
    private final static int IMAGE_REQUEST_CODE = 201;
    private final static int RESIZE_REQUEST_CODE = 202;
    /**
     * Shared by every editing screen opened from here, so onActivityResult cannot tell them apart
     * and refreshes the whole screen for any of them.
     */
    public static final int PI_REQUEST = 300;
    /**
     * Replaced by showPopupWindow on each tap of the portrait row; onPopClick dismisses through
     * this field, so it is only valid after that method has run.
     */
    PopupWindow mHeadPop;
    /**
     * Holds the path of the last compressed avatar file, or "" when saving the cropped bitmap
     * failed.
     */
    String headFilePath = "";
    private RelativeLayout portrait_area, linName, linPhone, linApartment, linApproval;
    private TextView name_value, phone_value, apart_value, photo_value, approval_value;
    private TextView recommit;//重新认证
    private RoundedImageView imgHead;
    /**
     * Set only from the optional "portrait" extra in getBundleExtras.
     */
    private Bitmap bitmap;
    private RelativeLayout rootLayout;
    private Button commit;
    private TextView more_gold_msg;

    /**
     * Navigates by ARouter path with the given bundle; the context argument is not passed on.
     */
    public static void actionStart(Context mContext, Bundle param) {
        ARouter.getInstance().build("/UserLib/PersonalInfoActivity").with(param).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The portrait extra is optional; without it the bitmap field stays null.
        byte[] bis = extras.getByteArray("portrait");
        if (bis != null) {
            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("个人资料", true);
        UserPreferences.getUserInfo();
        rootLayout = (RelativeLayout) $(R.id.rootLayout);
        more_gold_msg = (TextView) $(R.id.more_gold_msg);
        // Re-verification asks for confirmation first, then sends the same request as the commit
        // button, without the required-field check.
        recommit = (TextView) $(R.id.recommit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.showConfirmDialog("提示", "是", "否", "申请重新认证将重置认证状态，是否继续？", new Runnable() {
                    @Override
                    public void run() {
                        doRenZheng();
                    }
                }, null);
            }
        });
        commit = (Button) $(R.id.commit1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is blocked with a toast unless the required fields pass the check.
                if (isNecessityMessageWrite()) {
                    doRenZheng();
                }
            }
        });

        imgHead = (RoundedImageView) $(R.id.imgHead);
        // All rows share clickListener, which tells them apart by view id.
        portrait_area = (RelativeLayout) $(R.id.portrait_area, clickListener);
        linApproval = (RelativeLayout) $(R.id.linApproval, clickListener);
        linName = (RelativeLayout) $(R.id.linName, clickListener);
        linPhone = (RelativeLayout) $(R.id.linPhone, clickListener);
        linApartment = (RelativeLayout) $(R.id.linApartment, clickListener);
        $(R.id.linPhoto, clickListener);
        $(R.id.linMore, clickListener);

        name_value = (TextView) $(R.id.name_value);
        phone_value = (TextView) $(R.id.phone_value);
        apart_value = (TextView) $(R.id.apart_value);
        photo_value = (TextView) $(R.id.photo_value);
        approval_value = (TextView) $(R.id.approval_value);

        // Filled last, after every view field is bound, because updateUI reads commit, recommit
        // and the text views.
        updateUI();
    }

    /**
     * 必填内容是否都填写了，以便认证
     *
     * @return boolean
     */
    private boolean isNecessityMessageWrite() {

        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        // Reads the displayed text rather than the model, relying on updateUI to clear empty
        // fields to "" (the hint does not count as text). The name row is not checked, while the
        // photo check reads the stored activeImg list, which must be non-null and non-empty.
        if (TextUtils.isEmpty(approval_value.getText().toString())
                || TextUtils.isEmpty(phone_value.getText().toString())
                || TextUtils.isEmpty(apart_value.getText().toString())
                || (userInfoModel.getActiveImg() == null)
                || (userInfoModel.getActiveImg().size() <= 0)) {
            mToast.showMessage("请填写必填信息再认证", 0);
            return false;
        } else {
            return true;
        }
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.portrait_area) {
                showPopupWindow();
            } else if (i == R.id.linApproval) {
                Bundle bundle = new Bundle();
                // The name and identity rows both pass type 0 to different screens.
                bundle.putInt("type", 0);
                JustListActivity.actionStartForResult(PersonalInfoActivity.this, bundle, PI_REQUEST);
            } else if (i == R.id.linName) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                SingleEditActivity.actionStartForResult(PersonalInfoActivity.this, bundle, PI_REQUEST);
            } else if (i == R.id.linPhone) {
                // Opened without a request code, so returning from the phone screen does not
                // refresh this screen.
                PhoneActivity.actionStart(PersonalInfoActivity.this, null);
            } else if (i == R.id.linApartment) {
                SelectCompanyV2Activity.actionStartForResult(PersonalInfoActivity.this, null, PI_REQUEST);
            } else if (i == R.id.linPhoto) {
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                Bundle bundleParam = new Bundle();
                // The current verification status is passed on so the photo screen can depend on
                // it.
                bundleParam.putInt("IsActive", userInfoModel.getIsActive());
                RenZhengV2Activity.actionStartForResult(PersonalInfoActivity.this, bundleParam, PI_REQUEST);
            } else if (i == R.id.linMore) {
                MoreActivity.actionStart(PersonalInfoActivity.this, null);
            }
        }
    };

    View.OnClickListener onPopClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.e_pop_camera) {
                // The camera is launched only when external storage reports MEDIA_MOUNTED;
                // otherwise a toast is shown. The popup is dismissed in both cases.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(IMAGE_FILE_NAME));
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
                }
                mHeadPop.dismiss();
            } else if (i == R.id.e_pop_gallery) {
                // Configured for a single still image; the result is read back in onActivityResult
                // as the first entry of the "selectItems" list.
                VideoPicker.getInstance()
                        .setTitle("图片选择器")// 指定标题
                        .showCamera(true)// 设置是否显示拍照按钮
                        .showImage(true)// 设置是否展示图片 true
                        .showVideo(false)// 设置是否展示视频
                        .filterGif(true)// 设置是否过滤gif图片
                        .setMaxCount(1)// 设置最大选择图片数目
                        .setSingleType(true)// 设置图片视频不能同时选择
                        .setImagePaths(new ArrayList<String>())// 保存上一次选择图片的状态
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView view, String path) {
                                Glide.with(view.getContext()).load(path).into(view);
                            }

                            @Override
                            public void loadPreImage(ImageView view, String path) {
                                Glide.with(view.getContext()).load(path).into(view);
                            }

                            @Override
                            public void clearMemoryCache() {
                                // Clears Glide's memory cache through the activity context rather
                                // than a view's context.
                                Glide.get(mContext).clearMemory();
                            }

                        })// 设置自定义图片加载器
                        .start(PersonalInfoActivity.this, IMAGE_REQUEST_CODE);

                mHeadPop.dismiss();
            } else if (i == R.id.e_pop_cancel) {
                mHeadPop.dismiss();
            }
        }
    };

    private void showPopupWindow() {
        // Example: on a 1080x1920 display, windowHeight is -1920 and the popup height below is
        // -(-1920)/4 = 480, a quarter of the screen, at full width.
        int windowWitdh = this.getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight = -this.getWindowManager().getDefaultDisplay().getHeight();

        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_window_update_head, null);

        TextView camera = (TextView) view.findViewById(R.id.e_pop_camera);
        TextView gallery = (TextView) view.findViewById(R.id.e_pop_gallery);
        TextView cancel = (TextView) view.findViewById(R.id.e_pop_cancel);

        camera.setOnClickListener(onPopClick);
        gallery.setOnClickListener(onPopClick);
        cancel.setOnClickListener(onPopClick);

        mHeadPop = new PopupWindow(view, windowWitdh, -windowHeight / 4);
        mHeadPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mHeadPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set along with outside touch and focus, so a tap outside or the
        // back key closes the popup, and the dismiss listener then restores the dimmed window.
        mHeadPop.setBackgroundDrawable(new BitmapDrawable());
        mHeadPop.setOutsideTouchable(true);
        mHeadPop.setFocusable(true);
        mHeadPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Dims the activity window while the popup is open; onDismiss resets it to 1.
        backgroundAlpha(0.5f);
        mHeadPop.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the whole window's alpha, so callers must restore 1f or the screen stays dimmed.
     */
    private void backgroundAlpha(float a) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = a;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Static, and creates the file directory on demand so the camera and cropper have a place to
     * write; the returned file itself is not created here.
     */
    public static Uri getImageUri(String fileName) {

        File outputImage = new File(BaseAppConstants.getFileDir());

        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }

        return Uri.fromFile(new File(BaseAppConstants.getFileDir(), fileName));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, including PI_REQUEST.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Storage is checked again because the captured photo is read back from
                        // the same file Uri.
                        resizeImage(getImageUri(IMAGE_FILE_NAME));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;

                case IMAGE_REQUEST_CODE:
                    String path;
                    List<String> data1 = null;

                    if (data != null) {
                        data1 = data.getStringArrayListExtra("selectItems");
                    }

                    // With no data or an empty selection nothing happens, so the avatar flow
                    // simply stops.
                    if ((data1 != null) && (data1.size() > 0)) {
                        path = data1.get(0);
                        resizeImage(Uri.fromFile(new File(path)));
                    }

                    break;

                case RESIZE_REQUEST_CODE:
                    if (data != null) {
                        // The crop intent asks for return-data, so the cropped bitmap arrives in
                        // the result's extras; only a non-empty saved path goes on to upload.
                        headFilePath = saveImage(data);
                        if (!TextUtils.isEmpty(headFilePath)) {
                            commitHeader(headFilePath);
                        }
                    }
                    break;

                case PI_REQUEST:
                    // Every screen started with PI_REQUEST saves its changes into preferences, so
                    // a plain redraw shows them.
                    updateUI();
                    break;

                default:
                    break;
            }
        }
    }

    //设置各项是否可点击
    private void canOrNotEdit(boolean isActive) {
        linName.setClickable(isActive);//姓名
        linApproval.setClickable(isActive);//个人身份
        // The phone row is never clickable, whatever the status.
        linPhone.setClickable(false);//号码不可点
        linApartment.setClickable(isActive);//科室
    }

    //根据ActiveStatus显示布局
    private void updateUI() {
        int isActiveStatus;
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // With no stored user info the screen keeps whatever it showed before.
        if (userInfoModel != null) {
            isActiveStatus = userInfoModel.getIsActive();
            //根据状态修改界面
            switch (isActiveStatus) {
                // Statuses 0 and 4 leave every row editable and show an active commit button with
                // different text. Status 1 shows a disabled commit button, status 2 swaps it for
                // the recommit link, and any other value leaves the buttons as they were.
                case 0://未认证，提交认证
                    canOrNotEdit(true);
                    commit.setVisibility(View.VISIBLE);
                    commit.setTextColor(Color.WHITE);
                    commit.setText("提交认证");
                    commit.setClickable(true);
                    commit.setBackgroundResource(R.drawable.bg_view_clickble_globle_round);
                    recommit.setVisibility(View.GONE);
                    break;
                case 1://认证中
                    canOrNotEdit(false);
                    commit.setVisibility(View.VISIBLE);
                    commit.setText("已提交,认证中");
                    commit.setTextColor(Color.WHITE);
                    commit.setClickable(false);
                    commit.setBackgroundResource(R.drawable.bg_view_clickble_enable_globle_round);
                    recommit.setVisibility(View.GONE);
                    break;
                case 2:
                    canOrNotEdit(false);
                    commit.setVisibility(View.GONE);
                    recommit.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    canOrNotEdit(true);
                    commit.setVisibility(View.VISIBLE);
                    commit.setTextColor(Color.WHITE);
                    commit.setText("审核未通过，重新认证");
                    commit.setClickable(true);
                    commit.setBackgroundResource(R.drawable.bg_view_clickble_globle_round);
                    recommit.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            if (userInfoModel.getImageUrl() != null) {
                ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(), imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            } else {
                imgHead.setImageResource(R.drawable.default_head);
            }
            String userName = userInfoModel.getUserName();
            String accountNo = userInfoModel.getAccountNo();
            String realHospitalName = userInfoModel.getRealHospitalName();
            List<String> activeImg = userInfoModel.getActiveImg();
            String identityName = userInfoModel.getIdentityName();
            int integrity = userInfoModel.getGolded();

            //向控件设置数据
            if (!TextUtils.isEmpty(userName)) {
                name_value.setText(userName);
            } else {
                // Text is reset to "" before the hint is shown, because isNecessityMessageWrite
                // tests the text and a value left from an earlier draw would otherwise pass.
                name_value.setText("");
                name_value.setHint("未填写");
            }

            if (!TextUtils.isEmpty(accountNo)) {
                phone_value.setText(accountNo);
            } else {
                phone_value.setText("");
                phone_value.setHint("未填写");
            }

            if (!TextUtils.isEmpty(realHospitalName)) {
                apart_value.setText(realHospitalName);
            } else {
                apart_value.setText("");
                apart_value.setHint("未填写");
            }

            if ((activeImg == null) || (activeImg.size() == 0)) {
                photo_value.setText("");
                photo_value.setHint("未上传");
            } else {
                photo_value.setText("已上传");
            }

            if (!TextUtils.isEmpty(identityName)) {
                approval_value.setText(identityName);
            } else {
                approval_value.setText("");
                approval_value.setHint("未填写");
            }

            // Example: with golded 30 the message reads that 30 gold was earned and 80 - 30 = 50
            // is left. A value of 0 shows a prompt instead, and 80 shows a blank space.
            if (integrity == 0) {
                more_gold_msg.setText("补充资料赚金币");
            } else if (integrity == 80) {
                more_gold_msg.setText(" ");
            } else {
                more_gold_msg.setText("你已经获取" + integrity + "金币，还剩" + (80 - integrity) + "金币未领取");
            }
        }
    }

    public void resizeImage(Uri uri) {
        // Asks the system crop action for a square crop (aspect 1:1) and for the bitmap to come
        // back in the result rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * Returns the path of the compressed copy of the cropped bitmap, or "" when the result Intent
     * has no extras or the bitmap could not be saved.
     */
    private String saveImage(Intent data) {
        Bundle extras = data.getExtras();
        String path = "";
        if (extras != null) {
            path = saveLocalPic((Bitmap) extras.getParcelable("data"));
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            // The path returned is that of the file CompressImageUtil produces from the temporary
            // JPEG, not the temporary file itself.
            File compressImage = CompressImageUtil.compressImage(new File(path));
            return compressImage.getAbsolutePath();
        }
        return "";
    }

    private String saveLocalPic(Bitmap bitmap) {

        // The same fixed temporary name is used every time, so an earlier copy is deleted first
        // and each crop overwrites the last one.
        String imagePath = BaseAppConstants.getFileDir() + "/temporary.jpg";

        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written as JPEG at quality 90; a null bitmap throws here and is caught below, so the
            // method returns "" and no upload follows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // An empty path is the failure signal that saveImage checks.
            imagePath = "";
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return imagePath;

    }

    /**
     * First of two network steps: the file is uploaded, and only the first returned image URL goes
     * on to commitHeaderUrl. An empty image list closes the dialog and stops there without a
     * message.
     */
    private void commitHeader(String path) {
        mDialog.showLoadingDialog();
        UserRequestApi.uploadImage(path, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onSuccess(ListImageModel appModel) {

                mDialog.closeDialog();

                if (appModel.getImageList().size() > 0) {
                    ListImageModel.ImageModel m = appModel.getImageList().get(0);
                    commitHeaderUrl(m.getImageurl());//上传到服务器
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage("上传失败，请重试", 1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mDialog.showTokenFailDialog();
            }
        });
    }

    /**
     * Second step: the server is told to use the uploaded URL as the user's head. On success the
     * same URL is shown and stored locally.
     */
    private void commitHeaderUrl(final String pic) {
        mDialog.showLoadingDialog();
        UserRequestApi.updateUserHead(pic, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                handlePicUrlData(pic);
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }

    //成功后数据处理
    public void handlePicUrlData(String url) {
        // Null or empty URLs are ignored, leaving the view and stored info unchanged.
        if ((url != null) && !url.equals("")) {
            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, url, imgHead);//显示图片
            //修改本地保存的头像地址
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            userInfoModel.setImageUrl(url);
            // Saved back so later calls to updateUI load the new avatar instead of the old URL.
            UserPreferences.setUserInfo(userInfoModel);
            //发送通知
            EventBus.getDefault().post(new EventCenter<>(102));
        }
    }

    //确定提交认证
    private void doRenZheng() {
        // Shared by the commit button and the recommit link. On success the returned model is
        // merged into preferences before updateUI runs, since updateUI reads only preferences. A
        // failure shows the server's message.
        UserRequestApi.updateUserIsActiveV2(null, "0",
                new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onFailure(int code, String message) {
                        mToast.showMessage(message, 0);
                    }

                    @Override
                    public void onSuccess(UserInfoModel model) {
                        savePreference(model);
                        //发送通知
                        EventBus.getDefault().post(new EventCenter<>(111));
                        //修改界面
                        updateUI();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Copies only the status, gold and integrity fields into the stored user info, keeping
     * everything else. With no stored info nothing is saved and no event is posted.
     */
    private void savePreference(UserInfoModel model) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel != null) {
            userInfoModel.setIsActive(model.getIsActive());
            userInfoModel.setGolded(model.getGolded());
            userInfoModel.setIntegrity(model.getIntegrity());
            UserPreferences.setUserInfo(userInfoModel);
            //发送通知
            EventBus.getDefault().post(new EventCenter<>(102));
        }
    }
}
