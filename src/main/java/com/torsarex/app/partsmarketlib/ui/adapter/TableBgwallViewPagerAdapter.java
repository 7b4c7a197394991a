/*
 * Supplies the fragments of an indicator view pager and builds each tab label from the fragment's
 * page title followed by its page total, with the total drawn as a small superscript. Labels come
 * only from three fragment types. getCount tolerates a null list, while the tab and page methods
 * index the list directly.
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
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketBrandMainFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketHomepageFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductCategoryFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TableBgwallViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> fragmentList;
    private LayoutInflater inflater;

    private String tag;

    public TableBgwallViewPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as it is; its text is overwritten only when a title is
        // found below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parts_market_tab_text, container, false);
        }

        //算不完美的地方  强制类型转换
        TextView textView = (TextView) convertView;
        //获取PageTitle 和No.
        String textStr = "";
        SpannableString ss = null;
        // Each recognised type supplies a title and a total; ss is created only in these branches,
        // so whenever textStr is non-empty, ss is non-null.
        if (fragmentList.get(position) instanceof PartsMarketBrandMainFragment) {
            textStr = ((PartsMarketBrandMainFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((PartsMarketBrandMainFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof PartsMarketHomepageFragment) {
            textStr = ((PartsMarketHomepageFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((PartsMarketHomepageFragment) fragmentList.get(position)).getPageTotal());
        } else if (fragmentList.get(position) instanceof PartsMarketProductCategoryFragment) {
            textStr = ((PartsMarketProductCategoryFragment) fragmentList.get(position)).getPageTitle();
            ss = new SpannableString(textStr + ((PartsMarketProductCategoryFragment) fragmentList.get(position)).getPageTotal());
        }

        // Other fragment types, or an empty or null title, only log an error and leave the tab's
        // previous text in place.
        if (TextUtils.isEmpty(textStr)) {
            Log.e("TableViewPagerAdapter", "Fragment is Lack of method");
        } else {
            // A longer ss means the total added characters: for title "Brand" and total "12",
            // "Brand12" has characters 5 to 7 raised and set at 11 sp.
            if (textStr.length() != ss.length()) {
                SuperscriptSpan supNumberSpan = new SuperscriptSpan(); //  创建上标使用的ScriptSpan
                ss.setSpan(supNumberSpan, textStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(11, true), textStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//   true表示按sp单位
                textView.setText(ss);
            } else {
                // With no extra characters, the title is parsed as HTML, so any markup in it is
                // rendered rather than shown.
                textView.setText(Html.fromHtml(textStr));
            }
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

}
