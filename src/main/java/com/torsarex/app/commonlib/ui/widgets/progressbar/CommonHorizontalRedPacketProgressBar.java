/*
 * Draws a horizontal progress bar as a grey rounded track with a gradient-filled reached part and
 * a formatted caption beneath it, and can animate its progress from zero to a stored target. The
 * constructor reads the styled attributes first, because the paint setup that follows uses those
 * values. Measurement falls back to a default width and to a height of bar plus text when the
 * layout does not fix the size. looperProgress runs a Timer task that counts up to mProgress and
 * hands each value to the Handler, which calls setProgress and invalidate so that onDraw repaints.
 */
package com.torsarex.app.commonlib.ui.widgets.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.utils.CommonDensityUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CommonHorizontalRedPacketProgressBar extends ProgressBar {

    /**
     * 已经完成部分
     */
    private int HorizontalProgresReachColor;
    /**
     * 未完成部分
     */
    private int HorizontalProgresUnReachColor;
    /**
     * 已完成部分结束部分颜色
     */
    private int HorizontalProgresReachEndColor;
    /**
     * 已经完成部分高度
     */
    private int HorizontalProgresReachHeight;
    /**
     * 未完成部分高度
     */
    private int HorizontalProgresUnReachHeight;
    /**
     * 字体颜色
     */
    private int HorizontalProgresTextColor;
    /**
     * 字体大小
     */
    private int HorizontalProgresTextSize;
    /**
     * 文字左右偏移量
     */
    private int HorizontalProgresTextOffset;
    /**
     * 要展示文字的内容
     */
    private String HorizontalProgresText;
    /**
     * 优惠卷进度条默认宽度
     */
    private static final int DEAFUALT_PROGRESS_VIEW_WIDTH = 200;
    /**
     * 默认已经完成高度
     */
    private static final int DEAFUALT_PROGRESS_REACH_HEIGHH = 10;
    /**
     * 默认未完成部分高度
     */
    private static final int DEAFUALT_PROGRESS_UNREACH_HEIGHH = 10;
    /**
     * 默认进度条已完成部分
     */
    private static final int DEAFUALT_PROGRESS_REACH_CORLOR = 0xFFDA2701;
    /**
     * 默认进度条已完成部分结束部分颜色
     */
    private static final int DEAFUALT_PROGRESS_REACH_END_CORLOR = 0xFFF97101;
    /**
     * 默认进度条未完成部分
     */
    private static final int DEAFUALT_PROGRESS_UNREACH_CORLOR = 0xFFE9E9E9;
    /**
     * 默认文字颜色
     */
    private static final int DEAFUALT_PROGRESS_TEXT_CORLOR = 0xFFFB4354;
    /**
     * 默认文字大小
     */
    private static final int DEAFUALT_PROGRESS_TEXT_SIZE = 10;
    /**
     * 默认文字偏移 x轴方向
     */
    private static final int DEAFUALT_PROGRESS_TEXT_OFFSET = 0;

    /**
     * 默认显示文字
     */
    private static final String DEAFUALT_PROGRESS_TEXT = "优惠券已领取%d/%d张";

    /**
     * One paint is reused for the track, the gradient and the text, so onDraw resets its color,
     * shader and xfermode before each use.
     */
    private Paint mPaint = new Paint();

    public int getMProgress() {
        return mProgress;
    }

    /**
     * Only stores the animation target; nothing is redrawn until looperProgress runs its timer up
     * to this value.
     */
    public void setMProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    /**
     * The target the timer counts toward, kept apart from ProgressBar's own progress, which holds
     * the value currently drawn.
     */
    private int mProgress = 0;

    public CommonHorizontalRedPacketProgressBar(Context context) {
        this(context, null);
    }

    public CommonHorizontalRedPacketProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Volatile because the Timer thread writes it while looperProgress reads it on the caller's
     * thread.
     */
    private volatile boolean isRuning;

    public CommonHorizontalRedPacketProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 获取自定义属性
         */
        geStyleabletAttr(attrs);
        // SRC_ATOP keeps the reached bar only where the track is already drawn on the layer, so
        // the gradient takes the track's rounded shape.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        mPaint.setTextSize(HorizontalProgresTextSize);
        mPaint.setColor(HorizontalProgresTextColor);
        // One Timer per view; each looperProgress call schedules a fresh task on it.
        timer = new Timer();


    }

    private void geStyleabletAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHorizontalRedPacketProgresStyle);
        //给数据赋值

        HorizontalProgresUnReachColor = typedArray.getColor(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresUnReachColor, DEAFUALT_PROGRESS_UNREACH_CORLOR);
        /**
         * ProgressBar 进度条显示颜色
         */
        HorizontalProgresReachColor = typedArray.getColor(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresReachColor, DEAFUALT_PROGRESS_REACH_CORLOR);
        HorizontalProgresReachEndColor = typedArray.getColor(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresReachEndColor, DEAFUALT_PROGRESS_REACH_END_CORLOR);
        // Dimension defaults are given in dp and converted with the screen density; on a density
        // of 2, for example, the 10dp default becomes 20 px.
        HorizontalProgresReachHeight = (int) typedArray.getDimension(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresReachHeight, CommonDensityUtils.dip2px(getContext(), DEAFUALT_PROGRESS_REACH_HEIGHH));
        HorizontalProgresUnReachHeight = (int) typedArray.getDimension(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresUnReachHeight, CommonDensityUtils.dip2px(getContext(), DEAFUALT_PROGRESS_UNREACH_HEIGHH));

        HorizontalProgresTextColor = typedArray.getColor(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresTextColor, DEAFUALT_PROGRESS_TEXT_CORLOR);
        HorizontalProgresTextSize = (int) typedArray.getDimension(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresTextSize, CommonDensityUtils.sp2px(getContext(), DEAFUALT_PROGRESS_TEXT_SIZE));
        // The offset default is used as a raw pixel value, with no density conversion.
        HorizontalProgresTextOffset = (int) typedArray.getDimension(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresTextOffset, DEAFUALT_PROGRESS_TEXT_OFFSET);


        //要显示的文字
        HorizontalProgresText = typedArray.getString(R.styleable.CustomHorizontalRedPacketProgresStyle_HorizontalProgresText);
        // A custom caption goes through String.format with progress and then max, so it must
        // accept two integer arguments in that order.
        if (StringUtils.isStringEmpty(HorizontalProgresText)) {
            HorizontalProgresText = DEAFUALT_PROGRESS_TEXT;
        }
        // The TypedArray has to be recycled once every attribute has been read.
        typedArray.recycle();
    }


    /**
     * 测量宽度
     *
     * @param measureSpec
     * @return
     */
    private int measureWidth(int measureSpec) {
        int result = 0;//定义结果
        int mode = MeasureSpec.getMode(measureSpec);//获取模式
        int size = MeasureSpec.getSize(measureSpec);//获取大小
        /**
         * 根据模式获取宽度
         */
        //如果模式是精确数值(match_parent或者xxdp)
        if (mode == MeasureSpec.EXACTLY) { //为EXACTLY的情况下,size即为精确的数值
            result = size;
        } else {
            // Default width is 200dp in pixels, which is 400 px at density 2.
            int textWith = CommonDensityUtils.dip2px(getContext(), DEAFUALT_PROGRESS_VIEW_WIDTH);//默认宽度
            //近似匹配模式
            if (mode == MeasureSpec.AT_MOST) {
                // With AT_MOST and a parent limit of 150 px, the result is min(400, 150) = 150;
                // with UNSPECIFIED it stays 400.
                result = Math.min(textWith, size);
            } else {
                result = textWith;

            }
        }
        return result;
    }

    /**
     * 重新测量(由此处获得整个控件的宽高)
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first, and its measured size is then replaced with this class's own
        // width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);//获取宽高
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    /**
     * 画(有一个canvas)
     *
     * @param canvas
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin down by the taller bar height, so the bars, which are drawn around y =
        // 0, stay inside the view.
        canvas.translate(0, Math.max(HorizontalProgresReachHeight, HorizontalProgresUnReachHeight));
        // Float division: a max of 0 gives Infinity or NaN rather than an exception.
        float radio = getProgress() * 1.0f / getMax();//进度的百分比
        String textStr = getProgress() + "%";//获取显示的内容
        float textWidth = mPaint.measureText(textStr);//文字的宽度
        // With progress 30, max 100, width 300 and horizontal padding 10 each, the reached length
        // is 0.3 × 280 = 84 px.
        float progressSelWidth = radio * (getWidth() - getPaddingLeft() - getPaddingRight());//进度最终的长度
        /**
         * 未完成的部分
         */
        mPaint.setColor(HorizontalProgresUnReachColor);
        mPaint.setStrokeWidth(HorizontalProgresUnReachHeight);
        /**
         * 新建图层
         */
        int sc = canvas.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The track spans the content width, from x = 0 to the width minus both paddings.
        RectF roundUnReachRectF = new RectF(0, getPaddingTop() - HorizontalProgresUnReachHeight / 2, getWidth() - getPaddingLeft() - getPaddingRight(), HorizontalProgresUnReachHeight / 2);

        // The corner radius is a fixed 15 px and does not scale with density.
        canvas.drawRoundRect(roundUnReachRectF, 15, 15, mPaint);
        /**
         * 绘制已完成区域(渐变色)
         */
        mPaint.setColor(HorizontalProgresReachColor);
        mPaint.setStrokeWidth(HorizontalProgresReachHeight);
        int progressSelWidthInt = (int) progressSelWidth;
        RectF roundReachRectF = new RectF(0, getPaddingTop() - HorizontalProgresReachHeight / 2, progressSelWidthInt, HorizontalProgresReachHeight / 2);
        // The gradient runs from the start color to the end color across the reached length only,
        // so the end color always sits at the current progress edge.
        LinearGradient linearGradient = new LinearGradient(getPaddingLeft(), getPaddingTop() - HorizontalProgresReachHeight / 2, progressSelWidthInt, HorizontalProgresReachHeight / 2,
                HorizontalProgresReachColor, HorizontalProgresReachEndColor, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        mPaint.setXfermode(xfermode);
        // 要加上相对应的模式
        canvas.drawRoundRect(roundReachRectF, 15, 15, mPaint);
        // The xfermode is cleared before the layer is restored, so the text drawn next is not
        // composited with SRC_ATOP.
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);


        /**
         * 画出文字 进行偏移
         */
        canvas.translate(0, Math.max(HorizontalProgresReachHeight, HorizontalProgresUnReachHeight) + 5);
        // The text is placed a further bar height plus 5 px down, below the bars.
        mPaint.setColor(HorizontalProgresTextColor);
        Typeface tf = Typeface.create("宋体", Typeface.BOLD);
        mPaint.setTypeface(tf);
        mPaint.setTextSize(HorizontalProgresTextSize);
        // The shader is removed so the caption uses the solid text color instead of the gradient.
        mPaint.setShader(null);
        // 文字垂直居中的偏移量
        int offsetY = (int) -((mPaint.descent() + mPaint.ascent()) / 2);
        // The values filled in are the animated progress and the max; with a max of 10 and
        // progress 3, the two placeholders show 3 and 10.
        String showText = String.format(HorizontalProgresText, getProgress(), getMax());
        // Only half of the configured offset is applied to the caption's x position.
        int startX = HorizontalProgresTextOffset / 2;
        canvas.drawText(showText, startX, getPaddingTop() + offsetY, mPaint);
        // Undoes the translations made since the save at the start of onDraw, leaving the canvas
        // as it was before this method.
        canvas.restore();//矩阵回滚


    }

    /**
     * 测量高度
     *
     * @param measureSpec
     * @return
     */
    private int measureHeight(int measureSpec) {
        int result = 0;//定义结果
        int mode = MeasureSpec.getMode(measureSpec);//获取模式
        int size = MeasureSpec.getSize(measureSpec);//获取大小
        /**
         * 根据模式获取高度
         */
        //如果模式是精确数值(match_parent或者xxdp)
        if (mode == MeasureSpec.EXACTLY) { //为EXACTLY的情况下,size即为精确的数值
            result = size;
        } else {
            int textHeight = (int) (mPaint.descent() - mPaint.ascent());//获取文本的高度
            // With bars of 20 px, no padding and a text height of 26, the height is 20 + 26 + 10 =
            // 56 px, then capped by an AT_MOST limit.
            result = Math.max(HorizontalProgresReachHeight, HorizontalProgresUnReachHeight) + getPaddingTop() + getPaddingBottom() + textHeight + 10;//进度条高度+文字高度+上下内边距
            //近似匹配模式

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * 创建一个定时器 多线程
     */

    private Timer timer;
    private Xfermode xfermode;


    /**
     * Created while the view is constructed, so messages are handled on that thread's Looper,
     * which is what makes it safe to call setProgress and invalidate from timer ticks.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 设置执行
                 */
                case 1:
                    // msg.obj is the Integer the timer task boxed when it built the message.
                    setProgress((Integer) msg.obj);
                    invalidate();
                    break;
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public void looperProgress() {
        // isRuning belongs to this bar; the timer thread writes it.
        if (null != timer && !isRuning) {
            timer.schedule(new TimerTask() {
                // Each scheduled task counts from 0, so every call replays the animation from the
                // start rather than from the drawn value.
                int progress = 0;

                @Override
                public void run() {
                    // mProgress is read on every tick, so changing it during a run moves the
                    // stopping point.
                    if (progress < mProgress) {
                        isRuning = true;
                        // Pre-increment sends 1 first and mProgress last; with a target of 50 that
                        // is 50 ticks, about 500 ms after the 100 ms delay.
                        Message msg = handler.obtainMessage(1, ++progress);//what为1,obj为当前进度
                        handler.sendMessage(msg);
                    } else {
                        isRuning = false;
                        // Done: the task leaves the timer, so a finished bar stops ticking.
                        cancel();
                    }

                }
            }, 100, 10);
        }
    }
}
