/*
 * Renders a vertical list of modules, each a titled section that holds a nested RecyclerView
 * filled by a new HomeChildAdapter. classifyType and keywords are fixed at construction and choose
 * the text of each section's "more" row. The module id chooses the nested layout: a paged
 * horizontal strip with a dot indicator, a plain horizontal strip, a two-column grid or a vertical
 * list. Item clicks and "more" clicks from every section go to one TechnicianCallBackListener. The
 * field position is shared by all rows: the paged module's scroll listener writes it and the
 * "more" click reports it.
 */
package com.torsarex.app.technicianlib.association_physicians.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.adapter.StudioHomeItemDianAdapter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.ui.adapter.HomeChildAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssociationHomePageParentAdapter extends BaseAdapter<HomeListModel.List, RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private TechnicianCallBackListener technicianCallBackListener;

    /**
     * Adapter-wide rather than per row. onBindViewHolder's parameter hides it, hence the explicit
     * AssociationHomePageParentAdapter.this.position.
     */
    private int position = 0;
    private String classifyType, keywords;

    private int flag;

    public AssociationHomePageParentAdapter(Context context, List<HomeListModel.List> lists, String classifyType, String keywords) {
        super(context, lists);
        this.classifyType = classifyType;
        this.keywords = keywords;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_parent, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    /**
     * Replaces the backing list and rebinds every section.
     */
    public void setData(List<HomeListModel.List> lists) {
        setList(lists);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        SubscribedChannelsViewHolder holder = (SubscribedChannelsViewHolder) holders;
        holder.tvParentTitle.setText(getList().get(position).getModuleName());

        // A null classifyType makes the String switch throw. Other values, or type "2" with empty
        // keywords, set no text, so a recycled view keeps its earlier label.
        switch (classifyType) {
            case "2":
                if (!TextUtils.isEmpty(keywords)) {
                    // Keywords longer than three characters show only the first character plus
                    // "...". For example, "abcd" (4 characters) gives "a...", while "abc" is shown
                    // whole.
                    if (keywords.length() > 3) {
                        String tempStr = keywords.substring(0, 1);
                        holder.tvParentMore.setText("更多“" + tempStr + "...”结果");
                    } else {
                        holder.tvParentMore.setText("更多“" + keywords + "”结果");
                    }
                }
                break;

            case "1":
                holder.tvParentMore.setText("更多该类别内容");
                break;

            case "0":
                holder.tvParentMore.setText("查看更多");
                break;
        }



        // view state 2 shows the empty/error page, 0 the content
        if (getList().get(position).getDataList().isEmpty()) {
            // INVISIBLE rather than GONE, so the hidden "more" row keeps its height. getDataList
            // must be non-null here.
            holder.multi_view.setViewState(2);
            holder.llParentMore.setVisibility(View.INVISIBLE);
        } else {
            holder.llParentMore.setVisibility(View.VISIBLE);
            holder.multi_view.setViewState(0);
        }


        // A new child adapter is built on every bind and tied to this module's id.
        HomeChildAdapter childAdapter = new HomeChildAdapter(mContext, getList().get(position).getDataList(), getList().get(position).getModuleId());
        // Children default to full width and wrapped height instead of the manager's usual
        // defaults.
        LinearLayoutManager layout = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // Removes listeners left from the holder's previous bind. SnapHelper.attachToRecyclerView
        // throws if a fling listener is already set, so clearing it lets a recycled holder take
        // the "921" case again.
        holder.rlvChildView.clearOnScrollListeners();
        holder.rlvChildView.setOnFlingListener(null);
        // Module ids not listed here keep whatever layout manager and padding the recycled holder
        // already had.
        switch (getList().get(position).getModuleId()) {
            case "921":
                PagerSnapHelper mLinearSnapHelper = new PagerSnapHelper();
                layout.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rlvChildView.setNestedScrollingEnabled(true);
                holder.rlvChildView.setLayoutManager(layout);
                holder.rlvChildView.setPadding(0, 0, 0, 0);
                holder.rlvChildView.setOnFlingListener(null);
                mLinearSnapHelper.attachToRecyclerView(holder.rlvChildView);
                holder.rlvDian.setVisibility(View.VISIBLE);

                final LinearLayoutManager topLayout0 = new LinearLayoutManager(mContext);
                topLayout0.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rlvDian.setLayoutManager(topLayout0);
                // One placeholder string per item gives the dot adapter one dot per page. For
                // example, 3 items show 3 dots, while 0 or 1 item hides the indicator.
                List<String> xx0 = new ArrayList<>();
                for (int i = 0; i < getList().get(position).getDataList().size(); i++) {
                    xx0.add("最热");
                }
                if (xx0.size() > 1) {
                    holder.rlvDian.setVisibility(View.VISIBLE);
                } else {
                    holder.rlvDian.setVisibility(View.GONE);
                }
                final StudioHomeItemDianAdapter topAdapter0 = new StudioHomeItemDianAdapter(mContext, xx0);
                holder.rlvDian.setAdapter(topAdapter0);

                // keep the page indicator in step with the first visible page
                holder.rlvChildView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int first = lm.findFirstVisibleItemPosition();
                        if (AssociationHomePageParentAdapter.this.position != first) {
                            AssociationHomePageParentAdapter.this.position = first;
                            topAdapter0.updata(first);
                        }
                    }
                });
                break;

            case "91601":
            case "90702":
            case "919":
            case "90401":
                holder.rlvDian.setVisibility(View.GONE);
                LinearLayoutManager newlayout = new LinearLayoutManager(mContext) {
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                };
                newlayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rlvChildView.setNestedScrollingEnabled(true);
                // Left padding of 30 pixels only.
                holder.rlvChildView.setPadding(30, 0, 0, 0);
                holder.rlvChildView.setLayoutManager(newlayout);

                break;
            case "90701":
                holder.rlvDian.setVisibility(View.GONE);
                // Two-column grid. Nested scrolling is off, so the outer list does the scrolling.
                holder.rlvChildView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                holder.rlvChildView.setNestedScrollingEnabled(false);
                holder.rlvChildView.setPadding(20, 0, 20, 0);

                break;
            case "920":
                holder.rlvDian.setVisibility(View.GONE);
                layout.setOrientation(LinearLayoutManager.VERTICAL);
                holder.rlvChildView.setNestedScrollingEnabled(false);
                holder.rlvChildView.setLayoutManager(layout);
                holder.rlvChildView.setPadding(0, 0, 0, 0);
                break;
        }

        holder.rlvChildView.setAdapter(childAdapter);
        // Forwards child clicks with a fixed type of 2 in front of the child's arguments.
        childAdapter.setTechnicianCallBackListener(new HomeChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String id, String moduleId, String value, int position) {
                if (technicianCallBackListener != null) {
                    technicianCallBackListener.onClickCallBack(2, id, moduleId, value, position);
                }
            }
        });
        holder.llParentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (technicianCallBackListener != null) {
                    // Sends the module id and the shared pager position, not this row's index.
                    technicianCallBackListener.onClickClassify(getList().get(position).getModuleId(), AssociationHomePageParentAdapter.this.position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports TYPE_NORMAL, matching onCreateViewHolder, which builds only
        // SubscribedChannelsViewHolder.
        return TYPE_NORMAL;
    }


    public class HeaderChannelsViewHolder extends RecyclerView.ViewHolder {

        public HeaderChannelsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvParentTitle, tvParentMore;
        private RecyclerView rlvChildView;
        private RecyclerView rlvDian;
        private LinearLayout llParentMore;
        private MultiStateView multi_view;

        public SubscribedChannelsViewHolder(View view) {
            super(view);
            tvParentTitle = view.findViewById(R.id.tv_parent_title);
            rlvChildView = view.findViewById(R.id.rlv_child_view);
            llParentMore = view.findViewById(R.id.ll_parent_more);
            rlvDian = view.findViewById(R.id.rlv_dian);
            tvParentMore = view.findViewById(R.id.tv_parent_more);
            multi_view = view.findViewById(R.id.multi_view);
        }
    }

    // 回调接口(点击type分类)
    public interface TechnicianCallBackListener {
        /**
         * moduleId is the tapped section's id; position is the last page index recorded by the
         * paged module's scroll listener.
         */
        void onClickClassify(String moduleId, int position);

        /**
         * type is always 2 when the call comes from this adapter; the other arguments pass through
         * from HomeChildAdapter unchanged.
         */
        void onClickCallBack(int type, String id, String moduleId, String value, int position);
    }
}
