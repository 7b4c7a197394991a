/*
 * Lets the user pick a market development fee policy from a tree loaded over the network and
 * returns the pick to the caller. The launcher may pass a preselected policy id and name in the
 * extras. After a load succeeds with data, that id is posted on the event bus under code 1267.
 * Taps in the adapter overwrite the same selection fields. The confirm button either finishes with
 * those fields as the result or, when the selection's code flag is false, shows a notice dialog
 * and stays open.
 */
package com.galtatec.oa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.module.MarketDevelopmentFeeModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.MarketDevelopmentFreeFirstAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MarketDevelopmentFeeActivity extends BaseActivity {
    private MultiStateView msv_result_load_view;
    private RecyclerView rlv_result_list_view;
    private MarketDevelopmentFreeFirstAdapter marketDevelopmentFreeFirstAdapter;
    private List<MarketDevelopmentFeeModule.ListBean> mList = new ArrayList<>();

    /**
     * Selection state shared by the launch extras, the adapter listener and the confirm button;
     * itemId becomes null if the extras lack the key, which TextUtils.isEmpty in loadData treats
     * the same as empty.
     */
    private String itemId = "";
    private String itemStr = "";
    /**
     * Defaults to true, so a selection that came only from the extras can be confirmed without the
     * dialog; only the adapter listener can set it to false.
     */
    private boolean itemCode = true;

    @Override
    protected void getBundleExtras(Bundle extras) {
        itemId = extras.getString("policyCId");
        itemStr = extras.getString("policyCName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_market_development_fee;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择市场开拓费政策", true);
        StatusBarUtil.setStatusBarColor(MarketDevelopmentFeeActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MarketDevelopmentFeeActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        findViewId();
        setRecycleViewData();
        loadData();
    }

    /**
     * 设置recycleView 数据
     */
    private void setRecycleViewData() {
        // Overriding the default layout params makes each row fill the list width while its height
        // follows its content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_result_list_view.setLayoutManager(linearLayoutManager);

        marketDevelopmentFreeFirstAdapter = new MarketDevelopmentFreeFirstAdapter(mContext, mList);
        rlv_result_list_view.setAdapter(marketDevelopmentFreeFirstAdapter);

        // Each adapter pick overwrites all three selection fields and posts the new id under the
        // same event code used after loading, so both paths reach the same receivers.
        marketDevelopmentFreeFirstAdapter.setListener((position, itemIds, type, itemStr, itemCode, obj) -> {
            itemId = itemIds;
            this.itemStr = itemStr;
            this.itemCode = itemCode;
            EventBus.getDefault().post(new EventCenter<>(1267, this.itemId));

        });
    }

    /**
     * 请求网络数据
     */
    private void loadData() {
        // The state is set before the request starts; state 1, set on failure, is the one whose
        // view holds the retry button wired in findViewId.
        msv_result_load_view.setViewState(3);
        OARequestApi.getMarketPolicyTree(new BaseRequestApi.ResponseMoldel<MarketDevelopmentFeeModule>() {
            @Override
            public void onFailure(int code, String msg) {
                msv_result_load_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(MarketDevelopmentFeeModule data) {
                msv_result_load_view.setViewState(0);
                // A null body, a null result and a zero-length result all end in state 2 rather
                // than an empty list.
                if (data == null || data.getResult() == null || data.getResult().size() <= 0) {
                    msv_result_load_view.setViewState(2);
                } else {
                    mList = data.getResult();
                    marketDevelopmentFreeFirstAdapter.setList(data.getResult());
                    // The post happens only when an id came from the extras or an earlier pick,
                    // and it runs 1500 ms later, after setList has already been called.
                    if (!TextUtils.isEmpty(itemId)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventCenter<>(1267, itemId));
                            }
                        }, 1500);
                    }
                }
            }
        });
    }

    private void findViewId() {
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        // Retry reruns the whole load, including the delayed post of itemId when one is set.
        msv_result_load_view.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        $(R.id.dialog_information_ok).setOnClickListener(view -> {
            // With itemCode false the activity stays open and sets no result; otherwise it returns
            // RESULT_OK with the keys itemId and itemName, either of which can be empty or null if
            // nothing was chosen.
            if (!itemCode) {
                CommonAlertDialog.showDialogScr2(mContext,
                        true,
                        "友情提示",
                        "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;“C类政策”为集团战略大会专属政策，每年的战略大会OA系统将会自动创建3个对应的项目，你可以在“项目备案公示区”顶部的“战略大会快接入口”处查看战略大会信息，该类注册暂不支持自由选择。",
                        "", "", "left", "", "知道了", false, (dialog, which) -> {
                            dialog.dismiss();
                        });
            } else {
                Intent intent = new Intent();
                intent.putExtra("itemId", itemId);
                intent.putExtra("itemName", itemStr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
