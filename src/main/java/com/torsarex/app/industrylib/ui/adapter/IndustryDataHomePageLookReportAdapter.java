/*
 * Binds a list of report items into RecyclerView rows, one row per item. Each row gets a title, an
 * optional HTML description, an image loaded from the item's URI and a "立即查看" button tinted with
 * the item's own colour. Taps on a row go to an optional callback that receives the item's id as
 * both text and number. The base adapter supplies the context and the list.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

/**
 * 行业数据首页-数据报告部分 列表适配器
 */
public class IndustryDataHomePageLookReportAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryDataHomePageLookReportAdapter.DiscussViewHolder> {
    /**
     * Optional listener, read only when a row is tapped, so it can be set or replaced at any time.
     * While it is null, taps do nothing.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public IndustryDataHomePageLookReportAdapter(Context mContext, List<IndustryDataHomePageModel.ListBean> list) {
        super(mContext, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with no parent, so the layout's root params are lost; the next line
        // sets wrap-content LinearLayout params in their place.
        View convertView = View.inflate(mContext, R.layout.adapter_industry_data_homepage_look_report, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DiscussViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position1) {
        final int position = position1;
        // The click listener below captures this bean, so a tap reports the item from the row's
        // latest bind.
        IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        holder.adapter_industry_data_homepage_look_report_tv_title.setText(typeListDataBean.getName());
        // A null or empty description hides the text but keeps its space, so row height stays
        // steady. The other branch must set VISIBLE again because holders are recycled.
        if (TextUtils.isEmpty(typeListDataBean.getDescription())){
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.INVISIBLE);
        }else {
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setVisibility(View.VISIBLE);
            holder.adapter_industry_data_homepage_look_report_tv_introduce.setText(Html.fromHtml(typeListDataBean.getDescription()));
        }
        holder.adapter_industry_data_homepage_look_report_slv_img_bg.setImageURI(typeListDataBean.getPortal_image());
        holder.adapter_industry_data_homepage_look_report_tv_immediately_check.setText("立即查看");
        // mutate() gives this row its own drawable state, so the tint does not spread to other
        // buttons that share the same resource. The cast needs the resource to be a shape
        // drawable.
        GradientDrawable textDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.industry_report_look_bg).mutate();
        // The colour is stored without '#'. For example, "FF6600" becomes "#FF6600". An invalid
        // value makes Color.parseColor throw IllegalArgumentException.
        textDrawable.setColor(Color.parseColor("#"+typeListDataBean.getButtonColor()));
        holder.adapter_industry_data_homepage_look_report_tv_immediately_check.setBackgroundDrawable(textDrawable);
        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // The same id is passed twice: once as a string (12 becomes "12") and once as
                    // an int.
                    mCallback.onClick(typeListDataBean.getChoicenessId()+"", typeListDataBean.getName(),typeListDataBean.getChoicenessId());
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(String choicenessId,String typeName,int choicenessIdNum);
    }


    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView adapter_industry_data_homepage_look_report_slv_img_bg;
        private TextView adapter_industry_data_homepage_look_report_tv_immediately_check;
        private TextView adapter_industry_data_homepage_look_report_tv_title;
        private TextView adapter_industry_data_homepage_look_report_tv_introduce;

        /**
         * Looks up the four child views once, so binding does no repeated findViewById calls.
         */
        public DiscussViewHolder(View view) {
            super(view);
            adapter_industry_data_homepage_look_report_tv_title = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_title);
            adapter_industry_data_homepage_look_report_tv_introduce = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_introduce);
            adapter_industry_data_homepage_look_report_tv_immediately_check = view.findViewById(R.id.adapter_industry_data_homepage_look_report_tv_immediately_check);
            adapter_industry_data_homepage_look_report_slv_img_bg = view.findViewById(R.id.adapter_industry_data_homepage_look_report_slv_img_bg);
        }
    }
}
