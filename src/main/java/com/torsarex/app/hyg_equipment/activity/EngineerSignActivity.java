/*
 * Lets an engineer check in at the hospital site of a repair order. It reads the order from the
 * launch extras and shows the hospital address, the engineer's location and the straight-line
 * distance between them, and it collects up to three site photos. The location comes from the
 * cached value in IMPreferences, which is refreshed on location events and replaced when the user
 * picks a place in the location picker. Picked photos go into imageList, then a background thread
 * uploads local files and gathers every URL in uploadImgUrl. Submit checks the distance, both
 * addresses, the coordinates and the upload flag before sending the sign request.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpLocationSignActivity;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.FaultPictureAdapter;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquiomentRequestEntityBuilder;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Implements the adapter listener so the photo grid's add tile and delete buttons call back into
 * upLoadImage and onDelete.
 */
public class EngineerSignActivity extends BaseActivity implements FaultPictureAdapter.FaultPictureAdapterListener {
    private TextView tv_repair_txt;
    private TextView tv_sign_txt;
    private TextView tv_destination_txt;
    private RecyclerView list_img;
    private TextView tv_img_num;
    /**
     * Hospital coordinates, set in setDate; while null, initMyLocation skips the distance
     * calculation.
     */
    private LatLng endLatlng = null;
    /**
     * Distance in metres, rounded to one decimal. Its starting value of 0 lets the 1000 m submit
     * check pass until a location has been measured.
     */
    private double distance = 0;
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private LinearLayout ll_distance;
    private ArrayList<String> mImagePaths;
    /**
     * Selected local paths or remote URLs. A literal "drawable" entry is appended while fewer than
     * three photos are held, and the code strips it before counting or uploading.
     */
    public List<String> imageList = new ArrayList<>();
    private FaultPictureAdapter faultPictureAdapter;
    /**
     * Order passed as a Serializable under the "module" extra; when it is absent, setDate does
     * nothing.
     */
    private EquipmentCompanyAndProductModule module;

    @Override
    protected void getBundleExtras(Bundle extras) {
        module = (EquipmentCompanyAndProductModule) extras.getSerializable("module");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_engineer_sign;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("签到", true).setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        findViewId();
        // Setup continues only when the location permission check returns true; otherwise the
        // screen finishes without loading the order.
        if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, Manifest.permission.ACCESS_FINE_LOCATION)) {
            setDate();
            setImage();
        } else {
            finish();
        }
    }

    private void setImage() {

        // Three columns, matching the three-photo cap enforced in upLoadImage and the picker.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        list_img.setLayoutManager(gridLayoutManager);
        list_img.setHasFixedSize(true);
        list_img.setNestedScrollingEnabled(false);

        // The adapter is built with type 1, and upLoadImage and onDelete act only when that same
        // type comes back.
        faultPictureAdapter = new FaultPictureAdapter(mContext, 1);
        faultPictureAdapter.setCertificatesAdapterListener(this);
        list_img.setAdapter(faultPictureAdapter);

        // On first setup imageList is empty, so this adds one "drawable" entry and the grid shows
        // just the add tile.
        if (imageList.size() < 3) {
            imageList.add("drawable");
        }
        faultPictureAdapter.setList(imageList);
    }

    @Override
    public void upLoadImage(int type) {
        if (type == 1) {
            // The placeholder is stripped before counting, so three real photos hit the limit. For
            // example, ["a","b","c","drawable"] becomes three entries and the method stops with
            // the limit toast.
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).equals("drawable")) {
                        imageList.remove(imageList.get(i));
                    }
                }
                if (imageList.size() == 3) {
                    mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                    return;
                }
            }
            Log.e("imageList", "imageList:" + imageList.size());
            // The picker is launched only from isSuccess, after the storage permission check
            // passes.
            CommonPermissionUtils.testImageRequestEach(this, 3, new PermissionBackListener() {
                @Override
                public void isSuccess() {
                    // Images only, camera allowed, GIFs filtered, at most three. The picker is
                    // preloaded with the current list, so its result replaces the whole selection
                    // in onActivityResult under PHOTO_DATA.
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
                                                    Glide.with(imageView.getContext())
                                                            .load(imagePath)
                                                            .into(imageView);
                                                }

                                                @Override
                                                public void loadPreImage(ImageView imageView, String imagePath) {
                                                    Glide.with(imageView.getContext())
                                                            .load(imagePath)
                                                            .into(imageView);
                                                }

                                                @Override
                                                public void clearMemoryCache() {
                                                    Glide.get(mContext).clearMemory();
                                                }
                                            }

                            ).start(EngineerSignActivity.this, PHOTO_DATA);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }

    /**
     * Removes the photo at the given position, and the URL at the same index when one exists. This
     * relies on uploadImgUrl being filled in the same order as imageList. For example, deleting
     * position 0 from ["a","b","drawable"] gives ["b","drawable"], which is stripped to ["b"] to
     * show "（1/3）" and then gets one placeholder back. Any exception, such as a position past the
     * end, is caught and ignored.
     */
    @Override
    public void onDelete(int type, int position) {
        if (type == 1) {
            try {
                imageList.remove(position);
                if (uploadImgUrl != null && position < uploadImgUrl.size()) {
                    uploadImgUrl.remove(position);
                }
                if (imageList != null && imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).equals("drawable")) {
                            imageList.remove(imageList.get(i));
                        }
                    }
                    tv_img_num.setText("（" + imageList.size() + "/3）");
                    imageList.add("drawable");
                }
                faultPictureAdapter.setList(imageList);
            } catch (Exception e) {
            }

        }
    }

    private void setDate() {
        if (module != null) {
            // Double.parseDouble throws on a null or non-numeric coordinate string from the order.
            endLatlng = new LatLng(Double.parseDouble(module.getHospitalLatitude()), Double.parseDouble(module.getHospitalLongitude()));
            tv_repair_txt.setText(module.getHospitalAddress());
            orderId = module.getId();
            // Clears both texts so that only a cached location, if any, fills them in
            // initMyLocation.
            tv_sign_txt.setText("");
            tv_destination_txt.setText("");
            initMyLocation();
            // LocationService's events (111112, 111113) come back through onEventComming.
            startService(new Intent(EngineerSignActivity.this, LocationService.class));
        }

    }


    private void initMyLocation() {
        // The cached location is used only when it exists and has a non-empty address. The
        // coordinates are kept as strings for the sign request.
        if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
            tv_sign_txt.setText(IMPreferences.getMyLocation().getAddress());
            signLongitude = IMPreferences.getMyLocation().getLongitude() + "";
            signLatitude = IMPreferences.getMyLocation().getLatitude() + "";
            if (endLatlng != null) {
                // Straight-line distance in metres between the engineer and the hospital.
                distance = AMapUtils.calculateLineDistance(new LatLng(IMPreferences.getMyLocation().getLatitude(), IMPreferences.getMyLocation().getLongitude()), endLatlng);
                // Above 1000 m the warning row is shown; the same threshold blocks submit.
                if (distance > 1000) {
                    ll_distance.setVisibility(View.VISIBLE);
                } else {
                    ll_distance.setVisibility(View.GONE);
                }
                // Rounds half up to one decimal: 1234.56 becomes 1234.6 and is shown as "1234.6米".
                distance = new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_destination_txt.setText(distance + "米");
            }

        }
    }

    private final int PHOTO_DATA = 0x28;
    /**
     * These stay empty until a location is known, and submit rejects empty coordinates.
     */
    private String signLongitude = "";
    private String signLatitude = "";
    private String orderId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 18 matches the location picker opened from ll_location.
        if (resultCode == RESULT_OK && requestCode == 18) {
            if (data != null) {
                DeviceLocationModel model = (DeviceLocationModel) data.getSerializableExtra("data");
                if (model != null) {
                    // Either branch shows the picked address; the title does not change what is
                    // displayed.
                    if (model.getTitle().equals("[位置]")) {
                        tv_sign_txt.setText(model.getAddress());
                    } else {
                        tv_sign_txt.setText(model.getAddress());
                    }
                    signLongitude = model.getLongitude() + "";
                    signLatitude = model.getLatitude() + "";
                    // Recomputes the distance from the picked point. Here rounding happens before
                    // the 1000 m check, so 1000.04 rounds to 1000.0 and hides the warning.
                    distance = AMapUtils.calculateLineDistance(new LatLng(model.getLatitude(), model.getLongitude()), endLatlng);
                    distance = new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (distance > 1000) {
                        ll_distance.setVisibility(View.VISIBLE);
                    } else {
                        ll_distance.setVisibility(View.GONE);
                    }
                    tv_destination_txt.setText(distance + "米");
                }
            }
        } else if (requestCode == PHOTO_DATA && resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == PHOTO_DATA) {
                    // The local list shadows the field, so the field is reached through
                    // EngineerSignActivity.this. The field is cleared and refilled from the picker
                    // result.
                    ArrayList<String> imageList = data.getStringArrayListExtra("selectItems");
                    EngineerSignActivity.this.imageList.clear();
                    if (imageList != null && imageList.size() > 0) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).equals("drawable")) {
                                imageList.remove(imageList.get(i));
                            }
                        }
                        EngineerSignActivity.this.imageList.addAll(imageList);
                    }
                    // The count is shown before the placeholder is re-added, so it reflects real
                    // photos only.
                    tv_img_num.setText("（" + EngineerSignActivity.this.imageList.size() + "/3）");
                    if (EngineerSignActivity.this.imageList.size() < 3) {
                        EngineerSignActivity.this.imageList.add("drawable");
                    }
                    faultPictureAdapter.setList(EngineerSignActivity.this.imageList);
                    // Uploading starts right after each selection, so uploadImgUrl and
                    // isImageLoadSuccess track the latest selection that submit checks.
                    uploadImages(EngineerSignActivity.this.imageList);

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event 111112 reloads the cached location. Event 111113 shows the cached address with a
        // trailing "." and starts the location service again.
        switch (eventCenter.getEventCode()) {
            case 111112:
                initMyLocation();
                break;
            case 111113:
                tv_sign_txt.setText(IMPreferences.getMyLocation().getAddress() + ".");
                startService(new Intent(EngineerSignActivity.this, LocationService.class));
                break;
            default:
                break;
        }
    }

    /**
     * Works on a copy, so stripping the placeholder leaves the adapter's list unchanged.
     */
    private void uploadImages(List<String> instruCamera) {
        List<String> imageList = new ArrayList<>();
        imageList.addAll(instruCamera);
        if (imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).equals("drawable")) {
                    imageList.remove(imageList.get(i));
                }
            }
        }
        Log.e("imageList:", "imageList:" + imageList.toString());
        actionSubmit(imageList);
    }

    /**
     * Only one progress dialog is kept; each new upload dismisses the previous one.
     */
    SweetAlertDialog uploadDialog;
    /**
     * Positional arguments are the current count and the total, e.g. "上传图片中(2/3)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * A concurrent list, because the worker thread appends while the UI thread reads it in
     * onDelete and submit.
     */
    List<String> uploadImgUrl = new CopyOnWriteArrayList<>();
    /**
     * Written from the worker thread and from handler runnables, and read on the UI thread in
     * submit.
     */
    private volatile boolean isImageLoadSuccess = false;

    /**
     * An empty list shows a toast and clears uploadImgUrl, which keeps submit blocked.
     */
    public void actionSubmit(final List<String> imageList) {
        if (imageList == null || imageList.size() < 1) {
            mToast.showMessage("请至少上传一张照片", 1000);
            uploadImgUrl.clear();
            return;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialog.show();
        // Reset before the thread starts, so URLs from an earlier selection are not mixed in.
        uploadImgUrl.clear();
        isImageLoadSuccess = false;
        new Thread() {
            @Override
            public void run() {
                // Remote URLs are kept as they are; local files are uploaded first
                for (int i = 0; i < imageList.size(); i++) {
                    String uploadImg = imageList.get(i);
                    // Substring check: any path containing a scheme marker counts as remote.
                    if (uploadImg.contains("http://") || uploadImg.contains("https://")) {
                        uploadImgUrl.add(uploadImg);
                    } else {
                        // Blocking upload on the worker thread; only the first returned image URL
                        // is kept.
                        final ListImageModel listImageModel = UserRequestApi.uploadImage(uploadImg);
                        if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                            uploadImg = listImageModel.getImageList().get(0).getImageurl();
                            uploadImgUrl.add(uploadImg);
                            // Progress updates only after each local upload. When the last entry
                            // is local, this runnable also sets the success flag.
                            final int tempI = i;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                    if (tempI + 1 == imageList.size()) {
                                        uploadDialog.dismiss();
                                        isImageLoadSuccess = true;
                                    }
                                }
                            });
                        } else {
                            // The first failed upload stops the loop. URLs gathered so far stay in
                            // uploadImgUrl, but the flag stays false, so submit is refused, and
                            // the toast shows the failing index.
                            isImageLoadSuccess = false;
                            final int finalI = i;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试" + finalI, Toast.LENGTH_SHORT);

                                }
                            });
                            return;
                        }
                    }
                }
                // Posted after the loop finishes, so lists holding only remote URLs also end with
                // the dialog closed and the flag set.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                        isImageLoadSuccess = true;
                    }
                });
            }
        }.start();
    }

    private void findViewId() {
        tv_repair_txt = (TextView) $(R.id.tv_repair_txt);
        tv_sign_txt = (TextView) $(R.id.tv_sign_txt);
        tv_destination_txt = (TextView) $(R.id.tv_destination_txt);
        list_img = (RecyclerView) $(R.id.list_img);
        tv_img_num = (TextView) $(R.id.tv_img_num);
        ll_distance = (LinearLayout) $(R.id.ll_distance);
        View view = $(R.id.view_trance_height);
        // Sizes the spacer to the status bar height, since the bar is transparent.
        view.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);

        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        $(R.id.ll_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the location picker; its result arrives under request code 18.
                AskForHelpLocationSignActivity.actionStart(EngineerSignActivity.this, 18);
            }
        });

        $(R.id.tv_submit_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: distance, repair address, sign address and coordinates,
                // then photos. The first failure shows its toast and stops.
                if (distance > 1000) {
                    mToast.showMessage("签到地与维修地的距离超过1000米", 1000);
                    return;
                }
                if (TextUtils.isEmpty(tv_repair_txt.getText().toString().trim())) {
                    mToast.showMessage("维修地不能为空", 1000);
                    return;
                }
                if (TextUtils.isEmpty(tv_sign_txt.getText().toString().trim()) || TextUtils.isEmpty(signLongitude) || TextUtils.isEmpty(signLatitude)) {
                    mToast.showMessage("签到地不能为空", 1000);
                    return;
                }
                if (uploadImgUrl == null || uploadImgUrl.size() == 0 || !isImageLoadSuccess) {
                    mToast.showMessage("请上传到达目的地的现场照片", 1000);
                    return;
                }


                String toJon = new Gson().toJson(uploadImgUrl);
                // The distance is sent as its double's string form, e.g. "356.4".
                String data = EquiomentRequestEntityBuilder.signOrder(orderId, distance + "", tv_repair_txt.getText().toString().trim(), tv_sign_txt.getText().toString().trim(), signLongitude, signLatitude, toJon);
                setData(data);
            }
        });
    }

    /**
     * Status 0 shows the success dialog; any other status shows the server's value as the failure
     * text.
     */
    private void setData(String data) {
        EquipmentRequestApi.signOrder(data, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule module) {
                if (module.getStatus() == 0) {
                    CommonAlertDialog.showDialogGeneralTips(mContext,
                            "签到成功",
                            "您已签到成功，请尽快维修",
                            "center",
                            "",
                            "知道了",
                            false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only a click reported as BUTTON_NEGATIVE posts event 350002
                                    // and closes the screen; other buttons just dismiss the
                                    // dialog.
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        EventBus.getDefault().post(new EventCenter<>(350002));
                                        finish();
                                    }
                                }
                            }
                    );
                } else {
                    CommonAlertDialog.showDialogGeneralTips(mContext,
                            "签到失败",
                            module.getValue(),
                            "center",
                            "",
                            "知道了",
                            false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                }

            }

            // Network failures and token expiry give no feedback on this screen.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
