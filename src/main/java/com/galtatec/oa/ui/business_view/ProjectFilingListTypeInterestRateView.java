/*
 * Builds the profit panel of a project-filing list item. setData fills six figures from the
 * balances item, each shown as actual(expected) in bold red through custom spanExt markup. It then
 * fills the honour row from the second item, with honourRlag and showLowText deciding which extra
 * rows appear. A null balances item hides the figures block, and setDataMarket only reveals it
 * again without setting any text. The intro button opens a tips dialog, and tapping the six-rate
 * block calls JumpHelp.annotateAnnotate.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.torsarex.app.frameworklib.utils.TLog;

public class ProjectFilingListTypeInterestRateView extends LinearLayout {
    private Context mContext;
    /**
     * Container for the six figures; setData makes it visible when it gets a balances item and
     * hides it otherwise.
     */
    private LinearLayout ll_interest_rate;
    private TextView tv_total_income;//总收入
    private TextView tv_expenditures;//总支出
    private TextView tv_gross_margin;//毛利
    private TextView tv_gross_margin2;//毛利率

    /**
     * Honour row with label, amount and icon. setData shows it for a non-null listBean outside the
     * "9" case and hides it when listBean is null.
     */
    private LinearLayout ll_honor_info;
    private TextView tv_honor_info_txt;
    private TextView tv_honor_info_amount;
    private ImageView iv_honor_info_img;

    /**
     * Low-gross-margin reason row, shown only when the item flags a low margin and the caller
     * passes showLowText.
     */
    private LinearLayout ll_profit_margin;
    private TextView tv_profit_margin;

    private TextView tv_btn_txt;
    //利润六率注解
    private RelativeLayout rl_intro_btn;

    /**
     * Strategy note. setData shows it for honourRlag "9", and, when a listBean is given, for any
     * value other than "0".
     */
    private LinearLayout ll_strategy_note_text;

    private LinearLayout include_six_lv;

    //净利润
    private TextView tv_actualProfitText, tv_actualProfitText2;

    public ProjectFilingListTypeInterestRateView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Only this constructor sets the context and inflates the layout; the one-argument form
     * delegates here.
     */
    public ProjectFilingListTypeInterestRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ProjectFilingListTypeInterestRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProjectFilingListTypeInterestRateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflate first so that findViewId can find the child views.
        inflate(mContext, R.layout.view_project_filing_interset_rate, this);
        findViewId();
    }

    private void findViewId() {
        ll_interest_rate = findViewById(R.id.ll_interest_rate);
        tv_total_income = findViewById(R.id.tv_total_income);
        tv_expenditures = findViewById(R.id.tv_expenditures);
        tv_gross_margin = findViewById(R.id.tv_gross_margin);
        tv_gross_margin2 = findViewById(R.id.tv_gross_margin2);

        //净利润
        tv_actualProfitText = findViewById(R.id.tv_actualProfitText);
        tv_actualProfitText2 = findViewById(R.id.tv_actualProfitText2);

        ll_honor_info = findViewById(R.id.ll_honor_info);
        ll_strategy_note_text = findViewById(R.id.ll_strategy_note_text);
        tv_honor_info_txt = findViewById(R.id.tv_honor_info_txt);
        tv_honor_info_amount = findViewById(R.id.tv_honor_info_amount);
        iv_honor_info_img = findViewById(R.id.iv_honor_info_img);

        ll_profit_margin = findViewById(R.id.ll_profit_margin);
        tv_profit_margin = findViewById(R.id.tv_profit_margin);

        tv_btn_txt = findViewById(R.id.tv_btn_txt);
        // The label is set in code, so it replaces whatever text the layout gave tv_btn_txt.
        tv_btn_txt.setText("利润六率注解");
        rl_intro_btn = findViewById(R.id.rl_intro_btn);

        include_six_lv = findViewById(R.id.include_six_lv);

        rl_intro_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAlertDialog.showDialogOATips(mContext, false, null);
            }
        });

        include_six_lv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.annotateAnnotate();
            }
        });
    }

    /**
     * Reveals the figures block without touching its TextViews, so they keep whatever a previous
     * setData wrote, or the layout's own text.
     */
    public void setDataMarket() {
        ll_interest_rate.setVisibility(VISIBLE);
    }

    public void setData(final ProjectFilingChild2Module.ListBean balances, final ProjectFilingChild2Module.ListBean listBean, String honourRlag, boolean showLowText) {

        if (balances != null) {
            ll_interest_rate.setVisibility(VISIBLE);
            // Each figure is an outer spanExt holding the actual value and, in brackets, the
            // expected one, both styled bold red; actual 1200 with expected 1500 reads 1200(1500).
            // Html.fromHtml does not know spanExt and hands those tags to SpanExtTagHandler, so
            // the style applies only as far as that handler applies it. A null getter value is
            // concatenated as the text "null".
            String totalIncomeText = "<spanExt>" +
                    "<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getActualIncomeText() + "</spanExt>" +
                    "(<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getExpectIncomeText() + "</spanExt>)" +
                    "</spanExt>";
            tv_total_income.setText(Html.fromHtml(totalIncomeText, null, new SpanExtTagHandler(mContext, null)));

            String expenditures = "<spanExt>" +
                    "<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getActualExpenditureText() + "</spanExt>" +
                    "(<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getExpectExpenditureText() + "</spanExt>)" +
                    "</spanExt>";
            tv_expenditures.setText(Html.fromHtml(expenditures, null, new SpanExtTagHandler(mContext, null)));
            // The same pattern holds for gross profit, gross margin rate, net profit and profit
            // margin rate: the getActual* value first, with its counterpart in brackets.
            String tv_gross_margin1 = "<spanExt>" +
                    "<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getActualGrossProfitText() + "</spanExt>" +
                    "(<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getGrossProfitText() + "</spanExt>)" +
                    "</spanExt>";
            tv_gross_margin.setText(Html.fromHtml(tv_gross_margin1, null, new SpanExtTagHandler(mContext, null)));
            String tv_profit_margin2 = "<spanExt>" +
                    "<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getActualGrossMarginRate() + "</spanExt>" +
                    "(<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getGrossMarginRate() + "</spanExt>)" +
                    "</spanExt>";
            tv_gross_margin2.setText(Html.fromHtml(tv_profit_margin2, null, new SpanExtTagHandler(mContext, null)));
            String tv_profit_margin1 = "<spanExt>" +
                    "<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getActualProfitText() + "</spanExt>" +
                    "(<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getProfitText() + "</spanExt>)" +
                    "</spanExt>";
            tv_actualProfitText.setText(Html.fromHtml(tv_profit_margin1, null, new SpanExtTagHandler(mContext, null)));
            String tv_profit_margin22 = "<spanExt>" +
                    "<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getActualProfitMarginRate() + "</spanExt>" +
                    "(<spanExt style=\"font-weight:bold; color:#F11F1F\">" + balances.getProfitMarginRate() + "</spanExt>)" +
                    "</spanExt>";
            tv_actualProfitText2.setText(Html.fromHtml(tv_profit_margin22, null, new SpanExtTagHandler(mContext, null)));
        } else {
            ll_interest_rate.setVisibility(GONE);
        }
        // honourRlag must be non-null, since equals is called on it. The "9" case wins even when
        // listBean is present: it shows the 吹牛值 placeholder with a red dash, hides the icon and
        // shows the note. It leaves ll_honor_info and ll_profit_margin as they were.
        if (honourRlag.equals("9")) {
            tv_honor_info_txt.setText("吹牛值:");
            tv_honor_info_amount.setText("—");
            tv_honor_info_amount.setTextColor(Color.parseColor("#F11F1F"));
            iv_honor_info_img.setVisibility(GONE);
            ll_strategy_note_text.setVisibility(VISIBLE);
        } else if (listBean != null) {
            ll_honor_info.setVisibility(VISIBLE);
            // Both conditions are needed, so a low-margin item with showLowText false still hides
            // the reason.
            if (listBean.isLowGrossMargin() && showLowText) {
                ll_profit_margin.setVisibility(VISIBLE);
                tv_profit_margin.setText(listBean.getLowHonourReason());
            } else {
                ll_profit_margin.setVisibility(GONE);
            }
            // Flag 0 shows the same placeholder as the "9" case. Flags 1 and 2 show rate(amount)
            // at 16px with their own label and icon. Any other flag leaves the label, amount and
            // icon from the previous call.
            if (listBean.getHonourFlag() == 0) {
                tv_honor_info_txt.setText("吹牛值:");
                tv_honor_info_amount.setText("—");
                tv_honor_info_amount.setTextColor(Color.parseColor("#F11F1F"));
                iv_honor_info_img.setVisibility(GONE);
            } else if (listBean.getHonourFlag() == 1) {
                tv_honor_info_txt.setText("谦谦君子值:");
                String tv_honor_info_amount1 = "<spanExt>" +
                        "<spanExt style=\"font-weight:bold; font-size:16px;color:#F11F1F\">" + listBean.getHonourRate()
                        + "</spanExt>" + "(<spanExt style=\"font-weight:bold; font-size:16px;color:#F11F1F\">" + listBean.getHonourAmountText()
                        + "</spanExt>)" + "</spanExt>";
                tv_honor_info_amount.setText(Html.fromHtml(tv_honor_info_amount1, null, new SpanExtTagHandler(mContext, null)));
                iv_honor_info_img.setVisibility(VISIBLE);
                iv_honor_info_img.setImageResource(R.drawable.qianqianjunzizhi);
            } else if (listBean.getHonourFlag() == 2) {
                tv_honor_info_txt.setText("吹牛大王值:");
                String tv_honor_info_amount1 = "<spanExt>" +
                        "<spanExt style=\"font-weight:bold; font-size:16px;color:#F11F1F\">" + listBean.getHonourRate()
                        + "</spanExt>" + "(<spanExt style=\"font-weight:bold; font-size:16px;color:#F11F1F\">" + listBean.getHonourAmountText()
                        + "</spanExt>)" + "</spanExt>";
                tv_honor_info_amount.setText(Html.fromHtml(tv_honor_info_amount1, null, new SpanExtTagHandler(mContext, null)));
                iv_honor_info_img.setVisibility(VISIBLE);
                iv_honor_info_img.setImageResource(R.drawable.shuiniudawangzhi);
            }
            // Any honourRlag except "0" shows the note, so "1" or "2" show it and "0" hides it.
            if (!honourRlag.equals("0")) {
                ll_strategy_note_text.setVisibility(VISIBLE);
            } else {
                ll_strategy_note_text.setVisibility(GONE);
            }
            // Logs the amount text after whichever honour branch ran has set it.
            TLog.e("tv_honor_info_amount", "tv_honor_info_amount:" + tv_honor_info_amount.getText().toString());
        } else {
            // With no listBean and a flag other than "9", both the honour row and the note are
            // hidden, while the low-margin row keeps its last state.
            ll_honor_info.setVisibility(GONE);
            ll_strategy_note_text.setVisibility(GONE);
        }
    }
}
