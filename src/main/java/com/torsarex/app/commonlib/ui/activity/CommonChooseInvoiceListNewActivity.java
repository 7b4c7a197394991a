/*
 * Shows the user's saved invoices in up to three sections and, when launched in selection mode,
 * lets the user pick one invoice plus a content label and an invoice-type label, then hands the
 * choice back to the launching activity. Launch extras fill the string fields, setInvoiceSelect
 * builds the two horizontal label rows from them, and initData fetches the list and rebuilds the
 * section models. Label taps and item taps update the shared fields id, invoiceDetail,
 * invoiceTypeStr and invoiceTypeStrClass. The title back button, the hardware back key and the
 * select button all write those fields into the result Intent. Selection mode is on only when
 * select equals "1"; outside it, the back paths set no result.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.SelectInvoiceModel;
import com.torsarex.app.commonlib.model.common.CommonInvoiceListNewModel;
import com.torsarex.app.commonlib.model.common.CommonInvoiceListResultModel;
import com.torsarex.app.commonlib.model.common.VatListInvoiceModel;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseInvoiceListNewAdapter;
import com.torsarex.app.commonlib.ui.adapter.InvoiceLaberAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.swipeItem.SwipeItemLayout;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's delegate, so item taps and edit taps in the invoice list come back to
 * onItemClickListener and onItemEditListener here.
 */
public class CommonChooseInvoiceListNewActivity extends BaseActivity implements View.OnClickListener,CommonChooseInvoiceListNewAdapter.delegateCommonChooseInvoiceListAdapterListener {

    private SwipeRefreshLayout myRefreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private CommonChooseInvoiceListNewAdapter commonChooseInvoiceListNewAdapter;
    private TextView txtAddInvoice;
    private TextView txt_add_invoice_select;
    /**
     * Section list handed to the adapter at construction and again through setList after each
     * fetch; each entry carries a typeFlag, a heading and its invoices.
     */
    private List<CommonInvoiceListResultModel> models = new ArrayList<>();
    /**
     * "1" turns on selection mode; it defaults to empty so the equals calls on it never run on
     * null.
     */
    private String select = "";
    /**
     * Id of the chosen invoice; empty means no invoice is chosen, which the select button shows as
     * "不开发票".
     */
    private String id = "";
    /**
     * Content label options joined by "&&", or a single option with no separator.
     */
    private String invoiceInfoContent = "";
    /**
     * Currently chosen content label; it is filled with the first option when it arrives empty.
     */
    private String invoiceDetail = "";
    /**
     * Checked with contains: "2" adds the "电子发票" label, "1" adds "纸质发票", and "3" lets typeFlag "1"
     * invoices stay selectable.
     */
    private String invoiceTypeContent = "";
    private String invoiceTypeStr = "";
    /**
     * "1" hides the type label row; item taps set it to "1" for typeFlag "1" sections and to "0"
     * for the others.
     */
    private String invoiceTypeStrClass = "";
    /**
     * Kept as a field because initData and onItemClickListener also toggle its visibility after
     * setup.
     */
    LinearLayout ll_invoice_type;

    /**
     * Passes all seven strings as extras through ARouter; the result returns to the caller's
     * onActivityResult under requestCode.
     */
    public static void actionStart(Activity activity, String select,String id,String invoiceInfoContent,String invoiceDetail ,String invoiceTypeContent,String invoiceTypeStr,String invoiceTypeStrClass, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonChooseInvoiceListNewActivity")
                .withString("select", select)
                .withString("id", id)
                .withString("invoiceInfoContent",invoiceInfoContent)
                .withString("invoiceDetail", invoiceDetail)
                .withString("invoiceTypeContent", invoiceTypeContent)
                .withString("invoiceTypeStr", invoiceTypeStr)
                .withString("invoiceTypeStrClass", invoiceTypeStrClass)
                .navigation(activity,requestCode);
    }

    /**
     * Opens the screen with no extras, so every field keeps its empty default and the screen runs
     * in plain list mode.
     */
    public static void actionStart(Activity activity,int type, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonChooseInvoiceListNewActivity").navigation(activity,requestCode);
    }

    /**
     * Same as the overload above: no extras, so selection mode stays off.
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonChooseInvoiceListNewActivity").navigation(activity,requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only non-empty extras replace the "" defaults, so a missing extra never turns a field
        // into null.
        if(!TextUtils.isEmpty(extras.getString("select"))) {
            select=extras.getString("select");
        }
        if(!TextUtils.isEmpty(extras.getString("id"))) {
            id=extras.getString("id");
        }
        if(!TextUtils.isEmpty(extras.getString("invoiceInfoContent"))) {
            invoiceInfoContent=extras.getString("invoiceInfoContent");
        }
        if(!TextUtils.isEmpty(extras.getString("invoiceDetail"))) {
            invoiceDetail=extras.getString("invoiceDetail");
        }
        if(!TextUtils.isEmpty(extras.getString("invoiceTypeContent"))) {
            invoiceTypeContent=extras.getString("invoiceTypeContent");
        }
        if(!TextUtils.isEmpty(extras.getString("invoiceTypeStr"))) {
            invoiceTypeStr=extras.getString("invoiceTypeStr");
        }
        if(!TextUtils.isEmpty(extras.getString("invoiceTypeStrClass"))) {
            invoiceTypeStrClass=extras.getString("invoiceTypeStrClass");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_invoice_list_new;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "发票中心", true);
        StatusBarUtil.setStatusBarColor(CommonChooseInvoiceListNewActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(CommonChooseInvoiceListNewActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        myRefreshLayout =  $(R.id.sw_fresh_view);
        recyclerView =  $(R.id.recyclerView);
        multiStateView =  $(R.id.multiStateView);
        txtAddInvoice = $(R.id.txt_add_invoice,this);
        // Must run before initRefreshView, because it assigns txt_add_invoice_select and
        // ll_invoice_type, which the fetch callback then updates.
        setInvoiceSelect();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Lets list rows be swiped open to expose their side actions.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        commonChooseInvoiceListNewAdapter = new CommonChooseInvoiceListNewAdapter(CommonChooseInvoiceListNewActivity.this, models, this);
        recyclerView.setAdapter(commonChooseInvoiceListNewAdapter);
        // Also starts the first load, so the list is fetched once the views and adapter exist.
        initRefreshView();

        // View state 1 is the error view that onFailure switches to; its retry button reloads the
        // list.
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // In selection mode the current choice is returned even when unchanged; outside it, the
        // screen just closes with no result.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(select.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("invoiceDetail",invoiceDetail);
                    intent.putExtra("invoiceTypeStr",invoiceTypeStr);
                    intent.putExtra("invoiceTypeStrClass",invoiceTypeStrClass);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The result has to be set here, before the superclass handles the key and the
            // activity finishes.
            case KeyEvent.KEYCODE_BACK:
                if(select.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("invoiceDetail",invoiceDetail);
                    intent.putExtra("invoiceTypeStr",invoiceTypeStr);
                    intent.putExtra("invoiceTypeStrClass",invoiceTypeStrClass);
                    setResult(RESULT_OK, intent);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets up the select button and the two label rows from the launch extras, choosing a default
     * label in each row when none was passed.
     */
    private void setInvoiceSelect() {
        txt_add_invoice_select = $(R.id.txt_add_invoice_select,this);
        LinearLayout ll_invoice_content = $(R.id.ll_invoice_content);
        RecyclerView rlv_invoice_content_list = $(R.id.rlv_invoice_content_list);
        ll_invoice_type = $(R.id.ll_invoice_type);
        RecyclerView rlv_invoice_type_list = $(R.id.rlv_invoice_type_list);
        if(!TextUtils.isEmpty(select) && select.equals("1")){
            txt_add_invoice_select.setVisibility(View.VISIBLE);
        }else{
            txt_add_invoice_select.setVisibility(View.GONE);
        }
        // This early hide can be undone below when invoiceTypeContent yields labels, since the row
        // is shown whenever its list is non-empty.
        if(!TextUtils.isEmpty(invoiceTypeStrClass) && invoiceTypeStrClass.equals("1")){
            ll_invoice_type.setVisibility(View.GONE);
        }else{
            ll_invoice_type.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(invoiceInfoContent)){
            List<SelectInvoiceModel> list = new ArrayList<>();
            // Example: "A&&B" with invoiceDetail empty marks A and sets invoiceDetail to "A"; with
            // invoiceDetail "B" only B is marked; a value matching no option leaves none marked.
            if(invoiceInfoContent.contains("&&")){
                String[] strarray=invoiceInfoContent.split("&&");
                for (int i = 0; i < strarray.length; i++) {
                    SelectInvoiceModel selectInvoiceModel = new SelectInvoiceModel();
                    selectInvoiceModel.setContent(strarray[i]);
                    if(TextUtils.isEmpty(invoiceDetail)){
                        if(i==0){
                            selectInvoiceModel.setSelect(true);
                            invoiceDetail = strarray[0];
                        }else {
                            selectInvoiceModel.setSelect(false);
                        }
                    }else {
                        if(strarray[i].equals(invoiceDetail)){
                            selectInvoiceModel.setSelect(true);
                        }else {
                            selectInvoiceModel.setSelect(false);
                        }
                    }
                    list.add(selectInvoiceModel);
                }
            }else{
                // A single option is always marked, but invoiceDetail keeps whatever value it
                // already had.
                SelectInvoiceModel selectInvoiceModel = new SelectInvoiceModel();
                selectInvoiceModel.setContent(invoiceInfoContent);
                selectInvoiceModel.setSelect(true);
                list.add(selectInvoiceModel);
            }
            ll_invoice_content.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_invoice_content_list.setLayoutManager(layoutManager);
            InvoiceLaberAdapter invoiceLaberAdapter = new InvoiceLaberAdapter(mContext, list);
            rlv_invoice_content_list.setAdapter(invoiceLaberAdapter);
            // A tap clears every mark, marks the label whose text equals the tapped string, and
            // records it in invoiceDetail; setList redraws the row.
            invoiceLaberAdapter.setTechnicianCallBackListener(new InvoiceLaberAdapter.TechnicianCallBackListener() {
                @Override
                public void onClickCallBack(int position,String str) {
                    for (int i = 0; i < invoiceLaberAdapter.getList().size(); i++) {
                        invoiceLaberAdapter.getList().get(i).setSelect(false);
                        if(invoiceLaberAdapter.getList().get(i).getContent().equals(str)){
                            invoiceLaberAdapter.getList().get(i).setSelect(true);
                            invoiceDetail = str;
                        }
                    }
                    invoiceLaberAdapter.setList(invoiceLaberAdapter.getList());
                }
            });
        }else{
            ll_invoice_content.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(invoiceTypeContent)){
            List<SelectInvoiceModel> list = new ArrayList<>();
            // "2" is checked before "1", so for "12" the electronic label comes first and becomes
            // the default when invoiceTypeStr is empty.
            if(invoiceTypeContent.contains("2")){
                SelectInvoiceModel selectInvoiceModel = new SelectInvoiceModel();
                selectInvoiceModel.setContent("电子发票");
                list.add(selectInvoiceModel);
            }
            if(invoiceTypeContent.contains("1")){
                SelectInvoiceModel selectInvoiceModel = new SelectInvoiceModel();
                selectInvoiceModel.setContent("纸质发票");
                list.add(selectInvoiceModel);
            }
            if(TextUtils.isEmpty(invoiceTypeStr)){
                for (int i = 0; i < list.size(); i++) {
                    if(i==0) {
                        list.get(i).setSelect(true);
                        invoiceTypeStr = list.get(0).getContent();
                    }else{
                        list.get(i).setSelect(false);
                    }
                }
            }else {
                // Keeps the passed choice if it matches a label; if none matches, nothing is
                // marked and invoiceTypeStr stays as passed.
                for (int i = 0; i < list.size(); i++) {
                    if(invoiceTypeStr.equals(list.get(i).getContent())) {
                        list.get(i).setSelect(true);
                        invoiceTypeStr = list.get(i).getContent();
                    }else{
                        list.get(i).setSelect(false);
                    }
                }

            }
            // For example, invoiceTypeContent "3" adds no labels, so the row is hidden.
            if(list.size()>0){
                ll_invoice_type.setVisibility(View.VISIBLE);
            }else{
                ll_invoice_type.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_invoice_type_list.setLayoutManager(layoutManager);
            InvoiceLaberAdapter invoiceLaberAdapter2 = new InvoiceLaberAdapter(mContext, list);
            rlv_invoice_type_list.setAdapter(invoiceLaberAdapter2);

            // Works like the content row's handler but records the tapped text in invoiceTypeStr.
            invoiceLaberAdapter2.setTechnicianCallBackListener(new InvoiceLaberAdapter.TechnicianCallBackListener() {
                @Override
                public void onClickCallBack(int position,String str) {
                    for (int i = 0; i < invoiceLaberAdapter2.getList().size(); i++) {
                        invoiceLaberAdapter2.getList().get(i).setSelect(false);
                        if(invoiceLaberAdapter2.getList().get(i).getContent().equals(str)){
                            invoiceLaberAdapter2.getList().get(i).setSelect(true);
                            invoiceTypeStr = str;
                        }
                    }
                    invoiceLaberAdapter2.setList(invoiceLaberAdapter2.getList());
                }
            });
        }else{
            ll_invoice_type.setVisibility(View.GONE);
        }
    }

    private void initRefreshView() {
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        //下拉刷新
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    /**
     * Fetches the invoice lists and rebuilds models on every call, so it serves the first load,
     * pull-down refresh, retry, editor return and the reload event alike.
     */
    private void initData() {
        CommonRequestApi.getInvoiceListNew(new BaseRequestApi.ResponseMoldel<CommonInvoiceListNewModel>() {

            @Override
            public void onFailure(int code, String msg) {
                // Switches to the error view and stops the spinner; the retry button is bound
                // again so it keeps calling initData.
                multiStateView.setViewState(1);
                if(myRefreshLayout!=null) {
                    myRefreshLayout.setRefreshing(false);
                }
                multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }

            @Override
            public void onSuccess(CommonInvoiceListNewModel model) {
                multiStateView.setViewState(0);
                if(myRefreshLayout!=null) {
                    myRefreshLayout.setRefreshing(false);
                }
                // Cleared before refilling so repeated loads never duplicate sections.
                models.clear();
                if(model != null && model.getResult()!=null){
                    // Sections are added in the order typeFlag "1", "2", "3", and a section whose
                    // list is null or empty is skipped.
                    if(model.getResult().getVatList() != null && model.getResult().getVatList().size() > 0) {
                        CommonInvoiceListResultModel resultModel = new CommonInvoiceListResultModel();
                        resultModel.setTypeFlag("1");
                        resultModel.setInvoiceName("增值税专用发票");
                        resultModel.setInvoiceList(model.getResult().getVatList());
                        models.add(resultModel);
                    }
                    if(model.getResult().getCompanyList() != null && model.getResult().getCompanyList().size() > 0) {
                        CommonInvoiceListResultModel resultModel = new CommonInvoiceListResultModel();
                        resultModel.setTypeFlag("2");
                        resultModel.setInvoiceName("普通发票-单位");
                        resultModel.setInvoiceList(model.getResult().getCompanyList());
                        models.add(resultModel);
                    }
                    if(model.getResult().getPersonalList() != null && model.getResult().getPersonalList().size() > 0) {
                        CommonInvoiceListResultModel resultModel = new CommonInvoiceListResultModel();
                        resultModel.setTypeFlag("3");
                        resultModel.setInvoiceName("普通发票-个人");
                        resultModel.setInvoiceList(model.getResult().getPersonalList());
                        models.add(resultModel);
                    }
                    // Selection marks and restrictions are applied only in selection mode;
                    // otherwise items keep their state as received.
                    if(!TextUtils.isEmpty(select) && select.equals("1")) {
                        if(TextUtils.isEmpty(id)){
                            txt_add_invoice_select.setText("不开发票");
                        }else{
                            txt_add_invoice_select.setText("确定");
                        }
                        // Example: with id "7", the invoice whose id is "7" gets "1" and the
                        // others "2"; if it sits in a typeFlag "1" section, the type row is
                        // hidden.
                        for (int i = 0; i < models.size(); i++) {
                            for (int j = 0; j < models.get(i).getInvoiceList().size(); j++) {
                                if(models.get(i).getInvoiceList().get(j).getId().equals(id)) {
                                    models.get(i).getInvoiceList().get(j).setIsSelectItem("1");
                                    if(models.get(i).getTypeFlag().equals("1")) {
                                        ll_invoice_type.setVisibility(View.GONE);
                                    }else {
                                        ll_invoice_type.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    models.get(i).getInvoiceList().get(j).setIsSelectItem("2");
                                }
                                //3不可选/2可选/1选中
                                if(!TextUtils.isEmpty(invoiceTypeContent)){
                                    if(models.get(i).getTypeFlag().equals("1")){
                                        if(invoiceTypeContent.contains("3")) {

                                        }else {
                                            models.get(i).getInvoiceList().get(j).setIsSelectItem("3");
                                        }
                                    }else if(models.get(i).getTypeFlag().equals("2")){
                                        if(invoiceTypeContent.contains("1") || invoiceTypeContent.contains("2")){

                                        }else{
                                            models.get(i).getInvoiceList().get(j).setIsSelectItem("3");
                                        }
                                    }else if(models.get(i).getTypeFlag().equals("3")){
                                        if(invoiceTypeContent.contains("1") || invoiceTypeContent.contains("2")){

                                        }else{
                                            models.get(i).getInvoiceList().get(j).setIsSelectItem("3");
                                        }
                                    }
                                }

                                models.get(i).getInvoiceList().get(j).setSelect(true);
                            }
                        }
                    }
                }
                // Pushes the rebuilt sections to the adapter; an empty result then switches to
                // view state 2 in place of the list.
                commonChooseInvoiceListNewAdapter.setList(models);
                if(models.isEmpty()){
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The add button goes through the shared library listener with the code "1000010"; the
        // select button returns the current choice, even when id is empty.
        if(v.getId()==R.id.txt_add_invoice) {
            CommonLibManager.getLibListener().classifyJumpToTarget(CommonChooseInvoiceListNewActivity.this,"1000010", "");
        }else if(v.getId()==R.id.txt_add_invoice_select) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("invoiceDetail",invoiceDetail);
            intent.putExtra("invoiceTypeStr",invoiceTypeStr);
            intent.putExtra("invoiceTypeStrClass",invoiceTypeStrClass);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * With pos 2 a tap toggles one invoice's selection; a null model opens the editor to create an
     * invoice for that section under request code 2.
     */
    @Override
    public void onItemClickListener( int position,VatListInvoiceModel mode ,String invoiceName,int pos) {
        if (mode != null ) {
            if(pos==2){
                for (int i = 0; i <commonChooseInvoiceListNewAdapter.getList().size() ; i++) {
                    for (int j = 0; j < commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().size(); j++) {
                        // Items marked "3" are skipped, so they can be neither selected nor
                        // cleared.
                        if(commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).getIsSelectItem().equals("3")){

                        }else{
                            // Example: tapping an unselected "2" item marks it "1", stores its id,
                            // sets the button to "确定", and sets invoiceTypeStrClass to "1" and
                            // hides the type row for typeFlag "1", or "0" and shows it otherwise;
                            // tapping the selected item sets it back to "2", clears id and shows
                            // "不开发票".
                            if(commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).getId().equals(mode.getId())) {
                                //3不可选/2可选/1选中
                                if( commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).getIsSelectItem().equals("2")){
                                    commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).setIsSelectItem("1");
                                    id = mode.getId();
                                    txt_add_invoice_select.setText("确定");
                                    if(commonChooseInvoiceListNewAdapter.getList().get(i).getTypeFlag().equals("1")) {
                                        invoiceTypeStrClass = "1";
                                        if(ll_invoice_type.getVisibility() == View.VISIBLE){
                                            ll_invoice_type.setVisibility(View.GONE);
                                        }
                                    }else {
                                        invoiceTypeStrClass = "0";
                                        if(ll_invoice_type.getVisibility() == View.GONE){
                                            ll_invoice_type.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }else if( commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).getIsSelectItem().equals("1")){
                                    commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).setIsSelectItem("2");
                                    id = "";
                                    txt_add_invoice_select.setText("不开发票");
                                }
                            }else{
                                // Every other selectable item drops back to "2", so at most one
                                // invoice stays selected.
                                commonChooseInvoiceListNewAdapter.getList().get(i).getInvoiceList().get(j).setIsSelectItem("2");
                            }
                        }
                    }
                }
                // Passes the same list back so the adapter redraws the new marks.
                commonChooseInvoiceListNewAdapter.setList(commonChooseInvoiceListNewAdapter.getList());
            }
        }else{
            CommonEditInvoiceActivity.actionStart(CommonChooseInvoiceListNewActivity.this, "",invoiceName,true,2);
        }
    }

    @Override
    public void onItemEditListener(int position, VatListInvoiceModel invoiceModel,String invoiceName) {
        if(invoiceModel!=null){
            CommonEditInvoiceActivity.actionStart(CommonChooseInvoiceListNewActivity.this,invoiceModel.getId(),invoiceName,true,2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the editor; if the returned "data" equals the selected id,
        // that selection is dropped before the list reloads.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(id) && data.getStringExtra("data").equals(id)) {
                id="";
            }
            initData();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // This event code triggers a reload, keeping the list current when another screen posts
        // that event.
        if(eventCenter.getEventCode()== 999999107) {
            initData();
        }
    }
}
