/*
 * Shows a wallet screen with four balance figures and a tabbed list of bill categories, each tab
 * paged by its own WalletFragment. On start it loads the balances, the categories and a
 * customer-service phone number; each request updates the screen only in its success callback. The
 * category list gets an extra leading "all" tab, and the same list drives the pager adapter, the
 * tab strip and the total shown for the selected tab. Returning from the recharge screen reloads
 * balances and categories. The refund button shows a customer-service dialog, then a permission
 * prompt, and places a call only if CALL_PHONE is granted.
 */
package com.torsarex.app.technicianlib.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.technicianlib.wallet.fragment.WalletFragment;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceModule;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AiYiWalletActivity extends BaseActivity {

    private List<SearchTabModel.TabistBean> listBeansTab = new ArrayList<>();
    /**
     * Holds one fragment per tab in tab order; the same list instance is handed to the pager
     * adapter, so it is cleared and refilled rather than replaced on each rebuild.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView tv_balance, tv_balance_cash, tv_balance_give, tv_balance_extension, tv_price;
    /**
     * Used as the request code when starting the recharge screen; onActivityResult compares
     * against it to decide whether to reload.
     */
    private int RESULT_CODE = 1;
    private ViewPager view_pager_wallet_view;

    /**
     * Navigates through the router by path and puts typeFlag into the extras; the router, not the
     * passed context, launches the screen.
     */
    public static void actionStart(Context context, int typeFlag) {
        ARouter.getInstance().build("/TechnicianLib/AiYiWalletActivity")
                .withInt("typeFlag", typeFlag)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_wallet;
    }

    /**
     * findViewId must run before the two loads, because their success callbacks write into the
     * text views and pager it looks up.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("爱医钱包", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        findViewId();
        LoadBalanceData();
        LoadBillType();
    }

    private void findViewId(){
        view_pager_wallet_view = $(R.id.view_pager_wallet_view);
        tv_balance = $(R.id.tv_balance);
        tv_balance_cash = $(R.id.tv_balance_cash);
        tv_balance_give = $(R.id.tv_balance_give);
        tv_balance_extension = $(R.id.tv_balance_extension);
        tv_price = $(R.id.tv_price);

        // Fetches the service number early so the refund dialog can read it from preferences
        // later; until the response arrives, whatever value was cached before is used.
        getByCode();


        $(R.id.iv_balance_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that onActivityResult can refresh the balances and tabs
                // after a recharge.
                TechnicianHelp.startAiYiRechargeCenterActivity(AiYiWalletActivity.this,RESULT_CODE);
            }
        });

        $(R.id.iv_balance_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from preferences at click time, not when the screen opened,
                // so a late getByCode response is still picked up.
                CommonAlertDialog.showDialogCustomerService(mContext, CommonPreferencesUtils.getByCode(), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE){
                            // Flag 1 is passed in and only flag 1 from the listener goes on to the
                            // runtime permission request; any other flag ends the flow without a
                            // call.
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int flag) {
                                    if (flag == 1) {
                                        testRequestEach(CommonPreferencesUtils.getByCode(), 1,
                                                Manifest.permission.CALL_PHONE);
                                    }
                                }
                            });
                        }

                        // Dismisses for every button, so the negative button only closes the
                        // dialog.
                        dialog.dismiss();
                    }

                });
            }
        });

        $(R.id.tv_editor_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianLibManager.getLibListener().jumpModel(mContext,27);
            }
        });
    }

    /**
     * Fills the four balance views on success. A null body or any failure leaves the views showing
     * their previous text, which after a recharge means the old figures stay visible.
     */
    private void LoadBalanceData() {
        TechnicianRequestApi.LoadBalanceData(new BaseRequestApi.ResponseMoldel<AiYiBalanceModule>() {
            @Override
            public void onSuccess(AiYiBalanceModule aiYiBalanceModule) {
                if (aiYiBalanceModule != null) {
                    tv_balance.setText(aiYiBalanceModule.getBalance());
                    tv_balance_cash.setText(aiYiBalanceModule.getCashBalance());
                    tv_balance_give.setText(aiYiBalanceModule.getPresentedBalance());
                    tv_balance_extension.setText(aiYiBalanceModule.getPromoteBackBalance());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Rebuilds the tabs only when the server returns at least one category; an empty, null or
     * failed result leaves the existing pager as it is, so not even the "all" tab is created then.
     */
    private void LoadBillType() {
        TechnicianRequestApi.LoadBillType(new BaseRequestApi.ResponseMoldel<SearchTabModel>() {
            @Override
            public void onSuccess(SearchTabModel searchTabModel) {
                if (searchTabModel != null && searchTabModel.getResult() != null && searchTabModel.getResult().size() > 0) {
                    createFragments(searchTabModel.getResult());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Builds the tab list the pager and tab strip share: an "all" entry with an empty type goes in
     * at index 0, then one fragment is made per entry, so fragment i always matches tab i. For
     * example, three categories from the server give four tabs and four fragments, with the
     * server's first category at index 1. The list passed in is changed in place.
     */
    private void createFragments(List<SearchTabModel.TabistBean> tabListBean) {
        if (tabListBean == null) {
            tabListBean = new ArrayList<>();
        }
        // Clearing first keeps a reload after recharge from appending a second set of fragments
        // behind the first.
        fragmentList.clear();
        SearchTabModel.TabistBean body = new SearchTabModel.TabistBean();
        body.setName("全部");
        body.setType("");
        tabListBean.add(0, body);
        for (int i = 0; i < tabListBean.size(); i++) {
            fragmentList.add(WalletFragment.newInstance(tabListBean.get(i).getType()));
        }
        initMagicIndicator(tabListBean);
    }


    private void initMagicIndicator(final List<SearchTabModel.TabistBean> tabList) {
        // The adapter gets the same fragment and tab lists, so its page count and titles line up
        // with the indicator built below.
        SearchTabAdapter searchTabAdapter = new SearchTabAdapter(mContext, fragmentList, tabList, getSupportFragmentManager());
        view_pager_wallet_view.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();
        MagicIndicator magicIndicator = $(R.id.all_wallet_tab_view);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        view_pager_wallet_view.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guarded against null so the navigator reports zero tabs instead of failing.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view captures its own index, used both to switch the page and to pick
                // which total to show.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setPadding(15, 0, 15, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager_wallet_view.setCurrentItem(index);//点击切换
                        // Index 0 is the "all" entry built in createFragments, which never has a
                        // total set, so the total line is hidden there. Any other tab shows its
                        // category total in bold, e.g. a total of 120.00 renders as "合计:¥120.00".
                        if(index == 0){
                            tv_price.setVisibility(View.GONE);
                        }else{
                            tv_price.setVisibility(View.VISIBLE);
                            tv_price.setText(Html.fromHtml("合计:<strong><font >¥" + tabList.get(index).getTotal() + "</font></strong>"));
                        }
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline uses the same blue as the selected title text, with a 3dp height
                // and corner radius converted to pixels for the device.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#4285F5"));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Clears the pager's listeners before adding a new one, so building the tabs again after a
        // recharge does not stack listeners that read an older tab list.
        view_pager_wallet_view.clearOnPageChangeListeners();

        view_pager_wallet_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                view_pager_wallet_view.setCurrentItem(position);
                if(position == 0){
                    tv_price.setVisibility(View.GONE);
                }else{
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText(Html.fromHtml("合计:<strong><font >¥" + tabList.get(position).getTotal() + "</font></strong>"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Binding comes after the clear above; done in the other order, the clear would detach the
        // indicator from the pager.
        ViewPagerHelper.bind(magicIndicator, view_pager_wallet_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so leaving the recharge screen in any
        // way triggers both reloads.
        if (requestCode == RESULT_CODE) {
            LoadBalanceData();
            LoadBillType();
        }
    }

    @SuppressLint("CheckResult")
    public void testRequestEach(final String number, final int type, String... str) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(str)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (type == 1) {
                                ShowDialogUtils.callNumber((Activity) mContext, number);
                            }
                        } else {
                            //shouldShowRequestPermissionRationale = true用户拒绝了权限，之后可以再次申请
                            //shouldShowRequestPermissionRationale = false用户拒绝了权限，并选中了"不再提醒"，之后无法再次申请
                            boolean b = permission.shouldShowRequestPermissionRationale;
                        }
                    }
                });
    }

    /**
     * Caches the customer-service number under the code "AIYI-KEFU-TEL". Success stores the
     * returned value, failure stores an empty string, and a token failure leaves any earlier
     * cached value in place.
     */
    private void getByCode() {
        CommonRequestApi.getByCode("AIYI-KEFU-TEL", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule module) {
                CommonPreferencesUtils.setByCode(module.getAttrValue());
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonPreferencesUtils.setByCode("");
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
