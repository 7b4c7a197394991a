/*
 * Lists product types, each with an id, name, video count and a list of smaller subtypes, giving a
 * two-level tree. Both levels are read-only except a subtype's isStick, which a caller can
 * overwrite.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassListClassTypeModel implements java.io.Serializable {
    private List<com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel.ProductTypeListBean> productTypeList;

    public List<com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel.ProductTypeListBean> getProductTypeList() {
        return productTypeList;
    }

    public static class ProductTypeListBean implements java.io.Serializable {
        private String id;
        private String name;
        private List<com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel.ProductTypeListBean.SmallTypeListBean> smallTypeList;
        /**
         * videoNum is a String at both levels; the code does not link a type's count to the sum of
         * its subtypes' counts.
         */
        private String videoNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel.ProductTypeListBean.SmallTypeListBean> getSmallTypeList() {
            return smallTypeList;
        }

        public String getVideoNum() {
            return videoNum;
        }

        public static class SmallTypeListBean implements java.io.Serializable {
            private String id;
            private String isStick;
            private String name;
            private String videoNum;

            public String getId() {
                return id;
            }

            public String getIsStick() {
                return isStick;
            }

            public String getName() {
                return name;
            }

            public String getVideoNum() {
                return videoNum;
            }

            /**
             * setIsStick changes the flag on the held subtype object, so every list holding that
             * same instance sees the new value; the String is stored unchecked.
             */
            public void setIsStick(String isStick) {
                this.isStick = isStick;
            }
        }
    }
}
