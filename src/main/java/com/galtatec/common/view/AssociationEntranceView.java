/*
 * A compound row view that inflates its own layout, looks up its children and, when tapped, opens
 * an association home page through TechnicianHelp. setViewStyle stores the id and title that the
 * click listener reads later. It also restyles the background, title colour, arrow tint and which
 * optional parts show. Both stored values start empty, so taps do nothing until setViewStyle
 * supplies a non-empty id and title.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.help.TechnicianHelp;

public class AssociationEntranceView extends LinearLayout {

    /**
     * Set in every constructor before initView runs, because inflation uses this context.
     */
    private Context mContext;
    private View view_left_empty;
    private ImageView iv_assistant_icon;
    private TextView tv_assistant_title, tv_assistant_right_con;
    private ImageView tv_assistant_right;
    private LinearLayout ll_view_root;
    /**
     * Both default to empty strings, so the click guard fails until setViewStyle replaces them;
     * the listener reads them at tap time, so a later setViewStyle call changes the target.
     */
    private String associationId = "";
    private String associationTitle = "";

    public AssociationEntranceView(Context context) {
        // Delegates to the two-argument constructor, which inflates the layout. The three- and
        // four-argument constructors inflate it as well.
        this(context, null);
        mContext = context;
    }

    public AssociationEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AssociationEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public AssociationEntranceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Children exist only after the layout is inflated into this view, so findViewId must
        // follow this call.
        inflate(mContext, R.layout.view_assioication_entrance, this);
        findViewId();
        // The listener is on this root view itself, not on any one child.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null like an empty string, so null values passed to
                // setViewStyle also block navigation.
                if (!TextUtils.isEmpty(associationId) && !TextUtils.isEmpty(associationTitle)) {
                    // The part after the first hyphen is passed on, e.g. "A-B-C" gives "B"; a
                    // title without one is passed whole.
                    String[] titleParts = associationTitle.split("-");
                    TechnicianHelp.startAssociationHomePageActivity(titleParts.length > 1 ? titleParts[1] : associationTitle, associationId);
                }
            }
        });
    }

    /**
     * 设置信息内容
     *
     * @param type             1:通用--蓝色底  2:通用--半透明白  3:主页头部使用--蓝色底
     * @param contentText      推广内容（未使用）
     * @param associationTitle 首先展示的内容
     */
    public void setViewStyle(int type, String contentText, String associationTitle, String associationId) {
        // Stored before the switch, so even a type with no matching case still updates the click
        // target.
        this.associationId = associationId;
        this.associationTitle = associationTitle;
        // A type other than 1, 2 or 3 matches no case, leaving the background, title text and tint
        // as they were.
        switch (type) {
            //============================通用--蓝色底================================
            case 1:
                ll_view_root.setBackgroundResource(R.drawable.shape_rect_4_edf4fe);
                // Types 1 and 2 hide the left spacer and right text, and differ only in background
                // drawable and colour.
                view_left_empty.setVisibility(View.GONE);
                tv_assistant_title.setText(associationTitle);
                tv_assistant_title.setTextColor(getResources().getColor(R.color.common_color_093C90));
                tv_assistant_right_con.setVisibility(GONE);
                // The arrow image is tinted to the title colour, so the text and icon always
                // match.
                tv_assistant_right.setColorFilter(getResources().getColor(R.color.common_color_093C90));
                break;
            case 2:
                //============================通用--半透明白================================
                ll_view_root.setBackgroundResource(R.drawable.shape_093c90_percent_6_bg);
                view_left_empty.setVisibility(View.GONE);
                tv_assistant_title.setText(associationTitle);
                tv_assistant_title.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
                tv_assistant_right_con.setVisibility(GONE);
                tv_assistant_right.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                break;
            case 3:
                //============================主页头部使用--蓝色底================================
                ll_view_root.setBackgroundResource(R.drawable.assistant_entrance_strip);
                // Only type 3 shows the left spacer and the right-hand text.
                view_left_empty.setVisibility(View.VISIBLE);
                tv_assistant_title.setText(associationTitle);
                tv_assistant_title.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
                tv_assistant_right_con.setVisibility(View.VISIBLE);
                tv_assistant_right.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                break;
        }
    }

    private void findViewId() {
        view_left_empty = findViewById(R.id.view_left_empty);
        // The casts assume these view types in the layout; a mismatch throws ClassCastException
        // while the view is being constructed.
        iv_assistant_icon = (ImageView) findViewById(R.id.iv_assistant_icon);
        tv_assistant_title = (TextView) findViewById(R.id.tv_assistant_title);
        tv_assistant_right_con = (TextView) findViewById(R.id.tv_assistant_right_con);
        tv_assistant_right = (ImageView) findViewById(R.id.tv_assistant_right);
        ll_view_root = (LinearLayout) findViewById(R.id.ll_view_root);
    }
}
