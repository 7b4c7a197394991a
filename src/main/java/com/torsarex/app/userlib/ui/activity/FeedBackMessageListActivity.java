/*
 * Shows two lists of the same fragment type as tabs that share one container, with a search bar
 * that is visible only on the second tab. setChoiceItem builds one transaction per switch: it
 * resets both tab labels, hides every fragment that exists, then highlights the chosen label and
 * shows its fragment, adding it first if needed. Fragments are found again by tag after the
 * activity is recreated. The search button sends the trimmed query to the second list. A
 * successful result for request code 1 refreshes whichever list the search bar's visibility marks
 * as current.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.fragment.RepairListFragment;
import com.torsarex.app.userlib.utils.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class:用户 - 意见反馈
 */

public class FeedBackMessageListActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_users_the_private_chat;
    private TextView tv_feedback_the_repair_order;
    private LinearLayout ll_search_view;
    private TextView tv_search_btn;
    private EditText et_text_world;
    private RelativeLayout rl_root;
    /**
     * Set at the start of initViewsAndEvents and used by every setChoiceItem call, so it must be
     * assigned before the first tab is chosen.
     */
    private FragmentManager fManager;

    /**
     * First-tab list, tagged "repair_list_0"; it stays null until that tab is first shown, unless
     * the FragmentManager restored it.
     */
    private RepairListFragment repairListFragment;
    private RepairListFragment repairListFragment2;


    /**
     * The context argument is not used; navigation goes only through the ARouter path.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/FeedBackMessageListActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_message_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        fManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored fragments under these tags, so
        // reusing them lets setChoiceItem show them instead of adding a second copy under the same
        // tag.
        repairListFragment = (RepairListFragment) fManager.findFragmentByTag("repair_list_0");
        repairListFragment2 = (RepairListFragment) fManager.findFragmentByTag("repair_list_1");
        tv_users_the_private_chat = $(R.id.tv_users_the_private_chat);
        tv_feedback_the_repair_order = $(R.id.tv_feedback_the_repair_order);
        ll_search_view = $(R.id.ll_search_view);
        tv_search_btn = $(R.id.tv_search_btn);
        et_text_world = $(R.id.et_text_world);
        rl_root = $(R.id.rl_root);


        tv_feedback_the_repair_order.setOnClickListener(this);
        tv_users_the_private_chat.setOnClickListener(this);
        tv_search_btn.setOnClickListener(this);

        // Must run after the view lookups and fManager assignment above, because setChoiceItem
        // touches both.
        setChoiceItem(0);
        setSoftKeyBoardListener();
    }

    private SoftKeyBoardListener softKeyBoardListener;

    private void setSoftKeyBoardListener() {

        // The cursor in the search field is shown only while the soft keyboard is up.
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                et_text_world.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_text_world.setCursorVisible(false);
            }
        });
    }


    /**
     * Choosing index 1 when only the first fragment exists hides it, adds a new fragment created
     * with argument 3 tagged "repair_list_1", and bolds the second label, all in one commit. Any
     * index other than 0 or 1 leaves both fragments hidden and both labels plain.
     */
    private void setChoiceItem(int index) {
        FragmentTransaction fragmentTransaction = fManager.beginTransaction();
        clearChoice();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                // This visibility doubles as the record of the current tab, since onActivityResult
                // reads it to pick which list to refresh.
                ll_search_view.setVisibility(View.GONE);
                tv_users_the_private_chat.setTextColor(Color.parseColor("#4285F5"));
                tv_users_the_private_chat.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Created lazily on first selection; later selections only show the existing
                // instance.
                if (repairListFragment == null) {
                    repairListFragment = RepairListFragment.newInstance(2);
                    fragmentTransaction.add(R.id.content_view_home, repairListFragment, "repair_list_0");
                } else {
                    fragmentTransaction.show(repairListFragment);
                }
                break;
            case 1:
                ll_search_view.setVisibility(View.VISIBLE);
                tv_feedback_the_repair_order.setTextColor(Color.parseColor("#4285F5"));
                tv_feedback_the_repair_order.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (repairListFragment2 == null) {
                    repairListFragment2 = RepairListFragment.newInstance(3);
                    fragmentTransaction.add(R.id.content_view_home, repairListFragment2, "repair_list_1");
                } else {
                    fragmentTransaction.show(repairListFragment2);
                }

                break;
            default:
                break;
        }
        // A single commit applies the hides and the show or add together.
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a refresh; any other result is ignored.
        if (requestCode == 1) {
            if (android.app.Activity.RESULT_OK == resultCode) {
                // Refresh whichever list is currently shown
                if (ll_search_view.getVisibility()==View.GONE) {
                    // Null check covers the case where the matching tab was never opened and no
                    // fragment was restored.
                    if (repairListFragment != null) {
                        repairListFragment.upData();
                    }
                } else {
                    if (repairListFragment2 != null) {
                        repairListFragment2.upData();
                    }
                }
            }
        }
    }

    /**
     * Puts both labels back to the plain grey, normal-weight style, so setChoiceItem only has to
     * highlight the chosen one.
     */
    public void clearChoice() {
        tv_feedback_the_repair_order.setTextColor(Color.parseColor("#333333"));
        tv_users_the_private_chat.setTextColor(Color.parseColor("#333333"));
        tv_users_the_private_chat.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_feedback_the_repair_order.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Only fragments that already exist are hidden; a tab never opened has no fragment to hide.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (repairListFragment != null) {
            fragmentTransaction.hide(repairListFragment);
        }
        if (repairListFragment2 != null) {
            fragmentTransaction.hide(repairListFragment2);
        }

    }

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> title = new ArrayList<String>();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_users_the_private_chat) {
            setChoiceItem(0);
        } else if (view.getId() == R.id.tv_feedback_the_repair_order) {
            setChoiceItem(1);
        } else if (view.getId() == R.id.tv_search_btn) {
            // The query is trimmed before it is sent, so "  pump " is passed as "pump".
            repairListFragment2.upData(et_text_world.getText().toString().trim());
            // The keyboard is closed through the root layout's window token once the search is
            // sent.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rl_root.getWindowToken(), 0);
        }
    }

}
