/*
 * Binds survey entries to rows with a title, an HTML-rendered description, a fixed start-filling
 * label and an optional statistics entry. Each bind sets the visibility and background branches
 * from the item's flags, so a recycled row has both reset. A tap on the statistics entry requires
 * a logged-in user and opens the item's statistics page through the library listener, with the H5
 * base address prefixed. A tap elsewhere on the row passes the data page URL, system type and
 * position to the listener given to setCallback. stripLeadingSlash normalises both URLs first.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.userlib.UserPreferences;

import java.util.List;

public class IndustryDataHomePageSurveyAdapter extends BaseAdapter<IndustryDataHomePageModel.ListBean, IndustryDataHomePageSurveyAdapter.DiscussViewHolder> {
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Loaded once in the constructor and reused for every row's statistics label; when it is null
     * the label keeps the layout's font.
     */
    Typeface typeface;

    public IndustryDataHomePageSurveyAdapter(Context context, List<IndustryDataHomePageModel.ListBean> list) {
        super(context, list);
        typeface = FontsUtils.getHYZIJTTypeface(context);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_industry_data_homepage_survey, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        final IndustryDataHomePageModel.ListBean typeListDataBean = getList().get(position);
        holder.adapter_industry_data_homepage_survey_tv_title.setText(typeListDataBean.getKindName());
        holder.adapter_industry_data_homepage_survey_tv_introduce.setText(Html.fromHtml(typeListDataBean.getDescription()));
        holder.adapter_industry_data_homepage_survey_tv_immediately_check.setText("开始填写");
        if (typeface != null) {
            holder.tv_data_tj_txt.setTypeface(typeface);
        }

        // Only the value 1 shows the statistics entry; any other value hides it and shows the
        // empty placeholder in its place.
        if (typeListDataBean.getShowStaticCenter() == 1) {
            holder.view_industry_data_empty_view.setVisibility(View.GONE);
            holder.iv_industry_data_tj_view.setVisibility(View.VISIBLE);
        } else {
            holder.view_industry_data_empty_view.setVisibility(View.VISIBLE);
            holder.iv_industry_data_tj_view.setVisibility(View.GONE);
        }

        // Source type 1 selects the alternate label background, and every other value gets the
        // default one.
        if (typeListDataBean.getSourceType() == 1) {
            holder.tv_data_tj_txt.setBackgroundResource(R.drawable.industry_report_look_tj1);
        } else {
            holder.tv_data_tj_txt.setBackgroundResource(R.drawable.industry_report_look_tj);
        }

        holder.iv_industry_data_tj_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No stored user info means no login, so the tap goes to the login screen and does
                // not open the page.
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                } else {
                    // An empty or null statistics URL shows a one-second toast, and no page is
                    // opened.
                    if (TextUtils.isEmpty(typeListDataBean.getStaticCenterPageUrl())) {
                        CustomToast customToast = new CustomToast(mContext);
                        customToast.showMessage("敬请期待", 1000);
                    } else {
                        // A page URL of "/stat/5", for example, is appended as "stat/5" to
                        // BASE_SERVER_H5; the item's kind and an empty string complete the call.
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, typeListDataBean.getKind(), BaseRequestConst.BASE_SERVER_H5
                                + stripLeadingSlash(typeListDataBean.getStaticCenterPageUrl()), "");
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // The listener gets the data page URL with its leading slash already removed,
                    // plus the system type and the position this row had when it was bound.
                    mCallback.onClick(stripLeadingSlash(typeListDataBean.getDataPageUrl()), typeListDataBean.getSystemType(), position);
                }
            }
        });
    }

    /**
     * 去除前导斜杠
     */
    private String stripLeadingSlash(String url) {
        // Null and empty URLs both become "", so callers can concatenate the result without a null
        // check; only one leading slash is removed, so "//a" becomes "/a".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("/") ? url.substring(1) : url;
    }

    /**
     * Returns a builder that gives every ASCII digit 0-9 in str the #F10215 color and bold; other
     * characters, including non-ASCII digits, stay plain. For "共12份" the spans cover indices 1 and
     * 2. str must not be null.
     */
    public static SpannableStringBuilder setNumColor(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                // Each digit gets its own one-character spans, so a run of digits is styled
                // character by character and not as one range.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F10215")), i, i + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView adapter_industry_data_homepage_survey_tv_title;
        private TextView adapter_industry_data_homepage_survey_tv_introduce;
        private TextView adapter_industry_data_homepage_survey_tv_immediately_check;
        private RelativeLayout iv_industry_data_tj_view;
        private TextView tv_data_tj_txt;
        private View view_industry_data_empty_view;

        public DiscussViewHolder(View view) {
            super(view);
            adapter_industry_data_homepage_survey_tv_title = view.findViewById(R.id.adapter_industry_data_homepage_survey_tv_title);
            adapter_industry_data_homepage_survey_tv_introduce = view.findViewById(R.id.adapter_industry_data_homepage_survey_tv_introduce);
            adapter_industry_data_homepage_survey_tv_immediately_check = view.findViewById(R.id.adapter_industry_data_homepage_survey_tv_immediately_check);
            view_industry_data_empty_view = view.findViewById(R.id.view_industry_data_empty_view);
            iv_industry_data_tj_view = view.findViewById(R.id.iv_industry_data_tj_view);
            tv_data_tj_txt = view.findViewById(R.id.tv_data_tj_txt);
        }
    }

    public interface OnClickListener {
        void onClick(String url, String systemType, int i);
    }

}
