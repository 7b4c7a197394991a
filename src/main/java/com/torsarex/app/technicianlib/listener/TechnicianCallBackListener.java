/*
 * Callback reporting a click's type, technician id, name, URL, position and extra object.
 */
package com.torsarex.app.technicianlib.listener;

public interface TechnicianCallBackListener {
    //按钮点击回调
    void onClickCallBack(int clickType, String technicianId, String technicianName, String technicianUrl, int position, Object object);
}
