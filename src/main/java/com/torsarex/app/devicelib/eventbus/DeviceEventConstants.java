/*
 * Integer codes that identify the device module's event-bus messages. They fall into two ranges,
 * 10001 to 10006 and 1001 to 1016, and every value is distinct, so a receiver can switch on the
 * code alone.
 */
package com.torsarex.app.devicelib.eventbus;

public class DeviceEventConstants {

    /**
     * Organization, department, invitation, maintenance-order and adverse-event codes use the
     * five-digit range.
     */
    public static final int ORGANIZATION_CHANGE_SUCCESS = 10001;
    public static final int DEPARTMENT_CHANGE_SUCCESS = 10002;
    public static final int INVITATION_CHANGE_SUCCESS = 10003;
    public static final int CHANGE_OF_MAINTENANCE_ORDER = 10004;
    public static final int ADVERSE_EVENT_REPORT = 10005;      //不良事件
    public static final int DELETE_OF_MAINTENANCE_ORDER = 10006;

    /**
     * Device lifecycle, focus, location, warranty and detail codes run in sequence from 1001, so a
     * new code would take 1017 to stay distinct.
     */
    public static final int DEVICE_CREATE_SUCCESS = 1001;   //设备创建成功
    public static final int DEVICE_UPDATE_SUCCESS = 1002;     //设备信息更新成功
    public static final int DEVICE_DELETE_SUCCESS = 1003;    //设备删除成功
    public static final int DEVICE_CREATE_FAILER = 1004;    //设备创建失败
    public static final int DEVICE_FOCUS_CONTROL_CHANGE = 1005;    //设备关注状态改变
    public static final int DEVICE_FOCUS_CONTROL_DEVICE_REMOVE = 1006;    //移除关注的设备
    public static final int DEVICE_SEARCH_DEVICE_CHANGE = 1007;    //设备 搜索详情页面 设备关注状态改变
    public static final int DEVICE_LOCATION_CHANGE = 1008;    //设备 设备位置更换
    public static final int DEVICE_ADD_UPDATE_WARRANT_SUCCESS = 1009;    //设备 添加 更新 保修信息
    public static final int DEVICE_DELETE_WARRANT_SUCCESS = 1010;    //设备 删除 保修信息
    public static final int DEVICE_UPDATE_CONTAIN_OF_PROBLEM = 1011;    // 更新设备遗留问题的
    public static final int DEVICE_UPDATE_MAINTENANCE_OF_CONTNT = 1012;    //更新设备 维护规程 设备信息详情内容

    public static final int DEVICE_DETAIL_INFORMATION_UPDATE = 1013;    // 更新设备信息详情界面内容
    public static final int DEVICE_DETAIL_INFORMATION_DELETE = 1014;    //删除设备信息详情界面内容
    public static final int DEVICE_CHANGE_ZKJL = 1015;    // 管控记录删除
    public static final int DEVICE_CHANGE_UER_IDENTIFICATION = 1016;    // 更改用户身份信息
}
