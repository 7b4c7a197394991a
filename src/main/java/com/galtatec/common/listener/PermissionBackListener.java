/*
 * No-argument callback whose single isSuccess method signals an outcome.
 */
package com.galtatec.common.listener;

public interface PermissionBackListener {
    void isSuccess();
}
