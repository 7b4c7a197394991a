/*
 * Shows a paged list of the current user's published items for one module. An optional horizontal
 * tab row filters the list by type, and some module ids add a header prompt. initViewsAndEvents
 * wires the views, builds the tab adapter from the serialized childTypeList argument and hands
 * paging to PullRefreshAndLoadMoreHelper, whose loadListData callback runs loadData with the
 * current type filter. Item actions from MyReleaseAdapter are dispatched by module id and status
 * code, either to navigation or to server calls that toggle, delete or reload entries. Successful
 * toggles and deletes patch the adapter's list in place, while tab changes, an emptied list and
 * certain events restart from page 1.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.AppHelp;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.MyReleaseAdapter;
import com.torsarex.app.technicianlib.ui.adapter.RepairTabAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyReleaseFragment extends BaseLazyFragment {

    private MultiStateView msvResultLoadView;
    private PtrClassicLiveFrameLayout pflResultPtrView;
    private RecyclerView rlvCommonList;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Passed to the adapter at construction; loadData later reassigns this field to each fetched
     * page, and objectDetail patches whichever list the field then holds.
     */
    private List<SearchDatasListBeanModel> list = new ArrayList<>();

    private MyReleaseAdapter myReleaseAdapter;

    /**
     * Header prompt views and the horizontal tab row; initViewsAndEvents shows or hides them
     * depending on moduleId and on whether any tabs were passed.
     */
    private LinearLayout ll_header_remind;
    private TextView tv_text_intro;
    private TextView tv_introduce_tip;
    private RecyclerView tv_repair_list;

    /**
     * Tab entries read from the arguments; the flag on each entry marks the selected tab, and
     * after setup only the first entry is flagged.
     */
    private List<SearchTabModel.TabistBean> childData;
    private RepairTabAdapter repairTabAdapter;


    /**
     * Stores moduleId and the tab list in the arguments bundle; the list is cast to Serializable,
     * so a List implementation that is not serializable makes this cast throw ClassCastException.
     */
    public static MyReleaseFragment newInstance(String moduleId, List<SearchTabModel.TabistBean> childData) {
        MyReleaseFragment fragment = new MyReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moduleId",moduleId);
        bundle.putSerializable("childTypeList", (Serializable) childData);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_load_live_list_view_not_padding;
    }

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
    public void onResume() {
        super.onResume();
    }


    /**
     * Runs once the content view exists; the tab setup must come before the final
     * mHelper.loadingStart(1) because loadData reads the type field chosen here.
     */
    @Override
    protected void initViewsAndEvents() {
        msvResultLoadView =$(R.id.common_list_multiStateView);
        pflResultPtrView =$(R.id.common_list_ptrFrame);
        rlvCommonList =$(R.id.rlv_common_list);
        ll_header_remind =$(R.id.ll_header_remind);
        tv_text_intro =$(R.id.tv_text_intro);
        tv_introduce_tip =$(R.id.tv_introduce_tip);
        tv_repair_list=$(R.id.tv_repair_list);

        // Unchecked cast from the bundle; a null or empty list takes the else branch, which hides
        // the tab row and leaves the filter empty.
        childData= (List<SearchTabModel.TabistBean>) getArguments().getSerializable("childTypeList");

        if(childData!=null&&childData.size()>0){
            tv_repair_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            repairTabAdapter = new RepairTabAdapter(mContext,getArguments().getString("moduleId"));
            tv_repair_list.setAdapter(repairTabAdapter);

            tv_repair_list.setVisibility(View.VISIBLE);
            // The first tab is the initial filter, so the first page request uses its type; for
            // tabs of types A, B and C, the first request uses type A and only A is flagged.
            type=childData.get(0).getType();
            for(int i=0;i<childData.size();i++){
                if(i==0){
                    childData.get(i).setFlag(true);
                }else{
                    childData.get(i).setFlag(false);
                }

            }

            repairTabAdapter.setData(childData);

            // mHelper is assigned further down, but no tab click can arrive before this method
            // finishes, so the callback always sees it set.
            repairTabAdapter.setCallBackListener(new RepairTabAdapter.CallBackListener() {
                @Override
                public void onClickCallBack(String type, int position) {
                    MyReleaseFragment.this.type=type;
                    for(int i=0;i<repairTabAdapter.getList().size();i++){
                        if(repairTabAdapter.getList().get(i).getType().equals(type)){
                            repairTabAdapter.getList().get(i).setFlag(true);
                        }else{
                            repairTabAdapter.getList().get(i).setFlag(false);
                        }
                    }
                    repairTabAdapter.setData(repairTabAdapter.getList());
                    // Resetting before loadingStart(1) restarts paging, so results fetched under
                    // the previous type are replaced by page 1 of the new one.
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            });
        }else{
            type="";
            tv_repair_list.setVisibility(View.GONE);
        }

        // 90401 and 90701 show the prompt with the intro tip and open the dialog jump with code 3
        // or 1; 91902 and 920 hide the tip and open a web page; any other or empty id hides the
        // header.
        if(!TextUtils.isEmpty(getArguments().getString("moduleId"))){
            if(getArguments().getString("moduleId").equals("90401")){
                ll_header_remind.setVisibility(View.VISIBLE);
                tv_text_intro.setText("请在好医工电脑端完成会议发布");
                tv_introduce_tip.setVisibility(View.VISIBLE);
                ll_header_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClassRoomLibManager.getLibListener().dialogJump(mContext, "3","");
                    }
                });
            }else if(getArguments().getString("moduleId").equals("90701")){
                ll_header_remind.setVisibility(View.VISIBLE);
                tv_text_intro.setText("请在好医工电脑端完成课程发布");
                tv_introduce_tip.setVisibility(View.VISIBLE);
                ll_header_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClassRoomLibManager.getLibListener().dialogJump(mContext, "1","");
                    }
                });
            }else if(getArguments().getString("moduleId").equals("91902")||getArguments().getString("moduleId").equals("920")){
                ll_header_remind.setVisibility(View.VISIBLE);
                tv_text_intro.setText("专栏订阅号数据统计以及更多功能，请移步至PC端查看");
                tv_introduce_tip.setVisibility(View.GONE);
                ll_header_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Casts mContext to Activity, so this fragment must be hosted in an
                        // Activity for the click to work.
                        CommonLibManager.getLibListener().classifyJumpToTarget((Activity)mContext,"1000021",BaseRequestConst.BASE_SERVER_H5+"subscription/pcSubscription.html");

                    }
                });
            }else{
                ll_header_remind.setVisibility(View.GONE);
            }
        }else{
            ll_header_remind.setVisibility(View.GONE);
        }



        // Overrides the default layout params so that rows created without params span the full
        // width and wrap their height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvCommonList.setLayoutManager(layoutManager);
        myReleaseAdapter = new MyReleaseAdapter(mContext,list,getArguments().getString("moduleId"));
        rlvCommonList.setAdapter(myReleaseAdapter);
        // The helper calls loadListData with a page index on the first load, on pull-to-refresh
        // and on load-more; checkCanDoRefresh returning true lets pull-to-refresh start at any
        // time.
        mHelper=new PullRefreshAndLoadMoreHelper(mContext, rlvCommonList, myReleaseAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageIndex) {
                        loadData(pageIndex);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        // The pull view, the load-more footer and the first-load/fail state view are all attached
        // before loadingStart(1) triggers the first request.
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        mHelper.loadingStart(1);
        myReleaseAdapter.setTechnicianCallBackListener(new MyReleaseAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String moduleId, String id, int status) {
                // dispatch the item action by module and action code
                switch (moduleId){
                    case "90401":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"huiyigongzhi",id,status);
                        break;
                    case "90701":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext,"weiketang",id,status);
                        break;
                    case "90813":
                        // Builds the questionnaire URL from the H5 base and the item id; for
                        // example, id 42 gives BASE_SERVER_H5 followed by
                        // industry/createQuestionnaire.html?id=42.
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext,id,BaseRequestConst.BASE_SERVER_H5+"industry/createQuestionnaire.html?id="+id,"发问卷");
                        break;
                    case "920":
                        // For 920, status 1 opens the article editor with mode 2, status 2 and 3
                        // call articleSetOnline with 2 and 1, status 4 deletes with type 1, and
                        // status 5 shows a one-button dialog that receives id as its content
                        // argument.
                        switch (status){
                            case 1:
                                AppHelp.startEditorWebViewActivity("article",id,"2");
                                break;
                            case 2:
                                articleSetOnline(id,2);
                                break;
                            case 3:
                                articleSetOnline(id,1);
                                break;
                            case 4:
                                articleDelete(id,1);
                                break;
                            case 5:
                                CommonAlertDialog.showDialogGeneralTipsLink(mContext, "未通过原因", id,
                                        "", "", "我知道了", "", false,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                        break;
                    case "91902":
                        // 91902 follows the same status codes as 920 but opens the commodity
                        // editor, sends 1 or 0 to shopWindowSetOnline, and deletes with type 2.
                        switch (status){
                            case 1:
                                AppHelp.startEditorWebViewActivity("commodity",id,"1");
                                break;
                            case 2:
                                shopWindowSetOnline(id,1);
                                break;
                            case 3:
                                shopWindowSetOnline(id,0);
                                break;
                            case 4:
                                articleDelete(id,2);
                                break;
                            case 5:
                                CommonAlertDialog.showDialogGeneralTipsLink(mContext, "未通过原因", id,
                                        "", "", "我知道了", "", false,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                        break;
                }

            }
        });
    }

    /**
     * Sent as the type parameter of every userPublish request; it stays empty when no tabs were
     * passed.
     */
    private String type="";

    /**
     * Requests one page for this module and filter; on success the items and the total page count
     * go to mHelper.loadingSuccess, failures pass the message to loadingFail, and a token failure
     * is ignored here.
     */
    private void loadData(int page){

        TechnicianRequestApi.userPublish(page, getArguments().getString("moduleId"),type, new BaseRequestApi.ResponseMoldel<SearchDatasListModel>() {
            @Override
            public void onSuccess(SearchDatasListModel model) {
                // Keeps only the latest page in the field, so objectDetail patches entries of the
                // most recently fetched page.
                list=model.getList();
                mHelper.loadingSuccess(model.getList(), model.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {
            }
        });

    }

    /**
     * Once the server accepts the change, flips isUsed locally for every item with this id, where
     * 1 becomes 2 and any other value becomes 1, then re-sets the list to redraw; type is only
     * sent to the server.
     */
    private void articleSetOnline(final String id, final int type){
        TechnicianRequestApi.articleSetOnline(id,type,new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                for (int i=0;i<myReleaseAdapter.getList().size();i++){
                    if (myReleaseAdapter.getList().get(i).getId().equals(id)){
                        myReleaseAdapter.getList().get(i).setIsUsed(myReleaseAdapter.getList().get(i).getIsUsed().equals("1")?"2":"1");
                    }
                }
                myReleaseAdapter.setList(myReleaseAdapter.getList());
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the local list is left unchanged and a toast is shown with duration
                // 1000.
                mToast.showMessage("操作失败，请稍后重试...", 1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Uses the same pattern on the status field: after success, 0 becomes 1 and any other value
     * becomes 0, so an item with status 1 then reads 0.
     */
    private void shopWindowSetOnline(final String id, final int status){
        TechnicianRequestApi.shopWindowSetOnline(id,status,new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                for (int i=0;i<myReleaseAdapter.getList().size();i++){
                    if (myReleaseAdapter.getList().get(i).getId().equals(id)){
                        myReleaseAdapter.getList().get(i).setStatus(myReleaseAdapter.getList().get(i).getStatus().equals("0")?"1":"0");
                    }
                }
                myReleaseAdapter.setList(myReleaseAdapter.getList());
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage("操作失败，请稍后重试...", 1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * On success, removes each item with a matching id through the adapter; if nothing is left, it
     * resets the helper and reloads page 1 from the server.
     */
    private void articleDelete(final String id, final int type){
        TechnicianRequestApi.articleDelete(id,type,new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                for (int i=0;i<myReleaseAdapter.getList().size();i++){
                    if (myReleaseAdapter.getList().get(i).getId().equals(id)){
                        myReleaseAdapter.dataSetChangeItemRemoved(i);
                        myReleaseAdapter.setList(myReleaseAdapter.getList());
                    }
                }
                // Without this reload, deleting the last visible item would leave an empty list
                // with no fresh request.
                if(myReleaseAdapter.getList().isEmpty()){
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage("操作失败，请稍后重试...", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Calls the base handler first; codes 311119 through 311122 each reset the list and reload
     * page 1, and any other code is ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()){
            case 311119:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
            case 311120:
            case 311121:
            case 311122:
                mHelper.resetView();
                mHelper.loadingStart(1);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one item by type and id, replaces every entry in list with a matching id by the
     * returned model, and hands list to the adapter; it does nothing on failure or when the model
     * is null.
     */
    private void objectDetail(final String type, final String id){
        TechnicianRequestApi.objectDetail(type, id, new BaseRequestApi.ResponseMoldel<SearchDatasListBeanModel>() {
            @Override
            public void onSuccess(SearchDatasListBeanModel model) {
                if(list!=null && model!=null){
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getId().equals(id)){
                            list.set(i,model);
                        }
                    }
                    myReleaseAdapter.setList(list);

                }
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
