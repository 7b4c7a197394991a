/*
 * Shows and edits the parts list of one repair record, either as a wizard step hosted by
 * AddEditRepairRecordActivity or, when a RepairCartInfoModel is passed in, as a page filled from
 * that model. The record id is held in rpId, taken from the model or re-read from the host each
 * time the page is shown. Adding or editing a part opens a dialog with a photo grid backed by
 * imageList; submitting checks the fields and, if photos exist, uploads local files on a worker
 * thread before calling the add or update request. Each successful add, update or delete reloads
 * the list from the server, which also pushes the total price to the host.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.ListByRepairCartIdModel;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.ui.activity.AddEditRepairRecordActivity;
import com.torsarex.app.devicelib.ui.adapter.MyCreateDeviceImageAdapter;
import com.torsarex.app.devicelib.ui.adapter.ServicePartsInformationAdapter;
import com.torsarex.app.devicelib.utils.CashierInputFilter;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.model.BaseModel;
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

/**
 * Describe:配件信息
 */

public class AccessoriesInformationFragment extends BaseLazyFragment implements ServicePartsInformationAdapter.ServicePartsInformationListener, View.OnClickListener {

    /**
     * Request code used to start the image picker; onActivityResult handles a result only when it
     * comes back with this code.
     */
    private static final int PHOTO_DATA = 40;

    /**
     * Same value as Activity.RESULT_OK, which onActivityResult compares against.
     */
    public static final int RESULT_OK = -1;

    /**
     * The model may be null; a null model puts the fragment in wizard mode in initViewsAndEvents.
     */
    public static AccessoriesInformationFragment newInstance(RepairCartInfoModel model) {
        AccessoriesInformationFragment fragment = new AccessoriesInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView accessoriesRecyclerView;
    private ServicePartsInformationAdapter adapter;
    private View bottomLl, titleLl;

    /**
     * Non-null only when the fragment was built with a model; that choice decides the mode for the
     * whole lifetime of the fragment.
     */
    private RepairCartInfoModel model;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_accessories_information;
    }

    @Override
    protected void initViewsAndEvents() {
        // The fragment must be created through newInstance or a similar path that sets arguments,
        // or getArguments() returns null here.
        model = (RepairCartInfoModel) getArguments().getSerializable("model");
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        accessoriesRecyclerView = (RecyclerView) $(R.id.accessories_recycler_view);
        accessoriesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServicePartsInformationAdapter(mContext, true);
        adapter.setServicePartsInformationListener(this);
        accessoriesRecyclerView.setAdapter(adapter);
        // With a model, the wizard's back and next bar is hidden, the title is shown, and the list
        // comes from the model without a network call.
        if (model != null) {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            rpId = model.getId();
            adapter.setList(model.getRepairPartsList());
            adapter.notifyDataSetChanged();
        } else {
            // Wizard mode requires the host to be AddEditRepairRecordActivity, because of the
            // casts below.
            titleLl.setVisibility(View.GONE);
            bottomLl.setVisibility(View.VISIBLE);
            // The list is fetched only when the host opened on the parts step; otherwise rpId is
            // still empty here and the fetch waits for an add, update or delete.
            if (((AddEditRepairRecordActivity) getActivity()).getType().equals(AddEditRepairRecordActivity.ACCESSORIES_INFORMATION)) {
                getListByRepairCartId();
            }
        }
    }

    /**
     * These two views belong to whichever add or edit dialog is open and are replaced each time
     * onAddAccessories builds a new one; imageNameTv stays null until the first dialog, hence the
     * null checks.
     */
    public AbsoluteGridView gridImage;
    public TextView imageNameTv;
    private MyCreateDeviceImageAdapter deviceImageAdapter;

    /**
     * Must run after gridImage is assigned in the dialog's DoView, since it sets columns and the
     * adapter on that view.
     */
    private void initView() {
        // Three columns share what is left of the screen width after the side margins, the gaps
        // and a density-scaled padding; for example, width 1080, 30dp margins of 90px each, 6px
        // gaps and density 3 give (1080 - 180 - 18 - 60) / 3 = 274px per item.
        float itemWidth = (DeviceUtils.widthScreen - (2 * mContext.getResources().getDimension(R.dimen.dimens_device_dp_30)) - (3 * mContext.getResources().getDimension(R.dimen.margin_2)) - (20 * DeviceUtils.densityScreen)) / 3;
        // The adapter works directly on imageList, so changes to that list show up after a
        // notifyDataSetChanged call.
        deviceImageAdapter = new MyCreateDeviceImageAdapter(getContext(), itemWidth, imageList, reviewType, new MyCreateDeviceImageAdapter.MyCreateDeviceImageAdapterDelegate() {
            @Override
            public void onClickImageRemove(int index) {
                // Guards against an index past the end, so a stale tap does nothing instead of
                // throwing.
                if (imageList.size() > index) {
                    imageList.remove(index);
                    // uploadImageList is cleared only once no photos remain.
                    if (imageList.isEmpty()) {
                        uploadImageList.clear();
                    }
                    deviceImageAdapter.notifyDataSetChanged();
                    if (imageNameTv != null) {
                        imageNameTv.setText(imageList.size() + "/6");
                    }
                }
            }

            @Override
            public void onClickImageAdd(int index) {
                // Only choice 1 of the permission dialog starts the request chain; other choices
                // do nothing.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            // Type 3 asks for storage first; on grant, testRequestEach chains to
                            // the camera request with type 2, which opens the picker.
                            testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            }

            @Override
            public void onClickImageItem(int index) {
            }
        });
        // The cap of 6 matches the picker's setMaxCount(6) and the n/6 counter text.
        deviceImageAdapter.setMaxNumber(6);
        gridImage.setNumColumns(3);
        gridImage.setAdapter(deviceImageAdapter);
        initData();
    }

    /**
     * RxPermissions.requestEach emits one Permission per requested name, so the consumer runs once
     * for each permission.
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        new RxPermissions(this).requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // A grant routes by permissionsType: 2 opens the picker and 3 chains a camera
                // request; any other type is ignored.
                if (permission.granted) {
                    // The picker is seeded with the current imageList so that it returns the full
                    // selection, not only the new picks; the cast works because imageList is
                    // created as an ArrayList.
                    if (permissionsType == 2) {
                        // 多图选择
                        VideoPicker.getInstance()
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
                                        Glide.with(imageView.getContext())                                  //配置上下文
                                                .load(imagePath)                      //设置图片路径
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imagePath) {
                                        Glide.with(imageView.getContext())                                  //配置上下文
                                                .load(imagePath)                      //设置图片路径
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start(getActivity(), PHOTO_DATA);
                    } else if (permissionsType == 3) {
                        // This recursion is how storage and camera are asked for one after the
                        // other.
                        testRequestEach(2, Manifest.permission.CAMERA);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {

                } else {
                    // Reached when permission is denied without a rationale; the branch just
                    // above, for a denial with a rationale, does nothing.
                    PermissionsCommonUtils.showNormalDialog((Activity) mContext, permissionsType);
                }
            }
        });
    }


    /**
     * Copies an empty list into imageList and refreshes the grid, so the dialog opens showing
     * whatever onAddAccessories put in imageList.
     */
    private void initData() {
        List<String> data = new ArrayList<>();
        imageList.addAll(data);
        deviceImageAdapter.notifyDataSetChanged();
    }

    public List<String> imageList = new ArrayList<>();
    public List<String> uploadImageList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave imageList untouched; super is still called
        // in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_DATA) {
                // 图片选择结果回调
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                // The picker result replaces the list instead of adding to it, because the picker
                // was seeded with the earlier selection; a null or empty result leaves no photos.
                imageList.clear();
                if (pathList != null && pathList.size() > 0) {
                    imageList.addAll(pathList);
                }
                deviceImageAdapter.notifyDataSetChanged();
                // Shows the new photo count for one second.
                mToast.showMessage(imageList.size() + "", 1000);
                if (imageNameTv != null) {
                    imageNameTv.setText(imageList.size() + "/6");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Record id sent with the list, add, update and delete requests; empty until the model or the
     * host supplies it.
     */
    private String rpId = "";

    /**
     * As a wizard step, the record id is read again from the host every time the page is shown, so
     * requests use the current id rather than the one from creation.
     */
    @Override
    protected void onUserVisible() {
        // With a model, the id taken from the model in initViewsAndEvents is kept.
        if (model == null) {
            rpId = ((AddEditRepairRecordActivity) getActivity()).getId();
        }
    }

    /**
     * Does the same as onUserVisible, for the first time the page is shown.
     */
    @Override
    protected void onFirstUserVisible() {
        if (model == null) {
            rpId = ((AddEditRepairRecordActivity) getActivity()).getId();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Opens a confirmation dialog; only the OK button sends the delete, and both buttons close the
     * dialog first.
     */
    @Override
    public void onDelete(final int index, final String id) {
        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View view) {
                TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
                titleTv.setText("您要删除此配件？");
                view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing comes before the request, so the loading dialog of
                        // deleteAccessories is the only one left on screen.
                        dialog.cancel();
                        deleteAccessories(id);
                    }
                });
            }
        });
    }

    @Override
    public void onAddAccessories(final ListByRepairCartIdModel.RepairPartsModel model) {
        // The parameter named model hides the field model here: a null argument means adding a new
        // part and a non-null one means editing that part.
        rpId = ((AddEditRepairRecordActivity) getActivity()).getId();
        // Both lists are reset for each dialog so that photos from an earlier dialog do not carry
        // over; in edit mode imageList is then seeded with the part's current image paths.
        imageList.clear();
        uploadImageList.clear();
        if (model != null) {
            imageList.addAll(model.getImage());
        }
        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_add_accessories, 0.7f, 0.9f, new ShowDialogUtils.EmptyDialoglistener() {

            // Kept as fields of the listener so the submit click handler can read them after
            // DoView returns.
            private EditText accessoriesNameEt, accessoriesNumberEt, accessoriesPriceEt, accessoriesAmountEt;

            @Override
            public void DoView(final Dialog dialog, View view) {
                view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                accessoriesNameEt = (EditText) view.findViewById(R.id.accessories_name_et);
                accessoriesNumberEt = (EditText) view.findViewById(R.id.accessories_number_et);
                accessoriesPriceEt = (EditText) view.findViewById(R.id.accessories_price_et);
                // Limits the price to 10 characters, with CashierInputFilter(10) applied as well.
                InputFilter[] filters = {new CashierInputFilter(10), new InputFilter.LengthFilter(10)};
                accessoriesPriceEt.setFilters(filters);
                accessoriesAmountEt = (EditText) view.findViewById(R.id.accessories_amount_et);
                // Reassigns the fragment fields to this dialog's views, which initView and the
                // picker callbacks then use.
                gridImage = (AbsoluteGridView) view.findViewById(R.id.grid_image);
                imageNameTv = (TextView) view.findViewById(R.id.image_name_tv);
                // In edit mode the form is filled from the part, and the counter shows its
                // existing photo count.
                if (model != null) {
                    accessoriesNameEt.setText(model.getPartsName());
                    accessoriesNumberEt.setText(model.getPartsNo());
                    accessoriesPriceEt.setText(model.getUnitPrice());
                    accessoriesAmountEt.setText(model.getCount());
                    if (imageList != null) {
                        imageNameTv.setText(imageList.size() + "/6");
                    }
                }
                view.findViewById(R.id.add_accessories_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are checked in order (name, part number, price, quantity) and the
                        // first empty one shows a toast and stops the submit.
                        if (StringUtils.isStringEmpty(accessoriesNameEt.getText().toString())) {
                            mToast.showMessage("请填写配件名称", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (StringUtils.isStringEmpty(accessoriesNumberEt.getText().toString())) {
                            mToast.showMessage("请填写配件型号或配件号", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (StringUtils.isStringEmpty(accessoriesPriceEt.getText().toString())) {
                            mToast.showMessage("请输入单价", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (StringUtils.isStringEmpty(accessoriesAmountEt.getText().toString())) {
                            mToast.showMessage("请输入数量", Toast.LENGTH_SHORT);
                            return;
                        }

                        // With no photos the request goes straight out with an empty image string;
                        // with photos it goes through the upload first.
                        if (imageList == null || imageList.isEmpty()) {
                            if (model == null) {
                                addAccessories(dialog, rpId, accessoriesNameEt.getText().toString(), accessoriesNumberEt.getText().toString(), "", accessoriesPriceEt.getText().toString(), accessoriesAmountEt.getText().toString());
                            } else {
                                updateAccessories(dialog, model.getId(), rpId, accessoriesNameEt.getText().toString(), accessoriesNumberEt.getText().toString(), "", accessoriesPriceEt.getText().toString(), accessoriesAmountEt.getText().toString());
                            }
                        } else {
                            // An empty id tells submitCreateDeviceImages to add a new part instead
                            // of updating one.
                            submitCreateDeviceImages(dialog, model == null ? "" : model.getId(), rpId,
                                    accessoriesNameEt.getText().toString(), accessoriesNumberEt.getText().toString(),
                                    accessoriesPriceEt.getText().toString(), accessoriesAmountEt.getText().toString());
                        }
                    }
                });
                // Runs last, so the grid is built only after gridImage and imageNameTv point at
                // this dialog's views.
                initView();
            }
        });
    }

    /**
     * Progress dialog shared by successive uploads; a leftover one is dismissed before a new one
     * is created.
     */
    SweetAlertDialog uploadDialog;
    /**
     * Format arguments are the count done so far and the total, for example (2/5).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Set to false by the worker thread when an upload fails, and read on the main thread by the
     * final posted task to decide whether to send the part request.
     */
    boolean isImageLoadSuccess = true;
    /**
     * Passed to MyCreateDeviceImageAdapter when the grid is built.
     */
    private int reviewType = 2;//是否需要审核

    /**
     * 上传图片
     */
    private void submitCreateDeviceImages(final Dialog dialog, final String id, final String rcId, final String partsName, final String partsNo, final String unitPrice, final String count) {
        // Acts as a guard; onAddAccessories calls this only when imageList is not empty.
        if (imageList == null || imageList.size() <= 0) {
            mToast.showMessage("请选择照片", Toast.LENGTH_SHORT);
            return;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialog.show();
        uploadImageList.clear();
        isImageLoadSuccess = true;
        // The worker thread reads a snapshot, so a change to imageList during the upload does not
        // affect this run.
        final List<String> paths = new ArrayList<>(imageList);
        final List<String> uploaded = new ArrayList<>();
        // Uploads run one at a time off the main thread, and every UI update is posted through
        // mHandler.
        new Thread() {
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    if (path.contains("http://")) {
                        uploaded.add(path);
                    } else {
                        // Each local file is compressed before upload, and the first returned
                        // image URL takes its place in the result.
                        File compressFile = CompressImageUtil.compressImage(new File(path));
                        DeviceListImageModel responseModel = DeviceRequestApi.uploadImage(compressFile.getAbsolutePath());
                        if (responseModel != null && responseModel.getImageList() != null && responseModel.getImageList().size() > 0) {
                            String url = responseModel.getImageList().get(0).getImageurl();
                            Log.v("url", url);
                            uploaded.add(url);
                        } else {
                            // The first failure stops the loop: the flag is cleared, the progress
                            // dialog closes, a retry toast shows, and photos after it are not
                            // tried.
                            isImageLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                                }
                            });
                            // After the break the final posted task still runs, but the cleared
                            // flag keeps it from sending the part request.
                            break;
                        }

                        // Progress counts the loop index, so with five paths where the first is
                        // already remote, the first upload shows 2/5.
                        final int finalI = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + (finalI + 1), "" + paths.size()));
                                // Closes the dialog when the last path was a local upload.
                                if ((finalI + 1) == paths.size()) {
                                    uploadDialog.dismiss();
                                }
                            }
                        });
                    }
                }
                // Posted after every progress task, so on the main thread it runs after them.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                        if (isImageLoadSuccess) {
                            // The uploaded URLs keep the order of the original list and are joined
                            // with ',' into the single image field.
                            if (StringUtils.isStringEmpty(id)) {
                                addAccessories(dialog, rcId, partsName, partsNo, StringUtils.connectJoins("", uploaded, ','), unitPrice, count);
                            } else {
                                updateAccessories(dialog, id, rcId, partsName, partsNo, StringUtils.connectJoins("", uploaded, ','), unitPrice, count);
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Besides loading the list, this updates the host's parts total and posts an EventCenter
     * event; on failure it only closes the loading dialog.
     */
    private void getListByRepairCartId() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.getListByRepairCartId(rpId, new BaseRequestApi.ResponseMoldel<ListByRepairCartIdModel>() {
            @Override
            public void onSuccess(ListByRepairCartIdModel responseModel) {
                mDialog.closeDialog();
                EventBus.getDefault().post(new EventCenter<String>(10004));
                ((AddEditRepairRecordActivity) getActivity()).setPartsTotalPrice(responseModel.getTotalPrice());
                // The list is replaced as a whole with the server's version after each change.
                adapter.setList(responseModel.getRepairPartsList());
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
            }
        });
    }

    /**
     * On success the list is reloaded and then the form dialog closes; on failure the server
     * message is shown and the dialog stays open for another try.
     */
    private void addAccessories(final Dialog dialog, String rpId, String partsName, String partsNo, String image, String unitPrice, String count) {
        DeviceRequestApi.addAccessories(rpId, partsName, partsNo, image, unitPrice, count, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel responseModel) {
                getListByRepairCartId();
                dialog.cancel();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Works like addAccessories, but also sends the part id so the server updates that part.
     */
    private void updateAccessories(final Dialog dialog, String id, String rpId, String partsName, String partsNo, String image, String unitPrice, String count) {
        DeviceRequestApi.updateAccessories(id, rpId, partsName, partsNo, image, unitPrice, count, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel responseModel) {
                getListByRepairCartId();
                dialog.cancel();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    private void deleteAccessories(String id) {
        mDialog.showLoadingDialog();
        // Uses the field rpId, which was last set by initViewsAndEvents, a visibility callback or
        // onAddAccessories.
        DeviceRequestApi.deleteAccessories(id, rpId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel responseModel) {
                mDialog.closeDialog();
                getListByRepairCartId();
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The two wizard buttons move the host to the neighbouring steps: back to maintenance
        // contents, forward to maintenance result.
        if (viewId == R.id.previous_step_tv) {
            ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.MAINTENANCE_CONTENTS);
        } else if (viewId == R.id.next_step_tv) {
            ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.MAINTENANCE_RESULT);
        }
    }

    private boolean isSave = false;

    /**
     * Closes the host; mContext must be an Activity for this cast to succeed.
     */
    public void save() {
        isSave = true;
        ((Activity) mContext).finish();
    }
}
