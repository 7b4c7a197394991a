/*
 * One click callback passing a status, live id, name, like count and an untyped payload.
 */
package com.torsarex.app.livestreamlib.listener;

public interface LiveStreamCallBackListener {
    void onClickCallBack(int status, String liveId, String liveName, int likeNum, Object data);

}
