/*
 * Feeds a grid of square image tiles for a topic publishing form: the chosen images and, in
 * editable modes, one extra "plus" tile while fewer than nine images exist. The constructor works
 * out a single tile size from the screen width. getCount decides whether that extra slot exists.
 * getView recycles views through a holder, binds either the path at that index or the plus tile,
 * and routes clicks to the delegate with the tile's position. The paths list is stored, not
 * copied, so the adapter reads whatever the caller's list holds each time views are rebuilt.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.squarelib.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 图片类型适配器
 */
public class TopicPublishImageAdapter extends BaseAdapter {
    /**
     * One params object is shared by every tile, so all cells get the same size, computed once in
     * the constructor.
     */
    private FrameLayout.LayoutParams askForHelpPublishLayoutParams = null;

    private Context mContext;

    private List<String> paths = new ArrayList<String>();

    /**
     * Mode selector: 0 shows local files with delete, 1 is view-only with item clicks, 2 mixes
     * remote URLs and local files with delete.
     */
    private int reviewType = 0;

    /**
     * Per instance, so each adapter sends its clicks to the delegate it was built with.
     */
    public TopicPublishFormActivityDelegate delegate;

    public TopicPublishImageAdapter(Context context, List<String> paths, int reviewType, TopicPublishFormActivityDelegate del) {
        this.mContext = context;
        this.delegate = del;
        this.paths = paths;
        this.reviewType = reviewType;

        // width, height, - 间隔， * screen，占屏幕的比例 / 3（3个）
        int width = (int) ((DeviceUtils.widthScreen - mContext.getResources().getDimension(R.dimen.margin_15) * 2 - mContext.getResources().getDimension(R.dimen.margin_2) * 6 - DeviceUtils.densityScreen * 20) / 3);
        // Same expression as width, so tiles are square. Example: screen 1080px, margin_15 = 45px,
        // margin_2 = 6px, density 3 gives (1080 − 90 − 36 − 60) / 3 = 298px per side.
        int height = (int) ((DeviceUtils.widthScreen - mContext.getResources().getDimension(R.dimen.margin_15) * 2 - mContext.getResources().getDimension(R.dimen.margin_2) * 6 - DeviceUtils.densityScreen * 20) / 3);
        askForHelpPublishLayoutParams = new FrameLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        // Mode 1 shows exactly the images. Every other mode adds one trailing add slot until nine
        // images exist. For example, 3 paths give 4 cells, while 9 or more paths give exactly that
        // many cells and no add slot.
        switch (reviewType) {
            case 0:
                return (paths.size() >= 9) ? paths.size() : paths.size() + 1;
            case 1:
                return paths.size();
            case 2:
                return (paths.size() >= 9) ? paths.size() : paths.size() + 1;
            default:
                return (paths.size() >= 9) ? paths.size() : paths.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the path, so callers look the path up in their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PublishItemImageViewHolder holder;
        // Inflate and cache child lookups only for a fresh view; a recycled view brings its holder
        // back through the tag.
        if (convertView == null) {
            holder = new PublishItemImageViewHolder();
            convertView = View.inflate(mContext, R.layout.item_topic_publish_image, null);
            holder.ivItemSource = (ImageView) convertView.findViewById(R.id.iv_item_source);
            holder.ivItemDelete = (ImageView) convertView.findViewById(R.id.iv_item_delete);
            holder.ivItemCover = (ImageView) convertView.findViewById(R.id.iv_item_cover);
            holder.frameItemBase = (FrameLayout) convertView.findViewById(R.id.frame_item_base);
            convertView.setTag(holder);
        } else {
            holder = (PublishItemImageViewHolder) convertView.getTag();
        }

        // Applied on every bind so new and recycled tiles alike get the computed square size.
        holder.frameItemBase.setLayoutParams(askForHelpPublishLayoutParams);

        if(position < paths.size()) {
            holder.ivItemDelete.setVisibility(View.VISIBLE);
            holder.ivItemCover.setVisibility(View.VISIBLE);
            // A recycled view may carry a listener or bitmap from a different tile, such as the
            // add tile's click. Clearing them first stops a stale click or image from showing.
            holder.ivItemSource.setOnClickListener(null);
            holder.ivItemDelete.setOnClickListener(null);
            holder.ivItemSource.setImageBitmap(null);
            switch (reviewType) {
                case 0:
                    holder.ivItemDelete.setVisibility(View.VISIBLE);
                    // FILE.wrap turns a plain local path into a file URI the image loader accepts.
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));

                    holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured as final, so the click reports the index this
                            // view was bound with.
                            delegate.onClickImageRemove(position);
                        }
                    });
                    break;
                case 1:
                    // INVISIBLE rather than GONE keeps the delete icon's space, so layout matches
                    // the editable modes; the path is passed to the loader as given.
                    holder.ivItemDelete.setVisibility(View.INVISIBLE);
                    holder.ivItemSource.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayImage(paths.get(position), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());

                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageItem(position);
                        }
                    });
                    break;
                case 2:
                    holder.ivItemDelete.setVisibility(View.VISIBLE);
                    if (paths.get(position).contains("http://") || paths.get(position).contains("https://")) {
                        ImageLoaderHelper.displayImage(paths.get(position), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(position);
                            }
                        });
                    } else {
                        ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(position);
                            }
                        });
                    }
                    break;
            }
        } else {
            // Reached only for position == paths.size(), the extra add slot counted by getCount.
            holder.ivItemDelete.setVisibility(View.INVISIBLE);
            holder.ivItemCover.setVisibility(View.INVISIBLE);
            holder.ivItemSource.setImageBitmap(null);
            switch (reviewType) {
                case 0:
                    ImageLoaderHelper.displayImage("drawable://" + R.drawable.squarelib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, true));
                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageAdd(position);
                        }
                    });
                    holder.ivItemSource.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ImageLoaderHelper.displayImage("drawable://" + R.drawable.squarelib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, true));
                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageItem(position);
                        }
                    });
                    // In mode 1 getCount never creates this slot, so this case is not reached
                    // through the count; the tile is hidden anyway.
                    holder.ivItemSource.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ImageLoaderHelper.displayImage("drawable://" + R.drawable.squarelib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, true));
                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageAdd(position);
                        }
                    });
                    holder.ivItemSource.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Cached as the view tag so lookups happen once per inflated view.
     */
    class PublishItemImageViewHolder {
        FrameLayout frameItemBase;
        ImageView ivItemSource;
        ImageView bgGrayNormal;
        ImageView ivItemDelete;
        ImageView ivItemCover;
    }

    /**
     * Callbacks receive the adapter position: item clicks in mode 1, add from the trailing tile in
     * modes 0 and 2, and remove from the delete icon in modes 0 and 2.
     */
    public interface TopicPublishFormActivityDelegate {
        public void onClickImageItem(int position);

        public void onClickImageAdd(int position);

        public void onClickImageRemove(int position);
    }
}
