/*
 * Lets the user tick contacts in two lists and returns the ticked ones to the calling activity.
 * The top list is built from an engineer list fetched from the server. The bottom list holds local
 * contacts whose nick contains the search text, leaving out any whose username equals a fetched
 * engineer id. Each call to refresh rebuilds both adapters and carries ticks across rebuilds
 * through existMembers, which starts with the usernames passed in by actionStart. selectFinish
 * puts the ticked users of both adapters into the result intent. The login error view is polled
 * between onResume and onStop and calls refresh when the IM connection comes back.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.widget.easelogin.HuanXinCustomerLogin;
import com.hyphenate.chatuidemo.widget.easelogin.HuanXinUIHandler;
import com.hyphenate.easeui.domain.EaseUser;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.EnginnerUserModel;
import com.torsarex.app.imlib.model.ListEnginnerUserModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PickContactsEnginnerActivity extends BaseActivity {

    /**
     * Usernames to show as ticked when a MyAdapter is built. It starts from the launching intent
     * and is replaced by refresh with the ticks current at that moment.
     */
    private List<String> existMembers;
    /**
     * Upper limit on ticked rows across both lists together. It is overwritten from the intent in
     * onCreate.
     */
    int maxNumber = 500;
    public static final String RESULT_KEY_USER_LIST = "RESULT_KEY_USER_LIST";

    private HuanXinCustomerLogin hxclErrorView;


    ListView listViewTop;
    ListView listViewBottom;

    MyAdapter topAdapter;
    MyAdapter bottomAdapter;
    /**
     * Engineers from the last successful fetch. It is null until then, and an empty or missing
     * result leaves it unchanged.
     */
    List<EnginnerUserModel> topList;

    EditText query;
    ImageButton clearSearch;
    Button btnFinish;
    MultiStateView multiStateView;
    LinearLayout linMy;
    /**
     * Starts the picker with nothing pre-ticked and the default limit of 500.
     */
    public static void actionStart(Activity context, int requestCode) {
        actionStart(context, null, 500, requestCode);
    }

    /**
     * Only usernames are passed through the intent, cast to Serializable because ArrayList
     * implements it. The picked users come back to the caller's onActivityResult under this
     * requestCode.
     */
    public static void actionStart(Activity context, List<EaseUser> existMembers, int maxNumber, int requestCode) {
        List<String> stringList = new ArrayList<>();
        if(existMembers != null && existMembers.size() > 0)
            for (int index = 0; index < existMembers.size(); index++) {
                stringList.add(existMembers.get(index).getUsername());
            }

        Intent intent = new Intent(context, PickContactsEnginnerActivity.class);
        intent.putExtra("existIds", (Serializable) stringList);
        intent.putExtra("maxNumber", maxNumber);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contacts_enginner);
        maxNumber = getIntent().getIntExtra("maxNumber", 500);
        // Unchecked cast of the extra. Without the extra it is null and is replaced by an empty
        // list, so later loops need no null check.
        existMembers = (List<String>) getIntent().getSerializableExtra("existIds");
        if(existMembers == null)
            existMembers = new ArrayList<>();

        hxclErrorView = (HuanXinCustomerLogin) findViewById(R.id.hxcl_error_view);
        // Rebuilds the lists once the IM connection is up, so the local contact map is read again.
        hxclErrorView.setHuanXinUIHandler(new HuanXinUIHandler() {
            @Override
            public void onConnectionConnected() {
                refresh();
            }
        });
        query = (EditText) findViewById(R.id.query);
        clearSearch = (ImageButton)findViewById(R.id.search_clear);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        linMy = (LinearLayout) findViewById(R.id.linMy);
        listViewTop = (ListView) findViewById(R.id.listTop);
        listViewBottom = (ListView) findViewById(R.id.listBottom);

        // view state 1: error view with retry button
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMyEnginnerList();
            }
        });

        // A tap anywhere on a row toggles its checkbox. This fires the checkbox listener set in
        // getView, so the self and limit checks still apply.
        listViewTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CheckBox)(view.findViewById(R.id.checkbox))).toggle();
            }
        });
        listViewBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CheckBox)(view.findViewById(R.id.checkbox))).toggle();
            }
        });
        // Each text change rebuilds both lists. Ticks survive because refresh records them before
        // it replaces the adapters.
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refresh();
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
                query.getText().clear();
                hideSoftKeyboard();
            }
        });
        // The lists are first filled from the success callback. After a failure they stay empty
        // until Retry succeeds or the connection callback calls refresh.
        loadMyEnginnerList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hxclErrorView.startLoginHuanXinLooper();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hxclErrorView.stopLoginHuanXinLooper();
    }

    /**
     * Shows the loading state and hides the finish button until the request answers. Success
     * switches to content and calls refresh, and failure switches to the error state. onTokenFail
     * changes nothing.
     */
    public void loadMyEnginnerList(){
        // view state 3: loading
        multiStateView.setViewState(3);
        btnFinish.setVisibility(View.GONE);
        IMRequestApi.getEnginnerList(new BaseRequestApi.ResponseMoldel<ListEnginnerUserModel>() {
            @Override
            public void onSuccess(ListEnginnerUserModel listEnginnerUserModel) {
                // view state 0: content
                multiStateView.setViewState(0);
                btnFinish.setVisibility(View.VISIBLE);
                // With no engineers the top section is hidden. topList is not cleared here, so
                // refresh works with whatever it held before.
                if(listEnginnerUserModel == null || listEnginnerUserModel.getEngineerList() == null || listEnginnerUserModel.getEngineerList().size() == 0){
                    linMy.setVisibility(View.GONE);
                }else {
                    linMy.setVisibility(View.VISIBLE);
                    topList = listEnginnerUserModel.getEngineerList();
                }
                refresh();
            }

            @Override
            public void onFailure(int errcode, String message) {
                // view state 1: error
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Collects ticked rows, top list first and then bottom. Only rows in the current adapters
     * count, so a tick kept in existMembers for a contact the search hides is not returned. The
     * two lists cannot hold the same username, because the bottom list excludes engineer ids.
     */
    public void selectFinish(View view){
        List<EaseUser> easeUserList = new ArrayList<>();
        if(topAdapter != null){
            for (int i = 0; i < topAdapter.getIsCheckedArray().length; i++) {
                if(topAdapter.getIsCheckedArray()[i])
                    easeUserList.add(topAdapter.getItem(i));
            }
        }
        if(bottomAdapter != null) {
            for (int i = 0; i < bottomAdapter.getIsCheckedArray().length; i++) {
                if(bottomAdapter.getIsCheckedArray()[i])
                    easeUserList.add(bottomAdapter.getItem(i));
            }
        }
        // With nothing ticked, a toast is shown and the screen stays open without setting a
        // result.
        if(easeUserList.size() == 0){
            mToast.showMessage("请选择联系人进行完成操作", Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_USER_LIST, (Serializable) easeUserList);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void selectCancel(View view){
        finish();
    }

    /**
     * Builds the bottom list from the local contacts, saves the current ticks into existMembers,
     * then creates new adapters for both lists. Each new adapter reads its ticks back from
     * existMembers.
     */
    public void refresh(){
        Map<String, EaseUser> contactsMap = DemoHelper.getInstance().getContactList();

        String strQuery = query.getText().toString().trim();
        final List<EaseUser> bottomList = new ArrayList<EaseUser>();

        if(contactsMap != null && contactsMap.values().size() > 0) {
            // Raw iterator, so each value is cast back to EaseUser.
            Iterator map = contactsMap.values().iterator();
            while (map.hasNext()) {
                EaseUser user = (EaseUser) map.next();
                boolean isTop = false;
                // Linear scan of the engineers for every contact, so the work grows with contacts
                // times engineers.
                if(topList != null && topList.size() > 0){
                    for (EnginnerUserModel enginnerUserModel : topList) {
                        if(enginnerUserModel.getEngineer_id().equals(user.getUsername())) {
                            isTop = true;
                            break;
                        }
                    }
                }
                // The match is case-sensitive and an empty query matches every nick. For example,
                // "an" matches "Dan" but not "ANN".
                if (user.getNick().contains(strQuery) && !isTop)
                    bottomList.add(user);
            }
        }

        if(topAdapter != null || bottomAdapter != null){
            // Record the current ticks into existMembers before the adapters are replaced, because
            // each new MyAdapter takes its initial ticks from existMembers. Only contacts in the
            // lists being replaced are updated, so a tick on a contact that the current query
            // hides is carried over.
            existMembers = new ArrayList<>(existMembers);
            if(topAdapter != null)
                for (int i = 0; i < topAdapter.getIsCheckedArray().length; i++) {
                    // Removes every copy of this username before adding it back once if ticked, so
                    // existMembers holds no duplicates for rows on screen. A ticked "u1" ends with
                    // one entry, and an unticked "u1" ends with none.
                    existMembers.removeAll(Collections.singleton(topAdapter.getItem(i).getUsername()));
                    if(topAdapter.getIsCheckedArray()[i])
                        existMembers.add(topAdapter.getItem(i).getUsername());
                }
            if(bottomAdapter != null)
                for (int i = 0; i < bottomAdapter.getIsCheckedArray().length; i++) {
                    existMembers.removeAll(Collections.singleton(bottomAdapter.getItem(i).getUsername()));
                    if(bottomAdapter.getIsCheckedArray()[i])
                        existMembers.add(bottomAdapter.getItem(i).getUsername());
                }
        }

        // Engineers are turned into EaseUser rows with the engineer id as username. The top list
        // is not filtered by the search text.
        if(topList != null && topList.size() > 0){
            linMy.setVisibility(View.VISIBLE);
            List<EaseUser> dataArray = new ArrayList<>();
            for (EnginnerUserModel enginnerUserModel : topList) {
                EaseUser easeUser = new EaseUser(enginnerUserModel.getEngineer_id());
                easeUser.setAvatar(enginnerUserModel.getImageUrl());
                easeUser.setNick(enginnerUserModel.getEngineer_name());
                easeUser.setHospitalName(enginnerUserModel.getHospitalName());
                dataArray.add(easeUser);
            }
            topAdapter = new MyAdapter(dataArray);
            listViewTop.setAdapter(topAdapter);
        }else {
            linMy.setVisibility(View.GONE);
            // An empty adapter rather than null, so the tick loops in selectFinish and in the
            // limit check see length zero.
            topAdapter = new MyAdapter(new ArrayList<EaseUser>());
            listViewTop.setAdapter(topAdapter);
        }
        bottomAdapter = new MyAdapter(bottomList);
        listViewBottom.setAdapter(bottomAdapter);
    }


    /**
     * Keeps each row's tick in a boolean array indexed by position, sized to the list when the
     * adapter is built. Rows are never added later, so indexes stay valid for the adapter's
     * lifetime.
     */
    class MyAdapter extends BaseAdapter {

        private boolean[] isCheckedArray;
        List<EaseUser> list;
        public MyAdapter(List<EaseUser> list){
            this.list = list;
            isCheckedArray = new boolean[list.size()];
            for (int i = 0; i < list.size(); i++) {
                EaseUser user = list.get(i);
                boolean isChecked = false;
                // A row starts ticked if its username appears anywhere in existMembers.
                for (String username : existMembers) {
                    if(user.getUsername().equals(username)){
                        isChecked = true;
                        break;
                    }
                }
                isCheckedArray[i] = isChecked;
            }
        }

        public boolean[] getIsCheckedArray() {
            return isCheckedArray;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row views are reused by the ListView, so every field and the checkbox listener are
            // set again below.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.em_row_contact_with_checkbox, null);
            }
            final EaseUser user = getItem(position);
            // choose item
            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            final ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
            //show the contact's nick
            final TextView name = (TextView) convertView.findViewById(R.id.name);
            final TextView hospital = (TextView) convertView.findViewById(R.id.hospital);

            checkBox.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
            checkBox.setEnabled(true);
            name.setText(user.getNick());
            //显示头像
            Glide.with(mContext).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar).into(avatar);

            if(user.getHospitalName() != null && !user.getHospitalName().equals("")){
                hospital.setVisibility(View.VISIBLE);
                hospital.setText(user.getHospitalName());
            }else {
                hospital.setVisibility(View.GONE);
            }

            // The old listener is cleared first. Otherwise setChecked on a reused view would run
            // the previous row's listener and write this state into that row's position.
            checkBox.setOnCheckedChangeListener(null);

            checkBox.setChecked(isCheckedArray[position]);
            // set check listener
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checks run only when ticking. Unticking is always stored.
                    if(isChecked){
                        // Ticking the logged-in user is undone. setChecked(false) calls this
                        // listener again with false, which stores false for the row.
                        if(user.getUsername().equals(EMClient.getInstance().getCurrentUser())){
                            mToast.showMessage("不能选择自己", Toast.LENGTH_SHORT);
                            checkBox.setChecked(false);
                            return;
                        }

                        // The count leaves out the row being ticked, because its entry is only set
                        // below. With maxNumber 3 and three rows already ticked, nowCount is 3, so
                        // the tick is undone.
                        int nowCount = 0;
                        if(topAdapter != null)
                            for (int i = 0; i < topAdapter.getIsCheckedArray().length; i++) {
                                if (topAdapter.getIsCheckedArray()[i])
                                    nowCount++;
                            }
                        if(bottomAdapter != null)
                            for (int i = 0; i < bottomAdapter.getIsCheckedArray().length; i++) {
                                if (bottomAdapter.getIsCheckedArray()[i])
                                    nowCount++;
                            }
                        if(nowCount >= maxNumber){
                            mToast.showMessage("所选工程师数量不能超过" + maxNumber + "人", 1000);
                            checkBox.setChecked(false);
                            return;
                        }
                    }
                    isCheckedArray[position] = isChecked;
                }
            });

            return convertView;
        }
    }

    /**
     * Orders by initial letter and then by nick within the same letter. Entries whose initial is
     * "#" sort after all others, so "#" comes after "B".
     */
    public void sort(List<EaseUser> list){
        Collections.sort(list, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
    }
}
