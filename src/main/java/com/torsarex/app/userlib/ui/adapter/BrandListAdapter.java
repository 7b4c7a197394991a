/*
 * Shows brands in a ListView with their name and market rate, marking checked brands with a
 * visible icon and blue text. The adapter never changes a bean's check state itself. A tap reports
 * the brand's id, name, position and the opposite of its current state to the callback, and the
 * caller updates the bean and refreshes the list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.BrandListBean;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends BaseAdapter {

    private List<BrandListBean> brandlist = new ArrayList<BrandListBean>();
    private Context mContext;

    public BrandListAdapter(Context mContext, List<BrandListBean> brandlist) {
        this.mContext = mContext;
        // The given list is used directly; a null list would make getCount throw.
        this.brandlist = brandlist;
    }

    private OnClickListener mCallback;

    public void setCallback(OnClickListener callback) {
        this.mCallback = callback;
    }


    @Override
    public int getCount() {
        return brandlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the bean; brand data reaches callers
        // through the callback instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final BrandListBean brandListBean = brandlist.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.brand_list_item, null);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_brand_title = (TextView) convertView.findViewById(R.id.tv_brand_title);
            holder.tv_brand_type = (TextView) convertView.findViewById(R.id.tv_brand_type);
            holder.zhuangtai = (LinearLayout) convertView.findViewById(R.id.zhuangtai);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_brand_title.setText(brandListBean.getName());

        // "--" is shown as it is, and any other rate gets a percent sign; for example, "12.5"
        // becomes "12.5%". The rate must be non-null.
        holder.tv_brand_type.setText(brandListBean.getMarketRate() + (brandListBean.getMarketRate().equals("--") ? "" : "%"));

        if (brandListBean.isCheck()) {
            holder.iv_img.setVisibility(View.VISIBLE);
            holder.tv_brand_title.setTextColor(Color.parseColor("#019DDD"));
            holder.tv_brand_type.setTextColor(Color.parseColor("#019DDD"));
        } else {
            // INVISIBLE keeps the icon's space, so the text stays in the same place whether or not
            // a brand is checked.
            holder.iv_img.setVisibility(View.INVISIBLE);
            holder.tv_brand_title.setTextColor(Color.parseColor("#333333"));
            holder.tv_brand_type.setTextColor(Color.parseColor("#333333"));
        }
        holder.zhuangtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The reported state is the negation of the bean's current state; for example,
                    // a checked brand reports false.
                    mCallback.onClick(brandListBean.getId(), brandListBean.getName(), position, !(brandListBean.isCheck()));
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_brand_title;
        ImageView iv_img;
        TextView tv_brand_type;
        LinearLayout zhuangtai;
    }

    public interface OnClickListener {
        void onClick(String id, String name, int position, boolean checked);

    }
}
