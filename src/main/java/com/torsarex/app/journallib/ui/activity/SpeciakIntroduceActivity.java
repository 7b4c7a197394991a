/*
 * Shows the introduction for one journal subject, which arrives as a serialized bean. The screen
 * shows the book name, the year and issue, an editor's note and an editor introduction with orange
 * labels, under a white title bar named after the subject and a dark status bar.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalSubjectModel;

public class SpeciakIntroduceActivity extends BaseActivity {
    private TextView tv_name;
    private TextView tv_data;
    private TextView tv_zj_introduce;
    private TextView tv_introduce;

    private JournalSubjectModel.SubjectArrayBean subjectArrayBean;

    /**
     * Puts the optional bundle under "bundle". getBundleExtras reads the "subject" entry from it,
     * so callers must supply a bundle that holds one.
     */
    public static void actionStart(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, SpeciakIntroduceActivity.class);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }



    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects the nested bundle put there by actionStart. If "subject" is missing, the bean
        // stays null and initViewsAndEvents stops right after finding its views.
        Bundle bundle = extras.getBundle("bundle");
        subjectArrayBean = (JournalSubjectModel.SubjectArrayBean) bundle.getSerializable("subject");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_speciak_introduce;
    }

    @Override
    protected void initViewsAndEvents() {
        tv_name = (TextView) $(R.id.tv_name);
        tv_data = (TextView) $(R.id.tv_data);
        tv_zj_introduce = (TextView) $(R.id.tv_zj_introduce);
        tv_introduce = (TextView) $(R.id.tv_introduce);

        // With no subject, all four text views stay empty and neither the title bar nor the status
        // bar is set up.
        if (subjectArrayBean == null) {
            return;
        }


        String s = "<strong><font size= 22px>" + subjectArrayBean.getName() + "</font></strong><font  size = 22px>(共" + subjectArrayBean.getArticleNum() + "篇文章)</font>";


        initTitleBar(subjectArrayBean.getName(), true).setTitleColor(Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);

        //设置沉浸式状态
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);

        //修改状态栏颜色为黑色
        StatusBarUtil.StatusBarDarkMode(this);

        tv_name.setText(subjectArrayBean.getBookName());
        // The year and issue are joined as nian + "年" + qi + "期", so nian N and qi Q show as
        // "N年Q期".
        tv_data.setText(subjectArrayBean.getNian() + "年" + subjectArrayBean.getQi() + "期");


        SpannableStringBuilder ssb1 = new SpannableStringBuilder("编者按：" + subjectArrayBean.getLeaderette());
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("主编：" + subjectArrayBean.getEditorIntroduce());

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#F56A23"));

        // Each span ends at its label's length: "编者按：" is 4 characters and "主编：" is 3. So only the
        // label, colon included, turns orange, and the text after it keeps the default color.
        ssb1.setSpan(fcs, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(fcs, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_zj_introduce.setText(ssb1);
        tv_introduce.setText(ssb2);
    }
}
