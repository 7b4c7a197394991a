/*
 * Date-range filter dialog on BaseTimeSelector: onResult hands the two selected values to the
 * handler, and setTimeSlot moves the wheels to an existing start date. A repairer list and
 * selected index are kept beside them, read only through repairerId.
 */
package com.galtatec.common.view;

import com.galtatec.common.view.calendar.BaseTimeSelector;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 按时间段筛选：先选开始、结束日期（"yyyy-MM-dd"），回调给出这两个日期；setTimeSlot 预选已有的时间段。
 * （setRepairer / setSelectedRepairer 记下的维修人不进回调。）
 */
public class CommonTimeSelectorV4 extends BaseTimeSelector {

    private final ResultHandler handler;
    private List<?> repairers = new ArrayList<>();
    /**
     * -1 means none selected; setRepairer resets to it whenever the list is replaced, so an old
     * index never points into a new list.
     */
    private int selectedRepairer = -1;

    public CommonTimeSelectorV4(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context, startDate, endDate, true);
        this.handler = handler;
    }

    public void setRepairer(List<?> repairers) {
        // A null list becomes empty, so the size check in repairerId never meets null.
        this.repairers = repairers == null ? new ArrayList<>() : repairers;
        selectedRepairer = -1;
    }

    public void setSelectedRepairer(int index) {
        selectedRepairer = index;
    }

    private String repairerId() {
        // Any index outside the list, including the -1 default, gives an empty id.
        if (selectedRepairer < 0 || selectedRepairer >= repairers.size()) {
            return "";
        }
        Object item = repairers.get(selectedRepairer);
        // Items are of unknown type, so the id is read by reflection: getId first, then getUserId,
        // a missing or failing getter falling through to the next, and toString if neither works;
        // a getter returning null gives an empty string.
        for (String getter : new String[]{"getId", "getUserId"}) {
            try {
                Method m = item.getClass().getMethod(getter);
                Object v = m.invoke(item);
                return v == null ? "" : v.toString();
            } catch (Exception ignored) {
                // 试下一个取值方法
            }
        }
        return String.valueOf(item);
    }

    @Override
    protected void onResult(String[] values) {
        if (handler != null) {
            handler.handle(values[0], values[1]);
        }
    }

    /** 预选时间段：滚轮停在开始日期（"yyyy-MM-dd"，可带时间）上；不是日期的文字不改动选择。 */
    public void setTimeSlot(String beginTime, String endTime) {
        // Only the length is checked; a shorter string returns before substring could throw.
        if (beginTime == null || beginTime.length() < 10) {
            return;
        }
        // A value shaped like yyyy-MM-dd HH:mm is cut to its first ten characters and split on '-'
        // into year, month and day strings.
        setSelected(beginTime.substring(0, 10).split("-"));
    }

    public interface ResultHandler {
        void handle(String startTime, String endTime);
    }
}
