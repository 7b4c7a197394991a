/*
 * Supplies one fragment per page and one text tab per page for an IndicatorViewPager, taking both
 * from the same list by index so tabs and pages stay aligned. The tab title comes from the
 * fragment itself when it is a SubscriptionDetailsFragment or a StudyAbroadServiceFragment.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.ui.fragment.StudyAbroadServiceFragment;
import com.torsarex.app.ui.fragment.SubscriptionDetailsFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.wltx.app.zgylsb.R;

import java.util.ArrayList;

public class SubscriptionDetailsVPAdapter<T extends BaseLazyFragment> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private ArrayList<T> fragmentList;
    private Context mContext;

    public SubscriptionDetailsVPAdapter(Context context, FragmentManager fragmentManager, ArrayList<T> fragmentList) {
        super(fragmentManager);
        this.mContext = context;
        this.fragmentList = fragmentList;
    }


    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tab views are reused when the indicator passes one back, so a layout is inflated only
        // when convertView is null.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.parts_market_main_tab_text, container, false);
        }
        // The layout comes from the app R while the id comes from com.galtatec.oa.R.
        TextView textView = (TextView) convertView.findViewById(com.galtatec.oa.R.id.txt_tab);
        // The text view is stretched to fill the tab each time the tab is bound.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Names are trimmed; for any other fragment type the text is not set, so a reused tab
        // keeps its previous title.
        if (fragmentList.get(position) instanceof SubscriptionDetailsFragment) {
            textView.setText(((SubscriptionDetailsFragment) fragmentList.get(position)).getName().trim());
        } else if (fragmentList.get(position) instanceof StudyAbroadServiceFragment) {
            textView.setText(((StudyAbroadServiceFragment) fragmentList.get(position)).getName().trim());
        }
        return convertView;
    }

    @Override
    public T getFragmentForPage(int position) {
        // Returns the fragment at the same index that was used for its tab title.
        return fragmentList.get(position);
    }


}
