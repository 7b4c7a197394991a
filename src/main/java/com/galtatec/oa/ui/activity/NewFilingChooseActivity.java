/*
 * Lets the user pick how to add a filing and then opens the next screen for that choice. Every tap
 * except back goes through one click listener. That listener stores the choice in the integer
 * field isChooseFiling and restyles the cards, check texts and next button to match. Choosing a
 * new filing expands the payer-option panel, choosing to append collapses it, and the next button
 * opens a different screen for each state. The openHolder, closeHolder and ofItemViewHeight
 * helpers animate a view between its current height and its wrap-content height, and an event with
 * code 1240 closes the activity.
 */
package com.galtatec.oa.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.UMExpandLayout;
import com.galtatec.common.view.recycleritemanim.LayoutAnimator;
import com.galtatec.common.view.recycleritemanim.ViewHolderAnimator;
import com.galtatec.oa.R;
import com.torsarex.app.commonlib.ui.widgets.common.ShadowLayout;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

public class NewFilingChooseActivity extends BaseActivity {
   private ShadowLayout layout_first_new;
    private UMExpandLayout ll_choose_view;
    private LinearLayout ll_choose_filing, ll_new_filing, ll_more_pro, ll_sing_pro, ll_more_pro_department;
    private TextView tv_check;
    private TextView tv_check2;
    private TextView next_tv;
    private ImageView iv_img;
    private TextView tv_more_pro, tv_sing_pro, tv_more_pro_department;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_filing_choose;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(NewFilingChooseActivity.this);
        StatusBarUtil.StatusBarDarkMode(NewFilingChooseActivity.this);
        // The bar is made transparent, so this spacer view takes the status-bar height to keep
        // content below the system icons.
        $(R.id.oa_home_view_bar).getLayoutParams().height = DeviceUtils.getStatusBarHeight(NewFilingChooseActivity.this);
        ll_choose_view = (UMExpandLayout) $(R.id.ll_choose_view);
        // Starts collapsed so the payer options stay hidden until a new filing is chosen; the
        // append branch relies on this when it skips collapsing from state 0.
        ll_choose_view.collapse();
        findViewId();
    }

    private void findViewId() {
        layout_first_new = (ShadowLayout) $(R.id.layout_first_new);
        tv_check = (TextView) $(R.id.tv_check);
        tv_check2 = (TextView) $(R.id.tv_check2);
        iv_img = (ImageView) $(R.id.iv_img);
        // Only the two cards, the three payer rows and the next button share onClick; back gets
        // its own handler, and the check texts and image get no listener.
        ll_choose_filing = (LinearLayout) $(R.id.ll_choose_filing, onClick);
        ll_new_filing = (LinearLayout) $(R.id.ll_new_filing, onClick);
        next_tv = (TextView) $(R.id.next_tv, onClick);
        // Half opacity only marks the button as not ready; it stays clickable, and in states 0 and
        // 1 a tap shows a prompt instead of navigating.
        next_tv.setAlpha(0.5f);
        ll_more_pro = (LinearLayout) $(R.id.ll_more_pro, onClick);
        ll_sing_pro = (LinearLayout) $(R.id.ll_sing_pro, onClick);
        ll_more_pro_department = (LinearLayout) $(R.id.ll_more_pro_department, onClick);
        tv_more_pro = (TextView) $(R.id.tv_more_pro);
        tv_sing_pro = (TextView) $(R.id.tv_sing_pro);
        tv_more_pro_department = (TextView) $(R.id.tv_more_pro_department);
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Choice state: 0 nothing chosen, 1 new filing without a payer option, 2 ll_sing_pro, 3
     * ll_more_pro, 5 ll_more_pro_department, 4 append to an existing filing; 3 and 5 are also
     * passed on as codes.
     */
    private int isChooseFiling = 0;
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /*选择新备案方式*/
            if (v.getId() == R.id.ll_new_filing) {
                // Tapping again in states 1, 2, 3 and 5 keeps the current payer choice.
                if (isChooseFiling == 1 || isChooseFiling == 2 || isChooseFiling == 3 || isChooseFiling == 5) {
                } else {
                    // Reached from state 0 or 4, so state becomes 1 and next dims again until a
                    // payer row is picked; coming from 4, all three payer texts were already
                    // disabled by that branch.
                    ll_choose_view.expand();
                    isChooseFiling = 1;
                    ll_new_filing.setBackgroundResource(R.drawable.shape_stroke_rect_12_blue_white);
                    ll_choose_filing.setBackgroundResource(R.drawable.shape_stroke_rect_12_white);
                    tv_check.setEnabled(true);
                    tv_check2.setEnabled(false);
                    next_tv.setAlpha(0.5f);
                }
            } else if (v.getId() == R.id.ll_choose_filing) {
                /*选择已备案项目追加*/
                if (isChooseFiling == 4) {
                } else {
                    // At 0 the panel is still collapsed from initViewsAndEvents, so only states 1,
                    // 2, 3 and 5 collapse it here.
                    if (isChooseFiling != 0) {
                        ll_choose_view.collapse();
                    }
                    isChooseFiling = 4;
                    ll_choose_filing.setBackgroundResource(R.drawable.shape_stroke_rect_12_blue_white);
                    ll_new_filing.setBackgroundResource(R.drawable.shape_stroke_rect_12_white);
                    tv_check.setEnabled(false);
                    tv_check2.setEnabled(true);
                    // Clearing all three payer texts means a later return to new filing shows none
                    // checked, which matches state 1.
                    tv_more_pro.setEnabled(false);
                    tv_sing_pro.setEnabled(false);
                    tv_more_pro_department.setEnabled(false);
                    next_tv.setAlpha(1f);
                }
            } else if (v.getId() == R.id.next_tv) {
                if (isChooseFiling == 0) {
                    // State 0: neither card has been tapped yet.
                    Toast.makeText(mContext, "点击选择备案新增方式", Toast.LENGTH_SHORT).show();
                } else if (isChooseFiling == 1) {
                    // Example: after tapping only ll_new_filing, the state is 1 and this prompt
                    // asks for a payer option.
                    Toast.makeText(mContext, "点击选择“独家付费单位”或“多个付费单位”", Toast.LENGTH_SHORT).show();
                } else if (isChooseFiling == 2) {
                    // The single-payer screen gets a fixed 1, while the branch below forwards the
                    // state itself (3 or 5), so the opened screen can tell those two variants
                    // apart.
                    OAHelp.startSingleFilingActivity(1, "", "");
                } else if (isChooseFiling == 3 || isChooseFiling == 5) {
                    OAHelp.startOverpayFilingActivity(isChooseFiling, "", "");
                } else if (isChooseFiling == 4) {
                    OAHelp.startHistoryProjectListActivity();
                }
            } else if (v.getId() == R.id.ll_sing_pro) {
                /*选择 单个付款单位*/
                if (isChooseFiling == 2) {
                } else {
                    // Each payer row enables only its own text and disables the other two, so at
                    // most one of the three shows as chosen, and next goes to full opacity.
                    isChooseFiling = 2;
                    tv_sing_pro.setEnabled(true);
                    tv_more_pro.setEnabled(false);
                    tv_more_pro_department.setEnabled(false);
                    next_tv.setAlpha(1f);
                }
            } else if (v.getId() == R.id.ll_more_pro) {
                /*选择 多个付款单位*/
                if (isChooseFiling == 3) {
                } else {
                    isChooseFiling = 3;
                    tv_more_pro.setEnabled(true);
                    tv_sing_pro.setEnabled(false);
                    tv_more_pro_department.setEnabled(false);
                    next_tv.setAlpha(1f);
                }

            } else if (v.getId() == R.id.ll_more_pro_department) {
                if (isChooseFiling == 5) {
                } else {
                    // Same pattern as the two payer rows above, with state 5.
                    isChooseFiling = 5;
                    tv_more_pro_department.setEnabled(true);
                    tv_sing_pro.setEnabled(false);
                    tv_more_pro.setEnabled(false);
                    next_tv.setAlpha(1f);
                }
            }
        }
    };


    /**
     * Without animation the view is simply shown; with it, clickView's height animates to its
     * wrap-content size while expandView's alpha runs toward 1 over 800 ms, both in one
     * AnimatorSet.
     */
    private void openHolder(final View clickView, final View expandView, boolean isAnim) {
        if (!isAnim) expandView.setVisibility(View.VISIBLE);
        else {
            Animator heightAnim = ofItemViewHeight(clickView);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(expandView, View.ALPHA, 1);
            alpha.setDuration(800);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(heightAnim, alpha);
            set.start();
            expandView.setVisibility(View.VISIBLE);
            expandView.setAlpha(1.f);
        }
    }

    /**
     * The GONE visibility and zero alpha are set in both the end and the cancel callbacks, so a
     * cancelled animation still leaves the view hidden rather than half shown.
     */
    private void closeHolder(final View clickView, final View expandView, boolean isAnim) {
        if (!isAnim) {
            expandView.setVisibility(View.GONE);
            expandView.setAlpha(0.f);
        } else {
            Animator heightAnim = ofItemViewHeight(clickView);
            heightAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    expandView.setVisibility(View.GONE);
                    expandView.setAlpha(0.f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    expandView.setVisibility(View.GONE);
                    expandView.setAlpha(0.f);
                }
            });
            heightAnim.start();
        }
    }

    /**
     * Animates from the view's last measured height to the height it measures at now, with width
     * capped at the parent's measured width and height unconstrained. For example, a row last
     * measured at 120 px that now wraps to 300 px gives an animator from 120 to 300. The listener
     * is given MATCH_PARENT width and WRAP_CONTENT height.
     */
    public static Animator ofItemViewHeight(View from) {
        // The parent is needed for its width, so a detached view throws IllegalStateException
        // instead of measuring against nothing.
        View parent = (View) from.getParent();
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }
        int start = from.getMeasuredHeight();
        // This re-measure overwrites the measured height, which is why start is read first.
        from.measure(View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int end = from.getMeasuredHeight();
        Animator animator = LayoutAnimator.ofHeight(from, start, end);
        animator.addListener(new ViewHolderAnimator.LayoutParamsAnimatorListener(from, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class handles every event first; only code 1240 also closes this screen.
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == 1240) {
            finish();
        }
    }
}
