/*
 * Shows a paged, pull-to-refresh list of series broadcast rooms, filtered by a category and a sort
 * order that the user changes through two drop-down pop windows. initViewsAndEvents copies the
 * arguments into the classify fields, wires the adapter to a PullRefreshAndLoadMoreHelper whose
 * page callback is loadData, starts loading at page 1 and separately fetches the category tree
 * into classifictionModel. The click listener opens one pop window at a time; picking an item
 * updates classifyId, classifyPid and classifyLevel, or order, and then restarts loading from page
 * 1. loadData reads these fields when each request is built, so they must be set before
 * loadingStart is called.
 */
package com.torsarex.app.livestreamlib.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationPopWindow;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.R;
import com.torsarex.app.livestreamlib.model.SeriesBocastRoomModel;
import com.torsarex.app.livestreamlib.ui.adapter.SeriesBroadcastRoomListAdapter;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SeriesBroadcastRoomListFragment extends BaseLazyFragment {

    private MultiStateView msv_live_result_load_view;
    private PtrClassicLiveFrameLayout pfl_live_result_ptr_view;
    private RecyclerView rlv_live_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private SeriesBroadcastRoomListAdapter seriesBroadcastRoomListAdapter;
    private List<SeriesBocastRoomModel.ListBean> listBeans = new ArrayList<>();
    private TitleBarView titlebar;
    private LinearLayout live_class_layoutTabTitle;
    private LinearLayout ll_series_layout_address_view;
    private LinearLayout ll_series_layout_awards_view;
    private LinearLayout ll_amount_layout;

    private TextView tv_series_num_data;     //[全部]分类下共*个直播间
    private TextView tv_series_address_view;  //类型
    private ImageView iv_series_address_view;
    private TextView tv_series_awards_view;   //排序
    private ImageView iv_series_awards_view;
    private View view_special_line_down;

    /**
     * Filter fields start empty and are never null. In loadData an empty classifyId falls back to
     * classifyPid, and an empty classifyPid sends an empty level.
     */
    private String classifyId = "";
    private String classifyPid = "";
    private String classifyLevel = "";
    /**
     * Stays null until the category request succeeds. Neither pop window opens while it is null.
     */
    private ClassifictionModel classifictionModel;

    /**
     * Sort key sent with every list request. It starts as "NEW" and is replaced by the sortKey
     * picked in the sort window.
     */
    private String order = "NEW";

    private ClassificationPopWindow classificationPopWindow;
    private ClassificationSortPopWindow classificationSortPopWindow;

    /**
     * Used for a search or a plain listing with no preset category; the missing classify arguments
     * make initViewsAndEvents start with empty filters and the "全部分类" label.
     */
    public static SeriesBroadcastRoomListFragment newInstance(String type, String keyWorld) {
        SeriesBroadcastRoomListFragment personalLiveFragment = new SeriesBroadcastRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyWorld", keyWorld);
        personalLiveFragment.setArguments(bundle);
        return personalLiveFragment;
    }

    /**
     * Also presets the category. classifyName only sets the header label, while the id, pid and
     * level feed the request.
     */
    public static SeriesBroadcastRoomListFragment newInstance(String type, String keyWorld,
                                                              String classifyId, String classifyName, String classifyPid, String classifyLevel) {

        SeriesBroadcastRoomListFragment personalLiveFragment = new SeriesBroadcastRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyWorld", keyWorld);
        bundle.putString("classifyId", classifyId);
        bundle.putString("classifyPid", classifyPid);
        bundle.putString("classifyLevel", classifyLevel);
        bundle.putString("classifyName", classifyName);
        personalLiveFragment.setArguments(bundle);
        return personalLiveFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_class_result;
    }

    /**
     * The lazy visibility hooks are empty; all loading starts in initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        msv_live_result_load_view = $(R.id.msv_live_result_load_view);
        pfl_live_result_ptr_view = $(R.id.pfl_live_result_ptr_view);
        rlv_live_result_list_view = $(R.id.rlv_live_result_list_view);

        titlebar = $(R.id.titlebar);
        live_class_layoutTabTitle = $(R.id.live_class_layoutTabTitle);
        ll_amount_layout = $(R.id.ll_amount_layout);
        tv_series_num_data = $(R.id.tv_series_num_data);

        tv_series_address_view = $(R.id.tv_series_address_view);
        iv_series_address_view = $(R.id.iv_series_address_view);
        tv_series_awards_view = $(R.id.tv_series_awards_view);
        iv_series_awards_view = $(R.id.iv_series_awards_view);
        view_special_line_down = $(R.id.view_special_line_down);

        // Only these two header rows get onClickListener. That field is set by its initializer
        // when the fragment is constructed, so it is already non-null here.
        ll_series_layout_address_view = $(R.id.ll_series_layout_address_view, onClickListener);
        ll_series_layout_awards_view = $(R.id.ll_series_layout_awards_view, onClickListener);
        titlebar.setVisibility(View.GONE);
        live_class_layoutTabTitle.setVisibility(View.GONE);
        // Amount row: hidden when keyWorld is non-empty (search), otherwise shown only when type
        // is non-empty. For example, keyWorld "" with type "x" shows it, and keyWorld "abc" hides
        // it whatever type is.
        if (!TextUtils.isEmpty(getArguments().getString("keyWorld"))) {
            //是否是搜索界面
            ll_amount_layout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(getArguments().getString("type"))) {
                ll_amount_layout.setVisibility(View.VISIBLE);
            } else {
                ll_amount_layout.setVisibility(View.GONE);
            }
        }

        // A null or empty argument becomes "", so the isEmpty checks in loadData work on non-null
        // strings. The next line inverts the test but gives the same result.
        classifyId = TextUtils.isEmpty(getArguments().getString("classifyId")) ? "" : getArguments().getString("classifyId");
        classifyPid = TextUtils.isEmpty(getArguments().getString("classifyPid")) ? "" : getArguments().getString("classifyPid");
        classifyLevel = !TextUtils.isEmpty(getArguments().getString("classifyLevel")) ? getArguments().getString("classifyLevel") : "";
        tv_series_address_view.setText(TextUtils.isEmpty(getArguments().getString("classifyName")) ? "全部分类" : getArguments().getString("classifyName"));
        classificationPopWindow = new ClassificationPopWindow(getActivity());
        classificationSortPopWindow = new ClassificationSortPopWindow(getActivity(), "1");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        seriesBroadcastRoomListAdapter = new SeriesBroadcastRoomListAdapter(mContext, listBeans);
        rlv_live_result_list_view.setLayoutManager(linearLayoutManager);
        rlv_live_result_list_view.setAdapter(seriesBroadcastRoomListAdapter);
        // The helper asks for pages through loadListData, which forwards the page number to
        // loadData. checkCanDoRefresh returns true unconditionally, so the fragment never blocks a
        // pull refresh.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_live_result_list_view, seriesBroadcastRoomListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(pfl_live_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_live_result_load_view);
        // Starts the list at page 1. The category tree is fetched on its own, and both pop windows
        // stay closed until it arrives.
        mHelper.loadingStart(1);
        loadProductData();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Category header: any open sort window is closed and its header reset first, so only
            // one drop-down shows, then the category window is toggled.
            if (view.getId() == R.id.ll_series_layout_address_view) {
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
                }
                //分类
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_series_address_view.setTextColor(Color.parseColor("#333333"));
                    iv_series_address_view.setImageResource(R.drawable.close_view_image_icon);
                } else {
                    // While the category tree has not loaded, the click does nothing.
                    if (classifictionModel == null) return;
                    // The current pid and id are handed to the window along with the tree before
                    // it is shown.
                    classificationPopWindow.setData(classifictionModel, classifyPid, classifyId);
                    if (!classificationPopWindow.isShowing()) {
                        classificationPopWindow.showPpw(view_special_line_down);
                        tv_series_address_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_series_address_view.setImageResource(R.drawable.open_view_image_icon);
                    }
                    classificationPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String level, String id, String pid, String name, Object o) {
                            // A level of "close" only resets both headers to the closed style and
                            // leaves the filters unchanged.
                            if (level.equals("close")) {
                                setTextBg();
                                return;
                            }
                            setTextBg();
                            // Any name containing "全部" is shown as the generic "全部分类" label, which
                            // loadData later shortens to "全部" in the count text.
                            tv_series_address_view.setText(name.contains("全部") ? "全部分类" : name);
                            // The new filters are stored before loadingStart so the page 1 request
                            // uses them. Scrolling to position 0 shows the new first page from the
                            // top, and the category tree is fetched again.
                            classifyPid = pid;
                            classifyId = id;
                            classifyLevel = level;
                            classificationPopWindow.dismiss();
                            rlv_live_result_list_view.scrollToPosition(0);
                            mHelper.loadingStart(1);
                            loadProductData();
                        }
                    });
                }
            } else if (view.getId() == R.id.ll_series_layout_awards_view) {
                // Sort header: it mirrors the category branch, first closing an open category
                // window and resetting its header.
                if (classificationPopWindow != null && classificationPopWindow.isShowing()) {
                    classificationPopWindow.dismiss();
                    tv_series_address_view.setTextColor(Color.parseColor("#333333"));
                    iv_series_address_view.setImageResource(R.drawable.close_view_image_icon);
                }
                //排序
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
                } else {
                    if (classifictionModel == null) return;
                    // The current order is passed so the window receives the sort that is active
                    // now.
                    classificationSortPopWindow.setData(classifictionModel, order, "1"); //排序选中
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_special_line_down);
                        tv_series_awards_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_series_awards_view.setImageResource(R.drawable.open_view_image_icon);
                    }
                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String level, String sortKey, String pid, String name, Object o) {
                            //排序
                            if (level.equals("close")) {
                                setTextBg();
                                return;
                            } else if (level.equals("1")) {
                                order = sortKey;
                                tv_series_awards_view.setText(name);
                                setTextBg();
                                classificationSortPopWindow.dismiss();
                                rlv_live_result_list_view.scrollToPosition(0);
                                mHelper.loadingStart(1);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Returns both header labels and arrow icons to their closed colour and icon. It runs after
     * every close or selection in either window.
     */
    private void setTextBg() {
        tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
        iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
        tv_series_address_view.setTextColor(Color.parseColor("#333333"));
        iv_series_address_view.setImageResource(R.drawable.close_view_image_icon);
    }

    /**
     * Request parameters come from the filter fields. If classifyId is "" and classifyPid is "12",
     * the id sent is "12" with classifyLevel, or "1" when the level is empty. With classifyPid
     * "5", classifyId "9" and level "", the id is "9" and the level is "1". When both ids are
     * empty, both values are "".
     */
    private void loadData(int pageIndex) {
        LiveStreamRequestApi.liveSerialGetList_v450(pageIndex, TextUtils.isEmpty(classifyId) ? classifyPid : classifyId,
                TextUtils.isEmpty(classifyPid) ? "" : TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel,
                order, getArguments().getString("keyWorld"), new BaseRequestApi.ResponseMoldel<SeriesBocastRoomModel>() {
                    @Override
                    public void onSuccess(SeriesBocastRoomModel data) {
                        // The count text uses the current header label, with "全部分类" shortened to
                        // "全部", and the amount from the response. For a label "Music" and an
                        // amount of 7 it reads "[Music]分类下共7个直播间".
                        tv_series_num_data.setText("[" + (tv_series_address_view.getText().toString().trim().contains("全部分类") ? "全部" : tv_series_address_view.getText().toString().trim()) + "]分类下共" + data.getAmount() + "个直播间");
                        listBeans = data.getList();
                        // The page's list and the total page count are handed to the helper; the
                        // field listBeans is also replaced with this page's list.
                        mHelper.loadingSuccess(data.getList(), data.getPageCount());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The server message goes to the helper's failure handling; the filters
                        // stay as they are.
                        mHelper.loadingFail(msg);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Runs once when the views are set up and again after each category choice. On failure
     * classifictionModel keeps its previous value, so if the first call fails both pop windows
     * stay unavailable.
     */
    private void loadProductData() {
        LiveStreamRequestApi.getVideoListClassify_v450(new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel data) {
                classifictionModel = data;
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
