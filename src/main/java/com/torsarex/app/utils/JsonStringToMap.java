/*
 * Turns JSON text into maps with Gson. toMap and toList build a full tree, and toMapV2 maps each
 * top-level key to a string. The toMapString family reads only the first entry of an object,
 * strips quotes and backslashes, and splits the text between braces on commas and colons by hand.
 * toMapStringv2 first swaps each inner {...} block for a placeholder through the static ssMap and
 * restores it in each value, so addSpecialSymbols must run before removeSpecialSymbols.
 */
package com.torsarex.app.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonStringToMap {
    public static JsonObject parseJson(String jsonString) {
        JsonParser parser = new JsonParser();
        // getAsJsonObject throws if the text is not a JSON object.
        JsonObject json = parser.parse(jsonString).getAsJsonObject();
        return json;
    }

    /**
     * 字符串 转换 成map
     */
    public static Map<String, String> toMapString(String s) {
        // Counts braces. For example, {"data":{"a":1}} splits into three parts and goes to
        // toStringMap, while a flat {"a":1} splits into two and is parsed by hand.
        String[] split = s.split("\\{");
        if (split.length >= 3) {
            return toStringMap(s);
        } else {
            return toMapString(parseJson(s));
        }
    }


    /**
     * 对json 简单的解析
     */
    public static Map<String, String> toMapString(JsonObject jsonObject) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        // Only the first entry is read; an empty object makes next() throw.
        Map.Entry<String, JsonElement> entry = iterator.next();
        String jsonOpenroom = entry.getValue().toString();
        // 去除双引号
        jsonOpenroom = jsonOpenroom.replaceAll("\"", "");
        jsonOpenroom = jsonOpenroom.replaceAll("\\\\", "");

        // 截取花括号中的内容
        jsonOpenroom = jsonOpenroom.substring(jsonOpenroom.lastIndexOf("{") + 1,
                jsonOpenroom.lastIndexOf("}"));

        if (jsonOpenroom.length() > 0) {
            String[] openroom = jsonOpenroom.split(",");
            for (int i = 0; i < openroom.length; i++) {
                String string = openroom[i];
                // Splits at the first colon, so later colons stay in the value. A piece with no
                // colon makes substring throw.
                int indexOf = string.indexOf(":");
                String key = string.substring(0, indexOf);
                String value = string.substring(indexOf + 1);
                if (key != null && value != null) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /**
     * 对json 简单的解析，值中可含有{}数据
     */
    public static Map<String, String> toMapStringv2(JsonObject jsonObject) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        Map.Entry<String, JsonElement> entry = iterator.next();
        String jsonOpenroom = entry.getValue().toString();
        // 去除双引号
        jsonOpenroom = jsonOpenroom.replaceAll("\"", "");
        jsonOpenroom = jsonOpenroom.replaceAll("\\\\", "");

        // 截取花括号中的内容
        jsonOpenroom = jsonOpenroom.substring(jsonOpenroom.indexOf("{") + 1,
                jsonOpenroom.lastIndexOf("}"));
        // The placeholders hide inner commas and colons from the split below.
        jsonOpenroom = addSpecialSymbols(jsonOpenroom);

        if (jsonOpenroom.length() > 0) {
            String[] openroom = jsonOpenroom.split(",");
            for (int i = 0; i < openroom.length; i++) {
                String string = openroom[i];
                int indexOf = string.indexOf(":");
                String key = string.substring(0, indexOf);
                String value = string.substring(indexOf + 1);
                if (key != null && value != null) {
                    // Swaps the placeholders back, so a value such as {p:q} comes back whole.
                    String vvvv = removeSpecialSymbols(value);
                    map.put(key, vvvv);
                }
            }
        }
        return map;
    }


    /**
     * Shared static state, replaced on each addSpecialSymbols call and read by
     * removeSpecialSymbols.
     */
    private static HashMap<String, String> ssMap;

    private static String addSpecialSymbols(String s) {
        ssMap = new HashMap<String, String>();
        String other = s.substring(0);
        setMapByStr(ssMap, other);
        Set<String> set = ssMap.keySet();
        for (String i : set) {
            // Replaces every occurrence of each block with its placeholder, and logs each step.
            s = s.replace(i, ssMap.get(i));
            Log.e("data", s);
        }
        return s;
    }

    // 添加特殊字符
    // 就是将{}数据部分取出
    // 放到hashmap中
    public static void setMapByStr(HashMap<String, String> ssMap, String s) {
        int length = s.length();
        if (TextUtils.isEmpty(s))
            return;

        int dis = 0;
        // 开始截取{...}
        if (s.contains("{")) {
            // Pairs each "{" with the next "}", with no nesting, and then continues after that
            // "}". The placeholder joins the two numbers as text. For example, "a:{x},b:{y}" maps
            // {x} to &!20!# and {y} to &!33!#. Identical blocks share one key, and the later
            // placeholder wins.
            while (s.contains("{")) {
                int indexOfStart = s.indexOf("{");
                String substring = s.substring(indexOfStart, s.length());
                int indexOfEnd = substring.indexOf("}");
                String data = substring.substring(0, indexOfEnd + 1);
                ssMap.put(data, "&!" + indexOfStart + dis + "!#");
                String substring2 = substring.substring(indexOfEnd + 1, substring.length());
                s = substring2;
                indexOfStart = indexOfStart + 1;
                dis += indexOfStart;
            }
        }

    }

    // 删除特殊字符
    private static String removeSpecialSymbols(String s) {
        if (ssMap == null)
            return s;
        Set<String> set = ssMap.keySet();
        for (String i : set) {
            // Reverses addSpecialSymbols by replacing each placeholder with its original block.
            s = s.replace(ssMap.get(i), i);
        }
        return s;
    }

    public static Map<String, Object> toMap(String s) {
        return toMap(parseJson(s));
    }

    /**
     * Takes a value of the outer object and parses it again as an object. {"data":{"a":1}} gives
     * a→1. With several object values, HashMap order decides which one is used.
     */
    public static Map<String, String> toStringMap(String s) {
        JsonObject o = parseJson(s);
        Map<String, String> map = toMapV2(o);
        String a = "";
        for (String k : map.keySet()) {
            // A value that is not an object leaves a empty, which parseJson then rejects.
            if (map.get(k).startsWith("{")) {
                a = map.get(k);
            }
        }
        o = parseJson(a);
        return toMapV2(o);

    }

    public static Map<String, Object> toMap(JsonObject jsonObject) {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet()
                .iterator();
        Map.Entry<String, JsonElement> entry = null;
        while (iterator.hasNext()) {
            entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();

            // Arrays become lists and objects become maps, recursively. Primitives and JSON null
            // are stored as their JsonElement.
            if (value instanceof JsonArray) {
                map.put(key, toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                // 递归遍历
                map.put(key, toMap((JsonObject) value));
            } else {
                map.put(key, value);
            }
        }

        return map;
    }

    public static Map<String, String> toMapV2(JsonObject jsonObject) {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        Map.Entry<String, JsonElement> entry = null;
        while (iterator.hasNext()) {
            entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            Gson gson = new Gson();
            // Each value is serialized back to JSON text, so objects, arrays and numbers keep
            // their JSON form. For example, {"a":"x","b":{"c":1}} gives a→x and b→{"c":1}.
            String s = gson.toJson(value);
            if (s.startsWith("\"")) {
                s = s.substring(1, s.length() - 1);
                // Removes each backslash-quote pair, so a string holding JSON such as
                // {\"k\":\"v\"} becomes {k:v}.
                s = s.replaceAll("\\\\\"", "");
            }
            map.put(key, s);
        }

        return map;
    }

    public static List<Object> toList(JsonArray jsonArray) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement jsonElement = jsonArray.get(i);
            // Mirrors toMap for array elements, so nesting of any depth keeps the same shape.
            if (jsonElement instanceof JsonArray) {
                list.add(toList((JsonArray) jsonElement));
            } else if (jsonElement instanceof JsonObject) {
                list.add(toMap((JsonObject) jsonElement));
            } else {
                list.add(jsonElement);
            }
        }
        return list;
    }
}
