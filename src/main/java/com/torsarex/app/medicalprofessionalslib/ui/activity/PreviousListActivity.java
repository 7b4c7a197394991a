/*
 * Shows a year's ranking list under a header that fades in as you scroll, with three tabs that
 * open filter popups for area, award and group. The launch extras are read by getBundleExtras.
 * initViewsAndEvents then binds the views, adds the list fragment and requests the filter options;
 * each successful response refills the area, award and group lists. Tapping a tab closes the other
 * popups, scrolls the tab bar up, stores the chosen popup in type and starts a short timer, whose
 * finish builds and shows that popup. A selection updates the filter ids and relabels the tab,
 * then passes all filters to the fragment through upData and fetches the options again.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;
import com.torsarex.app.medicalprofessionalslib.ui.fragment.MedicalProfessionnalsTwoFragment;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.HasCheclScreenUtils;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.MedicalAreaTwoPopWindow;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.MedicalPopTwoWindow;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.VScrollView;
import com.torsarex.app.medicalprofessionalslib.utils.SoftHideKeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the tabs and back button and as the callback for both popup
 * types; selection results come back through OnClickButton and onPopWindowClick.
 */
public class PreviousListActivity extends BaseActivity implements View.OnClickListener, MedicalPopTwoWindow.ClickListener, MedicalAreaTwoPopWindow.OnCallBackListener {
    private RelativeLayout titlebar;
    private LinearLayout layout_address_view;
    private LinearLayout layout_awards_view;
    private LinearLayout layout_group_view;
    private TextView tv_address_view;
    private TextView tv_awards_view;
    private TextView tv_group_view;
    private ImageView iv_address_view;
    private ImageView iv_awards_view;
    private ImageView iv_group_view;
    private MedicalProfessionnalsTwoFragment medicalProfessionnalsFragment;
    private FrameLayout fragment_container;
    private View view_header_bar;
    private View view_header_line;
    private ImageView iv_header_img;
    private LinearLayout layoutTabTitle;
    private VScrollView scrollView;
    private TextView title_text;
    private ImageView iv_back;
    private ImageView medical_share;
    private MedicalPopTwoWindow medicalPopWindow;
    private MedicalAreaTwoPopWindow medicalAreaPopWindow;
    private MedicalPopTwoWindow medicalPopWindowGroup;
    /**
     * Popup-ready copies of award and group, rebuilt each time their tab opens; onPopWindowClick
     * looks up the picked id in these lists.
     */
    private List<AppHygDataItemInfoModel.AllBean> groupList = new ArrayList<AppHygDataItemInfoModel.AllBean>();
    private List<AppHygDataItemInfoModel.AllBean> awardList = new ArrayList<AppHygDataItemInfoModel.AllBean>();
    /**
     * Raw filter options, cleared and refilled by each successful getAppHygDataItemInfo response;
     * the group popup's own callback also overwrites group.
     */
    private List<AppHygDataItemInfoModel.AreaBean> area = new ArrayList<>();
    private List<AppHygDataItemInfoModel.AwardBean> award = new ArrayList<>();
    private List<AppHygDataItemInfoModel.GroupBean> group = new ArrayList<>();
    /**
     * Current filter ids start at -1 and are sent as they are to the request and to upData until a
     * popup selection replaces them.
     */
    private int groupId=-1;
    private int awardId=-1;
    private int areaId=-1;
    private int yearId=-1;
    private String img="";
    private String num="";
    /**
     * Set together when the area popup reports tag 2 and reset to "" and -1 by any other area
     * pick; when areaName is non-empty, areaNameId is the id the area popup opens with.
     */
    private String areaName="";
    private int areaNameId=-1;
    /**
     * True after the view returns to the top, false after scrolling past 60 pixels; in the band
     * between, it picks whether the back icon is only tinted or also gets its image reset.
     */
    private boolean flag=true;
    /**
     * The keys "yearId", "imgs" and "num" must match the ones getBundleExtras reads, or the values
     * arrive as defaults.
     */
    public static void actionStart(Context context, int yearId,String img,String num) {
        Bundle bundle = new Bundle();
        bundle.putInt("yearId", yearId);
        bundle.putString("imgs", img);
        bundle.putString("num", num);
        Intent intent = new Intent(context, PreviousListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Runs before initViewsAndEvents, so yearId, img and num are set before the fragment is
     * created and before the first request is sent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        yearId = extras.getInt("yearId");
        img=extras.getString("imgs");
        num = extras.getString("num");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_previous_list;
    }

    /**
     * Binds the views and registers this activity as the click listener for the three tabs and the
     * back button. It also passes VScrollView the title, content, tab and fragment container views
     * that it works with.
     */
    private void findViewId() {
        titlebar = (RelativeLayout) $(R.id.titlebar_home);
        layout_address_view = $(R.id.layout_address_view);
        layout_address_view.setOnClickListener(this);
        layout_awards_view = $(R.id.layout_awards_view);
        layout_awards_view.setOnClickListener(this);
        layout_group_view = $(R.id.layout_group_view);
        layout_group_view.setOnClickListener(this);
        tv_address_view = $(R.id.tv_address_view);
        tv_awards_view = $(R.id.tv_awards_view);
        tv_group_view = $(R.id.tv_group_view);
        iv_address_view = $(R.id.iv_address_view);
        iv_awards_view = $(R.id.iv_awards_view);
        iv_group_view = $(R.id.iv_group_view);
        fragment_container = $(R.id.fragment_container);
        view_header_bar = $(R.id.view_header_bar);
        view_header_line = $(R.id.view_header_line);
        iv_header_img = $(R.id.iv_header_img);
        layoutTabTitle = $(R.id.layoutTabTitle);
        scrollView = $(R.id.scrollView);
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layoutTabTitle));
        scrollView.setTabViewClone($(R.id.fragment_container));
        iv_back = $(R.id.iv_back);
        iv_back.setOnClickListener(this);
        title_text = $(R.id.title_text);
    }


    /**
     * Sets up the screen in a required order: views are bound first, then the fragment is added,
     * then initView reads that fragment, and only then is the first options request sent.
     */
    @Override
    protected void initViewsAndEvents() {
        findViewId();
        // The spacer is made as tall as the status bar because transparencyBar below lets the
        // status bar draw over the content.
        view_header_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        initTabView();
        initView();
        ImageLoaderHelper.displayImage(img, iv_header_img, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        // The first request carries every id as -1 and an empty area name, as set in the field
        // initializers.
        getAppHygDataItemInfo(yearId,areaId,groupId,awardId,areaName);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // At scroll 0 the title bar and its text start fully transparent, the same state the
        // scroll listener restores when scrollY is 0 or less.
        setAlpha(0);
        title_text.setText(num+"好医工榜");
        title_text.setTextColor(Color.argb(0, 255, 255, 255));
        // The search icon is bound here, not in findViewId, and opens the search screen.
        medical_share=(ImageView) $(R.id.medical_share);
        medical_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalSearchActivity.actionStart(mContext);
            }
        });
    }

    /**
     * Alpha runs from 0 (transparent) to 255 (opaque). mutate() gives each view its own drawable
     * state, so changing the alpha does not alter other drawables that share the same resource.
     */
    private void setAlpha(int alpha) {
        titlebar.getBackground().mutate().setAlpha(alpha);
        view_header_bar.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * Creates the list fragment for yearId inside fragment_container. commit throws
     * IllegalStateException once the activity's state has been saved; that exception is caught and
     * printed, so startup goes on.
     */
    private void initTabView() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        medicalProfessionnalsFragment = MedicalProfessionnalsTwoFragment.newInstance(yearId);
        beginTransaction.add(R.id.fragment_container, medicalProfessionnalsFragment);
        try {
            beginTransaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Measured heights are 0 until layout has run, so the sizing is delayed by 100 ms. It also
        // hands over the fragment's scrollable view, after the fragment added in initTabView has
        // had time to create its views.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setContentInnerScrollableView(medicalProfessionnalsFragment.getSlidableView());
                ViewGroup.LayoutParams layoutParams = fragment_container.getLayoutParams();
                Log.e("TAG", "================:" + HasCheclScreenUtils.isAllScreenDevice(mContext));
                // Container height is scroll height minus twice the tab bar minus the title bar,
                // plus 30 on full-screen devices or 60 otherwise; for 2000, 120 and 150 on a
                // regular device that is 2000-240-150+60 = 1670. onClick scrolls to the same
                // offset.
                if (HasCheclScreenUtils.isAllScreenDevice(mContext)) {
                    layoutParams.height = scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight()+30;
                } else {
                    layoutParams.height = scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight() * 2 - titlebar.getMeasuredHeight()+60;
                }
                fragment_container.setLayoutParams(layoutParams);
            }
        }, 100);
        // The fragment switches outer scrolling: hide(true) installs a listener that returns
        // false, so touches reach the scroll view; hide(false) returns true, which consumes them.
        // Each call replaces the previous listener.
        medicalProfessionnalsFragment.setOnFragmentInteractionListener(new MedicalProfessionnalsTwoFragment.OnFragmentInteractionListener() {
            @Override
            public void hide(Boolean fal) {
                if(fal){
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }else{
                    scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
        });
        // Three bands of scrollY: 0 or less restores the transparent header with white icons; 1 to
        // 60 fades the bar in; above 60 makes it opaque and shows the divider line.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("TAG", "==========sw:" + scrollY);
                // Resets flag to true so the next pass through the fade band tints the back icon
                // again.
                if (scrollY <=0) {
                    setAlpha(0);
                    iv_back.setColorFilter(Color.WHITE);
                    iv_back.setImageAlpha(255);
                    medical_share.setImageAlpha(255);
                    flag=true;
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));
                    iv_back.setImageResource(R.drawable.titlebar_left_black);
                    medical_share.setColorFilter(Color.parseColor("#FFFFFF"));
                    view_header_line.setVisibility(View.GONE);
                }else if(scrollY <= 60){
                    // Fade the title bar in over the first 60 pixels of scrolling
                    int sw = (int) (scrollY / 60f * 255f);
                    // scrollY 30 gives 30/60*255 = 127.5, truncated to 127, so the bar is about
                    // half opaque; the title text uses the same alpha in dark grey.
                    setAlpha(sw);
                    title_text.setTextColor(Color.argb(sw,51, 51, 51));
                    if(flag){
                        iv_back.setColorFilter(Color.parseColor("#333333"));
                    }else {
                        iv_back.setImageResource(R.drawable.titlebar_left_black);
                    }
                    view_header_line.setVisibility(View.GONE);
                }else {
                    // Past 60 pixels everything is set to fully opaque and flag becomes false, so
                    // the fade band later resets the back icon image.
                    setAlpha(255);
                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    medical_share.setColorFilter(Color.parseColor("#333333"));
                    iv_back.setImageAlpha(255);
                    medical_share.setImageAlpha(255);
                    flag=false;
                    view_header_line.setVisibility(View.VISIBLE);
                    title_text.setTextColor(Color.argb(255, 51, 51, 51));
                }
            }
        });
    }

    /**
     * Each tab branch first closes the other two popups and resets their colour and arrow. If its
     * own popup is showing, the tap only closes it. Otherwise it scrolls the tab bar into place,
     * sets type and starts the timer that opens the popup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_address_view) {
            if(medicalPopWindowGroup !=null&&medicalPopWindowGroup.isShowing()){
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindow != null && medicalPopWindow.isShowing()) {
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalAreaPopWindow != null && medicalAreaPopWindow.isShowing()) {
                medicalAreaPopWindow.dismiss();
                tv_address_view.setTextColor(Color.parseColor("#333333"));
                iv_address_view.setImageResource(R.drawable.arrows_down);
            } else {
                if(HasCheclScreenUtils.isAllScreenDevice(mContext)){
                    // Same offset formula as the container height in initView, so the tab bar
                    // lands at the top of the visible area.
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight()*2 - titlebar.getMeasuredHeight()+30);
                }else {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight()*2 - titlebar.getMeasuredHeight()+60);
                }
                // type must be set before timer.start(), because onFinish reads it to choose which
                // popup to build.
                type=1;
                timer.start();
            }
        } else if (v.getId() == R.id.layout_awards_view) {
            if (medicalAreaPopWindow != null && medicalAreaPopWindow.isShowing()) {
                medicalAreaPopWindow.dismiss();
                tv_address_view.setTextColor(Color.parseColor("#333333"));
                iv_address_view.setImageResource(R.drawable.arrows_down);
            }
            if(medicalPopWindowGroup !=null&&medicalPopWindowGroup.isShowing()){
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindow != null && medicalPopWindow.isShowing()) {
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
            } else {
                if(HasCheclScreenUtils.isAllScreenDevice(mContext)){
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight()*2 - titlebar.getMeasuredHeight()+30);
                }else {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight()*2 - titlebar.getMeasuredHeight()+60);
                }
                // Cleared and rebuilt from the latest award list so the popup shows the current
                // options without duplicates; each entry copies id, name and count.
                awardList.clear();
                for(int i=0;i<award.size();i++){
                    AppHygDataItemInfoModel.AllBean allBean=new AppHygDataItemInfoModel.AllBean();
                    allBean.setId(award.get(i).getAwardId());
                    allBean.setName(award.get(i).getAwardName());
                    allBean.setNum(award.get(i).getNum());
                    awardList.add(allBean);
                }
                type=2;
                timer.start();
            }
        } else if (v.getId() == R.id.layout_group_view) {
            if (medicalAreaPopWindow != null && medicalAreaPopWindow.isShowing()) {
                medicalAreaPopWindow.dismiss();
                tv_address_view.setTextColor(Color.parseColor("#333333"));
                iv_address_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindow != null && medicalPopWindow.isShowing()) {
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
            }
            if (medicalPopWindowGroup != null && medicalPopWindowGroup.isShowing()) {
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
            } else {
                if(HasCheclScreenUtils.isAllScreenDevice(mContext)){
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight()*2 - titlebar.getMeasuredHeight()+30);
                }else {
                    scrollView.setSmoothScrollTo(0, scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight()*2  - titlebar.getMeasuredHeight()+60);
                }
                // Group entries also carry the stick value, which award entries do not.
                groupList.clear();
                for(int i=0;i<group.size();i++){
                    AppHygDataItemInfoModel.AllBean allBean=new AppHygDataItemInfoModel.AllBean();
                    allBean.setId(group.get(i).getGroupId());
                    allBean.setName(group.get(i).getGroupName());
                    allBean.setStick(group.get(i).getStick());
                    allBean.setNum(group.get(i).getNum());
                    groupList.add(allBean);
                }
                type=3;
                timer.start();
            }
        }else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
    // Shows the popup selected by type once the scroll to the tab bar has had time to settle
    CountDownTimer timer=new CountDownTimer(200,1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            timer.cancel();
            // type 0 matches no case, so a finish with no pending tab shows nothing.
            switch (type){
                case 1:
                    // A fresh popup is built each time. It opens on areaNameId when a named area
                    // was picked last, and on areaId otherwise.
                    medicalAreaPopWindow = new MedicalAreaTwoPopWindow(PreviousListActivity.this, area,TextUtils.isEmpty(areaName)?areaId:areaNameId,PreviousListActivity.this);
                    if (!medicalAreaPopWindow.isShowing()) {
                        medicalAreaPopWindow.showPpw(layoutTabTitle);
                        tv_address_view.setTextColor(Color.parseColor("#019DDD"));
                        iv_address_view.setImageResource(R.drawable.arrows_up);
                    }
                    break;
                case 2:
                    // The final 1 here and the 2 used for the group popup match the aTab cases
                    // that onPopWindowClick switches on.
                    medicalPopWindow = new MedicalPopTwoWindow(PreviousListActivity.this, awardList, PreviousListActivity.this,awardId,1);
                    if (!medicalPopWindow.isShowing()) {
                        medicalPopWindow.showPpw(layoutTabTitle);
                        tv_awards_view.setTextColor(Color.parseColor("#019DDD"));
                        iv_awards_view.setImageResource(R.drawable.arrows_up);
                    }
                    break;
                case 3:
                    medicalPopWindowGroup = new MedicalPopTwoWindow(PreviousListActivity.this, groupList, PreviousListActivity.this,groupId,2);
                    if (!medicalPopWindowGroup.isShowing()) {
                        medicalPopWindowGroup.showPpw(layoutTabTitle);
                        tv_group_view.setTextColor(Color.parseColor("#019DDD"));
                        iv_group_view.setImageResource(R.drawable.arrows_up);
                    }
                    // When the group popup reports its list, group is replaced with copies of it,
                    // so the next group tab tap rebuilds groupList from those entries.
                    medicalPopWindowGroup.setOnCallBackListener(new MedicalPopTwoWindow.OnCallBackListener() {
                        @Override
                        public void OnClickButton(List<AppHygDataItemInfoModel.AllBean> tag) {
                            Log.e("TAG","============tag:"+new Gson().toJson(tag));
                            group.clear();
                            for(int i=0;i<tag.size();i++){
                                AppHygDataItemInfoModel.GroupBean bean = new AppHygDataItemInfoModel.GroupBean();
                                bean.setStick( tag.get(i).getStick());
                                bean.setGroupId(tag.get(i).getId());
                                bean.setGroupName(tag.get(i).getName());
                                bean.setNum(tag.get(i).getNum());
                                group.add(bean);
                            }
                        }
                    });
                    break;
            }
            // Cleared after use so that only a later tab tap can select a popup again.
            type=0;
        }
    };
    private int type=0;

    /**
     * With tag 2, id is parsed as an int, so a non-numeric id throws NumberFormatException. Any
     * other tag matches name against each area id. In both cases all filters are then passed to
     * the fragment and the options are fetched again.
     */
    @Override
    public void OnClickButton(String id, String name, int tag) {
         if (tag==2) {
            // A named-area pick clears the numeric areaId to -1, so the request and upData use
            // areaName instead.
            areaId = -1;
            areaName=name;
            areaNameId=Integer.parseInt(id);
            medicalAreaPopWindow.dismiss();
            tv_address_view.setText(name);
            tv_address_view.setTextColor(Color.parseColor("#333333"));
            iv_address_view.setImageResource(R.drawable.arrows_down);
            medicalProfessionnalsFragment.upData(yearId, areaId, groupId, awardId,areaName);
            getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
        } else {
            // Finds the entry whose area id string equals name; for an entry with id "5", name "5"
            // sets the label to that entry's name and areaId to 5. If nothing matches, the label
            // and areaId stay as they were.
            for (int i = 0; i < area.size(); i++) {
                if (area.get(i).getAreaId().equals(name)) {
                    tv_address_view.setText(area.get(i).getAreaName());
                    areaId = Integer.parseInt(area.get(i).getAreaId());
                }
            }
            // A numeric area pick clears any named area, so only one of the two area filters is
            // set at a time.
            areaName="";
            areaNameId=-1;
            medicalAreaPopWindow.dismiss();
            tv_address_view.setTextColor(Color.parseColor("#333333"));
            iv_address_view.setImageResource(R.drawable.arrows_down);
            medicalProfessionnalsFragment.upData(yearId, areaId, groupId, awardId,areaName);
            getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
        }
    }

    /**
     * aTab 1 updates the award filter and aTab 2 the group filter, by finding the entry whose id
     * equals id; with no match the old id and label stay. Any other aTab skips straight to the
     * refresh without closing a popup.
     */
    @Override
    public void onPopWindowClick(int id, boolean tab, int aTab) {
        switch (aTab) {
            case 1:
                for (int i = 0; i < awardList.size(); i++) {
                    if (awardList.get(i).getId() == id) {
                        tv_awards_view.setText(awardList.get(i).getName());
                        awardId = awardList.get(i).getId();
                    }
                }
                medicalPopWindow.dismiss();
                tv_awards_view.setTextColor(Color.parseColor("#333333"));
                iv_awards_view.setImageResource(R.drawable.arrows_down);
                break;
            case 2:
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getId() == id) {
                        tv_group_view.setText(groupList.get(i).getName());
                        groupId = groupList.get(i).getId();
                    }
                }
                medicalPopWindowGroup.dismiss();
                tv_group_view.setTextColor(Color.parseColor("#333333"));
                iv_group_view.setImageResource(R.drawable.arrows_down);
                break;
        }
        // Every selection sends all four filters together, so the list and the next set of options
        // reflect the combined choice.
        medicalProfessionnalsFragment.upData(yearId, areaId, groupId, awardId,areaName);
        getAppHygDataItemInfo(yearId, areaId, groupId, awardId, areaName);
    }
    /*获取筛选条件数据*/
    private void getAppHygDataItemInfo(int yearId, int areaId, int groupId, int awardId,String areaname) {
        // On success, the three option lists are cleared and refilled from the response. When a
        // stored location has a non-empty province, a made-up area entry with szm "#", a fixed id
        // and the province name is placed first. Token and other failures leave the lists
        // unchanged, so a popup opened meanwhile shows the previous options.
        MedicalProfessionalsRequestApi.getAppHygDataItemInfo( yearId,  areaId,  groupId,  awardId,areaname, new BaseRequestApi.ResponseMoldel<AppHygDataItemInfoModel>() {
            @Override
            public void onSuccess(AppHygDataItemInfoModel response) {
                area.clear();
                award.clear();
                group.clear();
                if(IMPreferences.getMyLocation()!=null&& !TextUtils.isEmpty(IMPreferences.getMyLocation().getProvince())) {
                    AppHygDataItemInfoModel.AreaBean areaBean = new AppHygDataItemInfoModel.AreaBean();
                    areaBean.setSzm("#");
                    areaBean.setAreaId("111");
                    areaBean.setAreaName(IMPreferences.getMyLocation().getProvince());
                    area.add(areaBean);
                }
                // The server areas follow the location entry, so that entry stays first in the
                // list the area popup receives.
                area.addAll( response.getArea());
                award.addAll(response.getAward());
                group.addAll(response.getGroup());
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
}
