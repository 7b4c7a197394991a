/*
 * Lists second-level classification entries, each showing its name with the count in parentheses.
 * Selected styling follows each entry's isSelect flag. A tap only reports the entry's id and
 * position to onBackCall, leaving the caller to update flags and refresh the list.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;

import java.util.List;

public class YiJianClassifySecondAdapter extends BaseAdapter<YiJianClassifySecondModel.SecondLevelList, YiJianClassifySecondAdapter.ViewHolder> {

    private onBackCall onBackCall;

    public void setOnBackCall(YiJianClassifySecondAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    private Context mContext;
    private int type;

    public YiJianClassifySecondAdapter(Context context) {
        super(context);
    }

    public YiJianClassifySecondAdapter(Context context, List<YiJianClassifySecondModel.SecondLevelList> list) {
        super(context, list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yijian_class_second, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Name and count share one text, e.g. name "Engines" with num 8 gives "Engines(8)".
        holder.tv_item_second_title.setText(getList().get(position).getName() + "(" + getList().get(position).getNum() + ")");
        // Both branches reset text color and background, because holders are reused across
        // entries.
        if (getList().get(position).isSelect()) {//选中
            holder.tv_item_second_title.setTextColor(Color.parseColor("#4285F5"));
            holder.itemView.setBackgroundResource(R.drawable.shape_generation_bule_click_bg);
        } else {
            holder.tv_item_second_title.setTextColor(Color.parseColor("#666666"));
            holder.itemView.setBackgroundResource(R.drawable.shape_generation_f6_gray_bg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBackCall != null) {
                    // The position passed is the one captured at bind time, so it matches the
                    // tapped row only while the list is unchanged since the last bind.
                    onBackCall.onBackCall(getList().get(position).getId(),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (getList()!=null){
            return getList().size();
        }
        return 0;
    }

    /**
     * Holds the views looked up once per inflated row, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_second_title,tv_item_second_num;
        private android.widget.LinearLayout ll_second_root_layout;

        public ViewHolder(View view) {
            super(view);
            ll_second_root_layout=view.findViewById(R.id.ll_second_root_layout);
            tv_item_second_title = view.findViewById(R.id.tv_item_second_title);
            tv_item_second_num = view.findViewById(R.id.tv_item_second_num);
        }
    }


    /**
     * 返回父类
     */
    public interface onBackCall{
        /**
         * id is the tapped entry's id; postion is its index in the list at bind time.
         */
        public void onBackCall(String id,int postion);
    }
}
