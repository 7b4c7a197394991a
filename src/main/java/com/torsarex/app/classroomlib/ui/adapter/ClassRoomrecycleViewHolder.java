/*
 * Holds the child views of one classroom list row. Each one is looked up by id once, when the
 * holder is built, so adapters in this package can reach them through package-private fields
 * instead of searching the view tree on every bind.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;

class ClassRoomrecycleViewHolder extends RecyclerView.ViewHolder {

  ImageView imag_item_head;
    ImageView mainfei;
    ImageView money_100;
  TextView tv_item_title;
  TextView tv_class_type;
  TextView tv_zhu_peop;
  TextView tv_zhibo_time;
  TextView tv_video_long;
  TextView tv_baoming;
    TextView tv_bottem_baoming_;
    RelativeLayout re_bottem_black;
  RelativeLayout cr_root_view;

  /**
   * itemView must be the inflated row layout. Any id it lacks leaves the matching field null, with
   * no error raised here.
   */
  public ClassRoomrecycleViewHolder(View itemView) {
    super(itemView);

      // findViewById is generic, so each result is assigned to its field's type without a cast. A
      // mismatched view type fails with ClassCastException at this assignment.
      imag_item_head = itemView.findViewById(R.id.imag_item_head);
      mainfei = itemView.findViewById(R.id.mainfei);
      money_100 = itemView.findViewById(R.id.money_100);
      tv_item_title = itemView.findViewById(R.id.tv_item_title);
      tv_class_type = itemView.findViewById(R.id.tv_class_type);
      tv_zhu_peop = itemView.findViewById(R.id.tv_zhu_peop);
      tv_zhibo_time = itemView.findViewById(R.id.tv_zhibo_time);
      tv_video_long = itemView.findViewById(R.id.tv_video_long);
      tv_baoming = itemView.findViewById(R.id.tv_baoming);
      tv_bottem_baoming_ = itemView.findViewById(R.id.tv_bottem_baoming_);
      re_bottem_black = itemView.findViewById(R.id.re_bottem_black);
      cr_root_view = itemView.findViewById(R.id.cr_root_view);
  }
}
