/*
 * Shows the user's favourites as a swipeable tab pager whose tabs come from a category list
 * fetched from the server. initViewsAndEvents binds the views, styles the status and title bars,
 * then requests the list with code "wdsc". A successful response drops every category of type 5
 * and passes the rest to creatFragment, which builds the fragment map and adapter and links the
 * indicator to the pager. The stored category list also feeds the classification popup, and
 * picking an entry there moves the pager to that position. A failed request shows the error view,
 * whose retry button sends the request again.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.ui.fragment.JournalCollectFragment;
import com.torsarex.app.journallib.ui.fragment.MyCollectFragment;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.CollectionModuleListModel;
import com.torsarex.app.userlib.ui.adapter.CollectFragmentAdapter;
import com.torsarex.app.userlib.ui.fragment.CollectCpfwFragment;
import com.torsarex.app.userlib.ui.fragment.CollectHysjFragment;
import com.torsarex.app.userlib.ui.fragment.CollectHyzxFragment;
import com.torsarex.app.userlib.ui.fragment.CollectQyfwFragment;
import com.torsarex.app.userlib.ui.fragment.CollectWktFragment;
import com.torsarex.app.userlib.ui.fragment.CollectWxbFragment;
import com.torsarex.app.userlib.ui.fragment.ConferenceNoticeFragment;
import com.torsarex.app.userlib.ui.widgets.ClassificationPopWindow;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path= "/UserLib/CollectionActivity")
public class CollectionActivity extends BaseActivity implements View.OnClickListener, ClassificationPopWindow.ClickListener {


    /**
     * Tab strip and pager are looked up in initViewsAndEvents and are only wired together once the
     * category list arrives.
     */
    ScrollIndicatorView scrollIndicatorView;
    CanScrollViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;
    private CollectFragmentAdapter mAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Replaced by a new popup on every tap of the list icon; onPopWindowClick dismisses whichever
     * one was built last.
     */
    private ClassificationPopWindow popuWind;
    private View line;
    /**
     * Fragments keyed by integer category code rather than by tab position; the adapter receives
     * this map together with the category list.
     */
    private HashMap<Integer,Fragment> fragmentListV2;
    /**
     * Stays null until the first successful response; onClick refuses to open the popup while it
     * is null.
     */
    private List<CollectionModuleListModel.CollectionModuleModel> list;
    private Object listByCodeWithCount;
    private MultiStateView multiState;


    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/CollectionActivity").navigation();
    }

    /**
     * Every callback is empty; it is registered on the pager in initMagicIndicator.
     */
    ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collection;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的收藏",true);
        scrollIndicatorView = $(R.id.user_collect_indicator);
        mViewPager = $(R.id.collect_viewpager);
        $(R.id.show_vertical_list_iv,this);
        line = $(R.id.line);
        multiState = $(R.id.multi_state);
        // The child view in state 1 holds the retry button, and its clicks go to this activity's
        // onClick.
        multiState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Called last so that multiState is already bound when the callbacks change its state.
        getListByCodeWithCount();
    }

    private void initMagicIndicator() {
        // Selected tabs use the first ARGB colour and bold text, unselected tabs the second, both
        // at size 16.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionListenerV2().setColor(0xff019ddd, 0xff666666).setSize(16, 16).setSelectFakeBoldText(true));
        // The limit equals the tab count, so every page stays alive while switching; with 9
        // categories the limit is 9.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setCanScroll(true);
        // The adapter must be set after IndicatorViewPager links the tab strip to the pager.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(onPageListener);
    }

    /**
     * Builds a fixed list of nine fragments in the order they are added below; ARouter navigation
     * to a fragment path returns an instance, which is cast to Fragment.
     */
    public void InitViewPager() {
        fragmentList = new ArrayList<>();
        CollectHysjFragment collectHysjFragment = new CollectHysjFragment();
        CollectCpfwFragment collectCpfwFragment = new CollectCpfwFragment();
        CollectQyfwFragment collectQyfwFragment = new CollectQyfwFragment();
        Fragment collectWxklFragment = (Fragment) ARouter.getInstance().build("/ClassroomLib/HaveAChatShouCangFragment").navigation();
        CollectWktFragment collectWktFragment = CollectWktFragment.newInstance("2");
        Fragment collectWxdhFragment = (Fragment) ARouter.getInstance().build("/ClassroomLib/HaveADuiHuaShouCangFragment").navigation();
        CollectWxbFragment collectWxbFragment = new CollectWxbFragment();
        MyCollectFragment myCollectFragment = MyCollectFragment.newInstance();
        CollectHyzxFragment collectHyzxFragment = new CollectHyzxFragment();
        fragmentList.add(collectHysjFragment);
        fragmentList.add(collectCpfwFragment);
        fragmentList.add(collectQyfwFragment);
        fragmentList.add(collectWktFragment);
        fragmentList.add(collectWxklFragment);
        fragmentList.add(collectWxdhFragment);
        fragmentList.add(collectWxbFragment);
        fragmentList.add(myCollectFragment);
        fragmentList.add(collectHyzxFragment);
    }


    /**
     * 获取收藏分类列表
     */
    private void getListByCodeWithCount() {
        // State 3 is set before each request, including retries; onFailure switches to 1 and
        // onSuccess to 0.
        multiState.setViewState(3);
        UserRequestApi.getListByCodeWithCount("wdsc", new BaseRequestApi.ResponseMoldel<CollectionModuleListModel>() {
            @Override
            public void onFailure(int status, String msg) {
                multiState.setViewState(1);
            }

            @Override
            public void onSuccess(CollectionModuleListModel model) {
                multiState.setViewState(0);
                // A null model leaves state 0 with no adapter, so the pager stays empty and the
                // popup stays blocked.
                if (model != null) {
                    // Size is re-read every pass so removals shrink the bound. After a removal,
                    // i-- makes the next pass check the element that shifted into the same index:
                    // for types [1,5,5,7], index 1 is removed, i returns to 1, the second 5 is
                    // removed, then 7 is checked.
                    for (int i=0;i<model.getBasedataList().size();i++){
                        if(model.getBasedataList().get(i).getType() == 5){
                            model.getBasedataList().remove(model.getBasedataList().get(i));
                            i--;
                        }
                    }
                    creatFragment(model.getBasedataList());
                }

            }

            // Nothing changes on token failure, so the view keeps state 3 from before the request.
            @Override
            public void onTokenFail() {

            }

        });
    }

    /**
     * Builds a fragment for every known code whether or not it appears in models. Each call
     * creates a new adapter and wires the indicator again, so a retry after success repeats the
     * setup.
     */
    private void creatFragment(List<CollectionModuleListModel.CollectionModuleModel> models) {
        list = models;
        fragmentListV2 = new HashMap<Integer,Fragment>();
        CollectHysjFragment collectHysjFragment = new CollectHysjFragment();//行业数据
        CollectCpfwFragment collectCpfwFragment = new CollectCpfwFragment();//产品服务
        CollectQyfwFragment collectQyfwFragment = new CollectQyfwFragment();//企业服务
        Fragment collectWxklFragment = (Fragment) ARouter.getInstance().build("/ClassroomLib/HaveAChatShouCangFragment").navigation();
        Fragment microClassMineCourseCollectFragment = (Fragment) ARouter.getInstance().build("/ClassroomLib/MicroClassMineCourseCollectFragment").navigation();//我的微课
        Fragment collectWxdhFragment = (Fragment) ARouter.getInstance().build("/ClassroomLib/HaveADuiHuaShouCangFragment").navigation();//微对话
        CollectWxbFragment collectWxbFragment = new CollectWxbFragment();
        JournalCollectFragment myCollectFragment = JournalCollectFragment.newInstance();//学术期刊
        CollectHyzxFragment collectHyzxFragment = new CollectHyzxFragment();//行业资讯
        ConferenceNoticeFragment conferenceNoticeFragment = new ConferenceNoticeFragment();
        // Integer keys are 1, 19, 18, 4, 9, 10, 5, 6, 7 and 8; the paired fragment for each code
        // is fixed here.
        fragmentListV2.put(1,collectHysjFragment);
        fragmentListV2.put(19,collectCpfwFragment);
        fragmentListV2.put(18,collectQyfwFragment);
        fragmentListV2.put(4,microClassMineCourseCollectFragment);
        fragmentListV2.put(9,collectWxklFragment);
        fragmentListV2.put(10,collectWxdhFragment);
        fragmentListV2.put(5,collectWxbFragment);
        fragmentListV2.put(6,myCollectFragment);
        fragmentListV2.put(7,collectHyzxFragment);
        fragmentListV2.put(8,conferenceNoticeFragment);
        mAdapter = new CollectFragmentAdapter(getSupportFragmentManager(), fragmentListV2,models,this);
        initMagicIndicator();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.show_vertical_list_iv){
            if(list == null){
                return;
            }
            // The popup is rebuilt from the current category list on each tap and anchored to the
            // line view.
            popuWind = new ClassificationPopWindow(this, list,this);
            if (!popuWind.isShowing()){
                popuWind.showPpw(line);
            }
        }else if(v.getId() == R.id.ll_retry){
            getListByCodeWithCount();
        }

    }

    @Override
    public void onPopWindowClick(int position) {
        indicatorViewPager.setCurrentItem(position,false);
        if(popuWind != null){
            popuWind.dismiss();
        }
    }
}
