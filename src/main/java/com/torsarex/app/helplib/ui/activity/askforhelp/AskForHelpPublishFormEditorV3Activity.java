/*
 * An Android screen that lets the user pick a product line or a brand from a server-loaded list,
 * type a custom value instead, or enter a model string, and hands the result back to the caller as
 * an activity result. The mode comes from the "type" extra, which getBundleExtras reads before
 * initViewsAndEvents builds the screen and starts the matching request. The current choice lives
 * in productLineBean. List clicks set it, the text watcher clears it when the typed text stops
 * matching, and the confirm button reads it. On confirm, the "data" and "isOther" extras tell the
 * caller whether the value came from the list or was typed.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.model.ProductBrandListModel;
import com.torsarex.app.devicelib.model.ProductLineBean;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormEditorV3Adapter;

import java.io.Serializable;

/**
 * 精简版产品编辑页面
 */
@Route(path = "/HelpLib/AskForHelpPublishFormEditorV3Activity")
public class AskForHelpPublishFormEditorV3Activity extends BaseActivity implements View.OnClickListener, AskForHelpPublishFormEditorV3Adapter.delegateAskForHelpPublishFormEditorV3Adapter {
    /**
     * These values are passed as the "type" extra through actionStart. Any other value loads no
     * list, and pressing confirm then does nothing, because neither switch has a default branch
     * that acts.
     */
    public static final int PRODUCT_LINE_TYPE = 2;//选择产品线
    public static final int PRODUCT_BRAND_TYPE = 3;//选择品牌
    public static final int PRODUCT_MODEL_TYPE = 4;//填写型号


    /**
     * Stays 0 until getBundleExtras runs; the Bundle's getInt also returns 0 when the key is
     * absent.
     */
    private int type = 0;//当前页面类型
    private ProductLineListModel productLineListModel;//产品线列表数据
    private ProductBrandListModel productBrandListModel;//品牌列表对象

    /**
     * The code uses state 3 while a request is running (its view holds the loading message), 1 on
     * failure (its view holds the retry button) and 0 once data arrives.
     */
    private MultiStateView multiStateView;
    private LinearLayout llValue;
    private EditText txtValue;
    private LinearLayout llHint;
    private AbsListView absListView;


    private String productLineId;//产品线id,用来请求品牌列表
    /**
     * The same field holds the chosen brand in brand mode, because the adapter delivers brand rows
     * as ProductLineBean too. When it is non-null, the text box shows exactly its name.
     */
    private ProductLineBean productLineBean;//选择的产品线对象
    private String productModel;//如果当前为编辑型号的状态,则保存改型号值,为编辑型号页面准备

    private AskForHelpPublishFormEditorV3Adapter askForHelpPublishFormEditorV3Adapter;

    /**
     * 使用静态方法actionStart启动本Activity
     *
     * @param activity
     * @param type
     * @param productLineId
     * @param data
     * @param requestCode
     */
    public static void actionStart(Activity activity, int type, String productLineId, Object data, int requestCode) {
        // The data argument must be Serializable. It is a ProductLineBean for line and brand modes
        // and a String for model mode, matching the casts in getBundleExtras. productLineId is
        // only read in brand mode.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("productLineId", productLineId);
        bundle.putSerializable("data", (Serializable) data);
        // Navigating with requestCode lets the caller receive the Intent built in onClick through
        // its activity-result callback.
        ARouter.getInstance()
                .build("/HelpLib/AskForHelpPublishFormEditorV3Activity")
                .with(bundle)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
        // Each mode casts "data" to a different type, so the caller must pass the matching object
        // for the type it sends.
        switch (type) {
            case PRODUCT_LINE_TYPE://选择产品线
                productLineBean = (ProductLineBean) extras.getSerializable("data");
                break;
            case PRODUCT_BRAND_TYPE://选择品牌
                productLineId = extras.getString("productLineId");
                productLineBean = (ProductLineBean) extras.getSerializable("data");
                break;
            case PRODUCT_MODEL_TYPE://填写型号
                productModel = (String) extras.getSerializable("data");
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_editor_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        // This placeholder title is replaced inside the switch for each known type.
        initTitleBar("选择产品分类", true);
        //1获取用到的控件对象 2把默认数据赋值到控件中
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        llValue = (LinearLayout) $(R.id.ll_value);
        txtValue = (EditText) $(R.id.txt_value);
        absListView = (AbsListView) $(R.id.abs_list_view);


        switch (type) {
            case PRODUCT_LINE_TYPE://选择产品线
                initTitleBar("选择产品分类", true);
                initProductLineData();
                break;
            case PRODUCT_BRAND_TYPE://选择品牌
                initTitleBar("选择品牌", true);
                loadBrandData();
                break;
            case PRODUCT_MODEL_TYPE://填写型号
                initTitleBar("填写型号", true);
                // The saved model is shown only when it is non-empty. The list is hidden because
                // model mode offers nothing to choose.
                if (!StringUtils.isStringEmpty(productModel)) {
                    txtValue.setText(productModel);
                }
                absListView.setVisibility(View.GONE);

                break;
        }

        // After every edit, if an item is selected and the text no longer equals its name, the
        // adapter's check mark and the selection are cleared. Confirm then treats the text as a
        // custom value. For example, selecting "Printer" and typing "Printer2" clears it. The
        // setText calls in onItemClick and onSuccess also fire this watcher, but the names match,
        // so the selection survives.
        txtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s) {

                    Log.v("aaaaaaaa", "值：" + txtValue.getText().toString() + " productLineBean 为null：" + (productLineBean == null));
                    if (null != productLineBean) {
                        Log.v("aaaaaaaa", "执行步骤1");
                        if (!productLineBean.getName().equals(txtValue.getText().toString())) {
                            //text框内容与选择对象不一致时,清除选择对象
                            Log.v("aaaaaaaa", "执行步骤2");
                            if (null != askForHelpPublishFormEditorV3Adapter)
                                askForHelpPublishFormEditorV3Adapter.clearCheckStatus();
                            productLineBean = null;
                        }
                    }
                }
            }
        });
        // The click on the right-hand title text arrives in onClick below, which filters on
        // R.id.title_right_text.
        mTitleBarView.setRightText("确定", this);
    }

    /**
     * 初始化产品线数据列表
     */
    private void initProductLineData() {
        // The loading message is set on the view for state 3 before the request starts, so the
        // user sees it while waiting.
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).
                setText(R.string.net_init_data_ing);
        DeviceRequestApi.getProductLineAddRP(5, new BaseRequestApi.ResponseMoldel<ProductLineListModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry re-runs the whole method, which puts the view back into the
                        // loading state before calling the server again.
                        initProductLineData();
                    }
                });
            }

            @Override
            public void onSuccess(ProductLineListModel result) {
                multiStateView.setViewState(0);
                productLineListModel = result;
                if (null != productLineListModel) {
                    // Every success builds a fresh adapter, replacing any earlier one. The
                    // activity is passed in as the delegate that receives onItemClick.
                    askForHelpPublishFormEditorV3Adapter = new AskForHelpPublishFormEditorV3Adapter(AskForHelpPublishFormEditorV3Activity.this, productLineListModel.getProductLineList());
                    absListView.setAdapter(askForHelpPublishFormEditorV3Adapter);
                    // The item passed in by the caller is pre-checked and its name is copied into
                    // the text box, so reopening the page shows the earlier choice.
                    askForHelpPublishFormEditorV3Adapter.setSelectedItem(productLineBean);
                    if (null != productLineBean)
                        txtValue.setText(productLineBean.getName());
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 加载品牌数据
     */
    private void loadBrandData() {
        multiStateView.setViewState(3);
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).
                setText(R.string.net_init_data_ing);
        // The brand list depends on the productLineId extra, so brand mode only works after a
        // product line has been chosen and passed in.
        DeviceRequestApi.getBrandListADDRP(productLineId, new BaseRequestApi.ResponseMoldel<ProductBrandListModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBrandData();
                    }
                });
            }

            @Override
            public void onSuccess(ProductBrandListModel result) {
                multiStateView.setViewState(0);
                productBrandListModel = result;
                if (null != productBrandListModel) {
                    askForHelpPublishFormEditorV3Adapter = new AskForHelpPublishFormEditorV3Adapter(AskForHelpPublishFormEditorV3Activity.this, productBrandListModel.getBrandList());
                    absListView.setAdapter(askForHelpPublishFormEditorV3Adapter);
                    // In brand mode, productLineBean holds the brand passed in earlier, so that
                    // brand is the one pre-checked.
                    askForHelpPublishFormEditorV3Adapter.setSelectedItem(productLineBean);
                    if (null != productLineBean)
                        txtValue.setText(productLineBean.getName());
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            //收起键盘
            InputMethodManager imm = (InputMethodManager) txtValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtValue.getWindowToken(), 0);
            switch (type) {
                case PRODUCT_LINE_TYPE://选择产品线
                    // Line mode has three outcomes. A selected list item is returned with isOther
                    // false. Non-empty typed text becomes a new bean with only its name set,
                    // returned with isOther true. Otherwise a toast asks for a choice and the page
                    // stays open.
                    if (null != productLineBean) {
                        Intent intent = new Intent();
                        intent.putExtra("data", productLineBean);
                        intent.putExtra("isOther", false);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (!txtValue.getText().toString().equals("")) {
                        productLineBean = new ProductLineBean();
                        productLineBean.setName(txtValue.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("data", productLineBean);
                        intent.putExtra("isOther", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        mToast.showMessage("请选择产品线", Toast.LENGTH_SHORT);
                    }
                    break;
                case PRODUCT_BRAND_TYPE://选择品牌
                    // Brand mode also compares the name with the text, so a typed value is never
                    // returned under a stale selection even if the watcher did not clear it.
                    if (null != productLineBean && productLineBean.getName().equals(txtValue.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("data", productLineBean);
                        intent.putExtra("isOther", false);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (!StringUtils.isStringEmpty(txtValue.getText().toString())) {
                        Intent intent = new Intent();
                        productLineBean = new ProductLineBean();
                        productLineBean.setName(txtValue.getText().toString());
                        intent.putExtra("data", productLineBean);
                        intent.putExtra("isOther", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        mToast.showMessage("请选择品牌", Toast.LENGTH_SHORT);
                    }

                    break;
                case PRODUCT_MODEL_TYPE://填写型号
                    // Model mode returns the text as a plain String, even when empty, and sets no
                    // isOther extra.
                    Intent intent = new Intent();
                    intent.putExtra("data", txtValue.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(int n, ProductLineBean item, boolean isCheck) {
        switch (type) {
            case PRODUCT_LINE_TYPE://选择产品线
                if (isCheck) {
                    productLineBean = item;
                    txtValue.setText(item.getName());
                    // This puts the cursor at the end of the inserted name so further typing
                    // appends to it.
                    txtValue.setSelection(txtValue.getText().toString().length());
                } else {
                    productLineBean = null;
                    txtValue.setText("");
                }
                break;
            case PRODUCT_BRAND_TYPE://选择品牌
                if (isCheck) {
                    productLineBean = item;
                    txtValue.setText(item.getName());
                    txtValue.setSelection(txtValue.getText().toString().length());
                } else {
                    productLineBean = null;
                    txtValue.setText("");
                }
                break;
            // Model mode hides the list, so clicks from it are ignored.
            default:
                break;
        }
    }
}
