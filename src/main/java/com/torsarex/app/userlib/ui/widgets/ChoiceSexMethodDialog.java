/*
 * Dialog that lets the user pick one of three sex options with radio buttons and pre-checks the
 * one matching defaultType. On confirm it passes the chosen constant to the OnMyCusListtener and
 * then dismisses; cancel dismisses without a callback.
 */
package com.torsarex.app.userlib.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torsarex.app.userlib.R;

public class ChoiceSexMethodDialog extends Dialog {

    RadioButton rbMan, rbWomen, rbBaomi;
    TextView tvCancel, tvConfirm;

    /**
     * Values handed to the listener; defaultType is matched against them in onCreate.
     */
    public final static int MAN = 1  ;
    public final static int WOMEN = 0  ;
    public final static int BAOMI = 2  ;

    public int defaultType = BAOMI;

    public interface OnMyCusListtener {
        void ok(int typepay);
    }

    OnMyCusListtener mylistener;

    /**
     * mylistener must be non-null, since the confirm button calls it without a check.
     */
    public ChoiceSexMethodDialog(Context context, int defaultType, OnMyCusListtener mylistener) {
        super(context, R.style.choice_pay_dialog);
        this.mylistener = mylistener;
        this.defaultType = defaultType;
    }

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnconfim) {
                mylistener.ok(getChosedType());
                ChoiceSexMethodDialog.this.dismiss();
            } else if (id == R.id.btncancel) {
                ChoiceSexMethodDialog.this.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_choicesexmethod);

        tvCancel = (TextView) findViewById(R.id.btncancel);
        tvConfirm = (TextView) findViewById(R.id.btnconfim);

        rbMan = (RadioButton) findViewById(R.id.man);
        rbWomen = (RadioButton) findViewById(R.id.women);
        rbBaomi = (RadioButton) findViewById(R.id.baomi);

        findViewById(R.id.btncancel).setOnClickListener(onClick);
        findViewById(R.id.btnconfim).setOnClickListener(onClick);

        // A defaultType outside MAN, WOMEN and BAOMI matches no case, so no button is checked
        // here.
        switch (defaultType){
            case MAN :
                rbMan.setChecked(true);
                break;
            case WOMEN :
                rbWomen.setChecked(true);
                break;
            case BAOMI :
                rbBaomi.setChecked(true);
                break;
        }

    }

    /**
     * Checks MAN, then WOMEN, and falls back to BAOMI, so a group with nothing checked also
     * reports BAOMI.
     */
    private int getChosedType() {
        if(rbMan.isChecked()) return MAN ;
        if(rbWomen.isChecked()) return WOMEN ;
        return BAOMI ;
    }

}
