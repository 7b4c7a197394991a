/*
 * Backs a grid of square photo cells for a feedback form. Each path in the supplied list becomes
 * an image cell, and in modes 0 and 2 and unknown modes a trailing plus cell is added while fewer
 * than three paths exist. reviewType is fixed at construction and decides the cell count, which
 * cells are plus cells, whether delete badges show and which delegate callbacks are wired.
 * getCount and getItemViewType must agree, because getView reads paths.get(position) for every
 * image cell. Clicks only report a position to the delegate; the caller edits the list and must
 * call notifyDataSetChanged for the grid to change.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.utils.DeviceUtils_user;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class FeedBackV2Adapter extends BaseAdapter {
    /**
     * Per instance, so each adapter sends its clicks to the delegate it was built with.
     */
    public FeedBackV2AdapterDelegate delegate;
    /**
     * Callbacks carry only the adapter position; for a plus cell that position equals
     * paths.size(), one past the last path.
     */
    public interface FeedBackV2AdapterDelegate {
        void onClickImageRemove(int position);
        void onClickImageAdd(int position);
        void onClickImageItem(int position);
    }
    /**
     * Holds the caller's list by reference, so the default empty list is replaced in the
     * constructor and later edits by the caller show up on the next refresh.
     */
    private List<String> paths = new ArrayList<String>();
    private Context mContext;
    /**
     * One LayoutParams instance, built once in the constructor, is applied to every row so all
     * cells share the same square size.
     */
    private RelativeLayout.LayoutParams renzhengImageLayoutParams = null;
    /**
     * Selects the display mode 0 to 3; any other value falls into the default branches.
     */
    private int reviewType = 0;
    /**
     * Side length in pixels of each square cell, computed once from the screen width.
     */
    private int girdWidth = 0;
    /**
     * Values returned by getItemViewType must lie in 0 to getViewTypeCount() - 1, or the list
     * view's recycler can fail.
     */
    private final int SPMPLE_ITEM_TYPE = 0;
    private final int PLUS_ITEM_TYPE = 1;

    public FeedBackV2Adapter(Context context, List<String> paths, int reviewType, FeedBackV2AdapterDelegate delegate) {
        this.mContext = context;
        this.delegate = delegate;
        this.paths = paths;
        this.reviewType = reviewType;
        // Screen width minus five margin_15 gaps, three margin_2 gaps and 20dp of padding, split
        // into three columns and truncated; with a width of 1080, margin_15 of 45px, margin_2 of
        // 6px and density 3, that gives (1080 - 225 - 18 - 60) / 3 = 259.
        girdWidth = (int) ((DeviceUtils_user.widthScreen - mContext.getResources().getDimension(R.dimen.margin_15) * 5 - mContext.getResources().getDimension(R.dimen.margin_2) * 3 - DeviceUtils_user.densityScreen * 20)/3);
        renzhengImageLayoutParams = new RelativeLayout.LayoutParams(girdWidth, girdWidth);
    }

    @Override
    public int getViewTypeCount() {
        // Two types give image cells and plus cells separate recycling pools, so a recycled view
        // is only reused for the same kind of cell.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A plus type is returned only for positions at or past paths.size(), which exist only
        // when getCount added the extra cell.
        switch (reviewType){
            case 0:
                if(position < paths.size()){
                    return SPMPLE_ITEM_TYPE;
                }else{
                    return PLUS_ITEM_TYPE;
                }
            case 1:
                return SPMPLE_ITEM_TYPE;
            case 2:
                if(position < paths.size()){
                    return SPMPLE_ITEM_TYPE;
                }else{
                    return PLUS_ITEM_TYPE;
                }
            case 3:
                return SPMPLE_ITEM_TYPE;
            default:
                return SPMPLE_ITEM_TYPE;

        }
    }

    @Override
    public int getCount() {
        switch (reviewType){
            case 0:
                // With 2 paths this returns 3 and position 2 is the plus cell; with 3 or more
                // paths no plus cell is added, capping additions at three.
                return paths.size() >= 3 ? paths.size() : paths.size() + 1;
            case 1:
                // Modes 1 and 3 show only the existing images, with no plus cell.
                return paths.size();
            case 2:
                return paths.size() >= 3 ? paths.size() : paths.size() + 1;
            case 3:
                return paths.size();
            default:
                return paths.size() >= 3 ? paths.size() : paths.size() + 1;

        }
    }

    @Override
    public Object getItem(final int position) {
        // Returns the position boxed as an Integer, not the path string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FeedBackV2ViewHolder holder;
        View rowView = convertView;
        // Inflates and looks up the child views only when there is no recycled view; otherwise the
        // holder cached in the tag is reused.
        if (rowView == null) {
            holder = new FeedBackV2ViewHolder();
            rowView = View.inflate(mContext, R.layout.item_feed_bakc_v2_photo, null);
            holder.ivItemSource = (ImageView) rowView
                    .findViewById(R.id.iv_item_source);
            holder.ivItemCover =(ImageView) rowView
                    .findViewById(R.id.iv_item_cover);
            holder.ivItemDelete =(ImageView) rowView
                    .findViewById(R.id.iv_item_delete);
            holder.frameItemBase = (FrameLayout) rowView
                    .findViewById(R.id.frame_item_base);
            rowView.setTag(holder);
        } else {
            holder = (FeedBackV2ViewHolder) rowView.getTag();
        }
        // Reapplied on every bind, so recycled and new rows both get the square size.
        holder.frameItemBase.setLayoutParams(renzhengImageLayoutParams);

        switch (getItemViewType(position)) {
            case SPMPLE_ITEM_TYPE:
                holder.ivItemDelete.setVisibility(View.VISIBLE);
                // Clears the bitmap and both listeners before rebinding, because a recycled view
                // may still carry the previous cell's image or listeners.
                holder.ivItemSource.setImageBitmap(null);
                holder.ivItemSource.setOnClickListener(null);
                holder.ivItemDelete.setOnClickListener(null);
                switch (reviewType){
                    case 0:
                        holder.ivItemDelete.setVisibility(View.VISIBLE);
                        holder.ivItemCover.setVisibility(View.VISIBLE);
                        // Mode 0 always treats the path as a local file and wraps it in a file
                        // URI, using the square config with the (true, false) flags.
                        ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(true,false));
                        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(position);
                            }
                        });
                        break;
                    case 1:
                        // The delete badge is hidden in mode 1, so the image tap wired below is
                        // the visible action.
                        holder.ivItemDelete.setVisibility(View.INVISIBLE);
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        holder.ivItemCover.setVisibility(View.VISIBLE);
                        if (!paths.get(position).contains("http://") && !paths.get(position).contains("https://")) {
                            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        } else {
                            ImageLoaderHelper.displayImage(paths.get(position).trim(), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        }
                        // Taps on the image report onClickImageItem, unlike mode 0 and mode 2,
                        // which wire no item tap.
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });
                        break;
                    case 2:
                        // Mode 2 uses the same local-or-remote loading as mode 1 but keeps the
                        // delete badge visible and wires no image tap.
                        holder.ivItemDelete.setVisibility(View.VISIBLE);
                        holder.ivItemCover.setVisibility(View.VISIBLE);
                        if (!paths.get(position).contains("http://") && !paths.get(position).contains("https://")) {
                            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        } else {
                            ImageLoaderHelper.displayImage(paths.get(position).trim(), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        }
                        break;
                    case 3:
                        // Mode 3 binds image cells the same way as mode 1: hidden delete badge,
                        // local-or-remote loading, and an item tap.
                        holder.ivItemDelete.setVisibility(View.INVISIBLE);
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        holder.ivItemCover.setVisibility(View.VISIBLE);
                        if (!paths.get(position).contains("http://") && !paths.get(position).contains("https://")) {
                            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        } else {
                            ImageLoaderHelper.displayImage(paths.get(position).trim(), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        }
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            case PLUS_ITEM_TYPE:
                // Plus cells hide the delete badge and cover and clear any image left from a
                // recycled view.
                holder.ivItemDelete.setVisibility(View.INVISIBLE);
                holder.ivItemCover.setVisibility(View.INVISIBLE);
                holder.ivItemSource.setImageBitmap(null);
                switch (reviewType){
                    case 0:
                        ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_feed_back_plus_gray_transparen2t, holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position passed here equals paths.size(), so the delegate
                                // can append a new path.
                                delegate.onClickImageAdd(position);
                            }
                        });
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_feed_back_plus_gray_transparen2t, holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });
                        // In modes 1 and 3 the plus cell is loaded and wired but left invisible.
                        holder.ivItemSource.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        ImageLoaderHelper.displayImage("drawable://"+R.drawable.userlib_feed_back_plus_gray_transparen2t, holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageAdd(position);
                            }
                        });
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageLoaderHelper.displayImage("drawable://"+R.drawable.userlib_feed_back_plus_gray_transparen2t, holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(false,false));
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });
                        holder.ivItemSource.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                break;
        }

        return rowView;
    }

    /**
     * Caches the child views found once per inflated row so rebinding skips findViewById.
     */
    class FeedBackV2ViewHolder {
         ImageView ivItemSource, ivItemCover, ivItemDelete, bgGrayNormal;
        FrameLayout frameItemBase;
    }

}
