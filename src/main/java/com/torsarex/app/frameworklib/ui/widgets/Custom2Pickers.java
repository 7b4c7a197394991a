/*
 * Builds a two-column picker overlay: the first wheel lists top-level CustomPickerItem names, and
 * the second lists the sub-items of whichever parent is selected. setData stores the list and
 * fills the first wheel. It also registers a changing listener that rebuilds the second wheel each
 * time the first moves, then fills the second wheel for the starting parent. show fades the view
 * in. OK reports the chosen parent and sub-item to the listener and fades out, while Cancel or a
 * click on the root layout only fades out. setData must run before OK is pressed, because the
 * click handler reads datas.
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
import com.torsarex.app.frameworklib.ui.widgets.wheel.OnWheelChangedListener;
import com.torsarex.app.frameworklib.ui.widgets.wheel.WheelView;
import com.torsarex.app.frameworklib.ui.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

public class Custom2Pickers extends RelativeLayout {
    /**
     * Kept so the layout can be inflated and wheel adapters built after construction.
     */
    Context mContext;
    private WheelView wheel;
    private WheelView wheel2;
    /**
     * Optional; when it is null, OK still closes the picker but reports nothing.
     */
    On2PickerSelectItemListener onSelectItemListener;
    /**
     * The list the first wheel currently shows; OK indexes into it, and each changing listener
     * compares its own list against it.
     */
    List<CustomPickerItem> datas;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // OK reports the parent at the first wheel's index and its sub-item at the second
            // wheel's index, or null when the current parent has no sub-item at that index.
            if (v.getId() == R.id.id_ok) {
                int current = wheel.getCurrentItem();
                int current2 = wheel2.getCurrentItem();
                // The first wheel's index is used directly on datas, so it has to match the list
                // given to the latest setData.
                List<CustomPickerItem> subItems = datas.get(current).items;
                CustomPickerItem subItem = (subItems != null && current2 < subItems.size()) ? subItems.get(current2) : null;
                if (onSelectItemListener != null)
                    onSelectItemListener.OnSelect(datas.get(current), subItem);
                close();
            } else if (v.getId() == R.id.id_cancel) {
                close();
            }
        }
    };

    public Custom2Pickers(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public Custom2Pickers(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void setOnSelectItemListener(On2PickerSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Inflates the two-column layout into this view and wires both buttons; both constructors call
     * it, so the wheels exist before any setData.
     */
    public void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_2column, this);
        wheel = (WheelView) v.findViewById(R.id.id_wheel);
        wheel.setVisibleItems(7);
        wheel2 = (WheelView) v.findViewById(R.id.id_wheel2);
        wheel2.setVisibleItems(7);
        findViewById(R.id.id_cancel).setOnClickListener(onClickListener);
        findViewById(R.id.id_ok).setOnClickListener(onClickListener);
        // Clicks that reach the root layout itself dismiss the picker, as Cancel does.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public List<CustomPickerItem> getData() {
        return datas;
    }

    /**
     * Starts both wheels at index 0; data must hold at least one item, since data.get(0) is read
     * to fill the second wheel.
     */
    public void setData(final List<CustomPickerItem> data) {

        this.datas = data;
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i).name;
        }

        wheel.setViewAdapter(new DateArrayAdapter(mContext, items, -1));
        // Every call adds another listener, and each one captures the data list passed to that
        // call.
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Listeners left from earlier setData calls stop here once datas points to a
                // different list, so only the current list drives the second wheel.
                if (data != datas) return;
                CustomPickerItem parent = data.get(newValue);
                // A parent with null or empty items yields an empty second wheel, and OK then
                // reports a null sub-item.
                String[] subs = new String[0];
                if (parent.items != null && parent.items.size() > 0) {
                    subs = new String[parent.items.size()];
                    for (int j = 0; j < parent.items.size(); j++) {
                        subs[j] = parent.items.get(j).name;
                    }
                }
                wheel2.setViewAdapter(new DateArrayAdapter(mContext, subs, -1));
                // Resets to the first sub-item so the old index is not carried over to a list of a
                // different length.
                wheel2.setCurrentItem(0);
            }
        });
        // The second wheel is filled directly below, so it holds the first parent's sub-items
        // without depending on the changing listener.
        wheel.setCurrentItem(0);
        CustomPickerItem parent = data.get(0);
        String[] subs = new String[0];
        if (parent.items != null && parent.items.size() > 0) {
            subs = new String[parent.items.size()];
            for (int j = 0; j < parent.items.size(); j++) {
                subs[j] = parent.items.get(j).name;
            }
        }
        wheel2.setViewAdapter(new DateArrayAdapter(mContext, subs, -1));
        wheel2.setCurrentItem(0);
    }

    /**
     * Like setData(data), but it preselects a parent by name. For example, names [A, B, C] with a
     * parentItem named B give defaultIndex 1. If nothing matches, the index stays 0, and with
     * duplicate names the last match wins because the loop keeps overwriting.
     */
    public void setData(final List<CustomPickerItem> data, CustomPickerItem parentItem) {

        this.datas = data;
        int defaultIndex = 0;
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            CustomPickerItem item = data.get(i);
            items[i] = item.name;
            if (parentItem != null) {
                if (item.name.equals(parentItem.getName())) defaultIndex = i;
            } else {
                // With no parentItem, the item whose name equals this fixed literal becomes the
                // default instead.
                if (item.name.equals("全国")) defaultIndex = i;
            }

        }
        wheel.setViewAdapter(new DateArrayAdapter(mContext, items, -1));
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (data != datas) return;
                CustomPickerItem parent = data.get(newValue);
                String[] subs = new String[0];
                if (parent.items != null && parent.items.size() > 0) {
                    subs = new String[parent.items.size()];
                    for (int j = 0; j < parent.items.size(); j++) {
                        subs[j] = parent.items.get(j).name;
                    }
                }
                wheel2.setViewAdapter(new DateArrayAdapter(mContext, subs, -1));
                wheel2.setCurrentItem(0);
            }
        });
        wheel.setCurrentItem(defaultIndex);
        // The second wheel shows the default parent's sub-items; with defaultIndex 1 it lists the
        // items of data.get(1), starting at its first entry.
        CustomPickerItem parent = data.get(defaultIndex);
        String[] subs = new String[0];
        if (parent.items != null && parent.items.size() > 0) {
            subs = new String[parent.items.size()];
            for (int j = 0; j < parent.items.size(); j++) {
                subs[j] = parent.items.get(j).name;
            }
        }
        wheel2.setViewAdapter(new DateArrayAdapter(mContext, subs, -1));
        wheel2.setCurrentItem(0);
    }

    public void show() {
        animalShow();
    }

    /**
     * Fades from full to 0.1 alpha over 400 ms, and only sets GONE when the animation ends, so the
     * view stays VISIBLE during the fade.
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

    /**
     * Makes the view visible first so the 400 ms fade-in from 0.1 alpha can be seen.
     */
    public void animalShow() {
        this.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.1f, 1f);
        alpha.setDuration(400);//设置动画持续时间
        this.startAnimation(alpha);
    }

    public interface On2PickerSelectItemListener {
        /**
         * subItem is null when the selected parent has no sub-item at the second wheel's index.
         */
        void OnSelect(CustomPickerItem item, CustomPickerItem subItem);
    }

    /**
     * Wheel adapter that renders each text row in the sans-serif typeface.
     */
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
