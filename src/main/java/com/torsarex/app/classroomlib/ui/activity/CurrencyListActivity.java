/*
 * Hosts one CurrencyCourseFragment list chosen by the pageType extra: special-topic, label or
 * category course lists. The five-argument actionStart puts pageType, categoryID, typeId and
 * typeName on the route. initViewsAndEvents reads them, sets the title from typeName for the three
 * known types, styles the title bar and status bar, and adds the matching fragment. Any other
 * pageType skips initTitleBar and adds no fragment.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.fragment.CurrencyCourseFragment;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

@Route(path ="/ClassroomLib/CurrencyListActivity")
public class CurrencyListActivity extends BaseActivity {
    //通过不同的pageType，来生成不同的列表页
    private int page_Type = 0; //通过不同的类型来区分
    private CurrencyCourseFragment currencyCourseFragment;
    private String typeId;//ID

    public static int CURRENCY_PAGETYPE_SPECIAL_COURSE = 1; //专题课程
    public static int CURRENCY_PAGETYPE_LABEL_COURSE = 2; //标签课程
    public static int CURRENCY_PAGETYPE_CLASSIFICATION = 4; //全部分类
    /**
     * This overload does not use context, pageType or typeName: it opens the special-details route
     * with typeId as its id extra.
     */
    public static void actionStart(Context context, int pageType,String typeId,String typeName) {
        ARouter.getInstance()
                .build("/ClassroomLib/MicroClassSpeicalDetailsActivity")
                .withString("id",typeId)
                .navigation();
    }

    public static void actionStart(Context context, int pageType,String categoryID,String typeId,String typeName) {
        ARouter.getInstance()
                .build("/ClassroomLib/CurrencyListActivity")
                .withInt("pageType", pageType)
                .withString("categoryID", categoryID)
                .withString("typeId", typeId)
                .withString("typeName", typeName)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_currency_list;
    }

    /**
     * Read from the intent only for CURRENCY_PAGETYPE_CLASSIFICATION.
     */
    private String categoryID;
    @Override
    protected void initViewsAndEvents() {
        page_Type = getIntent().getIntExtra("pageType",0);
        // typeId and the title are read only for the three page types that build a fragment.
        if(page_Type == CURRENCY_PAGETYPE_LABEL_COURSE || page_Type == CURRENCY_PAGETYPE_SPECIAL_COURSE || page_Type == CURRENCY_PAGETYPE_CLASSIFICATION) {
            typeId = getIntent().getStringExtra("typeId");
            String typeName = getIntent().getStringExtra("typeName");
            initTitleBar(typeName,true).setTitleColor(Color.parseColor("#333333"));
        }
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // The fragment's two id slots are filled differently per type: special lists put typeId
        // first, label lists put it second, and category lists pass categoryID and then typeId.
        if(page_Type == CURRENCY_PAGETYPE_SPECIAL_COURSE) {
            currencyCourseFragment = CurrencyCourseFragment.newInstance(CurrencyCourseFragment.SPECIAL_LIST,typeId,"");
        }else if(page_Type == CURRENCY_PAGETYPE_LABEL_COURSE){
            currencyCourseFragment = CurrencyCourseFragment.newInstance(CurrencyCourseFragment.LABLE_LIST,"",typeId);
        }else if (page_Type == CURRENCY_PAGETYPE_CLASSIFICATION){
            categoryID = getIntent().getStringExtra("categoryID");
            currencyCourseFragment= CurrencyCourseFragment.newInstance(CurrencyCourseFragment.CLASSIFICATION_DETAILS_LIST,categoryID,typeId);
        }
        // Null when pageType matched none of the three types, so the container stays empty.
        if(currencyCourseFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.currency_list_lay,currencyCourseFragment)
                    .show(currencyCourseFragment)
                    .commit();
        }
    }
}
