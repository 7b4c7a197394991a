/*
 * Shows invoice records as cards from the adapter_incoice_ele_item layout and lets the user
 * select, delete or return them depending on the mode held in type. onBindViewHolder fills the
 * fields, then sets visibility in layers where later steps override earlier ones: mode first, then
 * claim status, then mode again. Confirmed deletes and returns call delInputInvoice and
 * backInputInvoice. Each sends a request through OARequestApi and, on success, finds the record
 * again by id with indexOfInvoice and drops it with removeItem. Selection changes and deletions
 * are reported to the OnClickCallBackListener given to the constructor.
 */
package com.galtatec.oa.invoice_e;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.BackRecordUser;
import com.galtatec.oa.module.InvoiceGetListModule;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * 发票 - 电子发票
 */
public class InvoiceElectronicListAdapter extends BaseAdapter<InvoiceGetListModule, InvoiceElectronicListAdapter.ProjectFilingChildHolder> {
    /**
     * Shows the message returned with a failed delete or return request.
     */
    private final CustomToast mToast;
    /**
     * Receives code 0 with the record when a row's selection is toggled, and code -1 with the
     * bound position after a delete succeeds.
     */
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Display mode read on every bind. Modes 0 and 1 select rows, mode 2 can offer delete, and
     * mode 3 shows the source row and can offer return.
     */
    private int type = 1;

    /**
     * The list goes to the base adapter. type fixes the mode for every row bound afterwards.
     */
    public InvoiceElectronicListAdapter(Context context, List<InvoiceGetListModule> list, int type, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        mToast = new CustomToast(context);
        this.type = type;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the card itself while the parent's
        // layout params still apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_incoice_ele_item, parent, false);
        return new ProjectFilingChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, int position) {
        //选中框、回退、领用按钮
        if (type == 0 || type == 1) {
            holder.iv_sel.setVisibility(View.VISIBLE);
            holder.ll_fapiao_button.setVisibility(View.GONE);
        } else {
            holder.iv_sel.setVisibility(View.GONE);
            holder.ll_fapiao_button.setVisibility(View.VISIBLE);
        }
        //文本显示：来源或回退
        if (type == 3) {
            holder.ll_where.setVisibility(View.VISIBLE);
            holder.tv_back_fapiao.setVisibility(View.VISIBLE);
            holder.tv_get_fapiao.setVisibility(View.GONE);
        } else {
            holder.ll_where.setVisibility(View.GONE);
            holder.tv_back_fapiao.setVisibility(View.GONE);
            holder.tv_get_fapiao.setVisibility(View.VISIBLE);
        }

        InvoiceGetListModule invoiceGetListModule = getList().get(position);
        holder.tv_taitou.setText(invoiceGetListModule.getBuyerCompanyName()); //抬头
        holder.tv_shuihao.setText(invoiceGetListModule.getBuyerTaxpayerId());
        holder.tv_fapiao_leixing.setText("1".equals(invoiceGetListModule.getInvoiceType()) ? "普票" : "专票"); //发票类型 1普票，其他专票
        holder.tv_fapiao_jine.setText(invoiceGetListModule.getTaxIncludedAmountText());
        holder.tv_fapiao_shuilv.setText(invoiceGetListModule.getTaxRate());
        holder.tv_fapiao_shuie.setText(invoiceGetListModule.getTaxAmountText());
        holder.tv_name_maifang.setText(emptyText(invoiceGetListModule.getSellerCompanyName())); //销方名称
        holder.tv_kaipiao_time.setText(emptyText(invoiceGetListModule.getIssueTime())); //开票时间
        holder.tv_renlingren.setText(emptyText(invoiceGetListModule.getClaimUserName())); //认领人姓名
        holder.tv_passenger_name.setText(emptyText(invoiceGetListModule.getPassengerName())); //乘客姓名
        holder.tv_invoice_number.setText(emptyText(invoiceGetListModule.getInvoiceNumber())); //发票号

        // Delete is shown only in mode 2, and only for records whose deleteInvoice is 1.
        if (type == 2 && invoiceGetListModule.getDeleteInvoice() == 1) {
            holder.tv_del_fapiao.setVisibility(View.VISIBLE);
        } else {
            holder.tv_del_fapiao.setVisibility(View.GONE);
        }

        //已认领
        if ("0".equals(invoiceGetListModule.getStatus())) {
            holder.tv_unclaimed.setVisibility(View.VISIBLE);//未认领
            holder.tv_claimed.setVisibility(View.GONE); //已认领
            holder.tv_get_fapiao.setVisibility(View.VISIBLE);
            holder.tv_back_fapiao.setVisibility(View.GONE);
        } else {
            holder.tv_unclaimed.setVisibility(View.GONE);//未认领
            holder.tv_claimed.setVisibility(View.VISIBLE); //已认领
            holder.tv_get_fapiao.setVisibility(View.GONE);
            holder.tv_back_fapiao.setVisibility(View.VISIBLE);
        }

        // Final override: the back button stays only outside modes 0, 1 and 2. For example, mode 3
        // with status "1" shows back, while mode 2 with status "1" shows neither back nor get.
        if (type == 0 || type == 1 || type == 2) {
            holder.tv_back_fapiao.setVisibility(View.GONE);
        }

        //退回信息
        if (invoiceGetListModule.getBackRecord() != null && !invoiceGetListModule.getBackRecord().isEmpty()) {
            holder.tv_beizhu_empty.setVisibility(View.GONE);
            holder.tv_beizhu.setVisibility(View.VISIBLE);
            holder.ll_fapiao_bg.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < invoiceGetListModule.getBackRecord().size(); i++) {
                BackRecordUser backRecordUser = invoiceGetListModule.getBackRecord().get(i);
                if (i != 0) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(backRecordUser.getBackTime());
                stringBuilder.append(" " + backRecordUser.getBackUserName());
                stringBuilder.append("退回已认领的发票");
            }
            holder.tv_beizhu.setText(stringBuilder.toString());
        } else {
            holder.tv_beizhu_empty.setVisibility(View.VISIBLE);
            holder.tv_beizhu.setVisibility(View.GONE);
            holder.ll_fapiao_bg.setVisibility(View.GONE);
        }

        // Business type "1" labels and links the code as a reimbursement; any other value, null
        // included, as a loan. Either link does nothing when the business id is empty.
        if ("1".equals(invoiceGetListModule.getBusinessType())) {
            holder.tv_where.setText("报销:");
            // The code is wrapped in <u> tags so Html.fromHtml renders it underlined like a link.
            holder.tv_where_url.setText(Html.fromHtml("<u>" + invoiceGetListModule.getBusinessCode() + "</u>"));
            holder.tv_where_url.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(invoiceGetListModule.getBusinessId())) {
                    JumpHelp.reimburseDetail(invoiceGetListModule.getBusinessId(), "20301", 0, "");
                }
            });
        } else {
            holder.tv_where.setText("借款:");
            holder.tv_where_url.setText(Html.fromHtml("<u>" + invoiceGetListModule.getBusinessCode() + "</u>"));
            holder.tv_where_url.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(invoiceGetListModule.getBusinessId())) {
                    JumpHelp.borrowMoneyDetail(invoiceGetListModule.getBusinessId(), "20401", 0, "");
                }
            });
        }

        // An empty or null business code hides the link row and shows the placeholder, so the
        // underlined code above is seen only when a code exists.
        if (TextUtils.isEmpty(invoiceGetListModule.getBusinessCode())) {
            holder.tv_where_empty.setVisibility(View.VISIBLE);
            holder.ll_where2.setVisibility(View.GONE);
        } else {
            holder.tv_where_empty.setVisibility(View.GONE);
            holder.ll_where2.setVisibility(View.VISIBLE);
        }


        // Set on every bind, because a recycled holder would otherwise keep the previous row's
        // selected state.
        holder.iv_sel.setSelected(invoiceGetListModule.isSel());

        //点击操作
        holder.itemView.setOnClickListener(view -> {
            // Only modes 0 and 1 react to a row tap. The flag is flipped on the list element at
            // the bound position, the mark is redrawn from the record captured at bind, and the
            // listener gets code 0 with that element.
            if (type == 0 || type == 1) {
                (getList().get(position)).setSel(!getList().get(position).isSel());
                holder.iv_sel.setSelected(invoiceGetListModule.isSel());
                onClickCallBackListener.OnClickButton(0, "", position, "", false, getList().get(position));
            }
        });

        //回退已认领的发票
        holder.tv_back_fapiao.setOnClickListener(view -> {
            // The return request is sent only when the dialog reports BUTTON_NEGATIVE; any other
            // button just closes the dialog.
            CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "友情提示", "确认退回已认领的发票吗？", "", "取消", "确定", false, (dialog, which) -> {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    backInputInvoice(position, invoiceGetListModule.getId());
                }
            });
        });

        //删除发票
        holder.tv_del_fapiao.setOnClickListener(view -> {
            // Only unclaimed records (status "0") get the delete confirmation. A claimed record
            // gets a single-button notice and no request.
            if ("0".equals(invoiceGetListModule.getStatus())) {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "确认删除该发票吗？删除后不可恢复。", "left", "取消", "确定", false, (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        delInputInvoice(position, invoiceGetListModule.getId());
                    }
                    // Dismissed after the check, so the dialog closes whether or not a request was
                    // sent.
                    dialog.dismiss();
                });
            } else {
                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "该发票已被认领，请先通知认领人退回后再删除。", "left", "", "知道了", false, (dialog, which) -> {
                    dialog.dismiss();
                });
            }
        });

        //如何领用
        holder.tv_get_fapiao.setOnClickListener(view -> {
            // Modes 0 and 1 ignore the tap. In other modes the tips dialog opens a fixed image in
            // ShowImageDetailActivity only when it reports which == 1, and it closes afterwards
            // either way.
            if (type != 0 && type != 1) {
                CommonAlertDialog.showDialogGeneralTipsUrl(mContext, "友情提示", "发票认领请在新建报销单（或新建尾款结算单）时，填写报销项信息中认领。", "left", "", "知道了", false, (dialog, which) -> {
                    if (which == 1) {
                        ShowImageDetailActivity.actionStart(mContext, 0, 0, "https://files.example/server/upload/default/202507/1752227323126-q0fr38.png");
                    }
                    dialog.dismiss();
                });
            }
        });
    }

    /**
     * 删除发票
     */
    private void delInputInvoice(int p, String id) {

        // Only the id goes into the request parameters; p is used only for the listener call on
        // success.
        InvoiceGetListParam param = new InvoiceGetListParam();
        param.setId(id);
        OARequestApi.delInputInvoice(param, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed delete leaves the list unchanged and shows the failure message for
                // 1000.
                mToast.showMessage(strMsg, 1000);
            }

            @Override
            public void onSuccess(String result) {
                // The listener hears of the deletion before the row is removed, using the position
                // captured at bind time.
                onClickCallBackListener.OnClickButton(-1, "", p, "", false, null);

                // p is the position captured at bind time; an earlier removal may have moved the
                // row, so it is looked up again by id. removeItem ignores -1, a row already gone.
                removeItem(indexOfInvoice(id));
                // The success dialog opens after the removal, so the list behind it is already
                // updated.
                CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "删除成功", "", "", "确定", false, (dialog, which) -> {
                    dialog.dismiss();
                });
            }
        });
    }

    /**
     * 退回已认领发票
     */
    private void backInputInvoice(int p, String id) {

        // Same request shape as the delete: only the record id is set.
        InvoiceGetListParam param = new InvoiceGetListParam();
        param.setId(id);
        OARequestApi.backInputInvoice(param, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed return leaves the row in place and shows the failure message.
                mToast.showMessage(strMsg, 1000);
            }

            @Override
            public void onSuccess(String result) {
                // Unlike the delete, no listener call is made here. The row is only dropped from
                // this adapter's list.
                removeItem(indexOfInvoice(id));
                CommonAlertDialog.showDialogGeneralTipsImage(mContext, "", "退回已认领发票成功", "", "", "确定", false, (dialog, which) -> {
                    dialog.dismiss();
                });
            }
        });
    }


    /**
     * Current position of the invoice with this id, or -1 when it is no longer listed.
     */
    private int indexOfInvoice(String id) {
        // Linear scan that returns the first match. TextUtils.equals accepts nulls, so a null id
        // matches a record whose id is also null. For example, after the first of ids [a, b, c] is
        // removed, b, bound at position 1, is found at 0.
        for (int i = 0; i < getList().size(); i++) {
            if (TextUtils.equals(id, getList().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either is shown as "-".
     */
    private String emptyText(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * Caches the card's views once at creation. tv_del_fapiao, tv_get_fapiao and the layout
     * wrappers are held as plain View because only their visibility and clicks are used.
     */
    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private TextView tv_passenger_name;
        private TextView tv_invoice_number;
        private TextView tv_taitou;
        private TextView tv_shuihao;
        private TextView tv_fapiao_leixing;
        private TextView tv_fapiao_jine;
        private TextView tv_fapiao_shuilv;
        private TextView tv_fapiao_shuie;
        private TextView tv_name_maifang;
        private TextView tv_kaipiao_time;
        private TextView tv_renlingren;
        private TextView tv_beizhu;
        private TextView tv_beizhu_empty;
        private View ll_fapiao_bg;
        private TextView tv_back_fapiao;
        private View tv_del_fapiao;
        private View tv_get_fapiao;
        private TextView tv_unclaimed;
        private TextView tv_claimed;
        private TextView tv_where_empty;
        private View ll_where;
        private TextView tv_where;
        private View ll_where2;
        private TextView tv_where_url;
        private View ll_fapiao_button;
        private ImageView iv_sel;

        public ProjectFilingChildHolder(View rootView) {
            super(rootView);
            this.tv_passenger_name = (TextView) rootView.findViewById(R.id.tv_passenger_name);
            this.tv_invoice_number = (TextView) rootView.findViewById(R.id.tv_invoice_number);
            this.ll_fapiao_bg = (View) rootView.findViewById(R.id.ll_fapiao_bg);
            this.tv_del_fapiao = (View) rootView.findViewById(R.id.tv_del_fapiao);
            this.tv_get_fapiao = (View) rootView.findViewById(R.id.tv_get_fapiao);
            this.tv_back_fapiao = (TextView) rootView.findViewById(R.id.tv_back_fapiao);
            this.tv_taitou = (TextView) rootView.findViewById(R.id.tv_taitou);
            this.tv_shuihao = (TextView) rootView.findViewById(R.id.tv_shuihao);
            this.tv_fapiao_leixing = (TextView) rootView.findViewById(R.id.tv_fapiao_leixing);
            this.tv_fapiao_jine = (TextView) rootView.findViewById(R.id.tv_fapiao_jine);
            this.tv_fapiao_shuilv = (TextView) rootView.findViewById(R.id.tv_fapiao_shuilv);
            this.tv_kaipiao_time = (TextView) rootView.findViewById(R.id.tv_kaipiao_time);
            this.tv_renlingren = (TextView) rootView.findViewById(R.id.tv_renlingren);
            this.tv_beizhu = (TextView) rootView.findViewById(R.id.tv_beizhu);
            this.tv_beizhu_empty = (TextView) rootView.findViewById(R.id.tv_beizhu_empty);
            this.tv_where_empty = (TextView) rootView.findViewById(R.id.tv_where_empty);
            this.tv_unclaimed = (TextView) rootView.findViewById(R.id.tv_unclaimed);
            this.tv_claimed = (TextView) rootView.findViewById(R.id.tv_claimed);
            this.tv_fapiao_shuie = (TextView) rootView.findViewById(R.id.tv_fapiao_shuie);
            this.tv_name_maifang = (TextView) rootView.findViewById(R.id.tv_name_maifang);
            this.ll_where = (View) rootView.findViewById(R.id.ll_where);
            this.tv_where = (TextView) rootView.findViewById(R.id.tv_where);
            this.ll_where2 = (View) rootView.findViewById(R.id.ll_where2);
            this.tv_where_url = (TextView) rootView.findViewById(R.id.tv_where_url);
            this.ll_fapiao_button = (View) rootView.findViewById(R.id.ll_fapiao_button);
            this.iv_sel = (ImageView) rootView.findViewById(R.id.iv_sel);
        }
    }

    /**
     * 删除数据项事件
     *
     * @param position
     */
    public void removeItem(int position) {
        // Ignores any position outside the list, which is how a -1 from indexOfInvoice is skipped.
        // After the removal, the same list object is handed back to setList.
        if (position >= 0 && position < getList().size()) {
            getList().remove(position);
            setList(getList());
        }
    }

    @Override
    public int getItemCount() {
        // Delegates to the base adapter, so the count follows its list.
        return super.getItemCount();
    }
}
