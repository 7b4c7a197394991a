/*
 * Binds notice entries to rows that show the title, a formatted upload time and a read state
 * through text colour. Tapping a row marks that entry read in the backing list and refreshes every
 * row so the colour changes. It then opens the notice detail for the entry's id.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.HomeProjectNoticeModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 类描述：首页里面的普通消息
 */
public class HomeNoticeListAdapter extends BaseAdapter<HomeProjectNoticeModule.ListBean, HomeNoticeListAdapter.HomeProjectHolder> {

    public HomeNoticeListAdapter(Context context, List<HomeProjectNoticeModule.ListBean> list) {
        super(context, list);
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_notice_item, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        holder.tv_notice_name.setText(getList().get(position).getTitle());
        // The raw upload time string is parsed to a date by stringToData3 and formatted back by
        // DateToStr, so the shown text follows that utility's format rather than the server
        // string.
        holder.tv_notice_time.setText(CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(getList().get(position).getUpTime())));
        // Read entries get the lighter grey on all three texts and unread ones the darker grey;
        // both branches set every colour because holders are reused across rows of either state.
        if (getList().get(position).isRead()) {
            holder.tv_notice_name.setTextColor(Color.parseColor("#999999"));
            holder.tv_notice_see.setTextColor(Color.parseColor("#999999"));
            holder.tv_notice_time.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tv_notice_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_notice_see.setTextColor(Color.parseColor("#333333"));
            holder.tv_notice_time.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before notifyDataSetChanged, so the rebind already shows the
                // read colours when the detail screen opens.
                getList().get(position).setRead(true);
                notifyDataSetChanged();
                JumpHelp.noticeDetail(getList().get(position).getId());
            }
        });
    }

    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private TextView tv_notice_name, tv_notice_see, tv_notice_time;

        public HomeProjectHolder(View view) {
            super(view);
            tv_notice_name = (TextView) view.findViewById(R.id.tv_notice_name);
            tv_notice_see = (TextView) view.findViewById(R.id.tv_notice_see);
            tv_notice_time = (TextView) view.findViewById(R.id.tv_notice_time);
        }
    }

}
