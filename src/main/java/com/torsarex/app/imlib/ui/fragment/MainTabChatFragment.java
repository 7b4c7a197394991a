/*
 * A lazily loaded chat tab that shows either a login prompt or an embedded conversation list,
 * depending on whether stored user info exists. Visibility callbacks from the base fragment call
 * updateView, which adds or removes a child ConversationListFragment in the id_content container.
 * The conversationListFragment field records whether that child is attached. An add button opens a
 * drop-down popup offering friend search or group creation, and the host window is dimmed while
 * the popup is open. updateView relies on the views that initViewsAndEvents looks up.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ConversationListFragment;
import com.hyphenate.chatuidemo.ui.NewGroupActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.activity.SearchFriendActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

public class MainTabChatFragment extends BaseLazyFragment {


    LinearLayout linNoLogin;
    TextView textLogin;
    View imageAdd;

    /**
     * Null means no child list is attached; setDefaultFragment and delDefaultFragment keep this
     * field in step with the transactions they commit.
     */
    ConversationListFragment conversationListFragment;

    public static MainTabChatFragment newInstance() {
        MainTabChatFragment mainTabChatFragment = new MainTabChatFragment();
        return mainTabChatFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tab_chat;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("聊天");
        linNoLogin = (LinearLayout) $(R.id.linNoLogin);
        // The two-argument lookup also attaches the shared onClick listener, which branches on the
        // clicked view's id.
        textLogin = (TextView) $(R.id.textLogin, onClick);
        imageAdd = $(R.id.imageAdd, onClick);
    }

    @Override
    protected void onFirstUserVisible() {
        updateView();
        // After updateView, a list exists only when user info was found, so a logged-out user gets
        // no refresh here.
        if (conversationListFragment != null)
            conversationListFragment.refresh();
    }

    protected void onUserVisible() {
        updateView();
    }

    @Override
    protected void onUserInvisible() {
        // Hiding the tab only refreshes the list; the login state is checked again only when the
        // tab becomes visible.
        refresh();
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textLogin) {
                LoginActivity.actionStart(mContext);
            } else if (v.getId() == R.id.imageAdd) {
                showPopupWindow(imageAdd);
            }
        }
    };

    public void updateView() {
        // Login is judged solely by getUserInfo being non-null. When logged in, the add button and
        // the list are shown. When logged out, the prompt is shown and the list is dropped.
        if (UserPreferences.getUserInfo() != null) {
            linNoLogin.setVisibility(View.GONE);
            imageAdd.setVisibility(View.VISIBLE);
            setDefaultFragment();
        } else {
            linNoLogin.setVisibility(View.VISIBLE);
            imageAdd.setVisibility(View.GONE);
            delDefaultFragment();
        }
    }

    private void setDefaultFragment() {
        // The null check means repeated visibility callbacks while logged in commit no further
        // transactions.
        if (conversationListFragment == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            conversationListFragment = new ConversationListFragment();
            transaction.replace(R.id.id_content, conversationListFragment);
            transaction.commit();
        }
    }

    private void delDefaultFragment() {
        if (conversationListFragment != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(conversationListFragment);
            transaction.commit();
            // Clearing the field lets a later login build a fresh ConversationListFragment instead
            // of reusing the removed one.
            conversationListFragment = null;
        }
    }

    public void refresh() {
        if (conversationListFragment != null) {
            conversationListFragment.refresh();
        }
    }

    private void showPopupWindow(View v) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View popWindow = layoutInflater.inflate(R.layout.layout_pop_chat_add, null);
        View btnSearch = popWindow.findViewById(R.id.btnSearch);
        View btnCreatGroup = popWindow.findViewById(R.id.btnCreatGroup);
        // The last argument makes the popup focusable; together with the background set below,
        // this lets a back press or an outside touch dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_view_transparent));
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SearchFriendActivity.actionStart(mContext);
            }
        });
        btnCreatGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Opens the group-creation screen for a result, with request code 0.
                startActivityForResult(new Intent(mContext, NewGroupActivity.class), 0);
            }
        });
        // dim the window while the popup is shown
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        // Restores full window opacity on every dismissal, including the dismiss calls in both
        // button handlers.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // The popup is anchored below the view passed in, which is imageAdd when it is opened from
        // onClick.
        popupWindow.showAsDropDown(v);
    }


}
