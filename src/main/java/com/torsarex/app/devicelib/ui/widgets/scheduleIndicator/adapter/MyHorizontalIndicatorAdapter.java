package com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.adapter;

import android.content.Context;

import com.torsarex.app.devicelib.model.DeviceScheduleModel;
import com.torsarex.app.devicelib.ui.adapter.HorizontalScheduleAdapter;

import java.util.List;

/**
 * The steps of a record form as the schedule indicator shows them: devicelib's horizontal schedule
 * rows (first and last are placeholders; the current step and those before it are marked).
 */
public class MyHorizontalIndicatorAdapter extends HorizontalScheduleAdapter {

    public MyHorizontalIndicatorAdapter(Context context, List<DeviceScheduleModel> datas) {
        super(context, datas);
    }
}
