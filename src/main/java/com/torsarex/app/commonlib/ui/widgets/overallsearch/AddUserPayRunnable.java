/*
 * When run, sends a pay request for one item and reports the outcome: a failure message is
 * toasted, result code 3020 shows a short custom toast and stops, and any other success posts a
 * handler message to the search view carrying the item's list position.
 */
package com.torsarex.app.commonlib.ui.widgets.overallsearch;

import android.os.Message;
import android.widget.Toast;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CodeModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

class AddUserPayRunnable implements Runnable {
    final HaoYiGongOverallSearchView view;
    final String id;
    final String pay;
    final int position;

    AddUserPayRunnable(HaoYiGongOverallSearchView haoYiGongOverallSearchView, String str, String str2, int i) {
        this.view = haoYiGongOverallSearchView;
        this.id = str;
        this.pay = str2;
        this.position = i;
    }

    public void run() {
        // The id and pay values come from the constructor, and the two literal 1 arguments are
        // passed through unchanged on every call.
        CommonRequestApi.addUserPay(this.id, this.pay, 1, 1, new BaseRequestApi.ResponseMoldel<CodeModel>() {
            public void onFailure(int code, String msg) {
                Toast.makeText(view.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            public void onSuccess(CodeModel t) {
                // 3020: not enough gold coins
                if (t.getCode() == 3020) {
                    new CustomToast(AddUserPayRunnable.this.view.mContext).showMessage("金币不足", 200);
                    return;
                }
                // obtainMessage takes a pooled Message already bound to this handler; the handler
                // must read what == 1 and unbox obj as an Integer to find the affected row.
                Message messageHide = AddUserPayRunnable.this.view.mHandler.obtainMessage();
                messageHide.what = 1;
                messageHide.obj = Integer.valueOf(AddUserPayRunnable.this.position);
                AddUserPayRunnable.this.view.mHandler.sendMessage(messageHide);
            }

            // A token failure is ignored here: no toast and no handler message.
            public void onTokenFail() {
            }
        });
    }
}
