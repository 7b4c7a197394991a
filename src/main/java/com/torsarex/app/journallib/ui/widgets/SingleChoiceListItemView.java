/*
 * List row that shows a time string and a checkbox. Implementing Checkable lets a single-choice
 * list set the row's state through setChecked. setChecked also swaps the checkbox background and
 * the text colour between the checked and normal resources.
 */
package com.torsarex.app.journallib.ui.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.journallib.R;

/**
 * 单选列表项，显示时间文字与选中状态
 */
public class SingleChoiceListItemView extends RelativeLayout implements Checkable {
    private TextView timeT;
    private CheckBox chooseCb;

    public SingleChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views join this row, and the children are found
        // through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_time, this, true);
        timeT = (TextView) view.findViewById(R.id.time_t);
        chooseCb = (CheckBox) view.findViewById(R.id.choose_cb);
    }

    /**
     * 设置数据
     */
    public void setData(String time) {
        // The string is parsed as HTML, so markup in it is rendered rather than shown literally.
        timeT.setText(Html.fromHtml(time));
    }

    @Override
    public boolean isChecked() {
        return chooseCb.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        chooseCb.setChecked(checked);
        if (checked) {
            chooseCb.setBackgroundResource(R.drawable.ic_checked);
            timeT.setTextColor(getResources().getColor(R.color.title_bar_color));
        } else {
            // A resource id of 0 removes the checked background.
            chooseCb.setBackgroundResource(0);
            timeT.setTextColor(getResources().getColor(R.color.text_normal_journal));
        }
    }

    @Override
    public void toggle() {
        chooseCb.toggle();
    }

}
