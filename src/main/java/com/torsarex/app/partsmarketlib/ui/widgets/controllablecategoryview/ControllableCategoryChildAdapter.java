/*
 * Binds second-level category items as an icon over a gray background, with the name below, sized
 * for four per row, and reports taps to a delegate. Each bind sizes the icon, background and text
 * from the screen width and loads the icon URL through ImageLoaderHelper. It also installs a click
 * listener that passes the position and model to the delegate, if one is set.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.controllablecategoryview;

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

import java.util.List;

/**
 * 分类二级列表适配器
 *
 */
public class ControllableCategoryChildAdapter extends BaseAdapter<CategoryModel, ControllableCategoryChildAdapter.ControllableCategoryChildViewHolder> {
    private LayoutInflater mInflater;

    public void setListener(delegateControllableCategoryChildAdapter mDelegate) {
        this.mDelegate = mDelegate;
    }

    /**
     * May be null, and clicks are then ignored. setListener replaces the delegate from the
     * constructor; the listener reads this field at click time, so the change applies without
     * rebinding.
     */
    private delegateControllableCategoryChildAdapter mDelegate;

    public ControllableCategoryChildAdapter(Context context, List<CategoryModel> list, delegateControllableCategoryChildAdapter mDelegate) {
        super(context, list);
        this.mInflater = LayoutInflater.from(context);
        this.mDelegate = mDelegate;
    }

    public static class ControllableCategoryChildViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCategoryChild;
        private ImageView ivCategoryChildBg;
        private TextView txtCategoryChild;

        public ControllableCategoryChildViewHolder(View view) {
            super(view);
            this.ivCategoryChild = (ImageView) view.findViewById(R.id.iv_category_child);
            this.ivCategoryChildBg = (ImageView) view.findViewById(R.id.iv_category_child_bg);
            this.txtCategoryChild = (TextView) view.findViewById(R.id.txt_category_child);
        }
    }

    @Override
    public ControllableCategoryChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ControllableCategoryChildViewHolder(mInflater.inflate(R.layout.item_controllable_category_child_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ControllableCategoryChildViewHolder holder, final int position) {
        final CategoryModel partsMarketCategoryChildModel = getList().get(position);
        holder.txtCategoryChild.setText(partsMarketCategoryChildModel.getName());
        // 设置无间隙图标单个Item大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivCategoryChild.getLayoutParams();
        // The screen width minus 120 dp of spacing is split into four columns. For example, 1080
        // px at density 3 gives (1080 - 360) / 4 = 180 px wide and (int)(180 * 0.68) = 122 px
        // high.
        layoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(20 * 6)) / 4;
        layoutParams.height = (int) (layoutParams.width * 0.68);
        holder.ivCategoryChild.setLayoutParams(layoutParams);
        // The background gets the same params object as the icon, so both are given the same size.
        holder.ivCategoryChildBg.setLayoutParams(layoutParams);
        holder.ivCategoryChildBg.setImageResource(R.drawable.parts_marke_gray_shape_bg);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.txtCategoryChild.getLayoutParams();
        // The name is as wide as the icon column, and its height follows the text.
        layoutParams1.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(20 * 6)) / 4;
        layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        holder.txtCategoryChild.setLayoutParams(layoutParams1);
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDelegate) {
                    mDelegate.onChildCategoryIndexClick(position, partsMarketCategoryChildModel);
                }
            }
        });
        // 显示图片
        ImageLoaderHelper.displayImage(partsMarketCategoryChildModel.getIcon_url(), holder.ivCategoryChild, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 5));
    }
    /**
     * Callback for a tap on a child item, given the adapter position and the bound model.
     */
    public interface delegateControllableCategoryChildAdapter {
        void onChildCategoryIndexClick(int position, CategoryModel partsMarketCategoryChildModel);
    }
}
