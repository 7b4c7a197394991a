/*
 * Shows a scrollable list of one device's drafts of a single kind, chosen by the type passed to
 * actionStart. After the base activity delivers the extras, the views are looked up. initView then
 * builds only the adapter and refresh helper for that type and starts the first load, so the other
 * three adapters and lists stay unused for this instance. Each load method fetches through
 * DeviceRequestApi, replaces the whole backing list on success and moves the shared MultiStateView
 * between states 0 to 3. Pull-to-refresh, the helper's load callback, retry taps and several
 * event-bus codes all re-run the same load for the chosen type.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceBadEventListModel;
import com.torsarex.app.devicelib.model.DeviceBadEventModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartModelList;
import com.torsarex.app.devicelib.model.DeviceRepairCartListModel;
import com.torsarex.app.devicelib.model.DeviceRepairCartModel;
import com.torsarex.app.devicelib.model.DeviceZKJLModel;
import com.torsarex.app.devicelib.model.DeviceZKJLModelList;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationBLSJAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationWXKAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationXJKAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationZKJLAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceDraftsActivity extends BaseActivity {
    /**
     * Values for the type extra, matched by the switch in initView; a type outside 0 to 3 matches
     * no case, so no adapter or helper is built.
     */
    public static final int DEVICE_DRAFTS_PATROL = 0;
    public static final int DEVICE_DRAFTS_MAINTAIN = 1;
    public static final int DEVICE_DRAFTS_ADVERSE = 2;
    public static final int DEVICE_DRAFTS_ZKJL = 3;

    private PtrClassicFrameLayout ptrFrameLayout;
    private RecyclerView rlvData;
    private MultiStateView multiStateViewData;
    /**
     * Created in initView for the chosen type only, and reused by onEventComming to refresh
     * whichever list is showing.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Only the adapter matching mType is ever created; the rest stay null for the life of the
     * activity.
     */
    private DeviceDetailInformationXJKAdapter mXJAdapter;
    private DeviceDetailInformationWXKAdapter mWXAdapter;
    private DeviceDetailInformationBLSJAdapter mBLSJAdapter;
    private DeviceDetailInformationZKJLAdapter mZKJAdapter;
    /**
     * Backing lists handed to the adapters by reference, so load methods edit them in place rather
     * than assigning new lists.
     */
    private List<DevicePatrolCartModel> mXJList = new ArrayList<>();
    private List<DeviceRepairCartModel> mWXList = new ArrayList<>();
    private List<DeviceBadEventModel> mBLSJList = new ArrayList<>();
    private List<DeviceZKJLModel> mZKJLList=new ArrayList<>();
    /**
     * mDeviceId starts empty but is overwritten in getBundleExtras, where getString yields null if
     * the key is absent; mIsEdit is passed unchanged to every detail screen opened from a row.
     */
    private String mDeviceId = "", mIsEdit;
    /**
     * Falls back to 0 (the patrol case) if the extra is missing, since getInt defaults to 0.
     */
    private int mType = 0;


    /**
     * Extra keys must match those read in getBundleExtras; isEdit is forwarded as-is to the detail
     * screens.
     */
    public static void actionStart(Context mContext, String deviceId, int type, String isEdit) {
        Intent intent = new Intent(mContext, DeviceDraftsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("type", type);
        bundle.putString("isEdit", isEdit);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mDeviceId = bundle.getString("deviceId");
        // The two-argument getString turns a missing isEdit into an empty string, so detail
        // screens never receive null for it.
        mIsEdit = bundle.getString("isEdit", "");
        mType = bundle.getInt("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_drafts_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "草稿箱", true);
        StatusBarUtil.setStatusBarColor(DeviceDraftsActivity.this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(DeviceDraftsActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // These lookups must run before initView, which hands rlvData and ptrFrameLayout to the
        // helper and sets states on multiStateViewData during the first load.
        multiStateViewData = $(R.id.multi_state_view);
        rlvData = $(R.id.rlv_data);
        ptrFrameLayout = $(R.id.ptr_frame);
        initView();
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Every listed code, in both groups, triggers the same refresh of whichever list this
        // instance shows; other codes are ignored.
        switch (eventCenter.getEventCode()) {
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
                mHelper.refreshOnly();
                break;
            case 10004:
            case 10005:
            case 10006:
                mHelper.refreshOnly();
                break;
            default:
                break;
        }
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // One branch per draft type; each sets the title, wires a row click to the matching detail
        // screen, builds the helper, then loads with the state view switched to 3.
        switch (mType) {
            case DEVICE_DRAFTS_PATROL://巡检单
                mTitleBarView.setTitleText("巡检单草稿箱");
                mXJAdapter = new DeviceDetailInformationXJKAdapter(mContext, mXJList, new DeviceDetailInformationXJKAdapter.delegateDeviceDetailInformationXJKAdapter() {
                    @Override
                    public void onItemClickListener(DevicePatrolCartModel model, int pos) {
                        // Opens the patrol detail with the device id as well as the row id, unlike
                        // the other three types, which pass only the row id and mIsEdit.
                        DeviceXJDDetailActivity.actionStart(mContext, mDeviceId, model.getId(), mIsEdit);
                    }

                    @Override
                    public void onItemBoxClick(DevicePatrolCartModel model, int pos) {

                    }
                });
                // The page number from the helper is ignored: every refresh or load-more call
                // re-fetches the full draft list and replaces the rows.
                mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvData, mXJAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadXJData(false);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is allowed at any scroll position for every type.
                        return true;
                    }
                });
                // The pull-to-refresh frame and load-more footer are attached before the first
                // load, so the helper exists when loadingSuccess is called back.
                mHelper.addPullToRefrensh(ptrFrameLayout);
                mHelper.addLoadMoreView();
                // true switches the state view to 3 before the request; helper-driven reloads pass
                // false and leave the current view showing.
                loadXJData(true);
                break;
            case DEVICE_DRAFTS_MAINTAIN://维修单
                mTitleBarView.setTitleText("维修单草稿箱");
                mWXAdapter = new DeviceDetailInformationWXKAdapter(mContext, mWXList, new DeviceDetailInformationWXKAdapter.delegateDeviceDetailInformationWXKAdapter() {
                    @Override
                    public void onItemClickListener(DeviceRepairCartModel model, int pos) {
                        ServiceCardDetailsActivity.actionStart(mContext, model.getId(), mIsEdit);
                    }

                    @Override
                    public void onItemBoxClick(DeviceRepairCartModel model, int pos) {
                    }
                });
                mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvData, mWXAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadWXData(false);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
                mHelper.addPullToRefrensh(ptrFrameLayout);
                mHelper.addLoadMoreView();
                loadWXData(true);
                break;
            case DEVICE_DRAFTS_ADVERSE://不良事件
                mTitleBarView.setTitleText("不良事件草稿箱");
                mBLSJAdapter = new DeviceDetailInformationBLSJAdapter(mContext, mBLSJList, new DeviceDetailInformationBLSJAdapter.delegateDeviceDetailInformationBLSJAdapter() {
                    @Override
                    public void onItemClickListener(DeviceBadEventModel model, int pos) {
                        AdverseEventReportDetailsActivity.actionStart(mContext, model.getId(), mIsEdit);
                    }

                    @Override
                    public void onItemBoxClick(DeviceBadEventModel model, int pos) {

                    }


                });
                mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvData, mBLSJAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadBLSJData(false);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
                mHelper.addPullToRefrensh(ptrFrameLayout);
                mHelper.addLoadMoreView();
                loadBLSJData(true);
                break;
                case DEVICE_DRAFTS_ZKJL://质控记录
                    mTitleBarView.setTitleText("质控计量草稿箱");
                    mZKJAdapter = new DeviceDetailInformationZKJLAdapter(mContext, mZKJLList, new DeviceDetailInformationZKJLAdapter.delegateDeviceDetailInformationZKJLAdapter() {
                        @Override
                        public void onItemClickListener(int pos) {
                            // This delegate passes only a position, so the row is read back from
                            // mZKJLList; the position must still index the list the adapter is
                            // drawing.
                            DeviceDetailInformationZKJLActivity.actionStart(mContext,mZKJLList.get(pos).getId(),mIsEdit);
                        }

                        @Override
                        public void onItemBoxClick(int pos) {

                        }
                    });
                    mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvData, mZKJAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                        @Override
                        public void loadListData(int page) {
                            loadZKJLData(false);
                        }

                        @Override
                        public boolean checkCanDoRefresh() {
                            return true;
                        }
                    });
                    mHelper.addPullToRefrensh(ptrFrameLayout);
                    mHelper.addLoadMoreView();
                    loadZKJLData(true);
                    break;
        }
    }

    /**
     * Same flow as the other loaders, but the request arguments differ: null, "0", "0" after the
     * device id instead of "1", null, null, "0".
     */
    private void loadZKJLData(boolean isShowDialog) {
        if (isShowDialog) {
            multiStateViewData.setViewState(3);
        }
        DeviceRequestApi.getQCMeteringListById(mDeviceId, null, "0", "0", new BaseRequestApi.ResponseMoldel<DeviceZKJLModelList>() {
            @Override
            public void onTokenFail() {
                // A token failure shows state 1 but, unlike onFailure, wires no retry listener of
                // its own.
                multiStateViewData.setViewState(1);
            }

            @Override
            public void onFailure(int status, String msg) {
                multiStateViewData.setViewState(1);
                // The retry control lives in the view for state 1; each failure sets its listener
                // again, replacing the previous one, and a tap reloads with the state view
                // switched to 3.
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadZKJLData(true);
                    }
                });
            }

            @Override
            public void onSuccess(DeviceZKJLModelList data) {
                // A null list and an empty list are treated alike and both lead to state 2.
                if (data.getQcMeteringList() != null && data.getQcMeteringList().size() > 0) {
                    multiStateViewData.setViewState(0);
                    // clear then addAll replaces rather than appends, which matches the helper
                    // ignoring page numbers; a second load never duplicates rows.
                    mZKJLList.clear();
                    mZKJLList.addAll(data.getQcMeteringList());
                    mZKJAdapter.dataSetChange();
                } else {
                    multiStateViewData.setViewState(2);
                }
                // Called on both branches so the helper ends its refresh or load-more whether or
                // not rows came back; the second argument is always 1.
                mHelper.loadingSuccess(mZKJLList, 1);
            }
        });
    }

    /**
     * Fetches patrol drafts and applies them as loadZKJLData does, with states 3, 0, 1 and 2 used
     * in the same places.
     */
    private void loadXJData(boolean isShowDialog) {
        if (isShowDialog)
            multiStateViewData.setViewState(3);
        DeviceRequestApi.getPatrolCartListByDeviceId(mDeviceId, "1", null, null, "0", new BaseRequestApi.ResponseMoldel<DevicePatrolCartModelList>() {
            @Override
            public void onTokenFail() {
                multiStateViewData.setViewState(1);
            }

            @Override
            public void onFailure(int status, String msg) {
                multiStateViewData.setViewState(1);
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadXJData(true);
                    }
                });
            }

            @Override
            public void onSuccess(DevicePatrolCartModelList data) {
                if (data.getPatrolCartList() != null && data.getPatrolCartList().size() > 0) {
                    multiStateViewData.setViewState(0);
                    mXJList.clear();
                    mXJList.addAll(data.getPatrolCartList());
                    mXJAdapter.dataSetChange();
                } else {
                    multiStateViewData.setViewState(2);
                }
                mHelper.loadingSuccess(mXJList, 1);
            }
        });
    }

    /**
     * Fetches repair drafts; differs from the other loaders only in how it handles an empty
     * result.
     */
    private void loadWXData(boolean isShowDialog) {
        if (isShowDialog) {
            multiStateViewData.setViewState(3);
        }
        // Shares the argument pattern of the patrol and adverse-event requests: device id, "1",
        // null, null, "0".
        DeviceRequestApi.getRepairCartListByDeviceId(mDeviceId, "1", null, null, "0", new BaseRequestApi.ResponseMoldel<DeviceRepairCartListModel>() {
            @Override
            public void onTokenFail() {
                multiStateViewData.setViewState(1);
            }

            @Override
            public void onFailure(int status, String msg) {
                multiStateViewData.setViewState(1);
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadWXData(true);
                    }
                });
            }

            @Override
            public void onSuccess(DeviceRepairCartListModel data) {
                if (data.getRepairCartList() != null && data.getRepairCartList().size() > 0) {
                    multiStateViewData.setViewState(0);
                    mWXList.clear();
                    mWXList.addAll(data.getRepairCartList());
                    mWXAdapter.dataSetChange();
                } else {
                    // Empties the list and notifies the adapter before showing state 2. Rows from
                    // an earlier successful load would otherwise remain in the adapter behind the
                    // empty view.
                    mWXList.clear();
                    mWXAdapter.dataSetChange();
                    multiStateViewData.setViewState(2);
                }
                mHelper.loadingSuccess(mWXList, 1);
            }
        });
    }

    /**
     * Fetches adverse-event drafts using the same argument pattern as loadXJData and loadWXData.
     */
    private void loadBLSJData(boolean isShowDialog) {
        if (isShowDialog)
            multiStateViewData.setViewState(3);
        DeviceRequestApi.getBadEventList(mDeviceId, "1", null, null, "0", new BaseRequestApi.ResponseMoldel<DeviceBadEventListModel>() {
            @Override
            public void onTokenFail() {
                multiStateViewData.setViewState(1);
            }

            @Override
            public void onFailure(int status, String msg) {
                multiStateViewData.setViewState(1);
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadBLSJData(true);
                    }
                });
            }

            @Override
            public void onSuccess(DeviceBadEventListModel data) {
                // On data the list is replaced and state 0 shown; otherwise state 2 is shown and
                // the list is left as it was.
                if (data.getBadEventList() != null && data.getBadEventList().size() > 0) {
                    multiStateViewData.setViewState(0);
                    mBLSJList.clear();
                    mBLSJList.addAll(data.getBadEventList());
                } else {
                    multiStateViewData.setViewState(2);
                }
                // As in the other loaders, the helper is told the load finished on both branches,
                // passing the current list and 1.
                mHelper.loadingSuccess(mBLSJList, 1);
            }
        });

    }

}
