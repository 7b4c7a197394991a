/*
 * Hosts a row of filter and sort pages in a CanScrollViewPager. setEnum turns each
 * FilterControlEnum into a FilterModel that inflates its own layout, and the adapter binds click
 * handlers onto those views according to the type. A click updates that page's FilterModel
 * (selected column and a 0/1 order flag), restyles the page's labels and arrow icons, and passes
 * the model to the FilterControlListener. Type1 pages toggle between two labels with no order.
 * Type2, Type3 and Type4 pages have three sortable columns handled by setStyleView, and Type5 has
 * one sortable column.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.partsmarketlib.R;

import java.util.ArrayList;
import java.util.List;

public class FilterControlView extends LinearLayout {
	private Context mContext;
	private LayoutInflater mInflater;
	private CanScrollViewPager viewPager;
	/**
	 * Holds one FilterModel per page, in enum order. createData rebuilds it, and the adapter and
	 * every click handler read it by page index.
	 */
	private List<FilterModel> modelList;
	private List<FilterControlEnum> mEnumList;
	private FilterControlListener mListener;

	public FilterControlView(Context context) {
		this(context, null);
	}

	public FilterControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilterControlView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initView();
	}

	private void initView() {
		inflate(mContext, R.layout.layout_filter_control, this);
		viewPager = (CanScrollViewPager) findViewById(R.id.view_pager);
		modelList = new ArrayList<FilterModel>();
		// False is passed to the pager's setCanScroll; in this class, page changes come only from
		// setSelectPosition.
		viewPager.setCanScroll(false);
	}

	/**
	 * If either argument is null, the view is left unchanged. Otherwise the pages are rebuilt from
	 * scratch, discarding earlier models and their selection state.
	 */
	public void setEnum(List<FilterControlEnum> mList,
			FilterControlListener mListener) {
		if (null == mList || null == mListener)
			return;
		this.mEnumList = mList;
		this.mListener = mListener;
		createData();
	}

	/**
	 * Positions at or beyond the page count are ignored. The jump is immediate because smooth
	 * scrolling is passed as false.
	 */
	public void setSelectPosition(int position) {
		if (viewPager == null || modelList.size() <= position) {
			return;
		}
		viewPager.setCurrentItem(position, false);
	}

	/**
	 * Each FilterModel inflates its view in its constructor, so every page view exists before the
	 * adapter is attached.
	 */
	private void createData() {
		modelList.clear();
		for (FilterControlEnum controlEnum : mEnumList) {
			modelList.add(new FilterModel(controlEnum));
		}
		viewPager.setAdapter(new FilterControlAdapter());
		// The limit equals the page count, so the pager keeps every page alive. Each model owns a
		// single pre-inflated view, and keeping pages avoids removing and re-adding that view and
		// binding its click handlers again.
		viewPager.setOffscreenPageLimit(modelList.size());
	}

	/**
	 * Handles a click on column currentPosition (0 release time, 1 browse, 2 thumbs up) of page
	 * position. One order flag is shared by all three columns of a page, which is why it is reset
	 * when the column changes.
	 */
	private void setStyleView(int currentPosition,int position, TextView releaseTimeTv,
							  TextView browseTv, TextView thumbsUpTv) {
		FilterModel model = modelList.get(position);
		// Moving to another column presets order to 1, so the toggle below turns it into 0 with
		// upward_p. For example, with selectPosition 0 and order 0, a click on column 2 presets 1,
		// flips it to 0, and thumbsUpTv shows upward_p. Clicking the same column again alternates
		// 0 to 1 with down_p and 1 to 0 with upward_p.
		if(currentPosition != model.getSelectPosition()){
			model.setOrder(1);
		}
		if (currentPosition == 0) {
			model.setSelectPosition(0);
			releaseTimeTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_red_color));
			// selectPosition was just set to 0, so this test depends only on order.
			if (0 == model.getSelectPosition() && 0 == model.order) {
				model.setOrder(1);
				Drawable drawable = getResources().getDrawable(R.drawable.down_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				releaseTimeTv.setCompoundDrawables(null, null,drawable, null);
			} else {
				model.setOrder(0);
				Drawable drawable = getResources().getDrawable(R.drawable.upward_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				releaseTimeTv.setCompoundDrawables(null, null,drawable, null);
			}
			browseTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
			thumbsUpTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));

			// The same Drawable instance becomes the right-hand icon of both unselected columns.
			Drawable drawable = getResources().getDrawable(R.drawable.no_choice_p);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			browseTv.setCompoundDrawables(null, null, drawable, null);
			thumbsUpTv.setCompoundDrawables(null, null, drawable, null);
		} else if (currentPosition == 1) {
			browseTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_red_color));
			model.setSelectPosition(1);
			if (1 == model.getSelectPosition() && 0 == model.order) {
				model.setOrder(1);
				Drawable drawable = getResources().getDrawable(R.drawable.down_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				browseTv.setCompoundDrawables(null, null, drawable, null);
			} else {
				model.setOrder(0);
				Drawable drawable = getResources().getDrawable(R.drawable.upward_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				browseTv.setCompoundDrawables(null, null, drawable, null);
			}
			releaseTimeTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
			thumbsUpTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));

			Drawable drawable = getResources().getDrawable(R.drawable.no_choice_p);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			releaseTimeTv.setCompoundDrawables(null, null,drawable, null);
			thumbsUpTv.setCompoundDrawables(null, null,drawable, null);
		} else if (currentPosition == 2) {
			thumbsUpTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_red_color));
			model.setSelectPosition(2);
			if (2 == model.getSelectPosition() && 0 == model.order) {
				model.setOrder(1);
				Drawable drawable = getResources().getDrawable(R.drawable.down_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				thumbsUpTv.setCompoundDrawables(null, null,
						drawable, null);
			} else {
				model.setOrder(0);
				Drawable drawable = getResources().getDrawable(R.drawable.upward_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				thumbsUpTv.setCompoundDrawables(null, null,drawable, null);
			}

			releaseTimeTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
			browseTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
			Drawable drawable = getResources().getDrawable(R.drawable.no_choice_p);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
			releaseTimeTv.setCompoundDrawables(null, null,drawable, null);
			browseTv.setCompoundDrawables(null, null, drawable, null);
		}
		// Reached for every currentPosition, including values outside 0 to 2, which change no
		// style or state above.
		mListener.onFilterClick(model);
	}

	/**
	 * Two-label styling for Type1 pages. True marks letterTv red and clicksTv neutral, and false
	 * does the reverse; there are no icons and no order.
	 */
	private void setStyle(boolean isSelected, TextView letterTv,
						  TextView clicksTv) {
		if (isSelected) {
			letterTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_red_color));
			clicksTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
		} else {
			letterTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_content_color));
			clicksTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_partsmarketlib_text_red_color));
		}
	}

	public interface FilterControlListener {
		public void onFilterClick(FilterModel model);
	}

	private class FilterControlAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return modelList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the view the model inflated at construction. The click handlers below capture
			// this model and position.
			final FilterModel model = modelList.get(position);
			View view = model.getView();
			if (model.type.equals(FilterControlEnum.Type1)) {
				// Type1 样式
				final TextView letterTv = (TextView) view.findViewById(R.id.letter_tv);
				letterTv.setText(model.type.typeOne);
				final TextView clicksTv = (TextView) view.findViewById(R.id.clicks_tv);
				clicksTv.setText(model.type.typeTwo);
				letterTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Clicking the label that is already selected does nothing, so the
						// listener fires only on a change.
						if (model.getSelectPosition() != 0) {
							modelList.get(position).setSelectPosition(0);
							setStyle(true, letterTv, clicksTv);
							mListener.onFilterClick(modelList.get(position));
						}
					}
				});
				clicksTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (model.getSelectPosition() != 1) {
							modelList.get(position).setSelectPosition(1);
							setStyle(false, letterTv, clicksTv);
							mListener.onFilterClick(modelList.get(position));
						}
					}
				});

			} else if (model.type.equals(FilterControlEnum.Type2) || model.type.equals(FilterControlEnum.Type4)) {
				// Type4 pages take their three labels from the enum only when all three names are
				// non-empty. Otherwise, and always for Type2, the layout's own texts stay.
				if (model.type.equals(FilterControlEnum.Type4) && !TextUtils.isEmpty(model.type.typeTwo) && !TextUtils.isEmpty(model.type.typeOne) && !TextUtils.isEmpty(model.type.typeThree)) {
					TextView releaseTimeTv = (TextView) view.findViewById(R.id.release_time_tv);
					releaseTimeTv.setText(model.type.typeOne);
					TextView browseTv = (TextView) view.findViewById(R.id.browse_tv);
					browseTv.setText(model.type.typeTwo);
					TextView thumbsUpTv = (TextView) view.findViewById(R.id.thumbs_up_text);
					thumbsUpTv.setText(model.type.typeThree);
				}
				// Type2 或 Type4 样式
				final View releaseTimeRl=view.findViewById(R.id.release_time_rl);
				final TextView releaseTimeTv=(TextView) view.findViewById(R.id.release_time_tv);
				final View browseRl=view.findViewById(R.id.browse_rl);
				final TextView browseTv=(TextView) view.findViewById(R.id.browse_tv);
				final View thumbsUpRl=view.findViewById(R.id.thumbs_up_rl);
				final TextView thumbsUpTv=(TextView) view.findViewById(R.id.thumbs_up_text);

				releaseTimeRl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setStyleView(0,position, releaseTimeTv, browseTv,thumbsUpTv);
					}
				});

				browseRl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setStyleView(1,position, releaseTimeTv, browseTv,thumbsUpTv);
					}
				});

				thumbsUpRl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setStyleView(2,position, releaseTimeTv, browseTv,thumbsUpTv);
					}
				});
			} else if (model.type.equals(FilterControlEnum.Type3)) {
				// Type3 样式
				final View releaseTimeRl=view.findViewById(R.id.release_time_rl);
				// Same three-column wiring as Type2, bound to the item3 layout's views. No labels
				// are set from the enum.
				final TextView releaseTimeTv=(TextView) view.findViewById(R.id.release_time_tv);
				final View browseRl=view.findViewById(R.id.browse_rl);
				final TextView browseTv=(TextView) view.findViewById(R.id.browse_tv);
				final View thumbsUpRl=view.findViewById(R.id.thumbs_up_rl);
				final TextView thumbsUpTv=(TextView) view.findViewById(R.id.thumbs_up_text);

				releaseTimeRl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setStyleView(0,position, releaseTimeTv, browseTv,thumbsUpTv);
					}
				});

				browseRl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setStyleView(1,position, releaseTimeTv, browseTv,thumbsUpTv);
					}
				});

				thumbsUpRl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setStyleView(2,position, releaseTimeTv, browseTv,thumbsUpTv);
					}
				});
			}else if (model.type.equals(FilterControlEnum.Type5)) {
				// Type5 样式
				final TextView releaseTimeTv=(TextView) view.findViewById(R.id.release_time_tv);
				// Type5 has a single column: selectPosition stays 0 and there is no column-change
				// preset. Each click simply alternates order, going from 0 to 1 with down_p on a
				// fresh model.
				releaseTimeTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						model.setSelectPosition(0);
						releaseTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_red_color));
						if (0 == model.getSelectPosition() && 0 == model.order) {
							model.setOrder(1);
							Drawable drawable = getResources().getDrawable(R.drawable.down_p);
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							releaseTimeTv.setCompoundDrawables(null, null,drawable, null);
						} else {
							model.setOrder(0);
							Drawable drawable = getResources().getDrawable(R.drawable.upward_p);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
							releaseTimeTv.setCompoundDrawables(null, null, drawable, null);
						}
						mListener.onFilterClick(modelList.get(position));
					}
				});
			}
			// The page view is attached to the pager here and detached again in destroyItem.
			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Label names are stored on the enum constants, which are process-wide singletons. setTypeName
	 * therefore changes the labels for every FilterControlView that uses that constant, and it
	 * returns the constant so it can be chained into a list.
	 */
	public static enum FilterControlEnum {
		Type1, Type2, Type3, Type4, Type5;
		private String typeOne, typeTwo,typeThree;

		/**
		 * 只提供type1和type2筛选条件才要设置这个值
		 */
		public FilterControlEnum setTypeName(String type1, String type2) {
			// This two-name overload leaves typeThree as it was previously set.
			this.typeOne = type1;
			this.typeTwo = type2;
			return this;
		}

		/**
		 * 只提供type1、type2和type3筛选条件才要设置这个值
		 */
		public FilterControlEnum setTypeName(String type1, String type2, String type3) {
			this.typeOne = type1;
			this.typeTwo = type2;
			this.typeThree = type3;
			return this;
		}
	}

	/**
	 * An inner class because its constructor inflates through the outer view's mContext. Type2 and
	 * Type4 share layout_filter_item2, and each layout is inflated without a parent so the adapter
	 * can attach it later.
	 */
	public class FilterModel {
		private View view;
		private FilterControlEnum type;
		/**
		 * Selected column index: 0 or 1 on Type1 pages, 0 to 2 on three-column pages, and always 0
		 * on Type5.
		 */
		private int selectPosition = 0;
		/**
		 * Sort flag of the selected column: 0 pairs with the upward_p icon and 1 with down_p.
		 * Type1 handlers never change it.
		 */
		private int order = 0;

		public FilterModel(FilterControlEnum type) {
			this.type = type;
			if (type.equals(FilterControlEnum.Type1)) {
				view = View.inflate(mContext, R.layout.layout_filter_item1,
						null);
			} else if (type.equals(FilterControlEnum.Type2)||type.equals(FilterControlEnum.Type4)) {
				view = View.inflate(mContext, R.layout.layout_filter_item2,
						null);
			} else if (type.equals(FilterControlEnum.Type3)) {
				view = View.inflate(mContext, R.layout.layout_filter_item3,
						null);
			} else if (type.equals(FilterControlEnum.Type5)) {
				view = View.inflate(mContext, R.layout.layout_filter_item5,
						null);
			}
		}

		public View getView() {
			return view;
		}

		public FilterControlEnum getType() {
			return type;
		}

		/**
		 * Only the field changes. The view inflated for the original type stays, while the adapter
		 * reads this field to choose which bindings to apply.
		 */
		public void setType(FilterControlEnum type) {
			this.type = type;
		}

		public int getSelectPosition() {
			return selectPosition;
		}

		public void setSelectPosition(int selectPosition) {
			this.selectPosition = selectPosition;
		}

		public int getOrder() {
			return order;
		}

		public void setOrder(int order) {
			this.order = order;
		}
	}
}
