/*
 * Confirm and cancel handler for a reward InputDialog. Confirm turns the entered text into a
 * positive whole number and passes it, with the dialog, to the owner's goExceptionalToServer,
 * which dismisses the dialog on success. Cancel just closes it.
 */
package com.torsarex.app.classroomlib.ui.widgets.baseview;

import android.text.TextUtils;
import android.widget.Toast;

import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;

/**
 * 打赏数额确认监听器。
 * 
 */

@SuppressWarnings("all")

class ExceptionalConfirmListener implements CustomConfirmDialog.OnCustomConfirmListener {

	final BaseMultipleOptionView owner;

	final InputDialog dialog;
 
	ExceptionalConfirmListener(BaseMultipleOptionView owner, InputDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void clickConfirm() {
		String content = dialog.getContent();
		if(TextUtils.isEmpty(content)){
			Toast.makeText(owner.mContext, "请输入打赏数额", Toast.LENGTH_SHORT).show();
			return;
		}
		// The input must parse as a decimal int, otherwise a message is shown. Zero or negative
		// amounts keep the dialog open.
		try {
			if(Integer.parseInt(content)<=0){
				Toast.makeText(owner.mContext, "打赏数额不能为0", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (NumberFormatException e) {
			Toast.makeText(owner.mContext, "请输入打赏数额", Toast.LENGTH_SHORT).show();
			return;
		}

		// The try block already proved the text parses to a positive int, so this second parse
		// cannot throw; "20" sends 20.
		int number = Integer.parseInt(content);
		owner.goExceptionalToServer(number,dialog);
	}

	@Override
	public void clickCancel() {
		dialog.dismiss();
	}


}
