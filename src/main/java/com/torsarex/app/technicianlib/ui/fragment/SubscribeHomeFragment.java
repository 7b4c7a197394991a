/*
 * Hosts a two-page pager holding the follow and recommend subscription fragments, with tab labels
 * and underline indicators kept in step with the selected page. Tab taps and page swipes both end
 * in setTextSelectState: a tap restyles the tabs and moves the pager, and a swipe restyles them
 * through the page-change listener. The release button requires a logged-in user, then fetches the
 * draft summary from the server. Depending on the subscribe flag in that summary, it opens either
 * the release choice dialog or a prompt to apply for a subscription account.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.help.AppHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.module.DraftCountModel;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅View
 */
public class SubscribeHomeFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Follow page sits at index 0 and recommend at index 1, as filled by createFragments; the tab
     * handlers in onClick rely on these indices.
     */
    private ViewPager view_pager_sub_home_view;
    /**
     * Tab labels and their underline views; the selected tab gets the larger, darker label and a
     * visible underline, the other a smaller, lighter label and no underline.
     */
    private View view_line_follow;
    private View view_line_recommend;
    private TextView tv_follow;
    private TextView tv_recommend;

    private static int number;

    public static SubscribeHomeFragment newInstance() {
        return new SubscribeHomeFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.subscribe_home_tab_fragment;
    }

    /**
     * Looks up the views and registers the click targets, then builds the pages; createFragments
     * must come last because it uses the pager found above.
     */
    @Override
    protected void initViewsAndEvents() {
        //将顶部占位view的高度设为状态栏高度
        View view_lineview=$(R.id.vie_line);
        ViewGroup.LayoutParams layoutParams= view_lineview.getLayoutParams();
        // The placeholder's layout height is replaced by the status bar height, so it takes up
        // exactly that space at the top of the screen.
        layoutParams.height= SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
        view_pager_sub_home_view = $(R.id.view_pager_sub_home_view);
        view_line_follow = $(R.id.view_line_follow);
        view_line_recommend = $(R.id.view_line_recommend);
        tv_follow = $(R.id.tv_follow);
        tv_recommend = $(R.id.tv_recommend);
        $(R.id.iv_sub_home_release, this);
        $(R.id.iv_sub_home_search, this);
        $(R.id.rl_follow_click, this);
        $(R.id.rl_recommend_click, this);
        createFragments();
    }


    @Override
    public void onClick(View v) {
        // Release needs a logged-in user: with no stored user info the login screen opens and no
        // draft request is sent.
        if (v.getId() == R.id.iv_sub_home_release) {
            //发布
            if (UserPreferences.getUserInfo() == null) {
                LoginV2Activity.actionStart(mContext);
            } else {
                getDraftCount();
            }
        } else if (v.getId() == R.id.iv_sub_home_search) {
            //搜索
            ModuleOnClickHelp.startTargetSearchPage((Activity) mContext);
        } else if (v.getId() == R.id.rl_follow_click) {
            //关注
            setTextSelectState("follow");
            // The tap restyles first and then moves the pager; if the page actually changes,
            // onPageSelected applies the same style again, which leaves the tabs unchanged.
            if (view_pager_sub_home_view != null) {
                view_pager_sub_home_view.setCurrentItem(0);
            }
        } else if (v.getId() == R.id.rl_recommend_click) {
            //推荐
            setTextSelectState("recommend");
            if (view_pager_sub_home_view != null) {
                view_pager_sub_home_view.setCurrentItem(1);
            }
        }
    }

    /**
     * The visibility callbacks are left empty; all setup happens once in initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Swaps styling between the two tabs: the chosen one gets size 19, colour #333333 and its
     * underline, the other gets size 18, #666666 and its underline gone. Any string other than
     * follow or recommend changes nothing.
     */
    private void setTextSelectState(String clickType) {
        switch (clickType) {
            case "follow":
                tv_follow.setTextSize(19);
                tv_follow.setTextColor(Color.parseColor("#333333"));
                view_line_follow.setVisibility(View.VISIBLE);
                tv_recommend.setTextSize(18);
                tv_recommend.setTextColor(Color.parseColor("#666666"));
                view_line_recommend.setVisibility(View.GONE);
                break;
            case "recommend":
                tv_recommend.setTextSize(19);
                tv_recommend.setTextColor(Color.parseColor("#333333"));
                view_line_recommend.setVisibility(View.VISIBLE);
                tv_follow.setTextSize(18);
                tv_follow.setTextColor(Color.parseColor("#666666"));
                view_line_follow.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds the two pages in pager order, so index 0 is follow and index 1 is recommend, matching
     * the setCurrentItem calls in onClick.
     */
    private void createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SubscribeHomeFollowFragment.newInstance());
        fragmentList.add(SubscribeHomeRecommendFragment.newInstance());
        SubscrobeHomeTabAdapter adapter = new SubscrobeHomeTabAdapter(fragmentList, getChildFragmentManager());
        // With the limit equal to the page count, 2 here, both pages are kept alive while the user
        // switches between them.
        view_pager_sub_home_view.setOffscreenPageLimit(fragmentList.size());
        view_pager_sub_home_view.setAdapter(adapter);
        view_pager_sub_home_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tab styling only through this call: position 0 selects follow,
                // and any other position selects recommend.
                setTextSelectState(position == 0 ? "follow" : "recommend");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Runs only after the login check in onClick. A null response is ignored with no feedback;
     * only an isSubscribe value equal to "1" opens the release choices, and any other value shows
     * the apply prompt.
     */
    private void getDraftCount() {
        TechnicianRequestApi.getDraftCount(new BaseRequestApi.ResponseMoldel<DraftCountModel>() {
            @Override
            public void onSuccess(DraftCountModel response) {
                if (response != null) {
                    if (response.getIsSubscribe().equals("1")) {
                        CommonAlertDialog.showDialogArticleRelease(mContext, response, true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choices 文章, 商品 and 草稿箱 dismiss the dialog before starting their
                                // screen. Codes -3 and -4 leave the dialog open: -3 stacks a tip
                                // dialog on top, and -4 opens the same H5 page that the tip
                                // dialog's -3 opens. Unlisted codes do nothing.
                                switch (which) {
                                    case -1:
                                        //文章
                                        dialog.dismiss();
                                        AppHelp.startEditorWebViewActivity("article", "");
                                        break;
                                    case -2:
                                        //商品
                                        dialog.dismiss();
                                        AppHelp.startEditorWebViewActivity("commodity", "");
                                        break;
                                    case -3:
                                        //课程和文档
                                        CommonAlertDialog.showDialogGeneralTipsLink(mContext,
                                                "友情提示",
                                                "为了保证您的创作内容更加专业，\n更加美观，“视频课程”和“文档”类\n请使用PC端上传。",
                                                "",
                                                "",
                                                "我知道了",
                                                "PC电脑端操作更方便(点击查看教程）", false, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        // In the tip dialog, -1 and -2 only close it, while
                                                        // -3 opens the page built from BASE_SERVER_H5 plus
                                                        // subscription/pcSubscription.html and leaves the
                                                        // dialog showing.
                                                        switch (which) {
                                                            case -1:
                                                            case -2:
                                                                dialogInterface.dismiss();
                                                                break;
                                                            case -3:
                                                                // The cast requires mContext to be an Activity; with
                                                                // any other context type it throws
                                                                // ClassCastException.
                                                                CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000021", BaseRequestConst.BASE_SERVER_H5 + "subscription/pcSubscription.html");
                                                                break;
                                                        }
                                                    }
                                                });
                                        break;
                                    case -4:
                                        CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000021", BaseRequestConst.BASE_SERVER_H5 + "subscription/pcSubscription.html");
                                        break;
                                    case -5:
                                        //草稿箱
                                        dialog.dismiss();
                                        TechnicianHelp.startEditorDraftsActivity();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        CommonAlertDialog.showDialogGeneralTips(mContext,
                                "友情提示",
                                "您还没有订阅号，点击下方按钮\n立刻申请",
                                "",
                                "",
                                "申请开通", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Any button closes the prompt; only -2 then goes on to
                                        // call jumpModel with 7.
                                        dialog.dismiss();
                                        if (which == -2) {
                                            TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
                                        }
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A request failure shows only a retry-later toast and opens no dialog, so the
                // user can tap release again.
                mToast.showMessage("请稍后重试", 1000);
            }

            // A token failure is ignored here, so nothing visible happens on that path.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Serves the prebuilt fragments by position from the given list and never creates fragments
     * itself, so the list order defines the pages.
     */
    public class SubscrobeHomeTabAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragmentList;

        public SubscrobeHomeTabAdapter(List<Fragment> mFragmentList, FragmentManager fm) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than an exception.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }
    }
}
