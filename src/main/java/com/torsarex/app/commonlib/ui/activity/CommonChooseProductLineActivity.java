/*
 * Lets the user pick a product line from a server-loaded list, or narrow the list with a
 * server-side name search, and returns the choice to the caller through setResult with a "data"
 * bean and an "isOther" flag. actionStart packs the type, optional title and previous selection
 * into the Intent; getBundleExtras reads them back before initViewsAndEvents builds the title bar,
 * search box and popup. The full list is loaded only when the type is
 * CHOOSE_HELPLIB_PRODUCT_LINE_TYPE. The adapter callbacks and the search path share the
 * commonProductLineBean field, which the confirm button in onClick reads to decide what to return.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineAlisaModel;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.model.CommonProductLineListModel;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseProductLineAdapter;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseProductLineFilterAdapter;
import com.torsarex.app.commonlib.ui.widgets.CoustomPopWindow;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

/***
 * 公共选择产品线模块
 */
public class CommonChooseProductLineActivity extends BaseActivity implements CommonChooseProductLineAdapter.delegateCommonChooseProductLineAdapter, CommonChooseProductLineFilterAdapter.delegateCommonChooseProductLineFilterAdapter, View.OnClickListener {
    // 选择产品线
    public static final int CHOOSE_HELPLIB_PRODUCT_LINE_TYPE = 10;
    // 选择类型
    private int ChooseType = 0;
    // 页面标题
    private String titleText;
    // 临时产品线Bean用来针对当前产品线进行高亮控制
    private CommonProductLineBean tempCommonProductLineBean;

    /**
     * Without a title, no "titleText" extra is written, so getBundleExtras reads null and
     * initViewsAndEvents falls back to the default title; the result comes back to the caller's
     * onActivityResult under requestCode.
     */
    public static void actionStart(Activity activity,
                                   int chooseType,
                                   CommonProductLineBean tempCommonProductLineBean,
                                   int requestCode) {
        Intent intent = new Intent(activity, CommonChooseProductLineActivity.class);
        Bundle bundle = new Bundle();
        // The keys "type", "titleText" and "data" must match the ones read in getBundleExtras.
        bundle.putInt("type", chooseType);
        bundle.putSerializable("data", tempCommonProductLineBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带页面标题的入口
     */
    public static void actionStart(Activity activity,
                                   String titleText,
                                   int chooseType,
                                   CommonProductLineBean tempCommonProductLineBean,
                                   int requestCode) {
        Intent intent = new Intent(activity, CommonChooseProductLineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", chooseType);
        bundle.putString("titleText", titleText);
        bundle.putSerializable("data", tempCommonProductLineBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt yields 0 when "type" is absent, and with type 0 neither the list load nor the
        // confirm logic runs.
        ChooseType = extras.getInt("type");
        titleText = extras.getString("titleText");
        // May be null; it is only used to preselect a row once the list arrives.
        tempCommonProductLineBean = (CommonProductLineBean) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_choose_product_line;
    }

    private MultiStateView multiStateView;
    private ListView absListView;
    private CommonChooseProductLineAdapter commonChooseProductLineAdapter;
    private EditText etValue;
    private CommonChooseProductLineFilterAdapter commonChooseProductLineFilterAdapter;
    private CoustomPopWindow.PopupWindowBuilder cusPopupWindowBuilder;
    private CoustomPopWindow cusPopupWindow;


    @Override
    protected void initViewsAndEvents() {
        // A non-empty caller title wins over the default one.
        if (!StringUtils.isStringEmpty(titleText)) {
            initTitleBar(titleText, true);
        } else {
            initTitleBar("选择产品分类", true);
        }

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // The right-hand text acts as the confirm button; its clicks reach onClick through this
        // activity.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), this);
        mTitleBarView.setRightVisibility(View.INVISIBLE);
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.getRightTextView().setTypeface(Typeface.DEFAULT_BOLD);

        multiStateView = $(R.id.multi_state_view);
        absListView = $(R.id.abs_list_view);
        etValue = $(R.id.et_value);

        // Empty text restores the full list; any other text starts a server search on every
        // change.
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isStringEmpty(s.toString())) {
                    // The adapter exists only after the initial load succeeded, so clearing the
                    // text before that leaves the list untouched.
                    if (commonChooseProductLineAdapter != null) {
                        commonChooseProductLineAdapter.setData(commonProductLineListModel);
                        absListView.setAdapter(commonChooseProductLineAdapter);
                    }
                } else {
                    // Each keystroke sends its own request; filerProductLineData drops replies
                    // whose key no longer matches the box.
                    filerProductLineData(s.toString());
                }
            }
        });


        // The popup covers the whole screen; its confirm callback ends this activity with a
        // result.
        cusPopupWindowBuilder = new CoustomPopWindow.PopupWindowBuilder(this);
        cusPopupWindowBuilder.setView(R.layout.layout_select_product_line_or_brand);
        cusPopupWindowBuilder.size((int) DeviceUtils.widthScreen, (int) DeviceUtils.heightScreen);
        cusPopupWindowBuilder.setMyListener(new CoustomPopWindow.MyListenerCustomPopWindow() {
            @Override
            public void onConfirmClick(String brandString, CommonProductLineBean productLineBean) {
                cusPopupWindow.dissmiss();
                // With a typed name, only the name is set on a fresh bean and isOther is true;
                // otherwise the popup's bean is returned with isOther false.
                if (brandString != null) {// 输入了名称，作为其他项返回
                    CommonProductLineBean commonProductLineBean = new CommonProductLineBean();
                    commonProductLineBean.setName(brandString);
                    Intent intent = new Intent();
                    intent.putExtra("data", commonProductLineBean);
                    intent.putExtra("isOther", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", productLineBean);
                    intent.putExtra("isOther", false);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        cusPopupWindowBuilder.setAnimationStyle(R.style.my_popwindow_style);
        cusPopupWindow = cusPopupWindowBuilder.create();

        // Any other type leaves the list empty and the confirm button inert.
        if (ChooseType == CHOOSE_HELPLIB_PRODUCT_LINE_TYPE) {
            initProductLineData();
        }

        // Clearing the text fires afterTextChanged with an empty string, which resets the list
        // only if the adapter already exists.
        etValue.setText("");
        etValue.requestFocus();

    }

    /**
     * Shows the loading state, then requests the list. On success it builds the adapter and
     * restores a preselection; on failure it shows the error view, whose retry button calls this
     * method again.
     */
    private void initProductLineData() {
        // 3: 加载中
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_init_data_ing);

        CommonRequestApi.getCommonProductLine(5, new BaseRequestApi.ResponseMoldel<CommonProductLineListModel>() {
            @Override
            public void onSuccess(CommonProductLineListModel data) {
                // 0: 内容
                multiStateView.setViewState(0);

                // Kept so the full list can be restored when the search text is cleared.
                commonProductLineListModel = data;

                if (commonProductLineListModel != null) {
                    commonChooseProductLineAdapter = new CommonChooseProductLineAdapter(CommonChooseProductLineActivity.this);
                    commonChooseProductLineAdapter.setData(commonProductLineListModel);
                    absListView.setAdapter(commonChooseProductLineAdapter);

                    // tempCommonProductLineBean 有赋值且不是品牌或型号（aliasId,aliasName 都为空)
                    if (tempCommonProductLineBean != null && StringUtils.isStringEmpty(tempCommonProductLineBean.getAliasId()) && StringUtils.isStringEmpty(tempCommonProductLineBean.getAliasName())) {
                        commonProductLineBean = tempCommonProductLineBean;
                        commonChooseProductLineAdapter.setSelectedItem(commonProductLineBean);
                        // -1 means the adapter found no matching row, so the selection is cleared
                        // and confirm cannot return an item the list does not show.
                        if (commonChooseProductLineAdapter.getCurrentPositionIndex() == -1) {
                            // 列表中没有对应的选中项
                            commonProductLineBean = null;
                        }
                    } else {
                        commonProductLineBean = null;
                    }
                }

                mTitleBarView.setRightVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String msg) {
                // 1: 错误
                multiStateView.setViewState(1);

                View errView = multiStateView.getView(1);
                // The retry listener re-enters initProductLineData, which switches back to the
                // loading state first.
                errView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initProductLineData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Searches product lines by key and swaps the list to a new filter adapter. Any selection made
     * in the full list is cleared, both in the field and in the main adapter.
     */
    private void filerProductLineData(final String key) {
        CommonRequestApi.getCommonProductLineByName(key, 5, new BaseRequestApi.ResponseMoldel<CommonProductLineListModel>() {
            @Override
            public void onSuccess(CommonProductLineListModel model) {
                // For example, typing "ab" and then "abc" sends two requests; if the "ab" reply
                // arrives when the box holds "abc", it is ignored.
                if (!key.equals(etValue.getText().toString())) {
                    return;
                }
                commonChooseProductLineFilterAdapter = new CommonChooseProductLineFilterAdapter(CommonChooseProductLineActivity.this);
                commonChooseProductLineFilterAdapter.setData(model);
                absListView.setAdapter(commonChooseProductLineFilterAdapter);

                // The filtered list replaces the view, so the earlier selection no longer matches
                // a visible row.
                commonProductLineBean = null;
                if (commonChooseProductLineAdapter != null) {
                    commonChooseProductLineAdapter.setSelectedItem(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list keeps whatever adapter it had and only a toast appears.
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * The adapter reports whether the tapped row is now selected; a tap that deselects clears the
     * field.
     */
    @Override
    public void onItemClick(int position, CommonProductLineBean commonProductLineBean, boolean isCurrentItemSelected) {
        if (isCurrentItemSelected) {
            this.commonProductLineBean = commonProductLineBean;
        } else {
            this.commonProductLineBean = null;
        }
    }

    /**
     * setTop sends optType 1 and cancleTop sends optType 0 for the bean's id; a null bean sends
     * nothing.
     */
    @Override
    public void setTop(int position, CommonProductLineBean commonProductLineBean) {
        if (commonProductLineBean != null) {
            setTop(commonProductLineBean.getId(), 1);
        }
    }

    @Override
    public void cancleTop(int position, CommonProductLineBean commonProductLineBean) {
        if (commonProductLineBean != null) {
            setTop(commonProductLineBean.getId(), 0);
        }
    }

    /**
     * All callbacks are empty, so the screen does not change on the outcome of this request.
     */
    private void setTop(String id, final int optType) {
        CommonRequestApi.setProductLineTop(id, optType, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {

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
     * The full list restores the view when the search is cleared; commonProductLineBean is the
     * current choice read by onClick.
     */
    private CommonProductLineListModel commonProductLineListModel;
    private CommonProductLineBean commonProductLineBean;

    /**
     * Hides the keyboard first. For the product-line type, a non-null selection is returned with
     * isOther false whether or not text was typed; text with no selection triggers a name lookup;
     * neither shows a prompt.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            InputMethodManager imm = (InputMethodManager) etValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etValue.getWindowToken(), 0);

            if (ChooseType == CHOOSE_HELPLIB_PRODUCT_LINE_TYPE) {
                if (commonProductLineBean != null && StringUtils.isStringEmpty(etValue.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("data", commonProductLineBean);
                    intent.putExtra("isOther", false);
                    setResult(RESULT_OK, intent);
                    finish();

                    return;
                }

                if (commonProductLineBean != null && !StringUtils.isStringEmpty(etValue.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("data", commonProductLineBean);
                    intent.putExtra("isOther", false);
                    setResult(RESULT_OK, intent);
                    finish();

                    return;
                }

                // 没有选择产品线，只有输入的名称
                if (commonProductLineBean == null && !StringUtils.isStringEmpty(etValue.getText().toString())) {
                    // A successful lookup returns a bean holding the alias and product-line ids
                    // and names, with isOther true; a null model leaves the screen open without
                    // feedback.
                    CommonRequestApi.getProductLineByName(etValue.getText().toString(), 5, 0, new BaseRequestApi.ResponseMoldel<CommonProductLineAlisaModel>() {
                        @Override
                        public void onSuccess(CommonProductLineAlisaModel commonProductLineAlisaModel) {
                            if (commonProductLineAlisaModel != null) {
                                Intent intent = new Intent();
                                CommonProductLineBean tempCommonProductLineBean = new CommonProductLineBean();
                                tempCommonProductLineBean.setAliasId(commonProductLineAlisaModel.getAliasId());
                                tempCommonProductLineBean.setAliasName(commonProductLineAlisaModel.getAliasName());
                                tempCommonProductLineBean.setProductLineId(commonProductLineAlisaModel.getProductLineId());
                                tempCommonProductLineBean.setProductLineName(commonProductLineAlisaModel.getProductLineName());
                                intent.putExtra("data", tempCommonProductLineBean);
                                intent.putExtra("isOther", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mToast.showMessage(msg, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });

                    // Returning here keeps the prompt toast from showing while the lookup is
                    // pending.
                    return;
                }

                mToast.showMessage("请输入或选择产品线", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * renderFilterItemSelectStatus must run first, because the field then follows the row's new
     * isSelected state; a tap that deselects the row clears the field.
     */
    @Override
    public void onFilterItemClick(int position, CommonProductLineBean commonProductLineBean, boolean isCurrentItemSelected) {
        commonChooseProductLineFilterAdapter.renderFilterItemSelectStatus(position);

        if (commonChooseProductLineFilterAdapter.getProductLineBeanList().get(position).isSelected()) {
            this.commonProductLineBean = commonProductLineBean;
        } else {
            this.commonProductLineBean = null;
        }
    }
}
