/*
 * Builds a sectioned results list where each outer item is a section holding its own nested
 * RecyclerView of product, model or shop rows. Every section reads from the first
 * CommonSearchModel in the adapter's list. The mType field, set through setType, switches modes.
 * In mixed mode (-1), a model section sits at position 0 and a product section at position 1, each
 * with a "view all" link that calls the listener. In single-section mode, one section of kind
 * mType is filled from the each list and shows a total count instead of the link. getViewType
 * picks each section's kind, while getInsideModel and the nested getItemCount choose which list
 * feeds the rows; tapping a row opens the product, model or store screen.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CommonSearchModel;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageDetailsActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.StoreHomepageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PartsMarketSearchAdapter extends BaseAdapter<CommonSearchModel, PartsMarketSearchAdapter.PartsMarketSearchViewHolder> {
    /**
     * Section kind ids compared against getViewType. setType values of 1 and 2 select the product
     * and model sections; any other value except -1 falls into the shop branches.
     */
    private int PRODUCT_TYPE = 1;
    private int MODEL_TYPE = 2;
    private int SHOP_TYPE = 3;
    private LayoutInflater mInflater;
    private PartsMarketListener mListener;
    /**
     * -1 means mixed mode; any other value shows exactly one section of that kind. It is read at
     * every bind and count query, so a change needs a rebind to show.
     */
    private int mType = -1;

    public PartsMarketSearchAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public PartsMarketSearchViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        // The second parameter is really the view type. It is ignored because every section uses
        // the same outer layout: title, count, nested list and "view all" link.
        return new PartsMarketSearchViewHolder(mInflater.inflate(R.layout.parts_market_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PartsMarketSearchViewHolder holder, final int position) {
        // With no data, binding is skipped and the holder keeps whatever it showed before.
        if (getList() == null || getList().isEmpty()) {
            return;
        }
        // Only the first element is used, because one CommonSearchModel carries the lists for
        // every section and both outer positions read from it.
        final CommonSearchModel model = getList().get(0);
        // Single-section mode shows the total amount beside the title and hides the "view all"
        // link; mixed mode does the reverse.
        if (mType != -1) {
            holder.bottom_tv.setVisibility(View.GONE);
            holder.numberTitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_tv.setVisibility(View.VISIBLE);
            holder.numberTitleTv.setVisibility(View.GONE);
        }
        // Each branch sets the title, link text and link click for one section kind. The shop
        // branch is the fallback for any kind other than product or model.
        if (getItemViewType(position) == PRODUCT_TYPE) {
            holder.title_tv.setText(model.getProductTitle());
            // The link shows this section's own amount, while the title count uses the overall
            // amount. The click listener is set in every branch because an outer holder can be
            // rebound to another section.
            holder.bottom_tv.setText("查看全部" + model.getProductAmount() + "个结果");
            holder.numberTitleTv.setText("（共" + model.getAmount() + "个）");
            holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The listener gets 0 for products, 1 for models and 2 for shops, not the
                        // PRODUCT_TYPE, MODEL_TYPE or SHOP_TYPE values.
                        mListener.jumpSearch(0);
                    }
                }
            });
        } else if (getItemViewType(position) == MODEL_TYPE) {
            holder.title_tv.setText(model.getModelTitle());
            holder.bottom_tv.setText("查看全部" + model.getModelAmount() + "个结果");
            holder.numberTitleTv.setText("（共" + model.getAmount() + "个）");
            holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.jumpSearch(1);
                    }
                }
            });
        } else {
            holder.title_tv.setText(model.getComTitle());
            holder.bottom_tv.setText("查看全部" + model.getComAmount() + "个结果");
            holder.numberTitleTv.setText("（共" + model.getAmount() + "个）");
            holder.bottom_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.jumpSearch(2);
                    }
                }
            });
        }
        // A new layout manager and nested adapter are made on every bind. The anonymous adapter
        // captures this bind's position and model and keeps showing them until the outer holder is
        // bound again.
        holder.recycle_view_currency_list.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recycle_view_currency_list.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The viewType argument is ignored; the kind comes from the enclosing section's
                // position, so every row of one nested list uses the same holder class.
                if (getViewType(position) == PRODUCT_TYPE) {
                    return new ProducViewHolder(mInflater.inflate(R.layout.parts_item_produc_layout, parent, false));
                } else if (getViewType(position) == MODEL_TYPE) {
                    return new TextViewHolder(mInflater.inflate(R.layout.parts_textview_item_layout, parent, false));
                } else {
                    return new ShopViewHolder(mInflater.inflate(R.layout.parts_item_shop_layout, parent, false));
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int insidePosition) {
                // Used by the model and shop branches. The product branch looks up its own pair of
                // entries at insidePosition * 2 and insidePosition * 2 + 1.
                final CommonSearchModel.CommonSearchBeanModel insideModel = getInsideModel(model, position, insidePosition);

                if (getViewType(position) == PRODUCT_TYPE) {
                    // Each row shows two products side by side
                    ProducViewHolder viewHolder = (ProducViewHolder) holder;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.producIconIv.getLayoutParams();
                    // Square cell side: screen width minus a 60 dip margin, halved. For a 1080 px
                    // wide screen where dip2px(60) returns 180, the side is (1080 - 180) / 2 = 450
                    // px.
                    layoutParams.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 2;
                    layoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 2;
                    // Both image views receive the same LayoutParams object, so the two cells are
                    // sized alike.
                    viewHolder.producIconIv.setLayoutParams(layoutParams);
                    viewHolder.producIconIv1.setLayoutParams(layoutParams);

                    // In mixed mode the product section has at most one row, so insidePosition is
                    // 0 and this cell shows the first product list entry.
                    ImageLoaderHelper.displayImage(getInsideModel(model, position, insidePosition * 2).getImg(),
                            viewHolder.producIconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                    viewHolder.contentTextTv.setText(getInsideModel(model, position, insidePosition * 2).getName());
                    viewHolder.productLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is looked up again when tapped, from the model captured at
                            // bind time.
                            PartsMarketProductDetailActivity.actionStart(mContext, getInsideModel(model, position, insidePosition * 2).getId());
                        }
                    });
                    // In mixed mode the second cell is shown when the product list has two or more
                    // entries; in single-section mode, when the each list has an entry at index
                    // insidePosition * 2 + 1. For
                    // example, an each list of 5 gives 3 rows, and on the last row index 5 is not
                    // present. INVISIBLE rather than GONE keeps the empty half, so the first cell
                    // stays at half width.
                    if (mType != -1 ? model.getEachList().size() <= insidePosition * 2 + 1
                            : model.getProductList().size() <= 1) {
                        viewHolder.productLl1.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.productLl1.setVisibility(View.VISIBLE);
                        ImageLoaderHelper.displayImage(getInsideModel(model, position, insidePosition * 2 + 1).getImg(),
                                viewHolder.producIconIv1, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                        viewHolder.contentTextTv1.setText(getInsideModel(model, position, insidePosition * 2 + 1).getName());
                        viewHolder.productLl1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PartsMarketProductDetailActivity.actionStart(mContext, getInsideModel(model, position, insidePosition * 2 + 1).getId());
                            }
                        });
                    }
                } else if (getViewType(position) == MODEL_TYPE) {
                    TextViewHolder viewHolder = (TextViewHolder) holder;
                    // Two spaces separate the brand from the name in the row text.
                    viewHolder.contentTextTv.setText(insideModel.getBrand() + "  " + insideModel.getName());
                    // The divider is dropped under the last row, measured against this list's row
                    // count.
                    if (insidePosition == getItemCount() - 1) {
                        viewHolder.bottomLineV.setVisibility(View.GONE);
                    } else {
                        viewHolder.bottomLineV.setVisibility(View.VISIBLE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ModelHomePageDetailsActivity.actionStart(mContext, insideModel.getId());
                        }
                    });
                } else {
                    String img = insideModel.getImg();
                    ShopViewHolder viewHolder = (ShopViewHolder) holder;
                    // Shop logos use the square options from getSquareBitmapUtilsConfig rather
                    // than the shared parts market options used for product pictures.
                    ImageLoaderHelper.displayImage(img, viewHolder.ivLeftPhoto, getSquareBitmapUtilsConfig());
                    // The divider is dropped under the last row, measured against this list's row
                    // count.
                    if (insidePosition == getItemCount() - 1) {
                        viewHolder.qyBottomLineV.setVisibility(View.GONE);
                    } else {
                        viewHolder.qyBottomLineV.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tvTopTitle.setText(insideModel.getName());
                    // All three thumbnails are hidden first so that a recycled holder does not
                    // keep pictures from a shop with more recommendations. The loop below then
                    // reveals one thumbnail per entry.
                    viewHolder.pic1Iv1.setVisibility(View.GONE);
                    viewHolder.pic1Iv2.setVisibility(View.GONE);
                    viewHolder.pic1Iv3.setVisibility(View.GONE);
                    // A shop without recommended products gets a null click listener. This clears
                    // one left from a recycled binding, so tapping that row does nothing.
                    if (insideModel.getShopRecommendProductList() == null || insideModel.getShopRecommendProductList().isEmpty()) {
                        viewHolder.morePicLay.setVisibility(View.GONE);
                        viewHolder.itemView.setOnClickListener(null);
                    } else {
                        viewHolder.morePicLay.setVisibility(View.VISIBLE);

                        // Only indices 0 to 2 match a branch, so at most three recommendations
                        // appear and later entries pass through the loop without effect.
                        for (int i = 0; i < insideModel.getShopRecommendProductList().size(); i++) {
                            if (i == 0) {
                                viewHolder.pic1Iv1.setVisibility(View.VISIBLE);
                                ImageLoaderHelper.displayImage(insideModel.getShopRecommendProductList().get(i).getProductImage(),
                                        viewHolder.pic1Iv1, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                            } else if (i == 1) {
                                viewHolder.pic1Iv2.setVisibility(View.VISIBLE);
                                ImageLoaderHelper.displayImage(insideModel.getShopRecommendProductList().get(i).getProductImage(),
                                        viewHolder.pic1Iv2, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                            } else if (i == 2) {
                                viewHolder.pic1Iv3.setVisibility(View.VISIBLE);
                                ImageLoaderHelper.displayImage(insideModel.getShopRecommendProductList().get(i).getProductImage(),
                                        viewHolder.pic1Iv3, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                            }
                        }
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StoreHomepageActivity.actionStart(mContext, insideModel.getId());
                            }
                        });
                    }

                    // Thumbnails are squares of one third of the screen width minus the 60 dip
                    // margin: under the same figures as the product cells, (1080 - 180) / 3 = 300
                    // px. Each view resizes its own LayoutParams, and this runs even while the
                    // thumbnails are hidden.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.pic1Iv1.getLayoutParams();
                    layoutParams.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                    layoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                    viewHolder.pic1Iv1.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.pic1Iv2.getLayoutParams();
                    layoutParams2.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                    layoutParams2.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                    viewHolder.pic1Iv2.setLayoutParams(layoutParams2);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) viewHolder.pic1Iv3.getLayoutParams();
                    layoutParams3.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                    layoutParams3.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                    viewHolder.pic1Iv3.setLayoutParams(layoutParams3);
                }
            }

            @Override
            public int getItemCount() {
                // Row counts per section come from the each list in single-section mode, and from
                // the list matching the section kind in mixed mode.
                if (getViewType(position) == PRODUCT_TYPE) {
                    if (mType != -1) {
                        // Rounds up so an odd count still gets a final half row. An each list of 5
                        // gives ceil(5 / 2.0) = 3 rows; without the double cast, integer division
                        // would give 2 and drop the fifth entry.
                        return (int) Math.ceil(model.getEachList().size() / (double) 2);
                    } else if (model.getProductList().isEmpty()) {
                        return 0;
                    }
                    // Mixed mode shows a single row holding the first one or two product list
                    // entries, or no row when that list is empty.
                    return 1;
                } else if (getViewType(position) == MODEL_TYPE) {
                    if (mType != -1) {
                        return model.getEachList().size();
                    } else {
                        return model.getModelList().size();
                    }
                } else {
                    if (mType != -1) {
                        return model.getEachList().size();
                    }
                    return model.getComList().size();
                }
            }
        });
    }

    /**
     * Resolves the entry behind a nested row. In single-section mode the each list feeds every
     * kind of section; in mixed mode the list follows the kind of the outer position. Callers must
     * pass an index inside the chosen list, as the nested getItemCount ensures.
     */
    private CommonSearchModel.CommonSearchBeanModel getInsideModel(CommonSearchModel model, int position, int insidePosition) {
        if (mType != -1) {
            return model.getEachList().get(insidePosition);
        }

        if (getItemViewType(position) == PRODUCT_TYPE) {
            return model.getProductList().get(insidePosition);
        } else if (getItemViewType(position) == MODEL_TYPE) {
            return model.getModelList().get(insidePosition);
        }
        return model.getComList().get(insidePosition);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView uses this value to match recycled holders. Forwarding to getViewType keeps
        // it equal to the kind used by the binding code.
        return getViewType(position);
    }

    /**
     * Public so the nested adapter and outside code can ask for a section's kind. A set mType
     * overrides the position. In mixed mode, position 0 is models and position 1 is products; any
     * later position would map to shops.
     */
    public int getViewType(int position) {
        if (mType != -1) {
            return mType;
        }
        if (position == 0) {
            return MODEL_TYPE;
        } else if (position == 1) {
            return PRODUCT_TYPE;
        }
        return SHOP_TYPE;
    }

    @Override
    public int getItemCount() {
        // Single-section mode has one section; mixed mode has the model and product sections.
        if (mType != -1) {
            return 1;
        }
        return 2;
    }

    /**
     * Implemented by the host to handle the "view all" link. When no listener is set, a tap on the
     * link does nothing.
     */
    public interface PartsMarketListener {
        void jumpSearch(int type);
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView contentTextTv;
        TextView buttonTv;
        View bottomLineV;

        public TextViewHolder(View itemView) {
            super(itemView);

            contentTextTv = (TextView) itemView.findViewById(R.id.content_text_tv);
            buttonTv = (TextView) itemView.findViewById(R.id.button_tv);
            bottomLineV = itemView.findViewById(R.id.bottom_line_v);
        }
    }

    /**
     * Holds two product cells side by side; the fields ending in 1 belong to the right-hand cell.
     */
    class ProducViewHolder extends RecyclerView.ViewHolder {
        ImageView producIconIv;
        TextView contentTextTv;
        View productLl;

        ImageView producIconIv1;
        TextView contentTextTv1;
        View productLl1;

        public ProducViewHolder(View itemView) {
            super(itemView);

            producIconIv = (ImageView) itemView.findViewById(R.id.produc_icon_iv);
            contentTextTv = (TextView) itemView.findViewById(R.id.content_text_tv);
            productLl = itemView.findViewById(R.id.product_ll);

            producIconIv1 = (ImageView) itemView.findViewById(R.id.produc_icon_iv1);
            contentTextTv1 = (TextView) itemView.findViewById(R.id.content_text_tv1);
            productLl1 = itemView.findViewById(R.id.product_ll1);
        }
    }

    /**
     * Outer section holder; its fields are declared after the constructor that fills them.
     */
    class PartsMarketSearchViewHolder extends RecyclerView.ViewHolder {
        public PartsMarketSearchViewHolder(View itemView) {
            super(itemView);

            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            numberTitleTv = (TextView) itemView.findViewById(R.id.number_title_tv);
            recycle_view_currency_list = (android.support.v7.widget.RecyclerView) itemView.findViewById(R.id.recycle_view_currency_list);
            bottom_tv = (TextView) itemView.findViewById(R.id.bottom_tv);
        }

        TextView title_tv, numberTitleTv, bottom_tv;
        android.support.v7.widget.RecyclerView recycle_view_currency_list;
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {

        public ShopViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.ll_qyfw_root);
            ivLeftPhoto = (ImageView) itemView.findViewById(R.id.iv_qyfw_photo);
            tvTopTitle = (TextView) itemView.findViewById(R.id.collect_qyfw_title);
            tvBottonContext = (TextView) itemView.findViewById(R.id.collect_qyfw_context);
            txtTime = (TextView) itemView.findViewById(R.id.qyfw_context_time);
            morePicLay = (RelativeLayout) itemView.findViewById(R.id.more_pic_lay);
            pic1Iv1 = (ImageView) itemView.findViewById(R.id.pic1_iv1);
            pic1Iv2 = (ImageView) itemView.findViewById(R.id.pic1_iv2);
            pic1Iv3 = (ImageView) itemView.findViewById(R.id.pic1_iv3);
            qyBottomLineV = (View) itemView.findViewById(R.id.qy_bottom_line_v);
        }

        LinearLayout rootView;
        ImageView ivLeftPhoto;
        TextView tvTopTitle;
        TextView tvBottonContext;
        TextView txtTime;

        RelativeLayout morePicLay;
        ImageView pic1Iv1;
        ImageView pic1Iv2;
        ImageView pic1Iv3;
        View qyBottomLineV;
    }

    /**
     * Built on the first call to getSquareBitmapUtilsConfig and reused for every later shop logo.
     */
    DisplayImageOptions mSquareBitmapUtilsConfig;

    public DisplayImageOptions getSquareBitmapUtilsConfig() {
        if (mSquareBitmapUtilsConfig == null) {
            // One background drawable stands in while loading, for an empty URI and on failure.
            // resetViewBeforeLoading clears a recycled view first, RGB_565 uses two bytes per
            // pixel instead of four, and images are cached in memory and on disk.
            mSquareBitmapUtilsConfig = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_partsmarket_image_background)
                    .showImageForEmptyUri(R.drawable.default_partsmarket_image_background)
                    .showImageOnFail(R.drawable.default_partsmarket_image_background)
                    .resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }
        return mSquareBitmapUtilsConfig;
    }

    /**
     * Can be set before or after binding, since click handlers read mListener only when tapped and
     * skip the call while it is null.
     */
    public void setPartsMarketListener(PartsMarketListener listener) {
        mListener = listener;
    }

    /**
     * Changes the section count and kinds. The list redraws in the new mode only after the adapter
     * is notified of a data change.
     */
    public void setType(int type) {
        mType = type;
    }
}
