/*
 * Builds the magazine home screen: a header showing the current special topic with its like,
 * favourite, comment and watch counts, rows of module entries, and a three-tab pager of article
 * lists. initViewsAndEvents binds the views, wires the pager, indicator and scroll container, then
 * fires the module-info and topic-detail requests. Both requests run again on every resume and on
 * pull-to-refresh. The topic-detail response is stored in subjectArrayBeans and seeds the local
 * like and favourite flags and counts, which the click handlers flip after the settings helper
 * reports success. Tab changes from the image buttons or from a swipe both go through
 * setCurrentYear, so the button highlights follow the shown page.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.JournalModuleInfo;
import com.torsarex.app.journallib.model.JournalSubjectModel;
import com.torsarex.app.journallib.ui.adapter.HomeViewPagerAdapter;
import com.torsarex.app.journallib.ui.fragment.JournalHomeFragment;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

/**
 * One onClick method serves every view registered with this in initViewsAndEvents and tells them
 * apart by view id.
 */
public class JournalHomeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_newest, iv_hottest, iv_like;
    private LinearLayout ll_journal_picks,ll_myarticle;
    private TextView journal_home,journal_yueduliang,tv_collect_num,tv_price_num,tv_comment_num, tv_see_picks,tv_journal_picks,tv_submit_information,tv_class,tv_picks_name,tv_picks_book_name,tv_picks_data,tv_picks_zz_introduce,tv_picks_zb_introduce;
    private ImageView journal_search, tv_journal_picks_red, iv_is_collect,iv_price;
    private RoundedImageView imgHead;
    private LinearLayout layoutTabTitle, ll_special_layout,ll_class_layout,ll_comment_layout,ll_collect_layout,ll_price_layout;
    private ArrayList<ImageView> YearDatas = new ArrayList<>();
    private HomeViewPagerAdapter topicViewPagerAdapter;
    private FixScrollViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private VScrollView scrollView;
    private MultiStateView llState;
    /**
     * Holds the pages in index order 0 = NEW, 1 = HOT, 2 = ZAN; setCurrentYear and the three tab
     * buttons rely on these same indices.
     */
    private ArrayList<JournalHomeFragment> fragmentList = new ArrayList<JournalHomeFragment>() ;

    /**
     * Both overloads navigate to the same router path; the context and bundle arguments are not
     * used in building the route.
     */
    public static void actionStart(Context context, Bundle bundle){
        ARouter.getInstance().build("/Magazine/MagazineHomeActivity").navigation();
    }

    public static  void actionStart(Context context){
        ARouter.getInstance().build("/Magazine/MagazineHomeActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal_home;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {}

    @Override
    protected void onResume() {
        // Re-requesting on resume refreshes the header and module counts after returning from any
        // screen opened below, such as picks, favourites or the special topic.
        super.onResume();
        getJournalDetail("");
        getModuleInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("电子杂志",true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        ll_journal_picks = (LinearLayout) $(R.id.ll_journal_picks);
        ll_myarticle = (LinearLayout) $(R.id.ll_myarticle);
        journal_search = (ImageView) $(R.id.journal_search);
        journal_home = (TextView) $(R.id.journal_home);
        tv_see_picks = (TextView) $(R.id.tv_see_picks);
        ll_special_layout = $(R.id.ll_special_layout);
        ll_class_layout = $(R.id.ll_class_layout);
        ll_comment_layout = $(R.id.ll_comment_layout);

        journal_home.setOnClickListener(this);
        ll_journal_picks.setOnClickListener(this);
        ll_myarticle.setOnClickListener(this);
        journal_search.setOnClickListener(this);
        tv_see_picks.setOnClickListener(this);
        ll_special_layout.setOnClickListener(this);
        ll_comment_layout.setOnClickListener(this);

        llState = $(R.id.ll_state);
        mViewPager = $(R.id.journal_view_pager);
        layoutTabTitle = $(R.id.layoutTabTitle);

        iv_newest = $(R.id.iv_newest);
        iv_hottest = $(R.id.iv_hottest);
        iv_like = $(R.id.iv_like);
        iv_newest.setOnClickListener(this);
        iv_hottest.setOnClickListener(this);
        iv_like.setOnClickListener(this);

        YearDatas.add(iv_newest);
        YearDatas.add(iv_hottest);
        YearDatas.add(iv_like);

        scrollIndicatorView = $(R.id.dynamic_tab_layout);
        scrollView = $(R.id.scroll_view);
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layoutTabTitle));
        scrollView.setTabViewClone($(R.id.dynamic_tab_layout));


        // All three pages are created with the same empty arguments apart from the list type, so
        // order alone decides which tab shows which list.
        fragmentList.add(JournalHomeFragment.newInstance("NEW", "", "", "", "", false,false));
        fragmentList.add(JournalHomeFragment.newInstance("HOT", "", "", "", "", false,false));
        fragmentList.add(JournalHomeFragment.newInstance("ZAN", "", "", "", "", false,false));
        // The adapter is built inside initMagicIndicator from fragmentList, so the list must be
        // filled before this call.
        initMagicIndicator();
        tv_journal_picks = $(R.id.tv_journal_picks);
        tv_journal_picks_red = $(R.id.tv_journal_picks_red);
        tv_submit_information = $(R.id.tv_submit_information);
        tv_class = $(R.id.tv_class);
        tv_picks_name = $(R.id.tv_picks_name);
        tv_picks_book_name = $(R.id.tv_picks_book_name);
        tv_picks_data = $(R.id.tv_picks_data);
        tv_picks_zz_introduce = $(R.id.tv_picks_zz_introduce);
        tv_picks_zb_introduce = $(R.id.tv_picks_zb_introduce);
        imgHead = $(R.id.imgHead);
        iv_price = $(R.id.iv_price);
        iv_is_collect = $(R.id.iv_is_collect);
        journal_yueduliang = $(R.id.journal_yueduliang);
        tv_collect_num = $(R.id.tv_collect_num);
        tv_price_num = $(R.id.tv_price_num);
        tv_comment_num = $(R.id.tv_comment_num);
        ll_collect_layout = $(R.id.ll_collect_layout);
        ll_price_layout = $(R.id.ll_price_layout);
        // Child 1 of the state view is the failure layout; its retry button repeats only the
        // detail request, not the module request.
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getJournalDetail("");
            }
        });
        getModuleInfo();
        getJournalDetail("");

        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                getModuleInfo();
                // The refresh indicator is stopped by a fixed two-second timer, not by the
                // responses, so it can close before or after the requests finish.
                getJournalDetail("");
                // 2秒后结束刷新
                new Handler(new Handler.Callback()
                {
                    @Override
                    public boolean handleMessage(Message msg)
                    {
                        //如果是msg==1，则将其还原
                        if (msg.what == 1)
                        {
                            //回弹到原始位置
                            scrollView.stopRefresh();
                        }
                        return false;
                    }
                }).sendEmptyMessageDelayed(1, 2000);
            }
        });
        // Starts the screen at the top; the click handlers below reset to the top in the same way
        // before or after opening another screen.
        scrollView.setSmoothScrollTo(0, 0);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_journal_picks){
            // Hiding the red badge is only local; the next module-info response shows it again if
            // the server still reports isNew as non-zero.
            tv_journal_picks_red.setVisibility(View.GONE);
            JournalPicksActivity.actionStart(this,null);
            scrollView.setSmoothScrollTo(0, 0);
        }else if (view.getId() == R.id.ll_myarticle){
            MyArticleActivity.actionStart(this,null);
            scrollView.setSmoothScrollTo(0, 0);
        }else if (view.getId() == R.id.journal_home){
            JournalCollectActivity.actionStart(this,null);
        }else if (view.getId() == R.id.journal_search){
            CommonLibManager.getLibListener().targetOnlySearchPage(this,"journal_home","",null);
        }else if (view.getId() == R.id.tv_see_picks){
            scrollView.setSmoothScrollTo(0, 0);
        }else if (view.getId() == R.id.ll_special_layout){
            // subjectArrayBeans stays null until the first successful detail response, so taps on
            // the special row before then do nothing.
            if (null == subjectArrayBeans){
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("subject",subjectArrayBeans);
            SpecialJournalActivity.actionStart(mContext,bundle);
            scrollView.setSmoothScrollTo(0, 0);
        }else if (view.getId() == R.id.ll_comment_layout){
            Bundle bundle = new Bundle();
            bundle.putSerializable("subject",subjectArrayBeans);
            bundle.putString("isFlag","3");

        }else if (view.getId() == R.id.iv_newest){
            // The three image buttons map to pages 0, 1 and 2, matching the order of fragmentList.
            setCurrentYear(0);
        }else if (view.getId() == R.id.iv_hottest){
            setCurrentYear(1);
        }else if (view.getId() == R.id.iv_like){
            setCurrentYear(2);
        }
    }

    private void initMagicIndicator() {
        topicViewPagerAdapter= new HomeViewPagerAdapter(this,getSupportFragmentManager(), fragmentList,"Message");

        // Both tab states use size 14, so only the text colour changes on selection: 0xFF019DDD
        // when selected, black otherwise; the bar underneath uses the same blue at 4 units thick.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF019DDD, Color.BLACK).setSize(14, 14));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xFF019DDD, 4));
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or indicator tap lands here, which updates the buttons and points the
                // scroll container at the new page's inner list so nested scrolling follows the
                // visible tab.
                setCurrentYear(position);
                scrollView.setContentInnerScrollableView(topicViewPagerAdapter.getSlidableView(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(topicViewPagerAdapter);
        // The 100 ms delay lets layout finish first, since measured heights read before layout are
        // zero. For example, a container 1200 pixels tall with a 100-pixel tab row gives the pager
        // 1200 - 100 - 50 = 1050.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setContentInnerScrollableView(topicViewPagerAdapter.getSlidableView(0));
                mViewPager.setHeight(scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() - 50);
            }
        }, 100);
    }

    /**
     * Resets all three buttons to their normal images and then highlights only the chosen one; an
     * index outside 0 to 2 leaves all three normal. When called from onPageSelected, the pager is
     * already on that page, so the setCurrentItem call does not start another page change.
     */
    private void setCurrentYear(int year) {
        mViewPager.setCurrentItem(year, true);
        iv_newest.setImageResource(R.drawable.newest_nor);
        iv_hottest.setImageResource(R.drawable.hottest_nor);
        iv_like.setImageResource(R.drawable.like_nor);

        switch (year) {
            case 0:
                iv_newest.setImageResource(R.drawable.newest);
                break;
            case 1:
                iv_hottest.setImageResource(R.drawable.hottest);
                break;
            case 2:
                iv_like.setImageResource(R.drawable.like);
                break;
            default:
                break;

        }

    }

    private int id_2=0;
    private  void getModuleInfo(){
        JournalRequestApi.getModuleInfo(new BaseRequestApi.ResponseMoldel<JournalModuleInfo>() {
            @Override
            public void onSuccess(JournalModuleInfo moduleInfo) {
                // When a count is zero or negative, the label keeps its previous text, without the
                // "(n)" suffix.
                if(moduleInfo.getJournal().getNum()>0){
                    tv_journal_picks.setText(moduleInfo.getJournal().getName()+"("+moduleInfo.getJournal().getNum()+")");
                }

                // Any non-zero isNew value shows the red badge; only exactly 0 hides it.
                if (moduleInfo.getJournal().getIsNew()==0){
                    tv_journal_picks_red.setVisibility(View.GONE);
                }else {
                    tv_journal_picks_red.setVisibility(View.VISIBLE);
                }

                if(moduleInfo.getManuscript().getNum()>0){
                    tv_submit_information.setText(moduleInfo.getManuscript().getName()+"("+moduleInfo.getManuscript().getNum()+")");
                }
               id_2=moduleInfo.getCourse().getId();
                if (moduleInfo.getCourse().getNum()>0){
                    tv_class.setText(moduleInfo.getCourse().getName()+"("+moduleInfo.getCourse().getNum()+")");
                }

                // The class row gets its listener only inside a successful response, so it has no
                // handler from this class until module info has loaded once.
                ll_class_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MagazineHelp.startMagazineHomeActivity();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }

            // On failure, the module labels keep their last shown text and the state view is not
            // changed.
            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });

    }

    /**
     * Only the first detail request switches to the loading state (3). Later calls from resume,
     * refresh or retry leave the current view in place until the response sets state 0 or 1.
     */
    private boolean isloadeddetail=false;
    private JournalSubjectModel.SubjectArrayBean subjectArrayBeans;
    
    private void getJournalDetail(String id){
        if (!isloadeddetail) {
            // 3: 加载中
            llState.setViewState(3);
            isloadeddetail = true;
        }
        JournalRequestApi.getJournalSpeicalDetail(new BaseRequestApi.ResponseMoldel<JournalSubjectModel.SubjectArrayBean>() {
            @Override
            public void onSuccess(JournalSubjectModel.SubjectArrayBean subjectArrayBean) {
                subjectArrayBeans = subjectArrayBean;
                // The topic name is wrapped in bold and font markup and rendered through
                // Html.fromHtml, so any markup inside the name is interpreted as well.
                String target_title = "<strong><font size=15px>专题："+subjectArrayBean.getName()+"</font></strong>";
                tv_picks_name.setText(Html.fromHtml(target_title));
                tv_picks_book_name.setText(subjectArrayBean.getBookName());
                tv_picks_data.setText(subjectArrayBean.getNian()+"年"+subjectArrayBean.getQi()+"期");
                SpannableStringBuilder builder1= new SpannableStringBuilder("编者按："+subjectArrayBean.getLeaderette());
                SpannableStringBuilder builder2= new SpannableStringBuilder("主编："+subjectArrayBean.getEditor()+","+subjectArrayBean.getEditorIntroduce());
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#F56A23"));
                // The span ranges cover exactly the label prefixes, the 4-character "编者按：" and the
                // 3-character "主编："; one colour span object is attached to both builders.
                builder1.setSpan(span1, 0,4, 33);
                builder2.setSpan(span1, 0,3, 33);

                tv_picks_zz_introduce.setText(builder1);
                tv_picks_zb_introduce.setText(builder2);
                journal_yueduliang.setText(subjectArrayBean.getWatchNum()+"");
                tv_collect_num.setText(subjectArrayBean.getFavoriteNum()+"");
                tv_comment_num.setText(subjectArrayBean.getCommentNum()+"");
                ImageLoaderHelper.displayImage(subjectArrayBean.getEditorPicture(),imgHead,ImageLoaderHelper.getPersonBitmapUtilsConfig());
                // The server values replace any locally flipped like and favourite state each time
                // the detail loads, so the icons and counts go back to what the server reports.
                isZan =subjectArrayBeans.getIsZan();
                isZanNum=subjectArrayBeans.getZanNum();
                isCollent=subjectArrayBeans.getIsFavorite();
                isCollectNum =subjectArrayBeans.getFavoriteNum();
                isZan();
                isCollect();

                // The listeners are replaced on every successful load. They read the fields at tap
                // time, so they always use the latest flags and topic id.
                ll_collect_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 收藏期刊
                        if (GeneralSettingsUtils.getInstance(mContext).addOrDeleteFavorite("" + subjectArrayBeans.getId(), 23, isCollent)) {
                            if (isCollent > 0) {
                                isCollent=0;
                            } else {
                                isCollent=1;
                            }
                            // The count moves with the flag only after the helper returns true.
                            // For example, flag 1 with count 10 becomes flag 0 with count 9; a
                            // false result leaves both unchanged and shows no message.
                            isCollectNum = isCollent == 0 ? --isCollectNum : ++isCollectNum;
                            isCollect();
                            mToast.showMessage(isCollent == 0 ? "取消收藏成功" : "收藏成功", 1000);
                        }
                    }
                });

                ll_price_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //点赞期刊
                        if (GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan("" + subjectArrayBeans.getId(), 33, isZan)) {

                            if (isZan > 0) {
                                isZan=0;
                            } else {
                                isZan=1;
                            }
                            // The same toggle as for favourites: flag 0 with 4 likes becomes flag
                            // 1 with 5. No message is shown for likes.
                            isZanNum = isZan == 0 ? --isZanNum : ++isZanNum;
                          isZan();
                        }


                    }
                });


                // 0: 显示内容
                llState.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // 1: 加载失败
                llState.setViewState(1);
            }
        },id);
    }
    /**
     * Runs on the main thread, so the view can be updated directly. Only event code 1 is handled,
     * and it overwrites the watch count shown in the header.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public  void onMessageEvent(EventDatas event){
        if (event.getEventCode()==1){
            journal_yueduliang.setText(event.getNum()+"");
        }

    }

    /**
     * Local copies of the like and favourite state: flags are treated as set when greater than 0,
     * and counts are changed by one per successful toggle.
     */
    private int isZan=0;
    private  int isZanNum=0;
    private int isCollent=0 ,isCollectNum=0;

    /**
     * Redraws the like icon and count from isZan and isZanNum; it must be called after either
     * field changes, because nothing else refreshes them.
     */
    public void isZan(){
        if (isZan > 0) {
            iv_price.setImageResource(R.drawable.iszan);
        } else {
            iv_price.setImageResource(R.drawable.journal_no_good);
        }
        tv_price_num.setText(isZanNum+"");
    }
    /**
     * Redraws the favourite icon and count from isCollent and isCollectNum. It overwrites the
     * count that onSuccess already wrote into tv_collect_num, using the same starting value.
     */
    public void isCollect(){
        if (isCollent > 0) {
            iv_is_collect.setImageResource(R.drawable.iscollect);
        } else {
            iv_is_collect.setImageResource(R.drawable.collenction);
        }
        tv_collect_num.setText(isCollectNum+"");
    }
}
