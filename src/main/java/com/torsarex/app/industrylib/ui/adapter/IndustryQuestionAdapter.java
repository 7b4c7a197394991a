/*
 * Lists survey applications from IndustryDataHomePageModel.ListBean in a RecyclerView. Each row
 * shows a labelled application time, a fixed survey-topic caption and the bean's title. Row taps
 * go to an optional OnClickListener with the bean's id as text and an empty type.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

public class IndustryQuestionAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryQuestionAdapter.DiscussViewHolder> {
    /**
     * While this is null, taps on rows do nothing.
     */
    private OnClickListener mCallback;
    public void setCallback(OnClickListener callback){
        this.mCallback = callback;
    }
    public IndustryQuestionAdapter(Context context, List<IndustryDataHomePageModel.ListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_industry_question_list, null);
        // View.inflate with a null parent leaves the row without layout params, so wrap-content
        // params are set here explicitly for both width and height.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DiscussViewHolder viewHolder = new DiscussViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        // The value from getCreatedOn is appended after the fixed "申请时间:" label.
        holder.adapter_industry_question_tv_title.setText("申请时间"+":" + typeListDataBean.getCreatedOn());
        holder.adapter_industry_question_tv_project_name.setText("调研题目"+":");
        holder.adapter_industry_question_tv_introduce.setText(typeListDataBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null){
                    // The id becomes a String by concatenation with an empty string, and the type
                    // is always empty for this list.
                    mCallback.onClick(typeListDataBean.getId() + "","" , position);
                }

            }
        });
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView adapter_industry_question_tv_title, adapter_industry_question_tv_project_name, adapter_industry_question_tv_introduce;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            adapter_industry_question_tv_title = (TextView) itemView.findViewById(R.id.adapter_industry_question_tv_title);
            adapter_industry_question_tv_project_name = (TextView) itemView.findViewById(R.id.adapter_industry_question_tv_project_name);
            adapter_industry_question_tv_introduce = (TextView) itemView.findViewById(R.id.adapter_industry_question_tv_introduce);
        }
    }
    /**
     * Declared separately from the completed list's listener with the same signature; the two are
     * distinct types and cannot be used in place of each other.
     */
    public interface OnClickListener{
        void onClick(String id, String type, int position);
    }
}
