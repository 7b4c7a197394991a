/*
 * Shows the user's collected articles in a paged, pull-to-refresh list and sends a tap on an
 * article either to a web view or into the PDF download and reading flow. Pages come from
 * JournalRequestApi through PullRefreshAndLoadMoreHelper, which fills the adapter, and each
 * fetched article is saved locally unless a row with the same year, issue and rsid already exists.
 * Download commands go to DownloadService as intents. Status changes are written to the local
 * ArticleModel table and passed to the UI thread as REFRESH messages, with arg1 holding the status
 * code. The download receiver is registered when views are set up, removed and re-added as the
 * fragment becomes invisible and visible, and removed with the collect receiver in onDestroy.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.model.ListArticleModel;
import com.torsarex.app.journallib.ui.adapter.SearchArticleAdapter_V27;
import com.torsarex.app.journallib.ui.service.DownloadService;
import com.torsarex.app.journallib.ui.service.DownloadTask;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.NetWorkUtil;
import com.torsarex.app.journallib.utils.ServiceStatusUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 论文库
 * 我的论文集合列表
 */
public class MyCollectFragment extends BaseLazyFragment {
    /**
     * Sent to the server as a string; each requested page holds up to 20 articles.
     */
    private static final String PAGE_SIZE = "20";
    /**
     * Backing list handed to the adapter when it is built; PullRefreshAndLoadMoreHelper then fills
     * the adapter from loaded pages.
     */
    private List<ArticleModel> mData = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;
    private SearchArticleAdapter_V27 collectAdapter;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView collectList;
    private MultiStateView multiStateView;

    public static MyCollectFragment newInstance() {
        return new MyCollectFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_collect;
    }

    /**
     * Kept as a field so onUserVisible can register the download receiver again with the same
     * actions.
     */
    IntentFilter filter;
    IntentFilter collectFilter;

    /**
     * These flags track registration because unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered, and both onUserInvisible and onDestroy may try to
     * remove the download receiver.
     */
    boolean isRegist = false;
    boolean isRegistCollect = false;

    @Override
    protected void initViewsAndEvents() {
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        collectList = $(R.id.collect_list);
        // Must run before the receivers are registered, because collectReceiver calls mHelper,
        // which is created here.
        initRecycleView();
        filter = new IntentFilter();
        filter.addAction("search_activity");
        filter.addAction("ACTION_UPDATE_WITHOUT_OPEN");
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_FINISH_WITHOUT_OPEN");
        filter.addAction("ACTION_FINISH");
        filter.addAction("ACTION_CANCEL");
        filter.addAction("ACTION_FAILED");
        filter.addAction("ACTION_QUEUE_DOWNLOAD");
        filter.addAction("ACTION_PAUSE");
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app.
        getActivity().registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        isRegist = true;

        collectFilter = new IntentFilter();
        collectFilter.addAction("wsqk_add_collect");
        // A "wsqk_add_collect" broadcast makes collectReceiver reload the list from page 1.
        getActivity().registerReceiver(collectReceiver, collectFilter);
        isRegistCollect = true;
    }

    /**
     * 打开操作
     */
    private void openPdf(String rsid, String owner, int isDianZan, String articleJson) {
        // Path and name are looked up by rsid from stored download data; the reader opens only
        // when both are non-empty, otherwise a toast is shown.
        String filePath = DataSupportUtil.getInstance().getFilePath(rsid);
        String fileName = DataSupportUtil.getInstance().getFileName(rsid);
        Log.e("SearchActivity", "filePath:  " + filePath + "   fileName:  " + fileName);
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName))
            PdfUtils.actionStartRead(getActivity(), filePath, fileName, rsid, owner, isDianZan, articleJson);
        else
            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。", Toast.LENGTH_SHORT);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is removed only if its flag says it is still registered, and the flag is
        // cleared afterwards.
        if (this.isRegist) {
            getActivity().unregisterReceiver(downloadReceiver);
            this.isRegist = false;
        }
        if (isRegistCollect) {
            getActivity().unregisterReceiver(collectReceiver);
            isRegistCollect = false;
        }
    }

    /**
     * Returns true only when DownloadService.mTask holds a task under the rsid parsed as an int; a
     * null task map yields false, and a non-numeric rsid makes Integer.parseInt throw
     * NumberFormatException.
     */
    private boolean checkIsInQueue(String rsid) {
        boolean isInQueue = false;
        if (DownloadService.mTask != null) {
            DownloadTask task = DownloadService.mTask.get(Integer.parseInt(rsid));
            isInQueue = (task != null);
        }
        return isInQueue;
    }

    /**
     * 文章Item被点击了
     */
    private void onArticleItemClick(final ArticleModel item) {
        final String rsid = item.getRsid();
        int isDianZan = item.getIsDianZan();
        int downloadStatus = DownloadStatusUtil.getInstance().getArticleDownloadState(rsid);
        // HTML articles open in a web view with the article passed as JSON, whatever their
        // download state.
        if (item.getShowType().equals("HTML")) {
            JournalLibManager.getLibListener().jumpWebView(getActivity(), item.getHtmlWenhian(),
                    "xueshuqikan", item.getRsid(), item.getTitle(), "0", "1", new Gson().toJson(item).toString());
        } else {
            // Stored status codes: 0 not downloaded, 1 downloading, 2 downloaded, 3 handled the
            // same as 0, 5 queued; any other value, such as the 4 written when pausing, does
            // nothing here.
            switch (downloadStatus) {
                case 0://未下载
                    JournalLibManager.getLibListener().downLoadPdf(getActivity(), item);
                    break;
                case 1://正在下载
                    cancelDownload(item);
                    break;
                case 2://已下载
                    openPdf(rsid, "1", isDianZan, new Gson().toJson(item));
                    break;
                case 3:
                    JournalLibManager.getLibListener().downLoadPdf(getActivity(), item);
                    break;
                case 5://排队中
                    // A queued article that already has a task in the service cannot be cancelled;
                    // a queued one without a task gets the cancel prompt.
                    if (checkIsInQueue(item.getRsid())) {
                        mToast.showMessage("当前下载在下载列表队列中，暂时不能取消，只有开始下载的才能取消！", Toast.LENGTH_SHORT);
                    } else {
                        cancelDownload(item);
                    }
                    break;
            }
        }
    }

    /**
     * 取消下载
     */
    private void cancelDownload(final ArticleModel item) {
        // Runs only after the user confirms: ACTION_CANCEL is sent first, then the partial file at
        // the stored path, if any, is deleted.
        mDialog.showConfirmDialog("提示：正在下载", "是否取消下载?", new Runnable() {
            @Override
            public void run() {
                doDownload(item, "ACTION_CANCEL");
                String full_file_name = DataSupportUtil.getInstance().getFilePath(item.getRsid());
                if (!TextUtils.isEmpty(full_file_name)) {
                    File file = new File(full_file_name);
                    file.delete();
                }
            }
        });
    }

    /**
     * 停止下载
     */
    private void stopDownload(final ArticleModel item) {
        // An empty network type means no connection and only a message is shown; a non-WIFI type
        // is named in the prompt, and both confirm branches then do the same pause work.
        String networkType = NetWorkUtil.getNetworkType(getActivity());
        if (!TextUtils.isEmpty(networkType)) {
            if (!TextUtils.equals(networkType, "WIFI")) {
                mDialog.showConfirmDialog("提示：正在下载", "检查到当前网络类型为：" + networkType + ",是否暂停下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(item, "ACTION_PAUSE");
                        // Besides sending ACTION_PAUSE, the confirmed pause writes downloadStatus
                        // 4 for this rsid and posts a REFRESH message with arg1 4 and the rsid as
                        // obj.
                        Message msg = UiHandler.obtainMessage();
                        String rsid = item.getRsid();
                        msg.obj = rsid;
                        msg.arg1 = 4;
                        ContentValues values = new ContentValues();
                        values.put("downloadStatus", 4);
                        DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", rsid);
                        msg.what = REFRESH;
                        UiHandler.sendMessage(msg);
                    }
                });
            } else {
                mDialog.showConfirmDialog("提示：正在下载", "是否暂停下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(item, "ACTION_PAUSE");
                        Message msg = UiHandler.obtainMessage();
                        String rsid = item.getRsid();
                        msg.obj = rsid;
                        msg.arg1 = 4;
                        ContentValues values = new ContentValues();
                        values.put("downloadStatus", 4);
                        DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", rsid);
                        msg.what = REFRESH;
                        UiHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
        }
    }

    /**
     * 启动下载
     */
    private void startDownload(final ArticleModel item) {
        // Any stored download-thread record for this PDF file is deleted first, so a download
        // started here begins again rather than resuming.
        if (DownloadStatusUtil.getInstance().isThreadAlreadyInDB(item.getPdfFile())) {
            //如果数据库中有重复的，则删除之，重新下载
            DownloadStatusUtil.getInstance().deleteThread(item.getPdfFile());
        }
        String networkType = NetWorkUtil.getNetworkType(getActivity());
        if (!TextUtils.isEmpty(networkType)) {
            if (!TextUtils.equals(networkType, "WIFI")) {
                mDialog.showConfirmDialog("提示", "检查到当前网络类型为：" + networkType + ",是否下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(item, "ACTION_START_WITHOUT_OPEN");
                    }
                });
            } else {
                mDialog.showConfirmDialog("提示", "确定下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(item, "ACTION_START_WITHOUT_OPEN");
                    }
                });
            }
        } else {
            mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
        }
    }

    /**
     * 将下载操作交给下载服务，服务已在运行时只提示
     */
    private void doDownload(ArticleModel item, String controlType) {
        // The TypeToken keeps the generic ArrayList<ArticleModel> type for Gson, so the single
        // item is serialized as a one-element JSON array in the "list" extra.
        Type type = new TypeToken<ArrayList<ArticleModel>>() {
        }.getType();
        List<ArticleModel> tempList = new ArrayList<>();
        tempList.add(item);
        String mList = new Gson().toJson(tempList, type);
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.setAction(controlType);
        intent.putExtra("list", mList);
        intent.putExtra("action", "search_activity");
        intent.putExtra("control_type", controlType);
        intent.putExtra("fileInfo", item);
        // A cancel is always delivered; other intents start the service only when it is not
        // already running. The class name string must
        // match DownloadService's full name, or the check never sees it running.
        if ("ACTION_CANCEL".equals(controlType) || !ServiceStatusUtil.getInstance().isServiceRunning(getActivity(), "com.torsarex.app.journallib.ui.service.DownloadService")) {
            getActivity().startService(intent);
        } else {
            mToast.showMessage("检查到有其他期刊杂志正在下载，请稍后重试！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Turns one download broadcast into a database update for its rsid plus a REFRESH message for
     * UiHandler, so the database writes happen on this worker thread and the UI work happens on
     * the handler's thread.
     */
    class ReceiveThread extends Thread {
        Intent intent;

        public ReceiveThread(Intent intent) {
            super();
            this.intent = intent;
        }

        @Override
        public void run() {
            super.run();
            Message msg = UiHandler.obtainMessage();
            msg.what = REFRESH;
            if ("ACTION_UPDATE_WITHOUT_OPEN".equals(intent.getAction()) || "ACTION_UPDATE".equals(intent.getAction())) {
                double finished = intent.getDoubleExtra("finished", 0);
                double rate = intent.getDoubleExtra("rate", 0);
                String id = intent.getStringExtra("id");
                // The progress fraction becomes a rounded percent: finished 0.456 gives 45.6 + 0.5
                // = 46.1, cast to 46; finished 0.996 gives 100.1, cast to 100, and in that case
                // the downloading status is not written.
                int percent = (int) (finished * 100 + 0.5);
                ContentValues values = new ContentValues();
                values.put("percent", percent);
                if (percent != 100) {
                    values.put("downloadStatus", 1);
                }
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", id);
                // The obj has the form "id/rate", for example "123/12.5"; UiHandler splits it on
                // "/" and uses the first part as the rsid.
                msg.obj = id + "/" + String.valueOf(rate);
                msg.arg1 = 1;
                msg.arg2 = percent;
                UiHandler.sendMessage(msg);
            } else if ("ACTION_FINISH".equals(intent.getAction()) || "ACTION_FINISH_WITHOUT_OPEN".equals(intent.getAction())) {
                // A finish reads the rsid from the serializable "fileInfo" extra rather than from
                // the "id" extra.
                ArticleModel file = (ArticleModel) intent.getSerializableExtra("fileInfo");
                msg.obj = file.getRsid();
                msg.arg1 = 2;
                UiHandler.sendMessage(msg);
            } else if ("ACTION_PAUSE".equals(intent.getAction())) {
                double finished = intent.getDoubleExtra("finished", 0);
                double rate = intent.getDoubleExtra("rate", 0);
                String id = intent.getStringExtra("id");
                int percent = (int) (finished * 100 + 0.5);
                ContentValues values = new ContentValues();
                values.put("percent", percent);
                // A pause stores status 4 unless the download had already reached 100 percent; the
                // percent is stored either way.
                if (percent != 100) {
                    values.put("downloadStatus", 4);
                }
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", id);
                msg.obj = id + "/" + String.valueOf(rate);
                msg.arg1 = 4;
                msg.arg2 = percent;
                UiHandler.sendMessage(msg);
            } else if ("ACTION_CANCEL".equals(intent.getAction())) {
                // A cancel resets both the percent and the status to 0 for the rsid.
                String id = intent.getStringExtra("id");
                ContentValues values = new ContentValues();
                values.put("percent", 0);
                values.put("downloadStatus", 0);
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", id);
                msg.obj = id;
                msg.arg1 = 0;
                UiHandler.sendMessage(msg);
            } else if ("ACTION_QUEUE_DOWNLOAD".equals(intent.getAction())) {
                // A queued download is stored with percent 0 and status 5.
                String id = intent.getStringExtra("id");
                ContentValues values = new ContentValues();
                values.put("percent", 0);
                values.put("downloadStatus", 5);
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", id);
                msg.obj = id;
                msg.arg1 = 5;
                UiHandler.sendMessage(msg);
            } else if ("ACTION_FAILED".equals(intent.getAction())) {
                // A failure passes on whatever status the broadcast item carries, as arg1.
                ArticleModel item = (ArticleModel) intent.getSerializableExtra("fileInfo");
                msg.obj = item.getRsid();
                msg.arg1 = item.getDownloadStatus();
                UiHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Set to true by the visibility callbacks when the fragment is shown and to false when it is
     * hidden.
     */
    private boolean isVisible = false;

    /**
     * Receives the download actions listed in the filter; its onReceive body does nothing.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * The what code for every status message built in this class, from the pause confirmation and
     * from ReceiveThread.
     */
    private static final int REFRESH = 199;

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the fragment. msg.obj must be a String. Of the status codes, only arg1 2 (downloaded)
     * reaches the adapter, as updateProgress(rsid, 2, arg2, 0); codes 0 and 1 are matched and
     * ignored, and other codes fall through.
     */
    private Handler UiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH:
                    String info = (String) msg.obj;
                    String[] infoArray = info.split("/");
                    switch (msg.arg1) {
                        case 0://未下载
                        case 1://正在下载
                            break;
                        case 2://已下载
                            collectAdapter.updateProgress(infoArray[0], msg.arg1, msg.arg2, 0);
                            break;
                    }
                    break;
            }
        }
    };


    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The helper's view is reset before page 1 is requested, so the newly collected
            // article shows in a fresh list.
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    };

    @Override
    protected void onFirstUserVisible() {
        // The first load asks for page 1 without a loading dialog; later pages and refreshes come
        // through the helper's loadListData callback.
        loadCollectData(1, false);
        isVisible = true;
    }

    @Override
    protected void onUserVisible() {
        // Adds the download receiver back only if onUserInvisible removed it, so it is never
        // registered twice.
        if (!this.isRegist) {
            getActivity().registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            isRegist = true;
        }
        isVisible = true;
    }

    @Override
    protected void onUserInvisible() {
        if (isRegist) {
            getActivity().unregisterReceiver(downloadReceiver);
            isRegist = false;
        }
        isVisible = false;
    }

    /**
     * Fetches one page of collected articles; the dialog, when shown, is closed in every callback.
     * A token failure only closes the dialog and does not report to the helper.
     */
    private void loadCollectData(int pageIndex, final boolean showDialog) {
        if (showDialog) {
            mDialog.showLoadingDialog();
        }
        JournalRequestApi.getBookSubNotesByClient(null, null, PAGE_SIZE, String.valueOf(pageIndex),
                new BaseRequestApi.ResponseMoldel<ListArticleModel>() {
                    @Override
                    public void onTokenFail() {
                        if (showDialog) {
                            mDialog.closeDialog();
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        if (showDialog) {
                            mDialog.closeDialog();
                        }
                        mHelper.loadingFail(msg);
                    }

                    @Override
                    public void onSuccess(ListArticleModel response) {
                        if (showDialog) {
                            mDialog.closeDialog();
                        }
                        // Articles are saved locally before the page goes to the helper, and the
                        // page count lets the helper decide whether more pages can be loaded.
                        List<ArticleModel> data = response.getBookSublist();
                        insertArticleData(data);
                        mHelper.loadingSuccess(data, response.getPageCount());
                    }
                });
    }

    private void insertArticleData(List<ArticleModel> data) {
        for (ArticleModel item : data) {
            // An article counts as a duplicate when a stored row has the same nian, qi and rsid;
            // it is saved only when the count is zero, so reloading a page adds no second copy.
            int i = DataSupport.where("nian = ? and qi = ? and rsid = ? ", item.getNian(), item.getQi(), String.valueOf(item.getRsid())).count(ArticleModel.class);
            if (i == 0) {
                item.save();
            }
        }
    }

    /**
     * 初始化文章RecycleView和Adapter
     */
    private void initRecycleView() {
        collectAdapter = new SearchArticleAdapter_V27(getActivity(), mData, collectList);
        collectAdapter.setSearchArticleAdapterListener(new SearchArticleAdapter_V27.SearchArticleAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current list, which the helper fills, rather
                // than mData directly.
                ArticleModel item = (ArticleModel) collectAdapter.getList().get(position);
                onArticleItemClick(item);
            }
        });
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, collectList, collectAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadCollectData(pageIndex, false);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull to refresh is always allowed, whatever the list's scroll position or
                // loading state.
                return true;
            }
        });
        // The helper is wired to the pull-to-refresh frame, then the load-more footer, then the
        // state view it uses for the first-load and failure screens.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }
}
