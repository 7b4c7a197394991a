package com.hyphenate.chatuidemo.runtimepermissions;

import com.torsarex.app.partsmarketlib.runtimepermissions.PartsMarketPermissionsResultAction;

/**
 * What to do once the asked permissions are all granted (onGranted) or one is denied (onDenied):
 * the same helper as partsmarketlib's, under the name the chat screens use.
 */
public abstract class PermissionsResultAction extends PartsMarketPermissionsResultAction {
}
