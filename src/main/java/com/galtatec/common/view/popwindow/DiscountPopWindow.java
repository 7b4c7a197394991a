/*
 * Shows a dropdown list of status entries below an anchor view and reports taps on them. The
 * constructor inflates the layout, wires a RecyclerView to an adapter backed by an initially empty
 * list, and then sets the window's size, focus and outside-touch behaviour. setData passes entries
 * to that adapter, and showPpw drops the window below the anchor. The click listener is read only
 * when a row is tapped, so it can be registered before or after the window is shown.
 */
package com.galtatec.common.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonStatusModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscountPopWindow extends PopupWindow {

    private static final String TAG = DiscountPopWindow.class.getSimpleName();

    /**
     * Starts empty and is the list handed to the adapter at construction; later data arrives
     * through the adapter's setList in setData.
     */
    private List<CommonStatusModule> secondList = new ArrayList<CommonStatusModule>();
    private final View view;
    private RecyclerView pop_discount_list;
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private Activity context;
    private OnClickCallBackListener onClickCallBackListener;

    public void setCommonClassificationListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }


    public DiscountPopWindow(Activity context, int _w) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are not applied; the width
        // and height come from initPopWindow instead.
        view = inflater.inflate(R.layout.pop_discount_list, null);
        this.context = context;
        // The list and adapter are built first, then the window takes this view as its content
        // with width _w in pixels.
        initView();
        this.initPopWindow(_w);
    }


    private void initView() {
        // If no layout was inflated, the adapter stays null and setData does nothing.
        if (view == null)
            return;
        pop_discount_list = (RecyclerView) view.findViewById(R.id.pop_discount_list);
        // Items are inflated without a parent, so the RecyclerView gives them these wrap-content
        // params in both directions.
        final LinearLayoutManager childLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        pop_discount_list.setLayoutManager(childLayoutManager);
        pop_discount_list.setAdapter(secondPopWindowAdapter);

    }

    /**
     * Does nothing if initView returned early before creating the adapter.
     */
    public void setData(List<CommonStatusModule> list) {
        if (secondPopWindowAdapter != null) {
            secondPopWindowAdapter.setList(list);

        }
    }


    public void showPpw(View view) {
        // On API 24 and later the height is fixed at 500 pixels before showing, replacing the
        // WRAP_CONTENT set in initPopWindow; on older versions the window keeps wrapping its
        // content.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {

            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels;
            int bottom = rect.bottom;
            setHeight(500);
            showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels;
            int bottom = rect.bottom;
            setHeight(500);
            showAsDropDown(view);
        } else {
            // Below API 24 the height is still WRAP_CONTENT, unless it was set earlier.
            showAsDropDown(view);
        }

    }


    private void initPopWindow(int _w) {
        this.setContentView(view);// 设置View
        this.setWidth(_w);// 设置弹出窗口的宽
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        // Focus, outside touch and a non-null background together let a tap outside the window or
        // the back key dismiss it; the background is fully transparent.
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setOutsideTouchable(true);// 设置弹出窗口外可点击
        this.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));// 设置弹出窗口的背景

    }


    /**
     * Sets bgAlpha as the alpha of the whole activity window (1f is opaque, smaller values are
     * more transparent) and adds the dim-behind flag, which stays set after the call.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    /**
     * A non-static inner class, so row clicks read the outer window's current
     * onClickCallBackListener.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<CommonStatusModule, SecondPopWindowAdapter.ItemViewHolder> {


        public SecondPopWindowAdapter(Context mContext, List<CommonStatusModule> mList) {
            super(mContext, mList);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The null parent is why the layout manager's generateDefaultLayoutParams supplies the
            // item params.
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_discount_list, null));
        }

        @Override
        public void onBindViewHolder(SecondPopWindowAdapter.ItemViewHolder holder, final int position) {

            // Rows whose code is 2 show the icon and all others hide it; both branches are needed
            // because recycled holders keep the previous row's visibility.
            if (getList().get(position).getCode() == 2) {
                holder.item_second_pop_iv.setVisibility(View.VISIBLE);
            } else {
                holder.item_second_pop_iv.setVisibility(View.GONE);
            }
            holder.item_second_pop_text.setText(getList().get(position).getMessage());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCallBackListener != null) {
                        // Reports a fixed type of 2, the row's message, and the position captured
                        // when the row was bound.
                        onClickCallBackListener.OnClickButton(2, getList().get(position).getMessage(), position, "", false, null);
                    }

                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView item_second_pop_text;
            private ImageView item_second_pop_iv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                item_second_pop_text = (TextView) itemView.findViewById(R.id.item_second_pop_text);
                item_second_pop_iv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);
            }

        }


    }


}
