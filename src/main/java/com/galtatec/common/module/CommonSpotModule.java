/*
 * Carries one boolean selection flag, which is false on a new instance until setSelect changes it.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class CommonSpotModule implements Serializable {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
