/*
 * Callback for a picked dictionary entry: its code, text, parent code, first flag and position.
 */
package com.torsarex.app.hyg_equipment.listener;

public interface ItemClickListener {
    void itemData(String dictionaryCode,String dictionaryText,String parentCode,boolean isFirst,int position);
}
