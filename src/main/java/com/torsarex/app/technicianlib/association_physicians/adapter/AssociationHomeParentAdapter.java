/*
 * Renders association home sections, each a title, a "more" link and a vertical nested list of
 * articles drawn by SearchChildAdapter. onBindViewHolder gives every row a new child adapter
 * filled from that section's own list. It routes article clicks of module "920" to the library
 * listener's homeModeljump and maps the more link to a result screen chosen by the section's model
 * id. All sections share one layout.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationHomeArticleModel;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchChildAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssociationHomeParentAdapter extends BaseAdapter<AssociationHomeArticleModel, RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private TechnicianCallBackListener technicianCallBackListener;

    private int position = 0;
    /**
     * An empty list used only to construct each child adapter; setList then supplies the section's
     * articles.
     */
    private List<SearchDatasListBeanModel> dataList = new ArrayList<>();

    public AssociationHomeParentAdapter(Context context, List<AssociationHomeArticleModel> lists) {
        super(context, lists);
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_parent_view, parent, false);
        return new SubscribedChannelsViewHolder(v);
    }

    /**
     * Replaces the list through BaseAdapter and rebinds every section.
     */
    public void setData(List<AssociationHomeArticleModel> list) {
        setList(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        SubscribedChannelsViewHolder holder = (SubscribedChannelsViewHolder) holders;
        holder.tvParentTitle.setText(getList().get(position).getModelName());

        // The child adapter gets module id "920" and the "association" tag; a new one is built on
        // each bind.
        SearchChildAdapter childAdapter = new SearchChildAdapter(mContext, dataList, "920", "association");
        LinearLayoutManager layout = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };

        layout.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off and params are wrap-content, so the inner list lays out at full
        // height inside the outer list.
        holder.parent_list.setNestedScrollingEnabled(false);
        holder.parent_list.setLayoutManager(layout);
        holder.parent_list.setAdapter(childAdapter);
        // Runs after setAdapter; the section's own list replaces the empty placeholder.
        childAdapter.setList(getList().get(position).getList());

        childAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String moduleId, String id, String fileurl, int position) {
                // Only "920" navigates, passing the "hangyezixun" key, the article id and the
                // tapped position; other module ids are ignored.
                switch (moduleId) {
                    case "920":
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", id, position);
                        break;

                }
            }
        });
        holder.llParentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" opens the latest-news results with the "NEW" argument and no classify id,
                // and "2" opens the party-work results filtered by partyClassifyId; other ids do
                // nothing, and a null model id throws at equals.
                if (getList().get(position).getModelId().equals("1")) { // 最新
                    AssociationMoreResultActivity.actionStart(mContext, "最新资讯", "1", "920", "", "", "", "NEW", "", "");
                } else if (getList().get(position).getModelId().equals("2")) { // 党建工作
                    AssociationMoreResultActivity.actionStart(mContext, "党建工作", "2", "920", getList().get(position).getPartyClassifyId(), "", "", "", "", "");
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so onCreateViewHolder ignores viewType.
        return TYPE_NORMAL;
    }


    public class HeaderChannelsViewHolder extends RecyclerView.ViewHolder {
        public HeaderChannelsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvParentTitle, tvParentMore;
        private RecyclerView parent_list;
        private LinearLayout llParentMore;

        public SubscribedChannelsViewHolder(View view) {
            super(view);
            tvParentTitle = view.findViewById(R.id.tv_parent_title);
            llParentMore = view.findViewById(R.id.ll_parent_more);
            tvParentMore = view.findViewById(R.id.tv_parent_more);
            parent_list = view.findViewById(R.id.parent_list);
        }
    }

    // 回调接口(点击type分类)
    public interface TechnicianCallBackListener {
        void onClickClassify(String moduleId, int position);

        void onClickCallBack(int type, String id, String moduleId, String value, int position);
    }
}
