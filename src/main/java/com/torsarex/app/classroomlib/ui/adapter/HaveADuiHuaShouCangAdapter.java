package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;

import com.torsarex.app.classroomlib.model.HaveAChatModel;

import java.util.List;

/**
 * The dialogue videos the user keeps (favourites page): the same rows, player and actions as the
 * dialogue video list.
 */
public class HaveADuiHuaShouCangAdapter extends HaveADuiHuaListAdapter {

    public HaveADuiHuaShouCangAdapter(Context context, List<HaveAChatModel.LiaoVideoList> list) {
        super(context, list);
    }
}
