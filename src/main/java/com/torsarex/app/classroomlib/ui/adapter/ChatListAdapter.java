/*
 * Lists experts with avatar, name, unit, up to three medal labels and a follow icon, and routes
 * taps to a profile screen or a follow request. Rows are bound from HaveAChatDeatilModel.Experts
 * in the base adapter's list. Tapping the follow icon calls ClassRoomRequestApi.addOrDeleteFollow,
 * whose success callback writes the new follow flag back into the same list entry and rebinds
 * every row. A user id of "0" is handled apart from other ids: its follow icon is hidden, and a
 * tap opens the local introduction screen instead of the friend-info route.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatDetailTwoActivity;
import com.torsarex.app.classroomlib.ui.activity.VideoUserIntroduceActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

public class ChatListAdapter extends BaseAdapter<HaveAChatDeatilModel.Experts, ChatListAdapter.BrandViewHolder> {

    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public interface OnClickListener {
        void onClick(String userId, String from, int pos, boolean isFollow);
    }

    public ChatListAdapter(Context mContext, List<HaveAChatDeatilModel.Experts> lists) {
        super(mContext, lists);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row loses the layout params from its XML root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_have_achat, null, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {

        final HaveAChatDeatilModel.Experts model = getList().get(position);

        ImageLoaderHelper.displayImage(model.getImg(), holder.imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.tv_name.setText(model.getName());
        holder.tv_introduce.setText(model.getUnit());

        // Id "0" hides the follow icon but keeps its space, because the icon is made INVISIBLE
        // rather than GONE. getUserid must not be null, or equals throws.
        if (model.getUserid().equals("0")) {
            holder.iv_aut_img.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_aut_img.setVisibility(View.VISIBLE);
        }
        // The icon shows getIsFollow as last written by addOrDeleteFollow's success callback, so
        // it changes after the notifyDataSetChanged there.
        if (model.getIsFollow() == 0) {
            holder.iv_aut_img.setImageResource(R.drawable.shipinxiangqing_h);
        } else {
            holder.iv_aut_img.setImageResource(R.drawable.shipinxiangqing_x);
        }
        holder.iv_aut_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current flag, not its inverse; the server's status decides the new
                // state in addOrDeleteFollow.
                addOrDeleteFollow(model.getUserid(), model.getIsFollow(), position);
            }
        });

        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle;
                // For id "0" the introduction screen opens with the image, name and introduction
                // from the model. Any other id goes through ARouter to the friend-info route,
                // keyed by the user id.
                if (model.getUserid().equals("0")) {
                    bundle = new Bundle();
                    bundle.putString("portrait", model.getUserid());
                    VideoUserIntroduceActivity.actionStart(mContext, model.getImg(), model.getName(), model.getIntroduce(), "1");
                } else {
                    // Sets the static flag on HaveAChatDetailTwoActivity to false, but only on the
                    // friend-info path, not for id "0".
                    HaveAChatDetailTwoActivity.flag = false;

                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", model.getUserid()).navigation();
                }
            }
        });
        // The medal count decides how many of the three labels show, filled in list order. Zero
        // medals, or more than three (for example four), hide all three labels, and a null medal
        // list throws NullPointerException.
        int s = model.getMedal().size();
        switch (s) {
            case 1:
                holder.tv_introduce_one.setVisibility(View.VISIBLE);
                holder.tv_introduce_one.setText(model.getMedal().get(0).getName());
                holder.tv_introduce_two.setVisibility(View.GONE);
                holder.tv_introduce_three.setVisibility(View.GONE);
                break;
            case 2:
                holder.tv_introduce_one.setVisibility(View.VISIBLE);
                holder.tv_introduce_two.setVisibility(View.VISIBLE);
                holder.tv_introduce_one.setText(model.getMedal().get(0).getName());
                holder.tv_introduce_two.setText(model.getMedal().get(1).getName());
                holder.tv_introduce_three.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_introduce_one.setVisibility(View.VISIBLE);
                holder.tv_introduce_two.setVisibility(View.VISIBLE);
                holder.tv_introduce_three.setVisibility(View.VISIBLE);
                holder.tv_introduce_one.setText(model.getMedal().get(0).getName());
                holder.tv_introduce_two.setText(model.getMedal().get(1).getName());
                holder.tv_introduce_three.setText(model.getMedal().get(2).getName());
                break;
            default:
                holder.tv_introduce_one.setVisibility(View.GONE);
                holder.tv_introduce_two.setVisibility(View.GONE);
                holder.tv_introduce_three.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the follow change for rid with the current flag f. On success, status 0 marks the
     * entry at pos as followed (1), and any other status marks it not followed (0); then every row
     * is rebound. Failures and token errors leave the list unchanged. pos is the position captured
     * when the row was bound.
     */
    private void addOrDeleteFollow(String rid, int f, final int pos){
        ClassRoomRequestApi.addOrDeleteFollow(rid, f, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel response) {
                Log.e("TAG", "===:" + response.getStatus());
                if (response.getStatus() == 0) {
                    getList().get(pos).setIsFollow(1);
                } else {
                    getList().get(pos).setIsFollow(0);
                }

                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; every row view
     * is looked up once here.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgHead;
        TextView tv_name, tv_introduce, tv_introduce_one, tv_introduce_two, tv_introduce_three;
        ImageView iv_right_into,iv_aut_img;
        LinearLayout ll_layout;

        public BrandViewHolder(View itemView) {
            super(itemView);
            imgHead = (RoundedImageView) itemView.findViewById(R.id.imgHead);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_aut_img = (ImageView) itemView.findViewById(R.id.iv_aut_img);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            iv_right_into = (ImageView) itemView.findViewById(R.id.iv_right_into);
            tv_introduce_one = (TextView) itemView.findViewById(R.id.tv_introduce_one);
            tv_introduce_two = (TextView) itemView.findViewById(R.id.tv_introduce_two);
            tv_introduce_three = (TextView) itemView.findViewById(R.id.tv_introduce_three);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        }


    }


}
