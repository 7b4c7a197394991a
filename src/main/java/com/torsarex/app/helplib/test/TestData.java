/*
 * Loads a JSON object from an asset text file into a static field, but only while the USE_TEST
 * switch is on. init reads the whole asset as a UTF-8 string through getFromAssets and parses it.
 * Any failure is printed and leaves testDatas unchanged.
 */
package com.torsarex.app.helplib.test;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * @describe 仿真数据工具类
 */

public class TestData {
    //临时数据开关
    public static boolean USE_TEST = false;

    private static TestData mInstance = null;


    private static JSONObject testDatas = null;

    public static void init(Context context) {
        // With the switch off, init returns before any asset is opened, so testDatas stays null.
        if(!USE_TEST) return;
        try {
            //临时试用数据
            String json = getFromAssets(context, "testdata_partsmarket.txt");
            testDatas = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String getFromAssets(Context context, String fileName) {
        // Stays the empty string if opening or reading the asset throws, because the exception is
        // caught and printed.
        String result = "";
        try {
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            InputStream in = context.getResources().getAssets().open(fileName);
            //获取文件的字节数
            int length = in.available();
            //创建byte数组
            byte[] buffer = new byte[length];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            result = new String(buffer, "utf-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }
}
