/*
 * Collects the basic details of a repair order (number, name, unit, engineer, phone, memo and
 * photos) either for a new order or for an existing one passed in as a RepairCartInfoModel.
 * initViewsAndEvents reads the arguments and views, then initView builds the photo grid and
 * initData either fills the fields from the model or asks the server for a generated number and
 * name. The next-step view and save() share one path: check the fields, upload any local photos on
 * a worker thread into uploadImageList, then add or update the order through DeviceRequestApi and
 * tell the host AddEditRepairRecordActivity what to do next. Adding photos first asks for storage
 * permission, then camera permission, then opens the picker, whose result comes back in
 * onActivityResult.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.model.RepairOrderModel;
import com.torsarex.app.devicelib.ui.activity.AddEditRepairRecordActivity;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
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

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class BasicInformationOfRepairOrderFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Shared across upload runs; any dialog still open is dismissed before a new one is shown.
     */
    SweetAlertDialog uploadDialog;
    /**
     * First argument is the number of photos done, second the total, so three photos show 0/3 at
     * the start and 2/3 after the second upload.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Cleared by the upload worker when an upload yields no URL; the last main-thread step reads
     * it to decide whether to submit the order.
     */
    boolean isImageLoadSuccess = true;
    private View bottomLl, titleLl;
    private MyCreateDeviceImageAdapter deviceImageAdapter;
    public AbsoluteGridView gridImage;
    private int reviewType = 2;
    /**
     * 地址列表
     */
    public List<String> imageList = new ArrayList<String>();
    /**
     * 上传地址列表
     */
    public List<String> uploadImageList = new ArrayList<String>();

    /**
     * Request code given to the picker and matched in onActivityResult.
     */
    private final static int PHOTO_DATA = 40; // 多张照片
    /**
     * Same value as Activity.RESULT_OK; compared with the resultCode the picker returns.
     */
    public static final int RESULT_OK = -1; //返回成功结果码

    /**
     * A null model puts the fragment in create mode; a non-null one is edited in place. Both
     * values travel in the arguments Bundle.
     */
    public static BasicInformationOfRepairOrderFragment newInstance(String deviceId, RepairCartInfoModel model) {
        BasicInformationOfRepairOrderFragment fragment = new BasicInformationOfRepairOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mDeviceId", deviceId);
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_basic_information_repair;
    }

    /**
     * Read with an empty default; only the add request sends it.
     */
    private String mDeviceId;
    /**
     * Null means create mode in initView, initData and the submit path.
     */
    private RepairCartInfoModel model;

    @Override
    protected void initViewsAndEvents() {
        mDeviceId = getArguments().getString("mDeviceId", "");
        model = (RepairCartInfoModel) getArguments().getSerializable("model");
        gridImage = $(R.id.grid_image);
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.next_step_tv, this);
        maintenanceNumberEt = $(R.id.maintenance_number_et);
        repairOrderNameEt = $(R.id.repair_order_name_et);
        maintenanceUnitEt = $(R.id.maintenance_unit_et);
        engineerEt = $(R.id.engineer_et);
        phoneEt = $(R.id.phone_et);
        memoEt = $(R.id.memo_et);

        // Must run after the lookups above, because initView and initData use bottomLl, titleLl
        // and every EditText.
        initView();
    }

    private EditText maintenanceNumberEt, repairOrderNameEt, maintenanceUnitEt,
            engineerEt, phoneEt, memoEt;

    /**
     * Edit mode hides the bottom bar holding the next-step view and shows the title row; create
     * mode does the reverse. The adapter wraps imageList itself, so any change to that list
     * followed by notifyDataSetChanged redraws the grid.
     */
    private void initView() {
        if (model != null) {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
        } else {
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        }
        deviceImageAdapter = new MyCreateDeviceImageAdapter(getContext(), imageList,
                reviewType, new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {
            @Override
            public void onClickImageAdd(int position) {
                // Only choice 1 of the permission dialog goes on, starting with the storage
                // request (type 3), which then chains to the camera request.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int item) {
                        if (item == 1) {
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            }

            @Override
            public void onClickImageRemove(int position) {
                // Skips a position past the end. When the last photo is removed, URLs already
                // uploaded are dropped as well.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    if (imageList.isEmpty()) {
                        uploadImageList.clear();
                    }
                    deviceImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int position) {
            }


        });
        // Three photos per row.
        gridImage.setNumColumns(3);
        gridImage.setAdapter(deviceImageAdapter);
        initData();
    }

    /**
     * requestEach emits one Permission per name. A granted type 3 (storage) calls this method
     * again with type 2 and CAMERA, and a granted type 2 opens the picker, so the picker opens
     * only after both grants in turn. A denial that can still be asked again is ignored; a
     * permanent denial shows the settings dialog for that type.
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                VideoPicker
                                        .getInstance()
                                        .setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setMaxCount(6)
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

                                        .start(BasicInformationOfRepairOrderFragment.this.getActivity(), PHOTO_DATA);
                            } else if (permissionsType == 3) {
                                testRequestEach(2, Manifest.permission.CAMERA);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //只是拒绝了  并不是勾选了不再提醒
                        } else {
                            // Assumes mContext is an Activity.
                            PermissionsCommonUtils.showNormalDialog((Activity) mContext, permissionsType);
                        }
                    }

                });
    }

    /**
     * Edit mode copies every field and the image URLs from the model, so getImage() must return a
     * non-null list. Create mode leaves the list empty and fetches a number and name from the
     * server.
     */
    private void initData() {
        if (model != null) {
            repairOrderNameEt.setText(model.getName());
            engineerEt.setText(model.getEngineer());
            phoneEt.setText(model.getPhone());
            maintenanceNumberEt.setText(model.getNumber());
            maintenanceUnitEt.setText(model.getCompany());
            memoEt.setText(model.getMemo());

            imageList.addAll(model.getImage());
            deviceImageAdapter.notifyDataSetChanged();
        } else {
            imageList.addAll(new ArrayList<String>());
            deviceImageAdapter.notifyDataSetChanged();
            generateRepairNumber();
        }
    }

    //生成维修单号
    private void generateRepairNumber() {
        // Only success fills the fields; on failure or a token failure they stay empty, and
        // validation then stops the submit until the user types a number and a name.
        DeviceRequestApi.generateRepairNumber(new BaseRequestApi.ResponseMoldel<EventModel>() {
            @Override
            public void onSuccess(EventModel model) {
                // This model is the callback argument, not the field of the same name.
                maintenanceNumberEt.setText(model.getNumber());
                repairOrderNameEt.setText(model.getName());
            }

            @Override
            public void onFailure(int errorType, String message) {

            }


            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker's selection replaces the list instead of adding to it, so photos removed in
        // the picker leave the grid; a null or empty result leaves the grid empty. The toast shows
        // the count, e.g. 3 for three photos. data is read only on a successful pick.
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            List<String> result = data.getStringArrayListExtra("selectItems");
            imageList.clear();
            if (result != null && result.size() > 0) {
                imageList.addAll(result);
            }
            deviceImageAdapter.notifyDataSetChanged();

            mToast.showMessage((result == null ? 0 : result.size()) + "", 1000);

        }
        // Passed to the base class for every request code, including this one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next_step_tv) {
            addRepairOrderBefore();
        }
    }

    /**
     * Number, name and phone are required; unit, engineer and memo may be blank. With no photos
     * the order is sent at once, as an update when a model was passed in and as an add otherwise;
     * with photos the upload runs first and decides afterwards.
     */
    private void addRepairOrderBefore() {
        if (StringUtils.isStringEmpty(maintenanceNumberEt.getText().toString())) {
            mToast.showMessage("请填写维修单号", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(repairOrderNameEt.getText().toString())) {
            mToast.showMessage("请填写维修单名称", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(phoneEt.getText().toString())) {
            mToast.showMessage("请填写联系电话", Toast.LENGTH_SHORT);
            return;
        }

        if (imageList == null || imageList.isEmpty()) {
            if (model == null) {
                addRepairOrder();
            } else {
                updateRepairOrder();
            }
        } else {
            submitCreateDeviceImages();
        }
    }

    private void submitCreateDeviceImages() {
        //上传图片
        if (imageList != null && imageList.size() > 0) {

            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            // Starts at 0 of the full count, for example 0/4 for four photos.
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();
            // Reset on every run so a retry does not keep URLs or a failure flag from the last
            // attempt.
            uploadImageList.clear();
            isImageLoadSuccess = true;

            // The uploads block, so they run off the main thread, and every dialog or toast change
            // is posted through mHandler.
            new Thread() {

                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        final int tempI = i;
                        final String imagePath = imageList.get(i);
                        if (imagePath.contains("http://")) {
                            uploadImageList.add(imagePath);
                            continue;
                        }
                        // The local file is compressed first and the compressed copy is uploaded;
                        // only the first URL in the response is kept.
                        DeviceListImageModel model = DeviceRequestApi.uploadImage(CompressImageUtil.compressImage(new File(imagePath)).getAbsolutePath());
                        // A missing response or an empty image list marks the run as failed,
                        // closes the dialog, shows a retry toast and stops the loop, so later
                        // photos are not uploaded.
                        if (model == null || model.getImageList() == null || model.getImageList().size() <= 0) {
                            isImageLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                public void run() {
                                    uploadDialog.dismiss();

                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                }
                            });
                            break;
                        }
                        String imageurl = model.getImageList().get(0).getImageurl();
                        Log.v("url", imageurl);
                        uploadImageList.add(imageurl);
                        // tempI is copied per pass so each posted update shows its own step; after
                        // the second of three it reads 2/3, and the last one closes the dialog.
                        mHandler.post(new Runnable() {
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, (tempI + 1) + "", imageList.size() + ""));
                                if (tempI + 1 == imageList.size()) {
                                    uploadDialog.dismiss();
                                }
                            }
                        });
                    }

                    // Runs once the loop ends, whether it finished or broke. The update needs both
                    // a model and a non-empty id on the host activity; in every other case a new
                    // order is added.
                    mHandler.post(new Runnable() {
                        public void run() {
                            uploadDialog.dismiss();
                            if (!isImageLoadSuccess) {
                                return;
                            }
                            if (model != null && !StringUtils.isStringEmpty(((AddEditRepairRecordActivity) getActivity()).getId())) {
                                updateRepairOrder();
                            } else {
                                addRepairOrder();
                            }
                        }
                    });
                }
            }.start();
        } else {
            mToast.showMessage("请选择照片", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 编辑维修单
     */
    private void updateRepairOrder() {
        // Sends the host activity's id, the uploaded URLs joined with commas, the text of each
        // field, a fixed "0" and empty strings for the remaining arguments. On success it moves to
        // the maintenance-contents step, or finishes the host activity when save() started the
        // submit.
        mDialog.showLoadingDialog();
        DeviceRequestApi.updateRepairOrder("0", ((AddEditRepairRecordActivity) getActivity()).getId(),
                repairOrderNameEt.getText().toString(), StringUtils.connectJoins("", uploadImageList, ','),
                maintenanceNumberEt.getText().toString(), maintenanceUnitEt.getText().toString(),
                engineerEt.getText().toString(), phoneEt.getText().toString(), memoEt.getText().toString(),
                "", "", "",
                "", "", "",
                "", "", "",
                "",
                new BaseRequestApi.ResponseMoldel<RepairOrderModel>() {
                    @Override
                    public void onSuccess(RepairOrderModel result) {
                        mDialog.closeDialog();
                        if (!isSave) {
                            ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.MAINTENANCE_CONTENTS);
                        } else {
                            ((Activity) mContext).finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorType, String message) {
                        mDialog.closeDialog();
                        mToast.showMessage(message, Toast.LENGTH_SHORT);
                    }


                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 添加维修单
     */
    private void addRepairOrder() {
        // Sends the field text, the comma-joined URLs and the device id from the arguments. On
        // success it posts an EventCenter with code 10004, stores the new order's id on the host
        // activity so the upload path can later choose an update, and moves to the
        // maintenance-contents step.
        mDialog.showLoadingDialog();
        DeviceRequestApi.addRepairOrder(repairOrderNameEt.getText().toString(),
                StringUtils.connectJoins("", uploadImageList, ','), maintenanceNumberEt.getText().toString(),
                maintenanceUnitEt.getText().toString(), engineerEt.getText().toString(),
                phoneEt.getText().toString(), memoEt.getText().toString(),
                mDeviceId,
                new BaseRequestApi.ResponseMoldel<RepairOrderModel>() {
                    @Override
                    public void onSuccess(RepairOrderModel result) {
                        mDialog.closeDialog();
                        EventBus.getDefault().post(new EventCenter<>(10004));
                        ((AddEditRepairRecordActivity) getActivity()).setId(result.getId());
                        ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.MAINTENANCE_CONTENTS);

                    }

                    @Override
                    public void onFailure(int errorType, String message) {
                        mDialog.closeDialog();
                        mToast.showMessage(message, Toast.LENGTH_SHORT);
                    }


                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    /**
     * Set by save() and read only by the update callback; the shown code never sets it back to
     * false.
     */
    private boolean isSave = false;

    /**
     * Entry point for the host activity; runs the same checks, upload and submit as the next-step
     * view.
     */
    public void save() {
        isSave = true;
        addRepairOrderBefore();
    }

    /**
     * Lazy-visibility hooks from BaseLazyFragment; this fragment does all its loading in
     * initViewsAndEvents instead.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
