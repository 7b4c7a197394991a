/*
 * Pages a ViewPager through a fixed list of prebuilt views, pairing each view with the image
 * location at the same index. When a page is created, its view is attached to the container and
 * the LargePhotoView inside it is given the image. A local location is shown straight away as a
 * URI. An http or https one is first downloaded by Glide to a file, whose path is then reported to
 * the view and shown. Destroying a page only detaches its view, so the same view is reused if the
 * page is created again.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.wltx.app.zgylsb.R;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.photoview.LargePhotoView;

/**
 * One page per image: a network image is downloaded first, then shown full size and zoomable.
 */
public class ShowImagePagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Paired by index with urls; the page count comes from this list, so urls needs at least as
     * many entries or urls.get throws.
     */
    private final List<View> views;
    private final List<String> urls;

    public ShowImagePagerAdapter(Context context, List<View> views, List<String> urls) {
        this.mContext = context;
        this.views = views;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the right test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent is not added again, because adding a view that already
        // has a parent throws.
        if (view.getParent() == null) {
            container.addView(view);
        }
        final LargePhotoView photoView = (LargePhotoView) view.findViewById(R.id.large_photo_view);
        final String url = urls.get(position);
        // Only these two prefixes count as remote; anything else, such as a file path, is handed
        // to ImageSource.uri unchanged.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Glide.with(mContext).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // No progress is reported while the download runs; the view goes straight to
                    // 100 when the file is ready.
                    photoView.onProgress(100);
                    photoView.onImageDownloadPath(resource.getAbsolutePath());
                    photoView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                }
            });
        } else {
            photoView.setImage(ImageSource.uri(url));
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in views after removal, so a later instantiateItem for this position
        // re-attaches the same view.
        container.removeView((View) object);
    }
}
