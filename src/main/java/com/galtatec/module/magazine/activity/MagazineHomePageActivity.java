/*
 * Shows one magazine's home page. It loads the magazine's details, its latest subject, its year
 * tabs and a paged list of issues, each through its own MagazineRequestApi call, and each callback
 * writes into the views bound in findViewId. For that reason initViewsAndEvents binds the views
 * before iniView starts any request. State shared across these parts: magazineId comes from the
 * extras and is sent with every request; year is set by the year tabs and read by the issue
 * loader; magazineItemModules is filled by the detail request and used by the intro and share
 * clicks. The favorite, like and long-press handlers update the counters on screen themselves.
 */
package com.galtatec.module.magazine.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.adapter.CommonTabSelectFilletAdapter;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonTabSelectFilletModule;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.ShowImageUtils;
import com.galtatec.common.view.AppBarStateChangeListener;
import com.galtatec.common.view.like.KsgLikeView;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.adapter.MagazineHomePageAdapter;
import com.galtatec.module.magazine.module.MagazineItemModule;
import com.galtatec.module.magazine.module.MagazinePeriodicalModule;
import com.galtatec.module.magazine.module.MagazineSubjectModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊首页
 */

public class MagazineHomePageActivity extends BaseActivity {

    /**
     * 当前数据显示的界面
     */
    // 年份数据列表
    private RecyclerView rlvYears;
    // 加载状态的控件
    private MultiStateView magazineHomePageStateView;
    //刷新加载框架
    private PtrClassicCustomFrameLayout magazineHomePagePtrFrame;
    // 期刊列表
    private RecyclerView rlvMagazineHomePageMessage;
    // 期刊封面及背景图片
    private ImageView magazineImg, magazineBgImg;
    // 期刊名称
    private TextView magazineName;
    //期刊介绍
    private TextView magazineIntroduce;
    // 阅读数
    private TextView seeNum;
    //收藏数
    private TextView collectionNum;
    //点赞数
    private TextView zanNum;
    //是否已收藏
    private TextView collectionState;
    //是否已点赞
    private TextView zanState;
    /**
     * Like animation view; on each like tap it is given the burst text from setViewNum, such as
     * "+2".
     */
    private KsgLikeView item_like;
    //移动到上面期刊名称
    private TextView toolbar_title;
    //期刊专题区域
    private LinearLayout homePageSubjectLl;
    //专题抬头
    private TextView homePageSubjectTitle;
    //专题期数
    private TextView homePageSubjectData;
    //专题分割线
    private View homePageSubjectLine;
    //标题栏
    private Toolbar tlTitle;
    //折叠标题栏
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Kept as a field because findViewId attaches the long-press (remove like) listener to it
     * after binding it.
     */
    private LinearLayout home_page_zan_ll;

    /**
     * 当前数据对象
     */
    private String magazineId = "";
    /**
     * Sent as the year filter to getMagazinePeriodical until a year tab is clicked. Selecting tab
     * 0 after the year list loads does not change it.
     */
    private String year = "0";
    /**
     * Stays null until the detail request succeeds; the intro and share branches check for null
     * before using it.
     */
    private MagazineItemModule magazineItemModules;
    /**
     * Handed to the adapter when it is built; loadMagazinePeriodical later reassigns only this
     * field, not the reference the adapter already holds.
     */
    private List<MagazinePeriodicalModule.BookList> mList = new ArrayList<>();

    /**
     * 当前适配器
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private MagazineHomePageAdapter adapter;

    /**
     * 图标图片对象
     */
    private ImageView homePageShare;
    private ImageView homePageBack;

    /**
     * One listener for every clickable view, chosen by view id; findViewId registers it by passing
     * it as the second argument to $.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int i = v.getId();
            // The request is answered synchronously with a boolean. The flag is 1 when the star is
            // currently enabled (already favorited) and 0 otherwise, and only a true result
            // toggles the star and count.
            if (i == R.id.home_page_collection_ll) {
                //添加收藏
                if (CommonInterfaceRequest.getInstance(mContext).addOrDeleteFavorite(magazineId, "magazine",
                        collectionState.isEnabled() ? 1 : 0)) {
                    // An empty count is treated as 0, so removing a favorite from an empty count
                    // shows "-1".
                    int num = 0;
                    if (!TextUtils.isEmpty(collectionNum.getText().toString().trim())) {
                        num = Integer.parseInt(collectionNum.getText().toString().trim());
                    }
                    // Branches on the state from before the toggle. Example: enabled with "12"
                    // shown gives disabled and "11"; disabled with "12" gives enabled and "13".
                    if (collectionState.isEnabled()) {
                        collectionState("0");
                        collectionNum.setText((num - 1) + "");
                        mToast.showMessage(R.string.common_collection_cancel, 1000);
                    } else {
                        collectionState("1");
                        collectionNum.setText((num + 1) + "");
                        mToast.showMessage(R.string.common_collection_add, 1000);
                    }
                } else {
                    mToast.showMessage(R.string.common_operation_failed, 1000);
                }

            } else if (i == R.id.home_page_zan_ll) {
                //添加赞
                item_like.addFavor(setViewNum());
                String zanText = zanNum.getText().toString().trim();
                try {
                    zanNum.setText(((TextUtils.isEmpty(zanText) ? 0 : Integer.parseInt(zanText)) + 1) + "");
                } catch (NumberFormatException e) {
                    // A display-formatted count is left as shown.
                }
                // Sent with flag 1 and a null callback, so the server's answer never corrects the
                // count set just above. The like state is enabled at once, whatever the result.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(magazineId, "magazine", 1, null);
                zanState.setEnabled(true);

            } else if (i == R.id.iv_home_page_back) {
                //点击返回
                finish();

            } else if (i == R.id.ll_home_page_magazine_introduce) {//期刊介绍
                //进入期刊详细介绍页面
                if (magazineItemModules != null) {
                    // Passes the loaded fields one by one to the intro page: name, cn, issn, post,
                    // zgdw, zbdw, bjcb and introduce.
                    MagazineHelp.startMagazinePageDetailedIntroductionActivity(MagazineHomePageActivity.this, magazineItemModules.getName(), magazineItemModules.getCn(),
                            magazineItemModules.getIssn(), magazineItemModules.getPost(), magazineItemModules.getZgdw(), magazineItemModules.getZbdw(), magazineItemModules.getBjcb(), magazineItemModules.getIntroduce());
                }

            } else if (i == R.id.home_page_subject_ll) {//专栏
                MagazineHelp.startPastSpecialActivity(MagazineHomePageActivity.this, magazineId);

            } else if (i == R.id.iv_home_page_share) {
                // Share needs the loaded details for its title, text, link and image, so it stops
                // here until the detail request has succeeded.
                if (magazineItemModules == null) {
                    mToast.showMessage("分享内容为空！", 1000);
                    return;
                }
                // Only choice index 1 from this dialog opens the share dialog; any other index
                // does nothing.
                FrameworkLibManager.getLibListener().DialogPermissions(MagazineHomePageActivity.this, 6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (index == 1) {
                            // 调取分享界面
                            CommonInterfaceRequest.getInstance(mContext).openShareDialog((Activity) mContext, magazineItemModules.getName(),
                                    magazineItemModules.getIntroduce(), BaseRequestConst.BASE_SERVER_H5_SHARE + "magazine/magazineBook.html?id=" + magazineItemModules.getId(), magazineItemModules.getImg(), 0, magazineItemModules.getId());
                        }
                    }
                });
            }

        }
    };

    /**
     * Times of the last three like taps, oldest first. The small starting values sit far earlier
     * than the current uptime, so the first tap always starts a new burst.
     */
    private long[] mHits = {1L, 2L, 3L};
    /**
     * Length of the current like burst; setViewNum raises or resets it.
     */
    private int num = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Replaces the "" default; every request in this class sends this id.
        magazineId = extras.getString("magazineId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_magazine_home_page2;
    }

    @Override
    protected void initViewsAndEvents() {
        // Views must be bound before iniView, since the request callbacks write straight into
        // these fields.
        findViewId();
        iniView();
    }


    /*======================================初始化数据===============================================*/
    //初始化数据
    private void iniView() {
        //设置透明状态栏
        StatusBarUtil.transparencyBar(this);
        // The header is drawn under a transparent status bar; findViewId sizes a spacer view to
        // the status bar height to match.
        StatusBarUtil.StatusBarDarkMode(this);
        //获取期刊详情
        getMagazineDetail(magazineId);
        //获取期刊专题
        getMagazineSubject(magazineId);
        //初始化年份
        initYearsData();
        //初始化期刊数据
        initMagazinePeriodical();
    }

    //获取期刊信息
    private void getMagazineDetail(String id) {
        // On success it keeps the model for the intro and share actions, loads both images with
        // fallback drawables, and fills empty text fields with "". onFailure and onTokenFail do
        // nothing, so the views keep their layout defaults.
        MagazineRequestApi.getMagazineDetail(new BaseRequestApi.ResponseMoldel<MagazineItemModule>() {
            @Override
            public void onSuccess(MagazineItemModule magazineItemModule) {
                magazineItemModules = magazineItemModule;
                ShowImageUtils.showImageView(mContext, R.drawable.magazine_error_bg, magazineItemModule.getImg(), magazineImg);
                ShowImageUtils.showImageView(mContext, R.drawable.bg_error_img, magazineItemModule.getBgImg(), magazineBgImg);
                //填充期刊介绍
                magazineName.setText(TextUtils.isEmpty(magazineItemModule.getName()) ? "" : magazineItemModule.getName());
                magazineIntroduce.setText(TextUtils.isEmpty(magazineItemModule.getIntroduce()) ? "" : magazineItemModule.getIntroduce());
                seeNum.setText(TextUtils.isEmpty(magazineItemModule.getWatchNum()) ? "" : magazineItemModule.getWatchNum());
                collectionNum.setText(TextUtils.isEmpty(magazineItemModule.getFavoriteNum()) ? "" : magazineItemModule.getFavoriteNum());
                zanNum.setText(TextUtils.isEmpty(magazineItemModule.getZanNum()) ? "" : magazineItemModule.getZanNum());
                // Both flags are parsed as integers; a value above 0 enables the matching icon.
                collectionState(magazineItemModule.getIsFavorite());
                zanState(magazineItemModule.getIsZan());

                toolbar_title.setText(!TextUtils.isEmpty(magazineItemModule.getName()) ? magazineItemModule.getName() : "");
            }

            @Override
            public void onFailure(int code, String failureStr) {

            }

            @Override
            public void onTokenFail() {

            }
        }, id);
    }

    //获取期刊专题
    private void getMagazineSubject(String id) {
        // The subject row and its divider are shown only when a model with a non-null name
        // arrives. Failure or a missing name hides both. Example: nian "N" and qi "3" display as
        // "N年3期".
        MagazineRequestApi.getMagazineSubject(new BaseRequestApi.ResponseMoldel<MagazineSubjectModule>() {
            @Override
            public void onFailure(int code, String failureStr) {
                homePageSubjectLl.setVisibility(View.GONE);
                homePageSubjectLine.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(MagazineSubjectModule magazineItemModule) {
                if (magazineItemModule != null && magazineItemModule.getName() != null) {
                    homePageSubjectLl.setVisibility(View.VISIBLE);
                    homePageSubjectLine.setVisibility(View.VISIBLE);
                    homePageSubjectTitle.setText(magazineItemModule.getName());
                    homePageSubjectData.setText(magazineItemModule.getNian() + "年" + magazineItemModule.getQi() + "期");
                } else {
                    homePageSubjectLl.setVisibility(View.GONE);
                    homePageSubjectLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        }, id);

    }

    //初始化年份数据
    private void initYearsData() {
        final CommonTabSelectFilletAdapter commonTabSelectFilletAdapter = new CommonTabSelectFilletAdapter(mContext);
        // Year tabs are laid out in a vertical three-column grid.
        rlvYears.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        rlvYears.setAdapter(commonTabSelectFilletAdapter);
        // Turned off so the grid does not pass nested scrolls to the collapsing header around it.
        rlvYears.setNestedScrollingEnabled(false);

        //获取年份数据列表
        loadYearData(magazineId, commonTabSelectFilletAdapter);

        // A tab click highlights that tab, stores its text as year, resets the list and reloads
        // from page 1. mHelper is built later in iniView, and the listener only reads it when a
        // tab is clicked.
        commonTabSelectFilletAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int flag, String code, int index, String content, boolean isAdd, Object obj) {
                commonTabSelectFilletAdapter.setSelect(index);
                year = content;
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });
    }

    //初始化期刊数据
    private void initMagazinePeriodical() {
        //初始化适配器
        adapter = new MagazineHomePageAdapter(mContext, mList);

        //初始化相关
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvMagazineHomePageMessage, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                // The page number goes to the request as a string; for example, page 2 sends "2".
                loadMagazinePeriodical(pageIndex + "");
            }

            @Override
            public boolean checkCanDoRefresh() {
                //检查是否可以刷新
                return false;
            }
        });
        // Issues also show in a vertical three-column grid.
        rlvMagazineHomePageMessage.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        //添加上拉下拉功能
        mHelper.addPullToRefrensh(magazineHomePagePtrFrame);
        //设置首次加载及失败状态视图
        mHelper.setFirstLoadingAndFailViewDefault(magazineHomePageStateView);
        //开始加载数据
        mHelper.loadingStart(1);

        //监听适配器事件
        adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int flag, String code, int index, String content, boolean isAdd, Object obj) {
                // Only content containing "*" opens the classify page. It is split on a literal
                // star (escaped because split takes a regex); for example, "X*Y" passes code, "X"
                // and "Y".
                if (!TextUtils.isEmpty(content) && content.contains("*")) {
                    // split后的结果
                    String[] split = content.split("\\*");
                    Log.e("split", "split1:" + content);
                    Log.e("split", "split2:" + split[0]);
                    Log.e("split", "split3:" + split[1]);
                    MagazineHelp.startPreviouslyJournalClassifyV1Activity(
                            MagazineHomePageActivity.this, code, split[0], split[1]);
                }

            }
        });
    }

    //获取年份数据
    private void loadYearData(String id, final CommonTabSelectFilletAdapter commonTabSelectFilletAdapter) {
        // The year list is hidden on failure or when the list is missing or empty. Otherwise it is
        // filled and tab 0 is highlighted.
        MagazineRequestApi.getMagazineYearList(id, new BaseRequestApi.ResponseMoldel<CommonTabSelectFilletModule>() {
            @Override
            public void onFailure(int code, String failureStr) {
                rlvYears.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(CommonTabSelectFilletModule commonTabSelectFilletModule) {
                if (commonTabSelectFilletModule != null && commonTabSelectFilletModule.getYearList() != null && commonTabSelectFilletModule.getYearList().size() > 0) {
                    rlvYears.setVisibility(View.VISIBLE);
                    commonTabSelectFilletAdapter.setList(commonTabSelectFilletModule.getYearList());
                    commonTabSelectFilletAdapter.setSelect(0);

                } else {
                    rlvYears.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });


    }

    //获取期刊数据
    private void loadMagazinePeriodical(String flag) {
        // Sends the magazine id, the page number and the current year. On success the book list
        // and page count go to the helper, which handles the paging; a failure passes the server
        // message to the helper.
        MagazineRequestApi.getMagazinePeriodical(magazineId, flag, year, new BaseRequestApi.ResponseMoldel<MagazinePeriodicalModule>() {
            @Override
            public void onFailure(int code, String failureStr) {
                mHelper.loadingFail(failureStr);
            }

            @Override
            public void onSuccess(MagazinePeriodicalModule magazinePeriodicalModule) {
                mList = magazinePeriodicalModule.getBookList();
                mHelper.loadingSuccess(magazinePeriodicalModule.getBookList(), magazinePeriodicalModule.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /*======================================获取数据===============================================*/

    //设置收藏图标显示状态
    public void collectionState(String isFavorite) {
        // The string is parsed as an integer; "1" enables the star and "0" disables it.
        if (Integer.parseInt(isFavorite) > 0) {
            collectionState.setEnabled(true);

        } else {
            collectionState.setEnabled(false);
        }
    }

    //设置点赞显示状态
    public void zanState(String isZan) {
        if (Integer.parseInt(isZan) > 0) {
            zanState.setEnabled(true);

        } else {
            zanState.setEnabled(false);
        }
    }

    /*======================================设置点赞1===============================================*/
    //设置点赞显示数
    public String setViewNum() {
        // Shifts the tap times left by one and puts the current time last, so mHits[1] then holds
        // the previous tap.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);

        // A tap within 2000 ms of the previous one continues the burst. Example: taps at t, t+500
        // and t+900 give "+1", "+2", "+3"; a tap at t+4000 after that gives "+1" again.
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {
            ++num;
        } else {
            num = 1;
        }
        //大于99个赞就不添加提示了
        if (num > 99) {
            return "";
        }

        return "+" + num;
    }
    /*======================================初始化View===============================================*/

    /**
     * description: 找到所有的绑定的控件
     */
    private void findViewId() {
        // Sizes the spacer to the status bar height so header content starts below the transparent
        // status bar.
        $(R.id.home_page_bar_view).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        rlvYears = $(R.id.rlv_home_magazine_page_years);
        magazineHomePageStateView = $(R.id.magazine_home_page_multiStateView);
        magazineHomePagePtrFrame = $(R.id.magazine_home_page_ptrFrame);
        rlvMagazineHomePageMessage = $(R.id.rlv_home_page_magazine_list);
        magazineImg = $(R.id.home_page_magazine_img);
        magazineBgImg = $(R.id.home_page_magazine_bg_img);
        magazineName = $(R.id.home_page_magazine_name);
        magazineIntroduce = $(R.id.home_page_magazine_introduce);
        seeNum = $(R.id.home_page_see_num);
        collectionNum = $(R.id.home_page_collection_num);
        zanNum = $(R.id.home_page_zan_num);
        collectionState = $(R.id.home_page_collection_state);
        zanState = $(R.id.home_page_zan_state);
        item_like = $(R.id.item_like);
        homePageSubjectLl = $(R.id.home_page_subject_ll, onClick);
        homePageSubjectTitle = $(R.id.home_page_subject_title);
        homePageSubjectData = $(R.id.home_page_subject_data);
        homePageSubjectLine = $(R.id.home_page_subject_line);
        collapsingToolbarLayout = $(R.id.collapse_layout);
        toolbar_title = $(R.id.toolbar_title);
        homePageShare = $(R.id.iv_home_page_share, onClick);
        tlTitle = $(R.id.tl_title);
        //点击事件
        $(R.id.home_page_collection_ll, onClick);
        home_page_zan_ll = $(R.id.home_page_zan_ll, onClick);
        homePageBack = $(R.id.iv_home_page_back, onClick);
        $(R.id.ll_home_page_magazine_introduce, onClick);
        //设置其滑动偏移的监听
        AppBarLayout layout = $(R.id.appbar_home_layout);
        // Expanded: title hidden, white icons, clear scrim. Collapsed: title shown, dark icons,
        // white scrim. In between, the title is hidden, each icon re-applies its current filter,
        // and the scrim is cleared.
        layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar_title.setVisibility(View.GONE);
                    homePageShare.setColorFilter(Color.parseColor("#FFFFFF"));
                    homePageBack.setColorFilter(Color.parseColor("#FFFFFF"));
                    collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.common_color_00000000));
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar_title.setVisibility(View.VISIBLE);
                    homePageShare.setColorFilter(Color.parseColor("#333333"));
                    homePageBack.setColorFilter(Color.parseColor("#333333"));
                    collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.common_color_FFFFFF));
                } else {
                    //中间状态
                    toolbar_title.setVisibility(View.GONE);
                    homePageShare.setColorFilter(homePageShare.getColorFilter());
                    homePageBack.setColorFilter(homePageBack.getColorFilter());
                    collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.common_color_00000000));

                }
            }
        });
        //点赞监听长按事件
        home_page_zan_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press removes a like only when the like icon is enabled. Both paths return
                // true, so the long press is consumed either way.
                if (!zanState.isEnabled()) {
                    return true;
                }
                //减少赞操作
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(magazineId, "magazine", 0, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int flag, String code, int index, String content, boolean isAdd, Object obj) {
                        zanNum.setText(CommonStringUtils.formatWNum(index + ""));
                    }
                });
                zanState.setEnabled(false);
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

}
