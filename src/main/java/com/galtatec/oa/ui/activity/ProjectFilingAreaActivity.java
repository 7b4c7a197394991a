/*
 * Declares an activity that only supplies its layout; it reads no extras and sets up no views or
 * events.
 */
package com.galtatec.oa.ui.activity;

import android.os.Bundle;

import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.BaseActivity;

/**
 * no used
 */
@Deprecated
public class ProjectFilingAreaActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_project_filing_area;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

    }
}
