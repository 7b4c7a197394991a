/*
 * A list row that inflates item_user_option into itself and implements Checkable by delegating to
 * its CheckBox, so a list can mark it checked. setChecked also swaps the checkbox background and
 * the text colour between the checked and unchecked styles.
 */
package com.torsarex.app.userlib.ui.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

public class SingleChoiceListItemView extends RelativeLayout implements Checkable {
    private TextView timeT;

    private CheckBox chooseCb;

    public SingleChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Because attachToRoot is true, the returned view is this layout, and the lookups search
        // the inflated children.
        View view = layoutInflater.inflate(R.layout.item_user_option,this, true);

        timeT = (TextView) view.findViewById(R.id.time_t);
        chooseCb = (CheckBox) view.findViewById(R.id.choose_cb);
    }

    public void setData(String data) {
        // The data is parsed as HTML, so markup in it is rendered as styled text.
        timeT.setText(Html.fromHtml(data));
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
            timeT.setTextColor(getResources().getColor(R.color.haoyigong_userlib_blue_color));
        } else {
            // Resource 0 clears the checked background.
            chooseCb.setBackgroundResource(0);
            timeT.setTextColor(getResources().getColor(R.color.haoyigong_userlib_text_content_color));
        }
    }

    @Override
    public void toggle() {
        // Flips only the checkbox, without the background or colour changes that setChecked makes.
        chooseCb.toggle();
    }

}
