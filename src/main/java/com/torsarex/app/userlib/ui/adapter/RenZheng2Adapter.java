/*
 * Backs a grid of square image thumbnails built from a list of path strings. reviewType selects a
 * mode: modes 0 and 2 append a trailing plus cell for adding images, while modes 1 and 3 show only
 * the images. getCount and getItemViewType both derive from reviewType and paths.size(), and
 * getView asks getItemViewType which kind of cell to draw. Cell size is computed once in the
 * constructor from the screen width. Taps on images, delete buttons and the plus cell are
 * forwarded by position to the delegate supplied at construction.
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

public class RenZheng2Adapter extends BaseAdapter {

	/**
	 * The delegate belongs to this adapter instance.
	 */
	public RenZhengImageAdapterDelegate delegate;

	private Context mContext;

	/**
	 * Replaced by the caller's list in the constructor, so the adapter reads that same list
	 * object; edits to it show after notifyDataSetChanged.
	 */
	private List<String> paths = new ArrayList<String>();

	/**
	 * One instance is shared by every cell, so all cells get the same square size.
	 */
	private FrameLayout.LayoutParams renzhengImageLayoutParams = null;

	/**
	 * Read by getCount, getItemViewType and getView; each of them has cases for the values 0 to 3
	 * and a default branch for anything else.
	 */
	private int reviewType = 0;

	private int girdWidth = 0;

	/**
	 * Marks a cell that displays the image at paths.get(position).
	 */
	private final int SPMPLE_ITEM_TYPE = 0;
	/**
	 * Marks the trailing add cell, which sits at position paths.size().
	 */
	private final int PLUS_ITEM_TYPE = 1;

	public RenZheng2Adapter(Context context, List<String> imgpaths, int reviewType,RenZhengImageAdapterDelegate delegate) {
		mContext = context;
		this.delegate = delegate;
		paths = imgpaths;
		this.reviewType = reviewType;
		// Side length = (screen width - 2 * margin_15 - 3 * margin_2 - 20dp in pixels) / 3, so
		// three cells and their spacing fit across. For example, with a 1080px screen, density 3,
		// margin_15 at 45px and margin_2 at 6px: (1080 - 90 - 18 - 60) / 3 = 304px.
		int imagewidth = (int) ((DeviceUtils_user.widthScreen - context.getResources().getDimension(R.dimen.margin_15) * 2 - context.getResources().getDimension(R.dimen.margin_2) * 3 - DeviceUtils_user.densityScreen * 20) / 3);
		girdWidth = imagewidth;
		renzhengImageLayoutParams = new FrameLayout.LayoutParams(imagewidth, imagewidth);
		/*
		 * 1：自己发布，查看 2：自己发布，修改 3：别人发布，查看
		 */
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds, so ListView keeps image cells and the plus cell in separate recycle pools.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		int type = SPMPLE_ITEM_TYPE;

		/*
		 * 1：自己发布，查看 2：自己发布，修改 3：别人发布，查看
		 */
		switch (reviewType) {
		case 0:
			// In modes 0 and 2, any position at or past paths.size() is the plus cell; modes 1 and
			// 3 and unknown values treat every position as an image.
			type = position >= paths.size() ? PLUS_ITEM_TYPE : SPMPLE_ITEM_TYPE;
			break;
		case 1:
			type = SPMPLE_ITEM_TYPE;
			break;
		case 2:
			type = position >= paths.size() ? PLUS_ITEM_TYPE : SPMPLE_ITEM_TYPE;
			break;
		case 3:
			type = SPMPLE_ITEM_TYPE;
			break;
		default:
			break;
		}

		return type;
	}

	@Override
	public int getCount() {

		int count = 0;

		/*
		 * 1：自己发布，查看 2：自己发布，修改 3：别人发布，查看
		 */
		switch (reviewType) {
		case 0:
			// Editable modes add one plus cell only while there are fewer than four paths: 3 paths
			// give 4 cells, and 4 or more give exactly paths.size(). Unknown values count the same
			// way.
			count = paths.size() >= 4 ? paths.size() : paths.size() + 1;
			break;
		case 1:
			count = paths.size();
			break;
		case 2:
			count = paths.size() >= 4 ? paths.size() : paths.size() + 1;
			break;
		case 3:
			count = paths.size();
			break;
		default:
			count = paths.size() >= 4 ? paths.size() : paths.size() + 1;
			break;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself rather than the path string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		RenZhengImageViewHolder holder = null;
		// Views are inflated and looked up only for a new cell; a recycled cell reuses the holder
		// stored in its tag.
		if (view == null) {
			holder = new RenZhengImageViewHolder();

			view = View.inflate(mContext, R.layout.item_ren_zheng_photo, null);
			holder.ivItemSource = (ImageView) view.findViewById(R.id.iv_item_source);
			holder.ivItemCover = (ImageView) view.findViewById(R.id.iv_item_cover);
			holder.ivItemDelete = (ImageView) view.findViewById(R.id.iv_item_delete);
			holder.frameItemBase = (FrameLayout) view.findViewById(R.id.frame_item_base);
			view.setTag(holder);

		} else {
			holder = (RenZhengImageViewHolder) convertView.getTag();
		}

		// Set on every bind so each cell, new or recycled, gets the square size.
		holder.frameItemBase.setLayoutParams(renzhengImageLayoutParams);

		int viewType = getItemViewType(position);
		switch (viewType) {
		case PLUS_ITEM_TYPE:
			// Delete and cover are hidden on the plus cell, and the source bitmap is cleared
			// before the plus drawable loads.
			holder.ivItemDelete.setVisibility(View.INVISIBLE);
			holder.ivItemCover.setVisibility(View.INVISIBLE);
			holder.ivItemSource.setImageBitmap(null);
			// 清除图片
			/*
			 * 1：自己发布，查看 2：自己发布，修改 3：别人发布，查看
			 */
			switch (reviewType) {
			// In mode 0 the plus cell is visible, and tapping it calls onClickImageAdd with
			// position paths.size().
			case 0:
				ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
				holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delegate.onClickImageAdd(position);
					}
				});
				holder.ivItemSource.setVisibility(View.VISIBLE);
				break;
			// In this mode the plus image is loaded but stays invisible, and its tap goes to
			// onClickImageItem.
			case 1:
				ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
				holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delegate.onClickImageItem(position);
					}
				});
				holder.ivItemSource.setVisibility(View.INVISIBLE);
				break;
			case 2:
				ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
				holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delegate.onClickImageAdd(position);
					}
				});
				holder.ivItemSource.setVisibility(View.VISIBLE);
				break;
			case 3:
				ImageLoaderHelper.displayImage("drawable://" + R.drawable.userlib_plus_gray_transparent, holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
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
		case SPMPLE_ITEM_TYPE:
			// Both listeners are cleared first so a recycled cell drops handlers from its previous
			// position or mode; each branch below sets only the ones it needs.
			holder.ivItemDelete.setVisibility(View.VISIBLE);
			holder.ivItemSource.setImageBitmap(null);
			holder.ivItemSource.setOnClickListener(null);
			holder.ivItemDelete.setOnClickListener(null);
			// 加载图片
			/*
			 * 1：自己发布，查看 2：自己发布，修改 3：别人发布，查看
			 */

			switch (reviewType) {
			// Mode 0 treats every path as a local file, wrapped as a file URI. It wires only the
			// delete button, so tapping the image does nothing.
			case 0:
				holder.ivItemDelete.setVisibility(View.VISIBLE);
				holder.ivItemCover.setVisibility(View.VISIBLE);
				ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
				holder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delegate.onClickImageRemove(position);
					}
				});
				break;
			// Read-only mode: delete is hidden and tapping the image calls onClickImageItem.
			case 1:
				holder.ivItemDelete.setVisibility(View.INVISIBLE);
				holder.ivItemSource.setVisibility(View.VISIBLE);
				holder.ivItemCover.setVisibility(View.VISIBLE);
				if (paths.get(position).contains("https://") || paths.get(position).contains("http://")) {
					ImageLoaderHelper.displayImage(paths.get(position).trim(), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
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
				holder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						delegate.onClickImageItem(position);
					}
				});
				break;
			// Mode 2 shows delete for both remote and local images and leaves the image itself
			// without a tap listener.
			case 2:
				holder.ivItemDelete.setVisibility(View.VISIBLE);
				holder.ivItemCover.setVisibility(View.VISIBLE);
				if (paths.get(position).contains("https://") || paths.get(position).contains("http://")) {
					ImageLoaderHelper.displayImage(paths.get(position).trim(), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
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
			// Behaves like mode 1: delete is hidden and tapping the image calls onClickImageItem.
			case 3:
				holder.ivItemDelete.setVisibility(View.INVISIBLE);
				holder.ivItemSource.setVisibility(View.VISIBLE);
				holder.ivItemCover.setVisibility(View.VISIBLE);
				if (paths.get(position).contains("https://") || paths.get(position).contains("http://")) {
					ImageLoaderHelper.displayImage(paths.get(position).trim(), holder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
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
		default:
			break;
		}

		return view;

	}

	class RenZhengImageViewHolder {
		ImageView bgGrayNormal;
		ImageView ivItemSource, ivItemCover, ivItemDelete;
		FrameLayout frameItemBase;
	}

	/**
	 * Every callback receives the adapter position; for onClickImageAdd that position equals
	 * paths.size().
	 */
	public interface RenZhengImageAdapterDelegate {
		void onClickImageItem(int position);

		void onClickImageRemove(int position);

		void onClickImageAdd(int position);
	}

	

}
