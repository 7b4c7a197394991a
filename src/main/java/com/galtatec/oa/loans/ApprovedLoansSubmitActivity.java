/*
 * Runs the loan application submit screen on top of ApprovedLoansSubmitOverActivity. It adds a
 * choice between class type "1" and "2", and for type "1" a prepay type and an uploaded contract.
 * zhenglishujuDing checks these choices and copies them into a SaveLoans2Module. saveModExpense
 * then, for type "2" with an empty flag, checks that the amounts balance before
 * saveSubmitModExpense calls OARequestApi.submitLoan. getModLoanDetailById restores the same
 * selections and contract images from a saved record, and onActivityResult feeds picked images and
 * invoices back into the screen.
 */
package com.galtatec.oa.loans;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.PrecisionUtils;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ExpenseEventBusModule;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.view.ViewImageUploadRightOA;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * 申请-借款-提交页面视图控制。
 *
 */
public class ApprovedLoansSubmitActivity extends ApprovedLoansSubmitOverActivity{

    /**
     * The enabled state of tv_yufudingjing and tv_weikuan marks which class type is chosen;
     * setViewDingOrWei keeps them in step with classType.
     */
    private TextView tv_yufudingjing;
    private TextView tv_weikuan;
    /**
     * Panel that setViewDingOrWei shows only for class type "1"; it starts hidden in
     * initDingOrWei.
     */
    private View ll_ding_jing_view;


    /**
     * Their enabled state mirrors prepayType, and setViewDingJin sets both.
     */
    private TextView tv_dingjin1;
    private TextView tv_dingjin2;
    //订金/定金（选择的预付类型）
    private String prepayType;

    /**
     * Contract uploader; zhenglishujuDing copies its images into contractGroup during validation.
     */
    private ViewImageUploadRightOA imageupload_hetong;

    /**
     * Request code that is given to the contract uploader and matched again in onActivityResult.
     */
    private int AGREEMENT = 40;
    /**
     * Starts with four empty lists so validation can call isEmpty on them before any saved record
     * replaces the group.
     */
    private Attachment contractGroup=new Attachment(new ArrayList<>(),new ArrayList<>(),new ArrayList<>(),new ArrayList<>());//合同


    /**
     * Overrides the parent hook so that the class-type, prepay-type, help-text and contract views
     * get wired up here.
     */
    @Override
    protected void initDingViewsAndEvent() {
        initDingOrWei();
    }

    /**
     * prepayType stays null until one of the prepay rows is tapped, and zhenglishujuDing rejects
     * that for class type "1".
     */
    private void initDingOrWei() {
        initOpenClose();
        View ll_yufudingjing = $(R.id.ll_yufudingjing);
        tv_yufudingjing = $(R.id.tv_yufudingjing);
        ll_yufudingjing.setOnClickListener(view -> setViewDingOrWei("1"));
        View ll_weikuan = $(R.id.ll_weikuan);
        tv_weikuan = $(R.id.tv_weikuan);
        ll_weikuan.setOnClickListener(view -> setViewDingOrWei("2"));
        ll_ding_jing_view = $(R.id.ll_ding_jing_view);
        ll_ding_jing_view.setVisibility(View.GONE);
        View ll_dingjin1 = $(R.id.ll_dingjin1);
        tv_dingjin1 = $(R.id.tv_dingjin1);
        ll_dingjin1.setOnClickListener(view -> setViewDingJin("1"));
        View ll_dingjin2 = $(R.id.ll_dingjin2);
        tv_dingjin2 = $(R.id.tv_dingjin2);
        ll_dingjin2.setOnClickListener(view -> setViewDingJin("2"));

        TextView tv_dianji_chakan = $(R.id.tv_dianji_chakan);
        // Html.fromHtml turns the u tag into an underlined label so it reads as a link.
        tv_dianji_chakan.setText(Html.fromHtml("<u>点击查看</u>"));
        // Opens a fixed example image in the full-screen viewer at index 0.
        tv_dianji_chakan.setOnClickListener(view -> ShowImageDetailActivity.actionStart(mContext, 0, 0, "https://file2.company.example/server/upload/default/202507/1752227417146-egzoje.png"));

        imageupload_hetong = $(R.id.imageupload_hetong);
        // The uploader takes at most 9 images, and its picker results come back under request code
        // AGREEMENT.
        imageupload_hetong.init(this).setTitle("上传合同:").setImgcount(9).setMaxImageSize(0).setALiCloud(true).setRequestCode(AGREEMENT);

    }

    /**
     * Stores the type first, so an unknown value is still kept but leaves both views unchanged.
     */
    private void setViewDingJin(String type) {
        prepayType=type;
        switch (type) {
            case "1":
                tv_dingjin1.setEnabled(true);
                tv_dingjin2.setEnabled(false);
                break;
            case "2":
                tv_dingjin1.setEnabled(false);
                tv_dingjin2.setEnabled(true);
                break;
        }
    }

    /**
     * Writes the inherited classType and toggles the views: "1" shows the deposit panel and hides
     * include_gouji and ll_fapiao, "2" does the reverse, and any other value only stores
     * classType.
     */
    @Override
    protected void setViewDingOrWei(String type) {
        classType=type;
        switch (type) {
            case "1":
                tv_yufudingjing.setEnabled(true);
                tv_weikuan.setEnabled(false);
                ll_ding_jing_view.setVisibility(View.VISIBLE);

                view_reimbursement_items_nine.setVisibility(View.GONE);

                include_gouji.setVisibility(View.GONE);
                ll_fapiao.setVisibility(View.GONE);
                break;
            case "2":
                tv_yufudingjing.setEnabled(false);
                tv_weikuan.setEnabled(true);
                ll_ding_jing_view.setVisibility(View.GONE);
                include_gouji.setVisibility(View.VISIBLE);
                ll_fapiao.setVisibility(View.VISIBLE);
                break;
        }

        // This runs after the switch, so view_reimbursement_items_nine ends up depending only on
        // cateType, which overrides the GONE set in case "1".
        if ("1".equals(cateType)) {
            view_reimbursement_items_nine.setVisibility(View.VISIBLE);
        } else {
            view_reimbursement_items_nine.setVisibility(View.GONE);
        }

    }

    /**
     * Expand and collapse toggle for tv_shuoming2. It starts collapsed with only ll_open visible,
     * and each button hides itself and shows the other.
     */
    private void initOpenClose() {
        View tv_shuoming2 = findViewById(R.id.tv_shuoming2);
        tv_shuoming2.setVisibility(View.GONE);
        View ll_open = findViewById(R.id.ll_open);
        View ll_close = findViewById(R.id.ll_close);
        ll_close.setVisibility(View.GONE);
        ll_close.setOnClickListener(view -> {
            tv_shuoming2.setVisibility(View.GONE);
            ll_open.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.GONE);
        });
        ll_open.setOnClickListener(view -> {
            tv_shuoming2.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.VISIBLE);
            ll_open.setVisibility(View.GONE);
        });
    }

    /**
     * Stops with a toast at the first missing choice. For type "1" the order is prepay type,
     * contract, zhenglishujuWei1; type "2" delegates to zhenglishujuWei2; any other classType
     * passes once it is set. Integer.parseInt throws if classType or prepayType is not numeric.
     */
    @Override
    protected boolean zhenglishujuDing(SaveLoans2Module module, String flag) {
        if(TextUtils.isEmpty(classType)){
            mToast.showMessage("点击选择预付/尾款",1000);
            return false;
        }
        module.setClassType(Integer.parseInt(classType));
        if("1".equals(classType)){
            if(TextUtils.isEmpty(prepayType)){
                mToast.showMessage("点击选择订金/定金",1000);
                return false;
            }
            module.setPrepayType(Integer.parseInt(prepayType));
            // Only the image list is refreshed from the uploader, so the other list keeps whatever
            // was loaded by getModLoanDetailById, or stays empty.
            contractGroup.setImageList(imageupload_hetong.getImageBeanList());
            // A flag of "0" skips the contract requirement. Any other flag, null included, needs
            // at least one image or other attachment.
            if(!"0".equals(flag)){
                if(contractGroup.getImageList().isEmpty() && contractGroup.getOtherList().isEmpty()){
                    mToast.showMessage("请上传合同",1000);
                    return false;
                }
            }
            if(!zhenglishujuWei1(module,flag)){
                return false;
            }
            // The contract group is attached only after zhenglishujuWei1 has passed.
            module.setContractGroup(contractGroup);
        }else if("2".equals(classType)){
            if(!zhenglishujuWei2(module,flag)){
                return false;
            }
        }
        return true;
    }

    /**
     * The submit button is disabled while the request is in flight to block repeat taps, and each
     * callback enables it again. onTokenFail does not close the loading dialog.
     */
    private void saveSubmitModExpense(SaveLoans2Module saveLoans2Module){
        tv_submit_btn.setClickable(false);
        mDialog.showLoadingDialog();
        OARequestApi.submitLoan(saveLoans2Module, new BaseRequestApi.ResponseMoldel<String>(){
            @Override
            public void onTokenFail() {
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                tv_submit_btn.setClickable(true);
                mDialog.closeDialog();
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onSuccess(String data) {
                tv_submit_btn.setClickable(true);
                mDialog.closeDialog();
                // A response of "1" shows a dialog on which prepay deposit forms may be linked and
                // keeps the screen open instead of finishing.
                if("1".equals(data)) {
                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示",
                            "温馨提示：<br>1、项目成本类的借款，只能勾稽同项目的预付订金/定金单；<br>2、部门成本类的借款，只能勾稽同部门的预付订金/定金单；",
                            "","","left","","知道了",false,
                            (dialog, which) -> dialog.dismiss());
                    return;
                }
                // When this branch is taken, finishing is left to updataProjectMeetingAttachment.
                // Otherwise the screen posts event 1255 and closes.
                if(!TextUtils.isEmpty(projectId) && "1".equals(cateType) && meetingType == 1){ //项目-项目会议-更新项目会议附件。
                    updataProjectMeetingAttachment();
                }else{
                    mToast.showMessage("提交成功",1000);
                    EventBus.getDefault().post(new EventCenter<String>(1255));
                    finish();
                }
            }
        });
    }

    /**
     * The balance check runs only when flag is empty and class type is 2; every other case submits
     * directly. The target is loan fee plus (prepay loan fees minus repaid fees), compared with
     * the sum of ticket item fees, with every sum rounded to 2 places by PrecisionUtils.add.
     * Example: loan fee 100 and prepay loans of 300 and 200 with 50 repaid give 450 + 100 = 550,
     * so ticket items of 500 and 50 match.
     */
    @Override
    protected void saveModExpense(SaveLoans2Module saveLoans2Module,String flag) {
        if(TextUtils.isEmpty(flag) && saveLoans2Module.getClassType()==2){
            Double yufudingjinMoney=0d;
            Double dianzhifeiyong=0d;
            List<SaveLoans2Module> prepayLoanList = saveLoans2Module.getPrepayLoanList();
            // A null or empty prepay list leaves both totals at 0, so the check reduces to loan
            // fee against the invoice total.
            if(prepayLoanList!=null && !prepayLoanList.isEmpty()){
                for(SaveLoans2Module module:prepayLoanList){
                    Double yufudingjinMoney2=Double.parseDouble(module.getLoanFee());
                    Double nowMoney = PrecisionUtils.add(yufudingjinMoney, yufudingjinMoney2, 2);
                    yufudingjinMoney=nowMoney;

                    Double dianzhifeiyong2=Double.parseDouble(module.getRepayFee());
                    Double nowMoney2 = PrecisionUtils.add(dianzhifeiyong, dianzhifeiyong2, 2);
                    dianzhifeiyong=nowMoney2;
                }
            }
            Double bnMinFaPiaoMoney= 0d;
            // Holds each ticket item's fee in order, to be listed in the mismatch message.
            List<Double> fapiaoFeeItem=new ArrayList<>();
            Double fapiaoMoney=0d;
            if(saveLoans2Module.getLoanTicket()!=null){
                List<SaveModExpenseModule.ExpenseItemList> ticketItemList = saveLoans2Module.getLoanTicket().getTicketItemList();
                if(ticketItemList!=null && !ticketItemList.isEmpty()){
                    for (SaveModExpenseModule.ExpenseItemList item:ticketItemList){
                        Double nowMoney = PrecisionUtils.add(fapiaoMoney, Double.parseDouble(item.getFee()), 2);
                        fapiaoMoney=nowMoney;

                        Double itemFapiaoMoney=0d;
                        for(InvoiceGetListModule module:item.getInputInvoices()){
                            Double fapiaoFeeItem2 = PrecisionUtils.add(bnMinFaPiaoMoney, module.getTaxIncludedAmount(), 2);
                            bnMinFaPiaoMoney=fapiaoFeeItem2;
                            Double itemFapiaoFee2 = PrecisionUtils.add(itemFapiaoMoney, module.getTaxIncludedAmount(), 2);
                            itemFapiaoMoney=itemFapiaoFee2;
                        }
                        double jijifapiao = Double.parseDouble(item.getFee());
                        fapiaoFeeItem.add(jijifapiao);
                    }
                }
            }
            Double fapiaoFee=Double.parseDouble(saveLoans2Module.getLoanFee());
            // Prepay total minus repaid total; the rounding of the subtraction is also handled by
            // add.
            Double shengyuMoney = PrecisionUtils.add(yufudingjinMoney, -(dianzhifeiyong), 2);

            if(PrecisionUtils.add(shengyuMoney,fapiaoFee,2)==fapiaoMoney){
                if(saveLoans2Module.getLoanTicket()!=null){
                    List<SaveModExpenseModule.ExpenseItemList> ticketItemList = saveLoans2Module.getLoanTicket().getTicketItemList();
                    if(ticketItemList!=null && !ticketItemList.isEmpty()){
                        // Each item's fee may not exceed the tax-included total of the invoices
                        // claimed for it. For example, a fee of 120 with invoices of 80 and 30
                        // (110) blocks submission and names the item by its 1-based number.
                        for(int i=0;i<ticketItemList.size();i++){
                            SaveModExpenseModule.ExpenseItemList item=ticketItemList.get(i);
                            double expenseFee = Double.parseDouble(item.getFee());
                            double peiboFeeItem=0d; //勾稽的发票
                            for(InvoiceGetListModule module:item.getInputInvoices()){
                                peiboFeeItem = PrecisionUtils.add(peiboFeeItem, module.getTaxIncludedAmount(), 2);
                            }
                            if (expenseFee > peiboFeeItem) {
                                CommonAlertDialog.showDialogScr2(mContext,true,"友情提示","","发票"+(i + 1)+"：认领的发票金额须大于等于你填写的费用金额，请更改后再提交。","","left","","知道了",false,
                                        (dialog, which) -> dialog.dismiss());
                                return;
                            }
                        }
                    }
                }
                saveSubmitModExpense(saveLoans2Module);
            }else{
                // The message is HTML with red bold amounts, and "#.##" drops trailing zeros, so
                // 12.50 shows as 12.5 and 3.0 as 3.
                DecimalFormat format = new DecimalFormat("#.##");
                StringBuilder builder=new StringBuilder("借款金额:");
                builder.append("<strong><font color="+"#F11F1F"+">"+format.format(fapiaoFee)+"</font></strong>");
                builder.append(" + (预付定金/订金额:");
                builder.append("<strong><font color="+"#F11F1F"+">"+format.format(yufudingjinMoney)+"</font></strong>");
                builder.append(" - 还款金额");
                builder.append("<strong><font color="+"#F11F1F"+">"+format.format(dianzhifeiyong)+"</font></strong>");
                builder.append(") = ");
                builder.append("<strong><font color="+"#F11F1F"+">"+format.format(PrecisionUtils.add(shengyuMoney,fapiaoFee,2))+"</font></strong>");
                builder.append("<br>发票金额:");
                // Items are numbered from 1 and joined with " + " to show how the invoice total is
                // made up.
                for(int i=0;i<fapiaoFeeItem.size();i++){
                    if(i==0){
                        builder.append("发票1:");
                    }else{
                        builder.append(" + 发票"+(i+1)+":");
                    }
                    builder.append("<strong><font color="+"#F11F1F"+">"+format.format(fapiaoFeeItem.get(i))+"</font></strong>");
                }
                builder.append(" = ");
                builder.append("<strong><font color="+"#F11F1F"+">"+format.format(fapiaoMoney)+"</font></strong>");
                builder.append("<br><br>");

                builder.append("借款金额与发票金额不相等，请点击【费用金额】后面的编辑按钮，进行修改，或重新认领发票。");

                CommonAlertDialog.showDialogGeneralTipsUrl(mContext, "友情提示", builder.toString(), "left", "", "知道了", false, ((dialog, which) -> {
                    // 1: the dialog's link button, shows the example image
                    if (which == 1) {
                        ShowImageDetailActivity.actionStart(mContext, 0, 0, "https://file2.company.example/server/upload/default/202507/1753684262971-9ysilc.png");
                    }
                    dialog.dismiss();
                }));
            }
        }else{
            saveSubmitModExpense(saveLoans2Module);
        }
    }

    /**
     * Null data is ignored. classType is applied through setViewDingOrWei, while prepayType is
     * applied only for "1" or "2", and any other value leaves the field as it was. setBaseData and
     * setOverData then fill in the rest. Token failure is silently ignored.
     */
    @Override
    protected void getModLoanDetailById(String id) {
        OARequestApi.getModLoanDetailById(id, new BaseRequestApi.ResponseMoldel<SaveLoans2Module>(){
            @Override
            public void onTokenFail() {

            }
            @Override
            public void onSuccess(SaveLoans2Module data) {
                if(data==null){
                    return;
                }
                setViewDingOrWei(data.getClassType()+"");
                String prepay=data.getPrepayType()+"";
                if("1".equals(prepay) || "2".equals(prepay)){
                    setViewDingJin(prepay);
                }
                // A non-null group from the server replaces the default empty one. The uploader is
                // filled only from lists that are not null.
                if(data.getContractGroup()!=null){
                    contractGroup=data.getContractGroup();
                }
                if(contractGroup!=null){
                    if(contractGroup.getImageList()!=null){
                        // Only the URLs of the saved contract images are handed to the uploader
                        // for display.
                        ArrayList<String> arrayList=new ArrayList<>();
                        for(Attachment.AttachmentChild imageChild:contractGroup.getImageList()){
                            arrayList.add(imageChild.getUrl());
                        }
                        imageupload_hetong.setListUrl(arrayList);
                    }
                   if(contractGroup.getOtherList()!=null){
                       imageupload_hetong.setFujianList(contractGroup.getOtherList());
                   }
                }
                setBaseData(data);
                setOverData(data);
            }
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and RESULT_CANCELED are handled, so a cancelled picker can still return
        // data.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            // A non-empty "selectItems" list replaces the contract uploader's image URLs, and an
            // empty one leaves them unchanged.
            if (requestCode == AGREEMENT) {
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("selectItems");
                    if (list != null && !list.isEmpty()) {
                        imageupload_hetong.setListUrl(list);
                    }
                }
            }

            // Invoices returned in the "fapiao" extra are stamped with the current user's name
            // from preferences. They are then posted as event 1401 inside an ExpenseEventBusModule
            // for the screen's subscribers.
            if (requestCode == 1400) {
                if (data != null) {
                    String name = CommonPreferencesUtils.getOAName();
                    ArrayList<InvoiceGetListModule> list = (ArrayList<InvoiceGetListModule>) data.getSerializableExtra("fapiao");
                    for (InvoiceGetListModule module : list) {
                        module.setClaimUserName(name);
                    }
                    ExpenseEventBusModule expenseEventBusModule = new ExpenseEventBusModule();
                    expenseEventBusModule.setFapiaoModule(list);
                    EventBus.getDefault().post(new EventCenter<>(1401, expenseEventBusModule));
                }
            }
        }
    }
}
