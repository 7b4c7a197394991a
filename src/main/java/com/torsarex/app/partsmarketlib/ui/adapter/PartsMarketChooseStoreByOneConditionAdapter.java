/*
 * Shows a list of store summaries as RecyclerView rows and reports a row tap, by position, to one
 * optional listener. onCreateViewHolder inflates the store item layout, and the nested view holder
 * looks up its child views once per inflated row. onBindViewHolder then fills those views with
 * text and images from the model at that position and attaches a fresh click handler. The listener
 * can be set at any time through the setter. The handler reads the field when the tap happens, so
 * taps made while it is null are ignored.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ParsMarketStoreLittleDetailModel;

import java.util.List;

/**
 * 描述: (根据一个条件选择的店铺ListAdapter)
 */

public class PartsMarketChooseStoreByOneConditionAdapter extends BaseAdapter<ParsMarketStoreLittleDetailModel,PartsMarketChooseStoreByOneConditionAdapter.PartsMarketChooseStoreByOneConditionViewHolder> {

    /**
     * Stays null until setPartsMarketChooseStoreByOneConditionListener is called. Click handlers
     * read it at tap time rather than at bind time, so a listener set after rows are bound still
     * receives taps.
     */
    private PartsMarketChooseStoreByOneConditionListener mListener;

    public PartsMarketChooseStoreByOneConditionAdapter(Context context,List<ParsMarketStoreLittleDetailModel> list) {
        super(context,list);
    }

    @Override
    public PartsMarketChooseStoreByOneConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params. It leaves attaching the view to RecyclerView.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_store_layout,parent,false);
        PartsMarketChooseStoreByOneConditionViewHolder holder = new PartsMarketChooseStoreByOneConditionViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PartsMarketChooseStoreByOneConditionViewHolder holder, final int position) {
        ParsMarketStoreLittleDetailModel model = getList().get(position);
        holder.txtStoreName.setText(model.getShopName());
        // Both ';' and ':' separators in the address become spaces, so "A;B:C" is shown as "销售地区
        // A B C". The address must be non-null because replace is called on it directly.
        holder.txtSellLocation.setText("销售地区  " + model.getSalesAddress().replace(";", " ").replace(":", " "));
        holder.txtBrowseNumber.setText("访问量(" + model.getAccessNum() + ")");
        holder.txtTransactionNumber.setText("成交量(" + model.getSalenum() + ")");
        holder.txtConsultNumber.setText("咨询数(" + model.getConsultNum() + ")");
        // A percent sign is appended to the raw praise value, so a value of 98 is shown as
        // "好评率(98%)".
        holder.txtPerEvaluate.setText("好评率(" + model.getHighPraiseNum() + "%)");

        // The two images use different option sets. The agency icon uses the parts-market display
        // options, and the store image uses the square bitmap config built with 10.
        ImageLoaderHelper.displayImage(model.getAppIcon(), holder.ivStoreAgency, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(0)));
        ImageLoaderHelper.displayImage(model.getImage(), holder.ivStore, ImageLoaderHelper.getCirSquareBitmapUtilsConfig(mContext,10));

        // A new listener is set on every bind, so a recycled row view reports the position it was
        // most recently bound to, not the one it was first created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onItemClick(position);
                }
            }
        });


    }

    /**
     * Caches the row's child views so binding does not repeat findViewById on every scroll. The
     * fields are private but readable by the enclosing adapter because the class is nested.
     */
    public static class PartsMarketChooseStoreByOneConditionViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivStore;
        private ImageView ivStoreAgency;
        private TextView txtStoreName;
        private TextView txtSellLocation;
        private TextView txtBrowseNumber;
        private TextView txtTransactionNumber;
        private TextView txtConsultNumber;
        private TextView txtPerEvaluate;
        private TextView txtEnterStore;

        public PartsMarketChooseStoreByOneConditionViewHolder(View view) {
            super(view);

            ivStore = (ImageView)view.findViewById(R.id.iv_store);
            txtStoreName = (TextView)view.findViewById(R.id.txt_store_name);
            txtSellLocation = (TextView)view.findViewById(R.id.txt_sell_location);
            txtBrowseNumber = (TextView)view.findViewById(R.id.txt_browse_number);
            txtTransactionNumber = (TextView)view.findViewById(R.id.txt_transaction_number);
            txtConsultNumber = (TextView)view.findViewById(R.id.txt_consult_number);
            txtPerEvaluate = (TextView)view.findViewById(R.id.txt_per_evaluate);
            txtEnterStore = (TextView)view.findViewById(R.id.txt_enter_store);
            ivStoreAgency = (ImageView)view.findViewById(R.id.iv_store_agency);
        }
    }

    /**
     * Callback for row taps. The int passed is the adapter position captured when the row was
     * bound, which here equals the index into the adapter's list.
     */
    public interface PartsMarketChooseStoreByOneConditionListener {
        void onItemClick(int postion);
    }

    public void setPartsMarketChooseStoreByOneConditionListener(PartsMarketChooseStoreByOneConditionListener listener){
        mListener = listener;
    }
}
