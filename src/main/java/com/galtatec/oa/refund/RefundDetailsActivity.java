/*
 * Shows the details of one refund application and, when the screen is opened with incomeType 1,
 * lets the user approve or reject it. Three extras drive everything: realIncomeClaimId keys the
 * detail request, the bean id it returns keys a second request for the audit record list, and the
 * separate id extra keys the approve/reject submissions. findViewId reads incomeType and binds
 * every view that the network callbacks write into, so it must run after the extras are read and
 * before getRefundDetailByClaimId. A failed detail load hides the approve/reject bar, so no audit
 * can be submitted without details on screen.
 */
package com.galtatec.oa.refund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.refund.adapter.RefundRecordListAdapter;
import com.galtatec.oa.refund.model.RefundDetailByClaimIdModel;
import com.galtatec.oa.refund.model.RefundRecordListModel;
import com.galtatec.oa.ui.adapter.FilingFile3Adapter;
import com.galtatec.oa.ui.adapter.FilingPicture2Adapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsActivity extends BaseActivity {
    private String TAG = "RefundDetailsActivity";




    /**
     * Header view for the related project; it gets only a project id, and only when the detail
     * response carries a non-empty one.
     */
    private ProjectTopDetailView project_view;



    /**
     * The first six views show the income-claim statement; the tv_payment_information_* views
     * below show the income record nested inside that statement. Both blocks stay unfilled when
     * the response has no statement.
     */
    private TextView tv_payment_money;
    private TextView tv_payment_people;
    private TextView tv_payment_time;
    private TextView tv_payment_cost;
    private TextView tv_payment_code;
    private TextView tv_payment_create;
    private LinearLayout ll_view_payment_details;
    private TextView tv_payment_information_unit;
    private TextView tv_payment_information_collection;
    private TextView tv_payment_information_total;
    private TextView tv_payment_information_time;
    private LinearLayout ll_view_payment_details2;
    /**
     * Views for the refund application itself, filled from top-level fields of the detail
     * response.
     */
    private TextView tv_refund_apply_person;
    private TextView tv_refund_apply_time;
    private TextView tv_refund_apply_money;
    private TextView tv_refund_apply_reason;
    private TextView tv_status;
    private RecyclerView contract_urls;
    private RecyclerView list_files;
    private TextView tv_no_image;

    /**
     * Created afresh on each setImageUrl call that finds images, and null until then; the same
     * holds for contractFileAdapter with files.
     */
    private FilingPicture2Adapter faultPictureAdapter3;

    private FilingFile3Adapter contractFileAdapter;

    private RecyclerView list_approval_records;
    private LinearLayout ll_approval_records;
    /**
     * Key for the detail request. The "" default is replaced in getBundleExtras, where
     * Bundle.getString yields null if the extra is absent.
     */
    private String realIncomeClaimId = "";


    private LinearLayout view_bottom_btn_ext;

    /**
     * Only the value 1 shows the approve/reject bar; Bundle.getInt yields 0 for a missing key, so
     * the bar is hidden by default.
     */
    private int incomeType = 0;
   /**
    * Sent as the business id in both audit submissions; it is distinct from realIncomeClaimId and
    * from the id returned in the detail bean.
    */
   private String id="";
    @Override
    protected void getBundleExtras(Bundle extras) {
        id=extras.getString("id");
        realIncomeClaimId = extras.getString("realIncomeClaimId");
        incomeType = extras.getInt("incomeType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refund_details;
    }

    /**
     * Sets up a white title bar with a dark status bar, binds views, then starts the detail load.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "给企业退款", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        // Must precede the request: the callbacks write into fields that findViewId assigns, and
        // the bar's visibility depends on incomeType set earlier.
        findViewId();

        getRefundDetailByClaimId();
    }



    /**
     * Binds all views, shows or hides the approve/reject bar, and wires its two buttons to
     * confirmation dialogs that submit an audit.
     */
    private void findViewId() {
        project_view = (ProjectTopDetailView) $(R.id.project_view);

        tv_payment_money = (TextView) $(R.id.tv_payment_money);
        tv_payment_people = (TextView) $(R.id.tv_payment_people);
        tv_payment_time = (TextView) $(R.id.tv_payment_time);
        tv_payment_cost = (TextView) $(R.id.tv_payment_cost);
        tv_payment_code = (TextView) $(R.id.tv_payment_code);
        tv_payment_create = (TextView) $(R.id.tv_payment_create);
        ll_view_payment_details = (LinearLayout) $(R.id.ll_view_payment_details);
        tv_payment_information_unit = (TextView) $(R.id.tv_payment_information_unit);
        tv_payment_information_collection = (TextView) $(R.id.tv_payment_information_collection);
        tv_payment_information_total = (TextView) $(R.id.tv_payment_information_total);
        tv_payment_information_time = (TextView) $(R.id.tv_payment_information_time);
        ll_view_payment_details2 = (LinearLayout) $(R.id.ll_view_payment_details2);
        tv_refund_apply_person = (TextView) $(R.id.tv_refund_apply_person);
        tv_refund_apply_time = (TextView) $(R.id.tv_refund_apply_time);
        tv_refund_apply_money = (TextView) $(R.id.tv_refund_apply_money);
        tv_refund_apply_reason = (TextView) $(R.id.tv_refund_apply_reason);
        tv_status = (TextView) $(R.id.tv_status);
        contract_urls = (RecyclerView) $(R.id.contract_urls);
        list_files = (RecyclerView) $(R.id.list_files);
        tv_no_image = (TextView) $(R.id.tv_no_image);
        list_approval_records = (RecyclerView) $(R.id.list_approval_records);
        ll_approval_records = (LinearLayout) $(R.id.ll_approval_records);

        view_bottom_btn_ext = (LinearLayout) $(R.id.view_bottom_btn_ext);

        if(incomeType == 1){
            view_bottom_btn_ext.setVisibility(View.VISIBLE);
        }else{
            view_bottom_btn_ext.setVisibility(View.GONE);
        }
        // Approve button: after confirmation, submits status "1" with an empty reason, an empty
        // string and an empty list.
        findViewById(R.id.tv_view_bottom_btn_ext_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogScr2(mContext, true,
                        "友情提示",
                        "", "确定审批通过该申请吗？",
                        "", "center", "取消", "确定"
                        , false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 确定按钮对应 BUTTON_NEGATIVE
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // The outer id here is the activity field, since this
                                    // listener's parameters are only dialog and which.
                                    RequestHelp.auditProject(id,"1","","",new ArrayList<String>(),
                                            new OnClickCallBackListener() {
                                                @Override
                                                public void OnClickButton(int id, String title, int position, String value, boolean b, Object o) {
                                                    // Result codes: 1 shows a failure toast, 2 a success
                                                    // toast, anything else no toast; finish() runs in
                                                    // every case, so the screen closes even after a
                                                    // failure.
                                                    if(id==1)
                                                    mToast.showMessage("提交审核失败", 1000);
                                                    else if(id==2)
                                                    mToast.showMessage("提交审核成功", 1000);
                                                    finish();
                                                }
                                            });
                                }
                                // Runs for either button, so cancelling closes the dialog without
                                // a request.
                                dialog.dismiss();
                            }
                        });
            }
        });


        // Reject button: opens an edit dialog and submits status "2" with the entered text as the
        // reason.
        findViewById(R.id.tv_view_bottom_btn_ext_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonAlertDialog.showDialogScrEdit(mContext,true,"确定拒绝吗？请填写理由",
                        "","取消","确定",
                        false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int id, String title, int position, String value, boolean b, Object o) {
                                // The callback's own int parameter is named id and hides the
                                // field, so the String field is reached through
                                // RefundDetailsActivity.this.id.
                                RequestHelp.auditProject(RefundDetailsActivity.this.id,"2",value,"",new ArrayList<String>(),
                                        new OnClickCallBackListener() {
                                            @Override
                                            public void OnClickButton(int id, String title, int position, String value, boolean b, Object o) {
                                                // Same result handling as the approve path: a toast
                                                // for 1 or 2, then finish() in every case.
                                                if(id==1)
                                                    mToast.showMessage("提交审核失败", 1000);
                                                else if(id==2)
                                                    mToast.showMessage("提交审核成功", 1000);
                                                finish();
                                            }
                                        });
                            }
                });

            }
        });

    }

    /**
     * 获取退款登记详情（通过已认款id）
     */
    private void getRefundDetailByClaimId() {


        // Keyed by realIncomeClaimId, not id. Failure and token failure show a message and hide the
        // approve/reject bar.
        OARequestApi.getRefundDetailByClaimId(realIncomeClaimId, new BaseRequestApi.ResponseMoldel<RefundDetailByClaimIdModel>() {
            // If bean is null, nothing is filled and the approve/reject bar keeps the visibility
            // set in findViewId.
            @Override
            public void onSuccess(final RefundDetailByClaimIdModel bean) {
                if (bean != null) {

                    tv_refund_apply_person.setText(bean.getApplyUserName()); //申请人
                    tv_refund_apply_time.setText(bean.getApplyTime());  //申请时间
                    tv_refund_apply_money.setText(bean.getRefundFeeText()); //退款金额
                    tv_refund_apply_reason.setText(bean.getReason());//退款申请说明
                    // getReasonAttach() is passed straight in, and setImageUrl dereferences it, so
                    // the response must carry an attachment object.
                    setImageUrl(bean.getReasonAttach());//退款审批资料
                    // When statusName is empty, tv_status is left in its layout state: no text,
                    // colour or visibility change.
                    if (!TextUtils.isEmpty(bean.getStatusName())) {

                        tv_status.setText(bean.getStatusName());//状态

                        // The status code picks the colour pair: 3 uses the F11F1F text and tab
                        // resources, 4 the 34A854 ones, and any other value, 0 included, the
                        // FA6400 ones. Every branch makes the label visible.
                        switch (bean.getStatus()) {
                            case 3:
                                tv_status.setVisibility(View.VISIBLE);
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_f11f1f_tran_10);
                                break;
                            case 4:
                                tv_status.setVisibility(View.VISIBLE);
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_34a854_tran_10);
                                break;
                            default:
                                tv_status.setVisibility(View.VISIBLE);
                                tv_status.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                                tv_status.setBackgroundResource(R.drawable.shape_rect_6_right_tab_fa6400_tran_10);

                                break;

                        }
                    }
                    // Uses the id returned in the bean, not the activity's id field; with an empty
                    // id the records section stays in its layout state.
                    if (!TextUtils.isEmpty(bean.getId())) {
                        queryBusinessInfoAuditRecordList(bean.getId());//审批记录
                    }


                    if (bean.getProjectInfo() != null && !TextUtils.isEmpty(bean.getProjectInfo().getId())) {
                        project_view.setProjectId(bean.getProjectInfo().getId());
                    }


                    // A null statement skips the whole payment block, including both click
                    // listeners.
                    if (bean.getIncomeClaimStatement() != null) {
                        tv_payment_money.setText(bean.getIncomeClaimStatement().getClaimFeeText());//已认款金额
                        tv_payment_people.setText(bean.getIncomeClaimStatement().getClaimUserName());//已认款人员
                        tv_payment_time.setText(bean.getIncomeClaimStatement().getClaimTime()); //已认款时间
                        // Since + binds tighter than ?:, an empty name gives "—"; otherwise the
                        // code is appended in brackets unless it is empty or the literal text
                        // "null". For example, name "A" with code "C1" shows "A【C1】", and with
                        // code "null" shows "A".
                        tv_payment_cost.setText(TextUtils.isEmpty(bean.getIncomeClaimStatement().getCostCenterName())?"—":bean.getIncomeClaimStatement().getCostCenterName()+
                                (TextUtils.isEmpty(bean.getIncomeClaimStatement().getCostCenterCode())||bean.getIncomeClaimStatement().getCostCenterCode().equals("null")?"":"【"+bean.getIncomeClaimStatement().getCostCenterCode()+"】"));//成本中心
                        tv_payment_code.setText(bean.getIncomeClaimStatement().getCode());//认款单号
                        // Falls back to "—" when the registrant name is empty.
                        tv_payment_create.setText(!TextUtils.isEmpty( bean.getIncomeClaimStatement().getIncomeUserName())? bean.getIncomeClaimStatement().getIncomeUserName():"—");//登记人
                        //已认款  单号
                        ll_view_payment_details.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //项目认款
                                JumpHelp.claimMoneyId(bean.getIncomeClaimStatement().getId());
                            }
                        });
                        tv_payment_information_unit.setText(bean.getIncomeClaimStatement().getIncome().getPayerName());//付款单位：
                        tv_payment_information_collection.setText(bean.getIncomeClaimStatement().getIncome().getIncomeCompanyName());//收款公司：
                        tv_payment_information_total.setText(bean.getIncomeClaimStatement().getIncome().getIncomeFeeText());//累计收款总额：
                        // Html.fromHtml renders the day count in red inside the text. For example,
                        // income time T and 5 days shows "T(该笔款项已到款:5天)" with only 5 coloured.
                        tv_payment_information_time.setText(Html.fromHtml(bean.getIncomeClaimStatement().getIncome().getIncomeTime()+"(该笔款项已到款:<font color= #F11F1F>"
                                +bean.getIncomeClaimStatement().getIncome().getIncomeDays()+"</font>天)"));//入账时间：


                        // Opens the income record behind the statement, keyed by the income's own
                        // id.
                        ll_view_payment_details2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpHelp.incomeMoneyDetail(bean.getIncomeClaimStatement().getIncome().getId());//收入ID
                            }
                        });


                    }
                }

            }

            @Override
            public void onFailure(int i, String s) {
                // Hides the bar even when incomeType is 1, so an application whose details failed
                // to load cannot be approved or rejected.
                view_bottom_btn_ext.setVisibility(View.GONE);
                // Shows the server message when there is one, otherwise a generic failure text.
                mToast.showMessage(TextUtils.isEmpty(s) ? "获取详情失败" : s, 1000);
            }

            @Override
            public void onTokenFail() {
                // A token failure is handled like a load failure, but always with the generic
                // text.
                view_bottom_btn_ext.setVisibility(View.GONE);
                mToast.showMessage("获取详情失败", 1000);
            }
        });
    }

    /**
     * 附件展示
     *
     * @param attachment
     */
    private void setImageUrl(Attachment attachment) {


        // Only the URL of each image is kept, in list order, and shown in a three-column grid.
        if (attachment.getImageList() != null && attachment.getImageList().size() > 0) {

            contract_urls.setVisibility(View.VISIBLE);
            List<String> goodsImageUrls1 = new ArrayList<>();
            for (int i = 0; i < attachment.getImageList().size(); i++) {
                goodsImageUrls1.add(attachment.getImageList().get(i).getUrl());
            }
            GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
            contract_urls.setLayoutManager(mgr);
            // Nested scrolling is turned off so the grid sizes to its content and scrolls with the
            // enclosing page; the file and record lists do the same.
            contract_urls.setNestedScrollingEnabled(false);
            faultPictureAdapter3 = new FilingPicture2Adapter(mContext, 1);
            contract_urls.setAdapter(faultPictureAdapter3);
            faultPictureAdapter3.setList(goodsImageUrls1);
        }
        // The file list gets the attachment's file entries unchanged, one per row.
        if (attachment.getFileList() != null && attachment.getFileList().size() > 0) {
            list_files.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            list_files.setLayoutManager(layoutManager);
            list_files.setNestedScrollingEnabled(false);
            contractFileAdapter = new FilingFile3Adapter(mContext);
            list_files.setAdapter(contractFileAdapter);
            contractFileAdapter.setList(attachment.getFileList());
        }
        // Null and empty lists count the same. The two RecyclerViews are only ever made visible
        // here, so an empty list keeps its layout visibility.
        if ((attachment.getImageList() != null && attachment.getImageList().size() > 0)
                || (attachment.getFileList() != null && attachment.getFileList().size() > 0)) {
            tv_no_image.setVisibility(View.GONE);

        } else {
            tv_no_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 审批记录展示
     *
     * @param resultBean
     */
    private void setRecordsList(List<RefundRecordListModel.RefundRecordList> resultBean) {

        RefundRecordListAdapter adapter = new RefundRecordListAdapter(mContext, resultBean, "2");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        list_approval_records.setNestedScrollingEnabled(false);
        list_approval_records.setLayoutManager(layoutManager);
        list_approval_records.setAdapter(adapter);
    }

    /**
     * 获取退款登记审批记录列表
     *
     * @param businessID （app登记id）
     */
    private void queryBusinessInfoAuditRecordList(String businessID) {


        // Failure and token failure are ignored: no toast, and the records section keeps its
        // current visibility.
        OARequestApi.queryBusinessInfoAuditRecordList(businessID, new BaseRequestApi.ResponseMoldel<RefundRecordListModel>() {
            @Override
            public void onSuccess(RefundRecordListModel bean) {
                // A null bean, a null result and an empty result all hide the section, so it
                // appears only when at least one record exists.
                if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {

                    ll_approval_records.setVisibility(View.VISIBLE);
                    setRecordsList(bean.getResult());


                } else {
                    ll_approval_records.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
