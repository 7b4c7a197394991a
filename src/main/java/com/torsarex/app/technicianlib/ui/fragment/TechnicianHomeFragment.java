/*
 * Runs the technician home screen: a swipeable row of category tabs loaded from the server, a
 * search bar whose hint cycles through hot keywords, red badges for unread messages and for a
 * missing daily sign-in, and a header image that switches between identity codes. The stored code
 * picks the header image and, through setSwitchIdentityAssociation, chooses between the normal
 * header and the embedded AssociationHomeFragment. Identity changes come from the header dialog,
 * from changIdentity, or from EventBus events. Each changing path saves the code through
 * UserPreferences, calls changeUserIdentityTmps, reapplies the header, reloads the tabs and posts
 * event 999999101. These paths share appIdentity, fragmentList and isloadeddetail, while pos is
 * advanced by a Timer whose work is posted to a main-looper Handler.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.ResearcherHelp;
import com.galtatec.common.help.SignHelp;
import com.galtatec.common.module.ResearcherIdentityModule;
import com.galtatec.common.module.SignModel;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.commonlib.ui.widgets.autohintlayout.AutoHintLayout;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.fragment.AssociationHomeFragment;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.TimeControlModel;
import com.torsarex.app.technicianlib.ui.activity.SubscribedChannels2Activity;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListMessageType;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fills the hooks of BaseLazyFragment. getContentViewLayoutID supplies the layout,
 * initViewsAndEvents wires the views once, and onFirstUserVisible, onUserVisible and
 * onEventComming trigger later refreshes. Each success callback that touches views checks isAdded
 * first, because a response can arrive after the fragment has been detached, when view and
 * child-manager access would no longer be valid.
 */
public class TechnicianHomeFragment extends BaseLazyFragment {
    /**
     * Identity code last read back from UserPreferences. Every path re-reads it from storage right
     * after saving, so it mirrors what saveIdentity stored and is never written directly from a
     * dialog button. A null or empty value means no header image is loaded and no layout switch
     * happens.
     */
    private String appIdentity;
    /**
     * Child fragment added once into fr_association_identity during initViewsAndEvents. It stays
     * attached after that. Whether it can be seen depends only on that container's visibility,
     * which setSwitchIdentityAssociation toggles. colsePop asks this child before any tab page.
     */
    private Fragment associationHomeFragment;
    private AutoHintLayout autoHintLayout;
    private FrameLayout fr_association_identity;
    /**
     * Handler on the main looper. The hint Timer posts to it so that autoHintLayout is only
     * touched on the UI thread. onDestroy removes whatever it still has queued.
     */
    private Handler handler;
    private SimpleDraweeView ivTechGotoMainBack;
    private ImageView iv_researcher_entrance;
    private ImageView iv_setting_my_sub;
    private MultiStateView llState;
    private LinearLayout ll_identity_view;
    private MagicIndicator magicIndicator;
    SharedPreferences pref;
    private RelativeLayout rl_assistant_view;
    private RelativeLayout rl_header_title_view;
    private RelativeLayout rl_search_view;
    private View techHomeView;
    private TextView techMessageRed;
    private TextView techSignRed;
    /**
     * Timer that drives the hint rotation. A successful hot-word load cancels the old one and
     * startTimer may create a new one. It is also cancelled when the hint is clicked and when the
     * fragment is destroyed.
     */
    private Timer timer;
    private ViewPager viewPager;
    /**
     * Guard so that loadTabData moves the MultiStateView to state 3 only on the first load after
     * the guard is cleared. Event-driven reloads keep the current screen until the response
     * replaces it. Identity switches and the retry control set it back to false, so their reload
     * shows state 3 again.
     */
    private boolean isloadeddetail = false;
    /**
     * Pages handed to TechnicaianHomeTabAdapter. createFragments rebuilds the list, and every
     * identity switch clears it just after calling loadTabData. colsePop walks it in tab order, so
     * the page at index 0 is asked first.
     */
    private List<Fragment> fragmentList = new ArrayList();
    /**
     * Index of the next hot keyword to show. The rotation wraps it to 0 once it reaches the list
     * size. The hint click reads pos - 1 to find the keyword that is on screen now. Note that the
     * index keeps its value when a new keyword list arrives.
     */
    int pos = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.technician_home_fragment;
    }

    /**
     * Factory with no arguments. The fragment reads its state from UserPreferences and the network
     * rather than from a Bundle, so there is nothing to pass in.
     */
    public static TechnicianHomeFragment newInstance() {
        return new TechnicianHomeFragment();
    }

    @Override
    protected void onFirstUserVisible() {
        getHomeIsMoney();
        getMessageNum();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
        getHomeIsMoney();
        getMessageNum();
        getHotData();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        Log.e("afdsaf", "afas2222:" + eventCenter.getEventCode());
        switch (eventCenter.getEventCode()) {
            // These five codes share one reaction: refresh the sign-in badge, reload the tabs,
            // then refresh the message badge. isloadeddetail is not cleared here, so the
            // MultiStateView keeps its current state during the reload unless no load has run yet.
            case -2:
            case 100:
            case 101:
            case 103:
            case 111:
                getHomeIsMoney();
                loadTabData();
                getMessageNum();
                return;
            // Reloads the tabs only. Badges, identity and header are left as they are.
            case 311113:
                loadTabData();
                return;
            // Hands the String payload to changIdentity. That path saves the code locally before
            // notifying the server and does not touch the cached UserInfoModel.
            case 311116:
                changIdentity((String) eventCenter.getData());
                return;
            // Event-driven identity switch. It notifies the server, stores the code, writes it
            // into the cached UserInfoModel, refreshes the header and tabs, and then posts
            // 999999101 and 311118. Compared with changIdentity, this path also updates
            // UserInfoModel and posts the extra 311118.
            case 311117:
                Log.e("afdsaf", "afas2:");
                TechnicianRequestApi.changeUserIdentityTmps((String) eventCenter.getData());
                Log.e("afdsaf", "afas3:" + ((String) eventCenter.getData()));
                // Stored before appIdentity is re-read below, so the header image follows the
                // stored value rather than the raw payload.
                UserPreferences.saveIdentity((String) eventCenter.getData());
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                // When no user info is cached there is nothing to update, and only the stored
                // identity changes.
                if (userInfo != null) {
                    userInfo.setAppIdentity((String) eventCenter.getData());
                    UserPreferences.setUserInfo(userInfo);
                }
                Log.e("afdsaf", "afas4:" + ((String) eventCenter.getData()));
                this.appIdentity = UserPreferences.getIdentity();
                Log.e("afdsaf", "afas5:" + this.appIdentity);
                // The emptiness test is on the payload, but the image choice reads appIdentity
                // from storage. A code with no branch, for example "5", loads no image but still
                // goes through setResearcherImg and gets the non-association layout.
                if (!TextUtils.isEmpty((String) eventCenter.getData())) {
                    if (this.appIdentity.equals("1")) {
                        ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                    } else if (this.appIdentity.equals("2")) {
                        ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                    } else if (this.appIdentity.equals("3")) {
                        ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                    } else if (this.appIdentity.equals("4")) {
                        ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                    } else if (this.appIdentity.equals("6")) {
                        ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                    } else if (this.appIdentity.equals("7")) {
                        ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                    }
                    setResearcherImg(this.appIdentity);
                }
                // Clearing the guard makes the following loadTabData move the MultiStateView to
                // state 3 before its request.
                this.isloadeddetail = false;
                Log.e("---", "medicalWorker");
                loadTabData();
                // Empties the page list that the adapter still holds. createFragments clears and
                // refills it when the tab response arrives.
                this.fragmentList.clear();
                // Posted after the local refresh has started. 311118 follows it, and this event
                // path is the only place in this class that posts 311118.
                EventBus.getDefault().post(new EventCenter(999999101));
                EventBus.getDefault().post(new EventCenter(311118));
                return;
            // Simulates a tap on the header image. The tap goes through onclick and opens the
            // identity dialog for the stored code. If no code is stored, nothing happens.
            case 311133:
                this.ivTechGotoMainBack.performClick();
                return;
            default:
                return;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        // The retry control sits in the view for state 1, which loadTabData shows on failure.
        // Tapping it clears the guard, so the reload shows state 3 again.
        this.llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianHomeFragment.this.isloadeddetail = false;
                TechnicianHomeFragment.this.loadTabData();
            }
        });
        // getHotData starts before handler is created further down. The Timer that startTimer
        // schedules first reads handler on its first tick, 1000 ms after scheduling, so handler
        // has to be assigned by then.
        getHotData();
        loadTabData();
        getHomeIsMoney();
        getMessageNum();
        // Read once here to set up the header. onclick and the identity paths re-read
        // UserPreferences each time instead of relying on this copy.
        this.appIdentity = UserPreferences.getIdentity();
        // Fetches a separate researcher identity into the cached user info and posts 6004. It does
        // not change appIdentity or the header.
        getResearcherIdentity();
        Log.e("appIdentity", "appIdentity:" + this.appIdentity);
        // With no stored code, the header keeps its layout defaults and setResearcherImg is
        // skipped. In that case neither the layout switch nor event 311128 happens at startup.
        if (!TextUtils.isEmpty(this.appIdentity)) {
            Log.e("appIdentity", "appIdentity1:" + this.appIdentity);
            if (this.appIdentity.equals("1")) {
                Log.e("appIdentity", "appIdentity2:" + this.appIdentity);
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
            } else if (this.appIdentity.equals("2")) {
                Log.e("appIdentity", "appIdentity3:" + this.appIdentity);
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
            } else if (this.appIdentity.equals("3")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
            } else if (this.appIdentity.equals("4")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
            } else if (this.appIdentity.equals("6")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
            } else if (this.appIdentity.equals("7")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
            }
            setResearcherImg(this.appIdentity);
        }
        // Runs the bookkeeping for the subscription tip. This also attaches the click handler of
        // iv_setting_my_sub, unless the stored click count is already above 3, in which case the
        // method returns before attaching it.
        toDoAdvertisemnetewN();
        // Captured as final so that the click listener below can write into it.
        final EditText editText = (EditText) $(R.id.et_ed);
        // Fills et_ed with a fixed marked-up string passed through StringUtils.fontHighLight. The
        // text is constant and does not depend on anything the user has typed.
        $(R.id.tv_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(StringUtils.fontHighLight("<em>中俄建交七十周年</em>111,<em>带回你的家</em>，请把你的微笑留下……"));
            }
        });
        // Bound to the main looper so that runnables posted from the Timer thread run on the UI
        // thread. It must exist before the first Timer tick.
        this.handler = new Handler(Looper.getMainLooper());
        // Adds the association child through the child fragment manager, which ties it to this
        // fragment's lifecycle. FragmentTransaction.commit only schedules the add, so the child is
        // not yet attached when this method returns.
        FragmentManager childFragmentManager = getChildFragmentManager();
        this.associationHomeFragment = AssociationHomeFragment.newInstance();
        childFragmentManager.beginTransaction().add(R.id.fr_association_identity, this.associationHomeFragment).commit();
    }

    /**
     * Starts the hint rotation over the keywords in historyHotModel, or sets a fixed hint when
     * there are none. Either way it replaces the click listener on the hint layout's first child
     * with one that opens the search page.
     */
    private void startTimer(HistoryHotModel historyHotModel) {
        final List arrayList = new ArrayList();
        // A null model, a null result or an empty result all fall through to the fixed hint below.
        if (historyHotModel != null && historyHotModel.getResult() != null && historyHotModel.getResult().size() > 0) {
            // Copies only the keyword strings into a new list. The Timer and click closures
            // capture this list, not the model.
            for (int i = 0; i < historyHotModel.getResult().size(); i++) {
                arrayList.add(historyHotModel.getResult().get(i).getKeywords());
            }
            // Makes a new Timer on every call. startTimer is only reached from getHotData, which
            // cancels the previous Timer first, so one rotation runs at a time.
            this.timer = new Timer();
            // Rotates the search hint through the hot keywords
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The first tick comes after 1000 ms and then one every 3000 ms, on the
                    // Timer's own thread. That is why the hint update is posted to handler instead
                    // of running here.
                    TechnicianHomeFragment.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps the index before reading it. With three keywords, ticks show
                            // indexes 0, 1 and 2. pos then becomes 3, is reset to 0, and the first
                            // keyword shows again.
                            if (TechnicianHomeFragment.this.pos >= arrayList.size()) {
                                TechnicianHomeFragment.this.pos = 0;
                            }
                            TechnicianHomeFragment.this.autoHintLayout.setHint((String) arrayList.get(TechnicianHomeFragment.this.pos), true);
                            // Incremented after showing, so pos points at the next keyword, not
                            // the one on screen.
                            TechnicianHomeFragment.this.pos++;
                        }
                    });
                }
            }, 1000L, 3000L);
            // Opens the search page with the keyword that is on screen. After index 1 has been
            // shown, pos is 2 and the click passes arrayList.get(1). If pos is still 0, before the
            // first tick, the first keyword is passed.
            this.autoHintLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonLibManager.getLibListener().targetOnlySearchPage(TechnicianHomeFragment.this.getActivity(), "home", (String) arrayList.get(TechnicianHomeFragment.this.pos > 0 ? TechnicianHomeFragment.this.pos - 1 : TechnicianHomeFragment.this.pos), null);
                    // Stops this rotation for good. A new one starts only when getHotData succeeds
                    // again, for example on the next onUserVisible.
                    TechnicianHomeFragment.this.timer.cancel();
                }
            });
            return;
        }
        // Fallback when there are no hot keywords: a static hint and no Timer. The click opens the
        // search page with an empty keyword.
        this.autoHintLayout.setHint("输入关键字", false);
        this.autoHintLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonLibManager.getLibListener().targetOnlySearchPage(TechnicianHomeFragment.this.getActivity(), "home", "", null);
            }
        });
    }

    /**
     * Looks up every view field. The two-argument $ calls pass onclick for exactly the seven ids
     * that onclick dispatches on. onclick is a field initializer, so it is already set when this
     * runs.
     */
    private void findViewId() {
        // Kept as a field because the identity paths reload its image and event 311133 clicks it
        // from code.
        this.ivTechGotoMainBack = (SimpleDraweeView) $(R.id.iv_tech_goto_main_back, this.onclick);
        this.techHomeView = $(R.id.tech_home_view);
        this.rl_header_title_view = (RelativeLayout) $(R.id.rl_header_title_view);
        this.rl_search_view = (RelativeLayout) $(R.id.rl_search_view);
        this.rl_assistant_view = (RelativeLayout) $(R.id.rl_assistant_view);
        this.fr_association_identity = (FrameLayout) $(R.id.fr_association_identity);
        this.ll_identity_view = (LinearLayout) $(R.id.ll_identity_view);
        $(R.id.rl_tech_goto_sign_into, this.onclick);
        $(R.id.rl_tech_goto_message_into, this.onclick);
        $(R.id.search_into_tv, this.onclick);
        this.iv_researcher_entrance = (ImageView) $(R.id.iv_researcher_entrance, this.onclick);
        // MultiStateView that loadTabData moves between states 0, 1 and 3. The view for state 1
        // holds the retry control.
        this.llState = (MultiStateView) $(R.id.ll_state_technician_home_view);
        this.viewPager = (ViewPager) $(R.id.view_pager_technician_home_view);
        this.techSignRed = (TextView) $(R.id.tv_tech_goto_sign_into_red);
        this.techMessageRed = (TextView) $(R.id.tv_tech_goto_message_red);
        this.iv_setting_my_sub = (ImageView) $(R.id.iv_setting_my_sub);
        // startTimer attaches its search click listeners to the first child of this layout.
        this.autoHintLayout = (AutoHintLayout) $(R.id.auto_hint_layout);
        this.magicIndicator = (MagicIndicator) $(R.id.all_special_technician_home_view);
        $(R.id.tech_home_tab_more_rl, this.onclick);
        $(R.id.rl_tech_goto_search_into, this.onclick);
        // Sets the height of tech_home_view to the status bar height. setSwitchIdentityAssociation
        // gives it the same background as the header, so the status bar strip matches the header.
        this.techHomeView.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
    }

    /**
     * Single click handler for the header image, the entrances and the tab-more button. The
     * nesting is inverted. Ids other than the researcher entrance and the header image go to the
     * plain navigation branches. The header image opens the identity dialog. Only the researcher
     * entrance reaches the final else.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Read at click time. A null value routes the sign-in, message and search_into_tv taps
            // to LoginActivity instead of their targets.
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            int id = view.getId();
            if (id != R.id.iv_researcher_entrance) {
                if (id != R.id.iv_tech_goto_main_back) {
                    if (id == R.id.rl_tech_goto_search_into) {
                        ModuleOnClickHelp.startTargetSearchPage(TechnicianHomeFragment.this.getActivity());
                        return;
                    }
                    // Opens SubscribedChannels2Activity with request code 101.
                    if (id == R.id.tech_home_tab_more_rl) {
                        Intent intent = new Intent(TechnicianHomeFragment.this.mContext, SubscribedChannels2Activity.class);
                        TechnicianHomeFragment.this.startActivityForResult(intent, 101);
                        // A visibility of 0 is View.VISIBLE. The first tap while the tip icon is
                        // visible hides it and increments numberNum_Num, the same counter the
                        // icon's own handler increments.
                        if (TechnicianHomeFragment.this.iv_setting_my_sub.getVisibility() == 0) {
                            TechnicianHomeFragment.this.iv_setting_my_sub.setVisibility(View.GONE);
                            if (TechnicianHomeFragment.this.pref != null) {
                                TechnicianHomeFragment.this.pref.edit().putInt("numberNum_Num", TechnicianHomeFragment.this.pref.getInt("numberNum_Num", 0) + 1).commit();
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (id == R.id.rl_tech_goto_sign_into) {
                        if (userInfo == null) {
                            LoginActivity.actionStart(TechnicianHomeFragment.this.mContext);
                            return;
                        } else {
                            SignHelp.startSignHomeActivity();
                            return;
                        }
                    } else if (id == R.id.rl_tech_goto_message_into) {
                        if (userInfo == null) {
                            LoginActivity.actionStart(TechnicianHomeFragment.this.mContext);
                            return;
                        } else {
                            // jumpModel gets 2 here and 3 for search_into_tv. The numbers go
                            // unchanged to the library listener.
                            TechnicianLibManager.getLibListener().jumpModel(TechnicianHomeFragment.this.mContext, 2);
                            return;
                        }
                    } else if (id == R.id.search_into_tv) {
                        if (userInfo == null) {
                            LoginActivity.actionStart(TechnicianHomeFragment.this.mContext);
                            return;
                        } else {
                            TechnicianLibManager.getLibListener().jumpModel(TechnicianHomeFragment.this.mContext, 3);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Header image branch. The code is re-read from storage, so the dialog matches the
                // latest saved identity and not the copy taken at setup.
                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                // No stored code means no dialog opens.
                if (TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                    return;
                }
                // Each stored code opens TechAlertDialog with its own tag. Every listener maps the
                // button code to an identity: 1 to "2", 2 to "1", and 3, 4, 6 and 7 to the same
                // digit. The button for the current identity only dismisses, which in this dialog
                // is button 2. Button codes that no branch lists do nothing.
                if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                    TechAlertDialog.showDialog(TechnicianHomeFragment.this.mContext, "medicalWorker", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which != 2) {
                                // Switches to "2". In all six dialogs, this is the only branch
                                // that also writes the new code into the cached UserInfoModel
                                // before reloading.
                                if (which == 1) {
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("2");
                                    UserPreferences.saveIdentity("2");
                                    // userInfo was captured when the header was tapped. If no user
                                    // was logged in then, only the stored identity changes.
                                    if (userInfo != null) {
                                        userInfo.setAppIdentity("2");
                                        UserPreferences.setUserInfo(userInfo);
                                    }
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        // Same image mapping as in initViewsAndEvents, split into
                                        // two chains: "1" to "4" in the first and "6" or "7" in
                                        // the second. A code matches at most one branch, so the
                                        // result is the same as a single chain.
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    // Clearing the guard makes the reload show state 3. Then the
                                    // page list is emptied and 999999101 is posted, the same
                                    // closing steps as every other changing branch.
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                } else if (which == 3) {
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("3");
                                    UserPreferences.saveIdentity("3");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                } else if (which == 4) {
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("4");
                                    UserPreferences.saveIdentity("4");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                } else if (which == 6) {
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("6");
                                    UserPreferences.saveIdentity("6");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                } else if (which == 7) {
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("7");
                                    UserPreferences.saveIdentity("7");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                }
                            } else {
                                // Button 2 maps to "1", the current identity, so it only closes
                                // the dialog.
                                dialogInterface.dismiss();
                            }
                        }
                    });
                } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                    // Dialog for code "2". Button 1 is the current identity and only dismisses.
                    // Button 2 skips the inner chain and reaches the switch to "1" at the end.
                    // Other unlisted codes return without dismissing.
                    TechAlertDialog.showDialog(TechnicianHomeFragment.this.mContext, "medicalSkills", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which != 2) {
                                if (which == 1) {
                                    dialogInterface.dismiss();
                                    return;
                                }
                                // Switches to "3". In this dialog saveIdentity runs before
                                // changeUserIdentityTmps, the reverse of the "1" dialog.
                                // appIdentity is re-read right after the save, so the header
                                // follows the stored value either way.
                                if (which == 3) {
                                    dialogInterface.dismiss();
                                    UserPreferences.saveIdentity("3");
                                    TechnicianRequestApi.changeUserIdentityTmps("3");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalSkills");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                    return;
                                } else if (which == 4) {
                                    // Switches to "4". Like the other buttons here, it returns
                                    // straight after posting, so the code for button 2 further
                                    // down is not reached.
                                    dialogInterface.dismiss();
                                    UserPreferences.saveIdentity("4");
                                    TechnicianRequestApi.changeUserIdentityTmps("4");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalSkills");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                    return;
                                } else if (which == 6) {
                                    // Switches to "6". Here the request goes out before the save,
                                    // as in the "1" dialog.
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("6");
                                    UserPreferences.saveIdentity("6");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                    return;
                                } else if (which == 7) {
                                    // Switches to "7", which moves the header to the association
                                    // layout.
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("7");
                                    UserPreferences.saveIdentity("7");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                    return;
                                } else {
                                    // Any other button code leaves the dialog open and changes
                                    // nothing.
                                    return;
                                }
                            }
                            // Reached only when which is 2, because every branch inside the
                            // preceding block returns. Switches to "1".
                            dialogInterface.dismiss();
                            UserPreferences.saveIdentity("1");
                            TechnicianRequestApi.changeUserIdentityTmps("1");
                            TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                            Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                            if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                    ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                    ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                    ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                    ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                }
                                if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                    ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                    ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                }
                                TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                            }
                            TechnicianHomeFragment.this.isloadeddetail = false;
                            Log.e("---", "medicalSkills");
                            TechnicianHomeFragment.this.loadTabData();
                            TechnicianHomeFragment.this.fragmentList.clear();
                            EventBus.getDefault().post(new EventCenter(999999101));
                        }
                    });
                } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                    // Dialog for code "3". Button 3 only dismisses, the other listed buttons
                    // switch as mapped, and unlisted codes fall through with no action.
                    TechAlertDialog.showDialog(TechnicianHomeFragment.this.mContext, "physicians", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Switches to "2". This dialog uses a single if-else chain without
                            // returns, so exactly one branch runs.
                            if (which == 1) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("2");
                                UserPreferences.saveIdentity("2");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 2) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("1");
                                TechnicianRequestApi.changeUserIdentityTmps("1");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 3) {
                                dialogInterface.dismiss();
                            } else if (which == 4) {
                                // Switches to "4". The refresh steps are the same as in the other
                                // branches.
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("4");
                                TechnicianRequestApi.changeUserIdentityTmps("4");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 6) {
                                // Switches to "6".
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("6");
                                UserPreferences.saveIdentity("6");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 7) {
                                // Switches to "7", which shows the association layout.
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("7");
                                UserPreferences.saveIdentity("7");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            }
                        }
                    });
                } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                    // Dialog for code "4". Button 4 only dismisses. The tests for 4 and 3 come in
                    // swapped order compared with the other dialogs, which does not change the
                    // outcome because the values are distinct.
                    TechAlertDialog.showDialog(TechnicianHomeFragment.this.mContext, "construction", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == 1) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("2");
                                UserPreferences.saveIdentity("2");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 2) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("1");
                                TechnicianRequestApi.changeUserIdentityTmps("1");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 4) {
                                // Button 4 is the current identity, so it only dismisses.
                                dialogInterface.dismiss();
                            } else if (which == 3) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("3");
                                TechnicianRequestApi.changeUserIdentityTmps("3");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 6) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("6");
                                UserPreferences.saveIdentity("6");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 7) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("7");
                                UserPreferences.saveIdentity("7");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            }
                        }
                    });
                } else if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                    // Dialog for code "6". Buttons 1, 2, 3, 4 and 7 switch as mapped.
                    TechAlertDialog.showDialog(TechnicianHomeFragment.this.mContext, "enterprise", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == 1) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("2");
                                UserPreferences.saveIdentity("2");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 2) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("1");
                                TechnicianRequestApi.changeUserIdentityTmps("1");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 4) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("4");
                                TechnicianRequestApi.changeUserIdentityTmps("4");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 3) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("3");
                                TechnicianRequestApi.changeUserIdentityTmps("3");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which != 6) {
                                if (which == 7) {
                                    dialogInterface.dismiss();
                                    TechnicianRequestApi.changeUserIdentityTmps("7");
                                    UserPreferences.saveIdentity("7");
                                    TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                    Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                    if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                        if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                        }
                                        if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                        } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                            ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                        }
                                        TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                    }
                                    TechnicianHomeFragment.this.isloadeddetail = false;
                                    Log.e("---", "medicalWorker");
                                    TechnicianHomeFragment.this.loadTabData();
                                    TechnicianHomeFragment.this.fragmentList.clear();
                                    EventBus.getDefault().post(new EventCenter(999999101));
                                }
                            } else {
                                // Button 6 is the current identity, so it only dismisses.
                                dialogInterface.dismiss();
                            }
                        }
                    });
                } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                    // Dialog for code "7". Every listed button except 7 switches away, which
                    // restores the normal header through setResearcherImg.
                    TechAlertDialog.showDialog(TechnicianHomeFragment.this.mContext, "association", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == 1) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("2");
                                UserPreferences.saveIdentity("2");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 2) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("1");
                                TechnicianRequestApi.changeUserIdentityTmps("1");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 4) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("4");
                                TechnicianRequestApi.changeUserIdentityTmps("4");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 3) {
                                dialogInterface.dismiss();
                                UserPreferences.saveIdentity("3");
                                TechnicianRequestApi.changeUserIdentityTmps("3");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalSkills");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 6) {
                                dialogInterface.dismiss();
                                TechnicianRequestApi.changeUserIdentityTmps("6");
                                UserPreferences.saveIdentity("6");
                                TechnicianHomeFragment.this.appIdentity = UserPreferences.getIdentity();
                                Log.e("appIdentity", "appIdentity222:" + TechnicianHomeFragment.this.appIdentity);
                                if (!TextUtils.isEmpty(TechnicianHomeFragment.this.appIdentity)) {
                                    if (TechnicianHomeFragment.this.appIdentity.equals("1")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("2")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("3")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("4")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
                                    }
                                    if (TechnicianHomeFragment.this.appIdentity.equals("6")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
                                    } else if (TechnicianHomeFragment.this.appIdentity.equals("7")) {
                                        ImageLoader.loadDrawable(TechnicianHomeFragment.this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
                                    }
                                    TechnicianHomeFragment.this.setResearcherImg(TechnicianHomeFragment.this.appIdentity);
                                }
                                TechnicianHomeFragment.this.isloadeddetail = false;
                                Log.e("---", "medicalWorker");
                                TechnicianHomeFragment.this.loadTabData();
                                TechnicianHomeFragment.this.fragmentList.clear();
                                EventBus.getDefault().post(new EventCenter(999999101));
                            } else if (which == 7) {
                                // Button 7 is the current identity, so it only dismisses.
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            } else {
                // Researcher entrance. Opens the zone through ResearcherHelp whatever the login
                // state or identity.
                ResearcherHelp.startResearcherZoneActivity();
            }
        }
    };
    /**
     * Name of the preferences file that stores the TimeControlModel JSON. sub_time_model is its
     * key inside that file.
     */
    private String sub_time = "SUN_TIME";
    private String sub_time_model = "SUN_TIME_MODEL";

    /**
     * Requests the home tab classification, passing 1, and rebuilds the pager from the result. The
     * view state goes to 3 only while isloadeddetail is false. It then becomes 0 on success or 1
     * on failure, and state 1 shows the retry control.
     */
    private void loadTabData() {
        if (!this.isloadeddetail) {
            this.llState.setViewState(3);
            this.isloadeddetail = true;
        }
        TechnicianRequestApi.getHomePageClassifyLists(1, new BaseRequestApi.ResponseMoldel<HomeTabModel>() {
            @Override
            public void onSuccess(HomeTabModel homeTabModel) {
                // Skips the rebuild once the fragment is detached, because createFragments calls
                // getChildFragmentManager, which throws when the fragment is not attached.
                if (TechnicianHomeFragment.this.isAdded()) {
                    TechnicianHomeFragment.this.createFragments(homeTabModel.getResult());
                    TechnicianHomeFragment.this.llState.setViewState(0);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Failure shows state 1. onTokenFail does nothing, so in that case the state stays
                // where loadTabData left it.
                TechnicianHomeFragment.this.llState.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Turns the server tab list into pages. It prepends the fixed first tab, makes one
     * TechnicianHomeChild2Fragment per entry, and then builds the adapter and indicator. The index
     * i passed to each child counts the prepended tab, so the first server tab gets 1.
     */
    private void createFragments(List<HomeTabModel.TabistBean> list) {
        // A null list becomes an empty one, leaving only the prepended tab. A non-null list is the
        // response's own list and is changed in place by the insert below.
        List arrayList = list == null ? new ArrayList() : list;
        // Cleared before refilling, so repeated loads do not append duplicate pages.
        this.fragmentList.clear();
        // The "recommended" tab always comes first
        HomeTabModel.TabistBean tabistBean = new HomeTabModel.TabistBean();
        tabistBean.setClassifyId("");
        tabistBean.setClassifyName(" 推荐 ");
        // Type "0" matches neither "1" nor "2", so this tab goes to the last branch with an empty
        // id and an empty second argument.
        tabistBean.setClassifyType("0");
        arrayList.add(0, tabistBean);
        for (int i = 0; i < arrayList.size(); i++) {
            // Type "1" passes the classify id as the first argument. Type "2" passes the name in
            // the second slot instead. Any other type passes both as empty. Each child also
            // receives its index, type, name and parent id.
            if (((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyType().equals("1")) {
                this.fragmentList.add(TechnicianHomeChild2Fragment.newInstance(((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyId(), "", i, ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyType(), ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyName(), ((HomeTabModel.TabistBean) arrayList.get(i)).getParentClassifyId()));
            } else if (((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyType().equals("2")) {
                this.fragmentList.add(TechnicianHomeChild2Fragment.newInstance("", ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyName(), i, ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyType(), ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyName(), ((HomeTabModel.TabistBean) arrayList.get(i)).getParentClassifyId()));
            } else {
                this.fragmentList.add(TechnicianHomeChild2Fragment.newInstance("", "", i, ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyType(), ((HomeTabModel.TabistBean) arrayList.get(i)).getClassifyName(), ((HomeTabModel.TabistBean) arrayList.get(i)).getParentClassifyId()));
            }
        }
        // Any exception while building the adapter and indicator is swallowed. loadTabData still
        // sets state 0 afterwards.
        try {
            initMagicIndicator(arrayList);
        } catch (Exception unused) {
        }
    }

    /**
     * Connects a new adapter to viewPager and a CommonNavigator whose titles and line indicator
     * come from list. Tapping a title moves the pager, and ViewPagerHelper.bind connects the
     * indicator to the pager.
     */
    private void initMagicIndicator(final List<HomeTabModel.TabistBean> list) {
        // A new adapter is made on every load. It shares fragmentList and the child fragment
        // manager.
        TechnicaianHomeTabAdapter technicaianHomeTabAdapter = new TechnicaianHomeTabAdapter(this.mContext, this.fragmentList, list, getChildFragmentManager());
        this.viewPager.setAdapter(technicaianHomeTabAdapter);
        technicaianHomeTabAdapter.notifyDataSetChanged();
        this.magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        final CommonNavigator commonNavigator = new CommonNavigator(this.mContext);
        commonNavigator.setScrollPivotX(0.65f);
        // ViewPager raises any limit below 1 to 1, so one page on each side of the current one
        // stays created.
        this.viewPager.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles.
                List list2 = list;
                if (list2 == null) {
                    return 0;
                }
                return list2.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Shortens titles. A name longer than 8 characters shows its first 7 plus "...",
                // so a 10-character name becomes 7 characters and the dots. Names of 4 to 8
                // characters, or names containing the marker of the prepended tab, show unchanged.
                // Shorter names get one space on each side.
                if (((HomeTabModel.TabistBean) list.get(i)).getClassifyName().length() > 8) {
                    scaleTransitionPagerTitleView.setText(((HomeTabModel.TabistBean) list.get(i)).getClassifyName().substring(0, 7) + "...");
                } else if (((HomeTabModel.TabistBean) list.get(i)).getClassifyName().length() >= 4 || ((HomeTabModel.TabistBean) list.get(i)).getClassifyName().contains("推荐")) {
                    scaleTransitionPagerTitleView.setText(((HomeTabModel.TabistBean) list.get(i)).getClassifyName());
                } else {
                    scaleTransitionPagerTitleView.setText(" " + ((HomeTabModel.TabistBean) list.get(i)).getClassifyName() + " ");
                }
                // The normal and selected colours differ so the selected title stands out. The
                // selected colour matches the indicator line.
                scaleTransitionPagerTitleView.setTextSize(18.0f);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // i is the tab position captured as final, so each title moves the pager
                        // to its own page.
                        TechnicianHomeFragment.this.viewPager.setCurrentItem(i);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line is 33 dp wide and 3 dp high with a 3 dp corner radius, converted
                // through UIUtil.dip2px. Its start and end use accelerate and decelerate
                // interpolators, and its colour matches the selected title.
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0d));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 33.0d));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3.0d));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                linePagerIndicator.setColors(Color.parseColor("#4285F5"));
                return linePagerIndicator;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(this.magicIndicator, this.viewPager);
    }

    /**
     * Updates the message red dot. It is skipped when no user info is stored, so after a logout
     * the dot keeps whatever visibility it had.
     */
    private void getMessageNum() {
        if (UserPreferences.getUserInfo() != null) {
            UserRequestApi.getMessageNum(new BaseRequestApi.ResponseMoldel<ListMessageType>() {
                @Override
                public void onSuccess(ListMessageType listMessageType) {
                    // The dot shows only for a non-empty total other than "0". For example, "3"
                    // shows it, while "0", an empty string or a null model hides it.
                    boolean z = (listMessageType == null || TextUtils.isEmpty(listMessageType.getTotalNum()) || listMessageType.getTotalNum().equals("0")) ? false : true;
                    if (TechnicianHomeFragment.this.isAdded()) {
                        if (z) {
                            TechnicianHomeFragment.this.techMessageRed.setVisibility(View.VISIBLE);
                        } else {
                            TechnicianHomeFragment.this.techMessageRed.setVisibility(View.GONE);
                        }
                    }
                }

                // Failures and token errors leave the dot as it is.
                @Override
                public void onFailure(int code, String error) {
                }

                @Override
                public void onTokenFail() {
                }
            });
        }
    }

    /**
     * Asks whether today's sign-in is done and sets the sign dot: hidden when signed today, shown
     * otherwise. Unlike getMessageNum, it runs without checking for stored user info.
     */
    private void getHomeIsMoney() {
        TechnicianRequestApi.querySignToday(new BaseRequestApi.ResponseMoldel<SignModel>() {
            @Override
            public void onSuccess(SignModel signModel) {
                if (TechnicianHomeFragment.this.isAdded()) {
                    if (signModel.isSignToday()) {
                        TechnicianHomeFragment.this.techSignRed.setVisibility(View.GONE);
                    } else {
                        TechnicianHomeFragment.this.techSignRed.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Empty override that does not call super, so neither this class nor its base writes anything
     * into the saved-state bundle here.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the Timer thread and drops runnables it has already posted, so no queued hint update
     * reaches autoHintLayout after destruction. Both are null-checked because they are created
     * only during setup and hot-word loading.
     */
    @Override
    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Bookkeeping for the iv_setting_my_sub tip, based on two stores: the numberNum_Num counter in
     * "numberNum" and a TimeControlModel JSON in sub_time. A run that passes the counter check
     * counts one more visit in the model, hides the icon on every branch, and then attaches a
     * click handler that increments the counter and reruns this method.
     */
    private void toDoAdvertisemnetewN() {
        try {
            // Kept in the field so the tab-more click can increment the same counter.
            this.pref = getActivity().getSharedPreferences("numberNum", Context.MODE_PRIVATE);
            this.pref.edit().putInt("numberNum_Num", 0);
            // Second store, in its own file, holding the TimeControlModel as JSON under
            // sub_time_model. The empty default means nothing has been stored yet.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(this.sub_time, Context.MODE_PRIVATE);
            String string = sharedPreferences.getString(this.sub_time_model, "");
            // A stored model means an earlier run: it is parsed, checked and updated. With no
            // stored JSON, the else branch creates the first model.
            if (!TextUtils.isEmpty(string)) {
                TimeControlModel timeControlModel = new Gson().fromJson(string, TimeControlModel.class);
                Log.e("sfasdfasdfa", "asdfasdfasdfasdfas----" + this.pref.getInt("numberNum_Num", 0) + "--" + timeControlModel.getNumber());
                // Once the counter is above 3, meaning four or more counted clicks, the method
                // returns here. It skips both the model update and the listener attachment at the
                // end.
                if (this.pref.getInt("numberNum_Num", 0) > 3) {
                    return;
                }
                // A model whose number is 0 or less and whose flag is set is consumed: the flag
                // goes false and numberNum grows by one. For example, {number 0, numberNum 1, flag
                // true} is saved as {number 1, numberNum 2, flag false} after the increment below.
                if (timeControlModel.getNumber() <= 0 && timeControlModel.isFlag()) {
                    timeControlModel.setFlag(false);
                    this.iv_setting_my_sub.setVisibility(View.GONE);
                    timeControlModel.setNumberNum(timeControlModel.getNumberNum() + 1);
                } else {
                    this.iv_setting_my_sub.setVisibility(View.GONE);
                }
                // number grows on every pass through this branch. Starting from 0, one pass makes
                // it 1, and the condition above no longer matches.
                timeControlModel.setNumber(timeControlModel.getNumber() + 1);
                sharedPreferences.edit().putString(this.sub_time_model, new Gson().toJson(timeControlModel)).commit();
            } else {
                // First run. It stores {number 1, numberNum 1, flag false}. The flag starts false
                // and nothing here sets it true, so the consuming branch above does not match this
                // model.
                TimeControlModel timeControlModel2 = new TimeControlModel();
                timeControlModel2.setNumber(1);
                timeControlModel2.setNumberNum(1);
                timeControlModel2.setFlag(false);
                this.iv_setting_my_sub.setVisibility(View.GONE);
                sharedPreferences.edit().putString(this.sub_time_model, new Gson().toJson(timeControlModel2)).commit();
            }
        } catch (IllegalStateException unused) {
        }
        // Reached after the try block, including when an IllegalStateException was caught inside
        // it. For example, with the counter at 3, a click makes it 4, and the rerun returns early
        // while the listener from before stays in place.
        this.iv_setting_my_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TechnicianHomeFragment.this.pref != null) {
                    TechnicianHomeFragment.this.pref.edit().putInt("numberNum_Num", TechnicianHomeFragment.this.pref.getInt("numberNum_Num", 0) + 1).commit();
                }
                TechnicianHomeFragment.this.toDoAdvertisemnetewN();
            }
        });
    }

    /**
     * Loads hot search words and passes them to startTimer, replacing any running rotation. On
     * failure it sets the fixed hint without touching the Timer, so an earlier rotation can
     * overwrite that hint on its next tick.
     */
    private void getHotData() {
        CommonRequestApi.getHotwords(new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onFailure(int code, String error) {
                TechnicianHomeFragment.this.autoHintLayout.setHint("输入关键字", false);
            }

            @Override
            public void onSuccess(HistoryHotModel historyHotModel) {
                if (TechnicianHomeFragment.this.isAdded()) {
                    // Cancelling before startTimer keeps a single rotation. If the new result has
                    // no keywords, no new Timer is made and the fixed hint stays.
                    if (TechnicianHomeFragment.this.timer != null) {
                        TechnicianHomeFragment.this.timer.cancel();
                    }
                    TechnicianHomeFragment.this.startTimer(historyHotModel);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Public identity switch, also reached through event 311116. It saves the code locally, then
     * notifies the server, reapplies header and layout, and reloads the tabs like the dialog
     * branches. It leaves the cached UserInfoModel unchanged and posts only 999999101.
     */
    public void changIdentity(String str) {
        UserPreferences.saveIdentity(str);
        TechnicianRequestApi.changeUserIdentityTmps(str);
        this.appIdentity = UserPreferences.getIdentity();
        Log.e("appIdentity", "appIdentity222:" + this.appIdentity);
        // An empty code skips the header and layout changes, but the guard reset, reload, clear
        // and post below still run.
        if (!TextUtils.isEmpty(this.appIdentity)) {
            if (this.appIdentity.equals("1")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_worker);
            } else if (this.appIdentity.equals("2")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_skills);
            } else if (this.appIdentity.equals("3")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_physicians);
            } else if (this.appIdentity.equals("4")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_construction);
            } else if (this.appIdentity.equals("6")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_enterprise);
            } else if (this.appIdentity.equals("7")) {
                ImageLoader.loadDrawable(this.ivTechGotoMainBack, R.drawable.haoyigong_home_to_identitf_association);
            }
            setResearcherImg(this.appIdentity);
        }
        this.isloadeddetail = false;
        loadTabData();
        // Emptied after loadTabData is called. createFragments clears and refills the list again
        // when the tab response arrives.
        this.fragmentList.clear();
        EventBus.getDefault().post(new EventCenter(999999101));
    }

    /**
     * Pass-through kept so that callers name one entry point; the switch itself lives in
     * setSwitchIdentityAssociation.
     */
    private void setResearcherImg(String str) {
        setSwitchIdentityAssociation(str);
    }

    /**
     * Switches the header layout by code. "7" uses the shape_093c90_bg background, hides the
     * search row and identity row, and shows the assistant row and association container. Any
     * other code restores the white background, search row and identity row and hides the other
     * two.
     */
    private void setSwitchIdentityAssociation(String str) {
        // str must not be null, because equals is called on it directly. The shown callers pass
        // appIdentity only after checking that it is not empty.
        if (str.equals("7")) {
            this.techHomeView.setBackgroundResource(R.drawable.shape_093c90_bg);
            this.rl_header_title_view.setBackgroundResource(R.drawable.shape_093c90_bg);
            this.rl_search_view.setVisibility(View.GONE);
            this.rl_assistant_view.setVisibility(View.VISIBLE);
            this.fr_association_identity.setVisibility(View.VISIBLE);
            this.ll_identity_view.setVisibility(View.GONE);
            // mContext is cast to Activity, so the fragment must be hosted with an Activity
            // context. The light-status-bar flag is false for "7" and true otherwise, to match the
            // two header backgrounds.
            StatusBarUtil.setAndroidNativeLightStatusBar((Activity) this.mContext, false);
        } else {
            this.techHomeView.setBackgroundResource(R.drawable.shape_ffffff_bg);
            this.rl_header_title_view.setBackgroundResource(R.drawable.shape_ffffff_bg);
            this.rl_search_view.setVisibility(View.VISIBLE);
            this.rl_assistant_view.setVisibility(View.GONE);
            this.rl_assistant_view.setVisibility(View.GONE);
            this.fr_association_identity.setVisibility(View.GONE);
            this.ll_identity_view.setVisibility(View.VISIBLE);
            StatusBarUtil.setAndroidNativeLightStatusBar((Activity) this.mContext, true);
        }
        // Posted on every call, including the first layout application in initViewsAndEvents, so
        // listeners also see the starting header state.
        EventBus.getDefault().post(new EventCenter(311128));
    }

    /**
     * Fetches the researcher identity and stores it on the cached UserInfoModel through
     * setIndentity, then posts 6004. Nothing happens when the response or the cached user info is
     * null, and failures are ignored.
     */
    private void getResearcherIdentity() {
        TechnicianRequestApi.getResearcherIdentity(new BaseRequestApi.ResponseMoldel<ResearcherIdentityModule>() {
            @Override
            public void onSuccess(ResearcherIdentityModule researcherIdentityModule) {
                if (researcherIdentityModule != null) {
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    // 6004 is posted only after the cached user info has been written. Without
                    // user info, nothing is stored or posted.
                    if (userInfo != null) {
                        userInfo.setIndentity(researcherIdentityModule.getIdentity());
                        UserPreferences.setUserInfo(userInfo);
                        EventBus.getDefault().post(new EventCenter(6004));
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Returns true as soon as a child's colsePop returns true. The association child is asked
     * first, then each TechnicianHomeChild2Fragment in fragmentList in tab order. It returns false
     * when no child consumes, including when the list is empty.
     */
    public boolean colsePop() {
        Fragment fragment = this.associationHomeFragment;
        // isHidden reflects fragment transactions, not the container visibility set in
        // setSwitchIdentityAssociation. The association child is therefore asked even while its
        // container is gone.
        if (fragment != null && !fragment.isHidden()) {
            Fragment fragment2 = this.associationHomeFragment;
            if ((fragment2 instanceof AssociationHomeFragment) && ((AssociationHomeFragment) fragment2).colsePop()) {
                return true;
            }
        }
        // Stops at the first page that returns true, so later pages are not asked. Null and hidden
        // entries are skipped.
        for (int i = 0; i < this.fragmentList.size(); i++) {
            Fragment fragment3 = this.fragmentList.get(i);
            if (fragment3 != null && !fragment3.isHidden() && (fragment3 instanceof TechnicianHomeChild2Fragment) && ((TechnicianHomeChild2Fragment) fragment3).colsePop()) {
                return true;
            }
        }
        return false;
    }
}
