/*
 * Lets the signed-in user edit their nickname, email, address, gender and birthday, and replace
 * their avatar. setData fills the widgets from the UserInfoModel cached in UserPreferences. Edits
 * live in the text fields plus mSex and mSelectYear/mSelectMonth/mSelectDay. Saving sends
 * updateUserInfo, writes the same values back into the cache and posts EventCenter 102. A
 * successful camera or gallery result goes through a square crop; the cropped bitmap is saved as a
 * temporary JPEG, compressed and uploaded, and the first returned URL is sent to updateUserHead
 * before being cached and shown. One click listener dispatches every click by view id, including
 * the popup's buttons.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.BirthdayPickers;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.widgets.ChoiceSexMethodDialog;

import de.greenrobot.event.EventBus;

import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用户信息编辑
 */
public class PersonnalInformationActivity extends BaseActivity {

    public final int CODE_CAMERA = 100; //拍照 标识
    /**
     * Dims the whole activity window while the avatar popup is open: it is called with 0.5 when
     * the popup is shown and with 1 from the popup's dismiss listener.
     */
    private void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * Opens this screen by its ARouter route string rather than through an explicit Intent.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/PersonnalInformationActivity").navigation();
    }

    /**
     * The camera writes its full-size shot to this name in BaseAppConstants.getFileDir().
     * onActivityResult rebuilds the same URI to find the shot, because the result intent is not
     * read.
     */
    private static final String IMAGE_FILE_NAME = "userheader.jpg";//头像文件名称
    /**
     * The three request codes must stay distinct, because onActivityResult tells the camera,
     * gallery and crop results apart only by these values.
     */
    private static final int CAMERA_REQUEST_CODE = 200;//请求码相机
    private static final int IMAGE_REQUEST_CODE = 201;//从相册中选择
    private static final int RESIZE_REQUEST_CODE = 202;//请求裁剪

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personalinformation;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("用户信息编辑", true);
        initView();
        setData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private static final int MAX_EN = 12;

    RoundedImageView headImageView;
    EditText etAddr;
    EditText etEmail;
    EditText etName;
    TextView tvSex;
    TextView tvBirthday;
    BirthdayPickers mPickerBirthday;

    TextView tvSave;

    float mScreenWidth;
    float mScreenHeight;

    /**
     * Gender code as read by setSexText: 2 is "保密" (undisclosed), 1 is male and 0 is female. The
     * default of 2 is overwritten by the cached gender in setData.
     */
    private int mSex = 2;

    public void initView(){
        headImageView = $(R.id.headimageview,onClick);
        tvSave = $(R.id.save_information);

        etName = $(R.id.et_name);
        etEmail = $(R.id.et_email);
        etAddr = $(R.id.et_addr);
        tvSex = $(R.id.tv_sex,onClick);
        tvBirthday = $(R.id.tv_birthday,onClick);
        mPickerBirthday = $(R.id.picker_birthday);

        // The picker only updates the three date fields and the label. commit later rebuilds the
        // birthday from the fields, not from the label text.
        mPickerBirthday.setOnSelectItemListener(new BirthdayPickers.OnSelectItemListener() {
            @Override
            public void OnSelect(int year, int month, int day) {
                mSelectYear = year;
                mSelectMonth = month;
                mSelectDay = day;
                setBirthdayText();
            }
        });

        headImageView.setOnClickListener(onClick);
        tvSave.setOnClickListener(onClick);
    }

    /**
     * The month is kept 1-based (1–12). setData adds 1 to Calendar.MONTH, and the picker and the
     * saved string use the same convention.
     */
    private int mSelectYear,mSelectMonth,mSelectDay;
    public void setData(){
        // The screen size is stored here for showPopupWindow's sizing. setData must run after
        // initView because it writes into those views.
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight(); //获得屏幕高
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext,userInfo.getImageUrl(),headImageView);

        if (userInfo.getBirthday() != null && !userInfo.getBirthday().equals("")){ //生日

            Date date= null;
            try {
                // For example, "1995-07-03" parses to year 1995, Calendar.MONTH 6 (so month 7) and
                // day 3. If parsing throws, the fields keep their int defaults of 0 and the label
                // reads "0-0-0".
                date = new SimpleDateFormat("yyyy-MM-dd").parse(userInfo.getBirthday());
                Calendar calendar=Calendar.getInstance();//日历类
                calendar.setTime(date);
                mSelectYear = calendar.get(Calendar.YEAR);  //获取年份
                mSelectMonth = calendar.get(Calendar.MONTH) + 1; //获取月
                mSelectDay = calendar.get(Calendar.DAY_OF_MONTH);  //获取日
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            //没有数据，那么将年月日设置默认值
            mSelectYear = 1990;
            // With no stored birthday, the picker and label start at 1990-1-1.
            mSelectMonth = 1;
            mSelectDay = 1;
        }
        setBirthdayText();

        etName.setText(userInfo.getUserName());
        etEmail.setText(userInfo.getEmail());
        etAddr.setText(userInfo.getAddress());

        // setSexText changes the label only for 0, 1 or 2. Any other cached value leaves tvSex
        // with its layout text, while mSex still holds that value and is sent on save.
        mSex = userInfo.getGender();

        setSexText();
    }

    public void setSexText(){
        switch (mSex){
            case 2:
                tvSex.setText("保密");
                break;
            case 1:
                tvSex.setText("男");
                break;
            case 0:
                tvSex.setText("女");
                break;
        }
    }

    public void setBirthdayText(){
        // The parts are not zero-padded, so 1990-1-1 stays "1990-1-1". commit sends the same
        // unpadded format to the server.
        tvBirthday.setText(mSelectYear + "-" + mSelectMonth + "-" + mSelectDay);
    }

    /**
     * A new popup is built on every avatar tap. The popup button branches of onClick call dismiss
     * on it, and those ids can only be clicked after it exists.
     */
    PopupWindow mHeadPop;

    /**
     * A single listener serves both the activity's views and the popup's camera, gallery and
     * cancel buttons, so each branch is chosen by view id alone.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.headimageview){
                showPopupWindow();
            }else if(v.getId() == R.id.tv_birthday){
                mPickerBirthday.show(mSelectYear,mSelectMonth,mSelectDay);
            }else if(v.getId() == R.id.tv_sex){
                new ChoiceSexMethodDialog(PersonnalInformationActivity.this, mSex, new ChoiceSexMethodDialog.OnMyCusListtener() {
                    @Override
                    public void ok(int sex) {
                        mSex = sex;
                        setSexText();
                    }
                }).show();
            }else if(v.getId() == R.id.save_information){
                commit();
            }else if(v.getId()==R.id.e_pop_camera){
                //调用系统相机
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    // EXTRA_OUTPUT makes the camera write to the fixed file, so the
                    // CAMERA_REQUEST_CODE branch crops that file instead of reading image data
                    // from the result intent.
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,getImageUri(IMAGE_FILE_NAME));
                    intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                }else{
                    Toast.makeText(getApplicationContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
                }
                //关闭pop
                mHeadPop.dismiss();
            }else if(v.getId() == R.id.e_pop_gallery){
                //调用系统相册
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                // The picker is limited to one photo. Its result list arrives under
                // "SELECTED_PHOTOS", and only its first entry is used.
                intent.setPhotoCount(1);
                intent.setMultiChoose(false);
                intent.setShowCamera(true);
                startActivityForResult(intent,IMAGE_REQUEST_CODE);
                //关闭pop
                mHeadPop.dismiss();
            }else if(v.getId() == R.id.e_pop_cancel){
                mHeadPop.dismiss();
            }
        }
    };

    public static Uri getImageUri(String fileName) {
        File uploadFileDir = new File(BaseAppConstants.getFileDir());
        if (!uploadFileDir.exists()) {
            uploadFileDir.mkdirs();
        }
        return Uri.fromFile(new File(BaseAppConstants.getFileDir(), fileName));
    }


    /**
     * An empty string means no compressed avatar file has been produced.
     */
    String headFilePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar chain runs camera or gallery → resizeImage → RESIZE_REQUEST_CODE → saveImage
        // → commitHeader. A cancelled camera or gallery result stops the chain before any crop.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if(resultCode != RESULT_OK){
                    break;
                }
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    resizeImage(getImageUri(IMAGE_FILE_NAME));
                }else{
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            case IMAGE_REQUEST_CODE:
                if(resultCode == RESULT_OK){
                    List<String> paths = null;
                    if (data != null) {
                        paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    if (paths != null && paths.size() > 0) {
                        String path = paths.get(0);
                        resizeImage(Uri.fromFile(new File(path)));
                    }
                }

                break;
            case RESIZE_REQUEST_CODE:
                // The crop branch does not check resultCode. It relies on data being non-null and
                // on saveImage returning "" when there is no bitmap.
                if(data != null){
                    headFilePath = saveImage(data);
                    if(!headFilePath.equals("")){
                        commitHeader(headFilePath);
                    }
                }
                break;
        }
    }


    /**
     * 提交
     */
    private void commit(){
        // Only the nickname is checked for emptiness. Address and email are sent exactly as typed,
        // even when empty.
        final String username = etName.getText().toString();
        final String addr = etAddr.getText().toString();
        final String email = etEmail.getText().toString();
        final String birthday = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay;

        if(ValidateUtil.isEmpty(username)){
            mToast.showMessage("昵称不能为空",1000);
            return;
        }

        // The loading dialog is closed in onSuccess and onFailure. On token failure the token
        // dialog is shown instead.
        mDialog.showLoadingDialog();
        UserRequestApi.updateUserInfo(username, mSex, addr, email, birthday, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object object) {
                mDialog.closeDialog();
                mToast.showMessage("修改成功",1000);
                //修改用户缓存
                UserInfoModel model = UserPreferences.getUserInfo();
                model.setGender(mSex);
                model.setUserName(username);
                model.setEmail(email);
                model.setBirthday(birthday);
                model.setAddress(addr);
                UserPreferences.setUserInfo(model);
                //通知
                EventBus.getDefault().post(new EventCenter<>(102));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }

    /**
     * 提交头像
     */
    private void commitHeader(String headFilePath) {
        // Avatar upload runs in two requests: first the file is uploaded to get a URL, then
        // commitHeaderUrl sends that URL as the new head image.
        mDialog.showLoadingDialog();
        UserRequestApi.uploadImage(headFilePath, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onSuccess(ListImageModel listImageModel) {
                mDialog.closeDialog();
                // Only the first uploaded image is used. An empty list closes the dialog and sends
                // nothing further.
                if (listImageModel.getImageList().size() > 0) {
                    ListImageModel.ImageModel imageModel = listImageModel.getImageList().get(0);
                    commitHeaderUrl(imageModel.getImageurl());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage("上传失败，请重试",1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 提交头像url
     */
    private void commitHeaderUrl(final String pic){
        mDialog.showLoadingDialog();
        // On success the URL, not the local file, is what handlePicUrlData shows and caches.
        UserRequestApi.updateUserHead(pic, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object object) {
                mDialog.closeDialog();
                handlePicUrlData(pic);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }

    /**
     * Bitmap path: cropped bitmap → temporary JPEG → compressed file. Returns "" when the intent
     * has no extras or the bitmap cannot be saved.
     */
    private String saveImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // resizeImage asks the crop activity for return-data, so the cropped bitmap arrives
            // under the "data" extra.
            Bitmap photo = extras.getParcelable("data");
            // Save the local picture

            String localPicPath = saveLocalPic(photo);
            if (localPicPath.equals("")) {
                return "";
            }

            // Compression map

            File compressFile = CompressImageUtil.compressImage(new File(localPicPath));
            return compressFile.getAbsolutePath();
        }
        return "";
    }

    public void resizeImage(Uri uri) {
        // Sends the image to the crop action with a 1:1 aspect ratio. return-data true makes the
        // cropped bitmap come back inside the result intent, where saveImage reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    public void handlePicUrlData(String picUrl) {
        // A null or empty URL changes nothing. Otherwise the image view, the cached model and the
        // listeners of event 102 are all updated.
        if(picUrl!=null&&!picUrl.equals("")){
            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext,picUrl,headImageView);
            UserInfoModel model = UserPreferences.getUserInfo();
            model.setImageUrl(picUrl);
            UserPreferences.setUserInfo(model);
            EventBus.getDefault().post(new EventCenter<Integer>(102));
        }
    }

    private String saveLocalPic(Bitmap bitmap) {
        // The same temporary.jpg path is reused for every crop. Any earlier file is deleted before
        // the new bitmap is written.
        String fPath = BaseAppConstants.getFileDir() + "/temporary.jpg";
        File f = new File(fPath);

        if (f.exists()) {
            f.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // The bitmap is written as JPEG at quality 90. If the crop result had no bitmap, this
            // call throws and the catch returns "", which saveImage treats as failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return "";
        }
        return fPath;
    }

    private void showPopupWindow() {
        // The popup spans the full screen width and a quarter of its height. For example, a height
        // of 1920 gives h = -1920 and a popup height of -h/4 = 480.
        int h = -(int)mScreenHeight;

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_window_update_head, null);
        TextView e_camera = (TextView) contentView.findViewById(R.id.e_pop_camera);
        TextView e_gallery = (TextView) contentView.findViewById(R.id.e_pop_gallery);
        TextView e_cancel = (TextView) contentView.findViewById(R.id.e_pop_cancel);

        e_camera.setOnClickListener(onClick);
        e_gallery.setOnClickListener(onClick);
        e_cancel.setOnClickListener(onClick);

        mHeadPop = new PopupWindow(
                contentView,(int) mScreenWidth,-h/4);

        // 设置此参数获得焦点，否则无法点击
        mHeadPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 必须设置
        mHeadPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mHeadPop.setBackgroundDrawable(new BitmapDrawable());
        // 一定要设置
        mHeadPop.setOutsideTouchable(true);
        // Being focusable and outside-touchable lets a tap outside close the popup, which fires
        // the dismiss listener and restores the window alpha.
        mHeadPop.setFocusable(true);

        mHeadPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        backgroundAlpha(0.5f);
        // The popup is anchored to the page's root layout and placed along its bottom edge.
        View find = findViewById(R.id.ll_personalinformation);
        mHeadPop.showAtLocation(find, Gravity.BOTTOM, 0, 0);
    }

}
