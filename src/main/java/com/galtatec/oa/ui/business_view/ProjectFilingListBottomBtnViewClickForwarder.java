/*
 * Relays button clicks to the owning ProjectFilingListBottomBtnView's onClickCallBackListener.
 * Every argument passes through unchanged except buttonActive, which is always sent as false, and
 * that listener must be set before a click arrives.
 */
package com.galtatec.oa.ui.business_view;

import com.galtatec.common.listener.OnClickCallBackListener;

class ProjectFilingListBottomBtnViewClickForwarder implements OnClickCallBackListener {
    final ProjectFilingListBottomBtnView owner;

    ProjectFilingListBottomBtnViewClickForwarder(ProjectFilingListBottomBtnView target) {
        owner = target;
    }

    @Override
    public void OnClickButton(int viewId, String action, int l, String buttonGroup, boolean buttonActive, Object obj) {
        owner.onClickCallBackListener.OnClickButton(viewId, action, l, buttonGroup, false, obj);
    }
}
