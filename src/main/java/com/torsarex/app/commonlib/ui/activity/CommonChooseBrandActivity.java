/*
 * Lets the user pick a brand for a product line and hands it back to the caller through setResult.
 * A caller starts it with actionStart, which packs type, product line id, preselected brand and an
 * optional title into extras that getBundleExtras reads back. Only for CHOOSE_HELPLIB_BRAND_TYPE
 * does it load the full brand list, sort it for the sidebar, and swap to a server-filtered list
 * while the search box has text. The field mBrandBean is the shared selection: the item callbacks
 * set or clear it, the load and filter responses may clear it, and the confirm button returns it
 * or else looks up the typed name.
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

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineAlisaModel;
import com.torsarex.app.commonlib.model.CommonProductLineBean;
import com.torsarex.app.commonlib.model.CommonProductLineListModel;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseBrandAdapter;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseBrandFilterAdapter;
import com.torsarex.app.commonlib.ui.widgets.CommonSidebar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//选择品牌
public class CommonChooseBrandActivity extends BaseActivity implements View.OnClickListener, CommonChooseBrandAdapter.delegateCommonChooseBrandAdapter, CommonChooseBrandFilterAdapter.delegateCommonChooseBrandFilterAdapter {
    /**
     * Only this type loads brands, listens to the search box and handles the confirm button; with
     * any other type the list stays empty and the confirm button stays hidden.
     */
    public static final int CHOOSE_HELPLIB_BRAND_TYPE = 20;              //20、帮助库品牌
    private int chooseBrandType = 0;                                 //选择品牌的类型
    private MultiStateView multiStateView;
    private EditText etValue;
    private ListView absListView;

    private CommonProductLineListModel commonBrandListModel;            //品牌列表实体
    private CommonChooseBrandAdapter commonChooseBrandAdapter;

    /**
     * Same list object the model returned; it is sorted in place, so the model's brand list ends
     * up in the same order.
     */
    private List<CommonProductLineBean> mList;                           //品牌列表集合
    private CommonChooseBrandFilterAdapter commonChooseBrandFilterAdapter;

    //sideBar
    private CommonSidebar commonSidebar;

    //选中的品牌
    private CommonProductLineBean mBrandBean;
    /**
     * Scopes both the full-list request and the by-name filter request; replaced by whatever the
     * caller put in the extras.
     */
    private String productLineId = "";

    //标题
    private String titleText;

    /**
     * Opens the picker for a result; the Bundle keys here must match those read in
     * getBundleExtras, and item becomes the initial selection the loaded list tries to highlight.
     */
    public static void actionStart(Activity context, String title, int type, String productLineId, CommonProductLineBean item, int requestCode) {
        Intent intent = new Intent(context, CommonChooseBrandActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("titleText", title);
        bundle.putString("productLineId", productLineId);
        bundle.putSerializable("data", item);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the titled overload but puts no titleText, so getBundleExtras reads null and the
     * title bar falls back to the default text.
     */
    public static void actionStart(Activity context, int type, String productLineId, CommonProductLineBean item, int requestCode) {
        Intent intent = new Intent(context, CommonChooseBrandActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("productLineId", productLineId);
        bundle.putSerializable("data", item);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        chooseBrandType = extras.getInt("type");
        productLineId = extras.getString("productLineId");
        mBrandBean = (CommonProductLineBean) extras.getSerializable("data");
        titleText = extras.getString("titleText");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_choose_brand;
    }

    @Override
    protected void initViewsAndEvents() {
        if (!StringUtils.isStringEmpty(titleText)) {
            initTitleBar(titleText, true);
        } else {
            initTitleBar("选择品牌", true);
        }
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The confirm button starts invisible and is only shown from a successful brand-list
        // response, so it cannot be pressed while loading or after a failed load.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), this);
        mTitleBarView.setRightVisibility(View.INVISIBLE);
        //粗体
        mTitleBarView.getRightTextView().setTypeface(Typeface.DEFAULT_BOLD);

        multiStateView = $(R.id.multi_state_view);
        absListView = $(R.id.abs_list_view);
        etValue = $(R.id.et_value);
        commonSidebar = $(R.id.commonSideBar);
        if (chooseBrandType == CHOOSE_HELPLIB_BRAND_TYPE) {
            //帮助库品牌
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
                    // An emptied search box puts back the full sorted adapter and the sidebar; if
                    // the full list never loaded, the view keeps its current adapter and the
                    // sidebar is left as it was.
                    if (StringUtils.isStringEmpty(s.toString())) {
                        //setting
                        if (commonChooseBrandAdapter != null) {
                            absListView.setAdapter(commonChooseBrandAdapter);
                            commonSidebar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //filter
                        filerProductLineData(s.toString());
                        // Each non-empty change sends a new request, so several may be in flight;
                        // filerProductLineData drops replies whose query no longer matches the
                        // box. The sidebar was attached against the sorted full list, so it is
                        // hidden while filter results are shown.
                        commonSidebar.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Focus goes to the search box for every type, not only the one that loads data.
        etValue.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any outcome, so it does not stay up when the activity
        // finishes or a toast appears.
        if (v.getId() == R.id.title_right_text) {
            //隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) etValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etValue.getWindowToken(), 0);
            //获取选中的值，返回给上一个界面
            if (chooseBrandType == CHOOSE_HELPLIB_BRAND_TYPE) {
                //帮助库品牌

                if (mBrandBean != null && StringUtils.isStringEmpty(etValue.getText().toString())) {
                    //选中了品牌
                    Intent intent = new Intent();
                    // With a selection present the typed text does not matter: this and the next
                    // branch both return the chosen brand with isOther false.
                    intent.putExtra("data", mBrandBean);
                    intent.putExtra("isOther", false);//是否是其他品牌
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mBrandBean != null && !StringUtils.isStringEmpty(etValue.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("data", mBrandBean);
                    intent.putExtra("isOther", false);//是否是其他品牌
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mBrandBean == null && !StringUtils.isStringEmpty(etValue.getText().toString())) {
                    // No selection but typed text: the name is looked up on the server and, if a
                    // match comes back, returned as a new bean with isOther true; a null reply
                    // leaves the screen open with no message.
                    CommonRequestApi.getProductLineByName(etValue.getText().toString(), 5, 1, new BaseRequestApi.ResponseMoldel<CommonProductLineAlisaModel>() {
                        @Override
                        public void onFailure(int code, String message) {
                            mToast.showMessage(message, 0);
                        }

                        @Override
                        public void onSuccess(CommonProductLineAlisaModel byNameModel) {
                            if (byNameModel != null) {
                                //根据输入的名称
                                Intent intent = new Intent();
                                // This bean is a local that shadows the field, so the field stays
                                // null while the new one is built from the alias and brand values
                                // of the reply.
                                CommonProductLineBean mBrandBean = new CommonProductLineBean();
                                mBrandBean.setAliasName(byNameModel.getAliasName());
                                mBrandBean.setAliasId(byNameModel.getAliasId());
                                mBrandBean.setBrandId(byNameModel.getBrandId());
                                mBrandBean.setBrandName(byNameModel.getBrandName());
                                intent.putExtra("data", mBrandBean);
                                intent.putExtra("isOther", true);//是否是其他品牌
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                } else {
                    // Reached only when nothing is selected and the search box is empty.
                    mToast.showMessage("请输入或选择品牌", 0);
                }
            }
        }
    }

    //加载品牌数据
    private void loadBrandData() {
        // View 3 of the state view holds the loading text set just below; view 1 holds the retry
        // button wired up in onFailure.
        multiStateView.setViewState(3);
        TextView tvLoadingMessage1 = multiStateView.getView(3).findViewById(R.id.tv_loading_message_1);
        tvLoadingMessage1.setText(R.string.net_init_data_ing);
        CommonRequestApi.getCommonBrandListADDRP(productLineId, new BaseRequestApi.ResponseMoldel<CommonProductLineListModel>() {
            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry calls loadBrandData again, which switches back to state 3 and
                        // issues a fresh request.
                        loadBrandData();
                    }
                });
            }

            @Override
            public void onSuccess(CommonProductLineListModel model) {
                // The state switch happens before the list check, so an empty or null reply also
                // lands in state 0, just with no rows.
                multiStateView.setViewState(0);
                commonBrandListModel = model;
                if (commonBrandListModel != null && commonBrandListModel.getBrandList() != null && commonBrandListModel.getBrandList().size() > 0) {
                    mList = commonBrandListModel.getBrandList();
                    //排序
                    Collections.sort(mList, new Comparator<CommonProductLineBean>() {
                        @Override
                        public int compare(CommonProductLineBean o1, CommonProductLineBean o2) {
                            // Brands sort by initial letter, with "#" after every other letter,
                            // then by name within the same letter. Example: initials B, #, A sort
                            // to A, B, #, and two brands under A are ordered by getName.
                            if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                                return o1.getName().compareTo(o2.getName());
                            } else {
                                if ("#".equals(o1.getInitialLetter())) {
                                    return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                                } else if ("#".equals(o2.getInitialLetter())) {
                                    return -1;
                                } else {
                                    return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                                }
                            }
                        }
                    });
                    commonChooseBrandAdapter = new CommonChooseBrandAdapter(CommonChooseBrandActivity.this, mList);
                    absListView.setAdapter(commonChooseBrandAdapter);
                    // Tries to highlight the brand the caller passed in, which the next check
                    // relies on.
                    commonChooseBrandAdapter.setSelectedItem(mBrandBean);
                    //如果选中项不在列表中，置选项为null
                    if (commonChooseBrandAdapter.getCurrentPositionIndex() == -1)
                        mBrandBean = null;
                    // The sidebar is attached only once the list view holds the sorted adapter.
                    commonSidebar.setListView(absListView);
                    commonChooseBrandAdapter.notifyDataSetChanged();
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                } else {
                    //无品牌数据
                    mBrandBean = null;
                    // With no brands the caller's preselection is cleared, leaving only the
                    // typed-name lookup in onClick, yet the confirm button is still shown so that
                    // path stays reachable.
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //过滤品牌数据
    private void filerProductLineData(final String name) {
        CommonRequestApi.getCommonBrandListByName(name, productLineId, new BaseRequestApi.ResponseMoldel<CommonProductLineListModel>() {
            @Override
            public void onFailure(int code, String message) {
                // A failed filter only shows the message; the previous adapter stays in place.
                mToast.showMessage(message, 0);
            }

            @Override
            public void onSuccess(CommonProductLineListModel model) {
                // Drops stale replies: if the user typed "ab" then "abc", a late reply for "ab"
                // returns here without touching the list or the selection.
                if (!name.equals(etValue.getText().toString())) {
                    return;
                }
                // Every filter result for the current text builds a new filter adapter and clears
                // the selection in the full list too. So a brand picked before typing is never
                // returned after a filter response.
                commonChooseBrandFilterAdapter = new CommonChooseBrandFilterAdapter(CommonChooseBrandActivity.this);
                commonChooseBrandFilterAdapter.setData(model);
                absListView.setAdapter(commonChooseBrandFilterAdapter);
                if (commonChooseBrandAdapter != null) {
                    commonChooseBrandAdapter.setSelectedItem(null);
                }
                mBrandBean = null;
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onItemClick(int position, CommonProductLineBean data, boolean select) {
        if (select) {
            mBrandBean = data;
        } else {
            mBrandBean = null;
        }
    }

    @Override
    public void onFilterItemClick(int position, CommonProductLineBean data, boolean select) {
        if (select) {
            mBrandBean = data;
        } else {
            mBrandBean = null;
        }
    }
}
