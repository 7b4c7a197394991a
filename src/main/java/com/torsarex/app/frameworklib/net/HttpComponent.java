/*
 * Sends HTTP POST requests through one shared OkHttpClient, with entry points that differ in body
 * format (form fields or JSON text), in which headers they attach, and in whether a "data" value
 * is AES-encrypted then Base64-encoded, as switched by the static flagAES. The asynchronous
 * methods enqueue the call and read the reply body on OkHttp's callback thread. They then post a
 * Runnable to a main-looper Handler, so every HttpResponseHandler callback runs on the main
 * thread. post(map), postRest, postOA and postOABean also parse a "status" object from the reply,
 * store a returned token, set BaseRequestApi.strErrorMsg and turn some status codes into listener
 * calls and failure -100. Transport errors reach callers as -1 and non-2xx HTTP replies as their
 * HTTP code; postSynchronous instead blocks and returns a SynchronousData.
 */
package com.torsarex.app.frameworklib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.frameworklib.net.encrypt.AES256Encryption;
import com.torsarex.app.frameworklib.net.encrypt.Base64Util;
import com.torsarex.app.frameworklib.utils.MapStringUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TLog;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every request method shares the one client and the single flagAES
 * switch; changing flagAES affects all later requests from any thread.
 */
public class HttpComponent {

	public static final String TAG = HttpComponent.class.getSimpleName();
	/** 连接超时时间 */
	public static final int CONNECT_TIMEOUT  = 60;
	/** 读取超时时间 */
	public static final int READ_TIMEOUT     = 100;
	/** 写入超时时间 */
	public static final int WRITE_TIMEOUT    = 60;
	/** 是否启用AES加密 */
	public static boolean flagAES = false;
	/** debug日志开关 */
	public static final boolean DEBUG_SHOW_LOG = true;
	/** OkHttp Client */
	private static OkHttpClient mOkHttpClient;
	/** JSON请求体类型 */
	public static final MediaType JSON;
	static {
		// 创建OkHttpClient对象
		OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
				.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
				.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
				.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);//设置请求写的超时时间
		// Built once in the static initializer and reused by every method; an OkHttpClient owns
		// its connection pool and dispatcher threads, so sharing it lets requests reuse
		// connections instead of opening new pools per call.
		mOkHttpClient = okHttpClientBuilder.build();
		// Content type for the JSON-body methods (postRestObject, postRest, postOA, postOABean and
		// both postMarket overloads); the form-body methods get their type from FormBody instead.
		JSON = MediaType.parse("application/json; charset=utf-8");
	}

	/**
	 * 自定义返回数据类
	 *
	 */
	public static class SynchronousData implements Serializable {
		/**
		 * Filled only on failure: the HTTP status for a non-2xx reply, or -1 when the call threw;
		 * on success it stays 0.
		 */
		private int responseCode;
		private boolean isSuccessful;
		/**
		 * Set only on success, so it is null whenever isSuccessful is false and callers must check
		 * isSuccessful first.
		 */
		private String resultData;

		public int getResponseCode() {
			return responseCode;
		}

		public void setResponseCode(int responseCode) {
			this.responseCode = responseCode;
		}

		public String getResultData() {
			return resultData;
		}

		public void setResultData(String resultData) {
			this.resultData = resultData;
		}

		public boolean isSuccessful() {
			return isSuccessful;
		}

		public void setSuccessful(boolean successful) {
			isSuccessful = successful;
		}
	}

	/**
	 * post请求
	 * @param url 请求地址
	 * @param data 待加密的参数
	 * @param httpResponse 回调接口
	 */
	public static void post(final String url, String data, HttpResponseHandler httpResponse) {
		// DEBUG
		TLog.d("net", "request : " + url + "?data=" + data);

		Map<String, String> map = new HashMap<String, String>();
		// A null or empty data string leaves the map empty, so the form body carries no "data"
		// field at all.
		if (!TextUtils.isEmpty(data)) {
			String dataAES = data;
			// If encryption throws, the exception is printed and dataAES still holds the plain
			// text, so the request is sent unencrypted rather than dropped.
			if (flagAES) {
				try {
					dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// DEBUG
				TLog.d("net", "request aes : " + url + "?data=" + dataAES);
			}
			map.put("data", dataAES);
		}
		// Hands the form map to the asynchronous overload, which adds the headers and the
		// status-code handling.
		post(url, map, httpResponse);
	}

	/**
	 * 不用加密参数post请求
	 * @param url 请求地址
	 * @param data 参数
	 * @param httpResponse 回调接口
	 */
	public static void postNoEntry(final String url, String data, HttpResponseHandler httpResponse) {
		// DEBUG
		TLog.d("net", "request : " + url + "?data=" + data);

		Map<String, String> map = new HashMap<String, String>();
		// The value goes into the form as given, never encrypted, whatever flagAES says.
		map.put("data", data);
		post(url, map, httpResponse);
	}

	/**
	 * 同步阻塞请求(只适用于在子线程请求)
	 * @param url 请求地址
	 * @param data 待加密的参数
	 * @return 返回数据
	 */
	public static SynchronousData postSynchronous(final String url, String data) {
		// DEBUG
		TLog.d("net", url + "?data=" + data);

		Map<String, String> map = new HashMap<String, String>();
		String dataAES = data;
		// Unlike post, there is no emptiness check here, so the "data" field is always added; on
		// encryption failure the plain text is sent.
		if (flagAES) {
			try {
				dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		map.put("data", dataAES);
		SynchronousData synchronousData = postSynchronous(url, map);
		return synchronousData;
	}

	/**
	 * Builds a URL-encoded form body with one field per map entry, looking each value up by its
	 * key; a null map gives an empty form body.
	 */
	private static RequestBody setRequestBody(Map<String, String> map) {
		FormBody.Builder requestBodyBuilder = new FormBody.Builder();
		if (map != null) {
			for (Object key : map.keySet()) {
				String strKey = key.toString();
				requestBodyBuilder.add(strKey, map.get(strKey));
			}
		}
		return requestBodyBuilder.build();
	}

	/**
	 * 同步阻塞请求
	 * @param url 请求地址
	 * @param map 参数
	 * @return 返回数据
	 */
	public static SynchronousData postSynchronous(final String url, Map<String, String> map) {
		// Sends no headers, unlike the asynchronous post, and blocks the calling thread in
		// execute, so it must not run on the main thread.
		SynchronousData receiveData = new SynchronousData();
		// 设置请求参数
		RequestBody requestBody = setRequestBody(map);
		//创建一个请求
		Request request = new Request.Builder()
				.url(url)
				.post(requestBody)
				.build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// 获取请求的响应返回
		try {
			Response response = call.execute();
			// The body is read before the success check so it is consumed and closed in both
			// cases; string() reads the whole reply into memory.
			String responseString = response.body().string();
			if (!response.isSuccessful()) {
				// 请求失败
				receiveData.setSuccessful(false);
				// For a non-2xx reply the body text is discarded and only the HTTP code is kept.
				receiveData.setResponseCode(response.code());
			} else {
				// 请求成功
				receiveData.setSuccessful(true);
				receiveData.setResultData(responseString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 请求失败
			receiveData.setSuccessful(false);
			// Any exception, whether a timeout, a connection error or a body read failure, is
			// reported as code -1.
			receiveData.setResponseCode(-1);
		}
		return receiveData;
	}

	/**
	 * OkHttp请求
	 * @param url 请求地址
	 * @param map 参数
	 * @param httpResponse 回调接口
	 */
	public static void post(final String url, Map<String, String> map, final HttpResponseHandler httpResponse) {

		// Headers sent: "token" from the listener, "deviceId" as an empty string while the
		// "first_privacy_policy" preference is true (its default) and the real device id once it
		// is false, "version" as "v" plus the app version name, "source" fixed to android, and
		// appType.
		String appType = "1";
		// appType is "1" by default, "2" when DataHolder.iscZgylsb is set and "3" when only
		// DataHolder.iscZhyllm is set; if both flags are true, "2" wins because it is tested
		// first.
		if (DataHolder.iscZgylsb){
			appType = "2";
		}
		else if (DataHolder.iscZhyllm){
			appType = "3";
		}

		// 设置请求参数
		RequestBody requestBody = setRequestBody(map);
		//创建一个请求
		Request request = new Request.Builder().url(url)
				.addHeader("token", FrameworkLibManager.getLibListener().getUserToken())
				.addHeader("deviceId", BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true) ? "" : FrameworkLibManager.getDeviceId())
				.addHeader("version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
				.addHeader("source", "android")
				.addHeader("appType", appType)
				.post(requestBody).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());

		// 加入队列异步操作
		call.enqueue(new Callback() {

			// Runs on an OkHttp worker thread; the IOException itself is discarded and callers
			// only see -1, delivered on the main thread.
			@Override
			public void onFailure(Call call, final IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				// The body is read here, off the main thread, because string() does network I/O;
				// if reading fails, temp stays null.
				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Copied into a final local so the anonymous Runnable can capture it.
				final String tempContent = temp;

				handler.post(new Runnable() {
					@Override
					public void run() {
						// A non-2xx HTTP reply skips all status parsing and reports the HTTP code,
						// for example 404, with the body dropped.
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						} else {
							try {
								// Expects a top-level JSON object whose "status" member is parsed
								// by Gson into ResultStatus; malformed JSON or a missing "status"
								// throws and ends in the catch below with -100.
								JSONObject jso = new JSONObject(tempContent);
								Gson gs = new Gson();

								ResultStatus result = gs.fromJson(jso.getString("status"), ResultStatus.class);
								int code = result.getCode();
								String token = result.getToken();
								TLog.d(TAG, "onResponse,response new2:" + url + "?" + String.valueOf(map));
								TLog.d(TAG, "onResponse,response new2:" + new Gson().toJson(tempContent));
								TLog.d(TAG, "onResponse,response new2:" + new Gson().toJson(result));

								// First resets the shared message to a fixed default, then
								// replaces it with the server's msg whenever the status code is
								// not 200, so a 200 reply leaves the default in place.
								BaseRequestApi.strErrorMsg = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
								if (code != 200){
									BaseRequestApi.strErrorMsg = result.getMsg();
								}
								// A non-empty token in any reply, including error replies,
								// replaces the stored token, so the server can rotate it on each
								// response.
								if (!TextUtils.isEmpty(token)){
									FrameworkLibManager.getLibListener().setToken(token);
								}
								// Status 412 calls showResponse(3, false, body) and 401 calls
								// showResponse(2, true, body); both then fail with -100 and
								// return, so onSuccess is skipped. Status 201 calls
								// showResponse(1, true, body) and still falls through to
								// onSuccess. Any other code, such as 500, also reaches onSuccess
								// with the raw body.
								if (code == 412){
									FrameworkLibManager.getLibListener().showResponse(3, false, tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 401){
									FrameworkLibManager.getLibListener().showResponse(2, true, tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 201){
									FrameworkLibManager.getLibListener().showResponse(1, true, tempContent);
								}
							}
							catch (Exception e1) {
								e1.printStackTrace();
								// 请求失败
								httpResponse.onFailure(-100);
								return;
							}

							// On reaching here the raw reply text, not the parsed status, is what
							// callers receive; they parse it themselves.
							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response : " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * {description:post请求
	 * @param url 请求地址
	 * @param data 待加密的参数
	 * @param httpResponse 回调接口}
	 */
	public static void postRestObject(final String url, Object data, HttpResponseHandler httpResponse) {
		// DEBUG
		TLog.d("net", "request new aes 1: " + url + "?" + data);

		// json数据处理
		JSONObject json = new JSONObject();
		// A null data object leaves the JSON wrapper empty, so the body is "{}".
		if (data!= null){
			//加密
			Object dataAES = data;
			// When encryption fails, dataAES still holds the original object, which is then put
			// into the JSON wrapper unencrypted.
			if (flagAES) {
				try {
					dataAES = Base64Util.encode(AES256Encryption.encrypt(MapStringUtil.toByteArray(dataAES)));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// DEBUG
				TLog.d("net", "request new aes 2: " + url + "?data=" + dataAES);
			}
			try {
				json.put("data", dataAES);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Used only for the log line below; the body itself is built from json.toString().
		final Gson gs = new GsonBuilder().disableHtmlEscaping().create();
		// 创建请求体
		RequestBody body = RequestBody.create(JSON, json.toString());
		TLog.d("net", "request new aes 3: " + url + "?" + gs.toJson(json));
		//创建一个请求
		Request request = new Request.Builder().url(url)
				.addHeader("X-Nideshop-Token", FrameworkLibManager.getLibListener().getUserToken())
				.post(body).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());
		// 加入队列异步操作
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				TLog.d(TAG, "onFailure new: ");
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				// Logs the response line, headers, body object and code before the body is
				// consumed; the body object is only printed, not read, so the read below still
				// gets the full text.
				TLog.d(TAG, "onResponse,response new:" + response);
				TLog.d(TAG, "onResponse,response new:" + String.valueOf(response.headers()));
				TLog.d(TAG, "onResponse,response new:" + String.valueOf(response.body()));
				TLog.d(TAG, "onResponse,response new:" +new Gson().toJson(response.code()) + "--"+ response.isSuccessful());

				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String tempContent = temp;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// No status parsing happens here: no token refresh, no strErrorMsg update
						// and no showResponse calls, just HTTP code failure or raw body success.
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						}else {
							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response new : " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * {description:post请求
	 * @param url 请求地址
	 * @param data 待加密的参数
	 * @param httpResponse 回调接口}
	 */
	public static void postRest(final String url, String data, HttpResponseHandler httpResponse) {

		// DEBUG
		TLog.d("net", "request new aes : " + url + "?" + data + "--par--" + data);

		// json数据处理
		final Map<String, String> map = new HashMap<String, String>();
		// Empty or null data gives an empty map, which Gson serialises as "{}"; otherwise the body
		// is {"data":"..."}.
		if (!TextUtils.isEmpty(data)) {
			String dataAES = data;
			if (flagAES) {
				try {
					dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// DEBUG
				TLog.d("net", "request new aes : " + url + "?data=" + dataAES);
			}
			map.put("data", dataAES);
		}
		final Gson gs = new GsonBuilder().disableHtmlEscaping().create();
		// 创建请求体
		RequestBody body = RequestBody.create(JSON, gs.toJson(map));
		TLog.d("net", "request new aes : " + url + "?" + gs.toJson(map));

		// Same appType rule and the same five headers as post(map); only the body format differs,
		// being JSON here instead of form fields.
		String appType = "1";
		if (DataHolder.iscZgylsb){
			appType = "2";
		}
		else if (DataHolder.iscZhyllm){
			appType = "3";
		}
		//创建一个请求
		Request request = new Request.Builder().url(url)
				.addHeader("token", FrameworkLibManager.getLibListener().getUserToken())
				.addHeader("deviceId", BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true) ? "" : FrameworkLibManager.getDeviceId())
				.addHeader("version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
				.addHeader("source", "android")
				.addHeader("appType", appType)
				.post(body).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());
		// 加入队列异步操作
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				TLog.d(TAG, "onFailure new: ");
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				// Reads the body on the callback thread as in post(map); a read failure leaves
				// temp null.
				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String tempContent = temp;

				handler.post(new Runnable() {
					@Override
					public void run() {
						// From here on the handling matches post(map): HTTP code on non-2xx
						// replies, then status parsing, token refresh, strErrorMsg and the
						// 412/401/201 branches.
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						} else {
							try {
								JSONObject jso = new JSONObject(tempContent);
								Gson gson = new Gson();

								ResultStatus result = gson.fromJson(jso.getString("status"), ResultStatus.class);
								int code = result.getCode();
								String token = result.getToken();
								TLog.d(TAG, "onResponse,response new1:" + url + "?" + gs.toJson(map));
								TLog.d(TAG, "onResponse,response new1:" + new Gson().toJson(tempContent));
								TLog.d(TAG, "onResponse,response new1:" + new Gson().toJson(result));

								// Same fixed default message reset as post(map), overwritten by
								// the server msg for any code other than 200.
								BaseRequestApi.strErrorMsg = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
								if (code != 200){
									BaseRequestApi.strErrorMsg = result.getMsg();
								}
								if (!TextUtils.isEmpty(token)){
									FrameworkLibManager.getLibListener().setToken(token);
								}
								// 412 and 401 fail with -100 after their showResponse call; 201
								// shows and continues to onSuccess.
								if (code == 412){
									FrameworkLibManager.getLibListener().showResponse(3,false,tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 401){
									FrameworkLibManager.getLibListener().showResponse(2,true,tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 201){
									FrameworkLibManager.getLibListener().showResponse(1,true,tempContent);
								}
							}
							catch (Exception e1) {
								e1.printStackTrace();
								// 请求失败
								httpResponse.onFailure(-100);
								return;
							}

							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response new : " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * {description:post请求
	 * @param url 请求地址
	 * @param data 待加密的参数
	 * @param httpResponse 回调接口}
	 */
	public static void postOA(final String url, String data, HttpResponseHandler httpResponse) {
		// json数据处理
		final Map<String, String> map = new HashMap<String, String>();

		// The body is built as in postRest: "{}" for empty data, otherwise {"data":"..."},
		// encrypted first when flagAES is set.
		if (!TextUtils.isEmpty(data)) {
			String dataAES = data;
			if (flagAES) {
				try {
					dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// DEBUG
				TLog.d("net", "request new aes : " + url + "?data=" + dataAES);
			}
			map.put("data", dataAES);
		}
		TLog.d("net", "request new aes ==== : " + map);

		// appType follows the same rule as in post(map), but the other headers differ: x-token,
		// x-version, x-client and an empty x-extension, with no deviceId.
		String appType = "1";
		if (DataHolder.iscZgylsb){
			appType = "2";
		}
		else if (DataHolder.iscZhyllm){
			appType = "3";
		}

		final Gson gs = new GsonBuilder().disableHtmlEscaping().create();
		//创建一个请求---转json
		RequestBody body = RequestBody.create(JSON, gs.toJson(map));

		TLog.d("net", "request new aes -OA: " + url + "?" + gs.toJson(map));
		//创建一个请求
		Request request = new Request.Builder()
				.url(url)
				.addHeader("x-token", FrameworkLibManager.getLibListener().getUserToken())
				.addHeader("x-version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
				.addHeader("x-client", "android")
				.addHeader("x-extension", "")
				.addHeader("appType", appType)
				.post(body).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());
		// 加入队列异步操作
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				TLog.d(TAG, "onFailure new: ");
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String tempContent = temp;

				handler.post(new Runnable() {
					@Override
					public void run() {
						// Status handling matches postRest, except for the extra 500 branch below.
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						} else {
							try {
								JSONObject jso = new JSONObject(tempContent);
								Gson gson = new Gson();

								ResultStatus result = gson.fromJson(jso.getString("status"), ResultStatus.class);
								int code = result.getCode();
								String token = result.getToken();
								TLog.d(TAG, "onResponse,response new1-OA:" + url + "?" + gs.toJson(map));
								TLog.d(TAG, "onResponse,response new1:-OA" + new Gson().toJson(tempContent));
								TLog.d(TAG, "onResponse,response new1:-OA" + new Gson().toJson(result));

								BaseRequestApi.strErrorMsg = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
								if (code != 200){
									BaseRequestApi.strErrorMsg = result.getMsg();
								}
								if (!TextUtils.isEmpty(token)){
									FrameworkLibManager.getLibListener().setToken(token);
								}
								// Unlike post(map) and postRest, this method also treats status
								// 500 as a failure: it sets strErrorMsg to the server msg and
								// reports -100 without calling showResponse. Other unlisted codes
								// still reach onSuccess.
								if (code == 412){
									FrameworkLibManager.getLibListener().showResponse(3,false,tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 401){
									FrameworkLibManager.getLibListener().showResponse(2,true,tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 201){
									FrameworkLibManager.getLibListener().showResponse(1,true,tempContent);
								}
								// 跳过其余处理
								else if (code == 500)
								{
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
							}
							catch (Exception e1) {
								e1.printStackTrace();
								// 请求失败
								httpResponse.onFailure(-100);
								return;
							}

							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response new -OA: " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * {description: post请求
	 * @param url 请求地址
	 * @param data 待加密的参数
	 * @param httpResponse 回调接口}
	 */
	public static void postOABean(final String url, String data, HttpResponseHandler httpResponse) {
		// DEBUG
		TLog.d("net", "request new aes : " + url + "?" + data);
		TLog.d("net", "request new aes : " + url + "?" + StringUtils.removeEscapes(data));

		// The escape-stripped text replaces data, so what gets encrypted and sent is the output of
		// StringUtils.removeEscapes, not the caller's original string.
		data = StringUtils.removeEscapes(data);

		// json数据处理
		final Map<String, String> map = new HashMap<String, String>();
		if (!TextUtils.isEmpty(data)) {
			String dataAES = data;
			if (flagAES) {
				try {
					dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// DEBUG
				TLog.d("net", "request new aes : " + url + "?data=" + dataAES);
			}
			//test
			try {
				// Decrypts the payload again only to log it as text, as a JSONObject and as Gson
				// output; any exception here is printed and ignored, so the request goes ahead
				// either way.
				String test = new String(AES256Encryption.decrypt(Base64Util.decode(dataAES)));
				TLog.d("net", "request new aes ==== : " + test);
				JSONObject obj = new JSONObject(test);
				TLog.d("net", "request new aes ==== : " + obj);
				Gson gSon = new Gson();
				TLog.d("net", "request new aes ==== : " + gSon.toJson(test));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Only this value, built before the logging block, is sent; nothing in the logging
			// block changes it.
			map.put("data", dataAES);
		}

		String appType = "1";
		if (DataHolder.iscZgylsb){
			appType = "2";
		}
		else if (DataHolder.iscZhyllm){
			appType = "3";
		}
		// Headers and status handling from here match postOA, except that status 500 is not
		// treated as a failure and reaches onSuccess.
		final Gson gs = new GsonBuilder().disableHtmlEscaping().create();
		//创建一个请求---转json
		RequestBody body = RequestBody.create(JSON, gs.toJson(map));
		TLog.d("net", "request new aes -OA: " + url + "?" + gs.toJson(map));
		//创建一个请求
		Request request = new Request.Builder()
				.url(url)
				.addHeader("x-token", FrameworkLibManager.getLibListener().getUserToken())
				.addHeader("x-version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
				.addHeader("x-client", "android")
				.addHeader("x-extension", "")
				.addHeader("appType", appType)
				.post(body).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());
		// 加入队列异步操作
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				TLog.d(TAG, "onFailure new: ");
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String tempContent = temp;

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						} else {
							try {
								JSONObject jso = new JSONObject(tempContent);
								Gson gson = new Gson();

								ResultStatus result = gson.fromJson(jso.getString("status"), ResultStatus.class);
								int code = result.getCode();
								String token = result.getToken();
								TLog.d(TAG, "onResponse,response new1-OA:" + url + "?" + gs.toJson(map));
								TLog.d(TAG, "onResponse,response new1:-OA" + new Gson().toJson(tempContent));
								TLog.d(TAG, "onResponse,response new1:-OA" + new Gson().toJson(result));

								BaseRequestApi.strErrorMsg = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
								if (code != 200){
									BaseRequestApi.strErrorMsg = result.getMsg();
								}
								if (!TextUtils.isEmpty(token)){
									FrameworkLibManager.getLibListener().setToken(token);
								}
								// 412 and 401 fail with -100 after showResponse; 201 shows and
								// continues; every other code goes on to onSuccess.
								if (code == 412){
									FrameworkLibManager.getLibListener().showResponse(3,false,tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 401){
									FrameworkLibManager.getLibListener().showResponse(2,true,tempContent);
									// 请求失败
									httpResponse.onFailure(-100);
									return;
								}
								else if (code == 201){
									FrameworkLibManager.getLibListener().showResponse(1,true,tempContent);
								}
							}
							catch (Exception e1) {
								e1.printStackTrace();
								// 请求失败
								httpResponse.onFailure(-100);
								return;
							}

							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response new -OA: " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * 商城通用请求方法
	 * @param url 地址
	 * @param map 参数
	 * @param httpResponse 回调
	 */
	public static void postMarket(final String url, Map<String, String> map, final HttpResponseHandler httpResponse) {
		// The map becomes one JSON object text that is the whole body, not a "data" field; for
		// example {a=1} is sent as {"a":"1"}.
		String data = new JSONObject(map).toString();
		// DEBUG
		TLog.d("net", "request market aes : " + url + "?" + data);

		// 判定是否采用加密
		String dataAES = data;
		// With flagAES set, the JSON text is encrypted, Base64-encoded and then URL-encoded. That
		// result is still sent with the JSON content type. If encryption throws, dataAES keeps the
		// plain JSON.
		if (flagAES) {
			try {
				dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
				dataAES = URLEncoder.encode(dataAES, "utf-8");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// DEBUG
			TLog.d("net", "request market aes : " + url + "?" + dataAES);
		}
		String appType = "1";
		if (DataHolder.iscZgylsb){
			appType = "2";
		}
		else if (DataHolder.iscZhyllm){
			appType = "3";
		}
		// Sends X-Nideshop-Token and appType only, with appType following the same rule as
		// post(map).
		RequestBody body = RequestBody.create(JSON, dataAES);
		//创建一个请求
		Request request = new Request.Builder().url(url)
				.addHeader("X-Nideshop-Token", FrameworkLibManager.getLibListener().getUserToken())
				.addHeader("appType", appType)
				.post(body).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());
		// 加入队列异步操作
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String tempContent = temp;

				handler.post(new Runnable() {
					@Override
					public void run() {
						// No status parsing: no token refresh, no strErrorMsg and no showResponse
						// calls. Failure is either -1 from onFailure or the HTTP code, and success
						// is the raw text.
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						} else {
							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response : " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	/**
	 * 商城通用请求方法
	 * @param url 地址
	 * @param data 参数
	 * @param httpResponse 回调
	 */
	public static void postMarket(final String url, String data, final HttpResponseHandler httpResponse) {
		// DEBUG
		TLog.d("net", "request market aes : " + url + "?" + data);

		// 判定是否采用加密
		String dataAES = data;
		// Same pipeline as the map overload, but the caller supplies the body text directly, so it
		// must already be in the form the server expects.
		if (flagAES) {
			try {
				dataAES = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
				dataAES = URLEncoder.encode(dataAES, "utf-8");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// DEBUG
			TLog.d("net", "request market aes : " + url + "?" + dataAES);
		}
		String appType = "1";
		if (DataHolder.iscZgylsb){
			appType = "2";
		}
		else if (DataHolder.iscZhyllm){
			appType = "3";
		}
		// The body is the caller's text itself (or its encrypted, URL-encoded form), not wrapped
		// in a "data" field.
		RequestBody body = RequestBody.create(JSON, dataAES);
		//创建一个请求
		Request request = new Request.Builder().url(url)
				.addHeader("X-Nideshop-Token", FrameworkLibManager.getLibListener().getUserToken())
				.addHeader("appType", appType)
				.post(body).build();
		// 创建一个Call
		final Call call = mOkHttpClient.newCall(request);
		// handler
		final Handler handler = new Handler(Looper.getMainLooper());
		// 加入队列异步操作
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 请求失败
						httpResponse.onFailure(-1);
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) {
				String temp = null;
				try {
					temp = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String tempContent = temp;

				handler.post(new Runnable() {
					@Override
					public void run() {
						// Results are delivered on the main thread as in the map overload: the
						// HTTP code for non-2xx replies, otherwise the raw body.
						if (!response.isSuccessful()) {
							// 请求失败
							httpResponse.onFailure(response.code());
						} else {
							if (tempContent == null) {
								// DEBUG
								TLog.d("net", "response is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
								// 请求失败
								httpResponse.onFailure(-100);
							} else {
								// DEBUG
								TLog.d("net", "response : " + tempContent);
								// 请求成功
								httpResponse.onSuccess(tempContent);
							}
						}
					}
				});
			}
		});
	}

	public static void postShowDialog(Context context, boolean is_success, String positiveText, String messageText, HttpResponseHandler httpResponse) {
	}
}
