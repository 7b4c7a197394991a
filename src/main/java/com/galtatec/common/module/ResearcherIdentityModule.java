/*
 * Carries one identity string, which is null until set and is returned unchanged by its getter.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class ResearcherIdentityModule implements Serializable {
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
