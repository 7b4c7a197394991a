/*
 * Loads a JSON test dataset from the app's assets, but only when USE_TEST is true. init reads the
 * asset file "testdata_device.txt" as UTF-8 text through getFromAssets and parses it into the
 * shared static testDatas.
 */
package com.torsarex.app.devicelib.test;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class TestData {

    /**
     * Must be set to true before init is called, or init returns at once and testDatas stays null.
     */
    public static boolean USE_TEST = false;

    private static JSONObject testDatas;

    private static TestData mInstance;

    public static void init(Context contex) {
        if (!USE_TEST) {
            return;
        }
        try {
            String content = getFromAssets(contex, "testdata_device.txt");
            // A missing or unreadable asset yields "", which the JSONObject constructor rejects;
            // the exception is caught below and testDatas keeps its old value.
            testDatas = new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getFromAssets(Context context, String fileName) {
        String Result = "";
        try {
            InputStream inputReader = context.getResources().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // Copies exactly n bytes per read, so a last chunk shorter than 4096 bytes isn't
            // padded.
            while ((n = inputReader.read(b)) != -1) {
                out.write(b, 0, n);
            }
            Result = new String(out.toByteArray(), "utf-8");
            inputReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            Result = "";
        }
        return Result;

    }
}
