/*
 * Shows a RecyclerView of researcher-area sections, where each ResultDTO's numeric id string picks
 * both the item layout and the binding branch. getItemViewType parses the id, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder switches on the same id string. That switch
 * loads images through GlideUtil, builds nested lists and styled text spans, and attaches click
 * handlers. The identity value fixed at construction is read by several branches to choose between
 * researcher content and an apply dialog. Clicks either go to the host through
 * TechnicianCallBackListener with a string code, or open other screens through the library
 * managers; most of them first send a logged-out user to LoginActivity.
 */
package com.torsarex.app.technicianlib.researcher.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
 * Holders are typed as the plain RecyclerView.ViewHolder so that one adapter can return eleven
 * different holder classes. Each bind branch then casts the holder back to the class that its id
 * selects.
 */
public class ResercherDataAdapter extends BaseAdapter<ResercherDataBean.ResultDTO, RecyclerView.ViewHolder> {
    /**
     * Optional receiver for clicks the host must handle. Every use is null-checked, so leaving it
     * unset makes those clicks do nothing past the login check.
     */
    private TechnicianCallBackListener technicianCallBackListener;

    /**
     * Only ever compared with 1. The value 1 takes the researcher branch in the certificate,
     * coupon and bottom rows, and any other value takes the non-researcher branch. It is also
     * passed on unchanged to ReportListAdapter.
     */
    private int identity = 0;


    public ResercherDataAdapter(Context context, List<ResercherDataBean.ResultDTO> list, int identity) {
        super(context, list);
        this.identity = identity;
    }

    /**
     * Click handlers read this field when the click happens, not when the row is bound, so setting
     * it after binding still reaches rows already on screen.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The id string doubles as the view type, so it must be numeric: "7" gives type 7, while a
        // null or non-numeric id makes Integer.parseInt throw NumberFormatException.
        // onBindViewHolder switches on the same string, so the two mappings must stay in step.
        return Integer.parseInt(getList().get(position).getId());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 to 12 each map to their own layout and holder class, except 9 and 12, which
        // share the bottom layout. Any other type leaves holder null, and null is returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new CertificateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view1, parent, false));
                break;
            case 2:
                holder = new CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view2, parent, false));
                break;
            case 3:
                holder = new ReportHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view3, parent, false));
                break;
            case 4:
                holder = new JournalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view4, parent, false));
                break;
            case 5:
                holder = new VipHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view5, parent, false));
                break;
            case 6:
                holder = new LiveHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view6, parent, false));
                break;
            case 7:
                holder = new OfflineEquityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view7, parent, false));
                break;
            case 8:
                holder = new RoadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view8, parent, false));
                break;
            case 9:
            // Type 12 reuses the bottom layout and holder; its bind branch only hides parts of
            // that layout.
            case 12:
                holder = new BottomHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view9, parent, false));
                break;
            case 10:
                holder = new CertificateTopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view10, parent, false));
                break;
            case 11:
                holder = new CertificateTop2Holder(LayoutInflater.from(mContext).inflate(R.layout.item_resercher_view11, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Replaces the backing list through BaseAdapter.setList, then calls notifyDataSetChanged so
     * every visible row is bound again from the new list. That rebind also builds fresh nested
     * adapters for the coupon, report, bottom and menu rows.
     */
    public void setData(List<ResercherDataBean.ResultDTO> list) {
        this.setList(list);
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each case casts holder to the class that onCreateViewHolder made for the same id.
        // Changing one mapping without the other gives a ClassCastException. Click handlers below
        // capture the bound position and read getList().get(position) when they fire.
        switch (getList().get(position).getId()) {
            //模块一 证书
            case "1":
                // Tab image and content image come from two URLs of the same row.
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((CertificateHolder) holder).certificate_img1);
                GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((CertificateHolder) holder).certificate_img2);
                ((CertificateHolder) holder).view_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user gets a toast and LoginActivity, and the click stops
                        // there. The identity check only runs for a user who is logged in.
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        // A researcher's tap goes to the host with code "2", empty data and the
                        // row position.
                        if (identity == 1) {
                            if (technicianCallBackListener != null) {
                                technicianCallBackListener.onClickCallBack("2", "", position);
                            }
                        } else {
                            // Non-researchers get an HTML dialog with a cancel button and an apply
                            // button instead of the host callback.
                            CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog is dismissed before the switch, so every button
                                    // closes it.
                                    dialog.dismiss();
                                    switch (which) {
                                        // -2 is DialogInterface.BUTTON_NEGATIVE. Only that button
                                        // goes on: it re-checks login, since the dialog may
                                        // outlive a logout, and then calls jumpModel with code 24.
                                        case -2:
                                            if (UserPreferences.getUserInfo() == null) {
                                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                                LoginActivity.actionStart(mContext);
                                                return;
                                            }
                                            TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case "2": //优惠证
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((CouponHolder) holder).coupon_img1);
                // Researchers see the coupon list, or an empty-state image if there are no
                // coupons. Everyone else sees one of two content images chosen by mark.
                if (identity == 1) {
                    // A null coupon list and an empty one are treated alike and both fall to the
                    // empty-state image.
                    if (getList().get(position).getCouponList() != null && !getList().get(position).getCouponList().isEmpty()) {
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img4.setVisibility(View.GONE);
                        // A new CouponListAdapter is built on every bind, with 7 as its third
                        // argument; what that argument means is handled inside CouponListAdapter.
                        CouponListAdapter date = new CouponListAdapter(mContext, getList().get(position).getCouponList(), 7);
                        // Overriding generateDefaultLayoutParams makes the nested rows default to
                        // full width and wrap-content height.
                        LinearLayoutManager currencyManager = new LinearLayoutManager(mContext) {
                            @Override
                            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        };
                        ((CouponHolder) holder).rlv_coupon_list.setNestedScrollingEnabled(false);
                        // Nested scrolling was turned off on the inner list just above, so it does
                        // not scroll on its own and the outer list handles the scrolling.
                        currencyManager.setOrientation(LinearLayoutManager.VERTICAL);
                        ((CouponHolder) holder).rlv_coupon_list.setLayoutManager(currencyManager);
                        ((CouponHolder) holder).rlv_coupon_list.setAdapter(date);
                    } else {
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img4.setVisibility(View.VISIBLE);
                        // coupon_img2 and coupon_img3 are hidden first, so a recycled holder
                        // cannot keep showing another row's content image next to the empty-state
                        // image.
                        GlideUtil.loadImage(mContext, JsonString.researcherCouponEmpty, ((CouponHolder) holder).coupon_img4);
                    }
                } else {
                    // Only the marks "zc" and "hy" change the images. "zc" loads and shows
                    // coupon_img2 and hides the other two. "hy" loads and shows coupon_img3 and
                    // hides only coupon_img2.
                    if (getList().get(position).getMark().equals("zc")) {
                        GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((CouponHolder) holder).coupon_img2);
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.VISIBLE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img4.setVisibility(View.GONE);
                    } else if (getList().get(position).getMark().equals("hy")) {
                        GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((CouponHolder) holder).coupon_img3);
                        ((CouponHolder) holder).coupon_img2.setVisibility(View.GONE);
                        ((CouponHolder) holder).coupon_img3.setVisibility(View.VISIBLE);
                    }
                    ((CouponHolder) holder).coupon_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same flow for coupon_img2 and coupon_img3: login check, then the
                            // apply dialog. No second login check runs inside the dialog here,
                            // unlike the certificate row.
                            if (UserPreferences.getUserInfo() == null) {
                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                LoginActivity.actionStart(mContext);
                                return;
                            }
                            CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    switch (which) {
                                        case -2:
                                            // BUTTON_NEGATIVE (-2) leads to jumpModel code 24, as
                                            // in the certificate row; other buttons only dismiss.
                                            TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                                            break;
                                    }
                                }
                            });
                        }
                    });
                    ((CouponHolder) holder).coupon_img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirrors the coupon_img2 handler exactly.
                            if (UserPreferences.getUserInfo() == null) {
                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                LoginActivity.actionStart(mContext);
                                return;
                            }

                            CommonAlertDialog.showDialogGeneralTipsLongTextHtml(mContext, "友情提示", "您还未获得研究员身份，暂时无法享受该权益，点击下方“<strong><font >我要成为研究员</font></strong>“按钮，立即申请", "center", "取消", "我要成为研究员", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    switch (which) {
                                        case -2:
                                            TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                                            break;
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case "3": //研究报告
                // The nested report list and the view-all link are set up only when the report
                // list is non-empty. Otherwise only the tab image is bound.
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((ReportHolder) holder).report_img1);
                if (getList().get(position).getReportList() != null && !getList().get(position).getReportList().isEmpty()) {
                    // identity is passed on so the nested adapter receives the same researcher
                    // flag as this adapter.
                    ReportListAdapter date = new ReportListAdapter(mContext, getList().get(position).getReportList(), identity);
                    LinearLayoutManager currencyManager = new LinearLayoutManager(mContext) {
                        @Override
                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    };
                    ((ReportHolder) holder).item_rlv_report_list.setNestedScrollingEnabled(false);
                    currencyManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((ReportHolder) holder).item_rlv_report_list.setLayoutManager(currencyManager);
                    ((ReportHolder) holder).item_rlv_report_list.setAdapter(date);
                    ((ReportHolder) holder).tv_report_researcher_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserPreferences.getUserInfo() == null) {
                                Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                                LoginActivity.actionStart(mContext);
                                return;
                            }
                            // Opens an H5 page at BASE_SERVER_H5 plus a fixed route, titled with a
                            // fixed string. The id passed is always "3" in this branch.
                            IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, getList().get(position).getId(), BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/researcher_researcherReportList", "研究院专区");
                        }
                    });
                }
                break;
            case "4": //期刊
                // The three images come from the tab, content and phone URLs of the row.
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((JournalHolder) holder).journal_img1);
                GlideUtil.loadImage(mContext, getList().get(position).getContentUrl(), ((JournalHolder) holder).journal_img2);
                GlideUtil.loadImage(mContext, getList().get(position).getPhoneUrl(), ((JournalHolder) holder).journal_img3);
                ((JournalHolder) holder).view_journal_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再拨打电话", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        // Dial requests reach the host with code "3" and the book phone as data.
                        // The live row sends the same code with its live phone instead.
                        if (technicianCallBackListener != null) {
                            Log.e("sdfasdfa", "afasdfa" + getList().get(position).getBookPhone());
                            technicianCallBackListener.onClickCallBack("3", getList().get(position).getBookPhone(), position);
                        }
                    }
                });
                ((JournalHolder) holder).journal_img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user goes straight to jumpModel code 25, with no identity
                        // check.
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                        } else {
                            TechnicianLibManager.getLibListener().jumpModel(mContext, 25);
                        }
                    }
                });

                break;
            case "5": //VIP
                // The VIP row only shows its tab image and has no click handling.
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((VipHolder) holder).vip_img1);
                break;
            case "6":  //视频直播
                // live_img2 shows the phone URL image and is also the tap target that sends the
                // live phone number.
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((LiveHolder) holder).live_img1);
                GlideUtil.loadImage(mContext, getList().get(position).getPhoneUrl(), ((LiveHolder) holder).live_img2);
                ((LiveHolder) holder).live_img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As with the journal phone, a logged-out user is sent to login before any
                        // number is passed to the host.
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再拨打电话", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        if (technicianCallBackListener != null) {
                            Log.e("sdfasdfa", "afasdfa" + getList().get(position).getLivePhone());
                            technicianCallBackListener.onClickCallBack("3", getList().get(position).getLivePhone(), position);
                        }
                    }
                });

                break;
            case "7": //线下权益
                // The mark picks which one of three image views shows the tab image. The other two
                // are hidden each time because holders are recycled, and ll_offline_equity is
                // shown only for "hy". A switch on a null String throws NullPointerException.
                String mark = getList().get(position).getMark();
                switch (mark) {
                    case "hy":
                        GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((OfflineEquityHolder) holder).iv_researcher_offline_equity);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity.setVisibility(View.VISIBLE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity2.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity3.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).ll_offline_equity.setVisibility(View.VISIBLE);
                        break;
                    case "gj":
                        GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((OfflineEquityHolder) holder).iv_researcher_offline_equity2);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity2.setVisibility(View.VISIBLE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).iv_researcher_offline_equity3.setVisibility(View.GONE);
                        ((OfflineEquityHolder) holder).ll_offline_equity.setVisibility(View.GONE);
                        break;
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
                    public void onClick(View view) {
                        // The whole row opens an information dialog with an empty first button
                        // label. Whatever button is pressed, the default case only dismisses it.
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "线下权益在您现场参加会议、培训班时兑现，礼品类权益将有专门的客服人员与您联系。", "center", "", "我知道了", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    default:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });
                break;
            case "8": //研究员路
                // Nothing in the road row is bound when getResearcherRoad is null.
                if (getList().get(position).getResearcherRoad() != null) {
                    if (!TextUtils.isEmpty(getList().get(position).getResearcherRoad().getTips())) {
                        // {researcherLevelOfTips} is replaced by the level wrapped in the two
                        // quote marks shown, and {wjnumOfTips} by the number wrapped in
                        // <strong><font>. Html.fromHtml then renders that part bold. For example,
                        // with number 5, "{wjnumOfTips} left" becomes "<strong><font
                        // >5</font></strong> left".
                        String str = getList().get(position).getResearcherRoad().getTips().replace("{researcherLevelOfTips}", "”" + getList().get(position).getResearcherRoad().getResearcherLevelOfTips() + "“").replace("{wjnumOfTips}", "<strong><font >" + getList().get(position).getResearcherRoad().getWjnumOfTips() + "</font></strong>");
                        ((RoadHolder) holder).tv_tips_road.setText(Html.fromHtml(str));
                        ((RoadHolder) holder).ll_tips_road.setVisibility(View.VISIBLE);
                    } else {
                        ((RoadHolder) holder).ll_tips_road.setVisibility(View.GONE);
                    }
                    // The two values are spliced between fixed Chinese characters, which later
                    // serve as anchors for the spans. With 3 years and 120 questionnaires the text
                    // has 15 characters, with the year at index 3 and the count at indices 11 to
                    // 13.
                    String City = "已坚持" + getList().get(position).getResearcherRoad().getContinueYear() + "年，共填写问卷" + getList().get(position).getResearcherRoad().getWenjuanSum() + "份";
                    // 设置一，二，三，四的索引值
                    int Index1 = City.indexOf("持");
                    int Index2 = City.indexOf("年");
                    int Index3 = City.indexOf("卷");
                    int Index4 = City.indexOf("份");
                    String str = City;
                    SpannableString ss = new SpannableString(str);
                    // The one-argument AbsoluteSizeSpan constructor takes pixels, not dp, so this
                    // is 80 px on every screen density.
                    AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(80);
                    ss.setSpan(ass1, Index1 + 1, Index2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    AbsoluteSizeSpan as2 = new AbsoluteSizeSpan(80);
                    ss.setSpan(as2, Index3 + 1, Index4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    // 改变字体颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F32322"));
                    // Each range gets its own span object, because setting an already attached
                    // span again on a Spannable moves it instead of adding a second copy.
                    ss.setSpan(colorSpan, Index1 + 1, Index2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#F32322"));
                    ss.setSpan(colorSpan1, Index3 + 1, Index4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ((RoadHolder) holder).tv_researcher_road_txt.setText(ss);
                    ((RoadHolder) holder).view_is_researcher_road.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the road area calls jumpModel code 21 without a login check.
                            TechnicianLibManager.getLibListener().jumpModel(mContext, 21);
                        }
                    });
                }
                break;
            case "9": //底部
                // For 58 researchers the text starts "已有58位", so numIndex1=1 and numIndex2=4. The
                // span range [2,4) then covers exactly "58".
                String numStr = "已有" + getList().get(position).getResearcherNum() + "位研究员与我们共同努力";
                SpannableString numSs = new SpannableString(numStr);
                int numIndex1 = numStr.indexOf("有");
                int numIndex2 = numStr.indexOf("位");
                AbsoluteSizeSpan numSizeSpan = new AbsoluteSizeSpan(80);
                numSs.setSpan(numSizeSpan, numIndex1 + 1, numIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The same digit range gets a red colour and bold style on top of the 80 px size.
                numSs.setSpan(new ForegroundColorSpan(Color.parseColor("#F11F1F")), numIndex1 + 1, numIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                numSs.setSpan(new StyleSpan(Typeface.BOLD), numIndex1 + 1, numIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((BottomHolder) holder).tv_researcher_bottom_num.setText(numSs);
                // A new SplashAdapter over JsonString.researcherLongImg is attached on every bind
                // with a horizontal layout. start() is called only after the adapter is set, so
                // the AutoPollRecyclerView has content to scroll.
                SplashAdapter splashAdapter = new SplashAdapter(mContext, JsonString.researcherLongImg);
                ((BottomHolder) holder).lv_view_long_img.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                ((BottomHolder) holder).lv_view_long_img.setAdapter(splashAdapter);
                ((BottomHolder) holder).lv_view_long_img.start();
                ((BottomHolder) holder).tv_researcher_bottom_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserPreferences.getUserInfo() == null) {
                            Toast.makeText(mContext, "请先登录再进行浏览", Toast.LENGTH_SHORT).show();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        // The view-all link needs login, then calls jumpModel code 22.
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 22);
                    }
                });
                // Researchers get one background drawable and the ll_is_researcher panel with its
                // two images loaded. Everyone else gets the other drawable and the panel hidden.
                // The two image handlers below are attached either way.
                if (identity == 1) {
                    ((BottomHolder) holder).iv_bottom_bg.setImageResource(R.drawable.is_researcher_bottom_bg);
                    ((BottomHolder) holder).ll_is_researcher.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mContext, JsonString.whatResearcher, ((BottomHolder) holder).iv_what_researcher);
                    GlideUtil.loadImage(mContext, JsonString.howResearcher, ((BottomHolder) holder).iv_how_researcher);
                } else {
                    ((BottomHolder) holder).iv_bottom_bg.setImageResource(R.drawable.not_researcher_bottom_bg);
                    ((BottomHolder) holder).ll_is_researcher.setVisibility(View.GONE);
                }
                ((BottomHolder) holder).iv_how_researcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No login check here: code 24 for this image and code 23 for the other.
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 24);
                    }
                });
                ((BottomHolder) holder).iv_what_researcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 23);
                    }
                });
                ((BottomHolder) holder).rl_zhaopian.setVisibility(View.GONE);
                ((BottomHolder) holder).view1.setVisibility(View.GONE);
                ((BottomHolder) holder).rl_all.setVisibility(View.GONE);
                // rl_zhaopian, view1 and rl_all are hidden for every bottom row just above,
                // whatever identity is.
                break;
            case "10": //监测
                // Type 10 only loads its tab image.
                GlideUtil.loadImage(mContext, getList().get(position).getTabUrl(), ((CertificateTopHolder) holder).iv_researcher_certificate);
                break;
            case "11": //浮标菜单
                // A fresh menu adapter and horizontal layout are created on each bind. Items come
                // from getResercherMenuBean().getResult(); without a menu bean the adapter is
                // attached without ever calling setData.
                ResearcherMenuAdapter researcherMenuAdapter = new ResearcherMenuAdapter(mContext);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((CertificateTop2Holder) holder).iv_not_researcher_suspension_view.setLayoutManager(linearLayoutManager);
                ((CertificateTop2Holder) holder).iv_not_researcher_suspension_view.setAdapter(researcherMenuAdapter);
                ((CertificateTop2Holder) holder).iv_not_researcher_suspension_view.setNestedScrollingEnabled(false);
                if (getList().get(position).getResercherMenuBean() != null) {
                    researcherMenuAdapter.setData(getList().get(position).getResercherMenuBean().getResult());
                }
                researcherMenuAdapter.setOnBackCall(new ResearcherMenuAdapter.onBackCall() {
                    @Override
                    public void onBackCall(String id) {
                        // Single selection: the item whose id equals the clicked id is marked
                        // selected and every other item is cleared. equals is called on each
                        // item's id, so items need non-null ids, and duplicate ids would all end
                        // up selected.
                        for (int i = 0; i < researcherMenuAdapter.getData().size(); i++) {
                            if (researcherMenuAdapter.getData().get(i).getId().equals(id)) {
                                researcherMenuAdapter.getData().get(i).setSelect(true);
                            } else {
                                researcherMenuAdapter.getData().get(i).setSelect(false);
                            }
                        }
                        // The host gets code "1", the clicked menu id and this row's position.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack("1", id, position);
                        }
                        // The same list, with its items changed in place by the loop above, is
                        // handed back through setData.
                        researcherMenuAdapter.setData(researcherMenuAdapter.getData());
                    }
                });
                break;
            // Type 12 shares BottomHolder but shows none of its parts; even the background is
            // hidden. No text, long-image strip or click handler is bound.
            case "12": //底部（隐藏）
                ((BottomHolder) holder).ll_is_researcher.setVisibility(View.GONE);
                ((BottomHolder) holder).rl_zhaopian.setVisibility(View.GONE);
                ((BottomHolder) holder).view1.setVisibility(View.GONE);
                ((BottomHolder) holder).rl_all.setVisibility(View.GONE);
                ((BottomHolder) holder).iv_bottom_bg.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }


    //底部
    public class BottomHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once in the constructor and reused on every bind of a recycled
         * holder.
         */
        private AutoPollRecyclerView lv_view_long_img;
        private TextView tv_researcher_bottom_num;
        private TextView tv_researcher_bottom_all;
        private ImageView iv_how_researcher;
        private ImageView iv_what_researcher;
        private LinearLayout ll_is_researcher;
        private View view1, rl_zhaopian, rl_all;
        private ImageView iv_bottom_bg;

        public BottomHolder(View itemView) {
            super(itemView);
            // Only this lookup carries an explicit cast; the generic findViewById infers the type
            // for the other fields.
            lv_view_long_img = (AutoPollRecyclerView) itemView.findViewById(R.id.lv_view_long_img);
            tv_researcher_bottom_num = itemView.findViewById(R.id.tv_researcher_bottom_num);
            tv_researcher_bottom_all = itemView.findViewById(R.id.tv_researcher_bottom_all);
            iv_how_researcher = itemView.findViewById(R.id.iv_how_researcher);
            iv_what_researcher = itemView.findViewById(R.id.iv_what_researcher);
            ll_is_researcher = itemView.findViewById(R.id.ll_is_researcher);
            iv_bottom_bg = itemView.findViewById(R.id.iv_bottom_bg);
            rl_zhaopian = itemView.findViewById(R.id.rl_zhaopian);
            view1 = itemView.findViewById(R.id.view1);
            rl_all = itemView.findViewById(R.id.rl_all);
        }
    }

    //证书
    public class CertificateHolder extends RecyclerView.ViewHolder {
        /**
         * The two images show the tab and content URLs, and view_download is the tap target.
         */
        private ImageView certificate_img1, certificate_img2;
        private View view_download;


        public CertificateHolder(View itemView) {
            super(itemView);
            certificate_img1 = itemView.findViewById(R.id.certificate_img1);
            certificate_img2 = itemView.findViewById(R.id.certificate_img2);
            view_download = itemView.findViewById(R.id.view_download);
        }
    }

    //优惠证
    public class CouponHolder extends RecyclerView.ViewHolder {
        /**
         * coupon_img1 is the tab image, coupon_img2 and coupon_img3 are the mark-based images, and
         * coupon_img4 is the empty-state image.
         */
        private ImageView coupon_img1, coupon_img2, coupon_img3, coupon_img4;
        private RecyclerView rlv_coupon_list;

        public CouponHolder(View itemView) {
            super(itemView);
            coupon_img1 = itemView.findViewById(R.id.coupon_img1);
            coupon_img2 = itemView.findViewById(R.id.coupon_img2);
            coupon_img3 = itemView.findViewById(R.id.coupon_img3);
            coupon_img4 = itemView.findViewById(R.id.coupon_img4);
            // The field name differs from its view id item_rlv_coupon_list.
            rlv_coupon_list = itemView.findViewById(R.id.item_rlv_coupon_list);
        }
    }

    //研究报告
    public class ReportHolder extends RecyclerView.ViewHolder {
        private ImageView report_img1;
        /**
         * Nested list filled by ReportListAdapter, with tv_report_researcher_all as the link to
         * the H5 list.
         */
        private RecyclerView item_rlv_report_list;
        private TextView tv_report_researcher_all;

        public ReportHolder(View itemView) {
            super(itemView);
            report_img1 = itemView.findViewById(R.id.report_img1);
            item_rlv_report_list = itemView.findViewById(R.id.item_rlv_report_list);
            tv_report_researcher_all = itemView.findViewById(R.id.tv_report_researcher_all);
        }
    }

    //期刊
    public class JournalHolder extends RecyclerView.ViewHolder {
        /**
         * journal_img3 shows the phone URL and opens code 25; view_journal_phone sends the book
         * phone.
         */
        private ImageView journal_img1, journal_img2, journal_img3;
        private View view_journal_phone;

        public JournalHolder(View itemView) {
            super(itemView);
            journal_img1 = itemView.findViewById(R.id.journal_img1);
            journal_img2 = itemView.findViewById(R.id.journal_img2);
            journal_img3 = itemView.findViewById(R.id.journal_img3);
            view_journal_phone = itemView.findViewById(R.id.view_journal_phone);
        }
    }

    //VIP
    public class VipHolder extends RecyclerView.ViewHolder {
        /**
         * The only view of the VIP row.
         */
        private ImageView vip_img1;

        public VipHolder(View itemView) {
            super(itemView);
            vip_img1 = itemView.findViewById(R.id.vip_img1);
        }
    }

    //视频直播
    public class LiveHolder extends RecyclerView.ViewHolder {
        /**
         * live_img1 is the tab image; live_img2 is both the phone image and the dial target.
         */
        private ImageView live_img1, live_img2;

        public LiveHolder(View itemView) {
            super(itemView);
            live_img1 = itemView.findViewById(R.id.live_img1);
            live_img2 = itemView.findViewById(R.id.live_img2);
        }
    }

    //线下权益
    public class OfflineEquityHolder extends RecyclerView.ViewHolder {
        /**
         * Three alternative image views, of which one is shown per mark; ll_offline_equity is
         * shown only for "hy".
         */
        private ImageView iv_researcher_offline_equity, iv_researcher_offline_equity2, iv_researcher_offline_equity3;
        private LinearLayout ll_offline_equity;

        public OfflineEquityHolder(View itemView) {
            super(itemView);
            iv_researcher_offline_equity = itemView.findViewById(R.id.iv_researcher_offline_equity);
            iv_researcher_offline_equity2 = itemView.findViewById(R.id.iv_researcher_offline_equity2);
            iv_researcher_offline_equity3 = itemView.findViewById(R.id.iv_researcher_offline_equity3);
            ll_offline_equity = itemView.findViewById(R.id.ll_offline_equity);
        }
    }

    //研究员路
    public class RoadHolder extends RecyclerView.ViewHolder {
        /**
         * tv_researcher_road_txt holds the span text, and ll_tips_road wraps tv_tips_road so the
         * whole tips block can be hidden.
         */
        private TextView tv_researcher_road_txt, tv_tips_road;
        private LinearLayout ll_tips_road;
        private View view_is_researcher_road;

        public RoadHolder(View itemView) {
            super(itemView);
            tv_researcher_road_txt = itemView.findViewById(R.id.tv_researcher_road_txt);
            ll_tips_road = itemView.findViewById(R.id.ll_tips_road);
            tv_tips_road = itemView.findViewById(R.id.tv_tips_road);
            view_is_researcher_road = itemView.findViewById(R.id.view_is_researcher_road);
        }
    }

    //监测
    public class CertificateTopHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the single tab image of type 10.
         */
        private ImageView iv_researcher_certificate;

        public CertificateTopHolder(View itemView) {
            super(itemView);
            iv_researcher_certificate = itemView.findViewById(R.id.iv_researcher_certificate);
        }
    }

    //浮标
    public class CertificateTop2Holder extends RecyclerView.ViewHolder {
        /**
         * Horizontal menu list of type 11, holding a new ResearcherMenuAdapter on each bind.
         */
        private RecyclerView iv_not_researcher_suspension_view;

        public CertificateTop2Holder(View itemView) {
            super(itemView);
            iv_not_researcher_suspension_view = itemView.findViewById(R.id.iv_not_researcher_suspension_view);
        }
    }

    //点击回调的监听
    public interface TechnicianCallBackListener {
        /**
         * One callback for all host actions. The first argument is a code: "1" is a menu choice
         * with the menu id, "2" a certificate tap with empty data, and "3" a dial request with a
         * phone string. The last argument is the row position.
         */
        void onClickCallBack(String postion, String data, int data2);
    }
}
