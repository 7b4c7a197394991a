/*
 * Shows a paged, pull-to-refresh list of live rooms filtered by a classification and a sort order,
 * with one pop window for choosing the classification and another for choosing the sort.
 * initViewsAndEvents connects the RecyclerView to a PullRefreshAndLoadMoreHelper, whose page
 * callback runs loadData, and loadProductData fetches the data each pop window needs before it can
 * open. Picking a classification or a sort rewrites the shared fields classifyId, classifyPid,
 * classifyLevel and order, then resets the helper and restarts at page 1, so loadData reads the
 * new filter for that page and every later one. Pin, follow and reorder actions in the
 * classification pop post to the server and reload the pop data on success; event code 100 reloads
 * the list and the pop data.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.widgets.common.popwindow.ClassificationSortPopWindow;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.component.pop2.CommonFridge2PopWindow;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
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

public class SeriesBroadcastRoomFridgeListFragment extends BaseLazyFragment {

        private MultiStateView msv_live_result_load_view;
        private PtrClassicLiveFrameLayout pfl_live_result_ptr_view;
        private RecyclerView rlv_live_result_list_view;
        private TitleBarView titlebar;
        private LinearLayout live_class_layoutTabTitle;
        private LinearLayout ll_amount_layout;
        private TextView tv_series_num_data;
        private TextView tv_all2;
        private ImageView iv_all2;
        private TextView tv_series_awards_view;
        private ImageView iv_series_awards_view;
        private View view_special_line_down;
        /**
         * Handed to the adapter when it is built; pages reach the list through the helper's
         * loadingSuccess.
         */
        private List<SeriesBocastRoomModel.ListBean> listBeans = new ArrayList<>();
        private SeriesBroadcastRoomListAdapter seriesBroadcastRoomListAdapter;
        private PullRefreshAndLoadMoreHelper mHelper;
        private ClassificationSortPopWindow classificationSortPopWindow;
        private ClassifictionModel classifictionModel;
        /**
         * These three start empty and are filled from the arguments, then overwritten by each
         * classification pick; loadData derives the request's id and level from them.
         */
        private String classifyId = "";
        private String classifyPid = "";
        private String classifyLevel = "";
        /**
         * Sort key sent with every page request, replaced by the id of the option picked in the
         * sort pop.
         */
        private String order = "NEW";
        /**
         * Classification pop; it can only open once fridgePopWin2Module has loaded.
         */
        private CommonFridge2PopWindow commonFridge2PopWindow;
        /**
         * Stays null until getFridgeListClassify succeeds; while null, tapping the classification
         * tab does nothing.
         */
        private FridgePopWin2Module fridgePopWin2Module;
        /**
         * Created only when event 100 arrives; the classification callbacks null-check it before
         * hiding the loading dialog.
         */
        private WaitDialogUtils waitDialogUtils;
        private LinearLayout ll_all2;
        private LinearLayout ll_series_layout_awards_view;

        /**
         * Builds the fragment with only type and keyWorld; the classification keys are absent, so
         * getString returns null for them and initViewsAndEvents turns them into "".
         */
        public static SeriesBroadcastRoomFridgeListFragment newInstance(String type,String keyWorld) {
            SeriesBroadcastRoomFridgeListFragment seriesBroadcastRoomListFragment = new SeriesBroadcastRoomFridgeListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("keyWorld", keyWorld);
            seriesBroadcastRoomListFragment.setArguments(bundle);
            return seriesBroadcastRoomListFragment;
        }

    /**
     * Variant that preselects a classification: its id, parent and level seed the first request,
     * and classifyName becomes the tab label.
     */
    public static SeriesBroadcastRoomFridgeListFragment newInstance(String type, String keyWorld,String classifyId,String classifyName,String classifyPid,String classifyLevel) {
        SeriesBroadcastRoomFridgeListFragment seriesBroadcastRoomListFragment = new SeriesBroadcastRoomFridgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keyWorld", keyWorld);
        bundle.putString("classifyId", classifyId);
        bundle.putString("classifyPid", classifyPid);
        bundle.putString("classifyLevel", classifyLevel);
        bundle.putString("classifyName", classifyName);

        seriesBroadcastRoomListFragment.setArguments(bundle);
        return seriesBroadcastRoomListFragment;
    }

    @Override
        protected int getContentViewLayoutID() {
            return R.layout.activity_live_class_result_fridge;
        }


        @Override
        protected void initViewsAndEvents() {
            msv_live_result_load_view = ((MultiStateView) $(R.id.msv_live_result_load_view));
            pfl_live_result_ptr_view = ((PtrClassicLiveFrameLayout) $(R.id.pfl_live_result_ptr_view));
            rlv_live_result_list_view = ((RecyclerView) $(R.id.rlv_live_result_list_view));
            titlebar = ((TitleBarView) $(R.id.titlebar));
            live_class_layoutTabTitle = ((LinearLayout) $(R.id.live_class_layoutTabTitle));
            ll_amount_layout = ((LinearLayout) $(R.id.ll_amount_layout));
            tv_series_num_data = ((TextView) $(R.id.tv_series_num_data));
            tv_all2 = ((TextView) $(R.id.tv_all2));
            iv_all2 = ((ImageView) $(R.id.iv_all2));
            tv_series_awards_view = ((TextView) $(R.id.tv_series_awards_view));
            iv_series_awards_view = ((ImageView) $(R.id.iv_series_awards_view));
            view_special_line_down = $(R.id.view_special_line_down);
             // Only these two tab containers get onClickListener; the field is set at
             // construction, so it already exists when this method runs.
             ll_all2 = ((LinearLayout) $(R.id.ll_all2,onClickListener));
             ll_series_layout_awards_view = ((LinearLayout) $(R.id.ll_series_layout_awards_view,onClickListener));
            titlebar.setVisibility(View.GONE);
            live_class_layoutTabTitle.setVisibility(View.GONE);
            // The amount row stays hidden when a keyword is given; it shows only when there is no
            // keyword and type is non-empty.
            if(!TextUtils.isEmpty(getArguments().getString("keyWorld"))){
                ll_amount_layout.setVisibility(View.GONE);
            }else {
                if(!TextUtils.isEmpty(getArguments().getString("type"))){
                    ll_amount_layout.setVisibility(View.VISIBLE);
                }else{
                    ll_amount_layout.setVisibility(View.GONE);
                }
            }

            classifyId = TextUtils.isEmpty(getArguments().getString("classifyId"))?"":getArguments().getString("classifyId");
            classifyPid = TextUtils.isEmpty(getArguments().getString("classifyPid"))?"":getArguments().getString("classifyPid");
            classifyLevel = TextUtils.isEmpty(getArguments().getString("classifyLevel"))?"":getArguments().getString("classifyLevel");
            // With no classifyName the label defaults to "分类(全部)", which onSuccess later renders
            // as "全部" in the count line.
            tv_all2.setText(TextUtils.isEmpty(getArguments().getString("classifyName"))?"分类(全部)":getArguments().getString("classifyName"));
            commonFridge2PopWindow = new CommonFridge2PopWindow(getActivity());
            commonFridge2PopWindow.setUnit("个直播间");
            classificationSortPopWindow = new ClassificationSortPopWindow(getActivity(), "1");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            seriesBroadcastRoomListAdapter = new SeriesBroadcastRoomListAdapter(mContext, listBeans);
            rlv_live_result_list_view.setLayoutManager(linearLayoutManager);
            rlv_live_result_list_view.setAdapter(seriesBroadcastRoomListAdapter);
            // The helper calls loadListData with the page it wants, for a pull refresh and for a
            // load-more alike; checkCanDoRefresh returning true means a pull refresh is never
            // blocked.
            mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_live_result_list_view, seriesBroadcastRoomListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                @Override
                public void loadListData(int pageNum) {
                    loadData(pageNum);
                }

                @Override
                public boolean checkCanDoRefresh() {
                    return true;
                }
            });
            mHelper.addPullToRefrensh(pfl_live_result_ptr_view);
            mHelper.addLoadMoreView();
            mHelper.setFirstLoadingAndFailViewDefault(msv_live_result_load_view);
            // Page 1 is requested through the helper, and loadProductData then fetches the pop
            // window data separately from the list.
            mHelper.loadingStart(1);
            loadProductData();
        }

    /**
     * Puts both tab labels and arrows back in the closed style; the sort pop's callback uses it on
     * close and after a pick.
     */
    private void setTextBg(){
        tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
        iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
        tv_all2.setTextColor(Color.parseColor("#333333"));
        iv_all2.setImageResource(R.drawable.close_view_image_icon);
    }

    /**
     * 分页获取分类下的直播间列表
     *
     * @param page 页码
     */
    private void loadData(int page) {
        // The id sent is classifyId, or classifyPid when classifyId is empty. The level is "" when
        // classifyPid is empty, otherwise classifyLevel, or "1" when that is empty. Example: id
        // "", pid "12", level "" sends id "12" with level "1"; with all three empty, both id and
        // level are "". The keyword comes straight from the arguments and may be null.
        LiveStreamRequestApi.liveSerialGetList_v450(page, TextUtils.isEmpty(classifyId)?classifyPid:classifyId, TextUtils.isEmpty(classifyPid) ? "" : TextUtils.isEmpty(classifyLevel)?
                "1" :
                classifyLevel, order, getArguments().getString("keyWorld"), new BaseRequestApi.ResponseMoldel<SeriesBocastRoomModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // The server message goes to the helper, which shows the failure for the page
                // being loaded.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(SeriesBocastRoomModel seriesBocastRoomModel) {
                // The count line uses the current tab label. The default label "分类(全部)", or a label containing "全部分类", is shown as
                // "全部"; any other label is shown as it is. Example: label "饮料", amount 8 gives
                // "[饮料]分类下共8个直播间".
                String label = tv_all2.getText().toString().trim();
                tv_series_num_data.setText("[" + (label.contains("全部分类") || label.equals("分类(全部)") ? "全部" : label) +"]分类下共" +
                        seriesBocastRoomModel.getAmount() + "个直播间");
                // Both the item list and the total page count go to the helper; the count line
                // above uses the amount field, not the size of this page.
                listBeans = seriesBocastRoomModel.getList();
                mHelper.loadingSuccess(seriesBocastRoomModel.getList(),seriesBocastRoomModel.getPageCount());
            }
        });
    }



    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Shared by both tabs. Each branch first closes the other tab's pop and restores its style,
     * then toggles its own, so at most one pop is open at a time.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Classification tab: a second tap while the pop is open closes it; otherwise it opens
            // beside view_special_line_down in the open style.
            if(v.getId() == R.id.ll_all2){
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
                }
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.dismiss();
                    tv_all2.setTextColor(Color.parseColor("#333333"));
                    iv_all2.setImageResource(R.drawable.close_view_image_icon);
                } else {
                    // The pop cannot open before the classification data has loaded, so the tap is
                    // ignored until then.
                    if(fridgePopWin2Module == null) {
                        return;
                    }
                    commonFridge2PopWindow.showPop(view_special_line_down);
                    tv_all2.setTextColor(Color.parseColor("#4285F5"));
                    iv_all2.setImageResource(R.drawable.open_view_image_icon);
                    // The current pid and id are passed as the selection each time the pop opens,
                    // and the listeners are set again on every open. The dismiss listener restores
                    // the closed style however the pop is closed.
                    commonFridge2PopWindow.setData(fridgePopWin2Module, classifyPid, classifyId).setCommonClassificationListener(new CommonFridge2PopWindow.CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String type, String isTopOrInterest, String id, String name, Object obj) {
                            // The type string routes the pop's actions. For "top", the name
                            // argument carries the group kind that btnTop checks. "like" and "del"
                            // both go to btnLike, which flips the item's interest flag. "move"
                            // sends the reordered list, and "data" is a classification pick.
                            switch (type) {
                                case "top":
                                    btnTop(name, obj);
                                    break;
                                case "like":
                                    FridgePopWin2Module.SmallTypeListDTO likeData = (FridgePopWin2Module.SmallTypeListDTO) obj;
                                    btnLike(likeData);
                                    break;
                                case "move":
                                    List<FridgePopWin2Module.SmallTypeListDTO> moveData = (List<FridgePopWin2Module.SmallTypeListDTO>) obj;
                                    btnMove(moveData);
                                    break;
                                case "del":
                                    FridgePopWin2Module.SmallTypeListDTO delData = (FridgePopWin2Module.SmallTypeListDTO) obj;
                                    btnLike(delData);
                                    break;
                                case "data":
                                    FridgePopWin2Module.SmallTypeListDTO eventData = (FridgePopWin2Module.SmallTypeListDTO) obj;
                                    tv_all2.setText(eventData.getName());
                                    // The parent and id numbers become strings through string
                                    // concatenation. The scroll, reset and page-1 load show the
                                    // list for the new classification from the top, and
                                    // loadProductData refreshes the pop data to match.
                                    classifyPid = eventData.getParentId() + "";
                                    classifyId = eventData.getId() + "";
                                    classifyLevel = eventData.getLevel();
                                    rlv_live_result_list_view.scrollToPosition(0);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    loadProductData();
                                    break;
                            }
                        }
                    }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tv_all2.setTextColor(Color.parseColor("#333333"));
                            iv_all2.setImageResource(R.drawable.close_view_image_icon);
                        }
                    });

                }

            }else if(v.getId() == R.id.ll_series_layout_awards_view){
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.dismiss();
                    tv_all2.setTextColor(Color.parseColor("#333333"));
                    iv_all2.setImageResource(R.drawable.close_view_image_icon);
                }
                // Sort tab: it toggles the same way, but its pop needs classifictionModel, which
                // is fetched in loadProductData.
                if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
                    classificationSortPopWindow.dismiss();
                    tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
                    iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
                } else {
                    if(classifictionModel == null) {
                        return;
                    }

                    // The current order is passed in as the selected sort before showing.
                    classificationSortPopWindow.setData(classifictionModel, order, "1");
                    if (!classificationSortPopWindow.isShowing()) {
                        classificationSortPopWindow.showPpw(view_special_line_down);
                        tv_series_awards_view.setTextColor(Color.parseColor("#4285F5"));
                        iv_series_awards_view.setImageResource(R.drawable.open_view_image_icon);
                    }

                    classificationSortPopWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String pos, String id, String firstType, String name,
                                                        Object obj) {
                            // pos "close" only restores the tab styles. pos "1" is a sort pick:
                            // the option's id becomes order and its name the tab label, then the
                            // list restarts at page 1. The pop data is not reloaded here.
                            if (pos.equals("close")) {
                                setTextBg();
                            } else if (pos.equals("1")) {
                                order = id;
                                tv_series_awards_view.setText(name);
                                setTextBg();
                                classificationSortPopWindow.dismiss();
                                rlv_live_result_list_view.scrollToPosition(0);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                            }
                        }
                    });
                }
            }
        }
    };



    /**
     * Refreshes both pop data sets. The classification tree comes from getFridgeListClassify and
     * the sort options from the request below. A failed request leaves the previous model in
     * place, or null on a first failure, in which case that tab stays inert.
     */
    private void loadProductData() {
        getFridgeListClassify();
        LiveStreamRequestApi.getVideoListClassify_v710(new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel classifictionModel) {
                SeriesBroadcastRoomFridgeListFragment.this.classifictionModel = classifictionModel;
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }




    //直播间分类列表 分类+收藏+标签
    private void getFridgeListClassify() {
        // Every outcome hides the loading dialog when one was created, so the dialog shown on
        // event 100 is closed even on failure.
        LiveStreamRequestApi.getVideoListClassify_V712(new BaseRequestApi.ResponseMoldel<FridgePopWin2Module>() {
            @Override
            public void onTokenFail() {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
            }

            @Override
            public void onSuccess(FridgePopWin2Module fridgePopWin2Module) {
                if (waitDialogUtils != null) {
                    waitDialogUtils.showLoading(false);
                }
                SeriesBroadcastRoomFridgeListFragment.this.fridgePopWin2Module = fridgePopWin2Module;

                // If the classification pop is open when fresh data arrives, it gets the new
                // module together with the current selection.
                if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
                    commonFridge2PopWindow.setData(SeriesBroadcastRoomFridgeListFragment.this.fridgePopWin2Module, classifyPid, classifyId);
                }

            }
        });
    }


    /**
     * 编辑关注分类列表
     * @param list 关注的分类
     */
    private void btnMove(List<FridgePopWin2Module.SmallTypeListDTO> list) {
        // Each item's uuKey is sent in list order under the module's king classify code; an empty
        // list sends an empty code list. The module is non-null here because the pop that calls
        // this only opens once it has loaded.
        String classifyCode = fridgePopWin2Module.getKingClassifyCode();
        List<String> classifyCodes = new ArrayList<>();
        for (FridgePopWin2Module.SmallTypeListDTO data : list) {
            classifyCodes.add(data.getUuKey());
        }
        // On success both data sets are reloaded so the pop shows the server's order; on failure
        // setResetUI is left to the pop.
        LiveStreamRequestApi.editKindClassificationInterest(classifyCode, classifyCodes, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                //刷新全部接口
                loadProductData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }
        });
    }


    /**
     * 关注或取消关注分类
     * @param data 分类
     */
    private void btnLike(FridgePopWin2Module.SmallTypeListDTO data) {
        String classifyCode = data.getUuKey();
        String parent = fridgePopWin2Module.getKingClassifyCode();
        // isInterest 0 sends "1" to follow; any other value sends "0" to unfollow. Example:
        // isInterest 1 sends "0".
        int type = data.getIsInterest();
        LiveStreamRequestApi.interestClassification(classifyCode, parent, type == 0 ? "1" : "0", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                //刷新全部接口
                loadProductData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }
        });
    }


    /**
     * 置顶分类
     * @param data 分类
     */
    private void btnTop(String type, Object data) {
        String classifyCode = "";
        String parent = "";
        String topOrCancel = "";
        // Type "0" reads the object as an OtherClassifyList group and type "1" as a
        // SmallTypeListDTO. Any other type leaves code, parent and flag as "" for the request. For
        // either kind, isTop 0 sends "1" to pin, and any other value sends "0".
        if ("0".equals(type)) {//分组分类
            FridgePopWin2Module.OtherClassifyList dataGroup = (FridgePopWin2Module.OtherClassifyList) data;
            classifyCode = dataGroup.getUuKey();
            parent = fridgePopWin2Module.getKingClassifyCode();
            topOrCancel = dataGroup.getIsTop() == 0 ? "1" : "0";
        } else if ("1".equals(type)) { //查看全部
            FridgePopWin2Module.SmallTypeListDTO dataLabel = (FridgePopWin2Module.SmallTypeListDTO) data;
            classifyCode = dataLabel.getUuKey();
            parent = fridgePopWin2Module.getKingClassifyCode();
            topOrCancel = dataLabel.getIsTop() == 0 ? "1" : "0";
        }
        LiveStreamRequestApi.stickClassification(classifyCode, parent, topOrCancel, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onSuccess(String s) {
                //刷新全部接口
                loadProductData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                if (commonFridge2PopWindow != null) {
                    commonFridge2PopWindow.setResetUI();
                }
            }
        });
    }


    /**
     * 隐藏正在显示的PopupWindow
     * @return 是否关闭了弹窗
     */
    public boolean colsePop() {
        // At most one pop is closed per call, with the classification pop checked first. The
        // result is true when a pop was closed and false when neither was showing.
        if (commonFridge2PopWindow != null && commonFridge2PopWindow.isShowing()) {
            commonFridge2PopWindow.dismiss();
            tv_all2.setTextColor(Color.parseColor("#333333"));
            iv_all2.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        if (classificationSortPopWindow != null && classificationSortPopWindow.isShowing()) {
            classificationSortPopWindow.dismiss();
            tv_series_awards_view.setTextColor(Color.parseColor("#333333"));
            iv_series_awards_view.setImageResource(R.drawable.close_view_image_icon);
            return true;
        }
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // Event code 100 shows a loading dialog, which getFridgeListClassify's callbacks hide. It
        // then restarts the list at page 1, reloads both pop data sets and shows a message.
        if (eventCenter.getEventCode()==100){//冰箱登陆后刷新
            waitDialogUtils = new WaitDialogUtils(getActivity());
            waitDialogUtils.showLoading(true);
            mHelper.resetView();
            mHelper.loadingStart(1);
            loadProductData();
            mToast.showMessage("登录成功",1000);
        }

    }
}
