/*
 * A compound button view that inflates a bottom-button layout, shows a label, and on tap opens one
 * of two screens through JumpHelp. setOnClick stores the type, the label and optionally a project
 * id. The click listener reads these fields at tap time, so the latest call decides where a tap
 * goes. Before any setOnClick, the label is 新增备案 and a tap opens the new-filing screen with an
 * empty project id.
 */
package com.galtatec.oa.archive.costview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;

public class BtnNewArchiveView extends LinearLayout {
    private Context mContext;
    //    点击类型：0，新增备案；1，新增锁定；
    private int typeOnClick = 0;
    /**
     * Starts empty, and only the three-argument setOnClick replaces it, so the two-argument form
     * keeps any earlier id.
     */
    private String projectId = "";
    private TextView tv_btn_txt;

    public BtnNewArchiveView(Context context) {
        this(context,null);
        this.mContext = context;
    }

    public BtnNewArchiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before initView, which inflates the layout with it.
        mContext = context;
        initView();
    }

    public BtnNewArchiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BtnNewArchiveView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Attaching to this makes the layout's views children of this view, so findViewById below
        // can find them.
        inflate(mContext, R.layout.btn_blue_bottom_view, this);
        findViewId();
    }

    /**
     * Writes tv_btn_txt, which is only set after initView has run.
     */
    public void setOnClick(int type, String btnText){
        typeOnClick = type;
        tv_btn_txt.setText(btnText);
    }



    public void setOnClick(int type, String projectId, String btnText){
        typeOnClick = type;
        this.projectId = projectId;
        tv_btn_txt.setText(btnText);
    }

    private void findViewId() {
        LinearLayout ll_new_filing = (LinearLayout) findViewById(R.id.ll_new_filing);
        tv_btn_txt = (TextView) findViewById(R.id.tv_btn_txt);
        tv_btn_txt.setText("新增备案");
        ll_new_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass the stored project id as the first argument and "0".
                switch (typeOnClick) {
                    // A type other than 0 or 1 matches no case, so the tap does nothing.
                    case 0:
                        JumpHelp.startArchiveNewFilingActivity(projectId, "0");
                        break;
                    case 1:
                        // The trailing true is passed only for the lock screen.
                        JumpHelp.startAddLockActivity(projectId, "0",true);
                        break;
                }
            }
        });
    }


}
