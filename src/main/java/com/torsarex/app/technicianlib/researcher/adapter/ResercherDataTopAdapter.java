/*
 * Renders a researcher page as a RecyclerView of mixed sections, where each item's string id ("1"
 * to "11") chooses both the layout to inflate and the way the item is bound. onCreateViewHolder
 * turns that number into one of eleven holder classes, and onBindViewHolder switches on the same
 * id string to cast the holder back and fill it with Glide-loaded images, nested lists, styled
 * text and click handlers. The identity value given at construction (1 for a researcher) changes
 * what several sections show, and whether an action goes ahead or opens an invitation dialog. Many
 * click handlers first require a logged-in user and open the login screen otherwise. Actions the
 * adapter does not finish itself go to the host through TechnicianCallBackListener, or to the
 * library listeners' jump methods.
 */
package com.torsarex.app.technicianlib.researcher.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.coupon.adapter.CouponListAdapter;
import com.galtatec.common.view.AutoPollRecyclerView;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.fitimage.SplashAdapter;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.researcher.data.JsonString;
import com.torsarex.app.technicianlib.researcher.data.ResercherDataBean;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * Items are ResultDTO sections; the context and backing list live in BaseAdapter and are reached
 * here through mContext, getList and setList.
 */
public class ResercherDataTopAdapter extends BaseAdapter<ResercherDataBean.ResultDTO, RecyclerView.ViewHolder> {

    /**
     * Only the value 1 is treated as "is a researcher"; every other value, including the default
     * 0, takes the non-researcher branches in the coupon, certificate and bottom sections.
     */
    private int identity = 0;


    public ResercherDataTopAdapter(Context context, List<ResercherDataBean.ResultDTO> mList, int identity) {
        super(context, mList);
        this.identity = identity;
    }

    /**
     * Optional host callback; each call site checks it for null, so with no listener set the
     * download, phone and menu actions do nothing after their login check.
     */
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }


    /**
     * The item's id is parsed as an int, so ids must be numeric strings; a non-numeric id throws
     * NumberFormatException here before any holder is created.
     */
    @Override
    public int getItemViewType(int position) {
        // The parsed number must match a case in onCreateViewHolder, and its string form must
        // match a case in onBindViewHolder, because the bind step casts the holder according to
        // the id string.
        return Integer.parseInt(getList().get(position).getId());
    }


    /**
     * Maps view types 1 to 11 onto one holder class each, inflating the matching
     * item_resercher_view layout without attaching it to the parent; any other type leaves
     * viewHolder as null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new CertificateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view1, parent, false));
                break;
            case 2:
                viewHolder = new CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view2, parent, false));
                break;
            case 3:
                viewHolder = new ReportHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view3, parent, false));
                break;
            case 4:
                viewHolder = new JournalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view4, parent, false));
                break;
            case 5:
                viewHolder = new VipHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view5, parent, false));
                break;
            case 6:
                viewHolder = new LiveHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view6, parent, false));
                break;
            case 7:
                viewHolder = new OfflineEquityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view7, parent, false));
                break;
            case 8:
                viewHolder = new RoadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view8, parent, false));
                break;
            case 9:
                viewHolder = new BottomHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view9, parent, false));
                break;
            case 10:
                viewHolder = new CertificateTopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view10, parent, false));
                break;
            case 11:
                viewHolder = new CertificateTop2Holder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view11, parent, false));
                break;
        }
        return viewHolder;
    }


    /**
     * Replaces the whole backing list and redraws every row, because notifyDataSetChanged gives
     * RecyclerView no finer change information.
     */
    public void setData(List<ResercherDataBean.ResultDTO> mList) {
        setList(mList);
        notifyDataSetChanged();
    }


    /**
     * Re-reads the item from getList() at each use and casts the holder to the class chosen for
     * the same id, so the item's id must not change between creating and binding a row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Click listeners created below capture the bind-time position and use it later to read
        // the list and report back to the host.
        switch (getList().get(position).getId()) {

            // Certificate section: two images, plus a download area whose click goes through a
            // login check, then a researcher check, before anything happens.
            case "1"://证书证照
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((CertificateHolder) holder).certificate_img1);
                GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((CertificateHolder) holder).certificate_img2);
                ((CertificateHolder) holder).view_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null user info counts as logged out, which shows a prompt toast, opens
                        // LoginActivity and stops the click there.
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;

                        }
                        //下载

                        if (identity == 1) {//是研究员
                            // A researcher's download is handed to the host with code "2" and an
                            // empty value, so the host decides how the download is done.
                            if (technicianCallBackListener != null) {
                                technicianCallBackListener.onClickCallBack("2", "", position);
                            }


                        } else {
                            // Non-researchers get an HTML tips dialog instead; its listener
                            // handles every button, always dismissing, and only BUTTON_NEGATIVE
                            // goes on to the next step.
                            CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Login is checked again inside the dialog, and only a
                                    // logged-in user is sent on through jumpModel with code 24.
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        //我要成为研究员
                                        if (UserPreferences.getUserInfo() == null) {
                                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                            LoginActivity.actionStart(mContext);
                                        } else {
                                            //跳转申请成为研究员
                                            TechnicianLibManager.getLibListener().jumpModel(mContext, 24);

                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            // Coupon section: researchers see either an empty-state image or a nested coupon list,
            // while others see a promotional image chosen by the item's mark.
            case "2"://优惠券
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((CouponHolder) holder).coupon_img1);
                // The researcher branch hides the two promotional images, coupon_img2 and
                // coupon_img3, in both of its outcomes.
                if (identity == 1) {//是研究员

                    // A null coupon list and an empty one are treated the same way: only
                    // coupon_img4 is shown, loaded from the fixed empty-state image in JsonString.
                    if (getList().get(position).getCouponList() == null || getList().get(position).getCouponList().isEmpty()) {
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img4.setVisibility(View.VISIBLE);
                        //没有优惠券
                        GlideUtil.loadImage(mContext, JsonString.researcherCouponEmpty, ((CouponHolder) holder).coupon_img4);
                    } else {
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img4.setVisibility(View.GONE);


                        // A new adapter and layout manager are built on every bind, so a recycled
                        // holder's nested list is always replaced with this item's coupons.
                        CouponListAdapter adapter = new CouponListAdapter(mContext, getList().get(position).getCouponList(), 7);
                        // Overriding generateDefaultLayoutParams makes each coupon row fill the
                        // list's width while sizing its height to its content.
                        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                            @Override
                            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        };
                        (((CouponHolder) holder).rlv_coupon_list).setNestedScrollingEnabled(false);
                        // Nested scrolling is turned off so the inner list does not scroll on its
                        // own inside the outer list.
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        (((CouponHolder) holder).rlv_coupon_list).setLayoutManager(manager);
                        (((CouponHolder) holder).rlv_coupon_list).setAdapter(adapter);


                    }


                } else {
                    // Mark "zc" shows coupon_img2 from contentUrl, and mark "hy" shows coupon_img3
                    // from the same field; any other mark leaves visibility as it was. getMark()
                    // is called directly, so a null mark throws NullPointerException.
                    if (getList().get(position).getMark().equals("zc")) {//注册
                        GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((CouponHolder) holder).coupon_img2);
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.VISIBLE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img4.setVisibility(View.GONE);
                    } else if (getList().get(position).getMark().equals("hy")) {//会员
                        // The "hy" branch sets visibility only on coupon_img2 and coupon_img3;
                        // coupon_img4 keeps whatever state the holder already had.
                        GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((CouponHolder) holder).coupon_img3);
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.VISIBLE);
                    }

                    ((CouponHolder) holder).coupon_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Listeners are attached to both promotional images whatever the mark,
                            // and each one checks login before showing the invitation dialog.
                            if (UserPreferences.getUserInfo() == null) {
                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                LoginActivity.actionStart(mContext);
                                return;

                            }
                            // The user has passed the login check before this dialog opens, so its
                            // BUTTON_NEGATIVE branch goes straight to jumpModel 24 without
                            // checking again.
                            CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        //我要成为研究员

                                        TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                                    }
                                }
                            });


                        }
                    });
                    ((CouponHolder) holder).coupon_img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same login-then-dialog flow as coupon_img2, attached to the image
                            // shown for the "hy" mark.
                            if (UserPreferences.getUserInfo() == null) {
                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                LoginActivity.actionStart(mContext);
                                return;

                            }
                            CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        //我要成为研究员

                                        TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                                    }
                                }
                            });

                        }
                    });


                }
                break;
            // Report section: a header image always, and a nested report list plus a "view all"
            // link only when reports exist.
            case "3"://报告
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((ReportHolder) holder).report_img1);

                // With a null or empty report list, nothing is bound beyond the header image, and
                // no click listener is attached to tv_report_researcher_all.
                if (getList().get(position).getReportList() == null || getList().get(position).getReportList().isEmpty()) {
                    //不显示
                } else {

                    // The identity flag is passed into ReportListAdapter, so the nested rows can
                    // also tell researchers apart from non-researchers.
                    ReportListAdapter adapter = new ReportListAdapter(mContext, getList().get(position).getReportList(), identity);
                    // Same full-width, wrap-height rows and disabled nested scrolling as the
                    // coupon list.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    ((ReportHolder) holder).item_rlv_report_list.setNestedScrollingEnabled(false);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((ReportHolder) holder).item_rlv_report_list.setLayoutManager(manager);
                    ((ReportHolder) holder).item_rlv_report_list.setAdapter(adapter);

                    ((ReportHolder) holder).tv_report_researcher_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserPreferences.getUserInfo() == null) {
                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                LoginActivity.actionStart(mContext);
                                return;

                            }
                            // Opens the web report list, built from BASE_SERVER_H5 and a fixed
                            // page path, passing the item id (always "3" in this branch) and a
                            // page title.
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, getList().get(position).getId(), BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/researcher_researcherReportList", "研究院专区");
                        }
                    });


                }

                break;
            // Journal section: three images, a phone area that reports back to the host, and a
            // third image that navigates instead.
            case "4"://期刊
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((JournalHolder) holder).journal_img1);
                GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((JournalHolder) holder).journal_img2);
                GlideUtil.loadImage(mContext, getList().get(position).getPhoneUrl(), ((JournalHolder) holder).journal_img3);


                ((JournalHolder) holder).view_journal_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The phone action needs a logged-in user, and its toast asks the user to
                        // log in before calling.
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再拨打电话", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;

                        }
                        if (technicianCallBackListener != null) {
                            Log.e("sdfasdfa", "afasdfa" + getList().get(position).getBookPhone());
                            // Code "3" carries the journal's phone number as the value, and the
                            // host decides what to do with it; the same code is used for the
                            // live-section phone.
                            technicianCallBackListener.onClickCallBack("3", getList().get(position).getBookPhone(), position);
                        }
                    }
                });


                ((JournalHolder) holder).journal_img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // journal_img3, loaded from phoneUrl, does not dial; after the login check
                        // it jumps with code 25.
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;

                        }
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 25);
                    }
                });


                break;
            // VIP section shows only its header image and has no click handling.
            case "5":
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((VipHolder) holder).vip_img1);

                break;
            // Live section: live_img2, loaded from phoneUrl, is the clickable element and reports
            // the live phone number.
            case "6"://直播
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((LiveHolder) holder).live_img1);
                GlideUtil.loadImage(mContext, getList().get(position).getPhoneUrl(), ((LiveHolder) holder).live_img2);

                ((LiveHolder) holder).live_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再拨打电话", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;

                        }

                        if (technicianCallBackListener != null) {
                            Log.e("sdfasdfa", "afasdfa" + getList().get(position).getLivePhone());
                            // Same callback shape as the journal phone: code "3", with
                            // getLivePhone() as the value.
                            technicianCallBackListener.onClickCallBack("3", getList().get(position).getLivePhone(), position);
                        }
                    }
                });
                break;
            // Offline-benefit section: exactly one of three images is shown according to the mark,
            // and all three take their picture from tabUrl.
            case "7"://线下权益
                /**
                 * hy
                 * gj
                 * zs
                 */
                switch (getList().get(position).getMark()) {
                    // Only the "hy" layout also shows ll_offline_equity; both other marks hide it.
                    case "hy":

                        GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((OfflineEquityHolder) holder).iv_researcher_offline_equity);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity.setVisibility(View.VISIBLE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity2.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity3.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).ll_offline_equity.setVisibility(View.VISIBLE);
                        break;

                    // Mark "gj" shows the second image and hides the first, the third and the
                    // extra layout.
                    case "gj":
                        GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((OfflineEquityHolder) holder).iv_researcher_offline_equity2);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity2.setVisibility(View.VISIBLE);

                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity3.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).ll_offline_equity.setVisibility(View.GONE);
                        break;
                    // Mark "zs" shows the third image and hides the others; a mark outside these
                    // three leaves all four views as they were, and a null mark throws
                    // NullPointerException.
                    case "zs":
                        GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((OfflineEquityHolder) holder).iv_researcher_offline_equity3);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity3.setVisibility(View.VISIBLE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity2.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).ll_offline_equity.setVisibility(View.GONE);
                        break;
                }
                ((OfflineEquityHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "线下权益在您现场参加会议、培训班时兑现，礼品类权益将有专门的客服人员与您联系。", "center", "", "我知道了", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            // Researcher-progress section: a tips line with filled-in placeholders, and a counter
            // sentence whose two numbers are enlarged and coloured red.
            case "8"://研究员之路
                // A null road object skips all text binding and the click listener; the view_1 and
                // background changes after this block still run.
                if (getList().get(position).getResearcherRoad() != null) {
                    // An empty or null tips string hides the whole tips row rather than showing an
                    // empty one.
                    if (TextUtils.isEmpty(getList().get(position).getResearcherRoad().getTips())) {
                        ((RoadHolder) holder).ll_tips_road.setVisibility(View.GONE);
                    } else {
                        // The {researcherLevelOfTips} placeholder becomes the level wrapped in
                        // quote marks, and {wjnumOfTips} becomes the count wrapped in strong/font
                        // tags, which Html.fromHtml then renders bold; for example a count of 5
                        // becomes "<strong><font >5</font></strong>".
                        String tips = getList().get(position).getResearcherRoad().getTips().replace("{researcherLevelOfTips}", "”" + getList().get(position).getResearcherRoad().getResearcherLevelOfTips() + "“").replace("{wjnumOfTips}", "<strong><font >" + getList().get(position).getResearcherRoad().getWjnumOfTips() + "</font></strong>");
                        ((RoadHolder) holder).tv_tips_road.setText(Html.fromHtml(tips));
                        ((RoadHolder) holder).ll_tips_road.setVisibility(View.VISIBLE);
                    }


                    //字体大小
                    String s = "已坚持" + getList().get(position).getResearcherRoad().getContinueYear() + "年，共填写问卷" + getList().get(position).getResearcherRoad().getWenjuanSum() + "份";
                    // The spans are placed by searching for the fixed characters around each
                    // number. For example, with 3 years and 12 questionnaires the text is
                    // "已坚持3年，共填写问卷12份", where "持" is at index 2 and "年" at index 4, so the span
                    // covers index 3, the "3".
                    int start = s.indexOf("持");//年限开始角标
                    int end = s.indexOf("年");//年限结束角标
                    // In the same example "卷" is at index 10 and "份" at 13, so the second span
                    // covers indexes 11 and 12, the "12". indexOf finds the first match, so a
                    // value that contains one of these characters would move the spans.
                    int start2 = s.indexOf("卷");//份数开始角标
                    int end2 = s.indexOf("份");//份数结束角标
                    // AbsoluteSizeSpan(80) uses pixel units, so the numbers are 80px regardless of
                    // screen density.
                    SpannableString spannableString = new SpannableString(s);
                    //设置字体大小
                    spannableString.setSpan(new AbsoluteSizeSpan(80), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(80), start2 + 1, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    //设置字体颜色
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F32322")), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F32322")), start2 + 1, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((RoadHolder) holder).tv_researcher_road_txt.setText(spannableString);

                    ((RoadHolder) holder).view_is_researcher_road.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the road area jumps with code 21, with no login check.
                            TechnicianLibManager.getLibListener().jumpModel(mContext, 21);
                        }
                    });

                }
                (((RoadHolder) holder).view_1).setVisibility(View.GONE);
                (((RoadHolder) holder).scroll_view).setBackgroundResource(R.drawable.shape_gradual_rect_is_researcher);
                break;
            // Footer section: a researcher count sentence, an auto-scrolling picture strip, and
            // links whose targets depend on the user's login state.
            case "9"://页尾
                String num = "已有" + getList().get(position).getResearcherNum() + "位研究员与我们共同努力";

//字体大小
                SpannableString spannableString = new SpannableString(num);
                // The number sits between "有" and "位". For example, with 250 researchers, "有" is
                // at index 1 and "位" at index 5, so indexes 2 to 4 ("250") are enlarged, coloured
                // red and made bold.
                int s = num.indexOf("有");
                int e = num.indexOf("位");
                spannableString.setSpan(new AbsoluteSizeSpan(80), s + 1, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F11F1F")), s + 1, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), s + 1, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ((BottomHolder) holder).tv_researcher_bottom_num.setText(spannableString);


                // The strip always shows the fixed image set from JsonString, scrolls
                // horizontally, and starts its automatic scrolling on every bind.
                SplashAdapter adapter = new SplashAdapter(mContext, JsonString.researcherLongImg);
                ((BottomHolder) holder).lv_view_long_img.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                ((BottomHolder) holder).lv_view_long_img.setAdapter(adapter);
                ((BottomHolder) holder).lv_view_long_img.start();
                // One listener is shared by the "all" text, the strip and the photo area, so all
                // three need a login and then jump with code 22.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;

                        }
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 22);
                    }
                };
                ((BottomHolder) holder).tv_researcher_bottom_all.setOnClickListener(onClickListener);
                ((BottomHolder) holder).lv_view_long_img.setOnClickListener(onClickListener);
                ((BottomHolder) holder).rl_zhaopian.setOnClickListener(onClickListener);


                // A researcher gets the researcher background, the visible explanation row and its
                // two images; everyone else gets the other background and a hidden row.
                if (identity == 1) {//已经是研究员
                    ((BottomHolder) holder).iv_bottom_bg.setImageResource(R.drawable.is_researcher_bottom_bg);
                    ((BottomHolder) holder).ll_is_researcher.setVisibility(View.VISIBLE);

                    // The two explanation images come from fixed JsonString addresses, not from
                    // the item.
                    GlideUtil.loadImage(mContext, JsonString.whatResearcher, ((BottomHolder) holder).iv_what_researcher);
                    GlideUtil.loadImage(mContext, JsonString.howResearcher, ((BottomHolder) holder).iv_how_researcher);


                } else {
                    ((BottomHolder) holder).iv_bottom_bg.setImageResource(R.drawable.not_researcher_bottom_bg);
                    ((BottomHolder) holder).ll_is_researcher.setVisibility(View.GONE);
                }

                ((BottomHolder) holder).iv_how_researcher.setOnClickListener(new View.OnClickListener() {
                    // The "how" image jumps with code 24 and the "what" image with code 23;
                    // neither checks login, and both listeners are attached whatever the identity.
                    @Override
                    public void onClick(View v) {
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                    }
                });
                ((BottomHolder) holder).iv_what_researcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 23);
                    }
                });


                ((BottomHolder) holder).iv_bottom_bg.setVisibility(View.GONE);
                ((BottomHolder) holder).ll_is_researcher.setVisibility(View.GONE);
                ((BottomHolder) holder).tv_banquan.setVisibility(View.GONE);
                ((BottomHolder) holder).view1.setVisibility(View.GONE);
                ((BottomHolder) holder).view2.setVisibility(View.GONE);


                break;
            // Certificate header section: a single image from tabUrl with no click handling.
            case "10"://证书证照

                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((CertificateTopHolder) holder).iv_researcher_certificate);


                break;

            // Sticky menu section: a horizontal menu list whose taps move the selection and report
            // the chosen id to the host.
            case "11"://研究员粘性

                // A new menu adapter is created on every bind and attached before data is set, so
                // a recycled row never keeps an older item's menu.
                ResearcherMenuAdapter researcherMenuAdapter = new ResearcherMenuAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((CertificateTop2Holder) holder).iv_not_researcher_suspension_view.setLayoutManager(layoutManager);
                ((CertificateTop2Holder) holder).iv_not_researcher_suspension_view.setAdapter(researcherMenuAdapter);
                ((CertificateTop2Holder) holder).iv_not_researcher_suspension_view.setNestedScrollingEnabled(false);

                // A null menu bean leaves the new adapter without data; its result list is passed
                // as it is when present.
                if (getList().get(position).getResercherMenuBean() != null) {
                    researcherMenuAdapter.setData(getList().get(position).getResercherMenuBean().getResult());
                }

                // Handles a menu tap by id: every entry's select flag is rewritten, so only the
                // entries whose id equals the tapped id end up selected.
                researcherMenuAdapter.setOnBackCall(new ResearcherMenuAdapter.onBackCall() {
                    @Override
                    public void onBackCall(String s) {
                        // Selection flags are updated before the host callback runs, so the host
                        // already sees the new selection when it is told.
                        for (int i = 0; i < researcherMenuAdapter.getData().size(); i++) {
                            if (researcherMenuAdapter.getData().get(i).getId().equals(s)) {
                                researcherMenuAdapter.getData().get(i).setSelect(true);
                            } else {
                                researcherMenuAdapter.getData().get(i).setSelect(false);
                            }
                        }


                        if (technicianCallBackListener != null) {
                            // Code "1" carries the tapped menu id as the value, together with the
                            // position of the menu section.
                            technicianCallBackListener.onClickCallBack("1", s, position);

                        }
                        // The adapter's own list is passed back to itself so that it redraws with
                        // the updated select flags.
                        researcherMenuAdapter.setData(researcherMenuAdapter.getData());


                    }
                });


                break;


        }


    }

    /**
     * A null backing list counts as zero rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if (getList() != null)
            return getList().size();

        return 0;
    }

    /**
     * Host callback for actions the adapter hands off: "1" is a menu id, "2" is a certificate
     * download with an empty value, and "3" is a phone number from the journal or live section.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(String value, String url, int position);
    }


    /**
     * Holds the two certificate images and the download tap area for view type 1.
     */
    public class CertificateHolder extends RecyclerView.ViewHolder {

        private ImageView certificate_img1;
        private ImageView certificate_img2;

        private View view_download;

        public CertificateHolder(@NonNull View itemView) {
            super(itemView);
            certificate_img1 = itemView.findViewById(R.id.certificate_img1);
            certificate_img2 = itemView.findViewById(R.id.certificate_img2);
            view_download = itemView.findViewById(R.id.view_download);
        }
    }

    /**
     * Holds the coupon header image, three alternative images toggled by identity and mark, and
     * the nested coupon list for view type 2.
     */
    public class CouponHolder extends RecyclerView.ViewHolder {

        private ImageView coupon_img1;
        private ImageView coupon_img2;
        private ImageView coupon_img3;
        private ImageView coupon_img4;
        private RecyclerView rlv_coupon_list;


        public CouponHolder(@NonNull View itemView) {
            super(itemView);
            coupon_img1 = itemView.findViewById(R.id.coupon_img1);
            coupon_img2 = itemView.findViewById(R.id.coupon_img2);
            coupon_img3 = itemView.findViewById(R.id.coupon_img3);
            coupon_img4 = itemView.findViewById(R.id.coupon_img4);
            // The nested list's field name differs from its layout id, item_rlv_coupon_list.
            rlv_coupon_list = itemView.findViewById(R.id.item_rlv_coupon_list);
        }
    }

    /**
     * Holds the report header image, the nested report list and the "view all" text for view type
     * 3.
     */
    public class ReportHolder extends RecyclerView.ViewHolder {

        private ImageView report_img1;
        private RecyclerView item_rlv_report_list;
        private TextView tv_report_researcher_all;


        public ReportHolder(@NonNull View itemView) {
            super(itemView);
            report_img1 = itemView.findViewById(R.id.report_img1);
            item_rlv_report_list = itemView.findViewById(R.id.item_rlv_report_list);
            tv_report_researcher_all = itemView.findViewById(R.id.tv_report_researcher_all);

        }
    }

    /**
     * Holds three journal images and the phone tap area for view type 4.
     */
    public class JournalHolder extends RecyclerView.ViewHolder {

        private ImageView journal_img1;
        private ImageView journal_img2;
        private ImageView journal_img3;
        private View view_journal_phone;

        public JournalHolder(@NonNull View itemView) {
            super(itemView);
            journal_img1 = itemView.findViewById(R.id.journal_img1);
            journal_img2 = itemView.findViewById(R.id.journal_img2);
            journal_img3 = itemView.findViewById(R.id.journal_img3);
            view_journal_phone = itemView.findViewById(R.id.view_journal_phone);
        }
    }

    /**
     * Holds the single header image for view type 5.
     */
    public class VipHolder extends RecyclerView.ViewHolder {

        private ImageView vip_img1;

        public VipHolder(@NonNull View itemView) {
            super(itemView);
            vip_img1 = itemView.findViewById(R.id.vip_img1);
        }
    }

    /**
     * Holds the live header image and the tappable phone image for view type 6.
     */
    public class LiveHolder extends RecyclerView.ViewHolder {

        private ImageView live_img1;
        private ImageView live_img2;

        public LiveHolder(@NonNull View itemView) {
            super(itemView);
            live_img1 = itemView.findViewById(R.id.live_img1);
            live_img2 = itemView.findViewById(R.id.live_img2);
        }
    }

    /**
     * Holds the three mark-specific images and the extra layout shown only for mark "hy", for view
     * type 7.
     */
    public class OfflineEquityHolder extends RecyclerView.ViewHolder {

        private ImageView iv_researcher_offline_equity;
        private ImageView iv_researcher_offline_equity2;
        private ImageView iv_researcher_offline_equity3;
        private LinearLayout ll_offline_equity;


        public OfflineEquityHolder(@NonNull View itemView) {
            super(itemView);
            iv_researcher_offline_equity = itemView.findViewById(R.id.iv_researcher_offline_equity);
            iv_researcher_offline_equity2 = itemView.findViewById(R.id.iv_researcher_offline_equity2);
            iv_researcher_offline_equity3 = itemView.findViewById(R.id.iv_researcher_offline_equity3);
            ll_offline_equity = itemView.findViewById(R.id.ll_offline_equity);
        }
    }


    /**
     * Holds the progress text, tips row, tap area, and the view_1 and scroll_view views that are
     * adjusted on every bind, for view type 8.
     */
    public class RoadHolder extends RecyclerView.ViewHolder {

        private View scroll_view;
        private TextView tv_researcher_road_txt;
        private LinearLayout ll_tips_road;
        private TextView tv_tips_road;
        private View view_is_researcher_road;
        private View view_1;


        public RoadHolder(@NonNull View itemView) {
            super(itemView);
            scroll_view = itemView.findViewById(R.id.scroll_view);
            tv_researcher_road_txt = itemView.findViewById(R.id.tv_researcher_road_txt);
            ll_tips_road = itemView.findViewById(R.id.ll_tips_road);
            tv_tips_road = itemView.findViewById(R.id.tv_tips_road);
            view_is_researcher_road = itemView.findViewById(R.id.view_is_researcher_road);
            view_1 = itemView.findViewById(R.id.view_1);
        }
    }

    /**
     * Holds the footer views for view type 9; several of them are hidden at the end of each bind
     * whatever the identity.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {

        private AutoPollRecyclerView lv_view_long_img;
        private TextView tv_researcher_bottom_num;
        private TextView tv_researcher_bottom_all;
        private ImageView iv_how_researcher;


        private ImageView iv_what_researcher;
        private LinearLayout ll_is_researcher;

        private ImageView iv_bottom_bg;


        private View view1;
        private View view2;
        private View tv_banquan;
        /**
         * rl_zhaopian shares the footer's login-checked click listener with the "all" text and the
         * picture strip.
         */
        private View rl_zhaopian;


        public BottomHolder(@NonNull View itemView) {
            super(itemView);

            lv_view_long_img = itemView.findViewById(R.id.lv_view_long_img);
            tv_researcher_bottom_num = itemView.findViewById(R.id.tv_researcher_bottom_num);
            tv_researcher_bottom_all = itemView.findViewById(R.id.tv_researcher_bottom_all);
            iv_how_researcher = itemView.findViewById(R.id.iv_how_researcher);
            iv_what_researcher = itemView.findViewById(R.id.iv_what_researcher);
            ll_is_researcher = itemView.findViewById(R.id.ll_is_researcher);
            iv_bottom_bg = itemView.findViewById(R.id.iv_bottom_bg);


            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            tv_banquan = itemView.findViewById(R.id.tv_banquan);

            rl_zhaopian = itemView.findViewById(R.id.rl_zhaopian);

        }
    }

    /**
     * Holds the single certificate header image for view type 10.
     */
    public class CertificateTopHolder extends RecyclerView.ViewHolder {

        private ImageView iv_researcher_certificate;


        public CertificateTopHolder(@NonNull View itemView) {
            super(itemView);

            iv_researcher_certificate = itemView.findViewById(R.id.iv_researcher_certificate);


        }
    }


    /**
     * Holds the horizontal menu list for view type 11; its field is a RecyclerView despite the iv_
     * prefix.
     */
    public class CertificateTop2Holder extends RecyclerView.ViewHolder {

        private RecyclerView iv_not_researcher_suspension_view;


        public CertificateTop2Holder(@NonNull View itemView) {
            super(itemView);
            iv_not_researcher_suspension_view = itemView.findViewById(R.id.iv_not_researcher_suspension_view);


        }
    }
}
