/*
 * Builds a form for publishing a help request: a fault description, up to nine photos, product
 * line, brand, model number, device location and a gold reward, then hands the filled model to an
 * engineer-picking screen. On start it loads the maximum reward from the server, swapping the
 * multi-state view between states until it succeeds. Row taps open editor or location screens with
 * request codes 2, 3, 4 and 18, and photo picking uses 40. onActivityResult routes each returned
 * value back into the form fields and the selection state. collectionOrderDetailData validates
 * those fields in a fixed order and copies them into a single reused order model before
 * navigation.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.AmountView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEditText;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV2Model;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.model.MyGlobalGoldActionModel;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormAdapter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class AskForHelpPublishFormV2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * The views bound in initViewsAndEvents; the rows fetched with this as second argument are the
     * ones that onClick dispatches on by id.
     */
    public TableRow trDeviceProductLine;
    public TextView txtDeviceProductLine;
    public ImageView ivDeviceProductLineArrow;
    public TableRow trDeviceBrand;
    public TextView txtDeviceBrand;
    public ImageView ivDeviceBrandArrow;
    public TableRow trDeviceModelNumber;
    public TextView txtDeviceModelNumber;
    public ImageView ivDeviceModelNumberArrow;
    public TableRow trDeviceLocation;
    public TextView txtDeviceLocation;
    public ImageView ivDeviceLocationArrow;
    public TableRow trDeviceLocationContentLine;
    public TableRow trDeviceLocationContent;
    public EditText editDeviceLocationContent;
    public ImageView ivDeviceLocationContentArrow;
    public LinearLayout llChoseEnginner;

    private MultiStateView multiStateView;
    private ScrollView sv_ask_for_help_publih_form;
    private AnFQNumEditText anfq_max_line_text;/** 故障描述  */
    private AbsoluteGridView gridImage;/** 图片列表  */
    private AmountView mAmountView;/** 悬赏金币    */

    private AskForHelpPublishFormAdapter askForHelpPublishFormAdapter;

    /**
     * Backs the photo grid; it is edited in place by the remove callback and by the picker result,
     * and every edit is followed by notifyDataSetChanged.
     */
    public List<String> imageList = new ArrayList<String>();

    /**
     * Stays 0 in this class, so taps on a photo open the full-screen preview only when it is 1.
     */
    private int reviewType = 0 ; /** 1：查看类型  */
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int PHOTO_DATA = 40;
    private MyGlobalGoldActionModel mMyGlobalGoldActionModel;
    private ProductLineBean productLineBean;//选中的产品分类
    private ProductLineBean brandBean;/** 选中的品牌  */
    private String brandId;/** 选中的品牌 ID */
    /**
     * Starts as an empty string rather than null so that equals() in the product-line result can
     * run before any product line has been chosen.
     */
    private String productLineId = "";
    private String otherBrandName;/** 其他的品牌名称  */

    /**
     * One instance is filled on every validation, so fields set by an earlier call stay unless a
     * later call overwrites them.
     */
    private AskForHelpOrderDetailV2Model askForHelpOrderDetailV2Model = new AskForHelpOrderDetailV2Model();
    private DeviceLocationModel mDeviceLocationModel;/** 设备位置 model */
    /**
     * The context argument is not used; navigation goes through ARouter to the given route path
     * with an empty bundle.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/AskForHelpPublishFormV3Activity").with(bundle).navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("填写求助信息", true);
        // Routes the title bar's back button into onClick, where the title_back branch asks for
        // confirmation before finishing.
        this.mTitleBarView.setOnBackListener(this);
        this.multiStateView = $(R.id.multi_state_view);
        this.sv_ask_for_help_publih_form = $(R.id.sv_ask_for_help_publih_form);
        this.anfq_max_line_text = $(R.id.anfq_max_line_text);
        this.gridImage = $(R.id.grid_image);
        this.mAmountView = $(R.id.amount_view);
        this.trDeviceProductLine = $(R.id.tr_device_product_line, this);
        this.txtDeviceProductLine = $(R.id.txt_device_product_line);
        this.ivDeviceProductLineArrow = $(R.id.iv_device_product_line_arrow);
        this.trDeviceBrand = $(R.id.tr_device_brand, this);
        this.txtDeviceBrand = $(R.id.txt_device_brand);
        this.ivDeviceBrandArrow = $(R.id.iv_device_brand_arrow);
        this.trDeviceModelNumber = $(R.id.tr_device_model_number, this);
        this.txtDeviceModelNumber = $(R.id.txt_device_model_number);
        this.ivDeviceModelNumberArrow = $(R.id.iv_device_model_number_arrow);
        this.trDeviceLocation = $(R.id.tr_device_location, this);
        this.txtDeviceLocation = $(R.id.txt_device_location);
        this.ivDeviceLocationArrow = $(R.id.iv_device_location_arrow);
        this.trDeviceLocationContentLine = $(R.id.tr_device_location_content_line);
        this.trDeviceLocationContent = $(R.id.tr_device_location_content);
        this.editDeviceLocationContent = $(R.id.edit_device_location_content);
        this.ivDeviceLocationContentArrow = $(R.id.iv_device_location_content_arrow);
        this.llChoseEnginner = $(R.id.ll_chose_enginner, this);
        // Configures the description editor's hint and its percentage counter at the end, then
        // shows it.
        anfq_max_line_text.setEtHint("请输入故障描述（200字以内）").setType("Percentage").setSection("End").show();

        // The delegate callbacks all work on imageList directly.
        askForHelpPublishFormAdapter = new AskForHelpPublishFormAdapter(this, imageList, reviewType, new AskForHelpPublishFormAdapter.AskForHelpPublishFormActivityDelegate() {
            @Override
            public void onClickImageRemove(int position) {
                // Ignores a position past the end of the list, so a stale tap cannot throw.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onClickImageItem(int position) {
                if(reviewType == 1){
                    ShowImageDetailActivity.actionStart(AskForHelpPublishFormV2Activity.this, 0, position, (ArrayList)imageList);
                }
            }
            @Override
            public void onClickImageAdd(int position) {
                // Opens a picker for photos only, with camera, GIF filtering and a limit of nine,
                // seeded with the current imageList. The cast needs imageList to still be the
                // ArrayList it was created as. The result comes back under PHOTO_DATA.
                VideoPicker.getInstance()
                        .setTitle("图片选择器")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .filterGif(true)
                        .setMaxCount(9)
                        .setSingleType(true)
                        .setImagePaths((ArrayList<String>)imageList)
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
                                Glide.get(AskForHelpPublishFormV2Activity.this.mContext).clearMemory();
                            }
                        })
                        .start(AskForHelpPublishFormV2Activity.this, PHOTO_DATA);
            }
        });
        // Three columns, so nine photos fill three rows.
        gridImage.setNumColumns(3);
        gridImage.setAdapter(askForHelpPublishFormAdapter);
        // The reward limit is loaded only after the grid is set up.
        initCreateOrderMyGlobalCountPayData();
    }

    /** 加载可悬赏的最大金币数 */
    private void initCreateOrderMyGlobalCountPayData() {
        // State 3 is shown while the request runs, with its message label set from a string
        // resource.
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_init_data_ing);
        // onTokenFail leaves the view in state 3.
        HelpRequestApi.getGoldForActionCode(new BaseRequestApi.ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onTokenFail() {
            }
            @Override
            public void onFailure(int code, String msg) {
                // State 1 offers a retry button that re-runs this whole method, which puts the
                // view back into state 3 first.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCreateOrderMyGlobalCountPayData();
                    }
                });
            }
            @Override
            public void onSuccess(MyGlobalGoldActionModel myGlobalCountPayModel) {
                // Caps the amount view at the server's pay value and sets the message shown when
                // that cap is exceeded.
                mMyGlobalGoldActionModel = myGlobalCountPayModel;
                multiStateView.setViewState(0);
                mAmountView.setGoods_storage(mMyGlobalGoldActionModel.getPay());
                mAmountView.setGoodStorageMessage("超出最大金币数");
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_DATA) {
                // The picker's selectItems list replaces imageList entirely; a null or empty
                // result leaves the grid with no photos.
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                imageList.clear();
                if(pathList != null && pathList.size() > 0){
                    imageList.addAll(pathList);
                }
                askForHelpPublishFormAdapter.notifyDataSetChanged();
            }else if(requestCode == 2){
                // Picking a different product line clears the brand id, bean, other-brand name and
                // label, because a brand belongs to one line. For example, going from line A to B
                // clears them, while picking A again keeps them.
                productLineBean = (ProductLineBean) data.getSerializableExtra("data");
                txtDeviceProductLine.setText(productLineBean.getName());
                if(!productLineId.equals(productLineBean.getId())){
                    brandId = null;
                    brandBean = null;
                    otherBrandName = null;
                    txtDeviceBrand.setText("");
                }
                productLineId = productLineBean.getId();
            }else if(requestCode == 3){
                // With isOther set, only the returned name is kept: brandBean is replaced by a new
                // bean holding just that name, which the brand editor gets next time. brandId is
                // left as it was.
                if(data.getBooleanExtra("isOther", false)){
                    brandBean = (ProductLineBean)data.getSerializableExtra("data");
                    otherBrandName = brandBean.getName();
                    brandBean = new ProductLineBean();
                    brandBean.setName(otherBrandName);
                    txtDeviceBrand.setText(otherBrandName);
                }else{
                    brandBean = (ProductLineBean)data.getSerializableExtra("data");
                    otherBrandName = null;
                    brandId = brandBean.getId();
                    txtDeviceBrand.setText(brandBean.getName());
                }
            }else if(requestCode == 4){
                txtDeviceModelNumber.setText(data.getStringExtra("data"));
            }else if(requestCode == 18){
                // The location is stored even when its title is empty. In that case only the
                // detail row is hidden and its text cleared.
                DeviceLocationModel deviceLocationModel = (DeviceLocationModel)data.getSerializableExtra("data");
                if(deviceLocationModel != null){
                    mDeviceLocationModel = deviceLocationModel;
                    if(StringUtils.isStringEmpty(deviceLocationModel.getTitle())){
                        trDeviceLocationContent.setVisibility(View.INVISIBLE);
                        editDeviceLocationContent.setText("");
                        trDeviceLocationContentLine.setVisibility(View.GONE);
                    }else{
                        // A title of "[位置]" shows the address as the main location text with an
                        // empty detail field. Any other title is shown, and its address goes into
                        // the editable detail field.
                        if(deviceLocationModel.getTitle().equals("[位置]")){
                            txtDeviceLocation.setText(deviceLocationModel.getAddress());
                            editDeviceLocationContent.setText("");
                        }else{
                            txtDeviceLocation.setText(deviceLocationModel.getTitle());
                            editDeviceLocationContent.setText(deviceLocationModel.getAddress());
                        }
                        trDeviceLocationContent.setVisibility(View.VISIBLE);
                        trDeviceLocationContentLine.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    private boolean collectionOrderDetailData(){
        // Checks run in order: description, product line, brand. The first one that is missing
        // shows a toast and returns false, leaving the earlier fields already copied into the
        // model.
        if(StringUtils.isStringEmpty(anfq_max_line_text.getValue())){
            mToast.showMessage("请输入故障描述", 1000);
            return false;
        }
        askForHelpOrderDetailV2Model.setTrouble(anfq_max_line_text.getValue());
        askForHelpOrderDetailV2Model.setImageList(imageList);

        // The label text, not productLineBean, decides whether a product line was chosen.
        if (StringUtils.isStringEmpty(txtDeviceProductLine.getText().toString())){
            mToast.showMessage("请选择产品分类", 1000);
            return false;
        }

        askForHelpOrderDetailV2Model.setProduct_line(productLineId);
        askForHelpOrderDetailV2Model.setProductlinename(txtDeviceProductLine.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceBrand.getText().toString())){
            mToast.showMessage("请选择品牌", 1000);
            return false;
        }
        // A custom brand name only sets otherBrandName. brand and brandname are set only in the
        // else branch, so a custom brand leaves them as they were.
        if (!StringUtils.isStringEmpty(otherBrandName)) {
            askForHelpOrderDetailV2Model.setOtherBrandName(otherBrandName);
        } else {
            askForHelpOrderDetailV2Model.setOtherBrandName(null);
            askForHelpOrderDetailV2Model.setBrand(brandId);
            askForHelpOrderDetailV2Model.setBrandname(txtDeviceBrand.getText().toString());
        }
        if (!StringUtils.isStringEmpty(txtDeviceModelNumber.getText().toString())){
            askForHelpOrderDetailV2Model.setBrand_model(txtDeviceModelNumber.getText().toString());
        }
        // Coordinates, province and city are copied only for a location with a non-empty title,
        // and latitude and longitude are sent as strings.
        if(mDeviceLocationModel != null){
            if(!StringUtils.isStringEmpty(mDeviceLocationModel.getTitle())){
                askForHelpOrderDetailV2Model.setDevice_location(txtDeviceLocation.getText().toString());
                askForHelpOrderDetailV2Model.setLatitude(""+mDeviceLocationModel.getLatitude());
                askForHelpOrderDetailV2Model.setLongitude(""+mDeviceLocationModel.getLongitude());
                askForHelpOrderDetailV2Model.setProvinceName(mDeviceLocationModel.getProvinceName());
                askForHelpOrderDetailV2Model.setCityName(mDeviceLocationModel.getCityName());
            }
        }
        if(!StringUtils.isStringEmpty(editDeviceLocationContent.getText().toString())){
            askForHelpOrderDetailV2Model.setDevice_address(editDeviceLocationContent.getText().toString());
        }

        // The reward is stored as a string and parsed back as an int; a negative value shows a
        // toast and fails validation after the reward is already set.
        if (!StringUtils.isStringEmpty(""+mAmountView.getAmountValue())){
            askForHelpOrderDetailV2Model.setReward(""+mAmountView.getAmountValue());
            if(Integer.parseInt(askForHelpOrderDetailV2Model.getReward()) < 0){
                mToast.showMessage("悬赏金币不能小于0", 1000);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Location results come back under request code 18.
        if(view.getId() == R.id.tr_device_location){
            AskForHelpDeviceLocationActivity.actionStart(AskForHelpPublishFormV2Activity.this, 18);
        }else if(view.getId() == R.id.ll_chose_enginner){
            // Leaves only after validation passes, passing the filled model along.
            if(collectionOrderDetailData()){
                AskForHelpPickContactsEnginnerActivity.actionStart(AskForHelpPublishFormV2Activity.this, askForHelpOrderDetailV2Model);
            }
        }else if (view.getId() == R.id.tr_device_product_line) {
            // The editor is opened with the same code as its request code: 2 for product line, 3
            // for brand and 4 for model number.
            AskForHelpPublishFormEditorV2Activity.actionStart(AskForHelpPublishFormV2Activity.this, 2, "", productLineBean, 2);
        } else if (view.getId() == R.id.tr_device_brand) {
            // The brand list depends on the chosen line's id, so a brand cannot be picked first.
            if(productLineBean != null){
                AskForHelpPublishFormEditorV2Activity.actionStart(AskForHelpPublishFormV2Activity.this, 3, productLineBean.getId(), brandBean, 3);
            }else {
                mToast.showMessage("请先选择产品分类", 1000);
            }
        } else if (view.getId() == R.id.tr_device_model_number) {
            AskForHelpPublishFormEditorV2Activity.actionStart(AskForHelpPublishFormV2Activity.this, 4, "", txtDeviceModelNumber.getText().toString(), 4);
        } else if (view.getId() == R.id.title_back) {
            // Finishes only after the user confirms.
            mDialog.showConfirmDialog("提示", "确认退出", new Runnable() {
                @Override
                public void run() {
                    AskForHelpPublishFormV2Activity.this.finish();
                }
            });
        }
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Receiving event code 7784 finishes this screen.
        if (eventCenter.getEventCode() == 7784) {
            finish();
        }
    }

}
