package com.galtatec.module.magazine.module;

import java.util.List;

/**
 * One page of manuscript records (all records, or the signed-in author's own).
 */
public class ContributionManuscriptRecordsListModule {

    private int pageCount;
    private List<ContributionManuscriptRecordsModule> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<ContributionManuscriptRecordsModule> getList() {
        return list;
    }
}
