/*
 * Collects one step of an adverse event report: the main symptoms, the occurrence and discovery
 * dates, the province, the place of use, the event result with an optional death time, the device
 * state, the injury and up to six photos. When built with a BadEventInfoModel, the form is
 * prefilled for editing and the bottom step buttons are hidden; without one, it starts blank with
 * previous and next buttons. The next button or save() runs screen(), which validates the fields,
 * uploads any local images on a worker thread and then calls addOrUpdate() to send the report.
 * Place and result choices are kept as index strings in usePlace and eventResult, and these must
 * match the order the checkboxes were added to their lists.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.eventbus.DeviceLocationMessageEvent;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.ui.activity.AddEditAdverseEventReportActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceLocationActivity;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 不良事件
 */
public class AdverseEventsFragment extends BaseLazyFragment implements View.OnClickListener{

    /**
     * Shows imageList through deviceImageAdapter in three columns; the adapter's add and remove
     * callbacks drive photo selection.
     */
    public AbsoluteGridView gridImage;

    private View bottomLl;
    private  View blankRelay;
    private EditText patientNameEt;
    private EditText occureDateEt;
    private EditText knowDateEt;
    private EditText occureAddressEt;

    private CheckBox medicalInstitutionCb;//医疗机构
    private CheckBox familyCb;
    private CheckBox otherPlaceCb;
    private EditText otherPlaceEt;
    private CheckBox deathCb;
    private EditText deathEt;
    private CheckBox crisisLifeCb;
    private CheckBox seriousInjuryCb;
    private CheckBox structureCb;
    private CheckBox mayStructureCb;
    private CheckBox surgicalCb;
    private CheckBox otherResultCb;
    private EditText eventStateEt;
    private EditText injuryEt;
    private MyCreateDeviceImageAdapter deviceImageAdapter;
    /**
     * Same value as Activity.RESULT_OK; onActivityResult compares resultCode against it to accept
     * the picker's selection.
     */
    public static final int RESULT_OK = -1;
    /**
     * Request code given to the image picker and checked in onActivityResult, so that results for
     * other request codes are ignored here.
     */
    private static final int PHOTO_DATA = 0x28;
    SweetAlertDialog uploadDialog;
    /**
     * Progress text for the upload dialog: the first argument is the index of the image just
     * uploaded plus one, the second is the total. For example, the second of five images shows
     * 2/5.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Set to true before each upload run and set to false by the worker thread on the first failed
     * upload; the final posted step submits only while it is still true.
     */
    boolean isImageLoadSuccess = true;
    private View titleLl;
    /**
     * Sent as a string in addOrUpdate and also handed to the image adapter.
     */
    private int reviewType = 2;

    /**
     * Paths shown in the grid, either picker file paths or entries restored from the model; also
     * passed to the picker as the preselected set.
     */
    public List<String> imageList =  new ArrayList<String>();
    /**
     * URLs collected during upload, appended in the same order as imageList and joined into the
     * imgurl parameter. Cleared when the last image is removed or a new upload starts.
     */
    public List<String> uploadImageList = new ArrayList<String>();

    /**
     * Wheel for both the occurrence date and the discovery date, built on its own inflated copy of
     * the timepicker layout.
     */
    private WheelMain wheelMain = null;
    /**
     * Separate wheel for the death time, with its own layout copy and its own dialog, so its
     * settings do not affect the date wheel.
     */
    private WheelMain wheelMainEventResult = null;
    private View timepickerView = null;
    private View timepickerViewEventResult = null;
    /**
     * Both dialogs are created on first show and then reused; each show replaces the
     * positive-button listener.
     */
    private MyDateDialog timepickerDialog = null;
    private MyDateDialog timeDialog = null;
    /**
     * When true, a successful submit finishes the host activity instead of moving to the next
     * step; only save() sets it.
     */
    private boolean isSave =false;
    /**
     * Index 0 is medical institution, 1 is family and 2 is other place; usePlace stores this
     * index, and model.getUsePlace() selects by it.
     */
    private List<CheckBox> placeOfuseList;
    /**
     * Indexes 0 to 6 in the order deathCb, crisisLifeCb, seriousInjuryCb, structureCb,
     * mayStructureCb, surgicalCb, otherResultCb; eventResult stores this index.
     */
    private List<CheckBox> eventResultList;
    /**
     * Report being edited, read from the fragment arguments; null means a new report.
     */
    private BadEventInfoModel model;
    private String id_2 ="";
    /**
     * Province code from the model or from the location event; sent as provinceCode.
     */
    private String provinceId ="";
    /**
     * Selected place index as a string, empty until a place is chosen or restored.
     */
    private String usePlace ="";
    /**
     * Selected result index as a string; screen() rejects an empty value, and "0" is the only
     * value for which the death time is sent.
     */
    private String eventResult ="";


    /**
     * Stores the model as a Serializable in the arguments Bundle; initViewsAndEvents reads it back
     * under the same "model" key.
     */
    public static AdverseEventsFragment newInstance(BadEventInfoModel model){
        AdverseEventsFragment adverseEventsFragment = new AdverseEventsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        adverseEventsFragment.setArguments(bundle);

        return adverseEventsFragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_adverse_events;
    }

    /**
     * Binds the views; the ids passed together with this are the ones onClick dispatches on.
     */
    @Override
    protected void initViewsAndEvents() {
        model = (BadEventInfoModel)getArguments().getSerializable("model");
        placeOfuseList = new ArrayList<>();
        eventResultList = new ArrayList<>();

        gridImage = $(R.id.grid_image);
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);

        blankRelay = $(R.id.blank_relay,this);

        $(R.id.previous_step_tv, this);//上一步
        $(R.id.next_step_tv, this);//下一步

        $(R.id.occure_date_ll,this);
        occureDateEt =  $(R.id.occure_date_et,this);
        $(R.id.know_date_ll,this);
        knowDateEt =  $(R.id.know_date_et,this);
        $(R.id.occure_address_ll,this);
        occureAddressEt = $(R.id.occure_address_et,this);
        // The add order below sets the indexes that changeCheckBox, changeOtherCheckBox and the
        // restore in initData rely on, so keep it in step with those numbers.
        $(R.id.medical_institution_relay, this);
        medicalInstitutionCb = $(R.id.medical_institution_cb);
        placeOfuseList.add(medicalInstitutionCb);
        $(R.id.family_relay, this);
        familyCb = $(R.id.family_cb);
        placeOfuseList.add(familyCb);
        $(R.id.other_place_relay, this);
        otherPlaceCb = $(R.id.other_place_cb);
        placeOfuseList.add(otherPlaceCb);
        otherPlaceEt =  $(R.id.other_place_et,this);
        $(R.id.death_relay, this);
        deathCb = $(R.id.death_cb);
        // deathEt is registered for clicks as well, so tapping the field itself opens the death
        // time dialog.
        deathEt =  $(R.id.death_et,this);
        eventResultList.add(deathCb);
        $(R.id.crisis_life_relay, this);
        crisisLifeCb = $(R.id.crisis_life_cb);
        eventResultList.add(crisisLifeCb);
        $(R.id.serious_injury_relay, this);
        seriousInjuryCb = $(R.id.serious_injury_cb);
        eventResultList.add(seriousInjuryCb);
        $(R.id.structure_relay, this);
        structureCb = $(R.id.structure_cb);
        eventResultList.add(structureCb);
        $(R.id.may_structure_relay, this);
        mayStructureCb = $(R.id.may_structure_cb);
        eventResultList.add(mayStructureCb);
        $(R.id.surgical_relay, this);
        surgicalCb = $(R.id.surgical_cb);
        eventResultList.add(surgicalCb);
        $(R.id.other_result_relay, this);
        otherResultCb = $(R.id.other_result_cb);
        eventResultList.add(otherResultCb);

        // These three fields take plain typing and get no click handler.
        eventStateEt =  $(R.id.event_state_et);
        injuryEt =  $(R.id.injury_et);
        patientNameEt =  $(R.id.patient_name_et);
        // Runs after every view and both lists are filled, because it restores checkbox states by
        // list index.
        initData();

    }

    /**
     * Sets up the listeners, the two wheels and the image adapter, then fills the form from the
     * model when one is being edited.
     */
    private void initData() {
        // Focusing the death field also selects the death result, so typing a time there records
        // eventResult "0".
        deathEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeOtherCheckBox(0);
                }
            }
        });

        LayoutInflater inflater = LayoutInflater.from(mContext);
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        timepickerViewEventResult = inflater.inflate(R.layout.timepicker, null);

        wheelMain = new WheelMain(timepickerView, false, true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);

        wheelMainEventResult = new WheelMain(timepickerViewEventResult, true, true);
        wheelMainEventResult.setSTART_MONTH(1);
        wheelMainEventResult.setEND_MONTH(12);

        deviceImageAdapter= new MyCreateDeviceImageAdapter(mContext, imageList,reviewType,new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {

            @Override
            public void onClickImageRemove(int position) {
                // Ignores a stale position. When the last image is removed, the earlier uploaded
                // URLs are dropped as well, so a later submit without images sends an empty
                // imgurl.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    if(imageList.isEmpty()){
                        uploadImageList.clear();
                    }
                    deviceImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageAdd(int position) {

                // Shows a choice dialog; only item 1 starts the permission chain (storage first,
                // then camera) that ends in the picker.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext,2,
                        new PermissionsDialogListener(){
                            @Override
                            public void onItemClick(int position) {
                                if(position == 1) {
                                    testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });
            }

            @Override
            public void onClickImageItem(int position) {
            }
        });

        gridImage.setNumColumns(3);
        gridImage.setAdapter(deviceImageAdapter);

        // Edit mode: hides the step buttons, shows the title and copies each stored field into the
        // form.
        if (model!=null) {
            bottomLl.setVisibility(View.GONE);
            patientNameEt.setText(model.getPerformance());//主要表现
            imageList.addAll(model.getImgurl());
            deviceImageAdapter.notifyDataSetChanged();
            occureDateEt.setText(model.getOccureDate());//事件发生日期
            knowDateEt.setText(model.getKnowDate());//发现或知悉时间
            provinceId = model.getProvinceId();//出事地点省份Id
            occureAddressEt.setText(model.getProvinceName());//出事地点省份
            // Only indexes 0 to 2 exist in placeOfuseList; any other value leaves every place
            // unchecked and usePlace empty.
            if (model.getUsePlace()>=0&&model.getUsePlace()<=2) {
                usePlace = "" + model.getUsePlace();
                placeOfuseList.get(model.getUsePlace()).setChecked(true);
            }
            otherPlaceEt.setText(model.getUsePlaceValue());//其他值
            // Same range check for the seven result boxes; for example, a stored 2 checks
            // seriousInjuryCb and sets eventResult to "2".
            if (model.getEventResult()>=0&&model.getEventResult()<=6) {
                eventResult = ""+model.getEventResult();//事件后果
                eventResultList.get(model.getEventResult()).setChecked(true);
            }
            deathEt.setText(model.getEventResultDate());//死亡时间
            eventStateEt.setText(model.getEventState());//器械所处状态
            titleLl.setVisibility(View.VISIBLE);
            injuryEt.setText(model.getAccidentFailure());//受伤害情况或死亡时间
        }else {
            titleLl.setVisibility(View.GONE);
            bottomLl.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<String>();
            imageList.addAll(list);
            deviceImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Checks the required fields in form order and stops at the first gap with a toast. The place
     * is checked through its boxes, the result through eventResult. With images it uploads first
     * and submits afterwards; without images it submits at once.
     */
    private void screen() {
        if (StringUtils.isStringEmpty(patientNameEt.getText().toString())){
            mToast.showMessage("请填写事件主要表现",0);
            return;
        }
        if (StringUtils.isStringEmpty(occureDateEt.getText().toString())){
            mToast.showMessage("请选择事件发生日期",0);
            return;
        }
        if (StringUtils.isStringEmpty(knowDateEt.getText().toString())){
            mToast.showMessage("请选择发现或知悉时间",0);
            return;
        }
        if (StringUtils.isStringEmpty(occureAddressEt.getText().toString())){
            mToast.showMessage("请选择事件发生地点",0);
            return;
        }

        if (!medicalInstitutionCb.isChecked() && !familyCb.isChecked()
                && !otherPlaceCb.isChecked()){
            mToast.showMessage("请选择医疗器械实际使用场所",0);
            return;
        }
        if (StringUtils.isStringEmpty(eventResult)){
            mToast.showMessage("请选择事件后果",0);
            return;
        }

        if(imageList !=null && !imageList.isEmpty()) {
            submitCreateDeviceImages();
        }else {
            addOrUpdate();
        }

    }

    /**
     * Requests each permission and acts by type. Type 3 (storage granted) chains into a camera
     * request as type 2, and type 2 (camera granted) opens the picker. A denial that can still be
     * asked again does nothing, while a permanent denial shows a dialog for that type.
     */
    public void testRequestEach(final int permissionsType, final  String ... permission) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // 用户已经同意该权限
                    switch (permissionsType){
                        case 2://相册
                            // The picker allows up to six still images, excludes GIFs, includes a
                            // camera option and starts from the current imageList; it is started
                            // under PHOTO_DATA, which onActivityResult checks.
                            VideoPicker.getInstance().setTitle("图片选择器")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .filterGif(true)
                                    .setMaxCount(6)
                                    .setSingleType(true)
                                    .setImagePaths((ArrayList<String>) imageList)
                                    .setImageLoader(new ImageLoader(){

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
                                    .start(getActivity(), PHOTO_DATA);
                            break;
                        case 3://拍照
                            testRequestEach(2, Manifest.permission.CAMERA);
                            break;
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // 用户拒绝了该权限，但并未选择 "不在提示" 并没有勾选 "不在提示"

                    return;
                } else {
                    // 用户拒绝了该权限，而且选中『不在提示』

                    PermissionsCommonUtils.showNormalDialog((Activity)mContext, permissionsType);
                    return;
                }

            }
        });

    }

    /**
     * Builds the request from the form and posts it through DeviceRequestApi.badEventAddOrUpdate.
     * The long positional list fills only this step's slots and sends empty strings for the rest.
     * The report id comes from the host activity. On success the activity either closes or moves
     * on to the medical devices step; on failure the server message is shown.
     */
    private void addOrUpdate() {

        String id = ((AddEditAdverseEventReportActivity) getActivity()).getId();
        String customerName = patientNameEt.getText().toString();
        // Built from uploadImageList, so it holds URLs only after submitCreateDeviceImages has
        // filled that list; the entries are joined with the ',' separator.
        String imgurl = StringUtils.connectJoins("",uploadImageList,',');//图片
        String occureDate = occureDateEt.getText().toString();
        String knowDate = knowDateEt.getText().toString();
        String provinceCode = provinceId;//省份编码
        String usePlace = this.usePlace;//使用场合
        String usePlaceValue =  otherPlaceEt.getText().toString();
        String eventResult =  this.eventResult;
        // The death time is sent only for result "0"; for any other result an empty string is
        // sent, even if deathEt still holds text.
        String eventResultDate =eventResult.equals("0")? deathEt.getText().toString():"";//事件后果时间
        String eventState = eventStateEt.getText().toString();//医疗器械所处状态
        String accidentFailure = injuryEt.getText().toString();//死亡时间或受伤害程度

        // Arguments are positional, so a new value must go into its exact slot.
        DeviceRequestApi.badEventAddOrUpdate(
                id,
                "",
                reviewType+"",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                customerName,
                imgurl,
                occureDate,
                knowDate,
                provinceCode,
                usePlace,
                usePlaceValue,
                eventResult,
                eventResultDate,
                eventState,
                accidentFailure,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                new BaseRequestApi.ResponseMoldel<EventModel>(){
                    @Override
                    public void onSuccess(EventModel response) {
                        // isSave chooses the outcome: finish after save(), or advance to the next
                        // step after the next button.
                        if (isSave){
                            ((Activity) mContext).finish();
                        }else {
                            ((AddEditAdverseEventReportActivity) getActivity()).switchNext(AddEditAdverseEventReportActivity.MEDICAL_DEVICES);
                        }

                    }

               @Override
               public void onFailure(int code, String message) {
                   mToast.showMessage(message, 0);
               }

               @Override
               public void onTokenFail() {

               }
           });
    }

    //上传图片
    private void submitCreateDeviceImages() {
        if (imageList !=null && imageList.size()>0){
            // Dismisses any dialog left from an earlier run before replacing it.
            if (uploadDialog !=null){
                uploadDialog.dismiss();
            }

        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", ""+ imageList.size()));
        uploadDialog.show();
            // Each run starts with an empty result list and a reset flag, so a retry after a
            // failure resends every image.
            uploadImageList.clear();
            isImageLoadSuccess = true;

        new Thread() {
            public void run() {
                for (int i = 0; i < imageList.size(); i++) {

                    final String imagePath = imageList.get(i);
                    if (imagePath.contains("http://")){

                        uploadImageList.add(imagePath);
                    }else{
                        File file = new File(imagePath);
                        File imageFile = CompressImageUtil.compressImage(file);
                        // uploadImage returns its result directly, which is why this loop runs off
                        // the main thread.
                        DeviceListImageModel result = DeviceRequestApi.uploadImage(imageFile.getAbsolutePath());
                        if (result != null && result.getImageList() != null && result.getImageList().size()>0) {
                            String imag = result.getImageList().get(0).getImageurl();
                            Log.v("url", imag);
                            uploadImageList.add(imag);

                            // Copied into a final local for the posted Runnable; for example,
                            // index 2 of 3 shows 3/3 and then dismisses the dialog.
                            final int positionState = i;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.setContentText(String.format(uploadContentStr, ""+(positionState+1), ""+ imageList.size()));
                                    if (positionState+1 == imageList.size()) {
                                        uploadDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            // Stops after the first failure: later images are not tried, and
                            // addOrUpdate is skipped.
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
                    }
                }

                // Posted after the loop on every path, including the break, so the dialog is
                // dismissed and only a fully successful run submits.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                        if (isImageLoadSuccess) {
                            addOrUpdate();
                        }
                    }
                });
            }
        }.start();
        }else {
            mToast.showMessage("请选择照片",0);
        }
    }

    /**
     * Replaces the whole imageList with the picker's selection under the "selectItems" key, since
     * the picker was opened with the current list preselected. Other request codes and cancelled
     * results leave the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            List<String> selectImages = data.getStringArrayListExtra("selectItems");

            imageList.clear();
            if (selectImages!=null && selectImages.size()>0){
                imageList.addAll(selectImages);
            }
            deviceImageAdapter.notifyDataSetChanged();
            mToast.showMessage(""+selectImages.size(),1000);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads id_2 again from the host activity whenever the page becomes visible.
     */
    @Override
    protected void onFirstUserVisible() {

        id_2 = ((AddEditAdverseEventReportActivity) getActivity()).getId();

    }

    @Override
    protected void onUserVisible() {
        id_2 = ((AddEditAdverseEventReportActivity) getActivity()).getId();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Sets isSave so that a successful submit closes the activity, then runs the same validation
     * and upload path as the next button.
     */
    public void save(){
        isSave = true;
        screen();
    }

    /**
     * Routes taps by view id: step navigation, hiding the keyboard on the blank area, the two date
     * dialogs, the province picker and the single-choice place and result rows.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.previous_step_tv) {
            ((AddEditAdverseEventReportActivity) getActivity()).switchNext(AddEditAdverseEventReportActivity.PATIENT_INFORMATION);
        }else if (id == R.id.next_step_tv) {
            screen();
        }else if (id == R.id.blank_relay){//点击空白
            hideSoft();
        }else if (id == R.id.occure_date_ll||id == R.id.occure_date_et){//事件发生日期
            // Both date fields share wheelMain and timepickerDialog; the listener passed here
            // decides which field receives the chosen time.
            showDateDialog("事件发生日期", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String time = wheelMain.getTime();
                        occureDateEt.setText(time);
                        if (timepickerDialog != null) {
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });
        }else if (id == R.id.know_date_ll||id == R.id.know_date_et){//发现或知悉时间
            showDateDialog("发现或知悉时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String time = wheelMain.getTime();
                        knowDateEt.setText(time);
                        if (timepickerDialog != null) {
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });
        }else if (id == R.id.occure_address_ll||id == R.id.occure_address_et){//选择事件发生地点
            // Opens the province picker; the chosen province is applied in onEventComming when
            // event code 1008 arrives.
            DeviceLocationActivity.actionStart(mContext,true);
        }else if(id == R.id.medical_institution_relay){
            changeCheckBox(0);
        }else if(id == R.id.family_relay){
            changeCheckBox(1);
        }else if(id == R.id.other_place_relay){
            changeCheckBox(2);
        }else if(id == R.id.death_relay||id == R.id.death_et){//死亡时间
            // An empty death field is first filled with the current time in the yyyy-MM-dd HH:mm
            // pattern, so it has a value even if the dialog is cancelled.
            if (StringUtils.isStringEmpty(deathEt.getText().toString())){
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date curDate = new Date();
                    deathEt.setText(sdf.format(curDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Selects death before the dialog opens, so eventResult becomes "0" whether or not a
            // time is saved.
            changeOtherCheckBox(0);
            showDateEventDialog("死亡时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMainEventResult != null) {
                        String time = wheelMainEventResult.getTime();
                        deathEt.setText(time);
                        if (timeDialog != null) {
                            timeDialog.dismiss();
                        }
                    }
                }
            });
        }else if(id == R.id.crisis_life_relay){
            changeOtherCheckBox(1);
        }else if(id == R.id.serious_injury_relay){
            changeOtherCheckBox(2);
        }else if(id == R.id.structure_relay){
            changeOtherCheckBox(3);
        }else if(id == R.id.may_structure_relay){
            changeOtherCheckBox(4);
        }else if(id == R.id.surgical_relay){
            changeOtherCheckBox(5);
        }else if(id == R.id.other_result_relay){
            changeOtherCheckBox(6);
        }
    }
    /**
     * Makes the result boxes behave as a single choice: it checks the box at position, unchecks
     * the rest and stores the index. For example, position 3 checks structureCb and sets
     * eventResult to "3". It also hides the keyboard.
     */
    private  void changeOtherCheckBox(int position){
        eventResult =""+position;
        for (CheckBox cb:eventResultList){
            if (eventResultList.indexOf(cb)==position) {//选中对应的事件后果
                cb.setChecked(true);
            }else {
                cb.setChecked(false);
            }
        }
        hideSoft();
    }
    /**
     * Same single choice for the place boxes; choosing other place (index 2) focuses otherPlaceEt
     * and shows the keyboard, while any other place hides it.
     */
    private  void changeCheckBox(int position){
        usePlace ="" + position;
        for (CheckBox cb:placeOfuseList){
            if (placeOfuseList.indexOf(cb)==position) {
                cb.setChecked(true);
                if (cb!=otherPlaceCb){
                    hideSoft();
                }else {
                    showSoft(otherPlaceEt);
                }
            }else {
                cb.setChecked(false);
            }
        }
    }

    /**
     * Resets the death time wheel to the current moment on every open, not to the field's value.
     * Calendar.MONTH is zero-based, so March is passed as 2.
     */
    public void showDateEventDialog(String dialogTitle,View.OnClickListener listener) {
        wheelMainEventResult.screenheight = (int) DeviceUtils.heightScreen;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        wheelMainEventResult.initDateTimePicker(year, month, day, hour, minute);//初始化时间

        if (timeDialog == null) {
            timeDialog = new MyDateDialog(mContext).builder()
                    .setView(timepickerViewEventResult);
        }
        timeDialog.setTitle(dialogTitle);
        timeDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        timeDialog.setPositiveButton("保存",listener);
        timeDialog.show();
    }

    /**
     * Same steps as showDateEventDialog but with wheelMain and timepickerDialog; this wheel also
     * restarts at the current moment rather than at the field's value.
     */
    public void showDateDialog(String dialogTitle,View.OnClickListener listener) {
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, hour, minute);//初始化时间

        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(mContext).builder()
                    .setView(timepickerView);
        }
        timepickerDialog.setTitle(dialogTitle);
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        timepickerDialog.setPositiveButton("保存",listener);
        timepickerDialog.show();
    }

    /**
     * Handles only code 1008: it casts the data to DeviceLocationMessageEvent, stores the province
     * id and shows the province name. Other codes reach only the base class.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        if(1008 == eventCenter.getEventCode()){//选好省份
            DeviceLocationMessageEvent event = (DeviceLocationMessageEvent) eventCenter.getData();
            provinceId = event.getProvinceId();//出事地点省份Id
            occureAddressEt.setText(event.getProvinceName());//出事地点省份
        }
    }

    /**
     * Moves focus to the blank area so that no text field keeps it, then hides the keyboard if the
     * input method is active; any exception is printed and ignored.
     */
    public void hideSoft(){
        blankRelay.requestFocusFromTouch();
        try {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),0);
        }
    }catch (Exception e){e.printStackTrace();}
}

    /**
     * Focuses the given field, then asks the input method to show the keyboard for it.
     */
    private void showSoft(EditText et){
        et.requestFocusFromTouch();
        // 弹出键盘
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et,0);
    }

}
