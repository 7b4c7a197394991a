/*
 * Downloads one journal article's PDF by splitting it into byte ranges and running one
 * DownloadThread per unfinished range on a shared priority executor. Each range's progress is kept
 * as a ThreadInfo record through DownloadStatusUtil, so a later download() call resumes where each
 * range stopped. Every thread sends a ranged HTTP GET and writes into the same file at its own
 * offset. It also adds to the shared mFinishedLen under the task's lock and broadcasts progress,
 * pause, cancel or failure intents. When a thread's stream ends, checkAllThreadsFinished marks all
 * records done, saves the article and PDF entries and broadcasts completion.
 */
package com.torsarex.app.journallib.ui.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.service.entities.ThreadInfo;
import com.torsarex.app.journallib.ui.service.thread.ComparePriority;
import com.torsarex.app.journallib.ui.service.thread.RunWithPriority;
import com.torsarex.app.journallib.ui.service.utils.EnoughSizeUtils;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.FileUtil;
import com.torsarex.app.pdflib.PdfPreferences;
import com.torsarex.app.pdflib.model.PdfModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

public class DownloadTask {


    private static final String TAG = DownloadTask.class.getSimpleName();

    private Context mContext = null;                    //上下文信息
    private ArticleModel mFileInfo = null;              //需要下载的文件信息
    private DownloadStatusUtil mDAO = null;                //维护本地数据库接口
    /**
     * Bytes done across all ranges, including bytes saved by earlier sessions; it is only changed
     * inside synchronized(DownloadTask.this) and is divided by the PDF size to get the progress
     * ratio.
     */
    private int mFinishedLen = 0;                       //文件真实下载长度
    /**
     * Read by every running DownloadThread after each chunk it writes, so setting it stops all
     * ranges of this task at their next read.
     */
    public Boolean isPause = false;                     //暂停标志
    public boolean isCancel = false;                     // 是否取消
    /**
     * Divisor for the block size when no records exist yet; zero there makes the division in
     * download() throw ArithmeticException.
     */
    private int mThreadNum = 0; //根据开启线程的数量分块
    private boolean isOpen = false; //下载完成后是否打开

    /**
     * Handed to each DownloadThread through setPriority, for the executor's ComparePriority queue
     * to order by.
     */
    private int priority = Thread.NORM_PRIORITY;

    /**
     * Holds only the threads started by the latest download() call; checkAllThreadsFinished treats
     * the whole file as done when every thread in it is finished.
     */
    private List<DownloadThread> mThreadList = null;    //线程列表

    public static ExecutorService sInitService = Executors.newFixedThreadPool(100);
    /**
     * Shared by every task; PriorityBlockingQueue grows past its initial capacity of 100, so
     * queued range threads are never rejected.
     */
    static PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>(100, new ComparePriority());
    /**
     * Core and maximum size are both 5, so at most five range threads run at once across all
     * tasks; because the queue is unbounded, the pool never grows beyond its core threads.
     */
    public static Executor sExecutorService = new ThreadPoolExecutor(5, 5, 100, TimeUnit.SECONDS, queue);

    public DownloadTask(Context context, ArticleModel article, int threadNum, boolean isOpen, int priority) {
        this.mContext = context;
        this.mFileInfo = article;// 期刊信息表
        this.mThreadNum = threadNum;
        this.isOpen = isOpen;
        this.priority = priority;
        // threadNum is only used when this article has no stored range records; with existing
        // records, the stored ranges are reused as they are.
        this.mDAO = DownloadStatusUtil.getInstance();// 下载任务状态表
    }

    //该方法根据pdf大小，判断手机空间是否足够下载
    private boolean isEnough() {
        // A size of "0" or below skips the free-space check and counts as enough, e.g.
        // getPdfSize() "0" returns true.
        boolean isEnough = true;
        try {
            if (Long.parseLong(mFileInfo.getPdfSize()) > 0) { //期刊的pdf大小
                isEnough = EnoughSizeUtils.isEnoughForDownload(Long.parseLong(mFileInfo.getPdfSize()));
            }
        } catch (Exception e) {
            // 大小无法解析时按空间足够处理
        }
        return isEnough;
    }

    /**
     * Synchronized on the task, the same lock used for mFinishedLen and checkAllThreadsFinished; a
     * DownloadThread can also call it again when it resets its records.
     */
    public synchronized void download() {
        if (isEnough()) {

            Log.e(TAG, "IS ENOUGH");
            //查询该url的线程记录
            List<ThreadInfo> threadInfoList = mDAO.getThreads(mFileInfo.getPdfFile());
            Log.e(TAG, "threadInfoList.size(): " + threadInfoList.size());
            // No records for this URL means a fresh start. Example: size 1000 with 3 threads gives
            // block 333 and ranges 0-332, 333-665 and 666-1000, because the last end is set to the
            // size itself. A size beyond int range makes Integer.parseInt throw here.
            if (threadInfoList.size() == 0) {
                //初始化线程信息对象，保存下载的文件大小，是否下载完毕，线程id
                //计算每条线程应该下载的大小
                int block = Integer.parseInt(mFileInfo.getPdfSize()) / mThreadNum; //pdf大小
                for (int i = 0; i < mThreadNum; i++) { //创建线程信息对象
                    //threadId:i;threadUrl:url;startPos(开始位置):block*i;endPos(结束位置):
                    //(i+1)*block-1;compeleteSize(完成大小):0;是否下载完毕:false.
                    ThreadInfo threadInfo = new ThreadInfo(i, mFileInfo.getPdfFile(), block * i,
                            (i + 1) * block - 1, 0, mFileInfo.getMd5(), "false", "none");
                    if (i == mThreadNum - 1) { //如果是最后一个线程,将剩下的文件全部交给这个线程完成
                        threadInfo.setEnd(Integer.parseInt(mFileInfo.getPdfSize()));
                    }
                    threadInfoList.add(threadInfo); //添加线程对象数据到集合中
                }
                // Records are stored before any thread starts, so pause and completion have rows
                // to update.
                mDAO.insertThread(threadInfoList); //将线程对象的数据插入到数据库中
            }


            mThreadList = new ArrayList<DownloadThread>(); //创建一个线程集合
            //启动多个线程进行下载
            for (ThreadInfo info : threadInfoList) { //开启执行该url任务的线程
                Log.e(TAG, "IS IN INFO");
                // Ranges already marked "true" by checkAllThreadsFinished get no thread and are
                // not put in mThreadList.
                if (info.getOver().equals("true")) {
                    //已下载完成的线程跳过
                    continue;
                }
                DownloadThread thread = new DownloadThread(info, priority);
                Log.e(TAG, "info.getFinished(): " + info.getFinished() +
                        "   info.getEnd(): " + info.getEnd()
                        + "   info.getStart()): " + info.getStart()
                        + "   info.getThread_id():" + info.getThread_id()
                );
                //判断是不是第一个线程和除了第一个线程之外的其他线程
                if (info.getFinished() < info.getEnd() - info.getStart() && info.getThread_id() == 0
                        || info.getFinished() < info.getEnd() - info.getStart() + 1 && info.getThread_id() != 0
                        || info.getFinished() == 0 && info.getEnd() == 0 && info.getStart() == 0 && info.getThread_id() == 0
                        ) {
                    // Reached when the range still has bytes left. Thread 0's length counts as
                    // end-start and other threads' as end-start+1, the same totals
                    // checkAllThreadsFinished writes. The all-zero clause lets a range with end 0
                    // start, e.g. size "0" with one thread, which run() then fetches without a
                    // Range header.
                    Log.e(TAG, "IS IN INFO2");
                    sExecutorService.execute(thread); //开启下载线程
                    mThreadList.add(thread); //将开启的线程缓存到线程集合中
                    // One ACTION_QUEUE_DOWNLOAD is sent per range thread queued, so a task can
                    // broadcast several with the same rsid.
                    Intent queueintent = new Intent("ACTION_QUEUE_DOWNLOAD");
                    queueintent.putExtra("id", mFileInfo.getRsid());
                    queueintent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(queueintent);
                }
            }

        } else { //这块是空间不足的工作
            // Status 6 is the value written when space is short; the path is built the same way
            // the threads build it, so the saved row names the file a later download would write.
            mFileInfo.setDownloadStatus(6);
            //文件名称统一改为期刊的标题
            String videoName = mFileInfo.getTitle();//期刊的标题
            mFileInfo.setFileName(videoName);//更新期刊信息表的文件名
            //下载文件存储路径为 sdcard/文件夹/期刊年/期
            String filePath = FileUtil.getInstance(mContext).getSDPATH() + File.separator + mFileInfo.getNian() + File.separator + mFileInfo.getQi();
            //文件名，根据url生成标识符
            String fileName = formatUrlToFileName(mFileInfo.getPdfFile(), "pdf");
            String path = filePath + File.separator + fileName; //获取文件路径
            mFileInfo.setFilePath(path); //更新文件路径
            mFileInfo.setPercent(0);
            // The row is saved with percent 0 and status 6 and no range records are created.
            insertArticleData(mFileInfo, videoName, path); //将文件信息保存到期刊文章表中
            Toast.makeText(mContext, "空间不足，下载失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载线程
     */
    class DownloadThread extends RunWithPriority {
        private ThreadInfo mThreadInfo = null;
        //该线程是否下载完成
        public Boolean isFinished = false;
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        InputStream inputStream = null;

        public DownloadThread(ThreadInfo info, int priority) {
            this.mThreadInfo = info;
            this.setPriority(priority);
        }

        /**
         * Minimum milliseconds between progress broadcasts from one thread.
         */
        private static final int BROADCAST_TIME = 100;

        @Override
        public void run() { //执行任务下载
            //初始化数据
            try {
                String mUrl = mThreadInfo.getUrl();
                Log.e(TAG, mUrl);
                URL url = new URL(mUrl);
                // Each thread opens its own connection; the connection, file and stream fields are
                // closed in finally whatever way the thread ends.
                conn = (HttpURLConnection) url.openConnection();//得到链接
                //设置请求超时的时间为3秒
                conn.setConnectTimeout(3000);
                //设置请求方式
                conn.setRequestMethod("GET");
                // A block of unknown size (end 0) is fetched whole.
                if (mThreadInfo.getEnd() > 0) {
                    // The request resumes at start plus saved progress, e.g. start 333, finished
                    // 100, end 665 sends "bytes=433-665".
                    conn.setRequestProperty("Range", "bytes=" + (mThreadInfo.getStart() + mThreadInfo.getFinished())
                            + "-" + mThreadInfo.getEnd());
                }

                String filePath = FileUtil.getInstance(mContext).getSDPATH() + File.separator +
                        mFileInfo.getNian() + File.separator + mFileInfo.getQi();
                // All ranges of one article write into this single file, named from the URL under
                // the year and issue folder.
                File file = new File(filePath, formatUrlToFileName(mFileInfo.getPdfFile(), "pdf"));
                // Mode "rwd" writes each change to the file's content to storage before write
                // returns.
                raf = new RandomAccessFile(file, "rwd");
                //从该线程的断点位置写入
                raf.seek(mThreadInfo.getStart() + mThreadInfo.getFinished());
                // Each thread adds its range's earlier progress once, so the shared total counts
                // bytes from previous sessions.
                synchronized (DownloadTask.this) {
                    mFinishedLen += mThreadInfo.getFinished();
                }

                // 获取返回的状态码
                if (conn.getResponseCode() == 200 || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    // A 200 or 206 reply is read; any other code leads to the else branch below.
                    inputStream = conn.getInputStream();
                    byte[] buff = new byte[4 * 1024]; //缓冲区
                    int len = -1;
                    long startTime = System.currentTimeMillis();
                    // Status 1 and percent 0 are saved to the article row before any byte of this
                    // range is read.
                    mFileInfo.setDownloadStatus(1);
                    String videoName = mFileInfo.getTitle();//期刊的标题
                    mFileInfo.setFileName(videoName);//更新期刊信息表的文件名
                    //下载文件存储路径为 sdcard/文件夹/期刊年/期
                    String filePath1 = FileUtil.getInstance(mContext).getSDPATH() + File.separator + mFileInfo.getNian() + File.separator + mFileInfo.getQi();
                    //文件名，根据url生成标识符
                    String fileName1 = formatUrlToFileName(mFileInfo.getPdfFile(), "pdf");
                    String path1 = filePath1 + File.separator + fileName1; //获取文件路径
                    mFileInfo.setFilePath(path1); //更新文件路径
                    mFileInfo.setPercent(0);
                    insertArticleData(mFileInfo, videoName, path1); // 开始下载
                    while (true) {
                        len = inputStream.read(buff);
                        // isFinished is set before the check so this thread already counts as done
                        // when the others are examined.
                        if (len == -1) {
                            isFinished = true;
                            checkAllThreadsFinished(mThreadInfo);
                            break;
                        }
                        //写入文件
                        raf.write(buff, 0, len);

                        //累加整个文件完成进度
                        synchronized (DownloadTask.this) {
                            // The shared total is updated under the task lock because several
                            // range threads add to it at once.
                            mFinishedLen += len;
                        }
                        //累加每个线程完成的进度
                        mThreadInfo.setFinished(mThreadInfo.getFinished() + len);

                        long time = System.currentTimeMillis() - startTime;

                        // At most one progress broadcast per BROADCAST_TIME milliseconds per
                        // thread.
                        if (time > BROADCAST_TIME) { //每过一段时间发送广播更新进度
                            startTime = System.currentTimeMillis();
                            // Ratio of bytes done to full size, e.g. 250000 of 1000000 gives 0.25.
                            double finished = ((double) mFinishedLen) / (Integer.parseInt(mFileInfo.getPdfSize())); //文件完成进度
                            // Derived from the last chunk's length, e.g. 4096 bytes gives about
                            // 40.2.
                            double finishedone = len / 102.0; //下载速度
                            // The check compares the ratio truncated to an int against 100.
                            if ((int) finished > 100) {
                                finished = 100;
                            }
                            Intent intent;
                            if (isOpen) {
                                intent = new Intent("ACTION_UPDATE");
                            } else {
                                intent = new Intent("ACTION_UPDATE_WITHOUT_OPEN");
                            }
                            intent.putExtra("finished", finished); //进度
                            intent.putExtra("rate", finishedone);//单位时间内下载速度
                            intent.putExtra("id", mFileInfo.getRsid()); //id是rsid
                            intent.setPackage(mContext.getPackageName());
                            mContext.sendBroadcast(intent); //发送广播，将文件信息传递过去展示
                        }
                        //暂停时将当前进度保存到数据库，getThread_id()是该下载信息表中的唯一标识字段
                        if (isPause) { //用户点击暂停
                            // Saves this range's progress with over "false", so the next
                            // download() resumes it at start plus finished.
                            mDAO.updateThread(mThreadInfo.getUrl(),
                                    mThreadInfo.getThread_id(), mThreadInfo.getFinished(), mThreadInfo.getMd5(),
                                    "false", "none"); //下载暂停是完成进度存储到数据库
                            double finished = ((double) mFinishedLen) / (Integer.parseInt(mFileInfo.getPdfSize()));
                            Intent intent = new Intent("ACTION_PAUSE");
                            intent.putExtra("finished", finished); //文件完成进度
                            // The same variable is reused for the rate sent with the pause.
                            finished = len / 102.0; //下载速度
                            intent.putExtra("rate", finished);
                            intent.setPackage(mContext.getPackageName());
                            intent.putExtra("id", mFileInfo.getRsid());
                            mContext.sendBroadcast(intent);
                            break;
                        }
                     /*
                      * 如果下载被取消了。
                      */
                        if (isCancel) {
                            // Deletes every record for the URL, not only this range, so a later
                            // download() rebuilds the ranges from offset 0.
                            mDAO.deleteThread(mThreadInfo.getUrl());
                            Intent intent = new Intent("ACTION_CANCEL");
                            intent.setPackage(mContext.getPackageName());
                            intent.putExtra("id", mFileInfo.getRsid());
                            mContext.sendBroadcast(intent);
                            break;
                        }
                        /*
                         * 文件或输入流不可用时，重置线程记录并重新下载
                         */
                        if (raf == null || inputStream == null) {
                            // Resets the records for thread ids 0, 1 and 2 to zero progress,
                            // broadcasts zero progress and calls download() again, which queues
                            // threads for the records it then reads.
                            mDAO.updateThread(mThreadInfo.getUrl(),
                                    0, 0, mThreadInfo.getMd5(), "false", "none");
                            mDAO.updateThread(mThreadInfo.getUrl(),
                                    1, 0, mThreadInfo.getMd5(), "false", "none");
                            mDAO.updateThread(mThreadInfo.getUrl(),
                                    2, 0, mThreadInfo.getMd5(), "false", "none");
                            Intent intent;
                            if (isOpen) {
                                intent = new Intent("ACTION_UPDATE");
                            } else {
                                intent = new Intent("ACTION_UPDATE_WITHOUT_OPEN");

                            }
                            intent.putExtra("finished", 0); //进度
                            intent.putExtra("rate", 0);
                            intent.putExtra("id", mFileInfo.getRsid()); //id是rsid
                            intent.setPackage(mContext.getPackageName());
                            mContext.sendBroadcast(intent); //发送广播，将文件信息传递过去展示
                            download();
                        }
                    }
                } else {
                    // No byte is read and nothing is broadcast; finally still closes the
                    // connection.
                    isFinished = false;
                }
            } catch (Exception exception) {
                /*
                 * 运行到这里表示下载失败。
                 */
                exception.printStackTrace();
                // Any exception ends this range with status 3 and an ACTION_FAILED broadcast
                // carrying the whole model. The range record is not updated here, so a resume
                // starts from the last progress saved by a pause.
                mFileInfo.setDownloadStatus(3);
                //文件名称统一改为期刊的标题
                String videoName = mFileInfo.getTitle();//期刊的标题
                mFileInfo.setFileName(videoName);//更新期刊信息表的文件名
                //下载文件存储路径为 sdcard/文件夹/期刊年/期
                String filePath = FileUtil.getInstance(mContext).getSDPATH() + File.separator + mFileInfo.getNian() + File.separator + mFileInfo.getQi();
                //文件名，根据url生成标识符
                String fileName = formatUrlToFileName(mFileInfo.getPdfFile(), "pdf");
                String path = filePath + File.separator + fileName; //获取文件路径
                mFileInfo.setFilePath(path); //更新文件路径
                mFileInfo.setPercent(0);
                insertArticleData(mFileInfo, videoName, path); //将文件信息保存到期刊文章表中
                Intent intent = new Intent("ACTION_FAILED");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("fileInfo", mFileInfo);
                mContext.sendBroadcast(intent);
                // finally still runs after this return.
                return;
            } finally {//关闭
                // Closing runs in the order file, stream, connection; an IOException from an
                // earlier close skips the later ones.
                try {
                    //关闭随机存取对象
                    if (raf != null) {
                        raf.close();
                    } else {
                        System.out.println("DownloadTask-280行 RadomAccessFile发生错误");
                    }

                    //关闭文件输入流
                    if (inputStream != null) {
                        inputStream.close();
                    } else {
                        System.out.println("DownloadTask-280行 inputStream发生错误");
                    }
                    //断开http下载链接
                    if (conn != null) {
                        conn.disconnect();
                    } else {
                        System.out.println("DownloadTask-280行 HttpURLConnection发生错误");
                    }

                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }

        }
    }

    /**
     * 将期刊文章信息保存到文章表中
     */
    private void insertArticleData(ArticleModel articleModel, String videoName, String path) {
        // Rows are matched on year, issue and rsid together; if any of the three is empty, nothing
        // is saved.
        String nian = articleModel.getNian();           //期刊的年份
        String qi = articleModel.getQi();               //期刊的期数（xx年xx期）
        String rsid = articleModel.getRsid();           //资源ID
        if (!TextUtils.isEmpty(nian) && !TextUtils.isEmpty(qi) && !TextUtils.isEmpty(rsid)) {
            // No matching row inserts the whole model; exactly one updates only path, name,
            // percent and status; two or more leave the table unchanged.
            int count = DataSupport.where("nian = ? and qi = ? and rsid = ?", nian, qi, rsid).count(ArticleModel.class);
            Log.e(TAG, "count: " + count);
            if (count == 0) {
                articleModel.save();
            } else if (count == 1) {
                ContentValues contentValue = new ContentValues();
                contentValue.put("filepath", path); // 文件路径
                contentValue.put("filename", videoName); // 文件名称
                contentValue.put("percent", articleModel.getPercent()); // 文件下载进度
                contentValue.put("downloadstatus", articleModel.getDownloadStatus()); // 文件下载状态
                DataSupport.updateAll(ArticleModel.class, contentValue, "nian = ? and qi = ? and rsid = ?", nian, qi, rsid);
            }
        }
    }

    /* 去除网址中的特殊字符转化为文件名的一部分 */
    private String formatUrlToFileName(String url, String suffix) {

        return url.replaceAll(":", "_").replaceAll("\\.", "_").
                replaceAll("/", "_").replaceAll("\\\\", "_").
                replaceAll("\\?", "_").replaceAll("=", "_") + "." + suffix;
    }

    /**
     * 检测每条线程是否都执行完毕
     */
    private synchronized void checkAllThreadsFinished(ThreadInfo threadInfo) {
        // Called by each thread whose stream ended; it proceeds only if every thread started by
        // the latest download() has isFinished true.
        boolean allFinished = true;
        //遍历线程集合
        for (DownloadThread thread : mThreadList) {
            if (!thread.isFinished) {
                allFinished = false;
                break;
            }
        }

        if (allFinished) { //如果下载完毕
            // The time from getCurrentTime is stored as the last field of each record marked done.
            DateTools dataTools = new DateTools();
            //将相关url的下载记录标记为完成
            List<ThreadInfo> threadInfoList = mDAO.getThreads(threadInfo.getUrl());
            // The status update and broadcast below run once, after every record is marked
            // done.
            for (ThreadInfo threadInfo1 : threadInfoList) {
                // Completed lengths match the ones download() compares against, so these records
                // are skipped as "true" on any later call.
                if (threadInfo1.getThread_id() == 0) {
                    mDAO.updateThread(threadInfo1.getUrl(), threadInfo1.getThread_id(),
                            threadInfo1.getEnd() - threadInfo1.getStart(), threadInfo1.getMd5(), "true", dataTools.getCurrentTime());
                } else if (threadInfo1.getThread_id() != 0) {
                    mDAO.updateThread(threadInfo1.getUrl(), threadInfo1.getThread_id(),
                            threadInfo1.getEnd() - threadInfo1.getStart() + 1, threadInfo1.getMd5(), "true", dataTools.getCurrentTime());
                }
            }
                // Status 2 and percent 100 are saved with the same path the threads wrote to.
                mFileInfo.setDownloadStatus(2);
                //文件名称统一改为期刊的标题
                String videoName = mFileInfo.getTitle();//期刊的标题
                mFileInfo.setFileName(videoName);//更新期刊信息表的文件名
                //下载文件存储路径为 sdcard/文件夹/期刊年/期
                String filePath = FileUtil.getInstance(mContext).getSDPATH() + File.separator + mFileInfo.getNian() + File.separator + mFileInfo.getQi();
                //文件名，根据url生成标识符
                String fileName = formatUrlToFileName(mFileInfo.getPdfFile(), "pdf");
                String path = filePath + File.separator + fileName; //获取文件路径
                mFileInfo.setFilePath(path); //更新文件路径
                mFileInfo.setPercent(100);
                insertArticleData(mFileInfo, videoName, path); //将文件信息保存到期刊文章表中
                // Registers the finished PDF with its URL, size, a fixed category string and the
                // title, and points it at the downloaded file.
                PdfModel pdfModel = new PdfModel(mFileInfo.getPdfFile(),
                        Long.parseLong(mFileInfo.getPdfSize()), "xueshuqikan", videoName);
                pdfModel.setFilePath(path);
                PdfPreferences.savePdf(pdfModel);

                Intent intent;
                if (isOpen) {
                    intent = new Intent("ACTION_FINISH");
                } else {
                    intent = new Intent("ACTION_FINISH_WITHOUT_OPEN");
                    // Also sends the stored percent for this year and issue, read from
                    // DownloadStatusUtil after the article row was updated above.
                    intent.putExtra("magazine_percent_tag", DownloadStatusUtil.
                            getInstance().getMagazineDownloadState(mFileInfo.getNian(),
                            mFileInfo.getQi()).getPercent());

                }
                intent.putExtra("fileInfo", mFileInfo);
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);
        }

    }
}
