/*
 * Builds and shows a dialog with an optional title, up to three HTML text blocks, cancel and OK
 * buttons and a close icon, then returns it. Any text or button label that is empty is hidden.
 * Every button press and the close icon call the single listener passed in, with the dialog as the
 * first argument. The layout is attached with setContentView only after show(), and the window
 * width is set after show() as well.
 */
package com.torsarex.app.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.utils.DensityUtils;

/**
 * 实际需求中，用于显示3条文本+放弃+确定按钮
 */
public class AlertDialogUtils {
    /**
     * Synchronized on the class, so concurrent callers build dialogs one at a time. contentGravity
     * must not be null, and listener must not be null once any button or the close icon is tapped.
     */
    public synchronized static AlertDialog showDialogScr(Context context, final boolean isShowCloseIv, String title, String content0, String content, String content1,String contentGravity, String buttonCancelText, String buttonOkText, boolean isCanceledOnTouchOutside, DialogInterface.OnClickListener listener) {
        AlertDialog myDialog = new AlertDialog.Builder(context).create();
        myDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // The same flag decides both outside-touch cancelling and back-key cancelling.
        myDialog.setCancelable(isCanceledOnTouchOutside);
        View view = View.inflate(context, R.layout.dialog_scroll_layout, null);
        /** title标题 */
        final TextView tv_title = (TextView) view
                .findViewById(R.id.dialog_information_title);
        /** context内容1 */
        final TextView tv_content0 = (TextView) view
                .findViewById(R.id.dialog_information_content0);
        /** context内容2 */
        final TextView tv_content = (TextView) view
                .findViewById(R.id.dialog_information_content);
        /** context内容3 */
        final TextView tv_content1 = (TextView) view
                .findViewById(R.id.dialog_information_content1);
        /** 取消按钮 */
        final Button btn_cancel = (Button) view
                .findViewById(R.id.dialog_information_cancel);

        // The divider is shown and hidden together with the cancel button.
        View vLine=view.findViewById(R.id.v_alert_line);

        if (TextUtils.isEmpty(buttonCancelText)) {
            btn_cancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }  else {
            btn_cancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);

            btn_cancel.setText(buttonCancelText);
        }
        /** 确定按钮 */
        final Button btn_ok = (Button) view
                .findViewById(R.id.dialog_information_ok);
        if (TextUtils.isEmpty(buttonOkText)) {
            btn_ok.setVisibility(View.GONE);
        } else {
            btn_ok.setVisibility(View.VISIBLE);
            btn_ok.setText(buttonOkText);
        }

        RelativeLayout rlRightCloseLayout = (RelativeLayout) view.findViewById(R.id.dialog_information_close);
        // The close icon is shown only when isShowCloseIv is true, but its click handler is
        // attached either way.
        if (isShowCloseIv)
            rlRightCloseLayout.setVisibility(View.VISIBLE);
        else
            rlRightCloseLayout.setVisibility(View.GONE);
        rlRightCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(myDialog, DialogInterface.BUTTON_POSITIVE);//为右上角关闭图标增加回调监听
            }
        });
        // An empty title hides the title view; a non-empty one only sets its text and relies on
        // the layout's default visibility.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        // Only "left" and "right" are recognised; any other value centres the text. Only the
        // middle block's gravity is changed here.
        if (contentGravity.equals("left")){
            tv_content.setGravity(Gravity.LEFT);
        }else if (contentGravity.equals("right")){
            tv_content.setGravity(Gravity.RIGHT);
        }
        else  tv_content.setGravity(Gravity.CENTER);
        // Each content block is parsed as HTML, e.g. "<b>x</b>" shows a bold x, and is hidden when
        // empty so it takes no space.
        tv_content.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }

        tv_content0.setText(TextUtils.isEmpty(content0) ? "" : Html.fromHtml(content0));
        if (TextUtils.isEmpty(content0)) {
            tv_content0.setVisibility(View.GONE);
        } else {
            tv_content0.setVisibility(View.VISIBLE);
        }

        tv_content1.setText(TextUtils.isEmpty(content1) ? "" : Html.fromHtml(content1));
        if (TextUtils.isEmpty(content1)) {
            tv_content1.setVisibility(View.GONE);
        } else {
            tv_content1.setVisibility(View.VISIBLE);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(myDialog,
                        DialogInterface.BUTTON_POSITIVE);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(myDialog,
                        DialogInterface.BUTTON_NEGATIVE);
            }
        });
        // A transparent window background lets the custom layout's own background show instead of
        // the default dialog frame.
        myDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // show() creates the window; after it, the width is set to 290 dp converted to pixels by
        // DensityUtils, and the height wraps the content.
        myDialog.show();
        // 显示的大小
        // 需要在 show() 代码后面执行
        myDialog.getWindow().setLayout(
                DensityUtils.dip2px(context, 290),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.setContentView(view); // 自定义布局应该在这里添加，要在dialog.show()的后面
        // The caller gets the dialog already shown and dismisses it itself, e.g. inside the
        // listener.
        return myDialog;
    }
}
