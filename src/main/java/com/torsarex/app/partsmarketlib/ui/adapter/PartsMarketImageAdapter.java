/*
 * Adapter for a grid of square image tiles, built from a list of image paths plus an optional
 * trailing "add" tile. The review type picks the mode: 0 shows local files with delete buttons, 1
 * shows the images only and reports taps on them, and 2 shows web URLs or local files with delete
 * buttons. The constructor sizes the tiles once from the screen width. getView reuses tile views
 * through a holder kept in each view's tag, and every tap is passed to the per-instance delegate
 * with the tile's position.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketImageAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Replaced in the constructor by the caller's own list, so later changes to that list show
	 * after the adapter is notified.
	 */
	private List<String> paths = new ArrayList<String>();// 图片路径
	/**
	 * One params object, sized once, is shared by every tile so all tiles stay the same square
	 * size.
	 */
	private FrameLayout.LayoutParams askForHelpPublishLayoutParams = null;
	//判断显示样式
	private int reviewType = 0;
    /**
     * The delegate is static, so it is shared by every instance. Creating another adapter replaces
     * it; each adapter's own callback is kept in mAdapterDelegate.
     */
    public static PartsMarketImageAdapterDelegate mDelegate;
    /**
     * The callback that every click listener in getView calls.
     */
    private PartsMarketImageAdapterDelegate mAdapterDelegate;
    
    public interface PartsMarketImageAdapterDelegate{
    	// 图片移除
    	void onClickImageRemove(int position);
    	// 图片添加
    	void onClickImageAdd(int position);
    	// 图片点击
    	void onClickImageItem(int position);
    }

	public PartsMarketImageAdapter(Context context, List<String> paths,int type, PartsMarketImageAdapterDelegate delegate) {
		this.mContext = context;
		PartsMarketImageAdapter.mDelegate = delegate;
		this.mAdapterDelegate = delegate;
		this.paths = paths;
		this.reviewType = type;
		// 设置上传图片控件的宽、高
		float width = (DeviceUtils.widthScreen 
				- mContext.getResources().getDimension(R.dimen.partsmarket_dimens_dp_50)*2 
				- mContext.getResources().getDimension(R.dimen.partsmarket_dimens_dp_2)*6
				- (DeviceUtils.densityScreen)*20)/3;
		// For example, with a 1080 px screen, density 3 and dimensions of 150 and 6 px, the width
		// is (1080 - 300 - 36 - 60) / 3 = 228, so each tile is 228 by 228 px.
		int imageHW = (int)width; 
		askForHelpPublishLayoutParams = new FrameLayout.LayoutParams(imageHW,imageHW);
	}

	@Override
	public int getCount() {	
		// Modes 0 and 2 add one tile for the add button until nine paths exist: 3 paths give 4
		// tiles, and 9 or more give exactly that many with no add tile. Mode 1 shows only the
		// paths.
		switch (reviewType) {
		case 0:
			return paths.size() >= 9 ? paths.size() : paths.size() + 1;
		case 1:
			return paths.size();
		case 2:
			return paths.size() >= 9 ? paths.size() : paths.size() + 1;
		default:
			break;
		}	
		return paths.size() >= 9 ? paths.size() : paths.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the path; callers look the path up by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PartsMarketImageViewHolder partsMarketImageViewHolder;
		View result;
		
		if (convertView == null) {
			partsMarketImageViewHolder = new PartsMarketImageViewHolder();
			convertView = View.inflate(mContext, R.layout.item_parts_market_image_layout, null);
			// 初始化UI变量
			partsMarketImageViewHolder.ivItemSource = (ImageView) convertView.findViewById(R.id.iv_item_source);
			partsMarketImageViewHolder.ivItemDelete = (ImageView) convertView.findViewById(R.id.iv_item_delete);
			partsMarketImageViewHolder.ivItemCover = (ImageView) convertView.findViewById(R.id.iv_item_cover);
			partsMarketImageViewHolder.frameItemBase = (FrameLayout) convertView.findViewById(R.id.frame_item_base);
			convertView.setTag(partsMarketImageViewHolder);
		} else {
			partsMarketImageViewHolder = (PartsMarketImageViewHolder) convertView.getTag();
		}
		result = convertView;
		// Applied on each bind, not only on inflate, so recycled views also get the computed size.
		partsMarketImageViewHolder.frameItemBase.setLayoutParams(askForHelpPublishLayoutParams);
		
		// position小于路径总数时显示图片，否则显示添加按钮
		if (position < paths.size()) {
			partsMarketImageViewHolder.ivItemDelete.setVisibility(View.VISIBLE);
			partsMarketImageViewHolder.ivItemCover.setVisibility(View.VISIBLE);
			// Listeners are cleared first because a recycled view may still hold a listener from
			// an add tile or an earlier position.
			partsMarketImageViewHolder.ivItemSource.setOnClickListener(null);
			partsMarketImageViewHolder.ivItemDelete.setOnClickListener(null);
			// 设置图片
			partsMarketImageViewHolder.ivItemSource.setImageBitmap(null);
			switch (reviewType) {
			case 0:
				// Mode 0 treats every path as a local file, so the path is wrapped with the image
				// loader's file scheme.
				ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
				partsMarketImageViewHolder.ivItemDelete.setVisibility(View.VISIBLE);
				// 设置删除图片按钮监听事件
				partsMarketImageViewHolder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position captured here is the index into paths, so the delegate can
						// remove that entry.
						mAdapterDelegate.onClickImageRemove(position);
					}
				});
				break;
			case 1:
				// Mode 1 passes the path to the loader unchanged and hides the delete button, so
				// these tiles can only be tapped.
				ImageLoaderHelper.displayImage(paths.get(position), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
				partsMarketImageViewHolder.ivItemDelete.setVisibility(View.INVISIBLE);
				partsMarketImageViewHolder.ivItemSource.setVisibility(View.VISIBLE);
				partsMarketImageViewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAdapterDelegate.onClickImageItem(position);
					}
				});
				break;
			case 2:
				partsMarketImageViewHolder.ivItemDelete.setVisibility(View.VISIBLE);
				// The check looks for either scheme anywhere in the string. Matching paths are
				// loaded as URLs, and all others are wrapped as local files.
				if (paths.get(position).contains("http://") || paths.get(position).contains("https://")) {
					ImageLoaderHelper.displayImage(paths.get(position), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
					partsMarketImageViewHolder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mAdapterDelegate.onClickImageRemove(position);
						}
					});
				} else {
					ImageLoaderHelper.displayImage(ImageDownloader.Scheme.FILE.wrap(paths.get(position)), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig());
					partsMarketImageViewHolder.ivItemDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mAdapterDelegate.onClickImageRemove(position);
						}
					});
				}
				break;
			default:
				break;
			}		
		} else {
			// Positions at or past the end of paths are the add tile, which has no delete button
			// or cover.
			partsMarketImageViewHolder.ivItemDelete.setVisibility(View.INVISIBLE);
			partsMarketImageViewHolder.ivItemCover.setVisibility(View.INVISIBLE);	
			// 设置图片
			partsMarketImageViewHolder.ivItemSource.setImageBitmap(null);
			switch (reviewType) {
			case 0:
				// The plus icon is loaded through the loader's drawable scheme, using the resource
				// id written as text.
				ImageLoaderHelper.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + R.drawable.parts_market_plus_gray_transparent), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
				// 设置添加图片监听事件
				partsMarketImageViewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The delegate receives the add tile's position, which equals the current
						// number of paths.
						mAdapterDelegate.onClickImageAdd(position);
					}
				});
				partsMarketImageViewHolder.ivItemSource.setVisibility(View.VISIBLE);
				break;
			case 1:
				ImageLoaderHelper.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + R.drawable.parts_market_plus_gray_transparent), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
				// 设置图片点击监听事件
				partsMarketImageViewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAdapterDelegate.onClickImageItem(position);
					}
				});
				partsMarketImageViewHolder.ivItemSource.setVisibility(View.INVISIBLE);
				break;
			case 2:
				ImageLoaderHelper.displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + R.drawable.parts_market_plus_gray_transparent), partsMarketImageViewHolder.ivItemSource, ImageLoaderHelper.getSquareBitmapUtilsConfig(false, false));
				// 设置添加图片监听事件
				partsMarketImageViewHolder.ivItemSource.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAdapterDelegate.onClickImageAdd(position);
					}
				});
				partsMarketImageViewHolder.ivItemSource.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}		
		}
		
		return result;
	}
	
	/**
	 * Holds the looked-up child views in the row's tag so that recycled rows skip findViewById.
	 */
	class PartsMarketImageViewHolder {
		ImageView ivItemSource;
		ImageView ivItemDelete;
		ImageView ivItemCover;
		ImageView bgGrayNormal;
		/**
		 * 单个布局元素的底层布局
		 */
		FrameLayout frameItemBase;
	}
}
