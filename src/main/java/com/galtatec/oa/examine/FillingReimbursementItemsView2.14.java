package com.galtatec.oa.examine;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import java.util.ArrayList;
import java.util.List;

public class FillingReimbursementItemsView2 extends LinearLayout {

    private String timeStr = "";
    private Context mContext;
    private OnClickCallBackListener onClickCallBackListener;
    private int positionItem = 0;
    private List<Attachment.AttachmentChild> imgUrlOne = new ArrayList<>();

    /**
     * Focus is cleared even when no listener is set.
     */
    private void clearFocusableView() {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", positionItem, "", false, null);
        }
        this.clearFocus();
    }

    /**
     * mContext must be an AppCompatActivity; any other Context makes the cast below throw
     * ClassCastException.
     */
    private void setDataImage(Attachment.AttachmentChild attachmentChild) {

        Log.e("setDataImage", "setDataImage1:" + imgUrlOne.size());
        Log.e("setDataImage", "setDataImage2:" + attachmentChild);
        Log.e("setDataImage", "setDataImage3:" + Thread.currentThread().getName());

        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the UI thread, so the size logged here is read then and can
                // differ from the one logged before posting.
                Log.e("setDataImage", "setDataImage4:" + Thread.currentThread().getName());
                Log.e("setDataImage", "setDataImage5:" + imgUrlOne.size());
                Log.e("setDataImage", "setDataImage6:" + attachmentChild);
                Log.e("setDataImage", "setDataImage7:" + Thread.currentThread().getName());
            }
        });
    }

    public void getSystemTimestamp() {
        OARequestApi.getSystemTimestamp(new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum response) {
                // timeStr keeps its previous value, initially empty, until a call succeeds;
                // failures and token failures leave it unchanged.
                timeStr = response.getResult();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void setBubbleTipTextView(int index) {
    }

}
