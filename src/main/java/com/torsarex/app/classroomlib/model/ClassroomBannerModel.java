package com.torsarex.app.classroomlib.model;

import android.content.Context;

import com.torsarex.app.frameworklib.ui.activity.WebActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ClassroomBannerModel {

    public static final String BANER_ACTION_LINK_INSIDE = "linkInside";
    /**
     * name : 网络课堂 名称
     * id : id
     * img : 图片路径
     * linkedType : 0 内部活动链接；1内部资讯链接；其他外部链接
     * linkedId : 如果linkedType==0表示内部链接，否则为空
     * linkedUrl : 如果linkedType不为0，则为为链接地址
     */

    String name;
    String id;
    String img;
    /**
     * Per the notes above, linkedType decides whether linkedId or linkedUrl carries the target.
     */
    int linkedType;
    String linkedId;
    String linkedUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLinkedType() {
        return linkedType;
    }

    public void setLinkedType(int linkedType) {
        this.linkedType = linkedType;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }


    /**
     * Opens the linked URL in a web page when it is an http(s) link.
     */
    public void excuteAction(Context context) {
        // Only linkedUrl is checked and linkedType is not read. A null or non-http value does
        // nothing, and the prefix test also lets https through.
        if (linkedUrl != null && linkedUrl.startsWith("http"))
            WebActivity.actionStart(context, linkedUrl);
    }

    /**
     * Turns the query part of a URL into a map. For example, "p?x=1&y=2" gives {x=1, y=2}. Returns
     * an empty map if there is no "?" or no "=" after it, and null if anything throws.
     */
    public Map<String, String> paramsLinkUrl(String url) {
        Map<String, String> map = new HashMap<>();

        try {
            // Keys and values are decoded after splitting, so an encoded "&" or "=" inside a value
            // stays part of that value.
            String tmp = url;
            if (tmp.indexOf("?") == -1) {
                return map;
            }
            tmp = tmp.substring(tmp.indexOf("?") + 1);
            if (tmp.length() <= 0 || tmp.indexOf("=") == -1) {
                return map;
            }
            // A pair with no "=" is skipped. When a key repeats, the later value replaces the
            // earlier one.
            if (tmp.indexOf("&") != -1) {
                String[] array = tmp.split("&");
                for (String key_value : array) {
                    int index = key_value.indexOf("=");
                    if (index == -1)
                        continue;
                    String key = URLDecoder.decode(key_value.substring(0, index), "utf-8");
                    String value = URLDecoder.decode(key_value.substring(index + 1), "utf-8");
                    if (key != null && value != null)
                        map.put(key, value);
                }
            } else {
                int index = tmp.indexOf("=");
                String key = URLDecoder.decode(tmp.substring(0, index), "utf-8");
                String value = URLDecoder.decode(tmp.substring(index + 1), "utf-8");
                if (key != null && value != null)
                    map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }
}
