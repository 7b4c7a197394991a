/*
 * Shows a user's collected items either as a two-column grid of commodities or as a one-per-row
 * list of shops, chosen by the string given to setType, and drives paged loading from the bottom
 * row. getItemCount, onCreateViewHolder and onBindViewHolder all branch on mType, so the type must
 * be set before the list is shown. The host hands over each page through setPageInformation and
 * reports a failed load through loadingFail. Binding the last row asks the listener for the next
 * page while pages remain. Both modes share isLoadingState, currentPage and totalPages.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.LoadMoreView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CollectModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.StoreHomepageActivity;
import com.torsarex.app.partsmarketlib.utils.GoldUtils;
import com.torsarex.app.partsmarketlib.utils.PartsMarketImageLoaderUtils;

import java.util.List;

public class MyMarketCollectionAdapter extends BaseAdapter<CollectModel, RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * With the empty default, onCreateViewHolder builds shop holders but onBindViewHolder matches
     * neither branch, so the rows stay unfilled until setType is called.
     */
    private String mType = "";
    private ScreenUtil screenUtil;
    /**
     * Stays -1 until the first setPageInformation call; while it is -1, the load-more view is kept
     * hidden in both modes.
     */
    private int currentPage = -1;
    private int totalPages = -1;
    /**
     * setPageInformation resets it to -1 and loadingFail sets it to 2. It becomes 1 whenever
     * loadMore is requested, which stops later rebinds of the last row from asking for the same
     * page again.
     */
    private int isLoadingState = -1;//-1正常状态 1刷新状态 2失败状态
    private MyMarketCollectionAdapterListener mListener;

    public MyMarketCollectionAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        screenUtil = ScreenUtil.instance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        if (mType.equals("commodity_type")) {
            return new CommodityCollectionViewHolder(mInflater.inflate(R.layout.layout_item_view, viewGroup, false));
        } else {
            return new ShopCollectionViewHolder(mInflater.inflate(R.layout.layout_shop_collection_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (mType.equals("commodity_type")) {
            // Each commodity row holds two items: row i shows list positions i*2 and i*2+1. For
            // example, row 2 shows items 4 and 5.
            final CollectModel boutiqueModel = getList().get(i * 2);

            CommodityCollectionViewHolder vh = (CommodityCollectionViewHolder) viewHolder;

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) vh.llLayout.getLayoutParams();
            // The bottom margin is set again on every bind, so a recycled row always gets the same
            // spacing.
            linearLayoutParams.setMargins(0, 0, 0, screenUtil.dip2px(10));
            vh.llLayout.setLayoutParams(linearLayoutParams);

            //图片
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) vh.iconIv.getLayoutParams();
            ScreenUtil iScreenUtil = ScreenUtil.instance(mContext);
            // Each image is a square whose side is half of the screen width minus dip2px(30). If
            // dip2px(30) returns 90, a 1080-pixel-wide screen gives a side of (1080-90)/2 = 495
            // pixels.
            imageParams.height = (iScreenUtil.getScreenWidth() - iScreenUtil.dip2px(30)) / 2;
            imageParams.width = imageParams.height;
            vh.iconIv.setLayoutParams(imageParams);
            //加载图片
            PartsMarketImageLoaderUtils.instance(mContext).displayImage(i * 2, vh.iconEmptyTv, boutiqueModel.getPrimary_pic_url(), vh.iconIv,
                    ImageLoaderHelper.getPartsMarketRoundedDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(8),3));
            //标题
            vh.titleNameIv.setText(boutiqueModel.getName());
            vh.iconEmptyTv.setText(boutiqueModel.getName());
            vh.brandIv.setText(boutiqueModel.getBrand_name());
            vh.modelIv.setText(boutiqueModel.getBrand_model_name());
            vh.priceIv.setText(boutiqueModel.getShow_price());
            vh.relay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PartsMarketProductDetailActivity.actionStart(mContext, boutiqueModel.getId());
                }
            });

            // The right cell is filled only when its item exists. With 5 items, row 2 would need
            // index 5, so relay1 is set INVISIBLE, which keeps its space in the layout, unlike
            // GONE.
            if (i * 2 + 1 < getList().size()) {
                vh.relay1.setVisibility(View.VISIBLE);
                final CollectModel boutiqueModel1 = getList().get(i * 2 + 1);
                //图片
                RelativeLayout.LayoutParams imageParams1 = (RelativeLayout.LayoutParams) vh.iconIv1.getLayoutParams();
                ScreenUtil screenUtil = ScreenUtil.instance(mContext);
                imageParams1.height = (screenUtil.getScreenWidth() - screenUtil.dip2px(30)) / 2;
                imageParams1.width = imageParams1.height;
                vh.iconIv1.setLayoutParams(imageParams1);
                //加载图片
                PartsMarketImageLoaderUtils.instance(mContext).displayImage(i * 2 + 1, vh.iconEmptyTv1, boutiqueModel1.getPrimary_pic_url(), vh.iconIv1,
                        ImageLoaderHelper.getPartsMarketRoundedDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(8),3));
                //标题
                vh.titleNameIv1.setText(boutiqueModel1.getName());
                vh.iconEmptyTv1.setText(boutiqueModel1.getName());
                vh.brandIv1.setText(boutiqueModel1.getBrand_name());
                vh.modelIv1.setText(boutiqueModel1.getBrand_model_name());
                vh.priceIv1.setText(boutiqueModel1.getShow_price());
                vh.relay1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PartsMarketProductDetailActivity.actionStart(mContext, boutiqueModel1.getId());
                    }
                });
            } else {
                vh.relay1.setVisibility(View.INVISIBLE);
            }
            // Set again on every bind. loadNext asks for currentPage+1, marks the state as loading
            // and redraws, so the last row rebinds with the loading status. It does nothing while
            // no listener is set.
            vh.loadMoreView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void retryLoad() {

                }

                @Override
                public void loadNext() {
                    if (mListener != null) {
                        mListener.loadMore(currentPage + 1);
                        isLoadingState = 1;//设置为加载中状态
                        notifyDataSetChanged();
                    }
                }
            });

            //控制加载更多控件的出现
            if ((i + 1) * 2 >= getList().size() && currentPage != -1) {
                vh.loadMoreView.setVisibility(View.VISIBLE);
                //表示可以继续加载数据
                if (currentPage < totalPages) {
                    if (isLoadingState == 1) {//表示加载中状态
                        vh.loadMoreView.changeStatus(2);
                    } else if (isLoadingState == 2) {//表示加载失败状态
                        vh.loadMoreView.changeStatus(3);
                    } else {//表示正常状态
                        // In the normal state, simply binding the last row requests the next page.
                        // Setting isLoadingState to 1 here stops further rebinds from firing
                        // another request until setPageInformation or loadingFail changes it.
                        // Without a listener, the state stays -1 and no request is made.
                        vh.loadMoreView.changeStatus(2);
                        if (mListener != null) {
                            mListener.loadMore(currentPage + 1);
                            isLoadingState = 1;
                        }
                    }
                } else {
                    //表示已经加载完毕
                    vh.loadMoreView.changeStatus(4);
                }
            } else {
                vh.loadMoreView.setVisibility(View.GONE);
            }
        } else if (mType.equals("SHOP_TYPE")) {
            // In shop mode each row holds one item, so the adapter position is the list index.
            final CollectModel collectModel = getList().get(i);
            ShopCollectionViewHolder vh1 = (ShopCollectionViewHolder) viewHolder;
            ImageLoaderHelper.displayImage(collectModel.getImage(), vh1.iconIv,
                    ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(2)));
            vh1.shopNameIv.setText(collectModel.getShopName());
            // getSalesAddress() must not be null. Both ';' and ':' become spaces, so "A:B;C" is
            // shown as "A B C" after the prefix.
            vh1.addressNameIv.setText("销售地区  " + collectModel.getSalesAddress().replace(";", " ").replace(":", " "));
            // The visit, deal and consult counts are formatted by GoldUtils.getPlasticForString,
            // while the praise figure is printed as returned, followed by a percent sign.
            vh1.accessNumTv.setText("访问量(" + GoldUtils.getPlasticForString(collectModel.getAccessNum()) + ")");
            vh1.salenum.setText("成交量(" + GoldUtils.getPlasticForString(collectModel.getSalenum()) + ")");
            vh1.highPraiseNumTv.setText("好评率(" + collectModel.getHighPraiseNum() + "%)");
            vh1.consultNumTv.setText("咨询数(" + GoldUtils.getPlasticForString(collectModel.getConsultNum()) + ")");
            ImageLoaderHelper.displayImage(collectModel.getAppIcon(), vh1.iconType,
                    ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(0)));
            vh1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreHomepageActivity.actionStart(mContext, collectModel.getSid());
                }
            });

            vh1.loadMoreView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void retryLoad() {

                }

                @Override
                public void loadNext() {
                    if (mListener != null) {
                        mListener.loadMore(currentPage + 1);
                        isLoadingState = 1;//设置为加载中状态
                        notifyDataSetChanged();
                    }
                }
            });

            //控制加载更多控件的出现
            if (i + 1 >= getList().size() && currentPage != -1) {
                vh1.loadMoreView.setVisibility(View.VISIBLE);
                //表示可以继续加载数据
                if (currentPage < totalPages) {
                    if (isLoadingState == 1) {//表示加载中状态
                        vh1.loadMoreView.changeStatus(2);
                    } else if (isLoadingState == 2) {//表示加载失败状态
                        vh1.loadMoreView.changeStatus(3);
                    } else {//表示正常状态
                        vh1.loadMoreView.changeStatus(2);
                        if (mListener != null) {
                            mListener.loadMore(currentPage + 1);
                            isLoadingState = 1;
                        }
                    }
                } else {
                    //表示已经加载完毕
                    vh1.loadMoreView.changeStatus(4);
                }
            } else {
                vh1.loadMoreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The new type is only stored; the view does not change until the host notifies the adapter or
     * holders are created and bound again.
     */
    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public int getItemCount() {
        if (mType.equals("commodity_type")) {
            return (int) Math.ceil(getList().size() / 2.0);
        } else {
            return getList().size();
        }
    }

    /**
     * Holds one shop cell plus its own load-more view, which onBindViewHolder shows only on the
     * last row.
     */
    class ShopCollectionViewHolder extends RecyclerView.ViewHolder {
        LoadMoreView loadMoreView;
        ImageView iconIv;
        TextView shopNameIv;//名称
        TextView addressNameIv;//地址
        TextView accessNumTv;//访问量
        TextView salenum;//成交量
        TextView highPraiseNumTv;//好评率
        TextView consultNumTv;//咨询量
        ImageView iconType;

        public ShopCollectionViewHolder(View itemView) {
            super(itemView);
            loadMoreView = itemView.findViewById(R.id.loadMoreView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            shopNameIv = itemView.findViewById(R.id.shop_name_iv);
            addressNameIv = itemView.findViewById(R.id.address_name_iv);
            accessNumTv = itemView.findViewById(R.id.access_num_tv);
            salenum = itemView.findViewById(R.id.salenum);
            highPraiseNumTv = itemView.findViewById(R.id.high_praise_num_tv);
            consultNumTv = itemView.findViewById(R.id.consult_num_tv);
            iconType = itemView.findViewById(R.id.icon_type);
        }
    }

    /**
     * Holds a left cell for item i*2 (fields without a suffix) and a right cell for item i*2+1
     * (fields ending in 1), plus a load-more view used only on the last row.
     */
    class CommodityCollectionViewHolder extends RecyclerView.ViewHolder {
        LoadMoreView loadMoreView;
        View llLayout;
        View relay;
        ImageView iconIv;
        TextView titleNameIv;//标题
        TextView brandIv;//品牌名称
        TextView modelIv;//品牌机型
        TextView priceIv;//价格

        TextView iconEmptyTv;
        View relay1;
        ImageView iconIv1;
        TextView titleNameIv1;//标题
        TextView brandIv1;//品牌名称
        TextView modelIv1;//品牌机型
        TextView priceIv1;//价格
        TextView iconEmptyTv1;

        public CommodityCollectionViewHolder(View itemView) {
            super(itemView);
            loadMoreView = itemView.findViewById(R.id.loadMoreView);
            llLayout = itemView.findViewById(R.id.ll_layout);
            relay = itemView.findViewById(R.id.relay);
            iconIv = itemView.findViewById(R.id.icon_iv);
            titleNameIv = itemView.findViewById(R.id.title_name_iv);
            brandIv = itemView.findViewById(R.id.brand_iv);
            modelIv = itemView.findViewById(R.id.model_iv);
            priceIv = itemView.findViewById(R.id.price_iv);
            iconEmptyTv = itemView.findViewById(R.id.icon_empty_tv);
            relay1 = itemView.findViewById(R.id.relay1);
            iconIv1 = itemView.findViewById(R.id.icon_iv1);
            titleNameIv1 = itemView.findViewById(R.id.title_name_iv1);
            brandIv1 = itemView.findViewById(R.id.brand_iv1);
            modelIv1 = itemView.findViewById(R.id.model_iv1);
            priceIv1 = itemView.findViewById(R.id.price_iv1);
            iconEmptyTv1 = itemView.findViewById(R.id.icon_empty_tv1);
        }
    }

    /**
     * 绑定页面信息
     */
    public void setPageInformation(List<CollectModel> list, int currentPage, int totalPages) {
        // Resetting the state first means a completed load clears both the loading and the failed
        // marks. The redraw rebinds the last row, which immediately requests the next page if
        // currentPage is still below totalPages.
        isLoadingState = -1;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * 加载数据失败
     */
    public void loadingFail() {
        // With the state at 2, rebinding the last row shows the failed status and makes no
        // request; only loadNext or a new setPageInformation call moves it on.
        isLoadingState = 2;
        notifyDataSetChanged();
    }

    public void setMyMarketCollectionAdapterListener(MyMarketCollectionAdapterListener listener) {
        mListener = listener;
    }

    public interface MyMarketCollectionAdapterListener {
        /**
         * Receives currentPage+1. The adapter keeps isLoadingState at 1 until the host answers
         * with setPageInformation or loadingFail.
         */
        void loadMore(int page);
    }
}
