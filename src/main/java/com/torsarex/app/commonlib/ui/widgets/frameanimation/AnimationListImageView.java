/*
 * Plays a frame-by-frame animation in an ImageView by stepping through drawable ids read from an
 * array resource. setArrayId stores the array id and the view reference the loop needs, then
 * initView shows the first frame and starts a Handler loop. That loop reposts itself every
 * millisecond and swaps in the next frame while the view is shown, reusing one bitmap when
 * decoding allows. Attach and detach clear and restart the loop.
 */
package com.torsarex.app.commonlib.ui.widgets.frameanimation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torsarex.app.commonlib.R;

public class AnimationListImageView extends ImageView {

    /**
     * -1 means no array is set; getData returns null for it, so initView exits before showing any
     * frame.
     */
    private int listId = -1;  //帧图片数组资源的id

    private AnimationListImageView imageView;
    private Handler mHandler;

    private Context mContext;
    //列表数据
    private int[] imageList;
    //当前列表位置
    private int mIndex = 0;
    //动画时长
    private int duration;
    //动画是否仅执行一次
    private boolean oneshot;
    private boolean mIsRunning = false;
    /**
     * Cleared by getNext when a oneshot pass ends; the loop checks it before each frame, and
     * reattaching restarts only while it is true.
     */
    private boolean mShouldRun = true;
    private Bitmap mBitmap;
    private BitmapFactory.Options mBitmapOptions;


    public AnimationListImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AnimationListImageView);
        oneshot = array.getBoolean(R.styleable.AnimationListImageView_oneshot, true);
        duration = array.getInteger(R.styleable.AnimationListImageView_duration, 10);
        array.recycle();
        // listId still holds -1 here, so this call loads nothing; frames play only after
        // setArrayId and then initView.
        initView();
    }

    public AnimationListImageView(Context context) {
        this(context, null);
    }

    public AnimationListImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationListImageView setArrayId(int listId) {
        this.listId = listId;
        // The frame loop stops at once while this is null.
        imageView = this;
        return this;
    }

    public void initView() {
        //获取线程handler
        mHandler = new Handler();
        //获取动画资源
        imageList = getData(listId);
        if (imageList == null) {
            return;
        }
        setImageResource(imageList[0]);
        //API 11 以上可以复用 bitmap 的内存
        if (Build.VERSION.SDK_INT >= 11) {
            // Assumes the first frame is a BitmapDrawable; its size and config shape the reusable
            // bitmap.
            Bitmap bmp = ((BitmapDrawable) getDrawable()).getBitmap();
            mBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            mBitmapOptions = new BitmapFactory.Options();
            mBitmapOptions.inBitmap = mBitmap;
            mBitmapOptions.inMutable = true;
            mBitmapOptions.inSampleSize = 1;
        }
        start();
    }

    private synchronized void start() {
        if (mIsRunning) {
            return;
        }
        //发消息
        Runnable mRunParameterized = new Runnable() {
            @Override
            public void run() {
                if (!mShouldRun || imageView == null) {
                    mIsRunning = false;
                    return;
                }
                mIsRunning = true;
                //不断发送
                mHandler.postDelayed(this, 1);
                if (imageView.isShown()) {
                    int id = getNext();
                    if (mBitmap != null) {
                        Bitmap bmp = null;
                        try {
                            bmp = BitmapFactory.decodeResource(imageView.getResources(), id, mBitmapOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bmp != null) {
                            imageView.setImageBitmap(bmp);
                        } else {
                            imageView.setImageResource(id);
                            //复用失败，不再复用该bitmap
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                    } else {
                        imageView.setImageResource(id);
                    }
                }
            }
        };
        mHandler.post(mRunParameterized);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageList != null && mShouldRun) {
            // Clearing pending posts and the flag lets start run again instead of returning early
            // or running two loops.
            mHandler.removeCallbacksAndMessages(null);
            mIsRunning = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        mIsRunning = false;
        super.onDetachedFromWindow();
    }

    /**
     * 根据数组资源id，读取其中各帧图片的资源id
     */

    private int[] getData(int listId) {
        if (listId == -1) {
            return null;
        }
        int[] data;

        Resources res = mContext.getResources();

        TypedArray array = res.obtainTypedArray(listId);

        int size = array.length();

        data = new int[array.length()];

        for (int i = 0; i < size; i++) {
            data[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return data;
    }


    /**
     * 获取下一帧图片(R.drawable.xxx)
     * @return 下一帧图片的资源id
     */
    private int getNext() {
        // With 3 frames, index 0 shows first and calls return frames 1 and 2, then the index wraps
        // to 0. With oneshot, that call returns frame 2 and clears mShouldRun; otherwise it
        // returns frame 0.
        mIndex++;
        int size = imageList.length;
        if (mIndex >= size) {
            mIndex = 0;
        }

        //只执行一次，已经结束返回最后一张图片
        if (oneshot && mIndex == 0) {
            mShouldRun = false;
            return imageList[size - 1];
        }

        return imageList[mIndex];
    }

}
