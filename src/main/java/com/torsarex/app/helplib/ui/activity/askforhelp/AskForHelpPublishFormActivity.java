/*
 * Drives one repair-order form in three modes picked by the reviewType extra: 0 fills in a new
 * order, 1 shows an existing order read-only, and 2 refills a new order from an existing one. Each
 * mode loads its data through chained network callbacks, with MultiStateView switching between
 * loading, error-with-retry and content. Edits go out to editor, picker and dialog screens, and
 * the results come back through onActivityResult keyed by request code. Those results update the
 * TextViews and shared fields such as productLineId, brandId, invoiceId, monthCountLimit,
 * imageList and leaderList. Publishing reads everything back into askForHelpOrderDetailModel,
 * uploads local images on a worker thread, then submits the order.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel;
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

/**
 * 维修单页面：填写、查看详情、重新填写
 */
public class AskForHelpPublishFormActivity extends BaseActivity implements OnClickListener {

    /**
     * View references are looked up once in initViewsAndEvents. Most tr* rows are switched between
     * VISIBLE, INVISIBLE and GONE to change between modes and to fold or unfold the extra device
     * section; a row paired with a *Line row is toggled together with it.
     */
    public TitleBarView mTitleBarView;
    public MultiStateView multiStateView;
    public ScrollView svAskForHelpPublihForm;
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
    public TableRow trDeviceNameLine;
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
    public TableRow trDeviceStartTimeLine;
    public TextView txtDeviceStartTime;
    public ImageView ivDeviceStartTimeArrow;

    public TableRow trDeviceTimeLimit;
    public TableRow trDeviceTimeLimitLine;
    public TextView txtDeviceTimeLimit;
    public ImageView ivDeviceTimeLimitArrow;

    public TableRow trDeviceOutTime;
    public TableRow trDeviceOutTimeLine;
    public TextView txtDeviceOutTime;
    public ImageView ivDeviceOutTtimeArrow;

    public TableRow trDeviceFutureTime;
    public TableRow trDeviceFutureTimeLine;
    public TextView txtDeviceFutureTime;
    public ImageView ivDeviceFutureTimeArrow;

    public TableRow trDeviceLocation;
    public TextView txtDeviceLocation;
    public ImageView ivDeviceLocationArrow;

    public TableRow trDeviceLocationContentLine;
    public TableRow trDeviceLocationContent;
    public EditText editDeviceLocationContent;
    public ImageView ivDeviceLocationContentArrow;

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
    public TableRow trDeviceRemarkContentLine;
    public TextView txtDeviceRemarkContent;
    public ImageView ivDeviceRemarkContentArrow;

    public TableLayout tlOrderOperation;
    public TableRow trOperationHelp;
    public TableRow trOperationPublish;
    public TextView buttonPublish;
    public TextView buttonPhone;
    public TextView buttonHelp;

    public CustomPickers customPicker;

    public TableRow trDeviceOperation;
    public TableRow trDeviceOperationLine;
    public TextView txtDeviceOperationValue;
    public LinearLayout llDeviceOperation;

    public TableRow trDeviceOperationCloseLine;
    public TableRow trDeviceOperationClose;
    public LinearLayout llDeviceOperationClose;
    public TextView txtDeviceOperationCloseValue;

    /**
     * Progress dialog for the image upload. A new one replaces any previous dialog each time
     * submitCreateOrderImages starts, and it is dismissed when the last image uploads, when an
     * upload fails, or in the submit callbacks.
     */
    SweetAlertDialog uploadDialog;

    //设备id
    int DeviceId = -1;
    /**
     * Parsed from a string extra in getBundleExtras. The switches in initViewsAndEvents, onClick,
     * handleDeviceExtrasViews and generateLeaderTextViewByReviewType all branch on it, so a new
     * mode must be added to each of them.
     */
    private int reviewType = 0;     //详情查看类型 0：编辑 1：详情 2：重新填写
    /**
     * Read only in initLookOrderView. When the order status is 0 and this is above 0, the help
     * button is hidden.
     */
    private int mSolutionId = 0;    //方案id
    private String orderId;         //订单号
    /**
     * Holds the fault text that is actually submitted and that the editors start from.
     * collectionOrderDetailData checks the TextView for emptiness but sends this field.
     */
    private String strDeviceBreakDown = "";         //设备展示 故障描述
    private String strDeviceRemark = "";         //备注

    /**
     * Each duration or date wheel gets its own inflated copy of R.layout.timepicker, so that the
     * two WheelMain instances never share child views.
     */
    private View timepickerView = null;
    private View timepickerYearMonthView = null;

    private WheelMain wheelMain = null;
    private WheelMain wheelMainYearMonth = null;

    /**
     * Both dialogs are built on first use and reused afterwards. Every show call replaces the
     * positive-button listener, so the most recent caller's listener is the one that runs.
     */
    private MyDateDialog timepickerDialog = null;
    private MyDateDialog timepickerYearMonthDialog = null;

    /**
     * Label computed by handleLimitTime from the distance between now and the out-of-warranty
     * date, then shown in txtDeviceFutureTime.
     */
    private String strDeviceFutureTime  ;
    /**
     * The duration dialog splits this on "-", so "0-0" opens the wheel at 0 years 0 months.
     */
    private String strTimeLimit = "0-0";
    //距出保的月数
    private int intBeforeTimeLimit = 3;

    //保修期月数
    private int monthCountLimit = 0;

    public List<String> imageList = new ArrayList<>();

    /**
     * Filled on the upload thread with one remote URL per image, in the order of imageList. It is
     * cleared before each upload run, so a retry does not keep URLs from an earlier attempt.
     */
    public List<String> uploadImageList = new ArrayList<>();

    /**
     * Items for the shared customPicker. Each list is cleared and rebuilt from its latest
     * successful response before it is shown.
     */
    private List<CustomPickerItem> productLinePickers = new ArrayList<>();
    private List<CustomPickerItem> brandListPickers = new ArrayList<>();
    private List<CustomPickerItem> invoiceListPickers = new ArrayList<>();

    private AskForHelpPublishFormAdapter askForHelpPublishFormAdapter;
    /**
     * Request codes for the image picker and the leader picker. The other request codes used with
     * onActivityResult are the editor type numbers and the codes 18 and 44.
     */
    private static final int PHOTO_DATA = 40;
    private static final int CHOOSE_LEADER = 41;
    private ProductLineListModel productLineListModel;
    private ProductBrandListModel productBrandListModel;
    private HelpDictionaryListModel helpDictionaryListModel;

    private String productLineId;
    private String brandId;
    private String invoiceId;

    /**
     * Re-entry guards for the brand and invoice requests. Each is set before its request starts
     * and reset in every callback, so a second tap while a request is in flight is ignored.
     */
    private boolean isBrandInvoke = false;
    private boolean isHelpDictionaryInvoke = false;
    private TableLayout.LayoutParams mlayoutParams;

    //维修领队
    public List<EaseUser> leaderList = new ArrayList<>();

    /**
     * Starts as an empty instance so that create mode has a model to fill. The detail request
     * replaces it in modes 1 and 2.
     */
    private AskForHelpOrderDetailModel askForHelpOrderDetailModel = new AskForHelpOrderDetailModel();

    /**
     * Format for the upload progress text, with the number done and the total, e.g. "上传图片中(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Written on the upload thread and read in the Runnable posted after the loop. A single failed
     * upload makes it false and stops the submit.
     */
    boolean isImageUpLoadSuccess = true;
    private MyGlobalGoldActionModel mMyGlobalGoldActionModel;
    private UserInfoModel mUserInfoModel;
    private ProductDeviceDetailModel detailModel;
    private DeviceLocationModel mDeviceLocationModel;

    /**
     * Opens AskForHelpOrderDetailActivity for orderId.
     */
    public static void actionStart(Context mContext, int reviewType, String orderId, int soutionId) {
        AskForHelpOrderDetailActivity.actionStart(mContext, orderId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // All three extras arrive as strings and are parsed with Integer.parseInt. A missing key
        // uses the default, but a value that is not numeric throws NumberFormatException here.
        reviewType = Integer.parseInt(extras.getString("reviewType", "0"));
        orderId = extras.getString("orderId", "");
        mSolutionId = Integer.parseInt(extras.getString("solutionid", "0"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form;
    }

    @Override
    protected void initViewsAndEvents() {

        // Views passed with this as a second argument are the ones onClick dispatches on. The
        // fault and remark content rows are given their listener later, in detail mode.
        mTitleBarView = $(R.id.titlebar);
        mlayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        multiStateView = $(R.id.multi_state_view);
        svAskForHelpPublihForm = $(R.id.sv_ask_for_help_publih_form);
        trSelectFromMyDevice = $(R.id.tr_select_from_my_device);
        llSelectMyDevice = $(R.id.ll_select_my_device, this);
        tlOrderPersonInfor = $(R.id.tl_order_person_infor);
        ivPersonAvata = $(R.id.iv_person_avata, this);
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
        tlDeviceInformation = $(R.id.tl_device_information);
        trDeviceName = $(R.id.tr_device_name, this);
        trDeviceNameLine = $(R.id.tr_device_name_line);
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
        trDeviceStartTimeLine = $(R.id.tr_device_start_time_line);
        txtDeviceStartTime = $(R.id.txt_device_start_time);
        ivDeviceStartTimeArrow = $(R.id.iv_device_start_time_arrow);

        trDeviceTimeLimit = $(R.id.tr_device_time_limit, this);
        trDeviceTimeLimitLine = $(R.id.tr_device_time_limit_line);
        txtDeviceTimeLimit = $(R.id.txt_device_time_limit);
        ivDeviceTimeLimitArrow = $(R.id.iv_device_time_limit_arrow);

        trDeviceOutTime = $(R.id.tr_device_out_time);
        trDeviceOutTimeLine = $(R.id.tr_device_out_time_line);
        txtDeviceOutTime = $(R.id.txt_device_out_time);
        ivDeviceOutTtimeArrow = $(R.id.iv_device_out_time_arrow);

        trDeviceFutureTime = $(R.id.tr_device_future_time);
        trDeviceFutureTimeLine = $(R.id.tr_device_future_time_line);
        txtDeviceFutureTime = $(R.id.txt_device_future_time);
        ivDeviceFutureTimeArrow = $(R.id.iv_device_future_time_arrow);

        trDeviceLocation = $(R.id.tr_device_location, this);
        txtDeviceLocation = $(R.id.txt_device_location);
        ivDeviceLocationArrow = $(R.id.iv_device_location_arrow);

        trDeviceLocationContentLine = $(R.id.tr_device_location_content_line);
        trDeviceLocationContent = $(R.id.tr_device_location_content);
        editDeviceLocationContent = $(R.id.edit_device_location_content);
        ivDeviceLocationContentArrow = $(R.id.iv_device_location_content_arrow);

        tlDeviceBreakDown = $(R.id.tl_device_break_down);
        trDeviceBreakDownPrompt = $(R.id.tr_device_break_down_prompt);
        trDeviceBreakDownSumary = $(R.id.tr_device_break_down_sumary, this);
        txtDeviceBreakDownSumary = $(R.id.txt_device_break_down_sumary);
        ivDeviceBreakDownSumaryArrow = $(R.id.iv_device_break_down_sumary_arrow);

        trDeviceBreakDownSumaryContent = $(R.id.tr_device_break_down_sumary_content);
        txtDeviceBreakDownSumaryContent = $(R.id.txt_device_break_down_sumary_content);
        ivDeviceBreakDownSumaryContentArrow = $(R.id.iv_device_break_down_sumary_content_arrow);

        trDevicePhoto = $(R.id.tr_device_photo);
        ivDevicePhotoArrow = $(R.id.iv_device_photo_arrow);
        gridImage = $(R.id.grid_image);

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
        trDeviceRemarkContentLine = $(R.id.tr_device_remark_content_line);
        txtDeviceRemarkContent = $(R.id.txt_device_remark_content);
        ivDeviceRemarkContentArrow = $(R.id.iv_device_remark_content_arrow);

        tlOrderOperation = $(R.id.tl_order_operation);
        trOperationHelp = $(R.id.tr_operation_help);
        trOperationPublish = $(R.id.tr_operation_publish);
        buttonPublish = $(R.id.button_publish, this);
        buttonPhone = $(R.id.button_phone, this);
        buttonHelp = $(R.id.button_help, this);

        customPicker = $(R.id.custom_picker);

        trDeviceOperation = $(R.id.tr_device_operation, this);
        trDeviceOperationLine = $(R.id.tr_device_operation_line);
        txtDeviceOperationValue = $(R.id.txt_device_operation_value);
        llDeviceOperation = $(R.id.ll_device_operation);

        trDeviceOperationCloseLine = $(R.id.tr_device_operation_close_line);
        trDeviceOperationClose = $(R.id.tr_device_operation_close, this);
        llDeviceOperationClose = $(R.id.ll_device_operation_close);
        txtDeviceOperationCloseValue = $(R.id.txt_device_operation_close_value);

        // The adapter receives imageList and reviewType. Its delegate reports taps on remove, on
        // an image and on the add cell back to this activity.
        askForHelpPublishFormAdapter = new AskForHelpPublishFormAdapter(this, imageList, reviewType, new AskForHelpPublishFormAdapter.AskForHelpPublishFormActivityDelegate() {
            @Override
            public void onClickImageRemove(int position) {
                // Guards against a position that no longer exists, e.g. a remove tap that arrives
                // after the list has already shrunk.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int position) {
                // The full-screen preview opens only in detail mode. In the edit modes, tapping an
                // image does nothing here.
                if (reviewType == 1) {
                    ShowImageDetailActivity.actionStart(AskForHelpPublishFormActivity.this, 0, position, (ArrayList<String>) imageList);
                }
            }

            // Opens the picker with a limit of 9 and the current imageList as preselection. The
            // result comes back under PHOTO_DATA, where it replaces imageList entirely.
            @Override
            public void onClickImageAdd(int position) {
                //选择图片
				VideoPicker.getInstance()
					.setTitle("图片选择器")
					.showCamera(true)
					.showImage(true)
					.showVideo(false)
					.filterGif(true)
					.setMaxCount(9)
					.setSingleType(true)
					.setImagePaths((ArrayList<String>) imageList)
					.setImageLoader(new ImageLoader() {
						@Override
						public void loadImage(ImageView imageView, String url) {
							Glide.with(imageView.getContext()).load(url).into(imageView);
						}

						@Override
						public void loadPreImage(ImageView imageView, String url) {
							Glide.with(imageView.getContext()).load(url).into(imageView);
						}

						@Override
						public void clearMemoryCache() {
							Glide.get(mContext).clearMemory();
						}
					})
					.start(AskForHelpPublishFormActivity.this, PHOTO_DATA);            //启动图片选择器
            }
        });
        // Three images per row in the grid.
        gridImage.setNumColumns(3);
        gridImage.setAdapter(askForHelpPublishFormAdapter);

        //时间选择器
        LayoutInflater inflater = LayoutInflater.from(this);
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        timepickerYearMonthView = inflater.inflate(R.layout.timepicker, null);


        // Date wheel for the warranty start date, with months limited to 1 through 12.
        wheelMain = new WheelMain(timepickerView, false, true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);


        // Duration wheel for the warranty length, with years 0 through 12 and months 0 through 12.
        // Its getTime text is split on "-" into years and months by onClick and
        // showDateYearMonthDialog.
        wheelMainYearMonth = new WheelMain(timepickerYearMonthView, false, false);
        wheelMainYearMonth.setSTART_YEAR(0);
        wheelMainYearMonth.setEND_YEAR(12);
        wheelMainYearMonth.setSTART_MONTH(0);
        wheelMainYearMonth.setEND_MONTH(12);


        // Picks the loading chain and the label of the extras toggle from reviewType. Any other
        // value leaves the title bar and form uninitialised.
        switch (reviewType) {
            case 0://编辑
                initTitleBar(mTitleBarView, "填写维修单", true);
                initCreateOrderData();
                txtDeviceOperationValue.setText("填写更多信息");
                break;
            case 1://详情
                initTitleBar(mTitleBarView, "维修单详情", true);
                initLookOrderData();
                txtDeviceOperationValue.setText("查看更多信息");
                break;
            case 2://重新填写
                initTitleBar(mTitleBarView, "填写维修单", true);
                initReCreateOrderData();
                txtDeviceOperationValue.setText("填写更多信息");

                break;
        }
    }

    /**
     * Create-mode chain, step one: load the product lines, then the gold info, then lay out the
     * form. A retry from either step restarts here, so the product lines are fetched again.
     */
    private void initCreateOrderData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).
                <TextView>findViewById(R.id.tv_loading_message_1).setText(R.string.net_init_data_ing);

        DeviceRequestApi.getProductLineAddRP(5, new ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initCreateOrderData();
                                    }
                                });
            }

            @Override
            public void onSuccess(ProductLineListModel t) {
                // A null result skips the rebuild and leaves the previous picker items, but the
                // chain still continues to the gold request.
                productLineListModel = t;
                if (productLineListModel != null) {
                    productLinePickers.clear();
                    for (int i = 0; i < productLineListModel.getProductLineList().size(); i++) {
                        productLinePickers.add(new CustomPickerItem(productLineListModel.getProductLineList().get(i).getId(), productLineListModel.getProductLineList().get(i).getName()));
                    }
                }
                initCreateOrderMyGlobalCountPayData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    //获取我的活动金币信息
    private void initCreateOrderMyGlobalCountPayData() {
        HelpRequestApi.getGoldForActionCode(new ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initCreateOrderData();
                                    }
                                });
            }

            @Override
            public void onSuccess(MyGlobalGoldActionModel t) {
                mMyGlobalGoldActionModel = t;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                initCreateOrderView();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Create mode hides the submitter and order-header tables, shows only the publish row, and
     * starts with the extra device section folded.
     */
    private void initCreateOrderView() {
        tlOrderPersonInfor.setVisibility(View.GONE);
        tlOrder.setVisibility(View.GONE);

        tlOrderOperation.setVisibility(View.VISIBLE);
        trOperationHelp.setVisibility(View.GONE);
        trOperationPublish.setVisibility(View.VISIBLE);
        trDeviceBreakDownPrompt.setVisibility(View.VISIBLE);

        ivDeviceBreakDownSumaryContentArrow.setVisibility(View.GONE);
        handleDeviceExtrasViews(false);
    }

    /**
     * Detail-mode load. A null model in onSuccess leaves the loading state showing, because only
     * initLookOrderView switches to content.
     */
    private void initLookOrderData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).
                <TextView>findViewById(R.id.tv_loading_message_1).setText(R.string.net_init_data_ing);


        HelpRequestApi.getAskForHelpOrderDetail(orderId, new ResponseMoldel<AskForHelpOrderDetailModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initLookOrderData();
                                    }
                                });
            }

            @Override
            public void onSuccess(AskForHelpOrderDetailModel t) {
                askForHelpOrderDetailModel = t;
                if (askForHelpOrderDetailModel != null) {
                    initLookOrderView();

                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Makes the form read-only: row listeners are removed, arrows are hidden, and the content rows
     * are shown in place of their prompts. Only the fault and remark content rows stay clickable,
     * and they open the text for viewing.
     */
    private void initLookOrderView() {
        mUserInfoModel = UserPreferences.getUserInfo();
        trSelectFromMyDevice.setVisibility(View.GONE);
        tlOrderPersonInfor.setVisibility(View.VISIBLE);
        tlOrder.setVisibility(View.VISIBLE);
        tlOrderTitle.setVisibility(View.GONE);

        trDeviceBreakDownSumary.setOnClickListener(null);
        trDeviceBreakDownPrompt.setVisibility(View.VISIBLE);
        //        故障描述更多信息不可点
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
        // The viewer's own order hides the whole operation table. Anyone else gets the help row
        // instead of the publish row. If no user info is stored, neither branch runs and the table
        // keeps its layout default.
        if(mUserInfoModel!=null) {
            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                tlOrderOperation.setVisibility(View.GONE);
            } else {
                // Status and solutionid are parsed with Integer.parseInt, so a value that is not
                // numeric throws here.
                int status = Integer.parseInt(askForHelpOrderDetailModel.getStatus());
                int solutionid = Integer.parseInt(askForHelpOrderDetailModel.getSolutionid());
                tlOrderOperation.setVisibility(View.VISIBLE);
                trOperationHelp.setVisibility(View.VISIBLE);
                trOperationPublish.setVisibility(View.GONE);
                // && binds tighter than ||, so the help button is hidden when the status is 0 and
                // a solution id came in the extras, when the status is 1 and the order already has
                // a solution, or when the status is above 1. For example, status 1 with solutionid
                // 0 shows the button, and status 2 always hides it.
                if (status == 0 && mSolutionId > 0 || status == 1 && solutionid > 0 || status > 1) {
                    buttonHelp.setVisibility(View.INVISIBLE);
                } else {
                    buttonHelp.setVisibility(View.VISIBLE);
                }
            }
        }

        // Header values come straight from the order model. The date is re-parsed and re-formatted
        // by TimeUtils.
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
        txtDeviceName.setHint("");
        ivDeviceNameArrow.setVisibility(View.GONE);

        trDeviceProductLine.setOnClickListener(null);
        txtDeviceProductLine.setText(askForHelpOrderDetailModel.getProductlinename());
        txtDeviceProductLine.setHint("");
        productLineId = askForHelpOrderDetailModel.getProductline();
        ivDeviceProductLineArrow.setVisibility(View.GONE);

        trDeviceBrand.setOnClickListener(null);
        txtDeviceBrand.setText(askForHelpOrderDetailModel.getBrandname());
        txtDeviceBrand.setHint("");
        brandId = askForHelpOrderDetailModel.getBrand();
        ivDeviceBrandArrow.setVisibility(View.GONE);


        trDeviceModelNumber.setOnClickListener(null);
        txtDeviceModelNumber.setText(askForHelpOrderDetailModel.getBrandmodel());
        txtDeviceModelNumber.setHint("");
        ivDeviceModelNumberArrow.setVisibility(View.GONE);

        trDeviceStartTime.setOnClickListener(null);
        // Keeps only the first ten characters, the yyyy-MM-dd part of a longer timestamp. Shorter
        // strings are shown as they are.
        txtDeviceStartTime.setText(askForHelpOrderDetailModel.getPutintime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutintime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutintime().toString());
        txtDeviceStartTime.setHint("");
        ivDeviceStartTimeArrow.setVisibility(View.GONE);

        trDeviceTimeLimit.setOnClickListener(null);
        // The month suffix is added only when a warranty length exists. Otherwise the TextView
        // keeps its layout text, with the hint cleared.
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBaoxiutime())) {
            txtDeviceTimeLimit.setText(askForHelpOrderDetailModel.getBaoxiutime() + "个月");
        }
        txtDeviceTimeLimit.setHint("");
        ivDeviceTimeLimitArrow.setVisibility(View.GONE);

        txtDeviceOutTime.setText(askForHelpOrderDetailModel.getPutouttime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutouttime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutouttime().toString());
        txtDeviceOutTime.setHint("");
        txtDeviceFutureTime.setText(askForHelpOrderDetailModel.getJputouttime());
        txtDeviceFutureTime.setHint("");


        txtDeviceBreakDownSumaryContent.setText(askForHelpOrderDetailModel.getTrouble());
        txtDeviceBreakDownSumaryContent.setHint("");
        strDeviceBreakDown = askForHelpOrderDetailModel.getTrouble();


        // The comma-separated image URLs are appended to the shared imageList and the grid is
        // refreshed.
        imageList.addAll(StringUtils.split(askForHelpOrderDetailModel.getTroubleimgurl(), ",", true, false, 0));
        askForHelpPublishFormAdapter.notifyDataSetChanged();

        // Detail mode shows the address and the location name joined with a space in one disabled
        // field.
        editDeviceLocationContent.setText(askForHelpOrderDetailModel.getDeviceaddress() +" "+askForHelpOrderDetailModel.getDevicelocation());
        editDeviceLocationContent.setHint("");
        editDeviceLocationContent.setEnabled(false);

        txtDeviceMaintainBudget.setText(askForHelpOrderDetailModel.getBudget() + "元");
        txtDeviceMaintainBudget.setHint("");
        //invoice_type 发票类型
        txtDeviceInvoice.setText(askForHelpOrderDetailModel.getInvoicetype());
        txtDeviceInvoice.setHint("");
        // The engineer list is shown only to the order's owner. Its usernames are resolved into
        // display names asynchronously by initEaseUser.
        if(mUserInfoModel!=null) {
            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                trDeviceEngineerCall.setVisibility(View.VISIBLE);
                trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
                trDeviceEngineerCallLine.setVisibility(View.VISIBLE);
                List<String> list=StringUtils.split(askForHelpOrderDetailModel.getEngineer(),",",true,false,0);
                initEaseUser(list);
            } else {
                trDeviceEngineerCall.setVisibility(View.GONE);
                trDeviceEngineerCallContent.setVisibility(View.GONE);
                trDeviceEngineerCallLine.setVisibility(View.GONE);
            }
        }



        txtDeviceRemarkContent.setText(askForHelpOrderDetailModel.getRemark());
        txtDeviceRemarkContent.setHint("");
        strDeviceRemark = askForHelpOrderDetailModel.getRemark();
        // The remark row is clickable only when there is remark text to open.
        if(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getRemark())){
            trDeviceRemarkContent.setOnClickListener(null);
            ivDeviceRemarkContentArrow.setVisibility(View.GONE);
        }else{
            ivDeviceRemarkContentArrow.setVisibility(View.VISIBLE);
            trDeviceRemarkContent.setOnClickListener(this);
        }


        // Detail mode also starts folded; the toggle row's text was set to the viewing label in
        // initViewsAndEvents.
        handleDeviceExtrasViews(false);

        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * Refill-mode chain: order detail, then product lines, then gold info, then
     * intReCreateOrderView. Every retry in this chain restarts from the detail request.
     */
    private void initReCreateOrderData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).
                <TextView>findViewById(R.id.tv_loading_message_1).setText(R.string.net_init_data_ing);


        HelpRequestApi.getAskForHelpOrderDetail(orderId, new ResponseMoldel<AskForHelpOrderDetailModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initReCreateOrderData();
                                    }
                                });
            }

            @Override
            public void onSuccess(AskForHelpOrderDetailModel t) {
                askForHelpOrderDetailModel = t;
                if (askForHelpOrderDetailModel != null) {
                    initReCreateProductLineData();
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * Uses DeviceRequestApi.getProductLine, while create mode calls getProductLineAddRP. A null
     * result keeps the previous picker items and still continues the chain.
     */
    private void initReCreateProductLineData() {
        DeviceRequestApi.getProductLine(5, new ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initReCreateOrderData();
                                    }
                                });
            }

            @Override
            public void onSuccess(ProductLineListModel t) {
                productLineListModel = t;
                if (productLineListModel != null) {
                    productLinePickers.clear();
                    for (int i = 0; i < productLineListModel.getProductLineList().size(); i++) {
                        productLinePickers.add(new CustomPickerItem(productLineListModel.getProductLineList().get(i).getId(), productLineListModel.getProductLineList().get(i).getName()));
                    }
                }
                initReCreateMyGlobalCountPayData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //获取我的活动金币信息
    private void initReCreateMyGlobalCountPayData() {
        HelpRequestApi.getGoldForActionCode(new ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initReCreateOrderData();
                                    }
                                });
            }

            @Override
            public void onSuccess(MyGlobalGoldActionModel t) {
                mMyGlobalGoldActionModel = t;

                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                intReCreateOrderView();

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Runs after a submit fails with one of the two gold error codes. It reloads the gold info and
     * clears the reward text, so a new reward must be entered before the next publish. A retry
     * here repeats only this request.
     */
    private void initMyGlobalCountPayDataOnError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        HelpRequestApi.getGoldForActionCode(new ResponseMoldel<MyGlobalGoldActionModel>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).
                        findViewById(R.id.retry)
                        .setOnClickListener(
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        initMyGlobalCountPayDataOnError();
                                    }
                                });
            }

            @Override
            public void onSuccess(MyGlobalGoldActionModel t) {
                mMyGlobalGoldActionModel = t;

                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                txtDeviceReward.setText("");

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Prefills the editable form from the fetched order, so the user can change it and publish it
     * as a new order.
     */
    private void intReCreateOrderView() {
        tlOrderPersonInfor.setVisibility(View.GONE);
        tlOrder.setVisibility(View.GONE);

        tlOrderOperation.setVisibility(View.VISIBLE);
        trOperationHelp.setVisibility(View.GONE);
        trOperationPublish.setVisibility(View.VISIBLE);
        trDeviceBreakDownPrompt.setVisibility(View.GONE);


        // The table visibility above is applied even when there is no model. Returning here leaves
        // every field blank.
        if(askForHelpOrderDetailModel==null)return;

        if(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getTitle())){
            trOrderTitleContent.setVisibility(View.GONE);
        }else{
            trOrderTitleContent.setVisibility(View.VISIBLE);
            txtOrderTitle.setVisibility(View.INVISIBLE);
            txtOrderTitleContent.setText(askForHelpOrderDetailModel.getTitle());
        }


        // An empty device id becomes "-1" in the model. The check that follows therefore always
        // finds a value: "" ends as DeviceId -1, and "12" ends as 12.
        askForHelpOrderDetailModel.setDeviceId(
                StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDeviceid())?
                        "-1":askForHelpOrderDetailModel.getDeviceid());
        if(!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDeviceid()))
            DeviceId=Integer.parseInt(askForHelpOrderDetailModel.getDeviceid());

        txtDeviceName.setText(askForHelpOrderDetailModel.getDevicename());

        txtDeviceProductLine.setText(askForHelpOrderDetailModel.getProductlinename());
        productLineId = askForHelpOrderDetailModel.getProductline();

        txtDeviceBrand.setText(askForHelpOrderDetailModel.getBrandname());
        brandId = askForHelpOrderDetailModel.getBrand();

        txtDeviceModelNumber.setText(askForHelpOrderDetailModel.getBrandmodel());

        txtDeviceStartTime.setText(askForHelpOrderDetailModel.getPutintime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutintime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutintime().toString());

        txtDeviceTimeLimit.setText(askForHelpOrderDetailModel.getBaoxiutime() + "个月");

        // monthCountLimit drives the out-date arithmetic and the submitted warranty length. When
        // the stored value does not parse, e.g. it is empty, 3 is used.
        try {
            monthCountLimit=Integer.parseInt(askForHelpOrderDetailModel.getBaoxiutime());
        }
        catch (Exception e){
            monthCountLimit=3;
        }



        txtDeviceOutTime.setText(askForHelpOrderDetailModel.getPutouttime().toString().length() >= 10 ? askForHelpOrderDetailModel.getPutouttime().toString().substring(0, 10) : askForHelpOrderDetailModel.getPutouttime().toString());

        txtDeviceFutureTime.setText(askForHelpOrderDetailModel.getJputouttime());

        // No fault text hides the content row and keeps the prompt. Otherwise the prompt becomes
        // INVISIBLE, so the row keeps its height.
        if(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getTrouble())){
            trDeviceBreakDownSumaryContent.setVisibility(View.GONE);
        }else {
            txtDeviceBreakDownSumary.setVisibility(View.INVISIBLE);
            trDeviceBreakDownSumaryContent.setVisibility(View.VISIBLE);
            txtDeviceBreakDownSumaryContent.setText(askForHelpOrderDetailModel.getTrouble());
            strDeviceBreakDown = askForHelpOrderDetailModel.getTrouble();
        }
        // In refill mode the arrow on the content row stays hidden; edits go through the summary
        // row instead.
        ivDeviceBreakDownSumaryContentArrow.setVisibility(View.GONE) ;


        imageList.addAll(StringUtils.split(askForHelpOrderDetailModel.getTroubleimgurl(), ",", true, false, 0));
        askForHelpPublishFormAdapter.notifyDataSetChanged();



        // The location name goes to the row title and the address to the edit field. When there is
        // no name, the detail row is hidden and the address field is cleared.
        txtDeviceLocation.setText(askForHelpOrderDetailModel.getDevicelocation());
        editDeviceLocationContent.setText(askForHelpOrderDetailModel.getDeviceaddress());
        if(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDevicelocation())){
            trDeviceLocationContent.setVisibility(View.INVISIBLE);
            editDeviceLocationContent.setText("");
            trDeviceLocationContentLine.setVisibility(View.GONE);
        }else{
            trDeviceLocationContent.setVisibility(View.VISIBLE);
            trDeviceLocationContentLine.setVisibility(View.VISIBLE);
        }
        // Rebuilds a location model from the order, so that publishing again without picking a new
        // place still sends the coordinates and region. Latitude and longitude are parsed only
        // when they are not empty.
        mDeviceLocationModel=new DeviceLocationModel();
        mDeviceLocationModel.setAddress(askForHelpOrderDetailModel.getDeviceaddress());
        mDeviceLocationModel.setTitle(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDevicelocation()) ? "" : askForHelpOrderDetailModel.getDevicelocation());
        if(!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLatitude()))
            mDeviceLocationModel.setLatitude(Double.parseDouble(askForHelpOrderDetailModel.getLatitude()));

        if(!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLongitude()))
            mDeviceLocationModel.setLongitude(Double.parseDouble(askForHelpOrderDetailModel.getLongitude()));
        mDeviceLocationModel.setProvinceName(askForHelpOrderDetailModel.getProvinceName());
        mDeviceLocationModel.setCityName(askForHelpOrderDetailModel.getCityName());

        txtDeviceMaintainBudget.setText(askForHelpOrderDetailModel.getBudget() + "元");

        //invoice_type 发票类型
        txtDeviceInvoice.setText(askForHelpOrderDetailModel.getInvoicetype());
        // Keeps the stored invoice id, so an invoice that is not re-picked is submitted with the
        // same id.
        invoiceId = askForHelpOrderDetailModel.getInvoicetypeid();


        // With engineers present, the prompt becomes INVISIBLE and their names are loaded.
        // Otherwise the prompt shows and the content row is hidden.
        List<String> list=StringUtils.split(askForHelpOrderDetailModel.getEngineer(),",",true,false,0);
        if(list.size()>0){
            txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
            trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
            initEaseUser(list);
        }
        else{
            txtDeviceEngineerCall.setVisibility(View.VISIBLE);
            trDeviceEngineerCallContent.setVisibility(View.GONE);
        }


        //赏金金币

        txtDeviceReward.setText(askForHelpOrderDetailModel.getReward() + "金币");


        // Same prompt-or-content switch as the fault text. strDeviceRemark is set only when a
        // remark exists.
        if(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getRemark())){
            txtDeviceRemark.setVisibility(View.VISIBLE);
            trDeviceRemarkContent.setVisibility(View.GONE);
        }else {
            txtDeviceRemark.setVisibility(View.INVISIBLE);
            trDeviceRemarkContent.setVisibility(View.VISIBLE);
            txtDeviceRemarkContent.setText(askForHelpOrderDetailModel.getRemark());
            strDeviceRemark = askForHelpOrderDetailModel.getRemark();
        }

        handleDeviceExtrasViews(false);
    }

    /**
     * Requests basic user info for the given usernames. Each returned id is mapped to an EaseUser
     * through EaseUserUtils and appended to leaderList, then the chips are rebuilt. Failures and
     * token failures are ignored, and a null or empty list sends no request.
     */
    private void initEaseUser(List<String> usernames){
        if ( usernames != null && usernames.size()>0) {
            IMRequestApi.getSimpleUserInfoList(usernames,new ResponseMoldel<ListUserInfoModel>() {
                @Override
                public void onTokenFail() {
                
                }

                @Override
                public void onSuccess(ListUserInfoModel result) {

                    for(int i=0;i<result.getList().size();i++){
                        EaseUser easeMember = EaseUserUtils.getUserInfo(result.getList().get(i).getId());
                        // When the nick is just the username, i.e. no display name is known, the
                        // name from the response is used through CommonUtils.getNotFriendName.
                        if (easeMember.getNick().equals(easeMember.getUsername())) {
                            easeMember.setNick(CommonUtils.getNotFriendName( result.getList().get(i).getUserName()));
                        }
                        leaderList.add(easeMember);
                    }
                    generateLeaderList();
                }

                @Override
                public void onFailure(int errorEvent, String message) {

                }
            });
        }
    }


    //--------------------------------------------------------------
    private boolean collectionOrderDetailData() {

        // Validates and copies the form into the model in a fixed order. The first missing
        // required field (title, fault, product line, brand) shows a toast and returns false, and
        // fields copied before it stay written. DeviceId is -1 unless a device was picked or came
        // with the order.
        askForHelpOrderDetailModel.setDeviceId(""+DeviceId);


        // The title is required and is taken from the content TextView, which is filled from
        // editor request 9.
        if (StringUtils.isStringEmpty(txtOrderTitleContent.getText().toString())) {
            mToast.showMessage("请填写标题", 1000);
            return false;

        }

        askForHelpOrderDetailModel.setTitle(txtOrderTitleContent.getText().toString());


        // Emptiness is checked on the TextView, but the value sent is strDeviceBreakDown.
        if (StringUtils.isStringEmpty(txtDeviceBreakDownSumaryContent.getText().toString())) {
            mToast.showMessage("请输入故障描述", 1000);
            return false;
        }

        askForHelpOrderDetailModel.setTrouble(strDeviceBreakDown);




        //设备分类
        if (StringUtils.isStringEmpty(txtDeviceProductLine.getText().toString())) {
            mToast.showMessage("请选择设备分类", 1000);
            return false;
        }
        // The id comes from the last picker selection or the prefill, and the name from the
        // TextView.
        askForHelpOrderDetailModel.setProduct_line(productLineId);
        askForHelpOrderDetailModel.setProductlinename(txtDeviceProductLine.getText().toString());

        //设备品牌
        if (StringUtils.isStringEmpty(txtDeviceBrand.getText().toString())) {
            mToast.showMessage("请选择设备品牌", 1000);
            return false;
        }

        askForHelpOrderDetailModel.setBrand(brandId);
        askForHelpOrderDetailModel.setBrandname(txtDeviceBrand.getText().toString());


        //设备型号
        if (!StringUtils.isStringEmpty(txtDeviceModelNumber.getText().toString())) {
            // The model number is optional; an empty field leaves the model's existing value.
            askForHelpOrderDetailModel.setBrand_model(txtDeviceModelNumber.getText().toString());
        }

        //设备名称
        if (StringUtils.isStringEmpty(txtDeviceName.getText().toString())) {
            // Without a device name, one is built by joining the product line, brand and model
            // text with no separator, e.g. "A", "B" and "C" give "ABC".
            askForHelpOrderDetailModel.setDevicename(txtDeviceProductLine.getText().toString()+txtDeviceBrand.getText().toString()+txtDeviceModelNumber.getText().toString());
        }
        else{
            askForHelpOrderDetailModel.setDevicename(txtDeviceName.getText().toString());
        }



        //入保时间
        if (!StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString())) {

            // The field holds yyyy-MM-dd, and the server value gets a midnight time appended.
            askForHelpOrderDetailModel.setPutin_time(txtDeviceStartTime.getText().toString() + " 00:00:00");
        }

        //保修时间

        if (!StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {
            // Sends monthCountLimit rather than the text, so "18个月" is sent as "18".
            askForHelpOrderDetailModel.setBaoxiu_time(""+monthCountLimit);
        }

        //出保时间
        if (!StringUtils.isStringEmpty(txtDeviceOutTime.getText().toString())) {
            askForHelpOrderDetailModel.setPutout_time(txtDeviceOutTime.getText().toString() + " 00:00:00");
        }


        //设备位置
        if(mDeviceLocationModel!=null) {
            // Location data is copied only when the location model has a title. The name comes
            // from txtDeviceLocation, which for a "[位置]" pick holds the address.
            if (!StringUtils.isStringEmpty(mDeviceLocationModel.getTitle().toString())) {

                askForHelpOrderDetailModel.setDevice_location(txtDeviceLocation.getText().toString());
                askForHelpOrderDetailModel.setLatitude(""+mDeviceLocationModel.getLatitude());
                askForHelpOrderDetailModel.setLongitude(""+mDeviceLocationModel.getLongitude());
                askForHelpOrderDetailModel.setProvinceName(mDeviceLocationModel.getProvinceName());
                askForHelpOrderDetailModel.setCityName(mDeviceLocationModel.getCityName());
            }
        }
        //设备地址

        if (!StringUtils.isStringEmpty(editDeviceLocationContent.getText().toString())) {
            askForHelpOrderDetailModel.setDevice_address(editDeviceLocationContent.getText().toString());
        }
        //维修预算
        if (!StringUtils.isStringEmpty(txtDeviceMaintainBudget.getText().toString())) {
            // Strips the currency suffix added in onActivityResult, so "200元" is sent as "200".
            askForHelpOrderDetailModel.setBudget(txtDeviceMaintainBudget.getText().toString().replace("元", ""));
        }
        //发票信息
        if (!StringUtils.isStringEmpty(txtDeviceInvoice.getText().toString())) {
            askForHelpOrderDetailModel.setInvoice_type(invoiceId);
        }
        // Always overwrites the engineer field with the current leaderList, even when it is empty.
        askForHelpOrderDetailModel.setEngineer(convertEaseUserListToString());

        //设备赏金
        if (!StringUtils.isStringEmpty(txtDeviceReward.getText().toString())) {

            // Strips the suffix, so "50金币" becomes "50". Integer.parseInt throws on anything that
            // is not numeric, and a negative value stops the publish. An empty reward field sends
            // null.
            askForHelpOrderDetailModel.setReward(txtDeviceReward.getText().toString().replace("金币", ""));
            if (Integer.parseInt(askForHelpOrderDetailModel.getReward()) < 0) {
                mToast.showMessage("悬赏金币不能小于0",1000);

                return false;
            }
        } else {
            askForHelpOrderDetailModel.setReward(null);
        }
        askForHelpOrderDetailModel.setRemark(strDeviceRemark);
        return true;
    }


    /**
     * After validation, a dialog asks whether to sync the device to the user's device list.
     * Confirm sets type 1 and cancel sets type 2, and both continue to the image upload, so
     * dismissing the dialog any other way publishes nothing.
     */
    private void submitCreateOrderDetailModelData() {
        if (collectionOrderDetailData()) {
            final SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE)
                    ;
            sDialog.setTitleText("同步设备信息到我的设备？");
            sDialog.setConfirmText("确定");
            sDialog.setCancelText("取消");
            sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    askForHelpOrderDetailModel.setType(1);
                    submitCreateOrderImages();
                    sweetAlertDialog.dismiss();
                }
            });
            sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    askForHelpOrderDetailModel.setType(2);
                    submitCreateOrderImages();
                    sweetAlertDialog.dismiss();
                }
            });
            sDialog.show();

        }
    }

    private void submitCreateOrderImages() {

        // Trace with three images where the last is local: progress reads 3/3 and the dialog
        // closes on that upload. If the last entry is remote, no progress is posted for it, and
        // the dialog stays until the submit callback dismisses it.
        if (imageList != null && imageList.size() > 0) {

            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }

            uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();

            // Reset before the thread starts, so a repeated publish starts from a clean result.
            uploadImageList.clear();
            isImageUpLoadSuccess = true;
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        String path = imageList.get(i);

                        if (path.contains("http://")) {
                            uploadImageList.add(path);
                        } else {
                            // A blocking upload call, which is why it runs off the UI thread. Only
                            // the first image URL in the response is used.
                            ListImageModel listImageModel = UserRequestApi.uploadImage(CompressImageUtil.compressImage(new File(path)).getAbsolutePath());
                            if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                                String img = listImageModel.getImageList().get(0).getImageurl();
                                Log.v("submitCreateOrderImages", img);
                                uploadImageList.add(img);
                                // Copies the loop index into a final local so that the posted
                                // Runnable can read it.
                                final int tempI = i;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                        if ((tempI + 1) == imageList.size()) {
                                            uploadDialog.dismiss();
                                        }
                                    }
                                });

                            } else {
                                // Marks the run as failed before breaking, so the final Runnable
                                // skips the submit.
                                isImageUpLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", SweetAlertDialog.NORMAL_TYPE);
                                    }
                                });
                                break;
                            }
                        }
                    }

                    // Posted after the loop, so it runs on the handler after every progress
                    // update. It joins the uploaded URLs with commas into the model and submits
                    // only when every upload succeeded.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isImageUpLoadSuccess) {
                                askForHelpOrderDetailModel.setTrouble_img_url(StringUtils.connectJoins("", uploadImageList, ','));
                                submitCreateOrderDataInfor();
                            }
                        }
                    });
                }
            }.start();
        } else {
            // With no images the order is submitted at once, and the image URL field keeps
            // whatever the model already held.
            submitCreateOrderDataInfor();
        }
    }

    /**
     * Submits the model. Every failure path closes both dialogs and shows a message; the two gold
     * error codes also reload the gold info through initMyGlobalCountPayDataOnError. On success it
     * posts EventBus events that depend on the mode, then finishes.
     */
    private void submitCreateOrderDataInfor() {
        mDialog.showLoadingDialog();

        HelpRequestApi.submitAskForHelpOrder(askForHelpOrderDetailModel, new ResponseMoldel<String>() {
            @Override
            public void onFailure(int errorEvent, String message) {
                if(errorEvent==3015){
                    mDialog.closeDialog();
                    if ((uploadDialog != null)) {
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage("金币余额不足，稍后请重试！",SweetAlertDialog.NORMAL_TYPE);
                    initMyGlobalCountPayDataOnError();
                }
                else if(errorEvent==3016){
                    mDialog.closeDialog();
                    if ((uploadDialog != null))
                        uploadDialog.dismiss();
                    mToast.showMessage("超出最大金币上限，稍后请重试！",SweetAlertDialog.NORMAL_TYPE);

                    initMyGlobalCountPayDataOnError();
                }
                else {
                    mDialog.closeDialog();
                    if ((uploadDialog != null))
                        uploadDialog.dismiss();
                    mToast.showMessage(message,SweetAlertDialog.NORMAL_TYPE);
                }
            }

            @Override
            public void onSuccess(String result) {
                CustomToast.makeText(AskForHelpPublishFormActivity.this.mContext,"发布成功",Toast.LENGTH_LONG).show();
                mDialog.closeDialog();

                if ((uploadDialog != null))
                    uploadDialog.dismiss();

                // Mode 0 posts codes 7777 and 7784, and mode 2 posts 7782 and 7777. Whatever
                // listens for these codes relies on them arriving before finish.
                if(reviewType==0) {
                    EventBus.getDefault().post(new EventCenter(7777));
                    EventBus.getDefault().post(new EventCenter(7784));
                }else if(reviewType==2) {
                    EventBus.getDefault().post(new EventCenter(7782));
                    EventBus.getDefault().post(new EventCenter(7777));
                }
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 转换维修领队
     */

    private String convertEaseUserListToString() {
        // Joins the usernames in leaderList with commas through StringUtils.connectJoins, e.g.
        // users u1 and u2 give "u1,u2".
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < leaderList.size(); i++) {
            if (leaderList.get(i) instanceof EaseUser) {
                strings.add(leaderList.get(i).getUsername());
            } else {
                strings.add(leaderList.get(i).getUsername());
            }
        }

        return StringUtils.connectJoins("", strings, ',');
    }

    //--------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Dispatches every registered row and button by view id. Most rows open
        // AskForHelpPublishFormEditorActivity with the same number as both type and request code,
        // and onActivityResult reads the result back under that code.
        if (v.getId() == R.id.iv_person_avata) {
            // The avatar opens the user's own profile for their own order, or the other person's
            // friend page, by ARouter path. Without stored user info it does nothing.
            if(mUserInfoModel!=null) {
                if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                    ARouter.getInstance()
                            .build("/UserLib/PersonalInfoActivity")
                            .with(new Bundle())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", askForHelpOrderDetailModel.getUserid())
                            .navigation();
                }
            }

        } else if (v.getId() == R.id.tr_order_title) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 9, txtOrderTitleContent.getText().toString(), 9);
        } else if (v.getId() == R.id.tr_device_name) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 0, txtDeviceName.getText().toString(), 0);
        } else if (v.getId() == R.id.tr_device_model_number) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 8, txtDeviceModelNumber.getText().toString(), 8);
        } else if (v.getId() == R.id.tr_device_start_time) {
            // Saving the start date writes it as text and recomputes the out date and the
            // remaining-time label.
            showDateDialog("入保时间", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String strTime = wheelMain.getTime();
                        txtDeviceStartTime.setText(strTime);
                        handleLimitTime();
                    }
                }
            });

        } else if (v.getId() == R.id.tr_device_time_limit) {

            // The duration wheel gives "years-months". For example "2-3" gives 2*12+3 = 27, shown
            // as "27个月". A value that does not split into two parts leaves monthCountLimit and the
            // text unchanged, but handleLimitTime still runs.
            showDateYearMonthDialog("保修期", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMainYearMonth != null) {
                        strTimeLimit = wheelMainYearMonth.getTime();
                        ArrayList<String> yearMonths = StringUtils.split(strTimeLimit, "\\-", true, true, 2);

                        if (yearMonths.size() == 2) {
                            monthCountLimit =  (Integer.parseInt(yearMonths.get(0))*12);
                            monthCountLimit =  (monthCountLimit+ Integer.parseInt(yearMonths.get(1)));
                            txtDeviceTimeLimit.setText( monthCountLimit+ "个月");
                        }

                        handleLimitTime();
                    }
                }
            });
        } else if (v.getId() == R.id.tr_device_break_down_sumary) {
            // Opens the fault editor, starting from the stored full text rather than the TextView.
            AskForHelpPublishFormEditorActivity.actionStart(this, 1, strDeviceBreakDown, 1);
        } else if (v.getId() == R.id.tr_device_location) {
            // The edit modes open the location picker under request 18. Detail mode opens
            // navigation using the stored coordinates, when both are present.
            switch (reviewType) {
                case 0://编辑
                case 2:
                    //设备地址
                    AskForHelpDeviceLocationActivity.actionStart(this,18);

                    break;
                case 1://详情
                    if(askForHelpOrderDetailModel!=null && !StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLatitude()) && !StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLongitude())){
                        AskForHelpNavigationLocationActivity.actionStart(AskForHelpPublishFormActivity.this,Double.parseDouble(askForHelpOrderDetailModel.getLatitude()),Double.parseDouble(askForHelpOrderDetailModel.getLongitude()),
                                askForHelpOrderDetailModel.getDevicelocation(),askForHelpOrderDetailModel.getDeviceaddress());
                    }
                    break;
            }

        } else if (v.getId() == R.id.tr_device_maintain_budget) {
            // The budget editor gets the number without its suffix; the suffix is added back when
            // the result returns.
            AskForHelpPublishFormEditorActivity.actionStart(this, 3, txtDeviceMaintainBudget.getText().toString().replace("元", ""), 3);
        }
        else if (v.getId() == R.id.tr_device_reward) {
            // The reward editor opens only once the gold info is loaded, and it is passed the pay
            // and rules values from it.
            if(mMyGlobalGoldActionModel!=null)
                AskForHelpPublishFormEditorActivity.actionStart(this, 4, txtDeviceReward.getText().toString().replace("金币", ""),mMyGlobalGoldActionModel.getPay(), mMyGlobalGoldActionModel.getRulesGold(), 4);
        } else if (v.getId() == R.id.tr_device_remark) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 5, strDeviceRemark, 5);
        } else if (v.getId() == R.id.tr_device_product_line) {
            // Choosing a different product line clears the brand id and brand text, because brands
            // are loaded per product line.
            if (this.productLinePickers.size() > 0) {
                customPicker.show(this.productLinePickers, null);
                customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                    @Override
                    public void OnSelect(int index, CustomPickerItem item) {
                        if (!productLinePickers.get(index).getId().equals(productLineId)) {
                            brandId = "";
                            txtDeviceBrand.setText("");
                        }
                        productLineId = productLinePickers.get(index).getId();
                        txtDeviceProductLine.setText(item.getName());
                    }
                });
            } else {
                mToast.showMessage("暂无设备分类", SweetAlertDialog.NORMAL_TYPE);
            }
        } else if (v.getId() == R.id.tr_device_brand) {

            // Brands need a product line id first. The guard flag prevents a second request while
            // one is in flight.
            if (!StringUtils.isStringEmpty(productLineId)) {
                if (!isBrandInvoke) {
                    isBrandInvoke = true;
                    loadBrandData();
                }
            } else {
                mToast.showMessage("请先选择设备分类", Toast.LENGTH_LONG);
            }
        } else if (v.getId() == R.id.tr_device_engineer_call) {
            //团队
            PickContactsEnginnerActivity.actionStart(AskForHelpPublishFormActivity.this, leaderList, 5, CHOOSE_LEADER);
        } else if (v.getId() == R.id.ll_select_my_device) {
            // The device list returns a ProductDeviceDetailModel under request 44, which
            // bindDeviceData copies into the form.
            MineDeviceListActivity.actionStart(AskForHelpPublishFormActivity.this, 44);
        } else if (v.getId() == R.id.tr_device_invoice) {

            if (!isHelpDictionaryInvoke) {
                isHelpDictionaryInvoke = true;
                loadHelpDictionaryData();
            }
        } else if (v.getId() == R.id.button_help) {
            // Opens the scheme submission screen for the order's raid.
            HelpSubmitSchemeActivity.actionStart(mContext, askForHelpOrderDetailModel.getRaid());
        } else if (v.getId() == R.id.button_phone) {
            if (askForHelpOrderDetailModel != null) {

                // ACTION_DIAL only opens the dialer with the number filled in; the call is not
                // placed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + askForHelpOrderDetailModel.getMobile());
                intent.setData(data);
                mContext.startActivity(intent);
            }

        } else if (v.getId() == R.id.button_publish) {

            // Only the edit modes publish. In detail mode the publish row is hidden, and a tap
            // would do nothing.
            switch (reviewType) {
                case 0://编辑
                    submitCreateOrderDetailModelData();
                    break;
                case 1://详情
                    break;
                case 2:
                    submitCreateOrderDetailModelData();
                    break;
            }

        } else if (v.getId() == R.id.tr_device_break_down_sumary_content) {
            // onActivityResult has no case for request codes 10 and 11, so nothing returned from
            // these two editors changes the form.
            AskForHelpPublishFormEditorActivity.actionStart(this, 10, strDeviceBreakDown, 10);
        } else if (v.getId() == R.id.tr_device_remark_content) {
            AskForHelpPublishFormEditorActivity.actionStart(this, 11, strDeviceRemark, 11);
        } else if (v.getId() == R.id.tr_device_operation) {
            handleDeviceExtrasViews(true);
        } else if (v.getId() == R.id.tr_device_operation_close) {

            handleDeviceExtrasViews(false);
        }
    }

    /**
     * true unfolds the extra device rows and the requirement table and swaps the open row for the
     * close row; false folds them all. The address row unfolds only when there is something to
     * show.
     */
    private void handleDeviceExtrasViews(boolean isVisible) {
        if (isVisible) {
//            添加更多信息
            trDeviceOperation.setVisibility(View.GONE);
            trDeviceOperationLine.setVisibility(View.GONE);
            trDeviceOperationClose.setVisibility(View.VISIBLE);
            trDeviceOperationCloseLine.setVisibility(View.VISIBLE);

            trDeviceName.setVisibility(View.VISIBLE);
            trDeviceNameLine.setVisibility(View.VISIBLE);

            trDeviceStartTime.setVisibility(View.VISIBLE);
            trDeviceStartTimeLine.setVisibility(View.VISIBLE);

            trDeviceTimeLimit.setVisibility(View.VISIBLE);
            trDeviceTimeLimitLine.setVisibility(View.VISIBLE);

            trDeviceOutTime.setVisibility(View.VISIBLE);
            trDeviceOutTimeLine.setVisibility(View.VISIBLE);

            trDeviceFutureTime.setVisibility(View.VISIBLE);
            trDeviceFutureTimeLine.setVisibility(View.VISIBLE);

            trDeviceLocation.setVisibility(View.VISIBLE);

            // In the edit modes, the address row is shown only once a location model exists,
            // either picked or rebuilt from the order.
            switch (reviewType) {
                case 0://编辑
                case 2:
                    //设备地址
                    if(mDeviceLocationModel!=null) {
                        trDeviceLocationContentLine.setVisibility(View.GONE);
                        trDeviceLocationContent.setVisibility(View.VISIBLE);
                    }
                    else{
                        trDeviceLocationContentLine.setVisibility(View.GONE);
                        trDeviceLocationContent.setVisibility(View.GONE);
                    }
                    break;
                default://详情
                    trDeviceLocationContentLine.setVisibility(View.GONE);
                    trDeviceLocationContent.setVisibility(View.VISIBLE);
                    break;
            }




            tlDeviceRequirement.setVisibility(View.VISIBLE);

            //200毫秒后向下滚动
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            svAskForHelpPublihForm.smoothScrollBy(0, 2000);
                        }
                    });
                }
            }, 200);
        } else {
            //            点击展开更多信息
            trDeviceOperation.setVisibility(View.VISIBLE);
            trDeviceOperationLine.setVisibility(View.VISIBLE);
            trDeviceOperationClose.setVisibility(View.GONE);
            trDeviceOperationCloseLine.setVisibility(View.GONE);

            trDeviceName.setVisibility(View.GONE);
            trDeviceNameLine.setVisibility(View.GONE);

            trDeviceStartTime.setVisibility(View.GONE);
            trDeviceStartTimeLine.setVisibility(View.GONE);

            trDeviceTimeLimit.setVisibility(View.GONE);
            trDeviceTimeLimitLine.setVisibility(View.GONE);

            trDeviceOutTime.setVisibility(View.GONE);
            trDeviceOutTimeLine.setVisibility(View.GONE);

            trDeviceFutureTime.setVisibility(View.GONE);
            trDeviceFutureTimeLine.setVisibility(View.GONE);

            trDeviceLocation.setVisibility(View.GONE);
            trDeviceLocationContentLine.setVisibility(View.GONE);
            trDeviceLocationContent.setVisibility(View.GONE);

            tlDeviceRequirement.setVisibility(View.GONE);
        }
    }

    //加载品牌信息
    private void loadBrandData() {
        // Fetches brands for the selected product line and shows them in the shared picker. Every
        // callback clears the guard flag, and a failure shows the server message.
        DeviceRequestApi.getBrandListADDRP(productLineId, new ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onTokenFail() {
                isBrandInvoke = false;
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                isBrandInvoke = false;
                Toast.makeText(AskForHelpPublishFormActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ProductBrandListModel t) {
                isBrandInvoke = false;
                productBrandListModel = t;
                if (productBrandListModel != null) {
                    brandListPickers.clear();
                    for (int i = 0; i < productBrandListModel.getBrandList().size(); i++) {
                        brandListPickers.add(new CustomPickerItem(productBrandListModel.getBrandList().get(i).getId(), productBrandListModel.getBrandList().get(i).getName()));
                    }
                }

                // The select listener is set again on every show, because the same customPicker
                // also serves the product line and invoice lists.
                if (brandListPickers.size() > 0) {
                    customPicker.show(brandListPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int index, CustomPickerItem item) {
                            brandId = brandListPickers.get(index).getId();
                            txtDeviceBrand.setText(item.getName());
                        }
                    });
                } else {
                    Toast.makeText(AskForHelpPublishFormActivity.this, "暂无品牌数据", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    //加载发票类型数据
    private void loadHelpDictionaryData() {
        // Loads the dictionary entries under the key "INVOICE_TYPE" and shows them as picker
        // items. An empty list shows nothing and no message.
        HelpRequestApi.getHelpDictionaryList("INVOICE_TYPE", new ResponseMoldel<HelpDictionaryListModel>() {
            @Override
            public void onTokenFail() {
                isHelpDictionaryInvoke = false;
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                isHelpDictionaryInvoke = false;
                Toast.makeText(AskForHelpPublishFormActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HelpDictionaryListModel t) {
                isHelpDictionaryInvoke = false;
                helpDictionaryListModel = t;
                if (helpDictionaryListModel != null) {
                    invoiceListPickers.clear();
                    for (int i = 0; i < helpDictionaryListModel.getBaseDataList().size(); i++) {
                        invoiceListPickers.add(new CustomPickerItem(helpDictionaryListModel.getBaseDataList().get(i).getId(), helpDictionaryListModel.getBaseDataList().get(i).getName()));
                    }
                }

                if (invoiceListPickers.size() > 0) {
                    customPicker.show(invoiceListPickers, null);
                    customPicker.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                        @Override
                        public void OnSelect(int index, CustomPickerItem item) {
                            // The picked id is kept separately from the display name, and it is
                            // what collectionOrderDetailData sends.
                            invoiceId = invoiceListPickers.get(index).getId();
                            txtDeviceInvoice.setText(item.getName());
                        }
                    });
                }
            }

        });
    }

    public void showDateDialog(String title, OnClickListener pi) {

        // Starts the wheel at the current time plus 600000 ms, i.e. ten minutes ahead. The dialog
        // is built once, while the title, buttons and listener are set again on every call.
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis() + 600000L);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, h, m);

        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(AskForHelpPublishFormActivity.this)
                    .builder()
                    .setView(timepickerView)
            ;
        }
        timepickerDialog.setTitle(title);
        timepickerDialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        timepickerDialog.setPositiveButton("保存", pi);
        timepickerDialog.show();
    }

    /**
     * The duration wheel starts from strTimeLimit split on "-". For example, "1-6" starts at 1
     * year 6 months. Anything that does not split into two parts starts at 0 and 0. The title is
     * set only when the dialog is first built.
     */
    public void showDateYearMonthDialog(String title, OnClickListener pi) {

        // The calendar supplies only the day, hour and minute here; the year and month wheels
        // start from strTimeLimit. Integer.parseInt throws if either part is not numeric.
        wheelMainYearMonth.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();


        calendar.setTimeInMillis(System.currentTimeMillis() + 600000L);

        ArrayList<String> yearMonth = StringUtils.split(strTimeLimit, "\\-", true, true, 2);
        int year = 0;
        int month = 0;
        if (yearMonth.size() == 2) {
            year = Integer.parseInt(yearMonth.get(0));
            month = Integer.parseInt(yearMonth.get(1));
        }

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        wheelMainYearMonth.initDateTimePicker(year, month, day, h, m);
        if (timepickerYearMonthDialog == null) {
            timepickerYearMonthDialog = new MyDateDialog(AskForHelpPublishFormActivity.this)
                    .builder()
                    .setTitle(title)
                    .setView(timepickerYearMonthView)
            ;
        }
        timepickerYearMonthDialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        timepickerYearMonthDialog.setPositiveButton("保存", pi);
        timepickerYearMonthDialog.show();
    }

    /**
     * Runs only when both the start date and the warranty length are present. The out date is the
     * start date plus monthCountLimit months, and the label is then chosen by the month distance
     * from now, with the day distance breaking ties at 0 and 3 months.
     */
    private void handleLimitTime() {
        if (!StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString()) && !StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {

            long startTimeMillis = TimeUtils.getTimeInMillis(txtDeviceStartTime.getText().toString().trim(), "yyyy-MM-dd");

            Calendar outCalendar = Calendar.getInstance();
            outCalendar.setTimeInMillis(startTimeMillis);
            // Calendar is lenient by default, so months past December roll into the next year:
            // month index 10 plus 5 gives 15, which lands in March of the following year.
            outCalendar.set(Calendar.MONTH, outCalendar.get(Calendar.MONTH) + monthCountLimit);
            txtDeviceOutTime.setText(TimeUtils.getDate4YBarTime(outCalendar.getTimeInMillis()));

            Calendar futureCalendar = Calendar.getInstance();
            futureCalendar.setTimeInMillis(System.currentTimeMillis());
            //换算出距离多少月
            long futureMonth = TimeUtils.getFormatTimeDistanceOfMonth(futureCalendar.getTimeInMillis(), outCalendar.getTimeInMillis());


            this.intBeforeTimeLimit = (int) futureMonth;

            // Buckets: below 0 is out of warranty; 0 is out of warranty or ending soon, by days
            // left; 1-2 is ending soon; 3 is ending soon or within six months, by days left; 4-5
            // is within six months; 6-11 is within 12 months; 12 and above is over a year. For
            // example, 7 gives "12个月内".
            if (futureMonth < 0) {
                strDeviceFutureTime = "已出保";
            } else if (futureMonth == 0) {
                //判断日期大小
                long futureDay = TimeUtils.getFormatTimeDistanceOfDay(futureCalendar.getTimeInMillis(), outCalendar.getTimeInMillis());
                if (futureDay <= 0) {
                    strDeviceFutureTime = "已出保";
                } else {
                    strDeviceFutureTime = "即将出保";
                }
            } else if (futureMonth > 0 && futureMonth < 3) {
                strDeviceFutureTime = "即将出保";
            } else if (futureMonth == 3) {
                long futureDay = TimeUtils.getFormatTimeDistanceOfDay(futureCalendar.getTimeInMillis(), outCalendar.getTimeInMillis());
                if(futureDay<=0){
                    strDeviceFutureTime="即将出保";
                }else {
                    strDeviceFutureTime = "六个月内";
                }
            } else if (futureMonth > 3) {
                if (futureMonth < 6) {
//                六个月
                    strDeviceFutureTime = "六个月内";
                } else if (futureMonth < 12) {
//                十二个月
                    strDeviceFutureTime = "12个月内";
                } else {
//                一年以上
                    strDeviceFutureTime = "一年以上";
                }
            }

            txtDeviceFutureTime.setText(strDeviceFutureTime);
        }

    }


    //发票||赏金||备注||上传图片||设备地址 ||故障描述||设备分类||品牌||型号||入保时间||名称

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied, and data is assumed to be non-null. Each case number
        // matches the request code used when the screen was opened.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For the name, model, budget and reward, an empty result leaves the field
                // unchanged; the remark, fault and title cases clear their field instead.
                case 0: if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
                } else{
                    txtDeviceName.setText(data.getStringExtra("data"));
                }
                    break;
                case 8: if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
                } else{
                    txtDeviceModelNumber.setText(data.getStringExtra("data"));
                }
                    break;
                case 3:
                    if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
                    } else{
                        txtDeviceMaintainBudget.setText(data.getStringExtra("data") + "元");
                    }
                    break;


                case 4:
                    if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
                    } else{
                        txtDeviceReward.setText(data.getStringExtra("data") + "金币");
                    }
                    break;
                // An empty remark clears both the text and strDeviceRemark and shows the prompt
                // again.
                case 5:
                    if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
                        trDeviceRemarkContent.setVisibility(View.INVISIBLE);
                        txtDeviceRemarkContent.setText("");
                        strDeviceRemark = "";
                        txtDeviceRemark.setVisibility(View.VISIBLE);
                    } else{
                        trDeviceRemarkContent.setVisibility(View.VISIBLE);
                        txtDeviceRemarkContent.setText(data.getStringExtra("data"));
                        strDeviceRemark = data.getStringExtra("data");
                        txtDeviceRemark.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 44:

                    // A device picked from the user's list overwrites the device fields through
                    // bindDeviceData.
                    detailModel = (ProductDeviceDetailModel) data.getSerializableExtra("data");
                    if (detailModel != null) {
                        bindDeviceData();
                    }

                    break;
                // A non-empty fault updates both the TextView and strDeviceBreakDown. An empty
                // result clears only the TextView.
                case 1:
                    if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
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
                case 9:
                    if(StringUtils.isStringEmpty(data.getStringExtra("data"))){
                        trOrderTitleContent.setVisibility(View.INVISIBLE);
                        txtOrderTitleContent.setText("");
                        txtOrderTitle.setVisibility(View.VISIBLE);
                    }
                    else{
                        trOrderTitleContent.setVisibility(View.VISIBLE);
                        txtOrderTitleContent.setText(data.getStringExtra("data"));
                        txtOrderTitle.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 18:
                    // The local shares the field's name, so the field is assigned through this
                    // explicitly. A null result leaves the previous location.
                    DeviceLocationModel mDeviceLocationModel = (DeviceLocationModel) data.getSerializableExtra("data");
                    if(mDeviceLocationModel!=null){
                        this.mDeviceLocationModel=mDeviceLocationModel;
                        if(StringUtils.isStringEmpty(mDeviceLocationModel.getTitle())){
                            trDeviceLocationContent.setVisibility(View.INVISIBLE);
                            editDeviceLocationContent.setText("");
                            trDeviceLocationContentLine.setVisibility(View.GONE);
                        }else{
                            // A title of "[位置]" is treated as having no place name: the address
                            // becomes the row text and the detail field is cleared.
                            if(mDeviceLocationModel.getTitle().equals("[位置]")){
                                txtDeviceLocation.setText(mDeviceLocationModel.getAddress());
                                editDeviceLocationContent.setText("");
                            }else {
                                txtDeviceLocation.setText(mDeviceLocationModel.getTitle());
                                editDeviceLocationContent.setText(mDeviceLocationModel.getAddress());
                    }

                            Log.v("hahaha",mDeviceLocationModel.getProvinceName()+"  "+mDeviceLocationModel.getCityName());



                            trDeviceLocationContent.setVisibility(View.VISIBLE);
                            trDeviceLocationContentLine.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                // The picker returns the full selection, so imageList is replaced rather than
                // appended; a null or empty list clears it.
                case PHOTO_DATA:
                    List<String> images = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (images != null && images.size() > 0) {
                        imageList.addAll(images);
                    }
                    askForHelpPublishFormAdapter.notifyDataSetChanged();
                    break;
                // The returned list replaces leaderList. The flow layout is cleared before the
                // chips are rebuilt, because generateLeaderList only appends.
                case CHOOSE_LEADER:

                    List<EaseUser> list= (List<EaseUser>) data.getSerializableExtra("RESULT_KEY_USER_LIST");

                    if (list != null && list.size()>=0) {

                        leaderList = list;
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
     * 绑定选择的设备
     */

    private void bindDeviceData() {
        // Copies the picked device into the form and the ids, so publishing sends this device's id
        // instead of -1.
        DeviceId=detailModel.getId();
        txtDeviceName.setText(detailModel.getName());
        txtDeviceProductLine.setText(detailModel.getProductLineName());
        productLineId = detailModel.getProductLineId();
        txtDeviceBrand.setText(detailModel.getBrandName());
        brandId = detailModel.getBrandId();
        txtDeviceModelNumber.setText(detailModel.getModel());
        if (!StringUtils.isStringEmpty(detailModel.getPutinTime()))
            txtDeviceStartTime.setText(detailModel.getPutinTime().toString().length() >= 10 ? detailModel.getPutinTime().toString().substring(0, 10) : detailModel.getPutinTime().toString());
        if (!StringUtils.isStringEmpty(detailModel.getBaoxiuTime()))
            txtDeviceTimeLimit.setText(detailModel.getBaoxiuTime()+ "个月");
        if (!StringUtils.isStringEmpty(detailModel.getPutoutTime()))
            txtDeviceOutTime.setText(detailModel.getPutoutTime().toString().length() >= 10 ? detailModel.getPutoutTime().toString().substring(0, 10) : detailModel.getPutoutTime().toString());

        if (!StringUtils.isStringEmpty(detailModel.getBaoxiuTime()))
            monthCountLimit=Integer.parseInt(detailModel.getBaoxiuTime());
        if (!StringUtils.isStringEmpty(detailModel.getJputoutTime()))
            txtDeviceFutureTime.setText(getFutureTimeByTag(detailModel.getJputoutTime()));

        // Unfolds the extra section so the filled rows are visible.
        handleDeviceExtrasViews(true);
    }


    /**
     * -1 - already out of warranty
     * 1 - One month
     * 2 - Two months
     * 3 - Three months
     * 4 - Six months
     * 5 - Twelve months
     * 6 - More than twelve month
     */
    private String getFutureTimeByTag(String futureTime) {
        // Any tag not in the list gives an empty label.
        if (futureTime.equals("-1")) {
            return "已经出保";
        } else if (futureTime.equals("1")) {
            return "1个月";
        } else if (futureTime.equals("2")) {
            return "2个月";
        } else if (futureTime.equals("3")) {
            return "3个月";
        } else if (futureTime.equals("4")) {
            return "6个月";
        } else if (futureTime.equals("5")) {
            return "12个月";
        } else if (futureTime.equals("6")) {
            return "一年以上";
        } else {
            return "";
        }
    }


    //    about leader list
    private void generateLeaderList() {
        // Adds one chip per leader to the flow layout, tagged with the username that
        // onLeaderTextViewClick matches on. It never clears the layout first, so callers that
        // rebuild must call removeAllViews beforehand.
        if ((leaderList!= null && leaderList.size() > 0)  ) {
            trDeviceEngineerCallContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < leaderList.size(); i++) {
                TextView textView=generateLeaderTextViewByReviewType();
                if(leaderList.get(i) instanceof EaseUser) {


                    EaseUser easeUser = (EaseUser) leaderList.get(i);
                    textView.setTag(easeUser.getUsername());
                    textView.setText(easeUser.getNick());
                    flDeviceEngineerCallContent.addView(textView);
                    txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
                }
                else{
                    EaseUser eMContact = leaderList.get(i);
                    textView.setTag(eMContact.getUsername());
                    textView.setText(eMContact.getNick());
                    flDeviceEngineerCallContent.addView(textView);
                    txtDeviceEngineerCall.setVisibility(View.INVISIBLE);
                }



            }
        }
    }

    /**
     * The edit modes give each chip a delete icon and the removal listener; detail mode chips have
     * neither.
     */
    private TextView generateLeaderTextViewByReviewType(){
        TextView mTextView = (TextView) View.inflate(mContext, R.layout.item_device_leader_content_text, null);
        mContext.getResources().getDrawable(R.drawable.delete_blue_light);
        switch (reviewType) {
            case 0://编辑
                mTextView.setOnClickListener(onLeaderTextViewClick);
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.delete_blue_light), null);

                break;
            case 1://详情
                mTextView.setOnClickListener(null);
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
                break;
            case 2://重新编辑
                mTextView.setOnClickListener(onLeaderTextViewClick);
                mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(R.drawable.delete_blue_light), null);
                break;
        }

        return mTextView;
    }
    /**
     * Removes the tapped chip and every leaderList entry whose username equals the chip's tag.
     * When no chips remain, the section folds back to its prompt.
     */
    private View.OnClickListener onLeaderTextViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < flDeviceEngineerCallContent.getChildCount(); i++) {
                if (flDeviceEngineerCallContent.getChildAt(i).getTag().equals(v.getTag())) {
                    for (int l = 0; l < leaderList.size(); l++) {
                        if (leaderList.get(l).getUsername().toString().equals(v.getTag())) {
                            leaderList.remove(l);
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
     * Event codes 7778 and 7779 close this screen; all other events only reach the base class
     * handler.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()){
            case 7778:
            case 7779:
                finish();
                break;
       }
    }

    /**
     * Status codes not in the list give an empty label.
     */
    private String getStatusByTag(int tag){


//        状态 0:求助中 1:待确认 2:维修中 3:待验收 4:已完成 9:已终止
        switch (tag){
            case 0:
                return "求助中";
            case 1:
                return "待确认";
            case 2:
                return "维修中";
            case 3:
                return "待验收";
            case 4:
                return "已完成";
            case 9:
                return "已终止";
            default:
                return "";
        }

    }
}
