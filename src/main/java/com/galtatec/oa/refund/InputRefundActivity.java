/*
 * Shows a refund-to-enterprise form for one income claim, whose id arrives in the extras, and
 * submits a refund request with amount, reason, uploaded pictures and an ordered list of approver
 * ids. Startup binds the views, prepares the picture grid and four approver rows, asks for the
 * audit rule's users to prefill those rows, then fetches the claim's refund detail to prefill the
 * form and the claim and income summaries. Picking pictures or an approver leaves the screen and
 * returns through onActivityResult, which updates the shared image lists or one approver row.
 * Local pictures upload on a background thread, and their attachment records collect in imgUrlOne,
 * which submit sends.
 */
package com.galtatec.oa.refund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.AuditRuleUserCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.OnImageCallBackListener;
import com.galtatec.oa.examine.ProjectTopDetailView;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.refund.adapter.RefundRecordListAdapter;
import com.galtatec.oa.refund.model.ApplyRefundIncomeModel;
import com.galtatec.oa.refund.model.RefundDetailByClaimIdModel;
import com.galtatec.oa.refund.model.RefundRecordListModel;
import com.galtatec.oa.ui.adapter.FilingFile4Adapter;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.galtatec.oa.ui.adapter.SubmitApproveInputAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;
import com.torsarex.app.userlib.UserLibManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 退款申请
 */

public class InputRefundActivity extends BaseActivity {


    private String TAG = "InputRefundActivity";

    /**
     * Header view that receives the project id from the loaded detail, when the detail has one.
     */
    private ProjectTopDetailView project_view;

    //获取id传值过来
    //实际收入认领ID
    private String realIncomeClaimId = "";

    /**
     * Claim summary fields, filled from the detail's income claim statement; their enclosing
     * layout opens the claim detail when tapped.
     */
    private TextView tv_payment_money;
    private TextView tv_payment_people;
    private TextView tv_payment_time;
    private TextView tv_payment_cost;
    private TextView tv_payment_code;
    private TextView tv_payment_create;
    private LinearLayout ll_view_payment_details;

    /**
     * Income summary fields, filled from the income inside the claim statement; their enclosing
     * layout opens the income detail when tapped.
     */
    private TextView tv_payment_information_unit;
    private TextView tv_payment_information_collection;
    private TextView tv_payment_information_total;
    private TextView tv_payment_information_time;
    private LinearLayout ll_view_payment_details2;

    /**
     * contract_urls shows the picture grid; list_seven_contract_files shows attached files and is
     * hidden when there are none.
     */
    private RecyclerView contract_urls;
    private RecyclerView list_seven_contract_files;

    private EditText tv_write_refund_money;//输入退款金额
    private EditText tv_write_refund_reason;//输入退款理由
    private RecyclerView list_approval_records;//审批记录
    private LinearLayout ll_approval_records;//审批记录布局
    /**
     * Hidden in findViewId and not made visible anywhere in this class.
     */
    private TextView tv_status;
    private TextView tv_submit_btn;
    /**
     * Id of an existing refund record taken from the detail and sent as the request id; stays
     * empty when the server returns nothing or the text "null".
     */
    private String saveId = "";

    /**
     * Rows of the approver adapter: starts as four blank entries, may be replaced or filled by the
     * rule users, and is reassigned to the picker's result when an approver is picked.
     */
    private List<UserInfoListProjectModule.ListBean> typeList2 = new ArrayList<>();
    /**
     * Holds at most the current person of the tapped row, handed to the picker so it can show the
     * existing choice.
     */
    private List<UserInfoListProjectModule.ListBean> typeList = new ArrayList<>();
    /**
     * Index of the approver row that opened the picker; the picker result is written back to this
     * row.
     */
    private int approvePosition = 0;
    private RecyclerView list_approve_people;
    private LinearLayout ll_add_approve;
    private TextView tv_pdf_see;
    private SubmitApproveInputAdapter submitApproveInputAdapter;
    private LinearLayout ll_bottom_person;
    private LinearLayout ll_bottom_person2;
    private TextView tv_bottom_person;
    private TextView tv_bottom_person2;

    /**
     * Approver ids in row order, cleared and rebuilt on each submit tap.
     */
    private List<String> auditUserModuleList = new ArrayList<>();
    private FilingFile4Adapter contractFileAdapter;

    private String id_2 = "";

    /**
     * The extras bundle is read directly, so the starting intent has to carry one with this key.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        realIncomeClaimId = extras.getString("realIncomeClaimId");
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refund_input;
    }


    /**
     * Order matters: findViewId and setImageUrl bind the views and adapters that the detail
     * callback fills, so the detail request is issued last, after everything it touches is bound.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "给企业退款", true);

        //修改标题栏背景颜色为白色，字体为深灰色
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // Title text becomes dark grey on a white bar, matching the white status bar set with dark
        // icons just above.
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        findViewId();

        setImageUrl();

        findViewApproveView();

        getRefundDetailByClaimId();

    }

    /**
     * Builds the approver rows and the two trailing labels below them, wires row taps to the
     * person picker, and requests the rule users that prefill the rows.
     */
    private void findViewApproveView() {
        list_approve_people = $(R.id.list_approve_people);
        ll_add_approve = $(R.id.ll_add_approve);
        tv_pdf_see = $(R.id.tv_pdf_see);
        ll_bottom_person = $(R.id.ll_bottom_person);
        ll_bottom_person2 = $(R.id.ll_bottom_person2);
        ll_bottom_person.setVisibility(View.VISIBLE);
        ll_bottom_person2.setVisibility(View.VISIBLE);
        tv_bottom_person = $(R.id.tv_bottom_person);
        tv_bottom_person2 = $(R.id.tv_bottom_person2);

        // Four blank rows are shown before the rule users arrive, so the form starts with four
        // approver slots.
        for (int i = 0; i < 4; i++) {
            UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
            typeList2.add(listBean);
        }

        // A row tap remembers its position and opens the organisation picker with request code
        // 1238, which onActivityResult handles for approvers.
        submitApproveInputAdapter = new SubmitApproveInputAdapter(mContext, typeList2, "1", new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int intValue, String stringValue, int position, String type, boolean isAddOrRemove, Object object) {
                approvePosition = position;
                // Cleared first so only the tapped row's own person, never one from an earlier
                // tap, is handed to the picker; a blank row passes an empty list.
                typeList.clear();
                if (!TextUtils.isEmpty(submitApproveInputAdapter.getList().get(position).getId())) {
                    typeList.add(submitApproveInputAdapter.getList().get(position));
                }
                //组织架构树选择  7为选择审批人
                OAHelp.startRealTimeRetrievalActivity(InputRefundActivity.this, 7, "请选择审批人", "",
                        typeList, 1238);
            }
        });
        LinearLayoutManager submitBureauLayoutManager = new LinearLayoutManager(mContext);
        submitBureauLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        list_approve_people.setNestedScrollingEnabled(false);
        list_approve_people.setLayoutManager(submitBureauLayoutManager);
        list_approve_people.setAdapter(submitApproveInputAdapter);

        // Adds one blank approver row. Once there are more than four rows the two trailing labels
        // are renumbered to follow the list: with five rows they read sixth and seventh approver.
        ll_add_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserInfoListProjectModule.ListBean listBean = new UserInfoListProjectModule.ListBean();
                submitApproveInputAdapter.getList().add(listBean);
                submitApproveInputAdapter.notifyDataSetChanged();
                TLog.e(TAG, "submitApproveInputAdapter.getList():" + submitApproveInputAdapter.getList());
                if (submitApproveInputAdapter.getList().size() > 4) {
                    String str = "";
                    String str2 = "";
                    // When the numeral starts with "一十" that prefix becomes "十", so a result such
                    // as "一十一" is shown as "十一".
                    if (NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(submitApproveInputAdapter.getList().size() + 1)).startsWith("一十")) {
                        str = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(submitApproveInputAdapter.getList().size() + 1)).replace("一十", "十");

                    } else {
                        str = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(submitApproveInputAdapter.getList().size() + 1));
                    }
                    tv_bottom_person.setText("第" + str + "审批人");
                    if (NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(submitApproveInputAdapter.getList().size() + 2)).startsWith("一十")) {
                        str2 = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(submitApproveInputAdapter.getList().size() + 2)).replace("一十", "十");
                    } else {
                        str2 = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(submitApproveInputAdapter.getList().size() + 2));
                    }

                    tv_bottom_person2.setText("第" + str2 + "审批人");
                    TLog.e(TAG, "submitApproveInputAdapter.getList():str:" + str);
                }

            }
        });

        // Requests the rule users for code 60201. A null module changes nothing; an empty user
        // list keeps the blank rows but still shows the rule link below.
        RequestHelp.getAuditRuleUser("60201", new AuditRuleUserCallBackListener() {
            @Override
            public void OnClickButton(AuditRuleUserModule userInfoList) {
                TLog.e("userInfoList", "userInfoList:" + new Gson().toJson(userInfoList));
                if (userInfoList != null) {
                    if (userInfoList.getUserInfoList() == null || userInfoList.getUserInfoList().size() <= 0) {
                    } else {
                        // More than four users replace the blank rows outright; otherwise the
                        // first N blank rows take each user's id, department names, full name and
                        // note, so with two users rows three and four stay blank.
                        if (userInfoList.getUserInfoList().size() > 4) {
                            typeList2.clear();
                            typeList2.addAll(userInfoList.getUserInfoList());
                        } else {
                            for (int i = 0; i < userInfoList.getUserInfoList().size(); i++) {
                                typeList2.get(i).setId(userInfoList.getUserInfoList().get(i).getId());
                                typeList2.get(i).setDepNames(userInfoList.getUserInfoList().get(i).getDepNames());
                                typeList2.get(i).setFullName(userInfoList.getUserInfoList().get(i).getFullName());
                                typeList2.get(i).setNote(userInfoList.getUserInfoList().get(i).getNote());
                            }
                        }
                        // Hands the updated list back to the adapter so the rows redraw.
                        submitApproveInputAdapter.setList(typeList2);

                    }

                    // The rule name is shown underlined; tapping it opens the rule document URL
                    // through the user library's office viewer.
                    tv_pdf_see.setText(Html.fromHtml("<u>" + userInfoList.getAuditRuleName() + "</u>"));
                    tv_pdf_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", "0", userInfoList.getAuditRuleUrl(), userInfoList.getAuditRuleName());

                        }
                    });
                }

            }
        });

    }

    /**
     * Handles the two pickers started here: 43 (PHOTO_DATA_THREE) for pictures and 1238 for an
     * approver. Results other than RESULT_OK change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 43:
                    if (data != null) {
                        List<String> imgs = data.getStringArrayListExtra("selectItems");
                        // Both lists are rebuilt from scratch: imageListStrThree from the returned
                        // paths, imgUrlOne from the saved copy in imgUrlOne2.
                        imageListStrThree.clear();
                        imgUrlOne.clear();
                        // imgUrlOne is reset to the imgUrlOne2 copy before the new selection is
                        // uploaded, so attachments that are already uploaded and still selected carry over.
                        imgUrlOne.addAll(imgUrlOne2);
                        if (imgs != null) {
                            // Walks backwards so a removal does not shift entries still to be
                            // checked. Attachments whose URL is absent from the new selection are
                            // dropped; with uploaded A and B and a selection of B plus a new local
                            // path, only B stays. The copy is then synced to the result.
                            for (int i = imgUrlOne.size() - 1; i >= 0; i--) {
                                if (!imgs.contains(imgUrlOne.get(i).getUrl())) {
                                    imgUrlOne.remove(i);
                                }
                            }
                            imgUrlOne2.clear();
                            imgUrlOne2.addAll(imgUrlOne);
                        }
                        TLog.e("imgs3", "imgs3:" + new Gson().toJson(imgs));
                        // Takes the placeholder out of the returned paths before they become the
                        // grid entries.
                        if (imgs != null && imgs.size() > 0) {
                            for (int i = 0; i < imgs.size(); i++) {
                                if (imgs.get(i).equals("drawable")) {
                                    imgs.remove(imgs.get(i));
                                }
                            }
                            imageListStrThree.addAll(imgs);
                        }

                        // The placeholder entry "drawable" is appended only while fewer than nine
                        // pictures are listed, matching the picker's limit of nine.
                        if (imageListStrThree.size() < 9) {
                            imageListStrThree.add("drawable");
                        }
                        // Counts entries containing "http", which are already uploaded. Delete
                        // icons are turned on only when every entry apart from the placeholder is
                        // such a URL; with one URL, one local path and the placeholder, a is 1
                        // against 2, so they stay off until the upload finishes.
                        if (faultPictureAdapter3 != null) {
                            int a = 0;
                            for (int i = 0; i < imageListStrThree.size(); i++) {
                                if (imageListStrThree.get(i).contains("http")) {
                                    a++;
                                }
                            }
                            Log.e("ssss", "data3:" + a);
                            Log.e("ssss", "data4:" + imageListStrThree.size());
                            if (a == imageListStrThree.size() - (imageListStrThree.contains("drawable") ? 1 : 0)) {
                                faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                            } else {
                                faultPictureAdapter3.setShowDeleteIcon(false, imageListStrThree);
                            }
                        }

                        // Uploads the local paths now in the grid; 3 is passed through to the
                        // upload helper as pos.
                        uploadImages(imageListStrThree, 3);

                    } else {
                        // With no data the grid is only restored: the placeholder is put back if
                        // missing and fewer than nine entries remain, undoing its removal in
                        // upLoadImage.
                        TLog.e("imgs3", "imgs4:" + new Gson().toJson(imageListStrThree));

                        if (imageListStrThree.size() < 9 && !imageListStrThree.contains("drawable")) {
                            imageListStrThree.add("drawable");
                        }
                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }

                    }
                    break;
                case 1238:
                    if (data != null) {
                        // typeList2 itself is reassigned to the returned list; only its first
                        // person is copied into the row at approvePosition.
                        typeList2 = (List<UserInfoListProjectModule.ListBean>) data.getSerializableExtra("typeList5");
                        if (null != typeList2 && !typeList2.isEmpty() && typeList2.size() > 0) {
                            for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                if (i == approvePosition) {
                                    submitApproveInputAdapter.getList().get(i).setFullName(typeList2.get(0).getFullName());
                                    submitApproveInputAdapter.getList().get(i).setId(typeList2.get(0).getId());
                                    submitApproveInputAdapter.getList().get(i).setDepNames(typeList2.get(0).getDepNames());
                                    submitApproveInputAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        } else {
                            // An empty or null selection clears the row's name, id and department,
                            // so submit will then ask for that approver whenever a later row is
                            // filled.
                            for (int i = 0; i < submitApproveInputAdapter.getList().size(); i++) {
                                if (i == approvePosition) {
                                    submitApproveInputAdapter.getList().get(i).setFullName("");
                                    submitApproveInputAdapter.getList().get(i).setId("");
                                    submitApproveInputAdapter.getList().get(i).setDepNames("");
                                    submitApproveInputAdapter.setList(submitApproveInputAdapter.getList());
                                    break;
                                }
                            }
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Binds form and summary views, hides the approval record and status views, and sets up the
     * amount field and the throttled submit button.
     */
    private void findViewId() {
        project_view = $(R.id.project_view);

        tv_payment_money = $(R.id.tv_payment_money);
        tv_payment_people = $(R.id.tv_payment_people);
        tv_payment_time = $(R.id.tv_payment_time);
        tv_payment_cost = $(R.id.tv_payment_cost);
        tv_payment_code = $(R.id.tv_payment_code);

        tv_payment_create = $(R.id.tv_payment_create);
        ll_view_payment_details = $(R.id.ll_view_payment_details);

        tv_payment_information_unit = $(R.id.tv_payment_information_unit);
        tv_payment_information_collection = $(R.id.tv_payment_information_collection);
        tv_payment_information_total = $(R.id.tv_payment_information_total);
        tv_payment_information_time = $(R.id.tv_payment_information_time);

        ll_view_payment_details2 = $(R.id.ll_view_payment_details2);

        tv_submit_btn = $(R.id.tv_submit_btn);
        tv_write_refund_money = $(R.id.tv_write_refund_money);
        tv_write_refund_reason = $(R.id.tv_write_refund_reason);


        list_approval_records = $(R.id.list_approval_records);
        ll_approval_records = $(R.id.ll_approval_records);
        // Stays hidden unless queryBusinessInfoAuditRecordList gets a non-empty record list.
        ll_approval_records.setVisibility(View.GONE);
        tv_status = $(R.id.tv_status);
        tv_status.setVisibility(View.GONE);

        //输入2位小数
        tv_write_refund_money.setFilters(DecimalDigitsInputFilter
                .getFilters(new DecimalDigitsInputFilter(9, 2)));

        // afterTextChanged prefixes a zero when the amount starts with a dot, so ".5" becomes
        // "0.5" and the cursor moves to the end. The setText call fires this watcher again, but
        // the new text no longer starts with a dot, so it stops there.
        tv_write_refund_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().startsWith(".")) {

                    tv_write_refund_money.setText("0" + tv_write_refund_money.getText().toString().trim());
                    tv_write_refund_money.setSelection(tv_write_refund_money.getText().toString().trim().length());

                }
            }
        });

        //触发按钮
        RxView.clicks(tv_submit_btn).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each accepted tap validates the form, builds the approver id list and sends
                    // the request; throttleFirst drops further taps within two seconds of one that
                    // got through.
                    @Override
                    public void onNext(Object o) {
                        // Checks stop at the first failure with a toast: empty amount, empty
                        // reason, then a trimmed reason shorter than 30 characters, so a reason of
                        // exactly 30 passes.
                        if (TextUtils.isEmpty(tv_write_refund_money.getText().toString().trim())) {
                            mToast.showMessage("请输入退款金额", 1000);
                            return;
                        }
                        if (TextUtils.isEmpty(tv_write_refund_reason.getText().toString().trim())) {
                            mToast.showMessage("请输入退款理由", 1000);
                            return;
                        }
                        if (tv_write_refund_reason.getText().toString().trim().length() < 30) {
                            mToast.showMessage("退款理由需大于30字", 1000);
                            return;
                        }
                        // Builds auditUserModuleList from the rows. Reversing a copy and finding
                        // its first row with an id locates the last filled row; the sublist from
                        // there, reversed back, is every row from the first through the last
                        // filled one, so trailing blank rows are dropped.
                        if (submitApproveInputAdapter != null) {
                            auditUserModuleList.clear();
                            List<UserInfoListProjectModule.ListBean> modInvoice = new ArrayList(submitApproveInputAdapter.getList());
                            //颠倒【逆向】
                            Collections.reverse(modInvoice);
                            TLog.e(TAG, "saveModInvoice00:" + new Gson().toJson(modInvoice));
                            // num stays 0 when no row has an id, so the whole list is kept and the
                            // first row's blank id stops the submit below.
                            int num = 0;
                            for (int i = 0; i < modInvoice.size(); i++) {
                                if (!TextUtils.isEmpty(modInvoice.get(i).getId())) {
                                    num = i;
                                    TLog.e(TAG, "saveModInvoice11:" + new Gson().toJson(modInvoice.subList(0, modInvoice.size())));
                                    break;
                                }
                            }

                            TLog.e(TAG, "saveModInvoice22:" + new Gson().toJson(modInvoice.subList(num, modInvoice.size())));
                            // subList is a view on modInvoice, so reversing it reorders that part
                            // of modInvoice in place; modInvoice is a fresh list, so the adapter's
                            // rows keep their order.
                            List<UserInfoListProjectModule.ListBean> modInvoice2 = modInvoice.subList(num, modInvoice.size());
                            Collections.reverse(modInvoice2);
                            TLog.e(TAG, "saveModInvoice33:" + new Gson().toJson(modInvoice2));
                            // A blank row before the last filled one stops the submit and names
                            // its 1-based position. Example: rows [A, blank, B, blank, blank]
                            // reduce to [A, blank, B]; index 1 is blank, so the toast asks for the
                            // second approver.
                            for (int i = 0; i < modInvoice2.size(); i++) {
                                if (!TextUtils.isEmpty(modInvoice2.get(i).getId())) {
                                    auditUserModuleList.add(modInvoice2.get(i).getId());
                                } else {
                                    String str = "";
                                    if (NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).startsWith("一十")) {
                                        str = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1)).replace("一十", "十");

                                    } else {
                                        str = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(i + 1));
                                    }
                                    mToast.showMessage("请选择第" + str + "审批人", 1000);
                                    return;
                                }
                            }
                        }

                        // The request carries saveId, the trimmed amount and reason, the approver
                        // ids in row order, the picture attachments from imgUrlOne and the claim
                        // id.
                        ApplyRefundIncomeModel model = new ApplyRefundIncomeModel();
                        model.setId(saveId);
                        model.setRefundFee(tv_write_refund_money.getText().toString().trim());
                        model.setReason(tv_write_refund_reason.getText().toString().trim());
                        model.setAuditUserIdList(auditUserModuleList);
                        Attachment reasonAttach = new Attachment();
                        // Only pictures whose upload has reported success, or that came with the
                        // detail, are in imgUrlOne; local paths still uploading are not part of
                        // the request.
                        reasonAttach.setImageList(imgUrlOne);
                        model.setReasonAttach(reasonAttach);
                        model.setIncomeClaimId(realIncomeClaimId);

                        applyRefundIncome(model);

                        Log.e(TAG, "applyRefundIncomeModel:" + new Gson().toJson(model));


                    }

                    // Errors from the click stream are ignored.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the refund request behind a loading dialog. Either result closes the dialog and makes
     * the submit button clickable again; success also posts EventCenter code 1282 on the default
     * EventBus and closes the screen.
     */
    private void applyRefundIncome(ApplyRefundIncomeModel model) {
        mDialog.showLoadingDialog();
        OARequestApi.applyRefundIncome(model, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onFailure(int errCode, String errTitle) {
                mDialog.closeDialog();
                mToast.showMessage(errTitle, 1000);
                tv_submit_btn.setClickable(true);
            }

            @Override
            public void onSuccess(ResultNum resultNum) {

                mDialog.closeDialog();
                mToast.showMessage("提交成功", 1000);
                EventBus.getDefault().post(new EventCenter<String>(1282));
                tv_submit_btn.setClickable(true);
                finish();

            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    //详情
    private void getRefundDetailByClaimId() {

        OARequestApi.getRefundDetailByClaimId(realIncomeClaimId,
                new BaseRequestApi.ResponseMoldel<RefundDetailByClaimIdModel>() {
                    // Without the detail the form cannot be filled, so a failure shows the server
                    // message and closes the screen.
                    @Override
                    public void onFailure(int errCode, String errTitle) {
                        mToast.showMessage(errTitle, 1000);
                        finish();
                    }

                    // Prefills the form from any existing refund record and fills both summaries;
                    // a null bean leaves the screen as bound.
                    @Override
                    public void onSuccess(RefundDetailByClaimIdModel bean) {
                        if (bean != null) {
                            if (bean.getProjectInfo() != null && !TextUtils.isEmpty(bean.getProjectInfo().getId())) {
                                project_view.setProjectId(bean.getProjectInfo().getId());
                            }
                            // A missing fee or the literal text "null" leaves the amount field
                            // empty instead of showing "null".
                            tv_write_refund_money.setText(TextUtils.isEmpty(bean.getRefundFee()) || bean.getRefundFee().equals("null") ? "" : bean.getRefundFee());
                            tv_write_refund_reason.setText(bean.getReason());

                            // Server pictures replace the grid entries. imgUrlOne becomes the
                            // server's own list and imgUrlOne2 receives its entries, so the
                            // picture result handler can start from them.
                            if(bean.getReasonAttach() != null && bean.getReasonAttach().getImageList() != null &&
                            bean.getReasonAttach().getImageList().size() > 0){
                                if (!imageListStrThree.isEmpty()) {
                                    imageListStrThree.clear();
                                }

                                for(int i = 0;i< bean.getReasonAttach().getImageList().size();i++){
                                    imageListStrThree.add(bean.getReasonAttach().getImageList().get(i).getUrl());
                                }

                                imgUrlOne = bean.getReasonAttach().getImageList();
                                imgUrlOne2.addAll(imgUrlOne);

                                // The placeholder follows the server pictures only while fewer
                                // than nine are shown.
                                if (imageListStrThree.size() < 9) {
                                    imageListStrThree.add("drawable");
                                }
                                faultPictureAdapter3.setList(imageListStrThree);

                            }


                            // The file list becomes visible only when the attachment holds at
                            // least one file, in which case contractFileList is replaced by the
                            // server's list.
                            if (bean.getReasonAttach()!= null && bean.getReasonAttach().getFileList() != null && bean.getReasonAttach().getFileList().size() > 0) {
                                contractFileList = bean.getReasonAttach().getFileList();
                                if (contractFileAdapter != null) {
                                    contractFileAdapter.setList(contractFileList);
                                }
                                list_seven_contract_files.setVisibility(View.VISIBLE);
                            } else {
                                list_seven_contract_files.setVisibility(View.GONE);
                            }

                            saveId = TextUtils.isEmpty(bean.getId()) || bean.getId().equals("null") ? "" : bean.getId();

                            // Both summaries are filled only when the claim statement is present.
                            if (bean.getIncomeClaimStatement() != null) {
                                tv_payment_money.setText(bean.getIncomeClaimStatement().getClaimFeeText());
                                tv_payment_people.setText(bean.getIncomeClaimStatement().getClaimUserName());
                                tv_payment_time.setText(bean.getIncomeClaimStatement().getClaimTime());
                                // Cost center shows "—" when its name is empty; otherwise the name
                                // followed by the code in 【】 unless the code is empty or "null",
                                // so name X with code 01 gives "X【01】".
                                tv_payment_cost.setText(TextUtils.isEmpty(bean.getIncomeClaimStatement().getCostCenterName()) ? "—" : bean.getIncomeClaimStatement().getCostCenterName() +
                                        (TextUtils.isEmpty(bean.getIncomeClaimStatement().getCostCenterCode()) || bean.getIncomeClaimStatement().getCostCenterCode().equals("null") ? "" : "【" + bean.getIncomeClaimStatement().getCostCenterCode() + "】"));
                                tv_payment_code.setText(bean.getIncomeClaimStatement().getCode());
                                tv_payment_create.setText(TextUtils.isEmpty(bean.getIncomeClaimStatement().getIncomeUserName()) ? "—" : bean.getIncomeClaimStatement().getIncomeUserName());

                                // Tapping the claim summary opens the claim detail by the
                                // statement id, read from the captured bean at tap time.
                                ll_view_payment_details.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        JumpHelp.claimMoneyId(bean.getIncomeClaimStatement().getId());
                                    }
                                });

                                // The income fields read getIncome() without a check, so the
                                // server has to send an income whenever it sends a claim
                                // statement.
                                tv_payment_information_unit.setText(bean.getIncomeClaimStatement().getIncome().getPayerName());
                                tv_payment_information_collection.setText(bean.getIncomeClaimStatement().getIncome().getIncomeCompanyName());
                                tv_payment_information_total.setText(bean.getIncomeClaimStatement().getIncome().getIncomeFeeText());
                                // Html.fromHtml renders the arrival note after the income time
                                // with the day count in red, e.g. "(该笔款项已到款:3天)" with 3 in red.
                                tv_payment_information_time.setText(Html.fromHtml(bean.getIncomeClaimStatement().getIncome().getIncomeTime()
                                        + "(该笔款项已到款:<font color= #F11F1F>" + bean.getIncomeClaimStatement().getIncome().getIncomeDays() + "</font>天)"));

                                ll_view_payment_details2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        JumpHelp.incomeMoneyDetail(bean.getIncomeClaimStatement().getIncome().getId());

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }


    /**
     * imgUrlOne holds the picture attachments in grid order and is what submit sends. imgUrlOne2
     * mirrors it as the saved copy the picture result handler starts from; each add, delete or
     * reload made here updates both.
     */
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();
    private List<Attachment.AttachmentChild> imgUrlOne2 = new ArrayList<>();

    /**
     * Attached files shown in the file list; replaced by the detail and shrunk by file deletes.
     */
    private List<Attachment.AttachmentChild> contractFileList = new ArrayList<>();

    private FilingPictureAdapter faultPictureAdapter3;

    /**
     * @Title: setImageUrl
     * @Description: 上传图片
     */
    private void setImageUrl() {

        // Sets up the three-column picture grid with its placeholder and its upLoadImage and
        // onDelete callbacks, then the file list with its delete callback.
        contract_urls = $(R.id.contract_urls);

        list_seven_contract_files = $(R.id.list_seven_contract_files);

        GridLayoutManager submitBureauLayoutManager = new GridLayoutManager(mContext, 3);

        contract_urls.setLayoutManager(submitBureauLayoutManager);
        contract_urls.setNestedScrollingEnabled(false);
        faultPictureAdapter3 = new FilingPictureAdapter(mContext, 1);
        contract_urls.setAdapter(faultPictureAdapter3);
        if (imageListStrThree.size() < 9) {
            imageListStrThree.add("drawable");
        }
        faultPictureAdapter3.setList(imageListStrThree);

        faultPictureAdapter3.setCertificatesAdapterListener(new FilingPictureAdapter.FaultPictureAdapterListener() {
            // First strips the placeholder from the grid and goes no further once nine pictures
            // are listed.
            @Override
            public void upLoadImage(int position) {
                //1. 已到最大数目
                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    //先遍历移除后刷新
                    for (int i = 0; i < imageListStrThree.size(); i++) {
                        if (imageListStrThree.get(i).equals("drawable")) {
                            imageListStrThree.remove(imageListStrThree.get(i));
                        }
                    }
                    if (imageListStrThree.size() == 9) {
                        return;
                    }
                }
                //2. 图片回显
                if (imageListStrThree != null && !imageListStrThree.isEmpty()) {
                    // Rebuilds the grid from imgUrlOne so it holds only uploaded pictures before
                    // the picker opens; local paths not yet uploaded drop out, and an empty
                    // imgUrlOne leaves the grid empty here.
                    imageListStrThree.clear();
                    if (imgUrlOne != null && imgUrlOne.size() > 0) {
                        for (int i = 0; i < imgUrlOne.size(); i++) {
                            imageListStrThree.add(imgUrlOne.get(i).getUrl());

                        }
                        if (faultPictureAdapter3 != null) {
                            faultPictureAdapter3.setList(imageListStrThree);
                        }
                    }
                }
                // Paths handed to the picker as already selected, without the placeholder.
                final ArrayList<String> selectedPaths = new ArrayList<>(imageListStrThree);
                selectedPaths.remove("drawable");
                // The placeholder goes back into the grid before the picker opens, so the grid
                // looks as before if the picker returns without data.
                if (imageListStrThree.size() < 9 && !imageListStrThree.contains("drawable")) {
                    imageListStrThree.add("drawable");
                }
                faultPictureAdapter3.setList(imageListStrThree);
                //3. 调用工具类获取权限
                TLog.e("imageList", "imageList:" + imageListStrThree.size());
                // The picker opens only when the permission helper reports position 1; it allows
                // nine pictures, no video and no GIF, and returns with request code
                // PHOTO_DATA_THREE. Glide loads its thumbnails and previews.
                XxPermissionsUtils.imagePermissions(mContext, new PermissionsSuccessListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            VideoPicker.getInstance()
                                    .setTitle("图片选择器")//设置标题
                                    .showCamera(true)           // 是否显示拍摄图片
                                    .showImage(true)            // 是否展示图片
                                    .showVideo(false)           // 是否展示视频
                                    .filterGif(true)            // 是否过滤gif图片
                                    .setMaxCount(9)      // 最大选择图片数量
                                    .setSingleType(true)       // 图片视频不能同时选择
                                    .setImagePaths(selectedPaths)//如果已经选过了，继续传入已选中的items
                                    .setImageLoader(new ImageLoader() {  //设置外部的图片加载引擎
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
                                            Glide.get(mContext).clearMemory();
                                        }
                                    }).start(InputRefundActivity.this, PHOTO_DATA_THREE);

                        }
                    }
                });

            }

            // Removes the entry at index flag from both the grid list and imgUrlOne, which relies
            // on the two lists sharing order and index. imgUrlOne2 is then reset to match, and the
            // placeholder is stripped and appended once at the end.
            @Override
            public void onDelete(int pst, int flag) {

                imageListStrThree.remove(flag);

                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                    imgUrlOne.remove(flag);
                }

                imgUrlOne2.clear();
                imgUrlOne2.addAll(imgUrlOne);

                if (imageListStrThree != null && imageListStrThree.size() > 0) {
                    //先遍历移除后刷新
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

        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(mContext);

        list_seven_contract_files.setLayoutManager(fileLayoutManager);
        list_seven_contract_files.setNestedScrollingEnabled(false);
        contractFileAdapter = new FilingFile4Adapter(mContext);
        list_seven_contract_files.setAdapter(contractFileAdapter);
        contractFileAdapter.setList(contractFileList);
        // Removes each file whose id equals fileId, then refreshes the list and hides it once no
        // file is left.
        contractFileAdapter.setCertificatesAdapterListener(new FilingFile4Adapter.FaultPictureAdapterListener() {
            @Override
            public void onDelete(int pst, String fileId, int pst2) {

                for (int i = 0; i < contractFileAdapter.getList().size(); i++) {
                    if (contractFileAdapter.getList().get(i).getId().equals(fileId)) {
                        contractFileList.remove(i);
                    }
                }
                contractFileAdapter.setList(contractFileList);

                if (contractFileList.size() > 0) {
                    list_seven_contract_files.setVisibility(View.VISIBLE);
                } else {
                    list_seven_contract_files.setVisibility(View.GONE);

                }
            }

        });


    }

    /**
     * Request code 0x2B, which is 43, the case onActivityResult handles for pictures.
     */
    public static final int PHOTO_DATA_THREE = 0X002B;
    /**
     * Grid entries: uploaded URLs, local paths waiting for upload, and the "drawable" placeholder
     * kept at the end while fewer than nine pictures are listed.
     */
    public List<String> imageListStrThree = new ArrayList<>();

    //抽取图片方法
    private void uploadImages(List<String> imageList, final int pos) {

        // Skips the upload when every non-placeholder entry is already an http or https URL;
        // otherwise passes a copy without the placeholder to actionSubmit. A grid holding only the
        // placeholder leaves isSuceess false, but that copy is empty and actionSubmit returns at
        // once.
        TLog.e("imageList:", "imageList:" + new Gson().toJson(imageList));
        boolean isSuceess = false;
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).contains("drawable")) {
                //避免重复[已经上传网路的图片，不需要再上传]
                if (imageList.get(i).contains("https://") || imageList.get(i).contains("http://")) {
                    isSuceess = true;
                } else {
                    isSuceess = false;
                    break;
                }
            }
        }
        // isSuceess ends true only when the scan saw no local path; the first local path sets it
        // false and ends the scan.
        if (isSuceess) {
            TLog.e("adfasdfasd", "adfasdfasdfasd222211:" + imageList.toString());
        } else {
            // A copy, so removing the placeholder leaves the grid list untouched.
            final List<String> imageListModuleThree = new ArrayList<>();
            imageListModuleThree.addAll(imageList);
            if (imageListModuleThree.size() > 0) {
                for (int i = 0; i < imageListModuleThree.size(); i++) {
                    if (imageListModuleThree.get(i).equals("drawable")) {
                        imageListModuleThree.remove(imageListModuleThree.get(i));
                    }
                }
            }
            TLog.e("imageList:", "imageList:" + imageListModuleThree.toString());
            //上传图片的方法
            actionSubmit(imageListModuleThree, pos);
        }

        TLog.e("adfasdfasd", "adfasdfasdfasd5555:" + imageList.toString());

    }


    /**
     * 提交图片资料
     *
     * @param imageList 上传图片
     */
    public void actionSubmit(final List<String> imageList, final int pos) {

        // An empty list starts nothing and leaves any earlier dialog as it is.
        if (imageList == null || imageList.size() < 1) {
            return;
        }

        // Reset so the final refresh below waits on a callback from this batch.
        isImageLoadSuccess = false;

        // Only one progress dialog is kept; an earlier one is dismissed before the new one shows
        // zero of N.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }

        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        // uploadContentStr takes the done count and the total, e.g. "上传图片中(0/3)" for three paths.
        uploadDialog.setContentText(String.format(uploadContentStr, "0", imageList.size() + ""));
        uploadDialog.show();

        // Uploads are started off the UI thread; every change to the shared lists and views is
        // posted back through runOnUiThread or mHandler.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imageList.size(); i++) {
                    String url = imageList.get(i);
                    // Entries that already contain a URL scheme are skipped, but their indexes
                    // still count toward the progress numbers.
                    if (!url.contains("http://") && !url.contains("https://")) {

                        // The key is the path from its last slash onward, slash included, so
                        // "/sdcard/DCIM/a.jpg" gives "/a.jpg".
                        String key = url.substring(url.lastIndexOf("/"));
                        TLog.e("url", "url111112222---3:" + key);

                        final int finalI = i;
                        // Each local path goes to the upload helper with pos, the key and the
                        // path; the callback's stringValue of 1 is handled as success and any
                        // other value as failure.
                        ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, pos, key, url, new OnImageCallBackListener() {
                            @Override
                            public void OnClickButton(int intValue, int stringValue, Attachment.AttachmentChild attachmentChild) {
                                TLog.e("listModule", "listModule====12:" + stringValue);
                                TLog.e("listModule", "listModule====12:" + new Gson().toJson(attachmentChild));
                                if (stringValue == 1) {
                                    final int index = finalI;
                                    // On success the attachment joins both imgUrlOne and
                                    // imgUrlOne2, and the progress shows index + 1 of the list
                                    // size. When the index is the last in the list, delete icons
                                    // turn on and the dialog closes; with three paths, the
                                    // callback for index 2 closes it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgUrlOne.add(attachmentChild);
                                            imgUrlOne2.add(attachmentChild);
                                            isImageLoadSuccess = true;
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    uploadDialog.setContentText(String.format(uploadContentStr, "" + (index + 1), "" + imageList.size()));

                                                    if (index + 1 == imageList.size()) {
                                                        if (faultPictureAdapter3 != null) {
                                                            faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                        }
                                                        uploadDialog.dismiss();
                                                    }
                                                }
                                            });

                                        }
                                    });
                                    TLog.e("listModule", "listModule====121:" + new Gson().toJson(imgUrlOne));
                                } else {
                                    // On failure the dialog closes, a retry toast shows, and the
                                    // grid is rebuilt from imgUrlOne, so failed local paths drop
                                    // out and only uploaded pictures stay, plus the placeholder
                                    // while under nine.
                                    isImageLoadSuccess = true;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadDialog.dismiss();
                                            mToast.showMessage("上传图片失败,请重试", 0);
                                            if (imageListStrThree != null) {
                                                imageListStrThree.clear();
                                                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                                    for (int a = 0; a < imgUrlOne.size(); a++) {
                                                        imageListStrThree.add(imgUrlOne.get(a).getUrl());
                                                    }

                                                    if (imageListStrThree.size() < 9) {
                                                        imageListStrThree.add("drawable");
                                                    }
                                                    if (faultPictureAdapter3 != null) {
                                                        faultPictureAdapter3.setShowDeleteIcon(true, imageListStrThree);
                                                    }
                                                } else {
                                                    imageListStrThree.add("drawable");
                                                    if (faultPictureAdapter3 != null) {
                                                        faultPictureAdapter3.setList(imageListStrThree);
                                                    }
                                                }
                                            }

                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                // Posted after the loop has issued every upload call. It rebuilds the grid from
                // imgUrlOne only if a callback has already set isImageLoadSuccess by the time it
                // runs; an empty imgUrlOne leaves the grid as it is.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (isImageLoadSuccess) {
                            if (imageListStrThree != null) {
                                imageListStrThree.clear();
                                if (imgUrlOne != null && imgUrlOne.size() > 0) {
                                    for (int i = 0; i < imgUrlOne.size(); i++) {
                                        imageListStrThree.add(imgUrlOne.get(i).getUrl());
                                    }

                                    if (imageListStrThree.size() < 9) {
                                        imageListStrThree.add("drawable");
                                    }
                                    if (faultPictureAdapter3 != null) {
                                        faultPictureAdapter3.setList(imageListStrThree);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Progress dialog of the current upload batch; replaced on each actionSubmit call that has
     * paths.
     */
    SweetAlertDialog uploadDialog;
    /**
     * Set by any upload callback, success or failure, and read by the final refresh in
     * actionSubmit.
     */
    private boolean isImageLoadSuccess = false;
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    public Handler mHandler = new Handler();

    /**
     * Shows the approval records in a vertical list, creating a new adapter on each call.
     */
    private void setRecordsList(List<RefundRecordListModel.RefundRecordList> records) {

        RefundRecordListAdapter adapter = new RefundRecordListAdapter(mContext, records, "2");
        LinearLayoutManager submitBureauLayoutManager = new LinearLayoutManager(mContext);
        submitBureauLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_approval_records.setNestedScrollingEnabled(false);
        list_approval_records.setLayoutManager(submitBureauLayoutManager);
        list_approval_records.setAdapter(adapter);

    }

    /**
     * Loads audit records for a business id; the records section is shown only for a non-empty
     * result and hidden otherwise, and a failure changes nothing.
     */
    private void queryBusinessInfoAuditRecordList(String businessInfoId) {

        OARequestApi.queryBusinessInfoAuditRecordList(businessInfoId, new BaseRequestApi.ResponseMoldel<RefundRecordListModel>() {
            @Override
            public void onFailure(int errCode, String errTitle) {

            }

            @Override
            public void onSuccess(RefundRecordListModel bean) {
                if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                    ll_approval_records.setVisibility(View.VISIBLE);
                    setRecordsList(bean.getResult());
                } else {
                    ll_approval_records.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }
}
