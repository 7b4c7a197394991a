/*
 * Callback carrying a deadline, position and attachment item for an image action.
 */
package com.galtatec.oa.callback;

import com.galtatec.oa.module.Attachment;

public interface OnImageCallBackListener {
    void OnClickButton(int deadline, int position, final Attachment.AttachmentChild childItem);
}
