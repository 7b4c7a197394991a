/*
 * Reads the asset file testdata_coinmarket.txt into a static JSONObject for testing, but only when
 * USE_TEST is set before init is called; with the default false, init returns at once and
 * testDatas stays null.
 */
package com.torsarex.app.coinmarketlib.test;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * 提供临时数据，用于测试
 */
public class TestData {

    public static boolean USE_TEST = false;

    private static JSONObject testDatas;
    private static TestData mInstance;


    /**
     * If reading or parsing fails, the stack trace is printed and testDatas keeps its previous
     * value.
     */
    public static void init(Context mContext){
        if (!USE_TEST)return;
        try {
            String testdataStr= getFromAssets(mContext,"testdata_coinmarket.txt");
            testDatas = new JSONObject(testdataStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the file as UTF-8 text, sized by available(), or an empty string if the open or read
     * throws.
     */
    private static String getFromAssets(Context mContext, String fileName) {
        String result = "";
        try {
            InputStream is = mContext.getResources().getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            result = new String(buffer, "utf-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
