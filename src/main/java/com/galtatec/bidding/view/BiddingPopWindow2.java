/*
 * Two-list drop-down popup: two RecyclerViews, each with its own BiddingPopWindowAdapter, share
 * one highlighted key. A click in either list sets that key on both adapters, dismisses the popup
 * and forwards the event to the listener; empty custom ranges are not filtered out here. setDate
 * fills both lists and hides the second section and the info row when the second list is empty.
 * showPpw decides whether to show by looking only at the first list.
 */
package com.galtatec.bidding.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class BiddingPopWindow2 extends PopupWindow {
    private RecyclerView rlv1, rlv2;
    private BiddingPopWindowAdapter adapter1, adapter2;
    private OnClickCallBackListener onClickCallBackListener;
    private Context context;
    /**
     * ll2 and rl_info are always shown or hidden together, according to whether the second list is
     * empty.
     */
    private LinearLayout ll2;
    private RelativeLayout rl_info;
    public BiddingPopWindow2 setListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    public BiddingPopWindow2(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.pop_bidding2,
                null);
        initView(contentView);
        initPopWindow(contentView);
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
        ll2 = contentView.findViewById(R.id.ll2);
        rlv1 = contentView.findViewById(R.id.rlv1);
        rlv2 = contentView.findViewById(R.id.rlv2);
        rl_info = contentView.findViewById(R.id.rl_info);
        adapter1 = new BiddingPopWindowAdapter(context);
        adapter2 = new BiddingPopWindowAdapter(context);
        rlv1.setAdapter(adapter1);
        rlv2.setAdapter(adapter2);

        adapter1.setListener((type, key, position, value, flag, data) -> {
            // The clicked key is pushed to both adapters, so the highlight moves away from the
            // other list unless one of its options has the same key.
            setKey(key);
            dismiss();
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(type, key, position, value, flag, data);
            }
        });
        adapter2.setListener((type, key, position, value, flag, data) -> {
            setKey(key);
            // Confirmations with empty bounds (type -1) are forwarded as they are, unlike in the
            // single-list popups.
            dismiss();
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(type, key, position, value, flag, data);
            }
        });
    }

    public void setKey(String key) {
        adapter1.setKey(key);
        adapter2.setKey(key);
    }

    /**
     * lists1 may be null, but lists2 is dereferenced directly and must be non-null.
     */
    public void setDate(List<Selection> lists1,List<Selection> lists2) {
        adapter1.setList(lists1);
        if (!(lists1 == null || lists1.isEmpty())) {
            // The first option of the first list sets the key for both adapters. The second list's
            // contents never choose the key.
            setKey(lists1.get(0).getKey());
        }

        adapter2.setList(lists2);
        // An empty second list hides both its section and the info row.
        if (lists2.isEmpty()){
            ll2.setVisibility(View.GONE);
            rl_info.setVisibility(View.GONE);
        }else{
            ll2.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.VISIBLE);
        }
    }

    public void showPpw(View anchor) {
        // Only the first list gates showing. If the first list is empty, the popup stays hidden
        // even when the second list has options.
        if (adapter1.getList() != null && !adapter1.getList().isEmpty()) {
            // API 24 height: screen height minus the anchor's bottom edge, as in the other popups.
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
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the soft keyboard open for the
        // adapters' bound fields and resize the popup. Focus, touchability and the touch
        // interceptor are not set here.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    /*改变背景颜色*/
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Same window dimming as in the other popups: sets the activity window alpha and adds
        // FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
