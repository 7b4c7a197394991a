/*
 * Supplies the to-do list layout to BaseActivity; it reads no extras and sets up no views or
 * events.
 */
package com.galtatec.oa.ui.activity;

import android.os.Bundle;

import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.BaseActivity;

public class ToDoListActivity extends BaseActivity {

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_to_do_list;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  protected void initViewsAndEvents() {

  }
}
