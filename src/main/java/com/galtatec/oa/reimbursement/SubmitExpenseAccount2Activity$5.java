package com.galtatec.oa.reimbursement;

import com.galtatec.common.listener.OnClickCallBackListener;

class SubmitExpenseAccount2Activity$5
  implements OnClickCallBackListener
{
  final SubmitExpenseAccount2Activity this$0;

  SubmitExpenseAccount2Activity$5(SubmitExpenseAccount2Activity activity)
  {
    this.this$0 = activity;
  }

  /**
   * Empty body: every callback to this listener is ignored, whatever its arguments.
   */
  @Override
  public void OnClickButton(int type, String value, int position, String extra, boolean checked, Object data) {}
}
