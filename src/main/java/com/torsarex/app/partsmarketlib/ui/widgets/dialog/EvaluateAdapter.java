/*
 * Binds a list of order goods to review rows, each showing the item picture, its name, an image
 * count out of 6, a text field, a nested list of star-rated scoring dimensions and a three-column
 * image grid. Typing and rating write straight back into the bound models, so the adapter's list
 * holds the review as the user fills it in. Tapping add in a row opens an image picker from the
 * hosting Activity and records that row in selectPosition. The paths picked there are later handed
 * back through setImageList, which stores them on that recorded row.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEmojiconEditText;
import com.torsarex.app.frameworklib.ui.widgets.ratingbar.RatingBar;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CommentNameListModel;
import com.torsarex.app.partsmarketlib.model.OrderGoodsModel;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class EvaluateAdapter extends BaseAdapter<OrderGoodsModel, EvaluateAdapter.EvaluateAdapterViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Never changed in this class; it is passed unchanged to every image grid adapter.
     */
    private int reviewType = 0;
    /**
     * Row index whose picker was opened last; setImageList writes to this row, so onClickImageAdd
     * must run before it. It starts at 0.
     */
    private int selectPosition = 0;

    public EvaluateAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public EvaluateAdapter.EvaluateAdapterViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType) {
        return new EvaluateAdapterViewHolder
                (mInflater.inflate(R.layout.layout_evaluate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final EvaluateAdapterViewHolder holder, final int position) {
        final OrderGoodsModel model = getList().get(position);
        ImageLoaderHelper.displayImage(model.getList_pic_url(), holder.iconTv, ImageLoaderHelper.getSquareBitmapUtilsConfig(true, false));
        holder.nameTv.setText(model.getGoods_name());
        // Two attached images show as "2/6"; the 6 matches the picker's maximum count, and
        // getImageList must not be null.
        holder.umberTv.setText("" + model.getImageList().size() + "/6");
        // The tag carries the row index so the watcher reads the holder's current row at edit
        // time.
        holder.afView.setTag(position);
        // A recycled holder still has the watcher from its previous bind; without removing it,
        // watchers would pile up and each keystroke would write through every one of them.
        if (holder.textWatcher != null)
            holder.afView.getEditContent().removeTextChangedListener(holder.textWatcher);
        holder.textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getList().get((Integer) holder.afView.getTag()).setContent(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.afView.getEditContent().addTextChangedListener(holder.textWatcher);
        // Setting the text after the watcher is attached fires it once, writing the same text
        // back, so a null content comes back as an empty string.
        holder.afView.getEditContent().setText(getList().get((int) holder.afView.getTag()).getContent());

        // The dimension section is hidden when the list is null or empty; the nested adapter then
        // reports zero items.
        if (model.getCommentNameList() != null && !model.getCommentNameList().isEmpty()) {
            holder.scoringDimensionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.scoringDimensionLayout.setVisibility(View.GONE);
        }
        // A new layout manager and nested adapter are built on each bind, reading the dimensions
        // of the model captured for this row.
        holder.scoringDimensionRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.scoringDimensionRecycleView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ScoringDimensionViewholder(mInflater.inflate(R.layout.layout_scoring_dimension_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
                CommentNameListModel.GoodsCommentNameModel goodsCommentNameModel = model.getCommentNameList().get(position);
                // An empty value is replaced with "3" in the model itself, so dimensions the user
                // never touches are kept as 3 and the check below always passes.
                if (TextUtils.isEmpty(goodsCommentNameModel.getCommentValue()))
                    goodsCommentNameModel.setCommentValue("3");
                ScoringDimensionViewholder holder = (ScoringDimensionViewholder) h;
                holder.scoringTv.setText(goodsCommentNameModel.getCommentName());
                if (!TextUtils.isEmpty(goodsCommentNameModel.getCommentValue())) {
                    // A value that is not numeric would make parseFloat throw a
                    // NumberFormatException here.
                    holder.rabBarScoring.setStar(Float.parseFloat(goodsCommentNameModel.getCommentValue()));
                }
                holder.rabBarScoring.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float RatingCount) {
                        // The rating is cut to a whole number before storing, so 3.5 is saved as
                        // "3".
                        model.getCommentNameList().get(position).setCommentValue("" + (int) RatingCount);
                    }
                });
            }

            @Override
            public int getItemCount() {
                if (model.getCommentNameList() != null && !model.getCommentNameList().isEmpty())
                    return model.getCommentNameList().size();
                else
                    return 0;
            }
        });

        holder.agvView.setNumColumns(3);
        holder.agvView.setAdapter(new DialogEvalueImageAdapter
                (mContext, position, model.getImageList(), reviewType, new DialogEvalueImageAdapter.DialogEvalueImageAdapterDelegate() {

                    @Override
                    public void onClickImageRemove(int pos, int image_pos) {
                        // The size check ignores a removal whose image index is no longer in the
                        // list; the full refresh redraws the count text as well.
                        if (getList().get(pos).getImageList().size() > image_pos) {
                            getList().get(pos).getImageList().remove(image_pos);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onClickImageItem(int pos) {
                    }

                    @Override
                    public void onClickImageAdd(int pos, int image_pos) {
                        // Remembered so the paths returned later by setImageList land on this row.
                        selectPosition = pos;
                        // The picker is seeded with this row's current paths and capped at 6
                        // images; the row's list must be an ArrayList for this cast to succeed.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")//设置标题
                                .showCamera(true)//设置是否显示拍照按钮
                                .showImage(true)//设置是否展示图片
                                .showVideo(false)//设置是否展示视频
                                .filterGif(true)//设置是否过滤gif图片
                                .setMaxCount(6)//设置最大选择图片数目
                                .setSingleType(true)//设置图片视频不能同时选择
                                .setImagePaths((ArrayList<String>) getList().get(pos).getImageList())
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imagePath) {
                                        Glide.with(imageView.getContext())
                                                .load(imagePath).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imagePath) {
                                        Glide.with(imageView.getContext())
                                                .load(imagePath).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        Glide.get(mContext).clearMemory();
                                    }
                                }).start((Activity) mContext, 202);
                    }
                }));
    }

    class EvaluateAdapterViewHolder extends RecyclerView.ViewHolder {
        private AnFQNumEmojiconEditText afView;
        /**
         * Kept on the holder so the next bind can detach it before attaching a fresh one.
         */
        private TextWatcher textWatcher;
        private TextView umberTv;
        private AbsoluteGridView agvView;
        ImageView iconTv;
        TextView nameTv;
        View scoringDimensionLayout;

        RecyclerView scoringDimensionRecycleView;

        public EvaluateAdapterViewHolder(View itemView) {
            super(itemView);
            iconTv = (ImageView) itemView.findViewById(R.id.icon_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            scoringDimensionLayout = itemView.findViewById(R.id.scoring_dimension_layout);
            scoringDimensionRecycleView = (RecyclerView) itemView.findViewById(R.id.scoring_dimension_recycleView);
            afView = (AnFQNumEmojiconEditText) itemView.findViewById(R.id.af_view);
            umberTv = (TextView) itemView.findViewById(R.id.umber_tv);
            afView.setType("Percentage");
            // The edit widget is configured once when the holder is created, not on each bind.
            afView.show();

            agvView = (AbsoluteGridView) itemView.findViewById(R.id.agv_view);
        }
    }

    /**
     * Replaces the image list of the row recorded by the last add tap and redraws every row; if no
     * picker was opened it targets row 0, and an empty list throws IndexOutOfBoundsException.
     */
    public void setImageList(List<String> list) {
        getList().get(selectPosition).setImageList(list);
        notifyDataSetChanged();
    }

    public class ScoringDimensionViewholder extends RecyclerView.ViewHolder {
        TextView scoringTv;
        RatingBar rabBarScoring;

        public ScoringDimensionViewholder(View itemView) {
            super(itemView);
            scoringTv = (TextView) itemView.findViewById(R.id.scoring_tv);
            rabBarScoring = (RatingBar) itemView.findViewById(R.id.rab_bar_scoring);
            // Starts at 3 stars, the same default that onBindViewHolder writes into models with an
            // empty value.
            rabBarScoring.setStar(3);
        }
    }
}
