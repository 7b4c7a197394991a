package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * Bottom sheet dialog of the publish screens.
 */
public class SimplifyBottomSheetDialog extends BottomSheetDialog {

    public SimplifyBottomSheetDialog(Context context) {
        super(context);
    }
}
