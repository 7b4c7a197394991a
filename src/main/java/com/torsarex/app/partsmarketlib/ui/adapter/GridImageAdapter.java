/*
 * Binds a list of CategoryModel entries into a RecyclerView grid where each cell shows a title, a
 * remotely loaded image and a background drawable. The type given to setType picks which image URL
 * and which background each cell uses. The HitText flag picks which listener callback a click
 * reaches. Both values are read at bind and click time, so they should be set before the list is
 * shown. Cell size is worked out from the screen width so that four cells fit per row.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;

/**
 * 网格图片适配器
 */
public class GridImageAdapter extends BaseAdapter<CategoryModel, GridImageAdapter.GraidImageAdapterViewHolder> {

    /**
     * Compared in onBindViewHolder and getItemCount; any other value, including the default empty
     * string or null, gets the fallback gray style with display options 5.
     */
    public static final String TYPE_CLASSIFICATION = "type_classification";
    public static final String TYPE_FIRST_LINE = "type_firstLine";
    private GridImageListener mListener;
    private LayoutInflater mInflater;
    /**
     * False routes clicks to onClassificationItemClick, true routes them to onBrandItemClick.
     */
    private boolean mHti = false;
    private String mType = "";

    /**
     * Backgrounds for first-line cells, cycled by position modulo twelve: position 13 uses index
     * 1, front_line_bg2.
     */
    private Integer[] icons = {R.drawable.front_line_bg1, R.drawable.front_line_bg2, R.drawable.front_line_bg3
            , R.drawable.front_line_bg4, R.drawable.front_line_bg5, R.drawable.front_line_bg6
            , R.drawable.front_line_bg7, R.drawable.front_line_bg8, R.drawable.front_line_bg9
            , R.drawable.front_line_bg10, R.drawable.front_line_bg11, R.drawable.front_line_bg12};

    public GridImageAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public GraidImageAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GraidImageAdapterViewHolder(mInflater.inflate(R.layout.layout_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GraidImageAdapterViewHolder holder, int position) {
        final CategoryModel model = getList().get(position);
        if (!mHti) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(model.getName());
        } else {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(model.getName());
        }
        // The same params object is given to both image views below, so the background always
        // matches the image size.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iconIv.getLayoutParams();
        // Four columns share the screen width left after 60 dp of spacing: on a 1080 px screen
        // where 60 dp is 180 px, width is (1080 - 180) / 4 = 225 and height is 153.
        int width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 4;
        lp.width = width;
        lp.height = (int) (width * 0.68);
        holder.iconIv.setLayoutParams(lp);
        holder.iconBg.setLayoutParams(lp);

        // Classification cells load the icon URL on a gray background, while the other types load
        // the list picture URL.
        if (TYPE_CLASSIFICATION.equals(mType)) {
            ImageLoaderHelper.displayImage(model.getIcon_url(), holder.iconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
            holder.iconBg.setImageResource(R.drawable.parts_marke_gray_shape_bg);
        } else if (TYPE_FIRST_LINE.equals(mType)) {
            ImageLoaderHelper.displayImage(model.getApp_list_pic_url(), holder.iconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
            holder.iconBg.setImageResource(icons[position % icons.length]);
        } else {
            ImageLoaderHelper.displayImage(model.getApp_list_pic_url(), holder.iconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 5));
            holder.iconBg.setImageResource(R.drawable.parts_marke_gray_shape_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the click does nothing.
                if (mListener != null) {
                    if (!mHti) {
                        mListener.onClassificationItemClick(getList().get(position).getId(), getList().get(position).getName());
                    } else {
                        mListener.onBrandItemClick(getList().get(position).getId(), getList().get(position).getName());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the grid at eight cells unless the type is first-line: twelve classification items
        // show eight, five items show five, and twelve first-line items show all twelve.
        if (super.getItemCount() >= 8 && !TYPE_FIRST_LINE.equals(mType)) {
            return 8;
        } else {
            return super.getItemCount();
        }
    }

    public void setDataList() {
    }


    public void HitText(boolean hti) {
        mHti = hti;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setGridImageListener(GridImageListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the three views once per inflated item so binding can reuse them.
     */
    public class GraidImageAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView titleTv;
        ImageView iconBg;

        public GraidImageAdapterViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            iconBg = (ImageView) itemView.findViewById(R.id.icon_bg);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }

    public interface GridImageListener {
        void onBrandItemClick(String brandId, String brandName);

        void onClassificationItemClick(String classificationId, String classificationName);
    }
}
