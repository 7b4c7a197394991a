/*
 * Wraps one result list of FridgePopWinItemModule entries, which starts null and is stored and
 * returned by reference.
 */
package com.galtatec.oa.module;

import com.torsarex.app.component.pop1.FridgePopWinItemModule;

import java.util.List;

public class StatusListModule {

    private List<FridgePopWinItemModule> result;

    public List<FridgePopWinItemModule> getResult() {
        return result;
    }

    public void setResult(List<FridgePopWinItemModule> result) {
        this.result = result;
    }
}
