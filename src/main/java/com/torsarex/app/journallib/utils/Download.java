/*
 * Downloads one file over HTTP with OkHttp, resuming from a byte offset, and writes the response
 * into a local file through a memory-mapped region. The constructor builds a client whose network
 * interceptor wraps every response body in ProgressResponseBody, passing the stored total length
 * and listener. download runs the request synchronously on the calling thread and hands successful
 * responses to save. pause cancels the call in flight; the blocked execute or read then fails with
 * an IOException, which is logged.
 */
package com.torsarex.app.journallib.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Download {
	private static final String TAG = Download.class.getSimpleName();
	private OkHttpClient client;
	private Call call;
	
	RandomAccessFile randomAccessFile;

	private long contentLength = 0; // 文件的长度
	private String urlstr; // 要下载的文件地址
	private String filename; // 本地的文件名字
	private String dir; // 本地的目录

	private ProgressResponseBody.ProgressListener progressListener;

	public Download(String urlstr, String dir, String filename,long contentLength,ProgressResponseBody.ProgressListener progressListener) {
		Log.e(TAG, "Download:"+this);

		this.urlstr = urlstr;
		this.dir = dir;
		this.filename = filename;
		this.contentLength = contentLength;
		this.progressListener = progressListener;
		client = getProgressClient();
	}

	/**
	 * Asks the server for the bytes from startsPoint to the end of the file; for example,
	 * startsPoint 4096 sends "bytes=4096-".
	 */
	private Call newCall(long startsPoint) {
	    Request request = new Request.Builder()
	            .url(urlstr)
	            .header("RANGE", "bytes="+ startsPoint + "-")
	            .build();
		return client.newCall(request);
	};

	public OkHttpClient getProgressClient() {
		// 拦截器
		Interceptor interceptor = new Interceptor() {

			@Override
			public Response intercept(Chain chain) throws IOException {
				Response response = chain.proceed(chain.request());
				return response
						.newBuilder()
						.body(new ProgressResponseBody(response.body(),//
								contentLength,//
								progressListener)).build();
			}
		};

		OkHttpClient client = new OkHttpClient.Builder()
				.addNetworkInterceptor(interceptor)
				.build();
		return client;
	}

	/**
	 * Blocks until the body has been written or the request fails. A non-2xx status only closes
	 * the body and leaves the local file untouched.
	 */
	public void download(final long startsPoint) {
		Log.e(TAG, "startsPoint: " + startsPoint);
		call = newCall(startsPoint);
		try {
			Response response=call.execute();
			if(response.isSuccessful()){
				save(response,startsPoint);
			} else {
				response.body().close();
			}
			
		} catch (IOException e1) {
			Log.e(TAG, "IOException  is here");
			e1.printStackTrace();
		}
	}
	
	public void pause(){
		if(call!=null){
			call.cancel();
		}
	}

	@SuppressWarnings("resource")
	private void save(Response response, long startsPoint) {
		ResponseBody body = response.body();
		InputStream in = body.byteStream();
		MappedByteBuffer buffer = null;
		randomAccessFile=null;
		FileChannel channelOut = null;
		File file2 = new File(dir);
		if (!file2.exists()) {
			file2.mkdirs();
		}
		// The directory is created beforehand so that opening the file below does not fail on a
		// missing parent.
		String path = dir + File.separator + filename;
		File file = new File(path);

		try {
			// "rwd" makes content writes reach the storage device synchronously.
			randomAccessFile = new RandomAccessFile(file, "rwd");
			channelOut = randomAccessFile.getChannel();
			// Maps the region that starts at startsPoint and spans the body's length. For example,
			// a 500-byte body resumed at 1000 fills bytes 1000 to 1499, and mapping past the
			// current end grows the file.
			buffer = channelOut.map(FileChannel.MapMode.READ_WRITE, startsPoint,
					body.contentLength());
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = in.read(buf)) != -1) {
				buffer.put(buf, 0, len);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream, channel and file are closed whether or not the copy succeeded, so a
			// cancelled or failed download still releases the file.
			try {
				in.close();
				if (channelOut != null) {
					channelOut.close();
				}

				if (randomAccessFile != null) {
					randomAccessFile.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

}
