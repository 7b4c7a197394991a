/*
 * Pins the behaviour of shared helpers with fixed inputs and expected outputs: module codes, list
 * joining and splitting, Chinese numerals, date arithmetic, the mailbox check, the tap guard,
 * stored preferences and the tab strip. Most tests call static utilities directly. The preference
 * tests write a value and read it back in the same process. The last test wires a pager to a tab
 * strip and checks that the highlighted title follows the current page.
 */
package com.galtatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.config.ModuleConstants;
import com.torsarex.app.commonlib.model.CommonStorageLocationModel;
import com.torsarex.app.commonlib.utils.MatcherUtils;
import com.torsarex.app.commonlib.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * The rules the common screens rest on: module codes, list/number/date texts, the e-mail check of
 * the invoice form, the double-tap guard, the stored location and OA caches, and the tab
 * strip following its pager.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest {

    @Test
    public void moduleCodesMapToTheirModules() {
        assertEquals(ModuleConstants.MEETING, ModuleConstants.getByCode(90401));
        assertEquals(ModuleConstants.LIVE_SERIAL, ModuleConstants.getByCode(921));
        // A code with no module yields null rather than throwing.
        assertNull(ModuleConstants.getByCode(1));
    }

    @Test
    public void listAndNumberTexts() {
        assertEquals("a,b,c", ListToString.listToString(Arrays.asList("a", "b", "c")));
        assertEquals("医工、医技", ListToString.listToString2(Arrays.asList("医工", "医技")));
        // The empty piece between ",," is dropped, so "1,22,,3" yields three items, and an empty
        // string yields an empty list.
        assertEquals(Arrays.asList("1", "22", "3"), ListToString.stringToList("1,22,,3", ","));
        assertTrue(ListToString.stringToList("", ",").isEmpty());
        // 12 keeps its leading 一 (一十二). 105 puts 零 in place of the zero tens digit. 10001 writes a
        // single 零 for its run of three zeros.
        assertEquals("一十二", NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(12)));
        assertEquals("一百零五", NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(105)));
        assertEquals("一万零一", NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(10001)));
    }

    @Test
    public void datesAndDayCounts() {
        // 2024 is a leap year, so 27 Feb → 28 → 29 → 1 Mar counts 3 days. An empty start date
        // gives 0.
        assertEquals(3, CommonDataUtils.getDaysBetweenDates("2024-02-27", "2024-03-01"));
        assertEquals(0, CommonDataUtils.getDaysBetweenDates("", "2024-03-01"));
        // Parsing a date-time and formatting it back as a date drops the time of day.
        assertEquals("2024-03-01", CommonDataUtils.DateToStr(CommonDataUtils.stringToData3("2024-03-01 08:30:00")));
        // 3605000 ms is 3605 s, which is 1 h 0 min 5 s; each field is written as two digits joined
        // by dashes.
        assertEquals("01-00-05", CommonDataUtils.millisToStringShort(3605000));
    }

    @Test
    public void mailboxCheckAndDoubleTapGuard() {
        assertTrue(MatcherUtils.MatcherMailbox("li.gong@hospital.cn"));
        assertFalse(MatcherUtils.MatcherMailbox("li.gong@"));
        // A null address returns false instead of throwing.
        assertFalse(MatcherUtils.MatcherMailbox(null));
        // The first call's result is ignored; the call only records the tap time that the
        // immediate second call is measured against.
        StringUtils.isFastClick();
        assertFalse("a second tap within a second is refused", StringUtils.isFastClick());
    }

    @Test
    public void storedLocationComesBack() {
        CommonStorageLocationModel location = new CommonStorageLocationModel();
        location.setAddress("中关村大街1号");
        location.setCity("北京市");
        location.setLatitude(39.98);
        location.setLongitude(116.31);
        CommonPreferences.setMyLocation(location);
        assertEquals("中关村大街1号", CommonPreferences.getMyLocation().getAddress());
        // The longitude is a double, so it is compared within a 1e-9 tolerance.
        assertEquals(116.31, CommonPreferences.getMyLocation().getLongitude(), 1e-9);
    }

    @Test
    public void oaCachesKeepTheirValues() {
        // Two separate cache keys are written before reading to show that neither overwrites the
        // other.
        CommonPreferencesUtils.setImportantPayCompanyId("C-77");
        CommonPreferencesUtils.setModExpenseItemTypeTreeModule1("tree-1");
        assertEquals("C-77", CommonPreferencesUtils.getImportantPayCompanyId());
        assertEquals("tree-1", CommonPreferencesUtils.getModExpenseItemTypeTreeModule1());
    }

    @Test
    public void tabStripFollowsItsPager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] titles = {"未使用(2)", "已使用(0)", "已过期(1)"};
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter whose pages are empty Views. instantiateItem returns the view itself,
        // so isViewFromObject can test identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView view = new SimplePagerTitleView(context);
                view.setText(titles[index]);
                view.setNormalColor(Color.BLACK);
                view.setSelectedColor(Color.RED);
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        // The navigator is attached to the indicator before binding, so page changes from the
        // pager reach its title views.
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);

        // One title view is created for each of the adapter's three entries.
        assertEquals(3, navigator.getTitleContainer().getChildCount());
        // Page 0 is current from the start, so its title already shows the selected colour.
        assertEquals(Color.RED, ((SimplePagerTitleView) navigator.getPagerTitleView(0)).getCurrentTextColor());
        // Passing false jumps without smooth scrolling, so the colours can be checked right after
        // the call.
        pager.setCurrentItem(2, false);
        assertEquals(Color.RED, ((SimplePagerTitleView) navigator.getPagerTitleView(2)).getCurrentTextColor());
        // The previously selected title falls back to its normal colour.
        assertEquals(Color.BLACK, ((SimplePagerTitleView) navigator.getPagerTitleView(0)).getCurrentTextColor());
    }
}
