/*
 * Builds the label views in code each time setChildViews is called, replacing all previous
 * children. Each label is a rounded, horizontal LinearLayout holding a text view and, in edit
 * mode, a delete mark. Placement of the items is left to MicroClassLabelView. Two listener types
 * are kept apart: LabelView.OnTableClickListener receives only the id when the label body is
 * tapped, and the nested OnTableClickListener receives the name and id when the mark is tapped.
 * Both are read at click time.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.model.microclass.MicroClassListLabModel;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;

import java.util.List;

/**
 * Label cloud of the micro-class lists (hot labels, my labels): the flow layout of
 * MicroClassLabelView filled with MicroClassListLabModel entries. A label with flag "2" is drawn
 * chosen; tapping a label reports its id. In edit mode (compile 2) every label but the "add"
 * entry (flag "3") carries a delete mark, which reports the label's name and id to the second
 * listener.
 */
public class MicroClassListLabelView extends MicroClassLabelView {

    /**
     * Receives taps on the label itself.
     */
    private LabelView.OnTableClickListener onTableClickListener;
    /**
     * Receives taps on the delete marks; it is set through a separate setter.
     */
    private OnTableClickListener onTableClickListeners;

    public MicroClassListLabelView(Context context) {
        this(context, null);
    }

    public MicroClassListLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroClassListLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildViews(List<MicroClassListLabModel> dataList) {
        // The one-argument form uses compile 1, which never adds delete marks.
        setChildViews(dataList, 1);
    }

    public void setChildViews(List<MicroClassListLabModel> dataList, int compile) {
        // Clearing first keeps repeated calls from stacking labels. A null list leaves the view
        // empty.
        removeAllViews();
        if (dataList == null) {
            return;
        }
        // Density turns the dp sizes into pixels. At density 3 the padding is 30 by 12 px, the
        // corner radius 42 px and the stroke 3 px. The stroke cast truncates, so at density 1.5 it
        // is 1 px.
        float d = getResources().getDisplayMetrics().density;
        for (final MicroClassListLabModel model : dataList) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding((int) (10 * d), (int) (4 * d), (int) (10 * d), (int) (4 * d));
            // Only flag "2" is drawn chosen; any other flag, null included, gets the plain white
            // style.
            boolean chosen = "2".equals(model.getFlag());
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(14 * d);
            bg.setStroke((int) d, chosen ? Color.parseColor("#4285F5") : Color.parseColor("#DDDDDD"));
            bg.setColor(chosen ? Color.parseColor("#E8F0FE") : Color.WHITE);
            item.setBackground(bg);

            TextView tv = new TextView(getContext());
            tv.setText(model.getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(chosen ? Color.parseColor("#4285F5") : Color.parseColor("#222222"));
            item.addView(tv);
            // The mark added below has its own click listener, so a tap on the mark goes to the
            // second listener, not this one.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTableClickListener != null) {
                        onTableClickListener.onTableClick(model.getId());
                    }
                }
            });

            // Marks appear only when compile is exactly 2. Labels whose flag is "3" are skipped.
            if (compile == 2 && !"3".equals(model.getFlag())) {
                TextView delete = new TextView(getContext());
                delete.setText("×");
                delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                delete.setTextColor(Color.parseColor("#F56A23"));
                delete.setPadding((int) (6 * d), 0, 0, 0);
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTableClickListeners != null) {
                            onTableClickListeners.onTableClick(model.getName(), model.getId());
                        }
                    }
                });
                item.addView(delete);
            }

            // Wrap-content params with no margins are set here.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(item, lp);
        }
    }

    /**
     * Stored in this class's own field, which the label taps read.
     */
    @Override
    public void setOnTableClickListener(LabelView.OnTableClickListener onTableClickListener) {
        this.onTableClickListener = onTableClickListener;
    }

    public void setOnTableClickListeners(OnTableClickListener onTableClickListeners) {
        this.onTableClickListeners = onTableClickListeners;
    }

    public interface OnTableClickListener {
        void onTableClick(String name, String id);
    }
}
