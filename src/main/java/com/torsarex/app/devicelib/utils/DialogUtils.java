/*
 * Inflates the bottom-sheet layout and wires the title, cancel, retry and item selection, then
 * shows the dialog and asks the listener to load items. The listener owns loading: it receives the
 * MultiStateView and the adapter so it can switch the view's state and fill the rows, both when
 * the sheet is shown and on each retry tap. A selection is passed to selectModel and the sheet
 * then closes.
 */
package com.torsarex.app.devicelib.utils;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ListCodeModel;
import com.torsarex.app.devicelib.ui.adapter.BottomSheetAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

/**
 * 设备模块的底部选择框：标题、加载状态和一列选项；选项由调用方加载（LoadData），选中一项后交给调用方（selectModel）并关闭。
 */
public class DialogUtils {

    public interface DialogUtilsListener {
        void LoadData(MultiStateView multiStateView, BottomSheetAdapter adapter);

        void selectModel(ListCodeModel.DictionariesModel model);
    }

    /**
     * The listener is called without a null check, so it must not be null. The dialog is returned
     * so the caller can dismiss it or check whether it is showing.
     */
    public BottomSheetDialog showBottomSheetDialog(Context context, String title, String selectedId, final DialogUtilsListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_device_bottom_sheet);
        ((TextView) dialog.findViewById(R.id.txt_bottom_sheet_title)).setText(title);
        dialog.findViewById(R.id.txt_bottom_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final MultiStateView multiStateView = (MultiStateView) dialog.findViewById(R.id.msv_bottom_sheet);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rlv_bottom_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final BottomSheetAdapter adapter = new BottomSheetAdapter(context, selectedId);
        adapter.setOnItemSelectListener(new BottomSheetAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(ListCodeModel.DictionariesModel model) {
                listener.selectModel(model);
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // The retry button lives inside the error-state view, and each tap calls LoadData again
        // with the same adapter.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.LoadData(multiStateView, adapter);
            }
        });
        dialog.show();
        // Loading starts only after the sheet is shown.
        listener.LoadData(multiStateView, adapter);
        return dialog;
    }
}
