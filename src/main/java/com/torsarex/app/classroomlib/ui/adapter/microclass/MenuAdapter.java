/*
 * Drives a category menu list: one row, chosen by the selectItem index, is drawn as selected and
 * all other rows as unselected. getView reuses recycled row views through a ViewHolder stored in
 * the view's tag. Each bind sets the background, text size, color and typeface for whichever state
 * applies. Backgrounds cycle through eight drawables by position modulo 8. Each row shows the
 * category name with its video count on a second line. setSelectItem only stores the index, so
 * rows change style only when getView runs again.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected before any call.
     * An index outside the list highlights no row.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * No refresh happens here. Visible rows keep their old style until the list rebinds them, for
     * example after notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    private List<CategoryListModel.CategoryListBean> list;
    private Context context;

    /**
     * The list reference is kept as given, so later changes to it show on the next redraw.
     * getCount needs it to be non-null.
     */
    public MenuAdapter(Context context, List<CategoryListModel.CategoryListBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already holds its TextView in the tag, which avoids another
            // findViewById.
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.common_classify_item_menu, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        }

        //position == selectItem  设置左侧 TextView 被选中时的背景与字体颜色
        if (position == selectItem) {
            // Both branches set background, size, color and typeface, because a recycled row may
            // still carry the other state's style.
            setBgSelect(holder.tv_name, position);
            holder.tv_name.setTextColor(0xffffffff);
            holder.tv_name.setTextSize(16);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            //没有被选中时的的背景与字体颜色
            setBg(holder.tv_name, position);
            holder.tv_name.setTextSize(13);
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // A name "A" with videoNum 12 renders as "A" then "(12)" on the next line.
        holder.tv_name.setText(list.get(position).getName() + "\n(" + list.get(position).getVideoNum() + ")");
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
    }

    /**
     * Positions are never negative, so position % 8 is 0 to 7 and exactly one branch applies. For
     * example, row 10 gives 2 and gets third_three.
     */
    private void setBg(TextView view, int position) {
        if (position % 8 == 0) {
            view.setBackgroundResource(R.drawable.frist_one);
        } else if (position % 8 == 1) {
            view.setBackgroundResource(R.drawable.second_two);
        } else if (position % 8 == 2) {
            view.setBackgroundResource(R.drawable.third_three);
        } else if (position % 8 == 3) {
            view.setBackgroundResource(R.drawable.fourth_four);
        } else if (position % 8 == 4) {
            view.setBackgroundResource(R.drawable.fifith_five);
        } else if (position % 8 == 5) {
            view.setBackgroundResource(R.drawable.sixth_six);
        } else if (position % 8 == 6) {
            view.setBackgroundResource(R.drawable.seventh_seven);
        } else if (position % 8 == 7) {
            view.setBackgroundResource(R.drawable.eighth_eigth);
        }

    }

    /**
     * The same eight-step cycle as setBg, but with the selected drawables. For example, selected
     * row 10 gets third.
     */
    private void setBgSelect(TextView view, int position) {
        if (position % 8 == 0) {
            view.setBackgroundResource(R.drawable.frist);
        } else if (position % 8 == 1) {
            view.setBackgroundResource(R.drawable.second);
        } else if (position % 8 == 2) {
            view.setBackgroundResource(R.drawable.third);
        } else if (position % 8 == 3) {
            view.setBackgroundResource(R.drawable.fourth);
        } else if (position % 8 == 4) {
            view.setBackgroundResource(R.drawable.fifth);
        } else if (position % 8 == 5) {
            view.setBackgroundResource(R.drawable.sixth);
        } else if (position % 8 == 6) {
            view.setBackgroundResource(R.drawable.seventh);
        } else if (position % 8 == 7) {
            view.setBackgroundResource(R.drawable.eigth);
        }

    }


}
