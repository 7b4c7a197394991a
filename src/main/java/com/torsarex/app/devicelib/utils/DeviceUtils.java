package com.torsarex.app.devicelib.utils;

/**
 * 设备模块的 DeviceUtils：框架的 DeviceUtils 加上设备模块另外用到的方法
 */
public class DeviceUtils extends com.torsarex.app.frameworklib.utils.DeviceUtils {
}
