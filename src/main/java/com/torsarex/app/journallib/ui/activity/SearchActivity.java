/*
 * Shows an article search screen that searches either all articles or one journal issue, loads
 * results page by page into a RecyclerView, and lets each result start, cancel or open a PDF
 * download. A tap on a result reads that article's download state and routes it to startDownload,
 * cancelDownload or openPdf; the first two send control intents to DownloadService through
 * doDownload. Broadcasts from the service reach downloadReceiver and are handed one at a time to a
 * single-thread executor. The executor writes percent and status to the LitePal store, then posts
 * a REFRESH message to UiHandler, which updates the matching adapter row on the main thread. The
 * search mode, journal name and issue fields all come from the launch bundle.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.model.ListArticleModel;
import com.torsarex.app.journallib.ui.adapter.SearchArticleAdapter;
import com.torsarex.app.journallib.ui.service.DownloadService;
import com.torsarex.app.journallib.ui.widgets.ImgClearEditText;
import com.torsarex.app.journallib.ui.widgets.NoAlphaItemAnimator;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.NetWorkUtil;
import com.torsarex.app.journallib.utils.ServiceStatusUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

/**
 * 检索页面
 */
public class SearchActivity extends BaseActivity {


    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Message.what tag that UiHandler checks; every message built by ReceiveThread and
     * stopDownload carries it.
     */
    private static final int REFRESH = 0X00c7;
    /**
     * Held as a String because the search API takes its paging arguments as text.
     */
    private static final String PAGE_SIZE = "20";

    private RecyclerView resultList;
    private ImgClearEditText searchText;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView multiStateView;
    private SearchArticleAdapter adapter;
    private PtrClassicFrameLayout ptrFrame;

    /**
     * Either SEARCH_ALL or SEARCH_IN_MAGAZINE, read from the launch bundle; any other value
     * matches no case, so no title is set and no search runs.
     */
    private int searchMode;
    private String magazineName;  //当前期刊名称
    /**
     * Issue year and number sent with in-magazine searches; a global search passes null in their
     * place instead.
     */
    String nian;
    String qi;

    /**
     * Bundle keys and mode values that callers put into the bundle given to actionStart.
     */
    public static final String SEARCH_KEY = "search_mode";
    public static final String MAGAZINE_NAME = "magazine_name";
    public static final int SEARCH_ALL = 0;//全局检索
    public static final int SEARCH_IN_MAGAZINE = 1;//期刊内检索
    public static final String SEARCH_IN_NIAN = "nian";
    public static final String SEARCH_IN_QI = "qi";

    private TextView notes;
    /**
     * Backing list handed to the adapter; the adapter and the refresh helper fill it, not this
     * class.
     */
    private List<ArticleModel> mData = new ArrayList<>();


    /**
     * Wraps the optional bundle under the "bundle" extra, which getBundleExtras reads back.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Relies on the activity having been started with a non-null bundle; actionStart leaves
        // the extra out when given null.
        Bundle bundle = extras.getBundle("bundle");
        searchMode = bundle.getInt(SEARCH_KEY);
        magazineName = bundle.getString(MAGAZINE_NAME);
        nian = bundle.getString(SEARCH_IN_NIAN);
        qi = bundle.getString(SEARCH_IN_QI);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViewsAndEvents() {
        notes = $(R.id.notes);
        // Picks the title and hint text by mode; both modes show the same hint, and the magazine
        // title puts the journal name between two string resources.
        switch (searchMode) {
            case SEARCH_ALL:
                initTitleBar(getResources().getString(R.string.search_all), true);
                notes.setText("在海量文章中搜索你想要的");
                break;
            case SEARCH_IN_MAGAZINE:
                initTitleBar(getResources().getString(R.string.before_search_in_magazine) + magazineName + getResources().getString(R.string.search_in_magazine), true);
                notes.setText("在海量文章中搜索你想要的");
                break;
        }

        searchText = $(R.id.search);
        searchText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.getEditText().setTransformationMethod(SingleLineTransformationMethod.getInstance());
        searchText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Search runs on the IME search action: page 1 with the untrimmed text, plus the issue
        // filter only in magazine mode.
        searchText.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                                /*点击回车执行的操作*/
                String searchKey = textView.getText().toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    switch (searchMode) {
                        case SEARCH_ALL:
                            //全局检索
                            multiStateView.setViewState(3);
                            loadArticle(searchKey, null, null, PAGE_SIZE, 1);
                            break;
                        case SEARCH_IN_MAGAZINE:
                            //期刊内检索
                            multiStateView.setViewState(3);
                            loadArticle(searchKey, nian, qi, PAGE_SIZE, 1);
                            break;

                    }

                } else {
                    mHelper.resetView();
                    isAfterSearch(false);
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
        // These views are assigned after the listener above is attached; that is fine because the
        // listener reads them only when the user later submits a search.
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        resultList = $(R.id.result_list);
        resultList.setItemAnimator(new NoAlphaItemAnimator());
        initRecycleView();
        // Listens for every status broadcast that ReceiveThread handles, plus "search_activity".
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_WITHOUT_OPEN");
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_FINISH_WITHOUT_OPEN");
        filter.addAction("ACTION_FINISH");
        filter.addAction("ACTION_CANCEL");
        filter.addAction("ACTION_FAILED");
        filter.addAction("ACTION_QUEUE_DOWNLOAD");
        filter.addAction("ACTION_PAUSE");
        filter.addAction("search_activity");

        // Not exported, so only broadcasts from this app are delivered to this receiver.
        registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        /*延时后，弹出键盘*/
        final Timer timer = new Timer();
        // After 500 ms the soft keyboard is toggled for the search field; the timer cancels itself
        // after this single run, and the task runs on the timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInputFromWindow(searchText.getEditText().getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first means no new broadcasts arrive; shutdown then refuses new tasks but
        // lets tasks already queued finish.
        unregisterReceiver(downloadReceiver);
        receiveExecutor.shutdown();
    }

    /**
     * Chooses an action from the stored download state, using the codes 0 not downloaded, 1
     * downloading, 2 downloaded, 3 failed, 4 paused and 5 queued.
     */
    private void onArticleItemClick(ArticleModel model) {
        String rsid = model.getRsid();
        String noteflag = model.getNoteflag();
        int isDianZan = model.getIsDianZan();
        //判断当前状态，进行操作
        int status = DownloadStatusUtil.getInstance().getArticleDownloadState(rsid);
        switch (status) {
            case 0:
                //当前未下载,点击后 启动下载
                startDownload(model);
                break;
            case 1:
                //当前正在下载,点击后 取消下载
                cancelDownload(model);
                break;
            case 2:
                // The whole model is passed to the reader as JSON along with its id, note flag and
                // like flag.
                String json = new Gson().toJson(model);
                openPdf(rsid, noteflag, isDianZan, json);
                break;
            case 3:
                //之前下载失败过，点击后 重新下载
                startDownload(model);
                break;
            case 4:
                //当前是暂停状态，点击后 重新下载
                startDownload(model);
                break;
            case 5:
                // A queued article that the service already holds in its task map cannot be
                // cancelled here; only one not yet in the map gets the cancel dialog.
                if (checkIsInQueue(model.getRsid())) {
                    mToast.showMessage("当前下载在下载列表队列中，暂时不能取消，只有开始下载的才能取消！", Toast.LENGTH_SHORT);
                } else {
                    //当前正在排队等待,点击后 取消下载
                    cancelDownload(model);
                }
                break;
        }

    }

    /*判断是否在下载队列*/
    private boolean checkIsInQueue(String rsid) {
        // The rsid must be numeric text, because Integer.parseInt throws on anything else; a null
        // task map counts as not queued.
        return DownloadService.mTask != null && DownloadService.mTask.get(Integer.parseInt(rsid)) != null;
    }

    /*取消下载的处理*/
    private void cancelDownload(ArticleModel model) {
        // Nothing happens unless the user confirms the dialog.
        mDialog.showConfirmDialog("提示：正在下载", "是否取消下载?", new Runnable() {
            @Override
            public void run() {
                // The cancel intent goes first; the local file path is then looked up and deleted
                // only if the store has one.
                doDownload(model, "ACTION_CANCEL");
                String filePath = DataSupportUtil.getInstance().getFilePath(model.getRsid());
                Log.e(TAG, "filePath: " + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    new File(filePath).delete();
                }
            }
        });
    }

    /*暂停下载的处理*/
    private void stopDownload(ArticleModel model) {
        // An empty network type is treated as no connection; a type other than "WIFI" shows its
        // name in the confirm text.
        String networkType = NetWorkUtil.getNetworkType(this);
        if (!TextUtils.isEmpty(networkType)) {
            if (!TextUtils.equals(networkType, "WIFI")) {
                mDialog.showConfirmDialog("提示：正在下载", "检查到当前网络类型为：" + networkType + ",是否暂停下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(model, "ACTION_PAUSE");
                        // Carries only the rsid in obj, which UiHandler splits on "/" and reads as
                        // split[0].
                        Message message = UiHandler.obtainMessage();
                        String rsid = model.getRsid();
                        message.obj = rsid;
                        message.arg1 = 4;
                        ContentValues values = new ContentValues();
                        values.put("downloadStatus", 4);
                        DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", rsid);
                        message.what = REFRESH;
                        UiHandler.sendMessage(message);
                    }
                });
            } else {

                mDialog.showConfirmDialog("提示：正在下载", "是否暂停下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(model, "ACTION_PAUSE");
                        Message message = UiHandler.obtainMessage();
                        message.obj = model.getRsid();
                        message.arg1 = 4;
                        ContentValues values = new ContentValues();
                        values.put("downloadStatus", 4);
                        DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", model.getRsid());
                        message.what = REFRESH;
                        UiHandler.sendMessage(message);
                    }
                });
            }

        } else {
            mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
        }
    }

    /*开始下载的处理*/
    private void startDownload(ArticleModel model) {
        //如果数据中有数据，删除之
        if (DownloadStatusUtil.getInstance().isThreadAlreadyInDB(model.getPdfFile())) {
            DownloadStatusUtil.getInstance().deleteThread(model.getPdfFile());
        }

        String networkType = NetWorkUtil.getNetworkType(this);
        if (!TextUtils.isEmpty(networkType)) {
            // On a non-WIFI connection the dialog names the network type; either way the download
            // starts only after confirmation.
            if (!TextUtils.equals(networkType, "WIFI")) {
                mDialog.showConfirmDialog("提示", "检查到当前网络类型为：" + networkType + ",是否下载?", new Runnable() {
                    @Override
                    public void run() {
                        // Uses the WITHOUT_OPEN action, so these downloads report through the
                        // ACTION_*_WITHOUT_OPEN broadcasts.
                        doDownload(model, "ACTION_START_WITHOUT_OPEN");
                    }
                });
            } else {
                mDialog.showConfirmDialog("提示", "确定下载?", new Runnable() {
                    @Override
                    public void run() {
                        doDownload(model, "ACTION_START_WITHOUT_OPEN");
                    }
                });
            }
        } else {
            mDialog.showMsgDialog("提示", "当前无网络连接，请检查您的网络设置");
        }
    }

    /*执行下载*/
    private void doDownload(ArticleModel model, String controlType) {
        // The TypeToken makes Gson serialize the single-item list as ArrayList<ArticleModel>, the
        // shape sent as the "list" extra.
        Type listType = new TypeToken<ArrayList<ArticleModel>>() {
        }.getType();
        List<ArticleModel> fileList = new ArrayList<>();
        fileList.add(model);
        String list = new Gson().toJson(fileList, listType);
        Intent intent = new Intent(this, DownloadService.class);
        // The control type is sent both as the intent action and as the "control_type" extra; the
        // model itself also goes in "fileInfo".
        intent.setAction(controlType);
        intent.putExtra("list", list);
        intent.putExtra("action", "search_activity");
        intent.putExtra("control_type", controlType);
        intent.putExtra("fileInfo", model);

        // A cancel is always delivered; any other control is sent only if DownloadService is not
        // already running, otherwise the user sees a "try later" toast.
        if ("ACTION_CANCEL".equals(controlType) || !ServiceStatusUtil.getInstance().isServiceRunning(this, "com.torsarex.app.journallib.ui.service.DownloadService")) {
            startService(intent);
        } else {
            mToast.showMessage("检查到有其他期刊杂志正在下载，请稍后重试！", Toast.LENGTH_SHORT);
        }

    }

    /*打开pdf界面*/
    private void openPdf(String rsid, String noteflag, int isDianZan, String jsonData) {
        // The reader opens only when the store returns both a file path and a file name; if either
        // is empty a data-problem toast is shown.
        String pdfPath = DataSupportUtil.getInstance().getFilePath(rsid);
        String pdfName = DataSupportUtil.getInstance().getFileName(rsid);
        Log.e("SearchActivity", "filePath:  " + pdfPath + "   fileName:  " + pdfName);
        if (!TextUtils.isEmpty(pdfPath) && !TextUtils.isEmpty(pdfName)) {
            PdfUtils.actionStartRead(this, pdfPath, pdfName, rsid, noteflag, isDianZan, jsonData);
        } else {
            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。", Toast.LENGTH_SHORT);
        }
    }

    private void initRecycleView() {
        adapter = new SearchArticleAdapter(mContext, mData, resultList);
        adapter.setSearchArticleAdapterListener(new SearchArticleAdapter.SearchArticleAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from the adapter's list, not from mData directly, so the position always
                // matches what the adapter shows.
                ArticleModel articleModel = adapter.getList().get(position);
                onArticleItemClick(articleModel);
            }
        });
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, resultList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int loadPage) {
                // Each page request reads the current, trimmed text from the field, so paging
                // follows whatever the field holds at that time.
                String searchKey = searchText.getEditText().getText().toString().trim();
                switch (searchMode) {
                    case SEARCH_ALL:
                        //全局检索
                        loadArticle(searchKey, null, null, PAGE_SIZE, loadPage);
                        break;
                    case SEARCH_IN_MAGAZINE:
                        //期刊内检索
                        loadArticle(searchKey, nian, qi, PAGE_SIZE, loadPage);
                        break;

                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is always allowed, even before any search has run.
                return true;
            }
        });
        // Hooks up pull-to-refresh, the load-more footer and the first-load and failure views on
        // the state view.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mHelper.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * 检索文章列表
     */
    private void loadArticle(String searchKey, final String nian, final String qi, final String pageSize, final int page) {
        // Calls the search API with the page number as text; the second and seventh arguments are
        // always null here.
        JournalRequestApi.getBookSubFromToSearch(searchKey, null, nian, qi, pageSize, String.valueOf(page), null, new BaseRequestApi.ResponseMoldel<ListArticleModel>() {
            @Override
            public void onTokenFail() {
                mHelper.loadingFail("onTokenFail");
                multiStateView.setViewState(1);
                isAfterSearch(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 1301 is handled like an empty result, with the no-result text; any other
                // code is reported to the helper as a load failure.
                if (code == 1301) {
                    notes.setText("无搜索结果");
                    notes.setVisibility(View.VISIBLE);
                    multiStateView.setVisibility(View.GONE);
                    multiStateView.setViewState(2);
                } else {
                    mHelper.loadingFail(msg);
                    multiStateView.setViewState(1);
                }
                isAfterSearch(true);
            }

            @Override
            public void onSuccess(ListArticleModel model) {
                List<ArticleModel> mList = model.getBookSublist();
                // For a non-empty page the articles are stored first, then handed to the helper
                // with the page count, which the helper uses for load-more paging.
                if (mList.size() != 0) {
                    //插入数据
                    insertArticleData(mList);
                    mHelper.loadingSuccess(mList, model.getPageCount());
                    multiStateView.setViewState(0);
                } else {
                    notes.setText("无搜索结果");
                    notes.setVisibility(View.VISIBLE);
                    multiStateView.setVisibility(View.GONE);
                    multiStateView.setViewState(2);
                }
                // Every callback ends by calling isAfterSearch(true), which shows the state view
                // and hides the hint text.
                isAfterSearch(true);
            }
        });
    }
    /**
     * true is the after-search layout (state view shown); false is the idle layout (hint text
     * shown with its default text).
     */
    private void isAfterSearch(boolean operation) {
        if (operation) {
            notes.setVisibility(View.GONE);
            multiStateView.setVisibility(View.VISIBLE);
        } else {
            notes.setVisibility(View.VISIBLE);
            notes.setText("在海量文章中搜索你想要的");
            multiStateView.setVisibility(View.GONE);
        }
    }

    private void insertArticleData(List<ArticleModel> mList) {
        for (ArticleModel articleModel : mList) {
            // Counts stored rows with the same nian, qi and rsid; only articles with a count of 0
            // are saved, so running the same search again adds no duplicate rows.
            int count = DataSupport.where("nian = ? and qi = ? and rsid = ? ", articleModel.getNian(), articleModel.getQi(), String.valueOf(articleModel.getRsid())).count(ArticleModel.class);
            if (count == 0) {
                articleModel.save();
            }
        }
    }

    /**
     * A single thread means broadcasts are processed one at a time in the order they arrive, and
     * the database writes stay off the main thread.
     */
    private final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread, so it only queues the work.
            receiveExecutor.execute(new ReceiveThread(intent));
        }
    };

    /**
     * Given to the executor as a Runnable; its run() is called on the executor thread and it is
     * never started as a thread of its own.
     */
    class ReceiveThread extends Thread {
        Intent intent;

        public ReceiveThread(Intent intent) {
            this.intent = intent;

        }

        @Override
        public void run() {
            super.run();
            // Every branch reuses this one REFRESH message; actions not listed below send nothing.
            Message message = UiHandler.obtainMessage();
            message.what = REFRESH;
            if ("ACTION_UPDATE_WITHOUT_OPEN".equals(intent.getAction())
                    || "ACTION_UPDATE".equals(intent.getAction())) {

                double finished = intent.getDoubleExtra("finished", 0);
                double speed = intent.getDoubleExtra("rate", 0);
                String rsid = intent.getStringExtra("id");
                // Rounds to the nearest whole percent: finished 0.456 gives 45.6 + 0.5 = 46.1,
                // which becomes 46, and 0.996 gives 100.
                int percent = (int) (finished * 100 + 0.5);
                //更新下载进度
                ContentValues updateContent = new ContentValues();
                updateContent.put("percent", percent);
                //下载完成时不改写下载状态
                if (percent != 100) {
                    updateContent.put("downloadStatus", 1);
                }
                DataSupport.updateAll(ArticleModel.class, updateContent, "rsid = ?", rsid);
                // Packs "rsid/speed", which UiHandler splits on "/"; only case 1 reads the speed.
                message.obj = rsid + "/" + String.valueOf(speed);
                message.arg1 = 1;
                message.arg2 = percent;
                UiHandler.sendMessage(message);
            } else if ("ACTION_FINISH".equals(intent.getAction())
                    || "ACTION_FINISH_WITHOUT_OPEN".equals(intent.getAction())) {
                // The finish and failure broadcasts carry the model under "fileInfo"; the update,
                // pause, cancel and queue broadcasts carry only "id".
                ArticleModel fileInfo = (ArticleModel) intent.getSerializableExtra("fileInfo");
                message.obj = fileInfo.getRsid();
                message.arg1 = 2;
                UiHandler.sendMessage(message);
            } else if ("ACTION_PAUSE".equals(intent.getAction())) {
                double finished = intent.getDoubleExtra("finished", 0);
                double speed = intent.getDoubleExtra("rate", 0);
                String rsid = intent.getStringExtra("id");
                int percent = (int) (finished * 100 + 0.5);
                //更新下载进度
                ContentValues updateContent = new ContentValues();
                updateContent.put("percent", percent);
                //下载完成时不改写下载状态
                if (percent != 100) {
                    updateContent.put("downloadStatus", 4);
                }
                DataSupport.updateAll(ArticleModel.class, updateContent, "rsid = ?", rsid);
                message.obj = rsid + "/" + String.valueOf(speed);
                message.arg1 = 4;
                message.arg2 = percent;
                UiHandler.sendMessage(message);
            } else if ("ACTION_CANCEL".equals(intent.getAction())) {
                String rsid = intent.getStringExtra("id");
                ContentValues updateContent = new ContentValues();
                //更新下载进度
                updateContent.put("percent", 0);
                updateContent.put("downloadStatus", 0);
                DataSupport.updateAll(ArticleModel.class, updateContent, "rsid = ?", rsid);
                message.obj = rsid;
                message.arg1 = 0;
                UiHandler.sendMessage(message);
            } else if ("ACTION_QUEUE_DOWNLOAD".equals(intent.getAction())) {
                String rsid = intent.getStringExtra("id");
                ContentValues updateContent = new ContentValues();
                //更新下载进度
                updateContent.put("percent", 0);
                // A queued article is stored at 0 percent with status 5, which onArticleItemClick
                // checks against the service queue.
                updateContent.put("downloadStatus", 5);
                DataSupport.updateAll(ArticleModel.class, updateContent, "rsid = ?", rsid);
                message.obj = rsid;
                message.arg1 = 5;
                UiHandler.sendMessage(message);
            } else if ("ACTION_FAILED".equals(intent.getAction())) {
                ArticleModel fileInfo = (ArticleModel) intent.getSerializableExtra("fileInfo");
                message.obj = fileInfo.getRsid();
                // The status to show comes from the model in the broadcast, and UiHandler ignores
                // any value outside 0 to 5.
                message.arg1 = fileInfo.getDownloadStatus();
                UiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Created when the activity is built, so it handles messages on the main thread and may touch
     * the adapter.
     */
    private Handler UiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH) {
                // split[0] is always the rsid; split[1] exists only for update and pause messages,
                // whose obj is "rsid/speed".
                String[] split = ((String) msg.obj).split("/");
                switch (msg.arg1) {
                    case 0:
                        // Each case forwards the rsid, the status code, a percent and a speed;
                        // failed and queued rows always get percent 0.
                        adapter.updateProgress(split[0], 0, msg.arg2, 0);
                        break;
                    case 1:
                        adapter.updateProgress(split[0], 1, msg.arg2, Double.parseDouble(split[1]));
                        break;
                    case 2:
                        adapter.updateProgress(split[0], 2, msg.arg2, 0);
                        break;
                    case 3:
                        adapter.updateProgress(split[0], 3, 0, 0);
                        break;
                    case 4:
                        adapter.updateProgress(split[0], 4, msg.arg2, 0);
                        break;
                    case 5:
                        adapter.updateProgress(split[0], 5, 0, 0);
                        break;

                }
            }
        }
    };
}
