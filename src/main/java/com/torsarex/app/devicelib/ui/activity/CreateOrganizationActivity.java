/*
 * Creates, renames or deletes an organization through DeviceRequestApi from a single name field.
 * Launch extras decide the mode: an id plus a name opens edit mode with a delete button, and
 * anything else opens create mode. Each successful request posts an OrganizationEventModel under
 * event code 10001 on the default EventBus, with state 0 for create, 1 for rename and 2 for
 * delete, and then finishes. A new organization also leads on to the department screen, while
 * failures only show the server message.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.model.OrganizationEventModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 创建/修改 企业/组织/医院
 */
public class CreateOrganizationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays "" in create mode because that launcher sends no id. A non-empty id alone makes
     * onClick pick updateGroup over saveGroup.
     */
    private String organizationID;
    private String organizationName;
    /**
     * Set only by the create launcher; edit launches leave it false.
     */
    private boolean isFirst;
    private EditText nameEt;
    private TextView deleteTv;
    private TextView createTv;

    /**
     * 创建
     * @param context
     */
    public static void actionStart(Context context, boolean isFirst) {
        Intent intent = new Intent(context, CreateOrganizationActivity.class);
        intent.putExtra("isFirst", isFirst);
        context.startActivity(intent);
    }

    /**
     * 修改
     * @param context
     * @param organizationID
     * @param organizationName
     */
    public static void actionStart(Context context, String organizationID, String organizationName) {
        Intent intent = new Intent(context, CreateOrganizationActivity.class);
        intent.putExtra("organizationID", organizationID);
        intent.putExtra("organizationName", organizationName);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Empty defaults mean a create launch, which sends neither id nor name, falls into create
        // mode in every check below.
        organizationID = extras.getString("organizationID", "");
        organizationName = extras.getString("organizationName", "");
        isFirst = extras.getBoolean("isFirst", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_organization_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The edit title needs both id and name to be non-empty; initData repeats the same test.
        if ((!TextUtils.isEmpty(organizationID)) && (!TextUtils.isEmpty(organizationName))) {
            initTitleBar("修改", true);

        } else {
            initTitleBar("创建", true);
        }

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // The container is registered only for clicks, so tapping outside the field hides the
        // keyboard.
        $(R.id.ll,this);
        deleteTv = $(R.id.delete_tv, this);
        nameEt = $(R.id.name_et);
        createTv = $(R.id.create_tv, this);
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(organizationID) && (!TextUtils.isEmpty(organizationName))) {
            nameEt.setText(organizationName);
            deleteTv.setVisibility(View.VISIBLE);
            // Moves the cursor to the end of the prefilled name; for a 4-character name it sits at
            // index 4.
            nameEt.setSelection(nameEt.getText().toString().length());
            createTv.setText("确认");
        } else {
            // Create mode hides the delete button because there is no id to delete.
            createTv.setText("去创建科室");
            deleteTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Runs before every branch, so the keyboard is closed before a dialog opens or a request
        // is sent.
        hideSoft();
        if (id == R.id.delete_tv) {  //删除

            // Deletion goes through a confirmation dialog. Only the ok button calls deleteGroup;
            // cancel just closes the dialog.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View view) {
                    TextView titleTV = (TextView) view.findViewById(R.id.title_tv);
                    titleTV.setText("您要删除此企业/组织/医院？");
                    view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();

                        }
                    });
                    view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            deleteGroup();
                        }
                    });
                }
            });



        } else if (id == R.id.create_tv) {//创建 && 保存
            // Rename is chosen by a non-empty id alone. In both branches a name that
            // StringUtils.isStringEmpty reports as empty shows a toast and sends nothing.
            if (!TextUtils.isEmpty(organizationID)) {
                if(StringUtils.isStringEmpty(nameEt.getText().toString())){
                    mToast.showMessage("请输入企业/组织/医院名称", Toast.LENGTH_SHORT);
                    return ;
                }
                updateGroup(nameEt.getText().toString());
            } else {
                if(StringUtils.isStringEmpty(nameEt.getText().toString())){
                    mToast.showMessage("请输入企业/组织/医院名称", Toast.LENGTH_SHORT);
                    return ;
                }
                saveGroup(nameEt.getText().toString());
            }
        }else if(id == R.id.ll){
            hideSoft();
        }
    }

    /**
     * 删除
     */
    private void deleteGroup() {
        // On success the event carries the id and name this screen was opened with, plus state 2.
        DeviceRequestApi.deleteGroup(organizationID, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int retcode, String message) {
                // A failure only shows the returned message; the screen stays open with the name
                // unchanged.
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel response) {
                OrganizationEventModel organizationEventModel = new OrganizationEventModel();
                organizationEventModel.setOrganizationID(organizationID);
                organizationEventModel.setOrganizationName(organizationName);
                organizationEventModel.setState(2);
                EventBus.getDefault().post(new EventCenter<OrganizationEventModel>(10001, organizationEventModel));
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 修改
     *
     * @param name
     */
    private void updateGroup(final String name) {
        DeviceRequestApi.updateGroup(organizationID, name, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int retcode, String message) {
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel response) {
                OrganizationEventModel organizationEventModel = new OrganizationEventModel();
                organizationEventModel.setOrganizationID(organizationID);
                // The event carries the newly entered name, not the one the screen was opened
                // with, plus state 1.
                organizationEventModel.setOrganizationName(name);
                organizationEventModel.setState(1);
                EventBus.getDefault().post(new EventCenter<OrganizationEventModel>(10001, organizationEventModel));
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 创建
     *
     * @param name
     */
    private void saveGroup(final String name) {
        DeviceRequestApi.saveGroup(name, new BaseRequestApi.ResponseMoldel<GroupModel>() {
            @Override
            public void onFailure(int retcode, String message) {
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GroupModel response) {
                OrganizationEventModel organizationEventModel = new OrganizationEventModel();
                // Id and name come from the server response, so listeners receive the id assigned
                // on creation.
                organizationEventModel.setOrganizationID(response.getId());
                organizationEventModel.setOrganizationName(response.getName());
                organizationEventModel.setState(0);
                EventBus.getDefault().post(new EventCenter<OrganizationEventModel>(10001, organizationEventModel));
                finish();
                // On a first creation the statistics screen is started beneath the department screen.
                if (isFirst) {
                    StatisticsMainActivity.actionStart(mContext);
                }
                // Opened with true and the new id and name after every successful create, whether
                // or not isFirst is set.
                ManagementDepartmentActivity.actionStart(mContext, true,response.getId(),response.getName());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Hides the keyboard using the decor view's window token, but only when the input method
     * manager reports itself active. Any exception is printed and swallowed, so the click handling
     * that follows still runs.
     */
    public void hideSoft() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive()){
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
