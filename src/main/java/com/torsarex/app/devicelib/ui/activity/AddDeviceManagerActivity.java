/*
 * Activity for picking people from an organization's follow list and saving them to a department.
 * It shows a sidebar-indexed list sorted by initial letter and, while the search box has text, a
 * paged search overlay. The horizontal adapter's list is the single selection store: clicks in
 * either list add to it or remove from it, and its contents are pushed back to both list adapters
 * as their checked set. The confirm button sends the selected ids with departId, posts an EventBus
 * event, sets RESULT_OK and finishes. Callers start it through actionStart so that both ids arrive
 * as extras.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseSidebar;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.AddDeviceManagerModel;
import com.torsarex.app.devicelib.model.FollowListModel;
import com.torsarex.app.devicelib.model.UserInfoListModel;
import com.torsarex.app.devicelib.ui.adapter.AddDeviceManagerAdapter;
import com.torsarex.app.devicelib.ui.adapter.HorizontalDeviceManagerListAdapter;
import com.torsarex.app.devicelib.ui.adapter.SearchManagerAdapter;
import com.torsarex.app.devicelib.ui.widgets.LimitLayoutManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.rv.HorizontalRecyclerView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance serves as item-click listener for both list adapters, change listener for the
 * selection strip, watcher for the search box and click handler for the confirm button.
 */
public class AddDeviceManagerActivity extends BaseActivity implements AddDeviceManagerAdapter.ItemClickListener, HorizontalDeviceManagerListAdapter.Listener, TextWatcher, View.OnClickListener {


    private HorizontalRecyclerView horizontal;
    private EaseSidebar sidebar;
    private ListView listView;
    private EditText edit;
    private TextView nextTv;


    private AddDeviceManagerAdapter adapter;
    /**
     * Its list holds the current selection in the order chosen; every other view derives its
     * checked state and the confirm count from it.
     */
    private HorizontalDeviceManagerListAdapter horizontalAdapter;//当前列表“显示头像”的的数据

    private RecyclerView recycleView;


    /**
     * State wrapper for the follow list; its error view retries loadList.
     */
    private MultiStateView multiStateList;
    /**
     * State wrapper for the search results; it is visible only while the search box is non-empty.
     */
    private MultiStateView multiStateView;


    private SearchManagerAdapter recycleAdapter;

    private String organizationID;
    private String departId;

    /**
     * Generation counter for searches. Each first-page request increments it, and callbacks
     * carrying an older value are ignored, so a late reply for "ab" cannot overwrite results
     * already shown for "abc".
     */
    private int searchSeq;


    /**
     * Use this variant when the caller needs RESULT_OK back after a successful save.
     */
    public static void actionStart(Activity cxt, int startCode, String organizationID, String departId) {
        Intent intent = new Intent(cxt, AddDeviceManagerActivity.class);
        intent.putExtra("organizationID", organizationID);
        intent.putExtra("departId", departId);
        cxt.startActivityForResult(intent, startCode);
    }

    public static void actionStart(Activity activity, String organizationID, String departId) {

        Intent intent = new Intent(activity, AddDeviceManagerActivity.class);
        intent.putExtra("organizationID", organizationID);
        intent.putExtra("departId", departId);
        activity.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra becomes "", which is then sent as is to the request calls.
        organizationID = extras.getString("organizationID", "");
        departId = extras.getString("departId", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_device_manager;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("添加责任人", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        horizontal = (HorizontalRecyclerView) $(R.id.horizontal);
        sidebar = (EaseSidebar) $(R.id.sidebar);
        listView = (ListView) $(R.id.list);
        edit = (EditText) $(R.id.edit);
        nextTv = (TextView) $(R.id.next_tv, this);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        multiStateList = (MultiStateView) $(R.id.multi_state_list);
        multiStateView = (MultiStateView) $(R.id.multi_state_view, this);
        initView();
    }


    // view states: 0 content, 1 error, 2 empty, 3 loading
    private void initView() {

        multiStateList.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList();
            }
        });

        ((TextView) multiStateView.getView(2).findViewById(R.id.txt_no_data_msg)).setText("请更换搜索条件");

        ((ImageView) multiStateView.getView(2).findViewById(R.id.iv_no_network))
                .setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.device_search_empty_p));


        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(3);
                loadSearchList(1);
            }
        });

        // Stacking from the end keeps the most recently appended selection visible at the right
        // edge.
        LimitLayoutManager linearLayoutManagerNear = new LimitLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManagerNear.setStackFromEnd(true);


        horizontal.setLayoutManager(linearLayoutManagerNear);
        horizontalAdapter = new HorizontalDeviceManagerListAdapter(mContext);
        horizontalAdapter.setListener(this);
        horizontal.setAdapter(horizontalAdapter);


        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleAdapter = new SearchManagerAdapter(mContext);
        recycleView.setAdapter(recycleAdapter);
        recycleAdapter.setItemClickListener(this);
        sidebar.setListView(listView);
        edit.addTextChangedListener(this);
        // The follow list is fetched once here and again only through the retry button.
        loadList();

    }


    /**
     * Page 1 starts a new search: it shows loading and bumps searchSeq. Later pages reuse the
     * current seq, so they are accepted only if no new search has started. Each page requests 20
     * entries for the current search text.
     */
    private void loadSearchList(final int page) {
        if (page == 1) {
            multiStateView.setViewState(3);
            searchSeq++;
        }
        final int seq = searchSeq;
        // Gives the search adapter the current selection and the keyword so rows can show checked
        // state and the highlighted match.
        recycleAdapter.setCheckList(horizontalAdapter.getList());
        recycleAdapter.setHightText(edit.getText().toString());
        DeviceRequestApi.getUserInfoListV34(organizationID, edit.getText().toString(), page, 20, new BaseRequestApi.ResponseMoldel<UserInfoListModel>() {
            @Override
            public void onSuccess(UserInfoListModel response) {
                if (seq != searchSeq) {
                    return;
                }

                multiStateView.setViewState(0);

                if (page != 1) {
                    // Later pages append to the existing rows instead of replacing them.
                    recycleAdapter.getList().addAll(response.getList());
                } else {
                    if (response.getList().isEmpty()) {
                        // An empty first page switches to the empty view, whose text and image
                        // were set in initView.
                        multiStateView.setViewState(2);
                    }
                    recycleAdapter.setList(response.getList());
                }
                recycleAdapter.setModel(response);
                recycleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int get_data_fail, String msg) {
                // A failure on a later page, or on a superseded search, changes no view state.
                if (page == 1 && seq == searchSeq) {
                    multiStateView.setViewState(1);
                }
            }

            @Override
            public void onTokenFail() {

            }

        });


    }


    private void loadList() {

        multiStateList.setViewState(3);
        DeviceRequestApi.getFollowListV34(organizationID, new BaseRequestApi.ResponseMoldel<FollowListModel>() {
            @Override
            public void onSuccess(FollowListModel response) {
                multiStateList.setViewState(0);
                // Sorting happens in place on the response's list before it is handed to the
                // adapter.
                adapter = new AddDeviceManagerAdapter(mContext, 0, CollectionsSort(response.getUserList()));
                adapter.setItemClickListener(AddDeviceManagerActivity.this);
                listView.setAdapter(adapter);

            }

            @Override
            public void onFailure(int get_data_fail, String msg) {

                multiStateList.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }

        });


    }


    /**
     * 排序
     */
    private List<AddDeviceManagerModel> CollectionsSort(List<AddDeviceManagerModel> userList) {
        // Sorts by initial letter, with "#" placed after every other letter, and by user name
        // within one letter. For example, initials B, #, A, A with names "Li" and "Chen" give
        // A/Chen, A/Li, B, #.
        Collections.sort(userList, new Comparator<AddDeviceManagerModel>() {
            @Override
            public int compare(AddDeviceManagerModel o1, AddDeviceManagerModel o2) {
                if (o1.getInitialLetter().equals(o2.getInitialLetter())) {
                    return o1.getUserName().compareTo(o2.getUserName());
                } else {
                    if ("#".equals(o1.getInitialLetter())) {
                        return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                    } else if ("#".equals(o2.getInitialLetter())) {
                        return -1;
                    }
                    return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                }
            }
        });
        return userList;
    }


    /**
     * A delete rebuilds the list without every entry whose id matches. An add appends the model to
     * the end. Both paths scroll to the last item, refresh the strip and update the confirm label.
     */
    private void changeData(boolean isDel, AddDeviceManagerModel model) {
        if (horizontalAdapter != null) {
            if (isDel) {
                List<AddDeviceManagerModel> list = new ArrayList<>();
                for (AddDeviceManagerModel bean : horizontalAdapter.getList()) {
                    if (bean.getId().equals(model.getId())) {
                        continue;
                    }
                    list.add(bean);
                }
                horizontalAdapter.setList(list);
                horizontal.scrollToPosition(horizontalAdapter.getList().size() - 1);
            } else {
                horizontalAdapter.getList().add(model);
                horizontal.scrollToPosition(horizontalAdapter.getList().size() - 1);
            }
            horizontalAdapter.notifyDataSetChanged();
            changeNumber();
        }
    }


    @Override
    public void onItemClick(AddDeviceManagerModel model, boolean ischeck) {
        // ischeck true adds the model to the selection, and false removes it.
        changeData(!ischeck, model);
    }

    @Override
    public void onLoadMore(int page) {
        loadSearchList(page);
    }

    @Override
    public void onChange() {
        if (adapter != null) {
            adapter.setCheckList(horizontalAdapter.getList());
            adapter.notifyDataSetChanged();
        }

        recycleAdapter.setCheckList(horizontalAdapter.getList());
        recycleAdapter.notifyDataSetChanged();
        changeNumber();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text hides the search overlay and refreshes the follow list's checks, which
        // may have changed during the search. Every text change, including clearing, still starts
        // a fresh first-page search.
        if (TextUtils.isEmpty(s)) {
            multiStateView.setVisibility(View.GONE);
            if (adapter != null && horizontalAdapter != null && !horizontalAdapter.getList().isEmpty()) {
                adapter.setCheckList(horizontalAdapter.getList());
                adapter.notifyDataSetChanged();
            }
        } else {
            multiStateView.setVisibility(View.VISIBLE);
        }
        loadSearchList(1);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void changeNumber() {
        if (horizontalAdapter != null && !horizontalAdapter.getList().isEmpty()) {
            // With three selections, for example, the label reads "确定(3)".
            nextTv.setText("确定(" + horizontalAdapter.getList().size() + ")");
        } else {
            nextTv.setText("确定");
        }
    }


    private void saveDepart() {
        if (horizontalAdapter != null && !horizontalAdapter.getList().isEmpty()) {
            String ids = "";
            for (AddDeviceManagerModel bean : horizontalAdapter.getList()) {
                // Produces ",id1,id2"; replaceFirst then drops only the leading comma, giving
                // "id1,id2".
                ids += "," + bean.getId();
            }
            mDialog.showLoadingDialog();
            DeviceRequestApi.saveDepart(departId, ids.replaceFirst(",", ""), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel response) {
                    mDialog.closeDialog();
                    // Posts event code 10003 before returning RESULT_OK, so other screens
                    // listening on EventBus can react to the save.
                    EventBus.getDefault().post(new EventCenter<>(10003));
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int get_data_fail, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onTokenFail() {

                }

            });
        } else {
            // An empty selection sends no request and only shows a prompt.
            mToast.showMessage("请选择邀请人", Toast.LENGTH_SHORT);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_tv) {
            saveDepart();
        }
    }
}
