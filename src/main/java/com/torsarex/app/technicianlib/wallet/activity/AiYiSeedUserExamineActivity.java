/*
 * Shows one seed-user application record passed in through the extras, with audit status,
 * applicant details and an optional audit opinion, and offers a button to phone customer service.
 * The service number is cached in CommonPreferencesUtils: the view first shows the cached value,
 * then getByCode fetches the "AIYI-KEFU-TEL" entry and overwrites both the cache and the view.
 * Tapping the call button opens a permission dialog, then testRequestEach asks for CALL_PHONE and
 * dials whatever number is cached at that moment.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonBasicUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.PermissionUtil;
import com.galtatec.common.view.GradualChangeTextView;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.SeedUserLiStModule;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 功能描述: 爱医种子用户——审核详情页
 */
public class AiYiSeedUserExamineActivity extends BaseActivity {

    /**
     * Used only as the title-bar text; it is replaced by whatever the "name" extra holds, which
     * may be null if the key is absent.
     */
    private String name = "";
    /**
     * May be null when the "listBean" extra is missing; every use below is guarded by a null
     * check.
     */
    private SeedUserLiStModule.ListBean listBean;
    /**
     * Kept as a field because the asynchronous getByCode callback writes the fetched number into
     * it after initViewsAndEvents returns.
     */
    private GradualChangeTextView tv_dialog_information_phone;

    @Override
    protected void getBundleExtras(Bundle extras) {
        name = extras.getString("name");
        listBean= (SeedUserLiStModule.ListBean) extras.getSerializable("listBean");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_seed_user_examine;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(name, true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.common_color_FFFFFF, com.galtatec.common.R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.common_color_FFFFFF);
        // Must be bound before getByCode is started so that onSuccess has a view to update.
        tv_dialog_information_phone= (GradualChangeTextView) $(R.id.tv_dialog_information_phone);
        getByCode();

        // Shows the previously cached number straight away; onSuccess later replaces it, while
        // onFailure clears only the cache and leaves this text as it was.
        tv_dialog_information_phone.setText(CommonPreferencesUtils.getByCode());
        $(R.id.tv_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tag 1 from the dialog leads to the permission request; any other tag does
                // nothing.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int tag) {
                        if (tag == 1) {
                            // The number is read from the cache at click time rather than from the
                            // view, so a failed fetch leaves it as an empty string.
                            testRequestEach(CommonPreferencesUtils.getByCode(), 1, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
            }
        });
        ImageView iv_examine_status_icon = (ImageView) $(R.id.iv_examine_status_icon);
        ImageView ai_yi_seed_user_examine_bg = (ImageView) $(R.id.ai_yi_seed_user_examine_bg);
        TextView tv_examine_status_tip = (TextView) $(R.id.tv_examine_status_tip);
        TextView tv_examine_status_intro = (TextView) $(R.id.tv_examine_status_intro);
        TextView tv_examine_name = (TextView) $(R.id.tv_examine_name);
        TextView tv_examine_work = (TextView) $(R.id.tv_examine_work);
        TextView tv_examine_post = (TextView) $(R.id.tv_examine_post);
        TextView tv_examine_phone = (TextView) $(R.id.tv_examine_phone);
        TextView tv_examine_discount = (TextView) $(R.id.tv_examine_discount);
        TextView tv_examine_reason = (TextView) $(R.id.tv_examine_reason);
        TextView tv_examine_audit_opinion = (TextView) $(R.id.tv_examine_audit_opinion);
        View line_examine_audit_opinion = $(R.id.line_examine_audit_opinion);
        LinearLayout ll_examine_audit_opinion = (LinearLayout) $(R.id.ll_examine_audit_opinion);
        // The opinion row and its divider start hidden when there is no record or the opinion is
        // empty; an approved record turns them back on below.
        if (listBean == null || TextUtils.isEmpty(listBean.getAuditOpinion())) {
            line_examine_audit_opinion.setVisibility(View.GONE);
            ll_examine_audit_opinion.setVisibility(View.GONE);
        } else {
            line_examine_audit_opinion.setVisibility(View.VISIBLE);
            ll_examine_audit_opinion.setVisibility(View.VISIBLE);
            tv_examine_audit_opinion.setText(listBean.getAuditOpinion());
        }
        // A status other than "0", "1" or "2" matches no case, so the icon, background and tip
        // keep their layout defaults while the detail fields are still filled.
        if (listBean != null) {
            // 审核状态：0-审核中，1-已通过，2-已拒绝
            switch (listBean.getAuditStatus()){
                case "0":{
                    iv_examine_status_icon.setImageResource(R.drawable.ai_yi_seed_user_examine_icon);
                    ai_yi_seed_user_examine_bg.setImageResource(R.drawable.ai_yi_seed_user_examine_bg);
                    tv_examine_status_tip.setText("审核中 若有加急请联系爱医客服");
                    tv_examine_status_intro.setVisibility(View.INVISIBLE);
                }break;
                case "1":{
                    iv_examine_status_icon.setImageResource(R.drawable.ai_yi_seed_user_adopt_icon);
                    ai_yi_seed_user_examine_bg.setImageResource(R.drawable.ai_yi_seed_user_adopt_bg);
                    tv_examine_status_tip.setText("已审核通过");
                    tv_examine_status_intro.setVisibility(View.VISIBLE);
                    // The discount is passed through CommonBasicUtils.subZeroAndDot before it is
                    // placed between the two fixed text pieces.
                    tv_examine_status_intro.setText("该用户下单结算时可享受"+ CommonBasicUtils.subZeroAndDot(listBean.getApplyDiscount())+"折优惠");
                    // For approved records the opinion row is forced visible even when the opinion
                    // is empty, overriding the earlier hide.
                    line_examine_audit_opinion.setVisibility(View.VISIBLE);
                    ll_examine_audit_opinion.setVisibility(View.VISIBLE);
                    tv_examine_audit_opinion.setText(listBean.getAuditOpinion());
                }break;
                case "2":{
                    iv_examine_status_icon.setImageResource(R.drawable.ai_yi_seed_user_refuse_icon);
                    ai_yi_seed_user_examine_bg.setImageResource(R.drawable.ai_yi_seed_user_refuse_bg);
                    tv_examine_status_tip.setText("已拒绝");
                    tv_examine_status_intro.setVisibility(View.INVISIBLE);
                }break;
            }
            tv_examine_name.setText(listBean.getName());
            tv_examine_work.setText(listBean.getWorkAddr());
            tv_examine_post.setText(listBean.getPostName());
            tv_examine_phone.setText(listBean.getAccountNo());
            // Unlike the intro line, the raw discount string is used here, so "9.50" appears as
            // "9.50折".
            tv_examine_discount.setText(listBean.getApplyDiscount() + "折");
            tv_examine_reason.setText(listBean.getApplyReason());
        }
    }
    /**
     * Requests each listed permission through RxPermissions, which emits one Permission result per
     * name; permissionsType chooses the action taken on a grant, and only type 1 (dial phone) is
     * handled.
     */
    public void testRequestEach(final String phone, final int permissionsType, final String... premissions) {
        new RxPermissions(this)
                .requestEach(premissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        // A grant with type 1 dials the given number through
                        // ShowDialogUtils.callNumber; mContext is cast to Activity for that call.
                        if (permission.granted) {
                            // `permission.name` is granted !
                            switch (permissionsType) {
                                case 1: {
                                    ShowDialogUtils.callNumber((Activity) mContext,phone);

                                }
                                break;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            mToast.showMessage("请给'好医工'拨打电话的权限！",1000);
                            // Reached only when the permission is denied and the system will no
                            // longer show a rationale, so the user is sent to the app's permission
                            // settings after the toast.
                            PermissionUtil.gotoPermission(mContext);
                        }
                    }
                });
    }

    /**
     * 获取电话
     */
    private void getByCode() {
        // The response's attrValue is treated as the service phone number and is shared with every
        // screen that reads CommonPreferencesUtils.getByCode.
        CommonRequestApi.getByCode("AIYI-KEFU-TEL", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {

            @Override
            public void onFailure(int error_code, String message) {
                // Clearing the cache means a later call tap dials an empty number instead of a
                // stale one.
                CommonPreferencesUtils.setByCode("");
            }

            @Override
            public void onSuccess(ByCodeModule response) {
                // The cache is written before the view so that the call button and any later
                // screen use the same fresh value.
                CommonPreferencesUtils.setByCode(response.getAttrValue());
                tv_dialog_information_phone.setText(response.getAttrValue());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
