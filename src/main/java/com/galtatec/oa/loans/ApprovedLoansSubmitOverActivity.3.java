package com.galtatec.oa.loans;
import android.text.TextUtils;
import com.galtatec.oa.help.PrecisionUtils;
import com.galtatec.oa.module.AttachmentParent;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.reimbursement.adapter.SubmitExpenseLoansAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the expense rows entered in the adapter into request rows. A row is kept only if every
 * section it shows has its required fields filled.
 */
public abstract class ApprovedLoansSubmitOverActivity extends ApprovedLoansSubmitBaseActivity {

    /**
     * Filled only by a successful pass over the adapter rows.
     */
    List<SaveModExpenseModule.ExpenseItemList> expenseItemLists = new ArrayList<>(); // 报销单行
    /**
     * May be null; a null adapter is treated the same as an empty one.
     */
    SubmitExpenseLoansAdapter submitExpenseInputAdapter;

    /**
     * 获取数据
     */
    private boolean getData() {

        // Rebuilt from scratch on every call. On a false return the list holds only the rows
        // before the one that failed, so callers should use it only after true.
        expenseItemLists.clear();

        // A null adapter, a null list or an empty list all count as having no rows and are
        // rejected.
        if (submitExpenseInputAdapter != null && submitExpenseInputAdapter.getList() != null && submitExpenseInputAdapter.getList().size() > 0) {

            // Rows are checked in adapter order, and the first failing check ends the whole call.
            for (int i = 0; i < submitExpenseInputAdapter.getList().size(); i++) {
                SaveModExpenseModule.ExpenseItemList itemList = new SaveModExpenseModule.ExpenseItemList(); // 报销单行的一行项
                // At least one claimed invoice is required on every row, before any other check
                // runs.
                if (submitExpenseInputAdapter.getList().get(i).getInputInvoices() != null && submitExpenseInputAdapter.getList().get(i).getInputInvoices().size() > 0) {
                    itemList.setInputInvoices(submitExpenseInputAdapter.getList().get(i).getInputInvoices());
                    itemList.getInputInvoiceIdList();
                } else {
                    // Messages number rows from 1, so index 0 is shown as 发票1.
                    mToast.showMessage("请选择发票" + (i + 1) + "中的认领发票", 1000);
                    return false;
                }

                if (submitExpenseInputAdapter.getList().get(i).isFeeTimeShow()) { // 费用时间段
                    // An empty fee time rejects the row without showing a message.
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeTime())) {
                        return false;
                    }
                    itemList.setFeeTime(submitExpenseInputAdapter.getList().get(i).getFeeTime());
                }

                if (submitExpenseInputAdapter.getList().get(i).isSeeCityType()) { // 所在城市
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getLocateCityType())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的所在城市", 1000);
                        return false;
                    }
                    itemList.setLocateCityType(submitExpenseInputAdapter.getList().get(i).getLocateCityType());
                }

                if (submitExpenseInputAdapter.getList().get(i).isSeeCheckTime()) { // 入住时间
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayBeginTime())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的入住时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayEndTime())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的离开时间", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getStayPrice())) {
                        mToast.showMessage("请输入发票" + (i + 1) + "中的住房单价", 1000);
                        return false;
                    }
                    itemList.setStayBeginTime(submitExpenseInputAdapter.getList().get(i).getStayBeginTime());
                    itemList.setStayEndTime(submitExpenseInputAdapter.getList().get(i).getStayEndTime());
                    // Stay days, room and other fee are copied without any check. Only begin time,
                    // end time and unit price are required.
                    itemList.setStayDays(submitExpenseInputAdapter.getList().get(i).getStayDays());
                    itemList.setStayRoom(submitExpenseInputAdapter.getList().get(i).getStayRoom());
                    itemList.setStayPrice(submitExpenseInputAdapter.getList().get(i).getStayPrice());
                    itemList.setStayOtherFee(submitExpenseInputAdapter.getList().get(i).getStayOtherFee());
                    // When the fee section is also shown, the fee is written again from the same
                    // source further down.
                    itemList.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }

                if (submitExpenseInputAdapter.getList().get(i).isFee()) { // 费用
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFee())) {
                        mToast.showMessage("请填写发票" + (i + 1) + "中的费用金额", 1000);
                        return false;
                    }
                    itemList.setFee(submitExpenseInputAdapter.getList().get(i).getFee());
                }

                if (submitExpenseInputAdapter.getList().get(i).isSeeMeal()) { // 餐费消费人

                    // Meals need at least one consumer and a time slot. The time slot name is
                    // copied without a check.
                    if (submitExpenseInputAdapter.getList().get(i).getMealUserIdList() != null && submitExpenseInputAdapter.getList().get(i).getMealUserIdList().size() > 0) {
                        itemList.setMealUserIdList(submitExpenseInputAdapter.getList().get(i).getMealUserIdList());

                    } else {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的餐费消费人姓名", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getMealTimeType())) {
                        mToast.showMessage("请选择发票" + (i + 1) + "中的餐费时间段", 1000);
                        return false;
                    }
                    itemList.setMealTimeType(submitExpenseInputAdapter.getList().get(i).getMealTimeType());
                    itemList.setMealTimeTypeName(submitExpenseInputAdapter.getList().get(i).getMealTimeTypeName());
                }

                if (submitExpenseInputAdapter.getList().get(i).isMultiCostCenter()) { // 多成本中心分摊
                    // A value of 1 means the fee is split across cost centers and needs at least
                    // one complete share. Any other value sends a null share list.
                    if (submitExpenseInputAdapter.getList().get(i).getMultiCostCenter() == 1) {

                        double costTotal = 0;

                        // An empty or missing share list is rejected outright.
                        if (submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList() != null && submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size() > 0) {

                            for (int j = 0; j < submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().size(); j++) {

                                // Every share needs a cost center, an amount and a reason before
                                // its amount is added to the total.
                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getCostCenterId())) {
                                    mToast.showMessage("请填写发票" + (i + 1) + "中多成本中心分摊中的成本中心", 1000);
                                    return false;
                                }

                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee())) {
                                    mToast.showMessage("请填写发票" + (i + 1) + "中多成本中心分摊中的金额", 1000);
                                    return false;
                                }

                                if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getReason())) {
                                    mToast.showMessage("请填写发票" + (i + 1) + "中多成本中心分摊中的理由", 1000);
                                    return false;
                                }

                                // Each share must already be non-empty here, so the "0" fallback
                                // is never taken. Shares accumulate through PrecisionUtils.add
                                // with 2 as its last argument. Example: shares "100.10" and
                                // "50.20" give a total of 150.30.
                                costTotal = PrecisionUtils.add(costTotal, Double.parseDouble(TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()) ? "0" : submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList().get(j).getFee()), 2);
                            }

                            // Only a total above the row fee is rejected; an equal or smaller
                            // total passes. Example: a fee of "150" against a total of 150.30
                            // fails, while a fee of "150.30" passes. Double.parseDouble throws
                            // NumberFormatException if the row fee is not numeric text.
                            if (Double.parseDouble(submitExpenseInputAdapter.getList().get(i).getFee()) < costTotal) {
                                mToast.showMessage("发票" + (i + 1) + "中多成本中心分摊总额大于填写的费用金额", 1000);
                                return false;
                            }
                            itemList.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                            itemList.setExpenseItemCostList(submitExpenseInputAdapter.getList().get(i).getExpenseItemCostList());

                        } else {
                            mToast.showMessage("请填写发票" + (i + 1) + "中的多成本中心分摊", 1000);
                            return false;
                        }

                    } else {
                        itemList.setMultiCostCenter(submitExpenseInputAdapter.getList().get(i).getMultiCostCenter());
                        itemList.setExpenseItemCostList(null);
                    }
                }

                // Danger type and both fee type ids and names are copied for every row, whatever
                // sections are shown.
                itemList.setDangerType(submitExpenseInputAdapter.getList().get(i).getDangerType());
                itemList.setTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeId());
                itemList.setSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeId());
                itemList.setTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTopFeeTypeName());
                itemList.setSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getSecFeeTypeName());

                // The personal tax amount is required only when its section is shown.
                if (submitExpenseInputAdapter.getList().get(i).isPersonTax()) { // 个税
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getPersonTax())) {
                        mToast.showMessage("请上传发票" + (i + 1) + "中的个税金额", 1000);
                        return false;
                    }
                    itemList.setPersonTax(submitExpenseInputAdapter.getList().get(i).getPersonTax());
                }

                // Each row starts with a fresh attachment holder. Only the groups that pass their
                // checks below are set on it; any other group keeps whatever AttachmentParent
                // starts with.
                itemList.setAttachment(new AttachmentParent());

                if (submitExpenseInputAdapter.getList().get(i).isFeeCert()) { // 费用凭证
                    if (submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert() != null) {
                        // A certificate counts as uploaded when either its image list or its other
                        // list is non-empty. It fails only when both are null or empty.
                        if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getImageList().size() <= 0)
                                && (submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert().getOtherList().size() <= 0)) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                            return false;
                        }
                        itemList.getAttachment().setFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getFeeCert());
                    } else {
                        mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                        return false;
                    }
                }

                // The cert type is always sent, even when the cert-type section is hidden.
                itemList.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());

                if (submitExpenseInputAdapter.getList().get(i).isFCerType()) { // 凭证类型，类型2需填写税额
                    if (submitExpenseInputAdapter.getList().get(i).getCertType() == 2) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getCertTax())) {
                            mToast.showMessage("请填写发票" + (i + 1) + "中的税额", 1000);
                            return false;
                        }
                        itemList.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                        itemList.setCertTax(submitExpenseInputAdapter.getList().get(i).getCertTax());
                    } else {
                        itemList.setCertType(submitExpenseInputAdapter.getList().get(i).getCertType());
                        // The tax is sent as an empty string for every cert type except 2.
                        itemList.setCertTax("");
                    }
                }

                if (submitExpenseInputAdapter.getList().get(i).isSeeFeeDesc()) { // 费用说明
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getFeeDesc())) {
                        mToast.showMessage("请填写发票" + (i + 1) + "中的费用说明", 1000);
                        return false;
                    }

                    // Danger type "1" requires a fee description of at least 30 characters as
                    // counted by String.length. Example: 29 characters are rejected, 30 pass.
                    if (submitExpenseInputAdapter.getList().get(i).getDangerType().equals("1")) {
                        if (submitExpenseInputAdapter.getList().get(i).getFeeDesc().length() < 30) {
                            mToast.showMessage("发票" + (i + 1) + "中的费用说明不能低于30字", 1000);
                            return false;
                        }
                    }
                    itemList.setFeeDesc(submitExpenseInputAdapter.getList().get(i).getFeeDesc());
                }

                // Both start and destination are required together.
                if (submitExpenseInputAdapter.getList().get(i).isSeeLocation()) { // 出发地、目的地
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getBeginLocation())) {
                        mToast.showMessage("请输入发票" + (i + 1) + "中的出发地", 1000);
                        return false;
                    }
                    if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getEndLocation())) {
                        mToast.showMessage("请输入发票" + (i + 1) + "中的目的地", 1000);
                        return false;
                    }
                    itemList.setBeginLocation(submitExpenseInputAdapter.getList().get(i).getBeginLocation());
                    itemList.setEndLocation(submitExpenseInputAdapter.getList().get(i).getEndLocation());
                }

                // The contract is optional and is attached only when it has at least one image.
                // Files in its other list alone do not attach it.
                if (submitExpenseInputAdapter.getList().get(i).isContract() &&
                        submitExpenseInputAdapter.getList().get(i).getAttachment() != null
                        && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract() != null
                        && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList() != null
                        && submitExpenseInputAdapter.getList().get(i).getAttachment().getContract().getImageList().size() > 0) { // 合同
                    itemList.getAttachment().setContract(submitExpenseInputAdapter.getList().get(i).getAttachment().getContract());
                }

                if (submitExpenseInputAdapter.getList().get(i).isSeeTp()) {  // 无发票类
                    itemList.setTp(submitExpenseInputAdapter.getList().get(i).getTp());
                    // Type "1" needs a description of at least 30 characters plus a fee
                    // certificate. Any other value sends all tp text fields as empty strings.
                    if (submitExpenseInputAdapter.getList().get(i).getTp().equals("1")) {
                        if (TextUtils.isEmpty(submitExpenseInputAdapter.getList().get(i).getTpDesc())) {
                            mToast.showMessage("请填写发票" + (i + 1) + "中无发票类的费用说明", 1000);
                            return false;
                        } else {
                            if (submitExpenseInputAdapter.getList().get(i).getTpDesc().length() < 30) {
                                mToast.showMessage("发票" + (i + 1) + "中无发票类的费用说明不低于30字", 1000);
                                return false;
                            }
                            itemList.setTpDangerType(submitExpenseInputAdapter.getList().get(i).getTpDangerType());
                            itemList.setTpTopFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeId());
                            itemList.setTpSecFeeTypeId(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeId());
                            itemList.setTpTopFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpTopFeeTypeName());
                            itemList.setTpSecFeeTypeName(submitExpenseInputAdapter.getList().get(i).getTpSecFeeTypeName());
                            itemList.setTpDesc(submitExpenseInputAdapter.getList().get(i).getTpDesc());

                            // A missing attachment holder or a missing certificate is rejected
                            // with the same message as empty lists.
                            if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert() == null) {
                                mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                                return false;
                            } else {
                                // Same rule as the fee certificate: either the image list or the
                                // other list is enough.
                                if ((submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getImageList().size() <= 0)
                                        && (submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert().getOtherList().size() <= 0)) {
                                    mToast.showMessage("请上传发票" + (i + 1) + "中的费用凭证", 1000);
                                    return false;
                                }
                                itemList.getAttachment().setTpFeeCert(submitExpenseInputAdapter.getList().get(i).getAttachment().getTpFeeCert());
                            }

                        }
                    } else {
                        itemList.setTpDangerType("");
                        itemList.setTpTopFeeTypeId("");
                        itemList.setTpSecFeeTypeId("");
                        itemList.setTpTopFeeTypeName("");
                        itemList.setTpSecFeeTypeName("");
                        itemList.setTpDesc("");
                    }
                }

                if (submitExpenseInputAdapter.getList().get(i).isSeeMeet()) {  // 会议费类
                    itemList.setMeetingType(submitExpenseInputAdapter.getList().get(i).getMeetingType());
                    // Meeting type 1 needs a notice, poster, schedule and photos, each counted by
                    // image list only. The export signature is optional. Any other type sends all
                    // five meeting groups as null.
                    if (submitExpenseInputAdapter.getList().get(i).getMeetingType() == 1) {
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会议通知", 1000);
                            return false;
                        }
                        itemList.getAttachment().setMeetingNotice(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingNotice());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会议海报", 1000);
                            return false;
                        }
                        itemList.getAttachment().setMeetingPoster(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPoster());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会议日程", 1000);
                            return false;
                        }
                        itemList.getAttachment().setMeetingSchedule(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingSchedule());

                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList() == null || submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() <= 0) {
                            mToast.showMessage("请上传发票" + (i + 1) + "中的会场照片", 1000);
                            return false;
                        } else {
                            // Meeting photos need at least three images. Example: two uploaded
                            // photos are rejected, three pass.
                            if (submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic().getImageList().size() < 3) {
                                mToast.showMessage("请至少上传3张发票" + (i + 1) + "中的会场照片", 1000);
                                return false;
                            }
                        }

                        itemList.getAttachment().setMeetingPic(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingPic());

                        // The export signature is attached only when it has images. Leaving it out
                        // does not fail the row.
                        if (submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign().getImageList().size() > 0) {
                            itemList.getAttachment().setMeetingExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getMeetingExportSign());
                        }

                    } else {
                        itemList.getAttachment().setMeetingNotice(null);
                        itemList.getAttachment().setMeetingPoster(null);
                        itemList.getAttachment().setMeetingSchedule(null);
                        itemList.getAttachment().setMeetingPic(null);
                        itemList.getAttachment().setMeetingExportSign(null);
                    }
                }

                // The finance payment signature is optional. It is attached when either its image
                // list or its other list is non-empty, and dropped otherwise.
                if (submitExpenseInputAdapter.getList().get(i).isSeeSinge() && submitExpenseInputAdapter.getList().get(i).getAttachment() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign() != null && ((submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getImageList().size() > 0) || (submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList() != null && submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign().getOtherList().size() > 0))) { // 财务付款签字附件
                    itemList.getAttachment().setFinancePaymentExportSign(submitExpenseInputAdapter.getList().get(i).getAttachment().getFinancePaymentExportSign());
                }

                // A row is added only after every check above has passed, so the list never holds
                // a half-validated row.
                expenseItemLists.add(itemList);
            }
        } else {
            // Shown when there are no rows at all.
            mToast.showMessage("请填写发票内容", 1000);
            return false;
        }
        return true;
    }

}
