/*
 * A magazine entry whose cover, nian, qi and subNum are all strings. Extending LitePal's
 * DataSupport lets it be saved to and read from the local database.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MagazineModel extends org.litepal.crud.DataSupport implements java.io.Serializable {
    private String cover;
    private String nian;
    private String qi;
    private String subNum;

    public String getCover() {
        return cover;
    }

    public String getNian() {
        return nian;
    }

    public String getQi() {
        return qi;
    }

    public String getSubNum() {
        return subNum;
    }
}
