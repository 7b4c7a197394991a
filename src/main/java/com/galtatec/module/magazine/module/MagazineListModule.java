package com.galtatec.module.magazine.module;

import java.util.List;

/**
 * Reply of the magazine list request: the result is one page of magazines.
 */
public class MagazineListModule {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * One page: the magazines and the number of pages.
     */
    public static class ResultBean {
        private int pageCount;
        private List<MagazineItemModule> list;

        public int getPageCount() {
            return pageCount;
        }

        public List<MagazineItemModule> getList() {
            return list;
        }
    }
}
