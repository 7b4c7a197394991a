package com.torsarex.app.frameworklib.utils.xpermission;

/**
 * Result of a permission request: 1 when all asked permissions were granted, 0 when only some.
 */
public interface PermissionsSuccessListener {
    void onItemClick(int position);
}
