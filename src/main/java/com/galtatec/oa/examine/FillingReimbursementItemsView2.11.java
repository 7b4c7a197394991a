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

public class FillingReimbursementItemsView2 extends LinearLayout {
    private LinearLayout ll_fee_generation_time, ll_fee_amount, ll_cost_center_parent;
    private View view_reimbursement_items_nine;
    private TextView tv_fee_generation_time;
    private EditText et_fee_amount;
    private EditText et_personal_income_tax;
    private EditText et_invoice_tax_amount_tax2;
    private EditText et_fee_desc;
    private EditText et_tv_desc_txt_tp;
    private TextView tv_check_in_time, tv_check_out_time, tv_check_sun, tv_check_sum_price;
    private EditText ed_check_room_num, tv_check_room_price, tv_check_other_price;
    private EditText et_place_departure, et_destination;
    private TextView tv_choose_city;
    /**
     * 这里设置的几个View
     */
    private LinearLayout view_reimbursement_items_three;
    private LinearLayout view_reimbursement_items_four;
    private LinearLayout view_reimbursement_items_five;
    private LinearLayout view_reimbursement_items_six;
    private LinearLayout view_reimbursement_items_seven;
    private LinearLayout view_reimbursement_items_eight;
    private LinearLayout view_reimbursement_items_ten;
    private LinearLayout view_reimbursement_items_eleven;
    private LinearLayout view_reimbursement_items_twelve;
    private LinearLayout view_reimbursement_items_thirteen;
    private LinearLayout view_reimbursement_items_fourteen;
    private CommonLabelV3Adapter commonLabelV3Adapter;
    private SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    private List<ModExpenseItemTypeTreeModule.TypeItemList> typeItemList = new ArrayList<>();


    /**
     * 费用类型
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

    private String dangerType = "1";//（ 1关键任务  2非应急重大风险 3应急重大风险）

    private ExpenseCostCenterAdapter expenseCostCenterAdapter;
    private int multiCostCenter = 0;

    /**
     * 这里是存放图片信息地址的
     * 第一个，第二个地址
     * imgUrlThreeFile  存放的是第二个列表的
     * imgUrlThree3: 3级的图片地址
     */
    private List<Attachment.AttachmentChild> imgUrlThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThree3 = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlThreeFile = new ArrayList<>();
    private Attachment feeCert = new Attachment();
    /**
     * 发票类型
     */
    private int certType = 1;//(1增值税普通发票（电子）、2增值税专用发票、3增值税普通发票（纸质）)
    /**
     * 四级布局中添加
     */
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne3 = new ArrayList<>();
    private Attachment contract = new Attachment();
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    /**
     * 五级布局中添加
     */
    private String tpTopFeeTypeId = "";
    private String tpTopFeeTypeNameTP = "";
    private String tpSecFeeTypeId = "";
    private String tpSecFeeTypeNameTP = "";
    private String tp = "0";//是否引起单据是否第三方（0 否，1是）
    private List<Attachment.AttachmentChild> documentVoucherFileList = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage = new ArrayList<>();
    private List<Attachment.AttachmentChild> documentVoucherImage3 = new ArrayList<>();
    private Attachment documentVoucherImageAttachment = new Attachment();

    /**
     * 六级布局中添加
     */
    private int meetingType = 2;//（1公司、2部门）
    private List<Attachment.AttachmentChild> imgUrlMeetOne = new ArrayList<>();
    private Attachment meetingNotice = new Attachment();
    private List<Attachment.AttachmentChild> imgUrlMeetTwo = new ArrayList<>();
    private Attachment meetingPoster = new Attachment();
    private List<Attachment.AttachmentChild> imgUrlMeetThree = new ArrayList<>();
    private Attachment meetingSchedule = new Attachment();
    private List<Attachment.AttachmentChild> imgUrlMeetFour = new ArrayList<>();
    private Attachment meetingPic = new Attachment();
    private List<Attachment.AttachmentChild> imgUrlMeetFive = new ArrayList<>();
    private Attachment meetingExportSign = new Attachment();
    private List<Attachment.AttachmentChild> meetingFilesListOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListTwo = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListThree = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFour = new ArrayList<>();
    private List<Attachment.AttachmentChild> meetingFilesListFive = new ArrayList<>();

    /**
     * 七级布局中添加
     */

    private List<Attachment.AttachmentChild> financePaymentExportSignIdList = new ArrayList<>();
    private List<Attachment.AttachmentChild> financePaymentExportSignIdList3 = new ArrayList<>();
    private Attachment financePaymentExportSign = new Attachment();
    private List<Attachment.AttachmentChild> financePaymentExportSignList = new ArrayList<>();


    private String locateCityType;//1市内，2出差
    private String mealTimeType;//#1早2中3晚
    private String mealTimeTypeName;//#1早2中3晚

    private void setVisibilityView() {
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
        switch (string) {
            case "FEE_TIME":
                ll_fee_generation_time.setVisibility(VISIBLE);
                saveModExpenseModule.setFeeTimeShow(true);
                break;
            case "FEE":
                ll_fee_amount.setVisibility(VISIBLE);
                saveModExpenseModule.setFee(true);
                break;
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

    private void setSubmitData(int index) {
        if (saveModExpenseModule == null) {
            return;
        }
        switch (index) {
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
            case 2:
                saveModExpenseModule.setFeeTime(!TextUtils.isEmpty(tv_fee_generation_time.getText().toString().trim()) ? tv_fee_generation_time.getText().toString().trim() : "");
                break;
            case 3:
                saveModExpenseModule.setFee(et_fee_amount.getText().toString().trim());
                break;
            case 4:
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
            case 17:
                saveModExpenseModule
                        .setMeetingType(meetingType);//（1公司、2部门）
                break;
            default:
                break;
        }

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


        if (index == 24) {
            if (meetingNotice != null) {// 会务通知
                meetingNotice.setImageList(imgUrlMeetOne);// 添加图片
                meetingNotice.setOtherList(meetingFilesListOne);
                saveModExpenseModule.getAttachment().setMeetingNotice(meetingNotice);
            }
        }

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

        if (index == 29) {
            if (financePaymentExportSign != null) {
                financePaymentExportSign.setImageList(financePaymentExportSignIdList);// 添加图片
                financePaymentExportSign.setOtherList(financePaymentExportSignList);
                saveModExpenseModule.getAttachment().setFinancePaymentExportSign(financePaymentExportSign);
            }


            financePaymentExportSignIdList3.clear();
            financePaymentExportSignIdList3.addAll(financePaymentExportSignIdList);

        }


        if (index == 30) {//添加单据凭证相关信息
            if (documentVoucherImageAttachment != null) {
                documentVoucherImageAttachment.setImageList(documentVoucherImage);// 添加图片
                documentVoucherImageAttachment.setOtherList(documentVoucherFileList);
                saveModExpenseModule.getAttachment().setTpFeeCert(documentVoucherImageAttachment);

            }
            documentVoucherImage3.clear();
            documentVoucherImage3.addAll(documentVoucherImage);
        }

        TLog.e(">>>>>>", "saveModExpenseModule:" + new Gson().toJson(saveModExpenseModule));
    }

}
