package com.galtatec.oa.listener;

/**
 * Bridge for page script; the requested visibility arrives as a JSON string.
 */
public interface OAJavascriptInterfaceListener {
    /**
     * 供 JS 调用，设置系统 UI 可见性
     */
    public void jsNative_setSystemUiVisibility(String json);
}
