/*
 * Lets the user pick a model from a sorted list with a letter index, or type a name, and returns
 * the choice to the caller when the title-bar button is pressed. Callers use one of the two
 * actionStart overloads. These pass the type, product line id, brand id, an optional preselected
 * bean and, in the second form, a title, and getBundleExtras reads them before initViewsAndEvents
 * runs. Only when the type equals CHOOSE_HELPLIB_MODEL_TYPE is the list loaded and the search
 * field wired. Typing swaps the full-list adapter for a filter adapter filled by a server search,
 * and clearing the text swaps it back. Both adapters report checks into mBrandModelBean, and
 * onClick reads that field together with the search text to choose what to return.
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
import com.torsarex.app.commonlib.ui.adapter.CommonChooseBrandModelAdapter;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseBrandModelFilterAdapter;
import com.torsarex.app.commonlib.ui.widgets.CommonSidebar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description: 选择型号
 */
public class CommonChooseModelActivity extends BaseActivity implements View.OnClickListener, CommonChooseBrandModelAdapter.delegateCommonChooseBrandModelAdapter, CommonChooseBrandModelFilterAdapter.delegateCommonChooseBrandModelFilterAdapter {

    // 选择型号
    public final static int CHOOSE_HELPLIB_MODEL_TYPE = 30;

    /**
     * This holds the current selection, and null means nothing is chosen. It is cleared on
     * uncheck, when a reload cannot find it in the list, when the list is empty, and after every
     * filter result that matches the current search text.
     */
    private CommonProductLineBean mBrandModelBean;

    /**
     * Shows either the full adapter or the filter adapter, depending on the search text.
     */
    private ListView absListView;

    private MultiStateView multiStateView;

    /**
     * Holds the last successful load result.
     */
    private CommonProductLineListModel commonModelListModel;

    /**
     * The sorted server list, shared by the full adapter and the sidebar.
     */
    private List<CommonProductLineBean> mList;

    /**
     * Created only after a load that returns at least one entry. It stays null otherwise, which
     * afterTextChanged and the filter callback check for.
     */
    private CommonChooseBrandModelAdapter commonChooseBrandModelAdapter;

    /**
     * Replaced by a new instance on every accepted filter result.
     */
    private CommonChooseBrandModelFilterAdapter commonChooseBrandModelFilterAdapter;

    private CommonSidebar commonSidebar;

    private EditText etValue;

    /**
     * Set from the "type" extra, and getInt gives 0 when it is absent. Only
     * CHOOSE_HELPLIB_MODEL_TYPE enables loading, searching and confirming.
     */
    private int ChooseType = 0;

    /**
     * These ids are passed unchanged to every list and filter request.
     */
    private String mProductLineId;
    private String mBrandId;

    /**
     * Set only by the second actionStart. Null or empty falls back to the default title.
     */
    private String titleText;

    /**
     * The ids are stored with putSerializable but read back with getString under the same keys,
     * which works because they are Strings. No title is stored, so the default title is used.
     */
    public static void actionStart(Activity activity, int type, String productLineId, String brandId, CommonProductLineBean serviceTypeBean, int requestCode) {
        Intent intent = new Intent(activity, CommonChooseModelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", serviceTypeBean);
        bundle.putSerializable("productLineId", productLineId);
        bundle.putSerializable("brandId", brandId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带自定义标题的选择型号入口
     *
     * @param titleText 标题
     */
    public static void actionStart(Activity activity, int type, String titleText, String productLineId, String brandId, CommonProductLineBean serviceTypeBean, int requestCode) {
        Intent intent = new Intent(activity, CommonChooseModelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", serviceTypeBean);
        bundle.putString("titleText", titleText);
        bundle.putSerializable("productLineId", productLineId);
        bundle.putSerializable("brandId", brandId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys give 0 for the type and null for the other values.
        this.ChooseType = extras.getInt("type");
        // The preselected bean may be null. loadBrandData checks that it is present in the fetched
        // list.
        this.mBrandModelBean = (CommonProductLineBean) extras.getSerializable("data");
        this.mProductLineId = extras.getString("productLineId");
        this.mBrandId = extras.getString("brandId");
        this.titleText = extras.getString("titleText");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_choose_model;
    }

    @Override
    protected void initViewsAndEvents() {
        if (!StringUtils.isStringEmpty(titleText)) {
            initTitleBar(titleText, true);
        } else {
            initTitleBar("选择型号", true);
        }
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), this);
        // The confirm button stays hidden until a load succeeds, so it cannot be pressed while
        // loading or after a failed load.
        mTitleBarView.setRightVisibility(View.INVISIBLE);
        mTitleBarView.getRightTextView().setTypeface(Typeface.DEFAULT_BOLD);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        absListView = (ListView) $(R.id.abs_list_view);
        commonSidebar = (CommonSidebar) $(R.id.commonSideBar);
        etValue = (EditText) $(R.id.et_value);
        // For any other type nothing is loaded and no watcher is added, and onClick does nothing.
        if (ChooseType == CHOOSE_HELPLIB_MODEL_TYPE) {
            loadBrandData();
            etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The full adapter is restored only if a load has created it. Until then,
                    // clearing the text leaves the current adapter in place.
                    if (StringUtils.isStringEmpty(s.toString())) {
                        if (null != commonChooseBrandModelAdapter) {
                            absListView.setAdapter(commonChooseBrandModelAdapter);
                            commonSidebar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //过滤产品线
                        filerProductLineData(s.toString());
                        // Every non-empty change sends a new filter request, and the sidebar is
                        // hidden while filter results are shown.
                        commonSidebar.setVisibility(View.GONE);
                    }
                }
            });
        }
        etValue.requestFocus();
    }

    private void loadBrandData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Sets the loading message on the view provided for the loading state.
        TextView loadingTip = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.tv_loading_message_1);
        loadingTip.setText(R.string.net_init_data_ing);
        CommonRequestApi.getCommonBrandModelList(mProductLineId, mBrandId, new BaseRequestApi.ResponseMoldel<CommonProductLineListModel>() {
            @Override
            public void onFailure(int error, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The retry listener is set again on every failure and repeats the whole load.
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBrandData();
                    }
                });
            }

            @Override
            public void onSuccess(CommonProductLineListModel brandModelListModel) {

                // Switches to content before checking the list, so an empty result shows an empty
                // list rather than the empty state.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                commonModelListModel = brandModelListModel;
                if (commonModelListModel != null && commonModelListModel.getBrandModeList() != null && commonModelListModel.getBrandModeList().size() > 0) {
                    mList = commonModelListModel.getBrandModeList();
                    // 按首字母排序，"#" 排在最后，首字母相同按名称排序
                    Collections.sort(mList, new Comparator<CommonProductLineBean>() {
                        @Override
                        public int compare(CommonProductLineBean lhs, CommonProductLineBean rhs) {
                            if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                                return lhs.getName().compareTo(rhs.getName());
                            } else {
                                if ("#".equals(lhs.getInitialLetter())) {
                                    return 1;
                                } else if ("#".equals(rhs.getInitialLetter())) {
                                    return -1;
                                }
                                return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                            }
                        }
                    });
                    commonChooseBrandModelAdapter = new CommonChooseBrandModelAdapter(CommonChooseModelActivity.this, mList);
                    absListView.setAdapter(commonChooseBrandModelAdapter);
                    // Marks the preselected bean in the adapter. A position of -1 means it is not
                    // in this list, and clearing it stops confirm from returning a bean the user
                    // cannot see.
                    commonChooseBrandModelAdapter.setSelectedItem(mBrandModelBean);
                    if (commonChooseBrandModelAdapter.getCurrentPositionIndex() == -1) {
                        mBrandModelBean = null;
                    }
                    // Connects the sidebar to the list only after the adapter is set.
                    commonSidebar.setListView(absListView);
                    commonChooseBrandModelAdapter.notifyDataSetChanged();
                } else {
                    mBrandModelBean = null;
                }
                // Shown whether or not the list had entries, so typing a name and confirming still
                // works on an empty list.
                mTitleBarView.setRightVisibility(View.VISIBLE);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * @description: 根据名称过滤型号数据
     */
    private void filerProductLineData(final String productLineName) {
        // Requests can overlap while the user types, and replies may arrive in any order. The
        // check in onSuccess keeps only the reply for the current text.
        CommonRequestApi.getCommonBrandModelListByName(productLineName, mProductLineId, mBrandId, new BaseRequestApi.ResponseMoldel<CommonProductLineListModel>() {
            @Override
            public void onFailure(int error, String msg) {
                // A failed filter only shows a toast and leaves the current adapter in place.
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CommonProductLineListModel brandModelListModel) {
                // A result for text that is no longer in the search field is ignored.
                if (!productLineName.equals(etValue.getText().toString())) {
                    return;
                }
                commonChooseBrandModelFilterAdapter = new CommonChooseBrandModelFilterAdapter(CommonChooseModelActivity.this);
                commonChooseBrandModelFilterAdapter.setData(brandModelListModel);
                absListView.setAdapter(commonChooseBrandModelFilterAdapter);
                if (commonChooseBrandModelAdapter != null) {
                    // Clears the check in the full adapter too, so switching back to it shows
                    // nothing selected, matching the null field.
                    commonChooseBrandModelAdapter.setSelectedItem(null);
                }
                mBrandModelBean = null;
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right text is handled here.
        if (v.getId() == R.id.title_right_text) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) etValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard before returning a result, sending the lookup, or showing the
            // hint toast.
            imm.hideSoftInputFromWindow(etValue.getWindowToken(), 0);
            // A chosen bean always wins, whatever is typed. Typed text alone is resolved on the
            // server. With neither, a hint toast is shown and the screen stays open.
            if (ChooseType == CHOOSE_HELPLIB_MODEL_TYPE) {
                if (null != mBrandModelBean && StringUtils.isStringEmpty(etValue.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("data", mBrandModelBean);
                    intent.putExtra("isOther", false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (null != mBrandModelBean && !StringUtils.isStringEmpty(etValue.getText().toString())) {  // 既选择了型号，又自定义了型号
                    Intent intent = new Intent();
                    intent.putExtra("data", mBrandModelBean);
                    intent.putExtra("isOther", false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (null == mBrandModelBean && !StringUtils.isStringEmpty(etValue.getText().toString())) {
                    // The values 5 and 2 are passed to the lookup as they are. The screen stays
                    // open until the reply arrives.
                    CommonRequestApi.getProductLineByName(etValue.getText().toString(), 5, 2, new BaseRequestApi.ResponseMoldel<CommonProductLineAlisaModel>() {
                        @Override
                        public void onFailure(int error, String msg) {
                            mToast.showMessage(msg, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onSuccess(CommonProductLineAlisaModel productLineAlisaModel) {
                            // Only the alias and model fields are copied into the new bean, and
                            // isOther marks it as typed rather than picked. A null reply leaves
                            // the screen open with no message.
                            if (productLineAlisaModel != null) {
                                Intent intent = new Intent();
                                CommonProductLineBean commonProductLineBean = new CommonProductLineBean();
                                commonProductLineBean.setAliasName(productLineAlisaModel.getAliasName());
                                commonProductLineBean.setAliasId(productLineAlisaModel.getAliasId());
                                commonProductLineBean.setModelName(productLineAlisaModel.getModelName());
                                commonProductLineBean.setModelId(productLineAlisaModel.getModelId());
                                intent.putExtra("data", commonProductLineBean);
                                intent.putExtra("isOther", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onTokenFail() {
                        }
                    });
                } else {
                    mToast.showMessage("请输入或选择型号", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, CommonProductLineBean commonProductLineBean, boolean isChecked) {
        // Unchecking clears the choice, and the last check from either adapter wins.
        if (isChecked) {
            mBrandModelBean = commonProductLineBean;
        } else {
            mBrandModelBean = null;
        }
    }

    @Override
    public void onFilterItemClick(int position, CommonProductLineBean commonProductLineBean, boolean isChecked) {
        // Works the same way as onItemClick, but for rows in the filter results.
        if (isChecked) {
            mBrandModelBean = commonProductLineBean;
        } else {
            mBrandModelBean = null;
        }
    }
}
