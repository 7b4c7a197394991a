/*
 * Builds and validates a form for locking a corporate liaison: a contact name, one or more phone
 * numbers in a RecyclerView, an enterprise name, product line, department, areas, position,
 * responsibilities and a lock reason. setData fills the fields from a saved
 * SaveProjectArchiveLackModule, and getData checks the required fields in order and returns a new
 * module, or null after showing a toast. When the name or a phone row changes, an 800 ms debounced
 * request asks the server whether those numbers are already recorded; the reply comes back through
 * OnClickButtonBg, which sets isLocking and recolours the rows, and getData refuses while
 * isLocking is true. Construction starts asynchronous loads of the product-line, department,
 * position and area lists, and each picker row ignores taps until its list has arrived.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.adapter.ArchiveEditTextAdapter;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserTelsModule;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Expects an AppCompatActivity as its context, because both lock-check paths cast mContext to that
 * type before calling RequestHelp.
 */
public class LockCorporateLiaisonView extends LinearLayout {

    /**
     * Record id given to setData; it is sent with each lock check and copied into the module
     * getData builds, and stays empty if setData is never called.
     */
    private String id_2 = "";
    private Context mContext;
    private CustomToast mToast;
    private EditText et_archive_name, et_cooperate_name;

    /**
     * Rows backing the phone adapter, each holding one typed number; it starts with a single empty
     * row, grows through the new-row button and shrinks through the adapter's delete callback.
     */
    private List<GetAssertArchiveUserModule> phoneList = new ArrayList<>();
    //搜索电话
    private RecyclerView list_cooperate_phone_list;
    /**
     * Non-empty numbers collected at the last phone edit; both the name-change check and delayRun
     * send this list, so editing the name alone triggers no check until some number has been
     * typed.
     */
    List<String> phoneStrSearchInput = new ArrayList<>();
    private ArchiveEditTextAdapter commonItemEditTextAdapter;
    private LinearLayout ll_tips_view, ll_bg_color;
    /**
     * True while the latest lock check reported at least one number as already recorded; set only
     * by OnClickButtonBg and checked last in getData.
     */
    private boolean isLocking = false;

    /**
     * Inflates the layout into this view, then binds the children; findViewId relies on mContext
     * already being set, since the toast and the adapter are built from it.
     */
    private void initView() {
        inflate(mContext, R.layout.view_loack_corporate_liaison, this);
        findViewId();
    }

    /**
     * Delegates to the two-argument constructor, which sets mContext and inflates.
     */
    public LockCorporateLiaisonView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Java runs the field initializers (handler, delayRun and the lists) right after super
     * returns, so they exist before initView wires the listeners that use them.
     */
    public LockCorporateLiaisonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public LockCorporateLiaisonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LockCorporateLiaisonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 接口回调
     */
    private OnClickCallBackListener onClickCallBackListener;

    public OnClickCallBackListener getOnClickCallBackListener() {
        return onClickCallBackListener;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Created with the looper of the thread that builds the view; used only to post and cancel
     * delayRun for the phone-edit debounce.
     */
    private Handler handler = new Handler();

    /**
     * Copies a saved record into the form: id, name, phone rows, enterprise name, picker ids with
     * their labels, content, reason and areas. Ids and label texts are set as pairs because
     * getData validates the labels but submits the ids.
     */
    public void setData(String id, SaveProjectArchiveLackModule saveProjectArchiveLackModule) {
        this.id_2 = id;
        // With a null module only id_2 changes and every field keeps its current value.
        if (saveProjectArchiveLackModule != null) {
            et_cooperate_name.setText(saveProjectArchiveLackModule.getArchiveUserName());
            //接收业务实体传递而来的 正在维护的电话
            phoneList.clear();
            if (saveProjectArchiveLackModule.getTelNos() != null && saveProjectArchiveLackModule.getTelNos().size() > 0) {
                for (int i = 0; i < saveProjectArchiveLackModule.getTelNos().size(); i++) {
                    GetAssertArchiveUserModule getAssertArchiveUserModule = new GetAssertArchiveUserModule();
                    getAssertArchiveUserModule.setEditTextStr(saveProjectArchiveLackModule.getTelNos().get(i));
                    phoneList.add(getAssertArchiveUserModule);
                }
                if (commonItemEditTextAdapter != null) {
                    commonItemEditTextAdapter.setList(phoneList);
                }
            }


            et_archive_name.setText(saveProjectArchiveLackModule.getArchiveName());
            archiveProductLineId = saveProjectArchiveLackModule.getArchiveProductline();
            tv_archive_product_line_txt.setText(saveProjectArchiveLackModule.getArchiveProductlineName());

            archiveDepartmentId = saveProjectArchiveLackModule.getArchiveDepartment();
            tv_archive_department_txt.setText(saveProjectArchiveLackModule.getArchiveDepartmentName());


            et_responsibilities.setText(saveProjectArchiveLackModule.getArchiveContent());
            contactUserPosition = saveProjectArchiveLackModule.getArchivePosition();
            tv_archive_position_txt.setText(saveProjectArchiveLackModule.getArchivePositionName());
            et_archive_desc.setText(saveProjectArchiveLackModule.getLackReason());
            // Areas are restored in two parts: areaStrList gets the display names, and matching
            // entries in areaList get their addSelect flags so the area dialog opens with them
            // ticked.
            if (saveProjectArchiveLackModule.getArchiveProvince() != null && saveProjectArchiveLackModule.getArchiveProvince().size() > 0) {
                areaStrList.clear();
                for (int i = 0; i < saveProjectArchiveLackModule.getArchiveProvince().size(); i++) {
                    // A province with isWhole 1 is shown by its province name; otherwise each of
                    // its city names is listed. E.g. a whole province P plus cities X and Y of
                    // another province give three names: P, X, Y.
                    if (saveProjectArchiveLackModule.getArchiveProvince().get(i).getIsWhole() == 1) {
                        areaStrList.add(saveProjectArchiveLackModule.getArchiveProvince().get(i).getProvinceName());
                    } else {
                        for (int j = 0; j < saveProjectArchiveLackModule.getArchiveProvince().get(i).getCityList().size(); j++) {
                            areaStrList.add(saveProjectArchiveLackModule.getArchiveProvince().get(i).getCityList().get(j).getCityName());
                        }
                    }
                    // Marking needs areaList, which arrives asynchronously from
                    // LoadEnterpriseData; if setData runs before that reply, the dialog opens
                    // without these ticks while the label and the submitted list are still
                    // restored.
                    if (areaList != null && areaList.size() > 0) {
                        for (int k = 0; k < areaList.size(); k++) {
                            for (int l = 0; l < saveProjectArchiveLackModule.getArchiveProvince().size(); l++) {
                                if (areaList.get(k).getCode().equals(saveProjectArchiveLackModule.getArchiveProvince().get(l).getProvinceCode())) {
                                    areaList.get(k).setAddSelect(true);

                                    // For a whole province the synthetic '全部' entry, which
                                    // LoadEnterpriseData inserts at index 0 of every city list, is
                                    // ticked as well.
                                    if (saveProjectArchiveLackModule.getArchiveProvince().get(l).getIsWhole() == 1) {
                                        for (int p = 0; p < areaList.get(k).getCityList().size(); p++) {
                                            if (areaList.get(k).getCityList().get(p).getName().equals("全部")) {
                                                areaList.get(k).getCityList().get(p).setAddSelect(true);
                                            }
                                        }
                                    }
                                    // Each city whose code appears in the saved cityCodeList is
                                    // ticked, matched by code rather than by name.
                                    for (int m = 0; m < areaList.get(k).getCityList().size(); m++) {
                                        for (int n = 0; n < saveProjectArchiveLackModule.getArchiveProvince().get(l).getCityCodeList().size(); n++) {
                                            if (areaList.get(k).getCityList().get(m).getCode().equals(saveProjectArchiveLackModule.getArchiveProvince().get(l).getCityCodeList().get(n))
                                            ) {
                                                areaList.get(k).getCityList().get(m).setAddSelect(true);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                // This is the saved module's own list object, not a copy; getData passes it on as
                // the province list, and the area dialog callback clears and refills this same
                // list.
                setAreaListModuleList = saveProjectArchiveLackModule.getArchiveProvince();

                Log.e("areaStrList", "areaStrList-areaList:" + new Gson().toJson(areaList));
                Log.e("areaStrList", "areaStrList:" + new Gson().toJson(areaStrList));
                contactUserAreaName = ListToString.listToString(areaStrList);
                // The count is the total of all cityCodeList sizes, so a whole province counts all
                // its cities: 3 codes in one entry and 2 in another give '（已选择5个市）'.
                int number = 0;
                if (!setAreaListModuleList.isEmpty()) {
                    for (int i = 0; i < setAreaListModuleList.size(); i++) {
                        number = number + setAreaListModuleList.get(i).getCityCodeList().size();
                    }
                }
                tv_archive_area_txt.setText(ListToString.listToString(areaStrList) +
                        "\n（已选择" + number + "个市）");
            } else {
                // With no saved areas the label is emptied, but setAreaListModuleList keeps
                // whatever it held before.
                tv_archive_area_txt.setText("");
            }


        }
    }

    /**
     * Dictionary id of the chosen product line, submitted by getData; its readable name lives only
     * in tv_archive_product_line_txt.
     */
    private String archiveProductLineId = "";//产品线
    private TextView tv_archive_product_line_txt;

    private String archiveDepartmentId = "";//部门
    private TextView tv_archive_department_txt;

    /**
     * Display names of the chosen provinces and cities, joined with ListToString for the area
     * label.
     */
    private List<String> areaStrList = new ArrayList<>();
    /**
     * Provinces submitted by getData; getData refuses an empty list, so areas must be picked in
     * the dialog or restored through setData.
     */
    private List<SetAreaListModule> setAreaListModuleList = new ArrayList<>();
    /**
     * Province tree from the server, each city list starting with a '全部' entry, with addSelect
     * flags tracking the user's choices; null until the area request succeeds.
     */
    private List<AreaListModule.AreaModule> areaList;
    private String contactUserAreaName = "";
    private TextView tv_archive_area_txt;//区域

    /**
     * Position dictionary id submitted by getData; the label beside it holds the position's name.
     */
    private String contactUserPosition = "";//职位
    private String contactUserPositionName = "";
    private TextView tv_archive_position_txt;

    private EditText et_archive_desc;
    private TextView tv_archive_desc_left;
    private ImageView iv_archive_desc_left;

    private TextView tv_archive_area_txt_left;
    private ImageView iv_archive_area_txt_left;

    private EditText et_responsibilities;//具体分管内容
    private ImageView iv_responsibilities;//具体分管内容

    private RecyclerView contract_urls;
    private LinearLayout ll_image_root_view, ll_archive_product_line_view, ll_archive_department_view, ll_archive_area_view, ll_archive_position_view;
    private ImageView iv_archive_product_line_view;
    private TextView tv_archive_position_txt_left;

    /**
     * Checks the fields in screen order and stops at the first problem with a toast and a null
     * return, so callers must treat null as not ready. Only when every check passes does it build
     * a fresh module, filled with trimmed text.
     */
    public SaveProjectArchiveLackModule getData() {

        if (TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())) {
            mToast.showMessage("请输入姓名", 1000);
            return null;
        }

        //输入框中的电话 string
        List<String> phoneStrInput = new ArrayList<>();
        // Blank rows are skipped, so a form with only empty rows fails the next check with the
        // same message as a form with no rows at all.
        if (commonItemEditTextAdapter != null && commonItemEditTextAdapter.getList() != null && commonItemEditTextAdapter.getList().size() > 0) {
            for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())) {
                    phoneStrInput.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                }
            }
        } else {
            mToast.showMessage("请输入手机号", 1000);
            return null;
        }

        if (phoneStrInput.isEmpty()) {
            mToast.showMessage("请输入手机号", 1000);
            return null;
        }

        if (TextUtils.isEmpty(et_archive_name.getText().toString().trim())) {
            mToast.showMessage("请输入企业名称", 1000);
            return null;
        }

        // Pickers are validated by their label text, which each dialog callback sets together with
        // the id field.
        if (TextUtils.isEmpty(tv_archive_product_line_txt.getText().toString().trim())) {
            mToast.showMessage("请选择产品线", 1000);
            return null;
        }

        if (TextUtils.isEmpty(tv_archive_department_txt.getText().toString().trim())) {
            mToast.showMessage("请选择部门", 1000);
            return null;
        }

        // Area is the only selection checked by its list rather than by a label.
        if (setAreaListModuleList.isEmpty()) {
            mToast.showMessage("请选择区域", 1000);
            return null;
        }


        if (TextUtils.isEmpty(tv_archive_position_txt.getText().toString().trim())) {
            mToast.showMessage("请选择职务", 1000);
            return null;
        }

        if (TextUtils.isEmpty(et_responsibilities.getText().toString().trim())) {
            mToast.showMessage("请输入具体分管内容", 1000);
            return null;
        }

        if (TextUtils.isEmpty(et_archive_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return null;
        }
        // The lock result is checked after all field checks, so a user with missing fields sees
        // those messages first.
        if (isLocking) {
            mToast.showMessage("该资源已被锁定", 1000);
            return null;
        }

        SaveProjectArchiveLackModule saveProjectArchiveLackModule = new SaveProjectArchiveLackModule();

        saveProjectArchiveLackModule.setId(id_2);
        // The same literal "7" is sent as the type in both lock-check requests.
        saveProjectArchiveLackModule.setLackType("7");
        saveProjectArchiveLackModule.setArchiveUserName(et_cooperate_name.getText().toString().trim());
        saveProjectArchiveLackModule.setTelNos(phoneStrInput);
        saveProjectArchiveLackModule.setArchiveName(et_archive_name.getText().toString().trim());
        saveProjectArchiveLackModule.setArchiveProductline(archiveProductLineId);
        saveProjectArchiveLackModule.setArchiveDepartment(archiveDepartmentId);
        // Sends setAreaListModuleList itself, so later area edits in this view also change the
        // list held by the returned module.
        saveProjectArchiveLackModule.setProvinceList(setAreaListModuleList);
        saveProjectArchiveLackModule.setArchivePosition(contactUserPosition);
        saveProjectArchiveLackModule.setArchiveContent(et_responsibilities.getText().toString().trim());
        saveProjectArchiveLackModule.setLackReason(et_archive_desc.getText().toString().trim());

        return saveProjectArchiveLackModule;


    }

    //注册控件
    private void findViewId() {
        // mToast is created before the listeners and requests that may show it.
        mToast = new CustomToast(mContext);
        et_cooperate_name = findViewById(R.id.et_cooperate_name);
        list_cooperate_phone_list = findViewById(R.id.list_cooperate_phone_list);
        ll_tips_view = findViewById(R.id.ll_tips_view);
        ll_bg_color = findViewById(R.id.ll_bg_color);
        tv_archive_position_txt_left = findViewById(R.id.tv_archive_position_txt_left);
        setPhoneView();
        setEnterpriseData();
    }

    /**
     * 点击回调
     */
    public void OnClickButtonBg(int type, String id, int position, String name, boolean addSelect, Object obj) {
        // Receives lock-check results; any type other than 1 is ignored. The name argument carries
        // the server reply as JSON, and an empty name means nothing is recorded.
        if (type == 1) {
            // Empty reply: the lock flag is cleared and the normal background restored on the
            // block and the rows.
            if (TextUtils.isEmpty(name)) {
                isLocking = false;
                ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_white2));
                commonItemEditTextAdapter.onViewBg();
            } else {
                // The reply is parsed into GetAssertArchiveUserTelsModule and the state reset to
                // unlocked first, so a reply without results leaves the form unlocked.
                GetAssertArchiveUserTelsModule getAssertArchiveUserTelsModule = new Gson().fromJson(name, GetAssertArchiveUserTelsModule.class);
                ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_white2));
                isLocking = false;
                // Without an adapter the reset state stands and isLocking stays false.
                if (commonItemEditTextAdapter != null) {
                    // At least one result marks the form locked: setFalseViewBg is called, then
                    // each returned telNo with its recordUserName is passed to selectViewBg to
                    // highlight that number's row.
                    if (getAssertArchiveUserTelsModule != null && getAssertArchiveUserTelsModule.getResult() != null && getAssertArchiveUserTelsModule.getResult().size() > 0) {
                        commonItemEditTextAdapter.setFalseViewBg();
                        isLocking = true;
                        ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_f11f1f_tran_10));
                        for (int i = 0; i < getAssertArchiveUserTelsModule.getResult().size(); i++) {
                            commonItemEditTextAdapter.selectViewBg(getAssertArchiveUserTelsModule.getResult().get(i).getTelNo(),
                                    getAssertArchiveUserTelsModule.getResult().get(i).getRecordUserName());
                        }
                    } else {

                        isLocking = false;
                        ll_bg_color.setBackground(getResources().getDrawable(R.drawable.shape_rect_6_white2));
                        commonItemEditTextAdapter.onViewBg();
                    }
                }
            }
        }
    }

    /**
     * Wires the two triggers for the lock check and builds the phone list: name edits go through
     * an RxBinding debounce, phone edits through handler and delayRun, both waiting for 800 ms
     * without change before sending the current name with phoneStrSearchInput.
     */
    private void setPhoneView() {

        // RxTextView emits the current text on subscribe as well as on each edit; debounce keeps
        // only the last value after 800 ms of quiet, and observeOn brings it back to the main
        // thread before views are touched.
        RxTextView.textChanges(et_cooperate_name)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Both a trimmed name and at least one collected number are needed; otherwise
                    // no request is made and the tips view is hidden.
                    if ((!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim()))
                            && phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                        RequestHelp.assertArchiveLackUserTel((AppCompatActivity) mContext, "7", id_2,
                                et_cooperate_name.getText().toString().trim(), phoneStrSearchInput, 1, new OnClickCallBackListener() {
                                    @Override
                                    public void OnClickButton(int position, String id, int LuckId, String bindId, boolean falg, Object surNameList) {
                                        OnClickButtonBg(position, id, LuckId, bindId, falg, surNameList);
                                    }
                                });
                    } else {
                        ll_tips_view.setVisibility(GONE);
                    }
                });

        // The list starts with one empty row so there is an input for the first number.
        GetAssertArchiveUserModule getAssertArchiveUserModule = new GetAssertArchiveUserModule();
        getAssertArchiveUserModule.setEditTextStr("");
        phoneList.add(getAssertArchiveUserModule);
        GetAssertArchiveUserModule getAssertArchiveUserModuleadd = new GetAssertArchiveUserModule();
        getAssertArchiveUserModuleadd.setEditTextStr("");
        // Rows get full width and wrap their height by default, so each phone input stretches
        // across the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        (int) LayoutParams.MATCH_PARENT,
                        (int) LayoutParams.WRAP_CONTENT);
            }
        };
        list_cooperate_phone_list.setLayoutManager(linearLayoutManager);
        // The adapter reports row events through this callback: position 1 deletes row LuckId,
        // position 2 signals a text change.
        commonItemEditTextAdapter = new ArchiveEditTextAdapter(mContext, 1,
                phoneList, 2, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position, String id, int LuckId, String bindId, boolean falg, Object surNameList) {

                TLog.e("ss", "commonItemEditTextAdapter:" + new Gson().toJson(commonItemEditTextAdapter.getList()));
                if (position == 1) {
                    clearFocusableView();
                    // remove(int) removes by index here, since LuckId is an int, not an element;
                    // an index outside phoneList throws IndexOutOfBoundsException.
                    phoneList.remove(LuckId);
                    commonItemEditTextAdapter.setList(phoneList);
                    // The numbers left are searched again as after an edit; with none left, or no
                    // name, no search is pending and nothing counts as locked.
                    OnClickButton(2, id, LuckId, bindId, falg, surNameList);
                    if (TextUtils.isEmpty(et_cooperate_name.getText().toString().trim()) || phoneStrSearchInput.isEmpty()) {
                        handler.removeCallbacks(delayRun);
                        ll_tips_view.setVisibility(GONE);
                        OnClickButtonBg(1, "", 0, "", false, null);
                    }
                } else if (position == 2) {

                    //输入框中的电话 string
                    phoneStrSearchInput.clear();
                    // Rebuilt from the adapter's rows on every edit, skipping blanks; when the
                    // adapter has no rows the list just stays empty and nothing else happens.
                    if (commonItemEditTextAdapter != null && commonItemEditTextAdapter.getList() != null && commonItemEditTextAdapter.getList().size() > 0) {
                        for (int i = 0; i < commonItemEditTextAdapter.getList().size(); i++) {
                            if (!TextUtils.isEmpty(commonItemEditTextAdapter.getList().get(i).getEditTextStr())) {
                                phoneStrSearchInput.add(commonItemEditTextAdapter.getList().get(i).getEditTextStr());
                            }
                        }

                        if ((!TextUtils.isEmpty(et_cooperate_name.getText().toString().trim())) && phoneStrSearchInput != null && phoneStrSearchInput.size() > 0) {
                            // Cancelling and then reposting restarts the 800 ms wait, so a burst
                            // of typing sends one request. delayRun reads phoneStrSearchInput when
                            // it runs, so it sends the numbers as they are at that moment.
                            if (delayRun != null) {
                                //每次editText有变化的时候，则移除上次发出的延迟线程
                                handler.removeCallbacks(delayRun);
                            }
                            handler.postDelayed(delayRun, 800);

                        } else {
                            ll_tips_view.setVisibility(GONE);
                        }
                    }
                }
            }
        });
        list_cooperate_phone_list.setAdapter(commonItemEditTextAdapter);
        // New-row button: clearFocusableView passes false to setRequestCleFocus, then true is
        // passed again before an empty row is appended and handed to the adapter.
        findViewById(R.id.ll_new_filing).setOnClickListener(view -> {
            clearFocusableView();
            commonItemEditTextAdapter.setRequestCleFocus(true);
            // View.getFocusable() returning an int exists only from API 26, hence the version
            // guard around this log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TLog.e("list_cooperate_phone_list", "list_cooperate_phone_list:" + list_cooperate_phone_list.getFocusable());
            }
            GetAssertArchiveUserModule getAssertArchiveUserModuleadd1 = new GetAssertArchiveUserModule();
            getAssertArchiveUserModuleadd1.setEditTextStr("");
            phoneList.add(getAssertArchiveUserModuleadd1);
            commonItemEditTextAdapter.setList(phoneList);

        });
    }

    /**
     * Deferred lock check posted by the phone-edit path; it builds the request from the name field
     * and phoneStrSearchInput at the moment it runs and routes the reply to OnClickButtonBg.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            RequestHelp.assertArchiveLackUserTel((AppCompatActivity) mContext, "7", id_2,
                    et_cooperate_name.getText().toString().trim(), phoneStrSearchInput, 1, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int position, String id, int LuckId, String bindId, boolean falg, Object surNameList) {
                            OnClickButtonBg(position, id, LuckId, bindId, falg, surNameList);
                        }
                    });
        }
    };

    //企业信息
    private List<CommonProjectListModule.ResultDTO> productLineList = new ArrayList<CommonProjectListModule.ResultDTO>();
    /**
     * Dictionary lists for the pickers, replaced by the results of LoadEnterpriseData; while a
     * list is empty, its picker row ignores taps.
     */
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<CommonProjectListModule.ResultDTO>();
    private List<CommonProjectListModule.ResultDTO> contactUserPositionList = new ArrayList<CommonProjectListModule.ResultDTO>();

    /**
     * Binds the enterprise part of the form, shows its indicator icons, hides the image block,
     * sets the area and reason labels and hints, attaches the four picker handlers, and last
     * starts the dictionary and area requests.
     */
    private void setEnterpriseData() {
        ll_archive_product_line_view = findViewById(R.id.ll_archive_product_line_view);
        tv_archive_product_line_txt = findViewById(R.id.tv_archive_product_line_txt);
        et_archive_name = findViewById(R.id.et_archive_name);
        ll_archive_department_view = findViewById(R.id.ll_archive_department_view);
        tv_archive_department_txt = findViewById(R.id.tv_archive_department_txt);
        ll_archive_area_view = findViewById(R.id.ll_archive_area_view);
        tv_archive_area_txt = findViewById(R.id.tv_archive_area_txt);
        ll_archive_position_view = findViewById(R.id.ll_archive_position_view);
        tv_archive_position_txt = findViewById(R.id.tv_archive_position_txt);
        contract_urls = findViewById(R.id.contract_urls);
        et_responsibilities = findViewById(R.id.et_responsibilities);
        et_archive_desc = findViewById(R.id.et_archive_desc);
        tv_archive_desc_left = findViewById(R.id.tv_archive_desc_left);
        iv_archive_desc_left = findViewById(R.id.iv_archive_desc_left);
        iv_archive_desc_left.setVisibility(VISIBLE);

        tv_archive_area_txt_left = findViewById(R.id.tv_archive_area_txt_left);
        iv_archive_area_txt_left = findViewById(R.id.iv_archive_area_txt_left);

        iv_responsibilities = findViewById(R.id.iv_responsibilities);
        ll_image_root_view = findViewById(R.id.ll_image_root_view);
        iv_archive_product_line_view = findViewById(R.id.iv_archive_product_line_view);
        iv_archive_area_txt_left.setVisibility(VISIBLE);
        iv_responsibilities.setVisibility(VISIBLE);
        iv_archive_product_line_view.setVisibility(VISIBLE);
        ll_image_root_view.setVisibility(GONE);

        tv_archive_area_txt.setHint("点击选择区域");

        tv_archive_area_txt_left.setText("区域");
        tv_archive_desc_left.setText("锁定理由");
        et_archive_desc.setHint("请输入锁定理由…");

        // Each picker follows the same pattern: clear focus, do nothing until its list has loaded,
        // then open a dialog preselecting the current id; the callback's id is stored and its
        // bindId shown as the label.
        ll_archive_product_line_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                if (productLineList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, productLineList,
                        archiveProductLineId, "请选择产品线", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int position, String id, int LuckId, String bindId, boolean falg, Object surNameList) {
                                archiveProductLineId = id;
                                tv_archive_product_line_txt.setText(bindId);
                            }
                        });
            }
        });


        ll_archive_department_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                if (contactDepartmentList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactDepartmentList,
                        archiveDepartmentId, "请选择部门", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int position, String id, int LuckId, String bindId, boolean falg, Object surNameList) {
                                archiveDepartmentId = id;
                                tv_archive_department_txt.setText(bindId);
                            }
                        });
            }
        });

        // Area picker: opens the area dialog on areaList and, when it reports any position other
        // than 2, rebuilds the submitted provinces and the label from areaList's addSelect flags
        // rather than from the list passed to the callback.
        ll_archive_area_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                if (areaList == null || areaList.isEmpty()) {
                    return;
                }
                ExpenseAlertDialog.showDialogArea(mContext, "请选择分管区域", areaList, "", "", false, new AreaTypeListener() {
                    @Override
                    public void ItemChooseData(int position, String id, String name, List<AreaListModule.AreaModule> list) {
                        if (position != 2) {
                            areaStrList.clear();
                            setAreaListModuleList.clear();
                            // Each selected province yields one SetAreaListModule carrying its
                            // code.
                            for (int i = 0; i < areaList.size(); i++) {
                                if (areaList.get(i).isAddSelect()) {
                                    SetAreaListModule setAreaListModule = new SetAreaListModule();
                                    setAreaListModule.setProvinceCode(areaList.get(i).getCode());
                                    List<String> cityst = new ArrayList<>();
                                    for (int j = 0; j < areaList.get(i).getCityList().size(); j++) {
                                        // '全部' sits at index 0, so it is checked first; when
                                        // ticked the province is whole: its name is shown, isWhole
                                        // becomes 1, every city code except index 0 (the '全部'
                                        // entry itself) is added, and the city loop ends. E.g.
                                        // cities [全部, A, B, C] give codes A, B, C and a count of
                                        // 3.
                                        if (areaList.get(i).getCityList().get(j).getName().equals("全部")) {
                                            if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                                areaStrList.add(areaList.get(i).getName());
                                                setAreaListModule.setIsWhole(1);
                                                for (int k = 0; k < areaList.get(i).getCityList().size(); k++) {
                                                    if (k != 0)//默认去除第一个
                                                    {
                                                        cityst.add(areaList.get(i).getCityList().get(k).getCode());
                                                    }

                                                }
                                                setAreaListModule.setCityCodeList(cityst);
                                                break;
                                            }
                                        } else {
                                            // Otherwise only ticked cities add their code and
                                            // name; with [全部, A, B, C] and A and C ticked, the
                                            // codes are A and C and the label lists A and C.
                                            if (areaList.get(i).getCityList().get(j).isAddSelect()) {
                                                cityst.add(areaList.get(i).getCityList().get(j).getCode());
                                                areaStrList.add(areaList.get(i).getCityList().get(j).getName());
                                                TLog.e("选择区域", "选择区域33:" + new Gson().toJson(cityst));
                                            }
                                        }
                                        // Set on every pass with the same list object, so it holds
                                        // the final codes whichever branch ran.
                                        setAreaListModule.setCityCodeList(cityst);
                                    }
                                    // A selected province with no ticked city is still added, with
                                    // an empty code list, and counts 0 in the total.
                                    setAreaListModuleList.add(setAreaListModule);
                                }
                            }
                            TLog.e("areaStrList", "areaStrList1:" + new Gson().toJson(areaStrList));
                            TLog.e("areaStrList", "areaStrList2:" + new Gson().toJson(setAreaListModuleList));
                            TLog.e("areaStrList", "areaStrList3:" + ListToString.listToString(areaStrList));
                            contactUserAreaName = ListToString.listToString(areaStrList);
                            // Same count as in setData: the sum of cityCodeList sizes across
                            // provinces.
                            int number = 0;
                            if (!setAreaListModuleList.isEmpty()) {
                                for (int i = 0; i < setAreaListModuleList.size(); i++) {
                                    number = number + setAreaListModuleList.get(i).getCityCodeList().size();
                                }
                            }
                            tv_archive_area_txt.setText(ListToString.listToString(areaStrList) +
                                    "\n（已选择" + number + "个市）");
                        }
                    }
                });
            }
        });

        ll_archive_position_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFocusableView();
                if (contactUserPositionList.isEmpty()) {
                    return;
                }
                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactUserPositionList,
                        contactUserPosition, "选择对接人职位", true, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int position, String id, int LuckId, String bindId, boolean falg, Object surNameList) {
                                contactUserPosition = id;
                                tv_archive_position_txt.setText(bindId);
                            }
                        });
            }
        });
        // Requests start only after every listener is attached; their replies fill the lists those
        // listeners read.
        LoadEnterpriseData();


    }

    /**
     * Starts four independent requests; each success replaces its list, and replies may arrive in
     * any order. Failures are silent except for the area request, which toasts the server message.
     */
    private void LoadEnterpriseData() {
        OARequestApi.getSysDictByParentCode("CONTACT_PRODUCTLINE",
                new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
                    @Override
                    public void onSuccess(CommonProjectListModule bean) {
                        productLineList = bean.getResult();

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

        OARequestApi.getSysDictByParentCode("CONTACT_USER_DEPARTMENT",
                new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
                    @Override
                    public void onSuccess(CommonProjectListModule bean) {
                        contactDepartmentList = bean.getResult();

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onSuccess(AreaListModule bean) {
                // A missing or empty area reply leaves areaList as it was, null after
                // construction, so the area picker keeps ignoring taps.
                if (bean == null || bean.getResult() == null || bean.getResult().size() <= 0) {
                    return;
                }
                for (int i = 0; i < bean.getResult().size(); i++) {
                    // Only the first province gets select set to true; the rest get false.
                    if (i == 0) {
                        bean.getResult().get(i).setSelect(true);
                    } else {
                        bean.getResult().get(i).setSelect(false);
                    }

                    // Every province gets a synthetic '全部' city at index 0 whose code equals the
                    // province code; setData and the area callback find it by that name, and the
                    // area callback skips index 0 when listing a whole province's city codes.
                    AreaListModule.AreaModule shenModule = new AreaListModule.AreaModule();
                    shenModule.setCode(bean.getResult().get(i).getCode());
                    shenModule.setProvinceCode(bean.getResult().get(i).getCode());
                    shenModule.setName("全部");
                    bean.getResult().get(i).getCityList().add(0, shenModule);
                }
                // areaList is assigned only after every province is prepared, so readers see
                // either null or the finished tree.
                areaList = bean.getResult();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });

        OARequestApi.getSysDictByParentCode("CONTACT_USER_POSITION",
                new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
                    @Override
                    public void onSuccess(CommonProjectListModule bean) {
                        contactUserPositionList = bean.getResult();

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Runs at the start of every picker tap, the new-row button and a row delete: it first reports
     * code 5 to the host listener if one is set, then clears focus from each input, passes false
     * to the adapter's setRequestCleFocus, and clears focus on this layout.
     */
    private void clearFocusableView() {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", 0, "", false, null);
        }
        et_cooperate_name.clearFocus();
        et_archive_name.clearFocus();
        list_cooperate_phone_list.clearFocus();
        et_responsibilities.clearFocus();
        et_archive_desc.clearFocus();
        if (commonItemEditTextAdapter != null) {
            commonItemEditTextAdapter.setRequestCleFocus(false);
        }
        clearFocus();
    }
}
