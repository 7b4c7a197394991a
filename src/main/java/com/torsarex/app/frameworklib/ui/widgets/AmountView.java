/*
 * Horizontal row of a "-" button, a number field and a "+" button that hold an amount from 1 up to
 * the storage limit. Button taps and typed text both go through change(), which clamps the value,
 * rewrites the field through show() and calls the listener only when the amount really changed.
 * The updating flag keeps show()'s own setText from re-entering the text watcher.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Quantity chooser "- n +": from 1 up to the goods storage (when one is set); going past the
 * storage shows the storage message. Every change of the amount is told to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    /**
     * MAX_VALUE means there is no limit until setGoods_storage is called. A new limit applies from
     * the next change onward and does not clamp the current amount.
     */
    private int goods_storage = Integer.MAX_VALUE;
    private String goodStorageMessage;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;
    private final TextView btnDecrease;
    private final TextView btnIncrease;
    private boolean updating;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 28 dp in pixels, used as the button size and, doubled, as the field's minimum width.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        btnDecrease = button(context, "-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinWidth(size * 2);
        etAmount.setText(String.valueOf(amount));
        btnIncrease = button(context, "+");
        addView(btnDecrease, new LayoutParams(size, size));
        addView(etAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(btnIncrease, new LayoutParams(size, size));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone so the user can clear the field and type a new number.
                // Text too large for an int falls back to the current amount.
                if (updating || s.length() == 0) {
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    value = amount;
                }
                change(value);
            }
        });
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.mListener = listener;
    }

    public void setGoods_storage(int goodsStorage) {
        this.goods_storage = goodsStorage;
    }

    public void setGoodStorageMessage(String message) {
        this.goodStorageMessage = message;
    }

    /**
     * The field that shows the amount.
     */
    public EditText getAmountView() {
        return etAmount;
    }

    public int getAmountValue() {
        return amount;
    }

    public void setAmountValue(int value) {
        // Sets the value directly: only the lower bound of 1 is applied, the storage limit is not
        // checked and the listener is not called.
        amount = Math.max(1, value);
        show();
    }

    private void show() {
        updating = true;
        etAmount.setText(String.valueOf(amount));
        // The cursor moves to the end so that further typing appends.
        etAmount.setSelection(etAmount.getText().length());
        updating = false;
    }

    private void change(int value) {
        // Example with storage 5 and amount 5: tapping + calls change(6), which shows the message,
        // keeps 5 and does not notify. If storage is below 1, the lower bound wins and the amount
        // becomes 1.
        if (value > goods_storage) {
            if (goodStorageMessage != null) {
                Toast.makeText(getContext(), goodStorageMessage, Toast.LENGTH_SHORT).show();
            }
            value = goods_storage;
        }
        if (value < 1) {
            value = 1;
        }
        // The field is rewritten even when the amount is unchanged; for example, typed "0" is
        // shown as "1" and "07" as "7".
        boolean changed = value != amount;
        amount = value;
        show();
        if (changed && mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            change(amount - 1);
        } else if (v == btnIncrease) {
            change(amount + 1);
        }
    }
}
