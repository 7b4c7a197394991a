/*
 * Answers screen-size questions and loads round images. Real display sizes are cached per
 * orientation in static fields for the life of the process. The tall-screen check runs once and is
 * then reused. getFullActivityHeight joins the two: devices with an aspect ratio of at least 1.97
 * report the full real display height, and others report the DisplayMetrics height. The image
 * loader hands the work to Glide with a circle transformation and drops the request if the
 * activity is already destroyed.
 */
package com.torsarex.app.userlib.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsarex.app.component.extensionFun.ActivityFunKt;
import com.torsarex.app.userlib.ui.widgets.CircleTransformationUser;

import org.litepal.LitePalApplication;

public class ScreenUtils {

	private Context context;
	/**
	 * Created on the first instance() call; later calls return it and ignore their context
	 * argument.
	 */
	private static ScreenUtils mScreenTools;
	private static final int PORTRAIT = 0;
	private static final int LANDSCAPE = 1;
	/**
	 * Filled lazily by getScreenRealHeight and never cleared.
	 */
	private static volatile Point[] mRealSizes = new Point[2];
	private static volatile boolean mIsAllScreenDevice = false;
	/**
	 * Set before the check runs, so isAllScreenDevice measures the display at most once and then
	 * returns the stored answer.
	 */
	private static volatile boolean mHasCheckAllScreen = false;

	public ScreenUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ScreenUtils instance(Context context) {
		if (mScreenTools == null) {
			mScreenTools = new ScreenUtils(context);
		}
		return mScreenTools;
	}

	public static int getFullActivityHeight(Context context) {
		return !isAllScreenDevice() ? getScreenHeight(context) : getScreenRealHeight(context);
	}

	public static int getScreenHeight(Context context) {
		// A null context yields 0 rather than throwing.
		return context != null ? context.getResources().getDisplayMetrics().heightPixels : 0;
	}

	public static int getScreenRealHeight(Context context) {
		// Display.getRealSize needs API 17.
		if (Build.VERSION.SDK_INT < 17) {
			return getScreenHeight(context);
		} else {
			// With a null context, the application context from LitePalApplication is used for
			// both the orientation and the WindowManager.
			int orientation = context != null ? context.getResources().getConfiguration().orientation : LitePalApplication.getContext().getResources().getConfiguration().orientation;
			// index 0 caches the portrait size, index 1 the landscape size
			int index = orientation == 1 ? 0 : 1;
			if (mRealSizes[index] == null) {
				WindowManager windowManager = context != null ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : (WindowManager) LitePalApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
				if (windowManager == null) {
					// This fallback is not cached, so a later call tries the WindowManager again.
					return getScreenHeight(context);
				}

				Display display = windowManager.getDefaultDisplay();
				Point point = new Point();
				display.getRealSize(point);
				mRealSizes[index] = point;
			}

			return mRealSizes[index].y;
		}
	}

	public static boolean isAllScreenDevice() {
		if (mHasCheckAllScreen) {
			return mIsAllScreenDevice;
		}

		// Below API 21 the answer stays false and is cached as such.
		mHasCheckAllScreen = true;
		mIsAllScreenDevice = false;

		if (Build.VERSION.SDK_INT < 21) {
			return mIsAllScreenDevice;
		}

		WindowManager windowManager = (WindowManager) LitePalApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		if (windowManager != null) {
			Display display = windowManager.getDefaultDisplay();
			Point point = new Point();
			display.getRealSize(point);
			float shortSide;
			float longSide;
			// Sorting the sides makes the ratio independent of orientation. For example, 1080x2160
			// gives 2.0 (tall), while 1080x1920 gives about 1.78 (not tall).
			if (point.x < point.y) {
				shortSide = point.x;
				longSide = point.y;
			} else {
				shortSide = point.y;
				longSide = point.x;
			}

			if (longSide / shortSide >= 1.97f) {
				mIsAllScreenDevice = true;
			}
		}

		return mIsAllScreenDevice;
	}

	public static void loadCircleImage(Context context, String url, final ImageView imageView, int errImg, int placeholdImg) {
		// Any exception from the checks or from Glide is swallowed, leaving the ImageView
		// unchanged.
		try {
			if (ActivityFunKt.isActivityDestroyed(context)) {
				return;
			}

			CircleTransformationUser circleTransformationUser = new CircleTransformationUser(imageView.getContext());
			// The destroyed check is repeated after the transformation is built, just before the
			// request starts.
			if (ActivityFunKt.isActivityDestroyed(context)) {
				return;
			}

			// Glide is bound to the ImageView's context, not the context passed in.
			Glide.with(imageView.getContext())
					.load(url)
					.placeholder(placeholdImg)
					.error(errImg)
					.transform(circleTransformationUser)
					.into(imageView);
		}catch (Exception e){

		}
	}

}
