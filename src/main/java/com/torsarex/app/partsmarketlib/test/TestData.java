/*
 * Reads the asset file testdata_partsmarket.txt as UTF-8 text and parses it into a static JSON
 * object, but only when USE_TEST is true. The flag must therefore be set before init is called,
 * since init returns at once otherwise. Read or parse errors are printed and leave the JSON object
 * unset.
 */
package com.torsarex.app.partsmarketlib.test;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

public class TestData {

    private static TestData mInstance;

    private static JSONObject testDatas;

    public static boolean USE_TEST = false;

    public static void init(Context context) {
        if (!USE_TEST) {
            return;
        }
        try {
            String jsonTestStr = getFromAssets(context, "testdata_partsmarket.txt");
            testDatas = new JSONObject(jsonTestStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从assets 文件夹中获取文件并读取数据
     */
    private static String getFromAssets(Context context, String fileName) {
        // Stays empty if the asset cannot be opened or read, and then the JSONObject parse in init
        // throws and is caught.
        String result = "";
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            //获取文件的字节数
            int lenght = in.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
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
