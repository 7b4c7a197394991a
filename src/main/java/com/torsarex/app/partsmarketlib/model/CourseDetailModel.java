/*
 * Declares no members of its own and only encloses three static nested classes over BaseModel.
 * CourseCatalogModel alone holds data, a trySee string and a url string; LabelModel and
 * UserDetailModel add nothing.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class CourseDetailModel extends BaseModel {


    public static class CourseCatalogModel extends BaseModel {
        private String trySee;
        private String url;

        public String getTrySee() {
            return trySee;
        }

        public void setTrySee(String trySee) {
            this.trySee = trySee;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class LabelModel extends BaseModel {

    }

    public static class UserDetailModel extends BaseModel {

    }
}
