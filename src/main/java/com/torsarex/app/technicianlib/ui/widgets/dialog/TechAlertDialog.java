/*
 * Builds four modal pickers and prompts on AlertDialog: an identity picker, a user-agreement
 * consent prompt, a two-way choice, and a picker of ways to contact a brand. Each static method
 * inflates a layout and wires click listeners that restyle the options and store the current
 * choice in a static field. It then shows the dialog, sizes its window and installs the view. The
 * choice reaches the caller only when a sure or close button is tapped, as the which argument of
 * the passed DialogInterface.OnClickListener. Because the choice lives in static fields rather
 * than in each dialog, every open dialog of one kind reads and writes the same value, and the
 * consent checkbox state carries over from one prompt to the next.
 */
package com.torsarex.app.technicianlib.ui.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.utils.AnimatorUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;

/**
 * Has no instance state, since every member is static. The choice fields are read by listeners
 * long after the synchronized show method that set them has returned and released the class lock.
 */
public class TechAlertDialog {
    /**
     * showDialog matches these six keys against istype by substring, so istype may carry other
     * text around a key. The checks run in the order the fields are declared, and the first match
     * wins.
     */
    private static String medicalSkills = "medicalSkills";//医工技能
    private static String medicalWorker = "medicalWorker";//医学工程工作者
    private static String physicians = "physicians";//医生
    private static String construction = "construction";//厂商
    private static String enterprise = "enterprise";//企业/政府
    private static String association = "association";//医学工程工作组织/学会
    /**
     * Shared by every identity dialog and reset to 0 at the start of showDialog. If istype matches
     * none of the keys, the sure button sends 0 until an option is tapped.
     */
    private static int isFlag;//身份选择标识符

    /**
     * Preselects the option whose key istype contains and reports the selected code through
     * finalSureListener when the sure button is tapped. istype must not be null, because contains
     * is called on it directly. The sure button passes the dialog to the listener but does not
     * dismiss it; only the close area does, and that never calls the listener. The codes used are
     * 1, 2, 3, 4, 6 and 7, and no path sets 5.
     */
    public static synchronized AlertDialog showDialog(final Context context, String istype, boolean cancelable, final DialogInterface.OnClickListener finalSureListener) {
        // A fresh AlertDialog is built on each call. The static fields are the only state shared
        // between calls.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        isFlag = 0;
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(false);
        // The layout is inflated with no parent and is attached only by setContentView at the end
        // of the method.
        View view = View.inflate(context, R.layout.tech_alert_dialog, null);

        //初始化控件
        final TextView tvMedicalSkillsOnclick = (TextView) view.findViewById(R.id.tv_medical_skills_onclick);
        final TextView tvMedicalWorkerOnclick = (TextView) view.findViewById(R.id.tv_medical_worker_onclick);
        final TextView tvMedicalPhysiciansOnclick = (TextView) view.findViewById(R.id.tv_medical_physicians_onclick);
        final TextView tvMedicalConstructionOnclick = (TextView) view.findViewById(R.id.tv_medical_construction_onclick);
        final TextView tvMedicalEnterpriseOnclick = (TextView) view.findViewById(R.id.tv_medical_enterprise_onclick);
        final TextView tv_medical_association_onclick2 = (TextView) view.findViewById(R.id.tv_medical_association_onclick2);
        AnimatorUtil.startEnlargeHeart(tv_medical_association_onclick2);//放大动画
        // First match wins. For istype "medicalSkills,physicians" this branch runs and isFlag
        // becomes 1, while the physicians option keeps its plain background. Every branch gives
        // one option its _select background and sets the other five to _nor, the same pattern the
        // tap listeners use.
        if (istype.contains(medicalSkills)) {//选中医工技能
            isFlag = 1;
            tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_select);
            tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);
            tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
            tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
            tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
            tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);

        } else if (istype.contains(medicalWorker)) {//选中医学从业者
            isFlag = 2;
            tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_selected);
            tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);
            tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
            tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
            tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
            tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);

        } else if (istype.contains(physicians)) {//选中医生
            isFlag = 3;
            tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_select);
            tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
            tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
            tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
            tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);
            tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);

        } else if (istype.contains(construction)) {//选中厂商
            isFlag = 4;
            tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_select);
            tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);
            tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
            tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
            tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
            tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);

        } else if (istype.contains(enterprise)) {//选中企业/政府
            // Enterprise is code 6. Its tap listener stores the same value, so a preselected
            // option and a tapped one report the same code.
            isFlag = 6;
            tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_select);
            tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);
            tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
            tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
            tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
            tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);

        } else if (istype.contains(association)) {//选中医学工程工作组织
            isFlag = 7;
            tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_select);
            tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
            tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
            tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
            tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
            tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);

        }
        final TextView sureButton = (TextView) view.findViewById(R.id.btn_alert_sure);
        RelativeLayout rlAlertClose = (RelativeLayout) view.findViewById(R.id.rl_alert_close);


        /**
         * 关闭事件
         */
        rlAlertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing here does not call finalSureListener, so the caller receives no code
                // for a close.
                dialog.dismiss();
            }
        });

        /**
         * 医工技能点击事件
         */

        tvMedicalSkillsOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option listener stores its own code in isFlag and resets the other five
                // backgrounds, so exactly one option looks selected and its code is what the sure
                // button sends. Adding an option means adding its reset to all six listeners and
                // all six preselect branches.
                isFlag = 1;
                tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_select);
                tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
                tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
                tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
                tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);
                tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);

            }
        });

        /**
         * 医学从业者点击事件
         */
        tvMedicalWorkerOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFlag = 2;
                tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
                tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_selected);
                tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
                tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
                tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);
                tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);

            }
        });

        /**
         * 医生点击事件
         */

        tvMedicalPhysiciansOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFlag = 3;
                tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
                tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
                tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
                tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);
                tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);
                tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_select);

            }
        });

        /**
         * 厂商点击事件
         */

        tvMedicalConstructionOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFlag = 4;
                tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
                tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
                tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
                tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);
                tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_select);
                tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);

            }
        });

        /**
         * 企业/政府点击事件
         */
        tvMedicalEnterpriseOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFlag = 6;
                tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
                tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
                tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
                tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
                tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_select);
                tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_nor);

            }
        });

        /**
         * 医学工程工作组织/学会点击事件
         */
        tv_medical_association_onclick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFlag = 7;
                tv_medical_association_onclick2.setBackgroundResource(R.drawable.medical_association_select);
                tvMedicalSkillsOnclick.setBackgroundResource(R.drawable.medical_skills_nor);
                tvMedicalWorkerOnclick.setBackgroundResource(R.drawable.medical_worke_nor);
                tvMedicalPhysiciansOnclick.setBackgroundResource(R.drawable.medical_physicians_nor);
                tvMedicalConstructionOnclick.setBackgroundResource(R.drawable.medical_construction_nor);
                tvMedicalEnterpriseOnclick.setBackgroundResource(R.drawable.medical_enterprise_nor);

            }
        });

         /**
         * 确定事件
         */
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever isFlag holds at tap time. The field is static, so another
                // showDialog call made while this dialog is open overwrites it with 0 or with the
                // new preselect, and this button then reports that value.
                finalSureListener.onClick(dialog, isFlag);
            }
        });
        // Clears the window's own background so that only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // setLayout and setContentView both run after show(), in the same sequence every method
        // here uses. The width comes from DensityUtils.dip2px(context, 290) and the height wraps
        // the content.
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Checkbox state for the consent prompt. showAgreementDialog never resets it, so a box ticked
     * in one prompt is still ticked, and drawn ticked, the next time the prompt opens in the same
     * process.
     */
    static boolean flag;//复选框状态

    /**
     * 用户协议提示框
     */
    public static synchronized AlertDialog showAgreementDialog(final Context context, boolean cancelable, final DialogInterface.OnClickListener finalSureListener) {

        // The sure button accepts only while flag is set. On acceptance it fires a request through
        // TechnicianRequestApi.addUserTreaty_v370, reports 1 to the listener and dismisses the
        // dialog. The close button reports 2 and leaves dismissing to the listener. Links in both
        // texts are re-bound to MyURLSpan, so clicking one goes through its onClick.
        final AlertDialog dialogFinal = new AlertDialog.Builder(context).create();
        dialogFinal.setCanceledOnTouchOutside(cancelable);
        dialogFinal.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_agreement, null);
        TextView tvUrlViewContent = ((TextView) view.findViewById(R.id.tv1));
        // When DataHolder.isHyg is false, this fixed text replaces the first paragraph from the
        // layout; otherwise the layout's text stays.
        if (!DataHolder.isHyg) {
            tvUrlViewContent.setText("1.在浏览使用时，我们会收集、使用设备标识信息用于推荐。在静默或者后台运行时,约每5秒收集您app的个人信息。");
        }
        final TextView tvUrlView = (TextView) view.findViewById(R.id.tv_url_view);
        final TextView tvBottomText = (TextView) view.findViewById(R.id.tv_bottom_text);
        final TextView tv_bottom_check = (TextView) view.findViewById(R.id.tv_bottom_check);
        /**
         * 同意《用户协议》与《隐私政策》复选框点击事件
         */
        LinearLayout ll_bottom_check = (LinearLayout) view.findViewById(R.id.ll_bottom_check);
        // The whole row is the tap target. Each tap flips the shared flag and swaps the check
        // image to match.
        ll_bottom_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag) {
                    flag = true;
                    tv_bottom_check.setBackgroundResource(R.drawable.check_sign_select);
                } else {
                    flag = false;
                    tv_bottom_check.setBackgroundResource(R.drawable.check_sign_nor);
                }
            }
        });
        // Draws the box from flag as earlier prompts left it, so the image matches the state the
        // sure button will test.
        if (flag) {
            tv_bottom_check.setBackgroundResource(R.drawable.check_sign_select);
        } else {
            tv_bottom_check.setBackgroundResource(R.drawable.check_sign_nor);
        }


        // The HTML holds four links: one to user/agreement.html and three to user/privacy.html.
        // MyURLSpan.onClick matches these href values exactly, so changing an href here without
        // changing that method leaves the link doing nothing but logging.
        tvUrlView.setText(Html.fromHtml("4.你可以查看完整版<a href='user/agreement.html' textColor='#003700'>《用户协议》</a>和<a href='user/privacy.html'>《隐私政策》</a>,以便了解<br>（1）<a href='user/privacy.html'>《隐私政策》</a>中关于个人设备用户信息的收集和使用的说明。<br>（2）<a href='user/privacy.html'>《隐私政策》</a>中与第三方SDK类服务商数据共享、相关信息收集和使用说明。"));
        // 使超连接起作用，必须有下面这句
        tvUrlView.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉被点击时的背景色
        tvUrlView.setHighlightColor(Color.TRANSPARENT);
        // 取消超联接文字的下划线,Html.fromHtml()
        CharSequence text = tvUrlView.getText();
        // getText is read after setMovementMethod, and the links are restyled only when the held
        // text is Spannable; otherwise the URLSpans produced by fromHtml stay in place.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvUrlView.getText();
            // Span offsets are read from sp, the original text, while the new spans go onto the
            // copy. Both hold the same characters, so the offsets line up.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span fromHtml produced on the copy, links and any styling
            // alike, so only the pairs added in the loop remain. Without it each link would carry
            // both the old URLSpan and a MyURLSpan.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                // For example, the first link covers the characters of 《用户协议》, and that range gets
                // a MyURLSpan holding user/agreement.html plus the UnderlineSpan subclass below.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This subclass covers the same range as the click span. Its updateDrawState sets
                // the color to #4285F5 and turns the underline off. Its INCLUSIVE_INCLUSIVE flags,
                // unlike the click span's, let it grow over text inserted at either edge.
                style.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4285F5"));
                        ds.setUnderlineText(false);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvUrlView.setText(style);
        }

        /**
         * 同意《用户协议》与《隐私政策》底部文字
         */

        tvBottomText.setText(Html.fromHtml("我已阅读完整版的<a href='user/agreement.html' textColor='#003700'>《用户协议》</a>和<a href='user/privacy.html'>《隐私政策》</a>，了解并同意详细内容。"));
        // 使超连接起作用，必须有下面这句
        tvBottomText.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉被点击时的背景色
        tvBottomText.setHighlightColor(Color.TRANSPARENT);
        // 取消超联接文字的下划线,Html.fromHtml()
        CharSequence text_bottom = tvBottomText.getText();
        // Applies the same restyling as above to the bottom consent line, which has two links, one
        // for each document.
        if (text_bottom instanceof Spannable) {
            int end = text_bottom.length();
            Spannable sp = (Spannable) tvBottomText.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text_bottom);
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4285F5"));
                        ds.setUnderlineText(false);
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvBottomText.setText(style);
        }

        final TextView btnCloseView = (TextView) view.findViewById(R.id.btn_close_view);
        final TextView btnSureView = (TextView) view.findViewById(R.id.btn_sure_view);

        /**
         * 关闭事件
         */
        btnCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 stands for the close button. The dialog stays open unless the listener
                // dismisses it.
                finalSureListener.onClick(dialogFinal, 2);
            }
        });

        /**
         * 确定事件，需先勾选同意
         */
        btnSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shared flag, so a box ticked in an earlier prompt lets this tap
                // through without a new tick.
                if (!flag) {
                    Toast.makeText(context, "请仔细阅读用户协议与隐私政策", Toast.LENGTH_SHORT).show();

                } else {
                    // The callbacks passed here have empty bodies, and the lines after this call
                    // run as soon as it returns. The listener therefore receives 1 without regard
                    // to how the request ends.
                    TechnicianRequestApi.addUserTreaty_v370(new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String data) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });

                    // The listener gets 1 before dismiss runs, so it still sees the dialog
                    // showing.
                    finalSureListener.onClick(dialogFinal, 1);
                    dialogFinal.dismiss();
                }
            }
        });
        dialogFinal.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogFinal.show();
        dialogFinal.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogFinal.setContentView(view);
        return dialogFinal;
    }

    /**
     * Which value: 1 is hospital infrastructure, 2 is supplier. It is reset to 1 on every call to
     * showChooseDialog, matching the default styling, until an option is tapped.
     */
    private static int isFirstFlag = 1;//医院基建/供应商 标识符
    /**
     * Shows a two-option picker and passes isFirstFlag to finalSureListener when the sure button
     * is tapped. The sure button does not dismiss the dialog. The close area does, and it does not
     * call the listener.
     */
    public static synchronized AlertDialog showChooseDialog(Context context, String istype, boolean cancelable, final DialogInterface.OnClickListener finalSureListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        isFirstFlag = 1;
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.tech_alert_choose_dialog, null);

        final TextView tvHospitalinfrastructureonclick = (TextView) view.findViewById(R.id.tv_hospital_infrastructure_onclick);
        final TextView tvsupplieronclick = (TextView) view.findViewById(R.id.tv_supplier_onclick);
        final TextView chooseSureButton = (TextView) view.findViewById(R.id.btn_alert_choose_sure);
        RelativeLayout rl_alert_choose_close = (RelativeLayout)view.findViewById(R.id.rl_alert_choose_close);
        rl_alert_choose_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //确定事件
        chooseSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 1 unless supplier was the last option tapped in this or any other open
                // choose dialog, because isFirstFlag is static.
                finalSureListener.onClick(dialog, isFirstFlag);

            }
        });

        //点击医院基建
        tvHospitalinfrastructureonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap restyles both options. The tapped one gets the light blue background,
                // #4285F5 text and bold type; the other gets the plain background, #333333 text
                // and default type. The supplier listener below mirrors this with code 2.
                isFirstFlag = 1;
                tvsupplieronclick.setBackgroundResource(R.drawable.shape_tech_fillet_eight_f_six_bg);
                tvsupplieronclick.setTextColor(Color.parseColor("#333333"));
                tvsupplieronclick.setTypeface(Typeface.DEFAULT);
                tvHospitalinfrastructureonclick.setTextColor(Color.parseColor("#4285F5"));
                tvHospitalinfrastructureonclick.setBackgroundResource(R.drawable.shape_tech_fillet_eight_light_blue_bg);
                tvHospitalinfrastructureonclick.setTypeface(Typeface.DEFAULT_BOLD);
            }

        });

        //点击供应商
        tvsupplieronclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirstFlag = 2;
                tvHospitalinfrastructureonclick.setBackgroundResource(R.drawable.shape_tech_fillet_eight_f_six_bg);
                tvHospitalinfrastructureonclick.setTextColor(Color.parseColor("#333333"));

                tvHospitalinfrastructureonclick.setTypeface(Typeface.DEFAULT);

                tvsupplieronclick.setTextColor(Color.parseColor("#4285F5"));
                tvsupplieronclick.setBackgroundResource(R.drawable.shape_tech_fillet_eight_light_blue_bg);
                tvsupplieronclick.setTypeface(Typeface.DEFAULT_BOLD);
            }

        });

        // Uses the same window setup and call order as the other dialogs.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Reset on every showClassDialog to 1, so the website option is the default, or to 0 when its
     * row is hidden because the link is empty.
     */
    private static int isBrandClass = 1;//标识符
    /**
     * showClassDialog sets this to exactly 1 or 2. The listeners read it again at tap time instead
     * of keeping their own copy, so a later showClassDialog call changes what an open dialog's
     * listeners see.
     */
    private static int authentication;//医院标识符，1:不是，2:是
    /**
     * Shows up to three ways to reach a brand, with codes 1 for the website, 2 for the subscribe
     * id and 3 for the phone, and passes the chosen code to finalSureListener from the sure
     * button. The phone can be chosen only when the normalized authentication is 2. The parameter
     * authentication hides the static field of the same name, so every use of the field is
     * qualified with the class name.
     */
    public static synchronized AlertDialog showClassDialog(final Context context, String websiteLink, String subscribe, String headPhone, int authentication, String identityCode,boolean cancelable, final DialogInterface.OnClickListener finalSureListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(false);
        isBrandClass = TextUtils.isEmpty(websiteLink) ? 0 : 1;
        TechAlertDialog.authentication = authentication;
        // Keeps 2 only when the caller passes 2 and identityCode equals one of the four listed
        // codes. For example, 2 with "yy" stays 2, 2 with any other code becomes 1, and 0 or 3
        // becomes 1. identityCode is dereferenced only in this branch, so it may be null unless
        // authentication is 2.
        if(TechAlertDialog.authentication == 2){
            if(identityCode.equals("YYGZRY") || identityCode.equals("yy") || identityCode.equals("jcylwsjg") || identityCode.equals("zyggwsjg")){
                TechAlertDialog.authentication = 2;
            }else{
                TechAlertDialog.authentication = 1;
            }

        }else {
            TechAlertDialog.authentication = 1;
        }
        View view = View.inflate(context, R.layout.tech_alert_class_dialog, null);
        final TextView sureButton = (TextView) view.findViewById(R.id.btn_alert_class_sure);
        RelativeLayout rlAlertClose = (RelativeLayout) view.findViewById(R.id.rl_alert_class_close);

        /**
         * 关闭事件
         */
        rlAlertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout ll_websiteLink = (LinearLayout) view.findViewById(R.id.ll_websiteLink);
        LinearLayout ll_subscribeId = (LinearLayout) view.findViewById(R.id.ll_subscribeId);
        LinearLayout ll_headPhone = (LinearLayout) view.findViewById(R.id.ll_headPhone);

        /**
         * 判断官网链接、公众号ID、电话
         */
        if (TextUtils.isEmpty(websiteLink)) {
            // Each row is hidden when its value is null or empty by TextUtils.isEmpty. This method
            // uses the three values only to decide which rows appear.
            ll_websiteLink.setVisibility(View.GONE);
        } else {
            ll_websiteLink.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(subscribe)) {
            ll_subscribeId.setVisibility(View.GONE);
        } else {
            ll_subscribeId.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(headPhone)) {
            ll_headPhone.setVisibility(View.GONE);
        } else {
            ll_headPhone.setVisibility(View.VISIBLE);
        }

        final ImageView iv_websiteLink_click = (ImageView) view.findViewById(R.id.iv_websiteLink_click);
        final ImageView iv_subscribe_click = (ImageView) view.findViewById(R.id.iv_subscribe_click);
        final ImageView iv_headPhone_click = (ImageView) view.findViewById(R.id.iv_headPhone_click);

        /**
         * 医院认证提示信息
         */
        final TextView brandIntroduce = (TextView) view.findViewById(R.id.tv_brand_introduce);
        LinearLayout ll_tv_brand_in = (LinearLayout) view.findViewById(R.id.ll_tv_brand_in);

        // When authentication is not 2, the phone icon shows its click-state image and the prompt
        // row is visible; when it is 2, the normal icon shows and the row is hidden. The row's tap
        // handler can therefore only fire while authentication is not 2.
        if (TechAlertDialog.authentication != 2) {
            iv_headPhone_click.setImageResource(R.drawable.tech_dialog_click);
            // The setOnClickListener call below makes the view clickable again. The check at the
            // top of the phone listener, not this call, is what stops a user whose authentication
            // is not 2 from selecting 3.
            iv_headPhone_click.setClickable(false);
            brandIntroduce.setText("只有认证医院身份后，方可拨打电话");
            ll_tv_brand_in.setVisibility(View.VISIBLE);
        } else {
            iv_headPhone_click.setImageResource(R.drawable.tech_dialog_nor);
            iv_headPhone_click.setClickable(true);
            brandIntroduce.setText("您已完成医院身份认证，可直接拨打电话联系品牌负责人");
            ll_tv_brand_in.setVisibility(View.GONE);
        }

        iv_websiteLink_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBrandClass = 1;
                iv_websiteLink_click.setImageResource(R.drawable.tech_dialog_select);
                iv_subscribe_click.setImageResource(R.drawable.tech_dialog_nor);
                // Resets the phone icon only when authentication is 2. Otherwise it keeps the
                // click-state image set above.
                if (TechAlertDialog.authentication == 2) {
                    iv_headPhone_click.setImageResource(R.drawable.tech_dialog_nor);
                }
            }
        });
        iv_subscribe_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBrandClass = 2;
                iv_websiteLink_click.setImageResource(R.drawable.tech_dialog_nor);
                if (TechAlertDialog.authentication == 2) {
                    iv_headPhone_click.setImageResource(R.drawable.tech_dialog_nor);
                }
                iv_subscribe_click.setImageResource(R.drawable.tech_dialog_select);
            }
        });
        iv_headPhone_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TechAlertDialog.authentication != 2) return;
                isBrandClass = 3;
                iv_websiteLink_click.setImageResource(R.drawable.tech_dialog_nor);
                iv_subscribe_click.setImageResource(R.drawable.tech_dialog_nor);
                iv_headPhone_click.setImageResource(R.drawable.tech_dialog_select);
            }
        });
        ll_tv_brand_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isActive values 1, 2 and 4 open RealNameAuthenticationActivity, and any other
                // value opens AuthenticationMiddlePageActivity. In either case the dialog is
                // dismissed after the activity is started.
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                if (userInfo.getIsActive() == 1 || userInfo.getIsActive() == 2 || userInfo.getIsActive() == 4) {
                    RealNameAuthenticationActivity.actionStart(context);
                } else {
                    AuthenticationMiddlePageActivity.actionStart(context);
                }
                dialog.dismiss();
            }
        });

         /**
         * 确定事件
         */
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 0 when the website row was hidden and nothing has been tapped. Rows set to
                // GONE receive no touches, so a hidden option cannot be chosen.
                finalSureListener.onClick(dialog, isBrandClass);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Click handler for the links rebuilt from the consent HTML. It keeps the href and the passed
     * Context, and maps the two known relative paths to jumpModel codes on the library listener.
     */
    private static class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context context;

        MyURLSpan(Context context, String url) {
            mUrl = url;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            // Every click is logged at error level before matching, including paths that match
            // nothing.
            Log.e("ataga", "url:" + mUrl);
            // Matching is exact and case-sensitive, so an href such as "user/agreement.html?x"
            // matches neither branch and only produces the log line.
            if (mUrl.equals("user/agreement.html")) {
                TechnicianLibManager.getLibListener().jumpModel(context, 8);//用户协议
            } else if (mUrl.equals("user/privacy.html")) {
                TechnicianLibManager.getLibListener().jumpModel(context, 9);//隐私政策
            }
        }
    }
}
