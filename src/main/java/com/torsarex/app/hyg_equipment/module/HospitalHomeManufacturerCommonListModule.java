/*
 * Wraps a brand listing in a two-level bean: the outer object holds one result, and its nested
 * ALLCommonListModule holds the full brand list grouped by letter plus a flat list of frequently
 * used brands. Both levels are Serializable, and their accessors only read or assign.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

public class HospitalHomeManufacturerCommonListModule implements Serializable {
    /**
     * Null until set, so callers must check it before reaching either brand list.
     */
    private ALLCommonListModule result;

    public ALLCommonListModule getResult() {
        return result;
    }

    public void setResult(ALLCommonListModule result) {
        this.result = result;
    }

    //全部品牌和常用品牌
    public static class ALLCommonListModule implements Serializable{
        /**
         * Each element is a letter group with its own list of brands, while usedBrands holds
         * single brand entries with no grouping.
         */
        private List<HospitalHomeManufacturerListModule> allBrands;//全部品牌
        private List<HospitalHomeManufacturerModule>usedBrands;//常用品牌
        public List<HospitalHomeManufacturerListModule> getAllBrands() {
            return allBrands;
        }

        public void setAllBrands(List<HospitalHomeManufacturerListModule> allBrands) {
            this.allBrands = allBrands;
        }

        public List<HospitalHomeManufacturerModule> getUsedBrands() {
            return usedBrands;
        }

        public void setUsedBrands(List<HospitalHomeManufacturerModule> usedBrands) {
            this.usedBrands = usedBrands;
        }
    }
}
