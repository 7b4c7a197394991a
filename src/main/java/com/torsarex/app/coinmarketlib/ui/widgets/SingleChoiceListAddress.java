/*
 * Shows one address row from the item_address layout, with name, phone, address and a check box,
 * and implements Checkable so that a list's selection state can be pushed into it. setChecked sets
 * the box and also restyles the row. When checked, the box gets a checked drawable behind it and
 * all three texts take the title-bar color. When unchecked, the box has no background and the
 * texts use the normal text color.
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

public class SingleChoiceListAddress extends RelativeLayout implements Checkable {

    private TextView name, phone, address;
    private CheckBox chooseCb;

    public SingleChoiceListAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views under this view, so the lookups
        // below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, this, true);
        name = (TextView) view.findViewById(R.id.name);
        phone = (TextView) view.findViewById(R.id.phone);
        address = (TextView) view.findViewById(R.id.address);
        chooseCb = (CheckBox) view.findViewById(R.id.choose_cb);
    }

    public void setName(String n) {
        name.setText(n);
    }

    public void setPhone(String p) {
        phone.setText(p);
    }

    public void setAddress(String a) {
        address.setText(a);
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
            name.setTextColor(getResources().getColor(R.color.title_bar_color));
            phone.setTextColor(getResources().getColor(R.color.title_bar_color));
            address.setTextColor(getResources().getColor(R.color.title_bar_color));
        } else {
            // Resource 0 clears the background that was set for the checked state.
            chooseCb.setBackgroundResource(0);
            name.setTextColor(getResources().getColor(R.color.text_normal));
            phone.setTextColor(getResources().getColor(R.color.text_normal));
            address.setTextColor(getResources().getColor(R.color.text_normal));
        }
    }

    @Override
    public void toggle() {
        // Flips only the box; the background and text colors change only through setChecked.
        chooseCb.toggle();
    }
}
