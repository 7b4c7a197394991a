/*
 * Uses a new Gson per call to serialise any object to JSON text and to read JSON array text into
 * an ArrayList.
 */
package com.torsarex.app.frameworklib.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GsonList<T> {

    public String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * 传入json并转化为list
     *
     * @param json json
     * @return ArrayList<T>
     */
    public ArrayList<T> getString(String json) {
        Type listType = new TypeToken<ArrayList<T>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null for null or empty json.
        return gson.fromJson(json, listType);
    }

}
