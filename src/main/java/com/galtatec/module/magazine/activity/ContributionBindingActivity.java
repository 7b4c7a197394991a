/*
 * Lets the logged-in user link a submission account, either by choosing from accounts found for
 * the current phone number or by typing a user name and password. On start, userListByPhone fills
 * the list panel when results come back, and otherwise shows the credential panel. A link on the
 * list panel switches to a second credential panel. Choosing a row stores its id in
 * manuscriptuserId, which bindUser sends. Both credential panels call toBind. A successful bind
 * from either path returns RESULT_OK and closes the screen.
 */
package com.galtatec.module.magazine.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonBaseModule;
import com.galtatec.common.utils.CommonBasicUtils;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.adapter.ContributionPhoneListAdapter;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsPhoneListModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定登录账号列表
 */
public class ContributionBindingActivity extends BaseActivity {

    private TextView include_contribution_binding_list_phone_list_sure;
    /**
     * Two pairs of credential fields, one for the account panel and one for the input panel;
     * onClick reads each pair for its own confirm button.
     */
    private EditText bindingAccountEt,bindingAccountwordEt,inputAccount,inputPass;
    private RecyclerView listPhoneList;
    private TextView accountPhone,listPhone,inputCopy,accountCopy,accountSure;
    /**
     * Three panels in one layout, of which the code shows one at a time by switching visibility.
     */
    private ConstraintLayout list,account,input;
    private ContributionPhoneListAdapter contributionPhoneListAdapter;


    /**
     * Set on the first query, so the loading state appears only once and retries go straight to
     * the request.
     */
    private boolean isloadeddetail = false;
    /**
     * Id of the chosen account; an empty value means no row has been picked, which the list
     * confirm button rejects.
     */
    private String manuscriptuserId="";
    /**
     * Passed to the adapter as its starting list; later query results go to the adapter through
     * setList, not through this field.
     */
    private List<ContributionManuscriptRecordsPhoneListModule.ResultBean> result = new ArrayList<>();

    private MultiStateView llState;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contribution_binding;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "账号绑定", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        // Must run before userListByPhone, because the request callbacks use llState, the panels
        // and the adapter set up there.
        findViewId();
        // 1：错误状态页
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userListByPhone();
            }
        });
        userListByPhone();
    }

    private void findViewId() {
        llState = $(R.id.contribution_binding_multiStateView);

        list = $(R.id.include_contribution_binding_list);
        account = $(R.id.include_contribution_binding_account);
        input = $(R.id.include_contribution_binding_input);

        inputCopy = $(R.id.include_contribution_binding_input_copy, onClick);
        accountCopy = $(R.id.include_contribution_binding_account_copy, onClick);

        accountPhone = $(R.id.include_contribution_binding_account_phone);
        listPhone = $(R.id.include_contribution_binding_list_phone);

        accountPhone.setText("当前手机号："+UserInformationLoginHelp.getUserInfoAccountNo());
        listPhone.setText("当前手机号："+UserInformationLoginHelp.getUserInfoAccountNo());

        accountSure = $(R.id.include_contribution_binding_account_sure, onClick);

        bindingAccountEt = $(R.id.include_contribution_binding_account_et);
        bindingAccountwordEt = $(R.id.include_contribution_binding_account_word_et);



        listPhoneList = $(R.id.include_contribution_binding_list_phone_list);

        inputAccount = $(R.id.include_contribution_binding_input_account);
        inputPass = $(R.id.include_contribution_binding_input_pass);

        $(R.id.include_contribution_binding_list_phone_list_sure, onClick);
        $(R.id.include_contribution_binding_list_phone_list_account, onClick);
        $(R.id.include_contribution_binding_input_sure, onClick);

        // Runs after listPhoneList is looked up, because the adapter and layout manager are
        // attached to it.
        setRecycleViewData();


    }

    private void setRecycleViewData() {
        contributionPhoneListAdapter = new ContributionPhoneListAdapter(mContext, result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listPhoneList.setLayoutManager(layoutManager);
        listPhoneList.setAdapter(contributionPhoneListAdapter);
        contributionPhoneListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int position1, String type, int positionselect, String toast, boolean visible, Object obj1) {
                // The adapter passes the tapped row's index in positionselect and the row's
                // account id in type; here the row is highlighted and its id is kept for bindUser.
                contributionPhoneListAdapter.selectPosition(positionselect);
                manuscriptuserId = type;
            }
        });

    }

    /**
     * 用手机号查询用户列表
     */
    private void userListByPhone(){

        // When isloadeddetail is already true, as on a retry, the current state view stays until
        // the response arrives.
        if (!isloadeddetail) {
            // 3：加载中
            llState.setViewState(3);
            isloadeddetail = true;
        }

        // Looks up the accounts tied to the phone number of the logged-in user; each callback
        // changes only the state view and the panels.
        MagazineRequestApi.userListByPhone(UserInformationLoginHelp.getUserInfoAccountNo(), new BaseRequestApi.ResponseMoldel<ContributionManuscriptRecordsPhoneListModule>() {
            @Override
            public void onTokenFail() {

                // A token failure and a request failure both switch to state 1, whose retry button
                // calls this method again.
                llState.setViewState(1);

            }

            @Override
            public void onFailure(int code, String msg) {

                llState.setViewState(1);

            }

            @Override
            public void onSuccess(ContributionManuscriptRecordsPhoneListModule data) {

                // State 0 is set before the data is checked, so null data leaves the panels as
                // they already were.
                llState.setViewState(0);

                if(data != null){
                    // A non-empty result shows the list panel. A null or empty result shows the
                    // account panel, where the user types credentials.
                    if(data.getResult() != null && data.getResult().size() > 0){
                        list.setVisibility(View.VISIBLE);
                        account.setVisibility(View.GONE);
                        input.setVisibility(View.GONE);
                        if(contributionPhoneListAdapter != null){
                            contributionPhoneListAdapter.setList(data.getResult());
                            // The first row is selected ahead of time and its id stored, so
                            // confirming without a tap binds row 0.
                            contributionPhoneListAdapter.selectPosition(0);
                            manuscriptuserId = data.getResult().get(0).getManuscriptuserid();
                        }
                    }else {
                        list.setVisibility(View.GONE);
                        account.setVisibility(View.VISIBLE);
                        input.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * One listener serves all clickable views in this screen and tells them apart by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.include_contribution_binding_input_copy||v.getId() == R.id.include_contribution_binding_account_copy) {

                // Both copy buttons put the same fixed address on the clipboard.
                CommonBasicUtils.copyStr(mContext,"http://www.journal.example/");

            } else if (v.getId() == R.id.include_contribution_binding_account_sure) {
                String userName = bindingAccountEt.getText().toString().trim();
                String passWord = bindingAccountwordEt.getText().toString().trim();

                // Values are trimmed first, so input made only of spaces counts as empty, shows a
                // toast and sends no request.
                if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)){
                    mToast.showMessage("请输入用户名，密码", 200);
                    return;
                }

                toBind(true,userName,passWord);
            } else if (v.getId() == R.id.include_contribution_binding_list_phone_list_sure) {
                if(TextUtils.isEmpty(manuscriptuserId)){
                    mToast.showMessage("请选择用户", 200);
                    return;
                }

                bindUser(true);
            } else if (v.getId() == R.id.include_contribution_binding_list_phone_list_account) {
                // Switches from the list to the second credential panel; the chosen row and
                // manuscriptuserId are kept as they are.
                list.setVisibility(View.GONE);
                account.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);

            } else if (v.getId() == R.id.include_contribution_binding_input_sure) {
                String userName = inputAccount.getText().toString().trim();
                String passWord = inputPass.getText().toString().trim();

                if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)){
                    mToast.showMessage("请输入用户名，密码", 200);
                    return;
                }

                toBind(true,userName,passWord);
            }
        }
    };


    /**
     * isshowChild decides whether a loading dialog is shown, and every callback closes it under
     * the same test; both callers pass true.
     */
    private void toBind(boolean isshowChild,String userName,String passWord) {

        if (isshowChild) {
            mDialog.showLoadingDialog();
        }

        // The typed user name and password are sent as they are; the server's message, or
        // "TokenFail", is shown on failure and the screen stays open.
        MagazineRequestApi.toBundlingUserForManuscriptByClient(userName, passWord, new BaseRequestApi.ResponseMoldel<CommonBaseModule>() {
            @Override
            public void onTokenFail() {
                if (isshowChild) {
                    mDialog.closeDialog();
                }

                mToast.showMessage("TokenFail", 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isshowChild) {
                    mDialog.closeDialog();
                }

                mToast.showMessage(msg, 0);
            }

            @Override
            public void onSuccess(CommonBaseModule data) {
                if (isshowChild) {
                    mDialog.closeDialog();
                }

                mToast.showMessage("绑定成功", 0);
                // The result is set before finish() so that the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();

            }
        });
    }

    /**
     * 用户绑定
     */
    private void bindUser(boolean isshowChild){

        if (isshowChild) {
            mDialog.showLoadingDialog();
        }

        // Binds the account whose id is in manuscriptuserId, which onClick has already checked is
        // not empty.
        MagazineRequestApi.bindUser(manuscriptuserId, new BaseRequestApi.ResponseMoldel<CommonBaseModule>() {
            @Override
            public void onTokenFail() {
                if (isshowChild) {
                    mDialog.closeDialog();
                }

                mToast.showMessage("TokenFail", 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isshowChild) {
                    mDialog.closeDialog();
                }

                mToast.showMessage(msg, 0);
            }

            @Override
            public void onSuccess(CommonBaseModule data) {
                if (isshowChild) {
                    mDialog.closeDialog();
                }

                mToast.showMessage("绑定成功", 0);
                setResult(RESULT_OK);
                // Same ending as toBind: RESULT_OK and the screen closes.
                finish();
            }
        });
    }

}
