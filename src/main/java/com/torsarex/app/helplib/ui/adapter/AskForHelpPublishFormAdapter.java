/*
 * Feeds a grid of square image tiles for a help request form, in an editable or a preview mode
 * chosen by reviewType. Mode 0 shows local files with delete buttons and a trailing add tile. Mode
 * 2 does the same but loads http and https paths as network images. Mode 1 shows the images with
 * no add tile and reports taps on them. In the editable modes the add tile appears only while
 * fewer than nine paths are held. The adapter never changes the path list; it only reports taps
 * and their positions to the delegate, so the owner must update the list and refresh the grid.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpPublishFormAdapter extends BaseAdapter {
    /**
     * Implemented by the screen that owns the paths; remove and item taps pass the tile's index
     * into the path list, while add taps pass paths.size().
     */
    public interface AskForHelpPublishFormActivityDelegate {
        public void onClickImageAdd(int position);

        public void onClickImageItem(int position);

        public void onClickImageRemove(int position);
    }

    private Context mContext;
    /**
     * Per instance, so each adapter sends its clicks to the delegate it was built with.
     */
    public AskForHelpPublishFormActivityDelegate delegate;
    /**
     * The empty list is only an initial value and is replaced by the list given to the
     * constructor.
     */
    private List<String> paths = new ArrayList<>();
    private FrameLayout.LayoutParams askForHelpPublishLayoutParams = null;
    /**
     * Fixed at construction; getCount and both branches of getView switch on it.
     */
    private int reviewType = 0;
    // 0可编辑
    // 1预览
    // 2可编辑，兼容网络图片

    public AskForHelpPublishFormAdapter(Context context,
                                        List<String> paths,
                                        int reviewType,
                                        AskForHelpPublishFormActivityDelegate delegate) {
        this.mContext = context;
        this.delegate = delegate;
        // Keeps the caller's list by reference, so after the owner changes that list and calls
        // notifyDataSetChanged, the grid shows the new paths.
        this.paths = paths;
        this.reviewType = reviewType;

        // Splits the width left after the outer margins, three small gaps and 20dp of extra space
        // into three equal squares; e.g. at 1080px wide and density 3, with margin_15 at 45px and
        // margin_2 at 6px: (1080 - 90 - 18 - 60) / 3 = 304px.
        float imageRectWH = (DeviceUtils.widthScreen -
                context.getResources().getDimension(R.dimen.margin_15) * 2 -
                context.getResources().getDimension(R.dimen.margin_2) * 3 -
                20 * DeviceUtils.densityScreen) / 3;
        // One shared params object is set on every tile, so all tiles are the same square size.
        this.askForHelpPublishLayoutParams = new FrameLayout.LayoutParams((int) imageRectWH, (int) imageRectWH);
    }

    @Override
    public int getCount() {
        switch (reviewType) {
            case 0:
                // Four paths give five tiles, the last being the add tile; nine paths give nine
                // tiles, so no add tile is offered.
                return paths.size() >= 9 ? paths.size() : paths.size() + 1;
            case 1:
                // Preview mode never adds the trailing tile.
                return paths.size();
            case 2:
                return paths.size() >= 9 ? paths.size() : paths.size() + 1;
            default:
                // Any other value counts tiles like the editable modes.
                return paths.size() >= 9 ? paths.size() : paths.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a path; callers that need the path read the paths list
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        MyCreateDeviceImageViewHolder holder = null;
        // Inflates a tile only when there is no view to reuse, and keeps its holder in the view's
        // tag for the next reuse.
        if (null == convertView) {
            holder = new MyCreateDeviceImageViewHolder();
            // Inflated with a null parent, so the root's layout params from the file are dropped;
            // the shared params set below supply the size.
            view = View.inflate(mContext, R.layout.item_ask_for_help_publish_form, null);
            holder.ivItemSource = (ImageView) view.findViewById(R.id.iv_item_source);
            holder.ivItemDelete = (ImageView) view.findViewById(R.id.iv_item_delete);
            holder.frameItemBase = (FrameLayout) view.findViewById(R.id.frame_item_base);
            view.setTag(holder);
        } else {
            holder = ((MyCreateDeviceImageViewHolder) convertView.getTag());
            view = convertView;
        }

        holder.frameItemBase.setLayoutParams(askForHelpPublishLayoutParams);

        // Positions below paths.size() are image tiles; the single position past the end is the
        // add tile.
        if (position < paths.size()) {
            holder.ivItemDelete.setVisibility(View.VISIBLE);
            // Listeners are cleared first because a recycled view may still hold listeners from
            // another position or from the add tile; in modes 0 and 2 the image itself is left
            // with none.
            holder.ivItemSource.setOnClickListener(null);
            holder.ivItemDelete.setOnClickListener(null);
            switch (reviewType) {
                case 0:
                    // 可编辑
                    holder.ivItemDelete.setVisibility(View.VISIBLE);
                    // Wraps the local path in the loader's file scheme before loading it.
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)),
                            holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
                    holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position captured here is the tile's index into paths, so the
                            // delegate knows which entry to remove.
                            delegate.onClickImageRemove(position);
                        }
                    });
                    break;
                case 1:
                    // 预览
                    holder.ivItemDelete.setVisibility(View.INVISIBLE);
                    holder.ivItemSource.setVisibility(View.VISIBLE);
                    // Preview paths are passed unchanged, so they must already be URIs that the
                    // loader accepts.
                    ImageLoaderHelper.displayImage(paths.get(position),
                            holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageItem(position);
                        }
                    });
                    break;
                case 2:
                    // 可编辑，兼容网络图片
                    holder.ivItemDelete.setVisibility(View.VISIBLE);
                    // A path containing either scheme anywhere in it loads as a network image; any
                    // other path is treated as a local file.
                    if (paths.get(position).contains("http://") || paths.get(position).contains("https://")) {
                        ImageLoaderHelper.displayImage(paths.get(position),
                                holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(position);
                            }
                        });
                    } else {
                        ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)),
                                holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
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
            // The add tile never shows a delete button.
            holder.ivItemDelete.setVisibility(View.INVISIBLE);
            switch (reviewType) {
                case 0:
                    // 可编辑
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + R.drawable.plus_white_transparent),
                            holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageAdd(position);
                        }
                    });
                    holder.ivItemSource.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 预览
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + R.drawable.plus_white_transparent),
                            holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
                    holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delegate.onClickImageItem(position);
                        }
                    });
                    // Preview mode keeps this tile invisible.
                    holder.ivItemSource.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    // 可编辑，兼容网络图片
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + R.drawable.plus_white_transparent),
                            holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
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
        return view;
    }

    /**
     * Holds one tile's views, kept in the tile's tag so getView can reuse them.
     */
    class MyCreateDeviceImageViewHolder {
        ImageView ivItemSource;
        ImageView bgGrayNormal;
        ImageView ivItemDelete;
        FrameLayout frameItemBase;
    }
}
