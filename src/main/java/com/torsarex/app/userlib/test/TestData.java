/*
 * Serves canned models for trial runs. init loads one JSON object from the asset
 * testdata_user.txt, but only when USE_TEST is set. Each accessor passes its own key to data,
 * which turns that entry into the requested model with Gson. init must run first: before it, or
 * when USE_TEST is false or loading fails, testDatas stays null and every accessor returns an
 * empty instance.
 */
package com.torsarex.app.userlib.test;

import android.content.Context;

import com.google.gson.Gson;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.ListDictionaryModel;
import com.torsarex.app.userlib.model.ListHospitalModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.VideoListModel;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * @describe 仿真数据工具类
 */
public class TestData {
    //临时数据开关
    public static boolean USE_TEST = false;

    /**
     * Null until init parses the asset; shared by every accessor through data.
     */
    private static JSONObject testDatas = null;

    private static final Gson gson = new Gson();

    public static void init(Context context) {
        if (!USE_TEST) return;
        try {
            //临时试用数据
            String json = getFromAssets(context, "testdata_user.txt");
            // An empty or malformed asset makes this throw; the catch leaves testDatas null.
            testDatas = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The canned entry under key, parsed into cls; an empty instance when the entry is missing.
     */
    private static <T> T data(String key, Class<T> cls) {
        try {
            // The entry must be a JSON object; any other value makes getJSONObject throw, giving
            // null.
            if (testDatas != null && testDatas.has(key)) {
                return gson.fromJson(testDatas.getJSONObject(key).toString(), cls);
            }
            // No canned entry, so a blank model is made with the class's no-argument constructor.
            return cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UserInfoModel dataLogin() {
        return data("login", UserInfoModel.class);
    }

    public static ListCityModel dataCityList() {
        return data("cityList", ListCityModel.class);
    }

    public static ListDictionaryModel dataDictionaryList() {
        return data("dictionaryList", ListDictionaryModel.class);
    }

    public static ListHospitalModel dataHospitalList() {
        return data("hospitalList", ListHospitalModel.class);
    }

    public static VideoListModel videoList() {
        return data("videoList", VideoListModel.class);
    }

    private static String getFromAssets(Context context, String fileName) {
        // Returned unchanged when the asset cannot be opened or read.
        String result = "";
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            //获取文件的字节数
            int length = in.available();
            //创建byte数组
            byte[] buffer = new byte[length];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            // The bytes counted by available() are taken in one read call and decoded as UTF-8.
            result = new String(buffer, "utf-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
