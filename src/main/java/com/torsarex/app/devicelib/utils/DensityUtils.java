package com.torsarex.app.devicelib.utils;

/**
 * 设备模块的 DensityUtils：框架的 DensityUtils 加上设备模块另外用到的方法
 */
public class DensityUtils extends com.torsarex.app.frameworklib.utils.DensityUtils {
}
