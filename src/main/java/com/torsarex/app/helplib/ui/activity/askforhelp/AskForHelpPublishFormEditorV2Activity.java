/*
 * Single-screen editor that lets the user pick a product line or a brand from a fetched list, or
 * type a model, and hands the choice back to the caller as an activity result. A caller opens it
 * with actionStart, and getBundleExtras reads back the type, productLineId and data extras.
 * initViewsAndEvents then uses type to pick the title, which list to load and which views to hide.
 * Each loader shows a loading state, fetches through DeviceRequestApi and on success fills the
 * list through the adapter; the adapter's onItemClick callback stores the tapped item in
 * productLineBean and mirrors its name in the text field. The title bar's right button runs
 * onClick, which checks productLineBean or the text and finishes with RESULT_OK.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormEditorV2Adapter;

import java.io.Serializable;

/**
 * 精简版产品编辑页面
 */
@Route(path = "/HelpLib/AskForHelpPublishFormEditorV2Activity")
public class AskForHelpPublishFormEditorV2Activity extends BaseActivity implements AskForHelpPublishFormEditorV2Adapter.delegateAskForHelpPublishFormEditorV2Adapter, View.OnClickListener {
    /**
     * The three type values are the only ones the switches act on; any other value, including the
     * default 0, leaves the page with just the title bar and confirm button.
     */
    public static final int PRODUCT_LINE_TYPE = 2;//选择产品线
    public static final int PRODUCT_BRAND_TYPE = 3;//选择品牌
    public static final int PRODUCT_MODEL_TYPE = 4;//填写型号


    /**
     * Set once from the launch extras and read by every later switch, so it decides loading,
     * layout and result for the whole life of the page.
     */
    private int type = 0;//当前页面类型
    private ProductLineListModel productLineListModel;//产品线列表数据
    private ProductBrandListModel productBrandListModel;//品牌列表对象

    private MultiStateView multiStateView;
    private LinearLayout llValue;
    private EditText txtValue;
    private LinearLayout llHint;
    private AbsListView absListView;


    private String productLineId;//产品线id,用来请求品牌列表
    /**
     * Holds the current pick in both list modes, so in brand mode it carries a brand even though
     * it is typed as a product line; null means nothing has been picked yet.
     */
    private ProductLineBean productLineBean;//选择的产品线对象
    private String productModel;//如果当前为编辑型号的状态,则保存改型号值,为编辑型号页面准备

    private AskForHelpPublishFormEditorV2Adapter askForHelpPublishFormEditorV2Adapter;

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
        // data is cast to Serializable here, so a caller must pass a Serializable object (a
        // ProductLineBean or a String, by mode) or the cast throws ClassCastException;
        // productLineId is only read back in brand mode.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("productLineId", productLineId);
        bundle.putSerializable("data", (Serializable) data);
        // Navigating with requestCode lets the caller receive, under that code, the RESULT_OK
        // intent built in onClick.
        ARouter.getInstance()
                .build("/HelpLib/AskForHelpPublishFormEditorV2Activity")
                .with(bundle)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Keys must match the ones written in actionStart; getInt returns 0 when type is absent,
        // which matches no case below.
        type = extras.getInt("type");
        switch (type) {
            case PRODUCT_LINE_TYPE://选择产品线
                productLineBean = (ProductLineBean) extras.getSerializable("data");
                break;
            case PRODUCT_BRAND_TYPE://选择品牌
                productLineId = extras.getString("productLineId");
                productLineBean = (ProductLineBean) extras.getSerializable("data");
                break;
            case PRODUCT_MODEL_TYPE://填写型号
                // The model arrives as a Serializable and is cast to String; a missing extra
                // yields null, which initViewsAndEvents treats as empty.
                productModel = (String) extras.getSerializable("data");
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_editor_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        // This title is overwritten in each type case below and stays only when type matches none
        // of them.
        initTitleBar("选择产品分类", true);
        //1获取用到的控件对象 2把默认数据赋值到控件中
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        llValue = (LinearLayout) $(R.id.ll_value);
        txtValue = (EditText) $(R.id.txt_value);
        llHint = (LinearLayout) $(R.id.ll_hint);
        absListView = (AbsListView) $(R.id.abs_list_view);


        // Relies on getBundleExtras having already set type.
        switch (type) {
            case PRODUCT_LINE_TYPE://选择产品线
                initTitleBar("选择产品分类", true);
                initProductLineData();
                // In product line mode the text field row is hidden, so the user can only choose
                // from the list.
                llValue.setVisibility(View.GONE);
                break;
            case PRODUCT_BRAND_TYPE://选择品牌
                initTitleBar("选择品牌", true);
                loadBrandData();
                break;
            case PRODUCT_MODEL_TYPE://填写型号
                initTitleBar("填写型号", true);
                if (!StringUtils.isStringEmpty(productModel)) {
                    txtValue.setText(productModel);
                }
                // Model mode is free text only: the hint and the list are hidden and no request is
                // made.
                llHint.setVisibility(View.GONE);
                absListView.setVisibility(View.GONE);

                break;
        }

        // onClick reacts only to the view with id title_right_text, so this confirm button is the
        // only path that returns a result.
        mTitleBarView.setRightText("确定", this);
    }

    /**
     * 初始化产品线数据列表
     */
    private void initProductLineData() {
        // State 3 is the one whose view carries the loading message set just below; onFailure
        // switches to state 1, whose view holds the retry button, and onSuccess switches to state
        // 0.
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
                        // Retry reruns the whole loader, which puts the page back into the loading
                        // state before requesting again.
                        initProductLineData();
                    }
                });
            }

            @Override
            public void onSuccess(ProductLineListModel result) {
                multiStateView.setViewState(0);
                productLineListModel = result;
                // A null result leaves the list without an adapter while the content state is
                // already shown.
                if (null != productLineListModel) {
                    // A new adapter is built on every successful load, with this activity passed
                    // as its delegate for onItemClick.
                    askForHelpPublishFormEditorV2Adapter = new AskForHelpPublishFormEditorV2Adapter(AskForHelpPublishFormEditorV2Activity.this, productLineListModel.getProductLineList());
                    absListView.setAdapter(askForHelpPublishFormEditorV2Adapter);
                    // Marks the item passed in at launch, if any, and copies its name into the
                    // field so the current choice is visible.
                    askForHelpPublishFormEditorV2Adapter.setSelectedItem(productLineBean);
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
        // productLineId comes only from the launch extras, so brand mode sends whatever the caller
        // passed.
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
                    askForHelpPublishFormEditorV2Adapter = new AskForHelpPublishFormEditorV2Adapter(AskForHelpPublishFormEditorV2Activity.this, productBrandListModel.getBrandList());
                    absListView.setAdapter(askForHelpPublishFormEditorV2Adapter);
                    // Prefilling the field with the launch brand's name makes the first branch of
                    // onClick match if the user confirms without changes, so the existing object
                    // is returned with isOther false.
                    askForHelpPublishFormEditorV2Adapter.setSelectedItem(productLineBean);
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
    public void onItemClick(int n, ProductLineBean item) {
        switch (type) {
            case PRODUCT_LINE_TYPE://选择产品线
                productLineBean = item;
                txtValue.setText(item.getName());

                break;
            case PRODUCT_BRAND_TYPE://选择品牌
                productLineBean = item;
                txtValue.setText(item.getName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            //收起键盘
            InputMethodManager imm = (InputMethodManager) txtValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtValue.getWindowToken(), 0);
            switch (type) {
                case PRODUCT_LINE_TYPE://选择产品线
                    // In product line mode only a list pick is accepted; with nothing picked, a
                    // toast asks for one and the page stays open.
                    if (null != productLineBean) {
                        Intent intent = new Intent();
                        intent.putExtra("data", productLineBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        mToast.showMessage("请选择产品线", Toast.LENGTH_SHORT);
                    }
                    break;
                case PRODUCT_BRAND_TYPE://选择品牌
                    // A list pick counts only while the field still shows its exact name. For
                    // example, picking a brand named Alpha and then editing the field to Alpha2
                    // fails this test, so the next branch returns a new bean named Alpha2 with
                    // isOther true.
                    if (null != productLineBean && productLineBean.getName().equals(txtValue.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("data", productLineBean);
                        intent.putExtra("isOther", false);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (!StringUtils.isStringEmpty(txtValue.getText().toString())) {
                        Intent intent = new Intent();
                        // The new bean carries only the typed name set here, which isOther true
                        // signals to the caller.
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
                    // Model mode always finishes, even when the field is empty, returning the text
                    // as a plain String.
                    Intent intent = new Intent();
                    intent.putExtra("data", txtValue.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }
}
