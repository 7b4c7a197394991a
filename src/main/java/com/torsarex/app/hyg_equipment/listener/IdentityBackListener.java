/*
 * Callback that passes one boolean flag back to the caller.
 */
package com.torsarex.app.hyg_equipment.listener;

public interface IdentityBackListener {
     void backFlag(boolean flag);
}
