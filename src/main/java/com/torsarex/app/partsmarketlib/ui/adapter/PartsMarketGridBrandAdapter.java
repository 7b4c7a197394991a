/*
 * Binds a list of brand models to grid cells. Each cell shows a remotely loaded picture, sized to
 * a quarter of the usable screen width, with the brand name under it. The brand type set through
 * setPartsMarketBrandType is read twice: when a cell is built, to decide whether a cycled
 * background drawable is drawn, and again when the cell is clicked, to pick which delegate
 * callback gets the position and model. Clicks on the picture and on the surrounding layout go to
 * the same callback.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketGridBrandAdapter extends BaseAdapter {
	
	//通用品牌类型值
	public static final int PARTS_MARKET_COMMON_BRAND_TYPE = 0;
	//一级品牌类型值
	public static final int PARTS_MARKET_FIRST_GRADE_BRAND_TYPE = 1;
	
	private Context mContext;
	private List<PartsMarketBrandModel> mList = new ArrayList<>();
	/**
	 * Receives every click and is called without a null check, so it must be non-null before any
	 * cell can be tapped.
	 */
	private PartsMarketBrandAdapter.delegatePartsMarketBrand mDelegate;
	//模块默认首页品牌业务类型
	private int partsMarketBrandType = PARTS_MARKET_COMMON_BRAND_TYPE;
	
	/**
	 * Backgrounds are cycled by position modulo the array length, so with twelve entries position
	 * 13 uses the second drawable and position 24 wraps back to the first.
	 */
	private Integer[] icons = new Integer[] {
			R.drawable.front_line_bg1, R.drawable.front_line_bg2, R.drawable.front_line_bg3, R.drawable.front_line_bg4,
			R.drawable.front_line_bg5, R.drawable.front_line_bg6, R.drawable.front_line_bg7, R.drawable.front_line_bg8,
			R.drawable.front_line_bg9, R.drawable.front_line_bg10, R.drawable.front_line_bg11, R.drawable.front_line_bg12
	};

	public PartsMarketGridBrandAdapter(Context context, List<PartsMarketBrandModel> list, PartsMarketBrandAdapter.delegatePartsMarketBrand delegatePartsMarketBrand) {
		mContext = context;
		// The list is kept by reference, so changes the caller makes to it show up in getCount and
		// getView once the grid is redrawn.
		mList = list;
		mDelegate = delegatePartsMarketBrand;
	}
	
	/**
	 * 设置模块首页默认品牌业务类型
	 * 
	 * @param partsMarketBrandType 类型值
	 * @return 无返回值 void
	 */
	public void setPartsMarketBrandType(int partsMarketBrandType) {
		this.partsMarketBrandType = partsMarketBrandType;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public PartsMarketBrandModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final PartsMarketBrandModel partsMarketBrandModel = mList.get(position);
		// A new row is inflated on every call and convertView is not reused, so each call rebuilds
		// the layout params and the listeners from scratch.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_grid_brand_layout, null);
		PartsMarketGridBrandViewHolder partsMarketGridBrandViewHolder = new PartsMarketGridBrandViewHolder();
		partsMarketGridBrandViewHolder.llBrand = (LinearLayout) convertView.findViewById(R.id.ll_brand);
		partsMarketGridBrandViewHolder.ivBrand = (ImageView) convertView.findViewById(R.id.iv_brand);
		partsMarketGridBrandViewHolder.tvBrand = (TextView) convertView.findViewById(R.id.tv_brand);
		partsMarketGridBrandViewHolder.iconBg = ( ImageView ) convertView.findViewById( R.id.icon_bg );
		
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) partsMarketGridBrandViewHolder.ivBrand.getLayoutParams();
        // Four cells share the screen width after 60dp of spacing is removed. On a 1080px screen
        // at density 3 that is (1080 - 180) / 4 = 225px wide, and the height becomes (int)(225 *
        // 0.68) = 153px.
        layoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 4;
        layoutParams.height = (int) (layoutParams.width * 0.68);
        
        partsMarketGridBrandViewHolder.ivBrand.setLayoutParams(layoutParams);
        // The background view gets the same params object, so it sits exactly under the picture at
        // the same size.
        partsMarketGridBrandViewHolder.iconBg.setLayoutParams( layoutParams );
        
        // Only the value 1 draws the cycled background; both branches load the picture with the
        // same options.
        if( partsMarketBrandType == PARTS_MARKET_FIRST_GRADE_BRAND_TYPE ) {
			ImageLoaderHelper.displayImage( partsMarketBrandModel.getApp_list_pic_url(), partsMarketGridBrandViewHolder.ivBrand, ImageLoaderHelper.getPartsMarketDisplayOptions( mContext, 4 ) );
			partsMarketGridBrandViewHolder.iconBg.setImageResource( icons[ position % icons.length ] );
		} else {
			ImageLoaderHelper.displayImage( partsMarketBrandModel.getApp_list_pic_url(), partsMarketGridBrandViewHolder.ivBrand, ImageLoaderHelper.getPartsMarketDisplayOptions( mContext, 4 ) );
		}
        
		partsMarketGridBrandViewHolder.tvBrand.setText(partsMarketBrandModel.getName());
		
		partsMarketGridBrandViewHolder.ivBrand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if( partsMarketBrandType == PARTS_MARKET_COMMON_BRAND_TYPE ) {
					mDelegate.onCommonBrandItemClick( position, partsMarketBrandModel );
				} else {
					mDelegate.onFirstGradeBrandItemClick( position, partsMarketBrandModel );
				}
			}
		});
		
		// The outer layout repeats the picture's dispatch, so a tap anywhere in the cell reaches
		// the same callback.
		partsMarketGridBrandViewHolder.llBrand.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if( partsMarketBrandType == PARTS_MARKET_COMMON_BRAND_TYPE ) {
					mDelegate.onCommonBrandItemClick( position, partsMarketBrandModel );
				} else {
					mDelegate.onFirstGradeBrandItemClick( position, partsMarketBrandModel );
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the views found during a single getView call; it is not stored on the row as a tag.
	 */
	class PartsMarketGridBrandViewHolder {
		LinearLayout llBrand;
		ImageView ivBrand;
		TextView tvBrand;
		
		//一级品牌使用
		ImageView iconBg;
	}
}
