/*
 * Lays out magazines as a grid inside a RecyclerView by packing `column` magazines into each
 * adapter row. getItemCount reports rows, onCreateViewHolder fills one row layout with that many
 * cell views separated by divider views, and onBindViewHolder maps each row back to magazine
 * indices. Each cell is bound by onBindView, which stores the cell's child views in adapter
 * fields, and then by setItemData, which reads those fields to show title, cover, download state
 * and overlay. Download state is read from DownloadStatusUtil at bind time, so updateProgress only
 * has to rebind the row holding a matching year and issue.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.model.MagazineDownloadModel;
import com.torsarex.app.journallib.model.MagazineModel;
import com.torsarex.app.journallib.ui.widgets.TextProgressBar;
import com.torsarex.app.journallib.utils.DownloadStatusUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MagazineGridAdapter extends BaseAdapter<MagazineModel, MagazineGridAdapter.BaseGridViewHolder> {
    private static final String TAG = MagazineGridAdapter.class.getSimpleName();
    /**
     * When true, every bound cell shows its two overlay views and a transparent title background;
     * changed through setAplha.
     */
    boolean show = false;
    /**
     * The view fields below are reassigned for each cell in onBindView and read right after in
     * setItemData, so they hold the views of the cell currently being bound.
     */
    private ImageView coverImg;
    private TextView title;
    private TextView ifDownload;
    private View alphaView;
    private View alphaView2;
    private RelativeLayout parentView;
    MagazineGridAdapterListener listener;
    private TextProgressBar progressBar;
    private ImageView downloadStatus;
    /**
     * Needed by updateProgress to read the first visible position; only the constructor taking a
     * RecyclerView sets it.
     */
    private RecyclerView gridList;

    /**
     * Takes the column count and the width to share among the columns directly, without setting a
     * divider style first.
     */
    public MagazineGridAdapter(Context context, int count, int width) {
        super(context);
        this.column = count;
        calculateWidth(width);
    }


    /**
     * Both constructors overwrite this default, since field initializers run before the
     * constructor body.
     */
    private int column = 2;
    /**
     * Divider thickness in pixels, used for the dividers between cells and for the row divider in
     * BaseGridViewHolder.
     */
    private int divingWidth;
    private int itemViewWidth;
    private int divingColorRes;

    public MagazineGridAdapter(Context mContext, RecyclerView mRecyclerView, int column) {
        super(mContext);
        this.column = column;
        this.gridList = mRecyclerView;
        // The divider style must be set before calculateWidth, since the width calculation
        // subtracts divingWidth.
        setDivingStyle(DensityUtils.dip2px(mContext, 2.0F),
                android.R.color.transparent);
        calculateWidth(DensityUtils.getDisplayWidth(mContext));
    }

    /**
     * Affects only rows created and widths computed afterwards; itemViewWidth is not recomputed
     * here.
     */
    public void setDivingStyle(int divingWidth, int divingColorRes) {
        this.divingWidth = divingWidth;
        this.divingColorRes = divingColorRes;
    }

    private void calculateWidth(int displayWidth) {
        // Removes the column - 1 dividers and splits the rest evenly, integer division dropping
        // any remainder: a 1080 pixel display, 6 pixel dividers and 2 columns give (1080 - 6) / 2
        // = 537.
        itemViewWidth = (displayWidth - (divingWidth * (column - 1))) / column;
    }

    @Override
    public int getItemCount() {
        // Returns rows, not magazines: the magazine count divided by column, rounded up, so 5
        // magazines in 2 columns give 2 full rows plus 1 partial, 3 in all.
        if (super.getItemCount() == 0) {
            return 0;
        }
        if (super.getItemCount() % column > 0) {
            return super.getItemCount() / column + 1;
        } else {
            return super.getItemCount() / column;
        }
    }

    @Override
    public void onBindViewHolder(BaseGridViewHolder holder, int position) {
        // A row position maps to its first magazine index; with 2 columns, row 2 covers magazines
        // 4 and 5.
        int index = position * column;
        for (int i = 0; i < column; i++) {
            int modelIndex = index + i;
            // Cells carry Integer tags 0 to column - 1 while dividers carry String tags, so this
            // lookup matches only cells.
            View view = holder.baseLayout.findViewWithTag(i);
            if (getList().size() > modelIndex) {
                view.setVisibility(View.VISIBLE);
                onBindView(view, itemViewWidth, holder, modelIndex);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so a partial last row
                // keeps the same cell widths as full rows.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public BaseGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_base_grid, null);
        BaseGridViewHolder baseGridViewHolder = new BaseGridViewHolder(view, divingWidth, divingColorRes);
        for (int i = 0; i < column; i++) {
            view = LayoutInflater.from(mContext).inflate(getItemViewLayoutID(), null);
            // This Integer tag is how onBindViewHolder finds the cell again.
            view.setTag(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Equal weights give every cell the same share of the row.
            params.weight = 1;
            view.setLayoutParams(params);
            baseGridViewHolder.baseLayout.addView(view);
            // Dividers go only between cells, so a row of n cells gets n - 1 dividers.
            if (i < column - 1) {
                View divingLine = new View(mContext);
                divingLine.setTag(new String("diving" + i));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(divingWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                divingLine.setLayoutParams(params2);
                divingLine.setBackgroundResource(divingColorRes);
                baseGridViewHolder.baseLayout.addView(divingLine);
            }
        }
        return baseGridViewHolder;
    }

    private int getItemViewLayoutID() {

        return com.torsarex.app.journallib.R.layout.item_grid_magazine;
    }

    /**
     * Fills the shared view fields first because setItemData depends on them; the position here is
     * the magazine index, not the row.
     */
    private void onBindView(View convertView, int itemViewWidth, BaseGridViewHolder baseGridViewHolder, int position) {
        parentView = (RelativeLayout) convertView
                .findViewById(com.torsarex.app.journallib.R.id.parent_view);
        coverImg = (ImageView) convertView
                .findViewById(com.torsarex.app.journallib.R.id.cover_img);
        title = (TextView) convertView
                .findViewById(com.torsarex.app.journallib.R.id.cover_title);
        ifDownload = (TextView) convertView.findViewById(com.torsarex.app.journallib.R.id.if_download);
        downloadStatus = (ImageView) convertView.findViewById(com.torsarex.app.journallib.R.id.download_status);
        alphaView = (View) convertView.findViewById(com.torsarex.app.journallib.R.id.alpha);
        alphaView2 = (View) convertView.findViewById(com.torsarex.app.journallib.R.id.alpha2);
        progressBar = (TextProgressBar) convertView.findViewById(com.torsarex.app.journallib.R.id.progress);
        setItemData(false, baseGridViewHolder, position);
    }

    /**
     * 设置对应期刊阴影显示状态
     *
     * @param show
     */
    public void setAplha(boolean show) {
        this.show = show;
        // Rebinds every row so the new overlay state reaches all visible cells.
        notifyDataSetChanged();
    }

    /**
     * The position is the magazine index, which both click listeners capture and pass on
     * unchanged.
     */
    private void setItemData(boolean isNotice, BaseGridViewHolder baseGridViewHolder, final int position) {
        final MagazineModel data = getList().get(position);
        final String nian = data.getNian();
        final String qi = data.getQi();
        // The title is the year, the year string resource, the issue and the issue string
        // resource, joined with no separators.
        String titleStr = nian
                + mContext.getResources().getString(com.torsarex.app.journallib.R.string.year)
                + qi
                + mContext.getResources().getString(com.torsarex.app.journallib.R.string.qi);

        title.setText(titleStr);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.torsarex.app.journallib.R.color.default_image_background)
                .showImageForEmptyUri(
                        mContext.getResources().getDrawable(com.torsarex.app.journallib.R.drawable.qikan))
                .showImageOnFail(
                        mContext.getResources().getDrawable(com.torsarex.app.journallib.R.drawable.qikan))
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).considerExifParams(true).build();
        // The cover URL is the key: a bitmap already held under it is set directly, otherwise the
        // image loader fetches it with a callback built from the same URL.
        if (getBitmapByKey(data.getCover()) == null) {
            ImageLoaderHelper.displayImageCallBack(data.getCover(),
                    coverImg, options, new ImageLoadCallBack(data.getCover()));
        } else {
            coverImg.setImageBitmap(getBitmapByKey(data.getCover()));
        }

        // State is looked up by year and issue at bind time, so rebinding a cell is enough to show
        // the latest progress.
        MagazineDownloadModel model = DownloadStatusUtil.getInstance().getMagazineDownloadState(nian, qi);
        int percent = model.getPercent();
        int status = model.getDownloadStatus();
        // Only statuses 0, 1 and 2 are handled; any other value leaves the icon, progress bar and
        // label as the recycled view last had them.
        switch (status) {
            case 0:
                downloadStatus.setImageResource(com.torsarex.app.journallib.R.drawable.unload);
                progressBar.setVisibility(View.GONE);
                // Status 0 sets the progress value while the bar stays hidden; status 1 shows the
                // bar and sets percent as its text instead.
                progressBar.setProgress(percent);
                ifDownload.setVisibility(View.GONE);

                break;
            case 1:
                downloadStatus.setImageResource(com.torsarex.app.journallib.R.drawable.unload);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setText(percent);
                ifDownload.setVisibility(View.GONE);

                break;
            case 2:
                downloadStatus.setImageResource(com.torsarex.app.journallib.R.drawable.loaded);
                progressBar.setVisibility(View.GONE);
                ifDownload.setVisibility(View.VISIBLE);
                break;
        }

        if (show) {
            alphaView.setVisibility(View.VISIBLE);
            alphaView2.setVisibility(View.VISIBLE);
            // A transparent title background lets the overlay show through; without the overlay
            // the title gets an opaque white background.
            title.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            alphaView.setVisibility(View.GONE);
            alphaView2.setVisibility(View.GONE);
            title.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
        // Listeners are replaced on every bind so they carry the index of the model now bound, not
        // of a recycled one.
        downloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadButtonClick(position);
                }

            }
        });
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setMagazineGridAdapterListener(MagazineGridAdapterListener l) {
        this.listener = l;
    }

    public void updateProgress(String nian, String qi, int download_status, int percent) {
        Log.e(TAG, "download_status: " + download_status);
        // The cast requires a LinearLayoutManager and a non-null gridList.
        int firstVisibleItemPosition = ((LinearLayoutManager) gridList.getLayoutManager()).findFirstVisibleItemPosition();
        // Scans every magazine, not just visible ones, and handles every match, so duplicate year
        // and issue pairs each trigger a rebind.
        for (int i = 0; i < getList().size(); i++) {
            MagazineModel magazine = getList().get(i);
            if (TextUtils.equals(nian, magazine.getNian()) && TextUtils.equals(qi, magazine.getQi())) {
                gridList.getChildAt(i - firstVisibleItemPosition);
                Log.e(TAG, "position: " + i);
                // each adapter row holds `column` magazines
                int j = i / column;
                // Index 5 with 2 columns gives row 2, so the adapter is told about that row rather
                // than the magazine.
                dataSetChangeItemChanged(j);
            }
        }


    }


    /**
     * Both callbacks receive the magazine index into getList(), not the adapter row.
     */
    public interface MagazineGridAdapterListener {
        void onItemClick(int position);

        void onDownloadButtonClick(int position);
    }


    /**
     * Holds one row: baseLayout receives the cells and dividers added in onCreateViewHolder.
     */
    class BaseGridViewHolder extends RecyclerView.ViewHolder {

        LinearLayout baseLayout;
        View divingLine;

        public BaseGridViewHolder(View itemView, int divingWidth, int divingColorRes) {
            super(itemView);
            baseLayout = (LinearLayout) itemView.findViewById(com.torsarex.app.journallib.R.id.baseLayout);
            divingLine = itemView.findViewById(com.torsarex.app.journallib.R.id.divingLine);
            // The layout's own divingLine gets the divider colour and a height of divingWidth, so
            // the line between rows matches the dividers between cells.
            divingLine.setBackgroundResource(divingColorRes);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divingLine.getLayoutParams();
            layoutParams.height = divingWidth;
            divingLine.setLayoutParams(layoutParams);
        }
    }


    class ItemViewHolder {


    }
}
