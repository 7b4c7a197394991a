/*
 * Shows the project section of the industry-data home page as fixed-height rows giving a project's
 * title, unit, description and an end marker. A click on a row passes the project's id, URL and
 * row position to the callback set through setCallback, with an empty extra.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

public class IndustryDataHomePageProjectAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryDataHomePageProjectAdapter.DiscussViewHolder> {
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public IndustryDataHomePageProjectAdapter(Context mContext, List<IndustryDataHomePageModel.ListBean> list) {
        super(mContext, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = View.inflate(mContext, R.layout.adapter_industry_data_homepage_project, null);
        // Each row is full width and 177dp high, converted to pixels for the current screen
        // density.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 177)));
        return new DiscussViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position1) {
        final int position = position1;
        IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        holder.adapter_industry_data_homepage_project_tv_title.setText(typeListDataBean.getTitle());
        // Only "0" and "1" change the end marker; any other value leaves it as the holder's
        // previous binding set it, and a null value would throw here.
        if (typeListDataBean.getOver().equals("0")){
            holder.adapter_industry_data_homepage_project_tv_subject_end.setVisibility(View.GONE);
        }else if (typeListDataBean.getOver().equals("1")){
            holder.adapter_industry_data_homepage_project_tv_subject_end.setVisibility(View.VISIBLE);
        }
        holder.adapter_industry_data_homepage_project_tv_subject_unit.setText(typeListDataBean.getUnit());
        holder.adapter_industry_data_homepage_project_tv_subject_introduce.setText(typeListDataBean.getDescription());
        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // The extra argument is always empty from this adapter.
                    mCallback.onClick(typeListDataBean.getId(), typeListDataBean.getUrl(), position,"");
                }
            }
        });
    }

    public interface OnClickListener {
        /**
         * The parent adapter forwards the URL in its name slot.
         */
        void onClick(String id, String url, int position, String extra);
    }


    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView adapter_industry_data_homepage_project_tv_title;
        private ImageView adapter_industry_data_homepage_project_tv_subject_end;
        private TextView adapter_industry_data_homepage_project_tv_subject_unit;
        private TextView adapter_industry_data_homepage_project_tv_subject_introduce;

        public DiscussViewHolder(View view) {
            super(view);
            adapter_industry_data_homepage_project_tv_title = view.findViewById(R.id.adapter_industry_data_homepage_project_tv_title);
            adapter_industry_data_homepage_project_tv_subject_unit = view.findViewById(R.id.adapter_industry_data_homepage_project_tv_subject_unit);
            adapter_industry_data_homepage_project_tv_subject_introduce = view.findViewById(R.id.adapter_industry_data_homepage_project_tv_subject_introduce);
            adapter_industry_data_homepage_project_tv_subject_end = view.findViewById(R.id.adapter_industry_data_homepage_project_tv_subject_end);
        }
    }
}
