/*
 * Binds search-result ArticleModel rows into item views and lets the caller push download progress
 * into rows already on screen. onCreateViewHolder stores each holder as its view's tag, so
 * updateProgress can map a visible child back to its holder and rebind it through setData.
 * setAplha flips one adapter-wide flag that shows or hides an overlay on every row. Item clicks go
 * to the optional SearchArticleAdapterListener by adapter position.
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

/**
 * @Description 搜索结果列表Adapter
 */
public class SearchArticleAdapter_V27 extends BaseAdapter<ArticleModel, SearchArticleAdapter_V27.SearchArticleViewHolder> {
    private static final String TAG = SearchArticleAdapter_V27.class.getSimpleName();

    class SearchArticleViewHolder extends RecyclerView.ViewHolder {

        TextView author, qikan, size, title, ifDownload, rate;
        TextProgressBar progress;

        View alphaView;

        ImageView img;


        RelativeLayout parentView;

        public SearchArticleViewHolder(View parent) {
            super(parent);
            parentView = (RelativeLayout) parent.findViewById(R.id.parent_view);
            author = (TextView) parent.findViewById(R.id.author);
            qikan = (TextView) parent.findViewById(R.id.qikan);
            size = (TextView) parent.findViewById(R.id.size);
            title = (TextView) parent.findViewById(R.id.title);
            img = (ImageView) parent.findViewById(R.id.img);
            alphaView = parent.findViewById(R.id.alpha);
            ifDownload = (TextView) parent.findViewById(R.id.if_download);
            progress = (TextProgressBar) parent.findViewById(R.id.progress);
            rate = (TextView) parent.findViewById(R.id.rate);
        }
    }

    /**
     * updateProgress casts this list's layout manager to LinearLayoutManager, so any other manager
     * type throws ClassCastException.
     */
    private RecyclerView searchList;
    /**
     * 回调监听
     */
    private SearchArticleAdapterListener listener;

    public SearchArticleAdapter_V27(Context context, List<ArticleModel> list, RecyclerView searchList) {
        super(context, list);
        this.searchList = searchList;
        // The pattern "#0.00" always prints two decimals and at least one integer digit, so 0.5
        // becomes "0.50" and 3.14159 becomes "3.14".
        df = new DecimalFormat("#0.00");

    }

    public void setSearchArticleAdapterListener(SearchArticleAdapterListener listener) {
        this.listener = listener;

    }

    /**
     * Refreshes only rows currently on screen, in place, without a full rebind, up to and
     * including the last visible row.
     */
    public void updateProgress(String rsid, int type, int perecent, double rate) {
        LinearLayoutManager manager = (LinearLayoutManager) searchList.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        // -1 means nothing is laid out.
        if (firstPosition == -1 || lastPosition == -1) {
            return;
        }
        for (int i = firstPosition; i <= lastPosition; i++) {
            // Guards against visible positions beyond the current list, for example a footer or a
            // list that shrank.
            if (i >= getList().size()) {
                continue;
            }
            ArticleModel model = getList().get(i);
            if (TextUtils.equals(rsid, model.getRsid())) {
                // Child indexes count from the first visible row, so with firstPosition 5 the item
                // at position 7 is child 2.
                View child = searchList.getChildAt(i - firstPosition);
                if (child == null) {
                    // This returns rather than continues, so a missing child stops the scan of all
                    // later visible rows.
                    return;
                }
                model.setDownloadStatus(type);
                model.setPercent(perecent);
                // The tag cast works only because onCreateViewHolder set every inflated view's tag
                // to its holder.
                setData(true, (SearchArticleViewHolder) child.getTag(), i, rate);

            }
        }
    }

    /**
     * A single flag shared by all rows, applied to each row's alphaView on every bind.
     */
    boolean show = false;

    DecimalFormat df = null;

    private void setData(boolean fromDownload, SearchArticleViewHolder holder, final int position, final double rate) {
        ArticleModel model = getList().get(position);
        holder.author.setText(Html.fromHtml(model.getAuthor()));
        // Joins the year value, the year label resource, the issue value and the issue label
        // resource with no separators.
        String str = model.getNian() + mContext.getString(R.string.year) + model.getQi() + mContext.getString(R.string.qi);
        holder.qikan.setText(str);
        holder.title.setText(model.getTitle());
        // A null show type takes the else branch, and a non-numeric pdf size makes
        // Integer.parseInt throw NumberFormatException.
        if (model.getShowType() != null && model.getShowType().equals("HTML")) {
            holder.size.setText("");
        } else {
            holder.size.setText(CommonUtils.size(Integer.parseInt(model.getPdfSize())));
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position is the one captured at bind time.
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
    public SearchArticleAdapter_V27.SearchArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the row is built without the RecyclerView's layout
        // params.
        View child = View.inflate(mContext, R.layout.item_search_article, null);
        SearchArticleViewHolder holder = new SearchArticleViewHolder(child);
        child.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SearchArticleViewHolder holder, final int position) {
        setData(false, holder, position, 0);
    }

    /**
     * 设置透明度
     */
    public void setAplha(boolean show) {
        this.show = show;
        // A full rebind is needed so every bound row reapplies the new overlay visibility.
        notifyDataSetChanged();
    }

    /**
     * 搜索结果列表回调接口
     */
    public interface SearchArticleAdapterListener {
        void onItemClick(int position);
    }


}
