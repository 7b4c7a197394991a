/*
 * Binds search results as one row per result group, each with a title, a nested vertical list of
 * that group's children drawn by SearchChildAdapter, and a "more" link. Clicks on children come
 * back through a callback and are routed by the group's type code to an article screen, the PDF
 * reader or the library manager's listener. Pay requests from children are passed on to this
 * adapter's own pay listener. Both listeners are read when a click happens, so they may be set
 * after binding.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;

import java.util.List;

/**
 * 搜索
 */
public class SearchAllAdapter extends BaseAdapter<SearchDatasListModel, RecyclerView.ViewHolder> {

    private int position = 0;//tab当前位置
    /**
     * Null until its setter is called; every use checks for null first, so a click with no
     * listener set does nothing.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    private PayCallBacklistener payCallBacklistener;

    public void setPayCallBacklistener(PayCallBacklistener payCallBacklistener) {
        this.payCallBacklistener = payCallBacklistener;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    private String type = "";//模板type
    private String keywords = "";//搜索关键词


    public SearchAllAdapter(final Context context, final List<SearchDatasListModel> dataSource,
                            final String type, final String keywords) {
        super(context, dataSource);
        this.type = type;
        this.keywords = keywords;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so its layout params apply; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_parent, parent, false);
        // Every row uses this one holder type, which is why onBindViewHolder can cast without
        // checking the view type.
        return new SubscribedChannelsViewHolder(view);
    }


    /**
     * 加载更多首次
     *
     * @param list
     */
    public void setData(List<SearchDatasListModel> list) {
        // Replaces the backing list and then redraws every row.
        setList(list);
        notifyDataSetChanged();
    }


    /**
     * 加载更多
     */
    public void setData() {
        // Keeps the current list and only redraws, so it shows new items only if the list object
        // the adapter already holds has been changed.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This cast always holds, because onCreateViewHolder only creates
        // SubscribedChannelsViewHolder.
        final SubscribedChannelsViewHolder subscribedChannelsViewHolder = (SubscribedChannelsViewHolder) holder;
        subscribedChannelsViewHolder.tvParentTitle.setText(getList().get(position).getTitle());
        /**
         * 最下部显示  加载更多
         */
        if (position == getList().size() - 1) {
            subscribedChannelsViewHolder.tv_bottom_load.setVisibility(View.VISIBLE);
        } else {
            subscribedChannelsViewHolder.tv_bottom_load.setVisibility(View.GONE);
        }

        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // group's children. The fourth argument is always the fixed tag "search2".
        final SearchChildAdapter childAdapter = new SearchChildAdapter(
                mContext, getList().get(position).getList(), getList().get(position).getType(),
                "search2");
        // 子项铺满宽度、高度自适应
        LinearLayoutManager layoutManagerChildView = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The dot-indicator list in the shared row layout is always hidden here.
        subscribedChannelsViewHolder.rlvDian.setVisibility(View.GONE);
        layoutManagerChildView.setOrientation(LinearLayoutManager.VERTICAL);

        // With nested scrolling off, the outer list scrolls the children together with their
        // parent rows.
        subscribedChannelsViewHolder.rlvChildView.setNestedScrollingEnabled(false);
        subscribedChannelsViewHolder.rlvChildView.setLayoutManager(layoutManagerChildView);
        subscribedChannelsViewHolder.rlvChildView.setAdapter(childAdapter);

        // Reports the group's type code and index. Both come from the position captured when the
        // row was bound.
        subscribedChannelsViewHolder.llParentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (technicianCallBackListener != null) {
                    technicianCallBackListener.onClickCurrentItem(getList()
                            .get(position).getType(), position);
                }

            }
        });


        // Switching on a String throws NullPointerException if titleType is null. Codes that match
        // no case, and "90202", do nothing.
        childAdapter.setTechnicianCallBackListener(new SearchChildAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String titleType, String byCode, String json, int position) {

                switch (titleType) {
                    case "90202"://   期刊
                        break;
                    case "90203"://   文章
                        // Casts mContext to Activity, so the adapter must be built with an
                        // Activity context or this throws ClassCastException. The "90801" case has
                        // the same rule.
                        MagazineHelp.startMagazineArticleDetailsActivity((Activity) mContext, byCode);
                        break;
                    case "90801":
                        // The json string holds comma-separated fields and needs at least four of
                        // them. For "a,b,c,d", the title is "a" with highlight markup removed, "b"
                        // is the second argument, and "d" and "c" follow byCode in that order.
                        // With fewer than four fields the click is ignored.
                        String[] split = json.split(",");
                        if (split.length > 3) {
                            String title = CommonStringUtils.fontHighLightDelete(split[0]);
                            PdfReadActivity.actionStart((Activity) mContext,
                                    split[1],
                                    title,
                                    "hangyeshuju", byCode, split[3], split[2], "", "", null, "");
                        }

                        break;
                    case "90702": //微课堂专题

                        // Most cases pass a fixed destination key, byCode and the child's position
                        // to the library listener.
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", byCode, position);

                        break;
                    case "90701"://  微课堂页
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", byCode, position);
                        break;

                    case "920": //行业资讯
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", byCode, position);
                        break;
                    case "921": //心理指导
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", byCode, position);
                        break;

                    case "919": //专栏
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", byCode, position);
                        break;
                    case "91902": //产品

                        // This case calls scbscribeDirect with null as its last argument instead
                        // of a position.
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", byCode, null);
                        break;
                    case "91601": //系列直播间

                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "living", byCode, position);
                        break;
                    case "90401": //学术会议
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", byCode, position);
                        break;

                    case "90213": //内刊文章列表
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "journal_special", byCode, position);
                        break;
                    case "9020301"://期刊文章
                        // This case passes the child's json string instead of its position.
                        TechnicianLibManager.getLibListener().homeModeljump(mContext, "journal_article", byCode, json);
                        break;
                }
            }
        });

        childAdapter.setPayCallBacklistener(new SearchChildAdapter.PayCallBacklistener() {
            @Override
            public void payCallBack(Context context, String id, String typeNo, String typeCode,
                                    String typeName, String typeV, String currencyCodeStr,
                                    String currencyName, String currencyAmount, String amountStr, String spendType) {


                // The context passed to this adapter's listener is mContext, not the context the
                // child supplied.
                if (payCallBacklistener != null) {
                    payCallBacklistener.payCallBack(mContext, id, typeNo, typeCode, typeName, typeV,
                            currencyCodeStr, currencyName, currencyAmount, amountStr, spendType);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return getList() != null ? getList().size() : 0;
    }

    /**
     * Called when a group's "more" link is tapped, with the group's type code and index.
     */
    public interface TechnicianCallBackListener {
        void onClickCurrentItem(String type, int pos);

    }

    /**
     * Receives the pay request fields exactly as the child adapter supplied them.
     */
    public interface PayCallBacklistener {
        void payCallBack(Context context, String id, String typeNo, String typeCode,
                         String typeName, String typeV, String currencyCodeStr,
                         String currencyName, String currencyAmount, String amountStr, String spendType);

    }

    /**
     * Its views are looked up once here and reused each time the row is rebound.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvParentTitle;   //父控件Title：
        private RecyclerView rlvChildView; //父控件里面的二层流列表
        private LinearLayout llParentMore; //更多中的图标和字体
        private RecyclerView rlvDian;  //轮播图点
        private TextView tvParentMore;  //更多中的字体内容
        private View view_bottom;   //底部下划线
        private TextView tv_bottom_load; //底部加载更多

        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tvParentTitle = itemView.findViewById(R.id.tv_parent_title);
            rlvChildView = itemView.findViewById(R.id.rlv_child_view);
            llParentMore = itemView.findViewById(R.id.ll_parent_more);
            rlvDian = itemView.findViewById(R.id.rlv_dian);
            tvParentMore = itemView.findViewById(R.id.tv_parent_more);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            tv_bottom_load = itemView.findViewById(R.id.tv_bottom_load);
        }
    }
}
