/*
 * Lets the user pick contacts from a friend list fetched from the server and returns the chosen
 * contacts to the caller. The static actionStart overloads put the ids of already chosen contacts
 * and the options into the intent. onCreate reads them back, wires the views and calls
 * initGetFriendListData, which fills globalUserList once. rendContactsData filters that list by
 * the search text and sorts it. It then saves the ticks held by the old adapter into existMembers
 * before it builds a new adapter, whose checks start from existMembers. existMembers therefore
 * keeps the picked ids across searches, and selectFinish returns every contact whose id it holds.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.adapter.EaseFriendRelationAdapter;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendRelationListModel;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickContactsActivity extends BaseActivity {
    /**
     * Holds ids, not models, of the picked contacts. It starts from the caller's list and is
     * brought in line with the checkboxes each time the adapter is replaced and again in
     * selectFinish.
     */
    private List<String> existMembers;
    PickContactAdapter contactAdapter;
    ListView listView;
    EaseSidebar sidebar;
    EditText query;
    ImageButton clearSearch;
    Button btnFinish;
    TextView textTitle;
    private MultiStateView multiStateView;
    String title;
    /**
     * Full server list, plus the current user when showSelf is set. While it is empty it counts as
     * not loaded yet, which is the test initGetFriendListData uses.
     */
    List<FriendRelationModel> globalUserList = new ArrayList<FriendRelationModel>();
    /**
     * The filtered and sorted subset that the current adapter shows.
     */
    List<FriendRelationModel> userList;
    /**
     * Extra key under which selectFinish returns the picked FriendRelationModel list.
     */
    public static final String RESULT_KEY_USER_LIST = "RESULT_KEY_USER_LIST";

    /**
     * Limit on checked rows. onCreate overwrites it from the intent, with 500 as the default there
     * too.
     */
    int maxNumber = 500;
    boolean showSelf = false;
    boolean showCustomerService = true;

    /**
     * Default start: no title, nothing preselected, a limit of 500 and the user's own entry
     * hidden.
     */
    public static void actionStart(Activity activity, int requestCode) {
        actionStart(activity, null, null, 500, false, true, requestCode);
    }

    public static void actionStart(Activity activity, List<FriendRelationModel> existMembers, int maxNumber, int requestCode) {
        actionStart(activity, null, existMembers, maxNumber, false, true, requestCode);
    }

    public static void actionStart(Activity activity, List<FriendRelationModel> existMembers, int maxNumber, boolean showSelf, boolean showCustomerService, int requestCode) {
        actionStart(activity, null, existMembers, maxNumber, showSelf, showCustomerService, requestCode);
    }

    /**
     * Unlike the other overloads, this one passes false for showCustomerService.
     */
    public static void actionStart(Activity activity, String title, List<FriendRelationModel> existMembers, int maxNumber, int requestCode) {
        actionStart(activity, title, existMembers, maxNumber, false, false, requestCode);
    }

    /**
     * Only the ids of existMembers travel in the intent, as an ArrayList so it can go as
     * Serializable; a null or empty list gives an empty id list. The picked contacts come back to
     * the caller under RESULT_KEY_USER_LIST with the given requestCode.
     */
    public static void actionStart(Activity activity, String title, List<FriendRelationModel> existMembers, int maxNumber, boolean showSelf, boolean showCustomerService, int requestCode) {
        List<String> existIds = new ArrayList<>();
        if (existMembers != null && existMembers.size() > 0) {
            for (int i = 0; i < existMembers.size(); i++) {
                existIds.add(existMembers.get(i).getId());
            }
        }
        Intent intent = new Intent(activity, PickContactsActivity.class);
        intent.putExtra("existIds", (Serializable) existIds);
        intent.putExtra("maxNumber", maxNumber);
        intent.putExtra("title", title);
        intent.putExtra("showSelf", showSelf);
        intent.putExtra("showCustomerService", showCustomerService);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contacts);
        title = getIntent().getStringExtra("title");
        maxNumber = getIntent().getIntExtra("maxNumber", 500);
        showSelf = getIntent().getBooleanExtra("showSelf", false);
        // The default here is false, while most actionStart overloads pass true.
        showCustomerService = getIntent().getBooleanExtra("showCustomerService", false);

        //existIds is List<String> ,put in the intent by PickContactsActivity.actionStart()
        existMembers = (List<String>) getIntent().getSerializableExtra("existIds");
        // Covers a start that did not go through actionStart and so carries no id list.
        if (existMembers == null)
            existMembers = new ArrayList<>();

        multiStateView = findViewById(R.id.msv_view);

        query = (EditText) findViewById(R.id.query);
        clearSearch = (ImageButton) findViewById(R.id.search_clear);
        textTitle = (TextView) findViewById(R.id.textTitle);
        btnFinish = (Button) findViewById(R.id.finish);
        sidebar = findViewById(R.id.sidebar);

        listView = findViewById(R.id.list);

        // Lets the sidebar's letter index scroll this list.
        sidebar.setListView(listView);

        if (title != null)
            textTitle.setText(title);

        // A tap on a row toggles its checkbox, which runs the adapter's checked-change listener,
        // so taps are also held to maxNumber and recorded in the check array.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.toggle();
            }
        });
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the filtered list and the adapter; this does nothing
                // until the friend list has loaded.
                rendContactsData();
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which brings the full list back.
                query.getText().clear();
                hideSoftKeyboard();
            }
        });
        initGetFriendListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fetches only while globalUserList is empty, so a call after a successful load does nothing.
     * After a failure the retry button calls this again.
     */
    private void initGetFriendListData() {
        //从服务器获取联系人列表
        if (globalUserList != null && globalUserList.size() <= 0) {
            IMRequestApi.getFriendList(new BaseRequestApi.ResponseMoldel<FriendRelationListModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(FriendRelationListModel model) {
                    if (model.getUserList() != null && model.getUserList().size() > 0) {
                        btnFinish.setVisibility(View.VISIBLE);
                        globalUserList.clear();
                        globalUserList.addAll(model.getUserList());
                        //是否显示自己
                        if (showSelf) {
                            FriendRelationModel fm = new FriendRelationModel();
                            UserInfoModel um = UserPreferences.getUserInfo();
                            if (um != null) {
                                fm.setId(um.getId());
                                fm.setTitleName(um.getTitleName());
                                fm.setUserName(um.getUserName());
                                fm.setHospitalName(um.getHospitalName());
                                fm.setImageUrl(um.getImageUrl());
                                // The user's own entry goes in at index 0, but rendContactsData
                                // sorts the list, so it ends up under its initial letter like any
                                // other row.
                                globalUserList.add(0, fm);
                            }
                        }
                        rendContactsData();
                        multiStateView.setViewState(0);

                    } else {
                        // With an empty list the finish button is hidden and the empty state is
                        // shown. When showSelf is set and user info is stored, the user alone is
                        // listed and the picker becomes usable; if the user info is null, the
                        // empty state stays.
                        btnFinish.setVisibility(View.INVISIBLE);
                        multiStateView.setViewState(2);
                        if (showSelf) {
                            globalUserList.clear();
                            FriendRelationModel fm = new FriendRelationModel();
                            UserInfoModel um = UserPreferences.getUserInfo();
                            if (um != null) {
                                fm.setId(um.getId());
                                fm.setTitleName(um.getTitleName());
                                fm.setUserName(um.getUserName());
                                fm.setHospitalName(um.getHospitalName());
                                fm.setImageUrl(um.getImageUrl());
                                globalUserList.add(0, fm);
                                rendContactsData();
                                btnFinish.setVisibility(View.VISIBLE);
                                multiStateView.setViewState(0);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Shows the failure state, whose view holds the retry button; the retry
                    // listener is set again on each failure.
                    multiStateView.setViewState(1);
                    multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initGetFriendListData();
                        }
                    });
                }
            });
        }
    }

    /**
     * Does nothing while globalUserList is empty, so the search box has no effect before the load.
     */
    private void rendContactsData() {
        if (globalUserList != null && globalUserList.size() > 0) {
            String keyWord = query.getText().toString().trim();
            userList = new ArrayList<FriendRelationModel>();
            if (globalUserList != null && globalUserList.size() > 0) {
                for (FriendRelationModel fm : globalUserList) {
                    // Plain case-sensitive substring match on userName. An empty keyword matches
                    // every contact, because contains("") is true.
                    if (fm.getUserName().contains(keyWord)) {
                        userList.add(fm);
                    }
                }
            }
            // Sorts by initial letter with "#" after all other letters, then by userName within
            // the same letter. For example, initials "B", "#" and "A" come out as "A", "B", "#".
            Collections.sort(userList, new Comparator<FriendRelationModel>() {
                @Override
                public int compare(FriendRelationModel t0, FriendRelationModel t1) {
                    if (t0.getInitialLetter().equals(t1.getInitialLetter())) {
                        return t0.getUserName().compareTo(t1.getUserName());
                    } else {
                        if ("#".equals(t0.getInitialLetter())) {
                            return 1;
                        } else if ("#".equals(t1.getInitialLetter())) {
                            return -1;
                        }
                        return t0.getInitialLetter().compareTo(t1.getInitialLetter());
                    }
                }
            });
            // 保留当前列表的勾选状态
            if (contactAdapter != null) {
                // This must run before the adapter is replaced, because the old adapter's array is
                // the only record of ticks made since it was built. Unticked rows are removed, so
                // an unticked preselected id is dropped. Contacts hidden by the filter keep
                // whatever state existMembers already had.
                for (int i = 0; i < contactAdapter.getIsCheckedArray().length; i++) {
                    if (contactAdapter.getIsCheckedArray()[i]) {
                        if (!existMembers.contains(contactAdapter.getItem(i).getId())) {
                            existMembers.add(contactAdapter.getItem(i).getId());
                        }
                    } else {
                        existMembers.remove(contactAdapter.getItem(i).getId());
                    }
                }
            }
            // The new adapter takes its starting checks from existMembers.
            contactAdapter = new PickContactAdapter(PickContactsActivity.this, R.layout.em_row_contact_with_checkbox, userList);
            listView.setAdapter(contactAdapter);
        }
    }

    /**
     * Called from the layout, hence the View parameter. It repeats the sync done in
     * rendContactsData because ticks made since the last rebuild exist only in the adapter.
     */
    public void selectFinish(View view) {
        List<FriendRelationModel> pickedList = new ArrayList<>();
        // The checked state of the rows now shown is copied into existMembers, then every contact
        // whose id is in existMembers is returned, including picks hidden by the search.
        for (int i = 0; i < contactAdapter.getIsCheckedArray().length; i++) {
            String id = contactAdapter.getItem(i).getId();
            if (contactAdapter.getIsCheckedArray()[i]) {
                if (!existMembers.contains(id)) {
                    existMembers.add(id);
                }
            } else {
                existMembers.remove(id);
            }
        }
        // The result follows the order of globalUserList, not the sorted display. Ids in
        // existMembers that match no loaded contact give no entry.
        for (FriendRelationModel fm : globalUserList) {
            if (existMembers.contains(fm.getId())) {
                pickedList.add(fm);
            }
        }
        // If nothing is picked, a toast is shown and the screen stays open.
        if (pickedList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY_USER_LIST, (Serializable) pickedList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mToast.showMessage("请选择联系人进行完成操作", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED.
     */
    public void selectCancel(View view) {
        finish();
    }


    /**
     * Adds a check state for each row in isCheckedArray, using the same indexes as the objects
     * list passed in.
     */
    private class PickContactAdapter extends EaseFriendRelationAdapter {
        private boolean[] isCheckedArray;

        public boolean[] getIsCheckedArray() {
            return isCheckedArray;
        }

        /**
         * A row starts checked when its id is in existMembers, found by a linear scan for each
         * row.
         */
        public PickContactAdapter(Context context, int resource, List<FriendRelationModel> objects) {
            super(context, resource, objects);
            isCheckedArray = new boolean[objects.size()];
            for (int i = 0; i < objects.size(); i++) {
                FriendRelationModel fm = objects.get(i);
                boolean flag = false;
                for (String username : existMembers) {
                    if (fm.getId().equals(username)) {
                        flag = true;
                        break;
                    }
                }
                isCheckedArray[i] = flag;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final FriendRelationModel fm = getItem(position);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            ImageView imageview = view.findViewById(R.id.avatar);
            TextView userName = view.findViewById(R.id.name);
            TextView tv_hoptil = view.findViewById(R.id.hospital);
            // The hospital line is hidden when the name is null or empty.
            if (fm.getHospitalName() != null && !fm.getHospitalName().equals("")) {
                tv_hoptil.setVisibility(View.VISIBLE);
                tv_hoptil.setText(fm.getHospitalName());
            } else {
                tv_hoptil.setVisibility(View.GONE);

            }

            if (checkBox != null) {
                // 选择框checkbox
                checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);

                checkBox.setEnabled(true);
                // The listener is cleared before setChecked, so restoring the state of a recycled
                // view does not run the previous row's listener and write into the wrong position.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(isCheckedArray[position]);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The count covers only the rows of this adapter, which is the current
                            // filtered list. Example: with maxNumber 3 and three rows ticked, a
                            // fourth tick gives count 3 >= 3, so a toast shows and the box is
                            // unchecked.
                            int count = 0;
                            for (int i = 0; i < isCheckedArray.length; i++) {
                                if (isCheckedArray[i]) {
                                    count += 1;
                                }
                            }
                            if (count >= maxNumber) {
                                mToast.showMessage("所选联系人数量不能超过" + maxNumber + "人", 1000);
                                // This setChecked(false) runs the listener again with false, which
                                // stores false for this row, the value it already had.
                                checkBox.setChecked(false);
                                return;
                            }
                        }
                        // An untick always goes through, because the limit check applies only when
                        // a box is being checked.
                        isCheckedArray[position] = isChecked;
                    }
                });
            }

            return view;
        }
    }
}
