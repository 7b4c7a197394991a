/*
 * Shows small banner images with Glide. When the flag is 1, it can show a row of three fixed
 * entrances in place of a banner image. A bind decides which of the two views is visible, sets up
 * the three entrance taps and loads the image URL into the image view. Each entrance tap calls
 * TechnicianLibManager's jumpModel with its own code: 10, 11 or 12. A tap on the image goes to
 * jumpBanner, as in FlyBannerAdapter. The fallback item-click index depends on the flag.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;

public class FlyBannerSmallAdapter extends BaseAdapter<CommonBannerModel.listModel, FlyBannerSmallAdapter.ViewHolder> {

    private Context mContext;
    private CommonBannerView.OnItemClickListener mOnItemClickListener;

    /**
     * Defaults to 0, and only the value 1 changes behaviour. It is read both at bind time and at
     * tap time, so calling setFlag after binding changes taps at once but changes layout only
     * after a rebind.
     */
    private int isFlag;

    public void setFlag(int flag) {
        isFlag = flag;
    }

    public FlyBannerSmallAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setOnItemClickListener(CommonBannerView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FlyBannerSmallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.banner_small_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FlyBannerSmallAdapter.ViewHolder holder, final int pos) {

        // Both views get a visibility in every branch because holders are recycled. Without this,
        // a reused holder could keep the entrance row from an earlier "threeFlag" entry. For
        // example, with flag 1, an entry whose image URL is "threeFlag" shows the entrance row and
        // hides the image.
        if (isFlag == 1) {
            if (getList().get(pos).getImageUrl().equals("threeFlag")) {
                holder.ll_three_entrance.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.ll_three_entrance.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_three_entrance.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // These three listeners are set on every bind, even when the entrance row is hidden.
        holder.haoyigong_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 10);
            }
        });
        holder.liaoyiliao_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 11);
            }
        });
        holder.chuanxin_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 12);
            }
        });
        // FIT_XY stretches the image to fill the view exactly, ignoring its aspect ratio.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(getList().get(pos).getImageUrl()).into(holder.imageView);
        //条目点击事件
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two branches differ only in the fallback index. For example, at pos 3 the
                // listener gets 2 when the flag is 1, and 3 otherwise. With a list present, both
                // branches call jumpBanner with the unchanged pos.
                if (isFlag == 1) {
                    if (getList() != null) {
                        CommonLibManager.getLibListener().jumpBanner((Activity) mContext, pos, getList().get(pos));
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(pos - 1, "onClick");
                        }
                    }
                } else {
                    if (getList() != null) {
                        CommonLibManager.getLibListener().jumpBanner((Activity) mContext, pos, getList().get(pos));
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(pos, "onClick");
                        }
                    }
                }
            }
        });
    }


    /**
     * Looks up the image view, the entrance row and its three images once from
     * banner_small_layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView, haoyigong_banner, liaoyiliao_banner, chuanxin_banner;
        private final LinearLayout ll_three_entrance;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.tech_banner_img_sdv);
            ll_three_entrance = (LinearLayout) itemView.findViewById(R.id.ll_three_entrance);
            haoyigong_banner = (ImageView) itemView.findViewById(R.id.haoyigong_banner);
            liaoyiliao_banner = (ImageView) itemView.findViewById(R.id.liaoyiliao_banner);
            chuanxin_banner = (ImageView) itemView.findViewById(R.id.chuanxin_banner);
        }
    }


}
