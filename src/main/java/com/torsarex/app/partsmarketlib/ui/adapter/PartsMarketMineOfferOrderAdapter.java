/*
 * Binds offer orders to RecyclerView rows through the framework base adapter, which supplies
 * mContext and getList. Each row builds a goods adapter over that order's goods and places it in a
 * nested vertical list that cannot scroll on its own, then fills the company, customer, date and
 * total fields. Taps on the row and on its view, download and delete actions are forwarded, with
 * the position and order, to a delegate obtained by casting the context; that delegate is also
 * handed to the goods adapter. deleteMineOfferOrderById only edits the list, and the caller
 * refreshes the view.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;

import java.util.List;

public class PartsMarketMineOfferOrderAdapter extends BaseAdapter<OfferOrderModel, PartsMarketMineOfferOrderAdapter.PartsMarketMineOfferOrderViewHolder> {

	/**
	 * Replaced on every bind, so it refers only to the goods adapter of the most recently bound
	 * row; each row's nested list keeps its own adapter.
	 */
	private PartsMarketMineOfferOrderGoodsAdapter partsMarketMineOfferOrderGoodsAdapter;
	private PartsMarketMineOfferOrderAdapterDelegate mDelegate;

	public PartsMarketMineOfferOrderAdapter(Context context, List<OfferOrderModel> objectList) {
		super(context, objectList);
		// The context must implement the delegate interface, or this cast throws
		// ClassCastException. A null context gives a null delegate, which every click handler
		// checks before calling.
		mDelegate = (PartsMarketMineOfferOrderAdapterDelegate)context;
	}

	@Override
	public PartsMarketMineOfferOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_mine_offer_order_layout, parent, false);
		PartsMarketMineOfferOrderViewHolder holder = new PartsMarketMineOfferOrderViewHolder(view);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(PartsMarketMineOfferOrderViewHolder holder, final int position) {
		final OfferOrderModel offerOrderModel = getList().get(position);
		//商品列表
		partsMarketMineOfferOrderGoodsAdapter = new PartsMarketMineOfferOrderGoodsAdapter(mContext, offerOrderModel.getGoodList(), offerOrderModel, mDelegate);
		// Turning off vertical scrolling leaves all vertical scrolling to the outer order list.
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() { 
				return false;
			}
		};
		holder.rvGoods.setLayoutManager(mLayoutManager);
		holder.rvGoods.setAdapter(partsMarketMineOfferOrderGoodsAdapter);
		
		//Item点击
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != mDelegate){
					// position is fixed when the row is bound, so if the list changes without a
					// rebind the callback receives the old index, while the model passed alongside
					// is still the bound order.
					mDelegate.onOrderItemClick(position, offerOrderModel);
				}
			}
		});
		
		//def:报价商家
		holder.txtOfferCompanyNameValue.setText(StringUtils.isStringEmpty(offerOrderModel.getOfferCompany())?"暂无":offerOrderModel.getOfferCompany());
		//def:客户名称
		holder.txtCusNameValue.setText((!StringUtils.isStringEmpty(offerOrderModel.getClienteleName()))?offerOrderModel.getClienteleName():"暂无");
		//def:报价日期
		if(!StringUtils.isStringEmpty(offerOrderModel.getCreatedOn())){
			// An empty date is written as an empty string rather than skipped, so a recycled row
			// does not keep the previous order's date; the company and customer fields above use a
			// placeholder text instead.
			holder.txtOfferOrderDateValue.setText(offerOrderModel.getCreatedOn());
		}else{
			holder.txtOfferOrderDateValue.setText("");
		}
		
		
	
		//查看
		holder.txtMineOfferLook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != mDelegate){
					mDelegate.onOrderLookOperationClick(position, offerOrderModel);
				}
			}
		});
		//下载
		holder.txtMineOfferDownLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != mDelegate){
					mDelegate.onOrderDownLoadOperationClick(position, offerOrderModel);
				}
			}
		});
		//删除
		holder.txtMineOfferDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(null != mDelegate){
					mDelegate.onOrderDeleteOperationClick(position, offerOrderModel);
				}
			}
		});
		
		//设置合计金额
        SpannableString sMineOfferMoney = new SpannableString("报价总额：¥" + offerOrderModel.getTotalPrice());
        // The label prefix is six characters long. The colour span starting at index 5 begins at
        // the currency sign, and the 16dip size span starting at 6 covers only the amount. For a
        // total of 120.5 the text has 11 characters: red from 5 to 11 and enlarged from 6 to 11.
        sMineOfferMoney.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color)), 5, sMineOfferMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sMineOfferMoney.setSpan(new AbsoluteSizeSpan(16, true), 6, sMineOfferMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.allMineOfferMoney.setText(sMineOfferMoney);
	}
	
	
	/**
	 * 根据ID删除报价单
	 * 
	 * @param orderId 报价单ID
	 * @return 无返回值 void
	 */
	public void deleteMineOfferOrderById(String orderId) {
		// Removes only the first order whose id equals orderId, then stops. Ids are compared with
		// getId().equals, so each order must have a non-null id, while a null or unknown orderId
		// removes nothing. No change notification is sent, so the caller must refresh the adapter
		// afterwards.
		for(int i = 0; i< getList().size(); i++){
			if(getList().get(i).getId().equals(orderId)){
				getList().remove(i);
				break;
			}
		}
	}
	
	/**
	 * Looks up all row views once when the row is created; onBindViewHolder only fills them.
	 */
	public static class PartsMarketMineOfferOrderViewHolder extends RecyclerView.ViewHolder {
		private RecyclerView rvGoods;//商品列表
		private TextView txtMineOfferLook;//查看
		private TextView txtMineOfferDownLoad;//下载
		private TextView txtMineOfferDelete;//删除
		private TextView allMineOfferMoney;//合计金额
		private TextView txtOfferCompanyNameValue,txtCusNameValue,txtOfferOrderDateValue;

		public PartsMarketMineOfferOrderViewHolder(View itemView) {
			super(itemView);
			this.rvGoods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
			this.txtMineOfferLook = (TextView) itemView.findViewById(R.id.txt_mine_offer_look);
			this.txtMineOfferDownLoad = (TextView) itemView.findViewById(R.id.txt_mine_offer_down_load);
			this.txtMineOfferDelete = (TextView) itemView.findViewById(R.id.txt_mine_offer_delete);
			this.allMineOfferMoney = (TextView) itemView.findViewById(R.id.all_mine_offer_money);
			this.txtOfferCompanyNameValue = (TextView) itemView.findViewById(R.id.txt_offer_company_name_value);
			this.txtCusNameValue = (TextView) itemView.findViewById(R.id.txt_cus_name_value);
			this.txtOfferOrderDateValue = (TextView) itemView.findViewById(R.id.txt_offer_order_date_value);
		}
	}
	
	
	/**
	 * Implemented by the context passed to the adapter; each method receives the bound position
	 * and the order model of the tapped row.
	 */
	public interface PartsMarketMineOfferOrderAdapterDelegate {
		/**
		 * Item点击事件
		 * 
		 * @param position 位置
		 * @param item 内容信息
		 * @return 无返回值 void
		 */
		void onOrderItemClick(int position, OfferOrderModel item);
		
		//查看
		void onOrderLookOperationClick(int position, OfferOrderModel item);
		//下载
		void onOrderDownLoadOperationClick(int position, OfferOrderModel item);
		//删除
		void onOrderDeleteOperationClick(int position, OfferOrderModel item);
	}
}
