package com.torsarex.app.partsmarketlib.runtimepermissions;

/**
 * 权限请求的结果
 * <p>
 * Result of the request for permission.
 */
public enum PartsMarketPermissions {

    /**
     * Callers must handle NOT_FOUND as well as GRANTED and DENIED.
     */
    GRANTED, DENIED, NOT_FOUND
}
