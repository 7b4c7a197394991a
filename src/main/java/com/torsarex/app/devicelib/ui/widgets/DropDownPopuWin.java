/*
 * A full-width popup lists the groups returned by DeviceRequestApi.getGroupList, with a
 * MultiStateView that switches between loading, error and content states. Picking an item
 * dismisses the popup and passes the group's id and name to the caller's listener. The create and
 * change-identity rows start activities and then dismiss. The adapter's onDissView path closes the
 * popup and shows a confirm dialog that calls exitGroup; on success it posts an EventCenter with
 * code 10001. While the popup is registered on EventBus (from construction until dismiss), code
 * 10001 triggers a reload of the list.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupListModel;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.model.OrganizationEventModel;
import com.torsarex.app.devicelib.ui.activity.CreateOrganizationActivity;
import com.torsarex.app.devicelib.ui.activity.IdentificationActivity;
import com.torsarex.app.devicelib.ui.adapter.OrganizationListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 *
 *         下拉框
 */
public class DropDownPopuWin extends PopupWindow {
    private Context mContext;
    private RecyclerView organizationRecycleView;
    private OrganizationListAdapter adapter;
    /**
     * Root of the inflated layout; a click that no child consumes lands here and closes the popup.
     */
    private View mainView;
    private View createOrganizationLl;
    private View changeIdentityLl;

    private MultiStateView multiStateView;


    /**
     * selectId goes to the adapter to mark the current group. EventBus registration happens first,
     * and dismiss is the only place it is undone, so every close must go through dismiss.
     */
    public DropDownPopuWin(Activity context, String selectId, final DropDownPopuWinListener listener) {
        super(context);
        this.mContext = context;
        EventBus.getDefault().register(this);

        mainView = LayoutInflater.from(mContext).inflate(R.layout.layout_drop_down_organization_list, null);
        multiStateView = (MultiStateView) mainView.findViewById(R.id.multi_state_view);
        organizationRecycleView = (RecyclerView) mainView.findViewById(R.id.organization_recycle_view);
        createOrganizationLl = mainView.findViewById(R.id.create_organization_ll);
        changeIdentityLl = mainView.findViewById(R.id.change_identity_ll);

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropDownPopuWin.this.dismiss();
            }
        });

        // 1: 错误状态视图
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button in the error state repeats the whole load, which starts again
                // from the loading state.
                getGroupList();
            }
        });

        createOrganizationLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateOrganizationActivity.actionStart(mContext, false);
                DropDownPopuWin.this.dismiss();
            }
        });

        changeIdentityLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentificationActivity.actionStart(mContext, true);
                DropDownPopuWin.this.dismiss();
            }
        });

        organizationRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrganizationListAdapter(mContext);
        organizationRecycleView.setAdapter(adapter);
        adapter.setOrganizationListAdapterListener(new OrganizationListAdapter.OrganizationListAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // A null listener makes item clicks do nothing at all, and the popup stays open;
                // otherwise the popup is dismissed before the callback runs.
                if (listener != null) {
                    DropDownPopuWin.this.dismiss();
                    // position indexes the adapter's current list, whose items are cast to
                    // GroupModel to read the id and name.
                    listener.onItemClick(((GroupModel) adapter.getList().get(position)).getId(), ((GroupModel) adapter.getList().get(position)).getName());
                }
            }

            @Override
            public void onDissView(final String organizationID, final String organizationName, final int state) {
                // The popup closes before the dialog opens, and therefore unregisters from
                // EventBus; the id, name and state passed in are captured for the event posted
                // after a successful exit.
                DropDownPopuWin.this.dismiss();
                ShowDialogUtils.showEmptyDialog(mContext,false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View view) {
                        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
                        titleTv.setText("您要退出吗？");
                        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });

                        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeviceRequestApi.exitGroup(organizationID, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                                    @Override
                                    public void onFailure(int statusCode, String responseString) {
                                        // On failure the server's response text is shown as a
                                        // toast, and the dialog stays open so the user can press
                                        // OK again or cancel.
                                        Toast.makeText(mContext, responseString, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(BaseModel response) {
                                        OrganizationEventModel model = new OrganizationEventModel();
                                        model.setOrganizationID(organizationID);
                                        model.setOrganizationName(organizationName);
                                        model.setState(state);
                                        // Code 10001 is the code that onEventMainThread turns into
                                        // a list reload. The dialog closes only after this success
                                        // path.
                                        EventBus.getDefault().post(new EventCenter<OrganizationEventModel>(10001,model));
                                        dialog.cancel();
                                    }

                                    @Override
                                    public void onTokenFail() {

                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        adapter.setSelectId(selectId);
        this.setContentView(mainView);
        // The popup spans the whole screen width. Its height is the full activity height minus 62
        // dp converted to pixels by ScreenUtil, so it always ends 62 dp short of the activity
        // area.
        this.setWidth(ScreenUtil.instance(mContext).getScreenWidth());
        this.setHeight(ScreenUtil.instance(mContext).getFullActivityHeight() -
                ScreenUtil.instance(mContext).dip2px(62));
        this.setAnimationStyle(R.style.ShowPoPuAnimation);
        //点返回键消失，自动执行下面这段代码关闭PoPu
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The drawable is fully transparent (alpha 0), so only the inflated layout's own
        // backgrounds are visible.
        this.setBackgroundDrawable(dw);

        // The first load starts as soon as the popup is built, before it is shown.
        getGroupList();
    }

    @Subscribe()
    public void onEventMainThread(EventCenter eventCenter) {
        // A null event is ignored, and every code other than 10001 falls through to the default
        // case without doing anything.
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                case 10001:
                    getGroupList();
                    break;
                default:
                    break;
            }
        }
    }

    private void getGroupList() {
        // 3: 加载中, 1: 错误, 0: 内容
        multiStateView.setViewState(3);
        DeviceRequestApi.getGroupList(new BaseRequestApi.ResponseMoldel<GroupListModel>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(GroupListModel response) {
                // The content state is set even when the returned list is empty; setList replaces
                // whatever the adapter held before.
                multiStateView.setViewState(0);
                adapter.setList(response.getGroupList());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void dismiss() {
        // Unregistering before super.dismiss stops events from reaching a closed popup. Item
        // clicks, the action rows, taps on the background and onDissView all close through this
        // override.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    public interface DropDownPopuWinListener {
        void onItemClick(String id, String text);
    }
}
