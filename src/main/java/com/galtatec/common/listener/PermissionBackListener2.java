/*
 * Callback reporting an outcome as a boxed Boolean, which may therefore be null.
 */
package com.galtatec.common.listener;

public interface PermissionBackListener2 {
    void isSuccess(Boolean isSuccess);
}
