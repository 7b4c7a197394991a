/*
 * Navigates by ARouter route to the equipment identity-selection screen, passing no extras.
 */
package com.galtatec.common.help;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class EquipmentHelp {
    public static void startEquipmentSelectIdentityActivity(Context context) {
        ARouter.getInstance()
                .build("/equipment/EquipmentSelectIdentityActivity")
                .navigation();
    }
}
