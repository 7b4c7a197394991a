package com.galtatec.common.view.listener;

import android.content.Context;
import android.util.AttributeSet;

import com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.QuickSideBarTipsView;

/**
 * 索引条旁的大字提示：setText 显示当前字母，并移到手指所在的高度。
 * Stands on the medical library's tips view, so the area pickers' one layout serves both.
 */
public class CommonQuickSideBarTipsView extends QuickSideBarTipsView {

    public CommonQuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public CommonQuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
