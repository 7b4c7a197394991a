/*
 * Collects the four coded fields and the fault photos for one repair order, then submits them as
 * one step of the AddEditRepairRecordActivity flow. Each field is filled from a bottom-sheet
 * dialog that loads a dictionary list through getListCode, and the chosen id is kept in natureID,
 * faultID, failureID or modeID. Photos are chosen with VideoPicker after a storage-then-camera
 * permission chain, and onActivityResult puts the picked paths into imageList. On submit,
 * submitCreateDeviceImages uploads local paths on a worker thread and collects their URLs in
 * uploadImageList before updateRepairOrder sends everything. mResponseBack then either moves to
 * the accessories step or, when save() started the submit, finishes the activity.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.ListCodeModel;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.model.RepairOrderModel;
import com.torsarex.app.devicelib.ui.activity.AddEditRepairRecordActivity;
import com.torsarex.app.devicelib.ui.adapter.BottomSheetAdapter;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
import com.torsarex.app.devicelib.utils.DialogUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class MaintenanceContentsFragment extends BaseLazyFragment implements View.OnClickListener {


    private View bottomLl;
    private View titleLl;

    private EditText maintenanceNatureEt;
    private EditText faultPhenomenonEt;
    private EditText causeOfFailureEt;
    private EditText maintenanceModeEt;

    private RepairCartInfoModel model;

    /**
     * Grid of the selected fault images, shown three per row and backed by imageList through
     * deviceImageAdapter.
     */
    public AbsoluteGridView gridImage;
    private MyCreateDeviceImageAdapter deviceImageAdapter;
    /**
     * Same value as Activity.RESULT_OK (-1), compared against the picker's result code in
     * onActivityResult.
     */
    public final int RESULT_OK = -1;
    /**
     * Passed to MyCreateDeviceImageAdapter unchanged; nothing in this class changes it.
     */
    private int reviewType = 2;
    /**
     * Request code for the picker started in testRequestEach; onActivityResult only reads results
     * that carry this code.
     */
    private final int PHOTO_DATA = 40;

    /**
     * The model goes into the arguments as a Serializable and is read back in initViewsAndEvents;
     * a null model puts the fragment in the layout with the previous/next bar.
     */
    public static MaintenanceContentsFragment newInstance(RepairCartInfoModel model) {
        MaintenanceContentsFragment fragment = new MaintenanceContentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_maintenance_contents;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are always set by newInstance, so getArguments() is non-null when the fragment
        // is built that way; the model itself may be null.
        model = (RepairCartInfoModel) getArguments().getSerializable("model");

        // Registering this as the listener routes both step buttons to onClick; the row layout and
        // its EditText are registered too, so a tap on either opens the same dialog.
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        gridImage = (AbsoluteGridView) $(R.id.grid_image);
        bottomLl =  $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);

        $(R.id.maintenance_nature_ll, this);
        maintenanceNatureEt = (EditText) $(R.id.maintenance_nature_et, this);
        $(R.id.fault_phenomenon_ll, this);
        faultPhenomenonEt = (EditText) $(R.id.fault_phenomenon_et, this);
        $(R.id.cause_of_failure_ll, this);
        causeOfFailureEt = (EditText) $(R.id.cause_of_failure_et, this);
        $(R.id.maintenance_mode_ll, this);
        maintenanceModeEt = (EditText) $(R.id.maintenance_mode_et, this);

        initView();
    }

    private void initView() {
        // With a model the bottom previous/next bar is hidden and the title shown; without one it
        // is the reverse, so only one of the two is ever visible.
        if (model != null) {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
        } else {
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);

        }


        // imageList is passed by reference, so every later change to it only needs
        // notifyDataSetChanged to show in the grid.
        deviceImageAdapter = new MyCreateDeviceImageAdapter(getContext(), imageList, reviewType, new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {
            @Override
            public void onClickImageItem(int position) {

            }

            @Override
            public void onClickImageRemove(int position) {
                // Guards against a stale position; the remove runs only when position is a valid
                // index.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    // Once no image is left, earlier uploaded URLs are dropped too, so a later
                    // submit cannot send URLs for removed images.
                    if (imageList.isEmpty()) {
                        uploadImageList.clear();
                    }
                    deviceImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageAdd(int position) {
                // Only item 1 of the permission dialog leads on, starting the chain at type 3
                // (storage).
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            }
        });

        gridImage.setNumColumns(3);
        gridImage.setAdapter(deviceImageAdapter);


        initData();
    }


    /**
     * Requests the given permissions and, when granted, chains by type: type 3 (storage) calls
     * itself with type 2 (camera), and type 2 opens the picker. For example, granting storage then
     * camera leads to the picker with up to 6 images. A plain denial shows PermissionsCommonUtils'
     * dialog for that type; a denial that can still show a rationale does nothing.
     */
    @SuppressLint("CheckResult")
    public void testRequestEach(final int permissionsType, String... imp) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(imp)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one Permission per name; each call here passes one
                        // name, so this runs once per request.
                        if (permission.granted) {
                            if (permissionsType == 3) {
                                testRequestEach(2, Manifest.permission.CAMERA);
                            } else if (permissionsType == 2) {
                                // 进入相册
                                VideoPicker.getInstance()
                                        .setTitle("图片选择器")//设置标题
                                        .showCamera(true)//设置是否显示拍照按钮
                                        .showImage(true)//设置是否展示图片
                                        .showVideo(false)//设置是否展示视频
                                        .filterGif(true)//设置是否过滤gif图片
                                        .setMaxCount(6)//设置最大选择图片数目
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImagePaths((ArrayList<String>) imageList)//保存上一次选择图片的状态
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

                                                // Clears Glide's memory cache when the picker asks
                                                // for it; mContext must still be valid at that time.
                                                Glide.get(mContext).clearMemory();
                                            }
                                        })//自定义图片加载器
                                        .start(getActivity(), PHOTO_DATA);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {

                        } else {
                            // Reached when the user denied and cannot be shown a rationale again,
                            // so the dialog gets the type (3 or 2) to tell which permission was
                            // refused.
                            PermissionsCommonUtils.showNormalDialog((Activity) mContext, permissionsType);
                        }
                    }
                });
    }

    /**
     * Local file paths or remote URLs of the current fault images; onClickImageRemove,
     * onActivityResult and initData change it, and submit reads it.
     */
    public List<String> imageList = new ArrayList<>();
    /**
     * Copies the model's names into the text fields and its ids into the selection fields, so a
     * loaded order passes the submit checks without new choices.
     */
    private void initData() {
        if (model != null) {
            maintenanceNatureEt.setText(model.getRepairTypeName());
            natureID = model.getRepairTypeId();

            faultPhenomenonEt.setText(model.getFaultPhenomenonName());
            faultID = model.getFaultPhenomenonId();

            causeOfFailureEt.setText(model.getFaultCauseName());
            failureID = model.getFaultCauseId();

            maintenanceModeEt.setText(model.getRepairMethodName());
            modeID = model.getRepairMethodId();

            imageList.addAll(model.getFaultImg());

            deviceImageAdapter.notifyDataSetChanged();
        }else {
            // With no model nothing is added, so imageList stays empty until the picker returns.
            List<String> deviceCode = new ArrayList<>();
            imageList.addAll(deviceCode);
            deviceImageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, and any request code but PHOTO_DATA, leaves the image
        // list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_DATA) {
                // The picker returns the full selection under "selectItems", so the list is
                // replaced, not extended; a null or empty result leaves it empty.
                List<String> codeList = data.getStringArrayListExtra("selectItems");

                imageList.clear();
                if (codeList != null && codeList.size() > 0) {
                    imageList.addAll(codeList);
                }
                deviceImageAdapter.notifyDataSetChanged();

                // Shows how many images came back, 0 when the extra was missing.
                mToast.showMessage("" + (codeList == null ? 0 : codeList.size()), 1000);
            }
        }
        // Called last so the base class still sees every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onUserInvisible() {

    }

    private String rpId = "";

    @Override
    protected void onFirstUserVisible() {
        // Reads the order id from the host activity each time the fragment becomes visible; the
        // cast requires the host to be AddEditRepairRecordActivity.
        rpId = ((AddEditRepairRecordActivity) getActivity()).getId();

    }

    @Override
    protected void onUserVisible() {
        rpId = ((AddEditRepairRecordActivity) getActivity()).getId();


    }

    /**
     * Format with two positional slots: the number done so far and the total, e.g. 2 and 5 after
     * the second of five images.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    SweetAlertDialog uploadDialog;
    Intent intent;

    @Override
    public void onClick(View v) {
        // Each field row and its EditText share one branch, and each branch opens the dialog with
        // the current id so the chosen item can be marked.
        int id = v.getId();
        if (id == R.id.maintenance_nature_ll || id == R.id.maintenance_nature_et) {
            new DialogUtils().showBottomSheetDialog(mContext, "维修性质", natureID, new DialogUtils.DialogUtilsListener() {
                @Override
                public void LoadData(MultiStateView multiStateView, BottomSheetAdapter adapter) {
                    getListCode(false, multiStateView, adapter, "WXXZ");
                }

                @Override
                public void selectModel(ListCodeModel.DictionariesModel dataBean) {
                    natureID = dataBean.getId();

                    maintenanceNatureEt.setText(dataBean.getName());
                }
            });
        } else if (id == R.id.fault_phenomenon_ll || id == R.id.fault_phenomenon_et) {
            new DialogUtils().showBottomSheetDialog(mContext, "故障现象", faultID, new DialogUtils.DialogUtilsListener() {
                @Override
                public void LoadData(MultiStateView multiStateView, BottomSheetAdapter adapter) {
                    // Only the fault phenomenon list is loaded with isRemovaAllItem true, which
                    // drops the first entry of the returned list.
                    getListCode(true, multiStateView, adapter, "gzxx");
                }

                @Override
                public void selectModel(ListCodeModel.DictionariesModel dataBean) {
                    faultID = dataBean.getId();

                    faultPhenomenonEt.setText(dataBean.getName());
                }
            });
        } else if (id == R.id.cause_of_failure_ll || id == R.id.cause_of_failure_et) {
            new DialogUtils().showBottomSheetDialog(mContext, "故障原因", failureID, new DialogUtils.DialogUtilsListener() {
                @Override
                public void LoadData(MultiStateView multiStateView, BottomSheetAdapter adapter) {
                    getListCode(false, multiStateView, adapter, "gzyy");
                }

                @Override
                public void selectModel(ListCodeModel.DictionariesModel dataBean) {
                    failureID = dataBean.getId();

                    causeOfFailureEt.setText(dataBean.getName());
                }
            });
        } else if (id == R.id.maintenance_mode_ll || id == R.id.maintenance_mode_et) {
            new DialogUtils().showBottomSheetDialog(mContext, "维修方式", modeID, new DialogUtils.DialogUtilsListener() {
                @Override
                public void LoadData(MultiStateView multiStateView, BottomSheetAdapter adapter) {
                    getListCode(false, multiStateView, adapter, "wxfs");
                }

                @Override
                public void selectModel(ListCodeModel.DictionariesModel dataBean) {
                    modeID = dataBean.getId();

                    maintenanceModeEt.setText(dataBean.getName());
                }
            });
        } else if (id == R.id.previous_step_tv) {
            ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.BASIC_INFORMATION);
        } else if (id == R.id.next_step_tv) {
            // The four fields are checked in screen order and only the first empty one is
            // reported; the same checks are repeated in save().
            if (StringUtils.isStringEmpty(natureID)) {
                mToast.showMessage("请选择维修性质", 0);
                return;
            } else if (StringUtils.isStringEmpty(faultID)) {
                mToast.showMessage("请选择故障现象", 0);
                return;
            } else if (StringUtils.isStringEmpty(failureID)) {
                mToast.showMessage("请选择故障原因", 0);
                return;
            } else if (StringUtils.isStringEmpty(modeID)) {
                mToast.showMessage("请选择维修方式", 0);
                return;
            }
            // Images lead to an upload first, which then calls updateRepairOrder; with no images
            // the order is sent at once with an empty image string.
            if (imageList != null && !imageList.isEmpty()) {
                submitCreateDeviceImages();
            } else {
                updateRepairOrder();
            }
        }
    }


    /**
     * Cleared by the worker thread when an upload fails; the final posted step reads it to decide
     * whether to send the order.
     */
    boolean isImageLoadSuccess = true;

    /**
     * Starts a new progress dialog at 0 of imageList.size(), dismissing any earlier one, then
     * uploads on a plain Thread and posts every UI change to mHandler. Uploaded URLs go into
     * uploadImageList in list order.
     */
    private void submitCreateDeviceImages() {
        if (imageList != null && imageList.size() > 0) {
            if (uploadDialog != null)
                uploadDialog.dismiss();

            // 5: progress dialog
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));

            uploadDialog.show();

            // Cleared each time so a retry after a failed upload does not send URLs twice.
            uploadImageList.clear();
            isImageLoadSuccess = true;

            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String imagePath = imageList.get(i);
                        if (imagePath.contains("http://")) {
                            uploadImageList.add(imagePath);
                        } else {
                            final int tempI = i;
                            File file = new File(imagePath);
                            // Only the first entry of the reply's image list is used; a null reply
                            // or an empty list counts as a failure.
                            DeviceListImageModel imageModel = DeviceRequestApi.uploadImage(CompressImageUtil.compressImage(file).getAbsolutePath());
                            if (imageModel != null && imageModel.getImageList() != null && imageModel.getImageList().size() > 0) {
                                String imageUrl = imageModel.getImageList().get(0).getImageurl();
                                Log.v("url", imageUrl);
                                uploadImageList.add(imageUrl);

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Progress counts by index, so for 3 local images the text
                                        // goes 1/3, 2/3, 3/3; remote paths skipped earlier also
                                        // count toward the index.
                                        uploadDialog.setContentText(String.format(uploadContentStr, (tempI + 1) + "", imageList.size() + ""));

                                        // Dismissed when the last index is reached; the final
                                        // posted step also dismisses it.
                                        if ((tempI + 1) == imageList.size()) {
                                            uploadDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                // A failure sets the flag and stops the loop, so later images are
                                // not uploaded and the order is not sent.
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);
                                    }
                                });
                                break;
                            }
                        }
                    }

                    // Posted after the loop, so it runs after all progress updates posted before
                    // it; the order is sent only when every upload worked.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //开始上传工单所有相关信息
                            uploadDialog.dismiss();
                            if (isImageLoadSuccess) {
                                updateRepairOrder();
                            }
                        }
                    });
                }
            }.start();
        } else {
            mToast.showMessage("请选择照片", 0);
        }
    }

    /**
     * Dictionary ids chosen in the dialogs or copied from the model; an empty string means no
     * choice yet and stops submit with a prompt.
     */
    private String natureID = "";
    private String faultID = "";
    private String failureID = "";
    private String modeID = "";
    /**
     * Remote URLs to send with the order, filled by submitCreateDeviceImages and comma-joined in
     * updateRepairOrder.
     */
    public List<String> uploadImageList = new ArrayList<>();

    /**
     * Shows the loading dialog and sends the four ids and the comma-joined URLs, with the order id
     * taken from the host activity; mResponseBack closes the dialog either way.
     */
    private void updateRepairOrder() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.updateRepairOrder("1", ((AddEditRepairRecordActivity) getActivity()).getId(),
                "", "", "", "", "", "", "", natureID, faultID, failureID, modeID, StringUtils.connectJoins("", uploadImageList, ','), "", "", "","","",
                mResponseBack);

    }

    /**
     * On success isSave picks the next screen: false moves to the accessories step, true finishes
     * the host activity.
     */
    BaseRequestApi.ResponseMoldel<RepairOrderModel> mResponseBack = new BaseRequestApi.ResponseMoldel<RepairOrderModel>() {
        @Override
        public void onSuccess(RepairOrderModel repairOrderModel) {
            mDialog.closeDialog();
            if (!isSave) {
                ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.ACCESSORIES_INFORMATION);
            } else {
                ((Activity) mContext).finish();
            }
        }

        @Override
        public void onTokenFail() {

        }

        @Override
        public void onFailure(int code, String msg) {
            mDialog.closeDialog();
            mToast.showMessage(msg, 0);
        }
    };
    /**
     * Set to true by save() so the success callback finishes the activity instead of moving on;
     * the next-step button does not reset it.
     */
    private boolean isSave = false;

    /**
     * Shows the loading state, fetches the dictionary list for the given type code, then shows the
     * content or the error state. When isRemovaAllItem is true the first list entry is removed
     * before it is given to the adapter.
     */
    private void getListCode(final boolean isRemovaAllItem, final MultiStateView multiStateView, final BottomSheetAdapter adapter, String type) {
        // 3: loading
        multiStateView.setViewState(3);
        DeviceRequestApi.getRepairListCode(type, new BaseRequestApi.ResponseMoldel<ListCodeModel>() {
            @Override
            public void onSuccess(ListCodeModel repairOrderModel) {
                // 0: content
                multiStateView.setViewState(0);
                List<ListCodeModel.DictionariesModel> list = repairOrderModel.getList();
                if (isRemovaAllItem) {
                    list.remove(0);
                }
                adapter.setList(list);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                // 1: error
                multiStateView.setViewState(1);
            }
        });
    }

    /**
     * Runs the same checks and upload path as the next-step button, but sets isSave first, so
     * success closes the activity.
     */
    public void save() {
        isSave = true;
        if (StringUtils.isStringEmpty(natureID)) {
            mToast.showMessage("请选择维修性质", 0);
            return;
        } else if (StringUtils.isStringEmpty(faultID)) {
            mToast.showMessage("请选择故障现象", 0);
            return;
        } else if (StringUtils.isStringEmpty(failureID)) {
            mToast.showMessage("请选择故障原因", 0);
            return;
        } else if (StringUtils.isStringEmpty(modeID)) {
            mToast.showMessage("请选择维修方式", 0);
            return;
        }
        if (imageList != null && !imageList.isEmpty()) {
            submitCreateDeviceImages();
        } else {
            updateRepairOrder();
        }
    }
}
