/*
 * A LinearLayout that inflates its own child layout and writes a caller-given string into the
 * tv_researcher text view. The two XML constructors pass an empty string. The status constants
 * describe the follow states.
 */
package com.galtatec.common.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.R;

public class FollowLoadingButtonV5 extends LinearLayout {
    public RelativeLayout buttonLayout;
    private Context mContext;
    /**
     * The status starts as STATUS_UN_FOLLOW, one of the three constants below.
     */
    private int mStatus = STATUS_UN_FOLLOW;
    public static final int STATUS_FOLLOWED = 0;
    public static final int STATUS_UN_FOLLOW = 1;
    public static final int STATUS_FOLLOW_MUTUAL = 2;
    private String nu = "";

    public FollowLoadingButtonV5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, "");
    }
    public FollowLoadingButtonV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, "");
    }
    public FollowLoadingButtonV5(Context context,String str) {
        super(context);
        initView(context, str);
    }

    private void initView(Context context, String str) {
        mContext = context;
        // Inflating must come before the lookup below, because tv_researcher only exists inside
        // the inflated layout; if that id were missing, tv would be null and setText would throw.
        LayoutInflater.from(mContext).inflate(R.layout.layout, this);
        TextView tv = (TextView) findViewById(R.id.tv_researcher);
        tv.setText(str);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
