package com.torsarex.app.commonlib.utils;

/**
 * 金币等数字的显示（万、亿）：与 frameworklib 的 GoldUtils 相同。
 */
public class GoldUtils extends com.torsarex.app.frameworklib.utils.GoldUtils {
}
