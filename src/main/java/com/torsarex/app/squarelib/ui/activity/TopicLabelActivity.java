/*
 * Shows the detail page for one topic label: a header with the label's name, counts, introduction
 * and background image, above three tabbed TopicFragment pages inside a VScrollView that can pin
 * the tab bar. initViewsAndEvents binds the views and tells the scroll view its title, content and
 * tab parts. It then calls initData, whose successful response stores topicLabelDetailModel and
 * calls renderView, and builds the tabs in initTabView. Pull-to-refresh calls initData again.
 * Scrolling fades in the title bar and switches the ScreeningView between a rounded white style
 * and a flat style, and the ScreeningView and the pager keep each other's selection in step.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.widgets.ScreeningView;
import com.torsarex.app.commonlib.utils.PictureControlUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.model.TopicLabelDetailModel;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicViewPagerAdapter;
import com.torsarex.app.squarelib.ui.fragment.TopicFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicLabelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the three tab fragments built in initTabView; it is cleared before filling so a second
     * build cannot add duplicates.
     */
    private List<TopicFragment> topicFragmentList = new ArrayList<>();
    private LinearLayout llTitlebar;
    private RelativeLayout rlTitlebar;
    private ImageView ivTitleBack;
    private ImageView ivBg;
    private ImageView ivBack;
    private TextView txtLabel;
    private TextView txtTopicNumber;
    private TextView txtTopicBrowse;
    private TextView txtIntroduce;
    private VScrollView scrollView;
    private FixScrollViewPager topicViewPager;
    private LinearLayout layoutTabTitle;
    private SquareTopicViewPagerAdapter squareTopicViewPagerAdapter;
    private LinearLayout layoutTitle;
    private TextView txtTitleValue;
    /**
     * Read from the launch extras; used both for the detail request and as the id in the model
     * handed to every tab fragment.
     */
    private String labelId;
    /**
     * Null until the first successful detail response; renderView is only called after onSuccess
     * has set it.
     */
    private TopicLabelDetailModel topicLabelDetailModel;
    private ScreeningView screeningView;
    private ImageView ivTopicSquare;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_label;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key matches the one actionStart puts on the route.
        labelId = extras.getString("labelId");
    }

    /**
     * Navigation goes through the ARouter path, which must match this activity's registered route.
     */
    public static void actionStart(Context context, String labelId) {
        ARouter.getInstance()
                .build("/SquareLib/TopicLabelActivity")
                .withString("labelId", labelId)
                .navigation();
    }

    @Override
    protected void initViewsAndEvents() {
        layoutTitle = $(R.id.layout_title);
        llTitlebar = $(R.id.ll_titlebar);
        rlTitlebar = $(R.id.rl_titlebar);
        ivTitleBack = $(R.id.iv_title_back, this);
        txtTitleValue = $(R.id.txt_title_value);
        ivBg = $(R.id.iv_bg);
        ivBack = $(R.id.iv_back, this);
        txtLabel = $(R.id.txt_label);
        txtTopicNumber = $(R.id.txt_topic_number);
        txtTopicBrowse = $(R.id.txt_topic_browse);
        txtIntroduce = $(R.id.txt_introduce);
        scrollView = $(R.id.scroll_view);
        topicViewPager = $(R.id.topic_view_pager);
        layoutTabTitle = $(R.id.layout_tab_title);
        screeningView = $(R.id.screening_view);
        // The scroll view needs its title, content and tab parts so it can pin the tab bar once
        // the header has scrolled away.
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes only the header data; the tab fragments are not rebuilt.
                initData();
            }
        });
        ivTopicSquare = $(R.id.iv_topic_square, this);

        // Starts in the white style, which matches the scroll position of zero.
        changScreenViewAppearance(true);
        initData();
        initTabView();
        StatusBarUtil.setTransparentStatusBar(TopicLabelActivity.this, null);
        scrollView.setXScrollViewChangeListener(new VScrollView.IXScrollViewChangeListener() {
            @Override
            public void onScrollChanged(VScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Scroll distance over which the title bar fades in: header height minus title bar
                // height, e.g. 600 - 150 = 450 px.
                float maxHeight = layoutTitle.getMeasuredHeight() - llTitlebar.getMeasuredHeight();
                // At the top, the bar is fully transparent and hidden, and the floating back
                // button is shown instead.
                if (y <= 0) {
                    StatusBarUtil.setTransparentStatusBar(TopicLabelActivity.this, null);
                    llTitlebar.getBackground().mutate().setAlpha(0);
                    llTitlebar.setVisibility(View.INVISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    changScreenViewAppearance(true);
                } else if (y > 0 && y <= maxHeight) {
                    // The flat style takes over in the last 10 px before maxHeight, e.g. with
                    // maxHeight 450 it is white at y = 200 and flat at y = 445.
                    if (y < maxHeight - 10) {
                        StatusBarUtil.StatusBarDarkMode(TopicLabelActivity.this);
                        changScreenViewAppearance(true);
                    } else {
                        changScreenViewAppearance(false);
                    }
                    // maxHeight is a float, so y / maxHeight is not truncated; at y = 200 of 450
                    // the alpha is 255 * 0.44, which the cast truncates to 113.
                    llTitlebar.getBackground().mutate().setAlpha((int) (255 * (y /maxHeight)));
                    llTitlebar.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.INVISIBLE);
                } else {
                    changScreenViewAppearance(false);
                    llTitlebar.getBackground().setAlpha(255);
                    StatusBarUtil.StatusBarDarkMode(TopicLabelActivity.this);
                }
                Log.v("scrollView", "x :" + x + " y :" + y + " oldx :" + oldX + " oldy :" + oldY);
            }
        });

    }

    private void initData() {
        // Every callback stops the refresh indicator so a pull never leaves it spinning.
        SquareRequestApi.getTopicLabelDetail(labelId, new BaseRequestApi.ResponseMoldel<TopicLabelDetailModel>() {
            @Override
            public void onSuccess(TopicLabelDetailModel topicLabelDetailModel) {
                TopicLabelActivity.this.topicLabelDetailModel = topicLabelDetailModel;
                scrollView.stopRefresh();
                renderView();
            }

            @Override
            public void onTokenFail() {
                scrollView.stopRefresh();
            }

            @Override
            public void onFailure(int httpCode, String errorMsg) {
                scrollView.stopRefresh();
                // On failure the server's message is shown and the header keeps whatever it last
                // displayed.
                Toast.makeText(TopicLabelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void renderView() {
        txtLabel.setText("#" + topicLabelDetailModel.getName());
        txtTopicNumber.setText(topicLabelDetailModel.getDynamicNum() + "篇内容");
        txtTopicBrowse.setText(topicLabelDetailModel.getAmountNum() + "次浏览");
        // An empty note clears the introduction so a refresh does not leave an older text behind.
        if (!StringUtils.isStringEmpty(topicLabelDetailModel.getNote())) {
            txtIntroduce.setText("简介：" + topicLabelDetailModel.getNote());
        } else {
            txtIntroduce.setText("");
        }
        txtTitleValue.setText("#" + topicLabelDetailModel.getName());
        // The background is only loaded when a URL is present; otherwise the current image stays.
        if (!TextUtils.isEmpty(topicLabelDetailModel.getImageUrl())){
            PictureControlUtils.displayViewBackground(this,topicLabelDetailModel.getImageUrl(),ivBg,8);
        }
    }

    //初始化TabView
    private void initTabView() {
        // One model with an empty name and this label's id is shared by all three fragments, which
        // differ only by the index 0, 1 or 2.
        SquareHotLabelModel squareHotLabelModel = new SquareHotLabelModel();
        squareHotLabelModel.setName("");
        squareHotLabelModel.setId(labelId);
        topicFragmentList.clear();
        topicFragmentList.add(TopicFragment.newInstance(squareHotLabelModel, 0));
        topicFragmentList.add(TopicFragment.newInstance(squareHotLabelModel, 1));
        topicFragmentList.add(TopicFragment.newInstance(squareHotLabelModel, 2));
        squareTopicViewPagerAdapter = new SquareTopicViewPagerAdapter(
                this, getSupportFragmentManager(), topicFragmentList);
        topicViewPager.setAdapter(squareTopicViewPagerAdapter);
        // With a limit of 3, all three pages stay alive while switching tabs.
        topicViewPager.setOffscreenPageLimit(3);
        topicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                //通知顶部Tab改变选择
                screeningView.changeSelected(position);
                //根据页面是否悬停设置是否可以下拉和上拉
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(position));
                // While the tab bar is not pinned, the newly selected page is scrolled to its top
                // so its content lines up under the header.
                if (!scrollView.isTabViewFixed()) {
                    squareTopicViewPagerAdapter.slideToTop(position);
                }
            }
        });

        // The 300 ms delay lets layout run first, since measured heights read before layout are 0.
        // Example: scroll view 1800 minus tab bar 120 minus title bar 150 gives a pager height of
        // 1530.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置外层scrollview需要的参数
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(0));
                topicViewPager.setHeight(scrollView.getMeasuredHeight() -
                        layoutTabTitle.getMeasuredHeight() - llTitlebar.getMeasuredHeight());
                // Uses the same formula as maxHeight in the scroll listener, so pinning and the
                // title bar fade end together.
                scrollView.maxMoveY = layoutTitle.getMeasuredHeight() - llTitlebar.getMeasuredHeight();
            }
        }, 300);
        screeningView.setScreeningViewListener(new ScreeningView.ScreeningViewListener() {
            @Override
            public void onSelected(int index) {
                // Tab taps move the pager, and onPageSelected moves the tab selection back.
                topicViewPager.setCurrentItem(index);
            }

            @Override
            public void onUnSelectedAll() {
            }
        });
    }

    /**
     * 改变筛选条件UI样式
     * @param isWhite
     */
    private void changScreenViewAppearance(boolean isWhite){
        // White style: 10 dp side and 5 dp vertical margins, no padding, rounded white background.
        // Flat style: no margins, 5 dp vertical padding, rectangular background.
        if (isWhite){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 5),
                    DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 5));
            screeningView.findViewById(R.id.level_screening).setLayoutParams(params);
            screeningView.findViewById(R.id.level_screening).setPadding(DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 0),
                    DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 0));
            screeningView.findViewById(R.id.level_screening).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_cir_fill_white));
            // The third child of the first child is hidden here and shown in the flat style; any
            // exception from the cast or lookup is ignored, leaving its visibility unchanged.
            try {
                ((LinearLayout)screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.INVISIBLE);
            }catch (Exception e){}
        }else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 0),
                    DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 0));
            screeningView.findViewById(R.id.level_screening).setLayoutParams(params);
            screeningView.findViewById(R.id.level_screening).setPadding(DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 5),
                    DensityUtils.dip2px(this, 0), DensityUtils.dip2px(this, 5));
            screeningView.findViewById(R.id.level_screening).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_rect_fill_write));
            try {
                ((LinearLayout)screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
            }catch (Exception e){}
        }
    }

    @Override
    public void onClick(View v) {
        // Both back buttons close the page; the square icon opens TopicPublishActivity with 1.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_title_back) {
            finish();
        } else if (v.getId() == R.id.iv_topic_square) {
            TopicPublishActivity.actionStart(TopicLabelActivity.this, 1);
        }
    }
}
