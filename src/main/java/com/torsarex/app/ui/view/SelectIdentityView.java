/*
 * Custom LinearLayout that lets the user pick exactly one of six identity options and reports the
 * choice when the next button is tapped. The two-argument constructor inflates the layout, looks
 * up the children and preselects the option matching the identity string read from
 * UserPreferences. Each tap on an option goes through setViewEnabled, which first calls
 * setEnabledFalse to reset every option and then enlarges the chosen one, marks it selected, hides
 * its two neighbouring divider lines and records its code in identity. Tapping the next button
 * passes that code to the registered callback.
 */
package com.torsarex.app.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.listener.SelectIdentityCallBackListener;
import com.galtatec.oa.R;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.userlib.UserPreferences;

/**
 * 选择身份
 */
public class SelectIdentityView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Each option is one LinearLayout row; its selected flag, height and the visibility of the
     * dividers around it are the only record of which row is chosen.
     */
    private LinearLayout tv_workers, tv_physician, tv_technology, tv_construction, tv_enterprise, tv_association;//身份选项
    private TextView tv_association_txt;//协会Icon


    private RelativeLayout rl_tags_of_next_set_list;//下一步按钮

    /**
     * Holds at most one listener, and a later call to the setter replaces it; the next button does
     * nothing while it is null.
     */
    private SelectIdentityCallBackListener selectIdentityCallBackListener;

    //横线
    private View view_spacing_one, view_spacing_two, view_spacing_three, view_spacing_four
            , view_spacing_five, view_spacing_six, view_spacing_seven;

    /**
     * 设置回调
     */
    public void setOnClickCallBackListener(SelectIdentityCallBackListener selectIdentityCallBackListener) {
        this.selectIdentityCallBackListener = selectIdentityCallBackListener;
    }

    /**
     * Code of the current choice ("1", "2", "3", "4", "6" or "7"), or empty when nothing is
     * chosen; it is what the next button hands to the callback.
     */
    private String identity = "";//身份

    public SelectIdentityView(Context context) {
        // Delegates to the two-argument constructor, which inflates the layout and wires the
        // children.
        this(context, null);
        mContext = context;
    }

    public SelectIdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout must be inflated and findViewId must run before any selection method, since
        // setEnabledFalse and setViewEnabled use the looked-up children directly.
        initView();
    }

    public SelectIdentityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectIdentityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        inflate(mContext, R.layout.view_select_indentity, this);
        findViewId();
        setEnabledFalse();
        // Stays -1 when the stored identity is not one of the six known codes (for example "5"),
        // so no case below matches and every option stays unselected.
        int identity1 = -1;
        String str = UserPreferences.getIdentity();
        switch (str) {
            case "1":
                identity1 = 0;
                break;
            case "2":
                identity1 = 1;
                break;
            case "3":
                identity1 = 2;
                break;
            case "4":
                identity1 = 3;
                break;
            case "6":
                identity1 = 4;
                break;
            case "7":
                identity1 = 5;
                break;
        }
        // Each stored code comes back out as the same number, so the preselected row and the
        // identity field match what was stored; for example "6" becomes 4 here and then
        // setViewEnabled(6) selects tv_enterprise.
        switch (identity1) {
            case 0:
                setViewEnabled(1);
                break;
            case 1:
                setViewEnabled(2);
                break;
            case 2:
                setViewEnabled(3);
                break;
            case 3:
                setViewEnabled(4);
                break;
            case 4:
                setViewEnabled(6);
                break;
            case 5:
                setViewEnabled(7);
                break;
        }//判断选中状态
    }


    private void findViewId() {
        // This id comes from com.galtatec.common.R, not the app's R. The check in onClick uses the same
        // constant and must stay matched with it.
        tv_workers = (LinearLayout) findViewById(com.galtatec.common.R.id.tv_workers);//工作者
        tv_workers.setOnClickListener(this);

        tv_physician = (LinearLayout) findViewById(R.id.tv_physician);//技术者
        tv_physician.setOnClickListener(this);

        tv_technology = (LinearLayout) findViewById(R.id.tv_technology);//医生
        tv_technology.setOnClickListener(this);

        tv_construction = (LinearLayout) findViewById(R.id.tv_construction);//施工单位
        tv_construction.setOnClickListener(this);

        tv_enterprise = (LinearLayout) findViewById(R.id.tv_enterprise);//企业
        tv_enterprise.setOnClickListener(this);

        tv_association = (LinearLayout) findViewById(R.id.tv_association);//协会
        tv_association.setOnClickListener(this);

        rl_tags_of_next_set_list = (RelativeLayout) findViewById(R.id.rl_tags_of_next_set_list);//下一步按钮
        rl_tags_of_next_set_list.setOnClickListener(this);

        //横线
        view_spacing_one = findViewById(R.id.view_spacing_one);
        view_spacing_two = findViewById(R.id.view_spacing_two);
        view_spacing_three = findViewById(R.id.view_spacing_three);
        view_spacing_four = findViewById(R.id.view_spacing_four);
        view_spacing_five = findViewById(R.id.view_spacing_five);
        view_spacing_six = findViewById(R.id.view_spacing_six);
        view_spacing_seven = findViewById(R.id.view_spacing_seven);

        tv_association_txt = (TextView) findViewById(R.id.tv_association_txt);//协会Icon
        //加载字体
        Typeface tf = FontsUtils.getHYZIJTTypeface(mContext);
        tv_association_txt.setTypeface(tf);


    }

    /**
     * 对应选中某一个View
     * 1 工作者
     * 2 医生
     * 3 技术者
     * 4 施工单位
     * 6 企业
     * 7 协会
     */
    private void setViewEnabled(int indexId) {
        // Clearing every row first keeps a single row selected; it also means the isSelected
        // guards below always pass, so tapping the current choice selects it again instead of
        // clearing it.
        setEnabledFalse();
        // Reset so that an index matching no case leaves identity empty and no row selected.
        identity = "";
        switch (indexId) {
            case 1:
                // Every case follows the same pattern: grow the row from 69 dp to 97 dp, mark it
                // selected, store its code and hide the two divider lines that border it.
                if (!tv_workers.isSelected()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_workers.getLayoutParams();
                    layoutParams.height = dpToPx(97);
                    tv_workers.setLayoutParams(layoutParams);//设置为选中的高度
                    tv_workers.setSelected(true);//设置选中状态
                    identity = "1";
                    // The hidden dividers differ by row: workers hides three and four, technology
                    // four and five, physician two and three, construction five and six,
                    // enterprise six and seven, association one and two.
                    view_spacing_three.setVisibility(View.GONE);//三 横线
                    view_spacing_four.setVisibility(View.GONE);//四 横线
                }
                break;
            case 2:
                if (!tv_technology.isSelected()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_technology.getLayoutParams();
                    layoutParams.height = dpToPx(97);
                    tv_technology.setLayoutParams(layoutParams);//设置为选中的高度
                    tv_technology.setSelected(true);//设置选中状态
                    identity = "2";
                    view_spacing_four.setVisibility(View.GONE);//四 横线
                    view_spacing_five.setVisibility(View.GONE);//五 横线
                }
                break;
            case 3:
                if (!tv_physician.isSelected()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_physician.getLayoutParams();
                    layoutParams.height = dpToPx(97);
                    tv_physician.setLayoutParams(layoutParams);//设置为选中的高度
                    tv_physician.setSelected(true);//设置选中状态
                    identity = "3";
                    view_spacing_two.setVisibility(View.GONE);//二 横线
                    view_spacing_three.setVisibility(View.GONE);//三 横线
                }
                break;
            case 4:
                if (!tv_construction.isSelected()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_construction.getLayoutParams();
                    layoutParams.height = dpToPx(97);
                    tv_construction.setLayoutParams(layoutParams);//设置为选中的高度
                    tv_construction.setSelected(true);//设置选中状态
                    identity = "4";
                    view_spacing_five.setVisibility(View.GONE);//五 横线
                    view_spacing_six.setVisibility(View.GONE);//六 横线
                }
                break;
            case 6:
                if (!tv_enterprise.isSelected()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_enterprise.getLayoutParams();
                    layoutParams.height = dpToPx(97);
                    tv_enterprise.setLayoutParams(layoutParams);//设置为选中的高度
                    tv_enterprise.setSelected(true);//设置选中状态
                    identity = "6";
                    view_spacing_six.setVisibility(View.GONE);//六 横线
                    view_spacing_seven.setVisibility(View.GONE);//七 横线
                }
                break;
            case 7:
                if (!tv_association.isSelected()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_association.getLayoutParams();
                    layoutParams.height = dpToPx(97);
                    tv_association.setLayoutParams(layoutParams);//设置为选中的高度
                    tv_association.setSelected(true);//设置选中状态
                    identity = "7";
                    view_spacing_one.setVisibility(View.GONE);//一 横线
                    view_spacing_two.setVisibility(View.GONE);//二 横线
                }
                break;
        }

    }

    private void setEnabledFalse() {
        tv_workers.setSelected(false);
        tv_technology.setSelected(false);
        tv_physician.setSelected(false);
        tv_construction.setSelected(false);
        tv_enterprise.setSelected(false);
        tv_association.setSelected(false);

        view_spacing_one.setVisibility(View.VISIBLE);//一 横线
        view_spacing_two.setVisibility(View.VISIBLE);//二 横线
        view_spacing_three.setVisibility(View.VISIBLE);//三 横线
        view_spacing_four.setVisibility(View.VISIBLE);//四 横线
        view_spacing_five.setVisibility(View.VISIBLE);//五 横线
        view_spacing_six.setVisibility(View.VISIBLE);//六 横线
        view_spacing_seven.setVisibility(View.VISIBLE);//七 横线


        // Restores every row to the unselected height of 69 dp; the casts assume each row sits
        // directly inside a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_workers.getLayoutParams();
        layoutParams.height = dpToPx(69);
        tv_workers.setLayoutParams(layoutParams);//工作者

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_technology.getLayoutParams();
        layoutParams1.height = dpToPx(69);
        tv_technology.setLayoutParams(layoutParams1);//医生

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_physician.getLayoutParams();
        layoutParams2.height = dpToPx(69);
        tv_physician.setLayoutParams(layoutParams2);//技术者

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv_construction.getLayoutParams();
        layoutParams3.height = dpToPx(69);
        tv_construction.setLayoutParams(layoutParams3);//施工单位

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tv_enterprise.getLayoutParams();
        layoutParams4.height = dpToPx(69);
        tv_enterprise.setLayoutParams(layoutParams4);//企业

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) tv_association.getLayoutParams();
        layoutParams5.height = dpToPx(69);
        tv_association.setLayoutParams(layoutParams5);//协会
    }

    //dp转为px
    private int dpToPx(int dp) {
        // Scales by the screen density and rounds to the nearest pixel; at density 3.0, 97 dp
        // gives 291 px and 69 dp gives 207 px, while at density 1.5, 69 dp gives 103.5, which
        // rounds to 104.
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public void onClick(View view) {
        // Maps each tapped row to the index setViewEnabled expects; tv_technology maps to 2 and
        // tv_physician to 3, matching the identity codes those rows store.
        if (view.getId() == com.galtatec.common.R.id.tv_workers) {
            setViewEnabled(1);
        } else if (view.getId() == R.id.tv_technology) {
            setViewEnabled(2);
        } else if (view.getId() == R.id.tv_physician) {
            setViewEnabled(3);
        } else if (view.getId() == R.id.tv_construction) {
            setViewEnabled(4);
        } else if (view.getId() == R.id.tv_enterprise) {
            setViewEnabled(6);
        } else if (view.getId() == R.id.tv_association) {
            setViewEnabled(7);
        } else if (view.getId() == R.id.rl_tags_of_next_set_list) {//下一步
            // Nothing happens if no listener has been set.
            if (selectIdentityCallBackListener != null) {
                // identity may still be empty here if the stored value matched no option and the
                // user has not tapped one; the callback gets that empty string as it is.
                selectIdentityCallBackListener.OnClickButton(0, identity, false);
            }
        }

    }
}
