/*
 * Builds and shows custom-layout AlertDialog popups, each from a static method that inflates its
 * own layout, wires click listeners and returns the shown dialog. Every method follows the same
 * order: create the dialog, apply the cancel flag to both outside touch and the back key, inflate
 * and bind the views, then clear the window background, show, size the window and install the view
 * last. Most confirm buttons report through OnClickButton with code 1 before dismissing.
 * showDialogScr and repayLoanDialogScr instead leave dismissal to their callback or caller. The
 * static month field is the only state shared across calls.
 */
package com.galtatec.oa.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.OnClickCallBackStrListener;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.utils.DensityUtils;

import java.util.List;

public class OAAlertDialog {
    /**
     * Holds the month picked in the most recent month dialog and starts as "0" before any dialog
     * sets it. Every showDialogMonth call overwrites it, so two month dialogs open at once share
     * one value and the last write wins.
     */
    private static String month = "0";

    /**
     * Shows a six-choice month picker. The month argument seeds the shared field, and each row tap
     * replaces it with "1" to "6". OK passes the current value as the fourth OnClickButton
     * argument with code 1. Example: called with "3", if the user taps the fifth row OK reports
     * "5"; with no tap, OK reports "3".
     */
    public synchronized static AlertDialog showDialogMonth(Context context,
                                                                     String month, boolean setCanceledOnTouchOutside,
                                                                     final OnClickCallBackListener clickCallBackListener
                                                            ) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // One flag drives both outside-touch and back-key cancellation, so false leaves the
        // dialog's own buttons as the only way to close it.
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        // The parameter shadows the static field, so the class name is needed to write the field
        // rather than the parameter.
        OAAlertDialog. month= month;
        View view = View.inflate(context, R.layout.dialog_month_layout, null);
        final Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        final Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);

        LinearLayout ll_month_one = view.findViewById(R.id.ll_month_one);
        LinearLayout ll_month_two = view.findViewById(R.id.ll_month_two);
        LinearLayout ll_month_three = view.findViewById(R.id.ll_month_three);
        LinearLayout ll_month_four = view.findViewById(R.id.ll_month_four);
        LinearLayout ll_month_five = view.findViewById(R.id.ll_month_five);
        LinearLayout ll_month_six = view.findViewById(R.id.ll_month_six);

        TextView tv_month_one = view.findViewById(R.id.tv_month_one);
        TextView tv_month_two = view.findViewById(R.id.tv_month_two);
        TextView tv_month_three = view.findViewById(R.id.tv_month_three);
        TextView tv_month_four = view.findViewById(R.id.tv_month_four);
        TextView tv_month_five = view.findViewById(R.id.tv_month_five);
        TextView tv_month_six = view.findViewById(R.id.tv_month_six);

        // Each row handler sets the field and the enabled state of all six labels, so after any
        // tap exactly one label is enabled. Labels change only through these taps; the month
        // argument does not preset them.
        ll_month_one.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OAAlertDialog.month = "1";
                        tv_month_one.setEnabled(true);
                        tv_month_two.setEnabled(false);
                        tv_month_three.setEnabled(false);
                        tv_month_four.setEnabled(false);
                        tv_month_five.setEnabled(false);
                        tv_month_six.setEnabled(false);
                    }
                });
        ll_month_two.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OAAlertDialog.month = "2";
                        tv_month_one.setEnabled(false);
                        tv_month_two.setEnabled(true);
                        tv_month_three.setEnabled(false);
                        tv_month_four.setEnabled(false);
                        tv_month_five.setEnabled(false);
                        tv_month_six.setEnabled(false);
                    }
                });
        ll_month_three.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OAAlertDialog.month = "3";
                        tv_month_one.setEnabled(false);
                        tv_month_two.setEnabled(false);
                        tv_month_three.setEnabled(true);
                        tv_month_four.setEnabled(false);
                        tv_month_five.setEnabled(false);
                        tv_month_six.setEnabled(false);
                    }
                });
        ll_month_four.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OAAlertDialog.month = "4";

                        tv_month_one.setEnabled(false);
                        tv_month_two.setEnabled(false);
                        tv_month_three.setEnabled(false);
                        tv_month_four.setEnabled(true);
                        tv_month_five.setEnabled(false);
                        tv_month_six.setEnabled(false);
                    }
                });
        ll_month_five.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OAAlertDialog.month = "5";
                        tv_month_one.setEnabled(false);
                        tv_month_two.setEnabled(false);
                        tv_month_three.setEnabled(false);
                        tv_month_four.setEnabled(false);
                        tv_month_five.setEnabled(true);
                        tv_month_six.setEnabled(false);
                    }
                });
        ll_month_six.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OAAlertDialog.month = "6";
                        tv_month_one.setEnabled(false);
                        tv_month_two.setEnabled(false);
                        tv_month_three.setEnabled(false);
                        tv_month_four.setEnabled(false);
                        tv_month_five.setEnabled(false);
                        tv_month_six.setEnabled(true);
                    }
                });

        // The close area and Cancel dismiss without calling the listener, so only OK reports a
        // choice.
        relativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener is allowed; OK then only dismisses.
                        if (clickCallBackListener != null) {
                            clickCallBackListener.OnClickButton(1,"",0,OAAlertDialog.month,false,null);
                        }
                        dialog.dismiss();
                    }
                });
        // Making the window background transparent leaves only the inflated layout's own drawing
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() runs AlertDialog's onCreate, which installs its stock content. Calling
        // setContentView afterwards keeps the custom view from being replaced by that content.
        dialog.show();
        // The width comes from DensityUtils.dip2px(context, 290) and is applied to the already
        // shown window; the height wraps the content.
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Shows a fixed-text confirmation. OK reports code 1 with empty values when a listener is set
     * and then dismisses; Cancel and the close area only dismiss.
     */
    public synchronized static AlertDialog showDialogIncompleteSuccess(Context context,boolean setCanceledOnTouchOutside,
                                                                             final OnClickCallBackListener clickCallBackListener
                                                            ) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_incomplete_successs_layout, null);
        final Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        final Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);

        relativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallBackListener != null) {
                            clickCallBackListener.OnClickButton(1,"",0,"",false,null);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    //审核未完成
    public synchronized static AlertDialog showDialogIncomplete(Context context, List<String> strings,String donations,String GPS,String Account,String noroom,
                                                                             boolean setCanceledOnTouchOutside,
                                                                             final OnClickCallBackListener clickCallBackListener) {
        // Lists unmet conditions. Each of the four flag strings is compared with "true" to decide
        // which content lines appear. donations, GPS, Account and noroom must be non-null, because
        // equals is called on them directly.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_incomplete_layout, null);
        final Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        final Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        TextView tv_content1 = view.findViewById(R.id.tv_content1);
        TextView tv_content2 = view.findViewById(R.id.tv_content2);
        TextView tv_content3 = view.findViewById(R.id.tv_content3);
        TextView tv_content4 = view.findViewById(R.id.tv_content4);
        // When donations is "true", tv_content1 keeps its layout text. Otherwise the list entries
        // replace that text, each followed by a newline, so ["A","B"] becomes "A\nB\n". An empty
        // list keeps the layout text, and tv_content1 is visible in both branches. strings is read
        // only in the else branch, so it may be null only when donations is "true".
        if (donations.equals("true")){
            tv_content1.setVisibility(View.VISIBLE);
        }else {
            if (strings.size()>0){
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < strings.size(); i++) {
                    sb.append(strings.get(i));
                    sb.append("\n");
                }
                tv_content1.setText(sb.toString());
            }
            tv_content1.setVisibility(View.VISIBLE);
        }

        // Each remaining line is hidden unless its flag is exactly "true". Any other value, "TRUE"
        // included, hides the line.
        if (GPS.equals("true")){
            tv_content2.setVisibility(View.VISIBLE);
        }else {
            tv_content2.setVisibility(View.GONE);
        }
        if (Account.equals("true")){
            tv_content3.setVisibility(View.VISIBLE);
        }else {
            tv_content3.setVisibility(View.GONE);
        }
        if (noroom.equals("true")){
            tv_content4.setVisibility(View.VISIBLE);
        }else {
            tv_content4.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);

        relativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // As in the other confirmation dialogs, OK reports only code 1 with empty values and
        // carries none of the flags back.
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallBackListener != null) {
                            clickCallBackListener.OnClickButton(1,"",0,"",false,null);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    //还款说明
    public synchronized static AlertDialog showDialogRepayment(Context context,String nametv12,String nametv8,String nametv1,
                                                                             String nametv7, boolean setCanceledOnTouchOutside
                                                            ) {
        // Shows repayment instructions. The four strings go verbatim into four labels, and a fixed
        // instruction is set as HTML. No listener is taken: OK, Cancel and the close area all just
        // dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_repayment_layout, null);
        final Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        final Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        TextView tvContent1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        TextView tvnametv12 = (TextView) view.findViewById(R.id.tv_content1);
        TextView tvnametv8 = (TextView) view.findViewById(R.id.tv_content2);
        TextView tvnametv1 = (TextView) view.findViewById(R.id.tv_content3);
        TextView tvnametv7 = (TextView) view.findViewById(R.id.tv_content21);
        tvnametv12.setText(nametv12);
        tvnametv8.setText(nametv8);
        tvnametv1.setText(nametv1);
        tvnametv7.setText(nametv7);
        // Html.fromHtml turns the font tag into a red coloured span around one word; plain setText
        // would show the tag literally.
        tvContent1.setText(Html.fromHtml("2、打款成功后，请去OA系统--》项目管理/报销系统--》到款认领管理--》到款认领区中，" +
                "认领该笔款项（财务上传到款至OA系统可能需要1-3个工作日），认领时，选择类型为“<font color = '#F11F1F'>还款</font>”。"));

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);

        relativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    public synchronized static AlertDialog showDialogScr(Context context, boolean showClose, String titleText, String content0Text,String contentText,String content1Text,
                                                         String gravity, String negativeText,
                                                         String positiveText, boolean setCanceledOnTouchOutside,
                                                         final DialogInterface.OnClickListener clickCallBackListener) {
        // General dialog with a title, three HTML content blocks and optional buttons. It never
        // dismisses itself: every button only calls the listener, which must dismiss the passed
        // dialog to close it. The listener must be non-null, because it is called without a check.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_general_scroll_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView tvContent0 = (TextView) view.findViewById(R.id.dialog_information_content0);
        TextView tvContent1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View vLine = view.findViewById(R.id.v_alert_line);
        // An empty or null negativeText hides Cancel together with its divider line, leaving a
        // single-button row.
        if (TextUtils.isEmpty(negativeText)) {
            btCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);

        } else {
            btCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            btCancel.setText(negativeText);
        }

        Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        // An empty positiveText hides OK. With both texts empty, only the close area, when shown,
        // can reach the listener, along with back or outside touch when the dialog is cancelable.
        if (TextUtils.isEmpty(positiveText)) {
            btOk.setVisibility(View.GONE);
        } else {
            btOk.setVisibility(View.VISIBLE);
            btOk.setText(positiveText);
        }


        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        // showClose only toggles visibility; the close listener is attached either way.
        if (showClose) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        // Close and cancel report -1, ok reports -2 to the callback.
        relativeLayout.setOnClickListener(v -> {
            clickCallBackListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        // An empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(titleText))
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setText(titleText);

        // Only the middle content block is aligned. "left" and "right" are matched exactly;
        // anything else, such as "LEFT" or "", centres it. gravity must be non-null.
        if (gravity.equals("left")) {
            tvContent.setGravity(Gravity.LEFT);
        } else if (gravity.equals("right")) {
            tvContent.setGravity(Gravity.RIGHT);
        } else {
            tvContent.setGravity(Gravity.CENTER);
        }
        // Refers to the same object as dialog, typed as Dialog for the button listeners.
        final Dialog dialogFinal = dialog;

        // Each block is parsed as HTML only when non-empty, so null or "" gives an empty label and
        // never reaches Html.fromHtml.
        tvContent.setText(TextUtils.isEmpty(contentText) ? "" : Html.fromHtml(contentText));
        tvContent0.setText(TextUtils.isEmpty(content0Text) ? "" : Html.fromHtml(content0Text));
        tvContent1.setText(TextUtils.isEmpty(content1Text) ? "" : Html.fromHtml(content1Text));
        // Cancel reports the same constant as the close area, so the listener cannot tell those
        // two apart.
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBackListener.onClick(dialogFinal, DialogInterface.BUTTON_POSITIVE);
                    }
                });
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBackListener.onClick(dialogFinal, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Same order as the other builders: show first so the custom view set below is not
        // replaced by the stock AlertDialog content.
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    public synchronized static AlertDialog repayLoanDialogScr(Context context, String bindCustomerId, String loanYears,String loanAmounts,String sitetv5, boolean setCanceledOnTouchOutside,
                                  final OnClickCallBackStrListener clickCallBackListener) {
        // Collects a repayment entry. It shows the three given values as text, takes free text
        // from the EditText plus a yes/no choice, and reports the result through
        // OnClickCallBackStrListener. OK never dismisses, so the caller closes the dialog through
        // the returned reference. clickCallBackListener must be non-null, because OK calls it
        // unchecked.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_repay_loan_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView tvContent1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        TextView tvContent2 = (TextView) view.findViewById(R.id.dialog_information_content2);
        TextView tvContent3 = (TextView) view.findViewById(R.id.dialog_information_content3);
        EditText tvContent4 = (EditText) view.findViewById(R.id.dialog_information_content4);

        tvContent1.setText(loanYears);
        tvContent2.setText(loanAmounts);
        tvContent3.setText(sitetv5);

        LinearLayout llpayTypeYes = view.findViewById(R.id.ll_pay_type_yes);
        LinearLayout llpayTypeNo = view.findViewById(R.id.ll_pay_type_no);
        TextView payTypeYesEnable = view.findViewById(R.id.tv_pay_type_yes_enabled);
        TextView payTypeNoEnable = view.findViewById(R.id.tv_pay_type_no_enabled);

        // A one-element array lets the anonymous listeners change the choice, since captured
        // locals must be effectively final. "" means no choice yet, "1" the yes row and "2" the no
        // row.
        String[] payType={""};
        llpayTypeYes.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType[0]="1";
                        payTypeYesEnable.setEnabled(true);
                        payTypeNoEnable.setEnabled(false);
                    }
                });
        llpayTypeNo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType[0]="2";
                        payTypeYesEnable.setEnabled(false);
                        payTypeNoEnable.setEnabled(true);
                    }
                });

        final Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        final Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);

        // The close area and Cancel only dismiss and never call the listener, so a cancelled entry
        // is not reported.
        relativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order and stop at the first failure. Empty trimmed input
                        // reports code 1, a missing type reports code 2, and otherwise code 3
                        // carries bindCustomerId, the trimmed text and the type. Example: input "
                        // 500 " with the no row tapped reports 3, bindCustomerId, "500", "2".
                        // Input "   " reports 1 whatever the type.
                        if (TextUtils.isEmpty(tvContent4.getText().toString().trim())){
                            clickCallBackListener.OnClickButton(1,"",0,"","",false,null);
                        }else if (TextUtils.isEmpty(payType[0])){
                            clickCallBackListener.OnClickButton(2,"",0,"","",false,null);
                        }else {
                            clickCallBackListener.OnClickButton(3,bindCustomerId,0,tvContent4.getText().toString().trim(),payType[0],false,null);
                        }

                    }
                });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // AlertDialog setup during show() sets FLAG_ALT_FOCUSABLE_IM when its own content has no
        // text field, which keeps the keyboard from the window. This clear acts before that setup;
        // the repeat after setContentView is what lets the EditText receive input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Requests that the soft keyboard be shown whenever the window takes focus, so it is up
        // for the EditText.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        // Clears the flag again now that show() has run the setup that may have set it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    //企业用户退款
    public synchronized static AlertDialog showDialogEnterprise(Context context, boolean setCanceledOnTouchOutside, final OnClickCallBackListener clickCallBackListener) {
        // Refund confirmation with the same button handling as showDialogIncompleteSuccess. OK
        // reports code 1 with empty values if a listener is set, then dismisses; Cancel and the
        // close area only dismiss.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        dialog.setCancelable(setCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_enterprise_refund_layout, null);
        final Button btCancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        final Button btOk = (Button) view.findViewById(R.id.dialog_information_ok);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);

        relativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        btOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCallBackListener != null) {
                            clickCallBackListener.OnClickButton(1,"",0,"",false,null);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }
}
