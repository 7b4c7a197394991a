/*
 * Implements a search screen: a query box with a filtered suggestion list, a cloud of past
 * searches kept on the device, a cloud of hot labels from the server, and a server-side list of
 * the user's own labels that can be switched into an edit mode. The shared field name holds the
 * current query; the text watcher, every tag click and history clicks write it, and searchData and
 * jumpSearch read it. Each search saves the query to local history and redraws that cloud, hides
 * the tag panels, then fills the two result lists from one request. Every reload of the user label
 * list appends to historyTags, so callers clear that list first.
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
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own click listener for its views and the item listener for the history
 * adapter and both result adapters.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, HistoryAdapter.onItemClickListener, SearchResultAdapter.SearchItemClickListener {

    private RecyclerView recycler_history_v, list_view0, list_view1;
    private EditText quary;
    private ImageView clean_quaretext_iv;
    private TextView search_ok_tv, class_search_his_title;
    private TextView title_count_tv;
    private HistoryAdapter historyAdapter;
    private SearchResultAdapter adapter0, adapter1;
    private MultiStateView multi_state_view;
    private View show_empty_tv0, show_empty_tv1;
    private View scroll_v;
    private RelativeLayout empty_data_rl;
    private List<HotResultModel.HotWord> hotList;
    private TextWatcher mWatcher;
    private List<HotResultModel.HotWord> hotWordList;
    private RelativeLayout special_lay, course_lay;
    private TagCloudView tag_cloud_view;
    private TagCloudView hottag_view;
    private LinearLayout tagll;
    private ScrollView slv_tab_view;
    private ImageView class_search_delete;
    private List<clss_tag> arraylist_tags;
    private MicroClassListLabelView my_micro_class_course_lab;
    private TextView tv_list_header_compile;

    /**
     * Opens this screen through the router path; the Context argument is not passed to the
     * navigation call.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/ClassroomLib/SearchActivity").navigation();
    }

    /**
     * Opens the same route for a result, so the caller gets the result back under requestCode.
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance().build("/ClassroomLib/SearchActivity").navigation(activity, requestCode);
    }

    /**
     * Current query text; afterTextChanged rewrites it on every edit, so it always matches the box
     * after the user types.
     */
    private String name = "";
    private List<HotLableModel.Labellist> hotlableList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * When true, Lollipop and later use a theme colour for the status bar instead of a transparent
     * one.
     */
    protected boolean useThemestatusBarColor = false;
    /**
     * On Marshmallow and later, this asks for dark status bar text.
     */
    protected boolean useStatusBarColor = true;

    /**
     * Looks up views first, because inItView and the loaders below attach adapters and listeners
     * to them. It then draws local history, requests hot labels and loads the user's label list,
     * while historyTags is still empty.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("", true).setBackgroundResource(R.color.haoyigong_while_color);
        quary = $(R.id.quary);
        search_ok_tv = $(R.id.search_ok_tv,this);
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
        my_micro_class_course_lab = $(R.id.my_micro_class_course_lab);
        class_search_his_title = $(R.id.class_search_his_title);
        tv_list_header_compile = $(R.id.tv_list_header_compile);
        tv_list_header_compile.setOnClickListener(this);
        inItView();
        inithistags();
        loadhotLable();
        getSearchListWithSort_v34();
    }

    /**
     * Reloads history from preferences and rebuilds the cloud; it runs after every save and every
     * delete, so the cloud always reflects what is stored.
     */
    private void inithistags() {
        arraylist_tags = GetHisTags();
        // Stored history that is null or empty hides the cloud, its title and the delete icon, and
        // stops before any listener is set.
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
        List<String> tags = new ArrayList<>();
        Iterator<clss_tag> it = arraylist_tags.iterator();
        while (it.hasNext()) {
            clss_tag _tag = it.next();
            // Each name is padded with one space on each side for display; the click handler reads
            // the unpadded name from arraylist_tags by the same position.
            tags.add(" " + _tag.getName() + " ");
        }

        tag_cloud_view.setTags(tags);
        tag_cloud_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                name = arraylist_tags.get(position).getName();
                quary.setText(name);
                quary.setSelection(quary.getText().length());
                // Simulates a tap on the search button rather than calling searchData directly.
                search_ok_tv.performClick();
            }
        });
        class_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created on the main thread inside the click, so the delete and
                // the redraw it triggers run there once the confirm callback posts message 0.
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            DeleteHisTags();
                            inithistags();
                        }
                    }
                };
                // Shows a confirmation dialog; only confirming sends the message that clears all
                // history.
                new DialogUtil(mContext).showConfirmDialog("温馨提示", "确认删除全部历史记录？", new Runnable() {
                    @Override
                    public void run() {

                        mHandler.sendEmptyMessage(0);
                    }
                });
            }
        });


    }

    /**
     * Only stores the returned search list in hotList, which showHotWord filters; nothing is
     * redrawn here.
     */
    private void loadHistory() {
        ClassRoomRequestApi.getAppHotlist("7", new BaseRequestApi.ResponseMoldel<HotResultModel>() {
            @Override
            public void onSuccess(HotResultModel model) {
                hotList = model.getSearchList();
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Requests hot labels and shows them in the hot tag cloud; failures and token failures leave
     * the cloud unchanged.
     */
    private void loadhotLable() {
        ClassRoomRequestApi.getHotLablelist("3", new BaseRequestApi.ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel model) {
                hotlableList = model.getLabellist();
                List<String> tags = new ArrayList<>();
                // Tags are built in list order, so a click position indexes hotlableList directly.
                Iterator<HotLableModel.Labellist> it = hotlableList.iterator();
                while (it.hasNext()) {
                    HotLableModel.Labellist labellist = it.next();
                    tags.add(" " + labellist.getName() + " ");
                }
                hottag_view.setTags(tags);
                hottag_view.setOnTagClickListener(new TagCloudView.OnTagClickListener() {

                    @Override
                    public void onTagClick(int position) {
                        // Logs an analytics event with the user id, or an empty id when no user is
                        // logged in, plus the label id, before running the search.
                        UserInfoModel bean = UserPreferences.getUserInfo();
                        HashMap<String, Object> maps = new HashMap<>();
                        if (bean != null) {
                            maps.put("uid", bean.getId());
                        } else {
                            maps.put("uid", "");
                        }
                        maps.put("tagid", hotlableList.get(position).getId() + "");
                        MobclickHelper.onEventObject(mContext, "wkt_tag", maps);
                        name = hotlableList.get(position).getName();
                        quary.setText(name);
                        quary.setSelection(quary.getText().length());
                        search_ok_tv.performClick();
                    }
                });
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Holds one history entry; Gson stores and restores its single name field as JSON in
     * preferences.
     */
    class clss_tag implements Serializable {
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;
    }

    /**
     * Adds a query to the front of local history and writes the whole list back. The name is
     * trimmed, blank names are ignored and duplicates are compared after trimming. For example,
     * with [a, b], saving "c" gives [c, a, b], while saving " a " leaves the list unchanged and
     * writes nothing.
     */
    private void SaveHisTags(String name) {
        if (name.trim().length() == 0)
            return;
        if (arraylist_tags == null) {
            arraylist_tags = new ArrayList<clss_tag>();
        }
        for (clss_tag _tag : arraylist_tags) {
            if (_tag.getName().trim().equals(name.trim())) {
                return;
            }
        }
        clss_tag _tag = new clss_tag();
        _tag.setName(name.trim());
        arraylist_tags.add(0, _tag);
        SharedPreferences sp = getSharedPreferences("class_tags", MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sp.edit();//获取编辑器
        Gson gson = new Gson();
        String strjson = gson.toJson(arraylist_tags);
        editor.putString("class_tags", strjson);
        // commit writes synchronously, so GetHisTags called right after by inithistags sees the
        // new entry.
        editor.commit();//提交修改
    }

    /**
     * Returns null when nothing has been stored, and otherwise the list Gson parses from the
     * stored JSON; callers check for null and for an empty list.
     */
    private List<clss_tag> GetHisTags() {
        List<clss_tag> arraylist = null;
        SharedPreferences sp = getSharedPreferences("class_tags", MODE_PRIVATE);
        String strjosn = sp.getString("class_tags", null);
        if (strjosn != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<clss_tag>>() {
            }.getType();
            // This empty list is replaced at once by the Gson result.
            arraylist = new ArrayList<clss_tag>();
            arraylist = gson.fromJson(strjosn, type);
        }
        return arraylist;
    }

    /**
     * Clears every key in the history preferences file; arraylist_tags in memory is only replaced
     * when inithistags reloads it.
     */
    private void DeleteHisTags() {
        SharedPreferences sp = getSharedPreferences("class_tags", MODE_PRIVATE); //私有数据
        sp.edit().clear().commit();
    }

    /**
     * Runs a search for the trimmed query. It saves the query to history, redraws the cloud, hides
     * the keyboard, the tag panels and the suggestion list, and then sends the request.
     */
    private void searchData() {
        // Sets the state view to state 3 before the request; it is set to 0 on success and 1 on
        // failure.
        multi_state_view.setViewState(3);
        tagll.setVisibility(View.GONE);
        slv_tab_view.setVisibility(View.GONE);
        SaveHisTags(name.trim());
        inithistags();
        hideSoft();
        if (recycler_history_v != null) {
            recycler_history_v.setVisibility(View.GONE);
        }
        ClassRoomRequestApi.getVideoAndVideoTrainedList(name.trim(), "4,6", new BaseRequestApi.ResponseMoldel<SearchResultModel>() {
            @Override
            public void onSuccess(SearchResultModel model) {
                multi_state_view.setViewState(0);
                if (model == null)
                    return;
                // Each adapter gets its list and its total count, the first for videos and the
                // second for trained videos.
                adapter0.setResultMode(model.getVideoList(), model.getVideoAmount());
                adapter1.setResultMode(model.getVideoTranList(), model.getVideoTraniedAmount());
                // A total of zero shows the empty layout instead of the scroll area; per-section
                // visibility is still set below.
                if (model.getResultNum() == 0) {
                    empty_data_rl.setVisibility(View.VISIBLE);
                    scroll_v.setVisibility(View.GONE);
                } else {
                    scroll_v.setVisibility(View.VISIBLE);
                    empty_data_rl.setVisibility(View.GONE);
                }
                // Builds the count line around the total; a total of 12 gives "共12个结果".
                final SpannableString text = new SpannableString("共" +
                        model.getResultNum() + "个结果");
                title_count_tv.setText(text);
                // An empty section hides its whole block, and a non-empty one hides its own empty
                // hint.
                if (model.getVideoList().size() == 0) {
                    course_lay.setVisibility(View.GONE);
                } else {
                    course_lay.setVisibility(View.VISIBLE);
                    show_empty_tv0.setVisibility(View.GONE);
                }
                if (model.getVideoTranList().size() == 0) {
                    special_lay.setVisibility(View.GONE);
                } else {
                    special_lay.setVisibility(View.VISIBLE);
                    show_empty_tv1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int error, String msg) {
                multi_state_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Creates both result adapters with different source types, the suggestion adapter and the
     * text watcher, and wires them to their views. Both result lists turn off nested scrolling.
     */
    private void inItView() {
        adapter0 = new SearchResultAdapter(this, SearchResultAdapter.TYPFROM1);
        adapter1 = new SearchResultAdapter(this, SearchResultAdapter.TYPFROM2);
        historyAdapter = new HistoryAdapter(this);
        mWatcher = new mWatcher();
        quary.addTextChangedListener(mWatcher);
        quary.setOnClickListener(this);
        clean_quaretext_iv.setOnClickListener(this);
        list_view0.setLayoutManager(new LinearLayoutManager(this));
        list_view1.setLayoutManager(new LinearLayoutManager(this));
        list_view0.setNestedScrollingEnabled(false);
        list_view1.setNestedScrollingEnabled(false);
        list_view0.setAdapter(adapter0);
        list_view1.setAdapter(adapter1);
        adapter0.setOnItemClickListener(this);
        adapter1.setOnItemClickListener(this);
        // Starts the suggestion source and the filtered list empty, so showHotWord can run before
        // any data arrives.
        hotList = new ArrayList<>();
        hotWordList = new ArrayList<>();
        recycler_history_v.setLayoutManager(new LinearLayoutManager(this));
        recycler_history_v.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
    }

    /**
     * Handles the edit toggle, the search button, the clear icon and taps on the query box.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_list_header_compile) {//多标签点击编辑和完成
            // Editing labels requires login; without a user it opens login and leaves the mode as
            // it is.
            if(UserPreferences.getUserInfo() == null){
                LoginActivity.actionStart(mContext);
                Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                return ;
            }
            if (compile == 1) {//正常状态下
                compile = 2;
                tv_list_header_compile.setText("完成");
            } else {//编辑状态下
                compile = 1;
                tv_list_header_compile.setText("编辑");
            }
            // The list is cleared before reloading because the reload appends, and the label view
            // is redrawn in the new mode.
            historyTags.clear();
            getSearchListWithSort_v34();
        } else if (v.getId() == R.id.search_ok_tv) {
            UserInfoModel bean = UserPreferences.getUserInfo();
            HashMap<String, Object> maps = new HashMap<>();
            if (bean != null) {
                maps.put("uid", bean.getId());
            } else {
                maps.put("uid", "");
            }
            // Logs the search event with the user id, or an empty id when logged out, before
            // searching.
            MobclickHelper.onEventObject(mContext, "wkt_find_search", maps);
            searchData();
        } else if (v.getId() == R.id.clean_quaretext_iv) {
            // Setting empty text fires the watcher, which restores the tag panels and hides the
            // result sections; the label list is then cleared and reloaded.
            quary.setText("");
            recycler_history_v.setVisibility(View.VISIBLE);
            historyTags.clear();
            getSearchListWithSort_v34();
        } else if (v.getId() == R.id.quary) {
            recycler_history_v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard using the decor view's window token, and only when the input method
     * reports it is active.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The adapter list holds hot words, so the item at position is cast to read its name, which
     * then becomes the query.
     */
    @Override
    public void onHistoryItemClick(int position) {
        name = ((HotResultModel.HotWord) historyAdapter.getList().get(position)).getName();
        quary.setText(name);
        quary.setSelection(quary.getText().length());
        searchData();
    }

    /**
     * Opens the detail screen for a result, passing the id as a string.
     */
    @Override
    public void onItemClick(int id) {
        MicroClassDetailsActivity.actionStart(mContext,"" + id);
    }

    /**
     * Hands the trimmed query and the section type to the library listener.
     */
    @Override
    public void jumpSearch(int type) {
        ClassRoomLibManager.getLibListener().jumpSearch(this,name.trim(), type);
    }

    /**
     * Opens the special-course list page with the item id as a string and its md5 value.
     */
    @Override
    public void onSpecialItemClick(int id, String md5) {
        CurrencyListActivity.actionStart(this,CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE,""+id,md5);
    }

    /**
     * Keeps the clear icon, the panels and the suggestions in step with the query text.
     */
    class mWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text goes back to the browsing layout: the tag panels are shown and both
            // result sections are hidden.
            if (!TextUtils.isEmpty(s)) {
                clean_quaretext_iv.setVisibility(View.VISIBLE);
            } else {
                clean_quaretext_iv.setVisibility(View.GONE);
                tagll.setVisibility(View.VISIBLE);
                slv_tab_view.setVisibility(View.VISIBLE);
                course_lay.setVisibility(View.GONE);
                special_lay.setVisibility(View.GONE);
            }
            showHotWord(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so name follows the box, including text set in code by tag
            // clicks.
            name = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
    }

    /**
     * Rebuilds the suggestions as the hot words whose names contain the trimmed query. Text of
     * only spaces trims to "", which every name contains, so it lists all hot words; truly empty
     * text clears the list. The list is only made visible here, never hidden.
     */
    private void showHotWord(String quayName) {
        hotWordList.clear();
        for (HotResultModel.HotWord hotWord : hotList) {
            if (hotWord.getName().contains(quayName.trim())) {
                hotWordList.add(hotWord);
            }
        }
        if (TextUtils.isEmpty(quayName)) {
            hotWordList.clear();
        }
        if (!hotWordList.isEmpty()) {
            if (recycler_history_v != null) {
                recycler_history_v.setVisibility(View.VISIBLE);
            }
        }

        // The same list object is passed on every call, and it is cleared and refilled above each
        // time.
        historyAdapter.setList(hotWordList);
    }

    /**
     * Lays content under the status bar on Lollipop and later, using a transparent or theme
     * colour.
     */
    @Override
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (useThemestatusBarColor) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.haoyigong_text_assist_color));//设置状态栏颜色
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            // Between KitKat and Lollipop, the translucent status flag is ORed into the window
            // attributes object.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // This setSystemUiVisibility call replaces the earlier flags, so LAYOUT_STABLE is dropped
        // while LAYOUT_FULLSCREEN and light status bar text are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (useStatusBarColor) {//设置状态栏黑色字体
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * User labels as shown by the label view, server entries first and the add entry last; each
     * reload appends, so it must be cleared before every load.
     */
    private ArrayList<MicroClassListLabModel> historyTags = new ArrayList<>();
    /**
     * Label mode: 1 is normal and 2 is editing, toggled by the header button and passed to the
     * label view on each redraw.
     */
    private int compile = 1;

    /**
     * Loads the user's labels, tags each server entry with flag "1" and appends one add entry with
     * id "-1" and flag "3". It then redraws the label view in the current mode and sets its click
     * and delete listeners. Failures leave the view unchanged.
     */
    private void getSearchListWithSort_v34() {
        ClassRoomRequestApi.getSearchListWithSort_v34("3", new BaseRequestApi.ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel model) {
                for (HotLableModel.Searchlist labellist : model.getSearchList()) {
                    MicroClassListLabModel bean = new MicroClassListLabModel();
                    bean.setId(labellist.getId());
                    bean.setName(labellist.getName());
                    bean.setFlag("1");
                    historyTags.add(bean);
                }
                MicroClassListLabModel bean = new MicroClassListLabModel();
                bean.setId("-1");
                bean.setName(" + 添加我的标签");
                bean.setFlag("3");
                historyTags.add(bean);
                my_micro_class_course_lab.setChildViews(historyTags, compile);
                my_micro_class_course_lab.setOnTableClickListener(new LabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String id) {
                        // In normal mode a click is matched by id. The add entry asks for login,
                        // then opens the add dialog; any other entry runs a search and reloads the
                        // list.
                        if (compile == 1) {//点击标签进行搜索
                            for (int i = 0; i < historyTags.size(); i++) {
                                if (historyTags.get(i).getId().equals(id)) {
                                    if (historyTags.get(i).getFlag().equals("3")) {
                                        if (UserPreferences.getUserInfo() == null) {
                                            LoginActivity.actionStart(mContext);
                                            Toast.makeText(mContext, "登录后才可添加", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        FragmentManager fm = getSupportFragmentManager();
                                        MicroClassifyAddLabelDialogFragment add = new MicroClassifyAddLabelDialogFragment((Activity) mContext);
                                        add.show(fm, "custom");
                                        add.setOnCallBackListener(new MicroClassifyAddLabelDialogFragment.ClickListener() {
                                            @Override
                                            public void onPopWindowClick(String titleMicro, String subjectName, int levelId, String levelName) {
                                                // An empty subject name shows a message and nothing
                                                // is saved; otherwise it is stored as a label with
                                                // flag "3".
                                                if (TextUtils.isEmpty(subjectName)) {
                                                    mToast.showMessage("输入内容不能为空", 1000);
                                                    return;
                                                }
                                                addUserSearchRecord(subjectName, "3");
                                            }
                                        });
                                    } else {
                                        name = historyTags.get(i).getName();
                                        quary.setText(name);
                                        quary.setSelection(quary.getText().length());
                                        searchData();
                                        // Clearing inside the loop drops the size to zero, so the
                                        // loop ends after this match.
                                        historyTags.clear();
                                        getSearchListWithSort_v34();
                                    }
                                }
                            }
                        } else {//编辑状态下
                            // In edit mode only the add entry reacts, with a message telling the
                            // user to finish editing first.
                            for (int i = 0; i < historyTags.size(); i++) {
                                if (historyTags.get(i).getId().equals(id)) {
                                    if (historyTags.get(i).getFlag().equals("3")) {
                                        Toast.makeText(mContext, "标签正在编辑中，点击完成按钮后再操作", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });
                // The delete callback sends a delete only for entries that are not the add entry,
                // once for each entry with the given id.
                my_micro_class_course_lab.setOnTableClickListeners(new MicroClassListLabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String name, String id) {
                        for (int i = 0; i < historyTags.size(); i++) {
                            if (historyTags.get(i).getId().equals(id) && !historyTags.get(i).getFlag().equals("3")) {
                                deleteSearchRecord(id);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //删除搜索记录
    private void deleteSearchRecord(String id) {
        ClassRoomRequestApi.deleteSearchRecord(id, new BaseRequestApi.ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel model) {
                historyTags.clear();
                getSearchListWithSort_v34();
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //添加搜索记录
    private void addUserSearchRecord(String name, String flag) {
        ClassRoomRequestApi.addUserSearchRecord(name, flag, new BaseRequestApi.ResponseMoldel<HotLableModel>() {
            @Override
            public void onSuccess(HotLableModel model) {
                historyTags.clear();
                getSearchListWithSort_v34();
            }

            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
