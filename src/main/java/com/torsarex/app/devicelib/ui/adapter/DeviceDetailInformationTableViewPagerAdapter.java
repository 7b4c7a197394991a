/*
 * Supplies the pages and tab labels for a tab strip paired with a view pager, where each tab shows
 * one fragment from a list the caller passes in. The list's order fixes both the page order and
 * the tab order, because getCount, getViewForTab and getFragmentForPage all index the same list.
 * Tab labels are built from the fragment's own page title, and for every fragment type but the
 * plain information page the label also gets a count read from the shared count model. Replacing
 * that model through the setter only changes labels that getViewForTab builds afterwards.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDetailCountInfoModel;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBLSJFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationBXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationWXKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXGZRRFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationXJKFragment;
import com.torsarex.app.devicelib.ui.fragment.DeviceDetailInformationZKJLFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class DeviceDetailInformationTableViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private LayoutInflater inflater;

    /**
     * Held by reference as the caller passed it, so the caller's later changes to the list show up
     * here; position n in it is both tab n and page n.
     */
    private List<Fragment> fragmentList;


    private Context mContext;

    /**
     * Starts as a fresh model so tab labels can be built before any counts are supplied; the
     * setter swaps in a new model but does not itself rebuild any tab view.
     */
    private DeviceDetailCountInfoModel mDeviceDetailCountInfoModel = new DeviceDetailCountInfoModel();

    public DeviceDetailInformationTableViewPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as having no pages, so the indicator shows no tabs instead of
        // failing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    private String tag;

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as is, and only a missing one is inflated from the tab
        // layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_detail_information_tab_text, container, false);
        }
        // The cast requires the root of the inflated tab layout to be a TextView.
        TextView textView = (TextView) convertView;
        SpannableString spannableString = null;
        // Checks the fragment types in order; if none matches, spannableString stays null and the
        // tab is given no text.
        if (fragmentList.get(position) instanceof DeviceDetailInformationFragment) {
            String pageTitle = ((DeviceDetailInformationFragment) fragmentList.get(position)).getPageTitle();
            spannableString = new SpannableString(pageTitle);
        } else if (fragmentList.get(position) instanceof DeviceDetailInformationXGZRRFragment) {
            String pageTitle = ((DeviceDetailInformationXGZRRFragment) fragmentList.get(position)).getPageTitle();
            // The count is appended in brackets, so a page title "Tab" with a count of 5 gives the
            // label "Tab(5)"; each branch below reads a different count getter from the same
            // model.
            spannableString = new SpannableString(pageTitle + "(" + mDeviceDetailCountInfoModel.getDmCount() + ")");
        } else if (fragmentList.get(position) instanceof DeviceDetailInformationBXKFragment) {
            String pageTitle = ((DeviceDetailInformationBXKFragment) fragmentList.get(position)).getPageTitle();
            spannableString = new SpannableString(pageTitle + "(" + mDeviceDetailCountInfoModel.getWcCount() + ")");
        } else if (fragmentList.get(position) instanceof DeviceDetailInformationXJKFragment) {
            String pageTitle = ((DeviceDetailInformationXJKFragment) fragmentList.get(position)).getPageTitle();
            spannableString = new SpannableString(pageTitle + "(" + mDeviceDetailCountInfoModel.getPcCount() + ")");
        } else if (fragmentList.get(position) instanceof DeviceDetailInformationWXKFragment) {
            String pageTitle = ((DeviceDetailInformationWXKFragment) fragmentList.get(position)).getPageTitle();
            spannableString = new SpannableString(pageTitle + "(" + mDeviceDetailCountInfoModel.getRcCount() + ")");
        } else if (fragmentList.get(position) instanceof DeviceDetailInformationBLSJFragment) {
            String pageTitle = ((DeviceDetailInformationBLSJFragment) fragmentList.get(position)).getPageTitle();
            spannableString = new SpannableString(pageTitle + "(" + mDeviceDetailCountInfoModel.getBeCount() + ")");
        } else if (fragmentList.get(position) instanceof DeviceDetailInformationZKJLFragment) {
            String pageTitle = ((DeviceDetailInformationZKJLFragment) fragmentList.get(position)).getPageTitle();
            spannableString = new SpannableString(pageTitle + "(" + mDeviceDetailCountInfoModel.getQcCount() + ")");
        }
        textView.setText(spannableString);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Uses the same index as getViewForTab, so each tab opens the fragment whose title it
        // shows.
        return fragmentList.get(position);
    }

    public DeviceDetailCountInfoModel getDeviceDetailCountInfoModel() {
        return mDeviceDetailCountInfoModel;
    }

    /**
     * Tabs built after this call use the new counts; tabs already on screen keep their old labels
     * until getViewForTab is called for them again.
     */
    public void setDeviceDetailCountInfoModel(DeviceDetailCountInfoModel mDeviceDetailCountInfoModel) {
        this.mDeviceDetailCountInfoModel = mDeviceDetailCountInfoModel;
    }

}
