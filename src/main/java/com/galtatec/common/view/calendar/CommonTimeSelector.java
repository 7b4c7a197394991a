/*
 * Date picker dialog built on BaseTimeSelector in its single-value form (the constructor passes
 * false). When the user confirms, onResult forwards the first result value to ResultHandler, and
 * the result is dropped if no handler was given.
 */
package com.galtatec.common.view.calendar;

import android.content.Context;

/**
 * 选一个日期（setMode(MODE.YMDHM) 时含时、分）的对话框，确定后回调 ResultHandler。
 */
public class CommonTimeSelector extends BaseTimeSelector {

    private final ResultHandler handler;

    public CommonTimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context, startDate, endDate, false);
        this.handler = handler;
    }

    @Override
    protected void onResult(String[] values) {
        if (handler != null) {
            handler.handle(values[0]);
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
