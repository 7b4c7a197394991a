package com.torsarex.app.ui.view.sign;

import java.util.List;

/** Gives SignView the type of each day from the list of SignEntity (index = day - 1). */
public class SignAdapter extends CalendarAdapter {

    private final List<SignEntity> data;

    public SignAdapter(List<SignEntity> data) {
        this.data = data;
    }

    @Override
    public SignView.DayType getType(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return SignView.DayType.UNSIGNED;
        }
        return SignView.DayType.valueOf(data.get(position).getDayType());
    }
}
