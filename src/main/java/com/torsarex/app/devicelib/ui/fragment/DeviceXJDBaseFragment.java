package com.torsarex.app.devicelib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

/**
 * 巡检单Fragment基类
 */
public abstract class DeviceXJDBaseFragment extends BaseLazyFragment {
    /**
     * 设置巡检单ID
     */
    public abstract void setXjdId(String xjdID);

}
