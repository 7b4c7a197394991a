/*
 * Shows one timestamp row from the item_catalog layout with a check box, as a Checkable list item.
 * setChecked sets the box and restyles the row. When checked, it uses the title-bar color and a
 * checked drawable. Otherwise it uses the default tab text color with no background.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;

public class SingleChoiceListItemView extends RelativeLayout implements Checkable {

    private TextView timeT;
    private CheckBox chooseCb;

    public SingleChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_catalog, this, true);
        timeT = (TextView) view.findViewById(R.id.time_t);
        chooseCb = (CheckBox) view.findViewById(R.id.choose_cb);
    }

    /**
     * Shows the given string unchanged; no date formatting is done here.
     */
    public void setData(String timestamp) {
        timeT.setText(timestamp);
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
            chooseCb.setBackgroundResource(0);
            timeT.setTextColor(getResources().getColor(R.color.slide_tab_layout_text_default));
        }
    }

    @Override
    public void toggle() {
        // Only the box flips here; the colors and background follow setChecked alone.
        chooseCb.toggle();
    }
}
