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

/**
 * Deprecated compound form view for one reimbursement item. Each instance inflates its own layout
 * and subscribes to the default EventBus as soon as it is constructed.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private RecyclerView fee_cert_urls, treat_fee_cert_Invoice_urls, treat_fee_cert_water_urls, treat_fee_cert_pay_urls, list_meeting_ima_one, list_meeting_ima_two;
    private RecyclerView list_meeting_ima_three, list_meeting_ima_four, list_meeting_ima_five, list_meeting_ima_six, list_meeting_ima_seven;
    private LinearLayout ll_apply_name, ll_pay_urls, ll_meeting_no, ll_meeting_yes, ll_new_filing,ll_view_filling_delete;
    private TextView tv_apply_name, tv_meeting_yes, tv_meeting_no, tv_view_filling_title;
    private LinearLayout view_filling_reimbursement_items_one, view_filling_reimbursement_items_two;
    private EditText et_treat_user_name, et_treat_user_post, et_treat_company_name, et_fee_desc, et_fee_amount, et_tv_desc_txt_tp;
    private LinearLayout include_treatType_one, include_treatType_two,ll_tips_top_tp,ll_tips_top,ll_is_display_tp;
    private TextView tv_fee_desc_num, tv_tp_yes_txt, tv_tp_no_txt, tv_same_txt_tp, tv_tp_no_enabled, tv_tp_yes_enabled, tv_keynote_txt, tv_same_txt, tv_fee_generation_time,tv_desc_txt_tp_num, tv_keynote_txt_tp;
    private OnClickCallBackListener onClickCallBackListener;
    private LinearLayout ll_same_txt, ll_keynote_txt,ll_keynote_txt_tp,ll_same_txt_tp, ll_tp_yes,ll_tp_no,ll_cost_center_list,ll_cost_center,ll_expense_type;
    private ImageView iv_same_txt, iv_keynote_txt, iv_keynote_txt_tp,iv_same_txt_tp;
    private BubbleTextView bubbleTextView_keynote, bubbleTextView_same, bubbleTextView_same_tp, bubbleTextView_keynote_tp;


    SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private TextView tv_expense_voucher,tv_note_txt,tv_note_txt_tp;
    private LinearLayout ll_expense_voucher_tip, ll_expense_type_tp;
    private TextView tv_cost_center;
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private RecyclerView list_cost_center_list;
    private TimeSelector timeSelector;
    SweetAlertDialog uploadDialog;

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
     * Delegates to the two-argument constructor with null attrs, so initView still runs exactly
     * once for a view built from code.
     */
    public FillingReimbursementItemsView(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    private CustomToast customToast;
    private FilingPictureAdapter faultPictureAdapter, faultPictureAdapter2, faultPictureAdapter3, faultPictureAdapter4,meetingOne,meetingTwo;
    private FilingPictureAdapter meetingFour,meetingFive,meetingSix,meetingSeven,meetingThree;

    private void initView() {
        // The layout must be inflated into this view before findViewId runs, since the child
        // lookups only find views that are already attached.
        inflate(mContext, R.layout.view_filling_reimbursement_items, this);
        customToast = new CustomToast(mContext);

        // The default bus holds a reference to this view from here on, so the view is not released
        // until it is unregistered.
        EventBus.getDefault().register(this);

        findViewId();
    }

    /**
     * Both lists start empty rather than null, so they can be cleared and filled without null
     * checks.
     */
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseList = new ArrayList<>();
    List<ModExpenseItemTypeTreeModule.ListBean> ModExpenseListTP = new ArrayList<>();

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
    private String treatType = "";
    /**
     * Stays 0.0 until an amount is parsed.
     */
    private double et_fee_amount_double = 0.0;
    private int multiCostCenter = 0;
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();
    /**
     * -1 means no cost-center row is currently selected. Valid adapter positions start at 0.
     */
    private int expenseCostCenterAdapterPosition = -1;
    private String tp = "0";
    private String tpDangerType = "1";
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeIdSecond = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpTopFeeTypeNameTPSecond = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeIdSecond = "";
    private String tpSecFeeTypeNameTP = "";
    private String tpSecFeeTypeNameTPSecond = "";
    private String dangerTypeStrTP = "";
    private String treatTypeTP = "";
    private int meetingType = 2;
    private int positionItem = 0;
    /**
     * Every image and URL list below is created eagerly with the instance. The public ones can be
     * read or changed directly by the code that holds this view.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    public List<String> meetingImageStrSix = new ArrayList<>();
    public List<String> meetingImageStrSeven = new ArrayList<>();
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    List<String> uploadImgMeetingUrlSix = new ArrayList<>();
    List<String> uploadImgMeetingUrlSeven = new ArrayList<>();
    public List<String> imageListStrOne = new ArrayList<>();
    public List<String> imageListStrTwo = new ArrayList<>();
    public List<String> imageListStrThree = new ArrayList<>();
    public List<String> imageListStrFour = new ArrayList<>();
    public List<ExpenseEventBusModule.ImageIsUpload> imageListOne = new ArrayList<>();
    private boolean isImageLoadSuccess = false;
    /**
     * Format string with two positional arguments. For example, format(uploadContentStr, 3, 7)
     * fills in the progress as "3/7".
     */
    String uploadContentStr = "\u4e0a\u4f20\u56fe\u7247\u4e2d(%1$s/%2$s)";
    List<String> uploadImgUrlOne = new ArrayList<>();
    List<String> uploadImgUrlTwo = new ArrayList<>();
    List<String> uploadImgUrlThree = new ArrayList<>();
    List<String> uploadImgUrlFour = new ArrayList<>();
    /**
     * Field initializers run after super() returns and before the constructor body calls initView.
     * This Handler is therefore bound to the constructing thread's Looper, normally the main
     * thread, and posted work runs there.
     */
    public Handler mHandler = new Handler();

}
