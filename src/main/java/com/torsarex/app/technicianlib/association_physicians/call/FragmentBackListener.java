package com.torsarex.app.technicianlib.association_physicians.call;

/**
 * Fragment返回键监听接口
 */

public interface FragmentBackListener {

    /**
     * 获取返回键事件
     *
     * @param result 如果处理返回事件，就返回true，否则返回false
     */
    void getBackForward(boolean result);

}
