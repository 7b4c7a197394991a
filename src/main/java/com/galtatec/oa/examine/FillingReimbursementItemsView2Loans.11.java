package com.galtatec.oa.examine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.adapter.ExpenseCostCenterAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Controls which reimbursement item views are visible and copies the form values and
 * attachments into the expense item model before submission.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {


    private LinearLayout view_reimbursement_items_three;

    private LinearLayout view_reimbursement_items_four;

    private LinearLayout view_reimbursement_items_five;

    private LinearLayout view_reimbursement_items_six;

    private LinearLayout view_reimbursement_items_seven;

    private LinearLayout view_reimbursement_items_eight;

    private View view_reimbursement_items_nine;

    private LinearLayout view_reimbursement_items_ten;

    private LinearLayout view_reimbursement_items_eleven;

    private LinearLayout view_reimbursement_items_twelve;

    private LinearLayout view_reimbursement_items_thirteen;

    private LinearLayout view_reimbursement_items_fourteen;

    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList=new ArrayList<>();

    private LinearLayout ll_fee_generation_time;
    private TextView tv_fee_generation_time;
    private LinearLayout ll_fee_amount;
    private EditText et_fee_amount;
    private LinearLayout ll_cost_center_parent;
    private EditText et_personal_income_tax;
    private EditText et_fee_desc;
    /**
     * Only the value 1 lets the cost center section become visible.
     */
    private int typeFlag = 0;
    private String keynoteId = "";
    private String keynoteSecondId = "";
    private String keynoteName = "";
    private String keynoteSecondName = "";
    private String sameId = "";
    private String sameSecondId = "";
    private String sameName = "";
    private String sameSecondName = "";
    /**
     * Decides which fee type pair flag 1 submits; the value "1" means the keynote pair.
     */
    private String dangerType = "1";
    /**
     * Passed unchanged to the model under flag 4.
     */
    private int multiCostCenter = 0;
    //与源头费用保持一致
    private List<Attachment.AttachmentChild> imgUrlThree=new ArrayList<>();
    /**
     * Refreshed with the contents of imgUrlThree each time flag 22 is submitted.
     */
    private List<Attachment.AttachmentChild> imgUrlThree3=new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThreeFile=new ArrayList<>();
    private Attachment feeCert=new Attachment();
    /**
     * Passed unchanged to the model under flag 98, together with the tax amount.
     */
    private int certType = 1;
    //合同图片
    private List<Attachment.AttachmentChild> imgUrlOne=new ArrayList<>();
    /**
     * Refreshed with the contents of imgUrlOne each time flag 23 is submitted.
     */
    private List<Attachment.AttachmentChild> imgUrlOne3=new ArrayList<>();
    private Attachment contract=new Attachment();
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();//合同的其他文件列表
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeNameTP = "";
    /**
     * Only the value "1" makes flag 7 submit the tp fee type ids and names.
     */
    private String tp = "0";
    private List<Attachment.AttachmentChild> documentVoucherFileList=new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage=new ArrayList<>();
    /**
     * Refreshed with the contents of documentVoucherImage each time flag 30 is submitted.
     */
    private List<Attachment.AttachmentChild> documentVoucherImage3=new ArrayList<>();
    private Attachment documentVoucherImageAttachment=new Attachment();
    //会议有关资料
    private int meetingType = 2;
    /**
     * 会议通知
     */
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private Attachment meetingNotice = new Attachment();
    /**
     * 会议海报/口号
     */
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private Attachment meetingPoster = new Attachment();
    /**
     * 会议议程
     */
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private Attachment meetingSchedule = new Attachment();
    /**
     * 照片
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private Attachment meetingPic = new Attachment();

    /**
     * 会议签到表
     */
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private Attachment meetingExportSign = new Attachment();

    //文件通知
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();
    //科目会计
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    /**
     * Refreshed with the contents of financePaymentExportSignIdList each time flag 29 is
     * submitted.
     */
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList3 = new ArrayList<>();
    private Attachment financePaymentExportSign = new Attachment();
    //科目会计文件通知
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();
    private EditText et_place_departure;
    private EditText et_destination;
    private TextView tv_check_in_time;
    private TextView tv_check_out_time;
    private TextView tv_check_sun;
    private EditText ed_check_room_num;
    private EditText tv_check_room_price;
    private EditText tv_check_other_price;
    private TextView tv_check_sum_price;
    private TextView tv_choose_city;
    private String locateCityType;
    private String mealTimeType;
    private String mealTimeTypeName;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private EditText et_invoice_tax_amount_tax2;
    private EditText et_tv_desc_txt_tp;
    /**
     * The expense item that setVisibilityView and setSubmitData write into. setVisibilityView
     * requires it to be non-null, while setSubmitData simply returns when it is null.
     */
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    /**
     * Hides every optional section and clears its flag on the model before re-enabling the ones
     * listed in typeItemList, so a section stays visible only if the current type asks for it.
     * With an empty list every section ends up hidden and every flag false. A code listed twice
     * only sets the same section visible again.
     */
    private void setVisibilityView() {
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
        if (!typeItemList.isEmpty()){
            for (int i = 0; i < typeItemList.size(); i++) {
                setVisibilityView(typeItemList.get(i).getExpenseItemStyleCode());
            }
        }
    }

    /**
     * Each view change is paired with a flag on saveModExpenseModule, so the model records which
     * sections were shown when it is submitted. Unknown codes fall through and change nothing. A
     * null code throws NullPointerException, because a Java switch on a String does not accept
     * null.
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
                // The cost center section is shown only when typeFlag is 1. With the default of 0
                // this code leaves it hidden and its flag false.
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
     * Copies one section of the form into saveModExpenseModule, selected by flag. It does nothing
     * when the model is null. Every attachment case below calls getAttachment() without a null
     * check, so the model must already hold an attachment object before those flags are used.
     */
    private void setSubmitData(int flag) {
        if (saveModExpenseModule == null) {
            return;
        }
        switch (flag) {
            //自动获取费用产生日期
            case 2:
                // An empty or blank date is stored as "". Otherwise the trimmed text is stored.
                saveModExpenseModule.setFeeTime(!TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim())
                        ? tv_fee_generation_time.getText().toString().trim() : "");
                break;
            case 6:
                saveModExpenseModule.setFeeDesc(et_fee_desc.getText().toString().trim());
                break;
            case 1:
                // A dangerType of "1" selects the keynote ids and names. Any other value selects
                // the same* ids and names. The default is "1", so the keynote pair is used until
                // dangerType changes.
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
            case 4:
                // The cost list is replaced only when an adapter exists; otherwise the model keeps
                // its earlier list.
                saveModExpenseModule.setMultiCostCenter(multiCostCenter);
                if (expenseCostCenterAdapter != null)
                    saveModExpenseModule.setExpenseItemCostList(expenseCostCenterAdapter.getList());
                break;
            case 3:
                saveModExpenseModule.setFee(et_fee_amount.getText().toString().trim());
                break;
            case 20:
                saveModExpenseModule.setStayBeginTime(tv_check_in_time.getText().toString().trim());
                saveModExpenseModule.setStayEndTime(tv_check_out_time.getText().toString().trim());
                saveModExpenseModule.setStayDays(tv_check_sun.getText().toString().trim());
                saveModExpenseModule.setStayRoom(ed_check_room_num.getText().toString().trim());
                saveModExpenseModule.setStayPrice(tv_check_room_price.getText().toString().trim());
                saveModExpenseModule.setStayOtherFee(tv_check_other_price.getText().toString().trim());
                saveModExpenseModule.setOtherFee(tv_check_sum_price.getText().toString().trim());
                // The summed stay price is written both as otherFee and as the item's fee, so for
                // this section the total becomes the fee amount.
                saveModExpenseModule.setFee(tv_check_sum_price.getText().toString().trim());
                TLog.e("listModule","listModule====123-51-ssssss:"+new Gson().toJson(saveModExpenseModule));
                break;
            case 19:
                saveModExpenseModule.setLocateCityType(locateCityType);
                saveModExpenseModule.setLocateCityTypeName(tv_choose_city.getText().toString().trim());
                break;
            case 21:
                // When no adapter is set, the meal user lists on the model are left as they were.
                // The meal time type and name are still written.
                if (commonLabelV3Adapter!=null){
                    List<String> ids=new ArrayList<>();
                    for (int i=0;i<commonLabelV3Adapter.getList().size();i++){
                        // Every adapter entry is cast to UserInfoListProjectModule.ListBean, so
                        // the adapter must hold only that type or the cast fails. The ids and the
                        // full entries are stored side by side in the same order.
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
                // The begin and end locations are copied under separate flags, 18 and 181, so each
                // field can be submitted on its own.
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
                // Stores the current image and file lists on feeCert and puts feeCert on the
                // model's attachment. imgUrlThree3 is refreshed from imgUrlThree afterwards even
                // when feeCert is null.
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
                // setContract is reached only when contract is non-null. The log after this block
                // reads the contract back from the model, so that read depends on a contract
                // already being present there.
                if (contract != null) {
                    contract.setImageList(imgUrlOne);
                    contract.setOtherList(contractFileList);
                    saveModExpenseModule.getAttachment().setContract(contract);
                }
                TLog.e("listModule","listModule====999-------000001-:"+imgUrlOne.size());
                TLog.e("listModule","listModule====999-------000002-:"+saveModExpenseModule.getAttachment().getContract().getImageList().size());
                // The copy is taken after the contract is stored, so imgUrlOne3 matches the images
                // that were just submitted.
                imgUrlOne3.clear();
                imgUrlOne3.addAll(imgUrlOne);
                TLog.e("listModule","listModule====999-------00000:"+imgUrlOne.size());

                break;
            case 7:
                // When tp is "1", the tp fee type ids and names are copied. Otherwise the tp
                // danger type and both tp ids are set to empty strings. The tp description is
                // written in both branches.
                saveModExpenseModule.setTp(tp);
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
            case 30:
                // Same pattern as the fee certificate. The voucher attachment is stored as the
                // model's tpFeeCert, and documentVoucherImage3 is refreshed even when the
                // attachment is null.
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
                // Flags 24 to 28 each store one meeting attachment, built from its matching image
                // list and file list, on the model's attachment.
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
                // After the sign-off attachment is stored, financePaymentExportSignIdList3 is
                // refreshed as a copy of the image list.
                if (financePaymentExportSign != null) {
                    financePaymentExportSign.setImageList(financePaymentExportSignIdList);
                    financePaymentExportSign.setOtherList(financePaymentExportSignList);
                    saveModExpenseModule.getAttachment().setFinancePaymentExportSign(financePaymentExportSign);
                }
                financePaymentExportSignIdList3.clear();
                financePaymentExportSignIdList3.addAll(financePaymentExportSignIdList);
                break;
        }
        TLog.e(">>>>>>", "saveModExpenseModule:" + new Gson().toJson(saveModExpenseModule));
    }





}
