/*
 * Shows the details tab of a micro-class course, built from one serialized course bean passed in
 * the fragment arguments. After the views are looked up, setData fills them once: the title with
 * an optional icon, play count and total time, a price row whose labels depend on ownership,
 * payment state, discount flag and authority type, the discount and training tips, the lecturer,
 * tag and document lists, and an HTML introduction in a WebView. A click on the price row passes
 * the course's payment fields to the hosting context through FristFragmentCourseDetailListener,
 * which that context must implement. A click on a training tip opens the single related item or a
 * chooser dialog. Login is checked before buying, opening a document or searching a tag, and the
 * discount tip sends logged-out users to login.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.coupon.view.CouponLabelView;
import com.galtatec.common.view.AssociationEntranceView;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.listener.ImageJavascriptInterface;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassLectureListActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassDetailsCourseDocumentListAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassDetailsCourseLetureListAdapter;
import com.torsarex.app.classroomlib.ui.view.MaxRecyclerView;
import com.torsarex.app.classroomlib.ui.view.MicroClassLabelView;
import com.torsarex.app.classroomlib.ui.view.VerticalImageSpan;
import com.torsarex.app.classroomlib.ui.widgets.MicroClassDetailsSpecialFriendlyTips;
import com.torsarex.app.classroomlib.utils.JqStrUtil;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one course bean; setData binds every view from it, and the instance itself handles clicks
 * on the price row and the training tip views through onClick.
 */
public class MicroClassDetailsCourseFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * State wrapper for the page; setData puts it into state 2 when the course has no title, and
     * then binds nothing else.
     */
    private MultiStateView micro_class_course_msv_wrap;
    private TextView tv_micro_class_course_title;
    private AssociationEntranceView association_identity_entrance;
    /**
     * 播放次数
     */
    private TextView tv_micro_class_course_watch;
    /**
     * 播放时间长
     */
    private TextView tv_micro_class_course_long;
    /**
     * 课程价格
     */
    private TextView ll_micro_class_course_pay_type;
    private ImageView iv_micro_class_home_model_more;
    /**
     * 原价
     */
    private TextView ll_micro_class_course_or_pay_type;
    /**
     * 立即购买/已购买
     */
    private TextView tv_micro_class_course_txt;
    private LinearLayout ll_micro_class_course_right;
    private RelativeLayout rl_micro_class_course_pay_type;
    /**
     * 讲师名字列表
     */
    private MaxRecyclerView rlv_micro_class_course_lecture_list;
    private TextView tv_micro_class_course_lecture;
    /**
     * 资料下载列表
     */
    private MaxRecyclerView rlv_micro_class_course_ducument_list;
    private ImageView iv_micro_class_course_free;
    /**
     * 标签
     */
    private MicroClassLabelView hot_micro_class_course_lab;
    private TextView tv_micro_class_course_ducument_list;
    /**
     * Shows the introduction HTML; setData turns JavaScript on and registers an interface under
     * the name held in method.
     */
    private WebView webView;
    private TextView tv_micro_class_course_introduce;

    private CouponLabelView coupon_label;
    private TextView tv_classroom_details_tips;
    private ImageView iv_classroom_tip_onclick;

    private LinearLayout lv_classroom_tip_onclick;

    private TextView tv_lecter_num;
    private TextView tv_classroom_no_discount_introduce;
    private TextView tv_classroom_medial_details_tip;
    private RelativeLayout rl_classroom_tip_item;

    /**
     * Host context cast to this callback in initViewsAndEvents; it receives the payment fields
     * when the price row is clicked for an unpaid course.
     */
    private FristFragmentCourseDetailListener fristFragmentCourseDetailListener;
    /**
     * Course read from the arguments under key course; every binding and click handler reads from
     * it, so it must be set before setData runs.
     */
    private MicroClassDetailsModel.CourseBean courseBean;
    /**
     * View-all prompt, built only when there are more than three lecturers; kept as a field so the
     * lecturer toggle can switch back to it after showing the collapse text.
     */
    private Spanned strC;

    /**
     * Stores the bean under key course, the same key initViewsAndEvents reads back, so the course
     * comes back from the arguments when the framework re-creates the fragment; the bean must be
     * Serializable for putSerializable.
     */
    public static MicroClassDetailsCourseFragment newInstance(MicroClassDetailsModel.CourseBean courseBean) {
        MicroClassDetailsCourseFragment fragment = new MicroClassDetailsCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("course", courseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The layout must provide every id looked up in findById, because each lookup is cast and then
     * used with no null check.
     */
    @Override
    protected int getContentViewLayoutID() {

        return R.layout.fragment_micro_class_details_course;
    }

    /**
     * The visibility hooks do nothing; all content is bound once from initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Order matters: views are looked up first, the host is cast to the callback, the course is
     * read from the arguments, and only then does setData bind it. The cast throws
     * ClassCastException if the hosting context does not implement
     * FristFragmentCourseDetailListener.
     */
    @Override
    protected void initViewsAndEvents() {
        findById();
        fristFragmentCourseDetailListener = (FristFragmentCourseDetailListener) mContext;
        courseBean = (MicroClassDetailsModel.CourseBean) getArguments().getSerializable("course");
        // Writes the whole bean as JSON to the error log under tag TAG on every creation.
        Log.e("TAG", "课程：" + new Gson().toJson(courseBean));
        setData();
    }

    /**
     * 数据设置
     */
    private void setData() {
        //优惠券列表
        coupon_label.getListData(1, "2", courseBean.getId() + "");
        //详情
        if (TextUtils.isEmpty(courseBean.getTitle())) {
            // A course without a title counts as missing: the wrapper switches to state 2, and
            // none of the sections below are bound, including the lists, tips and WebView.
            micro_class_course_msv_wrap.setViewState(2);
        } else {
            //播放次数
            tv_micro_class_course_watch.setText(courseBean.getWatchAmount() + "次播放");
            //播放时长
            tv_micro_class_course_long.setText("总时长：" + courseBean.getTotalTime());
            // The association entry shows only for a positive association id, which is passed as a
            // string with style 3; for example, 42 becomes "42".
            if (courseBean.getAssociationId() > 0) {
                association_identity_entrance.setVisibility(View.VISIBLE);
                association_identity_entrance.setViewStyle(3, courseBean.getAssociationIcon(), courseBean.getAssociationName(), courseBean.getAssociationId() + "");
            } else {
                association_identity_entrance.setVisibility(View.GONE);
            }

            // The training tip row is hidden when the tip text is empty; otherwise the text is
            // shown, with any @ replaced by the training price.
            if (TextUtils.isEmpty(courseBean.getTraniedTip())) {
                rl_speical_tips.setVisibility(View.GONE);
            } else {
                rl_speical_tips.setVisibility(View.VISIBLE);
                if (courseBean.getTraniedTip().contains("@")) {
                    // replace swaps every @ for the price text, while the highlight below places a
                    // single span at a fixed offset.
                    String traniedTip = courseBean.getTraniedTip().replace("@", String.valueOf(courseBean.getTraniedPrice()));
                    int color = 0xfff10215;
                    ColorStateList csl = ColorStateList.valueOf(color);
                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, 0, csl, null);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(traniedTip);
                    // The bold red span starts at index 2 and runs for as many characters as the
                    // price, so it covers the price only when the placeholder is the third
                    // character. Example: tip xx@ off with price 99 gives xx99 off, and the span
                    // covers indices 2 to 4, the text 99.
                    spannableStringBuilder.setSpan(textAppearanceSpan, 2, 2 + courseBean.getTraniedPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_classroom_details_tips.setText(spannableStringBuilder);
                } else {
                    tv_classroom_details_tips.setText(courseBean.getTraniedTip());
                }
            }

            // Courses this user published get the published-by-me label, a plain title with no
            // icon, and price labels that follow the discount flag; getIsMyIssue must not be null
            // here, because equals is called on it.
            if (courseBean.getIsMyIssue().equals("1")) {
                rl_micro_class_course_pay_type.setVisibility(View.VISIBLE);
                tv_micro_class_course_txt.setText("我发布的");
                tv_micro_class_course_title.setText(courseBean.getTitle());
                // The pay method is set first, so the empty-flag case and unmatched values still
                // show it; the branches below only change it to free or add or hide the struck
                // original price.
                ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                if (TextUtils.isEmpty(courseBean.getIsDiscount())) {
                    ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                } else if (courseBean.getIsDiscount().equals("0")) {
                    ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                    ll_micro_class_course_or_pay_type.setVisibility(View.GONE);
                } else if (courseBean.getIsDiscount().equals("1")) {
                    // The ternary turns a null type into an empty string so the string switch
                    // cannot throw NullPointerException; the empty case matches no label and
                    // leaves the views as set above.
                    switch (TextUtils.isEmpty(courseBean.getAuthorityType()) ? "" : courseBean.getAuthorityType()) {
                        case "0":
                            ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                            ll_micro_class_course_or_pay_type.setVisibility(View.GONE);
                            break;
                        // Types 1 to 4 keep the pay method and show the original price beside it,
                        // struck through.
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                            ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                            ll_micro_class_course_or_pay_type.setVisibility(View.VISIBLE);
                            //中划线
                            ll_micro_class_course_or_pay_type.setText(courseBean.getOriginalPrice());
                            // ORing the flag adds strike-through and keeps the label's existing
                            // paint flags; setting the flag alone would clear them.
                            ll_micro_class_course_or_pay_type.setPaintFlags(ll_micro_class_course_or_pay_type.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;

                        // Types 5 to 7 show the word free in place of the pay method, still with
                        // the struck original price.
                        case "5":
                        case "6":
                        case "7":
                            ll_micro_class_course_pay_type.setText("免费");
                            ll_micro_class_course_or_pay_type.setVisibility(View.VISIBLE);
                            //中划线
                            ll_micro_class_course_or_pay_type.setText(courseBean.getOriginalPrice());
                            ll_micro_class_course_or_pay_type.setPaintFlags(ll_micro_class_course_or_pay_type.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                    }
                }
            } else {
                //不是我发布的判断是付费还是非付费
                if (courseBean.getTradeType() > 0) {
                    //收费显示价格的，免费不显示
                    rl_micro_class_course_pay_type.setVisibility(View.VISIBLE);
                    // Unpaid shows the buy label with the arrow; paid shows the bought label and
                    // makes the arrow INVISIBLE, which keeps its space in the row instead of
                    // removing it.
                    if (courseBean.getIspay() == 0) {
                        //未付费去购买显示箭头
                        tv_micro_class_course_txt.setText("立即购买");
                        iv_micro_class_home_model_more.setVisibility(View.VISIBLE);
                    } else {
                        //已支付隐藏箭头
                        tv_micro_class_course_txt.setText("已购买");
                        iv_micro_class_home_model_more.setVisibility(View.INVISIBLE);
                    }
                    // Stays null unless the discount flag is 1 and the authority type is one of 1
                    // to 7; null means the title is shown as plain text.
                    Drawable drawables = null;
                    // Two leading spaces: the icon span below covers the first one, and the second
                    // leaves a gap before the title.
                    SpannableString spannableStrings = new SpannableString("  " + courseBean.getTitle());
                    if (TextUtils.isEmpty(courseBean.getIsDiscount())) {
                        tv_micro_class_course_title.setText(courseBean.getTitle());
                    } else if (courseBean.getIsDiscount().equals("0")) {
                        tv_micro_class_course_title.setText(courseBean.getTitle());
                    } else if (courseBean.getIsDiscount().equals("1")) {
                        //是否显示折扣
                        if (!TextUtils.isEmpty(courseBean.getAuthorityType())) {
                            // Each of types 1 to 7 picks its own title icon; type 0 and any other
                            // value leave drawables null.
                            switch (courseBean.getAuthorityType()) {
                                case "0":

                                    break;
                                case "1":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_nine_fire);
                                    break;
                                case "2":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_secen_fire);
                                    break;
                                case "3":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_five_fire);
                                    break;
                                case "4":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_two_fire);
                                    break;
                                case "5":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_boss_fire);
                                    break;
                                case "6":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_jingli_fire);
                                    break;
                                case "7":
                                    drawables = mContext.getResources().getDrawable(R.drawable.common_yuangong_fire);
                                    break;

                            }
                        }

                        if (drawables != null) {
                            //标题前显示标签图标
                            drawables.setBounds(0, 0, drawables.getIntrinsicWidth() / 3 * 2, drawables.getIntrinsicHeight() / 3 * 2);
                            // The span covers only index 0, so the image replaces the first space
                            // and the title text stays readable after it.
                            spannableStrings.setSpan(new VerticalImageSpan(drawables), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_micro_class_course_title.setText(spannableStrings);
                        } else {
                            tv_micro_class_course_title.setText(courseBean.getTitle());
                        }
                    }
                    // This second pass over the same flags sets the price labels; it runs after
                    // the purchase label was set above, so types 5 to 7 can overwrite that label.
                    if (TextUtils.isEmpty(courseBean.getIsDiscount())) {
                        ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                    } else if (courseBean.getIsDiscount().equals("0")) {
                        ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                        ll_micro_class_course_or_pay_type.setVisibility(View.GONE);
                    } else if (courseBean.getIsDiscount().equals("1")) {
                        // The string switch runs only on a non-empty type, so it never receives
                        // null.
                        if (!TextUtils.isEmpty(courseBean.getAuthorityType())) {
                            switch (courseBean.getAuthorityType()) {
                                case "0":
                                    ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                                    ll_micro_class_course_or_pay_type.setVisibility(View.GONE);
                                    break;
                                case "1":
                                case "2":
                                case "3":
                                case "4":
                                    ll_micro_class_course_pay_type.setText(courseBean.getPayMethod());
                                    ll_micro_class_course_or_pay_type.setVisibility(View.VISIBLE);
                                    //中划线
                                    ll_micro_class_course_or_pay_type.setText(courseBean.getOriginalPrice());
                                    ll_micro_class_course_or_pay_type.setPaintFlags(ll_micro_class_course_or_pay_type.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    break;

                                case "5":
                                case "6":
                                case "7":
                                    // These types replace the buy or bought label set earlier with
                                    // view now and hide the arrow, even when the course is unpaid.
                                    tv_micro_class_course_txt.setText("立即查看");
                                    iv_micro_class_home_model_more.setVisibility(View.INVISIBLE);
                                    ll_micro_class_course_pay_type.setText("免费");
                                    ll_micro_class_course_or_pay_type.setVisibility(View.VISIBLE);
                                    //中划线
                                    ll_micro_class_course_or_pay_type.setText(courseBean.getOriginalPrice());
                                    ll_micro_class_course_or_pay_type.setPaintFlags(ll_micro_class_course_or_pay_type.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    break;
                            }
                        }
                    }
                } else {
                    //免费，设置标签
                    SpannableString spannableString = new SpannableString("   " + courseBean.getTitle());
                    // Free course: the free badge covers the first of three leading spaces, and
                    // the price row is hidden, so the price-row branch of onClick cannot be
                    // reached for it.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.micro_class_course_free);
                    // Uses the same two-thirds integer scaling as the discount icons.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 3 * 2, drawable.getIntrinsicHeight() / 3 * 2);
                    spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_micro_class_course_title.setText(spannableString);
                    rl_micro_class_course_pay_type.setVisibility(View.GONE);
                }
            }
            if (courseBean != null) {
                // The discount tip goes to one of two places: plain text when the discount flag is
                // empty or 0, or otherwise the tip item with an optional tappable arrow.
                if (!TextUtils.isEmpty(courseBean.getDiscountsTips())) {
                    if (TextUtils.isEmpty(courseBean.getIsDiscount()) || courseBean.getIsDiscount().equals("0")) {
                        rl_classroom_tip_item.setVisibility(View.GONE);
                        tv_classroom_no_discount_introduce.setVisibility(View.VISIBLE);
                        tv_classroom_no_discount_introduce.setText(courseBean.getDiscountsTips());
                    } else {
                        rl_classroom_tip_item.setVisibility(View.VISIBLE);
                        tv_classroom_no_discount_introduce.setVisibility(View.GONE);
                        tv_classroom_medial_details_tip.setText(courseBean.getDiscountsTips());

                        // Types 0 to 4 show the arrow, and the tip container sends logged-out
                        // users to login and logged-in users to the paid-member page; types 5 to 7
                        // hide the arrow and set no listener here.
                        switch (TextUtils.isEmpty(courseBean.getAuthorityType()) ? "" : courseBean.getAuthorityType()) {
                            case "0":
                                iv_classroom_tip_onclick.setVisibility(View.VISIBLE);
                                lv_classroom_tip_onclick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (UserPreferences.getUserInfo() == null) {
                                            //跳轉登陸
                                            LoginActivity.actionStart(mContext);
                                        } else {
                                            //跳轉開通付費會員
                                            PaidMemberActivity.actionStart(mContext);
                                        }
                                    }
                                });
                                break;
                            case "1":
                            case "2":
                            case "3":
                                iv_classroom_tip_onclick.setVisibility(View.VISIBLE);
                                lv_classroom_tip_onclick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (UserPreferences.getUserInfo() == null) {
                                            //跳轉登陸
                                            LoginActivity.actionStart(mContext);
                                        } else {
                                            //跳轉開通付費會員
                                            PaidMemberActivity.actionStart(mContext);
                                        }
                                    }
                                });

                                break;
                            case "4":
                                iv_classroom_tip_onclick.setVisibility(View.VISIBLE);
                                lv_classroom_tip_onclick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (UserPreferences.getUserInfo() == null) {
                                            //跳轉登陸
                                            LoginActivity.actionStart(mContext);
                                        } else {
                                            //跳轉開通付費會員
                                            PaidMemberActivity.actionStart(mContext);
                                        }
                                    }
                                });
                                break;
                            case "5":
                                iv_classroom_tip_onclick.setVisibility(View.GONE);
                                break;
                            case "6":
                                iv_classroom_tip_onclick.setVisibility(View.GONE);
                                break;
                            case "7":
                                iv_classroom_tip_onclick.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    // With no tip text, both tip views are hidden.
                    rl_classroom_tip_item.setVisibility(View.GONE);
                    tv_classroom_no_discount_introduce.setVisibility(View.GONE);
                }
            }


            //讲师列表
            Spanned strL = Html.fromHtml("<font color=#4E8CEE>收起</font>");
            // The lecturer section shows only for a non-empty list, and nested scrolling is turned
            // off for this list.
            if (courseBean.getLecturerList() != null && courseBean.getLecturerList().size() > 0) {
                rlv_micro_class_course_lecture_list.setVisibility(View.VISIBLE);
                tv_micro_class_course_lecture.setVisibility(View.VISIBLE);
                rlv_micro_class_course_lecture_list.setNestedScrollingEnabled(false);
                // The adapter gets the string 1 as its third argument; the click listener below
                // calls changType on this same local, which the language lets it capture because
                // it is effectively final.
                MicroClassDetailsCourseLetureListAdapter microClassDetailsCourseLetureListAdapter = new MicroClassDetailsCourseLetureListAdapter(mContext, courseBean.getLecturerList(), "1");
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                rlv_micro_class_course_lecture_list.setLayoutManager(linearLayoutManager);
                // The prompt shows only above three lecturers; for example, five lecturers give
                // view all 5 teaching professors, with the count in bold.
                if (courseBean.getLecturerList().size() > 3) {
                    tv_lecter_num.setVisibility(View.VISIBLE);
                    strC = Html.fromHtml("<font color=#4E8CEE>查看全部" + "<strong><font color=#4E8CEE>" + courseBean.getLecturerList().size() + "</font></strong>" + "位讲课教授</font>");
                    tv_lecter_num.setText(strC);
                } else {
                    tv_lecter_num.setVisibility(View.GONE);
                }
                // This listener replaces the fragment's own handler that findById set on the same
                // view; it is set for any non-empty list, but the view is visible only above three
                // lecturers.
                tv_lecter_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (courseBean != null && courseBean.getLecturerList() != null) {
                            // Above nine lecturers, the full list opens in its own activity; from
                            // four to nine, the adapter toggles in place.
                            if (courseBean.getLecturerList().size() > 9) {
                                MicroClassLectureListActivity.actionStart(mContext, courseBean.getLecturerList());
                            } else {
                                microClassDetailsCourseLetureListAdapter.changType();
                                // The current state is read from the shown text: the view-all
                                // prompt means collapsed, so the view switches to the collapse
                                // text with an up arrow; otherwise it restores strC and removes
                                // the arrow.
                                if (tv_lecter_num.getText().toString().contains("查看全部")) {
                                    tv_lecter_num.setText(strL);
                                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.micro_class_lecture_up);
                                    // setCompoundDrawables draws using the drawable's own bounds,
                                    // so they are set explicitly here to its minimum size.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_lecter_num.setCompoundDrawables(null, null, drawable, null);
                                } else {
                                    tv_lecter_num.setText(strC);
                                    tv_lecter_num.setCompoundDrawables(null, null, null, null);
                                }
                            }
                        }
                    }
                });
                rlv_micro_class_course_lecture_list.setAdapter(microClassDetailsCourseLetureListAdapter);
            } else {
                rlv_micro_class_course_lecture_list.setVisibility(View.GONE);
                tv_micro_class_course_lecture.setVisibility(View.GONE);
            }
            // Tag names are copied into a string list for the label view; a tap requires login and
            // then opens search with the trimmed tag text and the source wkt_details.
            if (courseBean.getLabelList() != null && courseBean.getLabelList().size() > 0) {
                hot_micro_class_course_lab.setVisibility(View.VISIBLE);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < courseBean.getLabelList().size(); i++) {
                    list.add(courseBean.getLabelList().get(i).getName());
                }
                hot_micro_class_course_lab.setChildViews(list);
                hot_micro_class_course_lab.setOnTableClickListener(new LabelView.OnTableClickListener() {
                    @Override
                    public void onTableClick(String content) {
                        if (UserPreferences.getUserInfo() == null) {
                            //跳转登陆
                            LoginActivity.actionStart(mContext);
                            // The toast is shown after the login screen has been started.
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                        } else {
                            //跳转搜索
                            CommonLibManager.getLibListener().targetOnlySearchPage((Activity) mContext, "wkt_details", content.trim(), null);
                        }
                    }
                });
            } else {
                hot_micro_class_course_lab.setVisibility(View.GONE);
            }

            //资料下载
            if (courseBean.getDocumentList() != null && courseBean.getDocumentList().size() > 0) {
                rlv_micro_class_course_ducument_list.setVisibility(View.VISIBLE);
                tv_micro_class_course_ducument_list.setVisibility(View.VISIBLE);
                // The document callback decides access: login comes first, then own courses open
                // directly, paid courses open only once bought, and free courses open directly.
                MicroClassDetailsCourseDocumentListAdapter microClassDetailsCourseDocumentListAdapter = new MicroClassDetailsCourseDocumentListAdapter(mContext, courseBean.getDocumentList());

                rlv_micro_class_course_ducument_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rlv_micro_class_course_ducument_list.setNestedScrollingEnabled(false);
                microClassDetailsCourseDocumentListAdapter.setCallback(new MicroClassDetailsCourseDocumentListAdapter.OnClickListener() {
                    @Override
                    public void onClick(String documentId, String name, String type, int documentSize, boolean unHave) {
                        if (UserPreferences.getUserInfo() == null) {
                            // Logged-out users get a short message and the login screen, and the
                            // document is not opened.
                            mToast.showMessage("请先登录再进行浏览", 100);
                            LoginActivity.actionStart(mContext);
                            return;
                        }

                        if (courseBean.getIsMyIssue().equals("1")) {
                            //我发布的
                            ClassRoomLibManager.getLibListener().openOfficeFile(mContext, documentId, name, type);
                        } else {
                            if (courseBean.getTradeType() > 0) {
                                // An unpaid paid course stops here with a message; every other
                                // path reaches openOfficeFile with the same id, name and type.
                                if (courseBean.getIspay() == 0) {
                                    mToast.showMessage("请付费后查看", 100);
                                    return;
                                }
                                ClassRoomLibManager.getLibListener().openOfficeFile(mContext, documentId, name, type);
                            } else {
                                // 免费资料,直接打开
                                ClassRoomLibManager.getLibListener().openOfficeFile(mContext, documentId, name, type);
                            }
                        }
                    }
                });
                rlv_micro_class_course_ducument_list.setAdapter(microClassDetailsCourseDocumentListAdapter);
            } else {
                rlv_micro_class_course_ducument_list.setVisibility(View.GONE);
                tv_micro_class_course_ducument_list.setVisibility(View.GONE);
            }
            //Introduce  web
            if (TextUtils.isEmpty(courseBean.getIntroduce())) {
                // Only the introduction heading depends on the text; the WebView below is loaded
                // even when the introduction is empty.
                tv_micro_class_course_introduce.setVisibility(View.GONE);
            } else {
                tv_micro_class_course_introduce.setVisibility(View.VISIBLE);
            }

            // WebView setup: JavaScript is on, and the single-column layout fits the content to
            // the view width.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);      //支持js
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //适应内容大小

            // A null introduction becomes an empty string, so the image scan and the replace below
            // do not throw.
            String introduce = courseBean.getIntroduce() == null ? "" : courseBean.getIntroduce();
            // Image addresses are taken from the unmodified HTML and handed to the JavaScript
            // interface, which is registered under the name in method before the page loads.
            String[] urls = JqStrUtil.returnImageUrlsFromHtml(introduce);      //提取html中的图片地址
            webView.addJavascriptInterface(new ImageJavascriptInterface(mContext, urls), method);
            // Every <img opening gets an inline style that caps its width at the view and keeps
            // its aspect ratio; for example, <img src=a> becomes <img
            // style='max-width:100%;height:auto' src=a>.
            String value = introduce.replace("<img", "<img " + "style='max-width:100%;height:auto'");
            // The HTML is loaded as UTF-8 with a null base URL, which the WebView treats as
            // about:blank.
            webView.loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
            // Image clicks are wired in onPageFinished, once the loaded page holds the images,
            // using the same interface name as the registration above.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    JqStrUtil.setWebImageClicks(webView, method);  //给webView加载点击事件
                }
            });
            // The title callback only calls the default behaviour.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {         //获取网页标题
                    super.onReceivedTitle(view, title);
                }
            });

        }
    }

    /**
     * Looks up every view by id and sets this fragment as the click handler for the price row,
     * lecturer prompt, training tip text and tip row; it must run before setData, which later
     * replaces the lecturer prompt's handler when there are lecturers.
     */
    private void findById() {
        micro_class_course_msv_wrap = (MultiStateView) $(R.id.micro_class_course_msv_wrap);
        tv_micro_class_course_title = (TextView) $(R.id.tv_micro_class_course_title);
        association_identity_entrance = (AssociationEntranceView) $(R.id.association_identity_entrance);
        tv_micro_class_course_watch = (TextView) $(R.id.tv_micro_class_course_watch);
        tv_micro_class_course_long = (TextView) $(R.id.tv_micro_class_course_long);
        ll_micro_class_course_pay_type = (TextView) $(R.id.ll_micro_class_course_pay_type);
        iv_micro_class_home_model_more = (ImageView) $(R.id.iv_micro_class_home_model_more);
        ll_micro_class_course_or_pay_type = (TextView) $(R.id.ll_micro_class_course_or_pay_type);
        tv_micro_class_course_txt = (TextView) $(R.id.tv_micro_class_course_txt);
        ll_micro_class_course_right = (LinearLayout) $(R.id.ll_micro_class_course_right);
        rl_micro_class_course_pay_type = (RelativeLayout) $(R.id.rl_micro_class_course_pay_type);
        rl_micro_class_course_pay_type.setOnClickListener(this);
        rlv_micro_class_course_lecture_list = (MaxRecyclerView) $(R.id.rlv_micro_class_course_lecture_list);
        tv_micro_class_course_lecture = (TextView) $(R.id.tv_micro_class_course_lecture);
        rlv_micro_class_course_ducument_list = (MaxRecyclerView) $(R.id.rlv_micro_class_course_ducument_list);
        iv_micro_class_course_free = (ImageView) $(R.id.iv_micro_class_course_free);
        hot_micro_class_course_lab = (MicroClassLabelView) $(R.id.hot_micro_class_course_lab);
        tv_micro_class_course_ducument_list = (TextView) $(R.id.tv_micro_class_course_ducument_list);
        webView = (WebView) $(R.id.web_view);
        tv_micro_class_course_introduce = (TextView) $(R.id.tv_micro_class_course_introduce);
        tv_classroom_medial_details_tip = (TextView) $(R.id.tv_classroom_medial_details_tip);
        iv_classroom_tip_onclick = (ImageView) $(R.id.iv_classroom_tip_onclick);
        lv_classroom_tip_onclick = (LinearLayout) $(R.id.lv_classroom_tip_onclick);
        tv_classroom_no_discount_introduce = (TextView) $(R.id.tv_classroom_no_discount_introduce);
        rl_classroom_tip_item = (RelativeLayout) $(R.id.rl_classroom_tip_item);
        tv_lecter_num = (TextView) $(R.id.tv_lecter_num);
        tv_classroom_details_tips = (TextView) $(R.id.tv_classroom_details_tips);
        rl_speical_tips = (RelativeLayout) $(R.id.rl_speical_tips);
        tv_lecter_num.setOnClickListener(this);
        tv_classroom_details_tips.setOnClickListener(this);
        rl_speical_tips.setOnClickListener(this);
        coupon_label = (CouponLabelView) $(R.id.coupon_label);
    }

    /**
     * JavaScript interface name shared by addJavascriptInterface and setWebImageClicks; as a field
     * initializer it is set at construction, so it is ready before setData reads it even though it
     * is declared lower down.
     */
    private String method = "injectedAndroid";

    /**
     * Training tip row, assigned in findById and shown or hidden in setData.
     */
    private RelativeLayout rl_speical_tips;
    /**
     * Last chooser dialog opened from a training tip click, kept so that onConfigurationChanged
     * can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Price row: requires login, then passes the payment fields to the host only for courses
        // this user did not publish and has not paid for; own or paid courses do nothing here.
        if (v.getId() == R.id.rl_micro_class_course_pay_type) {
            //判断登陆了
            if (UserPreferences.getUserInfo() == null) {
                mToast.showMessage("请先登录再进行购买", 1000);
                LoginActivity.actionStart(mContext);
                return;
            }

            //1.判断不是我发布的
            //2.去弹出支付的页面
            if (!courseBean.getIsMyIssue().equals("1")) {
                if (courseBean.getIspay() == 0) {
                    // 未付费
                    if (fristFragmentCourseDetailListener != null) {
                        // Cash and diamond amounts are both sent only when pay-in-cash is 1, and
                        // as 0 otherwise. The code is sent only when pay-in-code is 1, falling
                        // back to the literal DF when the buy code is empty, and is empty
                        // otherwise. The title fills both the title and explain arguments.
                        fristFragmentCourseDetailListener.onFristFragmentCourseItemClick(courseBean.getId() + "", courseBean.getTitle(), courseBean.getTitle(), courseBean.getPayInCash().equals("1") ? courseBean.getPayAmount() : "0", courseBean.getPayInCash().equals("1") ? courseBean.getPayDiamond() : "0", courseBean.getPay() + "", courseBean.getPayInCode().equals("1") ? TextUtils.isEmpty(courseBean.getBuyCode()) ? "DF" : courseBean.getBuyCode() : "", courseBean.getImage());
                    }
                }

            }
        } else if (v.getId() == R.id.tv_classroom_details_tips || v.getId() == R.id.rl_speical_tips) {
            List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> bannerList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                MicroClassHomeHeaderModel.DataArrayBean.ListBean listBean = new MicroClassHomeHeaderModel.DataArrayBean.ListBean();
                bannerList.add(listBean);
            }
            if (courseBean != null) {
                // One training item opens its details page directly; more than one opens a chooser
                // kept in alertDialog, and an empty list does nothing. getTraniedList must not be
                // null here.
                if (courseBean.getTraniedList().size() > 0) {
                    if (courseBean.getTraniedList().size() == 1) {
                        MicroClassSpeicalDetailsActivity.actionStart(mContext, courseBean.getTraniedList().get(0).getId());
                    } else if (courseBean.getTraniedList().size() > 1) {
                        alertDialog = MicroClassDetailsSpecialFriendlyTips.showDialogChecked(mContext, courseBean.getTraniedList(), false);
                    }
                }
            }
        }
    }

    /**
     * Turning to landscape dismisses the training chooser if it is showing; other configuration
     * changes leave it open.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        }
    }

    /**
     * Payment callback the hosting context must implement, since initViewsAndEvents casts mContext
     * to it; onClick passes the id, the title twice, the cash amount, the diamond amount, the pay
     * value, the purchase code and the image, all as strings.
     */
    public interface FristFragmentCourseDetailListener {
        /**
         * 课程支付
         */
        void onFristFragmentCourseItemClick(String id, String title, String explain, String sales, String salesD, String isFree, String course, String pictureStr);
    }


}
