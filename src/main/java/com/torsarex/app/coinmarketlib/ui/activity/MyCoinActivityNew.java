/*
 * Shows the user's coin page: a task list loaded into a RecyclerView inside a MultiStateView, and
 * a coin balance fetched by a separate request and pushed into the same adapter. The adapter
 * reports clicks back through one onCoinitemClickListener instance. An int code picks a sign-in
 * jump, a web page or an ARouter route, and a click on the confirm button submits a typed code. A
 * code the server accepts opens a centered popup over a dimmed window and then re-fetches the
 * balance. The balance is also re-fetched for request code 800 in onActivityResult and for event
 * code 800.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.coinmarketlib.CoinMarketLibManager;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CoinPageModel;
import com.torsarex.app.coinmarketlib.model.CoinPageModelList;
import com.torsarex.app.coinmarketlib.model.GoldForUserCenterModel;
import com.torsarex.app.coinmarketlib.model.ListGoldRecordModel;
import com.torsarex.app.coinmarketlib.ui.adapter.MyCoinPageAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的金币
 **/
@Route(path = "/CoinmarketLib/MyCoinActivityNew")
public class MyCoinActivityNew extends BaseActivity implements View.OnClickListener {


    private RecyclerView recycleView;
    private MyCoinPageAdapter adapter;


    /**
     * Passed as the logType argument of every loadCoin call, while PAGE_SIZE is passed as its
     * limit, always as strings.
     */
    private static final String COIN_TYPE_ALL = "0";
    private static final String PAGE_SIZE = "20";
    //视图状态切换
    public MultiStateView multiStateViewDiscover;
    private ArrayList<CoinPageModel> mListModel;
    public onCoinitemClickListener monCoinitemClickListener;
    /**
     * Action codes compared against the int given to onCoinitemClickListener.onClick(int);
     * WXSCWXAL, QUESTIONNAIRE and RULE are also handed to OnActionWeb as its second argument.
     */
    private int SIGNCOLLAR = 1;
    private int WXSCWXAL = 2;
    private int CALLTOREPAIR = 3;
    private int QUESTIONNAIRE = 4;
    private int FBHT = 5;
    private int RULE = 6;
    //口令
    private PopupWindow pop;
    //口令    主页的位置
    private View homes;
    //口令    弹窗的内容
    private TextView home_money_jinbi;

    public static void actionStart(Activity activity, Bundle bundle) {
        ARouter.getInstance().build("/CoinmarketLib/MyCoinActivityNew").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_coin_new;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.gold_password), true);
        recycleView = $(R.id.recycle_view);

        //口令    主页的位置
        homes = $(R.id.homes);

        // Registers this activity as the rule button's click listener; the click is handled in
        // onClick(View) at the end of the class.
        $(R.id.gold_rule, this);
        multiStateViewDiscover = $(R.id.multi_state_view_discover);
        // 1：错误视图，点击重新加载
        multiStateViewDiscover.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reloads only the task list, not the coin balance.
                loadCoinListData();
            }
        });
        mListModel = new ArrayList<>();

        monCoinitemClickListener = new onCoinitemClickListener() {
            @Override
            public void onClick(int position) {
                // Codes outside 1 to 5 fall through with no action; RULE is handled only by the
                // rule button.
                if (position == SIGNCOLLAR) {
                    CoinMarketLibManager.CoinMarketLibListener coinMarketLibListener = CoinMarketLibManager.getLibListener();
                    coinMarketLibListener.OnJumpSign(MyCoinActivityNew.this);
                } else if (position == WXSCWXAL) {
                    CoinMarketLibManager.CoinMarketLibListener coinMarketLibListener = CoinMarketLibManager.getLibListener();
                    coinMarketLibListener.OnActionWeb(MyCoinActivityNew.this, WXSCWXAL);
                } else if (position == CALLTOREPAIR) {
                    ARouter.getInstance().build("/HelpLib/AskForHelpPublishFormV3Activity").navigation();
                } else if (position == QUESTIONNAIRE) {
                    CoinMarketLibManager.CoinMarketLibListener coinMarketLibListener = CoinMarketLibManager.getLibListener();
                    coinMarketLibListener.OnActionWeb(MyCoinActivityNew.this, QUESTIONNAIRE);
                } else if (position == FBHT) {
                    ARouter.getInstance().build("/SquareLib/TopicPublishActivity").withInt("fromtype", 1).navigation();
                }
            }


            //    输入口令，点击确认
            @Override
            public void onClick(View view, Object st) {
                // Only the confirm button is acted on; clicks from any other view passed with a
                // value are ignored.
                if (view.getId() == R.id.ok_tv) {
                    //判断是否为空
                    String cover = (String) st;
                    // The emoji check runs only on non-empty text and stops before any request is
                    // sent.
                    if (!ValidateUtil.isEmpty(cover)) {
                        //包含特殊表情
                        if (isEmoji(cover)) {
                            mToast.showMessage("存在非法表情符号", 1000);
                            return;
                        }
                    }

                    // A null or empty value shows the prompt toast; anything else goes to the
                    // server check in KouLing.
                    if (st != null && !st.equals("")) {
                        //判断口令是否正确
                        KouLing((String) st);
                    } else {
                        mToast.showMessage("请输入口令", 1000);
                    }
                }
            }

            @Override
            public void onClick(View view) {
            }

        };

        /**
         * 数据的请求
         * */
        adapter = new MyCoinPageAdapter(this, mListModel, monCoinitemClickListener);
        // The adapter is created first, because the balance callback skips its update when adapter
        // is null.
        loadCoin(COIN_TYPE_ALL, String.valueOf(1), PAGE_SIZE);

        loadCoinListData();
        // The adapter is attached after both requests are started; results that arrive earlier
        // still reach it through the shared adapter field.
        initRecycleView();
    }


    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

    }

    /**
     * 获取任务列表数据
     */
    public void loadCoinListData() {
        // 3：加载中，0：内容，1：错误
        multiStateViewDiscover.setViewState(3);
        // Always asks for page 1 with 20 items; there is no paging, and each success replaces the
        // whole list.
        CoinMarketRequestApi.getPageTaskListData(1, 20, new BaseRequestApi.ResponseMoldel<CoinPageModelList>() {
            @Override
            public void onSuccess(CoinPageModelList model) {
                multiStateViewDiscover.setViewState(0);
                adapter.setDataList(model.getList());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The error view is shown only if the view is not already in the content state, so
                // a list that is already displayed stays visible.
                if (multiStateViewDiscover.getViewState() != 0) {
                    multiStateViewDiscover.setViewState(1);
                }
            }

            @Override
            public void onTokenFail() {

            }

        });


    }

    /**
     * 经验金币接口
     */
    private void loadCoin(final String logType, String recType, String limit) {
        // Only the pay value of the result is used, as the adapter's coin count; failures and
        // token failures are ignored silently.
        CoinMarketRequestApi.getMyGoldRecordListForApp(logType, recType, limit, new BaseRequestApi.ResponseMoldel<ListGoldRecordModel>() {

            @Override
            public void onSuccess(ListGoldRecordModel model) {
                if (adapter != null) {
                    adapter.setCoinCount(model.getPay());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
            @Override
            public void onTokenFail() {

            }

        });
    }


    /**
     * 口令  判断口令是否正确
     */
    private void KouLing(String pawd) {
        CoinMarketRequestApi.getKouLing(pawd, new BaseRequestApi.ResponseMoldel<GoldForUserCenterModel>() {

            @Override
            public void onSuccess(GoldForUserCenterModel model) {
                // The popup must be shown first, because showPopupWindow assigns home_money_jinbi,
                // which is still null before the first popup.
                showPopupWindow();
                // Backcode "3010" means success and shows the amount, so a pay of 50 reads
                // "成功领取50金币"; any other code shows the server's backmsg.
                if (model.getBackcode().equals("3010")) {
                    home_money_jinbi.setText("成功领取" + model.getPay() + "金币");
                } else {
                    home_money_jinbi.setText(model.getBackmsg());
                }
                //查询最新的金币数量
                loadCoin(COIN_TYPE_ALL, String.valueOf(1), PAGE_SIZE);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    mToast.showMessage(message, 1000);

                }
            }
            @Override
            public void onTokenFail() {
                // Unlike the balance request, an expired token here opens the token-failure
                // dialog.
                mDialog.showTokenFailDialog();
            }

        });
    }

    //口令 领取成功弹窗
    public void showPopupWindow() {


        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // The height is negated here and negated again in the constructor, so the popup gets a
        // positive quarter of the display height; on a 1080x1920 display it is 720 by 480.
        int hight = -wm.getDefaultDisplay().getHeight();


        // Each call inflates a new view and builds a new PopupWindow, and pop keeps only the
        // latest one.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_window, null);
        home_money_jinbi = (TextView) popupView.findViewById(R.id.home_money_jinbi);
        // 创建PopupWindow对象
        pop =
                new PopupWindow(popupView, width * 2 / 3, -hight / 4);
        // Lets the popup take keyboard input and resize for the soft keyboard.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置点击弹窗外隐藏自身

        pop.setOutsideTouchable(true);
        // Together with outside-touch, this makes a tap outside the popup dismiss it, which fires
        // the listener that restores the window alpha.
        pop.setFocusable(true);
        //设置   点击 弹窗 外侧  弹窗消失时的  监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //弹窗消失时的背景
                backgroundAlpha(1f);
            }
        });

        // 产生背景变暗效果
        backgroundAlpha(0.5f);

        // Anchored to the homes view and centered with no offset.
        pop.showAtLocation(homes, Gravity.CENTER, 0, 0);

    }


    /**
     * 设置窗口背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on each call
        // and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //表情判断
    public boolean isEmoji(String str) {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 800 refreshes the balance, whatever the resultCode.
        if (requestCode == 800) {
            //刷新金币余额
            loadCoin(COIN_TYPE_ALL, String.valueOf(1), PAGE_SIZE);
        }
    }

    /**
     * Declares three click callbacks so that one listener object can carry row codes, plain view
     * clicks and a view click with an entered value.
     */
    public interface onCoinitemClickListener {

        void onClick(int position);

        void onClick(View view);

        void onClick(View view, Object st);
    }


    @Override
    protected void onDestroy() {
        // Dismisses the popup before the activity goes away, so its window does not outlive the
        // activity.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 800 triggers the same balance refresh as request code 800 in
        // onActivityResult.
        if (eventCenter.getEventCode() == 800) {
            //刷新金币余额
            loadCoin(COIN_TYPE_ALL, String.valueOf(1), PAGE_SIZE);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the rule page through the library listener with the RULE code.
        if (v.getId() == R.id.gold_rule) {
            CoinMarketLibManager.CoinMarketLibListener coinMarketLibListener = CoinMarketLibManager.getLibListener();
            coinMarketLibListener.OnActionWeb(MyCoinActivityNew.this, RULE);
        }
    }
}
