/*
 * Shows one image full screen, loaded from the url passed in the "ttt" extra. actionStart opens
 * the screen through an ARouter path rather than an explicit Intent. When shown, it sends a
 * "start_timer" broadcast. Touches go both to the base class and to a GestureDetector, which only
 * logs single and double taps; the activity's own gesture callbacks handle nothing.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.view.ImageScaleView;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 大图查看
 */
public class DiscussLookPictureActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    String imageurl;

    /**
     * context is not used. Navigation goes through ARouter's path; the image url travels as "ttt".
     */
    public static void actionStart(Context context, String imageurl) {
        Bundle bundle = new Bundle();
        bundle.putString("ttt", imageurl);
        ARouter.getInstance().build("/ClassroomLib/DiscussLookPictureActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_discusslookpic;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    ImageScaleView mIvPic;
    GestureDetector detector;
    @Override
    protected void initViewsAndEvents() {
        fullscreen();
        mIvPic = (ImageScaleView) $(R.id.iv_pic);
        // The activity itself is the OnGestureListener, so the empty callbacks below receive the
        // basic gestures.
        detector = new GestureDetector(this);
        // Tap handlers only log and report the tap as consumed; no zoom or close happens here.
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("kkk","单击一次");
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("kkk","双击一次");
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Uses the same "ttt" key that actionStart writes; getBundleExtras reads nothing.
        imageurl = getIntent().getStringExtra("ttt");
        ImageLoader.getInstance().displayImage(imageurl,mIvPic);
        sendStatus();
    }
    /**
     * Sends an implicit broadcast with action "start_timer" and no extras to any receiver
     * registered for that action.
     */
    public void sendStatus() {
        Intent intent = new Intent();
        intent.setAction("start_timer");
        sendBroadcast(intent);
    }
    /**
     * 全屏模式
     */
    public void fullscreen(){
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations.
        attrs.flags |=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eve = super.onTouchEvent(event);
        boolean eve_1 = detector.onTouchEvent(event);
        // The non-short-circuit & is used with both results computed up front, so the detector
        // sees every event. The result is true only when both handlers consumed it.
        return eve&eve_1;
    }

    /**
     * These callbacks do nothing and report every gesture as unhandled.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
}
