/*
 * Runs a search screen scoped to one content module, chosen by an integer `type` that holds a
 * `HaoYiGongOverallSearchView.ModelType` ordinal. The `actionStart` helpers send type, keyword and
 * flags as ARouter extras. `getBundleExtras` copies those extras into fields, and
 * `initViewsAndEvents` uses the fields to configure the search view. The view calls back through
 * `overallSearchListener` to ask for pages, which `loadDataByKeyWord` fetches and hands back to
 * the view. `getTypeByOrderType` turns the ordinal into the interface code used both for requests
 * and for detail jumps.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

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
 * 搜索所有模块tab的activity
 */
public class AllOverallSearchActivity extends BaseActivity {

    /**
     * Assigned in `initViewsAndEvents`; the listener callbacks, `loadDataByKeyWord` and
     * `onActivityResult` all dereference it, so they depend on that setup having run.
     */
    private HaoYiGongOverallSearchView haoYiGongOverallSearchView;

    /**
     * The 400 only survives if no bundle is read, because `getBundleExtras` overwrites it. An
     * unmatched value falls back to HOME hot words and interface code 0.
     */
    private int type = 400;

    private String keyWord = "";//检索框搜索的关键词
    /**
     * Hides hot words in the view, keeps the soft keyboard hidden on entry, and is passed along
     * with the hint text.
     */
    private boolean flg;


    /**
     * Sends no `flg` or `showHeight` extras, so `getBundleExtras` reads both as false.
     */
    public static void actionStart(Context context, String keyWord, int type) {
        ARouter.getInstance().build("/CommonLib/AllOverallSearchActivity")
                .withInt("type", type)
                .withString("keyWord", keyWord)
                .navigation();
    }

    /**
     * The only launcher that sets `showHeight`. When it is true, `loadDataByKeyWord` queries
     * interface code 11 whatever the type is.
     */
    public static void actionStart(Context context, String keyWord, int type, boolean showHeight, boolean flg) {
        ARouter.getInstance().build("/CommonLib/AllOverallSearchActivity")
                .withInt("type", type)
                .withString("keyWord", keyWord)
                .withBoolean("showHeight", showHeight)
                .withBoolean("flg", flg)
                .navigation();
    }

    /**
     * `flg` is unboxed for `withBoolean`, so the caller must pass a non-null value.
     */
    public static void actionStart(Context context, String keyWord, int type, Boolean flg) {
        ARouter.getInstance().build("/CommonLib/AllOverallSearchActivity")
                .withInt("type", type)
                .withString("keyWord", keyWord)
                .withBoolean("flg", flg)
                .navigation();
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // `getInt` yields 0 when the key is absent, and 0 is then treated as an enum ordinal like
        // any other.
        type = bundle.getInt("type");
        flg = bundle.getBoolean("flg", false);
        showHeight = bundle.getBoolean("showHeight", false);
        // May be null when the extra is missing. `TextUtils.isEmpty` in `initViewsAndEvents`
        // treats null as empty.
        keyWord = bundle.getString("keyWord");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_overall_search_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        haoYiGongOverallSearchView = (HaoYiGongOverallSearchView) $(R.id.haoyigong_overall_searchview);
        // Picks which hot-word and history category the view shows, using `TransformationType`.
        haoYiGongOverallSearchView.setHotwordsandhistorical(TransformationType(type));
        haoYiGongOverallSearchView.setHidHotWords(flg);
        haoYiGongOverallSearchView.setKeyWord(keyWord);
        haoYiGongOverallSearchView.setOnOverallSearchListener(this, overallSearchListener);
        // The keyboard is kept hidden when the screen opens with a prefilled keyword or with `flg`
        // set; otherwise the window's default input mode applies.
        if (!TextUtils.isEmpty(keyWord) || flg)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showHintStr(haoYiGongOverallSearchView, type, flg);

    }

    /**
     * 模块类型转换
     *
     * @param modelType
     * @return HotWordsType
     */
    private HotWordsHistoricalView.HotWordsType TransformationType(int modelType) {
        // Checks each ordinal in turn and returns on the first match. `MAINTENANCEFORHELP` and
        // `MODEL` have interface codes in `getTypeByOrderType` but no case here, so they get HOME
        // hot words. Because the comparison is against ordinals, reordering `ModelType` constants
        // changes which category a stored type maps to.
        if (modelType == HaoYiGongOverallSearchView.ModelType.SHOP.ordinal())
            return HotWordsHistoricalView.HotWordsType.SHOP;
        if (modelType == HaoYiGongOverallSearchView.ModelType.CLASSROOMVIDEO.ordinal())
            return HotWordsHistoricalView.HotWordsType.CLASSROOMVIDEO;
        if (modelType == HaoYiGongOverallSearchView.ModelType.CLASSROOMSPECIAL.ordinal())
            return HotWordsHistoricalView.HotWordsType.CLASSROOMSPECIAL;
        if (modelType == HaoYiGongOverallSearchView.ModelType.MAGAZINE.ordinal())
            return HotWordsHistoricalView.HotWordsType.MAGAZINE;

        if (modelType == HaoYiGongOverallSearchView.ModelType.PRODUC.ordinal())
            return HotWordsHistoricalView.HotWordsType.PRODUC;
        if (modelType == HaoYiGongOverallSearchView.ModelType.MAINTENANCE.ordinal())
            return HotWordsHistoricalView.HotWordsType.MAINTENANCE;
        if (modelType == HaoYiGongOverallSearchView.ModelType.BIDINFO.ordinal())
            return HotWordsHistoricalView.HotWordsType.BIDINFO;

        if (modelType == HaoYiGongOverallSearchView.ModelType.DATA.ordinal())
            return HotWordsHistoricalView.HotWordsType.DATA;
        if (modelType == HaoYiGongOverallSearchView.ModelType.HAVEACHAT.ordinal())
            return HotWordsHistoricalView.HotWordsType.HAVEACHAT;
        if (modelType == HaoYiGongOverallSearchView.ModelType.LEARN.ordinal())
            return HotWordsHistoricalView.HotWordsType.LEARN;
        if (modelType == HaoYiGongOverallSearchView.ModelType.HEIGHTHAVEACHAT.ordinal())
            return HotWordsHistoricalView.HotWordsType.HEIGHTHAVEACHAT;
        if (modelType == HaoYiGongOverallSearchView.ModelType.NEWMAGAZINE.ordinal())
            return HotWordsHistoricalView.HotWordsType.NEWMAGAZINE;
        if (modelType == HaoYiGongOverallSearchView.ModelType.MAGAZINESPECIAL.ordinal())
            return HotWordsHistoricalView.HotWordsType.MAGAZINESPECIAL;
        if (modelType == HaoYiGongOverallSearchView.ModelType.LIVE.ordinal())//直播
            return HotWordsHistoricalView.HotWordsType.LIVE;
        if(modelType == HaoYiGongOverallSearchView.ModelType.PRODUCTSHOWROOM.ordinal())//产品展厅
            return HotWordsHistoricalView.HotWordsType.PRODUCTSHOWROOM;
        if(modelType == HaoYiGongOverallSearchView.ModelType.SPECIALCOLUMN.ordinal())//专题栏目
            return HotWordsHistoricalView.HotWordsType.SPECIALCOLUMN;
        if(modelType == HaoYiGongOverallSearchView.ModelType.COUSULTATION.ordinal())//咨询
            return HotWordsHistoricalView.HotWordsType.COUSULTATION;
        if (modelType == HaoYiGongOverallSearchView.ModelType.LIVESERIAL.ordinal())
            return HotWordsHistoricalView.HotWordsType.LIVESERIAL;
        return HotWordsHistoricalView.HotWordsType.HOME;
    }


    /**
     * OverallSearchListener接口实例
     */
    HaoYiGongOverallSearchView.OverallSearchListener overallSearchListener = new HaoYiGongOverallSearchView.OverallSearchListener() {
        // Called by the view whenever it needs a page of results for the current keyword.
        @Override
        public void loadData(String keyWord, int page) {
            loadDataByKeyWord(keyWord, page);
        }

        @Override
        public void onItemClick(int orderType, SuperOveralDatalModel model) {
            // Converts the ordinal with the same mapping used for requests, so a SHOP item is
            // passed to the library listener with code 3.
            CommonLibManager.getLibListener().jumpModuleDetail(AllOverallSearchActivity.this, getTypeByOrderType(orderType), model);
        }

        @Override
        public void onMoreClick(String keyWord, int modelType) {

        }

        @Override
        public void OnBackListener() {
            // Closing the screen is the whole back behaviour; nothing is returned to the caller.
            AllOverallSearchActivity.this.finish();
        }
    };

    /**
     * Whatever the type, the view receives the same hint text, asking for multiple keywords to be
     * separated by spaces, together with `flg`.
     */
    private void showHintStr(HaoYiGongOverallSearchView view, int type, Boolean flg) {
        if (type == HaoYiGongOverallSearchView.ModelType.SHOP.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.CLASSROOMVIDEO.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.CLASSROOMSPECIAL.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.MAGAZINE.ordinal()
                || type == HaoYiGongOverallSearchView.ModelType.NEWMAGAZINE.ordinal()
                || type == HaoYiGongOverallSearchView.ModelType.MAGAZINESPECIAL.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.PRODUC.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.MAINTENANCE.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.BIDINFO.ordinal()) {
        } else if (type == HaoYiGongOverallSearchView.ModelType.DATA.ordinal()) {
        }
        // Passing `flg` lets the view adjust the hint alongside the hidden hot-word state.
        view.setHaoYiGongOverallSearchView_hint_content("多个关键词请用空格分开", flg);
    }

    /**
     * 根据关键词联网加载数据
     *
     * @param keyWord
     * @param page
     */
    private void loadDataByKeyWord(final String keyWord, final int page) {
        // Requests 20 items per page. For example, a `CLASSROOMVIDEO` ordinal with `showHeight`
        // false queries code 4, while `showHeight` true always queries code 11.
        CommonRequestApi.getEachList(showHeight ? 11 : getTypeByOrderType(type), keyWord, page, 20, new BaseRequestApi.ResponseMoldel<OverallModel>() {
            @Override
            public void onSuccess(final OverallModel overallModel) {
                // The end image is only toggled when the view has a paging helper.
                if (haoYiGongOverallSearchView.getMPLHelper() != null) {
                    // The end image appears only for an empty first page. Any later page, empty or
                    // not, hides it.
                    if (page == 1 && overallModel.getEachrList().isEmpty()) {
                        haoYiGongOverallSearchView.getMPLHelper().showEndImage(true);
                    } else {
                        haoYiGongOverallSearchView.getMPLHelper().showEndImage(false);
                    }
                }
                // Passes the raw ordinal `type`, not the interface code, so the view can render
                // the results for its own module.
                haoYiGongOverallSearchView.loadingSuccess(page, true, type, overallModel);
            }

            @Override
            public void onFailure(int code, String Message) {
                // The server message goes to the view, which handles the failed state for that
                // page.
                haoYiGongOverallSearchView.loadingFail(Message);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair makes the view refresh its pay state; every other
        // result just goes to the superclass.
        if (requestCode == 400 && resultCode == 200) {
            haoYiGongOverallSearchView.refreshPayState();
        }
    }

    /**
     * Defaults to false and is set only from the `showHeight` extra. It overrides the module code
     * in `loadDataByKeyWord`.
     */
    private boolean showHeight;

    /**
     * 模块类型对应的接口类型
     * @param type
     * @return 接口类型，未知模块为0
     */
    public static int getTypeByOrderType(int type) {
        // Maps an ordinal to the interface code sent to `CommonRequestApi` and to
        // `jumpModuleDetail`. The codes do not follow ordinal order; for example,
        // `PRODUCTSHOWROOM` gives 24 and `SPECIALCOLUMN` gives 23. Any ordinal not listed,
        // including the default 400, returns 0.
        if (type == HaoYiGongOverallSearchView.ModelType.SHOP.ordinal()) {
            return 3;
        } else if (type == HaoYiGongOverallSearchView.ModelType.CLASSROOMVIDEO.ordinal()) {
            return 4;
        } else if (type == HaoYiGongOverallSearchView.ModelType.CLASSROOMSPECIAL.ordinal()) {
            return 6;
        } else if (type == HaoYiGongOverallSearchView.ModelType.MAGAZINE.ordinal()) {
            return 8;
        } else if (type == HaoYiGongOverallSearchView.ModelType.PRODUC.ordinal()) {
            return 2;
        } else if (type == HaoYiGongOverallSearchView.ModelType.MAINTENANCE.ordinal()) {
            return 5;
        } else if (type == HaoYiGongOverallSearchView.ModelType.BIDINFO.ordinal()) {
            return 7;
        } else if (type == HaoYiGongOverallSearchView.ModelType.DATA.ordinal()) {
            return 1;
        } else if (type == HaoYiGongOverallSearchView.ModelType.HAVEACHAT.ordinal()) {
            return 9 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.HEIGHTHAVEACHAT.ordinal()) {
            return 11 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.LEARN.ordinal()) {
            return 10 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.MAINTENANCEFORHELP.ordinal()) {
            return 12 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.NEWMAGAZINE.ordinal()) {
            return 15 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.MAGAZINESPECIAL.ordinal()) {
            return 16 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.MODEL.ordinal()) {
            return 19 ;
        } else if (type == HaoYiGongOverallSearchView.ModelType.LIVE.ordinal()) {
            return 21 ;
        }else if(type == HaoYiGongOverallSearchView.ModelType.PRODUCTSHOWROOM.ordinal()) {
            return 24;
        }else if(type == HaoYiGongOverallSearchView.ModelType.SPECIALCOLUMN.ordinal()) {
            return 23;
        }else if(type == HaoYiGongOverallSearchView.ModelType.COUSULTATION.ordinal()) {
            return 22;
        }else if(type == HaoYiGongOverallSearchView.ModelType.LIVESERIAL.ordinal()) {
            return 25;
        }else {
            return 0;
        }
    }

}
