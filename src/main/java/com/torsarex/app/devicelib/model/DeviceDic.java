/*
 * Defines fixed dictionary entries, each pairing a display name with a code value, and only
 * getValue reads either field back. Several entries share a value, such as FOLLOW and YICHANG, so
 * looking an entry up by value alone is ambiguous.
 */
package com.torsarex.app.devicelib.model;

public enum DeviceDic {
    NORMAL("正常", "normal"),
    SCRAP("报废设备", "scrap"),
    FAULT("故障设备", "fault"),
    MYDEVICE("我的设备", "myDevice"),
    MGDEVICE("我院设备", "mGDevice"),
    FOLLOW("我关心的设备", "1"),
    UNFOLLOW("不是我关心的设备", "0"),
    ZAIBAO("在保", "zb"),
    JJCB("即将出保", "jjcb"),
    YCB("已出保", "ycb"),
    NONE("无", ""),
    ZHANGCHANG("正常", "0"),
    YICHANG("异常", "1"),
    TIAOZHENG("调整", "2");

    private String value;
    private String name;

    DeviceDic(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
