package com.galtatec.oa.loans;
import android.text.TextUtils;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseInput2Adapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 借款相关 -> 还票
 */
public class ReturnTicketActivity extends BaseActivity {

    /**
     * Source of the ticket rows. getData reads every field from this adapter's list.
     */
    private SubmitExpenseInput2Adapter submitExpenseInputAdapter;

    /**
     * Rebuilt by getData on each call. It is complete only after a true return.
     */
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>();

    /**
    * @describe 校验并收集回票数据
    */
    private boolean getData() {
        // Walks every adapter row in order and builds one ExpenseItemList per row. Each field is
        // checked only when its row flag is set. The first failing check shows a toast naming the
        // ticket number and returns false. The list is cleared first, so after a false return it
        // holds only the rows before the failing one.
        expenseItemLists.clear();
        // A null adapter, a null list and an empty list all count as no tickets. Each gives the
        // same toast and returns false.
        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {
            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                // A fresh item is made per row. Fields under an unset flag are never copied, so
                // they keep the item's defaults.
                SaveModExpenseModule.ExpenseItemList expenseItem = new SaveModExpenseModule.ExpenseItemList();
                if (submitExpenseInputAdapter.getList().get(i).isFeeTimeShow()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeTime())) {
                        // Messages use i + 1, so the first row is reported as 回票1.
                        mToast.showMessage("请选择回票" + (i + 1) + "中的费用产生时间", 1000);
                        return false;
                    } else {
                        expenseItem.setFeeTime(submitExpenseInputAdapter.getList().get(i).getFeeTime());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeCityType()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getLocateCityType())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的所在城市", 1000);
                        return false;
                    } else {
                        expenseItem.setLocateCityType(submitExpenseInputAdapter.getList().get(i).getLocateCityType());
                    }
                }
                //住宿费
                if (submitExpenseInputAdapter.getList().get(i).isSeeCheckTime()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayBeginTime())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的入住时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayEndTime())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的离开时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayPrice())) {
                        mToast.showMessage("请输入回票" + (i + 1) + "中的住房单价", 1000);
                        return false;
                    }
                    // Only begin time, end time and price are required. Days, room, other fee and
                    // fee are copied whether or not they are empty.
                    expenseItem.setStayBeginTime(submitExpenseInputAdapter.getList().get(i).getStayBeginTime());
                    expenseItem.setStayEndTime(submitExpenseInputAdapter.getList().get(i).getStayEndTime());
                    expenseItem.setStayDays(submitExpenseInputAdapter.getList().get(i).getStayDays());
                    expenseItem.setStayRoom(submitExpenseInputAdapter.getList().get(i).getStayRoom());
                    expenseItem.setStayPrice(submitExpenseInputAdapter.getList().get(i).getStayPrice());
                    expenseItem.setStayOtherFee(submitExpenseInputAdapter.getList().get(i).getStayOtherFee());
                    // Lodging rows take the fee here. If isFee is also set, the fee is required
                    // and set again from the same row.
                    expenseItem.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }
                if (submitExpenseInputAdapter.getList().get(i).isFee()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                        mToast.showMessage("请填写回票" + (i + 1) + "中的费用金额", 1000);
                        return false;
                    } else {
                        expenseItem.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeMeal()) {
                    if (submitExpenseInputAdapter.getList().get(i).getMealUserIdList() == null || submitExpenseInputAdapter.getList().get(i).getMealUserIdList().size() <= 0) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的餐费消费人姓名", 1000);
                        return false;
                    } else {
                        expenseItem.setMealUserIdList(submitExpenseInputAdapter.getList().get(i).getMealUserIdList());
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getMealTimeType())) {
                        mToast.showMessage("请选择回票" + (i + 1) + "中的餐费时间段", 1000);
                        return false;
                    } else {
                        expenseItem.setMealTimeType(submitExpenseInputAdapter.getList().get(i).getMealTimeType());
                        expenseItem.setMealTimeTypeName(submitExpenseInputAdapter.getList().get(i).getMealTimeTypeName());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isMultiCostCenter()) {
                    // A multiCostCenter value of 1 means the split is required and its list is
                    // validated. Any other value is sent with the cost list cleared to null.
                    if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {
                        double parseCostDouble = 0;
                        if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() == null || submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() <= 0) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中的多成本中心分摊", 1000);
                            return false;
                        } else {
                            for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                    mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                    return false;
                                }
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                    mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                    return false;
                                }
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getReason())) {
                                    mToast.showMessage("请填写回票" + (i + 1) + "中多成本中心分摊中的理由", 1000);
                                    return false;
                                }
                                // Sums the split amounts. The empty-fee check just above returns
                                // first, so the "0" fallback is never what gets parsed. Example:
                                // splits "30" and "20.5" give 50.5.
                                parseCostDouble += Double.parseDouble(TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()) ? "0" : submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee());
                            }
                            double v = Double.parseDouble((submitExpenseInputAdapter.getList().get(i).getFee()));
                            // The split total may equal the row fee but not exceed it. Example:
                            // with splits totalling 50.5, a fee of "50" is rejected and a fee of
                            // "50.5" passes.
                            if (v < parseCostDouble) {
                                mToast.showMessage("回票" + (i + 1) + "中多成本中心分摊总额大于填写的费用金额", 1000);
                                return false;
                            }
                            expenseItem.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                            expenseItem.setExpenseItemCostList(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList());
                        }
                    } else {
                        expenseItem.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                        expenseItem.setExpenseItemCostList(null);
                    }
                }
                // The danger type and fee type ids and names are copied for every row, regardless
                // of flags.
                expenseItem.setDangerType(submitExpenseInputAdapter.getList().get(i).getDangerType());
                expenseItem.setTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                expenseItem.setSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                expenseItem.setTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                expenseItem.setSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());
                if (submitExpenseInputAdapter.getList().get(i).isPersonTax()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getPersonTax())) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的个税金额", 1000);
                        return false;
                    } else {
                        expenseItem.setPersonTax(submitExpenseInputAdapter.getList().get(i).getPersonTax());
                    }
                }
                // Each item gets its own AttachmentParent. Only attachments that pass their checks
                // are placed on it, and everything else stays unset.
                expenseItem.setAttachment(new AttachmentParent());
                if (submitExpenseInputAdapter.getList().get(i).isFeeCert()) {
                    // The fee voucher passes with at least one image or at least one other file;
                    // it fails only when both lists are null or empty.
                    if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert() == null) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    } else if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList().size() <= 0)
                            && (submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList().size() <= 0)) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    } else {
                        expenseItem.getAttachment().setFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert());
                    }
                }
                // certType is always copied. The branches below set the same value again, and only
                // certType 2 requires a tax amount.
                expenseItem.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                if (submitExpenseInputAdapter.getList().get(i).isFCerType()) {
                    if (submitExpenseInputAdapter.getList().get(i).getCertType() == 2) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getCertTax())) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中的税额", 1000);
                            return false;
                        } else {
                            expenseItem.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                            expenseItem.setCertTax(submitExpenseInputAdapter.getList().get(i).getCertTax());
                        }
                    } else {
                        expenseItem.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                        // Cert types other than 2 send an empty tax string.
                        expenseItem.setCertTax("");
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeFeeDesc()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeDesc())) {
                        mToast.showMessage("请填写回票" + (i + 1) + "中的费用说明", 1000);
                        return false;
                    } else {
                        // A dangerType of "1" also demands a description of at least 30
                        // characters. String.length counts UTF-16 units, so each Chinese character
                        // counts as one.
                        if (submitExpenseInputAdapter.getList().get(i).getDangerType().equals("1") && submitExpenseInputAdapter.getList().get(i).getFeeDesc().length() < 30) {
                            mToast.showMessage("回票" + (i + 1) + "中的费用说明不能低于30字", 1000);
                            return false;
                        }
                        expenseItem.setFeeDesc(submitExpenseInputAdapter.getList().get(i).getFeeDesc());
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeLocation()) {
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getBeginLocation())) {
                        mToast.showMessage("请输入回票" + (i + 1) + "中的出发地", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getEndLocation())) {
                        mToast.showMessage("请输入回票" + (i + 1) + "中的目的地", 1000);
                        return false;
                    }
                    expenseItem.setBeginLocation(submitExpenseInputAdapter.getList().get(i).getBeginLocation());
                    expenseItem.setEndLocation(submitExpenseInputAdapter.getList().get(i).getEndLocation());
                }
                // The contract is optional and raises no message. It is attached only when it has
                // at least one image, and other files alone do not count.
                if (submitExpenseInputAdapter.getList().get(i).isContract() && submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList().size() > 0) {
                    expenseItem.getAttachment().setContract(submitExpenseInputAdapter.getList().get(i).getAttachment().getContract());
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeTp()) {
                    expenseItem.setTp(submitExpenseInputAdapter.getList().get(i).getTp());
                    // A tp of "1" requires a description of at least 30 characters plus a
                    // tpFeeCert upload. The tp type fields are copied only once the description
                    // passes. Any other tp value blanks all tp fields to "".
                    if (submitExpenseInputAdapter.getList().get(i).getTp().equals("1")) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTpDesc())) {
                            mToast.showMessage("请填写回票" + (i + 1) + "中无发票类的费用说明", 1000);
                            return false;
                        } else if (submitExpenseInputAdapter.getList().get(i).getTpDesc().length() < 30) {
                            mToast.showMessage("回票" + (i + 1) + "中无发票类的费用说明不低于30字", 1000);
                            return false;
                        } else {
                            expenseItem.setTpDangerType(submitExpenseInputAdapter.getList().get(i).getTpDangerType());
                            expenseItem.setTpTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeId());
                            expenseItem.setTpSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeId());
                            expenseItem.setTpTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeName());
                            expenseItem.setTpSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeName());
                            expenseItem.setTpDesc(submitExpenseInputAdapter.getList().get(i).getTpDesc());
                        }
                        // Runs only after the description checks pass, so a short description is
                        // reported before a missing tp voucher.
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert() == null) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                            return false;
                        } else if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList().size() <= 0)
                                && (submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList().size() <= 0)) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的费用凭证", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setTpFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert());
                        }
                    } else {
                        expenseItem.setTpDangerType("");
                        expenseItem.setTpTopFeeTypeId("");
                        expenseItem.setTpSecFeeTypeId("");
                        expenseItem.setTpTopFeeTypeName("");
                        expenseItem.setTpSecFeeTypeName("");
                        expenseItem.setTpDesc("");
                    }
                }
                if (submitExpenseInputAdapter.getList().get(i).isSeeMeet()) {
                    expenseItem.setMeetingType(submitExpenseInputAdapter.getList().get(i).getMeetingType());
                    // A meetingType of 1 requires notice, poster, schedule and at least 3 venue
                    // photos, in that order, and the first missing one stops validation. Only
                    // imageList counts here; otherList is not accepted, unlike the fee voucher.
                    if (submitExpenseInputAdapter.getList().get(i).getMeetingType() == 1) {
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会议通知", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setMeetingNotice(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会议海报", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setMeetingPoster(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会议日程", 1000);
                            return false;
                        } else {
                            expenseItem.getAttachment().setMeetingSchedule(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule());
                        }
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() <= 0) {
                            mToast.showMessage("请上传回票" + (i + 1) + "中的会场照片", 1000);
                            return false;
                        } else {
                            // One or two photos get their own message, separate from the no-photo
                            // case.
                            if (submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() < 3) {
                                mToast.showMessage("请至少上传3张回票" + (i + 1) + "中的会场照片", 1000);
                                return false;
                            } else {
                                expenseItem.getAttachment().setMeetingPic(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic());
                            }
                        }
                        // The export sign is optional: it is attached when it has images, and an
                        // absent one raises no message.
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList().size() > 0) {
                            expenseItem.getAttachment().setMeetingExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign());
                        }
                    } else {
                        // For other meeting types, all meeting attachments are nulled so none of
                        // them are sent.
                        expenseItem.getAttachment().setMeetingNotice(null);
                        expenseItem.getAttachment().setMeetingPoster(null);
                        expenseItem.getAttachment().setMeetingSchedule(null);
                        expenseItem.getAttachment().setMeetingPic(null);
                        expenseItem.getAttachment().setMeetingExportSign(null);
                    }
                }
                // The lecture fee signature, like the fee voucher, accepts either images or other
                // files.
                if (submitExpenseInputAdapter.getList().get(i).isSeeSinge()) {
                    if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign() == null) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的财务转账的讲课费签字", 1000);
                        return false;
                    } else if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList().size() <= 0)
                            && (submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList().size() <= 0)) {
                        mToast.showMessage("请上传回票" + (i + 1) + "中的财务转账的讲课费签字", 1000);
                        return false;
                    } else {
                        expenseItem.getAttachment().setFinancePaymentExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign());
                    }
                }
                // A row is added only after every check for it has passed.
                expenseItemLists.add(expenseItem);
            }
            // On true, expenseItemLists holds exactly one item per adapter row, in row order.
            return true;
        } else {
            mToast.showMessage("请填写回票内容", 1000);
            return false;
        }
    }
}
