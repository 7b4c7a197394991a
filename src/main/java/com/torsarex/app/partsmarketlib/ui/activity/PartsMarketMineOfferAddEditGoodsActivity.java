package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ListImageModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderGoodsDetailModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketImageAdapter;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Relies on PartsMarketBaseActivity for mToast, mDialog, mTitleBarView, mContext and the $ view
 * lookup. The image row and the Save button are the two views routed to this class's onClick.
 */
public class PartsMarketMineOfferAddEditGoodsActivity extends PartsMarketBaseActivity implements View.OnClickListener {

    /**
     * Mode values passed as the type extra. Any other value leaves the title unset and makes Save
     * do nothing, since neither switch has a default branch.
     */
    public static final int GOODS_ADD = 0;
    public static final int GOODS_EDIT = 1;

    private MultiStateView multiStateView;
    private EditText etProductNameValue, etProductBrandNameValue, etProductModelNameValue, etProductPriceValue, etProductNumberValue, etProductRemarkValue;
    private ImageView ivProductImage;
    private TextView txtSave;
    private RelativeLayout rlProductImage;
    private PartsMarketImageAdapter partsMarketImageAdapter;
    /**
     * Only the first entry is ever read. The picker caps selection at one, and loading details
     * adds at most the stored image URL.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Kept as a field so the upload callbacks can cancel it. It is replaced with a new dialog on
     * every upload.
     */
    SweetAlertDialog uploadDialog;
    /**
     * Stays add mode unless getBundleExtras reads another value; Bundle.getInt also yields 0,
     * which is GOODS_ADD, when the key is absent.
     */
    private int type = GOODS_ADD;
    /**
     * Bundle.getString returns null for an absent key, so this and quotationId can end up null
     * despite the empty-string defaults.
     */
    private String goodsId = "";
    private String quotationId = "";
    /**
     * One model shared by edit loading, field collection, image upload and both submit calls.
     * collectionData never sets the image, so a URL stored by the upload callback or by loading
     * stays in place across saves.
     */
    private OfferOrderGoodsDetailModel mOfferOrderGoodsDetailModel = new OfferOrderGoodsDetailModel();

    /**
     * Request code that ties the picker launch in onClick to the result check in onActivityResult.
     */
    private static final int PHOTO_DATA = 1001;

    /**
     * Puts the three extras that getBundleExtras reads. goodsId is fetched in edit mode and is
     * written as the model id on every save.
     */
    public static void actionStart(Context context, int type, String quotationId, String goodsId) {
        Intent intent = new Intent(context, PartsMarketMineOfferAddEditGoodsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("quotationId", quotationId);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        type = bundle.getInt("type");
        quotationId = bundle.getString("quotationId");
        goodsId = bundle.getString("goodsId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_mine_offer_add_goods;
    }


    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        multiStateView = $(R.id.multi_state_view);
        etProductNameValue = $(R.id.et_product_name_value);
        rlProductImage = $(R.id.rl_product_image, this);
        ivProductImage = $(R.id.iv_product_image);
        etProductBrandNameValue = $(R.id.et_product_brand_name_value);
        etProductModelNameValue = $(R.id.et_product_model_name_value);
        etProductPriceValue = $(R.id.et_product_price_value);
        etProductNumberValue = $(R.id.et_product_number_value);
        etProductRemarkValue = $(R.id.et_product_remark_value);
        txtSave = $(R.id.txt_save, this);
        switch (type) {
            case GOODS_ADD:
                mTitleBarView.setTitleText("添加商品");
                break;
            case GOODS_EDIT:
                mTitleBarView.setTitleText("编辑商品");
                // Runs after every field is bound, because the success callback writes into all of
                // them.
                initGoodsDetail();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result replaces any earlier selection. The first entry, if any, is then
        // previewed as a local file.
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            // The picker returns chosen paths under the selectItems key.
            List<String> items = data.getStringArrayListExtra("selectItems");
            imageList.clear();
            if (items != null && items.size() > 0) {
                imageList.addAll(items);
                // Local paths are wrapped with the file scheme for the image loader, while
                // initGoodsDetail displays the remote URL as given.
                ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(imageList.get(0)), ivProductImage, ImageLoaderHelper.getPartsMarketDisplayOptions());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Opens a single-pick picker that starts with no prior selection each time; its result
        // comes back through onActivityResult under PHOTO_DATA.
        if (view.getId() == R.id.rl_product_image) {
            //单选
            VideoPicker.getInstance()
                    .setTitle("图片选择器")//设置标题
                    .showCamera(true)//是否显示相机
                    .showImage(true)//是否展示图片
                    .showVideo(false)//是否展示视频
                    .filterGif(true)//是否过滤gif图片
                    .setMaxCount(1)//最大选择图片数量
                    .setSingleType(true)//是否是单一类型
                    .setImagePaths(new ArrayList<String>())//保存上一次选择图片的状态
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
                    }).start(this, PHOTO_DATA);
        } else if (view.getId() == R.id.txt_save) {
            // Both branches validate the form and require an image. They differ only in which
            // request finally runs.
            switch (type) {
                case GOODS_ADD:
                    addGoodsData();
                    break;
                case GOODS_EDIT:
                    saveEditGoodsData();
                    break;
            }
        }
    }

    /**
     * 添加针对商户设置商品
     */
    private void addGoodsData() {
        // collectionData shows its own message for the first empty field, so nothing more is shown
        // here when it returns false.
        if (collectionData()) {
            if (imageList.size()<=0) {
                mToast.showMessage("请添加商品图片",Toast.LENGTH_SHORT);
            } else {
                if (imageList.get(0).startsWith("http://")) {
                    //已是网络图片，直接提交
                    submitAddGoodsData();
                } else {
                    upLoadImage(CompressImageUtil.compressImage(new File(imageList.get(0))).getAbsolutePath());
                }
            }
        }
    }

    /**
     * 保存编辑商品
     */
    private void saveEditGoodsData() {
        if (collectionData()) {
            if (imageList.size()<=0) {
                mToast.showMessage("请添加商品图片",Toast.LENGTH_SHORT);
            } else {
                // In edit mode an unchanged image is the stored URL from initGoodsDetail, and the
                // model already holds it from loading, so it is sent without a new upload.
                if (imageList.get(0).startsWith("http://")) {
                    //已是网络图片，直接提交
                    submitEditGoodsData();
                } else {
                    upLoadImage(CompressImageUtil.compressImage(new File(imageList.get(0))).getAbsolutePath());
                }
            }
        }
    }

    /**
     * Uploads one compressed file. When it gets a non-empty URL back, it stores that URL as the
     * goods image and continues with the add or edit submit for the current type.
     */
    private void upLoadImage(String path) {
        // 5: 进度对话框
        uploadDialog=new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText("上传图片中...");
        uploadDialog.show();
        PartsMarketRequestApi.uploadImage(path, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onSuccess(ListImageModel imageModel) {
                uploadDialog.cancel();
                // Only the first returned image is used. If the list is null or its URL is empty,
                // the dialog closes and nothing is submitted.
                if (imageModel.getImageList()!=null && !TextUtils.isEmpty(imageModel.getImageList().get(0).getImageurl())){
                    mOfferOrderGoodsDetailModel.setGoodsImage(imageModel.getImageList().get(0).getImageurl());
                    switch (type) {
                        case GOODS_ADD:
                            submitAddGoodsData();
                            break;
                        case GOODS_EDIT:
                            submitEditGoodsData();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message,20);
                uploadDialog.cancel();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 提交添加商品数据
     */
    private void submitAddGoodsData() {
        // On success it posts an EventCenter with code 91000008 on the default EventBus, the same
        // code the edit submit posts, and then closes the screen.
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.addEnquiryGoods(mOfferOrderGoodsDetailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mDialog.closeDialog();
                mToast.showMessage("修改商品成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter(91000008));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                // Code and message are joined with no separator, e.g. code 500 with message
                // "error" shows "500error".
                mToast.showMessage(code + message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 提交编辑商品数据
     */
    private void submitEditGoodsData() {
        // Follows the same flow as submitAddGoodsData but calls updateEnquiryGoods. The model's id
        // comes from goodsId, set in collectionData.
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.updateEnquiryGoods(mOfferOrderGoodsDetailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mDialog.closeDialog();
                mToast.showMessage("修改商品成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter(91000008));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage(code + message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 数据收集
     */
    public boolean collectionData() {
        mOfferOrderGoodsDetailModel.setQuotationId(quotationId);
        mOfferOrderGoodsDetailModel.setId(goodsId);
        if (StringUtils.isStringEmpty(etProductNameValue.getText().toString())){
            mToast.showMessage("请填写商品名称",Toast.LENGTH_SHORT);
            return false;
        }else {
            mOfferOrderGoodsDetailModel.setGoodsName(etProductNameValue.getText().toString());
        }
        if (StringUtils.isStringEmpty(etProductBrandNameValue.getText().toString())){
            mToast.showMessage("请填写品牌",Toast.LENGTH_SHORT);
            return false;
        }else {
            mOfferOrderGoodsDetailModel.setGoodsBrand(etProductBrandNameValue.getText().toString());
        }
        if (StringUtils.isStringEmpty(etProductModelNameValue.getText().toString())){
            mToast.showMessage("请填写型号",Toast.LENGTH_SHORT);
            return false;
        }else {
            mOfferOrderGoodsDetailModel.setGoodsModel(etProductModelNameValue.getText().toString());
        }
        if (StringUtils.isStringEmpty(etProductPriceValue.getText().toString())){
            mToast.showMessage("请填写单价",Toast.LENGTH_SHORT);
            return false;
        }else {
            mOfferOrderGoodsDetailModel.setUnitPrice(etProductPriceValue.getText().toString());
        }
        if (StringUtils.isStringEmpty(etProductNumberValue.getText().toString())){
            mToast.showMessage("请填写数量",Toast.LENGTH_SHORT);
            return false;
        }else {
            // Quantity is the only field converted, parsed with Integer.parseInt, while price
            // stays as text.
            mOfferOrderGoodsDetailModel.setNumber(Integer.parseInt(etProductNumberValue.getText().toString()));
        }
        // Remark is required too, so an empty remark blocks saving just like the other fields.
        if (StringUtils.isStringEmpty(etProductRemarkValue.getText().toString())){
            mToast.showMessage("请填写备注",Toast.LENGTH_SHORT);
            return false;
        }else {
            mOfferOrderGoodsDetailModel.setRemark(etProductRemarkValue.getText().toString());
        }
        return true;
    }

    /**
     * 初始化订单商品详情
     */
    public void initGoodsDetail() {
        // 1: 错误页
        multiStateView.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initGoodsDetail();
                    }
                });
        multiStateView.getView(1).findViewById(R.id.retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initGoodsDetail();
                    }
                });
        PartsMarketRequestApi.getEnquiryGoods(goodsId, new BaseRequestApi.ResponseMoldel<OfferOrderGoodsDetailModel>() {
            @Override
            public void onSuccess(OfferOrderGoodsDetailModel orderDetailModel) {
                // Leaves the error state (1) that onFailure sets, so a successful retry hides the
                // error view.
                multiStateView.setViewState(0);
                // The shared model is passed to clone rather than reassigned, so it stays the same
                // object that later saves send.
                mOfferOrderGoodsDetailModel.clone(orderDetailModel);
                etProductNameValue.setText(orderDetailModel.getGoodsName());
                ImageLoaderHelper.displayImage(orderDetailModel.getGoodsImage(), ivProductImage, ImageLoaderHelper.getPartsMarketDisplayOptions());
                // The stored URL is added only when non-empty, so an item with no image must have
                // one picked before it can be saved.
                imageList.clear();
                if (!StringUtils.isStringEmpty(orderDetailModel.getGoodsImage())) {
                    imageList.add(orderDetailModel.getGoodsImage());
                }
                etProductBrandNameValue.setText(orderDetailModel.getGoodsBrand());
                etProductModelNameValue.setText(orderDetailModel.getGoodsModel());
                etProductPriceValue.setText(orderDetailModel.getUnitPrice());
                // The int quantity is joined with an empty string to turn it into field text, e.g.
                // 3 becomes "3".
                etProductNumberValue.setText(orderDetailModel.getNumber() + "");
                etProductRemarkValue.setText(orderDetailModel.getRemark());
            }

            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
