/*
 * Binds article models into the rows of a RecyclerView. Each row shows the author, issue, size,
 * cover image and download state, and the first row of each type name also gets a group header.
 * Both onBindViewHolder and updateProgress fill rows through setData: binding reads the download
 * state from DownloadStatusUtil, while updateProgress writes a new status and percent into the
 * model and redraws only that visible row. Each row view carries its holder as a tag, which lets
 * updateProgress reach the holder without a rebind. A shared show flag toggles an overlay on every
 * row, and an optional listener receives row clicks.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.widgets.TextProgressBar;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MagazineArticleAdapter extends BaseAdapter<ArticleModel, MagazineArticleAdapter.MagazineArticleViewHolder> {

    /**
     * updateProgress uses this to read the visible range and fetch child views; its layout manager
     * must be a LinearLayoutManager, or the cast there fails.
     */
    private RecyclerView articleList;
    private static final String TAG = MagazineArticleAdapter.class.getSimpleName();
    /**
     * This listener is optional. The click handler in setData checks it for null, so clicking a
     * row does nothing until setMagazineArticleListeners is called.
     */
    MagazineArticleListener l;
    /**
     * setData reads this on every bind to show or hide alphaView; change it through setAplha so
     * the rows get rebound.
     */
    boolean show = false;

    public MagazineArticleAdapter(Context context, List<ArticleModel> list, RecyclerView articleList) {
        super(context, list);
        this.articleList = articleList;
    }

    public void setMagazineArticleListeners(MagazineArticleListener l) {
        this.l = l;
    }

    public interface MagazineArticleListener {
        void onParentViewClick(int position);
    }

    class MagazineArticleViewHolder extends RecyclerView.ViewHolder {

        TextProgressBar progress;
        RelativeLayout groupLayout;
        TextView groupView;
        RelativeLayout parentView;
        TextView author;
        TextView qikan;
        TextView size;
        TextView title;
        ImageView img;
        View alphaView;
        TextView rate;
        TextView ifDownload;

        public MagazineArticleViewHolder(View view) {
            super(view);
            groupLayout = (RelativeLayout) view.findViewById(R.id.group_layout);
            groupView = (TextView) view.findViewById(R.id.group);
            parentView = (RelativeLayout) view.findViewById(R.id.parent_view);
            author = (TextView) view.findViewById(R.id.author);
            qikan = (TextView) view.findViewById(R.id.qikan);
            size = (TextView) view.findViewById(R.id.size);
            title = (TextView) view.findViewById(R.id.title);
            img = (ImageView) view.findViewById(R.id.img);
            alphaView = view.findViewById(R.id.alpha);
            ifDownload= (TextView) view.findViewById(R.id.if_download);
            progress = (TextProgressBar) view.findViewById(R.id.progress);
            rate = (TextView) view.findViewById(R.id.rate);
        }
    }

    @Override
    public MagazineArticleAdapter.MagazineArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root layout params of item_article_magazine
        // are not resolved against the RecyclerView.
        View itemView = View.inflate(mContext, R.layout.item_article_magazine, null);
        MagazineArticleViewHolder viewHolder = new MagazineArticleViewHolder(itemView);
        // updateProgress 通过 tag 取回 holder
        itemView.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * Fills every view of one row from the model at position. ifProgress chooses where the
     * download state comes from; downLoadSize is accepted but not read here.
     */
    private void setData(final boolean ifProgress, final MagazineArticleViewHolder holder, final int position, double downLoadSize) {
        final ArticleModel data = getList().get(position);
        holder.author.setText(Html.fromHtml(data.getAuthor()));
        String t = data.getNian() + mContext.getString(R.string.year) + data.getQi() + mContext.getString(R.string.qi);
        holder.qikan.setText(t);
        holder.title.setText(data.getTitle());
        // getPdfSize must hold a plain integer string, because Integer.parseInt throws on anything
        // else, including null.
        String size = CommonUtils.size(Integer.parseInt(data.getPdfSize()));
        holder.size.setText(size);
        final String imageUrl = data.getImage();
        // 防止循环下载图片 图片已加载到指定的imageView了就不要了 空时可以加载

        if (!imageUrl.equals(holder.img.getTag())) {
            holder.img.setTag(imageUrl);

            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.default_image_background) //图片加载好之前的图片
                    .showImageForEmptyUri(mContext.getResources().getDrawable(R.drawable.qikan))    //根据url加载到空时显示的图片
                    .showImageOnFail(mContext.getResources().getDrawable(R.drawable.qikan))    //图片加载失败时显示的图片
                    .cacheInMemory(true)  //图片缓存在内存中
                    .bitmapConfig(Bitmap.Config.RGB_565) // 图片解码模式
                    .imageScaleType(ImageScaleType.EXACTLY)     // 设置图片以如何的编码方式显示
                    .cacheOnDisk(true) // 磁盘缓存开关
                    .considerExifParams(true)   //是否考虑jpeg图像EXIF参数（旋转，翻转）
                    .build();

            // When getBitmapByKey returns a bitmap for the URL, it is set directly; only a null
            // result starts a load through ImageLoaderHelper, with an ImageLoadCallBack built from
            // the same URL.
            if (getBitmapByKey(data.getImage()) == null) {
                ImageLoaderHelper.displayImageCallBack(data.getImage(), holder.img, options, new ImageLoadCallBack(data.getImage()));
            } else {
                holder.img.setImageBitmap(getBitmapByKey(data.getImage()));
            }
        }


        int downloadStatus = 0;
        int percent = 0;
        if (ifProgress) { // 这个是外部传入的状态值
            downloadStatus = data.getDownloadStatus();
            percent = data.getPercent();
        } else {  // 这个是扫描本地已下载文件处理后的值
            // Only index 0 of the returned list is read, so the list must hold at least one entry
            // for this rsid.
            List<ArticleModel> models = DownloadStatusUtil.getInstance().getArticleDownloadStatusArray(data.getRsid());
            downloadStatus = models.get(0).getDownloadStatus();
            percent = models.get(0).getPercent();
        }

        // Each status from 0 to 5 sets its own mix of label, progress bar and rate. Any other
        // value leaves the views as the holder's previous bind left them, which matters because
        // holders are recycled.
        if (downloadStatus == 2) {
            holder.ifDownload.setVisibility(View.VISIBLE);
            holder.ifDownload.setText(mContext.getString(R.string.loaded));
            holder.progress.setVisibility(View.GONE);
            holder.rate.setVisibility(View.GONE);

        } else if (downloadStatus == 0) {
            holder.ifDownload.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.rate.setVisibility(View.GONE);

        } else if (downloadStatus == 1) {
            holder.ifDownload.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setProgress(percent);
        } else if (downloadStatus == 3) {
            holder.ifDownload.setVisibility(View.VISIBLE);
            holder.ifDownload.setText(mContext.getString(R.string.load_failed));
            holder.progress.setVisibility(View.GONE);
            holder.rate.setVisibility(View.GONE);

        } else if (downloadStatus == 4) // 处于暂停状态
        {
            holder.ifDownload.setVisibility(View.VISIBLE);
            // The label text and the percent are joined, so a percent of 40 shows the
            // downloading_pause text followed by 40%.
            holder.ifDownload.setText(mContext.getString(R.string.downloading_pause) + percent + "%");
            holder.progress.setVisibility(View.GONE);
        } else if (downloadStatus == 5) // 处于等待状态
        {
            holder.ifDownload.setVisibility(View.VISIBLE);
            holder.ifDownload.setText(mContext.getString(R.string.download_wait));
            holder.progress.setVisibility(View.GONE);
        }

        // A header shows only on the first row of its type name. For type names A, A, B the
        // lookups return 0, 0 and 2, so rows 0 and 2 get a header and row 1 hides it.
        if (position == getPositionForTypeName(getTypeNameForPosition(position))) {
            holder.groupLayout.setVisibility(View.VISIBLE);
            holder.groupView.setText(data.getTypeName());
        } else {
            holder.groupLayout.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and replaces the one from the holder's previous row,
        // so a click reports the position of the latest bind.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onParentViewClick(position);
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
    public void onBindViewHolder(final MagazineArticleViewHolder holder, final int position) {
        // Normal binding always takes the state from the local download scan, not from the status
        // and percent stored in the model.
        setData(false, holder, position, 0);
    }

    public String getTypeNameForPosition(int position) {
        return getList().get(position).getTypeName();
    }

    /**
     * A linear scan that returns the first index whose type name matches, with TextUtils.equals
     * treating two nulls as equal. It returns -1 when nothing matches. The size check keeps the
     * index inside the list if getItemCount exceeds the list size.
     */
    public int getPositionForTypeName(String typename) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i < getList().size() && TextUtils.equals(getList().get(i).getTypeName(), typename)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 这个方法是根据期刊rsid 更新期刊的状态和进度的。
     */
    public void updateProgress(final String rsid, int type, int progress, final double downLoadSize) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) articleList.getLayoutManager();


        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition(); // 第一个可见的ITEM
        // The -1 check below means the manager reported no visible item.
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition(); // 最后一个可见的ITEM

        // A -1 at either end of the range means no row is visible, so there is nothing to redraw.
        if (firstVisibleItem == -1) {
            return;
        }

        if (lastVisibleItem == -1) {
            return;
        }

        if (lastVisibleItem >= firstVisibleItem) {
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {

                // Visible positions at or beyond the list size have no model, so they are skipped.
                if (i >= getList().size()) {
                    continue;
                }

                ArticleModel mAddress = getList().get(i);
                if (TextUtils.equals(rsid, mAddress.getRsid())) {  // 找到了指定的更新
                    // RecyclerView children are indexed from the first visible item, so adapter
                    // position 12 with first visible 10 is child 2.
                    int offset = i - firstVisibleItem;
                    View view = articleList.getChildAt(offset);
                    // A missing child ends the whole method. The model keeps its old status and
                    // percent, because they are set only after this check.
                    if (view == null) {
                        return;
                    }
                    // The loop does not break on a match, so every visible row with this rsid gets
                    // the new state.
                    mAddress.setDownloadStatus(type);
                    mAddress.setPercent(progress);

                    // The holder comes from the tag set in onCreateViewHolder. Passing true makes
                    // setData use the status and percent just stored, not the local scan.
                    setData(true,
                            (MagazineArticleViewHolder) view.getTag(),
                            i, downLoadSize);
                }
            }
        }
    }

    public void setAplha(boolean show) {
        // notifyDataSetChanged rebinds all rows, so each call to setData applies the new overlay
        // visibility.
        this.show = show;
        notifyDataSetChanged();
    }
}
