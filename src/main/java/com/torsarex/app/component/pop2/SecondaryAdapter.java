/*
 * Renders SmallTypeListDTO items in one of two row forms, chosen by isLine. The header form shows
 * a title and a red count. The entry form shows an image, a name, a count and two action labels.
 * The row whose id matches the string given to setSel is drawn bold and blue. Each row sends taps
 * to OnItemClickListener with type 0 for the row, 1 for the pin label and 2 for the interest
 * label. Only the interest label changes on screen before the callback.
 */
package com.torsarex.app.component.pop2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.R;

import java.util.List;

public class SecondaryAdapter extends RecyclerView.Adapter<SecondaryAdapter.ViewHolder> {

    /**
     * Held by reference, and getItemCount reads its size live, so callers must notify the adapter
     * after changing it.
     */
    private List<FridgePopWin2Module.SmallTypeListDTO> items;
    private OnItemClickListener onItemClickListener;

    /**
     * Selected id kept as a string. setSel does not refresh rows, so a new selection shows only on
     * the next bind.
     */
    private String id_2="";

    public SecondaryAdapter(List<FridgePopWin2Module.SmallTypeListDTO> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secondary, parent, false);
        return new ViewHolder(view);
    }

    public void setSel(String id_2){
        this.id_2= id_2;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FridgePopWin2Module.SmallTypeListDTO model = items.get(position);
        // Both branches set all three views, since recycled holders keep the previous row's
        // visibility.
        if(model.isLine()){
            holder.view_line.setVisibility(View.VISIBLE);
            holder.ll_title.setVisibility(View.VISIBLE);
            holder.text_layout.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.GONE);
            holder.ll_title.setVisibility(View.GONE);
            holder.text_layout.setVisibility(View.VISIBLE);
        }

        // isTop 0 gives the grey pin label. Any other value gives the red cancel label.
        if(0 == model.getIsTop()){
            holder.tv_is_to_top.setText("置顶");
            holder.tv_is_to_top.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tv_is_to_top.setText("取消置顶");
            holder.tv_is_to_top.setTextColor(Color.parseColor("#F11F1F"));
        }

        // Same scheme as the pin label. 0 means not interested, and any other value shows the red
        // cancel text.
        if (0 == model.getIsInterest()) {
            holder.tv_add_home.setText("我感兴趣");
            holder.tv_add_home.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tv_add_home.setText("取消感兴趣");
            holder.tv_add_home.setTextColor(Color.parseColor("#F11F1F"));
        }

        // The count is red and the unit plain, with no unit shown when the unit is null. E.g. num "12"
        // with a null unit renders as "(12)", with only "12" in red.
        String num = "(<font color='#F11F1F'>"+model.getNum()+"</font>"+(model.getUnit()==null?"":model.getUnit())+")";
        Spanned fromHtml = Html.fromHtml(num);
        holder.tv_title.setText(model.getName());
        holder.tv_title2.setText(fromHtml);

        holder.textView.setText(model.getName());
        holder.imageView.setImageURI(model.getImage());
        // The id is turned into a string before comparing, so id 42 matches setSel("42").
        if(id_2.equals(model.getId()+"")){
            holder.textView.setTextColor(Color.parseColor("#4285F5"));
            holder.textView.setTypeface(null, Typeface.BOLD);
        }else{
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setTypeface(null, Typeface.NORMAL);
        }

        // INVISIBLE rather than GONE keeps the button area's space, so this row lines up with the
        // others.
        if("全部".equals(model.getName())){
            holder.view_btn.setVisibility(View.INVISIBLE);
            holder.ll_btn.setVisibility(View.INVISIBLE);
        }else {
            holder.view_btn.setVisibility(View.VISIBLE);
            holder.ll_btn.setVisibility(View.VISIBLE);
        }

        // The limit is on string length. "123456" shows "(99999+)", while "99999" shows "(99999)".
        if (model.getNum().length() > 5){
            holder.number_tv.setText("(99999+)");
        }else {
            holder.number_tv.setText("("+model.getNum()+")");
        }

        // The lambda captures the model bound at this time, not the adapter position.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model, 0);
            }
        });
        holder.tv_is_to_top.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model, 1);
            }
        });
        holder.tv_add_home.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // Flips the label away from the model's current state. This adapter leaves
                // isInterest unchanged, so a rebind shows the model's value again unless the
                // listener updates it.
                if (1 == model.getIsInterest()) {
                    holder.tv_add_home.setText("我感兴趣");
                    holder.tv_add_home.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.tv_add_home.setText("取消感兴趣");
                    holder.tv_add_home.setTextColor(Color.parseColor("#F11F1F"));
                }
                onItemClickListener.onItemClick(model, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view_line,view_btn;
        public LinearLayout text_layout,ll_title;
        public TextView textView,number_tv;
        public TextView tv_title,tv_title2;
        public TextView tv_add_home,tv_is_to_top;
        public SimpleDraweeView imageView;

        public LinearLayout ll_btn;

        public ViewHolder(View view) {
            super(view);
            view_btn = view.findViewById(R.id.view_btn);
            ll_btn = view.findViewById(R.id.ll_btn);
            view_line = view.findViewById(R.id.view_line);
            text_layout = view.findViewById(R.id.text_layout);
            ll_title = view.findViewById(R.id.ll_title);
            tv_title =  view.findViewById(R.id.tv_title);
            tv_title2 =  view.findViewById(R.id.tv_title2);
            imageView = view.findViewById(R.id.iv_img);
            textView = view.findViewById(R.id.text);
            number_tv = view.findViewById(R.id.number_tv);
            tv_add_home = view.findViewById(R.id.tv_add_home);
            tv_is_to_top = view.findViewById(R.id.tv_is_to_top);
        }
    }

    /**
     * type is 0 for a row tap, 1 for the pin label and 2 for the interest label.
     */
    public interface OnItemClickListener {
        public void onItemClick(FridgePopWin2Module.SmallTypeListDTO item, int type);
    }
}
