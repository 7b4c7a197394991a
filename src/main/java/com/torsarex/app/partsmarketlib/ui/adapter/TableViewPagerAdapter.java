/*
 * Supplies fragments to an indicator view pager and builds each tab label from the page title and
 * page total of nine known fragment types, drawing the total as an 11 sp superscript. It follows
 * the same steps as TableBgwallViewPagerAdapter, but it inflates the main tab layout and, when
 * there is no total, appends an empty superscript through HTML. Fragments of any other type get no
 * label from getViewForTab.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragmentV2;
import com.torsarex.app.partsmarketlib.ui.fragment.BidWinningInformationFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.EnquiryOrderFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.MerchandiseStoreFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ModelHomePageFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.MyMarketCollectionFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.OrderFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.RecommendFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TableViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> fragmentList;
    private LayoutInflater inflater;

    private String tag;

    public TableViewPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list yields no pages; getFragmentForPage and getViewForTab have no such check and
        // read the list by position.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so parts_market_main_tab_text must have
            // a TextView as its root or the cast throws ClassCastException.
            convertView = inflater.inflate(R.layout.parts_market_main_tab_text, container, false);
        }

        //算不完美的地方  强制类型转换
        TextView textView = (TextView) convertView;
        //获取PageTitle 和No.
        String textStr = "";
        SpannableString ss = null;
        // The first instanceof that matches decides the label, so a type that extends one tested
        // earlier in this chain is handled by the earlier branch.
        if (fragmentList.get(position) instanceof RecommendFragment) {
            textStr = ((RecommendFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((RecommendFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof ArticleCollectionFragment) {
            textStr = ((ArticleCollectionFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((ArticleCollectionFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof OrderFragment) {
            textStr = ((OrderFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((OrderFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof MyMarketCollectionFragment) {
            textStr = ((MyMarketCollectionFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((MyMarketCollectionFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof ModelHomePageFragment) {
            textStr = ((ModelHomePageFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((ModelHomePageFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof EnquiryOrderFragment) {
            textStr = ((EnquiryOrderFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((EnquiryOrderFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof MerchandiseStoreFragment) {
            textStr = ((MerchandiseStoreFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((MerchandiseStoreFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof BidWinningInformationFragment) {
            textStr = ((BidWinningInformationFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((BidWinningInformationFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof ArticleCollectionFragmentV2) {
            textStr = ((ArticleCollectionFragmentV2) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((ArticleCollectionFragmentV2) fragmentList.get(position)).getPageTotal());
        }

        // An empty or null title, or an unlisted fragment type, is only logged; the tab keeps
        // whatever text the recycled view had.
        if (TextUtils.isEmpty(textStr)) {
            Log.e("TableViewPagerAdapter", "Fragment is Lack of method");
        } else {
            // For title "Orders" and total "3", ss is "Orders3", and only the last character,
            // index 6, is raised and set to 11 sp.
            if (textStr.length() != ss.length()) {
                SuperscriptSpan supNumberSpan = new SuperscriptSpan(); //  创建上标使用的ScriptSpan
                ss.setSpan(supNumberSpan, textStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(11, true), textStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//   true表示按sp单位
                textView.setText(ss);
            } else {
                // Without a total, the title is parsed as HTML and followed by a superscript
                // space, so these tabs also end in a superscript run, as the tabs with a count do.
                textView.setText(Html.fromHtml(textStr + "<sup> </sup>"));
            }
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the list's own entry, so the fragment whose title labels tab n is the one shown
        // on page n.
        return fragmentList.get(position);
    }

}
