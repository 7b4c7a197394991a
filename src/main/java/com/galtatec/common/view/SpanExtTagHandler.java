/*
 * Html.TagHandler for the spanExt tag. On opening, it reads the tag's attributes from the
 * XMLReader by reflection and pushes them with the current output length. On closing, it pops that
 * pair, so nested tags are matched innermost first, and applies each recognised style declaration
 * as a span over the text between; the defaults map supplies the style when a tag has none.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Html.fromHtml 的自定义标签 &lt;spanExt style="color:#RRGGBB;font-size:NNpx;font-weight:bold"&gt;（可嵌套）：
 * 给标签内文字设颜色、字号、粗体。
 */
public class SpanExtTagHandler implements Html.TagHandler {

    private static final String TAG = "spanExt";
    private final Context context;
    private final Map<String, String> defaults;
    private final java.util.ArrayDeque<Integer> starts = new java.util.ArrayDeque<>();
    private final java.util.ArrayDeque<Map<String, String>> styles = new java.util.ArrayDeque<>();
    /**
     * Filled by readAttributes; a new map is made for each opening tag, so maps already on the
     * stack are not overwritten by later tags.
     */
    private Map<String, String> attributes = new HashMap<>();

    public SpanExtTagHandler(Context context, Map<String, String> defaults) {
        this.context = context;
        this.defaults = defaults;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html passes every tag it does not handle itself; names other than spanExt, compared
        // without case, are ignored.
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            attributes = new HashMap<>();
            readAttributes(xmlReader);
            starts.push(output.length());
            styles.push(attributes);
            return;
        }
        // A closing tag without a matching opening one leaves the output untouched.
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop();
        attributes = styles.pop();
        int end = output.length();
        String style = attributes.get("style");
        // Defaults apply only when the tag has no style attribute at all, not property by
        // property.
        if (style == null && defaults != null) {
            style = defaults.get("style");
        }
        if (style == null) {
            return;
        }
        // Declarations split on ';' and then ':'; a part without exactly one colon, such as an
        // empty trailing part or a value holding a colon, is skipped; e.g.
        // "color:#336699;font-size:14px" gives two declarations.
        for (String part : style.split(";")) {
            String[] kv = part.split(":");
            if (kv.length != 2) {
                continue;
            }
            String key = kv[0].trim();
            String value = kv[1].trim();
            try {
                if ("font-weight".equalsIgnoreCase(key) && "bold".equalsIgnoreCase(value)) {
                    output.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("color".equalsIgnoreCase(key)) {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(value)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("font-size".equalsIgnoreCase(key)) {
                    // Non-digits are stripped: "14px" gives 14 raw pixels, and "14sp" or "14dp"
                    // gives 14 with the dip flag set; with no digits, parseInt throws
                    // NumberFormatException, which the IllegalArgumentException catch below
                    // covers.
                    int px = Integer.parseInt(value.replaceAll("[^0-9]", ""));
                    output.setSpan(new AbsoluteSizeSpan(px, value.endsWith("dp") || value.endsWith("sp")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Html 的标签处理器拿不到属性，只能从 XMLReader 内部的 theNewElement.theAtts 里读。
     */
    private void readAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // Each attribute takes five slots in the array, with the local name at offset 1
                // and the value at offset 4, so attribute i is read from data[i*5+1] and
                // data[i*5+4].
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            // 读不到属性时只用默认样式
        }
    }
}
