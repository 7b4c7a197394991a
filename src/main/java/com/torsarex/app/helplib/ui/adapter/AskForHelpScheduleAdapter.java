/*
 * Holds a bare RecyclerView view holder that only wraps its item view, for list adapters to
 * extend.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AskForHelpScheduleAdapter {

    /**
     * 基础列表item
     */
    public static class BaseAskForHelpScheduleViewHolder extends RecyclerView.ViewHolder {

        public BaseAskForHelpScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
