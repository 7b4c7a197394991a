/*
 * Lists the questionnaires of one product line, with each name wrapped in 《》 brackets. Whether the
 * rows link to a detail page depends only on the applyDocumentPublic string given at construction.
 * The value "1" makes every row blue, underlined, marked with the see label and clickable. Any
 * other value gives plain gray text with no click handling.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.HonorListModel;

public class HonorListThirdTopicAdapter extends BaseAdapter<HonorListModel.QuestionnairesDTO, HonorListThirdTopicAdapter.HonorListAdapterHolder> {
    private int selectedPosition = 0;
    private LayoutInflater mInflater;
    private AssetManager mgr;
    private String applyDocumentPublic;

    public HonorListThirdTopicAdapter(Context context, String applyDocumentPublic) {
        super(context);
        mgr = context.getAssets();
        mInflater = LayoutInflater.from(context);
        // Must be non-null, because each bind calls equals on it.
        this.applyDocumentPublic = applyDocumentPublic;
    }

    @Override
    public HonorListAdapterHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        HonorListAdapterHolder modelViewHolder = new HonorListAdapterHolder(mInflater.inflate(R.layout.item_honor_list_topic_third, parent, false));

        return modelViewHolder;
    }

    @Override
    public void onBindViewHolder(HonorListThirdTopicAdapter.HonorListAdapterHolder holder, final int position) {

        if (applyDocumentPublic.equals("1")) {
            holder.tv_questionnaires_see.setVisibility(View.VISIBLE);
            holder.tv_questionnaires_name.setText(Html.fromHtml("<font color = '#093C90'>《<u>" + getList().get(position).getName() + "</u>》</font>"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a relative page path that carries the item's id and examWjid. For
                    // example, id 12 and examWjid 40 give
                    // login/WritingQuestionnaire.html?id=12&wjStyle=brands&page=detail&examWjid=40.
                    // The path is passed, with the fixed code 34, to the library listener.
                    String url = "login/WritingQuestionnaire.html?id="+getList().get(position).getId()+"&wjStyle=brands&page=detail&examWjid="+getList().get(position).getExamWjid();

                    TechnicianLibManager.getLibListener().jumpModel(mContext, 34, url);
                }
            });
        } else {
            holder.tv_questionnaires_see.setVisibility(View.GONE);
            holder.tv_questionnaires_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_questionnaires_name.setText(Html.fromHtml("<font color = '#333333'>《" + getList().get(position).getName() + "》</font>"));
            // Clears any listener left on a recycled holder, so non-public rows do not respond to
            // taps.
            holder.itemView.setOnClickListener(null);
        }

    }

    public class HonorListAdapterHolder extends RecyclerView.ViewHolder {
        TextView tv_questionnaires_name;
        TextView tv_questionnaires_see;

        public HonorListAdapterHolder(View itemView) {
            super(itemView);
            tv_questionnaires_name = (TextView) itemView.findViewById(R.id.tv_questionnaires_name);
            tv_questionnaires_see = itemView.findViewById(R.id.tv_questionnaires_see);
        }
    }

}
