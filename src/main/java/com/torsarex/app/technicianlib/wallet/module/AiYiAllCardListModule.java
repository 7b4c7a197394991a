/*
 * Wraps a list of AiYiCardModule entries under one result field and is Serializable; the list
 * stays null until setResult supplies it.
 */
package com.torsarex.app.technicianlib.wallet.module;

import com.galtatec.common.module.AiYiCardModule;

import java.io.Serializable;
import java.util.List;

public class AiYiAllCardListModule implements Serializable{
    private List<AiYiCardModule> result;

    public List<AiYiCardModule> getResult() {
        return result;
    }

    public void setResult(List<AiYiCardModule> result) {
        this.result = result;
    }
}
