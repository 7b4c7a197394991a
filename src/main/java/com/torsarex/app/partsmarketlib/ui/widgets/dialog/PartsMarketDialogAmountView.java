/*
 * A dialog for choosing a quantity through an AmountView, sized to the display width minus a
 * margin. Callers set the stock limit, starting value and over-limit message through the setters,
 * which forward to the AmountView. Cancel only dismisses. Confirm reports the current amount to
 * the delegate, if one is set, and then dismisses.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.AmountView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.partsmarketlib.R;

public class PartsMarketDialogAmountView extends Dialog implements View.OnClickListener {
    private PartsMarketDialogAmountViewDelegate mDelegate;
    private TextView txtTitle;
    private AmountView amountView;
    private TextView txtCancel;
    private TextView txtConfirm;

    public PartsMarketDialogAmountView(Context context) {
        this(context, 0);
    }

    public PartsMarketDialogAmountView(Context context, int theme) {
        super(context, R.style.parts_market_evaluate_alert_dialog);
        setContentView(R.layout.dialog_parts_market_amount_view);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        amountView = (AmountView) findViewById(R.id.amount_view);
        txtCancel = (TextView) findViewById(R.id.txt_cancel);
        txtConfirm = (TextView) findViewById(R.id.txt_confirm);
        txtCancel.setOnClickListener(this);
        txtConfirm.setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is the display width minus DensityUtils.dip2px of 60, which leaves a side
        // margin around the dialog.
        params.width = (DensityUtils.getDisplayWidth(context) - DensityUtils.dip2px(context, 60));
        getWindow().setAttributes(params);
    }

    public void setDelegate(PartsMarketDialogAmountViewDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Forwards the stock limit to the AmountView.
     */
    public void setGoodsStorage(int goodsStorage) {
        amountView.setGoods_storage(goodsStorage);
    }

    public void setAmountValue(int amountValue) {
        amountView.setAmountValue(amountValue);
    }

    public void setGoodStorageMessage(String message) {
        amountView.setGoodStorageMessage(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_cancel) {
            dismiss();
        } else if (v.getId() == R.id.txt_confirm) {
            if (mDelegate != null) {
                // The amount is read at the moment of confirming. If no delegate is set, the
                // dialog still closes without reporting.
                mDelegate.onConfirmClick(amountView.getAmountValue());
            }
            dismiss();
        }
    }

    public interface PartsMarketDialogAmountViewDelegate {
        /**
         * Receives the amount shown in the AmountView when Confirm is pressed.
         */
        public void onConfirmClick(int clickCount);
    }
}
