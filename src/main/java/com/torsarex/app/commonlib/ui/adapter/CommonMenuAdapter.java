/*
 * Supplies the rows of a ListView menu of categories, each showing the category name with its
 * count on a second line. One position, selectItem (0 by default), is drawn highlighted: white
 * bold 16 text on a background from one set of eight drawables. Every other row uses 13 normal
 * dark text on the matching drawable from a second set. Backgrounds repeat every eight rows, and
 * rows are reused through a ViewHolder kept in the view's tag.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonClassListModel;

import java.util.List;

public class CommonMenuAdapter extends BaseAdapter {

    private Context context; // 上下文
    private List<CommonClassListModel.CategoryListBean> list;

    /**
     * Position of the highlighted row; it is not range-checked, so a value outside 0 to count
     * minus 1 highlights nothing.
     */
    private int selectItem = 0;  //默认位置

    public CommonMenuAdapter(Context context, List<CommonClassListModel.CategoryListBean> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index; the change shows after the owner refreshes the list, for example with
     * notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available. The new row's holder is stored as the
        // tag so later calls can skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.common_all_class_item_menu, null);
            holder.tv_name = (TextView) view.findViewById(R.id.item_name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        /**
         * 根据是否为选中位置设置背景和文字样式
         */
        if(i == selectItem){
            setBgSelect(holder.tv_name,i);
            holder.tv_name.setTextColor(Color.WHITE);
            holder.tv_name.setTextSize(16);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
        }else{
            setBg(holder.tv_name,i);
            holder.tv_name.setTextSize(13);
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL));

        }
        // For name "Tea" and num 12 the text is "Tea\n(12)", which puts the count on its own line.
        holder.tv_name.setText(list.get(i).getName()+"\n("+list.get(i).getNum()+")");
        return view;

    }

    private void setBg(TextView tv_name, int i) {
        // Picks one of eight backgrounds by position modulo 8. Position 9 gives 9 % 8 = 1 and the
        // second drawable, so the pattern repeats every eight rows.
        switch (i%8){
            case 0:
                tv_name.setBackgroundResource(R.drawable.frist_one);
                break;
            case 1:
                tv_name.setBackgroundResource(R.drawable.second_two);
                break;
            case 2:
                tv_name.setBackgroundResource(R.drawable.third_three);
                break;
            case 3:
                tv_name.setBackgroundResource(R.drawable.fourth_four);
                break;
            case 4:
                tv_name.setBackgroundResource(R.drawable.fifith_five);
                break;
            case 5:
                tv_name.setBackgroundResource(R.drawable.sixth_six);
                break;
            case 6:
                tv_name.setBackgroundResource(R.drawable.seventh_seven);
                break;
            case 7:
                tv_name.setBackgroundResource(R.drawable.eighth_eigth);
                break;

        }
    }
    private void setBgSelect(TextView tv_name, int i) {
        // Uses the same modulo-8 slot as setBg, so a selected row takes the highlighted drawable
        // paired with the one it shows when unselected.
        switch (i%8){
            case 0:
                tv_name.setBackgroundResource(R.drawable.frist);
                break;
            case 1:
                tv_name.setBackgroundResource(R.drawable.second);
                break;
            case 2:
                tv_name.setBackgroundResource(R.drawable.third);
                break;
            case 3:
                tv_name.setBackgroundResource(R.drawable.fourth);
                break;
            case 4:
                tv_name.setBackgroundResource(R.drawable.fifth);
                break;
            case 5:
                tv_name.setBackgroundResource(R.drawable.sixth);
                break;
            case 6:
                tv_name.setBackgroundResource(R.drawable.seventh);
                break;
            case 7:
                tv_name.setBackgroundResource(R.drawable.eigth);
                break;

        }
    }

    static class ViewHolder {
        private TextView tv_name;
    }
}
