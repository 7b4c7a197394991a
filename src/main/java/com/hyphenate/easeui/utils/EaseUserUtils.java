package com.hyphenate.easeui.utils;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /** The known contact of this username, or a new one whose nick is the username. */
    public static EaseUser getUserInfo(String username) {
        EaseUser user = DemoHelper.getInstance().getAllContactList().get(username);
        if (user == null) {
            user = new EaseUser(username);
        }
        return user;
    }
}
