/*
 * Binds a list of BookModel items to rows that show title, year and issue, author, file size,
 * cover image, and a download state shown as a label or a progress bar. Tapping a row needs a
 * logged-in user; it then starts, cancels or retries a download through DownloadService, or opens
 * the finished PDF. Between resume and stop, download broadcasts go to a single-thread executor,
 * which writes percent and status to the stored ArticleModel rows and posts REFRESH messages to a
 * main-thread Handler. That Handler repaints the matching row and can launch the reader. Each stop
 * must follow a resume.
 */
package com.torsarex.app.ui.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteListView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.CommonUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.service.DownloadService;
import com.torsarex.app.journallib.ui.widgets.PdfUtils;
import com.torsarex.app.journallib.ui.widgets.TextProgressBar;
import com.torsarex.app.journallib.utils.DataSupportUtil;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.NetWorkUtil;
import com.torsarex.app.journallib.utils.ServiceStatusUtil;
import com.torsarex.app.model.BookModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class HomeBookAdapter extends BaseAdapter {

    /**
     * Log tag used by cancelDownload.
     */
    private static final String TAG = HomeBookAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * List view this adapter fills; updateProgress uses its visible range to find the child view
     * of a row and repaint it in place.
     */
    AbsoluteListView listViewQiKan;
    /**
     * Value of Message.what that marks messages built by ReceiveThread; UiHandler ignores every
     * other value.
     */
    private static final int REFRESH = 199;
    DialogUtil mDialog;
    CustomToast mToast;

    public HomeBookAdapter(Context context, AbsoluteListView listViewQiKan) {
        mContext = context;
        this.listViewQiKan = listViewQiKan;

        mDialog = new DialogUtil(mContext);
        mToast = new CustomToast(mContext);
    }

    /**
     * Creates a new executor on each call, so a resume after stop never reuses a shut-down one.
     * The executor is made before registering, so onReceive never finds it null.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
     */
    public void resume() {
        Log.d("HomeBookAdapter", "resume");
        IntentFilter filter = new IntentFilter();
        filter.addAction("home_book");
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_UPDATE_WITHOUT_OPEN");
        filter.addAction("ACTION_FINISH_WITHOUT_OPEN");
        filter.addAction("ACTION_FINISH");
        filter.addAction("ACTION_CANCEL");
        filter.addAction("ACTION_PAUSE");
        filter.addAction("ACTION_QUEUE_DOWNLOAD");
        filter.addAction("ACTION_FAILED");
        receiveExecutor = Executors.newSingleThreadExecutor();
        mContext.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregisters first, so no new work reaches the executor after shutdown. shutdown still lets
     * queued intents finish, and their messages reach UiHandler after stop.
     */
    public void stop() {
        Log.d("HomeBookAdapter", "stop");
        mContext.unregisterReceiver(downloadReceiver);
        receiveExecutor.shutdown();
    }

    /**
     * Rows shown by the adapter; setList replaces the reference, so the caller's list itself is
     * shown and its later changes appear on the next refresh.
     */
    List<BookModel> list = new ArrayList<>();

    public List<BookModel> getList() {
        return list;
    }

    public void setList(List<BookModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_book, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        setData(false, viewHolder, position);
        return view;
    }

    /** Handles the broadcasts in arrival order, from resume to stop. */
    private ExecutorService receiveExecutor;

    /**
     * onReceive runs on the main thread; each intent is queued on receiveExecutor because handling
     * it writes to the database. ReceiveThread is only used as a Runnable here; it is never
     * started as its own thread.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            receiveExecutor.execute(new ReceiveThread(intent));

        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so the
     * adapter must be built on the main thread for these updates to touch views safely. msg.arg1
     * carries the state: 0 cancelled, 1 progress, 2 finished, 3 failed, 4 paused.
     */
    private Handler UiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == REFRESH && null != msg.obj) {
                // The limit of 4 keeps any slashes inside the trailing JSON of a finish message.
                // For example, "r7/0/1/{"a":"x/y"}" splits into "r7", "0", "1" and the whole JSON.
                // Progress messages carry "rsid/rate", and only the first part is read.
                String[] object = ((String) msg.obj).split("/", 4);
                String rsid = object[0];
                switch (msg.arg1) {
                    case 1:// update
                        updateProgress(rsid, msg.arg1, msg.arg2);
                        break;
                    case 2:// finished
                        // Passing 100 sends updateProgress down its full-refresh branch.
                        updateProgress(rsid, msg.arg1, 100);

                        String noteflag = object[1];
                        int isDianZan = Integer.parseInt(object[2]);
                        // arg2 is 1 only for ACTION_FINISH; ACTION_FINISH_WITHOUT_OPEN sends 0 and
                        // only refreshes the list.
                        if (msg.arg2 == 1) {
                            String json = object[3];
                            openPdf(rsid, noteflag, isDianZan, json);
                        }

                        break;
                    case 3:// 下载错误
                        break;
                    case 0:// 取消下载
                        // Status 0 also takes the full-refresh branch, so the row is rebuilt from
                        // the stored state that was just reset.
                        updateProgress(rsid, msg.arg1, 0);
                        break;
                    case 4:// 下载暂停
                        updateProgress(rsid, msg.arg1, msg.arg2);
                        break;
                    default:
                        break;
                }

            }
        }
    };

    /**
     * 修改进度
     *
     * @param rsid
     * @param status
     * @param percent
     */
    public void updateProgress(String rsid, int status, int percent) {
        // Final states refresh the whole list, and getView re-reads each row's stored state. Other
        // states repaint only the matching visible row and skip a full relayout.
        // notifyDataSetChanged runs once per matching row, even when rsids repeat.
        if (status == 3 || percent == 100 || status == 0) {
            for (int i = 0; i < getList().size(); i++) {
                BookModel channel = getList().get(i);
                if (TextUtils.equals(rsid, channel.getRsid())) {
                    //刷新列表显示
                    notifyDataSetChanged();
                }
            }
        } else {
            int firstVisibleItemPosition = listViewQiKan.getFirstVisiblePosition();
            int lastVisibleItemPosition = listViewQiKan.getLastVisiblePosition();

            // Child views are indexed from the first visible position. With first visible 5 and a
            // match at position 7, the child at index 2 is repainted. If no child exists there,
            // the whole method returns.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                BookModel channel = (BookModel) getList().get(i);
                if (TextUtils.equals(rsid, channel.getRsid())) {
                    View view = listViewQiKan.getChildAt(i - firstVisibleItemPosition);
                    if (view == null) return;
                    // The status and percent are stored on the BookModel so that setData(true,
                    // ...) reads them from there and not from the database.
                    channel.setDownloadStatus(status);
                    channel.setPercent(percent);
                    ViewHolder vh = (ViewHolder) view.getTag();
                    setData(true, vh, i);
                }
            }
        }
    }

    /**
     * When tag is true, the state and percent come from the BookModel fields that updateProgress
     * set, and the bar starts visible. When tag is false, the bar starts hidden and the state
     * comes from the first stored ArticleModel for the rsid; if there is no record, the state and
     * percent stay 0. Each handled state sets the visibility of both the label and the bar,
     * because rows are recycled and would otherwise keep the last row's views.
     */
    private void setData(boolean tag, ViewHolder viewHolder, int i) {
        BookModel item = (BookModel) getList().get(i);
        int percent = 0;
        int downloadState = 0;
        if (tag) {
            percent = item.getPercent();
            downloadState = item.getDownloadStatus();
            viewHolder.progress.setProgress(percent);
            viewHolder.progress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progress.setVisibility(View.GONE);
            List<ArticleModel> listFileInfo = DownloadStatusUtil.getInstance().getArticleDownloadStatusArray(item.getRsid());
            if (null != listFileInfo && listFileInfo.size() != 0) {
                downloadState = listFileInfo.get(0).getDownloadStatus();
                percent = listFileInfo.get(0).getPercent();
            }
        }
        if (downloadState == 2) {
            viewHolder.ifDownload.setVisibility(View.VISIBLE);
            viewHolder.ifDownload.setText(mContext.getString(com.galtatec.oa.R.string.loaded));
            viewHolder.progress.setVisibility(View.GONE);
        } else if (downloadState == 0) {
            viewHolder.ifDownload.setVisibility(View.GONE);
            viewHolder.progress.setVisibility(View.GONE);
        } else if (downloadState == 1) {
            viewHolder.ifDownload.setVisibility(View.GONE);
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.progress.setProgress(percent);
        } else if (downloadState == 3) {
            viewHolder.ifDownload.setVisibility(View.VISIBLE);
            viewHolder.ifDownload.setText(mContext.getString(com.galtatec.oa.R.string.load_failed));
            viewHolder.progress.setVisibility(View.GONE);
        } else if (downloadState == 4) {
            viewHolder.ifDownload.setVisibility(View.VISIBLE);
            // Paused rows show the label followed by the percent, for example the pause text and
            // then "45%".
            viewHolder.ifDownload.setText(mContext.getString(com.galtatec.oa.R.string.downloading_pause) + percent + "%");
            viewHolder.progress.setVisibility(View.GONE);
        } else if (downloadState == 5) {
            viewHolder.ifDownload.setVisibility(View.VISIBLE);
            viewHolder.ifDownload.setText(mContext.getString(com.galtatec.oa.R.string.download_wait));
            viewHolder.progress.setVisibility(View.GONE);
        }

        viewHolder.textLin1Name.setText(item.getTitle());
        viewHolder.textLin1Form.setText(item.getNian() + "年" + item.getQi() + "期");
        viewHolder.textLin1ZuoZhe.setText(item.getAuthor());
        // pdfSize must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or other text.
        viewHolder.textLin1Size.setText(CommonUtils.size(Integer.parseInt(item.getPdfSize())));
        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, item.getImage(), viewHolder.imgLin1Icon);
        // The listener is replaced on every bind, so a recycled row acts on the item it is bound
        // to now.
        viewHolder.linRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the row's fields into an ArticleModel, the type that the download
                // service, the stored state and the reader work with.
                ArticleModel model = new ArticleModel();
                model.setRsid(item.getRsid());
                model.setPdfFile(item.getPdfFile());
                model.setPdfSize(item.getPdfSize());
                model.setAuthor(item.getAuthor());
                model.setCreateDate(item.getCreateDate());
                model.setCreatedOn(item.getCreatedOn());
                model.setDeleted(item.getDeleted());
                model.setDownloadStatus(item.getDownloadStatus());
                model.setEndPage(item.getEndPage());
                model.setFaburiqi(item.getFaburiqi());
                model.setFileName(item.getFileName());
                model.setFilePath(item.getFilePath());
                model.setPdfSize(item.getPdfSize());
                model.setImage(item.getImage());
                model.setImagew(item.getImagew());
                model.setIsRecommend(item.getIsRecommend());
                model.setNian(item.getNian());
                model.setNoteflag(item.getNoteflag());
                model.setTitle(item.getTitle());
                model.setType(item.getType());
                model.setTypeName(item.getTypeName());
                model.setQi(item.getQi());
                onArticleItemClick(model);
            }
        });
    }

    /**
     * Without a logged-in user it shows a toast and opens the login screen. Otherwise it reads the
     * stored download state for the rsid. States 0, 3 and 4 ask, naming the current network type,
     * before sending ACTION_START. State 1 offers to cancel, state 2 opens the PDF with the model
     * as JSON, and state 5 or any other value does nothing.
     */
    public void onArticleItemClick(final ArticleModel model) {
        if (UserPreferences.getUserInfo() == null) {
            mToast.showMessage("请先登录在进行浏览", 1000);
            LoginActivity.actionStart(mContext);
            return;
        }
        final String rsid = model.getRsid();
        final String noteFlag = model.getNoteflag();
        final int isDianZan = model.getIsDianZan();
        int status = DownloadStatusUtil.getInstance().getArticleDownloadState(rsid);
        Log.e("status", "status : " + status);
        String type = NetWorkUtil.getNetworkType(mContext);
        switch (status) {
            case 0:  //未下载
                // text is declared in case 0 but stays in scope for the later cases of the switch;
                // each case assigns it before use.
                String text = "当前网络类型为" + type + ",是否下载？";
                mDialog.showConfirmDialog("提示", text, new Runnable() {
                    @Override
                    public void run() {
                        doDownload(model, "ACTION_START");
                    }
                });
                break;
            case 1:  //正在下载
                cancelDownload(model);
                break;
            case 2:  //下载完成
                openPdf(rsid, noteFlag, isDianZan, new Gson().toJson(model));
                break;
            case 3:  //下载失败
                text = "当前网络类型为" + type + ",是否下载？";
                mDialog.showConfirmDialog("提示", text, new Runnable() {
                    @Override
                    public void run() {
                        doDownload(model, "ACTION_START");
                    }
                });
                break;
            case 4:  //暂停下载
                text = "当前网络类型为" + type + ",是否下载？";
                mDialog.showConfirmDialog("提示", text, new Runnable() {
                    @Override
                    public void run() {
                        doDownload(model, "ACTION_START");
                    }
                });
                break;
            case 5:  //等待状态
                break;
            default:
                break;
        }
    }

    /**
     * Converts one download broadcast into a database update and one REFRESH message. For any
     * action it does not handle, no message is sent.
     */
    class ReceiveThread extends Thread {
        Intent intent;

        public ReceiveThread(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            super.run();
            double finished;
            double rate;
            String rsid;
            // obtainMessage sets UiHandler as the target, so sendMessage delivers the message to
            // the main thread.
            Message message = UiHandler.obtainMessage();
            message.what = REFRESH;

            if ("ACTION_UPDATE".equals(intent.getAction())
                    || "ACTION_UPDATE_WITHOUT_OPEN".equals(intent
                    .getAction())) {

                // update progress bar, 0-100
                finished = intent.getDoubleExtra("finished", 0);
                rate = intent.getDoubleExtra("rate", 0);
                rsid = intent.getStringExtra("id");
                // finished is a fraction of the download, rounded half up to a percent. For
                // example, 0.456 gives 45.6 + 0.5 = 46.1, which becomes 46.
                int percent = (int) (finished * 100 + 0.5);

                ContentValues values = new ContentValues();
                values.put("percent", percent);
                // At 100 only the percent is written, and the status is left as it was.
                if (percent != 100) {
                    values.put("downloadStatus", 1);
                }
                // Updates every stored ArticleModel row whose rsid matches, not just one.
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", rsid);

                message.obj = rsid + "/" + String.valueOf(rate);
                message.arg1 = 1;// update status
                message.arg2 = percent;// percent
                UiHandler.sendMessage(message);

            } else if ("ACTION_FINISH".equals(intent.getAction())) {
                // finish downloading, update UI
                ArticleModel fileinfo = (ArticleModel) intent
                        .getSerializableExtra("fileInfo");

                // Field order is rsid, noteflag, isDianZan, JSON. The JSON goes last because
                // UiHandler splits with a limit of 4.
                message.obj = fileinfo.getRsid() + "/" + fileinfo.getNoteflag() + "/" + fileinfo.getIsDianZan() + "/" + new Gson().toJson(fileinfo);
                message.arg1 = 2;// update status
                message.arg2 = 1;// open
                UiHandler.sendMessage(message);

            } else if ("ACTION_FINISH_WITHOUT_OPEN".equals(intent
                    .getAction())) {
                // finish downloading, update UI
                ArticleModel fileinfo = (ArticleModel) intent
                        .getSerializableExtra("fileInfo");

                message.obj = fileinfo.getRsid() + "/" + fileinfo.getNoteflag() + "/" + fileinfo.getIsDianZan() + "/" + new Gson().toJson(fileinfo);
                message.arg1 = 2;// update status
                message.arg2 = 0;// don't open
                UiHandler.sendMessage(message);

            } else if ("ACTION_PAUSE".equals(intent.getAction())) {
                finished = intent.getDoubleExtra("finished", 0);
                rate = intent.getDoubleExtra("rate", 0);
                rsid = intent.getStringExtra("id");
                // Same rounding as for progress, but an unfinished download is stored as paused
                // (4).
                int percent = (int) (finished * 100 + 0.5);
                ContentValues values = new ContentValues();
                values.put("percent", percent);
                if (percent != 100) {
                    values.put("downloadStatus", 4);
                }
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", rsid);

                message.obj = rsid + "/" + String.valueOf(rate);
                message.arg1 = 4;// update status
                message.arg2 = percent;
                UiHandler.sendMessage(message);

            } else if ("ACTION_CANCEL".equals(intent.getAction())) {
                // Resets the stored percent and status to 0. The message carries only the rsid,
                // and arg2 keeps the 0 of a freshly obtained message.
                rsid = intent.getStringExtra("id");
                ContentValues values = new ContentValues();
                values.put("percent", 0);
                values.put("downloadStatus", 0);
                DataSupport.updateAll(ArticleModel.class, values, "rsid = ?", rsid);

                message.obj = rsid;
                message.arg1 = 0;// update status
                UiHandler.sendMessage(message);
            }
        }

    }

    /**
     * After confirmation it sends ACTION_CANCEL to the service, then deletes the file at the
     * stored path for the rsid. The result of delete is ignored.
     */
    private void cancelDownload(final ArticleModel model) {
        String title = "提示：正在下载";
        String text = "是否取消下载?";
        mDialog.showConfirmDialog(title, text, new Runnable() {
            @Override
            public void run() {
                doDownload(model, "ACTION_CANCEL");
                //删除对应文件
                String filePath = DataSupportUtil.getInstance().getFilePath(model.getRsid());
                Log.e(TAG, "filePath: " + filePath);
                new File(filePath).delete();
            }
        });
    }

    /**
     * The model goes into the intent twice: as a one-element JSON array under "list" and as a
     * Serializable under "fileInfo". The action is stored both as the intent action and as
     * "control_type".
     */
    private void doDownload(ArticleModel model, String action) {
        // The TypeToken gives Gson the generic ArrayList<ArticleModel> type, so the list is
        // written as an array of ArticleModel objects.
        Type type = new TypeToken<ArrayList<ArticleModel>>() {
        }.getType();
        List<ArticleModel> temp = new ArrayList<ArticleModel>();
        temp.add(model);
        String json = new Gson().toJson(temp, type);
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.setAction(action);
        intent.putExtra("list", json);
        intent.putExtra("action", "search_activity");
        intent.putExtra("control_type", action);
        intent.putExtra("fileInfo", model);

        //如果服务未开启就开启服务
        if ("ACTION_CANCEL".equals(action) || !ServiceStatusUtil.getInstance().isServiceRunning(mContext, "com.torsarex.app.journallib.ui.service.DownloadService")) {
            mContext.startService(intent);
        } else {
            mToast.showMessage("检查到有其他期刊杂志正在下载，请稍后重试！", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Looks up the stored file path and name for the rsid; if either is empty, it shows a toast
     * and opens nothing. mContext must be an Activity, or the cast throws ClassCastException.
     */
    private void openPdf(String rsid, String noteFlag, int isDianZan, String json) {
        String filePath = DataSupportUtil.getInstance().getFilePath(rsid);
        String fileName = DataSupportUtil.getInstance().getFileName(rsid);
        Log.e("SearchActivity", "filePath:  " + filePath + "   fileName:  " + fileName);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            mToast.showMessage("发现数据问题，请稍后重试或联系管理员。", Toast.LENGTH_SHORT);
            return;
        }
        PdfUtils.actionStartRead((Activity) mContext, filePath, fileName, rsid, noteFlag, isDianZan, json);
    }

    /**
     * Holds the row's views, found once per inflated row; the ids come from two generated R
     * classes.
     */
    class ViewHolder {
        View linRoot;
        TextView textLin1Form,textLin1Size,textLin1ZuoZhe,textLin1Name,ifDownload;
        RelativeLayout linLayout1;
        ImageView imgLin1Icon;
        TextProgressBar progress;

        ViewHolder(View root) {
            linRoot = root.findViewById(com.galtatec.oa.R.id.linRoot);
            imgLin1Icon = (ImageView) root.findViewById(R.id.imgLin1Icon);
            textLin1Name = (TextView) root.findViewById(com.galtatec.oa.R.id.textLin1Name);
            textLin1Form = (TextView) root.findViewById(R.id.textLin1Form);
            textLin1ZuoZhe = (TextView) root.findViewById(R.id.textLin1ZuoZhe);
            textLin1Size = (TextView) root.findViewById(com.galtatec.oa.R.id.textLin1Size);
            linLayout1 = (RelativeLayout) root.findViewById(com.galtatec.oa.R.id.linLayout1);
            ifDownload = (TextView) root.findViewById(com.galtatec.oa.R.id.if_download);
            progress = (TextProgressBar) root.findViewById(com.galtatec.oa.R.id.progress);
        }
    }
}
