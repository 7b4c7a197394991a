/*
 * Shows the membership grades as swipeable cards, each with its upgrade conditions, rights text
 * and an apply button that changes with the current page. The grade list is fetched once, after
 * the views are bound, and it drives every other part of the screen. The page change listener is
 * attached only after the first page has been rendered. `setCondition` then rebuilds the two card
 * lists, the page dots, the button state and `gradeId` for whichever page is showing. Applying
 * submits `gradeId`, switches the button to the pending look and refreshes the stored user info.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.VipListModel;
import com.torsarex.app.userlib.ui.adapter.VipViewPagerAdapter;
import com.torsarex.app.userlib.ui.widgets.CardListControllerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 会员权益
 */

public class VIPPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds one inflated card per grade; these are handed to the adapter in the same order as
     * `vipList`, so page index and list index match.
     */
    private ViewPager viewpagerV;
    private ArrayList<VipListModel.VipModel> vipList;
    private MultiStateView multiState;
    private List<View> listView;
    private VipViewPagerAdapter adapter;
    private UserInfoModel userInfo;
    private LinearLayout pointListLay;
    private CardListControllerView cardListView1;
    private CardListControllerView cardListView2;
    private TextView buttonTv;
    private String gradeId = "";
    /**
     * Portrait bytes from the launching bundle, used only to forward to the personal info screen
     * from the verification dialog.
     */
    private byte[] bitmapByte;

    public static void actionStart(Context context, Bundle bundle) {
        // The `context` argument is not used; navigation goes through the router path with the
        // given bundle.
        ARouter.getInstance().build("/UserLib/VIPPageActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bitmapByte = extras.getByteArray("portrait");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vip_page;
    }

    @Override
    protected void initViewsAndEvents() {
        buttonTv = (TextView) $(R.id.button_tv, this);
        $(R.id.title_back, this);
        viewpagerV = (ViewPager) $(R.id.viewpager_v);
        multiState = (MultiStateView) $(R.id.multi_state);
        pointListLay = (LinearLayout) $(R.id.point_list_lay);
        cardListView1 = (CardListControllerView) $(R.id.card_list_view1);
        cardListView2 = (CardListControllerView) $(R.id.card_list_view2);
        // Read once here; `upUserInfo` later replaces this field after a successful application.
        userInfo = UserPreferences.getUserInfo();
        initData();// 网络获取会员等级列表
    }

    private void initData() {
        // State 3 is set before the request and replaced by 0 on success or 1 on either failure
        // callback.
        multiState.setViewState(3);
        UserRequestApi.getListByCode(new BaseRequestApi.ResponseMoldel<VipListModel>() {
            @Override
            public void onTokenFail() {
                multiState.setViewState(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                multiState.setViewState(1);
            }

            @Override
            public void onSuccess(VipListModel vipModel) {
                multiState.setViewState(0);
                // A null body on success leaves the state at 0 with no pages built.
                if (vipModel != null) {
                    initViewPager(vipModel);
                }
            }
        });
    }

    private void initViewPager(VipListModel vipModel) {
        listView = new ArrayList<>();
        // `vipList` must be assigned before the loop, because `getShowPager` searches this field
        // and returns -1 while it is still null.
        vipList = (ArrayList<VipListModel.VipModel>) vipModel.getMemberShipGradeList();
        // 会员权益 添加
        for (VipListModel.VipModel vipModel1 : vipModel.getMemberShipGradeList()) {
            if (getShowPager() == -1) { // 普通用户
                listView.add(inflaterView(vipModel1, false));
            } else if (vipList.get(getShowPager()).getId() == vipModel1.getId()) { // 用户当前的会员等级
                listView.add(inflaterView(vipModel1, true));
            } else listView.add(inflaterView(vipModel1, false));
        }

        adapter = new VipViewPagerAdapter(listView);
        viewpagerV.setAdapter(adapter);
        // The listener is not attached yet, so this does not trigger `onPageSelected`; that is why
        // `setCondition` is called directly for the first page.
        viewpagerV.setCurrentItem(getShowPager() == -1 ? 0 : getShowPager());// 普通用户显示第0页
        setCondition(getShowPager() != -1 ? getShowPager() : 0);// 普通用户 page=0

        viewpagerV.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * 设置ViewPager 滚动回调
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            setCondition(i);//当前条件
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * 升级条件 和 权益 分割
     */
    private void setCondition(int page) {

        if (vipList != null) { // 当前页面列表
            // Both card lists come from semicolon-separated fields, so "a;b;c" shows three
            // entries.
            cardListView1.init("升级条件", Arrays.asList(vipList.get(page).getUpgradingConditions().split(";")), 6);
            cardListView2.init("权益说明", Arrays.asList(vipList.get(page).getRightsInterests().split(";")), 6);
            setViewPagerAndPoint(page);// 白点

            // 当前页是用户申请的会员等级时按审核状态显示按钮
            if (userInfo.getJjMemberGradeId().equals(vipList.get(page).getId()))
                setButtonText(2, userInfo.getIsAudit());
            else {
                if (getShowPager() != -1) {// 用户已有会员等级
                    if (page < getShowPager()) setButtonText(0, "0");   // 低于当前等级: 隐藏按钮
                    else if (page == getShowPager()) setButtonText(1, "0"); // 当前等级: 已开通
                    else setButtonText(3, "0");// 高于当前等级: 申请开通不可操作
                } else {
                    // A user with no grade may apply only for the first grade; later pages show a
                    // disabled apply button.
                    if (page == 0) setButtonText(2, "0");
                    else setButtonText(3, "0");
                }
            }
            // This is updated on every page change, so a tap on the button always submits the
            // grade of the page currently shown.
            gradeId = vipList.get(page).getId();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_tv) {
            submitMemberGrade();
        } else if (id == R.id.title_back) {
            finish();
        }
    }

    /**
     * viewpager 页面布局
     *
     * @param vipModel
     * @param isCurrUser 是否为用户当前的会员等级
     * @return
     */
    private View inflaterView(VipListModel.VipModel vipModel, boolean isCurrUser) {

        // Each call inflates a fresh card with no parent; the pager adapter owns the returned
        // view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.card_item_lay, null);
        ImageView imagerIv = (ImageView) inflate.findViewById(R.id.imager_iv);
        RoundedImageView iconIv = (RoundedImageView) inflate.findViewById(R.id.icon_iv);
        TextView nameTv = (TextView) inflate.findViewById(R.id.name_tv);
        TextView hospitalTv = (TextView) inflate.findViewById(R.id.hospital_tv);

        if (isCurrUser) {  // 当前用户为会员
            if (vipModel.getImageUrl1() != null)
                ImageLoaderHelper.displayImage(vipModel.getImageUrl1(), imagerIv, ImageLoaderHelper.getBigRectBitmapUtilsConfig());
            ImageLoaderHelper.displayImage(userInfo.getImageUrl(), iconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());//头像
            nameTv.setText(userInfo.getUserName());
            hospitalTv.setText(userInfo.getHospitalName());
        } else {
            if (vipModel.getImageUrl() != null)
                ImageLoaderHelper.displayImage(vipModel.getImageUrl(), imagerIv, ImageLoaderHelper.getBigRectBitmapUtilsConfig());
        }

        imagerIv.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isFirst = true;// 防止循环跳转

                    @Override
                    public boolean onPreDraw() {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) (RelativeLayout.LayoutParams) imagerIv.getLayoutParams(); // 取控件imagerIv当前的布局参数
                        // Keeps the picture at a 8:5 width-to-height ratio, so a width of 800
                        // gives a height of 500.
                        linearParams.height = imagerIv.getWidth() * 5 / 8; // 控件的高强制设成控件的宽*5/8
                        // The params are applied only on the first pre-draw, because calling
                        // `setLayoutParams` requests a new layout and, left unguarded, would keep
                        // re-triggering this callback. Returning true lets each draw proceed.
                        if (isFirst) {
                            imagerIv.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件imagerIv
                            isFirst = false;
                        }
                        return true;
                    }
                });
        return inflate;
    }

    /**
     * 当前页面有多少白点
     *
     * @param i
     */
    public void setViewPagerAndPoint(int i) {
        // The dots are rebuilt from scratch on each page change. For 3 grades and i = 1, this
        // gives unselected, selected, unselected.
        if (pointListLay != null) pointListLay.removeAllViews();// 避免重复创建
        if (pointListLay == null || vipList.isEmpty()) return;
        for (int j = 0; j < vipList.size(); j++) {

            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(8, 0, 8, 10);
            if (j == i)
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_point_round1));
            else
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_point_round0));
            pointListLay.addView(imageView);
        }
    }

    /**
     * @return 用户当前会员等级在列表中的位置, 不存在时返回-1
     */
    private int getShowPager() {
        if (vipList != null) {
            // Linear search by id equality; it runs on every call, and `setCondition` calls it up
            // to three times per page change.
            for (VipListModel.VipModel vipModel : vipList) {
                if (vipModel.getId().equals(userInfo.getMemberGradeId()))
                    return vipList.indexOf(vipModel);
            }
        }
        return -1;// 普通用户
    }

    /**
     * 当前的viewpager 按钮状态
     *
     * @param i         page状態
     * @param condition 审核状态
     */
    public void setButtonText(int i, String condition) {
        // Modes: 0 hides the button; 1 shows a disabled opened label; 2 depends on the audit
        // state; 3 shows a disabled apply. Any other value leaves the button unchanged.
        if (i == 0) {
            buttonTv.setVisibility(View.GONE);
        } else if (i == 1) {
            buttonTv.setClickable(false);
            buttonTv.setVisibility(View.VISIBLE);
            buttonTv.setText("已开通");
            buttonTv.setTextColor(ContextCompat.getColor(this, R.color.haoyigong_user_text_a50_color));
            buttonTv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vip_button_a50_bg));
        } else if (i == 2) {
            buttonTv.setVisibility(View.VISIBLE);
            // Audit state "3" shows a rejection label but stays clickable so the user can reapply.
            // State "0" is a fresh application. Every other value is treated as pending and is not
            // clickable.
            if (condition.equals("3")) {
                buttonTv.setClickable(true);
                buttonTv.setText("审核未通过");
                buttonTv.setTextColor(ContextCompat.getColor(this, R.color.haoyigong_user_text_color));
                buttonTv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vip_button_bg));
            } else if (condition.equals("0")) {
                buttonTv.setClickable(true);
                buttonTv.setText("申请开通");
                buttonTv.setTextColor(ContextCompat.getColor(this, R.color.haoyigong_user_text_color));
                buttonTv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vip_button_bg));
            } else {
                buttonTv.setClickable(false);
                buttonTv.setText("待审核");
                buttonTv.setTextColor(ContextCompat.getColor(this, R.color.haoyigong_user_text_a50_color));
                buttonTv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vip_button_a50_bg));
            }
        } else if (i == 3) {
            buttonTv.setVisibility(View.VISIBLE);
            buttonTv.setClickable(false);
            buttonTv.setText("申请开通");
            buttonTv.setTextColor(ContextCompat.getColor(this, R.color.haoyigong_user_text_a50_color));
            buttonTv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vip_button_a50_bg));
        }
    }

    /**
     * 申请开通
     */
    private void submitMemberGrade() {
        // `gradeId` stays empty until `setCondition` has run, so taps made before the list loads
        // do nothing.
        if (TextUtils.isEmpty(gradeId))
            return;
        // Users whose active state is not 2 get the verification dialog instead of a request.
        if (userInfo.getIsActive() != 2) {
            showActiveDialog();//请先认证通过后再开通会员
            return;
        }
        UserRequestApi.submitMemberGrade(gradeId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg, 200);
            }

            @Override
            public void onSuccess(BaseModel model) {
                mToast.showMessage("已提交审核", 200);
                // This mirrors mode 2's pending look directly rather than calling `setButtonText`,
                // so the button changes without waiting for the user info refresh.
                buttonTv.setClickable(false);
                buttonTv.setText("待审核");
                buttonTv.setTextColor(ContextCompat.getColor(VIPPageActivity.this, R.color.haoyigong_user_text_a50_color));
                buttonTv.setBackgroundDrawable(ContextCompat.getDrawable(VIPPageActivity.this, R.drawable.shape_vip_button_a50_bg));
                upUserInfo();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 更新信息
     */
    private void upUserInfo() {
        UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                // Updates both the in-memory field and the stored copy; the button is not
                // recomputed here, so the new audit state is picked up the next time
                // `setCondition` runs.
                userInfo = userInfoModel;
                UserPreferences.setUserInfo(userInfoModel);
                EventBus.getDefault().post(new EventCenter(102));//通知个人信息已更新
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onTokenFail() {

            }

        });
    }

    /**
     * 请先认证通过后再开通
     */
    private void showActiveDialog() {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this);
        mSweetAlertDialog.setTitleText("请先认证通过后再开通会员");
        // Only the confirm button gets a listener here, so cancel just relies on the dialog's own
        // default handling.
        mSweetAlertDialog.setCancelText("取消").setConfirmText("前往");
        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Bundle bundle = new Bundle();
                // Without portrait bytes, confirming only dismisses the dialog and no navigation
                // happens.
                if (bitmapByte != null) {
                    bundle.putByteArray("portrait", bitmapByte);
                    PersonalInfoActivity.actionStart(VIPPageActivity.this, bundle);
                }
            }
        });
        mSweetAlertDialog.show();
    }
}
