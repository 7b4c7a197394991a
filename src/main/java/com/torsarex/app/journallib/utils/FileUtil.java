package com.torsarex.app.journallib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Where the journal files go (getSDPATH: the app's external files folder, or its inner one) and
 * writing a text to a file there.
 */
public class FileUtil {

    private final String sdPath;

    private FileUtil(Context context) {
        File dir = context.getExternalFilesDir(null);
        sdPath = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static FileUtil getInstance(Context context) {
        return new FileUtil(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String getSDPATH() {
        return sdPath;
    }

    /** Writes content in the given encoding to dir/name and returns the file's path (null on failure). */
    public static String writeToFile(String dir, String name, String encoding, String content) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), encoding)) {
            w.write(content == null ? "" : content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
