/*
 * Holds a single public string constant and declares nothing else.
 */
package com.torsarex.app.helplib.model;

/**
 * 搜索空间区域字段
 */
public class SearchLocationRes {

    public static final String SEARCH_LOCATION = "";
}
