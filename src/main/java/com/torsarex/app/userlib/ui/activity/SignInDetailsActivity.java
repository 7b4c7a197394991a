/*
 * Lets the user record a sign-in at a location, with up to three photos and an optional remark.
 * The location arrives from one of two route launchers. Startup fills the time and address views
 * and asks the server for a stored clock time, which is kept in time. Picked photo paths are held
 * in imageList, which the adapter, the counter text and the upload thread all read. On submit,
 * local photos are compressed and uploaded one at a time on a background thread, and their URLs
 * are gathered in uploadImgUrl. Back on the handler, saveClock posts the record, and on success
 * the record screen opens for the month the screen was started in.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserDeviceLocationModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserQueryDateModel;
import com.torsarex.app.userlib.ui.adapter.SigninItemAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * @describe 签到详情
 */

public class SignInDetailsActivity extends BaseActivity implements SigninItemAdapter.SigninItemListener, View.OnClickListener {

    private RecyclerView recycleView;
    private TextView numberTv;
    private TextView tv_sing_num;
    private TextView timeTv;
    private TextView placeTv;
    private EditText remarksEt;
    private SigninItemAdapter adapter;
    private LocationModel mLocationModel;
    private UserDeviceLocationModel mUserDeviceLocationModel;

    /**
     * Navigates by route path through ARouter with the model stored under "locationModel", the key
     * getBundleExtras reads back; the context argument is not used.
     */
    public static void actionStart(Context context, LocationModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("locationModel", model);
        ARouter.getInstance().build("/UserLib/SignInDetailsActivity").with(bundle).navigation();
    }

    /**
     * Uses the same route but stores the model under "deviceLoacitonModel", spelled exactly as
     * getBundleExtras reads it; if both keys are set, initView and saveClock prefer this device
     * location.
     */
    public static void actionStart(Context context, UserDeviceLocationModel mUserDeviceLocationModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceLoacitonModel", mUserDeviceLocationModel);
        ARouter.getInstance().build("/UserLib/SignInDetailsActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either model is null when its key is absent; if both are null, the place view keeps its
        // layout text and saveClock sends the fixed location written in the code.
        mUserDeviceLocationModel = (UserDeviceLocationModel) extras.getSerializable("deviceLoacitonModel");
        mLocationModel = (LocationModel) extras.getSerializable("locationModel");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign_in_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("签到", true);
        //状态栏颜色设置
        StatusBarUtil.setStatusBarColor(SignInDetailsActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        recycleView = $(R.id.recycle_view);
        numberTv = $(R.id.number_tv);
        tv_sing_num = $(R.id.tv_sing_num);
        // time is still null here, because queryDate has not been called yet and its reply arrives
        // later.
        Log.e("1234", "--time--:" + time);
        timeTv = $(R.id.time_tv);
        placeTv = $(R.id.place_tv);
        remarksEt = $(R.id.remarks_et);
        $(R.id.submit_tv, this);
        // Must follow the view lookups above, since initView writes into timeTv, numberTv, placeTv
        // and recycleView.
        initView();
        // The request is asynchronous; if the user submits before it answers, time is still null,
        // which TextUtils.isEmpty treats as empty, so the current time is sent.
        queryDate();
        // Captured once at startup and later formatted as yyyy-MM to choose the month the record
        // screen opens on.
        date = new Date(System.currentTimeMillis());
    }

    private void initView() {
        timeTv.setText(TimeUtils.getCurrentTime2H2M());
        // imageList is still empty here, so the counter starts at "0/3".
        numberTv.setText(imageList.size() + "/3");
        //图片列表
        recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycleView.setNestedScrollingEnabled(false);
        adapter = new SigninItemAdapter(mContext);
        adapter.setSigninItemListener(this);
        recycleView.setAdapter(adapter);
        if (mUserDeviceLocationModel != null) {
            placeTv.setText(mUserDeviceLocationModel.getAddress());
        } else if (mLocationModel != null) {
            placeTv.setText(mLocationModel.getAddress());
        }
    }

    @Override
    public void onDeletedByPosition(final int position) {
        // Removes by index through the int overload; the position comes from the adapter, then the
        // adapter gets the list again and the counter is redrawn.
        imageList.remove(position);
        adapter.setList(imageList);
        shangeView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This class declares its own RESULT_OK field with the same value of -1 as
        // Activity.RESULT_OK, so the comparison behaves like the platform constant.
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            List<String> list = data.getStringArrayListExtra("selectItems");
            // The list is replaced rather than appended to, because addImage seeded the picker
            // with the current paths; a null or empty result clears all photos.
            imageList.clear();
            if (list != null && list.size() > 0) {
                imageList.addAll(list);
            }
            adapter.setList(imageList);
            shangeView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void shangeView() {
        numberTv.setText(imageList.size() + "/3");
    }

    @Override
    public void addImage() {
        // Images only, camera allowed, GIFs filtered out, at most three, preselected from
        // imageList; the result returns to onActivityResult under PHOTO_DATA. The cast holds
        // because imageList is created as an ArrayList.
        VideoPicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setMaxCount(3)
                .setSingleType(true)
                .setImagePaths((ArrayList<String>) imageList)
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
                .start(SignInDetailsActivity.this, PHOTO_DATA);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_tv) {
            // With photos, they are uploaded first and their URLs submitted afterwards; without
            // photos, the empty list goes straight to subMit, which then sends an empty picture
            // string.
            if (!imageList.isEmpty()) {
                actionSubmit();
            } else {
                subMit(imageList);
            }
        }
    }

    /**
     * Request code shared by addImage and onActivityResult; 0x28 is 40.
     */
    private final int PHOTO_DATA = 0x28;
    public final int RESULT_OK = -1;
    public List<String> imageList = new ArrayList<>();
    List<String> uploadImgUrl = new ArrayList<>();
    /**
     * The first argument is the number of photos done, the second the total; for example "(2/3)"
     * after the second of three.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private SweetAlertDialog uploadDialog;
    /**
     * Reset to true at the start of each upload and set false by the worker on the first failed
     * photo; the final main-thread post reads it.
     */
    boolean isImageLoadSuccess = true;
    /**
     * Set before the worker starts and cleared only in the final handler post, so taps while an
     * upload runs return early from actionSubmit.
     */
    private boolean isUploading;

    /**
     * 上传图片
     */
    public void actionSubmit() {
        if (imageList == null || isUploading) {
            return;
        }
        // Dismisses a dialog left from an earlier attempt before the reference is replaced.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        isImageLoadSuccess = true;
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, 0 + "", imageList.size() + ""));
        uploadDialog.show();
        // Cleared so URLs from an earlier attempt are not sent again.
        uploadImgUrl.clear();
        isUploading = true;
        new Thread() {
            @Override
            public void run() {
                // Runs off the main thread; the dialog and toasts are touched only through
                // mHandler.post.
                for (int i = 0; i < imageList.size(); i++) {
                    final String filePath = imageList.get(i);
                    if (filePath.contains("http://")) {
                        uploadImgUrl.add(filePath);
                        continue;
                    }
                    // The compressed copy is deleted right after the upload call, whether or not
                    // the upload succeeded.
                    File compressFile = CompressImageUtil.compressImage(new File(filePath));
                    ListImageModel model = UserRequestApi.uploadImage(compressFile.getAbsolutePath());
                    compressFile.delete();
                    // A null response or an empty image list counts as failure: the flag is
                    // cleared, the dialog dismissed, and the loop stops, so later photos are not
                    // uploaded.
                    if (model == null || model.getImageList() == null || model.getImageList().size() <= 0) {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                            }
                        });
                        break;
                    }
                    // Only the first returned image's URL is kept for each photo.
                    final String imageUrls = model.getImageList().get(0).getImageurl();
                    uploadImgUrl.add(imageUrls);
                    // The anonymous Runnable needs an effectively final copy of i; with three
                    // photos, tempI 1 shows "(2/3)".
                    final int tempI = i;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.setContentText(String.format(uploadContentStr, tempI + 1 + "", imageList.size() + ""));
                            // Dismisses after the last photo, for example when tempI is 2 of 3.
                            if (tempI + 1 == imageList.size()) {
                                uploadDialog.dismiss();
                            }
                        }
                    });
                }
                // Posted after the loop, so it runs on the main thread after the progress posts
                // queued before it; both success and failure end here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                        isUploading = false;
                        if (isImageLoadSuccess) {
                            //保存签到信息
                            subMit(uploadImgUrl);
                        } else {
                            mToast.showMessage("上传图片失败,请重试", 0);
                        }
                    }
                });
            }
        }.start();
    }

    private void subMit(List<String> imgUrl) {
        // A remark that StringUtils.isStringEmpty counts as empty is sent as "".
        String remarks = "";
        if (!StringUtils.isStringEmpty(remarksEt.getText().toString())) {
            remarks = remarksEt.getText().toString();
        }
        String picImageUrl = "";
        if (imgUrl != null && imgUrl.size() > 0) {
            // Joins the URLs with commas, starting from the empty string; for no URLs the picture
            // string stays "".
            picImageUrl = StringUtils.connectJoins(picImageUrl, imgUrl, ',');
        }
        saveClock(remarks, picImageUrl);
    }

    /**
     * 保存签到记录
     *
     * @param remarks
     */
    private void saveClock(String remarks, String picImageUrl) {
        // The location is chosen in the same order as initView: device model first, then
        // LocationModel, else the fixed values below.
        String deviceID = FrameworkLibManager.getDeviceId();
        String address;
        String district;
        String longitude;
        String latitude;
        String province;
        String city;
        String cityName;
        if (mUserDeviceLocationModel != null) {
            address = mUserDeviceLocationModel.getAddress();
            // The device model's title is sent as the district, and its city name fills both city
            // and cityName.
            district = mUserDeviceLocationModel.getTitle();
            longitude = mUserDeviceLocationModel.getLongitude() + "";
            latitude = mUserDeviceLocationModel.getLatitude() + "";
            province = mUserDeviceLocationModel.getProvinceName() + "";
            city = mUserDeviceLocationModel.getCityName() + "";
            cityName = mUserDeviceLocationModel.getCityName() + "";
        } else if (mLocationModel != null) {
            address = mLocationModel.getAddress();
            // A district that isStringEmpty counts as empty is sent as "".
            district = StringUtils.isStringEmpty(mLocationModel.getDistrict()) ? "" : mLocationModel.getDistrict();
            longitude = mLocationModel.getLongitude() + "";
            latitude = mLocationModel.getLatitude() + "";
            province = mLocationModel.getProvince() + "";
            city = mLocationModel.getCity() + "";
            cityName = mLocationModel.getCity() + "";
        } else {
            // Used only when neither model was passed in: a fixed address, coordinates and region
            // written in the code.
            address = "示例单位";
            longitude = "117.128235";
            latitude = "36.684842";
            province = "山东省";
            city = "济南市";
            cityName = "济南市";
            district = "历下区";
        }
        // Checked before the loading dialog opens, so with no stored user only a toast shows and
        // nothing is sent.
        if (UserPreferences.getUserInfo() == null) {
            mToast.showMessage("获取用户信息失败", 0);
            return;
        }
        mDialog.showLoadingDialog();
        // The clock time is the server time from queryDate, passed through StringToDate4StrikeTime
        // and DateToHourMinString, when non-empty; otherwise it is the current time.
        UserRequestApi.saveClock(UserPreferences.getUserInfo().getJtoaUserId(), TextUtils.isEmpty(time) ? TimeUtils.getCurrentTime() :
                TimeUtils.DateToHourMinString(TimeUtils.StringToDate4StrikeTime(time)),
                address, longitude, latitude, province, city, cityName, remarks, picImageUrl, deviceID, district, new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String userSignClockDateModel) {
                        mDialog.closeDialog();
                        mToast.showMessage("提交成功", 0);
                        // The activity finishes before the record screen is started; mContext is
                        // still used to start it.
                        finish();
                        // Opens records for the month of the start-time date, in yyyy-MM form.
                        SignInRecordActivity.actionStart(mContext, SignInDetailsActivity.getDate4YTime(date));
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mDialog.closeDialog();
                        mToast.showMessage(msg, 0);
                    }

                    @Override
                    public void onTokenFail() {

                    }


                });
    }

    private Date date;

    /**
     * A null date gives ""; a new formatter in the default locale is made on each call.
     */
    public static String getDate4YTime(Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            return sdf.format(date);
        }
        return "";
    }

    /**
     * Null until queryDate answers, "" after a failed query, or the server's clock time after
     * success.
     */
    private String time;

    /**
     * 查询签到时间
     */
    private void queryDate() {
        // Without stored user info no request is made and time stays null.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel != null) {
            UserRequestApi.queryDate(userInfoModel.getJtoaUserId(), new BaseRequestApi.ResponseMoldel<UserQueryDateModel>() {
                @Override
                public void onSuccess(UserQueryDateModel userSignClockDateModel) {
                    TLog.e("1234", "--time--:" + new Gson().toJson(userSignClockDateModel));
                    time = userSignClockDateModel.getClockTime();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    TLog.e("1234", "--time--onFailure:" + errorCode);
                    TLog.e("1234", "--time--onFailure:" + msg);
                    time = "";
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }
}
