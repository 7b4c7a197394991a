/*
 * Keeps a JSON map from download url to PdfModel in one SharedPreferences string. Every read
 * parses the whole map and every change rewrites all of it. init must run first: before it, reads
 * give an empty map and writes are dropped. Entries keep insertion order, so saving an existing
 * url replaces the model but keeps its old place.
 */
package com.torsarex.app.pdflib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.pdflib.model.PdfModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloaded documents, by download url, kept in SharedPreferences "pdf". A document is
 * saved under the list type of PdfLibManager.type at the time.
 */
public class PdfPreferences {

    private static final String SP_NAME = "pdf";
    private static final String KEY_LIST = "pdf_list";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context, so the static field holds no activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static Map<String, PdfModel> load() {
        Map<String, PdfModel> map = null;
        if (sp != null) {
            // The default "{}" parses to an empty map, and a null result still becomes a new empty
            // map below.
            map = new Gson().fromJson(sp.getString(KEY_LIST, "{}"), new TypeToken<LinkedHashMap<String, PdfModel>>() {
            }.getType());
        }
        return map == null ? new LinkedHashMap<String, PdfModel>() : map;
    }

    private static void store(Map<String, PdfModel> map) {
        if (sp != null) {
            // apply updates the in-memory value at once and writes to disk in the background.
            sp.edit().putString(KEY_LIST, new Gson().toJson(map)).apply();
        }
    }

    public static PdfModel getPdf(String downloadUrl) {
        return downloadUrl == null ? null : load().get(downloadUrl);
    }

    public static void savePdf(PdfModel model) {
        if (model == null || model.getDownloadUrl() == null) {
            return;
        }
        if (model.getType() == null) {
            // Sets the type on the caller's own object, so the caller sees the change.
            model.setType(PdfLibManager.type);
        }
        Map<String, PdfModel> map = load();
        map.put(model.getDownloadUrl(), model);
        store(map);
    }

    /** The documents of one list type, oldest first. */
    public static List<PdfModel> getPdfList(String type) {
        List<PdfModel> list = new ArrayList<>();
        for (PdfModel model : load().values()) {
            // A null type matches only models whose type is null.
            if (type == null ? model.getType() == null : type.equals(model.getType())) {
                list.add(model);
            }
        }
        return list;
    }

    public static void deletePdf(String downloadUrl) {
        Map<String, PdfModel> map = load();
        // Writes only when something was removed, so a null or unknown url changes nothing.
        if (map.remove(downloadUrl) != null) {
            store(map);
        }
    }

    /** Deletes the downloaded file. */
    public static void deletePdfCacheByFilePath(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                // The result of delete is ignored. Only the file goes; the record stays in
                // preferences until deletePdf removes it.
                file.delete();
            }
        }
    }

    /** Deletes the files of these documents. */
    public static void deletePdfCacheList(List<PdfModel> list) {
        if (list == null) {
            return;
        }
        for (PdfModel model : list) {
            deletePdfCacheByFilePath(model.getFilePath());
        }
    }
}
