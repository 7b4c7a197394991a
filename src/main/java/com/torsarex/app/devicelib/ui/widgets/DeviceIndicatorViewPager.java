package com.torsarex.app.devicelib.ui.widgets;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The chart tabs of the organisation dashboard bound to their pager, which loads only the page
 * shown (NoPreloadViewPager).
 */
public class DeviceIndicatorViewPager extends IndicatorViewPager {

    public DeviceIndicatorViewPager(ScrollIndicatorView indicator, NoPreloadViewPager viewPager) {
        super(indicator, viewPager);
    }
}
