/*
 * Binds a list of category rows to a RecyclerView. Each row shows the category name and its video
 * count. The row at selectItem gets bold white text and a "selected" background, and the other
 * rows get grey text and a "normal" background; both backgrounds cycle through eight drawables by
 * position. A pin label appears only when allowStick is not "0". Taps on the name and on the pin
 * label go to one CourseClassificationListener, which gets a flag string, the category id, the
 * position and the stick state. Callers own selectItem and must refresh the adapter after changing
 * it.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;

import java.util.List;

public class MicroClassifyDownLeftAdapter extends RecyclerView.Adapter<MicroClassifyDownLeftAdapter.BrandViewHolder> {
    private Context context;
    private List<CategoryListModel.CategoryListBean> list;
    /**
     * The single click receiver. While it is null, every tap is silently ignored.
     */
    private MicroClassifyDownLeftAdapter.CourseClassificationListener courseclassificationlistener;

    public void setOnItemClickListener(MicroClassifyDownLeftAdapter.CourseClassificationListener courseclassificationlistener) {
        this.courseclassificationlistener = courseclassificationlistener;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index and does not notify. The caller must call notifyDataSetChanged (or
     * item notifications) for the highlight to move.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public MicroClassifyDownLeftAdapter(Context context, List<CategoryListModel.CategoryListBean> list){
        this.list = list;
        this.context = context;
    }
    /**
     * Field initializers run before the constructor body, so the first row is highlighted until
     * setSelectItem is called.
     */
    private int selectItem = 0;

    @Override
    public MicroClassifyDownLeftAdapter.BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the XML layout params without
        // adding the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_classify_item_menu, parent, false);
        return new MicroClassifyDownLeftAdapter.BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MicroClassifyDownLeftAdapter.BrandViewHolder holder, final int position) {
        // getAllowStick and getIsStick are compared with equals, so both must be non-null for
        // every bound row.
        if (list.get(position).getAllowStick().equals("0")) {
            holder.item_top.setVisibility(View.GONE);
        } else {
            holder.item_top.setVisibility(View.VISIBLE);
            // Any isStick value other than "0" shows 置顶's opposite, the 取消置顶 label.
            if (list.get(position).getIsStick().equals("0")) {
                holder.item_top.setText("置顶");
            } else {
                holder.item_top.setText("取消置顶");
            }
        }
        // Both branches set background, colors, size and typeface, because a recycled holder still
        // carries the previous row's styling.
        if (position == selectItem) {
            setBgSelect(holder.itemView, position);
            holder.tv_name.setTextColor(Color.WHITE);
            holder.tv_name.setTextSize(16);
            holder.item_top.setTextColor(Color.WHITE);
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            setBg(holder.itemView, position);
            holder.tv_name.setTextSize(13);
            holder.item_top.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTextColor(Color.parseColor("#999999"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // For example, name "Math" with videoNum 12 renders as "Math" on one line and "(12)" on
        // the next.
        holder.tv_name.setText(list.get(position).getName() + "\n(" + list.get(position).getVideoNum() + ")");
        // Listeners are replaced on every bind and capture this bind's position, so rows must be
        // rebound after insertions or removals.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseclassificationlistener != null) {
                    // Flag "1" means the name was tapped; the fourth argument is empty in this
                    // case.
                    courseclassificationlistener.OnItemClick("1", list.get(position).getId(), position,"");
                }
            }
        });
        holder.item_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag "2" is sent when isStick is "0" and flag "3" when it is "1". Any other
                // isStick value shows the label but sends nothing.
                if (list.get(position).getIsStick().equals("0")) {
                    if (courseclassificationlistener != null) {
                        courseclassificationlistener.OnItemClick("2", list.get(position).getId(), position,list.get(position).getIsStick());
                    }
                } else if (list.get(position).getIsStick().equals("1")) {
                    if (courseclassificationlistener != null) {
                        courseclassificationlistener.OnItemClick("3", list.get(position).getId(), position,list.get(position).getIsStick());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * position % 8 picks the selected-style drawable. For example, position 10 gives 10 % 8 = 2,
     * the third drawable.
     */
    private void  setBgSelect(View view,int postion){
        switch (postion % 8) {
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

    /**
     * Uses the same position % 8 cycle with the unselected drawables, so a row keeps its color
     * slot whether or not it is selected.
     */
    private void  setBg(View view,int postion){
        switch (postion % 8) {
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

    class BrandViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_name;
        private TextView item_top;

        public BrandViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.item_name);
            item_top = view.findViewById(R.id.item_top);
        }
    }

    public interface CourseClassificationListener {
          /**
           * flag is "1" (name tap), "2" (pin) or "3" (unpin). The last argument receives the row's
           * isStick value for "2"/"3" and an empty string for "1".
           */
          void OnItemClick(String flag, String id, int position,String allowStick);
    }
}
