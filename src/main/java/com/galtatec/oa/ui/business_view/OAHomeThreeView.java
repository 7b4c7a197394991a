/*
 * Renders one home-menu tile. setData binds an item, loads its icon through GlideUtils, picks a
 * title and sizes a red count badge; four known codes get a red-highlighted HTML title, and any
 * other code shows the item's name. A tap passes the bound item's code and name to
 * OAHomeMenuJumpHelp. initView registers the view with the default EventBus, so onEvent later
 * receives event 1253 on the main thread, rewrites the bound item's count from a code-to-count map
 * and redraws the badge. onEvent reads the item without a null check, so setData must bind one
 * before such an event arrives.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.oa.R;
import com.galtatec.oa.help.OAHomeMenuJumpHelp;
import com.galtatec.oa.module.HomeProjectListModule;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Set;

public class OAHomeThreeView extends LinearLayout implements OnClickCallBackListener {

    private Context mContext;
    /**
     * Item last passed to setData. The click handler reads it, and onEvent reads its code and
     * writes the new count back into it with setRedNum.
     */
    private HomeProjectListModule.ListBean listBean;

    private ImageView iv_third_img;
    private TextView tv_third_num;
    private TextView tv_third_name;

    /**
     * Copy of the bound code taken in setData; onEvent only logs it and matches keys against
     * listBean.getCode() instead.
     */
    private String code = "";

    public OAHomeThreeView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Only this constructor sets the context and calls initView, so it alone inflates the layout
     * and registers for events; the one-argument form reaches it through this(context, null).
     */
    public OAHomeThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public OAHomeThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public OAHomeThreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflation must come first, because the children that findViewId looks up exist only once
        // the layout is attached to this view.
        inflate(mContext, R.layout.adapter_home_project_third, this);
        EventBus.getDefault().register(this);
        findViewId();
    }

    private void findViewId() {
        iv_third_img = findViewById(R.id.iv_third_img);
        tv_third_num = findViewById(R.id.tv_third_num);
        tv_third_name = findViewById(R.id.tv_third_name);
        // Taps that come before setData has bound an item are dropped by the null check.
        setOnClickListener(v -> {
            if (listBean != null) {
                OAHomeMenuJumpHelp.OAHomeMenuJump(mContext, listBean.getCode(), listBean.getName());
            }
        });
    }

    public void setData(HomeProjectListModule.ListBean listBean) {
        this.listBean = listBean;
        code = listBean.getCode();
        GlideUtils.loadImageView(mContext, listBean.getIcon(), iv_third_img);
        // Maps the item code to a title style. Any code outside the four cases keeps -1 and falls
        // to the default branch, which shows the plain name. For example,
        // APP_PROJECT_FILINGS_RECORD_ITEM gives 3, which shares the 项目备案 title with 2.
        int type = -1;
        switch (listBean.getCode()) {
            case "APP_PROJECT_MANAGE_RECORD_ITEM":
                type = 2;
                break;
            case "APP_PROJECT_FILINGS_RECORD_ITEM":
                type = 3;
                break;
            case "APP_PROJECT_FILINGS_EXPERT_ITEM":
                type = 0;
                break;
            case "APP_PROJECT_FILINGS_LOCK_ITEM":
                type = 1;
                break;
        }
        // Html.fromHtml turns <br> into a line break and the strong/font tags into a bold red
        // span, so each known tile gets a two-line title with one highlighted phrase.
        switch (type) {
            case 0:
                tv_third_name.setText(Html.fromHtml("企业/专家" + "<br>" + "<strong><font color = '#F11F1F'>档案备案</font></strong>公示区"));
                break;
            case 1:
                tv_third_name.setText(Html.fromHtml("企业/专家" + "<br>" + "<strong><font color = '#F11F1F'>锁定</font></strong>公示区"));
                break;
            case 2:
            case 3:
                tv_third_name.setText(Html.fromHtml("<strong><font color = '#F11F1F'>项目备案</font></strong>" + "<br>" + "公示区"));
                break;
            default:
                tv_third_name.setText(listBean.getName());
                break;
        }

        // The badge is hidden, keeping its space (INVISIBLE), for an empty count, the string "0",
        // or any value that parses to zero or less. A non-integer string makes parseInt throw.
        // Visible sizes go by character count: "7" gives a 17dp oval, "42" a 22dp rounded rect,
        // and "150" a 26dp rect reading "99+".
        if (!TextUtils.isEmpty(listBean.getRedNum())) {
            if (listBean.getRedNum().equals("0") || Integer.parseInt(listBean.getRedNum()) <= 0) {
                tv_third_num.setVisibility(INVISIBLE);
            } else {
                // Only the width changes here; the height stays as the layout set it, whereas
                // onEvent also fixes it at 17dp.
                ViewGroup.LayoutParams lp = tv_third_num.getLayoutParams();
                if (listBean.getRedNum().length() > 2) {
                    lp.width = ScreenUtil.instance(mContext).dip2px(26);
                    tv_third_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                    tv_third_num.setText("99+");
                } else if (listBean.getRedNum().length() > 1) {
                    lp.width = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(22);
                    tv_third_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                    tv_third_num.setText(listBean.getRedNum());
                } else {
                    lp.width = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(17);
                    tv_third_num.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                    tv_third_num.setText(listBean.getRedNum());
                }
                tv_third_num.setLayoutParams(lp);
                tv_third_num.setVisibility(VISIBLE);
            }
        } else {
            tv_third_num.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void OnClickButton(int viewId, String action, int l, String buttonGroup, boolean buttonActive, Object obj) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        // Only event code 1253 is handled. Its data is cast to a HashMap whose keys are item codes
        // and whose values are counts, and data of any other type makes the cast fail.
        if (eventCenter.getEventCode() == 1253) {
            HashMap hashMap = (HashMap) eventCenter.getData();
            TLog.e("techHomeModel", "techHomeModel:Gson-code:" + new Gson().toJson(hashMap));
            TLog.e("techHomeModel", "techHomeModel:Gson-code:" + code);
            Set set = hashMap.keySet();
            // Looks for the key equal to the bound code and stops after the first match. If none
            // matches, the badge keeps its current state.
            for (Object key : set) {
                if (listBean.getCode().equals((String) key)) {
                    TLog.e("HomeProjectThirdAdapter", "techHomeModel oa:hashMap1:" + (String) key);
                    // Counts become text through String.valueOf, so a floating value such as 12.0
                    // prints as "12.0". Splitting on the regex \.0 (a literal dot, then zero)
                    // leaves "12". A value like "3" has no such suffix and is stored as is.
                    if (String.valueOf(hashMap.get(key)).endsWith(".0")) {
                        String strs[] = String.valueOf(hashMap.get(key)).split("\\.0");
                        listBean.setRedNum(strs[0]);
                    } else {
                        listBean.setRedNum(String.valueOf(hashMap.get(key)));
                    }
                    if (!TextUtils.isEmpty(listBean.getRedNum())) {
                        // Here only the literal "0" hides the badge, and nothing is parsed. Any
                        // other value goes straight to the same 17/22/26dp width rules and "99+"
                        // cap as in setData.
                        if (listBean.getRedNum().equals("0")) {
                            tv_third_num.setVisibility(INVISIBLE);
                        } else {
                            ViewGroup.LayoutParams lp = tv_third_num.getLayoutParams();
                            if (listBean.getRedNum().length() > 2) {
                                lp.width = ScreenUtil.instance(mContext).dip2px(26);
                                tv_third_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                                tv_third_num.setText("99+");
                            } else if (listBean.getRedNum().length() > 1) {
                                lp.width = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(22);
                                tv_third_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                                tv_third_num.setText(listBean.getRedNum());
                            } else {
                                lp.width = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(17);
                                tv_third_num.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                                tv_third_num.setText(listBean.getRedNum());
                            }
                            // Every visible size gets the same fixed 17dp height.
                            lp.height = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(17);
                            tv_third_num.setLayoutParams(lp);
                            tv_third_num.setVisibility(VISIBLE);

                        }
                    } else {
                        tv_third_num.setVisibility(INVISIBLE);
                    }
                    break;
                }
            }
            // Runs after the map scan, whatever it found. The APP_FINANCE_MINE_REPORT_LINK_ITEM
            // tile always shows a 21x21dp badge reading 新 when event 1253 arrives, replacing any
            // count text; the background stays as last set.
            if ("APP_FINANCE_MINE_REPORT_LINK_ITEM".equals(listBean.getCode())) {
                ViewGroup.LayoutParams lp = tv_third_num.getLayoutParams();
                lp.width = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(21);
                lp.height = ScreenUtil.instance(OAHomeThreeView.this.mContext).dip2px(21);
                tv_third_num.setLayoutParams(lp);
                tv_third_num.setText("新");
                tv_third_num.setVisibility(VISIBLE);
            }
        }
    }
}
