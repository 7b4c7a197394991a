/*
 * Screen for tipping an item with gold or diamonds or, when opened for a result, for choosing an
 * amount and currency to hand back to the caller. On start it requests the gold and diamond preset
 * lists independently. Whichever response fits the showGold flag and the checked currency fills
 * seven preset tiles and the balance labels through setListItem. The amount comes from a tapped
 * tile (kept in goldNumber) or from the free-entry field, with typed text taking precedence. The
 * action button runs inspectionLegality, which opens a diamond purchase for the shortfall, returns
 * the amount through setResult, or sends a reward request built by generategetGoldCollarForSystem.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.DiamondNumListModel;
import com.torsarex.app.commonlib.model.GoldNumListModel;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*************************************
 * 打赏详情
 *************************************/
public class RewardActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Seven preset amount tiles, each a container view holding one of the labels declared below.
     */
    private View goldNumberLay1, goldNumberLay2, goldNumberLay3, goldNumberLay4, goldNumberLay5, goldNumberLay6, goldNumberLay7;
    private TextView goldNumberTv1, goldNumberTv2, goldNumberTv3, goldNumberTv4, goldNumberTv5, goldNumberTv6, goldNumberTv7;
    private EditText goldNumberEt;
    private TextView mineGoldTv, mineGoldTv1, rewardTv;
    /**
     * Labels and containers are added in matching order in initViewsAndEvents, and clickView and
     * setListItem pair them by list index, so both lists must keep that order.
     */
    private List<TextView> textViewList;
    private List<View> viewList;
    /**
     * Reward target type from the intent, 0 when the launcher passed none; it picks the module
     * code and is sent as "type" in the request params.
     */
    private int multipleOptionType;

    private MultiStateView rewardMsv;
    private DialogUtil dialogUtil;

    /**
     * Opens the screen as a direct reward for the item with this type and id; the module code is
     * then derived from the type.
     */
    public static void actionStart(Activity mActivity, int multipleOptionType, String id) {
        Intent mIntent = new Intent(mActivity, RewardActivity.class);
        mIntent.putExtra("multipleOptionType", multipleOptionType);
        mIntent.putExtra("id", id);
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.a_open_animation, 0);
    }

    /**
     * Opens the screen for a result: with chooseCoin true the action button returns the amount and
     * currency to requestCode instead of sending anything, and showGold false makes it start on
     * the diamond list. No type or id is passed, so both take their defaults.
     */
    public static void actionStart(Activity mActivity, boolean chooseCoin, boolean showGold, int requestCode) {
        Intent mIntent = new Intent(mActivity, RewardActivity.class);
        mIntent.putExtra("chooseCoin", chooseCoin);
        mIntent.putExtra("showGold", showGold);
        mActivity.startActivityForResult(mIntent, requestCode);
        mActivity.overridePendingTransition(R.anim.a_open_animation, 0);
    }

    /**
     * Same as the first overload plus an explicit module action code, which overrides the type
     * mapping and turns off the EventBus post after a gold reward.
     */
    public static void actionStart(Activity mActivity, int multipleOptionType, String id, String moduleActionCodeNumber) {
        Intent mIntent = new Intent(mActivity, RewardActivity.class);
        mIntent.putExtra("multipleOptionType", multipleOptionType);
        mIntent.putExtra("moduleActionCodeNumber", moduleActionCodeNumber);
        mIntent.putExtra("id", id);
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.a_open_animation, 0);
    }

    /**
     * Explicit module code from the intent, null when absent; any non-empty value wins over the
     * type-based mapping.
     */
    private String moduleActionCodeNumber;
    private int CLASSROOM = 4;// 课堂
    private int MAINTENANCE = 5;// 修课
    private int HCOMMENTREWARD = 7;// 课程评论
    private int HAVEACHAT = 12;//聊天图文聊天
    private int HEIGHTHAVEACHAT = 13;//聊天高端聊天打赏豪e币
    private int SOLUTIONREWARD = 19;//评论打赏金币
    /**
     * Target item id from the intent; it stays null when the launcher omitted it.
     */
    private String id_2 = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Defaults to true, so only a launcher that passes showGold false starts on diamonds.
        showGold=extras.getBoolean("showGold", true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initViewsAndEvents() {
        dialogUtil=new DialogUtil(this);
        viewList = new ArrayList<>();
        // These extras are read from getIntent() directly; only showGold comes through
        // getBundleExtras.
        multipleOptionType = getIntent().getIntExtra("multipleOptionType", 0);
        moduleActionCodeNumber = getIntent().getStringExtra("moduleActionCodeNumber");
        id_2 = getIntent().getStringExtra("id");
        chooseCoin = getIntent().getBooleanExtra("chooseCoin", false);

        textViewList = new ArrayList<>();

        txtRewardTitle = (TextView) $(R.id.txt_reward_title);
        goldCb = (CheckBox) $(R.id.gold_cb);
        goldCb.setOnCheckedChangeListener(this);
        diamondsCb = (CheckBox) $(R.id.diamonds_cb);
        diamondsCb.setOnCheckedChangeListener(this);
        androidPlatformCb = (CheckBox) $(R.id.android_platform_cb);
        androidPlatformCb.setOnCheckedChangeListener(this);
        iosPlatformCb = (CheckBox) $(R.id.ios_platform_cb);
        iosPlatformCb.setOnCheckedChangeListener(this);
        middleView = $(R.id.middle_view);
        balanceTv = (TextView) $(R.id.balance_tv);
        platformLayout = $(R.id.platform_layout);

        // Tiles are passed this, as reward_tv and all_llout are, and onClick treats every id it
        // does not name as a tile.
        goldNumberLay1 = $(R.id.gold_number_lay1, this);
        goldNumberLay2 = $(R.id.gold_number_lay2, this);
        goldNumberLay3 = $(R.id.gold_number_lay3, this);
        goldNumberLay4 = $(R.id.gold_number_lay4, this);
        goldNumberLay5 = $(R.id.gold_number_lay5, this);
        goldNumberLay6 = $(R.id.gold_number_lay6, this);
        goldNumberLay7 = $(R.id.gold_number_lay7, this);

        viewList.add(goldNumberLay1);
        viewList.add(goldNumberLay2);
        viewList.add(goldNumberLay3);
        viewList.add(goldNumberLay4);
        viewList.add(goldNumberLay5);
        viewList.add(goldNumberLay6);
        viewList.add(goldNumberLay7);

        goldNumberTv1 = (TextView) $(R.id.gold_number_tv1);
        goldNumberTv2 = (TextView) $(R.id.gold_number_tv2);
        goldNumberTv3 = (TextView) $(R.id.gold_number_tv3);
        goldNumberTv4 = (TextView) $(R.id.gold_number_tv4);
        goldNumberTv5 = (TextView) $(R.id.gold_number_tv5);
        goldNumberTv6 = (TextView) $(R.id.gold_number_tv6);
        goldNumberTv7 = (TextView) $(R.id.gold_number_tv7);

        textViewList.add(goldNumberTv1);
        textViewList.add(goldNumberTv2);
        textViewList.add(goldNumberTv3);
        textViewList.add(goldNumberTv4);
        textViewList.add(goldNumberTv5);
        textViewList.add(goldNumberTv6);
        textViewList.add(goldNumberTv7);

        goldNumberEt = (EditText) $(R.id.gold_number_et);
        // Touching the field goes through onTouch, which drops the tile choice so the typed value
        // is the one used.
        goldNumberEt.setOnTouchListener(this);
        goldNumberEt.setCursorVisible(false);// 设置光标不显示

        // The watcher clears a bare 0 and relabels the action button on every other edit.
        goldNumberEt.addTextChangedListener(watcher);

        mineGoldTv = (TextView) $(R.id.mine_gold_tv);
        mineGoldTv1 = (TextView) $(R.id.mine_gold_tv1);

        rewardTv = (TextView) $(R.id.reward_tv, this);

        rewardMsv = (MultiStateView) $(R.id.reward_msv);
        $(R.id.all_llout, this);
        // Starts both list requests; the title and button text set below apply until a list
        // response runs setListItem, which can replace the button text.
        initData();
        if(chooseCoin){
            rewardTv.setText("确定");
            txtRewardTitle.setText("悬赏");
        }else {
            rewardTv.setText("立即打赏");
            txtRewardTitle.setText("打赏");
        }
        // Child view 1 of the state view holds the retry button, which reloads both lists through
        // onClick.
        rewardMsv.getView(1).findViewById(R.id.retry).setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE is the code the diamond purchase screen is started with in
        // inspectionLegality; on result code 200 only the diamond list is reloaded, which redraws
        // the diamond balance.
        if(requestCode==REQUEST_CODE&&resultCode==200){
            initDiamondData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // The two requests answer in either order, and each onSuccess decides on its own whether
        // to render, from showGold and the diamond box.
        initGoldData();
        initDiamondData();
    }

    //初始化钻石数据
    private void initDiamondData() {
        // Before the request the state view gets top padding and state 3; each failure path
        // restores that padding with state 1, the state whose child holds the retry button.
        rewardMsv.setPadding(0, ScreenUtil.instance(this).dip2px(20), 0, 0);
        rewardMsv.setViewState(3);
        CommonRequestApi.getDiamondRewardList(new BaseRequestApi.ResponseMoldel<DiamondNumListModel>() {
            @Override
            public void onTokenFail() {
                rewardMsv.setPadding(0, ScreenUtil.instance(RewardActivity.this).dip2px(20), 0, 0);
                rewardMsv.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                rewardMsv.setPadding(0, ScreenUtil.instance(RewardActivity.this).dip2px(20), 0, 0);
                rewardMsv.setViewState(1);
            }

            @Override
            public void onSuccess(DiamondNumListModel responseModel) {
                // The model is cached even when it is not drawn, so a later switch to diamonds can
                // render it without a new request.
                mDiamondNumListModel = responseModel;
                // Renders when the screen starts on diamonds, or when diamonds are already
                // checked, as on retry or after a purchase. With showGold true and gold answering
                // first, gold has unchecked diamonds, so this branch is skipped.
                if(!showGold||diamondsCb.isChecked()){
                    goldCb.setChecked(false);
                    diamondsCb.setChecked(true);
                    setListItem(1);
                }
            }
        });
    }

    //初始化金币数据
    private void initGoldData() {
        rewardMsv.setPadding(0, ScreenUtil.instance(this).dip2px(20), 0, 0);
        rewardMsv.setViewState(3);
        CommonRequestApi.getGoldNumList(new BaseRequestApi.ResponseMoldel<GoldNumListModel>() {
            @Override
            public void onTokenFail() {
                rewardMsv.setPadding(0, ScreenUtil.instance(RewardActivity.this).dip2px(20), 0, 0);
                rewardMsv.setViewState(1);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                rewardMsv.setPadding(0, ScreenUtil.instance(RewardActivity.this).dip2px(20), 0, 0);
                rewardMsv.setViewState(1);
            }


            @Override
            public void onSuccess(GoldNumListModel responseModel) {
                // Cached for the same reason as the diamond model, so the gold box can draw it
                // later.
                mGoldNumListModel = responseModel;
                // With showGold false this callback only caches the list; the user can still
                // switch to gold with the box.
                if (showGold){
                    goldCb.setChecked(true);
                    diamondsCb.setChecked(false);
                    setListItem(0);
                }
            }
        });
    }

    /**
     * Handles the action button. The amount is the typed text if present, else the tapped tile
     * value, and the balance is parsed back from mineGoldTv. Example: balance 100, typed 150 with
     * diamonds on Android opens a purchase for 50; typed 80 either returns 80 in result mode or
     * sends the reward.
     */
    private void inspectionLegality() {

        // No balance has been drawn yet, so the tap does nothing.
        if (TextUtils.isEmpty(mineGoldTv.getText().toString())) {
            return;
        }
        int mineGold = Integer.parseInt(mineGoldTv.getText().toString());
        int rewardNumber = 0;
        if (!TextUtils.isEmpty(goldNumberEt.getText().toString())) {
            rewardNumber = Integer.parseInt(goldNumberEt.getText().toString());
        } else if (!TextUtils.isEmpty(goldNumber)) {
            rewardNumber = Integer.parseInt(goldNumber);
        }
        // Zero means neither the field nor a tile supplied an amount.
        if (rewardNumber==0) {
            mToast.showMessage("请选择打赏金额", 200);
            return;
        }
        if(rewardNumber>mineGold){
            if(diamondsCb.isChecked()){
                if(androidPlatformCb.isChecked()){

                    // Asks the purchase screen for exactly the shortfall; its result comes back
                    // through onActivityResult.
                    DiamondPurchaseActivity.actionStart(this,REQUEST_CODE,rewardNumber-mineGold);

                }
            }else {
                mToast.showMessage("金币余额不足", 0);
            }
        }else {
            // Result mode: the amount goes back as a string with a platform label, and no request
            // is sent.
            if(chooseCoin){
                Intent intent = new Intent();
                intent.putExtra("data", rewardNumber + "");
                if(diamondsCb.isChecked()){
                    if(androidPlatformCb.isChecked()) {
                        intent.putExtra("platform", "Android");
                    }else {
                        intent.putExtra("platform", "IOS");
                    }
                }else {
                    intent.putExtra("platform", "金币");
                }
                // The keyboard is hidden before finishing so it does not stay up over the caller.
                hideSoft();
                setResult(RESULT_OK, intent);
                cancleView(null);
            }else {
                // Diamonds go through the diamond API; gold goes through a direct HTTP post.
                if(diamondsCb.isChecked()){
                    getDiamondCollarForSystem(rewardNumber);
                }else {
                    goExceptionalToServer(rewardNumber + "");
                }
            }
        }


    }

    /**
     * Relabels the action button by comparing the current amount, taken with the same precedence
     * as inspectionLegality, to the shown balance. It runs on edits, diamond tile taps and
     * platform switches, and expects mineGoldTv to hold an integer.
     */
    private void checkNumberSetView(){
        int mineGold = Integer.parseInt(mineGoldTv.getText().toString());
        int rewardNumber = 0;
        if (!TextUtils.isEmpty(goldNumberEt.getText().toString())) {
            rewardNumber = Integer.parseInt(goldNumberEt.getText().toString());
        } else if (!TextUtils.isEmpty(goldNumber)) {
            rewardNumber = Integer.parseInt(goldNumber);
        }
        // Over balance, the Android label offers a top-up, matching the purchase branch in
        // inspectionLegality; the other case only reports the shortfall.
        if(rewardNumber>mineGold){
            if(androidPlatformCb.isChecked()){
                rewardTv.setText("余额不足,去充值");
            }else {
                rewardTv.setText("余额不足");
            }
        }else{
            if(chooseCoin){
                rewardTv.setText("确定");
            }else {
                rewardTv.setText("立即打赏");
            }
        }
    }

    /**
     * Request code for the diamond purchase screen, checked in onActivityResult.
     */
    private int REQUEST_CODE = 204;
    /**
     * Set by each send method, true only when no explicit module code was given; the gold response
     * handler reads it to decide on the EventBus post.
     */
    private boolean sendBroadcast = true;
    /**
     * Sends a diamond reward of the given count, with diamondSource "ios" or "android" taken from
     * the platform box. Every callback closes the loading dialog; only success finishes the
     * screen, while failure shows the server message and keeps it open.
     */
    private void getDiamondCollarForSystem(int gold) {
        if(!TextUtils.isEmpty(moduleActionCodeNumber)){
            sendBroadcast = false;
        }else{
            sendBroadcast= true;
        }
        dialogUtil.showLoadingDialog();
        String moduleActionCode = "";
        // Module code: the explicit code first, else by type, where 4, 12 and 13 give AREWARD, 5
        // REPAIRWARD and 7 HCOMMENTREWARD; any other type, including the default 0, leaves it
        // empty.
        if(!TextUtils.isEmpty(moduleActionCodeNumber)){
            moduleActionCode = moduleActionCodeNumber;
        }else{
            if(multipleOptionType == CLASSROOM){//课堂
                moduleActionCode = "AREWARD";
            }else if(multipleOptionType ==MAINTENANCE ){//修课
                moduleActionCode = "REPAIRWARD";
            }else if(multipleOptionType ==HCOMMENTREWARD ){//高端课评论
                moduleActionCode = "HCOMMENTREWARD";
            }else if(multipleOptionType==HAVEACHAT||multipleOptionType==HEIGHTHAVEACHAT){
                moduleActionCode = "AREWARD";
            }
        }

        CommonRequestApi.getDiamondCollarForSystem(generategetGoldCollarForSystem(true,iosPlatformCb.isChecked()?"ios":"android",multipleOptionType,id_2,gold + "",moduleActionCode), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dialogUtil.closeDialog();
                Toast.makeText(RewardActivity.this,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(BaseModel responseModel) {
                dialogUtil.closeDialog();
                Toast.makeText(RewardActivity.this,"打赏成功",Toast.LENGTH_SHORT).show();
                cancleView(null);
            }
        });
    }

    /**
     * Restyles every tile as unselected, then highlights the one whose id equals clickId and
     * stores its label in goldNumber. From onTouch the id is the input field's, so no tile
     * matches, all tiles end unselected and goldNumber stays cleared. The icon follows the
     * currency box.
     */
    private void clickView(int clickId) {
        for (View view : viewList) {
            view.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_reward_bg));
            textViewList.get(viewList.indexOf(view)).setTextColor(ContextCompat.getColor(this, R.color.haoyigong_commonlib_reward));
            if(goldCb.isChecked()) {
                textViewList.get(viewList.indexOf(view)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_gold_p), null, null, null);
            }else{
                textViewList.get(viewList.indexOf(view)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_diamond_p), null, null, null);
            }
            if (view.getId() == clickId) {
                goldNumber = textViewList.get(viewList.indexOf(view)).getText().toString();
                view.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_reward_bg3));
                textViewList.get(viewList.indexOf(view)).setTextColor(ContextCompat.getColor(this, R.color.haoyigong_commonlib_while_color));
                if(goldCb.isChecked()){
                    textViewList.get(viewList.indexOf(view)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_gold_p2), null, null, null);
                }else{
                    textViewList.get(viewList.indexOf(view)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_diamond_p2), null, null, null);
                    checkNumberSetView();
                }

            }
        }
    }

    /**
     * Last list responses, null until each request succeeds.
     */
    private GoldNumListModel mGoldNumListModel;
    private DiamondNumListModel mDiamondNumListModel;
    /**
     * Label text of the selected tile, empty when none is selected.
     */
    private String goldNumber = "";
    private View platformLayout;
    private TextView balanceTv;
    private boolean chooseCoin=false;
    private boolean showGold=true;
    /**
     * Draws list i, where 0 is gold and any other value diamonds. Only the first seven entries
     * reach the tiles; tiles past a shorter list keep their earlier text. With no model or no data
     * it sets state 2 and returns before touching the tiles.
     */
    private void setListItem(int i) {
        if(i==0){
            rewardTv.setText("立即打赏");
            if (mGoldNumListModel == null||mGoldNumListModel.getGoldBalance().isEmpty()) {
                rewardMsv.setPadding(0, ScreenUtil.instance(RewardActivity.this).dip2px(20), 0, 0);
                rewardMsv.setViewState(2);
                return;
            } else {
                // Padding is removed and state 0 set when there is data to show.
                rewardMsv.setPadding(0, 0, 0, 0);
                rewardMsv.setViewState(0);
            }
            for (int j = 0; j < mGoldNumListModel.getGoldList().size(); j++) {
                if (j < textViewList.size()) {
                    viewList.get(j).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_reward_bg));
                    textViewList.get(j).setTextColor(ContextCompat.getColor(this, R.color.haoyigong_commonlib_reward));
                    textViewList.get(j).setText(mGoldNumListModel.getGoldList().get(j).getGoldNum());
                    textViewList.get(j).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_gold_p), null, null, null);

                }
            }
            balanceTv.setText("金币余额");
            // The raw balance goes to mineGoldTv, which inspectionLegality and checkNumberSetView
            // parse as an int; the second label gets the GoldUtils form.
            mineGoldTv.setText(mGoldNumListModel.getGoldBalance());
            mineGoldTv1.setText(GoldUtils.getPlasticForString(mGoldNumListModel.getGoldBalance()));
            platformLayout.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
        }else {
            if (mDiamondNumListModel == null||mDiamondNumListModel.getDiamondRewardList().isEmpty()) {
                rewardMsv.setPadding(0, ScreenUtil.instance(RewardActivity.this).dip2px(20), 0, 0);
                rewardMsv.setViewState(2);
                return;
            } else {
                rewardMsv.setPadding(0, 0, 0, 0);
                rewardMsv.setViewState(0);
            }

            for (int j = 0; j < mDiamondNumListModel.getDiamondRewardList().size(); j++) {
                if (j < textViewList.size()) {
                    viewList.get(j).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_reward_bg));
                    textViewList.get(j).setTextColor(ContextCompat.getColor(this, R.color.haoyigong_commonlib_reward));
                    textViewList.get(j).setText(mDiamondNumListModel.getDiamondRewardList().get(j).getDiamondRewardNum()+"");
                    textViewList.get(j).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.icon_diamond_p), null, null, null);

                }
            }
            // Each diamond render resets the platform to Android and shows the Android balance.
            androidPlatformCb.setChecked(true);
            iosPlatformCb.setChecked(false);
            platformLayout.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
            balanceTv.setText("钻石余额");
            mineGoldTv.setText(mDiamondNumListModel.getAndroidDiamond()+"");
            mineGoldTv1.setText(mDiamondNumListModel.getAndroidDiamond()+"");
        }

        // Clearing both the tile choice and the typed amount means a value picked under the other
        // currency is never carried over.
        goldNumber = "";
        goldNumberEt.setCursorVisible(false);// 设置光标不显示
        goldNumberEt.setText("");
        goldNumberEt.setHint("其他金额");
        hideSoft();
    }

    /**
     * Hides the keyboard through the decor view's window token, only while the input method is
     * active.
     */
    public void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Closes with the exit animation; it is the exit path after a sent reward or a returned
     * result.
     */
    public void cancleView(View view) {
        finish();
        this.overridePendingTransition(0, R.anim.a_close_animation);
    }

    @Override
    public void onClick(View view) {
        // The reward button, the retry button and the background are named here; any other clicked
        // id is one of the seven tiles.
        if (view.getId() == R.id.reward_tv) {// 立即打赏
            inspectionLegality();
        } else if (view.getId() == R.id.retry) {
            initData();
        } else if (view.getId() == R.id.all_llout) {
            hideSoft();
        } else {
            // A tile tap empties the field so the tile value, not stale typed text, is used.
            goldNumberEt.setCursorVisible(false);// 设置光标不显示
            goldNumberEt.setText("");
            goldNumberEt.setHint("其他金额");
            hideSoft();
            clickView(view.getId());
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // On touch down the tile choice is dropped and all tiles shown unselected; returning false
        // lets the field still handle the touch and take focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            goldNumber = "";
            goldNumberEt.setCursorVisible(true);// 设置光标显示
            goldNumberEt.setHint("");
            clickView(view.getId());
        }
        return false;
    }

    private CheckBox goldCb;
    private CheckBox diamondsCb;
    private CheckBox androidPlatformCb;
    private  CheckBox iosPlatformCb;
    private View middleView;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user presses act. setChecked calls made by code, here and in setListItem or the
        // list callbacks, fire this listener too, and returning early keeps them from re-entering
        // it.
        if (!buttonView.isPressed()) {
            return;
        }
        if (buttonView.getId() == R.id.gold_cb) {
            // Pressing a checked box keeps it checked, so each pair of boxes behaves like radio
            // buttons.
            goldCb.setChecked(true);
            diamondsCb.setChecked(false);
            setListItem(0);
        }else if (buttonView.getId() == R.id.diamonds_cb) {
            goldCb.setChecked(false);
            diamondsCb.setChecked(true);
            setListItem(1);
        }else if (buttonView.getId() == R.id.android_platform_cb) {
            androidPlatformCb.setChecked(true);
            iosPlatformCb.setChecked(false);
            // Platform switches change only the balance labels, not the tiles, then relabel the
            // button against the new balance.
            mineGoldTv.setText(mDiamondNumListModel.getAndroidDiamond()+"");
            mineGoldTv1.setText(mDiamondNumListModel.getAndroidDiamond()+"");
            checkNumberSetView();
        }else if (buttonView.getId() == R.id.ios_platform_cb) {
            iosPlatformCb.setChecked(true);
            androidPlatformCb.setChecked(false);
            mineGoldTv.setText(mDiamondNumListModel.getIosDiamond()+"");
            mineGoldTv1.setText(mDiamondNumListModel.getIosDiamond()+"");
            checkNumberSetView();
        }
    }
    TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // matches() must cover the whole text, so only the exact text "0" is cleared, as when
            // 0 is typed into an empty field; setting "" re-enters this watcher with empty text,
            // which goes to checkNumberSetView.
            if (goldNumberEt.getText().toString().matches("^0")) {
                goldNumberEt.setText("");
            } else {
                checkNumberSetView();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sends a gold reward by posting the built JSON to the pay server's integral action. A parsed
     * success shows the server message, may post an EventBus event and finishes the screen; a
     * parsed failure shows the error and keeps the screen open.
     */
    private void goExceptionalToServer(String rewardNumber) {
        if(!TextUtils.isEmpty(moduleActionCodeNumber)){
            sendBroadcast = false;
        }else{
            sendBroadcast= true;
        }
        String moduleActionCode = "";
        if(!TextUtils.isEmpty(moduleActionCodeNumber)){
            moduleActionCode = moduleActionCodeNumber;
        }else{
            if(multipleOptionType == CLASSROOM){//课堂
                moduleActionCode = "AREWARD";
            }else if(multipleOptionType ==MAINTENANCE ){//修课
                moduleActionCode = "REPAIRWARD";
            }else if(multipleOptionType ==HCOMMENTREWARD ){//高端课评论
                moduleActionCode = "HCOMMENTREWARD";
            }else if(multipleOptionType==HAVEACHAT||multipleOptionType==HEIGHTHAVEACHAT){
                moduleActionCode = "AREWARD";
            }
        }
        dialogUtil.showLoadingDialog();
        String appsp = generategetGoldCollarForSystem(false,"",multipleOptionType,id_2,rewardNumber,moduleActionCode);
        HttpComponent.post(BaseRequestConst.BASE_SERVER_PAY + "/integral!request.action", appsp, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                // ResultParser is built with the raw body and its overrides receive the outcome;
                // the loading dialog is closed once the parser has been built.
                new ResultParser(result) {

                    @Override
                    public void onSuccess(String data) {
                        // GoldInfo field names mirror the response keys; only backmsg and backcode
                        // are read here.
                        GoldInfo goldInfo = BaseRequestApi.gson.fromJson(data, GoldInfo.class);
                        Toast.makeText(RewardActivity.this.mContext, goldInfo.getBackmsg(), Toast.LENGTH_SHORT).show();
                        

                        if(sendBroadcast){
                            // Event 888 is posted only for backcode 3017, and only when no
                            // explicit module code was given.
                            if (goldInfo.getBackcode() == 3017) {
                                EventBus.getDefault().post(new EventCenter<String>(888));
                                double maxMemory = (double) Runtime.getRuntime().maxMemory() * 1.0;
                                Log.e("nei",maxMemory/(1024 * 1024) + "");
                            }
                        }
                        // The screen finishes on any parsed success, whatever the backcode.
                        cancleView(null);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFail(int resultCod, String errMsg) {
                        Toast.makeText(RewardActivity.this.mContext, errMsg, Toast.LENGTH_SHORT).show();
                    }
                };
                dialogUtil.closeDialog();
            }
            @Override
            public void onFailure(int statusCode) {
                dialogUtil.closeDialog();
            }
        });
    }

    /**
     * Builds the request body from the common envelope for getDiamondCollarForSystem or
     * getGoldCollarForSystem_v27, plus a "params" object. Example: diamond true, source "android",
     * type 4, id "12", amount "50", code "AREWARD" gives params typeId "12", type 4, diamond "50",
     * diamondSource "android", moduleActionCode "AREWARD". With diamond false the amount goes
     * under "gold" and no source is sent; any exception yields null.
     */
    public static String generategetGoldCollarForSystem(boolean diamond,String diamondSource,int multipleOptionType, String id, String goldNumber,String moduleActionCodeNumber) {
        try {
            JSONObject obj;
            if(diamond){
                obj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getDiamondCollarForSystem"));
            }else{
                obj = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getGoldCollarForSystem_v27"));
            }
            JSONObject obj1 = new JSONObject();
            obj1.put("typeId", id);
            obj1.put("type", multipleOptionType);
            if(diamond){
                obj1.put("diamond", goldNumber);
                obj1.put("diamondSource", diamondSource);
            }else{
                obj1.put("gold", goldNumber);
            }
            // org.json's put with a null value removes the key, so a null value such as a missing
            // id is left out of params.
            obj1.put("moduleActionCode",moduleActionCodeNumber);
            obj.put("params", obj1);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Gson target for a gold reward response, with fields filled by name from the JSON.
     */
    private class GoldInfo implements Serializable {
        int allpay;
        int pay;
        int gold;
        String backmsg;
        int backcode;
        int exp;
        int allexp;

        public int getAllexp() {
            return allexp;
        }

        public void setAllexp(int allexp) {
            this.allexp = allexp;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getBackmsg() {
            return backmsg;
        }

        public void setBackmsg(String backmsg) {
            this.backmsg = backmsg;
        }

        public int getAllpay() {
            return allpay;
        }

        public void setAllpay(int allpay) {
            this.allpay = allpay;
        }

        public int getBackcode() {
            return backcode;
        }

        public void setBackcode(int backcode) {
            this.backcode = backcode;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }

    private TextView txtRewardTitle;
}
