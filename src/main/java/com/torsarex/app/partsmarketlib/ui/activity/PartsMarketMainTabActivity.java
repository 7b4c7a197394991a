/*
 * Hosts the parts market's four tab pages in a pager driven by changeSelectItem. Tab clicks, the
 * start index from the intent, the category shortcut and the cart event all route through that
 * method. It puts tabs 2 and 3 behind a login check, repaints every tab label and icon as
 * unselected, highlights the chosen tab, asks that fragment to refresh, and then moves the pager.
 * The fragment fields, fragmentList, imgViewList and textViewList share one index order from 0 to
 * 3, which both the pager adapter and the tab views rely on. Activity results are forwarded to
 * every fragment.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketCategoryTabFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketMainTabFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketMineTabFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketShoppingTrolleyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城主页
 */

public class PartsMarketMainTabActivity extends PartsMarketBaseActivity implements View.OnClickListener {

    private PartsMarketMainTabFragment partsMarketMainTabFragment;
    private PartsMarketCategoryTabFragment partsMarketCategoryTabFragment;
    private PartsMarketShoppingTrolleyFragment partsMarketShoppingTrolleyFragment;
    private PartsMarketMineTabFragment partsMarketMineTabFragment;
    /**
     * Pager pages in tab order; the list is rebuilt in initViewsAndEvents.
     */
    private List<BaseLazyFragment> fragmentList = new ArrayList<BaseLazyFragment>();

    private CanScrollViewPager fragmentViewPager;
    List<View> viewList = new ArrayList<View>();
    List<ImageView> imgViewList = new ArrayList<ImageView>();
    List<TextView> textViewList = new ArrayList<TextView>();
    /**
     * Kept hidden while the screen is open; invokeFinish makes it visible just before closing.
     */
    private View view;
    /**
     * Tab selected at start; 0 unless the intent carries currentFragmentItem.
     */
    private int currentFragmentItem = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PartsMarketMainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param currentItem 选择退到首页要选中的item
     */
    public static void actionStart(Context context, int currentItem) {
        Intent intent = new Intent(context, PartsMarketMainTabActivity.class);
        intent.putExtra("currentFragmentItem", currentItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved support fragment state stops the FragmentManager from restoring old
        // fragment instances. After a restore, the pager therefore shows the new instances created
        // in initViewsAndEvents, which are the ones this activity's fields point to.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        try {
            // Any exception here is swallowed, and the start tab stays 0.
            currentFragmentItem = extras.getInt("currentFragmentItem", 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_main_tab;
    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.transparencyBar(this);

        fragmentViewPager = $(R.id.fragment_view_pager);
        view = $(R.id.view);
        view.setVisibility(View.GONE);


        // The four tab containers are registered as click targets in the same order as the pager
        // positions.
        viewList.add($(R.id.linTab1, this));
        viewList.add($(R.id.linTab2, this));
        viewList.add($(R.id.linTab3, this));
        viewList.add($(R.id.linTab4, this));

        imgViewList.add((ImageView) $(R.id.imgTab1));
        imgViewList.add((ImageView) $(R.id.imgTab2));
        imgViewList.add((ImageView) $(R.id.imgTab3));
        imgViewList.add((ImageView) $(R.id.imgTab4));

        textViewList.add((TextView) $(R.id.textTab1));
        textViewList.add((TextView) $(R.id.textTab2));
        textViewList.add((TextView) $(R.id.textTab3));
        textViewList.add((TextView) $(R.id.textTab4));

        partsMarketMainTabFragment = PartsMarketMainTabFragment.newInstance();
        partsMarketCategoryTabFragment = PartsMarketCategoryTabFragment.newInstance();
        partsMarketShoppingTrolleyFragment = PartsMarketShoppingTrolleyFragment.newInstance();
        partsMarketMineTabFragment = PartsMarketMineTabFragment.newInstance();

        fragmentList = new ArrayList<BaseLazyFragment>();
        fragmentList.add(partsMarketMainTabFragment);
        fragmentList.add(partsMarketCategoryTabFragment);
        fragmentList.add(partsMarketShoppingTrolleyFragment);
        fragmentList.add(partsMarketMineTabFragment);

        // With four pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild fragments.
        fragmentViewPager.setOffscreenPageLimit(3);
        fragmentViewPager.setCanScroll(false);
        // The adapter serves the prebuilt fragments from fragmentList, so pager position n is
        // always fragmentList entry n.
        fragmentViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));

        changeSelectItem(currentFragmentItem);
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public BaseLazyFragment getItem(int position) {
            return fragmentList.get(position);  // BaseLazyFragment 这个描述了我们使用的懒加载 所有Fragment继承它
        }
    }

    public void changeSelectItem(int whichItem) {

        // If the login check fails, the method returns before touching any view, so the previous
        // tab stays selected and shown.
        if (whichItem == 2 || whichItem == 3) {
            if (!PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                return;
            }
        }

        ColorStateList csl = getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_red_color);
        ColorStateList csl1 = getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_title_color_hei);

        // Paints all four tabs in their normal colour and icon first, so only the branch below
        // leaves one highlighted. An index outside 0 to 3 ends with no tab highlighted.
        for (int i = 0; i < imgViewList.size(); i++) {
            TextView tx = textViewList.get(i);
            ImageView iv = imgViewList.get(i);
            tx.setTextColor(csl1);

            if (i == 0)
                iv.setImageResource(R.drawable.parts_market_main_tab1_normal);
            if (i == 1)
                iv.setImageResource(R.drawable.parts_market_main_tab2_normal);
            if (i == 2)
                iv.setImageResource(R.drawable.parts_market_main_tab3_normal);
            if (i == 3)
                iv.setImageResource(R.drawable.parts_market_main_tab4_normal);
        }

        // The chosen fragment refreshes before it is shown. For example, whichItem 1 refreshes the
        // category fragment, colours its label with the red resource and swaps in its pressed
        // icon.
        if (whichItem == 0) {
            if (partsMarketMainTabFragment != null) {
                partsMarketMainTabFragment.refreshUi(PartsMarketMainTabActivity.this);
            }
            textViewList.get(0).setTextColor(csl);
            imgViewList.get(0).setImageResource(R.drawable.parts_market_main_tab1_pressed);

        } else if (whichItem == 1) {
            if (partsMarketCategoryTabFragment != null) {
                partsMarketCategoryTabFragment.refreshUi(PartsMarketMainTabActivity.this);
            }
            textViewList.get(1).setTextColor(csl);
            imgViewList.get(1).setImageResource(R.drawable.parts_market_main_tab2_pressed);

        } else if (whichItem == 2) {
            if (partsMarketShoppingTrolleyFragment != null) {
                partsMarketShoppingTrolleyFragment.refreshUi(PartsMarketMainTabActivity.this);
            }
            textViewList.get(2).setTextColor(csl);
            imgViewList.get(2).setImageResource(R.drawable.parts_market_main_tab3_pressed);

        } else if (whichItem == 3) {
            if (partsMarketMineTabFragment != null) {
                partsMarketMineTabFragment.refreshUi(PartsMarketMainTabActivity.this);
            }
            textViewList.get(3).setTextColor(csl);
            imgViewList.get(3).setImageResource(R.drawable.parts_market_main_tab4_pressed);
        }

        // Passing false switches pages without a smooth-scroll animation.
        fragmentViewPager.setCurrentItem(whichItem, false);
    }

    @Override
    public void onClick(View v) {

        // Maps each tab container id to its pager index.
        if (v.getId() == R.id.linTab1)
            changeSelectItem(0);
        else if (v.getId() == R.id.linTab2)
            changeSelectItem(1);
        else if (v.getId() == R.id.linTab3)
            changeSelectItem(2);
        else if (v.getId() == R.id.linTab4)
            changeSelectItem(3);
    }

    /**
     * Lets other code jump to the category tab through the same selection path.
     */
    public void changeToProductCategory(){
        changeSelectItem(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every fragment receives every result, whichever one started the request, so each
        // fragment has to filter by requestCode itself.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

        // 购物车事件:切到购物车页并刷新
        if (eventCenter.getEventCode() == 91000005) {
            // Goes through the same login gate as a tab click, but refreshData below still runs on
            // the cart fragment even when the gate blocks the switch.
            changeSelectItem(2);
            if (partsMarketShoppingTrolleyFragment != null) {
                partsMarketShoppingTrolleyFragment.refreshData();
            }
        }
        super.onEventComming(eventCenter);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void invokeFinish() {

        // Shows the view just before closing; the null check covers a call made before
        // initViewsAndEvents has run.
        if (view != null) view.setVisibility(View.VISIBLE);
        finish();
        // Replaces the default close animation: the screen underneath uses the none animation, and
        // this one leaves with the push-bottom-out animation.
        overridePendingTransition(R.anim.parts_market_activity_anim_none, R.anim.parts_marekt_push_bottom_out);
    }

}
