/*
 * Shows a contact's profile page (introduction, speciality, honors, skill and service-rating tags)
 * and lets the user delete that contact. newInstance puts the contact id and profile model into
 * the fragment arguments, and initViewsAndEvents reads them back, binds the views and calls
 * rendView once. rendView clears the four tag FlowLayouts and refills them through the init*
 * helpers. Deleting goes through a confirm dialog and the Hyphenate contact manager, then updates
 * the local database, the in-memory contact list and the screen, and posts an EventBus event.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.UserDao;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.widgets.ObservableScrollView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.ServerStateModel;
import com.torsarex.app.userlib.model.TechniqueModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 联系人详情资料界面-首页
 */
public class FriendInforProfileFragment extends ScrollObservableFragment {
    /**
     * View references are bound from the layout in initViewsAndEvents, so they are null before
     * that runs.
     */
    ObservableScrollView osvProfile;
    LinearLayout linBtns;
    FlowLayout flowZhuanChang;
    FlowLayout flowRongYao;
    FlowLayout flowWeiXiuNengLi;
    FlowLayout flowWeiXiuManYiDu;
    TextView textJianJie;
    Button btnDeleteFriend;
    MultiStateView multiStateView;
    TextView textReport;

    /**
     * Both values come from the fragment arguments written by newInstance; friendId is also the
     * key used to delete the contact.
     */
    private String friendId;
    UserInfoModel userInfoModel;
    boolean isFriend = false;

    /**
     * The bundle keys "friendId" and "userInfoModel" must match the ones read in
     * initViewsAndEvents, or both fields come back null.
     */
    public static FriendInforProfileFragment newInstance(String friendId, UserInfoModel userInfoModel) {
        FriendInforProfileFragment contentFragment = new FriendInforProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("friendId", friendId);
        bundle.putSerializable("userInfoModel", userInfoModel);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void setScrolledY(int scrolledY) {
        // osvProfile may still be null if this is called before initViewsAndEvents has bound the
        // views, so the scroll is skipped rather than failing.
        if (osvProfile != null) {
            osvProfile.scrollTo(0, scrolledY);
            Log.v("HomeFragment", "scrolledY：" + scrolledY);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_infor_profile;
    }

    @Override
    protected void initViewsAndEvents() {
        // If newInstance was not used, getArguments() may have no such entries, and rendView then
        // returns early because userInfoModel is null.
        friendId = getArguments().getString("friendId");
        userInfoModel = (UserInfoModel) getArguments().getSerializable("userInfoModel");

        osvProfile = $(R.id.osc_profile);
        linBtns = $(R.id.linBtns);
        textReport = $(R.id.tv_report);
        flowZhuanChang = $(R.id.flowZhuanChang);
        flowRongYao = $(R.id.flowRongYao);
        flowWeiXiuNengLi = $(R.id.flowWeiXiuNengLi);
        flowWeiXiuManYiDu = $(R.id.flowWeiXiuManYiDu);
        textJianJie = $(R.id.textJianJie);
        btnDeleteFriend = $(R.id.btnDeleteFriend);
        multiStateView = $(R.id.multiStateView);

        // The same shared listener object handles this button and tells buttons apart by view id.
        $(R.id.btnDeleteFriend, onClick);

        initView();
        rendView();
    }

    private void initView() {
        // Every scroll of the profile is passed as x, y, oldx and oldy to doOnScrollChanged, so
        // other parts of the page can follow the scroll position.
        osvProfile.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                doOnScrollChanged(x, y, oldx, oldy);
            }
        });
    }

    /**
     * 设置标签 擅长
     *
     * @param datas
     */
    public void initSpecialityView(String datas) {

        // Each call adds one more tag and never clears earlier ones; rendView empties
        // flowZhuanChang before calling this.
        final TextView view = (TextView) View.inflate(mContext, R.layout.item_friend_text_layout, null);
        view.setText(datas);

        flowZhuanChang.addView(view);
    }

    /**
     * 设置标签 荣耀
     *
     * @param rongYaosdatas
     */
    public void initRongYaoView(List<String> rongYaosdatas) {
        if (null != rongYaosdatas) {
            String datas;
            // Tag colours alternate by position: even indexes get the blue border and text, odd
            // ones the orange. For example, three honors render blue, orange, blue.
            for (int i = 0; i < rongYaosdatas.size(); i++) {
                datas = rongYaosdatas.get(i);
                final TextView viewRongYao = (TextView) View.inflate(mContext, R.layout.item_friend_rongyao_text, null);
                if (i % 2 == 0) {
                    viewRongYao.setBackgroundResource(R.drawable.bg_rongyao_border_lan);
                    viewRongYao.setText(datas);
                    viewRongYao.setTextColor(getResources().getColor(R.color.haoyigong_imlib_blue_text_color));
                    flowRongYao.addView(viewRongYao);
                } else {
                    viewRongYao.setBackgroundResource(R.drawable.bg_rongyao_border_orange);
                    viewRongYao.setText(datas);
                    viewRongYao.setTextColor(getResources().getColor(R.color.haoyigong_imlib_orange_text_color));
                    flowRongYao.addView(viewRongYao);
                }
            }
        }
    }

    /**
     * 设置标签 维修能力
     *
     * @param nenglidatas
     */
    public void initTechnique(List<TechniqueModel> nenglidatas) {
        if (null != nenglidatas) {
            TechniqueModel techniqueModel;
            for (int i = 0; i < nenglidatas.size(); i++) {
                techniqueModel = nenglidatas.get(i);
                final TextView view = (TextView) View.inflate(mContext, R.layout.item_friend_text_layout, null);
                // Name, number and "%" are joined with no separator, so a name "A" with number 80
                // shows as "A80%".
                view.setText(techniqueModel.getName() + techniqueModel.getNumber() + "%");

                flowWeiXiuNengLi.addView(view);
            }
        }
    }

    /**
     * 设置标签 维修满意度
     *
     * @param manyidudatas
     */
    public void initServerStates(List<ServerStateModel> manyidudatas) {
        // A null list adds nothing; an empty list also adds nothing, and unlike honors there is no
        // placeholder.
        if (null != manyidudatas) {
            ServerStateModel serverStateModel;
            for (int i = 0; i < manyidudatas.size(); i++) {
                serverStateModel = manyidudatas.get(i);
                final TextView view = (TextView) View.inflate(mContext, R.layout.item_friend_text_layout, null);
                view.setText(serverStateModel.getName() + serverStateModel.getNumber() + "%");

                flowWeiXiuManYiDu.addView(view);
            }
        }
    }

    public void rendView() {
        // With no profile model nothing is cleared or drawn, so any tags already shown stay as
        // they are.
        if (null == userInfoModel) return;

        // Clearing first matters because rendView runs again after a successful delete; without it
        // every tag would be added a second time.
        flowZhuanChang.removeAllViews();
        flowRongYao.removeAllViews();
        flowWeiXiuNengLi.removeAllViews();
        flowWeiXiuManYiDu.removeAllViews();

        // 简介的显示
        if (!StringUtils.isStringEmpty(userInfoModel.getIntroduce())) {
            textJianJie.setText(userInfoModel.getIntroduce());
        } else {
            textJianJie.setText("暂无简介");
        }


        // 标签的显示
        List<UserSpecialityModel> zhuanchangdatas = userInfoModel.getUserSpecialityList();

        // Speciality falls back in order: the first entry's product line name (later entries are
        // ignored), then the free-text other specialities, then the "暂无专长" placeholder. Each
        // branch shows exactly one tag and makes the layout visible.
        String otherZhuanChang = userInfoModel.getOtherSpecialityList();
        String zhuanChang = "";
        if (zhuanchangdatas != null && zhuanchangdatas.size() > 0) {

            zhuanChang = zhuanchangdatas.get(0).getProductLineName();
        }
        if (!StringUtils.isStringEmpty(zhuanChang)) {
            flowZhuanChang.setVisibility(View.VISIBLE);
            initSpecialityView(zhuanChang);
        } else if (!StringUtils.isStringEmpty(otherZhuanChang)) {
            flowZhuanChang.setVisibility(View.VISIBLE);
            initSpecialityView(otherZhuanChang);
        } else {
            initSpecialityView("暂无专长");
            flowZhuanChang.setVisibility(View.VISIBLE);
        }

        List<String> rongYaodatas = userInfoModel.getHonorList();
        // A null honor list shows nothing. An empty one gets the "暂无荣誉" placeholder added to the
        // list returned by getHonorList, and that entry then renders as a single blue tag.
        if (rongYaodatas != null) {
            if (rongYaodatas.size() > 0) {
                initRongYaoView(rongYaodatas);
            } else {
                rongYaodatas.add("暂无荣誉");
                initRongYaoView(rongYaodatas);
            }
        }

        // Skill and service-rating lists are drawn only when present, with no placeholder when
        // missing.
        List<TechniqueModel> nenglidatas = userInfoModel.getJsnlList();
        if (nenglidatas != null) {
            initTechnique(nenglidatas);
        }

        List<ServerStateModel> manyidudatas = userInfoModel.getFwtdList();
        if (manyidudatas != null) {
            initServerStates(manyidudatas);
        }

        // The delete button is hidden on every render, whatever the contact's state.
        btnDeleteFriend.setVisibility(View.GONE);
        UserPreferences.getUserInfo();

    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnDeleteFriend) {
                // Deletion starts only if the user confirms; dismissing the dialog leaves the
                // contact as it is.
                mDialog.showConfirmDialog("删除好友", "确定要删除此好友吗?", new Runnable() {
                    @Override
                    public void run() {
                        deleteFriend();
                    }
                });
            }
        }
    };

    /**
     * 删除好友
     */
    public void deleteFriend() {
        mDialog.showLoadingDialog();
        // The delete request is asynchronous. Both callbacks move their work onto the UI thread
        // with runOnUiThread before touching the dialog, toast or views.
        EMClient.getInstance().contactManager().aysncDeleteContact(friendId, new EMCallBack() {

            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.closeDialog();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        // Removal happens in three places: the local contacts database,
                        // DemoHelper's in-memory list, and this screen's redraw. If one were
                        // skipped, the deleted contact could still appear elsewhere.
                        UserDao dao = new UserDao(getActivity());
                        dao.deleteContact(friendId);//删除本地联系人

                        DemoHelper.getInstance().getContactList().remove(friendId);//在当前内存中的联系人列表删除
                        rendView();

                        // Other screens subscribed to EventBus receive event code 111114 with the
                        // removed contact's id as the payload.
                        EventBus.getDefault().post(new EventCenter<String>(111114, friendId));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.closeDialog();
                        // Code and message are joined with no separator, so code 201 with message
                        // "x" shows as "201x".
                        mToast.showMessage(code + message, 2000);
                    }
                });

            }
        });
    }


}
