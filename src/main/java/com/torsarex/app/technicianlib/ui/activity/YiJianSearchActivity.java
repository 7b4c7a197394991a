/*
 * A brand search screen: the user types a query, taps the search control, and a pull-to-refresh
 * and load-more helper fills a RecyclerView with pages of brands from
 * TechnicianRequestApi.brandList. initViewsAndEvents wires the views, the helper, the retry view
 * and the result-click callback. The helper calls brandList with each page number and gets back
 * the page's items and current page. Tapping a result first sends saveBrandClick without waiting,
 * then either jumps straight away or asks through a dialog and passes the chosen button on. The
 * text watcher shows or hides the clear icon, and the keyboard is hidden on search and on pause.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BrandModle;
import com.torsarex.app.technicianlib.ui.adapter.YiJianSearchResultAdapter;
import com.torsarex.app.technicianlib.ui.widgets.dialog.TechAlertDialog;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class YiJianSearchActivity extends BaseActivity  implements View.OnClickListener ,
        TextWatcher{
    private EditText queryEt;
    private ImageView clear_iv;
    private MultiStateView multiStateView;
    private PtrClassicCustomFrameLayout class_list_ptrFrame;
    private RecyclerView rlv_class_list_square_message;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Handed to the adapter at construction; brandList later reassigns this field, which does not
     * replace the list object the adapter was given, so new pages reach the screen through
     * mHelper.loadingSuccess.
     */
    private List<BrandModle.ListBean> listBeans=new ArrayList<>();


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, YiJianSearchActivity.class);
        context.startActivity(intent);
    }
    /**
     * Uses this activity's own startActivityForResult, so the context only builds the Intent and
     * the result returns to this instance.
     */
    public void actionStart(Context context, int requestCode) {
        Intent intent = new Intent(context, YiJianSearchActivity.class);
        startActivityForResult(intent, requestCode);
    }



    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_yiji;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        /* 设置状态栏自定义颜色 */

        //状态栏背景颜色，参数一为context，参数二为状态栏颜色 也可以为color.xml里的颜色值
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician,
                R.color.haoyigong_technician_while_color_pacth);
        //设置状态栏黑色字体
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        queryEt = (EditText) $(R.id.query_et);
        clear_iv = (ImageView) $(R.id.clear_iv, this);
        $(R.id.search_tv, this);
        multiStateView = (MultiStateView) $(R.id.class_list_multiStateView);
        class_list_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.class_list_ptrFrame);
        rlv_class_list_square_message = (RecyclerView) $(R.id.rlv_class_list_square_message);

        // Clicking view index 1 of the multi-state view reloads from page 1 with the current
        // query.
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandList(1);
            }
        });
        queryEt.addTextChangedListener(this);
        final YiJianSearchResultAdapter resultAdapter = new YiJianSearchResultAdapter(mContext, listBeans);
        // Overridden so each row defaults to full width and wraps its content height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_class_list_square_message.setLayoutManager(manager);
        rlv_class_list_square_message.setAdapter(resultAdapter);

        // The helper asks for data by page number through loadListData; checkCanDoRefresh
        // returning true lets a pull refresh start at any scroll position.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_class_list_square_message,
                resultAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                brandList(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addPullToRefrensh(class_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        queryEt.setFocusable(true);
        queryEt.setFocusableInTouchMode(true);
        queryEt.setCursorVisible(true);
        queryEt.requestFocus();
        //弹出键盘
        openKeybord(queryEt, mContext);

        // The result area stays hidden until the first search tap makes it visible.
        multiStateView.setVisibility(View.INVISIBLE);

        resultAdapter.setOnBackCall(new YiJianSearchResultAdapter.onBackCall() {
            @Override
            public void onBackCall(final String brandId, final String websiteLink, final String subscribeId, final String headPhone,final String brandName,final String subscribeStatus) {
                //保存点击品牌
                saveBrandClick(brandId,brandName);
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                // With both subscribeId and headPhone empty the jump fires at once with button
                // value 1; otherwise the dialog's clicked button value is forwarded unchanged.
                if (TextUtils.isEmpty(subscribeId) && TextUtils.isEmpty(headPhone)) {
                    //**品牌信息为空
                    TechnicianLibManager.getLibListener().YiJianBrandJump(mContext,1,websiteLink,subscribeId,headPhone,subscribeStatus);
                } else {
                    TechAlertDialog.showClassDialog(mContext, websiteLink,subscribeId,headPhone,userInfo.getIsActive(),userInfo.getIdentityCode(),false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //**品牌信息不为空
                            TechnicianLibManager.getLibListener().YiJianBrandJump(mContext, which,websiteLink,subscribeId,headPhone,subscribeStatus);
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * The query is read and trimmed on every call, so a load-more page uses the current text, not
     * the text of the first search.
     */
    private void brandList(int page) {
        TechnicianRequestApi.brandList(page, queryEt.getText().toString().trim(),
                new BaseRequestApi.ResponseMoldel<BrandModle>() {
                    @Override
                    public void onSuccess(BrandModle modle) {
                        listBeans = modle.getList();
                        // The helper gets only this response's items and page number, so it
                        // decides whether to replace or append them.
                        mHelper.loadingSuccess(modle.getList(), modle.getCurrentPage());
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg) {
                        // The failure message is shown and the helper is told; the list keeps its
                        // current contents.
                        mToast.showMessage(responseMsg, 1000);
                        // The helper is told of the failure too, so it can show its own failure
                        // state.
                        mHelper.loadingFail(responseMsg);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 保存点击品牌
     */
    private void saveBrandClick(String brandId, String brandName) {
        // Fire-and-forget: every callback is empty, so a failed save is silent and the brand jump
        // in onBackCall never waits for it.
        TechnicianRequestApi.saveBrandClick(brandId, brandName,
                new BaseRequestApi.ResponseMoldel<BrandModle>() {
                    @Override
                    public void onSuccess(BrandModle modle) {
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMsg) {
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoft();
    }
    /**
     * 隐藏键盘
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard closes whichever view in the
        // window holds focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow
                    (getWindow().getDecorView().getWindowToken(),
                            0);
        }
    }

    /**
     * 弹出键盘
     *
     * @param editText 输入框
     * @param mContext 上下文
     */
    public static void openKeybord(EditText editText, Context mContext) {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though focus was only requested in code, not by a
        // touch.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Order matters: the keyboard closes, the helper is reset, loading starts at page 1, and
        // only then does the result area become visible.
        if (id == R.id.search_tv) {
            hideSoft();
            mHelper.resetView();
            mHelper.loadingStart(1);
            multiStateView.setVisibility(View.VISIBLE);
        } else if (id == R.id.clear_iv) {
            // Clearing the text fires afterTextChanged, which hides the clear icon again.
            queryEt.setText("");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The raw length check makes only fully empty text hide the icon; for example "  " trims
        // to empty but has length 2, so the icon stays visible.
        if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
            clear_iv.setVisibility(View.GONE);
        } else {
            clear_iv.setVisibility(View.VISIBLE);
        }
    }
}
