/*
 * Hosts one fragment per bottom tab in a single container. Each fragment is created on its first
 * selection and afterwards only hidden or shown. The tab to show comes from the static isTraget
 * string, which is read on creation and on each new intent and rewritten on each selection. Other
 * code can therefore set it before bringing this activity forward. Event-bus events can switch
 * tabs or apply a newly chosen identity, and exiting with the back key takes two presses within a
 * short window.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsarex.app.CustomPreferences;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.ui.fragment.MainTabLiveFragment;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.ui.fragment.SubscribeHomeFragment;
import com.torsarex.app.ui.fragment.MainTabHomeFragment;
import com.torsarex.app.technicianlib.wallet.fragment.AiYiHomeFragment;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.fragment.MainTabMyFragmentV3;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

/**
 * 主界面：底部tab切换各模块首页
 */
@Route(path = "/App/MainActivity")
public class MainActivity extends BaseActivity {

    /**
     * 要显示的tab，启动或回到主界面时读取："0"首页 "1"直播 "2"订阅 "3"我的 "4"爱医
     */
    public static String isTraget = "0";

    /**
     * tab 切换事件，数据为tab序号
     */
    private static final int EVENTCODE_SELECT_TAB = 316548;

    /**
     * 底部tab，序号即 isTraget 的值
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_live, R.id.main_tab_sub,
            R.id.main_tab_mine, R.id.main_tab_aiyi};

    /**
     * Slots run parallel to TAB_IDS; a null slot means that tab's fragment has not been added yet.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private final View[] tabs = new View[TAB_IDS.length];
    private FragmentManager fManager;
    /**
     * True for 1.5 seconds after the first back press.
     */
    private boolean isExit = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets callers start the activity from a context that is not an activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param isFirst 看完引导页第一次进入主界面，以后启动不再显示引导页
     */
    public static void actionStart(Context context, boolean isFirst) {
        if (isFirst) {
            CustomPreferences.setFirstInit(false);
        }
        actionStart(context);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        fManager = getSupportFragmentManager();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The lambda needs a final copy of the loop index to capture.
            final int index = i;
            // Each tab view is kept in tabs and given a listener that selects its own index.
            tabs[i] = $(TAB_IDS[i], v -> setChoiceItem(index));
        }
        // This must run after tabs is filled, because setChoiceItem marks every tab view.
        setChoiceItem(targetIndex());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, but the tab shown still comes from isTraget, not from
        // the intent.
        setIntent(intent);
        setChoiceItem(targetIndex());
    }

    /**
     * 重建后恢复已添加的fragment，避免重复添加
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Matched by class into the first empty slot, so setChoiceItem reuses a re-attached
            // fragment instead of adding a second copy. fragmentClass must list the same classes
            // as newFragment.
            if (fragments[i] == null && fragment.getClass() == fragmentClass(i)) {
                fragments[i] = fragment;
            }
        }
    }

    private int targetIndex() {
        try {
            // A non-numeric value falls back to tab 0. A number outside 0–4 parses but is ignored
            // by setChoiceItem, which keeps the current tab.
            return Integer.parseInt(isTraget);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Class<? extends Fragment> fragmentClass(int index) {
        switch (index) {
            case 0:
                return MainTabHomeFragment.class;
            case 1:
                return MainTabLiveFragment.class;
            case 2:
                return SubscribeHomeFragment.class;
            case 3:
                return MainTabMyFragmentV3.class;
            // Index 4, and any other value, maps to the same class as newFragment's default.
            default:
                return AiYiHomeFragment.class;
        }
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return MainTabHomeFragment.newInstance();
            case 1:
                return MainTabLiveFragment.newInstance();
            case 2:
                return SubscribeHomeFragment.newInstance();
            case 3:
                return MainTabMyFragmentV3.newInstance();
            default:
                return AiYiHomeFragment.newInstance();
        }
    }

    /**
     * 选中一个tab：其它tab的fragment隐藏，选中的第一次添加以后显示
     */
    private void setChoiceItem(int index) {
        // An out-of-range index changes nothing, not even isTraget.
        if (index < 0 || index >= TAB_IDS.length) {
            return;
        }
        // Writing the index back keeps isTraget in step with what is shown, so a later new intent
        // with no change reopens the same tab.
        isTraget = String.valueOf(index);
        FragmentTransaction fTransaction = fManager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i].setSelected(i == index);
            // Fragments are hidden, not removed, so each tab keeps its view and state while
            // another is shown.
            if (fragments[i] != null && i != index) {
                fTransaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            fTransaction.add(R.id.id_content_view, fragments[index]);
        } else {
            fTransaction.show(fragments[index]);
        }
        // commitAllowingStateLoss allows this to run after the state has been saved, for example
        // from onNewIntent or an event. The cost is that the change can be lost if the activity is
        // later restored.
        fTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // The instanceof checks skip events with these codes whose data has the wrong type.
        if (eventCenter.getEventCode() == EVENTCODE_SELECT_TAB && eventCenter.getData() instanceof Integer) {
            setChoiceItem((Integer) eventCenter.getData());
        } else if ((eventCenter.getEventCode() == 311116 || eventCenter.getEventCode() == 311117) && eventCenter.getData() instanceof String) {
            // 首次启动的兴趣标签页（311116）或 changeIndentity 链接（311117）选定的身份：保存、告知服务器，各首页重新加载
            String identity = (String) eventCenter.getData();
            UserPreferences.saveIdentity(identity);
            UserInfoModel user = UserPreferences.getUserInfo();
            // The stored user record is updated only for 311117 and only when a user is saved;
            // 311116 saves just the identity.
            if (eventCenter.getEventCode() == 311117 && user != null) {
                user.setAppIdentity(identity);
                UserPreferences.setUserInfo(user);
            }
            TechnicianRequestApi.changeUserIdentityTmps(identity);
            // Event 999999101 is posted only after the identity has been saved locally.
            EventBus.getDefault().post(new EventCenter(999999101));
        }
    }

    /**
     * 1.5秒内连按两次返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within the window posts an event with code -1 instead of finishing
            // here; the key is consumed either way.
            if (isExit) {
                EventBus.getDefault().post(new EventCenter(-1));
            } else {
                isExit = true;
                mToast.showMessage(R.string.main_exit_remind, 1500);
                // The same 1500 value passed to the toast is used as the reset delay for the
                // double-press window.
                mHandler.postDelayed(() -> isExit = false, 1500);
            }
            return true;
        }
        // Every key other than back goes to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
