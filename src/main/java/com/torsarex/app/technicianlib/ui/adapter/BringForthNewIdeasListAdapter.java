/*
 * Lists promotional images whose layout depends on target, which is fixed at construction. With
 * target 3, rows show the banner image at a narrower width with both divider lines hidden. Any
 * other target shows the image URL at a wider width with rounded corners, a top line on the first
 * row only, and a second line on every row. Image sizes are set once per holder from the screen
 * width, while binding sets only the image and the dividers. Tapping a row builds an H5 address
 * from the item id and subscribeId and hands it to the library listener.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.BringForthNewIdeasModel;

public class BringForthNewIdeasListAdapter extends BaseAdapter<BringForthNewIdeasModel.Result, BringForthNewIdeasListAdapter.HonorListAdapterHolder> {
    private LayoutInflater mInflater;
    private int target = 0;
    private String subscribeId = "";

    /**
     * Both the holder sizing and the bind logic read target, so one adapter instance keeps a
     * single layout style.
     */
    public BringForthNewIdeasListAdapter(Context context, int target, String subscribeId) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.target = target;
        this.subscribeId = subscribeId;
    }

    private int width = 0;
    private int height = 0;
    private int TYPE_PICTURE = 1;
    private int TYPE_CLASSIFICATION = 2;

    @Override
    public HonorListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bring_forth_ideas_list_, parent, false);
        return new HonorListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(HonorListAdapterHolder holder, final int position) {
        // The else branch sets both lines explicitly because holders are recycled, so a recycled
        // holder cannot keep a stale line state.
        if (target != 3) {
            if (position == 0) {
                holder.view_line_bring_first.setVisibility(View.VISIBLE);
            } else {
                holder.view_line_bring_first.setVisibility(View.GONE);
            }
            holder.view_line_bring_second.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, getList().get(position).getImageUrl(), holder.iv_bring_img);

        } else {
            holder.view_line_bring_first.setVisibility(View.GONE);
            holder.view_line_bring_second.setVisibility(View.GONE);
            GlideUtil.loadImage(mContext, getList().get(position).getBannerImage(), holder.iv_bring_img);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, item id 7 with subscribeId "9" gives BASE_SERVER_H5 followed by
                // subscription/activeList.html?activeid=7&id=9.
                String url = BaseRequestConst.BASE_SERVER_H5 + "subscription/activeList.html?activeid=" + getList().get(position).getId() + "&id=" + subscribeId;
                // Hands the URL to the library listener's jumpModel with code 38.
                TechnicianLibManager.getLibListener().jumpModel(mContext,38,url);
            }
        });
    }


    public class HonorListAdapterHolder extends RecyclerView.ViewHolder {
        private ImageView iv_bring_img;
        private CommonRoundRectLayout fb_bring_img;
        private View view_line_bring_first, view_line_bring_second;

        public HonorListAdapterHolder(View view) {
            super(view);
            iv_bring_img = (ImageView) view.findViewById(R.id.iv_bring_img);
            fb_bring_img = (CommonRoundRectLayout) view.findViewById(R.id.fb_bring_img);
            view_line_bring_first = view.findViewById(R.id.view_line_bring_first);
            view_line_bring_second = view.findViewById(R.id.view_line_bring_second);
            // Sizes are fixed when the holder is created and stay with it through recycling. For
            // example, on a 1080 px screen where dip2px(13) is 39, the width is 1080-78=1002 and
            // the height is 1002*90/349=258 after integer division. Multiplying before dividing
            // keeps the integer result accurate.
            if (target != 3) {
                iv_bring_img.getLayoutParams().width = ScreenUtil.instance(mContext).getScreenWidth()
                        - ScreenUtil.instance(mContext).dip2px(13) *2;
                iv_bring_img.getLayoutParams().height = (ScreenUtil.instance(mContext).getScreenWidth()
                        - ScreenUtil.instance(mContext).dip2px(13) *2) *90/349;

                // Only this branch rounds the corners.
                fb_bring_img.setCornerRadius(12);
            } else {
                // With the same 1080 px screen and dip2px(26)=78, the width is 924 and the height
                // is 924*98/323=280.
                iv_bring_img.getLayoutParams().width = ScreenUtil.instance(mContext).getScreenWidth()
                        - ScreenUtil.instance(mContext).dip2px(26) *2;
                iv_bring_img.getLayoutParams().height = (ScreenUtil.instance(mContext).getScreenWidth()
                        - ScreenUtil.instance(mContext).dip2px(26) *2) * 98/323;
            }
        }
    }
}
