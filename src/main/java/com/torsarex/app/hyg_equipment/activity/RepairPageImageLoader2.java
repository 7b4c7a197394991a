/*
 * Serves as a second Glide bridge for the multi-image selector's ImageLoader: both load methods
 * behave identically and send the path to Glide bound to the target view's context.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.nereo.multi_image_selector.utils.ImageLoader;

class RepairPageImageLoader2 implements ImageLoader{
	final RepairPageInternalActivity activity;
	RepairPageImageLoader2(RepairPageInternalActivity activity) {
		this.activity = activity;
	}
	
	@Override
     public void loadImage(ImageView imageView, String path) {
		 Glide.with(imageView.getContext()).load(path).into(imageView);
    }

	 @Override
     public void loadPreImage(ImageView imageView, String path) {
		 Glide.with(imageView.getContext()).load(path).into(imageView);
    }

	 @Override public void clearMemoryCache() {
	     // Only the memory cache is cleared, and the stored activity supplies the context for
	     // Glide.get.
	     Glide.get(activity).clearMemory();
  }
	


}
