/*
 * Rebuilds one rounded grey TextView per string on each setTags call, dropping the previous tags;
 * MicroClassLabelView decides where they sit. A tap reports the index the tag had when it was
 * built, so the caller maps it back into its own list. The listener is read at click time, so it
 * may be set before or after setTags.
 */
package com.torsarex.app.classroomlib.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ui.view.MicroClassLabelView;

import java.util.List;

/**
 * Tag cloud of the search pages (search history, hot words): the tags flow in rows (the layout of
 * MicroClassLabelView) and a tap reports the tag's position.
 */
public class TagCloudView extends MicroClassLabelView {

    private OnTagClickListener onTagClickListener;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // A null list leaves the view empty after the clear.
        if (tags == null) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            // The final copy fixes the index inside the click listener; a later setTags replaces
            // these views and their indices.
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(Color.parseColor("#333333"));
            // At density 2 this is 20 px at the sides and 8 px top and bottom, with a 28 px corner
            // radius.
            tag.setPadding((int) (10 * d), (int) (4 * d), (int) (10 * d), (int) (4 * d));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(14 * d);
            bg.setColor(Color.parseColor("#F2F2F2"));
            tag.setBackground(bg);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap is ignored.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}
