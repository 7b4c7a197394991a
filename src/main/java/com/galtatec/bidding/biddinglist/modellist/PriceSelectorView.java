/*
 * A RelativeLayout overlay that lists price Selection options in a RecyclerView inside a
 * NestedScrollView. It shows and hides itself through visibility and reports hiding through a
 * PopupWindow.OnDismissListener. Every adapter selection and every tap on the overlay view
 * dismisses it first; a selection is then passed on to the listener. setDate must fill the list
 * before showPpw, which does nothing while the list is empty.
 */
package com.galtatec.bidding.biddinglist.modellist;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.Selection;
import com.galtatec.bidding.view.BiddingPopWindowAdapter;
import com.galtatec.common.listener.OnClickCallBackListener;

import java.util.List;

public class PriceSelectorView extends RelativeLayout{
    private RecyclerView rlvPrice;
    private NestedScrollView nsv;
    private View overlayView;

    private OnClickCallBackListener onClickCallBackListener;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private BiddingPopWindowAdapter adapter;

    public PriceSelectorView(Context context) {
        super(context);
        init(context);
    }


    public PriceSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PriceSelectorView setListener(OnClickCallBackListener onClickCallBackListener){
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * All three constructors call this. The layout is inflated directly into this view with
     * attachToRoot set to true.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_price_selector, this, true);
        nsv = findViewById(R.id.nsv);
        rlvPrice = findViewById(R.id.rlv_price);
        overlayView = findViewById(R.id.view);
        // findViewById also matches the view it is called on, so this lookup returns overlayView
        // itself and the dismiss tap is set on the overlay.
        overlayView.findViewById(R.id.view).setOnClickListener(view -> {
            dismiss();
        });

        adapter = new BiddingPopWindowAdapter(context);
        rlvPrice.setAdapter(adapter);
        adapter.setListener((code, key, position, text, flag, data) -> {
            dismiss();
            // For code -1, a Selection with both bounds empty is dropped after dismissing and
            // never reaches the listener.
            if(code == -1){
                Selection selection = (Selection) data;
                if(TextUtils.isEmpty(selection.getLow()) && TextUtils.isEmpty(selection.getHight())){
                    return; //自定义下没数据 不处理
                }
            }
            if(onClickCallBackListener != null){
                onClickCallBackListener.OnClickButton(code,key,position,text,flag,data);
            }
        });
    }

    public Boolean isShowing(){
        return getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * Resets the scroll so the next show starts at the top. The dismiss listener fires on each
     * call, even if the view was already hidden.
     */
    public void dismiss(){
        setVisibility(View.GONE);
        nsv.scrollTo(0, 0);
        if(mOnDismissListener != null){
            mOnDismissListener.onDismiss();
        }
    }

    public void scrollTo(int scrollY){
        nsv.scrollTo(0, scrollY);
    }

    public void setKey(String key){
        adapter.setKey(key);
    }

    /**
     * Preselects the first item's key. A null or empty list leaves the previous key in place.
     */
    public void setDate(List<Selection> list){
        adapter.setList(list);
        if(list != null && !list.isEmpty()) {
            setKey(list.get(0).getKey());
        }
    }

    /**
     * Returns without showing anything when the adapter has no items.
     */
    public void showPpw(View anchor){
        if(adapter.getList() == null || adapter.getList().isEmpty()){
            return;
        }
        this.setVisibility(View.VISIBLE);
    }
}
