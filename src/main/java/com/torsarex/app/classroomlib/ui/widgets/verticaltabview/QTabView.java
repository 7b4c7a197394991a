/*
 * Holds the current TabTitle and a checked flag. applyTitle pushes every title field onto the text
 * view. setChecked changes only the text colour and the view's selected state. The colour is
 * always picked from mChecked, so a title set after the tab was checked still shows the selected
 * colour.
 */
package com.torsarex.app.classroomlib.ui.widgets.verticaltabview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The tab VerticalTabLayout builds for each title: a centred text drawn in the title's selected
 * colour while checked and its normal colour otherwise.
 */
public class QTabView extends TabView {

    private final TextView mTitleView;
    private final ImageView mIconView;
    /**
     * Starting from a built default title lets the constructor call applyTitle before any
     * setTitle.
     */
    private TabTitle mTabTitle = new TabTitle.Builder().build();
    private boolean mChecked;

    public QTabView(Context context) {
        super(context);
        mIconView = new ImageView(context);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyTitle();
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        // A null title keeps the current one but still reapplies it.
        if (title != null) {
            mTabTitle = title;
        }
        applyTitle();
        return this;
    }

    private void applyTitle() {
        mTitleView.setText(mTabTitle.getContent());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTitle.getTextSize());
        mTitleView.setTextColor(mChecked ? mTabTitle.getColorSelected() : mTabTitle.getColorNormal());
        // Only positive heights become a minimum height, so -2 or 0 leave the text's own height. A
        // height of 120 gives at least 120 px.
        if (mTabTitle.getHeight() > 0) {
            mTitleView.setMinHeight(mTabTitle.getHeight());
        }
    }

    @Override
    public QTabView setBackground(int resid) {
        setBackgroundResource(resid);
        return this;
    }

    @Override
    public ImageView getIconView() {
        return mIconView;
    }

    @Override
    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Setting the selected state and refreshing the drawable state lets a state-list
        // background from setBackground show the selection.
        setSelected(checked);
        refreshDrawableState();
        mTitleView.setTextColor(checked ? mTabTitle.getColorSelected() : mTabTitle.getColorNormal());
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the flag, the selected state and the colour stay in step.
        setChecked(!mChecked);
    }
}
