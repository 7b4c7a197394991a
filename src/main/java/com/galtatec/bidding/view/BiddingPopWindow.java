/*
 * Full-screen, transparent drop-down popup that lists Selection options in one RecyclerView
 * through a BiddingPopWindowAdapter. A caller loads options with setDate, which also highlights
 * the first option's key, registers a listener with setListener, and then calls showPpw with an
 * anchor view. Every adapter click dismisses the popup and then forwards the event to the
 * listener, unless it is a custom-range confirmation (type -1) whose low and high bounds are both
 * empty. Tapping the view with id view also dismisses the popup.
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
import android.widget.PopupWindow;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.Selection;
import com.galtatec.common.listener.OnClickCallBackListener;

import java.util.List;

public class BiddingPopWindow extends PopupWindow {
    private RecyclerView rlv;
    private BiddingPopWindowAdapter adapter;
    private OnClickCallBackListener onClickCallBackListener;
    private Context context;

    public BiddingPopWindow setListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    public BiddingPopWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.pop_bidding,
                null);
        initView(contentView);
        initPopWindow(contentView);
    }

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
        // The view with id view acts as a tap-to-dismiss area around the list.
        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rlv = contentView.findViewById(R.id.rlv);
        adapter = new BiddingPopWindowAdapter(context);
        rlv.setAdapter(adapter);

        adapter.setListener((type, key, position, value, flag, data) -> {
            // Dismissal happens before any filtering, so even an ignored confirmation closes the
            // popup.
            dismiss();
            // The adapter sends type -1 from a custom option's OK button. When both bounds are
            // empty, nothing is forwarded.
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

    /**
     * Selects the key of the first option. On a null or empty list, the previously set key stays
     * highlighted.
     */
    public void setDate(List<Selection> lists) {
        adapter.setList(lists);
        if (!(lists == null || lists.isEmpty())) {
            setKey(lists.get(0).getKey());
        }
    }

    public void showPpw(View anchor) {
        // With no options loaded, the popup is never shown.
        if (adapter.getList() != null && !adapter.getList().isEmpty()) {
            // On API 24 the height is set to the distance from the anchor's bottom edge to the
            // bottom of the screen. For example, a 1920px screen with the anchor ending at 400
            // gives 1520.
            if (Build.VERSION.SDK_INT == 24) {//android7.0“遗留问题”
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
                showAsDropDown(anchor);
            } else if (Build.VERSION.SDK_INT > 24) {//android N之后的版本
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // Above API 24 the height becomes WRAP_CONTENT. Below 24, the MATCH_PARENT height
                // set in initPopWindow is kept.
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
        // The popup takes no focus and is not outside-touchable, so the dismiss area is the way
        // the content closes it.
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Returning true consumes ACTION_OUTSIDE events. Returning false for all others lets
        // normal touches reach the content.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            }
            return false;
        });

    }

    /*改变背景颜色*/
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND, which is not
        // cleared here. For example, 0.5 half-fades the window and 1.0 makes it fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
