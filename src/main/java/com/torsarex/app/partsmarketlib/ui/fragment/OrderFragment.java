/*
 * Shows one tab of the user's order list, loaded page by page from the server, and carries out the
 * per-order actions that MineOrderAdapter reports back: delete, cancel, return request, confirm
 * receipt, goods evaluation and payment proof upload. PullRefreshAndLoadMoreHelper drives loading
 * by calling loadData with an offset and receives each page's data and total page count. A
 * successful status change, deletion or comment reloads or trims the list, lowers the cached order
 * count by one and calls onRefresh on the host, so the fragment must sit inside MineOrderActivity.
 * A payment proof goes from a custom dialog through the picker result, compression, upload and
 * addPayProve. An evaluation uploads each goods item's images in turn and then sends a single
 * comment request.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ListImageModel;
import com.torsarex.app.partsmarketlib.model.OrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.OrderModel;
import com.torsarex.app.partsmarketlib.model.OrderOrderListModel;
import com.torsarex.app.partsmarketlib.model.RequestCommentModel;
import com.torsarex.app.partsmarketlib.model.RequestCommentModelList;
import com.torsarex.app.partsmarketlib.ui.activity.MineOrderActivity;
import com.torsarex.app.partsmarketlib.ui.activity.OrderDetailsActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.MineOrderAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.dialog.DialogEvaluate;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class OrderFragment extends BaseLazyFragment implements MineOrderAdapter.OrderAdapterListener {

    /**
     * Taken from the "id" argument and sent with every list request. Whether it is empty decides
     * if a changed order is removed from this tab or replaced in place.
     */
    private String id_2 = "";
    private RecyclerView recycle;
    private MultiStateView multiStateView;
    private PtrFrameLayout ptrFrame;
    /**
     * Owns pull-to-refresh, load-more and the first-load, empty and error states of the list.
     */
    private PullRefreshAndLoadMoreHelper<MineOrderAdapter> mPLHelper;
    private MineOrderAdapter adapter;
    /**
     * Reused list that holds a single URL for the full-screen image viewer.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Latest page response. getPageTotal reads its count, and each successful action lowers that
     * count by one locally.
     */
    private OrderOrderListModel mOrderOrderListModel;

    /**
     * Set by onRefresh and by the matching event. The next successful load clears it and asks the
     * host activity to refresh, so that refresh happens once per request.
     */
    private boolean refreshNumber = false;


    /**
     * Request code for the payment proof picker that showDialog starts.
     */
    private static final int IMAGE_REQUEST_CODE = 201;
    /**
     * Results with this code hand their picked paths to the evaluation dialog.
     */
    private static final int IMAGE_REQUEST_CODE2 = 202;
    private static final String IMAGE_FILE_NAME = "userheader.jpg";
    /**
     * Same value as Activity.RESULT_OK; compared with the resultCode in onActivityResult.
     */
    public static final int RESULT_OK = -1;
    /**
     * These four views belong to the payment proof dialog. showDialog reassigns them on every
     * call, and showSelectImage reads them after the picker returns.
     */
    TextView confirm;
    ImageView addImageIv;
    ImageView imageIv;
    ImageView delectIv;
    /**
     * Paths picked for the payment proof. It holds at most one entry because the picker's maximum
     * count is 1. Cancel, confirm and the delete icon all clear it.
     */
    private List<String> imageList;

    /**
     * Stores the filter id, the tab title and the initial order count as arguments.
     * initViewsAndEvents and the getters read them back, so instances must be created here.
     */
    public static OrderFragment newInstance(String orderId, String title, String number) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        bundle.putString("title", title);
        bundle.putString("number", number);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        imageList = new ArrayList<>();
        // getArguments() is dereferenced directly, so the fragment needs the arguments that
        // newInstance sets.
        id_2 = getArguments().getString("id");
        recycle = (RecyclerView) $(R.id.recycle);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        initView();
    }

    /**
     * Sets up the adapter and the helper in order, then starts the first load. The empty and error
     * views are configured right after that load starts.
     */
    private void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MineOrderAdapter(mContext);
        adapter.setOrderAdapterListener(this);
        recycle.setAdapter(adapter);

        // Refresh is always allowed. Each load request from the helper is forwarded to loadData
        // with the helper's offset.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int offset) {
                loadData(offset);
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Starts loading from 1, the same value used after every reset in this class.
        mPLHelper.loadingStart(1);
        multiStateView.setEmptyView(R.drawable.parts_market_order_empty, "暂无订单");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    /**
     * Requests a fixed page size of 20 for the given offset. On success, it hands the rows and the
     * total page count to the helper so the helper can decide whether more pages exist. Token
     * failure is reported as a load failure with an empty message.
     */
    private void loadData(int post) {
        PartsMarketRequestApi.orderOrderList(id_2, post, 20, new BaseRequestApi.ResponseMoldel<OrderOrderListModel>() {
            @Override
            public void onTokenFail() {
                mPLHelper.loadingFail("");
            }

            @Override
            public void onFailure(int code, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(OrderOrderListModel orderOrderListModel) {
                mOrderOrderListModel = orderOrderListModel;
                // The flag is only honoured on success, so a failed load keeps it set until a
                // later load succeeds.
                if (refreshNumber) {
                    refreshNumber = false;
                    ((MineOrderActivity) getActivity()).onRefresh();
                }

                mPLHelper.loadingSuccess(orderOrderListModel.getData(), orderOrderListModel.getTotalPages());
            }
        });
    }

    /**
     * Tab title from the arguments, or "" when none was given.
     */
    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    //Tab中订单所对应的订单数量
    public String getPageTotal() {
        // Prefers the server count once a page has loaded and falls back to the number given at
        // creation. For example, a tab created with "5" shows "5" until a response with count 3
        // arrives, then shows "3".
        if (mOrderOrderListModel != null) {
            return mOrderOrderListModel.getCount() + "";
        }

        return getArguments().getString("number", "");
    }

    /**
     * The visibility hooks are left empty; loading starts in initView instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onDelete(final int position) {
        // Deletes without confirmation, using the id of the adapter row at this position.
        deleteOrder(position, adapter.getList().get(position).getId());
    }

    @Override
    public void onApplyForReturn(final int position) {
        // Asks for confirmation first. Only the confirm button sends the status change.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, 0);
        sweetAlertDialog.setTitleText("您是否申请退货?").showCancelButton(true).setConfirmText("申请退货");
        sweetAlertDialog.show();
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Sends the "retreat" status with an empty proof, so the success handler takes the
                // list-update branch, not the proof branch.
                updateOrderStatus(position, adapter.getList().get(position).getId(), "retreat", "");
                sDialog.cancel();
            }
        });
    }

    @Override
    public void onConfirmReceipt(final int position) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, 0);
        sweetAlertDialog.setTitleText("您是否已经收到该订单商品").showCancelButton(true).setConfirmText("确认收货");
        sweetAlertDialog.show();
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Sends the "affirm" status with an empty proof, after the same kind of
                // confirmation as a return request.
                updateOrderStatus(position, adapter.getList().get(position).getId(), "affirm", "");
                sDialog.cancel();
            }
        });
    }
    /**
     * Kept in a field so that onActivityResult can pass it picked images and commentComment can
     * dismiss it when the request ends.
     */
    private DialogEvaluate dialog;

    @Override
    public void onEvaluationCommodities(final int position) {
        // Builds a new evaluation dialog for each request, filled with the goods of the order at
        // this position.
        dialog = new DialogEvaluate(mContext);
        dialog.setGoodsData(adapter.getList().get(position).getGoodsList()).setDialogEvaluateListener(new DialogEvaluate.DialogEvaluateListener() {
            @Override
            public void onEvaluate(final List<OrderGoodsModel> list) {
                // Starts the sequential per-goods upload at index 0. The comment request is sent
                // only after every item has been handled.
                upLoadImages(position,0,list);
            }

            @Override
            public void onEvaluate(List<String> imageList, String evaluateId, String serviceCompanyId, String evaluateContent, String score, String serviceImageScore) {

            }
        });
        dialog.show();
    }

    @Override
    public void onCancelOrder(final int position) {
        // Cancels immediately with the "cancel" status and an empty proof, with no confirmation
        // dialog.
        updateOrderStatus(position, adapter.getList().get(position).getId(), "cancel", "");
    }


    @Override
    public void onProofPayment(int position) {
        showDialog(position);
    }


    @Override
    public void showProofPayment(String payProveUrl) {
        // Clears and refills the shared list so the viewer opens with exactly this one image at
        // index 0.
        picList.clear();
        picList.add(payProveUrl);
        ShowImageDetailActivity.actionStart(mContext, 0, 0, picList);
    }

    @Override
    public void onItemClick(String id) {
        OrderDetailsActivity.actionStart(mContext, id);
    }

    /**
     * Shows a loading dialog and posts the new status. On success, a non-empty payProve only
     * patches that row's proof URL. Otherwise, when this tab has a filter id, row 0 triggers a
     * full reload from 1 and any other row is removed. Without a filter id, the row is replaced by
     * the returned order. For example, cancelling row 3 in a filtered tab calls removeItem(3).
     */
    private void updateOrderStatus(final int position, String orderId, final String status, final String payProve) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.updateOrderStatus(orderId, status, payProve, new BaseRequestApi.ResponseMoldel<OrderModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 200);
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(OrderModel orderOrderListModel) {
                mDialog.closeDialog();
                if (!TextUtils.isEmpty(payProve)) {
                    adapter.upDatePayProveUrl(position, payProve);
                } else {
                    if (!TextUtils.isEmpty(id_2)) {
                        if (position == 0) {
                            mPLHelper.resetView();
                            mPLHelper.loadingStart(1);
                        } else {
                            adapter.removeItem(position);
                        }
                    } else {
                        adapter.replace(position, orderOrderListModel);
                    }
                }
                // The count drops by one after every successful update, whichever branch ran
                // above, and then the host activity is refreshed. Any exception from the count
                // update is printed and does not stop that refresh.
                try {
                    if (mOrderOrderListModel != null) {
                        mOrderOrderListModel.setCount(mOrderOrderListModel.getCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((MineOrderActivity) getActivity()).onRefresh();
            }
        });
    }

    /**
     * Wraps the per-goods comments and the order id into one request. Every outcome closes both
     * the upload progress dialog and the evaluation dialog. Unlike updateOrderStatus, success
     * changes the list only in a filtered tab; no row is replaced when the filter id is empty.
     */
    private void commentComment(final int position, String orderId, List<RequestCommentModel> list) {
        RequestCommentModelList requestCommentModelList = new RequestCommentModelList();
        requestCommentModelList.setCommentList(list);
        requestCommentModelList.setOrderId(orderId);
        PartsMarketRequestApi.commentComment(requestCommentModelList, new BaseRequestApi.ResponseMoldel<OrderModel>() {
            @Override
            public void onTokenFail() {
                // uploadDialog and dialog were both set earlier in the evaluation flow, which is
                // the only caller shown.
                uploadDialog.cancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, String message) {
                uploadDialog.cancel();
                dialog.dismiss();
                mToast.showMessage(message, 0);

            }

            @Override
            public void onSuccess(OrderModel orderOrderListModel) {
                uploadDialog.cancel();
                dialog.dismiss();
                if (!TextUtils.isEmpty(id_2)) {
                    if (position == 0) {
                        mPLHelper.resetView();
                        mPLHelper.loadingStart(1);
                    } else {
                        adapter.removeItem(position);
                    }
                }
                try {
                    if(mOrderOrderListModel!=null) {
                        mOrderOrderListModel.setCount(mOrderOrderListModel.getCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((MineOrderActivity) getActivity()).onRefresh();
            }
        });
    }

    /**
     * Shows a loading dialog and deletes the order. On success, row 0 reloads the whole list from
     * 1 and any other row is removed, whatever the filter id is. The count then drops by one and
     * the host activity is refreshed.
     */
    private void deleteOrder(final int position, String orderId) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.deleteOrder(orderId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, 20);
            }

            @Override
            public void onSuccess(BaseModel orderOrderListModel) {
                mDialog.closeDialog();

                if (position == 0) {
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                } else {
                    adapter.removeItem(position);
                }

                try {
                    if(mOrderOrderListModel!=null) {
                        mOrderOrderListModel.setCount(mOrderOrderListModel.getCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((MineOrderActivity) getActivity()).onRefresh();
            }
        });
    }

    /**
     * Acts only on RESULT_OK; in that case data is dereferenced without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picked paths go to the evaluation dialog only when at least one exists and the
                // dialog has been created.
                case IMAGE_REQUEST_CODE2:
                    List<String> selectPath = data.getStringArrayListExtra("selectItems");
                    if (selectPath != null && selectPath.size() > 0) {
                        if (dialog != null)
                            dialog.setImageList(selectPath);
                    }
                    break;
                // Replaces the proof selection with the picked paths. An empty result clears the
                // list, and showSelectImage then leaves the dialog views as they were.
                case IMAGE_REQUEST_CODE:
                    List<String> selectItems = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (selectItems != null && selectItems.size() > 0) {
                        imageList.addAll(selectItems);
                    }
                    showSelectImage();
                    break;
            }

        }
        // Called for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Switches the proof dialog from its "add" state to a preview. The first path is shown as a
     * file URI, and the confirm button is restyled as active. The delete icon reverses each of
     * these changes and clears the selection.
     */
    private void showSelectImage() {
        if (imageList != null && !imageList.isEmpty()) {
            addImageIv.setVisibility(View.GONE);
            imageIv.setVisibility(View.VISIBLE);
            confirm.setBackgroundResource(R.drawable.shape_proof_payment_bg);
            confirm.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_while_color));
            delectIv.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(imageList.get(0)), imageIv, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
            delectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addImageIv.setVisibility(View.VISIBLE);
                    imageIv.setVisibility(View.GONE);
                    confirm.setBackgroundResource(R.drawable.shape_proof_payment_default_bg);
                    confirm.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_content_color));
                    delectIv.setVisibility(View.GONE);
                    imageList.clear();
                }
            });
        }
    }

    /**
     * Builds a new proof dialog on every call and rebinds the shared view fields to it. Tapping
     * the add icon opens the picker for one image, starting from the current selection. The result
     * comes back with IMAGE_REQUEST_CODE, which onActivityResult handles.
     */
    private void showDialog(final int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.PartsMarketNormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.layout_proof_payment_view, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        confirm = (TextView) view.findViewById(R.id.confirm);
        addImageIv = (ImageView) view.findViewById(R.id.add_image_iv);
        imageIv = (ImageView) view.findViewById(R.id.image_iv);
        delectIv = (ImageView) view.findViewById(R.id.delect_iv);
        addImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择/拍照
                VideoPicker.getInstance()
                        .setTitle("图片选择器")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .filterGif(true)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImagePaths((ArrayList<String>) imageList)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView view, String imagePath) {
                                Glide.with(view.getContext()).load(imagePath).into(view);
                            }

                            @Override
                            public void loadPreImage(ImageView view, String imagePath) {
                                Glide.with(view.getContext()).load(imagePath).into(view);
                            }

                            @Override
                            public void clearMemoryCache() {
                                Glide.get(mContext).clearMemory();
                            }
                        })
                        .start(getActivity(), IMAGE_REQUEST_CODE);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Sets a minimum height of 23% of the screen height and a width of 75% of the screen
        // width. On a 1920 by 1080 screen, that gives a minimum height of 441 and a width of 810
        // after truncation.
        view.setMinimumHeight((int) (ScreenUtil.instance(mContext).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtil.instance(mContext).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the selection here means the next dialog starts with no image.
                imageList.clear();
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a picked image. The first path is compressed, and the compressed file's
                // path is what gets uploaded. The selection is cleared once the upload has
                // started. With no image, only a prompt is shown and the dialog stays open.
                if (imageList != null && !imageList.isEmpty()) {
                    dialog.dismiss();
                    File mFile = CompressImageUtil.compressImage(new File(imageList.get(0)));
                    upLoadImage(position, mFile.getAbsolutePath());
                    imageList.clear();
                } else {
                    mToast.showMessage("请选择图片", 20);
                }
            }
        });
        dialog.show();
    }

    /**
     * Progress dialog shared by the proof upload and both upLoadImages methods. Each flow assigns
     * a new instance, and the callbacks cancel whichever instance is current.
     */
    private SweetAlertDialog uploadDialog;

    /**
     * Uploads one file behind a progress dialog. On success, the first returned URL is attached to
     * the order at this position through addPayProve, but only when that URL is non-empty.
     */
    private void upLoadImage(final int position, String path) {
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText("上传图片中...");
        uploadDialog.show();
        PartsMarketRequestApi.uploadImage(path, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 20);
                uploadDialog.cancel();
            }

            @Override
            public void onSuccess(ListImageModel listImageModel) {
                uploadDialog.cancel();
                if (!TextUtils.isEmpty(listImageModel.getImageList().get(0).getImageurl())) {
                    addPayProve(position, adapter.getList().get(position).getId(), listImageModel.getImageList().get(0).getImageurl());
                }
            }
        });
    }

    /**
     * Links the uploaded URL to the order and replaces the adapter row with the returned order.
     * Unlike the other actions, it does not change the count or refresh the host.
     */
    private void addPayProve(final int position, String orderId, String url) {
        PartsMarketRequestApi.addPayProve(orderId, url, new BaseRequestApi.ResponseMoldel<OrderModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 20);
            }

            @Override
            public void onSuccess(OrderModel orderModel) {
                adapter.replace(position, orderModel);
            }

        });
    }

    /**
     * URLs collected by the upLoadImages overload below, in the order their uploads complete.
     */
    final List<String> list = new ArrayList<>();

    /**
     * Clears the collected URLs and sends one upload request per path, all at once and not in
     * sequence. The progress title counts finished uploads against the total.
     */
    private void upLoadImages(final int position, final List<String> imageList, String serviceId, String orderId, final String content, String score, String serviceScore) {
        list.clear();
        uploadDialog = new SweetAlertDialog(mContext, 5);
        // With three paths, the title starts at "0/3", and after two successful responses it reads
        // "2/3".
        uploadDialog.setTitleText("上传图片中" + list.size() + "/" + imageList.size());
        uploadDialog.show();
        for (String url : imageList) {
            PartsMarketRequestApi.uploadImage(url, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String message) {
                    mToast.showMessage(message, 20);
                    uploadDialog.cancel();
                }

                @Override
                public void onSuccess(ListImageModel listImageModel) {
                    if (!TextUtils.isEmpty(listImageModel.getImageList().get(0).getImageurl())) {
                        list.add(listImageModel.getImageList().get(0).getImageurl());
                        uploadDialog.setTitleText("上传图片中" + list.size() + "/" + imageList.size());
                    }
                }
            });
        }
    }

    /**
     * Comments built across the recursive upLoadImages calls. It is cleared only when index 0
     * starts, so the entries from a single evaluation end up in one request.
     */
    final List<RequestCommentModel> modelList = new ArrayList<>();

    /**
     * Handles one goods item per call and then calls itself with the next index. After the last
     * item, it sends all the comments through commentComment. An empty goods list returns before
     * any progress dialog is shown. For example, with goods [A without images, B with 2 images], A
     * is added at once, then B's two images are uploaded, and the comment request carries two
     * entries.
     */
    private void upLoadImages(final int position, final int indexPosition, final List<OrderGoodsModel> goodsData) {
        if (goodsData.isEmpty())
            return;
        // The progress dialog is created only on the first call, so later calls reuse the same
        // instance.
        if (indexPosition == 0) {
            modelList.clear();
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText("评论中请等待...");
            uploadDialog.show();
        }

        final OrderGoodsModel model = goodsData.get(indexPosition);
        // An item without images gets a comment with an empty URL list, and the chain moves on
        // synchronously without any upload.
        if (model.getImageList().isEmpty()) {
            List<String> emptyList = new ArrayList<>();
            RequestCommentModel commentModel = new RequestCommentModel(model.getGoods_id(), model.getContent(), emptyList);
            commentModel.setParamList(model.getCommentNameList());
            modelList.add(commentModel);
            if (indexPosition + 1 < goodsData.size()) {
                upLoadImages(position, indexPosition + 1, goodsData);
            } else {
                commentComment(position, adapter.getList().get(position).getId(), modelList);
            }
            return;
        }

        // Uploads all of this item's images in one request; the next item waits for this callback.
        PartsMarketRequestApi.uploadImages(model.getImageList(), new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 20);
                uploadDialog.cancel();
            }

            @Override
            public void onSuccess(ListImageModel listImageModel) {
                List<String> list = new ArrayList<>();
                for (ListImageModel.ImageModel mImageModel : listImageModel.getImageList()) {
                    list.add(mImageModel.getImageurl());
                }

                // The chain continues only when the number of returned URLs equals the number of
                // images selected for this item. When the counts differ, neither branch runs.
                if (list.size() == model.getImageList().size()) {
                    RequestCommentModel commentModel = new RequestCommentModel(model.getGoods_id(), model.getContent(), list);
                    commentModel.setParamList(model.getCommentNameList());
                    modelList.add(commentModel);
                    if (indexPosition + 1 < goodsData.size()) {
                        upLoadImages(position, indexPosition + 1, goodsData);
                    } else {
                        commentComment(position, adapter.getList().get(position).getId(), modelList);
                    }
                }
            }

        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // When the event carries this code, the flag is set so the host refreshes after the
        // reload. The list is reloaded from 1 without resetView.
        if (eventCenter.getEventCode() == 91000015) {
            refreshNumber = true;
            mPLHelper.loadingStart(1);
        }
    }

    /**
     * Public entry for refreshing this tab. mPLHelper is only set once initView has run, so
     * earlier calls only set the flag. Otherwise, the view is reset, the list reloads from 1, and
     * the host refreshes after that load succeeds.
     */
    public void onRefresh() {
        refreshNumber = true;
        if (mPLHelper != null) {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }
}
