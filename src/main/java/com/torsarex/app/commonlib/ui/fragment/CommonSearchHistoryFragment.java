/*
 * Shows a search landing page with the user's search history and hot search words, plus a
 * suggestion list that overlays them while the host types. The host activity must implement
 * OnFragmentInteractionListener and passes input in through afterTextChanged and onFocusChange.
 * Every chosen term, whether from history, hot words, suggestions or the tv_onclick view, goes
 * back through onClick(position, text). History and hot words are loaded from CommonRequestApi
 * into adapters created in initViewsAndEvents, and a history deletion reloads the history whether
 * the server answers with success or failure. promptRequestId ties each suggestion response to the
 * latest request, so late answers are dropped.
 */
package com.torsarex.app.commonlib.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.commonlib.ui.adapter.SearchHistoryHotListAdapter;
import com.torsarex.app.commonlib.ui.adapter.SearchHistoryListAdapter;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.component.autoComplete.AutoCompleteListView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 搜索发现 历史搜索
 */
public class CommonSearchHistoryFragment extends BaseLazyFragment {
    /**
     * Holds the suggestion strings. The same instance is handed to aclv on every update and is
     * cleared and refilled in place.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the full history from the last successful load, while the adapter may be showing only
     * its first 8 entries.
     */
    private List<HistoryHotModel.HistoryHotBean> historyBeanList = new ArrayList<>();
    private List<HistoryHotModel.HistoryHotBean> hotBeanList = new ArrayList<>();
    private SearchHistoryListAdapter searchHistoryListAdapter;
    private SearchHistoryHotListAdapter searchHistoryHotListAdapter;
    private AutoCompleteListView aclv;
    private RecyclerView rlv_history_list;
    private RecyclerView rlv_history_hot_list;
    private TextView tv_history_stretch;
    private ImageView iv_history_stretch;
    private RelativeLayout rl_history_header;
    private LinearLayout ll_hot_header;
    private LinearLayout ll_history_stretch;
    /**
     * 0 means the history is collapsed to 8 entries and 1 means it is expanded; ll_history_stretch
     * toggles between them.
     */
    private int historyListFlag = 0;
    /**
     * Counts suggestion requests. Each getAllPrompt and each aclvGone bumps it, so any response
     * still in flight no longer matches and is ignored.
     */
    private int promptRequestId = 0;

    OnFragmentInteractionListener mListener;

    public static CommonSearchHistoryFragment newInstance() {
        CommonSearchHistoryFragment fragment = new CommonSearchHistoryFragment();
        return fragment;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the listener, so attaching to
        // a non-listener host fails at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_history_common;
    }

    @Override
    protected void initViewsAndEvents() {
        // findViewId must come first because every later step uses its fields. The adapters are
        // created before the data requests so the responses have an adapter to fill.
        findViewId();
        $(R.id.tv_onclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports position 0 with empty text.
                    mListener.onClick(0, "");
                }
            }
        });

        hotSetAdapter();
        historySetAdapter();
        getHistoryData();
        getHotData();
        setAclvListener();
    }

    /**
     * 刷新历史数据和热搜数据
     */
    public void upData() {
        // Requests both lists again; each response rebuilds its section or hides it.
        getHistoryData();
        getHotData();
    }

    private void setAclvListener() {
        // A suggestion tap goes to the host, while a tap on the empty state only hides the
        // suggestion overlay.
        aclv.setOnListener(new AutoCompleteListView.OnListener() {
            @Override
            public void onItemClick(int position, String toString) {
                if (mListener != null) {
                    mListener.onClick(position, toString);
                }
            }

            @Override
            public void onEmptyClick() {
                aclv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lets the host intercept back: it hides the suggestions and returns true when they were
     * showing, and otherwise returns false so the host handles back itself.
     */
    public boolean back() {
        if (aclv.getVisibility() == View.VISIBLE) {
            aclv.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * 页面焦点变化
     */
    public void onFocusChange(EditText search, boolean hasFocus) {
        // Gaining focus with non-empty trimmed text asks for suggestions for that text. Empty text
        // or losing focus hides the suggestions and invalidates them.
        if (hasFocus) {
            String text = search.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                aclvGone();
            } else {
                getAllPrompt(text.toString().trim());
            }
        } else {
            aclvGone();
        }
    }

    public void afterTextChanged(Editable s) {
        // The emptiness test uses the untrimmed text, so input of only spaces does not hide the
        // list and is sent as a trimmed prompt.
        if (TextUtils.isEmpty(s.toString())) {
            aclvGone();
        } else {
            Log.i(">>>>>>>>>", "afterTextChanged: afterTextChanged 我快");
            getAllPrompt(s.toString().trim());
        }
    }

    private void aclvGone() {
        // Incrementing first makes any pending getAllPrompt response stale. The shared list is
        // then emptied and pushed to aclv before hiding.
        promptRequestId++;
        list.clear();
        aclv.setList(getActivity(), "", list);
        aclv.setVisibility(View.GONE);
    }


    /**
     * 初始化 控件
     */
    private void findViewId() {
        aclv = (AutoCompleteListView) $(R.id.aclv);
        rlv_history_list = (RecyclerView) $(R.id.rlv_history_list);
        rlv_history_hot_list = (RecyclerView) $(R.id.rlv_history_hot_list);
        tv_history_stretch = (TextView) $(R.id.tv_history_stretch);
        iv_history_stretch = (ImageView) $(R.id.iv_history_stretch);
        rl_history_header = (RelativeLayout) $(R.id.rl_history_header);
        ll_hot_header = (LinearLayout) $(R.id.ll_hot_header);
        // Both of these views are given the shared onClickListener, and the delete button's view
        // is not kept.
        $(R.id.iv_delete_all_history, onClickListener);
        ll_history_stretch = (LinearLayout) $(R.id.ll_history_stretch, onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The second callback dismisses the dialog and calls deleteUserSearchRecord with an
            // empty id; the first callback only dismisses.
            if (v.getId() == R.id.iv_delete_all_history) {
                //清楚所有历史
                UnifiedAlertDialog.showDialog(mContext, "", "确认删除全部历史记录吗？", 18,
                        "", "取消", 1, "#4285F5", "确定", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteUserSearchRecord("");
                    }
                });
            } else if (v.getId() == R.id.ll_history_stretch) {
                // Flips between collapsed (0) and expanded (1) and redraws. For example, with 12
                // entries, going from 0 to 1 shows all 12, and going back to 0 shows the first 8.
                switch (historyListFlag) {
                    case 0
                            :
                        historyListFlag = 1;
                        setRlv_history_list();
                        break;
                    case 1
                            :
                        historyListFlag = 0;
                        setRlv_history_list();
                        break;
                    default
                            :
                        break;
                }
            }
        }
    };


    private void getHistoryData() {
        CommonRequestApi.getUserSearchHistory(new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure, and on a null or empty result, the history header, the list and the
                // expand toggle are all hidden.
                rl_history_header.setVisibility(View.GONE);
                rlv_history_list.setVisibility(View.GONE);
                ll_history_stretch.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HistoryHotModel response) {
                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    rl_history_header.setVisibility(View.VISIBLE);
                    rlv_history_list.setVisibility(View.VISIBLE);
                    ll_history_stretch.setVisibility(View.VISIBLE);
                    // The response list replaces the field, and setRlv_history_list then decides
                    // whether the toggle stays visible.
                    historyBeanList = response.getResult();
                    setRlv_history_list();
                } else {
                    rl_history_header.setVisibility(View.GONE);
                    rlv_history_list.setVisibility(View.GONE);
                    ll_history_stretch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void historySetAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_history_list.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so this vertical list does not scroll on its own inside
        // its scrolling parent.
        rlv_history_list.setNestedScrollingEnabled(false);

        searchHistoryListAdapter = new SearchHistoryListAdapter(mContext, historyBeanList);
        rlv_history_list.setAdapter(searchHistoryListAdapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Newly added rows animate in over 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setSupportsChangeAnimations(true);
        rlv_history_list.setItemAnimator(itemAnimator);

        searchHistoryListAdapter.setTechnicianCallBackListener(new SearchHistoryListAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String name, int position) {
                // Type 0 is a tap that sends the name to the host, and type 1 deletes that single
                // entry.
                switch (type) {
                    case 0:
                        //点击跳转至搜索结果页面
                        if (mListener != null) {
                            mListener.onClick(position, name);
                        }
                        break;
                    case 1:
                        //删除历史搜索记录，删除一条
                        searchHistoryListAdapter.dataSetChangeItemRemoved(position);
                        searchHistoryListAdapter.notifyDataSetChanged();
                        //跟本地数据源保持一致
                        for (int i = 0; i < historyBeanList.size(); i++) {
                            if (("" + historyBeanList.get(i).getId()).equals(id)) {
                                historyBeanList.remove(historyBeanList.get(i));
                            }
                        }
                        deleteUserSearchRecord(id);
                        setRlv_history_list();
                        break;
                }

            }
        });
    }

    private void setRlv_history_list() {
        // Returns early if called before historySetAdapter has created the adapter.
        if (searchHistoryListAdapter == null) {
            return;
        }
        // With 12 entries and the list collapsed, a new list of entries 0 to 7 is built and the
        // unfold text and icon are shown; expanded, all 12 appear with the stow icon. With 8 or
        // fewer entries, all are shown, the toggle is hidden and historyListFlag is left as it is.
        if (historyBeanList.size() > 8) { //超过8个，显示查看更多
            ll_history_stretch.setVisibility(View.VISIBLE);
            if (historyListFlag == 0) { //历史搜索只显示8个
                List<HistoryHotModel.HistoryHotBean> someHistoryBeanList = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    someHistoryBeanList.add(historyBeanList.get(i));
                }
                tv_history_stretch.setText("展开更多");
                iv_history_stretch.setImageResource(R.drawable.history_search_unfold);
                searchHistoryListAdapter.setList(someHistoryBeanList);
            } else { //全部历史搜索显示
                tv_history_stretch.setText("收起");
                iv_history_stretch.setImageResource(R.drawable.history_search_stow);
                searchHistoryListAdapter.setList(historyBeanList);
            }
        } else { //8个以内，不显示查看更多
            ll_history_stretch.setVisibility(View.GONE);
            searchHistoryListAdapter.setList(historyBeanList);
        }
    }

    private void getHotData() {
        CommonRequestApi.getHotwords(new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Like the history section, the hot section is hidden on failure and on a null or
                // empty result.
                ll_hot_header.setVisibility(View.GONE);
                rlv_history_hot_list.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HistoryHotModel response) {
                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    ll_hot_header.setVisibility(View.VISIBLE);
                    rlv_history_hot_list.setVisibility(View.VISIBLE);
                    // The field is replaced, and the adapter receives the same list through
                    // setList.
                    hotBeanList = response.getResult();
                    setRlv_history_hot_list(response.getResult());
                } else {
                    ll_hot_header.setVisibility(View.GONE);
                    rlv_history_hot_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void hotSetAdapter() {
        // Lays the hot words out in a two-column grid whose rows stack vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_history_hot_list.setLayoutManager(layoutManager);
        rlv_history_hot_list.setNestedScrollingEnabled(false);

        searchHistoryHotListAdapter = new SearchHistoryHotListAdapter(mContext, hotBeanList);
        rlv_history_hot_list.setAdapter(searchHistoryHotListAdapter);

        searchHistoryHotListAdapter.setTechnicianCallBackListener(new SearchHistoryHotListAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String name, int position) {
                // Hot-word taps are forwarded whatever their type.
                if (mListener != null) {
                    mListener.onClick(position, name);
                }
            }
        });
    }

    private void setRlv_history_hot_list(List<HistoryHotModel.HistoryHotBean> list) {
        searchHistoryHotListAdapter.setList(list);
    }


    private void getAllPrompt(String prompt) {
        // The pre-increment gives this request a fresh id that the callback keeps. For example,
        // typing "a" then "ab" sends ids 1 and 2; if the answer for 1 arrives last it is dropped,
        // because promptRequestId is already 2. A failure leaves the current suggestions
        // unchanged.
        final int requestId = ++promptRequestId;
        CommonRequestApi.getAllPrompt(prompt, new BaseRequestApi.ResponseMoldel<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                if (requestId != promptRequestId) {
                    return;
                }
                list.clear();
                list.addAll(response);
                aclv.setList(getActivity(), "", list);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void deleteUserSearchRecord(String recordId) {
        // On success or failure the history is fetched again so the page matches the server; a
        // failure also shows a toast when the message is not empty.
        CommonRequestApi.deleteUserSearchRecord(recordId, new BaseRequestApi.ResponseMoldel<HistoryHotModel>() {
            @Override
            public void onSuccess(HistoryHotModel response) {
                getHistoryData();
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                getHistoryData();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Reports a chosen search term to the host with its position in its source list and its text;
     * tv_onclick sends 0 and an empty string.
     */
    public interface OnFragmentInteractionListener {
        void onClick(int position, String toString);
    }
}
