/*
 * Contract for the view a MagicIndicator hosts: it receives pager events and is told when it is
 * attached or detached.
 */
package com.galtatec.common.view.tab;

/**
 * MagicIndicator 里放的导航器，接收 ViewPager 的翻页事件。
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
