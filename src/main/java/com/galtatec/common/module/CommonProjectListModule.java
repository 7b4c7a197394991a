package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class CommonProjectListModule implements Serializable {
    private List<CommonProjectListModule.ResultDTO> result;

    public List<CommonProjectListModule.ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<CommonProjectListModule.ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO implements Serializable {
        private String id;
        private String name;

        public ResultDTO() {
        }

        /**
         * Sets both fields at once. Either may be null, since nothing here checks them.
         */
        public ResultDTO(String id, String name) {
            this.id = id;
            this.name = name;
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
    }
}
