package com.galtatec.oa.loans;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Image loader handed to the picker. Thumbnails and previews both load the given path or URL into
 * the view through Glide.
 */
class ApprovedLoansSubmitOverActivity$5$1 implements ImageLoader {
    final /* synthetic */ ApprovedLoansSubmitOverActivity$5 this$1;

    ApprovedLoansSubmitOverActivity$5$1(ApprovedLoansSubmitOverActivity$5 approvedLoansSubmitOverActivity$5) {
        this.this$1 = approvedLoansSubmitOverActivity$5;
    }

    @Override
    public void loadImage(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the activity context, not the view's, to clear Glide's memory cache.
        Glide.get(this.this$1.this$0.mContext).clearMemory();
    }
}
