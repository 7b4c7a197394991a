/*
 * Callback reporting a chosen area's position, text and id, plus its sub-area list.
 */
package com.galtatec.oa.callback;

import com.galtatec.oa.module.AreaListModule;

import java.util.List;

public interface AreaTypeListener {
    void ItemChooseData(int position, String text, String id,List<AreaListModule.AreaModule> sublist);
}
