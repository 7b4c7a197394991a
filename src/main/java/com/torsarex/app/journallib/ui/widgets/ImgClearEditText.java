/*
 * Search box built in code: a RelativeLayout holding an icon and a ClearEditText placed to its
 * right. Icon, hint, hint and text colours, and text size come from the ImgClearEditText styleable
 * attributes, each with a resource default. The inner layout is added as this view's only child,
 * and callers reach the field through getEditText or focus it with requestSoftInput.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsarex.app.journallib.R;

/**
 * 图片加ClearEditText
 */
public class ImgClearEditText extends RelativeLayout {
    private ImageView imgView;
    private RelativeLayout parent;
    private ClearEditText clearEditText;


    private LayoutParams iParams;
    private LayoutParams cParams;

    public ImgClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ImgClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ImgClearEditText);
        a.getInt(R.styleable.ImgClearEditText_OrientalC, 1);
        // Without the SrcC attribute the grey delete icon is shown as the leading image.
        int srcID = a.getResourceId(R.styleable.ImgClearEditText_SrcC,
                R.drawable.ic_delete_circle_grey600_24dp);
        int hintID = a
                .getResourceId(R.styleable.ImgClearEditText_hint, R.string.search_all);

        int hintcolor = a.getColor(R.styleable.ImgClearEditText_hintTextColor,
                getResources().getColor(R.color.search_text_color));
        int textColor = a.getColor(R.styleable.ImgClearEditText_EditTextColor,
                getResources().getColor(R.color.text_normal_journal));
        // The size is read in pixels and converted back before setTextSize, which takes
        // scaled-pixel units.
        float textsize = a.getDimensionPixelSize(R.styleable.ImgClearEditText_EditTextSize, getResources()
                .getDimensionPixelSize(R.dimen.journal_dimen_14sp));
        parent = new RelativeLayout(context);
        // 创建ImageView
        imgView = new ImageView(context);
        // This id is the anchor for the edit field's RIGHT_OF rule.
        imgView.setId(R.id.imgtextview_img);
        imgView.setImageResource(srcID);
        iParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        iParams.addRule(CENTER_VERTICAL, TRUE);
        imgView.setLayoutParams(iParams);
        clearEditText=new ClearEditText(context);
        clearEditText.setHintTextColor(hintcolor);
        clearEditText.setBackgroundColor(Color.TRANSPARENT);
        cParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        cParams.addRule(RIGHT_OF,R.id.imgtextview_img);
        cParams.addRule(CENTER_VERTICAL, TRUE);
        // Only a left gap of 5 dip separates the text from the icon.
        clearEditText.setPadding(UnitTrans.dip2px2(context, 5), 0, 0, 0);
        clearEditText.setTextColor(textColor);
        clearEditText.setTextSize(UnitTrans.px2dip2(context,textsize));
        clearEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        clearEditText.setHint(hintID);
        clearEditText.setFocusable(true);
        clearEditText.setFocusableInTouchMode(true);
        clearEditText.setGravity(Gravity.CENTER_VERTICAL);
        clearEditText.setLayoutParams(cParams);

        // 添加进父布局中(切记，不能少呀)
        parent.addView(clearEditText);
        // In a RelativeLayout, a later child draws above earlier ones, so the icon is layered over
        // the field.
        parent.addView(imgView);

        addView(parent);
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();


    }

    /**
     * Only moves focus into the inner edit field.
     */
    public void requestSoftInput(){
        clearEditText.requestFocus();
    }

    /**
     * Returns the inner ClearEditText, typed as EditText.
     */
    public EditText getEditText(){
        return clearEditText;
    }

}
