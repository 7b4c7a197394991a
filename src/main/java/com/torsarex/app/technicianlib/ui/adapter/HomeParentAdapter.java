/*
 * Drives a two-level home feed in which each list item becomes a row with a title, a "more" link
 * and its own nested RecyclerView of children. Items whose module id is "-10" instead show the
 * header view passed to the constructor. For each row, onBindViewHolder picks the more-link text
 * from the classify type and keywords, then picks a child layout from the module id: a paged
 * horizontal strip with page dots, a padded horizontal strip, a two-column grid or a vertical
 * list. Child clicks and more-link clicks both go up through one TechnicianCallBackListener, and
 * nothing is reported while it is null.
 */
package com.torsarex.app.technicianlib.ui.adapter;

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
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeParentAdapter extends BaseAdapter<HomeListModel.List, RecyclerView.ViewHolder> {

    /**
     * Last first-visible child index reported by a paged row's scroll listener; it starts at 0 and
     * is one field shared by every row, not kept per row.
     */
    private int position = 0;
    /**
     * The view shown by every header row; the same instance is handed to each
     * HeaderChannelsViewHolder created.
     */
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private String classifyType = "";//0技术推荐 1视频 2图文
    private String keywords = "";//热词
    private int flag;

    /**
     * type fills classifyType and hot fills keywords, which together decide the more-link text in
     * every bound row.
     */
    public HomeParentAdapter(Context context, List<HomeListModel.List> list, View headerView, String type, String hot) {
        super(context, list);
        mHeaderView = headerView;
        classifyType = type;
        keywords = hot;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so only an item with module id "-10" gets the
        // header view.
        if (viewType == TYPE_HEADER) {
            return new HeaderChannelsViewHolder(mHeaderView);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_parent, parent, false);
            return new SubscribedChannelsViewHolder(v);
        }
    }

    /**
     * Replaces the whole list and redraws every row, so child adapters and layouts are rebuilt on
     * the next bind.
     */
    public void setData(List<HomeListModel.List> lists) {
        setList(lists);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding because their view is fixed.
        if (getItemViewType(position) != TYPE_HEADER) {
            SubscribedChannelsViewHolder holders = (SubscribedChannelsViewHolder) holder;
            holders.tvParentTitle.setText(getList().get(position).getModuleName());
            int moreType = -1;
            // Any classifyType other than "0", "1" or "2" leaves moreType at -1, so the more text
            // keeps whatever a recycled view last showed.
            switch (classifyType) {
                case "0":
                    moreType = 0;
                    break;
                case "1":
                    moreType = 1;
                    break;
                case "2":
                    moreType = 2;
                    break;
            }
            switch (moreType) {
                case 0://推荐
                    holders.tvParentMore.setText("查看更多");
                    break;
                case 1://视频
                    holders.tvParentMore.setText("更多该类别内容");
                    break;
                case 2://列表
                    // Empty or null keywords also leave the text untouched. A keyword longer than
                    // three characters shows only its first character, e.g. "abcd" gives
                    // 更多“a...”结果, while "abc" is shown whole.
                    if (!TextUtils.isEmpty(keywords)) {
                        if (keywords.length() > 3)
                            holders.tvParentMore.setText("更多“" + keywords.substring(0, 1) + "...”结果");
                        else
                            holders.tvParentMore.setText("更多“" + keywords + "”结果");
                    }
                    break;
            }
            // A new child adapter is built on every bind from this item's children and module id.
            final HomeChildAdapter adapter = new HomeChildAdapter(mContext, getList().get(position).getDataList(), getList().get(position).getModuleId());
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };

            int flag = -1;
            // Any module id not listed leaves flag at -1, so no case below runs and the child list
            // keeps its earlier layout manager and padding.
            switch (getList().get(position).getModuleId()) {
                case "921"://妈咪直播
                    flag = 0;
                    break;
                case "91601"://大众-少儿
                    flag = 1;
                    break;
                case "90702"://大众-美业
                    flag = 2;
                    break;
                case "919"://养老-检测老人
                    flag = 3;
                    break;
                case "90401"://养老-老人产品
                    flag = 4;
                    break;
                case "90701"://健康直播
                    flag = 5;
                    break;
                case "920"://金凤凰联盟
                    flag = 6;
                    break;
            }
            // A recycled row may carry the dot-tracking listener from an earlier paged bind;
            // clearing it first stops listeners from piling up or updating the wrong dots.
            holders.rlvChildView.clearOnScrollListeners();
            switch (flag) {
                case 0://妈咪直播
                    PagerSnapHelper helper = new PagerSnapHelper();
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holders.rlvChildView.setNestedScrollingEnabled(true);
                    holders.rlvChildView.setLayoutManager(manager);
                    holders.rlvChildView.setPadding(0, 0, 0, 0);

                    // a recycled view may still hold the fling listener of an earlier snap helper
                    holders.rlvChildView.setOnFlingListener(null);
                    // attachToRecyclerView throws IllegalStateException when a fling listener is
                    // already set, which is why the clear above must come first.
                    helper.attachToRecyclerView(holders.rlvChildView);

                    //小圆点适配器
                    holders.rlvDian.setVisibility(View.VISIBLE);
                    LinearLayoutManager managers = new LinearLayoutManager(mContext);
                    managers.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holders.rlvDian.setLayoutManager(managers);
                    List<String> strings = new ArrayList<>();
                    // One placeholder string per child, so the dot adapter draws exactly one dot
                    // per page.
                    for (int i = 0; i < getList().get(position).getDataList().size(); i++) {
                        strings.add("最热");
                    }
                    // A single page or no pages needs no indicator, so the dots are hidden unless
                    // there are at least two.
                    if (strings.size() > 1) {
                        holders.rlvDian.setVisibility(View.VISIBLE);
                    } else {
                        holders.rlvDian.setVisibility(View.GONE);
                    }
                    StudioHomeItemDianAdapter liveTopAdapter = new StudioHomeItemDianAdapter(mContext, strings);
                    holders.rlvDian.setAdapter(liveTopAdapter);

                    holders.rlvChildView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // After a snap, the first visible item is the current page; for
                            // example, settling on the third card gives p = 2, and updata(2) moves
                            // the highlighted dot. The check avoids redundant updates when the
                            // page did not change.
                            int p = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            if (HomeParentAdapter.this.position != p) {
                                HomeParentAdapter.this.position = p;
                                liveTopAdapter.updata(p);
                            }
                        }
                    });
                    break;
                case 1://大众-少儿
                case 2://大众-美业
                case 3://养老-检测老人
                case 4://养老-老人产品
                    holders.rlvDian.setVisibility(View.GONE);
                    // A fresh manager with full-width, wrap-content default params, laid out
                    // horizontally with a 30-pixel left inset.
                    LinearLayoutManager manager1 = new LinearLayoutManager(mContext) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holders.rlvChildView.setNestedScrollingEnabled(true);
                    holders.rlvChildView.setPadding(30, 0, 0, 0);
                    holders.rlvChildView.setLayoutManager(manager1);
                    break;
                case 5://健康直播
                    holders.rlvDian.setVisibility(View.GONE);
                    // Two-column vertical grid with nested scrolling off, so the outer feed does
                    // the scrolling.
                    holders.rlvChildView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                    holders.rlvChildView.setNestedScrollingEnabled(false);
                    holders.rlvChildView.setPadding(20, 0, 20, 0);
                    break;
                case 6://金凤凰联盟
                    holders.rlvDian.setVisibility(View.GONE);
                    // Reuses the full-width manager from above as a plain vertical list.
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    holders.rlvChildView.setNestedScrollingEnabled(false);
                    holders.rlvChildView.setLayoutManager(manager);
                    holders.rlvChildView.setPadding(0, 0, 0, 0);
                    break;
            }
            // Set after the layout manager so the children are laid out with this bind's layout.
            holders.rlvChildView.setAdapter(adapter);
            // Child clicks are forwarded with a fixed first argument of 2 and the child's own
            // values unchanged.
            adapter.setTechnicianCallBackListener(new HomeChildAdapter.TechnicianCallBackListener() {
                @Override
                public void onClickCallBack(String pcode, String type, String value, int position) {
                    if (null != technicianCallBackListener)
                        technicianCallBackListener.onClickCallBack(2, pcode, type, value, position);
                }
            });

            // Reports the module id of the row bound here, together with the shared position field
            // rather than this row's own page.
            holders.llParentMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != technicianCallBackListener)
                        technicianCallBackListener.onClickClassify(getList().get(position).getModuleId(), HomeParentAdapter.this.position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each step is null-checked before equals, so a null item or null module id yields
        // TYPE_NORMAL.
        if (getList() != null && getList().get(position) != null && getList().get(position).getModuleId() != null && getList().get(position).getModuleId().equals("-10")) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Holds the title, more-link and the two nested lists inflated from adapter_home_parent.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvParentTitle, tvParentMore;
        private RecyclerView rlvChildView, rlvDian;
        private LinearLayout llParentMore;

        public SubscribedChannelsViewHolder(View view) {
            super(view);
            tvParentTitle = (TextView) view.findViewById(R.id.tv_parent_title);
            rlvChildView = (RecyclerView) view.findViewById(R.id.rlv_child_view);
            llParentMore = (LinearLayout) view.findViewById(R.id.ll_parent_more);
            rlvDian = view.findViewById(R.id.rlv_dian);
            tvParentMore = view.findViewById(R.id.tv_parent_more);
        }
    }

    /**
     * Adds no fields; it only wraps the supplied header view.
     */
    public class HeaderChannelsViewHolder extends RecyclerView.ViewHolder {

        public HeaderChannelsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * May stay null; every call through it is guarded.
     */
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * onClickCallBack carries a child click with a leading integer set by this adapter;
     * onClickClassify carries a more-link click.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(int lxzid, String pcode, String type, String value, int position);
        void onClickClassify(String moduleId, int position);
    }
}
