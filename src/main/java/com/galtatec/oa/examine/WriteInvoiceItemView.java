/*
 * Shows one invoice content row (name, model, unit, unit price, amount and total) and keeps a
 * SaveModInvoice.InvoiceItem in step with what the user types. setDataAdapter fills the fields
 * from the item, then attaches new TextWatchers that write the trimmed text back into that item.
 * It keeps each field's current watcher in the field's tag so it can be swapped out on the next
 * call. Editing unit price or amount recomputes the total through setTotalPrice, which stores the
 * formatted total in the item and reports it to the listener with code 1. Tapping the delete area
 * reports code 2.
 */
package com.galtatec.oa.examine;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.module.SaveModInvoice;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 开发票发票内容
 * */
public class WriteInvoiceItemView extends LinearLayout {

    /**
     * Set by the one- and two-argument constructors, and used only to inflate the layout.
     */
    private Context mContext;
    private TextView tv_invoice_item_totalPrice, tv_invoice_title;
    private EditText et_invoice_item_name, et_invoice_item_model, et_invoice_item_unit, et_invoice_item_unitPrice, et_invoice_item_amount;
    private LinearLayout ll_invoice_item_delete;
    /**
     * Gets code 1 whenever the total is recomputed and code 2 when the delete area is tapped. It
     * may be null, in which case both events are dropped.
     */
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * The item that the watchers write edits back into. It stays null until setDataAdapter gets a
     * non-null item, and until then every write-back is skipped.
     */
    private SaveModInvoice.InvoiceItem invoiceItem;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Delegates to the two-argument form, which already sets mContext and inflates the layout.
     */
    public WriteInvoiceItemView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public WriteInvoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Calls only the superclass, so no layout is inflated and the child view fields stay null.
     */
    public WriteInvoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WriteInvoiceItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /*
     * 初始化视图
     * */
    private void initView() {
        // Attaches the row layout to this view. findViewId has to come after it because the ids
        // only exist once the layout is inflated.
        inflate(mContext, R.layout.write_invoice_content_item, this);
        findViewId();
    }

    /**
     * position is not read here. size sets both the title number and the value sent when the row
     * is deleted.
     */
    public void setDataAdapter(SaveModInvoice.InvoiceItem item, int position, int size) {
        // The title number is size + 1, so size 0 shows "发票内容1".
        tv_invoice_title.setText("发票内容" + (size + 1));
        // Logs the item as JSON at error level. A null item logs the text "null".
        TLog.e("invoiceContentList", "invoiceContentList4:" + new Gson().toJson(item));
        // With a null item, the fields keep their old text and invoiceItem keeps any item bound
        // earlier.
        if (item != null) {
            invoiceItem = item;
            et_invoice_item_name.setText(item.getName());
            et_invoice_item_model.setText(item.getModel());
            et_invoice_item_unit.setText(item.getUnit());
            et_invoice_item_unitPrice.setText(item.getUnitPrice());
            tv_invoice_item_totalPrice.setText(item.getTotalPrice());
            et_invoice_item_amount.setText(item.getAmount());
        }
        // Runs setViewData once after 1500 ms on the Timer's own thread, then cancels the timer so
        // its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                setViewData();
                timer.cancel();
            }
        }, 1500);
        // Each field keeps its current watcher in its tag. Removing it first stops repeated
        // setDataAdapter calls on the same view from stacking watchers. Because the text is set
        // again only after the old watcher is removed, this fill does not pass through the old
        // watcher.
        if (et_invoice_item_name.getTag() instanceof TextWatcher) {
            et_invoice_item_name.removeTextChangedListener((TextWatcher) et_invoice_item_name.getTag());
        }
        if (item != null) et_invoice_item_name.setText(item.getName());
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits are copied into the bound item only. With no item bound they change the
                // field alone.
                if (invoiceItem != null) {
                    invoiceItem.setName(et_invoice_item_name.getText().toString().trim());
                }
            }
        };
        et_invoice_item_name.addTextChangedListener(nameWatcher);
        et_invoice_item_name.setTag(nameWatcher);
        if (et_invoice_item_model.getTag() instanceof TextWatcher) {
            et_invoice_item_model.removeTextChangedListener((TextWatcher) et_invoice_item_model.getTag());
        }
        if (item != null) et_invoice_item_model.setText(item.getModel());
        TextWatcher modelWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (invoiceItem != null) {
                    invoiceItem.setModel(et_invoice_item_model.getText().toString().trim());
                }
            }
        };
        et_invoice_item_model.addTextChangedListener(modelWatcher);
        et_invoice_item_model.setTag(modelWatcher);
        if (et_invoice_item_unit.getTag() instanceof TextWatcher) {
            et_invoice_item_unit.removeTextChangedListener((TextWatcher) et_invoice_item_unit.getTag());
        }
        if (item != null) et_invoice_item_unit.setText(item.getUnit());
        TextWatcher unitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (invoiceItem != null) {
                    invoiceItem.setUnit(et_invoice_item_unit.getText().toString().trim());
                }
            }
        };
        et_invoice_item_unit.addTextChangedListener(unitWatcher);
        et_invoice_item_unit.setTag(unitWatcher);
        if (et_invoice_item_unitPrice.getTag() instanceof TextWatcher) {
            et_invoice_item_unitPrice.removeTextChangedListener((TextWatcher) et_invoice_item_unitPrice.getTag());
        }
        if (item != null) et_invoice_item_unitPrice.setText(item.getUnitPrice());
        TextWatcher unitPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading dot becomes a leading zero, so ".5" turns into "0.5". setText fires
                // this watcher again with the new text, which is why this pass returns early and
                // leaves storing and totalling to the second pass. The cursor is moved to the end.
                if (editable.toString().startsWith(".")) {
                    et_invoice_item_unitPrice.setText("0" + et_invoice_item_unitPrice.getText().toString().trim());
                    et_invoice_item_unitPrice.setSelection(et_invoice_item_unitPrice.getText().toString().trim().length());
                    return;
                }
                // The trimmed text is stored even when it is empty.
                if (invoiceItem != null) {
                    invoiceItem.setUnitPrice(et_invoice_item_unitPrice.getText().toString().trim());
                }
                // An empty field counts as 0.
                double price = 0;
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    price = Double.parseDouble(editable.toString().trim());
                }
                double amount = 0;
                // The amount is read from the other field so the total always reflects both
                // inputs.
                if (!TextUtils.isEmpty(et_invoice_item_amount.getText().toString().trim())) {
                    amount = Double.parseDouble(et_invoice_item_amount.getText().toString().trim());
                }
                setTotalPrice(price, amount);
            }
        };
        et_invoice_item_unitPrice.addTextChangedListener(unitPriceWatcher);
        et_invoice_item_unitPrice.setTag(unitPriceWatcher);
        if (et_invoice_item_amount.getTag() instanceof TextWatcher) {
            et_invoice_item_amount.removeTextChangedListener((TextWatcher) et_invoice_item_amount.getTag());
        }
        // Mirrors the unit price watcher with the roles swapped. There is no leading-dot handling
        // here, and no decimal filter is set on this field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (invoiceItem != null) {
                    invoiceItem.setAmount(et_invoice_item_amount.getText().toString().trim());
                }
                double amount = 0;
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    amount = Double.parseDouble(editable.toString().trim());
                }
                double price = 0;
                if (!TextUtils.isEmpty(et_invoice_item_unitPrice.getText().toString().trim())) {
                    price = Double.parseDouble(et_invoice_item_unitPrice.getText().toString().trim());
                }
                setTotalPrice(price, amount);
            }
        };
        et_invoice_item_amount.addTextChangedListener(textWatcher);
        et_invoice_item_amount.setTag(textWatcher);
        // Replaced on each call, so the handler uses the latest size. It passes code 2, size and
        // the total text shown at that moment.
        ll_invoice_item_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(2, "", size, tv_invoice_item_totalPrice.getText().toString().trim(), false, null);
                }
            }
        });
    }

    /*
     * 设置总额
     * */
    private void setTotalPrice(double price, double amount) {
        // Price 12.5 with amount 4 gives 50. Price 12.5 with an empty or zero amount gives 12.5. A
        // price of 0, or a negative amount, gives 0.
        double totalAmount = 0;
        if (price > 0 && amount > 0) {
            totalAmount = price * amount;
        } else if (price > 0 && amount == 0) {
            totalAmount = price;
        }
        // The item stores the comma-formatted text shown on screen, not the raw number.
        tv_invoice_item_totalPrice.setText(CommonStringUtils.addComma(totalAmount));
        if (invoiceItem != null) {
            invoiceItem.setTotalPrice(tv_invoice_item_totalPrice.getText().toString().trim());
        }
        if (onClickCallBackListener != null) {
            // Code 1 carries the new total text. The position argument is always 0 here.
            onClickCallBackListener.OnClickButton(1, "", 0, tv_invoice_item_totalPrice.getText().toString().trim(), false, null);
        }
    }

    /*
     * findViewById
     * */
    private void findViewId() {
        ll_invoice_item_delete = findViewById(R.id.ll_invoice_item_delete);
        et_invoice_item_name = findViewById(R.id.et_invoice_item_name);
        et_invoice_item_model = findViewById(R.id.et_invoice_item_model);
        et_invoice_item_unit = findViewById(R.id.et_invoice_item_unit);
        et_invoice_item_unitPrice = findViewById(R.id.et_invoice_item_unitPrice);
        tv_invoice_item_totalPrice = findViewById(R.id.tv_invoice_item_totalPrice);
        et_invoice_item_amount = findViewById(R.id.et_invoice_item_amount);
        tv_invoice_title = findViewById(R.id.tv_invoice_title);
        // Only the unit price field gets the DecimalDigitsInputFilter, built with 9 and 2.
        et_invoice_item_unitPrice.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
    }

    /*
     * 设置视图信息
     * */
    private void setViewData() {

    }

    public void setData(int position) {

    }

}
