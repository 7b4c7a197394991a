/*
 * Shows a titled, scrollable list of CustomPickerItem entries as an overlay that fades in and out.
 * show or setData take a list, an optional preselected item and a title. They fill a RecyclerView
 * through CustomerV2PickerAdapter and fade the view in. When the adapter reports a selection, the
 * item at the adapter's current position goes to the OnSelectItemListener and the overlay fades
 * out. The close button or a tap on the overlay also fades it out. The list is kept in datas and
 * indexed by that position, so it must match what the adapter shows.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.adapter.CustomerV2PickerAdapter;
import com.torsarex.app.frameworklib.ui.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

public class CustomV2Pickers extends RelativeLayout {

    Context mContext;

    private TextView txtTitle;
    private RecyclerView rvData;
    /**
     * Rebuilt on every setData call, so its selection state lasts only until the next call.
     */
    private CustomerV2PickerAdapter customerV2PickerAdapter;
    public CustomV2Pickers(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }
    public CustomV2Pickers(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Optional; when null, a selection still closes the overlay but reports nothing.
     */
    OnSelectItemListener onSelectItemListener;
    public interface OnSelectItemListener {
        public void OnSelect(int position, CustomPickerItem customerPickerItem);
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }


    /**
     * Inflates into this view, so the layout must contain txt_title, rv_data and id_close; both
     * constructors call it before any setData.
     */
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_picker_custom_v2, this);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        findViewById(R.id.id_close).setOnClickListener(onClickListener);
        // A tap on the overlay itself, outside any child that takes the click, closes the picker.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.id_close) {
                close();
            }
        }
    };
    List<CustomPickerItem> datas;
    public void setData(List<CustomPickerItem> datas, CustomPickerItem customPickerItem, String title) {
        this.datas=datas;
        txtTitle.setText(title);
        String Items[] = new String[this.datas.size()];
        int currentItem = -1;
        for (int i = 0; i < this.datas.size(); i++) {
            CustomPickerItem cpi = this.datas.get(i);
            Items[i] = cpi.name;
            // An entry matches only when both id and name are equal. If several match, the last
            // wins, and with no match or a null item the position stays -1. Each entry's id must
            // be non-null for equals to be called.
            if (customPickerItem!=null &&cpi.id.equals(customPickerItem.id) && cpi.name.equals(customPickerItem.name)) {
                currentItem = i;
            }
        }


        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        customerV2PickerAdapter = new CustomerV2PickerAdapter(mContext, this.datas, new CustomerV2PickerAdapter.DelegateCustomerV2Picker() {
            @Override
            public void onItemSelected(int position) {
                // Uses the adapter's current position rather than the callback argument, so the
                // reported item is the one the adapter has marked.
                int newposition = customerV2PickerAdapter.getCurrentItemPosition();
                if (onSelectItemListener != null) {
                    onSelectItemListener.OnSelect(newposition, CustomV2Pickers.this.datas.get(newposition));
                }
                close();
            }
        });


        customerV2PickerAdapter.setCurrentItemPosition(currentItem);
        rvData.setAdapter(customerV2PickerAdapter);
        animalShow();
    }

    /**
     * Wheel adapter that shows strings in a sans-serif typeface; currentItem tracks the last index
     * handed to getItem and currentValue keeps the index given at construction.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Only delegates to setData, so every call rebuilds the layout manager and adapter and replays
     * the fade-in.
     */
    public void show(List<CustomPickerItem> mList,  CustomPickerItem mUniversityPickered,String title){
        setData(mList,mUniversityPickered,title);
    }

    /**
     * Fades from full opacity to 0.1 over 400 ms and sets GONE only in onAnimationEnd, so the view
     * stays VISIBLE until the fade finishes.
     */
    public void close() {

        AlphaAnimation alphaAnimation =new AlphaAnimation(1.0f, 0.1f);//初始化Alpha动画    1.0f表示完全不透明,0.0f表示完全透明
        alphaAnimation.setDuration(400);//设置整个动画所花费的时间为0.4秒钟
        Animation.AnimationListener alphaAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        alphaAnimation.setAnimationListener(alphaAnimationListener);
        this.startAnimation(alphaAnimation);

    }
    /**
     * Sets VISIBLE before starting the 0.1-to-1.0 fade, since an animation on a GONE view is not
     * drawn.
     */
    public void animalShow() {
        this.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation =new AlphaAnimation( 0.1f,1.0f);//初始化Alpha动画    1.0f表示完全不透明,0.0f表示完全透明
        alphaAnimation.setDuration(400);//设置整个动画所花费的时间为0.4秒钟

        this.startAnimation(alphaAnimation);
    }

}
