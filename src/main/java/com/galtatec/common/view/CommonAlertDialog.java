/*
 * Builds and shows the app's custom pop-up dialogs as static helpers. Most methods create an
 * AlertDialog from the given Context, inflate their own layout, fill titles, text and buttons from
 * the arguments, attach click handlers and return the dialog already showing, so the caller can
 * dismiss it later; a few overloads only fill in default arguments and delegate. Most follow one
 * order: create, set the cancel rules, inflate and bind views, call show(), fix the window size,
 * and only then setContentView with the inflated view. Clicks reach the caller as integer codes
 * through a DialogInterface.OnClickListener, or as typed values through OnClickCallBackListener or
 * DialogCallBackListener; some handlers dismiss the dialog themselves and others leave that to the
 * caller, who receives the dialog in the callback. The only shared state is the static
 * selected-row index used by the spare-parts list dialog.
 */
package com.galtatec.common.view;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.R;
import com.galtatec.common.adapter.CommonItemLineAdapter;
import com.galtatec.common.adapter.CommonItemMorePhoneAdapter;
import com.galtatec.common.listener.DialogCallBackListener;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.DraftCountModel;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DensityUtils;

import java.util.List;

/**
 * 通用弹出框
 */
public class CommonAlertDialog {

    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param isShowTip             是否显示提示
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogInviteCertification(final Context context, String title, String content, String leftText,
                                                                        String rightText, boolean isShowTip,
                                                                        boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Builder.create() yields an AlertDialog with no title, message or buttons of its own, so
        // everything the user sees comes from dialog_invite_certification_layout, which is
        // inflated next and attached only after show().
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        // Runs after setCanceledOnTouchOutside, so the back key cannot cancel this dialog. No
        // handler in this method dismisses it, so closing is always left to the callback, which
        // receives the dialog instance as its first argument.
        dialog.setCancelable(false);
        // Inflated with no parent, so the root's layout width from the XML is not applied; the
        // window size is set explicitly with setLayout once the dialog is showing.
        View view = View.inflate(context, R.layout.dialog_invite_certification_layout, null);
        TextView dialog_invite_title = (TextView) view.findViewById(R.id.dialog_invite_title);
        TextView dialog_invite_content = (TextView) view.findViewById(R.id.dialog_invite_content);
        Button dialog_invite_cancel = (Button) view.findViewById(R.id.dialog_invite_cancel);
        Button dialog_invite_ok = (Button) view.findViewById(R.id.dialog_invite_ok);
        TextView dialog_invite_tips = (TextView) view.findViewById(R.id.dialog_invite_tips);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the dialog has the
        // same height whether or not the tip is shown. An invisible view also receives no taps, so
        // the tip's code cannot be sent while it is hidden.
        if (isShowTip) {
            dialog_invite_tips.setVisibility(View.VISIBLE);
        } else {
            dialog_invite_tips.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_invite_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close area reports -1, the same code as the left button, so a caller that
                // handles -1 treats closing and cancelling alike and must dismiss the dialog
                // itself in both cases.
                dialogInterface.onClick(dialog, -1);

            }

        });
        // A null or empty title removes the title view entirely, so no blank row is left above the
        // content.
        if (TextUtils.isEmpty(title)) {
            dialog_invite_title.setVisibility(View.GONE);
        } else {
            dialog_invite_title.setText(title);
        }
        // Content is shown as plain text; null or empty becomes an empty string, so the content
        // view is always set from the argument.
        dialog_invite_content.setText(TextUtils.isEmpty(content) ? "" : content);

        // Null or empty labels fall back to 取消 on the left and 确定 on the right, so in this dialog
        // both buttons always show text and are never hidden.
        dialog_invite_cancel.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        dialog_invite_ok.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);

        dialog_invite_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);
            }

        });
        dialog_invite_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right button reports -2 and leaves the dialog open; the caller decides
                // whether to dismiss the instance it receives.
                dialogInterface.onClick(dialog, -2);

            }

        });
        dialog_invite_tips.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on the tip report -3; while isShowTip is false the tip is INVISIBLE and
                // this handler cannot fire.
                dialogInterface.onClick(dialog, -3);
            }

        });

        // A transparent window background removes the default dialog frame, so only the inflated
        // layout's own background and corners are drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() comes before setLayout and setContentView: window size changes made before
        // showing can be overridden while the AlertDialog sets itself up, and setContentView
        // afterwards replaces its standard content with the inflated view.
        dialog.show();
        // Width is fixed at 290dp converted to pixels by DensityUtils; the height wraps the
        // content, so longer text makes the dialog taller, never wider.
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        // The dialog is already showing when returned; callers keep the reference to dismiss it
        // later or to match it against the dialog passed back in callbacks.
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param isShowTip             是否显示提示
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogInformationPerfection(final Context context, String title, String content, String leftText,
                                                                           String rightText, boolean isShowTip,
                                                                           boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Same flow as the invitation dialog with its own layout; the difference is that the
        // content is parsed as HTML before it is displayed.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        // The back key cannot close this dialog either, and every control below only reports a
        // code, so dismissal belongs to the caller.
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_information_perfection_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);

        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        TextView dialog_information_tip_tips = (TextView) view.findViewById(R.id.dialog_information_tips);
        // The hidden tip stays INVISIBLE and keeps its space, which keeps the button row at a
        // fixed distance from the content in both cases.
        if (isShowTip) {
            dialog_information_tip_tips.setVisibility(View.VISIBLE);
        } else {
            dialog_information_tip_tips.setVisibility(View.INVISIBLE);
        }
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close area reports -1, matching the left button below.
                dialogInterface.onClick(dialog, -1);

            }

        });

        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        // Html.fromHtml turns markup in content into styled spans, for example a bold tag into
        // bold text; null or empty content is swapped for an empty string first, so fromHtml never
        // receives null and the view ends up empty.
        dialog_information_tip_content.setText(Html.fromHtml(
                TextUtils.isEmpty(content) ? "" : content));

        // Same label fallbacks as the invitation dialog: 取消 and 确定 whenever a label is null or
        // empty.
        dialog_tip_cancel.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        dialog_tip_ok.setText(TextUtils.isEmpty(rightText) ? "确定" : rightText);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right button reports -2 without dismissing.
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog_information_tip_tips.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tip taps report -3 and are only reachable while the tip is visible.
                dialogInterface.onClick(dialog, -3);
            }

        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // As in the other centred dialogs, the 290dp width is applied after show() and before the
        // custom content is attached.
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public static AlertDialog showDialogGeneralTips(final Context context, String title, String content, String alignment, String leftText,
                                                    String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Unlike the two dialogs above, the back key follows touchOutside too, and an empty button
        // label hides that button instead of falling back to a default text.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        // Hiding the left button also hides the divider v_alert_line, so a lone right button is
        // not drawn next to a separator.
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        // With both labels empty neither button is shown, and the close area becomes the only
        // control that reports back.
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close area reports 9 and then dismisses; the callback runs first, so it
                // still sees the dialog showing and can read its views.
                dialogInterface.onClick(dialog, 9);
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        // alignment must not be null, because equals is called on it; "left" and "right" select
        // those gravities and every other value, including an empty string, centres the content.
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // Plain text: any markup in content is shown literally here, whereas
        // showDialogGeneralHtmlTips parses it.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left button reports -1 and, unlike the close area, does not dismiss.
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right button reports -2 and also leaves dismissal to the caller.
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Attached last, after the window already has its 290dp width.
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public static AlertDialog showDialogGeneralTips2(final Context context, String title, String content, String alignment, String leftText,
                                                     String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Behaves exactly like the eight-argument showDialogGeneralTips, with
        // dialog_general_tips_layout2 instead; the two bodies are separate, so a change to the
        // flow of one is not picked up by the other.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout2, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports 9 before dismissing, as in showDialogGeneralTips, so the callback still
                // sees a showing dialog.
                dialogInterface.onClick(dialog, 9);
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        // Same alignment rule as above: alignment must not be null, "left" and "right" choose
        // those sides and anything else centres.
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right button reports -2 and keeps the dialog open.
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public static AlertDialog showDialogGeneralTipsUrl(final Context context, String title, String content, String alignment, String leftText,
                                                       String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Plain tips dialog plus a fixed link line under the content; the content is parsed as
        // HTML and the link reports its own code.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_url_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView tv_dialog_url = view.findViewById(R.id.dialog_url);
        // The label is wrapped in an underline tag and parsed with Html.fromHtml so it shows
        // underlined like a web link; its text is fixed and never taken from the arguments.
        tv_dialog_url.setText(Html.fromHtml("<u>点击查看示例</u>"));
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close area reports 9, then dismisses.
                dialogInterface.onClick(dialog, 9);
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // Null or empty content becomes an empty string; anything else is parsed as HTML, so a
        // plain less-than sign or ampersand in the text is read as markup unless the caller
        // escapes it.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        tv_dialog_url.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The link reports 1, a code no other control in this dialog uses, and leaves the
                // dialog open.
                dialogInterface.onClick(dialog, 1);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsBig(final Context context, String title, String content, String alignment,
                                                                    String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Same flow and codes as the eight-argument showDialogGeneralTips, using the large layout;
        // content is plain text, and the overload below accepts an already styled Spanned.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout_big, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports 9 and dismisses, in that order.
                dialogInterface.onClick(dialog, 9);
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // Plain text; no HTML parsing in this overload.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsBig(final Context context, String title, Spanned content, String alignment,
                                                                    String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // This overload takes content as a Spanned, so spans the caller built, for example with
        // Html.fromHtml or a SpannableString, are displayed unchanged and nothing is parsed here.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout_big, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, 9);
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // TextUtils.isEmpty accepts any CharSequence, so a null or zero-length Spanned falls back
        // to an empty string; the conditional's type is CharSequence, so a non-empty Spanned keeps
        // its spans.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsImage(final Context context, String title, String content, String alignment,
                                                                      String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // This overload takes no image argument: it fills title, plain content and buttons in
        // dialog_general_tips_layout_image and sets no image from code, unlike the ten-argument
        // overload further down, which passes a drawable id.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout_image, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports 9 and then dismisses.
                dialogInterface.onClick(dialog, 9);
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // Content is set as plain text, with null or empty shown as an empty string.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 带html格式
     *
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralHtmlTips(final Context context, String title, String content, String alignment,
                                                                     String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Same layout as showDialogGeneralTips, but the content is parsed as HTML and the close
        // area dismisses without notifying the callback.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only dismisses; the callback never hears about this close, so a caller that
                // waits for a code must cover this path separately, for example with an
                // OnDismissListener on the returned dialog.
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // Parsed with Html.fromHtml only when non-empty; null or empty becomes an empty string.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The right button reports -2 and leaves the dialog open.
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param contentSize           内容字号
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTips(final Context context, String title, String content, String alignment,
                                                                 String leftText, String rightText, int contentSize, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Plain-text tips dialog with a caller-chosen content size; as in the HTML variant, the
        // close area dismisses silently.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses without calling the callback.
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }
        // TextView.setTextSize(float) reads the value as scaled pixels, so 14 means 14sp and grows
        // with the system font scale.
        dialog_information_tip_content.setTextSize(contentSize);
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param contentSize           内容字号
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralCope(final Context context, String title, String content, String alignment,
                                                                 String leftText, String rightText, int contentSize, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Tips dialog with an extra copy control; the content is plain text, and the copy control
        // only reports -3, so the copying itself is up to the caller.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_copy_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        // Read as a plain View because only its click listener is needed.
        View dialog_tip_copy = (View) view.findViewById(R.id.dialog_information_copy);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses without calling the callback.
                dialog.dismiss();
            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }
        // Size in sp, as in the overload above.
        dialog_information_tip_content.setTextSize(contentSize);
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });

        dialog_tip_copy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copy reports -3 and leaves the dialog open, so the user can copy and then still
                // choose a button.
                dialogInterface.onClick(dialog, -3);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param weight                内容是否加粗
     * @param contentSize           内容字号
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTips(final Context context, String title, String content, boolean weight, String contentSize, String alignment,
                                                                 String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Variant with bold and text-size options; the back key cannot close it, and the close
        // area reports -1 like the left button instead of dismissing.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        // This overload toggles only the left button; the divider keeps the visibility the layout
        // gives it.
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports -1 and does not dismiss.
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);
        // Only switches bold on; with weight false the layout's typeface is kept.
        if (weight) {
            dialog_information_tip_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Null or empty contentSize keeps the layout's size; anything else must be a whole number
        // in text form, so "16" becomes 16sp, while "16.5" or "16sp" make Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(contentSize)) {
            int size = Integer.parseInt(contentSize);
            dialog_information_tip_content.setTextSize(size);
        }
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param linkText              链接文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsLink(final Context context, String title, String content, String alignment,
                                                                     String leftText, String rightText, String linkText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Tips dialog with an optional link row below the content: the link reports -3, the close
        // area and left button -1, the right button -2, and none of them dismisses.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports -1, the same as the left button.
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });

        LinearLayout ll_link = (LinearLayout) view.findViewById(R.id.dialog_information_link);
        TextView link_text = (TextView) view.findViewById(R.id.dialog_information_link_content);

        // An empty link text hides the whole row, so it cannot be tapped; otherwise the row shows
        // linkText.
        if (TextUtils.isEmpty(linkText)) {
            ll_link.setVisibility(View.GONE);
        } else {
            ll_link.setVisibility(View.VISIBLE);
            link_text.setText(linkText);
        }
        ll_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link leaves the dialog open and does nothing when no callback was passed.
                if (dialogInterface != null) {
                    dialogInterface.onClick(dialog, -3);
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsLongText(final Context context, String title, String content, String alignment,
                                                                         String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Uses the long-text layout; the back key cannot close it, and close, left and right only
        // report -1, -1 and -2, so the caller has to dismiss.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_general_tips_long_text_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        // Only the button is toggled here; this overload looks up no divider.
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }


        // Plain text, null or empty shown as an empty string.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsLongTextHtml(final Context context, String title, String content, String alignment,
                                                                             String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Same as showDialogGeneralTipsLongText except that the content is parsed as HTML.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_general_tips_long_text_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }


        // HTML parsing happens only for non-empty content.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param img                   图片资源id，为0时不显示
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralTipsImage(final Context context, boolean isShowClose, int img, String title, String content,
                                                                      String alignment, String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // img is a drawable resource id: 0 hides the image view so the text moves up, and any
        // other value must name an existing drawable for setImageResource.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_image_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        ImageView dialog_information_img = (ImageView) view.findViewById(R.id.dialog_information_img);
        if (img == 0) {
            dialog_information_img.setVisibility(View.GONE);
        } else {
            dialog_information_img.setVisibility(View.VISIBLE);
            dialog_information_img.setImageResource(img);
        }
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        // isShowClose only toggles visibility; the listener is attached either way, and a GONE
        // close area receives no taps.
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports -1, like the left button, and does not dismiss.
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // Plain text in this overload.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : content);

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * 权限提示弹窗
     */
    public synchronized static AlertDialog showDialogRxPermissions(final Context context,
                                                                   boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Fixed permission notice with one button; the back key cannot close it and no control
        // dismisses it directly.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_permissions_layout, null);
        final Button dialog_know = (Button) view.findViewById(R.id.dialog_know);
        dialog_know.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the button does nothing, so the dialog stays up until the
                // caller dismisses the returned instance.
                if (dialogInterface != null) {
                    dialogInterface.onClick(dialog, -1);
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * Shows a full-width publishing menu filled from draftCountModel, with its image, name and
     * draft count at the top; each entry reports a code through the callback and leaves the dialog
     * open, while tapping the backdrop or the close text dismisses it directly.
     */
    public synchronized static AlertDialog showDialogArticleRelease(final Context context, DraftCountModel draftCountModel,
                                                                    boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_article_release, null);
        RelativeLayout rl_root_view = (RelativeLayout) view.findViewById(R.id.rl_root_view);
        // The root fills the dialog; taps on entries are taken by their own listeners, and any
        // other tap reaches the root and closes the dialog.
        rl_root_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_article_release_img);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_article_release_title);
        TextView tv_draft = (TextView) view.findViewById(R.id.tv_article_release_draft);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_article_release_close);
        LinearLayout ll_article_release_article = (LinearLayout) view.findViewById(R.id.ll_article_release_article);
        LinearLayout ll_article_release_commodity = (LinearLayout) view.findViewById(R.id.ll_article_release_commodity);
        LinearLayout ll_article_release_video = (LinearLayout) view.findViewById(R.id.ll_article_release_video);
        LinearLayout ll_article_release_doc = (LinearLayout) view.findViewById(R.id.ll_article_release_doc);
        ImageView iv_article_release_link = (ImageView) view.findViewById(R.id.iv_article_release_link);
        // draftCountModel must not be null; the picture is loaded by Fresco's SimpleDraweeView
        // from the URI string it returns.
        simpleDraweeView.setImageURI(draftCountModel.getSubscribeImage());
        tv_title.setText(draftCountModel.getName());
        // The count is concatenated as is, so a count of 3 gives 草稿箱(3).
        tv_draft.setText("草稿箱" + "(" + draftCountModel.getCount() + ")");

        tv_draft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInterface != null) {
                    // The draft box reports -5 and leaves the dialog open.
                    dialogInterface.onClick(dialog, -5);
                }

            }
        });
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close text dismisses without a callback.
                dialog.dismiss();
            }
        });

        ll_article_release_article.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInterface != null) {
                    // Entry codes: article -1, commodity -2, video -3, document -3 and link -4;
                    // each is sent only when a callback exists.
                    dialogInterface.onClick(dialog, -1);
                }

            }
        });

        ll_article_release_commodity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInterface != null) {
                    dialogInterface.onClick(dialog, -2);
                }

            }
        });

        ll_article_release_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInterface != null) {
                    dialogInterface.onClick(dialog, -3);
                }

            }
        });
        ll_article_release_doc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInterface != null) {
                    dialogInterface.onClick(dialog, -3);
                }
            }
        });

        iv_article_release_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogInterface != null) {
                    dialogInterface.onClick(dialog, -4);
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Set before show() so the popupAnimation style applies when the window first appears.
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        // MATCH_PARENT width, unlike the 290dp of the centred dialogs, lets this menu span the
        // screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }


    /**
     * 金额输入弹出框
     *
     * @param max_money    初始金额，小于0时不使用
     * @param second_money 金额上限，max_money小于0时也作为初始金额
     */
    public synchronized static AlertDialog showDialogEditTextMoney(final Context context, String title, String left, String right,
                                                                   double max_money, double second_money, boolean touchOutside, final OnClickCallBackListener listener) {
        // Amount input dialog: it prefills a starting amount, limits input to two decimals, checks
        // an optional upper bound and returns the amount as text through OnClickCallBackListener.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_edit_text_money, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        final EditText et_text = (EditText) view.findViewById(R.id.et_text);

        // max_money takes priority as the initial text; second_money is used only when max_money
        // is negative, and with both negative the field starts empty.
        if (max_money >= 0) {
            // Whole values drop the decimal part: 12.0 shows as 12, while 12.5 stays 12.5.
            if (max_money % 1 == 0) {
                et_text.setText(((int) max_money) + "");
            } else {
                et_text.setText(max_money + "");
            }
        } else if (second_money >= 0) {
            if (second_money % 1 == 0) {
                et_text.setText(((int) second_money) + "");
            } else {
                et_text.setText(second_money + "");
            }
        }
        // Focus goes to the field now; together with SOFT_INPUT_STATE_ALWAYS_VISIBLE below, the
        // keyboard opens with the dialog.
        et_text.requestFocus();
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                if (temp.contains(".")) {//判断是否包含小数点
                    // split takes a regular expression, so the point is escaped; "12.345" gives 12
                    // and 345, and only the part after the first point is checked.
                    String[] split = temp.split("\\.");
                    if (split.length > 1 && split[1].length() > 2) {//控制小数点后面最多两位
                        Toast.makeText(context, "最多输入小数点后两位！", Toast.LENGTH_SHORT).show();
                        // Deletes the surplus digits from the end: for 12.345 the length is 6 and
                        // 3 - 2 = 1 digit is surplus, so index 5 to 6 goes and 12.34 remains.
                        // Changing the Editable inside afterTextChanged calls this watcher again,
                        // and that pass finds two decimals and stops.
                        editable.delete(temp.length() - (split[1].length() - 2), temp.length());
                    }
                }

            }
        });

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);

        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);

        // Null or empty title keeps the layout's title text.
        if (!TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setText(title);
        }
        // Without a left label the cancel button and its divider are hidden, leaving only the
        // confirm button.
        if (!TextUtils.isEmpty(left)) {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(left);
        } else {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        }
        // The confirm button always stays visible; an empty label keeps the layout's text.
        if (!TextUtils.isEmpty(right)) {
            dialog_tip_ok.setText(right);
        }
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected with a toast and the dialog stays open.
                if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    Toast.makeText(context, "金额不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A non-negative second_money is an upper bound: with 100, entering 100 passes and
                // 100.01 is rejected with a toast, leaving the dialog open.
                if (second_money >= 0) {
                    if (Double.parseDouble(et_text.getText().toString().trim()) > second_money) {
                        Toast.makeText(context, "认领的发票金额须大于等于你填写的费用金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // With a null listener a valid amount is neither reported nor closes the dialog;
                // otherwise the dialog closes first and the trimmed amount goes out as the fourth
                // argument with code 1 and id -1.
                if (listener != null) {
                    dialog.dismiss();
                    listener.OnClickButton(1, "", -1, et_text.getText().toString().trim(), false, null);
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM when its own standard content has no text
        // field; clearing it lets the EditText in the custom layout receive the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();


        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        // Cleared once more after setContentView, since the flag can be set again while show()
        // builds the standard content.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;
    }

    /**
     * Label input capped at maxNum characters; confirm reports the trimmed text and closes the
     * dialog.
     */
    public synchronized static AlertDialog showDialogEditText(final Context context, String title, String left,
                                                              String right, int maxNum, boolean touchOutside, final OnClickCallBackListener listener) {
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_edit_text, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        final EditText et_text = (EditText) view.findViewById(R.id.et_text);
        // With maxNum 8 the hint reads 请输入8字以内标签, and the LengthFilter stops input at 8
        // characters, pasted text included.
        et_text.setHint("请输入" + maxNum + "字以内标签");
        // setFilters replaces any filters the layout declared with this single length limit.
        et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        // A null or empty title keeps the layout's title text.
        if (!TextUtils.isEmpty(title)) dialog_information_tip_title.setText(title);
        if (!TextUtils.isEmpty(left)) {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(left);
        } else {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(right)) {
            dialog_tip_ok.setText(right);
        }
        dialog_tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input, including spaces only, is rejected with a toast and the dialog
                // stays open.
                if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    Toast.makeText(context, "标签不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes before the listener runs; with a null listener confirm does
                // nothing.
                if (listener != null) {
                    dialog.dismiss();
                    listener.OnClickButton(1, "", -1, et_text.getText().toString().trim(), false, null);
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Cleared before and after show() for the same reason as in showDialogEditTextMoney, so
        // the field can get the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();


        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;
    }


    /**
     * Like showDialogEditText, but with a caller hint and initial text, and spaces are removed
     * from the reported text.
     */
    public synchronized static AlertDialog showDialogEditHintText(final Context context, String title, String left,
                                                                  String right, String hinttext, String text, int maxNum, boolean touchOutside, final OnClickCallBackListener listener) {
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_edit_text2, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        final EditText et_text = (EditText) view.findViewById(R.id.et_text);
        // Null or empty hinttext falls back to the generated hint that names maxNum.
        if (TextUtils.isEmpty(hinttext))
            et_text.setHint("请输入" + maxNum + "字以内标签");
        else
            et_text.setHint(hinttext);
        // text is set before the LengthFilter is installed, so a longer initial text is kept in
        // full; the filter then only limits further input.
        et_text.setText(text);
        // Focusable in touch mode with focus requested, so the caret starts in the field when the
        // keyboard opens.
        et_text.setFocusable(true);
        et_text.setFocusableInTouchMode(true);
        et_text.requestFocus();
        et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (!TextUtils.isEmpty(title)) dialog_information_tip_title.setText(title);
        if (!TextUtils.isEmpty(left)) {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(left);
        } else {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(right)) {
            dialog_tip_ok.setText(right);
        }
        dialog_tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    Toast.makeText(context, "输入内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    dialog.dismiss();
                    // replaceAll drops every ASCII space, inner ones too: " a b " is trimmed to "a
                    // b" and sent as "ab".
                    listener.OnClickButton(1, "", -1, et_text.getText().toString().trim().replaceAll(" ", ""), false, null);
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();


        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;
    }

    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param img                   图片资源id，为0时不显示
     * @param title                 弹出框标题
     * @param content               弹出窗内容
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param linkText              链接文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogTipsImageLink(final Context context, boolean isShowClose, int img, String title, String content,
                                                                   String alignment, String leftText, String rightText, String linkText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Image dialog combined with the link row from showDialogGeneralTipsLink; the content is
        // parsed as HTML here.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_image_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        ImageView dialog_information_img = (ImageView) view.findViewById(R.id.dialog_information_img);
        // 0 means no image and removes the view from the layout; any other id must be a drawable.
        if (img == 0) {
            dialog_information_img.setVisibility(View.GONE);
        } else {
            dialog_information_img.setVisibility(View.VISIBLE);
            dialog_information_img.setImageResource(img);
        }
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        LinearLayout ll_link = (LinearLayout) view.findViewById(R.id.dialog_information_link);
        TextView link_text = (TextView) view.findViewById(R.id.dialog_information_link_content);

        // An empty linkText hides the whole link row.
        if (TextUtils.isEmpty(linkText)) {
            ll_link.setVisibility(View.GONE);
        } else {
            ll_link.setVisibility(View.VISIBLE);
            link_text.setText(linkText);
        }

        ll_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link reports -3 only when a callback exists and leaves the dialog open.
                if (dialogInterface != null)
                    dialogInterface.onClick(dialog, -3);
            }
        });

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * 引导界面
     *
     * @param resId 弹出框背景资源id
     */
    public synchronized static AlertDialog showDialogTipsGuidePage(final Context context, int resId,
                                                                   boolean touchOutside, DialogInterface.OnClickListener listener) {
        // The guide_page_dialog theme is passed to the Builder, so this window uses that style
        // instead of the default dialog theme.
        final AlertDialog dialog = new Builder(context, R.style.guide_page_dialog).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_guide_editor_layout, null);
        ImageView iv_guide_editor_bg = view.findViewById(R.id.iv_guide_editor_bg);
        // Tapping the guide image is the in-dialog way to close it.
        iv_guide_editor_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The guide picture is the window background, not part of the layout, so resId must be a
        // drawable resource.
        dialog.getWindow().setBackgroundDrawableResource(resId);
        dialog.show();
        // The window fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Shows any caller layout in a 290dp window with no handlers attached; the back key cannot
     * close it, so the caller must keep the returned dialog to dismiss it.
     */
    public synchronized static AlertDialog showDialogGeneralResearcher(final Context context, int layoutId,
                                                                       boolean touchOutside) {
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(false);
        View view = View.inflate(context, layoutId, null);    //用传入的布局创建view
        TextView textView = (TextView) view.findViewById(R.id.textMsgTitle);
        RelativeLayout relMsgLayout = (RelativeLayout) view.findViewById(R.id.relMsgLayout);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Shows the success layout as a dialog with the given text; nothing inside dismisses it and
     * the back key cannot, so the caller must dismiss the returned instance.
     */
    public synchronized static AlertDialog showDialogSuccess(final Context context, String title,
                                                             boolean touchOutside) {
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.toast_view_success, null);    //用Toast作为根布局创建view
        TextView textView = (TextView) view.findViewById(R.id.tv_toast_txt);
        // A null title shows as empty text.
        textView.setText(title);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * 联系客服弹出框
     *
     * @param string 客服电话
     */
    public synchronized static AlertDialog showDialogCustomerService(final Context context, String string,
                                                                     boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // With an empty string the phone view keeps the layout's text. The close area dismisses,
        // while the confirm button reports -1 and leaves the dialog open.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_customer_service_layout, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        Button dialog_sure = (Button) view.findViewById(R.id.dialog_information_ok);
        TextView tv_dialog_phone = (TextView) view.findViewById(R.id.tv_dialog_information_phone);
        if (!TextUtils.isEmpty(string)) {
            tv_dialog_phone.setText(string);
        }

        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing without a callback.
                if (dialogInterface != null)
                    dialogInterface.onClick(dialog, -1);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 联系客服弹出框
     *
     * @param string     客服电话
     * @param contentStr 弹出窗内容
     */
    public synchronized static AlertDialog showDialogCustomerService(final Context context, String string, String contentStr,
                                                                     boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Same as the overload above plus contentStr, which replaces the content text only when
        // not empty.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_customer_service_layout, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        Button dialog_sure = (Button) view.findViewById(R.id.dialog_information_ok);
        TextView tv_dialog_phone = (TextView) view.findViewById(R.id.tv_dialog_information_phone);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.dialog_information_content);
        if (!TextUtils.isEmpty(string)) {
            tv_dialog_phone.setText(string);
        }
        // An empty contentStr keeps the layout's own content text.
        if (!TextUtils.isEmpty(contentStr)) {
            tv_dialog_content.setText(contentStr);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null)
                    dialogInterface.onClick(dialog, -1);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 钱包支付验证码弹出框
     *
     * @param titleStr   钱包余额
     * @param paymentStr 本次支付金额
     * @param phone      接收验证码的手机号
     */
    public synchronized static AlertDialog showDialogPaymentTips(final Context context, String titleStr, final String paymentStr, final String phone,
                                                                 final boolean touchOutside, final OnClickCallBackListener listener) {
        // Payment confirmation with an SMS code: the texts show balance, amount and a masked phone
        // number, a control requests the code with a 60-second countdown, and confirm returns the
        // entered code.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_payment_tips_layout, null);

        TextView tv_select_method = (TextView) view.findViewById(R.id.tv_select_method);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);

        final TextView tv_phone_code = (TextView) view.findViewById(R.id.tv_phone_code);

        tv_select_method.setText(Html.fromHtml("您选择了<strong><font >”爱医钱包“</font></strong>的支付方式。"));
        // titleStr and paymentStr are inserted into the HTML as given, in bold #F11F1F red;
        // because the string is parsed, they need to be plain amounts without markup characters.
        tv_price.setText(Html.fromHtml("您的爱医钱包余额为<strong><font color=#F11F1F>" + titleStr + "</font></strong>元，本次支付将扣除<strong><font color=#F11F1F>" + paymentStr + "</font></strong>元"));
        // Masks the phone number: the first three characters and everything from index 7 on are
        // kept with **** between, so an 11-character number shows characters 1 to 3 and 8 to 11.
        // phone must have at least 7 characters for substring to succeed.
        tv_phone.setText(Html.fromHtml("请输入手机号为<strong><font >" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) + "</font></strong>的验证码"));

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        final EditText et_text = (EditText) view.findViewById(R.id.et_text);

        tv_phone_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requests the code for the full, unmasked number; only a successful reply starts
                // the countdown.
                CommonRequestApi.getAiyiWalletCode(phone, new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String module) {
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        // Counts 60 seconds down in steps of 1 second.
                        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

                            @Override
                            public void onTick(final long millisUntilFinished) {
                                // Posted to the view so the update runs on its UI thread.
                                tv_phone_code.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Integer division floors the remaining milliseconds, so
                                        // 59998 ms shows 59s; while it ticks the control is grey
                                        // and not clickable.
                                        tv_phone_code.setText(millisUntilFinished / 1000 + "s");
                                        tv_phone_code.setBackgroundResource(R.drawable.shape_rect_30_999);
                                        tv_phone_code.setClickable(false);
                                    }
                                });

                            }

                            @Override
                            public void onFinish() {
                                // cancel() stops the timer, and the control turns blue and
                                // clickable again with 重新发送 so a new code can be requested.
                                this.cancel();
                                tv_phone_code.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_phone_code.setText("重新发送");
                                        tv_phone_code.setBackgroundResource(R.drawable.shape_rect_30_blue);
                                        tv_phone_code.setClickable(true);
                                    }
                                });

                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // A failed request shows the server's errorMessage and leaves the control
                        // clickable for another try.
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });


            }
        });

        dialog_tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With a null listener confirm does nothing; otherwise an empty code is
                    // rejected, and a filled one closes the dialog and is reported with code 2 and
                    // id 0.
                    if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    listener.OnClickButton(2, "", 0, et_text.getText().toString().trim(), false, null);
                }
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared after show() here, so the code field can receive the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * pay
     *
     * @param payAmount    支付金额
     * @param balance      我的余额
     * @param payType      默认选中的支付方式
     * @param isBank       为"1"时隐藏钱包支付
     */
    public static AlertDialog showPayDialog(final Context context, final String payAmount, final String balance, final String payType, final String isBank, final OnClickCallBackListener listener) {
        // Bottom sheet for choosing a payment method; it always closes on an outside tap or the
        // back key, and the chosen type is reported when the confirm text is tapped.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = View.inflate(context, R.layout.dialog_common_pay, null);
        // A one-element array lets the click handlers below change the selected type, which a
        // final local String could not.
        final String[] pay = {payType};

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout ll_wChat_pay = (LinearLayout) view.findViewById(R.id.ll_wChat_pay);
        LinearLayout ll_aLi_pay = (LinearLayout) view.findViewById(R.id.ll_aLi_pay);
        LinearLayout ll_ai_yi_pay = (LinearLayout) view.findViewById(R.id.ll_ai_yi_pay);
        LinearLayout ll_in_ai_yi_tips = (LinearLayout) view.findViewById(R.id.ll_in_ai_yi_tips);
        final TextView tv_wchat_enabled = (TextView) view.findViewById(R.id.tv_wchat_enabled);
        final TextView tv_ali_enabled = (TextView) view.findViewById(R.id.tv_ali_enabled);
        final TextView tv_ai_yi_enabled = (TextView) view.findViewById(R.id.tv_ai_yi_enabled);
        TextView tv_ai_yi_balance = (TextView) view.findViewById(R.id.tv_ai_yi_balance);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_ai_yi_balance.setText("(余额:¥" + balance + ")");
        // isBank must not be null; "1" hides the wallet row entirely.
        if (isBank.equals("1")) {
            ll_ai_yi_pay.setVisibility(View.GONE);
        } else {
            ll_ai_yi_pay.setVisibility(View.VISIBLE);
        }
        // payType must not be null, since switching on a null String throws; "1", "2" and "6"
        // enable one indicator and disable the others, and any other value leaves all three as the
        // layout sets them while pay[0] still holds that value.
        switch (pay[0]) {
            case "1":
                tv_wchat_enabled.setEnabled(true);
                tv_ali_enabled.setEnabled(false);
                tv_ai_yi_enabled.setEnabled(false);
                break;
            case "2":
                tv_ali_enabled.setEnabled(true);
                tv_wchat_enabled.setEnabled(false);
                tv_ai_yi_enabled.setEnabled(false);
                break;
            case "6":
                tv_ai_yi_enabled.setEnabled(true);
                tv_wchat_enabled.setEnabled(false);
                tv_ali_enabled.setEnabled(false);
                break;
        }
        // Both strings must parse as numbers. With payAmount 100 and balance 80 the wallet is
        // marked insufficient; equal values such as 80 and 80 still allow it.
        if (Double.parseDouble(payAmount) > Double.parseDouble(balance)) {
            tv_ai_yi_balance.setText("(余额:¥" + balance + "，余额不足）");
            tv_ai_yi_enabled.setBackgroundResource(R.drawable.check_sign_select_not);
            // setOnClickListener below makes the row clickable again, so the same comparison is
            // repeated inside its handler to ignore taps when the balance is short.
            ll_ai_yi_pay.setClickable(false);
        }
        ll_wChat_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing another method hides the wallet tips and moves the indicator to this
                // row.
                ll_in_ai_yi_tips.setVisibility(View.GONE);
                tv_wchat_enabled.setEnabled(true);
                tv_ali_enabled.setEnabled(false);
                tv_ai_yi_enabled.setEnabled(false);

                pay[0] = "1";

            }
        });

        ll_aLi_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_in_ai_yi_tips.setVisibility(View.GONE);
                tv_ali_enabled.setEnabled(true);
                tv_wchat_enabled.setEnabled(false);
                tv_ai_yi_enabled.setEnabled(false);

                pay[0] = "2";


            }
        });
        ll_ai_yi_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Double.parseDouble(payAmount) > Double.parseDouble(balance)) {
                    return;
                }
                ll_in_ai_yi_tips.setVisibility(View.VISIBLE);
                tv_ai_yi_enabled.setEnabled(true);
                tv_wchat_enabled.setEnabled(false);
                tv_ali_enabled.setEnabled(false);

                pay[0] = "6";


            }
        });

        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("afasdfa", "fadsfafasdfasd:" + pay[0]);
                // Closes and reports the selected type as the second argument with code 1; with a
                // null listener the confirm text neither reports nor closes.
                if (listener != null) {

                    dialog.dismiss();
                    listener.OnClickButton(1, pay[0], 0, "", false, null);
                }
            }
        });


        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // No setLayout here; width and gravity come from the window attributes set next.
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (params != null) {
            // Anchors the window at the bottom and stretches it across the screen.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    public synchronized static AlertDialog showDialogPhone(final Context context,
                                                           boolean isShowClose, String title, String content,
                                                           String alignment, String leftText, String rightText, String sign, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Tips dialog with an extra text view that shows sign; the content is parsed as HTML, and
        // close and left report -1, right -2, without dismissing.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_phone_layout, null);
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_tip_content = (TextView) view.findViewById(R.id.dialog_information_content);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        GradualChangeTextView tv_dialog_phone = (GradualChangeTextView) view.findViewById(R.id.tv_dialog_information_phone);
        // sign is set as given, so null shows as empty text.
        tv_dialog_phone.setText(sign);

        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports -1 like the left button.
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setVisibility(View.GONE);
        } else {
            dialog_information_tip_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_tip_content.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_tip_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_tip_content.setGravity(Gravity.CENTER);
        }

        // HTML parsing only for non-empty content.
        dialog_information_tip_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param content0              附加内容0
     * @param content               主要内容
     * @param content1              附加内容1
     * @param alignment             主要内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScr2(final Context context, boolean isShowClose, String title, String content0,
                                                          String content, String content1, String alignment, String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Three text sections, content0, content and content1, each parsed as HTML and each hidden
        // when empty, so only the sections given take up space; alignment applies to the main
        // content only.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_not_scroll_layout, null);
        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_content = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView dialog_information_content0 = (TextView) view.findViewById(R.id.dialog_information_content0);
        TextView dialog_information_content1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }
        // alignment must not be null; it affects only the main content view.
        if (alignment.equals("left")) {
            dialog_information_content.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_content.setGravity(Gravity.CENTER);
        }


        // Visibility follows the argument: an empty main content is removed from the layout.
        if (TextUtils.isEmpty(content)) {
            dialog_information_content.setVisibility(View.GONE);
        } else {
            dialog_information_content.setVisibility(View.VISIBLE);
        }
        dialog_information_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        if (TextUtils.isEmpty(content0)) {
            dialog_information_content0.setVisibility(View.GONE);
        } else {
            dialog_information_content0.setVisibility(View.VISIBLE);
        }
        dialog_information_content0.setText(TextUtils.isEmpty(content0) ? "" : Html.fromHtml(content0));

        if (TextUtils.isEmpty(content1)) {
            dialog_information_content1.setVisibility(View.GONE);
        } else {
            dialog_information_content1.setVisibility(View.VISIBLE);
        }
        dialog_information_content1.setText(TextUtils.isEmpty(content1) ? "" : Html.fromHtml(content1));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param content               输入框提示文字
     * @param content1              左边按钮文字
     * @param contents              右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScrEdit(final Context context, boolean isShowClose, String title, String content,
                                                             String content1, String contents, boolean touchOutside, OnClickCallBackListener listener) {

        // Delegates with an empty subtitle, so title2 is hidden: content becomes the hint,
        // content1 the left label and contents the right label, and through the nine-argument
        // overload input is required.
        return showDialogScrEdit(context, isShowClose, title, "", content, content1, contents, touchOutside, listener);

    }

    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param title2                副标题
     * @param content               输入框提示文字
     * @param content0              左边按钮文字
     * @param content1              右边按钮文字
     * @param isRequired            输入内容是否必填
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScrEdit(final Context context, boolean isShowClose, String title, String title2, String content,
                                                             String content0, String content1, boolean isRequired, boolean touchOutside, OnClickCallBackListener listener) {
        // Input dialog with optional title, HTML subtitle and hint; confirm reports the entered
        // text and then dismisses, while the close area and left button only dismiss.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_edit_layout, null);

        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        EditText et_content = (EditText) view.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(content)) {
            et_content.setHint(content);
        }

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(content0)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(content0);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(content1)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(content1);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes without reporting to the listener.
                dialog.dismiss();

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }


        if (TextUtils.isEmpty(title2)) {
            tv_title2.setVisibility(View.GONE);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            // title2 is parsed as HTML, so it can carry colour or bold markup.
            tv_title2.setText(Html.fromHtml(title2));
        }

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left button closes without reporting.
                dialog.dismiss();

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With isRequired, blank input is rejected with a toast; without it even an empty
                // string is reported. listener must not be null, since it is called without a
                // check.
                if (isRequired && TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Toast.makeText(context, "填写内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is reported untrimmed, so leading and trailing spaces reach the
                // listener; the listener runs before dismiss and still sees the dialog showing.
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), false, null);
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Cleared before and after show() so the field can get the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param title2                副标题
     * @param content               输入框提示文字
     * @param text                  输入框初始内容
     * @param content0              左边按钮文字
     * @param content1              右边按钮文字
     * @param isRequired            输入内容是否必填
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScrEdit(final Context context, boolean isShowClose, String title, String title2, String content,
                                                             String text, String content0, String content1, boolean isRequired, boolean touchOutside, OnClickCallBackListener listener) {
        // Same as the overload above plus text, which prefills the field when not empty.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_edit_layout, null);

        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        EditText et_content = (EditText) view.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(content)) {
            et_content.setHint(content);
        }
        // Null or empty text leaves the field empty, showing the hint.
        if (!TextUtils.isEmpty(text)) {
            et_content.setText(text);
        }

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(content0)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(content0);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(content1)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(content1);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }


        if (TextUtils.isEmpty(title2)) {
            tv_title2.setVisibility(View.GONE);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setText(Html.fromHtml(title2));
        }

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isRequired && TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Toast.makeText(context, "填写内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reported untrimmed, then the dialog closes.
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), false, null);
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;

    }


    /**
     * Same inputs as the prefilled edit dialog, but confirm does not close it: the listener gets
     * true and the dialog as the last two arguments and must dismiss it itself. Close and the left
     * button report false with the dialog and then dismiss.
     */
    public synchronized static AlertDialog showDialogScrEditNoDismiss(final Context context, boolean isShowClose, String title, String title2, String content,
                                                                      String text, String content0, String content1, boolean isRequired, boolean touchOutside, OnClickCallBackListener listener) {

        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_edit_layout, null);

        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(content)) {
            et_content.setHint(content);
        }
        if (!TextUtils.isEmpty(text)) {
            et_content.setText(text);
        }

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(content0)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(content0);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(content1)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(content1);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports false with the current text before dismissing, so the caller can
                // tell closing from confirming by the boolean.
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), false, dialog);
                dialog.dismiss();

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }


        if (TextUtils.isEmpty(title2)) {
            tv_title2.setVisibility(View.GONE);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setText(Html.fromHtml(title2));
        }

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left button behaves like the close area: false, then dismiss.
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), false, dialog);
                dialog.dismiss();

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isRequired && TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Toast.makeText(context, "填写内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No dismiss here; the caller keeps the dialog open, for example to show an error,
                // or dismisses the instance passed as the last argument.
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), true, dialog);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;

    }


    /**
     * Same as showDialogScrEditNoDismiss with dialog_general_edit_layout2, and it moves focus into
     * the field once the dialog is showing.
     */
    public synchronized static AlertDialog showDialogScrEditNoDismiss2(final Context context, boolean isShowClose, String title, String title2, String content,
                                                                       String text, String content0, String content1, boolean isRequired, boolean touchOutside, OnClickCallBackListener listener) {

        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_edit_layout2, null);

        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(content)) {
            et_content.setHint(content);
        }
        if (!TextUtils.isEmpty(text)) {
            et_content.setText(text);
        }

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(content0)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(content0);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(content1)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(content1);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), false, dialog);
                dialog.dismiss();

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }


        if (TextUtils.isEmpty(title2)) {
            tv_title2.setVisibility(View.GONE);
        } else {
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setText(Html.fromHtml(title2));
        }

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), false, dialog);
                dialog.dismiss();

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isRequired && TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    Toast.makeText(context, "填写内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.OnClickButton(1, "", 0, et_content.getText().toString(), true, dialog);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Posted so the focus calls run after the current setup finishes, when the field is
        // attached to the dialog's window.
        et_content.post(new Runnable() {
            @Override
            public void run() {
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.setCursorVisible(true);
                et_content.requestFocus();
            }
        });

        return dialog;

    }


    /**
     * 输入内容默认必填
     *
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param title2                副标题
     * @param content               输入框提示文字
     * @param content0              左边按钮文字
     * @param content1              右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScrEdit(final Context context, boolean isShowClose, String title, String title2, String content,
                                                             String content0, String content1, boolean touchOutside, OnClickCallBackListener listener) {

        // Fixes isRequired to true, so blank input is always rejected.
        return showDialogScrEdit(context, isShowClose, title, title2, content, content0, content1, true, touchOutside, listener);

    }


    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param content0              附加内容0
     * @param content               主要内容
     * @param content1              附加内容1
     * @param alignment             主要内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScr3(final Context context, boolean isShowClose, String title, String content0,
                                                          String content, String content1, String alignment, String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Three-section dialog like showDialogScr2 with its own layout; content and content1 are
        // hidden when empty, while the content0 view keeps its visibility and shows an empty
        // string.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_third_not_scroll_layout, null);
        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_content = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView dialog_information_content0 = (TextView) view.findViewById(R.id.dialog_information_content0);
        TextView dialog_information_content1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_content.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_content.setGravity(Gravity.CENTER);
        }

        dialog_information_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        // Hidden when the main content is empty.
        if (TextUtils.isEmpty(content)) {
            dialog_information_content.setVisibility(View.GONE);
        } else {
            dialog_information_content.setVisibility(View.VISIBLE);
        }
        // content0 is only filled, never hidden, in this method.
        dialog_information_content0.setText(TextUtils.isEmpty(content0) ? "" : Html.fromHtml(content0));

        if (TextUtils.isEmpty(content1)) {
            dialog_information_content1.setVisibility(View.GONE);
        } else {
            dialog_information_content1.setVisibility(View.VISIBLE);
        }
        dialog_information_content1.setText(TextUtils.isEmpty(content1) ? "" : Html.fromHtml(content1));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param content0              附加内容0
     * @param content               主要内容
     * @param content1              附加内容1
     * @param alignment             主要内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScr4(final Context context, boolean isShowClose, String title, String content0,
                                                          String content, String content1, String alignment, String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Three-section dialog with dialog_general_not_scroll_layout2; content0 and content1 are
        // hidden when empty, and the main content is always shown.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_not_scroll_layout2, null);
        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_content = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView dialog_information_content0 = (TextView) view.findViewById(R.id.dialog_information_content0);
        TextView dialog_information_content1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_content.setGravity(Gravity.CENTER);
        }
        // Both texts are parsed as HTML when non-empty.
        dialog_information_content0.setText(TextUtils.isEmpty(content0) ? "" : Html.fromHtml(content0));
        dialog_information_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));

        if (TextUtils.isEmpty(content0)) {
            dialog_information_content0.setVisibility(View.GONE);
        } else {
            dialog_information_content0.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content1)) {
            dialog_information_content1.setVisibility(View.GONE);
        } else {
            dialog_information_content1.setVisibility(View.VISIBLE);
        }
        dialog_information_content1.setText(TextUtils.isEmpty(content1) ? "" : Html.fromHtml(content1));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }


    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param content0              附加内容0
     * @param content               主要内容
     * @param content1              附加内容1
     * @param alignment             主要内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogScr(final Context context, boolean isShowClose, String title, String content0,
                                                         String content, String content1, String alignment, String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Scrolling three-section dialog; none of the sections is hidden, so empty ones stay in
        // place with no text.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_scroll_layout, null);
        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_content = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView dialog_information_content0 = (TextView) view.findViewById(R.id.dialog_information_content0);
        TextView dialog_information_content1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_content.setGravity(Gravity.LEFT);

        } else if (alignment.equals("right")) {
            dialog_information_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_content.setGravity(Gravity.CENTER);
        }

        // All three sections are parsed as HTML when non-empty.
        dialog_information_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        dialog_information_content0.setText(TextUtils.isEmpty(content0) ? "" : Html.fromHtml(content0));
        dialog_information_content1.setText(TextUtils.isEmpty(content1) ? "" : Html.fromHtml(content1));

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param isShowClose           是否显示关闭按钮
     * @param title                 弹出框标题
     * @param content0              第二段内容
     * @param content               第一段内容
     * @param content1              附加内容，为空时隐藏
     * @param alignment             内容对齐方式
     * @param leftText              左边按钮文字
     * @param rightText             右边按钮文字
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogTwoContent(final Context context, boolean isShowClose, String title, String content0,
                                                                String content, String content1, String alignment, String leftText, String rightText, boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Two main sections plus an optional third; alignment applies to both content and
        // content0, and content1 is hidden when empty.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_two_content_layout, null);
        TextView dialog_information_title = (TextView) view.findViewById(R.id.dialog_information_title);
        TextView dialog_information_content = (TextView) view.findViewById(R.id.dialog_information_content);
        TextView dialog_information_content0 = (TextView) view.findViewById(R.id.dialog_information_content0);
        TextView dialog_information_content1 = (TextView) view.findViewById(R.id.dialog_information_content1);
        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        if (TextUtils.isEmpty(leftText)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftText);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightText)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightText);
        }

        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        if (isShowClose) {
            rl_dialog.setVisibility(View.VISIBLE);
        } else {
            rl_dialog.setVisibility(View.GONE);
        }
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        if (TextUtils.isEmpty(title)) {
            dialog_information_title.setVisibility(View.GONE);
        } else {
            dialog_information_title.setText(title);
        }
        if (alignment.equals("left")) {
            dialog_information_content.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_content.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_content.setGravity(Gravity.CENTER);
        }

        // content0 gets the same alignment as the main content.
        if (alignment.equals("left")) {
            dialog_information_content0.setGravity(Gravity.LEFT);
        } else if (alignment.equals("right")) {
            dialog_information_content0.setGravity(Gravity.RIGHT);
        } else {
            dialog_information_content0.setGravity(Gravity.CENTER);
        }

        dialog_information_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        dialog_information_content0.setText(TextUtils.isEmpty(content0) ? "" : Html.fromHtml(content0));

        // An empty content1 is only hidden; its text is set just when it is present.
        if (TextUtils.isEmpty(content1)) {
            dialog_information_content1.setVisibility(View.GONE);
        } else {
            dialog_information_content1.setText(TextUtils.isEmpty(content1) ? "" : Html.fromHtml(content1));
        }


        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogInterface.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * 内容反馈弹出框：不感兴趣、举报、屏蔽
     *
     * @param context               上下文对象
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogShield(final Context context,
                                                            boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Feedback menu with three rows; each row shows a toast and reports a code, the close area
        // only dismisses.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_shield, null);
        LinearLayout ll_uninterested = (LinearLayout) view.findViewById(R.id.ll_uninterested);
        LinearLayout ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        LinearLayout ll_shield = (LinearLayout) view.findViewById(R.id.ll_shield);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_uninterested.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row acts only when a callback exists: uninterested -1, report -2, shield
                // -3; none of them dismisses, so the caller closes the dialog.
                if (dialogInterface != null) {
                    Toast.makeText(context, "我们将减少这类内容的推荐", Toast.LENGTH_LONG).show();
                    dialogInterface.onClick(dialog, -1);
                }
            }
        });
        ll_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    Toast.makeText(context, "举报已收到，我们将尽快核实", Toast.LENGTH_LONG).show();
                    dialogInterface.onClick(dialog, -2);
                }
            }
        });
        ll_shield.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    Toast.makeText(context, "今后将屏蔽该类内容", Toast.LENGTH_LONG).show();
                    dialogInterface.onClick(dialog, -3);
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }

    /**
     * @param context               上下文对象
     * @param title                 图片地址
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog addSignDialog(final Context context, String title,
                                                         boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Shows the image at the URI passed as title, full width; the view_know control dismisses,
        // and the callback is not used by this method.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_sign_seccess, null);
        View view_know = (View) view.findViewById(R.id.view_know);
        SimpleDraweeView iv_uninterested_img = (SimpleDraweeView) view.findViewById(R.id.iv_uninterested_img);
        MultiStateView multi_relay_view = (MultiStateView) view.findViewById(R.id.multi_relay_view);

        view_know.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // SimpleDraweeView loads the image from the URI string asynchronously.
        iv_uninterested_img.setImageURI(title);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Full screen width with height wrapping the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * @param context               上下文对象
     * @param titleUp               版本名称
     * @param content               更新内容
     * @param isEnforce             是否强制更新，强制时隐藏取消按钮
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogUpData(final Context context, String titleUp, String content, boolean isEnforce,
                                                            boolean touchOutside, DialogCallBackListener dialogCallBackListener) {
        // Update prompt: shows the version name and notes, hides cancel for forced updates, and
        // hands the tapped views to DialogCallBackListener so the caller can change them.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_tips_image_updata_layout, null);
        TextView tv_dialog_update_version_name = (TextView) view.findViewById(R.id.tv_dialog_update_version_name);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        TextView dialog_update_content = (TextView) view.findViewById(R.id.dialog_update_content);

        TextView dialog_update_cancel = (TextView) view.findViewById(R.id.dialog_update_cancel);
        TextView dialog_update_ok = (TextView) view.findViewById(R.id.dialog_update_ok);

        ProgressButton button_progress_green = (ProgressButton) view.findViewById(R.id.button_progress_green);

        // The notes are not set with setText but through UIUtil.setParagraphSpacing, which
        // receives the context, the view, the text and the two numbers.
        UIUtil.setParagraphSpacing(context, dialog_update_content, content, 22, 10);
        tv_dialog_update_version_name.setText(titleUp);
        // Forced updates hide cancel and its divider, leaving the progress button as the only
        // control.
        if (isEnforce) {
            dialog_update_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_update_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);
        }
        button_progress_green.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog, code -2, the progress button, the cancel view and the
                // divider, so the callback can update them without looking them up.
                dialogCallBackListener.OnClickButton(dialog, -2, button_progress_green, dialog_update_cancel, v_alert_line);
            }
        });
        dialog_update_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports -1 and passes itself as both the tapped view and the cancel view.
                dialogCallBackListener.OnClickButton(dialog, -1, dialog_update_cancel, dialog_update_cancel, v_alert_line);
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }


    /**
     * @param context               上下文对象
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogOATips(final Context context,
                                                            boolean touchOutside, DialogInterface.OnClickListener dialogInterface) {
        // Explanatory dialog with three fixed HTML paragraphs; both the close area and the confirm
        // button only dismiss.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_interest_layout, null);
        TextView tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
        TextView tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
        TextView tv_content3 = (TextView) view.findViewById(R.id.tv_content3);

        // Explains the figure: (actual − estimated) / estimated × 100%. Example: estimated 200 and
        // actual 150 give (150 − 200) / 200 = −25%. The result is negative, so it counts as 吹牛大王值.
        // The eight &nbsp; indent the first line, because HTML collapses ordinary leading spaces.
        String content1 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;一个项目，"
                + "用结项时<font color=" + "\"#F11F1F\"" + ">实际的毛利润</font>"
                + "，减去立项时<font color=" + "\"#F11F1F\"" + ">预估的毛利润</font>"
                + "，除以<font color=" + "\"#F11F1F\"" + ">预估的毛利润</font>，乘以100%，"
                + "等于吹牛值。";
        tv_content1.setText(Html.fromHtml(content1));
        String content2 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;如果为"
                + "<font color=" + "\"#F11F1F\"" + ">负</font>"
                + "数，则称之为<font color=" + "\"#F11F1F\"" + ">吹牛大王值</font>；"
                + "如果为正，则称之为<font color=" + "\"#F11F1F\"" + ">谦谦君子值</font>。";
        tv_content2.setText(Html.fromHtml(content2));
        // The aggregate uses sums, not an average of per-project values: estimates 100 and 300
        // (sum 400) with actuals 120 and 200 (sum 320) give (320 - 400) / 400 = -20%, while the
        // projects alone give 20% and -33.3%.
        String content3 = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;累计的数据统计"
                + "，用累计所有项目的<font color=" + "\"#F11F1F\"" + ">实际毛利润的和</font>"
                + "，减去累计所有<font color=" + "\"#F11F1F\"" + ">预估毛利润的和</font>"
                + "，除以累计所有<font color=" + "\"#F11F1F\"" + ">预估毛利润的和</font>"
                + "，乘以100%";
        tv_content3.setText(Html.fromHtml(content3));
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button dialog_confirm = (Button) view.findViewById(R.id.dialog_information_ok);
        // Confirm only dismisses.
        dialog_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * @param context               上下文对象
     * @param list                  选项列表
     * @param projectName           项目名称
     * @param title                 弹出框标题
     * @param touchOutside          是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogProjectIncomeType(final Context context, List<CommonProjectListModule.ResultDTO> list, String projectName,
                                                                       String title, boolean touchOutside, OnClickCallBackListener listener) {

        // Delegates with an empty colour string.
        return showDialogProjectIncomeType(context, list, projectName, "", title, touchOutside, listener);

    }

    /**
     * 项目收入类型选择弹出框
     *
     * @param projectName  项目名称
     * @param color        传给列表适配器的颜色
     * @param title        弹出框标题
     */
    public synchronized static AlertDialog showDialogProjectIncomeType(final Context context, List<CommonProjectListModule.ResultDTO> list, String projectName,
                                                                       String color, String title, boolean touchOutside, OnClickCallBackListener listener) {
        // Full-width list of options; a row tap is forwarded to the listener and closes the
        // dialog, and the backdrop and close area dismiss without reporting.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_project_income_type, null);
        RelativeLayout rl_root_view = (RelativeLayout) view.findViewById(R.id.rl_root_view);
        // Taps outside the list reach the root and dismiss.
        rl_root_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView rlv_result_list_view = (RecyclerView) view.findViewById(R.id.rlv_result_list_view);
        RelativeLayout dialog_information_tip_close = (RelativeLayout) view.findViewById(R.id.dialog_expense_close);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_expense_title);
        // title is set as given; null shows as empty.
        tv_title.setText(title);
        dialog_information_tip_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // LinearLayoutManager's default layout params wrap both dimensions; overriding them to
        // MATCH_PARENT width makes rows inflated without their own params span the list.
        rlv_result_list_view.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter's row callback is forwarded unchanged to the caller's listener, then the
        // dialog closes; with a null listener a tap neither reports nor closes.
        CommonItemLineAdapter mAdapter = new CommonItemLineAdapter(context, list, projectName, color, 1, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int button, String name, int id, String money, boolean isAssert, Object obj) {
                if (listener != null) {
                    listener.OnClickButton(button, name, id, money, isAssert, obj);
                    dialog.dismiss();
                }
            }
        });
        rlv_result_list_view.setAdapter(mAdapter);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Animated like the publishing menu and stretched to full width.
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }


    /**
     * 延期理由输入弹出框
     *
     * @param hint 输入框提示文字
     */
    public synchronized static AlertDialog showDialogSeasonEditText(final Context context, String title, String left,
                                                                    String right, String hint, boolean touchOutside, final OnClickCallBackListener listener) {
        // Reason input with a caller hint; confirm requires non-blank text, reports it trimmed and
        // closes.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_edit_text_abandon, null);
        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        final EditText et_text = (EditText) view.findViewById(R.id.et_text);
        // hint is set as given, so null clears the hint.
        et_text.setHint(hint);

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);

        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);

        if (!TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(left);
        } else {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(right)) {
            dialog_tip_ok.setText(right);
        }
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected with a toast and the dialog stays open.
                if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    Toast.makeText(context, "延期理由不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Closes before reporting; with a null listener confirm does nothing.
                if (listener != null) {
                    dialog.dismiss();
                    listener.OnClickButton(1, "", -1, et_text.getText().toString().trim(), false, null);
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();


        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;
    }

    /**
     * 多个电话号码列表弹出框
     *
     * @param list 电话号码列表
     */
    public synchronized static AlertDialog showDialogMorePhone(final Context context, String title, List<String> list, String left,
                                                               String right, boolean touchOutside, final OnClickCallBackListener listener) {
        // Lists the given phone numbers in a RecyclerView; both buttons and the close area only
        // dismiss.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_move_phone, null);


        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        TextView dialog_information_tip_title = (TextView) view.findViewById(R.id.dialog_information_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_phone);

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);

        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);

        if (!TextUtils.isEmpty(title)) {
            dialog_information_tip_title.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);
            dialog_tip_cancel.setText(left);
        } else {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(right)) {
            dialog_tip_ok.setText(right);
        }
        dialog_tip_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Same full-width row params as the income-type list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The adapter is built with 1, the list and no listener; rows come from list in order.
        CommonItemMorePhoneAdapter adapter = new CommonItemMorePhoneAdapter(context,
                1, list, null);
        recyclerView.setAdapter(adapter);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dialog.show();


        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        return dialog;
    }

    /**
     * 增加零配件弹出框
     *
     * @param leftStr          左边按钮文字
     * @param rightStr         右边按钮文字
     * @param lingPingJianList 零配件列表
     * @param touchOutside     是否可以点击外部消失
     */
    public synchronized static AlertDialog showDialogGeneralAddLingPeiJian(final Context context, String titleStr, Spanned contentStr,
                                                                           String number, String leftStr, String rightStr,
                                                                           List<String> lingPingJianList,
                                                                           boolean touchOutside, DialogInterface.OnClickListener listener) {
        // Single-choice list of spare parts: tapping a row stores its index in the static position
        // and redraws so only that row is selected; the buttons report -1 and -2 without
        // dismissing, and the close area reports 9 and dismisses.
        final AlertDialog dialog = new Builder(context).create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.setCancelable(touchOutside);
        View view = View.inflate(context, R.layout.dialog_general_lingpeijian, null);

        Button dialog_tip_cancel = (Button) view.findViewById(R.id.dialog_information_cancel);
        View v_alert_line = (View) view.findViewById(R.id.v_alert_line);
        // An empty left label hides the cancel button and its divider.
        if (TextUtils.isEmpty(leftStr)) {
            dialog_tip_cancel.setVisibility(View.GONE);
            v_alert_line.setVisibility(View.GONE);
        } else {
            dialog_tip_cancel.setVisibility(View.VISIBLE);
            v_alert_line.setVisibility(View.VISIBLE);

            dialog_tip_cancel.setText(leftStr);
        }

        Button dialog_tip_ok = (Button) view.findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(rightStr)) {
            dialog_tip_ok.setVisibility(View.GONE);
        } else {
            dialog_tip_ok.setVisibility(View.VISIBLE);
            dialog_tip_ok.setText(rightStr);
        }

//零配件列表
        ListView listView = view.findViewById(R.id.listview);
        // A minimal adapter reading straight from lingPingJianList; ListView draws rows through
        // getCount and getView.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // lingPingJianList must not be null; an empty list shows no rows.
                return lingPingJianList.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view1, ViewGroup viewGroup) {
                View v = view1;
                // Reuses the row view ListView hands back and inflates one only when there is
                // none.
                if (v == null)
                    v = LayoutInflater.from(context).inflate(R.layout.item_lingpingjian, viewGroup, false);
                TextView textView = v.findViewById(R.id.iv_un);
                textView.setText(lingPingJianList.get(i));
                // A row is selected only when its index equals the static position.
                textView.setSelected(position == i);
                return v;
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes the class-wide field and calls notifyDataSetChanged, which redraws the
                // visible rows and moves the selection.
                position = i;
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);


        RelativeLayout rl_dialog = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        rl_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close reports 9 first, then dismisses.
                listener.onClick(dialog, 9);
                dialog.dismiss();
            }

        });

        dialog_tip_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left button reports -1 and leaves the dialog open.
                listener.onClick(dialog, -1);

            }

        });
        dialog_tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(dialog, -2);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        return dialog;

    }
    /**
     * Selected row index for the spare-parts dialog, shared by every instance and reset nowhere,
     * so a new dialog starts with the row picked last time, or row 0 before any pick; an index
     * past the new list's end selects no row.
     */
    private static int position = 0;

}
