/*
 * Shows a paged list of journal entries of one type, loaded through
 * JournalRequestApi.getJournalRankList and handed to a PullRefreshAndLoadMoreHelper that drives
 * pull-to-refresh, load-more and the first-load and failure views. newInstance stores the type
 * with the title in the arguments, and every request reads the type back from there, so the
 * arguments must be set before the views are built. Tapping an item opens it as a web page or a
 * document, depending on its show type. It then raises the item's read count locally and reports
 * the read to the server. A broadcast with the action wsqk_add_like, registered while the view
 * exists, reloads the list from page 1.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.model.JournalYearModel;
import com.torsarex.app.journallib.ui.adapter.JournalNewAdapter;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JournalNewFragment extends BaseLazyFragment implements View.OnClickListener {

    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    PullRefreshAndLoadMoreHelper mHelper;
    private RecyclerView rlv_square_message;
    private List<JournalNewModel.BookSubList> dataList;
    private JournalNewAdapter adapter;
    /**
     * Argument keys shared by newInstance and the readers of getArguments below.
     */
    public static String TITLEE_MARK="title_journal";
    public static String TYPE="journaltype";

    /**
     * The type decides paging and the first-load delay in initRecycleView. Both values are read
     * back with getArguments, which returns null if the fragment was not made here.
     */
    public static JournalNewFragment newInstance(String listtitle,int type) {
        JournalNewFragment fragment = new JournalNewFragment();
        Bundle args = new Bundle();
        args.putString(TITLEE_MARK, listtitle);
        args.putInt(TYPE,type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.journalnew_fragment;
    }

    /**
     * Null until initViewsAndEvents has looked the view up.
     */
    public View getSlidableView() {
        return rlv_square_message;
    }

    @Override
    protected void initViewsAndEvents() {

        // Must exist before initRecycleView, because the adapter is built on this list.
        dataList = new ArrayList<>();
        rlv_square_message=(RecyclerView)$(R.id.rlv_square_message);
        mPtrFrame=(PtrClassicCustomFrameLayout)$(R.id.ptrFrame);
        outsidemultiStateView=(MultiStateView)$(R.id.multiStateView);

        initRecycleView();


        // Registered after initRecycleView so that mHelper already exists when a broadcast calls
        // onReceive.
        collectFilter = new IntentFilter();
        collectFilter.addAction("wsqk_add_like");
        // 注册广播接收者
        getActivity().registerReceiver(collectReceiver, collectFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initViewsAndEvents, so each created view registers
        // exactly once and unregisters once.
        getActivity().unregisterReceiver(collectReceiver);
    }

    private IntentFilter collectFilter;
    /**
     * Resets the helper's views and restarts it at page 1 before requesting page 1 again, so the
     * reload replaces the shown list.
     */
    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHelper.resetView();
            mHelper.loadingStart(1);
            loadData(getArguments().getInt(TYPE),1,"","");
        }
    };


    private void initRecycleView() {
        adapter = new JournalNewAdapter(getActivity(), dataList);
        // The adapter gets the same type the requests use.
        adapter.typejournal=getArguments().getInt(TYPE);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_square_message, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

                    @Override
                    public void loadListData(int page) {


                        // For type 4 only page 1 is ever requested, and later page numbers are
                        // ignored. This matches the load-more view not being added for type 4
                        // below.
                        if (getArguments().getInt(TYPE) == 4 && page != 1) {

                        }
                        else {
                            loadData(getArguments().getInt(TYPE),page,"","");
                        }


                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });

        adapter.setOnDiscussListListener(new JournalNewAdapter.OnDiscussListListener() {
            @Override
            public void onItemClick(int position) {


                // The show type is matched case-sensitively against "HTML" and "PDF". Any other
                // value opens nothing but still counts the read below.
                if (adapter.getList().get(position).getShowType().equals("HTML")) {

                    // The like flag is passed twice as a string, and the whole item is also sent
                    // serialized by Gson as JSON.
                    JournalLibManager.getLibListener().jumpWebView(getContext(), adapter.getList().get(position).getHtml_wenhian(), "xueshuqikan",
                            adapter.getList().get(position).getId(), adapter.getList().get(position).getTitle(),
                            "" + adapter.getList().get(position).getIszan(),
                            "" + adapter.getList().get(position).getIszan(),new Gson().toJson(adapter.getList().get(position)));
                } else if (adapter.getList().get(position).getShowType().equals("PDF")) {

                    WordFileDisplayActivity.actionStart(getActivity(), adapter.getList().get(position).getTitle(), adapter.getList().get(position).getPdf_wenjian());
                }


                // Runs after opening, whatever the show type was.
                AddReadData(adapter.getList().get(position).getId(), position);
            }
        });

        // The refresh view, the optional load-more view and the state view are attached before the
        // first request, so its result has somewhere to show.
        mHelper.addPullToRefrensh(mPtrFrame);
        if(getArguments().getInt(TYPE)!=4) {    //类型 4 不加载更多
            mHelper.addLoadMoreView();
        }
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
        // Type 1 loads at once; every other type waits 2000 ms on a Handler before asking for page
        // 1.
        if(getArguments().getInt(TYPE)!=1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(getArguments().getInt(TYPE), 1, "", "");
                }
            }, 2000);
        }
        else{
            loadData(getArguments().getInt(TYPE),1,"","");
        }
    }


    /**
     * Looks up a stored path and file name for the id through DataSupportUtil. If either is empty
     * it shows a message instead of opening the reader.
     */
    private void openPdf(String id, String shoucang,int  shoucangtype,String tuijian) {


        String path = DataSupportUtil.getInstance().getFilePath(id);
        String fileName = DataSupportUtil.getInstance().getFileName(id);
        Log.e("SearchActivity", "filePath:  " + path + "   fileName:  " + fileName);
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {

            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。", 0);
        } else {
            PdfUtils.actionStartRead(getActivity(), path, fileName,id,shoucang,shoucangtype,tuijian);
        }
    }

    /**
     * 下载文件
     *
     * @param position 点击的item
     * @param URL      文件下载的路径
     * @param fileName 保存的文件名
     */

    private void downFile(final JournalNewModel.BookSubList position, String URL, final String fileName,final String  id,final String shoucang,final int shoucangtype,final String tuijian) {


        // The loading dialog is shown first and closed either when no storage is mounted or when
        // the download completes.
        mDialog.showLoadingDialog();
        File sdcardDir = null;
        System.out.println(Environment.getExternalStorageState() + "------mounted");
        // Downloads go under the external storage root only when its state is exactly
        // MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断SDcard是否存在
            sdcardDir = Environment.getExternalStorageDirectory();//获取跟目录
        } else {
            Toast.makeText(getActivity(), "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
            mDialog.closeDialog();
            return;
        }
        // Saves to hygpdf/<fileName>.pdf under that root. The false argument makes the path a file
        // rather than a directory. Progress is reported up to 300 times, and speed is updated at
        // most every 400 ms.
        FileDownloader.getImpl().create(URL)
                .setPath(sdcardDir.getPath() + "/" + "hygpdf" + "/" + fileName + ".pdf", false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(android.R.attr.tag)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        mDialog.closeDialog();

                        // Opens the reader with the path and name the download task actually used.
                        PdfUtils.actionStartRead(getActivity(), task.getTargetFilePath(), task.getFilename(),id,shoucang,shoucangtype,tuijian);

                    }
                }).start();


    }



    /**
     * The rate is kept as a string, so it is parsed, incremented and written back; for example
     * "12" becomes "13". A non-numeric rate makes Integer.parseInt throw. The list is updated
     * before the request, so the new count shows even if the server call fails; a failure only
     * shows the server's message.
     */
    private void AddReadData(String bookid, int position) {
        List list = adapter.getList();

        (((JournalNewModel.BookSubList) list.get(position))).setRate(Integer.parseInt(((JournalNewModel.BookSubList) adapter.getList().get(position)).getRate()) + 1 + "");
        adapter.setList(list);
        adapter.notifyDataSetChanged();

        JournalRequestApi.getAddReadAmount(new BaseRequestApi.ResponseMoldel<JournalYearModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(JournalYearModel data) {

            }

            @Override
            public void onFailure(int status, String msg) {

                mToast.showMessage(msg, 200);

            }
        }, bookid);
    }

    /**
     * Only the type and the page number, sent as a string, reach the request.
     */
    private void loadData(int type,int pageNum,String arg1,String art2) {

        JournalRequestApi.getJournalRankList(new BaseRequestApi.ResponseMoldel<JournalNewModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(JournalNewModel data) {
                // The field now holds just the returned page. The helper receives the rows
                // together with the server's page count.
                dataList = data.getBookSubList();
                mHelper.loadingSuccess(dataList, data.getPageCount());
            }

            @Override
            public void onFailure(int status, String msg) {
                // The server message goes to the helper, which shows the failure state.
                mHelper.loadingFail(msg);
            }
        }, type,pageNum+"");

    }

    /**
     * Returns the stored title, or an empty string when none was given.
     */
    public CharSequence getPageTitle() {
        getArguments().getSerializable("hot_tab_model");
        String title = getArguments().getString(TITLEE_MARK);
        if (title != null) {
            return title;
        }
        return "";
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Events and visibility changes are not handled; loading is started from initRecycleView
     * instead.
     */
    @Override
    protected void onEventComming(EventCenter center) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }
}
