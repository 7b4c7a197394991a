package com.torsarex.app.journallib.ui.service;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the download records: the moment a download part is marked over.
 */
public class DateTools {

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
