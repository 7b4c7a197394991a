/*
 * Shows a pull-to-refresh list of collected academic items and opens a chosen one in the PDF
 * reader, downloading it first when needed. A tap copies the list item into an ArticleModel and
 * checks its stored download state. If the item is not yet downloaded and the user confirms, it is
 * handed to DownloadService. Broadcasts from the download are queued on a single-thread executor,
 * which writes the percent into the LitePal ArticleModel rows and posts a REFRESH message to
 * UiHandler. UiHandler then either shows the percent in the shared progress dialog or closes the
 * dialog and opens the reader.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.app.Activity;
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
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.service.DownloadService;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.NetWorkUtil;
import com.torsarex.app.journallib.utils.ServiceStatusUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.collect.AcademicModel;
import com.torsarex.app.userlib.ui.adapter.ListXsqkAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class CollectXsqkFragment extends BaseLazyFragment {
    MultiStateView multiStateView;
    PtrClassicFrameLayout mPtrFragment;
    RecyclerView mRecycleView;
    /**
     * One progress dialog shared by the click flow, doDownload and UiHandler: it is shown at 0%
     * when a download is confirmed, updated with each percent, and dismissed on finish or when
     * another download is already running.
     */
    SweetAlertDialog sweetAlertDialog;
    private ListXsqkAdapter mAdapter;
    private PullRefreshAndLoadMoreHelper<ListXsqkAdapter> mPLHelper;
    OnRecycleItemListener listener = new OnRecycleItemListener() {
        @Override
        public void onItemClick(View view, Object t) {
            AcademicModel.BookSubListBean model = (AcademicModel.BookSubListBean) t;
            // Field-by-field copy from the list bean into the ArticleModel used by the download
            // and reader code; a field not copied here is not carried into the download request.
            ArticleModel articleModel = new ArticleModel();
            articleModel.setRsid(model.getRsid());
            articleModel.setPdfFile(model.getPdfFile());
            articleModel.setPdfSize(model.getPdfSize());
            articleModel.setAuthor(model.getAuthor());
            articleModel.setCreateDate(model.getCreateDate());
            articleModel.setDeleted(model.getDeleted());
            articleModel.setImage(model.getImage());
            articleModel.setEndPage(model.getEndPage());
            articleModel.setFileName(model.getFileName());
            articleModel.setFilePath(model.getFilePath());
            articleModel.setNian(model.getNian());
            articleModel.setNoteflag(model.getNoteflag());
            articleModel.setTitle(model.getTitle());
            articleModel.setType(model.getType());
            articleModel.setTypeName(model.getTypename());
            articleModel.setQi(model.getQi());
            articleModel.setIsDianZan(model.getIsDianZan());
            articleModel.setImagew(model.getImagew());
            onArticleClick(articleModel);
        }
    };
    /**
     * Message code for every message ReceiveThread posts; the handler reads only what, obj and
     * arg2, not arg1.
     */
    private static final int REFRESH = 199;
    private Handler UiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH) {
                // The handler tells message kinds apart by the number of slash-separated parts. An
                // update sends "id/rate" (two parts) and shows arg2 as a percent, e.g. 46 becomes
                // "46%". A finish sends "rsid/noteflag/isDianZan" (three parts), closes the dialog
                // and opens the PDF with those values.
                String postion = (String) msg.obj;
                String[] arr = postion.split("/");
                if (arr.length == 2) {
                    int f = msg.arg2;
                    String str = f + "%";
                    sweetAlertDialog.setContentText(str);
                } else {
                    sweetAlertDialog.dismiss();
                    String rsid = arr[0];
                    String noteflag = arr[1];
                    int isZan = Integer.parseInt(arr[2]);
                    openPdf(rsid, noteflag, isZan);
                }
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_collect_view;
    }

    @Override
    protected void initViewsAndEvents() {
        // Created once here and reused for every download started from this fragment.
        sweetAlertDialog = new SweetAlertDialog(getActivity(), 5);
        multiStateView = $(R.id.multiState_fragment_collect);
        mPtrFragment = $(R.id.ptrFrame_fragment_collect);
        mRecycleView = $(R.id.recycle_fragment_collect);
        initRecycleView();
        IntentFilter showfilter = new IntentFilter();
        showfilter.addAction("ACTION_FINISH");
        showfilter.addAction("collect_xsqk");
        showfilter.addAction("ACTION_UPDATE");
        // Registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered;
        // the receiver is removed again in onDestroy.
        mContext.registerReceiver(downloadReceiver, showfilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void initRecycleView() {
        mAdapter = new ListXsqkAdapter(mContext);
        mAdapter.addRecycleItemListener(listener);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentCount) {
                // Every list request from the helper is routed to loadCollect4Xsqk.
                loadCollect4Xsqk(currentCount);
            }
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(mPtrFragment);
        mPLHelper.addLoadMoreView();
    }

    private void onArticleClick(final ArticleModel model) {
        final String rsid = model.getRsid();
        final String noteflag = model.getNoteflag();
        final int zan = model.getIsDianZan();
        // Download state is looked up by rsid; any value other than 2 leads to the confirm dialog.
        int state = DownloadStatusUtil.getInstance().getArticleDownloadState(rsid);
        Log.e("status", "status : " + state);
        // 2: already downloaded
        if (state != 2) {
            String netType = NetWorkUtil.getNetworkType(mContext);
            // The runnable runs only if the user confirms; it shows the dialog at 0% before the
            // service starts, so later progress messages have a visible dialog to write into.
            mDialog.showConfirmDialog("提示", "当前网络类型为" + netType + ",是否下载？", new Runnable() {
                @Override
                public void run() {
                    //这里放置开始下载
                    sweetAlertDialog.setContentText("0%");
                    sweetAlertDialog.show();
                    doDownload(model, "ACTION_START");
                }
            });
        } else {
            openPdf(rsid, noteflag, zan);
        }

    }

    /**
     * A single thread, so broadcasts are handled one at a time and in arrival order, with their
     * database writes kept off the receiver callback.
     */
    private final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor();

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive only queues the intent; all parsing and database work happens on
            // receiveExecutor.
            receiveExecutor.execute(new ReceiveThread(intent));
        }
    };


    /**
     * Used only as a task handed to receiveExecutor and never started as its own thread; each
     * instance handles one broadcast intent.
     */
    class ReceiveThread extends Thread {

        Intent intent;

        public ReceiveThread(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            super.run();
            // The message is obtained before the action is checked; an action matching no branch,
            // such as "collect_xsqk", leaves it unsent.
            final Message message = UiHandler.obtainMessage();
            message.what = REFRESH;
            if ("ACTION_UPDATE".equals(intent.getAction())) {
                double finished = intent.getDoubleExtra("finished", 0);
                double r = intent.getDoubleExtra("rate", 0);
                String id = intent.getStringExtra("id");
                // Converts finished to a whole percent, rounding half up: 0.456 gives 46.1, cast
                // to 46; 0.996 gives 100.1, cast to 100.
                double d = (finished * 100 + 0.5);
                int f = (int) d;
                ContentValues values = new ContentValues();
                values.put("percent", f);
                // At 100 only percent is written, so the row keeps its previous downloadStatus;
                // below 100 the status is also set to 1.
                if (f != 100) {
                    values.put("downloadStatus", 1);
                }
                // Updates every ArticleModel row whose rsid equals the broadcast id.
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", id);
                String str = id + "/" + String.valueOf(r);
                message.obj = str;
                message.arg1 = 1;
                message.arg2 = f;
                UiHandler.sendMessage(message);

            } else if ("ACTION_FINISH".equals(intent.getAction())) {
                // The finished article comes back as the serialized fileInfo extra; its rsid,
                // noteflag and isDianZan are joined into the three-part string UiHandler expects.
                ArticleModel searchModel = (ArticleModel) intent.getSerializableExtra("fileInfo");
                String str = searchModel.getRsid() + "/" + searchModel.getNoteflag()+ "/" + searchModel.getIsDianZan();
                message.obj = str;
                message.arg1 = 2;
                UiHandler.sendMessage(message);

            } else if ("ACTION_PAUSE".equals(intent.getAction())) {
                // Same steps as the update branch, except that below 100 it writes downloadStatus
                // 4 and tags the message with arg1 4.
                double finished = intent.getDoubleExtra("finished", 0);
                double r = intent.getDoubleExtra("rate", 0);
                String id = intent.getStringExtra("id");
                double d = (finished * 100 + 0.5);
                int f = (int) d;
                ContentValues values = new ContentValues();
                values.put("percent", f);
                if (f != 100) {
                    values.put("downloadStatus", 4);
                }
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", id);
                String str = id + "/" + String.valueOf(r);
                message.obj = str;
                message.arg1 = 4;
                message.arg2 = f;
                UiHandler.sendMessage(message);
            }
        }
    }

    private void doDownload(ArticleModel searchModel, String actionState) {
        // The service receives the single article twice: as a one-element JSON list under "list",
        // built with an ArrayList TypeToken, and as the serialized model under "fileInfo". Both
        // action and control_type carry actionState.
        Type listType = new TypeToken<ArrayList<ArticleModel>>() {
        }.getType();
        List<ArticleModel> list = new ArrayList<ArticleModel>();
        list.add(searchModel);
        Gson gson = new Gson();
        String listJson = gson.toJson(list, listType);
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.setAction(actionState);
        intent.putExtra("list", listJson);
        intent.putExtra("action", "search_activity");
        intent.putExtra("control_type", actionState);
        intent.putExtra("fileInfo",searchModel);
        ServiceStatusUtil serviceStatusUtil = ServiceStatusUtil.getInstance();
        // The check matches the service by its full class name string, so this string must track
        // DownloadService's package. If the service is already running, the article is not queued:
        // the dialog opened by the click is closed and a retry message is shown.
        boolean started = serviceStatusUtil.isServiceRunning(mContext, "com.torsarex.app.journallib.ui.service.DownloadService");
        if (!started) {
            mContext.startService(intent);
        } else {
            sweetAlertDialog.dismiss();
            mToast.showMessage("检查到有其他期刊杂志正在下载，请稍后重试！", Toast.LENGTH_SHORT);
        }
    }

    private void openPdf(String rsid, String noteflag, int zan) {
        // Path and name are read from the stored record for rsid, not from the list bean, so they
        // must already be saved. If either is empty, an error toast replaces the reader. mContext
        // is cast to Activity, so the host must be an Activity.
        String filePath = DataSupportUtil.getInstance().getFilePath(rsid);
        String fileName = DataSupportUtil.getInstance().getFileName(rsid);
        Log.e("SearchActivity", "filePath:  " + filePath + "   fileName:  " + fileName);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。", Toast.LENGTH_SHORT);
        } else {
            PdfUtils.actionStartRead((Activity) mContext, filePath, fileName, rsid, noteflag, zan, "");
        }
    }

    private void loadCollect4Xsqk(int currentCount) {
        // A success with a null body or a null list is reported to the helper as a failure with
        // the network-check message. A token failure shows the token-failure dialog and does not
        // touch the list state.
        UserRequestApi.getXsqkCollect("", "", new BaseRequestApi.ResponseMoldel<AcademicModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(AcademicModel bean) {
                if (bean != null && bean.getBookSubList() != null) {
                    mPLHelper.loadingSuccess(bean.getBookSubList(), bean.getPageCount());
                } else {
                    mPLHelper.loadingFail("请检查网络");
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment is first shown to the user; resetView runs
        // before page 1 is requested.
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initViewsAndEvents and stops the executor from accepting
        // new intents; shutdown still runs any tasks already queued.
        mContext.unregisterReceiver(downloadReceiver);
        receiveExecutor.shutdown();
    }
}
