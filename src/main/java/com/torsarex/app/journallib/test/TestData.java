/*
 * Loads journal test data from the app's assets: when USE_TEST is on, init reads
 * testdata_journal.txt as UTF-8 text and parses it into the shared static JSONObject testDatas.
 */
package com.torsarex.app.journallib.test;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * @Description 测试数据类
 */
public class TestData {

    private static TestData mInstance;
    private static JSONObject testDatas;
    /**
     * Gates init; as a static boolean it starts false, so init does nothing unless this is set
     * true first.
     */
    public static boolean USE_TEST;

    public static void init(Context context) {

        if (!USE_TEST) return;

        String json = "";
        try {
            json = getFromAssets(context, "testdata_journal.txt");

            testDatas = new JSONObject(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getFromAssets(Context context, String fileName) {
        String result = "";
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            // 获取文件的字节数
            int length = in.available();
            // 创建byte数组
            byte[] buffer = new byte[length];
            // 将文件中的数据读到byte数组中
            in.read(buffer);
            result = new String(buffer, "utf-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure yields an empty string, which the JSONObject constructor in init then
            // rejects with an exception that is printed.
            result = "";
        }
        return result;
    }

}
