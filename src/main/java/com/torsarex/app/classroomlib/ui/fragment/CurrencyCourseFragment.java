/*
 * Shows a paged, pull-to-refresh list of class items. An integer type passed in the arguments
 * bundle chooses the list's source, its adapter and whether a sort bar appears. inItRecycleView
 * builds the adapter and hands paging to PullRefreshAndLoadMoreHelper, whose loadListData callback
 * calls loadData with a page number. loadData sends one ClassRoomRequestApi call; on success the
 * list and page count go back to the helper and the total amount goes to the adapter, and on
 * failure the message goes to the helper. selectNum and three parallel lists hold the sort state
 * that loadData and changeView share.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailActivity;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.adapter.CurrencyListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂 class 我的页面列表的fragment
 *
 */
public class CurrencyCourseFragment extends BaseLazyFragment implements CurrencyListAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * List kind, read from the arguments. It decides the adapter, whether the sort bar shows,
     * which request loadData sends and how onItemClick casts rows.
     */
    private int type;
    /**
     * Type codes. Only RELEASE, COLLECTION and PURCHASED get a title from getPageTitle, and only
     * SPECIAL_LIST, LABLE_LIST and CLASSIFICATION_DETAILS_LIST show the sort bar.
     */
    public static int RELEASE_COURSE = 1;
    public static int COLLECTION_COURSE = 2;
    public static int PURCHASED_COURSE = 3;
    public static int SPECIAL_LIST = 4;
    public static int LABLE_LIST = 5;
    public static int ALL_SPECIAL = 6;
    public static int CLASSIFICATION_DETAILS_LIST = 7;

    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recycleViewCurrencyList;
    private MultiStateView multiStateView;
    private PullRefreshAndLoadMoreHelper<CurrencyListAdapter> mPLHelper;
    private CurrencyListAdapter adapter;

    /**
     * Page size sent with every list request.
     */
    private int countPerPage = 20;
    private String videoTraniedId = null;

    private View courseListView;
    private ImageView choiceTimeIv, choiceWatchNumberIv, choiceIsdianzanIv;
    /**
     * Three parallel lists indexed 0 time, 1 watch count, 2 likes: the arrow icon, the ascending
     * flag, and the sort field name sent as order_by.
     */
    private List<ImageView> viewList;
    private List<Boolean> viewTypeList;
    private List<String> viewParamsList;
    private String specialID; //专辑id  或 分类列表 id
    private String lableID; //标签id  或 分类列表下的 标签id

    /**
     * Index of the active sort column; it starts at 0, so the first load is ordered by createdOn.
     */
    private int selectNum = 0;

    /**
     * The bundle keys must match the ones read in initViewsAndEvents and getPageTitle.
     */
    public static CurrencyCourseFragment newInstance(int type, String specialID, String lableID) {
        CurrencyCourseFragment fragment = new CurrencyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("specialID", specialID);
        bundle.putString("lableID", lableID);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_currency_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments must have been set through newInstance, otherwise getArguments returns null
        // here.
        type = getArguments().getInt("type");
        specialID = getArguments().getString("specialID");
        lableID = getArguments().getString("lableID");
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        recycleViewCurrencyList = $(R.id.recycle_view_currency_list);
        inItRecycleView();
    }


    private void inItRecycleView() {

        // The lists are created before the type check, so they exist even if setup stops early.
        viewList = new ArrayList<>();
        viewTypeList = new ArrayList<>();
        viewParamsList = new ArrayList<>();
        viewParamsList.add("createdOn");//排序字段-创建时间
        viewParamsList.add("watchAmount");//排序字段-观看量
        viewParamsList.add("amount");//排序字段-点赞

        recycleViewCurrencyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The casts in onItemClick assume that ALL_SPECIAL rows are VideoTrainBean and all other
        // rows are VideoListBean.
        if (type == RELEASE_COURSE || type == COLLECTION_COURSE || type == PURCHASED_COURSE || type == SPECIAL_LIST || type == LABLE_LIST || type == CLASSIFICATION_DETAILS_LIST) {
            adapter = new CurrencyListAdapter(getActivity(), CurrencyListAdapter.TYPE_CURRENCY);
        } else if (type == ALL_SPECIAL) {
            adapter = new CurrencyListAdapter(getActivity(), CurrencyListAdapter.TYPE_ALL_SPECIAL);
        } else {
            // Any other type stops here, with no adapter, item listener, sort bar handling or
            // paging helper set up.
            return;
        }

        courseListView = $(R.id.course_list_view);
        // These calls pass this fragment, whose onClick maps each layout id to sort index 0, 1 or
        // 2.
        $(R.id.choice_time_lay, this);
        $(R.id.choice_watch_number_lay, this);
        $(R.id.choice_isdianzan_lay, this);
        choiceTimeIv = $(R.id.choice_time_iv);
        viewList.add(choiceTimeIv);
        // The order of the adds must match viewParamsList. Time starts flagged true, which
        // loadData turns into vector 0; the other two start false.
        viewTypeList.add(true);
        choiceWatchNumberIv = $(R.id.choice_watch_number_iv);
        viewList.add(choiceWatchNumberIv);
        viewTypeList.add(false);
        choiceIsdianzanIv = $(R.id.choice_isdianzan_iv);
        viewList.add(choiceIsdianzanIv);
        viewTypeList.add(false);
        // The sort bar is visible only for the three lists whose requests take order_by and
        // vector.
        if (type == CLASSIFICATION_DETAILS_LIST || type == SPECIAL_LIST || type == LABLE_LIST) {
            courseListView.setVisibility(View.VISIBLE);
        } else {
            courseListView.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(this);
        recycleViewCurrencyList.setAdapter(adapter);
        // The helper owns paging: it calls loadData(page) for each page it needs and receives
        // results through loadingSuccess and loadingFail.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext
                , recycleViewCurrencyList
                , adapter
                , new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is always allowed.
                return true;
            }
        });
        mPLHelper.resetView();
        // Paging begins at page 1, the same page that changeView requests after a sort change.
        mPLHelper.loadingStart(1);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }


    /**
     * The active column becomes order_by and vector, where vector is 1 when its flag is false and
     * 0 when it is true. Example: on the first load selectNum is 0 and its flag is true, so the
     * request uses createdOn with vector 0.
     */
    private void loadData(final int page) {
        String type_request = "";
        // Collection and purchase lists share one endpoint and are told apart by the string code 3
        // or 2.
        if (type == COLLECTION_COURSE || type == PURCHASED_COURSE) {
            if (type == COLLECTION_COURSE) {
                type_request = "3";
            } else if (type == PURCHASED_COURSE) {
                type_request = "2";
            }
            ClassRoomRequestApi.getClassRoomList(type_request, page, countPerPage, new BaseRequestApi.ResponseMoldel<VideoListModel>() {
                @Override
                public void onSuccess(VideoListModel model) {
                    // A null model or a null list tells the helper nothing, neither success nor
                    // failure.
                    if (model != null) {
                        if (model.getVideoList() != null) {
                            mPLHelper.loadingSuccess(model.getVideoList(), model.getPageCount());
                            adapter.setContNumber(model.getAmount());
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    mPLHelper.loadingFail(message);
                }

                // A token failure gets no handling here.
                @Override
                public void onTokenFail() {

                }
            });

        } else if (type == SPECIAL_LIST) {//专辑中的课堂
            // The album list filters by specialID, while the classification list below filters by
            // lableID; both pass product type 2.
            loadProductTypeList("", "", "", page, countPerPage, "2", specialID + "", viewParamsList.get(selectNum), !viewTypeList.get(selectNum) ? 1 : 0);
        } else if (type == CLASSIFICATION_DETAILS_LIST) {//分类中的课堂
            loadProductTypeList("", "", lableID, page, countPerPage, "2", "", viewParamsList.get(selectNum), !viewTypeList.get(selectNum) ? 1 : 0);
        } else if (type == LABLE_LIST) {//标签中的课堂
            // The label list uses its own endpoint with list type 1.
            loadArtListByLabelId(1, lableID, page, countPerPage, viewParamsList.get(selectNum), !viewTypeList.get(selectNum) ? 1 : 0);
        } else if (type == ALL_SPECIAL) {//全部专辑
            // The all-albums list takes no sort parameters and fills the adapter with
            // VideoTrainModel rows.
            ClassRoomRequestApi.getTinyClassRoomTrainList("", page, countPerPage, new BaseRequestApi.ResponseMoldel<VideoTrainModel>() {
                @Override
                public void onSuccess(VideoTrainModel model) {
                    if (model != null) {
                        if (model.getVideoTraniedList() != null) {
                            mPLHelper.loadingSuccess(model.getVideoTraniedList(), model.getPageCount());
                            adapter.setContNumber(model.getAmount());
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    mPLHelper.loadingFail(message);
                }

                @Override
                public void onTokenFail() {

                }
            });
        } else if (type == RELEASE_COURSE) {
            getMyAddVideoList(page);
        }
    }


    /**
     * Reads the type from the arguments rather than the field, so it works before the views are
     * set up. Types other than the three "my" lists get an empty string.
     */
    public String getPageTitle() {
        if (getArguments().getInt("type") == RELEASE_COURSE) {
            return "我发布的";
        } else if (getArguments().getInt("type") == COLLECTION_COURSE) {
            return "我收藏的";
        } else if (getArguments().getInt("type") == PURCHASED_COURSE) {
            return "我购买的";
        }
        return "";
    }

    /**
     * 列表  item点击
     */
    @Override
    public void onItemClick(int position) {
        // Album rows open CurrencyListActivity as a special-course list, passing the album id and
        // using its name as the title.
        if (type == ALL_SPECIAL) {
            VideoTrainModel.VideoTrainBean videoBean = (VideoTrainModel.VideoTrainBean) adapter.getList().get(position);
            String videoTrainId = videoBean.getId();
            String title = videoBean.getName();
            CurrencyListActivity.actionStart(getActivity(), CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, videoTrainId, title);
        } else {
            // Item kind codes other than 4, 3 or 2 do nothing.
            VideoListModel.VideoListBean videoListBean = (VideoListModel.VideoListBean) adapter.getList().get(position);
            String id = videoListBean.getId();

            // 4：聊一聊专辑详情，3：聊一聊单品详情，2：微课详情
            if (videoListBean.getType() == 4) {
                HaveAChatDetailActivity.actionStart(getActivity(), id, true);
            } else if (videoListBean.getType() == 3) {
                HaveAChatDetailTwoActivity.actionStart(getActivity(), id);
            } else if (videoListBean.getType() == 2) {
                MicroClassDetailsActivity.actionStart(getActivity(), id);
            }
        }
    }

    /**
     * Nothing happens on visibility changes; all loading is set up in initViewsAndEvents.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {


    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * 根据标签id获取课堂列表
     *
     * @param listType 课堂类型
     * @param pageIx   当前页
     * @param pageSize 每页记录数
     */
    public void loadArtListByLabelId(int listType, String lableId, int pageIx, int pageSize, String order_by, int vector) {
        // order_by is a field name from viewParamsList and vector is the direction code worked out
        // by loadData or changeView.
        ClassRoomRequestApi.getArtListByLabelId(listType, lableId, pageIx, pageSize, order_by, vector, new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onFailure(int errorCode, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(VideoListModel model) {
                if (model != null) {
                    mPLHelper.loadingSuccess(model.getVideoList(), model.getPageCount());
                    adapter.setContNumber(model.getAmount());
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shared by the album and classification lists. Unused filters go as empty strings, every
     * caller in this class passes product type "2", and order_by and vector come from the sort
     * state.
     */
    public void loadProductTypeList(String lpId, String lscId, String lableId, int pageIx, int pageSize, String productType, String specialId, String order_by, int vector) {
        ClassRoomRequestApi.getProductTypeListV1(lpId, lscId, lableId, pageIx, pageSize, productType, specialId, order_by, vector, new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onFailure(int errorCode, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(VideoListModel model) {
                if (model != null) {
                    mPLHelper.loadingSuccess(model.getVideoList(), model.getPageCount());
                    adapter.setContNumber(model.getAmount());
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取我发布的课堂列表
     */
    private void getMyAddVideoList(final int pageIx) {
        ClassRoomRequestApi.getMyAddVideoList(pageIx, countPerPage, new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onSuccess(VideoListModel model) {
                // Both the model and its list must be non-null before the helper hears of the
                // result.
                if (model != null && model.getVideoList() != null) {
                    mPLHelper.loadingSuccess(model.getVideoList(), model.getPageCount());
                    adapter.setContNumber(model.getAmount());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each layout id maps to the sort index that matches the order of viewParamsList.
        if (view.getId() == R.id.choice_time_lay) {
            changeView(0);
        } else if (view.getId() == R.id.choice_watch_number_lay) {
            changeView(1);
        } else if (view.getId() == R.id.choice_isdianzan_lay) {
            changeView(2);
        }
    }

    /**
     * @param num 选中的排序项下标
     */
    private void changeView(int num) {
        // Makes num the active column and flips its flag, resets the other columns, then for the
        // three sortable types reloads page 1 directly. A true flag becomes false with a down
        // arrow and vector 1; a false flag becomes true with an up arrow and vector 0. Example:
        // the first tap on watch count (flag false) gives an up arrow, watchAmount, vector 0; a
        // second tap gives a down arrow and vector 1.
        Boolean isUp = false;
        Boolean b;
        for (int i = 0; i < viewList.size(); i++) {
            if (i == num) {
                selectNum = num;
                b = viewTypeList.get(i);
                if (b) {
                    viewTypeList.set(i, false);
                    viewList.get(i).setImageDrawable(getResources().getDrawable(R.drawable.by_gold_number_down));
                    if (type == CLASSIFICATION_DETAILS_LIST) {
                        loadProductTypeList("", "", lableID, 1, countPerPage, "2", "", viewParamsList.get(num), 1);
                    } else if (type == SPECIAL_LIST) {
                        loadProductTypeList("", "", "", 1, countPerPage, "2", specialID + "", viewParamsList.get(num), 1);
                    } else if (type == LABLE_LIST) {
                        loadArtListByLabelId(1, lableID, 1, countPerPage, viewParamsList.get(num), 1);
                    }

                } else {
                    viewTypeList.set(i, true);
                    viewList.get(i).setImageDrawable(getResources().getDrawable(R.drawable.by_gold_number_up));
                    if (type == CLASSIFICATION_DETAILS_LIST) {
                        loadProductTypeList("", "", lableID, 1, countPerPage, "2", "", viewParamsList.get(num), 0);
                    } else if (type == SPECIAL_LIST) {
                        loadProductTypeList("", "", "", 1, countPerPage, "2", specialID + "", viewParamsList.get(num), 0);
                    } else if (type == LABLE_LIST) {
                        loadArtListByLabelId(1, lableID, 1, countPerPage, viewParamsList.get(num), 0);
                    }
                }
            } else {
                // isUp stays false, so every other column is reset to false, and the next tap on
                // it sorts with vector 0.
                viewTypeList.set(i, isUp);
                viewList.get(i).setImageDrawable(getResources().getDrawable(R.drawable.default_p));
            }
        }
    }
}
