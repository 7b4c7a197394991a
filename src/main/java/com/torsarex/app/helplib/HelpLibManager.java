package com.torsarex.app.helplib;

import android.app.Application;
import android.content.Context;

/**
 * The help part's link to the host app: the host's listener opens a user's page and the document
 * library and records the views of an order.
 */
public class HelpLibManager {

    private static HelpLibListener libListener;

    public static void init(Application application, HelpLibListener libListener) {
        HelpLibManager.libListener = libListener;
    }

    public static HelpLibListener getLibListener() {
        return libListener;
    }

    public interface HelpLibListener {
        /** Opens the page of the user with this id. */
        void JumpUserInfo(String userId);

        /** Opens the document library (资料库). */
        void JumpZiLiaoKu(Context context);

        /** Records a view of the object (an order) of this type. */
        void onAnalysis(String objectId, String type);
    }
}
