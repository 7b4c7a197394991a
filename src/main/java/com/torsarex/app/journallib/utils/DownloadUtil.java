/*
 * Downloads a URL into a local file with HttpURLConnection and skips files that already exist.
 * downFile does this on the calling thread, and downThread does it on a new thread. Existence
 * checks and writing are delegated to FileUtil, which is obtained with the Context held by the
 * shared instance.
 */
package com.torsarex.app.journallib.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadUtil {

	private URL url = null;
	private Context context;
	private static DownloadUtil instance = null;

	private DownloadUtil(Context context) {
		this.context = context;
	}

	/**
	 * The Context from the first call is kept; later arguments are ignored.
	 */
	public static DownloadUtil getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadUtil(context);
		}
		return instance;
	}

	/**
	 * @param urlStr
	 *            要下载的文件的地址
	 * @param path
	 *            下载到本地的路径
	 * @param fileName
	 *            本地文件的名字
	 * @return 下载完成状态码 -1代表未下载完成 0代表成功 1代表文件已存在
	 */
	public int downFile(String urlStr, String path, String fileName) {
		InputStream inputStream = null;
		// 判断文件是否已经存在
		if (FileUtil.getInstance(context).isFileExist(
				path + fileName)) {
			// 文件已经存在
			return 1;
		} else {
			// 文件不存在
			try {
				inputStream = getInputStream(urlStr);
				// 写入本地
				if (FileUtil.getInstance(context).write2SDFromInput(
						path, fileName, inputStream) == null) {
					// A null result from the writer is reported as -1, the same code as an
					// IOException.
					return -1;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 0;
	}

	public void downThread(final String urlStr, final String path,
			final String fileName, final OnDownLoadOver listener) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				int flag = downFile(urlStr, path, fileName);
				// The listener is called only for a fresh download; an existing file (1) or a
				// failure (-1) gives no callback.
				if (flag == 0 && listener != null) {
					listener.OnSuccess();
				}
			}
		}).start();

	}

	/**
	 * @param urlStr
	 * @return InputStream
	 * @throws IOException
	 */
	public InputStream getInputStream(String urlStr) throws IOException {
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(urlStr);
			urlConnection = (HttpURLConnection) url.openConnection();
			inputStream = urlConnection.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return inputStream;
	}

	public interface OnDownLoadOver {
		public void OnSuccess();
	}

}
