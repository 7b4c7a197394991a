/*
 * A lazily created shared instance whose only job is to build a DropDownPopuWin and show it below
 * an anchor view.
 */
package com.torsarex.app.devicelib.utils;

import android.app.Activity;
import android.view.View;

import com.torsarex.app.devicelib.ui.widgets.DropDownPopuWin;

/**
 * 组织切换下拉框：在标题下方弹出组织列表（当前组织为 selectId），选择、新建组织或切换身份交给 listener。
 */
public class ShowPopuUtils {

    private static ShowPopuUtils instance;

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ShowPopuUtils getInstance() {
        if (instance == null) {
            instance = new ShowPopuUtils();
        }
        return instance;
    }

    public DropDownPopuWin showPopuWin(Activity activity, View anchor, String selectId, DropDownPopuWin.DropDownPopuWinListener listener) {
        // A new popup is built on every call and returned so the caller can dismiss it.
        DropDownPopuWin popuWin = new DropDownPopuWin(activity, selectId, listener);
        popuWin.showAsDropDown(anchor);
        return popuWin;
    }
}
