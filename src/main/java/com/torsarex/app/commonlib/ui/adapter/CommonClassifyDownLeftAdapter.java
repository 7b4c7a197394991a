/*
 * Feeds a RecyclerView with a column of category rows, each showing a name, a count in parentheses
 * and an optional pin or unpin label, and highlights one selected row. The selected index lives in
 * selectItem and starts at 0. Every bind reads it: the selected row gets white bold text and a
 * background from the setBgSelect cycle, and other rows get dark text and the setBg cycle. Taps
 * are not handled here. Each row and each pin label reports to the registered
 * CourseClassificationListener with an action code, the category id, the bound position and the
 * current stick flag.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonClassListModel;

import java.util.List;

public class CommonClassifyDownLeftAdapter extends RecyclerView.Adapter<CommonClassifyDownLeftAdapter.BrandViewHolder> {
    private Context context;
    private List<CommonClassListModel.CategoryListBean> list;
    private CourseClassificationListener courseclassificationlistener;
    /**
     * Index of the highlighted row; 0 highlights the first row before any selection is made.
     */
    private int selectItem = 0;

    public CommonClassifyDownLeftAdapter(Context context, List<CommonClassListModel.CategoryListBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(CourseClassificationListener itemClickListener) {
        this.courseclassificationlistener = itemClickListener;
    }

    /**
     * Replaces the backing list by reference and rebinds every row; selectItem is kept, so the
     * highlight stays on the same index in the new list.
     */
    public void upData(List<CommonClassListModel.CategoryListBean> newList) {
        this.list=newList;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index; rows keep their old colors until a notify call rebinds them.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_classify_item_menu, parent, false);
        BrandViewHolder mBrandViewHolder = new BrandViewHolder(view);
        return mBrandViewHolder;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        // A getAllowStick of "0" hides the pin label. Otherwise the label reads 置顶 (pin) when
        // getIsStick is "0" and 取消置顶 (unpin) for any other value.
        if(list.get(position).getAllowStick().equals("0")){
            holder.item_top.setVisibility(View.GONE);
        }else{
            holder.item_top.setVisibility(View.VISIBLE);
            if(list.get(position).getIsStick().equals("0")){
                holder.item_top.setText("置顶");
            }else{
                holder.item_top.setText("取消置顶");
            }
        }
        // Both branches set every color and the typeface because a recycled holder keeps the
        // styling of the row it showed last.
        if (position == selectItem) {//当前被点击选中的item
            setBgSelect(holder.itemView, position);
            holder.tv_name.setTextColor(0xFFFFFFFF);
            holder.item_num.setTextColor(0xFFFFFFFF);
            holder.item_top.setTextColor(0xFFFFFFFF);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {//不被点击选中的item
            setBg(holder.itemView, position);
            holder.item_top.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.item_num.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tv_name.setText(list.get(position).getName());
        // The count is wrapped in parentheses, so a num of 12 shows as "(12)".
        holder.item_num.setText("(" + list.get(position).getNum() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {//选中监听
            @Override
            public void onClick(View v) {
                // A row tap sends code "1" with an empty stick value; the listener is optional,
                // and with none registered the tap is ignored.
                if(courseclassificationlistener != null){
                    courseclassificationlistener.OnItemClick("1",list.get(position).getId(),position,"");
                }
            }
        });
        holder.item_top.setOnClickListener(new View.OnClickListener() {//置顶监听
            @Override
            public void onClick(View v) {
                // The pin label sends "2" when getIsStick is "0" and "3" when it is "1", passing
                // that value along; any other value makes the tap do nothing.
                if(list.get(position).getIsStick().equals("0")){
                    if(courseclassificationlistener != null){
                        courseclassificationlistener.OnItemClick("2",list.get(position).getId(),position,list.get(position).getIsStick());
                    }
                }else if(list.get(position).getIsStick().equals("1")){
                    if(courseclassificationlistener != null){
                        courseclassificationlistener.OnItemClick("3",list.get(position).getId(),position,list.get(position).getIsStick());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the list given to the constructor or upData must not be
        // null.
        return list.size();
    }

    /**
     * Caches the three text views of one inflated row so binds avoid repeated lookups.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView item_top;
        private TextView item_num;

        public BrandViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.item_name);
            item_top = (TextView) view.findViewById(R.id.item_top);
            item_num = (TextView) view.findViewById(R.id.item_num);
        }
    }

    private void setBgSelect(View view, int position) {
        // Picks one of eight highlighted backgrounds by position modulo 8, so colors repeat every
        // eight rows; position 10 gives 10 % 8 = 2 and the third drawable.
        switch (position % 8) {
            case 0:
                view.setBackgroundResource(R.drawable.frist);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.second);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.third);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.fourth);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.fifth);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.sixth);
                break;
            case 6:
                view.setBackgroundResource(R.drawable.seventh);
                break;
            case 7:
                view.setBackgroundResource(R.drawable.eigth);
                break;
        }
    }

    private void setBg(View view, int position) {
        // Same eight-step cycle as setBgSelect but with the unselected drawables, so a row keeps
        // its palette slot whether or not it is selected.
        switch (position % 8) {
            case 0:
                view.setBackgroundResource(R.drawable.frist_one);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.second_two);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.third_three);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.fourth_four);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.fifith_five);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.sixth_six);
                break;
            case 6:
                view.setBackgroundResource(R.drawable.seventh_seven);
                break;
            case 7:
                view.setBackgroundResource(R.drawable.eighth_eigth);
                break;
        }

    }

    public interface CourseClassificationListener {
        /**
         * type is "1" for a row tap and "2" or "3" for the pin label; isStick is empty for row
         * taps.
         */
        void OnItemClick(String type,String id,int position,String isStick);
    }
}
