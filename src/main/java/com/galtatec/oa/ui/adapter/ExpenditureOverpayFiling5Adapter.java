/*
 * Binds each BudgetExpenditures item to a row with an assigner picker, an amount field, a note
 * field and a delete button, and writes edits straight back into the bound item. Edits and clicks
 * go to the caller through OnClickCallBackListener as event codes: 3 for the assigner click, 2 for
 * amount changes and 1 for delete. Each EditText keeps its current TextWatcher in its tag, so a
 * recycled row can drop the watcher of its previous item before the new one is attached. The
 * clearFocus flag switches every row between editable and greyed-out read-only.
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

public class ExpenditureOverpayFiling5Adapter extends BaseAdapter<SetOverpayFilingModule.BudgetExpenditures, ExpenditureOverpayFiling5Adapter.HomeProjectHolder> {
    private boolean isMove = false;
    private OnClickCallBackListener onClickCallBackListener;
    private int type = 0;
    /**
     * When false, onBindViewHolder disables and greys every field and the delete button; it is
     * read only during binding.
     */
    private boolean clearFocus = true;

    public ExpenditureOverpayFiling5Adapter(Context context, List<SetOverpayFilingModule.BudgetExpenditures> data, int type) {
        super(context, data);
        this.type = type;
    }

    /**
     * Optional; every callback site checks it for null, so rows still edit their items without it.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    /**
     * Caches the row's views plus their starting text colors, so a holder greyed out in read-only
     * mode can get its own colors back when it is rebound in editable mode.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_view_filling_delete;
        private EditText et_payer, et_budgetNote;
        private TextView et_money;
        private ColorStateList moneyColors, payerColors, noteColors;

        public HomeProjectHolder(View convertView) {
            super(convertView);
            et_money = convertView.findViewById(R.id.et_money);
            et_payer = convertView.findViewById(R.id.et_payer);
            et_budgetNote = convertView.findViewById(R.id.et_budgetNote);
            ll_view_filling_delete = convertView.findViewById(R.id.ll_view_filling_delete);
            // Captured right after inflation, before any bind can call setTextColor, so these are
            // the layout's colors.
            moneyColors = et_money.getTextColors();
            payerColors = et_payer.getTextColors();
            noteColors = et_budgetNote.getTextColors();
        }
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_expenditure_filing5, parent, false);
        return new HomeProjectHolder(convertView);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, final int position) {
        final HomeProjectHolder vh = holder;
        // Final so the watchers and click listeners below can write into this exact item after the
        // bind returns.
        final SetOverpayFilingModule.BudgetExpenditures listBean = getList().get(position);

        // Display precedence: free assigner text first, then the full name from the assigner info,
        // otherwise an empty field so a recycled row shows nothing stale.
        if (listBean.getAssignerText() != null) {
            vh.et_money.setText(listBean.getAssignerText());
        } else if (listBean.getAssignerInfo() != null) {
            vh.et_money.setText(listBean.getAssignerInfo().getFullName());
        } else {
            vh.et_money.setText("");
        }
        vh.et_money.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                // Event code 3 passes the assigner value and the current text, so the caller can
                // show a choice for this position.
                onClickCallBackListener.OnClickButton(3, listBean.getAssigner(), position, listBean.getAssignerText(),false,null);
            }


        });
        // Removing the previous item's watcher first stops the setText below from writing this
        // item's amount into the old item and sending a code 2 callback for it.
        if (vh.et_payer.getTag() instanceof TextWatcher) {
            vh.et_payer.removeTextChangedListener((TextWatcher) vh.et_payer.getTag());
        }
        vh.et_payer.setText(listBean.getBudgetAmount());
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().startsWith(".")) {
                        // A leading dot gets a zero in front: typing ".5" becomes "0.5". That
                        // setText runs this watcher again, and the second pass stores "0.5" and
                        // notifies, so returning here avoids a duplicate callback with ".5".
                        vh.et_payer.setText("0" + vh.et_payer.getText().toString().trim());
                        // Puts the cursor at the end, after the inserted zero.
                        vh.et_payer.setSelection(vh.et_payer.getText().toString().trim().length());
                        return;
                    }
                    listBean.setBudgetAmount(s.toString());
                } else {
                    listBean.setBudgetAmount("");
                }
                if (onClickCallBackListener != null) {
                    // Event code 2 sends the trimmed amount, or "0" when the field is empty, so
                    // the caller always gets a parseable value.
                    onClickCallBackListener.OnClickButton(2, "", position, !TextUtils.isEmpty(s.toString()) ? s.toString().trim() : "0",false,null);
                }
            }
        };
        vh.et_payer.addTextChangedListener(textWatcher1);
        vh.et_payer.setTag(textWatcher1);
        // Filters are set again on each bind because the holder may be reused.
        vh.et_payer.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        if (vh.et_budgetNote.getTag() instanceof TextWatcher) {
            vh.et_budgetNote.removeTextChangedListener((TextWatcher) vh.et_budgetNote.getTag());
        }
        vh.et_budgetNote.setText(listBean.getBudgetNote());
        // Only stores the note in the item; note edits do not notify the listener.
        TextWatcher textWatcher2 = new TextWatcher() {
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
                    // Event code 1 for this position; removing the item is left to the caller.
                    onClickCallBackListener.OnClickButton(1, "", position, "",false,null);
                }
            }
        });

        if (!clearFocus){
            vh.ll_view_filling_delete.setEnabled(false);
            // The watchers are already attached, so these setText calls run them again; the amount
            // watcher stores the same value and sends code 2 once more.
            vh.et_money.setText(listBean.getAssignerInfo().getFullName());
            vh.et_money.setEnabled(false);
            vh.et_money.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
            vh.et_payer.setText(listBean.getBudgetAmount());
            vh.et_payer.setEnabled(false);
            vh.et_payer.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
            vh.et_budgetNote.setText(listBean.getBudgetNote());
            vh.et_budgetNote.setEnabled(false);
            vh.et_budgetNote.setTextColor(mContext.getResources().getColor(R.color.common_color_999999));
        } else {
            // Undoes a read-only bind on a recycled holder by restoring the colors cached in its
            // constructor.
            vh.ll_view_filling_delete.setEnabled(true);
            vh.et_money.setEnabled(true);
            vh.et_money.setTextColor(vh.moneyColors);
            vh.et_payer.setEnabled(true);
            vh.et_payer.setTextColor(vh.payerColors);
            vh.et_budgetNote.setEnabled(true);
            vh.et_budgetNote.setTextColor(vh.noteColors);
        }

    }

    /**
     * Only rows bound after this call change, so the caller has to refresh the list for it to
     * show.
     */
    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }
}
