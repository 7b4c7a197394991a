/*
 * Two-tab sort bar with a time cell and a price cell. Once setInitData supplies a
 * FilterControlSimpleModel and a listener, each click updates that model in place, restyles both
 * cells and reports the same model back. The model is state the caller shares: it holds the
 * selected tab and one order flag per tab. setStyleView flips the clicked tab's flag, paints that
 * cell red with an arrow icon, resets the other cell to a neutral icon and color, then calls the
 * matching listener method.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;

public class FilterControlSimpleView extends LinearLayout {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Supplied by setInitData and changed in place on every click, so the caller sees the updated
	 * selection and order flags through its own reference.
	 */
	private FilterControlSimpleModel mModel;
	private RelativeLayout releaseTimeRl;// 按时间
	private RelativeLayout releasePriceRl;// 按价格
	private TextView releaseTimeTv;
	private TextView priceTv;
	private FilterControlSimpleListener filterControlSimpleListener;

	public FilterControlSimpleView(Context context) {
		this(context, null);
	}

	public FilterControlSimpleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilterControlSimpleView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		initView();
	}
	
	private void initView() {
		inflate(mContext, R.layout.layout_filter_control_simple, this);
		releaseTimeRl=(RelativeLayout) findViewById(R.id.release_time_rl);
		releaseTimeTv=(TextView) findViewById(R.id.release_time_tv);
		releasePriceRl=(RelativeLayout) findViewById(R.id.release_price_rl);
		priceTv=(TextView) findViewById(R.id.price_tv);
	}

	/**
	 * Click handlers are attached only here, so the two cells do nothing until this runs. Calling
	 * it again swaps the model and listener used by later clicks.
	 */
	public void setInitData(FilterControlSimpleModel filterModel,
			FilterControlSimpleListener mListener) {
		this.mModel = filterModel;
		this.filterControlSimpleListener = mListener;

		releaseTimeRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setStyleView(0);
			}
		});

		releasePriceRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setStyleView(1);
			}
		});
	}

	/**
	 * 
	 * @param priceView 0: 时间；1：价格；
	 */
	private void setStyleView(int priceView) {
		//点击第一次时不需要执行升降序的逻辑 进行初始化
		if(priceView != mModel.getCurrentSelectedPosition()){
			// Switching tabs presets the new tab's flag to 1, so the toggle below turns it into 0
			// with the upward icon. For example, going from time to price with priceOrder 0: it is
			// set to 1, flipped to 0, and upward_p is shown.
			if (priceView == 0) {
				mModel.setDateTimeOrder(1);
			}
			if (priceView == 1) {
				mModel.setPriceOrder(1);
			}
		}
		// The selection is recorded before the branch below reads it back.
		mModel.setCurrentSelectedPosition(priceView);
		if (mModel.getCurrentSelectedPosition() == 0) {
			releaseTimeTv.setTextColor(ContextCompat.getColor(mContext,
					R.color.haoyigong_partsmarketlib_text_red_color));
			// A flag of 0 becomes 1 with the down_p icon, and 1 becomes 0 with upward_p, so
			// repeated clicks on the same tab alternate. On a fresh model, a first click on time
			// gives 1 and down_p.
			if (0 == mModel.getDateTimeOrder()) {
				mModel.setDateTimeOrder(1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.down_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				releaseTimeTv.setCompoundDrawables(null, null,drawable, null);
			} else {
				mModel.setDateTimeOrder(0);
				Drawable drawable = getResources().getDrawable(R.drawable.upward_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
				releaseTimeTv.setCompoundDrawables(null, null, drawable, null);
			}

			// The unselected price cell gets the neutral no_choice_p icon and the body text color.
			Drawable drawable = getResources().getDrawable(
					R.drawable.no_choice_p);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			priceTv.setCompoundDrawables(null, null,
					drawable, null);
			priceTv.setTextColor(ContextCompat.getColor(mContext,
					R.color.haoyigong_partsmarketlib_text_content_color));
			// The listener receives the model after both its selection and its flag are updated.
			filterControlSimpleListener.onDateTimeClickListener(mModel);

		} else {
			// Any position other than 0 is handled as the price tab, mirroring the time branch.
			priceTv.setTextColor(ContextCompat.getColor(mContext,
					R.color.haoyigong_partsmarketlib_text_red_color));
			if (0 == mModel.getPriceOrder()) {
				mModel.setPriceOrder(1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.down_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				priceTv.setCompoundDrawables(null, null,
						drawable, null);
			} else {
				mModel.setPriceOrder(0);
				Drawable drawable = getResources().getDrawable(
						R.drawable.upward_p);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				priceTv.setCompoundDrawables(null, null,
						drawable, null);
			}

			Drawable drawable = getResources().getDrawable(
					R.drawable.no_choice_p);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			releaseTimeTv.setCompoundDrawables(null, null,
					drawable, null);
			releaseTimeTv.setTextColor(ContextCompat.getColor(mContext,
					R.color.haoyigong_partsmarketlib_text_content_color));
			filterControlSimpleListener.onPriceClickListener(mModel);
		}
	}

	public interface FilterControlSimpleListener {
		public void onDateTimeClickListener(FilterControlSimpleModel filterModel);//第一个view点击

		public void onPriceClickListener(FilterControlSimpleModel filterModel);//第二个view点击
	}

	/**
	 * The defaults select the time tab with both flags 0, so a first click on time skips the
	 * tab-switch preset and yields order 1.
	 */
	public static class FilterControlSimpleModel {
		private int currentSelectedPosition = 0; //0:时间对应第一个view的选中  1:价格对应第二个view的选中
		private int dateTimeOrder = 0; //0:升序 1:降序
		private int priceOrder = 0; //0:升序 1:降序

		public int getCurrentSelectedPosition() {
			return currentSelectedPosition;
		}

		public void setCurrentSelectedPosition(int currentSelectedPosition) {
			this.currentSelectedPosition = currentSelectedPosition;
		}

		public int getDateTimeOrder() {
			return dateTimeOrder;
		}

		public void setDateTimeOrder(int dateTimeOrder) {
			this.dateTimeOrder = dateTimeOrder;
		}

		public int getPriceOrder() {
			return priceOrder;
		}

		public void setPriceOrder(int priceOrder) {
			this.priceOrder = priceOrder;
		}
	}

}
