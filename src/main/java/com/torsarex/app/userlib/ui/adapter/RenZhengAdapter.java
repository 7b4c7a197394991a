/*
 * Fills a grid of square image tiles from a list of file paths or URLs. It can add one "add" tile
 * at the end, and it passes taps to a delegate. The reviewType set in the constructor drives three
 * methods together: getCount decides whether an extra tile is appended, getItemViewType marks that
 * trailing tile as the add type, and getView picks the image source, which overlays show and which
 * delegate method each tap calls. Tile size is computed once in the constructor, and one shared
 * LayoutParams object is applied to every tile.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.utils.DeviceUtils_user;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 */
public class RenZhengAdapter extends BaseAdapter {
    /**
     * Each instance reports clicks to the delegate passed to its own constructor. Tapping a
     * tile while it is null throws a NullPointerException.
     */
    public RenZhengImageAdapterDelegate delegate = null;// 代理

    /**
     * The constructor replaces this empty list with the caller's own list by reference, not a
     * copy. Edits the caller makes to that list appear in the grid after notifyDataSetChanged.
     * Entries are local file paths, and in modes 1 to 3 they may also be http or https URLs.
     */
    private List<String> paths = new ArrayList<String>();

    /**
     * One instance is shared by every tile's frame, girdWidth pixels on each side. It is built in
     * the constructor, so it is set before getView can run.
     */
    private FrameLayout.LayoutParams renzhengImageLayoutParams = null;

    private Context mContext;
    /**
     * Selects the mode. Modes 0 and 2 show delete buttons and add a trailing add tile while there
     * are fewer than four paths. Modes 1 and 3 show only the images and report taps on them as
     * item clicks. Any other value counts an extra tile but binds no image or tap handler to any
     * tile.
     */
    private int reviewType = 0;
    /**
     * Side length in pixels of each square tile, truncated to an int after dividing by three.
     */
    private int girdWidth = 0;

    /**
     * View type ids returned by getItemViewType. They must stay 0 and 1 because getViewTypeCount
     * reports two types, and recycled views are grouped by type index.
     */
    final private int SPMPLE_ITEM_TYPE = 0;
    final private int PLUS_ITEM_TYPE = 1;

    public interface RenZhengImageAdapterDelegate {
        public void onClickImageRemove(int tag);// 删除

        public void onClickImageItem(int tag);// 点击item

        public void onClickImageAdd(int tag);// 添加
    }

    /**
     * DeviceUtils_user.widthScreen and densityScreen are read only here, so a later change to them
     * does not resize tiles. The delegate must be non-null before any tile is tapped.
     */
    public RenZhengAdapter(Context context, List<String> imgs, int reviewType,
            RenZhengImageAdapterDelegate delegate) {
        this.mContext = context;
        this.delegate = delegate;
        paths = imgs;
        this.reviewType = reviewType;
        // 三列等宽，扣除左右边距、列间距及额外留白
        girdWidth = (int) ((DeviceUtils_user.widthScreen
                - context.getResources().getDimension(R.dimen.margin_15) * 2
                - context.getResources().getDimension(R.dimen.margin_2) * 3
                - DeviceUtils_user.densityScreen * 20) / 3);
        // Worked example: on a 1080 px screen with density 3, if margin_15 resolves to 45 px and
        // margin_2 to 6 px, the width is (1080 - 90 - 18 - 60) / 3 = 304. Each tile is then 304 by
        // 304.
        renzhengImageLayoutParams = new FrameLayout.LayoutParams(girdWidth,
                girdWidth);
    }

    /**
     * Caches the views of one inflated tile so a recycled convertView skips findViewById. getView
     * stores it as the view's tag.
     */
    class RenZhengImageViewHolder {
        public ImageView ivItemSource;
        public ImageView ivItemCover;
        public ImageView ivItemDelete;
        public FrameLayout frameItemBase;
        public ImageView bgGrayNormal;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only modes 0 and 2 produce the add type, and only for the position just past the last
        // path. For example, with two paths, positions 0 and 1 are images and position 2 is the
        // add tile.
        switch (reviewType) {
        case 0:
            if (position < paths.size()) {
                return SPMPLE_ITEM_TYPE;
            } else {
                return PLUS_ITEM_TYPE;
            }
        case 1:
        case 3:
            return SPMPLE_ITEM_TYPE;
        case 2:
            if (position < paths.size()) {
                return SPMPLE_ITEM_TYPE;
            } else {
                return PLUS_ITEM_TYPE;
            }
        default:
            return SPMPLE_ITEM_TYPE;
        }

    }

    @Override
    public int getCount() {
        switch (reviewType) {
        case 0:
            // Adds the add tile only while there are fewer than four paths. Three paths give 4
            // tiles, four paths give 4 tiles with no add tile, and an empty list gives the add
            // tile alone.
            return paths.size() >= 4 ? paths.size() : paths.size() + 1;
        case 1:
            return paths.size();
        case 2:
            return paths.size() >= 4 ? paths.size() : paths.size() + 1;
        case 3:
            return paths.size();
        default:
            return paths.size() >= 4 ? paths.size() : paths.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the path, so callers that need the path must read
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RenZhengImageViewHolder blackStartHolder;
        // A null convertView means a fresh inflate whose views are looked up once. Otherwise the
        // cached holder comes back from the tag.
        if (convertView == null) {
            blackStartHolder = new RenZhengImageViewHolder();
            convertView = View.inflate(mContext, R.layout.item_ren_zheng_photo, null);
            blackStartHolder.ivItemSource = (ImageView) convertView
                    .findViewById(R.id.iv_item_source);
            blackStartHolder.ivItemCover = (ImageView) convertView
                    .findViewById(R.id.iv_item_cover);
            blackStartHolder.ivItemDelete = (ImageView) convertView
                    .findViewById(R.id.iv_item_delete);
            blackStartHolder.frameItemBase = (FrameLayout) convertView
                    .findViewById(R.id.frame_item_base);
            convertView.setTag(blackStartHolder);
        } else {
            blackStartHolder = (RenZhengImageViewHolder) convertView.getTag();
        }
        //设置宽高
        blackStartHolder.frameItemBase
                .setLayoutParams(renzhengImageLayoutParams);
        int itemTyp = getItemViewType(position);
        switch (itemTyp) {
        case SPMPLE_ITEM_TYPE:
            // Clears the old bitmap and both listeners first, because a recycled tile may still
            // carry another position's image and callbacks. Modes 0 and 2 never set an image
            // listener, so image taps do nothing there.
            blackStartHolder.ivItemDelete.setVisibility(View.VISIBLE);
            blackStartHolder.ivItemSource.setImageBitmap(null);
            blackStartHolder.ivItemSource.setOnClickListener(null);
            blackStartHolder.ivItemDelete.setOnClickListener(null);
            switch (reviewType) {
            case 0:
                blackStartHolder.ivItemDelete.setVisibility(View.VISIBLE);
                blackStartHolder.ivItemCover.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayImage(
                        ImageDownloader.Scheme.FILE.wrap(paths.get(position)),
                        blackStartHolder.ivItemSource,
                        ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
                blackStartHolder.ivItemDelete
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // position is captured at bind time, so after removing an entry
                                // the host must call notifyDataSetChanged. Otherwise later taps
                                // report stale indexes.
                                delegate.onClickImageRemove(position);
                            }
                        });
                break;
            case 1:
            case 3:
                // Read-only modes hide the delete icon with INVISIBLE rather than GONE, so it
                // keeps its layout space.
                blackStartHolder.ivItemDelete.setVisibility(View.INVISIBLE);
                blackStartHolder.ivItemSource.setVisibility(View.VISIBLE);
                blackStartHolder.ivItemCover.setVisibility(View.VISIBLE);
                // A URL is detected by the scheme appearing anywhere in the string, not only at
                // its start. URLs are trimmed before loading; file paths are wrapped untrimmed.
                if (paths.get(position).contains("https://")
                        || paths.get(position).contains("http://")) {
                    ImageLoaderHelper.displayImage(paths.get(position).trim(),
                            blackStartHolder.ivItemSource,
                            ImageLoaderHelper.getSquareBitmapUtilsConfig());
                    blackStartHolder.ivItemDelete
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                } else {
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)),
                            blackStartHolder.ivItemSource,
                            ImageLoaderHelper.getSquareBitmapUtilsConfig());
                    blackStartHolder.ivItemDelete
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                }

                // Only modes 1 and 3 report taps on the image itself, through onClickImageItem.
                blackStartHolder.ivItemSource
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });
                break;
            case 2:
                blackStartHolder.ivItemDelete.setVisibility(View.VISIBLE);
                blackStartHolder.ivItemCover.setVisibility(View.VISIBLE);
                // Mode 2 loads remote and local entries the same way as modes 1 and 3, but keeps
                // the delete button visible and sets no image tap handler.
                if (paths.get(position).contains("https://")
                        || paths.get(position).contains("http://")) {
                    ImageLoaderHelper.displayImage(paths.get(position).trim(),
                            blackStartHolder.ivItemSource,
                            ImageLoaderHelper.getSquareBitmapUtilsConfig());
                    blackStartHolder.ivItemDelete
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                } else {
                    ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)),
                            blackStartHolder.ivItemSource,
                            ImageLoaderHelper.getSquareBitmapUtilsConfig());
                    blackStartHolder.ivItemDelete
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                }
                break;

            default:
                break;
            }

            break;
        case PLUS_ITEM_TYPE:
            // The add tile hides both overlays and reuses ivItemSource to show the plus icon.
            blackStartHolder.ivItemDelete.setVisibility(View.INVISIBLE);
            blackStartHolder.ivItemCover.setVisibility(View.INVISIBLE);
            blackStartHolder.ivItemSource.setImageBitmap(null);
            switch (reviewType) {
            case 0:
                ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent,
                        blackStartHolder.ivItemSource,
                        ImageLoaderHelper
                                .getSquareBitmapUtilsConfig(false, false));
                blackStartHolder.ivItemSource
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The add tile's position equals the current number of paths. With
                                // two paths, the delegate receives 2.
                                delegate.onClickImageAdd(position);
                            }
                        });
                blackStartHolder.ivItemSource.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 3:
                ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent,
                        blackStartHolder.ivItemSource,
                        ImageLoaderHelper
                                .getSquareBitmapUtilsConfig(false, false));
                blackStartHolder.ivItemSource
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });
                blackStartHolder.ivItemSource.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent,
                        blackStartHolder.ivItemSource,
                        ImageLoaderHelper
                                .getSquareBitmapUtilsConfig(false, false));
                blackStartHolder.ivItemSource
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageAdd(position);
                            }
                        });
                blackStartHolder.ivItemSource.setVisibility(View.VISIBLE);
                break;

            default:
                break;
            }

            break;
        default:
            break;
        }

        return convertView;
    }

}
