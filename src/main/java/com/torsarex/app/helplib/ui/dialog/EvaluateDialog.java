/*
 * Shows a rating dialog for five categories. Each star rating is scaled by a fixed weight, and the
 * weighted values are summed into a total that updates live in txtScrore. Each RatingBar listener
 * stores its weighted value in a public field and then calls handleScore. The cancel button just
 * dismisses the dialog. The confirm button only forwards to the listener given to
 * setOnConfirmClickListener, which can call collectContent and then read showHintValue, the
 * f-fields and etComment.
 */
package com.torsarex.app.helplib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.ratingbar.RatingBar;
import com.torsarex.app.helplib.R;

import java.math.BigDecimal;

/**
 * 满意度评价dialog
 */

public class EvaluateDialog extends Dialog {

    private TextView txtScrore, btnCancel, btnQueding;
    private RatingBar rabDialogJssp, rabDialogFwtd, rabDialogWxjg, rabDialogWxxl, rabDialogXysd;
    public EditText etComment;

    public View.OnClickListener listener;

    /**
     * Weighted values for each category, plus their total. A value of 0 means the category has not
     * been rated yet, and collectContent relies on this.
     */
    public float fScore = 0, fJssp = 0, fFwtd = 0, fWxjg = 0, fWxxl = 0, fXysd = 0;

    /**
     * Set this before the confirm button is tapped: the click handler forwards straight to this
     * listener and does not dismiss the dialog itself.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public EvaluateDialog(Context context) {
        super(context, R.style.custom_confirm_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_evaluate_layout);

        txtScrore = (TextView)findViewById(R.id.txt_scrore);

        rabDialogJssp = (RatingBar) findViewById(R.id.rab_dialog_jssp);
        rabDialogJssp.setOnRatingChangeListener(onRatingChangeListenerJssp);
        rabDialogFwtd = (RatingBar) findViewById(R.id.rab_dialog_fwtd);
        rabDialogFwtd.setOnRatingChangeListener(onRatingChangeListenerFwtd);
        rabDialogWxjg = (RatingBar) findViewById(R.id.rab_dialog_wxjg);
        rabDialogWxjg.setOnRatingChangeListener(onRatingChangeListenerWxjg);
        rabDialogWxxl = (RatingBar) findViewById(R.id.rab_dialog_wxxl);
        rabDialogWxxl.setOnRatingChangeListener(onRatingChangeListenerWxxl);
        rabDialogXysd = (RatingBar) findViewById(R.id.rab_dialog_xysd);
        rabDialogXysd.setOnRatingChangeListener(onRatingChangeListenerXysd);

        etComment = (EditText) findViewById(R.id.et_comment);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnQueding = (TextView) findViewById(R.id.btn_queding);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

    // 处理总分
    private void handleScore() {
        // The weights 0.3, 0.3, 0.25, 0.1 and 0.05 add up to 1, so the total is a weighted mean on
        // the rating scale. For example, ratings 5, 4, 3, 5 and 2 give 1.5 + 1.2 + 0.75 + 0.5 +
        // 0.1 = 4.05.
        fScore = fJssp + fFwtd + fWxjg + fWxxl + fXysd;
        // Float addition leaves long binary tails. Rounding half-up to two decimals brings the
        // shown total back to a value such as 4.05.
        fScore = new BigDecimal(fScore).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        txtScrore.setText("总体满意度：" + fScore + "分");
    }

    /**
     * 工程师技术水平
     */
    RatingBar.OnRatingChangeListener onRatingChangeListenerJssp = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float RatingCount) {
            // In float, RatingCount times 0.3 is slightly off: 4 * 0.3f is not exactly 1.2.
            // Scaling to two decimals stores 1.2.
            BigDecimal b = new BigDecimal(RatingCount * 0.3f);
            fJssp = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // Keeps the unweighted rating on the view, readable through getTag() as a Float,
            // because fJssp holds only the weighted value.
            rabDialogJssp.setTag(RatingCount);
            handleScore();
        }
    };

    /**
     * 工程师服务态度
     */
    RatingBar.OnRatingChangeListener onRatingChangeListenerFwtd = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float RatingCount) {
            BigDecimal b = new BigDecimal(RatingCount * 0.3f);
            fFwtd = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            rabDialogFwtd.setTag(RatingCount);
            handleScore();
        }
    };

    /**
     * 维修价格
     */
    RatingBar.OnRatingChangeListener onRatingChangeListenerWxjg = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float RatingCount) {
            // Weight 0.25: a rating of 3 stores 0.75.
            BigDecimal b = new BigDecimal(RatingCount * 0.25f);
            fWxjg = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            rabDialogWxjg.setTag(RatingCount);
            handleScore();
        }
    };

    /**
     * 维修效率
     */
    RatingBar.OnRatingChangeListener onRatingChangeListenerWxxl = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float RatingCount) {
            // Weight 0.1: a rating of 5 stores 0.5.
            BigDecimal b = new BigDecimal(RatingCount * 0.1f);
            fWxxl = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            rabDialogWxxl.setTag(RatingCount);
            handleScore();
        }
    };

    /**
     * 响应速度
     */
    RatingBar.OnRatingChangeListener onRatingChangeListenerXysd = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float RatingCount) {
            // Weight 0.05, the smallest, so a rating of 2 adds only 0.1 to the total.
            BigDecimal b = new BigDecimal(RatingCount * 0.05f);
            fXysd = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            rabDialogXysd.setTag(RatingCount);
            handleScore();
        }
    };

    /**
     * Holds the message for the first unrated category and is set only when collectContent returns
     * false. It is not cleared on success, so read it only after a false result.
     */
    public String showHintValue = "";

    // 整理数据
    public boolean collectContent() {
        // The checks run in dialog order and stop at the first category still at 0, so each call
        // reports only one hint. A true result means all five were rated.
        if (fJssp <= 0) {
            showHintValue = "请给工程师技术水平打分";

            return false;
        }
        if (fFwtd <= 0) {
            showHintValue = "请给工程师服务态度打分";

            return false;
        }
        if (fWxjg <= 0) {
            showHintValue = "请给工程师维修价格打分";

            return false;
        }
        if (fWxxl <= 0) {
            showHintValue = "请给工程师维修效率打分";

            return false;
        }
        if (fXysd <= 0) {
            showHintValue = "请给工程师响应速度打分";

            return false;
        }

        return true;
    }
}
