/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, builds a
 * BugLogModel from app version, account number, top activity, Android ID, readable Build fields
 * and the stack trace. The record is saved through the model's save call when isDB is true, or
 * appended to a text file in a cache subdirectory otherwise. init must run once with a Context
 * before any crash or saveGenericInfo2File call, because both read mContext and startTime. At
 * init, records from earlier runs are read and uploaded, and they are deleted only from the
 * success callback. collectDeviceInfo fills the shared infos map, and both save methods read it.
 */
package com.torsarex.app.crash;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.galtatec.common.help.UserInformationLoginHelp;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.model.BugLogModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * UncaughtException处理类, 当程序发生Uncaught异常的时候, 有该类来接管程序,并记录错误日志.
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/**
	 * Selects the storage mode. True saves records as models and uploads them at init. False
	 * writes text files and deletes them at init.
	 */
	private boolean isDB = true;

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// CrashHandler实例
	private static CrashHandler INSTANCE = new CrashHandler();
	// 程序的Context对象
	private Context mContext;
	// 用来存储设备信息和异常信息
	private Map<String, String> infos = new HashMap<String, String>();

	/**
	 * Set once in init with millisecond precision, and written into every record next to
	 * uncaughtTime.
	 */
	private String startTime;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * 初始化
	 *
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		// The previous handler is kept so each crash still reaches it after the record is saved.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
		// Failures while reading or uploading old records are only logged, so init does not throw
		// once the handler is installed.
		try {
			if(isDB){
				selectLog();
			}else{
				selectLogFile();
			}
		} catch (Exception e) {
			Log.i(TAG, "selectLog: 0" + e.getMessage());
		}
	}

	/**
	 * 从 数据库取出 全部信息
	 */
	private void selectLog() {
		Log.i(TAG, "selectLog: 1");
		List<BugLogModel> list = DataSupport.findAll(BugLogModel.class);
		Log.i(TAG, "selectLog:2 ");
		for (BugLogModel model : list) {
			Log.i(TAG, "selectLog: " + model);
		}
		// Uploads only when at least one stored record exists.
		if (list != null && list.size() > 0) {
			uploadLog(list);
		}
	}


	/**
	 * 获取保存log的文件夹 中的文件
	 */
	private void selectLogFile() {
		String storageDir = getRootFilePath();
		File[] fs = new File(storageDir).listFiles();
		if (fs != null && fs.length > 0) {
			for (int i = 0; i < fs.length; i++) {
				File fi = fs[i];
				Log.i(TAG, "updataLog: 上传" + fi.getAbsolutePath());
				// Each file in the log directory is removed without being read.
				fi.delete();
			}
		}
	}

	/**
	 * 提交
	 *
	 * @param list
	 */
	private void uploadLog(final List<BugLogModel> list) {
		// onTokenFail and onFailure only log, so the records remain stored and are sent again at
		// the next init.
		RequestApi.saveClientErrorLog(list, new BaseRequestApi.ResponseMoldel<String>() {
			@Override
			public void onTokenFail() {
				Log.i(TAG, "onTokenFail: ");
			}

			@Override
			public void onFailure(int code, String msg) {
				Log.i(TAG, "onFailure: " + msg);
			}

			@Override
			public void onSuccess(String s) {
				// Deletes only the records that were sent; any saved after the upload was started stay.
				for (BugLogModel model : list) {
					model.delete();
				}
			}
		});
	}

	/**
	 * 删除 路径 下面的log
	 *
	 * @param path
	 */
	private void deleteFile(String path) {
		String storageDir = getRootFilePath();
		// The root path already ends with a slash, so path is expected to be a bare file name such
		// as crash-<date>.txt.
		File file = new File(storageDir + path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null exception. For any other exception the
		// record is saved first, and then the previous handler receives the exception.
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 *
	 * @param ex
	 *            异常
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// Starts a thread that prepares a Looper and runs its message loop. The loop does not
		// return by itself, while saving continues on the crashing thread.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();

			}
		}.start();
		// 保存日志文件
		saveCrashInfo2File(ex);
		return true;
	}

	/**
	 * 收集设备参数信息
	 *
	 * @param ctx
	 */
	private void collectDeviceInfo(Context ctx) {
		// Any exception in this block, such as an empty task list, skips the remaining entries
		// here. Build fields are still collected below.
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(
					ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the four-letter text null rather than a null
				// value.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
			String accountNo = UserInformationLoginHelp.getUserInfoAccountNo();
			infos.put("accountNo", accountNo);
			ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

			List<ActivityManager.RunningTaskInfo> appTask =
					am.getRunningTasks(1);
			ComponentName cn = appTask.get(0).topActivity; //获取当前界面名字

			String currentActivity = cn.getClassName();
			infos.put("currentActivity", currentActivity);
			// 获取DeviceId
			String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			infos.put("androidId", deviceId );
		} catch (Exception e) {
			Log.e(TAG,"an error occured when collect package info", e);
		}
		// Reads each declared field of Build reflectively with get(null). Fields that are not
		// static or hold null throw here and are logged, so their key is absent or keeps an older
		// value.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				infos.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * 保存错误信息到文件中
	 *
	 * @param ex
	 * @return 返回日志记录
	 */
	private BugLogModel saveCrashInfo2File(Throwable ex) {
		collectDeviceInfo(mContext);
		// The details text starts with startTime=, uncaughtTime= and SDK= lines, then one
		// key=value line per info entry, then the trace.
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		sb.append("startTime=" + startTime + "\n");
		sb.append("uncaughtTime=" + sdf.format(new Date()) + "\n");
		sb.append("SDK=" + Build.VERSION.SDK_INT+"\n");
		SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		BugLogModel model = new BugLogModel();
		model.setExceptionTime(simpleDateFormat1.format(new Date()));
		model.setSdk(Build.VERSION.SDK_INT+"");
		model.setRelease(DataHolder.isTest()?"0":"1");
		// Every entry goes into the details text in HashMap order. Only the seven keys below are
		// also copied into model columns.
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
			if("accountNo".equals(key)){
				model.setAccountNo(value);
			}else if("versionCode".equals(key)){
				model.setVersionCode(value);
			}else if("versionName".equals(key)){
				model.setVersionName(value);
			}else if("MODEL".equals(key)){
				model.setModel(value);
			}else if("MANUFACTURER".equals(key)){
				model.setManufacturer(value);
			}else if("BRAND".equals(key)){
				model.setBrand(value);
			}else if("androidId".equals(key)){
				model.setUniqueId(value);
			}
		}
		// getMessage may return null, in which case the exception type is stored as null.
		model.setExceptionType(ex.getMessage());
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Each cause's trace is printed again after the outer trace, which already contains its
		// Caused by sections.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		model.setDetails(sb.toString());
		if(isDB){
			model.save();
		}else{
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
				String date = simpleDateFormat.format(new Date());
				// The name has one-second resolution. Two records in the same second share a file,
				// and the branch below appends the second record after a newline.
				String fileName = "crash-" + date + ".txt";
				// Writing happens only when external storage reports mounted, even though the path
				// lies in the cache directory. Otherwise the record is not written.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String path = getRootFilePath() + fileName;
					File file = new File(path);
					if (file.length() > 0) {
						RandomAccessFile rf = new RandomAccessFile(file, "rw");
						rf.seek(file.length());
						rf.write("\n".getBytes());
						rf.write(sb.toString().getBytes());
						rf.close();
					} else {
						FileOutputStream fos = new FileOutputStream(path);
						fos.write(sb.toString().getBytes());
						fos.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "an error occured while writing file...", e);
			}
		}
		return model;
	}

	/**
	 * Records an error that was not thrown, using the same layout and storage as
	 * saveCrashInfo2File. The caller's errInfo takes the place of the stack trace, and
	 * exceptionType is supplied directly. init must have run first.
	 */
	public BugLogModel saveGenericInfo2File(String exceptionType,String errInfo) {
		collectDeviceInfo(mContext);
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		sb.append("startTime=" + startTime + "\n");
		sb.append("uncaughtTime=" + sdf.format(new Date()) + "\n");
		sb.append("SDK=" + Build.VERSION.SDK_INT+"\n");
		SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		BugLogModel model = new BugLogModel();
		model.setExceptionTime(simpleDateFormat1.format(new Date()));
		model.setSdk(Build.VERSION.SDK_INT+"");
		model.setRelease(DataHolder.isTest()?"0":"1");
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
			if("accountNo".equals(key)){
				model.setAccountNo(value);
			}else if("versionCode".equals(key)){
				model.setVersionCode(value);
			}else if("versionName".equals(key)){
				model.setVersionName(value);
			}else if("MODEL".equals(key)){
				model.setModel(value);
			}else if("MANUFACTURER".equals(key)){
				model.setManufacturer(value);
			}else if("BRAND".equals(key)){
				model.setBrand(value);
			}else if("androidId".equals(key)){
				model.setUniqueId(value);
			}
		}
		sb.append(errInfo);
		model.setDetails(sb.toString());
		model.setExceptionType(exceptionType);
		if(isDB){
			model.save();
		}else{
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
				String date = simpleDateFormat.format(new Date());
				String fileName = "crash-" + date + ".txt";
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String path = getRootFilePath() + fileName;
					File file = new File(path);
					if (file.length() > 0) {
						RandomAccessFile rf = new RandomAccessFile(file, "rw");
						rf.seek(file.length());
						rf.write("\n".getBytes());
						rf.write(sb.toString().getBytes());
						rf.close();
					} else {
						FileOutputStream fos = new FileOutputStream(path);
						fos.write(sb.toString().getBytes());
						fos.close();
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "an error occured while writing file...", e);
			}
		}
		return model;
	}

	/**
	 * Creates the log directory on first use. The trailing slash lets callers append a file name
	 * directly.
	 */
	private String getRootFilePath() {
		// 创建日志信息根目录
		String rootDir = mContext.getCacheDir().getPath() + "/klgz/";
		File file = new File(rootDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return rootDir;

	}
}
