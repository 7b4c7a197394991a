/*
 * A RecyclerView adapter that lists article search results, one row per ArticleModel, showing the
 * author (rendered from HTML), a year-and-issue line, the title and a formatted PDF size.
 * onCreateViewHolder stores each holder as its view's tag. updateProgress uses that tag to rebind
 * visible rows whose rsid matches, after writing the new status and percent into the model. A
 * single shared flag, set through setAplha, shows or hides the overlay on every row. Row taps are
 * passed to an optional listener as the bound position.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.CommonUtils;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.widgets.TextProgressBar;

import java.text.DecimalFormat;
import java.util.List;

public class SearchArticleAdapter extends BaseAdapter<ArticleModel, SearchArticleAdapter.SearchArticleViewHolder> {
    private static final String TAG = SearchArticleAdapter.class.getSimpleName();
    /**
     * Shared by all rows: setData shows the alpha overlay when true and hides it when false; it
     * changes only through setAplha.
     */
    boolean show = false;
    private SearchArticleAdapterListener listener;

    DecimalFormat decimalFormat = null;

    /**
     * The list this adapter feeds. updateProgress reads its layout manager and child views, so the
     * layout manager must be a LinearLayoutManager or the cast throws ClassCastException.
     */
    private RecyclerView searchList;

    public SearchArticleAdapter(Context mContext, List<ArticleModel> list,RecyclerView recyclerView) {
        super(mContext, list);
        this.searchList = recyclerView;
        decimalFormat = new DecimalFormat("#0.00");
    }

    public void setSearchArticleAdapterListener(SearchArticleAdapterListener l) {
        this.listener = l;
    }

    /**
     * findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when nothing is
     * visible; either case exits. Rows from the first visible to the last visible are scanned. A
     * missing child view ends the whole scan.
     */
    public void updateProgress(String rsid, int state, int percent,double speed) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) searchList.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if(firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1){
            return;
        }

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // Skips visible positions that fall past the end of the current list.
            if(i < getList().size()){
                ArticleModel model = getList().get(i);
                if(TextUtils.equals(rsid, model.getRsid())){
                    // Child indexes count from the first visible row: with position 5 first
                    // visible and a match at 7, the child at index 2 is used.
                    View view = searchList.getChildAt(i - firstVisibleItemPosition);
                    if (view == null) {
                        return;
                    }
                    // The model is updated before rebinding, so the new state also survives later
                    // normal binds of this item.
                    model.setDownloadStatus(state);
                    model.setPercent(percent);
                    // The holder comes from the view tag set in onCreateViewHolder. The scan
                    // continues after a match, so every visible row with the same rsid is
                    // refreshed.
                    setData(true, (SearchArticleViewHolder) view.getTag(), i,speed);
                }
            }
        }


    }

    private void setData(boolean isNotice, SearchArticleViewHolder holder, final int position,double speed) {
        ArticleModel data = getList().get(position);
        // The author text may carry HTML markup, which Html.fromHtml turns into styled text.
        holder.author.setText(Html.fromHtml(data.getAuthor()));
        // Joins year and issue with localized suffix strings from resources.
        String str = data.getNian() + mContext.getString(R.string.year) + data.getQi() + mContext.getString(R.string.qi);
        holder.qikan.setText(str);
        holder.title.setText(data.getTitle());
        // getPdfSize must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text.
        holder.size.setText(CommonUtils.size(Integer.parseInt(data.getPdfSize())));


        // Reports the position captured when this row was last bound. The listener is checked at
        // click time, so it may be set after binding.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        if (show) {
            holder.alphaView.setVisibility(View.VISIBLE);
        } else {
            holder.alphaView.setVisibility(View.GONE);
        }

    }

    @Override
    public SearchArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Storing the holder as the view's tag lets updateProgress get from a child view back to
        // its holder.
        View view = View.inflate(mContext, R.layout.item_search_article, null);
        SearchArticleViewHolder holder = new SearchArticleViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchArticleViewHolder holder, int position) {
        // Normal binding passes a speed of zero.
        setData(false, holder, position,0);

    }

    class SearchArticleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout parentView;
        TextView author;
        TextView size;
        TextView qikan;
        TextView title;
        TextProgressBar progress;
        TextView ifDownload;
        ImageView img;
        View alphaView;
        TextView rate;

        public SearchArticleViewHolder(View itemView) {
            super(itemView);
            parentView = (RelativeLayout) itemView.findViewById(R.id.parent_view);
            author = (TextView) itemView.findViewById(R.id.author);
            qikan = (TextView) itemView.findViewById(R.id.qikan);
            size = (TextView) itemView.findViewById(R.id.size);
            title = (TextView) itemView.findViewById(R.id.title);
            img = (ImageView) itemView.findViewById(R.id.img);
            alphaView = itemView.findViewById(R.id.alpha);
            ifDownload = (TextView) itemView.findViewById(R.id.if_download);
            progress = (TextProgressBar) itemView.findViewById(R.id.progress);
            rate = (TextView) itemView.findViewById(R.id.rate);
        }
    }

    /**
     * 设置对应期刊阴影显示状态
     *
     * @param show
     */
    public void setAplha(boolean show) {
        // notifyDataSetChanged rebinds every row so the overlay matches the new flag at once.
        this.show = show;
        notifyDataSetChanged();

    }

    /**
     * Implemented by the host to receive the adapter position of a tapped row.
     */
    public interface SearchArticleAdapterListener {
        void onItemClick(int position);
    }
}
