package com.torsarex.app.userlib.ui.widgets.selectDialog;

import android.content.Context;

/**
 * The date picker of the parameter forms: TimeSelector's bottom dialog (year, month, day between
 * a start and an end date, "yyyy-MM-dd"), selectable by a "yyyy-MM-dd[ HH:mm]" text, with
 * looping wheels on request. The pick goes to ResultHandler as "yyyy-MM-dd".
 */
public class TimeSelector2 {

    public interface ResultHandler {
        void handle(String time);
    }

    private final TimeSelector selector;

    public TimeSelector2(Context context, final ResultHandler resultHandler, String startDate, String endDate) {
        selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                resultHandler.handle(time);
            }
        }, startDate, endDate);
    }

    public void setIsLoop(boolean isLoop) {
        selector.setIsLoop(isLoop);
    }

    public void setTitle(String title) {
        selector.setTitle(title);
    }

    /** Puts the wheels on the date at the head of the text; a text that is no date changes nothing. */
    public void setSelected(String time) {
        if (time == null || time.length() < 10) {
            return;
        }
        String[] ymd = time.substring(0, 10).split("-");
        if (ymd.length == 3) {
            selector.setSelected(ymd[0], ymd[1], ymd[2]);
        }
    }

    public void show() {
        selector.show();
    }
}
