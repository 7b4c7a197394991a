/*
 * Lets the user pick a product line from a server list, filter it by typing, pin lines to the top,
 * or type a new name, and hands the choice back to the caller through setResult with the extras
 * "productLineId" and "productLineName". loadData fetches the full list into dataList, marks the
 * entry whose id equals the incoming productLineId as selected, gives it to the adapter, and
 * reapplies any text still in the search box through getKeyWord. getKeyWord filters dataList into
 * dataListSearch and wraps the matched text in <em> tags. While search text is present, the title
 * back button, the hardware back key and the clear icon clear it and reload the full list instead
 * of leaving. Item clicks of type "1" toggle pinning through setTop, and type "2" returns the
 * clicked line.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.AllProductLineAdapter;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.AllProductLineModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HospitalAllProductLineActivity extends BaseActivity {

    /**
     * Replaced as a whole on each successful load; the filtered list and the adapter hold the same
     * ProductLine objects, so edits to names or flags show up in all of them.
     */
    private List<AllProductLineModule.ProductLine> dataList = new ArrayList<>();
    /**
     * Cleared and refilled on each search; the adapter is given this same instance, not a copy.
     */
    private List<AllProductLineModule.ProductLine> dataListSearch = new ArrayList<>();
    private EditText quary;
    private AllProductLineAdapter adapter;
    private MultiStateView multiStateView;
    private ImageView clear_iv;
    private Pattern ill;
    private String regex = "^(?i)doc$";
    private RecyclerView rlv_all_product_line_message;
    private String productLineId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when the key is absent; the later checks use TextUtils.isEmpty,
        // which treats null the same as empty.
        productLineId = extras.getString("productLineId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_product_line;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("选择产品线", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        findViewId();

        Log.e("str","str111:"+productLineId);

        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With search text present, the first press only clears the filter and reloads;
                // the screen closes only when the box is already empty.
                if (!TextUtils.isEmpty(quary.getText().toString().trim())) {
                    quary.setText("");
                    loadData();
                }else{
                    finish();
                }
            }
        });

        adapter = new AllProductLineAdapter(mContext);
        LinearLayoutManager myself_savings_layout = new LinearLayoutManager(mContext);
        myself_savings_layout.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_all_product_line_message.setLayoutManager(myself_savings_layout);
        rlv_all_product_line_message.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemData(String id, String name, String type, boolean isTop, int position) {
                // The adapter reports the kind of click as a string code: "1" is a pin toggle, "2"
                // is a selection, and any other value is ignored.
                switch (type){
                    case "1":
                        // isTop is the current state, so the request sends its opposite: a pinned
                        // line sends "0" and an unpinned one sends "1".
                        setTop(id, isTop?"0":"1", position);
                        break;
                    case "2":

                    if (adapter!=null){
                        // Ids are compared as strings, since getId() is concatenated with ""
                        // first; only the clicked id stays selected, and the list is refreshed
                        // just before finish closes the screen.
                        for (int i=0;i<adapter.getList().size();i++){
                            if ((adapter.getList().get(i).getId()+"").equals(id)){
                                adapter.getList().get(i).setSelect(true);
                            }else {
                                adapter.getList().get(i).setSelect(false);
                            }
                        }
                        adapter.setList(adapter.getList());
                    }

                        Intent intent = new Intent();
                        intent.putExtra("productLineId", id);
                        // Names shown during a search carry <em> tags added by getKeyWord, so the
                        // name goes through fontHighLightDelete before it is returned.
                        intent.putExtra("productLineName", CommonStringUtils.fontHighLightDelete(name));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;

                }
            }
        });


        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change either filters the cached list locally or, when the trimmed text is
                // empty, requests the full list again; input made only of spaces counts as empty.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    getKeyWord(s.toString().trim());
                } else {
                    loadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is hidden only for zero-length text, so input made only of spaces keeps
                // it visible even though the list is unfiltered.
                if (TextUtils.isEmpty(s.toString().trim()) && s.toString().length() <= 0) {
                    clear_iv.setVisibility(View.GONE);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });


        quary.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键隐藏软键盘
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    hideSoft();
                }
                // Returning false leaves the key to the default handling, so Enter still reaches
                // the EditText after the keyboard is hidden.
                return false;
            }
        });

        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空EditText的内容
                quary.setText("");
                // The box is focused before the keyboard is shown, so the soft input has a focused
                // view to attach to.
                getFocus();
                openKeybord(quary, mContext);
                loadData();
            }
        });

        loadData();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the title back button; super.onKeyDown is skipped on this path, so the
        // press clears the search instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(quary.getText().toString().trim())) {
            quary.setText("");
            loadData();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * editText获得焦点
     */
    public void getFocus() {
        //获得焦点
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        //设置光标可见
        quary.setCursorVisible(true);
        quary.requestFocus();

    }

    /**
     * 以包含的方式进行搜索
     */
    private void getKeyWord(String value) {
        // A null or empty dataList leaves the screen unchanged: no filtering and no change of view
        // state.
        if (dataList != null && dataList.size() > 0) {
            dataListSearch.clear();
            for (int i = 0; i < dataList.size(); i++) {

                // Tags from an earlier search are removed from the cached names before matching,
                // so they cannot break the test; this changes the shared ProductLine objects in
                // place, and only names holding both tags are stripped.
                if (dataList.get(i).getName().contains("</em>") && dataList.get(i).getName().contains("<em>")) {
                    dataList.get(i).setName(dataList.get(i).getName().replace("<em>", ""));
                    dataList.get(i).setName(dataList.get(i).getName().replace("</em>", ""));
                }

                // A case-insensitive substring test made by upper-casing both sides, e.g. the
                // query "ab" matches both "CAB" and "Lab".
                if (dataList.get(i).getName().toUpperCase().contains(value.toUpperCase())) {

                    dataListSearch.add(dataList.get(i));
                }

            }

            // With no match the adapter keeps its previous list, and only the empty state is shown
            // over it.
            if (adapter != null && dataListSearch.size() > 0) {
                for (int i = 0; i < dataListSearch.size(); i++) {

                    if (dataListSearch.get(i).getName().contains("</em>") && dataListSearch.get(i).getName().contains("<em>")) {
                        dataListSearch.get(i).setName(dataListSearch.get(i).getName().replace("<em>", ""));
                        dataListSearch.get(i).setName(dataListSearch.get(i).getName().replace("</em>", ""));
                    }


                    // Selected items are matched but never wrapped in tags. The tags wrap the
                    // matched text in the name's own case.
                    if (dataListSearch.get(i).getName().toUpperCase().contains(value.toUpperCase())&&!dataListSearch.get(i).isSelect()) {

                        // Pattern.quote makes characters such as "." or "(" match literally, and
                        // $0 puts back the matched text, so every occurrence is wrapped: for the
                        // query "ab", "Cab ab" becomes "C<em>ab</em> <em>ab</em>".
                        dataListSearch.get(i).setName(Pattern.compile(Pattern.quote(value), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(dataListSearch.get(i).getName()).replaceAll("<em>$0</em>"));
                    }

                }
                // From here item clicks, setTop and the add dialog work on the filtered list and
                // its positions.
                adapter.setList(dataListSearch);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }
        }
    }

    /**
     * Two chars are equal when they are identical, or when both are ASCII letters whose codes
     * differ by exactly 32; within A–Z and a–z that gap only occurs between the upper and lower
     * case of one letter, e.g. 'q' (113) and 'Q' (81).
     */
    private static boolean compared(char c1, char c2) {
        if (isLetter(c1) && isLetter(c2)) {
            int sub = Math.abs(c1 - c2);
            if (sub == 32 || sub == 0) return true;
            return false;
        }
        if (c1 == c2) return true;
        return false;
    }

    /**
     * 检查c是否为英文字母
     */
    private static boolean isLetter(char c) {
        // Only ASCII letters pass; accented letters and letters of other scripts return false.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        }
        return false;
    }

    private void findViewId() {
        quary = (EditText) $(R.id.quary);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        clear_iv = (ImageView) $(R.id.clear_iv);
        rlv_all_product_line_message = (RecyclerView) $(R.id.rlv_all_product_line_message);

        // The add row opens a text dialog, and the entered text arrives in the callback as
        // content1.
        $(R.id.ll_add_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonAlertDialog.showDialogEditHintText(mContext, "输入产品线名称", "", "确定", "请输入产品线名称", "", 20, false, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int id, String content, int watch, String content1, boolean fromWebview, Object object) {

                        // An entered name that equals an existing one after tag removal, trimming
                        // and upper-casing returns that line's id instead, e.g. " abc " matches
                        // "ABC"; the check runs over the adapter's current list, which is the
                        // filtered one during a search.
                        if (null != adapter && adapter.getList() != null && adapter.getList().size() > 0) {
                            for (int i = 0; i < adapter.getList().size(); i++) {
                                TLog.e("str","str3333:"+adapter.getList().get(i).getName().trim().toUpperCase()+"");
                                TLog.e("str","str3333:"+content1.trim().toUpperCase()+"");
                                if (TextUtils.equals(StringUtils.fontHighLightDelete(adapter.getList().get(i).getName().trim()).trim().toUpperCase(), content1.trim().toUpperCase())) {
                                    TLog.e("str","str:"+StringUtils.fontHighLightDelete(adapter.getList().get(i).getName().trim())+"");
                                    TLog.e("str","str:"+adapter.getList().get(i).getId()+"");
                                    Intent intent = new Intent();
                                    intent.putExtra("productLineId", adapter.getList().get(i).getId() + "");
                                    intent.putExtra("productLineName", StringUtils.fontHighLightDelete(adapter.getList().get(i).getName().trim()));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    return;
                                }
                            }

                        }

                        Log.e("str","str:"+content1);
                        // With no match, an empty id is returned together with the name exactly as
                        // typed, without trimming.
                        Intent intent1 = new Intent();
                        intent1.putExtra("productLineId", "");
                        intent1.putExtra("productLineName", content1);
                        setResult(RESULT_OK, intent1);
                        finish();

                    }
                });
            }
        });
    }


    private void loadData( ) {
        // The callback replaces the loading state with content, empty or error.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        EquipmentRequestApi.getProductLineAll( new BaseRequestApi.ResponseMoldel<AllProductLineModule>() {
            @Override
            public void onSuccess(AllProductLineModule result) {
                // A null or empty result shows the empty view; dataList may then become null,
                // which getKeyWord's null check covers.
                if (result.getResult()!=null&&result.getResult().size()>0){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
                dataList = result.getResult();
                // Selection flags are reset only when a productLineId was passed in; otherwise
                // they stay as parsed from the response.
                if (!TextUtils.isEmpty(productLineId) && dataList != null) {


                    for (int i=0;i<dataList.size();i++){

                        if ((dataList.get(i).getId()+"").equals(productLineId)){
                            dataList.get(i).setSelect(true);
                        }else {
                            dataList.get(i).setSelect(false);
                        }
                    }

                }

                adapter.setList(dataList);

                // Reapplies the current filter after each reload, so a reload after unpinning
                // still shows only the matching lines.
                if (!TextUtils.isEmpty(quary.getText().toString().trim())) {
                    getKeyWord(quary.getText().toString().trim());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The list contents are left as they were; only the error view is shown.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * @param isTop 1置顶 0不是置顶
     */
    private void setTop(String productLineId, String isTop, int position) {
        EquipmentRequestApi.setTopByProductLine(productLineId, isTop,new BaseRequestApi.ResponseMoldel<SuccessModule>() {

            @Override
            public void onSuccess(SuccessModule result) {
                // A false result shows a fixed failure toast, while request errors in onFailure
                // show the message from the response.
                if (result.isResult()){

                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if ((adapter.getList().get(i).getId() + "").equals(productLineId)) {
                            // The pin state is read after the request succeeds: "1" means the line
                            // was pinned and has now been unpinned, so the whole list is reloaded
                            // to get the server's order; any other value means it was just pinned
                            // and is moved locally.
                            if (adapter.getList().get(i).getSetTop().equals("1")){
                                loadData();
                                return;
                            }else {
                                // The line is marked "1" and moved to index 0; the loop then goes
                                // on from i+1, and since the moved line now sits at 0 it is not
                                // matched again.
                                AllProductLineModule.ProductLine productLine = adapter.getList().get(position);
                                productLine.setSetTop("1");
                                adapter.dataSetChangeItemRemoved(i);
                                adapter.dataSetChangeItemInserted(0, productLine);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }else {
                    mToast.showMessage("操作失败！",1000);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Using the decor view's window token hides the keyboard whichever view in the window
            // holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 打开键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A forced show keeps the keyboard up, also when it is already visible.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including after finish
        // when a line has been chosen.
        hideSoft();
    }
}
