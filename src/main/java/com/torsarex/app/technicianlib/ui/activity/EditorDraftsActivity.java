/*
 * Shows the user's drafts in a paged, pull-to-refresh list and lets them select drafts and
 * batch-delete them. A PullRefreshAndLoadMoreHelper drives paging: it calls loadData with a page
 * number, and loadData hands each server page back to it. Each resume and each successful delete
 * restarts from page 1. Two flags shape every row: editFlag (manage mode, checkboxes shown) and
 * isAllCheck (select-all). Both are applied to the adapter's rows and stamped onto each newly
 * loaded page. The adapter reports the chosen ids through its callback with type 0, and those ids
 * are what the delete button sends.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.AppHelp;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.EditorDraftsListModel;
import com.torsarex.app.technicianlib.ui.adapter.EditorDraftsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的草稿箱
 */

public class EditorDraftsActivity extends BaseActivity {


    private MultiStateView common_list_multiStateView;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;
    private PullRefreshAndLoadMoreHelper mHelper;
    private TextView txt_edit;
    /**
     * Holds the most recent page returned by loadData; the adapter is built on this field's
     * initial empty list.
     */
    private List<EditorDraftsListModel.ListBean> list = new ArrayList<>();
    private EditorDraftsAdapter editorDraftsAdapter;
    /**
     * Manage mode: when true, every row shows its checkbox and the bottom bar with select-all and
     * delete is visible.
     */
    private boolean editFlag = false;
    /**
     * Mirrors the select-all label, and newly loaded pages take it as their rows' select state.
     */
    private boolean isAllCheck = false;
    //左边全选 右边删除
    private TextView editor_bottom_left, editor_bottom_right;
    private LinearLayout include_editor_bottom_view;
    /**
     * Ids of the selected drafts as last reported by the adapter's type 0 callback; the delete
     * button sends this list.
     */
    private List<String> selectList=new ArrayList<>();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editor_drafts;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("草稿箱", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        findById();
        setRecycleViewData();
    }

    private void findById() {
        common_list_multiStateView = $(R.id.common_list_multiStateView);
        common_list_ptrFrame = $(R.id.common_list_ptrFrame);
        rlv_common_list = $(R.id.rlv_common_list);
        txt_edit = $(R.id.txt_edit);
        editor_bottom_left = $(R.id.editor_bottom_left);
        editor_bottom_right = $(R.id.editor_bottom_right);
        include_editor_bottom_view = $(R.id.include_editor_bottom_view);
        txt_edit.setText("管理");
        editFlag = false;
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editRightText();
            }
        });
        editor_bottom_left.setText("全选");
        editor_bottom_right.setText("删除");
        editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue2);
        editor_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and label are flipped first, so setAdapterAllCheck writes the new value
                // to every row.
                if (!isAllCheck) {
                    isAllCheck = true;
                    editor_bottom_left.setText("取消全选");
                } else {
                    isAllCheck = false;
                    editor_bottom_left.setText("全选");
                }
                setAdapterAllCheck();
            }
        });
        editor_bottom_right.setOnClickListener(new View.OnClickListener() {
            //删除按钮
            @Override
            public void onClick(View view) {
                // Nothing is sent and no dialog appears while no draft is selected.
                if(selectList.isEmpty())
                {
                    return;
                }
                CommonAlertDialog.showDialogGeneralTips(mContext, "", "确定删除？", false, "20", "center", "取消", "确定", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // -2 is DialogInterface.BUTTON_NEGATIVE; deletion runs only for
                                // that button, and any other button just closes the dialog.
                                if (which == -2) {
                                    batchDelete(selectList);
                                }
                            }
                        });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, so drafts changed on another screen show up on
        // return; the step is skipped if the helper has not been built yet.
        if (null != mHelper) {
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }

    private void setRecycleViewData() {
        editorDraftsAdapter = new EditorDraftsAdapter(mContext, list);
        // The default row params are full width and wrap height, so rows stretch across the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_common_list.setLayoutManager(linearLayoutManager);
        rlv_common_list.setAdapter(editorDraftsAdapter);


        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_common_list, editorDraftsAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returning true lets pull-to-refresh start without any extra condition.
                return true;
            }
        });
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);

        editorDraftsAdapter.setTechnicianCallBackListener(new EditorDraftsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String tite, String articleTypeName, int position, Object object) {
                /* type 0:选中列表变化 1:单选  2:"article"文章  3：商品 "commodity"
                */
                switch (type) {
                    case 0:
                        selectList.clear();
                        // Takes over the list object the adapter passes; its size drives the
                        // delete label, so two ids give 删除(2) with the active background and zero
                        // ids restore the plain label.
                        selectList  = (List<String>) object;
                        if(selectList.size()>0){
                            editor_bottom_right.setText("删除("+selectList.size()+")");
                            editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
                        }else{
                            editor_bottom_right.setText("删除");
                            editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue2);
                        }
                        // When the count equals the number of loaded rows, the left button
                        // switches to its cancel label, which keeps isAllCheck in step with manual
                        // taps.
                        if(selectList.size()==editorDraftsAdapter.getList().size()){
                            //全选状态
                            isAllCheck = true;
                            editor_bottom_left.setText("取消全选");
                        }else{
                            //不是全选
                            isAllCheck=false;
                            editor_bottom_left.setText("全选");
                        }
                        break;
                    case 1:
                        //单选按钮
                        Log.e("ssss","ssssss2:"+id);
                        // Flips the select state of the row whose id matches.
                        setAdapterCheck(id);
                        break;
                    case 2:
                        // Types 2 and 3 open the draft in the editor web page, passing article or
                        // commodity as the kind together with the draft id.
                        AppHelp.startEditorWebViewActivity("article", id);
                        break;
                    case 3:
                        AppHelp.startEditorWebViewActivity("commodity", id);
                        break;
                }
            }
        });
    }


    private void loadData(int pageIndex) {
        TechnicianRequestApi.getDraftRecordList(pageIndex, new BaseRequestApi.ResponseMoldel<EditorDraftsListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(EditorDraftsListModel data) {
                // Stamps each incoming row with the current mode and select-all state. A page
                // loaded mid-edit, say page 2 while all are selected, therefore arrives already
                // checked and selected.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    for (int i = 0; i < data.getList().size(); i++) {
                        data.getList().get(i).setCheck(editFlag);
                        data.getList().get(i).setSelect(isAllCheck);
                    }
                }
                list = data.getList();
                if (list != null && !list.isEmpty()) {
                    txt_edit.setVisibility(View.VISIBLE);
                } else {//无管理按钮
                    txt_edit.setText("管理");
                    editFlag = false;
                    include_editor_bottom_view.setVisibility(View.GONE);
                    txt_edit.setVisibility(View.GONE);
                }
                // Hands the page's rows and the total page count to the helper.
                mHelper.loadingSuccess(data.getList(), data.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void editRightText() {
        // Toggles manage mode, showing or hiding the bottom bar and the row checkboxes together.
        if (!editFlag) {
            txt_edit.setText("取消");
            editFlag = true;
            include_editor_bottom_view.setVisibility(View.VISIBLE);
            setAdapterCheck(true);
        } else {
            txt_edit.setText("管理");
            editFlag = false;
            include_editor_bottom_view.setVisibility(View.GONE);
            setAdapterCheck(false);
        }
    }

    //是否选中子删除控件  对所有数据遍历
    private void setAdapterCheck(boolean editFlag) {
        // Sets check, the checkbox flag, on every adapter row, then hands the same list back to
        // setList.
        for (int i = 0; i < editorDraftsAdapter.getList().size(); i++) {
            editorDraftsAdapter.getList().get(i).setCheck(editFlag);
        }
        editorDraftsAdapter.setList(editorDraftsAdapter.getList());
    }

    //全选/取消
    private void setAdapterAllCheck() {
        for (int i = 0; i < editorDraftsAdapter.getList().size(); i++) {
            editorDraftsAdapter.getList().get(i).setSelect(isAllCheck);
        }
        editorDraftsAdapter.setList(editorDraftsAdapter.getList());
    }

    //单选
    private void setAdapterCheck(String id) {
        for (int i = 0; i < editorDraftsAdapter.getList().size(); i++) {
            // Every row with a matching id is toggled, so rows that share an id flip together.
            if (editorDraftsAdapter.getList().get(i).getId().equals(id)) {
                editorDraftsAdapter.getList().get(i).setSelect(!editorDraftsAdapter.getList().get(i).isSelect());
            }
        }
        editorDraftsAdapter.setList(editorDraftsAdapter.getList());
    }

    private void batchDelete(List<String> list) {
        TechnicianRequestApi.batchDelete(list, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("请稍后重试...", 1000);
            }

            @Override
            public void onSuccess(BaseModel data) {

                mToast.showMessage("删除成功", 1000);
                // After a delete, the selection is replaced with an empty list, select-all is
                // turned off and the labels are reset before page 1 is reloaded.
                selectList = new ArrayList<>();
                isAllCheck = false;
                editor_bottom_left.setText("全选");
                if(selectList.size()>0){
                    editor_bottom_right.setText("删除");
                    editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
                }else{
                    editor_bottom_right.setText("删除");
                    editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue2);
                }
                mHelper.resetView();
                mHelper.loadingStart(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        // Code 311121 closes the screen; 311119 is received and ignored.
        switch (eventCode) {
            case 311119:
                break;
            case 311121:
                finish();
                break;
        }

    }
}
