/*
 * Holds a list of areas, each of which can nest further areas in cityList, forming a
 * province-to-city tree. Each area carries a code, a name, a province code and two selection
 * flags. A screen sets the two flags independently.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区域列表
 */
public class AreaListModule implements Serializable {
    private List<AreaModule> result = new ArrayList<>();

    public List<AreaModule> getResult() {
        return result;
    }

    public void setResult(List<AreaModule> result) {
        this.result = result;
    }

    /**
     * 区域
     */
    public static class AreaModule implements Serializable {
        //区域编码
        private String code;
        private String name;
        //所属省编码
        private String provinceCode;
        //下级城市
        private List<AreaModule> cityList = new ArrayList<>();
        /**
         * Separate from addSelect: setting one never changes the other, and neither flag spreads
         * to the areas in cityList.
         */
        private boolean select;
        //已勾选
        private boolean addSelect;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        /**
         * Returns the stored child list, which starts empty. There is no setter, so children are
         * added through this list.
         */
        public List<AreaModule> getCityList() {
            return cityList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isAddSelect() {
            return addSelect;
        }

        public void setAddSelect(boolean addSelect) {
            this.addSelect = addSelect;
        }

    }
}
