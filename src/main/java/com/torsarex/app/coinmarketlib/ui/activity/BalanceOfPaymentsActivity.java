/*
 * Shows the user's income and expense summary: diamond balances per platform, the gold balance,
 * and diamond and gold income and spending, filled in asynchronously by a CoinMarketRequestApi
 * callback. Below it, a tab strip linked to a ViewPager holds one BalanceOfPaymentsFragment per
 * category type. initViewsAndEvents binds the views, creates the IndicatorViewPager and the
 * fragment list, then starts the request and builds the tabs. Tapping gold_password opens
 * MyCoinActivityNew.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.InComeAndExpendrModel;
import com.torsarex.app.coinmarketlib.model.LabelModel;
import com.torsarex.app.coinmarketlib.ui.adapter.BalanceOfPaymentsIndicatorAdapter;
import com.torsarex.app.coinmarketlib.ui.fragment.BalanceOfPaymentsFragment;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
*@Description:收支明细
 */
public class BalanceOfPaymentsActivity extends BaseActivity implements View.OnClickListener {
    private TextView iosNumberTv;

    private TextView androidNumberTv;

    private TextView goldNumberTv;

    private TextView incomeDiamondsNumberTv;

    private TextView expenditureDiamondsNumberTv;

    private TextView incomeGoldNumberTv;

    private TextView expenditureGoldNumberTv;

    private ScrollIndicatorView allSpecialView;

    private ViewPager viewPagerSpecial;

    private IndicatorViewPager mIndicatorViewPager;//分类

    private ArrayList<Fragment> fragmentList;

    /**
     * Navigates by the ARouter path registered for this activity; the context argument is not
     * used.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/CoinmarketLib/BalanceOfPaymentsActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_balance_of_payments;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title and the views must be bound before initdata, because the success callback
        // writes into these TextViews.
        initTitleBar(getString(R.string.my_balance_of_payments), true);
        iosNumberTv = (TextView) $(R.id.ios_number_tv);
        androidNumberTv = (TextView) $(R.id.android_number_tv);
        $(R.id.gold_password, this);
        goldNumberTv = (TextView) $(R.id.gold_number_tv);
        incomeDiamondsNumberTv = (TextView) $(R.id.income_diamonds_number_tv);
        incomeGoldNumberTv = (TextView) $(R.id.income_gold_number_tv);
        expenditureDiamondsNumberTv = (TextView) $(R.id.expenditure_diamonds_number_tv);
        expenditureGoldNumberTv = (TextView) $(R.id.expenditure_gold_number_tv);
        allSpecialView = (ScrollIndicatorView) $(R.id.scrollindicatorview_view);
        viewPagerSpecial = (ViewPager) $(R.id.view_pager_special);
        // mIndicatorViewPager and fragmentList are created before initfragment, which fills the
        // list and sets the adapter on this pager.
        mIndicatorViewPager = new IndicatorViewPager(allSpecialView, viewPagerSpecial);
        fragmentList = new ArrayList<>();
        initdata();
        initfragment();
    }

    private void initdata() {
        // The summary is shown only when onSuccess delivers a non-null model; on failure or token
        // failure nothing changes and the views keep their layout text.
        CoinMarketRequestApi.getInComeAndExpendMessage(new BaseRequestApi.ResponseMoldel<InComeAndExpendrModel>() {
            @Override
            public void onSuccess(InComeAndExpendrModel message) {
                if (message != null) {
                    initView(message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Formats each value with GoldUtils.getPlasticForString and adds the diamond or gold unit to
     * the income and expense lines; income always gets a leading "+".
     */
    private void initView(InComeAndExpendrModel message) {
        iosNumberTv.setText(GoldUtils.getPlasticForString(message.getIosDiamond()));
        androidNumberTv.setText(GoldUtils.getPlasticForString(message.getAndroidDiamond()));
        goldNumberTv.setText(GoldUtils.getPlasticForString(message.getGoldBalance()));
        incomeDiamondsNumberTv.setText("+" + GoldUtils.getPlasticForString(message.getIncomeDiamond()) + "钻石");
        incomeGoldNumberTv.setText("+" + GoldUtils.getPlasticForString(message.getIncomeGold()) + "金币");
        // getExpendDiamond() must be non-null, or equals throws. For the string "0" an explicit
        // "-" is added, giving "-0钻石". Any other value is shown without a sign added here.
        if (message.getExpendDiamond().equals("0")) {
            expenditureDiamondsNumberTv.setText("-" + GoldUtils.getPlasticForString(message.getExpendDiamond()) + "钻石");
        } else {
            expenditureDiamondsNumberTv.setText(GoldUtils.getPlasticForString(message.getExpendDiamond()) + "钻石");
        }
        expenditureGoldNumberTv.setText(GoldUtils.getPlasticForString(message.getExpendGold()) + "金币");
    }

    /**
     * 初始化分类
     */
    private void initfragment() {
        // The tabs and pages follow this list's order. The first entry's empty type stands for all
        // categories; the others pass the type codes "1", "4", "5" and "8" to each fragment.
        List<LabelModel> classlist = new ArrayList<>();
        classlist.add(new LabelModel("全部种类", ""));
        classlist.add(new LabelModel("行业数据", "1"));
        classlist.add(new LabelModel("微课堂", "4"));
        classlist.add(new LabelModel("维修宝", "5"));
        classlist.add(new LabelModel("维修求助", "8"));
        for (LabelModel commondModel : classlist) {
            fragmentList.add(BalanceOfPaymentsFragment.newInstance(this, commondModel.getType()));
        }
        initView(fragmentList, classlist);
    }

    /**
     * 初始化分类
     */
    private void initView(List<Fragment> fragmentList, List<LabelModel> classlist) {

        // The adapter gets the fragment list and the label list in the same order, so tab i shows
        // label i and page i.
        mIndicatorViewPager.setAdapter(new BalanceOfPaymentsIndicatorAdapter(this, fragmentList, classlist, getSupportFragmentManager()));
        //颜色填充：参数1：选中字体的颜色  参数2：未选中字体的颜色
        int checkColor = getResources().getColor(R.color.global_color);
        int uncheckColor = getResources().getColor(R.color.haoyigong_text_content_color);
        // Tab text fades between the selected colour and the unselected colour as the pager
        // scrolls.
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener().setColor(checkColor, uncheckColor));
        // The underline uses the selected colour with a height of 1dp converted to pixels.
        allSpecialView.setScrollBar(new ColorBar(this, checkColor, ScreenUtil.instance(this).dip2px(1)));
        // 标签自动平分宽度
        allSpecialView.setSplitAuto(true);
    }

    @Override
    public void onClick(View view) {
        // This activity is registered as the click listener only for gold_password, so other ids
        // do nothing.
        if (view.getId() == R.id.gold_password) {
            MyCoinActivityNew.actionStart(this,null);
        }
    }
}
