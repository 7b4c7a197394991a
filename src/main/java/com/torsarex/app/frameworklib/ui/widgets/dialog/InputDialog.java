/*
 * A confirm dialog whose content is a text field with an optional description. It supplies its
 * title, content view and confirm listener to CustomConfirmDialog through the three overridden
 * getters. Each constructor stores its strings before calling initView, which reads desc and
 * editHint, so initView sees the values passed in.
 */
package com.torsarex.app.frameworklib.ui.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.utils.ValidateUtil;

public class InputDialog extends CustomConfirmDialog {

    String title;
    String desc;
    String editHint;

    EditText editText;
    TextView descView;

    View contentView;

    OnCustomConfirmListener listener;

    /**
     * 带描述和输入提示的title
     * @param context
     * @param title
     * @param desc
     * @param editHint
     */
    public InputDialog(Context context,String title,String desc,String editHint) {
        super(context);
        this.title=title;
        this.desc=desc;
        this.editHint=editHint;
        initView(context);
    }

    /**
     * 简单的title
     * @param context
     * @param title
     */
    public InputDialog(Context context,String title) {
        super(context);
        this.title=title;
        initView(context);
    }

    public void initView(Context context) {
        // Inflated with no parent and later returned to the base class through getContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog_input, null);
        editText = (EditText) contentView.findViewById(R.id.editContent);
        descView = (TextView) contentView.findViewById(R.id.desc);
        // The description row shows only for non-empty text and is otherwise removed from the
        // layout with GONE. An empty hint leaves the layout's own hint in place.
        if (!ValidateUtil.isEmpty(desc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }
        else
            descView.setVisibility(View.GONE);
        if(!ValidateUtil.isEmpty(editHint))
            editText.setHint(editHint);
    }

    public void setListener(OnCustomConfirmListener listener){
        this.listener=listener;
    }

    public EditText getEditText(){
        return editText;
    }

    public String getContent(){
        // Reads the field's text at the moment of the call, so an untouched field gives an empty
        // string.
        return editText.getText().toString();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public OnCustomConfirmListener getConfirmListener() {
        return listener;
    }
}
