/*
 * Binds a list of DataSignModel day entries into RecyclerView cells and turns taps on them into
 * EventBus posts. Each bind resets the cell's views and then styles the cell by the model's
 * status: codes 1 to 5 have their own looks and any other value gets a default look. For statuses
 * 4 and 5, a cell whose isToday is true also gets a separate today background. A tap reads the
 * status again at click time and posts an EventCenter with code 311138 or 311139, carrying either
 * the model's id or -1; subscribers on the default bus decide what happens next.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.view.calendar.DataSignModel;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommonDataAdapter extends BaseAdapter<DataSignModel, CommonDataAdapter.ChannelViewHolder> {
    private OnClickListener mCallback;

    public void setmCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public CommonDataAdapter(Context context, List<DataSignModel> list) {
        super(context, list);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the item layout's params while
        // leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_data_item_layout, parent, false);
        ChannelViewHolder expertAdapter = new ChannelViewHolder(view);
        return expertAdapter;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, final int position) {
        // A day of 0 or below shows empty text. For example, getDay() 0 gives "" and 7 gives "7".
        holder.tv_data_txt.setText(getList().get(position).getDay() > 0 ? getList().get(position).getDay() + "" : "");
        // Reset on every bind because holders are recycled and the cases below only change these
        // for some states.
        holder.tv_data_txt.setVisibility(View.VISIBLE);
        holder.iv_sign_today.setVisibility(View.GONE);
        holder.tv_data_txt2.setVisibility(View.GONE);
        holder.tv_data_txt_bg.setBackgroundResource(R.drawable.shape_oval_ffffff);
        switch (getList().get(position).getStatus()) {
            case 1:
                holder.tv_data_txt.setBackgroundResource(R.drawable.shape_oval_ffffff);
                holder.tv_data_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
                break;
            case 2:
                // Statuses 2 and 3 share this background and the sign image; 3 differs by its text
                // color resource and by also showing tv_data_txt2.
                holder.tv_data_txt.setBackgroundResource(R.drawable.shape_oval_fef2e7);
                holder.tv_data_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                holder.iv_sign_today.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tv_data_txt.setBackgroundResource(R.drawable.shape_oval_fef2e7);
                holder.tv_data_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_00000000));
                holder.iv_sign_today.setVisibility(View.VISIBLE);
                holder.tv_data_txt2.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tv_data_txt.setBackgroundResource(R.drawable.qiandao_youxuanquan_weihuode);
                holder.tv_data_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_00000000));
                // On a today cell the look moves to the background layout, and INVISIBLE hides the
                // number while keeping its space, so the cell keeps its size.
                if (getList().get(position).isToday()) {
                    holder.tv_data_txt_bg.setBackgroundResource(R.drawable.qiandao_today);
                    holder.tv_data_txt.setVisibility(View.INVISIBLE);
                }
                break;
            case 5:
                holder.tv_data_txt.setBackgroundResource(R.drawable.shape_oval_ffffff);
                holder.tv_data_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                if (getList().get(position).isToday()) {
                    holder.tv_data_txt_bg.setBackgroundResource(R.drawable.qiandao_today);
                    holder.tv_data_txt.setVisibility(View.INVISIBLE);
                }
                break;
            // Any status outside 1 to 5 lands here, including 0.
            default:
                holder.tv_data_txt.setBackgroundResource(R.drawable.shape_oval_ffffff);
                holder.tv_data_txt.setTextColor(mContext.getResources().getColor(R.color.common_color_FFFFFF));
                break;
        }
        Log.e("afsadf", "asfasdf" + getList().get(position).getYearMonthDay());
        // The click handler keeps the position from this bind and looks the model up again at tap
        // time, so it acts on whatever item is at that index when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on status 1, status 2 and any other value post nothing. Status 3 posts
                // 311138 with the id. Status 4 posts 311138 with -1 on today and 311139 with the
                // id on other days. Status 5 posts only on today, 311138 with -1.
                switch (getList().get(position).getStatus()) {
                    case 3:
                        // The event goes to the default EventBus, so only subscribers registered
                        // on that bus receive it.
                        EventBus.getDefault().post(new EventCenter<Integer>(311138, getList().get(position).getId()));
                        break;
                    case 4:
                        if (getList().get(position).isToday()) {
                            Log.e("afsadf", "asfasdf" + "222" + getList().get(position).getYearMonthDay());
                            EventBus.getDefault().post(new EventCenter<Integer>(311138, -1));
                        } else {
                            EventBus.getDefault().post(new EventCenter<Integer>(311139, getList().get(position).getId()));
                        }
                        break;
                    case 5:
                        if (getList().get(position).isToday()) {
                            Log.e("afsadf", "asfasdf" + "222" + getList().get(position).getYearMonthDay());
                            EventBus.getDefault().post(new EventCenter<Integer>(311138, -1));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Looks up the four views once per inflated cell so binds skip findViewById; tv_data_txt2 is
     * cast to ImageView.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView tv_data_txt;
        private RelativeLayout tv_data_txt_bg;
        private ImageView iv_sign_today;
        private ImageView tv_data_txt2;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            tv_data_txt = (TextView) itemView.findViewById(R.id.tv_data_txt);
            tv_data_txt_bg = (RelativeLayout) itemView.findViewById(R.id.tv_data_txt_bg);
            iv_sign_today = (ImageView) itemView.findViewById(R.id.iv_sign_today);
            tv_data_txt2 = (ImageView) itemView.findViewById(R.id.tv_data_txt2);
        }

    }

    /**
     * Callback with four string arguments, stored through setmCallback.
     */
    public interface OnClickListener {
        void onClick(String parentId, String classifyParentId, String classifyName, String level);
    }
}
