/*
 * Holds a region response as a list of ResultDTO entries, each with a code, id, name and
 * provinceId. Child entries of the same type nest in cityResponseList, so one set of getters
 * serves every level of the tree. Both classes are plain getter and setter beans with no
 * validation.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;
import java.util.List;

public class RegionModel extends BaseModel implements Serializable {

    /**
     * Null until setResult is called; getResult returns this same list, not a copy, so changes
     * made through it show in this model.
     */
    private List<com.torsarex.app.userlib.model.RegionModel.ResultDTO> result;

    public List<com.torsarex.app.userlib.model.RegionModel.ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<com.torsarex.app.userlib.model.RegionModel.ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO extends BaseModel implements Serializable {

        /**
         * Has the same type as the entry that holds it, so the tree can nest to any depth; this
         * stays null until it is set, so check it before iterating.
         */
        private List<ResultDTO> cityResponseList;
        private String code;
        private String id;
        private String name;
        private String provinceId;

        public List<ResultDTO> getCityResponseList() {
            return cityResponseList;
        }

        public void setCityResponseList(List<ResultDTO> cityResponseList) {
            this.cityResponseList = cityResponseList;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }
    }
}
