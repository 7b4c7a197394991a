/*
 * A base confirm dialog whose subclasses supply the title, an optional content view and a
 * listener; onCreate builds the layout and routes both buttons to onClick. With a listener, each
 * button calls the matching listener method and leaves closing to it; without one, either button
 * just dismisses the dialog.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

/**
 * 通用确认框,接口用于用户处理
 */
public abstract class CustomConfirmDialog extends Dialog implements View.OnClickListener {
    TextView textTitle, btnCancel, btnConfim;
    LinearLayout linContent;

    public CustomConfirmDialog(Context context) {
        super(context, R.style.custom_confirm_dialog);
    }

    public abstract OnCustomConfirmListener getConfirmListener();

    /**
     * 标题
     */
    public abstract String getTitle();

    /**
     * 内容视图
     */
    public abstract View getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_custom_confirm);
        textTitle = (TextView) findViewById(R.id.textTitle);
        linContent = (LinearLayout) findViewById(R.id.linContent);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        btnConfim = (TextView) findViewById(R.id.btnConfim);
        btnCancel.setOnClickListener(this);
        btnConfim.setOnClickListener(this);
        textTitle.setText(getTitle());
        // A null content view leaves the content area empty.
        if (getContentView() != null) {
            linContent.addView(getContentView());
        }
    }

    /**
     * The buttons are found in onCreate, so these getters return null until the dialog has been
     * created.
     */
    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getBtnConfim() {
        return btnConfim;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfim) {
            if (getConfirmListener() != null) {
                getConfirmListener().clickConfirm();
            } else dismiss();
        } else if (v.getId() == R.id.btnCancel) {
            if (getConfirmListener() != null) {
                getConfirmListener().clickCancel();
            } else dismiss();
        }
    }

    /**
     * Implementations decide what each button does and must call dismiss themselves if the dialog
     * should close.
     */
    public interface OnCustomConfirmListener {
        void clickConfirm();

        void clickCancel();
    }
}
