/*
 * Hosts four tab pages in one container and switches between them in a single fragment
 * transaction. Each switch hides every page, then shows or adds the chosen one, and resets all tab
 * icons and labels before highlighting the matching tab. A Timer polls a live-count request every
 * 30 seconds from start-up until destruction and uses the reply to toggle two badge views on the
 * tabs. Event-bus events can also change those badges. Fragments attached by the system are
 * captured in onAttachFragment so tab switching reuses them instead of adding duplicates.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.model.LiveAndSubscribeModel;
import com.torsarex.app.livestreamlib.ui.fragment.MainTabLiveFragment;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.ui.fragment.SubscribeHomeFragment;
import com.torsarex.app.technicianlib.ui.fragment.TechnicianHomeFragment;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 技师模式主页面
 */
public class TechnicianHomeActivity extends BaseActivity {

    /**
     * Assigned in initViewsAndEvents before the first setChoiceItem call, which needs it to begin
     * transactions.
     */
    private FragmentManager fManager;
    private LinearLayout technicianTabHome, technicianTabMine;
    private RelativeLayout technicianTabSub, technicianTabLive;
    private ImageView slvHomeImg, slvMineImg, slvLiveImg, slvSubscribeImg;
    private TextView technicianTabHomeTv, technicianTabMineTv, technicianTabLiveTv, technicianTabSubTv, techImgTab2Red, techImgTab3Red;

    /**
     * Each field stays null until its tab is first shown or an existing instance is attached;
     * setChoiceItem and hideFragments treat null as "not added yet".
     */
    private Fragment homeFragment, mineFragment, subscribeFragment, liveFragment;
    /**
     * Runs mMessageTaskLive; created lazily, then cancelled and cleared in onDestroy.
     */
    private Timer mMessageTimerLive;
    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so a non-activity Context can launch the screen.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TechnicianHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same launch plus a "flag" extra; initViewsAndEvents acts only on the exact value "1".
     */
    public static void actionStart(Context context, String flag) {
        Intent intent = new Intent(context, TechnicianHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keeps only the first attached instance of each type, and only while the field is still
        // empty. For example, a restored TechnicianHomeFragment fills homeFragment, so
        // setChoiceItem(0) shows it rather than adding a second copy.
        if (null == homeFragment && fragment instanceof TechnicianHomeFragment)
            homeFragment = fragment;
        if (null == liveFragment && fragment instanceof MainTabLiveFragment)
            liveFragment = fragment;
        if (null == subscribeFragment && fragment instanceof SubscribeHomeFragment)
            subscribeFragment = fragment;
        if (null == mineFragment && fragment instanceof MainTabMyFragmentV3)
            mineFragment = fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_technician_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Views must be bound before setChoiceItem, because clearChoice and the highlight code
        // dereference them.
        findViewId();
        fManager = getSupportFragmentManager();
        // Opens on the home tab, index 0.
        setChoiceItem(0);
        // isEmpty also covers a missing extra, so a launch without the extra skips the jump; only
        // "1" triggers jumpModel with 5.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flag")) && getIntent().getStringExtra("flag").equals("1")) {
            TechnicianLibManager.getLibListener().jumpModel(mContext, 5);
        }
        // Delay 0 runs the first poll immediately, then every 30000 ms. Any exception from
        // scheduling is swallowed, and polling then does not start.
        try {
            if (null == mMessageTimerLive) {
                mMessageTimerLive = new Timer();
            }
            mMessageTimerLive.schedule(mMessageTaskLive, 0, 30000);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further polls; clearing the field lets the lazy check build a fresh
        // Timer if views are initialised again.
        if (null != mMessageTimerLive) {
            mMessageTimerLive.cancel();
            mMessageTimerLive = null;
        }
        super.onDestroy();
    }


    /**
     * Caches the tab views. The four tab containers also get the shared onclick listener, and the
     * two tech_imgTab*Red text views act as badges.
     */
    private void findViewId() {
        slvHomeImg = $(R.id.technician_tab_home_img_iv);
        slvLiveImg = $(R.id.technician_tab_live_img_iv);
        slvSubscribeImg = $(R.id.technician_tab_sub_img_iv);
        slvMineImg = $(R.id.technician_tab_mine_img_iv);

        technicianTabMine = $(R.id.technician_tab_mine_ll, onclick);
        technicianTabSub = $(R.id.technician_tab_sub_ll, onclick);
        technicianTabLive = $(R.id.technician_tab_live_ll, onclick);
        technicianTabHome = $(R.id.technician_tab_home_ll, onclick);
        technicianTabHomeTv = $(R.id.technician_tab_home_tv);
        technicianTabLiveTv = $(R.id.technician_tab_live_tv);
        technicianTabSubTv = $(R.id.technician_tab_sub_tv);
        technicianTabMineTv = $(R.id.technician_tab_mine_tv);
        techImgTab2Red = $(R.id.tech_imgTab2Red);
        techImgTab3Red = $(R.id.tech_imgTab3Red);
    }

    /**
     * Maps each tab container id to its setChoiceItem index: home 0, live 1, subscribe 2, mine 3.
     * Any other id is ignored.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.technician_tab_mine_ll) {//我的
                setChoiceItem(3);
            } else if (id == R.id.technician_tab_sub_ll) {//我的预约
                setChoiceItem(2);
            } else if (id == R.id.technician_tab_live_ll) {//直播
                setChoiceItem(1);
            } else if (id == R.id.technician_tab_home_ll) {//首页
                setChoiceItem(0);
            }
        }
    };

    /**
     * Resets all tab styles, hides every fragment already added, then highlights the chosen tab
     * and adds its fragment to id_content_view the first time or shows it afterwards. For example,
     * going from home to live hides home without removing it, so its state survives when tab 0 is
     * chosen again. An index outside 0–3 leaves no tab highlighted and every page hidden.
     */
    private void setChoiceItem(int index) {
        FragmentTransaction fTransaction = fManager.beginTransaction();
        clearChoice();
        hideFragments(fTransaction);
        switch (index) {
            case 0:
                slvHomeImg.setImageResource(R.drawable.tech_slv_home_img_select);
                technicianTabHomeTv.setTextColor(Color.parseColor("#4285F5"));
                if (homeFragment == null) {
                    homeFragment = TechnicianHomeFragment.newInstance();
                    fTransaction.add(R.id.id_content_view, homeFragment);
                } else {
                    fTransaction.show(homeFragment);
                }
                break;
            case 1:
                slvLiveImg.setImageResource(R.drawable.tech_slv_live_img_select);
                technicianTabLiveTv.setTextColor(Color.parseColor("#4285F5"));
                if (liveFragment == null) {
                    liveFragment = MainTabLiveFragment.newInstance();
                    fTransaction.add(R.id.id_content_view, liveFragment);
                } else {
                    fTransaction.show(liveFragment);
                }
                break;
            case 2:
                slvSubscribeImg.setImageResource(R.drawable.tech_slv_sub_img_select);
                technicianTabSubTv.setTextColor(Color.parseColor("#4285F5"));
                if (subscribeFragment == null) {
                    subscribeFragment = SubscribeHomeFragment.newInstance();
                    fTransaction.add(R.id.id_content_view, subscribeFragment);
                } else {
                    fTransaction.show(subscribeFragment);
                }
                break;
            case 3:
                slvMineImg.setImageResource(R.drawable.tech_slv_mine_img_select);
                technicianTabMineTv.setTextColor(Color.parseColor("#4285F5"));
                if (mineFragment == null) {
                    mineFragment = MainTabMyFragmentV3.newInstance();
                    fTransaction.add(R.id.id_content_view, mineFragment);
                } else {
                    fTransaction.show(mineFragment);
                }
                break;
        }
        // commit schedules the transaction to run on the main thread later rather than applying it
        // immediately.
        fTransaction.commit();
    }

    /**
     * Null checks skip tabs whose fragment was never created.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (liveFragment != null) {
            fragmentTransaction.hide(liveFragment);
        }
        if (subscribeFragment != null) {
            fragmentTransaction.hide(subscribeFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * Sets all four icons to their normal drawable and all labels to the unselected colour, so
     * setChoiceItem only has to highlight one tab.
     */
    public void clearChoice() {
        slvHomeImg.setImageResource(R.drawable.tech_slv_home_img_nor);
        slvLiveImg.setImageResource(R.drawable.tech_slv_live_img_nor);
        slvSubscribeImg.setImageResource(R.drawable.tech_slv_sub_img_nor);
        slvMineImg.setImageResource(R.drawable.tech_slv_mine_img_nor);

        technicianTabHomeTv.setTextColor(Color.parseColor("#656C7E"));
        technicianTabLiveTv.setTextColor(Color.parseColor("#656C7E"));
        technicianTabSubTv.setTextColor(Color.parseColor("#656C7E"));
        technicianTabMineTv.setTextColor(Color.parseColor("#656C7E"));
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // For code 311110 the payload is cast to LiveAndSubscribeModel. The tab 2 badge is shown
        // when count is above zero; otherwise it is made INVISIBLE, which keeps its layout space.
        if (eventCenter.getEventCode() == 311110) {
            LiveAndSubscribeModel model = (LiveAndSubscribeModel) eventCenter.getData();
            if (model.getCount() > 0) {
                techImgTab2Red.setVisibility(View.VISIBLE);
            } else {
                techImgTab2Red.setVisibility(View.INVISIBLE);
            }
            model.getTotalNum();
        } else if (eventCenter.getEventCode() == 311114) {
            techImgTab3Red.setVisibility(View.GONE);
        }

    }

    /**
     * True only during the 1.5 s window after a first back press; the delayed runnable clears it.
     */
    boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true. The first press shows a reminder and arms
        // isExit, and a second press within 1500 ms posts an EventCenter with code -1. After the
        // window, the next press starts over. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                EventBus.getDefault().post(new EventCenter(-1));
            } else {
                isExit = true;
                mToast.showMessage(R.string.main_exit_remind, 1500);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 1500);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each timer run issues getLivingCount and applies a successful reply to both badges. Failure
     * and token-failure replies leave the badges as they were.
     */
    private TimerTask mMessageTaskLive = new TimerTask() {
        @Override
        public void run() {
            LiveStreamRequestApi.getLivingCount(new BaseRequestApi.ResponseMoldel<LiveAndSubscribeModel>() {

                @Override
                public void onSuccess(LiveAndSubscribeModel model) {
                    if (model.getCount() > 0) {
                        techImgTab2Red.setVisibility(View.VISIBLE);
                        // Code 211118 is posted in both branches, so every successful poll sends
                        // it regardless of count.
                        EventBus.getDefault().post(new EventCenter(211118));
                    } else {
                        techImgTab2Red.setVisibility(View.INVISIBLE);
                        EventBus.getDefault().post(new EventCenter(211118));
                    }

                    if (model.getTotalNum() > 0) {
                        techImgTab3Red.setVisibility(View.VISIBLE);
                        // Counts above 99 are capped as "99+": 150 shows "99+", 42 shows "42".
                        techImgTab3Red.setText(model.getTotalNum() > 99 ? "99+" : model.getTotalNum() + "");
                    } else {
                        techImgTab3Red.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(int status, String msg) {

                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    };
}
