package com.torsarex.app.devicelib.config;

/**
 * 描述：设备库 app级别常量
 */

public class DeviceAppConstants {

}
