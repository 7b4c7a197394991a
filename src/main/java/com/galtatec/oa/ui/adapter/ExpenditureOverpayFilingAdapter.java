/*
 * Binds each BudgetExpenditures item to an editable row with amount, payer, tax rate and note
 * fields plus a delete button, and copies every edit back into the item. The amount and tax rate
 * fields also tell the caller through OnClickCallBackListener, with event codes 2 and 10. The
 * delete button sends code 1. The type given to the constructor picks the row labels: type 2 shows
 * the tax rate row and switches the payer and note labels and hints to other texts. Each EditText
 * stores its active TextWatcher in its tag, so binding a recycled row first detaches the watcher
 * bound to its previous item. The clearFocus flag turns every row editable or greyed-out
 * read-only.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.oa.R;
import com.galtatec.oa.module.SetOverpayFilingModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ExpenditureOverpayFilingAdapter extends BaseAdapter<SetOverpayFilingModule.BudgetExpenditures, ExpenditureOverpayFilingAdapter.HomeProjectHolder> {
    private boolean isMove = false;
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Fixed at construction; only the value 2 changes the row layout in onBindViewHolder.
     */
    private int type = 0;
    /**
     * When false, every bound row is disabled and greyed; it is checked only during
     * onBindViewHolder.
     */
    private boolean clearFocus = true;

    public ExpenditureOverpayFilingAdapter(Context context, List<SetOverpayFilingModule.BudgetExpenditures> data, int type) {
        super(context, data);
        this.type = type;
    }

    /**
     * Optional; all callback sites check for null first.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Holds the row's views and the text colors each field had when inflated, so a holder reused
     * after a read-only bind can be restored.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_view_filling_delete;
        private EditText et_money, et_payer, et_taxRate, et_budgetNote;
        private TextView tv_payer_left;
        private LinearLayout ll_taxRate;
        private TextView tv_budgetNote_left;
        private ColorStateList moneyTextColor, payerTextColor, taxRateTextColor, budgetNoteTextColor;

        public HomeProjectHolder(View convertView) {
            super(convertView);
            et_money = convertView.findViewById(R.id.et_money);
            et_payer = convertView.findViewById(R.id.et_payer);
            et_taxRate = convertView.findViewById(R.id.et_taxRate);
            et_budgetNote = convertView.findViewById(R.id.et_budgetNote);
            ll_view_filling_delete = convertView.findViewById(R.id.ll_view_filling_delete);
            tv_payer_left = convertView.findViewById(R.id.tv_payer_left);
            ll_taxRate = convertView.findViewById(R.id.ll_taxRate);
            tv_budgetNote_left = convertView.findViewById(R.id.tv_budgetNote_left);
            // Read before any bind can recolor the fields, so they keep the layout's colors.
            moneyTextColor = et_money.getTextColors();
            payerTextColor = et_payer.getTextColors();
            taxRateTextColor = et_taxRate.getTextColors();
            budgetNoteTextColor = et_budgetNote.getTextColors();
        }
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_expenditure_filing, parent, false);
        return new HomeProjectHolder(convertView);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        final HomeProjectHolder vh = holder;
        // Final so the anonymous watchers and listeners can keep writing into this item after the
        // bind returns.
        final SetOverpayFilingModule.BudgetExpenditures listBean = getList().get(position);
        // Only changes the views when type is 2. Since type never changes after construction, all
        // holders of one adapter get the same labels and no reset branch is needed.
        if (type == 2) {
            vh.tv_payer_left.setText("付款方");
            vh.et_payer.setHint("请输入付款方");
            vh.ll_taxRate.setVisibility(View.VISIBLE);
            vh.tv_budgetNote_left.setText("收入说明");
            vh.et_budgetNote.setHint("请输入收入说明:");
        }
        // Detach the watcher left from the holder's previous item, so the setText below does not
        // write into that item or send a callback for it.
        if (vh.et_money.getTag() instanceof TextWatcher) {
            vh.et_money.removeTextChangedListener((TextWatcher) vh.et_money.getTag());
        }
        // The text is set while no watcher is attached, so filling the field from the item sends
        // no callback.
        vh.et_money.setText(listBean.getBudgetAmount());
        TextWatcher textWatcher0 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    listBean.setBudgetAmount("");

                } else {
                    if (s.toString().startsWith(".")) {
                        // A leading dot is prefixed with zero: ".5" becomes "0.5". This setText
                        // runs the watcher again, which then stores "0.5" and sends code 2, so the
                        // early return stops a second callback carrying ".5".
                        vh.et_money.setText("0" + vh.et_money.getText().toString().trim());
                        vh.et_money.setSelection(vh.et_money.getText().toString().trim().length());
                        return;
                    }

                    listBean.setBudgetAmount(s.toString()); //保存数据
                }
                if (onClickCallBackListener != null) {
                    // Event code 2 sends the trimmed amount. An empty field sends "0", so the
                    // caller can total amounts without special-casing blanks.
                    onClickCallBackListener.OnClickButton(2, "", position, !TextUtils.isEmpty(s.toString()) ? s.toString().trim() : "0", false, null);
                }
            }
        };
        vh.et_money.addTextChangedListener(textWatcher0);
        vh.et_money.setTag(textWatcher0);
        // Reinstalled on every bind because holders are reused.
        vh.et_money.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        if (vh.et_payer.getTag() instanceof TextWatcher) {
            vh.et_payer.removeTextChangedListener((TextWatcher) vh.et_payer.getTag());
        }
        vh.et_payer.setText(listBean.getPayer());
        // Payer text is only stored in the item; no callback is sent.
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    listBean.setPayer("");
                } else {
                    listBean.setPayer(s.toString());
                }

            }
        };
        vh.et_payer.addTextChangedListener(textWatcher1);
        vh.et_payer.setTag(textWatcher1);

        if (vh.et_taxRate.getTag() instanceof TextWatcher) {
            vh.et_taxRate.removeTextChangedListener((TextWatcher) vh.et_taxRate.getTag());
        }
        // Same detach-then-fill order as the amount field, so loading the stored rate triggers
        // nothing.
        vh.et_taxRate.setText(listBean.getTaxRate());
        TextWatcher textWatcher3 = new TextWatcher() { //税率
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the rate stores an empty string but, unlike the amount, sends no
                // callback.
                if (TextUtils.isEmpty(s)) {
                    listBean.setTaxRate("");
                } else {
                    if (s.toString().startsWith(".")) {
                        // The same zero prefix as the amount field: ".06" is rewritten to "0.06"
                        // and the rerun of this watcher stores it.
                        vh.et_taxRate.setText("0" + vh.et_taxRate.getText().toString().trim());
                        vh.et_taxRate.setSelection(vh.et_taxRate.getText().toString().trim().length());
                        return;
                    }
                    listBean.setTaxRate(s.toString());
                    if (onClickCallBackListener != null) {
                        // Event code 10 carries the new rate for this position. This branch only
                        // runs for non-empty text, so the "0" fallback is never used here.
                        onClickCallBackListener.OnClickButton(10, "", position, !TextUtils.isEmpty(s.toString()) ? s.toString().trim() : "0", false, null);
                    }
                }
            }
        };
        vh.et_taxRate.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        vh.et_taxRate.addTextChangedListener(textWatcher3);
        vh.et_taxRate.setTag(textWatcher3);
        if (vh.et_budgetNote.getTag() instanceof TextWatcher) {
            vh.et_budgetNote.removeTextChangedListener((TextWatcher) vh.et_budgetNote.getTag());
        }
        vh.et_budgetNote.setText(listBean.getBudgetNote());
        // Note text is only stored in the item; nothing is reported to the listener.
        TextWatcher textWatcher2 = new TextWatcher() { //备注
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    listBean.setBudgetNote("");
                } else {
                    listBean.setBudgetNote(s.toString());
                }
            }

        };
        vh.et_budgetNote.addTextChangedListener(textWatcher2);
        vh.et_budgetNote.setTag(textWatcher2);
        vh.ll_view_filling_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    // Event code 1 only reports the position; the caller removes the item and
                    // refreshes.
                    onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
                }
            }
        });

        // Read-only mode. The watchers are attached by now, so these setText calls run them again:
        // the amount and tax rate watchers store the same values and resend codes 2 and 10.
        if (!clearFocus) {
            vh.ll_view_filling_delete.setEnabled(false);
            vh.et_money.setText(listBean.getBudgetAmount());
            vh.et_money.setEnabled(false);
            vh.et_money.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
            vh.et_payer.setText(listBean.getPayer());
            vh.et_payer.setEnabled(false);
            vh.et_payer.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
            vh.et_taxRate.setText(listBean.getTaxRate());
            vh.et_taxRate.setEnabled(false);
            vh.et_taxRate.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
            vh.et_budgetNote.setText(listBean.getBudgetNote());
            vh.et_budgetNote.setEnabled(false);
            vh.et_budgetNote.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));

        } else {
            // Re-enabling restores the colors cached in the holder, since a recycled holder may
            // still carry the grey from an earlier read-only bind.
            vh.ll_view_filling_delete.setEnabled(true);
            vh.et_money.setEnabled(true);
            vh.et_money.setTextColor(vh.moneyTextColor);
            vh.et_payer.setEnabled(true);
            vh.et_payer.setTextColor(vh.payerTextColor);
            vh.et_taxRate.setEnabled(true);
            vh.et_taxRate.setTextColor(vh.taxRateTextColor);
            vh.et_budgetNote.setEnabled(true);
            vh.et_budgetNote.setTextColor(vh.budgetNoteTextColor);
        }

    }

    /**
     * Affects only rows bound after the call, so the caller has to refresh the list for existing
     * rows to change.
     */
    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }
}
