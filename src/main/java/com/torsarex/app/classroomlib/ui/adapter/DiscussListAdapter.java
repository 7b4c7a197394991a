/*
 * Binds discussion comments into chat-style rows. Other users' comments go on the left and the
 * signed-in user's go on the right, decided by comparing ClassRoomPreferences' user id with each
 * comment's userId. Content is URL-decoded, then shown as text or, when it names a .jpg, .png or
 * .jpeg, loaded as an image through the shared ImageLoader. Tapping such an image opens a
 * full-screen dialog that shows it again and closes on a tap.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsarex.app.classroomlib.ClassRoomPreferences;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DiscussListModel;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DiscussListAdapter extends BaseAdapter<DiscussListModel.CommentListModel, DiscussViewHolder> {

    LiveClassRoomActivity activity;

    ImageView iv_cache;

    Context context;

    RecyclerView recyclerView;

    public DiscussListAdapter(Context context,LiveClassRoomActivity activity,RecyclerView recyclerView) {
        super(context);
        this.context=context;
        this.activity=activity;
        this.recyclerView=recyclerView;
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item root in the XML are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discuss_item_new, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {

        DiscussListModel.CommentListModel data = getList().get(position);

        // A null entry returns early, leaving the recycled holder showing whatever it last bound.
        if (data == null) {
            return;
        }


        String content = data.getContent();
        try {
            // The decoded text is kept locally, so the model always holds the text as received.
            content = Uri.decode(content);
        } catch (Exception e) {
            // If decoding throws, the trace is printed and the raw content is shown instead.
            e.printStackTrace();
        }

        // equals is called on the signed-in user's id, so getUserInfo().getId() must not be null.
        // A missing comment userId simply counts as another user.
        if (!ClassRoomPreferences.getUserInfo().getId().equals(data.getUserId())) {
            holder.mRootLeft.setVisibility(View.VISIBLE);
            holder.mRootRight.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(data.getImageUrl(), holder.mRoundLeft);
            holder.mTvLeft.setText(data.getUserName());
            // This is a plain substring test: content containing ".jpg", ".png" or ".jpeg"
            // anywhere takes the image path and is itself used as the image URL.
            if (!content.contains(".jpg") && !content.contains(".png")
                    && !content.contains(".jpeg")) {
                holder.mEmojiLeft.setVisibility(View.VISIBLE);
                holder.mIvLeft.setVisibility(View.GONE);
                holder.mEmojiLeft.setText(content);
            } else {
                holder.mEmojiLeft.setVisibility(View.GONE);
                holder.mIvLeft.setVisibility(View.VISIBLE);
                Log.d("ssss",content);
                ImageLoader.getInstance().displayImage(content, holder.mIvLeft);

                loadSuccess(holder.mIvLeft,content);
            }
        } else {
            holder.mRootLeft.setVisibility(View.GONE);
            holder.mRootRight.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.getImageUrl(), holder.mRoundRight);
            holder.mTvRight.setText(data.getUserName());
            if (!content.contains(".jpg") && !content.contains(".png")
                    && !content.contains(".jpeg")) {
                holder.mEmojiRight.setVisibility(View.VISIBLE);
                holder.mIvRight.setVisibility(View.GONE);
                holder.mEmojiRight.setText(content);
                // Only the right-hand text is forced white; the left side keeps its layout color.
                holder.mEmojiRight.setTextColor(Color.WHITE);
            } else {
                holder.mEmojiRight.setVisibility(View.GONE);
                holder.mIvRight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(content, holder.mIvRight);

                loadSuccess(holder.mIvRight,content);
            }
        }
    }

    /**
     * Replaces the view's click listener on each bind, so a recycled image view opens the URL of
     * its latest row. A new Dialog and view tree are built on every tap.
     */
    public void loadSuccess(ImageView iv,final String url){
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog= new Dialog(context,R.style.Dialog_Fullscreen);
                View root=LayoutInflater.from(context).inflate(R.layout.layout_dialog_fullscreen,null);
                RelativeLayout rl_dialog=(RelativeLayout) root.findViewById(R.id.rl_dialog);
                ImageView iv_content=(ImageView) root.findViewById(R.id.iv_content);
                ImageLoader.getInstance().displayImage(url,iv_content);
                rl_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the rl_dialog layout cancels the dialog.
                        dialog.cancel();
                    }
                });
                dialog.setContentView(root);
                dialog.show();
            }
        });
    }

}
