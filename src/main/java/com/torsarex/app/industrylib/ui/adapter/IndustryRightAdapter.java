/*
 * Backs a ListView-style widget with category entries from IndustryRightModel. Each row shows a
 * name, a count in parentheses and a pin-toggle label. Rows are recycled through convertView with
 * a ViewHolder kept in the view's tag. Taps on the toggle label go to an OnClickCallBackListener
 * as action 1 to pin or action 2 to unpin.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.IndustryRightModel;

import java.util.List;

public class IndustryRightAdapter extends BaseAdapter {
    private OnClickCallBackListener onClickCallBackListener;
    private Context mContext;
    private List<IndustryRightModel.TypeListBean> mList;
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }
    public IndustryRightAdapter(Context context,List<IndustryRightModel.TypeListBean> mList){
        this.mContext = context;
        this.mList = mList;
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id, so an id identifies a position, not a particular
        // bean.
        return position;
    }
    /**
     * Caches the three TextViews in the row's tag so that a recycled row skips findViewById.
     */
    static final class  ViewHolder{
        TextView name,number,istop;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        final IndustryRightModel.TypeListBean bean = mList.get(position);
        // A new row is inflated only when the ListView offers no view to reuse; otherwise the
        // holder stored in that view's tag is reused.
        if(convertView==null){
            holder = new ViewHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.iterm_classify_right, null);
            holder.name=(TextView) view.findViewById(R.id.name);
            holder.number=(TextView) view.findViewById(R.id.number);
            holder.istop=(TextView) view.findViewById(R.id.istop);
            view.setTag(holder);
        } else{
            view=convertView;
            holder=(ViewHolder) view.getTag();
        }
        holder.name.setText(bean.getName());
        // For example, num 8 shows "(8个)".
        holder.number.setText("(" + bean.getNum()  + "个)");
        // A stick value of "0" means not pinned, so the label offers pinning in red; any other
        // value offers unpinning in grey.
        if ( bean.getStick().equals("0")){
            holder.istop.setText("置顶");
            holder.istop.setTextColor(Color.parseColor("#F10215"));
        }else {
            holder.istop.setText("取消置顶");
            holder.istop.setTextColor(Color.parseColor("#999999"));
        }
        // A new listener is attached on every bind, so the captured bean and position always match
        // the row currently shown.
        holder.istop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads stick at tap time: "0" sends action 1 and anything else sends 2, along
                // with the id, the position, an empty name and false.
                if ( bean.getStick().equals("0")){
                    onClickCallBackListener.OnClickButton(null, bean.getId(), position,"",1,false);

                }else{
                    onClickCallBackListener.OnClickButton(null, bean.getId(), position,"",2,false);

                }
            }
        });
        return view;
    }

}
