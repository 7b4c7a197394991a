package com.torsarex.app.journallib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Where the journal files go (getSDPATH: the app's external files folder, or its inner one) and
 * writing a text or a stream to a file there.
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

    /** Whether the file at this path exists. */
    public boolean isFileExist(String fileName) {
        return fileName != null && new File(fileName).exists();
    }

    /** Writes the stream to path/fileName and returns the file (null on failure or without a stream). */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        if (input == null) {
            return null;
        }
        File folder = new File(path);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
        return file;
    }
}
