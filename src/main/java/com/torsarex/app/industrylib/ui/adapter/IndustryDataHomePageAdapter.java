/*
 * Builds the industry-data home page as one row per section, where each row holds a nested list
 * whose adapter and layout depend on the section's type. Types "1" to "4" pick a report, survey,
 * send-survey or project adapter, and each nested click is forwarded to the single OnClickListener
 * set through setCallback. The same listener also receives clicks on a row's "look all" area and
 * on the button shown only under the last row. The isItem flag tells nested item clicks (true)
 * apart from those two row-level clicks (false).
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.ArrayList;
import java.util.List;

public class IndustryDataHomePageAdapter extends BaseAdapter<IndustryDataHomePageModel.DataBean, IndustryDataHomePageAdapter.DiscussViewHolder> {
    /**
     * May be null; every forwarding path checks it first, so clicks before setCallback do nothing.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public IndustryDataHomePageAdapter(Context mContext, List<IndustryDataHomePageModel.DataBean> list) {
        super(mContext, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = View.inflate(mContext, R.layout.adapter_industry_data_homepage, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DiscussViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position1) {
        final int position = position1;
        IndustryDataHomePageModel.DataBean reportListBean = getList().get(position);
        Log.e("adapter", "pos:"+position+"--size:"+getList().size());
        // The button shows only on the last row: with 5 rows, only position 4 passes 4 + 1 == 5.
        if (position +1 == getList().size()){
            holder.adapter_industry_data_homepage_tv_sure.setVisibility(View.VISIBLE);
        }else {
            holder.adapter_industry_data_homepage_tv_sure.setVisibility(View.GONE);
        }
        // Types other than "1" to "4" match no case, so the row keeps its recycled nested list and
        // text, but the click listeners below are still reset.
        switch (reportListBean.getType()) {
            case "1":
                holder.adapter_industry_data_homepage_tv_industry_type.setText(reportListBean.getName());
                // Type "1" is a horizontal strip of report cards with a 13dp left margin set
                // through layout params; the other types use a vertical list with padding instead.
                holder.adapter_industry_data_homepage_ll_look_all.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(DensityUtils.dip2px(mContext, 13), 0, 0, 0);
                holder.adapter_industry_data_homepage_rlv_list.setLayoutParams(params);
                // A new nested adapter is created on every bind, so the nested list always matches
                // this row's current data.
                IndustryDataHomePageLookReportAdapter industryDataHomePageLookReportAdapter = new IndustryDataHomePageLookReportAdapter(mContext, reportListBean.getList());
                holder.adapter_industry_data_homepage_rlv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                });
                // Nested scrolling is turned off so the inner list does not take scroll gestures
                // from the outer list.
                holder.adapter_industry_data_homepage_rlv_list.setNestedScrollingEnabled(false);
                holder.adapter_industry_data_homepage_rlv_list.setAdapter(industryDataHomePageLookReportAdapter);
                ((IndustryDataHomePageLookReportAdapter) holder.adapter_industry_data_homepage_rlv_list.getAdapter()).setCallback(new IndustryDataHomePageLookReportAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String name, int pos) {
                        if (mCallback != null) {
                            // The report card's choiceness id arrives as a string, and its name
                            // fills the name slot.
                            mCallback.onClick(true, reportListBean.getType(), id, name, pos);
                        }
                    }
                });
                break;
            case "2":
                holder.adapter_industry_data_homepage_tv_industry_type.setText(reportListBean.getName());
                holder.adapter_industry_data_homepage_ll_look_all.setVisibility(View.VISIBLE);
                holder.adapter_industry_data_homepage_rlv_list.setPadding(DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 0), DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 0));
                IndustryDataHomePageSurveyAdapter industryDataHomePageSurveyAdapter = new IndustryDataHomePageSurveyAdapter(mContext, reportListBean.getList());
                holder.adapter_industry_data_homepage_rlv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                });
                holder.adapter_industry_data_homepage_rlv_list.setNestedScrollingEnabled(false);
                holder.adapter_industry_data_homepage_rlv_list.setAdapter(industryDataHomePageSurveyAdapter);
                ((IndustryDataHomePageSurveyAdapter) holder.adapter_industry_data_homepage_rlv_list.getAdapter()).setCallback(new IndustryDataHomePageSurveyAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String name, int pos) {
                        if (mCallback != null) {
                            mCallback.onClick(true, reportListBean.getType(), id, name, pos);
                        }
                    }
                });
                break;
            case "3":
                holder.adapter_industry_data_homepage_tv_industry_type.setText(reportListBean.getName());
                holder.adapter_industry_data_homepage_ll_look_all.setVisibility(View.GONE);
                // The loop runs exactly once, building a one-item list that only carries the
                // section's image, so the send-survey list always shows a single entry.
                List<IndustryDataHomePageModel.ListBean> listBeans = new ArrayList<>();
                for (int i = 0; i < 1; i++) {
                    IndustryDataHomePageModel.ListBean listBean = new IndustryDataHomePageModel.ListBean();
                    listBean.setPortal_image(reportListBean.getImage());
                    listBeans.add(listBean);
                }
                holder.adapter_industry_data_homepage_rlv_list.setPadding(DensityUtils.dip2px(mContext, 13), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 13), DensityUtils.dip2px(mContext, 10));
                IndustryDataHomePageSendSurveyAdapter industryDataHomePageSendSurveyAdapter = new IndustryDataHomePageSendSurveyAdapter(mContext, listBeans);
                holder.adapter_industry_data_homepage_rlv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                });
                holder.adapter_industry_data_homepage_rlv_list.setNestedScrollingEnabled(false);
                holder.adapter_industry_data_homepage_rlv_list.setAdapter(industryDataHomePageSendSurveyAdapter);
                industryDataHomePageSendSurveyAdapter.setCallback(new IndustryDataHomePageSendSurveyAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String name, int pos, String extra) {
                        if (mCallback != null) {
                            // The extra argument from the send-survey adapter is dropped.
                            mCallback.onClick(true, reportListBean.getType(), id, name, pos);
                        }
                    }
                });
                break;
            case "4":
                holder.adapter_industry_data_homepage_tv_industry_type.setText(reportListBean.getName());
                holder.adapter_industry_data_homepage_ll_look_all.setVisibility(View.VISIBLE);
                holder.adapter_industry_data_homepage_rlv_list.setPadding(DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 0), DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 0));
                IndustryDataHomePageProjectAdapter industryDataHomePageProjectAdapter = new IndustryDataHomePageProjectAdapter(mContext, reportListBean.getList());
                holder.adapter_industry_data_homepage_rlv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                });
                holder.adapter_industry_data_homepage_rlv_list.setNestedScrollingEnabled(false);
                holder.adapter_industry_data_homepage_rlv_list.setAdapter(industryDataHomePageProjectAdapter);
                ((IndustryDataHomePageProjectAdapter) holder.adapter_industry_data_homepage_rlv_list.getAdapter()).setCallback(new IndustryDataHomePageProjectAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id, String url, int pos, String extra) {
                        if (mCallback != null) {
                            // For projects the URL is passed in the name slot of the outer
                            // callback.
                            mCallback.onClick(true, reportListBean.getType(), id, url, pos);
                        }
                    }
                });
                break;
        }
        //查看全部
        holder.adapter_industry_data_homepage_ll_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // A "look all" click carries the section type but empty id and name and
                    // position 0, so a receiver can tell it apart only by isItem false and the
                    // type.
                    mCallback.onClick(false, reportListBean.getType(), "", "", 0);
                }
            }
        });
        holder.adapter_industry_data_homepage_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null){
                    // The last-row button reports type "-1", which no section type uses, so a
                    // receiver can tell it apart from a "look all" click.
                    mCallback.onClick(false, "-1", "", "", 0);
                }
            }
        });
    }

    /**
     * isItem is true for clicks inside a nested list and false for the two row-level controls.
     */
    public interface OnClickListener {
        void onClick(boolean isItem, String type, String id, String name, int position);
    }


    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView adapter_industry_data_homepage_tv_industry_type;
        private TextView adapter_industry_data_homepage_tv_sure;
        private LinearLayout adapter_industry_data_homepage_ll_look_all;
        private RecyclerView adapter_industry_data_homepage_rlv_list;

        /**
         * Looks up the four row views once, so binding never has to search the view tree.
         */
        public DiscussViewHolder(View view) {
            super(view);
            adapter_industry_data_homepage_tv_industry_type = view.findViewById(R.id.adapter_industry_data_homepage_tv_industry_type);
            adapter_industry_data_homepage_tv_sure = view.findViewById(R.id.adapter_industry_data_homepage_tv_sure);
            adapter_industry_data_homepage_ll_look_all = view.findViewById(R.id.adapter_industry_data_homepage_ll_look_all);
            adapter_industry_data_homepage_rlv_list = view.findViewById(R.id.adapter_industry_data_homepage_rlv_list);
        }
    }
}
