/*
 * Caches the avatar, name, time, content and rating views of one comment row, resolved by id once
 * in the constructor.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.ui.widgets.MyRatingBar;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;

class TinyDiscussViewHolder extends RecyclerView.ViewHolder {


     /**
      * These package-private fields are read directly by the list adapter in the same package
      * during binding.
      */
     RoundedImageView discussPhoto;
     TextView tinyDiscussName;
     TextView tinyDiscussTime;
     TextView tingDiscussContext;
     MyRatingBar ratingBar;

    public TinyDiscussViewHolder(View itemView) {
        super(itemView);
        discussPhoto = (RoundedImageView) itemView.findViewById(R.id.discuss_photo);
        tinyDiscussName = (TextView) itemView.findViewById(R.id.tiny_discuss_name);
        tinyDiscussTime = (TextView) itemView.findViewById(R.id.tiny_discuss_time);
        tingDiscussContext = (TextView) itemView.findViewById(R.id.ting_discuss_context);
        // Cast to the framework's custom rating bar so the adapter can call its rating-image
        // setter.
        ratingBar = (MyRatingBar) itemView.findViewById(R.id.tiny_discuss_rating);
    }
}
