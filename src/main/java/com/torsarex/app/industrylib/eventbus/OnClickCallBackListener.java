/*
 * One callback passing the clicked view with type, position, related IDs, jump type and details
 * flag.
 */
package com.torsarex.app.industrylib.eventbus;

import android.view.View;

public interface OnClickCallBackListener {
    //点击何种按钮、列表位置、id对应跳转到不同类型
    void OnClickButton(View button, String type, int position, String relativeIds, int jumType, boolean isJumpToDetails);
}
