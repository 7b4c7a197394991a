/*
 * Wraps a list of companies, each an id and a chinaName. result starts empty rather than null, but
 * setResult stores whatever list it is given.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司列表
 */
public class CompanyListByNameModule implements Serializable {
    private List<CompanyList> result = new ArrayList<>();

    public List<CompanyList> getResult() {
        return result;
    }

    public void setResult(List<CompanyList> result) {
        this.result = result;
    }

    /**
     * id and chinaName are independent fields, so a chosen company is identified by reading both
     * from the same entry.
     */
    public static class CompanyList implements Serializable {
        private String id;
        //公司名称
        private String chinaName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChinaName() {
            return chinaName;
        }

        public void setChinaName(String chinaName) {
            this.chinaName = chinaName;
        }
    }
}
