/*
 * Fills the four-column subcategory grid inside one category-group row. Each cell sizes its icon
 * from the screen width, shows the name, and loads the icon from the model's URL. Taps on the icon
 * or the name pass that cell's model to the listener shared with PartsMarketCategoryAdapter.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketCategoryContentAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The empty initial list is replaced by whatever the constructor receives; a null list would
     * make getCount throw.
     */
    private List<CategoryModel> mList = new ArrayList<>();
    private PartsMarketCategoryAdapter.delegatePartsMarketCategoryListener listener;

    public PartsMarketCategoryContentAdapter(Context pContext, List<CategoryModel> pList, PartsMarketCategoryAdapter.delegatePartsMarketCategoryListener pListener) {
        mContext = pContext;
        mList = pList;
        listener = pListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CategoryModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CategoryModel categoryModel = mList.get(position);
        // A fresh row and holder are made on every call without reusing convertView; the holder is
        // stored as the tag, but nothing here reads it back.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parts_market_child_layout, parent, false);
        PartsMarketCategoryChildViewHolder viewHolder = new PartsMarketCategoryChildViewHolder();
        viewHolder.llCategory = (LinearLayout) convertView.findViewById(R.id.ll_category);
        viewHolder.ivCategory = (ImageView) convertView.findViewById(R.id.iv_category);
        viewHolder.ivCategoryBg = (ImageView) convertView.findViewById(R.id.iv_category_bg);
        viewHolder.txtCategoryName = (TextView) convertView.findViewById(R.id.txt_category_name);
        convertView.setTag(viewHolder);
        //动态设置imageview的宽高

        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) viewHolder.ivCategory.getLayoutParams();
        // The width is the screen width minus 60dp in pixels, split four ways to match the
        // 4-column grid, and the height is 68% of it. Example: a 1080px screen where 60dp is 180px
        // gives (1080 - 180) / 4 = 225, and (int) 153.0 = 153.
        relativeLayoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 4;
        relativeLayoutParams.height = (int) (relativeLayoutParams.width * 0.68);
        // The same params object goes to both images, so the icon and its background always get
        // identical sizes.
        viewHolder.ivCategory.setLayoutParams(relativeLayoutParams);
        viewHolder.ivCategoryBg.setLayoutParams(relativeLayoutParams);

        // The icon and the name both report the final model captured for this cell; the listener
        // is called without a null check, so one must be supplied.
        viewHolder.ivCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategoryItemClick(categoryModel);
            }
        });
        viewHolder.txtCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategoryItemClick(categoryModel);
            }
        });

        viewHolder.txtCategoryName.setText(categoryModel.getName());
        // The background is a fixed drawable, while the icon comes from the model's URL through
        // the framework image loader.
        viewHolder.ivCategoryBg.setImageResource(R.drawable.parts_marke_gray_shape_bg);
        ImageLoaderHelper.displayImage(categoryModel.getIcon_url(), viewHolder.ivCategory, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
        return convertView;
    }

    class PartsMarketCategoryChildViewHolder {
        LinearLayout llCategory;
        ImageView ivCategory;
        ImageView ivCategoryBg;
        TextView txtCategoryName;
    }
}
