/*
 * Runs a search screen whose header holds two label groups loaded from the server: popular words
 * (loadRenmen) and the user's search history (loadHos). A label tap, the search button or the
 * history-delete button leads to server calls. A search sets keyWord, and loadData sends it and
 * fills the result list, hiding the header on success. Emptying the input shows the header again
 * and reloads both label groups. keyWord is shared state, read both by the search request and by
 * the result-click callback. The keyboard is dismissed after each action through inPutMessage and
 * isSoftShowing.
 */
package com.torsarex.app.journallib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.HosDataModel;
import com.torsarex.app.journallib.model.JournalSearchModel;
import com.torsarex.app.journallib.ui.adapter.JournalSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表页
 */
public class JournalSearchActivity extends BaseActivity {

    private RecyclerView rlv_square_message;
    /**
     * Starts empty and is handed to the adapter. Each non-empty search success replaces it with
     * the model's result list, which is then passed to adapter.setList.
     */
    private List<JournalSearchModel.ResultBean> dataList = new ArrayList<>();
    private JournalSearchAdapter adapter;
    private MultiStateView outsidemultiStateView;
    private TextView search_ok_tv;
    private LinearLayout ll_layout_header;
    private EditText quary;
    private TextView tv_lab;
    private RelativeLayout tv_hos;
    private LabelView lab_historical;
    private LabelView lab_hotwords;
    private ImageView clean_quaretext_iv;
    private ImageView  search_delete;
    /**
     * Names of history entries. Each non-empty loadHos success clears and refills it, and a
     * successful delete empties it.
     */
    private ArrayList<String> hosdataList=new ArrayList<>();
    /**
     * Names of popular labels, cleared and refilled by each non-empty loadRenmen success.
     */
    private ArrayList<String> labLists=new ArrayList<>();
    /**
     * The last submitted term, set only on submit, label tap or clear, not while typing. loadData
     * sends it, and result clicks forward it, so it must be set before loadData runs.
     */
    private String keyWord="";

    /**
     * The context argument is not used; navigation goes through the ARouter path alone.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/JournalLib/JournalSearchActivity").navigation();
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal_search;
    }
    /**
     * Set by the first loadData so that only the first search switches to state 3. Later searches
     * keep the current view until the response arrives.
     */
    private boolean isloadeddetail=false; // 是否加载过一次页面了

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        rlv_square_message = (RecyclerView) $(R.id.rlv_square_message);
        outsidemultiStateView = (MultiStateView) $(R.id.multiStateView);
        search_ok_tv = (TextView) $(R.id.search_ok_tv);
        ll_layout_header = (LinearLayout) $(R.id.ll_layout_header);
        quary = (EditText) $(R.id.quary);
        tv_lab = (TextView) $(R.id.tv_lab);
        tv_hos = (RelativeLayout) $(R.id.tv_hos);
        lab_historical = (LabelView) $(R.id.lab_historical);
        lab_hotwords = (LabelView) $(R.id.lab_hotwords);
        clean_quaretext_iv = (ImageView) $(R.id.clean_quaretext_iv);
        search_delete = (ImageView) $(R.id.search_delete);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_square_message.setLayoutManager(linearLayoutManager);
        // The adapter gets the initial empty dataList; later results reach it through setList.
        adapter = new JournalSearchAdapter(mContext, dataList);
        rlv_square_message.setAdapter(adapter);
        // 出错重试
        outsidemultiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // 删除搜索历史
        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local list and the labels are cleared only once the server succeeds. On
                // failure, both keep the old entries.
                deletedUserSearchRecord();
                inPutMessage(JournalSearchActivity.this);
            }
        });
        // 清空输入框
        clean_quaretext_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the field to "" fires afterTextChanged, which shows the header again and
                // reloads both label groups.
                keyWord="";
                quary.setText(keyWord);
                inPutMessage(JournalSearchActivity.this);
            }
        });

        // Both label requests start at once. Each callback touches only its own list and views, so
        // the order of the responses does not matter.
        loadRenmen();
        loadHos();

        lab_historical.setOnTableClickListener(new LabelView.OnTableClickListener() {
            @Override
            public void onTableClick(String value) {
                // The tapped label is trimmed, shown in the field and searched at once. Because
                // the text is non-empty, afterTextChanged does nothing here.
                keyWord = value.trim();
                quary.setText(keyWord);
                loadData();
                inPutMessage(JournalSearchActivity.this);
            }
        });

        lab_hotwords.setOnTableClickListener(new LabelView.OnTableClickListener() {
            @Override
            public void onTableClick(String value) {
                // Same flow as a history label: trim, show, search, then hide the keyboard.
                keyWord = value.trim();
                quary.setText(keyWord);
                loadData();
                inPutMessage(JournalSearchActivity.this);
            }
        });

        // 按类型跳转到对应的搜索结果
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View view, String id, int position, String json, int code, boolean isState) {
                // Only code 1 is handled. Ids "8", "15" and "16" each forward keyWord with that
                // same id, and any other id is ignored; for example id "15" calls
                // jumpSearch(context, keyWord, "15").
                if (code==1){
                        switch (id){
                            case "8":
                                JournalLibManager.getLibListener().jumpSearch(getContext(),keyWord,"8");
                                break;
                            case "15":
                                JournalLibManager.getLibListener().jumpSearch(getContext(),keyWord,"15");
                                break;
                            case "16":
                                JournalLibManager.getLibListener().jumpSearch(getContext(),keyWord,"16");
                                break;
                        }
                }

            }
        });
        search_ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, so input made only of spaces sends an empty keyWord.
                keyWord = quary.getText().toString().trim();
                loadData();
                inPutMessage(JournalSearchActivity.this);
            }
        });

        // 输入清空时重新显示搜索头部
        quary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TAG","=====================s1:" + s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("TAG","=====================s2:" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG","=====================s3:" + s.toString());

                // This runs for every edit, including setText calls, but acts only when the field
                // becomes empty.
                if (s.toString().equals("")){
                    ll_layout_header.setVisibility(View.VISIBLE);
                    loadHos();
                    loadRenmen();

                }
            }
        });


    }

    private void loadData() {
        // 只在第一次加载时显示加载页面
        if (!isloadeddetail){
            outsidemultiStateView.setViewState(3);
            isloadeddetail=true;
        }
        JournalRequestApi.getJournalSearchUrl(new BaseRequestApi.ResponseMoldel<JournalSearchModel>() {
            @Override
            public void onSuccess(JournalSearchModel model) {
                // The header is hidden on any successful response, even one with no results.
                ll_layout_header.setVisibility(View.GONE);
                // A null or empty result sets state 2 and leaves the adapter holding its previous
                // items.
                if (model.getResult() != null && model.getResult().size() > 0) {
                    dataList = model.getResult();
                    adapter.setList(dataList);
                    outsidemultiStateView.setViewState(0);

                } else {
                    outsidemultiStateView.setViewState(2);

                }
            }

            @Override
            public void onFailure(int error_code, String message) {
                // State 1 is the view that carries the retry button wired up in
                // initViewsAndEvents.
                outsidemultiStateView.setViewState(1);

            }

            @Override
            public void onTokenFail() {

            }
        },keyWord);
    }

    /**
     * Fetches popular labels with the argument "16". On an empty list only tv_lab is hidden, and
     * lab_hotwords keeps whatever children it had.
     */
    private void loadRenmen() {
        JournalRequestApi.getJournalRenMenUrl(new BaseRequestApi.ResponseMoldel<HosDataModel>() {
            @Override
            public void onSuccess(HosDataModel model) {
                if (model.getLabellist().size()==0){
                    tv_lab.setVisibility(View.GONE);
                }else {
                    tv_lab.setVisibility(View.VISIBLE);
                    // Cleared before refilling so that a reload replaces the labels instead of
                    // appending to them. For example, three returned labels give three names in
                    // server order.
                    labLists.clear();
                    for (int i=0;i<model.getLabellist().size();i++){
                        labLists.add(model.getLabellist().get(i).getName());
                    }
                    lab_hotwords.setChildViews(labLists);
                }
            }

            @Override
            public void onFailure(int error_code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        },"16");
    }

    /**
     * On success both the history list and its labels are emptied. On failure the server's message
     * is shown as a toast.
     */
    private void deletedUserSearchRecord() {
        JournalRequestApi.deletedUserSearchRecord(new BaseRequestApi.ResponseMoldel<HosDataModel>() {
            @Override
            public void onSuccess(HosDataModel model) {
                // hosdataList is emptied here, so this clears the history labels.
                hosdataList.clear();
                lab_historical.setChildViews(hosdataList);
            }

            @Override
            public void onFailure(int error_code, String message) {
                Toast.makeText(JournalSearchActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }
        },"16");
    }

    /**
     * Fetches the search history with "16". An empty list hides the whole tv_hos section but
     * leaves hosdataList and its labels unchanged.
     */
    private void loadHos() {
        JournalRequestApi.getJournalSearchHosUrl(new BaseRequestApi.ResponseMoldel<HosDataModel>() {
            @Override
            public void onSuccess(HosDataModel model) {
                if (model.getSearchList().size()==0){
                    tv_hos.setVisibility(View.GONE);
                } else {
                    tv_hos.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated reloads, such as one after each emptied input,
                    // from duplicating entries.
                    hosdataList.clear();
                    for (int i=0;i<model.getSearchList().size();i++){
                        hosdataList.add(model.getSearchList().get(i).getName());
                    }
                    lab_historical.setChildViews(hosdataList);
                }
            }

            @Override
            public void onFailure(int error_code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        },"16");
    }

    /**
     * 软键盘显示时将其收回
     */
    public void inPutMessage(Activity act) {
        // Hides the keyboard only when isSoftShowing reports it as open, using the window token of
        // the currently focused view.
        if (isSoftShowing(act)) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isSoftShowing(Activity act) {
        //获取当前屏幕内容的高度
        int screenHeight = act.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Any gap between the decor view's height and the bottom of the visible frame counts as
        // the keyboard being open. For example, a height of 1920 with a visible bottom of 1100
        // gives 820 and returns true, while a bottom of 1920 returns false.
        return screenHeight - rect.bottom != 0;
    }

}
