package com.galtatec.oa.examine;
import android.widget.LinearLayout;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;

/**
 * 添加报销明细借款
 */

public class FillingReimbursementItemsView2Loans extends LinearLayout {
    private OnClickCallBackListener onClickCallBackListener;

    private int positionItem = 0;

    private String timeStr = "";

    private void clearFocusableView() {
        if (onClickCallBackListener != null) {
            // The listener is told before focus is dropped. With no listener set, focus is still
            // cleared.
            onClickCallBackListener.OnClickButton(5, "", positionItem, "", false, null);
        }
        clearFocus(); // 此View失去焦点
    }

    //获取系统时间
    public void getSystemTimestamp() {
        OARequestApi.getSystemTimestamp(new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum resultStringNum) {
                // Only a successful response replaces timeStr. A failure or token failure leaves
                // the previous value, which starts as an empty string.
                timeStr = resultStringNum.getResult();
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    private void setBubbleTipTextView(int position) {
    }
}
