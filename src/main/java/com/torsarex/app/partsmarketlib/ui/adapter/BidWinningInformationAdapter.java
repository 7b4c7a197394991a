/*
 * Shows a paged list of bid-result records and asks for the next page when the last row is drawn.
 * The host pushes each page in through setData, which stores the model, the page number and
 * whether the end is reached, then redraws. Rows are read from that model's bid-info list rather
 * than the base adapter's list, and getItemCount counts the same list. When the last row binds and
 * loading has not ended, the listener's loadMore gets currentPage + 1, so the host must call
 * setData with that page to move on. Tapping a row opens a web detail page only after a login
 * check passes.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel.ComprehensiveItemModel;

public class BidWinningInformationAdapter extends BaseAdapter<ComprehensiveItemModel, RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Page last handed to setData; loadMore asks for this plus one, e.g. 3 after setData(model, 2,
     * false).
     */
    private int currentPage = 1;
    /**
     * True once setData reports no more pages; the last row then shows the finished text instead
     * of triggering loadMore.
     */
    private boolean loadingEnd = false;
    /**
     * Source of both the row count and the row data; null until setData, and then getItemCount
     * returns 0 so no row binds.
     */
    private ComprehensiveModel mModel;

    private BidWinningInformationAdapterListner mListener;

    public BidWinningInformationAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        BidWinningInformationViewHolder viewHolder = new BidWinningInformationViewHolder(mInflater.inflate(R.layout.layout_bid_information_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads from mModel, not the base adapter's list, so rows appear only through setData;
        // position stays in range because getItemCount uses this list's size.
        final ComprehensiveItemModel bidInfo = mModel.getBidInfoList().get(position);
        BidWinningInformationViewHolder pzh = (BidWinningInformationViewHolder) holder;
        pzh.productName_tv.setText(bidInfo.getProductName());
        pzh.pCode_tv.setText(bidInfo.getBrandName() + "/" + bidInfo.getModelId());
        // Dashes in the date are swapped for slashes before display.
        pzh.bidDate_tv.setText("开标时间  " + bidInfo.getBidDate().replace("-", "/"));
        pzh.hospitalName_tv.setText("采购单位  " + bidInfo.getHospitalName());
        pzh.bider_tv.setText("中标单位  " + bidInfo.getBider());
        pzh.level_tv.setText(bidInfo.getLevel());
        pzh.provinceName_tv.setText(bidInfo.getProvinceName());
        // A fixed marker string in place of the amount shows the image instead of a number; equals
        // is called on the amount, so a null amount throws here.
        if(bidInfo.getAvgAmount().equals("钻石会员可见")){
            pzh.avgAmount_iv.setVisibility(View.VISIBLE);
            pzh.avgAmount_tv.setVisibility(View.GONE);
        } else {
            pzh.avgAmount_iv.setVisibility(View.GONE);
            pzh.avgAmount_tv.setVisibility(View.VISIBLE);
            pzh.avgAmount_tv.setText(bidInfo.getAvgAmount() + "万元");
            // Background, colour and 15sp size are set in code on each bind of this branch,
            // overriding what the layout defines.
            pzh.avgAmount_tv.setBackgroundDrawable(null);
            pzh.avgAmount_tv.setTextColor(Color.parseColor("#F64B42"));
            pzh.avgAmount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        // Only the last row shows the footer; it starts on the loading text and may be switched
        // below.
        if (position == mModel.getBidInfoList().size() - 1) {
            pzh.loading_end_tv.setVisibility(View.VISIBLE);
            pzh.loading_end_tv.setText("加载中...");

            // With no listener the footer stays on the loading text, even when loadingEnd is true.
            if (mListener != null) {
                if (loadingEnd) {
                    pzh.loading_end_tv.setText("全部数据加载完毕");
                } else {
                    // Fires on each bind of the last row while loadingEnd is false, including
                    // rebinds of the same row after notifyDataSetChanged.
                    mListener.loadMore(currentPage + 1);
                }
            }
        } else {
            // Hidden again because holders are reused, and a holder that showed the last row may
            // later show a middle one.
            pzh.loading_end_tv.setVisibility(View.GONE);
        }

        // 设置Item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin is passed true; the detail page opens only when it returns true.
                if(PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                    PartsMarketLibManager.getLibListener().JumpActionWeb(
                            mContext,
                            BaseRequestConst.BASE_SERVER_H5 + "bidInformation/bidInfoDetail.html",
                            "id=" + bidInfo.getId() + "&memberShip=" + PartsMarketLibManager.getLibListener().getUserInfoModel().getMemberGrade());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mModel == null || mModel.getBidInfoList() == null || mModel.getBidInfoList().isEmpty()) {
            return 0;
        }
        return mModel.getBidInfoList().size();
    }


    class BidWinningInformationViewHolder extends RecyclerView.ViewHolder {

        TextView productName_tv;
        TextView pCode_tv;
        TextView bidDate_tv;
        TextView hospitalName_tv;
        TextView bider_tv;
        TextView avgAmount_tv;
        ImageView avgAmount_iv;
        TextView provinceName_tv;
        TextView level_tv;

        TextView loading_end_tv;


        public BidWinningInformationViewHolder(View itemView) {
            super(itemView);
            productName_tv = (TextView) itemView.findViewById(R.id.productName_tv);
            pCode_tv = (TextView) itemView.findViewById(R.id.pCode_tv);
            bidDate_tv = (TextView) itemView.findViewById(R.id.bidDate_tv);
            hospitalName_tv = (TextView) itemView.findViewById(R.id.hospitalName_tv);
            bider_tv = (TextView) itemView.findViewById(R.id.bider_tv);
            avgAmount_tv = (TextView) itemView.findViewById(R.id.avgAmount_tv);
            avgAmount_iv = (ImageView) itemView.findViewById(R.id.avgAmount_iv);
            provinceName_tv = (TextView) itemView.findViewById(R.id.provinceName_tv);
            level_tv = (TextView) itemView.findViewById(R.id.level_tv);
            loading_end_tv = (TextView) itemView.findViewById(R.id.loading_end_tv);

        }
    }

    /**
     * Replaces the model and paging state together and redraws every row; the model is kept by
     * reference, not copied.
     */
    public void setData(ComprehensiveModel model, int currentPage, boolean loadingEnd) {
        this.loadingEnd = loadingEnd;
        this.mModel = model;
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    public ComprehensiveModel getData(){
        return mModel;
    }

    public void setBidWinningInformationAdapterListner(BidWinningInformationAdapterListner mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the page number to fetch next; the host answers by calling setData with the new
     * data.
     */
    public interface BidWinningInformationAdapterListner {
        void loadMore(int currentPage);
    }
}
