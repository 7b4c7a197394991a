/*
 * Single-list drop-down popup like the plain variant, with an optional left and right margin
 * around the list container ll_root. The one-argument constructor inflates the layout and applies
 * margin 0. The two-argument constructor then converts its dp margin to pixels and reapplies it.
 * After that the flow is the same: setDate loads the options and highlights the first key,
 * setListener registers the callback, and showPpw shows the popup under an anchor. Each click
 * dismisses the popup and forwards the event, except a custom confirmation with both bounds empty.
 */
package com.galtatec.bidding.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.Selection;
import com.galtatec.common.listener.OnClickCallBackListener;

import java.util.List;

public class BiddingPopWindow3 extends PopupWindow {
    private RecyclerView rlv;
    private BiddingPopWindowAdapter adapter;
    private OnClickCallBackListener onClickCallBackListener;
    private Context context;

    public BiddingPopWindow3 setListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    public BiddingPopWindow3(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.pop_bidding3,
                null);
        initView(contentView);
        initPopWindow(contentView);
    }

    /**
     * margin is in dp and applies to left and right only. For example, 16dp at density 3 gives
     * 48px on each side, while top and bottom stay 0.
     */
    public BiddingPopWindow3(Context context, int margin) {
        this(context);
        // Truncates after scaling, so 15dp at density 1.5 gives 22.
        this.margin = dpToPx(context,margin);
        // initView ran before the margin was known, so apply it now
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getContentView().findViewById(R.id.ll_root).getLayoutParams();
        // The popup has not been shown yet, so these changed params take effect at its first
        // layout.
        params.setMargins(this.margin,0,this.margin,0);
    }
    /**
     * Field initializers run before any constructor body, so margin is 0 when initView runs from
     * the one-argument constructor.
     */
    int margin = 0;
    /**
     * dp转px
     */
    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    private void initView(View contentView) {
        if (contentView == null)
            return;
        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        LinearLayout ll_root = contentView.findViewById(R.id.ll_root);
        // The cast requires ll_root's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_root.getLayoutParams();
        params.setMargins(margin,0,margin,0);
        rlv = contentView.findViewById(R.id.rlv);
        adapter = new BiddingPopWindowAdapter(context);
        rlv.setAdapter(adapter);

        adapter.setListener((type, key, position, value, flag, data) -> {
            // Every click dismisses the popup first, including clicks that are not forwarded
            // afterwards.
            dismiss();
            // Type -1 comes from a custom option's OK button. If both bounds are empty, the event
            // is not forwarded.
            if (type == -1) {
                Selection selection = (Selection) data;
                if (TextUtils.isEmpty(selection.getLow()) && TextUtils.isEmpty(selection.getHight())){
                    return;
                }
            }

            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(type, key, position, value, flag, data);
            }
        });
    }

    public void setKey(String key) {
        adapter.setKey(key);
    }

    public void setDate(List<Selection> lists) {
        adapter.setList(lists);
        // A null or empty list leaves the previous key highlighted.
        if (!(lists == null || lists.isEmpty())) {
            setKey(lists.get(0).getKey());
        }
    }

    public void showPpw(View anchor) {
        // The popup is not shown when no options are loaded.
        if (adapter.getList() != null && !adapter.getList().isEmpty()) {
            // On API 24 the height is the space between the anchor's bottom edge and the bottom of
            // the screen.
            if (Build.VERSION.SDK_INT == 24) {//android7.0“遗留问题”
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
                showAsDropDown(anchor);
            } else if (Build.VERSION.SDK_INT > 24) {//android N之后的版本
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // Above API 24 the height wraps the content. Below 24 it stays MATCH_PARENT.
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showAsDropDown(anchor);
            } else {
                showAsDropDown(anchor);
            }
        }

    }

    private void initPopWindow(View contentView) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
        // Not focusable and not outside-touchable; tapping the dismiss area is what closes the
        // popup.
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // ACTION_OUTSIDE events are consumed; all other touches pass through to the content.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            }
            return false;
        });

    }

    /*改变背景颜色*/
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Fades the whole activity window to bgAlpha and adds FLAG_DIM_BEHIND, which is never
        // removed here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
