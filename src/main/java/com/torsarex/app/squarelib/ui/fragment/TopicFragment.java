/*
 * Shows one tab of topic posts in a paged list, picking which request to send by comparing the tab
 * name to four marker strings: the user's own posts, posts from followed users, nearby posts, or
 * posts filtered by the tab's label id. PullRefreshAndLoadMoreHelper drives paging and calls back
 * into loadListData, which routes to loadData, loadMineFollowData or loadAppNearData; each
 * response is handed back to the helper. Event codes from the bus restart the list at page 1 or
 * refresh a single item, and touch and scroll listeners post events and toggle a back-to-top
 * button. The item listener handles opening, deleting, praising and forwarding a post.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.ui.widgets.ScreeningView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.eventbus.SquareLocationMessageEvent;
import com.torsarex.app.squarelib.eventbus.SquareMessageEvent;
import com.torsarex.app.squarelib.model.FollowDynamicListModel;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.model.SquareTopicListModel;
import com.torsarex.app.squarelib.model.SquareTopicModel;
import com.torsarex.app.squarelib.model.TopicDetailModel;
import com.torsarex.app.squarelib.model.TopicPublishModel;
import com.torsarex.app.squarelib.ui.activity.TopicDetailActivity;
import com.torsarex.app.squarelib.ui.activity.TopicPublishActivity;
import com.torsarex.app.squarelib.ui.adapter.TopicRecycleAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TopicFragment extends BaseLazyFragment implements View.OnClickListener{

    /**
     * Static, so a city set by one instance is seen by every TopicFragment; a non-empty value
     * makes nearby requests send the city instead of coordinates.
     */
    private static String cityName = "";
    /**
     * Marker tab names: getPageTitle() is compared with these to choose the fragment's mode, so a
     * tab whose name equals one of them gets that behaviour.
     */
    static String ALLSQUARETYPE = "#ALLSQUARETYPE@";
    static String MINETYPE = "#Mine_Square_Fragment@";
    static String MINEFOLLOWTYPE = "#Mine_Follow_Square_Fragment@";
    static String MINESQUARENEARTYPE = "#Mine_Near_Square_Fragment@";
    private String TYPE = "TopicFragment";
    private MultiStateView outsidemultiStateView;
    private VRecylerView rlv_square_message;
    private TopicRecycleAdapter adapter;
    private String tab_name;
    private String mLabelId;//标签Id
    /**
     * Passed to TopicRecycleAdapter; set to 1 for the user's own posts and 0 otherwise.
     */
    private int fromType;
    PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicCustomFrameLayout mPtrFrame;
    /**
     * Holds only the most recently received page, replaced on each successful response.
     */
    private List<SquareTopicModel> dataList;//返回的集合数据
    private boolean isShowRefresh;//是否显示刷新
    private ImageView ivSquareUp;
    /**
     * Y where the current touch gesture started; 0 means no start has been recorded yet.
     */
    private float m_option_startY = 0;
    private ScreeningView screeningView;
    /**
     * Either -1, which sends an empty field name and -1 to the requests, or an index into
     * strArray, so it must stay within 0..2.
     */
    private int selectedPosition = 0;
    private String[] strArray;

    public String getLabelId() {
        return mLabelId;
    }

    public void setLabelId(String labelId) {
        this.mLabelId = labelId;
    }

    /**
     * Stores the label model under "hot_tab_model"; getPageTitle reads it back later, so every
     * instance must be built through one of these factories.
     */
    public static TopicFragment newInstance(SquareHotLabelModel model) {
        TopicFragment fragmegt = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hot_tab_model", model);
        bundle.putString("tabname", model.getName());
        fragmegt.setArguments(bundle);
        return fragmegt;
    }

    /**
     * Same as above plus the selected index; without it initViewsAndEvents falls back to 0.
     */
    public static TopicFragment newInstance(SquareHotLabelModel model, int selectedPosition) {
        TopicFragment fragmegt = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hot_tab_model", model);
        bundle.putString("tabname", model.getName());
        bundle.putInt("selectedPosition", selectedPosition);
        fragmegt.setArguments(bundle);
        return fragmegt;
    }

    /**
     * Only this overload can enable pull-to-refresh, since checkCanDoRefresh returns the stored
     * flag, which defaults to false.
     */
    public static TopicFragment newInstance(SquareHotLabelModel model, int selectedPosition, boolean isShowRefresh) {
        TopicFragment fragmegt = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hot_tab_model", model);
        bundle.putString("tabname", model.getName());
        bundle.putInt("selectedPosition", selectedPosition);
        bundle.putBoolean("isShowRefresh", isShowRefresh);
        fragmegt.setArguments(bundle);
        return fragmegt;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.topic_fragment;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // mHelper and adapter are created in initRecycleView, so these cases rely on the views
        // having been initialised before events arrive.
        switch (eventCenter.getEventCode()) {
            // Code 100 and code 9008 both clear the list and restart loading from page 1.
            case 100:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
            case 905:
                // Code 905 carries the position of a single item, which is redrawn without
                // reloading the list; it matches the request code passed when a detail screen is
                // opened from this list.
                SquareMessageEvent squareMessageEvent = (SquareMessageEvent) eventCenter.getData();
                adapter.ItemChanged(squareMessageEvent.getPosition());
                break;
            case 9003:
                //发表话题
                if (eventCenter.getData() != null) {
                    TopicPublishModel topicPublishModel = (TopicPublishModel) eventCenter.getData();

                    // A newly published topic reloads this tab when the tab has no label id, or
                    // when the topic's labels include this tab's label; mLabelId here is the value
                    // last written by getPageTitle.
                    if (StringUtils.isStringEmpty(mLabelId) || topicPublishModel.getLabels().contains(mLabelId)) {
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        break;
                    }
                    // The followed-users tab reloads after any publish, whatever its labels.
                    if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        break;
                    }
                }
                break;
            case 9004:
                if (eventCenter.getData() != null) {
                    TopicDetailModel topicDetailModel = (TopicDetailModel) eventCenter.getData();
                    // Reloads the same way as code 9003, but tests the label through the detail
                    // model.
                    if (StringUtils.isStringEmpty(mLabelId) || topicDetailModel.containsLabel(mLabelId)) {
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        break;
                    }
                }
                break;
            case 9006:
                //app附近附近获取定位信息成功更新列表
                if (eventCenter.getData() != null) {
                    SquareLocationMessageEvent eventData = (SquareLocationMessageEvent) eventCenter.getData();
                    // An event without a city ends the whole method, so nothing below runs.
                    if (StringUtils.isStringEmpty(eventData.getCity())) {
                        return;
                    }

                    // Only the nearby tab reacts; if the event reports a fix from location,
                    // cityName is cleared so the next request uses coordinates, otherwise the
                    // chosen city replaces them.
                    if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                        if (eventData.isLocation()) {
                            cityName="";
                        } else {
                            cityName = eventData.getCity();
                        }
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                }
                break;
            case 9008:
                //删除了所有话题
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Field names sent with every request, picked by selectedPosition; the order must match
        // the index the caller passes in.
        strArray = new String[]{"createdOn", "comment", "amount"};
        outsidemultiStateView = $(R.id.multiStateView);
        rlv_square_message = $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        screeningView = $(R.id.screening_view);
        // Arguments are read here with defaults 0 and false, for fragments built without the
        // longer factories.
        selectedPosition = getArguments().getInt("selectedPosition", 0);
        isShowRefresh = getArguments().getBoolean("isShowRefresh", false);
        // The user's own posts set fromType to 1 and fetch page 1 at once; the other modes wait
        // for onFirstUserVisible to start loading.
        if (getPageTitle().equals(MINETYPE)) {
            screeningView.setVisibility(View.GONE);
            fromType = 1;
            loadData("1", 1, "", "");
        } else if (getPageTitle().equals(MINEFOLLOWTYPE)) {
            screeningView.setVisibility(View.GONE);

            fromType = 0;
        } else {
            screeningView.setVisibility(View.GONE);
            screeningView.setVisibility(View.GONE);

            fromType = 0;
        }
        // Builds the adapter and mHelper, which the retry button and every load callback depend
        // on.
        initRecycleView();
        // View state 1 of the multi-state view holds the retry button, which reloads page 1 using
        // the newest time already in the list.
        outsidemultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLastTime();
            }
        });
        ivSquareUp = $(R.id.iv_square_up);
        ivSquareUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back-to-top button only posts code 9009; the scrolling itself is left to
                // whoever handles that event.
                EventBus.getDefault().post(new EventCenter<>(9009));
            }
        });
        rlv_square_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                // If no start was recorded, for example when the first event seen is not a down,
                // the current Y becomes the start so the comparison below still has a baseline.
                if (m_option_startY == 0) {
                    m_option_startY = event.getY();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        m_option_startY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        // A finger that ended higher than it started posts 9001, otherwise 9002: a
                        // down at 500 and an up at 300 gives 200 > 0 and posts 9001, while equal
                        // positions post 9002.
                        if ((m_option_startY - y) > 0) {
                            EventBus.getDefault().post(new EventCenter<>(9001));
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(9002));
                        }
                        // Clearing the start lets the next gesture record a fresh one.
                        m_option_startY = 0;
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false;
            }
        });
        rlv_square_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    //可见的第一个完整item
                    int firstCompletelyVisiblePosition = linearManager
                            .findFirstCompletelyVisibleItemPosition();
                    // 可见的最后完整item
                    int lastCompletelyVisiblePosition = linearManager
                            .findLastCompletelyVisibleItemPosition();

                    //可见的第一个item
                    int firstVisibaleItemPosition = linearManager
                            .findFirstVisibleItemPosition();
                    //可见的最后一个Item
                    int lastPosition = linearManager.findLastVisibleItemPosition();
                    // The back-to-top button is only managed for the followed, nearby and
                    // all-posts tabs; on the others it keeps its layout visibility.
                    if ((getPageTitle()).equals(MINEFOLLOWTYPE) || (getPageTitle()).equals(MINESQUARENEARTYPE) || (getPageTitle()).equals(ALLSQUARETYPE)) {
                        // Shown once the first visible item is at position 3 or later, i.e. after
                        // three rows have scrolled past; positions 0 to 2 hide it.
                        if (firstVisibaleItemPosition >= 3) {
                            ivSquareUp.setVisibility(View.VISIBLE);
                        } else {
                            ivSquareUp.setVisibility(View.GONE);
                        }

                    }


                }
            }
        });
    }

    /**
     * Reloads page 1, choosing the time sent to the server from what the list already holds. With
     * one item its time is used; with two or more the later of the first two times is used via
     * compareTime; with an empty or null list an empty time is sent. The nearby tab always sends
     * an empty time.
     */
    private void getLastTime() {
        if (adapter.getList() != null && adapter.getList().size() == 1) {
            if ((getPageTitle()).equals(MINETYPE)) {
                loadData("1", 1, adapter.getList().get(0).getTime(), "");
            } else if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                loadMineFollowData(1, adapter.getList().get(0).getTime());
            } else if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                loadAppNearData(1, "");
            } else {
                loadData("0", 1, adapter.getList().get(0).getTime(), mLabelId);
            }
        } else if (adapter.getList() != null && adapter.getList().size() > 1) {
            //如果最新消息列表中还有消息，则从消息的首位开始比较，获取最新的时间进行查询
            if ((getPageTitle()).equals(MINETYPE)) {
                loadData("1", 1, compareTime(adapter.getList().get(0).getTime(), adapter.getList().get(1).getTime()), "");
            } else if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                loadMineFollowData(1, compareTime(adapter.getList().get(0).getTime(), adapter.getList().get(1).getTime()));
            } else if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                loadAppNearData(1, "");
            } else {
                loadData("0", 1, compareTime(adapter.getList().get(0).getTime(), adapter.getList().get(1).getTime()), mLabelId);
            }
        } else {
            //如果最新消息列表中还没有消息
            if ((getPageTitle()).equals(MINETYPE)) {
                loadData("1", 1, "", "");
            } else if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                loadMineFollowData(1, "");
            } else if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                loadAppNearData(1, "");
            } else {
                loadData("0", 1, "", mLabelId);
            }
        }
    }

    /**
     * Fetches 10 topics per page; isMine is "1" for the user's own posts and "0" for label tabs,
     * and tabId filters by label only in the latter.
     */
    private void loadData(String isMine, final int position, String lastTime, String tabId) {
        int index = selectedPosition;
        // With selectedPosition -1 the field name is empty and -1 is sent; any other value sends
        // strArray[selectedPosition] and 0.
        SquareRequestApi.getSquareTopicList(isMine, position, 10, lastTime, tabId, index == -1 ? "" : strArray[index], selectedPosition == -1 ? -1 : 0, new BaseRequestApi.ResponseMoldel<SquareTopicListModel>() {
            @Override
            public void onFailure(int statusCode, final String responseString) {
                // On failure the helper receives the server's message and handles the error
                // display.
                mHelper.loadingFail(responseString);
            }

            @Override
            public void onSuccess(SquareTopicListModel response) {
                // State 0 is set before the body is checked, so a null response or null list still
                // leaves the content view showing with nothing changed.
                outsidemultiStateView.setViewState(0);
                if (response != null && response.getMessageList() != null) {
                    dataList = response.getMessageList();

                    // On page 1 of a non-own tab with selectedPosition 0, the update count is also
                    // passed to the helper, and code 9007 is posted with it when the adapter
                    // already held items; the size is checked before loadingSuccess is called.
                    if (position == 1 && !(getPageTitle()).equals(MINETYPE) && selectedPosition == 0) {
                        if (adapter.getList().size() > 0) {
                            EventBus.getDefault().post(new EventCenter<>(9007, response.getUpdateNum()));
                        }
                        mHelper.loadingSuccess(dataList, response.getPageCount(), response.getUpdateNum());
                        Log.v("数量", "更新数据：" + response.getUpdateNum());
                    } else {
                        mHelper.loadingSuccess(dataList, response.getPageCount());
                    }
                    // The user's own tab shows a dedicated empty layout when page 1 comes back
                    // empty; tapping its container opens the publish screen with type 1.
                    if (position == 1 && (getPageTitle()).equals(MINETYPE)) {
                        if (dataList == null || dataList.size() == 0) {
                            outsidemultiStateView.setViewState(2);
                            // setViewForState installs the empty layout for state 2 after
                            // switching to that state, and the container is looked up from that
                            // newly installed view.
                            outsidemultiStateView.setViewForState(R.layout.topic_mine_empty_view, 2);
                            LinearLayout emptyContainer = (LinearLayout) outsidemultiStateView.getView(2).findViewById(R.id.empty_container);
                            emptyContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TopicPublishActivity.actionStart(getActivity(), 1);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * app附近加载附近列表
     *
     * @param position
     * @param lastTime
     */
    private void loadAppNearData(final int position, String lastTime) {
        // Coordinates come from the stored location if there is one, else stay empty strings.
        String latitude = "";
        String longitude = "";
        if (CommonPreferences.getMyLocation() != null) {
            latitude = CommonPreferences.getMyLocation().getLatitude() + "";
            longitude = CommonPreferences.getMyLocation().getLongitude() + "";
        }
        // A non-empty cityName always wins: the coordinates are blanked so the server filters by
        // city.
        if (!StringUtils.isStringEmpty(cityName)) {
            latitude = "";
            longitude = "";
        }
        int index = selectedPosition;
        // Same page size and field-name rule as loadData, but the response only feeds the helper's
        // page count and has no update-count or empty-view handling.
        SquareRequestApi.getSquareAppNearPageList(position, 10, longitude, latitude, index != -1 ? strArray[index] : "", selectedPosition == -1 ? -1 : 0, cityName, new BaseRequestApi.ResponseMoldel<SquareTopicListModel>() {
            @Override
            public void onFailure(int statusCode, final String responseString) {
                mHelper.loadingFail(responseString);
            }

            @Override
            public void onSuccess(SquareTopicListModel response) {
                outsidemultiStateView.setViewState(0);
                if (response != null && response.getMessageList() != null) {
                    dataList = response.getMessageList();
                    mHelper.loadingSuccess(dataList, response.getPageCount());

                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initRecycleView() {
        // adapter must exist before mHelper, because the helper is given the adapter and the
        // listener reads its list.
        adapter = new TopicRecycleAdapter(getActivity(), fromType);
        adapter.addTopicRecycleAdapterDelegateListener(itemListener);
        mHelper = new PullRefreshAndLoadMoreHelper<SquareTopicModel>(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            // Called by the helper with a page index. The branching mirrors getLastTime but passes
            // the index through, and with two or more items only label tabs compare the first two
            // times; the user's own and followed tabs use the first item's time.
            @Override
            public void loadListData(int index) {
                if (adapter.getList() != null && adapter.getList().size() == 1) {
                    if ((getPageTitle()).equals(MINETYPE)) {
                        loadData("1", index, adapter.getList().get(0).getTime(), "");
                    } else if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                        loadMineFollowData(index, adapter.getList().get(0).getTime());
                    } else if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                        loadAppNearData(index, "");
                    } else {
                        loadData("0", index, adapter.getList().get(0).getTime(), mLabelId);
                    }
                } else if (adapter.getList() != null && adapter.getList().size() > 1) {
                    if ((getPageTitle()).equals(MINETYPE)) {
                        loadData("1", index, adapter.getList().get(0).getTime(), "");
                    } else if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                        loadMineFollowData(index, adapter.getList().get(0).getTime());
                    } else if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                        loadAppNearData(index, "");
                    } else {
                        //从消息的首位开始比较，获取最新的时间进行查询
                        loadData("0", index, compareTime(adapter.getList().get(0).getTime(), adapter.getList().get(1).getTime()), mLabelId);
                    }
                } else {
                    //如果最新消息列表中还没有消息
                    if ((getPageTitle()).equals(MINETYPE)) {
                        loadData("1", index, "", "");
                    } else if ((getPageTitle()).equals(MINEFOLLOWTYPE)) {
                        loadMineFollowData(index, "");
                    } else if ((getPageTitle()).equals(MINESQUARENEARTYPE)) {
                        loadAppNearData(index, "");
                    } else {
                        loadData("0", index, "", mLabelId);
                    }
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed only when the fragment was created with isShowRefresh
                // true.
                if (isShowRefresh) {
                    return true;
                }
                return false;
            }
        });
        // Wires the refresh frame, the load-more footer and the first-load and failure views;
        // these calls come after the helper is built, because each one calls into it.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

    }

    @Override
    protected void onFirstUserVisible() {
        // The first time the tab becomes visible the list is cleared and loading starts from page
        // 1; later visibility changes do nothing.
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    TopicRecycleAdapter.TopicRecycleAdapterDelegate itemListener = new TopicRecycleAdapter.TopicRecycleAdapterDelegate() {
        @Override
        public void onItemClick(int postion, View view, final Object obj) {
            // The clicked child's id decides the action; the two checks are independent, so a view
            // matching neither does nothing.
            int value = view.getId();

            if (value == R.id.layout_weibo_list || value == R.id.forward_control_lay) {
                if (obj instanceof SquareTopicModel) {
                    SquareTopicModel model = (SquareTopicModel) obj;
                    String id = model.getId();
                    // Opens the detail screen with the post id, its list position and 905, which
                    // is also the event code handled above to refresh one item by position.
                    TopicDetailActivity.actionStart(getActivity(), id + "", postion, 905);
                }
            }
            if (value == R.id.square_mine_item_delete || value == R.id.iv_square_mine_delete) {
                // Deletion asks for confirmation first; only the confirm button dismisses the
                // dialog and calls deleteDynamic with the same obj.
                final SweetAlertDialog dialog = new SweetAlertDialog(mContext);
                dialog.setContentText("确定删除这条信息吗？");
                dialog.setCancelText("取消").setConfirmText("确定");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        deleteDynamic(obj);
                    }
                });
                dialog.show();
            }
        }

        @Override
        public void onTopicItemPraiseChangedListener(int position, final boolean isChecked, final PraiseView praisView) {
            // A logged-out user gets the praise toggle reverted to the opposite of its current
            // state and is sent to the login screen, with no request sent.
            final UserInfoModel userInfo = UserPreferences.getUserInfo();
            if (userInfo == null) {
                praisView.setCheckedFail(!praisView.isChecked());
                LoginActivity.actionStart(mContext);
                return;
            }
            final SquareTopicModel squareTopicModel = adapter.getList().get(position);

            // Records an analytics event with the post id and user id before the request is sent.
            HashMap map = new HashMap();
            map.put("recordid",squareTopicModel.getId());
            map.put("uid",userInfo.getId());

            MobclickHelper.onEventObject(mContext,"ylq_dz",map);
            if (squareTopicModel != null) {
                // Sends type 8 with 0 when the toggle is now checked and 1 when unchecked.
                SquareRequestApi.addOrDeleteDianzan(squareTopicModel.getId(), 8, isChecked ? 0 : 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onFailure(int statusCode, final String responseString) {
                        mToast.showMessage(responseString, 0);
                        // On failure the toggle is reverted the same way as when logged out, after
                        // the server message is shown.
                        praisView.setCheckedFail(!praisView.isChecked());
                    }

                    @Override
                    public void onSuccess(BaseModel response) {
                        // On success the model keeps 1 or 0 for the checked state and takes the
                        // count shown by the praise view, so a later rebind shows the same values.
                        squareTopicModel.setIsdianzan(isChecked ? 1 : 0);
                        squareTopicModel.setDianzan(praisView.getPraiseNumber());
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

            }
        }


        @Override
        public void onForwordClick(int position) {
            final SquareTopicModel topicModel;
            topicModel = adapter.getList().get(position);
            // A post that is itself a forward (isReply 1) forwards its original: the original
            // author, image and content are passed, and the trail "//@" + this post's user + ":" +
            // its content is added. For example, user Ann forwarding with text "nice" gives
            // "//@Ann:nice".
            if (topicModel.getIsReply() == 1) {
                TopicPublishActivity.actionStart(getActivity(),
                        2,
                        topicModel.getId(),
                        topicModel.getOriginalId(),
                        topicModel.getOriginalDynamic().getUsername(),
                        topicModel.getOriginalDynamic().getNarrow().isEmpty() ? topicModel.getOriginalDynamic().getUserImageUrl() : topicModel.getOriginalDynamic().getNarrow().get(0),
                        topicModel.getOriginalDynamic().getContent(),
                        "//@" + topicModel.getUsername() + ":" +
                                topicModel.getContent()
                );
            } else {
                // A plain post forwards its own fields with an empty trail.
                TopicPublishActivity.actionStart(getActivity(),
                        2,
                        topicModel.getId(),
                        topicModel.getOriginalId(),
                        topicModel.getUsername(),
                        topicModel.getNarrow().isEmpty() ? topicModel.getUserImageUrl() : topicModel.getNarrow().get(0),
                        topicModel.getContent(),
                        ""
                );
            }
        }

    };

    @Override
    public void onClick(View v) {

    }

    public View getSlidableView() {
        return rlv_square_message;
    }

    public void slideToTop() {
        // Guarded because the list view only exists after initViewsAndEvents has run.
        if (rlv_square_message != null) {
            rlv_square_message.scrollToPosition(0);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //删除信息
    private void deleteDynamic(final Object obj) {
        // For the delete views, obj must be a boxed Integer holding the list position, or this
        // cast throws. The item at that position is captured before the request, and the item with its id is
        // removed from wherever it sits in the list when it succeeds.
        final int postion = (int) obj;
        // The item is read at the position before the request, so model keeps pointing to that
        // post even if the list changes while the request is pending.
        if (adapter.getList().get(postion) instanceof SquareTopicModel) {
            final SquareTopicModel model = (SquareTopicModel) adapter.getList().get(postion);
            SquareRequestApi.deleteDynamic(model.getId(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onFailure(int statusCode, final String responseString) {
                    mToast.showMessage(responseString, 200);
                }

                @Override
                public void onSuccess(BaseModel response) {
                    // Looked up by id, as a reload meanwhile gives new objects for the same posts.
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (adapter.getList().get(i) instanceof SquareTopicModel
                                && java.util.Objects.equals(((SquareTopicModel) adapter.getList().get(i)).getId(), model.getId())) {
                            adapter.remove(i);
                            break;
                        }
                    }
                    // Once the last item is gone, code 9008 is posted; the case for it above
                    // clears the list and reloads page 1.
                    if (adapter.getList() != null && adapter.getList().size() <= 0) {
                        //列表已全部删除，通知刷新
                        EventBus.getDefault().post(new EventCenter<>(9008));
                    }
                    mToast.showMessage("删除成功", 200);
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }

    /**
     * Reads the label model from the arguments on every call and, as a side effect, overwrites
     * tab_name and mLabelId, so a value set through setLabelId is replaced whenever the title is
     * read. Returns "" when the argument is missing or its name is null.
     */
    public CharSequence getPageTitle() {
        Serializable content = getArguments().getSerializable("hot_tab_model");
        if (content instanceof SquareHotLabelModel) {
            SquareHotLabelModel hotLabelModel = (SquareHotLabelModel) content;
            tab_name = hotLabelModel.getName();
            mLabelId = hotLabelModel.getId();
            return tab_name != null ? tab_name : "";
        }
        return "";
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm:ss" and returns the later one; a tie returns
     * tempTime. For example, if tempTime is one second earlier than nowTime, diff is -1000 and
     * nowTime is returned.
     */
    public String compareTime(String tempTime, String nowTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = null;
        try {
            Date d1 = sdf.parse(tempTime);
            Date d2 = sdf.parse(nowTime);
            long diff = d1.getTime() - d2.getTime();//差值为毫秒
            if (diff >= 0) {
                result = tempTime;
            } else {
                result = nowTime;
            }
        } catch (Exception e) {
            // A parse failure in either string, including a null argument, falls back to tempTime.
            result = tempTime;
        }
        return result;

    }

    public void refurbishUI() {
        // Skipped until initRecycleView has built the adapter, since getLastTime reads the
        // adapter's list.
        if (adapter != null) {
            getLastTime();
        }
    }

    public void refurbishUIData() {
        // Unlike refurbishUI, clears the list and reloads from page 1 instead of reusing the
        // newest time.
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    //广场-我的-关注
    private void loadMineFollowData(final int position, String lastTime) {
        int index = selectedPosition;
        // Fetches followed users' posts 20 per page with the same field-name rule as the other
        // loaders; the list and page count are handed straight to the helper.
        SquareRequestApi.getFollowDynamicV2PageList(position, 20, index == -1 ? "" : strArray[index], selectedPosition == -1 ? -1 : 0, new BaseRequestApi.ResponseMoldel<FollowDynamicListModel>() {
            @Override
            public void onFailure(int statusCode, final String responseString) {
                mHelper.loadingFail(responseString);
            }

            @Override
            public void onSuccess(FollowDynamicListModel response) {
                mHelper.loadingSuccess(response.getFollowDynamicList(), response.getPageCount());

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
