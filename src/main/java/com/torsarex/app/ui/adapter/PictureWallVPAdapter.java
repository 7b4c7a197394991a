/*
 * Pages through a list of drawable resource ids as full-size images in a ViewPager that appears
 * endless, and reports taps to a listener with the real index of the tapped image. Each page is a
 * new ImageView that is both the view added to the container and the key returned to the pager, so
 * isViewFromObject compares them directly and destroyItem removes it.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class PictureWallVPAdapter extends PagerAdapter {
    private List<Integer> urlList;
    private Context mContext;
    private PictureWallVPAdapterListener listener;

    public PictureWallVPAdapter(Context mContext, List<Integer> list, PictureWallVPAdapterListener itemListener) {
        listener=itemListener;
        urlList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The huge count lets the pager keep scrolling, and positions wrap with modulo, so with 3
        // images position 7 shows and reports image 1. The list must not be empty.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,urlList.get(position % urlList.size())));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position%urlList.size());
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public interface PictureWallVPAdapterListener{
        void onItemClick(int position);
    }
}
