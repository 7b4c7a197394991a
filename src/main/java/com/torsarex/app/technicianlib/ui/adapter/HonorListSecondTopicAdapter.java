/*
 * Binds one card per product line of an honor list. Each card shows the product line name twice, a
 * bracketed list of its courseware names with the file extension cut off, an optional hint about
 * public documents, and a nested vertical list of that line's questionnaires. Each bind creates a
 * new HonorListThirdTopicAdapter for the nested list and passes it the same applyDocumentPublic
 * flag. So the one flag given at construction controls both the hint shown here and whether the
 * questionnaire rows below are clickable.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HonorListModel;

public class HonorListSecondTopicAdapter extends BaseAdapter<HonorListModel.ProductLine, HonorListSecondTopicAdapter.HonorListAdapterHolder> {
    private int selectedPosition = 0;
    private LayoutInflater mInflater;
    private AssetManager mgr;
    private Typeface typeface;
    private String applyDocumentPublic;
    public HonorListSecondTopicAdapter(Context context,String applyDocumentPublic) {
        super(context);
        mgr=context.getAssets();
        mInflater = LayoutInflater.from(context);
        // Loaded once per adapter and reused for every title on bind, rather than loaded again for
        // each row.
        this.typeface = FontsUtils.getHYZIJTTypeface(context);
        // Must be non-null, because onBindViewHolder calls equals on it. Only the exact string "1"
        // counts as public.
        this.applyDocumentPublic = applyDocumentPublic;
    }

    @Override
    public HonorListAdapterHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        HonorListAdapterHolder modelViewHolder = new HonorListAdapterHolder(mInflater.inflate(R.layout.item_honor_list_topic_frist, parent, false));

        return modelViewHolder;
    }

    @Override
    public void onBindViewHolder(HonorListSecondTopicAdapter.HonorListAdapterHolder holder, final int position) {

        holder.tv_product_line_title.setText(getList().get(position).getProductLine());
        holder.tv_product_line_title.setTypeface(typeface);

        holder.tv_product_line_name.setText(getList().get(position).getProductLine());

        // Builds one bracketed line per courseware and drops everything from the last '.' onward.
        // For example, "Intro.pdf" and "Basics.v2.mp4" give 《Intro》\n《Basics.v2》\n. A name with no
        // '.' makes lastIndexOf return -1, and substring then throws.
        String coursewareText = "";
        for (int i = 0; i < getList().get(position).getCoursewares().size(); i++) {
            coursewareText = coursewareText + "《"+getList().get(position).getCoursewares().get(i).substring(0, getList().get(position).getCoursewares().get(i).lastIndexOf("."))+"》"+"\n";
        }
        // Removes the newline after the last entry. An empty courseware list leaves the string
        // empty, so the text view is set blank.
        holder.tv_product_line_course_wares.setText(coursewareText.isEmpty() ? "" : coursewareText.substring(0,coursewareText.lastIndexOf("\n")));

        holder.tv_apply_document_public_txt.setText(Html.fromHtml("<font color=#FA6400>提示：</font><font>该企业申报的资料完全公开，点击右上角的“文档”菜单可查看相关证书详情</font>"));

        // Visibility is set in both branches because holders are recycled and may still carry the
        // state of an earlier row.
        if (applyDocumentPublic.equals("1")){

            holder.tv_apply_document_public_txt.setVisibility(View.VISIBLE);
        }else {
            holder.tv_apply_document_public_txt.setVisibility(View.GONE);
        }

        // A new layout manager and child adapter are created on every bind, so a recycled holder's
        // nested list always shows this position's questionnaires. Nested scrolling is turned off
        // so the outer list handles the scroll gesture.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rlv_item_topic_first_list.setLayoutManager(linearLayoutManager);
        HonorListThirdTopicAdapter honorListFirstTopicAdapter = new HonorListThirdTopicAdapter(mContext,applyDocumentPublic);
        holder.rlv_item_topic_first_list.setAdapter(honorListFirstTopicAdapter);
        holder.rlv_item_topic_first_list.setNestedScrollingEnabled(false);
        honorListFirstTopicAdapter.setList(getList().get(position).getQuestionnaires());
    }


    public class HonorListAdapterHolder extends RecyclerView.ViewHolder {

        TextView tv_product_line_name;
        TextView tv_product_line_title;
        TextView tv_product_line_course_wares;
        TextView tv_apply_document_public_txt;
        private RecyclerView rlv_item_topic_first_list;

        public HonorListAdapterHolder(View itemView) {
            super(itemView);
            tv_product_line_name = (TextView) itemView.findViewById(R.id.tv_product_line_name);
            tv_product_line_title = itemView.findViewById(R.id.tv_product_line_title);
            tv_product_line_course_wares = itemView.findViewById(R.id.tv_product_line_course_wares);
            tv_apply_document_public_txt = itemView.findViewById(R.id.tv_apply_document_public_txt);
            rlv_item_topic_first_list = itemView.findViewById(R.id.rlv_item_topic_first_list);
        }
    }

}
