/*
 * Shows one engineer's solution read-only. actionStart puts the EngineerModel in the bundle under
 * "data", getBundleExtras casts it back, and initViewsAndEvents binds its avatar, name, submit
 * date, content, hospital and title to the layout's views.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.EngineerModel;

public class RepairSolutionDetailActivity extends BaseActivity {

    public static void actionStart(Context context, EngineerModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        ARouter.getInstance().build("/HelpLib/RepairSolutionDetailActivity").with(bundle).navigation();
    }

    EngineerModel data;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every value shown in initViewsAndEvents is read from this object without a null check.
        data = (EngineerModel) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repair_solution_detail;
    }

    ImageView imgHead;
    TextView textName;
    TextView textTime;
    TextView textContent;
    TextView textHospital;
    TextView textZhiWei;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("解决方案", true);
        imgHead = $(R.id.imgHead);
        textName = $(R.id.textName);
        textTime = $(R.id.textTime);
        textContent = $(R.id.textContent);
        textHospital = $(R.id.textHospital);
        textZhiWei = $(R.id.textZhiWei);

        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, data.getImgurl(), imgHead);
        textName.setText(data.getEngineername());
        // Keeps characters 0 to 10 of the submit date string, which is the first 11. A string
        // shorter than 11 characters makes substring throw StringIndexOutOfBoundsException.
        textTime.setText(data.getSubmitdatestr().substring(0, 11));
        textContent.setText(data.getTrouble());
        textHospital.setText(data.getHospitalname());
        textZhiWei.setText(data.getZhichen());
    }
}
