/*
 * Keeps one static listener through which the library asks the host app to open screens. init
 * stores it and getLibListener hands it out, returning null until init has run. A later init call
 * replaces the earlier listener.
 */
package com.torsarex.app.livestreamlib;

import android.app.Application;
import android.content.Context;

public class LiveStreamLibManager
{
	public static void init(Application application, LiveStreamLibListener listener)
	{
		libListener = listener;
	}

	private static LiveStreamLibListener libListener;
	public interface LiveStreamLibListener
	{
		void bannerJump(Context context, String linkedId, int linkedType, String linkedUrl, String name);

		void liveAlrtDiaglogJump(Context context, String content);

		void liveBroadcastJump(Context context);

		void liveDetailsJump(Context context, String liveId);

		void liveSerachJump(Context context);

		void liveSerachJump(Context context, String name);

		void liveSeriesRoomJump(Context context, String liveSerialId);
	}

	public static LiveStreamLibListener getLibListener() {
		return libListener;
	}
}
