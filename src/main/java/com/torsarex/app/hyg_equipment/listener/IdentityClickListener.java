/*
 * Callback that receives an identity code, an id and a string of hospital ids.
 */
package com.torsarex.app.hyg_equipment.listener;

public interface IdentityClickListener {
    void changIdentity(int identity,int id,String hospitalIds);
}
