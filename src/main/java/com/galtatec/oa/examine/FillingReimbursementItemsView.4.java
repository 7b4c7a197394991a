package com.galtatec.oa.examine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.bubbleview.BubbleTextView;
import com.galtatec.oa.R;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销单编辑每一项
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {


    private TextView tv_note_txt;
    private LinearLayout ll_tips_top;
    private EditText et_fee_amount;
    private LinearLayout ll_keynote_txt;
    private TextView tv_keynote_txt;
    private ImageView iv_keynote_txt;
    private BubbleTextView bubbleTextView_keynote;
    private BubbleTextView bubbleTextView_same;
    private LinearLayout ll_same_txt;
    private TextView tv_same_txt;
    private ImageView iv_same_txt;

    private EditText et_treat_user_name;
    private EditText et_fee_desc;
    private TextView tv_cost_center;
    private LinearLayout ll_cost_center_list;
    private RecyclerView list_cost_center_list;
    private TextView tv_fee_generation_time;
    private EditText et_treat_company_name;
    private EditText et_treat_user_post;
    private LinearLayout ll_pay_urls;
    private LinearLayout include_treatType_two;


    private Context mContext;
    SaveModExpenseModule.ExpenseItemList saveModExpenseModule;
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private CustomToast customToast;

    private String keynoteId = "";
    private String keynoteSecondId = "";
    private String keynoteName = "";
    private String keynoteSecondName = "";
    private String sameId = "";
    private String sameSecondId = "";
    private String sameName = "";
    private String sameSecondName = "";
    /**
     * "1" and "2" are the only values setBubbleTextView assigns. setSubmitData treats anything but
     * "1" like "2".
     */
    private String dangerType = "1";
    private String dangerTypeStr = "";
    private String treatType = "";

    private int multiCostCenter = 0;
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    /**
     * This holds the rows hidden while multi cost center is off.
     */
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();

    /**
     * -1 means no cost center row is waiting for a pick.
     */
    private int expenseCostCenterAdapterPosition = -1;//选择成本中心对象 position

    private EditText et_tv_desc_txt_tp;

    /**
     * Only "1" makes setSubmitData send the tp fee types and danger type. Any other value blanks
     * them.
     */
    private String tp = "0";

    private String tpDangerType = "1";
    private String tpTopFeeTypeId = "";//顶级科目id
    private String tpTopFeeTypeIdSecond = "";//二级科目id
    private String tpTopFeeTypeNameTP = "";//顶级科目name
    private String tpTopFeeTypeNameTPSecond = "";//二级科目name
    private String tpSecFeeTypeId = "";//顶级科目id
    private String tpSecFeeTypeIdSecond = "";//二级科目id
    private String tpSecFeeTypeNameTP = "";//顶级科目name
    private String tpSecFeeTypeNameTPSecond = "";//二级科目name

    private LinearLayout ll_expense_voucher_tip;
    private int meetingType = 2;

    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    List<String> uploadImgMeetingUrlSix = new ArrayList<>();
    List<String> uploadImgMeetingUrlSeven = new ArrayList<>();
    List<String> uploadImgUrlOne = new ArrayList<>();
    List<String> uploadImgUrlTwo = new ArrayList<>();
    List<String> uploadImgUrlThree = new ArrayList<>();
    List<String> uploadImgUrlFour = new ArrayList<>();

    //显示顶部提示文字
    private void setBubbleTipTextView(int tp) {

        if (!TextUtils.isEmpty(dangerTypeStr)) {
            ll_tips_top.setVisibility(VISIBLE);
            tv_note_txt.setText(dangerTypeStr);
        } else {
            ll_tips_top.setVisibility(GONE);

        }
    }

    //调整气泡指向
    private void setBubbleTextView(int tp) {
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
                // Both text rows show the top and second names of the chosen type, not one row per
                // type.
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
        // This runs after dangerType is set, so the ids and names saved match the highlighted
        // bubble.
        setSubmitData(1);
    }


    private void setTreatType() {
        // This reads dangerType, so call it after setBubbleTextView whenever the type changes. "0"
        // shows the payment images, plus the voucher tip only for dangerType "1". "1" shows the
        // second treat section instead. Any other value leaves visibility as it was, but is still
        // saved.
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
        saveModExpenseModule.setTreatType(treatType);
    }


    //多成本中心编辑初始化
    private void setMultiCostCenter() {
        // Turning multi mode off disables the picker and moves the current rows into
        // costCenterList2. costCenterList is left empty, so a later getList() returns no rows.
        if (multiCostCenter == 0) {
            tv_cost_center.setEnabled(false);
            ll_cost_center_list.setVisibility(GONE);
            if (costCenterList != null) {
                if (costCenterList2 != null) {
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
                // Leaving multi mode parks the rows in costCenterList2, and re-entering with an
                // empty list restores them. Only when there is nothing to restore is one blank row
                // with id "" added, so the list never opens empty.
                if (costCenterList2 != null && costCenterList2.size() > 0) {
                    costCenterList.addAll(costCenterList2);
                } else {
                    SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
                    expenseItemCostList.setId("");
                    costCenterList.add(expenseItemCostList);
                }
            }
        }
        // The adapter must never receive a null list, so a null list is replaced here with a
        // single blank row.
        if (costCenterList == null) {
            costCenterList = new ArrayList<>();
            SaveModExpenseModule.ExpenseItemCostList expenseItemCostList = new SaveModExpenseModule.ExpenseItemCostList();
            expenseItemCostList.setId("");
            costCenterList.add(expenseItemCostList);
        }
        // The adapter and its click listener are built only on the first call. Later calls only
        // swap in the current list, and the listener always reads the costCenterList field.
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
                    switch (i) {
                        case 2:
                            //选择成本中心
                            expenseCostCenterAdapterPosition = i1;
                            // The cast needs mContext to be an Activity, otherwise it throws
                            // ClassCastException. 1244 is the request code the picker is started
                            // with.
                            OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 4, "选择成本中心", s, null, 1244);
                            setSubmitData(4);
                            break;
                        case 1:
                            // i1 is the row index. Removing the last row leaves the list empty,
                            // and nothing re-seeds it here.
                            costCenterList.remove(i1);
                            expenseCostCenterAdapter.setList(costCenterList);
                            setSubmitData(4);
                            break;
                        case 3:
                            // Empty row fees count as 0. For example, rows "30", "" and "50" sum
                            // to 80, and a fee amount of 70 triggers the toast. This only warns:
                            // the rows are still saved, and non-numeric text makes parseDouble
                            // throw.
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
        setSubmitData(4);
    }


    //提交流程数据
    private void setSubmitData(int type) {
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
                // A picked date is stored with " 00:00:00" appended, and empty text stays empty.
                saveModExpenseModule.setFeeTime(!TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim()) ? tv_fee_generation_time.getText().toString().trim() + " 00:00:00" : "");
                break;
            case 3://费用金额
                saveModExpenseModule.setFee(et_fee_amount.getText().toString().trim());
                break;
            case 4://多成本中心
                saveModExpenseModule.setMultiCostCenter(multiCostCenter);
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
                // The tpTop* fields are used when tpDangerType is "1" and the tpSec* fields
                // otherwise. When tp is not "1", only the danger type and the two ids are blanked.
                // The description is written in both branches.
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
                // Image list mapping: uploadImgUrlOne is the invoice (8), Two the bank statement
                // (81), Three the fee voucher (9) and Four the payment proof (82). The meeting
                // lists One through Seven match codes 10 through 16.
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


}
