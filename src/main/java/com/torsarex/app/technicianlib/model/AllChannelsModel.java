/*
 * Wraps channel entries in a nested ResultBean that carries two separate lists of name and id
 * pairs; the outer class itself has no fields.
 */
package com.torsarex.app.technicianlib.model;

import java.util.List;
import java.io.Serializable;

public class AllChannelsModel implements Serializable {

    public static class ResultBean implements Serializable {
        /**
         * mylist and list have the same element type (ResultBean.ListBean is only the qualified
         * spelling of ListBean) but are stored independently, so setting one leaves the other null
         * until it is set too.
         */
        private List<ResultBean.ListBean> mylist;

        public List<ResultBean.ListBean> getMylist() {
            return mylist;
        }

        public void setMylist(List<ResultBean.ListBean> mylist) {
            this.mylist = mylist;
        }
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        public static class ListBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }
    }
}
