/*
 * Runs a repair-request form in three modes chosen by reviewType: 0 creates an order, 1 shows an
 * existing one read-only, and 2 prefills a new order from an existing one. initViewsAndEvents
 * binds the views, then starts a chain of requests (order detail, product lines, gold rules,
 * depending on mode) whose last success shows the content and sets up the rows. Edits come back
 * through onActivityResult by request code, or through picker callbacks, into the TextViews and id
 * fields. Publishing validates into askForHelpOrderDetailModel, uploads local images on a worker
 * thread, submits, and finishes on success.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.ui.PickContactsEnginnerActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.CommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.model.ProductBrandListModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.torsarex.app.devicelib.ui.activity.MineDeviceListActivity;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.devicelib.utils.TimeUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailModel;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.model.HelpDictionaryListModel;
import com.torsarex.app.helplib.model.MyGlobalGoldActionModel;
import com.torsarex.app.helplib.ui.activity.help.HelpSubmitSchemeActivity;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormAdapter;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class AskForHelpPublishFormExtraActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the image picker. Its result replaces imageList as a whole in
     * onActivityResult rather than adding to it.
     */
    private static final int PHOTO_DATA = 40;
    /**
     * Request code for the engineer contact picker. Its result replaces leaderList, and the
     * engineer chips are then rebuilt from scratch.
     */
    private static final int CHOOSE_LEADER = 41;

    /**
     * All three values travel as strings because getBundleExtras reads them back with getString
     * and Integer.parseInt. For example, reviewType 2 is stored as "2" and parsed back to 2. The
     * target screen is resolved by the ARouter path string, not by class, so the path must match
     * the route this activity is registered under.
     */
    public static void actionStart(Context context, int reviewType, String orderId, int solutionid) {
        Bundle bundle = new Bundle();
        bundle.putString("reviewType", "" + reviewType);
        bundle.putString("orderId", orderId);
        bundle.putString("solutionid", "" + solutionid);
        ARouter.getInstance().build("/HelpLib/AskForHelpPublishFormExtraActivity").with(bundle).navigation();
    }

    /**
     * Id of the device the order refers to, with -1 meaning no device. It is written into the
     * model as a string on every validation pass. Mode 2 replaces it with the device id of the
     * loaded order, and bindDeviceData replaces it with a device picked from the user's list.
     */
    int DeviceId = -1;
    /**
     * Form mode: 0 create, 1 read-only view, 2 re-create from an existing order. Most branches in
     * this class switch on it, and a value other than these three matches no case in any of those
     * switches.
     */
    private int reviewType = 0;

    public TitleBarView mTitleBarView;
    public MultiStateView multiStateView;

    private TableLayout.LayoutParams mlayoutParams;
    public TableRow trSelectFromMyDevice;
    public LinearLayout llSelectMyDevice;

    public TableLayout tlOrderPersonInfor;
    public ImageView ivPersonAvata;
    public LinearLayout llPersonInfor;
    public TextView txtPersonName;
    public TextView txtDate;
    public TextView txtPersonAttr;

    public TableLayout tlOrder;
    public TextView txtOrderNum;
    public TextView txtOrderStatus;
    public TextView txtOrderReward;
    public TextView txtOrderTitleSumary;

    public TableLayout tlOrderTitle;
    public TableRow trOrderTitle;
    public TextView txtOrderTitle;
    public ImageView ivOrderTitleArrow;
    public TableRow trOrderTitleContent;
    public TextView txtOrderTitleContent;

    public TableLayout tlDeviceInformation;
    public TableRow trDeviceName;
    public TextView txtDeviceName;
    public ImageView ivDeviceNameArrow;
    public TableRow trDeviceProductLine;
    public TextView txtDeviceProductLine;
    public ImageView ivDeviceProductLineArrow;
    public TableRow trDeviceBrand;
    public TextView txtDeviceBrand;
    public ImageView ivDeviceBrandArrow;
    public TableRow trDeviceModelNumber;
    public TextView txtDeviceModelNumber;
    public ImageView ivDeviceModelNumberArrow;
    public TableRow trDeviceStartTime;
    public TextView txtDeviceStartTime;
    public ImageView ivDeviceStartTimeArrow;
    public TableRow trDeviceTimeLimit;
    public TextView txtDeviceTimeLimit;
    public ImageView ivDeviceTimeLimitArrow;
    public TableRow trDeviceOutTime;
    public TextView txtDeviceOutTime;
    public ImageView ivDeviceOutTtimeArrow;
    public TableRow trDeviceFutureTime;
    public TextView txtDeviceFutureTime;
    public ImageView ivDeviceFutureTimeArrow;

    public TableRow trDeviceLineSpace;

    public TableLayout tlDeviceBreakDown;
    public TableRow trDeviceBreakDownPrompt;
    public TableRow trDeviceBreakDownSumary;
    public TextView txtDeviceBreakDownSumary;
    public ImageView ivDeviceBreakDownSumaryArrow;
    public TableRow trDeviceBreakDownSumaryContent;
    public TextView txtDeviceBreakDownSumaryContent;
    public ImageView ivDeviceBreakDownSumaryContentArrow;
    public TableRow trDevicePhoto;
    public ImageView ivDevicePhotoArrow;
    public GridView gridImage;
    public TableRow trDeviceLocation;
    public TextView txtDeviceLocation;
    public ImageView ivDeviceLocationArrow;
    public TableRow trDeviceLocationContentLine;
    public TableRow trDeviceLocationContent;
    public EditText editDeviceLocationContent;
    public ImageView ivDeviceLocationContentArrow;

    public TableLayout tlDeviceRequirement;
    public TableRow trDeviceMaintainBudget;
    public TextView txtDeviceMaintainBudget;
    public ImageView ivDeviceMaintainBudgetArrow;
    public TableRow trDeviceInvoice;
    public TextView txtDeviceInvoice;
    public ImageView ivDeviceInvoiceArrow;
    public TableRow trDeviceEngineerCall;
    public TextView txtDeviceEngineerCall;
    public ImageView ivDeviceEngineerCallArrow;
    public TableRow trDeviceEngineerCallContent;
    public TableRow trDeviceEngineerCallLine;
    public FlowLayout flDeviceEngineerCallContent;
    public TableRow trDeviceReward;
    public TextView txtDeviceReward;
    public ImageView ivDeviceRewardArrow;
    public TableRow trDeviceRewardLine;
    public TableRow trDeviceRemark;
    public TextView txtDeviceRemark;
    public ImageView ivDeviceRemarkArrow;
    public TableRow trDeviceRemarkContent;
    public TextView txtDeviceRemarkContent;
    public ImageView ivDeviceRemarkContentArrow;

    public TableLayout tlOrderOperation;
    public TextView buttonPhone;
    public TextView buttonHelp;

    /**
     * CustomPickers
     */
    public CustomPickers customPicker;

    /**
     * Grid adapter over the chosen images. The delegate passed to it routes remove, preview and
     * add taps back into this activity.
     */
    private AskForHelpPublishFormAdapter askForHelpPublishFormAdapter;
    /**
     * Solution id from the launch extras. In view mode a value above 0 hides the help button while
     * the order status is 0.
     */
    private int mSolutionId = 0;
    /**
     * Full breakdown description and remark, kept apart from the TextViews. These stored strings,
     * not the displayed text, are what the editors open with and what is written into the model on
     * publish.
     */
    private String strDeviceBreakDown = "";
    private String strDeviceRemark = "";
    /**
     * Each picker keeps its own inflated view, its own WheelMain and its own lazily built dialog,
     * so the date picker and the duration picker never share wheel state.
     */
    private View timepickerView = null;
    private View timepickerYearMonthView = null;
    private WheelMain wheelMain = null;
    private WheelMain wheelMainYearMonth = null;
    private MyDateDialog timepickerDialog = null;
    private MyDateDialog timepickerYearMonthDialog = null;
    /**
     * Last duration saved from the duration wheel, as its year-month string. It seeds that wheel
     * the next time it opens.
     */
    private String strTimeLimit = "0.0";
    /**
     * Images for the breakdown, in grid order. Entries are local file paths picked on the device
     * or URLs that came from a loaded order.
     */
    public List<String> imageList = new ArrayList<String>();
    /**
     * Server URLs gathered during upload, in the same order as imageList. They are joined with
     * commas into the model before submitting.
     */
    public List<String> uploadImageList = new ArrayList<String>();
    /**
     * 产品分类
     */
    private List<CustomPickerItem> productLinePickers = new ArrayList<CustomPickerItem>();
    private ProductLineListModel productLineListModel;
    private String productLineId;

    /**
     * 产品品牌
     */
    private List<CustomPickerItem> brandListPickers = new ArrayList<CustomPickerItem>();
    private ProductBrandListModel productBrandListModel;
    private String brandId;

    /**
     * 产品发票类型
     */
    private List<CustomPickerItem> invoiceListPickers = new ArrayList<CustomPickerItem>();
    private HelpDictionaryListModel helpDictionaryListModel;
    private String invoiceId;

    /**
     * Set while a brand or invoice-type request is in flight, so repeated taps do not start
     * another request. Every callback of that request, including token failure, clears it again.
     */
    private boolean isBrandInvoke = false;
    private boolean isHelpDictionaryInvoke = false;

    /**
     * Status label computed by handleLimitTime from the months left until the warranty ends.
     */
    private String strDeviceFutureTime;
    /**
     * Whole months from now to the warranty end, overwritten by handleLimitTime each time it runs.
     */
    private int intBeforeTimeLimit = 3;
    /**
     * Warranty length in months. It is added to the start date to get the end date, and it is what
     * gets submitted as the warranty period.
     */
    private int monthCountLimit = 0;
    /**
     * Signed-in user, read in view mode and compared with the order's user id to tell the order
     * owner apart from other viewers.
     */
    private UserInfoModel mUserInfoModel;

    /**
     * Engineers chosen for the order. Each entry's username is the tag of its chip in the flow
     * layout and is the value submitted.
     */
    public List<EaseUser> leaderList = new ArrayList<>();
    /**
     * Starts empty so create mode has a model to fill. In modes 1 and 2 it is replaced by the
     * loaded order, and in every mode it is the object that gets submitted.
     */
    private AskForHelpOrderDetailModel askForHelpOrderDetailModel = new AskForHelpOrderDetailModel();
    /**
     * Gold rules from the server. The reward row ignores taps until this has loaded, because the
     * editor needs its pay and rules values.
     */
    private MyGlobalGoldActionModel mMyGlobalGoldActionModel;
    /**
     * Chosen device location. Validation refuses to publish while it is null or its title is
     * empty.
     */
    private DeviceLocationModel mDeviceLocationModel;
    /**
     * Device picked from the user's device list, copied into the form rows by bindDeviceData.
     */
    private ProductDeviceDetailModel detailModel;

    /**
     * Upload progress text with two positional slots, the current count and then the total. For
     * example, 2 and 5 fill it as (2/5).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    SweetAlertDialog uploadDialog;

    /**
     * Parses the string extras written by actionStart. Missing keys default to "0" for the two
     * numbers and to an empty order id. A value that is not an integer makes Integer.parseInt
     * throw.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        reviewType = Integer.parseInt(extras.getString("reviewType", "0"));
        orderId = extras.getString("orderId", "");
        mSolutionId = Integer.parseInt(extras.getString("solutionid", "0"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_extra;
    }

    /**
     * Binds every view, builds the image grid and both wheel pickers, and then starts the load
     * chain for the mode. The adapter and wheels are created before the switch because the view
     * setup methods that run when loading finishes use them.
     */
    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        mlayoutParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        multiStateView = $(R.id.multi_state_view);

        trSelectFromMyDevice = $(R.id.tr_select_from_my_device);
        llSelectMyDevice = $(R.id.ll_select_my_device, this);
        tlOrderPersonInfor = $(R.id.tl_order_person_infor);
        ivPersonAvata = $(R.id.iv_person_avata);
        llPersonInfor = $(R.id.ll_person_infor);
        txtPersonName = $(R.id.txt_person_name);
        txtDate = $(R.id.txt_date);
        txtPersonAttr = $(R.id.txt_person_attr);
        tlOrder = $(R.id.tl_order);
        txtOrderNum = $(R.id.txt_order_num);
        txtOrderStatus = $(R.id.txt_order_status);
        txtOrderReward = $(R.id.txt_order_reward);
        txtOrderTitleSumary = $(R.id.txt_order_title_sumary);

        tlOrderTitle = $(R.id.tl_order_title);
        trOrderTitle = $(R.id.tr_order_title, this);
        txtOrderTitle = $(R.id.txt_order_title);
        ivOrderTitleArrow = $(R.id.iv_order_title_arrow);
        trOrderTitleContent = $(R.id.tr_order_title_content);
        txtOrderTitleContent = $(R.id.txt_order_title_content);

        // 设备信息
        tlDeviceInformation = $(R.id.tl_device_information);
        trDeviceName = $(R.id.tr_device_name, this);
        txtDeviceName = $(R.id.txt_device_name);
        ivDeviceNameArrow = $(R.id.iv_device_name_arrow);
        trDeviceProductLine = $(R.id.tr_device_product_line, this);
        txtDeviceProductLine = $(R.id.txt_device_product_line);
        ivDeviceProductLineArrow = $(R.id.iv_device_product_line_arrow);
        trDeviceBrand = $(R.id.tr_device_brand, this);
        txtDeviceBrand = $(R.id.txt_device_brand);
        ivDeviceBrandArrow = $(R.id.iv_device_brand_arrow);
        trDeviceModelNumber = $(R.id.tr_device_model_number, this);
        txtDeviceModelNumber = $(R.id.txt_device_model_number);
        ivDeviceModelNumberArrow = $(R.id.iv_device_model_number_arrow);
        trDeviceStartTime = $(R.id.tr_device_start_time, this);
        txtDeviceStartTime = $(R.id.txt_device_start_time);
        ivDeviceStartTimeArrow = $(R.id.iv_device_start_time_arrow);
        trDeviceTimeLimit = $(R.id.tr_device_time_limit, this);
        txtDeviceTimeLimit = $(R.id.txt_device_time_limit);
        ivDeviceTimeLimitArrow = $(R.id.iv_device_time_limit_arrow);
        trDeviceOutTime = $(R.id.tr_device_out_time);
        txtDeviceOutTime = $(R.id.txt_device_out_time);
        ivDeviceOutTtimeArrow = $(R.id.iv_device_out_time_arrow);
        trDeviceFutureTime = $(R.id.tr_device_future_time);
        txtDeviceFutureTime = $(R.id.txt_device_future_time);
        ivDeviceFutureTimeArrow = $(R.id.iv_device_future_time_arrow);

        trDeviceLineSpace = $(R.id.tr_device_line_space);
        // 故障描述
        tlDeviceBreakDown = $(R.id.tl_device_break_down);
        trDeviceBreakDownPrompt = $(R.id.tr_device_break_down_prompt);
        trDeviceBreakDownSumary = $(R.id.tr_device_break_down_sumary, this);
        txtDeviceBreakDownSumary = $(R.id.txt_device_break_down_sumary);
        ivDeviceBreakDownSumaryArrow = $(R.id.iv_device_break_down_sumary_arrow);
        trDeviceBreakDownSumaryContent = $(R.id.tr_device_break_down_sumary_content);
        txtDeviceBreakDownSumaryContent = $(R.id.txt_device_break_down_sumary_content);
        ivDeviceBreakDownSumaryContentArrow = $(R.id.iv_device_break_down_sumary_content_arrow);
        // 选择照片
        trDevicePhoto = $(R.id.tr_device_photo);
        ivDevicePhotoArrow = $(R.id.iv_device_photo_arrow);
        gridImage = $(R.id.grid_image);

        // 设备所在地
        trDeviceLocation = $(R.id.tr_device_location, this);
        txtDeviceLocation = $(R.id.txt_device_location);
        ivDeviceLocationArrow = $(R.id.iv_device_location_arrow);
        trDeviceLocationContentLine = $(R.id.tr_device_location_content_line);
        trDeviceLocationContent = $(R.id.tr_device_location_content);
        editDeviceLocationContent = $(R.id.edit_device_location_content);
        ivDeviceLocationContentArrow = $(R.id.iv_device_location_content_arrow);

        // 维修要求
        tlDeviceRequirement = $(R.id.tl_device_requirement);
        trDeviceMaintainBudget = $(R.id.tr_device_maintain_budget, this);
        txtDeviceMaintainBudget = $(R.id.txt_device_maintain_budget);
        ivDeviceMaintainBudgetArrow = $(R.id.iv_device_maintain_budget_arrow);
        trDeviceInvoice = $(R.id.tr_device_invoice, this);
        txtDeviceInvoice = $(R.id.txt_device_invoice);
        ivDeviceInvoiceArrow = $(R.id.iv_device_invoice_arrow);
        trDeviceEngineerCall = $(R.id.tr_device_engineer_call, this);
        txtDeviceEngineerCall = $(R.id.txt_device_engineer_call);
        ivDeviceEngineerCallArrow = $(R.id.iv_device_engineer_call_arrow);
        trDeviceEngineerCallContent = $(R.id.tr_device_engineer_call_content);
        trDeviceEngineerCallLine = $(R.id.tr_device_engineer_call_line);
        flDeviceEngineerCallContent = $(R.id.fl_device_engineer_call_content);
        trDeviceReward = $(R.id.tr_device_reward, this);
        txtDeviceReward = $(R.id.txt_device_reward);
        ivDeviceRewardArrow = $(R.id.iv_device_reward_arrow);
        trDeviceRewardLine = $(R.id.tr_device_reward_line);
        trDeviceRemark = $(R.id.tr_device_remark, this);
        txtDeviceRemark = $(R.id.txt_device_remark);
        ivDeviceRemarkArrow = $(R.id.iv_device_remark_arrow);
        trDeviceRemarkContent = $(R.id.tr_device_remark_content);
        txtDeviceRemarkContent = $(R.id.txt_device_remark_content);
        ivDeviceRemarkContentArrow = $(R.id.iv_device_remark_content_arrow);
        // order operation
        tlOrderOperation = $(R.id.tl_order_operation);
        buttonPhone = $(R.id.button_phone, this);
        buttonHelp = $(R.id.button_help, this);

        customPicker = $(R.id.custom_picker);

        askForHelpPublishFormAdapter = new AskForHelpPublishFormAdapter(this, imageList, reviewType, new AskForHelpPublishFormAdapter.AskForHelpPublishFormActivityDelegate() {
            @Override
            public void onClickImageRemove(int position) {
                // The removal happens only when position is inside the list. A position equal to
                // or past the size is ignored, so it cannot throw.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int position) {
                // A preview opens only in view mode. In the editable modes, a tap on an image does
                // nothing here.
                if (reviewType == 1) {
                    ShowImageDetailActivity.actionStart(AskForHelpPublishFormExtraActivity.this,
                            0, position, (ArrayList<String>) imageList);
                }
            }

            @Override
            public void onClickImageAdd(int position) {
                // The current imageList is handed in as the preselection, so the picker's result
                // is the full new selection rather than an addition. That is why onActivityResult
                // clears and refills imageList under PHOTO_DATA.
                VideoPicker.getInstance()
                        .setTitle("图片选择器")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .filterGif(true)//设置是否过滤gif图片
                        .setMaxCount(9)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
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
                        }).start(AskForHelpPublishFormExtraActivity.this, PHOTO_DATA);
            }
        });
        gridImage.setNumColumns(3);
        gridImage.setAdapter(askForHelpPublishFormAdapter);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Two separate inflations of the same layout, so each WheelMain owns its own view and the
        // two pickers can be shown independently.
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        timepickerYearMonthView = inflater.inflate(R.layout.timepicker, null);
        wheelMain = new WheelMain(timepickerView, false, true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);

        // The second wheel uses the range 0 to 12 for both columns. It is read as a duration in
        // years and months, not as a calendar date.
        wheelMainYearMonth = new WheelMain(timepickerYearMonthView, false, false);
        wheelMainYearMonth.setSTART_YEAR(0);
        wheelMainYearMonth.setEND_YEAR(12);
        wheelMainYearMonth.setSTART_MONTH(0);
        wheelMainYearMonth.setEND_MONTH(12);

        switch (reviewType) {
            case 0:
                initTitleBar(mTitleBarView, "填写维修单", true);
                initCreateOrderData();
                break;
            case 1:
                // View mode hides the title-bar action before anything loads, so no publish action
                // is ever shown there.
                mTitleBarView.setRightVisibility(View.INVISIBLE);
                initTitleBar(mTitleBarView, "维修单详情", true);
                initLookOrderData();
                break;
            case 2:
                initTitleBar(mTitleBarView, "填写维修单", true);
                initReCreateOrderData();
                break;
        }
    }

    /**
     * First step of the create chain. It shows the loading state with its message, fills
     * productLinePickers from the server, then moves on to the gold rules. A failure shows the
     * retry state, whose button restarts this step.
     */
    private void initCreateOrderData() {
        multiStateView.setViewState(3);
        TextView tvLoadingMessage1 = (TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1);
        tvLoadingMessage1.setText(R.string.net_init_data_ing);
        DeviceRequestApi.getProductLine(5, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ProductLineListModel model) {
                // A null model leaves the pickers as they were, but the chain still continues to
                // the gold rules.
                productLineListModel = model;
                if (productLineListModel != null) {
                    productLinePickers.clear();
                    for (int i = 0; i < productLineListModel.getProductLineList().size(); i++) {
                        productLinePickers.add(new CustomPickerItem(productLineListModel.getProductLineList().get(i).getId(),
                                productLineListModel.getProductLineList().get(i).getName()));
                    }
                }
                initCreateOrderMyGlobalCountPayData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCreateOrderData();
                    }
                });
            }
        });
    }

    /**
     * 获取积分
     */
    private void initCreateOrderMyGlobalCountPayData() {
        // Second step of the create chain. Its success is the only place mode 0 switches to the
        // content state. Retry restarts from the product line step, so both requests run again.
        HelpRequestApi.getGoldForActionCode(new BaseRequestApi.ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(MyGlobalGoldActionModel model) {
                mMyGlobalGoldActionModel = model;
                multiStateView.setViewState(0);
                initCreateOrderView();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCreateOrderData();
                    }
                });
            }
        });
    }

    private void initCreateOrderView() {
        // Create mode shows the publish action and hides the owner, order summary and call/help
        // sections, which only apply to an existing order.
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.setRightText("发布1", this);

        tlOrderPersonInfor.setVisibility(View.GONE);
        tlOrder.setVisibility(View.GONE);
        tlOrderOperation.setVisibility(View.GONE);

        trDeviceBreakDownPrompt.setVisibility(View.GONE);
        ivDeviceBreakDownSumaryContentArrow.setVisibility(View.GONE);
    }

    /**
     * Order to load in modes 1 and 2, taken from the launch extras and empty when none was passed.
     */
    private String orderId;

    /**
     * Loads the order for view mode. A null model stops here, and the screen stays in the loading
     * state.
     */
    private void initLookOrderData() {
        multiStateView.setViewState(3);
        TextView tvLoadingMessage1 = (TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1);
        tvLoadingMessage1.setText(R.string.net_init_data_ing);

        HelpRequestApi.getAskForHelpOrderDetail(orderId, new BaseRequestApi.ResponseMoldel<AskForHelpOrderDetailModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(AskForHelpOrderDetailModel model) {
                askForHelpOrderDetailModel = model;
                if (askForHelpOrderDetailModel != null) {
                    initLookOrderView();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initLookOrderData();
                    }
                });
            }
        });
    }

    /**
     * Turns the form read-only. Row click listeners are cleared and arrows hidden, except on the
     * breakdown and remark content rows, which keep a listener so their full text can be opened.
     */
    private void initLookOrderView() {
        mUserInfoModel = UserPreferences.getUserInfo();

        trSelectFromMyDevice.setVisibility(View.GONE);

        tlOrderPersonInfor.setVisibility(View.VISIBLE);
        tlOrder.setVisibility(View.VISIBLE);
        tlOrderTitle.setVisibility(View.GONE);

        trDeviceLineSpace.setVisibility(View.GONE);
        trDeviceBreakDownSumary.setOnClickListener(null);
        trDeviceBreakDownPrompt.setVisibility(View.VISIBLE);

        trDeviceBreakDownSumary.setOnClickListener(null);
        txtDeviceBreakDownSumary.setVisibility(View.INVISIBLE);
        ivDeviceBreakDownSumaryArrow.setVisibility(View.GONE);

        trDeviceBreakDownSumaryContent.setVisibility(View.VISIBLE);
        trDeviceBreakDownSumaryContent.setOnClickListener(this);
        ivDeviceBreakDownSumaryContentArrow.setVisibility(View.VISIBLE);

        trDeviceLocationContent.setVisibility(View.VISIBLE);
        ivDeviceLocationArrow.setVisibility(View.VISIBLE);
        txtDeviceLocation.setVisibility(View.INVISIBLE);
        trDeviceLocationContentLine.setVisibility(View.GONE);

        trDeviceMaintainBudget.setOnClickListener(null);
        ivDeviceMaintainBudgetArrow.setVisibility(View.GONE);

        trDeviceInvoice.setOnClickListener(null);
        ivDeviceInvoiceArrow.setVisibility(View.GONE);

        trDeviceEngineerCall.setOnClickListener(null);
        ivDeviceEngineerCallArrow.setVisibility(View.GONE);
        txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
        trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
        trDeviceRewardLine.setVisibility(View.GONE);

        trDeviceRemark.setOnClickListener(null);
        txtDeviceRemark.setVisibility(View.INVISIBLE);
        ivDeviceRemarkArrow.setVisibility(View.GONE);
        trDeviceRemarkContent.setVisibility(View.VISIBLE);
        trDeviceRemarkContent.setOnClickListener(this);
        ivDeviceRemarkContentArrow.setVisibility(View.VISIBLE);

        trDeviceReward.setVisibility(View.GONE);
        ivDeviceRewardArrow.setVisibility(View.GONE);
        ivDeviceLocationContentArrow.setVisibility(View.GONE);
        trDeviceLocationContent.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimens_dp_10));
        // Owners get no call or help buttons; other users get both. Help is hidden once the order
        // has moved on. For example, status 1 with solution id "3" hides it, status 1 with "0"
        // shows it, and any status above 1 hides it. With no stored user, the operation table
        // keeps its layout visibility.
        if (mUserInfoModel != null) {
            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                tlOrderOperation.setVisibility(View.GONE);
            } else {
                int status = Integer.parseInt(askForHelpOrderDetailModel.getStatus());
                int raid = Integer.parseInt(askForHelpOrderDetailModel.getSolutionid());

                tlOrderOperation.setVisibility(View.VISIBLE);
                if ((status == 0 && mSolutionId > 0) || (status == 1 && raid > 0) || (status > 1))
                    buttonHelp.setVisibility(View.INVISIBLE);
                else
                    buttonHelp.setVisibility(View.VISIBLE);
            }
        }

        ImageLoaderHelper.displayImage(askForHelpOrderDetailModel.getImgurl(), ivPersonAvata, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        txtPersonName.setText(askForHelpOrderDetailModel.getUsername());
        txtPersonAttr.setText(askForHelpOrderDetailModel.getHospitalname() + " | " + askForHelpOrderDetailModel.getZhichen());
        txtDate.setText(TimeUtils.getDate4YTime(TimeUtils.StringToDate4StrikeTime(askForHelpOrderDetailModel.getSubmitdate())));
        txtOrderNum.setText("维修编号：" + askForHelpOrderDetailModel.getNumber());

        int status = Integer.parseInt(askForHelpOrderDetailModel.getStatus());

        txtOrderReward.setText("赏" + askForHelpOrderDetailModel.getReward() + "金币");
        txtOrderStatus.setText(getStatusByTag(status));

        txtOrderTitleSumary.setText(askForHelpOrderDetailModel.getTitle());


        trDeviceName.setOnClickListener(null);
        txtDeviceName.setText(askForHelpOrderDetailModel.getDevicename());
        ivDeviceNameArrow.setVisibility(View.GONE);

        trDeviceProductLine.setOnClickListener(null);
        txtDeviceProductLine.setText(askForHelpOrderDetailModel.getProductlinename());
        productLineId = askForHelpOrderDetailModel.getProductline();
        ivDeviceProductLineArrow.setVisibility(View.GONE);

        trDeviceBrand.setOnClickListener(null);
        txtDeviceBrand.setText(askForHelpOrderDetailModel.getBrandname());
        brandId = askForHelpOrderDetailModel.getBrand();
        ivDeviceBrandArrow.setVisibility(View.GONE);

        trDeviceModelNumber.setOnClickListener(null);
        txtDeviceModelNumber.setText(askForHelpOrderDetailModel.getBrandmodel());
        ivDeviceModelNumberArrow.setVisibility(View.GONE);

        trDeviceStartTime.setOnClickListener(null);
        // Keeps the first ten characters, the yyyy-MM-dd date part of a timestamp. Strings shorter
        // than that are shown as they are.
        txtDeviceStartTime.setText(askForHelpOrderDetailModel.getPutintime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutintime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutintime().toString());
        ivDeviceStartTimeArrow.setVisibility(View.GONE);

        trDeviceTimeLimit.setOnClickListener(null);
        txtDeviceTimeLimit.setText(askForHelpOrderDetailModel.getBaoxiutime() + "个月");
        ivDeviceTimeLimitArrow.setVisibility(View.GONE);

        txtDeviceOutTime.setText(askForHelpOrderDetailModel.getPutouttime().toString().length() >= 10 ?
                askForHelpOrderDetailModel.getPutouttime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutouttime().toString());
        txtDeviceFutureTime.setText(askForHelpOrderDetailModel.getJputouttime());

        // 故障描述
        txtDeviceBreakDownSumaryContent.setText(askForHelpOrderDetailModel.getTrouble());
        strDeviceBreakDown = askForHelpOrderDetailModel.getTrouble();
        // Image URLs arrive as one comma-separated string. They are split into imageList so the
        // grid can show them.
        imageList.addAll(StringUtils.split(askForHelpOrderDetailModel.getTroubleimgurl(), ",", true, false, 0));
        askForHelpPublishFormAdapter.notifyDataSetChanged();

        // 设备所在地
        editDeviceLocationContent.setText(askForHelpOrderDetailModel.getDeviceaddress() + " " + askForHelpOrderDetailModel.getDevicelocation());
        editDeviceLocationContent.setEnabled(false);

        // 维修要求
        txtDeviceMaintainBudget.setText(askForHelpOrderDetailModel.getBudget() + "元");
        txtDeviceInvoice.setText(askForHelpOrderDetailModel.getInvoicetype());

        // Only the owner sees the engineer list. It is filled asynchronously by initEaseUser after
        // this method returns.
        if (mUserInfoModel != null) {
            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                trDeviceEngineerCall.setVisibility(View.VISIBLE);
                trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
                trDeviceEngineerCallLine.setVisibility(View.VISIBLE);
                initEaseUser(StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0));
            } else {
                trDeviceEngineerCall.setVisibility(View.GONE);
                trDeviceEngineerCallContent.setVisibility(View.GONE);
                trDeviceEngineerCallLine.setVisibility(View.GONE);
            }
        }

        txtDeviceRemarkContent.setText(askForHelpOrderDetailModel.getRemark());
        strDeviceRemark = askForHelpOrderDetailModel.getRemark();
        // An empty remark leaves nothing to open, so the content row loses its click listener and
        // its arrow.
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getRemark())) {
            trDeviceRemarkContent.setOnClickListener(null);
            ivDeviceRemarkContentArrow.setVisibility(View.GONE);
        } else {
            ivDeviceRemarkContentArrow.setVisibility(View.VISIBLE);
            trDeviceRemarkContent.setOnClickListener(this);
        }
        // The content state is shown last, after every value has been bound.
        multiStateView.setViewState(0);
    }

    /**
     * First step of the re-create chain: order detail, then product lines, then gold rules, then
     * intReCreateOrderView. A failure at any step retries from here, so the order is reloaded too.
     */
    private void initReCreateOrderData() {
        multiStateView.setViewState(3);
        TextView tvLoadingMessage1 = (TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1);
        tvLoadingMessage1.setText(R.string.net_init_data_ing);

        HelpRequestApi.getAskForHelpOrderDetail(orderId, new BaseRequestApi.ResponseMoldel<AskForHelpOrderDetailModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(AskForHelpOrderDetailModel model) {
                askForHelpOrderDetailModel = model;
                if (askForHelpOrderDetailModel != null) {
                    initReCreateProductLineData();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initReCreateOrderData();
                    }
                });
            }
        });
    }

    private void initReCreateProductLineData() {
        // Same product line load as create mode. It runs only after the order detail arrived, and
        // it continues to the gold rules even when the model is null.
        DeviceRequestApi.getProductLine(5, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ProductLineListModel model) {
                productLineListModel = model;
                if (productLineListModel != null) {
                    productLinePickers.clear();
                    for (int i = 0; i < productLineListModel.getProductLineList().size(); i++) {
                        productLinePickers.add(new CustomPickerItem(productLineListModel.getProductLineList().get(i).getId(),
                                productLineListModel.getProductLineList().get(i).getName()));
                    }
                }
                initReCreateMyGlobalCountPayData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initReCreateOrderData();
                    }
                });
            }
        });
    }

    /**
     * 获取我的积分作为支付
     */
    private void initReCreateMyGlobalCountPayData() {
        // Last request of the re-create chain. Its success shows the content state and copies the
        // order into the form.
        HelpRequestApi.getGoldForActionCode(new BaseRequestApi.ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(MyGlobalGoldActionModel model) {
                mMyGlobalGoldActionModel = model;
                multiStateView.setViewState(0);
                intReCreateOrderView();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initReCreateOrderData();
                    }
                });
            }
        });
    }

    /**
     * Refreshes the gold rules after the server rejects the reward. It empties the reward text, so
     * validation forces a new amount before the next publish. Its retry button calls only this
     * method again.
     */
    private void initMyGlobalCountPayDataOnError() {
        multiStateView.setViewState(3);
        HelpRequestApi.getGoldForActionCode(new BaseRequestApi.ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(MyGlobalGoldActionModel model) {
                mMyGlobalGoldActionModel = model;
                multiStateView.setViewState(0);
                txtDeviceReward.setText("");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initMyGlobalCountPayDataOnError();
                    }
                });
            }
        });
    }

    /**
     * Copies the loaded order into the editable form so it can be changed and published as a new
     * order. It also restores the hidden state that validation and submission rely on: the ids,
     * monthCountLimit, the stored breakdown and remark texts, the location model and the engineer
     * list.
     */
    private void intReCreateOrderView() {
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.setRightText("发布", this);

        tlOrderPersonInfor.setVisibility(View.GONE);
        tlOrder.setVisibility(View.GONE);
        tlOrderOperation.setVisibility(View.GONE);
        trDeviceBreakDownPrompt.setVisibility(View.GONE);
        if (askForHelpOrderDetailModel == null) {
            return;
        }
        // order title
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getTitle())) {
            trOrderTitleContent.setVisibility(View.GONE);
        } else {
            trOrderTitleContent.setVisibility(View.VISIBLE);
            txtOrderTitle.setVisibility(View.INVISIBLE);
            txtOrderTitleContent.setText(askForHelpOrderDetailModel.getTitle());
        }

        // An empty device id on the order becomes "-1", the same value DeviceId uses for no
        // device.
        askForHelpOrderDetailModel.setDeviceId(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDeviceid()) ? "-1" : askForHelpOrderDetailModel.getDeviceid());
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDeviceid())) DeviceId = Integer.parseInt(askForHelpOrderDetailModel.getDeviceid());
        // device info
        txtDeviceName.setText(askForHelpOrderDetailModel.getDevicename());
        txtDeviceProductLine.setText(askForHelpOrderDetailModel.getProductlinename());
        productLineId = askForHelpOrderDetailModel.getProductline();
        txtDeviceBrand.setText(askForHelpOrderDetailModel.getBrandname());
        brandId = askForHelpOrderDetailModel.getBrand();

        txtDeviceModelNumber.setText(askForHelpOrderDetailModel.getBrandmodel());
        txtDeviceStartTime.setText(askForHelpOrderDetailModel.getPutintime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutintime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutintime().toString());
        txtDeviceTimeLimit.setText(askForHelpOrderDetailModel.getBaoxiutime() + "个月");
        // The warranty months feed handleLimitTime and the submitted period. A value that is not
        // an integer falls back to 3 months instead of failing the load.
        try {
            monthCountLimit = Integer.parseInt(askForHelpOrderDetailModel.getBaoxiutime());
        } catch (Exception ex) {
            monthCountLimit = 3;
        }
        txtDeviceOutTime.setText(askForHelpOrderDetailModel.getPutouttime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutouttime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutouttime().toString());
        txtDeviceFutureTime.setText(askForHelpOrderDetailModel.getJputouttime());

        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getTrouble())) {
            trDeviceBreakDownSumaryContent.setVisibility(View.GONE);
        } else {
            txtDeviceBreakDownSumary.setVisibility(View.INVISIBLE);
            trDeviceBreakDownSumaryContent.setVisibility(View.VISIBLE);
            txtDeviceBreakDownSumaryContent.setText(askForHelpOrderDetailModel.getTrouble());
            strDeviceBreakDown = askForHelpOrderDetailModel.getTrouble();
        }
        ivDeviceBreakDownSumaryContentArrow.setVisibility(View.GONE);

        imageList.addAll(StringUtils.split(askForHelpOrderDetailModel.getTroubleimgurl(), ",", true, false, 0));
        askForHelpPublishFormAdapter.notifyDataSetChanged();

        txtDeviceLocation.setText(askForHelpOrderDetailModel.getDevicelocation());
        editDeviceLocationContent.setText(askForHelpOrderDetailModel.getDeviceaddress());
        // Without a location title, the detail row is hidden and the address text cleared, the
        // same handling onActivityResult applies to a picked location with an empty title.
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDevicelocation())) {
            trDeviceLocationContent.setVisibility(View.INVISIBLE);
            editDeviceLocationContent.setText("");
            trDeviceLocationContentLine.setVisibility(View.GONE);
        } else {
            trDeviceLocationContent.setVisibility(View.VISIBLE);
            trDeviceLocationContentLine.setVisibility(View.VISIBLE);
        }
        // Rebuilds the location model from the order so validation accepts the existing location
        // without reopening the picker. Its title is the order title, which is what validation
        // checks for emptiness.
        mDeviceLocationModel = new DeviceLocationModel();
        mDeviceLocationModel.setAddress(askForHelpOrderDetailModel.getDeviceaddress());
        mDeviceLocationModel.setTitle(askForHelpOrderDetailModel.getTitle());
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLatitude())) {
            mDeviceLocationModel.setLatitude(Double.parseDouble(askForHelpOrderDetailModel.getLatitude()));
        }
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLongitude())) {
            mDeviceLocationModel.setLongitude(Double.parseDouble(askForHelpOrderDetailModel.getLongitude()));
        }
        mDeviceLocationModel.setProvinceName(askForHelpOrderDetailModel.getProvinceName());
        mDeviceLocationModel.setCityName(askForHelpOrderDetailModel.getCityName());

        // maintain info
        txtDeviceMaintainBudget.setText(askForHelpOrderDetailModel.getBudget() + "元");
        txtDeviceInvoice.setText(askForHelpOrderDetailModel.getInvoicetype());
        // The invoice id, not its display text, is what collectionOrderDetailData submits.
        invoiceId = askForHelpOrderDetailModel.getInvoicetypeid();

        // With engineers on the order, the prompt is hidden and the chips are loaded
        // asynchronously. With none, the prompt stays and the chip row is hidden.
        List<String> conList = StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);
        if (conList.size() > 0) {
            txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
            trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
            initEaseUser(conList);
        } else {
            txtDeviceEngineerCall.setVisibility(View.VISIBLE);
            trDeviceEngineerCallContent.setVisibility(View.GONE);
        }

        // The unit is appended here and stripped again during validation before submitting.
        txtDeviceReward.setText(askForHelpOrderDetailModel.getReward() + "金币");
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getRemark())) {
            txtDeviceRemark.setVisibility(View.VISIBLE);
            trDeviceRemarkContent.setVisibility(View.GONE);
        } else {
            txtDeviceRemark.setVisibility(View.INVISIBLE);
            trDeviceRemarkContent.setVisibility(View.VISIBLE);
            txtDeviceRemarkContent.setText(askForHelpOrderDetailModel.getRemark());
            strDeviceRemark = askForHelpOrderDetailModel.getRemark();
        }
    }

    /**
     * Resolves engineer usernames to display users and appends them to leaderList, then draws the
     * chips. When a local user's nick equals its username, the display name is built from the
     * server user name instead. Null or empty input sends no request, and a failed request leaves
     * the list as it was.
     */
    private void initEaseUser(List<String> conList) {
        if (conList != null && conList.size() > 0) {
            IMRequestApi.getSimpleUserInfoList(conList, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(ListUserInfoModel model) {
                    for (int i = 0; i < model.getList().size(); i++) {
                        EaseUser user = EaseUserUtils.getUserInfo(model.getList().get(i).getId());
                        if (user.getNick().equals(user.getUsername())) {
                            user.setNick(CommonUtils.getNotFriendName(model.getList().get(i).getUserName()));
                        }
                        leaderList.add(user);
                    }
                    generateLeaderList();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                }
            });
        }
    }


    /**
     * Validates the form top to bottom and copies each field into askForHelpOrderDetailModel as it
     * passes. The first empty field shows a prompt and returns false, with earlier fields already
     * written. Checks read the displayed TextViews, while ids such as productLineId, brandId and
     * invoiceId are what get stored.
     */
    private boolean collectionOrderDetailData() {
        askForHelpOrderDetailModel.setDeviceId(DeviceId + "");
        if (StringUtils.isStringEmpty(txtOrderTitleContent.getText().toString())) {
            mToast.showMessage("请填写标题", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setTitle(txtOrderTitleContent.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceName.getText().toString())) {
            mToast.showMessage("请填写设备名称", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setDevicename(txtDeviceName.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceProductLine.getText().toString())) {
            mToast.showMessage("请选择设备分类", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setProduct_line(productLineId);
        askForHelpOrderDetailModel.setProductlinename(txtDeviceProductLine.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceBrand.getText().toString())) {
            mToast.showMessage("请选择设备品牌", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setBrand(brandId);
        askForHelpOrderDetailModel.setBrandname(txtDeviceBrand.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceModelNumber.getText().toString())) {
            mToast.showMessage("请填写设备型号", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setBrand_model(txtDeviceModelNumber.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString())) {
            mToast.showMessage("请选择入保时间", 1000);
            return false;
        }
        // The picked date gets a midnight time so a full timestamp is sent. A yyyy-MM-dd value
        // becomes that date followed by 00:00:00.
        askForHelpOrderDetailModel.setPutin_time(txtDeviceStartTime.getText().toString() + " " + "00:00:00");

        if (StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {
            mToast.showMessage("请选择保修期", 1000);
            return false;
        }
        // Submits the month count, not the displayed text with its unit.
        askForHelpOrderDetailModel.setBaoxiu_time(monthCountLimit + "");

        if (StringUtils.isStringEmpty(txtDeviceOutTime.getText().toString())) {
            mToast.showMessage("请选择出保时间", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setPutout_time(txtDeviceOutTime.getText().toString() + " " + "00:00:00");

        if (StringUtils.isStringEmpty(txtDeviceBreakDownSumaryContent.getText().toString())) {
            mToast.showMessage("请输入故障描述", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setTrouble(strDeviceBreakDown);

        if (imageList.size() <= 0) {
            mToast.showMessage("请添加设备故障图片", 1000);
            return false;
        }

        // A location counts as chosen only when the model exists and has a non-empty title.
        if (mDeviceLocationModel == null || StringUtils.isStringEmpty(mDeviceLocationModel.getTitle().toString())) {
            mToast.showMessage("请选择设备所在地", 1000);
            return false;
        }
        // The place line comes from txtDeviceLocation, while coordinates and region names come
        // from the location model.
        askForHelpOrderDetailModel.setDevice_location(txtDeviceLocation.getText().toString());
        askForHelpOrderDetailModel.setLatitude(mDeviceLocationModel.getLatitude() + "");
        askForHelpOrderDetailModel.setLongitude(mDeviceLocationModel.getLongitude() + "");
        askForHelpOrderDetailModel.setProvinceName(mDeviceLocationModel.getProvinceName());
        askForHelpOrderDetailModel.setCityName(mDeviceLocationModel.getCityName());
        if (StringUtils.isStringEmpty(editDeviceLocationContent.getText().toString())) {
            mToast.showMessage("请填写设备详细地址", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setDevice_address(editDeviceLocationContent.getText().toString());

        if (StringUtils.isStringEmpty(txtDeviceMaintainBudget.getText().toString())) {
            mToast.showMessage("请填写维修预算", 1000);
            return false;
        }
        // Strips the unit added when the budget was entered. For example, "300元" is sent as "300".
        askForHelpOrderDetailModel.setBudget(txtDeviceMaintainBudget.getText().toString().replace("元", ""));

        if (StringUtils.isStringEmpty(txtDeviceInvoice.getText().toString())) {
            mToast.showMessage("请填写发票", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setInvoice_type(invoiceId);

        // Engineers are optional. The list is joined into the model without any check.
        askForHelpOrderDetailModel.setEngineer(convertEaseUserListToString());

        if (StringUtils.isStringEmpty(txtDeviceReward.getText().toString())) {
            mToast.showMessage("请输入悬赏金币", 1000);
            return false;
        }

        // The unit is stripped before parsing. For example, "50金币" becomes "50", while a reward
        // that parses to 0 blocks publishing.
        askForHelpOrderDetailModel.setReward(txtDeviceReward.getText().toString().replace("金币", ""));
        if (Integer.parseInt(askForHelpOrderDetailModel.getReward()) == 0) {
            mToast.showMessage("悬赏金币不能为0", 1000);
            return false;
        }
        askForHelpOrderDetailModel.setRemark(strDeviceRemark);
        return true;
    }

    /**
     * Runs only after validation passes. Both dialog buttons go on to the upload and differ only
     * in the type set on the model: confirming the prompt to sync the device into the user's
     * device list sets 1, and cancelling sets 2.
     */
    private void submitCreateOrderDetailModelData() {
        if (collectionOrderDetailData()) {
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, 0);
            dialog.setTitleText("同步设备信息到我的设备？");
            dialog.setConfirmText("确定");
            dialog.setCancelText("取消");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    askForHelpOrderDetailModel.setType(1);
                    submitCreateOrderImages();
                    sweetAlertDialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    askForHelpOrderDetailModel.setType(2);
                    submitCreateOrderImages();
                    sweetAlertDialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Cleared by the upload thread on the first failed upload. The final posted step submits only
     * while it is still true.
     */
    boolean isImageUpLoadSuccess = true;

    private void submitCreateOrderImages() {
        if (imageList != null && imageList.size() > 0) {
            // Dismisses any progress dialog left over from an earlier attempt before showing a new
            // one.
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr,
                    "0", imageList.size() + ""));
            uploadDialog.show();
            // Both are reset so a retried publish starts with no URLs and no failure carried over
            // from the last attempt.
            uploadImageList.clear();
            isImageUpLoadSuccess = true;
            // Compression and upload are called synchronously, so the loop runs on its own thread.
            // Every UI change from inside it is posted through mHandler.
            new Thread() {
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String imageUrl = imageList.get(i);

                        if (imageUrl.contains("http://")) {
                            uploadImageList.add(imageUrl);
                        } else {
                            File oldFile = new File(imageUrl);
                            File file = CompressImageUtil.compressImage(oldFile);
                            ListImageModel listImageModel = UserRequestApi.uploadImage(file.getAbsolutePath());
                            if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                                String strImageUrl = listImageModel.getImageList().get(0).getImageurl();
                                Log.v("submitCreateOrderImages", strImageUrl);
                                uploadImageList.add(strImageUrl);
                                // Copies the loop index into a local so the posted Runnable can
                                // read it. Progress shows the position in imageList, so with three
                                // images the third successful upload shows 3/3 and closes the
                                // dialog.
                                int index = i;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr,
                                                (index + 1) + "", imageList.size() + ""));
                                        if ((index + 1) == imageList.size())
                                            uploadDialog.dismiss();
                                    }
                                });
                            } else {
                                isImageUpLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);
                                    }
                                });
                                // Stops at the first failure. Later images are not attempted, and
                                // the final step below skips the submit.
                                break;
                            }
                        }
                    }

                    // Posted after the loop, so it comes after every progress update the loop
                    // posted. It continues only when all uploads succeeded.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isImageUpLoadSuccess) {
                                // Joins the uploaded URLs with commas, the same form that loaded
                                // orders are split from.
                                askForHelpOrderDetailModel.setTrouble_img_url(StringUtils.connectJoins("", uploadImageList, ','));
                                submitCreateOrderDataInfor();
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
     * Sends the filled model. On success it closes both dialogs, posts two event codes chosen by
     * mode, and finishes. Mode 1 never reaches here because its publish click does nothing.
     */
    private void submitCreateOrderDataInfor() {
        mDialog.showLoadingDialog();
        HelpRequestApi.submitAskForHelpOrder(askForHelpOrderDetailModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String result) {
                CustomToast.makeText(mContext, "发布成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                if (reviewType == 0) {
                    EventBus.getDefault().post(new EventCenter<>(7777));
                    EventBus.getDefault().post(new EventCenter<>(7784));
                } else if (reviewType == 2) {
                    EventBus.getDefault().post(new EventCenter<>(7782));
                    EventBus.getDefault().post(new EventCenter<>(7777));
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Codes 3015 and 3016 both reject the gold reward. They show their message and
                // reload the gold rules, which also clears the reward. Any other error shows the
                // server message and leaves the form as it is.
                if (errorCode == 3015) {
                    mDialog.closeDialog();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage("金币余额不足，稍后请重试！", 0);
                    initMyGlobalCountPayDataOnError();
                    return;
                }
                if (errorCode == 3016) {
                    mDialog.closeDialog();
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage("超出最大金币上限，稍后请重试！", 0);
                    initMyGlobalCountPayDataOnError();
                    return;
                }
                mDialog.closeDialog();
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                mToast.showMessage(msg, 0);
            }
        });
    }

    /**
     * Joins the engineers' usernames with commas, in leaderList order.
     */
    private String convertEaseUserListToString() {
        List<String> conList = new ArrayList<String>();
        for (int i = 0; i < leaderList.size(); i++) {
            if (leaderList.get(i) instanceof EaseUser) {
                EaseUser user = (EaseUser) leaderList.get(i);
                conList.add(user.getUsername());
            } else {
                EaseUser user = leaderList.get(i);
                conList.add(user.getUsername());
            }
        }
        return StringUtils.connectJoins("", conList, ',');
    }

    /**
     * Single click handler for the title action and for every row that has this activity as its
     * listener. Each editor launch passes the number that onActivityResult switches on for that
     * field, for example 3 for the budget.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            switch (reviewType) {
                case 0:
                    submitCreateOrderDetailModelData();
                    break;
                case 1:
                    break;
                case 2:
                    submitCreateOrderDetailModelData();
                    break;
            }
        } else if (v.getId() == R.id.tr_order_title) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 9, txtOrderTitleContent.getText().toString(), 9);
        } else if (v.getId() == R.id.tr_device_name) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 0, txtDeviceName.getText().toString(), 0);
        } else if (v.getId() == R.id.tr_device_model_number) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 8, txtDeviceModelNumber.getText().toString(), 8);
        } else if (v.getId() == R.id.tr_device_start_time) {
            // Saving a start date reruns handleLimitTime, so the end date and status label follow
            // the new start.
            showDateDialog("入保时间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String strDate = wheelMain.getTime();
                        txtDeviceStartTime.setText(strDate);
                        handleLimitTime();
                    }
                }
            });
        } else if (v.getId() == R.id.tr_device_time_limit) {
            showDateYearMonthDialog("保修期", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMainYearMonth != null) {
                        String strDate = wheelMainYearMonth.getTime();
                        strTimeLimit = strDate;
                        // The duration wheel returns years and months joined by '-'. For example,
                        // "1-6" gives 1*12+6 = 18 months. Any other shape leaves monthCountLimit
                        // and its text unchanged but still reruns handleLimitTime.
                        List<String> listTime = StringUtils.split(strDate, "\\-", true, true, 2);
                        if (listTime.size() == 2) {
                            monthCountLimit = Integer.parseInt(listTime.get(0)) * 12;
                            monthCountLimit += Integer.parseInt(listTime.get(1));
                            txtDeviceTimeLimit.setText(monthCountLimit + "个月");
                        }
                        handleLimitTime();
                    }
                }
            });
        } else if (v.getId() == R.id.tr_device_break_down_sumary) {
            // The editor opens with the stored full text rather than the displayed row text.
            AskForHelpPublishFormEditorActivity.actionStart(this, 1, strDeviceBreakDown, 1);
        } else if (v.getId() == R.id.tr_device_location) {
            // Editable modes open the location picker under request 18. View mode opens navigation
            // to the order's stored coordinates instead.
            switch (reviewType) {
                case 0:
                    AskForHelpDeviceLocationActivity.actionStart(AskForHelpPublishFormExtraActivity.this, 18);
                    break;
                case 1:
                    if (askForHelpOrderDetailModel != null) {
                        AskForHelpNavigationLocationActivity.actionStart(AskForHelpPublishFormExtraActivity.this,
                                Double.parseDouble(askForHelpOrderDetailModel.getLatitude()),
                                Double.parseDouble(askForHelpOrderDetailModel.getLongitude()), askForHelpOrderDetailModel.getDevicelocation(), askForHelpOrderDetailModel.getDeviceaddress());
                    }
                    break;
                case 2:
                    AskForHelpDeviceLocationActivity.actionStart(AskForHelpPublishFormExtraActivity.this, 18);
                    break;
            }
        } else if (v.getId() == R.id.tr_device_maintain_budget) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 3, txtDeviceMaintainBudget.getText().toString().replace("元", ""), 3);
        } else if (v.getId() == R.id.tr_device_reward) {
            // The reward editor needs the gold rules, so a tap before they load is ignored.
            if (mMyGlobalGoldActionModel != null) {
                AskForHelpPublishFormEditorActivity.actionStart(this, 4, txtDeviceReward.getText().toString().replace("金币", ""),
                        mMyGlobalGoldActionModel.getPay(), mMyGlobalGoldActionModel.getRulesGold(), 4);
            }
        } else if (v.getId() == R.id.tr_device_remark) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 5, strDeviceRemark, 5);
        } else if (v.getId() == R.id.tr_device_product_line) {
            if (productLinePickers.size() > 0) {
                customPicker.show(productLinePickers, null);
                customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                    @Override
                    public void OnSelect(int position, CustomPickerItem pickerItem) {
                        // Brands belong to a product line, so choosing a different line clears the
                        // brand. Choosing the same line keeps it.
                        if (!productLinePickers.get(position).getId().equals(productLineId)) {
                            brandId = "";
                            txtDeviceBrand.setText("");
                        }
                        productLineId = productLinePickers.get(position).getId();
                        txtDeviceProductLine.setText(pickerItem.getName());
                    }
                });
            } else {
                mToast.showMessage("暂无设备分类", 0);
            }
        } else if (v.getId() == R.id.tr_device_brand) {
            // A brand can only be picked after a product line, because the brand request is keyed
            // by productLineId.
            if (StringUtils.isStringEmpty(productLineId)) {
                mToast.showMessage("请先选择设备分类", 1);
                return;
            }
            if (!isBrandInvoke) {
                isBrandInvoke = true;
                loadBrandData();
            }
        } else if (v.getId() == R.id.tr_device_engineer_call) {
            // The engineer picker opens with the current leaderList as its selection.
            PickContactsEnginnerActivity.actionStart(this, leaderList, 5, CHOOSE_LEADER);
        } else if (v.getId() == R.id.ll_select_my_device) {
            MineDeviceListActivity.actionStart(this, 44);
        } else if (v.getId() == R.id.tr_device_invoice) {
            if (!isHelpDictionaryInvoke) {
                isHelpDictionaryInvoke = true;
                loadHelpDictionaryData();
            }
        } else if (v.getId() == R.id.button_help) {
            // Opens the help submission for the loaded order's raid.
            HelpSubmitSchemeActivity.actionStart(mContext, askForHelpOrderDetailModel.getRaid());
        } else if (v.getId() == R.id.button_phone) {
            if (askForHelpOrderDetailModel != null) {
                // ACTION_DIAL fills the dialer with the number without placing the call.
                Intent call = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + askForHelpOrderDetailModel.getMobile()));
                mContext.startActivity(call);
            }
        } else if (v.getId() == R.id.tr_device_break_down_sumary_content) {
            // In view mode, the content rows open the editor with the full breakdown or remark
            // text.
            AskForHelpPublishFormEditorActivity.actionStart(this, 10, strDeviceBreakDown, 10);
        } else if (v.getId() == R.id.tr_device_remark_content) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 11, strDeviceRemark, 11);
        }
    }

    /**
     * 获取品牌数据
     */
    private void loadBrandData() {
        // Fetches brands for the current productLineId on each tap, so a changed line always lists
        // its own brands. The picker appears only after the list arrives, and an empty list shows
        // a toast instead.
        DeviceRequestApi.getBrandList(productLineId, new BaseRequestApi.ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onTokenFail() {
                isBrandInvoke = false;
            }

            @Override
            public void onSuccess(ProductBrandListModel model) {
                isBrandInvoke = false;
                productBrandListModel = model;
                if (productBrandListModel != null) {
                    brandListPickers.clear();
                    for (int i = 0; i < productBrandListModel.getBrandList().size(); i++) {
                        brandListPickers.add(new CustomPickerItem(productBrandListModel.getBrandList().get(i).getId(),
                                productBrandListModel.getBrandList().get(i).getName()));
                    }
                }
                if (brandListPickers.size() > 0) {
                    customPicker.show(brandListPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int position, CustomPickerItem pickerItem) {
                            // Stores the id of the picked row; the shown name comes from the
                            // picker item.
                            brandId = brandListPickers.get(position).getId();
                            txtDeviceBrand.setText(pickerItem.getName());
                        }
                    });
                } else {
                    Toast.makeText(AskForHelpPublishFormExtraActivity.this, "暂无品牌数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final int resultCode, final String msg) {
                isBrandInvoke = false;
                Toast.makeText(AskForHelpPublishFormExtraActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取发票类型数据
     */
    private void loadHelpDictionaryData() {
        // Loads the invoice-type dictionary on each tap and shows it in the shared picker. An
        // empty list shows nothing at all.
        HelpRequestApi.getHelpDictionaryList("INVOICE_TYPE", new BaseRequestApi.ResponseMoldel<HelpDictionaryListModel>() {
            @Override
            public void onTokenFail() {
                isHelpDictionaryInvoke = false;
            }

            @Override
            public void onSuccess(HelpDictionaryListModel model) {
                isHelpDictionaryInvoke = false;
                helpDictionaryListModel = model;
                if (helpDictionaryListModel != null) {
                    invoiceListPickers.clear();
                    for (int i = 0; i < helpDictionaryListModel.getBaseDataList().size(); i++) {
                        invoiceListPickers.add(new CustomPickerItem(helpDictionaryListModel.getBaseDataList().get(i).getId(),
                                helpDictionaryListModel.getBaseDataList().get(i).getName()));
                    }
                }
                if (invoiceListPickers.size() > 0) {
                    customPicker.show(invoiceListPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int position, CustomPickerItem pickerItem) {
                            // Stores the dictionary id for submission and shows its name.
                            invoiceId = invoiceListPickers.get(position).getId();
                            txtDeviceInvoice.setText(pickerItem.getName());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int resultCode, final String msg) {
                isHelpDictionaryInvoke = false;
                Toast.makeText(AskForHelpPublishFormExtraActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the full-date wheel at ten minutes from now and reuses one dialog built on first use.
     * The title and both buttons are set on every call, so save runs the listener from the latest
     * call.
     */
    public void showDateDialog(String title, View.OnClickListener onClick) {
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        // 当前时间后十分钟
        calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, hour, minute);
        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(this).builder()
                    .setView(timepickerView);
        }
        timepickerDialog.setTitle(title);
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        timepickerDialog.setPositiveButton("保存", onClick);
        timepickerDialog.show();
    }

    /**
     * The wheel starts from strTimeLimit, split on "-" into years and months. The initial "0.0"
     * gives 0 years and 0 months, and any string that does not split into two parts also starts at
     * 0 and 0. The title is set only when the dialog is first built.
     */
    public void showDateYearMonthDialog(String title, View.OnClickListener onClick) {
        // Only day, hour and minute come from the calendar. The year and month columns hold the
        // duration and come from strTimeLimit, so "2-3" opens at 2 years 3 months.
        wheelMainYearMonth.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        // 当前时间后十分钟
        calendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000);
        int year = 0;
        int month = 0;
        List<String> listTime = StringUtils.split(strTimeLimit, "\\-", true, true, 2);
        if (listTime.size() == 2) {
            year = Integer.parseInt(listTime.get(0));
            month = Integer.parseInt(listTime.get(1));
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainYearMonth.initDateTimePicker(year, month, day, hour, minute);
        if (timepickerYearMonthDialog == null) {
            timepickerYearMonthDialog = new MyDateDialog(this).builder()
                    .setTitle(title).setView(timepickerYearMonthView);
        }
        timepickerYearMonthDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Save runs the listener passed in the latest call.
        timepickerYearMonthDialog.setPositiveButton("保存", onClick);
        timepickerYearMonthDialog.show();
    }

    /**
     * Runs only when both the start date and the warranty text are set. It derives the end date as
     * the start plus monthCountLimit months, then labels how far away that is. Calendar is
     * lenient, so month index 10 plus 5 becomes index 3 of the next year.
     */
    private void handleLimitTime() {
        if (!StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString()) &&
                !StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())
                ) {
            long currentTimeMillis = TimeUtils.getTimeInMillis(txtDeviceStartTime.getText().toString().trim(), "yyyy-MM-dd");
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(currentTimeMillis);
            nowCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH) + monthCountLimit);
            txtDeviceOutTime.setText(TimeUtils.getDate4YBarTime(nowCalendar.getTimeInMillis()));

            Calendar nowCalendarService = Calendar.getInstance();
            nowCalendarService.setTimeInMillis(System.currentTimeMillis());
            // Month distance from now to the end date; months 0 and 3 are boundaries settled by
            // the day distance. Examples: -1 gives the expired label, 2 the soon label, 3 with a
            // day distance of 0 or less still the soon label, 4 the six-month label, 8 the
            // twelve-month label, and 15 the over-a-year label.
            long dateDistance = TimeUtils.getFormatTimeDistanceOfMonth(nowCalendarService.getTimeInMillis(), nowCalendar.getTimeInMillis());
            intBeforeTimeLimit = (int) dateDistance;
            if (dateDistance < 0) {
                strDeviceFutureTime = "已出保";
            } else if (dateDistance == 0) {
                long daysDistance = TimeUtils.getFormatTimeDistanceOfDay(nowCalendarService.getTimeInMillis(), nowCalendar.getTimeInMillis());
                if (daysDistance <= 0) {
                    strDeviceFutureTime = "已出保";
                } else {
                    strDeviceFutureTime = "即将出保";
                }
            } else if (dateDistance > 0 && dateDistance < 3) {
                strDeviceFutureTime = "即将出保";
            } else if (dateDistance == 3) {
                long daysDistance = TimeUtils.getFormatTimeDistanceOfDay(nowCalendarService.getTimeInMillis(), nowCalendar.getTimeInMillis());
                if (daysDistance <= 0) {
                    strDeviceFutureTime = "即将出保";
                } else {
                    strDeviceFutureTime = "六个月内";
                }
            } else if (dateDistance > 3) {
                if (dateDistance < 6) {
                    strDeviceFutureTime = "六个月内";
                } else if (dateDistance < 12) {
                    strDeviceFutureTime = "12个月内";
                } else {
                    strDeviceFutureTime = "一年以上";
                }
            }
            txtDeviceFutureTime.setText(strDeviceFutureTime);
        }
    }

    /**
     * Handles only RESULT_OK, so cancelled editors and pickers leave the form unchanged. Each case
     * matches a request code launched from onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 设备名称
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        return;
                    } else {
                        txtDeviceName.setText(data.getStringExtra("data"));
                    }
                    break;
                case PHOTO_DATA:
                    // The picker returns the whole selection, so the list is replaced. A null or
                    // empty result empties it.
                    List<String> images = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (images != null && images.size() > 0) {
                        imageList.addAll(images);
                    }
                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // 故障描述
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        trDeviceBreakDownSumaryContent.setVisibility(View.INVISIBLE);
                        txtDeviceBreakDownSumaryContent.setText("");
                        txtDeviceBreakDownSumary.setVisibility(View.VISIBLE);
                    } else {
                        trDeviceBreakDownSumaryContent.setVisibility(View.VISIBLE);
                        txtDeviceBreakDownSumaryContent.setText(data.getStringExtra("data"));
                        strDeviceBreakDown = data.getStringExtra("data");
                        txtDeviceBreakDownSumary.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    // 维修预算
                    if (!StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        txtDeviceMaintainBudget.setText(data.getStringExtra("data") + "元");
                    }
                    break;
                case 4:
                    // 金币价格
                    if (!StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        txtDeviceReward.setText(data.getStringExtra("data") + "金币");
                    }
                    break;
                case 5:
                    // 备注
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        trDeviceRemarkContent.setVisibility(View.INVISIBLE);
                        txtDeviceRemarkContent.setText("");
                        strDeviceRemark = "";
                        txtDeviceRemark.setVisibility(View.VISIBLE);
                    } else {
                        trDeviceRemarkContent.setVisibility(View.VISIBLE);
                        txtDeviceRemarkContent.setText(data.getStringExtra("data"));
                        strDeviceRemark = data.getStringExtra("data");
                        txtDeviceRemark.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 8:
                    if (!StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        txtDeviceModelNumber.setText(data.getStringExtra("data"));
                    }
                    break;
                case 9:
                    // order title
                    if (StringUtils.isStringEmpty(data.getStringExtra("data"))) {
                        trOrderTitleContent.setVisibility(View.INVISIBLE);
                        txtOrderTitleContent.setText("");
                        txtOrderTitle.setVisibility(View.VISIBLE);
                    } else {
                        trOrderTitleContent.setVisibility(View.VISIBLE);
                        txtOrderTitleContent.setText(data.getStringExtra("data"));
                        txtOrderTitle.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 18:
                    // A null result keeps the previous location. A picked location replaces the
                    // model, so its title, coordinates and region are what validation and
                    // submission use.
                    DeviceLocationModel mLocationModel = (DeviceLocationModel) data.getSerializableExtra("data");
                    if (mLocationModel != null) {
                        mDeviceLocationModel = mLocationModel;
                        if (StringUtils.isStringEmpty(mLocationModel.getTitle())) {
                            trDeviceLocationContent.setVisibility(View.INVISIBLE);
                            editDeviceLocationContent.setText("");
                            trDeviceLocationContentLine.setVisibility(View.GONE);
                        } else {
                            // For the title [位置], the address becomes the location line and the
                            // detail field is cleared. Any other title is shown with the address
                            // as the detail.
                            if (mLocationModel.getTitle().equals("[位置]")) {
                                txtDeviceLocation.setText(mLocationModel.getAddress());
                                editDeviceLocationContent.setText("");
                            } else {
                                txtDeviceLocation.setText(mLocationModel.getTitle());
                                editDeviceLocationContent.setText(mLocationModel.getAddress());
                            }
                            Log.v("hahaha", mLocationModel.getProvinceName() + "  " + mLocationModel.getCityName());

                            trDeviceLocationContent.setVisibility(View.VISIBLE);
                            trDeviceLocationContentLine.setVisibility(View.VISIBLE);
                        }

                    }
                    break;
                case 44:
                    // A device from the user's list fills the device rows; a null result changes
                    // nothing.
                    detailModel = (ProductDeviceDetailModel) data.getSerializableExtra("data");
                    if (detailModel != null) {
                        bindDeviceData();
                    }
                    break;
                // The selection replaces leaderList. The chips are cleared first because
                // generateLeaderList only appends.
                case CHOOSE_LEADER:
                    List<EaseUser> selectUsers = (List<EaseUser>) data.getSerializableExtra("RESULT_KEY_USER_LIST");
                    if (selectUsers != null && selectUsers.size() >= 0) {
                        leaderList = selectUsers;
                    }
                    if (leaderList.size() <= 0) {
                        trDeviceEngineerCallContent.setVisibility(View.GONE);
                        flDeviceEngineerCallContent.removeAllViews();
                        txtDeviceEngineerCall.setVisibility(View.VISIBLE);
                    } else {
                        trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
                        flDeviceEngineerCallContent.removeAllViews();
                        txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
                        generateLeaderList();
                    }
                    break;
            }
        }
    }

    /**
     * Copies a chosen device into the device rows. DeviceId takes getId, not getDeviceId.
     * monthCountLimit is parsed from the device's warranty, so later start-date changes compute
     * the end date from it.
     */
    private void bindDeviceData() {
        DeviceId = detailModel.getId();
        Log.d("TT", "ID = " + detailModel.getId() + " ; DeviceID = " + detailModel.getDeviceId());

        txtDeviceName.setText(detailModel.getName());
        txtDeviceProductLine.setText(detailModel.getProductLineName());
        productLineId = detailModel.getProductLineId();
        txtDeviceBrand.setText(detailModel.getBrandName());
        brandId = detailModel.getBrandId();

        txtDeviceModelNumber.setText(detailModel.getModel());
        txtDeviceStartTime.setText(detailModel.getPutinTime().toString().length() >= 10 ? detailModel.getPutinTime().toString().substring(0, 10) : detailModel.getPutinTime().toString());
        txtDeviceTimeLimit.setText(detailModel.getBaoxiuTime() + "个月");
        txtDeviceOutTime.setText(detailModel.getPutoutTime().toString().length() >= 10 ? detailModel.getPutoutTime().toString().substring(0, 10) : detailModel.getPutoutTime().toString());
        monthCountLimit = Integer.parseInt(detailModel.getBaoxiuTime());
        txtDeviceFutureTime.setText(getFutureTimeByTag(detailModel.getJputoutTime()));
    }

    /**
     * Maps a device's stored end-of-warranty tag to a label. The tags jump after 3, so "4" means
     * six months and "5" twelve; any unknown tag gives an empty string.
     */
    private String getFutureTimeByTag(String strFutureTag) {
        if (strFutureTag.equals("-1")) {
            return "已经出保";
        } else if (strFutureTag.equals("1")) {
            return "1个月";
        } else if (strFutureTag.equals("2")) {
            return "2个月";
        } else if (strFutureTag.equals("3")) {
            return "3个月";
        } else if (strFutureTag.equals("4")) {
            return "6个月";
        } else if (strFutureTag.equals("5")) {
            return "12个月";
        } else if (strFutureTag.equals("6")) {
            return "一年以上";
        }
        return "";
    }

    /**
     * 生成工程师列表
     */
    private void generateLeaderList() {
        // Appends one chip per engineer, tagged with the username so the click handler can find
        // both the chip and the list entry. It never clears the layout, so callers clear it first
        // or chips appear twice.
        TextView tv = null;
        if (leaderList != null && leaderList.size() > 0) {
            trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < leaderList.size(); i++) {
                tv = generateLeaderTextViewByReviewType();
                if (leaderList.get(i) instanceof EaseUser) {
                    EaseUser user = (EaseUser) leaderList.get(i);
                    tv.setTag(user.getUsername());
                    tv.setText(user.getNick());
                } else {
                    EaseUser user = leaderList.get(i);
                    tv.setTag(user.getUsername());
                    tv.setText(user.getNick());
                }
                flDeviceEngineerCallContent.addView(tv);
                txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Removes the tapped engineer from both the layout and leaderList, matched by the username
     * tag. When the last chip goes, the row hides and the prompt shows again.
     */
    private View.OnClickListener onLeaderTextViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < flDeviceEngineerCallContent.getChildCount(); i++) {
                if (flDeviceEngineerCallContent.getChildAt(i).getTag().equals(v.getTag())) {
                    for (int j = 0; j < leaderList.size(); j++) {
                        if (leaderList.get(j).getUsername().toString().equals(v.getTag())) {
                            leaderList.remove(j);
                        }
                    }
                    flDeviceEngineerCallContent.removeViewAt(i);
                }
            }
            if (flDeviceEngineerCallContent.getChildCount() <= 0) {
                trDeviceEngineerCallContent.setVisibility(View.GONE);
                flDeviceEngineerCallContent.removeAllViews();
                txtDeviceEngineerCall.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 生成工程师列表文本框样式
     */
    private TextView generateLeaderTextViewByReviewType() {
        // Editable modes get a delete icon and the remove handler; view mode gets a plain label
        // that ignores taps.
        TextView tempText = (TextView) View.inflate(mContext, R.layout.item_device_leader_content_text, null);
        mContext.getResources().getDrawable(R.drawable.delete_blue_light);
        switch (reviewType) {
            case 0:
                tempText.setOnClickListener(onLeaderTextViewClick);
                tempText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.delete_blue_light), null);
                break;
            case 1:
                tempText.setOnClickListener(null);
                tempText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case 2:
                tempText.setOnClickListener(onLeaderTextViewClick);
                tempText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.delete_blue_light), null);
                break;
        }
        return tempText;
    }

    /**
     * Finishes this screen when either of two event codes arrives. Other codes are handled only by
     * the base class.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 7778:
            case 7779:
                finish();
                break;
        }
    }

    /**
     * Maps an order status to its label. Codes 5 to 8 and any other unlisted value give an empty
     * string.
     */
    private String getStatusByTag(int statusTag) {
        String status = "";
        switch (statusTag) {
            case 0:
                status = "求助中";
                break;
            case 1:
                status = "待确认";
                break;
            case 2:
                status = "维修中";
                break;
            case 3:
                status = "待验收";
                break;
            case 4:
                status = "已完成";
                break;
            case 9:
                status = "已终止";
                break;
        }
        return status;
    }

}
