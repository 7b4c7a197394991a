/*
 * EditText with a clear button: the right compound drawable, or a default grey delete icon, shows
 * only while the field has focus and holds text. Lifting a touch inside that icon's area empties
 * the field. The focus and text listeners both go through setClearIconVisible, which swaps only
 * the right drawable, and the hasFoucs flag stored on focus change gates the text listener. The
 * field is forced to single-line text with a search IME action, and a static helper builds a
 * horizontal shake animation.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torsarex.app.journallib.R;

public class ClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,
        mClearDrawable = getCompoundDrawables()[2];
        // With no right drawable set in XML or style, the default delete icon is used instead.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.drawable.ic_delete_circle_grey600_24dp);
        }
        // Bounds are needed because setClearIconVisible uses setCompoundDrawables, which draws
        // with the drawable's existing bounds rather than its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

        // 不允许换行
        setInputType(InputType.TYPE_CLASS_TEXT);
        // Together with TYPE_CLASS_TEXT this keeps input on one line, so Enter cannot insert a
        // newline.
        setTransformationMethod(SingleLineTransformationMethod.getInstance());
        // 软键盘搜索
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The right drawable is null while the icon is hidden, so taps on that area do
                // nothing then.
                if (getCompoundDrawables()[2] != null) {

                    // The hit zone runs from the drawable's left edge (width minus total right
                    // padding) to the inner edge of the plain right padding. For example, width
                    // 300, total right padding 60 and right padding 8 give x between 240 and 292.
                    boolean touchable = event.getX() > (getWidth()
                            - getTotalPaddingRight())
                            && (event.getX() < ((getWidth() - getPaddingRight())));

                    if (touchable) {
                        this.setText("");
                    }
                }
                break;

            default:
                break;
        }

        // The event still reaches the superclass, so cursor placement and focus work as usual
        // after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Stored so onTextChanged only shows the icon while the field is focused.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible 是否显示清除图标
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = null;
        if (visible) {
            right = mClearDrawable;
        }
        // Index order is left, top, right, bottom, so only the right slot changes and the other
        // drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {

    }

    /**
     * 输入内容变化时判断是否显示清除图标
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (hasFoucs) {
            setClearIconVisible(charSequence.length() > 0);
        }

    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Five cycles give a 200 ms period within the one-second animation.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param CycleTimes 晃动次数
     * @return 晃动动画
     */
    public static Animation shakeAnimation(int CycleTimes) {
        // The view moves up to 10 px along x. CycleInterpolator repeats that swing CycleTimes
        // times within 1000 ms, so each cycle lasts 1000/CycleTimes ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
