package com.torsarex.app.frameworklib.utils;

import android.view.View;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * Small shared helpers.
 */
public class CommonUtils {

    /**
     * A byte count as text: "512B", "1.5KB", "2.25MB", "1.1GB".
     */
    public static String size(long bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The hint disappears while the field has focus and comes back when it loses it.
     */
    public static void setEditTextHintFocusHide(final EditText editText) {
        final CharSequence hint = editText.getHint();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editText.setHint(hasFocus ? "" : hint);
            }
        });
    }
}
