/*
 * Feeds a grid of square image cells built from a list of path strings, optionally followed by a
 * "plus" cell for adding another image. The reviewType mode set at construction drives everything:
 * getCount and getItemViewType decide how many cells there are and which one is the plus cell, and
 * getView then binds each cell to match. Local paths load through the file-scheme wrapper and
 * http/https strings load as they are. Taps are routed to the delegate as add, remove or item
 * events carrying the cell position. The adapter keeps the caller's own list reference, so later
 * changes to that list show once the grid rebinds.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建设备
 */
public class MyCreateDeviceImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Cap on the number of paths before the plus cell disappears: with the default 6, five paths
     * give six cells (five images plus one plus cell), and six paths give exactly six image cells.
     */
    private int maxNumber = 6;
    private List<String> paths = new ArrayList<String>();
    private FrameLayout.LayoutParams deviceImageLayoutParams = null;
    public MyCreateDeviceImageAdapterDelegate delegate;
    /**
     * Mode 3 is handled everywhere exactly like mode 1.
     */
    private int reviewType = 0;//0可添加,1不可添加,2可删除可添加
    /**
     * Side length in pixels of every square cell.
     */
    private int girdWidth = 0;
    /**
     * Both view-type ids must fall in the range 0 to getViewTypeCount()-1, as the list widget
     * requires for recycling.
     */
    private final int SPMPLE_ITEM_TYPE = 0;
    private final int PLUS_ITEM_TYPE = 1;

    public MyCreateDeviceImageAdapter(Context mContext, List<String> paths, int reviewType, MyCreateDeviceImageAdapterDelegate delegate) {

        this.mContext = mContext;
        this.delegate = delegate;
        this.paths = paths;
        this.reviewType = reviewType;
        // Splits the screen width into three columns after removing two margin_15 outer margins,
        // three margin_2 gaps and 20dp converted to pixels by density. For example, with a width
        // of 1080, margins of 45 and 6 and a density of 3, the result is (1080-90-18-60)/3 = 304,
        // with any fraction truncated by the int cast.
        girdWidth = (int) ((DeviceUtils.widthScreen - 2 * mContext.getResources().getDimension(R.dimen.margin_15)
                - 3 * mContext.getResources().getDimension(R.dimen.margin_2)
                - 20 * DeviceUtils.densityScreen) / 3);
        // A single LayoutParams instance is shared by all cells, so every cell is the same
        // girdWidth square.
        deviceImageLayoutParams = new FrameLayout.LayoutParams(girdWidth, girdWidth);

    }

    /**
     * Lets the caller supply the cell side directly instead of deriving it from the screen; the
     * float is truncated, so 150.7f gives 150.
     */
    public MyCreateDeviceImageAdapter(Context mContext, float targetWidth, List<String> paths, int reviewType, MyCreateDeviceImageAdapterDelegate delegate) {

        this.mContext = mContext;
        this.delegate = delegate;
        this.paths = paths;
        this.reviewType = reviewType;
        girdWidth = (int) targetWidth;
        deviceImageLayoutParams = new FrameLayout.LayoutParams(girdWidth, girdWidth);

    }


    @Override
    public int getItemViewType(int position) {
        // In modes 0 and 2, any position past the last path is the plus cell; every other mode
        // treats each position as an image.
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
                // Adds one cell for the plus button until the cap is reached: three paths with a
                // cap of 6 give four cells, the last being the plus cell.
                return paths.size() >= maxNumber ? paths.size() : paths.size() + 1;
            case 1:
            case 3:
                // Read-only modes show exactly the paths, with no plus cell.
                return paths.size();
            case 2:
                return paths.size() >= maxNumber ? paths.size() : paths.size() + 1;
            default:
                return paths.size() >= maxNumber ? paths.size() : paths.size() + 1;
        }
    }

    /**
     * The new cap takes effect only when the grid next calls getCount, for example after
     * notifyDataSetChanged.
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }


    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching SPMPLE_ITEM_TYPE and PLUS_ITEM_TYPE, so a recycled view is handed
        // back only for a cell of the same type.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyCreateDeviceImageViewHolder holder;
        // Child views are looked up once per inflated view and kept in its tag for reuse.
        if (convertView == null) {
            holder = new MyCreateDeviceImageViewHolder();
            // Inflated with no parent, so the root gets no layout params from the XML; the shared
            // square params are applied just below instead.
            convertView = View.inflate(mContext, R.layout.item_device_photo, null);
            holder.ivItemSource = (ImageView) convertView.findViewById(R.id.iv_item_source);
            holder.ivItemDelete = (ImageView) convertView.findViewById(R.id.iv_item_delete);
            holder.frameItemBase = (FrameLayout) convertView.findViewById(R.id.frame_item_base);
            convertView.setTag(holder);
        } else {
            holder = (MyCreateDeviceImageViewHolder) convertView.getTag();
        }

        // Reapplied on every bind so that recycled views also end up at the square size.
        holder.frameItemBase.setLayoutParams(deviceImageLayoutParams);
        int type = getItemViewType(position);
        switch (type) {
            case SPMPLE_ITEM_TYPE:
                // Visibility, bitmap and both listeners are reset first, because a recycled cell
                // can still carry the state of another position.
                holder.ivItemDelete.setVisibility(View.VISIBLE);
                holder.ivItemSource.setImageBitmap(null);
                holder.ivItemSource.setOnClickListener(null);
                holder.ivItemDelete.setOnClickListener(null);
                switch (reviewType) {
                    case 0:
                        //可删除
                        holder.ivItemDelete.setVisibility(View.VISIBLE);
                        // Mode 0 always treats the path as a local file and wraps it in the file
                        // scheme for the image loader.
                        ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
                        holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageRemove(position);
                            }
                        });
                        break;
                    case 1:
                    case 3:
                        //不可删除
                        holder.ivItemDelete.setVisibility(View.INVISIBLE);
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        if (paths.get(position).contains("http://") || paths.get(position).contains("https://")) {
                            ImageLoaderHelper.displayImage(paths.get(position), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig());

                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        } else {
                            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        }

                        // Only in modes 1 and 3 is tapping the image reported as an item click; in
                        // modes 0 and 2 the image listener stays cleared from above.
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });

                        break;
                    case 2:
                        //可删除可添加
                        holder.ivItemDelete.setVisibility(View.VISIBLE);
                        if (paths.get(position).contains("http://") || paths.get(position).contains("https://")) {
                            ImageLoaderHelper.displayImage(paths.get(position), holder.ivItemSource,ImageLoaderHelper.getSquareBitmapUtilsConfig());
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        } else {
                            ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
                            holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delegate.onClickImageRemove(position);
                                }
                            });
                        }
                        break;
                }
                break;

            case PLUS_ITEM_TYPE:
                // A plus cell never shows the delete icon.
                holder.ivItemDelete.setVisibility(View.INVISIBLE);
                holder.ivItemSource.setImageBitmap(null);
                switch (reviewType) {
                    case 0:
                        // The plus icon is loaded through the image loader as a drawable URI built
                        // from the resource id.
                        ImageLoaderHelper.displayImage("drawable://" + R.drawable.devicelib_plus_img, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Because the plus cell is last, the position passed here equals
                                // paths.size().
                                delegate.onClickImageAdd(position);
                            }
                        });
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ImageLoaderHelper.displayImage("drawable://" + R.drawable.devicelib_plus_img, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));


                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });

                        holder.ivItemSource.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        ImageLoaderHelper.displayImage("drawable://" + R.drawable.devicelib_plus_img, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageAdd(position);
                            }
                        });
                        holder.ivItemSource.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageLoaderHelper.displayImage("drawable://" + R.drawable.devicelib_plus_img, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));

                        holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delegate.onClickImageItem(position);
                            }
                        });

                        holder.ivItemSource.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
        return convertView;

    }

    private static class MyCreateDeviceImageViewHolder {
        FrameLayout frameItemBase;
        ImageView bgGrayNormal;
        ImageView ivItemSource;
        ImageView ivItemDelete;

    }

    /**
     * Every callback receives the adapter position of the tapped cell.
     */
    public interface MyCreateDeviceImageAdapterDelegate {
        void onClickImageAdd(int position);

        void onClickImageRemove(int position);

        void onClickImageItem(int position);
    }
}
