/*
 * Caches the views of one discussion row, which has a left block and a right block, each with a
 * name text, an emoji-capable text, an image and a rounded photo. The constructor resolves every
 * view by id once, so binding code can set them directly each time the holder is reused instead of
 * searching the layout again.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

class DiscussViewHolder extends RecyclerView.ViewHolder{

    ImageView mIvLeft, mIvRight;
    LinearLayout mLeftContent;
    EmojiconTextView mEmojiLeft, mEmojiRight;
    TextView mTvLeft, mTvRight;
    RelativeLayout mRootLeft, mRootRight;
    RoundedImageView mRoundLeft, mRoundRight;

    /**
     * A missing id leaves its field null rather than failing here; a cast throws
     * ClassCastException only when the id exists with a different widget type.
     */
    public DiscussViewHolder(View itemView) {
        super(itemView);

        mRootLeft = (RelativeLayout) itemView.findViewById(R.id.rl_left);
        mRootRight = (RelativeLayout) itemView.findViewById(R.id.rl_right);

        mLeftContent = (LinearLayout) itemView.findViewById(R.id.discuss_left_content);
        mTvLeft = (TextView) itemView.findViewById(R.id.tv_name_other);
        mTvRight = (TextView) itemView.findViewById(R.id.tv_name_our);
        mEmojiLeft = (EmojiconTextView) itemView.findViewById(R.id.discuss_left_text);
        mIvLeft = (ImageView) itemView.findViewById(R.id.discuss_left_image);
        mIvRight = (ImageView) itemView.findViewById(R.id.discuss_right_image);
        mEmojiRight = (EmojiconTextView) itemView.findViewById(R.id.discuss_right);
        mRoundLeft = (RoundedImageView) itemView.findViewById(R.id.discuss_photo_left);
        mRoundRight = (RoundedImageView) itemView.findViewById(R.id.discuss_photo_right);

    }
}
