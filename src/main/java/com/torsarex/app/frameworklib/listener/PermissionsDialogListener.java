/*
 * Single-method callback that reports an item click as an int.
 */
package com.torsarex.app.frameworklib.listener;

public interface PermissionsDialogListener {
    void onItemClick(int num);
}
