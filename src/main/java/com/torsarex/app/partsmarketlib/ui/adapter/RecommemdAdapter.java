/*
 * Shows a list of recommendation groups, each with a tinted title header and a nested vertical
 * list that lays the group's goods out two to a row. The outer adapter reads its groups from the
 * base adapter's getList(). On every bind it gives the group's RecyclerView a new layout manager
 * and a new anonymous adapter that captures that group and its outer position. Header tint cycles
 * with the group position, image cards are sized from the screen width, and a tap on a card passes
 * the good's id either to the listener or straight to the product detail screen.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torsarex.app.partsmarketlib.model.GoodsListListModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.widgets.GradientTextView;
import com.torsarex.app.partsmarketlib.utils.PartsMarketImageLoaderUtils;
import com.torsarex.app.partsmarketlib.utils.PartsMarketUtils;

import java.util.List;

/**
 * Items are HomePageGoodsModel groups; the goods inside a group are rendered by the nested adapter
 * built in onBindViewHolder, not by this class directly.
 */
public class RecommemdAdapter extends BaseAdapter<GoodsListListModel.HomePageGoodsModel, RecommemdAdapter.RecommemdAdapterViewHolder> {

    private LayoutInflater mInflater;
    private RecommemdAdapterListener mListener;
    private ScreenUtil screenUtil;

    /**
     * mListener may be null; the left card's click checks for that before calling it.
     */
    public RecommemdAdapter(Context context, RecommemdAdapterListener mListener) {
        super(context);
        this.mListener = mListener;
        screenUtil = ScreenUtil.instance(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecommemdAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommemdAdapterViewHolder(mInflater.inflate(R.layout.layout_recommemd_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommemdAdapterViewHolder holder, final int position) {

        final GoodsListListModel.HomePageGoodsModel model = getList().get(position);
        // allSize is captured so the nested adapter can tell whether this group is the last one
        // when it picks a row's bottom margin.
        final int allSize = getList().size();
        setRandomColor(position, holder.titleTv, holder.rightIconIv, holder.titleBbgIv, model.getName());

        // A fresh layout manager and adapter are attached on every bind, so a recycled holder
        // never keeps a previous group's rows; the anonymous adapter holds this call's model,
        // position and allSize.
        holder.recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recycleView.setAdapter(new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommemdAdapterItemViewHolder(mInflater.inflate(R.layout.layout_item_view, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position1) {

                RecommemdAdapterItemViewHolder holder = (RecommemdAdapterItemViewHolder) holder1;
                // The margin is set on every bind, in both branches, because reused rows keep the
                // layout params from an earlier binding and would otherwise keep the wrong margin.
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) holder.llLayout.getLayoutParams();
                // Each row shows two goods; the last row of a group that is not the last group gets no bottom margin
                if ((position1 + 1) == getItemCount() && (position + 1) != allSize) {
                    // Example: with three groups, the last row of groups 0 and 1 ends flush, while
                    // the last row of group 2 and every earlier row of any group keep the 10 dp
                    // margin.
                    llParams.setMargins(0, 0, 0, 0);
                } else {
                    llParams.setMargins(0, 0, 0, ScreenUtil.instance(mContext).dip2px(10));
                }
                holder.llLayout.setLayoutParams(llParams);

                final List<GoodsListListModel.HomePageGoodsModel.GoodsModel> goodsList = model.getGoodsList();
                // Row position1 starts at goods index position1 * 2; row 2, for example, starts at
                // index 4.
                final GoodsListListModel.HomePageGoodsModel.GoodsModel goodsModel = goodsList.get(position1 * 2);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iconIv.getLayoutParams(); //获得此ImageView的布局参数
                // Each image is square: half of the screen width after taking off 30 dp. If
                // dip2px(30) gives 90 on a 1080-pixel-wide screen, both sides are (1080 - 90) / 2
                // = 495 pixels, and integer division drops any odd pixel.
                lp.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(30)) / 2;
                lp.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(30)) / 2;
                holder.iconIv.setLayoutParams(lp);            //设置进去

                PartsMarketImageLoaderUtils.instance(mContext).displayImage(position1*2, holder.iconEmptyTv, goodsModel.getPrimary_pic_url(), holder.iconIv, ImageLoaderHelper.getPartsMarketRoundedDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(8), 3));
                holder.titleNameIv.setText(goodsModel.getName());
                holder.iconEmptyTv.setText(goodsModel.getName());
                holder.brandIv.setText(goodsModel.getBrand_name());
                holder.modelIv.setText(goodsModel.getBrand_model_name());
                holder.priceIv.setText(PartsMarketUtils.changePriceToXJ(goodsModel.getShow_price()));
                // Taps on the left card go through mListener with the good's id and do nothing
                // when no listener was given.
                holder.relay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(goodsModel.getId());
                        }
                    }
                });

                // The right card is filled only when a good exists at the odd index: with 5 goods,
                // row 2 reads index 4, and 2 * 2 + 1 = 5 < 5 fails, so the right card is hidden.
                if (position1 * 2 + 1 < model.getGoodsList().size()) {
                    holder.relay1.setVisibility(View.VISIBLE);
                    final GoodsListListModel.HomePageGoodsModel.GoodsModel goodsModel1 = model.getGoodsList().get(position1 * 2 + 1);
                    lp = (RelativeLayout.LayoutParams) holder.iconIv1.getLayoutParams(); //获得此ImageView的布局参数
                    lp.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(30)) / 2;
                    lp.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(30)) / 2;
                    holder.iconIv1.setLayoutParams(lp);            //设置进去

                    PartsMarketImageLoaderUtils.instance(mContext).displayImage(position1 * 2 + 1, holder.iconEmptyTv1, goodsModel1.getPrimary_pic_url(), holder.iconIv1, ImageLoaderHelper.getPartsMarketRoundedDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(8), 3));
                    holder.titleNameIv1.setText(goodsModel1.getName());
                    holder.iconEmptyTv1.setText(goodsModel1.getName());
                    holder.brandIv1.setText(goodsModel1.getBrand_name());
                    holder.modelIv1.setText(goodsModel1.getBrand_model_name());
                    holder.priceIv1.setText(PartsMarketUtils.changePriceToXJ(goodsModel1.getShow_price()));
                    // The right card starts the product detail screen itself with the good's id,
                    // without going through mListener.
                    holder.relay1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PartsMarketProductDetailActivity.actionStart(mContext, goodsModel1.getId());
                        }
                    });

                } else {
                    // INVISIBLE, unlike GONE, keeps the right card's space in the row layout.
                    holder.relay1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                // Rows are the goods count divided by two, rounded up: 5 goods give ceil(2.5) = 3
                // rows, and an empty goods list gives none.
                return (int) Math.ceil(model.getGoodsList().size() / 2d);
            }
        });
    }

    /**
     * The set is chosen from position alone, not at random: position % 3 picks the red, purple or
     * yellow drawables and a matching pair of colors for the gradient title. Position 4, for
     * example, gives 4 % 3 = 1, the purple set.
     */
    private void setRandomColor(int position, GradientTextView titleTv, ImageView rightIconIv, ImageView titleBbgIv, String title) {

        if (position % 3 == 0) {
            titleTv.setText(0xFFF43061, 0xFFFE9C84, title);
            rightIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.more_red_right));
            titleBbgIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_title_bg));

        } else if (position % 3 == 1) {
            titleTv.setText(0xFF4A2FB5, 0xFFCA59DE, title);
            rightIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.more_purple_right));
            titleBbgIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.purple_title_bg));

        } else if (position % 3 == 2) {
            titleTv.setText(0xFFFA2F09, 0xFFFF9E4C, title);
            rightIconIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.more_yellow_right));
            titleBbgIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yellow_title_bg));

        }

    }

    /**
     * The host implements this; onItemClick receives the id of a tapped left-hand good.
     */
    public interface RecommemdAdapterListener {
        public void onItemClick(String goodsId);

        public void onLoadmore(int type);
    }

    /**
     * Holds one group's header views and nested list, looked up once when the item is inflated.
     */
    class RecommemdAdapterViewHolder extends RecyclerView.ViewHolder {

        GradientTextView titleTv;
        ImageView rightIconIv;
        ImageView titleBbgIv;
        RecyclerView recycleView;
        View rightLl;

        public RecommemdAdapterViewHolder(View itemView) {
            super(itemView);

            this.titleTv = (GradientTextView) itemView.findViewById(R.id.title_tv);
            this.rightIconIv = (ImageView) itemView.findViewById(R.id.right_icon_iv);
            this.titleBbgIv = (ImageView) itemView.findViewById(R.id.title_bg_iv);
            this.recycleView = (RecyclerView) itemView.findViewById(R.id.recycle_view);
            this.rightLl = itemView.findViewById(R.id.right_ll);
        }
    }

    /**
     * Holds one row of two cards: fields without a suffix belong to the left card, and those
     * ending in 1 belong to the right card.
     */
    class RecommemdAdapterItemViewHolder extends RecyclerView.ViewHolder {

        LoadMoreView loadMoreView;
        View llLayout;
        View relay;
        ImageView iconIv;
        TextView titleNameIv;
        TextView brandIv;
        TextView modelIv;
        TextView priceIv;
        TextView iconEmptyTv;
        View relay1;
        ImageView iconIv1;
        TextView titleNameIv1;
        TextView brandIv1;
        TextView modelIv1;
        TextView priceIv1;
        TextView iconEmptyTv1;

        public RecommemdAdapterItemViewHolder(View itemView) {
            super(itemView);

            this.llLayout = itemView.findViewById(R.id.ll_layout);
            this.relay = itemView.findViewById(R.id.relay);
            this.iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            this.titleNameIv = (TextView) itemView.findViewById(R.id.title_name_iv);
            this.brandIv = (TextView) itemView.findViewById(R.id.brand_iv);
            this.modelIv = (TextView) itemView.findViewById(R.id.model_iv);
            this.priceIv = (TextView) itemView.findViewById(R.id.price_iv);
            this.iconEmptyTv = (TextView) itemView.findViewById(R.id.icon_empty_tv);
            this.relay1 = itemView.findViewById(R.id.relay1);
            this.iconIv1 = (ImageView) itemView.findViewById(R.id.icon_iv1);
            this.titleNameIv1 = (TextView) itemView.findViewById(R.id.title_name_iv1);
            this.brandIv1 = (TextView) itemView.findViewById(R.id.brand_iv1);
            this.modelIv1 = (TextView) itemView.findViewById(R.id.model_iv1);
            this.priceIv1 = (TextView) itemView.findViewById(R.id.price_iv1);
            this.iconEmptyTv1 = (TextView) itemView.findViewById(R.id.icon_empty_tv1);
        }
    }
}
