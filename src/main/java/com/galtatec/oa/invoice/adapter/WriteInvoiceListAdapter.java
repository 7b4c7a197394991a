/*
 * Binds ClaimedListModule.LiseBean claim records into rows that show project ownership, claim
 * amounts, payer, payee and an editable amount. Edits to the amount are written back into the
 * bean. For a selected bean they are also sent to the listener with type 1, and tapping the check
 * area of an unselected row sends type 2. Each row's TextWatcher is kept in the EditText tag so
 * that the next bind can detach it before resetting the text. Without this, a recycled view would
 * keep writing into the bean it showed before. Tapping the project block opens the project
 * details, and tapping the detail area jumps by claim id.
 */
package com.galtatec.oa.invoice.adapter;

import android.content.Context;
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
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.ClaimedListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class WriteInvoiceListAdapter extends BaseAdapter<ClaimedListModule.LiseBean, WriteInvoiceListAdapter.ProjectFilingChildHolder> {
    // Callback types: 1 amount input changed, 2 item selected
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    private int typeFlag;

    /**
     * This constructor sets no listener, so no callbacks fire until setOnClickCallBackListener is
     * called.
     */
    public WriteInvoiceListAdapter(Context c, List<ClaimedListModule.LiseBean> data, int typeFlag) {
        super(c, data);
        this.typeFlag = typeFlag;
    }

    public WriteInvoiceListAdapter(Context context, List<ClaimedListModule.LiseBean> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        // A null or non-numeric typeFlag string makes Integer.parseInt throw, so construction
        // fails.
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }


    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_incoice_write_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectFilingChildHolder viewHolder, final int position) {
        final ClaimedListModule.LiseBean mListBean = getList().get(position);
        /*基础设置*/
        if (mListBean.getProjectInfo() != null && !TextUtils.isEmpty(mListBean.getProjectInfo().getId())) {
            // The ownership block shows only when the project info exists and has a non-empty id;
            // otherwise it is GONE.
            viewHolder.ll_invoice_ownership.setVisibility(View.VISIBLE);
            // With a sort title the text becomes 【title】name【code】, and the code brackets are
            // dropped when the code is empty. For example, title "A", name "Road" and an empty
            // code give "【A】Road".
            if (!TextUtils.isEmpty(mListBean.getProjectInfo().getSortTitle()))
                viewHolder.ll_project_vest.setText("【" + mListBean.getProjectInfo().getSortTitle() + "】" + mListBean.getProjectInfo().getProjectName() + (TextUtils.isEmpty(mListBean.getProjectInfo().getProjectCode()) ? "" : "【" + mListBean.getProjectInfo().getProjectCode() + "】"));
            else
                viewHolder.ll_project_vest.setText(mListBean.getProjectInfo().getProjectName() + (TextUtils.isEmpty(mListBean.getProjectInfo().getProjectCode()) ? "" : "【" + mListBean.getProjectInfo().getProjectCode() + "】"));
        } else {
            viewHolder.ll_invoice_ownership.setVisibility(View.GONE);
        }
        // The click listener is set on every bind, but a GONE block takes no clicks, so the
        // project info it reads is only reached when the block is visible.
        viewHolder.ll_invoice_ownership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.startProjectDetails(mContext, mListBean.getProjectInfo().getId(), mListBean.getProjectInfo().getProjectItem(), mListBean.getProjectInfo().getProjectType());
            }
        });
        // The fee and text fields come from the bean as strings and are shown as they are, with no
        // formatting.
        viewHolder.tv_claimed_money.setText(mListBean.getClaimFee());
        viewHolder.tv_claimed_money_reach.setText(mListBean.getCode());
        viewHolder.tv_claimed_claimant.setText(mListBean.getClaimUserName());
        viewHolder.tv_claimed_invoice.setText(mListBean.getTotalInvoiceFee());
        viewHolder.tv_claimed_time.setText(mListBean.getClaimTime());
        viewHolder.tv_claimed_payer.setText(mListBean.getPayCompanyName());
        viewHolder.tv_claimed_payee.setText(mListBean.getIncomeCompanyName());
        viewHolder.tv_claimed_payee_money.setText(mListBean.getIncomeFee());
        viewHolder.tv_claimed_un_invoice_fee.setText(mListBean.getUninvoiceFee());
        // The check label is enabled exactly when the bean is selected, so its look follows the
        // selection state on each bind.
        if(mListBean.isSelect()){
            viewHolder.tv_check_filing.setEnabled(true);
        } else {
            viewHolder.tv_check_filing.setEnabled(false);
        }
        // Drop the watcher of a recycled view before setting the new text
        if (viewHolder.et_money.getTag() instanceof TextWatcher)
            viewHolder.et_money.removeTextChangedListener((TextWatcher) viewHolder.et_money.getTag());
        // The text is set after the old watcher is removed and before the new one is added. This
        // way, filling a recycled row neither fires a callback nor overwrites the bean.
        viewHolder.et_money.setText(mListBean.getIncomeStr());
        // setFilters replaces the whole filter array, so applying it again on each bind does not
        // stack filters.
        viewHolder.et_money.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9, 2)));
        viewHolder.et_money.setSelection(viewHolder.et_money.getText().toString().trim().length());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores "" in the bean, and a selected row still reports that
                // empty value below.
                if (TextUtils.isEmpty(s)) {
                    mListBean.setIncomeStr("");
                } else {
                    // An entry starting with "." is rewritten with a leading zero, so ".5" becomes
                    // "0.5". That setText runs this watcher again at once while it is still
                    // attached, and the inner pass stores "0.5" and fires the callback. The outer
                    // pass then returns so it doesn't store ".5" or report twice.
                    if (s.toString().startsWith(".")) {
                        viewHolder.et_money.setText("0" + viewHolder.et_money.getText().toString().trim());
                        viewHolder.et_money.setSelection(viewHolder.et_money.getText().toString().trim().length());
                        return;
                    }
                    mListBean.setIncomeStr(s.toString());
                }
                // Only selected rows report amount changes. The position is the one captured at
                // bind time.
                if (mListBean.isSelect() && onClickCallBackListener != null)
                    onClickCallBackListener.OnClickButton(1, mListBean.getId(), position, mListBean.getIncomeStr(), false, null);
            }
        };
        // The watcher is added and then stored in the tag, which is what lets the next bind of
        // this view find and remove it.
        viewHolder.et_money.addTextChangedListener(textWatcher);
        viewHolder.et_money.setTag(textWatcher);
        viewHolder.ll_check_filing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an already selected row are ignored. So type 2 is sent only to ask to
                // select a row, and deselecting isn't handled here.
                if (mListBean.isSelect()) {
                    return;
                } else {
                    if (onClickCallBackListener != null)
                        onClickCallBackListener.OnClickButton(2, mListBean.getId(), position, "", false, null);
                }
            }
        });
        viewHolder.ll_view_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim is opened by bean id alone; no context is passed, unlike the project
                // details jump.
                JumpHelp.claimMoneyId(mListBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Caches the row's child views once per inflated view, so binding does no repeated lookups.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_invoice_ownership;
        private TextView tv_claimed_money;
        private TextView tv_claimed_money_reach;
        private TextView tv_claimed_claimant;
        private TextView tv_claimed_invoice;
        private TextView tv_claimed_time;
        private TextView tv_claimed_payer;
        private TextView tv_claimed_payee;
        private TextView tv_claimed_payee_money;
        private TextView ll_project_vest;
        private LinearLayout ll_claimed_invoice;
        private TextView tv_claimed_un_invoice_fee;
        private EditText et_money;

        private TextView tv_check_filing;
        private LinearLayout ll_check_filing;
        private View view_line_project_ownership;
        private LinearLayout ll_view_onclick;


        public ProjectFilingChildHolder(View convertView) {
            super(convertView);
            ll_invoice_ownership = (LinearLayout) convertView.findViewById(R.id.ll_invoice_ownership);
            tv_claimed_money = (TextView) convertView.findViewById(R.id.tv_claimed_money);
            tv_claimed_money_reach = (TextView) convertView.findViewById(R.id.tv_claimed_money_reach);
            tv_claimed_claimant = (TextView) convertView.findViewById(R.id.tv_claimed_claimant);
            tv_claimed_invoice = (TextView) convertView.findViewById(R.id.tv_claimed_invoice);
            tv_claimed_time = (TextView) convertView.findViewById(R.id.tv_claimed_time);
            tv_claimed_payer = (TextView) convertView.findViewById(R.id.tv_claimed_payer);
            tv_claimed_payee = (TextView) convertView.findViewById(R.id.tv_claimed_payee);
            tv_claimed_payee_money = (TextView) convertView.findViewById(R.id.tv_claimed_payee_money);
            view_line_project_ownership = convertView.findViewById(R.id.view_line_project_ownership);
            // ll_project_vest is a TextView despite its prefix; it holds the project title text
            // built during binding.
            ll_project_vest = (TextView) convertView.findViewById(R.id.ll_project_vest);
            ll_claimed_invoice = (LinearLayout) convertView.findViewById(R.id.ll_claimed_invoice);
            tv_claimed_un_invoice_fee = (TextView) convertView.findViewById(R.id.tv_claimed_un_invoice_fee);
            // et_money is the amount input whose watcher is swapped on every bind through its tag.
            et_money = (EditText) convertView.findViewById(R.id.et_money);
            tv_check_filing = (TextView) convertView.findViewById(R.id.tv_check_filing);
            ll_check_filing = (LinearLayout) convertView.findViewById(R.id.ll_check_filing);

            ll_view_onclick = (LinearLayout) convertView.findViewById(R.id.ll_view_onclick);
        }
    }
}
