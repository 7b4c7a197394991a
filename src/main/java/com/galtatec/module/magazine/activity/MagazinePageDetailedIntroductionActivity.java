/*
 * Shows a read-only magazine introduction page. actionStart launches the activity with the
 * caller's Bundle wrapped under the "bundle" extra. getBundleExtras copies eight strings out of
 * the extras it is handed into fields. initViewsAndEvents then styles the title bar and status
 * bar, binds eight TextViews and writes each field into its view. The fields must be filled before
 * initViewsAndEvents runs, because the views are set from them only once and are not refreshed
 * afterwards.
 */
package com.galtatec.module.magazine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galtatec.module.magazine.R;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

public class MagazinePageDetailedIntroductionActivity extends BaseActivity {

    /**
     * The empty defaults keep every view blank when getBundleExtras receives null extras. When
     * extras are present but a key is absent, Bundle.getString returns null, and that null
     * replaces the default.
     */
    private String name = "", cn = "", issn = "", post = "", zgdw = "", zbdw = "", bjcb = "", introduce = "";
    private TextView tv_journal_name, tv_journal_china_series, tv_international_series, tv_stamps_undertakes, tv_competent_organization, tv_host_unit, tv_edit_publish, tv_introduce;


    /**
     * A null data still starts the activity, only without the "bundle" extra on the Intent.
     */
    public static void actionStart(Context context, Bundle data) {
        Intent intent = new Intent(context, MagazinePageDetailedIntroductionActivity.class);
        if (data != null) {
            intent.putExtra("bundle", data);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null extras leave all eight fields at "", so the page shows blank values instead of
        // failing.
        if (extras != null) {
            name = extras.getString("name");
            cn = extras.getString("cn");
            issn = extras.getString("issn");
            post = extras.getString("post");
            zgdw = extras.getString("zgdw");
            zbdw = extras.getString("zbdw");
            bjcb = extras.getString("bjcb");
            introduce = extras.getString("introduce");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_magazine_page_detailed_introduction;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "杂志介绍", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        tv_journal_name = $(R.id.tv_journal_name);
        tv_journal_china_series = $(R.id.tv_journal_china_series);
        tv_international_series = $(R.id.tv_international_series);
        tv_stamps_undertakes = $(R.id.tv_stamps_undertakes);
        tv_competent_organization = $(R.id.tv_competent_organization);
        tv_host_unit = $(R.id.tv_host_unit);
        tv_edit_publish = $(R.id.tv_edit_publish);
        tv_introduce = $(R.id.tv_introduce);

        // Each field goes to the view declared in the same position, for example zgdw to
        // tv_competent_organization and bjcb to tv_edit_publish. Text is set only here, so
        // changing a field later does not update the screen.
        tv_journal_name.setText(name);
        tv_journal_china_series.setText(cn);
        tv_international_series.setText(issn);
        tv_stamps_undertakes.setText(post);
        tv_competent_organization.setText(zgdw);
        tv_host_unit.setText(zbdw);
        tv_edit_publish.setText(bjcb);
        tv_introduce.setText(introduce);

    }


}
