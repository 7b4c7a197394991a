package com.galtatec.oa.reimbursement;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Glide loader for the picker. Thumbnails and previews load the same way, straight from the given
 * path.
 */
class SubmitExpenseAccount2Activity$29$1 implements ImageLoader {
    final  SubmitExpenseAccount2Activity$29 parent;

    SubmitExpenseAccount2Activity$29$1(SubmitExpenseAccount2Activity$29 parent) {
        this.parent = parent;
    }

    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);
    }

    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);
    }

    /**
     * Glide clears memory through the activity context, which is reached via the enclosing
     * listener.
     */
    public void clearMemoryCache() {
        Glide.get(parent.activity.mContext).clearMemory();
    }
}
