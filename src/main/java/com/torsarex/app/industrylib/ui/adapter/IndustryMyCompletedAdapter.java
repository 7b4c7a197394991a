/*
 * Binds completed-survey entries from IndustryDataHomePageModel.ListBean into RecyclerView rows
 * that show a name and a date. Row taps are forwarded to an optional callback. The list and the
 * inflation context come from the framework BaseAdapter, read through getList() and mContext. A
 * static helper also builds styled text that marks every digit in red bold.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;

import java.util.List;

/**
 * @项目名：已完成的问卷调查列表
 */
public class IndustryMyCompletedAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryMyCompletedAdapter.DiscussViewHolder> {
    /**
     * Optional; while it is null, taps on rows are ignored instead of forwarded.
     */
    private OnClickListener mCallback;
    public void setCallback(OnClickListener callback){
        this.mCallback = callback;
    }
    public IndustryMyCompletedAdapter(Context context, List<IndustryDataHomePageModel.ListBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item's root layout attributes are not resolved against
        // the RecyclerView.
        View view = View.inflate(mContext, R.layout.adapter_industry_my_conpleted, null);
        DiscussViewHolder viewHolder = new DiscussViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        // The bean is captured as final, so the click listener reports the bean bound at this
        // moment, and position is likewise the index at bind time.
        final IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        holder.adapter_industry_data_homepage_survey_tv_title.setText(typeListDataBean.getName());
        holder.adapter_industry_data_homepage_survey_tv_introduce.setText(typeListDataBean.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null){
                    // The bean's kind and kindType are passed as the listener's id and type
                    // arguments.
                    mCallback.onClick(typeListDataBean.getKind(), typeListDataBean.getKindType(), position);
                }

            }
        });
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView adapter_industry_data_homepage_survey_tv_title, adapter_industry_data_homepage_survey_tv_introduce, adapter_industry_data_homepage_survey_tv_immediately_check;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            adapter_industry_data_homepage_survey_tv_title = (TextView) itemView.findViewById(R.id.adapter_industry_data_homepage_survey_tv_title);
            adapter_industry_data_homepage_survey_tv_introduce = (TextView) itemView.findViewById(R.id.adapter_industry_data_homepage_survey_tv_introduce);
            adapter_industry_data_homepage_survey_tv_immediately_check = (TextView) itemView.findViewById(R.id.adapter_industry_data_homepage_survey_tv_immediately_check);
        }
    }
    /**
     * Receives an id string, a type string and the adapter position of the tapped row.
     */
    public interface OnClickListener{
        void onClick(String id, String type, int position);
    }
    /**
     * 颜色和加粗
     * */
    public static SpannableStringBuilder setNumColor(String s) {
        // Scans the string one character at a time and adds two spans to each ASCII digit, a red
        // foreground and bold style, each covering exactly one character. For "共12题", spans cover
        // indices 1 and 2 only. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges
        // unstyled. An empty string yields an empty builder with no spans.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        for(int i = 0 ; i < s.length(); i++){
            // 判断，并给控件设置颜色
            char a = s.charAt(i);
            if (a >= '0' && a <= '9') {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F10215"));
                spannableString.setSpan(span, i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan span1 = new StyleSpan(android.graphics.Typeface.BOLD);
                spannableString.setSpan(span1, i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
        }
        return spannableString;
    }
}
