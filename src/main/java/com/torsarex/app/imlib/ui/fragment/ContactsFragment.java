/*
 * Shows the signed-in user's contact list, or a not-logged-in panel with a login link, and
 * rechecks which one on each visibility hook. updateView tests UserPreferences.getUserInfo(). When
 * it is set, updateView hides linNoLogin and places a ContactListFragment into id_content;
 * otherwise it shows the panel and removes that child. The contactListFragment field alone records
 * whether the child is attached, so adding, removing and refresh all check it first.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ContactListFragment;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.imlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

public class ContactsFragment extends BaseLazyFragment {


    /**
     * Null whenever no child list is attached; set only by setDefaultFragment and cleared only by
     * delDefaultFragment.
     */
    ContactListFragment contactListFragment;//好友列表

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_contacts;
    }

    LinearLayout linNoLogin;
    TextView textLogin;

    @Override
    protected void initViewsAndEvents() {
        linNoLogin = $(R.id.linNoLogin);
        // Clicks on textLogin go to onClick below, which opens the login screen.
        textLogin = $(R.id.textLogin, onClick);

    }

    @Override
    protected void onFirstUserVisible() {

        updateView();
    }

    @Override
    protected void onUserVisible() {

        updateView();
    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Repeated calls in the same login state change nothing, because the add and remove helpers
     * both return early on the null checks.
     */
    public void updateView() {
        if (UserPreferences.getUserInfo() != null) {
            linNoLogin.setVisibility(View.GONE);
            //展示好友列表
            setDefaultFragment();
        } else {
            linNoLogin.setVisibility(View.VISIBLE);
            delDefaultFragment();
        }
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.textLogin) {
                LoginActivity.actionStart(mContext);//跳转登录界面
            }

        }
    };


    /**
     * 设置好友列表
     */
    private void setDefaultFragment() {
        // Without this guard, every visible event would build and commit another child.
        if (contactListFragment == null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            contactListFragment = new ContactListFragment();
            transaction.replace(R.id.id_content, contactListFragment);
            // The commit goes ahead even after the host state has been saved, so the change may be
            // dropped when that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 清除好友列表
     */
    private void delDefaultFragment() {
        // 清空好友列表
        if (contactListFragment != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(contactListFragment);
            transaction.commitAllowingStateLoss();
            // Cleared so that a later login builds a fresh child.
            contactListFragment = null;
        }
    }


    /**
     * Does nothing while logged out.
     */
    public void refresh() {
        if (contactListFragment != null) {
            contactListFragment.refresh();
        }
    }
}
