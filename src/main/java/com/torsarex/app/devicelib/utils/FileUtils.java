package com.torsarex.app.devicelib.utils;

/**
 * 设备模块的 FileUtils：框架的 FileUtils 加上设备模块另外用到的方法
 */
public class FileUtils extends com.torsarex.app.frameworklib.utils.FileUtils {
}
