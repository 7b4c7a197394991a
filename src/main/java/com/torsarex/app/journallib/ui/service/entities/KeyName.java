/*
 * String keys, one per kind of value, under which download id, file, rate, finished state and
 * percentage are stored.
 */
package com.torsarex.app.journallib.ui.service.entities;

public class KeyName {
    //id
    public static final String ID_TAG = "id";
    //文件地址
    public static final String FILEINFO_TAG = "fileInfo";
    //下载速率
    public static final String DOWNLOAD_RATE_TAG = "rate";
    //下载状态
    public static final String FINISHED_TAG = "finished";
    //下载百分比
    public static final String MAGAZINE_PERCENT_TAG = "magazine_percent_tag";
}
