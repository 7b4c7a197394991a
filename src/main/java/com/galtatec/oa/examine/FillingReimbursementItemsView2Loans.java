package com.galtatec.oa.examine;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.view.TimeSelectorV5;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice_e.InvoiceElectronicList2Adapter;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.galtatec.oa.ui.adapter.FilingFileAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that inflates view_filling_reimbursement_items2_loans into itself, binds every
 * section of that layout and registers itself with the default EventBus, all from the constructor.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {
    private Context mContext;
    private CustomToast customToast;
    private LinearLayout ll_root, ll_view_filling_delete, ll_view_filling_delete2;
    private TextView tv_view_filling_title, tv_view_filling_title2;
    /**
     * Starts at 0 and is passed back through the delete callback, so the listener can tell which
     * item asked to be removed.
     */
    private int positionItem = 0;
    //选择费用名称
    public TextView tv_expense;
    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();
    private ImageView iv_fold2;
    private LinearLayout view_filling_reimbursement_items_one, view_filling_reimbursement_items_two, view_reimbursement_items_three, view_reimbursement_items_four, view_reimbursement_items_five, view_reimbursement_items_six, view_reimbursement_items_seven, view_reimbursement_items_eight, view_reimbursement_items_ten, view_reimbursement_items_eleven, view_reimbursement_items_twelve, view_reimbursement_items_thirteen, view_reimbursement_items_fourteen;
    private View ll_time_tro, view_reimbursement_items_nine;
    private TextView tv_money2, tv_money;
    private TimeSelectorV5 timeSelector;
    //费用发生时间
    private TextView tv_fee_generation_time, tv_project_cost_txt;
    private String timeStr = "";

    private int typeFlag = 0;

    private ImageView iv_keynote_txt, iv_keynote_txt_tp, iv_same_txt_tp, iv_same_txt;
    private TextView tv_keynote_txt, tv_keynote_txt2, tv_keynote_txt_tp, tv_fee_desc, tv_same_txt, tv_same_txt_tp, tv_fee_desc_num, tv_desc_txt_tp_num;
    private LinearLayout ll_bg1, ll_bg2;
    private BubbleTextView bubbleTextView_keynote, bubbleTextView_same;
    private LinearLayout ll_keynote_txt, ll_same_txt, ll_keynote_txt_tp, ll_same_txt_tp, ll_project_cost;
    private String keynoteId = "";
    private String keynoteSecondId = "";
    private String keynoteName = "";
    private String keynoteSecondName = "";
    private String sameId = "";
    private String sameSecondId = "";
    private String sameName = "";
    private String sameSecondName = "";

    private String dangerType = "1";
    private String dangerTypeStr = "";
    private EditText et_place_departure, tv_check_other_price, tv_check_room_price, et_destination;
    private EditText et_fee_amount, et_fee_desc, ed_check_room_num;

    //报销事由
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();
    private CommonLabelV3Adapter commonLabelV3Adapter;

    //入住、退房时间
    private TextView tv_check_in_time, tv_check_out_time, tv_check_sun;
    private TextView tv_check_sum_price;
    //普通发票或专用发票
    private LinearLayout ll_invoice_tax_amount_ordinary, ll_invoice_tax_amount_special_ticket;
    private TextView tv_invoice_tax_amount_ordinary_check, tv_invoice_tax_amount_special_ticket_check;
    private LinearLayout ll_fee_amount, ll_invoice_tax_amount, ll_fee_generation_time;
    private EditText et_invoice_tax_amount_tax2;
    //个税 是否显示
    private TextView tv_personal_income_tax_see;
    private EditText et_personal_income_tax;
    private int multiCostCenter = 0;//多核算中心的判断字段
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();//保存的核算中心集合
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();//保存的核算中心集合2
    private LinearLayout ll_cost_center, ll_cost_center_parent, ll_cost_center_list;//核算中心
    private TextView tv_cost_center;//核算中心
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private RecyclerView list_cost_center_list, rv_fapiao_list;//核算中心

    /**
     * Starts at -1, which is never a valid adapter position.
     */
    private int expenseCostCenterAdapterPosition = -1;
    private InvoiceElectronicList2Adapter invoiceElectronicList2Adapter;
    private RecyclerView fee_cert_files, fee_cert_urls;
    private FilingFileAdapter filingFileAdapter;
    private FilingPictureAdapter faultPictureAdapter3, faultPictureAdapterH;
    private EditText et_tv_desc_txt_tp;
    //图片集合
    private List<String> imageListStrThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();
    private Attachment feeCert = new Attachment();//费用凭证
    private int certType = 1;//费用凭证选择的类型

    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();
    private RecyclerView list_document_voucher_contract;
    private Attachment contract = new Attachment();
    private RecyclerView list_document_voucher_contract_files;
    private FilingFileAdapter contractFileAdapter;
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeNameTP = "";
    private LinearLayout ll_expense_type_tp;
    private LinearLayout ll_new_filing;
    private String tp = "0";
    private LinearLayout ll_tp_yes, ll_tp_no;
    private TextView tv_tp_yes_enabled, tv_tp_no_enabled;
    //￥
    private TextView tv_fee_amount;
    private RecyclerView rlv_select_result_list_view;
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();
    private FilingFileAdapter documentVoucherFileAdapter;
    private LinearLayout ll_expense_type;
    private TextView tv_note_txt, tv_choose_city;
    //凭证图片
    private List<String> documentVoucherImageStr = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList<>();
    private FilingPictureAdapter documentVoucherImageAdapter;
    private Attachment documentVoucherImageAttachment = new Attachment();
    private String mealTimeType;
    private int meetingType = 2;
    private String mealTimeTypeName;
    //选择是和否
    private LinearLayout ll_meeting_yes, ll_meeting_no;
    private TextView tv_meeting_yes, tv_meeting_no;
    private String locateCityType;
    private LinearLayout ll_workers, ll_workers_can;
    private TextView tv_workers, tv_workers_can;
    private RecyclerView list_meeting_ima_one, list_meeting_ima_two, list_meeting_ima_three, list_meeting_ima_four, list_meeting_ima_five;
    private RecyclerView list_meeting_files_one;
    private RecyclerView list_meeting_files_two;
    private RecyclerView list_meeting_files_three;
    private RecyclerView list_meeting_files_four;
    private RecyclerView list_meeting_files_five;
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    //图片相关地址
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    private FilingFileAdapter meetingFilesOneAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private FilingPictureAdapter meetingOne, meetingTwo, meetingThree, meetingFour, meetingFive;
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private Attachment meetingNotice = new Attachment();//消息图片

    private FilingFileAdapter meetingFilesTwoAdapter;
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private Attachment meetingPoster = new Attachment();//图片活动宣传海报

    private FilingFileAdapter meetingFilesThreeAdapter;
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private Attachment meetingSchedule = new Attachment();//会议日程

    private FilingFileAdapter meetingFilesFourAdapter;
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private FilingFileAdapter meetingFilesFiveAdapter;
    private Attachment meetingPic = new Attachment();//会场图片

    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private Attachment meetingExportSign = new Attachment();//签到表

    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();

    //财务付款凭证导出
    public List<String> financePaymentExportStrOne = new ArrayList<>();
    private FilingPictureAdapter financePaymentExport;
    private RecyclerView list_seven_img_list;
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList3 = new ArrayList<>();
    private Attachment financePaymentExportSign = new Attachment();

    private RecyclerView list_seven_file_list;
    private FilingFileAdapter financePaymentExportSignAdapter;
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private String parentBusinessId;
    private LinearLayout ll_tips_top;
    private LinearLayout ll_is_display_tp;
    private RecyclerView list_seven_contract, list_seven_contract_files;


    private TextView tv_add;
    private TextView tv_minus;
    private OnClickCallBackListener onClickCallBackListener;

    private boolean isCheckIn = true;
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    SweetAlertDialog uploadDialog;
    private boolean isImageLoadSuccess = false;
    /**
     * Positional format string. For example, String.format(uploadContentStr, 2, 5) gives
     * "上传图片中(2/5)": the first argument is the current image and the second is the total.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Each inflating constructor calls initView exactly once. A second call would inflate the
     * layout again and register with EventBus a second time, and the greenrobot EventBus rejects a
     * second registration of the same subscriber.
     */
    public FillingReimbursementItemsView2Loans(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FillingReimbursementItemsView2Loans(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * The four-argument LinearLayout constructor only exists from API 21, so this overload can
     * only be used on those devices.
     */
    public FillingReimbursementItemsView2Loans(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * This delegates to the two-argument constructor with null attrs, so initView has already run
     * here. Setting mContext again does not repeat the setup.
     */
    public FillingReimbursementItemsView2Loans(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * A Handler created with no arguments binds to the Looper of the thread that builds the view.
     * Posts therefore run on that thread, and construction fails on a thread that has no Looper.
     */
    public Handler mHandler = new Handler();

    /**
     * Order matters: the layout must exist before findViewId looks up its children, and the
     * EventBus registration happens before any section is bound.
     */
    private void initView() {
        // With this as the root, the inflated children become children of this view. That is what
        // lets the findViewById calls below find them.
        inflate(mContext, R.layout.view_filling_reimbursement_items2_loans, this);
        customToast = new CustomToast(mContext);
        // The default bus keeps a reference to this view until it is unregistered. Registering
        // also requires the class to declare event handler methods, or greenrobot EventBus throws.
        EventBus.getDefault().register(this);
        findViewId();
        getSystemTimestamp();
    }

    /**
     * Binds the inflated child views and wires up each section of the form. It must only run after
     * inflate.
     */
    private void findViewId() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_expense = (TextView) findViewById(R.id.tv_expense);
        tv_view_filling_title = (TextView) findViewById(R.id.tv_view_filling_title);
        ll_view_filling_delete = (LinearLayout) findViewById(R.id.ll_view_filling_delete);
        // et_fee_amount is read when the click happens, not when the listener is attached. The
        // setup calls below therefore have to assign it before the first click can arrive.
        ll_view_filling_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除之前隐藏一下软键盘
                clearFocusableView();
                // The adapter may not have been created yet, so its cache is only cleared when it
                // exists.
                if (null != faultPictureAdapter3) {
                    faultPictureAdapter3.clearCache();
                }
                // Without a listener the click does nothing beyond clearing focus and the cache.
                // When a listener is set, it receives this item's position and the fee amount text
                // exactly as typed, which may be empty.
                if (null != onClickCallBackListener)
                    onClickCallBackListener.OnClickButton(4, "", positionItem, et_fee_amount.getText().toString(), false, null);
            }
        });
        // Each setter binds one section of the layout, and they run in this fixed order.
        setFirstView();
        setFirstTime();
        setSecondView();
        setSecondCostView();
        setThirdView();
        setFourView();
        setFiveView();
        setSixView();
        setSevenView();
        setEightView();
        meeting();


        setTeView();
        setSetEleven();
        setTwelveView();
        setThirteenView();
        setFourteenView();
        setFoldView();
        setFiveOneView();
    }

}
