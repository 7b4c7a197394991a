/*
 * Drives a repair-order form. The user picks product line, brand, model, department and hospital
 * address in child screens whose results return through onActivityResult, chooses order type,
 * budget and warranty status from server base data, records a voice note, and attaches up to nine
 * images and one video. Each kind of media uploads on its own path: audio through HelpRequestApi,
 * images on a background thread that posts URLs into uploadImgUrl through mHandler, and video
 * through the VOD client once the server has issued upload auth. Submit checks the fields in a
 * fixed order, starts any uploads that are still missing and returns early, and otherwise builds
 * the order JSON and publishes it. With a "module" extra, the form first loads an existing order
 * and fills itself from it before the lists are wired; without one, the lists are wired on a blank
 * form.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpDeviceLocationActivity;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoice;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoicePlayClickListener;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusVoiceButton;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.FaultPictureAdapter;
import com.torsarex.app.hyg_equipment.adapter.RepairOrderTypeAdapter;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.MezzanineInfoModule;
import com.torsarex.app.hyg_equipment.module.OrderTypeModule;
import com.torsarex.app.hyg_equipment.module.SuccessListModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquiomentRequestEntityBuilder;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserInfoNewModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 立即报修——填写报修单
 * */
public class RepairPageActivity extends BaseActivity implements FaultPictureAdapter.FaultPictureAdapterListener {
    /**
     * Order-type grid with four columns; setOrderType gives it its layout manager, adapter and
     * single-select tap handler.
     */
    private RecyclerView list_order_type;
    private RecyclerView list_img;
    private TextView tv_img_num;
    /**
     * Video grid; at most one real entry, with the "drawable" placeholder tile shown when no video
     * is set.
     */
    private RecyclerView list_video;
    /**
     * Budget grid with three columns; a tap stores the chosen budget id in stateBudgetType.
     */
    private RecyclerView list_budget_type;
    /**
     * Recorder view that handles the press-to-speak gesture forwarded from cvb_button in
     * pressToSpeak and reports the finished file and its length.
     */
    private EaseVoiceRecorderView voiceRecorder;
    /**
     * Container for the playback row. Its visibility is the opposite of cvb_button: one of the two
     * is shown, depending on whether a voice note exists.
     */
    private RelativeLayout rl_crv_voice;
    private CusRowVoice crv_voice;
    /**
     * Record button. It is hidden once a recording or back-filled audio exists and shown again
     * after the voice note is deleted.
     */
    private CusVoiceButton cvb_button;
    /**
     * Image paths shown in the grid: local file paths for new picks, http(s) URLs for uploaded or
     * back-filled images, plus a trailing "drawable" placeholder that the adapter draws as the add
     * tile while fewer than nine images are set.
     */
    public List<String> imageList = new ArrayList<>();//图片数据
    /**
     * Video entries shown in the grid. It holds one path or URL, or only the "drawable"
     * placeholder when no video is chosen.
     */
    public List<String> videoList = new ArrayList<>();//视频数据
    private FaultPictureAdapter faultPictureAdapter;
    private FaultPictureAdapter faultVideoAdapter;
    /**
     * Request code used both for the permission request in checkNeedPermissions and for the video
     * picker result handled in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;  // 设置请求码
    /**
     * Request code for the image picker; its result replaces imageList and starts an upload pass.
     */
    private final int PHOTO_DATA = 40;  // 设置请求码
    /**
     * Holds -1, the same value as Activity.RESULT_OK, and is what the result checks in
     * onActivityResult compare resultCode against.
     */
    public final int RESULT_OK = -1;
    /**
     * VOD upload client created in initViewsAndEvents. upVideoData queues a file on it, but
     * uploading starts only after createUploadVideo has received auth from the server.
     */
    VODUploadClient uploader;
    /**
     * Progress dialog for the current image upload pass; actionSubmit dismisses any earlier one
     * and creates a new one for each pass.
     */
    SweetAlertDialog uploadDialog;
    /**
     * Progress dialog for the video upload; it stays open from createUploadVideo until
     * getMezzanineInfo returns or an upload step fails.
     */
    SweetAlertDialog uploadDialogVideo;//上传视频
    /**
     * Title derived from the picked video path in onActivityResult; it is kept so that
     * onUploadTokenExpired can rebuild the same create request.
     */
    private String videoUrlTitle = "";
    /**
     * File name derived from the picked video path; it is used with videoUrlTitle for both the
     * create and the refresh requests.
     */
    private String videoUrlName = "";
    private String videoUrlUrlFile = "";
    /**
     * Local path of the recorded voice note, or the remote audio URL after back-fill. A non-empty
     * value with an empty audioFileUrl makes submit start the audio upload again.
     */
    private String mVoiceFilePath;
    /**
     * Length of the voice note as reported by the recorder or the loaded order; submit sends it as
     * a string.
     */
    private int mVoiceLength;
    /**
     * Guarantee-status options from base data; stays null until that request succeeds with at
     * least two options. Index 0 is expected to be the in-warranty option and index 1 the
     * out-of-warranty one, which onClick checks by the text of each value.
     */
    private List<OrderTypeModule.OrderTypeItemModule> stateList;

    private TextView tv_product_line_txt;//产品线
    private LinearLayout ll_state_in;//维修状态 保内
    private LinearLayout ll_state_out;//维修状态 保外
    private TextView tv_state_in;//维修状态 保内
    private TextView tv_state_out;//维修状态 保外
    private EditText et_description;//故障描述
    private EditText et_hospital_name;//医院名称
    private TextView tv_submit_sure;//发布
    private TextView tv_num_ber;//故障描述字数

    private EditText et_repairer_name;//报修人
    private EditText et_repairer_phone;//报修人电话
    private EditText et_maintainer_name;//维修复责任人
    private EditText et_maintainer_phone;//维修负责人电话

    private TextView tv_ll_department_txt;//科室
    private TextView tv_hospital_address;//医院地址
    private TextView tv_brand;//品牌
    private TextView et_model;//型号
    /**
     * Remote audio URL; it is set only by a successful upload in setAudioUrl or by back-fill, and
     * cleared when the voice note is deleted.
     */
    private String audioFileUrl="";//音频
    /**
     * Remote video URL sent with the order; it is set by getMezzanineInfo after a VOD upload or by
     * back-fill, and cleared by onDelete.
     */
    private String videoFileUrl="";//视频
    /**
     * Last selection returned by the video picker. upLoadImage also uses it to decide whether
     * tapping the video tile plays the stored video or opens the picker.
     */
    private ArrayList<String> mImagePaths;
    /**
     * Selected product line id. Submit sends "0" when it is empty but a name is set, and choosing
     * a new product line clears brand and model.
     */
    private String productLineId="";//产品线
    private String productLineName="";//产品线
    private final int PRODUCT_LINE_REQUEST_CODE = 222;//产品线
    private final int BRAND_LINE_REQUEST_CODE = 223;//品牌
    private final int MODEL_REQUEST_CODE = 225;//型号
    private final int BRAND_DEPARTMENT_REQUEST_CODE = 224;//科室
    /**
     * Hospital coordinates, kept as strings. Submit requires both, and they can come from the map
     * picker, from back-fill, or from the user extend info.
     */
    private String hospitalLongitude ="";//医院经度
    private String hospitalLatitude ="";//医院纬度
    private String modelId="";//型号
    private String modelName="";//型号
    private String brandId="";//品牌id
    private String brandName="";//品牌
    private String departmentId ="";//科室
    private String departmentName ="";//科室
    /**
     * Guarantee status code. Back-fill maps "1" to the in-warranty tile and "2" to the
     * out-of-warranty tile; submit only requires it to be non-empty.
     */
    private String state = "";//维修保内外
    /**
     * Chosen order-type status. The grid tap handler sets it, and the base-data response uses a
     * back-filled value to preselect the matching item.
     */
    private String stateOrderType = "";//订单类型
    /**
     * Chosen budget id; it is set and preselected the same way as stateOrderType, but matched on
     * id rather than status.
     */
    private String stateBudgetType = "";//预算类型
    /**
     * VOD upload auth and address. They are stored by createUploadVideo, replaced by
     * refreshUploadVideo, and handed to the client in onUploadStarted.
     */
    private String uploadAuth = "";
    private String uploadAddress = "";
    /**
     * Id of the created VOD video; after a successful upload getMezzanineInfo uses it to fetch the
     * playable file URL.
     */
    private String videoId = "";
    /**
     * Value of the "module" extra. When it is non-empty, loadDetailsData fetches an existing order
     * to fill the form.
     */
    private String moduleName = "";
    /**
     * Loaded order detail, non-null only after loadDetailsData succeeds. getUserExtendInfo skips
     * auto-fill when it is set, and setData then posts one extra event.
     */
    private EquipmentCompanyAndProductModule equipmentCompanyAndProductModule;
    /**
     * Progress text template for image uploads; with three of five images done, String.format
     * gives "上传图片中(3/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Shared click listener that findViewId registers on the warranty tiles, the audio delete icon
     * and the picker rows.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Submit taps are handled by the debounced listener that submitSure installs, so this
            // branch only returns.
            if (v.getId() == R.id.tv_submit_sure) {
                return;
            }
            if (v.getId() == R.id.ll_state_in) {//保内
                // Taps are ignored until base data has stored at least two statuses and the first
                // one reads as in-warranty. Before the response arrives, stateList is null and
                // nothing changes.
                if (stateList != null && stateList.size() > 1 && stateList.get(0).getValue().contains("保内")) {
                    state = stateList.get(0).getStatus();
                    tv_state_in.setSelected(true);
                    tv_state_out.setSelected(false);
                }
            } else if (v.getId() == R.id.ll_state_out) {//保外
                // Mirrors the in-warranty branch for index 1 and selects only the out-of-warranty
                // tile.
                if (stateList != null && stateList.size() > 1 && stateList.get(1).getValue().contains("保外")) {
                    state = stateList.get(1).getStatus();
                    tv_state_out.setSelected(true);
                    tv_state_in.setSelected(false);
                }
            } else if (v.getId() == R.id.iv_voice_garbage) {//删除音频
                // Asks for confirmation first; the reset below runs only when the dialog helper
                // reports BUTTON_NEGATIVE for the pressed button.
                CommonAlertDialog.showDialogGeneralTips(mContext, "", "确定要删除语音留言吗？", "center",
                        "取消", "确定", 18, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Clearing path, length and URL together means submit neither uploads
                            // nor sends the old note. Playback is stopped so a deleted note does
                            // not keep sounding, and the record button comes back.
                            mVoiceFilePath = "";
                            mVoiceLength = 0;
                            audioFileUrl = "";
                            if (CusRowVoicePlayClickListener.currentPlayListener != null) {
                                CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice(); // 停止语音播放
                            }
                            rl_crv_voice.setVisibility(View.GONE);
                            cvb_button.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (v.getId() == R.id.ll_product_line) {//产品线
                // Passes the current id so the picker can preselect it; the choice returns under
                // PRODUCT_LINE_REQUEST_CODE.
                EquipmentOnClickHelp.startHospitalAllProductLineActivity(RepairPageActivity.this, productLineId, PRODUCT_LINE_REQUEST_CODE);
            } else if (v.getId() == R.id.ll_hospital_address) {//医院地址
                // Opens the map picker only when the location permission check returns true; the
                // chosen place returns with request code 18, which onActivityResult handles.
                if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AskForHelpDeviceLocationActivity.actionStart(RepairPageActivity.this, hospitalLatitude, hospitalLongitude, 18);
                }
            } else if (v.getId() == R.id.ll_brand) {//品牌
                // Brand choices depend on the product line, so either an id or a name must be set
                // first; a back-filled name alone is enough.
                if (TextUtils.isEmpty(productLineId) && TextUtils.isEmpty(productLineName)) {
                    mToast.showMessage("请先选择产品线", 1000);
                    return;
                }
                EquipmentOnClickHelp.startHospitalBandActivity(RepairPageActivity.this, productLineId, brandId, BRAND_LINE_REQUEST_CODE);
            } else if (v.getId() == R.id.ll_model) {//型号
                // Model choices depend on the brand, so either a brand id or a brand name must be
                // set before the picker opens.
                if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(brandName)) {
                    mToast.showMessage("请先选择生产线或品牌", 1000);
                    return;
                }
                EquipmentOnClickHelp.startHospitalMModelActivity(RepairPageActivity.this, productLineId, brandId, modelId, modelName, MODEL_REQUEST_CODE);
            } else if (v.getId() == R.id.ll_department) {//科室
                // Passes the current department id for preselection; the choice returns under
                // BRAND_DEPARTMENT_REQUEST_CODE.
                EquipmentOnClickHelp.startHospitalDepartmentActivity(RepairPageActivity.this, departmentId, BRAND_DEPARTMENT_REQUEST_CODE);
            }
        }
    };

    /**
     * Fetches the order named by moduleName. On success with a body it stores the detail and calls
     * setBackFillData, which wires the lists afterwards so preselection sees the loaded values. On
     * failure it shows the message and wires the lists on an empty form.
     */
    public void loadDetailsData() {
        EquipmentRequestApi.queryOrderDetailById(moduleName,0,new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {
            @Override
            public void onSuccess(EquipmentCompanyAndProductModule equipmentCompanyAndProductModule) {
                if (equipmentCompanyAndProductModule != null) {
                    RepairPageActivity.this.equipmentCompanyAndProductModule = equipmentCompanyAndProductModule;
                    setBackFillData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
                setOrderType();
                setAudio();
                setImage();
                setVideo();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    private boolean isImageLoadSuccess = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "module" extra decides in initViewsAndEvents between loading an existing order and
        // starting blank.
        moduleName = extras.getString("module");
        TLog.e("TAG","equipmentCompanyAndProductModule:"+moduleName);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repair_page;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets up the title bar and a light status bar with dark icons before the form views are
        // bound.
        initTitleBar(mTitleBarView, "填写报修单", true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.torsarex.app.commonlib.R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(com.torsarex.app.commonlib.R.color.haoyigong_userlib_while_color);

        // Views must be bound before any set* method or the load callbacks touch them.
        findViewId();
        // With a module, list wiring is deferred to the detail callbacks; without one, the grids,
        // audio, images and video are wired immediately.
        if (!TextUtils.isEmpty(moduleName)){
            loadDetailsData();
        }else {
            setOrderType();
            setAudio();
            setImage();
            setVideo();
        }
        // Runs alongside the detail load. Its callback fills fields only while no detail has been
        // stored, and a later back-fill overwrites the same fields anyway.
        getUserExtendInfo();
        // The client is created here but only receives a file in upVideoData; nothing uploads
        // until createUploadVideo calls start.
        uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.setVodHttpClientConfig(VodHttpClientConfig.builder()
                        .build()
        );

        /**
         *     上传回调
         * */
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo, VodUploadResult vodUploadResult) {
                // A finished upload does not yet give a playable URL, so the dialog stays open
                // while getMezzanineInfo fetches the file URL for videoId.
                super.onUploadSucceed(uploadFileInfo, vodUploadResult);
                TLog.e("TAG", "onsucceed ------------------ " + uploadFileInfo.getFilePath());

                getMezzanineInfo(videoId);
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String errorCode, String errorMessage) {
                TLog.e("TAG", "onfailed ------------------ " + uploadFileInfo.getFilePath() + " " + errorCode + " " + errorMessage);
                // Closes the video progress dialog and reports the failure; videoFileUrl keeps its
                // previous value.
                uploadDialogVideo.cancel();
                mToast.showMessage("上传视频失败", 1000);
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long l, long l1) {
                TLog.e("TAG", "onProgress ------------------ " + uploadFileInfo.getFilePath() + " " + l + " " + l1);
            }

            @Override
            public void onUploadTokenExpired() {
                TLog.e("TAG", "onExpired ------------- ");
                String s = EquiomentRequestEntityBuilder.createUploadVideo(videoUrlTitle, videoUrlName);
                refreshUploadVideo(s);
            }

            @Override
            public void onUploadRetry(String s, String s1) {
                TLog.e("TAG", "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                TLog.e("TAG", "onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                if (uploader != null) {
                    uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                }
            }
        };
        // Registers the callback; it must be in place before createUploadVideo calls start.
        uploader.init(callback);

    }


    /**
     * 检查权限
     * 照相 录音 读取内存卡
     */
    private void checkNeedPermissions() {
        // If any of camera, external write, external read or record audio is missing, it shows the
        // app's permission dialog; choosing index 1 there requests all four under
        // REQUEST_SELECT_IMAGES_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //请求摄像头权限
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 4, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int index) {
                    if (index == 1) {
                        ActivityCompat.requestPermissions(RepairPageActivity.this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, REQUEST_SELECT_IMAGES_CODE);
                    }
                }
            });
        }
    }

    /**
     * Copies the loaded order into fields and views, then wires the lists last. setOrderType needs
     * stateOrderType and stateBudgetType already set so its base-data response can mark them
     * selected.
     */
    private void setBackFillData(){
        productLineId = equipmentCompanyAndProductModule.getProductLineId();
        productLineName = equipmentCompanyAndProductModule.getProductLineName();
        tv_product_line_txt.setText(productLineName);
        brandId = equipmentCompanyAndProductModule.getBaoxiuCompanyId();
        brandName = equipmentCompanyAndProductModule.getBaoxiuCompanyName();
        tv_brand.setText(brandName);
        // Only the model name is filled in; modelId keeps its current value. Submit sends the
        // model text from the view.
        modelName = equipmentCompanyAndProductModule.getProductModel();
        et_model.setText(equipmentCompanyAndProductModule.getProductModel());
        stateOrderType = equipmentCompanyAndProductModule.getType();
        // Turns the numeric status into a string. "1" selects the in-warranty tile and "2" the
        // out-of-warranty tile; any other value leaves both unselected, but state is still
        // non-empty for submit.
        state = equipmentCompanyAndProductModule.getGuaranteeStatus() + "";
        if (state.equals("1")){
            tv_state_in.setSelected(true);
            tv_state_out.setSelected(false);
        }else if (state.equals("2")){
            tv_state_out.setSelected(true);
            tv_state_in.setSelected(false);
        }
        et_description.setText(equipmentCompanyAndProductModule.getFaultDesc());
        mVoiceFilePath = equipmentCompanyAndProductModule.getAudioUrl();
        mVoiceLength = equipmentCompanyAndProductModule.getAudioTimeLength();
        TLog.e("progress","progress3:"+mVoiceFilePath);
        TLog.e("progress","progress3:"+mVoiceLength);
        // The playback row is shown only when there is both a URL and a positive length.
        // audioFileUrl gets the same remote URL, so submit does not see the audio as waiting to
        // upload.
        if (!TextUtils.isEmpty(mVoiceFilePath)&&mVoiceLength>0){
            crv_voice.setParams(mVoiceFilePath,null,mVoiceLength,RepairPageActivity.this);
            crv_voice.renderVoiceTimeLength(mVoiceLength, false, true);
            rl_crv_voice.setVisibility(View.VISIBLE);
            cvb_button.setVisibility(View.GONE);
            audioFileUrl=equipmentCompanyAndProductModule.getAudioUrl();
        }else {
            audioFileUrl="";
            rl_crv_voice.setVisibility(View.GONE);
            cvb_button.setVisibility(View.VISIBLE);
        }
        // imageList and uploadImgUrl receive the same remote URLs, so their sizes match and submit
        // skips the image upload. With three loaded images the counter reads "（3/9）", and setImage
        // later appends the placeholder.
        imageList.clear();
        imageList.addAll(equipmentCompanyAndProductModule.getImageList());
        uploadImgUrl.addAll(equipmentCompanyAndProductModule.getImageList());
        tv_img_num.setText("（"+uploadImgUrl.size()+"/9）");
        // A loaded video goes into videoList as its only entry, so setVideo adds no placeholder
        // and a tap on the tile plays it.
        if (!TextUtils.isEmpty(equipmentCompanyAndProductModule.getVideoUrl())){
            videoFileUrl=equipmentCompanyAndProductModule.getVideoUrl();
            videoList.add(videoFileUrl);
        }
        // Set before setOrderType so the budget grid can preselect this id when base data arrives.
        stateBudgetType = equipmentCompanyAndProductModule.getBudgetId();
        et_hospital_name.setText(equipmentCompanyAndProductModule.getHospitalName());
        departmentId = equipmentCompanyAndProductModule.getHospitalDeptId();
        departmentName = equipmentCompanyAndProductModule.getHospitalDeptName();
        tv_ll_department_txt.setText(departmentName);
        tv_hospital_address.setText(equipmentCompanyAndProductModule.getHospitalAddress());
        hospitalLongitude = equipmentCompanyAndProductModule.getHospitalLongitude();
        hospitalLatitude = equipmentCompanyAndProductModule.getHospitalLatitude();
        et_repairer_name.setText(equipmentCompanyAndProductModule.getPublishUserName());
        et_repairer_phone.setText(equipmentCompanyAndProductModule.getPublishUserPhone());
        et_maintainer_name.setText(equipmentCompanyAndProductModule.getLinkUserName());
        et_maintainer_phone.setText(equipmentCompanyAndProductModule.getLinkUserPhone());
        // Same wiring order as the blank-form path, now run on the filled fields.
        setOrderType();
        setAudio();
        setImage();
        setVideo();
    }

    /**
     * 订单信息
     * */
    private void setOrderType() {
        // Four-column vertical grid with nested scrolling off, so the grid scrolls with the page
        // rather than by itself.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 4);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        list_order_type.setNestedScrollingEnabled(false);
        list_order_type.setLayoutManager(gridManager);
        // The second constructor argument differs between the order-type adapter (1) and the
        // budget adapter (2).
        RepairOrderTypeAdapter repairOrderTypeAdapter = new RepairOrderTypeAdapter(mContext,1);
        list_order_type.setAdapter(repairOrderTypeAdapter);
        repairOrderTypeAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                // Single selection: the item whose status equals the tapped value s is marked and
                // stored, and every other item is unmarked. Reassigning the same list refreshes
                // the grid.
                for (int j = 0; j < repairOrderTypeAdapter.getList().size(); j++) {
                    if (repairOrderTypeAdapter.getList().get(j).getStatus().equals(s)) {
                        repairOrderTypeAdapter.getList().get(j).setSelect(true);
                        stateOrderType = repairOrderTypeAdapter.getList().get(j).getStatus();
                    } else {
                        repairOrderTypeAdapter.getList().get(j).setSelect(false);
                    }
                }
                repairOrderTypeAdapter.setList(repairOrderTypeAdapter.getList());
            }
        });
        // Budget grid with three columns, wired the same way as the order-type grid.
        GridLayoutManager gridManager2 = new GridLayoutManager(mContext, 3);
        gridManager2.setOrientation(GridLayoutManager.VERTICAL);
        list_budget_type.setNestedScrollingEnabled(false);
        list_budget_type.setLayoutManager(gridManager2);
        RepairOrderTypeAdapter repairBudgetTypeAdapter = new RepairOrderTypeAdapter(mContext,2);
        list_budget_type.setAdapter(repairBudgetTypeAdapter);
        repairBudgetTypeAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                for (int j = 0; j < repairBudgetTypeAdapter.getList().size(); j++) {
                    // Budget items are matched on id rather than status, and the id goes into
                    // stateBudgetType.
                    if (repairBudgetTypeAdapter.getList().get(j).getId().equals(s)) {
                        repairBudgetTypeAdapter.getList().get(j).setSelect(true);
                        stateBudgetType = repairBudgetTypeAdapter.getList().get(j).getId();
                    } else {
                        repairBudgetTypeAdapter.getList().get(j).setSelect(false);
                    }
                }
                repairBudgetTypeAdapter.setList(repairBudgetTypeAdapter.getList());
            }
        });

        // One base-data request fills both grids and decides whether the warranty tiles appear.
        EquipmentRequestApi.getBaseDataByOrder(new BaseRequestApi.ResponseMoldel<OrderTypeModule>() {
            @Override
            public void onSuccess(OrderTypeModule module) {
                if (module != null) {
                    if (module.getTypeList() != null && module.getTypeList().size() > 0) {
                        // Preselects the order type carried over from back-fill; on a blank form
                        // stateOrderType is empty and no item is marked.
                        if (!TextUtils.isEmpty(stateOrderType)){
                            for (int i = 0; i < module.getTypeList().size(); i++) {
                                if (module.getTypeList().get(i).getStatus().equals(stateOrderType)) {
                                    module.getTypeList().get(i).setSelect(true);
                                }
                            }
                        }
                        repairOrderTypeAdapter.setList(module.getTypeList());
                    }
                    if (module.getBudgetList() != null && module.getBudgetList().size() > 0) {
                        // Preselects the back-filled budget id in the same way.
                        if (!TextUtils.isEmpty(stateBudgetType)){
                            for (int i = 0; i < module.getBudgetList().size(); i++) {
                                if (module.getBudgetList().get(i).getId().equals(stateBudgetType)) {
                                    module.getBudgetList().get(i).setSelect(true);
                                }
                            }
                        }
                        repairBudgetTypeAdapter.setList(module.getBudgetList());
                    }
                    // Shows the warranty tiles and keeps the options only when there are at least
                    // two. With fewer, the tiles are hidden and stateList stays null, so only a
                    // back-filled state can pass the status check at submit.
                    if (module.getGuaranteeStatusList() != null && module.getGuaranteeStatusList().size() > 1) {
                        stateList = module.getGuaranteeStatusList();
                        ll_state_in.setVisibility(View.VISIBLE);
                        ll_state_out.setVisibility(View.VISIBLE);
                    } else {
                        ll_state_in.setVisibility(View.GONE);
                        ll_state_out.setVisibility(View.GONE);
                    }
                }
            }

            // On failure both grids stay empty and stateList stays null; no message is shown.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Binds the form views. The two-argument $ also registers onClick on the view it returns.
     */
    private void findViewId() {
        list_order_type = (RecyclerView) $(R.id.list_order_type);//订单信息
        list_img = (RecyclerView)$(R.id.list_img);//故障照片
        tv_img_num = (TextView) $(R.id.tv_img_num);//故障照片 照片数量
        list_video = (RecyclerView) $(R.id.list_video);//故障视频
        list_budget_type = (RecyclerView) $(R.id.list_budget_type);//预算
        voiceRecorder = (EaseVoiceRecorderView) $(R.id.voice_recorder);//录制音频
        rl_crv_voice = (RelativeLayout) $(R.id.rl_crv_voice);//播放音频
        crv_voice = (CusRowVoice) $(R.id.crv_voice);//播放音频
        cvb_button = (CusVoiceButton) $(R.id.cvb_button);//录制音频

        tv_hospital_address = (TextView) $(R.id.tv_hospital_address);//医院地址
        tv_submit_sure = (TextView) $(R.id.tv_submit_sure);
        // Installs the debounced submit handler right after the submit view is bound.
        submitSure();

        $(R.id.iv_voice_garbage,onClick);//删除音频
        $(R.id.ll_product_line,onClick);//产品线
        $(R.id.ll_hospital_address,onClick);//医院地址
        $(R.id.ll_brand,onClick);//品牌
        $(R.id.ll_model,onClick);//型号
        $(R.id.ll_department,onClick);//科室


        tv_ll_department_txt = (TextView) $(R.id.tv_ll_department_txt);//科室
        tv_product_line_txt = (TextView) $(R.id.tv_product_line_txt);//产品线
        tv_brand = (TextView) $(R.id.tv_brand);//品牌
        et_model = (TextView) $(R.id.et_model);//型号

        // The warranty rows are bound and registered on onClick in one call, and their handlers
        // update the text tiles below.
        ll_state_in = (LinearLayout) $(R.id.ll_state_in,onClick);//维修保内外
        ll_state_out = (LinearLayout) $(R.id.ll_state_out,onClick);//维修保内外
        tv_state_in = (TextView) $(R.id.tv_state_in);//维修保内外
        tv_state_out = (TextView) $(R.id.tv_state_out);//维修保内外

        et_description = (EditText) $(R.id.et_description);//故障描述
        tv_num_ber = (TextView) $(R.id.tv_num_ber);//故障描述字数设置

        et_hospital_name = (EditText) $(R.id.et_hospital_name);//医院名称
        et_repairer_name = (EditText) $(R.id.et_repairer_name);//报修人
        et_repairer_phone = (EditText) $(R.id.et_repairer_phone);//报修人电话
        et_maintainer_name = (EditText) $(R.id.et_maintainer_name);//维修复负责人
        et_maintainer_phone = (EditText) $(R.id.et_maintainer_phone);//维修负责人电话

        // Lets the description field scroll its own text inside the scrolling page.
        et_description.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only when the text can scroll does it stop the parent from taking the gesture;
                // on ACTION_UP the parent may intercept again. Returning false lets the EditText
                // handle the event normally.
                if (et_description.canScrollVertically(1) || et_description.canScrollVertically(-1)) {
                    /* Keep the parent from intercepting while the text scrolls. */
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        /* Allow ScrollView to intercept touch events. */
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }


    /**
     * Debounced submit. It checks the fields in a fixed order and stops at the first missing one
     * with a toast, then removes placeholders, makes sure uploads are complete and finally
     * publishes.
     */
    private void submitSure() {
        ClickFunKt.onDebouncedClick(tv_submit_sure, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Product line and brand pass when either their id or their name is set, which
                // covers both picker results and back-fill.
                if (TextUtils.isEmpty(productLineId)&&TextUtils.isEmpty(productLineName)) {
                    mToast.showMessage("请选择产品线", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:产品线：" + productLineId);
                    TLog.e("submit_sure", "submit_sure:产品线：" + productLineName);
                }
                if (TextUtils.isEmpty(brandId)&&TextUtils.isEmpty(brandName)) {
                    mToast.showMessage("请选择品牌", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:品牌：" + brandId);
                    TLog.e("submit_sure", "submit_sure:品牌：" + brandName);
                }
                // Model is read from the view text, so a picked or back-filled model name
                // satisfies the check.
                if (TextUtils.isEmpty(et_model.getText().toString().trim())) {
                    mToast.showMessage("请输入型号", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:型号：" + et_model.getText().toString().trim());
                }
                if (TextUtils.isEmpty(stateOrderType)) {
                    mToast.showMessage("请选择订单类型", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:订单类型：" + stateOrderType);
                }
                // Status may come from a warranty tile tap or from back-fill; without either the
                // order cannot be sent.
                if (TextUtils.isEmpty(state)) {
                    mToast.showMessage("请选择保修状态", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:保修状态：" + state);
                }
                if (TextUtils.isEmpty(et_description.getText().toString().trim())) {
                    mToast.showMessage("请输入故障文字描述", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:故障文字描述：" + et_description.getText().toString().trim());
                }

                // Removes the "drawable" placeholder before the upload check so that only real
                // items are compared; for example [a, b, "drawable"] becomes [a, b].
                if (imageList != null && imageList.size() >= 1) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).equals("drawable")) {
                            imageList.remove(imageList.get(i));
                        }
                    }
                }

                // Removes the video placeholder too; the video list is not checked at submit, and
                // this only keeps it consistent for the log and the restore step below.
                if (videoList != null && videoList.size() >= 1) {
                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i).equals("drawable")) {
                            videoList.remove(videoList.get(i));
                        }
                    }
                }

                TLog.e("submit_sure", "submit_sure:保修故障语音描述：" + mVoiceFilePath);
                TLog.e("submit_sure", "submit_sure:故障图片：" + imageList.toString());
                TLog.e("submit_sure", "submit_sure:故障视频：" + videoList.toString());
                TLog.e("submit_sure", "submit_sure:预算：" + stateBudgetType);

                // Hospital name may have been typed, back-filled, or auto-filled by
                // getUserExtendInfo.
                if (TextUtils.isEmpty(et_hospital_name.getText().toString().trim())) {
                    mToast.showMessage("请输入医院名称", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:医院名称：" + et_hospital_name.getText().toString().trim());
                }
                // Department passes with a name alone, as set by extend info; the id then goes out
                // as "0".
                if (TextUtils.isEmpty(departmentId)&&TextUtils.isEmpty(departmentName)) {
                    mToast.showMessage("请选择科室", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:科室：" + departmentId);
                    TLog.e("submit_sure", "submit_sure:科室：" + departmentName);
                }
                // Address needs the text and both coordinates; the map picker, back-fill and
                // extend info can each supply all three.
                if (TextUtils.isEmpty(tv_hospital_address.getText().toString().trim())||TextUtils.isEmpty(hospitalLongitude)||TextUtils.isEmpty(hospitalLatitude)) {
                    mToast.showMessage("请选择医院地址", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:医院地址：" + tv_hospital_address.getText().toString().trim());
                    TLog.e("submit_sure", "submit_sure:医院地址Longitude：" + hospitalLongitude);
                    TLog.e("submit_sure", "submit_sure:医院地址Latitude：" + hospitalLatitude);
                }
                if (TextUtils.isEmpty(et_repairer_name.getText().toString().trim())) {
                    mToast.showMessage("请输入报修人姓名", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:报修人：" + et_repairer_name.getText().toString().trim());
                }
                if (TextUtils.isEmpty(et_repairer_phone.getText().toString().trim())) {
                    mToast.showMessage("请输入报修人电话", 1000);
                    return Unit.INSTANCE;
                } else {
                    TLog.e("submit_sure", "submit_sure:报修人电话：" + et_repairer_phone.getText().toString().trim());
                }
                TLog.e("submit_sure", "submit_sure:维修复责任人：" + et_maintainer_name.getText().toString().trim());
                TLog.e("submit_sure", "submit_sure:维修复责任人电话：" + et_maintainer_phone.getText().toString().trim());

                // Set when a missing audio or image upload is started here, so that submit returns
                // instead of publishing.
                boolean isUploading = false;
                // A voice note without a remote URL means its earlier upload failed or has not
                // finished; the upload is started again here.
                if (!TextUtils.isEmpty(mVoiceFilePath)){
                    if (TextUtils.isEmpty(audioFileUrl)) {
                        setAudioUrl(mVoiceFilePath);
                        isUploading = true;
                    }
                }

                // Images are uploaded here when their URLs are missing or incomplete. Submit stops
                // here while any upload is still pending.
                if (imageList.size() > 0 && uploadImgUrl.size() != imageList.size()) {
                    // Receives the list without placeholders. For example, three images against
                    // two uploaded URLs differ in size, so a new pass runs; when the last real
                    // entry is already remote, uploadImages only copies the list into
                    // uploadImgUrl.
                    uploadImages(imageList, 0);
                    isUploading = true;
                }
                // The placeholders removed above are put back because the adapters render these
                // same lists; the user submits again once the uploads have finished.
                if (isUploading) {
                    if (imageList.size() < 9) {
                        imageList.add("drawable");
                    }
                    faultPictureAdapter.setList(imageList);
                    if (videoList.size() < 1) {
                        videoList.add("drawable");
                    }
                    faultVideoAdapter.setList(videoList);
                    mToast.showMessage("文件上传中,请上传完成后再提交", 1000);
                    return Unit.INSTANCE;
                }
                // Ids fall back to "0" when only a name is known. Images are sent as a Gson JSON
                // array built from uploadImgUrl, not imageList, and the voice length goes out as a
                // string.
                String entityJson = EquiomentRequestEntityBuilder.publishOrder(stateOrderType, state, TextUtils.isEmpty(productLineId)?"0":productLineId,productLineName,TextUtils.isEmpty(brandId)?"0":brandId, brandName, et_model.getText().toString().trim(), et_description.getText().toString().trim(),
                        audioFileUrl, videoFileUrl,new Gson().toJson(uploadImgUrl), stateBudgetType, et_hospital_name.getText().toString().trim(), tv_hospital_address.getText().toString().trim(), hospitalLongitude, hospitalLatitude,
                        TextUtils.isEmpty(departmentId)?"0":departmentId, departmentName, et_repairer_name.getText().toString().trim(), et_repairer_phone.getText().toString().trim(), et_maintainer_name.getText().toString().trim()
                        , et_maintainer_phone.getText().toString().trim(), mVoiceLength+"");

                TLog.e("entity","entity:"+entityJson);
                // Sends the order; setData blocks further clicks until the response arrives.
                setData(entityJson);

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 音频 添加desc
     * */
    private void setAudio() {
        // Recording starts only when the storage permission check returns true; otherwise the
        // touch is not consumed.
        cvb_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CommonPermissionUtils.isD = true;
                if (CommonPermissionUtils.testRequestEachs(RepairPageActivity.this, 3, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.e("aaa", "aaaaaaaaaaaOnTouch2");
                    return pressToSpeak(view, motionEvent);
                }
                return false;
            }
        });

        //监听内容变化
        et_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live counter built from the current length; 12 characters show "12-500字".
                tv_num_ber.setText(s.length()+"-500字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Passes the touch to the recorder view and returns whether it consumed it. When a recording
     * finishes, the note is stored and shown, the record button is hidden, and the upload starts
     * at once so audioFileUrl is usually set before submit.
     */
    private boolean pressToSpeak(View view, MotionEvent motionEvent) {
        return voiceRecorder.onPressToSpeakBtnTouch(view, motionEvent, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {

                TLog.e("voiceFilePath", "voiceFilePath:" + voiceFilePath + "-=----：" + voiceTimeLength);
                mVoiceFilePath = voiceFilePath;
                mVoiceLength = voiceTimeLength;
                crv_voice.setParams(mVoiceFilePath,null,mVoiceLength,RepairPageActivity.this);
                crv_voice.renderVoiceTimeLength(mVoiceLength, false, true);
                rl_crv_voice.setVisibility(View.VISIBLE);
                cvb_button.setVisibility(View.GONE);
                setAudioUrl(mVoiceFilePath);
            }
        });
    }
    private void setAudioUrl(String filePath){
        // An empty path returns before any dialog is shown, so nothing is left open.
        if (StringUtils.isStringEmpty(filePath))return;

        // The loading dialog is closed in both the success and failure callbacks.
        DialogUtil dialogUtil = new DialogUtil(mContext);
        dialogUtil.showLoadingDialog();

        HelpRequestApi.uploadAudio(filePath, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {
            @Override
            public void onSuccess(UploadVoiceFileModel uploadVoiceFileModel) {
                dialogUtil.closeDialog();
                if (uploadVoiceFileModel!=null){
                    // A null response leaves audioFileUrl empty, so the next submit tries this
                    // upload again.
                    audioFileUrl=uploadVoiceFileModel.getFileUrl();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure audioFileUrl stays as it was, and submit starts a new upload while
                // mVoiceFilePath is still set.
                new CustomToast(mContext).showMessage("故障语音上传失败,请重试",0);
                dialogUtil.closeDialog();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 故障照片
     */
    private void setImage() {
        // Three-column image grid; the activity is the adapter listener, so add taps reach
        // upLoadImage and delete taps reach onDelete.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        list_img.setLayoutManager(gridManager);
        list_img.setNestedScrollingEnabled(false);
        faultPictureAdapter = new FaultPictureAdapter(mContext,1);
        faultPictureAdapter.setCertificatesAdapterListener(this);
        list_img.setAdapter(faultPictureAdapter);

        TLog.e("imageList", "imageList1:" + imageList);
        // The add tile is appended only while there is room; a back-filled order with nine images
        // shows no add tile.
        if (imageList.size() < 9) {
            TLog.e("imageList", "imageList2:" + imageList);
            imageList.add("drawable");
            TLog.e("imageList", "imageList3:" + imageList);
        }
        TLog.e("imageList", "imageList4:" + imageList);
        faultPictureAdapter.setList(imageList);
    }


    /**
     * type:1图片 2视频选择器
     * */
    @Override
    public void upLoadImage(int type) {
        // Type 1 opens the image picker and type 2 handles the video tile.
        if (type == 1) {
            // Removes the placeholder to count real images; at nine it stops with a toast, which
            // leaves the list without a placeholder.
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).equals("drawable")) {
                        imageList.remove(imageList.get(i));
                    }
                }
                if (imageList.size() == 9) {
                    mToast.showMessage("已经达到最高选择数量", Toast.LENGTH_SHORT);
                    return;
                }
            }
            TLog.e("imageList", "imageList:" + imageList.size());
            // A copy of the real paths preselects the current images in the picker. The
            // placeholder is put back straight away so the grid keeps its add tile if the picker
            // is cancelled.
            ArrayList<String> selectedPaths = new ArrayList<>(imageList);
            imageList.add("drawable");

            // The picker opens only from the permission success callback; its selection returns
            // under PHOTO_DATA.
            CommonPermissionUtils.testImageRequestEach(RepairPageActivity.this, 3, new PermissionBackListener() {
                @Override
                public void isSuccess() {
                    VideoPicker.getInstance()
                            .setTitle("图片选择器")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .filterGif(true)
                            .setMaxCount(9)
                            .setSingleType(true)
                            .setImagePaths(selectedPaths)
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
                                    Glide.get(RepairPageActivity.this.mContext).clearMemory();
                                }

                            })
                            .start(RepairPageActivity.this, PHOTO_DATA);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (type == 2) {
            // The video branch goes through the permission dialog first and continues only when
            // index 1 is chosen.
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 8, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int index) {
                    if (index == 1) {
                        //视频选择器
                        if (!TextUtils.isEmpty(videoFileUrl)&&(mImagePaths==null||mImagePaths.size()==0)){
                            TechnicianHelp.startVideoActivity(videoFileUrl);
                        }else {
                            VideoPicker.getInstance().setTitle("视频")
                                    .showCamera(true)
                                    .showImage(false)
                                    .showVideo(true)
                                    .filterGif(true)
                                    .setMaxCount(1)
                                    .setSingleType(true)
                                    .setImagePaths(mImagePaths)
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
                                            Glide.get(RepairPageActivity.this.mContext).clearMemory();
                                        }

                                    })
                                    .start(RepairPageActivity.this, REQUEST_SELECT_IMAGES_CODE);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onDelete(int type, int position) {
        if (type == 1) {
            // Example: deleting index 1 from [a, b, c, "drawable"] leaves [a, c, "drawable"];
            // after the placeholder is stripped the counter reads "（2/9）" and the placeholder is
            // appended again.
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
                tv_img_num.setText("（"+imageList.size()+"/9）");
                imageList.add("drawable");
            }
            faultPictureAdapter.setList(imageList);
            TLog.e("adfasdfasd", "adfasdfasdfasd222333:" + imageList.toString());
            TLog.e("adfasdfasd", "adfasdfasdfasd222333:" + uploadImgUrl.toString());
        } else if (type == 2) {
            // Removing the video also clears videoFileUrl and mImagePaths, so the next tap opens
            // the picker rather than the player and submit sends no video.
            videoList.remove(position);
            if (videoList != null && videoList.size() > 0) {

                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).equals("drawable")) {
                        videoList.remove(videoList.get(i));
                    }
                }
                videoList.add("drawable");
            }
            videoFileUrl = "";

            if (mImagePaths != null && mImagePaths.size() > 0) {
                mImagePaths.clear();
            }

            // Makes sure the video grid still has its add tile when the list ended up empty.
            if (videoList.size() < 1) {
                videoList.add("drawable");
            }
            faultVideoAdapter.setList(videoList);

        }
    }

    /**
     * 故障视频 选择
     */
    private void setVideo() {
        // Three-column video grid using the same adapter class in mode 2; the placeholder is added
        // only when the list is empty.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        list_video.setLayoutManager(gridManager);
        list_video.setNestedScrollingEnabled(false);
        faultVideoAdapter = new FaultPictureAdapter(mContext,2);
        faultVideoAdapter.setCertificatesAdapterListener(this);
        list_video.setAdapter(faultVideoAdapter);
        if (videoList.size() < 1) {
            videoList.add("drawable");
        }
        faultVideoAdapter.setList(videoList);
    }

    /**
     * Remote URLs of the images in display order; submit compares its size with imageList and
     * sends it as the image JSON.
     */
    List<String> uploadImgUrl = new ArrayList<>();//已上传的url

    /**
     * Changed on the main thread each time an image upload pass starts. Results of an older pass
     * are dropped.
     */
    private int uploadGeneration = 0;


    /**
     * Decides whether an upload pass is needed. Each non-placeholder entry overwrites the flag, so
     * the last real entry decides: if it is a URL the list is copied into uploadImgUrl, otherwise
     * a copy without placeholders goes to actionSubmit.
     */
    private void uploadImages(List<String> imageList2, int position) {
        boolean isStartSubmit = false;
        for (int i = 0; i < imageList2.size(); i++) {
            if (!imageList2.get(i).contains("drawable")) {
                if (imageList2.get(i).contains("https://") || imageList2.get(i).contains("http://")) {
                    isStartSubmit = true;
                } else {
                    isStartSubmit = false;
                }
            }
        }
        if (isStartSubmit) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList2.toString());
            uploadImgUrl.clear();
            uploadImgUrl.addAll(imageList2);
            // remove(Object) takes out the first "drawable" entry, leaving only real entries.
            uploadImgUrl.remove("drawable");
            TLog.e("adfasdfasd", "adfasdfasdfasd222:" + uploadImgUrl.toString());
        } else {
            // Works on a copy, so the background pass iterates a list that later grid edits do not
            // change.
            List<String> imageList1 = new ArrayList<>();
            imageList1.addAll(imageList2);
            if (imageList1.size() > 0) {

                for (int i = 0; i < imageList1.size(); i++) {
                    if (imageList1.get(i).equals("drawable")) {
                        imageList1.remove(imageList1.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList1.toString());
            actionSubmit(imageList1);

        }
        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + uploadImgUrl.toString());
        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + imageList2.toString());
    }

    /**
     * Uploads a pass of images. An empty or null list only clears uploadImgUrl. Otherwise a
     * background thread goes through the list in order, uploads local paths with the blocking
     * UserRequestApi.uploadImage, and posts each result to the main thread.
     */
    public void actionSubmit(List<String> imageList) {
        if (imageList != null && imageList.size() >= 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();
            // Cleared before the pass starts, because the posted results are added back in list
            // order.
            uploadImgUrl.clear();
            // Incremented on the main thread and captured here; posts from an older pass see a
            // different value and return. Picking images twice quickly gives passes 1 and 2, and
            // late results from pass 1 are dropped.
            final int generation = ++uploadGeneration;
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String item = imageList.get(i);
                        // Local paths are uploaded; entries that are already URLs are re-added
                        // unchanged through the else branch below.
                        if (!item.contains("http://") && !item.contains("https://")) {
                            final int tempI = i;
                            // Blocking network call on this background thread; the loop waits for
                            // each image before starting the next.
                            ListImageModel model = UserRequestApi.uploadImage(item);
                            if (model != null && model.getImageList() != null && model.getImageList().size() > 0) {
                                ListImageModel.ImageModel imageModel = model.getImageList().get(0);
                                String imagePath = imageModel.getImageurl();
                                // Dialog updates and list changes must run on the main thread, so
                                // they are posted through mHandler. With five images the dialog
                                // closes when tempI is 4, since 4 + 1 equals the size.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (generation != uploadGeneration) {
                                            return;
                                        }
                                        uploadImgUrl.add(imagePath);
                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                        if (tempI + 1 == imageList.size()) {
                                            uploadDialog.dismiss();
                                            isImageLoadSuccess = true;
                                        }
                                    }
                                });
                            } else {
                                // An empty or failed response ends the pass: the dialog closes
                                // with a toast and the URLs posted so far stay, so sizes differ
                                // and the next submit starts a new pass.
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (generation != uploadGeneration) {
                                            return;
                                        }
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                    }
                                });
                                return;
                            }
                        } else {
                            // Keeps remote entries in their place in uploadImgUrl, since posts
                            // from this single thread run in loop order.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (generation == uploadGeneration) {
                                        uploadImgUrl.add(item);
                                    }
                                }
                            });
                        }
                    }
                }
            }.start();
        } else {
            uploadImgUrl.clear();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker returns the whole selection under "selectItems", which replaces imageList.
        // The counter is set before the placeholder goes back, and an upload pass starts at once.
        if (requestCode == PHOTO_DATA && resultCode == RESULT_OK && data != null) {
            if (requestCode == PHOTO_DATA) {//选择图片
                List<String> resultList = data.getStringArrayListExtra("selectItems");
                imageList.clear();
                if (resultList != null && resultList.size() > 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        if (resultList.get(i).equals("drawable")) {
                            resultList.remove(resultList.get(i));
                        }
                    }
                    imageList.addAll(resultList);
                }
                tv_img_num.setText("（"+imageList.size()+"/9）");
                if (imageList.size() < 9) {
                    imageList.add("drawable");
                }
                if (faultPictureAdapter != null) {
                    faultPictureAdapter.setList(imageList);
                }

                uploadImages(imageList, 0);
            }
        } else if (requestCode == 66 && data != null) {

            // Resolves the picked content URI to a file path through the MediaStore DATA column
            // and only logs it.
            Uri uri = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);//文件的绝对路径
            cursor.close();
            TLog.e("afasdfasd==", "aaaaaa=:" + picturePath);

        } else if (resultCode == RESULT_OK && requestCode == PRODUCT_LINE_REQUEST_CODE && data != null) {
            // A new product line clears brand and model, both in fields and views, because they
            // depended on the old line.
            productLineId =data.getStringExtra("productLineId");
            productLineName = data.getStringExtra("productLineName");
            brandId = "";
            brandName = "";
            modelId = "";
            modelName = "";
            et_model.setText("");
            tv_brand.setText("");
            TLog.e("afasdfasd==", "productLineId=:" + productLineId);
            TLog.e("afasdfasd==", "productLineId=:" + productLineName);
            tv_product_line_txt.setText(productLineName);

        }else if (resultCode == RESULT_OK && requestCode == BRAND_LINE_REQUEST_CODE && data != null) {
            // A new brand clears the model, which depended on the old brand.
            brandId =data.getStringExtra("brandId");
            brandName = data.getStringExtra("brandName");
            modelId = "";
            modelName = "";
            et_model.setText("");
            TLog.e("afasdfasd==", "brandId=:" + brandId);
            TLog.e("afasdfasd==", "brandId=:" + brandName);
            tv_brand.setText(brandName);
        }else if (resultCode == RESULT_OK && requestCode == MODEL_REQUEST_CODE && data != null) {
            // The model name goes into the view, which is what submit reads.
            modelId =data.getStringExtra("modelId");
            modelName = data.getStringExtra("modelName");
            et_model.setText(modelName);
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {

            // Video picker result. All selected paths are concatenated into values; with the
            // picker limited to one item, that is a single path.
            mImagePaths = data.getStringArrayListExtra("selectItems");

            StringBuffer values = new StringBuffer();
            for (int i = 0; i < mImagePaths.size(); i++) {
                String str = "" + mImagePaths.get(i);
                values.append(str);
            }
            // The video list is rebuilt from the pick, and the placeholder is added only when
            // nothing was picked.
            videoList.clear();
            if (mImagePaths != null && mImagePaths.size() > 0) {

                for (int i = 0; i < mImagePaths.size(); i++) {
                    if (mImagePaths.get(i).equals("drawable")) {
                        mImagePaths.remove(mImagePaths.get(i));
                    }
                }
                videoList.addAll(mImagePaths);
            }
            if (videoList.size() < 1) {
                videoList.add("drawable");
            }
            faultVideoAdapter.setList(videoList);

            // Title is the path up to the last dot with slashes removed, and name is the part from
            // the last slash with slashes removed. "/sdcard/DCIM/a.mp4" gives title "sdcardDCIMa"
            // and name "a.mp4".
            String videoTitle = values.toString().substring(0, values.toString().lastIndexOf("."));
            String videoName = values.toString().substring(values.toString().lastIndexOf("/"), values.toString().length());
            videoTitle = videoTitle.replaceAll("/", "");
            videoName = videoName.replaceAll("/", "");

            videoUrlTitle = videoTitle;
            videoUrlName = videoName;
            videoUrlUrlFile = values.toString();
            // The upload starts right after picking; submit itself does not start or check the
            // video upload.
            upVideoData(values.toString(), videoTitle, videoName);
            TLog.e("当前选中图片路径", "当前选中图片路径222:" + values.toString());
            TLog.e("当前选中图片路径", "当前选中图片路径222:" + videoName);

        }else if (resultCode == RESULT_OK && requestCode == 18 && data != null) {
            // Map picker result for request code 18. Both branches set the same address text, and
            // the coordinates are stored as strings.
            DeviceLocationModel model = (DeviceLocationModel) data.getSerializableExtra("data");
            if (model != null) {
                if (model.getTitle().equals("[位置]")){
                    tv_hospital_address.setText(model.getAddress());
                }else {
                    tv_hospital_address.setText(model.getAddress());
                }
                hospitalLongitude = model.getLongitude()+"";
                hospitalLatitude = model.getLatitude()+"";
            }
        }else if (resultCode == RESULT_OK && requestCode == BRAND_DEPARTMENT_REQUEST_CODE && data != null) {
            // Department id and name from the picker replace any name-only value from extend info.
            departmentId =data.getStringExtra("departmentId");
            departmentName = data.getStringExtra("departmentName");

            TLog.e("afasdfasd==", "departmentId=:" + departmentId);
            TLog.e("afasdfasd==", "departmentId=:" + departmentName);
            tv_ll_department_txt.setText(departmentName);

        }
        // Passed to the base class for every request code after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops voice playback when the page is destroyed.
        super.onDestroy();

        if (CusRowVoicePlayClickListener.currentPlayListener != null) {
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice(); // 停止语音播放
        }
    }

    /**
     * 提交报修单 成功后跳转发布成功页
     */
    private void setData(String entityJson) {
        // Blocks repeat clicks while the publish request is in flight; both callbacks that report
        // back re-enable the button.
        tv_submit_sure.setClickable(false);
        EquipmentRequestApi.publishOrder(entityJson, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule successResultModule) {
                tv_submit_sure.setClickable(true);
                // Closes the form and posts events; the first event goes out only when the form
                // was loaded from an existing order. The success page then opens with the id that
                // was returned.
                finish();
                if (equipmentCompanyAndProductModule!=null){
                    EventBus.getDefault().post(new EventCenter(350000));
                }
                EventBus.getDefault().post(new EventCenter(350015));
                ModuleOnClickHelp.startReleaseSuccess((Activity) mContext, successResultModule.getId(),"");
            }

            @Override
            public void onFailure(int code, String msg) {
                tv_submit_sure.setClickable(true);
                // The failure message is compared with the text "402". On a match, extend info is
                // refreshed and an authentication dialog opens, whose button leads to the
                // authentication page.
                if (msg.equals("402")){
                    getUserExtendInfo();
                    CommonAlertStyleDialog.showDialogEquipmentAuthentication(mContext,"", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AuthenticationMiddlePageActivity.actionStart(mContext);
                            dialog.dismiss();
                        }
                    });
                }else {
                    mToast.showMessage(msg, 1000);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * 创建点播视频
     * */
    private void createUploadVideo(String entityJson){
        // Shows the video dialog, then asks the server to create the VOD video. On success it
        // stores auth, address and videoId and starts the client, whose onUploadStarted applies
        // them; on failure the dialog closes.
        uploadDialogVideo = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialogVideo.setTitleText("上传视频中...");
        uploadDialogVideo.show();
        EquipmentRequestApi.createUploadVideo(entityJson, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule successResultModule) {
                    uploadAuth = successResultModule.getUploadAuth();
                    uploadAddress = successResultModule.getUploadAddress();
                    videoId = successResultModule.getVideoId();
                    uploader.start();
            }

            @Override
            public void onFailure(int code, String msg) {
                uploadDialogVideo.cancel();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
    /**
     * 刷新 点播视频
     * */
    private void refreshUploadVideo(String entityJson){
        // Gets fresh auth after a token expiry and resumes the paused upload with it; the new
        // address is stored for any later start.
        EquipmentRequestApi.refreshUploadVideo(entityJson, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule successResultModule) {
                uploadAuth = successResultModule.getUploadAuth();
                uploadAddress = successResultModule.getUploadAddress();
                if (uploader != null) {
                    uploader.resumeWithAuth(uploadAuth);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 获取视频路径
     * */
    private void getMezzanineInfo(String videoId){
        // Final step of the video path. It closes the dialog and stores the file URL that
        // publishOrder sends as videoFileUrl.
        EquipmentRequestApi.getMezzanineInfo(EquiomentRequestEntityBuilder.getMezzanineInfo(videoId), new BaseRequestApi.ResponseMoldel<MezzanineInfoModule>() {
            @Override
            public void onSuccess(MezzanineInfoModule module) {
                uploadDialogVideo.cancel();
                videoFileUrl = module.getMezzanine().getFileURL();
                TLog.e("v", "video:" +  module.getMezzanine().getFileURL()+"");
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the dialog closes and videoFileUrl keeps its previous value.
                uploadDialogVideo.cancel();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Queues the file on the client with its title, description and processing flag, then requests
     * auth. The file must be queued before createUploadVideo's success calls start. The File
     * object fo is only printed.
     */
    private void upVideoData(String filePath, String videoTitle, String videoName) {
        File fo = new File(RepairPageActivity.this.getExternalFilesDir(null), videoName);
        System.out.println(fo + "++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        //第一步、创建点播视频
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(videoTitle);
        vodInfo.setDesc(videoName);
        vodInfo.setCateId(19); //视频标签 必填  1


        // Asks the VOD service to process the uploaded video.
        vodInfo.setIsProcess(true); //可选字段 是否处理视频 默认否
        uploader.addFile(filePath, vodInfo);
        String entity = EquiomentRequestEntityBuilder.createUploadVideo(videoUrlTitle,videoUrlName);
        createUploadVideo(entity);
    }


    /**
     * Joins the entries with commas and no trailing comma; [a, b, c] gives "a,b,c", and a null or
     * empty list gives "".
     */
    public static String listToString(List<String> list) {
        String s = "";
        if (list != null && list.size() > 0) {
            String[] arrays = list.toArray(new String[list.size()]);
            for (int i = 0; i < arrays.length; i++) {
                if (i < arrays.length - 1) {
                    s = s + arrays[i] + ",";
                } else {
                    s = s + arrays[i];
                }
            }
        }

        return s;
    }

    /**
     *
     * 停止 语言播放
     * */
    @Override
    protected void onPause() {
        // Stops voice playback when the page is paused, so it does not keep playing after the user
        // leaves.
        super.onPause();
        if (CusRowVoicePlayClickListener.currentPlayListener != null) {
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice(); // 停止语音播放

        }
    }
    private String TAG=getClass().getSimpleName();

    /**
     * 获取用户扩展信息
     * */
    private void getUserExtendInfo(){
        // Asks the server for these seven named values by sending their names as a JSON array; the
        // response is matched back by name.
        List<String> list = new ArrayList<>();
        list.add("报修人");//报修人
        list.add("报修人电话");//报修人电话
        list.add("医院名称");//医院名称
        list.add("科室");//科室
        list.add("报修医院地址");//报修医院地址
        list.add("报修医院经度");//报修医院经度
        list.add("报修医院纬度");//报修医院纬度

        EquipmentRequestApi.getUserExtendInfo(new Gson().toJson(list), new BaseRequestApi.ResponseMoldel<SuccessListModule>() {
            @Override
            public void onSuccess(SuccessListModule successListModule) {
                // Fills the form only when no order detail has been stored, so a loaded order is
                // not replaced by profile values.
                if (equipmentCompanyAndProductModule==null) {
                    if (successListModule != null && successListModule.getResult() != null && successListModule.getResult().size() > 0) {
                        for (int i = 0; i < successListModule.getResult().size(); i++) {
                            if (successListModule.getResult().get(i).getName().equals("报修人")) {//报修人
                                et_repairer_name.setText(successListModule.getResult().get(i).getValue());
                            } else if (successListModule.getResult().get(i).getName().equals("报修人电话")) {//报修人电话
                                et_repairer_phone.setText(successListModule.getResult().get(i).getValue());
                            } else if (successListModule.getResult().get(i).getName().equals("医院名称")) {//医院名称
                                et_hospital_name.setText(successListModule.getResult().get(i).getValue());
                            } else if (successListModule.getResult().get(i).getName().equals("报修医院地址")) {//报修医院地址
                                tv_hospital_address.setText(successListModule.getResult().get(i).getValue());
                            } else if (successListModule.getResult().get(i).getName().equals("报修医院经度")) {//报修医院经度
                                hospitalLongitude = successListModule.getResult().get(i).getValue();
                            } else if (successListModule.getResult().get(i).getName().equals("报修医院纬度")) {//报修医院纬度
                                hospitalLatitude = successListModule.getResult().get(i).getValue();
                            } else if (successListModule.getResult().get(i).getName().equals("科室")) {//科室

                                // Department gets a name with an empty id, so submit passes the
                                // department check and sends "0" as the id.
                                departmentId = "";
                                departmentName = successListModule.getResult().get(i).getValue();
                                tv_ll_department_txt.setText(departmentName);
                            }
                        }
                    }

                    /**
                     * 自动填充
                     * */
                    UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                    if (userInfoModel != null) {
                        if (TextUtils.isEmpty(et_hospital_name.getText().toString().trim())){
                            if (!TextUtils.isEmpty(userInfoModel.getRealHospitalName())){
                                // 医院名称:
                                et_hospital_name.setText(userInfoModel.getRealHospitalName());
                            }
                        }
                        if (TextUtils.isEmpty(et_repairer_name.getText().toString().trim())){
                            if (!TextUtils.isEmpty(userInfoModel.getUserName())){
                                // 报修人（创建人）
                                et_repairer_name.setText(userInfoModel.getUserName());
                            }
                        }
                        if (TextUtils.isEmpty(et_repairer_phone.getText().toString().trim())){
                            if (!TextUtils.isEmpty(userInfoModel.getAccountNo())){
                                // 报修人电话(创建人电话)
                                et_repairer_phone.setText(userInfoModel.getAccountNo());
                            }
                        }
                        // The department fallback sets both id and name from the profile, but only
                        // when the department text is still empty.
                        if (TextUtils.isEmpty(tv_ll_department_txt.getText().toString().trim())){
                            if (!TextUtils.isEmpty(userInfoModel.getRealDeptName())){
                                // 科室
                                departmentId = userInfoModel.getDeptId();
                                departmentName = userInfoModel.getRealDeptName();
                                tv_ll_department_txt.setText(userInfoModel.getRealDeptName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 请求用户信息（token）
     **/
    private void upDataUser() {
        // Fetches fresh user info. A response with a base id is saved; otherwise the stored user
        // info is removed. An event is posted in both cases.
        UserRequestApi.getUserInfoNew(new BaseRequestApi.ResponseMoldel<UserInfoNewModel>() {

            @Override
            public void onSuccess(UserInfoNewModel userInfoNewModel) {
                if (userInfoNewModel != null && userInfoNewModel.getBase() != null && userInfoNewModel.getBase().getId() != null) {
                    saveUserData(userInfoNewModel);
                } else {
                    UserPreferences.removeUserInfo();
                }

                EventBus.getDefault().post(new EventCenter(102));
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
    /**
     * 保存用户信息
     */
    private void saveUserData(UserInfoNewModel userInfoNewModel) {
        // Loads the stored user model, overwrites each group present in the response, and writes
        // the model back.
        UserInfoModel model = UserPreferences.getUserInfo();
        if (userInfoNewModel.getBase() != null) {
            model.setAccountNo(userInfoNewModel.getBase().getAccountNo());
            model.setEmail(userInfoNewModel.getBase().getEmail());
            model.setHospitalName(userInfoNewModel.getBase().getHospitalName());
            model.setId(userInfoNewModel.getBase().getId());
            model.setIndentity(userInfoNewModel.getBase().getIndentity());
            model.setIdentity(userInfoNewModel.getBase().getIdentity());
            model.setImageUrl(userInfoNewModel.getBase().getImageUrl());
            model.setIsActive(userInfoNewModel.getBase().getIsActive());
            model.setIsAssistant(userInfoNewModel.getBase().getIsAssistant());
            model.setUserName(userInfoNewModel.getBase().getUserName());
            model.setMemberGrade(userInfoNewModel.getBase().getMemberGrade());
            model.setAuthenticationType(userInfoNewModel.getBase().getAuthenticationType());
            model.setHospitalId(userInfoNewModel.getBase().getHospitalId());
            model.setIdentityCode(userInfoNewModel.getBase().getIdentityCode());
            model.setWechatUnique(userInfoNewModel.getBase().getWechatUnique());
            model.setActiveImg(userInfoNewModel.getBase().getActiveImg());
            model.setHospitalLicenseImg(userInfoNewModel.getBase().getHospitalLicenseImg());
            model.setUserIdentity(userInfoNewModel.getBase().getUserIdentity());
            model.setUserIdentity(userInfoNewModel.getBase().getUserIdentity());
            model.setContent(userInfoNewModel.getBase().getContent());
        }
        if (userInfoNewModel.getSubscribe() != null) {
            model.setIsShowSubscribeEnter(userInfoNewModel.getSubscribe().getIsShowSubscribeEnter());
            model.setSubscribeActiveStatus(userInfoNewModel.getSubscribe().getSubscribeActiveStatus());
            model.setSubscribeId(userInfoNewModel.getSubscribe().getSubscribeId());
            model.setSubscribeStatus(userInfoNewModel.getSubscribe().getSubscribeStatus());
        }

        // The medal list is copied even when the response carries none, so it replaces whatever
        // was stored.
        model.setMyMedalList(userInfoNewModel.getMyMedalList());

        if (userInfoNewModel.getWorkbench() != null) {
            model.setIsJtoa(userInfoNewModel.getWorkbench().getIsJtoa());
            model.setJtoaUserId(userInfoNewModel.getWorkbench().getJtoaUserId());
        }
        if (userInfoNewModel.getWallet() != null) {
            model.setPay(userInfoNewModel.getWallet().getPay());
        }




        // Writes the updated model back so that UserPreferences.getUserInfo returns these values
        // to later readers, including the auto-fill in getUserExtendInfo.
        UserPreferences.setUserInfo(model);

    }
}
