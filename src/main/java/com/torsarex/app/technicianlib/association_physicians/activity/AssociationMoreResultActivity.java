/*
 * Hosts one of several association result fragments in a single page, chosen by the entrance
 * string passed in through ARouter. Callers start it with either actionStart overload, which
 * writes string extras; getBundleExtras copies them into fields, and initViewsAndEvents then
 * styles the dark blue title bar, adds the fragment through setData and wires the back and search
 * buttons. For entrances 2 and 4, both the hardware back key and the title back button post an
 * EventCenter event instead of finishing. The page then closes when a hosted fragment reports back
 * through getBackForward with true.
 */
package com.torsarex.app.technicianlib.association_physicians.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.association_physicians.call.FragmentBackListener;
import com.torsarex.app.technicianlib.association_physicians.fragment.AssociationMoreResultArticleTab2Fragment;
import com.torsarex.app.technicianlib.association_physicians.fragment.AssociationMoreResultArticleTabFragment;
import com.torsarex.app.technicianlib.association_physicians.fragment.AssociationMoreResultFragment;

import de.greenrobot.event.EventBus;

/**
 * Implements FragmentBackListener so that hosted fragments can ask the page to close.
 */
public class AssociationMoreResultActivity extends BaseActivity implements FragmentBackListener {

    private String association = "";
    private String title = "";
    /**
     * Selects the fragment, the title styling and the back behaviour. It is read from the
     * "entrance" extra, which actionStart fills from its position argument.
     */
    private String entrance = "";
    private String type = "";
    /**
     * Holds the "id" extra, which setData passes to the fragment in each of the four entrance
     * cases.
     */
    private String id_2 = "";
    private ImageView iv_search;
    private String parentId = "";
    private String level = "";

    private String sort = "";
    private String cost = "";
    private String state = "";

    private String name = "";

    private boolean isBack = true;

    /**
     * This shorter overload puts no association or name extra, so getBundleExtras sets those two
     * fields to null.
     */
    public static void actionStart(Context context, String title, String position, String type, String id, String parentId, String level, String sort, String cost, String state) {
        ARouter.getInstance()
                .build("/TechnicianLib/AssociationMoreResultActivity")
                .withString("title", title)
                .withString("entrance", position)
                .withString("type", type)
                .withString("id", id)

                .withString("parentId", parentId)
                .withString("level", level)

                .withString("sort", sort)
                .withString("cost", cost)
                .withString("state", state)
                .navigation();
    }


    /**
     * This full overload also passes association and name. Entrance 3 hands both to its fragment,
     * and entrance 4 hands on association only.
     */
    public static void actionStart(Context context, String association, String title, String position, String type, String id, String parentId, String level, String sort, String cost, String state, String name) {
        ARouter.getInstance()
                .build("/TechnicianLib/AssociationMoreResultActivity")
                .withString("association", association)

                .withString("title", title)
                .withString("entrance", position)
                .withString("type", type)
                .withString("id", id)

                .withString("parentId", parentId)
                .withString("level", level)

                .withString("sort", sort)
                .withString("cost", cost)
                .withString("state", state)
                .withString("name", name)
                .navigation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For entrances "2" and "4" the back key is forwarded as an event instead of closing the page
        switch (entrance) {
            case "2":
            case "4":
                if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
                    EventBus.getDefault().post(new EventCenter(311134));
                    // Returning false without calling super skips the default back handling, so
                    // the activity is not finished here. Other keys, and any other entrance, fall
                    // through to super.
                    return false;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each key written by actionStart is read back here. A key the caller did not send yields
        // null, which replaces the empty-string default of the field.
        association = extras.getString("association");
        title = extras.getString("title");
        entrance = extras.getString("entrance");
        type = extras.getString("type");
        id_2 = extras.getString("id");
        parentId = extras.getString("parentId");
        level = extras.getString("level");
        sort = extras.getString("sort");
        cost = extras.getString("cost");
        state = extras.getString("state");

        name = extras.getString("name");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_association_more_result;
    }

    @Override
    protected void initViewsAndEvents() {
        // Uses the title that getBundleExtras read from the extras.
        initTitleBar(title, true);
        // The status bar and the title bar share one colour resource, and the title text and back
        // arrow are tinted white to stand out against it.
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_093C90, R.color.common_color_093C90);
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_FFFFFF));
        mTitleBarView.setBackgroundResource(R.color.common_color_093C90);
        mTitleBarView.mBtnBack.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        iv_search = (ImageView) $(R.id.iv_search);
        findViewId();
        // setData must run after iv_search has been looked up, since each of its four cases
        // changes that view's visibility.
        setData();
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors onKeyDown so that the on-screen back button and the hardware key act
                // alike. Entrances 2 and 4 post the event, and any other entrance closes the page.
                switch (entrance) {
                    case "2":
                    case "4":
                        EventBus.getDefault().post(new EventCenter(311134));
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleOnClickHelp.startTargetSearchPage(AssociationMoreResultActivity.this);
            }
        });
    }

    // Picks the hosted fragment and title styling by entrance
    private void setData() {
        // An entrance outside "1" to "4" adds no fragment and leaves the search icon as the layout
        // sets it.
        switch (entrance) {
            case "1":
                iv_search.setVisibility(View.VISIBLE);
                // Entrance 1 uses the shorter newInstance with a fixed "1". Entrance 3 below uses
                // the longer overload with "2", the association, true and name.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_more_result_view, AssociationMoreResultFragment.newInstance(mContext, "1", type, id_2, parentId, level, sort, cost, state)).commit();
                break;
            case "2":
                iv_search.setVisibility(View.VISIBLE);
                // Passes an empty string in the slot where entrance 4 passes association to its
                // own fragment.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_more_result_view, AssociationMoreResultArticleTabFragment.newInstance(mContext, type, "", id_2)).commit();

                break;
            case "3":
                iv_search.setVisibility(View.VISIBLE);
                // Entrances 3 and 4 give the title a custom typeface and a branch icon to the left
                // of the text.
                Typeface typeface1 = FontsUtils.getHYZIJTTypeface(mContext);
                mTitleBarView.mTxtTitle.setTypeface(typeface1);
                Drawable drawable11 = ContextCompat.getDrawable(mContext, R.drawable.branch_header_icon);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first: a 22dp square, with 3dp padding between the icon and the text.
                drawable11.setBounds(0, 0, ScreenUtil.instance(mContext).dip2px(22), ScreenUtil.instance(mContext).dip2px(22));
                mTitleBarView.mTxtTitle.setCompoundDrawables(drawable11, null, null, null);
                mTitleBarView.mTxtTitle.setCompoundDrawablePadding(ScreenUtil.instance(mContext).dip2px(3));
                mTitleBarView.mTxtTitle.setGravity(Gravity.CENTER);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_more_result_view, AssociationMoreResultFragment.newInstance(mContext, association, "2", type, id_2, parentId, level, sort, cost, state, true, name)).commit();
                break;
            case "4":
                iv_search.setVisibility(View.VISIBLE);
                Typeface typeface = FontsUtils.getHYZIJTTypeface(mContext);
                mTitleBarView.mTxtTitle.setTypeface(typeface);
                mTitleBarView.mTxtTitle.setGravity(Gravity.CENTER);
                Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.branch_header_icon);
                drawable1.setBounds(0, 0, ScreenUtil.instance(mContext).dip2px(22), ScreenUtil.instance(mContext).dip2px(22));
                mTitleBarView.mTxtTitle.setCompoundDrawables(drawable1, null, null, null);
                mTitleBarView.mTxtTitle.setCompoundDrawablePadding(ScreenUtil.instance(mContext).dip2px(3));
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_more_result_view, AssociationMoreResultArticleTab2Fragment.newInstance(mContext, type, association, id_2)).commit();
                break;
        }

    }


    private void findViewId() {
    }

    /**
     * Called through FragmentBackListener. Only true closes the page; false leaves it open.
     */
    @Override
    public void getBackForward(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }
}
