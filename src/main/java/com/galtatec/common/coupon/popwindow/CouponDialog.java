/*
 * Builds bottom-anchored choice dialogs in which the user picks one of two rows, a member row or a
 * not-member row, and then taps a close view. Both methods inflate the same layout and mark the
 * current row by enabling one icon TextView and disabling the other. The pick is kept in a
 * one-element boolean array that the row handlers write and the close handler reads. The close
 * handler passes the pick to the caller's listener as which 1 for the member row or 2 for the
 * other, and it does not dismiss the dialog itself.
 */
package com.galtatec.common.coupon.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.R;

public class CouponDialog {

    /**
     * tag sets both outside-touch and back-key cancelling, isUse picks the row marked at start,
     * and content is shown as plain text. listener must be non-null, because the close handler
     * calls it without a check.
     */
    public static synchronized AlertDialog showDialogMemberDiscount(final Context context, boolean tag, final boolean isUse, String content, DialogInterface.OnClickListener listener) {
        final DialogInterface.OnClickListener finalSureListener = listener;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(tag);
        dialog.setCancelable(tag);
        // A one-element array lets the anonymous handlers change the pick while the captured
        // reference stays final. It starts from isUse.
        final boolean[] isDis = {isUse};
        View view = View.inflate(context, R.layout.dialog_member_discount, null);
        final TextView tv_member_icon = view.findViewById(R.id.tv_member_icon);
        final TextView tv_not_member_icon = view.findViewById(R.id.tv_not_member_icon);
        TextView tv_member_text = view.findViewById(R.id.tv_member_text);
        TextView tv_dialog_close= view.findViewById(R.id.tv_dialog_close);
        RelativeLayout rl_not_member= view.findViewById(R.id.rl_not_member);
        RelativeLayout rl_member= view.findViewById(R.id.rl_member);
        tv_member_text.setText(content);
        // Keeps exactly one icon enabled so that the row matching isUse shows as picked.
        if (isUse) {
            tv_member_icon.setEnabled(true);
            tv_not_member_icon.setEnabled(false);
        } else {
            tv_not_member_icon.setEnabled(true);
            tv_member_icon.setEnabled(false);
        }
        rl_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_member_icon.setEnabled(true);
                tv_not_member_icon.setEnabled(false);
                isDis[0] =true;
            }
        });
        rl_not_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_not_member_icon.setEnabled(true);
                tv_member_icon.setEnabled(false);
                isDis[0] =false;
            }
        });
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: with isUse false, tapping rl_member and then close sets isDis[0] to
                // true, so the listener gets which 1. Tapping close without touching a row reports
                // the starting pick.
                if (isDis[0]) {
                    finalSureListener.onClick(dialog, 1);
                }else {
                    finalSureListener.onClick(dialog, 2);
                }

            }
        });

        // Removes the default window background so that only the inflated view is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Size, gravity and animation are set after show() so they are not replaced when the
        // dialog sets up its window on first show. The result is full width, content height,
        // pinned to the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        // Calling setContentView after show() replaces the AlertDialog's default content with the
        // inflated view.
        dialog.setContentView(view);
        return dialog;
    }





    /**
     * Follows the same flow as showDialogMemberDiscount. The differences are fixed title and label
     * text, content parsed with Html.fromHtml, and a dismiss listener that resets the icons.
     */
    public static synchronized AlertDialog showDialogCard(final Context context, boolean tag, final boolean isUse, String content, DialogInterface.OnClickListener listener) {
        final DialogInterface.OnClickListener finalSureListener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(tag);
        dialog.setCancelable(tag);
        final boolean[] isDis = {isUse};
        View view = View.inflate(context, R.layout.dialog_member_discount, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_content= view.findViewById(R.id.tv_content);
        tv_title.setText("身份卡折扣");
        tv_content.setText("不使用好医工·爱医身份卡");
        final TextView tv_member_icon = view.findViewById(R.id.tv_member_icon);
        final TextView tv_not_member_icon = view.findViewById(R.id.tv_not_member_icon);
        TextView tv_member_text = view.findViewById(R.id.tv_member_text);
        TextView tv_dialog_close= view.findViewById(R.id.tv_dialog_close);
        RelativeLayout rl_not_member= view.findViewById(R.id.rl_not_member);
        RelativeLayout rl_member= view.findViewById(R.id.rl_member);
        // On dismiss, the icons return to the state given by isUse rather than the last pick, and
        // isDis[0] keeps its value.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.e("afadf","afsadf"+isUse);
                if (isUse) {
                    tv_member_icon.setEnabled(true);
                    tv_not_member_icon.setEnabled(false);
                } else {
                    tv_not_member_icon.setEnabled(true);
                    tv_member_icon.setEnabled(false);
                }
            }
        });
        // content is parsed as HTML, so markup is rendered as styled text instead of being shown
        // literally.
        tv_member_text.setText(Html.fromHtml(content));
        if (isUse) {
            tv_member_icon.setEnabled(true);
            tv_not_member_icon.setEnabled(false);
        } else {
            tv_not_member_icon.setEnabled(true);
            tv_member_icon.setEnabled(false);
        }
        rl_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_member_icon.setEnabled(true);
                tv_not_member_icon.setEnabled(false);
                isDis[0] =true;
            }
        });
        rl_not_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_not_member_icon.setEnabled(true);
                tv_member_icon.setEnabled(false);
                isDis[0] =false;
            }
        });
        tv_dialog_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same mapping as the other method: 1 for the member row, 2 for the
                // not-member row.
                if (isDis[0]) {
                    finalSureListener.onClick(dialog, 1);
                }else {
                    finalSureListener.onClick(dialog, 2);
                }

            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
        dialog.setContentView(view);
        return dialog;
    }
}
