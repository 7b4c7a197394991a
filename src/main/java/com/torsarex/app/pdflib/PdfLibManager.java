package com.torsarex.app.pdflib;

/**
 * The state of the document being read, set by PdfReadActivity from its extras and by the
 * screens that open it: its list type and id, collect/praise state ("0"/"1") and share data.
 */
public class PdfLibManager {

    public static String type;
    public static String id;
    public static String collectStatus;
    public static String praiseStatus;
    public static String dateStr;
    public static String shareTitle;
    public static String shareContent;
    public static String shareImgUrl;
    public static String shareUrl;
}
