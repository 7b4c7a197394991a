/*
 * Shows one order fetched by id, lets the buyer act on it according to its status, and attaches
 * payment proofs and goods reviews. initViewsAndEvents binds the views and calls initDate, whose
 * successful response goes to setUI. Every later server reply that returns an OrderModel (status
 * change, proof upload, review submission) is fed back through setUI, which rebuilds texts, button
 * visibility and click listeners from that model. Payment proof flows through showDialog, the
 * picker result in onActivityResult, upLoadImage and addPayProve. Reviews flow from DialogEvaluate
 * through upLoadImages, which walks the goods one by one into modelList before commentComment
 * sends them together.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ListImageModel;
import com.torsarex.app.partsmarketlib.model.OrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.OrderModel;
import com.torsarex.app.partsmarketlib.model.RequestCommentModel;
import com.torsarex.app.partsmarketlib.model.RequestCommentModelList;
import com.torsarex.app.partsmarketlib.ui.adapter.CargoPictureRecycleAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.dialog.DialogEvaluate;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Acts as the click listener for the views registered through the two-argument $ call (pay proof
 * image, shop row) and for the error view's retry button; the order action buttons get their own
 * listeners in setUI instead.
 */
public class OrderDetailsActivity extends PartsMarketBaseActivity implements View.OnClickListener {

    /**
     * Order action buttons; setUI hides all six on every pass and then shows only those that fit
     * the current status.
     */
    TextView cancelOrderTv;
    TextView proofPaymentTv;
    TextView deleteTv;
    TextView applyForReturnTv;
    TextView confirmReceiptTv;
    TextView evaluationCommoditiesTv;
    RecyclerView recycle;
    TextView shopNameTv;
    TextView allTv;
    TextView goodsCountTv;

    private LayoutInflater mInflater;
    /**
     * Latest order shown, set by setUI on each non-null model and read by the proof viewer, the
     * shop click, the evaluate dialog, the uploads and the review submission. It is null until the
     * first successful load.
     */
    private OrderModel    mOrderModel;
    private MultiStateView multiStateView;
    /**
     * Request code passed to the picker for the single payment-proof image; onActivityResult
     * routes its result into imageList, while results under IMAGE_REQUEST_CODE2 go to the evaluate
     * dialog instead.
     */
    private final int IMAGE_REQUEST_CODE  = 201;
    private final int IMAGE_REQUEST_CODE2 = 202;


    /**
     * Current review dialog, replaced by a new one on each tap of the evaluate button and
     * dismissed by commentComment once the server answers.
     */
    private        DialogEvaluate           dialog;
    /**
     * Progress dialog shared by upLoadImage and the review upload chain; each flow creates its own
     * instance here, so the field holds whichever was started last.
     */
    SweetAlertDialog uploadDialog;
    private RecyclerView            cargoPictureRecycle;
    private CargoPictureRecycleAdapter adapter;

    private TextView orderNameTv, orderPhoneTv, orderAddressTv, orderSnTv, orderCreatedOnTv, closeReasonTv;
    /**
     * Single-entry list handed to the image viewer in showProofPayment; it is cleared and refilled
     * on each use.
     */
    private ArrayList<String> picList;

    private        View      closeReasonLay, payProveLay;
    private        ImageView payProveIv;
    private        TextView  orderStatusTv;
    private View shippingLl;
    private TextView shippingNameTv,shippingNoTv;

    /**
     * Order id from the launch intent; it stays empty until getBundleExtras runs.
     */
    private String orderId = "";
    /**
     * Views of the proof-upload dialog, assigned in showDialog and reused by showSelectImage, so
     * showSelectImage relies on showDialog having run at least once.
     */
    private TextView confirm;
    private ImageView addImageIv;
    private ImageView imageIv;
    /**
     * Paths picked for the payment proof; confirm uploads only the first entry, and cancel, the
     * delete icon and a confirmed upload all empty it.
     */
    private List<String> imageList;
    private ImageView delectIv;

    /**
     * Stores the id under the same extra key that getBundleExtras reads back.
     */
    public static void actionStart(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.parts_activity_order_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Views must be bound before initDate is called at the end, because its callback writes
        // into them through setUI.
        initTitleBar("订单详情", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        // Inflater used by the goods adapter that setUI builds for each order.
        mInflater = LayoutInflater.from(mContext);
        picList=new ArrayList<>();
        imageList=new ArrayList<>();
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        orderNameTv = $(R.id.order_username_tv);
        orderPhoneTv = $(R.id.order_phone_tv);
        orderAddressTv = $(R.id.order_address_tv);
        orderSnTv = $(R.id.order_sn_tv);
        orderCreatedOnTv = $(R.id.order_createdOn_tv);
        closeReasonTv = $(R.id.close_reason_tv);
        payProveIv = $(R.id.pay_prove_iv, this);
        closeReasonLay = $(R.id.close_reason_lay);
        orderStatusTv = $(R.id.order_status_tv);
        shopNameTv=$(R.id.shop_name_tv);
        recycle=$(R.id.recycle);
        allTv=$(R.id.all_tv);
        goodsCountTv=$(R.id.goods_count_tv);
        payProveLay = $(R.id.pay_prove_lay);
        $(R.id.shop_layout,this);
        shippingLl=$(R.id.shipping_ll);
        shippingNameTv=$(R.id.shipping_name_tv);
        shippingNoTv=$(R.id.shipping_no_tv);

        deleteTv = $(R.id.delete_tv);
        applyForReturnTv = $(R.id.apply_for_return_tv);
        confirmReceiptTv = $(R.id.confirm_receipt_tv);
        evaluationCommoditiesTv = $(R.id.evaluation_commodities_tv);
        cancelOrderTv = $(R.id.cancel_order_tv);
        proofPaymentTv = $(R.id.proof_payment_tv);
        // retry button of the error view
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        multiStateView.setEmptyView(R.drawable.parts_market_order_empty,"暂无订单");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

        cargoPictureRecycle = $(R.id.cargo_picture_recycle);
        // Shipment images are laid out three per row, with nested scrolling turned off for this
        // inner list.
        cargoPictureRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        cargoPictureRecycle .setNestedScrollingEnabled(false);
        adapter = new CargoPictureRecycleAdapter(mContext);
        cargoPictureRecycle.setAdapter(adapter);

        initDate();


    }

    /**
     * Puts the state view into state 3, then loads the order; success switches to state 0 and
     * renders, failure switches to state 1, whose retry button calls this method again. A token
     * failure leaves the state unchanged.
     */
    private void initDate() {
        multiStateView.setViewState(3);


        PartsMarketRequestApi.getorderDetails(orderId, new BaseRequestApi.ResponseMoldel<OrderModel>() {
            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(OrderModel model) {
                multiStateView.setViewState(0);
                setUI(model);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Rebuilds the whole screen from one model and is called again after every server action, so
     * each pass resets visibility and replaces listeners rather than adding to them. A null model,
     * or one whose getDeleted is "1", shows the empty view with its deleted message; in the
     * flagged case the fields are still filled in afterwards.
     */
    private void setUI(final OrderModel orderModel) {
        if (orderModel!=null){

            if (orderModel.getDeleted().equals("1")){
                multiStateView.setEmptyView(R.drawable.parts_market_order_empty,"此订单已删除");
                multiStateView.setViewState(2);
            }

            mOrderModel=orderModel;

            shippingNameTv.setText(orderModel.getShipping_name());
            shippingNoTv.setText(orderModel.getShipping_no());
            orderNameTv.setText(orderModel.getConsignee());
            orderPhoneTv.setText(orderModel.getMobile());
            orderAddressTv.setText(orderModel.getAddress());
            orderSnTv.setText(orderModel.getOrder_sn());
            orderCreatedOnTv.setText(orderModel.getCreatedOn());
            closeReasonTv.setText(orderModel.getCloseReason());

            ImageLoaderHelper.displayImage(orderModel.getPayProve(),payProveIv,  ImageLoaderHelper.getDisplayOptions(mContext,
                    ScreenUtil.instance(mContext).dip2px(2)));

            recycle.setLayoutManager(new LinearLayoutManager(mContext));
            shopNameTv.setText(orderModel.getShopName());
            // Example: a goods count of 3 and an actual price of 99.5 put 3 into the count label
            // and "¥99.5" into the total view.
            goodsCountTv.setText("共计"+orderModel.getGoodsCount()+"件商品  合计：");
            allTv.setText("¥"+orderModel.getActual_price());
            // Shipment images go to the three-column grid adapter created in initViewsAndEvents.
            adapter.setList(orderModel.getShipmentsImages());

            // Every action button is hidden first; the status branch below reveals its own set
            // through setViewBg, which always makes the button visible.
            deleteTv.setVisibility(View.GONE);
            applyForReturnTv.setVisibility(View.GONE);
            confirmReceiptTv.setVisibility(View.GONE);
            evaluationCommoditiesTv.setVisibility(View.GONE);
            cancelOrderTv.setVisibility(View.GONE);
            proofPaymentTv.setVisibility(View.GONE);

            // Shows the stored proof when getIsPayProve is "1", otherwise opens the upload dialog;
            // the same flag picks this button's label further down.
            proofPaymentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderModel.getIsPayProve().equals("1")){
                        showProofPayment();
                    }else {
                        showDialog();
                    }
                }
            });

            cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateOrderStatus(orderModel.getId(),"cancel");
                }
            });

            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteOrder(orderModel.getId());
                }
            });

            // No return is offered while the status is "6", the status that also relabels this
            // button; any other status asks for confirmation before sending "retreat".
            applyForReturnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (!orderModel.getOrder_status().equals("6")){
                       SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                       dialog.setTitleText("您是否申请退货?").showCancelButton(true).setConfirmText("申请退货");
                       dialog.show();
                       dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                           @Override
                           public void onClick(SweetAlertDialog sweetAlertDialog) {
                               updateOrderStatus(orderModel.getId(),"retreat");
                               sweetAlertDialog.cancel();
                           }
                       });

                   }
                }
            });

            confirmReceiptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                    dialog.setTitleText("您是否已经收到该订单商品").showCancelButton(true).setConfirmText("确认收货");
                    dialog.show();
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            updateOrderStatus(orderModel.getId(),"affirm");
                            sweetAlertDialog.cancel();
                        }
                    });
                }
            });

            // The dialog takes goods from mOrderModel, the most recently rendered model. Only the
            // single-list callback acts, starting the sequential upload at index 0.
            evaluationCommoditiesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = new DialogEvaluate(mContext);
                    dialog.setGoodsData(mOrderModel.getGoodsList()).setDialogEvaluateListener(new DialogEvaluate.DialogEvaluateListener() {
                        @Override
                        public void onEvaluate(List<String> list, String allGoodsStar, String deliveryStar, String serviceStar, String logisticsStar, String content) {

                        }

                        @Override
                        public void onEvaluate(List<OrderGoodsModel> list) {
                            upLoadImages(0,list);
                        }
                    });
                    dialog.show();
                }


            });


            // Each status shows its own buttons, and a true second argument asks setViewBg for the
            // red style. Example: status "3" shows return, confirm receipt in red and the proof
            // button; status "7" shows delete and the close reason row. Any other value leaves all
            // buttons hidden.
            if (orderModel.getOrder_status().equals("1")){
                setViewBg(cancelOrderTv,false);
                orderStatusTv.setText("待接单");
            }else if (orderModel.getOrder_status().equals("2")){
                setViewBg(cancelOrderTv,false);
                setViewBg(proofPaymentTv,false);
                orderStatusTv.setText("待发货");
            }else if (orderModel.getOrder_status().equals("3")){
                setViewBg(applyForReturnTv,false);
                setViewBg(confirmReceiptTv,true);
                setViewBg(proofPaymentTv,false);
                orderStatusTv.setText("待收货");
            }else if (orderModel.getOrder_status().equals("4")){
                setViewBg(applyForReturnTv,false);
                setViewBg(evaluationCommoditiesTv,true);
                setViewBg(proofPaymentTv,false);
                orderStatusTv.setText("待评价");
            }else if (orderModel.getOrder_status().equals("5")){
                setViewBg(applyForReturnTv,false);
                setViewBg(proofPaymentTv,true);
                setViewBg(deleteTv,false);

                orderStatusTv.setText("已完成");
            }else if (orderModel.getOrder_status().equals("6")){
                applyForReturnTv.setText("退货中");
                setViewBg(applyForReturnTv,false);
                setViewBg(proofPaymentTv,true);
                orderStatusTv.setText("退货中");
            }else if (orderModel.getOrder_status().equals("7")){
                setViewBg(deleteTv,false);
                closeReasonLay.setVisibility(View.VISIBLE);
                orderStatusTv.setText("已关闭");
            }

            // Runs after the status branch, so the proof label written here is what setViewBg
            // compares against on the next setUI pass, not on this one.
            if (orderModel.getIsPayProve().equals("1")){
                proofPaymentTv.setText("查看支付证明");
                payProveLay.setVisibility(View.VISIBLE);
            }else {
                proofPaymentTv.setText("上传支付证明");
                payProveLay.setVisibility(View.GONE);
            }

            // A new adapter is set on every pass; it reads getGoodsList on each call, so that list
            // must be non-null for binding and counting.
            recycle.setAdapter(new RecyclerView.Adapter<MineOrderAdapterItemHolder>() {
                @Override
                public MineOrderAdapterItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                    return new MineOrderAdapterItemHolder(mInflater.inflate(R.layout.layout_goods_order_details_item, viewGroup, false));
                }

                @Override
                public void onBindViewHolder(final MineOrderAdapterItemHolder holder, final int position) {
                    final OrderGoodsModel orderGoodsModel = orderModel.getGoodsList().get(position);
                    ImageLoaderHelper.displayImage(orderGoodsModel.getList_pic_url(), holder.iconIv, ImageLoaderHelper.getDisplayOptions(mContext,
                            ScreenUtil.instance(mContext).dip2px(2)));
                    holder.commodityNameTv.setText( orderGoodsModel.getGoods_name());
                    holder.brandModelTv.setText("品牌  "+ orderGoodsModel.getBrand_name());
                    holder.modelTv.setText( "型号  "+orderGoodsModel.getBrand_model_name());
                    holder.priceTv.setText("¥"+orderGoodsModel.getRetail_price());
                    holder.numberTv.setText(orderGoodsModel.getNumber());
                    // A row click looks the goods up again by the bound position and opens its
                    // product page.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                         PartsMarketProductDetailActivity.actionStart(mContext,orderModel.getGoodsList().get(position).getGoods_id());
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return orderModel.getGoodsList().size();
                } });

        }else {
            multiStateView.setEmptyView(R.drawable.parts_market_order_empty,"此订单已删除");
            multiStateView.setViewState(2);

        }

    }

    /**
     * Opens the viewer at index 0 of a one-entry list holding the proof URL; does nothing before
     * an order is loaded.
     */
    private void showProofPayment() {
        if (mOrderModel!=null){
            picList.clear();
            picList.add( mOrderModel.getPayProve());
            ShowImageDetailActivity.actionStart(mContext, 0, 0, picList);
        }
    }

    /**
     * Styles and shows one button: plain when bool is false, red otherwise, except that a button
     * whose current text equals the upload-proof label always gets the red style. Example:
     * proofPaymentTv carrying that label with bool false still turns red.
     */
    private void setViewBg(TextView applyForReturnTv, boolean bool) {
        if (!bool&&!applyForReturnTv.getText().toString().equals("上传支付证明")){
            applyForReturnTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
            applyForReturnTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_order_bg_nor));
        }else {
            applyForReturnTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            applyForReturnTv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_delete_bg));
        }

        applyForReturnTv.setVisibility(View.VISIBLE);
    }

    /**
     * The shop row opens the store of mOrderModel; retry reruns the whole load through initDate.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.pay_prove_iv) {
            showProofPayment();

        }else if (i==R.id.shop_layout){

            StoreHomepageActivity.actionStart(mContext,mOrderModel.getStoreId());

        }
        else if (i==R.id.ll_retry){

            initDate();
        }
    }

    /**
     * Sends one of the actions used here ("cancel", "retreat", "affirm") with an empty third
     * argument and redraws from the returned model. The loading dialog is closed on every outcome,
     * token failure included.
     */
    private void updateOrderStatus(String orderId, String status) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.updateOrderStatus(orderId, status,"", new BaseRequestApi.ResponseMoldel<OrderModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();

            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,200);
            }

            @Override
            public void onSuccess(OrderModel model) {
                mDialog.closeDialog();
                setUI(model);
            }
        });
    }

    /**
     * On success closes this screen, then posts an EventCenter with a fixed code on the default
     * EventBus; on failure the screen stays and shows the server message.
     */
    private void deleteOrder(String orderId) {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.deleteOrder(orderId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();

            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg,20);


            }

            @Override
            public void onSuccess(BaseModel model) {
                mDialog.closeDialog();
                finish();
                EventBus.getDefault().post(new EventCenter<Object>(91000015));

            }
        });

        }

    /**
     * Only RESULT_OK results are handled. A proof pick replaces imageList entirely, so an empty or
     * missing selection clears it and showSelectImage then changes nothing. Review picks are
     * forwarded only when non-empty and an evaluate dialog exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case IMAGE_REQUEST_CODE2:
                    List<String>  picList = data.getStringArrayListExtra("selectItems");
                    if(picList != null && picList.size() > 0){
                        if (dialog!=null){
                            dialog.setImageList(picList);
                        }
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    List<String>  picList2 = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if(picList2 != null && picList2.size() > 0){
                        imageList.addAll(picList2);
                    }
                    showSelectImage();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);}

    /**
     * Builds a fresh proof dialog on each call and keeps its views in fields so the picker result
     * can update them. Size follows the screen: on 1080×1920 the window is 810 px wide and the
     * content at least 441 px tall (1920 × 0.23 = 441.6, truncated by the cast).
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.PartsMarketNormalDialogStyle);

        View   view       = View.inflate(this, R.layout.layout_proof_payment_view, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        confirm = (TextView) view.findViewById(R.id.confirm);
        addImageIv = (ImageView) view.findViewById(R.id.add_image_iv);
        imageIv = (ImageView) view.findViewById(R.id.image_iv);
        delectIv = (ImageView) view.findViewById(R.id.delect_iv);

        // Preselects the current imageList through a cast, so imageList must stay an ArrayList;
        // the selection returns under IMAGE_REQUEST_CODE.
        addImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPicker.getInstance()
                        .setTitle("图片选择器")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .filterGif(true)//设置是否过滤gif图片
                        .setMaxCount(1)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImagePaths((ArrayList<String>) imageList)//保存上一次选择图片的状态
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void loadImage(ImageView imageView, String imgUrl) {
                                Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                            }

                            @Override
                            public void loadPreImage(ImageView imageView, String imgUrl) {
                                Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
                            }

                            @Override
                            public void clearMemoryCache() {
                                Glide.get(mContext).clearMemory();
                            }
                        }).start(OrderDetailsActivity.this, IMAGE_REQUEST_CODE);
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.setMinimumHeight((int) (ScreenUtil.instance(mContext).getScreenHeight() * 0.23f));
        Window      dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp           = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtil.instance(mContext).getScreenWidth() * 0.75f);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.clear();
                dialog.dismiss();
            }
        });
        // Refuses with a toast when nothing is picked; otherwise closes the dialog, compresses the
        // first path, uploads the compressed file and then empties the selection.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageList==null||imageList.isEmpty()){
                    mToast.showMessage("请选择图片",20);
                    return;
                }
                dialog.dismiss();
                File file = CompressImageUtil.compressImage(new File(imageList.get(0)));
                upLoadImage(file.getAbsolutePath());
                imageList.clear();

            }
        });
        dialog.show();
    }

    /**
     * Swaps the add button for a preview and a delete icon and gives confirm its active colours;
     * the delete icon restores the empty look and clears imageList. The preview path is wrapped
     * with the file scheme for the image loader.
     */
    private void showSelectImage() {
        if (imageList!=null&&!imageList.isEmpty()){
            addImageIv.setVisibility(View.GONE);
            imageIv.setVisibility(View.VISIBLE);
            delectIv.setVisibility(View.VISIBLE);
            confirm.setBackgroundResource(R.drawable.shape_proof_payment_bg);
            confirm.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_while_color));
            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(imageList.get(0)), imageIv,  ImageLoaderHelper.getSquareBitmapUtilsConfig(true,false));

            delectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addImageIv.setVisibility(View.VISIBLE);
                    imageIv.setVisibility(View.GONE);
                    delectIv.setVisibility(View.GONE);
                    confirm.setBackgroundResource(R.drawable.shape_proof_payment_default_bg);
                    confirm.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
                    imageList.clear();

                }
            });
        }
    }

    /**
     * First of two requests: uploads the file, then passes the first returned URL to addPayProve;
     * an empty URL ends the flow with no message.
     */
    private void upLoadImage(String absolutePath) {
        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText("上传图片中...");
        uploadDialog.show();
        PartsMarketRequestApi.uploadImage(absolutePath, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 20);
                uploadDialog.cancel();
            }

            @Override
            public void onSuccess(ListImageModel agentModel) {
                uploadDialog.cancel();
                if (!TextUtils.isEmpty(agentModel.getImageList().get(0).getImageurl()))
                    addPayProve(mOrderModel.getId(), agentModel.getImageList().get(0).getImageurl());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Links the uploaded URL to the current order and redraws the screen from the model the server
     * returns.
     */
    private void addPayProve(String orderId, String payProve) {
        PartsMarketRequestApi.addPayProve(orderId, payProve, new BaseRequestApi.ResponseMoldel<OrderModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,20);
            }

            @Override
            public void onSuccess(OrderModel model) {
                setUI(model);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Holds one goods row's views, looked up once when the row is inflated.
     */
    class MineOrderAdapterItemHolder extends RecyclerView.ViewHolder {
        TextView commodityNameTv;
        TextView brandModelTv;
        TextView modelTv;
        TextView priceTv;
        TextView numberTv;
        ImageView iconIv;
        public MineOrderAdapterItemHolder(View itemView) {
            super(itemView);
            commodityNameTv = (TextView) itemView.findViewById(R.id.commodity_name_tv);
            brandModelTv = (TextView) itemView.findViewById(R.id.brand_model_tv);
            modelTv = (TextView) itemView.findViewById(R.id.model_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
        }

    }

    /**
     * Handles the goods in order, one per call, moving on only from inside the previous upload's
     * success callback, so requests never overlap. Index 0 clears modelList and opens the progress
     * dialog. Example: goods A with no images and B with two: A is added at once, B's images
     * upload, and if two URLs return commentComment sends both models.
     */
    private void upLoadImages(final int position, final List<OrderGoodsModel> list){
       if (list.isEmpty())
           return;
        if (position==0){
            modelList.clear();
            uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.setTitleText("评论中请等待...");
            uploadDialog.show();
        }

        final    OrderGoodsModel orderGoodsModel = list.get(position);
        if (orderGoodsModel.getImageList().isEmpty()){
            final List<String> stringList=new ArrayList<>();

            final    RequestCommentModel commentModel = new RequestCommentModel(orderGoodsModel.getGoods_id(),orderGoodsModel.getContent(),stringList);
            commentModel.setParamList(orderGoodsModel.getCommentNameList());
            modelList.add(commentModel);

            if(position+1 < list.size()){
                upLoadImages(position+1,list);
            }else{
                commentComment(mOrderModel.getId(),modelList);
            }
            return;
        }

        // All images of this goods go up in a single request.
        PartsMarketRequestApi.uploadImages( orderGoodsModel.getImageList(), new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 20);
                uploadDialog.cancel();
            }

            @Override
            public void onSuccess(ListImageModel agentModel) {
                List<String>  pictruePaths = new ArrayList<>();
                for (ListImageModel.ImageModel imageModel:agentModel.getImageList()){
                    pictruePaths.add(imageModel.getImageurl());
                }

                // A mismatch between returned URLs and local images stops the whole chain with a
                // toast, leaving modelList partly filled until the next start at index 0.
                if (pictruePaths.size() == orderGoodsModel.getImageList().size()){
                    RequestCommentModel commentModel= new RequestCommentModel(orderGoodsModel.getGoods_id(),orderGoodsModel.getContent(),pictruePaths);
                    commentModel.setParamList(orderGoodsModel.getCommentNameList());
                    modelList.add(commentModel);

                    if(position+1 < list.size()){
                        upLoadImages(position+1,list);
                    }else{
                        commentComment(mOrderModel.getId(),modelList);
                    }
                }else{
                    mToast.showMessage("图片上传失败", 20);
                    uploadDialog.cancel();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Accumulator for the review chain, shared by its recursive calls and callbacks and reset only
     * at index 0.
     */
    final List<RequestCommentModel> modelList=new ArrayList<>();


    /**
     * Sends every review with the order id in one request. Success and failure both close the
     * progress and evaluate dialogs, and success redraws from the returned model; a token failure
     * closes only the progress dialog.
     */
    private void commentComment(String orderId,List<RequestCommentModel> commentModelList) {
        RequestCommentModelList  requestCommentModelList=new RequestCommentModelList();
        requestCommentModelList.setCommentList(commentModelList);
        requestCommentModelList.setOrderId(orderId);

        PartsMarketRequestApi.commentComment(requestCommentModelList,new BaseRequestApi.ResponseMoldel<OrderModel>(){

            @Override
            public void onTokenFail() {
                uploadDialog.cancel();

            }

            @Override
            public void onFailure(int code, String msg) {
                uploadDialog.cancel();
                dialog.dismiss();
                mToast.showMessage(msg,0);

            }

            @Override
            public void onSuccess(OrderModel model) {
                uploadDialog.cancel();
                dialog.dismiss();
                setUI(model);
            }


        });

    }



}
