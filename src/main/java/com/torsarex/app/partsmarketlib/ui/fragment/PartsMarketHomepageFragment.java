/*
 * Shows a filter bar above one embedded article list, and passes the user's filter choices to that
 * list as a sort order. newInstance stores its six values in the arguments bundle.
 * initViewsAndEvents reads them back, builds the filter bar and picks which child list fragment to
 * create from the "type" value. After that, clicks on the filter bar arrive at onFilterClick.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.ui.widgets.FilterControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件市场 文章首页
 */

public class PartsMarketHomepageFragment extends BaseLazyFragment implements FilterControlView.FilterControlListener {
    public static final String TYPE_ARTICLE = "type_article";
    public static final String TYPE_VIDEO = "type_video";
    public static final String TYPE_CASE = "type_case";
    private FilterControlView filterView;
    private FrameLayout fragmentLayout;
    /**
     * The embedded list fragment. It stays null when "type" matches none of the three constants,
     * and then filter clicks are ignored.
     */
    private Fragment fragment;
    private String type = "";
    private String keyword = "";
    private String otherkeyword = "";
    private String searchType = "";

    /**
     * Stores every value under a fixed key. initViewsAndEvents, getPageTitle and getPageTotal read
     * those same keys, so the keys here and there must match.
     */
    public static PartsMarketHomepageFragment newInstance(String title, String num, String keyword, String otherkeyword, String type, String searchType) {
        PartsMarketHomepageFragment fragment = new PartsMarketHomepageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("number", num);
        bundle.putString("keyword", keyword);
        bundle.putString("otherkeyword", otherkeyword);
        bundle.putString("type", type);
        bundle.putString("searchType", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_homepage;
    }


    @Override
    protected void initViewsAndEvents() {
        // Bundle.getString with a default returns "" for a missing or null value, so type is never
        // null when equals is called on it below.
        type = getArguments().getString("type", "");
        keyword = getArguments().getString("keyword", "");
        otherkeyword = getArguments().getString("otherkeyword", "");
        searchType = getArguments().getString("searchType", "");
        filterView = $(R.id.filter_view);
        fragmentLayout = $(R.id.fragment_layout);
        List<FilterControlView.FilterControlEnum> filterControlEnumList = new ArrayList<>();
        filterControlEnumList.add(FilterControlView.FilterControlEnum.Type2);
        // Only the Type2 control is added, and this fragment is the listener, so its clicks reach
        // onFilterClick.
        filterView.setEnum(filterControlEnumList, this);//设置筛选控件
        if (type.equals(TYPE_ARTICLE)) {//技术与文章
            fragment = ArticleCollectionFragmentV2.newInstance(TYPE_ARTICLE, keyword, otherkeyword,searchType);
        } else if (type.equals(TYPE_VIDEO)) {//视频教程
            fragment = ArticleCollectionFragmentV2.newInstance(TYPE_VIDEO, keyword, otherkeyword,searchType);
        } else if (type.equals(TYPE_CASE)) {// 案例教程
            fragment = ArticleCollectionFragmentV2.newInstance(TYPE_CASE, keyword, otherkeyword,searchType);
        }
        if (fragment != null) {
            // The child goes into fragment_layout through the child fragment manager, so its
            // lifecycle follows this fragment.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_layout, fragment).show(fragment).commit();
        }

    }

    /**
     * Reads from the arguments rather than fields, so it works before initViewsAndEvents has run,
     * provided the fragment was made through newInstance.
     */
    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onFilterClick(FilterControlView.FilterModel filterModel) {
        if (fragment == null) {
            return;
        }
        // The selected position is sent as text, and order 0 maps to "1" while any other order
        // maps to "0". For example, position 2 with order 0 sends ("2", "1").
        if (fragment instanceof ArticleCollectionFragmentV2) {
            ((ArticleCollectionFragmentV2) fragment).setSortOrder(filterModel.getSelectPosition()+"", filterModel.getOrder()==0?"1":"0");
        }
    }
}
