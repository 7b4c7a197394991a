/*
 * Searches users by a typed key and lists the paged results, with the same per-row follow toggle
 * as the condition search. Typing shows or hides the clear button. Both the keyboard search action
 * and the search text copy the edit text into searchKey, reset the paging helper and start the
 * first page. The helper's listener calls loadData, which hides the reminder view, URL-encodes
 * searchKey and sends it with the page type and size. Follow clicks come back through the adapter
 * listener, and any return from another activity tells the adapter its data changed.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.adapter.SearchFriendByPhoneListAdapter;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.net.URLEncoder;

public class SearchFriendByPhoneActivity extends BaseActivity implements SearchFriendByPhoneListAdapter.SearchFriendByPhoneListAdapterListener {
    TextView text_Search;
    LinearLayout linClear;
    EditText editSearch;
    View linRemind;

    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrame;
    MultiStateView multiStateView;
    SearchFriendByPhoneListAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    ImageView iv_back;


    int pageSize = 20;
    /**
     * Starts empty, so the load started from initViewsAndEvents sends an empty key before anything
     * is typed; it changes only when a search is triggered, not while typing.
     */
    String searchKey = "";


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchFriendByPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_friend_by_phone;
    }


    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", false);
        text_Search = $(R.id.text_Search);
        linClear = $(R.id.linClear);
        editSearch = $(R.id.editSearch);
        recyclerView = $(R.id.recyclerView);
        ptrFrame = $(R.id.ptrFrame);
        multiStateView = $(R.id.multiStateView);
        linRemind = $(R.id.linRemind);
        // The back, search and clear views share the onClick field, which is a field initialiser
        // and so already exists here even though it is declared further down.
        iv_back = $(R.id.iv_back, onClick);
        $(R.id.text_Search, onClick);
        $(R.id.linClear, onClick);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text; tapping it sets empty text,
                // which runs this check again and hides the button.
                if (editSearch.getText().length() > 0) {
                    linClear.setVisibility(View.VISIBLE);
                } else {
                    linClear.setVisibility(View.GONE);
                }
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = editSearch.getText().toString();
                    // The helper is reset before the first page for the new key is requested.
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                    return true;
                }
                return false;
            }
        });

        // The helper is created here, so the load below must come after this call.
        initRecyclerView();

        mPLHelper.loadingStart(1);

    }

    public void initRecyclerView() {
        // These locals are looked up by the same ids as the fields bound in initViewsAndEvents.
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateView);
        PtrFrameLayout ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerView);

        mAdapter = new SearchFriendByPhoneListAdapter(mContext, mDialog, mToast, this);
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int resType) {
                loadData(resType);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Only pull to refresh is attached; no load-more footer is added on this screen.
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(final int resType) {
        // Every load hides the reminder view and shows the state view, and nothing shown here
        // brings the reminder back.
        linRemind.setVisibility(View.GONE);
        multiStateView.setVisibility(View.VISIBLE);
        // encode per request so a refresh does not encode the key twice
        String encodedKey = searchKey;
        try {
            // Example: with UTF-8 the key "a b" becomes "a+b"; if encoding throws, the raw key is
            // sent instead.
            encodedKey = URLEncoder.encode(searchKey, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        IMRequestApi.getSimpleUserInfoListByPhoneV27(encodedKey, resType, pageSize, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListUserInfoModel response) {
                // Passes the page and the total page count to the helper to update the list.
                mPLHelper.loadingSuccess(response.getList(), response.getPageCount());
            }

            @Override
            public void onFailure(int code, String explain) {
                mPLHelper.loadingFail(explain);
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every result, whatever the request or result code, so the adapter is told
        // its data changed after any child activity returns.
        mAdapter.dataSetChange();
    }

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.text_Search) {
                // The null checks ignore a tap that arrives before the edit text and helper exist.
                if (editSearch != null && mPLHelper != null) {
                    searchKey = editSearch.getText().toString();
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }
            } else if (v.getId() == R.id.linClear) {
                // Empty text triggers afterTextChanged, which hides this clear button.
                editSearch.setText("");
            } else if (v.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    public void onItemRelationChangeClick(final FollowLoadingButton button, final int position) {
        // When startLoading returns false the click is dropped and no request is sent.
        if (!button.startLoading()) {
            return;
        }
        // A position past the end of the list restores the button's current status without sending
        // a request.
        if (mAdapter.getList() == null || mAdapter.getList().size() <= position) {
            button.stopLoading(button.getButtonStatus());
            return;
        }
        final UserInfoModel userInfo = mAdapter.getList().get(position);
        int status = userInfo.getStatus();
        int type = 0;
        // Example: status 0 or 2 sends type 1, and status 1 sends type 0.
        if (userInfo.getStatus() == 0 || userInfo.getStatus() == 2) {
            type = 1;
        }
        IMRequestApi.addOrDeleteFollow(userInfo.getId(), type, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
            @Override
            public void onTokenFail() {
                // A token failure shows the dialog and then puts the button back to its status
                // before the click.
                mDialog.showTokenFailDialog();
                button.stopLoading(button.getButtonStatus());
            }

            @Override
            public void onSuccess(FollowStatusModel response) {
                // Only 0, 1 and 2 are passed to stopLoading; the model takes whatever status comes
                // back.
                userInfo.setStatus(response.getStatus());
                if (response.getStatus() == 0) {
                    button.stopLoading(0);
                } else if (response.getStatus() == 1) {
                    button.stopLoading(1);
                } else if (response.getStatus() == 2) {
                    button.stopLoading(2);
                }
            }

            @Override
            public void onFailure(int code, String explain) {
                mToast.showMessage(explain, 0);
                button.stopLoading(button.getButtonStatus());
            }
        });
    }

    /**
     * This screen takes no extras, and actionStart adds none.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }
}
