/*
 * A form screen where the user describes an equipment fault and asks for help, then continues to
 * choosing an engineer. Tapping a row launches a chooser activity with a request code.
 * onActivityResult stores each result in fields, updates the matching text view and, when the
 * product line or brand changes, clears the fields that depend on it. The Next button calls
 * collectionOrderDetailData, which checks the required fields and copies the form into one shared
 * order model. Only if that check passes does it start the engineer-picking activity with the
 * model. Voice recording and image picking both ask for runtime permissions in a chain before they
 * start.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.ui.activity.CommonChooseBrandActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseModelActivity;
import com.torsarex.app.commonlib.ui.activity.CommonChooseProductLineActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.RecylerViewItemDividerLine;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.model.HelpBreakDownLabelModel;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormAdapter;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoice;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoicePlayClickListener;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusVoiceButton;
import com.torsarex.app.userlib.utils.UserAMapUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Reached through ARouter by this path; actionStart builds the same string, so the two must stay
 * in step.
 */
@Route(path = "/HelpLib/AskForHelpPublishFormV3Activity")
public class AskForHelpPublishFormV3Activity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes for the chooser activities. onActivityResult switches on them, along with the
     * literal 18 for the location screen and PHOTO_DATA (40), so every value must differ from the
     * others.
     */
    private static final int CHOOSE_PRODUCT_LINE = 0;

    private static final int CHOOSE_BRAND_TYPE = 1;

    private static final int CHOOSE_MODEL_TYPE = 2;

    private static final int CHOOSE_BUDGET = 10;

    //请求选择金币
    private static final int CHOOSE_COIN = 11;

    /**
     * Request code for the fault-label chooser, used both by the row click and by each label
     * tapped in the horizontal list.
     */
    private static final int CHOOSE_BREAK_DOWN_LABEL = 12;


    /**
     * The diamond chooser returns under this code, but its result is handled in the same case as
     * CHOOSE_COIN.
     */
    private static final int CHOOSE_DIAMOND = 13;


    private LinearLayout llDeviceAttr;
    private LinearLayout llProductLine;
    private TextView txtProductLineValue;
    private LinearLayout llBrand;
    private TextView txtBrandValue;
    private LinearLayout llModel;
    private TextView txtModelValue;
    private EditText etTroubleValue;
    private CusVoiceButton cvbButton;
    private CusRowVoice crvVoice;
    private RelativeLayout rlCrvVoice;
    private ImageView ivVoiceGarbage;
    private EaseVoiceRecorderView voiceRecorder;
    private AbsoluteGridView gridImage;
    private LinearLayout llAddress;
    private LinearLayout llAddressContent;
    private View viewAddressContentLine;
    private EditText editDeviceAddressContent;
    private TextView txtDeviceLocation;

    private LinearLayout llBreakDownLabel;
    private RecyclerView rlvBreakDown;

    private LinearLayout llBudget;

    private TextView txtBudgetValue;

    private RelativeLayout llSelectNumber;

    private ImageView ivCbxDiamond;

    private LinearLayout llDiamond;

    private LinearLayout llGoldenCoin;


    private TextView txtDiamond;
    private TextView txtGolden;

    private View viewSelectedItemLine;

    private ImageView ivSelectNumber;

    private TextView btnNext;


    /**
     * Alias product line chosen by the user. When it is non-empty, the form shows its name while
     * productLineId still holds the underlying line, and both pairs are sent.
     */
    private String otherProductLineId;

    private String otherProductLineName;

    /**
     * Brand alias. It follows the same rule as the product-line alias and is cleared whenever the
     * product line changes.
     */
    private String otherBrandId;

    private String otherBrandName;

    /**
     * Model alias. It is cleared whenever the brand or product line changes.
     */
    private String otherBrandModelId;

    private String otherBrandModelName;

    /**
     * Last chooser result for each level. It is passed back into the chooser when that row is
     * tapped again.
     */
    private CommonProductLineBean productLineBean;

    private CommonProductLineBean brandBean;

    private CommonProductLineBean brandModelBean;


    /**
     * Brand id and name written to the order model. They are blanked when a different product line
     * is chosen.
     */
    private String brandId;

    private String brandName;

    /**
     * Model id and name written to the order model. They are blanked when a different brand or
     * product line is chosen.
     */
    private String brandModelId;

    private String brandModelName;

    /**
     * Recording length reported by the recorder. It is reset to 0 when the recording is deleted.
     */
    private int mVoiceLength;  //语音时长

    /**
     * Budget value returned by the budget chooser. It is always copied to the order.
     */
    private String strBudgetValue;

    /**
     * Amount typed by the user. It is non-null only when the budget chooser reports a custom
     * ("isOther") entry.
     */
    private String strBudgetInputData;

    /**
     * Set from the location screen result. collectionOrderDetailData refuses to proceed while it
     * is null.
     */
    private DeviceLocationModel mDeviceLocationModel;


    /**
     * The single list instance shared by the grid adapter, the image picker and the order model.
     * Every change to it must be followed by notifyDataSetChanged.
     */
    public List<String> imageList = new ArrayList<>();

    private AskForHelpPublishFormAdapter askForHelpPublishFormAdapter;

    //本地语音路径
    private String mVoiceFilePath;

    //请求选择图片
    private static final int PHOTO_DATA = 40;


    /**
     * Read once when the adapter is built and also checked on item taps. In this class it stays 0,
     * the upload mode.
     */
    private int reviewType = 0; //图片列表：0：手动上传图片   1：仅查看图片

    /**
     * Selected fault labels. The whole list is replaced by each chooser result.
     */
    private List<HelpBreakDownLabelModel> listBreakDownLabel = new ArrayList<>();

    private BreakDownLabelAdapter breakDownLabelAdapter;

    /**
     * Divider currently added to rlvBreakDown. It is kept so it can be removed before a new one is
     * added.
     */
    private RecylerViewItemDividerLine breakDownDividerLine;


    //保存求助订单数据
    private AskForHelpOrderDetailV3Model askForHelpOrderDetailV3Model=new AskForHelpOrderDetailV3Model();


    /**
     * Underlying product line id and name. They start as empty strings so the change check in
     * onActivityResult treats the first selection as no change.
     */
    private String productLineId="";
    private String productLineName="";



    /**
     * Opens this screen through ARouter with an empty bundle. The context argument is not used for
     * navigation.
     */
    public static void actionStart(Context activity) {
        Bundle bundle = new Bundle();
        ARouter.getInstance()
                .build("/HelpLib/AskForHelpPublishFormV3Activity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_v3;
    }



    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Looks up the views by id. The views looked up with this activity as the second argument
        // are the rows whose ids onClick handles.
        initTitleBar("我要求助", true);

        llDeviceAttr = $(R.id.ll_device_attr);
        llProductLine = $(R.id.ll_product_line, this);
        txtProductLineValue = $(R.id.txt_product_line_value);
        llBrand = $(R.id.ll_brand, this);
        txtBrandValue = $(R.id.txt_brand_value);
        llModel = $(R.id.ll_model, this);
        txtModelValue = $(R.id.txt_model_value);
        etTroubleValue = $(R.id.et_trouble_value);
        cvbButton = $(R.id.cvb_button);
        crvVoice = $(R.id.crv_voice);
        rlCrvVoice = $(R.id.rl_crv_voice);
        ivVoiceGarbage = $(R.id.iv_voice_garbage);
        voiceRecorder = $(R.id.voice_recorder);
        gridImage = $(R.id.grid_image);
        llAddress = $(R.id.ll_address, this);
        llAddressContent = $(R.id.ll_address_content, this);
        viewAddressContentLine = $(R.id.view_address_content_line, this);
        editDeviceAddressContent = $(R.id.edit_device_address_content);
        txtDeviceLocation = $(R.id.txt_device_location);
        llBreakDownLabel = $(R.id.ll_break_down_label, this);
        rlvBreakDown=$(R.id.rlv_break_down);

        llBudget=$(R.id.ll_budget,this);
        txtBudgetValue=$(R.id.txt_budget_value);

        llSelectNumber=$(R.id.ll_select_number,this);
        ivSelectNumber=$(R.id.iv_select_number);

        llDiamond=$(R.id.ll_diamond,this);
        llGoldenCoin=$(R.id.ll_golden_coin,this);

        txtDiamond=$(R.id.txt_diamond);
        viewSelectedItemLine =$(R.id.view_selected_item_line);
        // llDiamond is looked up a second time here without the listener argument, on the same
        // ll_diamond view.
        llDiamond=$(R.id.ll_diamond);
        txtGolden=$(R.id.txt_golden);



        btnNext=$(R.id.btn_next,this);




        //声音
        cvbButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Recording starts only if the permission chain has set the static flag. Otherwise
                // false is returned so the touch is not consumed.
                if (audioRequestEach(AskForHelpPublishFormV3Activity.this, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return pressToSpeak(v, event);
                }
                return false;
            }
        });

        // The adapter gets the same imageList instance. Removals made here are therefore seen by
        // both the grid and the order model.
        askForHelpPublishFormAdapter = new AskForHelpPublishFormAdapter(this, imageList, reviewType, new AskForHelpPublishFormAdapter.AskForHelpPublishFormActivityDelegate() {

            @Override
            public void onClickImageRemove(int position) {
                // Guards against a stale position. For example, with 2 images a remove at position
                // 2 is ignored.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int position) {
                // The full-screen preview opens only in view-only mode (reviewType 1).
                if (reviewType == 1) {
                    ShowImageDetailActivity.actionStart(AskForHelpPublishFormV3Activity.this, 0, position, (ArrayList<String>) imageList);
                }

            }

            @Override
            public void onClickImageAdd(int position) {


                // Shows the shared permission-explanation dialog of type 2. Only a tap on item
                // index 1 starts the storage-then-camera permission chain.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int itemIndex) {
                        if (itemIndex == 1) {
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }
                    }
                });

            }
        });

        // Three columns in the image grid.
        gridImage.setNumColumns(3);
        gridImage.setAdapter(askForHelpPublishFormAdapter);


        ivVoiceGarbage.setOnClickListener(this);

    }


    /**
     * Shared by every call of audioRequestEach and every instance of this activity. It is set true
     * only when a type-5 audio permission is granted, and false on any denial.
     */
    static boolean flag;


    /**
     * 动态获取权限
     */
    public static boolean audioRequestEach(final FragmentActivity context, final int permissionsType, final String... permissionsGroup) {
        // Two-step chain. Type 3 requests the storage permission, and a grant calls this method
        // again with type 5 for audio settings and microphone. The result is the static flag as it
        // stands when this method returns.
        final RxPermissions rxPermissions = new RxPermissions(context);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rxPermissions.requestEach(permissionsGroup)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // requestEach emits once per permission, so with type 5 the flag
                                // ends with whichever of the two results is emitted last.
                                if (permission.granted) {
                                    if (permissionsType == 3) {
                                        audioRequestEach(context, 5, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
                                    } else if (permissionsType == 5) {
                                        flag = true;
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                    //用户拒绝了该权限，没有选中『不再询问』
                                    flag = false;
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                    //权限拒绝，选中『不再询问』
                                    flag = false;
                                    // Permanently denied, so a dialog of this permission type is
                                    // shown instead of asking again.
                                    PermissionsCommonUtils.showNormalDialog(context, permissionsType);
                                }
                            }
                        });
            }
        });

        return flag;

    }

    //Selecting pictures
    public void testRequestEach(final int permissionsType, final String... permissions) {
        // Permission chain for picking images. Type 3 asks for storage, and its grant asks for the
        // camera as type 2. A granted type 2 opens the picker.
        new RxPermissions(this).requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                VideoPicker videoSoulPicker = VideoPicker.getInstance();
                                // Picker setup: camera tile shown, images only, GIFs filtered out,
                                // at most 9 items. The current imageList is preselected, and the
                                // result returns under PHOTO_DATA.
                                videoSoulPicker.setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setMaxCount(9)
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
                                        })
                                        .start(AskForHelpPublishFormV3Activity.this, PHOTO_DATA);
                            } else if (permissionsType == 3) {
                                //权限申请 先存储权限 再获取相机权限
                                testRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            //用户拒绝了该权限，没有选中『不再询问』
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            //权限拒绝，选中『不再询问』
                            PermissionsCommonUtils.showNormalDialog((Activity) mContext, permissionsType);

                        }
                    }
                });
    }


    /**
     * Uploading Voice Messages
     * @param voiceFilePath
     */
    private void sendVoiceMessage(String voiceFilePath) {
        // An empty path returns at once, with no dialog and no request.
        if (StringUtils.isStringEmpty(voiceFilePath)) {
            return;
        }
        // The loading dialog is closed in both onSuccess and onFailure. onTokenFail leaves it as
        // is.
        mDialog.showLoadingDialog();
        HelpRequestApi.uploadAudio(voiceFilePath, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {
            @Override
            public void onSuccess(UploadVoiceFileModel model) {
                mDialog.closeDialog();
                // On success the response is only logged. Nothing is stored in the form or the
                // order model.
                if (model != null) {
                    Log.e("voiceFilePath", "voiceFilePath  3333:" + model.getFileUrl() + "--" + model.getSecond());
                    Log.e("voiceFilePath", "voiceFilePath  3333:" + new Gson().toJson(model));
                }
            }


            @Override
            public void onFailure(int error, String msg) {
                mToast.showMessage("故障语音上传失败,请重试", 0);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {
            }
        });


    }


    @Override
    public void onClick(View v) {

        // Tapping the product-line row reopens its chooser with the last choice, under
        // CHOOSE_PRODUCT_LINE.
        if (v.getId() == R.id.ll_product_line) {

            CommonChooseProductLineActivity.actionStart(this,
                    10,productLineBean,CHOOSE_PRODUCT_LINE);

        } else if (v.getId() == R.id.ll_brand) {

            // The brand list depends on the product line, so the brand row stays locked until the
            // product-line text is filled.
            if(StringUtils.isStringEmpty(txtProductLineValue.getText().toString())){
                mToast.showMessage("请先选择产品线",0);
                return;
            }

            CommonChooseBrandActivity.actionStart(this,
                    20, productLineId,brandBean, CHOOSE_BRAND_TYPE);

        } else if (v.getId() == R.id.ll_model) {

            // The model chooser needs both the product line and the brand, and each check shows
            // its own message.
            if(StringUtils.isStringEmpty(txtProductLineValue.getText().toString())){
                mToast.showMessage("请先选择产品线",0);
                return;
            }

            if(StringUtils.isStringEmpty(txtBrandValue.getText().toString())){
                mToast.showMessage("请先选择品牌",0);
                return;
            }

            CommonChooseModelActivity.actionStart(this,
                    30, productLineId,brandId,brandModelBean, CHOOSE_MODEL_TYPE);

        } else if (v.getId() == R.id.iv_voice_garbage) {
            // Deleting the recording clears the stored path and length and stops any voice that is
            // playing. It then swaps back to the record button, the reverse of pressToSpeak's
            // completion step.
            mVoiceFilePath = "";
            mVoiceLength = 0;
            if (CusRowVoicePlayClickListener.currentPlayListener != null) {
                CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
            }
            rlCrvVoice.setVisibility(View.GONE);
            cvbButton.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.ll_address) {

            //选择位置
            AskForHelpDeviceLocationActivity.actionStart(this, 18);

        } else if (v.getId()==R.id.ll_break_down_label){

            // The current label list is passed so the chooser can start from the existing
            // selection.
            AskForHelpPublishFormBreakDownLabelActivity.actionStart(this,listBreakDownLabel,CHOOSE_BREAK_DOWN_LABEL);

        } else if (v.getId()==R.id.ll_budget){
            AskForHelpPublishFormBudgetActivity.actionStart(this,CHOOSE_BUDGET);

        } else if (v.getId()==R.id.ll_golden_coin){
            // The gold-coin row and the number row open the same reward chooser under CHOOSE_COIN.
            // The diamond row below passes false as the third argument and uses CHOOSE_DIAMOND.
            RewardActivity.actionStart(this,true,true,CHOOSE_COIN);

        } else if (v.getId()==R.id.ll_select_number){
            RewardActivity.actionStart(this,true,true,CHOOSE_COIN);

        } else if (v.getId()==R.id.ll_diamond){
            RewardActivity.actionStart(this,true,false,CHOOSE_DIAMOND);

        } else if (v.getId()==R.id.btn_next){


            // Validation and filling the model happen in one call. The next screen opens only when
            // every required field is present.
            if(!collectionOrderDetailData()){
                return;
            }

            // Passes the underlying productLineId and brandId, not the alias ids, along with the
            // filled model.
            AskForHelpPickContactsEnginnerV2Activity.actionStart(this,askForHelpOrderDetailV3Model,
                    productLineId,brandId);

        }


    }


    /**
     * 收集求助详情数据
     * @return
     */
    private boolean collectionOrderDetailData() {


        // Fields are written in order and the method returns at the first missing required one.
        // For example, with a product line chosen but no brand, the product-line fields are
        // already written to the model when the brand message appears.
        if(StringUtils.isStringEmpty(txtProductLineValue.getText().toString())){
            mToast.showMessage("请选择产品分类",1000);
            return false;
        }else{
            // Both branches write the underlying line. The alias pair is sent when present and
            // blanked otherwise, so a stale alias from an earlier attempt is not kept.
            if(!StringUtils.isStringEmpty(otherProductLineId)){
                askForHelpOrderDetailV3Model.setProduct_line(productLineId);
                askForHelpOrderDetailV3Model.setProductlinename(productLineName);
                askForHelpOrderDetailV3Model.setOtherProductLineId(otherProductLineId);
                askForHelpOrderDetailV3Model.setOtherProductLineName(otherProductLineName);
            }else{
                askForHelpOrderDetailV3Model.setProduct_line(productLineId);
                askForHelpOrderDetailV3Model.setProductlinename(productLineName);
                askForHelpOrderDetailV3Model.setOtherProductLineId("");
                askForHelpOrderDetailV3Model.setOtherProductLineName("");
            }
        }



        if(StringUtils.isStringEmpty(txtBrandValue.getText().toString())){

            mToast.showMessage("请选择品牌",1000);
            return false;

        }else{

            if(!StringUtils.isStringEmpty(otherBrandId)){
                askForHelpOrderDetailV3Model.setBrand(brandId);
                askForHelpOrderDetailV3Model.setBrandname(brandName);
                askForHelpOrderDetailV3Model.setOtherBrandId(otherBrandId);
                askForHelpOrderDetailV3Model.setOtherBrandName(otherBrandName);

            }else{
                askForHelpOrderDetailV3Model.setBrand(brandId);
                askForHelpOrderDetailV3Model.setBrandname(brandName);
                askForHelpOrderDetailV3Model.setOtherBrandId("");
                askForHelpOrderDetailV3Model.setOtherBrandName("");
            }
        }


        // The model is optional here: there is no emptiness check. brandModelId may be null or
        // empty if none was chosen.
        if(!StringUtils.isStringEmpty(otherBrandModelId)){
            askForHelpOrderDetailV3Model.setBrandModelId(brandModelId);
            askForHelpOrderDetailV3Model.setBrandModelName(brandModelName);
            askForHelpOrderDetailV3Model.setOtherBrandModelId(otherBrandModelId);
            askForHelpOrderDetailV3Model.setOtherBrandModelName(otherBrandModelName);

        }else{

            askForHelpOrderDetailV3Model.setBrandModelId(brandModelId);
            askForHelpOrderDetailV3Model.setBrandModelName(brandModelName);
            askForHelpOrderDetailV3Model.setOtherBrandModelId("");
            askForHelpOrderDetailV3Model.setOtherBrandModelName("");

        }


        // A fault description is required. Only the trouble text from the edit field is validated.
        if(StringUtils.isStringEmpty(etTroubleValue.getText().toString())){
            mToast.showMessage("请输入故障描述",1000);

            return false;
        }else{
            if(!StringUtils.isStringEmpty(etTroubleValue.getText().toString())){
                askForHelpOrderDetailV3Model.setTrouble(etTroubleValue.getText().toString());
            }
        }


        // Written when a recording exists. After the voice is deleted, the path is cleared in the
        // model.
        if(!StringUtils.isStringEmpty(mVoiceFilePath)){
            askForHelpOrderDetailV3Model.setLoacalVoicePath(mVoiceFilePath);
        }else{
            askForHelpOrderDetailV3Model.setLoacalVoicePath("");
        }

        // Stores a reference to the live image list rather than a copy.
        askForHelpOrderDetailV3Model.setImageList(imageList);


        // Label ids are passed to StringUtils.connectJoins with ',' as the separator. When no
        // label is selected, the labels field keeps whatever it held before.
        if (listBreakDownLabel != null && listBreakDownLabel.size() > 0) {
            List<String> tagIds = new ArrayList<>();
            for (int j = 0; j < listBreakDownLabel.size(); j++) {
                HelpBreakDownLabelModel HelpBreakDownLabelModel = listBreakDownLabel.get(j);
                tagIds.add(HelpBreakDownLabelModel.getId());
            }
            askForHelpOrderDetailV3Model.setLabels(StringUtils.connectJoins("", tagIds, ','));

        }


        // The location is validated by the stored model, not by the text of txtDeviceLocation.
        if(mDeviceLocationModel==null){

            mToast.showMessage("请选择设备所在地",1000);
            return false;

        }else{
            askForHelpOrderDetailV3Model.setDevice_location(txtDeviceLocation.getText().toString());
            // Latitude and longitude are turned into strings by concatenating them with "".
            askForHelpOrderDetailV3Model.setLatitude(mDeviceLocationModel.getLatitude() + "");
            askForHelpOrderDetailV3Model.setLongitude(mDeviceLocationModel.getLongitude() + "");
            askForHelpOrderDetailV3Model.setProvinceName(mDeviceLocationModel.getProvinceName());
            askForHelpOrderDetailV3Model.setCityName(mDeviceLocationModel.getCityName());
            // The flag is set to 0 only when UserAMapUtils.handleIs_GANG_AO_TAI accepts the
            // province name. Otherwise the model's flag is not touched.
            if(UserAMapUtils.handleIs_GANG_AO_TAI(mDeviceLocationModel.getProvinceName())){
                askForHelpOrderDetailV3Model.setFlag(0);
            }

            // The detail address is copied only when it is non-empty, so an empty field leaves the
            // previous model value.
            if(!StringUtils.isStringEmpty(editDeviceAddressContent.getText().toString())){
                askForHelpOrderDetailV3Model.setDevice_address(editDeviceAddressContent.getText().toString());
            }
        }



        // The preset value is always sent. The hand-entered amount is added only for custom input
        // and cleared otherwise, since a preset choice sets strBudgetInputData to null.
        if (!StringUtils.isStringEmpty(strBudgetInputData)) {
            askForHelpOrderDetailV3Model.setBudget(strBudgetValue);
            askForHelpOrderDetailV3Model.setHandBudget(strBudgetInputData);
        }else{
            askForHelpOrderDetailV3Model.setBudget(strBudgetValue);
            askForHelpOrderDetailV3Model.setHandBudget("");
        }




        //判断钻石和金币
        if(!StringUtils.isStringEmpty(txtGolden.getText().toString())||!StringUtils.isStringEmpty(txtDiamond.getText().toString())){

            // The reward chooser result always empties one of the two text views, so at most one
            // is filled. Diamonds win when the diamond text is set. When both are empty, none of
            // these fields is written.
            if(!StringUtils.isStringEmpty(txtDiamond.getText().toString())) {
                askForHelpOrderDetailV3Model.setDiamond(txtDiamond.getText().toString());
                //选取了钻石则金币置空
                askForHelpOrderDetailV3Model.setReward("");
                askForHelpOrderDetailV3Model.setDiamondSource(diamondSource);
            }else{
                askForHelpOrderDetailV3Model.setReward("");
                askForHelpOrderDetailV3Model.setReward(txtGolden.getText().toString());
                askForHelpOrderDetailV3Model.setDiamondSource(diamondSource);
            }
        }


        return true;
    }

    /**
     * Source tag for the diamond reward: "android", "ios", or empty after a gold-coin choice. It
     * is sent with either reward.
     */
    private String diamondSource="";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed choosers change nothing. Only RESULT_OK results are applied.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA:

                    ArrayList<String> strings = data.getStringArrayListExtra("selectItems");

                    // The picker returns the full selection, including preselected items. The list
                    // is replaced rather than appended to, and an empty or missing result leaves
                    // it empty.
                    imageList.clear();

                    if (strings != null && strings.size() > 0) {
                        imageList.addAll(strings);
                    }

                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                    break;

                case CHOOSE_PRODUCT_LINE:
                    // The old id is kept so that dependent brand and model fields are cleared only
                    // on a real change.
                    String oldProductLineId=productLineId;
                    // From the "other" path, an empty alias id means a plain line. Otherwise the
                    // alias name is displayed while the underlying line id and name are kept.
                    if(data.getBooleanExtra("isOther",false)) {
                        productLineBean = (CommonProductLineBean) data.getSerializableExtra("data");
                        if(StringUtils.isStringEmpty(productLineBean.getAliasId())){
                            otherProductLineId="";
                            otherProductLineName="";

                            productLineId=productLineBean.getProductLineId();
                            productLineName=productLineBean.getProductLineName();
                            txtProductLineValue.setText(productLineName);

                        }else{

                            otherProductLineId=productLineBean.getAliasId();
                            otherProductLineName=productLineBean.getAliasName();

                            productLineId=productLineBean.getProductLineId();
                            productLineName=productLineBean.getProductLineName();

                            txtProductLineValue.setText(otherProductLineName);
                        }

                    }else{
                        productLineBean = (CommonProductLineBean) data.getSerializableExtra("data");
                            // From the normal path, the order is: alias first, then the bean's own
                            // name, then the product-line name.
                            if(!StringUtils.isStringEmpty(productLineBean.getAliasId())){
                                otherProductLineId=productLineBean.getAliasId();
                                otherProductLineName=productLineBean.getAliasName();

                                productLineId=productLineBean.getProductLineId();
                                productLineName=productLineBean.getProductLineName();
                                txtProductLineValue.setText(otherProductLineName);
                            }else if(!StringUtils.isStringEmpty(productLineBean.getName())){
                                otherProductLineId="";
                                otherProductLineName="";

                                productLineId=productLineBean.getProductLineId();
                                productLineName=productLineBean.getName();
                                txtProductLineValue.setText(productLineName);
                            }else{
                                otherProductLineId="";
                                otherProductLineName="";

                                productLineId=productLineBean.getProductLineId();
                                productLineName=productLineBean.getProductLineName();
                                txtProductLineValue.setText(productLineName);
                            }
                    }


                    // Brand and model are cleared only when the line actually changes. For
                    // example, from an old line "A" to a new "B" both are cleared, but a first
                    // choice (old empty) or choosing "A" again keeps them.
                    if(!StringUtils.isStringEmpty(oldProductLineId)&&!StringUtils.isStringEmpty(productLineId)&&!oldProductLineId.equals(productLineId)){

                        otherBrandId="";
                        otherBrandName="";
                        brandId="";
                        brandName="";
                        txtBrandValue.setText("");

                        otherBrandModelId="";
                        otherBrandModelName="";
                        brandModelId="";
                        brandModelName="";
                        txtModelValue.setText("");

                    }


                    break;
                case CHOOSE_BRAND_TYPE:

                    String oldBrandId = brandId;


                    // From the "other" path the brand counts as plain only when both alias id and
                    // alias name are empty.
                    if(data.getBooleanExtra("isOther",false)) {
                        brandBean = (CommonProductLineBean) data.getSerializableExtra("data");
                        if(StringUtils.isStringEmpty(brandBean.getAliasId())&&(StringUtils.isStringEmpty(brandBean.getAliasName()))){
                            otherBrandId="";
                            otherBrandName="";

                            brandId=brandBean.getBrandId();
                            brandName=brandBean.getBrandName();
                            txtBrandValue.setText(brandName);

                        }else{

                            otherBrandId=brandBean.getAliasId();
                            otherBrandName=brandBean.getAliasName();

                            brandId=brandBean.getBrandId();
                            brandName=brandBean.getBrandName();

                            txtBrandValue.setText(otherBrandName);
                        }

                    }else{
                        brandBean = (CommonProductLineBean) data.getSerializableExtra("data");
                            // From the normal path a non-empty bean id is used directly as the
                            // brand. Otherwise an alias with both id and name set is shown, with
                            // brandId/brandName as the underlying brand, and failing that the
                            // plain brand fields are used.
                            if(!StringUtils.isStringEmpty(brandBean.getId())){
                                otherBrandId="";
                                otherBrandName="";

                                brandId=brandBean.getId();
                                brandName=brandBean.getName();
                                txtBrandValue.setText(brandName);
                            }else if(!StringUtils.isStringEmpty(brandBean.getAliasId())&&!StringUtils.isStringEmpty(brandBean.getAliasName())){
                                otherBrandId=brandBean.getAliasId();
                                otherBrandName=brandBean.getAliasName();

                                brandId=brandBean.getBrandId();
                                brandName=brandBean.getBrandName();

                                txtBrandValue.setText(otherBrandName);
                            }else{
                                otherBrandId="";
                                otherBrandName="";

                                brandId=brandBean.getBrandId();
                                brandName=brandBean.getBrandName();
                                txtBrandValue.setText(brandName);
                            }

                    }



                    // A different brand invalidates the chosen model, with the same change test as
                    // the product line.
                    if(!StringUtils.isStringEmpty(oldBrandId)&&!StringUtils.isStringEmpty(brandId)&&!oldBrandId.equals(brandId)){

                        otherBrandModelId="";
                        otherBrandModelName="";
                        brandModelId="";
                        brandModelName="";
                        txtModelValue.setText("");

                    }

                    break;

                case CHOOSE_MODEL_TYPE:



                    // Model results use the same three-way rule as brands. Nothing lower in the
                    // chain needs clearing.
                    if(data.getBooleanExtra("isOther",false)) {
                        brandModelBean = (CommonProductLineBean) data.getSerializableExtra("data");
                        if(StringUtils.isStringEmpty(brandModelBean.getAliasId())&&(StringUtils.isStringEmpty(brandModelBean.getAliasName()))){
                            otherBrandModelId="";
                            otherBrandModelName="";

                            brandModelId=brandModelBean.getModelId();
                            brandModelName=brandModelBean.getModelName();
                            txtModelValue.setText(brandModelName);

                        }else{

                            otherBrandModelId=brandModelBean.getAliasId();
                            otherBrandModelName=brandModelBean.getAliasName();

                            brandModelId=brandModelBean.getModelId();
                            brandModelName=brandModelBean.getModelName();

                            txtModelValue.setText(otherBrandModelName);
                        }

                    }else{
                        brandModelBean = (CommonProductLineBean) data.getSerializableExtra("data");
                         if(!StringUtils.isStringEmpty(brandModelBean.getId())){
                            otherBrandModelId="";
                            otherBrandModelName="";

                            brandModelId=brandModelBean.getId();
                            brandModelName=brandModelBean.getName();
                            txtModelValue.setText(brandModelName);
                        }else if(!StringUtils.isStringEmpty(brandModelBean.getAliasId())&&!StringUtils.isStringEmpty(brandModelBean.getAliasName())){
                            otherBrandModelId=brandModelBean.getAliasId();
                            otherBrandModelName=brandModelBean.getAliasName();

                            brandModelId=brandModelBean.getModelId();
                            brandModelName=brandModelBean.getModelName();

                            txtModelValue.setText(otherBrandModelName);
                        }else{
                            otherBrandModelId="";
                            otherBrandModelName="";

                            brandModelId=brandModelBean.getModelId();
                            brandModelName=brandModelBean.getModelName();
                            txtModelValue.setText(brandModelName);
                        }

                    }


                    break;

                // Result from the location screen, launched from onClick with the literal 18.
                case 18://选择设备位置
                    DeviceLocationModel deviceLocationModel = (DeviceLocationModel) data.getSerializableExtra("data");
                    // Any non-null result is stored, which is all collectionOrderDetailData
                    // checks.
                    if (deviceLocationModel != null) {
                        mDeviceLocationModel = deviceLocationModel;


                        // With no title, only the detail row is hidden and emptied.
                        // txtDeviceLocation keeps its previous text.
                        if (StringUtils.isStringEmpty(deviceLocationModel.getTitle())) {
                            llAddressContent.setVisibility(View.GONE);
                            editDeviceAddressContent.setText("");
                            viewAddressContentLine.setVisibility(View.GONE);
                        } else {
                            // For the literal title "[位置]" the address becomes the main line and
                            // the detail field is emptied. Otherwise the title is the main line
                            // and the address fills the editable detail.
                            if (deviceLocationModel.getTitle().equals("[位置]")) {
                                txtDeviceLocation.setText(deviceLocationModel.getAddress());
                                editDeviceAddressContent.setText("");
                            } else {
                                txtDeviceLocation.setText(deviceLocationModel.getTitle());
                                editDeviceAddressContent.setText(deviceLocationModel.getAddress());
                            }
                            llAddressContent.setVisibility(View.VISIBLE);
                            viewAddressContentLine.setVisibility(View.VISIBLE);
                        }
                        Log.v("定位地址", mDeviceLocationModel.toString());
                    }
                    break;

                case CHOOSE_BREAK_DOWN_LABEL:
                    // The list reference is replaced, not merged. The label adapter's click
                    // handler reads this field, so later clicks pass the new list.
                    listBreakDownLabel = (List<HelpBreakDownLabelModel>) data.getSerializableExtra("data");

                    breakDownLabelAdapter = new BreakDownLabelAdapter(AskForHelpPublishFormV3Activity.this, listBreakDownLabel);

                    LinearLayoutManager breakDownManager = new LinearLayoutManager(AskForHelpPublishFormV3Activity.this);
                    // The labels scroll in a single horizontal row.
                    breakDownManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rlvBreakDown.setLayoutManager(breakDownManager);

                    RecylerViewItemDividerLine recylerViewItemDividerLine=new RecylerViewItemDividerLine(LinearLayoutManager.HORIZONTAL);
                    recylerViewItemDividerLine.setColor(getResources().getColor(R.color.haoyigong_helplib_while_color));
                    // Divider size 15, passed as is to RecylerViewItemDividerLine.
                    recylerViewItemDividerLine.setSize(15);

                    // The previous divider is removed before the new one is added. Otherwise each
                    // label selection would stack one more decoration and widen the gaps.
                    if (breakDownDividerLine != null) {
                        rlvBreakDown.removeItemDecoration(breakDownDividerLine);
                    }
                    breakDownDividerLine = recylerViewItemDividerLine;
                    rlvBreakDown.addItemDecoration(recylerViewItemDividerLine);
                    rlvBreakDown.setAdapter(breakDownLabelAdapter);

                    break;
                case CHOOSE_BUDGET:

                    // A custom budget keeps the typed amount and shows it with the "元" suffix. A
                    // preset shows the returned text as is and sets strBudgetInputData to null.
                    if(data.getBooleanExtra("isOther",false)){
                        strBudgetValue=data.getStringExtra("value");
                        strBudgetInputData=data.getStringExtra("data");
                        txtBudgetValue.setText(data.getStringExtra("data")+"元");
                    }else{
                        strBudgetValue=data.getStringExtra("value");
                        strBudgetInputData=null;
                        txtBudgetValue.setText(data.getStringExtra("data"));
                    }


                    break;
                case CHOOSE_COIN:
                // Coin and diamond results share one handler, which decides by the "platform"
                // extra. A value other than the three listed changes nothing.
                case CHOOSE_DIAMOND:
                    if (data.getStringExtra("platform").equals("Android")){
                        llDiamond.setVisibility(View.VISIBLE);
                        llGoldenCoin.setVisibility(View.GONE);

                        // The gold text is emptied so that collectionOrderDetailData sees only the
                        // diamond.
                        txtDiamond.setText(data.getStringExtra("data"));
                        txtGolden.setText("");

                        diamondSource="android";
                    }else if (data.getStringExtra("platform").equals("IOS")){
                        llDiamond.setVisibility(View.VISIBLE);
                        llGoldenCoin.setVisibility(View.GONE);

                        txtDiamond.setText(data.getStringExtra("data"));
                        txtGolden.setText("");

                        diamondSource="ios";

                    }else if (data.getStringExtra("platform").equals("金币")){
                        llDiamond.setVisibility(View.GONE);
                        llGoldenCoin.setVisibility(View.VISIBLE);

                        // Choosing gold coins empties the diamond text and the source, so the gold
                        // branch is used on submit.
                        txtDiamond.setText("");
                        txtGolden.setText(data.getStringExtra("data"));

                        diamondSource="";
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // An event bus event with code 7784 closes this form.
        if(eventCenter.getEventCode()== 7784){
            finish();
        }
    }

    /**
     * Speaking
     *
     * @param v
     * @param event
     * @return
     */
    private boolean pressToSpeak(View v, MotionEvent event) {
        // The touch is handed to the recorder view, whose return value decides whether the touch
        // is consumed. The callback runs when a recording finishes.
        return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                Log.e("voiceFilePath", "voiceFilePath:" + voiceFilePath + "-=----：" + voiceTimeLength);
                mVoiceFilePath = voiceFilePath;
                mVoiceLength = voiceTimeLength;
                // The playback row gets the local file path and length. It then replaces the
                // record button until the garbage icon is tapped.
                crvVoice.setParams(mVoiceFilePath, null, mVoiceLength, AskForHelpPublishFormV3Activity.this);
                crvVoice.renderVoiceTimeLength(mVoiceLength);
                rlCrvVoice.setVisibility(View.VISIBLE);
                cvbButton.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The playing listener is a static shared across screens, so playback is stopped
        // explicitly when this screen is destroyed.
        if (CusRowVoicePlayClickListener.currentPlayListener != null) {
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

    }


    /**
     * An inner, non-static class, so it can read the activity's current listBreakDownLabel and
     * start the chooser from this activity.
     */
    class BreakDownLabelAdapter extends BaseAdapter<HelpBreakDownLabelModel, BreakDownLabelAdapter.TempBreakDownViewHolder> {

        public BreakDownLabelAdapter(Context context, List<HelpBreakDownLabelModel> list) {
            super(context, list);
        }


        class TempBreakDownViewHolder extends RecyclerView.ViewHolder{

            TextView txtBreakDownLabel;

            public TempBreakDownViewHolder(View view) {
                super(view);
                // The root view of the item layout must be a TextView, or this cast fails.
                txtBreakDownLabel=(TextView)view;
                txtBreakDownLabel.setBackgroundResource(R.drawable.arc_gray_border_gray_fill_btn_style);
                txtBreakDownLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_content_color));
            }
        }

        @Override
        public TempBreakDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_ask_for_help_publish_form_break_down_label_layout, null);
            return new TempBreakDownViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TempBreakDownViewHolder holder, int position) {
            HelpBreakDownLabelModel helpBreakDownLabelModel = getList().get(position);

            holder.txtBreakDownLabel.setText(helpBreakDownLabelModel.getName());
            // Long label names are capped at 70dp, converted to pixels by ScreenUtil.
            holder.txtBreakDownLabel.setMaxWidth(ScreenUtil.instance(mContext).dip2px(70));
            holder.txtBreakDownLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any label reopens the chooser with the whole current selection, just
                    // as the label row does.
                    AskForHelpPublishFormBreakDownLabelActivity.actionStart(AskForHelpPublishFormV3Activity.this,listBreakDownLabel,CHOOSE_BREAK_DOWN_LABEL);
                }
            });

        }

    }
}
