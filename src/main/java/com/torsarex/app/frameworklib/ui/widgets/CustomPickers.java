/*
 * Single-column picker overlay that lists CustomPickerItem names on one wheel. setData, or show,
 * which only forwards to it, stores the list, preselects a matching default item and fades the
 * view in. OK reports the wheel's index and item to the listener when that index is inside the
 * list, then fades out. Cancel and a click on the root layout only fade out.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.ui.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

public class CustomPickers extends RelativeLayout {

    Context mContext;
    private WheelView wheel;
    OnSelectItemListener onSelectItemListener;
    /**
     * Set by setData and read by OK; OK dereferences it, so setData has to run first.
     */
    List<CustomPickerItem> datas;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.id_ok) {
                int current = wheel.getCurrentItem();
                // The listener is only called for an index inside the list; otherwise OK just
                // closes.
                if (onSelectItemListener != null && current >= 0 && current < datas.size())
                    onSelectItemListener.OnSelect(current, datas.get(current));
                close();
            } else if (v.getId() == R.id.id_cancel) {
                close();
            }
        }
    };

    public CustomPickers(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomPickers(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Both constructors call this, so the wheel and button listeners are ready before setData.
     */
    public void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_custom, this);
        wheel = (WheelView) v.findViewById(R.id.id_wheel);
        wheel.setVisibleItems(7);
        findViewById(R.id.id_cancel).setOnClickListener(onClickListener);
        findViewById(R.id.id_ok).setOnClickListener(onClickListener);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Picks the default by matching both id and name against defaultItem. For example, if item 2
     * matches, the wheel starts at index 2. With no match or a null defaultItem it starts at 0,
     * and with several matches the last one wins.
     */
    public void setData(List<CustomPickerItem> data, CustomPickerItem defaultItem) {
        this.datas = data;
        int defaultIndex = 0;
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            CustomPickerItem item = data.get(i);
            items[i] = item.name;
            if (defaultItem != null) {
                // item.id is dereferenced here, so each item needs a non-null id when a
                // defaultItem is given.
                if (item.id.equals(defaultItem.id) && item.name.equals(defaultItem.name)) defaultIndex = i;
            }
        }
        wheel.setViewAdapter(new DateArrayAdapter(mContext, items, defaultIndex));
        wheel.setCurrentItem(defaultIndex);
        // Setting data also displays the picker, so no separate show call is needed.
        animalShow();
    }

    public void show(List<CustomPickerItem> data, CustomPickerItem defaultItem) {
        setData(data, defaultItem);
    }

    /**
     * Fades out over 400 ms and sets GONE only when the animation ends.
     */
    public void close() {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.1f);
        alpha.setDuration(400);//设置动画持续时间
        alpha.setAnimationListener(new Animation.AnimationListener() {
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
        });
        this.startAnimation(alpha);
    }

    public void animalShow() {
        this.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);
        alpha.setDuration(400);//设置动画持续时间
        this.startAnimation(alpha);
    }

    public interface OnSelectItemListener {
        /**
         * index is the wheel position, equal to selectItem's position in the list passed to
         * setData.
         */
        void OnSelect(int index, CustomPickerItem selectItem);
    }

    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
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
}
