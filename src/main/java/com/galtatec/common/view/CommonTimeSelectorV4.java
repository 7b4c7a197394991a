package com.galtatec.common.view;

import com.galtatec.common.view.calendar.BaseTimeSelector;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 按时间段和维修人筛选：先选开始、结束日期，回调时带上 setRepairer 给出的维修人中选中的那位的 id
 * （setSelectedRepairer 设定下标；未选时为 ""）。
 */
public class CommonTimeSelectorV4 extends BaseTimeSelector {

    private final ResultHandler handler;
    private List<?> repairers = new ArrayList<>();
    private int selectedRepairer = -1;

    public CommonTimeSelectorV4(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context, startDate, endDate, true);
        this.handler = handler;
    }

    public void setRepairer(List<?> repairers) {
        this.repairers = repairers == null ? new ArrayList<>() : repairers;
        selectedRepairer = -1;
    }

    public void setSelectedRepairer(int index) {
        selectedRepairer = index;
    }

    private String repairerId() {
        if (selectedRepairer < 0 || selectedRepairer >= repairers.size()) {
            return "";
        }
        Object item = repairers.get(selectedRepairer);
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
            handler.handle(values[0], values[1], repairerId());
        }
    }

    public interface ResultHandler {
        void handle(String startTime, String endTime, String repairId);
    }
}
