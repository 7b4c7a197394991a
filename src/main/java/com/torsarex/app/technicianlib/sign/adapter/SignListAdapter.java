/*
 * Renders sign-in ranking rows from a list of SignModel, one row per user in list order. Each row
 * shows the user name, total sign-in days, a rank taken from the adapter position and a circular
 * avatar. The first three positions swap the rank number for medal artwork and add a background
 * image behind the avatar. Because ViewHolders are recycled, every branch of the position switch
 * sets the visibility of each view it depends on. The rank therefore comes from position alone, so
 * the list must already be sorted in ranking order when passed in.
 */
package com.torsarex.app.technicianlib.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.module.SignModel;
import com.galtatec.common.utils.ShowImageUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;

import java.util.List;

//签到排行榜列表adapter
public class SignListAdapter extends BaseAdapter<SignModel, SignListAdapter.HygListHomeHolder> {
    private TechnicianCallBackListener technicianCallBackListener;
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public SignListAdapter(Context context, List<SignModel> list) {
        super(context, list);
    }

    @Override
    public HygListHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HygListHomeHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HygListHomeHolder holder, final int position) {
        holder.tv_user_name.setText(getList().get(position).getUserName());
        holder.tv_user_sign_num.setText(getList().get(position).getAllSignDays());
        // Rank is position plus one, so position 0 reads "1"; concatenating with an empty string
        // hands setText a String rather than an int, which TextView would treat as a resource id.
        holder.tv_user_list.setText((position+1)+"");
        // Positions 0, 1 and 2 get medal and avatar background images instead of the rank number;
        // every other position shows the number.
        switch (position) {
            case 0:
                holder.iv_user_list.setVisibility(View.VISIBLE);
                holder.iv_user_list.setImageResource(R.drawable.sign_list_header_img_frist);
                holder.tv_user_list.setVisibility(View.GONE);
                holder.iv_user_img_bg.setVisibility(View.VISIBLE);
                holder.iv_user_img_bg.setImageResource(R.drawable.sign_list_header_img_first_bg);
                break;
            case 1:
                holder.iv_user_list.setVisibility(View.VISIBLE);
                holder.iv_user_list.setImageResource(R.drawable.sign_list_header_img_second);
                holder.tv_user_list.setVisibility(View.GONE);
                holder.iv_user_img_bg.setVisibility(View.VISIBLE);
                holder.iv_user_img_bg.setImageResource(R.drawable.sign_list_header_img_second_bg);
                break;
            case 2:
                holder.iv_user_list.setVisibility(View.VISIBLE);
                holder.iv_user_list.setImageResource(R.drawable.sign_list_header_img_third);
                holder.tv_user_list.setVisibility(View.GONE);
                holder.iv_user_img_bg.setVisibility(View.VISIBLE);
                holder.iv_user_img_bg.setImageResource(R.drawable.sign_list_header_img_third_bg);
                break;
            // Hiding both images here matters because a recycled holder may still carry a medal
            // from positions 0 to 2; the image resources are left as they are since the views are
            // gone.
            default:
                holder.iv_user_list.setVisibility(View.GONE);
                holder.tv_user_list.setVisibility(View.VISIBLE);
                holder.iv_user_img_bg.setVisibility(View.GONE);
                break;
        }
        // Loads the user's avatar URL into iv_user_img in circular form, also passing
        // common_avatar_bitmap_img.
        ShowImageUtils.showImageViewToCircle(mContext, R.drawable.common_avatar_bitmap_img, getList().get(position).getUserAvatarUrl(), holder.iv_user_img);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty so the RecyclerView shows no rows instead of failing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    /**
     * Caches the row's six child views once per inflated layout so binding avoids repeated
     * findViewById lookups.
     */
    public class HygListHomeHolder extends RecyclerView.ViewHolder {
        private ImageView iv_user_img,iv_user_list,iv_user_img_bg;
        private TextView tv_user_name,tv_user_sign_num,tv_user_list;

        public HygListHomeHolder(View itemView) {
            super(itemView);

            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_user_sign_num = itemView.findViewById(R.id.tv_user_sign_num);
            iv_user_img = itemView.findViewById(R.id.iv_user_img);
            tv_user_list = itemView.findViewById(R.id.tv_user_list);
            iv_user_list = itemView.findViewById(R.id.iv_user_list);
            iv_user_img_bg = itemView.findViewById(R.id.iv_user_img_bg);
        }
    }
    public interface TechnicianCallBackListener {
        public void onClickCallBack(String orderId, String modifyUrl, String prodName, int type);
    }
}
