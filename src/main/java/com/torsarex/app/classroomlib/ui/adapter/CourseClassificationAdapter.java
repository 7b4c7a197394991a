/*
 * Shows a course catalogue as a vertical list: one row per product type, each holding a two-column
 * grid of its sub-types, followed by one last row with a full-screen-height picture.
 * setCategoryListModel stores the model, rebuilds a parallel list of title strings and refreshes
 * the whole list. Every row reads from the stored categoryListModel at bind time, so the model
 * must be set before any row is shown. Touches on a grid cell are passed to the registered
 * CourseClassificationListener with the parent type id, the sub-type id and the sub-type name.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class CourseClassificationAdapter extends BaseAdapter<BaseModel, RecyclerView.ViewHolder> {
    private CategoryListModel categoryListModel;
    private CourseClassificationListener courseclassificationlistener;
    /**
     * View-type codes: getItemViewType returns TYPE_PICTURE for the last position and
     * TYPE_CLASSIFICATION for every other one.
     */
    private int TYPE_PICTURE = 1;
    private int TYPE_CLASSIFICATION = 2;
    private Context mContext;
    /**
     * Shared by every picture-row bind for the adapter's whole life, so setLayoutParams runs on
     * the first pre-draw only.
     */
    private Boolean isFirst = true;
    private LayoutInflater inflater;
    /**
     * One entry per product type, in list order, rebuilt by setCategoryListModel.
     */
    private ArrayList<String> mTitleList;
    private int itemHeight;
    private int parentHeight;

    public CourseClassificationAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        mTitleList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than TYPE_PICTURE gets the classification layout.
        if (viewType == TYPE_PICTURE) {
            return new PictureHeaderViewHolder(inflater.inflate(R.layout.pictureheaderlay, parent, false));
        }
        return new ClassificationViewHolder(inflater.inflate(R.layout.classificationlay, parent, false));
    }

    @Override
    public int getItemCount() {
        if (categoryListModel != null && categoryListModel.getProductTypeList() != null) {
            // One extra row for the trailing picture, for example 3 product types give 4 rows,
            // positions 0 to 2 for types and 3 for the picture.
            return categoryListModel.getProductTypeList().size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, which is non-zero only once a model with a
        // type list is set. With 3 types, position 3 equals the size and is the picture row.
        if (position == categoryListModel.getProductTypeList().size()) {
            return TYPE_PICTURE;
        }
        return TYPE_CLASSIFICATION;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Final copy so the inner adapter and its listeners can still index this row's product
        // type after this call returns.
        final int outPosition = position;
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PICTURE) {
            final PictureHeaderViewHolder headerViewHolder = (PictureHeaderViewHolder) holder;
            // Hidden until the pre-draw listener below has set the height, so the image is not
            // seen at its layout height first.
            headerViewHolder.pic_iv.setVisibility(View.INVISIBLE);
            ImageLoaderHelper.displayImage(categoryListModel.getVideoImg(), headerViewHolder.pic_iv
                    , ImageLoaderHelper.getSquareBitmapUtilsConfig());

            ViewTreeObserver vto = headerViewHolder.pic_iv.getViewTreeObserver();
            // This listener is added on every bind of the picture row and removes itself on its
            // first call. It returns true, so that frame still draws.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    ViewGroup.LayoutParams params = headerViewHolder.pic_iv.getLayoutParams();
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
                    // Writes the screen height into the view's current params object on every
                    // call; the cast holds only while pic_iv sits directly inside a
                    // RelativeLayout.
                    params1.height = mContext.getResources().getDisplayMetrics().heightPixels;
                    if (isFirst) {
                        headerViewHolder.pic_iv.setLayoutParams(params1);
                        isFirst = false;
                    }
                    headerViewHolder.pic_iv.setVisibility(View.VISIBLE);
                    headerViewHolder.pic_iv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        } else {

            ClassificationViewHolder classificationViewHolder = (ClassificationViewHolder) holder;
            // outPosition is below the list size here, because the picture row is the only
            // position equal to it.
            classificationViewHolder.classification_item_title_tv.setText(categoryListModel.getProductTypeList().get(outPosition).getName());
            classificationViewHolder.classification_item_number_tv.setText("(共" + categoryListModel.getProductTypeList().get(outPosition).getVideoNum() + "个课程)");
            //设置recyclerview的展示模式等；

            ((ClassificationViewHolder) holder).classification_item_gridview_list.setLayoutManager(new GridLayoutManager(mContext, 2));

            ((ClassificationViewHolder) holder).classification_item_gridview_list.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each grid cell uses text_lay, bound to a TextViewHolder.
                    View inflate = inflater.inflate(R.layout.text_lay, parent, false);
                    return new TextViewHolder(inflate);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int innerPosition) {
                    TextViewHolder holderText = (TextViewHolder) holder1;
                    // The inner position indexes the sub-type list of the outer row's product
                    // type.
                    holderText.text.setText(categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getName());
                    DisplayImageOptions options;
                    options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.micro_class_view_bg)//设置图片在加载期间显示的图片
                            .showImageForEmptyUri(R.drawable.micro_class_view_bg)//设置图片Uri为空或是错误的时候显示的图片
                            .showImageOnFail(R.drawable.micro_class_view_bg)//设置图片加载或解码过程中发生错误显示的图片
                            .resetViewBeforeLoading(false)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .cacheInMemory(true)
                            .cacheOnDisk(false)
                            .build();
                    // A new options object is built for every cell bind; the placeholder covers
                    // loading, an empty URI and a failed decode.
                    ImageLoaderHelper.displayImage(categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getImage(), holderText.iv_micro_class_course_img, options);

                    // The count is a string, so its length caps the label: "123456" has 6
                    // characters and shows "99999+个课程", while "99999" has 5 and is shown as is.
                    if (categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getVideoNum().length() > 5) {
                        holderText.numberTv.setText("99999+个课程");
                    } else {
                        holderText.numberTv.setText(categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getVideoNum() + "个课程");
                    }

                    // A new touch listener replaces the old one on each bind, so a recycled cell
                    // always reports its current positions.
                    holderText.text_layout.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int id = v.getId();
                            // Only a view with the text_layout id is handled; any other view gets
                            // false, so its own handling goes on.
                            if (id == R.id.text_layout) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        break;
                                    // The callback fires when the finger lifts, not on
                                    // ACTION_DOWN. It sends the outer type id, then the sub-type
                                    // id and name.
                                    case MotionEvent.ACTION_UP:
                                        if (courseclassificationlistener != null) {
                                            courseclassificationlistener.OnItemClick(categoryListModel.getProductTypeList().get(outPosition).getId(),
                                                    categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getId(),
                                                    categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getName());
                                        }
                                        break;
                                }
                                // Returning true takes every event for text_layout, including the
                                // ACTION_DOWN above, so the view's own click processing is not
                                // reached for it.
                                return true;
                            }
                            return false;
                        }
                    });

                    // Click path on the whole cell, sending the same three values as the ACTION_UP
                    // branch.
                    holder1.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (courseclassificationlistener != null) {
                                courseclassificationlistener.OnItemClick(categoryListModel.getProductTypeList().get(outPosition).getId(),
                                        categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getId(),
                                        categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().get(innerPosition).getName());
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    // The grid has exactly as many cells as this product type has sub-types; an
                    // empty list gives an empty grid.
                    return categoryListModel.getProductTypeList().get(outPosition).getSmallTypeList().size();
                }
            });
        }
    }

    /**
     * Picks one of three colour schemes from i modulo 3: 1 gives solid color2 with the button text
     * colour, 2 gives color3 with orange text, 0 gives color4 with the classroom text colour. For
     * example, i = 4 gives 1 and i = 6 gives 0. A negative i leaves a negative remainder, so no
     * branch runs and nothing changes.
     */
    private void setBgColor(GradientDrawable drawable, TextView title, TextView number, int i) {
        if (i % 3 == 1) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.haoyigong_classroom_shap_solid_color2));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.sweetaLert_globle_btn_bg_color));
            number.setTextColor(ContextCompat.getColor(mContext, R.color.sweetaLert_globle_btn_bg_color));
        } else if (i % 3 == 2) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.haoyigong_classroom_shap_solid_color3));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_classrom_orange_text_color));
            number.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_classrom_orange_text_color));
        } else if (i % 3 == 0) {
            drawable.setColor(ContextCompat.getColor(mContext, R.color.haoyigong_classroom_shap_solid_color4));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_classroom_text_color));
            number.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_classroom_text_color));
        }
    }

    public ArrayList<String> getTitleList() {
        // Returns the adapter's own list, not a copy, so callers see it cleared and refilled on
        // the next setCategoryListModel.
        return mTitleList;
    }

    /**
     * The model and its product type list must not be null, because the loop below iterates the
     * list directly.
     */
    public void setCategoryListModel(CategoryListModel categoryListModel) {
        this.categoryListModel = categoryListModel;
        // Cleared first so titles from an earlier model never remain alongside the new ones.
        mTitleList.clear();
        for (CategoryListModel.CategoryListBean bean : categoryListModel.getProductTypeList()) {
            // Builds a two-line title, for example name "Math" with count "12" gives "Math\n(12)".
            mTitleList.add(bean.getName() + "\n(" + bean.getVideoNum() + ")");
        }
        // Rebinds every row, so each nested grid is rebuilt against the new model.
        this.notifyDataSetChanged();
    }

    //内部布局1
    class PictureHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic_iv;

        public PictureHeaderViewHolder(View itemView) {
            super(itemView);
            // pic_iv must be a direct child of a RelativeLayout, because the pre-draw listener
            // casts its layout params to that type.
            this.pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
        }
    }

    //内部布局2
    class ClassificationViewHolder extends RecyclerView.ViewHolder {
        public TextView classification_item_title_tv;
        public TextView classification_item_number_tv;
        public RecyclerView classification_item_gridview_list;

        /**
         * Holds the title, the course count and the nested RecyclerView that onBindViewHolder
         * fills with a new grid adapter on each bind.
         */
        public ClassificationViewHolder(View itemView) {
            super(itemView);
            this.classification_item_title_tv = (TextView) itemView.findViewById(R.id.classification_item_title_tv);
            this.classification_item_number_tv = (TextView) itemView.findViewById(R.id.classification_item_number_tv);
            this.classification_item_gridview_list = (RecyclerView) itemView.findViewById(R.id.classification_item_gridview_list);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView numberTv;
        public LinearLayout text_layout;

        private ImageView iv_micro_class_course_img;

        /**
         * Looks up the name, count, touch area and image views once per inflated cell, so binds do
         * not search the view tree again.
         */
        public TextViewHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.text);
            this.numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            this.text_layout = (LinearLayout) itemView.findViewById(R.id.text_layout);

            iv_micro_class_course_img = (ImageView) itemView.findViewById(R.id.iv_micro_class_course_img);
        }
    }

    /**
     * Wraps a view without looking up any children.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CourseClassificationListener {
        /**
         * Receives the product type id, the sub-type id and the sub-type name of the touched cell.
         */
        public void OnItemClick(String courseId, String classJspeiId, String className);
    }

    /**
     * Replaces any earlier listener. Passing null is allowed: both touch paths check for null
     * before calling.
     */
    public void setOnItemClickListener(CourseClassificationListener coursedetailpagerlistener) {
        this.courseclassificationlistener = coursedetailpagerlistener;
    }
}
