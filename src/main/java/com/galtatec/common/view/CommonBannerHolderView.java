/*
 * A LinearLayout that inflates the common banner layout into itself, sizes the banner from the
 * screen width and loads banner data, showing a state view while it loads. The banner reports load
 * results through its item-click listener with a type string, which this class turns into
 * visibility for the banner and state view and a state for the state view. Calling upData runs the
 * load again.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galtatec.common.R;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

public class CommonBannerHolderView extends LinearLayout {

    private Context mContext;
    private CommonBannerView common_banner_view2;
    private CommonRoundRectLayout fb_banner_pager_rl;
    private MultiStateView multi_relay_view;
    /**
     * Set once the first load has put the state view into its loading state, so later loads skip
     * that step.
     */
    private boolean isloadeddetail = false;

    /**
     * Only this constructor, and the one-argument one that delegates here, inflate the layout and
     * start loading.
     */
    public CommonBannerHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommonBannerHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonBannerHolderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CommonBannerHolderView(Context context) {
        this(context, null);
        mContext = context;
    }

    private void initView(){
        inflate(mContext, R.layout.common_banner_view, this);
        findViewId();
        loadBannerData();
    }

    private void findViewId(){
        fb_banner_pager_rl = findViewById(R.id.fb_banner_pager_rl);
        common_banner_view2 = findViewById(R.id.common_banner_view2);
        multi_relay_view = findViewById(R.id.multi_relay_view);
        // Banner height is 7/16 of the screen width minus 26 dp, with integer division before the
        // multiply: for 1080 px minus 78 px (26 dp at 3x) the width is 1002, /16 gives 62, and
        // times 7 gives 434 px.
        int height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26))/16*7;
        common_banner_view2.getLayoutParams().height = height;
    }

    public void upData(){
        loadBannerData();
    }

    private void loadBannerData(){
        if (!isloadeddetail) {
            // State 3 is set only on the first load, so refreshes through upData keep whatever the
            // state view already shows.
            multi_relay_view.setViewState(3);
            isloadeddetail = true;
        }
        // The banner is asked to load the "appPortal" data, and its result arrives through the
        // listener set next.
        common_banner_view2.postUrlData("appPortal");
        // The listener is set again on every load; a type of "fail" puts the state view in state
        // 1, "null" hides both banner and state view, and any other value shows both; every
        // non-fail result then sets state 0.
        common_banner_view2.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                if (type.equals("fail")) {
                    multi_relay_view.setViewState(1);
                } else {
                    if(type.equals("null")){
                        common_banner_view2.setVisibility(GONE);
                        multi_relay_view.setVisibility(GONE);
                    }else {
                        common_banner_view2.setVisibility(VISIBLE);
                        multi_relay_view.setVisibility(VISIBLE);
                    }
                    multi_relay_view.setViewState(0);
                }
            }
        });

    }
}
