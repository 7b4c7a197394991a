/*
 * Wraps a list of GetAssertArchiveUserModule entries under a single result field, which is null
 * until set.
 */
package com.galtatec.oa.archive.module;

import java.util.List;

public class GetAssertArchiveUserTelsModule {

    private List<GetAssertArchiveUserModule> result;

    public List<GetAssertArchiveUserModule> getResult() {
        return result;
    }

    public void setResult(List<GetAssertArchiveUserModule> result) {
        this.result = result;
    }

}
