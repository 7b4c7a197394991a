/*
 * Hosts the combined search screen: a HaoYiGongOverallSearchView set to home hot words, optionally
 * pre-filled with a keyword passed under "content". The view calls back through
 * overallSearchListener; keyword loads go to CommonRequestApi.getHomeSearchV2 and the response is
 * handed back to the view. Item and "more" clicks leave this screen for detail or full-list pages,
 * and a result of 200 for request code 400 makes the view refresh its pay state.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.HotWordsHistoricalView;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.HaoYiGongOverallSearchView;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.OverallModel;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.SuperOveralDatalModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;

/**
 * 基于OverallSearchView搜索封装
 * 实现控件
 * 综合搜索
 */

@Route(path="/CommonLib/SearchHomeActivityV2")
public class SearchHomeActivityV2 extends BaseActivity {
    private String content;
    private HaoYiGongOverallSearchView haoYiGongOverallSearchView;

    public static void actionStart(Context context){
        ARouter.getInstance().build("/CommonLib/SearchHomeActivityV2").navigation();
    }

    public static void actionStart(Context context,String content){
        ARouter.getInstance().build("/CommonLib/SearchHomeActivityV2").withString("content",content).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // An absent or empty content leaves the search box empty and skips the keyboard change in
        // initViewsAndEvents.
        content = extras.getString("content");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_search_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        haoYiGongOverallSearchView = $(R.id.haoyigong_overall_searchview);
        haoYiGongOverallSearchView.setHotwordsandhistorical(HotWordsHistoricalView.HotWordsType.HOME);

        // With a pre-filled keyword the soft keyboard starts hidden.
        if (!TextUtils.isEmpty(content)){
            haoYiGongOverallSearchView.setKeyWord(content);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        haoYiGongOverallSearchView.setOnOverallSearchListener(this,overallSearchListener);

    }


    private boolean mflag = true;

    /** 搜索监听*/
    HaoYiGongOverallSearchView.OverallSearchListener overallSearchListener = new HaoYiGongOverallSearchView.OverallSearchListener() {
        @Override
        public void loadData(String keyWord, int t) {
            // The position is reset before each load, then the keyword and the load flag t are
            // passed on unchanged.
            haoYiGongOverallSearchView.setPostion();
            loadDataByKeyWord(keyWord,t);
        }

        @Override
        public void onItemClick(int type, SuperOveralDatalModel bean) {
            // The order type from the view is mapped through
            // AllOverallSearchActivity.getTypeByOrderType before the library listener opens the
            // detail page.
            CommonLibManager.getLibListener().jumpModuleDetail(SearchHomeActivityV2.this,AllOverallSearchActivity.getTypeByOrderType(type),bean);
        }

        @Override
        public void onMoreClick(String text, int type) {
            // The maintenance-for-help type opens its own search route with the raw text under
            // "keyWord"; every other type opens the full list with the text trimmed.
            if (type== HaoYiGongOverallSearchView.ModelType.MAINTENANCEFORHELP.ordinal()){
                ARouter.getInstance().build("/HelpLib/SearchMaintenanceSheetActivityV2").withString("keyWord",text).navigation();
            }else {
                AllOverallSearchActivity.actionStart(SearchHomeActivityV2.this,text.trim(),type, true);
            }
        }

        @Override
        public void OnBackListener() {
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 400 is the same value passed to loadingSuccess in loadDataByKeyWord.
        if (requestCode==400 && resultCode==200){
            haoYiGongOverallSearchView.refreshPayState();
        }
    }

    private void loadDataByKeyWord(String keyWord, int isLoad) {
        CommonRequestApi.getHomeSearchV2(keyWord, isLoad, 0, new BaseRequestApi.ResponseMoldel<OverallModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(OverallModel bean) {
                // The load flag received from the view is passed back alongside the response.
                haoYiGongOverallSearchView.loadingSuccess(isLoad,false,400,bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures whose message equals this exact string are not shown; any other message
                // goes to loadingFail.
                if (!msg.equals("失败,请稍后重试.")){
                    haoYiGongOverallSearchView.loadingFail(msg);
                }
            }
        });
    }
}
