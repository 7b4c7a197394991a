/*
 * Reads phone numbers from the device contacts on a background thread, then pages through a server
 * lookup of users matching those numbers, and lets each row toggle its follow status.
 * initViewsAndEvents builds the list helper first, stops with a dialog if contacts permission is
 * missing, and otherwise shows a loading dialog and starts getPhoneContacts. That method fills
 * contactList and strips spaces from each number. Back on the UI thread it either reports an empty
 * address book or asks the helper to load page 1, which reaches loadData. contactList is built by
 * the worker thread and then sent whole with every page request.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.adapter.SearchFriendByPhoneListAdapter;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.imlib.utils.GetContactsInfo;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通讯录添加联系人
 */
public class SearchFriendByAddressListActivity extends BaseActivity implements SearchFriendByPhoneListAdapter.SearchFriendByPhoneListAdapterListener {


    /**
     * Starts the screen with a plain intent that carries no extras, which is why getBundleExtras
     * does nothing.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchFriendByAddressListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_friend_by_addresslist;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrame;
    MultiStateView multiStateView;
    PullRefreshAndLoadMoreHelper mPLHelper;
    SearchFriendByPhoneListAdapter mAdapter;
    /**
     * Number of users requested per page in loadData; the full phone list is sent alongside it
     * each time.
     */
    int pageSize = 20;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("添加通讯录联系人", true);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptrFrame);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        // The helper must exist before getPhoneContacts posts loadingStart, so it is built before
        // the permission check and the thread start.
        initRecyclerView();
        if (!PermissionManagerUtils.checkContactsPermission(getContext())) {
            SweetAlertDialog dialog = new SweetAlertDialog(mContext);
            dialog.setContentText("请在手机的“设置”中允许好医工APP访问您的通讯录");
            dialog.setConfirmText("确定");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog SweetAlertDialog) {
                    SweetAlertDialog.dismiss();
                }
            });
            dialog.show();
            // Without permission no contacts are read and no request is made, so the list stays in
            // its initial state.
            return;
        }
        mDialog.showLoadingDialog();
        // Contact reading runs off the UI thread, and its result comes back through runOnUiThread
        // inside getPhoneContacts.
        new Thread() {
            public void run() {
                getPhoneContacts();
            }
        }.start();

    }

    public void initRecyclerView() {
        // These locals shadow the fields of the same names and look up the same view ids.
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);
        mAdapter = new SearchFriendByPhoneListAdapter(mContext, mDialog, mToast, this);
        // The helper calls loadListData with a page number on refresh and on load-more; returning
        // true from checkCanDoRefresh allows pull to refresh at any time.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int currentPage) {
                loadData(currentPage);
            }


        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }


    /**
     * Filled on the worker thread, then replaced by a space-stripped copy before the UI thread
     * reads it.
     */
    List<String> contactList = new ArrayList<>();


    public void getPhoneContacts() {
        GetContactsInfo test = new GetContactsInfo(mContext);

        try {
            JSONArray list = test.getContactInfo();
            Log.d("list", list.toString());
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject nameObj = list.getJSONObject(i);
                    // Entries without a phone object or mobile value are skipped instead of
                    // aborting the parse.
                    if (nameObj == null || nameObj.isNull("phone")) {
                        continue;
                    }
                    JSONObject phoneObj = nameObj.getJSONObject("phone");

                    if (phoneObj == null || phoneObj.isNull("mobile")) {
                        continue;
                    }
                    Object obj = phoneObj.get("mobile");

                    // "mobile" may hold an array or a single value, so ["138 0000", "139"] adds
                    // two entries while a single string adds one through toString.
                    if (obj instanceof JSONArray) {
                        JSONArray mobileObjList = (JSONArray) obj;
                        for (int m = 0; m < mobileObjList.length(); m++) {
                            String ph = mobileObjList.getString(m);
                            contactList.add(ph);
                        }
                    } else {
                        String ph = obj.toString();
                        contactList.add(ph);
                    }


                }
            }

        } catch (Exception err) {
            // Any parse error ends the loop, but numbers gathered so far are kept and the UI step
            // below still runs.
            err.printStackTrace();
        }


        List<String> contactList2 = new ArrayList<>();

        for (String mobile : contactList) {
            // Only plain spaces are removed, so "138 1234 5678" becomes "13812345678" while dashes
            // or other separators stay.
            String text = mobile.replaceAll(" ", "");
            contactList2.add(text);
        }
        contactList = contactList2;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDialog.closeDialog();
                // An empty list means no request is made and the helper never starts loading.
                if (contactList.size() == 0) {
                    mToast.showMessage("通讯录为空", 2000);
                } else {
                    mPLHelper.loadingStart(1);
                }

            }

        });
    }


    private void loadData(int currentPage) {
        multiStateView.setVisibility(View.VISIBLE);

        // The whole contact list goes with every page; only currentPage and pageSize change
        // between requests.
        IMRequestApi.getSimpleUserInfoListByPhoneV27(contactList, currentPage, pageSize, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onSuccess(ListUserInfoModel respData) {
                // The page count lets the helper decide whether more pages can be loaded.
                mPLHelper.loadingSuccess(respData.getList(), respData.getPageCount());
            }

            @Override
            public void onFailure(int failureCode, String failureMessage) {
                mPLHelper.loadingFail(failureMessage);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });

    }

    @Override
    public void onItemRelationChangeClick(final FollowLoadingButton followLoadingButton, final int position) {


        // A false return from startLoading means the tap is ignored and no request is sent.
        if (!followLoadingButton.startLoading()) {
            return;
        }

        // Guards a position beyond the current list, restoring the button to the status it already
        // shows.
        if (mAdapter.getList() == null || mAdapter.getList().size() <= position) {
            followLoadingButton.stopLoading(followLoadingButton.getButtonStatus());
            return;
        }
        final UserInfoModel userInfoModel = (UserInfoModel) mAdapter.getList().get(position);
        // The value sent depends only on the cached model: status 0 or 2 sends 1, and any other
        // value, such as 1, sends 0.
        int status = userInfoModel.getStatus();
        //status 添加时为1   取消关注时为0
        if (userInfoModel.getStatus() != 0 && userInfoModel.getStatus() != 2) {
            status = 0;
        } else {
            status = 1;
        }
        IMRequestApi.addOrDeleteFollow(userInfoModel.getId(), status, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
            @Override
            public void onTokenFail() {
                followLoadingButton.stopLoading(followLoadingButton.getButtonStatus());
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(FollowStatusModel respData) {
                // Storing the server's status in the model makes the next tap derive its request
                // from it.
                userInfoModel.setStatus(respData.getStatus());

                // Only statuses 0, 1 and 2 call stopLoading, so any other value leaves the button
                // loading.
                if (respData.getStatus() == 0) {
                    followLoadingButton.stopLoading(0);
                } else if (respData.getStatus() == 1) {
                    followLoadingButton.stopLoading(1);
                } else if (respData.getStatus() == 2) {
                    followLoadingButton.stopLoading(2);
                }


            }

            @Override
            public void onFailure(int failureCode, String failureMessage) {
                // On failure the model is left unchanged and the button returns to the status it
                // already shows.
                mToast.showMessage(failureMessage, 0);
                followLoadingButton.stopLoading(followLoadingButton.getButtonStatus());
            }
        });
    }
}
