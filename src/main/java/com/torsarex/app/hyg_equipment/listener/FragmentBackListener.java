/*
 * Callback a host activity implements so a fragment can request going back.
 */
package com.torsarex.app.hyg_equipment.listener;

public interface FragmentBackListener {
    void onBack();
}
