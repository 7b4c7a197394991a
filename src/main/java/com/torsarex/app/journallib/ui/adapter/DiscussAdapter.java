/*
 * Binds discussion entries (avatar, name, time, text and star score) into RecyclerView rows and
 * routes taps. A row tap is passed as its position to the optional OnDiscussListListener. An
 * avatar tap opens a profile screen through ARouter, and which screen depends on whether the row's
 * author is the signed-in user. Rows read their data from the list held by BaseAdapter, so that
 * list must stay in step with the positions the RecyclerView binds.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MyRatingBar;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.DiscussModel;

import java.util.List;

public class DiscussAdapter extends BaseAdapter<DiscussModel, DiscussAdapter.DiscussViewHolder> {

    /**
     * Optional receiver of row taps; while it is null, taps on the row are ignored.
     */
    private OnDiscussListListener listener;
    public void setOnDiscussListListener(OnDiscussListListener listener){
        this.listener = listener;
    }
    public DiscussAdapter(Context context, List<DiscussModel> list) {
        super(context, list);
    }
    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_discuss,null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        // The model is read once here for display, but the click handlers below look the row up
        // again with getList().get(position) at click time.
        final DiscussModel model = getList().get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the adapter work without a listener being set.
                if (listener!=null){
                    listener.onItemClick(position);
                }

            }
        });
        ImageLoaderHelper.displayImage(model.getImageUrl(),holder.discuss_photo, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.discuss_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1.判断是否是自己
                if(JournalLibManager.getLibListener().getUserID().equals(getList().get(position).getUserId())){
                    // Own avatar: the author ID is sent in a Bundle under the key "portrait" to
                    // the personal info route.
                    final Bundle bundle = new Bundle();
                    bundle.putString("portrait",getList().get(position).getUserId());
                    ARouter.getInstance().build("/UserLib/PersonalInfoActivity").with(bundle).navigation();
                }else{
                    // Another user's avatar: the same ID goes to the friend info route as a
                    // CharSequence extra named "id".
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id",getList().get(position).getUserId()).navigation();
                }

            }
        });
        holder.tiny_discuss_name.setText(model.getUserName());
        holder.tiny_discuss_time.setText(model.getCreatedOn());
        holder.ting_discuss_context.setText(model.getContent());
        // getScore() must hold a plain integer string such as "4"; anything else, including null,
        // makes parseInt throw NumberFormatException during binding.
        holder.tiny_discuss_rating.setRating(Integer.parseInt(model.getScore()));
        holder.tiny_discuss_rating.setRatingImage(R.drawable.pingjiatubiao_first,R.drawable.pingjiatubiao_sencond);




    }

    /**
     * Looks up each row widget once, when the view is created, so later binds only set values on
     * the stored references.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView discuss_photo;
        private TextView tiny_discuss_name;
        private TextView tiny_discuss_time;
        private TextView ting_discuss_context;
        private MyRatingBar tiny_discuss_rating;
        public DiscussViewHolder(View view) {
            super(view);
            discuss_photo =view.findViewById(R.id.discuss_photo);
            tiny_discuss_name =view.findViewById(R.id.tiny_discuss_name);
            tiny_discuss_time =view.findViewById(R.id.tiny_discuss_time);
            ting_discuss_context =view.findViewById(R.id.ting_discuss_context);
            tiny_discuss_rating =view.findViewById(R.id.tiny_discuss_rating);
        }
    }



    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnDiscussListListener{

        void onItemClick(int position);
    }

}
