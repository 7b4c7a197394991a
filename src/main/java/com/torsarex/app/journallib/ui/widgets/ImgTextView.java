/*
 * Compound widget showing an image and a single-line text inside an inner RelativeLayout. Image,
 * text, colour, size and side come from the ImgTextView styleable. The ImageSide integer picks
 * which RelativeLayout rule links the two views through their fixed ids. Setters and getters then
 * act directly on the two child views.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.journallib.R;

/**
 * 图片加文字
 */
public class ImgTextView extends RelativeLayout {
    private final static int RIGHT = 0;
    private final static int LEFT = 1;
    private final static int TOP = 2;
    private final static int DOWN = 3;
    private ImageView imgView;
    private TextView textView;
    private RelativeLayout parent;

    private LayoutParams iParams;
    private LayoutParams tParams;

    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImgTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ImgTextView);
        // ImageSide values map to the constants below: 0 puts the image right of the text, 1 (the
        // default) left, 2 above, 3 below. Any other value adds neither child, leaving the widget
        // empty.
        int destiny = a.getInt(R.styleable.ImgTextView_ImageSide, 1);
        int srcID = a.getResourceId(R.styleable.ImgTextView_Src,
                R.drawable.fragment_search);
        int textID = a
                .getResourceId(R.styleable.ImgTextView_Text, R.string.unset);

        int textcolor = a.getColor(R.styleable.ImgTextView_TextColor,
                getResources().getColor(R.color.text_normal_journal));
        float textsize = a.getDimensionPixelSize(R.styleable.ImgTextView_TextSize, getResources()
                .getDimensionPixelSize(R.dimen.dimen_10));

        parent = new RelativeLayout(context);
        // 创建ImageView
        imgView = new ImageView(context);

        imgView.setId(R.id.imgtextview_img);
        imgView.setImageResource(srcID);
        iParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        iParams.addRule(CENTER_VERTICAL, TRUE);

        // 创建textView
        textView = new TextView(context);
        textView.setId(R.id.imgtextview_text);
        textView.setText(textID);
        textView.setSingleLine();// 设置单行显示
        // valueOf("END") resolves to TruncateAt.END, so overflowing text ends in an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));// 多余的字用...代替
        tParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        tParams.addRule(CENTER_VERTICAL, TRUE);
        textView.setTextColor(textcolor);
        // The pixel size is turned into a density-independent number because setTextSize reads its
        // argument as sp. For example, 30 px at density 3 gives 10.
        textView.setTextSize(px2dip2(context, textsize));
        switch (destiny) {
            case RIGHT:

                // The image is anchored to the text's id here. In every other case the text is
                // anchored to the image's id.
                iParams.addRule(RIGHT_OF, R.id.imgtextview_text);
                parent.addView(imgView);
                parent.addView(textView);
                break;
            case LEFT:
                tParams.addRule(RIGHT_OF, R.id.imgtextview_img);
                // 添加进父布局中
                parent.addView(textView);
                parent.addView(imgView);
                break;
            case TOP:
                tParams.addRule(BELOW, R.id.imgtextview_img);
                // 添加进父布局中
                parent.addView(textView);
                parent.addView(imgView);
                break;
            case DOWN:
                tParams.addRule(ABOVE, R.id.imgtextview_img);
                // 添加进父布局中
                parent.addView(textView);
                parent.addView(imgView);
                break;

            default:
                break;
        }

        // The rules were added to these same objects in the switch, so attaching them now still
        // applies every rule.
        textView.setLayoutParams(tParams);
        imgView.setLayoutParams(iParams);

        addView(parent);
        a.recycle();
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dip2(Context context, float pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so 25 px at density 2 gives 12, not 12.5.
        return (int) (pxValue / scale);
    }

    public void setImage(int resid) {
        imgView.setImageResource(resid);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setText(int resid) {
        textView.setText(resid);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setImgRotation(float rotaion) {
        // The argument is in half-turns: 1 rotates 180 degrees, 0.5 gives 90, and 0 resets.
        imgView.setRotation(rotaion * 180);
    }

}
