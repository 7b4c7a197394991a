/*
 * Shows a searchable list of hospital departments loaded from the server and returns the one the
 * user picks to the calling activity through setResult. loadData fetches the full list into
 * dataList, marks the entry matching the caller's departmentId as selected, hands it to the
 * adapter, and re-applies any search text still in the box. Typing filters dataList locally into
 * dataListSearch with <em> highlight markup, while clearing the box reloads from the server.
 * Tapping a row either toggles its pinned state through setTop or finishes with that id and name.
 * The add row lets the user type a name, reusing an existing department's id when the name matches
 * ignoring case and highlight tags.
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
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.AllDepartmentAdapter;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.AllProductLineModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 选择科室
 */
public class HospitalDepartmentActivity extends BaseActivity {
    /**
     * Search box; whether its trimmed text is empty decides if back clears the search or leaves,
     * and whether loadData filters after loading.
     */
    private EditText quary;
    private MultiStateView multiStateView;
    private ImageView clear_iv;
    private RecyclerView rlv_all_product_line_message;
    private AllDepartmentAdapter adapter;
    /**
     * Replaced as a whole on each successful loadData. dataListSearch holds the same objects, so
     * highlight markup written during a search also appears on these items.
     */
    private List<AllProductLineModule.ProductLine> dataList = new ArrayList<>();//全部科室
    private List<AllProductLineModule.ProductLine> dataListSearch = new ArrayList<>();//检索结果
    private Pattern ill;
    private String regex = "^(?i)doc$";
    /**
     * Id preselected by the caller; when empty, the selection flags are left as the server sent
     * them.
     */
    private String departmentId = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString yields null when the key is absent; loadData checks with TextUtils.isEmpty,
        // which treats null like an empty string, so nothing is preselected then.
        departmentId = extras.getString("departmentId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_product_line;

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择科室", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // Must run before anything below, since it assigns quary, clear_iv, multiStateView and the
        // RecyclerView.
        findViewId();
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(quary.getText().toString().trim()) == false) {
                    // setText("") also fires the TextWatcher registered below, whose empty-text
                    // branch calls loadData as well.
                    quary.setText("");
                    loadData();
                } else {
                    finish();
                }
            }
        });

        adapter = new AllDepartmentAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_all_product_line_message.setLayoutManager(linearLayoutManager);
        rlv_all_product_line_message.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemData(String id, String value, String type, boolean isTop, int position) {
                // Type "1" toggles pinning: a row shown as pinned (isTop true) sends status "0",
                // otherwise "1". Type "2" picks the row as the result.
                switch (type) {
                    case "1"://置顶
                        setTop(id, (isTop ? "0" : "1"), position);
                        break;
                    case "2"://选择科室
                        if (adapter != null) {
                            for (int i = 0; i < adapter.getList().size(); i++) {
                                // Ids are compared as strings, so only the row whose "" + getId()
                                // equals the clicked id stays selected.
                                if (("" + adapter.getList().get(i).getId()).equals(id)) {
                                    adapter.getList().get(i).setSelect(true);
                                } else {
                                    adapter.getList().get(i).setSelect(false);

                                }
                            }
                            adapter.setList(adapter.getList());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("departmentId", id);
                        // The value may still carry <em> tags from a search, so they are removed
                        // before the name is returned.
                        intent.putExtra("departmentName", CommonStringUtils.fontHighLightDelete(value));
                        setResult(RESULT_OK, intent);
                        finish();


                        break;

                }
            }
        });
        //检索
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty trimmed text filters the cached list; empty or whitespace-only text
                // reloads everything from the server instead.
                if (TextUtils.isEmpty(s.toString().trim()) == false) {
                    getKeyWord(s.toString().trim());
                } else {
                    loadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon hides only when the text has zero length; whitespace-only text
                // keeps it visible.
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
                // Returning false after hiding the keyboard lets the EditText still handle the
                // Enter key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideSoft();
                }
                return false;
            }
        });

        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quary.setText("");
                // Focus is requested first so the forced keyboard has a focused field to attach
                // to.
                getFocus();
                openKeybord(quary, mContext);
                loadData();
            }
        });
        loadData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With search text present, skipping super.onKeyDown is what keeps this back press
            // from closing the activity; the search is cleared and the list reloaded instead.
            if (TextUtils.isEmpty(quary.getText().toString().trim()) == false) {
                quary.setText("");
                loadData();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getFocus() {
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        quary.setCursorVisible(true);
        quary.requestFocus();
    }

    /**
     * Case-insensitive substring filter over dataList. Example: keyword "ent" and value "Dental"
     * match via "DENTAL".contains("ENT") and become "D<em>ent</em>al". With an empty dataList
     * nothing changes; with no matches the empty state shows and the adapter keeps its previous
     * list.
     */
    private void getKeyWord(String keyWord) {
        if (dataList != null && dataList.size() > 0) {
            dataListSearch.clear();
            for (int i = 0; i < dataList.size(); i++) {
                // Old markup is stripped first so a prior highlight cannot break matching;
                // "D<em>ent</em>al" would not contain "DENTA".
                if (dataList.get(i).getValue().contains("</em>") && dataList.get(i).getValue().contains("<em>")) {
                    dataList.get(i).setValue(dataList.get(i).getValue().replace("<em>", ""));
                    dataList.get(i).setValue(dataList.get(i).getValue().replace("</em>", ""));

                }
                if (dataList.get(i).getValue().toUpperCase().contains(keyWord.toUpperCase())) {

                    dataListSearch.add(dataList.get(i));
                }
            }
            if (adapter != null && dataListSearch.size() > 0) {

                for (int i = 0; i < dataListSearch.size(); i++) {
                    if (dataListSearch.get(i).getValue().contains("</em>") && dataListSearch.get(i).getValue().contains("<em>")) {
                        dataListSearch.get(i).setValue(dataListSearch.get(i).getValue().replace("<em>", ""));
                        dataListSearch.get(i).setValue(dataListSearch.get(i).getValue().replace("</em>", ""));

                    }
                    // Matching items that are not selected get the keyword, in the name's own case,
                    // wrapped in <em> tags for highlighting. Selected items keep their plain name.
                    if (dataListSearch.get(i).getValue().toUpperCase().contains(keyWord.toUpperCase()) && !dataListSearch.get(i).isSelect()) {
                        // Pattern.quote makes characters such as "." or "(" in the keyword match
                        // literally, and $0 reinserts the matched text in its own case.
                        dataListSearch.get(i).setValue(Pattern.compile(Pattern.quote(keyWord), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(dataListSearch.get(i).getValue()).replaceAll("<em>$0</em>"));
                    }
                }
                adapter.setList(dataListSearch);
                multiStateView.setViewState(0);//内容
            } else {
                multiStateView.setViewState(2);//空

            }
        }
    }

    /***
     * 字符比较，字母不区分大小写
     */
    private static boolean compared(char pin, char letter) {
        char _pin = pin;
        char _letter = letter;
        if (isLetter(pin) && isLetter(letter)) {
            // Upper- and lower-case ASCII letters differ by exactly 32 ('A' is 65, 'a' is 97), and
            // two letters of the same case are at most 25 apart, so a distance of 32 means the
            // same letter in the other case.
            int distance = Math.abs(_pin - _letter);
            return distance == 32 || distance == 0;
        } else {
            return pin == letter;
        }

    }

    /**
     * Only ASCII letters count; other alphabets fall back to exact equality in compared.
     */
    private static boolean isLetter(char letter) {
        return (letter >= 'a' && letter <= 'z') || (letter >= 'A' && letter <= 'Z');
    }

    private void findViewId() {
        quary = (EditText) $(R.id.quary);
        TextView iv_add_txt = (TextView) $(R.id.iv_add_txt);
        quary.setHint("请输入科室名称");
        iv_add_txt.setText("添加科室");
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        clear_iv = (ImageView) $(R.id.clear_iv);
        rlv_all_product_line_message = (RecyclerView) $(R.id.rlv_all_product_line_message);
        $(R.id.ll_add_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogEditHintText(mContext, "输入科室名称",
                        "", "确定", "请输入科室名称",
                        "", 20, false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int position, String edittext_result_Txt, int edit_max_input_count, String str, boolean isSimilarDialog, Object mBeans) {
                                if (dataList != null && dataList.size() > 0) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        // The typed name is compared with each known department
                                        // after removing highlight tags, trimming and
                                        // upper-casing, so "dental " finds "D<em>ent</em>al". The
                                        // first match returns that department's id and plain name.
                                        if (TextUtils.equals(StringUtils.fontHighLightDelete(dataList.get(i).getValue().trim()).trim().toUpperCase(), str.trim().toUpperCase())) {
                                            Intent intent = new Intent();
                                            intent.putExtra("departmentId", "" + dataList.get(i).getId());
                                            intent.putExtra("departmentName", StringUtils.fontHighLightDelete(dataList.get(i).getValue().trim()));
                                            setResult(RESULT_OK, intent);
                                            finish();
                                            return;

                                        }
                                    }

                                }
                                Log.e("str", "str:" + str);
                                Intent intent = new Intent();
                                // An empty departmentId in the result tells the caller the name is
                                // new and has no id in the list.
                                intent.putExtra("departmentId", "");
                                intent.putExtra("departmentName", str);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });

            }
        });
    }


    //    获取所有科室
    private void loadData() {
        // View state codes as used here: 3 loading, 0 content, 1 error, 2 empty.
        multiStateView.setViewState(3);//加载中
        EquipmentRequestApi.getHospitalDeptAll(new BaseRequestApi.ResponseMoldel<AllProductLineModule>() {
            @Override
            public void onSuccess(AllProductLineModule data) {
                multiStateView.setViewState(0);//内容
                // Previous items, with their selection and highlight state, are replaced by fresh
                // server objects.
                dataList = data.getResult();
                if (!TextUtils.isEmpty(departmentId)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (("" + dataList.get(i).getId()).equals(departmentId)) {
                            dataList.get(i).setSelect(true);
                        } else {
                            dataList.get(i).setSelect(false);
                        }
                    }
                }
                adapter.setList(dataList);
                // Re-applies the current search so a reload while text is present shows filtered,
                // highlighted results.
                if (TextUtils.isEmpty(quary.getText().toString().trim()) == false) {
                    getKeyWord(quary.getText().toString().trim());

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the error state shows; dataList and the adapter keep their previous
                // contents.
                multiStateView.setViewState(1);//错误

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //设置置顶科室
    private void setTop(final String departmentId, String status, final int position) {
        // The status is only a request; the list is changed only after the server answers with a
        // true result.
        EquipmentRequestApi.setTopByHospitalDept(departmentId, status, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule data) {
                if (data.isResult()) {
                    for (int finalI1 = 0; finalI1 < adapter.getList().size(); finalI1++) {
                        if (adapter.getList().get(finalI1).getStatus().equals("1")) {

                        }
                    }

                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (("" + adapter.getList().get(i).getId()).equals(departmentId)) {
                            //置顶
                            if (adapter.getList().get(i).getStatus().equals("1")) {//已置顶
                                loadData();
                                return;
                            } else {
                                // The moved item and the removal both use the index found by id.
                                AllProductLineModule.ProductLine data1 = adapter.getList().get(i);
                                // Newly pinned rows get status "1" and move to index 0 so they
                                // appear at the top without a reload.
                                data1.setStatus("1");
                                adapter.dataSetChangeItemRemoved(i);
                                adapter.dataSetChangeItemInserted(0, data1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // A false result leaves the list untouched and shows a short failure toast.
                    mToast.showMessage("操作失败！", 1000);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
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
        InputMethodManager inputMethodmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides using the decor view's window token, so whichever view holds focus loses the
        // keyboard.
        if (inputMethodmanager.isActive()) {
            inputMethodmanager.hideSoftInputFromWindow(HospitalDepartmentActivity.this.getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

    //打开键盘
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Static, so it works with any EditText and context passed in; the field should already
        // have focus, as getFocus arranges before the call.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard with SHOW_FORCED.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including after a pick
        // calls finish.
        hideSoft();
    }
}
