/*
 * Shows a scrollable tab bar over a ViewPager of article lists for one association. When the view
 * is created it reads the association and classify ids from the arguments. It then requests the
 * classification tabs from the server and builds one AssociationMoreResultFragment for each child
 * classification of the first result entry. The MagicIndicator navigator and the ViewPager are
 * bound so that each title index matches its page index. The host context must implement
 * FragmentBackListener, because back-key events are answered by returning to the first tab before
 * letting the host handle back.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.call.FragmentBackListener;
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

/**
 * @desc 协会建设文章分类
 */
public class AssociationMoreResultArticleTabFragment extends BaseLazyFragment {
    /**
     * Container whose state loadTabData switches; its view 1 is the error page, and a click on it
     * reloads the tabs.
     */
    private MultiStateView home_page_multiStateView;
    private MagicIndicator all_tab_home_page_view;
    private ViewPager view_pager_home_page_view;
    //Fragment列表数据
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * These are filled from the arguments in getArgumentsData and keep the empty-string defaults
     * when no arguments were set.
     */
    private String type="";
    private String classifyId="";
    private String associationId="";

    /**
     * Set on the first loadTabData call, so the state 3 view is shown only once; retries from the
     * error view go straight to the request without switching state first.
     */
    private boolean isloadeddetail = false;//标识是否拉取数据
    /**
     * Host callback that exists only between onAttach and onDetach; onEventComming checks it for
     * null before use.
     */
    private FragmentBackListener listener;//返回键回调接口

    /**
     * Fails fast with a RuntimeException when the host does not implement FragmentBackListener, so
     * every attached instance has a listener.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // 回调的接口初始化
        if (mContext instanceof FragmentBackListener) {
            listener = (FragmentBackListener) mContext;
        } else {
            throw new RuntimeException(mContext.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null; //销毁
    }
    /**
     * The three strings go into the argument Bundle set through setArguments, which lets the
     * fragment re-create them with the same values.
     */
    public static AssociationMoreResultArticleTabFragment newInstance(Context mContext, String type, String associationId,String classifyId) {
        AssociationMoreResultArticleTabFragment fragment = new AssociationMoreResultArticleTabFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("associationId", associationId);
        args.putString("classifyId", classifyId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tab_page;
    }

    /**
     * Order matters: arguments must be read before the first request uses associationId and
     * classifyId, and views must be bound before the retry listener is attached to the multi-state
     * view.
     */
    @Override
    protected void initViewsAndEvents() {
        getArgumentsData();
        findViewId();
        // 1：错误页，点击重新加载
        home_page_multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabData();
            }
        });
        loadTabData();
    }


    /**
     * 绑定变量
     */
    private void findViewId(){
        home_page_multiStateView=(MultiStateView) $(R.id.home_page_multiStateView);
        all_tab_home_page_view=(MagicIndicator) $(R.id.all_tab_home_page_view);
        view_pager_home_page_view=(ViewPager) $(R.id.view_pager_home_page_view);
    }

    /**
     * 加载tab列表
     */
    private void loadTabData() {
        if(!isloadeddetail){
            //没加载过显示的
            home_page_multiStateView.setViewState(3);
            isloadeddetail = true;
        }
            // Every call, including each retry, sends a new request; a failure switches to state
            // 1, whose click listener calls this method again.
            TechnicianRequestApi.getArticleClassifyTabList(associationId,classifyId,new BaseRequestApi.ResponseMoldel<HomeTabModel>() {
                @Override
                public void onFailure(int errorCode, String msg) {
                    home_page_multiStateView.setViewState(1);

                }

                @Override
                public void onSuccess(HomeTabModel response) {
                    // Only the first result entry's child classifications become tabs. For
                    // example, two entries whose first has three children give three tabs. A null
                    // or empty result, or a null or empty child list, shows state 2 instead.
                    if(response.getResult()!=null&&response.getResult().size()>0&&(response.getResult().get(0).getChildClassify()!=null)&&response.getResult().get(0).getChildClassify().size()>0){
                        //初始化fragment
                        createFragments(response.getResult().get(0).getChildClassify());
                        // State 0 is set only after createFragments has built the pages and the
                        // navigator.
                        home_page_multiStateView.setViewState(0);
                    }else{

                        home_page_multiStateView.setViewState(2);
                    }

                }

                @Override
                public void onTokenFail() {

                }
            });
    }

    /**
     * 生成fragment
     * @param tabList
     */
    private void createFragments(List<HomeTabModel.TabistBean> tabList) {
        // A null list is treated as empty, which gives an adapter and navigator with no pages.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        // Cleared so that a reload after an earlier success replaces the pages instead of
        // appending duplicates.
        fragmentList.clear();
        // One page per tab, in tab order, so page i in the adapter lines up with title i in the
        // navigator.
        for (int i = 0; i < tabList.size(); i++) {//生成默认的列表页面
            if(TextUtils.isEmpty(classifyId)){
                fragmentList.add(AssociationMoreResultFragment.newInstance(mContext, "2",
                        "920", tabList.get(i).getClassifyId(), tabList.get(i).getLevel(), tabList.get(i).getLevel(),"","",""));
            }else{
                fragmentList.add(AssociationMoreResultFragment.newInstance(mContext, "2",
                        "920", tabList.get(i).getClassifyId(), tabList.get(i).getLevel(), tabList.get(i).getLevel(),"","",""));
            }

        }
        initMagicIndicator(tabList);
    }

    /**
     * 构建导航栏
     * @param tabList
     */
    private void initMagicIndicator(final List<HomeTabModel.TabistBean> tabList) {
        // The adapter shares fragmentList and tabList and uses the child fragment manager, so the
        // pages belong to this fragment.
        TechnicaianHomeTabAdapter adapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, tabList, getChildFragmentManager());
        view_pager_home_page_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //主头部统一白色背景
        all_tab_home_page_view.setBackgroundColor(Color.parseColor("#FFFFFF"));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        view_pager_home_page_view.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts the same list the pages were built from, so the number of titles equals
                // the number of pages.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The count label is capped: num is parsed as an int, and anything above 99 shows
                // as "99+". A num of "120" gives "Name(99+)", while "7" gives "Name(7)".
                int num = Integer.parseInt(tabList.get(index).getNum());
                simplePagerTitleView.setText(tabList.get(index).getName() + "(" + (num > 99 ? "99+" : tabList.get(index).getNum()) + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#093C90"));
                // Tapping a title selects the page with the same index; the index is captured as a
                // final parameter for the listener.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager_home_page_view.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline indicator 33dp wide, 3dp high and rounded at 3dp. Its colour matches
                // the selected title colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 33.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#093C90"));
                return indicator;
            }
        });
        // The navigator is set before binding, so that ViewPagerHelper.bind links a ready
        // indicator to the pager.
        all_tab_home_page_view.setNavigator(commonNavigator);
        ViewPagerHelper.bind(all_tab_home_page_view, view_pager_home_page_view);
    }


    /**
     * 接收参数
     */

    private void getArgumentsData(){
        // With no arguments the fields keep their empty defaults, and the request is sent with
        // empty ids.
        if(getArguments()!=null){
            type=getArguments().getString("type");
            associationId=getArguments().getString("associationId");
            classifyId=getArguments().getString("classifyId");
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * 接收消息
     * @param event
     */
    @Override
    protected void onEventComming(EventCenter event) {
        // Events with any other code are ignored.
        switch (event.getEventCode()) {
            case 311134://返回键点击
                if (listener!=null) {
                    //拦截事件
                    if(view_pager_home_page_view!=null&&view_pager_home_page_view.getCurrentItem()>0) {
                        listener.getBackForward(false);
                        view_pager_home_page_view.setCurrentItem(0);
                    }else{
                        //让activity通知外界
                        listener.getBackForward(true);
                    }
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
