package com.torsarex.app.classroomlib.utils;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Images of an HTML introduction: their addresses, and a tap on one handed to the page's
 * JavaScript interface (openImage(src)).
 */
public class JqStrUtil {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher m = IMG_SRC.matcher(html);
            while (m.find()) {
                urls.add(m.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    /** After the page has loaded: every image calls interfaceName.openImage(its src) when tapped. */
    public static void setWebImageClicks(WebView webView, String interfaceName) {
        String js = "javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window." + interfaceName
                + ".openImage(this.src);};}})()";
        webView.loadUrl(js);
    }
}
