/*
 * Builds and shows a dialog listing the given entries in a vertical RecyclerView, and returns the
 * shown dialog so the caller can dismiss it. The back key does not close it; the close area does,
 * and so does an outside touch when canCol is true. Each call creates its own dialog and adapter.
 */
package com.torsarex.app.classroomlib.ui.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.AlertDialogSpeicalListAdapter;
import com.torsarex.app.frameworklib.utils.DensityUtils;

import java.util.List;

public class MicroClassDetailsSpecialFriendlyTips {
    /**
     * Not assigned; each call keeps the adapter for its dialog in a local variable.
     */
    private static AlertDialogSpeicalListAdapter  alertDialogSpeicalListAdapter;

    /**
     * Static and synchronized on the class, so concurrent calls build their dialogs one at a time.
     */
    public static synchronized AlertDialog showDialogChecked(Context context, List<MicroClassDetailsModel.CourseBean.traniedListBean> list, boolean canCol) {
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(canCol);

        View view = View.inflate(context, R.layout.alert_dialog_special_item, null);
        RecyclerView rlv = (RecyclerView) view.findViewById(R.id.rlv_alert_content);
        View v_alert_line =  view.findViewById(R.id.v_alert_line);
        RelativeLayout rl_alert_close = (RelativeLayout) view.findViewById(R.id.rl_alert_close);
        rl_alert_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        final AlertDialogSpeicalListAdapter alertDialogSpeicalListAdapter = new AlertDialogSpeicalListAdapter(context, list, new AlertDialogSpeicalListAdapter.AlertDialogCheckedListener() {
            @Override
            public void onItemClickListener(int iPosition) {

            }
        });


        rlv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Disabling nested scrolling stops the list from passing its scroll to a nested-scrolling
        // parent.
        rlv.setNestedScrollingEnabled(false);
        rlv.setAdapter(alertDialogSpeicalListAdapter);
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The size and content are set after show(). The dialog is 330 dp wide, converted to
        // device pixels, and -2 (WRAP_CONTENT) tall, and the inflated view replaces the default
        // alert layout.
        builder.show();
        builder.getWindow().setLayout(DensityUtils.dip2px(context, 330), -2);
        builder.setContentView(view);
        return builder;
    }
}
