/*
 * Shows one product card: a square image, its name and its price, all taken from a serialized list
 * entry passed in the fragment arguments. newInstance stores the entry, and initViewsAndEvents
 * reads it back, looks up the views and fills them only when the entry is non-null. The image side
 * is the screen width minus 52dp, applied when the views are found and again on each configuration
 * change. Taps on the left and right areas post EventBus events carrying the entry id, and a tap
 * on the top area asks the library listener to open a page for the same id.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import de.greenrobot.event.EventBus;

public class AiYiHomeTopFragment extends BaseLazyFragment {

    private SimpleDraweeView top_img;
    private TextView tv_top_txt,tv_top_txt_price;
    private AiYiHomeProductModule.ListBean listBean;

    /**
     * Bundles the entry under the key "isAll", which initViewsAndEvents reads back, so the entry
     * type must be Serializable.
     */
    public static AiYiHomeTopFragment newInstance(AiYiHomeProductModule.ListBean listBean) {
        AiYiHomeTopFragment fragment = new AiYiHomeTopFragment();
        Bundle args = new Bundle();
        args.putSerializable("isAll", listBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ai_yi_fragment_top;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally does not call super: no state is saved.
    }

    @Override
    protected void initViewsAndEvents() {
        // The key must match the one written in newInstance; without arguments getArguments
        // returns null and this line throws.
        listBean = (AiYiHomeProductModule.ListBean) getArguments().getSerializable("isAll");
        // Views must be looked up before the null check below, because the click listeners and the
        // sizing are set even when no entry was passed.
        findViewId();
        if (listBean!=null){
            ImageLoader.loadImage(top_img, listBean.getDefaultImg());
            tv_top_txt.setText(listBean.getName());
            // The price is appended to the currency sign as text, so a price of 88 shows as ¥88.
            tv_top_txt_price.setText("¥"+listBean.getPrice());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("config", "newConfig.screenHeightDp:"+ "aiyi:"+newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
        // top_img stays null until findViewId has run, so a configuration change that arrives
        // before the views exist is skipped.
        if (top_img != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_img.getLayoutParams();
            // The size is recomputed here because the screen width changes on rotation. For
            // example, if dip2px turns 52dp into 156 pixels on a 1080-pixel-wide screen, the image
            // becomes 924 by 924.
            layoutParams.height = ScreenUtil.instance(getContext()).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(52);
            layoutParams.width = layoutParams.height;
            top_img.setLayoutParams(layoutParams);
        }
    }

    private void findViewId() {
        top_img= (SimpleDraweeView) $(R.id.top_img);
        tv_top_txt= (TextView) $(R.id.tv_top_txt);
        tv_top_txt_price= (TextView) $(R.id.tv_top_txt_price);
        // Square image: screen width minus 52dp of margins
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_img.getLayoutParams();
        layoutParams.height = ScreenUtil.instance(getContext()).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(52);
        layoutParams.width = layoutParams.height;
        top_img.setLayoutParams(layoutParams);
        // The left and right areas post events with different codes but the same entry id, and
        // subscribers on the default EventBus tell them apart by the code.
        $(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventCenter(311125, listBean.getId()));
            }
        });
        $(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter(311126, listBean.getId()));
            }
        });
        $(R.id.ll_top_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the host context, the fixed code 32 and the entry id to the library-wide
                // listener, which decides what to open.
                TechnicianLibManager.getLibListener().jumpModel(mContext,32,listBean.getId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
