package com.torsarex.app.ui.view.sign;

/**
 * 类似ListView的Adapter，用于SignView提供数据
 */
public abstract class CalendarAdapter {

    /**
     * 返回指定位置日期的类型
     */
    public abstract SignView.DayType getType(int position);
}
