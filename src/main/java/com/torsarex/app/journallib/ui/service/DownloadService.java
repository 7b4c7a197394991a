/*
 * Runs as a started Android service that downloads article PDFs in response to start, pause and
 * cancel intents. A start intent sends an InitThread to DownloadTask's shared executor. That
 * thread builds a year/issue directory, creates the target file and presizes it to the reported
 * PDF size, then posts the model to a Handler. The Handler creates and starts a DownloadTask and
 * stores it in the static map under its numeric rsid. Pause and cancel look up that map by rsid
 * and set flags on the running task.
 */
package com.torsarex.app.journallib.ui.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.service.thread.RunWithPriority;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.torsarex.app.journallib.utils.FileUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 下载服务类
 *
 */
public class DownloadService extends Service {
	public static final String TAG = DownloadService.class.getSimpleName();

	/* 业务常量 */
	// 服务类调用的位置
	public static final String ACTION_JOURNAL_FRAGMENT = "journal_fragment";
	public static final String ACTION_HOME_BOOK = "home_book";
	public static final String ACTION_MAGAZINE_ACTIVITY = "magazine_activity";
	public static final String ACTION_COLLECT_FRAGMENT = "collect_fragment";
	public static final String ACTION_SEARCH_ACTIVITY = "search_activity";
	public static final String COLLECT_XSQK = "collect_xsqk";

	/**
	 * 用于存取下载任务的 map，以 rsid 为键
	 */
	public static Map<Integer, DownloadTask> mTask = new LinkedHashMap<Integer, DownloadTask>();

	/**
	 * The only message code that InitThread's handler acts on; any other code is ignored.
	 */
	private static final int MSG_INIT = 0;

	private int result = 1;

	// 控制状态的三种常量
	public static final int CONTROL_START = 0;
	public static final int CONTROL_STOP = 1;
	public static final int CONTROL_CONTINUE = 2;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so callers must drive the service through startService
		// intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * 初始化下载文件的线程，按优先级执行；
	 * 创建本地文件并预设大小后，通知主线程开始下载任务
	 */
	class InitThread extends RunWithPriority {
		/**
		 * The Handler is built when InitThread is constructed, which happens in onStartCommand on
		 * the main thread, so handleMessage and the mTask writes run on the main looper.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_INIT) {
					ArticleModel model = (ArticleModel) msg.obj;
					// 线程开始下载
					DownloadTask task = new DownloadTask(
							DownloadService.this, model, 1, isOpenI, priority);
					task.download();
					// 把任务存到集合中
					mTask.put(Integer.parseInt(model.getRsid()), task);

					int size = mTask.size();
					Log.e(TAG, "put sizeT: " + size);
				}
			}
		};

		/** 是否打开i_pdf **/
		boolean isOpenI;
		int priority;

		ArticleModel model;

		public InitThread(ArticleModel model, boolean isOpenI, int priority) {

			this.model = model;
			this.isOpenI = isOpenI;
			this.priority = priority;
			// The start action passes 7 and the start-without-open action passes 5, so tasks that
			// will be opened run at higher thread priority.
			this.setPriority(priority);
		}

		@Override
		public void run() {
			String downPdfFile = model.getPdfFile();
			String shortNameOrNewsId = model.getRsid();

			String noteOrNot = model.getNoteflag();
			int isZan = model.getIsDianZan();

			String year = model.getNian();
			String qi = model.getQi();

			// With no PDF URL nothing is created, queued or broadcast.
			if (downPdfFile != null) {
				String downLoad = downPdfFile;

				String fileNameTemp = formatUrlToFileName(downLoad, "pdf");
				String titileName = fileNameTemp;
				// The size must be a decimal int string; this parse sits outside the try block, so
				// a bad value ends run with an exception.
				long fileSize = Integer.parseInt(model.getPdfSize());

				// 本地存储基本路径
				String basefileDir = FileUtil.getInstance(
						DownloadService.this.getApplicationContext())
						.getSDPATH()
						+ File.separator
						+ year
						+ File.separator
						+ qi;
				// 开启常规http请求
				URL url;
				try {
					url = new URL(downLoad);
					HttpURLConnection http = (HttpURLConnection) url
							.openConnection();
					http.setConnectTimeout(3000);
					http.setRequestMethod("GET");// 这里用GET方法
					File filedir = new File(basefileDir);
					// Creates the whole year/issue chain, e.g. SD path + "/2020/05", before the
					// file is placed in it.
					if (!filedir.exists()) {
						filedir.mkdirs();
					}
					//创建文件
					File file = new File(basefileDir, titileName);
					if (!file.exists()) {
						file.createNewFile();
					}
					// 预设本地文件大小
					RandomAccessFile raf = new RandomAccessFile(file, "rwd");
					try {
						// Presizing the file lets the download task write at offsets within the
						// final length.
						raf.setLength(fileSize);
						// 开始线程下载
						handler.obtainMessage(MSG_INIT, model).sendToTarget();
					} finally {
						raf.close();

						if (http != null) {
							http.disconnect();
						}
					}

				} catch (Exception e1) {
					// Any URL or file error is only logged, so no task is started and no broadcast
					// is sent.
					e1.printStackTrace();
				}

			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a sticky restart, is ignored.
		if (intent != null) {
			ArticleModel model = (ArticleModel) intent
					.getSerializableExtra("fileInfo");
			if ("ACTION_START".equals(intent.getAction())) {
				/**
				 * 开启初始化线程
				 */
				InitThread thread = new InitThread(model, true, 7);
				DownloadTask.sInitService.execute(thread);

			} else if ("ACTION_CANCEL".equals(intent
					.getAction())) {
				int sizeT = mTask.size();
				Log.e(TAG, "get sizeT: " + sizeT);

				DownloadTask task = mTask.get(Integer.parseInt(model.getRsid()));
				if (task != null) {
					// Only the flag is set here; the running task acts on it and reports the
					// cancellation itself.
					task.isCancel = true;
				} else {
					// With no running task, the stored thread records for the file path are
					// deleted and the UI is told directly.
					DownloadStatusUtil.getInstance().deleteThread(
							model.getFilePath());
					// 通知界面更新
					Intent intent2 = new Intent("ACTION_CANCEL");
					intent2.putExtra("id", model.getRsid());
					DownloadService.this.sendBroadcast(intent2);
				}

			} else if ("ACTION_PAUSE".equals(intent.getAction())) {
				int sizeT = mTask.size();
				Log.e(TAG, "get sizeT: " + sizeT);
				DownloadTask task = mTask.get(Integer.parseInt(model.getRsid()));
				if (task != null) {
					// A pause with no matching task does nothing.
					task.isPause = true;
				}
			} else if ("ACTION_START_WITHOUT_OPEN"
					.equals(intent.getAction())) {
				InitThread thread = new InitThread(model, false, 5);
				DownloadTask.sInitService.execute(thread);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "service is over!");
	}

	/**
	 * 由url获取文件名
	 *
	 * @param urlString  url
	 * @param typeString 后缀
	 * @return
	 */
	private String formatUrlToFileName(String urlString, String typeString) {
		//这里只对url去除特殊字符，保持唯一性
		String str = urlString
				.replaceAll(":", "_")
				.replaceAll("\\.", "_")
				.replaceAll("/", "_")
				.replaceAll("\\\\", "_") // java jdk中，\\ java字符识别为\
				.replaceAll("\\?", "_")
				.replaceAll("=", "_");
		return str + "." + typeString;
	}

	/**
	 * 把文章对象信息存入数据库
	 *
	 * @param model
	 * @param titleName
	 * @param locationTemp
	 */
	private void insertArticleData(ArticleModel model, String titleName,
								   String locationTemp) {
		String nian = model.getNian();
		String qi = model.getQi();
		String rsid = model.getRsid();
		// Without all three of year, issue and rsid, nothing is written.
		if (!TextUtils.isEmpty(nian) && !TextUtils.isEmpty(qi)
				&& !TextUtils.isEmpty(rsid)) {
			int countT = DataSupport
					.where("nian = ? and qi = ? and rsid = ?", nian, qi, rsid)
					.count(ArticleModel.class);
			Log.e(TAG, "count: " + countT);
			// With no row the whole model is saved. With exactly one row only path, name, percent
			// 100 and downloadstatus 2 are updated. With duplicates nothing changes.
			if (countT == 0) {
				model.save();
			} else if (countT == 1) {
				ContentValues values = new ContentValues();
				values.put("filepath", locationTemp);
				values.put("filename", titleName);
				values.put("percent", 100);
				values.put("downloadstatus", 2);
				DataSupport
						.updateAll(ArticleModel.class,
								values,
								"nian = ? and qi = ? and rsid = ?",
								nian, qi, rsid);
			}
		}
	}

}
