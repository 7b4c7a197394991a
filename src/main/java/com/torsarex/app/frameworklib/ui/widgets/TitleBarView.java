/*
 * Builds a title bar by inflating a layout into this RelativeLayout, then exposes setters that
 * forward to the inflated children. The layout holds a title text, a right-hand text button, a
 * back image and a divider line. Both constructors run init, so the child fields are set before
 * any setter can be called. The right-hand text has several setRightText overloads that combine
 * text, colour and click listener, while the back image has its own image, listener and visibility
 * setters.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;

public class TitleBarView extends RelativeLayout {

    public TextView mTxtTitle;
    public TextView mTxtRight;
    public ImageView mBtnBack;
    public RelativeLayout rlTitleBar;

    View mDivingLine;

    Context mContext;
    Handler mHandler = new Handler();

    public TitleBarView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init(){
        // Passing this as the root attaches the inflated layout as children of this view, so the
        // lookups below search within it.
        View view = View.inflate(mContext,R.layout.layout_titlebar, this);
        rlTitleBar= (RelativeLayout) view.findViewById(R.id.rl_title_bar);
        mTxtTitle = (TextView) view.findViewById(R.id.title_text);
        mTxtRight = (TextView) view.findViewById(R.id.title_right_text);
        mBtnBack = (ImageView) view.findViewById(R.id.title_back);
        mDivingLine = view.findViewById(R.id.diving_line);
    }

    public void setTitleBarHeight(int height){
        // getLayoutParams returns null until the view has layout params, so this must run after
        // the bar is placed in a parent or given params.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public RelativeLayout getTtitleBar(){
        return rlTitleBar;
    }

    /**
     * 设置标题内容
     * @param stringId
     */
    public void setTitleText(int stringId){
        setTitleText(mContext.getString(stringId));
    }

    /**
     * 设置标题内容
     * @param content
     */
    public void setTitleText(String content){
        // The string is parsed as HTML, so markup such as <b>Title</b> shows as bold, and
        // characters like < or & must be escaped to appear literally.
        mTxtTitle.setText(Html.fromHtml(content));
    }

    public void setTitleColor(ColorStateList color){
        mTxtTitle.setTextColor(color);
    }

    public void setTitleColor(int color){
        mTxtTitle.setTextColor(color);
    }

    /**
     * 设置右侧按钮上的文本和点击监听事件方法
     * @param rightText
     * @param onClickListener
     */
    public void setRightText(String rightText,OnClickListener onClickListener){
        mTxtRight.setText(rightText);
        // A null listener leaves the listener the right text already had in place rather than
        // clearing it.
        if(onClickListener != null){
            mTxtRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右侧按钮上的文本和点击监听事件方法
     * @param rightText
     * @param onClickListener
     */
    public void setRightText(String rightText,ColorStateList color,OnClickListener onClickListener){
        mTxtRight.setText(rightText);
        mTxtRight.setTextColor(color);
        if(onClickListener != null){
            mTxtRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右侧按钮上的文本和点击监听事件方法
     * @param rightText
     * @param onClickListener
     */
    public void setRightText(String rightText, NoDoubleClickListener onClickListener){
        // This overload is chosen when the argument's static type is NoDoubleClickListener. It is
        // handed to the same setOnClickListener, so it is also an OnClickListener.
        mTxtRight.setText(rightText);
        if(onClickListener != null){
            mTxtRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右侧按钮上的文本和点击监听事件方法
     * @param rightText
     * @param onClickListener
     */
    public void setRightText(String rightText,ColorStateList color,NoDoubleClickListener onClickListener){
        mTxtRight.setText(rightText);
        mTxtRight.setTextColor(color);
        if(onClickListener != null){
            mTxtRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右侧按钮上的文本
     * @param rightText
     */
    public void setRightText(String rightText){
        mTxtRight.setText(rightText);
    }

    public void setRightText(String rightText,ColorStateList color){
        mTxtRight.setText(rightText);
        mTxtRight.setTextColor(color);
    }

    /**
     * 设置右侧按钮的可见性
     * @param visibility
     */
    public void setRightVisibility(int visibility){
        mTxtRight.setVisibility(visibility);
    }

    /**
     * 设置返回按钮上的图片资源
     * @param resId
     */
    public void setBackImageView(int resId){
        mBtnBack.setImageResource(resId);
    }

    /**
     * 设置返回按钮上的点击事件方法
     * @param onClickListener
     */
    public void setOnBackListener(OnClickListener onClickListener){
        // Unlike setRightText, this always replaces the listener, so passing null removes the
        // previous one.
        mBtnBack.setOnClickListener(onClickListener);
    }

    /**
     * 设置返回按钮的可见性
     * @param visibility
     */
    public void setBackVisibility(int visibility){
        mBtnBack.setVisibility(visibility);
    }

    public String getRightText(){
        // Logs the current right text at info level before returning it.
        Log.i("click edit",mTxtRight.getText().toString());
        return mTxtRight.getText().toString();
    }

    public TextView getRightTextView(){
        return mTxtRight;
    }

    /**
     * 设置分割线的可见性
     * @param visibility
     */
    public void setDivingLineVisibility(int visibility){
        mDivingLine.setVisibility(visibility);
    }

    @Override
    public void setBackgroundResource(int backgroudId){
        // The same background goes on both the inner bar and this outer view, so the whole bar
        // area shows it.
        rlTitleBar.setBackgroundResource(backgroudId);
        super.setBackgroundResource(backgroudId);
    }

}
