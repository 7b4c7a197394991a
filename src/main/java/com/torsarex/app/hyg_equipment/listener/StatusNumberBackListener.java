/*
 * Callback that passes back a number together with a flag string.
 */
package com.torsarex.app.hyg_equipment.listener;

public interface StatusNumberBackListener {
    void onBack(int number, String flag);
}
