/*
 * Shows a grid of category tiles from the base adapter's list for picking into a selection the
 * host keeps. Tiles are sized like the editable category grid, with the delete icon hidden. A tap
 * asks the host listener whether the tile's id is already chosen; if not it reports the position,
 * otherwise it shows a short toast, and with no listener a tap does nothing.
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
import android.widget.Toast;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;

public class ContentAdapter extends BaseAdapter<CategoryModel, ContentAdapter.ContentAdapterViewHolder> {

    private LayoutInflater mInflater;

    private ContentAdapterListener mListener;

    public ContentAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ContentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        ContentAdapterViewHolder viewHolder = new ContentAdapterViewHolder(mInflater.inflate(R.layout.layout_common_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContentAdapterViewHolder holder, final int position) {
        final CategoryModel model = getList().get(position);

        holder.nameTv.setText(model.getName());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iconIv.getLayoutParams();
        // Same sizing as the editable category grid: a quarter of the screen width minus 100dp,
        // with height 0.68 of the width.
        layoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(100)) / 4;
        layoutParams.height = (int) (layoutParams.width * 0.68);
        holder.iconIv.setLayoutParams(layoutParams);
        holder.iconBg.setLayoutParams(layoutParams);
        ImageLoaderHelper.displayImage(model.getIcon_url(), holder.iconIv,  ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));

        holder.iconBg.setBackgroundResource(R.drawable.parts_marke_gray_shape_bg);
        // The delete icon is hidden on every bind because this grid only picks tiles and never
        // removes them.
        holder.delectIv.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The host decides membership by id, while onContentClick gets the adapter
                    // position captured at bind time rather than the model.
                    if(!mListener.isContain(model.getId())) {
                        mListener.onContentClick(position);
                    } else {
                        Toast.makeText(mContext, "已添加", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        holder.nameTv.setText(model.getName());

    }

    class ContentAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView delectIv;
        ImageView iconIv;
        ImageView iconBg;
        public ContentAdapterViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            delectIv = (ImageView) itemView.findViewById(R.id.delect_iv);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            iconBg = (ImageView) itemView.findViewById(R.id.icon_bg);
        }
    }

    public void setContentAdapterListener(ContentAdapterListener listener){
        this.mListener = listener;
    }

    /**
     * Implemented by the host: isContain checks an id against its current selection, and
     * onContentClick receives the tapped position.
     */
    public interface ContentAdapterListener{
        boolean isContain(String id);
        void onContentClick(int position);
    }
}
