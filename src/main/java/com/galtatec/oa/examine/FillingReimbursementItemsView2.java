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
 * View for filling in one reimbursement item.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {

    /**
     * This is null while the super constructor runs, so nothing the LinearLayout constructor calls
     * back into may rely on it.
     */
    private Context mContext;
    public TextView tv_expense;
    private TextView tv_add, tv_minus;
    private LinearLayout ll_view_filling_delete, ll_view_filling_delete2, ll_root;// 总布局

    private TextView tv_view_filling_title2, tv_view_filling_title;

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Starts at 0 and is sent back unchanged in the delete callback, so it must be kept in step
     * with this item's place among its siblings.
     */
    private int positionItem = 0;

    //一 费用类型
    private LinearLayout view_filling_reimbursement_items_one;
    private TextView tv_fee_desc, tv_fee_desc_num;
    private RecyclerView rlv_select_result_list_view;

    /**
     * Created empty at construction, so code can iterate over it before any type tree has been
     * loaded.
     */
    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();

    private CustomToast customToast;

    private CommonLabelV3Adapter commonLabelV3Adapter;

    //二 费用金额
    private LinearLayout view_filling_reimbursement_items_two;
    private LinearLayout ll_fee_amount;//费用金额
    private EditText et_fee_amount, et_fee_desc;

    //费用发生时间段
    private LinearLayout ll_fee_generation_time;
    private EditText tv_check_room_price, tv_check_other_price;
    private EditText ed_check_room_num;
    private TextView tv_check_sun, tv_check_sum_price;//总金额

    private TimeSelectorV5 timeSelector;
    private TextView tv_fee_generation_time, tv_check_out_time, tv_check_in_time;
    private String timeStr = "";
    private int typeFlag = 0;

    //一般事由等  悬浮的
    private LinearLayout ll_keynote_txt, ll_same_txt, ll_keynote_txt_tp, ll_same_txt_tp;
    private TextView tv_keynote_txt, tv_same_txt, tv_keynote_txt2;
    private TextView tv_keynote_txt_tp, tv_same_txt_tp;
    private ImageView iv_keynote_txt, iv_same_txt, iv_keynote_txt_tp, iv_same_txt_tp;//向下按钮
    private BubbleTextView bubbleTextView_keynote, bubbleTextView_same;

    private String keynoteId = "", keynoteSecondId = "", keynoteName = "", keynoteSecondName = "";//一般事由
    private String sameId = "", sameSecondId = "", sameName = "", sameSecondName = "";//同同事行程

    private EditText et_tv_desc_txt_tp;
    private TextView tv_desc_txt_tp_num;

    //出差地点  和  目的地
    private EditText et_place_departure, et_destination;

    //补助
    private LinearLayout ll_expense_type, ll_expense_type_tp;
    private TextView tv_money, tv_money2;

    private String dangerType = "1";
    private String dangerTypeStr = "";

    private TextView tv_choose_city;// 选择城市
    private String locateCityType;

    private LinearLayout ll_workers, ll_workers_can;//出行人员
    private TextView tv_workers, tv_workers_can;

    private LinearLayout ll_time_tro;// 行程
    private TextView tv_note_txt;

    private TextView tv_invoice_tax_amount_ordinary_check;//普票(不可抵扣)
    private TextView tv_invoice_tax_amount_special_ticket_check;//专票(可抵扣)

    private LinearLayout ll_tips_top;

    private LinearLayout ll_bg1, ll_bg2;
    /**
     * Kept apart from costCenterList2 below. Both start empty, so code that reads them needs no
     * null check.
     */
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();//成本中心

    //左  未启用     右  已启用
    private TextView tv_tp_no_enabled, tv_tp_yes_enabled;
    private LinearLayout ll_tp_no, ll_tp_yes;
    private LinearLayout ll_is_display_tp;
    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeNameTP = "";
    private String tp = "0";

    private RecyclerView rv_fapiao_list;//发票集合
    private InvoiceElectronicList2Adapter invoiceElectronicList2Adapter;

    private LinearLayout view_reimbursement_items_three, view_reimbursement_items_four, view_reimbursement_items_five, view_reimbursement_items_six, view_reimbursement_items_seven, view_reimbursement_items_eight;
    private View view_reimbursement_items_nine;
    private LinearLayout view_reimbursement_items_ten, view_reimbursement_items_eleven, view_reimbursement_items_twelve, view_reimbursement_items_thirteen, view_reimbursement_items_fourteen;

    private ImageView iv_fold2;

    private LinearLayout ll_cost_center, ll_cost_center_parent, ll_cost_center_list;//成本中心
    private RecyclerView list_cost_center_list;
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private int multiCostCenter = 0;
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();//成本中心
    private TextView tv_cost_center, tv_project_cost_txt;//成本中心
    /**
     * -1 lies outside every adapter position and stands for "no row".
     */
    private int expenseCostCenterAdapterPosition = -1;

    /////////////费用第二步附件/////////////
    private LinearLayout ll_invoice_tax_amount;//开票金额
    private LinearLayout ll_invoice_tax_amount_ordinary, ll_invoice_tax_amount_special_ticket;//普票和专票
    private EditText et_invoice_tax_amount_tax2;//开票金额
    private EditText et_personal_income_tax;
    private TextView tv_personal_income_tax_see;
    private LinearLayout ll_project_cost;
    private RecyclerView fee_cert_files;// 费用凭证 电子 附件 列表
    private RecyclerView fee_cert_urls;// 费用凭证 电子 链接 列表
    private List<String> imageListStrThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapter3;//费用凭证  类型   图片 附件
    private FilingFileAdapter filingFileAdapter;//费用凭证 电子 附件 列表
    /**
     * Each Attachment field is created up front, so it can be filled or sent even when the user
     * attaches nothing.
     */
    private Attachment feeCert = new Attachment();
    private int certType = 1;
    private List<String> imageListStrOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();
    private FilingPictureAdapter faultPictureAdapterH;

    //电子凭证
    private LinearLayout ll_meeting_no, ll_meeting_yes;//电子凭证
    private TextView tv_meeting_no, tv_meeting_yes;//电子凭证
    private int meetingType = 2;

    private RecyclerView list_seven_img_list, list_seven_file_list;//2个附属 图片和附件列表

    private FilingPictureAdapter documentVoucherImageAdapter;//单据凭证 图片 附件
    private List<String> documentVoucherImageStr = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList<>();

    private FilingFileAdapter documentVoucherFileAdapter;//单据凭证 电子 附件 列表
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();

    private Attachment documentVoucherImageAttachment = new Attachment();//单据凭证 图片 链接

    private RecyclerView list_meeting_ima_one;
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();

    private Attachment meetingNotice = new Attachment();
    public List<String> meetingImageStrOne = new ArrayList<>();
    private FilingPictureAdapter meetingOne;
    private RecyclerView list_meeting_files_one;
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private FilingFileAdapter meetingFilesOneAdapter;


    private RecyclerView list_meeting_ima_two;
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    private Attachment meetingPoster = new Attachment();
    private RecyclerView list_meeting_files_two;
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private FilingPictureAdapter meetingTwo;
    private FilingFileAdapter meetingFilesTwoAdapter;

    private RecyclerView list_meeting_ima_three;
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private Attachment meetingSchedule = new Attachment();
    public List<String> meetingImageStrThree = new ArrayList<>();
    private RecyclerView list_meeting_files_three;
    private FilingPictureAdapter meetingThree;
    private FilingFileAdapter meetingFilesThreeAdapter;
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();

    private RecyclerView list_meeting_ima_four;
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private Attachment meetingPic = new Attachment();
    public List<String> meetingImageStrFour = new ArrayList<>();
    private RecyclerView list_meeting_files_four;
    private FilingPictureAdapter meetingFour;
    private FilingFileAdapter meetingFilesFourAdapter;
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();

    private RecyclerView list_meeting_ima_five;
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private Attachment meetingExportSign = new Attachment();
    public List<String> meetingImageStrFive = new ArrayList<>();
    private RecyclerView list_meeting_files_five;
    private FilingPictureAdapter meetingFive;
    private FilingFileAdapter meetingFilesFiveAdapter;
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();


    /////费用支付相关
    private RecyclerView list_document_voucher_contract, list_document_voucher_contract_files;
    public List<String> financePaymentExportStrOne = new ArrayList<>();
    private FilingPictureAdapter financePaymentExport;
    private FilingFileAdapter financePaymentExportSignAdapter;
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList3 = new ArrayList<>();
    private Attachment financePaymentExportSign = new Attachment();
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();


    /////设计合同相关
    private RecyclerView list_seven_contract, list_seven_contract_files;//2个附属 图片和附件列表
    private FilingFileAdapter contractFileAdapter;
    private Attachment contract = new Attachment();
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    /////设计餐补相关
    private LinearLayout ll_new_filing;
    private String mealTimeType;
    private String mealTimeTypeName;

    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private String parentBusinessId;
    private boolean isCheckIn = true;
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();
    private boolean isImageLoadSuccess = false;
    SweetAlertDialog uploadDialog;
    /**
     * The two positional arguments fill the counter. For example, String.format(uploadContentStr,
     * 2, 5) gives "上传图片中(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view. That is the
     * main thread for a view, so posted work runs on the UI thread. Building the view on a thread
     * without a Looper throws.
     */
    public Handler mHandler = new Handler();


    /**
     * Layout inflation from XML uses this constructor. mContext is set before initView because
     * initView and the setup it runs read mContext, not getContext().
     */
    public FillingReimbursementItemsView2(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }

    /**
     * Like the other constructors, this runs initView exactly once, so the bus registration inside
     * it never happens twice for one instance.
     */
    public FillingReimbursementItemsView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * The four-argument LinearLayout constructor only exists from API 21, so this path must not be
     * reached on older devices.
     */
    public FillingReimbursementItemsView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Placement among the constructors does not matter. Like every field initializer, it runs
     * right after super() and before the constructor body, so this list is non-null when initView
     * runs.
     */
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();

    /**
     * Delegation means initView has already run with mContext set by the two-argument constructor.
     * The assignment after it writes the same value again.
     */
    public FillingReimbursementItemsView2(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    private void initView() {
        // Passing this as root attaches the inflated children to this view. Every findViewById in
        // findViewId depends on this call coming first.
        inflate(mContext, R.layout.view_filling_reimbursement_items2, this);
        customToast = new CustomToast(mContext);
        // greenrobot EventBus 2 throws if this class declares no public onEvent handler, and
        // throws again if the same instance registers twice. The default bus keeps a reference to
        // this view until unregister is called on it.
        EventBus.getDefault().register(this);
        // This must follow inflate, or every lookup returns null.
        findViewId();
        getSystemTimestamp();
    }

    private void findViewId() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_expense = findViewById(R.id.tv_expense);
        tv_view_filling_title = findViewById(R.id.tv_view_filling_title);

        ll_view_filling_delete = findViewById(R.id.ll_view_filling_delete);
        ll_view_filling_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除焦点
                clearFocusableView();
                // The adapter only exists once its section has been set up, so it is checked for
                // null before its cache is cleared.
                if (faultPictureAdapter3 != null) {
                    faultPictureAdapter3.clearCache();
                }
                // With no listener attached, the click does nothing beyond clearing focus and
                // cache. Otherwise the listener gets action 4, this item's positionItem and the
                // fee amount text exactly as typed, which may be empty.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(4, "", positionItem, et_fee_amount.getText().toString(), false, null);
                }
            }
        });

        // Each section is set up in the order it appears in the layout. Every call here runs after
        // inflate, so the views they look up already exist.
        setFirstView();
        //时间
        setFirstTime();
        //二
        setSecondView();
        setSecondCostView();
        //三
        setThirdView();
        //四
        setFourView();
        //五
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

        //折叠
        setFoldView();

        setFiveOneView();
    }
}
