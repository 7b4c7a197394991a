/*
 * Draws a bar chart on a canvas: six dashed horizontal grid lines with labels on the left, then
 * one colored bar per value, with its name wrapped beneath and its value printed on a tinted patch
 * near the bar top. onSizeChanged sets the plotting area to 90% of the width and 70% of the
 * height, and onDraw derives every position from that area and the display density. updateThisData
 * chooses the axis top and labels through initializationScale, stores the values and names, and
 * requests a redraw.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 柱状图view
 */

public class ColumnShapeView extends View {
    /**
     * Bar colors are picked by bar index modulo five, so a sixth bar reuses the first color.
     */
    int[] colors = new int[]{-4386592, -982507, -678365, -467172, -8465631};

    private float weight;//绘图区宽度
    private float height;//绘图区高度
    private Context mContext;
    private Paint mLinePaint;//坐标轴
    private TextPaint mTextPaint;//文字
    private Paint mGreenPaint;//柱子
    private Path mDottedLinePaint;//虚线
    private Paint minPaint;
    private float mScale;//密度
    private ScreenUtil screenUtils;


    /**
     * Index 0 is the top label and index 5 the baseline; initializationScale rewrites only indexes
     * 0 to 4, so the bottom label stays "0".
     */
    private String[] y_title = {"100", "80", "60", "40", "20", "0"};//竖刻度
    private List<Long> mData;//柱状柱高度
    private List<String> mNames;

    /**
     * This value maps to the full plotting height; onDraw divides height by it to get pixels per
     * unit.
     */
    private float MAXIMUMVALUE = 100f;//柱状图最大值

    public ColumnShapeView(Context context) {
        this(context, null);
    }

    public ColumnShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenUtils = ScreenUtil.instance(mContext);
        mContext = context;
        mLinePaint = new Paint();
        mDottedLinePaint = new Path();
        mGreenPaint = new Paint();
        minPaint = new Paint();
        mTextPaint = new TextPaint();

        mLinePaint.setARGB(255, 204, 204, 204);
        mGreenPaint.setARGB(255, 0, 200, 149);
        mTextPaint.setARGB(255, 153, 153, 153);


        mGreenPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mGreenPaint.setAntiAlias(true);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);//设置为空心
        mScale = context.getResources().getDisplayMetrics().density;

        mData = new ArrayList<>();
        mNames = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads these sizes, so nothing lines up until the view has been laid out once.
        weight = w * 0.9f;
        height = h * 0.7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Five gaps give six lines; line n sits at 20dp plus n gaps, so n = 5 is the baseline the
        // bars stand on.
        float space = height / 5;
        for (int n = 5; n >= 0; n--) {
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{3, 3}, 20);    // 设置空白与线宽
            mLinePaint.setPathEffect(dashPathEffect);
            mDottedLinePaint.reset();
            mDottedLinePaint.moveTo(weight * 0.05f, mScale * 20 + space * n);
            mDottedLinePaint.lineTo(weight + weight * 0.05f, mScale * 20 + space * n);
            canvas.drawPath(mDottedLinePaint, mLinePaint);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setTextSize(10 * mScale);
            mTextPaint.setARGB(255, 204, 204, 204);
            mTextPaint.setTextSize(12 * mScale);
            // Labels are right-aligned at 15% of the width and drawn 15dp below their line (35dp
            // against 20dp).
            canvas.drawText(y_title[n], weight * 0.15f, mScale * 35 + space * n, mTextPaint);
        }
        // Five slots fit after a 70dp margin; for example, a 900 px area at density 2 gives (900 -
        // 140) / 5 = 152 px per slot.
        float dataWidth = (weight - 70 * mScale) / 5;//每根柱所占的宽度

        mTextPaint.setTextSize(12 * mScale);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // With a 700 px tall area and a top of 50 this is 14 px per unit, so a value of 30 becomes
        // a 420 px bar.
        float heightCoefficient = height / MAXIMUMVALUE;


        for (int i = 0; i < mData.size(); i++) {

            // Bars start at 20% of the width, half a slot into their own slot, and are 10dp wide.
            int startX = (int) (weight * 0.2f + dataWidth * i + dataWidth / 2);
            int endX = startX + screenUtils.dip2px(10);
            int startY = (int) (mScale * 20 + space * 5);
            int topY = startY - (int) (heightCoefficient * mData.get(i));

            mGreenPaint.setColor(colors[i % colors.length]);
            canvas.drawRoundRect(new RectF(startX, topY, endX, startY), 0, 0, mGreenPaint);
            mTextPaint.setARGB(255, 51, 51, 51);
            Rect r = new Rect();
            // mNames must hold at least as many entries as mData, because each bar reads the name
            // at its own index.
            mTextPaint.getTextBounds(mNames.get(i), 0, mNames.get(i).length(), r);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

            mTextPaint.setTextSize(11 * mScale);


            // The name wraps within a 48dp width and is drawn at the canvas origin, so the canvas
            // is translated beneath the baseline and restored afterwards.
            StaticLayout myStaticLayout = new StaticLayout(mNames.get(i), mTextPaint, screenUtils.dip2px(48), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            canvas.save();
            canvas.translate(startX + dataWidth / 4 - r.width() / 2 - screenUtils.dip2px(5), startY + 10 * mScale / 2);
            myStaticLayout.draw(canvas);
            canvas.restore();

            // 画带背景的字体

            Rect rect = new Rect();
            mTextPaint.getTextBounds("" + mData.get(i) + "", 0, ("" + mData.get(i) + "").length(), rect);
            mTextPaint.setColor(colors[i % colors.length]);
            minPaint.setColor(colors[i % colors.length]);
            // The patch uses the bar color at alpha 26 of 255, a faint tint behind the value.
            minPaint.setAlpha(26);
            // The patch spans endX + 9dp - w/2 to endX + 11dp + w/2, so it is centered on endX +
            // 10dp, the same x at which the centered value text is drawn.
            canvas.drawRect(new RectF(endX - rect.width() / 2 + screenUtils.dip2px(9), topY - rect.height() + 5 * mScale / 2,
                            endX + rect.width() / 2 + screenUtils.dip2px(11), topY + 6 * mScale / 2),
                    minPaint);

            // setColor also took the alpha from the palette color, so this makes the value text
            // opaque.
            mTextPaint.setAlpha(255);
            mTextPaint.setTextSize(12 * mScale);
            canvas.drawText("" + mData.get(i) + "", endX + screenUtils.dip2px(10), topY + 5 * mScale / 2, mTextPaint);

        }
    }

    /**
     * 填充数据
     *
     * @param mData    data
     * @param mNames   名称
     * @param maxValue 最大值
     */
    public void updateThisData(List<Long> mData, List<String> mNames, int maxValue) {
        // The scale is set before the lists are stored, and invalidate then schedules onDraw to
        // use both.
        initializationScale(maxValue);
        this.mData = mData;
        this.mNames = mNames;
        invalidate();
    }

    /**
     * 初始化刻度
     *
     * @param maxValue 最大值
     */
    private void initializationScale(int maxValue) {
        // Picks the smallest preset top (10, 20, 30, 50, 100) that holds maxValue, and 1000 above 100.
        // The labels step down from the top in five equal parts.
        if (maxValue <= 10) {
            MAXIMUMVALUE = 10f;
            y_title[0] = "10";
            y_title[1] = "8";
            y_title[2] = "6";
            y_title[3] = "4";
            y_title[4] = "2";
        } else if (maxValue <= 20) {
            MAXIMUMVALUE = 20f;
            y_title[0] = "20";
            y_title[1] = "16";
            y_title[2] = "12";
            y_title[3] = "8";
            y_title[4] = "4";
        } else if (maxValue <= 30) {
            MAXIMUMVALUE = 30;
            y_title[0] = "30";
            y_title[1] = "24";
            y_title[2] = "18";
            y_title[3] = "12";
            y_title[4] = "6";
        } else if (maxValue <= 50) {
            MAXIMUMVALUE = 50f;
            y_title[0] = "50";
            y_title[1] = "40";
            y_title[2] = "30";
            y_title[3] = "20";
            y_title[4] = "10";
        } else if (maxValue > 100) {
            MAXIMUMVALUE = 1000f;
            y_title[0] = "1000";
            y_title[1] = "800";
            y_title[2] = "600";
            y_title[3] = "400";
            y_title[4] = "200";
        } else {
            MAXIMUMVALUE = 100f;
            y_title[0] = "100";
            y_title[1] = "80";
            y_title[2] = "60";
            y_title[3] = "40";
            y_title[4] = "20";
        }
    }
}
