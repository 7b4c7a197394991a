package com.torsarex.app.ui.widgets.editor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorUtils {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /** The text of the html, without tags and with entities decoded. */
    public static String returnOnlyText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String text = html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
        // getHtml writes every character past ASCII as &#N; (Html.toHtml)
        Matcher m = Pattern.compile("&#(\\d+);").matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(decoded, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        text = m.appendTail(decoded).toString();
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim();
    }

    /** The src of every img tag of the html, in order. */
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return urls;
        }
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            urls.add(m.group(1));
        }
        return urls;
    }
}
