/*
 * Shows the reference details of one journal passed in by the caller. actionStart nests the
 * caller's Bundle under the key bundle in the Intent, getBundleExtras unwraps it and reads the
 * serializable journalArray, and initViewsAndEvents copies eight of its fields into text views. If
 * no bundle or no journalArray was supplied, journalArray stays null and the views keep their
 * layout text.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalPicksModel;

public class JournalIntroduceActivity extends BaseActivity {
    private TextView tv_journal_name,tv_journal_china_series,tv_international_series,tv_stamps_undertakes,tv_competent_organization,tv_host_unit,tv_edit_publish,tv_introduce;
    private JournalPicksModel.JournalArray journalArray;

    public static void actionStart(Context context, Bundle bundle){
        Intent intent = new Intent(context,JournalIntroduceActivity.class);
        // A null bundle adds no extra, which leaves journalArray null on the receiving side.
        if (null != bundle) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the nested bundle written by actionStart. When it is missing, getBundle returns
        // null and the cast is skipped.
        Bundle bundle1 = bundle.getBundle("bundle");
        if (null != bundle1) {
            journalArray = (JournalPicksModel.JournalArray) bundle1.getSerializable("journalArray");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal_introduce;
    }

    @Override
    protected void initViewsAndEvents() {
        tv_journal_name = $(R.id.tv_journal_name);
        tv_journal_china_series = $(R.id.tv_journal_china_series);
        tv_international_series = $(R.id.tv_international_series);
        tv_stamps_undertakes = $(R.id.tv_stamps_undertakes);
        tv_competent_organization = $(R.id.tv_competent_organization);
        tv_host_unit = $(R.id.tv_host_unit);
        tv_edit_publish = $(R.id.tv_edit_publish);
        tv_introduce = $(R.id.tv_introduce);


        initTitleBar("杂志介绍",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // Text is set only when the extra was present. Each getter feeds one view in field order,
        // from name through introduce.
        if (null != journalArray){
            tv_journal_name.setText(journalArray.getName());
            tv_journal_china_series.setText(journalArray.getCn());
            tv_international_series.setText(journalArray.getIssn());
            tv_stamps_undertakes.setText(journalArray.getPost());
            tv_competent_organization.setText(journalArray.getZgdw());
            tv_host_unit.setText(journalArray.getZbdw());
            tv_edit_publish.setText(journalArray.getBjcb());
            tv_introduce.setText(journalArray.getIntroduce());
        }

    }
}
