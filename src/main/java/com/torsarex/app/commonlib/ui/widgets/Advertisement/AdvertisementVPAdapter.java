/*
 * Supplies ViewPager pages as one ImageView per URL in the caller's list. Each image loads when
 * its page is created, and a page tap goes back through VPAdapterListener with that page's index.
 */
package com.torsarex.app.commonlib.ui.widgets.Advertisement;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.List;

public class AdvertisementVPAdapter extends PagerAdapter{

    /**
     * Same list object the caller passed in; getCount and instantiateItem read it live.
     */
    private List<String> urlList;
    private Context mContext;
    private VPAdapterListener listener;

    public AdvertisementVPAdapter(Context mContext,List<String> urlList,VPAdapterListener listener) {
        this.urlList = urlList;
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    /**
     * Each page key is the ImageView itself, so an identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Builds a fresh view on each call; an empty URL entry leaves the view blank but still
     * clickable. The position is captured as final, so the click handler reports the index this
     * page was created for.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);

        if(!TextUtils.isEmpty(urlList.get(position))) {
            ImageLoaderHelper.displayImage(urlList.get(position), imageView, ImageLoaderHelper.getDisplayOptions());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    /**
     * Removes the view that instantiateItem returned, relying on the page key being that same
     * view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface VPAdapterListener {
        void onItemClick(int position);
    }
}
