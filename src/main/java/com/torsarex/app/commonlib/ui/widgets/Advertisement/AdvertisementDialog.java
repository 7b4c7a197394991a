/*
 * Shows a full-screen advertising dialog with either one image loaded from a URL or a swipeable
 * pager of several image URLs. Callers configure it through the chained setters. onCreate and
 * onWindowFocusChanged check url first and fall back to urlList, size the chosen view from the
 * screen width, and hide the other view. Taps on the image, on a pager page and on the close icon
 * are reported through AdvertisementListener.
 */
package com.torsarex.app.commonlib.ui.widgets.Advertisement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

/**
 * Description: 弹窗广告
 */
public class AdvertisementDialog extends Dialog implements View.OnClickListener,AdvertisementVPAdapter.VPAdapterListener {
    private ImageView advertisemnet_iv;
    private ViewPager viewPager;
    private ImageView cancle_iv;

    /**
     * Starts empty, so the single-image branch is skipped unless setImageUrl supplies a non-empty
     * value; a non-empty url wins over urlList.
     */
    private String url = "";
    private List<String> urlList;

    private AdvertisementListener listener;
    private AdvertisementVPAdapter adapter;

    public AdvertisementDialog(Context context) {
        super(context);
    }

    public AdvertisementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisement_dialog_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.haoyigong_commonlib_advertisement_dialog_bg)));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Style);

        advertisemnet_iv = (ImageView) findViewById(R.id.advertisemnet_iv);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        advertisemnet_iv.setOnClickListener(this);

        // With url empty the list decides; when both are empty neither view is set up and only the
        // close icon gets a listener.
        if(!TextUtils.isEmpty(url)) {
            advertisemnet_iv.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage(url, advertisemnet_iv, ImageLoaderHelper.getDisplayOptions());
            initImageView(advertisemnet_iv);
        }else if(!urlList.isEmpty()) {
            advertisemnet_iv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            initViewPager();
        }
        cancle_iv = (ImageView) findViewById(R.id.cancle_iv);
        cancle_iv.setOnClickListener(this);
    }

    private void initImageView(ImageView imageView) {
        // The cast needs the image's parent in the layout to be a LinearLayout. Width is screen
        // width minus 110dp and height is width / 0.75; on a 1080px screen at density 3 that gives
        // 1080 − 330 = 750px wide and 1000px tall.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = ScreenUtil.instance(getContext()).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(110);
        linearParams.height = (int) (linearParams.width / 0.75);
        imageView.setLayoutParams(linearParams);
    }

    private void initViewPager() {
        adapter = new AdvertisementVPAdapter(getContext(), urlList,this);
        // Same width rule as initImageView, but the height is width / 1.11, so a 750px width gives
        // (int) 675.67 = 675px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        linearParams.width = ScreenUtil.instance(getContext()).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(110);
        linearParams.height = (int) (linearParams.width / 1.11);
        viewPager.setLayoutParams(linearParams);
        AdvertisementPageTransformer advertisementPageTransformer= new AdvertisementPageTransformer();
        viewPager.setPageTransformer(true, advertisementPageTransformer);
        // Keeps up to three pages on each side of the current one attached, so neighbouring pages
        // stay built while the transformer animates them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Repeats the onCreate choice on every focus change. The single-image branch reloads and
        // resizes each time, while the pager branch runs only while no adapter is set, so the
        // pager is built once. The null checks skip both branches until onCreate has found the
        // views.
        if(!TextUtils.isEmpty(url) && advertisemnet_iv != null) {
            advertisemnet_iv.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            ImageLoaderHelper.displayImage(url, advertisemnet_iv, ImageLoaderHelper.getDisplayOptions());
            initImageView(advertisemnet_iv);
        }else if(!urlList.isEmpty() && advertisemnet_iv != null && viewPager != null && viewPager.getAdapter() == null) {
            advertisemnet_iv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            initViewPager();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public AdvertisementDialog setAdvertisementListener(Activity activity, AdvertisementListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The setters return this for chaining; url and urlList are read in onCreate and again on
     * focus changes, so set them before show().
     */
    public AdvertisementDialog setImageUrl(String url) {
        this.url = url;
        return this;
    }

    public AdvertisementDialog setImageUrlList(List<String> urlList) {
        this.urlList = urlList;
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.advertisemnet_iv) {
            if(listener != null) {
                // Image taps and pager taps both pass request code 200.
                listener.IWantToSee(200);
            }
        }else if(v.getId() == R.id.cancle_iv) {
            // The dialog is cancelled before the listener is told.
            cancel();
            if(listener != null)
                listener.cancel();
        }
    }

    public void refresh() {

    }

    @Override
    public void onItemClick(int position) {
        // Pager pages report taps here; position is ignored, so every page gives the same callback
        // as the single image.
        if(listener != null) {
            listener.IWantToSee(200);
        }
    }

    public interface AdvertisementListener {
        void IWantToSee(int requestCode);
        void cancel();
    }
}
