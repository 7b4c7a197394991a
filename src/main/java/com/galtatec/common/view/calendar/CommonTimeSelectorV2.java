/*
 * Date-range picker dialog built on BaseTimeSelector (constructed with true). On confirmation,
 * onResult hands the first two result values, start then end, to ResultHandler, and the result is
 * dropped when the handler is null.
 */
package com.galtatec.common.view.calendar;

import android.content.Context;

/**
 * 选时间段（开始日期、结束日期）的对话框，两步都确定后回调 ResultHandler。
 */
public class CommonTimeSelectorV2 extends BaseTimeSelector {

    private final ResultHandler handler;

    public CommonTimeSelectorV2(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context, startDate, endDate, true);
        this.handler = handler;
    }

    @Override
    protected void onResult(String[] values) {
        if (handler != null) {
            handler.handle(values[0], values[1]);
        }
    }

    public interface ResultHandler {
        void handle(String startTime, String endTime);
    }
}
