/*
 * Lets the user choose a value of the type named by typeName by searching with text typed into a
 * query box. Each text change sends the trimmed text, or null when blank, as the search name in
 * the TableIdParam6 from the extras through BiddingRequestApi. The returned Cell list is shown in
 * AllParamAdapter. When the typed text is not exactly among the results, it is appended as an
 * extra entry. A sequence counter drops responses from superseded searches, and the clear icon,
 * Enter key and onPause manage the soft keyboard.
 */
package com.galtatec.bidding.biddinglzyq.table.param;

import android.content.Context;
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

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.BiddingRequestApi;
import com.galtatec.bidding.network.param.TableIdParam6;
import com.galtatec.bidding.network.vo.Cell;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PaemaSelActivity extends BaseActivity {


    private AllParamAdapter adapter;
    private EditText quary;
    private MultiStateView multiStateView;
    private RecyclerView rlv_all_product_line_message;
    private ImageView clear_iv;
    private String productLineId = "";
    /**
     * Read from the extras and mutated in place by every search. initViewsAndEvents dereferences
     * it, so the extra must be present.
     */
    private TableIdParam6 param = null;
    private String typeName = "";
    /**
     * Counts issued searches. Each callback compares the number it captured with this field so
     * that only the latest search updates the screen.
     */
    private int searchSeq = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        typeName = extras.getString("typeName");
        param= (TableIdParam6) extras.getSerializable("param");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sel_param;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title and the hint both embed typeName, which is null when the extra is missing, so
        // the text would end in "null".
        initTitleBar("选择"+typeName, true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.drawable.shape_ffffff_bg);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();

        quary.setHint("请选择"+typeName);
        Log.e("str", "str111:" + productLineId);

        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new AllParamAdapter(mContext,param.getTechCompType());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_all_product_line_message.setLayoutManager(mLayoutManager);
        rlv_all_product_line_message.setAdapter(adapter);
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or space-only input searches with null rather than an empty string, so no
                // typed entry is appended.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    getKeyWord(s.toString().trim());
                } else {
                    getKeyWord(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check makes the clear icon appear even for space-only text, because
                // raw length counts spaces.
                if (!TextUtils.isEmpty(s.toString().trim()) || s.toString().length() > 0) {
                    clear_iv.setVisibility(View.VISIBLE);
                } else {
                    clear_iv.setVisibility(View.GONE);
                }
            }
        });

        // Returning false leaves the key event to the EditText after the keyboard is hidden.
        quary.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                hideSoft();
            }
            return false;
        });
        // setText("") already fires the watcher's null search. The explicit getKeyWord(null)
        // issues a newer one, so the earlier response is dropped by the sequence check.
        clear_iv.setOnClickListener(view -> {
            quary.setText("");
            getFocus();
            openKeybord(quary, mContext);
            getKeyWord(null);
        });
        // Initial load: the request sends "" as the search name, and because isEmpty("") is true,
        // no typed entry is appended.
        getKeyWord("");
    }

    public void getFocus() {
        //设置可获得焦点
        quary.setFocusable(true);
        quary.setFocusableInTouchMode(true);
        //请求获得焦点
        quary.setCursorVisible(true);
        quary.requestFocus();

    }

    /**
     * Letters match ignoring case because ASCII upper and lower forms differ by 32, e.g. 'a' (97)
     * and 'A' (65) give 32. Any pair with a non-letter must be equal.
     */
    private static boolean compared(char a, char b) {
        if (isLetter(a) && isLetter(b)) {// 同是字母
            int c = Math.abs(a - b);
            return c == 0 || c == 32;
        } else { // 其中一个非字母 等值比较
            return a == b;
        }
    }

    /**
     * Only ASCII letters pass; accented or CJK characters return false.
     */
    private static boolean isLetter(char ch) {
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return true;
        }
        return false;
    }

    private void findViewId() {
        quary = $(R.id.quary);
        multiStateView = $(R.id.multiStateView);
        clear_iv = $(R.id.clear_iv);
        rlv_all_product_line_message = $(R.id.rlv_all_product_line_message);
    }

    private void getKeyWord(String specName) {
        param.setSearchName(specName);
        // Captured per request so each callback can tell whether a newer search has started since
        // it was sent.
        final int seq = ++searchSeq;
        BiddingRequestApi.Companion.searchParamInfoByName(param, new BaseRequestApi.ResponseMoldel<List<Cell>>() {
            @Override
            public void onSuccess(List<Cell> data) {
                if (seq != searchSeq) {
                    return;
                }
                multiStateView.setViewState(0);
                boolean bool = true;
               // The match is exact and case-sensitive on specName, and the first match ends the
               // loop. Example: typing "abc" with results "abcd" and "ABC" finds no match, so a
               // Cell named "abc" is appended, giving three rows.
               if (data != null) {
                   for (Cell cell:data){
                       if (specName!=null && specName.equals(cell.getSpecName())) {
                           bool = false;
                           break;
                       }
                   }
               }
                if (bool&&!TextUtils.isEmpty(specName)) {
                    // A null result becomes a new list so the typed entry can be added. With null
                    // data and blank text, setList receives null.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    Cell cell1 = new Cell();
                    cell1.setSpecName(specName);
                    data.add(cell1);
                }
                adapter.setList(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A stale failure is ignored; otherwise the view switches to state 2, while
                // success always sets state 0.
                if (seq != searchSeq) {
                    return;
                }
                multiStateView.setViewState(2);
            }

            @Override
            public void onTokenFail() {
            }


        });


    }

    /**
     * Using the decor view's window token hides the keyboard whichever view holds focus, and
     * nothing is done when the input method is not active.
     */
    public void hideSoft() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The clear handler calls this after getFocus, so the EditText already has focus when the
     * keyboard is requested.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoft();
    }

}
