/*
 * Shows the top-level article categories of one association as a tab strip over a ViewPager,
 * loaded from the server using the associationId and classifyId held in the arguments.
 * initViewsAndEvents reads the arguments, binds the views and requests the tab list. A non-empty
 * reply rebuilds the page fragments and the indicator, while a failure or an empty reply switches
 * the MultiStateView to its error or empty state. Categories with children open a nested
 * AssociationMoreResultArticleTab3Fragment, and the rest open a result list directly. A popup
 * lists the same categories for jumping to a page, and a back event goes through the host's
 * FragmentBackListener so that back first returns to the first tab.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.call.FragmentBackListener;
import com.torsarex.app.technicianlib.association_physicians.view.ArticleClassificationPopWindow;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class AssociationMoreResultArticleTab2Fragment extends BaseLazyFragment {
    private MultiStateView home_page_multiStateView;
    private MagicIndicator all_tab_home_page_view;
    private ViewPager view_pager_home_page_view;
    private ImageView iv_more_right;

    private ArticleClassificationPopWindow articleClassificationPopWindow;

    private String type = "";//类型
    private String classifyId = "";//类型
    private String associationId = "";//协会id
    private boolean isloadeddetail = false;
    /**
     * Latest tab list from the server, replaced on each successful load and handed to the category
     * popup, which will not open while this list is empty.
     */
    private List<HomeTabModel.TabistBean> list = new ArrayList<>();
    /**
     * One page fragment per entry of list, in the same order, so a tab index is also a page index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public static boolean isFirstPager = true;

    /**
     * Stores the three strings under the keys that getArgumentsData reads back; the context
     * parameter is not used here.
     */
    public static AssociationMoreResultArticleTab2Fragment newInstance(Context context, String type, String associationId, String classifyId) {
        AssociationMoreResultArticleTab2Fragment fragment = new AssociationMoreResultArticleTab2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("associationId", associationId);
        bundle.putString("classifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Host callback, set in onAttach and cleared in onDetach; onEventComming checks it for null,
     * so a back event that arrives while detached is ignored.
     */
    private FragmentBackListener listener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tab_page3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentBackListener; any other host makes attaching
        // throw.
        if (context instanceof FragmentBackListener) {
            listener = (FragmentBackListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViewsAndEvents() {
        getArgumentsData();
        findViewId();

        // 1: error view, tap to retry
        home_page_multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same request, but loadTabData does not show the loading state
                // again after the first call.
                loadTabData();
            }
        });
        loadTabData();

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {

            // back navigation event
            case 311134:
                if (listener != null) {
                    
                    // From any page after the first, back is consumed: the host gets false and the
                    // pager returns to page 0. Only on page 0, or with no pager, does the host get
                    // true. Example: on page 2 the first back shows page 0, and the second lets
                    // the host go back.
                    if (view_pager_home_page_view != null && view_pager_home_page_view.getCurrentItem() > 0) {
                        listener.getBackForward(false);
                        view_pager_home_page_view.setCurrentItem(0);
                    } else {
                        listener.getBackForward(true);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void loadTabData() {

        // Only the first request shows the loading state; later calls, such as retries from the
        // error view, keep the current state until the reply arrives.
        if (!isloadeddetail) {
            home_page_multiStateView.setViewState(3);// loading
            isloadeddetail = true;
        }
        TechnicianRequestApi.getArticleClassifyTabList(associationId, classifyId, new BaseRequestApi.ResponseMoldel<HomeTabModel>() {
            @Override
            public void onFailure(int i, String s) {
                home_page_multiStateView.setViewState(1);// error
            }

            @Override
            public void onSuccess(HomeTabModel homeTabModel) {

                // A null model, a null result and an empty result all count as no data and show
                // the empty state without building tabs.
                if (homeTabModel != null && homeTabModel.getResult() != null && homeTabModel.getResult().size() > 0) {
                    list.clear();
                    // The field now refers to the server's result list itself, which the popup
                    // reads the next time it opens.
                    list = homeTabModel.getResult();
                    createFragments(homeTabModel.getResult());
                    home_page_multiStateView.setViewState(0);// content
                } else {
                    home_page_multiStateView.setViewState(2);// empty
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 创建fragment
     *
     * @param tabList
     */
    private void createFragments(List<HomeTabModel.TabistBean> tabList) {
        // A null list is treated as no tabs, which leaves the pager with zero pages.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }

        // Cleared so that a reload replaces the pages instead of appending them to the previous
        // set.
        fragmentList.clear();

        for (int i = 0; i < tabList.size(); i++) {

            // A category with child categories gets a nested tab fragment that receives the
            // children; a leaf category gets a result list for its classifyId and level.
            if (tabList.get(i).getChildClassify().size() > 0) {
                fragmentList.add(AssociationMoreResultArticleTab3Fragment.newInstance(mContext, "2", associationId, tabList.get(i).getClassifyId(), tabList.get(i).getChildClassify()));
            } else {
                fragmentList.add(AssociationMoreResultFragment.newInstance(mContext, "2", "920", tabList.get(i).getClassifyId(), "", tabList.get(i).getLevel(), "", "", ""));

            }
        }
        initMagicIndicator(tabList);
    }

    /**
     * 点击tab切换fragment
     *
     * @param tabList
     */
    private void initMagicIndicator(List<HomeTabModel.TabistBean> tabList) {
        // The adapter pairs fragmentList with tabList by index, so both must have the same length
        // and order, which createFragments ensures by building one from the other.
        TechnicaianHomeTabAdapter adapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, tabList, getChildFragmentManager());
        view_pager_home_page_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        all_tab_home_page_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        // ViewPager raises a limit below 1 to 1, so the neighbouring pages are still kept alive.
        view_pager_home_page_view.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The title is the name plus the count, capped at 99+: a num of "150" gives
                // "Name(99+)" and "7" gives "Name(7)". The count string is parsed as an integer
                // only for the comparison.
                simplePagerTitleView.setText(tabList.get(index).getName() + "(" + (Integer.parseInt(tabList.get(index).getNum()) > 99 ? "99+" : tabList.get(index).getNum()) + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#093C90"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager_home_page_view.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 33));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3f));
                indicator.setColors(Color.parseColor("#093C90"));
                return indicator;
            }
        });
        all_tab_home_page_view.setNavigator(commonNavigator);
        ViewPagerHelper.bind(all_tab_home_page_view, view_pager_home_page_view);

    }


    @Override
    protected void onUserVisible() {

    }

    /**
     * 获取参数
     */
    private void getArgumentsData() {
        // Without arguments the fields keep their empty-string defaults; the keys match those
        // written by newInstance.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            associationId = getArguments().getString("associationId");
            classifyId = getArguments().getString("classifyId");
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * 获取id
     */
    private void findViewId() {
        home_page_multiStateView = (MultiStateView) $(R.id.home_page_multiStateView);
        all_tab_home_page_view = (MagicIndicator) $(R.id.all_tab_home_page_view);
        view_pager_home_page_view = (ViewPager) $(R.id.view_pager_home_page_view);
        iv_more_right = (ImageView) $(R.id.iv_more_right);

        // The popup is created once per view setup and reused each time it opens.
        articleClassificationPopWindow = new ArticleClassificationPopWindow(getActivity());

        iv_more_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles. A showing popup is closed and the arrow flipped down;
                // otherwise the popup is filled with the current tabs and opened below the tab
                // strip.
                if (articleClassificationPopWindow != null && articleClassificationPopWindow.isShowing()) {
                    articleClassificationPopWindow.dismiss();
                    iv_more_right.setImageResource(R.drawable.iv_more_right_down);
                } else {
                    // Nothing opens before a successful load has filled list.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    articleClassificationPopWindow.setData(list);
                    if (!articleClassificationPopWindow.isShowing()) {
                        articleClassificationPopWindow.showPpw(all_tab_home_page_view);
                        iv_more_right.setImageResource(R.drawable.iv_more_right_up);
                        //更新当前position信息
                        articleClassificationPopWindow.upDataPosition(view_pager_home_page_view.getCurrentItem());
                    }

                    // The click listener is set again each time the popup opens. A "close" item
                    // only resets the arrow. Any other item carries the page index in classifId,
                    // which is parsed and used to switch pages. The popup is dismissed in both
                    // cases.
                    articleClassificationPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String type, String classifId, String classifName, String classifPid, Object object) {
                            if (type.equals("close")) {
                                iv_more_right.setImageResource(R.drawable.iv_more_right_down);
                            } else {
                                iv_more_right.setImageResource(R.drawable.iv_more_right_down);
                                if (view_pager_home_page_view != null) {
                                    view_pager_home_page_view.setCurrentItem(Integer.parseInt(classifId));
                                }
                            }
                            articleClassificationPopWindow.dismiss();
                        }
                    });

                }
            }
        });

        // Resets the arrow on every dismissal, including ones not started by the button or by an
        // item click.
        articleClassificationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_more_right.setImageResource(R.drawable.iv_more_right_down);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
