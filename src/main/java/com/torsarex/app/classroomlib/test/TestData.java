/*
 * Loads a JSON test fixture from the app's assets into a static field, but only when the USE_TEST
 * flag is true at the time init runs; read or parse failures are printed and leave the field
 * unchanged.
 */
package com.torsarex.app.classroomlib.test;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class TestData {

    /**
     * Must be set before init is called, because init checks it once and returns at once when it
     * is false.
     */
    public static boolean USE_TEST = false;

    private static JSONObject testDatas;

    private static TestData mInstance;

    public static void init(Context context) {
        if (!USE_TEST)
            return;
        try {
            String data = getFromAssets(context, "testdata_classroom.txt");
            // An empty string from a failed read makes this constructor throw, and the catch below
            // handles that.
            testDatas = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static String getFromAssets(Context context, String fileName) {
        String Result = "";
        try {
            InputStream InputStream = context.getResources().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = InputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding the collected bytes all at once keeps a multi-byte UTF-8 character intact
            // even when it is split across two 4096-byte reads.
            Result = new String(out.toByteArray(), "utf-8");
            InputStream.close();// 最后要关闭
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the caller gets an empty string rather than null.
            Result = "";
        }
        return Result;
    }
}
