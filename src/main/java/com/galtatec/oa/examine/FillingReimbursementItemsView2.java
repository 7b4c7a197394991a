/*
 * Builds one expense entry card of a reimbursement or invoice form and keeps a
 * SaveModExpenseModule.ExpenseItemList in step with what the user enters. setData copies a stored
 * item into the widgets, and every later edit writes back into that same item object through
 * setSubmitData, which picks the group to copy by an index. The chosen second-level expense type
 * supplies style codes, and setVisibilityView uses them to decide which sections show and which
 * see flags are set on the item. Pickers started from this card return their results as EventBus
 * events, and each card compares the static SubmitExpenseAccount2Activity.positionItem with its
 * own index so only the card that opened the picker acts. Picked local images are uploaded on a
 * worker thread by uploadImages and actionSubmit, and the returned attachments are added to the
 * lists that the item's attachment objects point at.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.Manifest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import com.bumptech.glide.Glide;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.InvoiceGetListModule;
import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.ResultStringNum;
import com.torsarex.app.frameworklib.BaseRequestApi;

/**
 * View for filling in one reimbursement item.
 */
public class FillingReimbursementItemsView2 extends LinearLayout {
    /**
     * Context given to every constructor. The permission, picker, upload and runOnUiThread calls
     * cast it to AppCompatActivity, and the cost center, invoice and meal user pickers cast it to
     * Activity, so this view only works when it is hosted directly by such an activity.
     */
    private Context mContext;

    /**
     * Header label of the expanded card. The click handler bound in setData folds the card into
     * the ll_bg2 summary, sets packStatus 0 on the item, tells the host with code 6 and sends the
     * fold state to the server.
     */
    public TextView tv_expense;
//加号
    private TextView tv_add, tv_minus;

    /**
     * Delete buttons of the expanded and folded card, plus the root layout. ll_root takes focus
     * whenever the card folds or opens, so that a field being edited gives up focus before the
     * layout changes.
     */
    private LinearLayout ll_view_filling_delete, ll_view_filling_delete2, ll_root;
// 总布局

    private TextView tv_view_filling_title2, tv_view_filling_title;


    /**
     * Host callback. This view sends code 1 with the hotel total text, code 4 when either delete
     * button is pressed, code 5 from clearFocusableView, code 6 when the card folds and code 7
     * when it opens. The third argument is positionItem, except for code 1, which always passes 0.
     */
    private OnClickCallBackListener onClickCallBackListener;

    /**
     * Index of this card in the host's list. setData sets it, and both titles show it 1-based.
     * Before any picker opens, the view copies it into the static
     * SubmitExpenseAccount2Activity.positionItem, and onEvent compares the two so that only the
     * card that opened a picker uses the result.
     */
    private int positionItem = 0;


    //一 费用类型
    private LinearLayout view_filling_reimbursement_items_one;

    /**
     * Hint text and live length counter for the fee description field, bound in setSixView.
     */
    private TextView tv_fee_desc, tv_fee_desc_num;

    /**
     * Wrapping label list of the chosen meal consumers, filled from typeList5 through
     * commonLabelV3Adapter.
     */
    private RecyclerView rlv_select_result_list_view;


    /**
     * Style items of the selected second-level expense type. It is cleared and refilled from the
     * tree node whenever a type is chosen, defaulted or restored, and setVisibilityView() reads
     * each item's style code to decide which sections appear.
     */
    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();

    /**
     * Used by the failure path, so it must be set before any upload can fail.
     */
 //上下文
    private CustomToast customToast;

    /**
     * 餐费用
     */
    private CommonLabelV3Adapter commonLabelV3Adapter;


    //二 费用金额
    private LinearLayout view_filling_reimbursement_items_two;

    /**
     * Fee amount row, which setSecondView binds to view_reimbursement_items_two. When it is GONE,
     * the cost center toggle checks the hotel total instead of et_fee_amount before it allows
     * shared costs.
     */
    private LinearLayout ll_fee_amount;
//费用金额
    private EditText et_fee_amount, et_fee_desc;


    //费用发生时间段
    private LinearLayout ll_fee_generation_time;

    /**
     * Inputs for the hotel room price and extra fees. Each change recomputes the total through
     * setTotalPrice.
     */
    private EditText tv_check_room_price, tv_check_other_price;
//减号
    private EditText ed_check_room_num;

    /**
     * Number of hotel nights, worked out from the two stay dates, and the hotel total that
     * setTotalPrice writes.
     */
    private TextView tv_check_sun, tv_check_sum_price;
//总金额

    private TimeSelectorV5 timeSelector;


    //费用产生时间
    private TextView tv_fee_generation_time, tv_check_out_time, tv_check_in_time;

    /**
     * Server time in epoch milliseconds as text, set by getSystemTimestamp(). It stays empty until
     * that request succeeds, and while it is empty every fee date picked on a reimbursement card
     * (typeFlag 1) is refused with the range toast.
     */
    private String timeStr = "";



    /**
     * 费用类型
     */
    //类型标识
    /**
     * typeFlag 为 1 时使用 ModExpenseItemTypeTree 数据，否则使用 RickModExpenseItemTypeTree 数据
      */
    private int typeFlag = 0;


    //一般事由等  悬浮的
    private LinearLayout ll_keynote_txt, ll_same_txt, ll_keynote_txt_tp, ll_same_txt_tp;

    /**
     * Labels for the first-level and second-level type names in the expanded card, and the joined
     * "top - second" text shown in the folded summary.
     */
    private TextView tv_keynote_txt, tv_same_txt, tv_keynote_txt2;

    /**
     * First-level and second-level TP type names, set from the TP dialog, from a restored item or
     * from treeSecond's default.
     */
    private TextView tv_keynote_txt_tp, tv_same_txt_tp;

    /**
     * Arrow icons. setBubbleTextView tints them red for the key supervision tab and grey for the
     * general tab; setViewBgColor keeps the TP arrows red.
     */
    private ImageView iv_keynote_txt, iv_same_txt, iv_keynote_txt_tp, iv_same_txt_tp;
//向下按钮
    private BubbleTextView bubbleTextView_keynote, bubbleTextView_same;


    /**
     * 重点监管项的二级name
     */
    /**
     * 重点监管项的name
     */
    /**
     * 重点监管项的二级Id
     */
    /**
     * 重点监管项的id
     */
    //管理节点
    private String keynoteId = "", keynoteSecondId = "", keynoteName = "", keynoteSecondName = "";


    /**
     * 一般监管项的二级name
     */
    /**
     * 一般监管项的name
     */
    /**
     * 一般监管项的二级Id
     */
    /**
     * 一般监管项的id
     */
//重大节点
//一般事由
    private String sameId = "", sameSecondId = "", sameName = "", sameSecondName = "";
//同同事行程

    private EditText et_tv_desc_txt_tp;

    /**
     * Length counter for the TP description. It shows the current length followed by the
     * 200-character suffix.
     */
    private TextView tv_desc_txt_tp_num;


    //目的地、出发地点
    //出差证明
    //出差地点  和  目的地
    private EditText et_place_departure, et_destination;


    //补助
    private LinearLayout ll_expense_type, ll_expense_type_tp;

    /**
     * Amount shown beside the expanded title and in the folded summary. Both follow et_fee_amount
     * after the debounce and follow the hotel total after setTotalPrice.
     */
    private TextView tv_money, tv_money2;
//同防重大节点
    private String dangerType = "1";

    /**
     * Description of the chosen second-level type, copied from the tree node whenever a type is
     * picked, defaulted or restored.
     */
    private String dangerTypeStr = "";


    /**
     * City type selector. It shows the name chosen from the four fixed options built in
     * setTwelveView.
     */
    private TextView tv_choose_city;



    //选择城市
    /**
     * 城市类型
     */
// 选择城市
    private String locateCityType;


    /**
     * Rows that open the meal consumer picker and the meal time choice, bound in setFourteenView.
     */
    private LinearLayout ll_workers, ll_workers_can;
//出行人员
    private TextView tv_workers, tv_workers_can;


    /**
     * Row that setFirstTime hides whatever typeFlag is.
     */
    private LinearLayout ll_time_tro;
// 行程
    private TextView tv_note_txt;


    /**
     * Check mark for the ordinary invoice kind. setInvoiceTax enables exactly one of the two marks
     * to show which kind is selected.
     */
    private TextView tv_invoice_tax_amount_ordinary_check;
//普票(不可抵扣)
    private TextView tv_invoice_tax_amount_special_ticket_check;
//专票(可抵扣)

    private LinearLayout ll_tips_top;


    /**
     * Expanded body (ll_bg1) and folded summary (ll_bg2). setData and the fold handlers keep
     * exactly one of them visible, and the background of ll_bg2 also shows the danger type colour.
     */
    private LinearLayout ll_bg1, ll_bg2;
//费用是否多维度分摊
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
//成本中心

    //左  未启用     右  已启用
    private TextView tv_tp_no_enabled, tv_tp_yes_enabled;

    //是否是TP
    private LinearLayout ll_tp_no, ll_tp_yes;
//TP
    private LinearLayout ll_is_display_tp;

    /**
     * First-level nodes for the TP type dialog. treeSecond replaces the list with the result of
     * tree module 1.
     */
    private List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();


    /**
     * 五级布局中添加
     */
    //同防重大节点
    private String tpTopFeeTypeId = "";
//一级费用报销项id
    private String tpTopFeeTypeNameTP = "";
//一级费用报销项名字
    private String tpSecFeeTypeId = "";
//二级费用报销项id
    private String tpSecFeeTypeNameTP = "";

    /**
     * Holds "1" while the TP section is on and "0" while it is off. setTp keeps it and the two
     * toggles in step, and setSubmitData(7) copies it to the item.
     */
    private String tp = "0";


    /**
     * Invoice list bound to invoiceElectronicList2Adapter and filled from the item's input
     * invoices by setFapiaoUI.
     */
    private RecyclerView rv_fapiao_list;
//发票集合
    private InvoiceElectronicList2Adapter invoiceElectronicList2Adapter;

    /**
     * 这里设置的几个View
     */
    //TP 8
//多成本中心
    private LinearLayout view_reimbursement_items_three, view_reimbursement_items_four, view_reimbursement_items_five, view_reimbursement_items_six, view_reimbursement_items_seven, view_reimbursement_items_eight;

    /**
     * Meeting section. It is held as a plain View because only its visibility changes.
     */
    private View view_reimbursement_items_nine;
//true=入住时间；false=离开时间
    private LinearLayout view_reimbursement_items_ten, view_reimbursement_items_eleven, view_reimbursement_items_twelve, view_reimbursement_items_thirteen, view_reimbursement_items_fourteen;


    /**
     * Fold arrow bound in setFoldView.
     */
    private ImageView iv_fold2;


    /**
     * 多成本中心
     */
    private LinearLayout ll_cost_center, ll_cost_center_parent, ll_cost_center_list;
//成本中心
    private RecyclerView list_cost_center_list;
//（ 1关键任务  2非应急重大风险 3应急重大风险）
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;

    /**
     * 1 when shared cost centers are on and 0 when they are off. The ll_cost_center click toggles
     * it, and setSubmitData(4) writes it to the item.
     */
    private int multiCostCenter = 0;

    /**
     * Saved rows used to refill the cost center list when shared costs are switched back on.
     * setMultiCostCenter fills it from the adapter when they are switched off.
     */
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();
//成本中心
    private TextView tv_cost_center, tv_project_cost_txt;
//成本中心
    private int expenseCostCenterAdapterPosition = -1;


    /////////////费用第二步附件/////////////
    private LinearLayout ll_invoice_tax_amount;
//开票金额
    private LinearLayout ll_invoice_tax_amount_ordinary, ll_invoice_tax_amount_special_ticket;
//普票和专票
    private EditText et_invoice_tax_amount_tax2;
//开票金额
    private EditText et_personal_income_tax;

    /**
     * Opens the example image whose URL is stored under the SysDict preference; it does nothing
     * while that preference is empty.
     */
    private TextView tv_personal_income_tax_see;

    /**
     * Row that shows how much of the fee is not yet shared across cost centers. Only
     * setCostProjectView makes it visible.
     */
    private LinearLayout ll_project_cost;

    /**
     * List of non-image attachments for the fee voucher, bound to filingFileAdapter over
     * imgUrlThreeFile.
     */
    private RecyclerView fee_cert_files;
// 费用凭证 电子 附件 列表
    private RecyclerView fee_cert_urls;


    /**
     * Group for pos 3. imageListStrThree holds the strings shown by faultPictureAdapter3 and is
     * rebuilt from imgUrlThree; imgUrlThree2 receives the same attachments.
     */
    //发票和费用证明
// 费用凭证 电子 链接 列表
    private List<String> imageListStrThree = new ArrayList<>();


    /**
     * 这里是存放图片信息地址的
     * 第一个，第二个地址
     * imgUrlThreeFile  存放的是第二个列表的
     * imgUrlThree3: 3级的图片地址
     */
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();

    /**
     * Mirror of imgUrlThree. Successful uploads are added to both lists, and a delete rebuilds the
     * mirror from imgUrlThree. When a new picker result arrives, onEvent resets imgUrlThree to
     * this copy before the new uploads are added.
     */
    private List<Attachment.AttachmentChild> imgUrlThree2 = new ArrayList<>();

    /**
     * Snapshot of imgUrlThree, refreshed by setData and by every setSubmitData(22).
     */
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();

    /**
     * Fee voucher file list. setData points it at the item's own list instead of copying, so
     * clearing it or removing from it changes the item directly.
     */
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();

    /**
     * Grid adapter for the fee voucher images. Its rows come from imageListStrThree, and the last
     * row is the add button while fewer than 9 images exist.
     */
    private FilingPictureAdapter faultPictureAdapter3;
//费用凭证  类型   图片 附件
    private FilingFileAdapter filingFileAdapter;
//费用凭证 电子 附件 列表
    private Attachment feeCert = new Attachment();

    /**
     * 发票类型
     */
    private int certType = 1;



    /**
     * Paths shown in the contract photo grid. While fewer than 9 photos exist, the last entry is
     * the "drawable" placeholder for the add button. This list must stay an ArrayList, because it
     * is cast to ArrayList when handed to the picker.
     */
    //合同文件
    private List<String> imageListStrOne = new ArrayList<>();
//(1增值税普通发票（电子）、2增值税专用发票、3增值税普通发票（纸质）)
    /**
     * 四级布局中添加
     */
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();

    /**
     * Mirror of imgUrlOne, playing the same role imgUrlThree2 plays for the fee voucher: it is the
     * point imgUrlOne is reset to when a contract picker result arrives.
     */
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();

    /**
     * Snapshot of imgUrlOne, refreshed by setData and by every setSubmitData(23).
     */
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();
//普通用户 合同附件
    private FilingPictureAdapter faultPictureAdapterH;


    //电子凭证
    private LinearLayout ll_meeting_no, ll_meeting_yes;
//电子凭证
    private TextView tv_meeting_no, tv_meeting_yes;


    /**
     * 六级布局中添加
     */
    /**
     * Defaults to 2, and a 0 from the item is also read as 2.
     */
//电子凭证
    private int meetingType = 2;


    /**
     * Image grid and file list of the finance payment export sign group, set up in setTeView.
     */
    private RecyclerView list_seven_img_list, list_seven_file_list;
 // 费用凭证
//TP 凭证 必须提供的文件资料
//2个附属 图片和附件列表

    private FilingPictureAdapter documentVoucherImageAdapter;


    /**
     * Voucher photo paths. It follows the same placeholder and ArrayList rules as imageListStrOne.
     */
//单据凭证 图片 附件
    private List<String> documentVoucherImageStr = new ArrayList<>();

    /**
     * Uploaded voucher attachments, in the same order as the real entries of
     * documentVoucherImageStr. setSubmitData(30) stores them as the item's TP fee cert images.
     */
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();

    /**
     * Mirror of documentVoucherImage. It is the reset point when a new picker result for image
     * type 11 arrives.
     */
    private List<Attachment.AttachmentChild> documentVoucherImage2 = new ArrayList<>();

    /**
     * Snapshot of documentVoucherImage, refreshed by setData and by every setSubmitData(30).
     */
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList<>();


    /**
     * File adapter for the voucher group, bound to documentVoucherFileList.
     */
    private FilingFileAdapter documentVoucherFileAdapter;
//是否引起单据是否第三方（0 否，1是）
    //发票报销单
//单据凭证 电子 附件 列表
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();


    /**
     * Attachment object for the voucher group. setSubmitData(30) stores it as the item's TP fee
     * cert.
     */
    private Attachment documentVoucherImageAttachment = new Attachment();
//单据凭证 图片 链接

    private RecyclerView list_meeting_ima_one;

    /**
     * Remote URLs of the meetingNotice images. setData fills it from the item, a delete removes
     * the same index from it, and uploadImages refills it when the picked list is already remote.
     */
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();


    /** 图片上传集合 */
//（1公司、2部门）
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();


    /**
     * Attachment object for the meetingNotice group, which setSubmitData(24) gives the image and
     * file lists and stores on the item.
     */
    private Attachment meetingNotice = new Attachment();

    /**
     * Each of these lists may end with the "drawable" placeholder. They are cast to ArrayList when
     * the picker starts, so reassigning one to another List type breaks that cast.
     */
    //会议图片显示
    public List<String> meetingImageStrOne = new ArrayList<>();

    /**
     * Grid adapter over meetingImageStrOne.
     */
    private FilingPictureAdapter meetingOne;


//    会议
    private RecyclerView list_meeting_files_one;



    /**
     * meetingNotice files. setData points this at the item's own list, so file deletes here change
     * the item.
     */
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();

    /**
     * File adapter over meetingFilesListOne. Its delete callback removes an entry by id.
     */
    private FilingFileAdapter meetingFilesOneAdapter;



    /**
     * Image grid of the meetingPoster group, the second of the five meeting groups.
     */
    private RecyclerView list_meeting_ima_two;

    /**
     * Remote URLs of the meetingPoster images, kept the same way uploadImgMeetingUrlOne is kept
     * for the notice group.
     */
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();

    /**
     * Uploaded meetingPoster attachments. setData points this at the item's list, so uploads and
     * deletes change the item directly.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();

    /**
     * Display paths of the meetingPoster grid, which also serve as the list handed to the picker.
     */
    public List<String> meetingImageStrTwo = new ArrayList<>();

    /**
     * Attachment object for the meetingPoster group, stored on the item by setSubmitData(25).
     */
    private Attachment meetingPoster = new Attachment();

    /**
     * File list view of the meetingPoster group.
     */
    private RecyclerView list_meeting_files_two;

    /**
     * meetingPoster files, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();

    /**
     * Grid adapter over meetingImageStrTwo.
     */
    private FilingPictureAdapter meetingTwo;

    /**
     * File adapter over meetingFilesListTwo.
     */
    private FilingFileAdapter meetingFilesTwoAdapter;


    /**
     * Image grid of the meetingSchedule group, the third meeting group.
     */
    private RecyclerView list_meeting_ima_three;

    /**
     * Remote URLs of the meetingSchedule images, refilled by setData, by deletes and by
     * uploadImages for type 7.
     */
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();

    /**
     * Uploaded meetingSchedule attachments, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();

    /**
     * Attachment object for the meetingSchedule group, stored by setSubmitData(26).
     */
    private Attachment meetingSchedule = new Attachment();

    /**
     * Display paths of the meetingSchedule grid, which are also handed to the picker.
     */
    public List<String> meetingImageStrThree = new ArrayList<>();

    /**
     * File list view of the meetingSchedule group.
     */
    private RecyclerView list_meeting_files_three;

    /**
     * Grid adapter over meetingImageStrThree.
     */
    private FilingPictureAdapter meetingThree;

    /**
     * File adapter over meetingFilesListThree.
     */
    private FilingFileAdapter meetingFilesThreeAdapter;

    /**
     * meetingSchedule files, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();


    /**
     * Image grid of the meetingPic group, the fourth meeting group.
     */
    private RecyclerView list_meeting_ima_four;

    /**
     * Remote URLs of the meetingPic images, refilled for upload type 8.
     */
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();

    /**
     * Uploaded meetingPic attachments, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();

    /**
     * Attachment object for the meetingPic group, stored by setSubmitData(27).
     */
    private Attachment meetingPic = new Attachment();

    /**
     * Display paths of the meetingPic grid, which are also handed to the picker.
     */
    public List<String> meetingImageStrFour = new ArrayList<>();

    /**
     * File list view of the meetingPic group.
     */
    private RecyclerView list_meeting_files_four;

    /**
     * Grid adapter over meetingImageStrFour.
     */
    private FilingPictureAdapter meetingFour;

    /**
     * File adapter over meetingFilesListFour.
     */
    private FilingFileAdapter meetingFilesFourAdapter;

    /**
     * meetingPic files, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();


    /**
     * Image grid of the meetingExportSign group, the fifth meeting group.
     */
    private RecyclerView list_meeting_ima_five;

    /**
     * Remote URLs of the meetingExportSign images, refilled for upload type 9.
     */
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();

    /**
     * Uploaded meetingExportSign attachments, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();

    /**
     * Attachment object for the meetingExportSign group, stored by setSubmitData(28).
     */
    private Attachment meetingExportSign = new Attachment();

    /**
     * Display paths of the meetingExportSign grid, which are also handed to the picker.
     */
    public List<String> meetingImageStrFive = new ArrayList<>();

    /**
     * File list view of the meetingExportSign group.
     */
    private RecyclerView list_meeting_files_five;

    /**
     * Grid adapter over meetingImageStrFive.
     */
    private FilingPictureAdapter meetingFive;

    /**
     * File adapter over meetingFilesListFive.
     */
    private FilingFileAdapter meetingFilesFiveAdapter;

    /**
     * meetingExportSign files, shared with the item after setData.
     */
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();
//凭证照片
    /////费用支付相关
    private RecyclerView list_document_voucher_contract, list_document_voucher_contract_files;


    /**
     * Display paths of the finance payment export sign grid. The list ends with the "drawable" add
     * placeholder while it holds fewer than 9 entries, and it is cast to ArrayList when handed to
     * the picker.
     */
    public List<String> financePaymentExportStrOne = new ArrayList<>();

    /**
     * Grid adapter over financePaymentExportStrOne.
     */
    private FilingPictureAdapter financePaymentExport;

    /**
     * File adapter over financePaymentExportSignList.
     */
    private FilingFileAdapter financePaymentExportSignAdapter;


    /**
     * 七级布局中添加
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();

    /**
     * Mirror of financePaymentExportSignIdList. It is the reset point for a new picker result of
     * image type 10, and successful uploads are added to it as well.
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList2 = new ArrayList<>();

    /**
     * Snapshot of financePaymentExportSignIdList, refreshed by setSubmitData(29).
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList3 = new ArrayList<>();

    /**
     * Attachment object for the finance payment export sign group, stored on the item by
     * setSubmitData(29).
     */
    private Attachment financePaymentExportSign = new Attachment();

    /**
     * Finance payment export sign files. setData points this at the item's own list.
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();
//普通用户 合同附件
    //普通附件 7
    /////设计合同相关
    private RecyclerView list_seven_contract, list_seven_contract_files;
//2个附属 图片和附件列表
    private FilingFileAdapter contractFileAdapter;

    /**
     * Contract attachment object. setSubmitData(23) gives it imgUrlOne and contractFileList and
     * stores it on the item.
     */
    private Attachment contract = new Attachment();

    /**
     * Contract files. setData points this at the item's own list, so deletes here change the item.
     */
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();


    /////设计餐补相关
    private LinearLayout ll_new_filing;
//1市内，2出差
    private String mealTimeType;
//#1早2中3晚
    private String mealTimeTypeName;


    /**
     * The item edited by this card, stored by setData. Every setSubmitData call writes into it and
     * returns at once while it is null; the fold handlers also write its packStatus.
     */
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    /**
     * Business id sent along with the fold state. updateUserPackStatus sends nothing while it is
     * empty.
     */
    private String parentBusinessId;


    /**
     * Tells the shared hotel date selector which date it is writing: true for check-in, false for
     * check-out. The click that opens the selector sets it.
     */
    private boolean isCheckIn = true;

    /**
     * Chosen meal consumers. setData points it at the item's list, event 1272 replaces it, and a
     * tap on a label removes that label by id.
     */
    private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();


    /**
     * Set false at the start of actionSubmit. It becomes true on a successful upload of type 1, 3,
     * 10 or 11 and on any failed upload, and the last post in actionSubmit rebuilds the grid only
     * when it is true.
     */
    private boolean isImageLoadSuccess = false;

    /**
     * Progress dialog of the current upload. actionSubmit dismisses any earlier one before it
     * shows a new one.
     */
    SweetAlertDialog uploadDialog;

    /**
     * Progress text filled by String.format with the finished count and the total; for example,
     * the arguments "2" and "5" produce the ratio "(2/5)" at the end.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Handler tied to the thread that built the view, which for a view is the main thread. The
     * upload callbacks post progress and dialog updates through it.
     */
    public Handler mHandler = new Handler();



    /**
     * Layout constructor. initView inflates the layout, registers for events and asks for the
     * server time.
     */
    public FillingReimbursementItemsView2(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }


    /**
     * Same setup as the two-argument constructor, with an explicit default style attribute.
     */
    public FillingReimbursementItemsView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Same setup with an explicit default style attribute and style resource.
     */
    public FillingReimbursementItemsView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * First-level nodes for the type dialog of the current danger type. treeFirst replaces the
     * list with the parsed result of tree 2 or tree 3.
     */
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();


    /**
     * Constructor for code. The chained call already runs initView, so the view is fully built
     * once this constructor returns.
     */
    public FillingReimbursementItemsView2(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }


    /**
     * The layout is inflated first because findViewId looks up its children. The timestamp request
     * starts at construction so that, if it succeeds, timeStr is filled before the user picks a
     * fee date.
     */
    private void initView() {
        inflate(mContext, R.layout.view_filling_reimbursement_items2, this);
        customToast = new CustomToast(mContext);
        EventBus.getDefault().register(this);
        findViewId();
        getSystemTimestamp();
    }

    /**
     * Registration is repeated here because onDetachedFromWindow unregisters. The isRegistered
     * check stops a second registration on the first attach, which greenrobot EventBus rejects
     * with an exception.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters so a detached card no longer receives picker results.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Binds every section in layout order; each setX method creates its adapters and listeners.
     * setData has to run after this, because it fills those adapters and reads the views bound
     * here. setEightView calls treeSecond while typeFlag is still 0, so that first call reads the
     * Rick tree; setData calls treeSecond again after setting typeFlag.
     */
    private void findViewId() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_expense = findViewById(R.id.tv_expense);
        tv_view_filling_title = findViewById(R.id.tv_view_filling_title);

        ll_view_filling_delete = findViewById(R.id.ll_view_filling_delete);
        // Delete asks the host with code 4, passing this card's index and the current fee text.
        // The picture cache of the fee voucher grid is cleared first.
        ll_view_filling_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除焦点
                clearFocusableView();
                if (faultPictureAdapter3 != null) {
                    faultPictureAdapter3.clearCache();
                }
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(4, "", positionItem, et_fee_amount.getText().toString(), false, null);
                }
            }
        });

        setFirstView();
        //时间
        setFirstTime();
        //二
        setSecondView();
        // Binds the cost center views and the add-row and toggle handlers, which
        // setMultiCostCenter needs when setData calls it.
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

        // Binds the meeting yes/no toggle and the five meeting groups, each with an image grid and
        // a file list.
        meeting();
        setTeView();

        setSetEleven();

        setTwelveView();

        setThirteenView();

        setFourteenView();

        //折叠
        setFoldView();

        // Runs last and creates invoiceElectronicList2Adapter, which setFapiaoUI fills when
        // setData is called.
        setFiveOneView();
    }



 /**
  * Binds an item to this card. type becomes typeFlag: 1 gives reimbursement titles and the
  * ModExpense trees, anything else gives invoice titles and the Rick trees. The method restores
  * the type choice, fee, cost centers, tax, every attachment group, TP, meeting, travel, hotel and
  * meal fields, calling setSubmitData after each group so the item's attachment objects point at
  * this view's lists. It then reloads the type trees, fills the folded summary and binds the fold
  * and delete handlers.
  */
 public void setData(int type, String businessId, int positionInque, SaveModExpenseModule.ExpenseItemList saveModExpenseModule2,OnClickCallBackListener onClickCallBackListener) {
        // From here on, saveModExpenseModule means this local variable, not the field; the field
        // takes the local's value only when the local is not null.
        SaveModExpenseModule.ExpenseItemList saveModExpenseModule = saveModExpenseModule2;
        this.onClickCallBackListener = onClickCallBackListener;
        this.positionItem = positionInque;
        typeFlag=type;
        TLog.e("saveModExpenseModule", "saveModExpenseModule--typeFlag" + new Gson().toJson(saveModExpenseModule));
        // The title is the type word, then positionItem + 1, then a colon, so index 0 is shown as
        // number 1.
        tv_view_filling_title.setText((type == 1 ? "报销" : "发票") + (positionItem + 1) + ":");
        if (saveModExpenseModule != null) {
            this.saveModExpenseModule = saveModExpenseModule;
            parentBusinessId = businessId;
            // A missing attachment is replaced with an empty AttachmentParent, because
            // setSubmitData later calls getAttachment().setX without checking for null.
            if (saveModExpenseModule.getAttachment() == null) {
                saveModExpenseModule.setAttachment(new AttachmentParent());
            }
            TLog.e("saveModExpenseModule", "saveModExpenseModule--typeFlag22" + saveModExpenseModule.getDangerType());
            // An empty danger type counts as "1", the key supervision tab.
            dangerType = TextUtils.isEmpty(saveModExpenseModule.getDangerType()) ? "1" : saveModExpenseModule.getDangerType();
            TLog.e("saveModExpenseModule", "saveModExpenseModule--typeFlag33" + dangerType);
            //重大节点和同防重大节点
            if (!TextUtils.isEmpty(saveModExpenseModule.getTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getSecFeeTypeId())) {
                // A saved type needs both ids. It is restored into the slots of its own danger
                // type, so the other tab keeps whatever it held before.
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
                // Without both ids the id slots are emptied, so the treeFirst call near the end of
                // setData selects the first node of the tree. The name slots keep their old text
                // until that default replaces them.
                keynoteId = "";
                keynoteSecondId = "";
                sameId = "";
                sameSecondId = "";
                setBubbleTextView(1);
            }

            //费用产生时间
            tv_fee_generation_time.setText(TextUtils.isEmpty(saveModExpenseModule.getFeeTime()) ? "" : saveModExpenseModule.getFeeTime().split(" ")[0]);
            // The fee time above keeps only the part before the first space, so a stored
            // "yyyy-MM-dd HH:mm:ss" is shown as "yyyy-MM-dd". This call writes the trimmed text
            // back to the item.
            setSubmitData(2);
            //费用内容
            et_fee_amount.setText(saveModExpenseModule.getFee());
            // Setting et_fee_amount above fires its watcher, so setSubmitData(3) runs at once.
            // 1000 ms later the debounced subscriber refreshes both amount labels and notifies the
            // host.
            tv_money.setText(saveModExpenseModule.getFee());
            Log.i(">>>>>", "setTotalPrice: 225 -- " + et_fee_amount.getText().toString());
            // Both cost center fields take the item's list itself. setMultiCostCenter then shows
            // or hides the rows according to the loaded flag and hands the list to the adapter.
            multiCostCenter = saveModExpenseModule.getMultiCostCenter();
            costCenterList = saveModExpenseModule.getExpenseItemCostList();
            costCenterList2 = saveModExpenseModule.getExpenseItemCostList();
            setMultiCostCenter();
            // Recomputes the unshared remainder for the loaded fee and rows.
            setCostProjectView();
            //个人所得税
            et_personal_income_tax.setText(TextUtils.isEmpty(saveModExpenseModule.getPersonTax()) ? "" : saveModExpenseModule.getPersonTax());
            //费用证明
            if (saveModExpenseModule.getAttachment() != null) {
                // Fee voucher images. The item's list is copied into imgUrlThree3, imgUrlThree and
                // its mirror imgUrlThree2, so later uploads and deletes edit these copies;
                // setSubmitData(22) then hands imgUrlThree back to the item's feeCert.
                if (saveModExpenseModule.getAttachment().getFeeCert() != null) {
                    feeCert = saveModExpenseModule.getAttachment().getFeeCert();
                    if (saveModExpenseModule.getAttachment().getFeeCert().getImageList() != null) {
                        imgUrlThree3.clear();
                        imgUrlThree3.addAll(saveModExpenseModule.getAttachment().getFeeCert().getImageList());

                        imgUrlThree.clear();
                        imgUrlThree2.clear();
                        imgUrlThree.addAll(imgUrlThree3);
                        imgUrlThree2.addAll(imgUrlThree3);

                        // The display list is the image URLs in order, plus a trailing placeholder
                        // while there are fewer than 9. For example, 3 images give 4 entries, and
                        // 9 images give 9 entries with no add button.
                        if (saveModExpenseModule.getAttachment().getFeeCert().getImageList().size() > 0) {

                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getFeeCert().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getFeeCert().getImageList().get(j).getUrl());
                            }
                            imageListStrThree.addAll(strList);
                            //构造显示数据
                            if(imageListStrThree.size()< 9){
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        } else {

                            // An empty image list still shows the add placeholder.
                            if (!imageListStrThree.isEmpty()) {
                                imageListStrThree.clear();
                            }
                            if(imageListStrThree.size()< 9){
                                imageListStrThree.add("drawable");
                            }
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFeeCert().getFileList() != null) {
                        // The file list is shared with the item rather than copied, so clearing it
                        // in the branches below also empties the item's list.
                        imgUrlThreeFile = saveModExpenseModule.getAttachment().getFeeCert().getFileList();
                        if (saveModExpenseModule.getAttachment().getFeeCert().getFileList().size() > 0) {
                            filingFileAdapter.setList(imgUrlThreeFile);
                        }else{
                            imgUrlThreeFile.clear();
                            filingFileAdapter.setList(imgUrlThreeFile);
                        }
                    }else{
                        imgUrlThreeFile.clear();
                        filingFileAdapter.setList(imgUrlThreeFile);
                    }
                    // Points feeCert at imgUrlThree and imgUrlThreeFile, stores it on the item and
                    // refreshes imgUrlThree3.
                    setSubmitData(22);
                } else {
                    // The item has no fee voucher: every list of the group is reset, so the grid
                    // shows only the add button and the file list is empty.
                    imageListStrThree.clear();
                    imgUrlThree.clear();
                    imgUrlThree2.clear();
                    if(imageListStrThree.size()< 9){
                        imageListStrThree.add("drawable");
                    }
                    faultPictureAdapter3.setList(imageListStrThree);

                    imgUrlThreeFile.clear();
                    filingFileAdapter.setList(imgUrlThreeFile);
                }
            }else{
                // Same reset as the branch above, for an item without any attachment.
                imageListStrThree.clear();
                imgUrlThree.clear();
                imgUrlThree2.clear();
                if(imageListStrThree.size()< 9){
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);

                imgUrlThreeFile.clear();
                filingFileAdapter.setList(imgUrlThreeFile);
            }
            //合同图片
            if (saveModExpenseModule.getAttachment() != null) {
                // Contract images are restored the same way as the fee voucher: copied into
                // imgUrlOne3, imgUrlOne and the mirror imgUrlOne2, and shown through
                // faultPictureAdapterH.
                if (saveModExpenseModule.getAttachment().getContract() != null) {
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

                        // Same display rule as the fee voucher: URLs first, then the placeholder
                        // while there are fewer than 9.
                        if (saveModExpenseModule.getAttachment().getContract().getImageList().size() > 0) {

                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            TLog.e("listModule", "listModule====9991-9:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getContract().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getContract().getImageList().get(j).getUrl());
                            }
                            imageListStrOne.addAll(strList);
                            //构造显示数据
                            if(imageListStrOne.size()< 9){
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        } else {
                            if (!imageListStrOne.isEmpty()) {
                                imageListStrOne.clear();
                            }
                            if(imageListStrOne.size()< 9){
                                imageListStrOne.add("drawable");
                            }
                            faultPictureAdapterH.setList(imageListStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getContract().getFileList() != null) {
                        // Contract files are shared with the item, not copied.
                        contractFileList = saveModExpenseModule.getAttachment().getContract().getFileList();
                        if (saveModExpenseModule.getAttachment().getContract().getFileList().size() > 0) {
                            contractFileAdapter.setList(contractFileList);
                        }else{
                            contractFileList.clear();
                            contractFileAdapter.setList(contractFileList);
                        }
                    }else{
                        contractFileList.clear();
                        contractFileAdapter.setList(contractFileList);
                    }
                    TLog.e("listModule", "listModule====9991:" + imgUrlOne.size());
                    // Points the contract attachment at imgUrlOne and contractFileList and
                    // refreshes imgUrlOne3.
                    setSubmitData(23);
                }else{
                    // The item has no contract: the grid falls back to the add button and the file
                    // list is emptied.
                    imageListStrOne.clear();
                    imgUrlOne.clear();
                    imgUrlOne2.clear();
                    if(imageListStrOne.size()< 9){
                        imageListStrOne.add("drawable");
                    }
                    faultPictureAdapterH.setList(imageListStrOne);
                    contractFileList.clear();
                    contractFileAdapter.setList(contractFileList);
                }
            }else{
                // Same contract reset, for an item without any attachment.
                imageListStrOne.clear();
                imgUrlOne.clear();
                imgUrlOne2.clear();
                if(imageListStrOne.size()< 9){
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
                contractFileList.clear();
                contractFileAdapter.setList(contractFileList);
            }

            // A cert type of 0 counts as 1. The tax text is set before setInvoiceTax runs, so the
            // setSubmitData(98) it triggers stores the kind and the amount together.
            certType = (saveModExpenseModule.getCertType() == 0 ? 1 : saveModExpenseModule.getCertType());
            et_invoice_tax_amount_tax2.setText(TextUtils.isEmpty(saveModExpenseModule.getCertTax()) ? "" : saveModExpenseModule.getCertTax());
            setInvoiceTax(certType);
            // Shows the item's input invoices in the invoice list.
            setFapiaoUI(saveModExpenseModule);
            //费用备注
            et_fee_desc.setText(saveModExpenseModule.getFeeDesc());

            //是否同防重大节点
            tp = TextUtils.isEmpty(saveModExpenseModule.getTp()) ? "0" : saveModExpenseModule.getTp();
            //已填写就显示
            if (!TextUtils.isEmpty(saveModExpenseModule.getTpTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getTpSecFeeTypeId())) {
                // A saved TP type is restored only when both ids exist. Otherwise the ids are
                // emptied and treeSecond, later in setData, selects the first node.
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

            //是否同防重大节点 描述
            et_tv_desc_txt_tp.setText(saveModExpenseModule.getTpDesc());

            // A tp value of "1" turns the section on through setTp(2), and anything else turns it
            // off through setTp(1). setTp stores the TP fields through setSubmitData(7), which
            // also stores the description set just above.
            setTp(tp.equals("1") ? 2 : 1);

            //会议类型
            meetingType = (saveModExpenseModule.getMeetingType() == 0 ? 2 : saveModExpenseModule.getMeetingType());
            // setMeetingView shows the meeting sections only for type 1 and stores the type; the
            // setSubmitData(17) below stores it again.
            setMeetingView(meetingType);
            setSubmitData(17);
            if (saveModExpenseModule.getAttachment() != null) {
                // meetingNotice images. Unlike the fee voucher, imgUrlMeetOne is pointed at the
                // item's own list, so uploads and deletes change the item without a copy. The URLs
                // go both to the display list and to uploadImgMeetingUrlOne.
                if (saveModExpenseModule.getAttachment().getMeetingNotice() != null) {
                    meetingNotice = saveModExpenseModule.getAttachment().getMeetingNotice();
                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList() != null) {
                        this.imgUrlMeetOne = saveModExpenseModule.getAttachment().getMeetingNotice().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlOne.isEmpty()) {
                                uploadImgMeetingUrlOne.clear();
                            }
                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingNotice().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlOne.addAll(strList);
                            meetingImageStrOne.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrOne.size()< 9){
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        } else {

                            if (!meetingImageStrOne.isEmpty()) {
                                meetingImageStrOne.clear();
                            }
                            if(meetingImageStrOne.size()< 9){
                                meetingImageStrOne.add("drawable");
                            }
                            meetingOne.setList(meetingImageStrOne);
                        }
                    }
                    // meetingNotice files are shared with the item.
                    if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList() != null) {
                        meetingFilesListOne = saveModExpenseModule.getAttachment().getMeetingNotice().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingNotice().getFileList().size() > 0) {
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        }else{
                            meetingFilesListOne.clear();
                            meetingFilesOneAdapter.setList(meetingFilesListOne);
                        }
                    }else{
                        meetingFilesListOne.clear();
                        meetingFilesOneAdapter.setList(meetingFilesListOne);
                    }
                    // Gives meetingNotice the image and file lists and stores it on the item.
                    setSubmitData(24);
                }else{
                    // The item has no meeting notice: all its lists are reset to an add-only grid
                    // and no files.
                    uploadImgMeetingUrlOne.clear();
                    meetingImageStrOne.clear();
                    imgUrlMeetOne.clear();
                    if(meetingImageStrOne.size()< 9){
                        meetingImageStrOne.add("drawable");
                    }
                    meetingOne.setList(meetingImageStrOne);
                    meetingFilesListOne.clear();
                    meetingFilesOneAdapter.setList(meetingFilesListOne);
                }
            }else{
                uploadImgMeetingUrlOne.clear();
                meetingImageStrOne.clear();
                imgUrlMeetOne.clear();
                if(meetingImageStrOne.size()< 9){
                    meetingImageStrOne.add("drawable");
                }
                meetingOne.setList(meetingImageStrOne);
                meetingFilesListOne.clear();
                meetingFilesOneAdapter.setList(meetingFilesListOne);
            }

            if (saveModExpenseModule.getAttachment() != null) {
                // meetingPoster is restored the same way as the notice group, using the Two lists,
                // and stored through setSubmitData(25).
                if (saveModExpenseModule.getAttachment().getMeetingPoster() != null) {
                    meetingPoster = saveModExpenseModule.getAttachment().getMeetingPoster();
                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList() != null) {

                        this.imgUrlMeetTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlTwo.isEmpty()) {
                                uploadImgMeetingUrlTwo.clear();
                            }
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingPoster().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlTwo.addAll(strList);
                            meetingImageStrTwo.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrTwo.size()< 9){
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        } else {
                            if (!meetingImageStrTwo.isEmpty()) {
                                meetingImageStrTwo.clear();
                            }
                            if(meetingImageStrTwo.size()< 9){
                                meetingImageStrTwo.add("drawable");
                            }
                            meetingTwo.setList(meetingImageStrTwo);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList() != null) {
                        meetingFilesListTwo = saveModExpenseModule.getAttachment().getMeetingPoster().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPoster().getFileList().size() > 0) {
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        }else{
                            meetingFilesListTwo.clear();
                            meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                        }


                    }else{
                        meetingFilesListTwo.clear();
                        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                    }
                    setSubmitData(25);
                }else{
                    uploadImgMeetingUrlTwo.clear();
                    meetingImageStrTwo.clear();
                    imgUrlMeetTwo.clear();
                    if(meetingImageStrTwo.size()< 9){
                        meetingImageStrTwo.add("drawable");
                    }
                    meetingTwo.setList(meetingImageStrTwo);
                    meetingFilesListTwo.clear();
                    meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                }
            }else{
                uploadImgMeetingUrlTwo.clear();
                meetingImageStrTwo.clear();
                imgUrlMeetTwo.clear();
                if(meetingImageStrTwo.size()< 9){
                    meetingImageStrTwo.add("drawable");
                }
                meetingTwo.setList(meetingImageStrTwo);
                meetingFilesListTwo.clear();
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
            }

            //会议日程
            if (saveModExpenseModule.getAttachment()!=null) {
                // meetingSchedule is restored the same way, using the Three lists, and stored
                // through setSubmitData(26).
                if (saveModExpenseModule.getAttachment().getMeetingSchedule() != null) {
                    meetingSchedule = saveModExpenseModule.getAttachment().getMeetingSchedule();
                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList() != null) {
                        this.imgUrlMeetThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlThree.isEmpty()) {
                                uploadImgMeetingUrlThree.clear();
                            }
                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingSchedule().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlThree.addAll(strList);
                            meetingImageStrThree.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrThree.size()< 9){
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        } else {

                            if (!meetingImageStrThree.isEmpty()) {
                                meetingImageStrThree.clear();
                            }
                            if(meetingImageStrThree.size()< 9){
                                meetingImageStrThree.add("drawable");
                            }
                            meetingThree.setList(meetingImageStrThree);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList() != null) {
                        meetingFilesListThree = saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingSchedule().getFileList().size() > 0) {
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        }else{
                            meetingFilesListThree.clear();
                            meetingFilesThreeAdapter.setList(meetingFilesListThree);
                        }
                    }else{
                        meetingFilesListThree.clear();
                        meetingFilesThreeAdapter.setList(meetingFilesListThree);
                    }
                    setSubmitData(26);
                }else{
                    uploadImgMeetingUrlThree.clear();
                    meetingImageStrThree.clear();
                    imgUrlMeetThree.clear();
                    if(meetingImageStrThree.size()< 9){
                        meetingImageStrThree.add("drawable");
                    }
                    meetingThree.setList(meetingImageStrThree);
                    meetingFilesListThree.clear();
                    meetingFilesThreeAdapter.setList(meetingFilesListThree);
                }
            }else{
                uploadImgMeetingUrlThree.clear();
                meetingImageStrThree.clear();
                imgUrlMeetThree.clear();
                if(meetingImageStrThree.size()< 9){
                    meetingImageStrThree.add("drawable");
                }
                meetingThree.setList(meetingImageStrThree);
                meetingFilesListThree.clear();
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
            }

            //会议图片
            if (saveModExpenseModule.getAttachment()!=null) {
                // meetingPic is restored the same way, using the Four lists, and stored through
                // setSubmitData(27).
                if (saveModExpenseModule.getAttachment().getMeetingPic() != null) {
                    meetingPic = saveModExpenseModule.getAttachment().getMeetingPic();
                    if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList() != null) {

                        this.imgUrlMeetFour = saveModExpenseModule.getAttachment().getMeetingPic().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlFour.isEmpty()) {
                                uploadImgMeetingUrlFour.clear();
                            }
                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingPic().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingPic().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlFour.addAll(strList);
                            meetingImageStrFour.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrFour.size()< 9){
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        } else {

                            if (!meetingImageStrFour.isEmpty()) {
                                meetingImageStrFour.clear();
                            }
                            if(meetingImageStrFour.size()< 9){
                                meetingImageStrFour.add("drawable");
                            }
                            meetingFour.setList(meetingImageStrFour);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList() != null) {
                        meetingFilesListFour = saveModExpenseModule.getAttachment().getMeetingPic().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingPic().getFileList().size() > 0) {
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        }else{
                            meetingFilesListFour.clear();
                            meetingFilesFourAdapter.setList(meetingFilesListFour);
                        }
                    }else{
                        meetingFilesListFour.clear();
                        meetingFilesFourAdapter.setList(meetingFilesListFour);
                    }
                    setSubmitData(27);
                }else{
                    uploadImgMeetingUrlFour.clear();
                    meetingImageStrFour.clear();
                    imgUrlMeetFour.clear();
                    if(meetingImageStrFour.size()< 9){
                        meetingImageStrFour.add("drawable");
                    }
                    meetingFour.setList(meetingImageStrFour);
                    meetingFilesListFour.clear();
                    meetingFilesFourAdapter.setList(meetingFilesListFour);
                }
            }else{
                uploadImgMeetingUrlFour.clear();
                meetingImageStrFour.clear();
                imgUrlMeetFour.clear();
                if(meetingImageStrFour.size()< 9){
                    meetingImageStrFour.add("drawable");
                }
                meetingFour.setList(meetingImageStrFour);
                meetingFilesListFour.clear();
                meetingFilesFourAdapter.setList(meetingFilesListFour);

            }

            if (saveModExpenseModule.getAttachment()!=null) {
                // meetingExportSign is restored the same way, using the Five lists, and stored
                // through setSubmitData(28).
                if (saveModExpenseModule.getAttachment().getMeetingExportSign() != null) {
                    meetingExportSign = saveModExpenseModule.getAttachment().getMeetingExportSign();
                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList() != null) {

                        this.imgUrlMeetFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size() > 0) {

                            if (!uploadImgMeetingUrlFive.isEmpty()) {
                                uploadImgMeetingUrlFive.clear();
                            }
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getMeetingExportSign().getImageList().get(j).getUrl());
                            }
                            uploadImgMeetingUrlFive.addAll(strList);
                            meetingImageStrFive.addAll(strList);
                            //构造显示数据
                            if(meetingImageStrFive.size()< 9){
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        } else {
                            if (!meetingImageStrFive.isEmpty()) {
                                meetingImageStrFive.clear();
                            }
                            if(meetingImageStrFive.size()< 9){
                                meetingImageStrFive.add("drawable");
                            }
                            meetingFive.setList(meetingImageStrFive);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList() != null) {
                        meetingFilesListFive = saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getMeetingExportSign().getFileList().size() > 0) {
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        }else{
                            meetingFilesListFive.clear();
                            meetingFilesFiveAdapter.setList(meetingFilesListFive);
                        }
                    }else{
                        meetingFilesListFive.clear();
                        meetingFilesFiveAdapter.setList(meetingFilesListFive);
                    }
                    setSubmitData(28);
                }else {
                    uploadImgMeetingUrlFive.clear();
                    meetingImageStrFive.clear();
                    imgUrlMeetFive.clear();
                    if(meetingImageStrFive.size()< 9){
                        meetingImageStrFive.add("drawable");
                    }
                    meetingFive.setList(meetingImageStrFive);
                    meetingFilesListFive.clear();
                    meetingFilesFiveAdapter.setList(meetingFilesListFive);
                }
            }else{
                uploadImgMeetingUrlFive.clear();
                meetingImageStrFive.clear();
                imgUrlMeetFive.clear();
                if(meetingImageStrFive.size()< 9){
                    meetingImageStrFive.add("drawable");
                }
                meetingFive.setList(meetingImageStrFive);
                meetingFilesListFive.clear();
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
            }


            if (saveModExpenseModule.getAttachment()!=null) {
                // Finance payment export sign images are copied like the fee voucher, into the Id
                // list, its mirror and its snapshot, and stored by setSubmitData(29).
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
                            List<String> strList = new ArrayList<>();
                            for (int j = 0; j < saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().size(); j++) {
                                strList.add(saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getImageList().get(j).getUrl());
                            }
                            financePaymentExportStrOne.addAll(strList);
                            //构造显示数据
                            if(financePaymentExportStrOne.size()< 9){
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        } else {

                            if (!financePaymentExportStrOne.isEmpty()) {
                                financePaymentExportStrOne.clear();
                            }
                            if(financePaymentExportStrOne.size()< 9){
                                financePaymentExportStrOne.add("drawable");
                            }
                            financePaymentExport.setList(financePaymentExportStrOne);
                        }
                    }
                    if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList() != null) {
                        financePaymentExportSignList = saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList();
                        if (saveModExpenseModule.getAttachment().getFinancePaymentExportSign().getFileList().size() > 0) {
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        }else{
                            financePaymentExportSignList.clear();
                            financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                        }
                    }else{
                        financePaymentExportSignList.clear();
                        financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                    }
                    setSubmitData(29);
                }  else{
                    financePaymentExportStrOne.clear();
                    financePaymentExportSignIdList.clear();
                    financePaymentExportSignIdList2.clear();
                    if(financePaymentExportStrOne.size()< 9){
                        financePaymentExportStrOne.add("drawable");
                    }
                    financePaymentExport.setList(financePaymentExportStrOne);
                    financePaymentExportSignList.clear();
                    financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                }
            }  else{
                // Same finance payment reset, for an item without any attachment.
                financePaymentExportStrOne.clear();
                financePaymentExportSignIdList.clear();
                if(financePaymentExportStrOne.size()< 9){
                    financePaymentExportStrOne.add("drawable");
                }
                financePaymentExport.setList(financePaymentExportStrOne);
                financePaymentExportSignList.clear();
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
            }

            //出差证明
            et_place_departure.setText(saveModExpenseModule.getBeginLocation());
            // Setting the two location texts fires their watchers, which store them again through
            // setSubmitData(18) and setSubmitData(181).
            et_destination.setText(saveModExpenseModule.getEndLocation());
            // The city type id and name are put back; setSubmitData(19) below stores both.
            locateCityType = saveModExpenseModule.getLocateCityType();
            tv_choose_city.setText(saveModExpenseModule.getLocateCityTypeName());
            setSubmitData(19);
            // Hotel fields. Setting the room price, room count and extra fee fires watchers that
            // each call setTotalPrice. The saved total is written last, so it is the text shown
            // and the text read by the 600 ms callbacks those recalculations queued.
            tv_check_in_time.setText(saveModExpenseModule.getStayBeginTime());
            tv_check_out_time.setText(saveModExpenseModule.getStayEndTime());
            tv_check_sun.setText(saveModExpenseModule.getStayDays());
            tv_check_room_price.setText(saveModExpenseModule.getStayPrice());
            ed_check_room_num.setText(saveModExpenseModule.getStayRoom());
            tv_check_other_price.setText(saveModExpenseModule.getStayOtherFee());
            // When otherFee is empty the saved fee is shown as the hotel total.
            tv_check_sum_price.setText(TextUtils.isEmpty(saveModExpenseModule.getOtherFee()) ? saveModExpenseModule.getFee() : saveModExpenseModule.getOtherFee());

            //餐费
            TLog.e("saveModExpenseModule", "saveModExpenseModule--getMealUserList" + new Gson().toJson(saveModExpenseModule.getMealUserList()));
            // The item's meal consumer list itself is kept and shown. A missing list clears the
            // current one.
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
            // The meal time name is shown, and setSubmitData(21) below stores the consumers and
            // the meal time.
            tv_workers_can.setText(saveModExpenseModule.getMealTimeTypeName());
            mealTimeTypeName = saveModExpenseModule.getMealTimeTypeName();
            mealTimeType = saveModExpenseModule.getMealTimeType();
            setSubmitData(21);
        } else {
            // With no item, a new empty item is created, but only in the local variable. The steps
            // below read it, and the field keeps its earlier value.
            saveModExpenseModule = new SaveModExpenseModule.ExpenseItemList();
        }

        //发票图片
        if (saveModExpenseModule.getAttachment()!=null) {
            // The TP voucher group is restored for both paths. Its images are copied into
            // documentVoucherImage3, documentVoucherImage and the mirror documentVoucherImage2,
            // and setSubmitData(30) stores the group.
            if (saveModExpenseModule.getAttachment().getTpFeeCert() != null) {
                documentVoucherImageAttachment = saveModExpenseModule.getAttachment().getTpFeeCert();
                if (saveModExpenseModule.getAttachment().getTpFeeCert().getImageList() != null) {
                    documentVoucherImage3.clear();
                    documentVoucherImage3.addAll(saveModExpenseModule.getAttachment().getTpFeeCert().getImageList());
                    documentVoucherImage.clear();
                    documentVoucherImage2.clear();
                    documentVoucherImage.addAll(documentVoucherImage3);
                    documentVoucherImage2.addAll(documentVoucherImage3);
                    if (saveModExpenseModule.getAttachment().getTpFeeCert().getImageList().size() > 0) {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        List<String> strList = new ArrayList<>();
                        for (int j = 0; j < saveModExpenseModule.getAttachment().getTpFeeCert().getImageList().size(); j++) {
                            strList.add(saveModExpenseModule.getAttachment().getTpFeeCert().getImageList().get(j).getUrl());
                        }
                        documentVoucherImageStr.addAll(strList);
                        if(documentVoucherImageStr.size()< 9){
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    } else {
                        if (!documentVoucherImageStr.isEmpty()) {
                            documentVoucherImageStr.clear();
                        }
                        if(documentVoucherImageStr.size()< 9){
                            documentVoucherImageStr.add("drawable");
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }
                if (saveModExpenseModule.getAttachment().getTpFeeCert().getFileList() != null) {
                    documentVoucherFileList = saveModExpenseModule.getAttachment().getTpFeeCert().getFileList();
                    if (saveModExpenseModule.getAttachment().getTpFeeCert().getFileList().size() > 0) {
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    }else{
                        documentVoucherFileList.clear();
                        documentVoucherFileAdapter.setList(documentVoucherFileList);
                    }
                }else{
                    documentVoucherFileList.clear();
                    documentVoucherFileAdapter.setList(documentVoucherFileList);
                }
                setSubmitData(30);
            }  else{
                documentVoucherImageStr.clear();
                documentVoucherImage.clear();
                documentVoucherImage2.clear();
                if(documentVoucherImageStr.size()< 9){
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                documentVoucherFileList.clear();
                documentVoucherFileAdapter.setList(documentVoucherFileList);
            }
        } else{
            documentVoucherImageStr.clear();
            documentVoucherImage.clear();
            documentVoucherImage2.clear();
            if(documentVoucherImageStr.size()< 9){
                documentVoucherImageStr.add("drawable");
            }
            documentVoucherImageAdapter.setList(documentVoucherImageStr);
            documentVoucherFileList.clear();
            documentVoucherFileAdapter.setList(documentVoucherFileList);
        }


        //加载重大节点
        treeFirst(Integer.parseInt(this.dangerType));
        // The treeFirst call above reloads the tree for the restored danger type; it refreshes
        // typeItemList and section visibility, or selects the first node when no type was
        // restored. Integer.parseInt expects "1" or "2". treeSecond reloads the TP tree now that
        // typeFlag is set.
        treeSecond();

        //标题
        tv_view_filling_title2.setText((typeFlag == 1 ? "报销" : "发票") + (positionItem + 1) + ":");
        // The folded title uses the same format as the expanded one. The amount and the "top -
        // second" summary come from the item, not from the view.
        tv_money2.setText(saveModExpenseModule.getFee());
        tv_keynote_txt2.setText(saveModExpenseModule.getTopFeeTypeName() + " - " + saveModExpenseModule.getSecFeeTypeName());
        // The folded summary is red for danger type "1" and neutral for "2"; any other value keeps
        // the current background.
        if("1".equals(saveModExpenseModule.getDangerType())){//重大节点
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        } else if("2".equals(saveModExpenseModule.getDangerType())){//同防重大节点
            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
        }

        //删除
        ll_view_filling_delete2.setOnClickListener(view -> {
            // Deleting from the folded summary sends code 4 with empty fee text.
            if(onClickCallBackListener!=null){
                onClickCallBackListener.OnClickButton(4,"", positionItem,
                        "",false,null);
            }
        });
        //收起
        tv_expense.setOnClickListener(view -> {
            // Fold: packStatus 0, only the summary visible, the host told with code 6, and the
            // state sent to the server.
            ll_root.requestFocus();//释放焦点
            this.saveModExpenseModule.setPackStatus(0);
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
            onClickCallBackListener.OnClickButton(6,"", positionItem,
                    "",false,null);
            updateUserPackStatus(0, this.saveModExpenseModule.getId());
        });
        //展开
        ll_bg2.setOnClickListener(view -> {
            // Open: packStatus 1, only the body visible, the host told with code 7, and the state
            // sent to the server.
            ll_root.requestFocus();//释放焦点
            this.saveModExpenseModule.setPackStatus(1);
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);
            onClickCallBackListener.OnClickButton(7,"", positionItem,
                    "",false,null);
            updateUserPackStatus(1, this.saveModExpenseModule.getId());
        });


        //0:收起，1:展开
        if(saveModExpenseModule.getPackStatus() == 1){
            // Only packStatus 1 opens the card; 0 and any other value show the folded summary.
            ll_bg1.setVisibility(View.VISIBLE);
            ll_bg2.setVisibility(View.GONE);

        }else{
            ll_bg1.setVisibility(View.GONE);
            ll_bg2.setVisibility(View.VISIBLE);
        }
    }


    
    /*id 和 parentBusinessId 都不为空时，向服务端更新打包状态*/
    private void updateUserPackStatus(int flag,String id){
        if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(parentBusinessId)){
            // typeFlag and flag are sent as text; for example, folding a reimbursement card sends
            // "1" and "0". No response listener is passed, so the result is not used here.
            OARequestApi.updateUserPackStatus(""+typeFlag, parentBusinessId, id, ""+flag, null);
        }
    }

    
    /**
     * 初始化重点项和一般项数据的布局
     */
    private void setFirstView() {

        // The two bubble tabs switch between key supervision (1) and general supervision (2). Each
        // click loads that tab's tree through treeFirst, then setBubbleTextView restyles the tabs
        // and stores the choice.
        bubbleTextView_keynote = (BubbleTextView) findViewById(R.id.bubbleTextView_keynote);
        bubbleTextView_same = (BubbleTextView) findViewById(R.id.bubbleTextView_same);
        ll_tips_top = (LinearLayout) findViewById(R.id.ll_tips_top);
        // The tips row starts hidden and nothing in this view shows it.
        ll_tips_top.setVisibility(View.GONE);
        tv_note_txt = (TextView) findViewById(R.id.tv_note_txt);
        ll_keynote_txt = (LinearLayout) findViewById(R.id.ll_keynote_txt);
        tv_keynote_txt = (TextView) findViewById(R.id.tv_keynote_txt);
        iv_keynote_txt = (ImageView) findViewById(R.id.iv_keynote_txt);
        ll_same_txt = (LinearLayout) findViewById(R.id.ll_same_txt);
        tv_same_txt = (TextView) findViewById(R.id.tv_same_txt);
        iv_same_txt = (ImageView) findViewById(R.id.iv_same_txt);
        ll_expense_type = (LinearLayout) findViewById(R.id.ll_expense_type);

        bubbleTextView_keynote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // treeFirst runs first so that ModExpenseList holds this tab's nodes before the
                // type dialog can open. It may also choose default ids, which setBubbleTextView
                // then shows and stores.
                treeFirst(1);
                setBubbleTextView(1);
            }
        });

        bubbleTextView_same.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Same order for the general tab: load tree 3, then restyle and store.
                treeFirst(2);
                setBubbleTextView(2);
            }
        });

        // The type dialog opens on ModExpenseList with the active tab's current ids selected. Only
        // danger types "1" and "2" open a dialog.
        ll_expense_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();

                //dangerType="1"重点监管&dangerType="2"一般监管

                /*重点监管*/
                if(dangerType.equals("1")){

                    // A choice fills the key slots and the red summary, stores them through
                    // setSubmitData(1), replaces typeItemList with the chosen node's style items
                    // and applies section visibility again.
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监管项", ModExpenseList, keynoteId, keynoteSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String secondId, String secondName, String firstId, String firstName ,ModExpenseItemTypeTreeModule.ListBean bean) {
                            keynoteSecondId = secondId;
                            keynoteSecondName = secondName;
                            keynoteId = firstId;
                            keynoteName = firstName;
                            tv_keynote_txt.setText(keynoteName);
                            tv_same_txt.setText(keynoteSecondName);

                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                            tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);

                            dangerTypeStr = bean.getDesc();
                            setBubbleTipTextView(1);
                            setSubmitData(1);
                            typeItemList.clear();
                            typeItemList.addAll(bean.getTypeItemList());
                            setVisibilityView();
                        }
                    });


                }else if(dangerType.equals("2")){

                    // The same flow for the general tab, except the ids fill the same slots and
                    // the summary uses the neutral style.
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监管项", ModExpenseList, sameId, sameSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position, String secondId, String secondName, String firstId, String firstName,ModExpenseItemTypeTreeModule.ListBean bean) {
                            sameSecondId = secondId;
                            sameSecondName = secondName;
                            sameId = firstId;
                            sameName = firstName;
                            tv_keynote_txt.setText(sameName);
                            tv_same_txt.setText(sameSecondName);

                            ll_bg2.setBackgroundResource(R.drawable.shape_rect_6_f9);
                            tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                            tv_keynote_txt2.setText(sameName + " - " + sameSecondName);

                            dangerTypeStr = bean.getDesc();
                            setBubbleTipTextView(2);
                            setSubmitData(1);
                            typeItemList.clear();
                            typeItemList.addAll(bean.getTypeItemList());
                            setVisibilityView();
                        }
                    });

                }

            }
        });
    }


    /**
     * 重点监管项 和 一般监管项  选中和非选中状态 设置 不同的样式
     * @param type 1重点监管 2一般监管
     */
    private void setBubbleTextView(int type) {

        setBubbleTipTextView(type);

        //type - 1重点监管2一般监管
        switch (type) {
            // Tab 1 gets a red filled bubble with a 7 dp arrow, and tab 2 a flat grey bubble.
            // dangerType becomes "1", and the labels show the key slots' names, so each tab shows
            // its own last choice.
            case 1:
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


                tv_keynote_txt.setText(keynoteName);
                tv_same_txt.setText(keynoteSecondName);

                ll_bg2.setBackgroundResource(R.drawable.shape_rect_2_fde8e8_2);
                tv_keynote_txt2.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_keynote_txt2.setText(keynoteName + " - " + keynoteSecondName);

                break;
            // Tab 2 gets a blue filled bubble with an arrow, and tab 1 goes flat grey. dangerType
            // becomes "2", and the labels and summary show the general slots' names in neutral
            // colours.
            case 2:
                bubbleTextView_same.setFillColor(Color.parseColor("#ECF2FE"));
                bubbleTextView_same.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));
                bubbleTextView_same.setBorderColor(Color.parseColor("#4285F5"));
                bubbleTextView_same.setTextColor(Color.parseColor("#4285F5"));
                bubbleTextView_same.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                bubbleTextView_keynote.setFillColor(Color.parseColor("#F9F9F9"));
                bubbleTextView_keynote.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));
                bubbleTextView_keynote.setBorderColor(Color.parseColor("#CCCCCC"));
                bubbleTextView_keynote.setTextColor(Color.parseColor("#333333"));
                bubbleTextView_keynote.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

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
                tv_keynote_txt2.setText(sameName + " - " + sameSecondName);

                break;
        }

        // Stores dangerType and the active tab's ids and names on the item.
        setSubmitData(1);
    }


    //获取第一层数据
    private void treeFirst(int type){
        if(typeFlag == 1){
            TLog.e("toJson","toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getModExpenseItemTypeTreeModule2()));
            TLog.e("toJson","toJson:3:" + new Gson().toJson(CommonPreferencesUtils.getModExpenseItemTypeTreeModule3()));
        }else{
            TLog.e("toJson","toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule2()));
            TLog.e("toJson","toJson:3:" + new Gson().toJson(CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule3()));
        }

        // Type 1 parses tree 2 and type 2 parses tree 3 from preferences, using the ModExpense
        // trees when typeFlag is 1 and the Rick trees otherwise. An absent or empty result leaves
        // ModExpenseList and every id as they are.
        if(type == 1){
            ModExpenseItemTypeTreeModule data = new Gson().fromJson(typeFlag == 1?CommonPreferencesUtils.getModExpenseItemTypeTreeModule2():CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule2(), ModExpenseItemTypeTreeModule.class);
            if(data != null && null != data.getResult() && data.getResult().size() > 0){
                // The old list is emptied and the field then points at the parsed result list.
                ModExpenseList.clear();
                ModExpenseList = data.getResult();
                // With neither id set, the first top node and its first child become the
                // selection. typeItemList and visibility come from that child, and
                // setBubbleTextView(1) shows and stores the choice.
                if (TextUtils.isEmpty(keynoteId) && TextUtils.isEmpty(keynoteSecondId)) {
                    keynoteId = data.getResult().get(0).getId();
                    keynoteName = data.getResult().get(0).getName();

                    if (data.getResult().get(0).getChildren() != null && data.getResult().get(0).getChildren().size() > 0) {
                        keynoteSecondId = data.getResult().get(0).getChildren().get(0).getId();
                        keynoteSecondName = data.getResult().get(0).getChildren().get(0).getName();

                        dangerTypeStr = data.getResult().get(0).getChildren().get(0).getDesc();
                        typeItemList.clear();
                        typeItemList.addAll(data.getResult().get(0).getChildren().get(0).getTypeItemList());
                        setVisibilityView();
                    }
                    setBubbleTextView(1);
                } else {
                    // Otherwise every top node's children are searched for the saved second-level
                    // id to restore its description and style items. The break leaves only the
                    // inner loop, so the outer loop goes on to the remaining top nodes.
                    for (int i = 0; i < data.getResult().size(); i++) {
                        if (data.getResult().get(i).getChildren() == null) continue;
                        for (int m = 0; m < data.getResult().get(i).getChildren().size(); m++) {
                            if (data.getResult().get(i).getChildren().get(m).getId().equals(keynoteSecondId)) {
                                dangerTypeStr = data.getResult().get(i).getChildren().get(m).getDesc();
                                setBubbleTipTextView(1);
                                typeItemList.clear();
                                typeItemList.addAll(data.getResult().get(i).getChildren().get(m).getTypeItemList());
                                setVisibilityView();
                                break;
                            }
                        }
                    }
                }
            }
        }else if (type == 2) {
            // The general tab follows the same steps with tree 3 and the same slots.
            ModExpenseItemTypeTreeModule data = new Gson().fromJson(typeFlag == 1?CommonPreferencesUtils.getModExpenseItemTypeTreeModule3():CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule3(), ModExpenseItemTypeTreeModule.class);
            if(data != null && null != data.getResult() && data.getResult().size() > 0){

                ModExpenseList.clear();
                ModExpenseList = data.getResult();
                // Same default as the key tab: the first top node and its first child, then
                // setBubbleTextView(2).
                if (TextUtils.isEmpty(sameId) && TextUtils.isEmpty(sameSecondId)) {
                    sameId = "" + data.getResult().get(0).getId();
                    sameName = "" + data.getResult().get(0).getName();

                    if (data.getResult().get(0).getChildren() != null && data.getResult().get(0).getChildren().size() > 0) {
                        sameSecondId = data.getResult().get(0).getChildren().get(0).getId();
                        sameSecondName = data.getResult().get(0).getChildren().get(0).getName();

                        dangerTypeStr = data.getResult().get(0).getChildren().get(0).getDesc();
                        typeItemList.clear();
                        typeItemList.addAll(data.getResult().get(0).getChildren().get(0).getTypeItemList());
                        setVisibilityView();
                    }
                    setBubbleTextView(2);
                } else {
                    // Restores the saved general-tab child by matching sameSecondId across all top
                    // nodes.
                    for (int i = 0; i < data.getResult().size(); i++) {
                        for (int m = 0; m < data.getResult().get(i).getChildren().size(); m++) {
                            if (data.getResult().get(i).getChildren().get(m).getId().equals(sameSecondId)) {
                                dangerTypeStr = data.getResult().get(i).getChildren().get(m).getDesc();
                                setBubbleTipTextView(2);
                                typeItemList.clear();
                                typeItemList.addAll(data.getResult().get(i).getChildren().get(m).getTypeItemList());
                                setVisibilityView();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Creates the fee date selector, limited from 1900-01-01 up to the device date at setup. On
     * reimbursement cards a picked date must lie within a window set by the server time in
     * timeStr; invoice cards accept any date in range. typeFlag is read when a date is picked,
     * because this method runs from the constructor before setData sets it.
     */
    private void setFirstTime() {
        ll_fee_generation_time = findViewById(R.id.ll_fee_generation_time);
        tv_fee_generation_time = findViewById(R.id.tv_fee_generation_time);
        ll_time_tro = findViewById(R.id.ll_time_tro);

        // The date is read once here, so the selector's upper bound and the default selection stay
        // at this moment for the life of the view.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new TimeSelectorV5(mContext, new TimeSelectorV5.ResultHandler() {
            @Override
            public void handle(String time) {
                // Reimbursement cards refuse every pick while timeStr is empty, that is, until the
                // server time has arrived.
                if (typeFlag == 1) {
                    if (TextUtils.isEmpty(timeStr) || TextUtils.isEmpty(time)) {
                        customToast.showMessage("只能选72小时以内的日期！", 1000);
                    } else {
                        try {
                            TLog.e("format", "format1:" + format.parse(time));
                            TLog.e("format", "format2:" + CommonDataUtils.timeStamp2Date(timeStr, "yyyy-MM-dd"));
                            TLog.e("format", "format2-1:" + CommonDataUtils.currentTimeToDate(timeStr));
                            TLog.e("format", "format3:" + TimeUtils.getDateBefore(new Date(Long.parseLong(timeStr)), 3));
                            TLog.e("format", "format4:" + CommonDataUtils.dateToStamp(Long.parseLong(timeStr)));
                            Date parse = format.parse(time);
                            // Parsing yyyy-MM-dd gives midnight of the picked day. That day is
                            // refused when it is before TimeUtils.getDateBefore(server date, 3) or
                            // after the date CommonDataUtils.dateToStamp gives for the server
                            // millis; otherwise it is shown and stored.
                            if (parse.before(TimeUtils.getDateBefore(new Date(Long.parseLong(timeStr)), 3))) {
                                customToast.showMessage("只能选72小时以内的日期！", 1000);
                            } else if (parse.after(CommonDataUtils.dateToStamp(Long.parseLong(timeStr)))) {
                                customToast.showMessage("只能选72小时以内的日期！", 1000);
                            } else {
                                tv_fee_generation_time.setText(time);
                                setSubmitData(2);
                            }
                        } catch (ParseException e) {
                            // A parse failure only prints the stack trace; the field and the item
                            // keep their earlier value.
                            e.printStackTrace();
                        }
                    }
                } else {
                    tv_fee_generation_time.setText(time);
                    setSubmitData(2);
                }
            }
        }, "1900-01-01", format.format(date));
        // The row is hidden for both values of typeFlag.
        if (typeFlag == 1) {
            ll_time_tro.setVisibility(GONE);
        } else {
            ll_time_tro.setVisibility(GONE);
        }
        tv_fee_generation_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择费用产生时间");
                timeSelector.show();
                // Selects the current text, or the setup date when the text is empty. Both are
                // split on "-" into year, month and day, so the text must keep the yyyy-MM-dd
                // shape.
                if (TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())) {
                    String[] strs = format.format(date).trim().split("-");
                    timeSelector.setSelected(strs[0], strs[1], strs[2]);
                } else {
                    String[] strs = tv_fee_generation_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(strs[0], strs[1], strs[2]);
                }
            }
        });
    }


    private void setSecondView() {
        ll_fee_amount = findViewById(R.id.view_reimbursement_items_two);
        et_fee_amount = findViewById(R.id.et_fee_amount);
        tv_money = findViewById(R.id.tv_money);
        // DecimalDigitsInputFilter is built with 9 and 2, the same arguments used for every money
        // field in this view.
        et_fee_amount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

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
                // Non-empty amounts are shown in bold and an empty field in normal weight.
                if (TextUtils.isEmpty(s)) {
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Stores the trimmed amount on every keystroke; the debounced subscriber below
                // does the heavier updates.
                setSubmitData(3);
            }
        });


        // Runs 1000 ms after the last change to the amount. It refreshes the unshared remainder,
        // stores the fee, copies the text to both amount labels and notifies the host.
        RxTextView.textChanges(et_fee_amount).debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                setCostProjectView();
                setSubmitData(3);
                saveModExpenseModule.setFee(et_fee_amount.getText().toString());
                tv_money.setText(et_fee_amount.getText().toString());
                tv_money2.setText(et_fee_amount.getText().toString());
                Log.i(">>>>>", "setTotalPrice: 1383 -- "+et_fee_amount.getText().toString());
                if (onClickCallBackListener != null) {
                    // The 50 ms post sends the hotel total text, not et_fee_amount, to the host
                    // with code 1 and index 0.
                    et_fee_amount.postDelayed(()->{
                        if (onClickCallBackListener != null) {
                            Log.i(">>>>>", "setTotalPrice: 1472 -- "+tv_check_sum_price.getText().toString());
                            onClickCallBackListener.OnClickButton(1, "", 0, tv_check_sum_price.getText().toString(), false, null);
                        }
                    }, 50);
                }
            }
        });

    }


    private void setSecondCostView() {
        ll_cost_center_parent = findViewById(R.id.ll_cost_center_parent);
        ll_cost_center = findViewById(R.id.ll_cost_center);
        ll_cost_center_list = findViewById(R.id.ll_cost_center_list);
        // The cost center list and the remainder row start hidden; setMultiCostCenter and
        // setCostProjectView make them visible when needed.
        ll_cost_center_list.setVisibility(GONE);
        list_cost_center_list = findViewById(R.id.list_cost_center_list);
        tv_cost_center = findViewById(R.id.tv_cost_center);
        ll_new_filing = findViewById(R.id.ll_new_filing);
        ll_project_cost = findViewById(R.id.ll_project_cost);
        tv_project_cost_txt = findViewById(R.id.tv_project_cost_txt);
        ll_project_cost.setVisibility(GONE);


        // Adds a row with an empty fee and shows it. The new row reaches the item on the next
        // setSubmitData(4), which stores the adapter's list.
        ll_new_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                expenseItemCostList.setFee("");
                costCenterList.add(expenseItemCostList);
                expenseCostCenterAdapter.setList(costCenterList);
            }
        });

        // Toggles shared costs, but only once the preconditions below hold.
        ll_cost_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // On reimbursement cards the host's static reimbursement type must be chosen
                // first.
                if (typeFlag == 1 && TextUtils.isEmpty(SubmitExpenseAccount2Activity.type)) {
                    customToast.showMessage("请选择报销类型", 0);
                    return;
                }
                // An amount is required: the hotel total when the fee row is hidden, otherwise
                // et_fee_amount. For example, a blank amount keeps shared costs off and shows a
                // toast.
                if (ll_fee_amount.getVisibility()==View.GONE) {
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

                // Flips 1 to 0 and 0 to 1, then applies the change.
                multiCostCenter = multiCostCenter == 0 ? 1 : 0;
                setMultiCostCenter();
            }
        });
    }


    /**
     * 切换单成本中心与多成本中心的显示
     */
    private void setMultiCostCenter() {
        // Off: the adapter's rows are saved into costCenterList2 and costCenterList is emptied, so
        // the rows can come back when shared costs are turned on again.
        if (multiCostCenter == 0) {//不需要用成本中心
            tv_cost_center.setEnabled(false);
            ll_cost_center_list.setVisibility(GONE);
            if (costCenterList != null) {
                if (costCenterList2 != null) costCenterList2.clear();
                else costCenterList2 = new ArrayList<>();
                if (expenseCostCenterAdapter != null)
                    costCenterList2.addAll(expenseCostCenterAdapter.getList());
                costCenterList.clear();
            }
        } else {
            // On: an empty list is refilled from the saved rows, or gets one blank row, so there
            // is always a row to edit.
            tv_cost_center.setEnabled(true);
            ll_cost_center_list.setVisibility(VISIBLE);
            if (costCenterList != null && costCenterList.size() == 0) {
                if (costCenterList2 != null && costCenterList2.size() > 0) costCenterList.addAll(costCenterList2);
                else {
                    SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                    expenseItemCostList.setId("");
                    costCenterList.add(expenseItemCostList);
                }
            }
        }
        // A null list from the item is replaced with a list holding one blank row.
        if (costCenterList == null) {
            costCenterList = new ArrayList<>();
            SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
            expenseItemCostList.setId("");
            costCenterList.add(expenseItemCostList);
        }
        // The adapter is created on the first call, which comes from setData; later calls only
        // hand it the list again.
        if (expenseCostCenterAdapter != null) expenseCostCenterAdapter.setList(costCenterList);
        else {
            list_cost_center_list.setLayoutManager(new CommonAutoLineFeedLayoutManager());
            expenseCostCenterAdapter = new ExpenseCostCenterAdapter(mContext, costCenterList);
            list_cost_center_list.setNestedScrollingEnabled(false);
            list_cost_center_list.setAdapter(expenseCostCenterAdapter);
            expenseCostCenterAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
                // Row events from the adapter. Code 1 deletes row number type. Code 2 opens the
                // cost center search for that row with request code 1244, and the choice comes
                // back as event 1243 in onEvent. Code 3 follows a change to a row's amount.
                @Override
                public void OnClickButton(int id, String str, int type, String data, boolean isChecked, Object object) {
                    switch (id) {
                        case 1://删除
                            // type is the index of the row to delete.
                            costCenterList.remove(type);
                            expenseCostCenterAdapter.setList(costCenterList);
                            setSubmitData(4);
                            break;
                        case 2://成本中心选择触发
                            // Remembers the row and marks this card in the static positionItem, so
                            // event 1243 writes the chosen center into this card's row only.
                            expenseCostCenterAdapterPosition = type;
                            SubmitExpenseAccount2Activity.positionItem = positionItem;
                            OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4, "选择成本中心", str, null, 1244);
                            setSubmitData(4);
                            break;
                        case 3://费用金额变动触发
                            //多成本中心分摊金额大于填写的费用金额时提示
                            double totalPrice = 0;
                            // Row fees are summed with PrecisionUtils.add to 2 decimals, with
                            // blank rows counted as 0; for example, rows 30.5 and 80 give 110.5. A
                            // fee of 100 then triggers the over-share toast, and the change is
                            // still stored.
                            for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                                totalPrice = PrecisionUtils.add(totalPrice, Double.parseDouble(
                                        TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                            }
                            if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                                if (Double.parseDouble(et_fee_amount.getText().toString().trim()) < totalPrice) {
                                    customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                }
                            } else {
                                // When et_fee_amount is empty, the hotel total is the amount
                                // compared against.
                                if (!TextUtils.isEmpty(tv_check_sum_price.getText().toString().trim())) {
                                    if (Double.parseDouble(tv_check_sum_price.getText().toString().trim()) < totalPrice) {
                                        customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                                    }
                                }
                            }
                            setCostProjectView();
                            setSubmitData(4);
                            break;
                    }
                }
            });
        }
        // Stores the flag, and the rows once the adapter exists.
        setSubmitData(4);
    }


    /**
     * 成本中心变动
     */
    private void setCostProjectView() {
        // The remainder is shown only when the host's static type is "1": the fee minus the sum of
        // row fees, when that is positive. For example, a fee of 100 with rows 30 and 50 shows 20,
        // formatted by CommonStringUtils.addComma. Other types and a fully shared fee keep the row
        // hidden.
        if (SubmitExpenseAccount2Activity.type.equals("1")) {
            ll_project_cost.setVisibility(GONE);
            if (expenseCostCenterAdapter != null) {
                double price = 0;
                for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                    price = PrecisionUtils.add(price, Double.parseDouble(TextUtils.isEmpty(expenseCostCenterAdapter.getList().get(i).getFee()) ? "0" : expenseCostCenterAdapter.getList().get(i).getFee()), 2);
                }
                if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim())) {
                    if (Double.parseDouble(et_fee_amount.getText().toString().trim()) > price) {
                        ll_project_cost.setVisibility(VISIBLE);
                        tv_project_cost_txt.setText(CommonStringUtils.addComma((Double.parseDouble(et_fee_amount.getText().toString().trim()) - price)));
                    }
                }
            }
        } else {
            ll_project_cost.setVisibility(GONE);
        }
    }


    /**
     * 个人所得税
     */
    private void setThirdView() {
        // Personal income tax input, which uses the same money filter as the fee.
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
                Log.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                // A leading dot gets a 0 in front, so ".5" becomes "0.5" with the cursor at the
                // end. The setText runs this watcher again, and that second pass stores the value
                // through setSubmitData(99).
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
     * Fee voucher section: a 3-column grid over imageListStrThree and a file list over
     * imgUrlThreeFile. The add button opens the picker with request code 43 after a permission
     * check, and the choice comes back to onEvent as image type 3, which uploads it. The display
     * strings and imgUrlThree must stay in the same order, because a delete removes the same
     * position from both.
     */
    private void setFourView() {
        view_reimbursement_items_four = (LinearLayout) findViewById(R.id.view_reimbursement_items_four);
        fee_cert_urls = (RecyclerView) findViewById(R.id.fee_cert_urls);
        fee_cert_files = (RecyclerView) findViewById(R.id.fee_cert_files);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(false);
        fee_cert_urls.setLayoutManager(gridLayoutManager);
        fee_cert_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        fee_cert_urls.setAdapter(faultPictureAdapter3);

        // Starts with only the placeholder, so the grid first shows just the add button.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }

        faultPictureAdapter3.setList(imageListStrThree);
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int adapterPosition) {
                // The add button first removes the placeholder; at 9 real images it stops there.
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    //不能为9个是需要移除掉
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9) return;

                }

                TLog.e("imageList", "imageList:" + imageListStrThree.size());

                //删除掉数据
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The list handed to the picker is rebuilt from imgUrlThree, so only uploaded
                // images are preselected. Local paths that were never uploaded drop out, and with
                // no uploads the list is left empty.
                if (imageListStrThree == null || imageListStrThree.isEmpty()) {
                } else {
                    imageListStrThree.clear();
                    if (imgUrlThree != null && imgUrlThree.size() > 0) {
                        for (int i = 0; i < imgUrlThree.size(); i++) {
                            imageListStrThree.add(imgUrlThree.get(i).getUrl());
                        }
                        faultPictureAdapter3.setList(imageListStrThree);
                    }
                }
                // After the permission check the picker opens for images only, with the camera,
                // without GIFs, a limit of 9 and a single type, starting from the display list.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        // 配置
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
                                    public void loadImage(ImageView iv_image, String url) {
                                        Glide.with(iv_image.getContext())
                                                .load(url)
                                                .into(iv_image);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView iv_image, String url) {
                                        Glide.with(iv_image.getContext())
                                                .load(url)
                                                .into(iv_image);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        //这里是清除缓存的方法,根据需要自己实现
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                // 开启
                                .start((AppCompatActivity) mContext, 43);// 启动选择照片的页面
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // A delete removes the position from both the display list and imgUrlThree, rebuilds
            // the mirror, stores through setSubmitData(22) and moves the placeholder to the end.
            // For example, deleting b from [a, b, c, add] gives [a, c, add], and a full grid of 9
            // gets its add button back.
            @Override
            public void onDelete(int adapterPosition, int position) {
                clearFocusableView();
                imageListStrThree.remove(position);
                imgUrlThree.remove(position);//删除附件对象
                imgUrlThree2.clear();
                imgUrlThree2.addAll(imgUrlThree);
                setSubmitData(22);
                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlThree));

                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    //不能为9个是需要移除掉
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
            }
        });

        LinearLayoutManager filingFileAdapterLin = new LinearLayoutManager(mContext);
        filingFileAdapterLin.setRecycleChildrenOnDetach(false);
        fee_cert_files.setLayoutManager(filingFileAdapterLin);
        fee_cert_files.setNestedScrollingEnabled(false);
        filingFileAdapter = new FilingFileAdapter(mContext);
        fee_cert_files.setAdapter(filingFileAdapter);
        filingFileAdapter.setList(imgUrlThreeFile);
        filingFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {

            // Finds the index by id in the adapter's list and removes that index from
            // imgUrlThreeFile, so the adapter must be showing imgUrlThreeFile in the same order.
            @Override
            public void onDelete(int adapterPosition, String position, int ExpenseType) {
                for (int i = 0; i < filingFileAdapter.getList().size(); i++) {
                    if (filingFileAdapter.getList().get(i).getId().equals(position)) {
                        imgUrlThreeFile.remove(i);
                    }
                }
                filingFileAdapter.setList(imgUrlThreeFile);
                setSubmitData(22);
            }
        });

    }


    /**
     * Invoice kind section: the ordinary/special toggles, the tax amount field shown only for the
     * special kind, and the button that opens the example image.
     */
    private void setFiveView() {
        view_reimbursement_items_five = (LinearLayout) findViewById(R.id.view_reimbursement_items_five);

        ll_invoice_tax_amount_ordinary = (LinearLayout) findViewById(R.id.ll_invoice_tax_amount_ordinary);
        tv_invoice_tax_amount_ordinary_check = (TextView) findViewById(R.id.tv_invoice_tax_amount_ordinary_check);
        tv_invoice_tax_amount_special_ticket_check = (TextView) findViewById(R.id.tv_invoice_tax_amount_special_ticket_check);
        et_invoice_tax_amount_tax2 = (EditText) findViewById(R.id.et_invoice_tax_amount_tax2);
        tv_personal_income_tax_see = (TextView) findViewById(R.id.tv_personal_income_tax_see);

        // Opens the example image stored in the SysDict preference; an empty preference does
        // nothing.
        tv_personal_income_tax_see.setOnClickListener(v -> {
            String sysDictByCodeSingleModule = CommonPreferencesUtils.getSysDictByCodeSingleModule();
            if (!TextUtils.isEmpty(sysDictByCodeSingleModule)) {
                ShowImageDetailActivity.actionStart(mContext, 0, 0, sysDictByCodeSingleModule);
            }
        });

        ll_invoice_tax_amount = (LinearLayout) findViewById(R.id.ll_invoice_tax_amount);
        ll_invoice_tax_amount_special_ticket = (LinearLayout) findViewById(R.id.ll_invoice_tax_amount_special_ticket);

        et_invoice_tax_amount_tax2.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        // Each toggle clears focus and applies its kind: 1 for ordinary, 2 for special.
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
                // Same leading-dot rule as the personal tax field. The second pass stores the kind
                // and the tax amount through setSubmitData(98).
                if (s.toString().startsWith(".")) {
                    et_invoice_tax_amount_tax2.setText("0" + et_invoice_tax_amount_tax2.getText().toString().trim());
                    et_invoice_tax_amount_tax2.setSelection(et_invoice_tax_amount_tax2.getText().toString().trim().length());
                } else {
                    setSubmitData(98);
                }
            }
        });
        // Starts with the ordinary kind; setData later applies the item's kind.
        setInvoiceTax(1);

    }


    /**
     * Kind 1 marks ordinary and hides the tax amount row; kind 2 marks special and shows it. Any
     * other value changes nothing on screen. In every case setSubmitData(98) stores certType and
     * the tax text.
     */
    private void setInvoiceTax(int certType2) {

        if (certType2 == 1) {
            tv_invoice_tax_amount_ordinary_check.setEnabled(true);
            tv_invoice_tax_amount_special_ticket_check.setEnabled(false);
            certType = 1;
            ll_invoice_tax_amount.setVisibility(View.GONE);
        } else if (certType2 == 2) {
            tv_invoice_tax_amount_ordinary_check.setEnabled(false);
            tv_invoice_tax_amount_special_ticket_check.setEnabled(true);
            certType = 2;
            ll_invoice_tax_amount.setVisibility(View.VISIBLE);
        }
        setSubmitData(98);
    }


    /**
     * Invoice picker: the current amount label and the item's invoices, cast to ArrayList, are
     * passed with request code 1400, and the chosen invoices come back as event 1401. The numbered
     * notice below is HTML with a bold red phrase.
     */
    private void setFiveOneView() {
        rv_fapiao_list = (RecyclerView) findViewById(R.id.rv_fapiao_list);
        TextView tv_shuoming4 = (TextView) findViewById(R.id.tv_shuoming4);
        // Html.fromHtml turns the strong and font tags into styled text.
        tv_shuoming4.setText(Html.fromHtml("4、一张发票只能被<strong><font color=#F11F1F>一个人认领一次</font></strong>，认领后其他人则不可认领。"));
        findViewById(R.id.tv_add_fapiao).setOnClickListener(view -> {
            clearFocusableView();
            String money = tv_money.getText().toString().trim();
            // Marks this card so that event 1401 is applied here only.
            SubmitExpenseAccount2Activity.positionItem = positionItem;
            //发票
            JumpHelp.startInvoicingElectronicActivity((Activity) mContext,
                    1,
                    money,
                    (ArrayList<InvoiceGetListModule>)saveModExpenseModule.getInputInvoices(),
                    1400);
        });
        invoiceElectronicList2Adapter = new InvoiceElectronicList2Adapter(mContext, 1, (position, id, relationDetailId, reimbursementId, type, noLongerApprove) -> {
            List<InvoiceGetListModule> inputInvoices = saveModExpenseModule.getInputInvoices();
            inputInvoices.remove(relationDetailId);

            saveModExpenseModule.getInputInvoiceIdList();
            invoiceElectronicList2Adapter.setList(inputInvoices);

        });
        rv_fapiao_list.setAdapter(invoiceElectronicList2Adapter);
    }


    /**
     * Clears focus and shows the given item's invoices. setData and event 1401 both use it.
     */
    private void setFapiaoUI(SaveModExpenseModule.ExpenseItemList workflowResultDetail) {
        clearFocusableView();
        List<InvoiceGetListModule> inputInvoices = workflowResultDetail.getInputInvoices();
        workflowResultDetail.getInputInvoiceIdList();
        invoiceElectronicList2Adapter.setList(inputInvoices);
    }


    /**
     * Returns "-" for null or empty text, otherwise the text unchanged.
     */
    private String emptyText(String hu) {
        return TextUtils.isEmpty(hu) ? "-" : hu;
    }


    /**
     * Fee description section: a notice, a multi-line input and a length counter.
     */
    private void setSixView() {
        view_reimbursement_items_six = (LinearLayout) findViewById(R.id.view_reimbursement_items_six);

        et_fee_desc = (EditText) findViewById(R.id.et_fee_desc);
        tv_fee_desc_num = (TextView) findViewById(R.id.tv_fee_desc_num);
        tv_fee_desc = (TextView) findViewById(R.id.tv_fee_desc);
        // Fills the notice above the description field through Html.fromHtml.
        tv_fee_desc.setText(Html.fromHtml("费用说明非常重要！请务必认真、清晰、完整的说明报销项的款项用途、事由、方式等因素，要求必须填写，财务重点监管项不低于30字。"));
        et_fee_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s.toString());
                // The counter shows the current length followed by the 10000-character suffix.
                tv_fee_desc_num.setText(s.length() + "-10000字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s.toString());
                // Stores the trimmed description on every change.
                setSubmitData(6);
            }
        });
    }



    /**
     * Contract section: the image grid starts the picker with request code 41 and is answered in
     * onEvent as image type 1. The file list removes entries by id, and both store through
     * setSubmitData(23).
     */
    private void setSevenView() {
        list_seven_contract = findViewById(R.id.list_seven_contract);
        list_seven_contract_files = findViewById(R.id.list_seven_contract_files);
        view_reimbursement_items_seven = findViewById(R.id.view_reimbursement_items_seven);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setRecycleChildrenOnDetach(false);
        list_seven_contract.setLayoutManager(manager);
        list_seven_contract.setNestedScrollingEnabled(false);

        faultPictureAdapterH = new FilingPictureAdapter(mContext, 1);
        list_seven_contract.setAdapter(faultPictureAdapterH);

        // Starts with only the add placeholder.
        if (imageListStrOne.size() < 9) {
            imageListStrOne.add("drawable");
        }
        faultPictureAdapterH.setList(imageListStrOne);
        faultPictureAdapterH.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Removes the placeholder and stops at 9 real images, as the fee voucher grid
                // does.
                if (imageListStrOne != null && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    if (imageListStrOne.size() == 9) {
                        //有9张照片了
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + imageListStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The list handed to the picker is rebuilt from the uploaded contract attachments
                // in imgUrlOne.
                if (imageListStrOne != null && !imageListStrOne.isEmpty()) {
                    imageListStrOne.clear();
                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrOne.add(imgUrlOne.get(i).getUrl());
                        }
                        faultPictureAdapterH.setList(imageListStrOne);
                    }
                }

                // Same picker settings as the fee voucher grid, using the contract display list.
                CommonPermissionUtils.testImageRequestEach(((AppCompatActivity) mContext), 3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) imageListStrOne)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start(((AppCompatActivity) mContext), 41);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // A delete removes the position from the display list and from imgUrlOne, rebuilds the
            // mirror imgUrlOne2, stores through setSubmitData(23) and puts the placeholder back at
            // the end.
            @Override
            public void onDelete(int lastPosition, final int position) {
                clearFocusableView();
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                imageListStrOne.remove(position);
                imgUrlOne.remove(position);
                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);
                TLog.e("listModule", "listModule====999-------000004:" + imgUrlOne.size());
                TLog.e("listModule", "listModule====999-------000006:" + imgUrlOne2.size());
                TLog.e("listModule", "listModule====999-------000003:" + saveModExpenseModule.getAttachment().getContract().getImageList().size());
                setSubmitData(23);

                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(imgUrlOne));

                if (imageListStrOne != null && imageListStrOne.size() > 0) {
                    for (int i = 0; i < imageListStrOne.size(); i++) {
                        if (imageListStrOne.get(i).equals("drawable")) {
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapterH.setList(imageListStrOne);
            }
        });

        //普通用户合同附件
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setRecycleChildrenOnDetach(false);
        list_seven_contract_files.setLayoutManager(manager1);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFileAdapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        contractFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            // Finds the index by id in the adapter's list and removes that index from
            // contractFileList, then stores the group.
            @Override
            public void onDelete(int lastPosition, String id, int currentPosition) {
                for (int i = 0; i < contractFileAdapter.getList().size(); i++){
                    if(contractFileAdapter.getList().get(i).getId().equals(id)){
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
     * TP section: the yes/no toggle, the TP type dialog, a description with a 200-character
     * counter, and a voucher grid and file list. The grid starts the picker with request code 51
     * and is answered as image type 11; both lists store through setSubmitData(30).
     */
    private void setEightView() {
        view_reimbursement_items_eight = findViewById(R.id.view_reimbursement_items_eight);
        ll_is_display_tp = findViewById(R.id.ll_is_display_tp);
        ll_tp_no = findViewById(R.id.ll_tp_no);
        tv_tp_no_enabled = findViewById(R.id.tv_tp_no_enabled);
        ll_tp_yes = findViewById(R.id.ll_tp_yes);
        tv_tp_yes_enabled = findViewById(R.id.tv_tp_yes_enabled);
        ll_keynote_txt_tp = findViewById(R.id.ll_keynote_txt_tp);
        tv_keynote_txt_tp = findViewById(R.id.tv_keynote_txt_tp);
        iv_keynote_txt_tp = findViewById(R.id.iv_keynote_txt_tp);
        ll_same_txt_tp = findViewById(R.id.ll_same_txt_tp);
        tv_same_txt_tp = findViewById(R.id.tv_same_txt_tp);
        iv_same_txt_tp = findViewById(R.id.iv_same_txt_tp);
        et_tv_desc_txt_tp = findViewById(R.id.et_tv_desc_txt_tp);
        tv_desc_txt_tp_num = findViewById(R.id.tv_desc_txt_tp_num);
        list_document_voucher_contract = findViewById(R.id.list_document_voucher_contract);
        list_document_voucher_contract_files = findViewById(R.id.list_document_voucher_contract_files);
        ll_expense_type_tp = findViewById(R.id.ll_expense_type_tp);
        // Runs while typeFlag is still 0, so this first load reads the Rick tree; setData loads it
        // again with the right tree.
        treeSecond();

        et_tv_desc_txt_tp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length followed by the 200-character suffix.
                tv_desc_txt_tp_num.setText(charSequence.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setSubmitData(7) stores tp, the TP types when on, and the description.
                setSubmitData(7);
            }
        });
        //费用类型 tp
        ll_expense_type_tp.setOnClickListener(new OnClickListener() {
            // The TP dialog opens on ModExpenseListTP with the current TP ids selected. A choice
            // updates both labels and is stored through setSubmitData(7); the item receives the
            // types only while tp is "1".
            @Override
            public void onClick(View view) {
                clearFocusableView();
                ExpenseAlertDialog.showDialogExpense(mContext, "费用类型", ModExpenseListTP,
                        tpTopFeeTypeId, tpSecFeeTypeId, false, new ExpenseItemTypeListener() {
                            @Override
                            public void ItemChooseData(int position, String secondNextFeeTypeId, String secondNextFeeTypeName, String topFeeTypeId, String topFeeTypeName, ModExpenseItemTypeTreeModule.ListBean listBean) {
                                tpTopFeeTypeId = topFeeTypeId;
                                tpTopFeeTypeNameTP = topFeeTypeName;
                                tpSecFeeTypeId = secondNextFeeTypeId;
                                tpSecFeeTypeNameTP = secondNextFeeTypeName;
                                tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                                tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                                setSubmitData(7);
                            }
                        });
            }
        });

        //TP 否
        ll_tp_no.setOnClickListener(new OnClickListener() {
            // No: hides the TP details and sets tp to "0".
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setTp(1);
            }
        });

        //TP 是
        ll_tp_yes.setOnClickListener(new OnClickListener() {
            // Yes: shows the TP details and sets tp to "1".
            @Override
            public void onClick(View view) {
                clearFocusableView();
                setTp(2);
            }
        });

        // The section starts off, and setData may switch it on. The TP type rows are always drawn
        // in red.
        setTp(1);
        setViewBgColor();

        //TP 凭证照片
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract.setLayoutManager(manager);
        list_document_voucher_contract.setNestedScrollingEnabled(false);

        // Voucher grid adapter; its rows come from documentVoucherImageStr.
        documentVoucherImageAdapter = new FilingPictureAdapter(mContext, 1);
        list_document_voucher_contract.setAdapter(documentVoucherImageAdapter);

        if (documentVoucherImageStr.size() < 9) {
            documentVoucherImageStr.add("drawable");
        }
        documentVoucherImageAdapter.setList(documentVoucherImageStr);
        // Voucher add and delete follow the fee voucher pattern, using documentVoucherImage and
        // its mirror documentVoucherImage2.
        documentVoucherImageAdapter.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Removes the placeholder and stops at 9 real images.
                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                        if (documentVoucherImageStr.get(i).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(i));
                        }
                    }
                    if (documentVoucherImageStr.size() == 9) {//有9张照片了
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + documentVoucherImageStr.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The picker list is rebuilt from the uploaded voucher attachments.
                if (documentVoucherImageStr != null && !documentVoucherImageStr.isEmpty()) {
                    documentVoucherImageStr.clear();
                    if (documentVoucherImage != null && documentVoucherImage.size() > 0) {
                        for (int i = 0; i < documentVoucherImage.size(); i++) {
                            documentVoucherImageStr.add(documentVoucherImage.get(i).getUrl());
                        }
                        documentVoucherImageAdapter.setList(documentVoucherImageStr);
                    }
                }

                CommonPermissionUtils.testImageRequestEach(((AppCompatActivity) mContext), 3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) documentVoucherImageStr)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext())
                                                .load(path)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                })
                                .start(((AppCompatActivity) mContext), 51);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // A delete removes the position from the strings and the attachments, rebuilds the
            // mirror, stores through setSubmitData(30) and puts the placeholder back at the end.
            @Override
            public void onDelete(int lastPosition, final int position) {
                clearFocusableView();
                documentVoucherImageStr.remove(position);
                documentVoucherImage.remove(position);
                documentVoucherImage2.clear();
                documentVoucherImage2.addAll(documentVoucherImage);
                setSubmitData(30);

                Log.e("attachmentChild", "attachmentChild-3:" + new Gson().toJson(documentVoucherImage));

                if (documentVoucherImageStr != null && documentVoucherImageStr.size() > 0) {
                    for (int i = 0; i < documentVoucherImageStr.size(); i++) {
                        if (documentVoucherImageStr.get(i).equals("drawable")) {
                            documentVoucherImageStr.remove(documentVoucherImageStr.get(i));
                        }
                    }
                    documentVoucherImageStr.add("drawable");
                }
                documentVoucherImageAdapter.setList(documentVoucherImageStr);
            }
        });


        //TP 凭证文件附件
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setRecycleChildrenOnDetach(false);
        list_document_voucher_contract_files.setLayoutManager(manager1);
        list_document_voucher_contract_files.setNestedScrollingEnabled(false);
        documentVoucherFileAdapter = new FilingFileAdapter(mContext);
        list_document_voucher_contract_files.setAdapter(documentVoucherFileAdapter);
        documentVoucherFileAdapter.setList(documentVoucherFileList);
        documentVoucherFileAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            // Finds the index by id in the adapter's list, removes that index from
            // documentVoucherFileList, and stores the group.
            @Override
            public void onDelete(int lastPosition, String id, int currentPosition) {
                for (int i = 0; i < documentVoucherFileAdapter.getList().size(); i++){
                    if(documentVoucherFileAdapter.getList().get(i).getId().equals(id)){
                        documentVoucherFileList.remove(i);
                    }
                }
                documentVoucherFileAdapter.setList(documentVoucherFileList);
                setSubmitData(30);

            }
        });
    }


    /**
     * The parameter named positionItem hides the field here; it is only the switch value, 1 for
     * off and 2 for on. Other values leave the toggles unchanged but still store the TP fields.
     */
    private void setTp(int positionItem) {
        switch (positionItem) {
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
        setSubmitData(7);
    }
//二级费用报销项名字


    private void setViewBgColor() {
        // Paints both TP type rows red; nothing in this view changes them afterwards.
        ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
        ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
        tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
        iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));
    }



    /**
     * 组装第二级树
     */
    private void treeSecond() {
        //模块数据 获取并解析保存成对象先
        if (typeFlag == 1) {
            TLog.e("toJson", "toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getModExpenseItemTypeTreeModule1()));
        } else {
            TLog.e("toJson", "toJson:2:" + new Gson().toJson(CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule1()));
        }
        // Parses tree module 1, the ModExpense tree for typeFlag 1 and the Rick tree otherwise, as
        // the TP dialog's nodes. When neither TP id is set, the first node and its first child are
        // selected and shown; they reach the item through setSubmitData(7).
        ModExpenseItemTypeTreeModule module = new Gson().fromJson(typeFlag == 1 ? CommonPreferencesUtils.getModExpenseItemTypeTreeModule1() : CommonPreferencesUtils.getRickModExpenseItemTypeTreeModule1(), ModExpenseItemTypeTreeModule.class);
        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
            ModExpenseListTP.clear();
            ModExpenseListTP = module.getResult();
            // Existing TP ids are kept, so a restored choice survives a reload.
            if (TextUtils.isEmpty(tpTopFeeTypeId) && TextUtils.isEmpty(tpSecFeeTypeId)) {
                tpTopFeeTypeId = module.getResult().get(0).getId();//一级费用报销项id
                tpTopFeeTypeNameTP = module.getResult().get(0).getName();//一级费用报销项名字
                if (module.getResult().get(0).getChildren() != null && module.getResult().get(0).getChildren().size() > 0) {
                    tpSecFeeTypeId = module.getResult().get(0).getChildren().get(0).getId();//二级费用报销项id
                    tpSecFeeTypeNameTP = module.getResult().get(0).getChildren().get(0).getName();//二级费用报销项名字
                    tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                    tv_same_txt_tp.setText(tpSecFeeTypeNameTP);
                }
            }
        }
    }

    /**
     * 报销项目中不同费用的界面
     */


    private void meeting() {
        // Meeting section with five groups, meetingNotice, meetingPoster, meetingSchedule,
        // meetingPic and meetingExportSign, each with an image grid and a file list. The grids
        // start the picker with request codes 45 to 49 and are answered in onEvent as image types
        // 5 to 9. Unlike the other sections, the add button does not rebuild the list from
        // uploaded attachments, so all current entries go to the picker.
        list_meeting_files_one = findViewById(R.id.list_meeting_files_one);
        list_meeting_files_two = findViewById(R.id.list_meeting_files_two);
        list_meeting_files_three = findViewById(R.id.list_meeting_files_three);
        list_meeting_files_four = findViewById(R.id.list_meeting_files_four);
        list_meeting_files_five = findViewById(R.id.list_meeting_files_five);
        view_reimbursement_items_nine = findViewById(R.id.view_reimbursement_items_nine);
        view_filling_reimbursement_items_one= findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two= findViewById(R.id.view_filling_reimbursement_items_two);

        ll_meeting_yes = findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = findViewById(R.id.ll_meeting_no);
        tv_meeting_yes = findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = findViewById(R.id.tv_meeting_no);
        list_meeting_ima_one = findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = findViewById(R.id.list_meeting_ima_five);
        // The yes/no toggles call setMeetingView with 1 or 2.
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(false);
        list_meeting_ima_one.setLayoutManager(gridLayoutManager);
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_one.setAdapter(meetingOne);
        // Each meeting grid starts with only the add placeholder.
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Removes the placeholder and stops at 9 real images, then opens the picker with
                // request code 45.
                if (meetingImageStrOne != null) {
                    if (meetingImageStrOne.size() > 0) {
                        for (int j = 0; j < meetingImageStrOne.size(); j++) {
                            if (meetingImageStrOne.get(j).equals("drawable")) {
                                meetingImageStrOne.remove(meetingImageStrOne.get(j));
                            }
                        }
                        if (meetingImageStrOne.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // Picker settings match the other grids: images only, camera, no GIFs, up to 9.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) meetingImageStrOne)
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
                                })
                                .start((AppCompatActivity) mContext, 45);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");

            }

            // deletePosition is removed from the display list, imgUrlMeetOne and, when it is not
            // empty, uploadImgMeetingUrlOne; the store through setSubmitData(24) follows, then the
            // placeholder goes back at the end. The three lists must keep the same order for one
            // index to mean one image.
            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrOne.remove(deletePosition);
                imgUrlMeetOne.remove(deletePosition);
                setSubmitData(24);
                if (uploadImgMeetingUrlOne != null && uploadImgMeetingUrlOne.size() > 0) {
                    uploadImgMeetingUrlOne.remove(deletePosition);
                }
                if (meetingImageStrOne != null) {
                    if (meetingImageStrOne.size() > 0) {
                        for (int j = 0; j < meetingImageStrOne.size(); j++) {
                            if (meetingImageStrOne.get(j).equals("drawable")) {
                                meetingImageStrOne.remove(meetingImageStrOne.get(j));
                            }
                        }
                        meetingImageStrOne.add("drawable");
                    }
                }
                meetingOne.setList(meetingImageStrOne);
            }
        });

        LinearLayoutManager linearLayoutManager_one = new LinearLayoutManager(mContext);
        linearLayoutManager_one.setRecycleChildrenOnDetach(false);
        list_meeting_files_one.setLayoutManager(linearLayoutManager_one);
        list_meeting_files_one.setNestedScrollingEnabled(false);
        meetingFilesOneAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_one.setAdapter(meetingFilesOneAdapter);
        meetingFilesOneAdapter.setList(meetingFilesListOne);
        meetingFilesOneAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            // Finds the index by id in the adapter's list and removes that index from
            // meetingFilesListOne, then stores the group.
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {

                for (int j = 0; j < meetingFilesOneAdapter.getList().size(); j++) {

                    if (meetingFilesOneAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListOne.remove(j);
                    }
                }
                meetingFilesOneAdapter.setList(meetingFilesListOne);
                setSubmitData(24);
            }
        });


        GridLayoutManager gridLayoutManager_meeting_two = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_two.setRecycleChildrenOnDetach(false);
        list_meeting_ima_two.setLayoutManager(gridLayoutManager_meeting_two);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        meetingTwo = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        // Poster grid: the same flow as the notice grid, with request code 46 and
        // setSubmitData(25).
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrTwo != null) {
                    if (meetingImageStrTwo.size() > 0) {
                        for (int j = 0; j < meetingImageStrTwo.size(); j++) {
                            if (meetingImageStrTwo.get(j).equals("drawable")) {
                                meetingImageStrTwo.remove(meetingImageStrTwo.get(j));
                            }
                        }
                        if (meetingImageStrTwo.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrTwo.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) meetingImageStrTwo)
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
                                })
                                .start((AppCompatActivity) mContext, 46);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // Removes the same index from the poster display, attachment and URL lists, then puts
            // the placeholder back.
            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrTwo.remove(deletePosition);
                imgUrlMeetTwo.remove(deletePosition);
                setSubmitData(25);
                if (uploadImgMeetingUrlTwo != null && uploadImgMeetingUrlTwo.size() > 0) {
                    uploadImgMeetingUrlTwo.remove(deletePosition);
                }
                if (meetingImageStrTwo != null) {
                    if (meetingImageStrTwo.size() > 0) {
                        for (int j = 0; j < meetingImageStrTwo.size(); j++) {
                            if (meetingImageStrTwo.get(j).equals("drawable")) {
                                meetingImageStrTwo.remove(meetingImageStrTwo.get(j));
                            }
                        }
                        meetingImageStrTwo.add("drawable");
                    }
                }
                meetingTwo.setList(meetingImageStrTwo);
            }
        });


        LinearLayoutManager linearLayoutManager_two = new LinearLayoutManager(mContext);
        linearLayoutManager_two.setRecycleChildrenOnDetach(false);
        list_meeting_files_two.setLayoutManager(linearLayoutManager_two);
        list_meeting_files_two.setNestedScrollingEnabled(false);
        meetingFilesTwoAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_two.setAdapter(meetingFilesTwoAdapter);
        meetingFilesTwoAdapter.setList(meetingFilesListTwo);
        // Removes a poster file by id and stores the group.
        meetingFilesTwoAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesTwoAdapter.getList().size(); j++) {

                    if (meetingFilesTwoAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListTwo.remove(j);
                    }
                }
                meetingFilesTwoAdapter.setList(meetingFilesListTwo);
                setSubmitData(25);
            }
        });


        GridLayoutManager gridLayoutManager_meeting_three = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_three.setRecycleChildrenOnDetach(false);
        list_meeting_ima_three.setLayoutManager(gridLayoutManager_meeting_three);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        meetingThree = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_three.setAdapter(meetingThree);
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        // Schedule grid: request code 47 and setSubmitData(26).
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrThree != null) {
                    if (meetingImageStrThree.size() > 0) {
                        for (int j = 0; j < meetingImageStrThree.size(); j++) {
                            if (meetingImageStrThree.get(j).equals("drawable")) {
                                meetingImageStrThree.remove(meetingImageStrThree.get(j));
                            }
                        }
                        if (meetingImageStrThree.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrThree.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) meetingImageStrThree)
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
                                })
                                .start((AppCompatActivity) mContext, 47);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // Removes the same index from the schedule display, attachment and URL lists, then
            // puts the placeholder back.
            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrThree.remove(deletePosition);
                imgUrlMeetThree.remove(deletePosition);
                setSubmitData(26);
                if (uploadImgMeetingUrlThree != null && uploadImgMeetingUrlThree.size() > 0) {
                    uploadImgMeetingUrlThree.remove(deletePosition);
                }
                if (meetingImageStrThree != null) {
                    if (meetingImageStrThree.size() > 0) {
                        for (int j = 0; j < meetingImageStrThree.size(); j++) {
                            if (meetingImageStrThree.get(j).equals("drawable")) {
                                meetingImageStrThree.remove(meetingImageStrThree.get(j));
                            }
                        }
                        meetingImageStrThree.add("drawable");
                    }
                }
                meetingThree.setList(meetingImageStrThree);
            }
        });


        LinearLayoutManager linearLayoutManager_three = new LinearLayoutManager(mContext);
        linearLayoutManager_three.setRecycleChildrenOnDetach(false);
        list_meeting_files_three.setLayoutManager(linearLayoutManager_three);
        list_meeting_files_three.setNestedScrollingEnabled(false);
        meetingFilesThreeAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_three.setAdapter(meetingFilesThreeAdapter);
        meetingFilesThreeAdapter.setList(meetingFilesListThree);
        meetingFilesThreeAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesThreeAdapter.getList().size(); j++) {

                    if (meetingFilesThreeAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListThree.remove(j);
                    }
                }
                meetingFilesThreeAdapter.setList(meetingFilesListThree);
                setSubmitData(26);
            }
        });


        GridLayoutManager gridLayoutManager_meeting_four = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_four.setRecycleChildrenOnDetach(false);
        list_meeting_ima_four.setLayoutManager(gridLayoutManager_meeting_four);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        meetingFour = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_four.setAdapter(meetingFour);
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        // Photo grid: request code 48 and setSubmitData(27).
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrFour != null) {
                    if (meetingImageStrFour.size() > 0) {
                        for (int j = 0; j < meetingImageStrFour.size(); j++) {
                            if (meetingImageStrFour.get(j).equals("drawable")) {
                                meetingImageStrFour.remove(meetingImageStrFour.get(j));
                            }
                        }
                        if (meetingImageStrFour.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrFour.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) meetingImageStrFour)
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
                                })
                                .start((AppCompatActivity) mContext, 48);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // Removes the same index from the photo display, attachment and URL lists, then puts
            // the placeholder back.
            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrFour.remove(deletePosition);
                imgUrlMeetFour.remove(deletePosition);
                setSubmitData(27);
                if (uploadImgMeetingUrlFour != null && uploadImgMeetingUrlFour.size() > 0) {
                    uploadImgMeetingUrlFour.remove(deletePosition);
                }
                if (meetingImageStrFour != null) {
                    if (meetingImageStrFour.size() > 0) {
                        for (int j = 0; j < meetingImageStrFour.size(); j++) {
                            if (meetingImageStrFour.get(j).equals("drawable")) {
                                meetingImageStrFour.remove(meetingImageStrFour.get(j));
                            }
                        }
                        meetingImageStrFour.add("drawable");
                    }
                }
                meetingFour.setList(meetingImageStrFour);
            }
        });


        LinearLayoutManager linearLayoutManager_four = new LinearLayoutManager(mContext);
        linearLayoutManager_four.setRecycleChildrenOnDetach(false);
        list_meeting_files_four.setLayoutManager(linearLayoutManager_four);
        list_meeting_files_four.setNestedScrollingEnabled(false);
        meetingFilesFourAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_four.setAdapter(meetingFilesFourAdapter);
        meetingFilesFourAdapter.setList(meetingFilesListFour);
        meetingFilesFourAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesFourAdapter.getList().size(); j++) {

                    if (meetingFilesFourAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListFour.remove(j);
                    }
                }
                meetingFilesFourAdapter.setList(meetingFilesListFour);
                setSubmitData(27);
            }
        });


        GridLayoutManager gridLayoutManager_meeting_five = new GridLayoutManager(mContext, 3);
        gridLayoutManager_meeting_five.setRecycleChildrenOnDetach(false);
        list_meeting_ima_five.setLayoutManager(gridLayoutManager_meeting_five);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        meetingFive = new FilingPictureAdapter(mContext,1);
        list_meeting_ima_five.setAdapter(meetingFive);
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        // Sign sheet grid: request code 49 and setSubmitData(28).
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                if (meetingImageStrFive != null) {
                    if (meetingImageStrFive.size() > 0) {
                        for (int j = 0; j < meetingImageStrFive.size(); j++) {
                            if (meetingImageStrFive.get(j).equals("drawable")) {
                                meetingImageStrFive.remove(meetingImageStrFive.get(j));
                            }
                        }
                        if (meetingImageStrFive.size() == 9) {
                            return;
                        }
                    }
                }

                TLog.e("imageList", "imageList:" + meetingImageStrFive.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,3, new PermissionBackListener() {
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
                                .setImagePaths((ArrayList<String>) meetingImageStrFive)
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
                                })
                                .start((AppCompatActivity) mContext, 49);

                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // Removes the same index from the sign sheet display, attachment and URL lists, then
            // puts the placeholder back.
            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrFive.remove(deletePosition);
                imgUrlMeetFive.remove(deletePosition);
                setSubmitData(28);
                if (uploadImgMeetingUrlFive != null && uploadImgMeetingUrlFive.size() > 0) {
                    uploadImgMeetingUrlFive.remove(deletePosition);
                }
                if (meetingImageStrFive != null) {
                    if (meetingImageStrFive.size() > 0) {
                        for (int j = 0; j < meetingImageStrFive.size(); j++) {
                            if (meetingImageStrFive.get(j).equals("drawable")) {
                                meetingImageStrFive.remove(meetingImageStrFive.get(j));
                            }
                        }
                        meetingImageStrFive.add("drawable");
                    }
                }
                meetingFive.setList(meetingImageStrFive);
            }
        });


        LinearLayoutManager linearLayoutManager_five = new LinearLayoutManager(mContext);
        linearLayoutManager_five.setRecycleChildrenOnDetach(false);
        list_meeting_files_five.setLayoutManager(linearLayoutManager_five);
        list_meeting_files_five.setNestedScrollingEnabled(false);
        meetingFilesFiveAdapter = new FilingFileAdapter(mContext);
        list_meeting_files_five.setAdapter(meetingFilesFiveAdapter);
        meetingFilesFiveAdapter.setList(meetingFilesListFive);
        // Removes a sign sheet file by id and stores the group.
        meetingFilesFiveAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int position, String certificates, int deletePosition) {
                for (int j = 0; j < meetingFilesFiveAdapter.getList().size(); j++) {

                    if (meetingFilesFiveAdapter.getList().get(j).getId().equals(certificates)) {
                        meetingFilesListFive.remove(j);
                    }
                }
                meetingFilesFiveAdapter.setList(meetingFilesListFive);
                setSubmitData(28);
            }
        });
    }



    /**
     * Type 2 marks "no" and hides both meeting rows; type 1 marks "yes" and shows them.
     * meetingType takes any value passed, and values other than 1 and 2 change nothing on screen.
     * The type is then stored through setSubmitData(17).
     */
    private void setMeetingView(int type) {
        meetingType = type;
        if (type == 2) {
            tv_meeting_no.setEnabled(true);
            tv_meeting_yes.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(GONE);
            view_filling_reimbursement_items_two.setVisibility(GONE);
        } else if (type == 1) {
            tv_meeting_yes.setEnabled(true);
            tv_meeting_no.setEnabled(false);
            view_filling_reimbursement_items_one.setVisibility(VISIBLE);
            view_filling_reimbursement_items_two.setVisibility(VISIBLE);
        }
        setSubmitData(17);
    }


    /**
     * Finance payment export sign section. The grid starts the picker with request code 50 and is
     * answered as image type 10; adds and deletes store through setSubmitData(29).
     */
    private void setTeView() {
        view_reimbursement_items_ten = findViewById(R.id.view_reimbursement_items_ten);


        list_seven_img_list = findViewById(R.id.list_seven_img_list);
        list_seven_file_list = findViewById(R.id.list_seven_file_list);

        GridLayoutManager linearLayoutManagerImage = new GridLayoutManager(mContext, 3);
        linearLayoutManagerImage.setRecycleChildrenOnDetach(false);//防止滑动出屏幕后重新创建布局管理器布局
        list_seven_img_list.setLayoutManager(linearLayoutManagerImage);
        list_seven_img_list.setNestedScrollingEnabled(false);
        financePaymentExport = new FilingPictureAdapter(mContext, 1);
        list_seven_img_list.setAdapter(financePaymentExport);

        if (financePaymentExportStrOne.size() < 9) {
            financePaymentExportStrOne.add("drawable");
        }
        financePaymentExport.setList(financePaymentExportStrOne);
        financePaymentExport.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Removes the placeholder and stops at 9 real images.
                if (financePaymentExportStrOne != null && financePaymentExportStrOne.size() > 0) {
                    for (int i = 0; i < financePaymentExportStrOne.size(); i++) {
                        if (financePaymentExportStrOne.get(i).equals("drawable")) {
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }
                    if (financePaymentExportStrOne.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + financePaymentExportStrOne.size());
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                clearFocusableView();
                // The picker list is rebuilt from the uploaded attachments in
                // financePaymentExportSignIdList.
                if (financePaymentExportStrOne != null && !financePaymentExportStrOne.isEmpty()) {
                    financePaymentExportStrOne.clear();
                    if (financePaymentExportSignIdList != null && financePaymentExportSignIdList.size() > 0) {
                        for (int i = 0; i < financePaymentExportSignIdList.size(); i++) {
                            financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                        }
                        financePaymentExport.setList(financePaymentExportStrOne);
                    }
                }

                // Same picker settings as the other grids.
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
                                .showImage(true).showVideo(false).filterGif(true).setMaxCount(9)
                                .setSingleType(true).setImagePaths((ArrayList<String>) financePaymentExportStrOne)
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
                                        //清除缓存
                                        Glide.get(mContext).clearMemory();//清理内存
                                    }

                                }).start((AppCompatActivity) mContext, 50);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            }

            // A delete removes the position from the strings and the attachments, rebuilds the
            // mirror, stores and puts the placeholder back at the end.
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                financePaymentExportStrOne.remove(position);
                financePaymentExportSignIdList.remove(position);

                //删除图片后还是保持加载图片的adapter正常加载
                financePaymentExportSignIdList2.clear();
                financePaymentExportSignIdList2.addAll(financePaymentExportSignIdList);
                setSubmitData(29);

                if (financePaymentExportStrOne != null && financePaymentExportStrOne.size() > 0) {
                    for (int i = 0; i < financePaymentExportStrOne.size(); i++) {
                        if (financePaymentExportStrOne.get(i).equals("drawable")) {
                            financePaymentExportStrOne.remove(financePaymentExportStrOne.get(i));
                        }
                    }
                    financePaymentExportStrOne.add("drawable");
                }

                financePaymentExport.setList(financePaymentExportStrOne);

            }
        });


        LinearLayoutManager linearLayoutList = new LinearLayoutManager(mContext);
        linearLayoutList.setRecycleChildrenOnDetach(false);//防止滑动出屏幕后重新创建布局管理器布局
        list_seven_file_list.setLayoutManager(linearLayoutList);
        list_seven_file_list.setNestedScrollingEnabled(false);
        financePaymentExportSignAdapter = new FilingFileAdapter(mContext);
        list_seven_file_list.setAdapter(financePaymentExportSignAdapter);
        financePaymentExportSignAdapter.setList(financePaymentExportSignList);
        financePaymentExportSignAdapter.setCertificatesAdapterListener(new FilingFileAdapter.FaultPictureAdapterListener() {
            // The adapter's entries are cast to Attachment.AttachmentChild to compare ids; the
            // matching index is removed from financePaymentExportSignList.
            @Override
            public void onDelete(int tag, String id, int position) {

                for (int i = 0; i < financePaymentExportSignAdapter.getList().size(); i++) {
                    if (((Attachment.AttachmentChild) financePaymentExportSignAdapter.getList().get(i)).getId().equals(id)) {
                        financePaymentExportSignList.remove(i);
                    }
                }
                financePaymentExportSignAdapter.setList(financePaymentExportSignList);
                setSubmitData(29);
            }
        });
    }


    /**
     * Start and end location fields, each stored after every change under its own index.
     */
    private void setSetEleven() {
        et_place_departure = findViewById(R.id.et_place_departure);
        et_destination = findViewById(R.id.et_destination);
        view_reimbursement_items_eleven = findViewById(R.id.view_reimbursement_items_eleven);


        et_place_departure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Index 18 stores the departure text.
                setSubmitData(18);
            }
        });


        et_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Index 181 stores the destination text.
                setSubmitData(181);
            }
        });
    }



    /**
     * City type section with four fixed options whose ids are "1" to "4".
     */
    private void setTwelveView() {

        view_reimbursement_items_twelve = findViewById(R.id.view_reimbursement_items_twelve);
        tv_choose_city = findViewById(R.id.tv_choose_city);

        // The option list is built once, here; the dialog selects the current locateCityType.
        List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
        CommonProjectListModule.ResultDTO dto1 = new CommonProjectListModule.ResultDTO();
        dto1.setName("北上广深");
        dto1.setId("1");
        mList.add(dto1);

        CommonProjectListModule.ResultDTO dto2 = new CommonProjectListModule.ResultDTO();
        dto2.setName("省级");
        dto2.setId("2");
        mList.add(dto2);

        CommonProjectListModule.ResultDTO dto3 = new CommonProjectListModule.ResultDTO();
        dto3.setName("县级市");
        dto3.setId("3");
        mList.add(dto3);

        CommonProjectListModule.ResultDTO dto4 = new CommonProjectListModule.ResultDTO();
        dto4.setName("地级市");
        dto4.setId("4");
        mList.add(dto4);

        tv_choose_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // A choice stores the id in locateCityType, shows the name, and stores both
                // through setSubmitData(19).
                CommonAlertDialog.showDialogProjectIncomeType(mContext, mList, locateCityType, "请选择所在城市", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int tag, String id, int position, String content, boolean isCheck, Object ob) {
                        locateCityType = id;
                        tv_choose_city.setText(content);

                        setSubmitData(19);
                    }
                });
            }
        });
    }


    /**
     * 酒店住宿
     */
    private void setThirteenView(){
        // Hotel section: check-in and check-out dates, nights, room count with plus and minus,
        // price, extra fee and total.
        view_reimbursement_items_thirteen = findViewById(R.id.view_reimbursement_items_thirteen);
        tv_check_in_time = findViewById(R.id.tv_check_in_time);
        tv_check_out_time = findViewById(R.id.tv_check_out_time);
        tv_check_sun = findViewById(R.id.tv_check_sun);
        tv_check_room_price = findViewById(R.id.tv_check_room_price);
        tv_check_other_price = findViewById(R.id.tv_check_other_price);
        tv_check_sum_price = findViewById(R.id.tv_check_sum_price);
        tv_add = findViewById(R.id.tv_add);
        tv_minus = findViewById(R.id.tv_minus);
        ed_check_room_num = findViewById(R.id.ed_check_room_num);
        // An emptied room count goes back to 1 and greys the minus button; the setText runs the
        // watchers again.
        ed_check_room_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    ed_check_room_num.setText("1");
                    tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
                }
            }
        });

        // Plus: an empty count becomes 1, otherwise it goes up by one, so 3 becomes 4. The minus
        // button turns dark.
        tv_add.setOnClickListener(view -> {
            clearFocusableView();
            String en = ed_check_room_num.getText().toString();
            if (TextUtils.isEmpty(en)){
                ed_check_room_num.setText("1");
            }else {
                int num = Integer.valueOf(en)+1;
                ed_check_room_num.setText(num+"");
            }
            tv_minus.setTextColor(getResources().getColor(R.color.common_color_333333));
        });

        // Minus never goes below 1: 3 becomes 2, while 2 and 1 both end at 1 with the minus button
        // grey.
        tv_minus.setOnClickListener(view -> {
            clearFocusableView();
            String en = ed_check_room_num.getText().toString();
            if (TextUtils.isEmpty(en)){
                ed_check_room_num.setText("1");
                tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
            }else {
                int num = Integer.valueOf(en)-1;
                if(num>1){
                    ed_check_room_num.setText(num+"");
                }else{
                    ed_check_room_num.setText("1");
                    tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
                }
            }
        });

        // Both money fields use the same filter as the fee.
        tv_check_room_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        tv_check_other_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));

        // This selector is local and separate from the fee date selector in the timeSelector
        // field. Both hotel rows share it, and isCheckIn tells them apart.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TimeSelectorV5 timeSelector = new TimeSelectorV5(mContext, (time) -> {
            // A new check-in date clears any check-out date and nights, so those are picked again
            // after it.
            if (isCheckIn){
                if(!TextUtils.isEmpty(tv_check_out_time.getText().toString())){
                    tv_check_out_time.setText("");
                    tv_check_sun.setText("");
                }
                tv_check_in_time.setText(time);
                setSubmitData(20);
            }else {
                // A check-out date is checked only when check-in is set: an earlier or equal day
                // shows a toast and is not kept.
                if (!TextUtils.isEmpty(tv_check_in_time.getText().toString())){
                    try {
                        Date date1 = simpleDateFormat.parse(time);
                        Date date2 = simpleDateFormat.parse(tv_check_in_time.getText().toString());
                        if(date1.before(date2)){
                            customToast.showMessage("离开时间应晚于入住时间",1000);
                            return;
                        }else if(tv_check_in_time.getText().toString().equals(time)){
                            customToast.showMessage("离开时间应晚于入住时间",1000);
                            return;
                        }
                        // Nights come from CommonDataUtils.getDaysBetweenDates. When positive,
                        // they are shown and the total is recomputed, with blank fields read as 1
                        // room, price 0, extra 0 and 1 night.
                        if(CommonDataUtils.getDaysBetweenDates(tv_check_in_time.getText().toString(),time)>0){
                            tv_check_sun.setText(CommonDataUtils.getDaysBetweenDates(tv_check_in_time.getText().toString(),time)+"");
                            Log.i(">>>>>","setTotalPrice: 3558");
                            setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                                    Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())?"0":tv_check_room_price.getText().toString().trim()),
                                    Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                                    Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The check-out text is set even without a check-in date; no nights are computed
                // then.
                tv_check_out_time.setText(time);
            }
        }, "1900-01-01", simpleDateFormat.format(date));

        tv_check_in_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Points the shared selector at the check-in date before showing it.
                isCheckIn = true;
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择入住时间");
                timeSelector.show();
                if(TextUtils.isEmpty(tv_check_in_time.getText().toString().trim())){
                    String[] split = simpleDateFormat.format(date).trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }else {
                    String[] split = tv_check_in_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }
            }
        });

        tv_check_out_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Points the shared selector at the check-out date before showing it.
                isCheckIn = false;
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择离开时间");
                timeSelector.show();
                if(TextUtils.isEmpty(tv_check_out_time.getText().toString().trim())){
                    String[] split = simpleDateFormat.format(date).trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }else {
                    String[] split = tv_check_out_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(split[0],split[1],split[2]);
                }
            }
        });

        //        房间数变化后合计
        ed_check_room_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A second watcher on the room count recomputes the total, with blank fields read as 1
            // room, price 0, extra 0 and 1 night.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    tv_check_room_price.setText("0" + tv_check_room_price.getText().toString().trim());
                    tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());
                } else {
                    Log.i(">>>>>","setTotalPrice: 3635");
                    setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                            Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())?"0":tv_check_room_price.getText().toString().trim()),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                }
            }
        });

//        房间单价变化后合计
        tv_check_room_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes using the new price text s; a leading dot is first changed to "0.".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    tv_check_room_price.setText("0" + tv_check_room_price.getText().toString().trim());
                    tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());
                } else {
                    Log.i(">>>>>","setTotalPrice: 3659");
                    setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                            Double.parseDouble(TextUtils.isEmpty(s.toString().trim())?"0":s.toString().trim()),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                }
            }
        });

//        其他费用变化后合计
        tv_check_other_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes after the extra fee changes; a leading dot is first changed to "0.".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().startsWith(".")) {
                    tv_check_other_price.setText("0" + tv_check_other_price.getText().toString().trim());
                    tv_check_other_price.setSelection(tv_check_other_price.getText().toString().trim().length());
                } else {
                    Log.i(">>>>>","setTotalPrice:  3684");
                    setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?"1":ed_check_room_num.getText().toString().trim()),
                            Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())?"0":tv_check_room_price.getText().toString().trim()),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?tv_check_other_price.getText().toString().trim():"0"),
                            Double.parseDouble(!TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?tv_check_sun.getText().toString().trim():"1"));
                }
            }
        });
    }


    /**
     * The arguments are rooms (v), price per night (v1), extra fee (v2) and nights (v3). The total
     * is rooms × price × nights + extra, and either part is dropped when its money value is 0; for
     * example, 2 rooms at 300 for 3 nights plus 50 give 1850, and price 0 with extra 50 gives 50.
     */
    private void setTotalPrice(double v, double v1, double v2, double v3) {
        //合计金额
        Log.i(">>>>>","setTotalPrice: 3700 -- "+tv_check_sum_price.getText().toString());
        double sum = 0;
        // A negative price or extra fee matches none of the cases and leaves the total at 0.
        if(v1>0&&v2>0){
            sum = (v*v1*v3)+v2;
        }else if(v1>0&&v2==0){
            sum = (v*v1*v3);
        }else if (v1==0&&v2>0){
            sum = v2;
        }
        tv_check_sum_price.setText(CommonStringUtils.addComma(sum));
        // A total that formats as "0" clears both amount labels instead of showing 0.
        if("0".equals(CommonStringUtils.addComma(sum))){
            tv_money.setText("");
            tv_money2.setText("");
        }else {
            tv_money.setText(CommonStringUtils.addComma(sum));
            tv_money2.setText(CommonStringUtils.addComma(sum));
        }
        Log.i(">>>>>","setTotalPrice: 3601 -- "+ CommonStringUtils.addComma(sum));
        // 600 ms later the host gets the total with code 1, and setSubmitData(20) stores the hotel
        // fields, which also sets the item's fee to this total.
        tv_check_sum_price.postDelayed(() -> {
            if(onClickCallBackListener!=null){
                Log.i(">>>>>","setTotalPrice: 3721 -- "+tv_check_sum_price.getText().toString());
                onClickCallBackListener.OnClickButton(1,"",0,tv_check_sum_price.getText().toString(),false,null);
            }
            setSubmitData(20);
        },600);
        Log.i(">>>>>","setTotalPrice: ");
    }


    /**
     * 餐费补助
     */
    private void setFourteenView(){
        // Meal section: the consumer picker, the meal time choice and the labels of the chosen
        // consumers.
        ll_workers = findViewById(R.id.ll_workers);
        tv_workers = findViewById(R.id.tv_workers);
        rlv_select_result_list_view = findViewById(R.id.rlv_select_result_list_view);
        ll_workers_can = findViewById(R.id.ll_workers_can);
        tv_workers_can = findViewById(R.id.tv_workers_can);
        view_reimbursement_items_fourteen = findViewById(R.id.view_reimbursement_items_fourteen);

        // Opens the consumer search, kind 15, with typeList5 preselected and request code 1239;
        // the choice comes back as event 1272.
        ll_workers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                SubmitExpenseAccount2Activity.positionItem = positionItem;
                OAHelp.startRealTimeRetrievalActivity((Activity) mContext,15,
                        "请选择餐费消费人姓名","",typeList5,1239);
            }
        });

        // Meal time options with ids "1", "2" and "3", built once.
        List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
        CommonProjectListModule.ResultDTO resultDTO1 = new CommonProjectListModule.ResultDTO();
        resultDTO1.setName("早");
        resultDTO1.setId("1");
        mList.add(resultDTO1);
        CommonProjectListModule.ResultDTO resultDTO2 = new CommonProjectListModule.ResultDTO();
        resultDTO2.setName("中");
        resultDTO2.setId("2");
        mList.add(resultDTO2);
        CommonProjectListModule.ResultDTO resultDTO3 = new CommonProjectListModule.ResultDTO();
        resultDTO3.setName("晚");
        resultDTO3.setId("3");
        mList.add(resultDTO3);

        ll_workers_can.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // The choice dialog selects the current mealTimeType; a choice stores the id and
                // name through setSubmitData(21).
                CommonAlertDialog.showDialogProjectIncomeType(mContext,mList,mealTimeType,"请选择餐费时间段", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String id, int index, String name, boolean isOpen,Object object) {
                        mealTimeType = id;
                        mealTimeTypeName = name;
                        tv_workers_can.setText(name);
                        setSubmitData(21);
                    }
                });
            }
        });

        //        已选消费人标签
        rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
        commonLabelV3Adapter = new CommonLabelV3Adapter(mContext);
        rlv_select_result_list_view.setNestedScrollingEnabled(false);
        rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
        // A label callback removes the consumer whose id matches, then stores the list.
        commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int index, String name, boolean isOpen,Object object) {
                if(typeList5!=null&&typeList5.size()>0){
                    for (int i = 0; i < typeList5.size(); i++) {
                        if(typeList5.get(i).getId().equals(id)){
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
     * Binds the folded summary views and the title and amount labels they share with setData.
     */
    private void setFoldView(){
        iv_fold2 = findViewById(R.id.iv_fold2);
        tv_money2 = findViewById(R.id.tv_money2);
        tv_view_filling_title2 = findViewById(R.id.tv_view_filling_title2);
        ll_bg1 = findViewById(R.id.ll_bg1);
        ll_bg2 = findViewById(R.id.ll_bg2);
        ll_view_filling_delete2 = findViewById(R.id.ll_view_filling_delete2);
        tv_keynote_txt2 = findViewById(R.id.tv_keynote_txt2);
    }
//#1早2中3晚

    private void setVisibilityView() {
        // Hides every optional section and clears its see flag on the item, then shows only those
        // listed in typeItemList, so a type with no style items leaves all of them hidden.
        // setFee(false) and setMultiCostCenter(false) are boolean forms, separate from the String
        // and int setters setSubmitData uses.
        ll_fee_generation_time.setVisibility(GONE);
        saveModExpenseModule.setFeeTimeShow(false);

        ll_fee_amount.setVisibility(GONE);
        saveModExpenseModule.setFee(false);//是否显示费用，默认false

        ll_cost_center_parent.setVisibility(GONE);
        saveModExpenseModule.setMultiCostCenter(false);


        view_reimbursement_items_three.setVisibility(GONE);
        saveModExpenseModule.setPersonTax(false);//是否显示个人所意税，默认false

        view_reimbursement_items_four.setVisibility(GONE);
        saveModExpenseModule.setFeeCert(false);//是否显示费用证明，默认false

        view_reimbursement_items_five.setVisibility(GONE);
        saveModExpenseModule.setFCerType(false);//是否显示费用证明-发票类型相关布局，默认false

        view_reimbursement_items_six.setVisibility(GONE);
        saveModExpenseModule.setSeeFeeDesc(false);

        view_reimbursement_items_seven.setVisibility(GONE);
        saveModExpenseModule.setContract(false);//是否显示合同附件

        view_reimbursement_items_eight.setVisibility(GONE);
        saveModExpenseModule.setSeeTp(false);//是否显示第三方

        view_reimbursement_items_nine.setVisibility(GONE);
        saveModExpenseModule.setSeeMeet(false);//是否显示会务信息

        view_reimbursement_items_eleven.setVisibility(GONE);
        saveModExpenseModule.setSeeLocation(false);//起点，终点信息是否显示

        view_reimbursement_items_twelve.setVisibility(GONE);
        saveModExpenseModule.setSeeCityType(false);//地点和出差类型是否显示

        view_reimbursement_items_thirteen.setVisibility(GONE);
        saveModExpenseModule.setSeeCheckTime(false);//住宿时间信息

        view_reimbursement_items_fourteen.setVisibility(GONE);
        saveModExpenseModule.setSeeMeal(false);

        view_reimbursement_items_ten.setVisibility(GONE);
        saveModExpenseModule.setSeeSinge(false);

        TLog.e("typeItemList", "typeItemList:" + new Gson().toJson(typeItemList));

        // Applies each style code in order; a code listed twice shows the same section again.
        if (!typeItemList.isEmpty()) {
            for (int i = 0; i < typeItemList.size(); i++) {
                setVisibilityView(typeItemList.get(i).getExpenseItemStyleCode());
            }
        }
    }


    /**
     * 添加的时候控制改变
     *
     * @param string 子项的字段名称
     */
    private void setVisibilityView(String string) {
        // Each known style code shows one section and sets its see flag. MULTI_COST_CENTER applies
        // only on reimbursement cards (typeFlag 1), and unknown codes are ignored.
        switch (string) {
            case "FEE_TIME":
                ll_fee_generation_time.setVisibility(VISIBLE);
                saveModExpenseModule.setFeeTimeShow(true);
                break;
            case "FEE":
                ll_fee_amount.setVisibility(VISIBLE);
                saveModExpenseModule.setFee(true);
                break;
            // Invoice cards keep the cost center section hidden even when the type lists this
            // code.
            case "MULTI_COST_CENTER":
                //多成本中心（1为有多成本中心，0为没有）
                if (typeFlag == 1) {
                    ll_cost_center_parent.setVisibility(VISIBLE);
                    saveModExpenseModule.setMultiCostCenter(true);
                }
                break;
            case "PERSON_TAX":
                view_reimbursement_items_three.setVisibility(VISIBLE);
                saveModExpenseModule.setPersonTax(true);//是否显示个人所意税
                break;
            case "FEE_CERT":
                view_reimbursement_items_four.setVisibility(VISIBLE);
                saveModExpenseModule.setFeeCert(true);//是否显示费用证明
                break;
            case "INVOICE_CERT_TYPE":
                view_reimbursement_items_five.setVisibility(VISIBLE);
                saveModExpenseModule.setFCerType(true);
                break;
            case "FEE_DESC":
                view_reimbursement_items_six.setVisibility(VISIBLE);
                saveModExpenseModule.setSeeFeeDesc(true);
                break;
            case "MEETING_RESOURCE":
                saveModExpenseModule.setSeeMeet(true);
                view_reimbursement_items_nine.setVisibility(VISIBLE);
                break;
            case "TP":
                saveModExpenseModule.setSeeTp(true);
                view_reimbursement_items_eight.setVisibility(VISIBLE);
                break;
            case "BEGIN_END_LOCATION":
                view_reimbursement_items_eleven.setVisibility(VISIBLE);
                saveModExpenseModule.setSeeLocation(true);
                break;
            case "LOCATE_CITY":
                view_reimbursement_items_twelve.setVisibility(VISIBLE);
                saveModExpenseModule.setSeeCityType(true);
                break;
            case "HOTOL_STAY":
                view_reimbursement_items_thirteen.setVisibility(VISIBLE);
                saveModExpenseModule.setSeeCheckTime(true);
                break;
            case "MEAL_EXPENSE":
                view_reimbursement_items_fourteen.setVisibility(VISIBLE);
                saveModExpenseModule.setSeeMeal(true);
                break;
            case "FINANCE_PAYMENT_EXPORT_SIGN":
                view_reimbursement_items_ten.setVisibility(VISIBLE);
                saveModExpenseModule.setSeeSinge(true);
                break;
            case "CONTRACT":
                view_reimbursement_items_seven.setVisibility(VISIBLE);
                saveModExpenseModule.setContract(true);
                break;
        }
    }


    /**
     * Copies one group of view state into the item, chosen by index: 1 type choice, 2 fee date, 3
     * fee, 4 shared costs, 6 description, 7 TP, 17 meeting type, 18 and 181 locations, 19 city, 20
     * hotel, 21 meals, 98 invoice kind and tax, 99 personal tax. Indexes 22 to 30 attach the lists
     * of the attachment groups; any other index only logs.
     */
    private void setSubmitData(int index) {
        // Watchers and tabs call this during construction, before setData has set the item, and
        // those early calls do nothing.
        if (saveModExpenseModule == null) {
            return;
        }
        switch (index) {
            case 1:
                saveModExpenseModule.setDangerType(dangerType);

                // dangerType selects which slots become the item's top and second-level type.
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
            case 2:
                // An empty fee date is stored as "".
                saveModExpenseModule.setFeeTime(!TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim()) ? tv_fee_generation_time.getText().toString().trim() : "");
                break;
            case 3:
                saveModExpenseModule.setFee(et_fee_amount.getText().toString().trim());
                break;
            case 4:
                // Stores the flag, and the rows only once the adapter exists.
                saveModExpenseModule.setMultiCostCenter(multiCostCenter);
                if (expenseCostCenterAdapter != null) {
                    saveModExpenseModule.setExpenseItemCostList(expenseCostCenterAdapter.getList());
                }
                break;
            case 99:
                saveModExpenseModule.setPersonTax(et_personal_income_tax.getText().toString().trim());
                break;
            case 98:
                saveModExpenseModule.setCertType(certType);
                saveModExpenseModule.setCertTax(et_invoice_tax_amount_tax2.getText().toString().trim());
                break;
            case 6:
                saveModExpenseModule.setFeeDesc(et_fee_desc.getText().toString().trim());
                break;
            case 7:
                saveModExpenseModule.setTp(tp);
                // While TP is off, the TP ids and danger type are cleared but the names stay; the
                // description is stored either way.
                if (tp.equals("1")) {
                    saveModExpenseModule.setTpTopFeeTypeId(tpTopFeeTypeId);
                    saveModExpenseModule.setTpSecFeeTypeId(tpSecFeeTypeId);
                    saveModExpenseModule.setTpTopFeeTypeName(tpTopFeeTypeNameTP);
                    saveModExpenseModule.setTpSecFeeTypeName(tpSecFeeTypeNameTP);
                } else {
                    saveModExpenseModule.setTpDangerType("");
                    saveModExpenseModule.setTpTopFeeTypeId("");
                    saveModExpenseModule.setTpSecFeeTypeId("");
                }
                saveModExpenseModule.setTpDesc(et_tv_desc_txt_tp.getText().toString().trim());
                break;
            case 181:
                saveModExpenseModule.setEndLocation(et_destination.getText().toString().trim());
                break;
            case 18:
                TLog.e("et_destination", "et_destination:" + et_destination.getText().toString());
                saveModExpenseModule.setBeginLocation(et_place_departure.getText().toString().trim());
                break;
            case 19:
                saveModExpenseModule.setLocateCityType(locateCityType);
                saveModExpenseModule.setLocateCityTypeName(tv_choose_city.getText().toString().trim());
                break;
            // Hotel group: the dates, nights, rooms, price and extra fee go in as text, and the
            // total goes into both otherFee and fee, so a hotel card's fee follows the hotel
            // total.
            case 20:
                saveModExpenseModule.setStayBeginTime(tv_check_in_time.getText()
                        .toString().trim());
                saveModExpenseModule.setStayEndTime(tv_check_out_time.getText()
                        .toString().trim());
                saveModExpenseModule.setStayDays(tv_check_sun.getText().toString()
                        .trim());
                saveModExpenseModule
                        .setStayRoom(ed_check_room_num.getText().toString().trim());
                saveModExpenseModule.setStayPrice(tv_check_room_price.getText()
                        .toString().trim());
                saveModExpenseModule.setStayOtherFee(tv_check_other_price
                        .getText().toString().trim());
                saveModExpenseModule
                        .setOtherFee(tv_check_sum_price.getText().toString().trim());
                saveModExpenseModule
                        .setFee(tv_check_sum_price.getText().toString().trim());
                TLog.e("listModule", "listModule====123-51-ssssss:" + new Gson().toJson(saveModExpenseModule));

                break;

            case 21:
                // Consumer ids are taken from the adapter's labels in order, so two labels give
                // two ids. The adapter's list itself is stored as the user list.
                if (commonLabelV3Adapter != null) {
                    List<String> idLit = new ArrayList<>();
                    for (int i = 0; i < commonLabelV3Adapter.getList().size(); i++) {
                        idLit.add(((UserInfoListProjectModule.ListBean) commonLabelV3Adapter.getList().get(i)).getId());
                    }
                    saveModExpenseModule
                            .setMealUserIdList(idLit);//使用人ID集合
                    saveModExpenseModule
                            .setMealUserList(commonLabelV3Adapter.getList());
                }
                saveModExpenseModule.setMealTimeType(mealTimeType);//#1早2中3晚
                saveModExpenseModule.setMealTimeTypeName(mealTimeTypeName);//#1早2中3晚
                TLog.e("listModule", "listModule====123-51-ssssss:" + new Gson().toJson(saveModExpenseModule));

                break;
            // Stores the meeting type set by setMeetingView.
            case 17:
                saveModExpenseModule
                        .setMeetingType(meetingType);//（1公司、2部门）
                break;
            default:
                break;
        }

        // Indexes 22 to 30 are handled after the switch, which ignores them. Here feeCert receives
        // imgUrlThree and the file list and is set on the item's attachment, which setData made
        // non-null; then the snapshot is refreshed.
        if (index == 22) {
            TLog.e("listModule", "listModule====123-51:" + (feeCert == null ? true
                    : false));
            TLog.e("listModule", "listModule====123-52:" + new Gson().toJson(imgUrlThree));
            if (feeCert != null) {
                TLog.e("listModule", "listModule====123-53:" + new Gson().toJson(imgUrlThree));
                feeCert.setImageList(imgUrlThree);// 添加图片
                feeCert.setOtherList(imgUrlThreeFile);
                TLog.e("listModule", "listModule====123-54:" + new Gson().toJson(saveModExpenseModule));
                TLog.e("listModule", "listModule====123-54:" + new Gson().toJson(saveModExpenseModule.getAttachment()));
                saveModExpenseModule.getAttachment().setFeeCert(feeCert);
                TLog.e("listModule", "listModule====123-55:" + new Gson().toJson(imgUrlThree));
            }
            TLog.e("listModule", "listModule====123-56:" + new Gson().toJson(feeCert));

            imgUrlThree3.clear();
            imgUrlThree3.addAll(imgUrlThree);
        }


        // Contract: the contract attachment receives imgUrlOne and contractFileList and is stored,
        // then imgUrlOne3 is refreshed.
        if (index == 23) {

            TLog.e("listModule", "listModule====999-------000001:" + imgUrlOne.size());
            if (saveModExpenseModule != null && saveModExpenseModule
                    .getAttachment() != null
                    && saveModExpenseModule.getAttachment()
                    .getContract() != null
                    ) {
                TLog.e("listModule", "listModule====999-------000002:" + (saveModExpenseModule
                        .getAttachment()
                        .getContract()
                        .getImageList() != null ? saveModExpenseModule
                        .getAttachment()
                        .getContract()
                        .getImageList()
                        .size() : 2));
            } else {
                TLog.e("listModule", "listModule====999-------000002--:");
            }
            // Stores the contract only while the contract object exists; setData may have replaced
            // it with the item's own.
            if (contract != null) {
                contract.setImageList(imgUrlOne);// 添加图片
                contract.setOtherList(contractFileList);
                saveModExpenseModule.getAttachment().setContract(contract);
            }

            TLog.e("listModule", "listModule====999-------000001-:" + imgUrlOne.size());
            TLog.e("listModule", "listModule====999-------000002-:" + saveModExpenseModule
                    .getAttachment()
                    .getContract()
                    .getImageList()
                    .size());

            imgUrlOne3.clear();
            imgUrlOne3.addAll(imgUrlOne);
            TLog.e("listModule", "listModule====999-------00000:" + imgUrlOne.size());
        }


        // Meeting groups 24 to 28 each give their attachment object its image and file lists and
        // store it on the item.
        if (index == 24) {
            if (meetingNotice != null) {// 会务通知
                meetingNotice.setImageList(imgUrlMeetOne);// 添加图片
                meetingNotice.setOtherList(meetingFilesListOne);
                saveModExpenseModule.getAttachment().setMeetingNotice(meetingNotice);
            }
        }

        // Index 25 handles the poster; 26, 27 and 28 below handle the schedule, photos and sign
        // sheet.
        if (index == 25) {
            if (meetingPoster != null) {// 会务海报
                meetingPoster.setImageList(imgUrlMeetTwo);// 添加图片
                meetingPoster.setOtherList(meetingFilesListTwo);
                saveModExpenseModule.getAttachment().setMeetingPoster(meetingPoster);
            }
        }


        if (index == 26) {
            if (meetingSchedule != null) {// 会务日程
                meetingSchedule.setImageList(imgUrlMeetThree);// 添加图片
                meetingSchedule.setOtherList(meetingFilesListThree);
                saveModExpenseModule.getAttachment().setMeetingSchedule(meetingSchedule);
            }
        }


        if (index == 27) {
            if (meetingPic != null) {// 会务留影
                meetingPic.setImageList(imgUrlMeetFour);// 添加图片
                meetingPic.setOtherList(meetingFilesListFour);
                saveModExpenseModule.getAttachment().setMeetingPic(meetingPic);
            }
        }


        if (index == 28) {
            if (meetingExportSign != null) {// 会务签到单
                meetingExportSign.setImageList(imgUrlMeetFive);// 添加图片
                meetingExportSign.setOtherList(meetingFilesListFive);
                saveModExpenseModule.getAttachment().setMeetingExportSign(meetingExportSign);
            }
        }

        // Finance payment export sign: the attachment receives its Id list and file list, then the
        // snapshot is refreshed.
        if (index == 29) {
            if (financePaymentExportSign != null) {
                financePaymentExportSign.setImageList(financePaymentExportSignIdList);// 添加图片
                financePaymentExportSign.setOtherList(financePaymentExportSignList);
                saveModExpenseModule.getAttachment().setFinancePaymentExportSign(financePaymentExportSign);
            }


            financePaymentExportSignIdList3.clear();
            financePaymentExportSignIdList3.addAll(financePaymentExportSignIdList);

        }


        // The voucher group is stored as the item's TP fee cert, then documentVoucherImage3 is
        // refreshed.
        if (index == 30) {//添加单据凭证相关信息
            if (documentVoucherImageAttachment != null) {
                documentVoucherImageAttachment.setImageList(documentVoucherImage);// 添加图片
                documentVoucherImageAttachment.setOtherList(documentVoucherFileList);
                saveModExpenseModule.getAttachment().setTpFeeCert(documentVoucherImageAttachment);

            }
            documentVoucherImage3.clear();
            documentVoucherImage3.addAll(documentVoucherImage);
        }

        // Every call, even for an unknown index, logs the whole item as JSON.
        TLog.e(">>>>>>", "saveModExpenseModule:" + new Gson().toJson(saveModExpenseModule));
    }




    /**
     * Receives picker results on the main thread. Event 1243 sets a cost center row, 1247 puts
     * back a grid's add placeholder, 1245 replaces a grid's images with the picker's list and
     * uploads the new ones, 1272 sets meal consumers and 1401 sets invoices. Each is applied only
     * by the card whose index matches the static positionItem.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        switch (code) {
            // cost center chosen for the selected cost row
            case 1243:
                // Only the item that opened the cost center picker applies the chosen cost
                // center.
                ExpenseEventBusModule typeInfoListModule = (ExpenseEventBusModule) eventCenter.getData();

                // The chosen center's id and name go into the row saved in
                // expenseCostCenterAdapterPosition, and the adapter redraws.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem && expenseCostCenterAdapter != null && expenseCostCenterAdapterPosition >= 0) {
                    for (int i = 0; i < expenseCostCenterAdapter.getList().size(); i++) {
                        if (i == expenseCostCenterAdapterPosition) {
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterId(typeInfoListModule.getCostCenterId());
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterName(typeInfoListModule.getCostCenterName());
                            expenseCostCenterAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            // append the "add picture" placeholder
            case 1247:
                // Image type selects the grid: 1 contract, 3 fee voucher, 5 to 9 the meeting
                // groups, 10 finance sign, 11 TP voucher. Each gets the placeholder only while it
                // holds fewer than 9 entries.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule addImageModule = (ExpenseEventBusModule) eventCenter.getData();
                    int type = addImageModule.getImageType();
                    switch (type) {
                        case 1:
                            if (imageListStrOne.size() < 9)
                                imageListStrOne.add("drawable");
                            if (faultPictureAdapterH != null)
                                faultPictureAdapterH.setList(imageListStrOne);
                            break;
                        case 11:
                            if (documentVoucherImageStr.size() < 9) {
                                documentVoucherImageStr.add("drawable");
                            }
                            if (documentVoucherImageAdapter != null)
                                documentVoucherImageAdapter.setList(documentVoucherImageStr);
                            break;
                        case 3:
                            if (imageListStrThree.size() < 9)
                                imageListStrThree.add("drawable");
                            if (faultPictureAdapter3 != null)
                                faultPictureAdapter3.setList(imageListStrThree);
                            break;
                        case 5:
                            if (meetingImageStrOne.size() < 9)
                                meetingImageStrOne.add("drawable");
                            if (meetingOne != null)
                                meetingOne.setList(meetingImageStrOne);
                            break;
                        case 6:
                            if (meetingImageStrTwo.size() < 9)
                                meetingImageStrTwo.add("drawable");
                            if (meetingTwo != null)
                                meetingTwo.setList(meetingImageStrTwo);
                            break;
                        case 7:
                            if (meetingImageStrThree.size() < 9)
                                meetingImageStrThree.add("drawable");
                            if (meetingThree != null)
                                meetingThree.setList(meetingImageStrThree);
                            break;
                        case 8:
                            if (meetingImageStrFour.size() < 9)
                                meetingImageStrFour.add("drawable");
                            if (meetingFour != null)
                                meetingFour.setList(meetingImageStrFour);
                            break;
                        case 9:
                            if (meetingImageStrFive.size() < 9)
                                meetingImageStrFive.add("drawable");
                            if (meetingFive != null)
                                meetingFive.setList(meetingImageStrFive);
                            break;
                        case 10:
                            if (financePaymentExportStrOne.size() < 9)
                                financePaymentExportStrOne.add("drawable");
                            if (financePaymentExport != null)
                                financePaymentExport.setList(financePaymentExportStrOne);
                            break;
                    }
                }
                break;
            // replace the picture list and upload it
            case 1245:
                // Image type selects the grid in the same way as event 1247. Each branch rebuilds
                // the grid from the picker's list and passes it to uploadImages.
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule editImageModule = (ExpenseEventBusModule) eventCenter.getData();
                    int type = editImageModule.getImageType();

                    switch (type) {
                        // Resets documentVoucherImage to its mirror, removes the placeholder from
                        // the picked list, copies the picked entries in and adds the placeholder
                        // back.
                        case 11:
                            List<String> imageListThree3 = editImageModule.getImageListOne();
                            documentVoucherImageStr.clear();
                            documentVoucherImage.clear();
                            documentVoucherImage.addAll(documentVoucherImage2);
                            if (imageListThree3 != null && imageListThree3.size() > 0) {
                                for (int i = 0; i < imageListThree3.size(); i++) {
                                    if (imageListThree3.get(i).equals("drawable")) {
                                        imageListThree3.remove(imageListThree3.get(i));
                                    }
                                }
                                documentVoucherImageStr.addAll(imageListThree3);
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
                                // Delete icons show only when every real entry is a URL; for
                                // example, 3 URLs plus the placeholder give 3 == 4 - 1. Any local
                                // path hides them until its upload finishes.
                                if (data3==documentVoucherImageStr.size()-1){
                                    documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                }else{
                                    documentVoucherImageAdapter.setShowDeleteIcon(false,documentVoucherImageStr);
                                }
                            }

                            uploadImages(documentVoucherImageStr,11);
                            break;
                        // Contract: imgUrlOne is reset to its mirror imgUrlOne2 before the picked
                        // entries are shown and uploaded, so attachments from a previous upload
                        // run are kept.
                        case 1:
                            List<String> imageList = editImageModule.getImageListOne();
                            imageListStrOne.clear();
                            Log.e("setDataImage", "setDataImage--1" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--2" + imgUrlOne2.size());
                            imgUrlOne.clear();
                            imgUrlOne.addAll(imgUrlOne2);
                            Log.e("setDataImage", "setDataImage--3" + imgUrlOne.size());
                            Log.e("setDataImage", "setDataImage--4" + imgUrlOne2.size());
                            if (imageList != null && imageList.size() > 0) {
                                for (int i = 0; i < imageList.size(); i++) {
                                    if (imageList.get(i).equals("drawable")) {
                                        imageList.remove(imageList.get(i));
                                    }
                                }
                                imageListStrOne.addAll(imageList);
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
                                if (data3==imageListStrOne.size()-1){
                                    faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                }else{
                                    faultPictureAdapterH.setShowDeleteIcon(false,imageListStrOne);
                                }
                            }
                            uploadImages(imageListStrOne, 1);
                            break;
                        // Fee voucher: imgUrlThree is reset to imgUrlThree2, the picked entries
                        // are shown with the same delete-icon rule, and uploaded as type 3.
                        case 3:
                            List<String> imageListThree = editImageModule.getImageListOne();
                            imageListStrThree.clear();
                            imgUrlThree.clear();
                            imgUrlThree.addAll(imgUrlThree2);
                            if (imageListThree != null && imageListThree.size() > 0) {
                                for (int i = 0; i < imageListThree.size(); i++) {
                                    if (imageListThree.get(i).equals("drawable")) {
                                        imageListThree.remove(imageListThree.get(i));
                                    }
                                }
                                imageListStrThree.addAll(imageListThree);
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
                                if (data3==imageListStrThree.size()-1){
                                    faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                }else{
                                    faultPictureAdapter3.setShowDeleteIcon(false,imageListStrThree);
                                }
                            }

                            TLog.e("imageListStrThree", "费用凭证：" + new Gson().toJson(imageListStrThree));

                            uploadImages(imageListStrThree, 3);
                            break;
                        // Meeting groups neither reset their attachments nor set delete icons;
                        // they only rebind the grid and upload.
                        case 5:
                            List<String> imageListOne = editImageModule.getImageListOne();
                            meetingImageStrOne.clear();
                            if (imageListOne != null && imageListOne.size() > 0) {
                                for (int i = 0; i < imageListOne.size(); i++) {
                                    if (imageListOne.get(i).equals("drawable")) {
                                        imageListOne.remove(imageListOne.get(i));
                                    }
                                }
                                meetingImageStrOne.addAll(imageListOne);
                            }
                            if (meetingImageStrOne.size() < 9)
                                meetingImageStrOne.add("drawable");
                            if (meetingOne != null)
                                meetingOne.setList(meetingImageStrOne);
                            uploadImages(meetingImageStrOne, 5);
                            break;
                        // Poster grid, uploaded as type 6.
                        case 6:
                            List<String> imageListOne6 = editImageModule.getImageListOne();
                            meetingImageStrTwo.clear();
                            if (imageListOne6 != null && imageListOne6.size() > 0) {
                                for (int i = 0; i < imageListOne6.size(); i++) {
                                    if (imageListOne6.get(i).equals("drawable")) {
                                        imageListOne6.remove(imageListOne6.get(i));
                                    }
                                }
                                meetingImageStrTwo.addAll(imageListOne6);
                            }
                            if (meetingImageStrTwo.size() < 9)
                                meetingImageStrTwo.add("drawable");
                            if (meetingTwo != null)
                                meetingTwo.setList(meetingImageStrTwo);
                            uploadImages(meetingImageStrTwo, 6);
                            break;
                        // Schedule grid, uploaded as type 7.
                        case 7:
                            List<String> imageListOne7 = editImageModule.getImageListOne();
                            meetingImageStrThree.clear();
                            if (imageListOne7 != null && imageListOne7.size() > 0) {
                                for (int i = 0; i < imageListOne7.size(); i++) {
                                    if (imageListOne7.get(i).equals("drawable")) {
                                        imageListOne7.remove(imageListOne7.get(i));
                                    }
                                }
                                meetingImageStrThree.addAll(imageListOne7);
                            }
                            if (meetingImageStrThree.size() < 9)
                                meetingImageStrThree.add("drawable");
                            if (meetingThree != null)
                                meetingThree.setList(meetingImageStrThree);
                            uploadImages(meetingImageStrThree, 7);
                            break;
                        // Photo grid, uploaded as type 8.
                        case 8:
                            List<String> imageListOne8 = editImageModule.getImageListOne();
                            meetingImageStrFour.clear();
                            if (imageListOne8 != null && imageListOne8.size() > 0) {
                                for (int i = 0; i < imageListOne8.size(); i++) {
                                    if (imageListOne8.get(i).equals("drawable")) {
                                        imageListOne8.remove(imageListOne8.get(i));
                                    }
                                }
                                meetingImageStrFour.addAll(imageListOne8);
                            }
                            if (meetingImageStrFour.size() < 9)
                                meetingImageStrFour.add("drawable");
                            if (meetingFour != null)
                                meetingFour.setList(meetingImageStrFour);
                            uploadImages(meetingImageStrFour, 8);
                            break;
                        // Sign sheet grid, uploaded as type 9.
                        case 9:
                            List<String> imageListOne9 = editImageModule.getImageListOne();
                            meetingImageStrFive.clear();
                            if (imageListOne9 != null && imageListOne9.size() > 0) {
                                for (int i = 0; i < imageListOne9.size(); i++) {
                                    if (imageListOne9.get(i).equals("drawable")) {
                                        imageListOne9.remove(imageListOne9.get(i));
                                    }
                                }
                                meetingImageStrFive.addAll(imageListOne9);
                            }
                            if (meetingImageStrFive.size() < 9)
                                meetingImageStrFive.add("drawable");
                            if (meetingFive != null)
                                meetingFive.setList(meetingImageStrFive);
                            uploadImages(meetingImageStrFive, 9);
                            break;
                        // Finance sign grid: the Id list is reset to its mirror, then the grid is
                        // shown with the delete-icon rule and uploaded as type 10.
                        case 10:

                            List<String> data2 = editImageModule.getImageListOne();

                            financePaymentExportStrOne.clear();
                            financePaymentExportSignIdList.clear();
                            financePaymentExportSignIdList.addAll(financePaymentExportSignIdList2);
                            if (data2 != null && data2.size() > 0) {
                                for (int i = 0; i < data2.size(); i++) {
                                    if (data2.get(i).equals("drawable")) {
                                        data2.remove(data2.get(i));
                                    }
                                }
                                financePaymentExportStrOne.addAll(data2);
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
                                if (data3==financePaymentExportStrOne.size()-1){
                                    financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                }else{
                                    financePaymentExport.setShowDeleteIcon(false,financePaymentExportStrOne);
                                }
                            }

                            uploadImages(financePaymentExportStrOne, 10);
                            break;
                    }
                }
                break;

            // Only the item that opened the consumer picker takes the new type list.
            case 1272:
                ExpenseEventBusModule typeInfoListModule5 = (ExpenseEventBusModule) eventCenter.getData();
                if (SubmitExpenseAccount2Activity.positionItem != positionItem || commonLabelV3Adapter == null || typeInfoListModule5 == null || typeInfoListModule5.getTypeList() == null) {
                    return;
                }
                typeList5 = typeInfoListModule5.getTypeList();
                commonLabelV3Adapter.setList(typeInfoListModule5.getTypeList());
                setSubmitData(21);
                break;

            // Stores the chosen invoices on the item and shows them again.
            case 1401:
                if (SubmitExpenseAccount2Activity.positionItem == positionItem) {
                    ExpenseEventBusModule typeInfoListModule6 = (ExpenseEventBusModule) eventCenter.getData();
                    if (typeInfoListModule6 != null) {
                        ArrayList<InvoiceGetListModule> data = typeInfoListModule6.getFapiaoModule();
                        saveModExpenseModule.setInputInvoices(data);
                        saveModExpenseModule.getInputInvoiceIdList();
                        setFapiaoUI(saveModExpenseModule);
                    }
                }
                break;
        }
    }


    /**
     * 上传图片
     */
    private void uploadImages(List<String> imageList, int type) {
        // Decides whether anything needs uploading, then either records already-remote URLs or
        // hands the local paths to actionSubmit.
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageList));
        boolean getData_more = false;
        // only the last non-placeholder entry decides whether the list is already remote
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                getData_more = imageList.get(i).contains("https://") || imageList.get(i).contains("http://");
            }
        }
        // A remote last entry means nothing is uploaded. Contract (1) and fee voucher (3) keep
        // their lists; meeting types 5 to 9 copy the list into their URL list and drop one
        // placeholder; types 10 and 11 do nothing more.
        if (getData_more) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList.toString());
            // Only types 5 to 9 keep a separate list of uploaded URLs.
            if (type != 1 && type != 3) {
                if (type == 5) {
                    uploadImgMeetingUrlOne.clear();
                    uploadImgMeetingUrlOne.addAll(imageList);
                    uploadImgMeetingUrlOne.remove("drawable");
                } else if (type == 6) {
                    uploadImgMeetingUrlTwo.clear();
                    uploadImgMeetingUrlTwo.addAll(imageList);
                    uploadImgMeetingUrlTwo.remove("drawable");
                } else if (type == 7) {
                    uploadImgMeetingUrlThree.clear();
                    uploadImgMeetingUrlThree.addAll(imageList);
                    uploadImgMeetingUrlThree.remove("drawable");
                } else if (type == 8) {
                    uploadImgMeetingUrlFour.clear();
                    uploadImgMeetingUrlFour.addAll(imageList);
                    uploadImgMeetingUrlFour.remove("drawable");
                } else if (type == 9) {
                    uploadImgMeetingUrlFive.clear();
                    uploadImgMeetingUrlFive.addAll(imageList);
                    uploadImgMeetingUrlFive.remove("drawable");
                }

            }
        } else {
            // Works on a copy so the caller's display list keeps its add button. For example, [u1,
            // /p/a.jpg, placeholder] gives [u1, /p/a.jpg]; actionSubmit then skips u1 and uploads
            // only a.jpg.
            List<String> imageList2 = new ArrayList<>();
            imageList2.addAll(imageList);
            if (imageList2.size() > 0) {
                for (int i = 0; i < imageList2.size(); i++) {
                    if (imageList2.get(i).equals("drawable")) {
                        imageList2.remove(imageList2.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageList2.toString());
            actionSubmit(imageList2, type);
        }
    }

    /**
     * 费用报销
     */


    public void actionSubmit(final List<String> imageList,final int pos){
        // Uploads the local paths in imageList for group pos on a worker thread, shows a progress
        // dialog, and adds each returned attachment to that group's lists and the item. Nothing
        // happens for a null or empty list.
        if(imageList==null || imageList.size()<1){
            return;
        }
        // Cleared here; the upload callbacks set it again.
        isImageLoadSuccess=false;
        // Closes any dialog left from an earlier upload before making a new one.
        if (uploadDialog!=null)uploadDialog.dismiss();
        // 5: progress dialog type
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr,"0",""+imageList.size()));
        uploadDialog.show();
        // The worker thread only starts the uploads; all list and view updates are posted back to
        // the main thread, except for meeting types 5 to 9.
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < imageList.size(); i++) {
                    final String imagePath = imageList.get(i);
                    // Only local paths are uploaded. The index i counts every entry, remote ones
                    // included, so the progress numbers include them.
                    if(!imagePath.contains("http://") && !imagePath.contains("https://")) { //未上传的文件需上传到服务器
                        // The file name runs from the last "/" inclusive, so "/x/y/z.jpg" gives
                        // "/z.jpg".
                        String fileName = imagePath.substring(imagePath.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + fileName);
                        final int finalI = i;
                        // ImageUpLoadUtils receives pos, and its callback returns it as comePos,
                        // which selects the list to update.
                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext,pos, fileName, imagePath, new OnImageCallBackListener() {
                            @Override
                            public void OnClickButton(final int comePos,int upLoadStatus, final Attachment.AttachmentChild attachmentChild) {
                                TLog.e("listModule", "listModule====12:" + upLoadStatus);
                                TLog.e("listModule", "listModule====12:" + new Gson().toJson(attachmentChild));
                                // Status 1 is success; any other status takes the failure branch.
                                if(upLoadStatus == 1){ //成功
                                    switch (comePos) {
                                        // On the UI thread: add to imgUrlOne and its mirror, store
                                        // through setSubmitData(23) and update the progress. At
                                        // the last index, wait 5000 ms, then show delete icons and
                                        // close the dialog.
                                        case 1:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TLog.e("listModule", "listModule====9993-0:" + imgUrlOne.size());
                                                    isImageLoadSuccess=true;
                                                    imgUrlOne.add(attachmentChild);
                                                    imgUrlOne2.add(attachmentChild);
                                                    setSubmitData(23);
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            if(finalI+1==imageList.size()) {
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if(faultPictureAdapterH!=null){
                                                                            faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            Log.e("attachmentChild","attachmentChild-imgUrlOne:"+new Gson().toJson(imgUrlOne));
                                            break;
                                        // Same as the contract, except that the 5000 ms check is
                                        // posted for every index and only the last one acts.
                                        case 3:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TLog.e("listModule", "listModule====123-1:" + comePos);
                                                    TLog.e("listModule", "listModule====123-2:" + new Gson().toJson(attachmentChild));
                                                    imgUrlThree.add(attachmentChild);
                                                    imgUrlThree2.add(attachmentChild);
                                                    TLog.e("listModule", "listModule====123-21:" + new Gson().toJson(imgUrlThree));
                                                    setSubmitData(22);
                                                    Log.e("attachmentChild","listModule====123-3:"+new Gson().toJson(imgUrlThree));
                                                    isImageLoadSuccess=true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(finalI+1==imageList.size()){
                                                                        if(faultPictureAdapter3!=null){
                                                                            faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }
                                                            }, 5000);
                                                        }
                                                    });
                                                }
                                            });
                                            break;
                                        // Cases 5 to 9 append and call setSubmitData on the
                                        // callback's own thread, then post the progress update,
                                        // which closes the dialog at the last index.
                                        case 5:
                                            imgUrlMeetOne.add(attachmentChild);
                                            setSubmitData(24);
                                            updateUploadProgress(finalI, imageList.size());
                                            break;
                                        case 6:
                                            imgUrlMeetTwo.add(attachmentChild);
                                            setSubmitData(25);
                                            updateUploadProgress(finalI, imageList.size());
                                            break;
                                        case 7:
                                            imgUrlMeetThree.add(attachmentChild);
                                            setSubmitData(26);
                                            updateUploadProgress(finalI, imageList.size());
                                            break;
                                        case 8:
                                            imgUrlMeetFour.add(attachmentChild);
                                            setSubmitData(27);
                                            updateUploadProgress(finalI, imageList.size());
                                            break;
                                        case 9:
                                            imgUrlMeetFive.add(attachmentChild);
                                            setSubmitData(28);
                                            updateUploadProgress(finalI, imageList.size());
                                            break;
                                        // Finance sign: add to the Id list and its mirror, store
                                        // through setSubmitData(29), and close after 5000 ms at
                                        // the last index.
                                        case 10:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    financePaymentExportSignIdList.add(attachmentChild);
                                                    financePaymentExportSignIdList2.add(attachmentChild);
                                                    setSubmitData(29);
                                                    isImageLoadSuccess=true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if(finalI+1==imageList.size()){
                                                                        if(financePaymentExport!=null){
                                                                            financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }
                                                            }, 5000);
                                                        }
                                                    });
                                                }
                                            });

                                            break;
                                        // Voucher: add to documentVoucherImage and its mirror,
                                        // store through setSubmitData(30), and close after 5000 ms
                                        // at the last index.
                                        case 11:
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    documentVoucherImage.add(attachmentChild);
                                                    documentVoucherImage2.add(attachmentChild);
                                                    setSubmitData(30);
                                                    isImageLoadSuccess=true;
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            uploadDialog.setContentText(String.format(uploadContentStr,""+(finalI+1),""+imageList.size()));
                                                            if(finalI+1==imageList.size()) {
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if(documentVoucherImageAdapter!=null){
                                                                            documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                                                        }
                                                                        uploadDialog.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                            break;
                                    }
                                }else{//失败
                                    // A failure rebuilds the group's grid from its uploaded
                                    // attachments, so paths that never uploaded drop out. It then
                                    // shows delete icons, closes the dialog and shows the retry
                                    // toast.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    switch (comePos) {
                                                        // The contract grid becomes the uploaded URLs plus
                                                        // the placeholder. With no uploaded images nothing
                                                        // is rebuilt and the list stays cleared.
                                                        case 1:
                                                            setSubmitData(23);
                                                            if(imageListStrOne!=null){
                                                                imageListStrOne.clear();
                                                                if(imgUrlOne!=null && imgUrlOne.size()>0) {
                                                                    for (int j = 0; j < imgUrlOne.size(); j++) {
                                                                        imageListStrOne.add(imgUrlOne.get(j).getUrl());
                                                                    }
                                                                    if(imageListStrOne.size()<9){
                                                                        imageListStrOne.add("drawable");
                                                                    }
                                                                    faultPictureAdapterH.setShowDeleteIcon(true,imageListStrOne);
                                                                    Log.e("faultPictureAdapterH","faultPictureAdapterH");
                                                                }
                                                            }
                                                            break;
                                                        case 3:
                                                            setSubmitData(22);
                                                            if(imageListStrThree!=null){
                                                                imageListStrThree.clear();
                                                                if(imgUrlThree!=null && imgUrlThree.size()>0) {
                                                                    for (int j = 0; j < imgUrlThree.size(); j++) {
                                                                        imageListStrThree.add(imgUrlThree.get(j).getUrl());
                                                                    }
                                                                    if(imageListStrThree.size()<9){
                                                                        imageListStrThree.add("drawable");
                                                                    }
                                                                    faultPictureAdapter3.setShowDeleteIcon(true,imageListStrThree);
                                                                }
                                                            }
                                                            break;
                                                        case 10:
                                                            setSubmitData(29);
                                                            if(financePaymentExportStrOne!=null){
                                                                financePaymentExportStrOne.clear();
                                                                if(financePaymentExportSignIdList!=null && financePaymentExportSignIdList.size()>0){
                                                                    for (int j = 0; j < financePaymentExportSignIdList.size(); j++) {
                                                                        financePaymentExportStrOne.add(financePaymentExportSignIdList.get(j).getUrl());
                                                                    }
                                                                    if(financePaymentExportStrOne.size()<9){
                                                                        financePaymentExportStrOne.add("drawable");
                                                                    }
                                                                    financePaymentExport.setShowDeleteIcon(true,financePaymentExportStrOne);
                                                                }
                                                            }
                                                            break;
                                                        case 11:
                                                            setSubmitData(30);
                                                            if(documentVoucherImageStr!=null){
                                                                documentVoucherImageStr.clear();
                                                                if(documentVoucherImage!=null &&documentVoucherImage.size()>0){
                                                                    for (int j = 0; j < documentVoucherImage.size(); j++) {
                                                                        documentVoucherImageStr.add(documentVoucherImage.get(j).getUrl());
                                                                    }
                                                                    if(documentVoucherImageStr.size()<9){
                                                                        documentVoucherImageStr.add("drawable");
                                                                    }
                                                                    documentVoucherImageAdapter.setShowDeleteIcon(true,documentVoucherImageStr);
                                                                }
                                                            }
                                                            break;
                                                    }
                                                    // Failures also set the flag, so the last post below
                                                    // will still rebuild the grid.
                                                    isImageLoadSuccess=true;
                                                    uploadDialog.dismiss();
                                                    customToast.showMessage("上传图片失败,请重试", 1000);
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
                    // Logs the contract attachment count only.
                    @Override
                    public void run() {
                        TLog.e("listModule", "listModule====9993-0:" + imgUrlOne.size());
                    }
                });
                // Queued once the loop has handed every local path to ImageUpLoadUtils. If
                // isImageLoadSuccess is true by then, it rebuilds the pos grid from its
                // attachments; for example, imgUrlThree with two entries gives [u1, u2,
                // placeholder]. Meeting types have no branch here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isImageLoadSuccess) {
                            switch (pos) {
                                case 1:
                                    if(imageListStrOne!=null){
                                        imageListStrOne.clear();
                                        if(imgUrlOne!=null && imgUrlOne.size()>0){
                                            for(int i = 0; i < imgUrlOne.size(); i++) {
                                                imageListStrOne.add(imgUrlOne.get(i).getUrl());
                                            }
                                            if(imageListStrOne.size()<9){
                                                imageListStrOne.add("drawable");
                                            }
                                            faultPictureAdapterH.setList(imageListStrOne);
                                            Log.e("faultPictureAdapterH","faultPictureAdapterH");
                                        }
                                    }
                                    break;
                                case 3:
                                    setSubmitData(22);
                                    if(imageListStrThree!=null){
                                        imageListStrThree.clear();
                                        if(imgUrlThree!=null && imgUrlThree.size()>0){
                                            for(int i = 0; i < imgUrlThree.size(); i++) {
                                                imageListStrThree.add(imgUrlThree.get(i).getUrl());
                                            }
                                            if(imageListStrThree.size()<9){
                                                imageListStrThree.add("drawable");
                                            }
                                            faultPictureAdapter3.setList(imageListStrThree);
                                        }
                                    }
                                    break;

                                case 10:
                                    setSubmitData(29);
                                    if(financePaymentExportStrOne!=null){
                                        financePaymentExportStrOne.clear();
                                        if(financePaymentExportSignIdList!=null && financePaymentExportSignIdList.size()>0){
                                            for(int i = 0; i < financePaymentExportSignIdList.size(); i++) {
                                                financePaymentExportStrOne.add(financePaymentExportSignIdList.get(i).getUrl());
                                            }
                                            if(financePaymentExportStrOne.size()<9){
                                                financePaymentExportStrOne.add("drawable");
                                            }
                                            financePaymentExport.setList(financePaymentExportStrOne);
                                        }
                                    }
                                    break;
                                case 11:
                                    setSubmitData(30);
                                    if(documentVoucherImageStr!=null){
                                        documentVoucherImageStr.clear();
                                        if(documentVoucherImage!=null && documentVoucherImage.size()>0){
                                            for (int j = 0; j < documentVoucherImage.size(); j++) {
                                                documentVoucherImageStr.add(documentVoucherImage.get(j).getUrl());
                                            }
                                            if(documentVoucherImageStr.size()<9){
                                                documentVoucherImageStr.add("drawable");
                                            }
                                            documentVoucherImageAdapter.setList(documentVoucherImageStr);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Posts the progress text for index and closes the dialog at the last index; for example,
     * index 4 of size 5 shows 5 of 5 and closes. Meeting types 5 to 9 call it directly from the
     * upload callback.
     */
    private void updateUploadProgress(final int index, final int size) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uploadDialog.setContentText(String.format(uploadContentStr, "" + (index + 1), "" + size));
                if (index + 1 == size) {
                    uploadDialog.dismiss();
                }
            }
        });
    }


    /**
     * Sends code 5 to the host with this card's index, then clears focus in this view. Most click
     * handlers call it first.
     */
    private void clearFocusableView() {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", positionItem, "", false, null);
        }
        this.clearFocus();
    }


    /**
     * Logs the contract image count, the attachment and the thread name, both on the calling
     * thread and inside a post to the UI thread.
     */
    private void setDataImage(Attachment.AttachmentChild attachmentChild) {

        Log.e("setDataImage", "setDataImage1:" + imgUrlOne.size());
        Log.e("setDataImage", "setDataImage2:" + attachmentChild);
        Log.e("setDataImage", "setDataImage3:" + Thread.currentThread().getName());

        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("setDataImage", "setDataImage4:" + Thread.currentThread().getName());
                Log.e("setDataImage", "setDataImage5:" + imgUrlOne.size());
                Log.e("setDataImage", "setDataImage6:" + attachmentChild);
                Log.e("setDataImage", "setDataImage7:" + Thread.currentThread().getName());
            }
        });
    }


    /**
     * Requests the server time once per view. Success stores it in timeStr; failure and token
     * failure leave timeStr as it was, which is empty at start.
     */
    public void getSystemTimestamp() {
        OARequestApi.getSystemTimestamp(new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum response) {
                timeStr = response.getResult();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    private void setBubbleTipTextView(int index) {
    }

}
