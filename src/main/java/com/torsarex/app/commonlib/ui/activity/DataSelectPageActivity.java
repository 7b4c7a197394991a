/*
 * Lets the user return one string to the caller under the key content, in one of two modes chosen
 * by whether the launch extras hold a list. With no list, an email field is shown, and its text
 * must be non-empty and pass MatcherUtils.MatcherMailbox. With a list, the adapter reports the
 * tapped item through onItemClick, and that choice is returned. The confirm view runs the checks
 * and finishes with RESULT_OK only when they pass.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.ui.adapter.SelectPageTextAdapter;
import com.torsarex.app.commonlib.utils.MatcherUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 页面功能描述：数据选择页面
 */

public class DataSelectPageActivity extends BaseActivity implements SelectPageTextAdapter.SelectPageTextAdapterListener ,View.OnClickListener{

    private RecyclerView recycleView;
    private SelectPageTextAdapter adapter;
    private EditText edit;
    private String title="";
    private ArrayList<String> list;
    private String content="";
    /**
     * A null list opens the email mode; the result comes back to the caller's onActivityResult
     * under requestCode.
     */
    public static void actionStart(Activity activity, ArrayList<String> list, int requestCode) {
        ARouter.getInstance().build("/CommonLib/DataSelectPageActivity")
                .withStringArrayList("list", list)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        list=extras.getStringArrayList("list");
        // A null list selects email mode here for the title and again in initUI and onClick, so
        // all three places must agree.
        if(list==null){
            title="填写收票邮箱";
        }else{
            title="发票内容";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_data_select_page;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        recycleView=$(R.id.recycle_view);
        edit=$(R.id.edit);
        $(R.id.is_ok_tv,this);
        initUI();
    }

    private void initUI() {
        // Only one input is visible at a time, and the adapter is created only in list mode.
        if(list==null){
            edit.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        }else{
            edit.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            initRecycleView();
        }

    }

    private void initRecycleView() {
        adapter=new SelectPageTextAdapter(mContext,list);
        adapter.setOnItemClickListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(String str) {
        // Each tap overwrites the previous choice, so the last tapped item is the one returned.
        content=str;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.is_ok_tv){
            Intent intent=new Intent();
            if(list==null){
                // Checks run in order, empty text first and then format; each failure shows a
                // toast and leaves the page open.
                if(TextUtils.isEmpty(edit.getText().toString())){
                    mToast.showMessage("请填写邮箱",200);
                    return;
                }
                if(!MatcherUtils.MatcherMailbox(edit.getText().toString())){
                    mToast.showMessage("邮箱格式不正确",200);
                    return;
                }
                intent.putExtra("content",edit.getText().toString());
            }else{
                // Stays empty until an item is tapped, so confirming without a choice keeps the
                // page open.
                if(TextUtils.isEmpty(content)){
                    mToast.showMessage("请选择发票内容",200);
                    return;
                }
                intent.putExtra("content",content);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
