/*
 * A popup with two text items whose colours mark which one is selected. The constructor inflates
 * the layout, colours the items for selectNum, attaches one shared click listener to both, and
 * applies the given size and a transparent background. setSelectNum recolours the items later.
 * Index 0 highlights the hot_select item and 1 the mine_select item, and any other value leaves
 * the colours unchanged.
 */
package com.torsarex.app.squarelib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.squarelib.R;

public class PopuWin extends PopupWindow {
    /**
     * Kept so setSelectNum can look up colour resources after construction.
     */
    private Context mContext;
    private View mainView;
    private TextView layoutShare;
    private TextView layoutCopy;

    public PopuWin(Activity context, View.OnClickListener itemsOnClick, int width, int height, int selectNum) {
        super(context);
        mContext = context;
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_for_square, null);
        layoutShare = (TextView) mainView.findViewById(R.id.hot_select);
        layoutCopy = (TextView) mainView.findViewById(R.id.mine_select);
        try {
            // Uses the same colour choice as setSelectNum. Any exception while colouring is
            // ignored here, so construction goes on with the layout's default colours.
            if (selectNum == 0) {
                layoutShare.setTextColor(context.getResources().getColor(R.color.popuwin_item_tv_square));//热门大厅
                layoutCopy.setTextColor(context.getResources().getColor(R.color.popuwin_item_tv_square_un));//我的论坛
            } else if (selectNum == 1) {
                layoutShare.setTextColor(context.getResources().getColor(R.color.popuwin_item_tv_square_un));//热门大厅
                layoutCopy.setTextColor(context.getResources().getColor(R.color.popuwin_item_tv_square));//我的论坛
            }
        }catch (Exception ex){
        }
        // Both items share one listener, and the View passed to it shows which item was tapped. A
        // null listener leaves both items without handlers.
        if (itemsOnClick != null) {
            layoutShare.setOnClickListener(itemsOnClick);
            layoutCopy.setOnClickListener(itemsOnClick);
        }

        //处理弹出显示内容
        this.setContentView(mainView);//设置主View
        this.setWidth(width);//设置宽度
        this.setHeight(height);//设置高度
        //设置window背景
        ColorDrawable dw = new ColorDrawable(0);//注意这里颜色是带透明的
        this.setBackgroundDrawable(dw);
    }



    /**
     * Recolours an existing popup when the selection changes, and unlike the constructor it logs
     * any failure.
     */
    public void setSelectNum(int selectNum){
        try {
            if (selectNum == 0) {
                layoutShare.setTextColor(mContext.getResources().getColor(R.color.popuwin_item_tv_square));//热门大厅
                layoutCopy.setTextColor(mContext.getResources().getColor(R.color.popuwin_item_tv_square_un));//我的论坛
            } else if (selectNum == 1) {
                layoutShare.setTextColor(mContext.getResources().getColor(R.color.popuwin_item_tv_square_un));//热门大厅
                layoutCopy.setTextColor(mContext.getResources().getColor(R.color.popuwin_item_tv_square));//我的论坛
            }
        }catch (Exception ex){
            Log.e("PopuWin",ex.toString());
        }
    }
}
