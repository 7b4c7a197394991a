/*
 * Renders one reimbursement or invoice line as an inflated form, keeps the user's input in
 * per-section fields and lists, and writes it back into the SaveModExpenseModule.ExpenseItemList
 * given to setData through setSubmitData, whose integer flag selects which group of values to
 * copy. The chosen two-level fee type, parsed with Gson from trees cached in
 * CommonPreferencesUtils, supplies style codes that setVisibilityView turns into visible sections
 * and into matching boolean flags on the same model. Picked images return as EventBus events, are
 * accepted only when the shared static SubmitExpenseAccount2Activity.positionItem equals this
 * view's positionItem, and are uploaded on a worker thread whose results are appended on the UI
 * thread. The host learns of deletes, totals, focus changes and folding through
 * OnClickCallBackListener action codes, and EventBus registration follows construction, attach and
 * detach.
 */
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
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.galtatec.oa.module.AttachmentParent;
import com.torsarex.app.frameworklib.utils.TLog;
import android.graphics.Color;
import android.graphics.Typeface;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.help.PrecisionUtils;
import com.galtatec.oa.reimbursement.SubmitExpenseAccount2Activity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.utils.TimeUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.Manifest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import com.bumptech.glide.Glide;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.InvoiceGetListModule;
import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.ResultStringNum;
import com.torsarex.app.frameworklib.BaseRequestApi;

/**
 * One instance edits one item. setData must run before edits reach the model, because
 * setSubmitData and setVisibilityView return early while saveModExpenseModule is null. Every
 * constructor path ends in initView, which inflates the layout and binds every section before any
 * data arrives, so the section binders may use their views but must not rely on the model.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {
    /**
     * Cast to Activity and AppCompatActivity when starting pickers and screens, requesting
     * permissions, hiding the keyboard and calling runOnUiThread, so the view must be built with
     * an AppCompatActivity context; any other Context fails at those casts with
     * ClassCastException.
     */
    private Context mContext;

    /**
     * Shared toast for validation and status messages: the fee-date window, cost-centre overrun,
     * missing type or amount, hotel date order and upload failure.
     */
    private CustomToast customToast;

    /**
     * Both delete buttons report action 4 to the host with this item's positionItem. The expanded
     * one also sends the current et_fee_amount text and clears the fee-cert picture cache first;
     * the folded one sends an empty amount.
     */
    private LinearLayout ll_root, ll_view_filling_delete, ll_view_filling_delete2;
// 收起
	
    private TextView tv_view_filling_title, tv_view_filling_title2;

    /**
     * Zero-based index of this item in the host list. Titles show it plus one, pickers copy it
     * into the static SubmitExpenseAccount2Activity.positionItem before launching, and onEvent
     * drops image and invoice results whose static index differs, so two items sharing an index
     * would both take the same result.
     */
    private int positionItem = 0;

    //选择费用名称
    public TextView tv_expense;

    /**
     * Type items of the currently selected second-level fee type. treeFirst and the fee-type
     * dialog refill it, and setVisibilityView walks it to decide which sections to show; an empty
     * list leaves every optional section hidden.
     */
    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();

    private ImageView iv_fold2;
//附件集合，（图片外的所有附件源数据）
    private LinearLayout view_filling_reimbursement_items_one, view_filling_reimbursement_items_two, view_reimbursement_items_three, view_reimbursement_items_four, view_reimbursement_items_five, view_reimbursement_items_six, view_reimbursement_items_seven, view_reimbursement_items_eight, view_reimbursement_items_ten, view_reimbursement_items_eleven, view_reimbursement_items_twelve, view_reimbursement_items_thirteen, view_reimbursement_items_fourteen;

    /**
     * view_reimbursement_items_nine is held as a plain View because it is only shown or hidden, by
     * the MEETING_RESOURCE style code.
     */
    private View ll_time_tro, view_reimbursement_items_nine;

    /**
     * tv_money belongs to the expanded form and tv_money2 to the folded header. Both mirror
     * et_fee_amount after the one-second debounce, and setTotalPrice overwrites both with the
     * hotel total.
     */
    private TextView tv_money2, tv_money;

    /**
     * Date picker for the fee date, built once in setFirstTime with a range from 1900-01-01 to the
     * device date at build time.
     */
    private TimeSelectorV5 timeSelector;

    //费用发生时间
    private TextView tv_fee_generation_time, tv_project_cost_txt;

    /**
     * Server time in milliseconds as text, filled asynchronously by getSystemTimestamp. While it
     * is empty every fee-date pick for a reimbursement (typeFlag 1) is refused with the 72-hour
     * toast; once set, it is read with Long.parseLong, so it must hold digits only.
     */
    private String timeStr = "";

    /**
     * Picks the cached tree to read: 1 reads the getModExpenseItemTypeTreeModule sources, any
     * other value reads the Rick variants. It is also sent as text in updateUserPackStatus.
     */
    //1:报销；2：发票
    private int typeFlag = 0;


    /**
     * Arrow icons tinted red or grey by setBubbleTextView and setViewBgColor to match the
     * supervision level of the row they sit in.
     */
    private ImageView iv_keynote_txt, iv_keynote_txt_tp, iv_same_txt_tp, iv_same_txt;


    //设置报销明细的费用说明
    private TextView tv_keynote_txt, tv_keynote_txt2, tv_keynote_txt_tp, tv_fee_desc, tv_same_txt, tv_same_txt_tp, tv_fee_desc_num, tv_desc_txt_tp_num;

    /**
     * ll_bg1 is the full form and ll_bg2 the folded summary, and one of them is visible at a time.
     * packStatus 1 shows the form and any other value the summary; tv_expense folds and a click on
     * ll_bg2 unfolds.
     */
    private LinearLayout ll_bg1, ll_bg2;



    /**
     * Two bubbles choose the supervision level: keynote sets dangerType "1" and same sets "2". The
     * selected one gets the tinted fill, bold text and a 7 dp arrow, the other a flat grey look
     * with no arrow.
     */
    private BubbleTextView bubbleTextView_keynote, bubbleTextView_same;

    /**
     * Row containers recoloured per level. ll_project_cost shows the unallocated amount and stays
     * hidden unless setCostProjectView finds a positive remainder.
     */
    private LinearLayout ll_keynote_txt, ll_same_txt, ll_keynote_txt_tp, ll_same_txt_tp, ll_project_cost;

    /**
     * Top-level fee type id chosen under level "1". The four keynote fields and the four same
     * fields are kept apart, so switching bubbles restores the selection last made under that
     * level instead of mixing ids from two trees.
     */
    private String keynoteId = "";

    /**
     * Second-level fee type id under level "1"; treeFirst matches it against child ids to reload
     * the description and type items when a selection already exists.
     */
    private String keynoteSecondId = "";

    /**
     * Display names travel with the ids into the model as TopFeeTypeName and SecFeeTypeName in
     * setSubmitData case 1, and feed the row labels and the folded header.
     */
    private String keynoteName = "";

    private String keynoteSecondName = "";

    /**
     * Level "2" counterparts of the keynote fields, filled from the tree ending in 3 and written
     * by setSubmitData case 1 whenever dangerType is not "1".
     */
    private String sameId = "";

    private String sameSecondId = "";

    private String sameName = "";

    private String sameSecondName = "";

    /**
     * Supervision level as text, "1" or "2", defaulting to "1". setData parses it with
     * Integer.parseInt for treeFirst, so a stored value that is not a number throws
     * NumberFormatException there, and a number other than 1 or 2 loads no tree.
     */
    private String dangerType = "1";

    /**
     * Description of the chosen second-level type, taken from the tree node in treeFirst or from
     * the bean the dialog returns.
     */
    private String dangerTypeStr = "";

    /**
     * Despite the tv prefix, the room price and other-fee fields are EditTexts; each change
     * recomputes the hotel total through setTotalPrice. The location fields store their text
     * through cases 18 and 181.
     */
    private EditText et_place_departure, tv_check_other_price, tv_check_room_price, et_destination;

    /**
     * et_fee_amount is hidden by setFiveOneView and fed by the tv_fee_amount watcher, so its own
     * watcher and debounce still fire even though the user edits the amount through a dialog.
     */
    private EditText et_fee_amount, et_fee_desc, ed_check_room_num;

    

    /**
     * treeFirst replaces this reference with the parsed result list itself rather than copying
     * into it. It holds whichever tree was loaded last, and that is what the dialog is shown.
     */
    //报销事由
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();

    /**
     * Shows the meal consumers held in typeList5. It is created in setFourteenView during
     * construction, so setData's null checks on it only matter if the binding order changes.
     */
    private CommonLabelV3Adapter commonLabelV3Adapter;


    //入住、退房时间
    private TextView tv_check_in_time, tv_check_out_time, tv_check_sun;

    /**
     * Hotel total text as produced by CommonStringUtils.addComma. It is sent to the host with
     * action 1, stored as both OtherFee and Fee by setSubmitData case 20, and used as the required
     * amount when the fee row is hidden.
     */
    private TextView tv_check_sum_price;

    //普通发票或专用发票
    private LinearLayout ll_invoice_tax_amount_ordinary, ll_invoice_tax_amount_special_ticket;

    /**
     * Enabled state marks the selected invoice type: the ordinary label is enabled for certType 1
     * and the special one for certType 2.
     */
    private TextView tv_invoice_tax_amount_ordinary_check, tv_invoice_tax_amount_special_ticket_check;

    /**
     * ll_fee_amount's visibility matters beyond display: the cost-centre toggle reads it to choose
     * between et_fee_amount and tv_check_sum_price as the amount that must be filled first.
     */
    private LinearLayout ll_fee_amount, ll_invoice_tax_amount, ll_fee_generation_time;

    /**
     * Tax amount for a special invoice. setInvoiceTax shows it for certType 2 and hides it for 1
     * without clearing its text, so a value typed earlier is still stored by case 98.
     */
    private EditText et_invoice_tax_amount_tax2;

    //个税 是否显示
    private TextView tv_personal_income_tax_see;

    /**
     * Personal income tax text, stored by setSubmitData case 99 after leading-dot correction.
     */
    private EditText et_personal_income_tax;

    /**
     * 0 turns multiple cost centres off and 1 turns them on; ll_cost_center flips it.
     * costCenterList feeds the adapter, and costCenterList2 keeps the rows saved when the feature
     * is switched off, so switching it back on restores them instead of starting from one blank
     * row.
     */
    private int multiCostCenter = 0;
//多核算中心的判断字段
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
//保存的核算中心集合
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();
//保存的核算中心集合2
    private LinearLayout ll_cost_center, ll_cost_center_parent, ll_cost_center_list;
//核算中心
    private TextView tv_cost_center;
//核算中心
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;

    /**
     * list_cost_center_list shows the cost-centre rows; rv_fapiao_list shows the claimed
     * electronic invoices through invoiceElectronicList2Adapter.
     */
    private RecyclerView list_cost_center_list, rv_fapiao_list;


    /**
     * This stays -1 until a row's select action records which cost-center row the lookup result
     * belongs to.
     */
//核算中心

    private int expenseCostCenterAdapterPosition = -1;


    //发票
    private InvoiceElectronicList2Adapter invoiceElectronicList2Adapter;


    //费用证明的文件
    private RecyclerView fee_cert_files, fee_cert_urls;

    /**
     * Adapter over imgUrlThreeFile, the fee certificate's file attachments; deletes match the
     * clicked id and remove the same index from that list.
     */
    private FilingFileAdapter filingFileAdapter;
//满意度照片集合
    //RecyclerView适配器
    private FilingPictureAdapter faultPictureAdapter3, faultPictureAdapterH;

    /**
     * Free text for the linked travel section; its counter shows the typed length against 200 and
     * case 7 stores it.
     */
    private EditText et_tv_desc_txt_tp;

    
    //满意度调查照片集合
    /**
     * String lists hold local paths or "http" URLs, plus at most one trailing "drawable"
     * placeholder. The AttachmentChild lists with a "2" suffix are the copies the matching lists
     * are reset from on each image event.
     */
    //图片集合
    private List<String> imageListStrThree = new ArrayList<>();

    /**
     * Each category keeps a display list of strings and one or two attachment lists. The list
     * ending in "2" receives the same attachments as its partner.
     */
    //与源头费用保持一致
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();

    /**
     * Restore copy of imgUrlThree: a 1245 picker event resets imgUrlThree from it before new paths
     * are uploaded, and deletes and successful uploads keep it in step with imgUrlThree.
     */
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();

    /**
     * Snapshot of imgUrlThree refreshed by setSubmitData case 22 and seeded by setData from the
     * model's fee-cert images.
     */
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();
//删除后的
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();

    /**
     * Attachment object for the fee certificate. setData replaces it with the model's own object,
     * and setSubmitData case 22 writes imgUrlThree and imgUrlThreeFile into it and sets it back on
     * the model's attachment.
     */
    private Attachment feeCert = new Attachment();

    /**
     * 0 from the item is read as 1.
     */
//费用凭证
    private int certType = 1;

    // 合同附件
//费用凭证选择的类型

    private List<String> imageListStrOne = new ArrayList<>();

    //合同图片
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
 //签字集合
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();

    /**
     * Contract snapshot refreshed by setSubmitData case 23; imgUrlOne2 above is the restore copy
     * used when new picks arrive.
     */
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();

    private RecyclerView list_document_voucher_contract;

    /**
     * Contract attachment object; setSubmitData case 23 fills it from imgUrlOne and
     * contractFileList and sets it on the model's attachment.
     */
    private Attachment contract = new Attachment();

    private RecyclerView list_document_voucher_contract_files;

    /**
     * Adapter for contract files bound to contractFileList; removal looks up the clicked id in the
     * adapter's list and removes the same index from contractFileList.
     */
    private FilingFileAdapter contractFileAdapter;
 //合同附件文件
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    /**
     * Fee-type tree for the linked travel section, loaded by treeSecond; as with ModExpenseList,
     * the reference is replaced by the parsed list rather than filled.
     */
    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();
//合同的其他文件列表
    private String tpTopFeeTypeId = "";
             //表头费用类型id
    private String tpTopFeeTypeNameTP = "";
             //表头费用类型名称
    private String tpSecFeeTypeId = "";
             //表体费用类型id
    private String tpSecFeeTypeNameTP = "";

    private LinearLayout ll_expense_type_tp;

    /**
     * ll_new_filing appends a blank cost-centre row each time it is clicked; the count of rows is
     * not limited here.
     */
    private LinearLayout ll_new_filing;

    /**
     * Only the value "1" makes flag 7 submit the tp fee type ids and names.
     */
             //表体费用类型名称
    private String tp = "0";

    /**
     * Yes and no choices for the linked travel section, handled by setTp and mirrored by the
     * enabled state of the two labels below.
     */
    private LinearLayout ll_tp_yes, ll_tp_no;

    private TextView tv_tp_yes_enabled, tv_tp_no_enabled;

    //￥
    private TextView tv_fee_amount;

    private RecyclerView rlv_select_result_list_view;
                        //是否关联出差 0-否，1-是
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();

    /**
     * Adapter over documentVoucherFileList for the travel voucher files; deletes match the clicked
     * id and store case 30.
     */
    private FilingFileAdapter documentVoucherFileAdapter;

    private LinearLayout ll_expense_type;

    private TextView tv_note_txt, tv_choose_city;
    //附件
    /**
     * Real paths followed by at most one "drawable" placeholder, which is not a path. Index i must
     * match documentVoucherImage index i, because onDelete removes the same index from both lists.
     */
    //凭证图片
    private List<String> documentVoucherImageStr = new ArrayList<>();
       //图片地址,压缩地址
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    //凭证
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();

    /**
     * Travel voucher snapshot refreshed by setSubmitData case 30; documentVoucherImage2 is the
     * restore copy used when new picks arrive.
     */
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList<>();

    private FilingPictureAdapter documentVoucherImageAdapter;

    /**
     * Attachment object for the travel voucher (TpFeeCert). setData replaces it with the model's
     * object, and case 30 fills it from documentVoucherImage and documentVoucherFileList.
     */
    private Attachment documentVoucherImageAttachment = new Attachment();

    /**
     * Meal time slot id chosen from the 早/中/晚 list with ids "1" to "3"; mealTimeTypeName holds the
     * matching label.
     */
    private String mealTimeType;

    //会议有关资料
    //会议类型  1 会议  2 非会议
    private int meetingType = 2;

    private String mealTimeTypeName;

    //选择是和否
    private LinearLayout ll_meeting_yes, ll_meeting_no;

    /**
     * Enabled state marks the chosen meeting option, set by setMeetingView.
     */
    private TextView tv_meeting_yes, tv_meeting_no;

    /**
     * City tier id from the four-entry list built in setTwelveView, "1" to "4", or whatever value
     * the model carried.
     */
    private String locateCityType;
//入住信息/餐费消费

	
    private LinearLayout ll_workers, ll_workers_can;
 // 餐费消费人/餐费消费时间段
	
    private TextView tv_workers, tv_workers_can;

    /**
     * Picture grids for the five meeting categories, image types 5 to 9 in onEvent and
     * uploadImages, with picker request codes 45 to 49 in order.
     */
    private RecyclerView list_meeting_ima_one, list_meeting_ima_two, list_meeting_ima_three, list_meeting_ima_four, list_meeting_ima_five;

    /**
     * File list for meeting category one; the other four below follow the same pattern with their
     * own adapters and setSubmitData cases 25 to 28.
     */
    private RecyclerView list_meeting_files_one;

    private RecyclerView list_meeting_files_two;

    private RecyclerView list_meeting_files_three;

    private RecyclerView list_meeting_files_four;

    private RecyclerView list_meeting_files_five;


    /**
     * Display lists for the meeting grids, each ending in one "drawable" tile while under nine.
     * Unlike the fee-cert and contract grids, their pickers receive these lists as they stand
     * rather than a rebuild from uploaded attachments.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();

    public List<String> meetingImageStrTwo = new ArrayList<>();

    public List<String> meetingImageStrThree = new ArrayList<>();

    public List<String> meetingImageStrFour = new ArrayList<>();

    public List<String> meetingImageStrFive = new ArrayList<>();

    /**
     * These hold the meeting image lists once every entry counts as uploaded. They are filled only
     * by uploadImages, for types 5 to 9.
     */
    //图片相关地址
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();

    /**
     * Filled from the stored URLs in setData and trimmed on delete, in step with the display list
     * of the same number.
     */
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();

    List<String> uploadImgMeetingUrlThree = new ArrayList<>();

    List<String> uploadImgMeetingUrlFour = new ArrayList<>();

    List<String> uploadImgMeetingUrlFive = new ArrayList<>();

    /**
     * Meeting file adapters one to five pair with meetingFilesListOne to Five and with
     * setSubmitData cases 24 to 28.
     */
    private FilingFileAdapter meetingFilesOneAdapter;


    //文件通知
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();

    /**
     * Picture adapters for meeting categories 5 to 9, in order.
     */
    private FilingPictureAdapter meetingOne, meetingTwo, meetingThree, meetingFour, meetingFive;

    /**
     * 会议通知
     */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();

    /**
     * Attachment for meeting category one, written by case 24; setData swaps in the model's own
     * object and points imgUrlMeetOne at the model's image list.
     */
    private Attachment meetingNotice = new Attachment();
//消息图片

    private FilingFileAdapter meetingFilesTwoAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
 //现场图片一期集合
    /**
     * 会议海报/口号
     */
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();

    /**
     * Attachment for meeting category two, written by case 25 in the same way.
     */
    private Attachment meetingPoster = new Attachment();
//图片活动宣传海报

    private FilingFileAdapter meetingFilesThreeAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
 //现场图片二期集合
    /**
     * 会议议程
     */
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();

    /**
     * Attachment for meeting category three, written by case 26.
     */
    private Attachment meetingSchedule = new Attachment();
//会议日程

    private FilingFileAdapter meetingFilesFourAdapter;

    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
 //现场图片三期集合
    /**
     * 照片
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();

    private FilingFileAdapter meetingFilesFiveAdapter;

    /**
     * Attachment for meeting category four, written by case 27.
     */
    private Attachment meetingPic = new Attachment();
 //现场图片四期集合
    /**
     * 会议签到表
     */
//会场图片

    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();

    /**
     * Attachment for meeting category five, written by case 28.
     */
    private Attachment meetingExportSign = new Attachment();
//签到表

    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();

    /**
     * Display list for the overload voucher pictures (category 10), rebuilt from
     * financePaymentExportSignIdList.
     */
    //财务付款凭证导出
    public List<String> financePaymentExportStrOne = new ArrayList<>();
//所在城市
    private FilingPictureAdapter financePaymentExport;

    /**
     * Grid for category 10 pictures, bound to financePaymentExportStrOne and opened with request
     * code 50.
     */
    private RecyclerView list_seven_img_list;

    //科目会计
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();

    /**
     * Restore copy for category 10, in the same role as imgUrlThree2 for the fee certificate.
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();

    /**
     * Snapshot refreshed by setSubmitData case 29 and seeded by setData.
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList3 = new ArrayList<>();

    /**
     * Attachment object for category 10, written by setSubmitData case 29 and replaced by the
     * model's object in setData.
     */
    private Attachment financePaymentExportSign = new Attachment();


    private RecyclerView list_seven_file_list;

    /**
     * Adapter over financePaymentExportSignList; deletes match the clicked id and store case 29.
     */
    private FilingFileAdapter financePaymentExportSignAdapter;

    //科目会计文件通知
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();

    /**
     * The expense item that setVisibilityView and setSubmitData write into. Both simply return
     * when it is null.
     */
    // 赋值的Json数据
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    /**
     * Parent form id; updateUserPackStatus sends nothing unless both it and the item id are
     * non-empty.
     */
    private String parentBusinessId;

    /**
     * Hidden in setFirstView and not shown again by this code.
     */
    private LinearLayout ll_tips_top;

    /**
     * Container for the linked travel details, visible only while tp is "1".
     */
    private LinearLayout ll_is_display_tp;

    private RecyclerView list_seven_contract, list_seven_contract_files;



    /**
     * tv_add and tv_minus step the room count; minus stops at 1 and greys itself there, add
     * restores its dark colour.
     */
    private TextView tv_add;

    private TextView tv_minus;
 // 科目类别

	
    private OnClickCallBackListener onClickCallBackListener;


	
    /**
     * Tells the shared hotel date picker which field the next pick is for: true for check-in,
     * false for check-out. Each field's click sets it before showing the picker.
     */
    private boolean isCheckIn = true;
 // 餐费消费人/餐费消费时间段
	
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

    /**
     * Progress dialog for actionSubmit. Each run dismisses and replaces the previous one; it is
     * closed by the last upload, by updateMeetingUploadDialog, or on failure.
     */
    SweetAlertDialog uploadDialog;

    /**
     * Set true by successful uploads of categories 1, 3, 10 and 11 and by the failure path.
     * actionSubmit resets it before starting, and its final posted step rebuilds display lists
     * only when it is true.
     */
    private boolean isImageLoadSuccess = false;

    /**
     * Progress text with two positional slots, the uploaded count and then the total, e.g.
     * "上传图片中(2/5)".
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";


    /**
     * Inflation path used from XML; initView runs here once.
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
     * Calls the four-argument LinearLayout constructor, which exists from API 21 onward.
     */
    public FillingReimbursementItemsView2Loans(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }


    /**
     * Delegates to the two-argument constructor, which already runs initView, so the mContext
     * assignment that follows repeats one already made.
     */
    public FillingReimbursementItemsView2Loans(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Created on the thread that builds the view, normally the main thread; the upload worker
     * posts UI updates through it so they run there.
     */
    public Handler mHandler = new Handler();


    /**
     * Inflation must come before findViewId, which looks up every child. Registering with EventBus
     * here lets results arrive even before attachment, and the server-time request starts early so
     * timeStr is ready for the fee-date check.
     */
    private void initView() {
        inflate(mContext, R.layout.view_filling_reimbursement_items2_loans, this);
        customToast = new CustomToast(mContext);
        EventBus.getDefault().register(this);
        findViewId();
        getSystemTimestamp();
    }


    /**
     * onDetachedFromWindow unregisters, so a view that is detached and later reattached registers
     * again here; the isRegistered check avoids a second registration right after initView.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Unregisters before the superclass call so no further events reach a view leaving the window;
     * a detached item misses any picker result posted while it is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Binding order matters: each setXxxView finds its own children and wires listeners.
     * setFoldView's views are only used later by setData and callbacks, and setFiveOneView runs
     * last and hides et_fee_amount after setSecondView has wired its watchers.
     */
    private void findViewId() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_expense = (TextView) findViewById(R.id.tv_expense);
        tv_view_filling_title = (TextView) findViewById(R.id.tv_view_filling_title);
        ll_view_filling_delete = (LinearLayout) findViewById(R.id.ll_view_filling_delete);
        ll_view_filling_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除之前隐藏一下软键盘
                clearFocusableView();
                if (null != faultPictureAdapter3) {
                    faultPictureAdapter3.clearCache();
                }
                // Action 4 tells the host to remove this item; the fee text lets it adjust its
                // running total.
                if (null != onClickCallBackListener)
                    onClickCallBackListener.OnClickButton(4, "", positionItem, et_fee_amount.getText().toString(), false, null);
            }
        });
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



    /**
     * Loads a model into the form. A null model still sets the title and resets the travel voucher
     * section from an empty model, but leaves saveModExpenseModule and parentBusinessId as they
     * were. Each attachment category follows one pattern: copy the images into the working lists,
     * rebuild the display list with a trailing placeholder, bind the files, then write back
     * through its setSubmitData case.
     */
    public void setData(final int typeFlag, String parentBusinessId, final int positionItem,
                        final SaveModExpenseModule.ExpenseItemList saveModExpenseModule,
                        OnClickCallBackListener onClickCallBackListener) {
        // list is what the tail of the method reads, so the travel voucher block and folded header
        // also work when the argument is null.
        SaveModExpenseModule.ExpenseItemList list = saveModExpenseModule;
        this.onClickCallBackListener = onClickCallBackListener;
        this.positionItem = positionItem;
        this.typeFlag = typeFlag;
        // Title is "报销" for typeFlag 1 and "发票" otherwise, followed by the one-based position and
        // a colon; positionItem 0 with typeFlag 1 gives "报销1:".
        tv_view_filling_title.setText((typeFlag == 1 ? "报销" : "发票") + (positionItem + 1) + ":");

        if (saveModExpenseModule == null) {
            list = new SaveModExpenseModule.ExpenseItemList();
        } else {
            this.saveModExpenseModule = saveModExpenseModule;
            this.parentBusinessId = parentBusinessId;
            // Guarantees an attachment object so the setSubmitData cases that call
            // getAttachment().setX do not meet null.
            if (saveModExpenseModule.getAttachment() == null) {
                saveModExpenseModule.setAttachment(new AttachmentParent());
            }
            dangerType = TextUtils.isEmpty(saveModExpenseModule.getDangerType()) ? "1" : saveModExpenseModule.getDangerType();
            // Both ids must be present to restore a selection; they go to the pair matching
            // dangerType, and setBubbleTextView(1 or 2) restyles and writes them back. Otherwise
            // every id is cleared, which makes treeFirst pick the tree's first entry as the
            // default.
            if (!TextUtils.isEmpty(saveModExpenseModule.getTopFeeTypeId())
                    && !TextUtils.isEmpty(saveModExpenseModule.getSecFeeTypeId())) {
                if (dangerType.equals("1")) {
                    keynoteId = saveModExpenseModule.getTopFeeTypeId();
                    keynoteName = saveModExpenseModule.getTopFeeTypeName();
                    keynoteSecondId = saveModExpenseModule.getSecFeeTypeId();
                    keynoteSecondName = saveModExpenseModule.getSecFeeTypeName();
                    setBubbleTextView(1);
                } else {
                    sameId = saveModExpenseModule.getTopFeeTypeId();
                    sameName = saveModExpenseModule.getTopFeeTypeName();
                    sameSecondId = saveModExpenseModule.getSecFeeTypeId();
                    sameSecondName = saveModExpenseModule.getSecFeeTypeName();
                    setBubbleTextView(2);
                }
            } else {
                keynoteId = "";
                keynoteSecondId = "";
                sameId = "";
                sameSecondId = "";
                setBubbleTextView(1);
            }
            // Only the text before the first space is kept, so a stored date-and-time value shows
            // as the date, and setSubmitData(2) then writes that shortened text back to the model.
            tv_fee_generation_time.setText(TextUtils.isEmpty(saveModExpenseModule.getFeeTime()) ? "" : saveModExpenseModule.getFeeTime().split(" ")[0]);
            setSubmitData(2);
            tv_money.setText(saveModExpenseModule.getFee());
            Log.i(">>>>>", "setTotalPrice: 225 -- " + et_fee_amount.getText().toString());

            // Cost centres: both lists start from the model's cost list, setMultiCostCenter
            // applies the on or off state and rebinds the adapter, and setCostProjectView
            // recomputes the unallocated amount.
            multiCostCenter = saveModExpenseModule.getMultiCostCenter();
            costCenterList = saveModExpenseModule.getExpenseItemCostList();
            costCenterList2 = saveModExpenseModule.getExpenseItemCostList();
            setMultiCostCenter();
            setCostProjectView();

            et_personal_income_tax.setText(TextUtils.isEmpty(saveModExpenseModule.getPersonTax()) ? "" : saveModExpenseModule.getPersonTax());

            // Fee certificate: imgUrlThree3 takes the model's images first, then imgUrlThree and
            // imgUrlThree2 copy it, giving three lists with identical content. The display list
            // holds each URL plus one "drawable" tile while under nine, so four images give five
            // entries and nine give nine.
            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getFeeCert() != null) {

                    feeCert = saveModExpenseModule.getAttachment().getFeeCert();

                    if (saveModExpenseModule.getAttachment().getFeeCert().getImageList() != null) {
                        imgUrlThree3.clear();
                        imgUrlThree3.addAll(saveModExpenseModule.getAttachment().getFeeCert().getImageList());
                        imgUrlThree.clear();
                        imgUrlThree2.clear();
                        imgUrlThree.addAll(imgUrlThree3);
                        imgUrlThree2.addAll(imgUrlThree3);
                        if (saveModExpenseModule.getAttachment().getFeeCert().getImageList().size() > 0) {
                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getFeeCert().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getFeeCert().getImageList().get(i).getUrl());
                            }
                            imageListStrThree.addAll(urlList);
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        } else {
                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFeeCert().getFileList() != null) {
                        // The file list is taken by reference, so later deletes edit the model's
                        // own list directly.
                        imgUrlThreeFile = saveModExpenseModule.getAttachment().getFeeCert().getFileList();
                        if (saveModExpenseModule.getAttachment().getFeeCert().getFileList().size() > 0) {
                            filingFileAdapter.setList(imgUrlThreeFile);
                        } else {
                            imgUrlThreeFile.clear();
                            filingFileAdapter.setList(imgUrlThreeFile);
                        }
                    } else {
                        imgUrlThreeFile.clear();
                        filingFileAdapter.setList(imgUrlThreeFile);
                    }
                    // Writes the working lists back into feeCert and snapshots imgUrlThree into
                    // imgUrlThree3.
                    setSubmitData(22);
                } else {
                    // No fee certificate on the model: the working lists are emptied and only the
                    // add tile remains, so the grid still offers adding.
                    imageListStrThree.clear();
                    imgUrlThree.clear();
                    imgUrlThree2.clear();
                    if (imageListStrThree.size() < 9) {
                        imageListStrThree.add("drawable");
                    }
                    faultPictureAdapter3.setList(imageListStrThree);
                    imgUrlThreeFile.clear();
                    filingFileAdapter.setList(imgUrlThreeFile);
                }
            } else {
                imageListStrThree.clear();
                imgUrlThree.clear();
                imgUrlThree2.clear();
                if (imageListStrThree.size() < 9) {
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
                imgUrlThreeFile.clear();
                filingFileAdapter.setList(imgUrlThreeFile);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getContract() != null) {

                    // Contract: same scheme as the fee certificate, using imgUrlOne, imgUrlOne2,
                    // imgUrlOne3 and contractFileList; the TLog lines only trace sizes and hash
                    // codes.
                    contract = saveModExpenseModule.getAttachment().getContract();

                    if (saveModExpenseModule.getAttachment().getContract().getImageList() != null) {
                        TLog.e("listModule", "listModule====9991-1:" + saveModExpenseModule.getAttachment().getContract().getImageList().hashCode());
                        TLog.e("listModule", "listModule====9991-1:" + imgUrlOne.hashCode());
                        imgUrlOne3.clear();
                        imgUrlOne3.addAll(saveModExpenseModule.getAttachment().getContract().getImageList());
                        imgUrlOne.clear();
                        imgUrlOne2.clear();
                        TLog.e("listModule", "listModule====9991-1:" + imgUrlOne3.hashCode());
                        TLog.e("listModule", "listModule====9991-5:" + saveModExpenseModule.getAttachment().getContract().getImageList());
                        TLog.e("listModule", "listModule====9991-51:" + imgUrlOne3.size());
                        imgUrlOne.addAll(imgUrlOne3);
                        TLog.e("listModule", "listModule====9991-6:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                        TLog.e("listModule", "listModule====9991-2:" + imgUrlOne.size());
                        imgUrlOne2.addAll(imgUrlOne3);
                        TLog.e("listModule", "listModule====9991-7:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                        TLog.e("listModule", "listModule====9991-3:" + imgUrlOne2.size());
                        if (saveModExpenseModule.getAttachment().getContract().getImageList().size() > 0) {
                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            TLog.e("listModule", "listModule====9991-9:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getContract().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getContract().getImageList().get(i).getUrl());
                            }
                            imageListStrOne.addAll(urlList);
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        } else {
                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getContract().getFileList() != null) {
                        contractFileList = saveModExpenseModule.getAttachment().getContract().getFileList();
                        if (saveModExpenseModule.getAttachment().getContract().getFileList().size() > 0) {
                            contractFileAdapter.setList(contractFileList);
                        } else {
                            contractFileList.clear();
                            contractFileAdapter.setList(contractFileList);
                        }
                    } else {
                        contractFileList.clear();
                        contractFileAdapter.setList(contractFileList);
                    }
                    TLog.e("listModule", "listModule====9991:" + imgUrlOne.size());
                    setSubmitData(23);
                } else {
                    imageListStrOne.clear();
                    imgUrlOne.clear();
                    imgUrlOne2.clear();

                    if (imageListStrOne.size() < 9) {
                        imageListStrOne.add("drawable");
                    }
                    faultPictureAdapterH.setList(imageListStrOne);
                    contractFileList.clear();
                    contractFileAdapter.setList(contractFileList);
                }
            } else {
                imageListStrOne.clear();
                imgUrlOne.clear();
                imgUrlOne2.clear();

                if (imageListStrOne.size() < 9) {
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
                contractFileList.clear();
                contractFileAdapter.setList(contractFileList);
            }
            // A stored certType of 0 is treated as ordinary (1). setInvoiceTax then sets the
            // toggles and writes certType and the tax text back through case 98.
            certType = saveModExpenseModule.getCertType() == 0 ? 1 : saveModExpenseModule.getCertType();
            //税额
            et_invoice_tax_amount_tax2.setText(TextUtils.isEmpty(saveModExpenseModule.getCertTax()) ? "" : saveModExpenseModule.getCertTax());
            setInvoiceTax(certType);

            // Setting tv_fee_amount fires its watcher, which copies the text into et_fee_amount;
            // the next line sets the same value directly.
            tv_fee_amount.setText(saveModExpenseModule.getFee());
            et_fee_amount.setText(saveModExpenseModule.getFee());
            // Edit mode keeps a non-empty stored amount and recomputes from invoices only when the
            // amount is blank.
            setFapiaoUI(saveModExpenseModule, true);
            et_fee_desc.setText(saveModExpenseModule.getFeeDesc());

            // A missing tp is read as "0". setTp receives 2 for "1" and 1 otherwise, matching its
            // yes and no cases.
            tp = TextUtils.isEmpty(saveModExpenseModule.getTp()) ? "0" : saveModExpenseModule.getTp();

            // Linked travel type ids restore only as a pair; otherwise both ids are cleared so
            // treeSecond fills in the first tree entry. The names are not cleared here.
            if (!TextUtils.isEmpty(saveModExpenseModule.getTpTopFeeTypeId())
                    && !TextUtils.isEmpty(saveModExpenseModule.getTpSecFeeTypeId())) {
                tpTopFeeTypeId = saveModExpenseModule.getTpTopFeeTypeId();
                tpTopFeeTypeNameTP = saveModExpenseModule.getTpTopFeeTypeName();

                tpSecFeeTypeId = saveModExpenseModule.getTpSecFeeTypeId();
                tpSecFeeTypeNameTP = saveModExpenseModule.getTpSecFeeTypeName();
                tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
            } else {
                tpTopFeeTypeId = "";
                tpSecFeeTypeId = "";
            }

            et_tv_desc_txt_tp.setText(saveModExpenseModule.getTpDesc());
            setTp(tp.equals("1") ? 2 : 1);
            //设置会务具体字段
            meetingType = saveModExpenseModule.getMeetingType() == 0 ? 2 : saveModExpenseModule.getMeetingType();
            setMeetingView(meetingType);
            setSubmitData(17);
            // Meeting categories 5 to 9: unlike the fee certificate, the image list field is
            // pointed at the model's list rather than copied, and uploadImgMeetingUrlOne to Five
            // receive the stored URLs.
            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingNotice() != null) {

                    meetingNotice = saveModExpenseModule.getAttachment().getMeetingNotice();

                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList() != null) {
                        imgUrlMeetOne = saveModExpenseModule.getAttachment().getMeetingNotice().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlOne.isEmpty()) {
                                uploadImgMeetingUrlOne.clear();
                            }
                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlOne.addAll(urlList);
                            meetingImageStrOne.addAll(urlList);
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        } else {
                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList() != null) {
                        meetingFilesListOne = saveModExpenseModule.getAttachment().getMeetingNotice().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList().size() > 0) {
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        } else {
                            meetingFilesListOne.clear();
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        }
                    } else {
                        meetingFilesListOne.clear();
                        meetingFilesOneAdapter.setList(meetingFilesListOne);
                    }
                    setSubmitData(24);
                } else {
                    uploadImgMeetingUrlOne.clear();
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    if (meetingImageStrOne.size() < 9) {
                        meetingImageStrOne.add("drawable");
                    }
                    meetingOne.setList(meetingImageStrOne);
                    meetingFilesListOne.clear();
                    meetingFilesOneAdapter.setList(meetingFilesListOne);
                }
            } else {
                uploadImgMeetingUrlOne.clear();
                meetingImageStrOne.clear();
                imgUrlMeetOne.clear();
                if (meetingImageStrOne.size() < 9) {
                    meetingImageStrOne.add("drawable");
                }
                meetingOne.setList(meetingImageStrOne);
                meetingFilesListOne.clear();
                meetingFilesOneAdapter.setList(meetingFilesListOne);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingPoster() != null) {

                    meetingPoster = saveModExpenseModule.getAttachment().getMeetingPoster();

                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList() != null) {
                        imgUrlMeetTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlTwo.isEmpty()) {
                                uploadImgMeetingUrlTwo.clear();
                            }
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlTwo.addAll(urlList);
                            meetingImageStrTwo.addAll(urlList);
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        } else {
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList() != null) {
                        meetingFilesListTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList().size() > 0) {
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        } else {
                            meetingFilesListTwo.clear();
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        }
                    } else {
                        meetingFilesListTwo.clear();
                        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                    }
                    setSubmitData(25);
                } else {
                    uploadImgMeetingUrlTwo.clear();
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    if (meetingImageStrTwo.size() < 9) {
                        meetingImageStrTwo.add("drawable");
                    }
                    meetingTwo.setList(meetingImageStrTwo);
                    meetingFilesListTwo.clear();
                    meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                }
            } else {
                uploadImgMeetingUrlTwo.clear();
                meetingImageStrTwo.clear();
                imgUrlMeetTwo.clear();
                if (meetingImageStrTwo.size() < 9) {
                    meetingImageStrTwo.add("drawable");
                }
                meetingTwo.setList(meetingImageStrTwo);
                meetingFilesListTwo.clear();
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingSchedule() != null) {

                    meetingSchedule = saveModExpenseModule.getAttachment().getMeetingSchedule();

                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList() != null) {
                        imgUrlMeetThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlThree.isEmpty()) {
                                uploadImgMeetingUrlThree.clear();
                            }
                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlThree.addAll(urlList);
                            meetingImageStrThree.addAll(urlList);
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        } else {
                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList() != null) {
                        meetingFilesListThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList().size() > 0) {
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        } else {
                            meetingFilesListThree.clear();
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        }
                    } else {
                        meetingFilesListThree.clear();
                        meetingFilesThreeAdapter.setList(meetingFilesListThree);
                    }
                    setSubmitData(26);
                } else {
                    uploadImgMeetingUrlThree.clear();
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    if (meetingImageStrThree.size() < 9) {
                        meetingImageStrThree.add("drawable");
                    }
                    meetingThree.setList(meetingImageStrThree);
                    meetingFilesListThree.clear();
                    meetingFilesThreeAdapter.setList(meetingFilesListThree);
                }
            } else {
                uploadImgMeetingUrlThree.clear();
                meetingImageStrThree.clear();
                imgUrlMeetThree.clear();
                if (meetingImageStrThree.size() < 9) {
                    meetingImageStrThree.add("drawable");
                }
                meetingThree.setList(meetingImageStrThree);
                meetingFilesListThree.clear();
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingPic() != null) {

                    meetingPic = saveModExpenseModule.getAttachment().getMeetingPic();

                    if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList() != null) {
                        imgUrlMeetFour = saveModExpenseModule.getAttachment().getMeetingPic().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlFour.isEmpty()) {
                                uploadImgMeetingUrlFour.clear();
                            }
                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingPic().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlFour.addAll(urlList);
                            meetingImageStrFour.addAll(urlList);
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        } else {
                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList() != null) {
                        meetingFilesListFour = saveModExpenseModule.getAttachment().getMeetingPic().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList().size() > 0) {
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        } else {
                            meetingFilesListFour.clear();
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        }
                    } else {
                        meetingFilesListFour.clear();
                        meetingFilesFourAdapter.setList(meetingFilesListFour);
                    }
                    setSubmitData(27);
                } else {
                    uploadImgMeetingUrlFour.clear();
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    if (meetingImageStrFour.size() < 9) {
                        meetingImageStrFour.add("drawable");
                    }
                    meetingFour.setList(meetingImageStrFour);
                    meetingFilesListFour.clear();
                    meetingFilesFourAdapter.setList(meetingFilesListFour);
                }
            } else {
                uploadImgMeetingUrlFour.clear();
                meetingImageStrFour.clear();
                imgUrlMeetFour.clear();
                if (meetingImageStrFour.size() < 9) {
                    meetingImageStrFour.add("drawable");
                }
                meetingFour.setList(meetingImageStrFour);
                meetingFilesListFour.clear();
                meetingFilesFourAdapter.setList(meetingFilesListFour);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getMeetingExportSign() != null) {

                    meetingExportSign = saveModExpenseModule.getAttachment().getMeetingExportSign();

                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList() != null) {
                        imgUrlMeetFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size() > 0) {
                            if (!uploadImgMeetingUrlFive.isEmpty()) {
                                uploadImgMeetingUrlFive.clear();
                            }
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().get(i).getUrl());
                            }
                            uploadImgMeetingUrlFive.addAll(urlList);
                            meetingImageStrFive.addAll(urlList);
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        } else {
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList() != null) {
                        meetingFilesListFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList().size() > 0) {
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        } else {
                            meetingFilesListFive.clear();
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        }
                    } else {
                        meetingFilesListFive.clear();
                        meetingFilesFiveAdapter.setList(meetingFilesListFive);
                    }
                    setSubmitData(28);
                } else {
                    uploadImgMeetingUrlFive.clear();
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    if (meetingImageStrFive.size() < 9) {
                        meetingImageStrFive.add("drawable");
                    }
                    meetingFive.setList(meetingImageStrFive);
                    meetingFilesListFive.clear();
                    meetingFilesFiveAdapter.setList(meetingFilesListFive);
                }
            } else {
                uploadImgMeetingUrlFive.clear();
                meetingImageStrFive.clear();
                imgUrlMeetFive.clear();
                if (meetingImageStrFive.size() < 9) {
                    meetingImageStrFive.add("drawable");
                }
                meetingFive.setList(meetingImageStrFive);
                meetingFilesListFive.clear();
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }

            // Category 10 restores with the copy-based scheme of the fee certificate, through
            // financePaymentExportSignIdList and its 2 and 3 copies.
            if (saveModExpenseModule.getAttachment() != null) {
                if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign() != null) {

                    financePaymentExportSign = saveModExpenseModule.getAttachment().getFinancePaymentExportSign();

                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList() != null) {
                        financePaymentExportSignIdList3.clear();
                        financePaymentExportSignIdList3.addAll(saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList());
                        financePaymentExportSignIdList.clear();
                        financePaymentExportSignIdList2.clear();
                        financePaymentExportSignIdList.addAll(financePaymentExportSignIdList3);
                        financePaymentExportSignIdList2.addAll(financePaymentExportSignIdList3);
                        if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().size() > 0) {
                            if (!financePaymentExportStrOne.isEmpty()) {
                                financePaymentExportStrOne.clear();
                            }
                            List<String> urlList = new ArrayList<>();
                            for (int i = 0; i < saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().size(); i++) {
                                urlList.add(saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().get(i).getUrl());
                            }
                            financePaymentExportStrOne.addAll(urlList);

                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        } else {
                            if (!financePaymentExportStrOne.isEmpty()) {
                                financePaymentExportStrOne.clear();

                            }
                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList() != null) {
                        financePaymentExportSignList = saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList().size() > 0) {
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        } else {
                            financePaymentExportSignList.clear();
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        }
                    } else {
                        financePaymentExportSignList.clear();
                        financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                    }
                    setSubmitData(29);
                } else {
                    financePaymentExportStrOne.clear();
                    financePaymentExportSignIdList.clear();
                    financePaymentExportSignIdList2.clear();

                    if (financePaymentExportStrOne.size() < 9) {
                        financePaymentExportStrOne.add("drawable");
                    }
                    financePaymentExport.setList(financePaymentExportStrOne);
                    financePaymentExportSignList.clear();
                    financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                }
            } else {
                financePaymentExportStrOne.clear();
                financePaymentExportSignIdList.clear();
                financePaymentExportSignIdList2.clear();

                if (financePaymentExportStrOne.size() < 9) {
                    financePaymentExportStrOne.add("drawable");
                }
                financePaymentExport.setList(financePaymentExportStrOne);
                financePaymentExportSignList.clear();
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
            }

            //附加字段填入

            et_place_departure.setText(saveModExpenseModule.getBeginLocation());
            // Setting the location texts fires their watchers, which store them through cases 18
            // and 181.
            et_destination.setText(saveModExpenseModule.getEndLocation());

            // City tier id and label come from the model; case 19 writes them straight back.
            locateCityType = saveModExpenseModule.getLocateCityType();
            tv_choose_city.setText(saveModExpenseModule.getLocateCityTypeName());
            setSubmitData(19);

            // Setting these texts fires the hotel watchers, which call setTotalPrice and so, after
            // 600 ms, report the total to the host and store case 20.
            tv_check_in_time.setText(saveModExpenseModule.getStayBeginTime());
            tv_check_out_time.setText(saveModExpenseModule.getStayEndTime());
            tv_check_sun.setText(saveModExpenseModule.getStayDays());
            tv_check_room_price.setText(saveModExpenseModule.getStayPrice());
            ed_check_room_num.setText(saveModExpenseModule.getStayRoom());
            tv_check_other_price.setText(saveModExpenseModule.getStayOtherFee());
            // The hotel total shows OtherFee when present, else Fee.
            tv_check_sum_price.setText(TextUtils.isEmpty(saveModExpenseModule.getOtherFee()) ? saveModExpenseModule.getFee() : saveModExpenseModule.getOtherFee());

            TLog.e("saveModExpenseModule", "saveModExpenseModule--getMealUserList" + new Gson().toJson(saveModExpenseModule.getMealUserList()));


            // typeList5 is pointed at the model's meal user list, so label removals edit that list
            // directly.
            if (saveModExpenseModule.getMealUserList() != null) {
                typeList5 = saveModExpenseModule.getMealUserList();
                if (commonLabelV3Adapter != null) {

                    commonLabelV3Adapter.setList(typeList5);
                }
            } else {
                typeList5.clear();
                if (commonLabelV3Adapter != null) {
                    commonLabelV3Adapter.setList(typeList5);
                }
            }
            // Case 21 below stores the consumers, their ids and the time slot back on the model.
            tv_workers_can.setText(saveModExpenseModule.getMealTimeTypeName());
            mealTimeTypeName = saveModExpenseModule.getMealTimeTypeName();
            mealTimeType = saveModExpenseModule.getMealTimeType();

            setSubmitData(21);
        }

        // Travel voucher reads from list, not the field, so a null argument also clears this
        // section.
        if (list.getAttachment() != null) {
            if (list.getAttachment().getTpFeeCert() != null) {

                documentVoucherImageAttachment = list.getAttachment().getTpFeeCert();

                if (list.getAttachment().getTpFeeCert().getImageList() != null) {
                    documentVoucherImage3.clear();
                    documentVoucherImage3.addAll(list.getAttachment().getTpFeeCert().getImageList());
                    documentVoucherImage.clear();
                    documentVoucherImage2.clear();
                    documentVoucherImage.addAll(documentVoucherImage3);
                    documentVoucherImage2.addAll(documentVoucherImage3);
                    if (list.getAttachment().getTpFeeCert().getImageList().size() > 0) {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        List<String> urlList = new ArrayList<>();
                        for (int i = 0; i < list.getAttachment().getTpFeeCert().getImageList().size(); i++) {
                            urlList.add(list.getAttachment().getTpFeeCert().getImageList().get(i).getUrl());
                        }
                        documentVoucherImageStr.addAll(urlList);
                        if (documentVoucherImageStr.size() < 9) {
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    } else {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        if (documentVoucherImageStr.size() < 9) {
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }
                if (list.getAttachment().getTpFeeCert().getFileList() != null) {
                    documentVoucherFileList = list.getAttachment().getTpFeeCert().getFileList();
                    if (list.getAttachment().getTpFeeCert().getFileList().size() > 0) {
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    } else {
                        documentVoucherFileList.clear();
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    }
                } else {
                    documentVoucherFileList.clear();
                    documentVoucherFileAdapter.setList(documentVoucherFileList);
                }
                setSubmitData(30);
            } else {
                documentVoucherImageStr.clear();
                documentVoucherImage.clear();
                documentVoucherImage2.clear();
                if (documentVoucherImageStr.size() < 9) {
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                documentVoucherFileList.clear();
                documentVoucherFileAdapter.setList(documentVoucherFileList);
            }
        } else {
            documentVoucherImageStr.clear();
            documentVoucherImage.clear();
            documentVoucherImage2.clear();
            if (documentVoucherImageStr.size() < 9) {
                documentVoucherImageStr.add("drawable");
            }
            documentVoucherImageAdapter.setList(documentVoucherImageStr);
            documentVoucherFileList.clear();
            documentVoucherFileAdapter.setList(documentVoucherFileList);
        }
        //费用类型
        treeFirst(Integer.parseInt(dangerType));
        // treeFirst, called just above, loads the supervision tree for the parsed dangerType;
        // treeSecond then reloads the travel fee-type tree with typeFlag now set.
        treeSecond();

        tv_view_filling_title2.setText((typeFlag == 1 ? "报销" : "发票") + (positionItem + 1) + ":");
        tv_money2.setText(list.getFee());

        tv_keynote_txt2.setText(list.getTopFeeTypeName() + " - " + list.getSecFeeTypeName());
        // Folded header colours follow the stored level: red tint for "1", grey for "2", unchanged
        // for anything else.
        if ("1".equals(list.getDangerType())) {
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        } else if ("2".equals(list.getDangerType())) {
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        }

        // Folded delete reports action 4 with an empty amount.
        ll_view_filling_delete2.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(4, "", positionItem, "", false, null);
            }
        });
        // Folds the item: packStatus 0, summary shown, action 6 to the host, and status 0 sent to
        // the server.
        tv_expense.setOnClickListener(v -> {
            ll_root.requestFocus();
            this.saveModExpenseModule.setPackStatus(0);
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
            onClickCallBackListener.OnClickButton(6, "", positionItem, "", false, null);
            updateUserPackStatus(0, this.saveModExpenseModule.getId());
        });

        // Unfolds the item: packStatus 1, form shown, action 7 to the host, and status 1 sent to
        // the server.
        ll_bg2.setOnClickListener(v -> {
            ll_root.requestFocus();
            this.saveModExpenseModule.setPackStatus(1);
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);
            onClickCallBackListener.OnClickButton(7, "", positionItem, "", false, null);
            updateUserPackStatus(1, this.saveModExpenseModule.getId());
        });
        // Initial fold state follows the model's packStatus: 1 shows the form, anything else the
        // summary.
        if (list.getPackStatus() == 1) {
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);
        } else {
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
        }


    }

    /**
     * description 填充报销项view
     */


    //改变状态
    private void updateUserPackStatus(int status, String code) {
        // Sends nothing unless both the item id and parent id are non-empty. typeFlag and status
        // go as strings, and the null callback means no reply is handled.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(parentBusinessId)) {
            return;
        }
        OARequestApi.updateUserPackStatus(typeFlag + "", parentBusinessId, code, status + "", null);
    }


    /**
     * Returns "-" for null or empty text, else the text itself.
     */
    private String emptyText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "-";
        } else {
            return str;
        }
    }



// //===================================重点或者一般监管项 start=======================================================//
    private void setFirstView() {
        //监管项
        bubbleTextView_keynote = findViewById(R.id.bubbleTextView_keynote);
        // Binds the supervision-level bubbles, the two type rows and the row that opens the
        // fee-type dialog.
        bubbleTextView_same = findViewById(R.id.bubbleTextView_same);
        ll_tips_top = findViewById(R.id.ll_tips_top);
        // The tips row starts hidden and nothing here shows it again.
        ll_tips_top.setVisibility(View.GONE);
        tv_note_txt = findViewById(R.id.tv_note_txt);
        ll_keynote_txt = findViewById(R.id.ll_keynote_txt);
        tv_keynote_txt = findViewById(R.id.tv_keynote_txt);
        iv_keynote_txt = findViewById(R.id.iv_keynote_txt);
        ll_same_txt = findViewById(R.id.ll_same_txt);
        tv_same_txt = findViewById(R.id.tv_same_txt);
        iv_same_txt = findViewById(R.id.iv_same_txt);
        ll_expense_type = findViewById(R.id.ll_expense_type);
        
        // Each bubble loads its own tree before restyling. treeFirst may already call
        // setBubbleTextView when it fills defaults; calling it again sets the same styles and
        // writes the same values.
        bubbleTextView_keynote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                treeFirst(1);
                setBubbleTextView(1);
            }
        });

        bubbleTextView_same.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                treeFirst(2);
                setBubbleTextView(2);
            }
        });

        // Opens the fee-type dialog on ModExpenseList, which holds whichever tree treeFirst loaded
        // last, preselecting the ids of the current level.
        ll_expense_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                if (dangerType.equals("1")) {
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监管项",
                            ModExpenseList, keynoteId,keynoteSecondId,
                            false,new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String tempId, String tempIdName, String twoId, String twoIdName,
                                                   ModExpenseItemTypeTreeModule.ListBean mDangerBean
                        ) {
                            // The listener's first id pair is the second-level type and the second
                            // pair the top level, so they land in SecondId and Id respectively.
                            // After labels and folded colours update, case 1 stores the choice and
                            // the bean's type items drive setVisibilityView.
                            keynoteSecondId = tempId;
                            keynoteSecondName  = tempIdName;
                            keynoteId = twoId;
                            keynoteName = twoIdName;
                            tv_keynote_txt.setText(keynoteName);
                            tv_same_txt.setText(keynoteSecondName);
                            // Level "1" always shows the folded summary in red, matching
                            // setBubbleTextView.
                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);
                            dangerTypeStr = mDangerBean.getDesc();
                            setBubbleTipTextView(1);
                            setSubmitData(1);
                            typeItemList.clear();
                            typeItemList.addAll(mDangerBean.getTypeItemList());
                            setVisibilityView();
                        }
                    });
                } else if (dangerType.equals("2")) {
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监管项",
                            ModExpenseList, sameId,sameSecondId,
                            false,new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String tempId, String tempIdName, String twoId, String twoIdName,
                                                   ModExpenseItemTypeTreeModule.ListBean mDangerBean
                        ) {
                            // Same flow for level "2", with grey folded styling and the same pairs
                            // mapped to the same fields.
                            sameSecondId = tempId;
                            sameSecondName  = tempIdName;
                            sameId = twoId;
                            sameName = twoIdName;
                            tv_keynote_txt.setText(sameName);
                            tv_same_txt.setText(sameSecondName);
                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                            tv_keynote_txt2.setText(sameName + " - " + sameSecondName);
                            dangerTypeStr = mDangerBean.getDesc();
                            setBubbleTipTextView(2);
                            setSubmitData(1);
                            typeItemList.clear();
                            typeItemList.addAll(mDangerBean.getTypeItemList());
                            setVisibilityView();
                        }
                    });
                }

            }
        });
    }


    /**
     * 改变泡泡状态
     */
    private void setBubbleTextView(int index) {
        // Restyles both bubbles and both type rows for the chosen level, sets dangerType and shows
        // that level's stored names, then stores level, ids and names through setSubmitData(1).
        // Index 1 gives red styling with a 7 dp arrow on keynote; index 2 gives the blue bubble
        // and grey rows; other values only store the current state.
        setBubbleTipTextView(index);
        if (index == 1) {
            bubbleTextView_keynote.setFillColor(Color.parseColor("#FDE8E8"));
            bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
            bubbleTextView_keynote.setBorderColor(Color.parseColor("#F11F1F"));
            bubbleTextView_keynote.setTextColor(Color.parseColor("#F11F1F"));
            bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            bubbleTextView_same.setFillColor(Color.parseColor("#F9F9F9"));
            bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
            bubbleTextView_same.setBorderColor(Color.parseColor("#CCCCCC"));
            bubbleTextView_same.setTextColor(Color.parseColor("#333333"));
            bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            dangerType = "1";
            ll_keynote_txt.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
            tv_keynote_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
            iv_keynote_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
            ll_same_txt.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
            tv_same_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
            iv_same_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));

            // The row labels show names already held for this level, so switching back restores
            // the earlier choice on screen.
            tv_keynote_txt.setText(keynoteName);
            tv_same_txt.setText(keynoteSecondName);

            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);
        }else if (index == 2) {
            bubbleTextView_keynote.setFillColor(Color.parseColor("#F9F9F9"));
            bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
            bubbleTextView_keynote.setBorderColor(Color.parseColor("#CCCCCC"));
            bubbleTextView_keynote.setTextColor(Color.parseColor("#333333"));
            bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            bubbleTextView_same.setFillColor(Color.parseColor("#ECF2FE"));
            bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
            bubbleTextView_same.setBorderColor(Color.parseColor("#4285F5"));
            bubbleTextView_same.setTextColor(Color.parseColor("#4285F5"));
            bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dangerType = "2";
            ll_keynote_txt.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
            tv_keynote_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_keynote_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));
            ll_same_txt.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
            tv_same_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_same_txt.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

            tv_keynote_txt.setText(sameName);
            tv_same_txt.setText(sameSecondName);

            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);
        }
        setSubmitData(1);
    }


    /**
     *  获取默认bean
     */
    private void treeFirst(int flag) {

        // Flag 1 reads the cached tree ending in 2 and flag 2 the tree ending in 3; typeFlag 1
        // selects the plain getter and any other value the Rick getter. Null or empty parsed data
        // returns before anything changes.
        if (flag==1){
            //获取第一个元素
            String source = typeFlag == 1 ? CommonPreferencesUtils.getModExpenseItemTypeTreeModule2() : CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule2();
            Gson gson = new Gson();
            ModExpenseItemTypeTreeModule model = gson.fromJson(source, ModExpenseItemTypeTreeModule.class);
            if (model == null || model.getResult() == null || model.getResult().size() <= 0) {
                return;
            }
            ModExpenseList.clear();
            ModExpenseList = model.getResult();
            // With no level-1 ids the first parent and its first child become the default, e.g.
            // parent A with children A1 and A2 selects A and A1. A first parent without children
            // still sets the top id and name but leaves the second id and type items alone.
            if (TextUtils.isEmpty(keynoteId) && TextUtils.isEmpty(keynoteSecondId)) {
                keynoteId = model.getResult().get(0).getId();
                keynoteName  = model.getResult().get(0).getName();
                if (model.getResult().get(0).getChildren() != null && model.getResult().get(0).getChildren().size() > 0) {
                    keynoteSecondId = model.getResult().get(0).getChildren().get(0).getId();
                    keynoteSecondName  = model.getResult().get(0).getChildren().get(0).getName();
                    dangerTypeStr = model.getResult().get(0).getChildren().get(0).getDesc();
                    typeItemList.clear();
                    typeItemList.addAll(model.getResult().get(0).getChildren().get(0).getTypeItemList());
                    setVisibilityView();
                }
                setBubbleTextView(1);
            }else {
                // With a selection already present, this finds the chosen child by id across all
                // parents to refresh its description and type items. A parent whose children list
                // is null is skipped. A match stops the scan of that parent's children only.
                for (int i = 0; i < model.getResult().size(); i++ ) {
                    for (int yy = 0; model.getResult().get(i).getChildren() != null && yy < model.getResult().get(i).getChildren().size(); yy++) {
                        if (model.getResult().get(i).getChildren().get(yy).getId().equals(keynoteSecondId)) {
                            dangerTypeStr = model.getResult().get(i).getChildren().get(yy).getDesc();
                            setBubbleTipTextView(1);
                            typeItemList.clear();
                            typeItemList.addAll(model.getResult().get(i).getChildren().get(yy).getTypeItemList());
                            setVisibilityView();
                            break;
                        }
                    }
                }
            }
        }else if (flag==2){
            //获取第一个元素
            String source = typeFlag == 1 ? CommonPreferencesUtils.getModExpenseItemTypeTreeModule3() : CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule3();
            Gson gson = new Gson();
            ModExpenseItemTypeTreeModule model = gson.fromJson(source, ModExpenseItemTypeTreeModule.class);
            if (model == null || model.getResult() == null || model.getResult().size() <= 0) {
                return;
            }
            ModExpenseList.clear();
            ModExpenseList = model.getResult();
            // Level "2" defaults follow the same rule from the tree ending in 3.
            if (TextUtils.isEmpty(sameId) && TextUtils.isEmpty(sameSecondId)) {
                sameId = model.getResult().get(0).getId()+"";
                sameName  = model.getResult().get(0).getName()+"";
                if (model.getResult().get(0).getChildren() != null && model.getResult().get(0).getChildren().size() > 0) {
                    sameSecondId = model.getResult().get(0).getChildren().get(0).getId();
                    sameSecondName  = model.getResult().get(0).getChildren().get(0).getName();
                    dangerTypeStr = model.getResult().get(0).getChildren().get(0).getDesc();
                    typeItemList.clear();
                    typeItemList.addAll(model.getResult().get(0).getChildren().get(0).getTypeItemList());
                    setVisibilityView();
                }
                setBubbleTextView(2);
            }else {
                for (int i = 0; i < model.getResult().size(); i++ ) {
                    for (int yy = 0; model.getResult().get(i).getChildren() != null && yy < model.getResult().get(i).getChildren().size(); yy++) {
                        if (model.getResult().get(i).getChildren().get(yy).getId().equals(sameSecondId)) {
                            dangerTypeStr = model.getResult().get(i).getChildren().get(yy).getDesc();
                            setBubbleTipTextView(2);
                            typeItemList.clear();
                            typeItemList.addAll(model.getResult().get(i).getChildren().get(yy).getTypeItemList());
                            setVisibilityView();
                            break;
                        }
                    }
                }
            }
        }




    }


    private void setFirstTime() {
        // Binds the fee-date row; picked dates are formatted yyyy-MM-dd, matching the format used
        // for parsing below.
        ll_fee_generation_time = findViewById(R.id.ll_fee_generation_time);
        tv_fee_generation_time = findViewById(R.id.tv_fee_generation_time);
        ll_time_tro = findViewById(R.id.ll_time_tro);
        final Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // For reimbursements (typeFlag 1) a pick is accepted only inside a window from the server
        // time: earlier than TimeUtils.getDateBefore(server, 3) or later than
        // CommonDataUtils.dateToStamp(server) is refused with the toast. A parse failure is logged
        // and the pick ignored. Invoices accept any date the picker allows.
        timeSelector = new TimeSelectorV5(mContext, new TimeSelectorV5.ResultHandler() {
            @Override
            public void handle(String s) {//选择后回调
                if (typeFlag == 1) {
                    if (!TextUtils.isEmpty(timeStr) && !TextUtils.isEmpty(s)) {
                        try {
                            Date formatDate = format.parse(s);
                            //只允许选择基准时间之前72小时以内的日期
                            if (formatDate.before(TimeUtils.getDateBefore(new Date(Long.parseLong(timeStr)), 3))) {
                                customToast.showMessage("只能选72小时以内的日期！", 1000);
                            } else {
                                if (formatDate.after(CommonDataUtils.dateToStamp(Long.parseLong(timeStr)))) {
                                    customToast.showMessage("只能选72小时以内的日期！", 1000);
                                } else {
                                    // Accepted dates show on the label and are stored through case
                                    // 2.
                                    tv_fee_generation_time.setText(s);
                                    setSubmitData(2);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No server time yet, or an empty pick: refused with the same toast.
                        customToast.showMessage("只能选72小时以内的日期！", 1000);
                    }
                } else {
                    tv_fee_generation_time.setText(s);
                    setSubmitData(2);
                }

            }
        }, "1900-01-01", format.format(date));
        // The picker preselects the shown date, else the device date at build time. Either string
        // is split on "-" into year, month and day, so the label must hold yyyy-MM-dd or indexing
        // the three parts fails.
        tv_fee_generation_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                //点击时间
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择费用产生时间");
                timeSelector.show();
                //默认显示当前时间
                if (TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())) {
                    String[] dates = format.format(date).trim().split("-");
                    timeSelector.setSelected(dates[0], dates[1], dates[2]);
                } else {
                    String[] dates = tv_fee_generation_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(dates[0], dates[1], dates[2]);
                }
            }
        });
    }


    private void setSecondView() {
        ll_fee_amount = findViewById(R.id.view_reimbursement_items_two);
        et_fee_amount = findViewById(R.id.et_fee_amount);
        tv_money = findViewById(R.id.tv_money);

        // Input is restricted by DecimalDigitsInputFilter constructed with 9 and 2.
        et_fee_amount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        // Bold when the amount has text and normal when empty; every change writes Fee through
        // case 3 at once, ahead of the debounced path.
        et_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====2:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());

                if (TextUtils.isEmpty(s)) {
                    //没有数据
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    //有数据
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                }

                setSubmitData(3);
            }
        });
        //使用rxjava延时1000毫秒显示数据
        RxTextView.textChanges(et_fee_amount)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // After one second without changes, on the main thread: recompute the
                        // unallocated cost, store Fee, and mirror the amount into both labels.
                        setCostProjectView();
                        setSubmitData(3);
                        saveModExpenseModule.setFee(et_fee_amount.getText().toString());
                        tv_money.setText(et_fee_amount.getText().toString());
                        tv_money2.setText(et_fee_amount.getText().toString());
                        Log.i(">>>>>", "setTotalPrice: 1383 -- " + et_fee_amount.getText().toString());
                        if (onClickCallBackListener != null) {
                            // 50 ms later the host gets action 1 with the hotel total text rather
                            // than the fee amount; the inner null check repeats the outer one at
                            // run time.
                            et_fee_amount.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (onClickCallBackListener != null) {
                                        Log.i(">>>>>", "setTotalPrice: 1472 -- " + tv_check_sum_price.getText().toString());
                                        onClickCallBackListener.OnClickButton(1, "", 0, tv_check_sum_price.getText().toString(), false, null);
                                    }
                                }
                            }, 50);
                        }

                    }
                });


    }


    private void setSecondCostView() {
        ll_cost_center_parent = (LinearLayout) findViewById(R.id.ll_cost_center_parent);
        ll_cost_center = (LinearLayout) findViewById(R.id.ll_cost_center);
        ll_cost_center_list = (LinearLayout) findViewById(R.id.ll_cost_center_list);
        ll_cost_center_list.setVisibility(GONE);
        list_cost_center_list = (RecyclerView) findViewById(R.id.list_cost_center_list);
        tv_cost_center = (TextView) findViewById(R.id.tv_cost_center);
        ll_new_filing = (LinearLayout) findViewById(R.id.ll_new_filing);
        ll_project_cost = (LinearLayout) findViewById(R.id.ll_project_cost);
        tv_project_cost_txt = (TextView) findViewById(R.id.tv_project_cost_txt);

        ll_project_cost.setVisibility(View.GONE);

        ll_new_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                expenseItemCostList.setFee("");
                // A new row has an empty fee; it counts as 0 in the share sums until filled.
                costCenterList.add(expenseItemCostList);
                expenseCostCenterAdapter.setList(costCenterList);


            }
        });
        // Toggles multiple cost centres only after checks: a reimbursement needs a type chosen on
        // the host screen (static SubmitExpenseAccount2Activity.type non-empty), and an amount
        // must exist, taken from tv_check_sum_price when the fee row is hidden and from
        // et_fee_amount otherwise.
        ll_cost_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (typeFlag == 1 && TextUtils.isEmpty(SubmitExpenseAccount2Activity.type)) {
                    customToast.showMessage("请选择报销类型", 0);
                    return;
                }
                if (ll_fee_amount.getVisibility() == GONE) {
                    if (TextUtils.isEmpty(tv_check_sum_price.getText().toString().trim())) {
                        customToast.showMessage("请输入费用金额", 0);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                        customToast.showMessage("请输入费用金额", 0);
                        return;
                    }
                }

                // Flips between 0 and 1; any other stored value becomes 0 here.
                multiCostCenter = multiCostCenter == 0 ? 1 : 0;
                setMultiCostCenter();
            }
        });


    }
//用于保存list数据

    //是否开启多成本中心
    private void setMultiCostCenter() {
        // Switching off saves the adapter's rows into costCenterList2 and empties costCenterList.
        // Switching on refills an empty costCenterList from that backup, or with one blank row
        // whose id is "" when there is no backup.
        if (multiCostCenter == 0) {//不开启多成本中心
            tv_cost_center.setEnabled(false);
            ll_cost_center_list.setVisibility(GONE);
            if (costCenterList != null) {
                if (costCenterList2 != null) {
                    costCenterList2.clear();
                } else {
                    costCenterList2 = new ArrayList<>();
                }
                if (expenseCostCenterAdapter != null)
                    costCenterList2.addAll(expenseCostCenterAdapter.getList());
                costCenterList.clear();
            }
        } else {//开启多成本中心
            tv_cost_center.setEnabled(true);
            ll_cost_center_list.setVisibility(View.VISIBLE);
            if (costCenterList != null && costCenterList.size() == 0) {
                if (costCenterList2 != null && costCenterList2.size() > 0) {
                    costCenterList.addAll(costCenterList2);
                } else {
                    SaveModExpenseModule.ExpenseItemCostList expenseItemCostList2 = new SaveModExpenseModule.ExpenseItemCostList();
                    expenseItemCostList2.setId("");
                    costCenterList.add(expenseItemCostList2);
                }
            }
        }

        // A null list from the model is replaced by one blank row, so the adapter never receives
        // null.
        if (costCenterList == null) {
            costCenterList = new ArrayList<>();
            SaveModExpenseModule.ExpenseItemCostList expenseItemCostList2 = new SaveModExpenseModule.ExpenseItemCostList();
            expenseItemCostList2.setId("");
            costCenterList.add(expenseItemCostList2);
        }

        if (expenseCostCenterAdapter != null) {
            expenseCostCenterAdapter.setList(costCenterList);
        } else {
            // The first call builds the adapter and its callback; later calls only rebind the
            // list.
            list_cost_center_list.setLayoutManager(new CommonAutoLineFeedLayoutManager());
            expenseCostCenterAdapter = new ExpenseCostCenterAdapter(mContext, costCenterList);
            list_cost_center_list.setNestedScrollingEnabled(false);
            list_cost_center_list.setAdapter(expenseCostCenterAdapter);

            expenseCostCenterAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int type, String id, int position, String name, boolean flags, Object obj) {

                    // Row actions: 1 removes the row at position, 2 remembers the row and opens
                    // the cost-centre search with request code 1244 (its result returns as event
                    // 1243), 3 re-sums the shares and warns on overrun.
                    switch (type) {
                        case 1: //删除
                            costCenterList.remove(position);
                            expenseCostCenterAdapter.setList(costCenterList);
                            setSubmitData(4);
                            break;
                        case 2://选择
                            expenseCostCenterAdapterPosition = position;
                            OAHelp.startRealTimeRetrievalActivity(((Activity) mContext), 4, "选择成本中心", id, null, 1244);
                            setSubmitData(4);

                            break;
                        case 3://更新
                            // Shares are added with PrecisionUtils.add at two decimals, blanks
                            // counting as 0; e.g. 100.5 and 200 give 300.5, which exceeds an
                            // amount of 300 and shows the toast. et_fee_amount is compared when
                            // filled, else the hotel total.
                            double checkCostCenterPrice = 0.0;//遍历计算多成本中心的总金额
                            for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                                checkCostCenterPrice = PrecisionUtils.add(checkCostCenterPrice, Double.parseDouble(TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                            }
                            if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                                if (Double.parseDouble(et_fee_amount.getText().toString().trim()) < checkCostCenterPrice) {
                                    customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                }
                            } else if (!TextUtils.isEmpty(tv_check_sum_price.getText().toString().trim())) {
                                if (Double.parseDouble(tv_check_sum_price.getText().toString().trim()) < checkCostCenterPrice) {
                                    customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                }
                            }
                            setCostProjectView();
                            setSubmitData(4);
                            break;
                    }

                }
            });
        }
        // Stores the flag and current rows on every call, whichever path ran above.
        setSubmitData(4);
    }


    private void setCostProjectView() {
        // Only for reimbursement type "1" on the host: when the entered amount exceeds the sum of
        // shares, the remainder shows with commas, e.g. 500 against shares of 300 shows 200. The
        // row stays hidden otherwise, including before the adapter exists. The static type must be
        // non-null for equals.
        if (SubmitExpenseAccount2Activity.type.equals("1")) {
            ll_project_cost.setVisibility(GONE);
            if (expenseCostCenterAdapter != null) {
                double checkCostCenterPrice = 0.0;//遍历计算多成本中心的总金额
                for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                    checkCostCenterPrice = PrecisionUtils.add(checkCostCenterPrice, Double.parseDouble(TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                }

                if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim()) && Double.parseDouble(et_fee_amount.getText().toString().trim()) > checkCostCenterPrice) {
                    ll_project_cost.setVisibility(View.VISIBLE);
                    double minusPrice = Double.parseDouble(et_fee_amount.getText().toString().trim()) - checkCostCenterPrice;
                    tv_project_cost_txt.setText(CommonStringUtils.addComma(minusPrice));
                }
            }
        } else {

            ll_project_cost.setVisibility(GONE);
        }
    }


    /**
     * 第三部分
     */
    private void setThirdView() {
        // Binds the personal tax field with the same 9 and 2 decimal filter as the amount.
        view_reimbursement_items_three = findViewById(R.id.view_reimbursement_items_three);
        et_personal_income_tax = findViewById(R.id.et_personal_income_tax);
        et_personal_income_tax.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

        et_personal_income_tax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule","saveModExpenseModule====3:"+s.toString());

                // A leading "." becomes "0." via setText, which re-enters this watcher; the second
                // pass no longer starts with "." and stores the value through case 99. For example
                // ".5" becomes "0.5" with the cursor moved to the end.
                if (s.toString().startsWith(".")) {
                    et_personal_income_tax.setText("0" + et_personal_income_tax.getText().toString().trim());
                    et_personal_income_tax.setSelection(et_personal_income_tax.getText().toString().trim().length());

                } else {
                    setSubmitData(99);
                }
            }
        });
    }

    /**
     * A LinearLayout holding one reimbursement item: certificate images and files, invoice tax type,
     * claimed electronic invoices and the fee description. Edits are pushed out through setSubmitData.
     */
//1普通发票税额（抵扣），2专用发票

    private void setFourView() {
        // Builds the fee certificate section: a three-column grid of pictures capped at nine with
        // a trailing "drawable" tile for adding, and a list of file attachments.
        view_reimbursement_items_four = findViewById(R.id.view_reimbursement_items_four);
        fee_cert_urls = findViewById(R.id.fee_cert_urls);
        fee_cert_files = findViewById(R.id.fee_cert_files);
        // 一行显示三列数据
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setRecycleChildrenOnDetach(false);
        fee_cert_urls.setLayoutManager(layoutManager);
        fee_cert_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext,1);
        fee_cert_urls.setAdapter(faultPictureAdapter3);
        // Starts with the add tile so an empty grid still offers adding.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position1) {
                // Strips the add tile first; with nine real entries there is no room, so nothing
                // opens.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + imageListStrThree.size());
                // Recording the index in the shared static lets onEvent route the picker result
                // back to this item.
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();

                // When entries remain, the preselection is rebuilt from the uploaded attachments'
                // URLs only; with no attachments the list stays empty and the adapter is not
                // refreshed.
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    imageListStrThree.clear();
                    if (imgUrlThree != null && imgUrlThree.size() > 0) {
                        for (int i = 0; i < imgUrlThree.size(); i++) {
                            imageListStrThree.add(imgUrlThree.get(i).getUrl());
                        }
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                }

                // After the storage permission is granted, starts the image-only picker with
                // camera, GIFs filtered, at most nine, and the current list preselected, using
                // request code 43; Glide loads the thumbnails.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) imageListStrThree)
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
                                }).start((AppCompatActivity) mContext, 43);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onDelete(int position1, int position2) {
                clearFocusableView();
                // The display list and imgUrlThree are removed at the same index, which lines up
                // because the add tile is last. imgUrlThree2 is resynced and the model updated
                // before the tile is appended again.
                imageListStrThree.remove(position2);
                imgUrlThree.remove(position2);
                imgUrlThree2.clear();
                imgUrlThree2.addAll(imgUrlThree);
                setSubmitData(22);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlThree));
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    // The tile is re-added whenever entries remain after the strip.
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }
        });

        LinearLayoutManager filesManager = new LinearLayoutManager(mContext);
        filesManager.setRecycleChildrenOnDetach(false);
        fee_cert_files.setLayoutManager(filesManager);
        fee_cert_files.setNestedScrollingEnabled(false);
        filingFileAdapter = new FilingFileAdapter(mContext);
        fee_cert_files.setAdapter(filingFileAdapter);
        filingFileAdapter.setList(imgUrlThreeFile);
        filingFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position1, String file_id, int position2) {
                // Finds the deleted id in the adapter's list and removes the same index from
                // imgUrlThreeFile, which relies on the adapter showing that list in that order.
                for (int i = 0; i < filingFileAdapter.getList().size(); i++) {
                    if (filingFileAdapter.getList().get(i).getId().equals(file_id)) {
                        imgUrlThreeFile.remove(i);
                    }
                }
                filingFileAdapter.setList(imgUrlThreeFile);
                setSubmitData(22);
            }
        });
    }



    private void setFiveView() {
        view_reimbursement_items_five = findViewById(R.id.view_reimbursement_items_five);
        ll_invoice_tax_amount_ordinary = findViewById(R.id.ll_invoice_tax_amount_ordinary);
        tv_invoice_tax_amount_ordinary_check = findViewById(R.id.tv_invoice_tax_amount_ordinary_check);
        tv_invoice_tax_amount_special_ticket_check = findViewById(R.id.tv_invoice_tax_amount_special_ticket_check);
        et_invoice_tax_amount_tax2 = findViewById(R.id.et_invoice_tax_amount_tax2);
        tv_personal_income_tax_see = findViewById(R.id.tv_personal_income_tax_see);
        // Shows the image held in the cached system dictionary string, when one is cached.
        tv_personal_income_tax_see.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String sysDictByCodeSingleModule = CommonPreferencesUtils.getSysDictByCodeSingleModule();

                if (!TextUtils.isEmpty(sysDictByCodeSingleModule) ) {
                    ShowImageDetailActivity.actionStart(mContext, 0, 0, sysDictByCodeSingleModule);
                }
            }
        });//进入查看
        ll_invoice_tax_amount = findViewById(R.id.ll_invoice_tax_amount);
        ll_invoice_tax_amount_special_ticket = findViewById(R.id.ll_invoice_tax_amount_special_ticket);
        et_invoice_tax_amount_tax2.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));//小数点控制
        // Selecting a type only toggles state and visibility; the tax text survives a switch back
        // to ordinary.
        ll_invoice_tax_amount_ordinary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setInvoiceTax(1);
            }
        });
        ll_invoice_tax_amount_special_ticket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setInvoiceTax(2);
            }
        });
        et_invoice_tax_amount_tax2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule", "saveModExpenseModule====3-3:" + s.toString());
                // Same leading-dot handling as the personal tax field; the second pass stores
                // certType and tax through case 98.
                if (s.toString().startsWith(".")) {
                    //如果以 “.”开头时,自动在前面添加一个0
                    et_invoice_tax_amount_tax2.setText("0" + et_invoice_tax_amount_tax2.getText().toString().trim());
                    et_invoice_tax_amount_tax2.setSelection(et_invoice_tax_amount_tax2.getText().toString().trim().length());
                } else {
                    setSubmitData(98);
                }
            }
        });
        setInvoiceTax(1);//默认第一个
    }


    /**
     * Case 1 shows the ordinary choice and hides the tax row; case 2 shows the special choice and
     * the tax row. Other values leave the UI as is. In every case certType and the current tax
     * text are stored through case 98.
     */
    private void setInvoiceTax(int type) {//1：普通发票  2：增票
        switch (type) {
            case 1:
                tv_invoice_tax_amount_ordinary_check.setEnabled(true);
                tv_invoice_tax_amount_special_ticket_check.setEnabled(false);
                certType = 1;
                ll_invoice_tax_amount.setVisibility(View.GONE);
                break;
            case 2:
                tv_invoice_tax_amount_ordinary_check.setEnabled(false);
                tv_invoice_tax_amount_special_ticket_check.setEnabled(true);
                certType = 2;
                ll_invoice_tax_amount.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        setSubmitData(98);
    }


    private void setFiveOneView() {//电子发票
        tv_fee_amount = findViewById(R.id.tv_fee_amount);
        rv_fapiao_list = findViewById(R.id.rv_fapiao_list);

        tv_fee_amount.setOnClickListener(v -> {
            clearFocusableView();
            // Amount editing goes through a dialog: money is the sum of the claimed invoices'
            // tax-included amounts, added at two decimals, or -1 with none; sync is the current
            // amount, or -1 when blank. E.g. invoices of 120.5 and 79.5 pass 200.0.
            Double money = -1.0, have_money;
            List<InvoiceGetListModule> inputInvoices = saveModExpenseModule.getInputInvoices();
            if (inputInvoices != null && !inputInvoices.isEmpty()) {
                have_money = 0d;
                for (InvoiceGetListModule inputInvoice : inputInvoices) {
                    have_money = PrecisionUtils.add(have_money, inputInvoice.getTaxIncludedAmount(), 2);
                }
                money = have_money;
            }

            Double sync = -1d;
            if (!TextUtils.isEmpty(tv_fee_amount.getText().toString().trim())) {
                // Double.parseDouble requires the label to hold a plain number.
                sync = Double.parseDouble(tv_fee_amount.getText().toString().trim());
            }
            CommonAlertDialog.showDialogEditTextMoney(mContext, "修改费用金额", "取消", "确定", sync, money, false, (map, title, cancelText, enterText, isCancel, builder) -> {
                hideSoft(mContext);
                tv_fee_amount.setText(enterText);
            });
        });
        tv_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the label into the hidden et_fee_amount, so its watcher and debounce
                // store the fee and refresh totals.
                et_fee_amount.setText(tv_fee_amount.getText().toString().trim());
            }
        });

        // The editable amount field is hidden in favour of the dialog-driven label.
        tv_fee_amount.setVisibility(VISIBLE);
        et_fee_amount.setVisibility(GONE);

        //说明
        TextView tv_shuoming1 = findViewById(R.id.tv_shuoming1);
        TextView tv_shuoming2 = findViewById(R.id.tv_shuoming2);
        TextView tv_shuoming3 = findViewById(R.id.tv_shuoming3);
        TextView tv_shuoming4 = findViewById(R.id.tv_shuoming4);
        tv_shuoming1.setText("1、集团OA已与税务系统对接打通，可自动根据集团所有分公司的抬头，读取税务系统中已开具的电子发票。");
        // Html.fromHtml renders the red bold part of items 2 and 4.
        tv_shuoming2.setText(Html.fromHtml("2、尾款结算单中，发票的验证公式为:<strong><font color=#F11F1F>（预付订金/定金单金额(如果有)-还款金额)+尾款结算单金额≤认领的发票金额。</font></strong>"));
        tv_shuoming3.setText("3、集团已全面实现报销无纸化，不再接收纸质发票，请各位同事消费后务必记得开具电子发票。");
        tv_shuoming4.setText(Html.fromHtml("4、一张发票只能被<strong><font color=#F11F1F>一个人认领一次</font></strong>，认领后其他人则不可认领。"));

        findViewById(R.id.tv_add_fapiao).setOnClickListener(v -> {
            clearFocusableView();
            String money = tv_money.getText().toString().trim();
            SubmitExpenseAccount2Activity.positionItem = positionItem;
            // Opens invoice selection with the current amount and the claimed invoices, request
            // code 1400; the selection returns as event 1401, routed by the static positionItem
            // set just before.
            JumpHelp.startInvoicingElectronicActivity((Activity) mContext, 0,money,(ArrayList<InvoiceGetListModule>) saveModExpenseModule.getInputInvoices(),1400);
        });
        // Removing an invoice edits the model's list at that position and recomputes the amount
        // outside edit mode.
        invoiceElectronicList2Adapter = new InvoiceElectronicList2Adapter(mContext,1, (v, pos, position, bean, isPreview, param) -> {
            saveModExpenseModule.getInputInvoices().remove(position);
            setFapiaoUI(saveModExpenseModule, false);
        });
        rv_fapiao_list.setAdapter(invoiceElectronicList2Adapter);
    }


    /**
     * Skipped entirely while the hotel section is visible (isSeeCheckTime), where the amount comes
     * from the hotel total. Otherwise the invoice total becomes the amount. In edit mode a filled
     * amount is kept; outside edit mode an empty invoice list clears the amount.
     */
    private void setFapiaoUI(SaveModExpenseModule.ExpenseItemList bean, boolean isEdit) {
        List<InvoiceGetListModule> inputInvoices = bean.getInputInvoices();
        bean.getInputInvoiceIdList();
        invoiceElectronicList2Adapter.setList(inputInvoices);
        if (!bean.isSeeCheckTime()) {
            if (inputInvoices != null && !inputInvoices.isEmpty()) {
                if (!isEdit || TextUtils.isEmpty(tv_fee_amount.getText().toString().trim())) {//计算费用金额
                    double money = 0;
                    for (InvoiceGetListModule inputInvoice : inputInvoices) {
                        double amount = inputInvoice.getTaxIncludedAmount();
                        money = PrecisionUtils.add(money, amount, 2);
                    }
                    // Whole totals drop the decimal part: 200.0 shows "200", while 200.5 shows
                    // "200.5".
                    if (money % 1 == 0) {//整数
                        tv_fee_amount.setText(((int) money) + "");
                    } else {//小数
                        tv_fee_amount.setText(money + "");
                    }
                }
            } else {
                if (!isEdit) {//修改的时候不清空
                    tv_fee_amount.setText("");
                }
            }
        }
    }


    /**
     * Hides the soft keyboard through the activity's decor view token, so mContext must be an
     * Activity.
     */
    private void hideSoft(Context mContext) {
        //软件盘处理
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    private void setSixView() {
        view_reimbursement_items_six = findViewById(R.id.view_reimbursement_items_six);
        et_fee_desc = findViewById(R.id.et_fee_desc);
        tv_fee_desc_num = findViewById(R.id.tv_fee_desc_num);
        tv_fee_desc = findViewById(R.id.tv_fee_desc);
        String explain = "费用说明非常重要！请务必认真、清晰、完整的说明发票项的款项用途、事由、方式等因素，要求必须填写，财务重点监管项不低于30字。";
        tv_fee_desc.setText(Html.fromHtml(explain));
        et_fee_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s.toString());
                // Counter shows the typed length against 10000, e.g. "35-10000字"; the description
                // is stored through case 6 after each change.
                tv_fee_desc_num.setText(s.length() + "-" + 10000 + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                setSubmitData(6);
            }
        });
    }


    private void setSevenView() {
        // Contract section: same grid and file scheme as the fee certificate, with request code 41
        // and setSubmitData case 23.
        list_seven_contract = (RecyclerView) findViewById(R.id.list_seven_contract);
        list_seven_contract_files = (RecyclerView) findViewById(R.id.list_seven_contract_files);
        view_reimbursement_items_seven = (LinearLayout) findViewById(R.id.view_reimbursement_items_seven);
        GridLayoutManager gridSeven = new GridLayoutManager(mContext, 3);
        gridSeven.setRecycleChildrenOnDetach(false);
        list_seven_contract.setLayoutManager(gridSeven);
        list_seven_contract.setNestedScrollingEnabled(false);
        faultPictureAdapterH = new FilingPictureAdapter(mContext, 1);
        list_seven_contract.setAdapter(faultPictureAdapterH);

        // Starts with the add tile so an empty grid still offers adding.
        if (imageListStrOne.size() < 9) {
            imageListStrOne.add("drawable");
        }
        faultPictureAdapterH.setList(imageListStrOne);
        faultPictureAdapterH.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int positionChild1, int position) {
                clearFocusableView();
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                // The same index is removed from the display list and imgUrlOne; imgUrlOne2 is
                // resynced before the model update.
                imageListStrOne.remove(position);
                imgUrlOne.remove(position);
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                TLog.e("listModule", "listModule====999-------000004:" + imgUrlOne.size());
                TLog.e("listModule", "listModule====999-------000006:" + imgUrlOne2.size());
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                setSubmitData(23);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlOne));
                if (null != imageListStrOne && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    // The tile is re-added at the end once stripped.
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
            }

            @Override
            public void upLoadImage(int position) {
                if (null != imageListStrOne && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    // Nine real entries mean the grid is full and the picker is not opened.
                    if (imageListStrOne.size() == 9) return;
                }
                TLog.e("imageList", "imageList:" + imageListStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Rebuilds the preselection from uploaded contract URLs, as the fee-cert grid
                // does.
                if (null != imageListStrOne && !imageListStrOne.isEmpty()) {
                    imageListStrOne.clear();
                    if (null != imgUrlOne && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrOne.add(imgUrlOne.get(i).getUrl());
                        }
                        faultPictureAdapterH.setList(imageListStrOne);
                    }
                }
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        //图片选择器
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")   // 图片选择页面标题
                                .showCamera(true)               // 是否显示照相按钮
                                .showImage(true)                // 是否显示照片
                                .showVideo(false)               // 是否显示视频
                                .filterGif(true)                // 是否过滤Gif图
                                .setMaxCount(9)                 // 图片张数
                                .setSingleType(true)            // 视频图片不可同时选择
                                .setImagePaths((ArrayList<String>) imageListStrOne)  // 当前已选中的图片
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
                                })
                                .start((AppCompatActivity) mContext, 41);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setRecycleChildrenOnDetach(false);
        list_seven_contract_files.setLayoutManager(linearLayout);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int postion, String type, int typePosition) {
                //合同附件文件
                for (int i = 0; i < contractFileAdapter.getList().size(); i++) {
                    // Removes by the clicked id's index in the adapter list, then rebinds and
                    // stores case 23.
                    if (((Attachment.AttachmentChild) contractFileAdapter.getList().get(i)).getId().equals(type)) {
                        contractFileList.remove(i);
                    }
                }
                contractFileAdapter.setList(contractFileList);
                TLog.e("listModule", "listModule====9994:" + imgUrlOne.size());
                setSubmitData(23);
            }
        });
    }

    /**
     * Form view for one reimbursement item: a yes/no travel link, a two-level fee type, a description,
     * a photo grid capped at nine and a file attachment list. Every change is stored through
     * setSubmitData.
     */
    //凭证

    private void setEightView() {
        // Travel link section: yes or no, a two-level fee type from the tree treeSecond loads, a
        // description, voucher pictures and files, stored through cases 7 and 30.
        view_reimbursement_items_eight = findViewById(R.id.view_reimbursement_items_eight);
        //是否关联出差
        ll_is_display_tp = findViewById(R.id.ll_is_display_tp);
        ll_tp_no = findViewById(R.id.ll_tp_no);
        tv_tp_no_enabled = findViewById(R.id.tv_tp_no_enabled);
        ll_tp_yes = findViewById(R.id.ll_tp_yes);
        tv_tp_yes_enabled = findViewById(R.id.tv_tp_yes_enabled);
        //明细类型
        ll_keynote_txt_tp = findViewById(R.id.ll_keynote_txt_tp);
        tv_keynote_txt_tp = findViewById(R.id.tv_keynote_txt_tp);
        iv_keynote_txt_tp = findViewById(R.id.iv_keynote_txt_tp);
        //明细类型 1
        ll_same_txt_tp = findViewById(R.id.ll_same_txt_tp);
        tv_same_txt_tp = findViewById(R.id.tv_same_txt_tp);
        iv_same_txt_tp = findViewById(R.id.iv_same_txt_tp);
        //填写说明
        et_tv_desc_txt_tp = findViewById(R.id.et_tv_desc_txt_tp);
        tv_desc_txt_tp_num = findViewById(R.id.tv_desc_txt_tp_num);
        //照片
        list_document_voucher_contract = findViewById(R.id.list_document_voucher_contract);
        //附件
        list_document_voucher_contract_files = findViewById(R.id.list_document_voucher_contract_files);

        ll_expense_type_tp = findViewById(R.id.ll_expense_type_tp);
        // Runs during construction with typeFlag 0, so this first load reads the Rick source;
        // setData loads the tree again once typeFlag is set.
        treeSecond();
        //填写说明
        et_tv_desc_txt_tp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //文本变化之前调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counter text shows the length against 200, e.g. "12-200字".
                tv_desc_txt_tp_num.setText(s.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //数据存储
                setSubmitData(7);
            }
        });

        ll_expense_type_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                //表体
                ExpenseAlertDialog.showDialogExpense(mContext, "费用类型", ModExpenseListTP, tpTopFeeTypeId, tpSecFeeTypeId, false, new ExpenseItemTypeListener() {
                    @Override
                    public void ItemChooseData(int position, String Sec_ClassificationId, String Sec_ClassificationName, String Top_ClassificationId, String Top_ClassificationName, ModExpenseItemTypeTreeModule.ListBean bean) {
                        // First id pair is the second level and the second pair the top level;
                        // labels update and case 7 stores them, though the ids reach the model
                        // only while tp is "1".
                        tpTopFeeTypeId = Top_ClassificationId;
                        tpTopFeeTypeNameTP = Top_ClassificationName;
                        tpSecFeeTypeId = Sec_ClassificationId;
                        tpSecFeeTypeNameTP = Sec_ClassificationName;

                        //费用类型
                        tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                        tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                        //数据存储
                        setSubmitData(7);
                    }
                });
            }
        });
        //是否关联出差
        ll_tp_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setTp(1);
            }
        });
        ll_tp_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setTp(2);
            }
        });

        // Defaults to no and colours the type rows red; setData later applies the stored choice.
        setTp(1);
        setViewBgColor();

        //照片
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract.setLayoutManager(manager);
        list_document_voucher_contract.setNestedScrollingEnabled(false);
        documentVoucherImageAdapter = new FilingPictureAdapter(mContext, 1);
        list_document_voucher_contract.setAdapter(documentVoucherImageAdapter);
        // Voucher grid starts with the add tile; picks use request code 51 and image type 11.
        if (documentVoucherImageStr.size() < 9) {
            documentVoucherImageStr.add("drawable");
        }
        documentVoucherImageAdapter.setList(documentVoucherImageStr);
        documentVoucherImageAdapter.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int j = 0; j < documentVoucherImageStr.size(); j++) {
                        if (documentVoucherImageStr.get(j).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(j));
                        }
                    }
                    // Nine real entries mean the grid is full and the picker is not opened.
                    if (documentVoucherImageStr.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + documentVoucherImageStr.size());

                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Rebuilds the preselection from uploaded voucher attachments.
                if (documentVoucherImageStr != null && !documentVoucherImageStr.isEmpty()) {
                    documentVoucherImageStr.clear();
                    if (documentVoucherImage != null && documentVoucherImage.size() > 0) {
                        for (int i = 0; i < documentVoucherImage.size(); i++) {
                            documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }

                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")     //设置标题
                                .showCamera(true)                           //是否显示拍摄图片
                                .showImage(true)                            //是否展示图片
                                .showVideo(false)                           //是否展示视频
                                .filterGif(true)                            //是否过滤Gif图，true 为过滤
                                .setMaxCount(9)                             //最大选择图片数量
                                .setSingleType(true)                        //设置图片视频不能同时选择
                                .setImagePaths(((ArrayList<String>) documentVoucherImageStr))        //保存上一次选择图片的状态
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imagePath) {
                                        //在这里加载图片
                                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imagePath) {
                                        //在这里加载图片
                                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 51);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int index) {
                clearFocusableView();
                // Index-aligned removal from the display list and documentVoucherImage, then the
                // restore copy is resynced and case 30 stores the result.
                documentVoucherImageStr.remove(index);
                documentVoucherImage.remove(index);
                documentVoucherImage2.clear();
                documentVoucherImage2.addAll(documentVoucherImage);
                setSubmitData(30);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(documentVoucherImage));

                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int j = 0; j < documentVoucherImageStr.size(); j++) {
                        if (documentVoucherImageStr.get(j).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(j));
                        }
                    }
                    // The add tile goes back at the end.
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
            }
        });


        //附件
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract_files.setLayoutManager(manager1);
        list_document_voucher_contract_files.setNestedScrollingEnabled(false);
        documentVoucherFileAdapter = new FilingFileAdapter(mContext);
        list_document_voucher_contract_files.setAdapter(documentVoucherFileAdapter);
        documentVoucherFileAdapter.setList(documentVoucherFileList);
        documentVoucherFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int index, String id, int positionItem) {
                // Deletes by id, mapping the adapter index onto documentVoucherFileList, then
                // stores case 30.
                for (int i = 0; i < documentVoucherFileAdapter.getList().size(); i++) {
                    if (documentVoucherFileAdapter.getList().get(i).getId().equals(id)) {
                        documentVoucherFileList.remove(i);
                    }
                }
                documentVoucherFileAdapter.setList(documentVoucherFileList);
                //数据存储
                setSubmitData(30);
            }
        });
    }



    /**
     * 1 hides the details and sets tp "0"; 2 shows them and sets "1". Other values change nothing
     * but still store through case 7.
     */
    private void setTp(int type) {
        switch (type) {
            case 1:
                ll_is_display_tp.setVisibility(GONE);
                tv_tp_no_enabled.setEnabled(true);
                tv_tp_yes_enabled.setEnabled(false);
                tp = "0";
                break;
            case 2:
                ll_is_display_tp.setVisibility(VISIBLE);
                tv_tp_no_enabled.setEnabled(false);
                tv_tp_yes_enabled.setEnabled(true);
                tp = "1";
                break;
        }
        //数据存储
        setSubmitData(7);
    }



    /**
     * Fixed red styling for the travel type rows, regardless of level.
     */
    private void setViewBgColor() {
        //明细类型
        ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
        //明细类型 1
        ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
    }


    /**
     * Loads the cached tree ending in 1 (plain getter for typeFlag 1, Rick otherwise) into
     * ModExpenseListTP. Null or empty data changes nothing.
     */
    private void treeSecond() {
        String json = null;
        if (typeFlag == 1) {
            json = CommonPreferencesUtils.getModExpenseItemTypeTreeModule1();
        } else {
            json = CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule1();
        }
        Gson gson = new Gson();
        ModExpenseItemTypeTreeModule module = gson.fromJson(json, ModExpenseItemTypeTreeModule.class);
        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
            ModExpenseListTP.clear();
            ModExpenseListTP = module.getResult();
            // When neither travel id is set, the first parent and its first child become the
            // default and their names show; a first parent without children sets only the top id
            // and name and leaves the labels untouched.
            if (TextUtils.isEmpty(tpTopFeeTypeId) && TextUtils.isEmpty(tpSecFeeTypeId)) {
                tpTopFeeTypeId = module.getResult().get(0).getId();
                tpTopFeeTypeNameTP = module.getResult().get(0).getName();

                if (module.getResult().get(0).getChildren() != null && module.getResult().get(0).getChildren().size() > 0) {
                    tpSecFeeTypeId = module.getResult().get(0).getChildren().get(0).getId();
                    tpSecFeeTypeNameTP = module.getResult().get(0).getChildren().get(0).getName();

                    tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                    tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                }
            }
        }
    }



    // Binds the meeting views and sets up the five picture and file lists with their handlers.
    private void meeting() {
        list_meeting_files_one = (RecyclerView) this.findViewById(R.id.list_meeting_files_one);
        list_meeting_files_two = (RecyclerView) this.findViewById(R.id.list_meeting_files_two);
        list_meeting_files_three = (RecyclerView) this.findViewById(R.id.list_meeting_files_three);
        list_meeting_files_four = (RecyclerView) this.findViewById(R.id.list_meeting_files_four);
        list_meeting_files_five = (RecyclerView) this.findViewById(R.id.list_meeting_files_five);


        view_reimbursement_items_nine = this.findViewById(R.id.view_reimbursement_items_nine);

        view_filling_reimbursement_items_one = (LinearLayout) this.findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two = (LinearLayout) this.findViewById(R.id.view_filling_reimbursement_items_two);

        ll_meeting_yes = (LinearLayout) this.findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = (LinearLayout) this.findViewById(R.id.ll_meeting_no);

        tv_meeting_yes = (TextView) this.findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = (TextView) this.findViewById(R.id.tv_meeting_no);

        list_meeting_ima_one = (RecyclerView) this.findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = (RecyclerView) this.findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = (RecyclerView) this.findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = (RecyclerView) this.findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = (RecyclerView) this.findViewById(R.id.list_meeting_ima_five);

        // Choosing yes or no toggles both meeting sections through setMeetingView.
        ll_meeting_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setMeetingView(1);
            }
        });
        ll_meeting_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setMeetingView(2);
            }
        });

        //meeting_one
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(false);
        list_meeting_ima_one.setLayoutManager(gridLayoutManager);
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_one.setAdapter(meetingOne);
        // Each meeting grid starts with the add tile.
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                // Unlike the fee-cert grid, the list is not rebuilt from uploaded attachments, so
                // the picker gets the stripped display list as it is.
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    // Nine real entries mean the grid is full and the picker is not opened.
                    if (meetingImageStrOne.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrOne).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 45);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                // Removes the index from the display list and imgUrlMeetOne, and from
                // uploadImgMeetingUrlOne when it has entries, then stores case 24. The other four
                // grids repeat this with cases 25 to 28.
                meetingImageStrOne.remove(position_);
                imgUrlMeetOne.remove(position_);
                setSubmitData(24);
                if (uploadImgMeetingUrlOne != null && uploadImgMeetingUrlOne.size() > 0) {
                    uploadImgMeetingUrlOne.remove(position_);
                }
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    // The add tile goes back at the end once stripped.
                    meetingImageStrOne.add("drawable");

                }
                meetingOne.setList(meetingImageStrOne);
            }
        });

        LinearLayoutManager imgLayoutManagerOne = new LinearLayoutManager(mContext);
        imgLayoutManagerOne.setRecycleChildrenOnDetach(false);
        list_meeting_files_one.setLayoutManager(imgLayoutManagerOne);
        list_meeting_files_one.setNestedScrollingEnabled(false);
        meetingFilesOneAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
        meetingFilesOneAdapter.setList(meetingFilesListOne);
        meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                // Deletes by id like the other file lists, then stores case 24.
                for (int i = 0; i < meetingFilesOneAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesOneAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListOne.remove(i);
                    }
                }
                meetingFilesOneAdapter.setList(meetingFilesListOne);
                setSubmitData(24);
            }
        });


        //meeting_two
        GridLayoutManager gridLayoutManager_two = new GridLayoutManager(mContext, 3);
        gridLayoutManager_two.setRecycleChildrenOnDetach(false);
        list_meeting_ima_two.setLayoutManager(gridLayoutManager_two);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
                    for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                        if (meetingImageStrTwo.get(i).equals("drawable")) {
                            meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
                        }
                    }
                    if (meetingImageStrTwo.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrTwo).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 46);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                meetingImageStrTwo.remove(position_);
                imgUrlMeetTwo.remove(position_);
                setSubmitData(25);
                if (uploadImgMeetingUrlTwo != null && uploadImgMeetingUrlTwo.size() > 0) {
                    uploadImgMeetingUrlTwo.remove(position_);
                }
                if (meetingImageStrTwo != null && meetingImageStrTwo.size() > 0) {
                    for (int i = 0; i < meetingImageStrTwo.size(); i++) {
                        if (meetingImageStrTwo.get(i).equals("drawable")) {
                            meetingImageStrTwo.remove(meetingImageStrTwo.get(i));
                        }
                    }
                    meetingImageStrTwo.add("drawable");

                }
                meetingTwo.setList(meetingImageStrTwo);
            }
        });

        LinearLayoutManager imgLayoutManagerTwo = new LinearLayoutManager(mContext);
        imgLayoutManagerTwo.setRecycleChildrenOnDetach(false);
        list_meeting_files_two.setLayoutManager(imgLayoutManagerTwo);
        list_meeting_files_two.setNestedScrollingEnabled(false);
        meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                for (int i = 0; i < meetingFilesTwoAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesTwoAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListTwo.remove(i);
                    }
                }
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                setSubmitData(25);
            }
        });

        //meeting_three
        GridLayoutManager gridLayoutManager_three = new GridLayoutManager(mContext, 3);
        gridLayoutManager_three.setRecycleChildrenOnDetach(false);
        list_meeting_ima_three.setLayoutManager(gridLayoutManager_three);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_three.setAdapter(meetingThree);
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                if (meetingImageStrThree != null && meetingImageStrThree.size() > 0) {
                    for (int i = 0; i < meetingImageStrThree.size(); i++) {
                        if (meetingImageStrThree.get(i).equals("drawable")) {
                            meetingImageStrThree.remove(meetingImageStrThree.get(i));
                        }
                    }
                    if (meetingImageStrThree.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrThree.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrThree).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 47);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                meetingImageStrThree.remove(position_);
                imgUrlMeetThree.remove(position_);
                setSubmitData(26);
                if (uploadImgMeetingUrlThree != null && uploadImgMeetingUrlThree.size() > 0) {
                    uploadImgMeetingUrlThree.remove(position_);
                }
                if (meetingImageStrThree != null && meetingImageStrThree.size() > 0) {
                    for (int i = 0; i < meetingImageStrThree.size(); i++) {
                        if (meetingImageStrThree.get(i).equals("drawable")) {
                            meetingImageStrThree.remove(meetingImageStrThree.get(i));
                        }
                    }
                    meetingImageStrThree.add("drawable");

                }
                meetingThree.setList(meetingImageStrThree);
            }
        });

        LinearLayoutManager imgLayoutManagerThree = new LinearLayoutManager(mContext);
        imgLayoutManagerThree.setRecycleChildrenOnDetach(false);
        list_meeting_files_three.setLayoutManager(imgLayoutManagerThree);
        list_meeting_files_three.setNestedScrollingEnabled(false);
        meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
        meetingFilesThreeAdapter.setList(meetingFilesListThree);
        meetingFilesThreeAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                for (int i = 0; i < meetingFilesThreeAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesThreeAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListThree.remove(i);
                    }
                }
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
                setSubmitData(26);
            }
        });

        //meeting_four
        GridLayoutManager gridLayoutManager_four = new GridLayoutManager(mContext, 3);
        gridLayoutManager_four.setRecycleChildrenOnDetach(false);
        list_meeting_ima_four.setLayoutManager(gridLayoutManager_four);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_four.setAdapter(meetingFour);
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                if (meetingImageStrFour != null && meetingImageStrFour.size() > 0) {
                    for (int i = 0; i < meetingImageStrFour.size(); i++) {
                        if (meetingImageStrFour.get(i).equals("drawable")) {
                            meetingImageStrFour.remove(meetingImageStrFour.get(i));
                        }
                    }
                    if (meetingImageStrFour.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrFour.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrFour).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 48);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                meetingImageStrFour.remove(position_);
                imgUrlMeetFour.remove(position_);
                setSubmitData(27);
                if (uploadImgMeetingUrlFour != null && uploadImgMeetingUrlFour.size() > 0) {
                    uploadImgMeetingUrlFour.remove(position_);
                }
                if (meetingImageStrFour != null && meetingImageStrFour.size() > 0) {
                    for (int i = 0; i < meetingImageStrFour.size(); i++) {
                        if (meetingImageStrFour.get(i).equals("drawable")) {
                            meetingImageStrFour.remove(meetingImageStrFour.get(i));
                        }
                    }
                    meetingImageStrFour.add("drawable");

                }
                meetingFour.setList(meetingImageStrFour);
            }
        });

        LinearLayoutManager imgLayoutManagerFour = new LinearLayoutManager(mContext);
        imgLayoutManagerFour.setRecycleChildrenOnDetach(false);
        list_meeting_files_four.setLayoutManager(imgLayoutManagerFour);
        list_meeting_files_four.setNestedScrollingEnabled(false);
        meetingFilesFourAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
        meetingFilesFourAdapter.setList(meetingFilesListFour);
        meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                for (int i = 0; i < meetingFilesFourAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesFourAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListFour.remove(i);
                    }
                }
                meetingFilesFourAdapter.setList(meetingFilesListFour);
                setSubmitData(27);
            }
        });


        //meeting_five
        GridLayoutManager gridLayoutManager_five = new GridLayoutManager(mContext, 3);
        gridLayoutManager_five.setRecycleChildrenOnDetach(false);
        list_meeting_ima_five.setLayoutManager(gridLayoutManager_five);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_five.setAdapter(meetingFive);
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int id_) {
                if (meetingImageStrFive != null && meetingImageStrFive.size() > 0) {
                    for (int i = 0; i < meetingImageStrFive.size(); i++) {
                        if (meetingImageStrFive.get(i).equals("drawable")) {
                            meetingImageStrFive.remove(meetingImageStrFive.get(i));
                        }
                    }
                    if (meetingImageStrFive.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrFive.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").

                                showCamera(true).
                                showImage(true).
                                showVideo(false).
                                filterGif(true).setMaxCount(9).

                                setSingleType(true).
                                setImagePaths((ArrayList<String>) meetingImageStrFive).
                                setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imgUri) {
                                        Glide.with(imageView.getContext())
                                                .load(imgUri)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((AppCompatActivity) mContext, 49);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int position_) {
                clearFocusableView();
                meetingImageStrFive.remove(position_);
                imgUrlMeetFive.remove(position_);
                setSubmitData(28);
                if (uploadImgMeetingUrlFive != null && uploadImgMeetingUrlFive.size() > 0) {
                    uploadImgMeetingUrlFive.remove(position_);
                }
                if (meetingImageStrFive != null && meetingImageStrFive.size() > 0) {
                    for (int i = 0; i < meetingImageStrFive.size(); i++) {
                        if (meetingImageStrFive.get(i).equals("drawable")) {
                            meetingImageStrFive.remove(meetingImageStrFive.get(i));
                        }
                    }
                    meetingImageStrFive.add("drawable");

                }
                meetingFive.setList(meetingImageStrFive);
            }
        });

        LinearLayoutManager imgLayoutManagerFive = new LinearLayoutManager(mContext);
        imgLayoutManagerFive.setRecycleChildrenOnDetach(false);
        list_meeting_files_five.setLayoutManager(imgLayoutManagerFive);
        list_meeting_files_five.setNestedScrollingEnabled(false);
        meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
        meetingFilesFiveAdapter.setList(meetingFilesListFive);
        meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String id, int position_) {
                for (int i = 0; i < meetingFilesFiveAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) meetingFilesFiveAdapter.getList().get(i)).getId().equals(id)) {
                        meetingFilesListFive.remove(i);
                    }
                }
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
                setSubmitData(28);
            }
        });
    }


    /**
     * 1 shows both meeting sections and 2 hides them. meetingType is set and stored through case
     * 17 for any value, though only 1 and 2 change the views.
     */
    private void setMeetingView(int position) {
        meetingType = position;
        if (position == 1) {
            tv_meeting_yes.setEnabled(true);
            tv_meeting_no.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(View.VISIBLE);
            view_filling_reimbursement_items_two.setVisibility(View.VISIBLE);
        }else if (position == 2) {
            tv_meeting_no.setEnabled(true);
            tv_meeting_yes.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(View.GONE);
            view_filling_reimbursement_items_two.setVisibility(View.GONE);
        }
        setSubmitData(17);
    }

    private void setTeView() {
        // Category 10 section: grid with request code 50, restore copy
        // financePaymentExportSignIdList2, and case 29.
        view_reimbursement_items_ten = (LinearLayout) findViewById(R.id.view_reimbursement_items_ten);
        list_seven_img_list = (RecyclerView) findViewById(R.id.list_seven_img_list);
        list_seven_file_list = (RecyclerView) findViewById(R.id.list_seven_file_list);
        //照片
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setRecycleChildrenOnDetach(false);
        list_seven_img_list.setLayoutManager(layoutManager);
        list_seven_img_list.setNestedScrollingEnabled(false);
        financePaymentExport = new FilingPictureAdapter(mContext,1);
        list_seven_img_list.setAdapter(financePaymentExport);

        // Starts with the add tile so an empty grid still offers adding.
        if (financePaymentExportStrOne.size() < 9) {
            financePaymentExportStrOne.add("drawable");
        }
        financePaymentExport.setList(financePaymentExportStrOne);
        financePaymentExport.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {

                if (financePaymentExportStrOne !=null && financePaymentExportStrOne.size()>0) {
                    for (int i =0 ; i<financePaymentExportStrOne.size(); i++){
                        if (financePaymentExportStrOne.get(i).equals("drawable")){
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }

                    // Nine real entries mean the grid is full and the picker is not opened.
                    if (financePaymentExportStrOne.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + financePaymentExportStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Rebuilds the preselection from uploaded URLs, as the fee-cert grid does.
                if (financePaymentExportStrOne != null && !financePaymentExportStrOne.isEmpty()) {
                    financePaymentExportStrOne.clear();
                    if (financePaymentExportSignIdList != null && financePaymentExportSignIdList.size()>0){
                        for (int i = 0; i < financePaymentExportSignIdList.size(); i++) {
                            financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                        }
                        financePaymentExport.setList(financePaymentExportStrOne);
                    }

                }
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) financePaymentExportStrOne)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imageUrl) {
                                        Glide.with(imageView.getContext())
                                                .load(imageUrl)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imageUrl) {
                                        Glide.with(imageView.getContext())
                                                .load(imageUrl)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start((AppCompatActivity) mContext, 50);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onDelete(int position, int type) {
                clearFocusableView();
                // Index-aligned removal from the display and attachment lists, resync of the
                // restore copy, then case 29.
                financePaymentExportStrOne.remove(type); //删除图片
                financePaymentExportSignIdList.remove(type); //删除图片
                financePaymentExportSignIdList2.clear();
                financePaymentExportSignIdList2.addAll(financePaymentExportSignIdList);
                setSubmitData(29);//保存
                if (financePaymentExportStrOne !=null && financePaymentExportStrOne.size()>0) {
                    for (int i =0 ; i<financePaymentExportStrOne.size(); i++){
                        if (financePaymentExportStrOne.get(i).equals("drawable")){
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }
                    // The add tile goes back at the end.
                    financePaymentExportStrOne.add("drawable");
                }
                financePaymentExport.setList(financePaymentExportStrOne);
            }
        });

        //文件
        LinearLayoutManager layoutManagerFile = new LinearLayoutManager(mContext);
        layoutManagerFile.setRecycleChildrenOnDetach(false);
        list_seven_file_list.setLayoutManager(layoutManagerFile);
        list_seven_file_list.setNestedScrollingEnabled(false);
        financePaymentExportSignAdapter = new FilingFileAdapter(mContext);
        list_seven_file_list.setAdapter(financePaymentExportSignAdapter);


        financePaymentExportSignAdapter.setList(financePaymentExportSignList);

        financePaymentExportSignAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String ikey, int type) {
                // Deletes by id, mapping the adapter index onto financePaymentExportSignList, then
                // stores case 29.
                for (int i = 0; i < financePaymentExportSignAdapter.getList().size(); i++) {
                    if (financePaymentExportSignAdapter.getList().get(i).getId().equals(ikey)) {
                        financePaymentExportSignList.remove(i); //删除附件
                    }
                }
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                setSubmitData(29);//保存
            }
        });


    }


    private void setSetEleven() {

        // Each location change is stored as typed: departure through case 18, destination through
        // case 181.
        et_place_departure = (EditText) findViewById(R.id.et_place_departure);
        et_destination = (EditText) findViewById(R.id.et_destination);
        view_reimbursement_items_eleven = (LinearLayout) findViewById(R.id.view_reimbursement_items_eleven);
        et_place_departure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSubmitData(18);//保存
            }
        });
        et_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSubmitData(181);//保存
            }
        });

    }


    private void setTwelveView() {
        view_reimbursement_items_twelve = (LinearLayout) findViewById(R.id.view_reimbursement_items_twelve);
        tv_choose_city = (TextView) findViewById(R.id.tv_choose_city);
        // Fixed city tiers with ids "1" to "4", shown in a single-choice dialog.
        List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
        CommonProjectListModule.ResultDTO mResultDTO = new CommonProjectListModule.ResultDTO();
        mResultDTO.setName("北上广深");
        mResultDTO.setId("1");
        mList.add(mResultDTO);
        CommonProjectListModule.ResultDTO mResultDTO2 = new CommonProjectListModule.ResultDTO();
        mResultDTO2.setName("省级");
        mResultDTO2.setId("2");
        mList.add(mResultDTO2);
        CommonProjectListModule.ResultDTO mResultDTO3 = new CommonProjectListModule.ResultDTO();
        mResultDTO3.setName("县级市");
        mResultDTO3.setId("3");
        mList.add(mResultDTO3);

        CommonProjectListModule.ResultDTO mResultDTO4 = new CommonProjectListModule.ResultDTO();
        mResultDTO4.setName("地级市");
        mResultDTO4.setId("4");
        mList.add(mResultDTO4);

        tv_choose_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                CommonAlertDialog.showDialogProjectIncomeType(mContext, mList, locateCityType, "请选择所在城市", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int position, String ids, int type, String name, boolean isXyy, Object obj) {
                        // The dialog returns the chosen id in the second argument and its label in
                        // the fourth; both go to the model through case 19.
                        locateCityType = ids;
                        tv_choose_city.setText(name);
                        setSubmitData(19);
                    }
                });
            }
        });

    }

;


	private void setThirteenView() {
		// Hotel section: dates from one shared picker, room count stepping, and prices, all
		// feeding setTotalPrice.
		view_reimbursement_items_thirteen = findViewById(R.id.view_reimbursement_items_thirteen);

		tv_check_in_time=findViewById(R.id.tv_check_in_time);//入住时间
		tv_check_out_time=findViewById(R.id.tv_check_out_time);//离开 时间
		tv_check_sun=findViewById(R.id.tv_check_sun);//共计天数
		tv_check_room_price=findViewById(R.id.tv_check_room_price);//房价
		tv_check_other_price=findViewById(R.id.tv_check_other_price);//其他费用
		tv_check_sum_price=findViewById(R.id.tv_check_sum_price);//总价

		tv_add = findViewById(R.id.tv_add);
		tv_minus = findViewById(R.id.tv_minus);
		ed_check_room_num=findViewById(R.id.ed_check_room_num);//数量

		ed_check_room_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An emptied room count resets to "1", which fires both room-count watchers again
				// with a non-empty value.
				if (TextUtils.isEmpty(s)) {
					ed_check_room_num.setText("1");
					tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
				}
			}
		});

		tv_add.setOnClickListener(v -> {
			clearFocusableView();
			String num = ed_check_room_num.getText().toString();
			if (TextUtils.isEmpty(num)) {
				ed_check_room_num.setText("1");
			}else{
				// Integer.valueOf throws on non-numeric text, so the count field must hold digits.
				int number = Integer.valueOf(num) + 1;
				ed_check_room_num.setText("" + number);
			}

			// Any increment makes minus usable again, so it returns to the dark colour.
			tv_minus.setTextColor(getResources().getColor(R.color.common_color_333333));
		});

		tv_minus.setOnClickListener(v -> {
			clearFocusableView();
			String num = ed_check_room_num.getText().toString();
			if (TextUtils.isEmpty(num)) {
				ed_check_room_num.setText("1");
				tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
			}else{
				// Counts at or below 1 clamp to 1 with minus greyed, e.g. 2 steps to 1 and 1 stays
				// 1.
				int number = Integer.valueOf(num) - 1;
				if (number <= 1) {
					ed_check_room_num.setText("1");
					tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
				}else{
					ed_check_room_num.setText("" + number);
				}
			}
		});

		tv_check_room_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9,2)));
		tv_check_other_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9,2)));

		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		TimeSelectorV5 timeSelector2 = new TimeSelectorV5(mContext,  time -> {
			// A check-in pick clears any check-out and day count, since they may no longer follow
			// it, and stores the hotel fields through case 20.
			if(isCheckIn){
				if(!TextUtils.isEmpty(tv_check_out_time.getText().toString())){//离开时间置空
					tv_check_out_time.setText("");
					tv_check_sun.setText("");
				}

				tv_check_in_time.setText(time);
				setSubmitData(20);
			} else {
				// A check-out pick is refused when it is earlier than or equal to check-in.
				// Without a check-in date it is set with no day count; a parse failure leaves it
				// unset.
				if(!TextUtils.isEmpty(tv_check_in_time.getText().toString())){
					try {
						if(simpleDateFormat.parse(time).before(simpleDateFormat.parse(tv_check_in_time.getText().toString()))){
							customToast.showMessage("离开时间应晚于入住时间",1000);
							return;

						}else if(tv_check_in_time.getText().toString().equals(time)){
							customToast.showMessage("离开时间应晚于入住时间",1000);
							return;
						}else {
							// The day count comes from CommonDataUtils.getDaysBetweenDates; when
							// positive it is shown and the total recomputed, e.g. three days with
							// 2 rooms at 300 and 50 other gives 1850.
							long days = CommonDataUtils.getDaysBetweenDates(tv_check_in_time.getText().toString(),time);
							if(days >0){
								tv_check_sun.setText(days+"");
								Log.i(">>>>>", "setTotalPrice: 3558");
								// Blank fields are read as count 1, price 0, other 0 and days 1.
								setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
										Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())? "0":tv_check_room_price.getText().toString().trim()),
										Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
										Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
						return;
					}
				}
				// Set after setTotalPrice, but that method stores the fields 600 ms later, by
				// which time this text is in place.
				tv_check_out_time.setText(time);
			}
		},"1900-01-01",simpleDateFormat.format(date));
		tv_check_in_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearFocusableView();
				isCheckIn=true;
				timeSelector2.setNextBtTip("确定");
				timeSelector2.setTitle("请选择入住时间");
				timeSelector2.show();

				// Preselects the current check-in text or the device date, split on "-" as
				// yyyy-MM-dd.
				if(TextUtils.isEmpty(tv_check_in_time.getText().toString().trim())){
					String[] datetime= simpleDateFormat.format(date).trim().split("-");
					timeSelector2.setSelected(datetime[0],datetime[1],datetime[2]);
				}else {
					String[] datetime2= tv_check_in_time.getText().toString().trim().split("-");
					timeSelector2.setSelected(datetime2[0],datetime2[1],datetime2[2]);
				}
			}
		});

		tv_check_out_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearFocusableView();
				// The same picker serves check-out once isCheckIn is false.
				isCheckIn=false;
				timeSelector2.setNextBtTip("确定");
				timeSelector2.setTitle("请选择离开时间");
				timeSelector2.show();
				if(TextUtils.isEmpty(tv_check_out_time.getText().toString().trim())){
					String[] datetime= simpleDateFormat.format(date).trim().split("-");
					timeSelector2.setSelected(datetime[0],datetime[1],datetime[2]);
				}else {
					String[] datetime2= tv_check_out_time.getText().toString().trim().split("-");
					timeSelector2.setSelected(datetime2[0],datetime2[1],datetime2[2]);
				}


			}
		});

		ed_check_room_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(s.toString().startsWith(".")){
					tv_check_room_price.setText("0"+tv_check_room_price.getText().toString().trim());
					tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());

				}else{
					Log.i(">>>>>", "setTotalPrice: 3635");
					// Second watcher on the room count: any change recomputes the total from all
					// four fields with the same blank defaults.
					setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())? "0":tv_check_room_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
				}
			}
		});

		tv_check_room_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(s.toString().startsWith(".")){
					tv_check_room_price.setText("0"+tv_check_room_price.getText().toString().trim());
					tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());

				}else{
					Log.i(">>>>>", "setTotalPrice: 3659");
					// Uses the edited text s directly for the price and reads the other three
					// fields from their views.
					setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(s.toString().trim())? "0":s.toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
				}
			}
		});
		tv_check_other_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(s.toString().startsWith(".")){
					tv_check_other_price.setText("0"+tv_check_other_price.getText().toString().trim());
					tv_check_other_price.setSelection(tv_check_other_price.getText().toString().trim().length());

				}else{
					Log.i(">>>>>", "setTotalPrice:  3684");
					// Other-fee changes recompute with the same defaults: count 1, price 0, other
					// 0, days 1.
					setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())? "0":tv_check_room_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
				}

			}
		});
	}


	/**
	 * Total is rooms × price × days + other fees, by which prices are positive: both gives the
	 * full formula, price only drops the other fee, other fee only gives just that, and zero or
	 * negative inputs give 0. E.g. 2 rooms at 300 for 3 days plus 50 gives 1850.
	 */
	private void setTotalPrice(double roomCount,double roomPrice,double otherPrice,double days){//间数*单价*天数+其他费用 = 总价

		double price = 0;

		Log.i(">>>>>", "setTotalPrice: 3700 -- " + tv_check_sum_price.getText().toString());

		if (roomPrice > 0 && otherPrice > 0) {
			price = roomCount * roomPrice * days + otherPrice;
		} else if (roomPrice > 0 && otherPrice == 0) {
			price = roomCount * roomPrice * days;
		} else if (roomPrice == 0 && otherPrice > 0) {
			price = otherPrice;
		}

		// Shown with commas through addComma; when that text is "0" both amount labels are cleared
		// instead of showing zero.
		tv_check_sum_price.setText(CommonStringUtils.addComma(price));

		if ("0".equals(CommonStringUtils.addComma(price))) {
			tv_money.setText("");
			tv_money2.setText("");
		} else {
			tv_money.setText(CommonStringUtils.addComma(price));
			tv_money2.setText(CommonStringUtils.addComma(price));
		}

		Log.i(">>>>>","setTotalPrice: 3601 -- " + CommonStringUtils.addComma(price));

		// After 600 ms the host gets action 1 with the total text, and case 20 stores the hotel
		// fields and sets Fee to the same total.
		tv_check_sum_price.postDelayed(() -> {
			if(onClickCallBackListener != null){
				Log.i(">>>>>","setTotalPrice: 3721 -- " + tv_check_sum_price.getText().toString());
				onClickCallBackListener.OnClickButton(1,"",0,tv_check_sum_price.getText().toString(),false,null);
			}
			setSubmitData(20);
		},600);

		Log.i(">>>>>", "setTotalPrice: ");
	}


	private void setFourteenView() {

		// Meal section: consumers picked through the retrieval screen (request code 1239,
		// preselected with typeList5, returning as event 1272) and a time slot from a three-entry
		// list.
		ll_workers = findViewById(R.id.ll_workers);
		tv_workers=findViewById(R.id.tv_workers);

		rlv_select_result_list_view = findViewById(R.id.rlv_select_result_list_view);

		ll_workers_can = findViewById(R.id.ll_workers_can);
		tv_workers_can = findViewById(R.id.tv_workers_can);

		view_reimbursement_items_fourteen = findViewById(R.id.view_reimbursement_items_fourteen);

		ll_workers.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocusableView();
				OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 15, "请选择餐费消费人姓名", "", typeList5, 1239);// 姓名模糊查询
			}
		});

		// Slots 早, 中, 晚 with ids "1" to "3".
		List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
		CommonProjectListModule.ResultDTO resultDTO = new CommonProjectListModule.ResultDTO();
		resultDTO.setName("早");
		resultDTO.setId("1");
		mList.add(resultDTO);

		CommonProjectListModule.ResultDTO resultDTO1 = new CommonProjectListModule.ResultDTO();
		resultDTO1.setName("中");
		resultDTO1.setId("2");
		mList.add(resultDTO1);

		CommonProjectListModule.ResultDTO resultDTO2 = new CommonProjectListModule.ResultDTO();
		resultDTO2.setName("晚");
		resultDTO2.setId("3");
		mList.add(resultDTO2);

		ll_workers_can.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocusableView();
				// The dialog preselects the current slot id and returns the id in the second
				// argument and the label in the fourth.
				CommonAlertDialog.showDialogProjectIncomeType(mContext, mList, mealTimeType, "请选择餐费时间段", true,
						new OnClickCallBackListener() {
							@Override
							public void OnClickButton(int what, String values, int flag, String s1, boolean trueFalse, Object obj) {
								mealTimeType = values;
								mealTimeTypeName = s1;
								tv_workers_can.setText(s1);
								setSubmitData(21);
							}
						});
			}
		});

		rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
		commonLabelV3Adapter =new CommonLabelV3Adapter(mContext);
		rlv_select_result_list_view.setNestedScrollingEnabled(false);
		rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
		commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
			@Override
			public void OnClickButton(int what, String values, int flag, String s1, boolean trueFalse, Object obj) {
				// Removes the label whose id matches the clicked one, then rebinds and stores case
				// 21.
				if (typeList5 != null && typeList5.size() > 0) {
					for (int i = 0; i < typeList5.size(); i++) {
						UserInfoListProjectModule.ListBean listBean = typeList5.get(i);
						if (listBean.getId().equals(values)) {
							typeList5.remove(i);
						}
					}
				}
				commonLabelV3Adapter.setList(typeList5);
				setSubmitData(21);
			}
		});
	}


	/**
	 * Binds the folded-header views; setData and the fee-type callbacks write into them, so this
	 * must run during construction before either.
	 */
	private void setFoldView() {
		iv_fold2 = findViewById(R.id.iv_fold2);
		tv_money2 = findViewById(R.id.tv_money2);
		tv_view_filling_title2 = findViewById(R.id.tv_view_filling_title2);

		ll_bg1 = findViewById(R.id.ll_bg1);
		ll_bg2 = findViewById(R.id.ll_bg2);

		ll_view_filling_delete2 = findViewById(R.id.ll_view_filling_delete2);

		tv_keynote_txt2 = findViewById(R.id.tv_keynote_txt2); // 科目类别
	}

    /**
     * Controls which reimbursement item views are visible and copies the form values and
     * attachments into the expense item model before submission.
     */


    private void setVisibilityView() {
        // Hides every optional section and clears its model flag, then shows only those named by
        // typeItemList. The boolean overloads of the model setters carry visibility, distinct from
        // the value setters of the same names. Returns without a model.
        if (saveModExpenseModule == null) {
            return;
        }
        ll_fee_generation_time.setVisibility(View.GONE);
        saveModExpenseModule.setFeeTimeShow(false);
        ll_fee_amount.setVisibility(View.GONE);
        saveModExpenseModule.setFee(false);
        ll_cost_center_parent.setVisibility(View.GONE);
        saveModExpenseModule.setMultiCostCenter(false);
        view_reimbursement_items_three.setVisibility(View.GONE);
        saveModExpenseModule.setPersonTax(false);
        view_reimbursement_items_four.setVisibility(View.GONE);
        saveModExpenseModule.setFeeCert(false);
        view_reimbursement_items_five.setVisibility(View.GONE);
        saveModExpenseModule.setFCerType(false);
        view_reimbursement_items_six.setVisibility(View.GONE);
        saveModExpenseModule.setSeeFeeDesc(false);
        view_reimbursement_items_seven.setVisibility(View.GONE);
        saveModExpenseModule.setContract(false);
        view_reimbursement_items_eight.setVisibility(View.GONE);
        saveModExpenseModule.setSeeTp(false);
        view_reimbursement_items_nine.setVisibility(View.GONE);
        saveModExpenseModule.setSeeMeet(false);
        view_reimbursement_items_eleven.setVisibility(View.GONE);
        saveModExpenseModule.setSeeLocation(false);
        view_reimbursement_items_twelve.setVisibility(View.GONE);
        saveModExpenseModule.setSeeCityType(false);
        view_reimbursement_items_thirteen.setVisibility(View.GONE);
        saveModExpenseModule.setSeeCheckTime(false);
        view_reimbursement_items_fourteen.setVisibility(View.GONE);
        saveModExpenseModule.setSeeMeal(false);
        view_reimbursement_items_ten.setVisibility(View.GONE);
        saveModExpenseModule.setSeeSinge(false);
        TLog.e("typeItemList","typeItemList:"+new Gson().toJson(typeItemList));
        // The list is walked in order; repeated codes just show the same section again.
        if (!typeItemList.isEmpty()){
            for (int i = 0; i < typeItemList.size(); i++) {
                setVisibilityView(typeItemList.get(i).getExpenseItemStyleCode());
            }
        }
    }


    /**
     * Codes not listed are ignored. A null code makes the String switch throw
     * NullPointerException.
     */
    private void setVisibilityView(String expenseItemStyleCode) {
        switch (expenseItemStyleCode) {
            case "FEE_TIME":
                ll_fee_generation_time.setVisibility(View.VISIBLE);
                saveModExpenseModule.setFeeTimeShow(true);
                break;
            case "FEE":
                ll_fee_amount.setVisibility(View.VISIBLE);
                saveModExpenseModule.setFee(true);
                break;
            case "MULTI_COST_CENTER":
                // Multiple cost centres are offered only for reimbursements; for invoices the
                // section stays hidden.
                if (typeFlag == 1) {
                    ll_cost_center_parent.setVisibility(View.VISIBLE);
                    saveModExpenseModule.setMultiCostCenter(true);
                }
                break;
            case "PERSON_TAX":
                view_reimbursement_items_three.setVisibility(View.VISIBLE);
                saveModExpenseModule.setPersonTax(true);
                break;
            case "FEE_CERT":
                view_reimbursement_items_four.setVisibility(View.VISIBLE);
                saveModExpenseModule.setFeeCert(true);
                break;
            case "INVOICE_CERT_TYPE":
                view_reimbursement_items_five.setVisibility(View.VISIBLE);
                saveModExpenseModule.setFCerType(true);
                break;
            case "FEE_DESC":
                view_reimbursement_items_six.setVisibility(View.VISIBLE);
                saveModExpenseModule.setSeeFeeDesc(true);
                break;
            case "CONTRACT":
                view_reimbursement_items_seven.setVisibility(View.VISIBLE);
                saveModExpenseModule.setContract(true);
                break;
            case "TP":
                saveModExpenseModule.setSeeTp(true);
                view_reimbursement_items_eight.setVisibility(View.VISIBLE);
                break;
            case "MEETING_RESOURCE":
                saveModExpenseModule.setSeeMeet(true);
                view_reimbursement_items_nine.setVisibility(View.VISIBLE);
                break;
            //出差有关
            case "BEGIN_END_LOCATION":
                view_reimbursement_items_eleven.setVisibility(View.VISIBLE);
                saveModExpenseModule.setSeeLocation(true);
                break;
            case "LOCATE_CITY":
                view_reimbursement_items_twelve.setVisibility(View.VISIBLE);
                saveModExpenseModule.setSeeCityType(true);
                break;
            case "HOTOL_STAY":
                view_reimbursement_items_thirteen.setVisibility(View.VISIBLE);
                saveModExpenseModule.setSeeCheckTime(true);
                break;
            case "MEAL_EXPENSE":
                view_reimbursement_items_fourteen.setVisibility(View.VISIBLE);
                saveModExpenseModule.setSeeMeal(true);
                break;
            //科目会计
            case "FINANCE_PAYMENT_EXPORT_SIGN":
                view_reimbursement_items_ten.setVisibility(View.VISIBLE);
                saveModExpenseModule.setSeeSinge(true);
                break;
        }
    }


    /**
     * Copies one group of form values into the model, chosen by flag; unknown flags copy nothing.
     * Returns without a model. Each call, including every keystroke in watched fields, serialises
     * the whole model with Gson for the log.
     */
    private void setSubmitData(int flag) {
        if (saveModExpenseModule == null) {
            return;
        }
        switch (flag) {
            //自动获取费用产生日期
            case 2:
                // Case 2 stores the fee date text, or "" when blank.
                saveModExpenseModule.setFeeTime(!TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())
                        ? tv_fee_generation_time.getText().toString().trim() : "");
                break;
            case 6:
                saveModExpenseModule.setFeeDesc(et_fee_desc.getText().toString().trim());
                break;
            // Case 1 stores the level and the ids and names of that level's pair.
            case 1:
                saveModExpenseModule.setDangerType(dangerType);
                if (dangerType.equals("1")) {
                    saveModExpenseModule.setTopFeeTypeId(keynoteId);
                    saveModExpenseModule.setSecFeeTypeId(keynoteSecondId);

                    saveModExpenseModule.setTopFeeTypeName(keynoteName);
                    saveModExpenseModule.setSecFeeTypeName(keynoteSecondName);
                } else {
                    saveModExpenseModule.setTopFeeTypeId(sameId);
                    saveModExpenseModule.setSecFeeTypeId(sameSecondId);

                    saveModExpenseModule.setTopFeeTypeName(sameName);
                    saveModExpenseModule.setSecFeeTypeName(sameSecondName);
                }
                break;
            // Case 4 stores the on or off flag and the adapter's current rows.
            case 4:
                saveModExpenseModule.setMultiCostCenter(multiCostCenter);
                if (expenseCostCenterAdapter != null)
                    saveModExpenseModule.setExpenseItemCostList(expenseCostCenterAdapter.getList());
                break;
            case 3:
                saveModExpenseModule.setFee(et_fee_amount.getText().toString().trim());
                break;
            // Case 20 stores the hotel fields and also sets Fee to the total, as case 3 does with
            // et_fee_amount; whichever runs last decides Fee.
            case 20:
                saveModExpenseModule.setStayBeginTime(tv_check_in_time.getText().toString().trim());
                saveModExpenseModule.setStayEndTime(tv_check_out_time.getText().toString().trim());
                saveModExpenseModule.setStayDays(tv_check_sun.getText().toString().trim());
                saveModExpenseModule.setStayRoom(ed_check_room_num.getText().toString().trim());
                saveModExpenseModule.setStayPrice(tv_check_room_price.getText().toString().trim());
                saveModExpenseModule.setStayOtherFee(tv_check_other_price.getText().toString().trim());
                saveModExpenseModule.setOtherFee(tv_check_sum_price.getText().toString().trim());
                saveModExpenseModule.setFee(tv_check_sum_price.getText().toString().trim());
                TLog.e("listModule","listModule====123-51-ssssss:"+new Gson().toJson(saveModExpenseModule));
                break;
            case 19:
                saveModExpenseModule.setLocateCityType(locateCityType);
                saveModExpenseModule.setLocateCityTypeName(tv_choose_city.getText().toString().trim());
                break;
            // Case 21 stores the consumer ids taken from the label adapter plus the list itself,
            // and the time slot id and label.
            case 21:
                if (commonLabelV3Adapter!=null){
                    List<String> ids=new ArrayList<>();
                    for (int i=0;i<commonLabelV3Adapter.getList().size();i++){
                        ids.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter.getList().get(i)).getId());
                    }
                    saveModExpenseModule.setMealUserIdList(ids);
                    saveModExpenseModule.setMealUserList(commonLabelV3Adapter.getList());
                }
                saveModExpenseModule.setMealTimeType(mealTimeType);
                saveModExpenseModule.setMealTimeTypeName(mealTimeTypeName);
                TLog.e("listModule","listModule====123-51-ssssss:"+new Gson().toJson(saveModExpenseModule));
                break;
            case 18:
                TLog.e("et_destination","et_destination:"+et_destination.getText().toString());
                saveModExpenseModule.setBeginLocation(et_place_departure.getText().toString().trim());
                break;
            case 181:
                saveModExpenseModule.setEndLocation(et_destination.getText().toString().trim());
                break;
            //个人所得税
            case 99:
                saveModExpenseModule.setPersonTax(et_personal_income_tax.getText().toString().trim());
                break;
            case 98:
                saveModExpenseModule.setCertType(certType);
                saveModExpenseModule.setCertTax(et_invoice_tax_amount_tax2.getText().toString().trim());
                break;
            //与源头费用一致
            case 22:
                // Case 22 sets feeCert, filled from imgUrlThree and imgUrlThreeFile, on the
                // model's attachment, then snapshots imgUrlThree into imgUrlThree3. Cases 23, 29
                // and 30 follow the same shape; cases 24 to 28 keep no snapshot.
                TLog.e("listModule","listModule====123-51:"+(feeCert==null?true:false));
                TLog.e("listModule","listModule====123-52:"+new Gson().toJson(imgUrlThree));
                if (feeCert!=null){
                    TLog.e("listModule","listModule====123-53:"+new Gson().toJson(imgUrlThree));
                    feeCert.setImageList(imgUrlThree);
                    feeCert.setOtherList(imgUrlThreeFile);
                    TLog.e("listModule","listModule====123-54:"+new Gson().toJson(saveModExpenseModule));
                    TLog.e("listModule","listModule====123-54:"+new Gson().toJson(saveModExpenseModule.getAttachment()));
                    saveModExpenseModule.getAttachment().setFeeCert(feeCert);
                    TLog.e("listModule","listModule====123-55:"+new Gson().toJson(imgUrlThree));
                }
                TLog.e("listModule","listModule====123-56:"+new Gson().toJson(feeCert));
                imgUrlThree3.clear();
                imgUrlThree3.addAll(imgUrlThree);
                break;
            case 23:
                TLog.e("listModule","listModule====999-------000001:"+imgUrlOne.size());
                if (saveModExpenseModule!=null&&saveModExpenseModule.getAttachment()!=null&&saveModExpenseModule.getAttachment().getContract()!=null){
                    TLog.e("listModule","listModule====999-------000002:"+(saveModExpenseModule.getAttachment().getContract().getImageList()!=null?saveModExpenseModule.getAttachment().getContract().getImageList().size():2));

                }else{
                    TLog.e("listModule","listModule====999-------000002--:");
                }
                // Contract images and files are written into the contract object, which is set
                // back on the model's attachment.
                if (contract != null) {
                    contract.setImageList(imgUrlOne);
                    contract.setOtherList(contractFileList);
                    saveModExpenseModule.getAttachment().setContract(contract);
                }
                TLog.e("listModule","listModule====999-------000001-:"+imgUrlOne.size());
                TLog.e("listModule","listModule====999-------000002-:"+saveModExpenseModule.getAttachment().getContract().getImageList().size());
                imgUrlOne3.clear();
                imgUrlOne3.addAll(imgUrlOne);
                TLog.e("listModule","listModule====999-------00000:"+imgUrlOne.size());

                break;
            case 7:
                saveModExpenseModule.setTp(tp);
                if (tp.equals("1")) {
                    saveModExpenseModule.setTpTopFeeTypeId(tpTopFeeTypeId);
                    saveModExpenseModule.setTpSecFeeTypeId(tpSecFeeTypeId);

                    saveModExpenseModule.setTpTopFeeTypeName(tpTopFeeTypeNameTP);
                    saveModExpenseModule.setTpSecFeeTypeName(tpSecFeeTypeNameTP);
                } else {
                    // Case 7 stores tp and the description. The travel ids and names are stored
                    // only for "1"; otherwise the ids and TpDangerType are blanked while the names
                    // stay.
                    saveModExpenseModule.setTpDangerType("");
                    saveModExpenseModule.setTpTopFeeTypeId("");
                    saveModExpenseModule.setTpSecFeeTypeId("");
                }
                saveModExpenseModule.setTpDesc(et_tv_desc_txt_tp.getText().toString().trim());
                break;
            case 30:
                // Case 30 writes the voucher images and files into documentVoucherImageAttachment
                // and sets it on the model.
                if (documentVoucherImageAttachment != null) {
                    documentVoucherImageAttachment.setImageList(documentVoucherImage);
                    documentVoucherImageAttachment.setOtherList(documentVoucherFileList);
                    saveModExpenseModule.getAttachment().setTpFeeCert(documentVoucherImageAttachment);
                }
                documentVoucherImage3.clear();
                documentVoucherImage3.addAll(documentVoucherImage);
                break;
            case 17:
                saveModExpenseModule.setMeetingType(meetingType);
                break;
            case 24:
                // Cases 24 to 28 each write one meeting category's images and files into its
                // attachment object.
                if (meetingNotice != null) {
                    meetingNotice.setImageList(imgUrlMeetOne);
                    meetingNotice.setOtherList(meetingFilesListOne);
                    saveModExpenseModule.getAttachment().setMeetingNotice(meetingNotice);
                }
                break;
            case 25:
                if (meetingPoster != null) {
                    meetingPoster.setImageList(imgUrlMeetTwo);
                    meetingPoster.setOtherList(meetingFilesListTwo);
                    saveModExpenseModule.getAttachment().setMeetingPoster(meetingPoster);
                }
                break;
            case 26:
                if (meetingSchedule != null) {
                    meetingSchedule.setImageList(imgUrlMeetThree);
                    meetingSchedule.setOtherList(meetingFilesListThree);
                    saveModExpenseModule.getAttachment().setMeetingSchedule(meetingSchedule);
                }
                break;
            case 27:
                if (meetingPic != null) {
                    meetingPic.setImageList(imgUrlMeetFour);
                    meetingPic.setOtherList(meetingFilesListFour);
                    saveModExpenseModule.getAttachment().setMeetingPic(meetingPic);
                }
                break;
            case 28:
                if (meetingExportSign != null) {
                    meetingExportSign.setImageList(imgUrlMeetFive);
                    meetingExportSign.setOtherList(meetingFilesListFive);
                    saveModExpenseModule.getAttachment().setMeetingExportSign(meetingExportSign);
                }
                break;
            case 29:
                if (financePaymentExportSign != null) {
                    financePaymentExportSign.setImageList(financePaymentExportSignIdList);
                    financePaymentExportSign.setOtherList(financePaymentExportSignList);
                    saveModExpenseModule.getAttachment().setFinancePaymentExportSign(financePaymentExportSign);
                }
                financePaymentExportSignIdList3.clear();
                financePaymentExportSignIdList3.addAll(financePaymentExportSignIdList);
                break;
        }
        // The full model is logged after every flag.
        TLog.e(">>>>>>", "saveModExpenseModule:" + new Gson().toJson(saveModExpenseModule));
    }

    /**
     * 提交报销view
     */


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        // Events run on the main thread. 1401, 1247 and 1245 apply only when the host's static
        // positionItem equals this item's; 1272 and 1243 carry no such check, so every live item
        // handles them.
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {

            case 1401:
                // Invoice selection: stores the list on the model and recomputes the amount
                // outside edit mode.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule centerData = (ExpenseEventBusModule) eventCenter.getData();
                    if (centerData != null) {
                        ArrayList<InvoiceGetListModule> fapiaoModule = centerData.getFapiaoModule();
                        saveModExpenseModule.setInputInvoices(fapiaoModule);

                        saveModExpenseModule
                                .getInputInvoiceIdList();

                        setFapiaoUI(saveModExpenseModule, false);
                    }
                }
                break;
            case 1247:
                // Appends the add tile to the display list of the given image type when under nine
                // and refreshes that grid; the type numbers match those in case 1245.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule centerData = (ExpenseEventBusModule) eventCenter.getData();
                    switch (centerData.getImageType()) {
                        case 11:
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            if (documentVoucherImageAdapter != null) {
                                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                            }
                            break;
                        case 10:
                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            if (financePaymentExport != null) {
                                financePaymentExport.setList(financePaymentExportStrOne);
                            }
                            break;
                        case 1:
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            if (faultPictureAdapterH != null) {
                                faultPictureAdapterH.setList(imageListStrOne);
                            }
                            break;
                        case 3:
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }
                            if (faultPictureAdapter3 != null) {
                                faultPictureAdapter3.setList(imageListStrThree);
                            }
                            break;

                        case 5:
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            if (meetingOne != null) {
                                meetingOne.setList(meetingImageStrOne);
                            }
                            break;
                        case 6:
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            if (meetingTwo != null) {
                                meetingTwo.setList(meetingImageStrTwo);
                            }
                            break;
                        case 7:
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            if (meetingThree != null) {
                                meetingThree.setList(meetingImageStrThree);
                            }
                            break;
                        case 8:
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            if (meetingFour != null) {
                                meetingFour.setList(meetingImageStrFour);
                            }
                            break;
                        case 9:
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            if (meetingFive != null) {
                                meetingFive.setList(meetingImageStrFive);
                            }
                            break;
                    }
                }
                break;
            case 1245:

                // New picker output: for types 1, 3, 10 and 11 the attachment list is first reset
                // from its 2 copy, then the display list is rebuilt from the picked paths plus the
                // add tile, and uploadImages decides whether to upload.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule eventBusModule = (ExpenseEventBusModule) eventCenter.getData();

                    switch (eventBusModule.getImageType()) {
                        case 11:
                            List<String> imageList = eventBusModule.getImageListOne();
                            documentVoucherImageStr.clear();
                            documentVoucherImage.clear();
                            documentVoucherImage.addAll(documentVoucherImage2);
                            // Placeholder entries are removed from the event's own list before it
                            // is copied.
                            if (imageList != null && imageList.size() > 0) {
                                for (int i = 0; i < imageList.size(); i++) {
                                    if (imageList.get(i).equals("drawable")) {
                                        imageList.remove(imageList.get(i));
                                    }
                                }

                                documentVoucherImageStr.addAll(imageList);
                            }
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            if (documentVoucherImageAdapter != null) {

                                int data3 = 0;
                                for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                                    if (documentVoucherImageStr.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + documentVoucherImageStr.size());
                                // Delete icons show only when every entry except one is an http
                                // URL, e.g. three URLs plus the tile gives 3 == 4 - 1.
                                if (data3 == documentVoucherImageStr.size() - 1) {
                                    documentVoucherImageAdapter.setShowDeleteIcon(true, documentVoucherImageStr);
                                } else {
                                    documentVoucherImageAdapter.setShowDeleteIcon(false, documentVoucherImageStr);
                                }

                            }
                            uploadImages(documentVoucherImageStr, 11);
                            break;
                        case 10:
                            List<String> imageListOne = eventBusModule.getImageListOne();

                            financePaymentExportStrOne.clear();
                            financePaymentExportSignIdList.clear();
                            financePaymentExportSignIdList.addAll(financePaymentExportSignIdList2);
                            if (imageListOne != null && imageListOne.size() > 0) {
                                for (int i = 0; i < imageListOne.size(); i++) {
                                    if (imageListOne.get(i).equals("drawable")) {
                                        imageListOne.remove(imageListOne.get(i));
                                    }
                                }


                                financePaymentExportStrOne.addAll(imageListOne);
                            }
                            if (financePaymentExportStrOne.size() < 9) {
                                financePaymentExportStrOne.add("drawable");
                            }
                            if (financePaymentExport != null) {

                                int data3 = 0;
                                for (int i = 0; i < financePaymentExportStrOne.size(); i++) {
                                    if (financePaymentExportStrOne.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + financePaymentExportStrOne.size());
                                if (data3 == financePaymentExportStrOne.size() - 1) {
                                    financePaymentExport.setShowDeleteIcon(true, financePaymentExportStrOne);
                                } else {
                                    financePaymentExport.setShowDeleteIcon(false, financePaymentExportStrOne);
                                }
                            }
                            uploadImages(financePaymentExportStrOne, 10);


                            break;
                        case 1:
                            List<String> imageListOne1 = eventBusModule.getImageListOne();
                            imageListStrOne.clear();
                            Log.e("setDataImage", "setDataImage--1" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--2" + imgUrlOne2.size());
                            imgUrlOne.clear();
                            // The contract attachments return to the restore copy before new
                            // uploads append to it.
                            imgUrlOne.addAll(imgUrlOne2);
                            Log.e("setDataImage", "setDataImage--3" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--4" + imgUrlOne2.size());


                            if (imageListOne1 != null && imageListOne1.size() > 0) {
                                for (int i = 0; i < imageListOne1.size(); i++) {
                                    if (imageListOne1.get(i).equals("drawable")) {
                                        imageListOne1.remove(imageListOne1.get(i));
                                    }
                                }
                                imageListStrOne.addAll(imageListOne1);
                            }
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }
                            if (faultPictureAdapterH != null) {

                                int data3 = 0;
                                for (int i = 0; i < imageListStrOne.size(); i++) {
                                    if (imageListStrOne.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + imageListStrOne.size());
                                if (data3 == imageListStrOne.size() - 1) {
                                    faultPictureAdapterH.setShowDeleteIcon(true, imageListStrOne);
                                } else {
                                    faultPictureAdapterH.setShowDeleteIcon(false, imageListStrOne);
                                }

                            }
                            uploadImages(imageListStrOne, 1);
                            break;
                        case 3:
                            List<String> imageListOne2 = eventBusModule.getImageListOne();
                            imageListStrThree.clear();
                            imgUrlThree.clear();
                            imgUrlThree.addAll(imgUrlThree2);
                            if (imageListOne2 != null && imageListOne2.size() > 0) {
                                for (int i = 0; i < imageListOne2.size(); i++) {
                                    if (imageListOne2.get(i).equals("drawable")) {
                                        imageListOne2.remove(imageListOne2.get(i));
                                    }
                                }
                                imageListStrThree.addAll(imageListOne2);
                            }
                            if (imageListStrThree.size() < 9) {
                                imageListStrThree.add("drawable");
                            }

                            if (faultPictureAdapter3 != null) {

                                int data3 = 0;
                                for (int i = 0; i < imageListStrThree.size(); i++) {
                                    if (imageListStrThree.get(i).contains("http")) {
                                        data3++;
                                    }
                                }
                                Log.e("ssss", "data3:" + data3);
                                Log.e("ssss", "data4:" + imageListStrThree.size());
                                if (data3 == imageListStrThree.size() - 1) {
                                    faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                } else {
                                    faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                                }

                            }
                            TLog.e("imageListStrThree", "费用凭证：" + new Gson().toJson(imageListStrThree));
                            uploadImages(imageListStrThree, 3);
                            break;

                        // Meeting types 5 to 9 only rebuild their display list and call
                        // uploadImages; their attachment lists are not reset.
                        case 5:
                            List<String> imageListOne3 = eventBusModule.getImageListOne();
                            meetingImageStrOne.clear();
                            if (imageListOne3 != null && imageListOne3.size() > 0) {
                                for (int i = 0; i < imageListOne3.size(); i++) {
                                    if (imageListOne3.get(i).equals("drawable")) {
                                        imageListOne3.remove(imageListOne3.get(i));
                                    }
                                }
                                meetingImageStrOne.addAll(imageListOne3);
                            }
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            if (meetingOne != null) {
                                meetingOne.setList(meetingImageStrOne);
                            }
                            uploadImages(meetingImageStrOne, 5);
                            break;
                        case 6:
                            List<String> imageListOne4 = eventBusModule.getImageListOne();
                            meetingImageStrTwo.clear();
                            if (imageListOne4 != null && imageListOne4.size() > 0) {
                                for (int i = 0; i < imageListOne4.size(); i++) {
                                    if (imageListOne4.get(i).equals("drawable")) {
                                        imageListOne4.remove(imageListOne4.get(i));
                                    }
                                }
                                meetingImageStrTwo.addAll(imageListOne4);
                            }
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }
                            if (meetingTwo != null) {
                                meetingTwo.setList(meetingImageStrTwo);
                            }
                            uploadImages(meetingImageStrTwo, 6);
                            break;
                        case 7:
                            List<String> imageListOne5 = eventBusModule.getImageListOne();

                            meetingImageStrThree.clear();
                            if (imageListOne5 != null && imageListOne5.size() > 0) {
                                for (int i = 0; i < imageListOne5.size(); i++) {
                                    if (imageListOne5.get(i).equals("drawable")) {
                                        imageListOne5.remove(imageListOne5.get(i));
                                    }
                                }
                                meetingImageStrThree.addAll(imageListOne5);
                            }
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }
                            if (meetingThree != null) {
                                meetingThree.setList(meetingImageStrThree);
                            }
                            uploadImages(meetingImageStrThree, 7);
                            break;
                        case 8:
                            List<String> imageListOne6 = eventBusModule.getImageListOne();

                            meetingImageStrFour.clear();
                            if (imageListOne6 != null && imageListOne6.size() > 0) {
                                for (int i = 0; i < imageListOne6.size(); i++) {
                                    if (imageListOne6.get(i).equals("drawable")) {
                                        imageListOne6.remove(imageListOne6.get(i));
                                    }
                                }
                                meetingImageStrFour.addAll(imageListOne6);
                            }
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            if (meetingFour != null) {
                                meetingFour.setList(meetingImageStrFour);
                            }
                            uploadImages(meetingImageStrFour, 8);
                            break;
                        case 9:
                            List<String> imageListOne7 = eventBusModule.getImageListOne();
                            meetingImageStrFive.clear();
                            if (imageListOne7 != null && imageListOne7.size() > 0) {
                                for (int i = 0; i < imageListOne7.size(); i++) {
                                    if (imageListOne7.get(i).equals("drawable")) {
                                        imageListOne7.remove(imageListOne7.get(i));
                                    }
                                }
                                meetingImageStrFive.addAll(imageListOne7);
                            }
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            if (meetingFive != null) {
                                meetingFive.setList(meetingImageStrFive);
                            }
                            uploadImages(meetingImageStrFive, 9);
                            break;
                    }
                }
                break;
            case 1272:
                ExpenseEventBusModule eventBusModule1 = (ExpenseEventBusModule) eventCenter.getData();

                if (commonLabelV3Adapter != null && eventBusModule1 != null && eventBusModule1.getTypeList() != null) {
                    typeList5 = eventBusModule1.getTypeList();
                    // Consumer selection: typeList5 takes the event's list reference and case 21
                    // stores it; ignored when the list or adapter is missing.
                    commonLabelV3Adapter.setList(eventBusModule1.getTypeList());
                    setSubmitData(21);
                }
                break;
            case 1243:
                // update the cost center of the selected cost item
                ExpenseEventBusModule costCenterData = (ExpenseEventBusModule) eventCenter.getData();
                // Writes the picked cost centre into the remembered row and refreshes the adapter.
                // Without an adapter or a remembered row the event is ignored.
                if (expenseCostCenterAdapter != null && expenseCostCenterAdapterPosition >= 0) {
                    for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                        if (i == expenseCostCenterAdapterPosition) {
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i))
                                    .setCostCenterId(costCenterData.getCostCenterId());
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i))
                                    .setCostCenterName(costCenterData.getCostCenterName());
                            expenseCostCenterAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    return;
                }
                break;
        }
    }


    private void uploadImages(List<String> uploadImageStrList, int type) {
        TLog.e("imageList:", "imageList:" + new Gson().toJson(uploadImageStrList));

        // only the last non-placeholder entry decides whether the images are already uploaded
        boolean isUpload = false;
        for (int i = 0; i < uploadImageStrList.size(); i++) {
            if (!uploadImageStrList.get(i).contains("drawable")) {
                if (uploadImageStrList.get(i).contains("https://") || uploadImageStrList.get(i).contains("http://")) {
                    isUpload = true;
                } else {
                    isUpload = false;
                }
            }
        }
        if (isUpload) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + uploadImageStrList.toString());
            // Types 1 and 3 are excluded explicitly and 10 and 11 match no case, so for those four
            // an already uploaded list changes nothing here.
            if (type != 1 && type != 3) {
                switch (type) {
                    case 5:
                        uploadImgMeetingUrlOne.clear();
                        uploadImgMeetingUrlOne.addAll(uploadImageStrList);

                        // Removes the "drawable" placeholder by value, leaving the real images.
                        uploadImgMeetingUrlOne.remove("drawable");
                        break;
                    case 6:
                        uploadImgMeetingUrlTwo.clear();
                        uploadImgMeetingUrlTwo.addAll(uploadImageStrList);

                        uploadImgMeetingUrlTwo.remove("drawable");
                        break;
                    case 7:
                        uploadImgMeetingUrlThree.clear();
                        uploadImgMeetingUrlThree.addAll(uploadImageStrList);

                        uploadImgMeetingUrlThree.remove("drawable");
                        break;
                    case 8:
                        uploadImgMeetingUrlFour.clear();
                        uploadImgMeetingUrlFour.addAll(uploadImageStrList);

                        uploadImgMeetingUrlFour.remove("drawable");
                        break;

                    case 9:
                        uploadImgMeetingUrlFive.clear();
                        uploadImgMeetingUrlFive.addAll(uploadImageStrList);

                        uploadImgMeetingUrlFive.remove("drawable");
                        break;

                }
            }

        } else {
            // Not all uploaded: a copy with the placeholder stripped goes to actionSubmit, leaving
            // the display list untouched.
            List<String> list5 = new ArrayList<String>();
            list5.addAll(uploadImageStrList);
            if (list5.size() > 0) {
                for (int i = 0; i < list5.size(); i++) {
                    if (list5.get(i).equals("drawable")) {
                        list5.remove(list5.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + list5.toString());
            actionSubmit(list5, type);
        }
    }


    
    /**
     * 提交
     */
    public void actionSubmit(final List<String> imageList, final int pos){

        // Does nothing for an empty list. Shows a progress dialog, then uploads on a new thread:
        // each entry that is not an http or https URL goes through ImageUpLoadUtils with the
        // category pos and a name cut from the last "/" onward. Results are applied on the UI
        // thread by category.
        if(imageList != null && imageList.size() >= 1){
            // Reset so the final posted step only rebuilds lists after at least one callback in
            // this run has set it.
            isImageLoadSuccess = false;
            if(uploadDialog != null ){
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr,"0",imageList.size()+""));
            uploadDialog.show();

            Thread th = new Thread() {
                @Override
                public void run() {
                    for(int i=0;i<imageList.size();i++){
                        String url = imageList.get(i);
                        final String finalUrl = url;

                        if (!finalUrl.contains("http://") && !finalUrl.contains("https://")) {
                            // The name keeps the slash, e.g. "/dir/a.jpg" gives "/a.jpg"; paths
                            // are expected to contain "/", since substring(-1) throws
                            // StringIndexOutOfBoundsException.
                            String names = finalUrl.substring(finalUrl.lastIndexOf("/"));
                            TLog.e("url","url111112222---3:"+names);
                            final int finalI = i;
                            ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos, names, finalUrl, new OnImageCallBackListener() {
                                @Override
                                public void OnClickButton(final int comePos, int resultCode, Attachment.AttachmentChild attachmentChild) {
                                    TLog.e("listModule","listModule====12:"+resultCode);
                                    TLog.e("listModule","listModule====12:"+new Gson().toJson(attachmentChild));
                                    // resultCode 1 means success; comePos selects the category's
                                    // lists.
                                    if(resultCode == 1){
                                        switch (comePos) {
                                            case 1: //签字
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TLog.e("listModule","listModule====9993-0:"+imgUrlOne.size());
                                                        // Contract: appends to imgUrlOne and its copy,
                                                        // stores case 23 and updates progress. The loop
                                                        // index counts skipped URL entries too, so for [URL,
                                                        // path] the path reports "(2/2)". At the last index,
                                                        // delete icons show and the dialog closes after 5 s.
                                                        isImageLoadSuccess = true;

                                                        imgUrlOne.add(attachmentChild);
                                                        imgUrlOne2.add(attachmentChild);
                                                        setSubmitData(23);
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));
                                                                if(finalI+1 == imageList.size()){

                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if(faultPictureAdapterH != null){
                                                                                //调用此方法设置标识进行更新
                                                                                faultPictureAdapterH.setShowDeleteIcon(true, imageListStrOne);
                                                                            }
                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    },5000);
                                                                }

                                                            }
                                                        });
                                                    }
                                                });
                                                Log.e("attachmentChild","attachmentChild-imgUrlOne:"+new Gson().toJson(imgUrlOne));
                                                break;
                                            // Site photo uploads (cases 5 to 9) are appended on
                                            // the UI thread and move the progress dialog forward.
                                            // They do not touch isImageLoadSuccess.
                                            case 5: //现场照片一期照片
                                                ((AppCompatActivity) mContext).runOnUiThread(() -> {
                                                    imgUrlMeetOne.add(attachmentChild);
                                                    setSubmitData(24);
                                                    updateMeetingUploadDialog(finalI, imageList.size());
                                                });
                                                break;
                                            case 6: //现场照片二期照片
                                                ((AppCompatActivity) mContext).runOnUiThread(() -> {
                                                    imgUrlMeetTwo.add(attachmentChild);
                                                    setSubmitData(25);
                                                    updateMeetingUploadDialog(finalI, imageList.size());
                                                });
                                                break;
                                            case 7: //现场照片三期照片
                                                ((AppCompatActivity) mContext).runOnUiThread(() -> {
                                                    imgUrlMeetThree.add(attachmentChild);
                                                    setSubmitData(26);
                                                    updateMeetingUploadDialog(finalI, imageList.size());
                                                });
                                                break;
                                            case 8: //现场照片四期照片
                                                ((AppCompatActivity) mContext).runOnUiThread(() -> {
                                                    imgUrlMeetFour.add(attachmentChild);
                                                    setSubmitData(27);
                                                    updateMeetingUploadDialog(finalI, imageList.size());
                                                });
                                                break;
                                            case 9: //现场照片五期照片
                                                ((AppCompatActivity) mContext).runOnUiThread(() -> {
                                                    imgUrlMeetFive.add(attachmentChild);
                                                    setSubmitData(28);
                                                    updateMeetingUploadDialog(finalI, imageList.size());
                                                });
                                                break;
                                            case 10: //"超限超载"单证图片
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        financePaymentExportSignIdList.add(attachmentChild);
                                                        financePaymentExportSignIdList2.add(attachmentChild);

                                                        setSubmitData(29);

                                                        // Category 10 schedules the 5 s step for every
                                                        // image, but only the one at the last index shows
                                                        // the icons and dismisses.
                                                        isImageLoadSuccess = true;
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if(finalI+1 == imageList.size()){
                                                                            if(financePaymentExport != null){
                                                                                //调用此方法设置标识进行更新
                                                                                financePaymentExport.setShowDeleteIcon(true, financePaymentExportStrOne);
                                                                            }

                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    }
                                                                },5000);

                                                            }
                                                        });
                                                    }
                                                });
                                                break;
                                            case 11: //"作业单元"单证图片
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        documentVoucherImage.add(attachmentChild);
                                                        documentVoucherImage2.add(attachmentChild);

                                                        setSubmitData(30);

                                                        // Category 11 behaves like the contract case: the 5
                                                        // s step is scheduled only at the last index.
                                                        isImageLoadSuccess = true;
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));

                                                                if(finalI+1 == imageList.size()){

                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if(documentVoucherImageAdapter != null){
                                                                                //调用此方法设置标识进行更新
                                                                                documentVoucherImageAdapter.setShowDeleteIcon(true, documentVoucherImageStr);
                                                                            }

                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    },5000);
                                                                }

                                                            }
                                                        });

                                                    }
                                                });
                                                break;
                                            case 3: //满意度调查图片
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        TLog.e("listModule","listModule====123-1:"+comePos);
                                                        TLog.e("listModule","listModule====123-2:"+new Gson().toJson(attachmentChild));
                                                        // Fee certificate: same timing as category 10,
                                                        // appending to imgUrlThree and its copy and storing
                                                        // case 22.
                                                        imgUrlThree.add(attachmentChild);
                                                        imgUrlThree2.add(attachmentChild);
                                                        TLog.e("listModule","listModule====123-21:"+new Gson().toJson(imgUrlThree));
                                                        setSubmitData(22);
                                                        Log.e("attachmentChild","listModule====123-3:"+new Gson().toJson(imgUrlThree));

                                                        isImageLoadSuccess = true;
                                                        mHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                uploadDialog.setContentText(String.format(uploadContentStr,"" + (finalI +1),imageList.size()+""));

                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if(finalI+1 == imageList.size()){
                                                                            if(faultPictureAdapter3 != null){
                                                                                //调用此方法设置标识进行更新
                                                                                faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                            }
                                                                            uploadDialog.dismiss();
                                                                        }
                                                                    }
                                                                },5000);
                                                            }
                                                        });
                                                    }
                                                });
                                                break;

                                        }
                                    }else{
                                        //图片上传失败，按已上传的附件重建列表
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // On failure, categories 1, 3, 10 and 11 rebuild
                                                        // their display list from what did upload, show
                                                        // delete icons and store the model; every category
                                                        // then sets the flag, closes the dialog and shows
                                                        // the retry toast.
                                                        switch (comePos) {
                                                            case 1://签字
                                                                setSubmitData(23);
                                                                if(imageListStrOne != null){
                                                                    imageListStrOne.clear();
                                                                    if(imgUrlOne != null && imgUrlOne.size() > 0){
                                                                        for(int i=0;i<imgUrlOne.size();i++){
                                                                            imageListStrOne.add(imgUrlOne.get(i).getUrl());
                                                                        }
                                                                        if(imageListStrOne.size() < 9){
                                                                            imageListStrOne.add("drawable");
                                                                        }
                                                                        faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                                                        Log.e("faultPictureAdapterH", "faultPictureAdapterH");
                                                                    }
                                                                }

                                                                break;
                                                            case 3://满意度
                                                                setSubmitData(22);
                                                                if(imageListStrThree != null){
                                                                    imageListStrThree.clear();
                                                                    if(imgUrlThree != null && imgUrlThree.size() > 0){
                                                                        for(int i=0;i<imgUrlThree.size();i++){
                                                                            imageListStrThree.add(imgUrlThree.get(i).getUrl());
                                                                        }
                                                                        if(imageListStrThree.size() < 9){
                                                                            imageListStrThree.add("drawable");
                                                                        }
                                                                        faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                    }
                                                                }
                                                                break;
                                                            case 10: //"超限超载"单证
                                                                setSubmitData(29);
                                                                if(financePaymentExportStrOne != null){
                                                                    financePaymentExportStrOne.clear();
                                                                    if(financePaymentExportSignIdList != null && financePaymentExportSignIdList.size() > 0){
                                                                        for(int i=0;i<financePaymentExportSignIdList.size();i++){
                                                                            financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                                                                        }
                                                                        if(financePaymentExportStrOne.size() < 9){
                                                                            financePaymentExportStrOne.add("drawable");
                                                                        }
                                                                        financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                                                    }
                                                                }
                                                                break;
                                                            case 11:  //"作业单元"单证
                                                                setSubmitData(30);
                                                                if(documentVoucherImageStr != null){
                                                                    documentVoucherImageStr.clear();
                                                                    if(documentVoucherImage != null && documentVoucherImage.size() > 0){
                                                                        for(int i=0;i<documentVoucherImage.size();i++){
                                                                            documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                                                                        }
                                                                        if(documentVoucherImageStr.size() < 9){
                                                                            documentVoucherImageStr.add("drawable");
                                                                        }
                                                                        documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                                                    }
                                                                }
                                                                break;

                                                        }

                                                        // Meeting categories reach this point too, getting
                                                        // only the flag, dismissal and toast.
                                                        isImageLoadSuccess = true;
                                                        uploadDialog.dismiss();
                                                        customToast.showMessage("上传图片失败,请重试",1000);
                                                    }
                                                });
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    }

                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TLog.e("listModule","listModule====9993-0:"+imgUrlOne.size());

                        }
                    });

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Queued once the loop has issued every upload call; it rebuilds
                            // display lists from the attachment lists only when isImageLoadSuccess
                            // is already true then. Categories 3, 10 and 11 also store the model;
                            // the contract case only rebuilds.
                            if (isImageLoadSuccess) {
                                switch (pos) {
                                    case 1: //领款人签字图片
                                        if(imageListStrOne != null){
                                            imageListStrOne.clear();
                                            if(imgUrlOne != null && imgUrlOne.size() > 0){
                                                for(int i=0;i<imgUrlOne.size();i++){
                                                    imageListStrOne.add(imgUrlOne.get(i).getUrl());
                                                }
                                                if(imageListStrOne.size() < 9){
                                                    imageListStrOne.add("drawable");
                                                }
                                                faultPictureAdapterH.setList(imageListStrOne);
                                                Log.e("faultPictureAdapterH", "faultPictureAdapterH");
                                            }
                                        }
                                        break;
                                    case 3: //满意度调查图片
                                        setSubmitData(22);
                                        if(imageListStrThree != null){
                                            imageListStrThree.clear();
                                            if(imgUrlThree != null && imgUrlThree.size() > 0){
                                                for(int i=0;i<imgUrlThree.size();i++){
                                                    imageListStrThree.add(imgUrlThree.get(i).getUrl());
                                                }
                                                if(imageListStrThree.size() < 9){
                                                    imageListStrThree.add("drawable");
                                                }
                                                faultPictureAdapter3.setList(imageListStrThree);
                                            }
                                        }
                                        break;
                                    case 11: //"作业单元"单证图片
                                        setSubmitData(30);
                                        if(documentVoucherImageStr != null){
                                            documentVoucherImageStr.clear();
                                            if(documentVoucherImage != null && documentVoucherImage.size() > 0){
                                                for(int i=0;i<documentVoucherImage.size();i++){
                                                    documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                                                }
                                                if(documentVoucherImageStr.size() < 9){
                                                    documentVoucherImageStr.add("drawable");
                                                }
                                                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                                            }
                                        }
                                        break;
                                    case 10: //"超限超载"单证图片
                                        setSubmitData(29);
                                        if(financePaymentExportStrOne != null){
                                            financePaymentExportStrOne.clear();
                                            if(financePaymentExportSignIdList != null && financePaymentExportSignIdList.size() > 0){
                                                for(int i=0;i<financePaymentExportSignIdList.size();i++){
                                                    financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                                                }
                                                if(financePaymentExportStrOne.size() < 9){
                                                    financePaymentExportStrOne.add("drawable");
                                                }
                                                financePaymentExport.setList(financePaymentExportStrOne);
                                            }
                                        }
                                        break;
                                }

                            }

                        }
                    });

                }

            };
            th.start();


        }
    }

    /**
     * 添加报销明细借款
     */


    private void clearFocusableView() {
        // Tells the host with action 5 before this view drops focus.
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", positionItem, "", false, null);
        }
        clearFocus(); // 此View失去焦点
    }


    //获取系统时间
    public void getSystemTimestamp() {
        // Stores the server time text on success. Failures and token errors are ignored, leaving
        // timeStr empty and reimbursement fee dates unselectable.
        OARequestApi.getSystemTimestamp(new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum resultStringNum) {
                timeStr = resultStringNum.getResult();
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    private void setBubbleTipTextView(int position) {
    }


    /**
     * Updates the shared progress text and closes the dialog at the last index, e.g. index 2 of 3
     * shows "(3/3)" and dismisses at once, without the 5 s delay the other categories use.
     */
    private void updateMeetingUploadDialog(int index, int total) {
        if (uploadDialog == null) {
            return;
        }
        uploadDialog.setContentText(String.format(uploadContentStr, "" + (index + 1), total + ""));
        if (index + 1 == total) {
            uploadDialog.dismiss();
        }
    }

}
