/*
 * Lists the PDFs cached for one category and lets the user open, select and delete them. The
 * category string passed to newInstance is the key for PdfPreferences. Loading goes through
 * PullRefreshAndLoadMoreHelper, whose load callback rereads the whole stored list. Events 3001 and
 * 3002 switch a selection mode that shows the row checkboxes and the option bar. checkedList is
 * shared with the adapter and holds the file paths of the selected rows, kept in step with the
 * check-all box. Deleting or clearing removes each file's entries through PdfPreferences, also in
 * the database for TYPE_XUESHUQIKAN, then reloads page 1.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.pdflib.PdfPreferences;
import com.torsarex.app.pdflib.model.PdfModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.adapter.FragmentDownloadAdapter;
import com.torsarex.app.userlib.utils.StringUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 下载缓存
 */
public class DownLoadFragment extends BaseLazyFragment implements View.OnClickListener,FragmentDownloadAdapter.DelegateHysjItemListAdapter
{
    // 行业数据 TYPE_HANGYESHUJU
    public static String TYPE_HANGYESHUJU = "hangyeshuju";
    // 维修包
    public static String TYPE_WEIXIUBAO = "weixiubao";
    // 学术期刊
    public static String TYPE_XUESHUQIKAN = "xueshuqikan";



    FragmentDownloadAdapter mAdapter;

    /**
     * Last list read from PdfPreferences; the delete paths work on mAdapter.getList() instead.
     */
    List<PdfModel> list;

    MultiStateView multiStateView;
    PtrFrameLayout ptrFrame;
    RecyclerView recyclerView;

    PullRefreshAndLoadMoreHelper<FragmentDownloadAdapter> mPLHelper;


    /**
     * File paths of the selected rows. The same list object is given to the adapter, so both see
     * every change. The file path is the key that ties a checkbox to its PdfModel.
     */
    ArrayList<String> checkedList=new ArrayList<>();
    /**
     * False only while onCheckedChanged sets checkAll itself. The checkAll listener then skips its
     * select-all or clear-all work and does not overwrite the single-row selection.
     */
    boolean isActiveRequestCheckAll=true;
    /**
     * Stores the category under "type". initViewsAndEvents reads it back into pdfCacheType, which
     * picks the stored list and whether database rows are deleted too.
     */
    public  static DownLoadFragment newInstance(String type){
        DownLoadFragment incomeFragment=new DownLoadFragment();
        Bundle args=new Bundle();
        args.putString("type",type);
        incomeFragment.setArguments(args);
        return incomeFragment;
    }

    LinearLayout linerOption;


    TextView txtSelectAll;
    TextView txtDel;
    TextView txtClearDownload;
    CheckBox checkAll;
    /**
     * Replaced in initViewsAndEvents by the "type" argument, then used as the key for
     * PdfPreferences.getPdfList.
     */
    String pdfCacheType=TYPE_HANGYESHUJU;

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.fragment_download_hysj;
    }

    @Override
    protected void initViewsAndEvents()
    {
        pdfCacheType=getArguments().getString("type");
        multiStateView = (MultiStateView) $(R.id.multiStateViewComm);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrameComm);
        recyclerView = (RecyclerView) $(R.id.recyclerViewComm);

        linerOption= (LinearLayout) $(R.id.liner_option);
        // The option bar stays hidden until event 3001 turns on selection mode.
        linerOption.setVisibility(View.GONE);
        checkAll= (CheckBox) $(linerOption,R.id.check_all);
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // ignore changes made programmatically from the item callbacks
                if (isActiveRequestCheckAll)
                {
                    if (isChecked)
                    {
                        // Select all: rebuild checkedList from every adapter row so it matches the
                        // boxes, e.g. three rows give three paths, then redraw.
                        mAdapter.setCheckAllLeftBox(true);
                        checkedList.clear();
                        for (int i=0;i<mAdapter.getList().size();i++)
                        {
                            checkedList.add(mAdapter.getList().get(i).getFilePath());
                        }
                        mAdapter.dataSetChange();

                    }
                    else
                    {
                        // Clear all: empty the selection and redraw with every box unchecked.
                        mAdapter.setCheckAllLeftBox(false);
                        checkedList.clear();
                        mAdapter.dataSetChange();
                    }
                }


            }
        });
        // Passing this registers onClick for the three option buttons.
        txtSelectAll=(TextView)$(linerOption,R.id.txt_select_all,this);
        txtDel=(TextView)$(linerOption,R.id.txt_del,this);
        txtClearDownload=(TextView)$(linerOption,R.id.txt_clear_download,this);


        initRecycleView();

    }




    private void initRecycleView()
    {
        // The adapter gets this fragment as its delegate for row taps and checkbox changes, plus
        // the shared checkedList.
        mAdapter = new FragmentDownloadAdapter(mContext,this,checkedList);
        mPLHelper = new PullRefreshAndLoadMoreHelper<FragmentDownloadAdapter>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * The page argument is ignored: the whole stored list is read and always reported to the
     * helper as page 1. A null list reports nothing.
     */
    private void loadData(int page) {
        list = PdfPreferences.getPdfList(pdfCacheType);
        if(list != null) {
            mPLHelper.loadingSuccess(list, 1);
        }
    }



    @Override
    protected void onFirstUserVisible()
    {
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible()
    {
        // Runs on each later return to view, so the list is reread from PdfPreferences and shows
        // changes made while it was hidden.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserInvisible()
    {

    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 3001: // 事件删除
                // Selection mode: the adapter shows the row checkboxes and the option bar appears.
                mAdapter.setShowLeftCheckBox(true);
                mAdapter.dataSetChange();
                linerOption.setVisibility(View.VISIBLE);
                break;
            case 3002://取消删除
                mAdapter.setShowLeftCheckBox(false);
                mAdapter.dataSetChange();
                linerOption.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_select_all)
        {
            // Toggling checkAll fires its listener with isActiveRequestCheckAll true, which
            // selects or clears every row.
            checkAll.setChecked(!checkAll.isChecked());
        }
        else if (view.getId() == R.id.txt_del)
        {
            // Splits the adapter rows by whether their file path is selected. Each selected path
            // is also removed from checkedList, so after the delete the selection holds no paths
            // of deleted files.
            List<PdfModel> listDeleted=new ArrayList<>();
            List<PdfModel> listUnDeleted=new ArrayList<>();
            for (int i=0;i<mAdapter.getList().size();i++)
            {
                if (checkedList.contains(mAdapter.getList().get(i).getFilePath()))
                {
                    listDeleted.add(mAdapter.getList().get(i));
                    checkedList.remove(mAdapter.getList().get(i).getFilePath());
                }else {
                    listUnDeleted.add(mAdapter.getList().get(i));
                }
            }
            if (listDeleted.size()>0)
            {
                boolean deleteFailed = false;
                for (int i = 0; i < listDeleted.size(); i++) {
                    // Each item has its own try, so one failure is logged and the rest are still
                    // deleted; a failure toast is shown if any item failed.
                    try {
                        // Removes the entry keyed by the download URL, then the cache entry keyed
                        // by the file path; database rows are deleted only for TYPE_XUESHUQIKAN.
                        PdfPreferences.deletePdf(listDeleted.get(i).getDownloadUrl());
                        PdfPreferences.deletePdfCacheByFilePath(listDeleted.get(i).filePath);
                        // 删除数据库缓存
                        if (pdfCacheType.equals(TYPE_XUESHUQIKAN))
                        {
                            DataSupportUtil.getInstance().deletePdf(listDeleted.get(i).filePath, listDeleted.get(i).downloadUrl);
                        }
                    } catch (Exception e) {
                        deleteFailed = true;
                        Log.e("删除", "deletePdf failed", e);
                    }
                }
                mToast.showMessage(deleteFailed ? "部分文件删除失败" : "删除成功", Toast.LENGTH_SHORT);
                // Reload from page 1 so the rows match what PdfPreferences now holds.
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }else
            {
                mToast.showMessage("请选择要删除的文件", Toast.LENGTH_SHORT);
            }
        }
        else if (view.getId() == R.id.txt_clear_download)
        {
            // With no rows there is nothing to clear, so no dialog is shown.
            if (mAdapter.getList().size() <= 0)return;
            // Everything below runs only in the confirm callback.
            mDialog.showConfirmDialog("是否清空下载记录", null, new Runnable() {
                @Override
                public void run() {
                    List<PdfModel> datas = new ArrayList<>();
                    List<String> filePaths = new ArrayList();
                    List<String> downloadUrls = new ArrayList();
                    List<PdfModel> deletedDatas = new ArrayList<>();
                    boolean deleteFailed = false;
                    // Works on every row in the adapter, not just the selected ones.
                    datas = mAdapter.getList();
                    for (int i = 0; i < datas.size(); i++) {
                        try {
                            // A failing item is logged and left out of the database lists and
                            // of the items passed to deletePdfCacheList.
                            PdfPreferences.deletePdf(datas.get(i).getDownloadUrl());
                            filePaths.add(datas.get(i).getFilePath());
                            downloadUrls.add(datas.get(i).getDownloadUrl());
                            deletedDatas.add(datas.get(i));
                        } catch (Exception e) {
                            deleteFailed = true;
                            Log.e("删除", "deletePdf failed", e);
                        }
                    }
                    // Cache entries are removed in one call, only for the rows whose deletePdf
                    // succeeded.
                    PdfPreferences.deletePdfCacheList(deletedDatas);

                    // 删除数据库缓存
                    if (pdfCacheType.equals(TYPE_XUESHUQIKAN))
                    {
                        // The file paths and download URLs of the succeeded rows are each joined
                        // with ',' and wrapped in "( " and " )", so one database call covers all
                        // of them.
                        String filePathsStr = StringUserUtils.connectJoins("", filePaths, ',');
                        String downloadUrlsStr = StringUserUtils.connectJoins("", downloadUrls, ',');
                        DataSupportUtil.getInstance().deletePdfList("( " + filePathsStr + " )", "( " + downloadUrlsStr + " )");

                    }
                    // If the box was checked, unchecking it runs its listener's clear-all branch
                    // as well, since the flag is true here.
                    checkedList.clear();
                    checkAll.setChecked(false);
                    mToast.showMessage(deleteFailed ? "部分文件删除失败" : "删除成功", Toast.LENGTH_SHORT);
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                }
            });

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked,String filePath) {
        // A newly checked path is added once, so checking twice never duplicates it; unchecking
        // removes the matching entries.
        if (isChecked) {
            if (!checkedList.contains(filePath)) {
                checkedList.add(filePath);
            }
        } else {
            for (int i = 0; i < checkedList.size(); i++) {
                if (checkedList.get(i).equals(filePath)) {
                    checkedList.remove(i);
                }
            }
        }

        // sync the "check all" box without triggering its listener logic
        if (checkedList.size()<mAdapter.getList().size()){
            isActiveRequestCheckAll=false;
            mAdapter.setCheckAllLeftBox(false);
            checkAll.setChecked(false);
        }else {
            isActiveRequestCheckAll=false;

            mAdapter.setCheckAllLeftBox(true);
            checkAll.setChecked(true);
        }
        isActiveRequestCheckAll=true;
    }

    @Override
    public void onItemClik(CheckBox checkBox, String filePath, String title, String downloadUrl) {
        // In selection mode a row tap toggles its checkbox instead of opening the file. Otherwise
        // the reader opens with the row's file path and download URL, with mContext cast to
        // Activity.
        if (linerOption.getVisibility() == View.VISIBLE) {
            checkBox.setChecked(!checkBox.isChecked());
        } else {

            PdfReadActivity.actionStartRead((Activity) mContext, filePath,downloadUrl);
        }
    }



}
