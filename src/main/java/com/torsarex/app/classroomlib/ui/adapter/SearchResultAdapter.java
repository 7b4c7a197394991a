/*
 * Feeds a RecyclerView with one header row followed by search results, which may be cut to a short
 * preview. Row 0 is always the header and row p shows resultModeList element p - 1, so
 * getItemCount adds one to the visible result count and onBindViewHolder subtracts one when
 * reading the list. setResultMode replaces the data and redraws. fromType is fixed at construction
 * and picks both the header text and which listener methods clicks call. When more than showNumber
 * results exist, only the first showNumber are listed, and the last of them carries a link
 * labelled with the caller's num text.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.videoAndvideoTran;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的适配器
 */

public class SearchResultAdapter extends BaseAdapter<videoAndvideoTran, RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * Preview size: with 5 results, getItemCount returns 4 (the header plus results 0 to 2), and
     * the row at position 3 also shows the link.
     */
    private int showNumber = 3;// 达到几条显示查看更多
    //viewType 标题和内容两种
    private int TYPE1 = 1;
    private int TYPE2 = 2;
    /**
     * While false, lists longer than showNumber are cut to the preview; setResultMode sets it back
     * to false.
     */
    private boolean SHOWMORE = false;
    private SearchItemClickListener onItemClickListener;
    private List<videoAndvideoTran> resultModeList;
    /**
     * Compared with TYPFROM1 and TYPFROM2; any other value sets no header text and makes row and
     * link clicks do nothing.
     */
    private final int fromType;
    public static int TYPFROM1 = 1;
    public static int TYPFROM2 = 2;
    /**
     * Shown as given inside the link text, so the caller must pass the total count already
     * formatted for display.
     */
    private String num;

    public SearchResultAdapter(Context mContext, int fromType) {
        super(mContext);
        this.mContext = mContext;
        this.fromType = fromType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_title_lay, parent, false);
            return new SearchViewTitleHolder(view);
        } else if (viewType == TYPE2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_lay, parent, false);
            return new SearchViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType is the only source of the row type, so the holder casts below match the
        // holder classes onCreateViewHolder built for each type.
        if (getItemViewType(position) == TYPE1) {
            if (fromType == TYPFROM1) {
                ((SearchViewTitleHolder) holder).item_title_tv.setText("精品课程");
            } else if (fromType == TYPFROM2) {
                ((SearchViewTitleHolder) holder).item_title_tv.setText("专题系列");
            }
        } else if (getItemViewType(position) == TYPE2) {
            //显示内容
            if (!TextUtils.isEmpty(resultModeList.get(position - 1).getName())) {
                ((TextView) ((SearchViewHolder) holder).message_tv).setText(resultModeList.get(position - 1).getName());
            } else if (!TextUtils.isEmpty(resultModeList.get(position - 1).getTitle())) {
                ((TextView) ((SearchViewHolder) holder).message_tv).setText(resultModeList.get(position - 1).getTitle());
            } else {
                ((TextView) ((SearchViewHolder) holder).message_tv).setText("");
            }
            //显示更多
            if (position == showNumber && resultModeList.size() > showNumber && !SHOWMORE) {
                ((SearchViewHolder) holder).more_tv.setVisibility(View.VISIBLE);
                ((SearchViewHolder) holder).line2.setVisibility(View.VISIBLE);
            } else {
                ((SearchViewHolder) holder).more_tv.setVisibility(View.GONE);
                ((SearchViewHolder) holder).line2.setVisibility(View.GONE);
            }
            ((SearchViewHolder) holder).more_tv.setText("查看全部" + num + "个结果");
            //查看更多
            ((SearchViewHolder) holder).more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so setOnItemClickListener must
                    // run before any link or row can be clicked. Courses request search type 4 and
                    // series request type 6.
                    if (fromType == TYPFROM1) {
                        onItemClickListener.jumpSearch(4);
                    } else if (fromType == TYPFROM2) {
                        onItemClickListener.jumpSearch(6);
                    }

                }
            });
            //条目点击item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the final bind parameter captured by this listener, so the click
                    // reads the list element at that position as of when the row was bound.
                    if (fromType == TYPFROM1) {
                        onItemClickListener.onItemClick(resultModeList.get(position - 1).getId());
                    } else if (fromType == TYPFROM2) {
                        onItemClickListener.onSpecialItemClick(resultModeList.get(position - 1).getId(), resultModeList.get(position - 1).getTitle());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE1;
        } else {
            return TYPE2;
        }
    }

    @Override
    public int getItemCount() {
        if (resultModeList == null) {
            return 0;
        } else if (resultModeList.size() > showNumber && !SHOWMORE) {
            // The header plus showNumber results. The full case below also adds one for the
            // header, while a null list shows no rows at all, not even the header.
            return showNumber + 1;
        } else {
            return resultModeList.size() + 1;
        }
    }

    //第一种 viewHolder
    class SearchViewHolder extends RecyclerView.ViewHolder {
        private final TextView message_tv;
        private final TextView more_tv;
        private final TextView line2;

        public SearchViewHolder(View itemView) {
            super(itemView);
            more_tv = itemView.findViewById(R.id.more_tv);
            line2 = itemView.findViewById(R.id.line2);
            message_tv = itemView.findViewById(R.id.message_tv);
        }
    }

    //第二种 viewTitleHolder
    class SearchViewTitleHolder extends RecyclerView.ViewHolder {

        public final TextView item_title_tv;

        public SearchViewTitleHolder(View itemView) {
            super(itemView);
            item_title_tv = itemView.findViewById(R.id.item_title_tv);
        }
    }

    /**
     * 传进来设置数据
     *
     * @param resultModeList
     */
    public void setResultMode(ArrayList<videoAndvideoTran> resultModeList, String num) {
        // The caller's list is stored as is, not copied.
        this.resultModeList = resultModeList;
        // Every new result set starts in the truncated preview.
        SHOWMORE = false;
        this.num = num;
        notifyDataSetChanged();


    }

    /**
     * 对外点击监听
     */
    public interface SearchItemClickListener {
        void onItemClick(int ID);

        void jumpSearch(int type);

        void onSpecialItemClick(int ID, String title);
    }

    public void setOnItemClickListener(SearchItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
