/*
 * Shows recharge options in a three-column grid and a greeting for the user's researcher level,
 * and starts payment for the chosen option. initViewsAndEvents sets up the status bar, views and
 * adapter, then LoadData fetches the wallet center data and switches the multi-state view between
 * loading, error and content. A successful result fills the adapter and keeps discount and
 * identity for the researcher screen. It also builds the greeting with a level badge. Tapping an
 * option stores its cash and presented values in fields that the confirm button reads when it
 * opens the common pay screen.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.classroomlib.ui.view.VerticalImageSpan;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.RechargeListAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletCentModule;

import java.util.ArrayList;
import java.util.List;

public class AiYiRechargeCenterActivity extends BaseActivity {

    public static final int CALL_BACK_CODE = 1;

    private List<AiYiWalletCentModule.Options> list = new ArrayList<>();
    private RechargeListAdapter adapter;
    private RecyclerView rlv_recharge_list;
    private TextView tv_recharge_researcher_title;
    private LinearLayout ll_identity;
    private TextView tv_tv_recharge_explain;
    /**
     * Stays empty until a load succeeds; it and identity are what the researcher button passes on,
     * so tapping it earlier sends empty strings.
     */
    private String discount = "";
    private String identity = "";
    private MultiStateView multi_state_view;
    /**
     * An empty amount means no option has been chosen yet; the confirm handler checks this before
     * opening payment.
     */
    private String amount = "",presentedAmount="";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_recharge_center;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Gives the placeholder bar view the status bar's height, so the content below starts
        // beneath the status bar.
        $(R.id.view_bar).getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(AiYiRechargeCenterActivity.this);
        // Must come before the adapter setup and listeners below, which use the view fields it
        // assigns.
        findViewId();
        adapter = new RechargeListAdapter(mContext,list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rlv_recharge_list.setLayoutManager(layoutManager);
        rlv_recharge_list.setAdapter(adapter);
        rlv_recharge_list.setNestedScrollingEnabled(false);
        adapter.setTechnicianCallBackListener(new RechargeListAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int ii, String cash) {
                // Clears every option's flag first so only index ii stays selected; tapping the
                // third item after the first leaves just the third marked.
                for (int i=0;i<adapter.getList().size();i++){
                    adapter.getList().get(i).setSelect(false);
                }
                adapter.getList().get(ii).setSelect(true);
                // Remembers the chosen option's cash and presented values for the confirm button.
                amount=adapter.getList().get(ii).getCash();
                presentedAmount=adapter.getList().get(ii).getPresented();
                // Hands the same list back so the adapter redraws with the new flags.
                adapter.setList(adapter.getList());
            }
        });
        tv_tv_recharge_explain.setText(Html.fromHtml("<font>充值成功后请在<strong><font color=#4285F5>“好医工APP”→“我的”→“爱医钱包”</font></strong>中查看余额及明细</font>"));
        // Tapping anywhere on the error view retries the load.
        multi_state_view.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadData();
            }
        });
        LoadData();
    }

    /**
     * 加载数据
     */
    private void LoadData() {
        multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        TechnicianRequestApi.walletCenter(new BaseRequestApi.ResponseMoldel<AiYiWalletCentModule>() {
            @Override
            public void onFailure(int errorType, String message) {
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(AiYiWalletCentModule result) {
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (result == null)return;
                if (result.getOptions()!=null) {
                    // When options are missing, the grid keeps whatever list it already had.
                    adapter.setList(result.getOptions());
                }
                discount=result.getDiscount();
                if (!TextUtils.isEmpty(result.getIdentity())) {
                    identity=result.getIdentity();
                    String identityStr = "";
                    SpannableString spannableString;
                    Drawable drawable = null;
                    String wantTitle="尊敬的“";
                    // Levels "0" to "3" each show the identity row, append the user name, and pick
                    // a badge and a level label. Any other value hides the row and leaves the
                    // drawable null.
                    switch (result.getIdentity()) {
                        case "0":
                            ll_identity.setVisibility(View.VISIBLE);
                            wantTitle = wantTitle + result.getUserName();
                            drawable = mContext.getResources().getDrawable(R.drawable.no_real_name_zc);
                            identityStr = "注册研究员";
                            break;
                        case "1":
                            ll_identity.setVisibility(View.VISIBLE);
                            wantTitle = wantTitle + result.getUserName();
                            drawable = mContext.getResources().getDrawable(R.drawable.no_real_name_hy);
                            identityStr = "行业研究员";
                            break;
                        case "2":
                            ll_identity.setVisibility(View.VISIBLE);
                            wantTitle = wantTitle + result.getUserName();
                            drawable = mContext.getResources().getDrawable(R.drawable.no_real_name_gj);
                            identityStr = "高级研究员";
                            break;
                        case "3":
                            ll_identity.setVisibility(View.VISIBLE);
                            wantTitle = wantTitle + result.getUserName();
                            drawable = mContext.getResources().getDrawable(R.drawable.no_real_name_zs);
                            identityStr = "资深研究员";
                            break;
                        default:
                            ll_identity.setVisibility(View.GONE);
                            break;
                    }
                    // The two spaces after the name form a slot, and the image span below covers
                    // the first of them, so the badge sits between the name and the closing quote.
                    // For example, a wantTitle of length 8 puts the span over indices 8 to 9.
                    spannableString = new SpannableString(wantTitle + "  ”您好，您是" + identityStr + "身份，充值可享更高优惠");
                    if (drawable != null) {
                        // Scales the badge to two thirds, dividing before multiplying in integers:
                        // an intrinsic width of 90 gives 90/3*2 = 60, and a width of 4 gives 1*2 =
                        // 2.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 3 * 2, drawable.getIntrinsicHeight() / 3 * 2);
                        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                        spannableString.setSpan(imageSpan, wantTitle.length(), wantTitle.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_recharge_researcher_title.setText(spannableString);
                }else {
                    // An empty identity hides the row and leaves the greeting text and the
                    // identity field as they were.
                    ll_identity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    private void findViewId() {
        $(R.id.iv_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        $(R.id.tv_recharge_researcher_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianHelp.startAiYiResearcherRecheargeActivity(discount, identity);
            }
        });
        rlv_recharge_list = $(R.id.rlv_recharge_list);
        tv_recharge_researcher_title = $(R.id.tv_recharge_researcher_title);
        tv_tv_recharge_explain = $(R.id.tv_tv_recharge_explain);
        multi_state_view = $(R.id.multi_state_view);
        ll_identity = $(R.id.ll_identity);
        // The retry child inside the error view also reloads.
        multi_state_view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadData();
            }
        });
        $(R.id.tv_tv_recharge_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks payment until an option has been tapped in the grid.
                if (TextUtils.isEmpty(amount)){
                    mToast.showMessage("请选择充值金额",1000);
                    return;
                }
                // Passes the amount and presented values stored by the grid callback to the shared
                // pay screen, together with fixed arguments.
                ModuleOnClickHelp.startCommonPayActivity(AiYiRechargeCenterActivity.this,"","92802",amount,presentedAmount,"0",1);
            }
        });
    }
}
