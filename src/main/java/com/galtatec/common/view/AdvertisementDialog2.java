/*
 * Shows an advertisement in a full-screen dialog, either as one image loaded from a single URL or
 * as a swipeable pager over a list of URLs. Callers configure it through the chained setters
 * before it is shown. onCreate inflates the layout and picks the mode, and onWindowFocusChanged
 * repeats that choice on every focus change. Taps on the image or on any pager item report to the
 * listener with request code 200, while the close button cancels the dialog and then notifies the
 * listener.
 */
package com.galtatec.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.ui.widgets.Advertisement.AdvertisementPageTransformer;
import com.torsarex.app.commonlib.ui.widgets.Advertisement.AdvertisementVPAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

public class AdvertisementDialog2 extends Dialog implements View.OnClickListener, AdvertisementVPAdapter.VPAdapterListener {
    /**
     * Starts empty, so single-image mode is taken only after setImageUrl supplies a non-empty
     * value.
     */
    private String url = "";
    private ImageView advertisemnet_iv, cancle_iv;
    private ViewPager viewPager;
    private AdvertisementListener listener;
    private AdvertisementVPAdapter adapter;
    /**
     * Read only when url is empty; pager mode needs at least one entry.
     */
    private List<String> urlList;

    public AdvertisementDialog2(Context context) {
        super(context);
    }

    public AdvertisementDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.torsarex.app.commonlib.R.layout.advertisement_dialog_layout);
        // Styles the window as a full-screen coloured backdrop with its own enter and exit
        // animation.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(com.torsarex.app.commonlib.R.color.haoyigong_commonlib_advertisement_dialog_bg)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(com.torsarex.app.commonlib.R.style.Dialog_Anim_Style);
        advertisemnet_iv = (ImageView) findViewById(com.torsarex.app.commonlib.R.id.advertisemnet_iv);
        viewPager = (ViewPager) findViewById(com.torsarex.app.commonlib.R.id.view_pager);
        advertisemnet_iv.setOnClickListener(this);
        // A non-empty single URL wins over the list. If both are empty, neither branch runs and
        // both views keep the visibility the layout gives them.
        if (!TextUtils.isEmpty(url)) {
            advertisemnet_iv.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            GlideUtils.loadImageView(getContext(),url, advertisemnet_iv);
            initImageView(advertisemnet_iv);
        } else if (!urlList.isEmpty()) {
            advertisemnet_iv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            initViewPager();
        }
        cancle_iv = (ImageView) findViewById(com.torsarex.app.commonlib.R.id.cancle_iv);
        cancle_iv.setOnClickListener(this);
    }

    /**
     * Sizes the image to the screen width less 110dp, with height at width/0.75, which is a 3:4
     * portrait box. For example, a 1080px screen where 110dp is 330px gives width 750 and height
     * 1000. The cast assumes the image sits in a LinearLayout.
     */
    private void initImageView(ImageView imageView) {
        LinearLayout.LayoutParams iv_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        iv_params.width = ScreenUtil.instance(getContext()).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(110);
        iv_params.height = (int) ((double) iv_params.width / 0.75);
        imageView.setLayoutParams(iv_params);
    }
    /**
     * Uses the same width rule as the image, but the height is width/1.11, so a width of 750px
     * gives 675px (675.67 truncated). Three pages on each side stay alive, and the transformer
     * draws them in reversed drawing order.
     */
    private void initViewPager() {
        adapter = new AdvertisementVPAdapter(getContext(), urlList,this);
        LinearLayout.LayoutParams iv_params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        iv_params.width = ScreenUtil.instance(getContext()).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(110);
        iv_params.height = (int) ((double) iv_params.width / 1.11);
        viewPager.setLayoutParams(iv_params);
        AdvertisementPageTransformer transformer = new AdvertisementPageTransformer();
        viewPager.setPageTransformer(true,transformer);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    /**
     * Reapplies the mode choice on each focus gain or loss, so a URL set after onCreate still
     * shows. In pager mode each call builds a fresh adapter. The null checks skip the work if the
     * views were never found.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!TextUtils.isEmpty(url) && advertisemnet_iv != null) {
            advertisemnet_iv.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            GlideUtils.loadImageView(getContext(),url, advertisemnet_iv);
            initImageView(advertisemnet_iv);
        } else if (!urlList.isEmpty() && advertisemnet_iv != null && viewPager != null) {
            advertisemnet_iv.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            initViewPager();
        }
        super.onWindowFocusChanged(hasFocus);
    }
    public void refresh() {
    }
    public AdvertisementDialog2 setAdvertisementListener(Activity activity, AdvertisementListener listener) {
        this.listener = listener;
        return this;
    }

    public AdvertisementDialog2 setImageUrl(String url) {
        this.url = url;
        return this;
    }

    public AdvertisementDialog2 setImageUrlList(List<String> url) {
        this.urlList = url;
        return this;
    }

    /**
     * Image taps report with code 200. The close button cancels the dialog first and only then
     * tells the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.torsarex.app.commonlib.R.id.advertisemnet_iv) {
            if (listener != null) {
                listener.IWantToSee(200);
            }
        }  else if (v.getId() == com.torsarex.app.commonlib.R.id.cancle_iv) {
            this.cancel();
            if (listener != null) {
                listener.cancel();
            }
        }
    }

    /**
     * A tap on any pager page reports exactly like a tap on the single image, whatever its
     * position.
     */
    @Override
    public void onItemClick(int position) {
        if (listener != null) {
            listener.IWantToSee(200);
        }
    }
    public interface AdvertisementListener {
        void IWantToSee(int requestCode);
        void cancel();
    }
}
