/*
 * Hosts the messaging tab. Two segment buttons switch between a conversation list and a contacts
 * list, and a third button checks permission before opening the map. initViewsAndEvents binds the
 * views, builds both child fragments and calls LoginHuanXin on the library listener, only logging
 * the outcome. The pager adapter is attached on first visibility. changeSelectItem then restyles
 * the segment buttons, flips the page and reapplies login-dependent visibility. Event-bus codes
 * refresh the conversation list or the login state, and each later return to the tab refreshes
 * both children.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ConversationListFragment;
import com.hyphenate.chatuidemo.ui.NewGroupActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.imlib.IMLibManager;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.AuthorityModel;
import com.torsarex.app.imlib.ui.activity.MapActivity;
import com.torsarex.app.imlib.ui.activity.SearchFriendActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class MainTabContactsFragment extends BaseLazyFragment {

    CanScrollViewPager viewPager;
    TextView txtChat;
    TextView txtAddressBook;
    ImageView imageAdd;
    TextView txtNearPeople;


    /**
     * Created once in initViewsAndEvents and added to fragmentList. Their order there makes page 0
     * conversations and page 1 contacts, the indices changeSelectItem uses.
     */
    ContactsFragment contactsFragment;
    ConversationListFragment conversationListFragment;


    LinearLayout linNoLogin;
    TextView textLogin;
    List<Fragment> fragmentList;


    public static MainTabContactsFragment newInstance() {
        MainTabContactsFragment mainTabContactsFragment = new MainTabContactsFragment();
        return mainTabContactsFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tab_contacts;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("");
        viewPager = (CanScrollViewPager) $(R.id.viewPager);
        txtChat = (TextView) $(R.id.txt_chat, onClick);
        txtAddressBook = (TextView) $(R.id.txt_address_book, onClick);
        imageAdd = (ImageView) $(R.id.imageAdd, onClick);
        txtNearPeople = (TextView) $(R.id.txt_near_people, onClick);
        contactsFragment = ContactsFragment.newInstance();
        conversationListFragment = new ConversationListFragment();
        linNoLogin = (LinearLayout) $(R.id.linNoLogin);
        textLogin = (TextView) $(R.id.textLogin, onClick);
        fragmentList = new ArrayList<>();
        fragmentList.add(conversationListFragment);
        fragmentList.add(contactsFragment);
        // A limit of 4 is above the two pages, so neither child is torn down when the other is
        // shown.
        viewPager.setOffscreenPageLimit(4);
        // Swiping is disabled; pages change only through the segment buttons.
        viewPager.setCanScroll(false);
        // The outcome is only logged; the UI neither waits for it nor reacts to it.
        IMLibManager.getLibListener().LoginHuanXin(new IMLibManager.onLoginStateListener() {
            @Override
            public void onSuccess() {
                Log.e("IMLibManager", "onSuccess");
            }

            @Override
            public void onFail(int code, String msg) {
                Log.e("IMLibManager", "onSuccess" + msg);
            }
        });

    }

    /**
     * The adapter uses the child fragment manager because the pages are nested in this fragment.
     * Attaching it here means the pages attach only once the tab is first shown.
     */
    @Override
    protected void onFirstUserVisible() {
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        // The tab always opens on the conversation page.
        changeSelectItem(0);
    }

    /**
     * Later returns refresh both children; the first visibility goes through onFirstUserVisible
     * instead.
     */
    protected void onUserVisible() {
        refresh();
    }

    @Override
    protected void onUserInvisible() {

    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txt_chat) {
                changeSelectItem(0);
            } else if (v.getId() == R.id.txt_address_book) {
                changeSelectItem(1);
            } else if (v.getId() == R.id.txt_near_people) {
                getIsOK();
            } else if (v.getId() == R.id.imageAdd) {
                showPopupWindow(imageAdd);
            } else if (v.getId() == R.id.textLogin) {
                LoginActivity.actionStart(mContext);
            }
        }
    };

    /**
     * Serves the children straight from fragmentList. FragmentPagerAdapter keeps added pages in
     * the fragment manager, so getItem is asked only for a page not yet added.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * Same popup as on the chat tab: search or create a group, with the window dimmed to 0.7 until
     * dismissed.
     */
    private void showPopupWindow(View v) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View popWindow = layoutInflater.inflate(R.layout.layout_pop_chat_add, null);
        View btnSearch = popWindow.findViewById(R.id.btnSearch);
        View btnCreatGroup = popWindow.findViewById(R.id.btnCreatGroup);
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
                startActivityForResult(new Intent(mContext, NewGroupActivity.class), 0);
            }
        });
        // dim the window while the popup is shown
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAsDropDown(v);
    }

    /**
     * Conversations update only their comment and praise counts here, while contacts do a full
     * refresh.
     */
    public void refresh() {
        if (conversationListFragment != null) {
            conversationListFragment.refreshCommentPraiseNumber();
        }
        if (contactsFragment != null) {
            contactsFragment.refresh();
        }
    }

    /**
     * pos 0 gives the chat button the white left shape and blue text, and gives the address book
     * button blue with white text. Any other value swaps these, but only 0 and 1 match pages. The
     * page switch is instant, and updateView then hides everything for a logged-out user.
     */
    public void changeSelectItem(int pos) {
        if (pos == 0) {
            txtChat.setBackgroundResource(R.drawable.cir_white_left_rect);
            txtChat.setTextColor(mContext.getResources().getColor(R.color.blue_color));

            txtAddressBook.setBackgroundResource(R.drawable.cir_blue_right_rect);
            txtAddressBook.setTextColor(mContext.getResources().getColor(R.color.while_text_color));
        } else {
            txtChat.setBackgroundResource(R.drawable.cir_blue_left_rect);
            txtChat.setTextColor(mContext.getResources().getColor(R.color.while_text_color));

            txtAddressBook.setBackgroundResource(R.drawable.cir_white_right_rect);
            txtAddressBook.setTextColor(mContext.getResources().getColor(R.color.blue_color));
        }
        viewPager.setCurrentItem(pos, false);
        updateView();
    }

    /**
     * Shows the login prompt, and hides the pager and add button, when no user is stored; the
     * reverse when one is.
     */
    public void updateView() {
        if (UserPreferences.getUserInfo() != null) {
            linNoLogin.setVisibility(View.GONE);
            imageAdd.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            linNoLogin.setVisibility(View.VISIBLE);
            imageAdd.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * The base handler runs first; codes other than the two below are ignored here.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // new chat message
            case 85000001:
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
                break;
            // login state changed
            case 100:
                updateView();
                break;
        }
    }

    /**
     * The map is gated twice. The server must answer isOk 1, otherwise its msg is shown for 200
     * ms. Then the stored user decides. A failed request or token failure shows nothing.
     */
    private void getIsOK() {
        IMRequestApi.getAuthority(new BaseRequestApi.ResponseMoldel<AuthorityModel>() {
            @Override
            public void onSuccess(AuthorityModel model) {
                if (model.getIsOk() == 1) {
                    UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                    if (userInfoModel != null) {
                        // isActive 2 or 3 opens MapActivity, 1 shows an in-review message, and any
                        // other value asks the user to get verified first. No stored user opens
                        // login with a prompt.
                        if (userInfoModel.getIsActive() == 2 || userInfoModel.getIsActive() == 3)
                            MapActivity.actionStart(mContext);
                        else if (userInfoModel.getIsActive() == 1) {
                            mToast.showMessage("认证中，请稍后浏览", 1000);
                        } else {
                            mToast.showMessage("请先认证，再浏览", 1000);
                        }
                    } else {
                        LoginActivity.actionStart(mContext);
                        mToast.showMessage("请先登录，再进行浏览", 1000);
                    }
                } else {
                    mToast.showMessage(model.getMsg(), 200);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
