package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

public class MezzanineInfoModule implements Serializable {
    private String mezzanine;

    public String getMezzanine() {
        return mezzanine;
    }

    public void setMezzanine(String mezzanine) {
        this.mezzanine = mezzanine;
    }

}
