/*
 * Persists app flags, a UUID string and cached screen models in SharedPreferences, with models
 * stored as JSON strings. Each model setter serialises with the inherited gson and passes its
 * editor to submit(). Each model getter parses the stored JSON back and returns null when the key
 * is absent or parsing throws, so callers must handle null. The first-run style flags read true
 * until a setter stores false. Three ComprehensiveModel method pairs reuse the keys of
 * ListHomeModel pairs, so each of those keys holds whatever its most recent writer stored.
 */
package com.torsarex.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.model.ListBannerModel;
import com.torsarex.app.model.ListDiscoverHomeChannelModel;
import com.torsarex.app.model.ListHomeBtnModel;
import com.torsarex.app.model.ListHomeChannelModel;
import com.torsarex.app.model.ListHomeHotLabelModel;
import com.torsarex.app.model.ListHomeModel;
import com.torsarex.app.model.SplashBannerListModel;
import com.torsarex.app.model.SubUserLabelBasedataListModel;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;

/**
 * Every member is static; getPrefs(), submit() and gson are not declared here and come through
 * BasePreferences.
 */
public class CustomPreferences extends BasePreferences {

    // 声明保存配置信息的文件名
    public static String SP_NAME = "HaoYiGong";
    /**
     * Public location key names that other classes can reference.
     */
    public static String GPS_DISTRICT = "GPS_DISTRICT";
    public static String GPS_LATITUDE = "GPS_LATITUDE";
    public static String GPS_LONGITUDE = "GPS_LONGITUDE";

    public static String GPS_ADDRES = "GPS_ADDRES";

    public static String LOCATION_CITY = "LOCATION_CITY";

    public static String LOCATION_CITY_CODE = "LOCATION_CITY_CODE";

    private static final String ALL_LIVE_CATEGORY_LIST_INFO = "live_categorylist_info";

    /**
     * The maintenance, recommend-video and home-data keys are each shared by a ListHomeModel pair
     * and a ComprehensiveModel pair of methods below.
     */
    private static final String KEY_LIST_HOME_MAINTENANCE_DATA = "list_home_maintenance_data1";
    private static final String KEY_LIST_HOME_RECOMMEND_VIDEO_DATA = "list_home_recommend_video_data1";
    private static final String KEY_LIST_HOME_HOT_LABEL_DATA = "list_home_hot_label_data";//首页热门品牌

    private static final String KEY_GLOBAL_CACHE_MODIFY_NUMBER = "global_cache_modify_number";


    private static final String KEY_LIST_HOME_BTN_DATA = "list_home_btn_data";
    private static final String KEY_LIST_HOME_CHANNEL_DATA = "list_home_channel_data";
    private static final String KEY_LIST_DISCOVER_HOME_CHANNEL_DATA = "list_discover_home_channel_data";
    private static final String KEY_LIST_HOME_BANNER_DATA = "list_home_banner_data";
    private static final String KEY_LIST_HOME_DATA = "list_home_data1";


    /**
     * A separate key keeps the V2 hot-label JSON from overwriting the ListHomeHotLabelModel JSON
     * stored under KEY_LIST_HOME_HOT_LABEL_DATA.
     */
    private static final String KEY_LIST_HOME_HOT_LABEL_DATA2 = "list_home_hot_label_data2";//首页热门品牌


    /**
     * Keys for boolean flags; their getters default to true until a setter stores false.
     */
    private static final String KEY_FIRST_INIT = "first_init";
    private static final String First_Mob = "first_mob";

    private static final String KEY_FIRST_TAG = "first_tag_new";

    private static final String KEY_ARGEEMENT_TAG = "first_argeement";

    //开机广告
    private static final String SPLASH_VIDEO = "splash_video_data";

    //视频
    private static final String SPLASH_VIDEO_N = "video_data";

    private static final int KEY_VERSION_CODE = 1;

    //用户协议
    private static final String KEY_PRIVACY_POLICY = "first_privacy_policy";


    private static final String UUID_STR = "uuid_str";


    public static String getUUIDStr() {
        SharedPreferences prefs = getPrefs();
        // Returns an empty string, not null, when no UUID has been stored.
        return prefs.getString(UUID_STR, "");
    }

    public static void setUUIDStr(String str) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putString(UUID_STR, str);
        // Edits made on the editor are not persisted until the inherited submit() handles it.
        submit(editor);
    }

    public static boolean isFirstInit() {
        SharedPreferences prefs = getPrefs();
        // A fresh install has no stored value, so this reads true until setFirstInit(false) is
        // called.
        return prefs.getBoolean(KEY_FIRST_INIT, true);
    }

    public static void setFirstInit(boolean isFirstInit) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_INIT, isFirstInit);
        submit(editor);
    }

    public static boolean isFirstPrivacyPolicy() {
        SharedPreferences prefs = getPrefs();
        // Defaults to true, like the other flag getters.
        return prefs.getBoolean(KEY_PRIVACY_POLICY, true);
    }

    public static void setFirstPrivacyPolicy(boolean isFirstInit) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_PRIVACY_POLICY, isFirstInit);
        submit(editor);
    }

    public static boolean isFirstTag() {
        SharedPreferences prefs = getPrefs();
        // Defaults to true until setFirstTag(false) is stored.
        return prefs.getBoolean(KEY_FIRST_TAG, true);
    }

    public static void setFirstTag(boolean isFirstInit) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_TAG, isFirstInit);
        submit(editor);
    }


    public static boolean isFirstArgeement() {
        SharedPreferences prefs = getPrefs();
        // Defaults to true until setFirstArgeement(false) is stored.
        return prefs.getBoolean(KEY_ARGEEMENT_TAG, true);
    }

    public static void setFirstArgeement(boolean isFirstInit) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_ARGEEMENT_TAG, isFirstInit);
        submit(editor);
    }

    public static void setSplashVideoModel(SplashBannerListModel splashVideoModel) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        // A null model serialises to the JSON literal null, which the getter parses back to null.
        String json = gson.toJson(splashVideoModel);
        editor.putString(SPLASH_VIDEO, json);
        submit(editor);
    }

    /**
     * 开机广告
     */
    public static SplashBannerListModel getSplashVideoModel() {
        SharedPreferences prefs = getPrefs();
        // The null default is safe because Gson returns null for a null string, so an absent key
        // gives null without throwing. Malformed JSON throws, is caught below and also gives null.
        String json = prefs.getString(SPLASH_VIDEO, null);
        SplashBannerListModel object = null;
        try {
            // Uses the Class overload. The TypeToken form used by the other getters gives the same
            // result for these non-generic models.
            Object o = gson.fromJson(json, SplashBannerListModel.class);
            object = (SplashBannerListModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }


    public static void setVideoModel(CommonBannerModel videoModel) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(videoModel);
        // Uses its own key, separate from the splash model, so the two never overwrite each other.
        editor.putString(SPLASH_VIDEO_N, json);
        submit(editor);
    }

    public static CommonBannerModel getVideoModel() {
        SharedPreferences prefs = getPrefs();
        // Returns null when nothing was stored or the JSON cannot be parsed.
        String json = prefs.getString(SPLASH_VIDEO_N, null);
        CommonBannerModel object = null;
        try {
            Object o = gson.fromJson(json, CommonBannerModel.class);
            object = (CommonBannerModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }


    public static void setListHomeBtnModel(ListHomeBtnModel listHomeBtnCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeBtnCashet);
        // Replaces any earlier cached button data under this key.
        editor.putString(KEY_LIST_HOME_BTN_DATA, json);
        submit(editor);
    }

    /**
     * 获取首页按钮区域的缓存数据
     */
    public static ListHomeBtnModel getListHomeBtnData() {
        SharedPreferences prefs = getPrefs();
        String json = prefs.getString(KEY_LIST_HOME_BTN_DATA, null);
        ListHomeBtnModel object = null;
        try {
            // The anonymous TypeToken subclass captures ListHomeBtnModel as the target type, which
            // here is equivalent to passing the class.
            Object o = gson.fromJson(json, new TypeToken<ListHomeBtnModel>() {
            }.getType());
            object = (ListHomeBtnModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }

    public static void setListHomeChannelModel(ListHomeChannelModel listHomeBtnCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeBtnCashet);
        editor.putString(KEY_LIST_HOME_CHANNEL_DATA, json);
        submit(editor);
    }

    public static ListHomeChannelModel getListHomeChannelData() {
        SharedPreferences prefs = getPrefs();
        // Returns null when no channel data has been cached or parsing fails.
        String json = prefs.getString(KEY_LIST_HOME_CHANNEL_DATA, null);
        ListHomeChannelModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListHomeChannelModel>() {
            }.getType());
            object = (ListHomeChannelModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }

    public static void setDiscoverListHomeChannelModel(ListDiscoverHomeChannelModel listHomeBtnCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeBtnCashet);
        editor.putString(KEY_LIST_DISCOVER_HOME_CHANNEL_DATA, json);
        submit(editor);
    }

    public static ListDiscoverHomeChannelModel getDisvoverListHomeChannelData() {
        SharedPreferences prefs = getPrefs();
        // Reads the discover key, which is separate from the home channel key above.
        String json = prefs.getString(KEY_LIST_DISCOVER_HOME_CHANNEL_DATA, null);
        ListDiscoverHomeChannelModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListDiscoverHomeChannelModel>() {
            }.getType());
            object = (ListDiscoverHomeChannelModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }

    public static void setListHomeBannerModel(ListBannerModel listHomeBtnCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeBtnCashet);
        editor.putString(KEY_LIST_HOME_BANNER_DATA, json);
        submit(editor);
    }

    public static ListBannerModel getListHomeBannerData() {
        SharedPreferences prefs = getPrefs();
        // Returns null when no banner JSON is stored or it fails to parse.
        String json = prefs.getString(KEY_LIST_HOME_BANNER_DATA, null);
        ListBannerModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListBannerModel>() {
            }.getType());
            object = (ListBannerModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;

    }

    /* 保留维修保养最新数据
     * @return  void    返回类型
     */
    public static void setListHomeMaintenanceList(
            ListHomeModel listHomeMaintenanceList) {
        // Writes the same key as setMaintenancetreasureListData, so the last call of either
        // decides the stored JSON.
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeMaintenanceList);
        editor.putString(KEY_LIST_HOME_MAINTENANCE_DATA, json);
        submit(editor);
    }

    /*获取维修保养缓存数据
     * @return  ListHomeModel    返回类型
     */
    public static ListHomeModel getListHomeMaintenanceData() {
        SharedPreferences prefs = getPrefs();
        // If setMaintenancetreasureListData wrote last, the ComprehensiveModel JSON is parsed into
        // a ListHomeModel, with Gson matching fields by name.
        String json = prefs.getString(KEY_LIST_HOME_MAINTENANCE_DATA, null);
        ListHomeModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListHomeModel>() {
            }.getType());
            object = (ListHomeModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void setListHomeRecommendVideoList(ListHomeModel listHomeRecommendVideoList) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeRecommendVideoList);
        // Shares this key with setClassroomListData, and the most recent write wins.
        editor.putString(KEY_LIST_HOME_RECOMMEND_VIDEO_DATA, json);
        submit(editor);
    }

    public static ListHomeModel getListHomeRecommendVideoData() {
        SharedPreferences prefs = getPrefs();
        // May read JSON written by setClassroomListData, because both methods use this key.
        String json = prefs.getString(KEY_LIST_HOME_RECOMMEND_VIDEO_DATA, null);
        ListHomeModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListHomeModel>() {
            }.getType());
            object = (ListHomeModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void setListHomeHotLabelModel(ListHomeHotLabelModel listHomeHotLabelModelCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeHotLabelModelCashet);
        // Writes the first hot-label key; the V2 data lives under KEY_LIST_HOME_HOT_LABEL_DATA2.
        editor.putString(KEY_LIST_HOME_HOT_LABEL_DATA, json);
        submit(editor);
    }

    public static void setListHomeHotLabelModelV2(SubUserLabelBasedataListModel listHomeHotLabelModelCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeHotLabelModelCashet);
        // Stores the V2 model type under its own key, independent of setListHomeHotLabelModel.
        editor.putString(KEY_LIST_HOME_HOT_LABEL_DATA2, json);
        submit(editor);
    }

    public static ListHomeHotLabelModel getListHomeHotLabelData() {
        SharedPreferences prefs = getPrefs();
        // Returns null when no hot-label JSON is stored or it fails to parse.
        String json = prefs.getString(KEY_LIST_HOME_HOT_LABEL_DATA, null);
        ListHomeHotLabelModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListHomeHotLabelModel>() {
            }.getType());
            object = (ListHomeHotLabelModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static SubUserLabelBasedataListModel getListHomeHotLabelDataV2() {
        SharedPreferences prefs = getPrefs();
        // Reads only the V2 key and never falls back to the first hot-label data.
        String json = prefs.getString(KEY_LIST_HOME_HOT_LABEL_DATA2, null);
        SubUserLabelBasedataListModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<SubUserLabelBasedataListModel>() {
            }.getType());
            object = (SubUserLabelBasedataListModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void setListHomeDataModel(ListHomeModel listHomeHotLabelModelCashet) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(listHomeHotLabelModelCashet);
        // Shares KEY_LIST_HOME_DATA with setArticleListData, so the later call replaces this JSON.
        editor.putString(KEY_LIST_HOME_DATA, json);
        submit(editor);
    }

    public static ListHomeModel getListHomeData() {
        SharedPreferences prefs = getPrefs();
        // May parse ComprehensiveModel JSON if setArticleListData wrote this key last.
        String json = prefs.getString(KEY_LIST_HOME_DATA, null);
        ListHomeModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ListHomeModel>() {
            }.getType());
            object = (ListHomeModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 存入键值对string
     *
     * @return void
     */
    public static void setString(Context context, String key, String value) {
        // Opens the SP_NAME file directly instead of using getPrefs(), so the caller must supply a
        // Context. commit() writes synchronously before it returns.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取相应的值String
     *
     * @param key
     * @param defValue
     * @return String
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent. A key holding a non-String value makes
        // SharedPreferences throw ClassCastException.
        return sharedPreferences.getString(key, defValue);
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // commit() writes the float synchronously to the SP_NAME file.
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent. A key stored with another type throws
        // ClassCastException.
        return sharedPreferences.getFloat(key, defValue);
    }

    private static final String ISDINGYUE = "is_dingyue";

    public static void setIsDingyue(boolean isDingyue) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        editor.putBoolean(ISDINGYUE, isDingyue);
        submit(editor);
    }


    public static boolean IsDingyue() {
        SharedPreferences prefs = getPrefs();
        // Defaults to true when the flag has never been stored.
        return prefs.getBoolean(ISDINGYUE, true);
    }

    /**
     * 全局缓存的修改时间数值
     *
     * @param hansKey
     */
    public static void setCacheModifyNumber(String hansKey) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        // The value is stored as a String exactly as given.
        editor.putString(KEY_GLOBAL_CACHE_MODIFY_NUMBER, hansKey);
        submit(editor);
    }

    /**
     * 拿到全局缓存的修改时间数值
     *
     * @return String    返回类型
     */
    public static String getCacheModifyNumber() {
        SharedPreferences prefs = getPrefs();
        // Returns an empty string until setCacheModifyNumber has stored a value.
        return prefs.getString(KEY_GLOBAL_CACHE_MODIFY_NUMBER, "");
    }

    /*
     * 获取资讯列表数据
     */
    public static ComprehensiveModel getArticleListData() {
        SharedPreferences prefs = getPrefs();
        // Reads KEY_LIST_HOME_DATA, the same key getListHomeData reads, so the stored JSON may
        // come from setListHomeDataModel.
        String json = prefs.getString(KEY_LIST_HOME_DATA, null);
        ComprehensiveModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ComprehensiveModel>() {
            }.getType());
            object = (ComprehensiveModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 存储资讯列表数据
     */
    public static void setArticleListData(ComprehensiveModel
                                          comprehensiveModel) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(comprehensiveModel);
        // Overwrites any ListHomeModel JSON stored under KEY_LIST_HOME_DATA by
        // setListHomeDataModel.
        editor.putString(KEY_LIST_HOME_DATA, json);
        submit(editor);
    }

    /*
     * 获取课堂列表数据
     */
    public static ComprehensiveModel getClassroomListData() {
        SharedPreferences prefs = getPrefs();
        // Reads the recommend-video key that setListHomeRecommendVideoList also writes.
        String json = prefs.getString(KEY_LIST_HOME_RECOMMEND_VIDEO_DATA, null);
        ComprehensiveModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ComprehensiveModel>() {
            }.getType());
            object = (ComprehensiveModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 存储课堂列表数据
     *
     * @return void    返回类型
     */
    public static void setClassroomListData(ComprehensiveModel
                                                    comprehensiveModel) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(comprehensiveModel);
        // Overwrites any ListHomeModel JSON stored under this key.
        editor.putString(KEY_LIST_HOME_RECOMMEND_VIDEO_DATA, json);
        submit(editor);
    }

    /**
     * 获取维修宝典列表缓存数据
     */
    public static ComprehensiveModel getMaintenancetreasureListData() {
        SharedPreferences prefs = getPrefs();
        // Reads the maintenance key shared with setListHomeMaintenanceList.
        String json = prefs.getString(KEY_LIST_HOME_MAINTENANCE_DATA, null);
        ComprehensiveModel object = null;
        try {
            Object o = gson.fromJson(json, new TypeToken<ComprehensiveModel>() {
            }.getType());
            object = (ComprehensiveModel) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 存储维修宝典列表数据
     *
     * @return void    返回类型
     */
    public static void setMaintenancetreasureListData(ComprehensiveModel
                                                              comprehensiveModel) {
        SharedPreferences prefs = getPrefs();
        Editor editor = prefs.edit();
        String json = gson.toJson(comprehensiveModel);
        // Replaces whatever setListHomeMaintenanceList last stored under this key.
        editor.putString(KEY_LIST_HOME_MAINTENANCE_DATA, json);
        submit(editor);
    }


}
