/*
 * Shows a tab with the signed-in client's paged manuscript list. When a list request fails with
 * code 1116, it shows a username/password form for linking an account instead. The list loads once
 * on first visibility, then through the pull-to-refresh/load-more helper, which calls
 * loadContribution with a page number; a successful bind reloads page one and posts an event on
 * the default EventBus. A call link fetches a phone number, writes it into a popup built once
 * during view setup, dims the window and dials on confirm. The flows share dialNumber, the popup's
 * number view and three containers whose visibility is switched by request results.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.ContributionModel;
import com.torsarex.app.journallib.model.ListContributionModel;
import com.torsarex.app.journallib.model.ListTelModel;
import com.torsarex.app.journallib.model.TelModel;
import com.torsarex.app.journallib.ui.activity.DiscussTwoActivity;
import com.torsarex.app.journallib.ui.activity.ProgressDetailActivity;
import com.torsarex.app.journallib.ui.adapter.ContributionAdapter;
import com.torsarex.app.journallib.ui.widgets.ClearEditText;
import com.torsarex.app.journallib.ui.widgets.UnitTrans;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ContributionFragment extends BaseLazyFragment{
    /**
     * Built in initCallWindow and opened only from loadNumber's success path, so it must exist
     * before the call link can be tapped.
     */
    private PopupWindow callWindow;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView mContributionList;
    private PullRefreshAndLoadMoreHelper mHelper;

    private TextView mLeave, mCall;
    private Button mBind;

    private LinearLayout linShowPwd;
    private ImageView linShowPwd_imag;
    private ClearEditText usernameEdit;
    private ClearEditText editPassword;
    /**
     * Page size sent with every list request, whether it is the first load, a refresh, paging or a
     * reload after binding.
     */
    private static final int PAGE_SIZE = 20;
    private LinearLayout unbindLayout;
    private LinearLayout lin_lay;
    private ContributionAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; later pages reach it through the helper
     * and adapter, not through direct writes here.
     */
    private List<ContributionModel> mData = new ArrayList<>();
    /**
     * Text view inside the popup; initCallWindow fills it from callNumber and each successful
     * loadNumber overwrites it with the fetched number.
     */
    private TextView number;
    private static final String TAG = ContributionFragment.class.getSimpleName();
    private  String callNumber = "《示例期刊》杂志社\n编辑部电话\n010-00000000";
    /**
     * Replaced by every successful loadNumber just before the popup opens.
     */
    private String dialNumber = "010-00000000";

    /**
     * Inflates the call popup once and wires its two buttons; both buttons dismiss it, and the
     * dismiss listener is what undoes the dimming.
     */
    private void initCallWindow() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View callView = inflater.inflate(R.layout.popup_call, null, false);
        Button cancel = (Button) callView.findViewById(R.id.cancel);
        Button confirm = (Button) callView.findViewById(R.id.confirm);
        number = (TextView) callView.findViewById(R.id.number);
        number.setText(callNumber);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWindow.dismiss();
                // This dials the number last fetched by loadNumber, or the default one.
                callNumber(dialNumber);
            }
        });
        // The values 290 and 200 pass through UnitTrans.dip2px2 to give the popup's fixed width
        // and height.
        int width = UnitTrans.dip2px2(getActivity(), 290.0f);
        int height = UnitTrans.dip2px2(getActivity(), 200.0f);
        callWindow = new PopupWindow(callView, width, height);
        // Any dismissal, whether cancel, confirm or another route, restores full window
        // brightness, undoing the 0.5 alpha set when the popup was shown.
        callWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /*
    * 改变窗口的透明度
    * */
    protected void backgroundAlpha(float BgAlpha) {
        // Changes the host activity's window attributes, so getActivity must be non-null here; the
        // changed params only take effect once they are passed back through setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = BgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Takes no arguments; the fragment reads nothing from a Bundle.
     */
    public static ContributionFragment newInstance(){
        ContributionFragment fragment = new ContributionFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void onFirstUserVisible() {
        // Loads page 1 without a dialog; later visibility changes do nothing, so the list only
        // reloads by pulling, binding, paging or Refresh.
        loadContribution(PAGE_SIZE,1,false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        lin_lay = (LinearLayout)$(R.id.lin_lay);
        unbindLayout = (LinearLayout) $(R.id.unbind_layout);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptr_frame);
        mContributionList = (RecyclerView) $(R.id.contribution_list);
        mLeave = (TextView)$(R.id.leave_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscussTwoActivity.actionStart(mContext,null);
            }
        });
        usernameEdit = (ClearEditText)$(R.id.username_edit);
        editPassword = (ClearEditText)$(R.id.editPassword);
		// Shows the show/hide toggle only while the password field holds text and hides it again
		// once the field is cleared.
		editPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(editPassword.getText().length()>0){
					linShowPwd.setVisibility(View.VISIBLE);
				}else{
					linShowPwd.setVisibility(View.GONE);
				}
			}
		});
        linShowPwd = (LinearLayout)$(R.id.linShowPwd);
        linShowPwd_imag = (ImageView)$(R.id.linShowPwd_imag);
        // Starts masked, matching the hidden-password icon; false means the password is shown as
        // dots.
        isShowpassw = false;
        linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
        linShowPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between masked (PasswordTransformationMethod) and plain
                // (HideReturnsTransformationMethod) text, keeping the flag and icon in step; focus
                // is cleared only when revealing.
                if(isShowpassw) {
                    // 隐藏密码
                    isShowpassw = false;
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    linShowPwd_imag.setBackgroundResource(R.drawable.yincangmima);
                }else{
                    // 显示密码
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag.setBackgroundResource(R.drawable.xianshimima);
                }
            }
        });
        // Both fields are trimmed first, so a password of only spaces counts as empty and produces
        // the prompt toast instead of a request.
        mBind = (Button)$(R.id.bind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameEdit.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
                    toBind(true,username,password);
                }else {
                    mToast.showMessage("请输入用户名，密码",200);
                }

            }
        });
        // Fetches the number anew on every tap; the popup opens only after that request succeeds.
        mCall = (TextView) $(R.id.call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNumber();
            }
        });
        // Builds the popup before any tap can reach loadNumber, which needs callWindow and number.
        initCallWindow();
        // Both bind containers stay hidden until a list request fails with code 1116.
        unbindLayout.setVisibility(View.GONE);
        lin_lay.setVisibility(View.GONE);

        initRecycleView();
    }

    /**
     * Builds the adapter and helper. A click on an item reads the manuscript id and title at that
     * position from the adapter's list and passes them in a Bundle under "contribution_id" and
     * "contribution_name".
     */
    private void initRecycleView() {
        /**
         * 展示投稿列表
         * */
        adapter = new ContributionAdapter(mContext,mData);
        adapter.setOnContributionListener(new ContributionAdapter.OnContributionListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("contribution_id",((ContributionModel) adapter.getList().get(position)).getManuId());
                bundle.putString("contribution_name", ((ContributionModel) adapter.getList().get(position)).getTitle());
                ProgressDetailActivity.actionStart(getActivity(), bundle);
            }
        });
        // The helper asks for pages through loadListData, each loaded silently at PAGE_SIZE;
        // checkCanDoRefresh returning true means a pull is always allowed.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, mContributionList, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener(){
                    @Override
                    public void loadListData(int pageNum) {
                        loadContribution(PAGE_SIZE,pageNum,false);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // Only forwards to the superclass, so scrolling adds no behaviour of its own.
        mHelper.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /*
    * 绑定投稿人
    * */
    boolean isShowpassw;
    /**
     * The showDialog flag guards both opening and closing the loading dialog, so each callback
     * closes only a dialog it opened. Token failure shows a fixed text and other failures show the
     * server message. Success toasts, reloads page 1 and notifies other listeners.
     */
    private void toBind(final boolean showDialog, String username, String password) {
        if (showDialog) {
            mDialog.showLoadingDialog();
        }
        JournalRequestApi.toBundlingUserForManuscriptByClient(username, password, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                if (showDialog) {
                    mDialog.closeDialog();
                }
                mToast.showMessage("TokenFail", 0);
            }

            @Override
            public void onFailure(int i, String s) {
                if (showDialog) {
                    mDialog.closeDialog();
                }
                mToast.showMessage(s, 0);
            }

            @Override
            public void onSuccess(BaseModel model) {
                if (showDialog) {
                    mDialog.closeDialog();
                }
                mToast.showMessage("绑定成功", 0);
                loadContribution(PAGE_SIZE,1,false);
                // Posted after the reload request has started, not after it finishes.
                EventDatas bind = new EventDatas<>(10013, 0, 0);
                EventBus.getDefault().post(bind);
            }
        });
    }

    /*
    * 展示投稿
    * */
    private void loadContribution(int pageSize,final int pageIndex,final boolean showDialog) {
        // Requests page pageIndex of pageSize items; every call in this class passes false, so no
        // loading dialog appears for list loads.
        if (showDialog) {
            mDialog.showLoadingDialog();
        }
        JournalRequestApi.getManuscriptByCient(pageSize,pageIndex, new BaseRequestApi.ResponseMoldel<ListContributionModel>() {
            @Override
            public void onTokenFail() {
                if (showDialog) {
                    mDialog.closeDialog();
                }
                mHelper.loadingFail("onTokenFail");
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e(TAG_LOG,"code: "+i);
                if (showDialog) {
                    mDialog.closeDialog();
                }
                // Code 1116 swaps the list for the bind form. Code 1301 shows the list area and
                // hides the form without reporting a failure to the helper. Any other code goes to
                // the helper's failure handling with the server message.
                if(i==1116){
                    unbindLayout.setVisibility(View.VISIBLE);
                    lin_lay.setVisibility(View.VISIBLE);
                    multiStateView.setVisibility(View.GONE);
                }else if(i == 1301){
                    multiStateView.setVisibility(View.VISIBLE);
                    unbindLayout.setVisibility(View.GONE);
                    lin_lay.setVisibility(View.GONE);
                }else{
                    mHelper.loadingFail(s);
                }
            }

            @Override
            public void onSuccess(ListContributionModel listContributionModel) {
                // Any success hides the bind form again, so a bound account returns to the list;
                // the helper receives both the items and the page count.
                unbindLayout.setVisibility(View.GONE);
                lin_lay.setVisibility(View.GONE);
                multiStateView.setVisibility(View.VISIBLE);
                mHelper.loadingSuccess(listContributionModel.getManuList(),listContributionModel.getPageCount());
                if (showDialog) {
                    mDialog.closeDialog();
                }
            }
        });
    }

    /**
     * Entry point for outside callers; restarts loading through the helper from page 1.
     */
    public void Refresh(){
        mHelper.loadingStart(1);
    }

    private void loadNumber(){
        // Opens the loading dialog unconditionally and closes it in each of the three callbacks.
        mDialog.showLoadingDialog();
        JournalRequestApi.getTelByCode(new BaseRequestApi.ResponseMoldel<ListTelModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("获取电话号码错误，请联系管理员！",0);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e(TAG,"error: "+i+s);
                mDialog.closeDialog();
                mToast.showMessage("获取电话号码错误，请联系管理员！ "+s,0);
            }

            @Override
            public void onSuccess(ListTelModel listTelModel) {
                mDialog.closeDialog();
                List<TelModel> list = listTelModel.getTelList();
                // Uses only the first entry's name as the number. A null or empty list, or an
                // empty name, gives an error toast and leaves the popup closed. For example, a
                // first entry named 010-1234 sets the popup text to the header plus 010-1234,
                // stores it in dialNumber, then opens the popup and dims the window.
                if(list != null && list.size() != 0){
                    String number = list.get(0).getName();
                    if(!TextUtils.isEmpty(number)){
                        ContributionFragment.this.number.setText("《示例期刊》杂志社\n编辑部电话\n"+number);
                        dialNumber = number;
                        // mCall only supplies the window to attach to; the popup is centred in
                        // that window, not placed beside the link.
                        callWindow.showAtLocation(mCall, Gravity.CENTER, 0, 0);
                        backgroundAlpha(0.5f);
                    }else{
                        mToast.showMessage("获取电话号码错误，请联系管理员！",0);
                    }
                }else {
                    mToast.showMessage("获取电话号码错误，请联系管理员！",0);
                }
            }
        });
    }

    /**
     * Builds an ACTION_CALL intent for a tel: URI and starts it only if the package manager
     * reports CALL_PHONE as granted; otherwise it shows a toast and never requests the permission.
     */
    private void callNumber(String number){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+number));
        if(getActivity().getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getActivity().getPackageName())== PackageManager.PERMISSION_GRANTED){
            startActivity(intent);
        }else {
            Toast.makeText(getActivity(), "请给'示例应用'拨打电话的权限！", Toast.LENGTH_SHORT).show();
        }
    }


}
