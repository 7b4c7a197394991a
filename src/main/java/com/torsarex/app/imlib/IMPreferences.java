/*
 * Saves the user's location and friend-relation counts in shared preferences as JSON strings and
 * reads them back. It uses the prefs, gson and submit helpers inherited from BasePreferences.
 */
package com.torsarex.app.imlib;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.imlib.model.FriendRelationCountModel;
import com.torsarex.app.imlib.model.LocationModel;

public class IMPreferences extends BasePreferences {
    /**
     * These are the stored preference keys. FRIEND_RELATION_COUNT_INFO writes under the string
     * FRIEND_RELATION_INFO, so changing either string makes previously saved data unreachable.
     */
    private static final String MY_LOCATION_INFO = "MY_LOCATION_INFO";
    private static final String FRIEND_RELATION_COUNT_INFO = "FRIEND_RELATION_INFO";

    public static LocationModel getMyLocation() {
        // Returns null when nothing has been saved, since parsing a null string yields null. A
        // parse failure is printed and also gives null, so callers must handle null.
        String userLoginJson = getPrefs().getString(MY_LOCATION_INFO, null);
        LocationModel model = null;
        try {
            model = gson.fromJson(userLoginJson, new TypeToken<LocationModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static void setMyLocation(LocationModel locationModel) {
        SharedPreferences.Editor edits = getPrefs().edit();
        // Saving null stores the JSON text null, which reads back as a null model.
        edits.putString(MY_LOCATION_INFO, gson.toJson(locationModel));
        submit(edits);
    }

    /**
     * !初始化数量
     *
     * @param friendRelationCountModel
     * @Title: setFriendRelationCountModel
     */
    public static void setFriendRelationCountModel(FriendRelationCountModel friendRelationCountModel) {
        SharedPreferences.Editor edits = getPrefs().edit();
        edits.putString(FRIEND_RELATION_COUNT_INFO, gson.toJson(friendRelationCountModel));
        submit(edits);
    }

    /**
     * !获取数量
     *
     * @Title: getFriendRelationCountModel
     */
    public static FriendRelationCountModel getFriendRelationCountModel() {
        // Follows the same read path as getMyLocation: missing or unparsable data returns null.
        String friendRelationCountModel = getPrefs().getString(FRIEND_RELATION_COUNT_INFO, null);
        FriendRelationCountModel model = null;
        try {
            model = gson.fromJson(friendRelationCountModel, new TypeToken<FriendRelationCountModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }
}
