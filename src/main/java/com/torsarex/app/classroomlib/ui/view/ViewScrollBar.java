/*
 * A slide bar for the indicator library that inflates a layout and shows it centred behind the
 * tabs. A size from the layout XML is used as is. A non-positive size, such as match_parent or
 * wrap_content, falls back to the tab's size, which is also written into the view's layout params.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ViewScrollBar implements ScrollBar{

    private Context mContext;
    private int height;
    private int width;
    private ViewGroup.LayoutParams layoutParams;

    public ViewScrollBar(Context context,int layoutId) {
        this.mContext = context;
        // The throwaway parent lets the XML layout size be read into layout params without
        // attaching the view.
        mView = LayoutInflater.from(context).inflate(layoutId,new LinearLayout(context),false);
        layoutParams = mView.getLayoutParams();
        height  = mView.getLayoutParams().height;
        width = mView.getLayoutParams().width;
    }

    private View mView;

    @Override
    public Gravity getGravity() {
        return Gravity.CENTENT_BACKGROUND;
    }

    @Override
    public int getHeight(int tabHeight) {

        if(height<=0){
            // Writing the tab height back makes the inflated view match the size reported here.
            layoutParams.height = tabHeight;
            return tabHeight;
        }else{
            return height;
        }

    }

    @Override
    public int getWidth(int tabWidth) {
        if(width<=0){
            layoutParams.width = tabWidth;
            return tabWidth;
        }else{
            return width;
        }
    }

    @Override
    public View getSlideView() {
        return mView!=null?mView:null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }
}
