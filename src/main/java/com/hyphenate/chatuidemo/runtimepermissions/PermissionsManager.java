package com.hyphenate.chatuidemo.runtimepermissions;

import android.support.v4.app.Fragment;

import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsManager;

/**
 * Asks for runtime permissions and tells the waiting PermissionsResultAction when the screen
 * forwards the answer (notifyPermissionsChange): partsmarketlib's manager under the name the chat
 * screens use, with its own queue of waiting actions.
 */
public class PermissionsManager extends PartsMarketPermissionsManager {

    private static PermissionsManager mInstance;

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /** A fragment asks through its activity, which forwards the answer to this manager. */
    public synchronized void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
                                                                    PermissionsResultAction action) {
        requestPermissionsIfNecessaryForResult(fragment.getActivity(), permissions, action);
    }
}
