/*
 * Builds a form panel that collects a person's name, one or more phone numbers, a unit name, a
 * department, post and title, a speciality and a lock reason, and turns them into a
 * SaveProjectArchiveLackModule with lack type "2". The two-argument constructor inflates the
 * layout, then binds the views, sets up the phone-row adapter and the name debounce, attaches the
 * three dictionary pickers and starts the dictionary requests. setData fills the fields from a
 * cached module. getData checks the fields in a fixed order and returns null after a toast on the
 * first missing value. Once the adapter has reported phone input and a name is present, a delayed
 * lookup runs through RequestHelp, and OnClickButtonBg recolours the panel and rows from the
 * matches it returns. Each picker keeps its chosen code in a field while its label shows the
 * display text, so the two must always be set together.
 */
package com.galtatec.oa.lock.costview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.adapter.ArchiveEditTextAdapter;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserTelsModule;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.net.OARequestApi;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps its form state in fields shared by all the listeners: the picker codes, the dictionary
 * lists, the phone row models and the phone numbers last collected for lookup.
 */
public class LockExpertsView extends LinearLayout {
    /**
     * Cast to AppCompatActivity before each phone lookup, so this view must be created with an
     * activity context or the cast throws.
     */
    private Context mContext;

    private CustomToast mToast;
    private EditText et_cooperate_name;
    private LinearLayout ll_tips_view;
    private RecyclerView list_cooperate_phone_list;

    private EditText et_expert_desc;
    private TextView tv_desc_left;
    private ImageView iv_desc_left;

    private ArchiveEditTextAdapter commonItemEditTextAdapter;

    private LinearLayout ll_expert_title;
    private TextView tv_expert_title_txt;

    private LinearLayout ll_expert_position;
    private TextView tv_expert_position_txt;

    private LinearLayout ll_expert_department;
    private TextView tv_expert_department_txt;

    private EditText et_archive_expert_name;

    private EditText et_archiveExpertSpeciality;

    private LinearLayout ll_bg_color;

    /**
     * Record id, empty until setData runs; it is sent as the module id by getData and with every
     * phone lookup.
     */
    private String id_2 = "";

    /**
     * Notified with flag 5 each time clearFocusableView runs, which happens before a picker opens
     * or a phone row is added or removed.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public OnClickCallBackListener getOnClickCallBackListener() {
        return onClickCallBackListener;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public LockExpertsView(Context context) {
        // Delegates to the two-argument constructor, which already sets mContext and inflates the
        // layout; the assignment after it sets the same value again.
        this(context, null);
        this.mContext = context;
    }

    public LockExpertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // mContext must be assigned before this call because inflation and every view lookup use
        // it.
        initView();
    }

    public LockExpertsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LockExpertsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflates into this view itself, so the findViewById calls that follow resolve children
        // of the inflated layout; binding before inflation would leave every field null.
        inflate(mContext, R.layout.view_loack_experts, LockExpertsView.this);
        findViewId();
    }

    /**
     * Restores a cached entry, turning each stored phone number into its own row model. Each
     * picker code is restored together with its display name, because getData checks the labels
     * but sends the codes. A null cacheData leaves every field as it is but still records the id.
     */
    public void setData(String id, SaveProjectArchiveLackModule cacheData) {
        this.id_2 = id;
        if (cacheData != null) {

            et_cooperate_name.setText(cacheData.getArchiveUserName());
            // Clearing drops the blank row added by setPhoneView, so two cached numbers give
            // exactly two rows rather than three.
            phoneListExpert.clear();
            if (cacheData.getTelNos() != null && cacheData.getTelNos().size() > 0) {
                for (int i = 0; i < cacheData.getTelNos().size(); i++) {
                    GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
                    module.setEditTextStr(cacheData.getTelNos().get(i));
                    phoneListExpert.add(module);
                }
                if (commonItemEditTextAdapter != null)
                    commonItemEditTextAdapter.setList(phoneListExpert);
            }
            et_archive_expert_name.setText(cacheData.getArchiveName());
            archiveDepartmentExpert = cacheData.getArchiveDepartment();
            tv_expert_department_txt.setText(cacheData.getArchiveDepartmentName());
            archiveExpertPost = cacheData.getArchiveExpertPost();
            tv_expert_position_txt.setText(cacheData.getArchiveExpertPostName());
            archiveExpertTitle = cacheData.getArchiveExpertTitle();
            tv_expert_title_txt.setText(cacheData.getArchiveExpertTitleName());
            et_archiveExpertSpeciality.setText(cacheData.getArchiveExpertSpeciality());
            et_expert_desc.setText(cacheData.getLackReason());

        }
    }

    /**
     * Checks the fields from top to bottom and stops at the first empty one with a one-second
     * toast and a null return, so callers must treat null as "not ready". Text fields are trimmed
     * both when checked and when stored.
     */
    public SaveProjectArchiveLackModule getData() {
        if (TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())) {
            mToast.showMessage("请输入姓名", 1000);
            return null;
        }
        List<String> telNos = new ArrayList<>();
        if (commonItemEditTextAdapter != null && commonItemEditTextAdapter.getList() != null && commonItemEditTextAdapter.getList().size() > 0) {
            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                // Only non-empty rows are kept, untrimmed: rows "", "123", "" give telNos ["123"],
                // while three blank rows leave the list empty and raise the phone toast.
                if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr()))
                    telNos.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
            }
            if (telNos.isEmpty()) {
                mToast.showMessage("请输入手机号", 1000);
                return null;
            }
        } else {
            mToast.showMessage("请输入手机号", 1000);
            return null;
        }
        if (TextUtils.isEmpty(et_archive_expert_name.getText().toString().trim())) {
            mToast.showMessage("输入单位名称", 1000);
            return null;
        }
        // Department, post and title are checked by their displayed label, not by the stored code.
        if (TextUtils.isEmpty(tv_expert_department_txt.getText().toString().trim())) {
            mToast.showMessage("请选择部门或科室", 1000);
            return null;
        }
        if (TextUtils.isEmpty(tv_expert_position_txt.getText().toString().trim())) {
            mToast.showMessage("请选择职务", 1000);
            return null;
        }
        if (TextUtils.isEmpty(tv_expert_title_txt.getText().toString().trim())) {
            mToast.showMessage("请选择职称", 1000);
            return null;
        }
        if (TextUtils.isEmpty(et_archiveExpertSpeciality.getText().toString().trim())) {
            mToast.showMessage("请输入专业", 1000);
            return null;
        }
        if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return null;
        }
        SaveProjectArchiveLackModule saveModule = new SaveProjectArchiveLackModule();
        saveModule.setId(id_2);
        // The same "2" goes with every phone lookup made from this view.
        saveModule.setLackType("2");
        saveModule.setArchiveUserName(et_cooperate_name.getText().toString().trim());
        saveModule.setTelNos(telNos);
        saveModule.setArchiveName(et_archive_expert_name.getText().toString().trim());
        // These are the codes saved by the picker callbacks or by setData, not the labels the user
        // sees.
        saveModule.setArchiveDepartment(archiveDepartmentExpert);
        saveModule.setArchiveExpertPost(archiveExpertPost);
        saveModule.setArchiveExpertTitle(archiveExpertTitle);
        saveModule.setArchiveExpertSpeciality(et_archiveExpertSpeciality.getText().toString().trim());
        saveModule.setLackReason(et_expert_desc.getText().toString().trim());
        return saveModule;
    }

    private void findViewId() {
        // The toast is created before any view is bound, so validation and request failures can
        // always show a message.
        mToast = new CustomToast(mContext);
        ll_bg_color = findViewById(R.id.ll_bg_color);
        //协作单位
        et_cooperate_name = findViewById(R.id.et_cooperate_name);
        ll_tips_view = findViewById(R.id.ll_tips_view);
        list_cooperate_phone_list = findViewById(R.id.list_cooperate_phone_list);
        et_expert_desc = findViewById(R.id.et_expert_desc);
        tv_desc_left = findViewById(R.id.tv_desc_left);
        iv_desc_left = findViewById(R.id.iv_desc_left);
        // setPhoneView uses the description views bound just above, so those lookups must stay
        // before this call.
        setPhoneView();
        setExpertView();
    }

    /**
     * Binds the expert fields, attaches one picker per dictionary, then requests all three
     * dictionaries once during setup.
     */
    private void setExpertView() {
        ll_expert_department = findViewById(R.id.ll_expert_department);
        tv_expert_department_txt = findViewById(R.id.tv_expert_department_txt);
        ll_expert_position = findViewById(R.id.ll_expert_position);
        tv_expert_position_txt = findViewById(R.id.tv_expert_position_txt);
        ll_expert_title = findViewById(R.id.ll_expert_title);
        tv_expert_title_txt = findViewById(R.id.tv_expert_title_txt);
        et_archive_expert_name = findViewById(R.id.et_archive_expert_name);
        et_archiveExpertSpeciality = findViewById(R.id.et_archiveExpertSpeciality);

        //专家部门的
        ll_expert_department.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Opens the shared selection dialog over the department dictionary with the
                // current code; in the callback, str becomes the stored code and content the shown
                // label.
                CommonAlertDialog.showDialogProjectIncomeType(mContext,
                        contactDepartmentListExpert,
                        archiveDepartmentExpert,
                        "请选择部门/科室",
                        true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int flag, String str, int pos, String content, boolean isForce, Object tag) {
                                archiveDepartmentExpert = str;
                                tv_expert_department_txt.setText(content);
                            }
                        });
            }
        });
        //专家职务
        ll_expert_position.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // The post and title pickers request the dictionaries again instead of opening
                // until their dictionary has loaded. The department picker opens even with an
                // empty list.
                if (contactExpertPostList.isEmpty()) {
                    LoadExpertData();
                    return;
                }
                // Same dialog pattern as the department picker, over the post dictionary and
                // current post code.
                CommonAlertDialog.showDialogProjectIncomeType(mContext,
                        contactExpertPostList,
                        archiveExpertPost,
                        "请选择职务",
                        true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int flag, String str, int pos, String content, boolean isForce, Object tag) {
                                archiveExpertPost = str;
                                tv_expert_position_txt.setText(content);
                            }
                        });
            }
        });
        //专家职称
        ll_expert_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (contactExpertTitleList.isEmpty()) {
                    // A click after the requests finish opens the picker. If a request fails, its
                    // message is shown as a toast and that list stays empty, so every click
                    // retries.
                    LoadExpertData();
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext,
                        contactExpertTitleList,
                        archiveExpertTitle,
                        "请选择职称",
                        true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int flag, String str, int pos, String content, boolean isForce, Object tag) {
                                archiveExpertTitle = str;
                                tv_expert_title_txt.setText(content);
                            }
                        });
            }
        });
        LoadExpertData();
    }

    /**
     * Sends three independent dictionary requests by parent code, which can complete in any order.
     * Each success replaces its whole list with the server result, a failure shows the server
     * message, and a token failure does nothing here. Calling it from one empty picker refetches
     * all three lists.
     */
    private void LoadExpertData() {
        OARequestApi.getSysDictByParentCode("EXPERT_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule result) {
                contactDepartmentListExpert = result.getResult();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
        OARequestApi.getSysDictByParentCode("EXPERT_POST", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule result) {
                contactExpertPostList = result.getResult();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }
        });
        OARequestApi.getSysDictByParentCode("EXPERT_TITLE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule result) {
                contactExpertTitleList = result.getResult();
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

    // region 专家
    private String archiveDepartmentExpert = "";//专家部门类型
    /**
     * Department dictionary, empty until its request succeeds; the department picker still opens
     * while it is empty.
     */
    private List<CommonProjectListModule.ResultDTO> contactDepartmentListExpert = new ArrayList<>();
    /**
     * Code of the chosen post; starts empty and changes only through the post picker or setData.
     */
    private String archiveExpertPost = "";//专家职务
    /**
     * Post dictionary; while it is empty, a click on the post row refetches instead of opening the
     * dialog.
     */
    private List<CommonProjectListModule.ResultDTO> contactExpertPostList = new ArrayList<>();
    /**
     * Code of the chosen title; starts empty and changes only through the title picker or setData.
     */
    private String archiveExpertTitle = "";//专家职称
    /**
     * Title dictionary; while it is empty, a click on the title row refetches instead of opening
     * the dialog.
     */
    private List<CommonProjectListModule.ResultDTO> contactExpertTitleList = new ArrayList<>();

    // endregion

    // region  协作单位 或者专家的

    private List<GetAssertArchiveUserModule> phoneListExpert = new ArrayList<>();
    /**
     * Filled only by the adapter's flag 2 callback. The name debounce queries only when this list
     * is non-empty, so typing a name before any phone input sends no lookup.
     */
    private List<String> phoneStrSearchInput = new ArrayList<>();
    /**
     * Set true only when the last lookup returned at least one match, and false on every other
     * lookup result.
     */
    private boolean isLocking = false;

    private void setPhoneView() {
        iv_desc_left.setVisibility(View.VISIBLE);
        tv_desc_left.setText("锁定理由");
        et_expert_desc.setHint("请输入锁定理由…");

        // Waits until the name has stayed unchanged for 800 ms, then on the main thread either
        // starts the lookup or hides the tips view; typing four letters within 800 ms leads to one
        // lookup with the final name.
        RxTextView.textChanges(et_cooperate_name)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Reads the name from the field instead of the emitted value, and uses the
                        // numbers gathered by the most recent flag 2 callback.
                        if (!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim()) && phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                            //执行去查询的操作
                            RequestHelp.assertArchiveLackUserTel((AppCompatActivity) mContext, "2", id_2, et_cooperate_name.getText().toString().trim(), phoneStrSearchInput, 1, new OnClickCallBackListener() {
                                @Override
                                public void OnClickButton(int flag, String str, int pos, String content, boolean isForce, Object tag) {
                                    OnClickButtonBg(flag, str, pos, content, isForce, tag);
                                }
                            });
                        } else {
                            ll_tips_view.setVisibility(GONE);
                        }

                    }
                });

        // Seeds one blank row so a phone input is visible from the start.
        GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
        module.setEditTextStr("");
        phoneListExpert.add(module);

        // Default row params are full width and wrap height, so each phone row fills the list
        // width.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        list_cooperate_phone_list.setLayoutManager(manager);
        // The adapter shares phoneListExpert with this view. Its callback removes the row at pos
        // on flag 1, and on flag 2 rebuilds the lookup numbers and schedules a lookup.
        commonItemEditTextAdapter = new ArchiveEditTextAdapter(mContext, 0, phoneListExpert, 2, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int flag, String str, int pos, String content, boolean isForce, Object tag) {
                TLog.e("ss", "commonItemEditTextAdapter:" + new Gson().toJson(commonItemEditTextAdapter.getList()));
                switch (flag) {
                    case 1:
                        clearFocusableView();
                        // pos must be a valid index into the shared list; the changed list is
                        // handed back to the adapter right after removal.
                        phoneListExpert.remove(pos);
                        commonItemEditTextAdapter.setList(phoneListExpert);
                        break;
                    case 2:
                        //查找这人是否存在

                        phoneStrSearchInput.clear();
                        // Collects every non-empty row value, so rows "", "555" give ["555"].
                        if (commonItemEditTextAdapter != null && commonItemEditTextAdapter.getList() != null && commonItemEditTextAdapter.getList().size() > 0) {
                            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                                if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())) {
                                    phoneStrSearchInput.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                                }
                            }
                            // A lookup is scheduled only when the name is non-empty and at least
                            // one number exists; otherwise the tips view is hidden.
                            if (!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim()) && phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                                //执行去查询的操作

                                if (delayRun != null) {
                                    handler.removeCallbacks(delayRun);
                                }
                                // Removing the pending run before reposting restarts the 800 ms
                                // wait, so edits at 0, 300 and 600 ms give a single lookup at
                                // about 1400 ms.
                                handler.postDelayed(delayRun, 800);
                            } else {
                                ll_tips_view.setVisibility(GONE);
                            }
                        }
                        break;
                }
            }
        });
        list_cooperate_phone_list.setAdapter(commonItemEditTextAdapter);
        LinearLayout ll_new_filing = findViewById(R.id.ll_new_filing);
        ll_new_filing.setOnClickListener(new OnClickListener() { //增加 手机号
            @Override
            public void onClick(View v) {
                clearFocusableView();
                // Must come after clearFocusableView, which sets this flag back to false.
                commonItemEditTextAdapter.setRequestCleFocus(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list:" + list_cooperate_phone_list.getFocusable());
                }
                GetAssertArchiveUserModule module = new GetAssertArchiveUserModule();
                module.setEditTextStr("");
                // Appends a blank row to the shared list and passes the list back so the adapter
                // shows the new input.
                phoneListExpert.add(module);
                commonItemEditTextAdapter.setList(phoneListExpert);
            }
        });

    }


    /**
     * Created without an explicit looper, so it uses the looper of the thread that builds the
     * view, and delayRun runs there.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // Reads the name when it runs, not when it was scheduled, and sends
            // phoneStrSearchInput as it stands at that moment.
            RequestHelp.assertArchiveLackUserTel((AppCompatActivity) mContext, "2", id_2, et_cooperate_name.getText().toString().trim(), phoneStrSearchInput, 1, new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int flag, String str, int pos, String content, boolean isForce, Object tag) {
                    OnClickButtonBg(flag, str, pos, content, isForce, tag);
                }
            });
        }
    };

    /**
     * Handles lookup results, and only flag 1 has an effect. content holds JSON for
     * GetAssertArchiveUserTelsModule. Empty content resets the panel and rows to normal. A
     * non-empty result list tints the panel and marks each matched number with its recorder's
     * name. An empty list resets everything as for empty content.
     */
    public void OnClickButtonBg(int flag, String str, int pos, String content, boolean isForce, Object tag) {
        switch (flag) {
            case 1:
                if (TextUtils.isEmpty(content)) {
                    isLocking = false;
                    ll_bg_color.setBackground(getResources().getDrawable(com.galtatec.oa.R.drawable.shape_rect_6_white2));
                    commonItemEditTextAdapter.onViewBg();
                    return;
                }
                GetAssertArchiveUserTelsModule module = new Gson().fromJson(content, GetAssertArchiveUserTelsModule.class);
                // The background returns to white before the result is examined, so an earlier
                // highlight is cleared even when the adapter is null.
                ll_bg_color.setBackground(getResources().getDrawable(com.galtatec.oa.R.drawable.shape_rect_6_white2));
                isLocking = false;
                if (commonItemEditTextAdapter != null) {
                    if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                        // The rows are reset through setFalseViewBg before each returned telNo is
                        // marked with its record user name.
                        commonItemEditTextAdapter.setFalseViewBg();
                        ll_bg_color.setBackground(getResources().getDrawable(com.galtatec.oa.R.drawable.shape_rect_6_f11f1f_tran_10));
                        isLocking = true;
                        for (int i = 0; i < module.getResult().size(); i++) {
                            commonItemEditTextAdapter.selectViewBg(module.getResult().get(i).getTelNo(), module.getResult().get(i).getRecordUserName());
                        }
                    } else {
                        isLocking = false;
                        commonItemEditTextAdapter.onViewBg();
                        ll_bg_color.setBackground(getResources().getDrawable(com.galtatec.oa.R.drawable.shape_rect_6_white2));
                    }
                }

                break;
        }
    }
    // endregion

    private void clearFocusableView() {
        // The listener hears flag 5 before focus is cleared from each input, and the adapter's
        // focus request is switched off last.
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", 0, "", false, null);
        }
        et_cooperate_name.clearFocus();
        list_cooperate_phone_list.clearFocus();
        et_expert_desc.clearFocus();
        et_archiveExpertSpeciality.clearFocus();
        et_archive_expert_name.clearFocus();
        if (commonItemEditTextAdapter != null) {
            commonItemEditTextAdapter.setRequestCleFocus(false);
        }
    }
}
