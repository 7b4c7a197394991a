/*
 * A popup plays a like animation from a KsgLikeView just above an anchor view. The constructor
 * inflates the layout, finds the KsgLikeView and makes the layout the popup's content. It also
 * makes the popup non-focusable and not dismissed by outside touches. seNum passes a count label
 * to the like view. showUp or showUp2 places the popup at screen coordinates worked out from the
 * anchor's position and size.
 */
package com.galtatec.common.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.galtatec.common.R;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

/**
 * 自定义点赞PopWindow
 */

public class LikePopWindow extends PopupWindow {
    private View conrtentView;
    private Context context;
    KsgLikeView item_like;
    private OnClickViewItemLister onClickViewItemLister;

    public void setOnClickViewItemLister(OnClickViewItemLister onClickViewItemLister) {
            this.onClickViewItemLister = onClickViewItemLister;
    }

    /**
     * The inflated layout and item_like are set here, and seNum and showUp2 dereference them, so
     * both calls depend on this constructor having run.
     */
    public LikePopWindow(Context context,int _w,View view) {
        super(context);
        this.context = context;
        ScreenUtil.instance(context).getScreenWidth();

        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new BitmapDrawable());

        conrtentView = LayoutInflater.from(context).inflate(R.layout.like_pop_view, null);
        item_like = (KsgLikeView)conrtentView.findViewById(R.id.item_like);
        this.setContentView(conrtentView);//菜单视图
    }


    /**
     * 是否显示数字
     */
    public void seNum(int num){
        // A count above 99 adds a favor with an empty label; otherwise, for example, 7 yields
        // "+7".
        if (num > 99) {
            item_like.addFavor("");
        } else {
            item_like.addFavor("+" + num);
        }
    }

    public interface OnClickViewItemLister{
        void itemOnclick(int viewType,String viewTitle);
    }



    public void showUp(View anchor) {
        showUp2(anchor);
    }

    public void showUp2(View parent) {
        conrtentView.measure(0,0);
        conrtentView.getMeasuredWidth();
        conrtentView.getMeasuredHeight();
        // getLocationOnScreen fills location with the anchor's top-left screen x and y, which
        // showAtLocation with NO_GRAVITY treats as absolute offsets.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // x is the anchor's centre minus 30dp. y rises by 5/9 of the anchor's measured
        // height in pixels, using integer division, so a height of 90 gives 50px.
        showAtLocation(parent, Gravity.NO_GRAVITY, (location[0] + parent.getWidth() / 2) -DensityUtils.dip2px(context, 30),location[1] - parent.getMeasuredHeight()*5/9);
    }

}
