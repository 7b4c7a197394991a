/*
 * Static launchers for user-related screens. Every launcher except the login one builds an ARouter
 * route by path and navigates without a result. The login launcher instead calls
 * LoginActivity.actionStart with the given Context. Both MyAboutBaseActivity overloads use a
 * TechnicianLib path and differ only in whether currentItem is sent.
 */
package com.galtatec.common.help;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

public class UserHelp {

    public static void startPersonalInfoV2Activity() {

        ARouter.getInstance().build("/UserLib/PersonalInfoV2Activity")
                .navigation();
    }

    public static void startMoreActivityActivity() {
        ARouter.getInstance()
                .build("/UserLib/MoreActivity")
                .with(null)
                .navigation();
    }

    public static void startLoginActivity(Context context) {

        // A direct call rather than a path, so this class depends on the user library's
        // LoginActivity at compile time.
        LoginActivity.actionStart(context);
    }

    public static void startPaidMemberActivity(Context context) {
        ARouter.getInstance()
                .build("/UserLib/PaidMemberActivity")
                .navigation();
    }

    /**
     * 我的关注 点赞
     *
     * @param context
     * @param typeFlag
     * @param currentItem 表示要显示哪个item
     */
    public static void startMyAboutBaseActivity(Context context, int typeFlag, String currentItem) {
        ARouter.getInstance()
                .build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", typeFlag)
                .withString("currentItem", currentItem)
                .navigation();
    }

    /**
     * Same route as the overload above, without a currentItem extra.
     */
    public static void startMyAboutBaseActivity(Context context, int typeFlag) {
        ARouter.getInstance()
                .build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", typeFlag)
                .navigation();
    }


}
