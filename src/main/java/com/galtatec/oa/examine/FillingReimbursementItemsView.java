/*
 * Builds the form for one expense entry. It inflates a layout, wires its fields, picture grids and
 * toggles, and mirrors each edit into the SaveModExpenseModule.ExpenseItemList that setData
 * supplies; setSubmitData does that copying and drops writes until the model is set. Fee types
 * come from trees that OARequestApi fetches per danger type, once for the main block and once for
 * the tp block. Each picture grid opens a picker on the hosting activity. The picked paths return
 * as EventBus events, actionSubmit uploads them on a worker thread, and the resulting URLs flow
 * into the model. The static SubmitExpenseAccountActivity.positionItem routes those events to the
 * entry that asked.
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
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.userlib.ui.widgets.selectDialog.TimeSelector;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.torsarex.app.frameworklib.utils.TLog;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.callback.ExpenseItemTypeListener;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.Activity;
import android.graphics.Color;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import android.Manifest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import com.bumptech.glide.Glide;
import com.galtatec.common.listener.PermissionBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.reimbursement.SubmitExpenseAccountActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;

@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from the constructor and cast at use to Activity or AppCompatActivity for the picker,
     * the permission request and the cost-center search. The view must therefore be built with
     * such an activity as its context, or those casts throw ClassCastException when the user taps
     * a grid or a cost-center row.
     */
    private Context mContext;

    /**
     * fee_cert_urls shows imageListStrThree. The three treat_fee_cert grids show imageListStrOne
     * (invoice), imageListStrTwo (water) and imageListStrFour (pay). The seven list_meeting_ima
     * grids show meetingImageStrOne to meetingImageStrSeven in the order of their names.
     */
    private RecyclerView fee_cert_urls, treat_fee_cert_Invoice_urls, treat_fee_cert_water_urls, treat_fee_cert_pay_urls, list_meeting_ima_one, list_meeting_ima_two;

    private RecyclerView list_meeting_ima_three, list_meeting_ima_four, list_meeting_ima_five, list_meeting_ima_six, list_meeting_ima_seven;


    //是否开启会议申请
    private LinearLayout ll_apply_name, ll_pay_urls, ll_meeting_no, ll_meeting_yes, ll_new_filing,ll_view_filling_delete;

    /**
     * tv_meeting_yes and tv_meeting_no show the meeting choice through their enabled flags, which
     * setMeetingView always sets opposite to each other. tv_view_filling_title gets its label and
     * running number from setData.
     */
    private TextView tv_apply_name, tv_meeting_yes, tv_meeting_no, tv_view_filling_title;

    /**
     * Two item sections that setMeetingView shows together for meetingType 1 and hides together
     * for 2; no other code here changes their visibility.
     */
    private LinearLayout view_filling_reimbursement_items_one, view_filling_reimbursement_items_two;
//选择成本中心对象 position
    private EditText et_treat_user_name, et_treat_user_post, et_treat_company_name, et_fee_desc, et_fee_amount, et_tv_desc_txt_tp;
//0单一成本 1多成本中心
    private LinearLayout include_treatType_one, include_treatType_two,ll_tips_top_tp,ll_tips_top,ll_is_display_tp;

    /**
     * The two *_enabled views show the tp yes/no choice through their enabled flags, set opposite
     * to each other by disPlayViewTP. tv_fee_desc_num and tv_desc_txt_tp_num show a live character
     * count followed by a fixed suffix.
     */
    private TextView tv_fee_desc_num, tv_tp_yes_txt, tv_tp_no_txt, tv_same_txt_tp, tv_tp_no_enabled, tv_tp_yes_enabled, tv_keynote_txt, tv_same_txt, tv_fee_generation_time,tv_desc_txt_tp_num, tv_keynote_txt_tp;

    /**
     * Set by setData. It receives code 1 with the amount text after every amount edit, and code 4
     * with positionItem when the delete row is tapped. Both calls are skipped while it is null, so
     * amount edits before setData notify nobody.
     */
    private OnClickCallBackListener onClickCallBackListener;
//气泡控件
    private LinearLayout ll_same_txt, ll_keynote_txt,ll_keynote_txt_tp,ll_same_txt_tp, ll_tp_yes,ll_tp_no,ll_cost_center_list,ll_cost_center,ll_expense_type;

    private ImageView iv_same_txt, iv_keynote_txt, iv_keynote_txt_tp,iv_same_txt_tp;
//气泡控件
    private BubbleTextView bubbleTextView_keynote, bubbleTextView_same, bubbleTextView_same_tp, bubbleTextView_keynote_tp;



    /**
     * The entry being edited, set by setData. setSubmitData writes every field group into it, and
     * while it is null those writes return at once. Edits made before setData therefore never
     * reach any model, even though the view already reacts to them.
     */
    SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    private TextView tv_expense_voucher,tv_note_txt,tv_note_txt_tp;
//二级科目name
    private LinearLayout ll_expense_voucher_tip, ll_expense_type_tp;

    /**
     * Enabled in multi-cost-center mode and disabled in single mode by setMultiCostCenter, in step
     * with the visibility of ll_cost_center_list.
     */
    private TextView tv_cost_center;

    /**
     * Created on the first setMultiCostCenter call and reused afterwards. setSubmitData(4) reads
     * its list, so the cost-center rows reach the model only once it exists; before that only the
     * mode flag is written.
     */
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;

    private RecyclerView list_cost_center_list;

    /**
     * Built once in findViewId and shown from the fee-time row. Its result handler writes the
     * chosen day to tv_fee_generation_time and then to the model as the fee time.
     */
    private TimeSelector timeSelector;

    /**
     * Progress dialog for the current actionSubmit batch. A new batch dismisses the previous
     * dialog before replacing it, and the upload thread touches it only through mHandler posts, so
     * every change to it runs on the view's thread.
     */
    SweetAlertDialog uploadDialog;


    /**
     * Each constructor stores the context and runs initView once, which inflates the layout,
     * registers for events and wires all children before any setter can be called.
     */
    public FillingReimbursementItemsView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }


    public FillingReimbursementItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    public FillingReimbursementItemsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }


    /**
     * Delegates to the two-argument constructor with null attributes, which already stores the
     * context, inflates the layout and registers with EventBus; the assignment below repeats the
     * stored context.
     */
    public FillingReimbursementItemsView(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }


    /**
     * Used for the empty-amount message on the cost-center toggle and for the warning when the
     * cost-center rows add up to more than the entered amount.
     */
    private CustomToast customToast;

    /**
     * Adapters for the eleven picture grids. Each one is given the matching shown list, trailing
     * "drawable" marker included, and gets setList again after every change to that list so the
     * grid follows it.
     */
    private FilingPictureAdapter faultPictureAdapter, faultPictureAdapter2, faultPictureAdapter3, faultPictureAdapter4,meetingOne,meetingTwo;

    private FilingPictureAdapter meetingFour,meetingFive,meetingSix,meetingSeven,meetingThree;


    private void initView() {
        // The layout must be inflated before findViewId looks up its children; every lookup below
        // depends on this call having run first.
        inflate(mContext, R.layout.view_filling_reimbursement_items, this);
        customToast = new CustomToast(mContext);

        // Registers at construction so the entry can receive picker and cost-center events before
        // it is attached. onAttachedToWindow checks isRegistered, so this registration is not
        // repeated.
        EventBus.getDefault().register(this);

        // findViewId wires the children and, through treatUserName, feeCertPay, TP and meeting,
        // also builds every picture adapter and seeds each shown list with its marker.
        findViewId();
    }

    //监控项数据
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();

    /**
     * Tree shown by the tp expense-type dialog. Each successful getModExpenseItemTypeTreeTP
     * response replaces it, so it holds the tree of whichever tp danger type answered last, much
     * like ModExpenseList for the main block.
     */
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();


    /**
     * The main block keeps two selections at once: keynote* for danger type 1 and same* for type
     * 2, each with a first-level id and name and a second-level id and name. Switching the bubble
     * leaves the other selection intact, so switching back shows it again. setSubmitData(1) copies
     * the selection that matches dangerType.
     */
    private String keynoteId = "";
//重点监控Id
  // 一级关键字
    private String keynoteSecondId = "";
//重点监控Id
  // 二级关键字
    private String keynoteName = "";
//重点监控Name
  // 一级名字
    private String keynoteSecondName = "";
//重点监控Name
  // 二级名字

    private String sameId = "";
//一般监控Id
  // 一级相似关键字
    private String sameSecondId = "";
//一般监控Id
  // 二级相似关键字
    private String sameName = "";
//一般监控Name
  // 一级相似名字
    private String sameSecondName = "";

    /**
     * "1" and "2" are the only values setBubbleTextView assigns. setSubmitData treats anything but
     * "1" like "2".
     */
//一般监控Name
    /**
     * "1" selects key-monitoring items and "2" general ones. It picks which id pair the type
     * dialog reads and writes.
     */
  // 二级相似名字
    private String dangerType = "1";
//监控状态 1重点监控  2一般监控
    private String dangerTypeStr = "";
//监控项描述
  // 判断是高风险还是低风险，默认是高风险
    private String treatType = "";

    private double et_fee_amount_double = 0.0;
//流程状态
    /**
     * Toggled only by the cost-center click, and only once an amount is entered.
     */
   // 判断是接待还是招待
    private int multiCostCenter = 0;
  //是否多成本费用分摊
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();

    /**
     * Holds the cost-center rows set aside while multiCostCenter is 0, so toggling back to 1 can
     * restore them. setData points it at the same list as costCenterList, and setMultiCostCenter
     * separates the two before it clears costCenterList.
     */
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();

    /**
     * Index of the row whose cost center is being picked. The adapter's code 2 callback sets it,
     * and event 1243 in onEvent reads it. The starting value of -1 makes event 1243 do nothing
     * until a pick has been started.
     */
    private int expenseCostCenterAdapterPosition = -1;

    /**
     * Set only through disPlayViewTP or setData. "1" shows the tp fields and makes
     * setSubmitData(7) write the tp type, ids and names. "0" hides them, and any value other than
     * "1" makes case 7 write empty type and ids.
     */
    private String tp = "0";

    /**
     * Only "1" (key) and "2" (general) are handled. Any other value makes the expense-type click
     * open no dialog.
     */
  //是否特批
    private String tpDangerType = "1";
//1重点，2一般

    //[报销项重点]子集
  //特批危险等级
    private String tpTopFeeTypeId = "";
//重点
    /**
     * Each danger type keeps its own first- and second-level choice. Switching types keeps both,
     * and the stored ids are passed back to the dialog as the preselection.
     */
//顶级科目id
   //特批一级费用分类id
    private String tpTopFeeTypeIdSecond = "";
//重点
//二级科目id
   //特批二级费用分类id
    private String tpTopFeeTypeNameTP = "";
//重点
//顶级科目name
    //特批一级费用分类名字
    private String tpTopFeeTypeNameTPSecond = "";
//重点
    //[报销项一般]子集
//二级科目name
   //特批二级费用分类名字
    private String tpSecFeeTypeId = "";
//一般
//顶级科目id
   //特批二级费用分类id
    private String tpSecFeeTypeIdSecond = "";
//一般
//二级科目id
   //特比二级费用二级分类id
    private String tpSecFeeTypeNameTP = "";
//一般
//顶级科目name
   //特批二级费用分类名字
    private String tpSecFeeTypeNameTPSecond = "";
//一般

    private String dangerTypeStrTP = "";
//描述
//重点一般项搜索option
    private String treatTypeTP = "";

    /**
     * Defaults to 2, the state in which both item sections are hidden.
     */
   //特批二级费用二级分类名字
    private int meetingType = 2;


    /**
     * Copied into SubmitExpenseAccountActivity.positionItem before each picker request. It must
     * hold this view's item index by the time a picture is added.
     */
//重点一般项搜索option treatType
  // 区分是会议费还是培训费

    private int positionItem = 0;


    /**会议图片集合*/
    /**
     * 会议申请
     */
  //记录明细位置

    public List<String> meetingImageStrOne = new ArrayList<>();
  //会议明细 - 会议开始时间
    public List<String> meetingImageStrTwo = new ArrayList<>();
  //会议明细 - 会议主题
    public List<String> meetingImageStrThree = new ArrayList<>();
  //会议明细 - 会议参加人员
    public List<String> meetingImageStrFour = new ArrayList<>();
 //会议明细 - 会议地点
    public List<String> meetingImageStrFive = new ArrayList<>();
  //会议明细 - 会议本次预算
    public List<String> meetingImageStrSix = new ArrayList<>();
 //会议明细 - 与会人员类别
    public List<String> meetingImageStrSeven = new ArrayList<>();



    /**会议图片上传集合*/
 //会议明细 - 会议类别


    List<String> uploadImgMeetingUrlOne = new ArrayList<>();

    /**
     * Uploaded URLs for the seven meeting grids, filled by actionSubmit for pos 5 to 11 and handed
     * to the model by setSubmitData cases 10 to 16 as notice, poster, schedule, picture, expert
     * fee, expert sign and remit certificate lists, in that order.
     */
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();

    List<String> uploadImgMeetingUrlThree = new ArrayList<>();

    List<String> uploadImgMeetingUrlFour = new ArrayList<>();

    List<String> uploadImgMeetingUrlFive = new ArrayList<>();

    List<String> uploadImgMeetingUrlSix = new ArrayList<>();

    List<String> uploadImgMeetingUrlSeven = new ArrayList<>();


    /**图片集合*/
    public List<String> imageListStrOne = new ArrayList<>();

    /**
     * Shown lists for the four certificate grids: One invoice, Two water, Three fee certificate,
     * Four pay. Each holds real paths or URLs in order, followed by one "drawable" marker while
     * fewer than 9 real entries are present. They are public, so outside code reads the same lists
     * the adapters show.
     */
    public List<String> imageListStrTwo = new ArrayList<>();
//费用凭证图片
    public List<String> imageListStrThree = new ArrayList<>();

    public List<String> imageListStrFour = new ArrayList<>();

    public List<ExpenseEventBusModule.ImageIsUpload> imageListOne = new ArrayList<>();

    private boolean isImageLoadSuccess = false;

    /**
     * Progress text format. %1$s gets the number of entries finished and %2$s the batch size, both
     * passed as strings: after the second of five entries the arguments are "2" and "5".
     */
    String uploadContentStr = "\u4e0a\u4f20\u56fe\u7247\u4e2d(%1$s/%2$s)";


    /**图片上传集合*/
    List<String> uploadImgUrlOne = new ArrayList<>();

    /**
     * Uploaded URLs for the four certificate grids. Each one lines up by index with the real
     * entries of the matching imageListStr list. The delete handlers remove the same index from
     * both lists, so the two must stay in the same order.
     */
    List<String> uploadImgUrlTwo = new ArrayList<>();

    List<String> uploadImgUrlThree = new ArrayList<>();

    List<String> uploadImgUrlFour = new ArrayList<>();

    /**
     * Created on the thread that constructs the view, so its posts run on that thread's Looper.
     * actionSubmit's worker thread makes all of its list and dialog changes through it.
     */
    public Handler mHandler = new Handler();

    /**
     * View for filling in a reimbursement or invoice expense item. Binds a saved
     * expense item to the view's fields, pictures and meeting blocks, and
     * refreshes the type trees.
     */
    @Deprecated



    public void setData(int typeFlag, int position,SaveModExpenseModule.ExpenseItemList saveModExpenseModule, OnClickCallBackListener onClickCallBackListener){
        // The callback and index are stored before anything else because the picture handlers copy
        // positionItem into the static slot. The log line serialises the whole model with Gson on
        // every call.
        this.onClickCallBackListener = onClickCallBackListener;
        this.positionItem = position;


        TLog.e("saveModExpenseModule","saveModExpenseModule--typeFlag"+new Gson().toJson(saveModExpenseModule));

        // typeFlag 1 picks the first title word and any other value picks the second. The number
        // is position + 1, so index 0 shows as 1.
        tv_view_filling_title.setText((typeFlag == 1?"报销":"回票") + (position + 1)); // 位置排序
        // With a null model only the title, callback and index change. Both trees are still
        // fetched below with the current danger types, and the tree callbacks' writes go nowhere.
        if (saveModExpenseModule != null){

            this.saveModExpenseModule = saveModExpenseModule;
            // An empty stored danger type counts as "1". The saved fee-type selection is restored
            // only when both the top and second ids are present. It goes into the keynote or same
            // fields by type, and setBubbleTextView then highlights that bubble and writes the
            // selection back as case 1.
            dangerType = TextUtils.isEmpty(saveModExpenseModule.getDangerType())?"1":saveModExpenseModule.getDangerType();

            if (!TextUtils.isEmpty(saveModExpenseModule.getTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getSecFeeTypeId())){

                if (dangerType.equals("1")){
                    keynoteId = saveModExpenseModule.getTopFeeTypeId();
                    keynoteName = saveModExpenseModule.getTopFeeTypeName();
                    keynoteSecondId = saveModExpenseModule.getSecFeeTypeId();
                    keynoteSecondName = saveModExpenseModule.getSecFeeTypeName();

                    setBubbleTextView(1);
                }else {
                    sameId = saveModExpenseModule.getTopFeeTypeId();
                    sameName = saveModExpenseModule.getTopFeeTypeName();
                    sameSecondId = saveModExpenseModule.getSecFeeTypeId();
                    sameSecondName = saveModExpenseModule.getSecFeeTypeName();

                    setBubbleTextView(2);
                }
            }

            // setTreatType switches between the two customer layouts and writes treatType into the
            // model directly; the model is already set at this point, so that write takes effect.
            treatType = saveModExpenseModule.getTreatType() + "";
            setTreatType();

            // Keeps only the part before the first space, so a stored "yyyy-MM-dd HH:mm:ss" shows
            // as "yyyy-MM-dd". The fee-time click handler needs exactly that shape when it splits
            // on "-". setSubmitData(2) then stores it back with " 00:00:00" appended.
            tv_fee_generation_time.setText(!TextUtils.isEmpty(saveModExpenseModule.getFeeTime())?saveModExpenseModule.getFeeTime().split(" ")[0]:"");
            setSubmitData(2);

            // setText fires the amount TextWatcher, which writes the fee back as case 3 and calls
            // the listener with code 1. The name, company, post and description setText calls
            // below likewise fire their watchers and rewrite their cases.
            et_fee_amount.setText(saveModExpenseModule.getFee());

            multiCostCenter = saveModExpenseModule.getMultiCostCenter();

            // Both fields get the model's list. setMultiCostCenter then either moves its rows
            // aside for mode 0 or shows them for mode 1, and creates the cost-center adapter if
            // this is its first call.
            costCenterList = saveModExpenseModule.getExpenseItemCostList();
            costCenterList2= saveModExpenseModule.getExpenseItemCostList();

            setMultiCostCenter();

            et_treat_user_name.setText(saveModExpenseModule.getTreatUserName());
            et_treat_company_name.setText(saveModExpenseModule.getTreatCompanyName());
            et_treat_user_post.setText(saveModExpenseModule.getTreatUserPost());

            // Each saved URL list, when non-empty, replaces both the upload list and the shown
            // list. The shown list then gets its marker if it holds fewer than 9 entries, the
            // adapter is refreshed and the list is written back. Example: 3 saved invoice URLs
            // give uploadImgUrlOne 3 entries and imageListStrOne 4, the last being "drawable". A
            // null or empty saved list leaves both lists as they were.
            if (saveModExpenseModule.getTreatFeeCertInvoiceUrlsList()!=null && saveModExpenseModule.getTreatFeeCertInvoiceUrlsList().size()>0){
                if (!uploadImgUrlOne.isEmpty()){
                    uploadImgUrlOne.clear();
                }
                if (!imageListStrOne.isEmpty()){
                    imageListStrOne.clear();
                }
                uploadImgUrlOne.addAll(saveModExpenseModule.getTreatFeeCertInvoiceUrlsList());
                imageListStrOne.addAll(saveModExpenseModule.getTreatFeeCertInvoiceUrlsList());

                if (imageListStrOne.size()<9){
                    imageListStrOne.add("drawable");
                }

                faultPictureAdapter.setList(imageListStrOne);

                setSubmitData(8);
            }
            TLog.e("drawable","drawable:"+ new Gson().toJson(uploadImgUrlTwo));
            TLog.e("drawable","drawable:"+new Gson().toJson(imageListStrTwo));
            if (saveModExpenseModule.getTreatFeeCertWaterUrlsList()!=null && saveModExpenseModule.getTreatFeeCertWaterUrlsList().size()>0){
                if (!uploadImgUrlTwo.isEmpty()){
                    uploadImgUrlTwo.clear();
                }
                if (!imageListStrTwo.isEmpty()){
                    imageListStrTwo.clear();
                }
                uploadImgUrlTwo.addAll(saveModExpenseModule.getTreatFeeCertWaterUrlsList());
                imageListStrTwo.addAll(saveModExpenseModule.getTreatFeeCertWaterUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgUrlTwo));
                TLog.e("drawable","drawable2:"+new Gson().toJson(imageListStrTwo));

                if (imageListStrTwo.size()<9){
                    imageListStrTwo.add("drawable");
                }

                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgUrlTwo));
                TLog.e("drawable","drawable3:"+new Gson().toJson(imageListStrTwo));

                faultPictureAdapter2.setList(imageListStrTwo);

                TLog.e("drawable","drawable4:"+new Gson().toJson(faultPictureAdapter2.getList()));

                // Case 81 writes the water list; the pay grid below writes case 82 and the
                // fee-certificate grid case 9, each right after its own restore.
                setSubmitData(81);
            }

            if (saveModExpenseModule.getTreatFeeCertPayUrlsList()!=null && saveModExpenseModule.getTreatFeeCertPayUrlsList().size()>0){
                if (!uploadImgUrlFour.isEmpty()){
                    uploadImgUrlFour.clear();
                }
                if (!imageListStrFour.isEmpty()){
                    imageListStrFour.clear();
                }
                uploadImgUrlFour.addAll(saveModExpenseModule.getTreatFeeCertPayUrlsList());
                imageListStrFour.addAll(saveModExpenseModule.getTreatFeeCertPayUrlsList());

                if (imageListStrFour.size()<9){
                    imageListStrFour.add("drawable");
                }

                faultPictureAdapter4.setList(imageListStrFour);

                setSubmitData(82);
            }

            if (saveModExpenseModule.getFeeCertUrlsList()!=null && saveModExpenseModule.getFeeCertUrlsList().size()>0){
                if (!uploadImgUrlThree.isEmpty()){
                    uploadImgUrlThree.clear();
                }
                if (!imageListStrThree.isEmpty()){
                    imageListStrThree.clear();
                }
                uploadImgUrlThree.addAll(saveModExpenseModule.getFeeCertUrlsList());
                imageListStrThree.addAll(saveModExpenseModule.getFeeCertUrlsList());

                if (imageListStrThree.size()<9){
                    imageListStrThree.add("drawable");
                }

                faultPictureAdapter3.setList(imageListStrThree);

                setSubmitData(9);
            }

            et_fee_desc.setText(saveModExpenseModule.getFeeDesc());

            // An empty tp becomes "0" and an empty tp danger type becomes "1". As in the main
            // block, a saved tp selection is restored only when both of its ids are present. Type
            // "1" fills the tpTop* fields and any other type fills the tpSec* fields, followed by
            // the matching repaint.
            tp = TextUtils.isEmpty(saveModExpenseModule.getTp())?"0":saveModExpenseModule.getTp();
            tpDangerType = TextUtils.isEmpty(saveModExpenseModule.getTpDangerType())?"1":saveModExpenseModule.getTpDangerType();
            et_tv_desc_txt_tp.setText(saveModExpenseModule.getTpDesc());

            if (!TextUtils.isEmpty(saveModExpenseModule.getTpTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getTpSecFeeTypeId())){
                if (tpDangerType.equals("1")){
                    tpTopFeeTypeId = saveModExpenseModule.getTpTopFeeTypeId();
                    tpTopFeeTypeNameTP = saveModExpenseModule.getTpTopFeeTypeName();
                    tpTopFeeTypeIdSecond = saveModExpenseModule.getTpSecFeeTypeId();
                    tpTopFeeTypeNameTPSecond = saveModExpenseModule.getTpSecFeeTypeName();

                    setBubbleTextViewTP(1,1);
                }else {
                    tpSecFeeTypeId = saveModExpenseModule.getTpTopFeeTypeId();
                    tpSecFeeTypeNameTP = saveModExpenseModule.getTpTopFeeTypeName();
                    tpSecFeeTypeIdSecond = saveModExpenseModule.getTpSecFeeTypeId();
                    tpSecFeeTypeNameTPSecond = saveModExpenseModule.getTpSecFeeTypeName();

                    setBubbleTextViewTP(2,2);
                }
            }


            // Only "1" opens the tp fields. Any other stored value is shown as closed and written
            // back as "0", because disPlayViewTP turns its int argument into tp.
            disPlayViewTP(tp.equals("1")?1:0);

            // meetingType is taken as stored. setMeetingView changes the visible state only for 1
            // and 2 but writes whatever value it gets back to the model as case 17.
            meetingType = saveModExpenseModule.getMeetingType();

            setMeetingView(meetingType);

            // The seven meeting grids are restored the same way as the certificate grids and write
            // cases 10 to 16: notice, poster, schedule, pictures, expert fees, expert sign-in and
            // remit certificates.
            if (saveModExpenseModule.getMeetingNoticeUrlsList()!=null && saveModExpenseModule.getMeetingNoticeUrlsList().size()>0){
                if (!uploadImgMeetingUrlOne.isEmpty()){
                    uploadImgMeetingUrlOne.clear();
                }
                if (!meetingImageStrOne.isEmpty()){
                    meetingImageStrOne.clear();
                }
                uploadImgMeetingUrlOne.addAll(saveModExpenseModule.getMeetingNoticeUrlsList());
                meetingImageStrOne.addAll(saveModExpenseModule.getMeetingNoticeUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlOne));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrOne));

                if (meetingImageStrOne.size()<9){
                    meetingImageStrOne.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlOne));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrOne));

                meetingOne.setList(meetingImageStrOne);
                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingOne.getList()));

                setSubmitData(10);
            }

            if (saveModExpenseModule.getMeetingPosterUrlsList()!=null && saveModExpenseModule.getMeetingPosterUrlsList().size()>0){
                if (!uploadImgMeetingUrlTwo.isEmpty()){
                    uploadImgMeetingUrlTwo.clear();
                }
                if (!meetingImageStrTwo.isEmpty()){
                    meetingImageStrTwo.clear();
                }
                uploadImgMeetingUrlTwo.addAll(saveModExpenseModule.getMeetingPosterUrlsList());
                meetingImageStrTwo.addAll(saveModExpenseModule.getMeetingPosterUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlTwo));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrTwo));

                if (meetingImageStrTwo.size()<9){
                    meetingImageStrTwo.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlTwo));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrTwo));

                meetingTwo.setList(meetingImageStrTwo);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingTwo.getList()));

                setSubmitData(11);
            }

            if (saveModExpenseModule.getMeetingScheduleUrlsList()!=null && saveModExpenseModule.getMeetingScheduleUrlsList().size()>0){
                if (!uploadImgMeetingUrlThree.isEmpty()){
                    uploadImgMeetingUrlThree.clear();
                }
                if (!meetingImageStrThree.isEmpty()){
                    meetingImageStrThree.clear();
                }
                uploadImgMeetingUrlThree.addAll(saveModExpenseModule.getMeetingScheduleUrlsList());
                meetingImageStrThree.addAll(saveModExpenseModule.getMeetingScheduleUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlThree));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrThree));

                if (meetingImageStrThree.size()<9){
                    meetingImageStrThree.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlThree));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrThree));

                meetingThree.setList(meetingImageStrThree);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingThree.getList()));

                setSubmitData(12);
            }

            if (saveModExpenseModule.getMeetingPicUrlsList()!=null && saveModExpenseModule.getMeetingPicUrlsList().size()>0){
                if (!uploadImgMeetingUrlFour.isEmpty()){
                    uploadImgMeetingUrlFour.clear();
                }
                if (!meetingImageStrFour.isEmpty()){
                    meetingImageStrFour.clear();
                }
                uploadImgMeetingUrlFour.addAll(saveModExpenseModule.getMeetingPicUrlsList());
                meetingImageStrFour.addAll(saveModExpenseModule.getMeetingPicUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlFour));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrFour));

                if (meetingImageStrFour.size()<9){
                    meetingImageStrFour.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlFour));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrFour));

                meetingFour.setList(meetingImageStrFour);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingFour.getList()));

                setSubmitData(13);
            }

            if (saveModExpenseModule.getMeetingExpertFeesUrlsList()!=null && saveModExpenseModule.getMeetingExpertFeesUrlsList().size()>0){
                if (!uploadImgMeetingUrlFive.isEmpty()){
                    uploadImgMeetingUrlFive.clear();
                }
                if (!meetingImageStrFive.isEmpty()){
                    meetingImageStrFive.clear();
                }
                uploadImgMeetingUrlFive.addAll(saveModExpenseModule.getMeetingExpertFeesUrlsList());
                meetingImageStrFive.addAll(saveModExpenseModule.getMeetingExpertFeesUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlFive));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrFive));

                if (meetingImageStrFive.size()<9){
                    meetingImageStrFive.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlFive));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrFive));

                meetingFive.setList(meetingImageStrFive);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingFive.getList()));

                setSubmitData(14);
            }

            if (saveModExpenseModule.getMeetingExpertSignUrlsList()!=null && saveModExpenseModule.getMeetingExpertSignUrlsList().size()>0){
                if (!uploadImgMeetingUrlSix.isEmpty()){
                    uploadImgMeetingUrlSix.clear();
                }
                if (!meetingImageStrSix.isEmpty()){
                    meetingImageStrSix.clear();
                }
                uploadImgMeetingUrlSix.addAll(saveModExpenseModule.getMeetingExpertSignUrlsList());
                meetingImageStrSix.addAll(saveModExpenseModule.getMeetingExpertSignUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlSix));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrSix));

                if (meetingImageStrSix.size()<9){
                    meetingImageStrSix.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlSix));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrSix));

                meetingSix.setList(meetingImageStrSix);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingSix.getList()));

                setSubmitData(15);
            }

            if (saveModExpenseModule.getRemitCertUrlsList()!=null && saveModExpenseModule.getRemitCertUrlsList().size()>0){
                if (!uploadImgMeetingUrlSeven.isEmpty()){
                    uploadImgMeetingUrlSeven.clear();
                }
                if (!meetingImageStrSeven.isEmpty()){
                    meetingImageStrSeven.clear();
                }
                uploadImgMeetingUrlSeven.addAll(saveModExpenseModule.getRemitCertUrlsList());
                meetingImageStrSeven.addAll(saveModExpenseModule.getRemitCertUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlSeven));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrSeven));

                if (meetingImageStrSeven.size()<9){
                    meetingImageStrSeven.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlSeven));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrSeven));

                meetingSeven.setList(meetingImageStrSeven);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingSeven.getList()));

                setSubmitData(16);
            }
        }

        // Both trees are fetched even without a model. Integer.parseInt needs numeric strings. The
        // empty-value defaults above cover missing danger types, but a stored non-numeric value
        // throws NumberFormatException here.
        getModExpenseItemTypeTree(Integer.parseInt(dangerType)); //取得报销单明细费用分类树
        getModExpenseItemTypeTreeTP(Integer.parseInt(tpDangerType)); //取得报销单明细费用分类树 特批

    }

    /**
     * 功能描述：报销项目填写视图
     */

    @Deprecated


    /**
     * 功能描述：初始化view
     */
    private void findViewId() {
        // The two main bubbles pick the danger type. Their clicks go to onClick, which starts the
        // tree request for that type and repaints at once.
        bubbleTextView_keynote = (BubbleTextView) findViewById(R.id.bubbleTextView_keynote);
        bubbleTextView_same = (BubbleTextView) findViewById(R.id.bubbleTextView_same);
        bubbleTextView_keynote.setOnClickListener(this);
        bubbleTextView_same.setOnClickListener(this);
        tv_view_filling_title = (TextView) findViewById(R.id.tv_view_filling_title);
        ll_view_filling_delete = (LinearLayout) findViewById(R.id.ll_view_filling_delete);
        ll_view_filling_delete.setOnClickListener(this);
        ll_expense_type = (LinearLayout) findViewById(R.id.ll_expense_type);
        ll_keynote_txt = (LinearLayout) findViewById(R.id.ll_keynote_txt);
        tv_keynote_txt = (TextView) findViewById(R.id.tv_keynote_txt);
        iv_keynote_txt = (ImageView) findViewById(R.id.iv_keynote_txt);
        ll_same_txt = (LinearLayout) findViewById(R.id.ll_same_txt);
        tv_same_txt = (TextView) findViewById(R.id.tv_same_txt);
        iv_same_txt = (ImageView) findViewById(R.id.iv_same_txt);
        ll_tips_top = (LinearLayout) findViewById(R.id.ll_tips_top);
        tv_note_txt = (TextView) findViewById(R.id.tv_note_txt);
        include_treatType_one = (LinearLayout) findViewById(R.id.include_treatType_one);
        include_treatType_two = (LinearLayout) findViewById(R.id.include_treatType_two);
        tv_expense_voucher = (TextView) findViewById(R.id.tv_expense_voucher);
        ll_expense_voucher_tip = (LinearLayout) findViewById(R.id.ll_expense_voucher_tip);
        et_fee_amount = (EditText) findViewById(R.id.et_fee_amount);
        et_fee_amount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        tv_fee_generation_time = (TextView) findViewById(R.id.tv_fee_generation_time);
        // date and sdf are captured by the selector and by the click handler below. Both the last
        // selector argument and the default preselection therefore use the day on which findViewId
        // ran, not the day of the tap.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Accepts the picked day only when one of the two CommonDataUtils checks passes.
                // Otherwise the field keeps its old text, the toast is shown and nothing is
                // written. The selector delivers yyyy-MM-dd, the pattern stringToData is given.
                if(CommonDataUtils.isNow(CommonDataUtils.stringToData(time,"yyyy-MM-dd"))
                        || CommonDataUtils.isToday(time)){
                    tv_fee_generation_time.setText(time);
                    setSubmitData(2);
                } else {
                    Toast.makeText(mContext, "日期只能选择今天或昨天！",
                            Toast.LENGTH_LONG).show();
                }
            }
        }, "1900-01-01", sdf.format(date));
        tv_fee_generation_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared first, so the description field is not left focused while the
                // selector dialog is open.
                clearFocusableView();
                timeSelector.setNextBtTip("确定");
                timeSelector.setTitle("请选择费用产生时间");
                timeSelector.show();
                // The selector is preselected from the field by splitting it on "-" into year,
                // month and day. An empty field falls back to the build day. The field must
                // therefore hold yyyy-MM-dd, which setData and the result handler both keep.
                if(TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())){
                    String times[] = sdf.format(date).trim().split("-");
                    timeSelector.setSelected(times[0],times[1],times[2]);
                } else {
                    String times[] = tv_fee_generation_time.getText().toString().trim().split("-");
                    timeSelector.setSelected(times[0],times[1],times[2]);
                }
            }
        });

        // These helpers look up and wire the customer fields with their three certificate grids,
        // the fee description with its grid, the tp block and the meeting block. setTreatType
        // later relies on ll_pay_urls, which feeCertPay finds.
        treatUserName();
        feeCertPay();
        TP();
        meeting();
        et_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("saveModExpenseModule","saveModExpenseModule====1:"+s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("saveModExpenseModule","saveModExpenseModule====2:"+s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("saveModExpenseModule","saveModExpenseModule====3:"+s.toString());
                // The amount is bold while non-empty. setSubmitData(3) stores the trimmed text,
                // and the listener receives code 1 with the untrimmed text, at position 0 rather
                // than positionItem.
                if(TextUtils.isEmpty(s)){
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_fee_amount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                setSubmitData(3);
                if(onClickCallBackListener!=null){
                    onClickCallBackListener.OnClickButton(1,"",0,et_fee_amount.getText().toString(),false,null);
                }
            }
        });

        // Tapping the cost-center row toggles single and multi mode in onClick; ll_new_filing
        // appends a blank row.
        ll_cost_center = (LinearLayout) findViewById(R.id.ll_cost_center);
        ll_cost_center.setOnClickListener(this);
        tv_cost_center = (TextView) findViewById(R.id.tv_cost_center);
        ll_cost_center_list = (LinearLayout) findViewById(R.id.ll_cost_center_list);
        list_cost_center_list = (RecyclerView) findViewById(R.id.list_cost_center_list);
        ll_new_filing = (LinearLayout) findViewById(R.id.ll_new_filing);
        ll_new_filing.setOnClickListener(this);
        ll_expense_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tree held in ModExpenseList, with the stored first and second ids of
                // the current type as the preselection. A choice stores both levels and shows
                // their names. The node's desc becomes the tip and its treatType switches the
                // customer layout, then the selection is written back as case 1.
                if(dangerType.equals("1")){//重点监控项
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监控项", ModExpenseList,keynoteId,keynoteSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position,String secondId, String secondName, String firstId, String firstName, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            keynoteSecondId = secondId;
                            keynoteSecondName = secondName;
                            keynoteId = firstId;
                            keynoteName = firstName;

                            tv_keynote_txt.setText(keynoteName);
                            tv_same_txt.setText(keynoteSecondName);
                            dangerTypeStr = listBean.getDesc();
                            treatType = listBean.getTreatType()+"";
                            setTreatType();
                            setBubbleTipTextView(1);
                            setSubmitData(1);
                        }
                    });
                } else if(dangerType.equals("2")){//一般监控项
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监控项", ModExpenseList,sameId,sameSecondId, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int position,String secondId, String secondName, String firstId, String firstName, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            sameSecondId = secondId;
                            sameSecondName = secondName;
                            sameId = firstId;
                            sameName = firstName;

                            tv_keynote_txt.setText(sameName);
                            tv_same_txt.setText(sameSecondName);
                            dangerTypeStr = listBean.getDesc();
                            treatType = listBean.getTreatType()+"";
                            setTreatType();
                            setBubbleTipTextView(2);
                            setSubmitData(1);
                        }
                    });
                }
            }
        });


    }



    /**
     * Handles the clicks that findViewId routes to this listener: the two main bubbles, the delete
     * row, the cost-center toggle and the new-row button.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bubbleTextView_keynote){
            clearFocusableView();
            // setBubbleTextView repaints and writes the new type at once, using names already
            // stored for it. The tree callback later fills a default selection when that type has
            // none.
            getModExpenseItemTypeTree(1);
            setBubbleTextView(1);
        } else if(v.getId()==R.id.bubbleTextView_same){
            clearFocusableView();
            getModExpenseItemTypeTree(2);
            setBubbleTextView(2);
        } else if(v.getId()==R.id.ll_view_filling_delete){
            clearFocusableView();
            if(onClickCallBackListener!=null){
                // Only the listener acts on a delete; this view changes none of its own state. The
                // enclosing form identifies the entry by positionItem.
                onClickCallBackListener.OnClickButton(4,"",positionItem,et_fee_amount.getText().toString(),false,null);
            }
        } else if(v.getId()==R.id.ll_cost_center){
            clearFocusableView();
            // The amount is tested after trimming. If it is empty, the toast appears and the mode
            // stays. Otherwise 0 becomes 1 or 1 becomes 0, and setMultiCostCenter moves the rows
            // aside or brings them back.
            if(TextUtils.isEmpty(et_fee_amount.getText().toString().trim())){
                customToast.showMessage("请输入费用金额", 0);
                return;
            }
            if(multiCostCenter==0){
                multiCostCenter = 1;
            } else {
                multiCostCenter = 0;
            }
            setMultiCostCenter();
        } else if(v.getId()==R.id.ll_new_filing){
            clearFocusableView();
            // Appends a row with an empty fee and refreshes the adapter. The model takes the new
            // row on the next setSubmitData(4), which reads the adapter's list.
            SaveModExpenseModule.ExpenseItemCostList items = new SaveModExpenseModule.ExpenseItemCostList();
            items.setFee("");
            costCenterList.add(items);
            expenseCostCenterAdapter.setList(costCenterList);
        }
    }




    //查询报销项目
    private void getModExpenseItemTypeTree(final int isDangerTypes){
        //是否重点监控项 1是2否
        OARequestApi.getModExpenseItemTypeTree(isDangerTypes, new BaseRequestApi.ResponseMoldel<ModExpenseItemTypeTreeModule>() {
            // Receives the fee-type tree for isDangerTypes, 1 or 2. A non-empty result becomes
            // ModExpenseList. An empty result, a failure or a token failure changes nothing, and
            // the dialog keeps whatever tree it had.
            @Override
            public void onSuccess(ModExpenseItemTypeTreeModule modExpenseItemTypeTreeModule) {
                if (modExpenseItemTypeTreeModule != null && modExpenseItemTypeTreeModule.getResult()!=null && modExpenseItemTypeTreeModule.getResult().size()>0) {
                    ModExpenseList.clear();
                    ModExpenseList = modExpenseItemTypeTreeModule.getResult();
                    if(isDangerTypes==1){
                        // Defaults apply only when both ids of that type are empty: the first top
                        // node, plus its first child if it has one. A first node without children
                        // still sets the top id and name and leaves the second level empty before
                        // the repaint.
                        if(TextUtils.isEmpty(keynoteId)&&TextUtils.isEmpty(keynoteSecondId)){
                            keynoteId = modExpenseItemTypeTreeModule.getResult().get(0).getId();
                            keynoteName = modExpenseItemTypeTreeModule.getResult().get(0).getName();
                            if(modExpenseItemTypeTreeModule.getResult().get(0).getChildren()!=null
                                    && modExpenseItemTypeTreeModule.getResult().get(0).getChildren().size()>0){
                                keynoteSecondId = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getId();
                                keynoteSecondName = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getName();
                                dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getDesc();
                                treatType = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getTreatType()+"";
                                setTreatType();
                            }
                            // Repaints with the new defaults and writes them as case 1; it also
                            // sets dangerType to "1".
                            setBubbleTextView(1);
                        } else {
                            // When a selection exists, the children of each top node are searched
                            // for the stored second id. Only desc, treatType and the tip are
                            // refreshed; the stored ids and names stay as they are.
                            for(int k=0; k<modExpenseItemTypeTreeModule.getResult().size();k++){
                                for(int i=0;modExpenseItemTypeTreeModule.getResult().get(k).getChildren()!=null && i<modExpenseItemTypeTreeModule.getResult().get(k).getChildren().size();i++){
                                    if(modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getId().equals(keynoteSecondId)){
                                        dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getDesc();
                                        treatType = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getTreatType()+"";
                                        setTreatType();
                                        setBubbleTipTextView(1);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if(isDangerTypes==2){
                        if(TextUtils.isEmpty(sameId)&&TextUtils.isEmpty(sameSecondId)){
                            // Appending "" turns a null id or name into the text "null" instead of
                            // leaving it null.
                            sameId = modExpenseItemTypeTreeModule.getResult().get(0).getId()+"";
                            sameName = modExpenseItemTypeTreeModule.getResult().get(0).getName()+"";
                            if(modExpenseItemTypeTreeModule.getResult().get(0).getChildren()!=null
                                    && modExpenseItemTypeTreeModule.getResult().get(0).getChildren().size()>0){
                                sameSecondId = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getId();
                                sameSecondName = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getName();
                                dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getDesc();
                                treatType = modExpenseItemTypeTreeModule.getResult().get(0).getChildren().get(0).getTreatType()+"";
                                setTreatType();
                            }

                            setBubbleTextView(2);
                        } else {
                            for(int k=0; k<modExpenseItemTypeTreeModule.getResult().size();k++) {
                                for (int i = 0; modExpenseItemTypeTreeModule.getResult().get(k).getChildren() != null && i < modExpenseItemTypeTreeModule.getResult().get(k).getChildren().size(); i++) {
                                    if (modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getId().equals(sameSecondId)) {
                                        dangerTypeStr = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getDesc();
                                        treatType = modExpenseItemTypeTreeModule.getResult().get(k).getChildren().get(i).getTreatType()+"";
                                        setTreatType();
                                        setBubbleTipTextView(2);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 报销单编辑每一项
     */
    @Deprecated


    //显示顶部提示文字
    private void setBubbleTipTextView(int tp) {

        // The tip depends only on dangerTypeStr, whichever type last set it; the int argument is
        // not read. An empty description hides the whole tip row.
        if (!TextUtils.isEmpty(dangerTypeStr)) {
            ll_tips_top.setVisibility(VISIBLE);
            tv_note_txt.setText(dangerTypeStr);
        } else {
            ll_tips_top.setVisibility(GONE);

        }
    }


    //调整气泡指向
    private void setBubbleTextView(int tp) {
        // Type 1 highlights the keynote bubble in red with a 7 dp arrow, flattens the other bubble
        // and tints both text rows red. Type 2 highlights the same bubble in blue and makes the
        // rows neutral gray. Each case sets dangerType and shows that type's stored names. Case 1
        // is written last, so the model's type and ids change together. Any other value only
        // refreshes the tip and rewrites the current type.
        setBubbleTipTextView(tp);
        switch (tp) {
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
                break;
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
                break;
        }
        setSubmitData(1);
    }



    /**
     * "0" hides the second customer block and shows the pay-certificate area, with the voucher tip
     * only for danger type "1". "1" shows the second block and hides the pay area and the tip.
     * Other values leave the visibility as it is. The value goes into the model directly, not
     * through setSubmitData.
     */
    private void setTreatType() {
        if (treatType.equals("0")) {
            include_treatType_two.setVisibility(GONE);
            ll_pay_urls.setVisibility(VISIBLE);
            if (dangerType.equals("1")) {
                ll_expense_voucher_tip.setVisibility(VISIBLE);
            } else {
                ll_expense_voucher_tip.setVisibility(GONE);
            }
        } else if (treatType.equals("1")) {
            include_treatType_two.setVisibility(VISIBLE);
            ll_pay_urls.setVisibility(GONE);
            ll_expense_voucher_tip.setVisibility(GONE);
        }
        if (saveModExpenseModule != null) {
            saveModExpenseModule.setTreatType(treatType);
        }
    }



    //多成本中心编辑初始化
    private void setMultiCostCenter() {
        // Mode 0 disables the label, hides the list and moves its rows into costCenterList2,
        // leaving costCenterList empty. Mode 1 enables and shows it and, if the list is empty,
        // refills it from costCenterList2 or adds one blank row. Example: with two rows, toggling
        // to 0 leaves costCenterList2 with 2 and costCenterList with 0, and toggling back to 1
        // brings both rows back.
        if (multiCostCenter == 0) {
            tv_cost_center.setEnabled(false);
            ll_cost_center_list.setVisibility(GONE);
            if (costCenterList != null) {
                // The identity check is needed because setData gives both fields one list.
                // Clearing costCenterList2 would then empty costCenterList too, so a fresh list
                // takes the rows before costCenterList is cleared.
                if (costCenterList2 != null && costCenterList2 != costCenterList) {
                    costCenterList2.clear();
                } else {
                    costCenterList2 = new ArrayList<>();
                }
                costCenterList2.addAll(costCenterList);
                costCenterList.clear();
            }
        } else {
            tv_cost_center.setEnabled(true);
            ll_cost_center_list.setVisibility(VISIBLE);
            if (costCenterList != null && costCenterList.size() == 0) {
                if (costCenterList2 != null && costCenterList2.size() > 0) {
                    costCenterList.addAll(costCenterList2);
                } else {
                    SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                    expenseItemCostList.setId("");
                    costCenterList.add(expenseItemCostList);
                }
            }
        }
        // A null list from the model becomes a list with one blank row in either mode, so the
        // adapter never receives null from here.
        if (costCenterList == null) {
            costCenterList = new ArrayList<>();
            SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
            expenseItemCostList.setId("");
            costCenterList.add(expenseItemCostList);
        }
        // The adapter is created once; later calls only hand it the current list. Its callbacks
        // read the costCenterList field when they run, so they follow whichever list the field
        // points to at that time.
        if (expenseCostCenterAdapter != null) {
            expenseCostCenterAdapter.setList(costCenterList);
        } else {
            list_cost_center_list.setLayoutManager(new CommonAutoLineFeedLayoutManager());
            expenseCostCenterAdapter = new ExpenseCostCenterAdapter(mContext, costCenterList);
            list_cost_center_list.setNestedScrollingEnabled(false);
            list_cost_center_list.setAdapter(expenseCostCenterAdapter);
            expenseCostCenterAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                    // Adapter codes: 2 opens the cost-center search for row i1 with s as the
                    // preset text, 1 deletes row i1, and 3 re-adds the row fees. Each code writes
                    // the rows back as case 4.
                    switch (i) {
                        case 2:
                            //选择成本中心
                            expenseCostCenterAdapterPosition = i1;
                            // Request code 1244 starts the search screen. onEvent's case 1243
                            // later fills the row recorded just above.
                            OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4, "选择成本中心", s, null, 1244);
                            setSubmitData(4);
                            break;
                        case 1:
                            costCenterList.remove(i1);
                            expenseCostCenterAdapter.setList(costCenterList);
                            setSubmitData(4);
                            break;
                        case 3:
                            // Empty fees count as 0. Example: an amount of 100 with rows of 60 and
                            // 50 adds up to 110, more than 100, so the warning shows, yet the rows
                            // are still stored. An empty amount skips the comparison.
                            double sum = 0d;
                            for (int i2 = 0; i2 < expenseCostCenterAdapter.getList().size(); i2++) {
                                sum = sum + Double.parseDouble(TextUtils.isEmpty(((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i2)).getFee()) ? "0" : ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i2)).getFee());
                            }
                            if (!TextUtils.isEmpty(et_fee_amount.getText().toString().trim()) && Double.parseDouble(et_fee_amount.getText().toString().trim()) < sum) {
                                customToast.showMessage("多成本中心分摊总额大于填写的费用金额", 1000);
                            }
                            setSubmitData(4);
                            break;
                    }
                }
            });
        }
        // Written once more at the end, so the model gets the current mode and rows even when no
        // adapter callback fired.
        setSubmitData(4);
    }



    //提交流程数据
    private void setSubmitData(int type) {
        // Copies one field group from the view into the model, chosen by type; each case label
        // names its group. Every case does nothing until setData supplies the model. An unknown
        // type writes nothing, but the whole model is still logged as JSON.
        if (saveModExpenseModule == null) {
            return;
        }
        switch (type) {
            case 1://危险类型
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
            case 2://费用发生时间
                // The fee time gains " 00:00:00", so the model holds "yyyy-MM-dd 00:00:00". An
                // empty field stores an empty string.
                saveModExpenseModule.setFeeTime(!TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim()) ? tv_fee_generation_time.getText().toString().trim() + " 00:00:00" : "");
                break;
            case 3://费用金额
                saveModExpenseModule.setFee(et_fee_amount.getText().toString().trim());
                break;
            case 4://多成本中心
                saveModExpenseModule.setMultiCostCenter(multiCostCenter);
                // Rows come from the adapter, so before the first setMultiCostCenter only the mode
                // flag is written.
                if (expenseCostCenterAdapter != null) {
                    saveModExpenseModule.setExpenseItemCostList(expenseCostCenterAdapter.getList());
                }
                break;
            case 5://受益客户名称
                saveModExpenseModule.setTreatUserName(et_treat_user_name.getText().toString().trim());
                break;
            case 6://费用说明
                saveModExpenseModule.setFeeDesc(et_fee_desc.getText().toString().trim());
                break;
            case 7://tp 科目类型及说明
                saveModExpenseModule.setTp(tp);
                // With tp "1", tpDangerType picks which stored selection becomes the tp ids and
                // names. Any other tp stores an empty type and empty ids. The tp description is
                // written in both cases.
                if (tp.equals("1")) {
                    saveModExpenseModule.setTpDangerType(tpDangerType);
                    if (tpDangerType.equals("1")) {
                        saveModExpenseModule.setTpTopFeeTypeId(tpTopFeeTypeId);
                        saveModExpenseModule.setTpSecFeeTypeId(tpTopFeeTypeIdSecond);
                        saveModExpenseModule.setTpTopFeeTypeName(tpTopFeeTypeNameTP);
                        saveModExpenseModule.setTpSecFeeTypeName(tpTopFeeTypeNameTPSecond);
                    } else {
                        saveModExpenseModule.setTpTopFeeTypeId(tpSecFeeTypeId);
                        saveModExpenseModule.setTpSecFeeTypeId(tpSecFeeTypeIdSecond);
                        saveModExpenseModule.setTpTopFeeTypeName(tpSecFeeTypeNameTP);
                        saveModExpenseModule.setTpSecFeeTypeName(tpSecFeeTypeNameTPSecond);

                    }
                } else {
                    saveModExpenseModule.setTpDangerType("");
                    saveModExpenseModule.setTpTopFeeTypeId("");
                    saveModExpenseModule.setTpSecFeeTypeId("");
                }
                saveModExpenseModule.setTpDesc(et_tv_desc_txt_tp.getText().toString().trim());
                break;
            case 8://发票凭证
                // The model gets the upload lists, not the shown lists, so the "drawable" marker
                // of a grid is not written here.
                saveModExpenseModule.setTreatFeeCertInvoiceUrlsList(uploadImgUrlOne);
                break;
            case 9://费用凭证
                saveModExpenseModule.setFeeCertUrlsList(uploadImgUrlThree);
                break;
            case 17://会议类型
                saveModExpenseModule.setMeetingType(meetingType);
                break;
            case 10://会议通知
                saveModExpenseModule.setMeetingNoticeUrlsList(uploadImgMeetingUrlOne);
                break;
            case 11://会议海报
                saveModExpenseModule.setMeetingPosterUrlsList(uploadImgMeetingUrlTwo);
                break;
            case 12://会议日程
                saveModExpenseModule.setMeetingScheduleUrlsList(uploadImgMeetingUrlThree);
                break;
            case 13://会议照片
                saveModExpenseModule.setMeetingPicUrlsList(uploadImgMeetingUrlFour);
                break;
            case 14://专家费用
                saveModExpenseModule.setMeetingExpertFeesUrlsList(uploadImgMeetingUrlFive);
                break;
            case 15://专家签到
                saveModExpenseModule.setMeetingExpertSignUrlsList(uploadImgMeetingUrlSix);
                break;
            case 16://汇款凭证
                saveModExpenseModule.setRemitCertUrlsList(uploadImgMeetingUrlSeven);
                break;
            case 51://第三方企业名称
                saveModExpenseModule.setTreatCompanyName(et_treat_company_name.getText().toString().trim());
                break;
            case 52://第三方职位
                saveModExpenseModule.setTreatUserPost(et_treat_user_post.getText().toString().trim());
                break;
            case 81://流水凭证
                saveModExpenseModule.setTreatFeeCertWaterUrlsList(uploadImgUrlTwo);
                break;
            case 82://支付凭证
                saveModExpenseModule.setTreatFeeCertPayUrlsList(uploadImgUrlFour);
                break;
        }
        TLog.e("saveModExpenseModule", "saveModExpenseModule:" + new Gson().toJson(saveModExpenseModule));
    }

    /**
     * Looks up the customer name, company and post fields, builds the three certificate grids
     * through treatFeeCert, and wires the fields to the model and to the previous-expense lookup.
     */
    @Deprecated



    //治疗人及申请人
    private void treatUserName() {
        et_treat_user_name = (EditText) findViewById(R.id.et_treat_user_name);
        tv_apply_name = (TextView) findViewById(R.id.tv_apply_name);
        ll_apply_name = (LinearLayout) findViewById(R.id.ll_apply_name);
        et_treat_company_name = (EditText) findViewById(R.id.et_treat_company_name);
        et_treat_user_post = (EditText) findViewById(R.id.et_treat_user_post);

        //(5)费用凭证创建
        treatFeeCert();

        // After 500 ms without an edit, the latest name is looked up with
        // getLastExpenseByTreatUser. debounce emits on a background scheduler, so observeOn brings
        // the result back to the main thread before views are touched. A non-empty reply is shown
        // under the name and an empty one hides that row. An empty name sends no request and
        // leaves the row as it was.
        RxTextView.textChanges(et_treat_user_name)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (!TextUtils.isEmpty(et_treat_user_name.getText().toString().trim())) {
                            RequestHelp.getLastExpenseByTreatUser(et_treat_user_name.getText().toString().trim(), new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int position, String idReturn, int statusReturn, String msg, boolean result, Object obj) {
                                    TLog.e("saveModExpenseModule", "====1:" + msg);
                                    if (TextUtils.isEmpty(msg)) {
                                        ll_apply_name.setVisibility(View.GONE);
                                    } else {
                                        ll_apply_name.setVisibility(View.VISIBLE);
                                        tv_apply_name.setText(msg);
                                    }
                                }
                            });
                        }
                    }
                });

        // Each customer field writes its trimmed text after every edit: the name as case 5, the
        // company as 51 and the post as 52. Only afterTextChanged writes; the other two callbacks
        // only log.
        et_treat_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());

                setSubmitData(5);

            }
        });
        et_treat_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());
                setSubmitData(51);

            }
        });
        et_treat_user_post.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());
                setSubmitData(52);

            }
        });

    }


    //(5)费用证明凭证
    private void feeCertPay() {
        // Wires the fee description and the fee-certificate grid. The grid uses imageListStrThree,
        // picker request code 43, upload pos 3 and model case 9.
        fee_cert_urls = (RecyclerView) findViewById(R.id.fee_cert_urls);
        et_fee_desc = (EditText) findViewById(R.id.et_fee_desc);
        tv_fee_desc_num = (TextView) findViewById(R.id.tv_fee_desc_num);
        ll_pay_urls = (LinearLayout) findViewById(R.id.ll_pay_urls);
        TextView tv_fee_desc = (TextView) findViewById(R.id.tv_fee_desc);

        tv_fee_desc.setText(Html.fromHtml("费用描述非常重要！请务必认真、清晰、完整的描述报销项的款项用途、事由、方式等因素，要求最低不低于30字，财务重点监管项不低于50字。" +
                "<font color = '#5285F5'><u>点击查看“费用描述范本”</u></font>"));

        et_fee_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s0, int start, int count, int after) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====1:" + s0.toString());
            }

            @Override
            public void onTextChanged(CharSequence s0, int start, int before, int count) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====2:" + s0.toString());
                // The count is the untrimmed length before the fixed suffix. Twelve characters
                // show as 12 followed by the suffix.
                tv_fee_desc_num.setText(s0.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable s0) {
                TLog.e("saveModExpenseModule", "saveModExpenseModule====3:" + s0.toString());
                // The trimmed description is written as case 6 after every edit, including the
                // edit that setData causes when it restores the text.
                setSubmitData(6);
            }
        });

        //(5)凭证图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        // Three columns per row. Each grid gets a layout manager of its own, because a
        // RecyclerView layout manager can serve only one list.
        fee_cert_urls.setLayoutManager(gridLayoutManager);
        fee_cert_urls.setNestedScrollingEnabled(false);

        //(5)凭证图片
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        fee_cert_urls.setAdapter(faultPictureAdapter3);
        // The list is empty when this runs, so it starts with just the marker, giving the grid one
        // entry to tap. setData and the picker result later replace its contents.
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);

        //(5)凭证图片点击监听
        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // Strips the marker in place, then stops if 9 real entries remain. Otherwise the
                // static positionItem is set so that this entry takes the picker result, focus is
                // dropped, and once the storage permission callback reports success the picker
                // opens with the real entries preselected.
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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                //清除view焦点
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) imageListStrThree, 43);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int delete, int position) {
                clearFocusableView();
                // Removes the same index from the shown list and from its upload list, then strips
                // markers and appends one. Example: shown [p, q, drawable] with uploads [P, Q];
                // deleting index 0 leaves [q, drawable] and [Q]. A full grid of 9 has no marker,
                // so this step brings one back after a delete.
                imageListStrThree.remove(position);
                if (uploadImgUrlThree != null && uploadImgUrlThree.size() > 0) {
                    uploadImgUrlThree.remove(position);
                }

                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
                setSubmitData(9);
            }
        });
    }


    /**
     * Opens the multi-image picker on the host activity: up to 9 images, camera shown, video off,
     * GIFs filtered out, the given paths preselected, and Glide loading thumbnails and previews.
     * type becomes the request code. The grids use 41 to 51, in the same order as image types 1 to
     * 11 in onEvent.
     */
    private void showImageLoader(ArrayList<String> imageListStr, int type) {
        VideoPicker.getInstance()
                .setTitle("图片选择器")//设置标题
                .showCamera(true)//设置是否显示摄像头按钮
                .showImage(true)//设置是否显示图片
                .showVideo(false)//设置是否显示视频
                .filterGif(true)
                .setMaxCount(9)//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImagePaths(imageListStr)//保存上一次选择图片的状态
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
                .start((AppCompatActivity) mContext, type);//启动相册
    }


    //[5]TP
    private void TP() {
        //TP是否显示控件
        ll_tp_yes = (LinearLayout) findViewById(R.id.ll_tp_yes);
        // Wires the tp block. The yes and no rows call disPlayViewTP, the two bubbles switch
        // tpDangerType and fetch that type's tree, the type row opens the dialog for the current
        // tpDangerType, and the description writes case 7 on every edit.
        tv_tp_yes_enabled = (TextView) findViewById(R.id.tv_tp_yes_enabled);
        tv_tp_yes_txt = (TextView) findViewById(R.id.tv_tp_yes_txt);
        ll_tp_no = (LinearLayout) findViewById(R.id.ll_tp_no);
        tv_tp_no_enabled = (TextView) findViewById(R.id.tv_tp_no_enabled);
        tv_tp_no_txt = (TextView) findViewById(R.id.tv_tp_no_txt);
        ll_is_display_tp = (LinearLayout) findViewById(R.id.ll_is_display_tp);

        //TP重点或者一般单元控件
        bubbleTextView_keynote_tp = (BubbleTextView) findViewById(R.id.bubbleTextView_keynote_tp);//气泡控件
        bubbleTextView_same_tp = (BubbleTextView) findViewById(R.id.bubbleTextView_same_tp);//气泡控件
        ll_keynote_txt_tp = (LinearLayout) findViewById(R.id.ll_keynote_txt_tp);
        tv_keynote_txt_tp = (TextView) findViewById(R.id.tv_keynote_txt_tp);
        iv_keynote_txt_tp = (ImageView) findViewById(R.id.iv_keynote_txt_tp);
        ll_same_txt_tp = (LinearLayout) findViewById(R.id.ll_same_txt_tp);
        tv_same_txt_tp = (TextView) findViewById(R.id.tv_same_txt_tp);
        iv_same_txt_tp = (ImageView) findViewById(R.id.iv_same_txt_tp);

        //TP Top提示区控件
        ll_tips_top_tp = (LinearLayout) findViewById(R.id.ll_tips_top_tp);
        tv_note_txt_tp = (TextView) findViewById(R.id.tv_note_txt_tp);

        //TP真实描述信息
        et_tv_desc_txt_tp = (EditText) findViewById(R.id.et_tv_desc_txt_tp);
        tv_desc_txt_tp_num = (TextView) findViewById(R.id.tv_desc_txt_tp_num);

        //TP报销项类型
        ll_expense_type_tp = (LinearLayout) findViewById(R.id.ll_expense_type_tp);

        ll_tp_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                disPlayViewTP(1);

            }
        });

        ll_tp_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                disPlayViewTP(0);
            }
        });

        bubbleTextView_keynote_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();

                // The bubble is repainted first, which switches tpDangerType and writes case 7
                // with the names already stored. The tree response then fills defaults only if
                // that type has no selection yet. The second argument is only logged.
                setBubbleTextViewTP(1, 3);//先走气泡切换结果
                getModExpenseItemTypeTreeTP(1);
            }
        });

        bubbleTextView_same_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();

                setBubbleTextViewTP(2, 4);//先走气泡切换结果

                getModExpenseItemTypeTreeTP(2);
            }
        });

        //报销项类型
        ll_expense_type_tp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // The dialog parameters arrive in the same order as in the main dialog: position,
                // second id, second name, first id, first name, node. They are stored in the
                // tpTop* fields for type 1 and the tpSec* fields for type 2. The node's desc
                // becomes the tp tip, and setBubbleTextViewTP repaints and writes case 7.
                if (tpDangerType.equals("1")) {
                    //显示选择报销项的dialog
                    ExpenseAlertDialog.showDialogExpense(mContext, "重点监控项", ModExpenseListTP, tpTopFeeTypeId, tpTopFeeTypeIdSecond, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int itemPosition, String itemPositionSecond, String itemSecondValue, String idReturn, String msg, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            tpTopFeeTypeId = idReturn;
                            tpTopFeeTypeNameTP = msg;

                            tpTopFeeTypeIdSecond = itemPositionSecond;
                            tpTopFeeTypeNameTPSecond = itemSecondValue;

                            tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            tv_same_txt_tp.setText(tpTopFeeTypeNameTPSecond);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            dangerTypeStrTP = listBean.getDesc();//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            treatTypeTP = listBean.getTreatType() + "";//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））

                            setBubbleTextViewTP(1, 5);
                        }
                    });
                } else if (tpDangerType.equals("2")) {
                    ExpenseAlertDialog.showDialogExpense(mContext, "一般监控项", ModExpenseListTP, tpSecFeeTypeId, tpSecFeeTypeIdSecond, false, new ExpenseItemTypeListener() {
                        @Override
                        public void ItemChooseData(int itemPosition, String itemPositionSecond, String itemSecondValue, String idReturn, String msg, ModExpenseItemTypeTreeModule.ListBean listBean) {
                            tpSecFeeTypeId = idReturn;
                            tpSecFeeTypeNameTP = msg;

                            tpSecFeeTypeIdSecond = itemPositionSecond;
                            tpSecFeeTypeNameTPSecond = itemSecondValue;

                            tv_keynote_txt_tp.setText(tpSecFeeTypeNameTP);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            tv_same_txt_tp.setText(tpSecFeeTypeNameTPSecond);//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            dangerTypeStrTP = listBean.getDesc();//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））
                            treatTypeTP = listBean.getTreatType() + "";//搜索属性传递（重点（第一优先级/一般（防止重点二级嵌套第一级后，第一级是存在二级列表的））

                            setBubbleTextViewTP(2, 6);
                        }
                    });
                }
            }
        });
        et_tv_desc_txt_tp.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit updates the counter, and afterTextChanged then rewrites the whole tp
                // group as case 7, type and ids included, not just the description.
                tv_desc_txt_tp_num.setText(s.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitData(7);
            }
        });
    }

    /**
     * 1 enables the yes marker, disables the no marker and shows the tp fields; 0 does the
     * opposite and hides them. tp takes the number as a string before the switch, so other values
     * are stored with no visible change. Each call writes case 7.
     */
    @Deprecated



















    /**
     * 是否显示添票信息
     *
     * @param tp
     */
    private void disPlayViewTP(int tp) {
        this.tp = tp + "";
        switch (tp) {
            case 0:
                tv_tp_no_enabled.setEnabled(true);
                tv_tp_yes_enabled.setEnabled(false);
                ll_is_display_tp.setVisibility(View.GONE);
                break;
            case 1:
                tv_tp_yes_enabled.setEnabled(true);
                tv_tp_no_enabled.setEnabled(false);
                ll_is_display_tp.setVisibility(View.VISIBLE);
                break;
        }
        setSubmitData(7);
    }


    /**
     * 显示关键性气泡信息
     *
     * @param dangerType
     */
    private void setBubbleTipTextViewTP(int dangerType) {
        // Shows dangerTypeStrTP above the tp rows when it is non-empty and hides that row
        // otherwise. The int parameter is not read, and inside this method it hides the String
        // field of the same name.
        if (!TextUtils.isEmpty(dangerTypeStrTP)) {
            ll_tips_top_tp.setVisibility(View.VISIBLE);
            tv_note_txt_tp.setText(dangerTypeStrTP);
        } else {
            ll_tips_top_tp.setVisibility(View.GONE);
        }
    }


    /**
     * 设置关键性差池支出气泡ui
     */
    private void setBubbleTextViewTP(int dangerType, int subWhereInt) {
        // Paints the tp bubbles and rows the same way setBubbleTextView paints the main ones, sets
        // tpDangerType, shows that type's stored names and writes case 7 last. Here dangerType is
        // the int parameter, not the main block's String field of that name.
        TLog.e("sdfadsfas", "asdfasdfasdf:" + subWhereInt);
        setBubbleTipTextViewTP(dangerType);
        switch (dangerType) {
            case 1:
                bubbleTextView_keynote_tp.setFillColor(Color.parseColor("#FDE8E8"));//填充色
                bubbleTextView_keynote_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));//箭头高度
                bubbleTextView_keynote_tp.setBorderColor(Color.parseColor("#F11F1F"));//边框颜色
                bubbleTextView_keynote_tp.setTextColor(Color.parseColor("#F11F1F"));//气泡字体颜色
                bubbleTextView_keynote_tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//文字设置加粗

                bubbleTextView_same_tp.setFillColor(Color.parseColor("#F9F9F9"));//填充色
                bubbleTextView_same_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));//箭头高度
                bubbleTextView_same_tp.setBorderColor(Color.parseColor("#CCCCCC"));//边框颜色
                bubbleTextView_same_tp.setTextColor(Color.parseColor("#333333"));//气泡字体颜色
                bubbleTextView_same_tp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//文字设置

                ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
                tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));

                ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_fde8e8);
                tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_F11F1F));

                tpDangerType = "1";
                tv_keynote_txt_tp.setText(tpTopFeeTypeNameTP);
                tv_same_txt_tp.setText(tpTopFeeTypeNameTPSecond);
                break;
            case 2:
                bubbleTextView_same_tp.setFillColor(Color.parseColor("#ECF2FE"));//填充色
                bubbleTextView_same_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(7));//箭头高度
                bubbleTextView_same_tp.setBorderColor(Color.parseColor("#4285F5"));//边框颜色
                bubbleTextView_same_tp.setTextColor(Color.parseColor("#4285F5"));//气泡字体颜色
                bubbleTextView_same_tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//文字设置加粗

                bubbleTextView_keynote_tp.setFillColor(Color.parseColor("#F9F9F9"));//填充色
                bubbleTextView_keynote_tp.setArrowHeight(ScreenUtil.instance(mContext).dip2px(0));//箭头高度
                bubbleTextView_keynote_tp.setBorderColor(Color.parseColor("#CCCCCC"));//边框颜色
                bubbleTextView_keynote_tp.setTextColor(Color.parseColor("#333333"));//气泡字体颜色
                bubbleTextView_keynote_tp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//文字设置

                ll_keynote_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
                tv_keynote_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                iv_keynote_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

                ll_same_txt_tp.setBackgroundResource(R.drawable.shape_rect_2_f0f0f0);
                tv_same_txt_tp.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                iv_same_txt_tp.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));

                tpDangerType = "2";
                tv_keynote_txt_tp.setText(tpSecFeeTypeNameTP);
                tv_same_txt_tp.setText(tpSecFeeTypeNameTPSecond);
                break;
        }
        setSubmitData(7);
    }


    /**
     * 获取差旅费用信息--添票
     *
     * @param dangerType
     */
    private void getModExpenseItemTypeTreeTP(int dangerType) {
        // Counterpart of getModExpenseItemTypeTree for the tp block. A non-empty result becomes
        // ModExpenseListTP. Without a stored selection for that type, the first node and its first
        // child become the default and the bubbles are repainted. With a selection, the children
        // are searched for the stored second id to refresh dangerTypeStrTP and the tip. Failures
        // change nothing.
        OARequestApi.getModExpenseItemTypeTree(dangerType, new BaseRequestApi.ResponseMoldel<ModExpenseItemTypeTreeModule>() {

            @Override
            public void onSuccess(ModExpenseItemTypeTreeModule response) {

                if (response != null) {
                    if (response.getResult() != null) {
                        if (response.getResult().size() > 0) {
                            ModExpenseListTP.clear();
                            ModExpenseListTP = response.getResult();
                            switch (dangerType) {
                                case 1:
                                    if (TextUtils.isEmpty(tpTopFeeTypeId) && TextUtils.isEmpty(tpTopFeeTypeIdSecond)) {
                                        tpTopFeeTypeId = response.getResult().get(0).getId();
                                        tpTopFeeTypeNameTP = response.getResult().get(0).getName();
                                        if (response.getResult().get(0).getChildren() != null) {
                                            if (response.getResult().get(0).getChildren().size() > 0) {
                                                tpTopFeeTypeIdSecond = response.getResult().get(0).getChildren().get(0).getId();//--second
                                                tpTopFeeTypeNameTPSecond = response.getResult().get(0).getChildren().get(0).getName();
                                                dangerTypeStrTP = response.getResult().get(0).getChildren().get(0).getDesc();//--描述
                                                treatTypeTP = response.getResult().get(0).getChildren().get(0).getTreatType() + "";
                                            }
                                        }
                                        setBubbleTextViewTP(1, 7);
                                    } else {
                                        for (int i = 0; i < response.getResult().size(); i++) {
                                            for (int j = 0; j < response.getResult().get(i).getChildren().size(); j++) {
                                                if (response.getResult().get(i).getChildren().get(j).getId().equals(tpTopFeeTypeIdSecond)) {//id
                                                    dangerTypeStrTP = response.getResult().get(i).getChildren().get(j).getDesc();
                                                    treatTypeTP = response.getResult().get(i).getChildren().get(j).getTreatType() + "";
                                                    setBubbleTipTextViewTP(1);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 2:
                                    if (TextUtils.isEmpty(tpSecFeeTypeId) && TextUtils.isEmpty(tpSecFeeTypeIdSecond)) {
                                        tpSecFeeTypeId = response.getResult().get(0).getId() + "";
                                        tpSecFeeTypeNameTP = response.getResult().get(0).getName() + "";
                                        if (response.getResult().get(0).getChildren() != null) {
                                            if (response.getResult().get(0).getChildren().size() > 0) {
                                                tpSecFeeTypeIdSecond = response.getResult().get(0).getChildren().get(0).getId();
                                                tpSecFeeTypeNameTPSecond = response.getResult().get(0).getChildren().get(0).getName();
                                                dangerTypeStrTP = response.getResult().get(0).getChildren().get(0).getDesc();//--描述
                                                treatTypeTP = response.getResult().get(0).getChildren().get(0).getTreatType() + "";
                                            }
                                        }
                                        setBubbleTextViewTP(2, 9);
                                    } else {
                                        for (int i = 0; i < response.getResult().size(); i++) {
                                            for (int j = 0; j < response.getResult().get(i).getChildren().size(); j++) {
                                                if (response.getResult().get(i).getChildren().get(j).getId().equals(tpSecFeeTypeIdSecond)) {
                                                    dangerTypeStrTP = response.getResult().get(i).getChildren().get(j).getDesc();
                                                    treatTypeTP = response.getResult().get(i).getChildren().get(j).getTreatType() + "";
                                                    setBubbleTipTextViewTP(2);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Deprecated


    private void meeting() {
        // Wires the meeting yes and no rows to setMeetingView and builds seven grids, each with
        // its own layout manager, adapter, marker and handlers. Grid n, from 1 to 7, uses picker
        // request code 44 + n, upload pos 4 + n and model case 9 + n. Example: grid 1 uses 45, 5
        // and 10.
        view_filling_reimbursement_items_one = findViewById(R.id.view_filling_reimbursement_items_one);
        view_filling_reimbursement_items_two = findViewById(R.id.view_filling_reimbursement_items_two);
        ll_meeting_yes = findViewById(R.id.ll_meeting_yes);
        ll_meeting_no = findViewById(R.id.ll_meeting_no);
        tv_meeting_yes = findViewById(R.id.tv_meeting_yes);
        tv_meeting_no = findViewById(R.id.tv_meeting_no);
        list_meeting_ima_one = findViewById(R.id.list_meeting_ima_one);
        list_meeting_ima_two = findViewById(R.id.list_meeting_ima_two);
        list_meeting_ima_three = findViewById(R.id.list_meeting_ima_three);
        list_meeting_ima_four = findViewById(R.id.list_meeting_ima_four);
        list_meeting_ima_five = findViewById(R.id.list_meeting_ima_five);
        list_meeting_ima_six = findViewById(R.id.list_meeting_ima_six);
        list_meeting_ima_seven = findViewById(R.id.list_meeting_ima_seven);
        ll_meeting_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setMeetingView(1);
            }
        });
        ll_meeting_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                setMeetingView(2);
            }
        });

        /**
         * 会议明细 - 会议开始时间
         */
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        list_meeting_ima_one.setLayoutManager(manager);
        list_meeting_ima_one.setNestedScrollingEnabled(false);
        meetingOne = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_one.setAdapter(meetingOne);

        // Same seeding as the certificate grids: the empty list gets its marker so the grid shows
        // one entry to tap.
        if (meetingImageStrOne.size() < 9) {
            meetingImageStrOne.add("drawable");
        }
        meetingOne.setList(meetingImageStrOne);
        meetingOne.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {
                /**
                 * 多选最大是9张图，已满9张时不再选择
                 */
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    if (meetingImageStrOne.size() == 9) {
                        return;
                    }
                }
                // Same flow as the fee-certificate grid. The marker is already stripped,
                // positionItem goes into the static slot, and once permission is granted the
                // picker opens with request code 45 and this list as the preselection.
                TLog.e("imageList", "imageList:" + meetingImageStrOne.size());
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrOne, 45);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                // The second argument, deletePosition, is the index removed from both lists. The
                // upload list is touched only when non-empty, and the marker is re-appended
                // afterwards as in the certificate grids.
                meetingImageStrOne.remove(deletePosition);
                if (uploadImgMeetingUrlOne != null && uploadImgMeetingUrlOne.size() > 0) {
                    uploadImgMeetingUrlOne.remove(deletePosition);
                }
                if (meetingImageStrOne != null && meetingImageStrOne.size() > 0) {
                    for (int i = 0; i < meetingImageStrOne.size(); i++) {
                        if (meetingImageStrOne.get(i).equals("drawable")) {
                            meetingImageStrOne.remove(meetingImageStrOne.get(i));
                        }
                    }
                    meetingImageStrOne.add("drawable");
                }

                meetingOne.setList(meetingImageStrOne);
                setSubmitData(10);
            }
        });

        /**
         * 会议明细 - 会议主题
         */
        final GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_two.setLayoutManager(manager1);
        list_meeting_ima_two.setNestedScrollingEnabled(false);
        // Grid 2 of the meeting block: picker request code 46, upload pos 6, model case 11.
        meetingTwo = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_two.setAdapter(meetingTwo);
        if (meetingImageStrTwo.size() < 9) {
            meetingImageStrTwo.add("drawable");
        }
        meetingTwo.setList(meetingImageStrTwo);
        meetingTwo.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrTwo, 46);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                meetingImageStrTwo.remove(deletePosition);
                if (uploadImgMeetingUrlTwo != null && uploadImgMeetingUrlTwo.size() > 0) {
                    uploadImgMeetingUrlTwo.remove(deletePosition);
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
                setSubmitData(11);
            }
        });

        /**
         * 会议明细 - 会议参加人员
         */
        final GridLayoutManager manager2 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_three.setLayoutManager(manager2);
        list_meeting_ima_three.setNestedScrollingEnabled(false);
        // Grid 3: picker request code 47, upload pos 7, model case 12.
        meetingThree = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_three.setAdapter(meetingThree);
        if (meetingImageStrThree.size() < 9) {
            meetingImageStrThree.add("drawable");
        }
        meetingThree.setList(meetingImageStrThree);
        meetingThree.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrThree, 47);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                meetingImageStrThree.remove(deletePosition);
                if (uploadImgMeetingUrlThree != null && uploadImgMeetingUrlThree.size() > 0) {
                    uploadImgMeetingUrlThree.remove(deletePosition);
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
                setSubmitData(12);
            }
        });
        /**
         * 会议明细 - 会议地点
         */
        final GridLayoutManager manager3 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_four.setLayoutManager(manager3);
        list_meeting_ima_four.setNestedScrollingEnabled(false);
        // Grid 4: picker request code 48, upload pos 8, model case 13.
        meetingFour = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_four.setAdapter(meetingFour);
        if (meetingImageStrFour.size() < 9) {
            meetingImageStrFour.add("drawable");
        }
        meetingFour.setList(meetingImageStrFour);
        meetingFour.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrFour, 48);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {

                clearFocusableView();
                meetingImageStrFour.remove(deletePosition);
                if (uploadImgMeetingUrlFour != null && uploadImgMeetingUrlFour.size() > 0) {
                    uploadImgMeetingUrlFour.remove(deletePosition);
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
                setSubmitData(13);

            }
        });
        /**
         * 会议明细 - 会议本次预算
         */
        final GridLayoutManager manager4 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_five.setLayoutManager(manager4);
        list_meeting_ima_five.setNestedScrollingEnabled(false);
        // Grid 5: picker request code 49, upload pos 9, model case 14.
        meetingFive = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_five.setAdapter(meetingFive);
        if (meetingImageStrFive.size() < 9) {
            meetingImageStrFive.add("drawable");
        }
        meetingFive.setList(meetingImageStrFive);
        meetingFive.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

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
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrFive, 49);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrFive.remove(deletePosition);
                if (uploadImgMeetingUrlFive != null && uploadImgMeetingUrlFive.size() > 0) {
                    uploadImgMeetingUrlFive.remove(deletePosition);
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
                setSubmitData(14);
            }
        });
        /**
         * 会议明细 - 与会人员类别
         */
        final GridLayoutManager manager5 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_six.setLayoutManager(manager5);
        list_meeting_ima_six.setNestedScrollingEnabled(false);
        // Grid 6: picker request code 50, upload pos 10, model case 15.
        meetingSix = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_six.setAdapter(meetingSix);
        if (meetingImageStrSix.size() < 9) {
            meetingImageStrSix.add("drawable");
        }
        meetingSix.setList(meetingImageStrSix);
        meetingSix.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

                if (meetingImageStrSix != null && meetingImageStrSix.size() > 0) {
                    for (int i = 0; i < meetingImageStrSix.size(); i++) {
                        if (meetingImageStrSix.get(i).equals("drawable")) {
                            meetingImageStrSix.remove(meetingImageStrSix.get(i));
                        }
                    }
                    if (meetingImageStrSix.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrSix.size());
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrSix, 50);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrSix.remove(deletePosition);
                if (uploadImgMeetingUrlSix != null && uploadImgMeetingUrlSix.size() > 0) {
                    uploadImgMeetingUrlSix.remove(deletePosition);
                }
                if (meetingImageStrSix != null && meetingImageStrSix.size() > 0) {
                    for (int i = 0; i < meetingImageStrSix.size(); i++) {
                        if (meetingImageStrSix.get(i).equals("drawable")) {
                            meetingImageStrSix.remove(meetingImageStrSix.get(i));
                        }
                    }
                    meetingImageStrSix.add("drawable");
                }
                meetingSix.setList(meetingImageStrSix);
                setSubmitData(15);
            }
        });
        /**
         * 会议明细 - 会议类别
         */
        final GridLayoutManager manager6 = new GridLayoutManager(mContext, 3);
        list_meeting_ima_seven.setLayoutManager(manager6);
        list_meeting_ima_seven.setNestedScrollingEnabled(false);
        // Grid 7: picker request code 51, upload pos 11, model case 16.
        meetingSeven = new FilingPictureAdapter(mContext, 1);
        list_meeting_ima_seven.setAdapter(meetingSeven);
        if (meetingImageStrSeven.size() < 9) {
            meetingImageStrSeven.add("drawable");
        }
        meetingSeven.setList(meetingImageStrSeven);
        meetingSeven.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int size) {

                if (meetingImageStrSeven != null && meetingImageStrSeven.size() > 0) {
                    for (int i = 0; i < meetingImageStrSeven.size(); i++) {
                        if (meetingImageStrSeven.get(i).equals("drawable")) {
                            meetingImageStrSeven.remove(meetingImageStrSeven.get(i));
                        }
                    }
                    if (meetingImageStrSeven.size() == 9) {
                        return;
                    }
                }
                TLog.e("imageList", "imageList:" + meetingImageStrSeven.size());
                SubmitExpenseAccountActivity.positionItem = positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext, 3, new PermissionBackListener() {
                    @Override
                    public void isSuccess() {
                        showImageLoader((ArrayList<String>) meetingImageStrSeven, 51);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onDelete(int position, int deletePosition) {
                clearFocusableView();
                meetingImageStrSeven.remove(deletePosition);
                if (uploadImgMeetingUrlSeven != null && uploadImgMeetingUrlSeven.size() > 0) {
                    uploadImgMeetingUrlSeven.remove(deletePosition);
                }
                if (meetingImageStrSeven != null && meetingImageStrSeven.size() > 0) {
                    for (int i = 0; i < meetingImageStrSeven.size(); i++) {
                        if (meetingImageStrSeven.get(i).equals("drawable")) {
                            meetingImageStrSeven.remove(meetingImageStrSeven.get(i));
                        }
                    }
                    meetingImageStrSeven.add("drawable");
                }
                meetingSeven.setList(meetingImageStrSeven);
                setSubmitData(16);
            }
        });
    }

    @Deprecated


    private void setMeetingView(int type){
        // 1 enables the yes marker and shows both item sections; 2 enables the no marker and hides
        // them. meetingType is stored before the switch, so other values are kept with no visible
        // change. Each call writes case 17.
        meetingType = type;
        switch (meetingType){
            case 1:
                tv_meeting_yes.setEnabled(true);
                tv_meeting_no.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(VISIBLE);
                view_filling_reimbursement_items_two.setVisibility(VISIBLE);
                break;
            case 2:
                tv_meeting_no.setEnabled(true);
                tv_meeting_yes.setEnabled(false);
                view_filling_reimbursement_items_one.setVisibility(GONE);
                view_filling_reimbursement_items_two.setVisibility(GONE);
                break;
        }
        setSubmitData(17);
    }


    /**
     * Builds the invoice, water and pay grids. Invoice uses request code 41, pos 1 and case 8;
     * water uses 42, 2 and 81; pay uses 44, 4 and 82. The invoice handler checks a copy, while the
     * other two strip the marker from the shown list in place.
     */
    private void treatFeeCert(){
        treat_fee_cert_Invoice_urls = (RecyclerView) findViewById(R.id.treat_fee_cert_Invoice_urls);
        treat_fee_cert_water_urls = (RecyclerView) findViewById(R.id.treat_fee_cert_water_urls);
        treat_fee_cert_pay_urls = (RecyclerView) findViewById(R.id.treat_fee_cert_pay_urls);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext ,3);
        treat_fee_cert_Invoice_urls.setLayoutManager(gridLayoutManager);
        treat_fee_cert_Invoice_urls.setNestedScrollingEnabled(false);  //设置滚动
        faultPictureAdapter = new FilingPictureAdapter(mContext, 1);
        treat_fee_cert_Invoice_urls.setAdapter(faultPictureAdapter);
        //不足9张时添加占位图
        if (imageListStrOne.size() < 9) {
            imageListStrOne.add("drawable");
        }

        faultPictureAdapter.setList(imageListStrOne);
        faultPictureAdapter.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                clearFocusableView();
                // Removes the marker from a copy so only real entries reach showImageLoader, while
                // the shown list keeps it. When exactly 9 remain, the method returns.
                final ArrayList<String> pickedOne = new ArrayList<>(imageListStrOne);
                if(pickedOne.size() > 0){
                    for (int i = 0 ; i<pickedOne.size();i++){
                        if(pickedOne.get(i).equals("drawable")){
                            pickedOne.remove(pickedOne.get(i));
                        }
                    }
                    if (pickedOne.size() == 9) {
                        return;
                    }


                }
                TLog.e("imageList", "imageList:" + imageListStrOne.size());
                SubmitExpenseAccountActivity.positionItem=positionItem;
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,
                        3,
                        new PermissionBackListener() {
                            @Override
                            public void isSuccess() {
                                // The copy holds only the real entries. Request codes 41, 42
                                // and 44 tell the three lists apart.
                                showImageLoader(pickedOne, 41);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //删除图片
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                // Example: shown [p, q, drawable] with uploads [P, Q]; deleting index 1 leaves [p,
                // drawable] and [P]. The marker is re-appended only while the shown list is
                // non-empty after the removal.
                imageListStrOne.remove(position);
                if(uploadImgUrlOne != null && uploadImgUrlOne.size() > 0){
                    uploadImgUrlOne.remove(position);
                }
                if(imageListStrOne != null && imageListStrOne.size() > 0){
                    for (int i = 0 ; i<imageListStrOne.size();i++){
                        if(imageListStrOne.get(i).equals("drawable")){
                            imageListStrOne.remove(imageListStrOne.get(i));
                        }
                    }
                    imageListStrOne.add("drawable");
                }
                faultPictureAdapter.setList(imageListStrOne);
                setSubmitData(8);
            }
        });

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext ,3);
        treat_fee_cert_water_urls.setLayoutManager(gridLayoutManager2);
        treat_fee_cert_water_urls.setNestedScrollingEnabled(false);  //设置滚动
        faultPictureAdapter2 = new FilingPictureAdapter(mContext, 1);
        treat_fee_cert_water_urls.setAdapter(faultPictureAdapter2);
        //不足9张时添加占位图
        if (imageListStrTwo.size() < 9) {
            imageListStrTwo.add("drawable");
        }

        faultPictureAdapter2.setList(imageListStrTwo);
        faultPictureAdapter2.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // The water grid strips the marker from its own shown list and passes that list to
                // the picker. If 9 real entries remain it returns with the marker gone, which
                // matches a full grid.
                if(imageListStrTwo != null && imageListStrTwo.size() > 0){
                    for (int i = 0 ; i<imageListStrTwo.size();i++){
                        if(imageListStrTwo.get(i).equals("drawable")){
                            imageListStrTwo.remove(imageListStrTwo.get(i));
                        }
                    }
                    if (imageListStrTwo.size() == 9) {
                        return;
                    }


                }
                TLog.e("imageList", "imageList:" + imageListStrTwo.size());
                SubmitExpenseAccountActivity.positionItem=positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,
                        3,
                        new PermissionBackListener() {
                            @Override
                            public void isSuccess() {
                                showImageLoader((ArrayList<String>) imageListStrTwo, 42);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //删除图片
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                imageListStrTwo.remove(position);
                if(uploadImgUrlTwo != null && uploadImgUrlTwo.size() > 0){
                    uploadImgUrlTwo.remove(position);
                }
                if(imageListStrTwo != null && imageListStrTwo.size() > 0){
                    for (int i = 0 ; i<imageListStrTwo.size();i++){
                        if(imageListStrTwo.get(i).equals("drawable")){
                            imageListStrTwo.remove(imageListStrTwo.get(i));
                        }
                    }
                    imageListStrTwo.add("drawable");
                }
                faultPictureAdapter2.setList(imageListStrTwo);
                setSubmitData(81);
            }
        });

        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(mContext ,3);
        treat_fee_cert_pay_urls.setLayoutManager(gridLayoutManager4);
        treat_fee_cert_pay_urls.setNestedScrollingEnabled(false);  //设置滚动
        faultPictureAdapter4 = new FilingPictureAdapter(mContext, 1);
        treat_fee_cert_pay_urls.setAdapter(faultPictureAdapter4);
        //不足9张时添加占位图
        if (imageListStrFour.size() < 9) {
            imageListStrFour.add("drawable");
        }

        faultPictureAdapter4.setList(imageListStrFour);
        faultPictureAdapter4.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            @Override
            public void upLoadImage(int position) {
                // The pay grid follows the water grid's flow with request code 44, and its delete
                // handler writes case 82.
                if(imageListStrFour != null && imageListStrFour.size() > 0){
                    for (int i = 0 ; i<imageListStrFour.size();i++){
                        if(imageListStrFour.get(i).equals("drawable")){
                            imageListStrFour.remove(imageListStrFour.get(i));
                        }
                    }
                    if (imageListStrFour.size() == 9) {
                        return;
                    }


                }
                TLog.e("imageList", "imageList:" + imageListStrFour.size());
                SubmitExpenseAccountActivity.positionItem=positionItem;
                clearFocusableView();
                CommonPermissionUtils.testImageRequestEach((AppCompatActivity) mContext,
                        3,
                        new PermissionBackListener() {
                            @Override
                            public void isSuccess() {
                                showImageLoader((ArrayList<String>) imageListStrFour, 44);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //删除图片
            @Override
            public void onDelete(int tag, int position) {
                clearFocusableView();
                imageListStrFour.remove(position);
                if(uploadImgUrlFour != null && uploadImgUrlFour.size() > 0){
                    uploadImgUrlFour.remove(position);
                }
                if(imageListStrFour != null && imageListStrFour.size() > 0){
                    for (int i = 0 ; i<imageListStrFour.size();i++){
                        if(imageListStrFour.get(i).equals("drawable")){
                            imageListStrFour.remove(imageListStrFour.get(i));
                        }
                    }
                    imageListStrFour.add("drawable");
                }
                faultPictureAdapter4.setList(imageListStrFour);
                setSubmitData(82);
            }
        });
    }

    /**
     * Every registered entry receives each event on the main thread. Code 1243 fills the cost
     * center of the row recorded in expenseCostCenterAdapterPosition. Code 1245 carries picked
     * images, and only the entry whose positionItem matches the static slot set before the picker
     * opened handles it.
     */
    @Deprecated



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter){
        switch (eventCenter.getEventCode()) {
            /**选择成本中心*/
            case 1243:
                ExpenseEventBusModule expenseEventBusModule = (ExpenseEventBusModule) eventCenter.getData();
                // The loop stops at the recorded index. An index past the end of the list, a
                // missing adapter or the starting value of -1 leaves every row untouched.
                if(expenseCostCenterAdapter != null && expenseCostCenterAdapterPosition >= 0){
                    for(int i =0; i<expenseCostCenterAdapter.getList().size();i++){
                        if(i == expenseCostCenterAdapterPosition){
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterId(expenseEventBusModule.getCostCenterId());
                            ((SaveModExpenseModule.ExpenseItemCostList) expenseCostCenterAdapter.getList().get(i)).setCostCenterName(expenseEventBusModule.getCostCenterName());
                            expenseCostCenterAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                break;
            /**选择图片*/
            case 1245:
                // Every other entry returns here, so one pick changes one entry.
                if(SubmitExpenseAccountActivity.positionItem != positionItem){
                    return;
                }else{
                    ExpenseEventBusModule imageExpenseEventBusModule = (ExpenseEventBusModule) eventCenter.getData();
                    // Image types 1 to 4 are the certificate lists One to Four and 5 to 11 the
                    // meeting lists One to Seven. The same number goes to uploadImages as pos.
                    // Every type reads its paths from getImageListOne.
                    switch (imageExpenseEventBusModule.getImageType()){
                        case 1:
                            // The shown list is rebuilt from the picked paths without markers,
                            // gets a marker while it holds fewer than 9 entries, and is handed to
                            // its adapter. uploadImages then stores or uploads the entries.
                            // Example: 2 picked paths give a shown list of 3 and an upload batch
                            // of 2.
                            List<String> imageListOne = imageExpenseEventBusModule.getImageListOne();
                            imageListStrOne.clear();
                            if (imageListOne != null && imageListOne.size() > 0) {
                                for (int i = 0; i < imageListOne.size(); i++) {
                                    if (imageListOne.get(i).equals("drawable")) {
                                        imageListOne.remove(imageListOne.get(i));
                                    }
                                }
                                imageListStrOne.addAll(imageListOne);
                            }
                            if (imageListStrOne.size() < 9) {
                                imageListStrOne.add("drawable");
                            }

                            if(faultPictureAdapter != null){
                                faultPictureAdapter.setList(imageListStrOne);
                            }
                            uploadImages(imageListStrOne, 1);
                            break;
                        case 2:
                            List<String> imageListTwo = imageExpenseEventBusModule.getImageListOne();
                            imageListStrTwo.clear();
                            if (imageListTwo != null && imageListTwo.size() > 0) {
                                for (int i = 0; i < imageListTwo.size(); i++) {
                                    if (imageListTwo.get(i).equals("drawable")) {
                                        imageListTwo.remove(imageListTwo.get(i));
                                    }
                                }
                                imageListStrTwo.addAll(imageListTwo);
                            }
                            if (imageListStrTwo.size() < 9) {
                                imageListStrTwo.add("drawable");
                            }
                            if(faultPictureAdapter2 != null){
                                faultPictureAdapter2.setList(imageListStrTwo);
                            }
                            uploadImages(imageListStrTwo, 2);
                            break;
                        case 3:
                            List<String> imageListThree = imageExpenseEventBusModule.getImageListOne();
                            imageListStrThree.clear();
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

                            if(faultPictureAdapter3 != null){
                                faultPictureAdapter3.setList(imageListStrThree);
                            }
                            uploadImages(imageListStrThree, 3);
                            break;
                        case 4:
                            List<String> imageListFour = imageExpenseEventBusModule.getImageListOne();
                            imageListStrFour.clear();
                            if (imageListFour != null && imageListFour.size() > 0) {
                                for (int i = 0; i < imageListFour.size(); i++) {
                                    if (imageListFour.get(i).equals("drawable")) {
                                        imageListFour.remove(imageListFour.get(i));
                                    }
                                }
                                imageListStrFour.addAll(imageListFour);
                            }
                            if (imageListStrFour.size() < 9) {
                                imageListStrFour.add("drawable");
                            }
                            if(faultPictureAdapter4 != null){
                                faultPictureAdapter4.setList(imageListStrFour);
                            }
                            uploadImages(imageListStrFour, 4);
                            break;
                        case 5:
                            List<String> meetingImageOne = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrOne.clear();
                            if (meetingImageOne != null && meetingImageOne.size() > 0) {
                                for (int i = 0; i < meetingImageOne.size(); i++) {
                                    if (meetingImageOne.get(i).equals("drawable")) {
                                        meetingImageOne.remove(meetingImageOne.get(i));
                                    }
                                }
                                meetingImageStrOne.addAll(meetingImageOne);
                            }
                            if (meetingImageStrOne.size() < 9) {
                                meetingImageStrOne.add("drawable");
                            }
                            if(meetingOne != null){
                                meetingOne.setList(meetingImageStrOne);
                            }
                            uploadImages(meetingImageStrOne, 5);
                            break;
                        case 6:
                            List<String> meetingImageTwo = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrTwo.clear();
                            if (meetingImageTwo != null && meetingImageTwo.size() > 0) {
                                for (int i = 0; i < meetingImageTwo.size(); i++) {
                                    if (meetingImageTwo.get(i).equals("drawable")) {
                                        meetingImageTwo.remove(meetingImageTwo.get(i));
                                    }
                                }
                                meetingImageStrTwo.addAll(meetingImageTwo);
                            }
                            if (meetingImageStrTwo.size() < 9) {
                                meetingImageStrTwo.add("drawable");
                            }

                            if(meetingTwo != null){
                                meetingTwo.setList(meetingImageStrTwo);
                            }
                            uploadImages(meetingImageStrTwo, 6);
                            break;
                        case 7:
                            List<String> meetingImageThree = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrThree.clear();
                            if (meetingImageThree != null && meetingImageThree.size() > 0) {
                                for (int i = 0; i < meetingImageThree.size(); i++) {
                                    if (meetingImageThree.get(i).equals("drawable")) {
                                        meetingImageThree.remove(meetingImageThree.get(i));
                                    }
                                }
                                meetingImageStrThree.addAll(meetingImageThree);
                            }
                            if (meetingImageStrThree.size() < 9) {
                                meetingImageStrThree.add("drawable");
                            }

                            if(meetingThree != null){
                                meetingThree.setList(meetingImageStrThree);
                            }
                            uploadImages(meetingImageStrThree, 7);
                            break;
                        case 8:
                            List<String> meetingImageFour = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrFour.clear();
                            if (meetingImageFour != null && meetingImageFour.size() > 0) {
                                for (int i = 0; i < meetingImageFour.size(); i++) {
                                    if (meetingImageFour.get(i).equals("drawable")) {
                                        meetingImageFour.remove(meetingImageFour.get(i));
                                    }
                                }
                                meetingImageStrFour.addAll(meetingImageFour);
                            }
                            if (meetingImageStrFour.size() < 9) {
                                meetingImageStrFour.add("drawable");
                            }
                            if(meetingFour != null){
                                meetingFour.setList(meetingImageStrFour);
                            }
                            uploadImages(meetingImageStrFour, 8);
                            break;
                        case 9:
                            List<String> meetingImageFive = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrFive.clear();
                            if (meetingImageFive != null && meetingImageFive.size() > 0) {
                                for (int i = 0; i < meetingImageFive.size(); i++) {
                                    if (meetingImageFive.get(i).equals("drawable")) {
                                        meetingImageFive.remove(meetingImageFive.get(i));
                                    }
                                }
                                meetingImageStrFive.addAll(meetingImageFive);
                            }
                            if (meetingImageStrFive.size() < 9) {
                                meetingImageStrFive.add("drawable");
                            }
                            if(meetingFive != null){
                                meetingFive.setList(meetingImageStrFive);
                            }
                            uploadImages(meetingImageStrFive, 9);
                            break;
                        case 10:
                            List<String> meetingImageSix = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrSix.clear();
                            if (meetingImageSix != null && meetingImageSix.size() > 0) {
                                for (int i = 0; i < meetingImageSix.size(); i++) {
                                    if (meetingImageSix.get(i).equals("drawable")) {
                                        meetingImageSix.remove(meetingImageSix.get(i));
                                    }
                                }
                                meetingImageStrSix.addAll(meetingImageSix);
                            }
                            if (meetingImageStrSix.size() < 9) {
                                meetingImageStrSix.add("drawable");
                            }
                            if(meetingSix != null){
                                meetingSix.setList(meetingImageStrSix);
                            }
                            uploadImages(meetingImageStrSix, 10);
                            break;
                        case 11:
                            List<String> meetingImageSeven = imageExpenseEventBusModule.getImageListOne();
                            meetingImageStrSeven.clear();
                            if (meetingImageSeven != null && meetingImageSeven.size() > 0) {
                                for (int i = 0; i < meetingImageSeven.size(); i++) {
                                    if (meetingImageSeven.get(i).equals("drawable")) {
                                        meetingImageSeven.remove(meetingImageSeven.get(i));
                                    }
                                }
                                meetingImageStrSeven.addAll(meetingImageSeven);
                            }
                            if (meetingImageStrSeven.size() < 9) {
                                meetingImageStrSeven.add("drawable");
                            }
                            if(meetingSeven != null){
                                meetingSeven.setList(meetingImageStrSeven);
                            }
                            uploadImages(meetingImageStrSeven, 11);
                            break;
                    }
                    break;
                }
        }
    }




    /**
     * 上传所有图片
     * @param imageList
     * @param pos
     */
    private void uploadImages(List<String> imageList, int pos) {
        // When the check below finds a remote URL in the last real entry, the list minus its
        // marker replaces the upload list for pos. Otherwise the real entries go to actionSubmit.
        // Example: [remote R, local L, drawable] ends with a local path, so actionSubmit gets [R,
        // L], keeps R and uploads L.
        TLog.e("imageList:","imageList:"+new Gson().toJson(imageList));
        /**由最后一张非占位图片是否为网络地址决定*/
        boolean isContains = false;
        for (int i =0 ; i< imageList.size();i++){
            if(!imageList.get(i).contains("drawable")){
                if(imageList.get(i).contains("https://") || imageList.get(i).contains("http://")){
                    isContains = true;
                }else{
                    isContains = false;
                }
            }
        }
        if(isContains){
            TLog.e("adfasdfasd","adfasdfasdfasd222211:"+imageList.toString());
            if (pos == 1) {
                uploadImgUrlOne.clear();
                uploadImgUrlOne.addAll(imageList);
                // List.remove(Object) drops the first match, which is the single marker that
                // onEvent appended.
                uploadImgUrlOne.remove("drawable");
                TLog.e("adfasdfasd","adfasdfasdfasd222:"+uploadImgUrlOne.toString());
            }else if(pos == 2){
                uploadImgUrlTwo.clear();
                uploadImgUrlTwo.addAll(imageList);
                uploadImgUrlTwo.remove("drawable");
                TLog.e("adfasdfasd","adfasdfasdfasd222:"+uploadImgUrlTwo.toString());
            }else if(pos == 3){
                uploadImgUrlThree.clear();
                uploadImgUrlThree.addAll(imageList);
                uploadImgUrlThree.remove("drawable");
            }else if(pos == 4){
                uploadImgUrlFour.clear();
                uploadImgUrlFour.addAll(imageList);
                uploadImgUrlFour.remove("drawable");
            }
            else if(pos == 5){
                uploadImgMeetingUrlOne.clear();
                uploadImgMeetingUrlOne.addAll(imageList);
                uploadImgMeetingUrlOne.remove("drawable");
            }else if(pos == 6){
                uploadImgMeetingUrlTwo.clear();
                uploadImgMeetingUrlTwo.addAll(imageList);
                uploadImgMeetingUrlTwo.remove("drawable");
            }else if(pos == 7){
                uploadImgMeetingUrlThree.clear();
                uploadImgMeetingUrlThree.addAll(imageList);
                uploadImgMeetingUrlThree.remove("drawable");
            }else if(pos == 8){
                uploadImgMeetingUrlFour.clear();
                uploadImgMeetingUrlFour.addAll(imageList);
                uploadImgMeetingUrlFour.remove("drawable");
            }else if(pos == 9){
                uploadImgMeetingUrlFive.clear();
                uploadImgMeetingUrlFive.addAll(imageList);
                uploadImgMeetingUrlFive.remove("drawable");
            }else if(pos == 10){
                uploadImgMeetingUrlSix.clear();
                uploadImgMeetingUrlSix.addAll(imageList);
                uploadImgMeetingUrlSix.remove("drawable");
            }else if(pos == 11){
                uploadImgMeetingUrlSeven.clear();
                uploadImgMeetingUrlSeven.addAll(imageList);
                uploadImgMeetingUrlSeven.remove("drawable");
            }
        }else{
            // An empty pick leaves imgList empty. actionSubmit then clears the upload list for pos
            // and returns without showing a dialog.
            List<String> imgList = new ArrayList<>();
            imgList.addAll(imageList);
            if(imgList.size() >0) {
                for (int i = 0; i < imgList.size(); i++) {
                    if(imgList.get(i).equals("drawable")){
                        imgList.remove(imgList.get(i));
                    }
                }
            }
            TLog.e("imageList:","imageList:"+imgList.toString());

            actionSubmit(imgList,pos);
        }


        TLog.e("adfasdfasd","adfasdfasdfasd5555:"+uploadImgUrlOne.toString());
        TLog.e("adfasdfasd","adfasdfasdfasd5555:"+imageList.toString());

    }

    /**
     * Runs the uploads one after another on a new thread. Each URL is added through mHandler in
     * input order, so the target list keeps the order of imageList, as the delete handlers' index
     * matching needs.
     */
    @Deprecated

    /**
     * 提交图片
     *
     * Local paths are uploaded, remote URLs are kept as they are; the resulting URLs go
     * into the list picked by pos.
     *
     * @param imageList images to submit
     * @param pos       target slot (1..11)
     */
    public void actionSubmit(final List<String> imageList, final int pos) {
        // The list picked by pos is cleared first, since this batch rebuilds it. Null or empty
        // input returns before any dialog is shown.
        final List<String> uploadTarget = uploadListFor(pos);
        if (uploadTarget != null) {
            uploadTarget.clear();
        }
        if (imageList == null || imageList.size() < 1) {
            return;
        }


        // The dialog starts at 0 of the batch size, and remote entries count toward that size.
        // Example: two local paths show 0/2, then 1/2 and 2/2, after which the dialog closes and
        // the case for pos is written.
        isImageLoadSuccess = false;
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        // 5: progress dialog type
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
        uploadDialog.show();
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imageList.size(); i++) {
                    final int tempI = i;
                    final String url = imageList.get(i);
                    if (!url.contains("http://") && !url.contains("https://")) {
                        ListImageModel uploadImgModel = UserRequestApi.uploadImage(imageList.get(i));
                        TLog.e("url", "url111112222:"+new Gson().toJson(uploadImgModel));
                        // An empty or missing reply ends the whole batch: the dialog is dismissed
                        // on the main thread and later entries are not processed. URLs already
                        // added stay in the target list, and isImageLoadSuccess stays false.
                        if (uploadImgModel == null || uploadImgModel.getImageList() == null || uploadImgModel.getImageList().size() <= 0) {
                            isImageLoadSuccess = false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                }
                            });
                            return;
                        }
                        final String imageurl = uploadImgModel.getImageList().get(0).getImageurl();
                        // pos 1..4 fill the uploadImgUrl lists and 5..11 fill the meeting lists.
                        // Any other pos drops the URL. The add runs on the main thread, which
                        // also edits these lists.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadTarget != null) {
                                    uploadTarget.add(imageurl);
                                }
                            }
                        });
                        // Posted after the add above, and a Handler runs posts in the order they
                        // were queued. So when the entry at the last index completes, the target
                        // list already holds every URL queued before it, and setSubmitData writes
                        // the whole list.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                if (tempI + 1 == imageList.size()) {
                                    uploadDialog.dismiss();
                                    isImageLoadSuccess = true;
                                    // pos 1 writes case 8, 2 writes 81, 3 writes 9, 4 writes 82,
                                    // and 5 to 11 write 10 to 16. This matches the cases used when
                                    // setData restores the same lists.
                                    if (pos == 1) {
                                        setSubmitData(8);
                                    } else if (pos == 2) {
                                        setSubmitData(81);
                                    } else if (pos == 4) {
                                        setSubmitData(82);
                                    } else if (pos == 3) {
                                        setSubmitData(9);
                                    } else if (pos == 5) {
                                        setSubmitData(10);
                                    } else if (pos == 6) {
                                        setSubmitData(11);
                                    } else if (pos == 7) {
                                        setSubmitData(12);
                                    } else if (pos == 8) {
                                        setSubmitData(13);
                                    }  else if (pos == 9) {
                                        setSubmitData(14);
                                    }  else if (pos == 10) {
                                        setSubmitData(15);
                                    }  else if (pos == 11) {
                                        setSubmitData(16);
                                    }
                                    TLog.e("url", "url11111-1:"+new Gson().toJson(imageList));
                                    TLog.e("url", "url11111-2:"+new Gson().toJson(uploadImgUrlOne));
                                    TLog.e("url", "url11111-3:"+new Gson().toJson(uploadImgUrlTwo));
                                    TLog.e("url", "url11111-4:"+new Gson().toJson(uploadImgUrlThree));
                                    TLog.e("url", "url11111-5:"+new Gson().toJson(uploadImgUrlFour));
                                    TLog.e("url", "url11111-6:"+new Gson().toJson(uploadImgMeetingUrlOne));
                                    TLog.e("url", "url11111-7:"+new Gson().toJson(uploadImgMeetingUrlTwo));
                                }
                            }
                        });
                    } else {
                        // Remote URLs go to the same list as uploaded ones, added on the main
                        // thread, but post no progress update.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadTarget != null) {
                                    uploadTarget.add(url);
                                }
                            }
                        });
                    }
                }
            }
        }.start();

    }

    /**
     * Registers again when the view is attached after an earlier detach. The isRegistered check
     * skips this while the registration from initView is still active.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the base detach, so an entry that is off the window gets no picker or
        // cost-center events until it is attached again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Maps an upload pos to its list: 1 to 4 are the certificate upload lists One to Four, 5 to 11
     * the meeting upload lists One to Seven. Any other value gives null, which actionSubmit treats
     * as having no list to clear or fill.
     */
    private List<String> uploadListFor(int pos) {
        switch (pos) {
            case 1: return uploadImgUrlOne;
            case 2: return uploadImgUrlTwo;
            case 3: return uploadImgUrlThree;
            case 4: return uploadImgUrlFour;
            case 5: return uploadImgMeetingUrlOne;
            case 6: return uploadImgMeetingUrlTwo;
            case 7: return uploadImgMeetingUrlThree;
            case 8: return uploadImgMeetingUrlFour;
            case 9: return uploadImgMeetingUrlFive;
            case 10: return uploadImgMeetingUrlSix;
            case 11: return uploadImgMeetingUrlSeven;
            default: return null;
        }
    }

    /**
     * Takes focus from the fee description and from this view before a dialog, picker or toggle
     * acts, so no field of this entry keeps focus during it.
     */
    private void clearFocusableView() {
        et_fee_desc.clearFocus();
        clearFocus();
    }

    public void verifyIsEmpty() {
    }

}
