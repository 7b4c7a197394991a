/*
 * Shows plain text passed in the launching intent under "text". The title comes from the "tilte"
 * extra and sits on a white title bar with a back icon above a dark status bar.
 */
package com.torsarex.app.journallib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.R;

/**
 *
 * 展示Word文章的内容
 *
 * **/
public class WordFileReaderActivity extends BaseActivity {
    private TextView tv_text;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_word_file_reader;
    }

    /**
     * Nothing is read here; both extras are read straight from getIntent() in initViewsAndEvents.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        tv_text = (TextView) $(R.id.tv_text);


        initTitleBar(getIntent().getStringExtra("tilte"), true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackImageView(R.drawable.journal_back);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);

        //设置沉浸式状态
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);

        //修改状态栏颜色为黑色
        StatusBarUtil.StatusBarDarkMode(this);

        tv_text.setText((getIntent().getStringExtra("text")));




    }




}
