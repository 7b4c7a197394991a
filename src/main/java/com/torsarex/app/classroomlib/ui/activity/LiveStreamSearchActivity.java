/*
 * Runs the classroom search screen, which shows locally saved history tags, server hot labels and
 * the user's server-side search labels, and hands each chosen query to the library listener for
 * navigation. initViewsAndEvents binds views, wires adapters and the text watcher, then loads the
 * local tag cloud and the hot labels; onResume and every add, delete or mode change rebuild the
 * user's labels through getSearchListWithSort_v34. The field name holds the current query; the
 * text watcher and every tag click update it before the search button, or a direct liveSearcJump
 * call, reads it. historyTags is shared by the label view and its click handlers, and each refresh
 * appends to it, so callers clear it first.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HotLableModel;
import com.torsarex.app.classroomlib.model.HotResultModel;
import com.torsarex.app.classroomlib.model.SearchResultModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListLabModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.adapter.HistoryAdapter;
import com.torsarex.app.classroomlib.ui.adapter.SearchResultAdapter;
import com.torsarex.app.classroomlib.ui.view.MicroClassListLabelView;
import com.torsarex.app.classroomlib.ui.widgets.MicroClassifyAddLabelDialogFragment;
import com.torsarex.app.classroomlib.ui.widgets.TagCloudView;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for its own views and for the history and result adapters, so
 * onClick tells the source apart by view id.
 */
public class LiveStreamSearchActivity extends BaseActivity implements View.OnClickListener, HistoryAdapter.onItemClickListener, SearchResultAdapter.SearchItemClickListener {
    private RecyclerView list_view0;
    private RecyclerView list_view1;
    private RecyclerView recycler_history_v;
    private View scroll_v;
    private View show_empty_tv0, show_empty_tv1;
    private ImageView clean_quaretext_iv;
    private SearchResultAdapter adapter0;
    private SearchResultAdapter adapter1;
    private TextView title_count_tv, search_ok_tv;
    private EditText quary;
    private MultiStateView multi_state_view;
    /**
     * Current query text; afterTextChanged keeps it equal to the edit box, and tag clicks set it
     * before filling the box.
     */
    private String name = "";
    private HistoryAdapter historyAdapter;
    /**
     * hotList holds fetched hot words, and hotWordList is the subset matching the current input
     * that feeds historyAdapter.
     */
    private List<HotResultModel.HotWord> hotList, hotWordList;
    private List<HotLableModel.Labellist> hotlableList;
    private TextWatcher mWatcher;
    private RelativeLayout empty_data_rl, course_lay, special_lay;
    private TagCloudView tag_cloud_view, hottag_view;
    private LinearLayout tagll;
    private ScrollView slv_tab_view;
    private ImageView class_search_delete;
    /**
     * In-memory copy of the locally stored history tags, newest first; it is null when nothing has
     * been saved yet.
     */
    private List<clss_tag> arraylist_tags;
    private MicroClassListLabelView my_micro_class_course_lab;
    private TextView class_search_his_title, tv_list_header_compile;
    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色，android5.0以上可以设置状态栏背景色，如果不使用则使用透明色值
    protected boolean useStatusBarColor = true;//是否设置状态栏字体颜色

    //我的搜索标签列表
    private ArrayList<MicroClassListLabModel> historyTags = new ArrayList<>();
    private int compile = 1;//1 是正常显示标签的点击状态 2是编辑状态

    /**
     * 跳转搜索页面
     *
     * @param mActivity
     */
    public static void actionStart(Context mActivity) {
        // Opens this screen through the router path without a result code or source type.
        ARouter.getInstance().build("/ClassroomLib/LiveStreamSearchActivity").navigation();
    }

    /**
     * Same route started for a result, so the caller gets the given request code back.
     */
    public static void actionStart(Activity mActivity, int i) {
        ARouter.getInstance().build("/ClassroomLib/LiveStreamSearchActivity").navigation(mActivity, i);
    }

    /**
     * @param mActivity
     * @param type      搜索来源类型
     */
    public static void actionStart(Activity mActivity, String type) {
        // The "type" extra is read again whenever a search is handed to liveSearcJump; the other
        // two overloads leave it null.
        ARouter.getInstance().build("/ClassroomLib/LiveStreamSearchActivity").withString("type", type).navigation(mActivity);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_layout;
    }

    /**
     * Views are looked up first, because inItView, inithistags and loadhotLable all use the fields
     * filled here.
     */
    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("", true).setBackgroundResource(R.color.haoyigong_while_color);
        quary = $(R.id.quary);
        search_ok_tv = $(R.id.search_ok_tv, this);
        clean_quaretext_iv = $(R.id.clean_quaretext_iv);
        title_count_tv = $(R.id.title_count_tv);
        show_empty_tv0 = $(R.id.show_empty_tv0);
        show_empty_tv1 = $(R.id.show_empty_tv1);

        recycler_history_v = $(R.id.recycler_history_v);
        scroll_v = $(R.id.scroll_v);
        empty_data_rl = $(R.id.empty_data_rl);
        special_lay = $(R.id.special_lay);
        course_lay = $(R.id.course_lay);
        list_view0 = $(R.id.rlv_square_message0);
        list_view1 = $(R.id.rlv_square_message1);

        multi_state_view = $(R.id.multi_state_view);

        tag_cloud_view = $(R.id.tag_cloud_view);
        hottag_view = $(R.id.hottag);

        tagll = $(R.id.tagll);
        slv_tab_view = $(R.id.slv_tab_view);
        class_search_delete = $(R.id.class_room_delete);
        my_micro_class_course_lab = $(R.id.my_micro_class_course_lab);//课程标签
        class_search_his_title = $(R.id.class_search_his_title);

        tv_list_header_compile = $(R.id.tv_list_header_compile);
        tv_list_header_compile.setOnClickListener(this);

        inItView();
        inithistags();

        loadhotLable();
    }

    /**
     * 历史标签
     */
    private void inithistags() {
        // Rebuilds the local history cloud from SharedPreferences on every call, so it is rerun
        // after each save or delete to redraw the cloud.
        arraylist_tags = GetHisTags();

        // With no stored tags, the cloud, its title and the delete icon are hidden and no
        // listeners are set.
        if (arraylist_tags == null || arraylist_tags.size() == 0) {
            tag_cloud_view.setVisibility(View.GONE);
            class_search_his_title.setVisibility(View.GONE);
            class_search_delete.setVisibility(View.GONE);
            return;
        } else {
            tag_cloud_view.setVisibility(View.VISIBLE);

            class_search_his_title.setVisibility(View.VISIBLE);
            class_search_delete.setVisibility(View.VISIBLE);

        }
        // Each name is padded with a space on both sides for display only; clicks read the
        // unpadded name from arraylist_tags by position.
        List<String> list_tags = new ArrayList<>();
        for (clss_tag ct : arraylist_tags) {
            list_tags.add(" " + ct.getName() + " ");
        }

        tag_cloud_view.setTags(list_tags);
        tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // The position maps back into arraylist_tags because the tag strings were built
                // from it in the same order.
                name = arraylist_tags.get(position).getName();
                quary.setText(name);
                quary.setSelection(quary.getText().length());
                // Setting the text fires the watcher, and the programmatic click then runs the
                // same path as pressing the search button.
                search_ok_tv.performClick();
            }
        });
        class_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Handler is created on the UI thread, so the confirm callback posts message 0
                // and the delete and redraw then run on that thread.
                final Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            DeleteHisTags();
                            inithistags();
                        }
                    }
                };
                DialogUtil dialogUtil = new DialogUtil(mContext);
                dialogUtil.showConfirmDialog("温馨提示", "确认删除全部历史记录？", new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(0);
                    }
                });

            }
        });

    }

    /**
     * 热门标签
     */
    private void loadhotLable() {

        // The hot-label request uses its own code string; failures and token errors leave the hot
        // tag view empty.
        ClassRoomRequestApi.getHotLablelist("21", new BaseRequestApi.ResponseMoldel<HotLableModel>() {


            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(HotLableModel data) {
                hotlableList = data.getLabellist();
                List<String> list_tags = new ArrayList<>();
                for (HotLableModel.Labellist ct : hotlableList) {
                    list_tags.add(" " + ct.getName() + " ");
                }
                hottag_view.setTags(list_tags);
                // The click handler reads hotlableList by position, which lines up with the tag
                // strings built from it in the same order.
                hottag_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position) {
                        // Logs an analytics event with the tag id and the user id, sending an
                        // empty uid when nobody is logged in.
                        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                        HashMap<String, String> map = new HashMap<>();
                        if (userInfoModel != null) {
                            map.put("uid", userInfoModel.getId());
                        } else {
                            String nill = "";
                            map.put("uid", nill);
                        }
                        map.put("tagid", hotlableList.get(position).getId() + "");
                        MobclickHelper.onEventObject(mContext, "wkt_tag", map);

                        // Fills the query with the label name and triggers the search button, just
                        // as a history tag does.
                        name = hotlableList.get(position).getName();
                        quary.setText(name);
                        quary.setSelection(quary.getText().length());
                        search_ok_tv.performClick();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 本地标签保存
     *
     * @param tag
     */
    private void SaveHisTags(String tag) {

        // Blank or all-space input is not saved.
        if (tag.trim().length() == 0) return;

        if (arraylist_tags == null) {
            arraylist_tags = new ArrayList<>();
        }

        // Duplicates are matched on trimmed names, so saving " java " when "java" is stored writes
        // nothing.
        for (clss_tag t : arraylist_tags) {
            if (t.getName().trim().equals(tag.trim())) {
                return;
            }
        }
        clss_tag tag1 = new clss_tag();
        tag1.setName(tag.trim());
        // New tags go to index 0, so saving "kotlin" onto ["java"] stores ["kotlin", "java"].
        arraylist_tags.add(0, tag1);

        // The whole list is written back as JSON under the "class_tags" key, and commit writes it
        // synchronously before returning.
        SharedPreferences sharedPreferences = getSharedPreferences("class_tags", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String s = gson.toJson(arraylist_tags);
        editor.putString("class_tags", s);
        editor.commit();
    }

    /**
     * Returns null when the "class_tags" key is absent, which inithistags treats the same as an
     * empty list.
     */
    private List<clss_tag> GetHisTags() {
        SharedPreferences sharedPreferences = getSharedPreferences("class_tags", Activity.MODE_PRIVATE);
        String s = sharedPreferences.getString("class_tags", null);
        if (s != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<clss_tag>>() {
            }.getType();
            List<clss_tag> strList = new ArrayList<clss_tag>();
            strList = gson.fromJson(s, listType);
            return strList;
        }
        return null;
    }

    /**
     * Clearing the editor removes every entry in the "class_tags" preferences file, not just the
     * one key.
     */
    private void DeleteHisTags() {
        SharedPreferences sharedPreferences = getSharedPreferences("class_tags", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 搜索
     * 课程搜索
     */
    private void searchData() {
        // Shows the loading state and hides the tag panels while the request runs.
        multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        tagll.setVisibility(View.GONE);
        slv_tab_view.setVisibility(View.GONE);

        // Records the query in local history and redraws the cloud before the request is sent.
        SaveHisTags(name.trim());
        inithistags();
        hideSoft();
        if (recycler_history_v != null) {

            recycler_history_v.setVisibility(View.GONE);
        }

        // Requests videos and trained videos for the trimmed query, passing the category list
        // "4,6".
        ClassRoomRequestApi.getVideoAndVideoTrainedList(name.trim(), "4,6", new BaseRequestApi.ResponseMoldel<SearchResultModel>() {
            @Override
            public void onFailure(int code, String msg) {
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(SearchResultModel data) {
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // A null result leaves the content state shown with the lists unchanged.
                if (data == null) return;

                adapter0.setResultMode(data.getVideoList(), data.getVideoAmount());
                adapter1.setResultMode(data.getVideoTranList(), data.getVideoTraniedAmount());

                // When the total is 0, only the empty-data view is shown; otherwise the scroll
                // area with both sections is shown.
                if (data.getResultNum() == 0) {
                    empty_data_rl.setVisibility(View.VISIBLE);
                    scroll_v.setVisibility(View.GONE);
                } else {
                    scroll_v.setVisibility(View.VISIBLE);
                    empty_data_rl.setVisibility(View.GONE);
                }
                // The count text reads as "N results in total", using the server's result number.
                SpannableString spanStr = new SpannableString("共" + data.getResultNum() + "个结果");
                title_count_tv.setText(spanStr);
                // Each section is hidden when its own list is empty, separately from the overall
                // total.
                if (data.getVideoList().size() == 0) {
                    course_lay.setVisibility(View.GONE);
                } else {
                    course_lay.setVisibility(View.VISIBLE);
                    show_empty_tv0.setVisibility(View.GONE);
                }
                if (data.getVideoTranList().size() == 0) {
                    special_lay.setVisibility(View.GONE);
                } else {
                    special_lay.setVisibility(View.VISIBLE);
                    show_empty_tv1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //热门搜索词
    private void loadHistory() {

        // Replaces hotList with the server's hot search words, which showHotWord filters as the
        // user types.
        ClassRoomRequestApi.getAppHotlist("7", new BaseRequestApi.ResponseMoldel<HotResultModel>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(HotResultModel data) {
                hotList = data.getSearchList();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Creates both result adapters with different source constants and the history adapter, and
     * sets this activity as their item listener.
     */
    private void inItView() {

        adapter0 = new SearchResultAdapter(this, SearchResultAdapter.TYPFROM1);
        adapter1 = new SearchResultAdapter(this, SearchResultAdapter.TYPFROM2);
        historyAdapter = new HistoryAdapter(this);

        // The watcher drives the clear icon, the panel visibility, the suggestion filter and the
        // name field.
        mWatcher = new mWatcher();
        quary.addTextChangedListener(mWatcher);
        quary.setOnClickListener(this);

        clean_quaretext_iv.setOnClickListener(this);
        list_view0.setLayoutManager(new LinearLayoutManager(this));
        list_view1.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the two lists scroll with their enclosing scroll area instead
        // of on their own.
        list_view0.setNestedScrollingEnabled(false);
        list_view1.setNestedScrollingEnabled(false);
        list_view0.setAdapter(adapter0);
        list_view1.setAdapter(adapter1);

        adapter0.setOnItemClickListener(this);
        adapter1.setOnItemClickListener(this);

        // Starts both hot-word lists empty so showHotWord can iterate them before any data
        // arrives.
        hotList = new ArrayList<>();
        hotWordList = new ArrayList<>();

        recycler_history_v.setLayoutManager(new LinearLayoutManager(this));
        recycler_history_v.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
    }

    /**
     * Dispatches by view id among the edit toggle, the search button, the clear icon and the edit
     * box.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_list_header_compile) {//切换编辑/完成

            // Editing needs a logged-in user; otherwise the login screen opens and a hint toast is
            // shown.
            if (UserPreferences.getUserInfo() == null) {
                LoginActivity.actionStart(mContext);
                Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Toggles compile between 1 (normal) and 2 (editing) and flips the button label to
                // match.
                if (compile == 1) {
                    compile = 2;
                    tv_list_header_compile.setText("完成");
                } else {
                    compile = 1;
                    tv_list_header_compile.setText("编辑");
                }
                // The list is refetched so the label view is redrawn in the new mode, since
                // setChildViews receives compile.
                historyTags.clear();
                getSearchListWithSort_v34();

            }

        } else if (v.getId() == R.id.search_ok_tv) {
            // Records the query on the server; its success callback also refreshes the label list.
            addUserSearchRecord(name.trim(), "21");

            // Navigation is delegated to the library listener with the trimmed query and the
            // caller's source type.
            ClassRoomLibManager.getLibListener().liveSearcJump(mContext, name.trim(), getIntent().getStringExtra("type"));

        } else if (v.getId() == R.id.clean_quaretext_iv) {
            // Clearing the text fires the watcher, which restores the tag panels and hides the
            // result sections.
            quary.setText("");
            recycler_history_v.setVisibility(View.VISIBLE);
            historyTags.clear();
            getSearchListWithSort_v34();

        } else if (v.getId() == R.id.quary) {
            recycler_history_v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the clear icon, tag panels, suggestions and the name field in step with the edit box.
     */
    class mWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            // The clear icon is shown only while there is text.
            if (!TextUtils.isEmpty(charSequence)) {
                clean_quaretext_iv.setVisibility(View.VISIBLE);

            } else {
                clean_quaretext_iv.setVisibility(View.GONE);

                // Empty input brings back the tag panels and hides both result sections.
                tagll.setVisibility(View.VISIBLE);
                slv_tab_view.setVisibility(View.VISIBLE);
                course_lay.setVisibility(View.GONE);
                special_lay.setVisibility(View.GONE);
            }
            // Runs on every change, including when the text becomes empty.
            showHotWord(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The query is taken from the final text, so name always matches the box after each
            // edit.
            name = editable.toString();
        }
    }

    private void hideSoft() {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the decor view's window token, only when the input method is
        // active.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Takes the clicked suggestion from the adapter's list, fills the box and jumps straight away;
     * unlike the search button, it does not call addUserSearchRecord.
     */
    @Override
    public void onHistoryItemClick(int position) {
        name = historyAdapter.getList().get(position).getName();
        quary.setText(name);
        quary.setSelection(quary.getText().length());
        ClassRoomLibManager.getLibListener().liveSearcJump(mContext, name.trim(), getIntent().getStringExtra("type"));
    }

    /**
     * The int given by the result adapter is passed as a string to the micro-class detail screen.
     */
    @Override
    public void onItemClick(int position) {

        MicroClassDetailsActivity.actionStart(mContext, position + "");
    }

    /**
     * Passes the current query and the adapter's value on to the library listener's search jump.
     */
    @Override
    public void jumpSearch(int current) {

        ClassRoomLibManager.getLibListener().jumpSearch(this, name.trim(), current);

    }

    /**
     * Opens the list screen in special-course mode with the item's id and name.
     */
    @Override
    public void onSpecialItemClick(int id, String name) {

        CurrencyListActivity.actionStart(this, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, id + "", name);

    }

    /**
     * Holds one local history entry; Gson turns lists of it into the JSON stored under
     * "class_tags".
     */
    class clss_tag implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Keeps hot words whose name contains the trimmed input; for "ja", a word "java" stays.
     */
    private void showHotWord(String charSequence) {
        hotWordList.clear();
        for (HotResultModel.HotWord hot : hotList) {
            if (hot.getName().contains(charSequence.trim())) {
                hotWordList.add(hot);
            }
        }
        // Empty input would match every word through contains(""), so the list is cleared here;
        // input of only spaces is not empty and keeps every word.
        if (TextUtils.isEmpty(charSequence)) {
            hotWordList.clear();
        }
        // The list view is made visible only when there are matches; it is not hidden here when
        // there are none.
        if (!hotWordList.isEmpty()) {
            if (recycler_history_v != null) {
                recycler_history_v.setVisibility(View.VISIBLE);
            }
        }
        historyAdapter.setList(hotWordList);
    }

    /**
     * On Lollipop and later the layout extends under the status bar, which is transparent while
     * useThemestatusBarColor is false; KitKat falls back to a translucent status flag.
     */
    @Override
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.haoyigong_text_assist_color));//设置状态栏颜色
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // On Marshmallow and later, dark status-bar text is requested; this call replaces the
        // earlier visibility flags, so LAYOUT_STABLE is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (useStatusBarColor) {//设置状态栏黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    /**
     * Refetches the user's labels each time the screen returns, for example after login or after a
     * label was added elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (historyTags != null) {
            historyTags.clear();
        }

        getSearchListWithSort_v34();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }


    /**
     * Fetches the user's search labels and rebuilds the label view; onSuccess appends to
     * historyTags, so every caller clears it first.
     */
    private void getSearchListWithSort_v34() {

        ClassRoomRequestApi.getSearchListWithSort_v34("21", new BaseRequestApi.ResponseMoldel<HotLableModel>() {

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(HotLableModel data) {

                //正常获取到lable
                for (HotLableModel.Searchlist labLists : data.getSearchList()) {
                    // Each server label becomes a clickable entry with flag "1".
                    MicroClassListLabModel bill = new MicroClassListLabModel();
                    bill.setId(labLists.getId());
                    bill.setName(labLists.getName());
                    bill.setFlag("1");//点击

                    historyTags.add(bill);
                }

                // An add entry with id "-1" and flag "21" is always appended last; the click
                // handlers tell it apart by that flag.
                MicroClassListLabModel mm = new MicroClassListLabModel();
                mm.setId("-1");
                mm.setName(" + 添加我的标签");
                mm.setFlag("21");//可添加
                historyTags.add(mm);
                // compile tells the label view whether to draw normal or editing state.
                my_micro_class_course_lab.setChildViews(historyTags, compile);
                my_micro_class_course_lab.setOnTableClickListener(new LabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String id) {

                        // Normal mode: the entry whose id matches the click either opens the add
                        // dialog or runs a search.
                        if (compile == 1) {
                            for (int i = 0; i < historyTags.size(); i++) {
                                if (historyTags.get(i).getId().equals(id)) {
                                    if (historyTags.get(i).getFlag().equals("21")) {

                                        // Adding a label needs a logged-in user; otherwise the
                                        // login screen opens with a hint toast.
                                        if (UserPreferences.getUserInfo() ==null){
                                            LoginActivity.actionStart(mContext);
                                            Toast.makeText(mContext, "登录后才可添加", Toast.LENGTH_SHORT).show();
                                            return;
                                        }else {
                                            FragmentManager fm = getSupportFragmentManager();
                                            MicroClassifyAddLabelDialogFragment alertDialog = new MicroClassifyAddLabelDialogFragment((Activity) mContext);
                                            alertDialog.show(fm, "custom");
                                            alertDialog.setOnCallBackListener(new MicroClassifyAddLabelDialogFragment.ClickListener() {
                                                @Override
                                                public void onPopWindowClick(String searchHint, String content, int type, String flag) {
                                                    // Empty dialog input is rejected with a message and
                                                    // nothing is sent.
                                                    if (TextUtils.isEmpty(content)) {
                                                        mToast.showMessage("输入内容不能为空", 1000);
                                                        return;
                                                    }

                                                    // Saves the new label on the server; its success
                                                    // callback refreshes this list.
                                                    addUserSearchRecord(content,"21");
                                                }
                                            });
                                        }
                                    } else {
                                        // An ordinary label fills the query and jumps to results
                                        // without recording a new search.
                                        name = historyTags.get(i).getName();
                                        quary.setText(name);
                                        quary.setSelection(quary.getText().length());
                                        ClassRoomLibManager.getLibListener().liveSearcJump(mContext, name.trim(), getIntent().getStringExtra("type"));
                                        // Clearing historyTags also ends the loop, because its
                                        // size drops to 0 before the next check.
                                        historyTags.clear();
                                        getSearchListWithSort_v34();

                                    }
                                }
                            }

                        } else {

                            // Edit mode: only the add entry reacts, with a toast telling the user
                            // to finish editing first.
                            for (int i = 0; i < historyTags.size(); i++) {
                                if (historyTags.get(i).getId().equals(id)) {
                                    if (historyTags.get(i).getFlag().equals("21")) {
                                        Toast.makeText(mContext, "标签正在编辑中，点击完成按钮后再操作", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }
                    }
                });

                // Delete callback from the label view; the add entry is skipped, and any other
                // matching id is deleted on the server.
                my_micro_class_course_lab.setOnTableClickListeners(new MicroClassListLabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String text, String id) {

                        for (int i = 0; i < historyTags.size(); i++) {
                            if (historyTags.get(i).getId().equals(id)) {
                                if (!historyTags.get(i).getFlag().equals("21")) {

                                    deleteSearchRecord(id);

                                }
                            }
                        }
                    }
                });
            }


            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Deletes one server label by id; on failure nothing changes and the label stays shown.
     */
    private void deleteSearchRecord( String id) {

        ClassRoomRequestApi.deleteSearchRecord(id, new BaseRequestApi.ResponseMoldel<HotLableModel>() {

            @Override
            public void onFailure(int code, String msg) {

            }

            // A successful delete refetches the list so the removed label disappears.
            @Override
            public void onSuccess(HotLableModel data) {
                historyTags.clear();
                getSearchListWithSort_v34();

            }
            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Sends the text and the code string unchanged to the server; all callers here pass "21".
     */
    private void addUserSearchRecord(String content, String i) {
        ClassRoomRequestApi.addUserSearchRecord(content,i, new BaseRequestApi.ResponseMoldel<HotLableModel>() {

            @Override
            public void onFailure(int code, String msg) {

            }

            // A successful add refetches the list so the new label appears before the add entry.
            @Override
            public void onSuccess(HotLableModel data) {
                historyTags.clear();
                getSearchListWithSort_v34();

            }
            @Override
            public void onTokenFail() {

            }
        });
    }
}
